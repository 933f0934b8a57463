// Stand-in for zxing-lite 1.x's com.king.zxing.camera.FrontLightMode: the torch mode the scan screens set.
package com.king.zxing.camera;

/**
 * Only AUTO exists here, unlike zxing-lite, which also has ON and OFF.
 */
public enum FrontLightMode {
    /** Torch follows the ambient light. */
    AUTO
}
