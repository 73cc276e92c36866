/*
 * Network settings for the voice service: test and release base URLs for HTTP and WebSocket,
 * connect, read and write timeouts, and the copilot socket path. INSTANCE is the only instance
 * because the constructor is private.
 */
package com.drabevan.module.voice.constant;

import org.jetbrains.annotations.NotNull;

public final class NetConst {
    @NotNull
    public static final NetConst INSTANCE = new NetConst();

    @NotNull
    public static final String TEST_URL = "https://test.voice.example/";
    @NotNull
    public static final String RELEASE_URL = "https://rpc.voice.example/";

    @NotNull
    public static final String TEST_SOCKET_URL = "wss://test.voice.example/";
    @NotNull
    public static final String RELEASE_SOCKET_URL = "wss://rpc.voice.example/";
    public static final int CONN_TIMEOUT = 10;
    public static final int READ_TIMEOUT = 10;
    public static final int WRITE_TIMEOUT = 20;

    /**
     * Relative path with no leading slash, matching the trailing slash that each base URL ends
     * with.
     */
    @NotNull
    public static final String URL_COPILOT = "app/ai_home_copilot/ws/qiao";

    private NetConst() {
    }
}
