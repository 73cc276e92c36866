package util;

/**
 * The camera password as the player's data source: a missing one is the empty password.
 */
public final class SourceUtils {

    private SourceUtils() {
    }

    public static String convert(String source) {
        return source == null ? "" : source;
    }
}
