package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.drabevan.melnovik.assistant.service.AppShareService;
import com.evririo.melnovik.share.SystemShareHelper;

import java.util.Map;

/**
 * Provider table of the share routes: ARouter.navigation(Class) finds a provider by the name of the
 * interface it serves. Path and group are the ones the group table files the route under.
 */
public class ARouter$$Providers$$share implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.evririo.melnovik.share.IShareHelper", RouteMeta.build(RouteType.PROVIDER, SystemShareHelper.class, "/share/IShareHelper", "share", null, -1, -2147483648));
    providers.put("com.drabevan.common.service.share.IAppShare", RouteMeta.build(RouteType.PROVIDER, AppShareService.class, "/share/IShare", "share", null, -1, -2147483648));
  }
}
