/*
 * Compound LinearLayout stacking a small TextView label above a single-line EditText. The
 * constructor reads two standard android attributes straight from the AttributeSet, and a text
 * watcher toggles the label as the field fills or empties. The other methods forward to the inner
 * EditText, and setHint keeps the field's hint and the label's text the same.
 */
package com.lordevel.sports.baselib.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordevel.sports.baselib.utils.SimpleTextWatcher;

/**
 * An input with a floating hint: while it is empty the hint shows inside the field; once text is
 * typed the hint moves to a small label above it. android:hint and android:inputType in the layout
 * go to the field.
 */
public class AnimationEditText extends LinearLayout {

    private final TextView hintLabel;
    private final EditText editText;

    public AnimationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        hintLabel = new TextView(context);
        hintLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // INVISIBLE rather than GONE keeps the label's space, so the field does not shift when the
        // label appears.
        hintLabel.setVisibility(INVISIBLE);
        editText = new EditText(context);
        editText.setSingleLine(true);
        if (attrs != null) {
            // Read by namespace because this LinearLayout has no inputType of its own; without the
            // attribute the field takes plain text.
            editText.setInputType(attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "inputType",
                    InputType.TYPE_CLASS_TEXT));
            int hintRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
            // Only a resource reference is picked up; a literal hint string yields 0 here and
            // leaves the field without a hint.
            if (hintRes != 0) {
                setHint(context.getString(hintRes));
            }
        }
        addView(hintLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs for typed text and for setText alike, so text set in code also reveals the
                // label, and clearing the field hides it.
                hintLabel.setVisibility(s.length() > 0 ? VISIBLE : INVISIBLE);
            }
        });
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setSelection(int index) {
        // Clamped to the current length because EditText.setSelection throws for an index past the
        // end; e.g. index 10 on a 4-character text selects position 4.
        editText.setSelection(Math.min(index, editText.length()));
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
        hintLabel.setText(hint);
    }

    public void setInputTypeFace(Typeface typeface) {
        editText.setTypeface(typeface);
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setOnEditTextFocusChangeListener(View.OnFocusChangeListener listener) {
        editText.setOnFocusChangeListener(listener);
    }
}
