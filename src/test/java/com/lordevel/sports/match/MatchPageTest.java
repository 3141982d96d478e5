/*
 * Opens MatchDetailActivity through RouterIntent.startLiveRoom from a host activity, first against
 * an error answer, then, after retry, against a match that has not started. MATCH is public, and
 * LiveTabTest stubs the same path with it.
 */
package com.lordevel.sports.match;

import android.view.View;
import android.view.ViewGroup;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.constant.RouterIntent;
import com.lordevel.sports.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A match's page opened the way its callers open it (RouterIntent.startLiveRoom): an error answer and its retry, and
 * a match not started, without a stream. Opening it from the 直播 tab is in LiveTabTest.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchPageTest extends BackendTest {

    public static final String MATCH = "/-score/match/detail";

    @Test
    public void anErrorAnswerShowsRetryWhichReloadsTheMatch() {
        answerError(MATCH, 500, "比赛不存在");
        // Arguments 9 and 1 reach the request as matchId=9 and sportType=1, which sentAll checks
        // after the retry.
        MatchDetailActivity page = startFromHost(MatchDetailActivity.class, host -> RouterIntent.startLiveRoom(host, 9, 1, ""));
        int message = com.lordevel.sports.baselib.R.id.common_placeholder_message;
        idleUntil(() -> "比赛不存在".equals(text(page, message)));

        answer(MATCH, "{\"hostTeamName\":\"红队\",\"guestTeamName\":\"蓝队\",\"status\":1,\"statusName\":\"未开始\"}");
        // Drops the failed first request, so that sentAll only sees the retry's parameters.
        forgetRequests();
        tap(page, com.lordevel.sports.baselib.R.id.common_placeholder_retry);
        idleUntil(() -> "红队".equals(text(page, R.id.match_host)));
        assertTrue(sentAll(MATCH, "matchId=9", "sportType=1"));
        // Status 1 with no scores shows "-" as the score and adds no player to match_player.
        assertEquals("-", text(page, R.id.match_score));
        assertEquals("未开始", text(page, R.id.match_status));
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.match_player)).getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.xe).getVisibility());
    }
}
