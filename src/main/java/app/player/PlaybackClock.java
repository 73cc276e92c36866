/*
 * Declares a playback clock contract: timestamps, delay and sleep time until frames, readiness,
 * offset.
 */
package app.player;

public interface PlaybackClock {
    int MODE_FIRST = 1;
    int MODE_SECOND = 2;

    long getTimestamp();

    long getDelayUntil(long frameTime);

    long computeSleepTime(long frameTime, long currentTime);

    boolean isReady();

    long getOffset();
}
