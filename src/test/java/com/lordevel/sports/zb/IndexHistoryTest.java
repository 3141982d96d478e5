/*
 * Drives the odds-history screen through one session. The first page loads, the same-history
 * toggle and a company change each restart at page 1 with the new query, load-more appends pages
 * until an empty page ends paging, and the company picker still opens after the activity is
 * recreated. Every step sets a canned reply for HISTORY first, then waits on the list or the sent
 * query before it asserts.
 */
package com.lordevel.sports.zb;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.common.widget.picker.OptionPickerView;
import com.lordevel.sports.zb.data.CompanyWheel;
import com.lordevel.sports.zb.data.IndexParams;
import com.lordevel.sports.zb.ui.detail.activity.NotificationSettingsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The odds history of one match and company: head, rows, same-history toggle, company change (also after the screen
 * is recreated), paging.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexHistoryTest extends BackendTest {

    /**
     * The request path shared by every reply the tests set up.
     */
    private static final String HISTORY = "/-match/index/history";

    @Test
    public void historyListsTogglesChangesCompanyAndPages() {
        // Two rows. Only the first carries wRate, so the head's rate column can only come from
        // that row.
        answer(HISTORY, "[{\"oddTime\":\"0\",\"indexHistory\":{\"value0\":\"1.85\",\"valuex\":\"3.40\",\"value1\":\"4.20\",\"wRate\":\"51%\"}},"
                + "{\"oddTime\":\"0\",\"indexHistory\":{\"value0\":\"1.90\",\"valuex\":\"3.30\",\"value1\":\"4.00\"}}]");
        IndexParams params = new Gson().fromJson("{\"matchId\":7,\"bookId\":\"1\",\"bookName\":\"澳门\",\"indexType\":2}", IndexParams.class);
        NotificationSettingsActivity activity = startFromHost(NotificationSettingsActivity.class, host ->
                NotificationSettingsActivity.start(host, params,
                        Arrays.asList(new CompanyWheel("澳门", "1"), new CompanyWheel("皇冠", "3")), "全场"));
        RecyclerView list = activity.findViewById(R.id.a7);
        // The first page is loaded asynchronously, so the test waits until both rows are in the
        // adapter before it reads any view.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("欧赔-全场", ((CommonTitleBar) activity.findViewById(R.id.xw)).getCenterTextView().getText().toString());
        assertEquals("1.85", text(activity.findViewById(R.id.m2_head_values), R.id.m2_col0));
        assertEquals("51%", text(activity.findViewById(R.id.m2_head_rates), R.id.m2_col0));
        assertEquals("3.30", rowText(list, 1, R.id.m2_col1));
        // The opening query carries the match, book and index type from the params, plus
        // sameHistory=0 and pageNo=1.
        assertTrue(sentAll("matchId=7", "bookId=1", "indexType=2", "sameHistory=0", "pageNo=1"));

        // The title bar's right view switches same-history on. The new query asks for
        // sameHistory=1 and starts again from page 1.
        tap(((CommonTitleBar) activity.findViewById(R.id.xw)).getRightCustomView());
        idleUntil(() -> sentAll("sameHistory=1", "pageNo=1"));

        tap(activity, R.id.m2_head_company);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("IndexCompanySelectDialog");
        // The company dialog is found by its fragment tag. Choosing the second wheel entry and
        // confirming sends bookId=3, keeps sameHistory=1 and resets to page 1, and the head shows
        // the new name.
        PickerDialogsTest.pick(dialog.requireView().findViewById(R.id.xjv), "皇冠");
        tap(dialog.requireView().findViewById(R.id.xjz));
        idleUntil(() -> sentAll("bookId=3", "sameHistory=1", "pageNo=1"));
        assertEquals("皇冠", text(activity, R.id.m2_head_company));

        // A one-row reply for the next page. The count going from 2 to 3 shows the page is
        // appended, not swapped in.
        answer(HISTORY, "[{\"oddTime\":\"0\",\"indexHistory\":{\"value0\":\"2.00\"}}]");
        SmartRefreshLayout refresh = activity.findViewById(R.id.xc);
        refresh.autoLoadMore();
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(sentAll("bookId=3", "pageNo=2"));

        // An empty page ends paging: the footer goes GONE, pageNo=3 is sent, and a further
        // autoLoadMore returns false.
        answer(HISTORY, "[]");
        refresh.autoLoadMore();
        // The footer is taken as the last child of the refresh layout.
        android.view.View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        idleUntil(() -> footer.getVisibility() == android.view.View.GONE);
        assertTrue(sentAll("pageNo=3"));
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void aRecreatedScreenStillChangesCompany() {
        answer(HISTORY, "[]");
        IndexParams params = new Gson().fromJson("{\"matchId\":8,\"bookId\":\"1\",\"bookName\":\"澳门\",\"indexType\":2}", IndexParams.class);
        android.app.Activity host = Robolectric.setupActivity(android.app.Activity.class);
        NotificationSettingsActivity.start(host, params, Arrays.asList(new CompanyWheel("澳门", "1"), new CompanyWheel("皇冠", "3")), "全场");
        // The intent that start() fired from the host is replayed into a controller, so the
        // recreated activity gets the same extras.
        ActivityController<NotificationSettingsActivity> controller =
                Robolectric.buildActivity(NotificationSettingsActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // After recreate() the activity is a new instance. Tapping the company head on it must
        // still show the picker, so the company list has to come back with the screen.
        controller.recreate();
        tap(controller.get(), R.id.m2_head_company);
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("IndexCompanySelectDialog"));
    }

    /**
     * Casts the found view to TextView, so an id that points at another view type fails with
     * ClassCastException.
     */
    private static String text(android.view.View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }
}
