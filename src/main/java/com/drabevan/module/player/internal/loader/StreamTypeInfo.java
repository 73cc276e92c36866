/*
 * Wraps one stream-type constant as a PlayerLoader.Result with no message or value. The loaders
 * build it from a connector's reported type and read back only getType().
 */
package com.drabevan.module.player.internal.loader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StreamTypeInfo implements PlayerLoader.Result<Object> {
    /**
     * SOURCE retention means the compiler discards it, so it is not visible at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceRetained {}

    public static final int TYPE_DEFAULT = 0;
    /**
     * Connectors report this type as 2. The loaders' switch maps that to 1.
     */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    public int type;

    public StreamTypeInfo(int type) {
        this.type = type;
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public int getType() {
        return type;
    }
}
