/*
 * Sends device-settings requests to one of two ARouter destinations, and when launched itself,
 * hosts the native settings fragment. Most static launchers first call
 * DeviceModelUtils.isModelSupported(model, "detail"). For supported models they go to
 * "/device/device_setting_no_model" with a SettingPageDataBean serialized as JSON; for other
 * models they go to "/device/device_setting_native" with plain extras. This activity is that
 * native route, and loadSettingFragment forwards the same extras to
 * "/device/device_setting_native/fragment", so the key names must match across launchers, activity
 * and fragment. Pad launchers add "router_pad_container_path", and launchOnPad skips the support
 * check's JSON bean.
 */
package com.evririo.melnovik.device.settingpage.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.module.router.LumiRouterManager;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseActivity;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.utils.JsonUtils;
import com.evririo.melnovik.application.utils.PageSkipUtils;
import com.evririo.melnovik.common.ui.lifehelper.CommonLifeHelperListActivity;
import com.evririo.melnovik.device.repository.DeviceModelUtils;
import com.evririo.melnovik.device.settingWidget.SettingPageListViewFragment;
import com.evririo.melnovik.device.settingWidget.bean.SettingPageDataBean;

import me.yokeyword.fragmentation.ISupportFragment;

import app.callback.DeviceApiManager;

/**
 * getDeviceSettingPostcard and launchOnPad build this same path, so they open this activity.
 */
@Route(path = "/device/device_setting_native")
public class SettingPageActivity extends BaseActivity {

    public static void launchFromRn(Context context, BaseDeviceEntity baseDeviceEntity, boolean isFromRN, boolean isOnlineBundle) {
    }


    /**
     * Copies every launcher extra into the fragment route. Missing strings forward as null, a
     * missing subDeviceCount as 0 and a missing index as -1. The navigation result is cast to
     * ISupportFragment, so the fragment route must resolve to such a fragment.
     */
    private void loadSettingFragment() {
        String did = getIntent().getStringExtra("did");
        String model = getIntent().getStringExtra("model");
        String deviceName = getIntent().getStringExtra("deviceName");
        String parentModel = getIntent().getStringExtra("parentModel");
        String protocolUrl = getIntent().getStringExtra("protocolUrl");
        int childCounts = getIntent().getIntExtra("subDeviceCount", 0);
        int index = getIntent().getIntExtra("index", -1);
        BaseDeviceEntity localBaseDeviceEntity = getIntent().getParcelableExtra("device_info");
        ISupportFragment deviceFragment = (ISupportFragment) ARouter.getInstance()
                .build("/device/device_setting_native/fragment")
                .withString("did", did)
                .withString("model", model)
                .withString("deviceName", deviceName)
                .withString("parentModel", parentModel)
                .withString("protocolUrl", protocolUrl)
                .withInt("subDeviceCount", childCounts)
                .withInt("index", index)
                .withParcelable("device_info", localBaseDeviceEntity)
                .navigation();

        // Needs the container from activity_common, which is why onCreate sets the content view
        // before calling this method.
        loadRootFragment(R.id.container, deviceFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        loadSettingFragment();
    }

    public static void launchInPad(Context context, String did, String deviceName, String model, int subDeviceCount, int index) {
        // Fixes the container to "/app/PadMainActivity". Both pad helpers pass isRoot false.
        launchWithContainer(context, did, deviceName, model, subDeviceCount, index, false, "/app/PadMainActivity");
    }

    public static void launchInPadContainer(Context context, String did, String deviceName, String model, int subDeviceCount, int index, String padContainer) {
        launchWithContainer(context, did, deviceName, model, subDeviceCount, index, false, padContainer);
    }

    public static void launchWithContainer(Context context, String did, String deviceName,
                                           String model, int subDeviceCount, int index,
                                           boolean isRoot, String padContainerPath) {
        // On the supported branch only did, model and index go into the bean; deviceName and
        // subDeviceCount are not sent. Both branches send the two router_* keys.
        if (DeviceModelUtils.isModelSupported(model, "detail")) {
            SettingPageDataBean settingPageDataBean = new SettingPageDataBean();
            settingPageDataBean.setDid(did);
            settingPageDataBean.setModel(model);
            settingPageDataBean.setIndexOfDevice(index);
            getNoModelSettingPostcard().withString("DEFAULT_DATA_KEY-PageSkipUtils", JsonUtils.toFastJsonString(settingPageDataBean))
                    .withBoolean("router_fragment_is_root", isRoot)
                    .withString("router_pad_container_path", padContainerPath)
                    .navigation();
        } else {
            // Clears DeviceApiManager's device list wrap before opening the native page. The
            // supported branch leaves it as it is.
            DeviceApiManager.getInstance().setDeviceListWrap(null);
            getDeviceSettingPostcard().withString("did", did)
                    .withString("deviceName", deviceName)
                    .withString("model", model)
                    .withInt("subDeviceCount", subDeviceCount)
                    .withInt("index", index)
                    .withBoolean("router_fragment_is_root", isRoot)
                    .withString("router_pad_container_path", padContainerPath)
                    .navigation();
        }
    }

    public static void launch(Context context, String did, String model) {
        // Same as launchWithParent with a null parent model and a null device name.
        launchWithParent(context, did, model, null, null);
    }

    public static void launch(Context context, BaseDeviceEntity baseDeviceEntity) {
        // A null entity opens nothing.
        if (baseDeviceEntity == null) {
            return;
        }
        if (DeviceModelUtils.isModelSupported(baseDeviceEntity.getModel(),
                "detail")) {
            SettingPageDataBean settingPageDataBean = new SettingPageDataBean();
            settingPageDataBean.setDid(baseDeviceEntity.getDid());
            settingPageDataBean.setModel(baseDeviceEntity.getModel());
            // This branch opens CommonLifeHelperListActivity with SettingPageListViewFragment
            // directly instead of the no_model route.
            CommonLifeHelperListActivity.launch(context, SettingPageListViewFragment.class, settingPageDataBean);
        } else {
            // Sends the whole entity as "device_info" without a separate "model" extra, so
            // loadSettingFragment forwards null for "model".
            getDeviceSettingPostcard().withString("did", baseDeviceEntity.getDid())
                    .withParcelable("device_info", baseDeviceEntity)
                    .navigation();
        }

    }

    public static void launchWithProtocolUrl(Context context, String did, String model, String protocolUrl) {
        // Tablets go to launchOnPad for every model, so the isTechType32 early return applies only
        // on phones.
        if (LumiRouterManager.getInstance().isTablet() ) {
            launchOnPad(context, did, model, protocolUrl);
        }else {
            if (DeviceModelUtils.isModelSupported(model, "detail")) {
                SettingPageDataBean settingPageDataBean = new SettingPageDataBean();
                settingPageDataBean.setDid(did);
                settingPageDataBean.setModel(model);
                getNoModelSettingPostcard().withString("DEFAULT_DATA_KEY-PageSkipUtils", JsonUtils.toFastJsonString(settingPageDataBean))
                        .navigation();
            } else {
                if (DeviceModelUtils.isTechType32(model)) {
                    // For a model that isTechType32 accepts, nothing is opened.
                    return;
                }
                DeviceApiManager.getInstance().setDeviceListWrap(null);
                getDeviceSettingPostcard().withString("did", did)
                        .withString("model", model)
                        .withString("protocolUrl", protocolUrl)
                        .navigation();
            }
        }
    }

    public static void launchOnPad(Context context, String did, String model, String protocolUrl) {
        Postcard postcard;
        // Both routes get did, model and protocolUrl as plain extras, plus the dialog container
        // path. The no_model route here gets no JSON bean, unlike the other launchers.
        if(DeviceModelUtils.isModelSupported(model, "detail")){
            postcard = ARouter.getInstance()
                    .build("/device/device_setting_no_model")
                            .withString("router_pad_container_path", "/app/PadBaseDialogContainer");
        }else {
            postcard = ARouter.getInstance()
                    .build("/device/device_setting_native")
                            .withString("router_pad_container_path", "/app/PadBaseDialogContainer");
        }
        postcard.withString("did", did)
                .withString("model", model)
                .withString("protocolUrl", protocolUrl)
                .navigation();
    }

    public static void launchWithParent(Context context, String did, String model, String parentModel, String deviceName) {
        if (DeviceModelUtils.isModelSupported(model, "detail")) {
            SettingPageDataBean settingPageDataBean = new SettingPageDataBean();
            settingPageDataBean.setDid(did);
            settingPageDataBean.setModel(model);
            settingPageDataBean.setParentModel(parentModel);
            settingPageDataBean.setDeviceName(deviceName);
            // did is sent both as a plain extra and inside the JSON bean. parentModel and
            // deviceName travel only inside the bean.
            getNoModelSettingPostcard().withString("did", did)
                    .withString("DEFAULT_DATA_KEY-PageSkipUtils", JsonUtils.toFastJsonString(settingPageDataBean))
                    .navigation();
        } else {
            getDeviceSettingPostcard().withString("did", did)
                    .withString("model", model)
                    .withString("parentModel", parentModel)
                    .withString("deviceName", deviceName)
                    .navigation();
        }
    }

    /**
     * Matches the phone branch of launchWithProtocolUrl, but sends deviceName instead of
     * protocolUrl. The supported branch drops deviceName.
     */
    public static void launchWithName(Context context, String did, String deviceName, String model) {
        if (DeviceModelUtils.isModelSupported(model, "detail")) {
            SettingPageDataBean settingPageDataBean = new SettingPageDataBean();
            settingPageDataBean.setDid(did);
            settingPageDataBean.setModel(model);
            getNoModelSettingPostcard().withString("DEFAULT_DATA_KEY-PageSkipUtils", JsonUtils.toFastJsonString(settingPageDataBean))
                    .navigation();
        } else {
            if (DeviceModelUtils.isTechType32(model)) {
                return;
            }
            DeviceApiManager.getInstance().setDeviceListWrap(null);
            getDeviceSettingPostcard().withString("did", did).withString("model", model).withString("deviceName", deviceName).navigation();
        }
    }

    /**
     * Each call builds a fresh Postcard, so extras added by one caller never carry over to
     * another.
     */
    public static Postcard getDeviceSettingPostcard() {
        return ARouter.getInstance()
                .build("/device/device_setting_native");
    }

    public static Postcard getNoModelSettingPostcard() {
        return ARouter.getInstance()
                .build("/device/device_setting_no_model");
    }

    public static void openAppStore(Context context, String pkgName) {
        Uri uri = Uri.parse("market://details?id=" + pkgName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            PageSkipUtils.startIntent(context, intent);
        } catch (ActivityNotFoundException e) {
            // If no activity can handle the URI, the exception is only printed and nothing opens.
            e.printStackTrace();
        }
    }
}
