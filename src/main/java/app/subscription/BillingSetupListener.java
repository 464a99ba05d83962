/*
 * Reacts to the connection state of the wrapper's billing client. On a successful setup it queries
 * owned subscriptions, then requests product details for the wrapper's ids with the wrapper as
 * details listener. A failed setup is only logged and is not retried here. On a disconnect it ends
 * the current client and schedules initBilling after the wrapper's backoff delay.
 */
package app.subscription;

import android.os.Handler;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import app.mirroring.input.TaskDispatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the client's setup result in onBillingSetupFinished and a disconnect in
 * onBillingServiceDisconnected.
 */
public final class BillingSetupListener implements BillingClientStateListener {
    public final BillingClientWrapper wrapper;

    public BillingSetupListener(BillingClientWrapper billingClientWrapper) {
        this.wrapper = billingClientWrapper;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        BillingClient client;
        Intrinsics.checkNotNullParameter(result, "billingResult");
        // Code 0 means OK; any other code falls through to the "lost" log.
        if (result.getResponseCode() == 0) {
            this.wrapper.getClass();
            Log.d("Billing", "onBillingSetupFinished: connected");
            client = this.wrapper.billingClient;
            if (client != null) {
                String productType = "subs";
                // TaskDispatcher receives the owned-subscriptions result, with the wrapper as its
                // context.
                TaskDispatcher queryTasks = new TaskDispatcher(this.wrapper);
                client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), queryTasks);
            }
            BillingClientWrapper billingClientWrapper = this.wrapper;
            Objects.requireNonNull(billingClientWrapper);
            // The list builds up across iterations, so each query carries every id seen so far.
            // With ids a and b, the first query asks for [a] and the second for [a, b]; with the
            // single id in productIds there is one query.
            ArrayList arrayList = new ArrayList();
            for (String currentTag : BillingClientWrapper.productIds) {
                QueryProductDetailsParams.Product.Builder params = QueryProductDetailsParams.Product.newBuilder();
                params.setProductId(currentTag);
                params.setProductType("subs");
                // The id has already been given to the builder at this point, and a null id throws
                // here, which ends the loop.
                if (currentTag != null) {
                    final QueryProductDetailsParams.Product productParams = params.build();
                    arrayList.add(productParams);

                    // This builder is the wrapper's shared field, so its product list is
                    // overwritten on every iteration and every setup.
                    QueryProductDetailsParams.Builder builder = billingClientWrapper.productQueryBuilder;

                    builder.setProductList(arrayList);
                        Log.d("Billing", "queryProductDetailsAsync");
                        client = billingClientWrapper.billingClient;
                        if (client != null) {
                        // The wrapper is the details listener, so the result arrives in
                        // BillingClientWrapper.onProductDetailsResponse.
                        client.queryProductDetailsAsync(builder.build(), billingClientWrapper);
                        }
                } else {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
            }
            return;
        }
        this.wrapper.getClass();
        Log.d("Billing", "onBillingSetupFinished: lost");
    }

    // Reconnects after a delay that doubles on every disconnect.
    @Override
    public void onBillingServiceDisconnected() {
        // The old client is ended first because initBilling replaces the billingClient field with
        // a new one.
        this.wrapper.endConnection();
        // The delay is read before it is doubled, so the first retry runs after 1000 ms. The
        // no-argument Handler uses the Looper of the calling thread.
        new Handler().postDelayed(this.wrapper::initBilling, this.wrapper.reconnectDelayMs);
        this.wrapper.reconnectDelayMs *= 2;
    }
}
