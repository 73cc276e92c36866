/*
 * Registers the access module's push callback with the shared push manager when the module
 * initializes; the params map is never read.
 */
package com.drabevan.moudle.access.init;

import com.drabevan.external.init.IInitialization;
import com.drabevan.external.manager.push.PushManager;
import com.drabevan.moudle.access.push.AccessPushCenter;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class AccessInit implements IInitialization {

    @Override
    public void init(@Nullable Map<String, ?> params) {
        PushManager.Companion.getInstance().addPushCallBack(new AccessPushCenter());
    }
}
