/*
 * Registers one provider route for its group: key "/accessService/IAccessService" maps to
 * AccessService, with the meta path and group stored in lowercase as
 * "/accessservice/iaccessservice" and "accessservice".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.melnovik.assistant.access.AccessService;

import java.util.Map;

public class ARouter$$Group$$accessService implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/accessService/IAccessService", RouteMeta.build(RouteType.PROVIDER, AccessService.class, "/accessservice/iaccessservice", "accessservice", null, -1, Integer.MIN_VALUE));
  }
}
