/*
 * Registers with ARouter the React Native pages and services of the lm_rn group: two page
 * containers, each as an activity route and a fragment route, plus two PROVIDER routes for the
 * page router and the bridge service.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.arn.LumiReactNativePageRouter;
import com.drabevan.arn.LumiReactNativeBridgeService;
import com.drabevan.arn.container.LumiRNAccessActivity;
import com.drabevan.arn.container.LumiRNAccessFragment;
import com.drabevan.arn.container.LumiRNMainActivity;
import com.drabevan.arn.container.LumiRNMainFragment;

import java.util.Map;

/**
 * Route table of the lm_rn group: the classes that carry @Route with a /lm_rn/ path.
 */
public class ARouter$$Group$$lm_rn implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A PROVIDER route resolves to a service object rather than a screen. ARouter creates it once,
    // calls its init, and hands the same instance to later lookups of this path.
    atlas.put("/lm_rn/actions/page_router", RouteMeta.build(RouteType.PROVIDER, LumiReactNativePageRouter.class, "/lm_rn/actions/page_router", "lm_rn", null, -1, -2147483648));
    // The access and main pages follow the same pattern: each "/fragment" key routes to the
    // fragment class of the activity entry just above it.
    atlas.put("/lm_rn/page/access_page", RouteMeta.build(RouteType.ACTIVITY, LumiRNAccessActivity.class, "/lm_rn/page/access_page", "lm_rn", null, -1, -2147483648));
    atlas.put("/lm_rn/page/access_page/fragment", RouteMeta.build(RouteType.FRAGMENT, LumiRNAccessFragment.class, "/lm_rn/page/access_page/fragment", "lm_rn", null, -1, -2147483648));
    atlas.put("/lm_rn/page/main_page", RouteMeta.build(RouteType.ACTIVITY, LumiRNMainActivity.class, "/lm_rn/page/main_page", "lm_rn", null, -1, -2147483648));
    atlas.put("/lm_rn/page/main_page/fragment", RouteMeta.build(RouteType.FRAGMENT, LumiRNMainFragment.class, "/lm_rn/page/main_page/fragment", "lm_rn", null, -1, -2147483648));
    atlas.put("/lm_rn/service/bridge", RouteMeta.build(RouteType.PROVIDER, LumiReactNativeBridgeService.class, "/lm_rn/service/bridge", "lm_rn", null, -1, -2147483648));
  }
}
