/*
 * Fills MemberAgreedFragment's share info, home name and home id from its arguments. shareInfo
 * becomes null when its key is missing, while the two strings keep their current values. With no
 * arguments, nothing changes.
 */
package com.drabevan.module.position.ui.fragment.share;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for MemberAgreedFragment's @Autowired fields (what its annotation processor writes). */
public class MemberAgreedFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    MemberAgreedFragment substitute = (MemberAgreedFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.shareInfo = args.getParcelable("extra_share_info");
    substitute.homeName = args.getString("extra_home_name", substitute.homeName);
    substitute.homeId = args.getString("extra_home_id", substitute.homeId);
  }
}
