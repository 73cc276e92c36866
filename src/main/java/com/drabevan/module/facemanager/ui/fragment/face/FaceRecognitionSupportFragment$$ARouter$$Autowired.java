/*
 * Fills FaceRecognitionSupportFragment's model, home id and device id from its argument bundle. A
 * missing key leaves that field as it was, and a fragment with no arguments is left untouched.
 */
package com.drabevan.module.facemanager.ui.fragment.face;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for FaceRecognitionSupportFragment's @Autowired fields (what its annotation processor writes). */
public class FaceRecognitionSupportFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    FaceRecognitionSupportFragment substitute = (FaceRecognitionSupportFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.mModel = args.getString("model", substitute.mModel);
    substitute.mHomeId = args.getString("homeId", substitute.mHomeId);
    substitute.mDid = args.getString("device_id", substitute.mDid);
  }
}
