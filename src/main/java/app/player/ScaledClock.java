/*
 * Runs a microsecond playback clock: system time in microseconds times rate, minus an origin that
 * setOrigin places so elapsed() reads the given time at that instant.
 */
package app.player;

public class ScaledClock {
    public static final String TAG = "k";
    public double rate;
    public long origin;

    public ScaledClock() {
        this.rate = 1.0;
        this.reset();
    }

    public long elapsed() {
        return this.scaledMicros() - this.origin;
    }

    public long offsetFrom(long timeUs) {
        // Positive while timeUs is still ahead of the clock: elapsed 4000 and timeUs 5000 give
        // 1000.
        return timeUs - this.elapsed();
    }

    public double getRate() {
        return this.rate;
    }

    public final long scaledMicros() {
        return (long) ((double) (System.nanoTime() / 1000L) * this.rate);
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void reset() {
        this.setOrigin(0L);
    }

    public void setOrigin(long timeUs) {
        this.origin = this.scaledMicros() - timeUs;
    }
}
