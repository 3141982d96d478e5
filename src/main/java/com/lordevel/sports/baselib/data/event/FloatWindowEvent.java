/*
 * Immutable event: the constructor sets both drag flags once, and whichever handler receives the
 * event only reads them, so the floating window keeps its settings.
 */
package com.lordevel.sports.baselib.data.event;

/**
 * Closes the live video shown over a material page, keeping the floating window's drag settings.
 */
public class FloatWindowEvent {
    private final boolean resizeOnDrag;
    private final boolean canDrag;

    public FloatWindowEvent(boolean resizeOnDrag, boolean canDrag) {
        this.resizeOnDrag = resizeOnDrag;
        this.canDrag = canDrag;
    }

    public boolean isResizeOnDrag() {
        return resizeOnDrag;
    }

    public boolean isCanDrag() {
        return canDrag;
    }
}
