package app.time;

/**
 * Time values shared by the lock log entities.
 */
public final class TimeConstants {

    /**
     * Epoch milliseconds of 2020-01-01T00:00:00Z. The short timestamps are measured from it, so they
     * stay small enough for chart axes; adding it back gives the real time.
     */
    public static final long TIMESTAMP_OFFSET = 1577836800000L;

    private TimeConstants() {
    }
}
