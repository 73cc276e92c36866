package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the user_center routes: ARouter.init finds it in this package and loads the group table on the
 * first navigation into the group.
 */
public class ARouter$$Root$$user_center implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("user_center", ARouter$$Group$$user_center.class);
  }
}
