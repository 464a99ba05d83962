/*
 * Binds a NanoHTTPD server to the Wi-Fi IPv4 address when it is built. For each request it looks
 * up the path key in the shared cache and checks that the file still exists. It then works out a
 * byte window from an optional Range header and streams just that window. Lookups share a lock
 * with the code that fills the cache, so keys added while the server runs are seen on the next
 * request.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.core.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import fi.iki.elonen.NanoHTTPD;

/**
 * The local media server the TV fetches cast files from: GET /key serves the file that
 * DisplayDiscoverService.shortenPath stored under that key, with its MIME type, and honours a
 * byte range (206) so players can seek. It listens on the phone's Wi-Fi address.
 */
public final class MediaServer extends NanoHTTPD {

    public MediaServer(int port, Context appContext) {
        super(wifiAddress(appContext), port);
    }

    /**
     * The Wi-Fi info packs the address with its first octet in the low byte, so the octets are
     * read from low to high: 0x0501A8C0 gives 192.168.1.5. Masking each shift with 255 drops the
     * sign bits that >> copies in.
     */
    private static String wifiAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int ip = wifi.getConnectionInfo().getIpAddress();
        return String.format(Locale.ROOT, "%d.%d.%d.%d", ip & 255, ip >> 8 & 255, ip >> 16 & 255, ip >> 24 & 255);
    }

    @Override
    public Response serve(IHTTPSession session) {
        Pair<String, String> entry;
        // shortenPath fills the cache under this lock from other threads.
        synchronized (DisplayDiscoverService.class) {
            // The URI's leading slash is dropped, so a request for /abc looks up the key abc.
            entry = DisplayDiscoverService.pathCache.map.get(session.getUri().substring(1));
        }
        File file = entry == null ? null : new File(entry.first);
        // A key with no entry, or one whose file was since deleted or is a directory, gets 404.
        if (file == null || !file.isFile()) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found");
        }
        try {
            long length = file.length();
            long start = 0;
            // Without a Range header the window is the whole file; an empty file gives end -1 and
            // a zero-length 200.
            long end = length - 1;
            String range = session.getHeaders().get("range");
            boolean partial = range != null && range.startsWith("bytes=");
            if (partial) {
                // The limit -1 keeps a trailing empty bound, so bytes=500- splits into 500 and an
                // empty string rather than one element.
                String[] bounds = range.substring(6).split("-", -1);
                if (bounds[0].isEmpty()) {
                    // A suffix range counts back from the end: bytes=-100 on 1000 bytes serves 900
                    // to 999, and a suffix longer than the file starts at 0.
                    start = Math.max(0, length - Long.parseLong(bounds[1]));
                } else {
                    start = Long.parseLong(bounds[0]);
                    if (!bounds[1].isEmpty()) {
                        // An end past the file is clipped, so bytes=10-5000 on 1000 bytes ends at
                        // 999.
                        end = Math.min(end, Long.parseLong(bounds[1]));
                    }
                }
                // A start beyond the last byte, such as bytes=1000- on 1000 bytes, gets 416 with
                // the total length.
                if (start > end) {
                    Response response = newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT, "");
                    response.addHeader("Content-Range", "bytes */" + length);
                    return response;
                }
            }
            InputStream in = new FileInputStream(file);
            in.skip(start);
            Response response = newFixedLengthResponse(partial ? Response.Status.PARTIAL_CONTENT : Response.Status.OK,
                    entry.second, in, end - start + 1);
            response.addHeader("Accept-Ranges", "bytes");
            if (partial) {
                response.addHeader("Content-Range", "bytes " + start + "-" + end + "/" + length);
            }
            return response;
        } catch (IOException | NumberFormatException e) {
            // A bound that is not a number, as in the list bytes=0-1,5-6 whose second part is 1,5,
            // or a failed file open, ends as 400 with the exception message.
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, String.valueOf(e.getMessage()));
        }
    }
}
