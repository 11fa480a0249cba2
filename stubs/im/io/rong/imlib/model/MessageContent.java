// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.imlib.model;

/**
 * A message's content. Subclasses carry @io.rong.imlib.MessageTag, encode themselves as UTF-8 JSON, and have a
 * public constructor taking those bytes back.
 */
public abstract class MessageContent {
    public abstract byte[] encode();
}
