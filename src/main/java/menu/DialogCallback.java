/*
 * Callback that receives a dialog and the value chosen in it.
 */
package menu;

import android.app.Dialog;

public interface DialogCallback<E> {
    void onResult(Dialog dialog, E selectedValue);
}
