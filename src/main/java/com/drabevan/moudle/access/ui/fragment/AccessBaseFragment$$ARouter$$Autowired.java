/*
 * Copies AccessBaseFragment's arguments into its fields. With no arguments bundle nothing is
 * touched. The protocol and Matter join type are read only when their keys exist, so a missing key
 * leaves the field as it was.
 */
package com.drabevan.moudle.access.ui.fragment;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.drabevan.moudle.access.MatterJoinType;
import com.drabevan.moudle.access.ProtocolType;

/** ARouter's injector for AccessBaseFragment's @Autowired fields (what its annotation processor writes). */
public class AccessBaseFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    AccessBaseFragment substitute = (AccessBaseFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    if (args.containsKey("key_access_protocol_type")) substitute.scanType = (ProtocolType) args.getSerializable("key_access_protocol_type");
    if (args.containsKey("access_matter_join_type")) substitute.matterJoinType = (MatterJoinType) args.getSerializable("access_matter_join_type");
    // The field's current value is the default, so a missing key keeps the existing commissioner
    // id.
    substitute.commissionerId = args.getString("access_matter_commissioner_id", substitute.commissionerId);
  }
}
