// Stand-in for skin-support's SkinCompatSupportable (repackaged as com.github.skin.support; not served).
package com.github.skin.support.widget;

public interface SkinCompatSupportable {
    /** Re-reads the skinned colours and drawables. */
    void applySkin();
}
