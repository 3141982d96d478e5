/*
 * Follows the app's login refresh from the scheduled job to UserAuthService. The job the
 * application scheduled targets ScheduleService, running it starts UserAuthService, and that
 * service stores the fetched user and stops itself.
 */
package com.lordevel.sports1.app.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.manager.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app schedules ScheduleService; its job starts UserAuthService, which refreshes the saved login.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleServiceTest extends BackendTest {

    @Test
    public void scheduledJobStartsUserAuthServiceWhichRefreshesTheLogin() {
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        // The application's start has already scheduled the job, so it is the first pending one.
        JobInfo job = scheduler.getAllPendingJobs().get(0);
        assertEquals(ScheduleService.class.getName(), job.getService().getClassName());

        // Cleared so that the next started service is the one the job starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        ScheduleService schedule = Robolectric.setupService(ScheduleService.class);
        schedule.onStartJob(null);
        // The job reports itself finished within onStartJob, even with null parameters.
        assertTrue(shadowOf(schedule).getIsJobFinished());
        Intent started = shadowOf(schedule).getNextStartedService();
        assertEquals(UserAuthService.class.getName(), started.getComponent().getClassName());

        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":77,\"nickName\":\"Kim\"}", UserInfo.class));
        // A saved, logged-in user named Kim. The reply renames them to Lee, and the wait below
        // holds until that name is stored.
        LoginManager.setLogout(false);
        answer("/", "{\"uid\":77,\"nickName\":\"Lee\"}");
        UserAuthService auth = Robolectric.buildService(UserAuthService.class, started).create().get();
        idleUntil(() -> "Lee".equals(LoginManager.getUserInfo().getNickName()));
        assertTrue(shadowOf(auth).isStoppedBySelf());
    }
}
