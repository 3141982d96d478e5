/*
 * Drives AccResetPwActivity, whose result and history lists live in the fragments tagged "TAG_02"
 * and "TAG_01". The IME search action on the input triggers a search. Blank input is refused with
 * a toast, and a found expert shows in the result list. Clearing the search, or an empty result,
 * hides that fragment and shows the history, which holds the searched term.
 */
package com.lordevel.sports.zb2;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb2.view.ui.activity.AccResetPwActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The special search: blank input refused, results from the backend, history after clearing. */
@RunWith(RobolectricTestRunner.class)
public class MaterialSearchTest extends MaterialBackendTest {

    @Test
    public void searchShowsExpertsAndClearingShowsHistory() {
        AccResetPwActivity search = startFromOwner(AccResetPwActivity.class, AccResetPwActivity::start);
        EditText input = search.findViewById(R.id.ng);
        type(search, R.id.ng, "  ");
        // Two spaces count as blank: the page shows a toast and sends no search request.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.n5), ShadowToast.getTextOfLatestToast());
        assertFalse(sent("expert/search"));

        answer("/-prophecy/expert/search", "[{\"userId\":\"7\",\"nickname\":\"Ann Expert\"}]");
        type(search, R.id.ng, "Ann");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling lets the fragment switch commit before the fragment is looked up by its tag.
        shadowOf(getMainLooper()).idle();
        Fragment result = search.getSupportFragmentManager().findFragmentByTag("TAG_02");
        RecyclerView experts = result.getView().findViewById(R.id.z2_search_list);
        idleUntil(() -> experts.getAdapter().getItemCount() == 1);
        // The typed text goes out as the nickname parameter.
        assertTrue(sent("nickname=Ann"));
        assertEquals("Ann Expert", rowText(experts, 0, R.id.z2_expert_name));

        // The tap hides the result fragment and shows the history, whose first row is the earlier
        // term "Ann".
        tap(search, R.id.no);
        Fragment history = search.getSupportFragmentManager().findFragmentByTag("TAG_01");
        assertTrue(result.isHidden());
        assertFalse(history.isHidden());
        assertEquals("Ann", rowText(history.getView().findViewById(R.id.z2_search_list), 0, R.id.z2_history_text));
    }

    @Test
    public void searchFindingNobodyReturnsToHistory() {
        AccResetPwActivity search = startFromOwner(AccResetPwActivity.class, AccResetPwActivity::start);
        answer("/-prophecy/expert/search", "[]");
        type(search, R.id.ng, "Nobody");
        ((EditText) search.findViewById(R.id.ng)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(getMainLooper()).idle();
        Fragment result = search.getSupportFragmentManager().findFragmentByTag("TAG_02");
        // An empty answer switches back to history by itself, with no tap.
        idleUntil(result::isHidden);
        assertFalse(search.getSupportFragmentManager().findFragmentByTag("TAG_01").isHidden());
    }
}
