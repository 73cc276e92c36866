/*
 * Lets the user narrow an air conditioner's supported modes, temperature range, swing and light
 * options, then writes the result to the device. The flow starts when `onViewCreated` reads the
 * arguments and `initView` wires the widgets and calls `loadRemoteParams`. That call fetches the
 * remote's full option list into `modelEntity`, then `applyEntityToViews` builds `currentEntity`,
 * which the user edits, and `originalEntity`, which the skip and reset actions restore from. On
 * save, `saveParams` writes the JSON property. In the new-AC flow (match type 1) it then polls
 * `match_status`, sends one test command and moves to a success or failure page.
 */
package com.drabevan.ir.meldador.p3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.DeviceStatusManager;
import app.remote.DeviceResourceApi;
import app.remote.RemoteFunctionApi;
import app.remote.ResultCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.donkingliang.labels.LabelsView;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.meldador.p3.entity.ACIntervalParamsEntity;
import com.drabevan.ir.meldador.p3.entity.ACIntervalParamsEntity.ModelsBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import me.drakeet.multitype.Items;

/**
 * Network callbacks are re-posted to `handler` on the main thread. Each callback first checks
 * `getContext` or `isAdded`, so results that arrive after the view is gone do nothing.
 */
public class ACParamsAdjustFragment extends LumiIrBaseFragmentV2 implements android.view.View.OnClickListener {
    public static final int MODE_MATCH_SUCCESS = 0;
    public static final String TAG = "ACParamsAdjustFragment";

    public TextView tvRangeTemp;
    public TextView btnSkipParams, btnSaveParams;
    public RangeSeekBar tempRangeSeekBar;

    public RelativeLayout rlModelsContainer;
    public LabelsView lbAcModels;

    public LumiIrTitleBar titleBar;

    public RelativeLayout rlSwipeContainer;
    public LabelsView lbAcSwipe;

    public RelativeLayout rlLightContainer;
    public LabelsView lbAcLight;

    /**
     * Outer bounds of the seek bar, widened by `updateTempRange` across all offered modes. Zero
     * doubles as "not yet set", so a real bound of 0 would be overwritten by the next model.
     */
    public int minTemp, maxTemp;
    /**
     * Initial thumb positions, narrowed by `updateProgressRange` to the range shared by every
     * configured mode. `refreshSelection` restores them.
     */
    public int defaultMinTemp, defaultMaxTemp;
    public boolean hasLight = false, hasSwipe = false;
    public StringBuilder rangeText;
    public String tempUnit, currentEntityJson;
    public Items multiTypeAdapter = new Items();
    /**
     * `modelEntity` holds every mode the remote offers and supplies the labels. `currentEntity` is
     * the working copy that the listeners mutate. `originalEntity` is the untouched snapshot used
     * by skip and reset. The latter two are separate JSON round-trip copies, so edits to one never
     * reach the other.
     */
    public ACIntervalParamsEntity currentEntity, originalEntity, modelEntity;
    /**
     * `matchType` 1 selects the new-AC flow, which shows the skip button, writes the extra range
     * properties and polls for a match. Any other value writes only `ac_ctr_range` and closes the
     * activity.
     */
    public Long remoteId = 0L, matchType = 0L;
    public int acMode = 0;
    // 存放当前选中的模式，此数组将会被合并到currentEntity中
    public Map<Integer, ModelsBean> selectedModels;

    public boolean submitted = false;
    /**
     * Main-looper handler shared by every callback and by the poll loop. `onDestroyView` clears it
     * so that pending retries stop.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public static final int STATUS_MATCHED = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_RETRY = 3;
    public static final int STATUS_TIMEOUT = 4;
    /**
     * Number of `match_status` polls already retried. `saveParams` resets it to 0 before the first
     * poll.
     */
    public int retryCount = 0;
    public String deviceId, positionId;

    /**
     * The argument keys set here must match the keys `onViewCreated` reads back, or the defaults
     * of 0 and null are used instead.
     */
    public static ACParamsAdjustFragment newInstance(String did, String positionId, long remoteId, long matchType, int acMode) {
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("positionId", positionId);
        args.putLong("remoteId", remoteId);
        args.putLong("match_type", matchType);
        args.putInt("ac_mode", acMode);
        ACParamsAdjustFragment fragment = new ACParamsAdjustFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the views and must run before anything touches them. It ends by starting
     * `loadRemoteParams`, so the async results only arrive after every listener is already
     * attached.
     */
    private void initView(View rootView) {
        tvRangeTemp = rootView.findViewById(R.id.tv_range_temp);
        btnSkipParams = rootView.findViewById(R.id.btn_skip_params);
        tempRangeSeekBar = rootView.findViewById(R.id.temp_range_seekbar);
        rlModelsContainer = rootView.findViewById(R.id.rl_models_container);
        lbAcModels = rootView.findViewById(R.id.lb_ac_models);
        titleBar = rootView.findViewById(R.id.title_bar);
        rlSwipeContainer = rootView.findViewById(R.id.rl_swipe_container);
        lbAcSwipe = rootView.findViewById(R.id.lb_ac_swipe);
        rlLightContainer = rootView.findViewById(R.id.rl_light_container);
        lbAcLight = rootView.findViewById(R.id.lb_ac_light);
        btnSaveParams = rootView.findViewById(R.id.btn_save_params);

        //设置点击事件监听
        btnSkipParams.setOnClickListener(this);
        btnSaveParams.setOnClickListener(this);
        titleBar.setOnRightClickListener(() -> refreshSelection());

        tempRangeSeekBar.setSeekBarMode(RangeSeekBar.SEEKBAR_MODE_RANGE);
        // Skipping is offered only in the new-AC flow. It saves the remote's unedited parameters.
        btnSkipParams.setVisibility(matchType == 1 ? View.VISIBLE : View.GONE);
        tempUnit = " ℃";
        // Fires as the thumbs move. It rewrites both the label and the temperature lists of the
        // currently selected modes.
        tempRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                if (rangeText == null) {
                    rangeText = new StringBuilder();
                }
                // The builder is reused across callbacks, so it is emptied first rather than
                // reallocated on every drag event.
                rangeText.delete(0, rangeText.length());
                int left = (int) leftValue;
                int right = (int) rightValue;

                // The casts truncate the float thumb values. For example, thumbs at 17.6 and 26.2
                // give "17 ℃~26 ℃", because `tempUnit` carries a leading space.
                rangeText.append(left).append(tempUnit).append("~").append(right).append(tempUnit);
                tvRangeTemp.setText(rangeText.toString());
                // 当前设置的temp数据
                List<Integer> tempBean = new ArrayList<>();
                // Expands the range to every whole degree, inclusive. Thumbs at 17 and 20 give the
                // list [17, 18, 19, 20].
                for (int i = left; i <= right; i++) {
                    tempBean.add(i);
                }

                // Models whose temperature list is empty stay empty, so a mode with no
                // temperatures never gains any from the slider.
                if (currentEntity != null && currentEntity.getModels() != null && currentEntity.getModels().size() > 0) {
                    for (ModelsBean modelsBean : currentEntity.getModels()) {
                        if (modelsBean.getTemps() != null && modelsBean.getTemps().size() > 0) {
                            // 每个选中了的都要更新温度范围
                            modelsBean.getTemps().clear();
                            modelsBean.getTemps().addAll(tempBean);
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        loadRemoteParams();

    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_activity_ac_partner_params_adjust_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // If no arguments were supplied, `initView` is never called, and the views and the load
        // never start.
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            deviceId = arguments.getString("did");
            positionId =  arguments.getString("positionId");
            remoteId = arguments.getLong("remoteId", 0L);
            matchType = arguments.getLong("match_type", 0L);
            acMode = arguments.getInt("ac_mode", 0);
            //初始化view
            initView(view);
        }
    }

    /**
     * Shows the single swing label when `hasSwipe` is set and restores its selection from
     * `originalEntity`. After that, each toggle rewrites `disD` on every model in `currentEntity`.
     */
    public final void setupSwipeLabels() {
        if (hasSwipe) {
            rlSwipeContainer.setVisibility(View.VISIBLE);
            List<String> titles = new ArrayList<>();
            titles.add(getString(R.string.common_switch));
            lbAcSwipe.setLabels(titles);
            syncSwipeSelection();
            lbAcSwipe.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                @Override
                public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                    // Only models currently in `currentEntity` are updated. A mode selected later
                    // keeps the `disD` that its bean already carried. Selecting the label gives 0
                    // and clearing it gives 1.
                    for (ModelsBean modelsBean : currentEntity.getModels()) {
                        // 按钮状态和扫风状态是相反的，所以这里尝试取反
                        modelsBean.setDisD(isSelect ? 0 : 1);
                    }
                }
            });
        } else {
            rlSwipeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Works the same way as the swing labels, but drives `disL`. Selecting the label gives 0 and
     * clearing it gives 1.
     */
    public final void setupLightLabels() {
        if (hasLight) {
            rlLightContainer.setVisibility(View.VISIBLE);
            List<String> titles = new ArrayList<>();
            titles.add(getString(R.string.device_ac_light));
            lbAcLight.setLabels(titles);
            syncLightSelection();
            lbAcLight.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                @Override
                public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                    for (ModelsBean modelsBean : currentEntity.getModels()) {
                        modelsBean.setDisL(isSelect ? 0 : 1);
                    }
                }
            });
        } else {
            rlLightContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Depends on `originalEntity`, `selectedModels` and the mode labels already being set up by
     * `applyEntityToViews`.
     */
    public final void syncModelSelection() {
        // 根据originalEntity恢复模式的选择状态
        List<Integer> selectItems = new ArrayList<>();
        // Replaces the working copy with a fresh deep copy of the snapshot. This discards any
        // mode, swing, light or temperature edits.
        currentEntity = JSON.parseObject(JSON.toJSONString(originalEntity), ACIntervalParamsEntity.class);
        if (modelEntity != null) {
            // A label index is selected when some configured model shares its mode number. With
            // offered modes [0, 1, 2] and configured modes [0, 2], indexes 0 and 2 are selected
            // and put into `selectedModels` under those keys.
            for (int i = 0; i < modelEntity.getModels().size(); i++) {
                for (ModelsBean modelsBean : currentEntity.getModels()) {
                    if (modelEntity.getModels().get(i).getMode() == modelsBean.getMode()) {
                        selectItems.add(i);
                        selectedModels.put(i, modelsBean);
                    }
                }
            }
        }
        lbAcModels.setSelects(selectItems);
    }

    /**
     * The local flag shadows the field of the same name. It reflects the saved snapshot, not the
     * current edits.
     */
    public final void syncSwipeSelection() {
        boolean hasSwipe = false;
        for (ModelsBean modelsBean : originalEntity.getModels()) {
            // 有任意一项支持扫风，则认为整体支持扫风，注意这里需要取反
            if (modelsBean.getDisD() == 0) {
                hasSwipe = true;
                break;
            }
        }
        // The label view holds one swing label, so index 0 is the only one to select.
        if (hasSwipe) {
            lbAcSwipe.setSelects(0);
        } else {
            lbAcSwipe.clearAllSelect();
        }
    }

    /**
     * Reads `originalEntity` rather than `currentEntity`, so it restores the saved light state.
     */
    public final void syncLightSelection() {
        boolean hasLight = false;
        for (ModelsBean modelsBean : originalEntity.getModels()) {
            // 有任意一项支持灯光，则认为整体支持灯光，注意这里需要取反
            if (modelsBean.getDisL() == 0) {
                hasLight = true;
                break;
            }
        }
        // 灯光选项只有一个，index为0
        if (hasLight) {
            lbAcLight.setSelects(0);
        } else {
            lbAcLight.clearAllSelect();
        }
    }

    /**
     * Bound to the title bar's right action. It resets every control to the state loaded from the
     * device or the remote.
     */
    public final void refreshSelection() {
        syncModelSelection();
        // Swing and light are re-synced only when their containers were shown, because their
        // labels exist only after their setup methods ran.
        if (rlSwipeContainer.getVisibility() == View.VISIBLE) {
            syncSwipeSelection();
        }
        if (rlLightContainer.getVisibility() == View.VISIBLE) {
            syncLightSelection();
        }
        // Puts the thumbs back at the shared default range, not at the last value the user dragged
        // to.
        tempRangeSeekBar.setProgress(defaultMinTemp*1.0f, defaultMaxTemp*1.0f);
    }

    @Override
    public void onClick(android.view.View view) {
        // Skip writes the snapshot unchanged. Save writes the user's edited copy.
        if (view.getId() == R.id.btn_skip_params) {
            if (originalEntity != null) {
                saveParams(JSON.toJSONString(originalEntity));
            }
        } else if (view.getId() == R.id.btn_save_params) {
            // Nothing is written when no mode is selected, and the button then does nothing.
            if (currentEntity != null && currentEntity.getModels().size() > 0) {
                // 保存
                for (ModelsBean modelsBean : currentEntity.getModels()) {
                    if (modelsBean.getType() != 2) {  // 仅type为2的模式保留风向控制
                        modelsBean.setDisD(1);
                    }
                }
                // `saveParams` parses this string into a new object, so the entity is not mutated
                // further by the save path.
                saveParams(JSON.toJSONString(currentEntity));
            }
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        // Drops queued poll retries and UI posts so they cannot run against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        if (multiTypeAdapter != null) {
            multiTypeAdapter.clear();
        }
    }

    /**
     * Shows loading, normalises the disable flags, then writes `ac_ctr_range`. In the new-AC flow
     * it also writes the three hex range properties and begins polling on success. Otherwise it
     * closes the host activity on success. Both branches hide loading and show the error on
     * failure.
     */
    public void saveParams(String json) {
        showLoading();
        // Works on a parsed copy, so the flag changes below never reach `currentEntity` or
        // `originalEntity`.
        ACIntervalParamsEntity data = JSON.parseObject(json, ACIntervalParamsEntity.class);
        // 没有风速、风向或灯光数据时，将对应项置为禁用
        for (ModelsBean model : data.getModels()) {
            // An option with no values is forced to disabled (1), and an option with values keeps
            // its existing flag. A model with speeds [] and `disS` 0 is sent with `disS` 1.
            model.setDisS(model.getSpeeds() == null || model.getSpeeds().size() == 0 ? 1 : model.getDisS());
            model.setDisD(model.getDirects() == null || model.getDirects().size() == 0 ? 1 : model.getDisD());
            model.setDisL(model.getLight() == null || model.getLight().size() == 0 ? 1 : model.getDisL());
        }
        // Kept in a field because `handleMatchStatus` later rebuilds the test command from it.
        currentEntityJson = JSON.toJSONString(data);
        // New-AC flow. The device must also learn the ranges before it can report a match status.
        if (matchType == 1) { // 配置新的空调
            Map<String, String> properties = new HashMap<>();
            properties.put("ac_ctr_range", currentEntityJson);
            // 将模式、风速和温度范围写入属性
            putRangeParams(data, properties);
            // Polling starts only after the write succeeds, with the retry counter reset so that
            // each save gets the full retry budget.
            DeviceResourceApi.writeSubjectProperties(deviceId, properties, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (getContext() == null || !isAdded()) {
                        return;
                    }
                    handler.post(() -> {
                        retryCount = 0;
                        pollMatchStatus();
                    });
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    if (getContext() == null || !isAdded()) {
                        return;
                    }
                    handler.post(() -> {
                        dismissLoading();
                        showError(errorCode, errorMsg);
                    });
                }
            });
        } else {
            Map<String, String> properties = new HashMap<>();
            properties.put("ac_ctr_range", currentEntityJson);
            DeviceResourceApi.writeSubjectProperties(deviceId, properties, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // In the non-new flow a successful write ends the screen, so loading is not
                    // dismissed here.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    if (getContext() == null || !isAdded()) {
                        return;
                    }
                    handler.post(() -> {
                        dismissLoading();
                        showError(errorCode, errorMsg);
                    });
                }
            });
        }
    }

    /**
     * Queries `match_status` once per second. A missing key counts as -1, and any value of 0 or
     * below means "keep waiting". It stops on the first positive status, or once `retryCount`
     * reaches 20, which is 21 queries in all. A query that fails shows the error and stops without
     * retrying.
     */
    private void pollMatchStatus() {
        List<String> keys = new ArrayList<>();
        keys.add("match_status");
        DeviceResourceApi.querySubjectProperties(deviceId, keys, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getContext() == null || !isAdded()) {
                    return;
                }
                JSONObject result = JSON.parseObject(data);
                // -1 stands for "no status in the response" and is treated like a pending status.
                int status = -1;
                if (result != null && result.containsKey("match_status")) {
                    status = result.getIntValue("match_status");
                }
                int finalStatus = status;
                // After the last retry, a non-positive status is passed on as well and falls to
                // the failure branch in `handleMatchStatus`.
                if (finalStatus > 0 || retryCount >= 20) {
                    handleMatchStatus(finalStatus);
                    return;
                }
                // retry
                handler.postDelayed(() -> {
                    // The counter is bumped on the main thread just before the next query, so the
                    // check at 387 sees the updated count.
                    retryCount++;
                    pollMatchStatus();
                }, 1000L);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (getContext() == null || !isAdded()) {
                    return;
                }
                handler.post(() -> showError(errorCode, errorMsg));
            }
        });
    }

    /**
     * Only status 1 leads to a test command. Every other value, including 2 to 4, a pending 0 and
     * the timeout value -1, shows the retry toast and opens the failure page.
     */
    private void handleMatchStatus(int status) {
        switch (status) {
            case STATUS_MATCHED: // 匹配成功
                Log.e(TAG, "查询返回结果为：   ====》匹配成功");
                // 传入json数据，设置协议码
                ACIntervalParamsEntity entity = JSON.parseObject(currentEntityJson, ACIntervalParamsEntity.class);
                // Builds the command from the first model as serialized in `currentEntityJson`,
                // using the first entry of each list. Mode 1 with temps [16…30], speeds [0, 1],
                // directs [0] and light [1], all enabled, gives "P0_M1_T16_S0_D0_L1".
                StringBuilder out = new StringBuilder();
                // Relies on at least one model with at least one temperature. The save button
                // guarantees a model but not a temperature.
                ModelsBean bean = entity.getModels().get(0);
                out.append("P0").append("_").append("M").append(bean.getMode()).append("_").append("T").append(bean.getTemps().get(0));
                // 如果风速被禁用，则不发协议
                if (bean.getDisS() != 1) {
                    if (bean.getSpeeds() != null && bean.getSpeeds().size() > 0) {
                        out.append("_").append("S").append(bean.getSpeeds().get(0));
                    }
                }
                // 如果风向被禁用，则不发协议
                if (bean.getDisD() != 1) {
                    if (bean.getDirects() != null && bean.getDirects().size() > 0) {
                        out.append("_").append("D").append(bean.getDirects().get(0));
                    }
                }

                if (bean.getDisL() != 1) {
                    if (bean.getLight() != null && bean.getLight().size() > 0) {
                        // The light part is 1 if the list contains 1 anywhere, and 0 otherwise.
                        out.append("_").append("L").append(bean.getLight().contains(1) ? 1 : 0);
                    }
                }
                // Both the success page and the failure page are reached only through the outcome
                // of this write.
                sendAcCmd(out.toString());
                break;
            // Also reached after the retry budget ends with no positive status.
            default:
                handler.post(this::showRetryToast);
                navigateToMatchFailedPage();
               break;
        }
    }

    public final void showRetryToast() {
        showToast(getString(R.string.device_ir_match_fail_retry));
    }

    private void navigateToMatchFailedPage() {
        // Hands over the working entity, not the normalised `currentEntityJson`, so the failure
        // page gets the flags as the user left them.
        dismissLoading();
        // 进入到匹配失败页
        start(ACP3MatchIrFailedFragment.newInstance(deviceId, positionId, acMode, JSON.toJSONString(currentEntity)));
    }

    /**
     * Reached only after a positive match status and a successful test command.
     */
    private void navigateToMatchSuccessPage() {
        dismissLoading();
        start(MatchSuccessFragment.newInstance(deviceId, positionId, acMode));
    }

    /**
     * Writes the test command as the `send_ac_cmd` property. A failed write shows the error and
     * still moves to the failure page.
     */
    private void sendAcCmd(String cmd) {
        Map<String, String> properties = new HashMap<>();
        properties.put("send_ac_cmd", cmd);
        DeviceResourceApi.writeSubjectProperties(deviceId, properties, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getContext() == null || !isAdded()) {
                    return;
                }
                handler.post(() -> navigateToMatchSuccessPage());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (getContext() == null || !isAdded()) {
                    return;
                }
                handler.post(() -> {
                    showError(errorCode, errorMsg);
                    navigateToMatchFailedPage();
                });
            }
        });
    }

    /**
     * Fetches the remote's full option list by its ID as a string. New-AC setups apply it
     * directly. Otherwise the device's stored `ac_ctr_range` is loaded and applied over these
     * labels.
     */
    private void loadRemoteParams() {
        // These callbacks check only `getContext`, not `isAdded`.
        RemoteFunctionApi.queryFunctions("" + remoteId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getContext() == null) {
                    return;
                }
                handler.post(() -> {
                    // Stored before either branch, because both paths use `modelEntity` for the
                    // labels and the outer temperature range.
                    ACIntervalParamsEntity ret = JSON.parseObject(data, ACIntervalParamsEntity.class);
                    modelEntity = ret;
                    // 如果是匹配新的空调，则直接显示
                    if (matchType == 1) {
                        // For a new AC, the remote's own list is both the options and the starting
                        // selection, so every offered mode begins selected.
                        applyEntityToViews(ret);
                    } else {
                        // 查询空调后，再显示相关信息
                        queryPropCtrRange();
                    }

                });
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (getContext() == null) {
                    return;
                }
                handler.post(() -> showError(errorCode, errorMsg));
            }
        });
    }

    /**
     * Builds the two working copies, binds the mode labels, restores the selection, then sets the
     * temperature bounds and thumbs and shows the swing and light rows. It runs on the main thread
     * via `handler` and expects `modelEntity` to be loaded already.
     */
    public final void applyEntityToViews(ACIntervalParamsEntity ret) {
        if (selectedModels == null) {
            selectedModels = new HashMap<>();
        }
        // Set before copying, so that both copies, and therefore whatever gets saved, carry the
        // match type.
        ret.setMatch(matchType); // 设置匹配类型
        // Two separate round trips give two independent objects that share no model beans.
        currentEntity = JSON.parseObject(JSON.toJSONString(ret), ACIntervalParamsEntity.class);
        originalEntity = JSON.parseObject(JSON.toJSONString(ret), ACIntervalParamsEntity.class);

        // Labels come from the full option list, so label positions index into `modelEntity`'s
        // models, not into `ret`.
        ACIntervalParamsEntity opts = modelEntity;
        if (opts != null) {
            lbAcModels.setLabels(opts.getModels(), new LabelsView.LabelTextProvider<ModelsBean>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, ModelsBean data) {
                    return data.getModeName(getActivity());
                }
            });
        }

        // 同步模式选择
        syncModelSelection();

        // 设置模式选择变化时的回调
        lbAcModels.setOnSelectChangeIntercept(new LabelsView.OnSelectChangeIntercept() {
            // Returning true blocks the change. Only a label already in `selectedModels` whose
            // mode is 0 is locked, and unselected labels are never blocked.
            @Override
            public boolean onIntercept(TextView label, Object data, boolean isSelect, boolean isUserChanging, int position) {
                // 已选中的模式0不允许改变选择状态
                ModelsBean bean = selectedModels.get(position);
                return bean != null && bean.getMode() == 0;
            }
        });
        // Keeps `currentEntity`'s model list equal to the values of `selectedModels`.
        lbAcModels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Beans added here come from `modelEntity`, so a newly selected mode carries the
                // remote's own temperatures until the slider moves.
                if (data instanceof ModelsBean) {
                    if (isSelect) {
                        selectedModels.put(position, (ModelsBean) data);
                    } else {
                        selectedModels.remove(position);
                    }
                    // The list is rebuilt from `selectedModels` in the map's iteration order,
                    // which for a `HashMap` need not follow label order.
                    currentEntity.getModels().clear();
                    // 设置回当前模式为选中的模式
                    for (Integer key : selectedModels.keySet()) {
                        currentEntity.getModels().add(selectedModels.get(key));
                    }
                }
            }
        });

        // 设置温度范围
        ACIntervalParamsEntity modelEntity = this.modelEntity;
        // Outer bounds span every offered mode. Modes with temps [16…30] and [18…32] give a bar
        // from 16 to 32.
        if (modelEntity != null) {
            for (ModelsBean modelsBean : modelEntity.getModels()) {
                if  (modelsBean.getTemps().size() > 0) {
                     updateTempRange(modelsBean);
                }
            }
        }

        // Each configured model narrows the default thumbs. Also, `hasLight` and `hasSwipe` are
        // recomputed per model, so the fields end up reflecting the last model. The setup methods
        // run once for each model that qualifies.
        for (ModelsBean modelBean : ret.getModels()) {
            updateProgressRange(modelBean);
            hasLight = modelBean.getLight() != null && modelBean.getLight().size() > 0;
            // A model of type 2 shows the swing row even with no direction values.
            hasSwipe = modelBean.getDirects() != null && modelBean.getDirects().size() > 0 || modelBean.getType() == 2;
            // 设置灯光标签
            if (hasLight) {
                setupLightLabels();
            }
            // 设置扫风标签
            if (hasSwipe) {
                setupSwipeLabels();
            }
        }

    }

    /**
     * Loads the device's saved `ac_ctr_range` and applies it as the starting selection. If the
     * field is absent and parsing yields null, nothing is applied.
     */
    public final void queryPropCtrRange() {
        List<String> params = new ArrayList<>();
        params.add("ac_ctr_range");
        DeviceStatusManager.getInstance().fetchAttributeStatus(deviceId, params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getContext() == null) {
                    return;
                }
                handler.post(() -> {
                    // The response is a JSON object whose `ac_ctr_range` value is itself a JSON
                    // string, so it is parsed twice.
                    JSONObject result = JSON.parseObject(data);
                    ACIntervalParamsEntity ret = JSON.parseObject(result.getString("ac_ctr_range"), ACIntervalParamsEntity.class);
                    if (ret != null) {
                        applyEntityToViews(ret);
                    }
                });
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (getContext() == null) {
                    return;
                }
                handler.post(() -> showError(errorCode, errorMsg));
            }
        });
    }

    /**
     * Always queues the error display on the main thread, even when the caller is already on it.
     */
    public void showError(int errorCode, String errorMsg) {
        handler.post(() -> showErrorInfo(errorCode,errorMsg));
    }

    /**
     * Widens the shared bounds to include this model's temperatures. The caller guarantees a
     * non-empty list, since `Collections.min` throws on an empty one.
     */
    public final void updateTempRange(ModelsBean modelsBean) {
        int min = Collections.min(modelsBean.getTemps());
        int max = Collections.max(modelsBean.getTemps());
        // With `minTemp` 18 and a model minimum of 16, the bound drops to 16. A bound of 0 is
        // always replaced.
        if (minTemp == 0 || minTemp > min) {
            minTemp = min;
        }
        if (maxTemp == 0 || maxTemp < max) {
            maxTemp = max;
        }
        Log.d(TAG, "setTempRange: minTemp = " + minTemp + ", maxTemp = " + maxTemp);
        // The bar range is reapplied after each model, so the final call carries the widest
        // bounds.
        tempRangeSeekBar.setRange(minTemp*1.0f, maxTemp*1.0f);
    }

    /**
     * Narrows the default thumbs to the intersection of the models' ranges. Temps [16…30] and
     * [18…32] give thumbs at 18 and 30.
     */
    public final void updateProgressRange(ModelsBean modelsBean) {
        try {
            int min = Collections.min(modelsBean.getTemps());
            int max = Collections.max(modelsBean.getTemps());
            // Takes the larger minimum, which is the reverse direction from `updateTempRange`.
            if (defaultMinTemp == 0 || defaultMinTemp < min) {
                defaultMinTemp = min;
            }
            if (defaultMaxTemp == 0 || defaultMaxTemp > max) {
                defaultMaxTemp = max;
            }
            tempRangeSeekBar.setProgress(defaultMinTemp*1.0f, defaultMaxTemp*1.0f);
        } catch (Exception e) {
            // An empty or missing temperature list throws out of `Collections.min`. That model is
            // then skipped and only logged.
            Log.d(TAG, "getTempRange: defaultMinTemp  = " + defaultMinTemp + ", defaultMaxTemp = " + defaultMaxTemp);
        }

    }

    // 将模式，风速和温度范围转换成16进制
    public final void putRangeParams(ACIntervalParamsEntity data, Map<String, String> properties){
        // All three values stay empty when `data` or its model list is null.
        String current_model_range = "";
        String current_temperature_range = "";
        String current_wind_range = "";

        // A `TreeSet` drops duplicates and orders the speeds ascending. Speeds [2, 0, 1, 1] become
        // "000102".
        Set<Integer> windSpeeds = new TreeSet<>();
        if (data != null && data.getModels() != null) {
            // Sorts the caller's model list in place. The JSON already written to
            // `currentEntityJson` keeps the order it had before the sort.
            Collections.sort(data.getModels(), new ACIntervalParamsEntity.ModelBeanComparator());
            if (data.getModels().size() > 0) {
                // Wind speeds come only from the first model after sorting. The speed lists of the
                // other models are not read.
                for (Integer speed : data.getModels().get(0).getSpeeds()) {
                    windSpeeds.add(speed);
                }
            }
            // model range \ temperature range
            for (ACIntervalParamsEntity.ModelsBean modelBean : data.getModels()) {
                // Each mode becomes two lowercase hex digits. Modes 0 and 1 give "0001".
                current_model_range += String.format("%02x", modelBean.getMode());
                // Each mode becomes mode, first temperature and last temperature. These are the
                // bounds when the list is ascending, as the seek bar writes it. Mode 1 with
                // [16…30] gives "01101e", and an empty list gives "010000".
                current_temperature_range += String.format("%02x%02x%02x", modelBean.getMode(), modelBean.getTemps().size() > 0 ? modelBean.getTemps().get(0) : 0x00, modelBean.getTemps().size() > 0 ? modelBean.getTemps().get(modelBean.getTemps().size() - 1) : 0x00);
            }
            // wind range
            StringBuilder windRanges = new StringBuilder();
            Iterator<Integer> iterator = windSpeeds.iterator();
            while (iterator.hasNext()) {
                // Each speed becomes two lowercase hex digits, with values 16 and above as "10"
                // and upward.
                windRanges.append(String.format("%02x", iterator.next()));
            }
            current_wind_range = windRanges.toString();
        }
        // All three keys are always put, so an empty string is written when no models were
        // available.
        properties.put("current_model_range", current_model_range);
        properties.put("current_wind_range", current_wind_range);
        properties.put("current_temperature_range", current_temperature_range);
    }
}
