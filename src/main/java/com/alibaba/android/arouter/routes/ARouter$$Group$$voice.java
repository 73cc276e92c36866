/*
 * Registers one voice provider and two floating fragments in the caller's map. The RouteType of
 * each entry decides whether navigation builds a provider or a fragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabevan.module.voice.service.VassistantService;
import com.drabevan.module.voice.ui.VoiceAIFloatingFragment;
import com.drabevan.module.voice.ui.VoiceFloatingFragment;

import java.util.Map;

/**
 * Route table of the voice group: the classes that carry @Route with a /voice/ path.
 */
public class ARouter$$Group$$voice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Same path and class as the IVoice entry in Providers$$voice, so change both together.
    atlas.put("/voice/IVoice", RouteMeta.build(RouteType.PROVIDER, VassistantService.class, "/voice/IVoice", "voice", null, -1, -2147483648));
    // Each fragment path is its simple class name under /voice/, which keeps the keys distinct.
    atlas.put("/voice/VoiceAIFloatingFragment", RouteMeta.build(RouteType.FRAGMENT, VoiceAIFloatingFragment.class, "/voice/VoiceAIFloatingFragment", "voice", null, -1, -2147483648));
    atlas.put("/voice/VoiceFloatingFragment", RouteMeta.build(RouteType.FRAGMENT, VoiceFloatingFragment.class, "/voice/VoiceFloatingFragment", "voice", null, -1, -2147483648));
  }
}
