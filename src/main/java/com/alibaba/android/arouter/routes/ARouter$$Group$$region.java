package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.melnovik.assistant.service.RegionService;

import java.util.Map;

/**
 * Route table of the region group: the classes that carry @Route with a /region/ path.
 */
public class ARouter$$Group$$region implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/region/RegionService", RouteMeta.build(RouteType.PROVIDER, RegionService.class, "/region/RegionService", "region", null, -1, -2147483648));
  }
}
