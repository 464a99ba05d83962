/*
 * Builds maps from sequences of h_2 pairs. toMap picks by size: a shared empty map, an immutable
 * single-entry map, or a LinkedHashMap filled through toMapTo. toMutableMap copies any map into a
 * new LinkedHashMap.
 */
package app.collections;

import c9.k1_2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapsKt extends k1_2 {
    public static final <K, V> Map<K, V> toMap(Iterable<? extends h_2<? extends K, ? extends V>> iterable) {
        Map map;
        // Precondition: the argument must be a Collection, and a List when it holds exactly one
        // element, because of the casts here and in case 1.
        switch (((Collection) iterable).size()) {
            case 0:
                map = EmptyReadOnlyMap.INSTANCE;
                break;
            case 1:
                h_2<? extends K, ? extends V> pair = (h_2) ((List) iterable).get(0);
                Intrinsics.checkNotNullParameter(pair, "pair");
                // A single pair gives an immutable one-entry map, which is returned at once.
                map = Collections.singletonMap(pair.n, pair.o);
                Intrinsics.checkNotNullExpressionValue(map, "singletonMap(pair.first, pair.second)");
                return map;
            default:
                // For two or more pairs, the map keeps insertion order and its capacity comes from
                // k1_2.i applied to the count. A later pair with a duplicate key overwrites the
                // earlier value.
                map = new LinkedHashMap<>(k1_2.i(((Collection) iterable).size()));
                toMapTo(iterable, map);
                break;
        }
        return map;
    }

    /**
     * Puts each pair's n as key and o as value into the given map in iteration order, then returns
     * that same map.
     */
    public static final <K, V, M extends Map<? super K, ? super V>> M toMapTo(Iterable<? extends h_2<? extends K, ? extends V>> iterable, M map) {
        for (h_2<? extends K, ? extends V> pair : iterable) {
            map.put(pair.n, pair.o);
        }
        return map;
    }

    public static final <K, V> Map<K, V> toMutableMap(Map<? extends K, ? extends V> map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        return new LinkedHashMap(map);
    }
}
