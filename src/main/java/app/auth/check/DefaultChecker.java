package app.auth.check;

/**
 * @ClassName: DefaultChecker
 * @Description: default checker
 */
public class DefaultChecker implements Scheduler {

    /**
     * Reports disabled by default, and nothing in this class can switch it on.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }
}
