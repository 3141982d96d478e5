/*
 * Opens the followed-matches page through MatchTabTest's helpers and works on its first, football
 * page. The match list, odds and a saved filter are set up before opening. Status changes are then
 * posted on the MATCH_PUSH_STATUS bus and the row order is read back after each. pushStatus idles
 * the looper after every post, so each assertion sees the updated list. The filter header's timed
 * hiding is checked by advancing Robolectric's clock.
 */
package com.lordevel.sports.zb;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.match.MatchScheduleListItemBean;
import com.lordevel.sports.common.utils.JsonUtil;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.zb.ui.match.scorelist.ui.CollectIndexFragment;
import com.lordevel.sports.zb.ui.match.scorelist.ui.football.CollectionFootballFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The score lists' helpers, on the followed football list: the odds answer merged into the rows, status pushes
 * moving rows (MatchStateUpdateHelper) and the saved filter's header hiding after 3 s.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreListHelpersTest extends BackendTest {

    @Test
    public void oddsMergeStatusPushesAndFilterHeader() {
        // A saved filter with isAll false is what the test expects to make the filter header
        // visible below.
        SpUtil.putString("MATCH_FILTER_CONFIG_1_4", "{\"isAll\":false,\"name\":\"英超\"}");
        answer(MatchTabTest.FOLLOWED, "[{\"matchId\":21,\"status\":1,\"hostTeamName\":\"H21\"},"
                + "{\"matchId\":22,\"status\":1,\"hostTeamName\":\"H22\"},{\"matchId\":23,\"status\":3,\"hostTeamName\":\"H23\"}]");
        // Odds are keyed by match id as a string. Only match 22 has a value, and it shows on row
        // 1, which is match 22's place in the initial order.
        answer("/-score/match/list/odds", "{\"values\":{\"22\":\"1.85\"}}");
        CollectIndexFragment collect = MatchTabTest.openFollowedPage();
        ViewPager pager = collect.getView().findViewById(R.id.dpy);
        idleUntil(() -> pager.getAdapter() != null);
        CollectionFootballFragment football = (CollectionFootballFragment) MatchTabTest.page(pager, 0);
        RecyclerView list = football.getView().findViewById(R.id.a7);
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        idleUntil(() -> "1.85".equals(rowText(list, 1, R.id.score_odds)));
        View filterHeader = football.getView().findViewById(R.id.yy);
        assertEquals(View.VISIBLE, filterHeader.getVisibility());

        // After match 23 goes to status 2 and match 21 to status 3, H21 heads the list.
        pushStatus(23, 2);
        pushStatus(21, 3);
        assertEquals("H21", rowText(list, 0, R.id.score_host));

        // After this push the list reads H22, then a header row with text "即将开始 1", then H21. The
        // header's count is part of its text.
        pushStatus(22, 2);
        assertEquals("H22", rowText(list, 0, R.id.score_host));
        assertEquals("即将开始 1", rowText(list, 1, R.id.score_time));
        assertEquals("H21", rowText(list, 2, R.id.score_host));

        // idleFor advances the looper clock by 3 s, which runs the delayed hide of the filter
        // header.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, filterHeader.getVisibility());

        // with no live row left, the listed header is counted down and dropped at zero, not listed twice
        pushStatus(22, 3);
        pushStatus(21, 2);
        // A stranded or duplicated header would make the count more than 2.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("H21", rowText(list, 0, R.id.score_host));
    }

    @Test
    public void theLastUpcomingMatchStartingAddsNoEmptyHeader() {
        // A single followed match with status 1. When it changes status, no header row may be
        // added for an empty group, so the count stays 1.
        answer(MatchTabTest.FOLLOWED, "[{\"matchId\":31,\"status\":1,\"hostTeamName\":\"H31\"}]");
        CollectIndexFragment collect = MatchTabTest.openFollowedPage();
        ViewPager pager = collect.getView().findViewById(R.id.dpy);
        idleUntil(() -> pager.getAdapter() != null);
        RecyclerView list = MatchTabTest.page(pager, 0).getView().findViewById(R.id.a7);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        pushStatus(31, 2);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * The pushed bean is built from JSON with only matchId and status set, so the test depends on
     * no other fields.
     */
    private static void pushStatus(int matchId, int status) {
        LiveEventBus.get("MATCH_PUSH_STATUS", MatchScheduleListItemBean.class).post(JsonUtil.fromJson(
                "{\"matchId\":" + matchId + ",\"status\":" + status + "}", MatchScheduleListItemBean.class));
        shadowOf(getMainLooper()).idle();
    }
}
