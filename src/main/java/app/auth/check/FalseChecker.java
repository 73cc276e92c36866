package app.auth.check;

/**
 * @ClassName: FalseChecker
 * @Description: false checker
 */
public class FalseChecker implements Scheduler {
    /**
     * isEnabled always returns false, and this class has no state that could change that.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }
}
