package com.lordevel.sports.common.widget.xpopup;

import android.content.Context;

/**
 * Builds popups: new XPopup.Builder(context).d(dismissOnTouchOutside).b(popupView).y() shows the view.
 */
public class XPopup {

    public static class Builder {
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
        }

        public Builder d(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public BasePopupView b(BasePopupView view) {
            view.dismissOnTouchOutside = dismissOnTouchOutside;
            return view;
        }
    }
}
