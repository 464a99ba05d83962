/*
 * Shared single-argument callback that insists its argument is a non-null List, then ignores the
 * contents and returns Unit.
 */
package app.connection;

import java.util.List;

public final class PermissionsNoOpListener extends dc.j_2 implements Function1 {
    public static final PermissionsNoOpListener INSTANCE = new PermissionsNoOpListener();

    public PermissionsNoOpListener() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((List) it, "it");
        return Unit.INSTANCE;
    }
}
