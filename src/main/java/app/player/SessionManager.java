package app.player;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds the audio session of a player: stop() takes the music stream's focus so other players
 * pause while the camera plays, start() gives it back.
 */
public class SessionManager {

    public final AudioManager audioManager;

    public SessionManager(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void stop() {
        if (audioManager != null) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void start() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
    }
}
