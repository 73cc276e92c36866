/*
 * Shows and edits a curtain device's extra settings: manual or auto control, reversed direction,
 * clearing the travel range, the open type and a setup guide. initProps picks the properties to
 * query by model. The hagl04/06/07 models use separate polarity, manual_enabled and pos_limit
 * properties, and hagl07 also has curtain_direct. Every other model packs these settings into a
 * single cfg_param string. loadData runs on each onResume, fills the fields polarity,
 * manualEnabled, curtainRange and curtainDirect, and updateSwitches draws them onto the switches.
 * Switch taps and the clear-range dialog build a new value and pass it to sendConfig, which writes
 * the property; on success it stores the value and redraws, and on failure it reverts the tapped
 * switch.
 */
package com.evririo.melnovik.device.settingpage.view;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.device.repository.DeviceModelUtils;
import com.evririo.melnovik.device.settingpage.view.curtain.CurtainDirectSettingFragment;
import com.evririo.melnovik.device.settingpage.view.curtain.CurtainSettingModel;
import com.evririo.melnovik.device.utils.CurtainUtils;

import app.callback.DeviceApiManager;
import result.ApiResult;
import app.log.ToastUtil;

import java.util.HashMap;
import java.util.Set;

public class CurtainMoreSettingFragment extends AbstractMoreSettingFragment {

    public static final String TAG = CurtainMoreSettingFragment.class.getSimpleName();
    /** send cfg_param range data */
    public static final int MODE_NONE = 0;
    /** handle manual */
    public static final int MODE_MANUAL = 1;
    /** handle reverse polarity */
    public static final int MODE_POLARITY = 2;
    /** handle setting limit */
    public static final int MODE_POS_LIMIT = 3;
    /** curtain config parameter format */
    public static final String CURTAIN_RANGE_PATTERN = "\\[\"[0-9A-Fa-f]{14}\"\\]";

    /**
     * These are the property names sent to the device. cfg_param holds several settings in one
     * string of 14 hex digits, and curtain_direct is queried only for hagl07.
     */
    public static final String PROP_CFG_PARAM = "cfg_param";
    public static final String PROP_CURTAIN_DIRECT = "curtain_direct";

    public static CurtainMoreSettingFragment newInstance(String did, String model) {
        CurtainMoreSettingFragment fragment = new CurtainMoreSettingFragment();
        fragment.setArguments(initArgs(did, model));
        return fragment;
    }

    public CommonCell cellOpenType;//窗帘开闭类型
    public CommonCell cellOpenCloseManual;//开关窗帘手动
    public CommonCell cellReverseCurtain;//翻转窗帘
    public CommonCell cellSettingGuide;//设置指引
    public TextView tvClearCurtainRange;//清除窗帘行程
    /**
     * These hold the last known polarity and manual_enabled values ("0" or "1") for the hagl
     * models. updateSwitches reads them, and sendConfig overwrites them only after the device
     * accepts a change.
     */
    public String polarity = "0";//翻转方向 0或1
    public String manualEnabled = "0";//开关窗帘手动 0或1
    /**
     * Bracketed cfg_param value such as ["00000000000007"], 18 characters when it matches
     * CURTAIN_RANGE_PATTERN. It is null until loadData fills it, and loadData replaces an invalid
     * device value with DEFAULT_CURTAIN_RANGE.
     */
    public String curtainRange;//范围and电机方向
    public static final String DEFAULT_CURTAIN_RANGE = "[\"00000000000007\"]";
    /**
     * Open-type code shown on cellOpenType through CurtainUtils.getOpenTypeLabel. loadData resets
     * it to 3 before each parse.
     */
    public int curtainDirect = 3;//窗帘方向
    /**
     * Created lazily by showClearRangeDialog and reused on later taps.
     */
    public CommonAlertDialog clearRangeDialog;
    public CurtainSettingModel curtainSettingModel;//开闭类型结果的数据model

    @Override
    public int getInflaterViewId() {
        return R.layout.fragment_curtain_more_setting;
    }

    @Override
    public void initProps() {
        // The hagl models expose each setting as its own property. Every other model is queried
        // only for cfg_param, which later code decodes by character position.
        if (DeviceModelUtils.isCurtainHagl04Or06(mModel)) {
            mProps.add("polarity");
            mProps.add("manual_enabled");
            mProps.add("pos_limit");
        }else if("lumi.curtain.hagl07".equals(mModel)){
            //lumi.curtain.hagl07
            mProps.add(PROP_CURTAIN_DIRECT);
            mProps.add("polarity");
            mProps.add("manual_enabled");
            mProps.add("pos_limit");
        }else {
            mProps.add(PROP_CFG_PARAM);
        }
    }

    @Override
    public void initView() {
        cellOpenType = mView.findViewById(R.id.cell_open_type);
        cellOpenCloseManual = mView.findViewById(R.id.cell_open_close_manual);
        cellReverseCurtain = mView.findViewById(R.id.cell_reverse_curtain);
        cellSettingGuide = mView.findViewById(R.id.cell_setting_guide);
        tvClearCurtainRange = mView.findViewById(R.id.tv_clear_curtain_range);
        // mCellItems is rebuilt from scratch, so repeated initView calls do not add the cells
        // twice.
        mCellItems.clear();
        mCellItems.add(cellOpenType);
        mCellItems.add(cellOpenCloseManual);
        mCellItems.add(cellReverseCurtain);
        mCellItems.add(cellSettingGuide);
        cellOpenType.setVisibility(View.VISIBLE);
        cellOpenCloseManual.setVisibility(View.VISIBLE);
        cellReverseCurtain.setVisibility(View.VISIBLE);
        cellSettingGuide.setVisibility(View.VISIBLE);
        // This requests GONE, but setClearViewVisibility overrides it to VISIBLE for the v1, es1
        // and hagl models. Only other models start with the clear button hidden.
        setClearViewVisibility(View.GONE);
        cellOpenType.setOnClickListener(this::onClick);
        cellOpenCloseManual.setOnSwitchClickListener(this::onSwitchClick);
        cellReverseCurtain.setOnSwitchClickListener(this::onSwitchClick);
        cellSettingGuide.setOnClickListener(this::onClick);
        tvClearCurtainRange.setOnClickListener(this::onClick);
        // Per-model layout: the hagl models relabel the manual switch as auto control and add a
        // description. aq2 and vakr01 hide the open-type and manual cells. The default case keeps
        // the manual cell with the same labels as the hagl models.
        switch (mModel) {
            case "lumi.curtain.hagl04":
            case "lumi.curtain.hagl06":
            case "lumi.curtain.hagl07":
                cellOpenCloseManual.setTvCellLeft(getText(R.string.device_curtain_auto_control));
                cellOpenCloseManual.getTvCellLeftBottom().setVisibility(View.VISIBLE);
                cellOpenCloseManual.setTvCellLeftBottom(getString(R.string.device_open_close_curtain_manual_desc));
                // Draws the switches from the field defaults ("0") until loadData replies.
                updateSwitches(null);
                // Only hagl07 observes CurtainSettingModel for open-type results and keeps
                // cellOpenType. Its label stays blank until loadData or the observer sets it.
                if ("lumi.curtain.hagl07".equals(mModel)){
                    //这个model有开闭类型
                    initViewModel(mDid);
                    //监听开闭类型设置，更新开闭类型cell的tvCellRight
                    cellOpenType.setVisibility(View.VISIBLE);
                    cellOpenType.setTvCellRight("");//先置空
                }else {
                    //其他都没有开闭 - 类型cell
                    cellOpenType.setVisibility(View.GONE);
                }
                break;
            case "lumi.curtain.aq2":
            case "lumi.curtain.vakr01":
                // Only the reverse and guide cells remain, so the top shadow goes on the reverse
                // cell and the bottom shadow on the guide cell.
                cellOpenType.setVisibility(View.GONE);
                cellOpenCloseManual.setVisibility(View.GONE);
                setClearViewVisibility(View.GONE);
                cellReverseCurtain.getTvCellLeftBottom().setVisibility(View.GONE);
                cellReverseCurtain.setShadowTopVisible(true);
                cellSettingGuide.setShadowBottomVisible(true);
                break;
            default:
                cellOpenType.setVisibility(View.GONE);//除了lumi.curtain.hagl07，其余的都不显示就好了
                cellOpenCloseManual.setTvCellLeft(getText(R.string.device_curtain_auto_control));
                cellOpenCloseManual.getTvCellLeftBottom().setVisibility(View.VISIBLE);
                cellOpenCloseManual.setTvCellLeftBottom(getString(R.string.device_open_close_curtain_manual_desc));
                updateSwitches(null);
                break;
        }
        updateItemShadow();
    }

    @Override
    public void loadData() {
        // Queries every property in mProps in one batch. Both callbacks return early once the
        // fragment is detached or has no activity, because they touch views and resources.
        DeviceApiManager.getInstance().queryPropsBatch(mDid, mProps, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String result) {
                if (!CurtainMoreSettingFragment.this.isAdded() || getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(result);
                    Set<String> set = jsonObject.keySet();
                    // On an empty reply the hagl models redraw from the current fields, which are
                    // "0" unless an earlier reply set them.
                    if (set.isEmpty() && (DeviceModelUtils.isCurtainHagl04Or06(mModel) || "lumi.curtain.hagl07".equals(mModel))) {
                        updateSwitches(null);//如果queryProp结果为空，那么就将开关窗帘手动和翻转窗帘设置为默认状态
                    }
                    // Reset before the loop, so a reply without curtain_direct shows the label for
                    // 3 instead of a stale value.
                    curtainDirect = 3;//默认设置为未设置
                    cellOpenType.setTvCellRight(CurtainUtils.getOpenTypeLabel(getActivity(), curtainDirect));

                    for (String key : set) {
                        switch (key) {
                            case "manual_enabled":
                                manualEnabled = jsonObject.getString("manual_enabled");
                                updateSwitches(null);
                                break;
                            case "polarity":
                                polarity = jsonObject.getString("polarity");
                                updateSwitches(null);
                                break;
                            case "pos_limit":
                                // A pos_limit of "1" requests the clear button.
                                // setClearViewVisibility still forces it visible for the hagl
                                // models.
                                setClearViewVisibility(("1".equals(jsonObject.getString("pos_limit"))) ? View.VISIBLE : View.GONE);
                                break;
                            case PROP_CFG_PARAM:
                                String cfgParam = jsonObject.getString(PROP_CFG_PARAM);
                                if (!TextUtils.isEmpty(cfgParam)) {
                                    // A bare value such as 00000000000007 is wrapped as
                                    // ["00000000000007"]. It can then be checked against
                                    // CURTAIN_RANGE_PATTERN and indexed like the stored form.
                                    if (!cfgParam.contains("[")) {
                                        cfgParam = String.format("[\"%s\"]", cfgParam);
                                    }
                                    // On a malformed value the default range is stored and the
                                    // return leaves the whole callback. Keys later in the loop are
                                    // not applied, and updateSwitches is not called.
                                    if (!cfgParam.matches(CURTAIN_RANGE_PATTERN)) {
                                        curtainRange = DEFAULT_CURTAIN_RANGE;
                                        ToastUtil.showShortToast(getString(R.string.device_curtain_error_data, cfgParam));
                                        return;
                                    }
                                    curtainRange = cfgParam;
                                } else {
                                    // An empty or missing cfg_param falls back to
                                    // DEFAULT_CURTAIN_RANGE. Through updateSwitches that selects
                                    // the manual switch and leaves reverse unselected.
                                    curtainRange = DEFAULT_CURTAIN_RANGE;
                                }
                                updateSwitches(curtainRange);
                                break;
                            case PROP_CURTAIN_DIRECT://针对lumi.curtain.hagl07 刷新 开关类型
                                curtainDirect = CurtainUtils.parseCurtainDirect(jsonObject.getString(PROP_CURTAIN_DIRECT));
                                cellOpenType.setTvCellRight(CurtainUtils.getOpenTypeLabel(getActivity(), curtainDirect));
                                break;
                        }

                    }
                } catch (Exception e) {
                    // Any exception while parsing or applying the reply is only printed. Views
                    // keep whatever the loop had set before it.
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFail(int errorCode, String message) {
                if (!CurtainMoreSettingFragment.this.isAdded() || getActivity() == null) {
                    return;
                }
                showErrorInfo(errorCode, message);
            }
        });
    }

    /**
     * 更新设置的图标
     */
    public final void updateSwitches(@Nullable String cfgParam) {
        // A null argument draws from the hagl fields. Otherwise cfgParam must be the bracketed
        // 18-character form, where string index 2 is the first hex digit.
        if (cfgParam == null) {//其他型号
            cellOpenCloseManual.setIvCellRightSelected("0".equals(manualEnabled));//0:自动 1:手动
            cellReverseCurtain.setIvCellRightSelected("1".equals(polarity));//0:默认 1:翻转
        } else {//cfg_param型号
            // Hex digits 10-11 (string indices 12-13) hold the manual flag, and digits 6-7
            // (indices 8-9) hold polarity. For ["00000000000007"] both read "00", so the manual
            // switch is selected and reverse is not.
            boolean manual = "00".equals(cfgParam.substring(12, 14));//[\"00000000000007\"]
            cellOpenCloseManual.setIvCellRightSelected(manual);
            boolean polarity = "01".equals(cfgParam.substring(8, 10));
            cellReverseCurtain.setIvCellRightSelected(polarity);
        }
    }

    /**
     * 更新清除窗帘行程的视图显隐
     */
    public final void updateClearRangeVisibility(String cfgParam) {
        if (cfgParam == null) return;
        // Unlike updateSwitches, this works on the bare digits. ["00000100000000"] becomes
        // 00000100000000, whose index 5 is "1", so the button is requested visible. Shorter
        // strings request it hidden, subject to the model override in setClearViewVisibility.
        cfgParam = cfgParam.replace("[\"", "").replace("\"]", "");
        if (cfgParam.length() >= 6) {
            boolean enable = cfgParam.substring(5, 6).equals("1");
            if (enable) {
                setClearViewVisibility(View.VISIBLE);
            } else {
                setClearViewVisibility(View.GONE);
            }
        } else {
            setClearViewVisibility(View.GONE);
        }
    }

    /**
     * isChecked is the switch's new state. The handlers also use it to put the switch back if
     * sending fails.
     */
    public void onSwitchClick(View v, boolean isChecked) {
        switch (v.getId()) {
            case R.id.cell_open_close_manual://打开底下的操作手动
                applyManualSwitch(isChecked);
                break;
            case R.id.cell_reverse_curtain://打开翻转
                applyReverseSwitch(isChecked);
                break;
        }
    }

    /**
     * 打开翻转
     */
    public final void applyReverseSwitch(boolean currentOpenState) {
        // The hagl models write the new state directly to polarity as "1" or "0".
        if (DeviceModelUtils.isCurtainHagl04Or06(mModel) || "lumi.curtain.hagl07".equals(mModel)) {
            sendConfig(currentOpenState ? "1" : "0", MODE_POLARITY, currentOpenState);
        } else {
            // cfg_param models need a valid loaded range to edit. Without one, the tap is refused
            // with a toast and the switch is put back.
            if (TextUtils.isEmpty(curtainRange) || !curtainRange.matches(CURTAIN_RANGE_PATTERN)) {
                if (!TextUtils.isEmpty(curtainRange)) {
                    ToastUtil.showShortToast(getString(R.string.device_curtain_error_data, curtainRange));
                } else {
                    showToast(getString(R.string.device_set_range_tips));
                }
                showLoadingFail();
                cellReverseCurtain.setIvCellRightSelected(!currentOpenState);
                return;
            }

            try {
                StringBuilder range = new StringBuilder(TextUtils.isEmpty(curtainRange) ? "[\"00000000000000\"]" : curtainRange);
                // Writes command 0002 into hex digits 0-3 and the polarity flag into digits 6-7.
                // From ["00000000000007"] with the switch on, this gives ["00020001000007"].
                range.replace(2, 6, "0002");//窗帘方向及运行参数
                range.replace(8, 10, currentOpenState ? "01" : "00");//窗帘method
                sendConfig(range.toString(), MODE_POLARITY, currentOpenState);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 手动自动操作
     */
    public final void applyManualSwitch(boolean currentOpenState) {
        if (DeviceModelUtils.isCurtainHagl04Or06(mModel) || "lumi.curtain.hagl07".equals(mModel)) {
            // For the hagl models the value sent is the opposite of the stored manualEnabled, not
            // taken from currentOpenState. currentOpenState is only used to revert the switch on
            // failure.
            sendConfig("0".equals(manualEnabled) ? "1" : "0", MODE_MANUAL, currentOpenState);
        } else {
            // A missing or invalid range falls back to the default, instead of refusing the tap as
            // applyReverseSwitch does.
            String range = TextUtils.isEmpty(curtainRange) || !curtainRange.matches(CURTAIN_RANGE_PATTERN) ? DEFAULT_CURTAIN_RANGE : curtainRange;
            StringBuilder sb = new StringBuilder(range);
            // Writes command 0008 into hex digits 0-3 and the manual flag into digits 10-11. From
            // the default range, this sends ["00080000000007"] with the switch on and
            // ["00080000000107"] with it off.
            sb.replace(2, 6, "0008"); //窗帘方向及运行命令参数
            sb.replace(12, 14, currentOpenState ? "00" : "01");//窗帘手动模式
            sendConfig(sb.toString(), MODE_MANUAL, currentOpenState);
        }
    }

    /**
     * send config data
     *
     * @param mode 1:manual 2:changed polarity 3:set limit
     */
    public final void sendConfig(String value, final int mode, final boolean currentOpenState) {
        // An empty value sends nothing and leaves the switch as the user set it.
        if (TextUtils.isEmpty(value)) return;
        HashMap<String, String> param = new HashMap<>();
        // The hagl models write one named property chosen by mode. All other models write the
        // whole string to cfg_param, whatever the mode.
        if (DeviceModelUtils.isCurtainHagl04Or06(mModel) || "lumi.curtain.hagl07".equals(mModel)) {
            switch (mode) {
                case MODE_MANUAL:
                    param.put("manual_enabled", value);
                    break;
                case MODE_POLARITY:
                    param.put("polarity", value);
                    break;
                case MODE_POS_LIMIT:
                    param.put("pos_limit", value);
                    break;
            }
        } else {
            param.put(PROP_CFG_PARAM, value);
        }
        DeviceApiManager.getInstance().sendDataMapCallback(this.mDid, param, new MainThreadCallback<String>() {
            @Override
            public void onResponseFail(int errorCode, String message) {
                // Only the manual and polarity switches have a visual state to roll back. Other
                // modes just show the error.
                if (getActivity() == null || getActivity().isFinishing()) return;
                showErrorInfo(errorCode, message);
                if (mode == MODE_MANUAL) {
                    cellOpenCloseManual.setIvCellRightSelected(!currentOpenState);
                } else if (mode == MODE_POLARITY) {
                    cellReverseCurtain.setIvCellRightSelected(!currentOpenState);
                }
            }

            @Override
            public void onResponseSuccess(String s) {
                // Local fields change only after the device accepts the write, so they hold
                // confirmed values rather than the tapped one.
                if (DeviceModelUtils.isCurtainHagl04Or06(mModel) || "lumi.curtain.hagl07".equals(mModel)) {
                    //参数变化不需要弹消息提示，参数刷新就好了。
                    switch (mode) {
                        case MODE_MANUAL:
                            manualEnabled = value;
                            updateSwitches(null);
                            break;
                        case MODE_POLARITY:
                            polarity = value;
                            updateSwitches(null);
                            break;
                        case MODE_POS_LIMIT:
                            setClearViewVisibility(View.GONE);
                            break;
                    }
                } else {
                    // For cfg_param models the sent string becomes the new curtainRange. It is
                    // decoded again to redraw both switches.
                    curtainRange = value;
                    updateSwitches(curtainRange);
                }
            }
        });
    }

    /**
     * handle reset clear data
     */
    public final void resetCurtainRange() {
        // Closes the confirm dialog first, since onConfirmClearRange calls this method from that
        // dialog.
        if (clearRangeDialog != null) {
            clearRangeDialog.dismiss();
        }
        if (DeviceModelUtils.isCurtainHagl04Or06(mModel) || "lumi.curtain.hagl07".equals(mModel)) {
            sendConfig("0", MODE_POS_LIMIT, false);
        } else {
            // A missing or malformed range is replaced with a base string, so the edits below have
            // 18 characters to work on. Then command 0001 goes into hex digits 0-3 and 00 into
            // digits 4-5; for example, ["00000000000007"] becomes ["00010000000007"].
            if (TextUtils.isEmpty(curtainRange) || !curtainRange.matches(CURTAIN_RANGE_PATTERN)) {
                curtainRange = "[\"00010000000000\"]";
            }
            StringBuilder sb = new StringBuilder(curtainRange);
            sb.replace(2, 6, "0001");
            sb.replace(6, 8, "00");
            sendCurtainRange(sb.toString());
        }
    }

    /**
     * send curtain range config data
     */
    public final void sendCurtainRange(final String curtainRange) {
        // MODE_NONE means a failure reverts no switch. For cfg_param models the value is still
        // written to cfg_param.
        sendConfig(curtainRange, MODE_NONE, false);
    }

    /**
     * handle clear curtain data view
     */
    public final void setClearViewVisibility(int visibility) {
        // For the listed models the argument is ignored and the clear view is shown. Other models
        // use the requested visibility, and both shadow views follow the button.
        switch (mModel) {
            case "lumi.curtain.v1":
            case "lumi.curtain.es1":
            case "lumi.curtain.hagl04"://只有这些model有清除窗帘行程，要单独拎出来
            case "lumi.curtain.hagl06":
            case "lumi.curtain.hagl07":
                visibility = View.VISIBLE;
                break;
        }
        mView.findViewById(R.id.view_clear_curtain_top_shadow).setVisibility(visibility);
        mView.findViewById(R.id.view_clear_curtain_bottom_shadow).setVisibility(visibility);
        tvClearCurtainRange.setVisibility(visibility);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, including the return from the CurtainDirectSettingFragment
        // opened by onClick.
        loadData();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cell_open_type:
                //开闭类型
                start(CurtainDirectSettingFragment.Companion.getInstance(mDid));
                break;
            case R.id.tv_clear_curtain_range:
                //清除窗帘行程
                showClearRangeDialog();
                break;
            case R.id.cell_setting_guide:
                //设置指引
                CurtainUtils.openCurtainSetting(getActivity(), mModel, mDid, TAG);
                break;
        }
    }

    /**
     * show clear curtain dialog
     */
    public final void showClearRangeDialog() {
        // Built once and reused. Cancel only dismisses the dialog, and confirm runs
        // resetCurtainRange.
        if (clearRangeDialog == null) {
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.device_clear_curtain_range_tips));
            builder.setLeftButton(getString(R.string.common_cancel), this::onCancelClearRange);
            builder.setRightButton(getString(R.string.common_confirm_ok), this::onConfirmClearRange);
            clearRangeDialog = builder.create();
        }
        clearRangeDialog.show();
    }

    /**
     * click confirm
     */
    public final void onConfirmClearRange(View v) {
        resetCurtainRange();
    }

    /**
     * click cancel
     */
    public final void onCancelClearRange(View v) {
        clearRangeDialog.dismiss();
    }

    /**
     * observe curtain open type
     */
    private void initViewModel(String did){
        // Called only for hagl07. The ViewModel is scoped to this fragment and observed with the
        // fragment as lifecycle owner.
        if (did == null){
            return;
        }
        if (curtainSettingModel == null){
            curtainSettingModel = ViewModelProviders.of(this).get(CurtainSettingModel.class);
        }
        if (curtainSettingModel != null){
            curtainSettingModel.getDirectionResult().observe(this, result -> CurtainMoreSettingFragment.this.onCurtainResult(did, result));
        }
    }

    /**
     * 针对lumi.curtain.hagl07  - 刷新 参数
     */
    public final void onCurtainResult(String did, ApiResult result) {
        // Status 2 shows the error. Status 1 carries a Pair of device id and open-type code,
        // applied only when the id matches and the code is non-null. Any other status is ignored.
        if ( result.getStatus() == 2){
            showErrorInfo(result.getCode(), result.getMessage());
        } else if (result.getStatus() == 1){
            Pair<String, Integer> pair = (Pair<String, Integer>) result.getData();
            if (did.equals(pair.first)){
                if (pair.second != null){
                    curtainDirect =  pair.second;
                    cellOpenType.setTvCellRight(CurtainUtils.getOpenTypeLabel(getActivity(),curtainDirect));
                }
            }
        }
    }
}
