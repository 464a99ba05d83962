/*
 * Lists the device's photos, audio or videos in a RecyclerView, choosing the branch from two
 * Bundle arguments: a display type and a collection type such as All, Albums, Folders or Artists.
 * newInstance stores the arguments and onCreate copies them into fields. onCreateView builds the
 * MultiTask binding, and onViewCreated sets a layout manager, attaches a MediaAdapter and submits
 * a load task to the view model's media retriever, with a callback that receives the adapter and a
 * busy-clearing function. PhotoViewingViewModel is resolved lazily from the host activity, so it
 * is shared with that activity and needs the fragment attached. The inner MediaAdapter reads the
 * same two fields to choose view holders and binds each item by its runtime type.
 */
package app.evdanex;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.makeramen.roundedimageview.RoundedImageView;

import app.cast.callbacks.CastingClickListener;
import app.connection.AppUtils;
import app.core.MultiTask;
import app.media.ActionClickListener;
import app.media.AlbumArtistViewHolder;
import app.media.AudioViewHolder;
import app.media.FolderGridViewHolder;
import app.media.FolderViewHolder;
import app.media.VideoViewHolder;
import app.media.AlbumInfo;
import app.media.AudioAlbum;
import app.media.AudioArtist;
import app.media.AudioFolder;
import app.media.PhoneAudio;
import app.media.PhonePhoto;
import app.media.PhoneVideo;
import app.media.PhotoAlbum;
import app.media.VideoAlbum;
import app.photo.AlbumsLoadTask;
import app.photo.ArtistsLoadTask;
import app.photo.AudioAlbumsLoadTask;
import app.photo.AudioFoldersLoadTask;
import app.photo.AudioLoadTask;
import app.photo.PhotoViewingViewModel;
import app.photo.PhotosLoadTask;
import app.photo.VideoFoldersLoadTask;
import app.photo.VideoLoadTask;

import app.foldergrid.FolderGridItemBinding;

import app.itembinding.ListItemBinding;

import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.MediaDiskRetirever;

/**
 * Every later step branches on the two argument strings held here. They are set in onCreate and
 * read again by the adapter whenever it creates view holders, so they must not change while the
 * view exists.
 */
public final class MediaDisplayFragment extends Fragment {

    /**
     * A new Handler on the main looper is assigned here each time onViewCreated runs.
     */
    public Handler mainHandler;

    /**
     * Branch key copied from the "display_type" argument; when it is null, onViewCreated
     * configures no layout manager, adapter or load task.
     */
    public String displayType;

    /**
     * Grouping copied from the "collection_type" argument, compared as exact, case-sensitive text
     * such as "All", "Albums", "Folders" or "Artists".
     */
    public String collectionType;

    /**
     * Pairs the inflated root RelativeLayout (primary) with its RecyclerView (secondary); null
     * until onCreateView succeeds.
     */
    public MultiTask binding;

    /**
     * Resolves PhotoViewingViewModel on the first getValue, not at construction, because every
     * producer calls requireActivity, which throws until the fragment is attached.
     */
    public final Lazy viewModelLazy;
    /**
     * Insertion-ordered map that onDestroyView empties when the fragment's view is torn down.
     */
    public Map<Integer, View> viewCache;

    public MediaDisplayFragment() {
        super();
        viewCache = new LinkedHashMap<>();
        // All three producers read from the host activity, so the model lives in the activity's
        // ViewModelStore and every fragment of that activity asking for this class gets the same
        // instance.
        KClass kClass = Reflection.getOrCreateKotlinClass(PhotoViewingViewModel.class);
        ActivityStoreProducer storeProducer = new ActivityStoreProducer(this);
        ActivityExtrasProducer extrasProducer = new ActivityExtrasProducer(null, this);
        ActivityFactoryProducer factoryProducer = new ActivityFactoryProducer(this);
        Intrinsics.checkNotNullParameter(this, "<this>");
        Intrinsics.checkNotNullParameter(kClass, "viewModelClass");
        Intrinsics.checkNotNullParameter(storeProducer, "storeProducer");
        Intrinsics.checkNotNullParameter(extrasProducer, "extrasProducer");
        // ViewModelLazy keeps the instance after the first lookup, so later getViewModel calls do
        // not run the producers again.
        viewModelLazy = new ViewModelLazy(kClass, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * Safe to call only while attached; the first call creates the model through the activity's
     * default factory and creation extras.
     */
    public final PhotoViewingViewModel getViewModel() {
        return (PhotoViewingViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Publishes an (object, int) pair on the view model's sessionEvents LiveData. postValue works
     * from any thread and delivers on the main thread, and if several posts land before delivery,
     * observers see only the last. A null obj posts nothing.
     */
    public static final void onViewCreated$postDataChange(MediaDisplayFragment mediaDisplayFragment, Object obj, int i) {
        PhotoViewingViewModel viewModel = mediaDisplayFragment.getViewModel();
        Objects.requireNonNull(viewModel);
        if (obj != null) {
            viewModel.sessionEvents.postValue(new Pair<>(obj, Integer.valueOf(i)));
        }
    }

    /**
     * Passes both strings through the arguments Bundle, which the framework restores when it
     * recreates the fragment; constructor parameters would not survive that.
     */
    public static final MediaDisplayFragment newInstance(String displayType, String collectionType) {
        MediaDisplayFragment fragment = new MediaDisplayFragment();
        Bundle args = new Bundle();
        args.putString("display_type", displayType);
        args.putString("collection_type", collectionType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, so onViewCreated sets nothing up and the list
        // stays empty.
        Bundle args = getArguments();
        if (args != null) {
            this.displayType = args.getString("display_type");
            this.collectionType = args.getString("collection_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_data_display, container, false);
        // Searches the inflated hierarchy for the RecyclerView; a null result means the layout has
        // no R.id.recyclerView, and the view cannot be used.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            this.binding = new MultiTask((RelativeLayout) view, recyclerView);
            return (RelativeLayout) binding.primary;
        } else {
            // The exception names the missing id by its resource name, so a layout without the
            // RecyclerView fails at once instead of later in onViewCreated.
            String resourceName = view.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding still points at the old views after this; the next onCreateView replaces it.
        viewCache.clear();
    }

    /**
     * Runs after onCreateView, so binding is normally set. Each call builds a new adapter and
     * submits a fresh load task, so a recreated view reloads from the retriever rather than
     * reusing old rows.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        AppUtils.logMessage("11", 2);

        // Clears the busy state once a loader has finished
        Function0<Unit> mainThreadRefresh = new Function0<Unit>() {
            @Override
            public Unit invoke() {

                AppUtils.logMessage("12", 2);

                getViewModel().setBusy(false);
                return Unit.INSTANCE;
            }
        };

        Looper mainLooper = Looper.getMainLooper();
        // A fresh Handler is created on every view creation and replaces the previous one.
        this.mainHandler = new Handler(mainLooper);

        final String displayData = this.displayType;
        if (displayData != null) {
            // A switch on hashCode, with equals confirming each match. A hash hit alone never
            // selects a branch, and a string whose hash matches none of the three constants
            // configures nothing.
            int hashCode = displayData.hashCode();
            if (hashCode != 1543592) {
                if (hashCode != 1585359) {
                    // Photo branch: always a three-column grid. "Albums" loads photo albums, "All"
                    // loads single photos, and any other collection leaves the adapter empty.
                    if (hashCode == 47960538 && displayData.equals("0x98a")) {
                        MultiTask multiTask = this.binding;
                        // binding is null only if onCreateView did not complete; then no view
                        // setup or loading happens.
                        if (multiTask != null) {
                            RecyclerView rv = (RecyclerView) multiTask.secondary;

                            FragmentActivity activity = requireActivity();
                            GridLayoutManager grid = new GridLayoutManager(activity, 3);

                            rv.setLayoutManager(grid);

                            // Wraps the fragment as the adapter's click callback, which every
                            // holder created by MediaAdapter receives.
                            AdapterClickReference clickCallback = new AdapterClickReference(this);
                            MediaAdapter mediaAdapter = new MediaAdapter(clickCallback);

                            ((RecyclerView) multiTask.secondary).setAdapter(mediaAdapter);

                            final String collectionTypeName = this.collectionType;
                            if (Intrinsics.areEqual(collectionTypeName, "Albums")) {
                                // Reads the current LiveData value once without observing it, so
                                // albums that arrive later are not added to this view.
                                Vector<PhotoAlbum> photoAlbums = getViewModel().getMediaRetriever().photoAlbums.getValue();
                                // If the photoAlbums LiveData has no value yet, no task is submitted.
                                // The busy flag is then never cleared from here.
                                if (photoAlbums != null) {
                                    PhotoViewingViewModel viewModel = getViewModel();
                                    // A fresh vector passed as the task's adpData argument; the
                                    // adapter keeps its own empty vector until setItems is called.
                                    Vector<Object> vector = new Vector<>();

                                    // The callback receives the fragment, the adapter and
                                    // mainThreadRefresh, giving it access to the list and to the
                                    // busy flag.
                                    PhotoAlbumsLoadedCallback function = new PhotoAlbumsLoadedCallback(this, mediaAdapter, mainThreadRefresh);
                                    Objects.requireNonNull(viewModel);
                                    Intrinsics.checkNotNullParameter(photoAlbums, "originalData");
                                    Intrinsics.checkNotNullParameter(vector, "adpData");
                                    Intrinsics.checkNotNullParameter(function, "callback");
                                    MediaDiskRetirever mediaDiskRetirever = viewModel.getMediaRetriever();
                                    if (mediaDiskRetirever != null) {
                                        mediaDiskRetirever.submitTask(new AlbumsLoadTask(photoAlbums, vector, function));
                                    } else {
                                        // This call always throws
                                        // UninitializedPropertyAccessException, so the throw null
                                        // after it never runs, and a null retriever aborts
                                        // onViewCreated.
                                        Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                                        throw null;
                                    }
                                }

                            } else if (Intrinsics.areEqual(collectionTypeName, "All")) {
                                Vector<PhonePhoto> photos = getViewModel().getMediaRetriever().photos.getValue();
                                // Same rule as for albums: a null photos value means nothing is
                                // loaded.
                                if (photos != null) {
                                    PhotoViewingViewModel viewModel = getViewModel();
                                    Vector<Object> vector = new Vector<>();

                                    // Same wiring as the album case, but the callback and task
                                    // types handle single photos.
                                    PhotosLoadedCallback function = new PhotosLoadedCallback(this, mediaAdapter, mainThreadRefresh);
                                    Objects.requireNonNull(viewModel);
                                    Intrinsics.checkNotNullParameter(photos, "originalData");
                                    Intrinsics.checkNotNullParameter(vector, "adpData");
                                    Intrinsics.checkNotNullParameter(function, "callback");
                                    MediaDiskRetirever mediaDiskRetirever = viewModel.getMediaRetriever();
                                    if (mediaDiskRetirever != null) {
                                        mediaDiskRetirever.submitTask(new PhotosLoadTask(photos, vector, function));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                                        throw null;
                                    }
                                }
                            }

                        }
                    }
                } else if (displayData.equals("4$32")) {

                    // Audio branch: the layout manager is picked from collectionType before the
                    // adapter is attached, and it must match the row layouts chosen in
                    // onCreateViewHolder.
                    MultiTask multiTask = this.binding;
                    if (multiTask != null) {
                        RecyclerView rv = (RecyclerView) multiTask.secondary;

                        LinearLayoutManager layoutManager;
                        final String collectionTypeName = this.collectionType;
                        // "All" or "Folders" gives a vertical single-column list; "Artists",
                        // "Albums" or any other value, including null, gives a three-column grid.
                        if (Intrinsics.areEqual(collectionTypeName, "All") ? true : Intrinsics.areEqual(collectionTypeName, "Folders")) {
                            requireActivity();
                            layoutManager = new LinearLayoutManager(requireActivity());
                            layoutManager.setOrientation(RecyclerView.VERTICAL);
                        } else {
                            FragmentActivity activity = requireActivity();
                            layoutManager = new GridLayoutManager(activity, 3);
                        }

                        rv.setLayoutManager(layoutManager);

                        AdapterClickReference clickCallback = new AdapterClickReference(this);
                        MediaAdapter mediaAdapter = new MediaAdapter(clickCallback);

                        // Attaching the adapter before the task is submitted means any result
                        // delivered through the callback finds the adapter already in place.
                        rv.setAdapter(mediaAdapter);

                        final String collection = this.collectionType;
                        // The null check is required because switching on a null String throws
                        // NullPointerException. An unknown name reaches default, submits nothing
                        // and leaves the list empty.
                        if (collection != null) {
                            switch (collection) {
                                case "All": {

                                    PhotoViewingViewModel viewModel = getViewModel();
                                    // A plain field rather than LiveData, with no empty fallback;
                                    // a null list fails the checkNotNullParameter below before any
                                    // task is created.
                                    Vector<PhoneAudio> allAudios = getViewModel().getMediaRetriever().audioList;
                                    Vector<Object> vector = new Vector<>();

                                    AudiosLoadedCallback function = new AudiosLoadedCallback(this, mediaAdapter, mainThreadRefresh);
                                    Objects.requireNonNull(viewModel);
                                    Intrinsics.checkNotNullParameter(allAudios, "originalData");
                                    Intrinsics.checkNotNullParameter(vector, "adpData");
                                    Intrinsics.checkNotNullParameter(function, "callback");
                                    MediaDiskRetirever mediaDiskRetirever = viewModel.getMediaRetriever();
                                    if (mediaDiskRetirever != null) {
                                        // AudioLoadTask takes (source, output, callback), whereas
                                        // the artist, folder and album tasks below take the
                                        // callback first; keep each order when editing.
                                        mediaDiskRetirever.submitTask(new AudioLoadTask(allAudios, vector, function));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                                        throw null;
                                    }

                                    break;
                                }
                                case "Artists": {
                                    PhotoViewingViewModel viewModel = getViewModel();
                                    // Artist source list; the check labels below reuse the album
                                    // wording, but the value checked is this artist vector.
                                    Vector<AudioArtist> allAudioArtists = getViewModel().getMediaRetriever().audioArtistList;
                                    Vector<Object> allAudioArtistAdpData = new Vector<>();

                                    ArtistsLoadedCallback function = new ArtistsLoadedCallback(this, mediaAdapter, mainThreadRefresh);
                                    Objects.requireNonNull(viewModel);
                                    Intrinsics.checkNotNullParameter(allAudioArtists, "allAudiosWithAlbums");
                                    Intrinsics.checkNotNullParameter(allAudioArtistAdpData, "vector");
                                    Intrinsics.checkNotNullParameter(function, "function");
                                    MediaDiskRetirever mediaDiskRetirever = viewModel.getMediaRetriever();
                                    if (mediaDiskRetirever != null) {
                                        // Callback first, then the source list, then the output
                                        // vector.
                                        mediaDiskRetirever.submitTask(new ArtistsLoadTask(function, allAudioArtists, allAudioArtistAdpData));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                                        throw null;
                                    }

                                    break;
                                }
                                case "Folders": {

                                    PhotoViewingViewModel viewModel = getViewModel();
                                    // Folder rows come from the retriever's audioFolderList; the
                                    // linear layout chosen above applies here.
                                    Vector<AudioFolder> allAudiosWithFolders = getViewModel().getMediaRetriever().audioFolderList;
                                    Vector<Object> allAudiosWithFoldersDataList = new Vector<>();

                                    AudioFoldersLoadedCallback function = new AudioFoldersLoadedCallback(this, mediaAdapter, mainThreadRefresh);
                                    Objects.requireNonNull(viewModel);
                                    Intrinsics.checkNotNullParameter(allAudiosWithFolders, "allAudiosWithAlbums");
                                    Intrinsics.checkNotNullParameter(allAudiosWithFoldersDataList, "vector");
                                    Intrinsics.checkNotNullParameter(function, "function");
                                    MediaDiskRetirever mediaDiskRetirever = viewModel.getMediaRetriever();

                                    if (mediaDiskRetirever != null) {
                                        mediaDiskRetirever.submitTask(new AudioFoldersLoadTask(function, allAudiosWithFolders, allAudiosWithFoldersDataList));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                                        throw null;
                                    }

                                    break;
                                }
                                case "Albums": {

                                    PhotoViewingViewModel viewModel = getViewModel();
                                    // Album rows come from audioAlbumList and are shown in the
                                    // three-column grid chosen above.
                                    Vector<AudioAlbum> allAudiosWithAlbums = getViewModel().getMediaRetriever().audioAlbumList;
                                    Vector<Object> allAudiosWithAlbumsDataList = new Vector<>();

                                    AudioAlbumsLoadedCallback function = new AudioAlbumsLoadedCallback(this, mediaAdapter, mainThreadRefresh);
                                    Objects.requireNonNull(viewModel);
                                    Intrinsics.checkNotNullParameter(allAudiosWithAlbums, "allAudiosWithAlbums");
                                    Intrinsics.checkNotNullParameter(allAudiosWithAlbumsDataList, "vector");
                                    Intrinsics.checkNotNullParameter(function, "function");
                                    MediaDiskRetirever mediaDiskRetirever = viewModel.getMediaRetriever();

                                    if (mediaDiskRetirever != null) {
                                        mediaDiskRetirever.submitTask(new AudioAlbumsLoadTask(function, allAudiosWithAlbums, allAudiosWithAlbumsDataList));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                                        throw null;
                                    }

                                    break;
                                }
                                // Any other collection submits nothing, so the busy flag is not
                                // cleared from this branch.
                                default:
                                    break;
                            }
                        }
                    }
                }
            } else if (displayData.equals("0saf")) {
                // Video branch: always a three-column grid. "Folders" loads video folders, "All"
                // loads single videos, and anything else leaves the list empty.
                MultiTask multiTask = this.binding;
                if (multiTask != null) {
                    RecyclerView recyclerView = (RecyclerView) multiTask.secondary;
                    FragmentActivity activity = requireActivity();
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));

                    AdapterClickReference clickCallback = new AdapterClickReference(this);
                    MediaAdapter mediaAdapter = new MediaAdapter(clickCallback);

                    ((RecyclerView) multiTask.secondary).setAdapter(mediaAdapter);

                    final String collectionTypeName = this.collectionType;
                    if (Intrinsics.areEqual(collectionTypeName, "Folders")) {

                        PhotoViewingViewModel viewModel = getViewModel();
                        Vector<VideoAlbum> videoAlbums = getViewModel().getMediaRetriever().videoAlbums.getValue();
                        // A missing videoAlbums value becomes an empty vector. The folder task is
                        // therefore always submitted, unlike the photo branches, which skip on
                        // null.
                        if (videoAlbums == null) {
                            videoAlbums = new Vector<>();
                        }
                        Vector<Object> adapterItems = new Vector<>();

                        VideoFoldersLoadedCallback function = new VideoFoldersLoadedCallback(this, mediaAdapter, mainThreadRefresh);
                        Objects.requireNonNull(viewModel);
                        Intrinsics.checkNotNullParameter(videoAlbums, "originalData");
                        Intrinsics.checkNotNullParameter(adapterItems, "adpData");
                        Intrinsics.checkNotNullParameter(function, "callback");
                        MediaDiskRetirever mediaDiskRetirever = viewModel.getMediaRetriever();
                        if (mediaDiskRetirever != null) {
                            // The task receives the source albums, a fresh output vector and the
                            // callback, in that order.
                            mediaDiskRetirever.submitTask(new VideoFoldersLoadTask(videoAlbums, adapterItems, function));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                            throw null;
                        }

                    } else if (Intrinsics.areEqual(collectionTypeName, "All")) {

                        PhotoViewingViewModel viewModel = getViewModel();
                        // Read from a plain field; unlike the folder case there is no empty-vector
                        // fallback, so a null list fails the parameter check.
                        Vector<PhoneVideo> videosList = getViewModel().getMediaRetriever().videoList;
                        Vector<Object> videosAdpData = new Vector<>();

                        VideosLoadedCallback function = new VideosLoadedCallback(this, mediaAdapter, mainThreadRefresh);
                        Objects.requireNonNull(viewModel);
                        Intrinsics.checkNotNullParameter(videosList, "originalData");
                        Intrinsics.checkNotNullParameter(videosAdpData, "adpData");
                        Intrinsics.checkNotNullParameter(function, "callback");
                        MediaDiskRetirever mediaDiskRetirever = viewModel.getMediaRetriever();
                        if (mediaDiskRetirever != null) {
                            mediaDiskRetirever.submitTask(new VideoLoadTask(videosList, videosAdpData, function));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mediaDiskRetirever");
                            throw null;
                        }

                    }
                }
            }
        }
    }

    /**
     * Non-static inner class, so it can read the fragment's displayType and collectionType; items
     * starts empty and is replaced as a whole by setItems.
     */
    public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Current rows; getItemCount and onBindViewHolder index into it, so changing it without
         * notifying the adapter would desynchronise RecyclerView.
         */
        public Vector<Object> items;
        /**
         * Click handler taking the clicked item and an Integer; passed unchanged to every holder
         * except PhotoItemHolder, whose clicks go through CastingClickListener.
         */
        public final Function2<Object, Integer, Unit> callback;

        public MediaAdapter(Function2<Object, ? super Integer, Unit> clickCallback) {
            // The unchecked cast narrows ? super Integer to Integer, which holds because any such
            // function accepts an Integer.
            this.callback = (Function2<Object, Integer, Unit>) clickCallback;
            this.items = new Vector<>();
        }

        /**
         * Stores the given vector itself, not a copy, then signals that every row may have
         * changed, so all visible rows are rebound.
         */
        public final void setItems(Vector<Object> newItems) {
            this.items = newItems;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every row reports type 0. The holder kind comes from the fragment's two fields, not
            // from each item, so one adapter shows a single kind of row.
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Mirrors the branching in onViewCreated so that each configuration gets holders
            // matching the data its task loads.
            final String displayData = MediaDisplayFragment.this.displayType;
            if (displayData != null) {
                int hashCode = displayData.hashCode();

                if (hashCode != 1543592) {
                    if (hashCode != 1585359) {
                        // Photo branch: one PhotoItemHolder layout serves both single photos and
                        // albums, and onBindViewHolder tells them apart.
                        if (hashCode == 47960538 && displayData.equals("0x98a")) {
                            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_video_all_item, parent, false);
                            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026_all_item, parent, false)");
                            return new PhotoItemHolder(view);
                        }
                    } else if (displayData.equals("4$32")) {

                        // Audio branch: "All" gets track rows, "Folders" gets folder rows, and
                        // every other value, such as "Artists" or "Albums", falls through to the
                        // album/artist row.
                        final String collectionTypeName = MediaDisplayFragment.this.collectionType;
                        if (Intrinsics.areEqual(collectionTypeName, "All")) {
                            Context context = MediaDisplayFragment.this.getContext();
                            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_layout1, parent, false);
                            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026o_layout1, parent, false)");
                            return new AudioViewHolder(context, view, this.callback, false, null);
                        }
                        if (Intrinsics.areEqual(collectionTypeName, "Folders")) {
                            Context context = MediaDisplayFragment.this.getContext();
                            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_folder_item, parent, false);
                            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026lder_item, parent, false)");
                            return new FolderViewHolder(context, view, this.callback);
                        }

                        Context context = MediaDisplayFragment.this.getContext();
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_artist_item, parent, false);
                        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026tist_item, parent, false)");
                        // This fallthrough pairs with the three-column grid that onViewCreated
                        // uses for the same collections.
                        return new AlbumArtistViewHolder(context, view, this.callback);

                    }
                } else if (displayData.equals("0saf")) {
                    // Video branch: "Folders" gets a folder card, and any other collection gets a
                    // video row.
                    final String collectionTypeName = MediaDisplayFragment.this.collectionType;
                    if (Intrinsics.areEqual(collectionTypeName, "Folders")) {
                        Context context = MediaDisplayFragment.this.getContext();
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_folder_item, parent, false);
                        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026lder_item, parent, false)");
                        return new FolderGridViewHolder(context, view, this.callback);
                    }

                    Context context = MediaDisplayFragment.this.getContext();
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item1, parent, false);
                    Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026deo_item1, parent, false)");
                    return new VideoViewHolder(context, view, this.callback, false, null);

                }
            }
            // Reached for a null or unrecognised display type, or for a hash match whose equals
            // check failed.
            throw new IllegalArgumentException("No view holder found to handle this type of data.");
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
            String name;
            Intrinsics.checkNotNullParameter(viewHolder, "holder");

            // Binding pairs holder type with item type. A pair matching no branch, such as a
            // VideoViewHolder given a PhoneAudio, leaves the holder's previous content in place.
            Object item = this.items.get(pos);
            if (viewHolder instanceof PhotoItemHolder) {

                PhotoItemHolder holder = (PhotoItemHolder) viewHolder;
                Intrinsics.checkNotNullExpressionValue(item, "any");
                Intrinsics.checkNotNullParameter(item, "data");
                View view = holder.rootView;
                if (view != null) {
                    // The listener is set again on every bind, so a recycled row reports the item
                    // it now shows.
                    view.setOnClickListener(new CastingClickListener(this, item, holder));
                }
                if (item instanceof PhonePhoto) {
                    // Exceptions raised while starting the Glide request are caught and printed,
                    // so the title and count below are still hidden for this row.
                    try {
                        RoundedImageView thumbnail = holder.thumbnail;
                        if (thumbnail != null) {

                            // The placeholder shows until the image loads, and into() cancels any
                            // earlier request on this recycled ImageView.
                            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(thumbnail).load(((PhonePhoto) item).photoUri).placeholder(R.drawable.ic_sample);
                            requestBuilder.into(thumbnail);

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    TextView titleView = holder.titleView;
                    if (titleView != null) {
                        // Single photos show just the thumbnail, with no title or count.
                        titleView.setVisibility(View.GONE);
                    }
                    TextView countView = holder.countView;
                    if (countView != null) {
                        countView.setVisibility(View.GONE);
                    }
                } else if (item instanceof PhotoAlbum) {
                    RoundedImageView thumbnail = holder.thumbnail;
                    if (thumbnail != null) {
                        PhotoAlbum photoAlbum = (PhotoAlbum) item;

                        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(thumbnail).load(photoAlbum.coverUri).placeholder(R.drawable.ic_sample);
                        requestBuilder.into(thumbnail);

                    }
                    // Albums reuse the same holder but show a cover, a title and a picture count,
                    // all set below.
                    PhotoAlbum albumData = (PhotoAlbum) item;

                    // Keeps only the text after the last slash: "DCIM/Camera" shows "Camera", a
                    // name with no slash shows whole, and a trailing slash gives an empty title.
                    List<String> splitList = StringsKt.split(albumData.name, new String[]{"/"}, false, 0);
                    CollectionsKt.last(splitList);
                    TextView titleView = holder.titleView;
                    if (titleView != null) {
                        titleView.setText(CollectionsKt.last(splitList));
                    }
                    TextView countView = holder.countView;
                    if (countView != null) {
                        String photos = "Pictures";

                        // The word is "Pictures" for every count, so 12 photos gives "12
                        // Pictures"; the digits follow the device's default locale.
                        String imageFormat = "%d ".concat(photos);
                        int albumSize = albumData.getAlbumPhotos().size();
                        String formatted = String.format(Locale.getDefault(), imageFormat, Arrays.copyOf(new Object[]{Integer.valueOf(albumSize)}, 1));
                        Intrinsics.checkNotNullExpressionValue(formatted, "format(locale, format, *args)");

                        countView.setText(formatted);
                    }
                }

            } else if (viewHolder instanceof FolderGridViewHolder && (item instanceof VideoAlbum)) {

                FolderGridViewHolder folderViewHolder = (FolderGridViewHolder) viewHolder;
                VideoAlbum folderItem = (VideoAlbum) item;
                Intrinsics.checkNotNullParameter(folderItem, "folderItem");
                FolderGridItemBinding folderBinding = folderViewHolder.binding;
                // The folder listener receives the holder and the folder item being bound.
                folderViewHolder.rootView.setOnClickListener(new ActionClickListener(folderViewHolder, folderItem));

                // A folder named "0" is shown with the localized root label
                Context context;
                Resources resources;
                String folderName;
                // Short-circuits so that only the name "0" tries the string resource; a null
                // context, Resources or string falls back to the raw name.
                if (!Intrinsics.areEqual(folderItem.name, "0") || (context = folderViewHolder.context) == null
                        || (resources = context.getResources()) == null
                        || (folderName = resources.getString(R.string.root)) == null) {
                    folderName = folderItem.name;
                }

                folderBinding.title.setText(folderName);
                int videosSize = folderItem.getAlbumVideos().size();
                // Singular only for exactly one: 1 gives "1 Video", while 0 and 5 give "0 Videos"
                // and "5 Videos".
                String videosText = videosSize == 1 ? "Video" : "Videos";
                String countFormat = "%d ".concat(videosText);
                TextView textView = folderBinding.count;
                Locale locale = Locale.getDefault();
                Object[] objArr = new Object[1];
                objArr[0] = Integer.valueOf(videosSize);
                String formatted = String.format(locale, countFormat, Arrays.copyOf(objArr, 1));
                Intrinsics.checkNotNullExpressionValue(formatted, "format(locale, format, *args)");
                textView.setText(formatted);

            } else {
                if (viewHolder instanceof VideoViewHolder && (item instanceof PhoneVideo)) {
                    VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
                    PhoneVideo videoItem = (PhoneVideo) item;
                    // Video and audio rows delegate to their holders' bind methods, each with a
                    // fixed second argument of 0.
                    videoViewHolder.bindVideoItem(videoItem, 0);
                } else if (viewHolder instanceof AudioViewHolder && (item instanceof PhoneAudio)) {
                    AudioViewHolder audioViewHolder = (AudioViewHolder) viewHolder;
                    PhoneAudio audioItem = (PhoneAudio) item;
                    audioViewHolder.bindAudioItem(audioItem, 0);
                } else {
                    boolean isFolderHolder = viewHolder instanceof FolderViewHolder;
                    if (isFolderHolder && (item instanceof AudioFolder)) {

                        FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
                        AudioFolder folderItem = (AudioFolder) item;
                        Intrinsics.checkNotNullParameter(folderItem, "folderItem");
                        ListItemBinding folderBinding = folderViewHolder.binding;
                        folderViewHolder.rootView.setOnClickListener(new ActionClickListener(folderViewHolder, folderItem));

                        Context context;
                        Resources resources;
                        String folderName;
                        // Same rule as video folders: "0" maps to the root label, and the raw name
                        // is the fallback.
                        if (!Intrinsics.areEqual(folderItem.name, "0") || (context = folderViewHolder.context) == null
                                || (resources = context.getResources()) == null
                                || (folderName = resources.getString(R.string.root)) == null) {
                            folderName = folderItem.name;
                        }
                        Intrinsics.checkNotNullExpressionValue(folderName, "if (folderItem.name == \"\u2026     else folderItem.name");

                        folderBinding.title.setText(folderName);
                        int audiosSize = folderItem.albumAudios.size();
                        // 1 gives "1 Audio", while 0 or 7 give "0 Audios" or "7 Audios".
                        String audiosText = audiosSize != 1 ? "Audios" : "Audio";
                        String countFormat = "%d ".concat(audiosText);
                        TextView textView = folderBinding.count;
                        Locale locale = Locale.getDefault();
                        Object[] objArr = new Object[1];
                        objArr[0] = Integer.valueOf(audiosSize);
                        String formatted = String.format(locale, countFormat, Arrays.copyOf(objArr, 1));
                        Intrinsics.checkNotNullExpressionValue(formatted, "format(locale, format, *args)");
                        textView.setText(formatted);

                    } else if (viewHolder instanceof AlbumArtistViewHolder) {
                        AlbumArtistViewHolder holder = (AlbumArtistViewHolder) viewHolder;
                        Intrinsics.checkNotNullExpressionValue(item, "any");
                        Intrinsics.checkNotNullParameter(item, "albumOrArtistItem");
                        Context context = holder.context;
                        // Without a context the row is not bound at all, including its click
                        // listener.
                        if (context != null) {

                            ListItemBinding holderBinding = holder.binding;
                            holder.rootView.setOnClickListener(new ActionClickListener(holder, item));

                            AlbumInfo albumInfo = null;
                            // Albums and artists both map to AlbumInfo and differ only in the
                            // placeholder icon; any other item type leaves albumInfo null.
                            if (item instanceof AudioAlbum) {
                                albumInfo = new AlbumInfo(((AudioAlbum) item).id, ((AudioAlbum) item).name, ((AudioAlbum) item).coverUri, ((AudioAlbum) item).albumAudios, R.drawable.ic_album_placeholder);

                            } else if (item instanceof AudioArtist) {
                                albumInfo = new AlbumInfo(((AudioArtist) item).id, ((AudioArtist) item).name, ((AudioArtist) item).coverUri, ((AudioArtist) item).albumAudios, R.drawable.ic_artist_placeholder);

                            }

                            // With a null albumInfo, resource 0 is passed here, the title becomes
                            // "unknown" and the count reads "0 Audios".
                            holderBinding.icon.setImageResource(albumInfo != null ? albumInfo.iconRes : 0);

                            ImageView ivThumb = holderBinding.thumbnail;
                            Intrinsics.checkNotNullExpressionValue(ivThumb, "ivThumb");
                            String coverUri = albumInfo != null ? albumInfo.coverUri : null;
                            if (coverUri == null) {
                                // A fixed non-null fallback ensures loadImage never receives null
                                // when there is no cover.
                                coverUri = "unKno%%WorkUri17$&";
                            }
                            AppUtils.loadImage(context, ivThumb, coverUri);

                            TextView titleView = holderBinding.title;
                            if (albumInfo == null || (name = albumInfo.name) == null) {
                                name = "unknown";
                            }
                            titleView.setText(name);
                            Vector<PhoneAudio> audios;
                            // Counts the tracks held by the album or artist; a null info or null
                            // list counts as 0.
                            int itemCount = (albumInfo == null || (audios = albumInfo.albumAudios) == null) ? 0 : audios.size();
                            String audiosText = itemCount != 1 ? "Audios" : "Audio";
                            String formatString = "%d ".concat(audiosText);
                            TextView countView = holderBinding.count;
                            Locale locale = Locale.getDefault();
                            Object[] objArr = new Object[1];
                            objArr[0] = Integer.valueOf(itemCount);
                            String formatted = String.format(locale, formatString, Arrays.copyOf(objArr, 1));
                            Intrinsics.checkNotNullExpressionValue(formatted, "format(locale, format, *args)");
                            countView.setText(formatted);
                        }
                    }
                }
            }
        }

        /**
         * Looks up its views by id once per holder. An id absent from the inflated layout yields
         * null, so each bind step checks for null before use.
         */
        public final class PhotoItemHolder extends RecyclerView.ViewHolder {
            public static final int DEFAULT_VIEW_TYPE = 0;

            public final View rootView;
            public final RoundedImageView thumbnail;
            public final TextView titleView;
            public final TextView countView;

            public PhotoItemHolder(View view) {
                super(view);

                this.rootView = view.findViewById(R.id.rooti);
                this.thumbnail = (RoundedImageView) view.findViewById(R.id.adIcon01);
                this.titleView = (TextView) view.findViewById(R.id.titleTv);
                this.countView = (TextView) view.findViewById(R.id.pictues);

            }
        }
    }
}
