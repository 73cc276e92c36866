/*
 * Edits the key set of a custom infrared controller: keys appear as buttons in a three-column
 * grid, and tapping one opens a floating menu to test, rename or delete it. When the controller id
 * is empty the screen builds a new controller and uploads every visible key at once. Otherwise
 * keys are loaded from the server into keyList, and edits only set flags on each key (new, delete,
 * rename). On save, those flags are split into add, delete and rename requests that run in
 * parallel, and the page closes once all three report success. New keys come back from a
 * key-learning screen through onFragmentResult.
 */
package com.drabevan.ir.meldador.controllers.edit.custom;

import app.core.IrSdk;
import app.meldador.api.MeldaDorApi;
import app.remote.MainThreadCallback;
import app.routing.AddDeviceSuccessRouter;
import app.util.RegexUtils;
import dialog3.ClearableEditDialog;
import menu.FloatingMenuDialog;
import listener.ItemClickListener;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.utils.DialogUtils;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseActivityV2;
import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;
import com.drabevan.ir.common.dialog.LMIRBottomImgWithButtonDialog;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.meldador.controllers.bean.LMIRDeviceDetailResult;
import com.drabevan.ir.meldador.controllers.ctrl.LMIRKeyBean;
import com.drabevan.ir.meldador.controllers.edit.LMIREditKeyInfo;
import com.drabevan.ir.meldador.learn.LMIRControllerKeyLearnFragment;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Lifecycle order matters: onViewCreated runs initView (arguments and views) before initData
 * (loading), and onResume fetches device detail again every time the page returns to the
 * foreground.
 */
public final class LMIRCustomControllerEditFragment extends LumiIrBaseFragmentV2 {
    public static final String TAG = "LMIRCustomControllerEditFragment";
    /**
     * handleMenuAction switches on string literals equal to these three ids, so changing a value
     * here means changing the matching case there.
     */
    public static final String MENU_KEY_TEST_ACTION = "MENU_KEY_TEST";
    public static final String MENU_KEY_RENAME_ACTION = "MENU_KEY_RENAME";
    public static final String MENU_KEY_DELETE_ACTION = "MENU_KEY_DELETE";
    /**
     * onAddKeyClick passes the literal 10000, equal to this value, and onFragmentResult does not
     * check the request code at all.
     */
    public static final int REQUEST_LEARN_KEY = 10000;

    public LumiIrTitleBar titleBar;
    public RecyclerView keyListView;
    public LinearLayout emptyView;
    public RelativeLayout addKeyMenuView;
    public KeyAdapter keyAdapter;

    /**
     * Starts as the "did" argument; for an existing controller, loadDeviceDetail replaces it with
     * the parent device id, which testKey and the key-learning screen then use.
     */
    public String deviceId;
    public String model;
    /**
     * Null or empty means the screen is creating a new controller instead of editing one (see
     * isNewController).
     */
    public String controllerId;
    public String position;

    /**
     * Kept as a field so showBlinkDot can remove the same pending instance before posting it
     * again.
     */
    public final Runnable clearDotRunnable = this::clearTitleDotIfAdded;
    /**
     * Master list for an existing controller: deleted keys stay here with their delete flag so
     * saveChanges can send them. After filterDeletedKeys the adapter holds a separate list, so
     * addKey writes to both lists and deleteKey removes only from the adapter's list.
     */
    public final List<LMIREditKeyInfo> keyList = new ArrayList<>();

    public final ItemClickListener<LMIREditKeyInfo> itemClickListener = this::showKeyMenu;
    public final View.OnClickListener addKeyClickListener = this::onAddKeyClick;

    /**
     * The argument keys must match the ones initView reads back; pass an empty or null
     * controllerId to open the screen in new-controller mode.
     */
    public static LMIRCustomControllerEditFragment newInstance(String deviceId, String model, String controllerId, String position) {
        Bundle args = new Bundle();
        args.putString("did", deviceId);
        args.putString("model", model);
        args.putString("KEY_IR_CONTROLLER_ID", controllerId);
        args.putString("position", position);

        LMIRCustomControllerEditFragment fragment = new LMIRCustomControllerEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A new controller has nothing on the server, so only the empty-state views are set; an
     * existing one loads its keys, and the views are refreshed when that request returns.
     */
    private void initData() {
        if (isNewController()) {
            refreshViews();
            return;
        }
        loadKeys();
    }

    /**
     * Arguments are copied into fields before any listener can fire. The left title button asks
     * for confirmation only when hasUnsavedChanges is true, and the right button saves.
     */
    private void initView(View view) {
        if (getArguments() != null) {
            this.deviceId = getArguments().getString("did");
            this.model = getArguments().getString("model");
            this.controllerId = getArguments().getString("KEY_IR_CONTROLLER_ID");
            this.position = getArguments().getString("position");
        }

        this.titleBar = view.findViewById(R.id.lm_ir_titlebar);
        this.titleBar.setOnLeftClickListener(() -> {
            if (hasUnsavedChanges()) {
                showDataIsNoSavedDialog();
            } else {
                finishPage();
            }
        });
        this.titleBar.setOnRightClickListener(this::onSaveClicked);

        this.keyListView = view.findViewById(R.id.lm_ir_rv_key_list);
        this.keyAdapter = new KeyAdapter(itemClickListener);
        this.keyListView.setAdapter(keyAdapter);
        this.keyListView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        this.emptyView = view.findViewById(R.id.lm_ir_lay_empty_data);
        this.addKeyMenuView = view.findViewById(R.id.lm_ir_lay_bottom_add_key_menu);

        LinearLayout addKeyLayout = view.findViewById(R.id.lm_ir_lay_bottom_add_key);
        ImageView addKeyImageView = view.findViewById(R.id.lm_ir_iv_add_key);
        addKeyLayout.setOnClickListener(addKeyClickListener);
        addKeyImageView.setOnClickListener(addKeyClickListener);
    }

    /**
     * Called after each batch succeeds and once right after the batches are sent. Example: add and
     * rename lists non-empty, delete list empty → flags start {false, true, false}; add success
     * gives {true, true, false} and nothing happens; rename success makes all true and the page
     * closes. A failure never sets its flag, so the page stays open showing the error.
     */
    private void checkAllSyncDone(boolean[] syncFlags) {
        if (syncFlags.length == 3 && syncFlags[0] && syncFlags[1] && syncFlags[2]) {
            dismissLoading();
            finishPage();
        }
    }

    private boolean isNewController() {
        return TextUtils.isEmpty(this.controllerId);
    }

    /**
     * An empty or invalid name shows an error and closes the dialog without changing the key. A
     * valid name is stored as the rename name while the original key name is kept, so saveChanges
     * can tell that the key was renamed.
     */
    private void confirmRename(ClearableEditDialog dialog, LMIREditKeyInfo keyInfo, String newName) {
        if (TextUtils.isEmpty(newName)) {
            showErrorInfo(-1, getString(R.string.other_name_can_not_null));
            dialog.dismiss();
            return;
        }

        if (!RegexUtils.isNameValid(newName)) {
            showErrorInfo(-1, getString(R.string.device_dialog_limit_character));
            dialog.dismiss();
            return;
        }

        dialog.dismiss();
        keyInfo.setRenameKeyName(newName);
        keyAdapter.refreshKeyItem(keyInfo);
        refreshViews();
    }

    /**
     * Cancel only closes the dialog and leaves the edits in place; Exit closes the page and drops
     * every unsent flag.
     */
    private void showDataIsNoSavedDialog() {
        Dialog dialog = new LMIRBottomImgWithButtonDialog.Builder(getActivity())
                .setTitle(getString(R.string.other_common_modify_quit_tips))
                .setLeftButton(getString(R.string.common_cancel), LMIRCustomControllerEditFragment::dismissDialogAction)
                .setRightButton(getString(R.string.common_exit), this::exitWithoutSaving)
                .build();
        DialogUtils.getINSTANCE().showDialog(dialog, this, false, 5);
        dialog.show();
    }

    /**
     * Static so it fits the button-callback signature as a method reference; the button text is
     * ignored.
     */
    public static void dismissDialogAction(Dialog dialog, String buttonText) {
        dialog.dismiss();
    }

    /**
     * Pre-fills the field with the pending rename if there is one, otherwise with the name loaded
     * from the server.
     */
    private void showRenameDialog(LMIREditKeyInfo keyInfo) {
        String defaultName = keyInfo.isRenameIrKey() ? keyInfo.getRenameKeyName() : keyInfo.getKeyName();
        ClearableEditDialog dialog = new ClearableEditDialog.Builder(getActivity())
                .setTitle(getString(R.string.common_change_name))
                .setText(defaultName)
                .setLeftText(getString(android.R.string.cancel))
                .setRightText(getString(R.string.common_confirm_ok))
                .create();
        dialog.setRightClickListener(inputName -> confirmRename(dialog, keyInfo, inputName));
        dialog.setOnCancelListener(dialog1 -> dialog.dismiss());
        dialog.setLeftClickListener(text -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Runs only for an existing controller. On success, the controller's parent device id replaces
     * deviceId; a null result leaves deviceId unchanged. Both callbacks do nothing once the
     * fragment is being removed or is detached.
     */
    private void loadDeviceDetail() {
        if (isNewController()) {
            return;
        }

        showLoading();
        MeldaDorApi.getDeviceDetail(controllerId, new MainThreadCallback<LMIRDeviceDetailResult>() {
            @Override
            public void handleFailure(int errorCode, String errorMessage) {
                if (LMIRCustomControllerEditFragment.this.isRemoving() || LMIRCustomControllerEditFragment.this.isDetached()) {
                    return;
                }
                LMIRCustomControllerEditFragment.this.dismissLoading();
                LMIRCustomControllerEditFragment.this.showErrorInfo(errorCode, errorMessage);
            }

            @Override
            public void handleSuccess(LMIRDeviceDetailResult result) {
                if (LMIRCustomControllerEditFragment.this.isRemoving() || LMIRCustomControllerEditFragment.this.isDetached()) {
                    return;
                }
                LMIRCustomControllerEditFragment.this.dismissLoading();
                if (result == null) {
                    return;
                }
                LMIRCustomControllerEditFragment.this.syncParentDeviceId(result);
            }
        });
    }

    /**
     * Turns the flags in keyList into three batches. Example: A existing and renamed, B new, C new
     * then deleted, D existing and deleted → add [B], delete [D], rename [A], and C is skipped
     * because it never reached the server. A new key that was later renamed goes only into the add
     * batch.
     */
    public final void saveChanges() {
        if (isNewController()) {
            return;
        }

        showLoading();
        List<LMIREditKeyInfo> addKeyList = new ArrayList<>();
        List<LMIREditKeyInfo> deleteKeysList = new ArrayList<>();
        List<LMIREditKeyInfo> updateKeysList = new ArrayList<>();

        for (LMIREditKeyInfo keyInfo : keyList) {
            if (keyInfo.isNeedDelete() && keyInfo.isNewIrKey()) {
                continue;
            }
            if (keyInfo.isNewIrKey()) {
                addKeyList.add(keyInfo);
            }
            if (keyInfo.isNeedDelete()) {
                deleteKeysList.add(keyInfo);
            }
            if (!keyInfo.isNewIrKey() && !keyInfo.isNeedDelete() && keyInfo.isRenameIrKey()) {
                updateKeysList.add(keyInfo);
            }
        }

        // No flagged changes means there is nothing to send, so the page closes at once.
        if (addKeyList.isEmpty() && deleteKeysList.isEmpty() && updateKeysList.isEmpty()) {
            dismissLoading();
            finishPage();
            return;
        }

        // flags for the add, delete and rename requests; an empty list counts as done
        boolean[] syncFlags = new boolean[]{addKeyList.isEmpty(), deleteKeysList.isEmpty(), updateKeysList.isEmpty()};
        // The three requests are sent one after another without waiting, and each success sets
        // only its own slot in the shared flag array.
        if (!addKeyList.isEmpty()) {
            MeldaDorApi.addKeys(controllerId, addKeyList, new MainThreadCallback<String>() {
                @Override
                public void handleFailure(int errorCode, String errorMessage) {
                    if (LMIRCustomControllerEditFragment.this.isRemoving() || LMIRCustomControllerEditFragment.this.isDetached()) {
                        return;
                    }
                    // A failure hides the loading indicator and shows the error, but leaves the
                    // flags unset, so the page does not close.
                    LMIRCustomControllerEditFragment.this.dismissLoading();
                    LMIRCustomControllerEditFragment.this.showErrorInfo(errorCode, errorMessage);
                }

                @Override
                public void handleSuccess(String result) {
                    if (LMIRCustomControllerEditFragment.this.isRemoving() || LMIRCustomControllerEditFragment.this.isDetached()) {
                        return;
                    }
                    syncFlags[0] = true;
                    LMIRCustomControllerEditFragment.this.checkAllSyncDone(syncFlags);
                }
            });
        }

        if (!deleteKeysList.isEmpty()) {
            MeldaDorApi.deleteKeys(controllerId, deleteKeysList, new MainThreadCallback<String>() {
                @Override
                public void handleFailure(int errorCode, String errorMessage) {
                    if (LMIRCustomControllerEditFragment.this.isRemoving() || LMIRCustomControllerEditFragment.this.isDetached()) {
                        return;
                    }
                    LMIRCustomControllerEditFragment.this.dismissLoading();
                    LMIRCustomControllerEditFragment.this.showErrorInfo(errorCode, errorMessage);
                }

                @Override
                public void handleSuccess(String result) {
                    if (LMIRCustomControllerEditFragment.this.isRemoving() || LMIRCustomControllerEditFragment.this.isDetached()) {
                        return;
                    }
                    syncFlags[1] = true;
                    LMIRCustomControllerEditFragment.this.checkAllSyncDone(syncFlags);
                }
            });
        }

        if (!updateKeysList.isEmpty()) {
            MeldaDorApi.updateKeyNames(controllerId, updateKeysList, new MainThreadCallback<String>() {
                @Override
                public void handleFailure(int errorCode, String errorMessage) {
                    if (LMIRCustomControllerEditFragment.this.isRemoving() || LMIRCustomControllerEditFragment.this.isDetached()) {
                        return;
                    }
                    LMIRCustomControllerEditFragment.this.dismissLoading();
                    LMIRCustomControllerEditFragment.this.showErrorInfo(errorCode, errorMessage);
                }

                @Override
                public void handleSuccess(String result) {
                    if (LMIRCustomControllerEditFragment.this.isRemoving() || LMIRCustomControllerEditFragment.this.isDetached()) {
                        return;
                    }
                    syncFlags[2] = true;
                    LMIRCustomControllerEditFragment.this.checkAllSyncDone(syncFlags);
                }
            });
        }

        // This closes the page here only if every request that was sent has already reported
        // success by this point.
        checkAllSyncDone(syncFlags);
    }

    /**
     * Puts a transparent dot on the left of the title and a red dot on the right, then clears both
     * after 300 ms. Removing any pending clear first means repeated taps restart the 300 ms window
     * instead of clearing early.
     */
    public void showBlinkDot() {
        Drawable blinkDotDrawable = getResources().getDrawable(R.drawable.lumi_ir_ir_red_dot);
        Drawable transDotDrawable = getResources().getDrawable(R.drawable.lumi_ir_ir_trans_dot);
        this.titleBar.getTvCenter().setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.px5));
        this.titleBar.getTvCenter().setCompoundDrawablesWithIntrinsicBounds(transDotDrawable, null, blinkDotDrawable, null);
        this.titleBar.removeCallbacks(this.clearDotRunnable);
        this.titleBar.postDelayed(this.clearDotRunnable, 300L);
    }

    /**
     * Sends the key's stored code and length to deviceId; nothing is sent when deviceId is empty
     * or the key is null. The dot blinks as soon as the request is sent, whatever the outcome, and
     * only a failure is reported to the user.
     */
    public final void testKey(LMIREditKeyInfo keyInfo) {
        if (TextUtils.isEmpty(this.deviceId) || keyInfo == null) {
            return;
        }

        MeldaDorApi.writePresentValue(this.deviceId, keyInfo.getIrcode(), keyInfo.getLen(), 0, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int errorCode, String errorMessage) {
                if (LMIRCustomControllerEditFragment.this.isRemoving() || LMIRCustomControllerEditFragment.this.isDetached()) {
                    return;
                }
                LMIRCustomControllerEditFragment.this.showErrorInfo(errorCode, errorMessage);
            }

            @Override
            public void handleSuccess(String result) {
            }
        });
        showBlinkDot();
    }

    /**
     * Has an effect only in existing-controller mode; a new controller keeps the device id it was
     * opened with.
     */
    public final void syncParentDeviceId(LMIRDeviceDetailResult detailResult) {
        if (!isNewController()) {
            this.deviceId = detailResult.getParentDeviceId();
        }
    }

    /**
     * Builds a new list of the keys not flagged for deletion and hands it to the adapter, so from
     * then on the adapter and keyList are separate lists.
     */
    public final void filterDeletedKeys() {
        List<LMIREditKeyInfo> filteredKeyList = new ArrayList<>();
        for (LMIREditKeyInfo keyInfo : keyList) {
            if (!keyInfo.isNeedDelete()) {
                filteredKeyList.add(keyInfo);
            }
        }
        keyAdapter.setKeys(filteredKeyList);
        refreshViews();
    }

    public final void onSaveClicked() {
        if (isNewController()) {
            saveNewController();
        } else {
            saveChanges();
        }
    }

    /**
     * Greys out and disables the Save text when there is nothing to save, so the save handlers are
     * not reached in that state.
     */
    public final void updateSaveButton(boolean enabled) {
        this.titleBar.getTvRight().setTextColor(getResources().getColor(enabled ? R.color.lumi_ir_color_7096E5 : R.color.lumi_ir_gray_989EA1));
        this.titleBar.getTvRight().setEnabled(enabled);
    }

    /**
     * Shows either the empty view or the grid with its add-key bar. Save is enabled only when
     * there are changes and at least one key is visible; for example, an existing controller with
     * every key deleted has changes but still keeps Save disabled.
     */
    public final void refreshViews() {
        this.emptyView.setVisibility(this.keyAdapter.isKeyListEmpty() ? View.VISIBLE : View.GONE);
        this.addKeyMenuView.setVisibility(this.keyAdapter.isKeyListEmpty() ? View.GONE : View.VISIBLE);
        this.keyListView.setVisibility(this.keyAdapter.isKeyListEmpty() ? View.GONE : View.VISIBLE);
        updateSaveButton(hasUnsavedChanges() && !this.keyAdapter.isKeyListEmpty());
    }

    /**
     * The new flag puts the key in saveChanges' add batch; for a new controller, saveNewController
     * uploads the adapter's list instead.
     */
    public final void addKey(LMIREditKeyInfo keyInfo) {
        keyInfo.setNewIrKey(true);
        this.keyList.add(keyInfo);
        this.keyAdapter.addKeyItem(keyInfo);
        refreshViews();
    }

    /**
     * The key stays in keyList with its delete flag so saveChanges can send the deletion; only the
     * grid loses it.
     */
    public final void deleteKey(LMIREditKeyInfo keyInfo) {
        keyInfo.setNeedDelete(true);
        this.keyAdapter.removeKeyItem(keyInfo);
        refreshViews();
    }

    public void clearTitleDot() {
        this.titleBar.getTvCenter().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public final void exitWithoutSaving(Dialog dialog, String buttonText) {
        dialog.dismiss();
        finishPage();
    }

    /**
     * Parses the "keys" array of the response into edit entries appended to keyList, then
     * filterDeletedKeys shows them. The failure path also calls filterDeletedKeys so the views
     * match whatever keyList already holds. Unlike the other callbacks, these check isAdded and
     * the activity instead of isRemoving and isDetached.
     */
    public void loadKeys() {
        if (isNewController()) {
            return;
        }

        showLoading();
        MeldaDorApi.getControllerKeys(controllerId, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int errorCode, String errorMessage) {
                if (!LMIRCustomControllerEditFragment.this.isAdded() || LMIRCustomControllerEditFragment.this.getActivity() == null) {
                    return;
                }
                LMIRCustomControllerEditFragment.this.dismissLoading();
                LMIRCustomControllerEditFragment.this.showErrorInfo(errorCode, errorMessage);
                LMIRCustomControllerEditFragment.this.filterDeletedKeys();
            }

            @Override
            public void handleSuccess(String result) {
                if (!LMIRCustomControllerEditFragment.this.isAdded() || LMIRCustomControllerEditFragment.this.getActivity() == null) {
                    return;
                }
                LMIRCustomControllerEditFragment.this.dismissLoading();
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject != null) {
                    List<LMIRKeyBean> keyBeans = JSON.parseArray(jsonObject.getString("keys"), LMIRKeyBean.class);
                    for (int i = 0; i < keyBeans.size(); i++) {
                        LMIREditKeyInfo keyInfo = new LMIREditKeyInfo();
                        // The server's code id becomes the key's ircode, which testKey later sends
                        // together with the length.
                        keyInfo.setIrcode(keyBeans.get(i).getCodeId());
                        keyInfo.setKeyName(keyBeans.get(i).getKeyName());
                        keyInfo.setLen(keyBeans.get(i).getLen());
                        keyInfo.setKeyId(keyBeans.get(i).getKeyId());
                        LMIRCustomControllerEditFragment.this.keyList.add(keyInfo);
                    }
                }
                LMIRCustomControllerEditFragment.this.filterDeletedKeys();
            }
        });
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_custom_controller_edit;
    }

    public final void finishPage() {
        popOrFinish();
    }

    /**
     * Finishes the host activity if it is the base activity type. Otherwise it pops the parent
     * fragment; if there is no parent of that type, it logs and pops only this fragment.
     */
    public final void finishParentActivity() {
        if (getActivity() instanceof LumiIrBaseActivityV2) {
            getActivity().finish();
            return;
        }

        if (getParentFragment() instanceof LumiIrBaseFragmentV2) {
            ((LumiIrBaseFragmentV2) getParentFragment()).popOrFinish();
        } else {
            Log.e(TAG, "finishParentActivity: cant find parent.");
            pop();
        }
    }

    /**
     * A null item or an unknown id does nothing.
     */
    public final void handleMenuAction(LMIREditKeyInfo keyInfo, FloatingMenuDialog.MenuItem menuItem) {
        if (menuItem == null) {
            return;
        }

        String menuId = menuItem.getId();
        switch (menuId) {
            case "MENU_KEY_TEST":
                testKey(keyInfo);
                break;
            case "MENU_KEY_DELETE":
                deleteKey(keyInfo);
                break;
            case "MENU_KEY_RENAME":
                showRenameDialog(keyInfo);
                break;
            default:
                break;
        }
    }

    /**
     * For a new controller, any visible key counts as a change. For an existing one, a key counts
     * if it is new, deleted or renamed, except a key that is both new and deleted (added then
     * removed before saving), which cancels out. This matches the classification in saveChanges.
     */
    public final boolean hasUnsavedChanges() {
        boolean hasUnsavedChanges = false;
        if (isNewController()) {
            if (!this.keyAdapter.isKeyListEmpty()) {
                hasUnsavedChanges = true;
            }
            return hasUnsavedChanges;
        }

        for (LMIREditKeyInfo keyInfo : keyList) {
            if ((!keyInfo.isNewIrKey() || !keyInfo.isNeedDelete()) &&
                    (keyInfo.isNeedDelete() || keyInfo.isNewIrKey() || keyInfo.isRenameIrKey())) {
                hasUnsavedChanges = true;
                break;
            }
        }
        return hasUnsavedChanges;
    }

    /**
     * The delayed clear can fire after the fragment has left its activity, so the title is touched
     * only while the fragment is still attached.
     */
    public final void clearTitleDotIfAdded() {
        if (isAdded() && !isDetached()) {
            clearTitleDot();
        }
    }

    /**
     * Closes the menu first, then runs the chosen action on the key that was tapped.
     */
    public final void onMenuItemSelected(LMIREditKeyInfo keyInfo, FloatingMenuDialog floatingMenuDialog, FloatingMenuDialog.MenuItem menuItem) {
        floatingMenuDialog.dismiss();
        handleMenuAction(keyInfo, menuItem);
    }

    /**
     * Built fresh on each tap and anchored to the tapped button; the delete item is drawn in red.
     */
    public final void showKeyMenu(View anchorView, LMIREditKeyInfo keyInfo) {
        FloatingMenuDialog.create(anchorView)
                .addItem(new FloatingMenuDialog.MenuItem(MENU_KEY_TEST_ACTION, getString(R.string.device_ir_controller_test_key)))
                .addItem(new FloatingMenuDialog.MenuItem(MENU_KEY_RENAME_ACTION, getString(R.string.common_change_name)))
                .addItem(new FloatingMenuDialog.MenuItem(MENU_KEY_DELETE_ACTION, getString(R.string.doorlock_delete), Color.parseColor("#EE1E1E")))
                .setListener((floatingMenuDialog, menuItem) -> onMenuItemSelected(keyInfo, floatingMenuDialog, menuItem))
                .show();
    }

    /**
     * Always returns true so the back press is consumed here; closing happens directly or through
     * the confirmation dialog.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (hasUnsavedChanges()) {
            showDataIsNoSavedDialog();
        } else {
            finishPage();
        }
        return true;
    }

    /**
     * -1 is Activity.RESULT_OK. Any OK result with data adds a key whatever the request code, with
     * len defaulting to 0 when absent.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == -1 && data != null) {
            String keyId = data.getString("key_id");
            String keyName = data.getString("keyName");
            String ircode = data.getString("ircode");
            int len = data.getInt("len", 0);

            LMIREditKeyInfo newKeyInfo = new LMIREditKeyInfo();
            newKeyInfo.setKeyId(keyId);
            newKeyInfo.setKeyName(keyName);
            newKeyInfo.setIrcode(ircode);
            newKeyInfo.setLen(len);
            addKey(newKeyInfo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDeviceDetail();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    /**
     * Holds only the keys shown in the grid and forwards taps to the fragment's menu through the
     * listener given at construction.
     */
    public static final class KeyAdapter extends RecyclerView.Adapter<KeyViewHolder> {
        public final ItemClickListener<LMIREditKeyInfo> clickListener;
        public List<LMIREditKeyInfo> keys = new ArrayList<>();

        public KeyAdapter(ItemClickListener<LMIREditKeyInfo> clickListener) {
            this.clickListener = clickListener;
        }

        private void notifyItemClick(LMIREditKeyInfo keyInfo, View view) {
            if (clickListener != null) {
                clickListener.onItemClick(view, keyInfo);
            }
        }

        /**
         * Notifies at the index found by indexOf, which is the new last position unless an earlier
         * element equals the added key.
         */
        public void addKeyItem(LMIREditKeyInfo keyInfo) {
            if (keys != null) {
                keys.add(keyInfo);
                notifyItemInserted(keys.indexOf(keyInfo));
            }
        }

        public List<LMIREditKeyInfo> getKeys() {
            return keys;
        }

        public boolean isKeyListEmpty() {
            return getItemCount() == 0;
        }

        @Override
        public int getItemCount() {
            return keys.size();
        }

        /**
         * Does nothing for null or for a key that is not in the list.
         */
        public void refreshKeyItem(LMIREditKeyInfo keyInfo) {
            if (keyInfo != null) {
                int position = keys.indexOf(keyInfo);
                if (position != -1) {
                    notifyItemChanged(position);
                }
            }
        }

        /**
         * Shows the pending rename when there is one. The click listener is set again on every
         * bind so a recycled holder reports its current key.
         */
        @Override
        public void onBindViewHolder(@NonNull KeyViewHolder viewHolder, int position) {
            LMIREditKeyInfo keyInfo = keys.get(position);
            viewHolder.keyButton.setText(keyInfo.isRenameIrKey() ? keyInfo.getRenameKeyName() : keyInfo.getKeyName());
            viewHolder.keyButton.setOnClickListener(view -> notifyItemClick(keyInfo, view));
        }

        @NonNull
        @Override
        public KeyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lumi_ir_item_custom_controller_ir_key_list, parent, false);
            return new KeyViewHolder(itemView);
        }

        /**
         * The position is read before removal, because removing the key shifts every later item
         * down by one.
         */
        public void removeKeyItem(LMIREditKeyInfo keyInfo) {
            if (keyInfo != null) {
                int position = keys.indexOf(keyInfo);
                keys.remove(keyInfo);
                notifyItemRemoved(position);
            }
        }

        /**
         * The passed list itself becomes the adapter's list and the whole grid is redrawn.
         */
        public void setKeys(List<LMIREditKeyInfo> keys) {
            this.keys = keys;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the single key button of an item layout so binding does not look it up again.
     */
    public static final class KeyViewHolder extends RecyclerView.ViewHolder {
        public final Button keyButton;

        public KeyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.keyButton = itemView.findViewById(R.id.lm_ir_btn_ir_key);
        }
    }

    /**
     * Uploads every key currently in the grid, the position argument and a default controller name
     * in one request. On success, when isMelnovikChannel is false, the parent screen is simply
     * closed. Otherwise the "did" field of the response goes to AddDeviceSuccessRouter, and the
     * returned screen replaces the parent fragment. Any exception while parsing or routing is only
     * printed, leaving this page open.
     */
    public final void saveNewController() {
        showLoading();
        MeldaDorApi.addCustomController(deviceId, position, getString(R.string.device_custom_controller_device), keyAdapter.getKeys(), -1, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int errorCode, String errorMessage) {
                if (LMIRCustomControllerEditFragment.this.isRemoving() || LMIRCustomControllerEditFragment.this.isDetached()) {
                    return;
                }
                LMIRCustomControllerEditFragment.this.dismissLoading();
                LMIRCustomControllerEditFragment.this.showErrorInfo(errorCode, errorMessage);
            }

            @Override
            public void handleSuccess(String result) {
                if (LMIRCustomControllerEditFragment.this.isRemoving() || LMIRCustomControllerEditFragment.this.isDetached()) {
                    return;
                }
                LMIRCustomControllerEditFragment.this.dismissLoading();
                if (!IrSdk.getInstance().getConfig().isMelnovikChannel()) {
                    LMIRCustomControllerEditFragment.this.finishParentActivity();
                    return;
                }

                try {
                    JSONObject resultObject = JSON.parseObject(result);
                    ISupportFragment targetFragment = AddDeviceSuccessRouter.navigate(LMIRCustomControllerEditFragment.this.deviceId, resultObject.getString("did"), "virtual.ir.default", LMIRCustomControllerEditFragment.this.getString(R.string.device_custom_controller_device));
                    if (targetFragment != null && LMIRCustomControllerEditFragment.this.getParentFragment() instanceof LumiIrBaseFragmentV2) {
                        ((LumiIrBaseFragmentV2) LMIRCustomControllerEditFragment.this.getParentFragment()).startWithPop(targetFragment);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    /**
     * The default name is the button label plus the next number: with two keys visible it ends in
     * "3", and with none it ends in "1". The learning screen's result arrives in onFragmentResult,
     * which adds the key.
     */
    public final void onAddKeyClick(View view) {
        String defaultKeyName = getString(R.string.common_button) + (this.keyAdapter.isKeyListEmpty() ? "1" : Integer.valueOf(this.keyAdapter.getItemCount() + 1));
        startForResult(LMIRControllerKeyLearnFragment.newInstance(this.deviceId, defaultKeyName, null, true, false), 10000);
    }
}
