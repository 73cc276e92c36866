/*
 * Hosts the network info screen. onCreate sets the layout and then reads the device bean passed to
 * the activity. When a bean is present, it hands the bean to a GatewayNetWorkMsgFragment loaded as
 * the root of the container.
 */
package com.drabevan.sdk.rm.extra.prefab.netinfo;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseActivity;
import com.evririo.melnovik.application.utils.ObjectUtils;
import com.evririo.melnovik.application.utils.PageSkipUtils;
import com.evririo.melnovik.device.settingpage.view.utils.BaseDeviceBean;

@Route(path = "/device/network_msg")
public class GatewayNetWorkMsgActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_net_work_msg);
        showNetworkFragment();
    }

    public final void showNetworkFragment() {
        BaseDeviceBean bean = PageSkipUtils.getActivityData(this, BaseDeviceBean.class);
        // With no bean, no fragment is created and the container stays empty.
        if (ObjectUtils.isNotNull(bean)) {
            GatewayNetWorkMsgFragment fragment = PageSkipUtils.createFragment(GatewayNetWorkMsgFragment.class, bean);
            loadRootFragment(R.id.ll_container, fragment);
        }
    }
}
