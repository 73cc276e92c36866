package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evririo.melnovik.web.commonpage.SettingWebActivity;

import java.util.Map;

/**
 * Route table of the module_core group: the classes that carry @Route with a /module_core/ path.
 */
public class ARouter$$Group$$module_core implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_core/WebActivity", RouteMeta.build(RouteType.ACTIVITY, SettingWebActivity.class, "/module_core/WebActivity", "module_core", null, -1, -2147483648));
  }
}
