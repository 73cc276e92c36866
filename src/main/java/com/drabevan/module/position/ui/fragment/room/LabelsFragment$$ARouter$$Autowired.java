/*
 * Copies LabelsFragment's roomId and pTagId from its arguments. Each keeps its current value when
 * its key is missing or null, and no arguments means no change.
 */
package com.drabevan.module.position.ui.fragment.room;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for LabelsFragment's @Autowired fields (what its annotation processor writes). */
public class LabelsFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    LabelsFragment substitute = (LabelsFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.roomId = args.getString("roomId", substitute.roomId);
    substitute.pTagId = args.getString("pTagId", substitute.pTagId);
  }
}
