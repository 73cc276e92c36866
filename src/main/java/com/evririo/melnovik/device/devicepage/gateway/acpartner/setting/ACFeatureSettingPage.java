/*
 * Hosts one fragment. On creation it sets the shared common layout and asks ARouter for the
 * fragment at this activity's own route plus "/fragment". It forwards the incoming "did" and
 * "model" intent extras to that fragment, then loads it as the root fragment inside the container
 * view.
 */
package com.evririo.melnovik.device.devicepage.gateway.acpartner.setting;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseActivity;

import me.yokeyword.fragmentation.ISupportFragment;

@Route(path = "/device/ac_feature_setting")
public class ACFeatureSettingPage extends BaseActivity {


    public static final int INDEX_0 = 0;
    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;


    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // The navigation result is cast without a check, so the fragment route must resolve to an
        // ISupportFragment. Each extra is passed on as read, so a missing extra arrives as null.
        ISupportFragment supportFragment = (ISupportFragment) ARouter.getInstance().
                build("/device/ac_feature_setting/fragment").
                withString("did", getIntent().getStringExtra("did")).
                withString("model", getIntent().getStringExtra("model")).navigation();
        loadRootFragment(R.id.container, supportFragment);

    }
}
