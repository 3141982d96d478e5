package com.lordevel.sports.zb1;

import com.lordevel.sports.micro_video.fragment.MicroVideoHomeFragment;

/**
 * The match library page of the news tab. Like the short-video page, it has no content source
 * yet and shows the empty text.
 */
public class MatchLibFragment extends MicroVideoHomeFragment {

    public static MatchLibFragment newInstance() {
        return new MatchLibFragment();
    }
}
