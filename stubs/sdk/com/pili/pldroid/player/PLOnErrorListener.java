// Stand-in for Qiniu PLDroidPlayer 2.x (a native live player, not served; see README).
// errorCode -3 is an IO error: the stream cannot be had.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
