// Stand-in for Ultra-Pull-To-Refresh (load-more fork), in.srain.cube.views.ptr: the fork is not served
// (Central's in.srain.cube:ultra-ptr 1.0.11 is the original library, whose classes differ); see README.
package in.srain.cube.views.ptr.indicator;

/**
 * Handed to PtrUIHandler.onUIPositionChange; the app's handlers read nothing from it, so it carries nothing.
 */
public class PtrIndicator {
}
