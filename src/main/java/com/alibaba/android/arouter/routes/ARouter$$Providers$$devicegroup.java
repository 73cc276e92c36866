package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.drabevan.module.devicegroup.DeviceGroupService;

import java.util.Map;

/**
 * Provider table of the devicegroup routes: ARouter.navigation(Class) finds a provider by the name of the
 * interface it serves. Path and group are the ones the group table files the route under.
 */
public class ARouter$$Providers$$devicegroup implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.drabevan.api.devicegroup.IDeviceGroup", RouteMeta.build(RouteType.PROVIDER, DeviceGroupService.class, "/devicegroup/IDeviceGroup", "devicegroup", null, -1, -2147483648));
  }
}
