package com.android.activity.media.player;

import cn.jzvd.Jzvd;

/**
 * Stand-in (plays nothing) for the app's ijkplayer engine of the Jzvd player: it behaves as the
 * ExoPlayer stand-in does, reporting the video prepared with a duration of 0 and never playing.
 */
public class JZMediaIjk extends JZMediaExo {

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }
}
