/*
 * Puts the two service providers into the caller's map, keyed by path. Providers$$service files
 * the same classes and paths again, keyed by the SerializationService and PathReplaceService
 * interface names.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evririo.melnovik.JsonServiceImpl;
import com.evririo.melnovik.PathReplaceServiceImpl;

import java.util.Map;

/**
 * Route table of the service group: the classes that carry @Route with a /service/ path.
 */
public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/service/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/service/json", "service", null, -1, -2147483648));
    // Keep the path and group the same as in that provider table, so that lookup by path and
    // lookup by interface reach one route.
    atlas.put("/service/path/replace", RouteMeta.build(RouteType.PROVIDER, PathReplaceServiceImpl.class, "/service/path/replace", "service", null, -1, -2147483648));
  }
}
