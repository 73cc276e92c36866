/*
 * Fills SyncDeviceFragment's jump source and device id from its argument bundle, each keeping its
 * current value when the key is absent.
 */
package com.drabevan.module.facemanager.ui.fragment.face;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for SyncDeviceFragment's @Autowired fields (what its annotation processor writes). */
public class SyncDeviceFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    SyncDeviceFragment substitute = (SyncDeviceFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    // While the boxed mJumpSource is still null, a missing key makes it 1.
    substitute.mJumpSource = args.getInt("jump_source", substitute.mJumpSource == null ? 1 : substitute.mJumpSource);
    substitute.mDid = args.getString("device_id", substitute.mDid);
  }
}
