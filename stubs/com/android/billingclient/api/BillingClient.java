// Stand-in for Play Billing's BillingClient (no store here): connects at once and answers UNPAID. No purchase exists
// unless a test records one with recordPurchaseForTests; recorded purchases are unacknowledged until
// acknowledgePurchase. Product details come from billing-products.json beside this class (a class-path resource).
// A launched billing flow ends as cancelled by the user (or as already owned when a purchase of that product was
// recorded). Every answer is posted on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    private static final String PRODUCTS_FILE = "billing-products.json";
    private static final List<Purchase> PURCHASES = new ArrayList<>();
    private static List<ProductDetails> products;

    private final PurchasesUpdatedListener listener;
    private volatile boolean connected;
    private volatile boolean closed;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored in this stub, whereas Play Billing's builder keeps it in order to
     * reach the store's billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests: records an unacknowledged purchase of productId, as the store would after a payment. */
    public static Purchase recordPurchaseForTests(String productId, String purchaseToken) {
        Purchase purchase = new Purchase(productId, purchaseToken, false);
        synchronized (PURCHASES) {
            PURCHASES.add(purchase);
        }
        return purchase;
    }

    /** For tests: forgets every recorded purchase. */
    public static void clearPurchasesForTests() {
        synchronized (PURCHASES) {
            PURCHASES.clear();
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        BillingResult result;
        if (closed) {
            result = result(BillingResponseCode.SERVICE_DISCONNECTED, "Client was closed and can't be reused");
        } else {
            connected = true;
            result = result(BillingResponseCode.OK, "");
        }
        post(() -> stateListener.onBillingSetupFinished(result));
    }

    public void endConnection() {
        connected = false;
        closed = true;
    }

    public boolean isReady() {
        return connected;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> found = new ArrayList<>();
        if (!connected) {
            post(() -> responseListener.onQueryPurchasesResponse(disconnected(), found));
            return;
        }
        synchronized (PURCHASES) {
            for (Purchase purchase : PURCHASES) {
                ProductDetails product = product(purchase.productId);
                if (product != null && product.productType.equals(params.productType)) {
                    found.add(purchase);
                }
            }
        }
        post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), found));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        if (!connected) {
            post(() -> responseListener.onProductDetailsResponse(disconnected(), found));
            return;
        }
        for (QueryProductDetailsParams.Product wanted : params.products) {
            ProductDetails product = product(wanted.productId);
            if (product != null && product.productType.equals(wanted.productType)) {
                found.add(product);
            }
        }
        post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        BillingResult result;
        if (!connected) {
            result = disconnected();
        } else {
            result = result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token");
            synchronized (PURCHASES) {
                for (int i = 0; i < PURCHASES.size(); i++) {
                    Purchase purchase = PURCHASES.get(i);
                    if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                        PURCHASES.set(i, new Purchase(purchase.productId, purchase.getPurchaseToken(), true));
                        result = result(BillingResponseCode.OK, "");
                    }
                }
            }
        }
        BillingResult answer = result;
        post(() -> responseListener.onAcknowledgePurchaseResponse(answer));
    }

    /** The flow is shown and closed by the user without paying; a product already purchased answers as owned. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return disconnected();
        }
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        boolean owned = false;
        synchronized (PURCHASES) {
            for (Purchase purchase : PURCHASES) {
                owned |= purchase.productId.equals(productId);
            }
        }
        BillingResult outcome = owned
                ? result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned")
                : result(BillingResponseCode.USER_CANCELED, "User canceled");
        post(() -> listener.onPurchasesUpdated(outcome, null));
        return result(BillingResponseCode.OK, "");
    }

    private static synchronized ProductDetails product(String productId) {
        if (products == null) {
            products = readProducts();
        }
        for (ProductDetails product : products) {
            if (product.getProductId().equals(productId)) {
                return product;
            }
        }
        return null;
    }

    private static List<ProductDetails> readProducts() {
        try (InputStream in = BillingClient.class.getResourceAsStream(PRODUCTS_FILE)) {
            if (in == null) {
                throw new IllegalStateException(PRODUCTS_FILE + " is not on the class path next to BillingClient");
            }
            StringBuilder text = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                text.append(line).append('\n');
            }
            JSONArray array = new JSONObject(text.toString()).getJSONArray("products");
            List<ProductDetails> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(new ProductDetails(array.getJSONObject(i)));
            }
            return list;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + PRODUCTS_FILE, e);
        }
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /**
     * This stub defines only five response codes, with the same values as Play Billing, which
     * defines more.
     */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /**
     * This stub defines only the subscription type; Play Billing also has INAPP for one-time
     * products.
     */
    public @interface ProductType {
        String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This does nothing in this stub, whereas in Play Billing it turns on support for pending
         * purchases.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
