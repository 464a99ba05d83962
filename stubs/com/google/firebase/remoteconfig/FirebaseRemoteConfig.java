// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (no server here): one instance per process that answers
// the defaults the app sets, overridden by the values fetchAndActivate activates: those a test set with
// setServerValueForTests. Tasks are real, already complete ones (Tasks.forResult).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> server = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** For tests: the value the server holds for key, active after the next fetchAndActivate. */
    public static void setServerValueForTests(String key, Object value) {
        synchronized (INSTANCE) {
            INSTANCE.server.put(key, String.valueOf(value));
        }
    }

    /** For tests: forgets server values, activated values and defaults. */
    public static void resetForTests() {
        synchronized (INSTANCE) {
            INSTANCE.server.clear();
            INSTANCE.active.clear();
            INSTANCE.defaults.clear();
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> newDefaults) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : newDefaults.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Completes with true when the activated values changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        boolean changed = !active.equals(server);
        active.clear();
        active.putAll(server);
        return Tasks.forResult(changed);
    }

    public boolean getBoolean(String key) {
        return toBoolean(getString(key));
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, String> merged = new HashMap<>(defaults);
        merged.putAll(active);
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> entry : merged.entrySet()) {
            String value = entry.getValue();
            all.put(entry.getKey(), new FirebaseRemoteConfigValue() {
                @Override
                public String asString() {
                    return value;
                }

                @Override
                public boolean asBoolean() {
                    return toBoolean(value);
                }
            });
        }
        return all;
    }

    private static boolean toBoolean(String value) {
        return value.equalsIgnoreCase("true") || value.equals("1");
    }
}
