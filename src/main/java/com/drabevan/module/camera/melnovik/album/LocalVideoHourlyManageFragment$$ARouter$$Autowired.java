/*
 * When injected, copies the camera entity and the hour's timestamp from the fragment's arguments
 * into the fragment's fields. If there is no arguments bundle, both fields keep their current
 * values.
 */
package com.drabevan.module.camera.melnovik.album;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for LocalVideoHourlyManageFragment's @Autowired fields (what its annotation processor writes). */
public class LocalVideoHourlyManageFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    LocalVideoHourlyManageFragment substitute = (LocalVideoHourlyManageFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.cameraEntity = args.getParcelable("key_camera_entity");
    // The field's own value is passed as the default, so a missing key leaves the timestamp
    // unchanged.
    substitute.hourlyTimestamp = args.getLong("key_hourly_timestamp", substitute.hourlyTimestamp);
  }
}
