/*
 * Holds one static f0_2 of ValueSource, built by l_2.b from EmptyValueFactory's shared instance.
 */
package registry;

import r.f0_2;
import r.l_2;

public final class ValueRegistry {
    public static final f0_2<ValueSource> registry = l_2.b(EmptyValueFactory.instance);
}
