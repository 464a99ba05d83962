// Stand-in for AdMob's LoadAdError (no ad network here): the error a failed load reports; the stand-in loads never fail.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
