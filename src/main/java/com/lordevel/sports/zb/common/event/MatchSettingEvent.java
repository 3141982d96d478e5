/*
 * Immutable event whose single field, the changed preference key, is fixed at construction and
 * read back through getKey.
 */
package com.lordevel.sports.zb.common.event;

/**
 * A score setting that changed: the preference key and the sport it belongs to (1 football,
 * 2 basketball). Posted on key_setting_event_football / key_setting_event_basketball.
 */
public class MatchSettingEvent {
    private final String key;

    public MatchSettingEvent(String key, int sportCode) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
