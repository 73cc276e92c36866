package com.drabevan.commonui.dialog.prioty;

/**
 * Told when an IWindow is dismissed.
 */
public interface OnWindowDismissListener {

    void onWindowDismiss();
}
