/*
 * Fills PositionFragment's fields from its arguments, and does nothing when there are none. A
 * missing "fragment_bundle" sets bundle to null. path keeps its current value when "extra_path" is
 * missing or null.
 */
package com.drabevan.module.position.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for PositionFragment's @Autowired fields (what its annotation processor writes). */
public class PositionFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    PositionFragment substitute = (PositionFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.bundle = args.getBundle("fragment_bundle");
    substitute.path = args.getString("extra_path", substitute.path);
  }
}
