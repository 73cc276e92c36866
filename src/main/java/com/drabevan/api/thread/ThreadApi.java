/*
 * Route path constants for the Thread network module; THREAD_SERVICE resolves to
 * "/thread_network/IThread".
 */
package com.drabevan.api.thread;

import org.jetbrains.annotations.NotNull;

public final class ThreadApi {
    @NotNull
    public static final ThreadApi INSTANCE = new ThreadApi();
    @NotNull
    public static final String THREAD = "/thread_network/";
    @NotNull
    public static final String THREAD_SERVICE = THREAD + "IThread";

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ThreadApi() {
    }
}
