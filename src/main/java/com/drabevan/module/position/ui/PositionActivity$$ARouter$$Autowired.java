/*
 * Fills PositionActivity's fields from its launch intent. isTablet keeps its current value when
 * "router_is_tablet" is absent. path is replaced only by a non-null "extra_path", so a missing
 * extra leaves a preset path in place.
 */
package com.drabevan.module.position.ui;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for PositionActivity's @Autowired fields (what its annotation processor writes). */
public class PositionActivity$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    PositionActivity substitute = (PositionActivity) target;
    substitute.isTablet = substitute.getIntent().getBooleanExtra("router_is_tablet", substitute.isTablet);
    String path = substitute.getIntent().getStringExtra("extra_path");
    if (path != null) substitute.path = path;
  }
}
