/*
 * Builds ARouter navigations to the web container route this activity is registered under, and
 * hosts the web fragment once the activity starts. Each static open method gets a postcard from
 * buildPostcard, which sets router_fragment_is_root, then adds extras such as aiotType, url,
 * title, device fields or router_pad_container_path and calls navigation. The root flag is either
 * fixed to false or true, or taken from resolveRootFlag for the page type. On creation the
 * activity sets its layout, and initData copies the launch intent's extras into a postcard for
 * /web/WebActivity/fragment and loads the resulting fragment as root. Activity results are relayed
 * to each ISupportFragment in the fragment manager.
 */
package com.evririo.melnovik.web.commonpage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evririo.melnovik.application.base.BaseActivity;
import com.evririo.melnovik.device.settingWidget.SettingPageConstants;
import com.evririo.melnovik.web.H5WebContract;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

import app.gateway.H5UrlManager;

import cloud.ellazo.UrlBuilder;

/**
 * This path and the routerPath literal in buildPostcard must stay equal, or the postcards built
 * below will not reach this activity.
 */
@Route(path = "/module_core/WebActivity")
public class SettingWebActivity extends BaseActivity<H5WebContract.Presenter> {

    private static final String TAG = "SettingWebActivity";

    /** 打开 Aiot Web 页面 WebActivity */
    public static void openAiotPage(Context context, UrlBuilder.PageType aiotType) {
        // The flag depends on the page type: MELNOVIK_HOME gives false, while a type not listed in
        // resolveRootFlag gives true.
        Boolean routerFragmentIsRoot = resolveRootFlag(aiotType);
        
        Postcard postcard = buildPostcard(routerFragmentIsRoot);
        // The context argument is not read; navigation is called without one, so ARouter picks the
        // context to start from.
        postcard
            .withSerializable("aiotType", aiotType)
            .navigation();
    }

    /** 打开 Aiot Web 页面 WebActivity (不需要 Context) */
    public static void openAiotPageWithoutContext(UrlBuilder.PageType aiotType) {
        // Builds the same postcard as openAiotPage, so callers without a context reach the same
        // page.
        Boolean routerFragmentIsRoot = resolveRootFlag(aiotType);

        Postcard postcard = buildPostcard(routerFragmentIsRoot);
        postcard
            .withSerializable("aiotType", aiotType)
            .navigation();
    }

    /** 打开带其它参数的 Aiot Web 页面 SettingWebActivity */
    public static void openAiotPageWithParams(Context context, UrlBuilder.PageType aiotType, String extraParamString) {
        // Returns without navigating when context is null; this check is the only use of context
        // here.
        if (context == null) return;

        Boolean routerFragmentIsRoot = resolveRootFlag(aiotType);

        Postcard postcard = buildPostcard(routerFragmentIsRoot);
        // The params string travels as is, and initData forwards it to the fragment under the same
        // key.
        postcard
            .withSerializable("aiotType", aiotType)
            .withString("params", extraParamString)
            .navigation();
    }

    /** 打开 Alexa 绑定页面 SettingWebActivity */
    public static void openAlexaBindPage(String url, String continueAlexaUri) {
        // Fixed to false rather than taken from resolveRootFlag, although ALEXA_BIND is set as
        // aiotType below.
        Boolean routerFragmentIsRoot = false;

        Postcard postcard = buildPostcard(routerFragmentIsRoot);

        // Sent as router_pad_container_path; openUrlInPadDialog, openUrlInPadDialogFullScreen and
        // openAiotPageInPadDialog use the same literal.
        String routerPadContainerPath = "/app/PadBaseDialogContainer";

        // The title is an empty string rather than null, and continue_alexa_uri is not among the
        // keys initData re-adds, so it reaches the fragment only through the intent extras passed
        // to with.
        postcard.withString("url", url)
                .withString("title", "")
                .withString("continue_alexa_uri", continueAlexaUri)
                .withSerializable("aiotType", UrlBuilder.PageType.ALEXA_BIND)
                .withString("router_pad_container_path", routerPadContainerPath)
                .navigation();
    }

    /** 打开设备 Wat 页面 */
    public static void openDeviceWatPage(Context context, String did, String model, String deviceName, String attr) {
        // Device pages start with the root flag fixed to false.
        Boolean routerFragmentIsRoot = false;

        Postcard postcard = buildPostcard(routerFragmentIsRoot);

        UrlBuilder.PageType pageType = UrlBuilder.PageType.Device_Wat;

        // initData reads did, model, deviceName and attr back one by one under the same keys.
        postcard.withSerializable("aiotType", pageType)
                .withString("did", did)
                .withString("model", model)
                .withString("deviceName", deviceName)
                .withString("attr", attr)
                .navigation();
    }

    /** 打开设备历史页面 */
    public static void openDeviceHistoryPage(Context context, String did, String model, String deviceName, String attr) {
        Boolean routerFragmentIsRoot = false;

        Postcard postcard = buildPostcard(routerFragmentIsRoot);

        UrlBuilder.PageType pageType = UrlBuilder.PageType.Device_History;

        // Same extras as openDeviceWatPage, but the page type is Device_History.
        postcard.withSerializable("aiotType", pageType)
                .withString("did", did)
                .withString("model", model)
                .withString("deviceName", deviceName)
                .withString("attr", attr)
                .navigation();
    }

    /** 打开设备历史页面 */
    public static void openDeviceHistoryWithResources(Context context, String did, String model, String deviceName, String[] resourceIds, long endTime) {
        Boolean routerFragmentIsRoot = false;

        // resourceIds is wrapped in a Bundle under the same key because initData takes a Bundle
        // extra named resourceIds first and only falls back to a string array extra when none is
        // there.
        Bundle bundle = new Bundle();
        bundle.putStringArray("resourceIds", resourceIds);
        Postcard postcard = buildPostcard(routerFragmentIsRoot);

        UrlBuilder.PageType pageType = UrlBuilder.PageType.Device_History;

        // endTime is a long here; initData uses 0 when the extra is missing.
        postcard.withSerializable("aiotType", pageType)
                .withString("did", did)
                .withString("model", model)
                .withString("deviceName", deviceName)
                .withBundle("resourceIds", bundle)
                .withLong("endTime", endTime)
                .navigation();
    }

    /** 打开隐藏 Right Action 的设备历史页面 */
    public static void openDeviceHistoryHideRight(Context context, String did, String model, String deviceName, String attr) {
        Boolean routerFragmentIsRoot = false;

        Postcard postcard = buildPostcard(routerFragmentIsRoot);

        UrlBuilder.PageType pageType = UrlBuilder.PageType.Device_History;

        // hideRight is true only from this opener and openDeviceHistoryResourcesHideRight;
        // initData otherwise uses false.
        postcard.withSerializable("aiotType", pageType)
                .withString("did", did)
                .withString("model", model)
                .withString("deviceName", deviceName)
                .withString("attr", attr)
                .withBoolean("hideRight", true)
                .navigation();
    }

    /** 打开隐藏 Right Action 的设备历史页面 */
    public static void openDeviceHistoryResourcesHideRight(Context context, String did, String model, String deviceName, String[] resourceIds, long endTime) {
        Boolean routerFragmentIsRoot = false;

        Bundle bundle = new Bundle();
        bundle.putStringArray("resourceIds", resourceIds);

        Postcard postcard = buildPostcard(routerFragmentIsRoot);

        UrlBuilder.PageType pageType = UrlBuilder.PageType.Device_History;

        // Combines the resource bundle and endTime of openDeviceHistoryWithResources with
        // hideRight set to true.
        postcard.withSerializable("aiotType", pageType)
                .withString("did", did)
                .withString("model", model)
                .withString("deviceName", deviceName)
                .withBundle("resourceIds", bundle)
                .withLong("endTime", endTime)
                .withBoolean("hideRight", true)
                .navigation();
    }

    /** 打开设备耗电量页面 */
    public static void openDevicePowerPage(Context context, String did, String deviceName, int dateType) {
        Boolean routerFragmentIsRoot = false;

        Postcard postcard = buildPostcard(routerFragmentIsRoot);

        UrlBuilder.PageType pageType = UrlBuilder.PageType.Device_Power;

        // dateType is passed as an int; initData uses 1 when the extra is missing.
        postcard.withSerializable("aiotType", pageType)
                .withString("did", did)
                .withString("deviceName", deviceName)
                .withInt("dateType", dateType)
                .navigation();
    }

    /** 打开设备耗电量页面 with attr */
    public static void openDevicePowerPageWithAttr(Context context, String did, String deviceName, String attr, int dateType) {
        Boolean routerFragmentIsRoot = false;

        Postcard postcard = buildPostcard(routerFragmentIsRoot);

        UrlBuilder.PageType pageType = UrlBuilder.PageType.Device_Power;

        // Same extras as openDevicePowerPage plus attr.
        postcard.withSerializable("aiotType", pageType)
                .withString("did", did)
                .withString("deviceName", deviceName)
                .withInt("dateType", dateType)
                .withString("attr", attr)
                .navigation();
    }

    public static void openFaqPage(String configIdentifier, String title) {
        String accountBaseUrl = H5UrlManager.getH5BaseUrl();
        // Plain concatenation: base B and identifier x give B/faqPage?configIdentifier=x.
        String resultString = accountBaseUrl + "/faqPage?configIdentifier=" + configIdentifier;
        Boolean routerFragmentIsRoot = false;

        Postcard postcard = buildPostcard(routerFragmentIsRoot);
        postcard
            .withString("url", resultString)
            .withString("title", title)
            .navigation();
    }

    public static void openUrlInPadDialog(String url, String title) {
        Boolean routerFragmentIsRoot = false;

        Postcard postcard = buildPostcard(routerFragmentIsRoot);

        String routerPadContainerPath = "/app/PadBaseDialogContainer";

        // No aiotType is set, so the fragment gets a null aiotType from initData.
        postcard.withString("url", url)
                .withString("title", title)
                .withString("router_pad_container_path", routerPadContainerPath)
                .navigation();
    }

    public static void openUrlInPadDialogFullScreen(String url, String title, UrlBuilder.PageType pageType, boolean isFullScreen) {
        Boolean routerFragmentIsRoot = false;

        Postcard postcard = buildPostcard(routerFragmentIsRoot);

        String routerPadContainerPath = "/app/PadBaseDialogContainer";

        // Unlike openUrlInPadDialog, this adds the page type and the full screen flag.
        postcard.withString("url", url)
                .withString("title", title)
                .withSerializable("aiotType", pageType)
                .withBoolean("isFullScreen", isFullScreen)
                .withString("router_pad_container_path", routerPadContainerPath)
                .navigation();
    }

    public static void openUrlPage(Context context, String url, String title, boolean isFullScreen) {
        Boolean routerFragmentIsRoot = false;

        // Returns without navigating when context is null.
        if (context == null) return;

        Postcard postcard = buildPostcard(routerFragmentIsRoot);

        postcard.withString("url", url)
                .withString("title", title)
                .withBoolean("isFullScreen", isFullScreen)
                .navigation();
    }

    public static void openAiotUrlPage(Context context, String url, UrlBuilder.PageType pageType) {
        if (context == null) return;

        // buildRootPostcard makes the flag true whatever pageType is, unlike openAiotUrlWithTitle,
        // which calls resolveRootFlag.
        Postcard postcard = buildRootPostcard();
        postcard.withSerializable("aiotType", pageType)
                .withString("url", url)
                .navigation();
    }

    /**
     * Shortcut for a postcard whose router_fragment_is_root is true.
     */
    public static Postcard buildRootPostcard() {
        return buildPostcard(true);
    }

    public static void openAiotPageInPadDialog(UrlBuilder.PageType pageType) {
        // Unlike the other pad dialog openers, the root flag here follows resolveRootFlag.
        Boolean routerFragmentIsRoot = resolveRootFlag(pageType);

        String routerPadContainerPath = "/app/PadBaseDialogContainer";

        buildPostcard(routerFragmentIsRoot)
            .withSerializable("aiotType", pageType)
            .withString("router_pad_container_path", routerPadContainerPath)
            .navigation();
    }

    /**
     * 构建 Router Web 容器页面的 Postcard。
     *
     * @param routerFragmentIsRoot 当前页面是否是用户期望的根页面。
     */
    public static Postcard buildPostcard(Boolean routerFragmentIsRoot) {
        String routerPath = "/module_core/WebActivity";
        // Each call gets a fresh postcard from ARouter's singleton; the Boolean is unboxed for
        // withBoolean, so passing null throws NullPointerException.
        return ARouter.getInstance()
                .build(routerPath)
                .withBoolean("router_fragment_is_root", routerFragmentIsRoot);
    }

    /**
     * Returns false for the seven listed page types and true for every other type; a null aiotType
     * throws NullPointerException from the enum switch.
     */
    public static Boolean resolveRootFlag(UrlBuilder.PageType aiotType) {
        switch (aiotType) {
            case MELNOVIK_HOME:
            case ADD_REMOTE_KEY_DESCRIPTION:
            case SCENE_PANEL_HELP_GUIDE:
            case CURTAIN_RANGE_SETTING:
            case NAS_HELP_PAGE:
            case PRIVACY_POLICY:
            case DEVICE_FAQ:
                return false;
            default:
                return true;
        }
    }

    public static void openTermsOfUsage(Context context, String url, String title) {
        if (context == null) return;

        // Terms of usage always open with the root flag true.
        Postcard postcard = buildRootPostcard();
        postcard.withSerializable("aiotType", UrlBuilder.PageType.TERMS_OF_USAGE)
                .withString("url", url)
                .withString("title", title)
                .navigation();
    }

    public static void openUrlWithTitle(Context context, String url, String title) {
        // Passes false, which overrides initData's default of true for isHardwareAccelerated.
        openUrlHardwareAccelerated(context, url, title, false);
    }

    public static void openUrlFullScreenWithAiotType(Context context, String url, String title, UrlBuilder.PageType aiotType, boolean isFullScreen) {
        Boolean routerFragmentIsRoot = false;

        if (context == null) return;

        Postcard postcard = buildPostcard(routerFragmentIsRoot);

        // Like openUrlPage, but it also sets the page type while keeping the root flag fixed to
        // false.
        postcard.withString("url", url)
                .withString("title", title)
                .withSerializable("aiotType", aiotType)
                .withBoolean("isFullScreen", isFullScreen)
                .navigation();
    }

    public static void openUrlHardwareAccelerated(Context context, String url, String title, boolean isHardwareAccelerated) {
        Boolean routerFragmentIsRoot = false;

        if (context == null) return;

        Postcard postcard = buildPostcard(routerFragmentIsRoot);
        postcard
            .withString("url", url)
            .withString("title", title)
            .withBoolean("isHardwareAccelerated", isHardwareAccelerated)
            .navigation();
    }

    public static void openAiotUrlWithDefaultTitle(Context context, String url, UrlBuilder.PageType aiotType) {
        // Passes null as the title.
        openAiotUrlWithTitle(context, url, aiotType, null);
    }

    public static void openAiotUrlWithTitle(Context context, String url, UrlBuilder.PageType aiotType, String title) {
        if (context == null) return;

        // The root flag follows the page type, as in openAiotPage.
        Boolean routerFragmentIsRoot = resolveRootFlag(aiotType);

        Postcard postcard = buildPostcard(routerFragmentIsRoot);
        postcard
            .withString("url", url)
            .withSerializable("aiotType", aiotType)
            .withString("title", title)
            .navigation();
    }

    /**
     * Rebuilds the fragment's arguments from the launch intent: it starts from all of the intent's
     * extras and then puts the listed keys again, with defaults where an extra is missing, for
     * example endTime 0, dateType 1 and isHardwareAccelerated true.
     */
    public void initData() {
        Bundle bundle;
        // When neither a Bundle nor a string array is under resourceIds, the bundle built below
        // holds a null array.
        if (getIntent().getBundleExtra("resourceIds") != null) {
            bundle = getIntent().getBundleExtra("resourceIds");
        } else {
            String[] resourceIds = getIntent().getStringArrayExtra("resourceIds");
            bundle = new Bundle();
            bundle.putStringArray("resourceIds", resourceIds);
        }
        // with(extras) comes first, so the later calls overwrite same-named keys; resourceIds
        // therefore ends up as the Bundle chosen above. The navigation result is cast to
        // ISupportFragment, so the fragment at this route must implement it or a
        // ClassCastException follows.
        loadRootFragment(com.drabevan.module.foundation.R.id.container, (ISupportFragment) ARouter.getInstance().build("/web/WebActivity/fragment")
                .with(getIntent().getExtras())
                .withString("url", getIntent().getStringExtra("url"))
                .withString("params", getIntent().getStringExtra("params"))
                .withSerializable("aiotType", (UrlBuilder.PageType) getIntent().getSerializableExtra("aiotType"))
                .withString("search_url", getIntent().getStringExtra("search_url"))
                .withString("title", getIntent().getStringExtra("title"))
                .withString(SettingPageConstants.OBJECT, jumpPageObjStr)
                .withString("did", getIntent().getStringExtra("did"))
                .withString("model", getIntent().getStringExtra("model"))
                .withString("attr", getIntent().getStringExtra("attr"))
                .withBoolean("other_module", getIntent().getBooleanExtra("other_module", false))
                .withString("other_aiot_type", getIntent().getStringExtra("other_aiot_type"))
                .withBundle("resourceIds", bundle)
                .withString("deviceName", getIntent().getStringExtra("deviceName"))
                .withLong("endTime", getIntent().getLongExtra("endTime", 0))
                .withBoolean("hideRight", getIntent().getBooleanExtra("hideRight", false))
                .withBoolean("isVerScroll", getIntent().getBooleanExtra("isVerScroll", false))
                .withBoolean("isHorScroll", getIntent().getBooleanExtra("isHorScroll", false))
                .withBoolean("isHardwareAccelerated", getIntent().getBooleanExtra("isHardwareAccelerated", true))
                .withBoolean("isAutomation", getIntent().getBooleanExtra("isAutomation", false))
                .withString("homeId", getIntent().getStringExtra("homeId"))
                .withInt("dateType", getIntent().getIntExtra("dateType", 1))
                .withBoolean("isShowSpot", getIntent().getBooleanExtra("isShowSpot", false))
                .withBoolean("isFullScreen", getIntent().getBooleanExtra("isFullScreen", false))
                .navigation());
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getFragments lists only this manager's own fragments, so nested child fragments are not
        // reached directly.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof ISupportFragment) {
                // A null data gives an empty Bundle; a non-null data passes its extras, which
                // Android returns as null when the intent has none.
                Bundle bundle = new Bundle();
                if (data != null) {
                    bundle = data.getExtras();
                }
                ((ISupportFragment) fragment).onFragmentResult(requestCode, resultCode, bundle);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Logs the orientation constant, for example 1 for portrait and 2 for landscape.
        Log.d(TAG, "onConfigurationChanged - orientation: " + newConfig.orientation);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs after setContentView, so the layout is in place when loadRootFragment
        // targets the container id.
        setContentView(com.drabevan.module.foundation.R.layout.activity_common);
        initData();
    }

}
