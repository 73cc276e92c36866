/*
 * Recovers from a failed IR match on an AC device. Tapping retry writes match_status 3 to did,
 * then polls match_status about once per second, stopping when the status is above zero or the
 * poll count reaches 20. A status of 1 turns the first model of opParams into a command string
 * written as send_ac_cmd, and success of that write opens MatchSuccessFragment. pollCount is the
 * state the polling steps share, and each callback checks that the fragment still has a context
 * and is added before acting. Errors go through onRequestError and the main-looper handler to
 * showErrorInfo.
 */
package com.drabevan.ir.meldador.p3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.remote.DeviceResourceApi;
import app.remote.ResultCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;
import com.drabevan.ir.meldador.p3.entity.ACIntervalParamsEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ACP3MatchIrFailedFragment extends LumiIrBaseFragmentV2 {

    public static final String TAG = "ACP3MatchIrFailed";
    public TextView retryView;
    public int acMode = 0;
    public String did = null;
    public String positionId = null;
    public String opParams = null;
    /**
     * Number of delayed retries made in the current polling run; set back to 0 before each run.
     */
    public int pollCount = 0;
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static bridges that the anonymous callbacks use to call back into this fragment.
     */
    public static void retryMatch(ACP3MatchIrFailedFragment fragment) {
        fragment.reportFailedStatus();
    }

    public static Handler getHandler(ACP3MatchIrFailedFragment fragment) {
        return fragment.handler;
    }

    public static int getPollCount(ACP3MatchIrFailedFragment fragment) {
        return fragment.pollCount;
    }

    public static int setPollCount(ACP3MatchIrFailedFragment fragment, int count) {
        fragment.pollCount = count;
        return count;
    }

    public static int incrementPollCount(ACP3MatchIrFailedFragment fragment) {
        // Post-increment, so the returned value is the count before adding one.
        return fragment.pollCount++;
    }

    public static void handleMatchStatus(ACP3MatchIrFailedFragment fragment, int status) {
        fragment.onMatchStatusResult(status);
    }

    public static void scheduleStatusQuery(ACP3MatchIrFailedFragment fragment) {
        fragment.queryMatchStatus();
    }

    public static void goToMatchSuccess(ACP3MatchIrFailedFragment fragment) {
        fragment.openMatchSuccess();
    }

    /**
     * The argument keys must match those read in onViewCreated, where a missing ac_mode reads as
     * 0.
     */
    public static ACP3MatchIrFailedFragment newInstance(String did, String positionId, int acMode, String opParams) {
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        bundle.putString("positionId", positionId);
        bundle.putInt("ac_mode", acMode);
        bundle.putString("op_params", opParams);
        ACP3MatchIrFailedFragment matchIrFragment = new ACP3MatchIrFailedFragment();
        matchIrFragment.setArguments(bundle);
        return matchIrFragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_ir_match_fail_p3;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.did = getArguments().getString("did");
        this.positionId = getArguments().getString("positionId");
        this.acMode = getArguments().getInt("ac_mode", 0);
        this.opParams = getArguments().getString("op_params");
        // Each retry tap starts a new write-then-poll cycle.
        retryView = view.findViewById(R.id.tv_retry);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportFailedStatus();
            }
        });
    }

    /**
     * Moves to the success page for the same did, positionId and acMode.
     */
    private void openMatchSuccess() {
        start(MatchSuccessFragment.newInstance(did, positionId, acMode));
    }

    /**
     * The success page opens only after the send_ac_cmd write succeeds; a failure is shown as an
     * error instead.
     */
    public final void sendAcCommand(String params) {
        Map<String, String> propMap = new HashMap<>();
        propMap.put("send_ac_cmd", params);
        DeviceResourceApi.writeSubjectProperties(did, propMap, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (getContext() == null || !ACP3MatchIrFailedFragment.this.isAdded()) {
                    return;
                }
                handler.post(() -> goToSuccess());
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getContext() == null || !ACP3MatchIrFailedFragment.this.isAdded()) {
                    return;
                }
                handler.post(() -> reportError(code, msg));
            }

            private void goToSuccess() {
                goToMatchSuccess(ACP3MatchIrFailedFragment.this);
            }

            private void reportError(int code, String msg) {
                onRequestError(code, msg);
            }
        });
    }

    /**
     * On a successful match, sends a command built from the first model of the operation parameters.
     */
    public final void onMatchStatusResult(int status) {
        // Any other status, including the -1 used when the reply has no value, does nothing here.
        if (status == 1) {
            Log.d(TAG, "\u67e5\u8be2\u8fd4\u56de\u7ed3\u679c\u4e3a\uff1a   ====\u300b\u5339\u914d\u6210\u529f$s");
            // models[0] and temps[0] are read without checks, so opParams needs at least one model
            // holding at least one temperature.
            ACIntervalParamsEntity entity = JSON.parseObject(opParams, ACIntervalParamsEntity.class);
            StringBuilder builder = new StringBuilder();
            ACIntervalParamsEntity.ModelsBean bean = (ACIntervalParamsEntity.ModelsBean) entity.getModels().get(0);
            builder.append("P0");
            builder.append("_");
            builder.append("M");
            builder.append(bean.getMode());
            builder.append("_");
            builder.append("T");
            builder.append(bean.getTemps().get(0));
            // Speed, direction and light parts are added only when their dis flag is not 1 and
            // their list is non-empty; mode 2, temps [26], disS 0 with speeds [1], disD 1, and
            // disL 0 with light [0, 1] builds P0_M2_T26_S1_L1.
            if (bean.getDisS() != 1 && bean.getSpeeds() != null && bean.getSpeeds().size() > 0) {
                builder.append("_");
                builder.append("S");
                builder.append(bean.getSpeeds().get(0));
            }
            if (bean.getDisD() != 1 && bean.getDirects() != null && bean.getDirects().size() > 0) {
                builder.append("_");
                builder.append("D");
                builder.append(bean.getDirects().get(0));
            }
            if (bean.getDisL() != 1 && bean.getLight() != null && bean.getLight().size() > 0) {
                builder.append("_");
                builder.append("L");
                // The light part is one flag: 1 when the light list contains 1, else 0.
                builder.append(bean.getLight().contains(1) ? 1 : 0);
            }
            sendAcCommand(builder.toString());
        }
    }

    public final void onError(int i, String str) {
        showErrorInfo(i, str);
    }

    /**
     * Reads match_status once; the retry path calls this again after a delay, so queries chain one
     * after another instead of looping.
     */
    public final void queryMatchStatus() {
        List<String> props = new ArrayList<>();
        props.add("match_status");
        DeviceResourceApi.querySubjectProperties(did, props, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (getContext() == null || !ACP3MatchIrFailedFragment.this.isAdded()) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(result);
                // -1 marks a reply without match_status, which counts as not finished and keeps
                // the polling going.
                int status = -1;
                if (jsonObject != null && jsonObject.containsKey("match_status")) {
                    status = jsonObject.getIntValue("match_status");
                }
                // After a reset to 0, queries run at counts 0 through 20, so a status that never
                // rises gives 21 queries about one second apart, and the last status still goes to
                // onMatchStatusResult.
                if (status > 0 || getPollCount(ACP3MatchIrFailedFragment.this) >= 20) {
                    handleMatchStatus(ACP3MatchIrFailedFragment.this, status);
                    return;
                }
                handler.postDelayed(() -> retryQuery(), 1000);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getContext() == null || !ACP3MatchIrFailedFragment.this.isAdded()) {
                    return;
                }
                handler.post(() -> reportError(code, msg));
            }

            private void retryQuery() {
                // Counting up before each new query is what lets the limit of 20 end the chain.
                incrementPollCount(ACP3MatchIrFailedFragment.this);
                scheduleStatusQuery(ACP3MatchIrFailedFragment.this);
            }

            private void reportError(int code, String msg) {
                onRequestError(code, msg);
            }
        });
    }

    /**
     * Polling starts only after this write of match_status 3 succeeds.
     */
    public final void reportFailedStatus() {
        HashMap<String, String> propMap = new HashMap<>();
        propMap.put("match_status", "3");

        DeviceResourceApi.writeSubjectProperties(did, propMap, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (getContext() == null || !ACP3MatchIrFailedFragment.this.isAdded()) {
                    return;
                }

                // Reset polling counter and start query
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setPollCount(ACP3MatchIrFailedFragment.this, 0);
                        scheduleStatusQuery(ACP3MatchIrFailedFragment.this);
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                if (getContext() == null || !ACP3MatchIrFailedFragment.this.isAdded()) {
                    return;
                }
                handler.post(() -> reportError(code, msg));
            }

            private void reportError(int code, String msg) {
                onRequestError(code, msg);
            }
        });
    }

    /**
     * Posts onError to the main-looper handler so the error display runs on the main thread.
     */
    public void onRequestError(int i, String str) {
        handler.post(() -> onError(i, str));
    }
}
