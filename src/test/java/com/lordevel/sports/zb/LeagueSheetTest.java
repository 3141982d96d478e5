/*
 * Tests one league's match sheet and the league page its detail button opens. sheet() seeds
 * TempDataHolder with two rows of league 7 and builds the sheet from league extras. The follow
 * tests log a user in and listen on the event bus before building it. Replies are set before each
 * tap, and the test waits on the posted events or on the row's focus field instead of on views.
 * logOut runs after every test, so each test starts logged out unless it saves a user itself.
 */
package com.lordevel.sports.zb;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.user.ui.login.FeedbackActivity;
import com.lordevel.sports.utils.TempDataHolder;
import com.lordevel.sports.zb.common.event.MatchCollectEvent;
import com.lordevel.sports.zb.data.MatchScheduleScoreBean;
import com.lordevel.sports.zb.ui.detail.vm.MatchDetailVM;
import com.lordevel.sports.zb.ui.match.dialog.AudioLiveRoomActivity;
import com.lordevel.sports.zb.ui.match.score.activity.MatchLibDetailActivity;
import com.lordevel.sports.zb.ui.match.scorelist.bean.MatchEventListResponse;
import com.lordevel.sports.zb.ui.match.scorelist.ui.ScoreSportAdapter;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One league's match sheet: rows, follow/unfollow (logged out: login; closed mid-update: no error), the detail
 * button, the dismiss event; the league page the detail button opens (standings, empty, error and retry).
 */
@RunWith(RobolectricTestRunner.class)
public class LeagueSheetTest extends BackendTest {

    /** The login is kept in the app's preferences, which outlive the test. */
    @After
    public void logOut() {
        LoginManager.logout();
    }

    /**
     * Seeds two rows for league 7: match 101 not followed, and match 102 already followed (focus
     * 1). The intent carries the league id, name, sport type and season that the detail page later
     * sends.
     */
    private static ActivityController<AudioLiveRoomActivity> sheet() {
        TempDataHolder.setData("[{\"itemType\":1,\"match\":{\"matchId\":101,\"leagueId\":7,\"hostTeamName\":\"阿森纳\",\"guestTeamName\":\"切尔西\",\"status\":1}},"
                + "{\"itemType\":1,\"match\":{\"matchId\":102,\"leagueId\":7,\"hostTeamName\":\"利物浦\",\"focus\":1,\"status\":1}}]");
        return Robolectric.buildActivity(AudioLiveRoomActivity.class, new Intent().putExtra("leagueId", "7")
                .putExtra("leagueName", "英超").putExtra("sportType", 1).putExtra("seasonId", 3)).setup();
    }

    /**
     * The rowText result is dropped. It is called only so that the row at position is reached
     * before its view holder is looked up, because findViewHolderForAdapterPosition returns null
     * for a row that is not laid out.
     */
    private static void tapStar(RecyclerView list, int position) {
        rowText(list, position, R.id.m2_row_host);
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lg7));
    }

    @Test
    public void rowsFollowUnfollowAndDismiss() {
        // A saved user with uid 77 makes the star follow the match instead of opening login.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":77}", UserInfo.class));
        List<MatchCollectEvent> events = new ArrayList<>();
        // Both observers are attached before the sheet is built, so no collect or dismiss post is
        // missed.
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).observeForever(events::add);
        List<String> dismissed = new ArrayList<>();
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS", String.class).observeForever(dismissed::add);
        ActivityController<AudioLiveRoomActivity> controller = sheet();
        AudioLiveRoomActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.a7);
        // a row changed while its change animation runs has no position yet: no animations here
        list.setItemAnimator(null);
        assertEquals("英超", text(activity, R.id.ac));
        assertEquals("利物浦", rowText(list, 1, R.id.m2_row_host));

        // A failing follow still posts one collect event, for match 101 with focus 0: the row
        // stays unfollowed.
        answerError("/-score/match/follow", 500, "busy");
        tapStar(list, 0);
        idleUntil(() -> events.size() == 1);
        assertEquals(101, events.get(0).getMatchId());
        assertEquals(0, events.get(0).getFocus());

        answer("/-score/match/follow", "{\"matchId\":101}");
        tapStar(list, 0);
        // Waits for both the second event and the adapter item's focus turning 1. The event alone
        // could arrive before the row is updated.
        idleUntil(() -> events.size() == 2 && ((MatchScheduleScoreBean) ((ScoreSportAdapter) list.getAdapter()).getItem(0)).getMatch().focus == 1);
        // The row is brought back into view before its star's selected state is read.
        rowText(list, 0, R.id.m2_row_host);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lg7).isSelected());
        assertTrue(sentAll("/-score/match/follow", "matchId=101", "leagueId=7"));

        // Row 1 starts followed, so its star sends unfollow; the reply moves its focus to 0 and
        // the third event carries 102 with focus 0.
        answer("/-score/match/unfollow", "true");
        tapStar(list, 1);
        idleUntil(() -> events.size() == 3 && ((MatchScheduleScoreBean) ((ScoreSportAdapter) list.getAdapter()).getItem(1)).getMatch().focus == 0);
        assertEquals(102, events.get(2).getMatchId());
        assertEquals(0, events.get(2).getFocus());

        // a match event repaints every visible row
        int[] repainted = new int[1];
        // Records the count of the latest range change. A repaint of every row of the two-row list
        // shows up as 2.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                repainted[0] = count;
            }
        });
        // ViewModelProvider on the activity returns the MatchDetailVM the sheet already holds.
        // Posting an empty event list through it triggers the repaint.
        new ViewModelProvider(activity).get(MatchDetailVM.class).eventListResult.postSuccess(new MatchEventListResponse());
        idleUntil(() -> repainted[0] == 2);

        // Closing the sheet posts the dismiss string; the looper idle delivers it. It must carry
        // match 101 with focus 1, the state set by the successful follow.
        controller.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(dismissed.get(dismissed.size() - 1).contains("\"matchId\":101,\"leagueId\":7,\"focus\":1"));
    }

    @Test
    public void closingTheSheetWhileTheFollowedRowIsSoughtBreaksNothing() {
        // the search is under way when the sheet closes: it runs on, although its result is no longer wanted
        List<Runnable> searches = new ArrayList<>();
        // Stands in for the computation scheduler. Every task is queued in searches instead of
        // run, and the worker never reports itself disposed, so the tasks can be run by hand after
        // the sheet is gone.
        Scheduler underWay = new Scheduler() {
            @Override
            public Worker createWorker() {
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        searches.add(run);
                        return Disposables.empty();
                    }

                    @Override
                    public void dispose() {
                    }

                    @Override
                    public boolean isDisposed() {
                        return false;
                    }
                };
            }
        };
        List<Throwable> errors = new ArrayList<>();
        // Both hooks are global to RxJava, which is why the finally block resets them for the next
        // tests.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> underWay);
        // Errors that RxJava cannot deliver are collected instead of thrown, so the assertion
        // below can list them.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":77}", UserInfo.class));
            List<MatchCollectEvent> events = new ArrayList<>();
            LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).observeForever(events::add);
            ActivityController<AudioLiveRoomActivity> controller = sheet();
            answer("/-score/match/follow", "{\"matchId\":101}");
            tapStar(controller.get().findViewById(R.id.a7), 0);
            // The follow event has arrived, but the queued work in searches has not run yet.
            idleUntil(() -> events.size() == 1);

            controller.pause().stop().destroy();
            // The queued work runs only after destroy, so whatever it posts lands on a finished
            // sheet.
            searches.forEach(Runnable::run);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The error list is the assertion message, so a failure shows what was raised.
            assertTrue(errors.toString(), errors.isEmpty());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void loggedOutStarOpensLoginAndDetailClosesTheSheet() {
        // No user is saved here, so the star takes the logged-out path and starts the login
        // activity for a result.
        AudioLiveRoomActivity activity = sheet().get();
        tapStar(activity.findViewById(R.id.a7), 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3003, login.requestCode);
        assertEquals(FeedbackActivity.class.getName(), login.intent.getComponent().getClassName());

        // The detail button finishes the sheet.
        tap(activity, R.id.ab);
        assertTrue(activity.isFinishing());
    }

    /** Taps the sheet's detail button and opens the league page it starts. */
    private static MatchLibDetailActivity leaguePage() {
        AudioLiveRoomActivity sheet = sheet().get();
        tap(sheet, R.id.ab);
        return next(sheet, MatchLibDetailActivity.class);
    }

    /**
     * Looks the common placeholder ids up inside the league placeholder only, so a view with the
     * same id elsewhere on the page is never picked.
     */
    private static View placeholderView(MatchLibDetailActivity page, int id) {
        return page.findViewById(R.id.m2_league_placeholder).findViewById(id);
    }

    @Test
    public void detailOpensTheLeagueStandingsEmptyOrErrorWithRetry() {
        // An empty list shows the placeholder image and message with no retry. The query carries
        // sportType, leagueId and seasonId from the sheet's extras.
        answer("/-match/league/integral", "{\"list\":[]}");
        MatchLibDetailActivity empty = leaguePage();
        idleUntil(() -> placeholderView(empty, com.lordevel.sports.baselib.R.id.common_placeholder_image).getVisibility() == View.VISIBLE);
        assertEquals("暂无积分数据", ((TextView) placeholderView(empty, com.lordevel.sports.baselib.R.id.common_placeholder_message)).getText().toString());
        assertFalse(placeholderView(empty, com.lordevel.sports.baselib.R.id.common_placeholder_retry).isShown());
        assertTrue(sentAll("/-match/league/integral", "sportType=1", "leagueId=7", "seasonId=3"));

        // After a server error only the retry is expected. The reply is switched to two rows
        // before the tap, so the retry loads them, the placeholder hides and the rows show names
        // and scores in order.
        answerError("/-match/league/integral", 500, "busy");
        MatchLibDetailActivity page = leaguePage();
        View retry = placeholderView(page, com.lordevel.sports.baselib.R.id.common_placeholder_retry);
        idleUntil(retry::isShown);
        answer("/-match/league/integral", "{\"list\":[{\"stat\":[{\"rank\":1,\"teamName\":\"阿森纳\",\"score\":70},"
                + "{\"rank\":2,\"teamName\":\"切尔西\",\"score\":65}]}]}");
        tap(retry);
        RecyclerView list = page.findViewById(R.id.m2_league_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(page.findViewById(R.id.m2_league_placeholder).isShown());
        assertEquals("阿森纳", rowText(list, 0, R.id.d90));
        assertEquals("70", rowText(list, 0, R.id.d1l));
        assertEquals("切尔西", rowText(list, 1, R.id.d90));
        assertEquals("65", rowText(list, 1, R.id.d1l));
    }
}
