/*
 * Registers with ARouter the firmware upgrade page of the ota group, as an activity route and as a
 * fragment route one segment deeper.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.ota.firmware.LumiUpgradeFirmwareActivity;
import com.drabevan.ota.firmware.LumiUpgradeFirmwareFragment;

import java.util.Map;

/**
 * Route table of the ota group: the classes that carry @Route with a /ota/ path.
 */
public class ARouter$$Group$$ota implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The null argument records no parameter types for the route, and the last two numbers are
    // @Route's default priority and extras.
    atlas.put("/ota/firmware_upgrade", RouteMeta.build(RouteType.ACTIVITY, LumiUpgradeFirmwareActivity.class, "/ota/firmware_upgrade", "ota", null, -1, -2147483648));
    atlas.put("/ota/firmware_upgrade/fragment", RouteMeta.build(RouteType.FRAGMENT, LumiUpgradeFirmwareFragment.class, "/ota/firmware_upgrade/fragment", "ota", null, -1, -2147483648));
  }
}
