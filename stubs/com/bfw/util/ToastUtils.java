// Stand-in for the vendor SDK's com.bfw.util.ToastUtils (not served): shows a short android.widget.Toast on the
// main thread, using the application context (given to init, or the current application).
package com.bfw.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {

    private static Context appContext;

    private ToastUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final CharSequence message = text;
        Runnable action = new Runnable() {
            @Override
            public void run() {
                Context context = context();
                if (context != null) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showShort(int stringRes) {
        Context context = context();
        if (context != null) {
            show(context.getString(stringRes));
        }
    }

    private static Context context() {
        if (appContext == null) {
            try {
                Application application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (application != null) {
                    appContext = application;
                }
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return appContext;
    }
}
