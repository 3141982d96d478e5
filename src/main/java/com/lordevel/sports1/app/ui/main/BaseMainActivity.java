/*
 * Base activity for the main screen. It fixes the order of the subclass hooks and offers small
 * view, toast and ViewModel helpers. A self-rescheduling timer on a main-thread handler posts
 * score-refresh events on the LiveEventBus. startTimer needs the handler that onCreate creates,
 * and onDestroy empties that handler so the timer dies with the activity. Two one-time actions are
 * each guarded by a stored flag: uploading the install promotion and asking for the overlay
 * permission.
 */
package com.lordevel.sports1.app.ui.main;

import com.lordevel.sports.common.api.OnError;
import android.util.Log;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.base.event.TimeToRefreshScoreDataEvent;
import com.lordevel.sports.common.activity.WelcomeActivity;
import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.manager.levitation.suspension.SuspensionWindow;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports1.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * Base of the main screen. onCreate runs, in order: onBeforeCreate (false finishes the
 * activity), doBeforeSetcontentView, setContentView(getLayoutId()), initVM, initView, bindEvent,
 * initData, onAfterCreate.
 */
public abstract class BaseMainActivity extends AppCompatActivity {
    /**
     * Full address of the promotion bind request, built on the shared base URL.
     */
    private static final String agentCodeUrl = StringChartEncrypt.url_qiu + "-user/agent/bind";
    /**
     * Preference key stored as soon as the overlay dialog is shown, so the question is never asked
     * again, even after a cancel.
     */
    private static final String SP_OVERLAY_ASKED = "SP_OVERLAY_PERMISSION_ASKED";
    private static final long REFRESH_PERIOD_MS = 30_000L;

    protected Context mContext;
    protected Handler mainHandler;

    /**
     * Counts timer runs since creation. The 180 s event fires when the count is a multiple of 6,
     * for example at ticks 6, 12 and 18, which are 180, 360 and 540 s after startTimer.
     */
    private int refreshTicks = 0;
    private final Runnable refreshTimer = new Runnable() {
        @Override
        public void run() {
            // Every 30 s the score pages refresh; every sixth tick (180 s) the anchor lists too.
            refreshTicks++;
            LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
            LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
            if (refreshTicks % 6 == 0) {
                LiveEventBus.get("KEY_REFRESH_RATE_180S", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
            }
            // The runnable re-posts itself, so the chain runs until onDestroy clears the handler's
            // queue.
            if (mainHandler != null) {
                mainHandler.postDelayed(this, REFRESH_PERIOD_MS);
            }
        }
    };

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The handler is created before onBeforeCreate, so it exists even if the activity then
        // finishes and onDestroy runs.
        mainHandler = new Handler(Looper.getMainLooper());
        // On false, no layout is set and none of the later hooks run.
        if (!onBeforeCreate(savedInstanceState)) {
            finish();
            return;
        }
        doBeforeSetcontentView();
        setContentView(getLayoutId());
        initVM();
        initView();
        bindEvent();
        initData();
        onAfterCreate(savedInstanceState);
    }

    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        return true;
    }

    protected void doBeforeSetcontentView() {
    }

    protected void initVM() {
    }

    protected void initView() {
    }

    protected void bindEvent() {
    }

    protected void initData() {
    }

    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
    }

    public Context getContext() {
        return this;
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public <VM extends ViewModel> VM getViewModel(Class<VM> cls) {
        // A new provider is built on each call. The activity's ViewModelStore still holds one
        // instance per class, so repeated calls with the same class return the same ViewModel.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(cls);
    }

    public void showToastMsgLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public boolean isFullScreen() {
        // True only when FLAG_FULLSCREEN is set in the window attributes. Fullscreen reached
        // through system UI visibility flags is not detected.
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    protected void startTimer() {
        // Removing first keeps a single timer chain. Without it, calling startTimer twice would
        // double the event rate.
        mainHandler.removeCallbacks(refreshTimer);
        mainHandler.postDelayed(refreshTimer, REFRESH_PERIOD_MS);
    }

    /**
     * Uploads the promotion the app was installed through (WelcomeActivity.savePromotion) once.
     */
    protected void upAgentCode() {
        String code = SpUtil.getString(WelcomeActivity.SP_PROMOTION_CODE);
        String id = SpUtil.getString(WelcomeActivity.SP_PROMOTION_ID);
        // Nothing is sent when the code or the id is missing, or when an earlier upload was
        // already accepted.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(id) || SpUtil.getBoolean(WelcomeActivity.SP_PROMOTION_UPLOADED)) {
            return;
        }
        // The request runs on an io thread and its result is handled on the main thread. Only a
        // successful response sets the uploaded flag, so after a failure the next call sends it
        // again.
        new BaseHttpApi().getApi(RxHttp.get(agentCodeUrl).add("promotionCode", code).add("promotionId", id))
                .asResponse(String.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> SpUtil.putBoolean(WelcomeActivity.SP_PROMOTION_UPLOADED, true), (OnError) error -> Log.w("BaseMainActivity", error.toString()));
    }

    /**
     * Asks once for the overlay permission the floating player needs; the answer comes back as
     * request 2005.
     */
    protected void checkDialog() {
        // Skipped when the activity is closing, when the permission is already granted, or when
        // the dialog was shown before.
        if (isFinishing() || SuspensionWindow.canDrawOverlays(this) || SpUtil.getBoolean(SP_OVERLAY_ASKED)) {
            return;
        }
        // The flag is stored before the dialog appears, so a cancel or a dismissal also counts as
        // asked.
        SpUtil.putBoolean(SP_OVERLAY_ASKED, true);
        new AlertDialog.Builder(this)
                .setMessage(R.string.h4_overlay_ask)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The package: URI opens the overlay settings page of this app rather than the
                    // list of all apps.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 2005);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    protected void onDestroy() {
        if (mainHandler != null) {
            // A null token removes the timer and every other callback or message on this handler,
            // so none of them runs after destruction.
            mainHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
