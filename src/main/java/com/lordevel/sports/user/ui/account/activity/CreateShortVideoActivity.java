/*
 * Edits and saves a text notice of at most 50 characters. start passes a UserInfo and the current
 * text, and initData prefills the editor with that text or shows a hint. A TextWatcher keeps the
 * text to 50 characters, toggles the submit button and refreshes the counter. On submit,
 * processClick rejects blank text, lengths outside 2–50 and unchanged text. Otherwise
 * saveAnchorDesc sends the text through UserHttpApi. On success it posts the text on LiveEventBus
 * under "KEY_ANCHOR_NOTICE" and finishes; on failure it shows a tip toast.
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
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.callback.LifecycleCallback;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.manager.VibratorManager;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.service.UserHttpApi;
import com.lordevel.sports.user.utils.UserLoginUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.regex.Pattern;

public class CreateShortVideoActivity extends SystemBarActivity {

    private EditText editText;
    private Button submitButton;
    private TextView countText;
    private CommonTitleBar titleBar;

    private UserHttpApi userApi = new UserHttpApi();
    private String content = "";
    /**
     * Holds the prefilled text so that submitting it unchanged can be refused; it stays "" when
     * nothing was passed in.
     */
    private String originalDesc = "";

    static Pattern chinesePattern = Pattern.compile("[\\u4e00-\\u9fa5]");

    private void updateCount() {
        long count = getTextLength();
        // The expression reduces to count: for 12 characters it gives 50 − 38 = 12, shown as
        // "12/50".
        countText.setText((50-(50-count)) + "/" + 50);
    }

    public static void start(Activity context, UserInfo info, String desc) {
        Intent intent = new Intent(context, CreateShortVideoActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("AnchorDesc", desc);
        context.startActivity(intent);
    }

    private long getTextLength() {
        // Counts UTF-16 chars, so each Chinese character counts as one toward the limit.
        return editText.getText().toString().length();
    }


    public void saveAnchorDesc(final String anchorDesc) {
        // Both callbacks hide this loading dialog, unless the activity is already finishing, in
        // which case they return without touching the UI.
        showDialogLoading("保存中…");
        userApi.saveAnchorNotice(anchorDesc, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                if (isFinishing()) {
                    return;
                }
                hideDialogLoading();
                showErrorDialog(errorMessage);
            }

            @Override
            public void onSuccess(String content) {
                if (isFinishing()) {
                    return;
                }
                hideDialogLoading();
                // The new text is posted before finish so that other listeners receive it.
                LiveEventBus.get("KEY_ANCHOR_NOTICE").post(anchorDesc);
                onSaveSucceeded();
            }
        });
    }

    public void showErrorDialog(String content) {
        UserLoginUtils.Companion.getInstance().showTipToast(getLayoutInflater(), content, R.mipmap.lpf);
    }
    public void onSaveSucceeded() {
        showToastMsgShort(getString(R.string.u4));
        finish();
    }

    @Override
    protected void bindEvent() {
        submitButton.setOnClickListener(this);

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lox;
    }

    @Override
    protected void initData() {
        UserInfo info = getIntent().getParcelableExtra("info");
        String anchorDesc = getIntent().getStringExtra("AnchorDesc");

        // With an empty description, originalDesc stays "" and only the hint is shown.
        if (!TextUtils.isEmpty(anchorDesc)) {
            originalDesc = anchorDesc;
            editText.setText(anchorDesc);
            editText.setSelection(editText.getText().length());
        } else {
            editText.setHint("请填写公告信息");
        }
        countText.setText(getTextLength() + "/50");
    }

    @Override
    protected void initView() {
        submitButton = findViewById(R.id.dm7);
        editText = findViewById(R.id.dm2);
        countText = findViewById(R.id.za);
        titleBar = findViewById(R.id.xw);
        editText.addTextChangedListener(textWatcher);

    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.dm7) {
                VibratorManager.INSTANCE.vibrate();
                content = editText.getText().toString();
                if (content == null) {
                    content = "";
                }
                int len = content.length();
                // Whitespace-only input is caught here first, so "   " gets the u1 message rather
                // than the length message.
                if (len == 0 || content.trim().length() == 0) {
                    showToastMsgShort(getString(R.string.u1));
                } else if (len > 50 || len < 2) {
                    showToastMsgShort(getString(R.string.us));
                } else {
                    if (TextUtils.isEmpty(originalDesc)) {
                        originalDesc = "";
                    }
                    // Resubmitting the prefilled text unchanged is refused, so the API is only
                    // called with changed content.
                    if (originalDesc.equals(content)) {
                        showToastMsgShort("请修改公告信息，再保存");
                    } else {
                        saveAnchorDesc(content);
                    }

                }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is disabled and shown at half opacity while the field is empty.
            submitButton.setEnabled(!TextUtils.isEmpty(s));
            if (TextUtils.isEmpty(s)) {
                submitButton.setAlpha(0.5f);
            } else {
                submitButton.setAlpha(1);
            }
            // 修改长度光标移动
            selectionStart = editText.getSelectionStart();
            selectionEnd = editText.getSelectionEnd();
            // A prefilled text has no cursor yet (or one too far forward): its excess is cut from the end.
            if (selectionStart < s.length() - 50) {
                selectionStart = selectionEnd = s.length();
            }
            // The watcher is detached while trimming, so the deletes below do not re-enter
            // afterTextChanged; it is re-attached afterwards.
            editText.removeTextChangedListener(textWatcher);
            // Each pass removes the character just before the cursor and moves the cursor back by
            // one. For example, with 52 characters and the cursor at 30, it deletes indexes 29 and
            // 28 and leaves 50 characters with the cursor at 28. If 60 characters are pasted with
            // the cursor at 5, then 5 < 10, so the cursor is moved to the end first and the last
            // 10 characters are removed.
            while(s.length() > 50) {
                try {
                    s.delete(selectionStart-1, selectionEnd);
                    selectionStart--;
                    selectionEnd--;
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
            editText.addTextChangedListener(textWatcher);// 加入事件
            // The counter is refreshed after trimming, so it never shows more than 50.
            updateCount();
        }
    };
}
