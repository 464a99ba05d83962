// Stand-in for AdMob's AdRequest (no ad network here): an empty request; the stand-in loaders need nothing from it.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
