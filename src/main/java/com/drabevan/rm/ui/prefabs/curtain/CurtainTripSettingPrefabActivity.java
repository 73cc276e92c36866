/*
 * Walks the user through calibrating a curtain's travel range by chaining device writes with
 * confirmation dialogs. After the user confirms, it clears the stored range and drives the curtain
 * fully open, waits, and asks whether it really opened. "Yes" drives it closed and asks again, and
 * a second "yes" shows success. "No" flips the reverse setting, writes it, and restarts the open
 * step. Every write goes through requestWriteResNew on the io scheduler, disposed with the
 * activity's lifecycle, and steps are spaced by delayed posts on a main-thread handler that
 * onDestroy clears.
 */
package com.drabevan.rm.ui.prefabs.curtain;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import schedulers.AppSchedulers;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.click.OnRMSingleClickListener;
import com.drabevan.rm.ui.common.repository.RMUIDeviceHttpModel;
import com.drabevan.rm.ui.common.repository.params.RMUIReadAndWriteResNewParam;
import com.drabevan.rm.ui.common.utils.RMUIToastUtils;
import com.drabevan.rm.ui.common.views.CustomAlertDialog;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.BipartiteCurtainView;

import java.util.ArrayList;
import java.util.List;

import autodispose.AutoDisposeHelper;

import lifecyclescope.LifecycleScopes;

@Route(path = "/lm_msg_rmui/prefab/curtain/tripSetting")
public final class CurtainTripSettingPrefabActivity extends LumiRMPrefabBaseActivity {

    /**
     * Direction values are only compared against each other; the dialog treats
     * CURTAIN_STATE_TO_MAX as "opened" and anything else as "closed".
     */
    private static final int CURTAIN_STATE_TO_MAX = 0;
    private static final int CURTAIN_STATE_TO_MIN = 2;
    /**
     * Set once calibration succeeds, so no direction is pending.
     */
    private static final int CURTAIN_STATE_INVALID = -1;
    /**
     * Delay after a successful open or close write before the user is asked whether the curtain
     * reached its end, giving the motor time to travel.
     */
    private static final long CLOSE_OR_OPEN_CURTAIN_TIMEOUT = 60000L; // 1 minute

    private TextView tvSetConfig;
    private TextView tvCurtainState;
    private BipartiteCurtainView mBipartiteCurtainView;
    private CurtainView mCurtainViewLeft;
    private CurtainView mCurtainViewRight;
    private CurtainTripSettingBean curtainTripSettingBean;

    /**
     * Written by openOrCloseCurtain and read by the confirmation dialog to choose its wording and
     * its next step.
     */
    private int mCurtainState;
    /**
     * Switches the bottom button from starting calibration to closing the page.
     */
    private boolean isCurtainSetFinish = false;
    /**
     * Chooses which set value getCurtainSetParams sends; seeded from the config and toggled each
     * time the user answers "no".
     */
    private boolean isReverse = false;

    /**
     * Runs every delayed step on the main thread; onDestroy removes all of its pending callbacks.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final RMUIDeviceHttpModel deviceHttpModel = new RMUIDeviceHttpModel();

    /*
     * 清空窗帘当前的行程。
     * */
    private void clearCurtainTrip() {
        updateCurtainStateMsg(getString(R.string.device_curtain_range_clearing));
        // Hidden while the sequence runs so it cannot be restarted; each failure path shows it
        // again so the user can retry.
        tvSetConfig.setVisibility(View.GONE);
        deviceHttpModel.requestWriteResNew(getDeviceIdOrEmpty(), getClearCurtainTripParams())
                .subscribeOn(AppSchedulers.io())
                .as(AutoDisposeHelper.autoDispose(LifecycleScopes.scopeFor(this)))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // After a successful clear, waits one second before starting the open
                        // step.
                        uiHandler.postDelayed(() -> openOrCloseCurtain(true), 1000);
                    } else {
                        showToast(response.message);
                        tvSetConfig.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    showToast(getString(R.string.common_network_exception));
                    tvSetConfig.setVisibility(View.VISIBLE);
                });
    }

    /**
     * Returns an empty list when the bean or its params are missing, or when either the clear key
     * or the clear value is empty.
     */
    private List<RMUIReadAndWriteResNewParam> getClearCurtainTripParams() {
        List<RMUIReadAndWriteResNewParam> params = new ArrayList<>();

        if (curtainTripSettingBean != null && curtainTripSettingBean.getCurtainParams() != null) {
            CurtainTripSettingBean.CurtainParams curtainParams = curtainTripSettingBean.getCurtainParams();

            if (!TextUtils.isEmpty(curtainParams.getCurtainClearAttrKey()) && !TextUtils.isEmpty(curtainParams.getCurtainClearAttrValue())) {
                params.add(new RMUIReadAndWriteResNewParam(curtainParams.getCurtainClearAttrKey(), curtainParams.getCurtainClearAttrValue(), "presentValueMethod"));
            }
        }

        return params;
    }

    private List<RMUIReadAndWriteResNewParam> getCurtainSetParams() {
        List<RMUIReadAndWriteResNewParam> params = new ArrayList<>();

        if (curtainTripSettingBean != null && curtainTripSettingBean.getCurtainParams() != null) {
            CurtainTripSettingBean.CurtainParams curtainParams = curtainTripSettingBean.getCurtainParams();

            if (!TextUtils.isEmpty(curtainParams.getCurtainSetAttrKey())) {
                // For example, with isReverse false the plain set value is sent, and after one
                // "no" answer the reverse value is sent instead.
                String curtainSetAttrValue = isReverse ? curtainParams.getCurtainReverseSetAttrValue() : curtainParams.getCurtainSetAttrValue();
                params.add(new RMUIReadAndWriteResNewParam(curtainParams.getCurtainSetAttrKey(), curtainSetAttrValue, "presentValueMethod"));
            }
        }

        return params;
    }

    /*
     * 打开窗帘：{"curtain_open_percentage":"100"}
     * 关闭窗帘：{"curtain_open_percentage":"0"}
     * */
    private List<RMUIReadAndWriteResNewParam> getCurtainStatusParams(boolean open) {
        List<RMUIReadAndWriteResNewParam> params = new ArrayList<>();
        // Always exactly one entry: "100" to open fully, "0" to close fully.
        params.add(new RMUIReadAndWriteResNewParam("curtain_open_percentage", open ? "100" : "0", "presentValueMethod"));
        return params;
    }

    private String getDeviceIdOrEmpty() {
        if (curtainTripSettingBean != null) {
            return curtainTripSettingBean.getDeviceId();
        }

        return "";
    }

    /*
     * 获得窗帘设置的原始窗帘状态（逆序）。
     * */
    private boolean getOriginReverse() {
        if (curtainTripSettingBean != null && curtainTripSettingBean.getCurtainParams() != null) {
            return curtainTripSettingBean.getCurtainParams().isReverse();
        }

        return false;
    }

    private String getPageTitle() {
        if (curtainTripSettingBean != null) {
            return curtainTripSettingBean.getTitle();
        }

        return "";
    }

    private void initData() {
        // Must run before initView, because the title bar text comes from the parsed bean.
        String jsonParams = getJsonParams();
        curtainTripSettingBean = JSON.parseObject(jsonParams, CurtainTripSettingBean.class);
        // Copies the configured reverse state so toggling it later leaves the bean's value
        // untouched.
        isReverse = getOriginReverse();
    }

    private void initView() {
        tvSetConfig = findViewById(R.id.tv_config_curtain_range);
        tvCurtainState = findViewById(R.id.tv_curtain_state);
        mBipartiteCurtainView = findViewById(R.id.curtain_view);
        mCurtainViewLeft = findViewById(R.id.curtain_view_left);
        mCurtainViewRight = findViewById(R.id.curtain_view_right);
        tvSetConfig.setOnClickListener(new OnRMSingleClickListener() {
            @Override
            public void onRMClick(View v) {
                // The same button starts calibration through a confirm dialog, and after success
                // it closes the page.
                if (isCurtainSetFinish) {
                    finish();
                } else {
                    showConfirmClearTripDialog();
                }
            }
        });
        LumiRMTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setCenterText(getPageTitle());
        titleBar.setOnLeftClickListener(this::finish);
    }

    private void openOrCloseCurtain(boolean open) {
        // The write is sent first, but the animation, status text and direction below are updated
        // at once, whatever the request returns.
        deviceHttpModel.requestWriteResNew(getDeviceIdOrEmpty(), getCurtainStatusParams(open))
                .subscribeOn(AppSchedulers.io())
                .as(AutoDisposeHelper.autoDispose(LifecycleScopes.scopeFor(this)))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // The 60-second wait before asking the user starts only after the write
                        // succeeds.
                        startCloseOrOpenCurtainTimeoutTask();
                    } else {
                        showToast(response.message);
                        tvSetConfig.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    showToast(getString(R.string.common_network_exception));
                    tvSetConfig.setVisibility(View.VISIBLE);
                });

        // Animates the bipartite view over 7000 ms while the side views jump straight to the
        // target.
        mBipartiteCurtainView.animateToProgress(open ? 100 : 0, 7000L);
        mCurtainViewLeft.setDirProgress(open ? 100.0F : 0.0F);
        mCurtainViewRight.setDirProgress(open ? 100.0F : 0.0F);

        updateCurtainStateMsg(getString(open ? R.string.device_curtain_opening : R.string.device_curtain_closing));
        mCurtainState = open ? CURTAIN_STATE_TO_MAX : CURTAIN_STATE_TO_MIN;
    }

    /**
     * Shows the curtain fully closed with no animation, before retrying the open step with the new
     * direction.
     */
    private void resetCurtainView() {
        mBipartiteCurtainView.animateToProgressInstant(0);
        mCurtainViewLeft.close();
        mCurtainViewRight.close();
    }

    private void setCurtainReverseConfig() {
        // 取反窗帘状态配置
        isReverse = !isReverse;
        // 刷新窗帘状态
        resetCurtainView();
        updateCurtainStateMsg(getString(R.string.device_curtain_range_clearing));

        deviceHttpModel.requestWriteResNew(getDeviceIdOrEmpty(), getCurtainSetParams())
                .subscribeOn(AppSchedulers.io())
                .as(AutoDisposeHelper.autoDispose(LifecycleScopes.scopeFor(this)))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // Waits three seconds after the direction write before driving the curtain
                        // open again, which starts the same check over.
                        uiHandler.postDelayed(() -> openOrCloseCurtain(true), 3000);
                    } else {
                        showToast(response.message);
                        tvSetConfig.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    showToast(getString(R.string.common_network_exception));
                    tvSetConfig.setVisibility(View.VISIBLE);
                    // A request error puts the direction back, so the next attempt toggles from
                    // the same starting state.
                    isReverse = !isReverse;
                });
    }

    private void showAskCloseOrOpenCurtainSuccessDialog() {
        // Captured when the dialog is built, so both button handlers act on the direction that was
        // pending at that moment.
        boolean opened = mCurtainState == CURTAIN_STATE_TO_MAX;
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        CustomAlertDialog dialog = builder.title(getString(opened ? R.string.device_curtain_opened_confirm : R.string.device_curtain_closed_confirm))
                .addLeftListener(getString(R.string.common_no), (view, customAlertDialog) -> {
                    customAlertDialog.dismiss();
                    // "No" means the curtain moved the wrong way, so the direction is flipped and
                    // the open step is retried.
                    setCurtainReverseConfig();    // 设置反向配置
                })
                .addRightListener(getString(R.string.common_yes), (view, customAlertDialog) -> {
                    customAlertDialog.dismiss();
                    // Confirming the open records the maximum and then closes the curtain;
                    // confirming the close records the minimum and finishes.
                    if (opened) {
                        updateCurtainStateMsg(getString(R.string.device_curtain_range_max));
                        uiHandler.postDelayed(() -> openOrCloseCurtain(false), 1000);
                    } else {
                        updateCurtainStateMsg(getString(R.string.device_curtain_range_min));
                        uiHandler.postDelayed(this::showCurtainTripSuccess, 1000);
                    }
                })
                .build();
        dialog.show();
    }

    private void showConfirmClearTripDialog() {
        // The dialog is only shown while the activity is still alive.
        if (isDestroyed()) {
            return;
        }

        CustomAlertDialog dialog = new CustomAlertDialog.Builder(this)
                .title(getString(R.string.device_clear_curtain_range_confirm_dialog))
                .addLeftListener(getString(R.string.common_remind_later), (view, customAlertDialog) -> customAlertDialog.dismiss())
                .addRightListener(getString(R.string.common_yes), (view, customAlertDialog) -> {
                    customAlertDialog.dismiss();
                    clearCurtainTrip();
                })
                .build();

        dialog.show();
    }

    private void showCurtainTripSuccess() {
        // Clears the pending direction so no later dialog reads a stale value.
        mCurtainState = CURTAIN_STATE_INVALID;

        findViewById(R.id.layout_curtain_config_success).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_curtain_range_tip_one).setVisibility(View.GONE);
        findViewById(R.id.tv_curtain_range_tip_two).setVisibility(View.GONE);

        updateCurtainStateMsg(getString(R.string.device_curtain_closed));
        tvSetConfig.setText(R.string.common_done);
        tvSetConfig.setVisibility(View.VISIBLE);

        // From now on the button calls finish instead of restarting calibration.
        isCurtainSetFinish = true;
    }

    private void showToast(String message) {
        // Shows the toast directly on the main thread and otherwise posts it there, so the request
        // callbacks can call this from any thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            RMUIToastUtils.showToast(message);
        } else {
            uiHandler.post(() -> RMUIToastUtils.showToast(message));
        }
    }

    private void startCloseOrOpenCurtainTimeoutTask() {
        uiHandler.postDelayed(this::showAskCloseOrOpenCurtainSuccessDialog, CLOSE_OR_OPEN_CURTAIN_TIMEOUT);
    }

    private void updateCurtainStateMsg(String message) {
        tvCurtainState.setText(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_rm_activity_prefab_curtain_trip_setting);

        initData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending timeout and delayed step so none of them touches views or dialogs
        // after destruction.
        uiHandler.removeCallbacksAndMessages(null);
    }
}
