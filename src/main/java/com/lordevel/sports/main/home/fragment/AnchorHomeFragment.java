/*
 * Builds its page as a bare FrameLayout with a fixed id, places AnchorRecommendFragment into it as
 * a child fragment, and paints the background from the current skin. The ARouter route lets other
 * modules create it by path.
 */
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
 * The anchor (live) main tab: the anchor recommend page on the skin's background colour.
 */
@Route(path = "/LIVE/NewLiveMainFragment")
public class AnchorHomeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout page = new FrameLayout(inflater.getContext());
        // The fixed id is the container that the child transaction targets; without it the add
        // would find no view.
        page.setId(R.id.l1_anchor_home);
        return page;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here because getView is non-null only once onCreateView has returned.
        refreshSkin();
        // After a restore, the child fragment manager brings the recommend page back itself, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.l1_anchor_home, AnchorRecommendFragment.newInstance()).commit();
        }
    }

    /**
     * Re-reads the skin's colours after a skin change.
     */
    public void refreshSkin() {
        View view = getView();
        // The null check turns a call made before the view exists, or after it is gone, into a
        // no-op.
        if (view != null) {
            view.setBackgroundColor(SkinCompatResources.getColor(view.getContext(), R.color.h4_main_bottom_bg));
        }
    }
}
