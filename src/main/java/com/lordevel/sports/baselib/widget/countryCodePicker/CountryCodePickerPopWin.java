/*
 * A PopupWindow that parses the dial-code string array into UserAreaNo objects once, in its
 * constructor, shows them as text labels in a ListView and hands the chosen object to the
 * listener. areaNos and the label list are filled in the same order, so a list position indexes
 * both.
 */
package com.lordevel.sports.baselib.widget.countryCodePicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lordevel.sports.baselib.R;
import com.lordevel.sports.baselib.data.UserAreaNo;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of dial codes (R.array.h5_area_codes, each "code|name"). Picking one reports it
 * to the listener and closes the list.
 */
public class CountryCodePickerPopWin extends PopupWindow {

    public interface OnCodePickedListener {
        void onCodePicked(UserAreaNo areaNo);
    }

    private final List<UserAreaNo> areaNos = new ArrayList<>();

    public CountryCodePickerPopWin(Context context, final OnCodePickedListener listener) {
        super(context);
        for (String entry : context.getResources().getStringArray(R.array.h5_area_codes)) {
            int split = entry.indexOf('|');
            // The split is at the first '|'; an entry without one, or with a non-numeric code,
            // throws here and the popup is never built.
            areaNos.add(new UserAreaNo(Integer.parseInt(entry.substring(0, split)), entry.substring(split + 1)));
        }
        List<String> labels = new ArrayList<>();
        for (UserAreaNo areaNo : areaNos) {
            // Each label is getZhName, two spaces, '+' and getStateCode.
            labels.add(areaNo.getZhName() + "  +" + areaNo.getStateCode());
        }
        View content = LayoutInflater.from(context).inflate(R.layout.h5_country_code_picker, null);
        ListView listView = content.findViewById(R.id.h5_country_code_list);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The popup closes before the callback runs; with a null listener the tap only closes
            // it.
            dismiss();
            if (listener != null) {
                listener.onCodePicked(areaNos.get(position));
            }
        });
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.h5_picker_background)));
        // Being focusable and outside-touchable lets a tap outside or the back key dismiss the
        // list.
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
