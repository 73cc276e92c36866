package com.drabevan.module.camera.lock;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.drabevan.api.camera.LockCameraEntity;

/** ARouter's injector for LockCameraActivity's @Autowired field (what its annotation processor writes). */
public class LockCameraActivity$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    LockCameraActivity substitute = (LockCameraActivity) target;
    LockCameraEntity entity = substitute.getIntent().getParcelableExtra("lock_camera_entity");
    if (entity != null) substitute.cameraEntity = entity;
  }
}
