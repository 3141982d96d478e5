/*
 * Drives the wheel-picker dialogs under Robolectric. Each test shows a dialog on a bare
 * FragmentActivity and idles the main looper so the fragment has a view. It then taps rows and
 * buttons and checks what reached the callbacks. The rank dialog's second callback is handed the
 * second picker, so the first column's choice can refill it. The company dialog is shown twice on
 * one instance, to cover confirming the preselected row and a button that closes without
 * reporting. pick is shared with PlayerAndTeamTest.
 */
package com.lordevel.sports.zb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.common.widget.picker.OptionPickerView;
import com.lordevel.sports.zb.data.CompanyWheel;
import com.lordevel.sports.zb.ui.match.dialog.IndexCompanySelectDialog;
import com.lordevel.sports.zb.ui.match.dialog.RankSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The wheel pickers: the ranking picker's two columns (and its closing when re-created) and the company picker. */
@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest extends BackendTest {

    /** Taps the wheel's row showing the text. */
    static void pick(OptionPickerView<?> picker, String text) {
        // Only the first wheel (getOptionsWv1) is searched, and every child is cast to TextView.
        // The first child whose text equals the argument is tapped.
        ViewGroup wheel = picker.getOptionsWv1();
        for (int i = 0; i < wheel.getChildCount(); i++) {
            View row = wheel.getChildAt(i);
            if (text.equals(((TextView) row).getText().toString())) {
                tap(row);
                return;
            }
        }
        // A missing row fails loudly with its text instead of the test going on with nothing
        // picked.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void firstColumnChangeHandsOverTheSecondPickerAndConfirmReturnsBoth() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        List<String> picked = new ArrayList<>();
        // The initial selection is the second entry of each list. Confirm records "first/second".
        // The first-column callback replaces the second picker's rows with the first value plus
        // "A" and "B", so picking 积分榜 yields 积分榜A and 积分榜B.
        RankSelectDialog dialog = new RankSelectDialog(Arrays.asList("积分榜", "射手榜"), Arrays.asList("2024", "2023"),
                "射手榜", "2023", (first, second) -> {
                    picked.add(first + "/" + second);
                    return 0;
                }, (first, secondPicker) -> {
                    secondPicker.setData(Arrays.asList(first + "A", first + "B"));
                    return 0;
                });
        dialog.show(host.getSupportFragmentManager(), "rank");
        // Idling lets the show transaction commit, so requireView has a view to return.
        shadowOf(getMainLooper()).idle();
        View view = dialog.requireView();
        assertEquals("射手榜", ((OptionPickerView<?>) view.findViewById(R.id.d29)).getOpt1SelectedData());
        pick(view.findViewById(R.id.d29), "积分榜");
        // This pick can only succeed if the first-column change reached its callback, because 积分榜B
        // exists only in the refilled data.
        pick(view.findViewById(R.id.d24), "积分榜B");
        tap(view.findViewById(R.id.d2f));

        // Confirm (d2f) reports both columns in one call and dismisses the dialog.
        assertEquals("积分榜/积分榜B", picked.get(0));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void rankPickerRecreatedWithItsScreenCloses() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Null callbacks suffice because nothing is tapped; only the lifecycle is exercised.
        new RankSelectDialog(Arrays.asList("积分榜"), Arrays.asList("2024"), "积分榜", "2024", null, null)
                .show(host.get().getSupportFragmentManager(), "rank");
        shadowOf(getMainLooper()).idle();
        host.recreate();
        shadowOf(getMainLooper()).idle();
        // After the activity is recreated, no fragment with the "rank" tag remains.
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("rank"));
    }

    @Test
    public void companyPickerPreselectsByBookIdAndConfirmsThePick() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        List<String> picked = new ArrayList<>();
        IndexCompanySelectDialog dialog = new IndexCompanySelectDialog()
                .setCompanyList(Arrays.asList(new CompanyWheel("澳门", "1"), new CompanyWheel("皇冠", "3")))
                .setSelectedCompany(new CompanyWheel("", "3"))
                .setOnCompanySelectListener(company -> picked.add(company.getBookId()));
        dialog.show(host.getSupportFragmentManager());
        shadowOf(getMainLooper()).idle();
        tap(dialog.requireView().findViewById(R.id.xjz));
        assertEquals(Arrays.asList("3"), picked);

        dialog.show(host.getSupportFragmentManager());
        shadowOf(getMainLooper()).idle();
        // Picking the other row and then tapping xji leaves the list at just "3" and removes the
        // dialog, so that button closes without calling the listener.
        pick(dialog.requireView().findViewById(R.id.xjv), "澳门");
        tap(dialog.requireView().findViewById(R.id.xji));
        assertEquals(Arrays.asList("3"), picked);
        assertFalse(dialog.isAdded());
    }
}
