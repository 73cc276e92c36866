/*
 * Builds an ARouter request to the RM device page and navigates with the given context. Each
 * shorter overload fills one more default and passes on to the next, ending in the six-argument
 * one.
 */
package com.drabevan.rm.ui.api;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the RM device page ("/lm_msg_rmui/page/main") for a device. The extras use the keys the
 * page reads: model, did, isSharingDevice, pageName and extraParams.
 */
public final class LumiRMUIRouter {

    private static final String PAGE_MAIN = "/lm_msg_rmui/page/main";

    public void launchRMPage(Context context, String model, String did) {
        // The defaults are isSharingDevice false, then pageName and extraParams null.
        launchRMPage(context, model, did, false);
    }

    public void launchRMPage(Context context, String model, String did, boolean isSharingDevice) {
        launchRMPage(context, model, did, isSharingDevice, null);
    }

    public void launchRMPage(Context context, String model, String did, boolean isSharingDevice, String pageName) {
        launchRMPage(context, model, did, isSharingDevice, pageName, null);
    }

    public void launchRMPage(Context context, String model, String did, boolean isSharingDevice,
                             String pageName, String extraParams) {
        // A null pageName or extraParams is still put as an extra, so the page reads null for it.
        ARouter.getInstance().build(PAGE_MAIN)
                .withString("model", model)
                .withString("did", did)
                .withBoolean("isSharingDevice", isSharingDevice)
                .withString("pageName", pageName)
                .withString("extraParams", extraParams)
                .navigation(context);
    }
}
