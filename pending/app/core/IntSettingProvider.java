/*
 * Returns the LongFlags holder's primary long as an Integer; the (int) cast keeps only its low 32
 * bits.
 */
package app.core;

import measurement.LongFlags;

public final class IntSettingProvider implements FlagValueSource {
    public static final IntSettingProvider instance = new IntSettingProvider();

    @Override
    public final Object get() {
        FlagDefaults companion = Flags.defaults;
        return Integer.valueOf((int) LongFlags.holder.get().primaryValue());
    }
}
