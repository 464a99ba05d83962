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
 * result on the owner with postValue, so it can run off the main thread.
 */
public final class MediaLoadTask implements Runnable {
    public final Context context;
    public final MediaDiskRetirever owner;
    public final int taskType;

    /**
     * taskType 0 loads audio, 1 loads image albums, 2 loads video albums, and any other value
     * loads a flat image list.
     */
    public MediaLoadTask(Context context, MediaDiskRetirever owner, int taskType) {
        this.taskType = taskType;
        this.context = context;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                // Audio files, grouped by folder, album and artist
                Context context = this.context;
                MediaDiskRetirever owner = this.owner;
                // These Kotlin checks throw NullPointerException if the context or owner is null,
                // before any query runs.
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                try {
                    Vector folders = new Vector();
                    Vector artist = new Vector();
                    Vector album = new Vector();
                    String[] audioProjection = new String[]{"_data", "artist", "album_id", "album", "duration", "_display_name", "_id"};
                    // Rows come newest first by date_modified, so the group created from a group's
                    // first row takes its id and art URI from the most recently modified track.
                    Cursor audio_cur = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioProjection, null, null, "date_modified DESC");
                    // A null cursor or zero rows skips straight to posting owner.audioFolderList. Groups
                    // are added to owner.audioFolderList, audioAlbumList and audioArtistList; nothing here clears
                    // them first.
                    if (audio_cur != null && audio_cur.getCount() > 0) {
                        if (audio_cur.moveToFirst()) {
                            int dataIndex = audio_cur.getColumnIndex("_data");
                            int nameIndex = audio_cur.getColumnIndex("_display_name");
                            int durationIndex = audio_cur.getColumnIndex("duration");
                            int artistIndex = audio_cur.getColumnIndex("artist");
                            int albumIndex = audio_cur.getColumnIndex("album");
                            int albumIdIndex = audio_cur.getColumnIndex("album_id");
                            audio_cur.getColumnIndex("_data");
                            int idIndex = audio_cur.getColumnIndex("_id");
                            do {
                                // A row that fails to read is skipped
                                try {
                                    String path = audio_cur.getString(dataIndex);
                                    long duration;
                                    try {
                                        // A missing or unreadable duration counts as 0, and rows
                                        // with a duration of 0 or less are left out of every
                                        // group.
                                        duration = audio_cur.getLong(durationIndex);
                                    } catch (Exception e) {
                                        duration = 0L;
                                    }
                                    if (duration > 0) {
                                        String folderName = null;
                                        // folderName is only the parent directory's own name. For
                                        // example, /storage/emulated/0/Music/a.mp3 gives "Music".
                                        // Folders with the same name in different places share one
                                        // group.
                                        try {
                                            File file = new File(path);
                                            File parentFile = file.getParentFile();
                                            if (parentFile != null)
                                                folderName = parentFile.getName();
                                        } catch (Exception ignored) {
                                        }
                                        String artistName;
                                        try {
                                            artistName = audio_cur.getString(artistIndex);
                                        } catch (Exception e) {
                                            artistName = null;
                                        }
                                        String albumName = null;
                                        try {
                                            albumName = audio_cur.getString(albumIndex);
                                        } catch (Exception ignored) {
                                        }
                                        Long albumId = null;
                                        try {
                                            // albumId stays null only when getLong throws.
                                            albumId = audio_cur.getLong(albumIdIndex);
                                        } catch (Exception ignored) {
                                        }
                                        String name;
                                        try {
                                            name = audio_cur.getString(nameIndex);
                                            // A null display name fails this check, and the catch
                                            // turns it into "Unknown".
                                            Intrinsics.checkNotNullExpressionValue(name, "{\n                      \u2026                        }");
                                        } catch (Exception e) {
                                            name = "Unknown";
                                        }
                                        try {
                                            long id = audio_cur.getLong(idIndex);
                                            String audioUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString();
                                            Intrinsics.checkNotNullExpressionValue(audioUri, "withAppendedId(\n        \u2026             ).toString()");
                                            Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
                                            String albumArtWorkUri;
                                            if (albumId != null) {
                                                albumArtWorkUri = ContentUris.withAppendedId(albumArtUri, albumId).toString();
                                            } else {
                                                albumArtWorkUri = "unKno%%WorkUri17$&";
                                            }
                                            Intrinsics.checkNotNullExpressionValue(albumArtWorkUri, "if (albumId != null)\n   \u2026        unKnownArtWorkUri");
                                            // The track stores "Unknown", but grouping below uses
                                            // the raw folderName. A track with no parent folder
                                            // therefore joins no folder group.
                                            String folder = folderName == null ? "Unknown" : folderName;
                                            // MediaStore durations are in milliseconds and are
                                            // converted to whole seconds before formatting. For
                                            // example, 185000 becomes 185.
                                            String durationText = AppUtils.formatDuration(duration / 1000);
                                            Intrinsics.checkNotNullExpressionValue(path, "absPath");
                                            PhoneAudio audio = new PhoneAudio(id, audioUri, albumId, albumArtWorkUri, artistName, name, path, folder, durationText);
                                            // folders only lists names grouped during this run. A
                                            // hit then takes the first group in owner.audioFolderList
                                            // with the same name.
                                            if (folders.contains(folderName)) {
                                                Iterator it3 = owner.audioFolderList.iterator();
                                                while (it3.hasNext()) {
                                                    AudioFolder audioFolder = (AudioFolder) it3.next();
                                                    if (audioFolder.name.equals(folderName)) {
                                                        audioFolder.albumAudios.add(audio);
                                                        break;
                                                    }
                                                }
                                            } else if (folderName != null && folderName.length() != 0) {
                                                AudioFolder photoFolder = new AudioFolder(audio.id, folderName, audio.audioAlbumUri, null, 8);
                                                photoFolder.albumAudios.add(audio);
                                                owner.audioFolderList.add(photoFolder);
                                                folders.add(folderName);
                                            }
                                            // Albums are matched by name only, so same-named
                                            // albums from different artists merge. A null or empty
                                            // album name gets no group.
                                            if (album.contains(albumName)) {
                                                Iterator it4 = owner.audioAlbumList.iterator();
                                                while (it4.hasNext()) {
                                                    AudioAlbum photoAlbum = (AudioAlbum) it4.next();
                                                    if (Intrinsics.areEqual(photoAlbum.name, albumName)) {
                                                        photoAlbum.albumAudios.add(audio);
                                                        break;
                                                    }
                                                }
                                            } else if (albumName != null && albumName.length() != 0) {
                                                AudioAlbum photoAlbum2 = new AudioAlbum(audio.id, albumName, audio.audioAlbumUri, null, 8);
                                                photoAlbum2.albumAudios.add(audio);
                                                owner.audioAlbumList.add(photoAlbum2);
                                                album.add(albumName);
                                            }
                                            // Artists are matched by name in the same way. A null
                                            // or empty artist name gets no group.
                                            if (artist.contains(artistName)) {
                                                Iterator it5 = owner.audioArtistList.iterator();
                                                while (it5.hasNext()) {
                                                    AudioArtist artistAlbum = (AudioArtist) it5.next();
                                                    if (Intrinsics.areEqual(artistAlbum.name, artistName)) {
                                                        artistAlbum.albumAudios.add(audio);
                                                        break;
                                                    }
                                                }
                                            } else if (artistName != null && artistName.length() != 0) {
                                                AudioArtist artistAlbumObj = new AudioArtist(audio.id, artistName, audio.audioAlbumUri, null, 8);
                                                artistAlbumObj.albumAudios.add(audio);
                                                owner.audioArtistList.add(artistAlbumObj);
                                                artist.add(artistName);
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            } while (audio_cur.moveToNext());
                        }
                        audio_cur.close();
                    }
                    // The list is posted both on success and on failure, so observers always
                    // receive it, even when it is only partly filled.
                    owner.audioFolders.postValue(owner.audioFolderList);
                } catch (Exception e) {
                    owner.audioFolders.postValue(owner.audioFolderList);
                    e.printStackTrace();
                }
                return;

            case 1:
                // Images, grouped by parent directory
                context = this.context;
                owner = this.owner;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Cursor photo_cur = null;
                try {
                    Vector albums = new Vector();
                    Vector bucket = new Vector();
                    // bucket_id is requested but never read. Grouping uses the path in _data.
                    String[] photoProjection = new String[]{"bucket_id", "_data", "_id"};
                    photo_cur = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoProjection, null, null, "date_modified DESC");
                    if (photo_cur != null && photo_cur.getCount() > 0) {
                        if (photo_cur.moveToFirst()) {
                            int bucketNameColumn = photo_cur.getColumnIndex("_data");
                            photo_cur.getColumnIndex("_data");
                            int idIndex = photo_cur.getColumnIndex("_id");
                            do {
                                // The album key is the full parent path, such as
                                // /storage/emulated/0/DCIM/Camera, so same-named folders stay
                                // separate. A null parent fails the check below, which aborts the
                                // whole scan.
                                String bucketName = new File(photo_cur.getString(bucketNameColumn)).getParent();
                                Intrinsics.checkNotNullExpressionValue(bucketName, "File(cur.getString(bucketNameColumn)).parent");
                                long id = photo_cur.getLong(idIndex);
                                PhonePhoto phonePhoto = new PhonePhoto();
                                phonePhoto.albumName = bucketName;
                                phonePhoto.photoUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString();
                                phonePhoto.id = id;
                                // bucket tracks which paths already have an album. The linear
                                // search then finds that album in albums.
                                if (bucket.contains(bucketName)) {
                                    Iterator it = albums.iterator();
                                    while (it.hasNext()) {
                                        PhotoAlbum photoAlbum = (PhotoAlbum) it.next();
                                        if (photoAlbum.name.equals(bucketName)) {
                                            photoAlbum.getAlbumPhotos().add(phonePhoto);
                                            break;
                                        }
                                    }
                                } else {
                                    // The first photo seen, which is the newest, gives the album
                                    // its id and cover.
                                    PhotoAlbum mapAlbum = new PhotoAlbum();
                                    mapAlbum.id = phonePhoto.id;
                                    mapAlbum.name = bucketName;
                                    mapAlbum.coverUri = phonePhoto.photoUri;
                                    mapAlbum.getAlbumPhotos().add(phonePhoto);
                                    albums.add(mapAlbum);
                                    bucket.add(bucketName);
                                }
                            } while (photo_cur.moveToNext());
                        }
                        photo_cur.close();
                        // A new Vector is built on every run and replaces what was posted before.
                        owner.photoAlbums.postValue(albums);
                        return;
                    }
                    // A null or empty cursor posts an empty list.
                    owner.photoAlbums.postValue(new Vector());
                    return;
                } catch (Exception e) {
                    // After an exception the cursor is closed and an empty list is posted.
                    if (photo_cur != null) photo_cur.close();
                    owner.photoAlbums.postValue(new Vector());
                    e.printStackTrace();
                    return;
                }
            case 2:
                // Videos, grouped by parent folder name
                context = this.context;
                owner = this.owner;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Cursor video_cur = null;
                try {
                    Vector albums = new Vector();
                    Vector albumName = new Vector();
                    String[] videoProjection = new String[]{"_data", "_id", "_display_name", "duration"};
                    video_cur = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection, null, null, "date_modified DESC");
                    if (video_cur != null && video_cur.getCount() > 0) {
                        if (video_cur.moveToFirst()) {
                            int dataIndex = video_cur.getColumnIndex("_data");
                            int nameIndex = video_cur.getColumnIndex("_display_name");
                            int durationIndex = video_cur.getColumnIndex("duration");
                            int idIndex = video_cur.getColumnIndex("_id");
                            do {
                                // Videos are grouped by folder name only. Videos with no parent
                                // folder go into a group named "Unknown".
                                String path = video_cur.getString(dataIndex);
                                File file = new File(path);
                                File parentFile = file.getParentFile();
                                String albumName2;
                                if (parentFile != null) {
                                    albumName2 = parentFile.getName();
                                } else {
                                    albumName2 = null;
                                }
                                if (albumName2 == null) {
                                    albumName2 = "Unknown";
                                }
                                String videoName;
                                try {
                                    // A null or unreadable display name becomes "Unknown".
                                    String name2 = video_cur.getString(nameIndex);
                                    if (name2 != null) {
                                        videoName = name2;
                                    } else {
                                        videoName = "Unknown";
                                    }
                                } catch (Exception e) {
                                    videoName = "Unknown";
                                }
                                long durationMs;
                                try {
                                    durationMs = video_cur.getLong(durationIndex);
                                } catch (Exception e) {
                                    durationMs = 0;
                                }
                                // Videos with a missing or non-positive duration are skipped. A
                                // folder holding only such videos gets no album.
                                if (durationMs > 0) {
                                    long id = video_cur.getLong(idIndex);
                                    String videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id).toString();
                                    Intrinsics.checkNotNullExpressionValue(videoUri, "withAppendedId(\n        \u2026             ).toString()");
                                    String duration = AppUtils.formatDuration(durationMs / 1000);
                                    Intrinsics.checkNotNullExpressionValue(path, "filePath");
                                    PhoneVideo phoneVideo = new PhoneVideo(id, albumName2, videoUri, videoName, path, duration);
                                    if (albumName.contains(albumName2)) {
                                        Iterator it2 = albums.iterator();
                                        while (it2.hasNext()) {
                                            VideoAlbum videoAlbum = (VideoAlbum) it2.next();
                                            if (videoAlbum.name.equals(albumName2)) {
                                                videoAlbum.getAlbumVideos().add(phoneVideo);
                                                break;
                                            }
                                        }
                                    } else {
                                        VideoAlbum playList = new VideoAlbum();
                                        playList.id = phoneVideo.id;
                                        playList.name = albumName2;
                                        // The first video kept, which is the newest, becomes the
                                        // album cover.
                                        playList.coverUri = phoneVideo.videoUri;
                                        playList.getAlbumVideos().add(phoneVideo);
                                        albums.add(playList);
                                        albumName.add(albumName2);
                                    }
                                }
                            } while (video_cur.moveToNext());
                        }
                        video_cur.close();
                        // The result is kept on the owner so that a later run finding no rows can
                        // post it again.
                        owner.videoAlbumList = albums;
                        owner.videoAlbums.postValue(albums);
                        return;
                    }
                    // An empty or null cursor reposts the previous videoAlbumList rather than an
                    // empty list.
                    owner.videoAlbums.postValue(owner.videoAlbumList);
                    return;
                } catch (Exception e) {
                    // After an exception the cursor is closed and the previous videoAlbumList is
                    // posted, as for an empty cursor.
                    if (video_cur != null) video_cur.close();
                    owner.videoAlbums.postValue(owner.videoAlbumList);
                    e.printStackTrace();
                    return;
                }
            default:
                // All images as a flat list
                context = this.context;
                owner = this.owner;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // This branch has no try, so any exception propagates out of run().
                String[] projection = new String[]{"bucket_id", "_data", "_id"};
                Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_modified DESC");
                Vector phonePhotos = new Vector();
                // A null cursor, as when the media permission is missing, posts an empty list.
                if (cursor == null) {
                    owner.photos.postValue(phonePhotos);
                    return;
                }
                Boolean valueOf = cursor != null ? Boolean.valueOf(cursor.moveToFirst()) : null;
                Intrinsics.checkNotNull(valueOf);
                if (valueOf.booleanValue()) {
                    int bucketColumn = cursor.getColumnIndex("_data");
                    cursor.getColumnIndex("_data");
                    // bucketId holds the index of the _id column.
                    int bucketId = cursor.getColumnIndex("_id");
                    do {
                        // A file with no parent gives a null here, which fails the check and
                        // throws.
                        String bucketName2 = new File(cursor.getString(bucketColumn)).getParent();
                        Intrinsics.checkNotNullExpressionValue(bucketName2, "File(cur.getString(bucketNameColumn)).parent");
                        long id2 = cursor.getLong(bucketId);
                        PhonePhoto phone = new PhonePhoto();
                        phone.albumName = bucketName2;
                        phone.photoUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id2).toString();
                        phone.id = id2;
                        phonePhotos.addElement(phone);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                // This is posted even when the cursor has no rows, giving an empty list.
                owner.photos.postValue(phonePhotos);
        }
    }
}
