package zenrevo.screencast.screen.mirroring.tvscreencast.utils;

import androidx.core.util.Pair;

import java.util.HashMap;

/**
 * The media server's keys: each maps to the file path and MIME type it serves.
 */
public final class PathCache {
    public final HashMap<String, Pair<String, String>> map;

    public PathCache(int initialCapacity) {
        this.map = new HashMap<>(initialCapacity);
    }
}
