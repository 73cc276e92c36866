/*
 * Drives a screen for editing an infrared remote's keys, either creating a new controller (no
 * controller id in the arguments) or changing an existing one. Subclasses lay out key views and
 * register each through bindKeyView, which fills keyViewMap with per-view key configs. keyInfoList
 * separately holds the edit state of each key that was loaded, learned, re-learned or added.
 * Learning runs in a child fragment whose result comes back through onFragmentResult, which
 * updates both structures and redraws through updateKeyViews. The title bar's right button saves:
 * a new controller is created with its new keys in one request, while an existing one gets
 * separate add, delete and rename requests that must all succeed before the page closes.
 */
package com.drabevan.ir.meldador.controllers.edit;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.utils.DialogUtils;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseActivityV2;
import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;
import com.drabevan.ir.common.dialog.LMIRBottomImgWithButtonDialog;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.common.view.LMIRKeyImageView;
import com.drabevan.ir.meldador.controllers.bean.LMIRDeviceDetailResult;
import com.drabevan.ir.meldador.controllers.ctrl.LMIRKeyBean;
import com.drabevan.ir.meldador.learn.LMIRControllerKeyLearnFragment;

import app.core.IrSdk;
import app.meldador.api.MeldaDorApi;
import app.remote.MainThreadCallback;
import app.routing.AddDeviceSuccessRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.ISupportFragment;

import menu.FloatingMenuDialog;

/**
 * Subclasses supply initView, updateKeyViews, getControllerName and getTitleBar; initView is
 * expected to call bindKeyView for each key view, because key lookups and the must-learn check
 * only see configs stored in keyViewMap.
 */
public abstract class LMIRControllerEditBaseFragment extends LumiIrBaseFragmentV2 {

    /**
     * Menu item ids put on the key popup by showKeyMenuPopup and matched again in onKeyMenuAction.
     */
    public static final String MENU_ITEM_TEST = "MENU_TEST_KEY";

    public static final String MENU_ITEM_STUDY_AGAIN = "MENU_STUDY_AGAIN";

    public static final String TAG = LMIRControllerEditBaseFragment.class.getSimpleName();

    /**
     * Request code for the learn fragment; onLearnRequested passes the same value as a literal,
     * and onFragmentResult tells results apart by the returned mark key rather than by this code.
     */
    public static final int REQUEST_CODE_LEARN = 10000;

    /**
     * Read from the arguments, then replaced by the parent device id once loadDeviceDetail
     * succeeds for an existing controller; used for key tests and for the learn fragment.
     */
    public String deviceId;

    public String model;

    /**
     * When null or empty the screen creates a new controller; otherwise it edits this one (see
     * isNewController).
     */
    public String controllerId;

    public int categoryId;

    public String position;

    public LMIRBottomExtendEditKeyDialogFragment extendKeyDialog;

    /**
     * Maps each bound view to either one LMIREditKeyConfig or an LMIREditKeyConfig array; every
     * config search walks the values and handles both shapes.
     */
    public final Map<View, Object> keyViewMap = new HashMap<>();

    public LMIRDeviceDetailResult deviceDetail;

    /**
     * Edit state per key; entries carry flags (new, deleted, renamed, studied again) that
     * isDataChanged, saveChanges and getNewKeyInfos read.
     */
    public final List<LMIREditKeyInfo> keyInfoList = new ArrayList<>();

    /**
     * Posted by showTestingIndicator 300 ms after it sets the dots, so the indicator removes
     * itself.
     */
    private void clearCenterDrawables() {
        LumiIrTitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.getTvCenter().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * A new controller has no stored keys, so the layout is drawn straight from the configs;
     * otherwise drawing waits until loadKeys returns and onKeysLoaded calls updateKeyViews.
     */
    private void initData() {
        if (isNewController()) {
            updateKeyViews(keyViewMap);
        } else {
            loadKeys();
        }
    }

    /**
     * Keys that no layout view represents and that are not marked for deletion, i.e. the extra
     * keys listed in the extend dialog; an entry with an empty key id always qualifies because
     * hasKeyConfig returns false for it.
     */
    private List<LMIREditKeyInfo> getPendingKeyInfos() {
        List<LMIREditKeyInfo> pendingKeyInfos = new ArrayList<>();
        for (LMIREditKeyInfo keyInfo : keyInfoList) {
            if (!hasKeyConfig(keyInfo.getKeyId()) && !keyInfo.isNeedDelete()) {
                pendingKeyInfos.add(keyInfo);
            }
        }
        return pendingKeyInfos;
    }

    /**
     * Arguments are read first so the extend dialog is created with the deviceId from the
     * arguments, before loadDeviceDetail may replace that field.
     */
    private void initArgsAndDialog() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceId = bundle.getString("did");
            model = bundle.getString("model");
            controllerId = bundle.getString("KEY_IR_CONTROLLER_ID");
            categoryId = bundle.getInt("KEY_IR_CONTROLLER_CATEGORY_ID");
            position = bundle.getString("position");
        }
        extendKeyDialog = LMIRBottomExtendEditKeyDialogFragment.newInstance(deviceId);
        extendKeyDialog.setListener(new LMIRBottomExtendEditKeyDialogFragment.Listener() {
            @Override
            public void onKeyChanged(LMIREditKeyInfo keyInfo) {
                updateTitleBarRightTextStatus();
            }

            @Override
            public void onLearnRequested(String keyId) {
                // The "ExtendDialog" mark lets onFragmentResult recognise this result and add the
                // learned key as a new extra key instead of matching it to a layout config.
                LMIRControllerKeyLearnFragment fragment = LMIRControllerKeyLearnFragment.newInstance(deviceId, keyId, "ExtendDialog", true, false);
                startForResult(fragment, 10000);
                // The dialog is closed while learning; onFragmentResult reopens it through
                // showExtendDialog after a successful result.
                extendKeyDialog.dismiss();
            }

            @Override
            public void onKeyAdded(LMIREditKeyInfo keyInfo) {
                // A key added from the dialog has no layout config, so it shows up in
                // getPendingKeyInfos on the next showExtendDialog.
                keyInfoList.add(keyInfo);
                updateTitleBarRightTextStatus();
            }

            @Override
            public void onKeyTest(LMIREditKeyInfo keyInfo) {
                testKey(keyInfo);
            }
        });
    }

    private void bindTitleBarListeners() {
        if (getTitleBar() != null) {
            getTitleBar().setOnRightClickListener(this::onRightClick);
            getTitleBar().setOnLeftClickListener(this::handleBackClick);
        }
    }

    /**
     * Same decision as onBackPressedSupport: unsaved edits ask for confirmation, otherwise the
     * page just pops.
     */
    private void handleBackClick() {
        if (isDataChanged()) {
            showDataIsNoSavedDialog();
        } else {
            pop();
        }
    }

    public final void onKeyMenuItemSelected(View anchorView, String keyId, FloatingMenuDialog dialog, FloatingMenuDialog.MenuItem item) {
        dialog.dismiss();
        onKeyMenuAction(anchorView, keyId, item);
    }

    /**
     * Creates the controller in one request that carries only the new, undeleted keys from
     * getNewKeyInfos.
     */
    public final void saveKeys() {
        showLoading();
        MeldaDorApi.addCustomController(deviceId, position, getControllerName(), getNewKeyInfos(), categoryId, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int i, String str) {
                if (!isRemoving() && !isDetached()) {
                    dismissLoading();
                    showErrorInfo(i, str);
                }
            }

            @Override
            public void handleSuccess(String str) {
                if (!isRemoving() && !isDetached()) {
                    dismissLoading();
                    // On this channel the response is parsed for the new device's "did" and
                    // "model" to route to a success page; any parse or routing exception is only
                    // printed, leaving the page open with loading dismissed.
                    if (IrSdk.getInstance().getConfig().isMelnovikChannel()) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(str);
                            ISupportFragment addDeviceResultFragment = AddDeviceSuccessRouter.navigate(deviceId, jsonObject.getString("did"), jsonObject.getString("model"), getControllerName());
                            // The success page replaces the parent fragment only when that parent
                            // is a LumiIrBaseFragmentV2; otherwise nothing is navigated.
                            if (addDeviceResultFragment != null
                                    && getParentFragment() instanceof LumiIrBaseFragmentV2) {
                                ((LumiIrBaseFragmentV2) getParentFragment()).startWithPop(addDeviceResultFragment);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        finishParentActivity();
                    }
                }
            }
        });
    }

    /**
     * Fetches stored keys for an existing controller and hands the "keys" array to onKeysLoaded;
     * for a new controller it does nothing.
     */
    public final void loadKeys() {
        if (isNewController()) {
            return;
        }
        showLoading();
        MeldaDorApi.getControllerKeys(controllerId, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int code, String msg) {
                // The response may arrive after the fragment left its activity; returning early
                // avoids touching views or resources that are gone.
                if (!isAdded()
                        || getActivity() == null) {
                    return;
                }
                dismissLoading();
                showErrorInfo(code, msg);
            }

            @Override
            public void handleSuccess(String data) {
                if (!isAdded()
                        || getActivity() == null) {
                    return;
                }
                dismissLoading();
                JSONObject jsonObject = JSON.parseObject(data);
                // A null parse result is ignored, leaving loading dismissed and no keys drawn.
                if (jsonObject != null) {
                    List<LMIRKeyBean> keyBeans = JSON.parseArray(jsonObject.getString("keys"), LMIRKeyBean.class);
                    onKeysLoaded(keyBeans);
                }
            }
        });
    }

    /**
     * Runs on every resume; a successful result swaps deviceId for the parent device id through
     * updateDeviceIdFromDetail.
     */
    public final void loadDeviceDetail() {
        if (isNewController()) {
            return;
        }
        showLoading();
        MeldaDorApi.getDeviceDetail(controllerId, new MainThreadCallback<LMIRDeviceDetailResult>() {
            @Override
            public void handleFailure(int i, String str) {
                if (!isRemoving() && !isDetached()) {
                    dismissLoading();
                    showErrorInfo(i, str);
                }
            }

            @Override
            public void handleSuccess(LMIRDeviceDetailResult result) {
                if (!isRemoving() && !isDetached()) {
                    dismissLoading();
                    if (result != null) {
                        deviceDetail = result;
                        updateDeviceIdFromDetail(deviceDetail);
                    }
                }
            }
        });

    }

    /**
     * Turns keyInfoList into three server requests for an existing controller: keys to add, keys
     * to delete and keys to rename.
     */
    public final void saveChanges() {
        if (isNewController()) {
            return;
        }
        showLoading();
        List<LMIREditKeyInfo> addKeys = new ArrayList<>();
        List<LMIREditKeyInfo> deleteKeys = new ArrayList<>();
        List<LMIREditKeyInfo> modifyKeys = new ArrayList<>();
        for (LMIREditKeyInfo keyInfo : keyInfoList) {
            // A key created and then deleted in this session never reached the server, so it is
            // sent nowhere.
            if (keyInfo.isNeedDelete()
                    && keyInfo.isNewIrKey()) {
                continue;
            }
            if (keyInfo.isNewIrKey()) {
                addKeys.add(keyInfo);
            }
            if (keyInfo.isNeedDelete()) {
                deleteKeys.add(keyInfo);
            }
            // A renamed key gets a rename request only when it is not already being added or
            // deleted, since those requests already carry it.
            if (keyInfo.isRenameIrKey()
                    && !addKeys.contains(keyInfo)
                    && !deleteKeys.contains(keyInfo)) {
                modifyKeys.add(keyInfo);
            }
            // Re-learning replaces the stored code by deleting and re-adding: a stored key with
            // only the study-again flag lands in both addKeys and deleteKeys, while the contains
            // checks stop a key that is also new or deleted from being listed twice.
            if (keyInfo.isStudyAgain()) {
                if (!addKeys.contains(keyInfo)) {
                    addKeys.add(keyInfo);
                }
                if (!deleteKeys.contains(keyInfo)) {
                    deleteKeys.add(keyInfo);
                }
            }
        }
        // Completion flags for the add, delete and rename requests; an empty list counts as done.
        final boolean[] success = {addKeys.isEmpty(), deleteKeys.isEmpty(), modifyKeys.isEmpty()};
        // The three requests are issued without waiting on each other, so their callbacks may
        // finish in any order; each one flips only its own flag before calling onRequestDone.
        if (!deleteKeys.isEmpty()) {
            MeldaDorApi.deleteKeys(controllerId, deleteKeys, new MainThreadCallback<String>() {
                @Override
                public void handleFailure(int i, String str) {
                    // A failure leaves its flag false, so onRequestDone never closes the page;
                    // loading is hidden and the error shown so the user can try again.
                    if (!isRemoving() && !isDetached()) {
                        dismissLoading();
                        showErrorInfo(i, str);
                    }
                }

                @Override
                public void handleSuccess(String str) {
                    if (!isRemoving() && !isDetached()) {

                        success[1] = true;
                        onRequestDone(success);
                    }
                }
            });
        }
        if (!addKeys.isEmpty()) {
            MeldaDorApi.addKeys(controllerId, addKeys, new MainThreadCallback<String>() {
                @Override
                public void handleSuccess(String str) {
                    if (!isRemoving() && !isDetached()) {
                        success[0] = true;
                        onRequestDone(success);
                    }
                }

                public void handleFailure(int i, String str) {
                    if (!isRemoving() && !isDetached()) {
                        dismissLoading();
                        showErrorInfo(i, str);
                    }
                }

            });
        }
        if (!modifyKeys.isEmpty()) {
            MeldaDorApi.updateKeyNames(controllerId, modifyKeys, new MainThreadCallback<String>() {
                @Override
                public void handleSuccess(String str) {
                    if (!isRemoving() && !isDetached()) {
                        success[2] = true;
                        onRequestDone(success);
                    }
                }

                public void handleFailure(int i, String str) {
                    if (!isRemoving() && !isDetached()) {
                        dismissLoading();
                        showErrorInfo(i, str);
                    }
                }
            });
        }
    }

    /**
     * Closes the page only once all three flags are true. Example: with only adds and deletes
     * pending the array starts as {false, false, true}; the delete success makes it {false, true,
     * true} and does nothing, the add success completes it and pops.
     */
    public final void onRequestDone(boolean[] success) {
        if (success[0] && success[1] && success[2]) {
            dismissLoading();
            popOrFinish();
        }
    }

    /**
     * Saving is blocked until every must-learn key is learned; then the path depends on whether
     * the controller already exists.
     */
    public final void onRightClick() {
        if (areMustLearnKeysDone()) {
            if (isNewController()) {
                saveKeys();
            } else {
                saveChanges();
            }
        } else {
            showMustLearnDialog();
        }
    }

    /**
     * Sends the key's code and length to deviceId; only failures are reported, and the title
     * indicator clears itself after 300 ms whatever the outcome.
     */
    public void testKey(LMIREditKeyInfo keyInfo) {
        if (keyInfo == null) {
            return;
        }
        showTestingIndicator();
        MeldaDorApi.writePresentValue(deviceId, keyInfo.getIrcode(), keyInfo.getLen(), 0, new MainThreadCallback<String>() {
            public void handleFailure(int i, String str) {
                if (!isRemoving() && !isDetached()) {
                    showErrorInfo(i, str);
                }
            }

            public void handleSuccess(String str) {

            }
        });
    }

    /**
     * The visibility check keeps a second show call from stacking the dialog; the pending list is
     * recomputed on each opening.
     */
    public void showExtendDialog() {
        if (!extendKeyDialog.isVisible()) {

            DialogUtils.getINSTANCE().showDialog(extendKeyDialog, this, true, 5);
            extendKeyDialog.showKeys(getChildFragmentManager(), getPendingKeyInfos());
        }
    }

    public void showKeyMenu(final View anchorView, final String keyId) {
        showKeyMenuPopup(anchorView, keyId, 0, 0);
    }

    public void showKeyMenuPopup(final View anchorView, final String keyId, int offsetX, int offsetY) {
        FloatingMenuDialog.create(anchorView)
                .addItem(new FloatingMenuDialog.MenuItem(MENU_ITEM_TEST, getString(R.string.device_ir_controller_test_key)))
                .addItem(new FloatingMenuDialog.MenuItem(MENU_ITEM_STUDY_AGAIN, getString(R.string.device_ir_controller_key_study_again)))
                .setListener((dialog, item) -> onKeyMenuItemSelected(anchorView, keyId, dialog, item)).showAt(offsetX, offsetY);
    }

    /**
     * Shown by onRightClick when a must-learn config is still unlearned; the single button only
     * dismisses it.
     */
    public final void showMustLearnDialog() {
        Dialog bottomImgWithButtonDialog = new LMIRBottomImgWithButtonDialog.Builder(getContext()).setTitle(getString(R.string.device_ir_controller_must_learn)).setImageDrawable(getResources().getDrawable(R.drawable.lumi_ir_tips_button_must_add)).setCenterButton(getString(R.string.common_got_it), LMIRControllerEditBaseFragment::dismissGotItDialog).build();
        DialogUtils.getINSTANCE().showDialog(bottomImgWithButtonDialog, this, false, 5);
        bottomImgWithButtonDialog.show();
    }

    /**
     * Puts a transparent dot left of the center title and a red dot right of it, then schedules
     * clearCenterDrawables; a missing title bar skips the indicator entirely.
     */
    public void showTestingIndicator() {
        LumiIrTitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            Drawable drawable = getResources().getDrawable(R.drawable.lumi_ir_ir_red_dot);
            Drawable drawable2 = getResources().getDrawable(R.drawable.lumi_ir_ir_trans_dot);
            titleBar.getTvCenter().setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.px5));
            titleBar.getTvCenter().setCompoundDrawablesWithIntrinsicBounds(drawable2, null, drawable, null);
            titleBar.postDelayed(this::clearCenterDrawables, 300L);
        }
    }

    /**
     * Called after keys load and after each learn result so subclasses redraw views from the
     * current configs.
     */
    public abstract void updateKeyViews(Map<View, Object> map);

    /**
     * Loaded keys get no flags, so they do not count as changes; each one whose id matches a
     * layout config marks that config learned so its view shows as learned.
     */
    public final void onKeysLoaded(List<LMIRKeyBean> list) {
        for (LMIRKeyBean keyBean : list) {
            LMIREditKeyInfo keyInfo = new LMIREditKeyInfo();
            keyInfo.setKeyId(keyBean.getKeyId());
            keyInfo.setKeyName(keyBean.getKeyName());
            keyInfo.setIrcode(keyBean.getCodeId());
            keyInfo.setLen(keyBean.getLen());

            keyInfoList.add(keyInfo);
            LMIREditKeyConfig keyConfig = findKeyConfig(keyBean.getKeyId());
            if (keyConfig != null) {
                keyConfig.setLearned(true);
            }
        }
        updateKeyViews(keyViewMap);
    }

    /**
     * Only an existing controller's detail carries the parent device, so a new controller keeps
     * the argument value.
     */
    public final void updateDeviceIdFromDetail(LMIRDeviceDetailResult result) {
        if (!isNewController()) {
            this.deviceId = result.getParentDeviceId();
        }
    }

    /**
     * Every non-null view is stored, including ones whose config is an array or whose view is not
     * a LMIRKeyImageView; only a single config on a LMIRKeyImageView gets images, the must-learn
     * mark and the click handler.
     */
    public void bindKeyView(View view, Object configObj) {
        if (view != null) {
            if (view instanceof LMIRKeyImageView
                    && configObj instanceof LMIREditKeyConfig) {
                final LMIREditKeyConfig config = (LMIREditKeyConfig) configObj;
                LMIRKeyImageView keyImageView = (LMIRKeyImageView) view;
                keyImageView.setStateImageResources(config.getLearnedResId(), config.getNotLearnedResId());

                keyImageView.setLearningStatus(true);
                keyImageView.setMustLearning(config.isMustLearn());
                keyImageView.setOnClickListener(v -> onKeyViewClick(v, config));
            }
            keyViewMap.put(view, configObj);
        }
    }

    public abstract void initView(View rootView);

    public abstract String getControllerName();

    public abstract LumiIrTitleBar getTitleBar();

    /**
     * True for both null and empty ids, which decides between create and edit in initData,
     * loadKeys, loadDeviceDetail, saveChanges and onRightClick.
     */
    public final boolean isNewController() {
        return TextUtils.isEmpty(controllerId);
    }

    /**
     * Only the exit button leaves, through exitAfterConfirm; cancel just closes the dialog.
     */
    public final void showDataIsNoSavedDialog() {
        Dialog bottomImgWithButtonDialog = new LMIRBottomImgWithButtonDialog.Builder(getActivity())
                .setTitle(getString(R.string.other_common_modify_quit_tips))
                .setLeftButton(getString(R.string.common_cancel), LMIRControllerEditBaseFragment::dismissCancelDialog)
                .setRightButton(getString(R.string.common_exit), this::exitAfterConfirm)
                .build();
        DialogUtils.getINSTANCE().showDialog(bottomImgWithButtonDialog, this, false, 5);
        bottomImgWithButtonDialog.show();
    }

    public final void exitAfterConfirm(Dialog dialog, String str) {
        dialog.dismiss();
        pop();
    }

    public static void dismissCancelDialog(Dialog dialog, String str) {
        dialog.dismiss();
    }

    public static void dismissGotItDialog(Dialog dialog, String str) {
        dialog.dismiss();
    }

    /**
     * Returns false on the first config, single or inside an array, that is must-learn but not
     * learned. Example: one view holding a config with mustLearn true and learned false blocks
     * saving, even if all other configs are learned.
     */
    public final boolean areMustLearnKeysDone() {
        for (Object view : keyViewMap.values()) {
            if (view instanceof LMIREditKeyConfig) {
                LMIREditKeyConfig keyConfig = (LMIREditKeyConfig) view;
                if (keyConfig.isMustLearn() && !keyConfig.isLearned()) {
                    return false;
                }
            }
            if (view instanceof LMIREditKeyConfig[]) {
                LMIREditKeyConfig[] keyConfigs = (LMIREditKeyConfig[]) view;
                for (LMIREditKeyConfig config : keyConfigs) {
                    if (config.isMustLearn() && !config.isLearned()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Searches both single configs and config arrays; an empty id returns false without searching.
     */
    public final boolean hasKeyConfig(String keyId) {
        if (TextUtils.isEmpty(keyId)) {
            return false;
        }
        for (Object view : keyViewMap.values()) {
            if (view instanceof LMIREditKeyConfig
                    && TextUtils.equals(((LMIREditKeyConfig) view).getKeyId(), keyId)) {
                return true;
            }
            if (view instanceof LMIREditKeyConfig[]) {
                LMIREditKeyConfig[] children = (LMIREditKeyConfig[]) view;
                for (LMIREditKeyConfig config : children) {
                    if (TextUtils.equals(config.getKeyId(), keyId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Any flagged entry means unsaved work, except one that is both new and deleted, which cancels
     * out. Example: adding a key then deleting it before saving leaves the page unchanged, so the
     * save button stays disabled.
     */
    public final boolean isDataChanged() {
        for (LMIREditKeyInfo keyInfo : keyInfoList) {
            if (keyInfo.isNewIrKey()
                    && keyInfo.isNeedDelete()) {
                continue;
            }
            if (keyInfo.isStudyAgain()) {
                return true;
            }
            if (keyInfo.isNewIrKey()) {
                return true;
            }
            if (keyInfo.isRenameIrKey()) {
                return true;
            }
            if (keyInfo.isNeedDelete()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Used only by saveKeys for a new controller, where every kept key is new.
     */
    public final List<LMIREditKeyInfo> getNewKeyInfos() {
        List<LMIREditKeyInfo> list = new ArrayList<>();
        for (LMIREditKeyInfo keyInfo : keyInfoList) {
            if (!keyInfo.isNeedDelete()
                    && keyInfo.isNewIrKey()) {
                list.add(keyInfo);
            }
        }
        return list;
    }

    /**
     * The right button is enabled and recoloured only while isDataChanged is true, so saving is
     * impossible with no edits.
     */
    public final void updateTitleBarRightTextStatus() {
        boolean isDataChanged = isDataChanged();
        if (getTitleBar() != null) {
            getTitleBar().getTvRight().setTextColor(getResources().getColor(isDataChanged ? R.color.lumi_ir_color_7096E5 : R.color.lumi_ir_gray_989EA1));
            getTitleBar().getTvRight().setEnabled(isDataChanged);
        }
    }

    /**
     * Learning from a layout key; the result comes back to onFragmentResult with a mark key that
     * is not "ExtendDialog".
     */
    public void startLearnKey(String keyId) {
        LMIRControllerKeyLearnFragment fragment = LMIRControllerKeyLearnFragment.newInstance(deviceId, (String) null, keyId, false, false);
        startForResult(fragment, REQUEST_CODE_LEARN);
    }

    /**
     * Returns the first entry with this id; a null or empty id returns null without searching.
     */
    public final LMIREditKeyInfo findKeyInfo(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        for (LMIREditKeyInfo keyInfo : keyInfoList) {
            if (TextUtils.equals(str, keyInfo.getKeyId())) {
                return keyInfo;
            }
        }
        return null;
    }

    /**
     * The string concatenation turns the config's key id into a String before comparing, so a null
     * config id becomes "null" rather than failing.
     */
    public final LMIREditKeyConfig findKeyConfig(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        for (Object view : keyViewMap.values()) {
            if ((view instanceof LMIREditKeyConfig)) {
                LMIREditKeyConfig keyConfig = (LMIREditKeyConfig) view;
                if (TextUtils.equals("" + keyConfig.getKeyId(), str)) {
                    return keyConfig;
                }
            }
            if ((view instanceof LMIREditKeyConfig[])) {
                LMIREditKeyConfig[] keyConfigs = (LMIREditKeyConfig[]) view;
                for (LMIREditKeyConfig config : keyConfigs) {
                    if (TextUtils.equals("" + config.getKeyId(), str)) {
                        return config;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A learned key opens the test / study-again menu; an unlearned key goes straight to learning.
     */
    public final void onKeyViewClick(View anchorView, LMIREditKeyConfig keyConfig) {
        if (keyConfig.isLearned()) {
            showKeyMenu(anchorView, keyConfig.getKeyId());
        } else {
            startLearnKey(keyConfig.getKeyId());
        }
    }

    /**
     * Keys without a keyInfoList entry are ignored, so the menu only acts on keys that were loaded
     * or learned.
     */
    public final void onKeyMenuAction(View view, String keyId, FloatingMenuDialog.MenuItem item) {
        LMIREditKeyInfo keyInfo = findKeyInfo(keyId);
        if (keyInfo == null) {
            return;
        }
        String menuItemId = item.getId();

        switch (menuItemId) {
            case MENU_ITEM_TEST:
                testKey(keyInfo);
                return;
            case MENU_ITEM_STUDY_AGAIN:
                startLearnKey(keyId);
        }
    }

    /**
     * Finishes the hosting activity if it is a LumiIrBaseActivityV2, otherwise asks a
     * LumiIrBaseFragmentV2 parent to close, and as a last resort pops this fragment.
     */
    public final void finishParentActivity() {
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
     * Returning true consumes back presses, so leaving always goes through the unsaved-changes
     * check.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (isDataChanged()) {
            showDataIsNoSavedDialog();
        } else {
            pop();
        }
        return true;
    }

    /**
     * The map holds views of the destroyed layout, so it is emptied and refilled by initView on
     * the next onViewCreated; keyInfoList is kept.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        keyViewMap.clear();
    }

    /**
     * Handles results from the learn fragment, whichever request code started it.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK; cancelled learning or a missing bundle changes
        // nothing.
        if (resultCode == -1
                && data != null) {
            String markKey = data.getString("KYE_IR_MARK_KEY");
            if (TextUtils.equals(markKey, "ExtendDialog")) {
                String keyId = data.getString("key_id");
                String ircode = data.getString("ircode");
                String keyName = data.getString("keyName");
                int len = data.getInt("len", 0);
                LMIREditKeyInfo keyInfo = new LMIREditKeyInfo();
                keyInfo.setKeyId(keyId);
                keyInfo.setKeyName(keyName);
                keyInfo.setIrcode(ircode);
                keyInfo.setLen(len);
                keyInfo.setNewIrKey(true);
                keyInfoList.add(keyInfo);
                showExtendDialog();
                updateTitleBarRightTextStatus();
                return;
            }
            // Here the mark key is treated as a layout key id; a match marks that config learned.
            LMIREditKeyConfig keyConfig = findKeyConfig(markKey);
            if (keyConfig != null) {
                keyConfig.setLearned(true);
            }
            String keyId = data.getString("key_id");
            String ircode = data.getString("ircode");
            String keyName = data.getString("keyName");
            int len = data.getInt("len", 0);
            LMIREditKeyInfo keyInfo = findKeyInfo(markKey);
            if (keyInfo != null) {
                // An already known key is only updated when a layout config matched, and then
                // flagged study-again so saveChanges deletes and re-adds it.
                if (keyConfig != null) {
                    keyInfo.setIrcode(ircode);
                    keyInfo.setLen(len);
                    keyInfo.setStudyAgain(true);
                }
            } else {
                // A key seen for the first time becomes a new entry, taking id and name from the
                // matching config when there is one and from the result bundle otherwise.
                LMIREditKeyInfo newKeyInfo = new LMIREditKeyInfo();
                newKeyInfo.setKeyId(keyConfig != null ? keyConfig.getKeyId() : keyId);
                newKeyInfo.setIrcode(ircode);
                newKeyInfo.setLen(len);
                newKeyInfo.setKeyName(keyConfig != null ? keyConfig.getKeyName() : keyName);
                newKeyInfo.setNewIrKey(true);
                keyInfoList.add(newKeyInfo);
            }
            updateKeyViews(keyViewMap);
            updateTitleBarRightTextStatus();

        }
    }

    /**
     * Reloading here picks up the device detail again each time the page returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadDeviceDetail();
    }

    /**
     * Order matters: arguments and the dialog come first, initView must fill keyViewMap before
     * initData draws or loads keys, and the button state is set last from the initial, unchanged
     * data.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        initArgsAndDialog();
        initView(view);
        bindTitleBarListeners();
        initData();
        updateTitleBarRightTextStatus();
    }
}
