/*
 * Copies a collection's elements into an array using the size it reports, but trusts its iterator
 * for the real count. The array grows by about half when more elements appear and is trimmed or
 * null-marked when fewer do. toArray always returns a fresh Object array or the shared EMPTY one.
 * toArrayInto fills the caller's array when it is large enough, or else a new one of the same
 * component type; both paths share the same grow-and-trim loop.
 */
package collections

object CollectionArrays {

    /**
     * Shared zero-length result, so empty collections allocate nothing.
     */
    val EMPTY = kotlin.arrayOfNulls<Any>(0)

    fun toArray(collection: Collection<*>): Array<Any?> {
        val iterator: Iterator<*>
        val size: Int
        var array: Array<Any?>

        size = collection.size
        if (size == 0) {
            return EMPTY
        }
        iterator = collection.iterator()
        // The size can be stale when the collection changes between calls, so an iterator that is
        // already empty still gives EMPTY.
        if (!iterator.hasNext()) {
            return EMPTY
        }
        array = kotlin.arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            array[i++] = iterator.next()
            if (i >= array.size) {
                if (!iterator.hasNext()) {
                    return array
                }
                // Example: i = 4 gives (13 ushr 1) = 6; ushr keeps the value positive when i * 3
                // overflows into the sign bit.
                var cap = (i * 3 + 1) ushr 1 // ~1.5x
                // A cap that does not exceed i means the growth overflowed, so it is clamped to
                // Int.MAX_VALUE - 2, and OutOfMemoryError is thrown once even that is full.
                if (cap <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    cap = Int.MAX_VALUE - 2
                }
                array = array.copyOf(cap)
            } else {
                if (!iterator.hasNext()) {
                    // Fewer elements than the reported size: trim so the length equals the count,
                    // e.g. size 5 but 3 elements gives a length-3 copy.
                    return array.copyOf(i)
                }
            }
        }
    }

    fun toArrayInto(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size: Int = collection.size
        val result = when {
            // With nothing to copy, index 0 of a non-empty caller array is set to null to mark the
            // end, and the same array is returned.
            size == 0 -> array.apply { if (this.size > 0) this[0] = null }
            else -> collection.iterator().let { iterator ->
                when {
                    !iterator.hasNext() -> array.apply { if (this.size > 0) this[0] = null }
                    else -> arrayOfNulls(
                        newSize = size,
                        source = array,
                        delegate = iterator
                    )
                }
            }
        }
        return result
    }

    private fun arrayOfNulls(
        newSize: Int,
        source: Array<Any?>,
        delegate: Iterator<*>
    ): Array<Any?> {

        // Reuse the given array when it is large enough, else allocate one of the same component type
        var array = if (newSize <= source.size)
            source
        else
            java.lang.reflect.Array.newInstance(source.javaClass.componentType, newSize) as Array<Any?>

        var i = 0
        while (true) {
            array[i++] = delegate.next()
            if (i >= array.size) {
                if (!delegate.hasNext()) {
                    return array
                }
                var cap = (i * 3 + 1) ushr 1 // ~1.5x
                if (cap <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    cap = Int.MAX_VALUE - 2
                }
                array = array.copyOf(cap)
            } else {
                if (!delegate.hasNext()) {
                    return if (array === source) {
                        // When the caller's array is reused and not filled, a null after the last
                        // element marks where the data ends; a full array gets no marker.
                        source.apply { this[i] = null }
                    } else {
                        // A newly allocated array is trimmed to the exact count, and copyOf keeps
                        // its runtime component type.
                        array.copyOf(i)
                    }
                }
            }
        }
    }
}
