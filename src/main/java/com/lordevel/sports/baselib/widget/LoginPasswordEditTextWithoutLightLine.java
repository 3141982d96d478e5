/*
 * A password EditText configured entirely in code, so a layout needs no background or inputType
 * for it.
 */
package com.lordevel.sports.baselib.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Password field of the login screen: hidden input and no underline.
 */
public class LoginPasswordEditTextWithoutLightLine extends AppCompatEditText {

    public LoginPasswordEditTextWithoutLightLine(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        setBackground(null);
        // Set after super, so this input type overrides any inputType from the layout attributes.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
