/*
 * Hosts the local camera screen: the routed activity has ARouter fill config, rtspUrlMap and lanIp
 * from its Intent, then builds a camera fragment from them and loads it into fl_container.
 */
package com.drabevan.module.camera;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.external.base.ui.activity.BaseActivity;
import com.drabevan.external.base.ui.fragment.BaseFragment;
import com.drabevan.module.camera.config.CameraPageConfigEntity;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

@Route(path = "/lm_camera/MELNOVIK_LOCAL_CAMERA_ACTIVITY")
public class LocalCameraActivity extends BaseActivity {

    @Autowired(name = "config")
    public CameraPageConfigEntity config;

    @Autowired(name = "rtsp-url-map")
    public HashMap<Integer, String> rtspUrlMap;

    @Autowired(name = "lan-ip")
    public String lanIp;

    public BaseFragment fragment;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.lm_camera_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection must run before the fields are read below.
        ARouter.getInstance().inject(this);
        // Only a fresh start builds the fragment; after recreation the fragment field stays null
        // and no new fragment is added here.
        if (savedInstanceState == null) {
            fragment = MelnovikLocalCameraFragment.newInstanceWithRtsp(config, rtspUrlMap, lanIp);
            loadRootFragment(R.id.fl_container, fragment);
        }
    }
}
