/*
 * Gives the zb2 tests a start helper that launches a page from a real, resumed AppCompatActivity
 * passed in as its LifecycleOwner.
 */
package com.lordevel.sports.zb2;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lordevel.sports.BackendTest;

import org.robolectric.Robolectric;

import java.util.function.Consumer;

/** BackendTest whose host is a LifecycleOwner, as the material pages' static starts take one. */
public abstract class MaterialBackendTest extends BackendTest {

    protected static <T extends Activity> T startFromOwner(Class<T> type, Consumer<LifecycleOwner> starter) {
        // setup() runs the host through create, start and resume before the starter uses it. next
        // then returns the activity of the given type that the host started.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        starter.accept(host);
        return next(host, type);
    }
}
