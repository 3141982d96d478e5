/*
 * Singleton that checks for a newer app package. checkUpdate sends the caller's type, the
 * installed version name and the channel as query parameters, parses the reply as PkgInfo on an io
 * thread and handles it on the main thread. onPkgInfo drops a missing or matching version, then
 * shows UpdateDialog over the current top activity. Confirming opens the package url with
 * ACTION_VIEW. Errors are only logged.
 */
package com.lordevel.sports.common.update;

import com.lordevel.sports.common.api.OnError;
import android.util.Log;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.manager.FrontBackManager;
import com.lordevel.sports.common.widget.dialog.UpdateDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * Asks the backend for the latest package of this channel and, when its version differs from the
 * installed one, shows the update dialog on the current page. Confirming opens the download url.
 */
public class UpdateManager extends BaseHttpApi {
    /**
     * The path is joined to the base address held in StringChartEncrypt.url_qiu.
     */
    private static final String versionUrl = StringChartEncrypt.url_qiu + "-support/app/version";

    private static UpdateManager instance;

    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * type tells the backend who asks (1 = the automatic check at start).
     */
    public void checkUpdate(int type) {
        // The installed version and the channel let the backend choose the package it returns.
        getApi(RxHttp.get(versionUrl)
                .add("type", type)
                .add("version", AppUtils.getVersionName())
                .add("channel", AppUtils.getChannel()))
                .asResponse(PkgInfo.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPkgInfo, (OnError) error -> Log.w("UpdateManager", error.toString()));
    }

    private void onPkgInfo(PkgInfo pkgInfo) {
        // The check is equality, not order: installed 2.1.0 and returned 2.0.9 still differ and
        // the dialog is shown. A null or empty version means there is nothing to offer.
        if (pkgInfo == null || TextUtils.isEmpty(pkgInfo.getVersion())
                || pkgInfo.getVersion().equals(AppUtils.getVersionName())) {
            return;
        }
        // The dialog needs a live activity; with none on top, or one that is finishing, this
        // notice is dropped until the next check.
        Activity activity = FrontBackManager.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Both the package and its force flag go to UpdateDialog.
        UpdateDialog dialog = new UpdateDialog(activity, pkgInfo, pkgInfo.isForce());
        dialog.setSureOrCancelListener(new UpdateDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                // An empty url makes confirm do nothing; otherwise ACTION_VIEW lets the system
                // choose the app that opens the link.
                if (!TextUtils.isEmpty(pkgInfo.getUrl())) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pkgInfo.getUrl())));
                }
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }
}
