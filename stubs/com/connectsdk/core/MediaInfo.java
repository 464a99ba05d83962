// Stand-in for com.connectsdk.core.MediaInfo (connectsdk is not served here): the media description
// the app builds with the fork's 3-argument Builder(url, mimeType, isVideo).
package com.connectsdk.core;

public class MediaInfo {
    private final String url;
    private final String mimeType;
    private final boolean video;
    private final String title;
    private final String description;
    private final String icon;

    MediaInfo(Builder b) {
        url = b.url;
        mimeType = b.mimeType;
        video = Boolean.TRUE.equals(b.video);
        title = b.title;
        description = b.description;
        icon = b.icon;
    }

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isVideo() {
        return video;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public static class Builder {
        private final String url;
        private final String mimeType;
        private final Boolean video;
        private String title;
        private String description;
        private String icon;

        public Builder(String url, String mimeType, Boolean isVideo) {
            this.url = url;
            this.mimeType = mimeType;
            this.video = isVideo;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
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
