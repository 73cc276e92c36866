package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evririo.melnovik.web.commonpage.SettingWebFragment;

import java.util.Map;

/**
 * Route table of the web group: the classes that carry @Route with a /web/ path.
 */
public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/web/WebActivity/fragment", RouteMeta.build(RouteType.FRAGMENT, SettingWebFragment.class, "/web/WebActivity/fragment", "web", null, -1, -2147483648));
  }
}
