package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.evririo.melnovik.device.devicepage.customring.provider.CustomRingtoneService;

import java.util.Map;

/**
 * Provider table of the ringtone routes: ARouter.navigation(Class) finds a provider by the name of the
 * interface it serves. Path and group are the ones the group table files the route under.
 */
public class ARouter$$Providers$$ringtone implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.evririo.melnovik.device.devicepage.customring.provider.ICustomRingtone", RouteMeta.build(RouteType.PROVIDER, CustomRingtoneService.class, "/ringtone/IPosition", "ringtone", null, -1, Integer.MIN_VALUE));
  }
}
