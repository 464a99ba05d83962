package app.subscription;

import android.text.TextUtils;

import e4.r_2;
import e4.t_2;
import e4.z_2;

import n7.h4_2;

/*
 * Play Billing's internals that the build inlined into BillingViewModel.connectBilling (queryPurchasesAsync): the class
 * now makes that public call.
 * The app does not use these lines; they are not compiled (README).
 */
final class BillingViewModelInlinedBilling {
    // BillingClient.queryPurchasesAsync
    static void part6() {
        e4.h_2 result;
        int i;
        androidx.appcompat.widget.l_2 logger;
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
    }
}
