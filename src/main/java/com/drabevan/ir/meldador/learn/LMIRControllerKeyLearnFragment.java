/*
 * Runs one infrared key-learning session for a device. When the view is created it reads its
 * arguments, asks the remote API to start learning, and then polls for a learned code once per
 * second. When a code arrives it becomes a LearnedKey, and the rename and add flags decide what
 * follows: the user edits the name, the key is added through the remote API, or a brief success
 * state is shown. Each exit goes through finishWithResult or cancelWithMessage, which set a
 * fragment result and call popOrFinish. The handler carries both the polling and the delayed
 * finish, so clearing its callbacks stops both.
 */
package com.drabevan.ir.meldador.learn;

import app.util.RegexUtils;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;

import app.remote.ResultCallback;
import app.remote.MainThreadCallback;
import app.remote.IrRemoteApi;

@Route(path = "/lm_msg_ir/irKey/learn/fragment")
public class LMIRControllerKeyLearnFragment extends LumiIrBaseFragmentV2 {

    /**
     * With MAX_POLL_COUNT this gives about a 15-second learning window: 15 polls, 1000 ms apart.
     */
    public static final long POLL_INTERVAL_MS = 1000L;
    public static final long MAX_POLL_COUNT = 15L;
    /**
     * IR_CODE_KEY, LEN_KEY and KEY_NAME_KEY are read from the polling JSON and also written into
     * the result bundle.
     */
    public static final String IR_CODE_KEY = "ircode";
    public static final String LEN_KEY = "len";
    public static final String KEY_ID_KEY = "key_id";
    public static final String KEY_NAME_KEY = "keyName";
    public static final String RENAME_ENABLE_KEY = "KEY_IR_KEY_RENAME_ENABLE";
    /**
     * newInstance writes this same literal directly, so the argument it stores is the one initData
     * reads.
     */
    public static final String MARK_KEY_KEY = "KYE_IR_MARK_KEY";
    public static final String ADD_ENABLE_KEY = "KEY_IR_KEY_ADD_ENABLE";

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    public final Handler handler = new Handler();
    public LumiIrTitleBar titleBar;
    public EditText keyNameEt;
    public String deviceId;
    /**
     * Set only when startLearn gets a non-empty id; cancelLearn does nothing until then, and the
     * id becomes the learned key's keyId.
     */
    public String learnId;
    public String keyName;
    public String markKey;
    public boolean renameEnabled;
    public boolean addEnabled;
    /**
     * Stays null until a poll returns a non-empty code; the back button checks it to choose
     * between success and cancel.
     */
    public LearnedKey currentKey;
    /**
     * Never reset, so the 15-poll limit counts from the first startPolling.
     */
    public int pollCount = 0;
    /**
     * Each run sends one query and then counts it. Runs happen at about 1 s, 2 s, … 15 s; the 15th
     * run sends its query and then cancels at once without waiting for the answer.
     */
    public final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isDetached()) {
                queryLearnResult();
                pollCount++;
                if (pollCount == MAX_POLL_COUNT) {
                    if (!isDetached()) {
                        cancelWithMessage(getString(R.string.device_start_learn_fail));
                    }
                } else {
                    handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
                }
            }
        }
    };

    /**
     * Stores each argument under the key that initData reads back.
     */
    public static LMIRControllerKeyLearnFragment newInstance(String did, String keyName, String markKey, boolean renameEnable, boolean addEnable) {
        LMIRControllerKeyLearnFragment controllerKeyLearnFragment = new LMIRControllerKeyLearnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        bundle.putString("keyName", keyName);
        bundle.putString("KYE_IR_MARK_KEY", markKey);
        bundle.putBoolean(RENAME_ENABLE_KEY, renameEnable);
        bundle.putBoolean(ADD_ENABLE_KEY, addEnable);
        controllerKeyLearnFragment.setArguments(bundle);
        return controllerKeyLearnFragment;
    }

    /**
     * initData must run before startLearn, because startLearn sends deviceId to the API.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        startLearn();
    }

    /**
     * Stops device learning if it began, drops pending polls and any delayed finish, and hides the
     * loader.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        cancelLearn();
        handler.removeCallbacksAndMessages(null);
        dismissLoading();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_activity_controller_key_learn;
    }

    /**
     * A missing or empty keyName falls back to the generic button string; both flags default to
     * false when absent.
     */
    private void initData() {
        if (getArguments() != null) {
            deviceId = getArguments().getString("did");
            keyName = getArguments().getString("keyName");
            if (TextUtils.isEmpty(keyName)) {
                keyName = getString(R.string.common_button);
            }
            renameEnabled = getArguments().getBoolean(RENAME_ENABLE_KEY, false);
            addEnabled = getArguments().getBoolean(ADD_ENABLE_KEY, false);
            markKey = getArguments().getString(MARK_KEY_KEY);
        }
    }

    /**
     * Back returns a learned key as success; with no key yet it cancels with an empty message, so
     * no toast is shown.
     */
    private void initView(View view) {
        titleBar = view.findViewById(R.id.lm_ir_titlebar);
        titleBar.setOnLeftClickListener(new LumiIrTitleBar.LeftClickListener() {
            @Override
            public void onLeftClick() {
                if (currentKey != null) {
                    finishWithResult();
                } else {
                    cancelWithMessage("");
                }
            }
        });
        keyNameEt = view.findViewById(R.id.lm_ir_et_key_name);
    }

    /**
     * The key fields are added only when a key exists; otherwise the result is RESULT_OK with an
     * empty bundle.
     */
    public final void finishWithResult() {
        Bundle bundle = new Bundle();
        if (currentKey != null) {
            bundle.putString(KEY_ID_KEY, currentKey.keyId);
            bundle.putString(KEY_NAME_KEY, currentKey.name);
            bundle.putString(IR_CODE_KEY, currentKey.irCode);
            bundle.putInt(LEN_KEY, currentKey.length);
            bundle.putString(MARK_KEY_KEY, markKey);
        }
        setFragmentResult(Activity.RESULT_OK, bundle);
        popOrFinish();
    }

    /**
     * A null or empty message skips the toast; the result is always RESULT_CANCELED with an empty
     * bundle.
     */
    public final void cancelWithMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        setFragmentResult(Activity.RESULT_CANCELED, new Bundle());
        popOrFinish();
    }

    /**
     * Rename takes precedence over add; with neither flag set, the key is returned without calling
     * the API.
     */
    public final void onKeyLearned() {
        if (renameEnabled) {
            //编辑名称后再返回
            showRenameView();
        } else if (addEnabled) {
            //默认名新增
            addKey();
        } else {
            //默认名不新增
            showAddSuccess();
        }
    }

    /**
     * The finish runs 800 ms later through the shared handler, so a detach in between removes it.
     */
    public final void showAddSuccess() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (getView() != null) {
            getView().findViewById(R.id.lm_ir_lay_tip).setVisibility(View.GONE);
            getView().findViewById(R.id.lm_ir_tv_edit_tip).setVisibility(View.GONE);
            getView().findViewById(R.id.lm_ir_et_key_name).setVisibility(View.GONE);
            getView().findViewById(R.id.lm_ir_lay_edit_key_name).setVisibility(View.VISIBLE);
        }
        titleBar.setTextCenter(getString(R.string.common_add_success));
        handler.postDelayed(this::finishWithResult, 800);
    }

    /**
     * Polling and device learning stop first, so no later poll can replace currentKey while the
     * user types.
     */
    public final void showRenameView() {
        handler.removeCallbacksAndMessages(null);
        cancelLearn();
        if (getView() != null) {
            getView().findViewById(R.id.lm_ir_lay_tip).setVisibility(View.GONE);
            getView().findViewById(R.id.lm_ir_lay_edit_key_name).setVisibility(View.VISIBLE);
        }
        titleBar.setTextViewRight(getString(R.string.common_done));
        titleBar.setTextCenter(getString(R.string.common_add_success));
        titleBar.setOnRightClickListener(this::onDoneClick);
        keyNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // True when the trimmed text has at least one character; for example "  " gives
                // false and disables Done.
                boolean emtpy = s != null && s.toString().trim().length() > 0;
                setDoneEnabled(emtpy);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The text is set after the watcher is attached, so the prefilled name immediately sets
        // the Done button's state.
        if (currentKey != null) {
            keyNameEt.setText(currentKey.name);
        }
    }

    /**
     * An invalid name shows an error and keeps the screen open; a valid one is written into
     * currentKey first, so both addKey and the result carry the edited name.
     */
    public final void onDoneClick() {
        String name = keyNameEt.getText().toString();
        if (RegexUtils.isNameValid(name)) {
            if (currentKey != null) {
                currentKey.name = name;
            }
            if (addEnabled) {
                addKey();
            } else {
                finishWithResult();
            }
        } else {
            showErrorInfo(-1, getString(R.string.device_dialog_limit_character));
        }
    }

    /**
     * Blue and enabled, or gray and disabled.
     */
    private void setDoneEnabled(boolean enable) {
        titleBar.getTvRight().setTextColor(getResources().getColor(
                enable ? R.color.lumi_ir_color_7096E5 : R.color.lumi_ir_gray_989EA1));
        titleBar.getTvRight().setEnabled(enable);
    }

    /**
     * Without a learned key this counts as a learning failure. On API success it finishes with the
     * key; on failure it cancels with the server message, which is toasted unless empty.
     */
    public final void addKey() {
        if (currentKey == null) {
            cancelWithMessage(getString(R.string.device_start_learn_fail));
            return;
        }
        showLoading();
        IrRemoteApi.addIrKey(deviceId, currentKey.name, currentKey.keyId, currentKey.irCode, currentKey.length,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        dismissLoading();
                        finishWithResult();
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        dismissLoading();
                        cancelWithMessage(msg);
                    }
                });
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    /**
     * An empty learn id counts as failure. On API failure a generic network message is shown
     * instead of errorMsg.
     */
    public final void startLearn() {
        showLoading();
        IrRemoteApi.startLearn(deviceId, new MainThreadCallback<String>() {
            @Override
            public void handleSuccess(String learnId) {
                if (!isDetached()) {
                    dismissLoading();
                    if (!TextUtils.isEmpty(learnId)) {
                        LMIRControllerKeyLearnFragment.this.learnId = learnId;
                        startPolling();
                    } else {
                        cancelWithMessage(getString(R.string.device_start_learn_fail));
                    }
                }
            }

            @Override
            public void handleFailure(int errorCode, String errorMsg) {
                if (!isDetached()) {
                    dismissLoading();
                    cancelWithMessage(getResources().getString(R.string.common_network_exception));
                }
            }
        });
    }

    /**
     * Clearing the callbacks first keeps a repeated call from running two polling chains; the
     * first query comes one interval later. The signal animation starts only when the image holds
     * an AnimationDrawable.
     */
    public final void startPolling() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(pollRunnable, POLL_INTERVAL_MS);
        if (getView() != null) {
            ImageView imageView = getView().findViewById(R.id.lm_ir_iv_signal_anim);
            if (imageView.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) imageView.getDrawable()).start();
            }
        }
    }

    /**
     * An empty reply or one that parses to null is ignored, so polling simply continues. Only a
     * reply containing the ircode key ends the wait, and onKeyLearned runs whenever that key is
     * present.
     */
    public final void queryLearnResult() {
        if (isDetached()) return;
        IrRemoteApi.readIrLearnCode(deviceId, learnId, new MainThreadCallback<String>() {
            @Override
            public void handleSuccess(String msg) {
                if (isDetached() || !isAdded()) return;
                if (TextUtils.isEmpty(msg)) return;
                JSONObject jsonObject = JSON.parseObject(msg);
                if (jsonObject == null) return;
                if (jsonObject.containsKey(IR_CODE_KEY)) {
                    String irCode = jsonObject.getString(IR_CODE_KEY);
                    // fastjson's getIntValue gives 0 when len is absent.
                    int len = jsonObject.getIntValue(LEN_KEY);
                    String name = jsonObject.getString(KEY_NAME_KEY);
                    if (!TextUtils.isEmpty(irCode)) {
                        // The name from the reply is used if present, otherwise the name from the
                        // arguments; the learn id serves as keyId.
                        currentKey = new LearnedKey(
                                TextUtils.isEmpty(name) ?
                                        LMIRControllerKeyLearnFragment.this.keyName : name,
                                LMIRControllerKeyLearnFragment.this.learnId,
                                irCode,
                                len);
                    }
                    onKeyLearned();
                }
            }

            // A failed query shows the error but does not stop polling; the next scheduled run
            // still fires.
            @Override
            public void handleFailure(int errorCode, String errorMsg) {
                if (!isDetached() && isAdded()) {
                    showErrorInfo(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * The outcome of the cancel request is ignored.
     */
    public final void cancelLearn() {
        if (TextUtils.isEmpty(learnId)) return;
        IrRemoteApi.cancelLearn(deviceId, learnId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int errorCode, String msg) {

            }
        });
    }

    /**
     * Holds a mutable learned key; onDoneClick overwrites name before the key is added or
     * returned.
     */
    public static final class LearnedKey {
        public String name;
        public String keyId;
        public String irCode;
        public int length;

        public LearnedKey(String name, String keyId, String irCode, int length) {
            this.name = name;
            this.keyId = keyId;
            this.irCode = irCode;
            this.length = length;
        }
    }
}
