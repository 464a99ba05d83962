/*
 * Holds one album entry for display: its name, cover URI, audio list and an icon resource id. The
 * constructor throws if name, coverUri or albumAudios is null, but the public fields can be
 * reassigned later without checks.
 */
package app.media;

import java.util.Vector;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumInfo {
    public Vector<PhoneAudio> albumAudios;
    public String coverUri;
    public String name;
    public int iconRes;

    /**
     * The id argument is not stored.
     */
    public AlbumInfo(long id, String name, String coverUri, Vector<PhoneAudio> albumAudios, int iconRes) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(coverUri, "coverUri");
        Intrinsics.checkNotNullParameter(albumAudios, "albumAudios");
        this.name = name;
        this.coverUri = coverUri;
        this.albumAudios = albumAudios;
        this.iconRes = iconRes;
    }
}
