/*
 * Mutable photo album whose photo list is created lazily by the getter.
 */
package app.media;

import java.util.Vector;

public class PhotoAlbum {
    public long id;
    public String name;
    public Vector<PhonePhoto> albumPhotos;
    public String coverUri;

    /**
     * Never returns null: a missing list is replaced by an empty Vector stored in the field, so
     * later additions through the returned list persist.
     */
    public Vector<PhonePhoto> getAlbumPhotos() {
        if (albumPhotos == null) albumPhotos = new Vector<>();
        return albumPhotos;
    }

    /**
     * Reads the field directly, so it prints null until the getter has run.
     */
    public String toString() {
        return "PhotoAlbum{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", coverUri='" + coverUri + '\'' +
                ", albumPhotos=" + albumPhotos +
                '}'+'\n';
    }
}
