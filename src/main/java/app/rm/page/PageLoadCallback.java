/*
 * Receives the stages of a page load: start, finish with the built IRMWidget, or failure with an
 * error code.
 */
package app.rm.page;

import com.drabevan.rm.widget.IRMWidget;

public interface PageLoadCallback {

    void onStart();

    void onFinish(IRMWidget widget);

    void onFail(int errorCode);
}
