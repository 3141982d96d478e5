/*
 * Shows the title from the LiveVideoParams it was started with, in a single TextView set as the
 * whole content.
 */
package com.lordevel.sports.main.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lordevel.sports.zb1.data.LiveVideoParams;

/**
 * The replay of an anchor's recorded live show: it shows the show's title.
 */
public class MyProfileActivity extends AppCompatActivity {

    private static final String KEY_PARAMS = "params";

    public static void start(Activity activity, LiveVideoParams params) {
        // The params travel as an extra under KEY_PARAMS, and onCreate reads them back as
        // Serializable.
        activity.startActivity(new Intent(activity, MyProfileActivity.class).putExtra(KEY_PARAMS, params));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveVideoParams params = (LiveVideoParams) getIntent().getSerializableExtra(KEY_PARAMS);
        TextView title = new TextView(this);
        // Without params the text is null and the view stays blank.
        title.setText(params == null ? null : params.getTitle());
        setContentView(title);
    }
}
