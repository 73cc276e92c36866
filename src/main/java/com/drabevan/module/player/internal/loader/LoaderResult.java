/*
 * Integer-valued PlayerLoader.Result that pairs a type code with a value. The value defaults to 0,
 * and getMessage always returns null.
 */
package com.drabevan.module.player.internal.loader;

public class LoaderResult implements PlayerLoader.Result<Integer>{
    public static final int CODE_NONE = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;

    public static final int CODE_THREE = 3;

    public Integer value = 0;
    public int type;

    /**
     * Equivalent to calling the two-argument constructor with value 0.
     */
    public LoaderResult(int type) {
        this(type, 0);
    }

    public LoaderResult(int type, int value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }

    @Override public String getMessage() {
        return null;
    }

    @Override public int getType() {
        return type;
    }
}
