/*
 * Adapts Android's MediaPlayer to the MediaPlayerBase contract. init creates the platform player,
 * runs the setupPlayer hook, and attaches six listener fields. Those fields forward platform
 * events to the single PlayerListener stored on the base class. Control calls pass straight
 * through. The IllegalStateException these calls raise in a wrong player state is caught and
 * reported through listener.onError instead of being thrown. setListener must come before init,
 * because every forwarding callback dereferences listener, and init must run before any method
 * other than reset.
 */
package player.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

public class AndroidMediaPlayer extends MediaPlayerBase {
    public MediaPlayer mediaPlayer;
    public Context context;
    /**
     * Returning true tells MediaPlayer the error was handled, so the completion listener is not
     * also fired for it.
     */
    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            AndroidMediaPlayer.this.listener.onError();
            return true;
        }
    };
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            AndroidMediaPlayer.this.listener.onCompletion();
        }
    };
    public MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            AndroidMediaPlayer.this.listener.onInfo(what, extra);
            return true;
        }
    };
    /**
     * Last percentage reported by the buffering callback, 0 until the first update arrives;
     * getBufferPercentage returns this cached value instead of querying the player.
     */
    public int bufferPercentage;
    public MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            AndroidMediaPlayer.this.bufferPercentage = percent;
        }
    };
    /**
     * Preparation ends in playback: onPrepared is reported first and start is called right after,
     * so prepareAsync needs no later start call to begin playing.
     */
    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            AndroidMediaPlayer.this.listener.onPrepared();
            AndroidMediaPlayer.this.start();
        }
    };
    public MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            // The size passed in is replaced by the player's current size, and the event is
            // dropped while either dimension is 0, which MediaPlayer reports before the size is
            // known.
            width = mp.getVideoWidth();
            height = mp.getVideoHeight();
            if (width != 0 && height != 0) {
                AndroidMediaPlayer.this.listener.onVideoSizeChanged(width, height);
            }
        }
    };

    /**
     * The application context is kept so the player holds no Activity; setDataSource uses it to
     * resolve URIs.
     */
    public AndroidMediaPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void init() {
        this.mediaPlayer = new MediaPlayer();
        // setupPlayer runs on the fresh player before the stream type and listeners are applied;
        // it is empty here, leaving a point for subclasses to configure the player.
        this.setupPlayer();
        this.mediaPlayer.setAudioStreamType(MediaPlayerBase.AUDIO_STREAM_TYPE);
        this.mediaPlayer.setOnErrorListener(this.errorListener);
        this.mediaPlayer.setOnCompletionListener(this.completionListener);
        this.mediaPlayer.setOnInfoListener(this.infoListener);
        this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingListener);
        this.mediaPlayer.setOnPreparedListener(this.preparedListener);
        this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
    }

    @Override
    public void setupPlayer() {
    }

    @Override
    public void setDataSource(AssetFileDescriptor data) {
        try {
            // Only the asset's byte range, from its start offset for its length, is played, not
            // the whole underlying descriptor.
            this.mediaPlayer.setDataSource(data.getFileDescriptor(), data.getStartOffset(),
                    data.getLength());
        } catch (Exception e) {
            this.listener.onError();
        }
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        try {
            Uri uri = Uri.parse(path);
            this.mediaPlayer.setDataSource(this.context, uri, headers);
        } catch (Exception e) {
            this.listener.onError();
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        this.mediaPlayer.setDisplay(sh);
    }

    @Override
    public void prepareAsync() {
        try {
            // Success arrives later through preparedListener and asynchronous failure through
            // errorListener; only a call in the wrong state fails here.
            this.mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            this.listener.onError();
        }
    }

    @Override
    public void start() {
        try {
            this.mediaPlayer.start();
        } catch (IllegalStateException e) {
            this.listener.onError();
        }
    }

    @Override
    public void stop() {
        try {
            this.mediaPlayer.stop();
        } catch (IllegalStateException e) {
            this.listener.onError();
        }
    }

    @Override
    public boolean isPlaying() {
        try {
            return this.mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            // A state that rejects the query yields false and also raises onError.
            this.listener.onError();
            return false;
        }
    }

    @Override
    public void reset() {
        // A no-op before init has created the player.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
        }

    }

    @Override
    public void release() {
        // Listeners are detached first so no callback reaches the PlayerListener while or after
        // the player is released.
        this.mediaPlayer.setOnErrorListener((MediaPlayer.OnErrorListener) null);
        this.mediaPlayer.setOnCompletionListener((MediaPlayer.OnCompletionListener) null);
        this.mediaPlayer.setOnInfoListener((MediaPlayer.OnInfoListener) null);
        this.mediaPlayer.setOnBufferingUpdateListener((MediaPlayer.OnBufferingUpdateListener) null);
        this.mediaPlayer.setOnPreparedListener((MediaPlayer.OnPreparedListener) null);
        this.mediaPlayer.setOnVideoSizeChangedListener((MediaPlayer.OnVideoSizeChangedListener) null);
        // Releasing can block, so it runs off the calling thread
        (new Thread() {
            public void run() {
                try {
                    AndroidMediaPlayer.this.mediaPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    @Override
    public void seekTo(long time) {
        try {
            // MediaPlayer seeks by int milliseconds, so the long is narrowed; positions up to
            // Integer.MAX_VALUE ms, about 24.8 days, fit.
            this.mediaPlayer.seekTo((int) time);
        } catch (IllegalStateException e) {
            this.listener.onError();
        }
    }

    @Override
    public void pause() {
        try {
            this.mediaPlayer.pause();
        } catch (IllegalStateException e) {
            this.listener.onError();
        }
    }

    @Override
    public void setSurface(Surface surface) {
        this.mediaPlayer.setSurface(surface);
    }

    @Override
    public void setLooping(boolean looping) {
        this.mediaPlayer.setLooping(looping);
    }

    @Override
    public long getCurrentPosition() {
        // Positions and durations are MediaPlayer's int milliseconds widened to long; getDuration
        // gives -1 when the source has no known duration.
        return (long) this.mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return (long) this.mediaPlayer.getDuration();
    }

    @Override
    public int getBufferPercentage() {
        return this.bufferPercentage;
    }

    @Override
    public void setVolume(float left, float right) {
        this.mediaPlayer.setVolume(left, right);
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public long getBufferedPosition() {
        return 0L;
    }
}
