/*
 * The builder stores only the outside-tap flag; asCustom copies it into the popup view and returns
 * that same view, and showing is left to the view's show().
 */
package com.lordevel.sports.common.widget.xpopup;

import android.content.Context;

/**
 * Builds popups: new XPopup.Builder(context).dismissOnTouchOutside(true).asCustom(popupView).show() shows the view.
 */
public class XPopup {

    public static class Builder {
        private boolean dismissOnTouchOutside = true;

        /**
         * The context is not kept.
         */
        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public BasePopupView asCustom(BasePopupView view) {
            view.dismissOnTouchOutside = dismissOnTouchOutside;
            return view;
        }
    }
}
