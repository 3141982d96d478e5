package com.lordevel.sports.routerApi;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Reports a user (type 4: from a live room), found through ARouter at "/INFORMATION/ireport_provider".
 */
public interface IReportProvider extends IProvider {

    void report(String userId, int type);
}
