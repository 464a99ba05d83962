/*
 * Wraps a Play Billing client for the subscription ids in productIds and turns its callbacks into
 * state flows. The constructor connects only when the device is online: initBilling builds a fresh
 * client with this object as purchase listener, and BillingSetupListener then drives the purchase
 * and product-details queries. Product details are keyed by id into one flow, and the first one is
 * kept as selectedProductDetails. Successful purchase updates are published, and each
 * unacknowledged purchase is acknowledged. Response code 7 (ITEM_ALREADY_OWNED) raises the
 * already-owned flag. The client, delay and query builder are public because BillingSetupListener
 * reads and changes them.
 */
package app.subscription;

import android.content.Context;
import android.util.Log;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import app.connection.ContextUtils;

import app.tasks.TaskCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

/**
 * Receives product-details responses in onProductDetailsResponse and purchase updates in
 * onPurchasesUpdated, and publishes them as flows
 * that BillingViewModel reads.
 */
public final class BillingClientWrapper implements PurchasesUpdatedListener, ProductDetailsResponseListener {
    public static final BillingClientWrapper INSTANCE = null;
    /**
     * BillingSetupListener requests details for each id here as a "subs" product once setup
     * succeeds.
     */
    public static final List<String> productIds = CollectionsKt.listOf("annual_sub");
    /**
     * Group 2 holds years, group 4 weeks and group 6 days; groups 1, 3 and 5 only tell whether
     * each part is present. Only Y, W and D are read, so "P1M" matches just "P" and gives 0 days.
     */
    public static final String DURATION_REGEX = "^P((\\d+)Y)?((\\d+)W)?((\\d+)D)?";
    /**
     * Stays null until initBilling runs, for example when the wrapper was built offline, and each
     * initBilling call replaces it.
     */
    public BillingClient billingClient;
    public Context context;
    /**
     * BillingSetupListener.onBillingServiceDisconnected doubles this after every disconnect, giving
     * 1000, 2000, 4000 ms and so on, and this code never resets it.
     */
    public long reconnectDelayMs = 1000;
    /**
     * Shared with BillingSetupListener, which sets its product list and builds every details query
     * from it.
     */
    public QueryProductDetailsParams.Builder productQueryBuilder = QueryProductDetailsParams.newBuilder();
    /**
     * Starts as an empty map, and each non-empty details response replaces the whole map rather
     * than merging into it.
     */
    public final MutableStateFlow < Map < String, ProductDetails >> productDetailsFlow =
            StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
    public final StateFlow < Map < String, ProductDetails >> productDetailsState =
            FlowKt.asStateFlow(productDetailsFlow);
    /**
     * Null until the first successful purchase update, so readers must treat null as no result
     * yet.
     */
    public final MutableStateFlow < List < Purchase >> purchasesFlow = StateFlowKt.MutableStateFlow(null);
    public final StateFlow <List<Purchase>> purchasesState = FlowKt.asStateFlow(purchasesFlow);
    /**
     * Only set to true, on code 7; nothing here sets it back to false.
     */
    public final MutableStateFlow < Boolean > alreadyOwnedFlow = StateFlowKt.MutableStateFlow(false);
    public final StateFlow < Boolean > alreadyOwnedState = FlowKt.asStateFlow(alreadyOwnedFlow);
    /**
     * Holds the first entry of the last non-empty details response and is not read in this class.
     */
    public ProductDetails selectedProductDetails;

    public BillingClientWrapper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // When offline no client is built, so billingClient stays null and
        // BillingViewModel.connectBilling reports false at once.
        if (ContextUtils.isOnline(context)) {
            initBilling();
        }
    }

    // Sums the years, weeks and days of an ISO-8601 period such as "P1Y2W3D" into days.
    public static final int parseDurationDays(String duration) {
        Pattern pattern = Pattern.compile(BillingClientWrapper.DURATION_REGEX);
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(REGEX)");
        Matcher matcher = pattern.matcher(duration);
        Intrinsics.checkNotNullExpressionValue(matcher, "pattern.matcher(duration)");
        // Trace for "P1Y2W3D": 1 * 365 + 2 * 7 + 3 = 382. "P10D" gives 10, and a string not
        // starting with "P" gives 0.
        int days = 0;
        // Because ^ anchors the pattern to the start of the input, find succeeds at most once, so
        // the loop body runs zero or one time.
        while (matcher.find()) {
            String yearPart = matcher.group(1);
            if (yearPart != null) {
                days += Integer.valueOf(matcher.group(2)).intValue() * 365;
            }
            String weekPart = matcher.group(3);
            if (weekPart != null) {
                days += Integer.valueOf(matcher.group(4)).intValue() * 7;
            }
            String dayPart = matcher.group(5);
            if (dayPart != null) {
                days += Integer.valueOf(matcher.group(6)).intValue();
            }
        }
        return days;
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> details) {
        // Code 0 is the library's OK response.
        int code = result.getResponseCode();
        String debugMessage = result.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        String msg;

        if (code == 0) {
            if (!details.isEmpty()) {
                // A LinkedHashMap keeps the response order; if an id appears twice, the later
                // entry wins.
                Map<String, ProductDetails> productDetails = new LinkedHashMap<>();
                for (ProductDetails detail : details) {
                    String productId = detail.getProductId();
                    Intrinsics.checkNotNullExpressionValue(productId, "it.productId");
                    productDetails.put(productId, detail);
                }
                this.productDetailsFlow.setValue(productDetails);
                // The first entry in response order becomes the selected one.
                this.selectedProductDetails = details.get(0);
                return;
            }
            // An OK response with an empty list leaves both flows and the selection unchanged and
            // only logs.
            msg =
                    "onProductDetailsResponse: Found null or empty ProductDetails. Check to see if the " +
                            "Products you requested are correctly published in the Google Play Console.";
        } else {
            msg = "onProductDetailsResponse: " + code + ' ' + debugMessage;
        }
        Log.d("Billing", msg);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        Intrinsics.checkNotNullParameter(result, "billingResult");
        // The ternary yields 0 only for a non-null, non-empty list, so this branch needs code OK
        // and at least one purchase.
        if (result.getResponseCode() == 0 && (list != null && !list.isEmpty() ? 0 : 1) == 0) {
            // The whole list is published before any acknowledgement, so readers see purchases
            // that are still unacknowledged.
            purchasesFlow.setValue(list);
            for (Purchase purchase : list) {
                // Null entries and already-acknowledged purchases are skipped.
                if (purchase != null && !purchase.isAcknowledged()) {
                    String token = purchase.getPurchaseToken();
                    // A missing token throws and stops the loop, so purchases later in the list
                    // are not acknowledged.
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgePurchaseParams ap = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                    BillingClient client = this.billingClient;
                    // With no client the acknowledgement is skipped, and the purchase stays
                    // unacknowledged until a later update.
                    if (client != null) {
                        // TaskCallback is the listener that receives the acknowledgement result
                        // for this purchase.
                        TaskCallback taskCallback = new TaskCallback(purchase, this);
                        client.acknowledgePurchase(ap, taskCallback);
                    }
                }
            }
            return;
        }
        // Reached on any non-OK code, and also on OK with a null or empty list. That OK case is
        // not 7 or 1, so it logs "Purchase Error".
        int code = result.getResponseCode();
        // Code 7 is ITEM_ALREADY_OWNED and code 1 is USER_CANCELED.
        if (code == 7) {
            this.alreadyOwnedFlow.setValue(true);
        } else {
            Log.d("Billing",
                    code == 1 ? "onPurchasesUpdated: Purchase Canceled" : "onPurchasesUpdated: Purchase Error");
        }
    }

    public final void initBilling() {
        if (this.context != null) {
            Context context = this.context;
            // Each call creates a new client and connects it. The setup result goes to
            // BillingSetupListener.onBillingSetupFinished.
            this.billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
            this.billingClient.startConnection(new BillingSetupListener(this));
        }
    }

    /**
     * Does nothing when no client has been built; the client field keeps pointing at the ended
     * client.
     */
    public final void endConnection() {
        BillingClient client = this.billingClient;
        if (client != null) {
            client.endConnection();
        }
    }
}
