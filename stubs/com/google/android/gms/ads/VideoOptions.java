// Stand-in for AdMob's VideoOptions (no ad network here): the stand-in ads carry no video, so the start-muted
// choice is accepted and unused.
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
