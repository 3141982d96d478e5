/*
 * Screen that takes one or two matches passed in through the intent, loads their details and the
 * publishing rule from MaterialPublishPresenterVM, and lets the user pick odds, a title, a reason
 * and a price before posting them. initView reads the params, initData starts both loads, and
 * bindEvent wires the views and the LiveData observers that fill the match views and the price
 * selector. On submit, validateAndSubmit checks the fields in a fixed order and builds the request
 * body. submitWithInspection then runs the title and reason content checks. Only a clean pass
 * calls postPublish, and a success result opens ProPlayerActivity and closes this page.
 */
package com.lordevel.sports.zb2.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lordevel.sports.baselib.utils.SimpleTextWatcher;
import com.lordevel.sports.baselib.utils.SoftInputUtils;
import com.lordevel.sports.baselib.utils.StringParser;
import com.lordevel.sports.baselib.widget.placeholder.PlaceholderView;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.base.BaseRefreshActivity;
import com.lordevel.sports.common.data.bean.InspectionType;
import com.lordevel.sports.common.dialog.CommonDialog;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.utils.TimeUtil;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.user.utils.ButtonUtils;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb1.utils.CheckInspectionManager;
import com.lordevel.sports.zb2.model.entity.MatchInfoBean;
import com.lordevel.sports.zb2.model.entity.MaterialOddViewModel;
import com.lordevel.sports.zb2.model.entity.MaterialPublishMatch;
import com.lordevel.sports.zb2.model.entity.MaterialPublishMatchViewModel;
import com.lordevel.sports.zb2.model.entity.MaterialPublishParams;
import com.lordevel.sports.zb2.model.entity.MaterialPublishReqBody;
import com.lordevel.sports.zb2.model.entity.MaterialPublishReqMatch;
import com.lordevel.sports.zb2.model.entity.MaterialPublishReqMatchOdd;
import com.lordevel.sports.zb2.model.entity.MaterialPublishRule;
import com.lordevel.sports.zb2.model.entity.MaterialPublishSuccessEvent;
import com.lordevel.sports.zb2.model.entity.OddInfoBean;
import com.lordevel.sports.zb2.model.vm.MaterialPublishPresenterVM;
import com.lordevel.sports.zb2.view.ui.dialog.MaterialToastDialog;
import com.lordevel.sports.zb2.view.widget.MaterialPriceSelectorView;
import com.lordevel.sports.zb2.view.widget.MaterialPublishMatchView;
import com.bfw.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FriendRequestActivity extends BaseRefreshActivity {

    private PlaceholderView placeholderView;
    private ImageView backButton;
    private TextView submitButton;
    /**
     * Always filled from the first returned match; the second view and the divider are shown only
     * when two or more matches come back.
     */
    private MaterialPublishMatchView firstMatchView;
    private MaterialPublishMatchView secondMatchView;
    private View matchDivider;
    private EditText titleEdit;
    private EditText reasonEdit;
    private MaterialPriceSelectorView priceSelector;

    private MaterialPublishPresenterVM viewModel;
    private MaterialPublishParams publishParams;
    /**
     * Filled once in initData and reused unchanged by the retry listener and by
     * reloadMatchInfoChange, so every request asks for the same matches.
     */
    private List<String> matchIds = new ArrayList<>();
    /**
     * Nothing in this class changes it, so every submit goes through the two content checks.
     */
    private boolean inspectionEnabled = true;
    /**
     * Shared by the two inspection callbacks: the title check's onMarked sets it, the title
     * check's onResult clears it, and the reason check's onResult reads it before publishing.
     */
    private boolean titleViolation = false;


    /**
     * Only ACTION_DOWN is checked, so the keyboard hides once per touch, not on every move; the
     * event is always passed on to super so the tapped view still gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                SoftInputUtils.hideSoftInput(getContext());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Answers false; hiding the keyboard on outside touches is handled by dispatchTouchEvent
     * above.
     */
    @Override
    protected boolean isTouchHideSoftInput() {
        return false;
    }

    /**
     * Works only for a Fragment or an Activity owner; a null owner or any other LifecycleOwner
     * type does nothing. The params go under the key "params", which initView reads back.
     */
    public static void start(LifecycleOwner owner, MaterialPublishParams params) {
        if (owner == null) return;
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            Intent intent = new Intent(fragment.getActivity(), FriendRequestActivity.class);
            intent.putExtra("params", params);
            fragment.startActivity(intent);
        } else if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            Intent intent = new Intent(activity, FriendRequestActivity.class);
            intent.putExtra("params", params);
            activity.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lzt;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MaterialPublishPresenterVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.xe);
        // Pull-to-refresh and load-more are both switched off, so data is loaded only by initData,
        // the error retry and reloadMatchInfoChange.
        setupRefreshLayout();
        getRefreshLayout().setEnableRefresh(false);
        getRefreshLayout().setEnableLoadMore(false);
        backButton = findView(R.id.lur);
        submitButton = findView(R.id.x12);
        firstMatchView = findView(R.id.xy4);
        secondMatchView = findView(R.id.xy3);
        matchDivider = findView(R.id.xyn);
        titleEdit = findView(R.id.x6n);
        reasonEdit = findView(R.id.x67);
        priceSelector = findView(R.id.xy7);

        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is missing or of another type, publishParams stays null; initData
            // then skips the match request but still asks for the publish rule.
            Serializable serializable = intent.getSerializableExtra("params");
            if (serializable instanceof MaterialPublishParams) {
                publishParams = (MaterialPublishParams) serializable;
            }
        }
    }

    @Override
    protected void initData() {
        // Null entries in the match list are skipped, so matchIds can be shorter than the list.
        // The page loader is shown only when at least one ID is collected, because only the match
        // request hides it again.
        if (publishParams != null) {
            List<MaterialPublishMatch> list = publishParams.getMatchList();
            if (list != null && !list.isEmpty()) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    MaterialPublishMatch match = list.get(i);
                    if (match != null) matchIds.add(match.getMatchId());
                }
                if (!matchIds.isEmpty()) {
                    showPageLoading();
                    viewModel.getMatchInfo(matchIds);
                }
            }
        }
        // Requested even without params, so the price selector can get its rule either way.
        viewModel.getPublishRule();
    }

    @Override
    public void onBackPressed() {
        // closePage finishes the activity first, and super then runs the default back handling.
        closePage();
        super.onBackPressed();
    }

    @Override
    protected void bindEvent() {
        // Retries with the same IDs; when none were collected the tap does nothing and the error
        // page stays.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (matchIds == null || matchIds.isEmpty()) return;
                showPageLoading();
                viewModel.getMatchInfo(matchIds);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePage();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is ignored when it repeats the last one too fast.
                if (ButtonUtils.isFastDoubleClick(view.getId())) return;
                validateAndSubmit();
            }
        });
        // Attaches VibratorManager to the submit button; this class never calls it again.
        VibratorManager.INSTANCE.bindVibration(submitButton);
        // Each watcher takes the new text for its own field and reads the other field directly, so
        // the button state always reflects both fields; any exception is printed and ignored.
        titleEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String title = s.toString().trim();
                    String reason = reasonEdit.getText().toString().trim();
                    updateSubmitState(title, reason);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        reasonEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String title = titleEdit.getText().toString().trim();
                    String reason = s.toString().trim();
                    updateSubmitState(title, reason);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        observeViewModel();
    }

    @Override
    protected void processClick(View v) {
    }


    /**
     * Both enabled and selected depend on the same test on trimmed text. For example, a title of
     * three spaces trims to empty and turns the button off. The length limits are only checked
     * later, in validateAndSubmit.
     */
    private void updateSubmitState(String title, String reason) {
        submitButton.setEnabled(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(reason));
        submitButton.setSelected(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(reason));
    }

    private void closePage() {
        finish();
    }

    private String getSelectedPrice() {
        return priceSelector.getPrice();
    }

    /**
     * Builds the focused field's rectangle from getLocationInWindow plus its size and compares it
     * with the touch point. The comparisons are strict, so the edges count as outside: for a field
     * at (100, 200) sized 300x50, a touch at (150, 220) is inside, but one at (100, 220) is
     * outside. Null or non-EditText focus always returns false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void observeViewModel() {
        // Ends the page loading started by initData or the retry. A non-empty list shows the
        // submit button and binds the views. A null result or an empty list shows the error page,
        // using the server message when there is one, and hides the button so nothing can be
        // submitted without matches.
        viewModel.matchInfoData.observe(this, new Observer<LiveDataResult<List<MaterialPublishMatchViewModel>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialPublishMatchViewModel>> result) {
                hidePageLoading();
                if (result != null) {
                    List<MaterialPublishMatchViewModel> list = result.getData();
                    if (list != null && !list.isEmpty()) {
                        submitButton.setVisibility(View.VISIBLE);
                        bindMatchList(list);
                    } else {
                        String errorMsg = result.getMessage();
                        showPageError(TextUtils.isEmpty(errorMsg) ? getString(R.string.a5) : errorMsg);
                        submitButton.setVisibility(View.GONE);
                    }
                } else {
                    showPageError(getString(R.string.a5));
                    submitButton.setVisibility(View.GONE);
                }
            }
        });

        // Carries the reload done after a failed publish. It only updates the existing views, and
        // on failure it shows a toast and leaves the page as it was.
        viewModel.matchInfoChangeData.observe(this, new Observer<LiveDataResult<List<MaterialPublishMatchViewModel>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialPublishMatchViewModel>> result) {
                if (result != null) {
                    List<MaterialPublishMatchViewModel> list = result.getData();
                    if (list != null && !list.isEmpty()) {
                        updateMatchInfo(list);
                    } else {
                        String errorMsg = result.getMessage();
                        ToastUtils.show(TextUtils.isEmpty(errorMsg) ? getString(R.string.a5) : errorMsg);
                    }
                } else {
                    ToastUtils.show(getString(R.string.a5));
                }
            }
        });

        // Ends the dialog loading shown by publishRequest. On success, an event goes out under
        // KEY_MATERIAL_PUBLISH_SUCCESS, the returned data is passed to ProPlayerActivity, and this
        // page finishes. On failure, code 80037 or a message equal to info_play_have_change
        // reloads the matches and shows that constant; any other failure shows its message or the
        // default string.
        viewModel.publishResponse.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                hideDialogLoading();
                if (result != null) {
                    if (result.isSuccess()) {
                        // 发布成功，发送成功事件
                        LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class)
                                .post(new MaterialPublishSuccessEvent());
                        ProPlayerActivity.start(FriendRequestActivity.this, result.getData(), publishParams.isFromMatchSelect());
                        finish();
                    } else {
                        String errorMsg = result.getMessage();
                        if (80037 == result.getCode() || StringChartEncrypt.info_play_have_change.equals(errorMsg)) {
                            reloadMatchInfoChange();
                            ToastUtils.show(StringChartEncrypt.info_play_have_change);
                        } else {
                            ToastUtils.show(TextUtils.isEmpty(errorMsg) ? getString(R.string.a5) : errorMsg);
                        }
                    }
                } else {
                    ToastUtils.show(getString(R.string.a5));
                }
            }
        });

        // The rule arrives independently of the match info, since initData requests both at once.
        viewModel.publishRuleResponse.observe(this, new Observer<LiveDataResult<MaterialPublishRule>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialPublishRule> result) {
                hideDialogLoading();
                // The rule is applied only when result.isSuccess() is true and the rule is non-null.
                // Otherwise the price selector keeps its current state without any message.
                if (result != null && result.isSuccess()) {
                    MaterialPublishRule rule = result.getData();
                    if (rule != null) {
                        priceSelector.setPublishRule(rule);
                    }
                }
            }
        });
    }

    /**
     * A null field is skipped and any exception is printed and ignored. Setting the text also
     * fires the TextWatchers, so the submit button state is recalculated after marked-up text is
     * written in.
     */
    private void setTextSafely(EditText editText, SpannableString text) {
        if (editText != null) {
            try {
                editText.setText(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The answer arrives through matchInfoChangeData, which updates the views in place rather than
     * rebinding them.
     */
    private void reloadMatchInfoChange() {
        viewModel.getMatchInfoChange(matchIds);
    }

    /**
     * Shows the dialog loading before posting; the publishResponse observer hides it when the
     * result arrives.
     */
    private void publishRequest(MaterialPublishReqBody body) {
        showDialogLoading();
        viewModel.postPublish(body);
    }

    /**
     * Checks run in a fixed order, and the first failure shows one dialog and returns: picked odds
     * for each visible match, at least one match, then title, reason and price. A visible match
     * view whose data is null is skipped silently rather than rejected.
     */
    private void validateAndSubmit() {
        MaterialPublishReqBody body = new MaterialPublishReqBody();
        List<MaterialPublishReqMatch> list = new ArrayList<>();
        if (firstMatchView.getVisibility() == View.VISIBLE) {
            MaterialPublishMatchViewModel data = firstMatchView.getData();
            if (data != null) {
                List<MaterialOddViewModel> selectOdd = data.getSelectOdd();
                if (selectOdd == null || selectOdd.isEmpty()) {
                    showMaterialToast(StringChartEncrypt.mtl_publish_toast_choice_play);
                    return;
                }
                list.add(buildMatchRequest(data));
            }
        }
        if (secondMatchView.getVisibility() == View.VISIBLE) {
            MaterialPublishMatchViewModel data = secondMatchView.getData();
            if (data != null) {
                List<MaterialOddViewModel> selectOdd = data.getSelectOdd();
                if (selectOdd == null || selectOdd.isEmpty()) {
                    showMaterialToast(StringChartEncrypt.mtl_publish_toast_choice_play);
                    return;
                }
                list.add(buildMatchRequest(data));
            }
        }
        // Level label and author name are always sent as empty strings.
        body.setLevelLabel("");
        body.setAuthorName("");
        // Reached when neither match view is visible or both hold null data.
        if (list.isEmpty()) {
            showMaterialToast(StringChartEncrypt.xz_wfa);
            return;
        }
        body.setMatchList(list);
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showMaterialToast(getString(R.string.ad));
            return;
        } else {
            // Title length is counted after trimming and must be 10 to 50 characters inclusive: 9
            // characters are rejected and 50 are accepted.
            if (title.length() < 10) {
                showMaterialToast(getString(R.string.aw));
                return;
            }
            if (title.length() > 50) {
                showMaterialToast(getString(R.string.am));
                return;
            }
        }
        body.setTitle(title);
        String reason = reasonEdit.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showMaterialToast(getString(R.string.ac));
            return;
        }
        // Reason length is also trimmed and must be 30 to 1000 characters inclusive.
        if (reason.length() < 30) {
            showMaterialToast(getString(R.string.ab));
            return;
        }
        if (reason.length() > 1000) {
            showMaterialToast(getString(R.string.ae));
            return;
        }
        body.setReason(reason);
        String price = getSelectedPrice();
        // The pay type is read here but used only when a price other than "0" is chosen.
        String payType = priceSelector.getPayType();
        // An empty price asks for confirmation first. Confirming submits with price and pay type
        // both "0", the same as choosing "0" directly, and cancelling only closes the dialog.
        if (TextUtils.isEmpty(price)) {
            final CommonDialog dialog = new CommonDialog(this, getString(R.string.aa), getString(R.string.aq));
            dialog.show();
            dialog.setSureText(getString(R.string.h8));
            dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
                @Override
                public void sure() {
                    dialog.dismiss();
                    body.setPrice("0");
                    body.setPayType("0");
                    submitWithInspection(body);
                }

                @Override
                public void cancel() {
                    dialog.dismiss();
                }
            });
        } else if ("0".equals(price)) {
            body.setPrice("0");
            body.setPayType("0");
            submitWithInspection(body);
        } else {
            body.setPrice(price);
            body.setPayType(payType);
            submitWithInspection(body);
        }
    }

    private void submitWithInspection(MaterialPublishReqBody body) {
        if (inspectionEnabled) {
            checkTitleInspection(body);
        } else {
            publishRequest(body);
        }
    }

    /**
     * Two-step content check. The title goes first; the reason is only checked once the title
     * callback fires. Code 200 from callback onResult() moves on to the reason. Any other code shows a
     * toast and stops, so nothing is published. Callback onMarked() writes the returned marked-up text
     * back into the title field and sets titleViolation. It still runs the reason check so both
     * fields show their marks in one pass.
     */
    private void checkTitleInspection(final MaterialPublishReqBody body) {
        // Check 1 covers the title and check 2 in checkReasonInspection covers the reason; both
        // use InspectionType.MATERIAL_COMMENT and this activity.
        CheckInspectionManager.getInstance().check(1, body.getTitle(),
                InspectionType.MATERIAL_COMMENT, this, new CheckInspectionManager.InsCallBack() {
                    @Override
                    public void onResult(int code) {
                        // Cleared here on every callback onResult() from the title check. This keeps a
                        // flag set by an earlier submit from blocking a later one.
                        titleViolation = false;
                        if (code == 200) {
                            checkReasonInspection(body);
                        } else {
                            ToastUtils.show("您发布的内容有广告嫌疑，请重新编辑");
                        }
                    }

                    @Override
                    public void onMarked(SpannableString text) {
                        setTextSafely(titleEdit, text);
                        titleViolation = true;
                        checkReasonInspection(body);
                    }
                });
    }

    /**
     * Publishes only from callback onResult() with code 200, and only if the title check did not flag the
     * title; another code shows the same toast as the title check.
     * Callback onMarked() just replaces the reason text with the marked-up version and publishes nothing.
     * The user must edit and submit again.
     */
    private void checkReasonInspection(final MaterialPublishReqBody body) {
        CheckInspectionManager.getInstance().check(2, body.getReason(),
                InspectionType.MATERIAL_COMMENT, this, new CheckInspectionManager.InsCallBack() {
                    @Override
                    public void onResult(int code) {
                        if (code != 200) {
                            ToastUtils.show("您发布的内容有广告嫌疑，请重新编辑");
                        } else if (!titleViolation) {
                            publishRequest(body);
                        }
                    }

                    @Override
                    public void onMarked(SpannableString text) {
                        setTextSafely(reasonEdit, text);
                    }
                });
    }

    /**
     * Precondition: the match has at least one selected odd, which validateAndSubmit checks before
     * calling. The first selected odd fills the single-odd fields and a second one, if present,
     * fills the both-odd fields; any further odds are ignored. sportType is null when the match
     * info is missing, and it is still passed to getPtsResult.
     */
    private MaterialPublishReqMatch buildMatchRequest(MaterialPublishMatchViewModel match) {
        MaterialPublishReqMatch requestMatch = new MaterialPublishReqMatch();
        List<MaterialOddViewModel> selectedOdds = match.getSelectOdd();
        MatchInfoBean matchInfo = match.getMatch();
        String sportType = matchInfo != null ? matchInfo.getSportType() : null;

        MaterialOddViewModel firstOdd = selectedOdds.get(0);
        if (firstOdd != null) {
            requestMatch.setOds(firstOdd.getValue());
            requestMatch.setPtResult(firstOdd.getPtsResult(sportType));
        }

        if (selectedOdds.size() > 1) {
            MaterialOddViewModel secondOdd = selectedOdds.get(1);
            if (secondOdd != null) {
                requestMatch.setBothOds(secondOdd.getValue());
                requestMatch.setBothPtResult(secondOdd.getPtsResult(sportType));
            }
        }

        // Without match info, the request carries only the odd results set above, and no team,
        // league, time or match odd.
        if (matchInfo != null) {
            String playType = match.getPlayType();
            requestMatch.setGuestTeamName(matchInfo.getGuestTeamName());
            requestMatch.setHostTeamName(matchInfo.getHostTeamName());
            requestMatch.setLabels(matchInfo.getLabels());
            requestMatch.setLeagueId(matchInfo.getLeagueId());
            requestMatch.setLeagueName(matchInfo.getLeagueName());
            requestMatch.setMatchId(matchInfo.getMatchId());
            requestMatch.setMatchStatus(matchInfo.getStatus());
            // The stored match time is parsed as a number and reformatted in the pattern shown
            // before it is sent.
            requestMatch.setMatchTime(TimeUtil.formatTime(StringParser.parseNumber(matchInfo.getMatchTime()), "yyyy-MM-dd HH:mm:ss"));
            requestMatch.setPlayType(playType);
            requestMatch.setSportId(matchInfo.getSportType());
            OddInfoBean oddInfo = match.getPlayOdd();

            if (oddInfo != null) {
                // needHandicap is true only for play types "1", "3" and "5". For them,
                // getOvalueNum fills both the request's and the odd's hp field; for every other
                // play type both are empty strings.
                boolean needHandicap = "1".equals(playType)
                        || "3".equals(playType)
                        || "5".equals(playType);
                requestMatch.setHp(needHandicap ? oddInfo.getOvalueNum() : "");
                MaterialPublishReqMatchOdd oddBean = new MaterialPublishReqMatchOdd();
                oddBean.setWin(oddInfo.getValueForType1());
                // The draw value depends on the play type. Types "2" and "5" use getValueForTypeX,
                // "3" uses getOvalueNum, and "1" and any other type use getOvalue. For example,
                // type "5" sends getValueForTypeX as draw and also sets hp, while type "2" sends
                // getValueForTypeX with an empty hp.
                if ("2".equals(playType) || "5".equals(playType)) {
                    oddBean.setDraw(oddInfo.getValueForTypeX());
                } else if ("1".equals(playType)) {
                    oddBean.setDraw(oddInfo.getOvalue());
                } else if ("3".equals(playType)) {
                    oddBean.setDraw(oddInfo.getOvalueNum());
                } else {
                    oddBean.setDraw(oddInfo.getOvalue());
                }
                oddBean.setLose(oddInfo.getValueForType2());
                oddBean.setPlayType(oddInfo.getTypeId());
                oddBean.setHp(needHandicap ? oddInfo.getOvalueNum() : "");
                requestMatch.setMatchOdd(oddBean);
            }
        }
        return requestMatch;
    }


    /**
     * The returned list is paired with publishParams' match list by position to get team ranks, so
     * the params list must have an entry at each index used here. Only the first two returned
     * matches are shown; the rest are ignored.
     */
    private void bindMatchList(List<MaterialPublishMatchViewModel> list) {
        boolean hasMoreThanOne = list.size() > 1;
        MaterialPublishMatchViewModel data = list.get(0);
        MaterialPublishMatch match = publishParams.getMatchList().get(0);
        String hostTeamRank = match.getHostTeamRank();
        String guestTeamRank = match.getGuestTeamRank();
        firstMatchView.setData(data, hasMoreThanOne, hostTeamRank, guestTeamRank);
        if (hasMoreThanOne) {
            MaterialPublishMatchViewModel data1 = list.get(1);
            MaterialPublishMatch match1 = publishParams.getMatchList().get(1);
            String hostTeamRank1 = match1.getHostTeamRank();
            String guestTeamRank1 = match1.getGuestTeamRank();
            secondMatchView.setData(data1, hasMoreThanOne, hostTeamRank1, guestTeamRank1);
            secondMatchView.setVisibility(View.VISIBLE);
            matchDivider.setVisibility(View.VISIBLE);
        } else {
            secondMatchView.setVisibility(View.GONE);
            matchDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the data in the existing views and leaves visibility alone; the second view is
     * updated only when the new list has two or more entries.
     */
    private void updateMatchInfo(List<MaterialPublishMatchViewModel> list) {
        boolean hasMoreThanOne = list.size() > 1;
        firstMatchView.updateData(list.get(0), hasMoreThanOne);
        if (hasMoreThanOne) {
            secondMatchView.updateData(list.get(1), hasMoreThanOne);
        }
    }

    /**
     * The dialog is closed only through sure; cancel does nothing.
     */
    private void showMaterialToast(String text) {
        final MaterialToastDialog dialog = new MaterialToastDialog(this, text, false);
        dialog.show();
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void sure() {
                dialog.dismiss();
            }
        });
    }
}
