/*
 * Sets RoomSettingFragment's home and room from the "extra_home_info" and "extra_room_info"
 * parcelables. When arguments exist, a missing key sets that field to null. When there are no
 * arguments, both fields stay as they were.
 */
package com.drabevan.module.position.ui.fragment.room;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for RoomSettingFragment's @Autowired fields (what its annotation processor writes). */
public class RoomSettingFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    RoomSettingFragment substitute = (RoomSettingFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.homeInfo = args.getParcelable("extra_home_info");
    substitute.roomInfo = args.getParcelable("extra_room_info");
  }
}
