/*
 * Base for the app's Android services, each of which is also a LifecycleOwner. startService
 * launches a subclass with startForegroundService on Android 8 and later. onCreate answers that by
 * creating a minimum-importance notification channel and calling startForeground, and only then
 * runs the subclass's initService. The lifecycle registry moves to STARTED on create and to
 * DESTROYED on destroy, so observers bound to the service end with it. Subclasses supply the
 * channel id, the name used for both the channel and the notification title, and their own setup.
 */
package com.lordevel.sports.common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Base of the app's services: started in the foreground (Android 8+) with a notification on the
 * service's own channel, then initService sets it up. Its lifecycle ends its requests when it stops.
 */
public abstract class BaseService extends Service implements LifecycleOwner {

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    public static void startService(Context context, Class<? extends BaseService> service) {
        Intent intent = new Intent(context, service);
        // From Android 8 the started service must call startForeground soon after starting, and
        // onCreate does this before any subclass setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The registry moves to STARTED here, so observers bound to this owner are active before
        // initService runs.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getChannelId(), getServerName(),
                    NotificationManager.IMPORTANCE_MIN);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            Notification notification = new Notification.Builder(this, getChannelId())
                    .setSmallIcon(android.R.drawable.stat_notify_sync)
                    .setContentTitle(getServerName())
                    .build();
            // The notification id is derived from getServerName, so a given service keeps the same
            // id across starts.
            startForeground(getServerName().hashCode(), notification);
        }
        // initService runs after startForeground, so subclass setup cannot delay the foreground
        // call.
        initService();
    }

    @Override
    public void onDestroy() {
        // ON_DESTROY is sent before super.onDestroy, so lifecycle observers are removed while the
        // service is still intact.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A null return means the service can only be started, not bound.
        return null;
    }

    public abstract void initService();

    public abstract String getChannelId();

    public abstract String getServerName();
}
