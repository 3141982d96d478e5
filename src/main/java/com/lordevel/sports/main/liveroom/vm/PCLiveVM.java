/*
 * Drives the standard live room screen. Each request method hands LiveHttpApi a callback that
 * wraps the answer or the error in a new LiveDataResult and sets it on that request's own
 * LiveData, which the screen observes. A main-thread Handler re-posts a tick Runnable every second
 * to count watched seconds into timerResult; startTimer resets the count, and stopTimer and
 * onCleared end it. A guest id is kept in SpUtil so it survives restarts. The three bubble bitmaps
 * are loaded together off the main thread and handed back at once.
 */
package com.lordevel.sports.main.liveroom.vm;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.lordevel.sports.baselib.data.live.data.entity.LiveAd;
import com.lordevel.sports.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.lordevel.sports.common.api.httpapi.LiveHttpApi;
import com.lordevel.sports.common.base.BaseViewModel;
import com.lordevel.sports.common.callback.ScopeCallback;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.sharesdk.ShareSdkParamBean;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.launcher.entity.LiveRoomParams;
import com.lordevel.sports.user.service.UserHttpApi;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The standard live room's requests: the detail, follow state, viewers, ads, watch time, and a timer ticking once a
 * second while the room plays (timerResult: seconds since start).
 */
public class PCLiveVM extends BaseViewModel {

    /**
     * SpUtil key under which the generated guest id is stored.
     */
    private static final String KEY_RANDOM_USER_ID = "live_random_user_id";

    private final LiveHttpApi liveHttpApi = new LiveHttpApi();
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds counted since the last startTimer. Incremented by tick on the main looper and set
     * back to 0 by startTimer.
     */
    private long seconds;

    public final MutableLiveData<LiveDataResult<LiveDetailEntityV4>> detailResult = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<Long>> timerResult = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<String>> onlineCountResult = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<String>> playUrlResult = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<LiveAd>> adResult = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<Boolean>> followCheckResult = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<Boolean>> followActionResult = new MutableLiveData<>();

    /**
     * Bumps seconds, publishes it, and re-posts itself one second later, so once started it runs
     * until removeCallbacks. For example, three ticks after startTimer publish 1, 2, then 3.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            LiveDataResult<Long> result = new LiveDataResult<>();
            result.setData(seconds);
            timerResult.setValue(result);
            timerHandler.postDelayed(this, 1000);
        }
    };

    public PCLiveVM(@NonNull Application application) {
        super(application);
    }

    /** Whether the user id is the logged-in user's. */
    public static boolean isSelf(String userId) {
        // False for a guest. Otherwise the numeric user id is turned into text and compared, so
        // user 42 matches "42" and a null userId never matches.
        return LoginManager.getUserInfo() != null && String.valueOf(LoginManager.getUserId()).equals(userId);
    }

    public void requestDetail(String anchorId) {
        liveHttpApi.getLiveDetail(anchorId, callback(detailResult));
    }

    public void refreshUserInfo() {
        new UserHttpApi().refreshUserInfo();
    }

    /** A guest's id in rooms, made once and kept. */
    public String getRandomUserId() {
        // With nothing stored, the default comes back empty, so a UUID is made and saved. Later
        // calls, even after a restart, return that same id.
        String id = SpUtil.getString(KEY_RANDOM_USER_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            SpUtil.putString(KEY_RANDOM_USER_ID, id);
        }
        return id;
    }

    public void startTimer() {
        // Removing a pending tick first keeps two tick chains from running at once when startTimer
        // is called twice.
        timerHandler.removeCallbacks(tick);
        seconds = 0;
        // The first tick lands one second after start, so the first published value is 1, not 0.
        timerHandler.postDelayed(tick, 1000);
    }

    public void stopTimer() {
        timerHandler.removeCallbacks(tick);
    }

    public void reportWatchTime(String anchorId, long watchMs) {
        // The answer goes into a new LiveData that nothing holds, so the caller gets no result
        // from the report.
        liveHttpApi.reportWatchTime(anchorId, watchMs, callback(new MutableLiveData<>()));
    }

    public void requestOnlineCount(String roomId) {
        liveHttpApi.getOnlineCount(roomId, callback(onlineCountResult));
    }

    public void requestPlayUrl(String vid) {
        liveHttpApi.getPlayUrl(vid, callback(playUrlResult));
    }

    public void requestAd(String anchorId) {
        liveHttpApi.getLiveAd(anchorId, callback(adResult));
    }

    public ShareSdkParamBean buildShareParam(LiveDetailEntityV4 entity, LiveRoomParams roomParams) {
        // Builds the share from the title, then the anchor's name and the title joined by a space
        // as the text, then the anchor's head image. Both entity and roomParams must be non-null.
        return new ShareSdkParamBean(entity.getLiveTitle(), null, roomParams.getAnchorName() + " " + entity.getLiveTitle(),
                roomParams.getAnchorHeadUrl(), null);
    }

    public void checkFollow(String anchorId) {
        liveHttpApi.checkFollow(anchorId, callback(followCheckResult));
    }

    public void follow(String anchorUserId) {
        setFollow(anchorUserId, true);
    }

    public void unfollow(String anchorUserId) {
        setFollow(anchorUserId, false);
    }

    private void setFollow(String anchorUserId, boolean follow) {
        // Unlike callback(), success publishes the follow flag that was requested rather than the
        // server's string. So true means a follow succeeded and false means an unfollow succeeded.
        liveHttpApi.setFollow(anchorUserId, follow, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<Boolean> result = new LiveDataResult<>();
                result.setData(follow);
                followActionResult.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<Boolean> result = new LiveDataResult<>();
                result.setError(code, msg);
                followActionResult.setValue(result);
            }
        });
    }

    /** Loads the three bubble images (left, center, right); the callback gets none when one fails. */
    public void loadBubbleImages(String left, String center, String right, BubbleCallback callback) {
        // Each bitmap is fetched with Glide's blocking get on the io scheduler, in left, center,
        // right order. Any single failure turns the whole result into null, delivered on the main
        // thread. The subscription is handed to onScopeStart.
        onScopeStart(Observable.fromCallable(() -> {
            List<Bitmap> bitmaps = new ArrayList<>();
            for (String url : new String[]{left, center, right}) {
                bitmaps.add(Glide.with(getApplication()).asBitmap().load(url).submit().get());
            }
            return bitmaps;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onLoaded, error -> callback.onLoaded(null)));
    }

    public interface BubbleCallback {
        void onLoaded(List<Bitmap> bitmaps);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removes the pending tick so the main-thread Handler stops holding and running this view
        // model once it is cleared.
        stopTimer();
    }

    /**
     * Shared by most requests: success wraps the data, failure wraps the code and message, each in
     * a new LiveDataResult. Because it uses setValue, these callbacks must arrive on the main
     * thread.
     */
    private <T> ScopeCallback<T> callback(MutableLiveData<LiveDataResult<T>> target) {
        return new ScopeCallback<T>(this) {
            @Override
            public void onSuccess(T data) {
                LiveDataResult<T> result = new LiveDataResult<>();
                result.setData(data);
                target.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<T> result = new LiveDataResult<>();
                result.setError(code, msg);
                target.setValue(result);
            }
        };
    }
}
