package com.pridatra.show.ui.util.carrousellayout;

/**
 * 转盘转动的方向
 */
public enum CarrouselRotateDirection {
    /**
     * The constants are lowercase, so renaming them changes name() and valueOf() strings.
     */
    clockwise,      //顺时针
    anticlockwise   //逆时针
}
