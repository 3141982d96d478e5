/*
 * ARouter provider contract for the anchor application feature: bind a fragment, start an
 * application, and ask whether the section is shown.
 */
package com.lordevel.sports.routerApi;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Anchor application entry, served by the live module under "/LIVE/AnchorApplyProvider".
 */
public interface IAnchorApplyProvider extends IProvider {

    /**
     * Binds the fragment the provider works with.
     */
    void attach(Fragment fragment);

    void apply(LifecycleOwner owner);

    /**
     * The answer arrives asynchronously through OnCallback rather than as a return value.
     */
    void checkSectionShow(OnCallback callback);

    interface OnCallback {
        /**
         * sectionNotShow true means the section should stay hidden.
         */
        void onResult(boolean sectionNotShow);
    }
}
