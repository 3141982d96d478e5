/*
 * Turns a publish rule into one tappable TextView per allowed price and tracks the chosen one.
 * getPrice returns that price, and getPayType returns the rule's payType.
 */
package com.lordevel.sports.zb2.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordevel.sports.zb2.model.entity.MaterialPublishRule;

/**
 * The prices the rule allows, one chosen at a time; none chosen gives an empty price.
 */
public class MaterialPriceSelectorView extends LinearLayout {

    private String price = "";
    private String payType = "";

    public MaterialPriceSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPublishRule(MaterialPublishRule rule) {
        payType = rule.getPayType();
        removeAllViews();
        // A new rule drops the earlier choice and its views. A null price list leaves no options,
        // but payType is still taken from the rule.
        price = "";
        if (rule.getPrices() == null) {
            return;
        }
        for (String value : rule.getPrices()) {
            TextView option = new TextView(getContext());
            option.setText(value);
            option.setPadding(24, 12, 24, 12);
            option.setOnClickListener(v -> {
                // Read before all children are cleared, because clearing resets v too. Tapping the
                // chosen 8 again deselects it and price becomes empty. Tapping 18 while 8 is
                // chosen selects 18 instead.
                boolean choose = !v.isSelected();
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setSelected(false);
                }
                v.setSelected(choose);
                price = choose ? value : "";
            });
            addView(option);
        }
    }

    public String getPrice() {
        return price;
    }

    public String getPayType() {
        return payType;
    }
}
