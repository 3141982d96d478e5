package com.lordevel.sports.user.data;

/**
 * One wallet tab.
 */
public class WalTabList {
}
