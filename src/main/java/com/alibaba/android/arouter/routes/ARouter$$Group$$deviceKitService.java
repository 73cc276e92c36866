package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.devicekit.DeviceKitServiceImpl;

import java.util.Map;

/**
 * Route table of the deviceKitService group: the classes that carry @Route with a /deviceKitService/ path.
 */
public class ARouter$$Group$$deviceKitService implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/deviceKitService/IDeviceKitService", RouteMeta.build(RouteType.PROVIDER, DeviceKitServiceImpl.class, "/deviceKitService/IDeviceKitService", "deviceKitService", null, -1, -2147483648));
  }
}
