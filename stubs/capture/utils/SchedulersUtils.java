// Stand-in for the vendor's capture.utils.SchedulersUtils (not served).
package capture.utils;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class SchedulersUtils {

    private SchedulersUtils() {
    }

    /** The scheduler for network and disk work. */
    public static Scheduler io() {
        return Schedulers.io();
    }
}
