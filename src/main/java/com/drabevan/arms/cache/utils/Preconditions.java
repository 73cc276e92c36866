package com.drabevan.arms.cache.utils;

/**
 * Argument and state checks that throw when they fail.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
