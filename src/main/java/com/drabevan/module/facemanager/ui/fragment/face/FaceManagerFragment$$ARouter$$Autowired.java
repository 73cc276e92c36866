/*
 * Copies the device id, model, edit-mode flag, jump source and tab index from the fragment's
 * argument bundle into its fields, each keeping its current value when its key is absent.
 */
package com.drabevan.module.facemanager.ui.fragment.face;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for FaceManagerFragment's @Autowired fields (what its annotation processor writes). */
public class FaceManagerFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    FaceManagerFragment substitute = (FaceManagerFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.mDid = args.getString("device_id", substitute.mDid);
    substitute.mModel = args.getString("model", substitute.mModel);
    substitute.mFirstInEditMode = args.getBoolean("edit_mode", substitute.mFirstInEditMode);
    // mJumpSource is a boxed Integer that may still be null, so a missing key then yields 2; a
    // present key overrides either.
    substitute.mJumpSource = args.getInt("jump_source", substitute.mJumpSource == null ? 2 : substitute.mJumpSource);
    substitute.mTabIndex = args.getInt("tab_index", substitute.mTabIndex);
  }
}
