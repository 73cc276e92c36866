/*
 * Fills VoiceFloatingFragment's voiceCallback field by asking ARouter for the object registered at
 * the path /app/IVoiceCallback.
 */
package com.drabevan.module.voice.ui;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.voice.IVoiceCallback;

/** ARouter's injector for VoiceFloatingFragment's @Autowired fields (what its annotation processor writes). */
public class VoiceFloatingFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    // The target must be a VoiceFloatingFragment, or this cast throws ClassCastException.
    VoiceFloatingFragment substitute = (VoiceFloatingFragment) target;
    substitute.voiceCallback = (IVoiceCallback) ARouter.getInstance().build("/app/IVoiceCallback").navigation();
  }
}
