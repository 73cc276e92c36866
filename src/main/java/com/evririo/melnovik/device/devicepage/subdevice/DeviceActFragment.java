/*
 * Builds the control page for one sub-device: the arguments name the device, the title bar shows
 * its name, and the device model picks which control fragment fills the container. onViewCreated
 * drives the flow: it reads the arguments first, wires the title bar, then places either a
 * password check or the chosen child fragment. The chosen child is kept in childFragment so that
 * back presses and timed reloads can be forwarded to it. Device details are fetched with retries
 * to refresh the title, on view creation when no name is known and again on every resume.
 */
package com.evririo.melnovik.device.devicepage.subdevice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.api.camera.ICamera;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.common.ui.titlebar.BlankBar;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.devicepage.subdevice.camera.pwd.SetPwdFragment;
import com.evririo.melnovik.device.devicepage.subdevice.curtain.LeftRightCurtainFragment;
import com.evririo.melnovik.device.devicepage.subdevice.dimmer.DimmerFragment;
import com.evririo.melnovik.device.devicepage.subdevice.jiawen.JiaWenBrightnessFullScreenFragment;
import com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice.MultiChannelDeviceControlFragment;
import com.evririo.melnovik.device.devicepage.subdevice.ralnolix.NeutralDoubleSwitchFragment;
import com.evririo.melnovik.device.devicepage.subdevice.ralnolix.NeutralSingleSwitchFragment;
import com.evririo.melnovik.device.devicepage.subdevice.plug.PlugFragment;
import com.evririo.melnovik.device.repository.DeviceModelUtils;
import com.evririo.melnovik.service.bean.BlockDetailEntity;
import com.evririo.melnovik.utils.RouterHelper;
import com.evririo.pad.base.BaseActFragment;
import com.evririo.pad.base.BasePadDialogContainer;

import app.callback.DeviceApiManager;
import app.clientid.ClientIdManager;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.ISupportActivity;

@Route(path = "/device/DeviceActivity/fragment")
public class DeviceActFragment extends BaseActFragment implements TitleBar.LeftClickListener {

    public static final int MAX_PERCENT = 100;
    /**
     * Argument bundle keys read by readArguments and onViewCreated; the device_info key for
     * deviceEntity is written inline instead.
     */
    public static final String DID_KEY = "did";
    public static final String MODEL_KEY = "model";
    public static final String DEVICE_NAME_KEY = "device_name";
    public static final String BLOCK_DETAIL_ENTITY_KEY = "block_detail_entity";
    public static final String IS_FROM_PANEL_KEY = "is_from_panel";
    public static final String OPTIONS_KEY = "options";
    public static final String CHECK_TAG_KEY = "check_tag";
    public static final String TITLE_KEY = "title";

    public TitleBar titleBar;

    public View rootLayout;
    public BlankBar blankBar;

    public FrameLayout extraContainer;
    public FrameLayout containerLayout;
    /**
     * Set only by the model switch in createChildFragment. The camera branch returns its fragment
     * without storing it here, so back and reload forwarding never reach a camera page.
     */
    public BaseFragment childFragment;
    public String deviceId;
    public String deviceModel;
    public BaseDeviceEntity deviceEntity;
    public BlockDetailEntity blockDetail;
    /**
     * Passed to the child's isPanelEntryAllowed when back is pressed.
     */
    public boolean fromPanel = false;
    public CommonAlertDialog confirmDialog = null;
    public CommonAlertDialog progressDialog;
    /**
     * Filled from each successful device-detail response.
     */
    public String privacyAgreementUrl;
    public String deviceName;
    public View rootView;
    /**
     * 自定义的title
     */
    public String customTitle;

    /**
     * Fills the device fields from the arguments; with no arguments all of them stay at their
     * defaults. When a block detail is present it supplies the id, model and name, and the
     * separate did, model and device_name keys are ignored.
     */
    public final void readArguments() {
        if (getArguments() != null) {
            blockDetail = getArguments().getParcelable(BLOCK_DETAIL_ENTITY_KEY);
            deviceEntity = getArguments().getParcelable("device_info");
            fromPanel = getArguments().getBoolean(IS_FROM_PANEL_KEY, false);

            if (blockDetail != null) {
                deviceId = blockDetail.getSubjectId();
                deviceModel = blockDetail.getSubjectModel();
                // A null block name becomes an empty string. updateTitleText treats that the same
                // as no name, and onViewCreated then fetches the name instead.
                deviceName = blockDetail.getName() == null ? "" : blockDetail.getName();
            } else {
                deviceId = getArguments().getString(DID_KEY);
                deviceModel = getArguments().getString(MODEL_KEY);
                deviceName = getArguments().getString(DEVICE_NAME_KEY);
            }
            customTitle = getArguments().getString(TITLE_KEY);
        }
    }

    public final Fragment createChildFragment() {
        // The model is resolved in two steps: the first switch turns a model string into a flag,
        // and the second groups flags into fragment kinds. For example, lumi.plug.aq1 maps to 21
        // and gets a PlugFragment, and lumi.switch.b2laus01 maps to 58 and gets the left-right
        // double switch. Unknown models keep -1. Flags with no case below, such as the gateway
        // flags 0 to 11 or 82 to 90, build nothing, so the previous childFragment is returned,
        // which is null on the first load.
        int flag = -1;
        if (TextUtils.isEmpty(deviceModel)) {
            // With no model nothing is built, and whatever child was stored before is returned.
            return childFragment;
        }
        // Camera models are detected by substring rather than by the table below, and they take
        // priority over it; the title bar is hidden for them. This branch reads the name from
        // deviceEntity, so the device_info argument must be present for camera models.
        if (deviceModel.contains("camera")) {
            titleBar.setVisibility(View.GONE);
            ICamera camera = (ICamera) ARouter.getInstance().build("/lm_camera/module/camera").navigation();
            CameraEntity cameraEntity = new CameraEntity(deviceId, deviceModel, deviceEntity.getDeviceName(), false, RouterHelper.isTablet());
            // Tablets get the pad dialog container as the camera main page route; phones get the
            // camera activity route.
            if (RouterHelper.isTablet()) {
                cameraEntity.setCameraMainPagePath("/app/PadBaseDialogContainer");
            } else {
                cameraEntity.setCameraMainPagePath("/lm_camera/MELNOVIK_CAMERA_ACTIVITY");
            }
            return (Fragment) camera.getMelnovikCameraFragment(cameraEntity);
        }
        // Map the device model to the kind of control page it uses
        switch (deviceModel) {
            case "lumi.gateway.acn004":
                flag = 6;
                break;
            case "lumi.gateway.acn005":
                flag = 85;
                break;
            case "lumi.gateway.agl002":
                flag = 7;
                break;
            case "lumi.gateway.aeu01":
                flag = 9;
                break;
            case "delete_lumi.gateway.acn002":
                flag = 84;
                break;
            case "lumi.gateway.acn01":
                flag = 5;
                break;
            case "lumi.gateway.aq1":
                flag = 10;
                break;
            case "lumi.gateway.acn02":
                flag = 8;
                break;
            case "lumi.gateway.aqcn01":
                flag = 0;
                break;
            case "lumi.gateway.aqhm01":
                flag = 1;
                break;
            case "lumi.gateway.aqhm02":
                flag = 2;
                break;
            case "lumi.gateway.aqhm03":
                flag = 3;
                break;
            case "lumi.gateway.aqhm04":
                flag = 4;
                break;
            case "lumi.gateway.v3":
                flag = 11;
                break;
            case "lumi.plug.aq1":
                flag = 21;
                break;
            case "lumi.plug.es1":
                flag = 22;
                break;
            case "lumi.plug.v1":
                flag = 23;
                break;
            case "lumi.plug.makr01":
                flag = 24;
                break;
            case "lumi.plug.maus01":
                flag = 25;
                break;
            case "lumi.plug.mitw01":
                flag = 26;
                break;
            case "lumi.plug.macn01":
                flag = 27;
                break;
            case "lumi.plug.maeu01":
                flag = 28;
                break;
            case "lumi.plug.sacn02":
                flag = 32;
                break;
            case "lumi.plug.sgwacn01":
                flag = 20;
                break;
            case "lumi.ctrl_86plug.aq1":
                flag = 29;
                break;
            case "lumi.ctrl_86plug.es1":
                flag = 30;
                break;
            case "lumi.ctrl_86plug.v1":
                flag = 31;
                break;
            case "lumi.plug.mmeu01":
                flag = 33;
                break;
            case "lumi.curtain.v1":
                flag = 16;
                break;
            case "lumi.curtain.hagl04":
                flag = 17;
                break;
            case "lumi.curtain.hagl06":
                flag = 18;
                break;
            case "lumi.curtain.vakr01":
                flag = 13;
                break;
            case "lumi.curtain.vagl02":
                flag = 14;
                break;
            case "lumi.curtain.aq2":
                flag = 12;
                break;
            case "lumi.curtain.hagl07":
                flag = 19;
                break;
            case "lumi.curtain.es1":
                flag = 15;
                break;
            case "lumi.ctrl_neutral1.es1":
                flag = 35;
                break;
            case "lumi.ctrl_neutral1.v1":
                flag = 36;
                break;
            case "lumi.ctrl_ln1.aq1":
                flag = 41;
                break;
            case "lumi.ctrl_ln1.es1":
                flag = 42;
                break;
            case "lumi.ctrl_ln1.v1":
                flag = 43;
                break;
            case "lumi.switch.b1nacn01":
                flag = 45;
                break;
            case "lumi.switch.b1nacn02":
                flag = 46;
                break;
            case "lumi.switch.b1lacn01":
                flag = 39;
                break;
            case "lumi.switch.b1lacn02":
                flag = 38;
                break;
            case "lumi.switch.b2lacn01":
                flag = 51;
                break;
            case "lumi.switch.b2lacn02":
                flag = 52;
                break;
            case "lumi.switch.b2nacn01":
                flag = 56;
                break;
            case "lumi.switch.b2nacn02":
                flag = 57;
                break;
            case "lumi.switch.b1naus01":
                flag = 44;
                break;
            case "lumi.switch.b1laus01":
                flag = 37;
                break;
            case "lumi.switch.b2naus01":
                flag = 60;
                break;
            case "lumi.switch.b2laus01":
                flag = 58;
                break;
            case "lumi.ctrl_neutral1.aq1":
                flag = 34;
                break;
            case "lumi.switch.l1acn1":
                flag = 40;
                break;
            case "lumi.gateway.iragl8":
                flag = 86;
                break;
            case "lumi.gateway.iragl7":
                flag = 89;
                break;
            case "lumi.gateway.iragl5":
                flag = 83;
                break;
            case "lumi.gateway.iragl01":
                flag = 82;
                break;
            case "lumi.ctrl_neutral2.es1":
                flag = 49;
                break;
            case "lumi.ctrl_neutral2.v1":
                flag = 50;
                break;
            case "lumi.ctrl_ln2.aq1":
                flag = 53;
                break;
            case "lumi.ctrl_ln2.es1":
                flag = 54;
                break;
            case "lumi.ctrl_ln2.v1":
                flag = 55;
                break;
            case "lumi.ctrl_neutral2.aq1":
                flag = 48;
                break;
            case "lumi.ctrl_dualchn.aq1":
                flag = 61;
                break;
            case "lumi.ctrl_dualchn.es1":
                flag = 62;
                break;
            case "lumi.switch.l2akr1":
                flag = 59;
                break;
            case "lumi.ctrl_dualchn.v1":
                flag = 63;
                break;

            case "lumi.relay.c2acn01":
                flag = 64;
                break;
            case "lumi.relay.c4acn01":
                flag = 81;
                break;

            case "lumi.switch.l1akr1":
                flag = 47;
                break;
            case "lumi.light.aqcn01":
                flag = 65;
                break;
            case "lumi.light.aqcn02":
                flag = 66;
                break;
            case "lumi.light.eicn02":
                flag = 92;
                break;
            case "lumi.light.cbacn1":
                flag = 91;
                break;
            case "lumi.ctrl_ct.es1":
                flag = 67;
                break;
            case "lumi.dimmer.cwegl01":
                flag = 68;
                break;
            case "lumi.light.cwjwcn01":
                flag = 69;
                break;
            case "lumi.light.cwjwcn02":
                flag = 70;
                break;
            case "lumi.light.wjwcn01":
                flag = 80;
                break;
            case "lumi.light.cwopcn01":
                flag = 71;
                break;
            case "lumi.light.cwopcn02":
                flag = 72;
                break;
            case "lumi.light.cwopcn03":
                flag = 73;
                break;
            case "lumi.ctrl_rgb.aq1":
                flag = 74;
                break;
            case "lumi.ctrl_rgb.es1":
                flag = 75;
                break;
            case "lumi.dimmer.rgbegl01":
                flag = 76;
                break;
            case "lumi.ctrl_dimmer3.es1":
                flag = 77;
                break;
            case "lumi.ctrl_dimmer3.v1":
                flag = 78;
                break;
            case "lumi.gateway.iragl6":
                flag = 88;
                break;
            case "lumi.gateway.irakr01":
                flag = 87;
                break;
            case "lumi.dimmer.c3egl01":
                flag = 79;
                break;
            case "lumi.aircondition.acn05":
                flag = 95;
                break;
            case "lumi.aircondition.acn04":
                flag = 94;
                break;
            case "lumi.acpartner.acn04":
                flag = 93;
                break;
            case "lumi.gateway.agl001":
                flag = 90;
                break;
        }
        // Flag ranges pick the fragment: 20 to 33 plugs, 12 to 14 rolling curtains, 15 to 19
        // left-right curtains, 34 to 47 single switches, 48 to 57 double switches, 58 to 60
        // left-right double switches, 61 to 64 plain double switches, 77 to 79 dimmers, and 80 and
        // 81 single-model pages.
        switch (flag) {
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
                childFragment = PlugFragment.createWithDevice(deviceId, deviceModel, deviceName);
                break;
            case 12:
            case 13:
            case 14:
                childFragment = RollingCurtainFragment.newInstance(deviceId, deviceModel);
                break;
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                childFragment = LeftRightCurtainFragment.newInstance(deviceId, deviceModel);
                break;
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
                childFragment = NeutralSingleSwitchFragment.newInstanceWithElectricity(deviceId, deviceModel, deviceName, DeviceModelUtils.isSwitchNeutralModel(deviceModel));
                break;
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
                childFragment = NeutralDoubleSwitchFragment.newInstanceWithElectricity(deviceId, deviceModel, deviceName, DeviceModelUtils.isSwitchNeutralModel(deviceModel));
                break;
            case 58:
            case 59:
            case 60:
                childFragment = NeutralDoubleSwitchFragment.newInstanceLeftRight(deviceId, deviceModel, deviceName, DeviceModelUtils.isSwitchNeutralModel(deviceModel), false);
                break;
            case 61:
            case 62:
            case 63:
            case 64:
                childFragment = NeutralDoubleSwitchFragment.newInstance(deviceId, deviceModel, deviceName);
                break;
            case 77:
            case 78:
            case 79:
                childFragment = DimmerFragment.newInstance(deviceId, deviceModel, deviceName);
                break;
            case 80:
                childFragment = JiaWenBrightnessFullScreenFragment.newInstance(deviceId, deviceModel);
                break;
            case 81:
                // Unlike the other branches, this one is built from the inherited mBaseDeviceInfo
                // rather than from the id, model and name.
                childFragment = MultiChannelDeviceControlFragment.newInstance(mBaseDeviceInfo);
                break;
            default:
                break;
        }
        return childFragment;
    }

    public final void setBlankBarVisibility(int visibility) {
        // Called through the title bar's visibility listener set in onViewCreated, which keeps the
        // blank bar in step with the title bar.
        blankBar.setVisibility(visibility);
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public final void openCountDownPage() {
        // Opens the routed countdown page, passing the id and model as strings and the device
        // entity as a parcelable. It is reached from the second-right title button that
        // loadChildFragment adds for switch models.
        ARouter.getInstance().build("/device/device_count_down").withString("did", deviceId).withString("model", deviceModel)
                .withParcelable("device", deviceEntity).navigation();

    }

    /**
     * Used instead of loadChildFragment when check_tag is set, so the password page occupies the
     * container and no control fragment is loaded.
     */
    public final void showSetPwdFragment() {
        titleBar.setImageViewRightVisible(false);
        SetPwdFragment fragment = SetPwdFragment.newVerifyToHomeSettingInstance(deviceId, deviceModel,
                false, blockDetail);
        if (fragment != null) {
            // commitAllowingStateLoss lets the transaction go through even after the host state is
            // saved, where a plain commit would throw.
            getChildFragmentManager().beginTransaction().add(R.id.layout_container, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Adds the countdown button for switch models, then builds the child and loads it as the root
     * of layout_container. Only ISupportFragment results are loaded, so a null child from an
     * unmapped model leaves the container empty.
     */
    public final void loadChildFragment() {
        if (DeviceModelUtils.isSwitchModel(deviceModel)) {
            titleBar.getImageViewSecondRight().setVisibility(View.VISIBLE);
            titleBar.getImageViewSecondRight().setImageResource(R.mipmap.countdown);
            titleBar.setOnSecondRightClickListener(() -> openCountDownPage());
        }
        Fragment fragment = createChildFragment();
        if (fragment instanceof ISupportFragment) {
            loadRootFragment(R.id.layout_container, (ISupportFragment) fragment);
        }
        // Timed data fetching is switched on only while no client id is available.
        if (!ClientIdManager.getInstance().hasClientId()) {
            setNeedTimingGetData(true);
        }
    }

    /**
     * Writes the battery line under the title. States 0 and 1 clear it, and state 3 with a level
     * of 0 or 1 shows a red low-battery text. State 4 prefixes the charging text and a comma and
     * uses the battery-level format; other cases use the remaining-level format, both in gray.
     */
    @SuppressLint("StringFormatInvalid")
    public void updateBatteryText(int batteryValue, int batteryStateValue) {
        try {
            StringBuilder builder = new StringBuilder();
            switch (batteryStateValue) {
                case 0:
                case 1:
                    titleBar.setTextCenterBottom(null);
                    return;
                // State 3 with any other level falls through to the normal gray text. For example,
                // 50 shows the remaining-level text with 50 and the percent unit.
                case 3:
                    if (batteryValue <= 1 && batteryValue >= 0) {
                        titleBar.getmTvCenterBottom().setTextColor(getResources().getColor(R.color.red_FF3838));
                        titleBar.setTextCenterBottom(getString(R.string.device_battery_value_low));
                        return;
                    }
                    break;
                case 4:
                    builder.append(getString(R.string.device_characteristic_charge_charging));
                    builder.append(getString(R.string.other_comma));
                    break;
                default:
                    break;
            }
            titleBar.getmTvCenterBottom().setTextColor(getResources().getColor(R.color.gray_888888));
            String battery = "-";
            // Levels outside 0 to 100 display as a dash; 80 becomes 80 followed by the
            // percent-sign unit string.
            if (batteryValue <= 100 && batteryValue >= 0) {
                battery = batteryValue + getString(R.string.common_unit_percent_sign);
            }
            String batteryLevelUnit;
            if (batteryStateValue == 4) {
                batteryLevelUnit = getString(R.string.device_battery_level, battery);
            } else {
                batteryLevelUnit = getString(R.string.device_remain_battery_level, battery);
            }
            builder.append(batteryLevelUnit);
            titleBar.setTextCenterBottom(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressedSupport() {
        // A SubDeviceFragment child is asked first: when it allows panel entry for this fromPanel
        // value, the back press is consumed here and nothing pops.
        if (childFragment instanceof SubDeviceFragment && ((SubDeviceFragment) childFragment).isPanelEntryAllowed(fromPanel)) {
            return true;
        }
        // More than one child back-stack entry means a page sits above the root child, so only
        // that page is popped.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            popChild();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain rl_root_layout, title_bar, blank_bar and layout_container, which
        // onViewCreated looks up.
        rootView = inflater.inflate(R.layout.activity_left_right_curtain, container, false);
        return rootView;
    }

    @Override
    public void onLeftClick() {
        // A host that implements ISupportActivity routes the title-bar back button through its
        // own back handling; otherwise this fragment pops.
        if (getActivity() instanceof ISupportActivity) {
            ((ISupportActivity) getActivity()).onBackPressedSupport();
        }else{
            pop();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes the title with one retry allowed, so up to two requests. This
        // comes on top of the three-retry fetch that onViewCreated may start.
        fetchDeviceInfo(1);
    }

    public void onRightClick() {
        if (getActivity() instanceof BasePadDialogContainer) {

        }
    }

    /**
     * The custom title wins over the device name; with both empty the title text is left as it
     * was.
     */
    public final void updateTitleText(){
        if (!TextUtils.isEmpty(customTitle)){
            titleBar.setTextCenter(customTitle);
        } else if (!TextUtils.isEmpty(deviceName)) {
            titleBar.setTextCenter(deviceName);
        }
    }

    /**
     * Loads the device info to refresh the title, retrying up to tryTimes more times on failure.
     */
    public final void fetchDeviceInfo(int tryTimes) {
        // Without a device id nothing is requested and no retry happens.
        if (deviceId == null) {
            return;
        }
        DeviceApiManager.getInstance().fetchDeviceDetail(deviceId, new MainThreadCallback<BaseDeviceEntity>() {
            @Override
            public void onResponseSuccess(BaseDeviceEntity baseDeviceEntities) {
                // Responses can arrive after the fragment is detached; those are dropped so that
                // no view or state is touched.
                if (DeviceActFragment.this.isDetached()) {
                    return;
                }
                privacyAgreementUrl = baseDeviceEntities.getPrivacyAgreementUrl();
                // The fetched name replaces the argument name, but updateTitleText still prefers a
                // custom title.
                deviceName = baseDeviceEntities.getDeviceName();
                updateTitleText();
            }

            @Override
            public void onResponseFail(int responseCode, String errorMessage) {
                if (DeviceActFragment.this.isDetached()) {
                    return;
                }
                // Retries recurse with one fewer try, so a start value of 3 allows four requests
                // in all. After the last failure the title is not changed.
                if (tryTimes > 0) {
                    fetchDeviceInfo(tryTimes - 1);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // check_tag is read straight from the arguments, apart from readArguments, and decides
        // between the password page and the control page.
        boolean checkTag = getArguments() != null ? getArguments().getBoolean(CHECK_TAG_KEY, false) : false;
        // Arguments must be read before the title logic below, which depends on deviceName.
        readArguments();
        rootLayout = view.findViewById(R.id.rl_root_layout);
        titleBar = view.findViewById(R.id.title_bar);
        blankBar = view.findViewById(R.id.blank_bar);
        containerLayout = view.findViewById(R.id.layout_container);
        titleBar.setOnRightClickListener(this::onRightClick);
        titleBar.setmShowShadowLine(false);
        titleBar.setOnLeftClickListener(this);
        // Forwards every title-bar visibility change to the blank bar.
        titleBar.setOnVisisbilityChangeListener(visibility -> setBlankBarVisibility(visibility));
        if (!TextUtils.isEmpty(deviceName)){
            updateTitleText();
        } else {
            // With no name from the arguments, the name is fetched with three retries.
            fetchDeviceInfo(3);
        }
        // On recreation the fragment manager restores the child fragments itself, so adding them
        // again would duplicate them; only the title is refreshed.
        if (savedInstanceState != null){
            return;
        }
        if (checkTag) {
            showSetPwdFragment();
        } else {
            loadChildFragment();
        }
    }

    @Override
    public void timingToReloadData() {
        super.timingToReloadData();
        // Forwards timed reloads to the stored child; camera pages and models without a child
        // receive nothing.
        if (childFragment != null) {
            childFragment.timingToReloadData();
        }
    }
}
