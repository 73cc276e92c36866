/*
 * Shows one brightness scene for a light, either a new one or an existing one, and lets the user
 * change its name, icon and brightness before saving through RMUISceneHttpModel. onViewCreated
 * binds the views first, then initData reads the JSON arguments. A null scene bean means creation
 * mode, and a non-empty custom action id marks an existing scene as editable. Each edit updates an
 * edit* field, and isDataChanged compares these with the origin* fields captured at load. That
 * comparison enables the save button and decides whether leaving needs a discard prompt. Save and
 * delete each send one request and close the screen only on a successful response; errors show a
 * network toast.
 */
package com.drabevan.rm.ui.prefabs.scene.lightscene;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIFormatUtils;
import com.drabevan.rm.ui.common.utils.RMUIToastUtils;
import com.drabevan.rm.ui.common.views.ClearAbleEditDialog;
import com.drabevan.rm.ui.common.views.CustomAlertDialog;
import com.drabevan.rm.ui.common.views.dialog.RMGirdImageEnumPickerDialog;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseFragment;
import com.drabevan.rm.ui.prefabs.scene.RMUISceneHttpModel;
import com.drabevan.rm.ui.widgets.mainvisual.cylinderprogress.view.RMVerticalCylinderProgressView;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import schedulers.AppSchedulers;
import autodispose.AutoDisposeHelper;
import lifecyclescope.LifecycleScopes;

@Route(path = "/lm_msg_rmui/prefab/scene/light/fragment")
public final class LightSceneEditFragment extends LumiRMPrefabBaseFragment {

    private TextView tvSceneName;
    private RMVerticalCylinderProgressView cylinderProgressView;
    private TextView tvLightStatus;
    private TextView tvDeleteScene;
    private LumiRMTitleBar titleBar;
    private ImageView ivSceneIcon;

    /**
     * Brightness level (0-100) captured at load; compared with editBrightness to detect changes.
     */
    private int originBrightness;

    private LightSceneBean lightEditSceneBean;
    private String deviceId;
    private String deviceModel;

    /**
     * Brightness level being edited, 0-100; holds -1 until initData assigns it.
     */
    private int editBrightness = -1;
    private String editSceneIcon, originSceneIcon;
    private String editSceneName, originSceneName;

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final RMUISceneHttpModel sceneHttpModel = new RMUISceneHttpModel();

    /**
     * Keeps the status label live while dragging but records brightness only on release, so the
     * save button is re-evaluated once per gesture.
     */
    private final RMVerticalCylinderProgressView.OnProgressChangedListener progressChangedListener = new RMVerticalCylinderProgressView.OnProgressChangedListener() {

        @Override
        public void onProgressChanged(float progress) {
            updateLightStatus(progress);
        }

        @Override
        public void onProgressTouchUp(float progress) {
            // Progress is a 0-1 fraction; e.g. 0.734 becomes level 73.
            editBrightness = Math.round(progress * 100);
            updateTitleBarRightTextStatus();
        }
    };

    /**
     * Sends a new scene with fixed action id and type values and an empty custom id. The name
     * comes from the label, not editSceneName, and brightness goes as a string inside the setting
     * JSON, e.g. {"light_level":"50"}.
     */
    private void createScene() {
        JSONObject settingObj = new JSONObject();
        settingObj.put("light_level", editBrightness + "");
        sceneHttpModel.requestEditScene("scene_mode", "1", "", tvSceneName.getText().toString(), editSceneIcon,
                settingObj.toJSONString(), "3", "", deviceId, deviceModel)
                .observeOn(AppSchedulers.scheduler()).as(AutoDisposeHelper.autoDispose(LifecycleScopes.from(this))).subscribe(response -> {
                    // Results arrive on the app scheduler, and the subscription is bound to this
                    // fragment's lifecycle through AutoDispose; a response that is not successful
                    // leaves the screen open with no message.
                    if (response.isSuccess()) {
                        popOrFinish();
                    }
                }, throwable -> RMUIToastUtils.showToast(getString(R.string.common_network_exception)));
    }

    /**
     * Only custom scenes can be deleted; the confirm button dismisses the dialog before sending
     * the request.
     */
    private void deleteScene() {
        if (!isCustomScene()) {
            return;
        }
        new CustomAlertDialog.Builder(getActivity())
                .title(String.format(getString(R.string.device_sequence_delete_confirm_tips_1), lightEditSceneBean.getCustomName()))
                .addLeftListener(getString(R.string.common_cancel), (view, dialog) -> dialog.dismiss())
                .addRightListener(getString(R.string.common_confirm2_fios),
                        (view, dialog) -> {
                            dialog.dismiss();
                            requestDeleteScene();
                        })
                .build().show();
    }

    /**
     * Maps an icon key to its drawable; null, empty or unknown keys fall back to the scenario_a
     * drawable, so the icon view always gets an image.
     */
    private int getIconByIconName(String icon) {
        if (TextUtils.isEmpty(icon)) {
            return R.drawable.lumi_rm_prefab_light_scene_scenario_a;
        }
        switch (icon) {
            case "scenario_a":
                return R.drawable.lumi_rm_prefab_light_scene_scenario_a;
            case "scenario_b":
                return R.drawable.lumi_rm_prefab_light_scene_scenario_b;
            case "scenario_c":
                return R.drawable.lumi_rm_prefab_light_scene_scenario_c;
            case "scenario_d":
                return R.drawable.lumi_rm_prefab_light_scene_scenario_d;
            case "scenario_e":
                return R.drawable.lumi_rm_prefab_light_scene_scenario_e;
            case "scenario_f":
                return R.drawable.lumi_rm_prefab_light_scene_scenario_f;
            case "scenario_g":
                return R.drawable.lumi_rm_prefab_light_scene_scenario_g;
            case "scenario_h":
                return R.drawable.lumi_rm_prefab_light_scene_scenario_h;
            case "scenario_i":
                return R.drawable.lumi_rm_prefab_light_scene_scenario_i;
            case "scenario_j":
                return R.drawable.lumi_rm_prefab_light_scene_scenario_j;
            default:
                return R.drawable.lumi_rm_prefab_light_scene_scenario_a;
        }
    }

    /**
     * Must run after initView because it writes into the bound views. The scene bean is parsed
     * from the sceneParams string inside the JSON arguments; when it is absent, the screen is in
     * creation mode.
     */
    private void initData() {
        if (getArguments() != null) {
            JSONObject jsonObject = JSON.parseObject(getJsonParams());
            JSONObject jsonDevice = jsonObject.getJSONObject("device");
            deviceId = jsonDevice.getString("did");
            deviceModel = jsonDevice.getString("model");
            lightEditSceneBean = JSON.parseObject(jsonObject.getString("sceneParams"), LightSceneBean.class);
        }

        // Existing scene: name, icon and brightness are stored as both origin and edit values, so
        // isDataChanged starts out false.
        if (!isSceneCreating()) {
            titleBar.setCenterText(lightEditSceneBean.getCustomName());
            tvSceneName.setText(lightEditSceneBean.getCustomName());
            ivSceneIcon.setImageResource(getIconByIconName(lightEditSceneBean.getIcon()));

            originSceneIcon = editSceneIcon = lightEditSceneBean.getIcon();
            originSceneName = editSceneName = lightEditSceneBean.getCustomName();
            try {
                // The level is stored as a string; e.g. "80" gives progress 0.8. A parse failure
                // is caught and printed, leaving the slider and brightness fields unchanged.
                int lightLevel = Integer.parseInt(lightEditSceneBean.getLightLevelValue());
                cylinderProgressView.setProgress(lightLevel / 100f);
                originBrightness = editBrightness = lightLevel;

                updateLightStatus(cylinderProgressView.getProgress());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Non-custom scenes are read-only: delete, slider and the name/icon arrows are hidden,
            // and the save button is made invisible, which also makes
            // updateTitleBarRightTextStatus skip it.
            if (isCustomScene()) {
                tvDeleteScene.setVisibility(View.VISIBLE);
                titleBar.getTvRight().setVisibility(View.VISIBLE);
                cylinderProgressView.setVisibility(View.VISIBLE);
            } else {
                tvDeleteScene.setVisibility(View.GONE);
                titleBar.getTvRight().setVisibility(View.INVISIBLE);
                cylinderProgressView.setVisibility(View.GONE);
                if (getView() != null) {
                    getView().findViewById(R.id.iv_name_arrow).setVisibility(View.GONE);
                    getView().findViewById(R.id.iv_icon_arrow).setVisibility(View.GONE);
                }
            }

        } else {
            // New-scene defaults: empty name, scenario_a icon and brightness 50 shown as progress
            // 0.5. Because the name is empty, save stays disabled until a name is entered.
            originSceneName = editSceneName = "";
            originSceneIcon = editSceneIcon = "scenario_a";
            originBrightness = editBrightness = 50;
            cylinderProgressView.setProgress(0.5f);
            updateLightStatus(cylinderProgressView.getProgress());
            ivSceneIcon.setImageResource(getIconByIconName(editSceneIcon));
        }

        // Sets the initial enabled state and colour of the save button.
        updateTitleBarRightTextStatus();
    }

    /**
     * Binds views and wires listeners; the title-bar back arrow and onBackPressedSupport apply the
     * same unsaved-changes check.
     */
    private void initView(View inflate)  {
        titleBar = inflate.findViewById(R.id.title_bar);
        cylinderProgressView = inflate.findViewById(R.id.light_progress);
        tvSceneName = inflate.findViewById(R.id.tv_scene_edit_name);
        tvLightStatus = inflate.findViewById(R.id.tv_scene_light_status);
        tvDeleteScene = inflate.findViewById(R.id.tv_scene_delete);
        ivSceneIcon = inflate.findViewById(R.id.iv_scene_icon_value);

        cylinderProgressView.setOnProgressChangedListener(progressChangedListener);

        tvDeleteScene.setOnClickListener(view -> deleteScene());

        titleBar.setOnLeftClickListener(() -> {
            if (isDataChanged()) {
                showDataIsNoSavedDialog();
            } else {
                popOrFinish();
            }
        });

        // Save updates the scene when it is custom and otherwise creates a new one.
        titleBar.setOnRightClickListener(() -> updateOrCreate());

        inflate.findViewById(R.id.lay_scene_name).setOnClickListener((view) -> showSetNameDialog());
        inflate.findViewById(R.id.lay_scene_icon).setOnClickListener((view) -> showSelectedIconDialog());
    }

    /**
     * A custom scene is an existing one whose bean has a non-empty custom action id; the creation
     * check runs first, so a null bean is never dereferenced.
     */
    private boolean isCustomScene() {
        return !isSceneCreating() && !TextUtils.isEmpty(lightEditSceneBean.getCustomActionId());
    }

    /**
     * A difference in any one of name, icon or brightness counts; TextUtils.equals treats two
     * nulls as equal.
     */
    private boolean isDataChanged() {
        return !TextUtils.equals(editSceneName, originSceneName)
                || !TextUtils.equals(editSceneIcon, originSceneIcon)
                || editBrightness != originBrightness;
    }

    private boolean isSceneCreating() {
        return lightEditSceneBean == null;
    }

    /**
     * Stores the JSON params in the fragment's arguments bundle, which Android keeps across
     * fragment recreation.
     */
    public static LightSceneEditFragment newInstance(String jsonParams) {
        LightSceneEditFragment fragment = new LightSceneEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("prefab_json_params", jsonParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestDeleteScene() {
        if (!isCustomScene()) {
            return;
        }
        // Deletes by custom action id; the screen closes only on a successful response.
        sceneHttpModel.requestDeleteScene(lightEditSceneBean.getCustomActionId()).observeOn(AppSchedulers.scheduler())
                .as(AutoDisposeHelper.autoDispose(LifecycleScopes.from(this))).subscribe(response -> {
                    if (response.isSuccess()) {
                        popOrFinish();
                    }
                }, throwable -> RMUIToastUtils.showToast(getString(R.string.common_network_exception)));
    }

    /**
     * Asks before discarding edits; the exit button closes the screen without saving, and cancel
     * keeps editing.
     */
    private void showDataIsNoSavedDialog() {
        new CustomAlertDialog.Builder(getActivity())
                .title(getString(R.string.other_common_modify_quit_tips))
                .addLeftListener(getString(R.string.common_cancel), (view, dialog) -> dialog.dismiss())
                .addRightListener(getString(R.string.common_exit), (view, dialog) -> {
                    dialog.dismiss();
                    popOrFinish();
                })
                .build().show();
    }

    /**
     * Only new or custom scenes allow picking an icon. Builds items for the ten scenario keys and
     * pre-selects the one equal to editSceneIcon.
     */
    private void showSelectedIconDialog() {
        if (isSceneCreating() || isCustomScene()) {
            List<RMGirdImageEnumPickerDialog.GirdImgItem> items = new ArrayList<>();
            String[] icons = new String[]{"scenario_a", "scenario_b", "scenario_c", "scenario_d",
                    "scenario_e", "scenario_f", "scenario_g", "scenario_h", "scenario_i", "scenario_j"};
            for (String icon : icons) {
                RMGirdImageEnumPickerDialog.GirdImgItem imgItem = new RMGirdImageEnumPickerDialog.GirdImgItem(icon, getResources().getDrawable(getIconByIconName(icon)));
                if (TextUtils.equals(icon, editSceneIcon)) {
                    imgItem.setSelected(true);
                }
                items.add(imgItem);
            }

            // In creation mode with no icon chosen, the first item is marked selected.
            if (isSceneCreating() && TextUtils.isEmpty(editSceneIcon)) {
                items.get(0).setSelected(true);
            }

            RMGirdImageEnumPickerDialog iconPickerDialog = new RMGirdImageEnumPickerDialog(getActivity());
            iconPickerDialog.setTitle(getString(R.string.device_scenario_icon));
            iconPickerDialog.setItems(items);
            iconPickerDialog.setOnLeftDialogListener(getString(R.string.common_cancel), DialogInterface::dismiss);
            // Confirming stores the picked key, refreshes the image and re-evaluates the save
            // button; cancelling changes nothing.
            iconPickerDialog.setOnRightDialogListener(getString(R.string.common_confirm_ok), (dialog, selectedItem) -> {
                dialog.dismiss();
                editSceneIcon = selectedItem.key;
                ivSceneIcon.setImageResource(getIconByIconName(editSceneIcon));
                updateTitleBarRightTextStatus();
            });
            iconPickerDialog.show();
        }
    }

    private void showSetNameDialog() {
        // Only new or custom scenes allow renaming; the dialog opens with the current edited name
        // and limits input to 40 characters.
        if (isSceneCreating() || isCustomScene()) {
            ClearAbleEditDialog editDialog = new ClearAbleEditDialog.Builder(getContext())
                    .title(getString(isSceneCreating() ? R.string.other_please_input_name : R.string.common_change_name))
                    .hintContent(getString(R.string.device_input_scene_name))
                    .maxLength(40).content(editSceneName)
                    .dialogLeft(getString(android.R.string.cancel))
                    .dialogRight(getString(R.string.common_confirm_ok)).build();
            editDialog.getEditText().requestFocus();
            editDialog.setOnRightClickListener((content) -> {
                // Input is trimmed and must be non-empty and pass RMUIFormatUtils.isNameValid;
                // otherwise a toast appears and the dialog stays open. A valid but unchanged name
                // just closes the dialog.
                content = content.trim();
                if (!TextUtils.isEmpty(content) && RMUIFormatUtils.isNameValid(content)) {
                    if (!TextUtils.equals(content, editSceneName)) {
                        tvSceneName.setText(content);
                        editSceneName = content;
                        updateTitleBarRightTextStatus();
                    }
                    editDialog.dismiss();
                } else {
                    RMUIToastUtils.showToast(getString(R.string.other_input_right_name));
                }
            });
            editDialog.show();
        }
    }

    private void updateLightStatus(float progress) {
        // Rounds the 0-1 progress to a whole percent, e.g. 0.734 gives 73. The English locale
        // keeps the digits ASCII whatever the device locale.
        int progressInt = Math.round(progress * 100);
        String progressText = String.format(Locale.ENGLISH, "亮度 %d%%", progressInt);
        tvLightStatus.setText(progressText);
    }

    private void updateOrCreate() {
        if (isCustomScene()) {
            updateScene();
        } else {
            createScene();
        }
    }

    /**
     * Unlike createScene, passes the bean's action id, action type and custom action id in place
     * of the fixed values.
     */
    private void updateScene() {
        if (!isCustomScene()) {
            return;
        }
        JSONObject settingObj = new JSONObject();
        settingObj.put("light_level", editBrightness + "");
        sceneHttpModel.requestEditScene(lightEditSceneBean.getActionId(),
                lightEditSceneBean.getActionType(), lightEditSceneBean.getCustomActionId(), tvSceneName.getText().toString(),
                editSceneIcon, settingObj.toJSONString(), "3", "", deviceId,
                deviceModel).observeOn(AppSchedulers.scheduler()).as(AutoDisposeHelper.autoDispose(LifecycleScopes.from(this))).subscribe(response -> {
                    if (response.isSuccess()) {
                        popOrFinish();
                    }
                }, throwable -> RMUIToastUtils.showToast(getString(R.string.common_network_exception)));
    }

    /**
     * Enables save only when something changed and the name is non-empty, and colours it to match.
     * Does nothing while the save button is not visible, as for non-custom scenes.
     */
    private void updateTitleBarRightTextStatus() {
        if (titleBar.getTvRight().getVisibility() == View.VISIBLE) {
            titleBar.getTvRight().setEnabled(isDataChanged() && !TextUtils.isEmpty(editSceneName));
            titleBar.getTvRight().setTextColor(Color.parseColor(titleBar.getTvRight().isEnabled() ? "#7096E5" : "#989EA1"));
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_rm_prefab_fragment_light_scene_edit;
    }

    @Override
    public boolean onBackPressedSupport() {
        if (isDataChanged()) {
            showDataIsNoSavedDialog();
        } else {
            popOrFinish();
        }
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initData fills them.
        initView(view);
        initData();
    }

}
