/*
 * Brings up three SDK bridges at most once: the prefab message observer, the IR bridge and the RN
 * bridge. A static isInit flag makes repeated init calls no-ops until release runs. release
 * unregisters all three in the same order and clears the flag, so a later init registers them
 * again.
 */
package com.drabevan.melnovik.assistant.h5.bridge.transform;

import device.prefab.DevicePrefabRouter;

import com.drabevan.melnovik.assistant.h5.bridge.interfaces.IRelease;

import org.jetbrains.annotations.NotNull;

public final class SDKRouteTransform implements IRelease {

    @NotNull
    public static final SDKRouteTransform INSTANCE = new SDKRouteTransform();

    private SDKRouteTransform() {

    }

    /**
     * Static, so the once-only guard is kept by the class, not by any instance.
     */
    private static boolean isInit = false;

    public final void init() {
        if (!isInit) {
            /**
             * 注册预案
             */
            DevicePrefabRouter.registerMessageObserver();
            /**
             * 注册红外库通信
             */
            LumiIrSDKBridgeService.INSTANCE.init();
            /**
             * 注册RN通信
             */
            LumiRNSDKBridgeService.INSTANCE.init();
            // Set only after all three registrations return; if one throws, the flag stays false
            // and the next init retries all three.
            isInit = true;
        }
    }

    @Override
    public void release() {
        /**
         * 反注册预案
         */
        DevicePrefabRouter.unregisterMessageObserver();
        /**
         * 反注册红外库通信
         */
        LumiIrSDKBridgeService.INSTANCE.release();
        /**
         * 反注册RN通信
         */
        LumiRNSDKBridgeService.INSTANCE.release();
        // release does not check isInit, so calling it before init still calls each unregister.
        isInit = false;
    }
}
