/*
 * A single shared instance from getInstance. Its only state is the listener list, which
 * addOnConnectListener appends to (duplicates included) and release empties. Both status queries
 * answer false whatever the room id, and init and stopCast return at once.
 */
package com.lordevel.sports.cast.engine;

import org.cybergarage.upnp.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Casting to TVs over DLNA. The UPnP control point is not part of this build, so no device is ever found or
 * connected and nothing is cast.
 */
public class DlnaManager {

    private static final DlnaManager INSTANCE = new DlnaManager();

    public interface OnConnectListener {
        void onConnect(Device device, int state);
    }

    private final List<OnConnectListener> listeners = new ArrayList<>();

    public static DlnaManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void release() {
        listeners.clear();
    }

    public void addOnConnectListener(OnConnectListener listener) {
        listeners.add(listener);
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isCasting(String roomId) {
        return false;
    }

    public void stopCast() {
    }
}
