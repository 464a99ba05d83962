package app.media2;

import java.util.Vector;

import u8.e_2;

public final class AlbumInfo {
    public Vector<PhoneAudio> albumAudios;
    public String coverUri;
    public String name;
    public int count;

    /**
     * The id argument is not stored, and count is kept as given rather than taken from the list
     * size.
     */
    public AlbumInfo(long id, String name, String coverUri, Vector<PhoneAudio> albumAudios, int count) {
        e_2.h(name, "name");
        e_2.h(coverUri, "coverUri");
        e_2.h(albumAudios, "albumAudios");
        this.name = name;
        this.coverUri = coverUri;
        this.albumAudios = albumAudios;
        this.count = count;
    }
}
