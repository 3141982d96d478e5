/*
 * A Dialog with one password field and two buttons that only notify the listener. Neither button
 * dismisses the dialog, so closing it and emptying the field through clearPassword() are left to
 * the caller.
 */
package com.lordevel.sports.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lordevel.sports.user.R;

/**
 * Asks for the withdrawal password. Confirm hands the typed password to the listener's onSelect(); the
 * "forgot" entry calls onCancel().
 */
public class WdPasswordDialog extends Dialog {

    public interface onSelectListener {
        void onSelect(String password);

        void onCancel();
    }

    private final EditText passwordInput;
    private onSelectListener listener;

    public WdPasswordDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.u1_wd_password_dialog);
        passwordInput = findViewById(R.id.u1_wd_password);
        findViewById(R.id.u1_wd_password_sure).setOnClickListener(v -> {
            if (listener != null) {
                // The text goes out as typed, untrimmed and possibly empty; any checking is up to
                // the listener.
                listener.onSelect(passwordInput.getText().toString());
            }
        });
        // The forgot entry reports through onCancel(), the interface's second method.
        findViewById(R.id.u1_wd_password_forgot).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    public void clearPassword() {
        passwordInput.setText("");
    }
}
