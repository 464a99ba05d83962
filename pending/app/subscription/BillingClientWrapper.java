package app.subscription;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import c9.k1_2;

import kotlin.jvm.functions.Function2;

import com.android.billingclient.api.Purchase;

import app.connection.ContextUtils;

import e4.l_2;
import e4.m_2;
import e4.q_2;
import e4.r_2;
import e4.t_2;
import e4.w_2;
import e4.y_2;
import e4.z_2;

import app.tasks.TaskCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mc.o0_2;

import n7.g3_2;
import n7.w3_2;

import pc.n_2;

import kotlin.Unit;

/**
 * Receives product-details responses in a and purchase updates in b, and publishes them as flows
 * that BillingViewModel reads.
 */
public final class BillingClientWrapper implements l_2, e4.j_2 {
    public static final BillingClientWrapper INSTANCE = null;
    /**
     * BillingSetupListener builds one "subs" product-details query entry per id in this list.
     */
    public static final List<String> productIds = w3_2.l("annual_sub");
    /**
     * Groups 2, 4 and 6 hold the year, week and day counts, and each part is optional. Months and
     * time parts are not matched, so "P1M" yields 0 days.
     */
    public static final String DURATION_REGEX = "^P((\\d+)Y)?((\\d+)W)?((\\d+)D)?";
    public e4.d_2 billingClient;
    public Context context;
    /**
     * BillingSetupListener.b doubles this after every disconnect, giving 1000, 2000, 4000 ms and
     * so on, and this code never resets it.
     */
    public long reconnectDelayMs = 1000;
    /**
     * BillingSetupListener overwrites this builder's product list before each product-details
     * query.
     */
    public m_2.a_2 productQueryBuilder = new m_2.a_2();
    public final pc.h_2 < Map < String, e4.i_2 >> productDetailsFlow =
            n_2.a(vb.k_2.n);
    public final pc.l_2 < Map < String, e4.i_2 >> productDetailsState =
            k1_2.b(productDetailsFlow);
    /**
     * Stays null until a purchase update arrives with code 0 and a non-empty list.
     */
    public final pc.h_2 < List < Purchase >> purchasesFlow = n_2.a(null);
    public final pc.l_2 <List<Purchase>> purchasesState = k1_2.b(purchasesFlow);
    /**
     * Only a purchase update with code 7 sets this, and nothing here sets it back to false.
     */
    public final pc.h_2 < Boolean > alreadyOwnedFlow = n_2.a(false);
    public final pc.l_2 < Boolean > alreadyOwnedState = k1_2.b(alreadyOwnedFlow);
    public e4.i_2 selectedProductDetails;

    public BillingClientWrapper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // When offline at construction, billingClient stays null and connectBilling reports false.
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
        // For "P1Y2W3D": 1*365 + 2*7 + 3 = 382. A digit run beyond int range makes Integer.valueOf
        // throw NumberFormatException.
        int days = 0;
        // Because of the leading ^, only a match at index 0 is possible, so the body runs at most
        // once.
        while (matcher.find()) {
            String group = matcher.group(1);
            if (group != null) {
                days += Integer.valueOf(matcher.group(2)).intValue() * 365;
            }
            String group2 = matcher.group(3);
            if (group2 != null) {
                days += Integer.valueOf(matcher.group(4)).intValue() * 7;
            }
            String group3 = matcher.group(5);
            if (group3 != null) {
                days += Integer.valueOf(matcher.group(6)).intValue();
            }
        }
        return days;
    }

    @Override
    public void a(e4.h_2 result, List<e4.i_2> details) {
        int code = result.a;
        String debugMessage = result.b;
        Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        String msg;

        // Any code other than 0 is only logged, and the previous product map stays in the flow.
        if (code == 0) {
            if (!details.isEmpty()) {
                int capacity = k1_2.i(vb.e_2.B(details, 10));
                // Keys follow the order of details, and a repeated productId keeps the last entry.
                Map<String, e4.i_2> productDetails = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                for (e4.i_2 detail : details) {
                    e4.i_2 details2 = detail;
                    String productId = detail.c;
                    Intrinsics.checkNotNullExpressionValue(productId, "it.productId");
                    productDetails.put(productId, details2);
                }
                this.productDetailsFlow.setValue(productDetails);
                // The first entry becomes the selected product no matter how the map is keyed.
                this.selectedProductDetails = details.get(0);
                return;
            }
            msg =
                    "onProductDetailsResponse: Found null or empty ProductDetails. Check to see if the " +
                            "Products you requested are correctly published in the Google Play Console.";
        } else {
            msg = "onProductDetailsResponse: " + code + ' ' + debugMessage;
        }
        Log.d("Billing", msg);
    }

    @Override
    public void b(e4.h_2 result, List<? extends Purchase> list) {
        Intrinsics.checkNotNullParameter(result, "billingResult");
        // Code 0 with a null or empty list falls through to the branch below and is logged as
        // "Purchase Error".
        if (result.a == 0 && (list != null && !list.isEmpty() ? 0 : 1) == 0) {
            purchasesFlow.setValue(list);
            for (Purchase purchase : list) {
                // Only purchases whose JSON has "acknowledged" set to false are acknowledged here,
                // and a missing key counts as acknowledged.
                if (purchase != null && !purchase.c.optBoolean("acknowledged", true)) {
                    // Reads "token" and falls back to "purchaseToken". An empty value is caught by
                    // the isEmpty check below.
                    String token = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    e4.a_2 ap = new e4.a_2();
                    ap.a = token;
                    e4.d_2 client = this.billingClient;
                    // With no client, the purchase is published but not acknowledged.
                    if (client != null) {
                        TaskCallback taskCallback = new TaskCallback(purchase, this);
                        e4.e_2 impl = (e4.e_2) client;
                        e4.h_2 result2;
                        androidx.appcompat.widget.l_2 sink;
                        int i;
                        // A client that is not ready, an empty token, or impl.l being false each
                        // report a failure result to taskCallback. Otherwise the request runs
                        // asynchronously with a 30000 ms timeout.
                        if (impl.a()) {
                            if (TextUtils.isEmpty(ap.a)) {
                                n7.t_2.e("BillingClient", "Please provide a valid purchase token.");
                                sink = impl.f;
                                i = 26;
                                result2 = t_2.g;
                            } else if (impl.l) {
                                // A null return counts as failure: the result of impl.d() is
                                // logged and handed to taskCallback at once.
                                if (impl.f(
                                        new z_2(impl, ap, taskCallback), 30000L,
                                        new e4.a0_2(impl, taskCallback), impl.b()) == null) {
                                    e4.h_2 result3 = impl.d();
                                    impl.f.r(r_2.f(25, 3, result3));
                                    taskCallback.a(result3);
                                }
                                // Skips the shared failure reporting below, because the
                                // asynchronous path reports to taskCallback itself.
                                continue;
                            } else {
                                sink = impl.f;
                                i = 27;
                                result2 = t_2.b;
                            }
                        } else {
                            sink = impl.f;
                            i = 2;
                            result2 = t_2.j;
                        }
                        sink.r(r_2.f(i, 3, result2));
                        taskCallback.a(result2);
                    }
                }
            }
            return;
        }
        int code = result.a;
        // Code 7 sets the already-owned flag, code 1 is logged as a cancel, and every other code
        // is logged as an error.
        if (code == 7) {
            this.alreadyOwnedFlow.setValue(true);
        } else {
            Log.d("Billing",
                    code == 1 ? "onPurchasesUpdated: Purchase Canceled" : "onPurchasesUpdated: Purchase Error");
        }
    }

    public final void initBilling() {
        if (this.context != null) {
            w_2 enablePendingPurchases = new w_2(0);
            Context context = this.context;
            // Each call creates a new client, and BillingInitTask then connects it asynchronously.
            // The setup result goes to BillingSetupListener.a.
            this.billingClient = new e4.e_2(enablePendingPurchases, context, this, null);

            g3_2.p(g3_2.b(o0_2.b), null, 0, new BillingInitTask(null), 3, null);
        }
    }

    /**
     * Stops the receiver, detaches the connection, unbinds and stops the executor. Any exception
     * here is only logged.
     */
    public final void endConnection() {
        e4.d_2 client = this.billingClient;
        if (client != null) {
            e4.e_2 impl = (e4.e_2) client;
            impl.f.t(r_2.g(12));
            try {
                try {
                    impl.d.u();
                    if (impl.h != null) {
                        q_2 connection = impl.h;
                        synchronized (connection.n) {
                            connection.p = null;
                            connection.o = true;
                        }
                    }
                    if (impl.h != null && impl.g != null) {
                        n7.t_2.d("BillingClient", "Unbinding from service.");
                        impl.e.unbindService(impl.h);
                        impl.h = null;
                    }
                    impl.g = null;
                    ExecutorService executorService = impl.t;
                    if (executorService != null) {
                        executorService.shutdownNow();
                        impl.t = null;
                    }
                } catch (Exception e) {
                    n7.t_2.f("BillingClient", "There was an exception while ending connection!", e);
                }
            } finally {
                // State 3 is set even after an exception. BillingInitTask then refuses to
                // reconnect this client, so a new one is needed.
                impl.a = 3;
            }
        }
    }

    // Coroutine body that connects the billing client to the Play Store billing service.
    public class BillingInitTask extends yb.i_2 implements Function2 {
        public BillingInitTask(wb.d_2 completion) {
            super(2, completion);
        }

        @Override
        public Object invoke(Object obj, Object dVar) {
            // Builds a fresh task and runs it at once, always returning unit.
            BillingInitTask task = new BillingInitTask((wb.d_2) dVar);
            Unit unit = Unit.INSTANCE;
            task.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final wb.d_2<Unit> create(Object obj, wb.d_2<?> dVar) {
            return (wb.d_2<Unit>) (wb.d_2) new BillingInitTask(dVar);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            l9.h_2.i(obj);
            e4.d_2 client = BillingClientWrapper.this.billingClient;
            if (client != null) {
                BillingSetupListener setupListener = new BillingSetupListener(BillingClientWrapper.this);
                e4.e_2 impl = (e4.e_2) client;
                if (impl.a()) {
                    n7.t_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                    impl.f.t(r_2.g(6));
                    setupListener.a(t_2.i);
                } else {
                    int i = 1;
                    if (impl.a == 1) {
                        n7.t_2.e("BillingClient",
                                "Client is already in the process of connecting to billing service.");
                        androidx.appcompat.widget.l_2 logger = impl.f;
                        e4.h_2 result = t_2.d;
                        logger.r(r_2.f(37, 6, result));
                        setupListener.a(result);
                    } else {
                        if (impl.a == 3) {
                            n7.t_2.e("BillingClient",
                                    "Client was already closed and can't be reused. Please create another instance.");
                            androidx.appcompat.widget.l_2 logger = impl.f;
                            e4.h_2 result2 = t_2.j;
                            logger.r(r_2.f(38, 6, result2));
                            setupListener.a(result2);
                        } else {
                            // State 1 is set before binding so that a second start reports
                            // "already connecting".
                            impl.a = 1;
                            androidx.appcompat.widget.l_2 receiverHolder = impl.d;
                            Objects.requireNonNull(receiverHolder);
                            IntentFilter intentFilter = new IntentFilter(
                                    "com.android.vending.billing.PURCHASES_UPDATED");
                            intentFilter.addAction(
                                    "com.android.vending.billing.ALTERNATIVE_BILLING");
                            y_2 broadcastManager = (y_2) receiverHolder.p;
                            Context context = (Context) receiverHolder.o;
                            // Flag d makes sure the receiver is registered only once per client.
                            if (!broadcastManager.d) {
                                // From API 33 the receiver flags argument is required, and 2 is
                                // Context.RECEIVER_EXPORTED.
                                if (Build.VERSION.SDK_INT >= 33) {
                                    context.registerReceiver(
                                            (y_2) broadcastManager.e.p, intentFilter, 2);
                                } else {
                                    context.registerReceiver(
                                            (y_2) broadcastManager.e.p, intentFilter);
                                }
                                broadcastManager.d = true;
                            }
                            n7.t_2.d("BillingClient", "Starting in-app billing setup.");
                            impl.h = new q_2(impl, setupListener);
                            Intent intent = new Intent(
                                    "com.android.vending.billing.InAppBillingService" +
                                            ".BIND");
                            // Only the Play Store package may answer. The resolved service's
                            // package is checked again below before binding.
                            intent.setPackage("com.android.vending");
                            List<ResolveInfo> list = impl.e.getPackageManager()
                                    .queryIntentServices(intent, 0);
                            if (list != null && !list.isEmpty()) {
                                // Only the first resolved service is used. If its serviceInfo is
                                // null, i stays 1.
                                ServiceInfo serviceInfo = list.get(0).serviceInfo;
                                if (serviceInfo != null) {
                                    String packageName = serviceInfo.packageName;
                                    String serviceName = serviceInfo.name;
                                    if (!"com.android.vending".equals(packageName) ||
                                            serviceName == null) {
                                        n7.t_2.e("BillingClient",
                                                "The device doesn't have valid Play Store.");
                                        i = 40;
                                    } else {
                                        ComponentName componentName = new ComponentName(
                                                packageName, serviceName);
                                        Intent intent2 = new Intent(intent);
                                        intent2.setComponent(componentName);
                                        intent2.putExtra(
                                                "playBillingLibraryVersion", impl.b);
                                        // Flag 1 is Context.BIND_AUTO_CREATE.
                                        if (impl.e.bindService(intent2, impl.h, 1)) {
                                            n7.t_2.d("BillingClient",
                                                    "Service was bonded successfully.");
                                            // setupListener is not called here because it went to
                                            // the connection object q_2.
                                            return Unit.INSTANCE;
                                        }
                                        n7.t_2.e("BillingClient",
                                                "Connection to Billing service is blocked.");
                                        i = 39;
                                    }
                                }
                            } else {
                                i = 41;
                            }
                            // Every failed bind returns the state to 0 so that a later start can
                            // retry. i carries the failure reason to the logger.
                            impl.a = 0;
                            n7.t_2.d("BillingClient",
                                    "Billing service unavailable on device.");
                            androidx.appcompat.widget.l_2 logger = impl.f;
                            e4.h_2 result3 = t_2.c;
                            logger.r(r_2.f(i, 6, result3));
                            setupListener.a(result3);
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        }
    }
}
