package com.drabevan.module.position.ui.fragment.home;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for HomeSettingFragment's @Autowired fields (what its annotation processor writes). */
public class HomeSettingFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    HomeSettingFragment substitute = (HomeSettingFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.home = args.getParcelable("extra_home");
  }
}
