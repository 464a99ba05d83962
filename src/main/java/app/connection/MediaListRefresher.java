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
                // Reads the current playlists value. An empty or null value leaves tracksList
                // empty.
                Vector items = owner.playlists.getValue();
                // Clearing first makes each run replace the track list instead of adding to it.
                owner.tracksList.clear();
                if (!(items == null || items.isEmpty())) {
                    it = items.iterator();
                    while (it.hasNext()) {
                        VideoAlbum album = (VideoAlbum) it.next();
                        Iterable albumVideos = album.getAlbumVideos();
                        Intrinsics.checkNotNullExpressionValue(albumVideos, "album.albumVideos");
                        Iterator iterator = albumVideos.iterator();
                        while (iterator.hasNext()) {
                            PhoneVideo video = (PhoneVideo) iterator.next();
                            owner.tracksList.addElement(video);
                        }
                    }
                }
                // Posted even when there are no albums.
                owner.tracks.postValue(owner.tracksList);
                return;

            default:
                // Flattens all audio folders into one list
                owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Clearing first makes each run replace the track list instead of adding to it.
                items = owner.photos.getValue();
                owner.mediaInfoList.clear();
                if (!(items == null || items.isEmpty())) {
                    it = items.iterator();
                    while (it.hasNext()) {
                        for (PhoneAudio audio : ((AudioFolder) it.next()).albumAudios) {
                            owner.mediaInfoList.add(audio);
                        }
                    }
                }
                owner.mediaInfos.postValue(owner.mediaInfoList);
        }
    }
}
