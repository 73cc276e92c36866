package com.evririo.melnovik.application.base;

/**
 * Fragmentation-based fragment that the app's fragments extend: the arms BaseSupportFragment
 * (ISupportFragment callbacks and navigation through SupportFragmentDelegate).
 */
public abstract class BaseSupportFragment extends com.drabevan.arms.base.ui.fragment.BaseSupportFragment {

    /**
     * The hosting activity sets up the status bar (see BaseActivity.onStart), so the fragment
     * adds no ImmersionBar of its own.
     */
    @Override
    public void initImmersionBar() {
    }
}
