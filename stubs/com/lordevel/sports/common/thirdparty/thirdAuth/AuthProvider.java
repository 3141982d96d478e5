// Stand-in for the third-party sign-in provider (WeChat and others): third-party sign-in is not
// rebuilt here. login() reports "not available" as an auth error; handleIntent() reports a cancel.
package com.lordevel.sports.common.thirdparty.thirdAuth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class AuthProvider {
    private static final int ERROR_NOT_AVAILABLE = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int authType;
    private final AuthListener listener;

    public AuthProvider(Activity activity, int authType, AuthListener listener) {
        this.authType = authType;
        this.listener = listener;
    }

    public int getAuthType() {
        return authType;
    }

    public void login() {
        handler.post(() -> {
            if (listener != null) {
                listener.onAuthError(authType, ERROR_NOT_AVAILABLE, "not available");
            }
        });
    }

    public void handleIntent(Intent data) {
        if (listener != null) {
            listener.onAuthCancel(authType);
        }
    }
}
