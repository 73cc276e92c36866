/*
 * Fills FaceStatusFragment's jump source, device id, face id, status result and face list from its
 * arguments. The ints and string fall back to the field's current value, while the face id and
 * list are set only when their key is present.
 */
package com.drabevan.module.facemanager.ui.fragment.face;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.drabevan.module.facemanager.model.bean.FaceInfo;

import java.util.ArrayList;

/** ARouter's injector for FaceStatusFragment's @Autowired fields (what its annotation processor writes). */
public class FaceStatusFragment$$ARouter$$Autowired implements ISyringe {
  @SuppressWarnings("unchecked")
  @Override public void inject(Object target) {
    FaceStatusFragment substitute = (FaceStatusFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    // While the boxed mJumpSource is still null, a missing key makes it 1.
    substitute.mJumpSource = args.getInt("jump_source", substitute.mJumpSource == null ? 1 : substitute.mJumpSource);
    substitute.mDeviceId = args.getString("deviceId", substitute.mDeviceId);
    if (args.containsKey("faceId")) substitute.mFaceId = args.getLong("faceId");
    substitute.mStatusResult = args.getInt("status_result", substitute.mStatusResult == null ? 0 : substitute.mStatusResult);
    // The cast is unchecked, so the list's elements are not verified as FaceInfo here.
    if (args.containsKey("face_list")) substitute.mFaceList = (ArrayList<FaceInfo>) args.getSerializable("face_list");
  }
}
