// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer): served only by JitPack, not by a registry the
// build uses; see README. It plays no SVGA content: a parsed file plays as a plain placeholder shape.
package com.opensource.svgaplayer;

/**
 * Playback events of an SVGAImageView: onStep on every frame, onRepeat at the end of each loop but the last,
 * onFinished after the last loop, onPause when stopAnimation() halts it early.
 */
public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
