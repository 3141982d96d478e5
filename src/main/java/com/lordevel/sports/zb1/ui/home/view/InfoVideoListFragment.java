/*
 * Creates a list page whose lableType argument is fixed at 0, so newInstance takes no lableType
 * parameter.
 */
package com.lordevel.sports.zb1.ui.home.view;

/**
 * A video list page of the information page; its labels are always of type 0.
 */
public class InfoVideoListFragment extends InfoListFragment {

    public static InfoVideoListFragment newInstance(String id, String categoryId, String mediaType,
                                                    String sportType) {
        return withArgs(new InfoVideoListFragment(), id, 0, categoryId, mediaType, sportType);
    }
}
