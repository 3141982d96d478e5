/*
 * Lets the user change their nickname. initData shows the current name from the "info" extra, then
 * asks the server whether a change is allowed. If the server refuses and sends a prompt, the input
 * and button are hidden and the prompt is shown. On submit, the new name is checked locally, then
 * either sent directly or sent after a fresh server check. A successful update stores the name in
 * LoginManager, posts an update event and closes the screen. newNickname, currentNickname,
 * updateBlocked and firstCheck are shared between the click handler and the network callbacks.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lordevel.sports.base.utils.TextTinter;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.utils.AppUtils;
import com.lordevel.sports.baselib.widget.CommonEditText;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.utils.FormatUtil;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.common.widget.SuperTextView;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.UpdateUserInfo;
import com.lordevel.sports.user.data.UserNameAlterData;
import com.lordevel.sports.user.service.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class GeneralSettingsActivity extends SystemBarActivity {
    private SuperTextView nicknameItem;
    private Button submitButton;
    private CommonEditText nicknameInput;
    private TextView promptText;
    private View divider;
    private CommonTitleBar titleBar;
    private UserHttpApi userApi = new UserHttpApi();
    /**
     * Captured on submit and read later by the check callback and by onNicknameUpdated. It must be
     * set before checkNicknameUpdatable(true) runs.
     */
    private String newNickname = "";
    /**
     * Compared with the input to reject an unchanged name. It stays "" when the "info" extra is
     * missing.
     */
    private String currentNickname = "";



    /**
     * Set when the server refuses a change. A failed check clears it. While it is set, submit
     * skips the server check and calls updateNickname directly.
     */
    private boolean updateBlocked = false;
    /**
     * Stays true until the first check answers. Only a failed check after that shows its error.
     */
    private boolean firstCheck = true;

    /**
     * proceed is false for the startup check, which only adjusts the UI. From submit it is true,
     * so an allowed answer continues straight to the update.
     */
    private void checkNicknameUpdatable(boolean proceed) {
        userApi.getUserNameAlter(new LifecycleCallback<UserNameAlterData>(this) {
            @Override
            public void onSuccess(UserNameAlterData bean) {
                firstCheck = false;
                // A change is refused only when the answer is non-null, isUpdatedNickname() is
                // false and the prompt text is non-empty. Any other answer counts as allowed.
                if (bean != null && !bean.isUpdatedNickname() && !TextUtils.isEmpty(bean.getUpdateNicknamePrompt())) {
                    submitButton.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                    nicknameInput.setVisibility(View.GONE);
                    showPrompt(bean.getUpdateNicknamePrompt());
                    updateBlocked = true;
                } else if (proceed) {
                    updateNickname(newNickname);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                updateBlocked = false;
                // The startup failure stays silent because firstCheck is cleared only after this
                // test. Moving that assignment above the test would show the startup error too.
                if (!isFinishing() && !firstCheck) {
                    showPrompt("*" + (TextUtils.isEmpty(errMsg) ? AppUtils.getString(R.string.p_) : errMsg));
                }
                firstCheck = false;
            }
        });
    }

    // 提示文字：冒号前后或末尾日期前后分色显示，否则整体显示为错误色
    private void showPrompt(String msg) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Splits after the first full-width colon. For "abc：xyz", indexOf gives 3, so index is 4:
        // "abc：" is grey and "xyz" takes the theme color.
        if (msg.contains("：")) {
            int index = msg.indexOf("：") + 1;
            builder.append(TextTinter.tint(msg.substring(0, index), ContextCompat.getColor(mContext, R.color.color_a5a5a5)));
            builder.append(TextTinter.tint(msg.substring(index), ContextCompat.getColor(mContext, R.color.color_theme_color)));
        } else if (msg.length() > 10) {
            String date = msg.substring(msg.length() - 10);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            try {
                // Strict parsing rejects impossible values such as month 13. Any parse failure
                // falls through to coloring the whole message as an error.
                sdf.setLenient(false);
                sdf.parse(date);
                builder.append(TextTinter.tint(msg.substring(0, msg.length() - 10), ContextCompat.getColor(mContext, R.color.color_a5a5a5)));
                builder.append(TextTinter.tint(date, ContextCompat.getColor(mContext, R.color.color_theme_color)));
            } catch (Exception e) {
                builder.append(TextTinter.tint(msg, ContextCompat.getColor(mContext, R.color.color_E95B5B)));
                e.printStackTrace();
            }
        } else {
            builder.append(TextTinter.tint(msg, ContextCompat.getColor(mContext, R.color.color_E95B5B)));
        }
        promptText.setText(builder);
    }

    public static void start(Activity activity, UserInfo userInfo) {
        Intent intent = new Intent(activity, GeneralSettingsActivity.class);
        intent.putExtra("info", userInfo);
        activity.startActivity(intent);
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }


    @Override
    public int getLayoutId() {
        return R.layout.loe;
    }

    @Override
    protected void initData() {
        // A missing extra leaves currentNickname empty, but the server check below still runs.
        UserInfo info = getIntent().getParcelableExtra("info");
        if (info != null) {
            try {
                currentNickname = info.getNickName();
                nicknameItem.setRightString(currentNickname);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The startup check only decides whether editing is offered; it never submits.
        checkNicknameUpdatable(false);
    }

    @Override
    protected void initView() {
        submitButton = findViewById(R.id.dm7);
        nicknameInput = findViewById(R.id.dmi);
        divider = findViewById(R.id.dmz);
        promptText = findViewById(R.id.dmu);
        nicknameItem = findViewById(R.id.dm6);
        // Keeps a long nickname on one line, cut off with an ellipsis at the end.
        nicknameItem.getRightTextView().setSingleLine(true);
        nicknameItem.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
        titleBar = findViewById(R.id.xw);
    }

    @Override
    protected void processClick(View view) {
        // Only the submit button reaches here, because bindEvent registers this activity as its
        // click listener.
        if (view.getId() == R.id.dm7) {
            VibratorManager.INSTANCE.vibrate();
            newNickname = nicknameInput.getText().toString();
            if (!FormatUtil.isValidNickname(newNickname)) {
                showPrompt(getString(R.string.u5));
                return;
            }
            int textLen = FormatUtil.getTextLength(newNickname);
            // Length is measured by FormatUtil.getTextLength, not by the char count. It must fall
            // within 2 to 24, the same limit the text watcher enforces.
            if (textLen > 24 || textLen < 2) {
                showToastMsgShort(getString(R.string.uy));
                return;
            }
            if (currentNickname.equals(newNickname)) {
                showPrompt(AppUtils.getString(R.string.pg));
                return;
            }
            if (updateBlocked) {
                updateNickname(newNickname);
            } else {
                checkNicknameUpdatable(true);
            }
        }
    }

    public void updateNickname(String nickname) {
        // Both callbacks hide this dialog only when the activity is not finishing.
        showDialogLoading(AppUtils.getString(R.string.po));
        Map<String, String> params = new HashMap<>();
        params.put("nickName", nickname);
        userApi.updateUserInfo(params, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String s) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    onNicknameUpdated();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (TextUtils.isEmpty(msg)) {
                    msg = AppUtils.getString(R.string.p_);
                }
                if (!isFinishing()) {
                    hideDialogLoading();
                    showPrompt("*" + msg);
                }
            }
        });
    }

    public void onNicknameUpdated() {
        showToastMsgShort(getString(R.string.u9));
        // Updated before finish so that any later read in this instance sees the saved name.
        currentNickname = newNickname;
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            userInfo.setNickName(newNickname);
            LoginManager.saveUserInfo(userInfo);
        }
        // Subscribers on "KEY_UpdateUserInfo" receive the new nickname. The other string fields
        // are sent empty.
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(1, "", "", newNickname, "", ""));
        finish();
    }

    private TextWatcher nicknameWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Holds the cursor range so the trimming loop can delete backward from the point where
        // text was added.
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void afterTextChanged(Editable editable) {
            // Any edit clears the prompt. Submit is enabled at full opacity only for non-empty
            // text, and is disabled and dimmed to 0.5 when the field is empty.
            promptText.setText("");
            submitButton.setEnabled(!TextUtils.isEmpty(editable));
            if (TextUtils.isEmpty(editable)) {
                submitButton.setAlpha(0.5f);
            } else {
                submitButton.setAlpha(1.0f);
            }

            selectionStart = nicknameInput.getSelectionStart();
            selectionEnd = nicknameInput.getSelectionEnd();
            // Detaching the watcher stops the deletes in the loop from re-entering
            // afterTextChanged. It is re-attached afterwards.
            nicknameInput.removeTextChangedListener(this);
            // 超出长度上限时，从光标处向前删除多余字符
            while (FormatUtil.getTextLength(editable.toString()) > 24) {
                // Each pass deletes the character before the cursor and moves the range back by
                // one. For example, with the cursor at 25 and a length of 25, one pass deletes
                // [24,25) and the loop stops at 24.
                editable.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd--;
            }
            nicknameInput.addTextChangedListener(this);
        }
    };


    @Override
    protected void bindEvent() {
        submitButton.setOnClickListener(this);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String s) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        // Attached last, after initView has bound nicknameInput, promptText and submitButton,
        // which the watcher uses.
        nicknameInput.addTextChangedListener(nicknameWatcher);
    }
}
