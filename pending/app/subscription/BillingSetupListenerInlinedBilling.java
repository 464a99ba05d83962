/*
 * Checks input and client state before handing purchase and product-detail queries to the billing
 * client. Each failing check logs a result through the client's f.r and then passes that same
 * result straight to the caller's listener, so the listener is answered even when no query runs.
 * Only when every check passes is the work handed to impl.f.
 */
package app.subscription;

import android.text.TextUtils;

import androidx.appcompat.widget.l_2;

import e4.a0_2;
import e4.r_2;
import e4.t_2;
import e4.z_2;

import n7.h4_2;

/*
 * Play Billing's internals that the build inlined into BillingSetupListener (queryPurchasesAsync, and
 * QueryProductDetailsParams.Builder.setProductList with queryProductDetailsAsync): the class now makes those public calls.
 * The app does not use these lines; they are not compiled (README).
 */
final class BillingSetupListenerInlinedBilling {
    // BillingClient.queryPurchasesAsync
    static void part4() {
                e4.e_2 impl = (e4.e_2) client;
                // Only a connected client gets past this check. Otherwise the else branch logs
                // t_2.j and reports it without queuing any work.
                if (impl.a()) {
                    // TextUtils.isEmpty treats null as empty, so a null productType takes the same
                    // rejection path as "".
                    if (!TextUtils.isEmpty(productType)) {
                        // impl.f is given z_2 as the query, a 30000 ms limit and a0_2. When it
                        // returns null, the listener is answered here with impl.d()'s result
                        // instead of by the submitted task.
                        if (impl.f(new z_2(impl, productType, queryTasks), 30000L, new a0_2(impl, queryTasks), impl.b()) == null) {
                            e4.h_2 result2 = impl.d();
                            impl.f.r(r_2.f(25, 9, result2));
                            n7.h_2 ignored = h4_2.o;
                            queryTasks.d(result2, n7.b_2.r);
                        }
                    } else {
                        n7.t_2.e("BillingClient", "Please provide a valid product type.");
                        l_2 logger = impl.f;
                        e4.h_2 result3 = t_2.e;
                        logger.r(r_2.f(50, 9, result3));
                        n7.h_2 ignored = h4_2.o;
                        queryTasks.d(result3, n7.b_2.r);
                    }
                } else {
                    l_2 logger = impl.f;
                    e4.h_2 result4 = t_2.j;
                    logger.r(r_2.f(2, 9, result4));
                    n7.h_2 ignored = h4_2.o;
                    queryTasks.d(result4, n7.b_2.r);
                }
    }

    // QueryProductDetailsParams.Builder.setProductList and BillingClient.queryProductDetailsAsync
    static void part5() {
                    Objects.requireNonNull(builder);
                    // An empty list fails before any product type is read or the builder is
                    // changed.
                    if (arrayList.isEmpty()) {
                        throw new IllegalArgumentException("Product list cannot be empty.");
                    }
                    // Gathers each distinct product type, skipping "play_pass_subs". For example,
                    // types subs, play_pass_subs, subs leave {subs}, size 1, while subs and inapp
                    // leave size 2.
                    HashSet hashSet = new HashSet();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        m_2.b_2 product = (m_2.b_2) it.next();
                        if (!"play_pass_subs".equals(product.b)) {
                            hashSet.add(product.b);
                        }
                    }
                    if (hashSet.size() <= 1) {
                        // builder.a is assigned only after both checks pass, so a rejected list
                        // leaves the builder unchanged.
                        builder.a = h4_2.u(arrayList);
                            m_2 queryParams = new m_2(builder);
                            e4.e_2 impl2 = (e4.e_2) client;
                            ArrayList<e4.i_2> list = new ArrayList<>();
                            // The checks run in order: connection first, then the impl2.p flag,
                            // then submission. Each failure answers billingClientWrapper with an
                            // empty product list.
                            if (!impl2.a()) {
                                l_2 logger = impl2.f;
                                e4.h_2 result5 = t_2.j;
                                logger.r(r_2.f(2, 7, result5));
                                billingClientWrapper.a(result5, list);
                            } else if (!impl2.p) {
                                n7.t_2.e("BillingClient", "Querying product details is not supported.");
                                l_2 logger = impl2.f;
                                e4.h_2 result6 = t_2.o;
                                logger.r(r_2.f(20, 7, result6));
                                billingClientWrapper.a(result6, list);
                            } else if (impl2.f(new z_2(impl2, queryParams, billingClientWrapper), 30000L, new a0_2(impl2, billingClientWrapper), impl2.b()) == null) {
                                e4.h_2 result7 = impl2.d();
                                impl2.f.r(r_2.f(25, 7, result7));
                                // A fresh empty list is passed here rather than the list declared
                                // above.
                                billingClientWrapper.a(result7, new ArrayList<>());
                            }
                    } else {
                        throw new IllegalArgumentException("All products should be of the same product type.");
                    }
    }
}
