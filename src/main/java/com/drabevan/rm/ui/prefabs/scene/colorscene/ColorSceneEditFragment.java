/*
 * Shows one color-light scene for viewing, adding or editing, and saves or deletes it through
 * RMUISceneHttpModel. onViewCreated parses the JSON arguments into paramsBean, then initView sets
 * the original name, color and brightness and copies them into the edit fields through
 * refreshColorValue. Picker and name-dialog callbacks update the edit fields, and isDataChanged
 * compares them with the originals to enable the save text and to ask before leaving. saveScene
 * encodes color and brightness into a JSON value keyed by the scene params; a successful save or a
 * confirmed successful delete closes the screen.
 */
package com.drabevan.rm.ui.prefabs.scene.colorscene;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIColorUtils;
import com.drabevan.rm.ui.common.utils.RMUIFormatUtils;
import com.drabevan.rm.ui.common.utils.RMUIToastUtils;
import com.drabevan.rm.ui.common.views.ClearAbleEditDialog;
import com.drabevan.rm.ui.common.views.CustomAlertDialog;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseFragment;
import com.drabevan.rm.ui.prefabs.scene.RMUISceneConstants;
import com.drabevan.rm.ui.prefabs.scene.RMUISceneHttpModel;
import com.drabevan.rm.ui.widgets.colors.views.ColorPickerView;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

import schedulers.AppSchedulers;

import io.reactivex.functions.Consumer;

import autodispose.AutoDisposeHelper;

import lifecyclescope.LifecycleScopes;

@Route(path = "/lm_msg_rmui/prefab/scene/color/fragment")
public final class ColorSceneEditFragment extends LumiRMPrefabBaseFragment {

    private static final String COLOR_TYPE_XY = "light_xy";
    /**
     * When the scene's colorValueKey equals this value, the stored color is a packed
     * brightness-and-RGB integer; otherwise it is handled as an xyY value.
     */
    private static final String COLOR_TYPE_ARGB = "argb_value";

    private LumiRMTitleBar titleBar;
    private TextView tvSceneEditName;
    private TextView tvSceneColorValue;
    private TextView tvSceneDelete;
    private ColorPickerView colorPickerView;
    /**
     * Parsed from the arguments in initData; it stays null without arguments, which makes every
     * mode check false and leaves the add-mode defaults in place.
     */
    private ColorSceneParamsBean paramsBean;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final RMUISceneHttpModel sceneHttpModel = new RMUISceneHttpModel();
    private String editSceneName; //编辑后的场景名
    private String originSceneName; //原始场景名
    /**
     * initView calls refreshColorValue with the originals, so the edit fields match them before
     * any user change.
     */
    private int editColor = -1; //编辑后的颜色
    private int originColor; //原始颜色
    /**
     * Brightness is the picker's 0–1 rate times 100.
     */
    private int editBrightness = -1; //编辑后的亮度
    private int originBrightness; //原始亮度

    /**
     * Set on the first color drag; while it is false, saving an xy edit resends the stored color
     * value.
     */
    private boolean isColorChanged = false;


    @Override
    public int getResLayoutId() {
        return R.layout.lumi_rm_prefab_fragment_color_scene_edit;
    }

    /**
     * initData must run before initView, which reads paramsBean; the last call sets the save text
     * state once its visibility has been decided.
     */
    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        initData();
        initView(contentView);
        updateTitleBarRightTextStatus();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Same key that newInstance writes; fastjson maps the JSON onto ColorSceneParamsBean.
            String carrierString = bundle.getString("prefab_json_params");
            paramsBean = JSON.parseObject(carrierString, ColorSceneParamsBean.class);
        }
    }

    private void initView(View contentView) {
        titleBar = contentView.findViewById(R.id.title_bar);
        // The title bar's back follows the same rule as the system back key in
        // onBackPressedSupport.
        titleBar.setOnLeftClickListener(() -> {
            if (isDataChanged()) {
                showDataIsNoSavedDialog();
            } else {
                popOrFinish();
            }
        });
        titleBar.setOnRightClickListener(() -> saveScene());
        LinearLayout laySceneName = contentView.findViewById(R.id.lay_scene_name);
        tvSceneEditName = contentView.findViewById(R.id.tv_scene_edit_name);
        tvSceneColorValue = contentView.findViewById(R.id.tv_scene_color_value);
        tvSceneDelete = contentView.findViewById(R.id.tv_delete_scene);
        colorPickerView = contentView.findViewById(R.id.color_picker);
        colorPickerView.setType(1);
        colorPickerView.setMinRingRotateAnglePercent(1);
        // Edit mode takes the originals from the saved item; the decoders fall back to -1 (opaque
        // white as an ARGB int) and brightness 0 when the stored value can't be parsed.
        if (isSceneEditType()) {
            originSceneName = editSceneName = paramsBean.getItem().getCustomName();
            titleBar.setCenterText(paramsBean.getItem().getCustomName());
            tvSceneEditName.setText(paramsBean.getItem().getCustomName());
            try {
                int originColor = getOriginArgbValue();
                int originBrightness = getOriginBrightnessLevel();
                this.originColor = originColor;
                this.originBrightness = originBrightness;
                refreshColorValue(originColor, originBrightness);
                colorPickerView.setSelectedColor(originColor);
                // A stored brightness of 50 becomes picker rate 0.5.
                colorPickerView.setBrightnessRate(originBrightness / 100f);

                // In edit mode, delete shows only when the item has a customActionId.
                tvSceneDelete.setVisibility(isSceneEditable() ? View.VISIBLE : View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Add mode starts from white (-1) at brightness 10, i.e. rate 0.1, with an empty name,
            // so the save text stays disabled until a name is set.
            originSceneName = editSceneName = "";
            originColor = -1;
            originBrightness = 10;
            refreshColorValue(originColor, originBrightness);
            colorPickerView.setSelectedColor(originColor);
            colorPickerView.setBrightnessRate(originBrightness / 100f);

        }
        // Non-editable scenes hide the picker and arrow and make the save text INVISIBLE, which
        // also makes updateTitleBarRightTextStatus skip its work.
        laySceneName.setClickable(isSceneEditable());
        colorPickerView.setVisibility(isSceneEditable() ? View.VISIBLE : View.GONE);
        titleBar.getTvRight().setVisibility(isSceneEditable() ? View.VISIBLE : View.INVISIBLE);
        contentView.findViewById(R.id.iv_name_arrow).setVisibility(isSceneEditable() ? View.VISIBLE : View.GONE);

        // setOnClickListener makes the layout clickable again, undoing setClickable above, so the
        // listener repeats the editability check.
        laySceneName.setOnClickListener(v -> {
            if (isSceneEditable()) {
                showSetNameDialog();
            }
        });

        colorPickerView.setColorChangedListener(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {

            }

            @Override
            public void onColorChanging(int color) {
                isColorChanged = true;
                int newColor = color;
                // For xy scenes the pick is converted to xyY and back, so the label shows the
                // color after that conversion rather than the raw pick.
                if (!isArgbColorType()) {
                    newColor = RMUIColorUtils.xyYColor2ArgbColor((int) RMUIColorUtils.argbColor2xyYColor(color));
                }
                refreshColorValue(newColor, (int) (colorPickerView.getBrightnessRate() * 100));
            }

            @Override
            public void onTemperatureChanging(float rate, int color) {

            }

            @Override
            public void onTemperatureChanged(float rate, int color) {

            }

            @Override
            public void onBrightnessChanging(float rate) {
                // Brightness drags keep the picker's current color and replace only the
                // brightness.
                refreshColorValue(colorPickerView.getSelectedColor(), (int) (rate * 100));
            }

            @Override
            public void onBrightnessChanged(float rate) {

            }
        });

        tvSceneDelete.setOnClickListener(v -> {
            deleteScene();
        });

    }

    /**
     * Chooses the color encoding used by getOriginArgbValue and saveScene.
     */
    private boolean isArgbColorType() {
        return paramsBean != null && TextUtils.equals(paramsBean.getSceneParams().getColorValueKey(), COLOR_TYPE_ARGB);
    }


    /**
     * @return 是否是编辑数据
     */
    private boolean isSceneEditType() {
        return this.paramsBean != null
                && TextUtils.equals(this.paramsBean.getType(),
                "color_scene_edit");
    }

    /**
     * Parses as (non-null and add) || (edit and has customActionId): every add screen is editable,
     * but an edit screen only when its item has a customActionId.
     */
    private boolean isSceneEditable() {
        return this.paramsBean != null
                && TextUtils.equals(this.paramsBean.getType(),
                "color_scene_add") || isSceneEditType() && !TextUtils.isEmpty(this.paramsBean.getItem().getCustomActionId());
    }

    /**
     * Every color or brightness change goes through here: it records the edit values, refreshes
     * the save text, then redraws the label.
     */
    private void refreshColorValue(int color, int brightness) {
        editColor = color;
        editBrightness = brightness;
        updateTitleBarRightTextStatus();
        refreshUI(color, brightness);
    }

    /**
     * The format string receives the brightness first and the '#'-prefixed uppercase RGB hex
     * second.
     */
    private void refreshUI(int color, int brightness) {
        String rgbHex = "#" + RMUIColorUtils.toRGBHexStr(color).toUpperCase();
        String strValue = String.format(getString(R.string.device_rm_scene_format_color_value), "" + brightness, rgbHex);
        tvSceneColorValue.setText(strValue);
    }



    /**
     * Reads the stored color from the item's value JSON under colorValueKey, parses it as long and
     * narrows it to int, then decodes it as packed RGB or xyY. A missing key or bad number ends in
     * the catch and yields -1.
     */
    private int getOriginArgbValue() {
        if (isSceneEditType()) {
            try {
                long colorValue = Long.parseLong(getValueByKeyFromEditItem(paramsBean.getSceneParams().getColorValueKey()));
                if (isArgbColorType()) {
                    return RMUIColorUtils.parseRGBColor((int) (colorValue));
                } else {
                    return RMUIColorUtils.xyYColor2ArgbColor((int) (colorValue));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * Reads lightValueKey from the same value JSON; any parse failure yields 0.
     */
    private int getOriginBrightnessLevel() {
        if (isSceneEditType()) {
            try {
                JSONObject editJsonObject = JSON.parseObject(paramsBean.getItem().getValue());
                return Integer.parseInt(editJsonObject.getString(paramsBean.getSceneParams().getLightValueKey()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        } else {
            return 0;
        }
    }


    /**
     * Returns the raw string, or null when the key is absent; outside edit mode it returns "".
     */
    private String getValueByKeyFromEditItem(String key) {
        if (isSceneEditType()) {
            JSONObject editJsonObject = JSON.parseObject(paramsBean.getItem().getValue());
            return editJsonObject.getString(key);
        } else {
            return "";
        }
    }

    /**
     * A change in name, color or brightness counts; dragging back to the original values clears it
     * again.
     */
    private boolean isDataChanged() {
        return !TextUtils.equals(editSceneName, originSceneName) || editColor != originColor || editBrightness != originBrightness;
    }

    /**
     * Save is enabled only when something changed and the name is non-empty; the text color
     * follows the enabled state.
     */
    private void updateTitleBarRightTextStatus() {
        if (titleBar.getTvRight().getVisibility() == View.VISIBLE) {
            titleBar.getTvRight().setEnabled(isDataChanged() && !TextUtils.isEmpty(editSceneName));
            titleBar.getTvRight().setTextColor(Color.parseColor(titleBar.getTvRight().isEnabled() ? "#7096E5" : "#989EA1"));
        }
    }


    private void requestDeleteSceneItem() {
        // Only edit scenes have a server id to delete.
        if (isSceneEditType()) {
            // Results are observed on AppSchedulers.defaultScheduler, and the subscription is
            // disposed with this fragment's lifecycle scope.
            sceneHttpModel.requestDeleteScene(paramsBean.getItem().getCustomActionId())
                    .observeOn(AppSchedulers.defaultScheduler())
                    .as(AutoDisposeHelper.bind(LifecycleScopes.from(this)))
                    .subscribe(new Consumer<ApiResponseWithJava<String>>() {
                        @Override
                        public void accept(ApiResponseWithJava<String> result) throws Exception {
                            // A non-success result leaves the screen open with no message; only a
                            // thrown error shows the network toast.
                            if (result.isSuccess()) {
                                popOrFinish();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            RMUIToastUtils.showToast(getString(R.string.common_network_exception));
                        }
                    });
        }
    }

    /**
     * Asks for confirmation with the scene name; only the right-hand confirm sends the delete
     * request.
     */
    private void deleteScene() {
        if (isSceneEditType()) {
            new CustomAlertDialog.Builder(getActivity()).title(String.format(getString(R.string.device_sequence_delete_confirm_tips_1), paramsBean.getItem().getCustomName()))
                    .addLeftListener(getString(R.string.common_cancel), (v, dialog) -> {
                        dialog.dismiss();
                    })
                    .addRightListener(getString(R.string.common_confirm2_fios), (v, dialog) -> {
                        dialog.dismiss();
                        requestDeleteSceneItem();
                    })
                    .build().show();
        }
    }


    /**
     * Builds the value from the picker's current state, not from editColor, then posts it with the
     * same success and error handling as delete.
     */
    private synchronized void saveScene() {
        if (TextUtils.isEmpty(editSceneName)) {
            RMUIToastUtils.showToast(getString(R.string.other_name_can_not_null));
            return;
        }
        // In add mode "" makes requestEditScene leave customActionId out of the body.
        String customActionId = isSceneEditType() ? paramsBean.getItem().getCustomActionId() : "";
        // A rate of 0.456, for example, truncates to 45.
        int bLevel = (int) (colorPickerView.getBrightnessRate() * 100);
        // Keeps only the RGB bytes and drops alpha.
        int aLevel = colorPickerView.getSelectedColor() & 0xFFFFFF;
        String colorValue;
        if (isArgbColorType()) {
            // Packs brightness into the top byte: brightness 50 with pure red 0xFF0000 gives
            // 50<<24 | 0xFF0000 = 855572480, sent as decimal text.
            colorValue = "" + (bLevel << 24 | aLevel);
        } else if (!isColorChanged && isSceneEditType()) {
                colorValue = getValueByKeyFromEditItem(paramsBean.getSceneParams().getColorValueKey());
        } else {
            colorValue = "" + RMUIColorUtils.argbColor2xyYColor(colorPickerView.getSelectedColor());
        }
        // The name dialog keeps this label equal to editSceneName, which was checked as non-empty
        // above.
        String customActionName = tvSceneEditName.getText().toString();

        // Both values go in as strings under the keys named by sceneParams, and the serialized
        // object becomes the request's value field.
        JSONObject valueJson = new JSONObject();
        valueJson.put(paramsBean.getSceneParams().getColorValueKey(), colorValue);
        valueJson.put(paramsBean.getSceneParams().getLightValueKey(), "" + bLevel);
        // Arguments in order: action id, action type "1", customActionId, name, empty icon (left
        // out), value JSON, subType "1", empty channel (left out), then did and model parsed from
        // the device JSON.
        sceneHttpModel.requestEditScene(RMUISceneConstants.ATTR_SCENE_MODE, "1", customActionId, customActionName, "", valueJson.toJSONString(), "1", "", paramsBean.getDeviceDid(), paramsBean.getDeviceModel())
                .observeOn(AppSchedulers.defaultScheduler())
                .as(AutoDisposeHelper.bind(LifecycleScopes.from(this)))
                .subscribe(new Consumer<ApiResponseWithJava<String>>() {
                    @Override
                    public void accept(ApiResponseWithJava<String> result) throws Exception {
                        // On success the screen closes; other results are ignored.
                        if (result.isSuccess()) {
                            popOrFinish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RMUIToastUtils.showToast(getString(R.string.common_network_exception));
                    }
                });
    }

    /**
     * Always returns true, so the back press is consumed here; the screen closes only through
     * popOrFinish.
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

    /**
     * Cancel keeps editing; exit leaves without saving.
     */
    private void showDataIsNoSavedDialog() {
        new CustomAlertDialog.Builder(getActivity()).title(getString(R.string.other_common_modify_quit_tips))
                .addLeftListener(getString(R.string.common_cancel), (v, dialog) -> {
                    dialog.dismiss();
                })
                .addRightListener(getString(R.string.common_exit), (v, dialog) -> {
                    dialog.dismiss();
                    popOrFinish();
                })
                .build().show();
    }


    /**
     * The title depends on the mode; the field is prefilled with the current name and limited to
     * 40 characters.
     */
    private void showSetNameDialog() {
        ClearAbleEditDialog dialog = new ClearAbleEditDialog.Builder(getContext())
                .title(getString(isSceneEditType()? R.string.common_change_name : R.string.other_please_input_name))
                .hintContent(getString(R.string.device_input_scene_name))
                .maxLength(40)
                .content(editSceneName)
                .dialogLeft(getString(android.R.string.cancel))
                .dialogRight(getString(R.string.common_confirm_ok))
                .build();
        dialog.getEditText().requestFocus();
        dialog.setOnRightClickListener(newName -> {
            String trimName = newName.trim();
            // Returning before dismiss keeps the dialog open after a blank or invalid name.
            if (TextUtils.isEmpty(trimName) || !RMUIFormatUtils.isNameValid(trimName)) {
                RMUIToastUtils.showToast(getString(R.string.other_input_right_name));
                return;
            }
            // An unchanged name skips the label and save-state refresh but still closes the
            // dialog.
            if (!TextUtils.equals(trimName, editSceneName)) {
                tvSceneEditName.setText(trimName);
                editSceneName = trimName;
                updateTitleBarRightTextStatus();
            }
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * Stores the raw JSON under the argument key that initData parses.
     */
    public static ColorSceneEditFragment newInstance(String paramsJson) {
        ColorSceneEditFragment instance = new ColorSceneEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("prefab_json_params", paramsJson);
        instance.setArguments(bundle);
        return instance;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops anything still queued on uiHandler, so no callback runs after the view is gone.
        uiHandler.removeCallbacksAndMessages(null);
    }


}
