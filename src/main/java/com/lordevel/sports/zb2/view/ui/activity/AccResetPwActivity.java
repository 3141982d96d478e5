/*
 * Runs a search screen: one input field with clear and cancel buttons above a container that
 * switches between a history fragment (tag TAG_01) and a result fragment (tag TAG_02). The
 * keyboard search action posts the text as a MaterialSpecialSearch on a LiveEventBus channel that
 * this activity also observes; on receipt it fills the field and shows the result fragment.
 * Emptying the field returns to history and posts a failed LiveDataResult on a second channel, and
 * a successful result on that channel also returns to history. bindEvent uses the views looked up
 * in initView, so initView has to run first.
 */
package com.lordevel.sports.zb2.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lordevel.sports.baselib.utils.SimpleTextWatcher;
import com.lordevel.sports.baselib.widget.chat.MyEditTextLengthFilter;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.livedata.LiveDataResult;
import com.lordevel.sports.common.statusbar.StatusBarUtils;
import com.lordevel.sports.skin.SkinUpdateManager;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb2.model.entity.MaterialSpecialSearch;
import com.lordevel.sports.zb2.view.ui.fragemnt.MaterialSpecialSearchHistoryFragment;
import com.lordevel.sports.zb2.view.ui.fragemnt.MaterialSpecialSearchResultFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class AccResetPwActivity extends SystemBarActivity {
    private EditText inputEdit;
    private ImageView clearButton;
    private TextView cancelButton;

    /**
     * Handles only IME_ACTION_SEARCH and returns true to consume it; other actions return false so
     * default editor handling proceeds. Empty or whitespace-only input, e.g. "   ", shows the n5
     * toast instead of posting, while accepted text is posted untrimmed.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 获取输入的文字
            String nickname = inputEdit.getText().toString();
            if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(nickname.trim())) {
                showToastMsgLong(getString(R.string.n5));
            } else {
                LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).post(new MaterialSpecialSearch(nickname));
            }
            return true;
        }
        return false;
    }

    private void onCancelClick(View view) {
        finish();
    }

    /**
     * Starts this screen from a Fragment, using its host activity as the intent context, or from
     * an Activity; a null owner or any other LifecycleOwner type starts nothing.
     */
    public static void start(LifecycleOwner owner) {
        if (owner == null) {
            return;
        }
        if (owner instanceof Fragment) {
            FragmentActivity context = ((Fragment) owner).getActivity();
            ((Fragment) owner).startActivity(new Intent(context, AccResetPwActivity.class));
        } else if (owner instanceof Activity) {
            ((Activity) owner).startActivity(new Intent((Activity) owner, AccResetPwActivity.class));
        }
    }

    /**
     * Ensures the fragment for tag exists, then hides every fragment the manager holds and shows
     * the target, each as its own transaction committed with state loss allowed. A tag other than
     * TAG_01 or TAG_02 that is not already present creates nothing, so all fragments end up
     * hidden.
     */
    private void switchFragment(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // 查找目标fragment，不存在时创建并添加
        Fragment showFragment = supportFragmentManager.findFragmentByTag(tag);
        if (showFragment == null) {
            if ("TAG_01".equals(tag)) {
                showFragment = MaterialSpecialSearchHistoryFragment.newInstance();
            } else if ("TAG_02".equals(tag)) {
                showFragment = MaterialSpecialSearchResultFragment.newInstance();
            }
            if (showFragment != null) {
                // The tag given to add is what findFragmentByTag matches on later calls, so they
                // can find and reuse this fragment.
                supportFragmentManager.beginTransaction().add(R.id.xd, showFragment, tag).commitAllowingStateLoss();
            }
        }

        // 隐藏所有的fragment
        List<Fragment> fragments = supportFragmentManager.getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    supportFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
                }
            }
        }

        if (showFragment != null) {
            supportFragmentManager.beginTransaction().show(showFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void bindEvent() {
        inputEdit.requestFocus();
        inputEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                // The clear button is shown only while the field holds text.
                clearButton.setVisibility(TextUtils.isEmpty(inputEdit.getText()) ? View.GONE : View.VISIBLE);
                // An emptied field, including one cleared by clearButton, switches back to history
                // and posts a result with success false; the observer below reacts only to
                // success, so this post does not trigger its switch.
                if (TextUtils.isEmpty(inputEdit.getText())) {
                    switchFragment("TAG_01");
                    LiveDataResult<Boolean> booleanLiveDataResult = new LiveDataResult<>();
                    booleanLiveDataResult.setSuccess(false);
                    LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).post(booleanLiveDataResult);
                }
            }
        });
        inputEdit.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

        // A successful result on this channel returns the screen to the history fragment; failed
        // results are ignored.
        LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).observe(this, new Observer<LiveDataResult>() {
            @Override
            public void onChanged(LiveDataResult liveDataResult) {
                if (liveDataResult.isSuccess()) {
                    switchFragment("TAG_01");
                }
            }
        });
        // Input length is capped by MyEditTextLengthFilter with a limit of 12.
        inputEdit.setFilters(new InputFilter[]{new MyEditTextLengthFilter(12)});
        clearButton.setOnClickListener(v -> inputEdit.setText(""));

        cancelButton.setOnClickListener(v -> onCancelClick(v));

        // Receives search events, including the one onSearchAction posts. setText re-enters
        // afterTextChanged, which with non-empty text only shows the clear button; the cursor is
        // then put at the end before switching to results. Events with a null or empty nickname
        // are ignored.
        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).observe(this, new Observer<MaterialSpecialSearch>() {
            @Override
            public void onChanged(MaterialSpecialSearch materialSpecialSearch) {
                if (materialSpecialSearch != null && !TextUtils.isEmpty(materialSpecialSearch.getNickname())) {
                    // 自动填充
                    if (inputEdit != null) {
                        inputEdit.setText(materialSpecialSearch.getNickname());
                        inputEdit.setSelection(materialSpecialSearch.getNickname().length());
                        switchFragment("TAG_02");
                    }
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.lzd;
    }

    @Override
    protected void initView() {
        // Sizes the R.id.t view to the status bar height and colours it for night or day mode.
        View statusBarView = findView(R.id.t);
        int height = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams param = statusBarView.getLayoutParams();
        param.height = height;
        statusBarView.setLayoutParams(param);
        if (SkinUpdateManager.getInstance().isNightMode()) {
            statusBarView.setBackgroundResource(R.color.color_181920);
        } else {
            statusBarView.setBackgroundResource(R.color.color_FFFFFF);
        }
        inputEdit = findView(R.id.ng);
        inputEdit.setHint(getString(R.string.n1));
        clearButton = findView(R.id.no);
        cancelButton = findView(R.id.jp);
        // The screen opens on the history fragment.
        switchFragment("TAG_01");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }
}
