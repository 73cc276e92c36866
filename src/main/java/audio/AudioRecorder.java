/*
 * Owns at most one AacRecorderThread and exposes start, stop, mute and voice-type control under
 * one lock. It maps the thread's start and failure events onto the PlaybackCallback as onPause and
 * onError(2).
 */
package audio;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;

import player.core.ByteReader;
import player.core.PlaybackCallback;

public class AudioRecorder {

    public static final String TAG = "AudioRecordingV2";

    public static final int VOICE_TYPE_LOW = 1;

    public static final int VOICE_TYPE_HIGH = 2;

    public static final int VOICE_TYPE_HIGHER = 3;

    public long startTimeMillis = 0;

    public ByteReader byteReader;

    public AacRecorderThread recorderThread;

    public PlaybackCallback callback;

    /**
     * Static accessor that the anonymous listener uses to reach the outer recorder's callback.
     */
    public static PlaybackCallback callbackOf(AudioRecorder audioRecorder) {
        return audioRecorder.callback;
    }

    public AudioRecorder(@NonNull PlaybackCallback playbackCallback, ByteReader byteReader) {
        this.callback = playbackCallback;
        this.byteReader = byteReader;
    }

    public synchronized void setMuted(boolean muting) {
        if (this.recorderThread != null) {
            this.recorderThread.setSilenced(muting);
        }
    }

    /**
     * Ignored when no thread exists; a new AacRecorderThread starts at voice type 1, so a value
     * set before start() does not carry over.
     */
    public synchronized void setVoiceType(int voiceType) {
        if (this.recorderThread != null) {
            this.recorderThread.setVoiceType(voiceType);
        }
    }

    /**
     * Stops any current thread first, which fires onPlay; if construction throws, the IOException
     * is printed and recorderThread stays null.
     */
    public synchronized void start(int audioSource) {
        this.startTimeMillis = System.currentTimeMillis();
        try {
            if (this.recorderThread != null) {
                stop(true);
            }
            this.recorderThread = new AacRecorderThread(audioSource, this.callback, new AacRecorderThread.RecorderListener() {
                @Override
                public void onRecorderStarted() {
                    AudioRecorder.callbackOf(AudioRecorder.this).onPause();
                }

                @Override
                public void onRecordFailed() {
                    AudioRecorder.callbackOf(AudioRecorder.this).onError(2);
                }
            }, this.byteReader);
            this.recorderThread.setName("AudioRecordingThread");
            this.recorderThread.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the caller until the recording thread's cleanup has finished; notify adds an onPlay
     * callback, and nothing happens when no thread exists.
     */
    public synchronized void stop(boolean notify) {
        Log.d(TAG, "Recording stopped ");
        if (this.recorderThread != null) {
            this.recorderThread.requestStop();
            try {
                this.recorderThread.join();
            } catch (InterruptedException e) {
                Log.e(TAG, "", e);
            }
            this.recorderThread = null;
            if (notify) {
                this.callback.onPlay();
            }
        }
    }
}
