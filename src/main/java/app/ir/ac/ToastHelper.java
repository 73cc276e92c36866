/*
 * Keeps one shared Toast, created with the first context passed in and afterwards only given new
 * text, so each message replaces the one shown.
 */
package app.ir.ac;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {

    public static Toast toast;

    public static void showToast(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

}
