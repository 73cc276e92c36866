/*
 * Activity that hosts device pages. It reads the page name, extra params and device identity from
 * its launching intent and builds a LumiRMPageDeviceInfo from them. It then loads a
 * LumiRMUpdateResPageFragment as root into the container layout, unless the top fragment is
 * already a LumiRMPageFragment. On destroy, when RMActivityManager reports no active activities
 * left, it pushes an exit-all-page event with the device identity to the UI manager's event
 * dispatcher.
 */
package com.drabevan.rm.ui.container.page;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.api.LumiRMUIManager;
import com.drabevan.rm.ui.common.lifecyler.RMActivityManager;
import com.drabevan.rm.ui.container.base.LumiRMBaseActivityV2;

import me.yokeyword.fragmentation.SupportHelper;

/**
 * For #{@link LumiRMPageFragment}
 * <p>
 * 设备详情页的根容器
 */
@Route(path = "/lm_msg_rmui/page/main")
public final class LumiRMPageActivity extends LumiRMBaseActivityV2 {

    private static final String TAG = "LumiRMPageActivity";

    private String pageName;
    private String pageExtraParams;
    private LumiRMPageDeviceInfo deviceInfo;


    /**
     * Lazy fallback so onDestroy always has a non-null device to serialise, even if initData never
     * ran.
     */
    private LumiRMPageDeviceInfo getDeviceInfo() {
        if (null == deviceInfo) {
            deviceInfo = new LumiRMPageDeviceInfo("", "");
        }
        return deviceInfo;
    }

    /**
     * Checks only the top fragment of the support fragment manager; launchRootPageFragment uses it
     * so a second root is not loaded over an existing page fragment.
     */
    private boolean hasAttachedPageFragment() {
        return SupportHelper.getTopFragment(getSupportFragmentManager()) instanceof LumiRMPageFragment;
    }

    private void launchRootPageFragment() {
        if (!hasAttachedPageFragment()) {
            LumiRMUpdateResPageFragment fragment = LumiRMUpdateResPageFragment.getInstance(deviceInfo, pageName, pageExtraParams);
            loadRootFragment(R.id.lumi_rm_container, fragment);
        }
    }

    /**
     * The device info must be built before launchRootPageFragment, because the root fragment's
     * arguments are taken from it.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        pageName = getIntent().getStringExtra("pageName");
        pageExtraParams = getIntent().getStringExtra("extraParams");
        String did = getIntent().getStringExtra("did");
        String model = getIntent().getStringExtra("model");
        boolean isSharingDevice = getIntent().getBooleanExtra("isSharingDevice", false);
        deviceInfo = new LumiRMPageDeviceInfo(model, did, isSharingDevice);

        launchRootPageFragment();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.lumi_rm_activity_device_main;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The count check limits the exit event to the moment no RM activity is left active. The
        // pushed JSON has the shape {"prefabName": ..., "params": {"device": {"did", "model",
        // "isSharingDevice"}}}.
        if (RMActivityManager.getInstance().getActiveActivityCount() == 0) {
            // 发送退出所有页面事件
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("prefabName", "prefab_ui_event_exit_all_page");
            JSONObject paramsObject = new JSONObject();
            JSONObject deviceObject = new JSONObject();
            deviceObject.put("did", getDeviceInfo().getDeviceId());
            deviceObject.put("model", getDeviceInfo().getDeviceModel());
            deviceObject.put("isSharingDevice", getDeviceInfo().isSharingDevice());
            paramsObject.put("device", deviceObject);
            jsonObject.put("params", paramsObject);
            // push
            LumiRMUIManager.getInstance().getEventDispatcher().pushEvent(jsonObject.toJSONString());
        }
    }
}
