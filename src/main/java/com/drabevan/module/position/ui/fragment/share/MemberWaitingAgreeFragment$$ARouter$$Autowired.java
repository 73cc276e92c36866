/*
 * Fills MemberWaitingAgreeFragment's share info, home zone and home id from its arguments, and
 * skips everything when there are none. A missing "extra_share_info" sets shareInfo to null. The
 * two strings keep their current values when their keys are absent.
 */
package com.drabevan.module.position.ui.fragment.share;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for MemberWaitingAgreeFragment's @Autowired fields (what its annotation processor writes). */
public class MemberWaitingAgreeFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    MemberWaitingAgreeFragment substitute = (MemberWaitingAgreeFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.shareInfo = args.getParcelable("extra_share_info");
    substitute.homeZone = args.getString("extra_home_zone", substitute.homeZone);
    substitute.homeId = args.getString("extra_home_id", substitute.homeId);
  }
}
