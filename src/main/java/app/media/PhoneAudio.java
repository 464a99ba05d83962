/*
 * Holds the metadata of one audio file: a numeric id, an optional album id, URIs, artist, title,
 * path, folder name and a duration kept as text. All fields are public and writable, and equals,
 * hashCode and toString read them on each call, so a PhoneAudio changed while held in a hash-based
 * collection may no longer be found.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value type for one audio file; equals and hashCode cover all nine fields, so changing any field
 * changes its identity.
 */
public final class PhoneAudio {
    public String absolutePath;
    /**
     * Boxed, so it may be null; equals compares it by value rather than by reference.
     */
    public Long albumId;
    public String albumArtUri;
    public String audioDuration;
    public String audioFileUri;
    public String folderName;
    public String fileArtist;
    public String fileTitle;
    public long id;

    /**
     * Arguments are stored without null checks.
     */
    public PhoneAudio(long id, String audioFileUri, Long albumId, String albumArtUri, String fileArtist, String fileTitle, String absolutePath, String folderName, String audioDuration) {
        this.id = id;
        this.audioFileUri = audioFileUri;
        this.albumId = albumId;
        this.albumArtUri = albumArtUri;
        this.fileArtist = fileArtist;
        this.fileTitle = fileTitle;
        this.absolutePath = absolutePath;
        this.folderName = folderName;
        this.audioDuration = audioDuration;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Null or any other type becomes null here, which makes the next test return false.
            PhoneAudio phoneAudio = obj instanceof PhoneAudio ? (PhoneAudio) obj : null;
            // Intrinsics.areEqual treats two nulls as equal, so equals accepts null fields that
            // hashCode cannot hash.
            if (phoneAudio != null && this.id == phoneAudio.id && Intrinsics.areEqual(this.audioFileUri, phoneAudio.audioFileUri) && Intrinsics.areEqual(this.albumId, phoneAudio.albumId) && Intrinsics.areEqual(this.albumArtUri, phoneAudio.albumArtUri) && Intrinsics.areEqual(this.fileArtist, phoneAudio.fileArtist) && Intrinsics.areEqual(this.fileTitle, phoneAudio.fileTitle) && Intrinsics.areEqual(this.absolutePath, phoneAudio.absolutePath) && Intrinsics.areEqual(this.folderName, phoneAudio.folderName) && Intrinsics.areEqual(this.audioDuration, phoneAudio.audioDuration)) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Each step multiplies the running value by 31 and adds the next field's hash, in the same
     * field order that equals compares.
     */
    public int hashCode() {
        long id = this.id;
        // The 64-bit id is folded by XORing its halves, e.g. id 0x100000002 gives 3.
        int hash = (((int) (id ^ (id >>> 32))) * 31 + this.audioFileUri.hashCode()) * 31;
        // audioFileUri, albumArtUri, fileTitle, absolutePath and folderName are also dereferenced
        // here, so albumId and fileArtist are the only fields hashCode accepts as null.
        Long albumId = this.albumId;
        String fileArtist = this.fileArtist;
        // albumId and fileArtist may be null and count as 0, but audioDuration is dereferenced, so
        // a null duration makes hashCode throw NullPointerException.
        return this.audioDuration.hashCode() + ((((((hash + (albumId == null ? 0 : albumId.hashCode())) * 31 + this.albumArtUri.hashCode()) * 31 + (fileArtist == null ? 0 : fileArtist.hashCode())) * 31 + this.fileTitle.hashCode()) * 31 + this.absolutePath.hashCode()) * 31 + this.folderName.hashCode()) * 31;
    }

    /**
     * Fields appear in constructor order, and null values print as the text null.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("PhoneAudio(id=");
        builder.append(this.id);
        builder.append(", audioFileUri=");
        builder.append(this.audioFileUri);
        builder.append(", albumId=");
        builder.append(this.albumId);
        builder.append(", albumArtUri=");
        builder.append(this.albumArtUri);
        builder.append(", fileArtist=");
        builder.append(this.fileArtist);
        builder.append(", fileTitle=");
        builder.append(this.fileTitle);
        builder.append(", absolutePath=");
        builder.append(this.absolutePath);
        builder.append(", folderName=");
        builder.append(this.folderName);
        builder.append(", audioDuration=");
        builder.append(this.audioDuration);
        builder.append(')');
        return builder.toString();
    }
}
