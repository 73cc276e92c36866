/*
 * Mirrors an Activity's lifecycle callbacks one for one so an activity can forward each to a
 * delegate; both Bundle arguments may be null.
 */
package com.drabevan.arms.lifecycle.delegate;

import android.os.Bundle;

import org.jetbrains.annotations.Nullable;

/**
 * The activity lifecycle calls that an ActivityDelegateImpl receives.
 */
public interface ActivityDelegate {

    void onCreate(@Nullable Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(@Nullable Bundle outState);

    void onDestroy();
}
