package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.drabevan.module.voice.service.VassistantService;

import java.util.Map;

/**
 * Provider table of the voice routes: ARouter.navigation(Class) finds a provider by the name of the
 * interface it serves. Path and group are the ones the group table files the route under.
 */
public class ARouter$$Providers$$voice implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.drabevan.api.voice.IVoice", RouteMeta.build(RouteType.PROVIDER, VassistantService.class, "/voice/IVoice", "voice", null, -1, -2147483648));
  }
}
