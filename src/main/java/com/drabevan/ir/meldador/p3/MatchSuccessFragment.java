/*
 * Shows the screen that follows a successful air conditioner match and decides how to leave it.
 * newInstance packs a device id, a position id and a mode into the arguments, and onViewCreated
 * reads them back before wiring the title bar and an underlined button. The right title button and
 * both dialog buttons leave through finishParentActivity, which posts an ACMatchEvent and then
 * closes the enclosing container. For heat and auto modes, checkThSensorBinding fetches the
 * device's th_sensor_did property. On the main thread it then either opens
 * ActivatedTHSensorTipsActivity or shows a dialog offering to associate a sensor.
 */
package com.drabevan.ir.meldador.p3;

import com.evririo.melnovik.application.utils.DebounceUtils;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseActivityV2;
import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;

import org.greenrobot.eventbus.EventBus;

import event.ACMatchEvent;

import java.util.ArrayList;
import java.util.List;

import dialog3.CustomAlertDialog2;

import app.remote.ResultCallback;
import app.remote.DeviceResourceApi;

public class MatchSuccessFragment extends LumiIrBaseFragmentV2 implements View.OnClickListener {
    public static final String TAG = "MatchSuccessFragment";
    public static final int AC_MODE_COOL = 0;
    public static final int AC_MODE_HEAT = 1;
    public static final int AC_MODE_AUTO = 2;
    public static final int AC_MODE_FANS = 3;
    public static final int AC_MODE_DEHUMIDIFICATION = 4;
    public static final int REMATCHING_AC_PARAMS = 0;
    public static final int MATCHING_AC_PARAMS = 1;
    public LumiIrTitleBar titleBar;
    public Button correctButton;
    public String did = null;
    public String positionId = null;
    public int acMode = 0;
    public String thSensorDid = null;

    /**
     * The keys written here must match the ones read in onViewCreated; acType is stored under
     * "ac_mode" and ends up in acMode.
     */
    public static MatchSuccessFragment newInstance(String did, String positionId, int acType) {
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("positionId", positionId);
        args.putInt("ac_mode", acType);
        MatchSuccessFragment fragment = new MatchSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_ftagment_ac_match_success;
    }

    @Override
    public void onClick(View v) {
        if (DebounceUtils.isDuplicateClick(this)) {
            return;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fields keep their defaults: null ids and acMode 0, which counts as
        // cool.
        if (getArguments() != null) {
            did = getArguments().getString("did");
            positionId = getArguments().getString("positionId");
            acMode = getArguments().getInt("ac_mode");
        }
        titleBar = (LumiIrTitleBar) view.findViewById(R.id.title_bar_match_success);
        correctButton = (Button) view.findViewById(R.id.btn_params_correct);
        // The left title button goes back with popOrFinish and posts no event, while the right one
        // leaves through finishParentActivity.
        titleBar.setOnLeftClickListener(new LumiIrTitleBar.LeftClickListener() {
            @Override
            public void onLeftClick() {
                popOrFinish();
            }
        });
        titleBar.setOnRightClickListener(new LumiIrTitleBar.RightClickListener() {
            @Override
            public void onRightClick() {
                finishParentActivity();
            }
        });
        // OR-ing the underline flag into the current paint flags keeps whatever other flags the
        // button text already has.
        correctButton.setPaintFlags(correctButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        correctButton.setOnClickListener(this);
    }

    public final void finishParentActivity() {
        // The event is posted before anything closes, so subscribers hear of the finished match in
        // every branch. Then the method closes the host activity when it is a
        // LumiIrBaseActivityV2, otherwise asks a LumiIrBaseFragmentV2 parent to pop or finish, and
        // as a last resort logs and pops this fragment alone.
        EventBus.getDefault().post(new ACMatchEvent());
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
     * Holds the current tips dialog so that showTipsDialog can dismiss a showing one before
     * building its replacement, and so the button listeners can dismiss it.
     */
    public CustomAlertDialog2 tipsDialog = null;

    public final void showTipsDialog() {
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
        tipsDialog = new CustomAlertDialog2.Builder(getContext())
                .setContent(getString(R.string.device_ac_not_associate_tips))
                .setLeftButton(getString(R.string.common_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipsDialog.dismiss();
                        finishParentActivity();
                    }
                })
                .setRightButton(getString(R.string.device_ac_half_th_sensor_unbind_tips), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Launches the sensor association screen for this device and position,
                        // then dismisses the dialog and leaves the same way the cancel button
                        // does.
                        ACAssociateHtDeviceActivity.startForResult(getActivity(), did, true, positionId, true);
                        tipsDialog.dismiss();
                        finishParentActivity();
                    }
                }).create();
        tipsDialog.show();
    }

    /**
     * Bound to the main looper, so the runnable posted from the query callback touches views,
     * dialogs and activity starts on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public final void checkThSensorBinding() {
        if (acMode == AC_MODE_HEAT || acMode == AC_MODE_AUTO) {

            List<String> propertyName = new ArrayList<>();
            propertyName.add("th_sensor_did");
            DeviceResourceApi.querySubjectProperties(did, propertyName, new ResultCallback<String>() {
                @Override
                public void onSuccess(final String result) {
                    // Drops the result when the fragment is detached or has no context, since
                    // getActivity and getString need an attached fragment.
                    if (getContext() != null && isAdded()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // An empty or missing th_sensor_did counts as unbound. For
                                // example, {"th_sensor_did":""} gives isBind false and, in heat
                                // mode, leads to the tips dialog.
                                JSONObject jsonObject = JSON.parseObject(result);
                                thSensorDid = jsonObject.getString("th_sensor_did");
                                boolean isBind = !TextUtils.isEmpty(thSensorDid);
                                // A bound sensor in heat or auto mode opens
                                // ActivatedTHSensorTipsActivity and closes this screen; otherwise
                                // the unbound flag decides whether the dialog appears.
                                if (isBind && (acMode == AC_MODE_HEAT || acMode == AC_MODE_AUTO)) {
                                    Intent intent = new Intent(getActivity(), ActivatedTHSensorTipsActivity.class);
                                    startActivity(intent);
                                    finishParentActivity();
                                } else {
                                    showTipsDialogIfNeeded(!isBind);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailed(int code, String message) {

                }
            });
        } else {
            showTipsDialogIfNeeded(false);
            finishParentActivity();
        }

    }

    /**
     * Shows the tips dialog only when the sensor is unbound and the mode is heat or auto; called
     * with false, as in the non-heat branch above, it does nothing.
     */
    public final void showTipsDialogIfNeeded(boolean isUnbound){
        if (isUnbound && (acMode == AC_MODE_HEAT || acMode == AC_MODE_AUTO)) {
            showTipsDialog();
        }
    }

}
