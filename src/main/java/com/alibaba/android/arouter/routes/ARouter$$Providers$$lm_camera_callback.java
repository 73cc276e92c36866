package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.drabevan.melnovik.assistant.h5.bridge.impl.MelnovikCameraCallBack;

import java.util.Map;

/**
 * Provider table of the lm_camera_callback routes: ARouter.navigation(Class) finds a provider by the name of the
 * interface it serves. Path and group are the ones the group table files the route under.
 */
public class ARouter$$Providers$$lm_camera_callback implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.drabevan.api.camera.ICameraCallBack", RouteMeta.build(RouteType.PROVIDER, MelnovikCameraCallBack.class, "/lm_camera_callback/module/callback", "lm_camera_callback", null, -1, -2147483648));
  }
}
