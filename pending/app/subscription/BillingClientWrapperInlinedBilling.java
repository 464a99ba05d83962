package app.subscription;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;

import e4.q_2;
import e4.r_2;
import e4.t_2;
import e4.y_2;
import e4.z_2;

/*
 * Play Billing's internals that the build inlined into BillingClientWrapper (acknowledgePurchase, endConnection,
 * and startConnection run as a coroutine): the class now makes those public calls.
 * The app does not use these lines; they are not compiled (README).
 */
final class BillingClientWrapperInlinedBilling {
    // BillingClient.acknowledgePurchase
    static void part1() {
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

    // BillingClient.endConnection
    static void part2() {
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

    // BillingClient.startConnection (run as a coroutine)
    static void part3() {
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
