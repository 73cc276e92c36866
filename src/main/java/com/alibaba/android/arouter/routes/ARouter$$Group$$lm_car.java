/*
 * Registers the three fragment pages of the lm_car group with ARouter: loadInto fills the atlas
 * that ARouter passes in, one RouteMeta per path, and navigation to any "/lm_car/..." path is
 * resolved through it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.module.carmanager.ui.fragment.CarManagerFragment;
import com.drabevan.module.carmanager.ui.fragment.CreateCarGroupFragment;
import com.drabevan.module.carmanager.ui.fragment.ImageFragment;

import java.util.Map;

/**
 * Route table of the lm_car group: the classes that carry @Route with a /lm_car/ path.
 */
public class ARouter$$Group$$lm_car implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/lm_car/CarActivity/fragment", RouteMeta.build(RouteType.FRAGMENT, CarManagerFragment.class, "/lm_car/CarActivity/fragment", "lm_car", null, -1, -2147483648));
    // Keys are the exact paths that callers navigate to and need not match class names:
    // "/lm_car/CheckCarFragment" builds ImageFragment, and "/lm_car/GreatCarGroupFragment" builds
    // CreateCarGroupFragment.
    atlas.put("/lm_car/CheckCarFragment", RouteMeta.build(RouteType.FRAGMENT, ImageFragment.class, "/lm_car/CheckCarFragment", "lm_car", null, -1, -2147483648));
    atlas.put("/lm_car/GreatCarGroupFragment", RouteMeta.build(RouteType.FRAGMENT, CreateCarGroupFragment.class, "/lm_car/GreatCarGroupFragment", "lm_car", null, -1, -2147483648));
  }
}
