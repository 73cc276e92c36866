/*
 * Callback that reports a page error as an integer code plus a message.
 */
package app.rm.page;

public interface PageErrorListener {
    void onHandlePageError(int errorCode, String message);
}
