/*
 * Maps taskType to a MediaStore load: 0 builds audio folder, album and artist groups, 1 groups
 * images by directory path, 2 groups videos by folder name, and any other value lists images flat.
 * Every branch queries external content sorted newest-modified first and builds a content URI per
 * row from its _id; the grouping branches keep a Vector of seen names beside the groups and find
 * an existing group by a linear scan. Audio groups accumulate in lists owned by the retriever and
 * video albums are also saved on it as videoAlbumList, while image results exist only in the
 * posted Vector. A failed field read mostly falls back to Unknown or skips the row, whereas a
 * failed path read in the image and video branches abandons the whole load.
 */
package app.connection;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import app.media.AudioAlbum;
import app.media.AudioArtist;
import app.media.AudioFolder;
import app.media.PhoneAudio;
import app.media.PhonePhoto;
import app.media.PhoneVideo;
import app.media.PhotoAlbum;
import app.media.VideoAlbum;
import kotlin.jvm.internal.Intrinsics;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.MediaDiskRetirever;

/**
 * Runnable that reads one kind of media from MediaStore, chosen by taskType, and publishes the
 * result on the retriever with postValue, so it can run off the main thread.
 */
public final class MediaLoadTask implements Runnable {
    /**
     * Used only to reach getContentResolver for the query in each branch.
     */
    public final Context context;
    /**
     * Receives the results: audio groups are added to its lists, videoAlbumList is replaced, and
     * each branch posts to one of its fields.
     */
    public final MediaDiskRetirever retriever;
    /**
     * Fixed at construction, so a given instance performs the same kind of load every time it
     * runs.
     */
    public final int taskType;

    /**
     * Only stores the arguments; all querying happens in run.
     */
    public MediaLoadTask(Context context, MediaDiskRetirever retriever, int taskType) {
        this.taskType = taskType;
        this.context = context;
        this.retriever = retriever;
    }

    @Override
    public final void run() {
        // Each case ends in a return, so one call runs exactly one load.
        switch (taskType) {
            case 0:
                // Audio files, grouped by folder, album and artist
                Context context = this.context;
                MediaDiskRetirever retriever = this.retriever;
                // These Kotlin checks throw NullPointerException if the context or retriever is null,
                // before any query runs.
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(retriever, "this$0");
                // The outer try makes sure audioFolders is still posted if the query itself
                // throws.
                try {
                    // Seen-name sets for folders, artists and albums; contains on a Vector is a
                    // linear scan, so the cost of grouping grows with the number of distinct
                    // names.
                    Vector folderNames = new Vector();
                    Vector artistNames = new Vector();
                    Vector albumNames = new Vector();
                    // _data holds the absolute file path, which is the source of the folder
                    // grouping below.
                    String[] audioProjection = new String[]{"_data", "artist", "album_id", "album", "duration", "_display_name", "_id"};
                    // Sorting by date_modified DESC makes the first row met for each group its
                    // newest track, and that track's id and art URI become the group's identity.
                    Cursor audioCursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioProjection, null, null, "date_modified DESC");
                    // A null cursor or zero rows skips straight to posting retriever.audioFolderList. Groups
                    // are added to retriever.audioFolderList, audioAlbumList and audioArtistList; nothing here clears
                    // them first.
                    if (audioCursor != null && audioCursor.getCount() > 0) {
                        // moveToFirst can still return false after a positive count; then the loop
                        // is skipped but the cursor is still closed below.
                        if (audioCursor.moveToFirst()) {
                            // A missing column gives index -1, and any exception from reading it
                            // is caught by the per-field try blocks below.
                            int dataIndex = audioCursor.getColumnIndex("_data");
                            int nameIndex = audioCursor.getColumnIndex("_display_name");
                            int durationIndex = audioCursor.getColumnIndex("duration");
                            int artistIndex = audioCursor.getColumnIndex("artist");
                            int albumIndex = audioCursor.getColumnIndex("album");
                            int albumIdIndex = audioCursor.getColumnIndex("album_id");
                            audioCursor.getColumnIndex("_data");
                            int idIndex = audioCursor.getColumnIndex("_id");
                            do {
                                // A row that fails to read is skipped
                                try {
                                    // The path has no try of its own, so a failure here drops the
                                    // whole row through the outer catch.
                                    String path = audioCursor.getString(dataIndex);
                                    long duration;
                                    try {
                                        // Duration is in milliseconds; a zero, negative or
                                        // unreadable value fails the check below and the row is
                                        // skipped without building anything.
                                        duration = audioCursor.getLong(durationIndex);
                                    } catch (Exception e) {
                                        duration = 0L;
                                    }
                                    if (duration > 0) {
                                        String folderName = null;
                                        try {
                                            // For /storage/emulated/0/Music/a.mp3 this yields
                                            // Music; a null path makes new File throw, which is
                                            // caught and leaves folderName null.
                                            File file = new File(path);
                                            File parentFile = file.getParentFile();
                                            if (parentFile != null)
                                                folderName = parentFile.getName();
                                        } catch (Exception ignored) {
                                        }
                                        String artistName;
                                        try {
                                            artistName = audioCursor.getString(artistIndex);
                                        } catch (Exception e) {
                                            artistName = null;
                                        }
                                        String albumName = null;
                                        try {
                                            albumName = audioCursor.getString(albumIndex);
                                        } catch (Exception ignored) {
                                        }
                                        // Stays null only when reading the album id throws, and
                                        // that selects the placeholder art string below.
                                        Long albumId = null;
                                        try {
                                            albumId = audioCursor.getLong(albumIdIndex);
                                        } catch (Exception ignored) {
                                        }
                                        String name;
                                        try {
                                            name = audioCursor.getString(nameIndex);
                                            // The Kotlin check throws on a null display name, so a
                                            // null name also falls back to Unknown.
                                            Intrinsics.checkNotNullExpressionValue(name, "{\n                      \u2026                        }");
                                        } catch (Exception e) {
                                            name = "Unknown";
                                        }
                                        // Any failure from here on, such as a null path at the
                                        // absPath check, drops the row silently.
                                        try {
                                            long id = audioCursor.getLong(idIndex);
                                            // withAppendedId adds the id as the last path segment,
                                            // so id 42 gives the audio EXTERNAL_CONTENT_URI
                                            // followed by /42.
                                            String audioUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString();
                                            Intrinsics.checkNotNullExpressionValue(audioUri, "withAppendedId(\n        \u2026             ).toString()");
                                            // Art is addressed by album id under the albumart
                                            // path, so tracks of one album share the same art URI.
                                            Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
                                            String albumArtWorkUri;
                                            if (albumId != null) {
                                                albumArtWorkUri = ContentUris.withAppendedId(albumArtUri, albumId).toString();
                                            } else {
                                                albumArtWorkUri = "unKno%%WorkUri17$&";
                                            }
                                            Intrinsics.checkNotNullExpressionValue(albumArtWorkUri, "if (albumId != null)\n   \u2026        unKnownArtWorkUri");
                                            // The Unknown fallback applies only to the folder
                                            // stored on PhoneAudio; grouping below still uses the
                                            // raw folderName.
                                            String folder = folderName == null ? "Unknown" : folderName;
                                            // formatDuration receives whole seconds: 185400 ms
                                            // becomes 185, the fraction dropped by integer
                                            // division.
                                            String durationText = AppUtils.formatDuration(duration / 1000);
                                            Intrinsics.checkNotNullExpressionValue(path, "absPath");
                                            PhoneAudio audio = new PhoneAudio(id, audioUri, albumId, albumArtWorkUri, artistName, name, path, folder, durationText);
                                            // folderNames only lists names grouped during this run. A
                                            // hit then takes the first group in retriever.audioFolderList
                                            // with the same name.
                                            if (folderNames.contains(folderName)) {
                                                Iterator it = retriever.audioFolderList.iterator();
                                                while (it.hasNext()) {
                                                    AudioFolder audioFolder = (AudioFolder) it.next();
                                                    if (audioFolder.name.equals(folderName)) {
                                                        audioFolder.albumAudios.add(audio);
                                                        break;
                                                    }
                                                }
                                            } else if (folderName != null && folderName.length() != 0) {
                                                // A new folder group takes this track's id and album
                                                // art URI as its own, and the track becomes its
                                                // first member.
                                                AudioFolder audioFolder = new AudioFolder(audio.id, folderName, audio.albumArtUri, null, 8);
                                                audioFolder.albumAudios.add(audio);
                                                retriever.audioFolderList.add(audioFolder);
                                                folderNames.add(folderName);
                                            }
                                            // Albums and artists are grouped the same way as
                                            // folders and independently of them, so one track can
                                            // sit in a folder, an album and an artist group at
                                            // once.
                                            if (albumNames.contains(albumName)) {
                                                Iterator it = retriever.audioAlbumList.iterator();
                                                while (it.hasNext()) {
                                                    AudioAlbum audioAlbum = (AudioAlbum) it.next();
                                                    // Intrinsics.areEqual accepts null on either side,
                                                    // unlike the plain equals used for folders.
                                                    if (Intrinsics.areEqual(audioAlbum.name, albumName)) {
                                                        audioAlbum.albumAudios.add(audio);
                                                        break;
                                                    }
                                                }
                                            } else if (albumName != null && albumName.length() != 0) {
                                                AudioAlbum audioAlbum = new AudioAlbum(audio.id, albumName, audio.albumArtUri, null, 8);
                                                audioAlbum.albumAudios.add(audio);
                                                retriever.audioAlbumList.add(audioAlbum);
                                                albumNames.add(albumName);
                                            }
                                            // artistName may be null after a failed read; a null
                                            // is never added to artistNames, so null artists form
                                            // no group.
                                            if (artistNames.contains(artistName)) {
                                                Iterator it = retriever.audioArtistList.iterator();
                                                while (it.hasNext()) {
                                                    AudioArtist audioArtist = (AudioArtist) it.next();
                                                    if (Intrinsics.areEqual(audioArtist.name, artistName)) {
                                                        audioArtist.albumAudios.add(audio);
                                                        break;
                                                    }
                                                }
                                            } else if (artistName != null && artistName.length() != 0) {
                                                AudioArtist audioArtist = new AudioArtist(audio.id, artistName, audio.albumArtUri, null, 8);
                                                audioArtist.albumAudios.add(audio);
                                                retriever.audioArtistList.add(audioArtist);
                                                artistNames.add(artistName);
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            } while (audioCursor.moveToNext());
                        }
                        audioCursor.close();
                    }
                    // The same list object is posted whether rows were found or not; with no rows
                    // it holds whatever earlier runs added.
                    retriever.audioFolders.postValue(retriever.audioFolderList);
                } catch (Exception e) {
                    // Even on failure the partly built folder list is posted, so observers still
                    // receive a value.
                    retriever.audioFolders.postValue(retriever.audioFolderList);
                    e.printStackTrace();
                }
                return;

            case 1:
                // Images, grouped by parent directory
                context = this.context;
                retriever = this.retriever;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(retriever, "this$0");
                // Declared outside the try so the catch can close it.
                Cursor photoCursor = null;
                try {
                    // Unlike the audio branch, albums here are local to the run, so each run posts
                    // a fresh Vector.
                    Vector albums = new Vector();
                    Vector bucketNames = new Vector();
                    String[] photoProjection = new String[]{"bucket_id", "_data", "_id"};
                    photoCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoProjection, null, null, "date_modified DESC");
                    // A null cursor and a zero count both fall through to posting a new empty
                    // Vector.
                    if (photoCursor != null && photoCursor.getCount() > 0) {
                        if (photoCursor.moveToFirst()) {
                            // Although named bucketNameColumn, this is the _data column; the album
                            // key is derived from the file path.
                            int bucketNameColumn = photoCursor.getColumnIndex("_data");
                            photoCursor.getColumnIndex("_data");
                            int idIndex = photoCursor.getColumnIndex("_id");
                            do {
                                // getParent keeps the whole directory path, so
                                // /storage/emulated/0/DCIM/Camera/x.jpg gives
                                // /storage/emulated/0/DCIM/Camera; a null path or parent throws
                                // here, and the catch then discards every album built so far.
                                String bucketName = new File(photoCursor.getString(bucketNameColumn)).getParent();
                                Intrinsics.checkNotNullExpressionValue(bucketName, "File(cur.getString(bucketNameColumn)).parent");
                                long id = photoCursor.getLong(idIndex);
                                PhonePhoto phonePhoto = new PhonePhoto();
                                phonePhoto.albumName = bucketName;
                                phonePhoto.photoUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString();
                                phonePhoto.id = id;
                                // bucketNames tracks which paths already have an album. The linear
                                // search then finds that album in albums.
                                if (bucketNames.contains(bucketName)) {
                                    Iterator it = albums.iterator();
                                    while (it.hasNext()) {
                                        PhotoAlbum photoAlbum = (PhotoAlbum) it.next();
                                        if (photoAlbum.name.equals(bucketName)) {
                                            photoAlbum.getAlbumPhotos().add(phonePhoto);
                                            break;
                                        }
                                    }
                                } else {
                                    // The first photo seen in a new directory supplies the album's
                                    // id and cover; with newest-first sorting that is its most
                                    // recent photo.
                                    PhotoAlbum photoAlbum = new PhotoAlbum();
                                    photoAlbum.id = phonePhoto.id;
                                    photoAlbum.name = bucketName;
                                    photoAlbum.coverUri = phonePhoto.photoUri;
                                    photoAlbum.getAlbumPhotos().add(phonePhoto);
                                    albums.add(photoAlbum);
                                    bucketNames.add(bucketName);
                                }
                            } while (photoCursor.moveToNext());
                        }
                        photoCursor.close();
                        retriever.photoAlbums.postValue(albums);
                        return;
                    }
                    retriever.photoAlbums.postValue(new Vector());
                    return;
                } catch (Exception e) {
                    // After an exception the cursor is closed and an empty list is posted.
                    if (photoCursor != null) photoCursor.close();
                    retriever.photoAlbums.postValue(new Vector());
                    e.printStackTrace();
                    return;
                }
            case 2:
                // Videos, grouped by parent folder name
                context = this.context;
                retriever = this.retriever;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(retriever, "this$0");
                Cursor videoCursor = null;
                try {
                    Vector albums = new Vector();
                    Vector albumNames = new Vector();
                    String[] videoProjection = new String[]{"_data", "_id", "_display_name", "duration"};
                    videoCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection, null, null, "date_modified DESC");
                    if (videoCursor != null && videoCursor.getCount() > 0) {
                        if (videoCursor.moveToFirst()) {
                            // A missing column gives -1; only the name and duration reads below
                            // are guarded against the resulting exception.
                            int dataIndex = videoCursor.getColumnIndex("_data");
                            int nameIndex = videoCursor.getColumnIndex("_display_name");
                            int durationIndex = videoCursor.getColumnIndex("duration");
                            int idIndex = videoCursor.getColumnIndex("_id");
                            do {
                                // The path read has no inner try, so a null path makes new File
                                // throw and the whole load goes to the catch.
                                String path = videoCursor.getString(dataIndex);
                                File file = new File(path);
                                // Unlike images, videos are grouped by the parent's last name
                                // only, so /a/Movies and /b/Movies land in one album.
                                File parentFile = file.getParentFile();
                                String albumName;
                                if (parentFile != null) {
                                    albumName = parentFile.getName();
                                } else {
                                    albumName = null;
                                }
                                // A path with no parent directory puts the video under Unknown.
                                if (albumName == null) {
                                    albumName = "Unknown";
                                }
                                String videoName;
                                try {
                                    String displayName = videoCursor.getString(nameIndex);
                                    // A null display name also becomes Unknown, here by an
                                    // explicit check rather than a caught exception.
                                    if (displayName != null) {
                                        videoName = displayName;
                                    } else {
                                        videoName = "Unknown";
                                    }
                                } catch (Exception e) {
                                    videoName = "Unknown";
                                }
                                long durationMs;
                                try {
                                    durationMs = videoCursor.getLong(durationIndex);
                                } catch (Exception e) {
                                    durationMs = 0;
                                }
                                // Rows with no positive duration are dropped before their id or
                                // URI is read, so they never appear in any album.
                                if (durationMs > 0) {
                                    long id = videoCursor.getLong(idIndex);
                                    String videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id).toString();
                                    Intrinsics.checkNotNullExpressionValue(videoUri, "withAppendedId(\n        \u2026             ).toString()");
                                    // formatDuration receives whole seconds: 90500 ms becomes 90.
                                    String duration = AppUtils.formatDuration(durationMs / 1000);
                                    Intrinsics.checkNotNullExpressionValue(path, "filePath");
                                    PhoneVideo phoneVideo = new PhoneVideo(id, albumName, videoUri, videoName, path, duration);
                                    if (albumNames.contains(albumName)) {
                                        Iterator it = albums.iterator();
                                        while (it.hasNext()) {
                                            VideoAlbum videoAlbum = (VideoAlbum) it.next();
                                            if (videoAlbum.name.equals(albumName)) {
                                                videoAlbum.getAlbumVideos().add(phoneVideo);
                                                break;
                                            }
                                        }
                                    } else {
                                        // A new album takes its first video's id and URI as its id
                                        // and cover; with newest-first sorting that is its most
                                        // recent video.
                                        VideoAlbum videoAlbum = new VideoAlbum();
                                        videoAlbum.id = phoneVideo.id;
                                        videoAlbum.name = albumName;
                                        videoAlbum.coverUri = phoneVideo.videoUri;
                                        videoAlbum.getAlbumVideos().add(phoneVideo);
                                        albums.add(videoAlbum);
                                        albumNames.add(albumName);
                                    }
                                }
                            } while (videoCursor.moveToNext());
                        }
                        videoCursor.close();
                        // The result is kept on the retriever so that a later run finding no rows can
                        // post it again.
                        retriever.videoAlbumList = albums;
                        retriever.videoAlbums.postValue(albums);
                        return;
                    }
                    // An empty or null cursor reposts the previous videoAlbumList rather than an
                    // empty list.
                    retriever.videoAlbums.postValue(retriever.videoAlbumList);
                    return;
                } catch (Exception e) {
                    // After an exception the cursor is closed and the previous videoAlbumList is
                    // posted, as for an empty cursor.
                    if (videoCursor != null) videoCursor.close();
                    retriever.videoAlbums.postValue(retriever.videoAlbumList);
                    e.printStackTrace();
                    return;
                }
            default:
                // All images as a flat list
                context = this.context;
                retriever = this.retriever;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(retriever, "this$0");
                String[] projection = new String[]{"bucket_id", "_data", "_id"};
                // Same projection and ordering as the grouped image branch, but the rows are
                // collected without grouping.
                Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_modified DESC");
                Vector phonePhotos = new Vector();
                // A null cursor, as when the media permission is missing, posts an empty list.
                if (cursor == null) {
                    retriever.photos.postValue(phonePhotos);
                    return;
                }
                // cursor is non-null at this point, so the ternary yields a Boolean and the null
                // check below passes.
                Boolean hasFirstRow = cursor != null ? Boolean.valueOf(cursor.moveToFirst()) : null;
                Intrinsics.checkNotNull(hasFirstRow);
                // An empty result skips the loop, closes the cursor and posts the empty Vector.
                if (hasFirstRow.booleanValue()) {
                    int dataIndex = cursor.getColumnIndex("_data");
                    cursor.getColumnIndex("_data");
                    int idIndex = cursor.getColumnIndex("_id");
                    do {
                        // albumName receives the full parent path, as in the grouped image branch;
                        // a null path or parent throws out of run.
                        String bucketName = new File(cursor.getString(dataIndex)).getParent();
                        Intrinsics.checkNotNullExpressionValue(bucketName, "File(cur.getString(bucketNameColumn)).parent");
                        long id = cursor.getLong(idIndex);
                        PhonePhoto phone = new PhonePhoto();
                        phone.albumName = bucketName;
                        phone.photoUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString();
                        phone.id = id;
                        // addElement appends, so the list keeps the newest-first order of the
                        // query.
                        phonePhotos.addElement(phone);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                retriever.photos.postValue(phonePhotos);
        }
    }
}
