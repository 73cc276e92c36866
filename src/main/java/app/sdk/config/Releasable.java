/*
 * Contract for freeing the resources an SDK holds.
 */
package app.sdk.config;

public interface Releasable {

    /**
     * 释放次SDK的资源
     */
    void release();
}
