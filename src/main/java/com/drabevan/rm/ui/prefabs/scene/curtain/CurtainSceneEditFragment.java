/*
 * Edits one curtain scene, either creating a new one or changing an existing one, from a JSON bean
 * passed in the fragment arguments. Each editable value is kept as an origin/edit pair, and
 * comparing the pairs decides whether the save button is enabled and whether leaving asks for
 * confirmation. Two sliders drive position (0 to 100) and tilt angle (-90 to 90). The chosen
 * action key and a hex-encoded long carry these values to and from the server. initView must run
 * before initData, because initData writes into the views that initView looks up.
 */
package com.drabevan.rm.ui.prefabs.scene.curtain;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.external.utils.DialogUtils;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIFormatUtils;
import com.drabevan.rm.ui.common.utils.RMUIToastUtils;
import com.drabevan.rm.ui.common.views.ClearAbleEditDialog;
import com.drabevan.rm.ui.common.views.CustomAlertDialog;
import com.drabevan.rm.ui.common.views.dialog.RMColumnsEnumPickerDialog;
import com.drabevan.rm.ui.common.views.dialog.RMGirdImageEnumPickerDialog;
import com.drabevan.rm.ui.common.views.dialog.RMMultiSelectListPickerDialog;
import com.drabevan.rm.ui.container.base.LumiRMBaseFragmentV2;
import com.drabevan.rm.ui.prefabs.scene.RMUISceneHttpModel;
import com.drabevan.rm.ui.widgets.mainvisual.cylinderprogress.view.RMHorizontalCylinderProgressView;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import schedulers.AppSchedulers;

import autodispose.AutoDisposeHelper;

import lifecyclescope.LifecycleScopes;

@Route(path = "/lm_msg_rmui/prefab/curtain/scene/fragment")
public final class CurtainSceneEditFragment extends LumiRMBaseFragmentV2 {

    private LumiRMTitleBar titleBar;
    private RMHorizontalCylinderProgressView curtainPositionProgress;
    private RMHorizontalCylinderProgressView curtainAngleProgress;
    private TextView tvDeleteScene;
    private TextView tvSceneName;
    private ImageView ivSceneIcon;
    private TextView tvCurtainPosition;
    private TextView tvCurtainAngle;
    private TextView tvCurtainTime;
    private TextView tvCurtainAction;

    private RelativeLayout layCurtainPosition;
    private RelativeLayout layCurtainAngle;

    /**
     * Parsed from the arguments in initData; its item being null is what marks the screen as
     * creating a new scene rather than editing one.
     */
    private CurtainSceneBean curtainSceneBean;

    /**
     * Values as loaded, compared against the edit* fields by isDataChanged; the -1 defaults are
     * overwritten in every initData path before any comparison matters.
     */
    private String originSceneName;
    private String originSceneIcon;
    private int originCurtainPosition = -1;
    private int originCurtainAngle = -1;
    private int originCurtainTime;
    private String originCurtainAction;

    /**
     * Current user choices, written by the sliders, dialogs and initData, and read when building
     * the save request.
     */
    private String editSceneName;
    private String editSceneIcon;
    private int editCurtainPosition = -1;
    private int editCurtainAngle = -1;
    private int editCurtainTime;
    private String editCurtainAction;

    /**
     * Source of the create, update and delete requests; each returns a stream that is observed on
     * the main thread and bound to this fragment's lifecycle.
     */
    private final RMUISceneHttpModel sceneHttpModel = new RMUISceneHttpModel();

    /**
     * Stores the raw JSON under the same argument key that initData reads back, so both places
     * must use the same key.
     */
    public static CurtainSceneEditFragment newInstance(String params) {
        CurtainSceneEditFragment fragment = new CurtainSceneEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("prefab_json_params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requires arguments with a parsable bean, because the editing branch dereferences
     * curtainSceneBean without a null check.
     */
    private void initData() {
        if (getArguments() != null) {
            String params = getArguments().getString("prefab_json_params");
            curtainSceneBean = JSON.parseObject(params, CurtainSceneBean.class);
        }
        // When editing, name, icon and action come from the existing item. When creating, fixed
        // defaults are used: position 50, angle 0, time 0, icon scenario_a.
        if (!isSceneCreating()) {
            titleBar.setCenterText(curtainSceneBean.getItem().getCustomName());
            tvSceneName.setText(curtainSceneBean.getItem().getCustomName());
            ivSceneIcon.setImageResource(getIconByIconName(curtainSceneBean.getItem().getIcon()));

            originSceneIcon = curtainSceneBean.getItem().getIcon();
            editSceneIcon = originSceneIcon;

            originSceneName = curtainSceneBean.getItem().getCustomName();
            editSceneName = originSceneName;

            // Whichever key is present in the stored value JSON decides the action: the tilt key
            // wins if present, otherwise the scene value key is assumed.
            String sceneValueJsonStr = curtainSceneBean.getItem().getValue();
            JSONObject json = JSON.parseObject(sceneValueJsonStr);
            String originCurtainActionKey;
            if (json.containsKey(curtainSceneBean.getSceneParams().getTiltValueKey())) {
                originCurtainActionKey = curtainSceneBean.getSceneParams().getTiltValueKey(); //设置旋转角度
            } else {
                originCurtainActionKey = curtainSceneBean.getSceneParams().getSceneValueKey(); //移动窗帘位置
            }

            originCurtainAction = originCurtainActionKey;
            editCurtainAction = originCurtainAction;

            // Must follow the assignment of editCurtainAction above, since parseCurtainSceneValue
            // picks the JSON key and decodes the high bits according to that action.
            parseCurtainSceneValue(curtainSceneBean.getItem().getValue());
            // Position 0..100 maps linearly to slider progress 0..1, e.g. 40 gives 0.4.
            curtainPositionProgress.setProgress(editCurtainPosition / 100f);
            // Angle -90..90 is shifted to 0..180 and scaled, e.g. -45 gives 45 / 180 = 0.25.
            curtainAngleProgress.setProgress((editCurtainAngle + 90) / 180f);
            // Only scenes with a custom action id can be deleted, saved or edited here. Built-in
            // scenes hide the delete text, the save button, both sliders and the edit arrows.
            if (isCustomScene()) {
                tvDeleteScene.setVisibility(View.VISIBLE);
                titleBar.getTvRight().setVisibility(View.VISIBLE);
                curtainAngleProgress.setVisibility(View.VISIBLE);
                curtainPositionProgress.setVisibility(View.VISIBLE);
            } else {
                tvDeleteScene.setVisibility(View.GONE);
                titleBar.getTvRight().setVisibility(View.INVISIBLE);
                curtainAngleProgress.setVisibility(View.GONE);
                curtainPositionProgress.setVisibility(View.GONE);

                // getView() is non-null here because initData runs from onViewCreated; the check
                // still guards against a null root.
                View rootView = getView();
                if (rootView != null) {
                    View ivNameArrow = rootView.findViewById(R.id.iv_name_arrow);
                    ivNameArrow.setVisibility(View.GONE);

                    View ivIconArrow = rootView.findViewById(R.id.iv_icon_arrow);
                    ivIconArrow.setVisibility(View.GONE);
                }
            }
        } else {
            originSceneName = "";
            editSceneName = "";

            originSceneIcon = "scenario_a";
            editSceneIcon = "scenario_a";

            originCurtainPosition = 50;
            editCurtainPosition = 50;
            curtainPositionProgress.setProgress(0.5f);

            originCurtainAngle = 0;
            editCurtainAngle = 0;
            curtainAngleProgress.setProgress(0.5f);

            originCurtainTime = 0;
            editCurtainTime = 0;

            ivSceneIcon.setImageResource(getIconByIconName(editSceneIcon));
            // A new scene starts as a position action; the user can switch it to tilt through the
            // action dialog.
            originCurtainAction = curtainSceneBean.getSceneParams().getSceneValueKey();
            editCurtainAction = originCurtainAction;
        }
        // Recomputes the edit values and labels from the sliders' current progress, so the text
        // rows match the sliders in both branches. For built-in scenes the save button is
        // invisible, so the status updates these trigger return early.
        updateCurtainPosition(curtainPositionProgress.getProgress());
        updateCurtainAngle(curtainAngleProgress.getProgress());

        updateCurtainTime();
        updateCurtainAction();
        updateTitleBarRightTextStatus();
    }

    /**
     * Looks up views and wires listeners only; no scene data is read here.
     */
    private void initView(View rootView) {
        titleBar = rootView.findViewById(R.id.title_bar);
        // Back in the title bar follows the same rule as the system back key: confirm when
        // anything changed, otherwise leave immediately.
        titleBar.setOnLeftClickListener(() -> {
            if (isDataChanged()) {
                showDataIsNoSavedDialog();
            } else {
                popOrFinish();
            }
        });
        // The right title action saves, creating or updating depending on isCustomScene.
        titleBar.setOnRightClickListener(this::updateOrCreate);

        curtainPositionProgress = rootView.findViewById(R.id.progress_curtain_position);
        curtainAngleProgress = rootView.findViewById(R.id.progress_curtain_angle);
        tvSceneName = rootView.findViewById(R.id.tv_scene_edit_name);
        tvDeleteScene = rootView.findViewById(R.id.tv_scene_delete);
        ivSceneIcon = rootView.findViewById(R.id.iv_scene_icon_value);
        tvCurtainPosition = rootView.findViewById(R.id.tv_curtain_position);
        tvCurtainAngle = rootView.findViewById(R.id.tv_curtain_angle);
        tvCurtainTime = rootView.findViewById(R.id.tv_curtain_time);
        tvCurtainAction = rootView.findViewById(R.id.tv_scene_action);
        layCurtainPosition = rootView.findViewById(R.id.lay_curtain_position);
        layCurtainAngle = rootView.findViewById(R.id.lay_curtain_angle);

        curtainPositionProgress.setOnProgressChangedListener(curtainPositionProgressChangedListener);
        curtainAngleProgress.setOnProgressChangedListener(curtainAngleProgressChangedListener);
        tvDeleteScene.setOnClickListener(v -> deleteScene());

        View createSceneLayNameStyle = rootView.findViewById(R.id.lay_scene_name);
        createSceneLayNameStyle.setOnClickListener(v -> showSetNameDialog());

        View createSceneLayIconStyle = rootView.findViewById(R.id.lay_scene_icon);
        createSceneLayIconStyle.setOnClickListener(v -> showSelectedIconDialog());


        View layCurtainTime = rootView.findViewById(R.id.lay_curtain_time);
        layCurtainTime.setOnClickListener(v -> showTimePickerDialog());

        View layAction = rootView.findViewById(R.id.lay_scene_action);
        layAction.setOnClickListener(v -> showSelectCurtainActionDialog());

        View ivRotationTip = rootView.findViewById(R.id.iv_rotation_tip);
        ivRotationTip.setOnClickListener(v -> {
            FloatTipDialog.with(v).show();
        });
    }

    /**
     * True only when a bean was parsed but has no item, i.e. nothing exists on the server yet.
     */
    private boolean isSceneCreating() {
        return curtainSceneBean != null && curtainSceneBean.getItem() == null;
    }

    /**
     * True only for an existing item with a non-empty custom action id. A scene being created is
     * never custom, so a save from that state goes to createScene.
     */
    private boolean isCustomScene() {
        return !isSceneCreating() && !TextUtils.isEmpty(curtainSceneBean.getItem().getCustomActionId());
    }

    /**
     * Any single differing pair counts as changed, including the action key. Returning a slider to
     * its loaded value makes this false again.
     */
    private boolean isDataChanged() {
        return !TextUtils.equals(editSceneName, originSceneName) ||
                !TextUtils.equals(editSceneIcon, originSceneIcon) ||
                editCurtainPosition != originCurtainPosition ||
                editCurtainTime != originCurtainTime ||
                editCurtainAngle != originCurtainAngle ||
                !TextUtils.equals(editCurtainAction, originCurtainAction);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_rm_prefab_fragment_curtain_scene_edit;
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    /**
     * Renaming is allowed only while creating or for custom scenes; built-in scenes return before
     * a dialog is built.
     */
    private void showSetNameDialog() {
        if (!isSceneCreating() && !isCustomScene()) {
            return;
        }
        ClearAbleEditDialog editDialog = new ClearAbleEditDialog.Builder(getContext())
                .title(getString(isSceneCreating() ? R.string.other_please_input_name : R.string.common_change_name))
                .hintContent(getString(R.string.device_input_scene_name))
                .maxLength(40)
                .content(editSceneName)
                .dialogLeft(getString(android.R.string.cancel))
                .dialogRight(getString(R.string.common_confirm_ok))
                .build();

        editDialog.getEditText().requestFocus();
        // The dialog stays open on invalid input so the user can correct it. The trimmed name is
        // stored only when it differs, and the label stays in sync because the save requests read
        // the name from tvSceneName.
        editDialog.setOnRightClickListener(name -> {
            name = name.trim();
            if (TextUtils.isEmpty(name) || !RMUIFormatUtils.isNameValid(name)) {
                RMUIToastUtils.showToast(getString(R.string.other_input_right_name));
            } else {
                if (!TextUtils.equals(name, editSceneName)) {
                    tvSceneName.setText(name);
                    editSceneName = name;
                    updateTitleBarRightTextStatus();
                }
                editDialog.dismiss();
            }
        });

        editDialog.show();
    }

    /**
     * Same permission rule as renaming. The grid lists ten fixed icon keys and pre-selects the one
     * matching editSceneIcon.
     */
    private void showSelectedIconDialog() {
        if (!isSceneCreating() && !isCustomScene()) {
            return;
        }
        List<RMGirdImageEnumPickerDialog.GirdImgItem> girdImgItemList = new ArrayList<>();

        String[] imgPathDICArray = new String[]{"scenario_a",
                "scenario_b",
                "scenario_c",
                "scenario_d",
                "scenario_e",
                "scenario_f",
                "scenario_g",
                "scenario_h",
                "scenario_i",
                "scenario_j"
        };
        int imageResId;
        for (String str : imgPathDICArray) {
            imageResId = getIconByIconName(str);
            RMGirdImageEnumPickerDialog.GirdImgItem girdImgItem = new RMGirdImageEnumPickerDialog.GirdImgItem(str, getResources().getDrawable(imageResId));
            if (TextUtils.equals(str, editSceneIcon)) {
                girdImgItem.setSelected(true);
            }
            girdImgItemList.add(girdImgItem);
        }

        // Falls back to selecting the first icon when a new scene has no icon yet, so the grid
        // always shows a selection in that case.
        if (isSceneCreating() && TextUtils.isEmpty(editSceneIcon)) {
            girdImgItemList.get(0).setSelected(true);
        }

        RMGirdImageEnumPickerDialog girdPickerDialog = new RMGirdImageEnumPickerDialog(getActivity());
        girdPickerDialog.setTitle(getString(R.string.device_scenario_icon));
        girdPickerDialog.setItems(girdImgItemList);
        girdPickerDialog.setOnLeftDialogListener(getString(R.string.common_cancel), DialogInterface::dismiss);
        // Stores the picked key, not the drawable, because the key is what the save requests send.
        girdPickerDialog.setOnRightDialogListener(getString(R.string.common_confirm_ok), (dialog, selectItem) -> {
            dialog.dismiss();
            editSceneIcon = selectItem.key;
            ivSceneIcon.setImageResource(getIconByIconName(editSceneIcon));
            updateTitleBarRightTextStatus();
        });
        DialogUtils.CompatDialogBuilder compatDialogBuilder = new DialogUtils.CompatDialogBuilder();
        compatDialogBuilder.gravity(Gravity.BOTTOM);
        DialogUtils.getINSTANCE().compatPadDialog(girdPickerDialog, this, compatDialogBuilder);
        girdPickerDialog.show();

    }

    /**
     * Maps an icon key to its drawable; empty or unknown keys fall back to scenario_a, so a stored
     * key outside the list still shows an icon.
     */
    private int getIconByIconName(String iconName) {
        if (TextUtils.isEmpty(iconName)) {
            return R.drawable.lumi_rm_prefab_light_scene_scenario_a;
        }

        switch (iconName) {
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
     * Both callbacks recompute the value, so the label follows the finger while dragging and the
     * final value is set on release.
     */
    private final RMHorizontalCylinderProgressView.OnProgressChangedListener curtainPositionProgressChangedListener = new RMHorizontalCylinderProgressView.OnProgressChangedListener() {

        @Override
        public void onProgressChanged(float progress) {
            updateCurtainPosition(progress);
        }

        @Override
        public void onProgressTouchUp(float progress) {
            updateCurtainPosition(progress);
        }
    };

    private final RMHorizontalCylinderProgressView.OnProgressChangedListener curtainAngleProgressChangedListener = new RMHorizontalCylinderProgressView.OnProgressChangedListener() {

        @Override
        public void onProgressChanged(float progress) {
            updateCurtainAngle(progress);
        }

        @Override
        public void onProgressTouchUp(float progress) {
            updateCurtainAngle(progress);
        }
    };

    /**
     * Casting truncates toward zero, e.g. progress 0.456 gives 45.
     */
    private void updateCurtainPosition(float progress) {
        editCurtainPosition = (int) (progress * 100);
        tvCurtainPosition.setText("| " + editCurtainPosition + "%");
        updateTitleBarRightTextStatus();
    }

    private void updateCurtainAngle(float progress) {
        // Progress 0..1 spans 180 degrees centred on zero, e.g. 0.25 gives 45 - 90 = -45 and 1.0
        // gives 90.
        editCurtainAngle = (int) (progress * 180) - 90;
        tvCurtainAngle.setText("| " + editCurtainAngle + "°");
        updateTitleBarRightTextStatus();
    }

    /**
     * editCurtainTime is in seconds. It is reduced to whole minutes, then split into hours and
     * minutes, e.g. 5400 s gives 90 min, h = 1, m = 30. Leftover seconds are not shown.
     */
    private void updateCurtainTime() {
        int time = editCurtainTime / 60;
        int h = time / 60;
        int m = time % 60;

        // Zero minutes in total is shown as executing immediately rather than as a duration.
        if (h == 0 && m == 0) {
            tvCurtainTime.setText(R.string.device_execute_now);
        } else {
            String pattern;
            String timeStr;
            // Whole hours omit the minutes part. Otherwise both parts are shown, e.g. 600 s prints
            // 0 hours and 10 minutes.
            if (m == 0) {
                pattern = "%d" + getString(R.string.common_time_hour_with_space2);
                timeStr = String.format(Locale.ENGLISH, pattern, h);
            } else {
                pattern = "%d" + getString(R.string.common_time_hour_with_space2) + "%d" + getString(R.string.common_time_min_with_space);
                timeStr = String.format(Locale.ENGLISH, pattern, h, m);
            }
            tvCurtainTime.setText(timeStr);
        }
        updateTitleBarRightTextStatus();
    }

    /**
     * Two wheels, hours 0..7 and minutes 0..59, preset from the current time. Their coefficients
     * of 3600 and 60 match the seconds unit of editCurtainTime.
     */
    private void showTimePickerDialog() {
        RMColumnsEnumPickerDialog.ColumnsPickerConfig columnsPickerConfig = new RMColumnsEnumPickerDialog.ColumnsPickerConfig();
        List<RMColumnsEnumPickerDialog.ColumnConfig> columnsDataList = new ArrayList<>();
        columnsPickerConfig.title = getString(R.string.curve_continuous_time);
        columnsPickerConfig.type = "standard";
        columnsPickerConfig.cancelBtnTitle = getString(R.string.common_cancel);
        columnsPickerConfig.confirmBtnTitle = getString(R.string.common_confirm_ok);

        // Same split as updateCurtainTime, e.g. 5400 s presets the hour wheel to 1 and the minute
        // wheel to 30.
        int time = editCurtainTime / 60;
        RMColumnsEnumPickerDialog.ColumnConfig firstColumn = new RMColumnsEnumPickerDialog.ColumnConfig();
        firstColumn.index = 0;
        firstColumn.max = 7;
        firstColumn.min = 0;
        firstColumn.step = 1;
        firstColumn.coefficient = 3600;
        firstColumn.text = getString(R.string.common_time_hour1);
        firstColumn.defaultValue = time / 60;
        columnsDataList.add(firstColumn);

        RMColumnsEnumPickerDialog.ColumnConfig secondColumn = new RMColumnsEnumPickerDialog.ColumnConfig();
        secondColumn.index = 1;
        secondColumn.max = 59;
        secondColumn.min = 0;
        secondColumn.step = 1;
        secondColumn.coefficient = 60;
        secondColumn.text = getString(R.string.common_time_min_with_space);
        secondColumn.defaultValue = time % 60;
        columnsDataList.add(secondColumn);
        RMColumnsEnumPickerDialog columnsEnumPickerDialog = new RMColumnsEnumPickerDialog(getActivity());
        columnsEnumPickerDialog.setColumnsPickerConfig(columnsPickerConfig);
        columnsEnumPickerDialog.setColumnConfigList(columnsDataList);
        columnsEnumPickerDialog.setDialogListener(new RMColumnsEnumPickerDialog.OnColumnsEnumPickerDialogListener() {
            @Override
            public void onLeftActionClick(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRightActionClick(DialogInterface dialog) {
                dialog.dismiss();
                // The dialog's combined column value is taken as the new time in seconds.
                // updateCurtainTime then refreshes the label and the save state.
                editCurtainTime = (int) columnsEnumPickerDialog.getColumnsValue();
                updateCurtainTime();
            }
        });
        DialogUtils.CompatDialogBuilder compatDialogBuilder = new DialogUtils.CompatDialogBuilder();
        compatDialogBuilder.gravity(Gravity.BOTTOM);
        DialogUtils.getINSTANCE().compatPadDialog(columnsEnumPickerDialog, this, compatDialogBuilder);
        columnsEnumPickerDialog.show();
    }

    /**
     * Only custom scenes can be deleted. The request runs only after the confirmation dialog's
     * right button.
     */
    private void deleteScene() {
        if (!isCustomScene()) {
            return;
        }
        new CustomAlertDialog.Builder(getActivity())
                .title(String.format(getString(R.string.device_sequence_delete_confirm_tips_1), curtainSceneBean.getItem().getCustomName()))
                .addLeftListener(getString(R.string.common_cancel), (v, builder) -> builder.dismiss())
                .addRightListener(getString(R.string.common_confirm_ok), (v, builder) -> {
                    builder.dismiss();
                    requestDeleteScene();
                })
                .build()
                .show();
    }

    /**
     * Confirms discarding edits. Exit leaves without saving; cancel keeps the user on the screen.
     */
    private void showDataIsNoSavedDialog() {
        new CustomAlertDialog.Builder(getActivity())
                .title(getString(R.string.other_common_modify_quit_tips))
                .addLeftListener(getString(R.string.common_cancel), (v, builder) -> builder.dismiss())
                .addRightListener(getString(R.string.common_exit), (v, builder) -> {
                    builder.dismiss();
                    popOrFinish();
                })
                .build()
                .show();
    }

    /**
     * Always returns true, so back is consumed here and leaving happens only through popOrFinish.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (isDataChanged()) {
            showDataIsNoSavedDialog();
        } else {
            popOrFinish();
        }
        return true;
    }

    private void updateOrCreate() {
        if (isCustomScene()) {
            updateScene();
        } else {
            createScene();
        }
    }

    /**
     * Re-checks the custom rule because the server call needs the custom action id. A non-success
     * response leaves the screen open without a message, while a stream error shows a network
     * toast.
     */
    private void requestDeleteScene() {
        if (!isCustomScene()) {
            return;
        }
        sceneHttpModel.requestDeleteScene(curtainSceneBean.getItem().getCustomActionId())
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleScopes.scopeOf(this)))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        popOrFinish();
                    }
                }, throwable -> RMUIToastUtils.showToast(getString(R.string.common_network_exception)));
    }

    /**
     * Sends the fixed arguments of a new scene with an empty custom action id, plus the name from
     * the label and the encoded value under the chosen action key. The screen closes only on
     * success.
     */
    private void createScene() {
        JSONObject editJsonValue = new JSONObject();
        // The value JSON holds one entry whose key is the action, so only the active action's
        // value is sent.
        editJsonValue.put(editCurtainAction, wrapCurtainSceneValue());

        sceneHttpModel.requestEditScene("scene_mode", "1", "", tvSceneName.getText().toString(),
                editSceneIcon, editJsonValue.toJSONString(), "4",
                "", getDeviceId(), getDeviceModel())
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleScopes.scopeOf(this)))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        popOrFinish();
                    }
                }, throwable -> RMUIToastUtils.showToast(getString(R.string.common_network_exception)));
    }

    /**
     * Reuses the existing item's action id, action type and custom action id so the server updates
     * the scene instead of adding one.
     */
    private void updateScene() {
        if (!isCustomScene()) {
            return;
        }
        JSONObject editJsonValue = new JSONObject();
        editJsonValue.put(editCurtainAction, wrapCurtainSceneValue());
        sceneHttpModel.requestEditScene(curtainSceneBean.getItem().getActionId(), curtainSceneBean.getItem().getActionType(),
                curtainSceneBean.getItem().getCustomActionId(),
                tvSceneName.getText().toString(),
                editSceneIcon,
                editJsonValue.toJSONString(),
                "4",
                "",
                getDeviceId(),
                getDeviceModel())
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleScopes.scopeOf(this)))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        popOrFinish();
                    }
                }, throwable -> RMUIToastUtils.showToast(getString(R.string.common_network_exception)));
    }



    /**
     * Falls back to an empty string when no bean was parsed.
     */
    private String getDeviceId() {
        return curtainSceneBean != null ? curtainSceneBean.getDeviceId() : "";
    }

    private String getDeviceModel() {
        return curtainSceneBean != null ? curtainSceneBean.getDeviceModel() : "";
    }

    /**
     * Packs the active value into bits 48 and up and the time in seconds into the low bits, then
     * renders it as lowercase hex without leading zeros.
     */
    private String wrapCurtainSceneValue() {
        long result;
        if (TextUtils.equals(editCurtainAction, curtainSceneBean.getSceneParams().getTiltValueKey())) {
            // Negative angles are stored as 256 plus the angle, e.g. -45 becomes 211;
            // parseCurtainSceneValue reverses this.
            int angle = editCurtainAngle < 0 ? 256 + editCurtainAngle : editCurtainAngle;
            // With angle 211 and time 600 this yields 0xd3000000000258. The time picker's maximum
            // of 7 h 59 min (28740 s) fits in the low 16 bits the parser reads back.
            result = ((long) angle) << 48 | editCurtainTime;
        } else {
            // Position 50 with time 600 gives 0x32000000000258.
            result = ((long) editCurtainPosition << 48) | editCurtainTime;
        }
        return Long.toHexString(result);
    }

    /**
     * Decodes the hex value stored under the active action's key. It fills either position or
     * angle, and resets the inactive one to its neutral default so it does not count as a change.
     */
    private void parseCurtainSceneValue(String value) {
        long val;
        JSONObject valueJson = JSON.parseObject(value);
        if (TextUtils.equals(editCurtainAction, curtainSceneBean.getSceneParams().getSceneValueKey())) {
            String valueKey = curtainSceneBean.getSceneParams().getSceneValueKey();
            val = hex2Long(valueJson.getString(valueKey));
        } else {
            String valueKey = curtainSceneBean.getSceneParams().getTiltValueKey();
            val = hex2Long(valueJson.getString(valueKey));
        }

        // hex2Long returns -1 when the key is missing or its text is not valid hex; the defaults
        // used then are position 50, angle 0 and 600 seconds.
        if (val == -1) {
            originCurtainPosition = 50;
            editCurtainPosition = 50;

            originCurtainAngle = 0;
            editCurtainAngle = 0;

            originCurtainTime = 600;
            editCurtainTime = 600;
        } else {
            // Only the low 16 bits are read as time; bits 16 to 47 are ignored.
            editCurtainTime = originCurtainTime = (int) (val & 0xFFFF);

            if (TextUtils.equals(editCurtainAction, curtainSceneBean.getSceneParams().getSceneValueKey())) {
                // Position occupies the bits from 48 up, e.g. 0x32000000000258 gives 50.
                editCurtainPosition = originCurtainPosition = (int) (val >> 48);

                originCurtainAngle = 0;
                editCurtainAngle = 0;
            } else {
                // Values above 90 are negative angles stored as 256 + angle, e.g. 211 gives -(256
                // - 211) = -45.
                int angle = (int) (val >> 48);
                if (angle > 90) { //负数[-90, 0)
                    editCurtainAngle = originCurtainAngle = -(256 - angle);
                } else { //正数[0, 90]
                    editCurtainAngle = originCurtainAngle = angle;
                }

                originCurtainPosition = 50;
                editCurtainPosition = 50;
            }
        }
    }

    /**
     * Uses -1 as the failure result. A null or malformed string throws inside parseLong and is
     * caught here, so callers must test for -1.
     */
    private long hex2Long(String hex) {
        long result = -1;
        try {
            result = Long.parseLong(hex, 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Shows only the slider row that matches the action. Both edit values are kept, and
     * wrapCurtainSceneValue encodes only the one for the active action.
     */
    private void updateCurtainAction() {
        if (TextUtils.equals(editCurtainAction, curtainSceneBean.getSceneParams().getTiltValueKey())) {
            tvCurtainAction.setText(R.string.device_control_appoint_revolve);
            layCurtainAngle.setVisibility(View.VISIBLE);
            layCurtainPosition.setVisibility(View.GONE);
        } else {
            tvCurtainAction.setText(R.string.device_open_to_specified_position);
            layCurtainAngle.setVisibility(View.GONE);
            layCurtainPosition.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same permission rule as name and icon. The two items carry the scene value key and the tilt
     * key as their values, with the current action pre-checked.
     */
    private void showSelectCurtainActionDialog() {
        if (!isSceneCreating() && !isCustomScene()) {
            return;
        }
        RMMultiSelectListPickerDialog dialog = new RMMultiSelectListPickerDialog(getActivity());
        dialog.setTitle("执行条件");
        dialog.setLeftText(getString(R.string.common_cancel));
        dialog.setRightText(getString(R.string.common_confirm_ok));
        dialog.setSelectType(0);

        List<RMMultiSelectListPickerDialog.Item> items = new ArrayList<>();
        items.add(new RMMultiSelectListPickerDialog.Item(getString(R.string.device_open_to_specified_position), curtainSceneBean.getSceneParams().getSceneValueKey(),
                TextUtils.equals(editCurtainAction, curtainSceneBean.getSceneParams().getSceneValueKey())));
        items.add(new RMMultiSelectListPickerDialog.Item(getString(R.string.device_control_appoint_revolve), curtainSceneBean.getSceneParams().getTiltValueKey(),
                TextUtils.equals(editCurtainAction, curtainSceneBean.getSceneParams().getTiltValueKey())));
        dialog.setItems(items);

        dialog.setOnLeftDialogListener(DialogInterface::dismiss);
        dialog.setOnRightDialogListener((d, selectList) -> {
            d.dismiss();
            // Only the first selected item is used, and its value becomes the action key sent by
            // the save requests.
            editCurtainAction = selectList.get(0).value;
            updateCurtainAction();
        });
        DialogUtils.CompatDialogBuilder compatDialogBuilder = new DialogUtils.CompatDialogBuilder();
        compatDialogBuilder.gravity(Gravity.BOTTOM);
        DialogUtils.getINSTANCE().compatPadDialog(dialog, this, compatDialogBuilder);
        dialog.show();
    }

    /**
     * Does nothing while the save button is hidden, which is the case for built-in scenes.
     */
    private void updateTitleBarRightTextStatus() {
        if (titleBar.getTvRight().getVisibility() != View.VISIBLE) {
            return;
        }
        // Saving is enabled only when something changed and the name is not empty; the text colour
        // follows the enabled state.
        titleBar.getTvRight().setEnabled(isDataChanged() && !TextUtils.isEmpty(editSceneName));
        titleBar.getTvRight().setTextColor(Color.parseColor(titleBar.getTvRight().isEnabled() ? "#7096E5" : "#989EA1"));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before initData, which writes into them and reads slider progress.
        initView(view);
        initData();
    }
}
