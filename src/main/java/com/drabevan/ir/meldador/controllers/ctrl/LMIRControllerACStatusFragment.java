/*
 * Fragment for an air-conditioner remote that tracks the unit's state. It holds the current state
 * as an opaque string in statusValue and the allowed limits in functionList. On resume it loads
 * the state, either through a local present-value query or from the server. The limits are fetched
 * only while functionList is still null. refreshStatusView then draws the temperature and
 * mode/speed text and decides which keys are enabled. A key tap is debounced and turned into a
 * code by AcStatusCodes, which usually builds it from the current state. The code is sent with
 * clickAcKey, and a non-empty reply becomes the new state and is drawn again. Every callback
 * ignores its result once the fragment is removing or detached.
 */
package com.drabevan.ir.meldador.controllers.ctrl;

import com.evririo.melnovik.application.utils.DebounceUtils;
import app.ir.ac.AcStatusCodes;
import app.meldador.api.MeldaDorApi;
import irkey.IrKey;
import app.remote.MainThreadCallback;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRKeyImageView;
import com.drabevan.ir.meldador.controllers.bean.LMIRAcStatusFunctionsBean;

import java.util.List;
import java.util.Map;

public class LMIRControllerACStatusFragment extends LMIRControllerBaseFragment implements View.OnClickListener {

    /**
     * Constant tag with the class name.
     */
    public static final String TAG = "LMIRControllerACStatusFragment";

    public LumiIrTitleBar titleBar;
    public LMIRKeyImageView reduceKey;
    public LMIRKeyImageView addKey;
    public LMIRKeyImageView powerKey;
    public LMIRKeyImageView hotKey;
    public LMIRKeyImageView coolKey;
    public LMIRKeyImageView windSpeedKey;
    public LMIRKeyImageView autoKey;
    public LMIRKeyImageView dehumidKey;
    public LMIRKeyImageView ventilationKey;
    public LMIRKeyImageView extendMenuKey;
    public RelativeLayout statusLayout;
    public TextView tempText;
    public TextView statusText;
    /**
     * Raw state string from the server or the local query, read only through AcStatusCodes; it is
     * null until the first successful load.
     */
    public String statusValue;
    /**
     * A null value means the limits have not loaded yet. Each status load then triggers
     * fetchFunctionsFromServer, and once the list is set later loads reuse it.
     */
    public List<LMIRAcStatusFunctionsBean> functionList;

    @Override
    public LumiIrTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_controller_ac_status;
    }

    @Override
    public void initView(View view) {
        titleBar = view.findViewById(R.id.lm_ir_titlebar);
        reduceKey = view.findViewById(R.id.lm_ir_key_ac_reduce);
        addKey = view.findViewById(R.id.lm_ir_key_ac_add);
        powerKey = view.findViewById(R.id.lm_ir_key_power);
        hotKey = view.findViewById(R.id.lm_ir_key_hot);
        coolKey = view.findViewById(R.id.lm_ir_key_cool);
        windSpeedKey = view.findViewById(R.id.lm_ir_key_wind_speed);
        autoKey = view.findViewById(R.id.lm_ir_key_auto);
        dehumidKey = view.findViewById(R.id.lm_ir_key_dehumidification);
        ventilationKey = view.findViewById(R.id.lm_ir_key_ventilation);
        extendMenuKey = view.findViewById(R.id.lm_ir_key_extend_menu);
        statusLayout = view.findViewById(R.id.lm_ir_lay_ac_status);
        tempText = view.findViewById(R.id.lm_ir_tv_temp);
        statusText = view.findViewById(R.id.lm_ir_tv_ac_status);
        reduceKey.setOnClickListener(this);
        addKey.setOnClickListener(this);
        powerKey.setOnClickListener(this);
        hotKey.setOnClickListener(this);
        coolKey.setOnClickListener(this);
        windSpeedKey.setOnClickListener(this);
        autoKey.setOnClickListener(this);
        dehumidKey.setOnClickListener(this);
        ventilationKey.setOnClickListener(this);
        extendMenuKey.setOnClickListener(this);
    }

    @Override
    public void onKeysLoaded(List<IrKey> keys) {
        // 空调带状态界面的一键扩展键为本地判断
        boolean enabled = keys != null && !keys.isEmpty();
        extendMenuKey.setEnabled(enabled);
    }


    @Override
    public void onClick(View v) {
        // The debounce check is keyed on the fragment, so all keys share one window and a quick
        // second tap on any key is dropped.
        if (DebounceUtils.isDuplicateClick(this)) {
            return;
        }

        if (v.getId() == R.id.lm_ir_key_ac_reduce) {
            adjustTemp(false);
        } else if (v.getId() == R.id.lm_ir_key_ac_add) {
            adjustTemp(true);
        } else if (v.getId() == R.id.lm_ir_key_power) {
            // The power code is derived from the current statusValue rather than being a fixed
            // code.
            sendIrCode(AcStatusCodes.toPowerState(statusValue));
        } else if (v.getId() == R.id.lm_ir_key_hot) {
            // The mode numbers used here are 1 for hot, 0 for cool, 2 for auto, 4 for dehumidify
            // and 3 for ventilation. They must match the hasMode checks in updateKeyEnabled.
            sendIrCode(AcStatusCodes.encodeMode(1));
        } else if (v.getId() == R.id.lm_ir_key_cool) {
            sendIrCode(AcStatusCodes.encodeMode(0));
        } else if (v.getId() == R.id.lm_ir_key_wind_speed) {
            sendWindSpeed();
        } else if (v.getId() == R.id.lm_ir_key_auto) {
            sendIrCode(AcStatusCodes.encodeMode(2));
        } else if (v.getId() == R.id.lm_ir_key_dehumidification) {
            sendIrCode(AcStatusCodes.encodeMode(4));
        } else if (v.getId() == R.id.lm_ir_key_ventilation) {
            sendIrCode(AcStatusCodes.encodeMode(3));
        } else if (v.getId() == R.id.lm_ir_key_extend_menu) {
            showExtendKeyMenu();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The state reloads on every resume. The local virtual model reads the state from the
        // device's present value, and every other model asks the server.
        if (TextUtils.equals(getModel(), "virtual.ir_local.ac")) {
            fetchLocalStatus();
        } else {
            fetchStatusFromServer();
        }
    }

    /**
     * Left empty because this screen sets key availability in updateKeyEnabled from the parsed
     * state.
     */
    @Override
    public void updateKeyStates(Map<View, Object> key2IrCodeMap) {
    }

    public final void sendIrCode(String irCode) {
        // A null or empty code sends nothing and shows no loading indicator.
        if (TextUtils.isEmpty(irCode)) {
            return;
        }

        showLoading();

        // A delayed hide is scheduled before the request, on top of the dismissLoading calls in
        // both callbacks.
        hideLoadingDelayed();
        MeldaDorApi.clickAcKey(getDeviceId(), irCode, new MainThreadCallback<String>() {
            @Override
            public void handleSuccess(String data) {
                // If the fragment is leaving, the reply is dropped without touching views or
                // state.
                if (isRemoving() || isDetached()) {
                    return;
                }
                dismissLoading();
                // 改写后的状态值
                if (TextUtils.isEmpty(data)) {
                    if (TextUtils.equals(getModel(), "virtual.ir_local.ac")) {
                        fetchLocalStatus();
                    }
                } else {
                    // A non-empty reply is taken as the rewritten full state and replaces the old
                    // one.
                    statusValue = data;
                    refreshStatusView();
                }
            }

            @Override
            public void handleFailure(int code, String message) {
                if (isRemoving() || isDetached()) {
                    return;
                }
                dismissLoading();
                showErrorInfo(code, message);
            }
        });
    }

    public final void sendWindSpeed() {
        // A null result means AcStatusCodes found no speed to move to, so nothing is sent.
        String value = AcStatusCodes.nextSpeed(statusValue, functionList);
        if (value != null) {
            sendIrCode(value);
        }
    }

    public final void adjustTemp(boolean increase) {
        // Index 0 is the lowest allowed temperature and index 1 the highest. Suppose the range is
        // 16 to 30 and the current temperature is 26. Increase then sends encodeTemp(27), but at
        // 30 it sends nothing, and decrease at 16 also sends nothing.
        int[] tempRange = AcStatusCodes.getTempRange(statusValue, functionList);
        int minTemp = tempRange[0];
        int maxTemp = tempRange[1];
        int currentTemp = AcStatusCodes.parseTemp(statusValue);

        if (increase) {
            if (currentTemp + 1 <= maxTemp) {
                sendIrCode(AcStatusCodes.encodeTemp(currentTemp + 1));
            }
        } else {
            if (currentTemp - 1 >= minTemp) {
                sendIrCode(AcStatusCodes.encodeTemp(currentTemp - 1));
            }
        }
    }

    public final void refreshStatusView() {
        int temp = AcStatusCodes.parseTemp(statusValue);
        // parseTemp returns -1 when the state holds no temperature, and the view shows "-"
        // instead.
        if (temp != -1) {
            tempText.setText(String.valueOf(temp));
        } else {
            tempText.setText("-");
        }

        String mode = AcStatusCodes.getModeText(getContext(), statusValue);
        String speed = AcStatusCodes.getSpeedText(getContext(), statusValue);
        // The separator is added only when the mode text is non-empty. For example, mode "Cool"
        // and speed "High" give "Cool | High", while an empty mode gives just "High".
        String statusDesc = mode + (TextUtils.isEmpty(mode) ? "" : " | ") + speed;
        statusText.setText(statusDesc);

        updateKeyEnabled(AcStatusCodes.isPowerOn(statusValue));
    }

    /**
     * 根据空调开关状态更新按键可用性
     */
    public final void updateKeyEnabled(boolean powerOn) {
        // While the unit is off, every mode, speed and temperature key is disabled and the status
        // area is hidden. The power and extend-menu keys keep their state.
        if (!powerOn) {
            hotKey.setEnabled(false);
            coolKey.setEnabled(false);
            autoKey.setEnabled(false);
            dehumidKey.setEnabled(false);
            ventilationKey.setEnabled(false);
            windSpeedKey.setEnabled(false);
            reduceKey.setEnabled(false);
            addKey.setEnabled(false);
            statusLayout.setVisibility(View.GONE);
            return;
        }

        // While the unit is on, each mode key depends on whether functionList allows that mode
        // number. Speed depends on the state containing an "S" code, and both temperature keys
        // depend on a "T" code.
        hotKey.setEnabled(AcStatusCodes.hasMode(1, functionList));
        coolKey.setEnabled(AcStatusCodes.hasMode(0, functionList));
        autoKey.setEnabled(AcStatusCodes.hasMode(2, functionList));
        dehumidKey.setEnabled(AcStatusCodes.hasMode(4, functionList));
        ventilationKey.setEnabled(AcStatusCodes.hasMode(3, functionList));
        windSpeedKey.setEnabled(AcStatusCodes.containsCode("S", statusValue));
        reduceKey.setEnabled(AcStatusCodes.containsCode("T", statusValue));
        addKey.setEnabled(AcStatusCodes.containsCode("T", statusValue));
        statusLayout.setVisibility(View.VISIBLE);
    }

    public final void fetchFunctionsFromServer() {
        showLoading();
        MeldaDorApi.getRemoteFunctions(getDeviceId(), new MainThreadCallback<List<LMIRAcStatusFunctionsBean>>() {
            @Override
            public void handleSuccess(List<LMIRAcStatusFunctionsBean> data) {
                if (isRemoving() || isDetached()) {
                    return;
                }
                dismissLoading();
                // If the server returns null here, functionList stays null and the next status
                // load asks again.
                functionList = data;
                refreshStatusView();
            }

            @Override
            public void handleFailure(int code, String message) {
                if (isRemoving() || isDetached()) {
                    return;
                }
                // On failure functionList is left as it was, so a later status load retries the
                // fetch while it is still null.
                showErrorInfo(code, message);
                dismissLoading();
            }
        });
    }

    public final void fetchStatusFromServer() {
        showLoading();
        MeldaDorApi.getAcState(getDeviceId(), new MainThreadCallback<String>() {
            @Override
            public void handleSuccess(String data) {
                if (isRemoving() || isDetached()) {
                    return;
                }
                dismissLoading();
                // The server reply replaces the state before the limits are checked, so a later
                // refresh draws this new value.
                statusValue = data;

                // The limits are fetched before the first draw. fetchFunctionsFromServer draws the
                // screen itself when it succeeds.
                if (functionList == null) {
                    fetchFunctionsFromServer();
                } else {
                    refreshStatusView();
                }
            }

            @Override
            public void handleFailure(int code, String message) {
                if (isRemoving() || isDetached()) {
                    return;
                }
                showErrorInfo(code, message);
                dismissLoading();
            }
        });
    }

    /**
     * 通过queryPresentValue获取状态值
     */
    public final void fetchLocalStatus() {
        showLoading();
        // The same key string is used as the query key and as the dataKey looked up in the reply,
        // so the two must stay identical.
        MeldaDorApi.queryPresentValue(getDeviceId(), "8.0.2116", new MainThreadCallback<String>() {
            @Override
            public void handleSuccess(String data) {
                if (isRemoving() || isDetached()) {
                    return;
                }
                dismissLoading();
                // The reply is read as a JSON object whose "data" array holds entries with
                // "dataKey" and "value" fields.
                JSONObject jsonObject = JSON.parseObject(data);
                JSONArray paramArr = jsonObject.getJSONArray("data");
                for (int i = 0; i < paramArr.size(); i++) {
                    JSONObject obj = paramArr.getJSONObject(i);
                    // Only the entry whose dataKey matches is used. If none match, statusValue
                    // stays unchanged and nothing is redrawn.
                    if (TextUtils.equals(obj.getString("dataKey"), "8.0.2116")) {
                        statusValue = obj.getString("value");
                        if (functionList == null) {
                            fetchFunctionsFromServer();
                        } else {
                            refreshStatusView();
                        }
                        // The loop stops at the first match, so any later duplicate entries are
                        // ignored.
                        break;
                    }
                }
            }

            @Override
            public void handleFailure(int code, String message) {
                if (isRemoving() || isDetached()) {
                    return;
                }
                showErrorInfo(code, message);
                dismissLoading();
            }
        });
    }
}
