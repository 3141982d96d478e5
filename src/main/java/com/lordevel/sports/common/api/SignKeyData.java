/*
 * A plain holder with getters only. Until filled, its fields keep Java defaults, so an unfilled
 * object reads as disabled, with a null key and zero validity.
 */
package com.lordevel.sports.common.api;

/**
 * The platform's chat-message signing setting: whether messages are signed, the RSA public key
 * (Base64, X.509) and how long (ms) a signed message stays valid.
 */
public class SignKeyData {
    private boolean enabled;
    private String signKey;
    private long validTime;

    public boolean isEnabled() {
        return enabled;
    }

    public String getSignKey() {
        return signKey;
    }

    public long getValidTime() {
        return validTime;
    }
}
