/*
 * Fills RemoveFaceFragment's face and its related devices from the argument bundle. The face is
 * read as a serialized extra; the device list arrives as a string and is parsed through whatever
 * SerializationService ARouter provides, so without one the list stays unset and an error is
 * logged.
 */
package com.drabevan.module.facemanager.ui.fragment.face;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo;
import com.drabevan.module.facemanager.model.bean.FaceInfo;

import java.util.List;

/** ARouter's injector for RemoveFaceFragment's @Autowired fields (what its annotation processor writes). */
public class RemoveFaceFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RemoveFaceFragment substitute = (RemoveFaceFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    // Read without a presence check, so a missing key sets mFaceInfo to null.
    substitute.mFaceInfo = (FaceInfo) args.getSerializable("face_info");
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass carries the full generic type List<FaceDeviceInfo> to
      // the parser.
      substitute.relationDevices = serializationService.parseObject(args.getString("extra_relation_devices"), new TypeWrapper<List<FaceDeviceInfo>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'relationDevices' in class 'RemoveFaceFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
