/*
 * Holds the device's media lists (audio, video, photos and their albums, folders and artists) as
 * LiveData for observers and as Vectors with int position indexes. Background work runs on an
 * 8-thread pool whose life is tied to the given LifecycleOwner: the constructor registers as an
 * observer, submitTask queues work, and ON_DESTROY shuts the pool down so later submissions are
 * ignored.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.media.AudioAlbum;
import app.media.AudioArtist;
import app.media.AudioFolder;
import app.media.PhoneAudio;
import app.media.PhonePhoto;
import app.media.PhoneVideo;
import app.media.PhotoAlbum;
import app.media.VideoAlbum;

public final class MediaDiskRetirever implements LifecycleObserver {
    public int videoAlbumIndex;
    public ExecutorService executor;
    public int audioIndex;
    public int videoIndex;
    public final LifecycleOwner owner;
    public int audioAlbumIndex;
    public int audioArtistIndex;
    public int audioFolderIndex;

    /**
     * Vector methods are synchronized, which suits lists touched from several pool threads at
     * once.
     */
    public MutableLiveData<Vector<PhoneAudio>> audios = new MutableLiveData<>();
    public Vector<PhoneAudio> audioList = new Vector<>();
    public MutableLiveData<Vector<PhotoAlbum>> photoAlbums = new MutableLiveData<>();
    public Vector<AudioAlbum> audioAlbumList = new Vector<>();
    public MutableLiveData<Vector<PhoneVideo>> videos = new MutableLiveData<>();
    public Vector<PhoneVideo> videoList = new Vector<>();
    public MutableLiveData<Vector<VideoAlbum>> videoAlbums = new MutableLiveData<>();
    public Vector<VideoAlbum> videoAlbumList = new Vector<>();
    public MutableLiveData<Vector<PhonePhoto>> photos = new MutableLiveData<>();
    public MutableLiveData<Vector<AudioFolder>> audioFolders = new MutableLiveData<>();
    public Vector<AudioFolder> audioFolderList = new Vector<>();
    public Vector<AudioArtist> audioArtistList = new Vector<>();

    public MediaDiskRetirever(LifecycleOwner lifecycleOwner) {
        this.owner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(this);
        // A fixed pool of 8 threads lets up to 8 submitted tasks run at the same time; extra tasks
        // wait in the queue.
        this.executor = Executors.newFixedThreadPool(8);
    }

    public final void submitTask(Function0<Unit> task) {
        // After onDestroy the pool is shut down, and this check drops new tasks instead of letting
        // submit throw RejectedExecutionException.
        if (!this.executor.isShutdown()) {
            // The lambda adapts the Kotlin Function0 to a Runnable and discards the returned Unit;
            // the Future from submit is not kept, so a task's exception is held there unseen.
            this.executor.submit(() -> {
                task.invoke();
            });
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // shutdownNow interrupts running tasks and discards queued ones, so work still pending at
        // destroy never runs.
        this.executor.shutdownNow();
    }
}
