/*
 * Handed back with a followed-list failure to tell which reload failed.
 */
package com.lordevel.sports.zb.ui.match.scorelist.vm;

/**
 * How a score list shows its reload: the page loading on a tab change, or nothing.
 */
public enum RefreshType {
    TAB_LOADING,
    NO_LOADING
}
