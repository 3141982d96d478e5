/*
 * Answers whether a menu config item is on by passing its key to the shared MenuConfigHelper
 * instance.
 */
package com.lordevel.sports.config;

import com.lordevel.sports.config.api.MenuConfigHelper;

public class BaseConfig {
    public static boolean isEnabled(String configId) {
        return MenuConfigHelper.getInstance().isConfigEnabled(configId);
    }
}
