/*
 * Six tabs, each carrying a fixed label string returned by getName.
 */
package com.lordevel.sports1.app.entity;

/**
 * A bottom tab of the main screen. The name is the tab's label; tabs are matched by it.
 */
public enum MainTab {
    anchor("直播"),
    match("比赛"),
    news("首页"),
    user("我的"),
    material("素材"),
    customer("客服");

    /**
     * getName returns this label, e.g. "首页" for news, while name() still gives "news".
     */
    private final String name;

    MainTab(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
