/*
 * newInstance stores the room parameters in the fragment's arguments under "params", and
 * onCreateView draws the layer as a bare FrameLayout. The stored parameters are never read back,
 * so they only travel with the fragment.
 */
package com.lordevel.sports.base.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lordevel.sports.launcher.entity.LiveRoomParams;

/**
 * The live room's layer for gift and entrance animations. No animation engine is part of this build, so the layer
 * stays empty.
 */
public class PCLiveAnimationFragment extends Fragment {

    public static Fragment newInstance(LiveRoomParams params) {
        Bundle args = new Bundle();
        // putSerializable needs LiveRoomParams to be Serializable, and the arguments survive when
        // the fragment is recreated.
        args.putSerializable("params", params);
        PCLiveAnimationFragment fragment = new PCLiveAnimationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The FrameLayout has no children, so the layer takes up space but draws nothing.
        return new FrameLayout(inflater.getContext());
    }
}
