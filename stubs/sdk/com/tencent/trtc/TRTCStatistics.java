// Stand-in for Tencent TRTC (a native real-time audio/video engine, not served in this API; see README):
// the type of the statistics callback. The stand-in measures nothing and never reports statistics.
package com.tencent.trtc;

/**
 * Empty, unlike the SDK's, which carries loss rates, round-trip time and per-stream figures.
 */
public class TRTCStatistics {
}
