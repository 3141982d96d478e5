/*
 * An error with its status code and message, or the result's target and sign status; any of these
 * may be null.
 */
package com.lordevel.sports.manager;

import androidx.annotation.Nullable;

/**
 * Result of a channel request: target is the page to open, signStatus 1 means signed.
 */
public interface CallbackWithStatus {
    void onError(@Nullable Integer status, @Nullable String msg);

    void onResult(@Nullable String target, @Nullable Integer signStatus);
}
