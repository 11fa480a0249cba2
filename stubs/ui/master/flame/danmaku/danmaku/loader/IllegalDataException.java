// Stand-in for DanmakuFlameMaster (master.flame.danmaku): no registry serves it (com.github.ctiao artifacts have no
// metadata on Maven Central); see README.
package master.flame.danmaku.danmaku.loader;

/**
 * Thrown by a loader whose input cannot be read as danmaku data.
 */
public class IllegalDataException extends Exception {
}
