package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.drabevan.melnovik.assistant.h5.bridge.impl.MelnovikDeviceGroupCallBack;

import java.util.Map;

/**
 * Provider table of the devicegroupService routes: ARouter.navigation(Class) finds a provider by the name of the
 * interface it serves. Path and group are the ones the group table files the route under.
 */
public class ARouter$$Providers$$devicegroupService implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.drabevan.api.devicegroup.IDeviceGroupCallback", RouteMeta.build(RouteType.PROVIDER, MelnovikDeviceGroupCallBack.class, "/devicegroupService/IDeviceGroupCallback", "devicegroupService", null, -1, -2147483648));
  }
}
