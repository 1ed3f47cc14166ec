// Stand-in for Firebase Remote Config's value (not served here).
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    /** "true" (any case) and "1" are true; anything else, the empty value included, is false. */
    public boolean asBoolean() {
        // The real value also reads "yes", "on" and a few others as true.
        return "true".equalsIgnoreCase(value.trim()) || "1".equals(value.trim());
    }

    public String asString() {
        return value;
    }

    /** The empty value is 0; other text that is not a whole number throws NumberFormatException. */
    public long asLong() {
        return value.trim().isEmpty() ? 0L : Long.parseLong(value.trim());
    }
}
