/*
 * Adds the two share providers to the caller's map, keyed by path. Providers$$share repeats the
 * same paths and classes, keyed by interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.melnovik.assistant.service.AppShareService;
import com.evririo.melnovik.share.SystemShareHelper;

import java.util.Map;

/**
 * Route table of the share group: the classes that carry @Route with a /share/ path.
 */
public class ARouter$$Group$$share implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/share/IShareHelper", RouteMeta.build(RouteType.PROVIDER, SystemShareHelper.class, "/share/IShareHelper", "share", null, -1, -2147483648));
    // The path segment IShare need not match the interface name, here IAppShare, because only the
    // string key is matched.
    atlas.put("/share/IShare", RouteMeta.build(RouteType.PROVIDER, AppShareService.class, "/share/IShare", "share", null, -1, -2147483648));
  }
}
