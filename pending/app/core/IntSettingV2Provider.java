/*
 * Returns the LongFlags holder's secondary long as an Integer; the (int) cast keeps only its low
 * 32 bits.
 */
package app.core;

import measurement.LongFlags;

public final class IntSettingV2Provider implements FlagValueSource {
    public static final IntSettingV2Provider instance = new IntSettingV2Provider();

    @Override
    public final Object get() {
        FlagDefaults companion = Flags.defaults;
        return Integer.valueOf((int) LongFlags.holder.get().secondaryValue());
    }
}
