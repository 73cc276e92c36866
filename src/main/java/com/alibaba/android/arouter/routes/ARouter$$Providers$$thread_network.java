package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.drabevan.melnovik.assistant.function.thread.ThreadNetworkImpl;

import java.util.Map;

/**
 * Provider table of the thread_network routes: ARouter.navigation(Class) finds a provider by the name of the
 * interface it serves. Path and group are the ones the group table files the route under.
 */
public class ARouter$$Providers$$thread_network implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.drabevan.api.thread.IThread", RouteMeta.build(RouteType.PROVIDER, ThreadNetworkImpl.class, "/thread_network/IThread", "thread_network", null, -1, -2147483648));
  }
}
