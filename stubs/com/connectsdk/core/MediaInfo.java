// Stand-in for com.connectsdk.core.MediaInfo (connectsdk is not served here): the media description
// the app builds with the fork's 3-argument Builder(url, mimeType, isVideo).
package com.connectsdk.core;

public class MediaInfo {
    private final String url;
    private final String mimeType;
    private final String title;
    private final String icon;

    MediaInfo(Builder b) {
        url = b.url;
        mimeType = b.mimeType;
        title = b.title;
        icon = b.icon;
    }

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public static class Builder {
        private final String url;
        private final String mimeType;
        private String title;
        private String icon;

        /** isVideo is taken for the callers; playMedia's own isVideo argument is what the TV gets. */
        public Builder(String url, String mimeType, Boolean isVideo) {
            this.url = url;
            this.mimeType = mimeType;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Taken for the callers; the stand-in TV shows the title only. */
        public Builder setDescription(String description) {
            return this;
        }

        public Builder setIcon(String iconUrl) {
            this.icon = iconUrl;
            return this;
        }

        /** Accepted for the callers; the stand-in TV shows no subtitles. */
        public Builder setSubtitleInfo(SubtitleInfo subtitleInfo) {
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(this);
        }
    }
}
