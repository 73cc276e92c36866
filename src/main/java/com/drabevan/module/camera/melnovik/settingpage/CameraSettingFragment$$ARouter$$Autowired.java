package com.drabevan.module.camera.melnovik.settingpage;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for CameraSettingFragment's @Autowired fields (what its annotation processor writes). */
public class CameraSettingFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    CameraSettingFragment substitute = (CameraSettingFragment) target;
    substitute.extraPath = substitute.getArguments().getString("extra_path", substitute.extraPath);
  }
}
