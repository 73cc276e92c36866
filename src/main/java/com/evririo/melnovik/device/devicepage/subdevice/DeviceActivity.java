/*
 * Opens a device detail screen, routed at "/device/DeviceActivity", whose content is a single
 * fragment. The static launch helpers put either the device's id, model and name or a block detail
 * entity into the launch extras. onCreate forwards those extras unchanged to the fragment routed
 * at "/device/DeviceActivity/fragment" and loads it as the root fragment in the common container
 * layout. Router launches also carry a fragment add mode, while the Intent launches carry a flag
 * instead.
 */
package com.evririo.melnovik.device.devicepage.subdevice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseActivity;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.utils.PageSkipUtils;
import com.evririo.melnovik.service.bean.BlockDetailEntity;

import me.yokeyword.fragmentation.ISupportFragment;

@Route(path = "/device/DeviceActivity")
public class DeviceActivity extends BaseActivity {
    /**
     * Keys for the string extras that launch writes from the device entity.
     */
    public static final String DID = "did";
    public static final String MODEL = "model";
    public static final String DEVICE_NAME = "device_name";

    /**
     * Key for the block detail entity that the Intent-based launch helpers put into the extras.
     */
    public static final String BLOCK_DETAIL = "block_detail_entity";

    /**
     * 标记是否从面板启动
     */
    public static final String IS_FROM_PANEL = "is_from_panel";

    public static final String OPTIONS = "options";
    public static final String CHECK_TAG = "check_tag";

    public static final String TITLE = "title";
    public static final int REQUEST_CODE = 100;

    public static void launch(Context context, BaseDeviceEntity device) {
        // Uses 2 as the fragment add mode when the caller gives none.
        launch(context, device, 2);
    }

    public static void launch(Context context, BaseDeviceEntity device, int fragAddMode) {
        // The context parameter is not passed to navigation(). The whole entity also travels as a
        // Parcelable under "device_info", next to its id, model and name as separate strings.
        ARouter.getInstance().build("/device/DeviceActivity")
                .withString(DID, device.getDid())
                .withString(MODEL, device.getModel())
                .withString(DEVICE_NAME, device.getDeviceName())
                .withParcelable("device_info", device)
                .withInt("router_fragment_add_mode", fragAddMode)
                .navigation();
    }

    @Deprecated
    public static void launchWithCheck(Context context, BlockDetailEntity entity) {
        // Starts this activity by class rather than through the router, so no "device_info" or
        // add-mode extras are set, only the entity and a true check flag.
        Intent intent = new Intent(context, DeviceActivity.class);
        intent.putExtra(BLOCK_DETAIL, entity);
        intent.putExtra(CHECK_TAG, true);
        PageSkipUtils.startIntent(context, intent);
    }

    public boolean isFromPanel = false;

    /**
     * 从面板中进入设备详情
     */
    public static void launchFromPanel(Activity context, BlockDetailEntity entity) {
        Intent intent = new Intent(context, DeviceActivity.class);
        intent.putExtra(BLOCK_DETAIL, entity);
        intent.putExtra(IS_FROM_PANEL, true);
        PageSkipUtils.startIntent(context, intent);
        // Called right after starting the activity so that the switch shows no transition
        // animation, which is why this helper takes an Activity rather than a Context.
        context.overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Every extra from whichever helper started this activity reaches the fragment under the
        // same key, and the cast needs the routed fragment to implement ISupportFragment.
        loadRootFragment(R.id.container, (ISupportFragment) ARouter.getInstance().build("/device/DeviceActivity/fragment")
                .with(getIntent().getExtras()).navigation());
    }
}
