/*
 * Hosts the light and curtain profile editors. It reads the launch arguments and works out the
 * target page, the profile sub type and the preset action. It publishes the resulting
 * ProfilesManageParams through the activity-scoped ProfilesViewModel, then loads one editor or the
 * list fragment as its root child. onCreate must obtain the view model before onViewCreated runs,
 * and initData must run before initView because initView reads action, nextPage and params. Back
 * presses and fragment results are passed down to the child fragments.
 */
package com.drabevan.sdk.rm.extra.prefab.light;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.drabevan.external.base.ui.fragment.BaseFragment;
import com.drabevan.sdk.rm.extra.page.control.widgets.configlightprofiles.ProfilesGridItemBean;
import com.drabevan.sdk.rm.extra.prefab.light.entity.ProfilesManageParams;
import com.drabevan.sdk.rm.extra.prefab.light.viewmodel.ProfilesViewModel;
import com.evririo.melnovik.device.DeviceWidgetEntity;
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/profile/LightProfilesManagerActivity/fragment")
public class LightProfilesManagerActFragment extends BaseFragment {

    /**
     * Action codes read from the "action" argument; they hold the same values as the constants in
     * LightProfilesManagerActivity, whose starters write them, so the two sets must stay in step.
     */
    public static final int ACTION_NORMAL = 0;

    public static final int ACTION_CUSTOM = 1;

    public static final int ACTION_LIST = 2;

    public int action;
    public String deviceId;
    public String model;
    public String channel;
    /**
     * Overwritten in initData by the "nextPage" argument and, when a widget is supplied, by the
     * widget's own actions.
     */
    public String nextPage = "";

    public String attrs;
    public String subType;
    /**
     * initData may replace this from the arguments, but it always leaves a non-null value before
     * params are built.
     */
    public ProfilesEntity.DefaultCustomActionsBean defaultAction = new ProfilesEntity.DefaultCustomActionsBean();
    public DeviceWidgetEntity widget;
    public ProfilesGridItemBean gridItemBean;

    public ProfilesViewModel viewModel;
    public ProfilesManageParams params;

    @Override
    public int getResLayoutId() {
        return com.evririo.melnovik.R.layout.activity_device_count_down;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Pops only while more than one child entry exists and leaves the last one for super to
        // handle, so nested editors close one at a time.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity rather than this fragment, so child editors that request
        // ProfilesViewModel from the activity get the same instance and the same params.
        viewModel = ViewModelProviders.of(getActivity()).get(ProfilesViewModel.class);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    private void initData() {
        // getArguments() must be non-null here; the keys match the extras written by
        // LightProfilesManagerActivity's starters.
        this.deviceId = getArguments().getString("did");
        this.model = getArguments().getString("model");
        this.action = getArguments().getInt("action", ACTION_NORMAL);
        this.nextPage = getArguments().getString("nextPage");
        this.attrs = getArguments().getString("attrs");
        this.channel = getArguments().getString("channel");
        // Replaces the field's initial instance and becomes null when no "bean" argument was
        // passed, which the null check further down repairs.
        this.defaultAction = getArguments().getParcelable("bean");
        this.widget = getArguments().getParcelable("widget");
        this.gridItemBean = getArguments().getParcelable("gridItemBean");
        // Missing temperature bounds default to 0, as happens with startWithCustomBean, which
        // writes neither.
        int minTemp = getArguments().getInt("minTemp", 0);
        int maxTemp = getArguments().getInt("maxTemp", 0);

        // A widget overrides any "nextPage" argument: its next-page action is preferred, and its
        // long-press action is the fallback when that is empty.
        if (widget != null) {
            nextPage = widget.getFirstUIElement().getNextPageAction();
            nextPage = TextUtils.isEmpty(nextPage) ? widget.getFirstUIElement().getLongPressAction() : nextPage;
        }
        // Derive the profile sub type from the target page name
        if (!TextUtils.isEmpty(nextPage)) {
            // Test order matters: "profiles_rgb_brightness" yields "1" because rgb is tested
            // before brightness, and "profiles_temp_brightness" yields "2".
            // "profiles_dynamic_brightness" matches nothing and leaves subType null, while the
            // curtain test has no dynamic exclusion.
            if (nextPage.contains("rgb") && !nextPage.contains("dynamic")) {
                subType = "1";
            } else if (nextPage.contains("temp") && !nextPage.contains("dynamic")) {
                subType = "2";
            } else if (nextPage.contains("brightness") && !nextPage.contains("dynamic")) {
                subType = "3";
            } else if (nextPage.contains("curtain")) {
                subType = "4";
            }
        }
        if (defaultAction == null) {
            defaultAction = new ProfilesEntity.DefaultCustomActionsBean();
        }
        // Grid item values override both the "bean" argument and the empty default; editable items
        // become action type "1", others "0", and a null params string is stored as an empty
        // value.
        if (gridItemBean != null) {
            defaultAction.setActionId(gridItemBean.getSceneMode());
            defaultAction.setActionType(gridItemBean.isEditable() ? "1" : "0");
            defaultAction.setCustomActionId(gridItemBean.getValue());
            defaultAction.setCustomName(gridItemBean.getName());
            defaultAction.setSubType(gridItemBean.getSubType());
            defaultAction.setIcon(gridItemBean.getIcon());
            defaultAction.setValue(gridItemBean.getParams() == null ? "" : gridItemBean.getParams());
        }

        // sourceFragmentClass stays null, and isShowSceneIcon defaults to true when the argument
        // is absent.
        params = new ProfilesManageParams.Builder()
                .did(deviceId)
                .model(model)
                .nextPage(nextPage)
                .attrs(attrs)
                .preBean(defaultAction)
                .subType(subType)
                .deviceWidgetEntity(widget)
                .channel(channel)
                .sourceFragmentClass(null)
                .minTemp(minTemp)
                .maxTemp(maxTemp)
                .setShowSceneIcon(getArguments().getBoolean("isShowSceneIcon", true))
                .build();
        // setValue is LiveData's main-thread update, which is valid here because onViewCreated
        // runs on the main thread.
        viewModel.getProfiles().setValue(params);
        Log.d("profileManager", "params: " + JSON.toJSONString(params));
    }

    private void initView() {
        ISupportFragment fragment = null;
        switch (action) {
            case ACTION_NORMAL:
                // Mode 0 is used for ACTION_NORMAL and 1 for ACTION_CUSTOM, and both open the
                // editor chosen by nextPage; ACTION_LIST keeps the mode as built.
                params.mMode = 0;
                fragment = createProfileFragment();
                break;
            case ACTION_CUSTOM:
                params.mMode = 1;
                fragment = createProfileFragment();
                break;
            case ACTION_LIST:
                fragment = createProfileListFragment();
                break;
            // An unknown action leaves fragment null, so nothing is loaded into the container.
            default:
                break;
        }
        setFragmentAnimator(new FragmentAnimator(com.evririo.melnovik.R.anim.slide_in_right,
                com.evririo.melnovik.R.anim.slide_out_right));
        if (fragment != null)
            loadRootFragment(com.evririo.melnovik.R.id.container, fragment);
    }

    public final ISupportFragment createProfileFragment() {
        // Returns null for an empty or unrecognised nextPage, and initView then loads no child.
        if (TextUtils.isEmpty(nextPage)) return null;
        com.evririo.melnovik.application.base.BaseFragment fragment = null;
        // Only exact page names match here, unlike the substring tests in initData; for example,
        // "push_rgbw_add_rgb" opens the colour plate editor.
        switch (nextPage) {
            case "push_rgbw_add_rgb":
            case "push_rgbw_add_temp":
            case "profiles_rgb_brightness":
            case "profiles_temp_brightness":
                fragment = ColorPlateProfileEditFragment.newInstance();
                break;
            case "profiles_dynamic_temp_brightness":
            case "profiles_dynamic_brightness":
            case "profiles_dynamic_rgb_brightness":
            case "profiles_dynamic_rgb_temp_brightness":
                fragment = DynamicProfileEditFragment.newInstance();
                break;
            case "profiles_vertical_slider":
            case "profiles_brightness":
                fragment = StaticProfileEditFragment.newInstance();
                break;
            case "profiles_add_curtain_percent":
            case "profiles_edit_curtain_percent":
            case "profiles_curtain_percent":
                fragment = CurtainProfileEditFragment.newInstance();
                break;
            default:
                break;
        }
        return fragment;
    }

    public final ISupportFragment createProfileListFragment() {
        return ProfileEditListFragment.newInstance();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @androidx.annotation.Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Results delivered to this container are passed to every ISupportFragment child, so each
        // child must check requestCode itself.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof ISupportFragment) {
                ((ISupportFragment) fragment).onFragmentResult(requestCode, resultCode, data);
            }
        }
    }
}
