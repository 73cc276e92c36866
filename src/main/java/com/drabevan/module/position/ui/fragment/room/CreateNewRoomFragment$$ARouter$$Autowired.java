package com.drabevan.module.position.ui.fragment.room;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for CreateNewRoomFragment's @Autowired fields (what its annotation processor writes). */
public class CreateNewRoomFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    CreateNewRoomFragment substitute = (CreateNewRoomFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.home = args.getParcelable("extra_home");
  }
}
