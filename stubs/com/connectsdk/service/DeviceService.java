// Stand-in for com.connectsdk.service.DeviceService (connectsdk is not served here): the one service
// this replacement knows, the HTTP control API of the stand-in TV (standin.tv.StandInTv). It is the
// device's MediaPlayer and VolumeControl; each launch gets a MediaControl bound to its session.
// Requests run in order on a background thread, listeners are called on the Android main looper.
// Setting: system property "connectsdk.poll.ms" (default 500), how often a connection polls the TV (for its
// subscriptions, and to notice a TV that went away: a poll or command that can't reach it disconnects, once).
package com.connectsdk.service;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Threads;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DeviceService implements MediaPlayer, VolumeControl {
    public static final String SERVICE_NAME = "StandInTV";
    /** What the stand-in TV can do, under connectsdk's capability names. */
    public static final List<String> CAPABILITIES = Arrays.asList(
            "MediaPlayer.Display.Image", "MediaPlayer.Play.Video", "MediaPlayer.Play.Audio", "MediaPlayer.Close",
            "MediaControl.Play", "MediaControl.Pause", "MediaControl.Stop", "MediaControl.Seek",
            "MediaControl.Position", "MediaControl.Duration", "MediaControl.PlayState",
            "MediaControl.PlayState.Subscribe", "VolumeControl.Get", "VolumeControl.Set", "VolumeControl.UpDown",
            "VolumeControl.Subscribe", "VolumeControl.Mute.Get", "VolumeControl.Mute.Set",
            "VolumeControl.Mute.Subscribe");

    public enum PairingType {
        MIXED, PIN_CODE
    }

    private final String controlUrl;
    private final Runnable onLost;
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final ExecutorService commands = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "connectsdk-commands");
        t.setDaemon(true);
        return t;
    });
    private volatile String token;
    private ScheduledExecutorService poller;

    /** controlUrl: the TV's HTTP address from its discovery answer; onLost runs when polling loses the TV. */
    public DeviceService(String controlUrl, Runnable onLost) {
        this.controlUrl = controlUrl;
        this.onLost = onLost;
    }

    public boolean isConnected() {
        return token != null;
    }

    /**
     * Sends GET controlUrl/path?key=value... (with the session token once connected) and returns the
     * TV's "key=value" answer lines. A status other than 200 becomes a ServiceCommandError.
     */
    public Map<String, String> call(String path, String... keyValues) throws ServiceCommandError {
        StringBuilder url = new StringBuilder(controlUrl).append(path).append('?');
        if (token != null) {
            url.append("token=").append(encode(token)).append('&');
        }
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                url.append(keyValues[i]).append('=').append(encode(keyValues[i + 1])).append('&');
            }
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(60000);
            int status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            Map<String, String> answer = new HashMap<>();
            if (in != null) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                in.close();
                for (String line : body.toString("UTF-8").split("\n")) {
                    int eq = line.indexOf('=');
                    if (eq > 0) {
                        answer.put(line.substring(0, eq), line.substring(eq + 1));
                    }
                }
            }
            c.disconnect();
            if (status != 200) {
                String error = answer.get("error");
                throw new ServiceCommandError(status, error != null ? error : "TV answered " + status);
            }
            return answer;
        } catch (IOException e) {
            throw new ServiceCommandError(0, "TV not reachable: " + e.getMessage());
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the request in the background, after the ones sent before it, and hands its result or
     * error to the listener on the main looper.
     */
    private <T> void send(ResponseListener<T> listener, Callable<T> request) {
        commands.execute(() -> {
            try {
                T result = request.call();
                if (listener != null) {
                    Threads.ui(() -> listener.onSuccess(result));
                }
            } catch (Exception e) {
                ServiceCommandError error = e instanceof ServiceCommandError
                        ? (ServiceCommandError) e : new ServiceCommandError(0, String.valueOf(e));
                if (listener != null) {
                    Threads.ui(() -> listener.onError(error));
                }
                if (error.getCode() == 0) {
                    lost();
                }
            }
        });
    }

    /** Runs the work on the request thread, after the requests sent before it. */
    public void inOrder(Runnable work) {
        commands.execute(work);
    }

    /** Connection: sets the token the TV gave and starts polling for subscriptions. */
    public synchronized void connected(String newToken) {
        token = newToken;
        if (poller == null) {
            poller = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "connectsdk-poll");
                t.setDaemon(true);
                return t;
            });
            long every = Long.getLong("connectsdk.poll.ms", 500L);
            poller.scheduleWithFixedDelay(this::poll, every, every, TimeUnit.MILLISECONDS);
        }
    }

    /** A connected TV that stopped answering: disconnects and tells the device, once. */
    private void lost() {
        synchronized (this) {
            if (token == null) {
                return;
            }
            disconnected();
        }
        onLost.run();
    }

    /** Disconnection: forgets the token, stops polling and drops every subscription. */
    public synchronized void disconnected() {
        token = null;
        if (poller != null) {
            poller.shutdownNow();
            poller = null;
        }
        subscriptions.clear();
    }

    // ---- MediaPlayer ----

    @Override
    public void displayImage(MediaInfo info, LaunchListener listener) {
        send(listener, () -> launched(call("/display", "url", info.getUrl(), "mime", info.getMimeType(),
                "title", info.getTitle())));
    }

    @Override
    public void playMedia(MediaInfo info, boolean shouldLoop, LaunchListener listener, boolean isVideo) {
        send(listener, () -> launched(call("/play", "url", info.getUrl(), "mime", info.getMimeType(),
                "title", info.getTitle(), "icon", info.getIcon(), "video", String.valueOf(isVideo),
                "loop", String.valueOf(shouldLoop))));
    }

    private MediaLaunchObject launched(Map<String, String> answer) {
        String session = answer.get("session");
        // Play-state subscriptions belong to the media they were made for.
        for (Subscription s : subscriptions) {
            if (s.session != null && !s.session.equals(session)) {
                subscriptions.remove(s);
            }
        }
        return new MediaLaunchObject(new LaunchSession(session), new SessionControl(session));
    }

    @Override
    public void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener) {
        if (launchSession == null) {
            send(listener, () -> null);
            return;
        }
        send(listener, () -> call("/close", "session", launchSession.getSessionId()));
    }

    /** The media control of whatever the TV plays now. */
    public MediaControl getMediaControl() {
        return new SessionControl(null);
    }

    /** MediaControl bound to one launch; session null acts on whatever the TV plays. */
    private final class SessionControl implements MediaControl {
        private final String session;

        SessionControl(String session) {
            this.session = session;
        }

        @Override
        public void play(ResponseListener<Object> listener) {
            send(listener, () -> call("/resume"));
        }

        @Override
        public void pause(ResponseListener<Object> listener) {
            send(listener, () -> call("/pause"));
        }

        @Override
        public void stop(ResponseListener<Object> listener) {
            send(listener, () -> call("/stop"));
        }

        @Override
        public void seek(long positionMs, ResponseListener<Object> listener) {
            send(listener, () -> call("/seek", "ms", String.valueOf(positionMs)));
        }

        @Override
        public void getPosition(PositionListener listener) {
            send(listener, () -> Long.valueOf(call("/status").get("position")));
        }

        @Override
        public void getDuration(DurationListener listener) {
            send(listener, () -> (Object) Long.valueOf(call("/status").get("duration")));
        }

        @Override
        public void subscribePlayState(PlayStateListener listener) {
            subscriptions.add(new Subscription("state", session, listener));
        }
    }

    // ---- VolumeControl ----

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        send(listener, () -> call("/volume", "step", "1"));
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        send(listener, () -> call("/volume", "step", "-1"));
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        send(listener, () -> call("/volume", "set", String.valueOf(volume)));
    }

    @Override
    public void getVolume(VolumeListener listener) {
        send(listener, () -> Float.valueOf(call("/status").get("volume")));
    }

    @Override
    public void subscribeVolume(VolumeListener listener) {
        subscriptions.add(new Subscription("volume", null, listener));
    }

    @Override
    public void setMute(boolean mute, ResponseListener<Object> listener) {
        send(listener, () -> call("/mute", "on", String.valueOf(mute)));
    }

    @Override
    public void getMute(MuteListener listener) {
        send(listener, () -> Boolean.valueOf(call("/status").get("muted")));
    }

    @Override
    public void subscribeMute(MuteListener listener) {
        subscriptions.add(new Subscription("muted", null, listener));
    }

    // ---- subscriptions, by polling GET /status ----

    private static final class Subscription {
        final String key;
        final String session;
        final ResponseListener<Object> listener;
        Object last;

        @SuppressWarnings("unchecked")
        Subscription(String key, String session, ResponseListener<?> listener) {
            this.key = key;
            this.session = session;
            this.listener = (ResponseListener<Object>) listener;
        }
    }

    private void poll() {
        if (token == null) {
            return;
        }
        Map<String, String> status;
        try {
            status = call("/status");
        } catch (ServiceCommandError e) {
            for (Subscription s : subscriptions) {
                Threads.ui(() -> s.listener.onError(e));
            }
            lost();
            return;
        }
        for (Subscription s : subscriptions) {
            if (s.session != null && !s.session.equals(status.get("session"))) {
                continue;
            }
            String raw = status.get(s.key);
            Object value = s.key.equals("state") ? MediaControl.PlayStateStatus.valueOf(raw)
                    : s.key.equals("volume") ? (Object) Float.valueOf(raw) : Boolean.valueOf(raw);
            if (!Objects.equals(value, s.last)) {
                s.last = value;
                Threads.ui(() -> s.listener.onSuccess(value));
            }
        }
    }
}
