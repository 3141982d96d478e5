package com.lordevel.sports.zb1.ui.home.view;

/**
 * A news list page of the information page.
 */
public class InfoNewsListFragment extends InfoListFragment {

    public static InfoNewsListFragment newInstance(String id, int lableType, String categoryId,
                                                   String mediaType, String sportType) {
        return withArgs(new InfoNewsListFragment(), id, lableType, categoryId, mediaType, sportType);
    }
}
