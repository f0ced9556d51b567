// Stand-in for XRecyclerView's ProgressStyle (com.jcodecraeer:xrecyclerview, no longer served by any
// registry): the indicator style numbers that setRefreshProgressStyle/setLoadingMoreProgressStyle take.
package com.jcodecraeer.xrecyclerview;

/**
 * Progress indicator styles.
 */
public class ProgressStyle {

    /** The platform's own progress bar. */
    public static final int SysProgress = -1;

    /** Balls spinning and fading in a circle. */
    public static final int BallSpinFadeLoader = 22;
}
