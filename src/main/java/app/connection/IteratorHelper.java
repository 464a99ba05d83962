/*
 * Returns an iterator over the first vector after Kotlin null checks on both, which throw naming
 * the given parameter.
 */
package app.connection;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Vector;

public final class IteratorHelper {
    public static Iterator checkedIterator(Vector vector, String vectorName, Vector other, String otherName) {
        Intrinsics.checkNotNullParameter(vector, vectorName);
        Intrinsics.checkNotNullParameter(other, otherName);
        return vector.iterator();
    }
}
