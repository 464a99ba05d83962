package app.connection;

import java.util.List;

/**
 * Ignores the list it receives; the shared INSTANCE acts as a do-nothing permission callback.
 */
public final class PermissionsNoOpListener extends dc.j_2 implements cc.l_2 {
    public static final PermissionsNoOpListener INSTANCE = new PermissionsNoOpListener();

    public PermissionsNoOpListener() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        u8.e_2.h((List) it, "it");
        return ub.o_2.a;
    }
}
