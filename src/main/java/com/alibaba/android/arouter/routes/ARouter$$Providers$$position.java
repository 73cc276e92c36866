package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.drabevan.module.position.PositionService;
import com.drabevan.module.position.PositionSupportService;

import java.util.Map;

/**
 * Provider table of the position routes: ARouter.navigation(Class) finds a provider by the name of the
 * interface it serves. Path and group are the ones the group table files the route under.
 */
public class ARouter$$Providers$$position implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.drabevan.api.position.ISupportPosition", RouteMeta.build(RouteType.PROVIDER, PositionSupportService.class, "/position/PositionSupportService", "position", null, -1, -2147483648));
    providers.put("com.drabevan.api.position.IPosition", RouteMeta.build(RouteType.PROVIDER, PositionService.class, "/position/IPosition", "position", null, -1, -2147483648));
  }
}
