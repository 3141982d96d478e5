/*
 * Lets the user replace a personal description of at most 100 characters and save it. The current
 * description comes in through the "info" extra set by start, and a TextWatcher cuts input beyond
 * 100 characters, keeps the save button state current and refreshes the counter. A save click
 * cleans and checks the text and, if it differs from savedDesc, sends it through UserHttpApi. On
 * success the cached user info is updated, an UpdateUserInfo event is posted on LiveEventBus and
 * the screen closes.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.utils.DefaultV;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.UpdateUserInfo;
import com.lordevel.sports.user.service.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class AdvancedSearchActivity extends SystemBarActivity {
    static Pattern CHINESE_PATTERN = Pattern.compile("[\\u4e00-\\u9fa5]");
    private CommonTitleBar titleBar;
    private Button saveButton;
    private EditText editText;
    private TextView countText;
    private TextView errorText;
    private UserHttpApi userApi = new UserHttpApi();
    /**
     * Holds the cleaned text from the last save click; onSaveSuccess copies it into savedDesc,
     * which processClick compares against to refuse a save that changes nothing.
     */
    private String newDesc = "";
    private String savedDesc = "";
    private TextWatcher textWatcher = new TextWatcher() {
        private int selectionStart;
        private int selectionEnd;

        // Runs after every edit: it clears any shown error and enables the save button at full
        // opacity only while the text is non-empty, otherwise leaving it disabled at half opacity.
        @Override
        public void afterTextChanged(Editable s) {
            errorText.setText("");
            saveButton.setEnabled(!TextUtils.isEmpty(s));
            if (TextUtils.isEmpty(s)) {
                saveButton.setAlpha(0.5F);
            } else {
                saveButton.setAlpha(1.0F);
            }
            selectionStart = editText.getSelectionStart();
            selectionEnd = editText.getSelectionEnd();
            // A prefilled text has no cursor yet (or one too far forward): its excess is cut from the end.
            if (selectionStart < s.length() - 100) {
                selectionStart = selectionEnd = s.length();
            }
            // The watcher is detached while trimming because each s.delete changes the text and
            // would otherwise run afterTextChanged again from inside the loop.
            editText.removeTextChangedListener(textWatcher);
            // 超过 100 字时，删除光标前多出的字符
            while (s.length() > 100) {
                // With a collapsed cursor each pass removes the character just before it and steps
                // the cursor back: 103 characters with the cursor at 40 lose the characters at 39,
                // 38 and 37, leaving 100 characters and the cursor at 37.
                s.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd--;
            }
            editText.addTextChangedListener(textWatcher);
            updateCounter();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * Puts userInfo under the "info" key, which initData reads back with getParcelableExtra.
     */
    public static void start(Activity activity, UserInfo userInfo) {
        Intent intent = new Intent(activity, AdvancedSearchActivity.class);
        intent.putExtra("info", userInfo);
        activity.startActivity(intent);
    }


    /**
     * Returns 0 while editText has not been found yet or has no text, so callers get a length
     * before or without any input.
     */
    private long textLength() {
        if (editText != null && editText.getText() != null) {
            return editText.getText().length();
        }
        return 0;
    }

    private void updateCounter() {
        // The two subtractions cancel out, so the counter shows the current length: 37 characters
        // give selectedCount 63, availableCount 37 and the text "37/100".
        long selectedCount = (100 - textLength());
        long availableCount = 100 - selectedCount;
        countText.setText(availableCount + "/100");
    }

    /**
     * Shows a loading dialog and sends only the personalDesc key. On either result it returns
     * without touching views if the activity is already finishing; otherwise it hides the dialog
     * and then shows the error or runs onSaveSuccess.
     */
    public void saveDesc(String personalDesc) {
        showDialogLoading("保存中…");
        Map<String, String> map = new HashMap<>();
        map.put("personalDesc", personalDesc);
        userApi.updateUserInfo(map, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int errCode, String error) {
                if (isFinishing()) {
                    return;
                }
                hideDialogLoading();
                showError(error);
            }

            @Override
            public void onSuccess(String payLoad) {
                if (isFinishing()) {
                    return;
                }
                hideDialogLoading();
                onSaveSuccess();
            }
        });
    }

    public void showError(String errorMsg) {
        errorText.setText("*" + errorMsg);
    }

    public void onSaveSuccess() {
        // savedDesc is updated first so it matches what was just sent, and the cached user info
        // gets the same text only when a logged-in user is present.
        showToastMsgShort(getString(R.string.u9));
        savedDesc = newDesc;

        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            userInfo.setPersonalDesc(savedDesc);
            LoginManager.saveUserInfo(userInfo);
        }

        LiveEventBus.get("KEY_UpdateUserInfo")
                .post(new UpdateUserInfo(7, "", "", "", "", newDesc));

        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lob;
    }

    @Override
    protected void initData() {
        // savedDesc takes personalDesc even when it is null or empty; processClick turns that into
        // "" before comparing.
        UserInfo userInfo = getIntent().getParcelableExtra("info");
        if (userInfo != null) {
            String personalDesc = userInfo.getPersonalDesc();
            if (!TextUtils.isEmpty(personalDesc)) {
                editText.setText(personalDesc);
                editText.setSelection(editText.getText().length());
            }
            savedDesc = personalDesc;
        }
        // Counter starts from the prefilled length, or 0 when no description was passed in.
        countText.setText(textLength() + "/100");
    }

    @Override
    protected void initView() {
        saveButton = findViewById(R.id.dm7);
        editText = findViewById(R.id.dm2);
        countText = findViewById(R.id.za);
        errorText = findViewById(R.id.dmu);
        titleBar = findViewById(R.id.xw);
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    protected void bindEvent() {
        saveButton.setOnClickListener(this);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void processClick(View view) {
        // Checks run in order: blank after trimming, longer than 100 characters, then equal to
        // savedDesc; the first that fails shows its message in errorText and no request is sent.
        if (view.getId() == R.id.dm7) {
            VibratorManager.INSTANCE.vibrate();
            newDesc = editText.getText().toString();
            newDesc = DefaultV.clean(newDesc);
            if (newDesc.trim().length() == 0) {
                showError("简介不能为空");
                return;
            }
            // The limit is checked on the cleaned text, since that is what saveDesc sends.
            if (newDesc.length() > 100) {
                showError("简介不能超过100字");
                return;
            }
            // A null savedDesc would make the equals call below fail, so it is normalized to "".
            if (TextUtils.isEmpty(savedDesc)) {
                savedDesc = "";
            }
            if (savedDesc.equals(newDesc)) {
                showError("请修改个人简介，再保存");
                return;
            }
            saveDesc(newDesc);
        }
    }
}
