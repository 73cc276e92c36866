/*
 * Copies ChangeRoomFragment's device id, current room and withHome flag from its arguments. Each
 * string keeps its current value when its key is missing or null. With no arguments, nothing
 * changes.
 */
package com.drabevan.module.position.ui.fragment.room;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for ChangeRoomFragment's @Autowired fields (what its annotation processor writes). */
public class ChangeRoomFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    ChangeRoomFragment substitute = (ChangeRoomFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.mDid = args.getString("did", substitute.mDid);
    substitute.mCurPosition = args.getString("curPos", substitute.mCurPosition);
    // mWithHome is a nullable Boolean, and a null current value counts as false. So with no
    // "withHome" key and an unset field, mWithHome becomes false.
    substitute.mWithHome = args.getBoolean("withHome", substitute.mWithHome != null && substitute.mWithHome);
  }
}
