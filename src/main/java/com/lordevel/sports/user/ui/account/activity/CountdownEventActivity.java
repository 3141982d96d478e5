/*
 * Shows a fixed block of live-comment rules in a single TextView. initData builds it as one
 * SpannableStringBuilder: a plain intro, eight numbered rules, then a plain closing. Only the
 * numbered rules go through buildSpannableText, which makes them bold and gives them a
 * skin-dependent colour. start opens the screen without extras, and the title bar only closes it.
 */
package com.lordevel.sports.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.widget.CommonTitleBar;
import com.lordevel.sports.user.R;
import com.github.skin.support.content.res.SkinCompatResources;

public class CountdownEventActivity extends SystemBarActivity {

    private TextView contentText;
    private CommonTitleBar titleBar;

    private SpannableString buildSpannableText(String text) {
        SpannableString spannable = new SpannableString(text);
        // Both spans cover the whole string with EXCLUSIVE_EXCLUSIVE, so text appended after this
        // piece in the builder does not pick up the bold style or the colour.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour is resolved through SkinCompatResources when initData runs, so it matches the
        // skin active at that moment.
        spannable.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(this, R.color.skin_2C2A29_E5FFFFFF)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CountdownEventActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Actions 1 and 2 both finish the screen; any other action value falls through and
                // is ignored.
                switch (action){
                    case 2:
                    case 1:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.xs5;
    }

    @Override
    protected void initData() {
        // The intro and closing are appended as plain strings, so they keep the TextView's default
        // style, while each rule carries its own spans.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("    为维护良好的弹幕氛围，让观众有更好的观看体验，我们将对弹幕内容作出如下规定，" + " 望大家严格遵守，共创和谐文明的直播氛围。" + "\n");
        sb.append(buildSpannableText("\n1、严禁发送广告类弹幕；\n"));
        sb.append(buildSpannableText("\n2、严禁发送涉政、反动言论类弹幕；\n"));
        sb.append(buildSpannableText("\n3、严禁发送引战、人身攻击、嘲讽特定人群或者地域歧视类弹幕；\n"));
        sb.append(buildSpannableText("\n4、严禁利用特殊文字、符号等恶意刷屏；\n"));
        sb.append(buildSpannableText("\n5、严禁发送恶意抹黑平台及宣传其他平台或主播类弹幕；\n"));
        sb.append(buildSpannableText("\n6、严禁假冒示例平台官方工作人员发送弹幕；\n"));
        sb.append(buildSpannableText("\n7、严禁宣传淫秽色情及其他违反相关法律法规规定内容的弹幕；\n"));
        sb.append(buildSpannableText("\n8、严禁通过弹幕传播国家、网站及重要人物的不实信息和新闻。\n"));
        sb.append("\n对于违反上诉规定的弹幕内容，管理员将根据情节严重对账号进行封禁处理，望大家相互监督，积极举报，共同建立一个"+
                "纯净文明的直播平台。");
        contentText.setText(sb);
    }


    @Override
    protected void initView() {
        titleBar = findViewById(R.id.xw);
        contentText = findViewById(R.id.d8p);
    }

    @Override
    protected void processClick(View v) {

    }
}
