/*
 * Shows a vertical list of buyers inside a plain Dialog, built in code with one TextView per
 * MaterialBuy.
 */
package com.lordevel.sports.zb2.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordevel.sports.zb2.model.entity.MaterialBuy;

import java.util.List;

/**
 * Who bought the viewer's own material, and when.
 */
public class MaterialDetailPayDetailDialog extends Dialog {

    private final LinearLayout buyers;

    public MaterialDetailPayDetailDialog(Activity activity) {
        super(activity);
        buyers = new LinearLayout(activity);
        buyers.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes pixels, so the 32 is not scaled for screen density.
        buyers.setPadding(32, 32, 32, 32);
        setContentView(buyers);
    }

    /** Sets the buyers; payType tells the currency they paid in. */
    public void setData(List<MaterialBuy> list, String payType) {
        // Clearing first makes each call replace the rows instead of adding to them. list must not
        // be null, and an empty list leaves the dialog blank.
        buyers.removeAllViews();
        for (MaterialBuy buy : list) {
            TextView row = new TextView(getContext());
            row.setText(buy.getNickname() + "  " + buy.getCreatedDate());
            buyers.addView(row);
        }
    }
}
