// Stand-in for Qiniu PLDroidPlayer 2.x (a native live player, not served; see README).
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE, PREPARING, PLAYING, PAUSED, COMPLETED, ERROR
}
