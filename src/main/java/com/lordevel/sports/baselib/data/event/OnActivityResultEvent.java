/*
 * Immutable carrier of the three onActivityResult arguments, read as public final fields. data can
 * be null, as Android passes it, when a result has no Intent.
 */
package com.lordevel.sports.baselib.data.event;

import android.content.Intent;

/**
 * An activity result handed on through "KEY_ON_ACTIVITY_RESULT_EVENT" to listeners that did not
 * start the request themselves.
 */
public class OnActivityResultEvent {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public OnActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
