/*
 * Guides the user through a sensor setting step: it reads the JSON page parameters into a
 * SensorGuideBean, shows the title, tip text and image, then runs two loops on one main-thread
 * Handler. The countdown loop ticks once a second from 20 down to 0, redrawing the round progress
 * bar and resending the target-value write every fifth tick. Once the countdown passes 0 it shows
 * a failure toast and closes the page. The query loop reads the same data key every second from
 * one second in, and closes the page with a success toast as soon as the device reports the target
 * value. Detaching clears both loops.
 */
package com.drabevan.rm.ui.prefabs.sensor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.repository.RMUIDeviceHttpModel;
import com.drabevan.rm.ui.common.repository.beans.RMUIQueryResNewBean;
import com.drabevan.rm.ui.common.repository.params.RMUIReadAndWriteResNewParam;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;
import com.drabevan.rm.ui.common.utils.RMUILog;
import com.drabevan.rm.ui.common.utils.RMUIToastUtils;
import com.drabevan.rm.ui.common.views.RMRoundProgressBar;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseFragment;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

import java.util.ArrayList;
import java.util.List;

import com.uber.autodispose.AutoDispose;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

@Route(path = "/lm_msg_rmui/prefab/sensor/writeResGuide/fragment")
public class SensorWriteResGuidePrefabFragment extends LumiRMPrefabBaseFragment {
    /**
     * Length of the countdown in one-second ticks; also the progress bar maximum.
     */
    private static final int WAITING_TIME_MAX = 20;
    private int progress = WAITING_TIME_MAX;
    /**
     * Shared by both loops, so removing all its callbacks stops the countdown and the polling
     * together.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LumiRMTitleBar titleBar;
    private TextView tvGuideTips;
    private ImageView ivGuideImg;
    private RMRoundProgressBar roundProgressBar;
    private SensorGuideBean sensorGuideBean;
    private final RMUIDeviceHttpModel rmuiDeviceHttpModel = new RMUIDeviceHttpModel();

    /**
     * Each run posts itself again a second later before decrementing, so with progress starting at
     * 20 the writes go out at 20, 15, 10, 5 and 0, that is at 0, 5, 10, 15 and 20 seconds, and the
     * run at 21 seconds sees -1 and fails the page.
     */
    private final Runnable updateTimingTask = new Runnable() {

        @Override
        public void run() {
            if (isDetached()) {
                return;
            }

            if (progress >= 0) {
                roundProgressBar.setProgress(progress);
                if (progress % 5 == 0) {
                    sendWriteResRequest();
                }
                if (handler != null) {
                    handler.postDelayed(updateTimingTask, 1000);
                }
                progress--;
            } else {
                // No repost happens in this branch, so the countdown ends here.
                RMUIToastUtils.showToast(getString(R.string.device_curtain_config_fail));
                popOrFinish();
            }
        }
    };

    /**
     * Reposts itself every second with no limit of its own; only removing the handler callbacks
     * stops it.
     */
    private final Runnable queryResultTask = new Runnable() {

        @Override
        public void run() {
            if (isDetached()) {
                return;
            }

            sendQueryResRequest();
            if (handler != null) {
                handler.postDelayed(queryResultTask, 1000);
            }
        }
    };

    /**
     * Wraps the raw JSON string in the arguments bundle under the prefab_json_params key; the
     * string is not checked here, so empty input is dealt with in initData.
     */
    public static SensorWriteResGuidePrefabFragment getInstance(String jsonParams) {
        SensorWriteResGuidePrefabFragment fragment = new SensorWriteResGuidePrefabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("prefab_json_params", jsonParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_rm_prefab_fragment_sensor_write_res_guide;
    }

    /**
     * Clears both pending loops so no tick or poll runs after the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first because initData writes the title, tips and image into them.
        initView(view);
        initData();
    }

    private void initData() {
        String params = getJsonParams();
        // Empty parameters cannot name a device, so the page fails at once without starting any
        // timer.
        if (TextUtils.isEmpty(params)) {
            RMUIToastUtils.showToast(getString(R.string.device_curtain_config_fail));
            popOrFinish();
            return;
        }

        sensorGuideBean = JSON.parseObject(params, SensorGuideBean.class);
        if (sensorGuideBean != null) {
            if (sensorGuideBean.getParams() != null) {
                titleBar.setCenterText(sensorGuideBean.getParams().getTitle());
                tvGuideTips.setText(sensorGuideBean.getParams().getTipText());
                RMUIImageLoader.loadUrl(getContext(), sensorGuideBean.getParams().getTipImg(), ivGuideImg);
            }
            // The countdown starts even when params is missing; in that case both request methods
            // return early, so the page just runs out its 21 seconds and fails.
            startTiming();
        } else {
            RMUIToastUtils.showToast(getString(R.string.device_curtain_config_fail));
            popOrFinish();
        }
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        tvGuideTips = view.findViewById(R.id.tv_guide_tips);
        ivGuideImg = view.findViewById(R.id.iv_guide_img);
        roundProgressBar = view.findViewById(R.id.round_progress_bar);

        // The bar starts full and loses one step per second.
        roundProgressBar.setMax(WAITING_TIME_MAX);
        roundProgressBar.setProgress(WAITING_TIME_MAX);
        titleBar.setOnLeftClickListener(this::popOrFinish);
    }

    private void startTiming() {
        // Clearing first keeps a repeated call from running two copies of each loop.
        handler.removeCallbacksAndMessages(null);
        handler.post(updateTimingTask);
        // The first poll comes one second after the first write request is sent.
        handler.postDelayed(queryResultTask, 1000);
    }

    private void sendWriteResRequest() {
        // With no device or params there is no id to address and nothing to write, so partial JSON
        // sends nothing.
        if (sensorGuideBean == null || sensorGuideBean.getDevice() == null || sensorGuideBean.getParams() == null) {
            return;
        }
        List<RMUIReadAndWriteResNewParam> sparams = new ArrayList<>();
        // A single entry: data key, target value and process method.
        sparams.add(new RMUIReadAndWriteResNewParam(sensorGuideBean.getParams().getDataKey(),
                sensorGuideBean.getParams().getTargetValue(),
                sensorGuideBean.getParams().getProcessMethod())
        );
        rmuiDeviceHttpModel.requestWriteResNew(sensorGuideBean.getDevice().getDid(), sparams)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(res -> {
                            RMUILog.d("write res code:" + res.errorCode + ",message = " + res.message);
                        },
                        throwable -> {
                            RMUILog.e(throwable.getMessage());
                        });
    }

    private void sendQueryResRequest() {
        if (sensorGuideBean == null || sensorGuideBean.getDevice() == null || sensorGuideBean.getParams() == null) {
            return;
        }

        List<RMUIReadAndWriteResNewParam> sparams = new ArrayList<>();
        // Same key and method as the write, but without a value.
        sparams.add(new RMUIReadAndWriteResNewParam(sensorGuideBean.getParams().getDataKey(),
                sensorGuideBean.getParams().getProcessMethod())
        );
        rmuiDeviceHttpModel.requestQueryResNew(sensorGuideBean.getDevice().getDid(), sparams)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(res -> {
                            // Failed responses are ignored; the next poll a second later tries
                            // again.
                            if (res.isSuccess()) {
                                //解析数据，判断是否配置了结果
                                handleResponse(res.data);
                            }
                        },
                        throwable -> {
                            RMUILog.e(throwable.getMessage());
                        });
    }


    /**
     * Success when any returned entry has the guide's data key and a value equal, as a string, to
     * targetValue; for example value 1 against target 1 closes the page, while any other value
     * leaves polling running.
     */
    private void handleResponse(RMUIQueryResNewBean res) {
        if (res == null || res.getData() == null) {
            return;
        }

        for (RMUIQueryResNewBean.Data data : res.getData()) {
            if (TextUtils.equals(data.getDataKey(), sensorGuideBean.getParams().getDataKey())
                    && TextUtils.equals(data.getValue(), sensorGuideBean.getParams().getTargetValue())) {
                RMUIToastUtils.showToast(getString(R.string.device_configure_success));
                popOrFinish();
            }
        }
    }
}
