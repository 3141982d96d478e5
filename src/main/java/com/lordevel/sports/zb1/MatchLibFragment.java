/*
 * Builds its whole page in code: a single centred TextView showing string a1, with no layout file
 * and no data.
 */
package com.lordevel.sports.zb1;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The match library page of the news tab. It has no content source yet and shows the empty text.
 */
public class MatchLibFragment extends Fragment {

    public static MatchLibFragment newInstance() {
        return new MatchLibFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // No layout is inflated and container is not used; this TextView is the fragment's entire
        // view.
        TextView textView = new TextView(inflater.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.a1);
        return textView;
    }
}
