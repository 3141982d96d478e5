/*
 * Opens LiveSummaryActivity through its static start from a plain host activity, logged in as uid
 * 11, with the list served from ShortVideoTest's LIST path. Each test then drives touches and
 * share-sheet items on the pager's pages. The touch helpers build MotionEvents at a fixed y of
 * 200. shareItem and clickItem lay out the sheet's list so that its rows exist before one is
 * tapped by its text.
 */
package com.lordevel.sports.micro_video;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.utils.SpUtil;
import com.lordevel.sports.micro_video.activity.LiveSummaryActivity;
import com.lordevel.sports.zb1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static com.lordevel.sports.micro_video.ShortVideoTest.LIST;
import static com.lordevel.sports.micro_video.ShortVideoTest.VIDEOS;
import static com.lordevel.sports.micro_video.ShortVideoTest.playerAt;
import static com.lordevel.sports.micro_video.ShortVideoTest.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vertical player, started as its static start does with the list from the backend: gestures, the like, follow
 * and comment buttons, the share sheet's items, the count updates and the first-use guide.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSummaryActivityTest extends BackendTest {

    private static LiveSummaryActivity open(String authorId) {
        return open(authorId, VIDEOS);
    }

    /**
     * Each call stores user 11, clears the logout flag, stubs LIST again, and starts from a new
     * host with position 0 and pageNum 1. authorId is added only when it is not null, and next
     * returns the activity the host started.
     */
    private static LiveSummaryActivity open(String authorId, String videos) {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":11,\"nickName\":\"Kim\"}", UserInfo.class));
        LoginManager.setLogout(false);
        answer(LIST, videos);
        Map<String, String> params = new HashMap<>();
        params.put("position", "0");
        params.put("pageNum", "1");
        if (authorId != null) {
            params.put("authorId", authorId);
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveSummaryActivity.start(host, params, 1);
        return next(host, LiveSummaryActivity.class);
    }

    @Test
    public void tapsPauseDoubleTapLikesFollowAndFlingOpensTheAuthor() {
        LiveSummaryActivity player = open(null);
        RecyclerView pages = player.findViewById(R.id.xyc);
        // Waits for the view holder at page 0 and for its player to be playing.
        idleUntil(() -> pages.findViewHolderForAdapterPosition(0) != null && playerAt(pages, 0).isPlaying());
        View page = pages.findViewHolderForAdapterPosition(0).itemView;

        // One tap at x=100 pauses the player and a second one resumes it; tapAt idles 400 ms after
        // each tap.
        tapAt(page, 0);
        assertFalse(playerAt(pages, 0).isPlaying());
        tapAt(page, 0);
        assertTrue(playerAt(pages, 0).isPlaying());

        answer("/-news/microvideo/like", "\"liked\"");
        // Two down and up pairs at x=100, 120 ms apart, make a double tap. It adds one child to
        // xy8, sends like=true for v1, selects yn and changes xnw to 6.
        long at = SystemClock.uptimeMillis();
        touch(page, MotionEvent.ACTION_DOWN, at, at, 100);
        touch(page, MotionEvent.ACTION_UP, at, at + 20, 100);
        touch(page, MotionEvent.ACTION_DOWN, at + 120, at + 120, 100);
        touch(page, MotionEvent.ACTION_UP, at + 120, at + 140, 100);
        assertEquals(1, ((ViewGroup) player.findViewById(R.id.xy8)).getChildCount());
        idleUntil(() -> "6".equals(text(page, R.id.xnw)));
        assertTrue(sentAll("/-news/microvideo/like", "id=v1", "like=true"));
        assertTrue(page.findViewById(R.id.yn).isSelected());

        // The path /11 is stubbed before xs3 is tapped, and xs3 turns selected once the answer
        // arrives.
        answer("/11", "\"followed\"");
        tap(page.findViewById(R.id.xs3));
        idleUntil(() -> page.findViewById(R.id.xs3).isSelected());

        // A move from x=300 to 60 opens the author's page with userId 11.
        fling(page);
        Intent author = shadowOf(player).getNextStartedActivity();
        assertEquals("11", author.getStringExtra("userId"));

        // When the list was opened with authorId 11, the same fling finishes this activity instead
        // of opening another page.
        LiveSummaryActivity ownList = open("11");
        RecyclerView ownPages = ownList.findViewById(R.id.xyc);
        idleUntil(() -> ownPages.findViewHolderForAdapterPosition(0) != null);
        fling(ownPages.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(ownList.isFinishing());
    }

    @Test
    public void swipeUpPlaysTheNextPageAndPreloadsTheOneAfter() {
        LiveSummaryActivity player = open(null);
        RecyclerView pages = player.findViewById(R.id.xyc);
        idleUntil(() -> pages.findViewHolderForAdapterPosition(0) != null && playerAt(pages, 0).isPlaying());

        long at = SystemClock.uptimeMillis();
        int height = pages.getHeight();
        // Nine events 10 ms apart move y from 90% to 10% of the list height: down at step 0, up at
        // step 8, moves in between, each recycled after it is dispatched.
        for (int step = 0; step <= 8; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 8 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(at, at + step * 10, action, 100, height * (0.9f - step * 0.1f), 0);
            pages.dispatchTouchEvent(event);
            event.recycle();
        }
        // Two seconds of looper time let the list settle; then v2's play must be reported, page 1
        // must be playing, and v3's file must be requested as the next page's preload.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> sentAll("/-news/microvideo/play", "id=v2"));
        assertTrue(playerAt(pages, 1).isPlaying());
        idleUntil(() -> sent("/video/v3.mp4"));
    }

    @Test
    public void shareSheetFavouritesSavesReportsAndDeletes() {
        LiveSummaryActivity player = open(null);
        RecyclerView pages = player.findViewById(R.id.xyc);
        idleUntil(() -> pages.findViewHolderForAdapterPosition(0) != null);
        View page = pages.findViewHolderForAdapterPosition(0).itemView;

        answer("/-news/microvideo/favorite", "\"kept\"");
        shareItem(page, R.string.v1_share_favorite);
        idleUntil(() -> "kept".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sentAll("/-news/microvideo/favorite", "id=v1", "favorite=true"));

        // Saving needs the storage permissions granted on the application, and /video/v1.mp4 is
        // stubbed so the download gets a body.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        answer("/video/v1.mp4", "\"bytes\"");
        shareItem(page, R.string.v1_share_save);
        idleUntil(() -> player.getString(R.string.kt).equals(ShadowToast.getTextOfLatestToast()));
        // The saved file's path is read from SpUtil under the video's full server URL.
        File saved = new File(SpUtil.getString(playerUrl("v1"), ""));
        assertTrue(saved.isFile());

        answer("/-news/report", "\"thanks\"");
        shareItem(page, R.string.v1_share_report);
        clickItem(ShadowDialog.getLatestDialog(), "Spam");
        // Choosing Spam in the report dialog must send targetId v1, type 6 and the chosen reason.
        idleUntil(() -> sentAll("/-news/report", "targetId=v1", "type=6", "reason=Spam"));

        answer("/-news/microvideo/delete", "\"deleted\"");
        shareItem(page, R.string.v1_share_delete);
        // Confirming the delete removes v1, which leaves two pages.
        ShadowDialog.getLatestDialog().findViewById(com.lordevel.sports.baselib.R.id.common_dialog_sure).performClick();
        idleUntil(() -> pages.getAdapter().getItemCount() == 2);
        assertTrue(sentAll("/-news/microvideo/delete", "id=v1"));
    }

    @Test
    public void aSecondDeleteSendsTheVideoNowShown() {
        // Only two videos are served: after the first delete one page remains, and the second
        // delete must send v2, the video shown after v1 was removed.
        LiveSummaryActivity player = open(null, "{\"list\":[" + video("v1", "First", "11") + "," + video("v2", "Second", "11") + "]}");
        RecyclerView pages = player.findViewById(R.id.xyc);
        idleUntil(() -> pages.findViewHolderForAdapterPosition(0) != null);
        answer("/-news/microvideo/delete", "\"deleted\"");
        deleteShown(pages);
        idleUntil(() -> pages.getAdapter().getItemCount() == 1);
        // One second of looper time lets the list settle, so that v2 is played and its play is
        // reported before the next delete.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> sentAll("/-news/microvideo/play", "id=v2"));
        deleteShown(pages);
        idleUntil(() -> sentAll("/-news/microvideo/delete", "id=v2"));
    }

    @Test
    public void shareAndCommentCountsFollowTheEvents() {
        LiveSummaryActivity player = open(null);
        RecyclerView pages = player.findViewById(R.id.xyc);
        idleUntil(() -> pages.findViewHolderForAdapterPosition(0) != null && playerAt(pages, 0).isPlaying());
        View page = pages.findViewHolderForAdapterPosition(0).itemView;

        // Copying the link raises the share count in x7b to 10.
        shareItem(page, R.string.v1_share_copy);
        idleUntil(() -> "10".equals(text(page, R.id.x7b)));

        // The comment list answers with total 2, so after one comment is added l7x must read 3 and
        // the dialog must be closed.
        answer("/-news/microvideo/comment/list", "{\"total\":2,\"list\":[{\"nickName\":\"Ann\",\"content\":\"nice\"}]}");
        answer("/-news/microvideo/comment/add", "\"sent\"");
        tap(page.findViewById(R.id.y9));
        Dialog comments = ShadowDialog.getLatestDialog();
        RecyclerView list = comments.findViewById(R.id.v1_comment_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        ((TextView) comments.findViewById(R.id.v1_comment_input)).setText("great");
        tap(comments.findViewById(R.id.v1_comment_send));
        idleUntil(() -> "3".equals(text(page, R.id.l7x)));
        assertTrue(sentAll("/-news/microvideo/comment/add", "videoId=v1", "content=great"));
        assertFalse(comments.isShowing());
    }

    @Test
    public void guideShowsThreeStepsThenStaysHidden() {
        String[] steps = new String[4];
        int[] shown = new int[4];
        // Each of four opens records the text of xyh and the visibility of xyk. The first three
        // texts must be three different guide steps, the third open still shows xyk, and the
        // fourth hides it.
        for (int i = 0; i < 4; i++) {
            LiveSummaryActivity player = open(null);
            steps[i] = ((TextView) player.findViewById(R.id.xyh)).getText().toString();
            shown[i] = player.findViewById(R.id.xyk).getVisibility();
        }
        // This extra open only supplies a context for getString.
        LiveSummaryActivity any = open(null);
        assertEquals(any.getString(R.string.k6), steps[0]);
        assertEquals(any.getString(R.string.ki), steps[1]);
        assertEquals(any.getString(R.string.kz), steps[2]);
        assertEquals(View.VISIBLE, shown[2]);
        assertEquals(View.GONE, shown[3]);
    }

    private static void tapAt(View page, int x) {
        long at = SystemClock.uptimeMillis();
        // Touches at x+100 and y 200, then idles 400 ms.
        touch(page, MotionEvent.ACTION_DOWN, at, at, x + 100);
        touch(page, MotionEvent.ACTION_UP, at, at + 20, x + 100);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static void fling(View page) {
        long at = SystemClock.uptimeMillis();
        // Four events share one downTime and move x from 300 to 60 in 80 px steps, 10 ms apart.
        touch(page, MotionEvent.ACTION_DOWN, at, at, 300);
        touch(page, MotionEvent.ACTION_MOVE, at, at + 10, 220);
        touch(page, MotionEvent.ACTION_MOVE, at, at + 20, 140);
        touch(page, MotionEvent.ACTION_UP, at, at + 30, 60);
        shadowOf(getMainLooper()).idle();
    }

    private static void touch(View view, int action, long downTime, long eventTime, float x) {
        // y is fixed at 200, and the event is recycled after dispatch because obtain takes it from
        // a shared pool.
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, 200, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps the page's share button and the share sheet's item with the text. */
    private static void shareItem(View page, int item) {
        tap(page.findViewById(R.id.y0));
        clickItem(ShadowDialog.getLatestDialog(), page.getContext().getString(item));
    }

    /** Deletes the video on the first page through the share sheet and the confirm dialog. */
    private static void deleteShown(RecyclerView pages) {
        shareItem(pages.findViewHolderForAdapterPosition(0).itemView, R.string.v1_share_delete);
        ShadowDialog.getLatestDialog().findViewById(com.lordevel.sports.baselib.R.id.common_dialog_sure).performClick();
    }

    private static void clickItem(Dialog dialog, String text) {
        RecyclerView list = dialog.findViewById(com.lordevel.sports.baselib.R.id.common_list_dialog_list);
        // The sheet's list is measured 480 wide and at most 800 high, then laid out, so its rows
        // exist as children. A row is matched by its exact text, and a missing text fails with an
        // AssertionError.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (text.equals(row.getText().toString())) {
                tap(row);
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String playerUrl(String id) {
        // Builds the server URL for /video/<id>.mp4; for v1 this is the key the saved file's path
        // is stored under in SpUtil.
        return server.url("/video/" + id + ".mp4").toString();
    }
}
