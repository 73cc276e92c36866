/*
 * Shows the saved custom light or curtain profiles of one device as a swipeable list, and routes
 * add, edit, copy and delete actions. onViewCreated reads the shared ProfilesManageParams from the
 * ProfilesViewModel, derives nextPage and sceneMode, attaches the two presenters to this fragment
 * and then builds the adapter in init(). Each time the fragment becomes visible the list presenter
 * reloads the profiles, and onProfilesLoaded rebuilds items as a spacer row followed by the
 * filtered beans. Before any editor fragment is started, the same params object is updated and
 * pushed back into the view model, so the editor reads mode, source and the selected bean from
 * there. Copy and delete go through the action presenter, and its callbacks update or reload the
 * list.
 */
package com.drabevan.sdk.rm.extra.prefab.light;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drabevan.sdk.rm.extra.common.views.CommonRvSpaceBeanViewBinder;
import com.drabevan.sdk.rm.extra.prefab.light.entity.ProfilesManageParams;
import com.drabevan.sdk.rm.extra.prefab.light.viewmodel.ProfilesViewModel;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.common.ui.simplelist.CommonItemDecoration;
import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.DeviceWidgetEntity;
import com.evririo.melnovik.device.repository.DeviceModelUtils;
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity;
import app.titlebar.TitleBarItem;
import app.device.DeviceLinkageContracts;
import app.device.ActionPresenterImpl;
import app.device.ProfilesPresenterImpl;
import app.light.queue.ProfileEditAdapter;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * Acts as the view for both presenters and as the title bar's right-button listener, so presenter
 * results arrive through the callbacks below.
 */
public class ProfileEditListFragment extends BaseFragment implements DeviceLinkageContracts.ProfilesView, DeviceLinkageContracts.ActionView, TitleBar.RightClickListener {


    public TitleBar titleBar;
    public SlideRecyclerView recyclerView;

    /**
     * Renders items with two registered binders, one for the TitleBarItem spacer and one for
     * profile beans.
     */
    public BaseMultiTypeAdapter adapter;

    /**
     * Holds the spacer row at index 0 once profiles load, followed by beans, so a size of 9 means
     * 8 profiles.
     */
    public Items items = new Items();

    /**
     * Holds "scene_mode", "dynamic_scene_mode" or "new_dynamic_scene_mode", as set in
     * onViewCreated. It is passed to every list request and delete call, and it picks which limit
     * message is shown.
     */
    public String sceneMode;

    public DeviceLinkageContracts.ProfilesPresenter listPresenter;
    public DeviceLinkageContracts.ActionPresenter addPresenter;
    /**
     * Set by the swipe-menu callbacks and read in onActionDone to know which row to remove after a
     * delete succeeds.
     */
    public int selectedPosition;

    public final static int MODE_ADD = 0;

    public final static int MODE_EDIT = 1;

    public DeviceWidgetEntity deviceWidgetEntity;

    public String did;

    public String model;

    public String nextPage;

    public String subType;

    public ProfilesViewModel viewModel;

    public ProfilesManageParams params;

    public CommonAlertDialog confirmDialog;

    //列表项点击回调
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked row's tag is read as its index in items, so it must index a bean row and
            // not the spacer.
            int position = (int) v.getTag();
            ProfilesEntity.DefaultCustomActionsBean actionsBean = (ProfilesEntity.DefaultCustomActionsBean) items.get(position);
            params.mPreBean = actionsBean;
            params.mMode = MODE_EDIT;
            params.mSourceFragmentName = ProfileEditListFragment.class.getName();
            // Publishing params before start() lets the editor read MODE_EDIT and the chosen bean
            // from the shared view model.
            viewModel.getProfiles().setValue(params);
            // nextPage values with no case here publish params but open nothing.
            switch (nextPage) {
                case "profiles_vertical_slider":
                case "profiles_brightness":
                    start(StaticProfileEditFragment.newInstance());
                    break;
                case "profiles_rgb_brightness":
                case "profiles_temp_brightness":
                case "push_rgbw_add_rgb":
                case "push_rgbw_add_temp":

                    start(ColorPlateProfileEditFragment.newInstance());

                    break;
                case "profiles_dynamic_brightness":
                case "profiles_dynamic_rgb_brightness":
                case "profiles_dynamic_temp_brightness":
                case "profiles_dynamic_rgb_temp_brightness":
                    start(DynamicProfileEditFragment.newInstance());
                    break;
                case "profiles_curtain_percent":
                    start(CurtainProfileEditFragment.newInstance());
                    break;
            }
        }
    };
    //列表项滑动菜单点击回调
    public ProfileEditAdapter.OnSlideItemClickListener2 itemCallback = new ProfileEditAdapter.OnSlideItemClickListener2() {
        @Override
        public void onCopyClick(int pos) {
            selectedPosition = pos;
            ProfilesEntity.DefaultCustomActionsBean actionsBean = (ProfilesEntity.DefaultCustomActionsBean) items.get(pos);
            // With the spacer counted, 9 items means 8 profiles already exist, so a copy would
            // pass that limit.
            if (items.size() == 9) {
                String text = TextUtils.equals("scene_mode", sceneMode) ?
                        getString(R.string.device_sequence_reach_max_tips) :
                        getString(R.string.device_dynamic_reach_max_tips_fios);
                showToast(text);
                recyclerView.closeMenu();
            } else {
                saveCopiedAction(actionsBean);
            }
        }

        @Override
        public void onDeleteClick(int pos) {
            selectedPosition = pos;
            ProfilesEntity.DefaultCustomActionsBean actionsBean = (ProfilesEntity.DefaultCustomActionsBean) items.get(pos);
            showDeleteConfirmDialog(actionsBean);
        }
    };


    public static ProfileEditListFragment newInstance() {
        return new ProfileEditListFragment();
    }


    private void init() {
        String title;
        switch (nextPage) {
            case "profiles_temp_brightness":
            case "push_rgbw_add_temp":
                title = getString(R.string.device_ct_scene_list);
                break;
            case "profiles_rgb_brightness":
            case "push_rgbw_add_rgb":
                title = getString(R.string.device_ipl_secne_list);
                break;
            case "profiles_dynamic_brightness":
            case "profiles_dynamic_rgb_brightness":
            case "profiles_dynamic_rgb_temp_brightness":
            case "profiles_dynamic_temp_brightness":
                title = getString(R.string.device_dynamic_list);
                break;
            default:
                title = getString(R.string.device_sequence_list);
                break;
        }
        titleBar.setTextCenter(title);
        titleBar.setImageViewRight(R.drawable.title_bar_add_gray);
        titleBar.setOnRightClickListener(this);
        adapter = new BaseMultiTypeAdapter(items);
        adapter.register(TitleBarItem.class, new CommonRvSpaceBeanViewBinder());
        // The bean binder receives params together with both callbacks, so rows share the same
        // parameter object as this fragment.
        adapter.register(ProfilesEntity.DefaultCustomActionsBean.class, new ProfileEditAdapter(params, itemClickListener, itemCallback, 0));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new CommonItemDecoration(getContext()));
    }

    /**
     * Scans every row because the spacer alone does not count as content. When no bean is found,
     * items is cleared, which also drops the spacer, and the adapter shows its typed notice in
     * place of the list.
     */
    public final void updateEmptyState() {
        boolean hasItems = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ProfilesEntity.DefaultCustomActionsBean) {
                hasItems = true;
            }
        }
        //暂无自定义序列
        if (!hasItems) {
            items.clear();
            adapter.showTypedNotice(getActivity(), 7, null);
        }

    }

    //序列转存
    public final void saveCopiedAction(ProfilesEntity.DefaultCustomActionsBean bean) {
        // Tries suffixes 1, 2 and so on until no existing bean has that name. For example, base
        // "Warm" with "Warm 1" already present yields "Warm 2".
        String baseName = bean.getCustomName();
        int count = 1;
        String customName;
        do {
            customName = baseName + " " + count;
            count++;
        } while (isNameTaken(customName));

        // A name over 50 characters is refused with a toast rather than sent to the presenter.
        if (customName.length() > 50) {
            showToast(getString(R.string.device_character_max_exceed));
            recyclerView.closeMenu();
        } else {
            // The copy keeps the source's icon, action id, value and sub type. The list is
            // refreshed in onActionFailure rather than edited locally.
            addPresenter.createCustomAction(did, model, "1", customName, bean.getIcon(), null, bean.getActionId(), bean.getValue()
                    , bean.getSubType(), 0, params.getAttrByKey("channel"));
        }

    }

    /**
     * Compares only bean rows and matches the whole name, so "Warm 1" does not block "Warm 10".
     */
    private boolean isNameTaken(String name) {
        for (Object item : items) {
            if (item instanceof ProfilesEntity.DefaultCustomActionsBean) {
                if (TextUtils.equals(name, ((ProfilesEntity.DefaultCustomActionsBean) item).getCustomName())) {
                    return true;
                }
            }
        }
        return false;
    }


    public final void showDeleteConfirmDialog(ProfilesEntity.DefaultCustomActionsBean bean) {
        // Dismisses any dialog still showing so that confirmDialog always refers to the one on
        // screen, which the button handlers cancel.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = new CommonAlertDialog.Builder(getContext()).setTitle(getString(
                R.string.device_sequence_delete_confirm_tips_1, bean.getCustomName()))
                .setLeftButton(getString(R.string.common_cancel), this::onCancelDelete)
                .setRightButton(getString(R.string.common_confirm_ok), v -> onConfirmDelete(bean, v)).create();
        confirmDialog.show();
    }

    private void onCancelDelete(View view) {
        confirmDialog.cancel();
    }

    public final void onConfirmDelete(ProfilesEntity.DefaultCustomActionsBean bean, View view) {
        // The delete request carries the action's custom id and the current sceneMode. Row removal
        // waits for onActionDone.
        addPresenter.bindSceneMode(bean.getCustomActionId(), sceneMode);
        confirmDialog.cancel();
    }


    /**
     * 删除自定义序列成功
     */
    @Override
    public void onActionDone() {
        // Removes by index, which relies on selectedPosition still matching the deleted row. If
        // that leaves only the spacer, updateEmptyState clears it and shows the notice.
        items.remove(selectedPosition);
        recyclerView.closeMenu();
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void onActionSuccess() {

    }

    //转存成功，刷新列表
    @Override
    public void onActionFailure(String message) {
        // Reloads the list from the presenter instead of inserting the copy locally, then closes
        // the open swipe menu.
        listPresenter.requestProfiles(did, model, sceneMode, params.getAttrByKey("channel"), 8, false);
        recyclerView.closeMenu();
        showToast(getString(R.string.home_transfer_copy_success));
    }

    /**
     * 列表加载成功
     */
    @Override
    public void onProfilesLoaded(List<ProfilesEntity.DefaultCustomActionsBean> profiles) {
        items.clear();
        // An empty or null result leaves items cleared, and updateEmptyState then shows the empty
        // notice.
        if (profiles != null && profiles.size() > 0) {
            items.add(new TitleBarItem());
            // With no subType every profile is shown. Otherwise only matching sub types are kept,
            // and when subType is "3" beans with an empty sub type are kept too. For example,
            // beans with sub types "3", "" and "1" keep the first two for subType "3".
            if (TextUtils.isEmpty(subType)) {
                items.addAll(profiles);
            } else {
                for (int i = 0; i < profiles.size(); i++) {
                    ProfilesEntity.DefaultCustomActionsBean bean = profiles.get(i);
                    //只显示相同属性的页面
                    if (TextUtils.equals(subType, bean.getSubType())) {
                        items.add(bean);
                    } else if (subType.equals("3") && TextUtils.isEmpty(bean.getSubType())) {
                        items.add(bean);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
        updateEmptyState();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_slide_list_layout, container, false);
        titleBar = view.findViewById(R.id.title_bar);
        recyclerView = view.findViewById(R.id.list);
        return view;
    }

    @Override
    public void onRightClick() {
        // Uses the same 9-item count as the copy check, spacer included, but shows a different
        // message.
        if (items.size() >= 9) {
            String tip = TextUtils.equals("scene_mode", sceneMode) ?
                    getString(R.string.device_sequence_reach_max) :
                    getString(R.string.device_dynamic_reach_max);
            showToast(tip);
        } else {
            openNewProfileEditor();
        }

    }

    /**
     * Only colour-plate, static and curtain pages have an add editor. For dynamic nextPage values
     * nextFragment stays null, so params are published but no screen opens.
     */
    public final void openNewProfileEditor() {
        params.mMode = MODE_ADD;
        params.mSourceFragmentName = ProfileEditListFragment.class.getName();
        viewModel.getProfiles().setValue(params);
        BaseFragment nextFragment = null;
        switch (nextPage) {
            case "profiles_rgb_brightness":
            case "push_rgbw_add_rgb":
            case "push_rgbw_add_temp":
            case "profiles_temp_brightness":
                nextFragment = ColorPlateProfileEditFragment.newInstance();
                break;
            case "profiles_vertical_slider":
            case "profiles_brightness":
                nextFragment = StaticProfileEditFragment.newInstance();
                break;
            case "profiles_curtain_percent":
                nextFragment = CurtainProfileEditFragment.newInstance();
                break;

        }
        if (nextFragment != null) {
            start(nextFragment);
        }
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads on every return to visibility, so edits made in an editor appear when that
        // editor closes.
        listPresenter.requestProfiles(did, model, sceneMode, params.getAttrByKey("channel"), 0, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity the view model is scoped to this fragment and not shared with the
        // editors.
        if (getActivity() == null) {
            viewModel = ViewModelProviders.of(this).get(ProfilesViewModel.class);
        } else {
            viewModel = ViewModelProviders.of(getActivity()).get(ProfilesViewModel.class);
        }
        // The params must already be in the view model, because their fields are read right away.
        params = viewModel.getProfiles().getValue();
        did = params.mDid;
        model = params.mModel;
        deviceWidgetEntity = params.mDeviceWidgetEntity;
        subType = params.mSubType;
        nextPage = params.mNextPage;
        sceneMode = "scene_mode";
        if (deviceWidgetEntity != null) {
            // When a device widget is present, its first UI element overrides nextPage, falling
            // back to its long-press action when the next-page action is empty. Any value
            // containing "dynamic" switches to dynamic scene mode.
            nextPage = deviceWidgetEntity.getFirstUIElement().getNextPageAction();
            nextPage = TextUtils.isEmpty(nextPage) ? deviceWidgetEntity.getFirstUIElement().getLongPressAction() : nextPage;
            sceneMode = nextPage.contains("dynamic") ? "dynamic_scene_mode" : "scene_mode";
        }

        // Dynamic mode becomes "new_dynamic_scene_mode" for any model that DeviceModelUtils does
        // not report as a light Cb model.
        if (TextUtils.equals("dynamic_scene_mode", sceneMode) && !DeviceModelUtils.isLightCbModel(model)) {
            sceneMode = "new_dynamic_scene_mode";
        }
        // Writes the final mode back into params, so editors reading the view model see the same
        // value.
        params.mSceneMode = sceneMode;
        listPresenter = new ProfilesPresenterImpl();
        listPresenter.attachView(this);
        addPresenter = new ActionPresenterImpl();
        addPresenter.attachView(this);
        // init() must run after nextPage and params are set, since the title switch and the bean
        // binder use them.
        init();
    }

    @Override
    public void onActionComplete() {

    }

}
