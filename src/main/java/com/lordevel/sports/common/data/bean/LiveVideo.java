/*
 * Groups the callback a player uses to ask for a definition change; the class holds no state.
 */
package com.lordevel.sports.common.data.bean;

/**
 * A live video's definitions.
 */
public class LiveVideo {

    /**
     * Asked to switch the playing definition; type 0: the guest limit, 1: the user, 2: automatic by speed. Answers
     * whether the stream changed.
     */
    public interface OnDefinitionChangeListener {
        boolean onChange(String definition, int type);
    }
}
