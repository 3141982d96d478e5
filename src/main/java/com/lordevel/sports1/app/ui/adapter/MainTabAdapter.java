/*
 * Builds one bottom-tab view per position. It inflates the tab item layout and writes the item's
 * name into its text view.
 */
package com.lordevel.sports1.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordevel.sports.common.widget.TabAdapter;
import com.lordevel.sports1.R;
import com.lordevel.sports1.app.entity.MainTab;

/**
 * Bottom tab items of the main screen: the tab's name, coloured by its selected state.
 */
public class MainTabAdapter extends TabAdapter<MainTab> {

    @Override
    public View getView(ViewGroup parent, int position) {
        // attachToRoot is false, so the view comes back unattached for the caller to add. A new
        // view is inflated on every call and none is reused.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.h4_main_tab_item, parent, false);
        TextView name = view.findViewById(R.id.h4_main_tab_name);
        name.setText(getItem(position).getName());
        return view;
    }
}
