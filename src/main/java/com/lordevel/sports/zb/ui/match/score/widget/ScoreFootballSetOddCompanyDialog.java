/*
 * Shows the companies' names in list order and marks the one at selectedIndex with a check. A tap
 * hands the tapped company's plain name and its position to onSelected, then closes the dialog.
 * The tapped position is looked up in companies again, so that list must stay unchanged while the
 * dialog is open.
 */
package com.lordevel.sports.zb.ui.match.score.widget;

import android.app.Activity;

import com.lordevel.sports.common.callback.Action2;
import com.lordevel.sports.common.dialog.RecyclerViewDialog;
import com.lordevel.sports.zb.data.QueryOdsBookBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an odds company (the selected one marked); the pick's name and index go to onSelected.
 */
public class ScoreFootballSetOddCompanyDialog extends RecyclerViewDialog {

    public ScoreFootballSetOddCompanyDialog(Activity activity, List<QueryOdsBookBeen> companies,
                                            Action2<String, Integer> onSelected, int selectedIndex) {
        super(activity, names(companies, selectedIndex));
        setOnItemClickListener((item, index) -> {
            onSelected.call(companies.get(index).getName(), index);
            dismiss();
        });
    }

    private static List<String> names(List<QueryOdsBookBeen> companies, int selectedIndex) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < companies.size(); i++) {
            // The mark is added only to the shown text. An out-of-range selectedIndex, such as -1,
            // marks no entry.
            names.add(companies.get(i).getName() + (i == selectedIndex ? " ✓" : ""));
        }
        return names;
    }
}
