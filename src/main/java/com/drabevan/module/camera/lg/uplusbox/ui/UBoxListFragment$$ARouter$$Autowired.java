package com.drabevan.module.camera.lg.uplusbox.ui;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.common.service.login.ITerms;

/** ARouter's injector for UBoxListFragment's @Autowired fields (what its annotation processor writes). */
public class UBoxListFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    UBoxListFragment substitute = (UBoxListFragment) target;
    substitute.termsService = (ITerms) ARouter.getInstance().build("/login/ITerms").navigation();
  }
}
