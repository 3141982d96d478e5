/*
 * Extends the lifecycle-bound callback with onProgress for download progress, while onSuccess and
 * onFailed carry the final outcome.
 */
package com.lordevel.sports.common.callback;

import androidx.lifecycle.LifecycleOwner;

import rxhttp.wrapper.entity.Progress;

/**
 * LifecycleCallback of a download: told the progress on the main thread, then the saved file's
 * path or the failure.
 */
public abstract class LifecycleDownloadCallback<T> extends LifecycleCallback<T> {

    public LifecycleDownloadCallback(LifecycleOwner owner) {
        super(owner);
    }

    public abstract void onProgress(Progress progress);
}
