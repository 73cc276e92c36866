package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.drabevan.melnovik.assistant.access.AccessService;

import java.util.Map;

/**
 * Provider table of the accessService routes: ARouter.navigation(Class) finds a provider by the name of the
 * interface it serves. Path and group are the ones the group table files the route under.
 */
public class ARouter$$Providers$$accessService implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.drabevan.moudle.access.IAccessService", RouteMeta.build(RouteType.PROVIDER, AccessService.class, "/accessService/IAccessService", "accessService", null, -1, Integer.MIN_VALUE));
  }
}
