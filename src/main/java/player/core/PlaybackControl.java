/*
 * Minimal transport contract: play, pause and report the duration.
 */
package player.core;

public interface PlaybackControl
{

    void play();

    void pause();

    long getDuration();

}
