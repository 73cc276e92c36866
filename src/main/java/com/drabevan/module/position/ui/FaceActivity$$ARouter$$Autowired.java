/*
 * Copies FaceActivity's launch extras into its fields: the device id and the home id as strings,
 * and the jump source as an int. When "jump_source" is absent, the jump source keeps the field's
 * current value, or -1 if that field is null.
 */
package com.drabevan.module.position.ui;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for FaceActivity's @Autowired fields (what its annotation processor writes). */
public class FaceActivity$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    FaceActivity substitute = (FaceActivity) target;
    substitute.mDid = substitute.getIntent().getStringExtra("device_id");
    substitute.mHomeId = substitute.getIntent().getStringExtra("homeId");
    substitute.mJumpSource = substitute.getIntent().getIntExtra("jump_source", substitute.mJumpSource == null ? -1 : substitute.mJumpSource);
  }
}
