package com.drabevan.module.position.ui.fragment.room;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for RoomManagerFragment's @Autowired fields (what its annotation processor writes). */
public class RoomManagerFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    RoomManagerFragment substitute = (RoomManagerFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.home = args.getParcelable("extra_home");
  }
}
