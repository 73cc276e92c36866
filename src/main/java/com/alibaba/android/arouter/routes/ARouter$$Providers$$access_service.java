package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.drabevan.moudle.access.service.AccessProviderService;

import java.util.Map;

/**
 * Provider table of the access_service routes: ARouter.navigation(Class) finds a provider by the name of the
 * interface it serves. Path and group are the ones the group table files the route under.
 */
public class ARouter$$Providers$$access_service implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.drabevan.api.access.IAccessProviderService", RouteMeta.build(RouteType.PROVIDER, AccessProviderService.class, "/access_service/IAccessProviderService", "access_service", null, -1, Integer.MIN_VALUE));
  }
}
