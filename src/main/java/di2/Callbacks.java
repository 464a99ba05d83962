package di2;

import cc.l_2;

import u8.e_2;

import ub.o_2;

/**
 * Equality, hashing and toString depend only on onClose.
 */
public final class Callbacks<T> {
    public final l_2<T, o_2> onClose = null;

    public Callbacks() {
    }

    public Callbacks(l_2 onClose, int mask) {
    }

    public final String toString() {
        return "Callbacks(onClose=" + this.onClose + ')';
    }

    /**
     * A null onClose hashes to 0; the hash uses only onClose, as equals does.
     */
    public int hashCode() {
        l_2<T, o_2> callback = this.onClose;
        return callback == null ? 0 : callback.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Callbacks)) {
            return false;
        }
        return e_2.c(this.onClose, ((Callbacks) obj).onClose);
    }
}
