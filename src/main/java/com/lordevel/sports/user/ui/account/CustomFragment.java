/*
 * Customer-service tab page that offers a confirm dialog. Accepting the dialog opens the service
 * web page in WebActivity, titled with R.string.sc. The dialog appears automatically on the first
 * selection of the tab, which is detected through a LiveEventBus key and a flag stored with
 * SpUtil. It also appears whenever the daj view is tapped.
 */
package com.lordevel.sports.user.ui.account;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.web.WebActivity;
import com.lordevel.sports.common.base.BaseFragment;
import com.lordevel.sports.common.dialog.CommonDialog;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.user.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

@Route(path = "/USER/CustomFragment")
public class CustomFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.xpt;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    private void openService() {
        WebActivity.start(getContext(), "https://service.example/",
                AppUtils.getString(R.string.sc), true, false, 1);
    }

    @Override
    protected void bindEvent() {
        // The posted Boolean is auto-unboxed in the check below, so senders on this key must post
        // a non-null value; observing with this fragment as owner ties delivery to its lifecycle.
        LiveEventBus.get("KEY_MAIN_CUSTOMER_TAB_SELECTED____", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean selected) {
                        if (selected) {
                            // The service dialog is shown automatically only the first time the tab is selected
                            if (!SpUtil.getBoolean("CustomFragment_showDialog", false)) {
                                // The flag is written before the dialog is shown, so the single
                                // automatic showing is used up even if the user cancels or
                                // dismisses it.
                                SpUtil.putBoolean("CustomFragment_showDialog", true);
                                showServiceDialog();
                            }
                        }
                    }
                });

        findView(R.id.daj).setOnClickListener(v -> {
            showServiceDialog();
        });
    }

    private void showServiceDialog() {
        // The dialog has an empty title and two buttons; both dismiss it, and only sure opens the
        // service page first.
        CommonDialog dialog = new CommonDialog(getContext(), "",
                "有任何问题请及时与客服直接沟通");
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void sure() {
                openService();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
