// Stand-in for AdMob's AdListener (no ad network here): the load-failure event of an AdLoader, empty by default;
// the stand-in loads never fail.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
