/*
 * Starts FriendRequestActivity for one match with canned match, rule and inspection replies, then
 * chooses an outcome, types a title and reason, picks a price and publishes. open() waits until
 * the match block holds its header and outcome row and the price row holds both rule prices, so
 * later taps find their children. Publishing runs in order: local checks on play, title and
 * reason, then the title and reason inspections, then the publish request, whose reply id opens
 * the new material.
 */
package com.lordevel.sports.zb2;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordevel.sports.baselib.R;
import com.lordevel.sports.zb2.model.entity.MaterialPublishParams;
import com.lordevel.sports.zb2.view.ui.activity.FriendRequestActivity;
import com.lordevel.sports.zb2.view.ui.activity.ProPlayerActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a material: the match and rule loaded, the checks, the two-step inspection, the publish. */
@RunWith(RobolectricTestRunner.class)
public class MaterialPublishTest extends MaterialBackendTest {

    /**
     * TITLE has 21 characters and REASON 53. They pass the length checks that "Too short" (9) and
     * "Far too short" (13) fail.
     */
    private static final String TITLE = "Reds will win at home";
    private static final String REASON = "The Reds have won their last six home games in a row.";

    private static FriendRequestActivity open() {
        // One match with odds 1.9, 3.2 and 4.1. The rule prices 8 and 18 become the two price
        // buttons, and both inspections reply with an empty list, which lets publishing go on.
        answer("/-prophecy/material/match/info", "[{\"match\":{\"matchId\":\"m1\",\"hostTeamName\":\"Reds\","
                + "\"guestTeamName\":\"Blues\",\"sportType\":\"1\",\"matchTime\":\"0\"},\"playType\":\"2\","
                + "\"playOdd\":{\"typeId\":\"2\",\"valueForType1\":\"1.9\",\"valueForTypeX\":\"3.2\",\"valueForType2\":\"4.1\"}}]");
        answer("/-prophecy/material/publish/rule", "{\"prices\":[\"8\",\"18\"],\"payType\":\"2\"}");
        answer("/-support/content/inspection/1", "[]");
        answer("/-support/content/inspection/2", "[]");
        // The ranks 3 and 8 frame the team names in the header as "[3]Reds VS Blues[8]".
        MaterialPublishParams params = new Gson().fromJson(
                "{\"matchList\":[{\"matchId\":\"m1\",\"hostTeamRank\":\"3\",\"guestTeamRank\":\"8\"}]}", MaterialPublishParams.class);
        FriendRequestActivity page = startFromOwner(FriendRequestActivity.class, owner -> FriendRequestActivity.start(owner, params));
        ViewGroup match = page.findViewById(com.lordevel.sports.zb1.R.id.xy4);
        idleUntil(() -> match.getChildCount() == 2 && ((ViewGroup) page.findViewById(com.lordevel.sports.zb1.R.id.xy7)).getChildCount() == 2);
        return page;
    }

    /** Taps the outcome (0 win, 1 draw, 2 lose) of the first match. */
    private static void choose(FriendRequestActivity page, int outcome) {
        ViewGroup match = page.findViewById(com.lordevel.sports.zb1.R.id.xy4);
        // Child 0 of the match block is the header text; child 1 is the outcome row.
        tap(((ViewGroup) match.getChildAt(1)).getChildAt(outcome));
    }

    private static void fill(FriendRequestActivity page, String title, String reason) {
        type(page, com.lordevel.sports.zb1.R.id.x6n, title);
        type(page, com.lordevel.sports.zb1.R.id.x67, reason);
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_message)).getText().toString();
    }

    @Test
    public void publishesTheChosenPlayAndOpensTheNewMaterial() {
        FriendRequestActivity page = open();
        assertEquals("[3]Reds VS Blues[8]", ((TextView) ((ViewGroup) page.findViewById(com.lordevel.sports.zb1.R.id.xy4)).getChildAt(0)).getText().toString());
        choose(page, 0);
        fill(page, TITLE, REASON);
        // The second price button, 18.
        tap(((ViewGroup) page.findViewById(com.lordevel.sports.zb1.R.id.xy7)).getChildAt(1));
        answer("/-prophecy/material/publish", "\"mat9\"");
        tap(page, com.lordevel.sports.zb1.R.id.x12);

        idleUntil(page::isFinishing);
        assertTrue(sentAll("inspection/1", TITLE));
        assertTrue(sentAll("inspection/2", REASON));
        // A win sends the first odd, 1.9, with ptResult 3. The trailing space in "material/publish
        // " keeps the needle from matching the earlier "material/publish/rule" request.
        assertTrue(sentAll("material/publish ", "\"price\":\"18\"", "\"payType\":\"2\"", "\"ods\":\"1.9\"", "\"ptResult\":\"3\""));
        // The reply "mat9" is passed on as the id extra of the page opened after publishing.
        assertEquals("mat9", shadowOf(page).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void checksComeFirstAndEmptyPriceAsksToPublishFree() {
        FriendRequestActivity page = open();
        fill(page, TITLE, REASON);
        tap(page, com.lordevel.sports.zb1.R.id.x12);
        // No outcome is chosen yet, so a dialog stops the publish first.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // no play chosen
        choose(page, 1);
        fill(page, "Too short", REASON);
        tap(page, com.lordevel.sports.zb1.R.id.x12);
        assertEquals(page.getString(com.lordevel.sports.zb1.R.string.aw), dialogMessage());
        fill(page, TITLE, "Far too short");
        tap(page, com.lordevel.sports.zb1.R.id.x12);
        assertEquals(page.getString(com.lordevel.sports.zb1.R.string.ab), dialogMessage());
        // All three refusals happened before any inspection request was sent.
        assertFalse(sent("inspection"));

        fill(page, TITLE, REASON);
        tap(page, com.lordevel.sports.zb1.R.id.x12);
        Dialog free = ShadowDialog.getLatestDialog();
        // No price was picked, so publishing asks to go out free. Confirming sends price 0,
        // payType 0 and, for the draw, ptResult 1.
        assertEquals(page.getString(com.lordevel.sports.zb1.R.string.aq), dialogMessage());
        answer("/-prophecy/material/publish", "\"mat10\"");
        tap(free.findViewById(R.id.common_dialog_sure));
        idleUntil(page::isFinishing);
        assertTrue(sentAll("material/publish ", "\"price\":\"0\"", "\"payType\":\"0\"", "\"ptResult\":\"1\""));
        assertEquals(ProPlayerActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedReasonIsNotPublishedAndChangedOddsReload() {
        FriendRequestActivity page = open();
        choose(page, 0);
        fill(page, TITLE, REASON);
        // The first price button, 8.
        tap(((ViewGroup) page.findViewById(com.lordevel.sports.zb1.R.id.xy7)).getChildAt(0));
        // Only the reason inspection fails here: the refusal toast appears and no publish request
        // is sent.
        answerError("/-support/content/inspection/2", 500, "refused");
        tap(page, com.lordevel.sports.zb1.R.id.x12);
        idleUntil(() -> "您发布的内容有广告嫌疑，请重新编辑".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sent("material/publish "));

        answer("/-support/content/inspection/2", "[]");
        // When publish fails with code 80037, the test expects a new match/info request and the
        // page still open.
        answerError("/-prophecy/material/publish", 80037, "changed");
        // Clears the record, so the match/info request made when the page opened cannot satisfy
        // the check below.
        forgetRequests();
        tap(page, com.lordevel.sports.zb1.R.id.x12);
        idleUntil(() -> sent("match/info"));
        assertFalse(page.isFinishing());
    }
}
