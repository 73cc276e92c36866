/*
 * Routing contract for IR pages: the controller page, a shorter variant of it without the sharing
 * flag, the key learning page and the controller creation page.
 */
package app.core;

import android.content.Context;

/**
 * IR 页面路由抽象。
 */
public interface IrNavigator {

    void openControllerPage(
        Context context,
        String model,
        String did,
        String deviceName,
        int statusType,
        boolean isSharingDevice
    );

    void openLearnPage(
        Context context,
        String model,
        String did,
        boolean isSupportRename,
        boolean isSupportAddKey
    );

    void openControllerPageSimple(
        Context context,
        String model,
        String did,
        String deviceName,
        int statusType
    );

    void openCreatePage(
        Context context,
        String model,
        String did
    );
}
