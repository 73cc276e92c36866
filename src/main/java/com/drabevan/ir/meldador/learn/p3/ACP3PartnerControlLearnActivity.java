/*
 * Runs one infrared learning round for a device: it starts a learn session through the remote API,
 * counts down on a main-thread Handler while polling for the captured code, then lets the user
 * name and save the new key. onCreate reads the device id and calls startLearning, which resets
 * the countdown and calls beginLearnSession. That method stores the session token once startLearn
 * answers, and fetchIrCode needs the token before it can poll. A received code switches to the
 * success layout, where the name field gates submitLearning. Running out of time switches to the
 * fail layout, whose retry button starts a new round.
 */
package com.drabevan.ir.meldador.learn.p3;

import app.remote.IrRemoteApi;
import app.remote.MainThreadCallback;
import app.util.UrlUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseActivity;
import com.drabevan.ir.common.ui.progressbar.LumiIrRoundProgressBar;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.meldador.web.commonpage.SettingWebActivity;

public class ACP3PartnerControlLearnActivity extends LumiIrBaseActivity {
    public static final int STATE_LEARNING = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAIL = 2;
    public static final long TIMEOUT_SECONDS = 30L;

    public ViewGroup learningLayout;
    public ViewGroup successLayout;
    public ViewGroup failLayout;
    public TextView retryButton;
    public String deviceId;
    /**
     * Session token from startLearn; it is null until that call succeeds and is reset at the start
     * of each session, so polls never use a previous round's token.
     */
    public String learnToken;
    /**
     * Seconds left in the round; the ticker lowers it by one per second and copies it to the
     * progress bar.
     */
    public int countdown;
    public int irLength;
    public int state = STATE_LEARNING;
    /**
     * Learned code, stored together with irLength and passed unchanged to addIrKey on submit.
     */
    public String irCode;
    public LumiIrRoundProgressBar progressBar;
    /**
     * Created on the first session and reused by every retry; it reposts itself each second until
     * removed.
     */
    public Runnable progressTicker;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TextView guideText;
    public LumiIrTitleBar learningTitleBar;
    public Button cancelButton;
    public LumiIrTitleBar successTitleBar;
    public EditText nameEdit;
    public boolean canSubmit = false;

    public ACP3PartnerControlLearnActivity() {
        countdown = 30;
        irLength = 0;
    }

    @Override
    public boolean isDarkStatusBar() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_ir_activity_ac_p3_partner_ctrl_learn);
        // Set by launch under the "did" extra; fetchIrCode skips polling while it is null.
        deviceId = getIntent().getStringExtra("did");
        initView();
        startLearning();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showErrorInfo(int i, String str) {
        super.showErrorInfo(i, str);
    }

    public static void launch(Context context, String str) {
        Intent intent = new Intent(context, ACP3PartnerControlLearnActivity.class);
        intent.putExtra("did", str);
        context.startActivity(intent);
    }

    public final void openHelpPage() {
        SettingWebActivity.startPage(this, UrlUtils.getRemoteKeyDescriptionUrl());
    }

    public final void onCancelClick(View v) {
        finish();
    }

    public final void onRightSubmitClick() {
        submitLearning();
    }

    public final void onRetryClick(View v) {
        startLearning();
    }

    public final void removeTicker() {
        handler.removeCallbacks(progressTicker);
    }

    /**
     * Stores the learned code and its length, then moves to the success layout through
     * showLearning.
     */
    public final void onCodeReceived(String str, String str2, int i) {
        irLength = i;
        irCode = str;
        showLearning();
    }

    public final void fetchIrCode() {
        // The token stays null until startLearn answers, so ticks before that do not poll.
        if (learnToken != null && deviceId != null) {
            IrRemoteApi.readIrLearnCode(deviceId, learnToken, new MainThreadCallback<String>() {
                @Override
                public void handleFailure(int i, String str) {
                    if (isDestroyed()) {
                        return;
                    }
                    showErrorInfo(i, str);
                }

                @Override
                public void handleSuccess(String str) {
                    // An empty reply is ignored and the next poll tries again; a filled one is
                    // JSON with ircode, freq and len fields.
                    if (isDestroyed() || TextUtils.isEmpty(str)) {
                        return;
                    }
                    JSONObject obj = JSON.parseObject(str);
                    onCodeReceived(obj.getString("ircode"), obj.getString("freq"), obj.getIntValue("len"));
                }
            });
        }
    }

    public final void showFailure() {
        stopTicker();
        setState(STATE_FAIL);
    }

    /**
     * Acts only while still learning, so a result that arrives after success or failure is
     * dropped.
     */
    public void onLearnResult(boolean z, String str) {
        int i = state;
        if (i == STATE_LEARNING) {
            stopTicker();
            irCode = str;
            if (z) {
                showLearning();
            } else {
                showFailure();
            }
        }
    }

    /**
     * Moves to the success layout (state 1), stops the countdown and fills the name field with a
     * default string; setting the text also fires the watcher, which recomputes canSubmit.
     */
    public final void showLearning() {
        stopTicker();
        setState(1);
        canSubmit = true;
        nameEdit.setText(R.string.common_button);
        updateSubmitState();
    }

    public final void startLearning() {
        // Coming from the fail layout, this switches back to the learning layout before the
        // countdown restarts at 30.
        setState(0);
        countdown = 30;
        beginLearnSession(deviceId);
    }

    @SuppressLint({"AutoDispose"})
    public final void beginLearnSession(String str) {
        learnToken = null;
        // The bar counts in seconds, so it starts full at 30 and each tick sets it to the new
        // countdown.
        progressBar.setProgress(30);
        if (progressTicker == null) {
            progressTicker = new Runnable() {
                @Override
                public void run() {
                    // From 30 the ticks give 29, 28 and so on down to 0; the tick after 0 calls
                    // showFailure, whose queued removal stops the ticker.
                    if (countdown > 0) {
                        countdown--;
                        progressBar.setProgress(countdown);
                    } else {
                        showFailure();
                    }
                    // Poll for the learned code every six ticks
                    if (countdown % 6 == 5) {
                        fetchIrCode();
                    }
                    handler.postDelayed(this, 1000L);
                }
            };
        }
        // Clearing pending runs first keeps a retry from leaving two copies of the ticker queued.
        handler.removeCallbacks(progressTicker);
        handler.postDelayed(progressTicker, 1000L);
        IrRemoteApi.startLearn(str, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int i, String str) {
                if (isDestroyed()) {
                    return;
                }
                showErrorInfo(i, str);
                // A failed start closes the screen instead of showing the fail layout.
                finish();
            }

            @Override
            public void handleSuccess(String str) {
                learnToken = str;
            }
        });
    }

    public final void stopTicker() {
        if (progressTicker != null) {
            // Removal is posted rather than done directly, because when this runs inside the
            // ticker, run reposts itself afterwards. The posted removal runs next on the main
            // looper and cancels that delayed repost.
            handler.post(() -> removeTicker());
        }
    }

    public final void updateSubmitState() {
        // An empty name blocks submission. Only the colour of the title's right text shows this;
        // its enabled flag is left to setSubmitEnabled.
        canSubmit = !TextUtils.isEmpty(nameEdit.getText().toString());
        successTitleBar.getTvRight().setTextColor(getResources().getColor(canSubmit ? R.color.lumi_ir_color_7096E5
                : R.color.lumi_ir_gray_989EA1));
    }

    public final void setSubmitEnabled(final boolean z) {
        successTitleBar.getTvRight().setTextColor(getResources().getColor(z ? R.color.lumi_ir_color_7096E5
                : R.color.lumi_ir_gray_989EA1));
        successTitleBar.getTvRight().setEnabled(z);
    }

    public final void submitLearning() {
        if (!canSubmit) {
            return;
        }
        // Disabling the submit text before the call keeps repeated taps from adding the key twice;
        // a failure enables it again, and a success closes the screen.
        setSubmitEnabled(false);
        IrRemoteApi.addIrKey(deviceId, nameEdit.getText().toString(), learnToken, irCode, irLength,
                new MainThreadCallback<String>() {
                    @Override
                    public void handleFailure(int i, String str) {
                        if (isDestroyed()) {
                            return;
                        }
                        showErrorInfo(i, str);
                        setSubmitEnabled(true);
                    }

                    @Override
                    public void handleSuccess(String str) {
                        if (isDestroyed()) {
                            return;
                        }
                        finish();
                    }
                });
    }

    public final void refreshStateViews() {
        // For each of the three states, exactly one layout is visible.
        learningLayout.setVisibility(state == STATE_LEARNING ? View.VISIBLE : View.GONE);
        successLayout.setVisibility(state == STATE_SUCCESS ? View.VISIBLE : View.GONE);
        failLayout.setVisibility(state == STATE_FAIL ? View.VISIBLE : View.GONE);
    }

    public final void setState(int i) {
        // Views are refreshed only when the state actually changes.
        if (this.state != i) {
            this.state = i;
            refreshStateViews();
        }
    }

    private void initView() {
        learningLayout = findViewById(R.id.rl_learning_layout);
        successLayout = findViewById(R.id.rl_success_layout);
        failLayout = findViewById(R.id.rl_fail_layout);
        progressBar = findViewById(R.id.progress_bar);
        guideText = findViewById(R.id.add_ctrl_guide);
        learningTitleBar = learningLayout.findViewById(R.id.titleBar);
        initLearningViews();
        initNameInput();
        initRetryButton();
    }

    public final void initRetryButton() {
        retryButton = failLayout.findViewById(R.id.retryBut);
        // Underline the retry text
        retryButton.getPaint().setFlags(8);
        // setFlags replaces every paint flag, so anti-aliasing has to be turned on again after the
        // underline flag is set.
        retryButton.getPaint().setAntiAlias(true);
        retryButton.setOnClickListener(v -> onRetryClick(v));
    }

    public final void initLearningViews() {
        learningTitleBar.setOnRightClickListener(() -> openHelpPage());
        // Makes links in the guide text clickable; the transparent highlight keeps a tapped link
        // from being tinted.
        guideText.setMovementMethod(LinkMovementMethod.getInstance());
        guideText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(v -> onCancelClick(v));
    }

    public final void initNameInput() {
        successTitleBar = successLayout.findViewById(R.id.titleBar);
        nameEdit = successLayout.findViewById(R.id.et_edit_name);
        nameEdit.setHint("");
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Runs on every edit, so the colour of the submit text follows whether the field
                // is empty.
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        successTitleBar.setOnRightClickListener(() -> onRightSubmitClick());
    }
}
