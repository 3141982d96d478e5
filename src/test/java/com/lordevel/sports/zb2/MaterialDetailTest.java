/*
 * Opens IntroActivity for material m1 against canned detail replies and checks the header, author
 * stats, lock state, buying, following, liking and the author's other schemes. detail() builds the
 * reply from a fixed title, author and match plus a price, pay type and extra fields for each
 * test. open() registers that reply, starts the page and waits for the title. Flows re-register
 * the detail reply before a tap, because the page fetches the detail again after paying or
 * following and rebinds from that reply.
 */
package com.lordevel.sports.zb2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.zb1.R;
import com.lordevel.sports.zb1.data.MaterialDetailParams;
import com.lordevel.sports.zb2.view.ui.activity.IntroActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The material detail: header, author, the lock rules, buying, following, the author's other schemes. */
@RunWith(RobolectricTestRunner.class)
public class MaterialDetailTest extends MaterialBackendTest {

    /**
     * weekNum 10 and weekWinCount 7 are shown together in xuv as "10中7".
     */
    private static final String AUTHOR = "\"authorVo\":{\"userId\":\"9\",\"nickname\":\"Kim\",\"weekNum\":\"10\","
            + "\"weekWinCount\":\"7\",\"continuousRed\":\"3\"}";
    /**
     * Long.MAX_VALUE / 2 is a valid long millisecond time, far beyond any current clock value.
     */
    private static final String MATCH = "\"matchList\":[{\"sportId\":\"1\",\"matchTime\":\"" + Long.MAX_VALUE / 2
            + "\",\"hostTeamName\":\"Reds\",\"guestTeamName\":\"Blues\",\"pick\":\"Reds win\"}]";

    /**
     * more is pasted raw after the match list, so it must be empty or begin with a comma:
     * detail("5", "2", ",\"purchase\":true") ends in ...}],"purchase":true}.
     */
    private static String detail(String price, String payType, String more) {
        return "{\"id\":\"m1\",\"title\":\"Big derby\",\"playType\":\"2\",\"createdDate\":\"2026-12-14 10:00:00\","
                + "\"prophecyResult\":\"0\",\"reason\":\"Secret reason\",\"price\":\"" + price + "\",\"payType\":\""
                + payType + "\"," + AUTHOR + "," + MATCH + more + "}";
    }

    /**
     * Runs before each test, so paying and following take the logged-in path as uid 1.
     */
    @Before
    public void logIn() {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":1,\"nickName\":\"Me\"}", UserInfo.class));
    }

    private static IntroActivity open(String detailJson) {
        answer("/-prophecy/material/detail", detailJson);
        IntroActivity page = startFromOwner(IntroActivity.class, owner -> IntroActivity.start2(owner, new MaterialDetailParams("m1")));
        // Waiting on the title means the first detail reply is bound before any assertion. Every
        // call starts a new page with the current replies.
        idleUntil(() -> "Big derby".equals(text(page, R.id.mu)));
        return page;
    }

    private static boolean shown(IntroActivity page, int id) {
        // Checks only the view's own visibility flag, not whether its parents are shown.
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsTheMaterialAndBuyingUnlocksIt() {
        // Registered before open, because binding the detail also asks for the author's other
        // schemes.
        answer("/-prophecy/material/author/list", "[{\"id\":\"m2\",\"title\":\"Other pick\"}]");
        // With payType "2" the page reads this wallet: actualPrice 5 becomes the price text and
        // balance 600 becomes the balance line.
        String wallet = ",\"resultProphecyWalletVO\":{\"actualPrice\":\"5\",\"balance\":600,\"topUpBalance\":\"600\"}";
        IntroActivity page = open(detail("5", "2", wallet));
        assertEquals("足球·胜平负", text(page, R.id.xu6));
        assertEquals("12-14 10:00", text(page, R.id.lb1));
        assertTrue(shown(page, R.id.xui));
        assertEquals("Kim", text(page, R.id.lnh));
        assertEquals("10中7", text(page, R.id.xuv));
        assertTrue(shown(page, R.id.xut));
        // Before purchase, xu7 and xpq show and xuy stays hidden; paying reverses these.
        assertTrue(shown(page, R.id.xu7));
        assertFalse(shown(page, R.id.xuy));
        assertTrue(shown(page, R.id.xpq));
        assertEquals("5球钻", text(page, R.id.xpk));
        assertEquals("球钻余额: 600球钻", text(page, R.id.cr));

        tap(page, R.id.xpr);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm message joins the qr text with actualPrice 5.
        assertEquals(page.getString(R.string.qr) + "5球钻购买专家有料",
                ((TextView) confirm.findViewById(com.lordevel.sports.baselib.R.id.common_dialog_message)).getText().toString());
        // Both replies are set before confirming: the pay call, then the refetched detail, which
        // now carries purchase true.
        answer("/-prophecy/material/order/pay", "\"o1\"");
        answer("/-prophecy/material/detail", detail("5", "2", wallet + ",\"purchase\":true"));
        tap(confirm.findViewById(com.lordevel.sports.baselib.R.id.common_dialog_sure));
        idleUntil(() -> shown(page, R.id.xuy));
        assertTrue(sentAll("order/pay", "m1"));
        assertEquals(page.getString(R.string.z2_pay_success), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(page, R.id.xpg));
        assertFalse(shown(page, R.id.xpq));
        assertTrue(shown(page, R.id.xuq));
        // following rebinds from the stored detail, which must be the bought one (its refetch fails here)
        answerError("/-prophecy/material/detail", 500, "down");
        answer("/", "{}");
        tap(page, R.id.xud);
        idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(page, R.id.xuy));

        RecyclerView schemes = page.findViewById(R.id.xuk);
        assertEquals("Other pick", rowText(schemes, 0, R.id.z2_material_title));
        // The row's id m2 reaches the new IntroActivity inside the MaterialDetailParams extra
        // "params".
        tap(schemes.findViewHolderForAdapterPosition(0).itemView);
        Intent other = shadowOf(page).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("m2", ((MaterialDetailParams) other.getSerializableExtra("params")).getId());
    }

    @Test
    public void unpaidPurchaseStaysLockedAndShortTicketsAskToGetMore() {
        // payType "1" pays from integral. 9 covers actualPrice 5, so the tap goes straight to the
        // pay request, which fails here with 402.
        String wallet = ",\"resultProphecyWalletVO\":{\"actualPrice\":\"5\",\"integral\":\"9\"}";
        IntroActivity page = open(detail("5", "1", wallet));
        answerError("/-prophecy/material/order/pay", 402, "unpaid");
        tap(page, R.id.xpr);
        idleUntil(() -> "购买失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment leaves both locked views in place.
        assertTrue(shown(page, R.id.xu7));
        assertTrue(shown(page, R.id.xpq));

        // integral 4 is below actualPrice 5, so the tap raises a dialog offering to get more
        // instead of paying.
        IntroActivity shortOf = open(detail("5", "1", ",\"resultProphecyWalletVO\":{\"actualPrice\":\"5\",\"integral\":\"4\"}"));
        tap(shortOf, R.id.xpr);
        assertEquals("球票余额不足,是否前往获取球票", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(com.lordevel.sports.baselib.R.id.common_dialog_message)).getText().toString());

        // With no wallet object at all, the tap must not crash and the page stays locked.
        IntroActivity noWallet = open(detail("5", "1", ""));
        tap(noWallet, R.id.xpr);
        assertTrue(shown(noWallet, R.id.xpq));
    }

    @Test
    public void freeMaterialUnlocksOnFollowCanBeLikedAndACancelledUnfollowLeavesNoLoader() {
        // Price "0" takes the follow-to-unlock path: xpe shows with the xuu prompt instead of a
        // price.
        IntroActivity page = open(detail("0", "2", ""));
        assertTrue(shown(page, R.id.xpe));
        assertEquals("关注后解锁推荐详情", text(page, R.id.xuu));
        answer("/", "{}");
        // The refetch after following returns attention true, which keeps the page unlocked when
        // it rebinds.
        answer("/-prophecy/material/detail", detail("0", "2", ",\"attention\":true"));
        tap(page, R.id.xpa);
        // The follow unlocks at once; the refetch after it rebinds the page, asking for the author's schemes again.
        idleUntil(() -> shown(page, R.id.xuy) && received().stream()
                .filter(r -> r.getPath().startsWith("/-prophecy/material/author/list")).count() == 2);
        assertTrue(shown(page, R.id.xpg));
        // The like reply makes the count in xun read 1 and selects x9e.
        answer("/-prophecy/material/like", "\"ok\"");
        tap(page, R.id.xu3);
        idleUntil(() -> "1".equals(text(page, R.id.xun)));
        assertTrue(page.findViewById(R.id.x9e).isSelected());

        // Tapping xpa again while following asks to unfollow. Cancelling must leave no dialog
        // showing, loading dialogs included.
        tap(page, R.id.xpa);
        Dialog unfollow = ShadowDialog.getLatestDialog();
        tap(unfollow.findViewById(com.lordevel.sports.baselib.R.id.common_dialog_cancel));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
    }

    @Test
    public void materialWithoutMatchesStillShows() {
        // An empty matchList and an absent one both still bind the play label. The second, which
        // has no price, also shows xpe.
        IntroActivity page = open("{\"id\":\"m1\",\"title\":\"Big derby\",\"playType\":\"2\",\"matchList\":[]," + AUTHOR + "}");
        assertEquals("足球·胜平负", text(page, R.id.xu6));
        IntroActivity noList = open("{\"id\":\"m1\",\"title\":\"Big derby\",\"playType\":\"2\"," + AUTHOR + "}");
        assertEquals("足球·胜平负", text(noList, R.id.xu6));
        assertTrue(shown(noList, R.id.xpe));
    }
}
