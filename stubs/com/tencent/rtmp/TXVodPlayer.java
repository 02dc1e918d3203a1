// Stands in for the Tencent video player (com.tencent.rtmp.TXVodPlayer), whose decoder is native. This one
// plays through Android's MediaPlayer and reports the SDK's events to the listener on the main thread:
// 2004 play begin, 2003 first frame, 2005 progress (EVT_PLAY_PROGRESS / EVT_PLAY_DURATION in seconds,
// EVT_PLAYABLE_DURATION_MS and the *_MS values in milliseconds), 2007 loading, 2014 loading ended,
// 2006 play end, -2301 network or playback error. Streams have a single quality, so there is no bitrate list.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.util.ArrayList;

public class TXVodPlayer {
    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_EVT_PLAY_LOADING = 2007;
    public static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;
    public static final int PLAY_EVT_VOD_LOADING_END = 2014;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private MediaPlayer mp;
    private Surface surface;
    private boolean autoPlay = true;
    private boolean mute;
    private boolean loop;
    private boolean prepared;
    private boolean firstFrameSent;
    private float startTimeSeconds;
    private int bufferPercent;
    private int renderMode;
    private int renderRotation;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mp == null || !prepared) return;
            int pos = mp.getCurrentPosition(), dur = Math.max(0, mp.getDuration());
            Bundle b = new Bundle();
            b.putInt("EVT_PLAY_PROGRESS", pos / 1000);
            b.putInt("EVT_PLAY_DURATION", dur / 1000);
            b.putInt("EVT_PLAY_PROGRESS_MS", pos);
            b.putInt("EVT_PLAY_DURATION_MS", dur);
            b.putInt("EVT_PLAYABLE_DURATION_MS", (int) ((long) dur * bufferPercent / 100));
            b.putInt("EVT_PLAYABLE_DURATION", dur * bufferPercent / 100 / 1000);
            event(PLAY_EVT_PLAY_PROGRESS, b);
            if (mp != null && mp.isPlaying()) main.postDelayed(this, Math.max(100, config.getProgressInterval()));
        }
    };

    public TXVodPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setConfig(TXVodPlayConfig config) {
        if (config != null) this.config = config;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
        if (view == null) {
            setSurface(null);
            return;
        }
        TextureView tv = view.getVideoView();
        if (tv.isAvailable()) setSurface(new Surface(tv.getSurfaceTexture()));
        tv.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
                setSurface(new Surface(st));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
    }

    private void setSurface(Surface s) {
        surface = s;
        if (mp != null) mp.setSurface(s);
    }

    public void setRenderMode(int mode) { renderMode = mode; }
    /**
     * Both values are only stored: the picture is neither scaled nor turned, unlike the SDK, which
     * applies mode and rotation to the view.
     */
    public void setRenderRotation(int rotation) { renderRotation = rotation; }
    /** MediaPlayer picks its decoder itself. */
    public boolean enableHardwareDecode(boolean enable) { return true; }
    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    /** Where the next play starts, in seconds. */
    public void setStartTime(float seconds) { startTimeSeconds = seconds; }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (mp != null) mp.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (mp != null) mp.setLooping(loop);
    }

    /** 0 when playing starts, -1 for an empty address. */
    public int startVodPlay(String url) {
        if (url == null || url.isEmpty()) return -1;
        stopPlay(false);
        final MediaPlayer p = new MediaPlayer();
        mp = p;
        prepared = false;
        firstFrameSent = false;
        bufferPercent = 0;
        p.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer m) {
                if (m != mp) return;
                prepared = true;
                event(PLAY_EVT_VOD_PLAY_PREPARED, new Bundle());
                if (startTimeSeconds > 0) m.seekTo((int) (startTimeSeconds * 1000));
                if (autoPlay) begin();
            }
        });
        p.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer m, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) firstFrame();
                else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) event(PLAY_EVT_PLAY_LOADING, new Bundle());
                else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) event(PLAY_EVT_VOD_LOADING_END, new Bundle());
                return true;
            }
        });
        p.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer m, int percent) {
                bufferPercent = percent;
            }
        });
        p.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer m, int w, int h) {
                Bundle b = new Bundle();
                b.putInt("VIDEO_WIDTH", w);
                b.putInt("VIDEO_HEIGHT", h);
                // Net status comes only when the video size changes and holds just VIDEO_WIDTH and
                // VIDEO_HEIGHT, whereas the SDK sends it regularly with speed and frame-rate
                // figures as well.
                if (listener != null) listener.onNetStatus(TXVodPlayer.this, b);
            }
        });
        p.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer m) {
                main.removeCallbacks(progress);
                event(PLAY_EVT_PLAY_END, new Bundle());
            }
        });
        p.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer m, int what, int extra) {
                main.removeCallbacks(progress);
                Bundle b = new Bundle();
                b.putString("EVT_MSG", "playback error " + what + "/" + extra);
                event(PLAY_ERR_NET_DISCONNECT, b);
                return true;
            }
        });
        try {
            p.setDataSource(context, android.net.Uri.parse(url));
            p.setLooping(loop);
            p.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
            if (surface != null) p.setSurface(surface);
            p.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Bundle b = new Bundle();
            b.putString("EVT_MSG", String.valueOf(e.getMessage()));
            event(PLAY_ERR_NET_DISCONNECT, b);
        }
        return 0;
    }

    private void begin() {
        if (mp == null) return;
        mp.start();
        event(PLAY_EVT_PLAY_BEGIN, new Bundle());
        // Audio-only sources have no frame to render; the first-frame event follows the start.
        if (mp.getVideoHeight() == 0) firstFrame();
        main.removeCallbacks(progress);
        main.post(progress);
    }

    private void firstFrame() {
        if (firstFrameSent) return;
        firstFrameSent = true;
        event(PLAY_EVT_RCV_FIRST_I_FRAME, new Bundle());
    }

    /**
     * clearLastFrame is ignored and nothing clears the view here, whereas the SDK clears the last
     * frame when it is true.
     */
    public int stopPlay(boolean clearLastFrame) {
        main.removeCallbacks(progress);
        if (mp != null) {
            MediaPlayer p = mp;
            mp = null;
            prepared = false;
            p.release();
        }
        return 0;
    }

    public void pause() {
        if (mp != null && prepared && mp.isPlaying()) {
            mp.pause();
            main.removeCallbacks(progress);
        }
    }

    public void resume() {
        if (mp == null || !prepared) return;
        if (!mp.isPlaying()) begin();
    }

    public boolean isPlaying() {
        return mp != null && prepared && mp.isPlaying();
    }

    /** Seconds. */
    public void seek(float seconds) {
        if (mp != null && prepared) mp.seekTo((int) (seconds * 1000));
        else startTimeSeconds = seconds;
    }

    /** Seconds. */
    public void seek(int seconds) {
        seek((float) seconds);
    }

    public float getCurrentPlaybackTime() {
        return mp != null && prepared ? mp.getCurrentPosition() / 1000f : 0f;
    }

    public float getDuration() {
        return mp != null && prepared ? Math.max(0, mp.getDuration()) / 1000f : 0f;
    }

    public ArrayList<TXBitrateItem> getSupportedBitrates() {
        return new ArrayList<>();
    }

    public int getBitrateIndex() {
        return -1;
    }

    public void setBitrateIndex(int index) {
    }

    /** The current frame of the video view, or null when there is none. */
    public void snapshot(final TXLivePlayer.ITXSnapshotListener l) {
        if (l == null) return;
        Bitmap bmp = null;
        if (playerView != null && playerView.getVideoView().isAvailable()) {
            bmp = playerView.getVideoView().getBitmap();
        }
        final Bitmap frame = bmp;
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onSnapshot(frame);
            }
        });
    }

    private void event(final int code, final Bundle b) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (listener != null) listener.onPlayEvent(this, code, b);
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPlayEvent(TXVodPlayer.this, code, b);
            }
        });
    }
}
