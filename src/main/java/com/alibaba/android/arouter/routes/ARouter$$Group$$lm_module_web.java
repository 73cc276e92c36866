/*
 * Registers with ARouter the web container of the lm_module_web group: WebActivity as an activity
 * route, and WebFragment as a fragment route at the same path plus "/fragment".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.module.web.ui.WebActivity;
import com.drabevan.module.web.ui.WebFragment;

import java.util.Map;

/**
 * Route table of the lm_module_web group: the classes that carry @Route with a /lm_module_web/ path.
 */
public class ARouter$$Group$$lm_module_web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter picks this table by a path's first segment, so every key and the group argument read
    // "lm_module_web".
    atlas.put("/lm_module_web/webActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/lm_module_web/webActivity", "lm_module_web", null, -1, -2147483648));
    atlas.put("/lm_module_web/webActivity/fragment", RouteMeta.build(RouteType.FRAGMENT, WebFragment.class, "/lm_module_web/webActivity/fragment", "lm_module_web", null, -1, -2147483648));
  }
}
