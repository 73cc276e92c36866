package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.drabevan.module.camera.encryption.CameraEncryptionServiceImpl;
import com.drabevan.module.camera.lg.uplusbox.CameraDeviceService;

import java.util.Map;

/**
 * Provider table of the lm_camera routes: ARouter.navigation(Class) finds a provider by the name of the
 * interface it serves. Path and group are the ones the group table files the route under.
 */
public class ARouter$$Providers$$lm_camera implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.drabevan.api.camera.encryption.ICameraEncryptionService", RouteMeta.build(RouteType.PROVIDER, CameraEncryptionServiceImpl.class, "/lm_camera/encryption/service", "lm_camera", null, -1, -2147483648));
    providers.put("com.drabevan.api.camera.ICamera", RouteMeta.build(RouteType.PROVIDER, CameraDeviceService.class, "/lm_camera/module/camera", "lm_camera", null, -1, -2147483648));
  }
}
