/*
 * Drives the wallet screens under Robolectric against the canned backend that BackendTest
 * provides. Each test registers answers by method and path, opens an activity, types into its
 * fields and taps its buttons. It then checks what the screen shows, which activity was started
 * and what reached the backend in the request bodies. The screens fetch as they start or on a tap,
 * so answers are registered before that launch or tap. The tests that check refusals end by
 * asserting that no POST went out, so validation must finish before any request is made.
 */
package com.lordevel.sports.user.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.baselib.data.UserInfo;
import com.lordevel.sports.baselib.web.WebActivity;
import com.lordevel.sports.baselib.widget.AnimationEditText;
import com.lordevel.sports.common.api.encrypt.StringChartEncrypt;
import com.lordevel.sports.common.manager.LoginManager;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.ui.account.activity.AbUsActivity;
import com.lordevel.sports.user.ui.account.activity.AnNotActivity;
import com.lordevel.sports.user.ui.account.activity.AvatarEditActivity;
import com.lordevel.sports.user.ui.account.activity.ComCActivity;
import com.lordevel.sports.user.ui.account.activity.ProfileActivity;
import com.lordevel.sports.user.ui.account.activity.SmallWindowPlayActivity;
import com.lordevel.sports.user.ui.account.activity.UMyPubActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet: the hub (balance, bind states) reached from the wallet page, withdrawing, binding an Alipay account or
 * a bank card, and setting the withdrawal password. The user API's hidden paths all arrive at "/", so answers are told
 * apart by method and query: GET "/" is the purse, GET "/?=1" / "/?=2" the accounts of a bank type (or the bank list),
 * POST "/" the code request, the withdrawal or the bind.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends BackendTest {

    /** MD5 of "123456", the withdrawal password the purse holds. */
    private static final String PWD_HASH = "e10adc3949ba59abbe56e057f20f883e";

    /**
     * Runs before each test. The saved user lets the wallet screens act as logged in, and the area
     * number "86" saved here is what the code-request tests later look for in the POST body.
     */
    @Before
    public void loggedIn() {
        UserInfo user = new UserInfo();
        user.setUid(7L);
        user.setMobile("13812345678");
        user.setAreaNo("86");
        LoginManager.saveUserInfo(user);
    }

    /**
     * A form field here is either the custom AnimationEditText or a plain EditText, so the text is
     * set through whichever type the view is. Any other view type at that id fails with a
     * ClassCastException.
     */
    private static void enter(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        if (view instanceof AnimationEditText) {
            ((AnimationEditText) view).setText(text);
        } else {
            ((EditText) view).setText(text);
        }
    }

    /**
     * Reaches the hub the way a user does, by tapping the withdraw row on the wallet page, and
     * returns the ProfileActivity that the tap started. The purse answers must be registered
     * before this is called.
     */
    private ProfileActivity openHub() {
        ComCActivity wallet = Robolectric.buildActivity(ComCActivity.class).setup().get();
        tap(wallet, R.id.account_wallet_withdraw);
        return next(wallet, ProfileActivity.class);
    }

    @Test
    public void hubFromWalletPageShowsBalanceAndOpensBindPages() {
        // The purse has a balance of 12.34 and a stored password. Type 1 has an empty account list
        // and type 2 has one card, so the bind rows below lead to different pages.
        answer("GET /", "{\"balance\":\"12.34\",\"wdThreshold\":\"1\",\"password\":\"" + PWD_HASH + "\"}");
        answer("GET /?=1", "[]");
        answer("GET /?=2", "[{\"account\":\"6222020200112233446\"}]");
        answer("GET /-user/wallet/withdraw/diamond", "true");
        ProfileActivity hub = openHub();

        // The balance arrives asynchronously, so the test waits for it before checking the rest of
        // the hub.
        idleUntil(() -> "12.34".equals(text(hub, R.id.dei)));
        assertTrue(text(hub, R.id.d8g).contains("球钻"));
        // The bank row opens the bound-account page with type 2. With the type 1 list empty, the
        // Alipay row opens the Alipay bind page marked fromWallet. The last row passes bindType 0.
        tap(hub, R.id.dr9);
        assertEquals(2, shadowOf(hub).getNextStartedActivity().getIntExtra("type", 0));
        tap(hub, R.id.dr4);
        Intent bindAli = shadowOf(hub).getNextStartedActivity();
        assertEquals(AbUsActivity.class.getName(), bindAli.getComponent().getClassName());
        assertTrue(bindAli.getBooleanExtra("fromWallet", false));
        tap(hub, R.id.drf);
        assertEquals(0, shadowOf(hub).getNextStartedActivity().getIntExtra("bindType", -1));
    }

    @Test
    public void hubShowsPurseFailureAndSurvivesFailedWithdrawState() {
        // The purse and the withdraw-state requests both fail with 500. The hub must still come up
        // and show its placeholder with the server message and a visible retry button.
        answerError("GET /", 500, "purse down");
        answerError("GET /-user/wallet/withdraw/diamond", 500, "down");
        ProfileActivity hub = openHub();

        idleUntil(() -> hub.findViewById(R.id.xe).getVisibility() == View.VISIBLE
                && hub.findViewById(R.id.xe).findViewById(com.lordevel.sports.baselib.R.id.common_placeholder_retry).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) hub.findViewById(R.id.xe).findViewById(com.lordevel.sports.baselib.R.id.common_placeholder_message))
                .getText().toString().contains("purse down"));
    }

    @Test
    public void withdrawToAlipaySendsAmountInFenWithCodeAndPassword() {
        // A balance of 100 and a threshold of 0.1, plus a bound Alipay account, so the amount of
        // 0.29 used below passes both range checks.
        answer("GET /", "{\"balance\":\"100\",\"wdThreshold\":\"0.1\",\"password\":\"" + PWD_HASH + "\"}");
        answer("GET /?=1", "[{\"account\":\"13900001111\"}]");
        UMyPubActivity bound = Robolectric.buildActivity(UMyPubActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        // Only the last four digits are checked, once the type 1 list has filled the bound page.
        idleUntil(() -> text(bound, R.id.u1_bound_account).endsWith("1111"));
        tap(bound, R.id.u1_bound_withdraw);
        SmallWindowPlayActivity withdraw = next(bound, SmallWindowPlayActivity.class);
        idleUntil(() -> "100".equals(text(withdraw, R.id.d8r)));
        // The hint line is the StringChartEncrypt.tx prefix followed by the Alipay note.
        assertEquals(StringChartEncrypt.tx + "到支付宝，平台代缴20%个税", text(withdraw, R.id.d8g));

        // Amount, then verification code, then the submit tap. The tap opens the password dialog
        // and sends nothing yet.
        enter(withdraw, R.id.dry, "0.29");
        enter(withdraw, R.id.d8n, "654321");
        tap(withdraw, R.id.drj);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.u1_wd_password)).setText("123456");
        // Registered before the dialog's confirm so that the withdrawal POST gets this reply.
        // 99.71 is 100 minus 0.29, and the page is expected to show this answered left amount.
        answer("POST /", "{\"leftAmount\":\"99.71\"}");
        password.findViewById(R.id.u1_wd_password_sure).performClick();

        idleUntil(() -> "99.71".equals(text(withdraw, R.id.d8r)));
        // The withdrawal body carries type 1, the code, the amount in fen (0.29 × 100 = 29), the
        // bound account and the hash of the password typed in the dialog.
        assertTrue(sentAll("POST ", "\"\":\"1\"", "\"654321\"", "\"\":29,", "\"13900001111\"", PWD_HASH));
        // After success the code field is empty. The hub is then started again with
        // FLAG_ACTIVITY_CLEAR_TOP, which drops the pages stacked above it.
        assertEquals("", text(withdraw, R.id.d8n));
        Intent back = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void withdrawRefusesLowHighAmountsAndWrongPassword() {
        // A balance of 5 and a threshold of 1 make the allowed range 1 to 5.
        answer("GET /", "{\"balance\":\"5\",\"wdThreshold\":\"1\",\"password\":\"" + PWD_HASH + "\"}");
        SmallWindowPlayActivity withdraw = Robolectric.buildActivity(SmallWindowPlayActivity.class,
                new Intent().putExtra("bindType", 0).putExtra("account", "")).setup().get();
        idleUntil(() -> "5".equals(text(withdraw, R.id.d8r)));

        // 0.5 is under the threshold and 6 is over the balance, so each attempt only toasts. No
        // dialog has opened afterwards, which shows the range is checked before a password is
        // asked for.
        enter(withdraw, R.id.dry, "0.5");
        tap(withdraw, R.id.drj);
        assertEquals("最低" + StringChartEncrypt.tx + "球钻:1", ShadowToast.getTextOfLatestToast());
        enter(withdraw, R.id.dry, "6");
        tap(withdraw, R.id.drj);
        assertEquals("超过最大" + StringChartEncrypt.tx + "金额", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        // 2 lies inside 1 to 5 and reaches the password dialog. 111111 does not hash to the
        // purse's stored hash, so the page toasts ra and posts nothing.
        enter(withdraw, R.id.dry, "2");
        tap(withdraw, R.id.drj);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.u1_wd_password)).setText("111111");
        password.findViewById(R.id.u1_wd_password_sure).performClick();
        // Runs the main looper so that the toast raised after the confirm exists before it is
        // read.
        shadowOf(getMainLooper()).idle();
        assertEquals(withdraw.getString(R.string.ra), ShadowToast.getTextOfLatestToast());
        assertFalse(sent("POST "));
    }

    @Test
    public void withoutPasswordWithdrawLeadsToSettingIt() {
        // The stored password is empty. Submitting a valid amount of 2 then shows a dialog whose
        // confirm leads to the set-password page.
        answer("GET /", "{\"balance\":\"5\",\"wdThreshold\":\"1\",\"password\":\"\"}");
        SmallWindowPlayActivity withdraw = Robolectric.buildActivity(SmallWindowPlayActivity.class,
                new Intent().putExtra("bindType", 0)).setup().get();
        idleUntil(() -> "5".equals(text(withdraw, R.id.d8r)));
        enter(withdraw, R.id.dry, "2");
        tap(withdraw, R.id.drj);
        ShadowDialog.getLatestDialog().findViewById(com.lordevel.sports.baselib.R.id.common_dialog_sure).performClick();
        AnNotActivity setPwd = next(withdraw, AnNotActivity.class);

        CommonTitleBar title = setPwd.findViewById(R.id.xw);
        // The title is filled in after the purse loads. With no stored password it reads sk.
        idleUntil(() -> setPwd.getString(R.string.sk).equals(title.getCenterTextView().getText().toString()));
        // The same password is typed twice, plus a code. The POST must carry the hash of 123456
        // and the code 112233, and on success the page toasts sw and finishes.
        enter(setPwd, R.id.d84, "123456");
        enter(setPwd, R.id.d83, "123456");
        enter(setPwd, R.id.d8n, "112233");
        answer("POST /-user/wallet/password", "null");
        tap(setPwd, R.id.d86);

        idleUntil(setPwd::isFinishing);
        assertTrue(sentAll("POST ", PWD_HASH, "\"112233\""));
        assertEquals(setPwd.getString(R.string.sw), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordPageRefusesMismatchAndOffersServiceWhenResetting() {
        // A stored password puts the page in reset mode, where the d8u entry becomes visible.
        answer("GET /", "{\"balance\":\"5\",\"password\":\"" + PWD_HASH + "\"}");
        AnNotActivity setPwd = Robolectric.buildActivity(AnNotActivity.class).setup().get();
        idleUntil(() -> setPwd.findViewById(R.id.d8u).getVisibility() == View.VISIBLE);

        // The two password fields differ, so the page toasts sx. The last assertion confirms that
        // the hash was never sent.
        enter(setPwd, R.id.d84, "123456");
        enter(setPwd, R.id.d83, "654321");
        enter(setPwd, R.id.d8n, "112233");
        tap(setPwd, R.id.d86);
        assertEquals(setPwd.getString(R.string.sx), ShadowToast.getTextOfLatestToast());

        // The code button posts a request carrying the saved area number.
        tap(setPwd, R.id.d82);
        idleUntil(() -> sentAll("POST ", "\"86\""));
        // With a service line of type 2 answered, tapping d8u starts a WebActivity carrying the
        // answered url under KEY_URL.
        answer("GET /-support/line/service", "{\"type\":\"2\",\"url\":\"https://help.example/\"}");
        tap(setPwd, R.id.d8u);
        idleUntil(() -> shadowOf(setPwd).peekNextStartedActivity() != null);
        Intent web = shadowOf(setPwd).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://help.example/", web.getStringExtra(WebActivity.KEY_URL));
        assertFalse(sent(PWD_HASH));
    }

    @Test
    public void bindAlipaySendsCodeThenAccountAndOpensBoundPage() {
        AbUsActivity bind = Robolectric.buildActivity(AbUsActivity.class,
                new Intent().putExtra("fromWallet", true)).setup().get();
        // The code request needs no typed phone number. Its body carries the saved user's area
        // number, and the page confirms with the pr toast.
        tap(bind, R.id.dc0);
        idleUntil(() -> bind.getString(R.string.pr).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sentAll("POST ", "\"86\""));

        // Account, name and code are filled in. The bind POST carries bankType 1 with the account
        // and code; the page then finishes and, having been opened with fromWallet, starts the
        // bound page with type 1.
        enter(bind, R.id.dmo, "13900001111");
        enter(bind, R.id.dcy, "张三");
        enter(bind, R.id.dc1, "123456");
        tap(bind, R.id.dcj);

        idleUntil(bind::isFinishing);
        assertTrue(sentAll("POST ", "\"bankType\":\"1\"", "\"account\":\"13900001111\"", "\"code\":\"123456\""));
        assertEquals(1, shadowOf(bind).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void bindAlipayRefusesBadAccountAndLongName() {
        // An account in the wrong form is refused with sn. Once the account is valid, a 16-letter
        // name is refused with s7. Neither attempt reaches the backend.
        AbUsActivity bind = Robolectric.buildActivity(AbUsActivity.class).setup().get();
        enter(bind, R.id.dmo, "not-an-account");
        enter(bind, R.id.dcy, "张三");
        enter(bind, R.id.dc1, "123456");
        tap(bind, R.id.dcj);
        assertEquals(bind.getString(R.string.sn), ShadowToast.getTextOfLatestToast());

        enter(bind, R.id.dmo, "13900001111");
        enter(bind, R.id.dcy, "abcdefghijklmnop");
        tap(bind, R.id.dcj);
        assertEquals(bind.getString(R.string.s7), ShadowToast.getTextOfLatestToast());
        assertFalse(sent("POST "));
    }

    @Test
    public void bindBankCardWithPickedBank() {
        // The same GET that returns the type 2 accounts supplies the bank list here, answered with
        // two names.
        answer("GET /?=2", "[\"Bank A\",\"Bank B\"]");
        AvatarEditActivity bind = Robolectric.buildActivity(AvatarEditActivity.class,
                new Intent().putExtra("fromWallet", true)).setup().get();
        tap(bind, R.id.d8a);
        // Waits first for the picker dialog, then for its two rows, before clicking position 1.
        // That bank's name then fills d8q.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ListView banks = ShadowDialog.getLatestDialog().findViewById(R.id.u1_bank_list);
        idleUntil(() -> banks.getAdapter().getCount() == 2);
        banks.performItemClick(null, 1, 1);
        assertEquals("Bank B", text(bind, R.id.d8q));

        // Card, name, ID number and code are filled in. The bind POST carries bankType 2, the
        // card, the picked bank's name and the ID number, and the page then starts the bound page
        // with type 2.
        enter(bind, R.id.d8l, "6222020200112233446");
        enter(bind, R.id.d8k, "张三");
        enter(bind, R.id.d8x, "11010519491231002X");
        enter(bind, R.id.d8n, "123456");
        tap(bind, R.id.d88);

        idleUntil(bind::isFinishing);
        assertTrue(sentAll("POST ", "\"bankType\":\"2\"", "\"6222020200112233446\"", "\"bankName\":\"Bank B\"", "11010519491231002X"));
        assertEquals(2, shadowOf(bind).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void bindBankCardRefusesBadCardAndIdNumbers() {
        // The bank name is written straight into its field, skipping the picker, so only the card
        // and ID checks are exercised.
        AvatarEditActivity bind = Robolectric.buildActivity(AvatarEditActivity.class).setup().get();
        ((TextView) bind.findViewById(R.id.d8q)).setText("Bank A");
        // Both the card and the ID number are bad here. The card error si is the one shown, so the
        // card is checked before the ID.
        enter(bind, R.id.d8l, "6222020200112233445");
        enter(bind, R.id.d8k, "张三");
        enter(bind, R.id.d8x, "110105194912310021");
        enter(bind, R.id.d8n, "123456");
        tap(bind, R.id.d88);
        assertEquals(bind.getString(R.string.si), ShadowToast.getTextOfLatestToast());

        // This card differs from the refused one only in its last digit and passes. That leaves
        // the ID number, which differs from the accepted 11010519491231002X only in its last
        // character, to fail with sz.
        enter(bind, R.id.d8l, "6222020200112233446");
        tap(bind, R.id.d88);
        assertEquals(bind.getString(R.string.sz), ShadowToast.getTextOfLatestToast());
        assertFalse(sent("POST "));
    }
}
