// Stand-in for AdMob's MediaContent (no ad network here): the stand-in native ads carry none.
package com.google.android.gms.ads;

public interface MediaContent {
}
