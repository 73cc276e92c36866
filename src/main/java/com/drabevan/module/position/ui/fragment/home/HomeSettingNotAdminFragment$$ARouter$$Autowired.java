/*
 * Sets HomeSettingNotAdminFragment.home from the "extra_home" parcelable in its arguments. Without
 * arguments the field keeps its value, and a missing key sets it to null.
 */
package com.drabevan.module.position.ui.fragment.home;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for HomeSettingNotAdminFragment's @Autowired fields (what its annotation processor writes). */
public class HomeSettingNotAdminFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    HomeSettingNotAdminFragment substitute = (HomeSettingNotAdminFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.home = args.getParcelable("extra_home");
  }
}
