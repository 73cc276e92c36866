package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.drabevan.arn.LumiReactNativePageRouter;
import com.drabevan.arn.LumiReactNativeBridgeService;

import java.util.Map;

/**
 * Provider table of the lm_rn routes: ARouter.navigation(Class) finds a provider by the name of the
 * interface it serves. Path and group are the ones the group table files the route under.
 */
public class ARouter$$Providers$$lm_rn implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.drabevan.sdk.reactnative.api.ILumiReactNativePageRouter", RouteMeta.build(RouteType.PROVIDER, LumiReactNativePageRouter.class, "/lm_rn/actions/page_router", "lm_rn", null, -1, -2147483648));
    providers.put("com.drabevan.sdk.reactnative.api.LumiReactNativeBridgeServiceApi", RouteMeta.build(RouteType.PROVIDER, LumiReactNativeBridgeService.class, "/lm_rn/service/bridge", "lm_rn", null, -1, -2147483648));
  }
}
