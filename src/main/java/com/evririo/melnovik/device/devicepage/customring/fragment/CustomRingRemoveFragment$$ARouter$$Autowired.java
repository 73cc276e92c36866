/*
 * Copies navigation arguments into a CustomRingRemoveFragment when ARouter injects it. The
 * serializable ring info is read straight from the bundle. The device list arrives as a string
 * that ARouter's SerializationService parses into a list of RingtoneDeviceInfo.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneDeviceInfo;
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo;

import java.util.List;

public class CustomRingRemoveFragment$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The fragment must already hold an arguments bundle, since both reads dereference
    // getArguments().
    CustomRingRemoveFragment substitute = (CustomRingRemoveFragment) target;
    substitute.ringtoneInfo = (RingtoneInfo) substitute.getArguments().getSerializable("ring_info");
    // With no serializer registered, relationDevices keeps its previous value and only an error is
    // logged.
    if (null != serializationService) {
      substitute.relationDevices = serializationService.parseObject(substitute.getArguments().getString("extra_relation_devices"), new TypeWrapper<List<RingtoneDeviceInfo>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'relationDevices' in class 'CustomRingRemoveFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
