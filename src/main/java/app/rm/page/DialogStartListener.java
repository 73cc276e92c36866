/*
 * Callback for starting a named dialog, which is handed an IRMClickChannel with the name.
 */
package app.rm.page;

import com.drabevan.rm.widget.IRMClickChannel;

public interface DialogStartListener {
    void onStartDialog(String dialogName, IRMClickChannel clickChannel);
}
