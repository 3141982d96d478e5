/*
 * Uses InfoListFragment's loading and display as they are; newInstance only stores the label
 * fields as arguments through withArgs.
 */
package com.lordevel.sports.zb1.ui.home.view;

/**
 * A hot list page of the information page.
 */
public class InfoHotListFragment extends InfoListFragment {

    public static InfoHotListFragment newInstance(String id, int lableType, String categoryId,
                                                  String mediaType, String sportType) {
        return withArgs(new InfoHotListFragment(), id, lableType, categoryId, mediaType, sportType);
    }
}
