package app.subscription;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.Purchase;

import e4.r_2;
import e4.t_2;
import e4.z_2;

import app.tasks.TaskCallback;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import n7.h4_2;

import pc.l_2;

import kotlin.Unit;

/**
 * Exposes the wrapper's read-only states, starts restore requests, and ends the shared client when
 * cleared.
 */
public final class BillingViewModel extends ViewModel {
    public final BillingClientWrapper wrapper;
    public l_2<Boolean> alreadyOwnedFlow;
    public l_2<? extends List<? extends Purchase>> purchasesFlow;
    public l_2<? extends Map<String, e4.i_2>> productDetailsFlow;

    public BillingViewModel(BillingClientWrapper billingClientWrapper) {
        Intrinsics.checkNotNullParameter(billingClientWrapper, "billingClientWrapper");
        this.wrapper = billingClientWrapper;
        this.productDetailsFlow = billingClientWrapper.productDetailsState;
        this.alreadyOwnedFlow = billingClientWrapper.alreadyOwnedState;
        this.purchasesFlow = billingClientWrapper.purchasesState;
    }

    /**
     * With a client present, every outcome, failures included, reaches callback through
     * TaskCallback. callback gets false directly only when billingClient is null.
     */
    public final void connectBilling(Function1<? super Boolean, Unit> callback) {
        Unit connectResult;
        e4.h_2 result;
        int i;
        androidx.appcompat.widget.l_2 logger;
        BillingClientWrapper billingClientWrapper = this.wrapper;
        Objects.requireNonNull(billingClientWrapper);
        e4.d_2 client = billingClientWrapper.billingClient;
        if (client != null) {
            connectResult = Unit.INSTANCE;
            TaskCallback listener = new TaskCallback(billingClientWrapper, callback);
            e4.e_2 impl = (e4.e_2) client;
            if (impl.a()) {
                String productType = "subs";
                if (!TextUtils.isEmpty(productType)) {
                    // The request times out after 30000 ms. A null return reports the result of
                    // impl.d() to listener at once.
                    if (impl.f(new z_2(impl, productType, listener), 30000L, new e4.a0_2(impl, (e4.k_2) listener), impl.b()) == null) {
                        e4.h_2 result2 = impl.d();
                        impl.f.r(r_2.f(25, 9, result2));
                        n7.h_2 ignored = h4_2.o;
                        listener.d(result2, n7.b_2.r);
                        return;
                    }
                    return;
                }
                n7.t_2.e("BillingClient", "Please provide a valid product type.");
                i = 50;
                androidx.appcompat.widget.l_2 sink = impl.f;
                result = t_2.e;
                logger = sink;
            } else {
                i = 2;
                logger = impl.f;
                result = t_2.j;
            }
            logger.r(r_2.f(i, 9, result));
            n7.h_2 ignored = h4_2.o;
            listener.d(result, n7.b_2.r);
        } else {
            // Marks the no-client case so that callback receives false below.
            connectResult = null;
        }
        if (connectResult == null) {
            callback.invoke(Boolean.FALSE);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Leaves the wrapper's client in state 3, so a later user of the same wrapper needs a new
        // client.
        this.wrapper.endConnection();
    }
}
