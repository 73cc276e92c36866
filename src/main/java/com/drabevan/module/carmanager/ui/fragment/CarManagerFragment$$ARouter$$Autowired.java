/*
 * Copies the fragment's routing arguments onto its fields, one Bundle key per field. A missing key
 * keeps the field's current value, and a fragment with no arguments at all keeps every field as it
 * is.
 */
package com.drabevan.module.carmanager.ui.fragment;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for CarManagerFragment's @Autowired fields (what its annotation processor writes). */
public class CarManagerFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    CarManagerFragment substitute = (CarManagerFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.mFirstInEditMode = args.getBoolean("edit_mode", substitute.mFirstInEditMode);
    substitute.mDid = args.getString("device_id", substitute.mDid);
    substitute.mModel = args.getString("model", substitute.mModel);
    substitute.mTabIndex = args.getInt("tab_index", substitute.mTabIndex);
    // jump_source falls back to 2 only while the field is still null. Otherwise the field's own
    // value is the fallback, so a preset 1 survives a missing key.
    substitute.mJumpSource = args.getInt("jump_source", substitute.mJumpSource == null ? 2 : substitute.mJumpSource);
  }
}
