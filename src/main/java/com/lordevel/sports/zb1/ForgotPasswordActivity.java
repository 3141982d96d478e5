package com.lordevel.sports.zb1;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The news detail page under the route the news rows open on Android 5.0.
 */
@Route(path = "/INFORMATION/ForgotPasswordActivity")
public class ForgotPasswordActivity extends InformationDetailActivity {
}
