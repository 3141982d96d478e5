package com.lordevel.sports.common.api;

/**
 * Key that signs live chat messages: whether signing is on, the (public) key and how long a
 * signed message stays valid (ms).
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
