package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.melnovik.assistant.service.UserCenterService;

import java.util.Map;

/**
 * Route table of the user_center group: the classes that carry @Route with a /user_center/ path.
 */
public class ARouter$$Group$$user_center implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user_center/IUserCenter", RouteMeta.build(RouteType.PROVIDER, UserCenterService.class, "/user_center/IUserCenter", "user_center", null, -1, -2147483648));
  }
}
