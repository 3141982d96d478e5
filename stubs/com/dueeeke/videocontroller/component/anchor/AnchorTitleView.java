// Stand-in for the DKPlayer fork's anchor title bar (com.dueeeke, not served): the live title, the anchor's avatar
// and name, and the cast, follow, more and definition buttons.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.ComponentView;

public class AnchorTitleView extends ComponentView {

    private final TextView title;
    private final ImageView ivAnchor;
    private final TextView anchorName;
    private final View shareScreen;
    private final View follow;
    private final View more;
    private final View resolution;

    public AnchorTitleView(Context context) {
        super(context);
        ivAnchor = new ImageView(context);
        addView(ivAnchor);
        anchorName = addText(null);
        title = addText(null);
        follow = addText("+");
        shareScreen = addText("TV");
        resolution = addText("HD");
        more = addText("...");
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public ImageView getIvAnchor() {
        return ivAnchor;
    }

    public TextView getAnchorNameView() {
        return anchorName;
    }

    public View getShareSreenView() {
        return shareScreen;
    }

    public View getFollowView() {
        return follow;
    }

    public View getMoreView() {
        return more;
    }

    public View getResolutionFl() {
        return resolution;
    }
}
