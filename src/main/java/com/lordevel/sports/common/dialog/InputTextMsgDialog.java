/*
 * Shows a text-entry dialog. The send button trims the text, passes any non-empty result to the
 * listener, then clears the field and closes. showInput opens the dialog with focus on the field
 * and can also show the soft keyboard.
 */
package com.lordevel.sports.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lordevel.sports.baselib.R;

/**
 * The box a live room's message is typed in; send hands the text to the listener and closes it.
 */
public class InputTextMsgDialog extends Dialog {

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    private final EditText input;
    private OnTextSendListener listener;

    public InputTextMsgDialog(Context context) {
        super(context);
        setContentView(R.layout.l1_input_dialog);
        input = findViewById(R.id.l1_chat_input);
        findViewById(R.id.l1_chat_send).setOnClickListener(v -> {
            // Example: "  hi " is sent as "hi"; text made only of spaces is not sent, but the box
            // still clears and closes.
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text) && listener != null) {
                listener.onTextSend(text);
            }
            input.setText("");
            dismiss();
        });
    }

    public void setOnTextSendListener(OnTextSendListener listener) {
        this.listener = listener;
    }

    /** Shows the box with the keyboard (true) or without it, for picking emoji (false). */
    public void showInput(boolean keyboard) {
        show();
        input.requestFocus();
        if (keyboard) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT is a soft request, so the system may choose not to show the keyboard.
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
