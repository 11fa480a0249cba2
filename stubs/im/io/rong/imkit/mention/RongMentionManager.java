// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.imkit.mention;

import io.rong.imlib.model.MentionedInfo;

public class RongMentionManager {
    private static final RongMentionManager instance = new RongMentionManager();

    public static RongMentionManager getInstance() {
        return instance;
    }

    /** The users @-mentioned in the input being sent; the stand-in's input has no @-picker, so none (null). */
    public MentionedInfo onSendButtonClick() {
        return null;
    }
}
