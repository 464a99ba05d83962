// Stands in for a smart TV on the network (plain Java, no Android): it answers the connectsdk
// replacement's discovery probe over UDP and its control requests over HTTP. It fetches each image or
// media URL it is sent, for real, keeping the MIME type and byte count it got, and plays media on a
// clock over the duration read from the file's header (MediaDuration), finishing at the end. It keeps
// volume (0..100) and mute, and asks for a PIN when started with one.
//
// Settings (constructor arguments, or main's options): name, host (the address it binds and
// advertises, default 127.0.0.1), discovery UDP port (default 48900), HTTP port (default 48901),
// PIN (none by default). Port 0 takes a free port; read it back with getDiscoveryPort/getHttpPort.
//   java -cp target/classes standin.tv.StandInTv --name "Living Room TV" --port 48900 --http-port 48901 [--pin 1234]
//
// Discovery: a datagram "STANDIN-TV-DISCOVER" is answered "STANDIN-TV\nname=<name>\ncontrol=<url>\n".
// HTTP (GET, query parameters, answers "key=value" lines, errors "error=<text>" with a 4xx/5xx status):
//   /connect -> token=<t> (no PIN) or pairing=pin;  /pair?pin=<pin> -> token=<t>, or 403 on a wrong PIN.
//   Every other request needs token=<t> (else 401):
//   /display?url&mime&title, /play?url&mime&title&icon&video&loop -> session=<n> (fetches the URL first;
//   502 when that fails); /resume, /pause, /stop, /seek?ms, /close?session, /volume?set=<0..1> or
//   ?step=<+-1>, /mute?on=<bool>, /disconnect; /status -> state, position, duration (ms), volume (0..1),
//   muted, session. States: Idle, Playing, Paused, Buffering (while fetching), Finished. "loop" is
//   taken and not acted on: media finishes at its end. An image stays Playing at position 0.
package standin.tv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInTv {
    private final String name;
    private final String host;
    private final String pin;
    private int discoveryPort;
    private int httpPort;

    private DatagramSocket udp;
    private HttpServer http;
    private ExecutorService workers;
    private final Set<String> tokens = new HashSet<>();

    private int session;
    private boolean loaded;
    private String lastUrl;
    private String lastMime;
    private String lastKind;
    private String lastTitle;
    private long lastByteCount = -1;
    private String state = "Idle";
    private long durationMs;
    private long basePositionMs;
    private long playingSince;
    private int volume = 50;
    private boolean muted;

    /** pin null or empty: no pairing. Ports 0: free ports. */
    public StandInTv(String name, String host, int discoveryPort, int httpPort, String pin) {
        this.name = name;
        this.host = host;
        this.discoveryPort = discoveryPort;
        this.httpPort = httpPort;
        this.pin = pin == null || pin.isEmpty() ? null : pin;
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> o = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            o.put(args[i], args[i + 1]);
        }
        StandInTv tv = new StandInTv(o.getOrDefault("--name", "Stand-in TV"), o.getOrDefault("--host", "127.0.0.1"),
                Integer.parseInt(o.getOrDefault("--port", "48900")),
                Integer.parseInt(o.getOrDefault("--http-port", "48901")), o.get("--pin"));
        tv.start();
        Runtime.getRuntime().addShutdownHook(new Thread(tv::stop));
        System.out.println("Stand-in TV \"" + tv.name + "\": discovery udp " + tv.host + ":" + tv.getDiscoveryPort()
                + ", control " + tv.getControlUrl() + (tv.pin != null ? ", PIN " + tv.pin : ", no PIN"));
    }

    public synchronized StandInTv start() throws IOException {
        if (http != null) {
            return this;
        }
        InetAddress address = InetAddress.getByName(host);
        workers = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-tv");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(address, httpPort), 16);
        http.createContext("/", this::handle);
        http.setExecutor(workers);
        http.start();
        httpPort = http.getAddress().getPort();
        udp = new DatagramSocket(new InetSocketAddress(address, discoveryPort));
        discoveryPort = udp.getLocalPort();
        DatagramSocket socket = udp;
        workers.execute(() -> answerProbes(socket));
        return this;
    }

    public synchronized void stop() {
        if (http == null) {
            return;
        }
        udp.close();
        http.stop(0);
        workers.shutdownNow();
        http = null;
        tokens.clear();
    }

    public String getName() {
        return name;
    }

    public synchronized int getDiscoveryPort() {
        return discoveryPort;
    }

    public synchronized int getHttpPort() {
        return httpPort;
    }

    public synchronized String getControlUrl() {
        return "http://" + host + ":" + httpPort;
    }

    /** The last image or media URL the TV was sent. */
    public synchronized String getLastUrl() {
        return lastUrl;
    }

    /** The Content-Type the media server answered (or the sent MIME type when it gave none). */
    public synchronized String getLastMime() {
        return lastMime;
    }

    /** The bytes fetched from the last URL; -1 before any. */
    public synchronized long getLastByteCount() {
        return lastByteCount;
    }

    /** "image", "video" or "audio". */
    public synchronized String getLastKind() {
        return lastKind;
    }

    public synchronized String getLastTitle() {
        return lastTitle;
    }

    /** Idle, Playing, Paused, Buffering or Finished. */
    public synchronized String getState() {
        getPositionMs();
        return state;
    }

    public synchronized long getPositionMs() {
        if (!state.equals("Playing") || "image".equals(lastKind)) {
            return basePositionMs;
        }
        long position = basePositionMs + (System.nanoTime() - playingSince) / 1000000L;
        if (durationMs > 0 && position >= durationMs) {
            state = "Finished";
            basePositionMs = durationMs;
            return durationMs;
        }
        return position;
    }

    public synchronized long getDurationMs() {
        return durationMs;
    }

    /** 0..100. */
    public synchronized int getVolume() {
        return volume;
    }

    public synchronized boolean isMuted() {
        return muted;
    }

    private void answerProbes(DatagramSocket socket) {
        byte[] buf = new byte[512];
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                String probe = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8).trim();
                if (probe.equals("STANDIN-TV-DISCOVER")) {
                    byte[] answer = ("STANDIN-TV\nname=" + name + "\ncontrol=" + getControlUrl() + "\n")
                            .getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(answer, answer.length, p.getSocketAddress()));
                }
            } catch (IOException e) {
                // Closed by stop(), or one bad packet: the loop condition decides.
            }
        }
    }

    private void handle(HttpExchange x) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = x.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        int status = 200;
        String body;
        try {
            body = answer(x.getRequestURI().getPath(), q);
        } catch (TvError e) {
            status = e.status;
            body = "error=" + e.getMessage() + "\n";
        } catch (RuntimeException e) {
            status = 400;
            body = "error=Bad request: " + e + "\n";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        x.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class TvError extends Exception {
        final int status;

        TvError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private String answer(String path, Map<String, String> q) throws TvError {
        if (path.equals("/connect")) {
            return pin == null ? "token=" + newToken() + "\n" : "pairing=pin\n";
        }
        if (path.equals("/pair")) {
            if (pin != null && !pin.equals(q.get("pin"))) {
                throw new TvError(403, "Wrong PIN");
            }
            return "token=" + newToken() + "\n";
        }
        synchronized (this) {
            if (!tokens.contains(q.get("token"))) {
                throw new TvError(401, "Not connected");
            }
        }
        switch (path) {
            case "/display":
                return load(q, "image");
            case "/play":
                return load(q, "true".equals(q.get("video")) ? "video" : "audio");
            case "/status":
                return status();
            case "/disconnect":
                synchronized (this) {
                    tokens.remove(q.get("token"));
                }
                return "";
            default:
                return command(path, q);
        }
    }

    private synchronized String newToken() {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return token;
    }

    /** Fetches the URL outside the lock, then makes it the current media. */
    private String load(Map<String, String> q, String kind) throws TvError {
        String url = q.get("url");
        if (url == null) {
            throw new TvError(400, "No url");
        }
        synchronized (this) {
            state = "Buffering";
            lastUrl = url;
            lastKind = kind;
            lastTitle = q.get("title");
        }
        File copy = null;
        try {
            copy = File.createTempFile("standin-tv", ".media");
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(30000);
            int code = c.getResponseCode();
            if (code != 200 && code != 206) {
                throw new IOException("media server answered " + code);
            }
            try (InputStream in = c.getInputStream()) {
                Files.copy(in, copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            String type = c.getContentType();
            long duration = kind.equals("image") ? 0 : MediaDuration.millis(copy);
            synchronized (this) {
                session++;
                loaded = true;
                lastMime = type != null ? type : q.get("mime");
                lastByteCount = copy.length();
                durationMs = duration;
                basePositionMs = 0;
                playingSince = System.nanoTime();
                state = "Playing";
                return "session=" + session + "\n";
            }
        } catch (IOException e) {
            synchronized (this) {
                loaded = false;
                state = "Idle";
            }
            throw new TvError(502, "Could not fetch " + url + ": " + e.getMessage());
        } finally {
            if (copy != null) {
                copy.delete();
            }
        }
    }

    private synchronized String status() {
        long position = getPositionMs();
        return "state=" + state + "\nposition=" + position + "\nduration=" + durationMs + "\nvolume="
                + (volume / 100f) + "\nmuted=" + muted + "\nsession=" + session + "\n";
    }

    private synchronized String command(String path, Map<String, String> q) throws TvError {
        long position = getPositionMs();
        switch (path) {
            case "/volume":
                if (q.containsKey("set")) {
                    volume = Math.round(Float.parseFloat(q.get("set")) * 100);
                } else {
                    volume += Integer.parseInt(q.getOrDefault("step", "0"));
                }
                volume = Math.max(0, Math.min(100, volume));
                return status();
            case "/mute":
                muted = Boolean.parseBoolean(q.get("on"));
                return status();
            case "/close":
                if (q.get("session") == null || q.get("session").equals(String.valueOf(session))) {
                    loaded = false;
                    state = "Idle";
                    basePositionMs = 0;
                }
                return status();
            default:
                break;
        }
        if (!loaded) {
            throw new TvError(409, "No media");
        }
        switch (path) {
            case "/resume":
                if (!state.equals("Playing")) {
                    basePositionMs = state.equals("Paused") ? position : 0;
                    playingSince = System.nanoTime();
                    state = "Playing";
                }
                break;
            case "/pause":
                if (state.equals("Playing")) {
                    basePositionMs = position;
                    state = "Paused";
                }
                break;
            case "/stop":
                state = "Idle";
                basePositionMs = 0;
                break;
            case "/seek":
                long to = Math.max(0, Long.parseLong(q.getOrDefault("ms", "0")));
                basePositionMs = durationMs > 0 ? Math.min(to, durationMs) : to;
                playingSince = System.nanoTime();
                if (state.equals("Finished")) {
                    state = "Paused";
                }
                break;
            default:
                throw new TvError(404, "Unknown request " + path);
        }
        return status();
    }
}
