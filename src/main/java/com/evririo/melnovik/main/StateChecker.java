package com.evririo.melnovik.main;

/**
 * Single yes/no check. Each implementation decides what counts as available.
 */
public interface StateChecker {
    /**
     * 是否有效
     * @return 是否有效
     */
    boolean isAvailable();
}
