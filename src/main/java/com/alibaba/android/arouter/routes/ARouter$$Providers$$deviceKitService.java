package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.drabevan.devicekit.DeviceKitServiceImpl;

import java.util.Map;

/**
 * Provider table of the deviceKitService routes: ARouter.navigation(Class) finds a provider by the name of the
 * interface it serves. Path and group are the ones the group table files the route under.
 */
public class ARouter$$Providers$$deviceKitService implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.drabevan.devicekit.IDeviceKitService", RouteMeta.build(RouteType.PROVIDER, DeviceKitServiceImpl.class, "/deviceKitService/IDeviceKitService", "deviceKitService", null, -1, -2147483648));
  }
}
