/*
 * Hosts a device's extra-settings page as a fragment that is registered under a route path. Three
 * static launchers put did, model, and optionally version, entity or type into arguments, then
 * push the fragment with start. After the view is created, initView picks a settings fragment for
 * the device model and loads it as the root of ll_container. Back presses first ask that child
 * whether it wants to hold the page.
 */
package com.evririo.melnovik.device.settingpage.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.device.repository.DeviceModelUtils;
import com.evririo.melnovik.device.settingpage.SettingPageFactory;
import com.evririo.melnovik.device.settingpage.view.gassmoke.SmokeGasMoreSettingFragment;
import com.evririo.melnovik.device.settingpage.view.zigbee3.IlluminationMoreSettingFragment;
import com.evririo.melnovik.device.settingpage.view.zigbee3.Zigbee3MoreSettingFragment;
import com.evririo.melnovik.main.StateChecker;
import com.evririo.pad.base.BaseActFragment;

@Route(path = "/device/more_setting/fragment")
public class MoreSettingActFragment extends BaseActFragment {
    public static final String TAG = "MoreSettingActFragment";
    /**
     * Stays null when no model branch matches, for example for camera models. In that case nothing
     * is loaded into the container.
     */
    public BaseFragment contentFragment;
    public FragmentManager childFragmentManager;
    public BaseDeviceEntity entity;


    public static void launchWithEntity(BaseSupportFragment startFragment, @NonNull BaseDeviceEntity entity) {
        if (entity == null) {
            return;
        }
        MoreSettingActFragment fragment = new MoreSettingActFragment();
        Bundle bundle = new Bundle();
        bundle.putString("did", entity.getDid());
        bundle.putString("model", entity.getModel());
        bundle.putString("version", entity.getFirmwareVersion());
        bundle.putParcelable("entity", entity);
        fragment.setArguments(bundle);
        startFragment.start(fragment);
    }

    /**
     * No entity or version is stored, so in initView version stays null. That null version is what
     * PlugMoreSettingFragment receives.
     */
    public static void launch(BaseSupportFragment startFragment, String did, String model) {
        MoreSettingActFragment fragment = new MoreSettingActFragment();
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        bundle.putString("model", model);
        fragment.setArguments(bundle);
        startFragment.start(fragment);
    }

    /**
     * initView reads "type" back with -1 as the default when it is absent.
     */
    public static void launchWithType(BaseSupportFragment startFragment, String did, String model, int type) {
        MoreSettingActFragment fragment = new MoreSettingActFragment();
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        bundle.putString("model", model);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        startFragment.start(fragment);
    }

    @Override
    public boolean onBackPressedSupport() {

        // When the child implements StateChecker and reports isAvailable, the press is consumed
        // and the page stays. Otherwise the page is popped. Both paths return true, so the press
        // is never passed on to the default handling.
        if (contentFragment instanceof StateChecker && ((StateChecker) (contentFragment)).isAvailable()) {
            return true;
        }
        pop();
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout supplies ll_container, which initView loads the child into.
        return inflater.inflate(R.layout.activity_more_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

    }

    private void initView() {
        // Without arguments no child is chosen and the page stays empty.
        if (getArguments() == null) {
            return;
        }
        childFragmentManager = getChildFragmentManager();

        String did = getArguments().getString("did");
        String model = getArguments().getString("model");
        String version = getArguments().getString("version");
        entity = getArguments().getParcelable("entity");
        int deviceType =  getArguments().getInt("type", -1);
        // A firmware version from the entity replaces the "version" argument. A null or empty
        // version becomes "", so PlugMoreSettingFragment gets "" rather than null in that case.
        if (null != entity) {
            version = entity.getFirmwareVersion();
            if (TextUtils.isEmpty(version)) {
                version = "";
            }
        }


        // The branches are checked in order and the first match wins. For example, a model
        // starting with "lumi.gateway" gets the gateway page even if isSwitchModel would also
        // accept it. After this first check, a null model throws NullPointerException at
        // model.equals.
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
            // Motion and illumination sensors share one check; a substring test then separates
            // them. The Kotlin companion factories are cast to BaseFragment.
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

        if (contentFragment != null) {
            loadRootFragment(R.id.ll_container, contentFragment);
        }
    }

}
