/*
 * Wraps one LiveEventBus channel, keyed "KEY_FINISH_MATCH_SELECT" and typed FinishMatchEvent, so
 * posters and observers always share the same key and type.
 */
package com.lordevel.sports.zb2.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lordevel.sports.zb2.model.entity.FinishMatchEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class EventUtil {
    public static void postFinishMatchEvent(FinishMatchEvent finishMatchEvent) {
        LiveEventBus.get("KEY_FINISH_MATCH_SELECT", FinishMatchEvent.class).post(finishMatchEvent);
    }

    /**
     * The observer is bound to the owner's lifecycle, as with LiveData.
     */
    public static void observeFinishMatchEvent(LifecycleOwner owner, Observer<FinishMatchEvent> observer) {
        LiveEventBus.get("KEY_FINISH_MATCH_SELECT", FinishMatchEvent.class).observe(owner, observer);
    }
}
