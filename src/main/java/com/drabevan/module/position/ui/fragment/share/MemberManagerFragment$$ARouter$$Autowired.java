/*
 * Fills MemberManagerFragment from its arguments: the share info as a parcelable, four strings,
 * and the host flag. Each string keeps its current value when its key is missing. A missing
 * share-info key sets shareInfo to null.
 */
package com.drabevan.module.position.ui.fragment.share;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for MemberManagerFragment's @Autowired fields (what its annotation processor writes). */
public class MemberManagerFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    MemberManagerFragment substitute = (MemberManagerFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.shareInfo = args.getParcelable("extra_share_info");
    substitute.homeName = args.getString("extra_home_name", substitute.homeName);
    substitute.homeId = args.getString("extra_home_id", substitute.homeId);
    substitute.homeZone = args.getString("extra_home_zone", substitute.homeZone);
    substitute.targetClassName = args.getString("extra_target_class_name", substitute.targetClassName);
    // A null current isHost counts as false, so with the field unset and no "extra_home_host" key,
    // isHost becomes false and the page opens without host rights.
    substitute.isHost = args.getBoolean("extra_home_host", substitute.isHost != null && substitute.isHost);
  }
}
