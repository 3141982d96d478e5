/*
 * Builds the basketball score settings screen: initView restores each switch and label from
 * SpUtil, bindEvent attaches one shared change listener to the five switches and click handlers to
 * the rows, and processClick opens the matching dialog. A switch change is saved, mirrored into
 * Constants.ScoreBasketballSet and posted on the "key_setting_event_basketball" channel, which
 * this screen also observes to refresh its language and remind-type labels. The odds-company list
 * is fetched through matchHttpApi and then cached in oddCompanies for the picker. The picker's
 * choice is stored as an id plus a name, and the id is matched again on the next fetch.
 */
package com.lordevel.sports.zb.ui.match.score.basketball;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lordevel.sports.baselib.api.MatchHttpApi;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.callback.Action2;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.statusbar.StatusBarUtils;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.utils.ScoreSettingHelper;
import com.lordevel.sports.zb.R;
import com.lordevel.sports.zb.common.event.MatchSettingEvent;
import com.lordevel.sports.zb.data.QueryOdsBookBeen;
import com.lordevel.sports.zb.ui.match.score.vm.SettingVm;
import com.lordevel.sports.zb.ui.match.score.widget.ScoreBasketTennisBaseBallSetPushDialog;
import com.lordevel.sports.zb.ui.match.score.widget.ScoreBasketballSetIndexDialog;
import com.lordevel.sports.zb.ui.match.score.widget.ScoreBasketballSetLanguageDialog;
import com.lordevel.sports.zb.ui.match.score.widget.ScoreBasketballSetMatchRemainDialog;
import com.lordevel.sports.zb.ui.match.score.widget.ScoreFootballSetOddCompanyDialog;
import com.lordevel.sports.zb.utils.Constants;
import com.bfw.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 篮球比分设置
 */
public class SystemNotificationActivity extends SystemBarActivity {
    private CheckBox matchPushCheck;
    private TextView languageText;
    private TextView pushCountText;
    private TextView indexTypeText;
    private TextView remindTypeText;
    private TextView oddCompanyNameText;

    private LinearLayout remindTypeLayout;
    private CheckBox goalVoiceCheck;
    private CheckBox goalVibrationCheck;
    /**
     * 章节提示
     */
    private CheckBox chapterHintCheck;

    private SettingVm settingVm;
    /**
     * Created once in initView and reused on every tap, so the dismiss listener set in bindEvent
     * stays attached for each showing.
     */
    private ScoreBasketTennisBaseBallSetPushDialog pushDialog;

    /**
     * Passed to queryOddsCompanies and disposed in onDestroy, which ties the odds-company request
     * to this screen's lifetime.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    private MatchHttpApi matchHttpApi = new MatchHttpApi();
    /**
     * Null until the first successful fetch; once it holds entries, showOddCompanyPicker opens the
     * picker from it without another request.
     */
    private List<QueryOdsBookBeen> oddCompanies;

    /**
     * 赔率公司
     */
    private int oddCompanyIndex = -1;


    @Override
    public int getLayoutId() {
        return R.layout.lq1;
    }

    @Override
    protected void initVM() {
        settingVm = getViewModel(SettingVm.class);
    }

    @Override
    protected void initView() {
        View statusBarView = findViewById(R.id.k4);

        pushDialog = new ScoreBasketTennisBaseBallSetPushDialog(this, 2);
        matchPushCheck = findView(R.id.xe6);

        // Sizes the placeholder view to the system status bar height so the title row sits below
        // it.
        statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        statusBarView.setVisibility(View.VISIBLE);

        TextView title = findView(R.id.k7);
        title.setText("篮球比分设置");
        findView(R.id.ki).setVisibility(View.GONE);

        TextView technicalStats = findView(R.id.xa1);
        technicalStats.setText(StringChartEncrypt.zh_sh + "显示");
        View technicalLayout = findView(R.id.ku);
        technicalLayout.setVisibility(View.GONE);

        pushCountText = findView(R.id.lcx);
        bindClick(findView(R.id.kn));
        languageText = findView(R.id.lm8);
        // The stored language defaults to 1, which languageName renders as simplified Chinese.
        languageText.setText(languageName(SpUtil.getInt("b_language_basket", 1)));

        CompoundButton matchRankShowCb = findView(R.id.xay);
        matchRankShowCb.setChecked(SpUtil.getBoolean("b_matchRankShow_basket", false));

        matchPushCheck.setChecked(SpUtil.getBoolean("b_attMatchPush_basket", true));

        indexTypeText = findView(R.id.xu6);
        // Reads the key "f_index_type" with default "1"; indexTypeName turns the stored string
        // into the label.
        indexTypeText.setText(indexTypeName(SpUtil.getString("f_index_type", "1")));

        remindTypeText = findView(R.id.xa3);
        // Defaults to 0 ("全部比赛") and is kept in a local so the layout visibility set below uses
        // the same value.
        int remindTypeValue = SpUtil.getInt("BASKETBALL_MATCH_REMIND_TYPE_basket", 0);
        remindTypeText.setText(remindTypeName(remindTypeValue));

        goalVoiceCheck = findView(R.id.xa7);

        goalVibrationCheck = findView(R.id.xa2);

        boolean isGoalVoiceChecked = SpUtil.getBoolean("BASKET_GOAL_VOICE_basket", true);
        boolean isGoalVibrationChecked = SpUtil.getBoolean("BASKET_GOAL_VIBRATION_basket",
                false);
        goalVoiceCheck.setChecked(isGoalVoiceChecked);
        goalVibrationCheck.setChecked(isGoalVibrationChecked);

        chapterHintCheck = findView(R.id.xau);
        chapterHintCheck.setChecked(SpUtil.getBoolean("BASKETBALL_MATCH_CHAPTER_HINT_basket", true));

        oddCompanyNameText = findView(R.id.xa9);

        remindTypeLayout = findView(R.id.xan);
        // The same rule as on a change event: remind type 2 ("关闭") hides the remind options.
        remindTypeLayout.setVisibility(remindTypeValue == 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Fills the "n/3" push counter before any dialog is shown; passing null works because
        // updatePushCount ignores its argument.
        updatePushCount(null);
        // Fetches the companies without a loading dialog or picker, only to fill the odds-company
        // label from the stored id.
        showOddCompanyPicker(false);
    }

    @Override
    protected void bindEvent() {
        // One listener serves all five switches: the view id picks both the SpUtil key and the
        // Constants setter, and any other id leaves key empty, so nothing is toasted, saved or
        // posted.
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
            int switchId = buttonView.getId();
            String key = "";
            if (switchId == R.id.xay) {
                key = "b_matchRankShow_basket";
                Constants.ScoreBasketballSet.INSTANCE.setIsSettingRankChecked(isChecked);
            } else if (switchId == R.id.xa7) {
                key = "BASKET_GOAL_VOICE_basket";
                Constants.ScoreBasketballSet.INSTANCE.setIsGoalVoiceChecked(isChecked);
            } else if (switchId == R.id.xa2) {
                key = "BASKET_GOAL_VIBRATION_basket";
                Constants.ScoreBasketballSet.INSTANCE.setIsGoalVibration(isChecked);
            } else if (switchId == R.id.xe6) {
                key = "b_attMatchPush_basket";
                Constants.ScoreBasketballSet.INSTANCE.setIsPush(isChecked);
            } else if (switchId == R.id.xau) {
                key = "BASKETBALL_MATCH_CHAPTER_HINT_basket";
                Constants.ScoreBasketballSet.INSTANCE.setIsChapterHint(isChecked);
            }

            if (!TextUtils.isEmpty(key)) {
                ToastUtils.showShort(R.string.kg);
                SpUtil.putBoolean(key, isChecked);
                // Posts the changed key with 2 on the basketball channel; the observer in this
                // class ignores these switch keys.
                LiveEventBus.get("key_setting_event_basketball").post(new MatchSettingEvent(key, 2));
            }
        };

        CompoundButton checkBox = findView(R.id.xay);
        checkBox.setOnCheckedChangeListener(listener);
        matchPushCheck.setOnCheckedChangeListener(listener);
        bindClick(findView(R.id.lmh));
        bindClick(R.id.xa5);
        // 赔率公司
        bindClick(R.id.xaf);
        bindClick(findView(R.id.lck));
        bindClick(findView(R.id.lcq));
        bindClick(findView(R.id.xa4));
        goalVoiceCheck.setOnCheckedChangeListener(listener);
        goalVibrationCheck.setOnCheckedChangeListener(listener);
        chapterHintCheck.setOnCheckedChangeListener(listener);
        // 添加震动反馈
        VibratorManager.INSTANCE.bindVibration(findView(R.id.xay), matchPushCheck, goalVoiceCheck, goalVibrationCheck, chapterHintCheck);
        // Observed with this activity as lifecycle owner; only the language and remind-type keys
        // refresh labels, and they re-read SpUtil rather than using anything else from the event.
        LiveEventBus.get("key_setting_event_basketball", MatchSettingEvent.class).observe(this, new Observer<MatchSettingEvent>() {
            @Override
            public void onChanged(MatchSettingEvent baseEvent) {
                if (baseEvent != null) {
                    String name = baseEvent.getKey();
                    if ("b_language_basket".equals(name)) {
                        languageText.setText(languageName(SpUtil.getInt("b_language_basket", 1)));
                    } else if ("BASKETBALL_MATCH_REMIND_TYPE_basket".equals(name)) {
                        remindTypeText.setText(remindTypeName(SpUtil.getInt("BASKETBALL_MATCH_REMIND_TYPE_basket")));

                        remindTypeLayout.setVisibility(SpUtil.getInt("BASKETBALL_MATCH_REMIND_TYPE_basket") == 2 ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });
        // Refreshes the counter each time the push dialog closes, so changes made inside it show
        // on return.
        pushDialog.setOnDismissListener(dialogInterface -> updatePushCount(dialogInterface));
    }

    private void updatePushCount(DialogInterface dialogInterface) {
        // Renders the enabled push count over a fixed total of three, e.g. two enabled pushes give
        // "2/3".
        pushCountText.setText(ScoreSettingHelper.getEnabledPushCount() + "/3");
    }

    @Override
    protected void processClick(View v) {
        // kn closes the screen; the language, index and remind dialogs are built fresh on each
        // tap, while the push dialog is the shared instance from initView.
        if (v.getId() == R.id.kn) {
            finish();
        } else if (v.getId() == R.id.lmh) {
            new ScoreBasketballSetLanguageDialog(this).show();
        } else if (v.getId() == R.id.xa5) {
            new ScoreBasketballSetIndexDialog(this).show();
        } else if (v.getId() == R.id.xaf) {
            // 赔率公司
            showOddCompanyPicker(true);
        } else if (v.getId() == R.id.lck) {
            pushDialog.show();
        } else if (v.getId() == R.id.xa4) {
            new ScoreBasketballSetMatchRemainDialog(this, 1).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The foreground flag is cleared only here and set in onResume, so it stays true while the
        // screen is paused but not yet destroyed.
        Constants.ScoreBasketballSet.INSTANCE.setIsForeground(false);
        disposables.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        Constants.ScoreBasketballSet.INSTANCE.setIsForeground(true);
    }

    /**
     * Maps the stored language code to its label: 1 simplified Chinese, 2 traditional Chinese, 3
     * English; any other value falls back to simplified Chinese.
     */
    public String languageName(int type) {
        String name = "中文简体";
        switch (type) {
            case 1:
                name = "中文简体";
                break;
            case 2:
                name = "中文繁体";
                break;
            case 3:
                name = "English";
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Maps the remind type: 0 gives all matches, 2 gives off, and 1 or any unknown value gives the
     * favorites-only label.
     */
    public String remindTypeName(int type) {
        String name = "仅收藏";
        switch (type) {
            case 0:
                name = "全部比赛";
                break;
            case 2:
                name = "关闭";
                break;
            case 1:
            default:
                break;
        }
        return name;
    }

    /**
     * Maps "1", "2" and "3" to labels built from the StringChartEncrypt pieces; any other string
     * gets the same label as "1".
     */
    public String indexTypeName(String type) {
        String name = StringChartEncrypt.rang_f + StringChartEncrypt.zh_sh;
        switch (type) {
            case "1":
                name = StringChartEncrypt.rang_f + StringChartEncrypt.zh_sh;
                break;
            case "2":
                name = "欧洲" + StringChartEncrypt.zh_sh;
                break;
            case "3":
                name = "总分" + StringChartEncrypt.zh_sh;
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * 保存赔率公司列表并选中当前赔率公司
     */
    public void setOddCompanies(List<QueryOdsBookBeen> oddCompanies, boolean showDialog) {
        // Replaces the cached list, so later picker openings and the selection callback both index
        // into these entries.
        this.oddCompanies = oddCompanies;

        // Company 31 is used when no id is stored. Only the name is written back here; a pick
        // stores its id.
        int oddCompanyId = SpUtil.getInt("f_odd_company_id", 31);
        // Matches the stored id against each entry's id; e.g. stored id 31 found at position 4
        // sets the label and stored name from that entry and oddCompanyIndex to 4.
        for (int i = 0; i < this.oddCompanies.size(); i++) {
            if (oddCompanyId == this.oddCompanies.get(i).getId()) {
                oddCompanyNameText.setText(this.oddCompanies.get(i).getName());
                SpUtil.putString("f_odd_company_name_all",
                        this.oddCompanies.get(i).getName());
                oddCompanyIndex = i;
                break;
            }
        }

        // 没有赔率公司时，默认赋值
        if (oddCompanyIndex < 0) {
            // The fallback runs only while no index has been set; with an empty list the index and
            // label stay as they were.
            if (this.oddCompanies.size() > 0) {
                oddCompanyIndex = 0;
                oddCompanyNameText.setText(this.oddCompanies.get(0).getName());
                SpUtil.putString("f_odd_company_name_all",
                        this.oddCompanies.get(0).getName());
            }
        }

        // The silent call from initData stops here after updating the label.
        if (!showDialog) {
            return;
        }

        // 赔率公司选择
        new ScoreFootballSetOddCompanyDialog(this, oddCompanies, onOddCompanySelected, oddCompanyIndex).show();
        // Closes the loading dialog that showOddCompanyPicker opened before the fetch.
        hideDialogLoading();
    }

    /**
     * Picker callback. It updates the label, the stored name and id, and the index.
     */
    Action2<String, Integer> onOddCompanySelected = new Action2<String, Integer>() {
        @Override
        public void call(String companyName, Integer index) {
            oddCompanyNameText.setText(companyName);
            SpUtil.putString("f_odd_company_name_all", companyName);
            // The index is a position in oddCompanies, the same list handed to the picker, so it
            // resolves to the chosen company's id, which setOddCompanies matches on the next
            // fetch.
            SpUtil.putInt("f_odd_company_id", oddCompanies.get(index).getId());
            oddCompanyIndex = index;
        }
    };

    /**
     * 查询赔率公司
     */
    public void showOddCompanyPicker(boolean showDialog) {
        // Fetches only while nothing is cached, so an empty result leads to a new request on the
        // next tap.
        if (oddCompanies == null || oddCompanies.size() <= 0) {
            if (showDialog) {
                // The loading dialog is shown only for a tap; setOddCompanies or onFailed hides it
                // again.
                showDialogLoading();
            }

            matchHttpApi.queryOddsCompanies(disposables, new LifecycleCallback<List<QueryOdsBookBeen>>(this) {
                @Override
                public void onSuccess(List<QueryOdsBookBeen> queryOdsBookBeen) {
                    setOddCompanies(queryOdsBookBeen, showDialog);
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    // Errors from the silent fetch in initData produce no message; only a tap
                    // shows the error text.
                    if (showDialog) {
                        hideDialogLoading();
                        ToastUtils.show(errorMsg);
                    }
                }

            });
        } else {
            // 赔率公司选择
            new ScoreFootballSetOddCompanyDialog(this, oddCompanies, onOddCompanySelected, oddCompanyIndex).show();
        }
    }
}
