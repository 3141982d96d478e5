/*
 * Keeps one process-wide list of missions, filled by requestMissions from the mission-list
 * endpoint through the BaseHttpApi request setup. The request runs on the io scheduler and
 * replaces the list on the main thread. Failures are only logged and leave the old list in place.
 */
package com.lordevel.sports.common.base;

import com.lordevel.sports.common.api.OnError;
import android.util.Log;
import android.app.Activity;

import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * The logged-in user's missions (daily tasks), loaded from the backend for the main screen.
 */
public class MissionManager extends BaseHttpApi {
    private static final String missionListUrl = StringChartEncrypt.url_qiu + "-user/mission/list";

    /**
     * Created lazily by the synchronized getInstance.
     */
    private static MissionManager instance;

    public static class Mission {
        public String id;
        public String name;
        public int status;
    }

    /**
     * Written on the main thread when a request succeeds, or on the caller's thread by the
     * logged-out branch of requestMissions.
     */
    private final List<Mission> missions = new ArrayList<>();

    public static synchronized MissionManager getInstance() {
        if (instance == null) {
            instance = new MissionManager();
        }
        return instance;
    }

    /** Nothing here keeps the activity: the missions are loaded and held without it. */
    public void init(Activity activity) {
    }

    /**
     * Reloads the missions; without a logged-in user the list is emptied instead.
     */
    public void requestMissions() {
        if (!LoginManager.isLogin()) {
            missions.clear();
            return;
        }
        getApi(RxHttp.get(missionListUrl)).asResponse(Mission[].class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Cleared and refilled in one step, so a reload never mixes old and new
                    // missions.
                    missions.clear();
                    missions.addAll(Arrays.asList(result));
                }, (OnError) error -> Log.w("MissionManager", error.toString()));
    }
}
