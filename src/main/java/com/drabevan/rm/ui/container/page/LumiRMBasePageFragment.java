/*
 * Base fragment for device pages. It reads the page name, extra params and device identity from
 * its argument bundle once its view is created. On each resume it registers itself as the current
 * fragment with RMActivityManager.
 */
package com.drabevan.rm.ui.container.page;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.rm.ui.common.lifecyler.RMActivityManager;
import com.drabevan.rm.ui.container.base.LumiRMBaseFragmentV2;

public abstract class LumiRMBasePageFragment extends LumiRMBaseFragmentV2 {

    private String pageName, pageExtraParams;
    private LumiRMPageDeviceInfo deviceInfo;

    /**
     * Runs from onViewCreated, so the getters below return null until then. With no arguments, the
     * fields stay unset.
     */
    private void initPageData() {
        if (getArguments() != null) {
            pageName = getArguments().getString("pageName");
            pageExtraParams = getArguments().getString("extraParams");
            String did = getArguments().getString("did");
            String model = getArguments().getString("model");
            boolean isSharingDevice = getArguments().getBoolean("isSharingDevice");
            deviceInfo = new LumiRMPageDeviceInfo(model, did, isSharingDevice);
        }
    }

    public LumiRMPageDeviceInfo getDeviceInfo() {
        // Falls back to an empty model and id when arguments were missing or this is called before
        // onViewCreated; the sharing flag is then false.
        if (null == deviceInfo) {
            deviceInfo = new LumiRMPageDeviceInfo("", "");
        }
        return deviceInfo;
    }

    public String getPageExtraParams() {
        return pageExtraParams;
    }

    public String getPageName() {
        return pageName;
    }

    @Override
    public void onResume() {
        super.onResume();
        RMActivityManager.getInstance().setCurrentRMFragment(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPageData();
    }

}
