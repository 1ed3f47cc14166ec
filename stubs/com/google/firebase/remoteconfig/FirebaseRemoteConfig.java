// Stand-in for Firebase Remote Config (not served here): holds the defaults and the values a test
// sets; a fetch completes at once with nothing new.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> values = new HashMap<>();
    private final CopyOnWriteArrayList<ConfigUpdateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** A value set by a test wins over a default; an unknown key reads as "". */
    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        String value = values.containsKey(key) ? values.get(key) : defaults.get(key);
        return new FirebaseRemoteConfigValue(value == null ? "" : value);
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are stored but nothing reads them, so the fetch interval has no effect.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Nothing new is ever fetched, so the result is false. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** Values set by a test are active at once, so there is nothing left to activate. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /**
     * onError is never called here; only notifyUpdateForTest calls onUpdate.
     */
    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        listeners.add(listener);
        return () -> listeners.remove(listener);
    }

    public synchronized void setValueForTest(String key, String value) {
        values.put(key, value);
    }

    /** Calls every registered listener's onUpdate with these keys, on the calling thread. */
    public void notifyUpdateForTest(Set<String> keys) {
        ConfigUpdate update = new ConfigUpdate(new LinkedHashSet<>(keys));
        for (ConfigUpdateListener listener : listeners) {
            listener.onUpdate(update);
        }
    }
}
