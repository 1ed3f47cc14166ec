// Stand-in for Firebase Remote Config's exception (not served here).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    public enum Code { UNKNOWN }

    private final Code code;

    public FirebaseRemoteConfigException(String message) {
        super(message);
        this.code = Code.UNKNOWN;
    }

    public Code getCode() {
        return code;
    }
}
