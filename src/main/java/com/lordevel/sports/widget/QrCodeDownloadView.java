/*
 * A vertical LinearLayout built in code with two TextViews, the message above the address. It has
 * only a Context constructor, so it is created in code rather than inflated from XML.
 */
package com.lordevel.sports.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Points viewers of a "green" live to the app download: the text and the download address (no QR code library is
 * part of this build, so the address is shown as text).
 */
public class QrCodeDownloadView extends LinearLayout {

    private final TextView text;
    private final TextView url;

    public QrCodeDownloadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        text = new TextView(context);
        url = new TextView(context);
        addView(text);
        addView(url);
    }

    /**
     * Each call replaces both lines.
     */
    public void setData(String downloadUrl, String logoUrl, String message, String location) {
        text.setText(message);
        url.setText(downloadUrl);
    }
}
