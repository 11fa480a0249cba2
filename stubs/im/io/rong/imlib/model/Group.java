// Stand-in for the RongCloud IM SDK (io.rong): written from this app's calls, talking to the IM relay of stubs/server (the SDK is not served; see README).
package io.rong.imlib.model;

/**
 * Empty here; the SDK's Group carries an id, a name and a portrait Uri.
 */
public class Group {
}
