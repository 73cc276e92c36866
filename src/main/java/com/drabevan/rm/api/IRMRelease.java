package com.drabevan.rm.api;

/**
 * Something the RM SDK hands out that holds resources until release() is called.
 */
public interface IRMRelease {

    void release();
}
