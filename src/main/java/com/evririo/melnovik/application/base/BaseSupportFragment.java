package com.evririo.melnovik.application.base;

/**
 * Fragmentation-based fragment that the app's fragments extend: the arms BaseSupportFragment
 * (ISupportFragment callbacks and navigation through SupportFragmentDelegate).
 */
public abstract class BaseSupportFragment extends com.drabevan.arms.base.ui.fragment.BaseSupportFragment {
}
