/*
 * Fills AddressListFragment.addressParams from its arguments, and leaves it untouched when there
 * are no arguments. A missing "extra_address_params" key sets the field to null. The cast expects
 * an AddressParams under that key.
 */
package com.drabevan.module.position.ui.fragment.address;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

import com.drabevan.module.position.model.entity.request.AddressParams;

/** ARouter's injector for AddressListFragment's @Autowired fields (what its annotation processor writes). */
public class AddressListFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    AddressListFragment substitute = (AddressListFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.addressParams = (AddressParams) args.getSerializable("extra_address_params");
  }
}
