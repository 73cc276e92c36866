package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.melnovik.assistant.service.AccountService;

import java.util.Map;

/**
 * Route table of the account group: the classes that carry @Route with a /account/ path.
 */
public class ARouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/account/IAccount", RouteMeta.build(RouteType.PROVIDER, AccountService.class, "/account/IAccount", "account", null, -1, -2147483648));
  }
}
