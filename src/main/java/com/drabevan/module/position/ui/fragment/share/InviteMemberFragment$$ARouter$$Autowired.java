/*
 * Copies InviteMemberFragment's launch arguments into its fields: the position id, target class
 * name, home zone, host flag and member permission. Each string keeps its current value when its
 * key is missing or null. With no arguments, nothing changes.
 */
package com.drabevan.module.position.ui.fragment.share;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for InviteMemberFragment's @Autowired fields (what its annotation processor writes). */
public class InviteMemberFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    InviteMemberFragment substitute = (InviteMemberFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.positionId = args.getString("extra_position_id", substitute.positionId);
    substitute.targetClassName = args.getString("extra_target_class_name", substitute.targetClassName);
    substitute.homeZone = args.getString("extra_home_zone", substitute.homeZone);
    // isHost is a nullable Boolean, and a null current value counts as false when
    // "extra_home_host" is absent.
    substitute.isHost = args.getBoolean("extra_home_host", substitute.isHost != null && substitute.isHost);
    // The field's current value is the default here, so an absent "extra_member_permission" leaves
    // it as it is.
    substitute.memberPermission = args.getInt("extra_member_permission", substitute.memberPermission);
  }
}
