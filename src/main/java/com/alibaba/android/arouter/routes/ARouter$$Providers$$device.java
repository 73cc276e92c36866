package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.evririo.melnovik.device.provider.PageRedirectionService;

import java.util.Map;

/**
 * Provider table of the device routes: ARouter.navigation(Class) finds a provider by the name of the
 * interface it serves. Path and group are the ones the group table files the route under.
 */
public class ARouter$$Providers$$device implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.evririo.melnovik.device.settingWidget.IPageRedirection", RouteMeta.build(RouteType.PROVIDER, PageRedirectionService.class, "/device/IPageRedirection", "device", null, -1, -2147483648));
  }
}
