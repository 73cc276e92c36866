/*
 * Opens IR pages through ARouter. Each method builds a route to a fixed path, attaches the device
 * arguments as extras and navigates immediately. The simple controller variant delegates to the
 * full one with the sharing flag off.
 */
package app.core;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 基于 ARouter 的 IR 页面路由实现。
 */
public class ArouterIrNavigator implements IrNavigator {

    @Override
    public void openControllerPage(Context context,
                                   String model,
                                   String did,
                                   String deviceName,
                                   int screenStatusType,
                                   boolean isSharingDevice) {
        // Passes did, model, deviceName, the status type and the sharing flag under the keys the
        // target page reads. router_fragment_add_mode is 2 on all three routes here.
        ARouter.getInstance()
            .build("/lm_msg_ir/controller/ctrl")
            .withString("did", did)
            .withString("model", model)
            .withString("deviceName", deviceName)
            .withInt("KEY_IR_STATUS_TYPE", screenStatusType)
            .withBoolean("KEY_IR_IS_SHARING_DEVICE", isSharingDevice)
            .withInt("router_fragment_add_mode", 2)
            .navigation();
    }

    @Override
    public void openLearnPage(Context context,
                                 String model,
                                 String did,
                                 boolean isSupportRename,
                                 boolean isSupportAddKey) {
        // Only did and the two capability flags go into this route. The add flag is stored under
        // the add key and the rename flag under the rename key, so swapping the arguments swaps
        // the page features.
        ARouter.getInstance()
            .build("/lm_msg_ir/irKey/learn")
            .withString("did", did)
            .withBoolean("KEY_IR_KEY_ADD_ENABLE", isSupportAddKey)
            .withBoolean("KEY_IR_KEY_RENAME_ENABLE", isSupportRename)
            .withInt("router_fragment_add_mode", 2)
            .navigation();
    }

    @Override
    public void openControllerPageSimple(Context context,
                                               String model,
                                               String did,
                                               String deviceName,
                                               int screenStatusType) {
        // The device is always treated as not shared here, so callers that need the sharing flag
        // must call openControllerPage directly.
        openControllerPage(context, model, did, deviceName, screenStatusType, false);
    }

    @Override
    public void openCreatePage(Context context, String model, String did) {
        // Besides the add mode, the create page receives only did and model.
        ARouter.getInstance()
            .build("/lm_msg_ir/controller/create")
            .withString("did", did)
            .withString("model", model)
            .withInt("router_fragment_add_mode", 2)
            .navigation();
    }
}
