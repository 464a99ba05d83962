/*
 * Mutable video folder holding an id, name, cover URI and a lazily created list of PhoneVideo
 * entries.
 */
package app.media;

import java.util.Vector;

/**
 * 手机本地视频文件夹的对象
 */
public class VideoAlbum {
    public long id;
    public String name;
    public String coverUri;
    public Vector<PhoneVideo> albumVideos;

    /**
     * Replaces a null list with a stored empty Vector, so callers always get a list they can add
     * to. toString reads the field and may print null before this runs.
     */
    public Vector<PhoneVideo> getAlbumVideos() {
        if (albumVideos == null) {
            albumVideos = new Vector<>();
        }
        return albumVideos;
    }

    @Override
    public String toString() {
        return "VideoAlbum{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", coverUri='" + coverUri + '\'' +
                ", albumVideos=" + albumVideos +
                '}'+'\n';
    }
}
