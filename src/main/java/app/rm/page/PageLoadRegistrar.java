/*
 * Lets an owner register the PageLoadCallback that reports page-load progress.
 */
package app.rm.page;

public interface PageLoadRegistrar {

    void setLoadCallback(PageLoadCallback callback);
}
