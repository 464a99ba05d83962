/*
 * Gives the UI the wrapper's read-only flows for product details, purchases and the already-owned
 * flag. connectBilling re-queries owned subscriptions for a restore, and the connection is ended
 * when the ViewModel is cleared.
 */
package app.subscription;

import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import app.tasks.TaskCallback;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.Unit;

public final class BillingViewModel extends ViewModel {
    public final BillingClientWrapper wrapper;
    public StateFlow<Boolean> alreadyOwnedFlow;
    public StateFlow<? extends List<? extends Purchase>> purchasesFlow;
    public StateFlow<? extends Map<String, ProductDetails>> productDetailsFlow;

    public BillingViewModel(BillingClientWrapper billingClientWrapper) {
        Intrinsics.checkNotNullParameter(billingClientWrapper, "billingClientWrapper");
        this.wrapper = billingClientWrapper;
        // The read-only views are exposed so that only the wrapper can change these values.
        this.productDetailsFlow = billingClientWrapper.productDetailsState;
        this.alreadyOwnedFlow = billingClientWrapper.alreadyOwnedState;
        this.purchasesFlow = billingClientWrapper.purchasesState;
    }

    public final void connectBilling(Function1<? super Boolean, Unit> callback) {
        Unit connectResult;
        BillingClientWrapper billingClientWrapper = this.wrapper;
        Objects.requireNonNull(billingClientWrapper);
        // The client is null when the wrapper was built offline and initBilling has not run.
        BillingClient client = billingClientWrapper.billingClient;
        if (client != null) {
            connectResult = Unit.INSTANCE;
            // TaskCallback receives the purchases result along with the caller's callback.
            TaskCallback listener = new TaskCallback(billingClientWrapper, callback);
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), listener);
        } else {
            connectResult = null;
        }
        // connectResult is null only when there was no client; the callback then gets false at
        // once, on the calling thread.
        if (connectResult == null) {
            callback.invoke(Boolean.FALSE);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // After this the client is ended and nothing here reconnects it.
        this.wrapper.endConnection();
    }
}
