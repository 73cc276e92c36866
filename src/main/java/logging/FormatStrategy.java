package logging;

/**
 * Formats a log message and writes it out.
 */
public interface FormatStrategy {

    void log(int priority, String tag, String message);
}
