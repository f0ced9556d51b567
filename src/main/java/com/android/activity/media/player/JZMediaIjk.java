package com.android.activity.media.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * Stand-in (plays nothing) for the app's ijkplayer engine of the Jzvd player: it plays nothing. Preparing
 * reports the video as prepared with a duration of 0; start never begins playback, so the player
 * never reaches the playing state. Volume, speed, seeking and surfaces are accepted and ignored.
 */
public class JZMediaIjk extends JZMediaInterface {

    private long mPosition;

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Reported on the main thread, like a real engine's callback.
        handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(() -> {
            if (jzvd != null) {
                jzvd.onPrepared();
            }
        });
    }

    @Override
    public void start() {
        // Nothing plays.
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void seekTo(long time) {
        mPosition = 0;
    }

    @Override
    public void release() {
        mPosition = 0;
    }

    @Override
    public long getCurrentPosition() {
        return mPosition;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Like a real engine, preparing starts once the video surface exists.
        prepare();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
