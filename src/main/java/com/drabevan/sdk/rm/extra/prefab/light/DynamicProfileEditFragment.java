/*
 * Provides the screen for creating or editing a dynamic light sequence: an ordered list of light
 * states, each with brightness, duration and transition time and, depending on the mode, a color
 * temperature or an xy color, plus a name, icon, cycle count and end action. onViewCreated runs
 * initData (reads the shared ProfilesViewModel parameters and decides create/edit, read-only and
 * mode), then createItems, initView and refreshItems, which flattens header rows, queueList, the
 * add button and footer buttons into the adapter's items list. queueList and items hold the same
 * LightQueueEntity instances, so any edit made through an items position also changes what gets
 * serialized. Saving and previewing serialize queueList to JSON and pass it to the presenter,
 * whose onAction* callbacks toggle the preview state or leave the screen. isModified, set by each
 * edit, decides whether back shows the discard dialog and whether the save button submits or just
 * closes.
 */
package com.drabevan.sdk.rm.extra.prefab.light;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.utils.DialogUtils;
import com.drabevan.sdk.rm.extra.prefab.light.entity.LightQueueEntity;
import com.drabevan.sdk.rm.extra.prefab.light.entity.ProfilesManageParams;
import com.drabevan.sdk.rm.extra.common.views.CommonRvSpaceBeanViewBinder;
import com.drabevan.sdk.rm.extra.prefab.light.view.ItemTouchCallback;
import com.drabevan.sdk.rm.extra.prefab.light.viewmodel.ProfilesViewModel;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.application.utils.ArgbUtils;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.application.utils.ScenarioIconUtils;
import app.util3.StatusBarUtils;
import com.drabevan.module.camera.ui.adapter.StickyHeadersLinearLayoutManager;
import com.evririo.melnovik.common.ui.dialog.ActionSheetDialog;
import com.evririo.melnovik.common.ui.dialog.ColorPickerDialog;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.common.ui.dialog.InputDialog;
import com.evririo.melnovik.common.ui.dialog.wheel.picker.TimePickerDialog;
import com.evririo.melnovik.common.ui.fullwidthcell.FullWidthButtonViewBinder;
import com.evririo.melnovik.common.ui.recycleritem.LifeHelperItemBinder;
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean;
import com.evririo.melnovik.common.ui.simplelist.CommonItemDecoration;
import com.drabevan.commonui.recycleview.SlideRecyclerView;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.DeviceWidgetEntity;
import com.evririo.melnovik.device.repository.DeviceModelUtils;
import com.evririo.melnovik.device.utils.DialogPadFitUtil;
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity;

import java.util.ArrayList;
import java.util.List;

import app.light.queue.LightQueueAdapter;
import app.device.ActionPresenterImpl;
import app.device.DeviceLinkageContracts;
import app.ui.listitem.ListItem;
import me.drakeet.multitype.Items;
import me.yokeyword.fragmentation.ISupportFragment;
import ui.space.CommonRvSpaceBean2;
import ui.space.SpaceAdapter;
import app.titlebar.TitleBarItem;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the presenter's ActionView, so save, preview and delete results come back through
 * onActionSuccess, onActionComplete, onActionFailure and onActionDone further down.
 */
public class DynamicProfileEditFragment extends BaseFragment<DeviceLinkageContracts.ActionPresenter> implements DeviceLinkageContracts.ActionView {

    public ProfilesViewModel viewModel;
    public ProfilesManageParams manageParams;
    public TitleBar titleBar;
    public SlideRecyclerView recyclerView;
    public TextView stickyHeader;
    public StickyHeadersLinearLayoutManager layoutManager;
    public ColorPickerDialog colorDialog;
    public CommonAlertDialog saveDialog;
    public CommonAlertDialog deleteDialog;
    /**
     * Taken from manageParams in initData; did is the device id passed to every presenter call on
     * this screen.
     */
    public String did, model;

    /**
     * Position in items, not in queueList, of the state whose color or time is being edited; the
     * queue callbacks set it before a picker opens and the confirm handlers read it again to
     * update and redraw that row.
     */
    public int selectedIndex;
    /**
     * Set to true by edits to name, icon, cycles, end action, times, colors, order, deletions,
     * additions and copies; cleared only by discardAndExit. onBackPressedSupport and the title
     * bar's save button branch on it.
     */
    public boolean isModified;

    /**
     * These ITEM_* values tag the header rows through itemIndex; ITEM_CYCLE_MODE and
     * ITEM_END_STATE are also reused as startForResult request codes so onFragmentResult can match
     * the returned values.
     */
    public static final int ITEM_COPY_EXISTED = 99;
    public static final int ITEM_NAME = 100;
    public static final int ITEM_ICON = 101;
    public static final int ITEM_CYCLE_MODE = 102;
    public static final int ITEM_END_STATE = 103;
    /**
     * Serialized by buildQueueJson as "02" for END_ACTION_LAST_STATE and "00" for every other
     * value; initData maps the two strings back.
     */
    public static final int END_ACTION_LAST_STATE = 0;
    public static final int END_ACTION_TURN_OFF_LIGHT = 1;

    /**
     * Stored as the nameIndex of the three full-width ListItem buttons and matched in
     * onButtonClick.
     */
    public static final int ACTION_ADD_LIGHT_STATE = 200;
    public static final int ACTION_PREVIEW = 201;
    public static final int ACTION_DELETE = 202;

    // 传入的数据
    public int endAction;
    /**
     * Zero means endless cycling: getCycleText shows the always-cycling text and addHeaderItems
     * leaves out the end-state row, because an end action only applies when cycles is non-zero.
     */
    public int cycles;
    public String icon;
    public String customName;
    /**
     * Becomes false in initData when DeviceModelUtils.isLightCbModel(model) is true; it selects
     * between the two serialization and preview paths in submitScene, doPreview and
     * doPreviewToggle.
     */
    public boolean supportsRemoteEdit = true;
    /**
     * True when the edited profile's action type is "0"; it hides the save, add and delete
     * controls and disables drag, slide menus and header row clicks.
     */
    public boolean isReadOnly;
    /**
     * 0 means creating (copy row shown, defaults used), any other value means editing preBean; the
     * delete button is added only when it equals 1.
     */
    public int sceneMode;
    public String nextPage;
    public ProfilesEntity.DefaultCustomActionsBean preBean;
    public DeviceWidgetEntity deviceWidget;
    /**
     * The ordered states that are serialized; refreshItems copies these same instances into items
     * after the header rows.
     */
    public List<LightQueueEntity> queueList = new ArrayList<>();

    /**
     * Flat display list given to DynamicEditStickyAdapter; it is rebuilt wholesale by
     * refreshItems, and every position received from the adapter or listeners indexes into it.
     */
    public Items items = new Items();
    public DynamicEditStickyAdapter adapter;
    public LightQueueAdapter lightAdapter;
    public ItemTouchCallback touchCallback;
    public ItemTouchCallback.OnItemTouchListener touchListener;

    /**
     * Header, name, icon, cycle, end-state and button beans are recreated by each createItems
     * call, so a refreshItems must follow to put the new instances into items.
     */
    public CommonRvSpaceBean2 copyItem, sequenceHeader;
    public RecycleItemBean nameItem;
    public RecycleItemBean iconItem;
    public RecycleItemBean cycleItem;
    public RecycleItemBean endStateItem;
    public ListItem addButton, previewButton, deleteButton;
    public ActionSheetDialog customPopup;
    public InputDialog nameDialog;
    public TimePickerDialog timeDialog;

    /**
     * Passed to SpaceAdapter only when the screen is editable; in read-only mode the copy row has
     * no click handler.
     */
    public View.OnClickListener onItemClickListener = view -> {
        onCopyExistedClick(view);
    };

    public View.OnClickListener onActionClickListener = view -> {
        onItemAction(view);
    };

    // 预览，退出预览
    public boolean isPreviewing;
    /**
     * Position in items of the first queue entry, i.e. the number of header rows; addQueueItems
     * uses it as the drag start.
     */
    public int headerIndex;

    /**
     * Position in items of the most recently expanded or added state, -1 when none; used to
     * collapse that entry when another one opens and to decide whether dragging is allowed.
     */
    public int selectedPosition = -1;

    /**
     * Row-level actions from LightQueueAdapter; every position it receives is an index into items.
     */
    public LightQueueAdapter.QueueActionListener queueCallback = new LightQueueAdapter.QueueActionListener() {
        @Override
        public void onDeleteClick(int position) {
            // Removes the entity by identity from both lists, so the queue order and the display
            // stay in step without a full refreshItems; refreshHeader then updates the count in
            // the section title and the 20-state limit on the add button.
            isModified = true;
            LightQueueEntity entity = (LightQueueEntity) items.get(position);
            queueList.remove(entity);
            items.remove(entity);
            refreshHeader();
            recyclerView.closeMenu();
            adapter.notifyDataSetChanged();
            refreshSaveButton();
        }

        @Override
        public void onRgbAreaClick(int position) {
            selectedIndex = position;
            showColorPicker();
        }

        @Override
        public void onDurationClick(int position) {
            selectedIndex = position;
            showTimePicker(1);
        }

        @Override
        public void onIntervalClick(int position) {
            selectedIndex = position;
            showTimePicker(2);
        }

        @Override
        public void onContentClick(int position) {
            // Expands the tapped state and collapses a different one that was open, so at most one
            // entry is expanded at a time.
            if (!(items.get(position) instanceof LightQueueEntity)) {
                return;
            }
            LightQueueEntity entity = (LightQueueEntity) items.get(position);
            // The instanceof check guards against selectedPosition now pointing at a non-queue row
            // after items was rebuilt or an entry removed.
            if (selectedPosition != -1 && items.get(selectedPosition) instanceof LightQueueEntity) {
                LightQueueEntity selelected = (LightQueueEntity) items.get(selectedPosition);
                if (selectedPosition != position && selelected.isOpen()) {
                    selelected.setOpen(false); // 收起已展开项
                    adapter.notifyItemChanged(selectedPosition);
                }
            }
            // 处理当前
            entity.setOpen(!entity.isOpen());
            adapter.notifyItemChanged(position);
            // 控制拖动、滑动
            setSlideEnabled(!entity.isOpen());
            updateDragEnableState();
            selectedPosition = position;
        }
    };

    /**
     * Value edits coming from the expanded row's sliders; they write straight into the entity that
     * items holds at the position, which is also the one in queueList.
     */
    public LightQueueAdapter.QueueValueListener lightChangeCallback = new LightQueueAdapter.QueueValueListener() {
        @Override
        public void onSeekEnd() {
            // Only the end of a seek marks the screen as changed; the per-step callbacks below
            // just store the values.
            isModified = true;
        }

        @Override
        public void onBrightnessChanged(int position, int progress) {
            // -1 is treated as "no row", so nothing is written.
            if (position == -1) {
                return;
            }
            LightQueueEntity entity = (LightQueueEntity) items.get(position);
            // A negative progress is ignored and the stored level stays as it was.
            if (progress < 0) {
                return;
            }
            // Stored as a decimal string because buildQueueJson copies light_level into the JSON
            // unchanged.
            entity.setLight_level(String.valueOf(progress));
        }

        @Override
        public void onTemperatureChanged(int position, int temp) {
            if (position == -1) {
                return;
            }
            LightQueueEntity entity = (LightQueueEntity) items.get(position);
            entity.setKelvins(temp);
        }

        @Override
        public void onColorChanged(int position, long cxy) {
            if (position == -1) {
                return;
            }
            LightQueueEntity entity = (LightQueueEntity) items.get(position);
            // The color is kept as the packed long xy value that buildQueueJsonWithMode writes
            // under "xy".
            entity.setXy(cxy);
        }
    };

    public View.OnClickListener onButtonClickListener = view -> {
        onButtonClick(view);
    };

    /**
     * Also passed to LightQueueAdapter as the queue type. With 3 each add first asks for a kind
     * through showModeDialog, and onModeChosen then overwrites mode with the chosen 1 or 2; in
     * initData an edited profile's stored "mode" replaces the value picked from nextPage.
     */
    public int mode = 0; // 0亮度（白光），1色温，2RGB，3会进入，RGB与色温
    public static final int MODE_BRIGHTNESS = 0;
    public static final int MODE_TEMP_BRIGHTNESS = 1;
    public static final int MODE_RGB_BRIGHTNESS = 2;
    public static final int MODE_RGB_TEMP_BRIGHTNESS = 3;

    public static DynamicProfileEditFragment newInstance() {
        return new DynamicProfileEditFragment();
    }


    /**
     * Clearing the flag first means onBackPressedSupport no longer sees unsaved changes while the
     * fragment is popped.
     */
    private void discardAndExit() {
        isModified = false;
        popFragment();
    }


    /**
     * Opens the dialog for copying an existing dynamic profile.
     */
    private void onCopyExistedClick(View view) {
        // The view's tag is read as a position in items.
        int index = (int) view.getTag();
        if (!(items.get(index) instanceof CommonRvSpaceBean2)) {
            return;
        }
        CommonRvSpaceBean2 bean2 = (CommonRvSpaceBean2) items.get(index);
        // sequenceHeader is also a CommonRvSpaceBean2 (itemIndex 0), so this check keeps taps on
        // it from opening the copy dialog.
        if (bean2.getItemIndex() != ITEM_COPY_EXISTED) {
            return;
        }
        ExistedDynamicChooseDialogFragment fragment = ExistedDynamicChooseDialogFragment.newInstance(did, model, manageParams);
        // Fits the dialog for tablet-sized screens, offset by the status bar height.
        DialogPadFitUtil.Companion.adapterFragment(fragment,
                this, StatusBarUtils.getStatusBarHeight(getContext()));

        fragment.setOnChoosedCallback((beanActivity, customName) -> onExistedSelected(fragment, beanActivity, customName));
        // getFragmentManager returns null once the fragment is detached; then the dialog is simply
        // not shown.
        if (getFragmentManager() != null) {
            fragment.show(getFragmentManager(), ExistedDynamicChooseDialogFragment.class.getName());
        }
    }

    /**
     * Applies the chosen profile first and only then closes the chooser dialog.
     */
    public final void onExistedSelected(ExistedDynamicChooseDialogFragment fragment,
            ProfilesEntity.DefaultCustomActionsBean beanActivity, String customName) {
        applyDefaultCustomAction(beanActivity, customName);
        fragment.dismiss();
    }

    private void onDeleteCancel(View view) {
        deleteDialog.cancel();
    }

    @Override
    public DeviceLinkageContracts.ActionPresenter getPresenter() {
        // Returns a new ActionPresenterImpl on every call.
        return new ActionPresenterImpl();
    }

    /**
     * show the name dialog
     */
    private void showNameDialog(boolean hasName) {
        // Dismisses an earlier name dialog so repeated taps never stack two of them.
        if (nameDialog != null && nameDialog.isShowing()) {
            nameDialog.dismiss();
        }
        // The title depends on whether a name already exists; input is capped at 15 characters and
        // prefilled with the current name. The confirm button goes to onNameInput, which dismisses
        // the dialog only when the name is accepted.
        nameDialog = new InputDialog.InputDialogBuilder(getContext())
                .setTitle(getString(hasName ? R.string.common_change_name : R.string.other_please_input_name))
                .setHint(getString(R.string.device_input_scene_name))
                .setMaxLength(15)
                .setInitialText(customName)
                .setLeftText(getString(R.string.common_cancel))
                .setRightText(getString(R.string.common_confirm_ok))
                .build();
        nameDialog.getEditText().requestFocus();
        nameDialog.setRightClickListener(this::onNameInput);
        nameDialog.show();
    }

    /**
     * show the duration time dialog
     *
     * @param type 1 for the duration, otherwise the transition time
     */
    private void showTimePicker(int type) {
        // Duration and transition are stored as millisecond strings. Example: 75500 gives seconds
        // 75, minutes 1, second 15 and milli 500 for the three wheels.
        LightQueueEntity entity = (LightQueueEntity) items.get(selectedIndex);
        int time; // 默认为过渡时间
        if (type == 1) {
            time = Integer.valueOf(entity.getDuration());
        } else {
            time = Integer.valueOf(entity.getTransition_time());
        }
        int seconds = time / 1000;
        int minutes = seconds / 60;
        int second = seconds % 60;
        int milli = time % 1000;

        timeDialog = new TimePickerDialog(getActivity(), getString(R.string.device_dynamic_choose_time),
                true, 2,
                R.layout.layout_base_picker_dialog_new_ui);
        timeDialog.setFirstIndex(minutes);
        timeDialog.setSecondIndex(second);
        timeDialog.setThirdMillis(milli);
        // The lambda captures type and the entity, so the confirmed time is written to the entity
        // that was open when the picker started.
        timeDialog.setOnMillisecondPickListener((minute, second1, millisecond) -> {
            onTimeChosen(type, entity, minute, second1, millisecond);
        });

        DialogPadFitUtil.Companion.adapteDialog(getContext(), timeDialog.getDialog());
        timeDialog.show();
    }

    /**
     * 修改提示
     */
    private void showSaveDialog() {
        // Discards any earlier instance; "cancel" keeps editing and "exit" throws away the changes
        // through onSaveExit.
        if (saveDialog != null && saveDialog.isShowing()) {
            saveDialog.dismiss();
        }
        saveDialog = new CommonAlertDialog.Builder(getContext())
                .setTitle(getString(R.string.other_common_modify_quit_tips))
                .setLeftButton(getString(R.string.common_cancel), this::onSaveCancel)
                .setRightButton(getString(R.string.common_exit), this::onSaveExit)
                .create();
        saveDialog.show();
    }

    /**
     * handle choose existed profile item
     */
    public final void applyDefaultCustomAction(ProfilesEntity.DefaultCustomActionsBean beanActivity, String customName) {
        this.icon = beanActivity.getIcon();
        JSONObject jsonObject = beanActivity.parseValueObject();
        this.cycles = jsonObject.getIntValue("cycles");
        this.mode = jsonObject.getIntValue("mode");
        lightAdapter.setQueueType(mode);
        String endAction = jsonObject.getString("endAction");
        if ("02".equals(endAction)) {
            this.endAction = 0;
        } else if ("00".equals(endAction)) {
            this.endAction = 1;
        }
        // Clearing first makes the copy replace the current states rather than append to them.
        queueList.clear();
        queueList.addAll(JSON.parseArray(jsonObject.getString("queues"), LightQueueEntity.class));

        createItems();
        refreshItems();
        refreshSaveButton();
        showToast(getString(R.string.home_transfer_copy_success));
        isModified = true;
    }

    /**
     * Read-only always wins: both sliding and touch interception stay off whatever enable says.
     */
    public final void setSlideEnabled(boolean enable) {
        recyclerView.setSlideEnable(!isReadOnly && enable);
        recyclerView.setInterceptTouchEnabled(!isReadOnly && enable);
    }

    private void initData() {
        // Scoped to the activity, so the parameters come from whichever screen stored them in the
        // same ProfilesViewModel.
        viewModel = ViewModelProviders.of(getActivity()).get(ProfilesViewModel.class);
        manageParams = viewModel.getProfiles().getValue();
        if (manageParams != null) {
            did = manageParams.mDid;
            model = manageParams.mModel;
            nextPage = manageParams.mNextPage;
            deviceWidget = manageParams.mDeviceWidgetEntity;
            preBean = manageParams.mPreBean;
            sceneMode = manageParams.mMode;
        } else {
            // Without parameters an empty ProfilesManageParams is used and the fields above keep
            // their defaults.
            manageParams = new ProfilesManageParams();
        }

        supportsRemoteEdit = !DeviceModelUtils.isLightCbModel(model);

        // nextPage picks the starting mode; any unlisted page name falls back to brightness only.
        switch (nextPage) {
            case "profiles_dynamic_temp_brightness":
                mode = MODE_TEMP_BRIGHTNESS;
                break;
            case "profiles_dynamic_rgb_brightness":
                mode = MODE_RGB_BRIGHTNESS;
                break;
            case "profiles_dynamic_rgb_temp_brightness":
                mode = MODE_RGB_TEMP_BRIGHTNESS;
                break;
            case "profiles_dynamic_brightness":
                // fall through
            default:
                mode = MODE_BRIGHTNESS;
                break;
        }

        // Creating starts from icon "scenario_a", endless cycles and an empty queue; editing loads
        // everything from preBean's stored JSON value.
        if (sceneMode == 0) {
            // create
            icon = "scenario_a";
            cycles = 0;
            titleBar.setTextCenter(getString(R.string.device_create_dynamic_mode));
        } else {
            isReadOnly = "0".equals(preBean.getActionType());
            customName = preBean.getCustomName();
            titleBar.setTextCenter(customName);
            icon = TextUtils.isEmpty(preBean.getIcon()) ? "scenario_a" : preBean.getIcon();
            JSONObject jsonObject = preBean.parseValueObject();
            this.cycles = jsonObject.getIntValue("cycles");
            String endAction = jsonObject.getString("endAction");
            mode = jsonObject.getIntValue("mode");

            // Any end action other than "02" is read as turn off (1) here.
            this.endAction = "02".equals(endAction) ? 0 : 1;
            queueList.addAll(JSON.parseArray(jsonObject.getString("queues"), LightQueueEntity.class));
            recyclerView.setSlideEnable(!isReadOnly);
        }
        refreshSaveButton();
    }

    /**
     * The save text is hidden when read-only; otherwise it is enabled only with a non-empty name
     * and at least one state, and is drawn grey while disabled.
     */
    private void refreshSaveButton() {
        if (isReadOnly) {
            titleBar.getTvRight().setVisibility(View.GONE);
        } else {
            titleBar.getTvRight().setVisibility(View.VISIBLE);
            boolean canSubmit = !TextUtils.isEmpty(customName) && queueList.size() > 0;
            titleBar.getTvRight().setEnabled(canSubmit);
            titleBar.setTextViewRightWithColor(getString(R.string.common_save),
                    getResources().getColor(canSubmit ? R.color.color_primary : R.color.color_999999));
        }
    }

    /**
     * The name is trimmed before checking. An empty or invalid name shows an error and leaves the
     * dialog open; an unchanged name closes it without marking the screen as modified.
     */
    public final void onNameInput(String title) {
        title = title.trim();
        if (TextUtils.isEmpty(title) || !DateTimeUtils.isValidName(title)) {
            showErrorInfo(-1, getString(R.string.other_input_right_name));
            return;
        }
        if (!TextUtils.equals(title, customName)) {
            isModified = true;
            customName = title;
            nameItem.setRightTvString(customName);
            // The row position is looked up by identity because header rows vary with sceneMode,
            // the icon setting and cycles.
            adapter.notifyItemChanged(items.indexOf(nameItem));
        }
        nameDialog.dismiss();
        refreshSaveButton();
    }

    /**
     * 刷新选择的时间
     */
    public final void onTimeChosen(int type, LightQueueEntity entity, String minute, String second, String millisecond) {
        // Example: 1 minute, 15 seconds and 500 ms give 1*60000 + 15*1000 + 500 = 75500 ms.
        int time = Integer.parseInt(minute) * 60000 + Integer.parseInt(second) * 1000 + Integer.parseInt(millisecond);
        // A zero duration is rejected with a toast and the picker stays open; a zero transition
        // time is accepted.
        if (type == 1 && time == 0) {
            showToast(getString(R.string.device_dynamic_duration_not_zero));
            return;
        }
        // The new time is compared with the stored value to set isModified, then stored as a
        // string.
        if (type == 1) {
            isModified = time != NumberUtils.toInt(entity.getDuration());
            entity.setDuration(String.valueOf(time));
        } else {
            isModified = time != NumberUtils.toInt(entity.getTransition_time());
            entity.setTransition_time(String.valueOf(time));
        }
        timeDialog.dismiss3();
        adapter.notifyItemChanged(selectedIndex);
    }

    /**
     * Starts a preview of the current sequence.
     */
    public void doPreview() {
        // With remote edit the preview goes through submitScene(1) and createCustomAction;
        // otherwise the scene_set JSON from getValue is sent directly with updateDeviceData.
        if (supportsRemoteEdit) {
            submitScene(1);
        } else {
            JSONObject jsonObject = JSON.parseObject(getValue());
            mPresenter.updateDeviceData(did, jsonObject);
        }
    }

    public final void showModeDialog(int position) {
        // The values "2" and "1" become the new mode in onModeChosen (RGB or color temperature).
        List<ActionSheetDialog.ActionSheetItem> items = new ArrayList<>();
        items.add(new ActionSheetDialog.ActionSheetItem(getString(R.string.device_add_ipl_sequence), "2"));
        items.add(new ActionSheetDialog.ActionSheetItem(getString(R.string.device_add_ct_sequence), "1"));
        if (items.size() == 0) {
            return;
        }
        customPopup = new ActionSheetDialog.ActionSheetBuilder(getActivity())
                .addItems(items, view -> onModeChosen(position, view))
                .setCancelButton(getString(R.string.common_cancel), null)
                .build();
        DialogUtils.getINSTANCE().showDialog(customPopup, this, true, 5);
        customPopup.show();
    }

    public final void onModeChosen(int position, View view) {
        // The view's tag holds the ActionSheetItem that was tapped.
        ActionSheetDialog.ActionSheetItem item = (ActionSheetDialog.ActionSheetItem) view.getTag();
        mode = NumberUtils.toInt(item.getValue());
        lightAdapter.setQueueType(mode);
        addLightState(position);
        customPopup.dismiss();
    }

    /**
     * The picker starts at the entity's xy converted to RGB; on confirm the chosen color is
     * converted back to xy and only the xy value is stored.
     */
    public final void showColorPicker() {
        LightQueueEntity entity = (LightQueueEntity) items.get(selectedIndex);
        colorDialog = new ColorPickerDialog.ColorPickerDialogBuilder(getActivity())
                .setTitle(getString(R.string.device_camera_color))
                .setCancelText(getString(R.string.common_cancel))
                .setConfirmText(getString(R.string.common_confirm_ok))
                .setSelectedColor(entity.getRgbByXy())
                .setListener(new ColorPickerDialog.ColorPickerListener() {
                    @Override
                    public void onColorSelected(int color) {
                        long xy = ArgbUtils.rgbToXy(color, false);
                        isModified = true;
                        entity.setXy(xy);
                        adapter.notifyItemChanged(selectedIndex);
                        colorDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        colorDialog.dismiss();
                    }
                })
                .build();
        DialogPadFitUtil.Companion.adapteDialog(this, colorDialog);
        colorDialog.show();
    }

    /**
     * Swaps two positions in place; the raw List type lets it work on both items and queueList.
     */
    public final void swapElements(List items, int firstIdx, int secondIdx) {
        Object obj1 = items.get(firstIdx);
        items.set(firstIdx, items.get(secondIdx));
        items.set(secondIdx, obj1);
    }

    /**
     * 获取拼装的list中的项的数据
     */
    public final JSONObject buildQueueJson() {
        JSONObject object = new JSONObject();
        object.put("endAction", endAction == END_ACTION_LAST_STATE ? "02" : "00");
        object.put("cycles", cycles);
        JSONArray array = new JSONArray();
        for (int i = 0; i < queueList.size(); i++) {
            LightQueueEntity entity = queueList.get(i);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("light_level", entity.getLight_level());
            jsonObject.put("duration", entity.getDuration());
            jsonObject.put("transition_time", entity.getTransition_time());
            array.add(jsonObject);
        }
        object.put("queues", array);
        return object;
    }

    /**
     * Builds the queue data including channel and mode.
     *
     * @param mockMode 传入的模式
     */
    public final JSONObject buildQueueJsonWithMode(int mockMode) {
        JSONObject object = new JSONObject();
        // The channel attribute from manageParams is sent as an int.
        object.put("channel", NumberUtils.toInt(manageParams.getAttrByKey("channel")));
        object.put("mode", mockMode);
        object.put("endAction", endAction == END_ACTION_LAST_STATE ? "02" : "00");
        object.put("cycles", cycles);
        JSONArray array = new JSONArray();
        for (int i = 0; i < queueList.size(); i++) {
            LightQueueEntity entity = queueList.get(i);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("light_level", entity.getLight_level());
            jsonObject.put("duration", entity.getDuration());
            jsonObject.put("transition_time", entity.getTransition_time());
            // Mode 1 adds color_temperature computed from the entity against the device's min/max
            // range, mode 2 adds xy, and every other mode, including 3, sends brightness fields
            // only.
            switch (mockMode) {
                case 1:
                    // temp
                    jsonObject.put("color_temperature", entity.getColorTemperature(manageParams.mMinTemp, manageParams.mMaxTemp));
                    break;
                case 2:
                    // rgb
                    jsonObject.put("xy", entity.getXy());
                    break;
                case 0:
                    // fall through
                default:
                    // 亮度
                    break;
            }

            array.add(jsonObject);
        }
        object.put("queues", array);
        return object;
    }

    /**
     * The single mode-aware object is wrapped in a one-element JSON array and sent as a string.
     */
    public final String buildPreviewJson() {
        JSONArray array = new JSONArray();
        JSONObject object = buildQueueJsonWithMode(mode);
        array.add(object);
        return array.toJSONString();
    }

    /**
     * Wraps buildQueueJson under "scene_set".
     */
    private String getValue() {
        JSONObject object = new JSONObject();
        object.put("scene_set", buildQueueJson());
        return object.toJSONString();
    }

    /**
     * Example: cycles 3 formats the cycle-count text with "3"; 0 shows the always-cycling text.
     */
    public final String getCycleText() {
        if (cycles == 0) {
            return getString(R.string.device_dynamic_always_cycling);
        } else {
            return String.format(getString(R.string.device_dynamic_cycle_times_2), String.valueOf(cycles));
        }
    }

    public final String getEndStateText() {
        if (endAction == END_ACTION_LAST_STATE) {
            return getString(R.string.device_dynamic_last_sequence_state);
        } else {
            return getString(R.string.device_dynamic_turn_off_light);
        }
    }

    /**
     * Creates new bean instances for the header rows and buttons from the current name, icon,
     * cycles and end action; callers must follow it with refreshItems so items holds the new
     * objects.
     */
    public final void createItems() {
        copyItem = new CommonRvSpaceBean2(getString(R.string.other_copy_existed_dynamic), getResources().getColor(R.color.color_primary), ITEM_COPY_EXISTED, R.mipmap.copy_dynamic_arrow);
        copyItem.setBackgroundColor(Color.WHITE);
        copyItem.setShowTopDivider(true);
        copyItem.setShowBottomDivider(true);
        copyItem.setShowTopPadding(false);

        nameItem = new RecycleItemBean.RecycleItemBuilder()
                .leftMainInfo(getString(R.string.device_dynamic_name))
                .rightTvString(TextUtils.isEmpty(customName) ? getString(R.string.other_please_input_name) : customName)
                .itemIndex(ITEM_NAME)
                .showRightArrowImage(!isReadOnly)
                .isShowBottomLine(false)
                .build();

        iconItem = new RecycleItemBean.RecycleItemBuilder()
                .leftMainInfo(getString(R.string.device_dynamic_icon))
                .avatarIconDefault(ScenarioIconUtils.getScenarioIconRes(icon))
                .viewType(103)
                .itemIndex(ITEM_ICON)
                .showRightArrowImage(!isReadOnly)
                .isShowBottomLine(false)
                .build();
        cycleItem = new RecycleItemBean.RecycleItemBuilder()
                .leftMainInfo(getString(R.string.device_dynamic_cyclic_mode))
                .rightTvString(getCycleText())
                .itemIndex(ITEM_CYCLE_MODE)
                .showRightArrowImage(!isReadOnly)
                .isShowBottomLine(false)
                .build();

        endStateItem = new RecycleItemBean.RecycleItemBuilder()
                .leftMainInfo(getString(R.string.device_dynamic_end_state))
                .rightTvString(getEndStateText())
                .itemIndex(ITEM_END_STATE)
                .showRightArrowImage(!isReadOnly)
                .isShowBottomLine(false)
                .build();

        // itemIndex 0 keeps the sequence header apart from the copy row in onCopyExistedClick.
        sequenceHeader = new CommonRvSpaceBean2(getString(R.string.device_dynamic_light_state_sequence), getResources().getColor(R.color.color_999999), 0);
        sequenceHeader.setBackgroundColor(Color.WHITE);
        sequenceHeader.setShowBottomDivider(true);
        sequenceHeader.setShowTopPadding(true);

        addButton = new ListItem(getString(R.string.device_dynamic_add_light_state), ACTION_ADD_LIGHT_STATE, getResources().getColor(R.color.color_primary), true);
        previewButton = new ListItem(getString(R.string.device_dynamic_preview), ACTION_PREVIEW, getResources().getColor(R.color.color_primary), true);
        previewButton.setShowBottomLine(true);

        deleteButton = new ListItem(getString(R.string.doorlock_delete), ACTION_DELETE, getResources().getColor(R.color.red_FF4C4C), true);
        deleteButton.setShowTopPadding(true);
        deleteButton.setShowBottomLine(true);
    }

    private void initView() {
        // Registers one binder per bean class; the header and name-row click listeners are passed
        // as null in read-only mode so those rows do nothing.
        adapter = new DynamicEditStickyAdapter(items);
        adapter.register(CommonRvSpaceBean2.class, new SpaceAdapter(isReadOnly ? null : onItemClickListener));
        adapter.register(TitleBarItem.class, new CommonRvSpaceBeanViewBinder());
        adapter.register(RecycleItemBean.class, new LifeHelperItemBinder(!isReadOnly ? onActionClickListener : null));
        adapter.register(ListItem.class, new FullWidthButtonViewBinder(onButtonClickListener));
        // LightQueueAdapter receives edit permission, both callback sets, the mode and the
        // device's temperature range.
        lightAdapter = new LightQueueAdapter(!isReadOnly, queueCallback, lightChangeCallback,
                mode,
                manageParams.mMinTemp, manageParams.mMaxTemp);
        adapter.register(LightQueueEntity.class, lightAdapter);

        recyclerView.setAdapter(adapter);
        layoutManager = new StickyHeadersLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CommonItemDecoration(getContext()));
        // show the sticky header once the sequence header has scrolled out of view
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstCompletelyVisibleItemPosition = 0;
                if (linearLayoutManager == null) {
                    return;
                }
                firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstCompletelyVisibleItemPosition > items.indexOf(sequenceHeader)) {
                    stickyHeader.setVisibility(View.VISIBLE);
                } else {
                    stickyHeader.setVisibility(View.GONE);
                }
            }
        });

        // Passing !isReadOnly turns drag handling off for read-only profiles.
        touchCallback = new ItemTouchCallback(!isReadOnly);

        touchListener = new ItemTouchCallback.OnItemTouchListener() {
            @Override
            public void onSelected(int fromPosition) {
            }

            @Override
            public void onReleased() {
                // Releasing re-enables dragging; onCleared then recomputes it from the menu and
                // expansion state.
                touchCallback.setDragEnabled(true);
            }

            @Override
            public void onCleared() {
                updateDragEnableState();
            }

            // Moves are accepted only between two queue entries, so header and button rows can't
            // be swapped. After items is swapped, the indexOf lookups find the two entities in
            // queueList and swap them too, keeping the serialized order equal to the display.
            @Override
            public boolean onMove(int fromPosition, int toPosition) {
                if (items.get(fromPosition) instanceof LightQueueEntity && items.get(toPosition) instanceof LightQueueEntity) {
                    swapElements(items, fromPosition, toPosition);
                    swapElements(queueList, queueList.indexOf(items.get(fromPosition)),
                            queueList.indexOf(items.get(toPosition)));
                    adapter.notifyItemMoved(fromPosition, toPosition);
                    isModified = true;
                    return true;
                }
                return false;
            }
        };

        touchCallback.setOnItemTouchListener(touchListener);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Save submits only when something changed; otherwise it just closes the screen.
        titleBar.setOnRightClickListener(() -> {
            if (isModified) {
                submitScene(0);
            } else {
                popFragment();
            }
        });
        // Back from the title bar closes without the unsaved-changes dialog that
        // onBackPressedSupport shows.
        titleBar.setOnLeftClickListener(() -> popFragment());
    }

    private void showDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        // The confirm text includes the text currently shown on the name row.
        deleteDialog = new CommonAlertDialog.Builder(getContext())
                .setTitle(getString(R.string.device_sequence_delete_confirm_tips_1, nameItem.getRightTvString()))
                .setLeftButton(getString(R.string.common_cancel), this::onDeleteCancel)
                .setRightButton(getString(R.string.common_confirm_ok), this::onDeleteConfirm)
                .create();
        deleteDialog.show();
    }

    public final void onDeleteConfirm(View view) {
        // Passes the edited profile's custom action id and the "dynamic_scene_mode" type to the
        // presenter; results arrive through the onAction* callbacks.
        mPresenter.bindSceneMode(preBean.getCustomActionId(), "dynamic_scene_mode");
        deleteDialog.cancel();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning false when detached lets the default back handling run.
        if (getActivity() == null || !isAdded()) {
            return false;
        }
        // Consumes the back press and asks before discarding changes.
        if (isModified) {
            showSaveDialog();
            return true;
        }
        return super.onBackPressedSupport();
    }

    public final void onSaveExit(View view) {
        saveDialog.cancel();
        discardAndExit();
    }

    public final void onSaveCancel(View view) {
        saveDialog.cancel();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @NotNull Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A result code of 0 (Activity.RESULT_CANCELED) is ignored for every request.
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {
            case ITEM_CYCLE_MODE:
                // 循环方式
                int type2 = data.getInt("loop.type");
                // An unchanged value does nothing, so isModified is not set.
                if (type2 == cycles) {
                    break;
                }
                isModified = true;
                cycles = type2;
                cycleItem.setRightTvString(getCycleText());
                // A full rebuild is needed because the end-state row appears or disappears
                // depending on whether cycles is zero.
                refreshItems();
                break;
            case ITEM_END_STATE:
                // 结束后操作
                int type3 = data.getInt("end.condition");
                if (type3 == endAction) {
                    break;
                }
                isModified = true;
                endAction = type3;
                endStateItem.setRightTvString(getEndStateText());
                // Only the row's text changes, so no rebuild of items is needed.
                adapter.notifyDataSetChanged();
                break;
            // 18410 is the request code used for the icon picker in onItemAction.
            case 18410:
                // 场景图标
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                String iconId = data.getString("iconId");
                // The icon counts as modified when none was set or the returned id differs.
                if (TextUtils.isEmpty(icon) || !TextUtils.equals(iconId, icon)) {
                    isModified = true;
                    this.icon = iconId;
                    iconItem.setAvatarIconDefault(ScenarioIconUtils.getScenarioIconRes(iconId));
                    adapter.notifyItemChanged(items.indexOf(iconItem));
                }
                break;
            default:
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic_profile_edit, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view goes away the presenter is asked for the device detail of did.
        mPresenter.requestDeviceDetail(did);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar = view.findViewById(R.id.title_bar);
        recyclerView = view.findViewById(R.id.list);
        stickyHeader = view.findViewById(R.id.view_sticky);
        // Order matters: initData needs the views found above, createItems needs the loaded name,
        // icon and cycles, initView creates the adapter and touchCallback, and refreshItems needs
        // all of those.
        initData();

        createItems();
        initView();
        refreshItems();
    }

    /**
     * Rebuilds items in the order header rows, queue entries, add button, footer; the only sticky
     * position is the sequence header's index.
     */
    public final void refreshItems() {
        items.clear();
        addHeaderItems();
        addQueueItems();
        addAddItem();
        addFooterItems();

        List<Integer> stickyIndices = new ArrayList<>();
        stickyIndices.add(items.indexOf(sequenceHeader));
        adapter.setStickyItems(stickyIndices);
        adapter.notifyDataSetChanged();
    }

    public final void addAddItem() {
        // The add button's top line is shown only when states exist; read-only screens never get
        // the button.
        addButton.setShowTopLine(queueList.size() > 0);
        if (!isReadOnly) {
            items.add(addButton);
        }
    }

    /**
     * Example: 3 states give the title plus " (3)". At 20 states the add button switches to the
     * limit text, turns grey and stops being clickable.
     */
    public final void refreshHeader() {
        sequenceHeader.setTitle(queueList.size() == 0 ? getString(R.string.device_dynamic_light_state_sequence) : (getString(R.string.device_dynamic_light_state_sequence) + " (" + queueList.size() + ")"));
        addButton.setTitle(getString(queueList.size() < 20 ? R.string.device_dynamic_add_light_state : R.string.device_dynamic_reach_max_sequence));
        addButton.setTextColor(queueList.size() < 20 ? getResources().getColor(R.color.color_primary) : getResources().getColor(R.color.color_777777));
        addButton.setClickable(queueList.size() < 20);
        stickyHeader.setText(sequenceHeader.getTitle());
    }

    /**
     * Adds the sequence items and limits dragging to them.
     */
    public final void addQueueItems() {
        // Drag limits run from the first queue entry to the last item added here. Example:
        // creating with the icon row shown and cycles 0 gives copy, name, icon, cycle and header
        // rows, so headerIndex 5; three states make the end position 7. Read-only sets the start
        // to -1.
        headerIndex = items.size();
        touchCallback.setStartPosition(isReadOnly ? -1 : headerIndex);
        items.addAll(queueList);
        touchCallback.setEndPosition(items.size() - 1);
        refreshHeader();
    }

    public final void addHeaderItems() {
        // The copy row appears only when creating, the icon row only when manageParams allows it,
        // and the end-state row only for a finite cycle count.
        if (sceneMode == 0) {
            items.add(copyItem);
        }
        items.add(nameItem);
        if (manageParams.isShowSceneIcon) {
            items.add(iconItem);
        }

        items.add(cycleItem);
        if (cycles != 0) {
            items.add(endStateItem);
        }
        items.add(sequenceHeader);
    }

    @Override
    public void onActionSuccess() {
        // Marks the preview as running and switches the preview button to its end-preview text.
        isPreviewing = true;
        previewButton.setTitle(getString(R.string.device_dynamic_end_preview));
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isUsePresenter() {
        return true;
    }

    @Override
    public void onActionComplete() {
        isPreviewing = false;
        previewButton.setTitle(getString(R.string.device_dynamic_preview));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActionFailure(String msg) {
        // With a message and remote edit, a loading screen is opened with that message; every
        // other failure leaves the screen with the changes discarded.
        if (!TextUtils.isEmpty(msg) && supportsRemoteEdit) {
            start(SequenceSetLoadingFragment.Companion.getInstance(msg, getString(R.string.device_dynamic_setting_waitting)));
        } else {
            discardAndExit();
        }
    }

    @Override
    public void onActionDone() {
        discardAndExit();
    }

    /**
     * 结束预览
     */
    public final void doPreviewToggle() {
        // Ends the preview: with remote edit the device detail is requested again, otherwise
        // brightness 50 is sent to did.
        if (supportsRemoteEdit) {
            mPresenter.requestDeviceDetail(did);
        } else {
            mPresenter.setBrightness(did, 50);
        }
    }

    public final void onItemAction(View view) {
        // The view's tag holds the RecycleItemBean of the tapped row.
        RecycleItemBean item = (RecycleItemBean) view.getTag();
        switch (item.getItemIndex()) {
            case ITEM_NAME:
                // The "change name" title is used only when an edited profile has a stored value.
                showNameDialog(preBean != null && !TextUtils.isEmpty(preBean.getValue()));
                break;
            case ITEM_ICON:
                // 场景图标
                Bundle args = new Bundle();
                args.putString("preIcon", icon);
                args.putInt("viewType", 103);
                args.putBoolean("isLocal", true);
                args.putString("title", getString(R.string.device_dynamic_icon));
                // Builds the icon picker's route with the arguments, resolves it and starts the
                // returned fragment for result 18410, handled in onFragmentResult.
                Postcard postcard = ARouter.getInstance().build("/scene/ChangeIconActivity/fragment").with(args);
                LogisticsCenter.completion(postcard);
                ISupportFragment iconFragment = (ISupportFragment) postcard.navigation();
                startForResult(iconFragment, 18410);
                break;
            case ITEM_CYCLE_MODE:
                // 循环方式
                startForResult(ExtraInfoListFragment.newInstance(0, cycles), ITEM_CYCLE_MODE);
                break;
            case ITEM_END_STATE:
                // 结束后操作
                startForResult(ExtraInfoListFragment.newInstance(1, endAction), ITEM_END_STATE);
                break;
            default:
                break;
        }
    }

    public final void onButtonClick(View view) {
        int index = (int) view.getTag();
        // A tag that isn't a ListItem position only refreshes the list.
        if (!(items.get(index) instanceof ListItem)) {
            adapter.notifyDataSetChanged();
            return;
        }
        ListItem item = (ListItem) items.get(index);
        switch (item.getNameIndex()) {
            case ACTION_ADD_LIGHT_STATE:
                // In combined mode the user first picks RGB or color temperature for the new
                // state.
                if (mode == MODE_RGB_TEMP_BRIGHTNESS) {
                    showModeDialog(index);
                } else {
                    addLightState(index);
                }
                break;
            case ACTION_PREVIEW:
                // The same button starts the preview or, while previewing, ends it.
                if (isPreviewing) {
                    doPreviewToggle();
                } else {
                    doPreview();
                }
                break;
            case ACTION_DELETE:
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Dragging is allowed only when no menu is open and the selected item is collapsed.
     */
    public final void updateDragEnableState() {
        // When selectedPosition no longer points at a queue entry, the method returns and the drag
        // setting is left unchanged.
        LightQueueEntity selectedEntity = null;
        if (selectedPosition != -1) {
            if (!(items.get(selectedPosition) instanceof LightQueueEntity)) {
                return;
            }
            selectedEntity = (LightQueueEntity) items.get(selectedPosition);
        }
        boolean canDrag = recyclerView.isMenuClosed() && (selectedEntity == null || !selectedEntity.isOpen());
        touchCallback.setDragEnabled(!isReadOnly && canDrag);
    }

    /**
     * Adds a new light state with default values, up to 20 states.
     */
    public final void addLightState(int position) {
        // At most 20 states; further adds return without effect, matching the limit shown by
        // refreshHeader.
        if (queueList.size() >= 20) {
            return;
        }
        // Collapses a previously expanded entry so only the new one is open.
        if (selectedPosition != -1 && selectedPosition < items.size()) {
            if (items.get(selectedPosition) instanceof LightQueueEntity) {
                LightQueueEntity entity = (LightQueueEntity) items.get(selectedPosition);
                if (selectedPosition != position && entity.isOpen()) {
                    entity.setOpen(false);
                    adapter.notifyItemChanged(selectedPosition);
                }
            }
        }

        // New states start at level 50, a 10000 ms duration, a 3000 ms transition, color
        // temperature 50 and the default RGB with its xy, and are expanded.
        LightQueueEntity entity = new LightQueueEntity();
        entity.setLight_level(String.valueOf(50));
        entity.setDuration(String.valueOf(10000));
        entity.setTransition_time(String.valueOf(3000));
        entity.setColorTemperature(50);
        int defaultRgb = LightQueueEntity.DEFAULT_RGB;
        entity.setRgb(defaultRgb);
        entity.setXy(ArgbUtils.rgbToXy(defaultRgb, false));
        entity.setOpen(true);
        queueList.add(entity);
        // After the rebuild the new entry's position is looked up by identity; sliding is turned
        // off because the entry is open.
        refreshItems();
        selectedPosition = items.indexOf(entity);
        isModified = true;
        recyclerView.requestLayout();
        refreshSaveButton();
        setSlideEnabled(false);
    }

    /**
     * testFlag 1 sends a preview titled with the preview text, 0 saves under customName. With
     * remote edit the mode-aware array is sent as "new_dynamic_scene_mode", otherwise the
     * scene_set JSON as "dynamic_scene_mode". The action id is null when creating, so a new action
     * is requested.
     */
    public final void submitScene(int testFlag) {
        String preview;
        String configType;
        if (supportsRemoteEdit) {
            preview = buildPreviewJson();
            configType = "new_dynamic_scene_mode";
        } else {
            preview = getValue();
            configType = "dynamic_scene_mode";
        }

        String title = testFlag == 1 ? getString(R.string.device_dynamic_preview) : customName;
        ProfilesEntity.DefaultCustomActionsBean temper = preBean == null ? null : preBean;
        String customActionId = temper == null ? null : preBean.getCustomActionId();
        mPresenter.createCustomAction(did, model, "1", title, icon,
                customActionId, configType, preview, null, testFlag,
                manageParams.getAttrByKey("channel"));
    }

    public final void addFooterItems() {
        // A spacer bar in the page background color separates the sequence from the footer
        // buttons.
        TitleBarItem bar = new TitleBarItem(false, false);
        bar.setBgColor(getResources().getColor(R.color.pageBack));
        bar.setHeight(getResources().getDimensionPixelOffset(R.dimen.title_bar_shadow_height));
        items.add(bar);
        items.add(previewButton);

        // The delete button and a trailing spacer are added only when editing an existing,
        // writable profile.
        if (sceneMode == 1 && !isReadOnly) {
            items.add(deleteButton);
            items.add(new TitleBarItem());
        }
    }

}
