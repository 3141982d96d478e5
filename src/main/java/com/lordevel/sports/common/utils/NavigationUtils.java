/*
 * Asks for a main-screen tab by posting a TaskIntegralEvent on the LiveEventBus key
 * KEY_TASK_INTEGRAL_EVENT. The enum maps each tab here to the app-level tab whose name goes into
 * the event.
 */
package com.lordevel.sports.common.utils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lordevel.sports.baselib.entity.TaskIntegralEvent;

/**
 * Jumps shared by many pages: back to a tab of the main screen.
 */
public class NavigationUtils {

    public enum MainTab {
        HOME(com.lordevel.sports1.app.entity.MainTab.news);

        private final com.lordevel.sports1.app.entity.MainTab tab;

        MainTab(com.lordevel.sports1.app.entity.MainTab tab) {
            this.tab = tab;
        }
    }

    /**
     * The main screen selects the tab with this name and comes back above every other page.
     */
    public static void switchTab(MainTab tab) {
        TaskIntegralEvent event = new TaskIntegralEvent();
        // Only the tab's name travels, e.g. HOME sends the name of the app's news tab.
        event.type = tab.tab.getName();
        LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class).post(event);
    }
}
