/*
 * Fills FamilyFaceManagerFragment's home id, device id, model and open-in-edit-mode flag from its
 * argument bundle, each falling back to the field's current value when its key is missing.
 */
package com.drabevan.module.facemanager.ui.fragment.face;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for FamilyFaceManagerFragment's @Autowired fields (what its annotation processor writes). */
public class FamilyFaceManagerFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    FamilyFaceManagerFragment substitute = (FamilyFaceManagerFragment) target;
    Bundle args = substitute.getArguments();
    // A fragment created without arguments keeps every field's initial value.
    if (args == null) return;
    substitute.mHomeId = args.getString("homeId", substitute.mHomeId);
    substitute.mDid = args.getString("device_id", substitute.mDid);
    substitute.mModel = args.getString("model", substitute.mModel);
    substitute.mFirstInEditMode = args.getBoolean("edit_mode", substitute.mFirstInEditMode);
  }
}
