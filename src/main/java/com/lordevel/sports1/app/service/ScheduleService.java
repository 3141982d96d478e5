/*
 * Scheduled job whose only work is starting UserAuthService through BaseService.startService, then
 * reporting itself finished at once.
 */
package com.lordevel.sports1.app.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.lordevel.sports.common.service.BaseService;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ScheduleService extends JobService {

    private static final String TAG = ScheduleService.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters params) {

        BaseService.startService(getApplicationContext(), UserAuthService.class);
        Log.d(TAG, "ScheduleService启动了PushMessageService");
        // false asks for no reschedule; returning false from onStartJob and onStopJob likewise
        // says no work is still running and no retry is wanted.
        jobFinished(params, false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

}
