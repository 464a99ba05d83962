// Stands in for Android's media store provider (authority "media"), which Robolectric lacks. It answers
// the app's MediaStore queries from the real files in one folder (and its subfolders), read at each
// query:
//   content://media/<volume>/images/media[/<id>]   images (jpg, jpeg, png, gif, webp, bmp)
//   content://media/<volume>/video/media[/<id>]    video (mp4, m4v, 3gp, mov, mkv, webm)
//   content://media/<volume>/audio/media[/<id>]    audio (wav, mp3, m4a, aac, ogg, flac)
//   content://media/<volume>/audio/albums[/<id>]   albums: _id, album, artist, album_art, numsongs
//   content://media/<volume>/images/thumbnails     image_id, kind (1), _data: the image itself
// Columns: _id, _data, _display_name, title, mime_type, _size, date_added, date_modified (seconds),
// bucket_id, bucket_display_name; video and audio add duration (ms, from the file's header, see
// standin.tv.MediaDuration; files whose duration is unknown report 0); audio adds artist, album,
// album_id. Rules: ids number the media files in path order from 1; album = the parent folder's name;
// artist = the part of the file name before " - " ("<unknown>" without one); album art = the first
// image file (by name) in the album's folder. Selections "column = ?" / "column = value" joined with
// AND, and a sort order "column [ASC|DESC]" are applied; unknown columns read as null.
// Files: openFile / openInputStream / loadThumbnail on an item URI give its file; on
// audio/albumart/<id> or audio/albums/<id> the album art (FileNotFoundException when there is none).
//
// Setting: the folder, via StandInMediaStore.configure(folder) or system property "standin.media.dir".
// Registering (no Robolectric code here): in a test or the start,
//   Robolectric.setupContentProvider(StandInMediaStore.class, "media");
// or  ShadowContentResolver.registerProviderInternal("media", provider)  after provider.attachInfo(...).
// Under Robolectric, closing a stream read from here needs the JVM option
// --add-opens java.base/java.io=ALL-UNNAMED, and loadThumbnail decodes only with GraphicsMode NATIVE.
package standin.mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.tv.MediaDuration;

public class StandInMediaStore extends ContentProvider {
    public static final String FOLDER_PROPERTY = "standin.media.dir";
    private static volatile File folder;

    /** Sets the folder whose files are the phone's media (overrides the system property). */
    public static void configure(File mediaFolder) {
        folder = mediaFolder;
    }

    private static File folder() {
        if (folder != null) {
            return folder;
        }
        String path = System.getProperty(FOLDER_PROPERTY);
        return path == null ? null : new File(path);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private static final String[][] TYPES = {
            {"images", "jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif",
                    "webp", "image/webp", "bmp", "image/bmp"},
            {"video", "mp4", "video/mp4", "m4v", "video/mp4", "3gp", "video/3gpp", "mov", "video/quicktime",
                    "mkv", "video/x-matroska", "webm", "video/webm"},
            {"audio", "wav", "audio/x-wav", "mp3", "audio/mpeg", "m4a", "audio/mp4", "aac", "audio/aac",
                    "ogg", "audio/ogg", "flac", "audio/flac"}};

    /** One media file as a row: column name to value. */
    private static List<Map<String, Object>> scan() {
        List<File> files = new ArrayList<>();
        File root = folder();
        if (root != null) {
            collect(root, files);
        }
        files.sort(Comparator.comparing(File::getAbsolutePath));
        List<String> albums = new ArrayList<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (File f : files) {
            String[] type = typeOf(f);
            if (type == null) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            String name = f.getName();
            File parent = f.getAbsoluteFile().getParentFile();
            row.put("table", type[0]);
            row.put("_id", (long) rows.size() + 1);
            row.put("_data", f.getAbsolutePath());
            row.put("_display_name", name);
            row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            row.put("mime_type", type[1]);
            row.put("_size", f.length());
            row.put("date_added", f.lastModified() / 1000);
            row.put("date_modified", f.lastModified() / 1000);
            row.put("bucket_id", (long) parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
            row.put("bucket_display_name", parent.getName());
            if (!type[0].equals("images")) {
                row.put("duration", MediaDuration.millis(f));
            }
            if (type[0].equals("audio")) {
                String title = (String) row.get("title");
                row.put("artist", title.contains(" - ") ? title.substring(0, title.indexOf(" - ")).trim() : "<unknown>");
                if (!albums.contains(parent.getName())) {
                    albums.add(parent.getName());
                }
                row.put("album", parent.getName());
                row.put("album_id", (long) albums.indexOf(parent.getName()) + 1);
            }
            rows.add(row);
        }
        return rows;
    }

    private static void collect(File dir, List<File> into) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File c : children) {
            if (c.isDirectory()) {
                collect(c, into);
            } else {
                into.add(c);
            }
        }
    }

    /** {table, mime type} from the file's extension, or null for a file that is not media. */
    private static String[] typeOf(File f) {
        String ext = f.getName().substring(f.getName().lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (String[] t : TYPES) {
            for (int i = 1; i < t.length; i += 2) {
                if (t[i].equals(ext)) {
                    return new String[]{t[0], t[i + 1]};
                }
            }
        }
        return null;
    }

    /** The album rows, in album id order. */
    private static List<Map<String, Object>> albums(List<Map<String, Object>> media) {
        List<Map<String, Object>> albums = new ArrayList<>();
        for (Map<String, Object> m : media) {
            if (!"audio".equals(m.get("table"))) {
                continue;
            }
            int index = ((Long) m.get("album_id")).intValue() - 1;
            if (index == albums.size()) {
                Map<String, Object> album = new LinkedHashMap<>();
                album.put("_id", m.get("album_id"));
                album.put("album", m.get("album"));
                album.put("artist", m.get("artist"));
                File art = albumArt(new File((String) m.get("_data")).getParentFile());
                album.put("album_art", art == null ? null : art.getAbsolutePath());
                album.put("numsongs", 0);
                albums.add(album);
            }
            albums.get(index).put("numsongs", (Integer) albums.get(index).get("numsongs") + 1);
        }
        return albums;
    }

    private static File albumArt(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        Arrays.sort(files);
        for (File f : files) {
            String[] type = typeOf(f);
            if (type != null && type[0].equals("images")) {
                return f;
            }
        }
        return null;
    }

    /** The rows of the table the URI names (path segments after the volume), one row if it ends in an id. */
    private static List<Map<String, Object>> rows(Uri uri) {
        List<String> seg = uri.getPathSegments();
        if (seg.size() < 3) {
            return new ArrayList<>();
        }
        List<Map<String, Object>> media = scan();
        List<Map<String, Object>> rows = new ArrayList<>();
        String table = seg.get(1) + "/" + seg.get(2);
        if (table.equals("audio/albums") || table.equals("audio/albumart")) {
            rows.addAll(albums(media));
        } else if (table.equals("images/thumbnails")) {
            for (Map<String, Object> m : media) {
                if ("images".equals(m.get("table"))) {
                    Map<String, Object> thumb = new LinkedHashMap<>();
                    thumb.put("_id", m.get("_id"));
                    thumb.put("image_id", m.get("_id"));
                    thumb.put("kind", 1);
                    thumb.put("_data", m.get("_data"));
                    rows.add(thumb);
                }
            }
        } else if (seg.get(2).equals("media")) {
            for (Map<String, Object> m : media) {
                if (seg.get(1).equals(m.get("table"))) {
                    rows.add(m);
                }
            }
        }
        if (seg.size() > 3) {
            rows.removeIf(r -> !seg.get(3).equals(String.valueOf(r.get("_id"))));
        }
        return rows;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Map<String, Object>> rows = rows(uri);
        if (selection != null && !selection.trim().isEmpty()) {
            int arg = 0;
            for (String term : selection.split("(?i)\\s+AND\\s+")) {
                String[] kv = term.split("=", 2);
                if (kv.length < 2) {
                    continue;
                }
                String column = kv[0].trim();
                String value = kv[1].trim().equals("?") ? selectionArgs[arg++] : kv[1].trim().replace("'", "");
                rows.removeIf(r -> !value.equals(String.valueOf(r.get(column))));
            }
        }
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            String[] order = sortOrder.trim().split("\\s+");
            Comparator<Map<String, Object>> by = Comparator.comparing(r -> sortKey(r.get(order[0])));
            rows.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? by.reversed() : by);
        }
        if (projection == null) {
            List<String> all = new ArrayList<>(rows.isEmpty() ? new ArrayList<>() : rows.get(0).keySet());
            all.remove("table");
            projection = all.toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> r : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = r.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /** Numbers sort as numbers, before text; nulls first. */
    private static String sortKey(Object v) {
        if (v instanceof Number) {
            return String.format(Locale.ROOT, "0%020d", ((Number) v).longValue() + (1L << 62));
        }
        return v == null ? "" : "1" + v;
    }

    /** The file behind an item URI, or the album art behind an album / album-art URI. */
    private static File file(Uri uri) throws FileNotFoundException {
        List<Map<String, Object>> rows = rows(uri);
        if (uri.getPathSegments().size() > 3 && !rows.isEmpty()) {
            Object path = rows.get(0).get(rows.get(0).containsKey("album_art") ? "album_art" : "_data");
            if (path != null) {
                return new File((String) path);
            }
        }
        throw new FileNotFoundException("No file for " + uri);
    }

    @Override
    public String getType(Uri uri) {
        try {
            String[] type = typeOf(file(uri));
            return type == null ? null : type[1];
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
