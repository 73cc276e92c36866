/*
 * Edits or creates a colour-temperature scene for a device. The JSON argument string becomes a
 * ColorTempSceneParamsBean, which decides add or edit mode, whether the scene is editable, the
 * wheel bounds, and the JSON keys used in the scene value. The starting temperature and brightness
 * come from the item's value, or from fixed defaults in add mode, and are copied into both the
 * origin and the edit fields. Picker callbacks then overwrite the edit fields and refresh the
 * label and save button. Back and save compare the edit fields with the origin fields, and saving
 * sends the edit values through RMUISceneHttpModel, closing the page on a successful response.
 */
package com.drabevan.rm.ui.prefabs.scene.colortempscene;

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
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIFormatUtils;
import com.drabevan.rm.ui.common.utils.RMUIToastUtils;
import com.drabevan.rm.ui.common.views.ClearAbleEditDialog;
import com.drabevan.rm.ui.common.views.CustomAlertDialog;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseFragment;
import com.drabevan.rm.ui.prefabs.scene.RMUISceneHttpModel;
import com.drabevan.rm.ui.widgets.colors.views.ColorPickerView;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

import com.uber.autodispose.AutoDispose;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

@Route(path = "/lm_msg_rmui/prefab/scene/colorTemp/fragment")
public final class ColorTempSceneEditFragment extends LumiRMPrefabBaseFragment {

    /**
     * Main-thread handler; onDestroyView removes all of its queued callbacks and messages so none
     * run after the view is gone.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private final RMUISceneHttpModel sceneHttpModel = new RMUISceneHttpModel();

    private TextView tvSceneEditName;//场景名称
    private TextView tvSceneColorValue;//色温值、亮度
    private TextView tvSceneDelete;//删除

    /**
     * Values loaded at start. isDataChanged compares each edit field with its origin field, so the
     * save button stays disabled until one of them differs.
     */
    private int originColorTempValue;//进来之前颜色值
    /**
     * Starts at -1. initView sets it to the origin value through
     * updateColorTempValueAndBrightness, and each picker move overwrites it. saveScene sends it as
     * the temperature.
     */
    private int editColorTempValue = -1;//编辑后的颜色值

    private int originBrightness;//进来之前亮度值
    private int editBrightness = -1;//编辑后的亮度值

    /**
     * Parsed from the arguments in initData. The view setup, the conversions and the requests all
     * read it, so it must be set before initView runs.
     */
    private ColorTempSceneParamsBean paramsBean;

    private LumiRMTitleBar titleBar;

    private ColorPickerView colorPickerView;
    private String originSceneName;
    private String editSceneName;

    /**
     * Works only in edit mode. A confirmation dialog shows the scene's custom name in its title,
     * and only the right-hand button dismisses it and sends the delete request.
     */
    private void deleteScene() {
        if (isSceneEditType()) {
            CustomAlertDialog dialog = new CustomAlertDialog.Builder(getActivity())
                    .title(String.format(getString(R.string.device_sequence_delete_confirm_tips_1), paramsBean.getItem().getCustomName()))
                    .addLeftListener(getString(R.string.common_cancel), (v, dialog1) -> dialog1.dismiss())
                    .addRightListener(getString(R.string.common_confirm2_fios), (v, dialog12) -> {
                        dialog12.dismiss();
                        requestDeleteSceneItem();
                    })
                    .build();
            dialog.show();

        }
    }

    /**
     * 色温
     */
    private int getColorTempByColorTempValue(int colorTempValue) {
        // Converts a stored value into the unit of the scene bounds by dividing one million by it
        // and truncating toward zero, so 220 gives 4545. refreshUI shows this converted number.
        float tempInMireds = 1000000f / colorTempValue;// 1000000 / 色温值
        return (int) tempInMireds;
    }

    private int getColorTempValueByColorTemp(int tempInMireds) {
        // Inverse of the conversion above, but rounded instead of truncated, so 4000 gives 250.
        float colorTempValue = 100_0000f / tempInMireds;
        return Math.round(colorTempValue);
    }

    /**
     * 滚轮的比例
     *
     * @param tempWheelRate 色温滚轮的比例0-1
     */
    private int getColorTempValueByWheelRate(float tempWheelRate) {
        // Maps a wheel position in 0..1 linearly onto the min..max bounds, rounds it, then
        // converts back to the stored unit. With bounds 2000..6000, rate 0.5 gives 4000 and then
        // 250.
        int range = paramsBean.getSceneParams().getMaxTemperature() - paramsBean.getSceneParams().getMinTemperature();
        float v = tempWheelRate * range + paramsBean.getSceneParams().getMinTemperature();
        int colorTempInMirds = Math.round(v);
        int colorTempValueByColorTemp = getColorTempValueByColorTemp(colorTempInMirds);
        return colorTempValueByColorTemp;
    }

    /**
     * 初始亮度值
     * 0%-100%
     */
    private int getOriginBrightnessLevel() {
        // Add mode skips parsing and returns 0. In edit mode the item's value is JSON text whose
        // lightValueKey entry holds a whole-number string. Any exception while parsing or reading
        // it is printed, and the method also returns 0.
        if (isSceneEditType()) {
            try {
                JSONObject jsonObject = JSON.parseObject(paramsBean.getItem().getValue());
                String light = jsonObject.getString(paramsBean.getSceneParams().getLightValueKey());
                return Integer.parseInt(light);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 初始色温值
     * 编辑时进来的色温值
     */
    private int getOriginColorTempValue() {
        // Follows the same scheme as getOriginBrightnessLevel but reads the colorTempValueKey
        // entry. It returns 0 in add mode or on any exception.
        if (isSceneEditType()) {
            try {
                JSONObject jsonObject = JSON.parseObject(paramsBean.getItem().getValue());
                String light = jsonObject.getString(paramsBean.getSceneParams().getColorTempValueKey());
                return Integer.parseInt(light);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * 获取到偏移比例 0-1，以最大最小为百分之百
     */
    private float getTempWheelRateByColorTempValue(final int colorTempValue) {
        // A value of 0 skips the division and gives rate 0. Equal min and max bounds also give
        // rate 0.
        if (colorTempValue != 0) {
            float mired = getColorTempByColorTempValue(colorTempValue);

            // Clamping keeps the returned rate within 0..1. With bounds 2000..6000 and value 220,
            // 4545 is already in range and gives (4545-2000)/4000, about 0.636.
            if (mired < paramsBean.getSceneParams().getMinTemperature()) {
                mired = paramsBean.getSceneParams().getMinTemperature();
            } else if (mired > paramsBean.getSceneParams().getMaxTemperature()) {
                mired = paramsBean.getSceneParams().getMaxTemperature();
            }
            int range = paramsBean.getSceneParams().getMaxTemperature() - paramsBean.getSceneParams().getMinTemperature();
            if (range != 0) {
                float v = (mired - paramsBean.getSceneParams().getMinTemperature()) / range;
                return v;
            }

        }
        return 0f;

    }

    private void initData() {
        // Without arguments, paramsBean stays null.
        Bundle arguments = getArguments();
        if (arguments != null)
            paramsBean = JSON.parseObject(arguments.getString("prefab_json_params"), ColorTempSceneParamsBean.class);

    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        // With unsaved changes the user is asked first; otherwise the page closes at once.
        titleBar.setOnLeftClickListener(() -> {
            if (isDataChanged()) {
                showDataIsNoSavedDialog();
            } else {
                popOrFinish();
            }
        });

        titleBar.setOnRightClickListener(() -> {
            saveScene();
        });
        LinearLayout laySceneName = view.findViewById(R.id.lay_scene_name);

        tvSceneEditName = view.findViewById(R.id.tv_scene_edit_name);

        tvSceneColorValue = view.findViewById(R.id.tv_scene_color_value);

        tvSceneDelete = view.findViewById(R.id.tv_delete_scene);

        colorPickerView = view.findViewById(R.id.color_picker);
        colorPickerView.setType(0);
        colorPickerView.setMinRingRotateAnglePercent(1);
        // Edit mode takes the name, temperature and brightness from the item. Each one is stored
        // as both the origin and the edit value, so the page starts out unchanged.
        if (isSceneEditType()) {//编辑
            originSceneName = paramsBean.getItem().getCustomName();
            editSceneName = originSceneName;
            titleBar.setCenterText(paramsBean.getItem().getCustomName());

            tvSceneEditName.setText(paramsBean.getItem().getCustomName());

            int originBrightnessLevel = getOriginBrightnessLevel();
            int originColorTempValue = getOriginColorTempValue();
            originBrightness = originBrightnessLevel;
            this.originColorTempValue = originColorTempValue;
            updateColorTempValueAndBrightness(originColorTempValue, originBrightnessLevel);
            colorPickerView.setColorTempRate(getTempWheelRateByColorTempValue(originColorTempValue));
            // Brightness is a percentage, so 40 becomes picker rate 0.4.
            colorPickerView.setBrightnessRate(originBrightnessLevel / 100f);
            // The delete action is shown only for an editable scene, which in edit mode means an
            // item with a non-empty customActionId.
            tvSceneDelete.setVisibility(isSceneEditable() ? View.VISIBLE : View.GONE);
        } else {//添加
            // Add mode starts with an empty name, temperature value 220 and brightness 10,
            // mirrored in the origin and edit fields. The empty name alone keeps the save button
            // disabled until a name is entered.
            originSceneName = "";
            editSceneName = "";
            originBrightness = 10;
            originColorTempValue = 220;
            updateColorTempValueAndBrightness(220, 10);
            colorPickerView.setColorTempRate(getTempWheelRateByColorTempValue(220));
            colorPickerView.setBrightnessRate(10 / 100f);

        }
        // Read-only scenes hide the picker, the name arrow and the save text, and ignore taps on
        // the name row. The save text is made INVISIBLE, which updateTitleBarRightTextStatus
        // treats as not visible.
        laySceneName.setClickable(isSceneEditable());
        colorPickerView.setVisibility(isSceneEditable() ? View.VISIBLE : View.GONE);
        titleBar.getTvRight().setVisibility(isSceneEditable() ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.iv_name_arrow).setVisibility(isSceneEditable() ? View.VISIBLE : View.GONE);
        laySceneName.setOnClickListener(v -> {
            if (isSceneEditable())
                showSetNameDialog();//场景可编辑才允许修改名称
        });
        colorPickerView.setColorChangedListener(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanging(int color) {

            }

            @Override
            public void onColorChanged(int color) {

            }

            @Override
            public void onBrightnessChanging(float brightness) {
                // A brightness move keeps the current wheel temperature, converted from its rate.
                // The cast truncates, so brightness 0.567 becomes 56.
                updateColorTempValueAndBrightness(getColorTempValueByWheelRate(colorPickerView.getSelectedColorTempRate()), (int) (brightness * 100));
            }

            @Override
            public void onBrightnessChanged(float brightness) {

            }

            @Override
            public void onTemperatureChanging(float rate, int temperature) {
                // A temperature move uses the rate from the callback, ignores its temperature
                // argument, and keeps the current brightness.
                updateColorTempValueAndBrightness(getColorTempValueByWheelRate(rate), (int) (colorPickerView.getBrightnessRate() * 100));
            }

            @Override
            public void onTemperatureChanged(float rate, int temperature) {

            }
        });
        tvSceneDelete.setOnClickListener(v -> deleteScene());
    }

    /**
     * 值是否有变化
     */
    private boolean isDataChanged() {
        // TextUtils.equals tolerates null names. Any one of the three fields differing counts as a
        // change.
        return !TextUtils.equals(editSceneName, originSceneName)
                || editColorTempValue != originColorTempValue
                || editBrightness != originBrightness;
    }

    /**
     * APP进来是添加还是编辑
     */
    private boolean isSceneEditType() {
        // Edit mode needs a parsed bean whose type equals the edit page constant. Any other type,
        // including null, is treated as add mode.
        return paramsBean != null && TextUtils.equals(paramsBean.getType(), ColorTempScenePrefabActivity.PAGE_TEMP_SCENE_EDIT);
    }

    /**
     * 场景是否可编辑
     */
    private boolean isSceneEditable() {
        // Add pages are always editable. Edit pages are editable only when the item has a
        // non-empty customActionId, the id that delete and save send.
        return TextUtils.equals(paramsBean.getType(), ColorTempScenePrefabActivity.PAGE_TEMP_SCENE_ADD) ||
                isSceneEditType() && !TextUtils.isEmpty(paramsBean.getItem().getCustomActionId());
    }


    public static ColorTempSceneEditFragment newInstance(String jsonParams) {
        ColorTempSceneEditFragment sceneEditFragment = new ColorTempSceneEditFragment();
        Bundle bundle = new Bundle();
        // Stored under the same key that initData reads back.
        bundle.putString("prefab_json_params", jsonParams);
        sceneEditFragment.setArguments(bundle);
        return sceneEditFragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_rm_prefab_fragment_color_temp_scene_edit;
    }

    /**
     * UI刷新
     */
    private void refreshUI(int colorTempValue, int brightness) {//颜色值是转换后的，色温是转换后的
        // Brightness is shown as given and the temperature after conversion, so (220, 10) fills
        // the format with 10 and 4545.
        String format = String.format(getString(R.string.device_rm_scene_format_color_temp_value), brightness + "", getColorTempByColorTempValue(colorTempValue) + "");
        tvSceneColorValue.setText(format);

    }

    private void requestDeleteSceneItem() {
        if (isSceneEditType()) {
            // Deletes by customActionId. Only a successful response closes the page; an
            // unsuccessful response leaves it open with no message, and an error shows a network
            // toast. AutoDispose ties the subscription to this fragment's lifecycle.
            sceneHttpModel.requestDeleteScene(paramsBean.getItem().getCustomActionId())
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(listResponse -> {
                        if (listResponse.isSuccess()) {
                            popOrFinish();
                        }
                    }, error -> {
                        RMUIToastUtils.showToast(getString(R.string.common_network_exception));
                    });
        }
    }


    /*保存场景*/
    private synchronized void saveScene() {
        // An empty name stops the save with a toast, and no request is sent.
        if (TextUtils.isEmpty(editSceneName)) {
            RMUIToastUtils.showToast(getString(R.string.other_name_can_not_null));
            return;
        }
        // Add mode sends an empty action id.
        final String actionId = isSceneEditType() ? paramsBean.getItem().getCustomActionId() : "";
        // Brightness is read again from the picker and truncated to a whole percent. The
        // temperature is the last value set by updateColorTempValueAndBrightness.
        int brightness = (int) (colorPickerView.getBrightnessRate() * 100);


        int temp = editColorTempValue;
        int editBrightness = brightness;
        final String name = editSceneName;
        final String operation = "scene_mode";
        final String sceneId = "1";
        final String icon = "";
        final String state = "2";
        JSONObject jsonObject = new JSONObject();
        // The value JSON uses the sceneParams keys, the same ones the origin getters read. The
        // temperature is stored as a string and the brightness as a number, so 220 and 40 give
        // "220" and 40.
        jsonObject.put(paramsBean.getSceneParams().getColorTempValueKey(), temp + "");
        jsonObject.put(paramsBean.getSceneParams().getLightValueKey(), editBrightness);
        final String value = jsonObject.toJSONString();

        // The channel is sent as text, and the device id and model are parsed from the device JSON
        // on this call. Only a successful response closes the page; an error shows a network
        // toast.
        sceneHttpModel.requestEditScene(operation, sceneId, actionId, name, icon, value, state, paramsBean.getSceneParams().getChannel() + "", paramsBean.getDeviceDid(), paramsBean.getDeviceModel())
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        popOrFinish();
                    }
                }, throwable -> {
                    RMUIToastUtils.showToast(getString(R.string.common_network_exception));
                });

    }


    /*如果进行了修改未给保存则进行提示*/
    private void showDataIsNoSavedDialog() {
        // Cancel keeps the user on the page. Exit drops the edits and closes it.
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(getActivity())
                .title(getString(R.string.other_common_modify_quit_tips))
                .addLeftListener(getString(R.string.common_cancel), (v, dialog1) -> dialog1.dismiss())
                .addRightListener(getString(R.string.common_exit), (v, dialog12) -> {
                    dialog12.dismiss();
                    popOrFinish();
                })
                .build();
        dialog.show();
    }

    private void showSetNameDialog() {
        final ClearAbleEditDialog dialog = new ClearAbleEditDialog.Builder(getContext())
                .title(isSceneEditType() ? getString(R.string.common_change_name) : getString(R.string.other_please_input_name))
                .hintContent(getString(R.string.device_input_scene_name))
                .maxLength(40)
                .content(editSceneName).dialogLeft(getString(android.R.string.cancel)).dialogRight(getString(R.string.common_confirm_ok)).build();
        // Focus goes to the text field as soon as the dialog is built.
        dialog.getEditText().requestFocus();
        dialog.setOnRightClickListener(content -> {
            // The trimmed input must be non-empty and pass RMUIFormatUtils.isNameValid. Otherwise
            // a toast is shown and the return skips dismiss, so the dialog stays open.
            String sceneName = content.trim();
            if (TextUtils.isEmpty(sceneName) || !RMUIFormatUtils.isNameValid(sceneName)) {
                RMUIToastUtils.showToast(getString(R.string.other_input_right_name));
                return;
            }
            if (!TextUtils.equals(sceneName, editSceneName)) {//有修改值则改名
                tvSceneEditName.setText(sceneName);
                editSceneName = sceneName;
                // Rechecks the save button now that the name has changed.
                updateTitleBarRightTextStatus();
            }
            dialog.dismiss();
        });

        dialog.show();
    }

    private void updateColorTempValueAndBrightness(int colorTempValue, int brightness) {
        // This is the only place the shown code changes the edit values, and it always refreshes
        // the save button and the label with them.
        this.editColorTempValue = colorTempValue;
        this.editBrightness = brightness;
        updateTitleBarRightTextStatus();
        refreshUI(colorTempValue, brightness);
    }

    /**
     * 当前数据与原始数据一致则保存为不可点击状态
     */
    private void updateTitleBarRightTextStatus() {

        // Acts only while the save text is visible. initView can call this before it sets that
        // visibility, so onViewCreated calls it once more at the end.
        if (titleBar.getTvRight().getVisibility() == View.VISIBLE) {
            titleBar.getTvRight().setEnabled(isDataChanged() && !TextUtils.isEmpty(editSceneName));
            // The enabled and disabled states get different text colours.
            titleBar.getTvRight().setTextColor(Color.parseColor(titleBar.getTvRight().isEnabled() ? "#7096E5" : "#989EA1"));
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        if (isDataChanged()) { //修改了数据则提示
            showDataIsNoSavedDialog();
        } else {
            popOrFinish();
        }
        // Returns true on both branches, so the back press is reported as handled here.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        uiHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initView because initView reads paramsBean.
        initData();
        initView(view);
        updateTitleBarRightTextStatus();
    }
}
