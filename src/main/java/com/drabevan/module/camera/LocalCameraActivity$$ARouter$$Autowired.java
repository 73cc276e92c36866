/*
 * Copies the launching Intent's extras into LocalCameraActivity's annotated fields when ARouter
 * injects it: "config" as a Parcelable, "rtsp-url-map" as a Serializable map and "lan-ip" as a
 * string.
 */
package com.drabevan.module.camera;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.module.camera.config.CameraPageConfigEntity;

import java.util.HashMap;

public class LocalCameraActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LocalCameraActivity target$$ = (LocalCameraActivity)target;
    target$$.config = (CameraPageConfigEntity) target$$.getIntent().getParcelableExtra("config");
    target$$.rtspUrlMap = (HashMap)target$$.getIntent().getSerializableExtra("rtsp-url-map");
    // With no extras bundle, or no "lan-ip" key, lanIp keeps the value it already had.
    target$$.lanIp = target$$.getIntent().getExtras() == null ? target$$.lanIp : target$$.getIntent().getExtras().getString("lan-ip", target$$.lanIp);
  }
}
