package chip.platform;

/**
 * JNI interface for controlling CHIP SDK logging
 */
public class AndroidChipLogging {

    /**
     * Callback interface for log messages
     */
    public interface LogCallback {
        /**
         * Called when a log message is received
         * @param moduleName module name
         * @param level log level
         * @param message log message
         */
        void a(String moduleName, int level, String message);
    }

    /**
     * Set a callback to receive CHIP logs
     * @param callback Log callback implementation
     */
    public static native void setLogCallback(LogCallback callback);

    /**
     * Set CHIP log filter to control which messages are sent to callback
     * @param level log level filter
     */
    public static native void setLogFilter(int level);
}
