// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer): served only by JitPack, not by a registry the
// build uses; see README. It plays no SVGA content: a parsed file plays as a plain placeholder shape.
package com.opensource.svgaplayer;

/**
 * A parsed animation. The stand-in does not decode the SVGA format: any non-empty file becomes a two-second
 * animation of 40 frames at 20 frames per second.
 */
public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }

    int getFPS() {
        return 20;
    }

    int getFrames() {
        return 40;
    }
}
