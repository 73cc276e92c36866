/*
 * Copies the launch intent's did, model, uboxAuth and video extras into UPlusBoxActivity's fields.
 */
package com.drabevan.module.camera.lg.uplusbox.ui;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for UPlusBoxActivity's @Autowired fields (what its annotation processor writes). */
public class UPlusBoxActivity$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    UPlusBoxActivity substitute = (UPlusBoxActivity) target;
    android.os.Bundle extras = substitute.getIntent().getExtras();
    // With no extras at all, every field keeps what it already held.
    if (extras == null) return;
    // The field's current value is the default, so a missing key leaves it unchanged.
    substitute.did = extras.getString("did", substitute.did);
    substitute.model = extras.getString("model", substitute.model);
    substitute.uboxAuth = extras.getString("uboxAuth", substitute.uboxAuth);
    substitute.video = extras.getString("video", substitute.video);
  }
}
