/*
 * Callback invoked when an RM page finishes, carrying an integer result code.
 */
package app.rm.page;

public interface PageFinishListener {
    void onFinishRMPage(int resultCode);
}
