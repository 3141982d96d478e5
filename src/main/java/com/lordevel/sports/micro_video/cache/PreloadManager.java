/*
 * One lazily created instance keeps a map from url to running download. preload starts a ranged
 * download into a hashed file, and prepare or release dispose and forget tasks. A failed download
 * removes its entry so the url can be tried again, while a finished one stays in the map.
 */
package com.lordevel.sports.micro_video.cache;

import android.content.Context;

import com.lordevel.sports.common.api.BaseHttpApi;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * Fetches the start (512 KB) of the videos about to be shown into the cache folder, one task per
 * url; the video that starts playing needs no preload any more.
 */
public class PreloadManager {
    /**
     * An inclusive byte range: 0 to 524287 is 524288 bytes, which is 512 KB.
     */
    private static final String PRELOAD_RANGE = "bytes=0-524287";
    private static PreloadManager instance;

    private final File cacheDir;
    private final Map<String, Disposable> tasks = new ConcurrentHashMap<>();

    private PreloadManager(Context context) {
        cacheDir = new File(context.getCacheDir(), "micro_video");
    }

    public static PreloadManager getInstance(Context context) {
        if (instance == null) {
            // Holds the application context, so a passed activity is not kept alive by the
            // singleton.
            instance = new PreloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public void preload(String url) {
        // A null url, or one with a task in the map, is ignored. A completed download stays
        // mapped, so it is not fetched again.
        if (url == null || tasks.containsKey(url)) {
            return;
        }
        // The file is named by the url's hashCode, so the same url always writes the same file.
        File file = new File(cacheDir, String.valueOf(url.hashCode()));
        // The progress and success handlers do nothing; only errors change state, by dropping the
        // entry.
        tasks.put(url, BaseHttpApi.withHeaders(RxHttp.get(url), BaseHttpApi.getBaseUrl()).addHeader("Range", PRELOAD_RANGE)
                .asDownload(file.getPath(), progress -> { })
                .subscribeOn(Schedulers.io())
                .subscribe(path -> { }, error -> tasks.remove(url)));
    }

    /** The video at url starts playing: its preload stops. */
    public void prepare(String url) {
        // Removing before disposing means a later preload of the same url starts anew.
        Disposable task = tasks.remove(url);
        if (task != null) {
            task.dispose();
        }
    }

    /**
     * Stops every task and empties the map; the instance itself stays usable afterwards.
     */
    public void release() {
        for (Disposable task : tasks.values()) {
            task.dispose();
        }
        tasks.clear();
    }
}
