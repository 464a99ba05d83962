// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (no server here): one value of getAll().
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();

    boolean asBoolean();
}
