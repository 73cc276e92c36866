package com.drabevan.arms.lifecycle.delegate;

import android.app.Application;
import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * A module's share of the Application's lifecycle, run by AppDelegate in the order the modules
 * added them.
 */
public interface AppLifecycles {

    void attachBaseContext(@NotNull Context base);

    void onCreate(@NotNull Application application);

    void onTerminate(@NotNull Application application);
}
