package com.lordevel.sports.main.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.github.skin.support.content.res.SkinCompatResources;
import com.lordevel.sports.baselib.R;

/**
 * The anchor (live) main tab. Its pages are not joined yet, so it holds an empty page in the
 * skin's background colour.
 */
@Route(path = "/LIVE/NewLiveMainFragment")
public class AnchorHomeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshSkin();
    }

    /**
     * Re-reads the skin's colours after a skin change.
     */
    public void refreshSkin() {
        View view = getView();
        if (view != null) {
            view.setBackgroundColor(SkinCompatResources.c(view.getContext(), R.color.h4_main_bottom_bg));
        }
    }
}
