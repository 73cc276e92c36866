package executor;

/**
 * The app's executor pools. Only the options hook of IAppConfiguration is here so far.
 */
public final class ExecutorPools {

    private ExecutorPools() {
    }

    /**
     * Options a module's IAppConfiguration may apply at start. AppDelegate passes none yet.
     */
    public interface ConfirmListener {
    }
}
