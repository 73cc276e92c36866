package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the timeZone routes: ARouter.init finds it in this package and loads the group table on the
 * first navigation into the group.
 */
public class ARouter$$Root$$timeZone implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("timeZone", ARouter$$Group$$timeZone.class);
  }
}
