/*
 * Lets a user report a target by choosing a reason from a string-array list. The host activity
 * must be passed in through attach before report, since report quietly does nothing without one;
 * onDestroy drops that reference. The chosen reason's text, the target id and the type go in one
 * form POST, and the backend's message is toasted whether it succeeds or fails.
 */
package com.lordevel.sports.zb1.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bfw.util.ToastUtils;
import com.lordevel.sports.common.api.BaseHttpApi;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.callback.ApiCallback;
import com.lordevel.sports.common.dialog.RecyclerViewDialog;
import com.lordevel.sports.routerApi.IReportProvider;
import com.lordevel.sports.zb1.R;

import java.util.Arrays;
import java.util.List;

import rxhttp.RxHttp;

/**
 * Report: the user picks a reason from a list, which is sent to the backend with the target.
 */
@Route(path = "/INFORMATION/ireport_provider")
public class ReportProvider extends BaseHttpApi implements IReportProvider {
    private static final String REPORT_PATH = StringChartEncrypt.url_qiu + "-news/report";
    private Activity activity;

    @Override
    public void init(Context context) {
    }

    @Override
    public void attach(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void report(String targetId, int type) {
        if (activity == null) {
            return;
        }
        // Reasons come from the v1_report_reasons array, and the text itself, not its position, is
        // what gets sent.
        List<String> reasons = Arrays.asList(activity.getResources().getStringArray(R.array.v1_report_reasons));
        RecyclerViewDialog dialog = new RecyclerViewDialog(activity, reasons);
        dialog.setOnItemClickListener((reason, position) -> {
            // The dialog closes before the request, so a second tap cannot send the report twice.
            dialog.dismiss();
            request(getApi(RxHttp.postForm(REPORT_PATH)).add("targetId", targetId).add("type", type).add("reason", reason),
                    String.class, new ApiCallback<String>() {
                        @Override
                        public void onSuccess(String msg) {
                            ToastUtils.show(msg);
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            ToastUtils.show(msg);
                        }
                    });
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Cleared so this provider stops holding the activity after it is gone.
        activity = null;
    }
}
