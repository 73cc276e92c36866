package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.drabevan.module.position.WallpaperService;

import java.util.Map;

/**
 * Provider table of the wallpaper routes: ARouter.navigation(Class) finds a provider by the name of the
 * interface it serves. Path and group are the ones the group table files the route under.
 */
public class ARouter$$Providers$$wallpaper implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.drabevan.api.position.IWallpaper", RouteMeta.build(RouteType.PROVIDER, WallpaperService.class, "/wallpaper/IWallpaper", "wallpaper", null, -1, -2147483648));
  }
}
