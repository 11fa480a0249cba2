// Stand-in for Ultra-Pull-To-Refresh (load-more fork), in.srain.cube.views.ptr: the fork is not served
// (Central's in.srain.cube:ultra-ptr 1.0.11 is the original library, whose classes differ); see README.
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Refresh-only handler: a pull down may start when the content is scrolled to its top.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return content == null || !content.canScrollVertically(-1);
    }
}
