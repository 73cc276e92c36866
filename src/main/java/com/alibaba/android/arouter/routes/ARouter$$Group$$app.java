/*
 * Registers six routes for the "app" group in one loadInto pass: an activity, a fragment and four
 * providers, all written into the caller's map with no state kept here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.melnovik.assistant.function.LumiRNTouchListener;
import com.drabevan.melnovik.assistant.function.LumiVoiceCallback;
import com.drabevan.melnovik.assistant.service.AccountTypeService;
import com.drabevan.melnovik.assistant.service.AppService;
import com.evririo.pad.base.BasePadDialogContainer;
import com.evririo.pad.base.PadRightFragment;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is the only entry with a parameter map. It names "router_fragment_target_path" and
    // "extra_is_canceled" with integer type codes that the library uses when injecting them. The
    // double-brace HashMap is a fresh anonymous subclass built on each call.
    atlas.put("/app/PadBaseDialogContainer", RouteMeta.build(RouteType.ACTIVITY, BasePadDialogContainer.class, "/app/padbasedialogcontainer", "app", new java.util.HashMap<String, Integer>(){{put("router_fragment_target_path", 8); put("extra_is_canceled", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/rn/touch_listener", RouteMeta.build(RouteType.PROVIDER, LumiRNTouchListener.class, "/app/rn/touch_listener", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/PadRightFragment", RouteMeta.build(RouteType.FRAGMENT, PadRightFragment.class, "/app/padrightfragment", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/IVoiceCallback", RouteMeta.build(RouteType.PROVIDER, LumiVoiceCallback.class, "/app/ivoicecallback", "app", null, -1, Integer.MIN_VALUE));
    // This meta path keeps the key's mixed case, as does the next line's, so for these two entries
    // the key and the meta path are the same string.
    atlas.put("/app/IApp", RouteMeta.build(RouteType.PROVIDER, AppService.class, "/app/IApp", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/IAccountType", RouteMeta.build(RouteType.PROVIDER, AccountTypeService.class, "/app/IAccountType", "app", null, -1, Integer.MIN_VALUE));
  }
}
