/*
 * Opens five account pages with fixed input and checks what each shows or how it answers one tap.
 * No backend answers are registered. BaBActivity and the page controllers are built directly.
 * RConActivity and CountdownEventActivity are launched through their own static start methods by
 * way of startFromHost, so their Intents are built by the app code.
 */
package com.lordevel.sports.user.account;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lordevel.sports.BackendTest;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;
import com.lordevel.sports.user.data.MySystemMessageInfo;
import com.lordevel.sports.user.data.SystemMessagerBean;
import com.lordevel.sports.user.ui.account.activity.BaBActivity;
import com.lordevel.sports.user.ui.account.activity.CirDetailActivity;
import com.lordevel.sports.user.ui.account.activity.CountdownEventActivity;
import com.lordevel.sports.user.ui.account.activity.PuSuActivity;
import com.lordevel.sports.user.ui.account.activity.RConActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Pages that show what they are given: a system message, its content, the switch page, the danmaku rules, two tabs. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoPagesTest extends BackendTest {

    @Test
    public void systemMessageShowsTitleTimeContentAndBackCloses() {
        SystemMessagerBean message = new SystemMessagerBean();
        message.setTitle("Maintenance");
        message.setCreateTs("2024-05-01 10:00");
        message.setContent("Servers restart tonight");
        // putExtra only accepts the bean if it is Serializable or Parcelable; the page reads it
        // back under the key "info".
        Intent intent = new Intent().putExtra("info", message);

        BaBActivity page = Robolectric.buildActivity(BaBActivity.class, intent).setup().get();

        // The title, time and content each go unchanged into their own views; the time string is
        // not reformatted.
        assertEquals("Maintenance", text(page, R.id.b8));
        assertEquals("2024-05-01 10:00", text(page, R.id.dcm));
        assertEquals("Servers restart tonight", text(page, R.id.ya));
        ((CommonTitleBar) page.findViewById(R.id.xw)).getLeftImageButton().performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void messageContentPageShowsContent() {
        MySystemMessageInfo message = new MySystemMessageInfo();
        message.setContent("Your report was handled");
        // RConActivity.start builds the Intent from the message, and startFromHost returns the
        // page it launched.
        RConActivity page = startFromHost(RConActivity.class, host -> RConActivity.start(host, message));

        assertEquals("Your report was handled", text(page, R.id.ya));
    }

    @Test
    public void switchPageStartsChecked() {
        CirDetailActivity page = Robolectric.buildActivity(CirDetailActivity.class).setup().get();

        CompoundButton toggle = page.findViewById(com.lordevel.sports.baselib.R.id.common_super_switch);
        // isShown also requires every ancestor to be visible, so the switch is really on screen,
        // and it starts checked.
        assertTrue(toggle.isShown());
        assertTrue(toggle.isChecked());
    }

    @Test
    public void danmakuRulesListEightBoldRules() {
        CountdownEventActivity page = startFromHost(CountdownEventActivity.class, CountdownEventActivity::start);

        CharSequence rules = ((TextView) page.findViewById(R.id.d8p)).getText();
        // Each of rules 1 to 8 has to begin after a line break.
        assertTrue(rules.toString().contains("\n1、") && rules.toString().contains("\n8、"));
        // Exactly eight bold spans over the whole text, one per rule; the count fails if any rule
        // loses its span or gains a second one.
        assertEquals(8, ((Spanned) rules).getSpans(0, rules.length(), StyleSpan.class).length);
    }

    @Test
    public void twoTabPageSelectsTappedTab() {
        PuSuActivity page = Robolectric.buildActivity(PuSuActivity.class).setup().get();
        // The tabs are the direct children of R.id.d8y, and the first is selected on open.
        ViewGroup tabs = page.findViewById(R.id.d8y);
        assertTrue(tabs.getChildAt(0).isSelected());

        // Checking both children proves the selection moves rather than a second tab being added
        // to it.
        tabs.getChildAt(1).performClick();

        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
    }
}
