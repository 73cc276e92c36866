/*
 * Sets AccessMatterChooseWifiFragment's support5G from "extra_support_5g", keeping the field's
 * current value when that key or the whole arguments bundle is missing.
 */
package com.drabevan.moudle.access.ui.fragment.matter;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for AccessMatterChooseWifiFragment's @Autowired fields (what its annotation processor writes). */
public class AccessMatterChooseWifiFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    AccessMatterChooseWifiFragment substitute = (AccessMatterChooseWifiFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.support5G = args.getBoolean("extra_support_5g", substitute.support5G);
  }
}
