// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Received as is: this app only tells it apart by its type, so its JSON is kept unparsed.
 */
@MessageTag("RC:ImgMsg")
public class ImageMessage extends MessageContent {
    private final byte[] data;

    public ImageMessage(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] encode() {
        return data;
    }
}
