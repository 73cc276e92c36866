/*
 * Launches the light profile manager through ARouter and hosts it. Each static starter packs its
 * arguments into an Intent's extras and navigates to this activity's route. onCreate passes the
 * same extras on to the routed fragment, which does all of the parsing and editor selection. The
 * extra keys written here must match the ones the fragment reads from its arguments.
 */
package com.drabevan.sdk.rm.extra.prefab.light;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.sdk.rm.extra.page.control.widgets.configlightprofiles.ProfilesGridItemBean;
import com.drabevan.sdk.rm.extra.prefab.light.entity.ProfilesManageParams;
import com.drabevan.sdk.rm.extra.prefab.light.viewmodel.ProfilesViewModel;
import com.evririo.melnovik.application.base.BaseActivity;
import com.evririo.melnovik.device.DeviceWidgetEntity;
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity;

import me.yokeyword.fragmentation.ISupportFragment;

@Route(path = "/profile/LightProfilesManagerActivity")
public class LightProfilesManagerActivity extends BaseActivity {
    /**
     * Same values as the fragment's action constants, which interpret the "action" extra.
     */
    public static final int ACTION_NORMAL = 0;

    public static final int ACTION_CUSTOM = 1;

    public static final int ACTION_LIST = 2;

    public int action;
    public String deviceId;
    public String model;
    public String channel;
    public String nextPage = "";

    public String attrs;
    public String subType;
    public ProfilesEntity.DefaultCustomActionsBean defaultAction = new ProfilesEntity.DefaultCustomActionsBean();
    public DeviceWidgetEntity widget;
    public ProfilesGridItemBean gridItemBean;

    public ProfilesViewModel viewModel;
    public ProfilesManageParams params;

    /**
     * The Intent only collects the extras and the launch goes through the ARouter route, so
     * context is used just to build the Intent. No widget is passed, so the given nextPage decides
     * which editor opens.
     */
    public static void startWithGridItem(Context context, String did, String model, int action, String nextPage, ProfilesGridItemBean itemBean, int minTemp, int maxTemp, boolean isShowSceneIcon) {
        Intent intent = new Intent(context, LightProfilesManagerActivity.class);
        intent.putExtra("did", did);
        intent.putExtra("model", model);
        intent.putExtra("nextPage", nextPage);
        intent.putExtra("action", action);
        intent.putExtra("gridItemBean", itemBean);
        intent.putExtra("isShowSceneIcon", isShowSceneIcon);
        intent.putExtra("minTemp", minTemp);
        intent.putExtra("maxTemp", maxTemp);
        ARouter.getInstance().build("/profile/LightProfilesManagerActivity")
                .with(intent.getExtras()).navigation();
    }

    /**
     * Passes a preset bean and attrs but no temperature bounds or scene icon flag, so the fragment
     * falls back to 0, 0 and true.
     */
    public static void startWithCustomBean(Context context, String did, String model, int action, String nextPage, ProfilesEntity.DefaultCustomActionsBean customBean, String attrs) {
        Intent intent = new Intent(context, LightProfilesManagerActivity.class);
        intent.putExtra("did", did);
        intent.putExtra("model", model);
        intent.putExtra("nextPage", nextPage);
        intent.putExtra("action", action);
        intent.putExtra("bean", customBean);
        intent.putExtra("attrs", attrs);
        ARouter.getInstance().build("/profile/LightProfilesManagerActivity")
                .with(intent.getExtras()).navigation();
    }

    /**
     * gridItem must be non-null. An empty value opens it as ACTION_NORMAL and a non-empty one as
     * ACTION_CUSTOM. No nextPage extra is sent, because the fragment takes the page from the
     * widget.
     */
    public static void startWithWidget(Context context, String did, String model, String attrs, DeviceWidgetEntity widget, ProfilesGridItemBean gridItem, int minTemp, int maxTemp) {
        Intent intent = new Intent(context, LightProfilesManagerActivity.class);
        intent.putExtra("did", did);
        intent.putExtra("model", model);
        intent.putExtra("attrs", attrs);
        intent.putExtra("widget", widget);
        intent.putExtra("action", TextUtils.isEmpty(gridItem.getValue()) ? ACTION_NORMAL : ACTION_CUSTOM);
        intent.putExtra("gridItemBean", gridItem);
        intent.putExtra("minTemp", minTemp);
        intent.putExtra("maxTemp", maxTemp);
        ARouter.getInstance().build("/profile/LightProfilesManagerActivity")
                .with(intent.getExtras()).navigation();
    }

    /**
     * Sends no grid item or bean, so the fragment starts from an empty default action and opens
     * the profile list.
     */
    public static void startListEditor(Context context, String did, String model, String attrs, DeviceWidgetEntity widget, int minTemp, int maxTemp) {
        Intent intent = new Intent(context, LightProfilesManagerActivity.class);
        intent.putExtra("did", did);
        intent.putExtra("model", model);
        intent.putExtra("attrs", attrs);
        intent.putExtra("action", ACTION_LIST);
        intent.putExtra("widget", widget);
        intent.putExtra("minTemp", minTemp);
        intent.putExtra("maxTemp", maxTemp);
        ARouter.getInstance().build("/profile/LightProfilesManagerActivity")
                .with(intent.getExtras()).navigation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evririo.melnovik.R.layout.activity_common);
        // The fragment instance comes from its ARouter route, built with this activity's extras,
        // which the fragment then reads as its arguments; the cast requires the route to resolve
        // to an ISupportFragment.
        loadRootFragment(com.evririo.melnovik.R.id.container, (ISupportFragment) ARouter.getInstance().build("/profile/LightProfilesManagerActivity/fragment").with(getIntent().getExtras()).navigation());
    }
}
