/*
 * Builds a native-ad loader and starts one ad load. It sets up an options object, gets a loader
 * builder from a shared holder and registers two listeners and the options. Each registration step
 * catches its own RemoteException and only logs it, so later steps still run. If building the
 * loader fails, an empty fallback loader is built so the request can still be sent. The load is
 * then either handed to a background executor or made on the calling thread.
 */
package app.evdanex;

import b6.a0_2;
import b6.c2_2;
import b6.d2_2;
import b6.n2_2;
import b6.p2_2;
import b6.q1_2;
import b6.r1_2;
import b6.w2_2;

import e7.b4_2;
import e7.c0_2;
import e7.d5_2;
import e7.i5_2;
import e7.k0_2;
import e7.m2_2;
import e7.z3_2;

/*
 * AdMob's AdLoader.Builder internals that the build inlined into ExitBottomSheet.loadNativeAd (native-ad options,
 * listener registration, loader build, ad request with a test-device id, load): the sheet now makes the public
 * AdLoader.Builder call. The app does not use these lines; they are not compiled (README).
 */
final class ExitBottomSheetInlinedAdLoader {
    static void loadNativeAd() {
                    v5.q_2.a_2 builder = new v5.q_2.a_2();
                    builder.a = true;
                    v5.q_2 adOption = new v5.q_2(builder);
                    b6.l_2 kI = b6.l_2.e;
                    b6.j_2 ad = kI.b;
                    Objects.requireNonNull(ad);
                    // The builder needs the activity, the ad unit id and a fresh m2_2 before any
                    // listener can be attached to the object it returns.
                    b6.g_2 loaderBuilder = new b6.g_2(ad, activity, adUnitId, new m2_2());
                    a0_2 nativeOBJ = (a0_2) loaderBuilder.d(activity, false);
                    try {
                        // The success listener is registered first and the failure listener
                        // second. A failure in one does not stop the other.
                        nativeOBJ.A1(new b4_2(nativeAdListener));
                    } catch (RemoteException e) {
                        i5_2.f("Failed to add google native ad listener", e);
                    }
                    try {
                        nativeOBJ.D1(new p2_2(nativeAdFailedListener));
                    } catch (RemoteException e) {
                        i5_2.f("Failed to set AdListener.", e);
                    }
                    try {
                        nativeOBJ.o1(new k0_2(4, false, -1, false, 1, new n2_2(adOption), false, 3, 0, false));
                    } catch (RemoteException e) {
                        i5_2.f("Failed to specify native ad options", e);
                    }

                    v5.c_2 adLoader = null;
                    try {
                        adLoader = new v5.c_2(activity, nativeOBJ.d(), w2_2.a);
                    } catch (RemoteException e) {
                        i5_2.d("Failed to build AdLoader.", e);
                        // The fallback keeps adLoader non-null, so the request and load steps
                        // below never see a null loader.
                        adLoader = new v5.c_2(activity, new c2_2(new d2_2()), w2_2.a);
                    }

                    q1_2 requestBuilder = new q1_2();
                    // Adds one fixed string to the builder's list before the request is built from
                    // it.
                    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

                    r1_2 adRequest = new r1_2(requestBuilder);
                    e7.x_2.a(adLoader.b);
                    Boolean v = (Boolean) c0_2.c.e();

                    // When two boolean flags both read true, the load is posted to d5_2.b's
                    // executor and the method returns. Otherwise control falls through to the
                    // direct load below.
                    if (v) {
                        e7.s_2 mx = e7.x_2.m;
                        b6.n_2 n = b6.n_2.d;
                        Boolean v2 = (Boolean) n.c.a(mx);

                        if (v2) {
                            d5_2.b.execute(new e4.a0_2(adLoader, adRequest));
                            return;
                        }
                    }
                    try {
                        // The direct load runs on the calling thread. A RemoteException here is
                        // only logged, so a failed load reports nothing to the listeners from this
                        // method.
                        adLoader.c.I0(adLoader.a.a(adLoader.b, adRequest));
                    } catch (RemoteException e) {
                        i5_2.d("Failed to load ad.", e);
                    }
    }
}
