/*
 * Mutable folder record holding an id, name, cover URI and a list of PhoneAudio items kept in
 * albumAudios. Equality, hashing and text form use all four fields.
 */
package app.media;

import java.util.Vector;

import kotlin.jvm.internal.Intrinsics;

public final class AudioFolder {
    public Vector<PhoneAudio> albumAudios;
    public String coverUri;
    public long id;
    public String name;

    /**
     * Equal when this is the same instance, or another AudioFolder with the same id and pairwise
     * equal name, coverUri and list. Vector equality compares elements in order.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            AudioFolder audioFolder = obj instanceof AudioFolder ? (AudioFolder) obj : null;
            if (audioFolder != null && this.id == audioFolder.id && Intrinsics.areEqual(this.name, audioFolder.name) && Intrinsics.areEqual(this.coverUri, audioFolder.coverUri) && Intrinsics.areEqual(this.albumAudios, audioFolder.albumAudios)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        long id = this.id;
        // Folds id (its high and low halves XORed), name and coverUri with factor 31, then adds
        // the list hash. name, coverUri and albumAudios must be non-null here.
        return this.albumAudios.hashCode() + ((((int) (id ^ (id >>> 32))) * 31 + this.name.hashCode()) * 31 + this.coverUri.hashCode()) * 31;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("AudioFolder(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", coverUri=");
        builder.append(this.coverUri);
        builder.append(", albumAudios=");
        builder.append(this.albumAudios);
        builder.append(')');
        return builder.toString();
    }

    public AudioFolder(long id, String name, String coverUri, Vector albumAudios, int defaults) {
        // bit 8 of defaults selects a new empty audio list
        Vector<PhoneAudio> audios;
        // The null checks run after this choice, so albumAudios may be null only when the flag is
        // set. A passed list is ignored then: defaults 8 with a filled list still yields an empty
        // one.
        if ((defaults & 8) != 0) {
            audios = new Vector<>();
        } else {
            audios = albumAudios;
        }
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(coverUri, "coverUri");
        Intrinsics.checkNotNullParameter(audios, "albumAudios");
        this.id = id;
        this.name = name;
        this.coverUri = coverUri;
        this.albumAudios = audios;
    }
}
