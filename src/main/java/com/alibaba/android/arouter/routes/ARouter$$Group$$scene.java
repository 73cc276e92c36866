/*
 * Registers two scene routes in the map the caller passes in: one activity and one fragment, each
 * keyed by its own path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evririo.melnovik.device.devicepage.choose.icon.ChangeIconActivity;
import com.evririo.melnovik.device.devicepage.choose.icon.ChangeIconFragment;

import java.util.Map;

/**
 * Route table of the scene group: the classes that carry @Route with a /scene/ path.
 */
public class ARouter$$Group$$scene implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/scene/ChangeIconActivity", RouteMeta.build(RouteType.ACTIVITY, ChangeIconActivity.class, "/scene/ChangeIconActivity", "scene", null, -1, -2147483648));
    // The fragment path is the activity path plus "/fragment", so the two keys differ and both
    // entries stay; a shared key would make Map.put replace the first entry.
    atlas.put("/scene/ChangeIconActivity/fragment", RouteMeta.build(RouteType.FRAGMENT, ChangeIconFragment.class, "/scene/ChangeIconActivity/fragment", "scene", null, -1, -2147483648));
  }
}
