package common;

/**
 * Holds the period an energy chart shows.
 */
public final class BitUtil {

    /**
     * The chart's period: a week's days or a year's months.
     */
    public enum HexCodec {
        WEEK,
        YEAR
    }
}
