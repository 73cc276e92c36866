package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.melnovik.assistant.function.thread.ThreadNetworkImpl;

import java.util.Map;

/**
 * Route table of the thread_network group: the classes that carry @Route with a /thread_network/ path.
 */
public class ARouter$$Group$$thread_network implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/thread_network/IThread", RouteMeta.build(RouteType.PROVIDER, ThreadNetworkImpl.class, "/thread_network/IThread", "thread_network", null, -1, -2147483648));
  }
}
