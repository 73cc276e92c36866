/*
 * Closes resources without letting an IOException escape; closeQuietly only forwards to close.
 */
package com.evririo.melnovik.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流工具
 */
public class StreamUtils {

    /**
     * 关闭流，null 忽略，关闭时的异常只打印
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        // Only IOException is caught; an unchecked exception thrown by close still reaches the
        // caller.
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 同 close
     */
    public static void closeQuietly(Closeable closeable) {
        close(closeable);
    }
}
