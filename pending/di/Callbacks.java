/*
 * Value holder for an optional close callback typed on T, where equality, hash code and string
 * form are all derived from that one field alone.
 */
package di;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class Callbacks<T> {
    public final Function1<T, Unit> onClose = null;

    public Callbacks() {
    }

    public Callbacks(Function1 onClose, int mask) {
    }

    public final String toString() {
        return "Callbacks(onClose=" + this.onClose + ')';
    }

    public int hashCode() {
        Function1<T, Unit> callback = this.onClose;
        // A null callback hashes to 0, consistent with equals treating two null callbacks as
        // equal.
        return callback == null ? 0 : callback.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Callbacks)) {
            return false;
        }
        return Intrinsics.areEqual(this.onClose, ((Callbacks) obj).onClose);
    }
}
