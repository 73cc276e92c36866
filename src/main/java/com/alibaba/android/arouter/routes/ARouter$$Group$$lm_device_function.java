/*
 * Registers with ARouter the matter pairing and gateway replacement pages of the
 * lm_device_function group, each as an activity path and as a fragment path one segment deeper.
 * loadInto puts one RouteMeta per path into the atlas that ARouter passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.sdk.device.function.matter.ecology.DeviceMatterPairMainActivity;
import com.drabevan.sdk.device.function.matter.ecology.DeviceMatterPairMainFragment;
import com.drabevan.sdk.device.function.replace.gateway.GatewayReplaceActivity;
import com.drabevan.sdk.device.function.replace.gateway.GatewayReplaceMainFragment;

import java.util.Map;

/**
 * Route table of the lm_device_function group: the classes that carry @Route with a /lm_device_function/ path.
 */
public class ARouter$$Group$$lm_device_function implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ACTIVITY entries start the class as an activity when navigated to, while each "/fragment"
    // twin is a FRAGMENT route, for which navigation returns a new instance instead. The trailing
    // -1 and -2147483648 are the priority and extras that @Route leaves at its defaults.
    atlas.put("/lm_device_function/matter/pair/main", RouteMeta.build(RouteType.ACTIVITY, DeviceMatterPairMainActivity.class, "/lm_device_function/matter/pair/main", "lm_device_function", null, -1, -2147483648));
    atlas.put("/lm_device_function/matter/pair/main/fragment", RouteMeta.build(RouteType.FRAGMENT, DeviceMatterPairMainFragment.class, "/lm_device_function/matter/pair/main/fragment", "lm_device_function", null, -1, -2147483648));
    atlas.put("/lm_device_function/replace_gateway", RouteMeta.build(RouteType.ACTIVITY, GatewayReplaceActivity.class, "/lm_device_function/replace_gateway", "lm_device_function", null, -1, -2147483648));
    atlas.put("/lm_device_function/replace_gateway/fragment", RouteMeta.build(RouteType.FRAGMENT, GatewayReplaceMainFragment.class, "/lm_device_function/replace_gateway/fragment", "lm_device_function", null, -1, -2147483648));
  }
}
