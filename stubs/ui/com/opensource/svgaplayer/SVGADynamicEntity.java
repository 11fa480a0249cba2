// Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer): served only by JitPack, not by a registry the
// build uses; see README. It plays no SVGA content: a parsed file plays as a plain placeholder shape.
package com.opensource.svgaplayer;

/**
 * Replacement content for an animation's layers; the app only declares a field of this type.
 */
public class SVGADynamicEntity {
}
