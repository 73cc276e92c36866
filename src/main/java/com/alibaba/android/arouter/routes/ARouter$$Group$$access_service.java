/*
 * Registers one provider route, "/access_service/IAccessProviderService", pointing to
 * AccessProviderService in group "access_service". This key differs from
 * "/accessService/IAccessService" in case, underscore and last segment, so both can sit in one
 * map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.moudle.access.service.AccessProviderService;

import java.util.Map;

public class ARouter$$Group$$access_service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/access_service/IAccessProviderService", RouteMeta.build(RouteType.PROVIDER, AccessProviderService.class, "/access_service/iaccessproviderservice", "access_service", null, -1, Integer.MIN_VALUE));
  }
}
