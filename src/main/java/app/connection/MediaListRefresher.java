package app.connection;

import java.util.Iterator;
import java.util.Vector;

import app.media.AudioFolder;
import app.media.PhoneAudio;
import app.media.PhoneVideo;
import app.media.VideoAlbum;
import kotlin.jvm.internal.Intrinsics;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.MediaDiskRetirever;

/**
 * Runnable that flattens grouped results already held by the owner into single lists and posts
 * them. taskType 0 flattens videos; any other value flattens audio.
 */
public final class MediaListRefresher implements Runnable {
    public final MediaDiskRetirever owner;
    public final int taskType;

    public MediaListRefresher(MediaDiskRetirever owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public final void run() {
        Iterator it;
        switch (taskType) {
            case 0:
                // Flattens all video albums into one track list
                MediaDiskRetirever owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Reads the current videoAlbums value. An empty or null value leaves videoList
                // empty.
                Vector items = owner.videoAlbums.getValue();
                // Clearing first makes each run replace the track list instead of adding to it.
                owner.videoList.clear();
                if (!(items == null || items.isEmpty())) {
                    it = items.iterator();
                    while (it.hasNext()) {
                        VideoAlbum album = (VideoAlbum) it.next();
                        Iterable albumVideos = album.getAlbumVideos();
                        Intrinsics.checkNotNullExpressionValue(albumVideos, "album.albumVideos");
                        Iterator iterator = albumVideos.iterator();
                        while (iterator.hasNext()) {
                            PhoneVideo video = (PhoneVideo) iterator.next();
                            owner.videoList.addElement(video);
                        }
                    }
                }
                // Posted even when there are no albums.
                owner.videos.postValue(owner.videoList);
                return;

            default:
                // Flattens all audio folders into one list
                owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Clearing first makes each run replace the track list instead of adding to it.
                items = owner.audioFolders.getValue();
                owner.audioList.clear();
                if (!(items == null || items.isEmpty())) {
                    it = items.iterator();
                    while (it.hasNext()) {
                        for (PhoneAudio photo : ((AudioFolder) it.next()).albumAudios) {
                            owner.audioList.add(photo);
                        }
                    }
                }
                owner.audios.postValue(owner.audioList);
        }
    }
}
