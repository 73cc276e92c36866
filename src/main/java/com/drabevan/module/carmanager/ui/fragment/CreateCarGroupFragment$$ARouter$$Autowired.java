/*
 * Fills the fragment's fields from its argument Bundle, including the group_name the page opens
 * with. Each absent key leaves that field's existing value in place, and a null Bundle leaves
 * every field untouched.
 */
package com.drabevan.module.carmanager.ui.fragment;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for CreateCarGroupFragment's @Autowired fields (what its annotation processor writes). */
public class CreateCarGroupFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    CreateCarGroupFragment substitute = (CreateCarGroupFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.mDid = args.getString("device_id", substitute.mDid);
    substitute.mFirstInEditMode = args.getBoolean("edit_mode", substitute.mFirstInEditMode);
    substitute.mGroupName = args.getString("group_name", substitute.mGroupName);
    substitute.mModel = args.getString("model", substitute.mModel);
    substitute.mTabIndex = args.getInt("tab_index", substitute.mTabIndex);
    // With no jump_source key, a field that is still null becomes 2 and a field already set keeps
    // its value; for example, 1 stays 1.
    substitute.mJumpSource = args.getInt("jump_source", substitute.mJumpSource == null ? 2 : substitute.mJumpSource);
  }
}
