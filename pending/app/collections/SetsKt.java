/*
 * Builds new insertion-ordered sets holding a set's elements followed by extra ones. The source
 * set is left unchanged.
 */
package app.collections;

import c9.k1_2;

import h9.q_2;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class SetsKt extends q_2 {
    public static final <T> Set<T> plus(Set<? extends T> set, Iterable<? extends T> iterable) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        Intrinsics.checkNotNullParameter(iterable, "elements");
        // The size is known only for Collections; otherwise the capacity guess is twice the set's
        // size. For example, a 5-element set plus a plain Iterable passes 10 to k1_2.i.
        Integer elementCount = iterable instanceof Collection ? ((Collection) iterable).size() : null;
        Set linkedHashSet = new LinkedHashSet(k1_2.i(elementCount != null ? set.size() + elementCount.intValue() : set.size() * 2));
        linkedHashSet.addAll(set);
        CollectionUtils.addAll(linkedHashSet, iterable);
        return linkedHashSet;
    }

    /**
     * The set drops duplicates, so adding an element already present returns an equal copy.
     */
    public static final <T> Set<T> plusElement(Set<? extends T> set, T element) {
        Set linkedHashSet = new LinkedHashSet(k1_2.i(set.size() + 1));
        linkedHashSet.addAll(set);
        linkedHashSet.add(element);
        return linkedHashSet;
    }
}
