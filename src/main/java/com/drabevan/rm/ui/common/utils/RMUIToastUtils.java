/*
 * Shows short toasts through one shared Toast that is reused by updating its text and duration.
 * Empty messages, or a missing app context, show nothing.
 */
package com.drabevan.rm.ui.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.drabevan.external.LumiConfigWrapper;

public final class RMUIToastUtils {
    /**
     * Created from the app context on first use and then kept for the life of the process.
     */
    private static Toast INSTANCE;

    public static void showToast(String msg) {
        Context context = LumiConfigWrapper.getApp();
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (INSTANCE == null) {
            INSTANCE = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            INSTANCE.setText(msg);
            INSTANCE.setDuration(Toast.LENGTH_SHORT);
        }
        INSTANCE.show();
    }
}
