package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.melnovik.assistant.service.TimeZoneService;

import java.util.Map;

/**
 * Route table of the timeZone group: the classes that carry @Route with a /timeZone/ path.
 */
public class ARouter$$Group$$timeZone implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/timeZone/TimeZoneService", RouteMeta.build(RouteType.PROVIDER, TimeZoneService.class, "/timeZone/TimeZoneService", "timeZone", null, -1, -2147483648));
  }
}
