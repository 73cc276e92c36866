/*
 * When injected, copies the camera entity from the fragment's arguments into its field. If the
 * fragment has no arguments bundle, the field keeps whatever value it already held.
 */
package com.drabevan.module.camera.melnovik.album;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for LocalVideoDownloadFragment's @Autowired fields (what its annotation processor writes). */
public class LocalVideoDownloadFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    LocalVideoDownloadFragment substitute = (LocalVideoDownloadFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    // If the key is absent, getParcelable yields null, which overwrites any earlier value.
    substitute.cameraEntity = args.getParcelable("key_camera_entity");
  }
}
