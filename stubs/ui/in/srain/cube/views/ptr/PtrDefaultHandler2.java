// Stand-in for Ultra-Pull-To-Refresh (load-more fork), in.srain.cube.views.ptr: the fork is not served
// (Central's in.srain.cube:ultra-ptr 1.0.11 is the original library, whose classes differ); see README.
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Handler for refresh and load more: a pull up may start when the content is scrolled to its end.
 */
public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return content == null || !content.canScrollVertically(1);
    }

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
