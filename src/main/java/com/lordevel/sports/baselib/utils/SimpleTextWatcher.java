/*
 * Base class with do-nothing bodies for all three TextWatcher callbacks, so an anonymous subclass
 * overrides only the one it uses, as AnimationEditText does with afterTextChanged.
 */
package com.lordevel.sports.baselib.utils;

import android.text.Editable;
import android.text.TextWatcher;

import org.jetbrains.annotations.Nullable;

/**
 * TextWatcher with empty bodies; override what is needed.
 */
public class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {
    }
}
