/*
 * Opens a device's extra-settings page as a standalone activity that is registered under a route
 * path. Three static launchers put did, model, and optionally version, entity or type into Intent
 * extras, then start it through PageSkipUtils. In onCreate, initView picks a settings fragment for
 * the device model and loads it as the root of ll_container. A child that implements StateChecker
 * can block the back press.
 */
package com.evririo.melnovik.device.settingpage.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseActivity;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.application.utils.PageSkipUtils;
import com.evririo.melnovik.device.repository.DeviceModelUtils;
import com.evririo.melnovik.device.settingpage.SettingPageFactory;
import com.evririo.melnovik.device.settingpage.view.gassmoke.SmokeGasMoreSettingFragment;
import com.evririo.melnovik.device.settingpage.view.zigbee3.IlluminationMoreSettingFragment;
import com.evririo.melnovik.device.settingpage.view.zigbee3.Zigbee3MoreSettingFragment;
import com.evririo.melnovik.main.StateChecker;

@Route(path = "/device/more_setting")
public class MoreSettingActivity extends BaseActivity {
    public static final String TAG = "MoreSettingActivity";
    /**
     * Null when the model matches no branch or matches the camera branch; then the layout is shown
     * with no child in it.
     */
    public BaseFragment contentFragment;
    public FragmentManager fragmentManager;
    public BaseDeviceEntity entity;


    public static void launch(Context context, @NonNull BaseDeviceEntity entity) {
        if (entity == null) {
            return;
        }
        Intent intent = new Intent(context, MoreSettingActivity.class);
        intent.putExtra("did", entity.getDid());
        intent.putExtra("model", entity.getModel());
        intent.putExtra("version", entity.getFirmwareVersion());
        intent.putExtra("entity", entity);
        PageSkipUtils.startIntent(context, intent);
    }

    /**
     * With no entity or version extra, version is null in initView and reaches
     * PlugMoreSettingFragment as null.
     */
    public static void launch(Context context, String did, String model) {
        Intent intent = new Intent(context, MoreSettingActivity.class);
        intent.putExtra("did", did);
        intent.putExtra("model", model);
        PageSkipUtils.startIntent(context, intent);
    }

    /**
     * initView reads "type" back with -1 as the default when the extra is missing.
     */
    public static void launchWithType(Context context, String did, String model, int type) {
        Intent intent = new Intent(context, MoreSettingActivity.class);
        intent.putExtra("did", did);
        intent.putExtra("model", model);
        intent.putExtra("type", type);
        PageSkipUtils.startIntent(context, intent);
    }

    @Override
    public void onBackPressed() {

        // A StateChecker child reporting isAvailable keeps the page open. One reporting false ends
        // the activity with finish directly. A child that is not a StateChecker, or a null child,
        // gets the default back handling.
        if (contentFragment instanceof StateChecker) {
            if (((StateChecker) (contentFragment)).isAvailable()) {
                return;
            }
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because loadRootFragment targets
        // ll_container in this layout.
        setContentView(R.layout.activity_more_setting);
        initView();
    }


    private void initView() {
        fragmentManager = getSupportFragmentManager();

        String did = getIntent().getStringExtra("did");
        String model = getIntent().getStringExtra("model");
        String version = getIntent().getStringExtra("version");
        entity = getIntent().getParcelableExtra("entity");
        int deviceType =  getIntent().getIntExtra("type", -1);
        // The entity's firmware version replaces the "version" extra. Null or empty becomes "".
        if (null != entity) {
            version = entity.getFirmwareVersion();
            if (TextUtils.isEmpty(version)) {
                version = "";
            }
        }


        // First match wins, so this branch order decides which page a model gets. If this first
        // check fails, a null model throws NullPointerException at model.equals.
        if (DeviceModelUtils.isRalnoLixModel(model)) {
            contentFragment = SwitchMoreSettingFragment.newInstance(did, model);
        } else if (model.equals("lumi.relay.c4acn01")||model.equals("lumi.ctrl_dualchn.aq1") || model.equals("lumi.ctrl_dualchn.es1") || model.equals("lumi.ctrl_dualchn.v1") || model.equals("lumi.relay.c2acn01")) {
            contentFragment = RelayMoreSettingFragment.newInstance(did, model);
        } else if (model.startsWith("lumi.gateway")) {
            contentFragment = GatewayMoreSettingFragment.newInstance(did, model, entity);
        } else if (SettingPageFactory.isSwitchModel(model) || model.startsWith("lumi.plug") || model.startsWith("lumi.ctrl_86plug")) {
            contentFragment = PlugMoreSettingFragment.newInstance(did, model, version);
        } else if (model.equals("lumi.curtain.es1") || model.equals("lumi.curtain.aq2") || model.equals("lumi.curtain.vakr01")
                || model.equals("lumi.curtain.vagl02") ||model.equals("lumi.curtain.hagl04") || model.equals("lumi.curtain.hagl06")|| model.equals("lumi.curtain.v1")) {
            contentFragment = CurtainMoreSettingFragment.newInstance(did, model);
        } else if (model.equals("lumi.curtain.hagl07")) {
            contentFragment = CurtainMoreSettingFragment.newInstance(did, model);
        } else if (model.startsWith("lumi.sensor_smoke") || model.startsWith("lumi.sensor_natgas")) {
            contentFragment = SmokeGasMoreSettingFragment.newInstance(did, model);
        } else if (DeviceModelUtils.isMotionOrIllumSensor(model)) {
            // Motion and illumination sensors pass the same check; the substring test picks
            // between their two Kotlin fragments, which are cast to BaseFragment.
            if (model.contains("lumi.sen_ill")) { // 光照传感器
                contentFragment = (BaseFragment) IlluminationMoreSettingFragment.Companion.newInstance(did, model);
            } else { // 人体传感器
                contentFragment = (BaseFragment) Zigbee3MoreSettingFragment.Companion.newInstance(did, model);
            }

        } else if (model.startsWith("lumi.vibration")) {
            contentFragment = (BaseFragment) VibrationSettingFragment.newInstance(did, model);
        } else if (DeviceModelUtils.isCameraModel(model)) {
            //camera设备
        } else if (DeviceModelUtils.isLightCbModel(model) || TextUtils.equals(model, "lumi.light.rgbac1")) {
            contentFragment = LightCbacnSettingFragment.newInstance(did, model);
        }

        // Loading is skipped when no branch set a fragment.
        if (contentFragment != null) {
            loadRootFragment(R.id.ll_container, contentFragment);
        }
    }

}
