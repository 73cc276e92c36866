/*
 * Shared base for infrared remote screens. It reads the device fields from the fragment arguments,
 * lets a subclass build its views and bind each key view to one IrKey or an IrKey array, and then
 * wires the title bar. Each time the fragment becomes visible it reloads the key list and the
 * device detail, and each onStart reloads the controller info. updateKeys merges the server's key
 * list into the bound keys: matches are marked available and the rest are handed to onKeysLoaded
 * and kept in keys for the extend menu. Touching a bound key, or picking one from the menu, sends
 * its id through sendKey, which flashes a dot beside the title.
 */
package com.drabevan.ir.meldador.controllers.ctrl;

import app.meldador.api.MeldaDorApi;
import app.remote.MainThreadCallback;
import com.evririo.melnovik.application.utils.DebounceUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.utils.DialogUtils;
import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;
import com.drabevan.ir.common.dialog.LMIRBottomExtendKeyMenuDialog;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRKeyImageView;
import com.drabevan.ir.meldador.controllers.bean.LMIRControllerInfoResult;
import com.drabevan.ir.meldador.controllers.bean.LMIRDeviceDetailResult;
import com.drabevan.ir.meldador.controllers.settings.LMIRControllerSettingsFragment;

import irkey.IrKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply initView, getTitleBar and updateKeyStates. viewKeys is filled by bindKey
 * during initView and is read back by findKeyById and updateKeyStates.
 */
public abstract class LMIRControllerBaseFragment extends LumiIrBaseFragmentV2 {

    public static final String TAG = "LMIRControllerBaseFragment";

    public String deviceId;
    public String deviceName;
    public String model;
    /**
     * Server keys that no bound view matched. Each updateKeys call replaces this list. It is null
     * until the first load finishes.
     */
    public List<IrKey> keys;
    /**
     * When true, the settings icon on the right of the title bar is hidden.
     */
    public boolean sharingDevice = false;
    /**
     * Each bound view maps to either one IrKey or an IrKey array. A view bound twice keeps only
     * its last key.
     */
    public final Map<View, Object> viewKeys = new HashMap<>();

    /**
     * Null until loadDeviceDetail succeeds. Until then openSettings does nothing and the position
     * and parent getters return empty strings.
     */
    public LMIRDeviceDetailResult deviceDetail;
    /**
     * Used only to set the outdoor-machine flag for settings. It stays null, or keeps its old
     * value, when the request fails.
     */
    public LMIRControllerInfoResult controllerInfo;

    public abstract void initView(View view);

    public abstract LumiIrTitleBar getTitleBar();

    /**
     * The default does nothing. updateKeys always passes a non-null list, which is empty when the
     * request fails or the reply has no object.
     */
    public void onKeysLoaded(List<IrKey> keys) {
    }

    public abstract void updateKeyStates(Map<View, Object> viewKeys);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        // Arguments must be read before initView so deviceId and sharingDevice are set.
        // setupTitleBar needs the title bar that initView looks up.
        readArguments();
        initView(view);
        setupTitleBar();
    }

    /**
     * Without arguments every field keeps its default, so deviceId stays null and
     * loadControllerInfo and loadDeviceDetail return early.
     */
    public final void readArguments() {
        Bundle arguments = getArguments();
        if (null == arguments) {
            return;
        }
        deviceId = arguments.getString("did");
        model = arguments.getString("model");
        deviceName = arguments.getString("deviceName");
        sharingDevice = arguments.getBoolean("KEY_IR_IS_SHARING_DEVICE");
    }

    /**
     * Does nothing while the subclass has no title bar.
     */
    public void setTitle2(String title) {
        if (null == getTitleBar()) {
            return;
        }
        getTitleBar().setTextCenter(title);
    }

    public final void setupTitleBar() {
        if (null != getTitleBar()) {
            getTitleBar().getIvRight().setVisibility(sharingDevice ? View.GONE : View.VISIBLE);
            getTitleBar().setOnLeftClickListener(this::popOrFinish);
            getTitleBar().setOnRightClickListener(this::openSettings);
        }
    }

    public String getModel() {
        return model;
    }


    /**
     * The key is sent on ACTION_DOWN, so it fires as soon as it is pressed. Returning true
     * consumes every event of the gesture, which is why performClick is called by hand.
     */
    public final boolean onKeyTouch(Object key, View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            v.performClick();
            // The cast holds because bindKey installs this listener only for IrKey values.
            sendKey(((IrKey) key).getKeyId());
        }
        return true;
    }

    public final void openSettings() {
        if (deviceDetail != null) {
            // deviceType is compared with 4. If controller info has not arrived yet, the flag is
            // false.
            boolean isOutDoorMachine = controllerInfo != null && controllerInfo.getDeviceType() == 4;
            start(LMIRControllerSettingsFragment.newInstance(deviceDetail, isOutDoorMachine));
        }
    }

    public LMIRDeviceDetailResult getDeviceDetail() {
        return deviceDetail;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns an empty string, not null, before the device detail arrives.
     */
    public String getPositionId() {
        if (deviceDetail != null) {
            return deviceDetail.getPositionId();
        }
        return "";
    }

    public String getParentModel() {
        if (deviceDetail != null) {
            return deviceDetail.getParentModel();
        }
        return "";
    }

    public String getParentDeviceId() {
        if (deviceDetail != null) {
            return deviceDetail.getParentDeviceId();
        }
        return "";
    }

    @Override
    public void onStart() {
        super.onStart();
        // Controller info is fetched on every start. A failure is ignored and keeps any earlier
        // value.
        loadControllerInfo();
    }

    public final void loadControllerInfo() {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        MeldaDorApi.getControllerInfo(deviceId, new MainThreadCallback<LMIRControllerInfoResult>() {

            @Override
            public void handleFailure(int code, String desc) {

            }

            @Override
            public void handleSuccess(LMIRControllerInfoResult result) {
                // A late reply is dropped once the fragment is being removed or is detached.
                if (isRemoving() || isDetached()) {
                    return;
                }
                controllerInfo = result;
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Keys and device detail are reloaded on every visibility change, not only on the first.
        loadKeys();
        loadDeviceDetail();
    }

    public final void loadDeviceDetail() {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        MeldaDorApi.getDeviceDetail(deviceId, new MainThreadCallback<LMIRDeviceDetailResult>() {
            @Override
            public void handleFailure(int code, String desc) {

            }

            @Override
            public void handleSuccess(LMIRDeviceDetailResult result) {
                if (isRemoving() || isDetached() || result == null) {
                    return;
                }
                deviceDetail = result;
                // The server's device name replaces the fixed title that the subclass set in
                // initView.
                setTitle2(deviceDetail.getDeviceName());
            }
        });
    }

    /**
     * Unlike the other loaders, this one does not check deviceId. Both outcomes hide the loading
     * indicator and call updateKeys, so key states and the extend list are refreshed even on
     * failure.
     */
    private void loadKeys() {
        showLoading();
        MeldaDorApi.getControllerKeys(deviceId, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int code, String desc) {
                // If the fragment is no longer added, the reply is dropped before dismissLoading
                // is reached.
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                dismissLoading();
                showErrorInfo(code, desc);
                updateKeys(null);
            }

            @Override
            public void handleSuccess(String result) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }

                dismissLoading();
                // The reply is a JSON object whose "keys" field holds an array of LMIRKeyBean
                // entries. A null object is treated like a failure.
                JSONObject object = JSON.parseObject(result);
                if (null != object) {
                    List<LMIRKeyBean> keys = JSON.parseArray(object.getString("keys"), LMIRKeyBean.class);
                    updateKeys(keys);
                } else {
                    updateKeys(null);
                }

            }
        });
    }

    /**
     * The dot is shown before the request, so it flashes whether or not the send succeeds. A
     * success is silent and only a failure is reported.
     */
    public void sendKey(String keyId) {
        showSendingIndicator();
        MeldaDorApi.clickKey(deviceId, keyId, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int code, String desc) {
                if (isRemoving() || isDetached()) {
                    return;
                }
                showErrorInfo(code, desc);
            }

            @Override
            public void handleSuccess(String result) {

            }
        });
    }

    public void showExtendKeyMenu() {
        if (DebounceUtils.isDuplicateClick(this)) {
            return;
        }

        // Uses the list from the last updateKeys call, which is null before the first load.
        LMIRBottomExtendKeyMenuDialog dialog = new LMIRBottomExtendKeyMenuDialog(
                getContext(), keys, this::onKeyClicked);

        DialogUtils.getINSTANCE().showDialog(dialog, this, true, 5);

        dialog.show();

    }

    public final void onKeyClicked(View view, IrKey key) {
        sendKey(key.getKeyId());
    }

    /**
     * A red dot is placed right of the title text and a transparent dot on its left, with a
     * spacing of px5.
     */
    public void showSendingIndicator() {
        LumiIrTitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            Drawable drawableRedDot = getResources()
                    .getDrawable(com.drabevan.ir.R.drawable.lumi_ir_ir_red_dot);
            Drawable drawableTrans = getResources()
                    .getDrawable(com.drabevan.ir.R.drawable.lumi_ir_ir_trans_dot);

            int pxWidth = (int) getResources().getDimension(com.drabevan.ir.R.dimen.px5);
            titleBar.getTvCenter().setCompoundDrawablePadding(pxWidth);
            titleBar.getTvCenter().setCompoundDrawablesWithIntrinsicBounds(drawableTrans,
                    null, drawableRedDot, null);

            // Each send posts its own reset. After a quick series of sends, the earliest pending
            // reset clears the dot.
            titleBar.postDelayed(() -> {
                resetTitleBarIcons();
            }, 300);
        }

    }


    // Keys already bound to a view are marked available; the others are collected for the extend menu.
    public final void updateKeys(List<LMIRKeyBean> keyBeans) {
        // Ids are matched as text by findKeyById. Example: beans with ids 1 and 700, where only 1
        // is bound, set that key available and leave a one-element list holding key 700 with its
        // name. Availability is only ever set to true here.
        List<IrKey> keysAdded = new ArrayList<>();
        if (null != keyBeans) {
            for (LMIRKeyBean keyBean : keyBeans) {
                IrKey key = findKeyById(keyBean.getKeyId());
                if (null != key) {
                    key.setAvailable(true);
                } else {
                    IrKey irKey = new IrKey(keyBean.getKeyId());
                    irKey.setKeyName(keyBean.getKeyName());
                    keysAdded.add(irKey);
                }
            }
        }
        // Runs even for null input, and runs before onKeysLoaded.
        updateKeyStates(viewKeys);
        onKeysLoaded(keysAdded);
        // Assigned after onKeysLoaded, so inside that callback this.keys still holds the previous
        // list.
        this.keys = keysAdded;
    }

    public final void resetTitleBarIcons() {
        LumiIrTitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.getTvCenter().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Only an LMIRKeyImageView bound to a single IrKey gets a touch listener. Arrays and other
     * views are only recorded, so the subclass must send their keys itself. A null view, such as
     * an id missing from the layout, binds nothing.
     */
    public void bindKey(View view, Object key) {
        if (view == null) {
            return;
        }

        if (view instanceof LMIRKeyImageView) {
            if (key instanceof IrKey) {
                view.setOnTouchListener((v, event) -> onKeyTouch(key, v, event));
            }
        }
        viewKeys.put(view, key);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view so that views from a destroyed layout are not kept or matched.
        viewKeys.clear();
    }

    /**
     * Scans every bound view in turn, looking inside IrKey arrays too. Each id is compared as text
     * through "" + getKeyId(). The first match wins, and null means no bound view carries that id.
     */
    public final IrKey findKeyById(String keyId) {
        for (View view : viewKeys.keySet()) {
            Object key = viewKeys.get(view);
            if (key instanceof IrKey) {
                IrKey irKey = (IrKey) key;
                if (TextUtils.equals("" + irKey.getKeyId(), keyId)) {
                    return irKey;
                }
            }
            if (key instanceof IrKey[]) {
                IrKey[] keys = (IrKey[]) key;
                for (IrKey irKey : keys) {
                    if (TextUtils.equals("" + irKey.getKeyId(), keyId)) {
                        return irKey;
                    }

                }
            }

        }
        return null;
    }
}
