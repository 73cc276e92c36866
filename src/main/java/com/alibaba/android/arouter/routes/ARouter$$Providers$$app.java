/*
 * Registers six providers of the app module, each keyed by the fully qualified name of the
 * interface it serves, which is how ARouter.navigation(Class) finds them. The group of each entry
 * is the first segment of its path, not the module name, so the group tables must file the same
 * path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.drabevan.melnovik.assistant.service.AccountService;
import com.drabevan.melnovik.assistant.service.AccountTypeService;
import com.drabevan.melnovik.assistant.service.AppService;
import com.drabevan.melnovik.assistant.service.RegionService;
import com.drabevan.melnovik.assistant.service.TimeZoneService;
import com.drabevan.melnovik.assistant.service.UserCenterService;

import java.util.Map;

/**
 * Provider table of the app module's services: ARouter.navigation(Class) finds a provider by the name of the
 * interface it serves. Path and group are the ones the group table files the route under.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Priority -1 and -2147483648 are the same in every entry here. The second value equals
    // Integer.MIN_VALUE, which is how other tables write it.
    providers.put("com.drabevan.common.service.app.IApp", RouteMeta.build(RouteType.PROVIDER, AppService.class, "/app/IApp", "app", null, -1, -2147483648));
    providers.put("com.drabevan.common.service.app.IAccountType", RouteMeta.build(RouteType.PROVIDER, AccountTypeService.class, "/app/IAccountType", "app", null, -1, -2147483648));
    // The region, time zone and user center entries repeat the path, group and class that
    // ARouter$$Group$$region, ARouter$$Group$$timeZone and ARouter$$Group$$user_center file under
    // the path key. Editing one side alone leaves the two lookups pointing at different routes.
    providers.put("com.drabevan.common.service.region.IRegion", RouteMeta.build(RouteType.PROVIDER, RegionService.class, "/region/RegionService", "region", null, -1, -2147483648));
    providers.put("com.drabevan.common.service.account.IAccount", RouteMeta.build(RouteType.PROVIDER, AccountService.class, "/account/IAccount", "account", null, -1, -2147483648));
    providers.put("com.drabevan.common.service.app.ITimeZone", RouteMeta.build(RouteType.PROVIDER, TimeZoneService.class, "/timeZone/TimeZoneService", "timeZone", null, -1, -2147483648));
    providers.put("com.drabevan.common.service.user.IUserCenter", RouteMeta.build(RouteType.PROVIDER, UserCenterService.class, "/user_center/IUserCenter", "user_center", null, -1, -2147483648));
  }
}
