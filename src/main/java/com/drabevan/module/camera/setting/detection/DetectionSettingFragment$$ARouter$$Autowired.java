/*
 * Fills the fragment's did and model fields from its arguments when ARouter injects it; if there
 * is no arguments bundle, neither field changes.
 */
package com.drabevan.module.camera.setting.detection;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for DetectionSettingFragment's @Autowired fields (what its annotation processor writes). */
public class DetectionSettingFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    DetectionSettingFragment substitute = (DetectionSettingFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    // The field's current value is passed as the default, so a missing key leaves the field as it
    // is.
    substitute.did = args.getString("did", substitute.did);
    substitute.model = args.getString("model", substitute.model);
  }
}
