/*
 * Edits one saved scene-mode profile for a light, or creates a new one, on a color-picker page.
 * onViewCreated reads device and attribute settings from a ProfilesViewModel shared at activity
 * scope. It then loads starting values from the preset's stored JSON when editing, or from a live
 * property query when adding. Each picker commit sends the value to the device at once and marks
 * the page dirty. Saving builds a JSON value that depends on pendingAction and passes it to the
 * presenter. The presenter's done and failure callbacks both close the page, and a back press with
 * unsaved edits asks before leaving.
 */
package com.drabevan.sdk.rm.extra.prefab.light;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import app.device.DeviceLinkageContracts;
import app.device.ActionPresenterImpl;
import app.device.util.ColorTempUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.sdk.rm.extra.prefab.light.entity.ProfilesManageParams;
import com.drabevan.sdk.rm.extra.prefab.light.viewmodel.ProfilesViewModel;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.ArgbUtils;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.ScenarioIconUtils;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.common.ui.colorpicker.BaseColorPickerFragment;
import com.evririo.melnovik.common.ui.dialog.InputDialog;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.DeviceWidgetEntity;
import com.evririo.melnovik.service.mainpage.bean.ProfilesEntity;

import app.callback.DeviceApiManager;
import schedulers.AppSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Receives presenter results through the ActionView callbacks and handles taps on the name cell,
 * the icon cell and the delete button through one onClick.
 */
public class ColorPlateProfileEditFragment extends BaseColorPickerFragment implements DeviceLinkageContracts.ActionView, View.OnClickListener {

    public TitleBar titleBar;
    public CommonCell profileNameCell;
    public CommonCell iconCell;

    public TextView lightStateText;
    public ConstraintLayout lightStateLayout;

    public TextView deleteButton;

    public InputDialog nameDialog;
    public CommonAlertDialog deleteDialog;
    public CommonAlertDialog exitDialog;

    /**
     * Read from the shared ViewModel in onViewCreated; saveProfile also reads its channel
     * attribute, so it must be non-null by then.
     */
    public ProfilesManageParams manageParams;

    public String deviceId;
    public DeviceWidgetEntity deviceWidget;
    public String deviceModel;
    public ProfilesEntity.DefaultCustomActionsBean presetBean;
    public int mode; // 0：新增情景模式；1：编辑情景模式
    public String subType;
    /**
     * Stays empty unless a device widget supplies an action; saveProfile switches on it to decide
     * which attributes are stored.
     */
    public String pendingAction = "";
    /**
     * True for preset (non-custom) profiles; blocks every click, hides the save button and the
     * picker, and turns the right title button into a plain back.
     */
    public boolean readOnly;
    /**
     * Attribute names for the live query; queryDeviceProp appends to it each time it runs.
     */
    public List<String> propNames = new ArrayList<>();
    /**
     * 1 selects the RGB picker and 0 the temperature picker; it stays 0 when subType matches
     * neither case.
     */
    public int pickerType;

    /**
     * Chooses how color values are read, shown and sent: "0" uses colorCode, "1" the low 24 bits
     * of colorRgb, "2" a text that packs color and brightness.
     */
    public String colorType = "0";
    public String colorAttr = "light_xy";
    public String tempAttr = "colour_temperature";
    public String levelAttr = "light_level";
    public String iconId;

    public ProfilesViewModel viewModel;
    public DeviceLinkageContracts.ActionPresenter presenter;
    /**
     * Set by every user change; onBackPressedSupport uses it to decide whether to show the exit
     * prompt.
     */
    public boolean dirty;

    public static ColorPlateProfileEditFragment newInstance() {
        return new ColorPlateProfileEditFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_color_plate_profile_edit, container, false);
        titleBar = view.findViewById(R.id.title_bar);
        profileNameCell = view.findViewById(R.id.cell_profile_name);
        iconCell = view.findViewById(R.id.cell_profile_icon);
        lightStateText = view.findViewById(R.id.tv_light_state);
        lightStateLayout = view.findViewById(R.id.layout_light_state);
        deleteButton = view.findViewById(R.id.btn_delete);

        colorPickerView = view.findViewById(R.id.picker_view);
        statusTextView = view.findViewById(R.id.tv_light_state_value);
        profileNameCell.setOnClickListener(this);
        iconCell.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 18410 is the same request code that onClick passes to startForResult for the icon page.
        if (requestCode == 18410 && resultCode == Activity.RESULT_OK && data != null) {
            String newIcon = data.getString("iconId");
            // An unchanged, non-empty icon returns early and does not mark the page dirty; when
            // the current icon is empty, any result counts as a change.
            if (!TextUtils.isEmpty(iconId) && TextUtils.equals(iconId, newIcon)) {
                return;
            }
            dirty = true;
            iconId = newIcon;
            iconCell.setIvCellRightAdj(ScenarioIconUtils.getScenarioIconRes(iconId));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = ViewModelProviders.of(getActivity()).get(ProfilesViewModel.class);
        manageParams = viewModel.getProfiles().getValue();

        if (manageParams != null) {
            deviceId = manageParams.mDid;
            deviceModel = manageParams.mModel;
            deviceWidget = manageParams.mDeviceWidgetEntity;
            presetBean = manageParams.mPreBean;
            mode = manageParams.mMode;
            subType = manageParams.mSubType;

            colorType = manageParams.getAttrByKey("colorType", "0");
            colorAttr = manageParams.getAttrByKey("attrColor", "light_xy");
            tempAttr = manageParams.getAttrByKey("attrTemp", "colour_temperature");
            levelAttr = manageParams.getAttrByKey("attrLevel", "light_level");

            // The range from params is used only when both bounds are positive and max is above
            // min. For example, 2700 and 6500 are used as given, while 0 and 6500, or 4000 and
            // 4000, fall back to the inherited per-model range.
            if (manageParams.mMinTemp > 0 && manageParams.mMaxTemp > 0
                    && manageParams.mMaxTemp > manageParams.mMinTemp) {
                minColorTemperature = manageParams.mMinTemp;
                maxColorTemperature = manageParams.mMaxTemp;
            } else {
                applyTemperatureRange(deviceModel);
            }
        }
        // These inherited picker flags are set to true on this page, whatever the params hold.
        isPowerOn = true;
        pendingFlag = true;

        if (deviceWidget != null) {
            deviceWidget.getFirstUIElement();
            // The next-page action is preferred, and the long-press action is used only when it is
            // empty. The chosen string then overrides subType: a name containing "temp" gives "2"
            // and one containing "rgb" gives "1".
            pendingAction = deviceWidget.getFirstUIElement().getNextPageAction();
            if (TextUtils.isEmpty(pendingAction)) {
                pendingAction = deviceWidget.getFirstUIElement().getLongPressAction();
            }
            if (pendingAction.contains("temp")) {
                subType = "2";
            } else if (pendingAction.contains("rgb")) {
                subType = "1";
            }

            switch (subType) {
                case "1":
                    pickerType = 1;
                    break;
                case "2":
                    pickerType = 0;
                    break;
            }
        }

        presenter = new ActionPresenterImpl();
        // The presenter reports back through this fragment's ActionView methods, such as
        // onActionDone and onActionFailure.
        presenter.attachView(this);

        titleBar.setOnRightClickListener(this::onRightClick);
        titleBar.setOnLeftClickListener(() -> popFragment());

        profileNameCell.getTvCellRight().setVisibility(View.VISIBLE);
        profileNameCell.getTvCellRight().setHint(getString(R.string.other_please_input_name));

        iconCell.setVisibility(View.GONE);
        iconCell.setIvCellRightAdj(ScenarioIconUtils.getScenarioIconRes(iconId));

        // Edit mode needs a preset; without one the page takes the add path even when mode is 1.
        if (mode == 1 && presetBean != null) {
            readOnly = "0".equals(presetBean.getActionType());//0 情景模式预设 1 情景模式自定义
            titleBar.setTextCenter(presetBean.getCustomName());
            profileNameCell.setTvCellRight(presetBean.getCustomName());
            iconId = presetBean.getIcon();
            deleteButton.setVisibility(readOnly ? View.GONE : View.VISIBLE);
            profileNameCell.getIvCellRight().setVisibility(readOnly ? View.GONE : View.VISIBLE);
            colorPickerView.setVisibility(readOnly ? View.GONE : View.VISIBLE);

            // The preset's stored value is the same JSON shape that saveProfile writes, so
            // applyProps can read it back with the same attribute keys.
            applyProps(JSON.parseObject(presetBean.getValue()));
            refreshColorPicker(true);
        } else {
            titleBar.setTextCenter(getString(R.string.device_add_profiles));
            // New profiles start at half brightness: 50 percent gives a rate of 0.5. A later
            // successful property query can replace this.
            brightnessPercent = 50;
            brightnessRate = brightnessPercent / 100f;
            deleteButton.setVisibility(View.GONE);
            // The query is asynchronous, so the picker is first set up with these defaults and
            // refreshed when the result arrives.
            queryDeviceProp();
        }
        colorPickerView.initPicker();
        // Picker changes reach the commit callbacks below through this listener.
        colorPickerView.setColorChangedListener(colorPickerListener);
        colorPickerView.setMinRingRotateAngle(3.6f);
        updateSaveButton();
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onBrightnessCommitted() {
        dirty = true;
        updateDeviceProperty(deviceId, levelAttr, String.valueOf(brightnessPercent));
    }

    @Override
    public void onTemperatureCommitted() {
        // Uses the same rate-to-mired conversion over the current min/max range that saveProfile
        // stores under tempAttr.
        dirty = true;
        updateDeviceProperty(deviceId, tempAttr, String.valueOf(ColorTempUtils.rateToMired(temperatureRate, minColorTemperature, maxColorTemperature)));
    }

    @Override
    public void onColorCommitted() {
        dirty = true;
        updateDeviceProperty(deviceId, colorAttr, getColorValueText());
    }

    @Override
    public void onColorChanging2() {
        super.onColorChanging2();
        switch (colorType) {
            case "0":
                colorRgb = ArgbUtils.codeToColor(colorCode, 1.0f);
                break;
            case "1":
            case "2":
                colorRgb = colorRgb & 0xffffff;
                break;
            default:
                break;
        }
    }

    /**
     * Returns "" for an unknown colorType. For type "1", a colorRgb of 0xFF00FF00 gives "65280",
     * which is 0x00FF00 in decimal.
     */
    public final String getColorValueText() {
        String text = "";
        switch (colorType) {
            case "0":
                text = String.valueOf(colorCode);
                break;
            case "1":
                text = String.valueOf(colorRgb & 0xffffff);
                break;
            case "2":
                text = ColorTempUtils.packColorWithBrightnessText(colorRgb, brightnessPercent);
                break;
            default:
                break;
        }
        return text;
    }

    @Override
    public boolean onBackPressedSupport() {
        // A fragment that is not attached returns false and does not handle the back press. With
        // unsaved edits, the back press is consumed and the exit prompt is shown.
        if (getActivity() != null && isAdded()) {
            if (dirty) {
                showSaveDialog();
                return true;
            }
            return super.onBackPressedSupport();
        }
        return false;
    }

    @Override
    public void onActionFailure(String result) {
        // Failure and completion take the same path: hide the loading indicator and leave without
        // a prompt.
        dismissLoading();
        exitPage();
    }

    @Override
    public void onActionSuccess() {
        
    }

    @Override
    public void onActionComplete() {
        
    }

    @Override
    public void onActionDone() {
        dismissLoading();
        exitPage();
    }

    @Override
    public void onClick(View v) {
        if (readOnly) {
            return;
        }
        if (v.getId() == R.id.cell_profile_name) {
            // When the preset has a stored value, the dialog opens in rename mode, prefilled with
            // the current name.
            boolean reset = presetBean != null && !TextUtils.isEmpty(presetBean.getValue());
            showNameDialog(reset);
        } else if (v.getId() == R.id.cell_profile_icon) {
            Bundle bundle = new Bundle();
            bundle.putString("preIcon", iconId);
            bundle.putInt("viewType", 103);
            bundle.putBoolean("isLocal", true);
            // LogisticsCenter.completion resolves the route so that navigation() returns the
            // target fragment instance to start for a result.
            Postcard postcard = ARouter.getInstance().build("/scene/ChangeIconActivity/fragment").with(bundle);
            LogisticsCenter.completion(postcard);
            startForResult((ISupportFragment) postcard.navigation(), 18410);
        } else if (v.getId() == R.id.btn_delete) {
            // The delete button is only visible in edit mode with a non-null, non-read-only
            // preset, so the confirm handler can use presetBean.
            showDeleteDialog();
        }
    }

    private void onRightClick() {
        if (readOnly) {
            popFragment();
        } else {
            saveProfile();
        }
    }

    private void saveProfile() {
        String profileName = profileNameCell.getTvCellRight().getText().toString();
        // A null id asks for a new action; in edit mode the preset's id is passed so that action
        // is updated.
        String customActionId = mode == 0 ? null : presetBean.getCustomActionId();
        String actionValueType = null;
        JSONObject valueObj = new JSONObject();
        // the stored value depends on which kind of profile page was opened
        switch (pendingAction) {
            // Example: for "profiles_rgb_brightness" with levelAttr "light_level", colorAttr
            // "light_xy", colorType "1", 80 percent brightness and colorRgb 0xFF00FF00, the value
            // becomes {"light_level":80,"light_xy":"65280"} with value type "1". An action that
            // matches no case sends "{}" and a null type.
            case "profiles_brightness":
                valueObj.put(levelAttr, brightnessPercent);
                break;
            case "profiles_rgb_brightness":
            case "push_rgbw_add_rgb":
                valueObj.put(levelAttr, brightnessPercent);
                valueObj.put(colorAttr, getColorValueText());
                actionValueType = "1";
                break;
            case "push_rgbw_add_temp":
            case "profiles_temp_brightness":
                valueObj.put(levelAttr, brightnessPercent);
                valueObj.put(tempAttr, String.valueOf(ColorTempUtils.rateToMired(temperatureRate, minColorTemperature, maxColorTemperature)));
                actionValueType = "2";
                break;
            case "profiles_curtain_percent":
                break;
        }

        presenter.createCustomAction(deviceId, deviceModel, "1", profileName, iconId,
                customActionId, "scene_mode", valueObj.toJSONString(),
                actionValueType, 0, manageParams.getAttrByKey("channel"));
    }

    private void showNameDialog(boolean reset) {
        // Names are capped at 50 characters; in add mode the field starts empty.
        nameDialog = new InputDialog.InputDialogBuilder(getContext())
                .setTitle(getString(reset ? R.string.common_change_name : R.string.other_please_input_name))
                .setHint(getString(R.string.device_input_scene_name)).setMaxLength(50)
                .setInitialText(reset ? profileNameCell.getTvCellRight().getText().toString() : "")
                .setLeftText(getString(R.string.common_cancel))
                .setRightText(getString(R.string.common_confirm_ok))
                .build();
        nameDialog.getEditText().requestFocus();
        nameDialog.setRightClickListener(this::onNameEntered);
        nameDialog.show();
    }

    public final void onNameEntered(String name) {
        name = name.trim();
        // Invalid input shows an error and returns before dismiss, so the dialog stays open for
        // another try.
        if (TextUtils.isEmpty(name) || !DateTimeUtils.isValidName(name)) {
            showErrorInfo(-1, getString(R.string.other_input_right_name));
            return;
        }
        // An identical name does not mark the page dirty. A new one does, and it refreshes the
        // save button, which depends on the name being non-empty.
        if (!TextUtils.equals(name, profileNameCell.getTvCellRight().getText().toString())) {
            dirty = true;
            profileNameCell.setTvCellRight(name);
            updateSaveButton();
        }
        nameDialog.dismiss();
    }

    private void showDeleteDialog() {
        // Dismisses any dialog still on screen before building a new one, so two confirm dialogs
        // never stack.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        // The title includes the profile name shown at the moment the dialog opens.
        deleteDialog = new CommonAlertDialog.Builder(getContext())
                .setTitle(getString(R.string.device_sequence_delete_confirm_tips_1,
                        profileNameCell.getTvCellRight().getText().toString()))
                .setLeftButton(getString(R.string.common_cancel), this::onCancelDelete)
                .setRightButton(getString(R.string.common_confirm_ok), this::onConfirmDelete)
                .create();
        deleteDialog.show();
    }

    public final void onCancelDelete(View view) {
        deleteDialog.cancel();
    }

    private void onConfirmDelete(View view) {
        // Deletion goes through the presenter with the preset's id; the dialog is closed right
        // after the request is sent.
        presenter.bindSceneMode(presetBean.getCustomActionId(), "scene_mode");
        deleteDialog.cancel();
    }

    private void showSaveDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        // Cancel keeps editing; Exit leaves and drops the unsaved changes.
        exitDialog = new CommonAlertDialog.Builder(getContext())
                .setTitle(getString(R.string.other_common_modify_quit_tips))
                .setLeftButton(getString(R.string.common_cancel), this::onCancelSave)
                .setRightButton(getString(R.string.common_exit), this::onConfirmExit)
                .create();
        exitDialog.show();
    }

    private void onCancelSave(View view) {
        exitDialog.cancel();
    }

    public final void onConfirmExit(View view) {
        exitDialog.cancel();
        exitPage();
    }

    private void exitPage() {
        // Clearing dirty first means a back press that reaches this page afterwards is not caught
        // by the exit prompt.
        dirty = false;
        popFragment();
    }

    private void updateSaveButton() {
        if (readOnly) {
            titleBar.getTvRight().setVisibility(View.GONE);
        } else {
            titleBar.getTvRight().setVisibility(View.VISIBLE);
            // Save is disabled and shown in grey until a name is present.
            boolean disabled = TextUtils.isEmpty(profileNameCell.getTvCellRight().getText().toString());
            titleBar.getTvRight().setEnabled(!disabled);
            titleBar.setTextViewRightWithColor(getString(R.string.common_save),
                    getResources().getColor(disabled ? R.color.color_999999 : R.color.color_primary));
        }
    }

    /**
     * Copies the fragment's state into the picker: brightness comes from brightnessPercent, so 75
     * becomes 0.75. send is passed through to setColor. Afterwards it hides the picker when
     * read-only and redraws the status text.
     */
    private void refreshColorPicker(boolean send) {
        colorPickerView.setControlEnable(!readOnly);
        colorPickerView.setType(pickerType);
        colorPickerView.setBrightnessRate(brightnessPercent / 100f);
        colorPickerView.setColorTempRate(temperatureRate);
        colorPickerView.setColor(colorRgb, send);
        colorPickerView.invalidate();

        colorPickerView.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        showLabels = false;
        statusTextView.setText(buildStatusText());
    }

    @SuppressLint("AutoDispose")
    private void queryDeviceProp() {
        propNames.add(levelAttr);
        propNames.add(colorAttr);
        propNames.add(tempAttr);
        // Results are handled on the main thread because they update views. Errors go to
        // ignoreError, so the picker keeps its defaults.
        disposables.add(DeviceApiManager.getInstance().queryPropsOfDid(deviceId, propNames)
                .onTerminateDetach().observeOn(AppSchedulers.mainThread()).subscribe(result -> {
                    applyProps(JSON.parseObject(result));
                    refreshColorPicker(true);
                }, ColorPlateProfileEditFragment::ignoreError));
    }

    /**
     * Swallows every query error with no message to the user.
     */
    public static void ignoreError(Throwable e) throws Exception {
    }

    /**
     * Each attribute is applied only when its name is set and the key is present; missing keys
     * leave the current values alone. The min/max range must already be set because the
     * temperature conversions depend on it.
     */
    public final void applyProps(JSONObject props) {
        if (!TextUtils.isEmpty(levelAttr) && props.containsKey(levelAttr)) {
            brightnessPercent = props.getIntValue(levelAttr);
            brightnessRate = brightnessPercent / 100f;
        }
        if (!TextUtils.isEmpty(tempAttr) && props.containsKey(tempAttr)) {
            // Both the picker rate and the kelvin value are taken from the same stored string over
            // the current range.
            temperatureRate = ColorTempUtils.sendValueToRate(props.getString(tempAttr),
                    minColorTemperature, maxColorTemperature);
            colorTemperature = ColorTempUtils.clampKelvinFromSend(props.getString(tempAttr),
                    minColorTemperature, maxColorTemperature);
        }
        if (!TextUtils.isEmpty(colorAttr) && props.containsKey(colorAttr)) {
            setColorValue(props.getLong(colorAttr));
        }
    }

    /**
     * Unknown colorType values leave the color unchanged. Type "0" treats the value as a code and
     * derives colorRgb from it. Type "2" drops every bit above the low 24, so 0x64FF8000 becomes
     * 0xFF8000.
     */
    public final void setColorValue(long value) {
        switch (colorType) {
            case "0":
                colorCode = (int) value;
                colorRgb = ArgbUtils.codeToColor(colorCode, 1.0f);
                break;
            case "1":
                colorRgb = (int) value;
                break;
            case "2":
                colorRgb = (int) (value & 0xffffffL);
                break;
            default:
                break;
        }
    }
}
