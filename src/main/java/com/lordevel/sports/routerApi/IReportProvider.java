/*
 * ARouter provider contract for reporting content: attach a page, report targets by id and type,
 * then release the provider.
 */
package com.lordevel.sports.routerApi;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Reports content (a video, a live room ...) to the backend; reached through ARouter at
 * /INFORMATION/ireport_provider. attach the page first, onDestroy with it.
 */
public interface IReportProvider extends IProvider {

    /**
     * Must be called before report, with the activity that hosts the report flow.
     */
    void attach(Activity activity);

    /** type: what targetId is (6 a short video, 4 an anchor). */
    void report(String targetId, int type);

    /**
     * Called when the attached page is destroyed.
     */
    void onDestroy();
}
