/*
 * Shows and edits the settings of one infrared controller: its name, brand, position, owning
 * gateway, key configuration and removal. The controller's detail object comes in through the
 * arguments built by newInstance and fills the labels in initData. A fresh server copy replaces it
 * each time the page becomes visible, and every id getter reads from it. Clicks go through
 * onClick, which opens a dialog, starts a child fragment, or dispatches a named action carrying
 * the detail as JSON. Server calls answer through main-thread callbacks that skip UI work once the
 * fragment is removing or detached.
 */
package com.drabevan.ir.meldador.controllers.settings;

import app.core.IrSdk;
import app.device.action.DeviceIntentHelper;
import app.ir.controller.ControllerFragmentFactory;
import app.meldador.api.MeldaDorApi;
import app.remote.MainThreadCallback;
import app.util.ActivityStack;
import app.util.RegexUtils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drabevan.commonui.dialog.OnClickListener;
import com.drabevan.commonui.dialog.OnLinkDescClickListener;
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseActivityV2;
import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.meldador.controllers.bean.LMIRControllerInfoResult;
import com.drabevan.ir.meldador.controllers.bean.LMIRDeviceDetailResult;
import com.drabevan.ir.meldador.controllers.ctrl.LMIRControllerMainFragment;
import com.drabevan.module.router.LumiRouterManager;

import dialog3.ClearableEditDialog;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Handles its own row clicks through View.OnClickListener, so onClick tells rows apart by view id
 * rather than by separate listeners.
 */
public class LMIRControllerSettingsFragment extends LumiIrBaseFragmentV2 implements View.OnClickListener {

    public static final String TAG = "LMIRControllerSettingsFragment";
    /**
     * Bundle keys that newInstance writes and initData reads back; the string values differ from
     * the constant names, so both sides must use the constants.
     */
    public static final String ARG_CONTROLLER_DETAIL_INFO = "KEY_CONTROLLER_DETAIL_INFO";
    public static final String ARG_IS_CUSTOM_CONTROLLER = "KEY_IS_CUSTOM_CONTROLLER";

    /**
     * Rebuilt on every showRenameDialog call; validateAndRename and the cancel handlers dismiss
     * through this field, so they depend on showRenameDialog having run first.
     */
    public ClearableEditDialog mRenameDialog;
    public SecondaryConfirmationDialog mConfirmDialog;
    /**
     * Source for every id and name getter; it starts from the arguments and is swapped for the
     * server result in fetchDeviceDetail.
     */
    public LMIRDeviceDetailResult mControllerDetailInfo;

    // Set when the remove dialog should reappear once this page becomes visible again
    public boolean isShowRemove = false;

    public TextView mBrandText;
    public TextView mDeviceNameText;
    public TextView mPositionText;
    public TextView mOwnGatewayText;
    public LinearLayout mConfigKeyLayout;
    public LinearLayout mBrandLayout;
    public RelativeLayout mDeviceAssociationLayout;
    public LinearLayout mDevicePositionLayout;
    public LinearLayout mShortcutLayout;
    public LumiIrTitleBar mTitleBar;

    /**
     * The detail is stored as a Serializable and the flag decides whether the key-configuration
     * row is shown; initData reads both back.
     */
    public static LMIRControllerSettingsFragment newInstance(LMIRDeviceDetailResult info, boolean isCustomController) {
        LMIRControllerSettingsFragment fragment = new LMIRControllerSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_CONTROLLER_DETAIL_INFO, info);
        bundle.putBoolean(ARG_IS_CUSTOM_CONTROLLER, isCustomController);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_controller_settings;
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView must run before initData and hideUnsupportedEntries, because both dereference
        // the view fields it assigns and would throw on null otherwise.
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        hideUnsupportedEntries();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start rather than once, so the brand row reflects the server after
        // returning from other screens.
        fetchControllerBrand();
    }

    private void fetchControllerBrand() {
        // An empty did means no detail arrived, so there is nothing to ask the server about.
        if (TextUtils.isEmpty(getDid())) return;
        MeldaDorApi.getControllerInfo(getDid(), new MainThreadCallback<LMIRControllerInfoResult>() {
            @Override
            public void handleSuccess(LMIRControllerInfoResult info) {
                // The callback may land after the user has left the page; touching views then
                // would act on a fragment that is going away.
                if (!isRemoving() && !isDetached()) {
                    updateBrand(info);
                }
            }

            // Failures are ignored, so the brand row keeps whatever visibility it already had.
            @Override
            public void handleFailure(int errorCode, String errorMsg) {
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The flag is set by the association link in the full remove dialog, so the confirmation
        // reappears when the user comes back from that page.
        if (isShowRemove) {
            showRemoveDialog();
        }
        // Refetching here picks up position or gateway changes made on the pages that startAction
        // opened.
        fetchDeviceDetail();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to false when the key is absent, hiding the key-configuration row.
            boolean isCustomController = bundle.getBoolean(ARG_IS_CUSTOM_CONTROLLER, false);
            if (isCustomController) {
                mConfigKeyLayout.setVisibility(View.VISIBLE);
            } else {
                mConfigKeyLayout.setVisibility(View.GONE);
            }
            // If the argument is missing the field stays null, and every getter then returns an
            // empty string.
            mControllerDetailInfo = (LMIRDeviceDetailResult) bundle.getSerializable(ARG_CONTROLLER_DETAIL_INFO);
            if (mControllerDetailInfo != null) {
                mDeviceNameText.setText(mControllerDetailInfo.getDeviceName());
                mPositionText.setText(mControllerDetailInfo.getPositionName());
                mOwnGatewayText.setText(mControllerDetailInfo.getParentDeviceName());
                mTitleBar.setTextCenter(mControllerDetailInfo.getDeviceName());
            }
        }
    }

    private void initView(View view) {
        view.findViewById(R.id.lm_ir_lay_device_name).setOnClickListener(this);
        view.findViewById(R.id.lm_ir_lay_device_position).setOnClickListener(this);
        view.findViewById(R.id.lm_ir_lay_device_own_gateway).setOnClickListener(this);
        view.findViewById(R.id.lm_ir_lay_device_association).setOnClickListener(this);
        view.findViewById(R.id.lm_ir_lay_shortcut).setOnClickListener(this);
        view.findViewById(R.id.lm_ir_tv_remove_controller).setOnClickListener(this);
        mConfigKeyLayout = view.findViewById(R.id.lm_ir_lay_config_key);
        mBrandLayout = view.findViewById(R.id.lm_ir_lay_device_brand);
        mConfigKeyLayout.setOnClickListener(this);
        mBrandText = view.findViewById(R.id.lm_ir_tv_brand);
        mDeviceNameText = view.findViewById(R.id.lm_ir_tv_device_name);
        mPositionText = view.findViewById(R.id.lm_ir_tv_device_position);
        mOwnGatewayText = view.findViewById(R.id.lm_ir_tv_own_gateway);
        mTitleBar = view.findViewById(R.id.lm_ir_titlebar);
        mDeviceAssociationLayout = view.findViewById(R.id.lm_ir_lay_device_association);
        mDevicePositionLayout = view.findViewById(R.id.lm_ir_lay_device_position);
        mShortcutLayout = view.findViewById(R.id.lm_ir_lay_shortcut);
        // The title bar's back arrow does the same as the system back press in
        // onBackPressedSupport.
        mTitleBar.setOnLeftClickListener(this::popOrFinish);
    }

    public final void hideUnsupportedEntries() {
        // Outside the Melnovik channel the position, association and shortcut rows are hidden;
        // inside it they keep the visibility set by the layout.
        if (!IrSdk.getInstance().getConfig().isMelnovikChannel()) {
            mDevicePositionLayout.setVisibility(View.GONE);
            mDeviceAssociationLayout.setVisibility(View.GONE);
            mShortcutLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns an empty string when no detail is loaded; fetchControllerBrand, fetchDeviceDetail
     * and both remove dialogs stop on that empty value.
     */
    public final String getDid() {
        if (mControllerDetailInfo != null) {
            return mControllerDetailInfo.getDid();
        }
        return "";
    }

    public final String getModel() {
        if (mControllerDetailInfo != null) {
            return mControllerDetailInfo.getModel();
        }
        return "";
    }

    private String getParentDid() {
        if (mControllerDetailInfo != null) {
            return mControllerDetailInfo.getParentDeviceId();
        }
        return "";
    }

    private String getPositionId() {
        if (mControllerDetailInfo != null) {
            return mControllerDetailInfo.getPositionId();
        }
        return "";
    }

    private String getParentModel() {
        if (mControllerDetailInfo != null) {
            return mControllerDetailInfo.getParentModel();
        }
        return "";
    }

    public final String getDeviceName() {
        if (mControllerDetailInfo != null) {
            return mControllerDetailInfo.getDeviceName();
        }
        return "";
    }

    /**
     * Full remove dialog used on the Melnovik channel; besides cancel and delete it has a link
     * that opens the device association page.
     */
    public final void showRemoveDialog() {
        if (TextUtils.isEmpty(getDid())) return;
        mConfirmDialog = new SecondaryConfirmationDialog()
                .setGravity(Gravity.CENTER)
                .setCanceledOnTouchOutside(false)
                .setTitle(getString(R.string.device_remove_tips))
                .setContentInfo(getString(R.string.device_delete_confirm_tips))
                .setUIType(1003)
                .setCancelClickListener(getString(R.string.common_cancel), new OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogFragment dialog, @Nullable String input) {
                        dialog.dismiss();
                        // Clearing the flag stops onSupportVisible from reopening the dialog after
                        // the user has decided.
                        isShowRemove = false;
                    }
                })
                .setConfirmClickListener(getString(R.string.device_delete_device), new OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogFragment dialog, @Nullable String input) {
                        dialog.dismiss();
                        isShowRemove = false;
                        removeController();
                    }
                })
                .setLinkDescClickListener(getString(R.string.device_ir_settings_check_association), getResources().getColor(R.color.lumi_ir_color_7096E5), new OnLinkDescClickListener() {
                    @Override
                    public void onLinkDescClick(@NonNull DialogFragment dialog) {
                        dialog.dismiss();
                        // On a tablet the flag stays false; elsewhere it is set so that returning
                        // from the association page reopens this dialog through onSupportVisible.
                        isShowRemove = !LumiRouterManager.getInstance().isTablet();
                        startAction("ACTION_START_DEVICE_ASSOCIATION");
                    }
                });

        // Without an attached activity there is no fragment manager, so the dialog is built but
        // never shown.
        if (getActivity() != null) {
            mConfirmDialog.show(getActivity().getSupportFragmentManager(), "deleteDialog");
        }
    }

    /**
     * Plain variant for other channels: same title, text and buttons, but no association link and
     * no UI type.
     */
    public final void showRemoveDialogSimple() {
        if (TextUtils.isEmpty(getDid())) return;
        mConfirmDialog = new SecondaryConfirmationDialog()
                .setGravity(Gravity.CENTER)
                .setCanceledOnTouchOutside(false)
                .setTitle(getString(R.string.device_remove_tips))
                .setContentInfo(getString(R.string.device_delete_confirm_tips))
                .setCancelClickListener(getString(R.string.common_cancel), new OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogFragment dialog, @Nullable String input) {
                        dialog.dismiss();
                        isShowRemove = false;
                    }
                })
                .setConfirmClickListener(getString(R.string.device_delete_device), new OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogFragment dialog, @Nullable String input) {
                        dialog.dismiss();
                        isShowRemove = false;
                        removeController();
                    }
                });
        if (getActivity() != null) {
            mConfirmDialog.show(getActivity().getSupportFragmentManager(), "deleteDialog");
        }
    }

    /**
     * Reached in this class only from the two remove dialogs, which do not open without a did. On
     * success it dispatches the remove action, then closes the screen by one of three routes. If
     * the host activity is LumiIrBaseActivityV2 it finishes every activity in ActivityStack. If
     * the parent is the controller main fragment, that parent is popped. Otherwise only this
     * fragment is popped.
     */
    public final void removeController() {
        MeldaDorApi.deleteController(getDid(), new MainThreadCallback<String>() {
            @Override
            public void handleSuccess(String data) {
                if (!LMIRControllerSettingsFragment.this.isRemoving() && !LMIRControllerSettingsFragment.this.isDetached()) {
                    // The action is dispatched before closing, while getActivity can still return
                    // the host.
                    startAction("ACTION_MELNOVIK_REMOVE_CONTROLLER");
                    if (getActivity() instanceof LumiIrBaseActivityV2) {
                        ActivityStack.getInstance().finishAll();
                    } else if (getParentFragment() instanceof LMIRControllerMainFragment) {
                        ((LMIRControllerMainFragment) getParentFragment()).pop();
                    } else {
                        pop();
                    }
                }
            }

            @Override
            public void handleFailure(int code, String errorMsg) {
                if (!LMIRControllerSettingsFragment.this.isRemoving() && !LMIRControllerSettingsFragment.this.isDetached()) {
                    // Errors appear only while the page is still shown; otherwise they are
                    // dropped.
                    showErrorInfo(code, errorMsg);
                }
            }
        });
    }

    public final void showRenameDialog() {
        // Prefills the current name and caps input at 40 characters.
        mRenameDialog = new ClearableEditDialog.Builder(getActivity())
                .setTitle(getString(R.string.common_change_name))
                .setText(getDeviceName())
                .setLeftText(getString(android.R.string.cancel))
                .setRightText(getString(R.string.common_confirm_ok))
                .setMaxLength(40)
                .create();

        // Only the right button validates and renames; the left button and a cancel just dismiss
        // without a server call.
        mRenameDialog.setRightClickListener(this::validateAndRename);
        mRenameDialog.setOnCancelListener(this::onRenameCancelled);
        mRenameDialog.setLeftClickListener(this::onRenameDismissed);
        mRenameDialog.show();
    }

    /**
     * Every branch dismisses the dialog, so after an error the user has to reopen it to retry. For
     * example, an empty input shows the "name can not be null" message and sends nothing, and a
     * name that RegexUtils rejects shows the character-limit message.
     */
    public final void validateAndRename(String name) {
        if (TextUtils.isEmpty(name)) {
            showErrorInfo(-1, getString(R.string.other_name_can_not_null));
            mRenameDialog.dismiss();
        } else if (!RegexUtils.isNameValid(name)) {
            showErrorInfo(-1, getString(R.string.device_dialog_limit_character));
            mRenameDialog.dismiss();
        } else {
            mRenameDialog.dismiss();
            renameDevice(name);
        }
    }

    public final void onRenameCancelled(DialogInterface dialog) {
        mRenameDialog.dismiss();
    }

    public final void onRenameDismissed(String str) {
        mRenameDialog.dismiss();
    }

    public final void renameDevice(String newName) {
        // newName is captured by the callback, so on success the label and title show the
        // submitted name without another fetch.
        MeldaDorApi.renameController(getDid(), newName, new MainThreadCallback<String>() {
            @Override
            public void handleSuccess(String data) {
                if (!LMIRControllerSettingsFragment.this.isRemoving() && !LMIRControllerSettingsFragment.this.isDetached()) {
                    mDeviceNameText.setText(newName);
                    mTitleBar.setTextCenter(newName);
                }
            }

            @Override
            public void handleFailure(int code, String errorMsg) {
                if (!LMIRControllerSettingsFragment.this.isRemoving() && !LMIRControllerSettingsFragment.this.isDetached()) {
                    showErrorInfo(code, errorMsg);
                }
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true marks the back press as handled, so the default back handling does not
        // also run.
        popOrFinish();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lm_ir_lay_device_name) {
            showRenameDialog();
        } else if (v.getId() == R.id.lm_ir_lay_device_position) {
            startAction("ACTION_START_SELECT_POSITION_PAGE");
        } else if (v.getId() == R.id.lm_ir_lay_device_own_gateway) {
            startAction("ACTION_START_OWN_GATEWAY");
        } else if (v.getId() == R.id.lm_ir_lay_device_association) {
            startAction("ACTION_START_DEVICE_ASSOCIATION");
        } else if (v.getId() == R.id.lm_ir_lay_shortcut) {
            startAction("ACTION_START_SHORTCUT_PAGE");
        } else if (v.getId() == R.id.lm_ir_lay_config_key) {
            // The factory gets the parent gateway's did and model plus this controller's ids; a
            // null result means no fragment is started.
            ISupportFragment supportFragment = ControllerFragmentFactory.createControllerFragment(getParentDid(),
                    getParentModel(), getPositionId(), getDid(), getModel(), -1);
            if (supportFragment != null) {
                start(supportFragment);
            }
        } else if (v.getId() == R.id.lm_ir_tv_remove_controller) {
            // The channel decides between the dialog with the association link and the simple one.
            if (IrSdk.getInstance().getConfig().isMelnovikChannel()) {
                showRemoveDialog();
            } else {
                showRemoveDialogSimple();
            }
        }
    }

    public final void updateBrand(LMIRControllerInfoResult result) {
        // Both a null result and a blank brand hide the whole brand row, not just the text.
        if (result == null || TextUtils.isEmpty(result.getBrandName())) {
            mBrandLayout.setVisibility(View.GONE);
        } else {
            mBrandLayout.setVisibility(View.VISIBLE);
            mBrandText.setText(result.getBrandName());
        }
    }

    private void fetchDeviceDetail() {
        if (TextUtils.isEmpty(getDid())) return;
        MeldaDorApi.getDeviceDetail(getDid(), new MainThreadCallback<LMIRDeviceDetailResult>() {

            @Override
            public void handleSuccess(LMIRDeviceDetailResult data) {
                // Same lifecycle guard as the other callbacks: no field or view updates once the
                // fragment is leaving.
                if (LMIRControllerSettingsFragment.this.isRemoving() || LMIRControllerSettingsFragment.this.isDetached()) {
                    return;
                }
                // A null body keeps the previous detail, so the getters keep returning the old ids
                // rather than empty strings.
                if (data != null) {
                    mControllerDetailInfo = data;
                    refreshHeader();
                }
            }

            @Override
            public void handleFailure(int code, String errorMsg) {
            }
        });
    }

    /**
     * Rewrites the title, position and gateway labels from the current detail; nothing changes
     * when the detail is null.
     */
    public final void refreshHeader() {
        if (mControllerDetailInfo != null) {
            mTitleBar.setTextCenter(mControllerDetailInfo.getDeviceName());
            mPositionText.setText(mControllerDetailInfo.getPositionName());
            mOwnGatewayText.setText(mControllerDetailInfo.getParentDeviceName());
        }
    }

    public final void startAction(String action) {
        // Every navigation and removal action goes out through the SDK callback router with the
        // current detail as JSON, so targets get the latest detail that fetchDeviceDetail stored.
        IrSdk.getInstance().getCallbackRouter().dispatch(getActivity(), action,
                DeviceIntentHelper.toJson(mControllerDetailInfo));
    }

}
