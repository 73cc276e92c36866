package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.module.position.WallpaperService;

import java.util.Map;

/**
 * Route table of the wallpaper group: the classes that carry @Route with a /wallpaper/ path.
 */
public class ARouter$$Group$$wallpaper implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/wallpaper/IWallpaper", RouteMeta.build(RouteType.PROVIDER, WallpaperService.class, "/wallpaper/IWallpaper", "wallpaper", null, -1, -2147483648));
  }
}
