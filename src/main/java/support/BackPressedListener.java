package support;

/**
 * A host (usually the activity) that handles back presses forwarded from its fragments.
 */
public interface BackPressedListener {
    void onBackPressedSupport();
}
