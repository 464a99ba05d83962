/*
 * Immutable description of one video: id, folder name, URI, display name, absolute path and
 * duration kept as text. Equality and hashing use all six fields, so two instances with the same
 * id but any differing string are distinct keys.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneVideo {
    public final String absPath;
    public final String displayName;
    public final String duration;
    public final String folderName;
    public final long id;
    public final String videoUri;

    public boolean equals(Object obj) {
        if (this != obj) {
            PhoneVideo phoneVideo = obj instanceof PhoneVideo ? (PhoneVideo) obj : null;
            // Strings are compared with null-tolerant equality, so two null fields count as equal.
            if (phoneVideo != null && this.id == phoneVideo.id && Intrinsics.areEqual(this.folderName, phoneVideo.folderName) && Intrinsics.areEqual(this.videoUri, phoneVideo.videoUri) && Intrinsics.areEqual(this.displayName, phoneVideo.displayName) && Intrinsics.areEqual(this.absPath, phoneVideo.absPath) && Intrinsics.areEqual(this.duration, phoneVideo.duration)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        long id = this.id;
        // Hashes id first, then folderName, videoUri, displayName, absPath and duration,
        // multiplying by 31 between steps. Every string is dereferenced, so hashCode needs all
        // five non-null even though equals accepts nulls.
        return this.duration.hashCode() + ((((((int) (id ^ (id >>> 32))) * 31 + this.folderName.hashCode()) * 31 + this.videoUri.hashCode()) * 31 + this.displayName.hashCode()) * 31 + this.absPath.hashCode()) * 31;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("PhoneVideo(id=");
        builder.append(this.id);
        builder.append(", folderName=");
        builder.append(this.folderName);
        builder.append(", videoUri=");
        builder.append(this.videoUri);
        builder.append(", displayName=");
        builder.append(this.displayName);
        builder.append(", absPath=");
        builder.append(this.absPath);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(')');
        return builder.toString();
    }

    /**
     * No argument is null-checked, so any string field may end up null.
     */
    public PhoneVideo(long id, String folderName, String videoUri, String displayName, String absPath, String duration) {
        this.id = id;
        this.folderName = folderName;
        this.videoUri = videoUri;
        this.displayName = displayName;
        this.absPath = absPath;
        this.duration = duration;
    }
}
