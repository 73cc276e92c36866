/*
 * Defines the engine-neutral player contract that AndroidMediaPlayer implements: data source,
 * display, asynchronous preparation, transport control, position and buffer queries, volume, speed
 * and release. Results come back through the one PlayerListener stored by setListener, which
 * implementations call for prepare, size change, error, completion and info events. The buffering
 * constants copy MediaPlayer's own info codes, so an onInfo what argument can be compared against
 * them without the platform class.
 */
package player.core;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.List;
import java.util.Map;

public abstract class MediaPlayerBase {
    /**
     * Music stream type that AndroidMediaPlayer.init passes to setAudioStreamType.
     */
    public static final int AUDIO_STREAM_TYPE = AudioManager.STREAM_MUSIC;
    public PlayerListener listener;
    public List<PlayerListener> listeners;

    public static final int MEDIA_INFO_BUFFERING_START = MediaPlayer.MEDIA_INFO_BUFFERING_START;
    public static final int MEDIA_INFO_BUFFERING_END = MediaPlayer.MEDIA_INFO_BUFFERING_END;
    public static final int VIDEO_ROTATION = 10001;

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public abstract void setupPlayer();

    public abstract void init();

    public abstract void setDataSource(AssetFileDescriptor assetFileDescriptor);

    public abstract void setDataSource(String path, Map<String, String> headers);

    public abstract void setDisplay(SurfaceHolder sh);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void stop();

    public abstract boolean isPlaying();

    public abstract void reset();

    public abstract void release();

    /**
     * AndroidMediaPlayer takes this position in milliseconds and narrows it to int.
     */
    public abstract void seekTo(long p0);

    public abstract void pause();

    public abstract void setSurface(Surface surface);

    public abstract void setLooping(boolean looping);

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getBufferPercentage();

    public abstract void setVolume(float left, float right);

    public abstract void setSpeed(float speed);

    public abstract long getBufferedPosition();

    public interface PlayerListener {
        void onPrepared();

        void onVideoSizeChanged(int width, int height);

        void onError();

        void onCompletion();

        void onInfo(int what, int extra);
    }
}
