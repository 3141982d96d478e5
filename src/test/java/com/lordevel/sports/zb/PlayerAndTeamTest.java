/*
 * End-to-end checks of the player page and the team page it leads to, with the backend answers set
 * before each screen opens. The first test starts StreamQualitySettingsActivity through its static
 * start with player id 11 and waits for the header. It then opens the second tab and changes
 * season through the dialog tagged TeamSeasonSelectDialog, checking that each matches request
 * carries the season. Finally it taps through to MatchLibTeamDetailActivity and reads its honours
 * dialog. The second test opens the team page from an intent and checks the honours dialog
 * survives recreate and a save-and-restore.
 */
package com.lordevel.sports.zb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.zb.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.lordevel.sports.zb.ui.match.score.basketball.StreamQualitySettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The player page (header, tabs, season picker, matches) and the team page it opens, with its honours (also when the
 * page is recreated or restored).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerAndTeamTest extends BackendTest {

    @Test
    public void playerPageSeasonsMatchesAndTeamHonours() {
        answer("/-match/player/info", "{\"cnPlayerName\":\"詹姆斯\",\"enPlayerName\":\"LeBron\",\"position\":\"F\",\"shirtNumber\":\"23\",\"teamId\":14}");
        answer("/-match/player/seasons", "[{\"year\":\"2024\"},{\"year\":\"2023\"}]");
        answer("/-match/player/matches", "[{\"leagueName\":\"NBA\",\"hostTeamName\":\"湖人\",\"guestTeamName\":\"勇士\",\"status\":3}]");
        StreamQualitySettingsActivity activity = startFromHost(StreamQualitySettingsActivity.class,
                host -> StreamQualitySettingsActivity.start(host, "11", true));
        // The wait covers both the name and the season label, because they come from separate
        // answers. The first season in the list becomes the default.
        idleUntil(() -> "詹姆斯".equals(text(activity, R.id.l8u)) && "2024".equals(text(activity, R.id.xd7)));
        assertEquals("23", text(activity, R.id.xdf));
        assertEquals(Arrays.asList("概况", "比赛"), tabTitles(activity.findViewById(R.id.xjg)));

        // The tab strip's first child holds one view per tab; index 1 is the second tab, 比赛.
        tap(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.xjg)).getChildAt(0)).getChildAt(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.xd7).getVisibility());
        // The first matches request carries the player id given to start and the default season.
        idleUntil(() -> sentAll("/-match/player/matches", "playerId=11", "season=2024"));
        tap(activity, R.id.xd7);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TeamSeasonSelectDialog");
        // The season dialog is found by its tag and driven with the shared pick helper; xjz
        // confirms it.
        PickerDialogsTest.pick(dialog.requireView().findViewById(R.id.xjv), "2023");
        tap(dialog.requireView().findViewById(R.id.xjz));
        assertEquals("2023", text(activity, R.id.xd7));
        // Choosing a season updates the label and sends a fresh matches request with that season.
        idleUntil(() -> sentAll("/-match/player/matches", "season=2023"));
        RecyclerView matches = activity.findViewById(R.id.m2_list);
        idleUntil(() -> matches.getAdapter().getItemCount() == 1);
        assertEquals("NBA", rowText(matches, 0, R.id.d0a));

        // The team info is answered here, just before the team button is tapped, since the team
        // page makes this request.
        answer("/-match/team/info", "{\"name\":\"湖人\",\"logoUrl\":\"\",\"historyHonors\":[{\"name\":\"总冠军\",\"seasons\":\"2020\"}]}");
        tap(activity, R.id.xdj);
        MatchLibTeamDetailActivity team = next(activity, MatchLibTeamDetailActivity.class);
        idleUntil(() -> "湖人".equals(text(team, R.id.m2_team_name)));
        // teamId 14 is the teamId from the player info answer, sent together with sportId 2.
        assertTrue(sentAll("/-match/team/info", "sportId=2", "teamId=14"));
        tap(team, R.id.m2_team_honours);
        DialogFragment honours = (DialogFragment) team.getSupportFragmentManager().findFragmentByTag("MatchLibTeamDetailInfoHistoryDialog");
        // Each honour row shows the name and seasons joined by two spaces.
        assertEquals("总冠军  2020", rowText(honours.requireView().findViewById(R.id.dnc), 0, R.id.m2_text));
    }

    @Test
    public void honoursDialogOutlivesRecreationAndRestore() {
        answer("/-match/team/info", "{\"name\":\"湖人\",\"logoUrl\":\"\",\"historyHonors\":[{\"name\":\"总冠军\",\"seasons\":\"2020\"}]}");
        // The intent carries the same sportId and teamId that the first test saw sent from the
        // player page.
        Intent intent = new Intent().putExtra("sportId", 2).putExtra("teamId", 14);
        ActivityController<MatchLibTeamDetailActivity> controller = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, intent).setup();
        idleUntil(() -> "湖人".equals(text(controller.get(), R.id.m2_team_name)));
        tap(controller.get(), R.id.m2_team_honours);

        // After recreate the dialog is found by tag again and its row is filled without another
        // tap.
        controller.recreate();
        DialogFragment honours = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("MatchLibTeamDetailInfoHistoryDialog");
        assertEquals("总冠军  2020", rowText(honours.requireView().findViewById(R.id.dnc), 0, R.id.m2_text));

        Bundle saved = new Bundle();
        // The activity is paused before its state is saved and stopped after. The bundle then
        // seeds a new activity built from the same intent.
        controller.pause().saveInstanceState(saved).stop();
        MatchLibTeamDetailActivity restored = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, intent).setup(saved).get();
        assertNotNull(restored.getSupportFragmentManager().findFragmentByTag("MatchLibTeamDetailInfoHistoryDialog"));
    }
}
