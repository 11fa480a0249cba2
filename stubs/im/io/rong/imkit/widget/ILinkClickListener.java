// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.imkit.widget;

public interface ILinkClickListener {
    /** True when the click was handled. */
    boolean onLinkClick(String link);
}
