// Stand-in for the DKPlayer fork's side-bar manager (com.dueeeke, not served): it keeps the views drawn beside a
// video; clear() drops them.
package com.dueeeke.videoplayer.util;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SideBlackBarManager {

    private static final SideBlackBarManager INSTANCE = new SideBlackBarManager();
    private final List<View> bars = new ArrayList<>();

    public static SideBlackBarManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        bars.clear();
    }
}
