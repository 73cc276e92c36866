package logging;

/**
 * One output of Logger: says whether a message is logged, and logs it.
 */
public interface LogAdapter {

    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
