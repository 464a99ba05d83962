/*
 * Returns the StringFlags holder's current value as is, through the single shared FlagValueSource
 * instance.
 */
package app.core;

import measurement.StringFlags;

public final class StringSettingProvider implements FlagValueSource {
    public static final StringSettingProvider instance = new StringSettingProvider();

    @Override
    public final Object get() {
        FlagDefaults companion = Flags.defaults;
        return StringFlags.holder.get().value();
    }
}
