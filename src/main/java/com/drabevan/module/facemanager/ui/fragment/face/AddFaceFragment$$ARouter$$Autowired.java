/*
 * Fills AddFaceFragment's device id and home id from its argument bundle when ARouter injects the
 * fragment.
 */
package com.drabevan.module.facemanager.ui.fragment.face;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for AddFaceFragment's @Autowired fields (what its annotation processor writes). */
public class AddFaceFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    AddFaceFragment substitute = (AddFaceFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    // The field's current value is the fallback, so a missing key leaves it unchanged.
    substitute.mDid = args.getString("device_id", substitute.mDid);
    substitute.mHomeId = args.getString("homeId", substitute.mHomeId);
  }
}
