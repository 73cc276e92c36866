/*
 * Hosts the camera more-settings fragment: start5 opens this route with device id, model, item
 * code and JSON property values, and onCreate passes those same extras on to the fragment route,
 * loaded as the root into R.id.container.
 */
package com.evririo.melnovik.device.devicepage.subdevice.camera;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseActivity;
import com.evririo.melnovik.device.settingpage.view.MoreSettingActivity;

import me.yokeyword.fragmentation.ISupportFragment;

@Route(path = "/device/camera_more_setting")
public class CameraMoreSettingControllActivity extends BaseActivity {

    public static final String TAG = MoreSettingActivity.class.getSimpleName();
    public static boolean isFirst = true;
    public FragmentManager fragmentManager;

    public static void start5(Context context, String did, String model, int itemType, String propsValue) {
        // router_fragment_add_mode is sent as given; the other four extras are read back in
        // initView.
        ARouter.getInstance()
                .build("/device/camera_more_setting")
                .withString("did", did)
                .withString("model", model)
                .withInt("itemIndex", itemType)
                .withString("propsValue", propsValue)
                .withInt("router_fragment_add_mode", 2)
                .navigation();
    }


    private void initView() {
        fragmentManager = getSupportFragmentManager();
        // Restored fragments are popped first so a recreated activity does not stack a second
        // root.
        if (fragmentManager.getFragments().size() > 0) {
            fragmentManager.popBackStack(fragmentManager.getFragments().get(0).getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // A missing itemIndex defaults to -1, the same default the fragment uses.
        loadRootFragment(R.id.container, (ISupportFragment) ARouter.getInstance()
                .build("/device/camera_more_setting/fragment")
                .withString("did", getIntent().getStringExtra("did"))
                .withString("model", getIntent().getStringExtra("model"))
                .withInt("itemIndex", getIntent().getIntExtra("itemIndex", -1))
                .withString("propsValue", getIntent().getStringExtra("propsValue"))
                .navigation());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView loads into R.id.container.
        setContentView(R.layout.activity_common);
        initView();
    }

}
