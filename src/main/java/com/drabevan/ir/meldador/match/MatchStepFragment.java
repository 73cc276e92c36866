/*
 * Guides the user through matching an infrared remote by stepping through a server-supplied graph
 * of candidate key tests until one remote is confirmed. A factory method packs the arguments;
 * onViewCreated binds views and then loads the graph by city or by category and brand, which
 * matchCallback stores in nodes with the first node as current. Each test sends one key through
 * IrRemoteApi and asks whether the device responded: yes follows the node's matched link, no
 * follows its mismatched link, and history records visited nodes for the back button. When the
 * matched chain runs out, the remote is either registered as a new controller or written to the
 * device as set_ele_info, which leads to a success, parameter-adjust or failure screen.
 */
package com.drabevan.ir.meldador.match;

import app.ir.VirtualDeviceTypes;
import dialog3.CustomAlertDialog2;
import event.ACMatchEvent;
import app.network.DeviceStatusManager;
import app.remote.DeviceQueryApi;
import app.remote.DeviceResourceApi;
import app.remote.IrRemoteApi;
import app.remote.MainThreadCallback;
import app.remote.ResultCallback;
import app.routing.AddDeviceSuccessRouter;
import app.core.IrSdk;
import app.util.IrStatusHelper;
import app.util.MainThreadHandler;
import app.util.SharedPrefsUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseActivityV2;
import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.meldador.bean.MeldaDorInfoEntity;
import com.drabevan.ir.meldador.bean.MatchStepKey;
import com.drabevan.ir.meldador.bean.MatchStepNode;
import com.drabevan.ir.meldador.bean.MatchStepWrapEntity;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.drabevan.ir.meldador.p3.ACParamsAdjustFragment;
import com.drabevan.ir.meldador.p3.ACPartnerMatchFailedFragment;
import com.drabevan.ir.meldador.p3.MatchSuccessFragment;
import com.drabevan.ir.meldador.position.DevicePositionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

import org.jetbrains.annotations.NotNull;

public class MatchStepFragment extends LumiIrBaseFragmentV2 implements View.OnClickListener {

    public static final String TAG = "MatchStepFragment";

    /**
     * Read from the arguments in initData; only the value 2 switches loadMatchSteps to the
     * protocol match query, and any other value uses the plain match query.
     */
    public int launchType = 1;
    public LumiIrTitleBar titleBar;
    public TextView tipsView;
    public ImageView controllerButton;
    public TextView controllerButtonText;
    public TextView remainSetView;
    public ImageView frontButton;
    public ImageView nextButton;

    /**
     * Node currently being tested; null until matchCallback receives a non-empty node list, and
     * most handlers return early or give up while it is null.
     */
    public MatchStepNode currentNode;
    /**
     * All nodes of the loaded graph keyed by their id, so the matched and mismatched ids on a node
     * can be resolved to the next node to test.
     */
    public SparseArray<MatchStepNode> nodes = new SparseArray<>();
    /**
     * Stack of nodes already tested; goToNextNode and goToMatchedNode push the node they leave,
     * the back button pops the last entry, and a new graph load clears it.
     */
    public List<MatchStepNode> history = new ArrayList<>();
    public String did;
    /**
     * Key string of the last tested node, set in sendControllerTest; a non-empty value is one
     * condition for writing set_ele_info directly in goToMatchedNode.
     */
    public String acKey;
    public String deviceName;
    public String model;
    public int categoryId; // 分类ID
    public int brandId; // 品牌ID
    public String brandName;
    /**
     * -1 means no value was passed, which makes initData load the graph by category and brand
     * instead of by city.
     */
    public int spId = -1;
    public CustomAlertDialog2 responseDialog; // 确认设备是否响应的dialog
    public boolean fromACPartner; // 是否是从空调伴侣进来
    /**
     * Sent as ac_type in set_ele_info; goToMatchedNode sets it to 0, 1 or 2 before the final
     * write.
     */
    public int acType; // AC的类型

    public int acMode;
    public CustomAlertDialog2 retryDialog; // 重试的dialog
    public boolean setEleInfoDirectly; // set_ele_info成功后是否进入参数调整页面
    /**
     * Parsed from the current node's controller id in sendControllerTest (0 when that id is empty)
     * and sent as remote_id in set_ele_info.
     */
    public int remoteId; // 遥控ID
    public int cityId = -1; // 城市ID
    public String cityName;
    public String positionId;
    /**
     * Handler that runs the delayed match_status polls; onDestroy clears its queue.
     */
    public Handler handler = new Handler();

    /**
     * Builds the fragment for the category and brand flow; without launchType in the arguments the
     * plain match query is used.
     */
    public static MatchStepFragment newInstanceForAc(String did, String deviceName,
                                                     String model, int categoryId, int brandId,
                                                     boolean fromACPartner, int acMode) {
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("name", deviceName);
        args.putString("model", model);
        args.putInt("categoryId", categoryId);
        args.putInt("brandId", brandId);
        args.putBoolean("fromACPartner", fromACPartner);
        args.putInt("ac_mode", acMode);

        MatchStepFragment fragment = new MatchStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the AC factory but also carries the position id and brand name, used when
     * registering the controller and on the failure screen.
     */
    public static MatchStepFragment newInstanceWithPosition(String did, String deviceName,
                                                            String model, String positionId, int categoryId, int brandId,
                                                            boolean fromACPartner, int acMode, String brandName) {
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("name", deviceName);
        args.putString("model", model);
        args.putString("positionId", positionId);
        args.putInt("categoryId", categoryId);
        args.putInt("brandId", brandId);
        args.putBoolean("fromACPartner", fromACPartner);
        args.putInt("ac_mode", acMode);
        args.putString("brandName", brandName);

        MatchStepFragment fragment = new MatchStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same arguments as newInstanceWithPosition plus launchType 2, which makes loadMatchSteps use
     * the protocol match query.
     */
    public static MatchStepFragment newInstanceForLaunch(String did, String deviceName,
                                                         String model, String positionId, int categoryId, int brandId,
                                                         boolean fromACPartner, int acMode, String brandName) {
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("name", deviceName);
        args.putString("model", model);
        args.putString("positionId", positionId);
        args.putInt("categoryId", categoryId);
        args.putInt("brandId", brandId);
        args.putBoolean("fromACPartner", fromACPartner);
        args.putInt("ac_mode", acMode);
        args.putString("brandName", brandName);
        args.putInt("launchType", 2);

        MatchStepFragment fragment = new MatchStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the fragment for the city flow; passing spId makes initData use the city query, and
     * with no cityName the numeric cityId is used.
     */
    public static MatchStepFragment newInstanceForCity(String did, String deviceName, String positionId, int categoryId, int brandId, int cityId, int spId) {
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("name", deviceName);
        args.putString("positionId", positionId);
        args.putInt("cityId", cityId);
        args.putInt("spId", spId);
        args.putInt("categoryId", categoryId);
        args.putInt("brandId", brandId);


        MatchStepFragment fragment = new MatchStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * City flow keyed by city name; a non-null cityName takes priority over cityId in
     * loadNodesBySpId.
     */
    public static MatchStepFragment newInstanceForCityName(String did, String deviceName, String positionId, int categoryId, int brandId, String cityName, int spId) {
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("name", deviceName);
        args.putString("positionId", positionId);
        args.putString("cityName", cityName);
        args.putInt("spId", spId);
        args.putInt("categoryId", categoryId);
        args.putInt("brandId", brandId);


        MatchStepFragment fragment = new MatchStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies every argument into fields and then starts the graph load, so it must run after the
     * views are bound because the load result updates them.
     */
    private void initData() {
        if (getArguments() != null) {
            positionId = getArguments().getString("positionId");
            did = getArguments().getString("did");
            deviceName = getArguments().getString("name");
            model = getArguments().getString("model");
            categoryId = getArguments().getInt("categoryId");
            brandId = getArguments().getInt("brandId");
            brandName = getArguments().getString("brandName");

            // Bundle.getInt returns 0 for a missing key, so cityId becomes 0 rather than staying
            // -1 when only a city name or no city was passed.
            cityId = getArguments().getInt("cityId");
            cityName = getArguments().getString("cityName");
            spId = getArguments().getInt("spId", -1);

            fromACPartner = getArguments().getBoolean("fromACPartner");
            acMode = getArguments().getInt("ac_mode");
            // A missing launchType key also reads as 0, which overwrites the field's starting
            // value and selects the plain match query.
            launchType = getArguments().getInt("launchType");
        }

        // spId defaults to -1 here, so only the city factories reach the city-based query.
        if (spId != -1) {
            loadNodesBySpId();
        } else {
            loadMatchSteps();
        }
    }

    /**
     * Wires the title bar back action and the three buttons to this fragment; onClick tells them
     * apart by view id.
     */
    private void initView() {
        titleBar.setOnLeftClickListener(() -> popOrFinish());
        controllerButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        frontButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The controller button sends the current test key; the outcome is then asked through the
        // response dialog.
        if (v.getId() == R.id.iv_controller_but) {
            sendControllerTest();
        } else if (v.getId() == R.id.iv_match_next) {
            // Hides the next button and stays on the node when no mismatched node exists, so this
            // button never reaches the failure page itself.
            if (nodes == null || currentNode == null || currentNode.getMismatched() == null
                    || nodes.get(currentNode.getMismatched()) == null) {
                nextButton.setVisibility(View.GONE);
                return;
            }
            goToNextNode();
        } else if (v.getId() == R.id.iv_match_front) {
            // Moves back one step by popping the most recent history entry; the node being left is
            // not pushed, so going back cannot be undone with next.
            if (history != null && history.size() > 0) {
                currentNode = history.get(history.size() - 1);
                history.remove(currentNode);
                updateUI();
            } else {
                frontButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    /**
     * Redraws the screen for currentNode: progress label, key icon and text, tip text and which
     * navigation buttons are visible.
     */
    @SuppressLint("StringFormatInvalid")
    private void updateUI() {
        if (currentNode == null) {
            return;
        }

        int cursor = currentNode.getCursor();
        // For example, controller id 1234 at cursor 2 of 5 nodes shows "ID1234 (2/5)".
        remainSetView.setText("ID" + currentNode.getController_id() + " (" + cursor + "/" + currentNode.getTotal() + ")");

        // Both navigation buttons are hidden first and shown again below only when history or a
        // mismatched node exists.
        frontButton.setVisibility(View.GONE);

        nextButton.setVisibility(View.GONE);

        dismissLoading();

        controllerButton.setImageResource(IrStatusHelper.getControllerIcon(currentNode.getKey().getId()));

        // Nodes with an ac_key show a text decoded from that key; other nodes show the key's
        // display name in Chinese and its plain name otherwise.
        if (currentNode.getKey().getAc_key() != null) {
            String str = getKeyDisplayText(currentNode.getKey().getAc_key());
            controllerButtonText.setText(str);
        } else {
            String name = IrStatusHelper.isChineseLanguage() ? currentNode.getKey().getDisplay_name() : currentNode.getKey().getName();
            controllerButtonText.setText(name);
        }

        controllerButton.setVisibility(View.VISIBLE);
        controllerButtonText.setVisibility(View.VISIBLE);

        // For an AC model entered from the AC partner, acMode 1 or 2 picks the air conditioner
        // string and any other mode picks the water heater string for the tip.
        if (VirtualDeviceTypes.isAirConditionerModel(model) && fromACPartner) {
            int airConditioner = 0;
            if (acMode == 1 || acMode == 2) {
                airConditioner = 1;
            }
            String str = airConditioner == 0 ? getString(R.string.device_ir_water_heater) : getString(R.string.device_air_conditioner);
            tipsView.setText(getString(R.string.device_ac_confirm_responding_1, str));
        } else {
            tipsView.setText(getString(R.string.device_ac_confirm_responding_1, deviceName));
        }
        tipsView.setVisibility(View.VISIBLE);

        if (history.size() > 0) {
            frontButton.setVisibility(View.VISIBLE);
        }

        // The next button appears only when the mismatched link resolves to a loaded node, which
        // is the same test onClick applies before moving.
        if (currentNode.getMismatched() != null && nodes.get(currentNode.getMismatched()) != null) {
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns an AC key string into readable text; protocol keys are split on underscores into
     * tokens with letter codes, and other keys go through IrStatusHelper.
     */
    public final String getKeyDisplayText(String key) {
        if (currentNode.isProtocol()) {
            // A protocol key containing P0 or P1 anywhere is shown only as power on or power off,
            // and the remaining tokens are ignored.
            if (key.contains("P0")) {
                return getString(R.string.device_acpartner_control_power_on);
            } else if (key.contains("P1")) {
                return getString(R.string.device_acpartner_control_power_off);
            }
            // The added P0 token makes the decoded text always start with power on; for example
            // "T26_M0" becomes "P0_T26_M0" and reads as power on, then the temperature title with
            // 26, then the cooling mode.
            key = "P0" + "_" + key;

            StringBuilder result = new StringBuilder();

            for (String queryKey : key.split("_")) {
                if (TextUtils.equals(queryKey, "P0")) {
                    result.append(getString(R.string.device_acpartner_control_power_on));
                } else if (TextUtils.equals(queryKey, "P1")) {
                    result.append(getString(R.string.device_acpartner_control_power_off));
                }

                // Each token is checked for every letter separately, so a token containing more
                // than one of T, M, D, S or L adds more than one part.
                if (queryKey.contains("T")) {
                    appendSeparator(result, result.length() > 0, ",");
                    result.append(getString(R.string.device_sensor_temperature_title));
                    // The temperature value is the token with its first character removed, so T26
                    // appends 26.
                    result.append(queryKey.substring(1));
                }

                if (queryKey.contains("M")) {
                    appendSeparator(result, result.length() > 0, ",");
                    int modeIndex;
                    try {
                        // A mode token that is not a letter followed by a number becomes -1, which
                        // getAcModeText shows as the cooling mode.
                        modeIndex = Integer.parseInt(queryKey.substring(1));
                    } catch (NumberFormatException e) {
                        modeIndex = -1;
                    }
                    result.append(getAcModeText(modeIndex));
                }

                if (queryKey.contains("D")) {
                    appendSweepStatus(result, queryKey);
                }

                if (queryKey.contains("S")) {
                    appendSpeedStatus(result, queryKey);
                }

                if (queryKey.contains("L")) {
                    appendLightStatus(result, queryKey);
                }
            }
            return result.toString();
        } else {
            // Non-protocol keys use the literal names power_on and power_off; any other key is
            // parsed into a status array and turned into text by IrStatusHelper.
            if ("power_on".equals(key)) {
                return getString(R.string.device_acpartner_control_power_on);
            } else if ("power_off".equals(key)) {
                return getString(R.string.device_acpartner_control_power_off);
            }

            Integer[] status = IrStatusHelper.parseStatus(key, false);
            return IrStatusHelper.buildStatusText(getActivity(), status);
        }
    }

    /**
     * Follows the mismatched link after the user says the device did not respond; a missing link
     * or an id with no loaded node ends the match with the failure page.
     */
    public final void goToNextNode() {
        if (currentNode == null || nodes == null) {
            return;
        }
        if (currentNode.getMismatched() == null) {
            // no next node, failed.
            showFailPage();
        } else {
            MatchStepNode node = nodes.get(currentNode.getMismatched());
            if (node != null) {
                history.add(currentNode);
                currentNode = node;
                updateUI();
            } else {
                showFailPage();
            }
        }
    }

    /**
     * Follows the matched link after the user confirms a response; when the chain ends, the
     * current node's remote is saved through set_ele_info for the AC partner flow or registered as
     * a controller otherwise.
     */
    public final void goToMatchedNode() {
        if (currentNode == null || nodes == null) {
            return;
        }
        // set_ele_info is written directly only when a key was tested and acMode is 1 or 2; then a
        // protocol node gives acType 0 and others 2, while every other case gives acType 1. For
        // example acKey "P0_T26" with acMode 2 on a non-protocol node gives acType 2.
        setEleInfoDirectly = !TextUtils.isEmpty(acKey) && (acMode == 2 || acMode == 1);
        if (setEleInfoDirectly) {
            if (currentNode.isProtocol()) {
                acType = 0;
            } else {
                acType = 2;
            }
        } else {
            acType = 1;
        }
        if (currentNode.getMatched() == null) {
            // no more matched node, success.
            if (fromACPartner) {
                sendSetEleInfo();
            } else {
                loadPositionInfo();
            }
        } else {
            MatchStepNode node = nodes.get(currentNode.getMatched());
            if (node != null) {
                history.add(currentNode);
                currentNode = node;
                updateUI();
            } else {
                if (fromACPartner) {
                    sendSetEleInfo();
                } else {
                    loadPositionInfo();
                }
            }
        }
    }

    /**
     * Opens the parameter adjust screen for the matched remote after set_ele_info was written
     * directly.
     */
    public final void startAcParamsAdjust() {
        start(ACParamsAdjustFragment.newInstance(did, positionId, remoteId, 1L, acMode));
    }

    /**
     * Fetches the device's positions and registers the controller in the first one;
     * positionLoading blocks a second request while one is running.
     */
    public final void loadPositionInfo() {
        if (positionLoading) {
            return;
        }
        positionLoading = true;
        showLoading();
        DeviceStatusManager.getInstance().fetchPositions(did, new MainThreadCallback<List<DevicePositionInfo>>() {
            @Override
            public void handleSuccess(List<DevicePositionInfo> positions) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }

                dismissLoading();
                positionLoading = false;
                if (positions != null && positions.size() > 0) {
                    DevicePositionInfo positionInfo = positions.get(0);
                    // An empty list or a first entry without an id shows an error instead of
                    // registering.
                    if (positionInfo.getPositionId() != null) {
                        addDeviceWithController(positionInfo.getPositionId());
                    } else {
                        showErrorInfo(-1, null);
                    }
                } else {
                    showErrorInfo(-1, null);
                }

            }

            @Override
            public void handleFailure(int code, String msg) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                dismissLoading();
                positionLoading = false;
                // On failure the controller is still registered, using the position id passed in
                // the arguments.
                addDeviceWithController(positionId);
            }
        });
    }

    /**
     * Sends the current node's key to the device as an IR command; when the call returns the user
     * is asked whether the device responded.
     */
    public final void sendControllerTest() {
        if (currentNode == null) {
            showToast(getString(R.string.common_please_retry__link));
            pop();
        } else {
            MatchStepKey key = currentNode.getKey();
            showLoading();

            acKey = key.getAc_key();
            // An empty controller id gives remoteId 0; otherwise the id is parsed as an integer.
            remoteId = TextUtils.isEmpty(currentNode.getController_id()) ? 0 : Integer.parseInt(currentNode.getController_id());

            // For AC models a key without a power token gets a P0 prefix, so "T26_M0" is sent as
            // "P0_T26_M0" and the same value is later seen by goToMatchedNode.
            if (!TextUtils.isEmpty(acKey) && VirtualDeviceTypes.isAirConditionerModel(model)) {
                if (!acKey.contains("P0") && !acKey.contains("P1")) {
                    acKey = "P0_" + acKey;
                }
            }

            IrRemoteApi.clickRemoteKey(did, currentNode.getController_id(), brandId, key.getId(),
                    acKey, key.isProtocol(), new MainThreadCallback<String>() {
                        @Override
                        public void handleSuccess(String content) {
                            if (!isAdded() || getActivity() == null) {
                                return;
                            }
                            dismissLoading();
                            showNoResponseDialog();
                        }

                        @Override
                        public void handleFailure(int code, String msg) {
                            if (!isAdded() || getActivity() == null) {
                                return;
                            }
                            dismissLoading();
                            showErrorInfo(code, msg);
                        }
                    });
        }
    }

    /**
     * Registers the current node's remote as a new controller in the given position and then loads
     * the device the server created.
     */
    public final void addDeviceWithController(String positionId) {
        int controllerId;
        try {
            // A controller id that cannot be parsed, or is missing, is registered as 0.
            controllerId = Integer.parseInt(currentNode.getController_id());
        } catch (Exception e) {
            e.printStackTrace();
            controllerId = 0;
        }
        MeldaDorInfoEntity entity = buildDeviceInfo(controllerId, positionId);
        showLoading();
        IrRemoteApi.addController(entity, new MainThreadCallback<String>() {
            @Override
            public void handleSuccess(String content) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                showLoadingSuccess(getString(R.string.device_ac_match_success));

                // The response must be JSON with a did field naming the created device, which is
                // then fetched with up to three retries.
                JSONObject object = JSON.parseObject(content);
                String did = object.getString("did");

                fetchDeviceWithRetry(did, 3);
            }

            @Override
            public void handleFailure(int code, String msg) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                dismissLoading();
                showErrorInfo(code, msg);
            }
        });
    }

    /**
     * Loads the created device and leaves the flow; retry counts the remaining retries, so a start
     * of 3 allows four requests in total before the error is shown.
     */
    public final void fetchDeviceWithRetry(String did, int retry) {
        DeviceStatusManager.getInstance().fetchDevice(did, new MainThreadCallback<BaseDeviceEntity>() {
            @Override
            public void handleSuccess(BaseDeviceEntity entity) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                dismissLoading();
                // On the Melnovik channel the success screen from AddDeviceSuccessRouter replaces
                // the parent fragment; otherwise the container is closed and an ACMatchEvent is
                // posted.
                if (IrSdk.getInstance().getConfig().isMelnovikChannel()) {
                    ISupportFragment newFragment = AddDeviceSuccessRouter.navigate(entity.getParentDeviceId(),
                            entity.getDid(), entity.getModel(), entity.getDeviceName());
                    if (newFragment != null && getParentFragment() instanceof LumiIrBaseFragmentV2) {
                        ((LumiIrBaseFragmentV2) getParentFragment()).startWithPop(newFragment);
                    }
                } else {
                    finishParentActivity();

                    org.greenrobot.eventbus.EventBus.getDefault().post(new ACMatchEvent());
                }
            }

            @Override
            public void handleFailure(int code, String msg) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                if (retry > 0) {
                    fetchDeviceWithRetry(did, retry - 1);
                } else {
                    dismissLoading();
                    showErrorInfo(code, msg);
                }
            }
        });
    }

    /**
     * Closes whatever hosts this flow: the whole activity when it is an LumiIrBaseActivityV2, else
     * the parent fragment, and as a last resort only this fragment.
     */
    private void finishParentActivity() {
        if (getActivity() instanceof LumiIrBaseActivityV2) {
            getActivity().finish();
        } else if (getParentFragment() instanceof LumiIrBaseFragmentV2) {
            ((LumiIrBaseFragmentV2) getParentFragment()).popOrFinish();
        } else {
            Log.e(TAG, "finishParentActivity: cant find parent.");
            pop();
        }
    }

    /**
     * Loads the match graph for the category and brand; the mixed flag is set only for AC models
     * opened from the AC partner, and both queries report to matchCallback.
     */
    public final void loadMatchSteps() {
        showLoading();

        boolean isAc = VirtualDeviceTypes.isAirConditionerModel(model);
        boolean isMixed = isAc && fromACPartner;

        if (launchType == 2) {
            IrRemoteApi.queryProtocolMatch(categoryId, brandId, isMixed, matchCallback);
        } else {
            IrRemoteApi.queryMatch(categoryId, brandId, isMixed, matchCallback);
        }
    }

    /**
     * Loads the match graph for the city flow, by city name when one was given and by city id
     * otherwise.
     */
    public final void loadNodesBySpId() {
        showLoading();
        if (cityName != null) {
            IrRemoteApi.queryMatchByCityName(cityName, spId, matchCallback);
        } else {
            IrRemoteApi.queryMatchByCity(cityId, spId, matchCallback);
        }
    }

    /**
     * Writes the matched remote to the device as set_ele_info; the direct branch then opens
     * parameter adjustment, and the other branch polls match_status to learn whether the device
     * accepted the remote.
     */
    public final void sendSetEleInfo() {
        showLoading();
        if (setEleInfoDirectly) {
            DeviceResourceApi.writeSubjectProperty(did, "set_ele_info",
                    buildSetEleInfoJson(), new MainThreadCallback<String>() {
                        @Override
                        public void handleSuccess(String content) {
                            if (isRemoving() || isDetached()) {
                                return;
                            }
                            dismissLoading();
                            startAcParamsAdjust();
                        }

                        @Override
                        public void handleFailure(int code, String msg) {
                            if (isRemoving() || isDetached()) {
                                return;
                            }
                            dismissLoading();
                            showErrorInfo(code, msg);
                            // A failed direct write also opens the retry dialog, whose retry
                            // button calls this method again.
                            showNetworkError(MatchStepFragment.this, getResources().getString(R.string.common_network_error));
                        }
                    });
        } else {
            DeviceResourceApi.writeSubjectProperty(did, "set_ele_info",
                    buildSetEleInfoJson(), new MainThreadCallback<String>() {
                        @Override
                        public void handleSuccess(String content) {
                            if (isRemoving() || isDetached()) {
                                return;
                            }
                            List<String> keys = new ArrayList<>();
                            keys.add("match_status");
                            // The device reports the outcome through match_status, so the write
                            // only starts the polling.
                            pollMatchStatus(keys);
                        }

                        @Override
                        public void handleFailure(int code, String msg) {
                            if (isRemoving() || isDetached()) {
                                return;
                            }
                            onMatchError(code, msg);
                        }
                    });
        }
    }

    /**
     * Reads match_status from the device: 1 means success, 0 means still matching and triggers
     * another read one second later, and any other value or a missing field shows the failure
     * page.
     */
    public final void pollMatchStatus(List<String> keys) {
        DeviceStatusManager.getInstance().fetchAttributeStatus(did, keys, new MainThreadCallback<String>() {
            @Override
            public void handleSuccess(String content) {
                if (isRemoving() || isDetached()) {
                    return;
                }
                JSONObject object = JSON.parseObject(content);
                if (!object.containsKey("match_status")) {
                    dismissLoading();
                    showFailPage();
                } else {
                    int status = object.getInteger("match_status");
                    switch (status) {
                        case 1:
                            dismissLoading();
                            if (!TextUtils.isEmpty(did)) {
                                // Before the success page, the device's view panel config is
                                // refreshed with "shortcut"; the result of that call is ignored.
                                saveShortcut(did, "shortcut");
                            }
                            showSuccessPage();
                            break;
                        case 0:
                            // still matching, query again later
                            if (pendingRunnable == null) {
                                // The poll runnable is created once and reused for every later
                                // delay, so it keeps the key list from the first poll.
                                pendingRunnable = () -> pollAgain(keys);
                            }
                            handler.postDelayed(pendingRunnable, 1000);
                            break;
                        default:
                            dismissLoading();
                            showFailPage();
                            break;
                    }
                }
            }

            @Override
            public void handleFailure(int code, String msg) {
                if (isRemoving() || isDetached()) {
                    return;
                }
                onMatchError(code, msg);
            }

            public final void pollAgain(List<String> keys) {
                pollMatchStatus(keys);
            }
        });
    }

    /**
     * Asks the server to refresh the device's view panel config; both success and failure are
     * ignored.
     */
    public final void saveShortcut(String did, String shortcut) {
        DeviceQueryApi.refreshViewPanelConfig(did, shortcut, new MainThreadCallback<String>() {
            @Override
            public void handleSuccess(String response) {
            }

            @Override
            public void handleFailure(int code, String msg) {

            }
        });
    }

    /**
     * Shared failure path for set_ele_info and polling: shows the error and then the failure page.
     */
    public void onMatchError(int code, String msg) {
        dismissLoading();
        showErrorInfo(code, msg);
        showFailPage();
    }

    public final void showSuccessPage() {
        start(MatchSuccessFragment.newInstance(did, positionId, acMode));
    }

    /**
     * The AC partner flow opens its own failure screen with brand and mode; every other flow opens
     * the IR failure screen with model and position.
     */
    public final void showFailPage() {
        if (fromACPartner) {
            start(ACPartnerMatchFailedFragment.newInstance(did, (long) brandId, acMode, deviceName, brandName));
        } else {
            start(MatchIrFailFragment.newInstance(did, model, positionId, deviceName, brandName));
        }
    }

    /**
     * Asks whether the device responded to the key just sent; the dialog is built once and reused,
     * and a call while it is showing does nothing.
     */
    public final void showNoResponseDialog() {
        if (responseDialog != null && responseDialog.isShowing()) {
            return;
        }
        if (responseDialog == null) {
            responseDialog = new CustomAlertDialog2.Builder(getActivity())
                    .setTitle(getString(R.string.device_has_respone))
                    .setLeftButton(getString(R.string.common_no), view -> onNoResponseNo(view))
                    .setRightButton(getString(R.string.common_yes), view -> onNoResponseYes(view))
                    .setCancelable(true)
                    .create();
        }
        responseDialog.show();
    }

    /**
     * "No" moves to the mismatched node, which may end on the failure page.
     */
    public final void onNoResponseNo(View view) {
        responseDialog.dismiss();
        goToNextNode();
    }

    /**
     * Delayed poll task posted to handler by pollMatchStatus; it stays null until the first read
     * that reports match_status 0.
     */
    public Runnable pendingRunnable;

    /**
     * "Yes" moves to the matched node or finishes the match when the chain ends.
     */
    public final void onNoResponseYes(View view) {
        responseDialog.dismiss();
        goToMatchedNode();
    }

    /**
     * True while loadPositionInfo waits for the position list; both callbacks reset it once the
     * fragment is still attached.
     */
    public boolean positionLoading = false;

    /**
     * Replaces any visible retry dialog with a new one titled by msg; retry repeats sendSetEleInfo
     * and cancel only closes it.
     */
    private void showRetryDialog(String msg) {
        if (retryDialog != null && retryDialog.isShowing()) {
            retryDialog.dismiss();
        }
        retryDialog = new CustomAlertDialog2.Builder(getContext())
                .setTitle(msg)
                .setLeftListenerButton(getString(R.string.common_cancel), (view, dialog) -> onRetryCancel(view, dialog))
                .setRightListenerButton(getString(R.string.common_try_again), (view, dialog) -> onRetryConfirm(view, dialog))
                .create();
        retryDialog.show();
    }

    public final void onRetryConfirm(View view, Dialog dialog) {
        retryDialog.dismiss();
        sendSetEleInfo();
    }

    public final void onRetryCancel(View view, Dialog dialog) {
        retryDialog.dismiss();
    }

    /**
     * Adds the separator only when preCondition holds; callers pass whether text is already
     * present, so the first part gets no leading comma.
     */
    public final void appendSeparator(StringBuilder result, boolean preCondition, String separator) {
        if (preCondition) {
            result.append(separator);
        }
    }

    /**
     * Decodes a light token: L1 appends light on and L0 light off; other numbers append nothing
     * and a number that cannot be parsed is only logged.
     */
    public final void appendLightStatus(StringBuilder result, String s) {
        try {
            int statusKey = Integer.parseInt(s.replace("L", ""));
            if (statusKey == 1) {
                appendSeparator(result, result.length() > 0, ",");
                result.append(getString(R.string.device_ac_turn_on_light));
            } else if (statusKey == 0) {
                appendSeparator(result, result.length() > 0, ",");
                result.append(getString(R.string.device_ac_turn_off_light));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes a fan speed token: S0 auto, S1 low, S2 medium, S3 high; other values append nothing.
     */
    public final void appendSpeedStatus(StringBuilder result, String s) {
        try {
            int statusKey = Integer.parseInt(s.replace("S", ""));
            if (statusKey == 0) {
                appendSeparator(result, result.length() > 0, ",");
                result.append(getString(R.string.device_acpartner_status_speed_auto));
            } else if (statusKey == 1) {
                appendSeparator(result, result.length() > 0, ",");
                result.append(getString(R.string.device_acpartner_status_speed_low));
            } else if (statusKey == 2) {
                appendSeparator(result, result.length() > 0, ",");
                result.append(getString(R.string.device_acpartner_status_speed_medium));
            } else if (statusKey == 3) {
                appendSeparator(result, result.length() > 0, ",");
                result.append(getString(R.string.device_acpartner_status_speed_high));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes a swing token: D0 appends swing and any other number appends fixed; a token that
     * cannot be parsed appends nothing.
     */
    public final void appendSweepStatus(StringBuilder result, String s) {
        try {
            int statusKey = Integer.parseInt(s.replace("D", ""));
            if (statusKey == 0) {
                appendSeparator(result, result.length() > 0, ",");
                result.append(getString(R.string.device_acpartner_status_sweep_swing));
            } else {
                appendSeparator(result, result.length() > 0, ",");
                result.append(getString(R.string.device_acpartner_status_sweep_fix));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragmnet_match_step;
    }

    /**
     * Empties the graph and history and clears the handler queue, which cancels a waiting
     * match_status poll.
     */
    @Override
    public void onDestroy() {
        if (nodes != null) {
            nodes.clear();
        }
        if (history != null) {
            history.clear();
        }
        handler.post(() -> {
            cancelPendingUpdate();
        });
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    public final void cancelPendingUpdate() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Views are bound before initView and initData because the load started by initData later
     * redraws them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar = view.findViewById(R.id.title_bar);
        tipsView = view.findViewById(R.id.tv_tips);
        controllerButton = view.findViewById(R.id.iv_controller_but);
        controllerButtonText = view.findViewById(R.id.tv_controller_but);
        remainSetView = view.findViewById(R.id.remain_set);
        frontButton = view.findViewById(R.id.iv_match_front);
        nextButton = view.findViewById(R.id.iv_match_next);


        initView();
        initData();
    }

    /**
     * Builds the registration data for a new controller; the device name comes from the
     * ir_dev_type_item preferences stored under the category id, with the custom controller string
     * when none is found.
     */
    public final MeldaDorInfoEntity buildDeviceInfo(int controllerId, String positionId) {
        String type = (String) SharedPrefsUtils.getPreference(getActivity(), "" + categoryId, "", "ir_dev_type_item");
        HashMap map = JSON.parseObject(type, HashMap.class);
        String devName = IrStatusHelper.getDefaultValue(map);
        if (TextUtils.isEmpty(devName)) {
            devName = getString(R.string.device_custom_controller_device);
        }

        return new MeldaDorInfoEntity(
                did,
                positionId,
                devName,
                categoryId,
                brandId,
                spId,
                controllerId);
    }

    /**
     * Maps a mode number to its label; 0 is cool, 1 heat, 3 fan and 4 dry, while 2 shows the
     * auto-speed text, and any other index shows cool.
     */
    public String getAcModeText(int index) {
        switch (index) {
            case 0:
                return getString(R.string.device_acpartner_status_mode_cool);
            case 1:
                return getString(R.string.device_acpartner_status_mode_heat);
            case 2:
                return getString(R.string.device_acpartner_status_speed_auto);
            case 3:
                return getString(R.string.device_acpartner_status_mode_fan);
            case 4:
                return getString(R.string.device_acpartner_status_mode_dry);
            default:
                return getString(R.string.device_acpartner_status_mode_cool);
        }
    }

    /**
     * Serializes brand, remote id, AC mode and AC type into the set_ele_info payload, e.g.
     * {"brand_id":5,"remote_id":1234,"ac_mode":2,"ac_type":2}.
     */
    @NotNull
    public final String buildSetEleInfoJson() {
        JSONObject set_ele_info = new JSONObject();
        set_ele_info.put("brand_id", brandId);
        set_ele_info.put("remote_id", remoteId);
        set_ele_info.put("ac_mode", acMode);
        set_ele_info.put("ac_type", acType);
        return set_ele_info.toJSONString();
    }

    /**
     * Receives the match graph for both query styles and routes its UI work through
     * MainThreadHandler.post2, checking that the fragment is still added before touching views.
     */
    public ResultCallback<String> matchCallback = new ResultCallback<String>() {

        public final void showLoaded() {
            if (!isAdded() || getActivity() == null) {
                return;
            }
            MatchStepFragment.this.updateUI();
        }

        private void showFailure(int code, String msg) {
            if (!isAdded() || getActivity() == null) {
                return;
            }
            dismissLoading();
            showErrorInfo(code, msg);
        }

        private void showNoData() {
            if (!isAdded() || getActivity() == null) {
                return;
            }
            dismissLoading();
            Toast.makeText(getActivity(), getString(R.string.device_info_no_data), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(String content) {
            // History is cleared before parsing so back navigation never leads to a node from an
            // earlier load.
            history.clear();
            MatchStepWrapEntity entity = JSON.parseObject(content, MatchStepWrapEntity.class);
            if (entity == null) {
                MainThreadHandler.post2(this::showNoData);
                return;
            }

            // The first node in the list becomes the starting node; an empty list leaves
            // currentNode as it was, and updateUI then returns without drawing anything.
            if (entity.getNodes() != null && entity.getNodes().size() > 0) {
                currentNode = entity.getNodes().get(0);

                for (MatchStepNode node : entity.getNodes()) {
                    // A repeated id keeps only the last node with that id.
                    nodes.put(node.getId(), node);
                }
            }

            MainThreadHandler.post2(this::showLoaded);
        }

        @Override
        public void onFailed(int errorCode, String errorInfo) {
            MainThreadHandler.post2(() -> showFailure(errorCode, errorInfo));
        }
    };

    /**
     * Static pass-throughs that let code holding an instance reach this fragment's dialogs,
     * navigation, polling and fields; each forwards to the member it names, and
     * callShowSuccessStep opens the response dialog.
     */
    public static void showNetworkError(MatchStepFragment f, String msg) {
        f.showRetryDialog(msg);
    }

    public static void callStartAcParams(MatchStepFragment f) {
        f.startAcParamsAdjust();
    }

    public static void callAddDevice(MatchStepFragment f, String positionId) {
        f.addDeviceWithController(positionId);
    }

    public static void callShowLoadingSuccess(MatchStepFragment f, String msg) {
        f.showLoadingSuccess(msg);
    }

    public static void callRequestDevice(MatchStepFragment f, String did, int i) {
        f.fetchDeviceWithRetry(did, i);
    }

    public static void callFinishParent(MatchStepFragment f) {
        f.finishParentActivity();
    }

    public static void callUpdateUI(MatchStepFragment f) {
        f.updateUI();
    }

    public static void callShowSuccessStep(MatchStepFragment f) {
        f.showNoResponseDialog();
    }

    public static void callPollStatus(MatchStepFragment f, List<String> keys) {
        f.pollMatchStatus(keys);
    }

    public static void callShowFailPage(MatchStepFragment f) {
        f.showFailPage();
    }

    public static Runnable getPendingRunnable(MatchStepFragment f) {
        return f.pendingRunnable;
    }

    /**
     * Stores the runnable used for delayed polls and returns it so the call can be used as a
     * value.
     */
    public static Runnable setPendingRunnable(MatchStepFragment f, Runnable r) {
        f.pendingRunnable = r;
        return r;
    }

    public static Handler getHandler(MatchStepFragment f) {
        return f.handler;
    }

    public static void callSaveShortcut(MatchStepFragment f, String did, String s) {
        f.saveShortcut(did, s);
    }

    public static void callShowSuccessPage(MatchStepFragment f) {
        f.showSuccessPage();
    }

    /**
     * Sets the position-loading flag and returns the value that was set.
     */
    public static boolean setPositionLoading(MatchStepFragment f, boolean b) {
        f.positionLoading = b;
        return b;
    }

    public static String getPositionId(MatchStepFragment f) {
        return f.positionId;
    }



}
