/*
 * Edits one curtain scene profile: its name, icon, a 0–100 slider value, a duration in seconds
 * and, on some devices, a speed. onViewCreated reads its settings from the activity-scoped
 * ProfilesViewModel, or from the fragment arguments when the view model holds nothing. In edit
 * mode restoreCurtainValue unpacks the stored long into progress, duration and speed, and
 * wrapCurtainSceneValue packs them again when saveProfile sends them through the presenter.
 * Presenter callbacks and the delete dialog all leave through finishWithoutSaving. Slider moves,
 * renames and icon changes set isModified, which makes onBackPressedSupport ask before leaving.
 */
package com.drabevan.sdk.rm.extra.prefab.light;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.utils.DialogUtils;
import com.drabevan.sdk.rm.extra.prefab.light.entity.ProfilesManageParams;
import com.drabevan.sdk.rm.extra.prefab.light.view.VerticalBrightnessControlView;
import com.drabevan.sdk.rm.extra.prefab.light.viewmodel.ProfilesViewModel;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.application.utils.ScenarioIconUtils;
import com.evririo.melnovik.common.ui.SpeedChoseDialog;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.common.ui.dialog.InputDialog;
import com.evririo.melnovik.common.ui.dialog.wheel.picker.SingleWheelPickerDialog;
import com.evririo.melnovik.common.ui.dialog.wheel.picker.TimePickerDialog;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.device.ActionPresenterImpl;
import app.device.DeviceLinkageContracts;

import schedulers.AppSchedulers;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 窗帘情景编辑。
 */
public class CurtainProfileEditFragment extends BaseFragment<DeviceLinkageContracts.ActionPresenter> implements DeviceLinkageContracts.ActionView, VerticalBrightnessControlView.OnSlideListener, View.OnClickListener {

    /**
     * Compared against mode: in MODE_ADD saveProfile sends a null action id, and any other mode
     * reads the id from preBean.
     */
    public static final int MODE_ADD = 0;
    public static final int MODE_EDIT = 1;
    private TitleBar titleBar;
    private CommonCell profileNameCell;
    private CommonCell profileIconCell;
    private TextView lightStateLabel;
    private TextView lightStateValue;
    private VerticalBrightnessControlView brightnessControl;
    private ConstraintLayout lightStateLayout;
    private CommonCell continueTimeCell;
    private CommonCell speedCell;
    private TextView deleteButton;

    private String deviceId;
    private String model;
    private int mode;
    /**
     * Profile being edited, used only when mode is MODE_EDIT and it is non-null; otherwise the
     * add-mode defaults in onViewCreated apply.
     */
    private ProfilesEntity.DefaultCustomActionsBean preBean;
    /**
     * True when the edited profile's action type is "0". It hides the slider, delete button and
     * cell arrows, disables the cells, and turns the save button into a plain pop.
     */
    private boolean isPreset;
    /**
     * Key of the curtain value inside the profile's JSON. restoreCurtainValue accepts any key
     * equal to it or containing it, and saveProfile writes under exactly this key.
     */
    private String curtainSceneAttr;
    /**
     * onViewCreated overwrites this default with whatever the view model or arguments hold, so it
     * can end up null; only "1" changes anything (the control is rotated).
     */
    private String curtainType = "0"; // 窗帘类型
    private boolean supportSpeed; // 是否支持窗帘转速
    private boolean supportImmediate; // 是否支持立即执行
    /**
     * Either a step from 1 to 4 or a value from 0 to 100, depending on isAcn04Model; getSpeedText
     * and the two speed dialogs read it in the matching form.
     */
    private int speed = 3; // 窗帘速度
    private String iconId;
    /**
     * Slider value, 0 to 100, shown with a percent sign and packed into bits 48 and up.
     */
    private int progress;
    /**
     * Seconds, where 0 means execute immediately; only the low 16 bits are stored, and the
     * picker's maximum of 7 h 59 min (28740 s) fits.
     */
    private int duration;

    private InputDialog renameDialog;
    private CommonAlertDialog saveDialog;
    private TimePickerDialog timePickerDialog;
    private SpeedChoseDialog speedDialog;
    private SingleWheelPickerDialog<String> speedPickerDialog;
    private CommonAlertDialog deleteDialog;
    private ProfilesManageParams manageParams;
    /**
     * Set by slider changes, renames and icon changes; picking a new duration or speed does not
     * set it. Cleared only by finishWithoutSaving.
     */
    private boolean isModified;
    private ProfilesViewModel mViewModel;

    public CurtainProfileEditFragment() {
    }

    public static CurtainProfileEditFragment newInstance() {
        return new CurtainProfileEditFragment();
    }

    /**
     * The bundle keys written here are read back in onViewCreated only when the view model has no
     * value. supportCurtainSpeed and supportExecuteImmediate are not put, so on this path both
     * flags end up false.
     */
    public static CurtainProfileEditFragment newInstanceWithArgs(String did, String model, ProfilesEntity.DefaultCustomActionsBean preBean, String curtainSceneAttr, String curtainType, int mode) {
        CurtainProfileEditFragment fragment = new CurtainProfileEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        bundle.putString("model", model);
        bundle.putParcelable("preBean", preBean);
        bundle.putString("curtainSceneAttr", curtainSceneAttr);
        bundle.putString("curtainType", curtainType);
        bundle.putInt("mode", mode);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public boolean isDarkMode() {
        return true;
    }

    @Override
    public boolean isUsePresenter() {
        return true;
    }

    @Override
    public DeviceLinkageContracts.ActionPresenter getPresenter() {
        return new ActionPresenterImpl();
    }

    @Override
    public void onActionSuccess() {

    }

    @Override
    public void onActionComplete() {

    }

    /**
     * Done and failure end the same way: hide loading, then leave with isModified cleared. Both
     * saveProfile and onDeleteConfirm go through this presenter.
     */
    @Override
    public void onActionDone() {
        dismissLoading();

        finishWithoutSaving();

    }

    @Override
    public void onActionFailure(String errorMsg) {
        dismissLoading();

        finishWithoutSaving();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every clickable cell and the delete button share one listener, onClick, which dispatches
        // on the view id.
        View contentView = inflater.inflate(R.layout.fragment_curtain_profile_edit, container, false);
        titleBar = contentView.findViewById(R.id.title_bar);
        profileNameCell = contentView.findViewById(R.id.cell_profile_name);
        profileIconCell = contentView.findViewById(R.id.cell_profile_icon);
        lightStateLabel = contentView.findViewById(R.id.tv_light_state);
        lightStateValue = contentView.findViewById(R.id.tv_light_state_value);
        brightnessControl = contentView.findViewById(R.id.view_static_mode);
        lightStateLayout = contentView.findViewById(R.id.layout_light_state);
        continueTimeCell = contentView.findViewById(R.id.cell_continue_time);
        speedCell = contentView.findViewById(R.id.cell_speed);
        deleteButton = contentView.findViewById(R.id.btn_delete);

        profileNameCell.setOnClickListener(this);
        profileIconCell.setOnClickListener(this);
        continueTimeCell.setOnClickListener(this);
        speedCell.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 18410 is the request code passed to startForResult for the icon picker in onClick. The
        // icon is replaced and marked modified only when the returned id differs or no icon was
        // set yet.
        if (requestCode == 18410 && resultCode == Activity.RESULT_OK && data != null) {
            String newIconId = data.getString("iconId");
            if (TextUtils.isEmpty(iconId) || !TextUtils.equals(iconId, newIconId)) {
                isModified = true;
                iconId = newIconId;
                profileIconCell.setIvCellRightAdj(ScenarioIconUtils.getScenarioIconRes(iconId));
            }
        }
    }

    @Override
    @SuppressLint("AutoDispose")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity-scoped view model wins over the arguments, so an instance built by
        // newInstanceWithArgs uses its bundle only when the view model has no value.
        mViewModel = ViewModelProviders.of(getActivity()).get(ProfilesViewModel.class);
        manageParams = mViewModel.getProfiles().getValue();
        if (manageParams != null) {
            deviceId = manageParams.mDid;
            model = manageParams.mModel;
            preBean = manageParams.mPreBean;
            mode = manageParams.mMode;
            curtainSceneAttr = manageParams.getAttrByKey("attrCurtainScene");
            curtainType = manageParams.getAttrByKey("curtainType");
            // Each flag is true only for the exact string "1"; null or any other value gives
            // false.
            supportSpeed = TextUtils.equals("1", manageParams.getAttrByKey("supportCurtainSpeed"));
            supportImmediate = TextUtils.equals("1", manageParams.getAttrByKey("supportExecuteImmediate"));
        } else if (getArguments() != null) {
            Bundle bundle = getArguments();
            deviceId = bundle.getString("did");
            model = bundle.getString("model");
            preBean = bundle.getParcelable("preBean");
            mode = bundle.getInt("mode");
            curtainSceneAttr = bundle.getString("curtainSceneAttr");
            curtainType = bundle.getString("curtainType");
            supportSpeed = TextUtils.equals("1", bundle.getString("supportCurtainSpeed"));
            supportImmediate = TextUtils.equals("1", bundle.getString("supportExecuteImmediate"));
        }

        // The right title button runs handleSave. The left button pops directly, without the
        // modified-check done in onBackPressedSupport.
        titleBar.setOnRightClickListener(this::handleSave);
        titleBar.setOnLeftClickListener(() -> popFragment());
        brightnessControl.setOnSlideListener(this);

        // The zero-length animation sets the rotation immediately. The layout height is then
        // changed to the px180 dimension on the existing params object.
        if ("1".equals(curtainType)) {
            // 类型为 1 时控件旋转 90 度
            ObjectAnimator rotation = ObjectAnimator.ofFloat(brightnessControl, "rotation", 0f, 90f);
            rotation.setDuration(0);
            rotation.start();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) lightStateLayout.getLayoutParams();
            layoutParams.height = LumiConfigWrapper.getApp().getResources().getDimensionPixelOffset(R.dimen.px180);
        }

        profileNameCell.getTvCellRight().setVisibility(View.VISIBLE);
        profileNameCell.getTvCellRight().setHint(getString(R.string.other_please_input_name));

        if (mode == MODE_EDIT && preBean != null) {
            // A preset is recognised only by action type "0". Everything below in this branch
            // shows it read-only.
            isPreset = "0".equals(preBean.getActionType());
            brightnessControl.setEnableControl(!isPreset);
            titleBar.setTextCenter(preBean.getCustomName());
            profileNameCell.setTvCellRight(preBean.getCustomName());

            iconId = preBean.getIcon();
            // Fills progress, duration and speed from the stored JSON value, or falls back to
            // defaults when no matching key gives a non-zero number.
            restoreCurtainValue(JSON.parseObject(preBean.getValue()));

            deleteButton.setVisibility(isPreset ? View.GONE : View.VISIBLE);
            brightnessControl.setVisibility(isPreset ? View.GONE : View.VISIBLE);
            profileNameCell.getIvCellRight().setVisibility(isPreset ? View.GONE : View.VISIBLE);
            profileIconCell.getIvCellRight().setVisibility(isPreset ? View.GONE : View.VISIBLE);
            continueTimeCell.getIvCellRight().setVisibility(isPreset ? View.GONE : View.VISIBLE);
            profileNameCell.setEnabled(!isPreset);
            profileIconCell.setEnabled(!isPreset);
            continueTimeCell.setEnabled(!isPreset);
        } else {
            titleBar.setTextCenter(getString(R.string.device_add_profiles));
            progress = 50;
            // A new profile defaults to immediate execution (0) when the device supports it, else
            // 600 seconds.
            duration = supportImmediate ? 0 : 600; // 默认 10 分钟
            iconId = "scenario_a";
            deleteButton.setVisibility(View.GONE);
            // Middle speed in either scale: 50 on the 0–100 range, or step 3 of 1–4.
            speed = isAcn04Model() ? 50 : 3;  // 默认中速
        }

        // These updates read the fields set above. updateSpeedCell must run after duration is
        // known, because the speed cell is shown only when duration is 0.
        profileIconCell.setIvCellRightAdj(ScenarioIconUtils.getScenarioIconRes(iconId));
        setProgressText(progress);
        updateContinueTime(duration);
        updateSpeedCell(speed);
        updateSaveButton();
        brightnessControl.setProgress(progress, 100);

        // Applies the same progress again 100 ms later on the main thread; the subscription is
        // kept in disposables.
        disposables.add(Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AppSchedulers.mainThread()).subscribe(aLong -> brightnessControl.setProgress(progress, 100)));
        // Replaces the listener set earlier to this fragment, so the fragment's own onSlide*
        // methods no longer receive events. This one also stores the value into progress and stops
        // the parent from intercepting touches while sliding.
        brightnessControl.setOnSlideListener(new VerticalBrightnessControlView.OnSlideListener() {
            @Override
            public void onSlideStart() {
                brightnessControl.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onSlideChange(int value) {
                isModified = true;
                progress = value;
                setProgressText(progress);
            }

            @Override
            public void onSlideStop(int value) {
                brightnessControl.getParent().requestDisallowInterceptTouchEvent(false);
            }
        });
    }

    /**
     * Scans every key, so when several keys match, the last one iterated wins. A result of 0 means
     * either that no key matched or that the stored number was 0, and both cases get the defaults
     * 100, 600 and middle speed.
     */
    private void restoreCurtainValue(JSONObject value) {
        long iv = 0;
        Set<String> keys = value.keySet();
        for (String key : keys) {
            if (TextUtils.equals(key, curtainSceneAttr) || key.contains(curtainSceneAttr)) {
                String s = value.getString(key);
                iv = NumberUtils.parseLong(s);
            }
        }
        if (iv == 0) {
            progress = 100;
            duration = 600;
            speed = isAcn04Model() ? 50 : 3;
        } else {
            // Unpacks the layout written by wrapCurtainSceneValue. For 28147497671066200, iv >> 48
            // gives 100, the low 16 bits give 600, and bits 32–39 give speed 0.
            progress = (int) (iv >> 48);
            duration = (int) (0xFFFF & iv);
            speed = (int) ((iv >> 32) & 0xFF);
        }
    }

    /**
     * A preset has no save button. Otherwise the button is shown, and it is enabled and coloured
     * as primary only while the name cell has text.
     */
    private void updateSaveButton() {
        if (isPreset) {
            titleBar.getTvRight().setVisibility(View.GONE);
        } else {
            titleBar.getTvRight().setVisibility(View.VISIBLE);
            boolean isNameEmpty = TextUtils.isEmpty(profileNameCell.getTvCellRight().getText().toString());
            titleBar.getTvRight().setEnabled(!isNameEmpty);
            titleBar.setTextViewRightWithColor(getString(R.string.common_save), getResources().getColor(isNameEmpty ? R.color.color_999999 : R.color.color_primary));
        }
    }

    private void setProgressText(int value) {
        // For example 50 becomes "50" followed by the localized percent-sign string.
        lightStateValue.setText(value + "" + getString(R.string.common_unit_percent_sign));
    }

    @Override
    public void onSlideStart() {

    }

    /**
     * 滑动窗帘停止时触发。
     *
     * @param value 进度值
     */
    @Override
    public void onSlideStop(final int value) {
        setProgressText(value);
    }

    /**
     * The parameter shadows the progress field, so this only updates the label; it stores nothing.
     */
    @Override
    public void onSlideChange(int progress) {
        isModified = true;
        setProgressText(progress);
    }

    /**
     * 更新持续时长。
     *
     * @param duration 持续时长，单位秒。立即执行为0。
     */
    private void updateContinueTime(int duration) {
        continueTimeCell.setTvCellRight(formatDuration(duration));
    }

    /**
     * 格式化持续时长。
     *
     * @param value 持续时长，单位秒。立即执行为0。
     */
    private String formatDuration(int value) {
        // Zero shows the execute-now text instead of a time.
        if (value == 0) {
            return getResources().getString(R.string.device_execute_now);
        }
        // Seconds below a minute are dropped. For example, 5400 gives min 90, hour 1 and minute
        // 30, shown as hour and minute parts; 600 gives only "10" and the minute unit. Spaces are
        // added only outside Chinese locales.
        int min = value / 60;
        int hour = min / 60;
        int minute = min % 60;
        StringBuilder sb = new StringBuilder();
        if (hour > 0) {
            sb.append(hour).append(DateTimeUtils.isChineseLocale() ? "" : " ").append(getString(R.string.common_time_hour2)).append(DateTimeUtils.isChineseLocale() ? "" : " ");
        }
        sb.append(minute).append(DateTimeUtils.isChineseLocale() ? "" : " ").append(getString(R.string.common_time_min));
        return sb.toString().trim();
    }


    /**
     * 更新速度。
     *
     * @param value 速度值。
     */
    private void updateSpeedCell(int value) {
        // Uses the same condition as wrapCurtainSceneValue: speed is shown, and stored, only when
        // supported and duration is 0.
        boolean isShow = supportSpeed && duration == 0;
        speedCell.setVisibility(isShow ? View.VISIBLE : View.GONE);
        speedCell.setTvCellRight(getSpeedText(value));
    }

    /**
     * 获取速度文本。
     *
     * @param value 速度值。
     * @return 速度文本
     */
    private String getSpeedText(int value) {
        // Range scale: 0–33 slower, 34–66 mid, 67–100 fast. Step scale: 1 low, 2 slower, 3 mid, 4
        // fast. Any other value falls through to an empty string.
        if (isAcn04Model()) {
            if (value >= 0 && value < 34) {
                return getString(R.string.view_control_curtain_speed_slower);
            }
            if (value < 67) {
                return getString(R.string.view_control_curtain_speed_mid);
            }
            if (value <= 100) {
                return getString(R.string.view_control_curtain_speed_fast);
            }
        } else {
            if (value == 1) {
                return getString(R.string.view_control_curtain_speed_low);
            }
            if (value == 2) {
                return getString(R.string.view_control_curtain_speed_slower);
            }
            if (value == 3) {
                return getString(R.string.view_control_curtain_speed_mid);
            }
            if (value == 4) {
                return getString(R.string.view_control_curtain_speed_fast);
            }
        }
        return "";
    }
    private boolean isAcn04Model() {
        return Objects.equals(model, "lumi.curtain.acn04");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cell_profile_name) {
            showRenameDialog(preBean != null);
        } else if (view.getId() == R.id.cell_profile_icon) {
            Bundle bundle = new Bundle();
            bundle.putString("preIcon", iconId);
            bundle.putInt("viewType", 103);
            bundle.putBoolean("isLocal", true);
            bundle.putString("title", getString(R.string.device_scenario_icon));
            // LogisticsCenter.completion resolves the route, so navigation() returns the
            // destination, which is cast to ISupportFragment. The result comes back in
            // onFragmentResult with code 18410.
            Postcard postcard = ARouter.getInstance().build("/scene/ChangeIconActivity/fragment").with(bundle);
            LogisticsCenter.completion(postcard);
            startForResult(((ISupportFragment) postcard.navigation()), 18410);
        } else if (view.getId() == R.id.cell_continue_time) {
            showContinueTimePicker(duration);
        } else if (view.getId() == R.id.cell_speed) {
            if (isAcn04Model()) {
                showSpeedDialog();
            } else {
                showSpeedPicker();
            }
        } else if (view.getId() == R.id.btn_delete) {
            showDeleteDialog();
        }
    }

    /**
     * The wheel offers only steps 2 to 4, so a speed is placed at index speed − 2: speed 3 is
     * shown at index 1.
     */
    private void showSpeedPicker() {
        Map<String, Integer> speedMap = new HashMap<>();
        List<String> speedList = new ArrayList<>();
        for (int i = 2; i <= 4; i++) {
            String speedText = getSpeedText(i);
            speedList.add(speedText);
            speedMap.put(speedText, i);
        }

        speedPickerDialog = new SingleWheelPickerDialog<>(getContext(), speedCell.getTvCellLeft().getText().toString(), speedList);
        speedPickerDialog.setCurrentIndex(this.speed - 2);
        speedPickerDialog.setIndexPickListener(new SingleWheelPickerDialog.OnSingleIndexPickListener() {
            @Override
            public void onIndexPick(int index) {
                speedPickerDialog.dismiss3();
                // Turns the wheel index back into a step: index 0 gives speed 2.
                speed = index + 2;
                updateSpeedCell(speed);
            }
        });

        DialogUtils.CompatDialogBuilder dialogBuilder = new DialogUtils.CompatDialogBuilder();
        dialogBuilder.gravity(Gravity.BOTTOM);
        DialogUtils.Companion.getINSTANCE().compatPadDialog(speedPickerDialog.getDialog(), this, dialogBuilder);
        speedPickerDialog.show();
    }

    private void onDeleteConfirm(View view) {
        // The profile is deleted through the presenter's bindSceneMode using the edited profile's
        // action id; onActionDone or onActionFailure then leaves the screen.
        mPresenter.bindSceneMode(preBean.getCustomActionId(), "scene_mode");
        deleteDialog.cancel();
    }

    private void onDeleteCancel(View view) {
        deleteDialog.cancel();
    }

    private void showDeleteDialog() {
        // Closes any delete dialog still open before the field is replaced, so only one stays on
        // screen.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }

        deleteDialog = new CommonAlertDialog.Builder(getContext()).
                setTitle(getString(R.string.device_sequence_delete_confirm_tips_1, profileNameCell.getTvCellRight().getText().toString())).
                setLeftButton(getString(R.string.common_cancel), this::onDeleteCancel).
                setRightButton(getString(R.string.common_confirm_ok), this::onDeleteConfirm).
                create();
        deleteDialog.show();
    }

    private void showContinueTimePicker(int continueTime) {
        // Splits seconds into wheel positions: 5400 gives hour index 1 and minute index 30. The
        // hour wheel stops at 07.
        int min = continueTime / 60;
        int hour = min / 60;
        int minute = min % 60;
        timePickerDialog = new TimePickerDialog(getActivity(), getString(R.string.curve_continuous_time), true, 1, R.layout.layout_base_picker_dialog_new_ui);
        timePickerDialog.setFirstList(Arrays.asList("00", "01", "02", "03", "04", "05", "06", "07"));
        List<String> minuteList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minuteList.add(DateTimeUtils.padTwoDigits(i));
        }
        timePickerDialog.setSecondList(minuteList);
        timePickerDialog.setFirstIndex(hour);
        timePickerDialog.setSecondIndex(minute);

        timePickerDialog.setCyclic(false);
        timePickerDialog.setOnTimePickListener(this::onDurationPicked);
        DialogUtils.Companion.getINSTANCE().compatPadDialog(timePickerDialog.getDialog(), this, new DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM));
        timePickerDialog.show();
    }

    private void onDurationPicked(String hour, String minute) {
        // For hour "01" and minute "30" this gives 5400. A zero total is rejected with a toast
        // unless immediate execution is supported, and the picker then stays open.
        int duration = Integer.parseInt(hour) * 3600 + Integer.parseInt(minute) * 60;
        if (duration == 0 && !supportImmediate) {
            showToast(getString(R.string.device_dynamic_duration_not_zero));
        } else {
            this.duration = duration;
            updateContinueTime(duration);
            // Runs after the duration changes because the speed cell's visibility depends on
            // whether duration is 0.
            updateSpeedCell(speed);
            timePickerDialog.dismiss3();
        }
    }

    private void onRenameConfirm(String newName) {
        // The trimmed name must be non-empty and pass isValidName. An unchanged name closes the
        // dialog without marking anything modified.
        newName = newName.trim();
        if (TextUtils.isEmpty(newName) || !DateTimeUtils.isValidName(newName)) {
            showErrorInfo(-1, getString(R.string.other_input_right_name));
        } else {
            if (!TextUtils.equals(newName, profileNameCell.getTvCellRight().getText().toString())) {
                isModified = true;
                profileNameCell.setTvCellRight(newName);
                updateSaveButton();
            }
            renameDialog.dismiss();
        }
    }

    private void showSpeedDialog() {
        if (speedDialog != null) {
            speedDialog.dismiss();
        }
        // These boundaries match the 34 and 67 thresholds that getSpeedText uses for the range
        // scale.
        Integer[] boundary = new Integer[]{34, 67, 100};
        String[] thumbTips = new String[]{LumiConfigWrapper.getApp().getString(R.string.device_speed_area_low_tip),
                "", LumiConfigWrapper.getApp().getString(R.string.device_speed_area_high_tip)};
        String[] areaTips = new String[]{LumiConfigWrapper.getApp().getString(R.string.device_speed_area_low),
                LumiConfigWrapper.getApp().getString(R.string.device_speed_area_medium),
                LumiConfigWrapper.getApp().getString(R.string.device_speed_area_high)};
        speedDialog = SpeedChoseDialog.Companion.newInstance(speedCell.getTvCellLeft().getText().toString(), speed, 50, boundary, thumbTips, areaTips, (speed -> {
            onSpeedPicked(speed);
        }));

        DialogUtils.CompatDialogBuilder dialogBuilder = new DialogUtils.CompatDialogBuilder();
        dialogBuilder.gravity(Gravity.BOTTOM);
        DialogUtils.Companion.getINSTANCE().compatPadDialog(speedDialog, this, dialogBuilder);
        speedDialog.show(_mActivity.getSupportFragmentManager(), SpeedChoseDialog.class.getSimpleName());
    }

    private void onSpeedPicked(int speed) {
        speedDialog.dismiss();
        this.speed = speed;
        updateSpeedCell(this.speed);
    }

    private void showRenameDialog(boolean isRename) {
        // Capped at 15 characters and pre-filled with the current name; onRenameConfirm decides
        // whether the dialog closes.
        renameDialog = new InputDialog.InputDialogBuilder(getContext()).setTitle(getString(R.string.other_please_input_name)).
                setHint(getString(R.string.device_input_scene_name)).
                setMaxLength(15).setInitialText(profileNameCell.getTvCellRight().getText().toString()).
                setLeftText(getString(R.string.common_cancel)).
                setRightText(getString(R.string.common_confirm_ok)).
                build();
        renameDialog.getEditText().requestFocus();
        renameDialog.setRightClickListener(this::onRenameConfirm);
        renameDialog.show();
    }

    private void onSaveExit(View view) {
        // Exit discards changes: it closes the dialog and leaves with isModified cleared.
        saveDialog.cancel();
        finishWithoutSaving();
    }

    private void onSaveCancel(View view) {
        saveDialog.cancel();
    }

    /**
     * A preset cannot be saved, so the save action just leaves.
     */
    private void handleSave() {
        if (isPreset) {
            popFragment();
            return;
        }

        saveProfile();
    }

    private void saveProfile() {
        String name = profileNameCell.getTvCellRight().getText().toString();
        // In MODE_ADD the id is null; in any other mode preBean must be non-null here.
        String actionId = this.mode == MODE_ADD ? null : preBean.getCustomActionId();
        JSONObject value = new JSONObject();
        // The saved value is a JSON object with one key, curtainSceneAttr, holding the packed
        // decimal string.
        value.put(curtainSceneAttr, wrapCurtainSceneValue());
        mPresenter.createCustomAction(deviceId, model, "1", name, iconId, actionId, "scene_mode", value.toJSONString(), "4", 0, manageParams.getAttrByKey("channel"));
    }

    /**
     * Packs progress into bits 48 and up and duration into the low bits. Speed goes into bits 32
     * and up only for immediate execution on devices that support speed. Example: progress 100 and
     * duration 600 give 0x64 << 48 | 0x258, written in decimal as "28147497671066200", the form
     * restoreCurtainValue and the profile list read back.
     */
    public final String wrapCurtainSceneValue() {
        long value = ((long) progress) << 48;
        value = value | duration;
        if (supportSpeed && duration == 0) {
            // Speed fills bits 32 and up only in the immediate case. For example, progress 50,
            // duration 0 and speed 3 give (50 << 48) | (3 << 32) = 14073761720434688.
            value = value | ((long) speed << 32);
        }
        return String.valueOf(value);
    }

    public final void showSaveDialog() {
        // Replaces any save dialog still showing so that only one is open.
        if (saveDialog != null && saveDialog.isShowing()) {
            saveDialog.dismiss();
        }
        saveDialog = new CommonAlertDialog.Builder(getContext()).setTitle(getString(R.string.other_common_modify_quit_tips)).setLeftButton(getString(R.string.common_cancel), this::onSaveCancel).setRightButton(getString(R.string.common_exit), this::onSaveExit).create();
        saveDialog.show();
    }


    @Override
    public boolean onBackPressedSupport() {
        // When the fragment is detached, it returns false and leaves back handling to others.
        if (getActivity() == null || !isAdded()) {
            return false;
        }
        // Unsaved edits consume the back press and ask first; the exit button in that dialog
        // leaves without saving.
        if (isModified) {
            showSaveDialog();
            return true;
        }

        return super.onBackPressedSupport();
    }

    private void finishWithoutSaving() {
        // Clearing the flag first means a later back press will not bring the save prompt up
        // again.
        isModified = false;
        popFragment();
    }

}
