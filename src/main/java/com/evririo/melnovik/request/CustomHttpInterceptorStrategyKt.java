/*
 * Holds one shared string constant, the HTTP method name "GET".
 */
package com.evririo.melnovik.request;

import org.jetbrains.annotations.NotNull;

public final class CustomHttpInterceptorStrategyKt {

    @NotNull
    public static final String METHOD_GET = "GET";

}
