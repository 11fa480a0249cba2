// Stand-in for Ultra-Pull-To-Refresh (load-more fork), in.srain.cube.views.ptr: the fork is not served
// (Central's in.srain.cube:ultra-ptr 1.0.11 is the original library, whose classes differ); see README.
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * What a PtrFrameLayout asks before a pull down starts, and calls when the refresh begins.
 */
public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
