/*
 * Callback the host implements to handle an IR event for a device.
 */
package app.core;

import android.content.Context;

/**
 * IR 回调抽象。
 */
public interface IrCallback {

    void handle(Context context, String did, String deviceUrn);
}
