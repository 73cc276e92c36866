package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.module.position.privacy.service.HomePrivacyDevicePermissionService;

import java.util.Map;

/**
 * Route table of the privacy group: the classes that carry @Route with a /privacy/ path.
 */
public class ARouter$$Group$$privacy implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/privacy/device/IPrivacyDevicePermission", RouteMeta.build(RouteType.PROVIDER, HomePrivacyDevicePermissionService.class, "/privacy/device/IPrivacyDevicePermission", "privacy", null, -1, -2147483648));
  }
}
