/*
 * Binds a StepSliderWidgetBean to a titled step slider with minus and plus buttons and a subtitle
 * that shows the current value. refreshUI parses the bean's string fields into floats, configures
 * the StepSliderProgressBar and rewrites the subtitle. onWidgetInit wires the bar's callbacks and
 * the two buttons. A finished drag reports the chosen step through the widget channel.
 */
package com.drabevan.rm.ui.widgets.sliders.stepslider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUINumberUtil;
import com.drabevan.rm.ui.common.utils.RMUIVibratorUtils;
import com.drabevan.rm.ui.widgets.sliders.views.StepSliderProgressBar;
import com.drabevan.rm.widget.IRMWidgetChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;
import com.drabevan.rm.widget.RMWidget;

import java.util.Locale;

public class StepSliderWidget extends RMWidget<StepSliderWidgetBean> {

    private TextView tvTitle;
    private TextView tvSubTitle;

    private ImageView ivReduce;
    private ImageView ivAdd;

    private StepSliderProgressBar stepSliderProgressBar;

    private StepSliderWidgetBean stepSliderWidgetBean;


    @Override
    public void refreshUI(StepSliderWidgetBean objectData) {
        // Stored first because updateSubtitle reads the unit and the unselected message from this
        // field, both here and later from the bar's callbacks.
        this.stepSliderWidgetBean = objectData;
        tvTitle.setText(objectData.getTitle());
        float minValue = RMUINumberUtil.string2Float(objectData.getMinValue());
        float maxValue = RMUINumberUtil.string2Float(objectData.getMaxValue());
        float step = RMUINumberUtil.string2Float(objectData.getStep());
        float progress = RMUINumberUtil.string2Float(objectData.getProgress());

        // The step configuration is applied before the progress so the value is placed against the
        // new range and step. The subtitle then reads the index and value back from the bar rather
        // than using the raw progress string.
        stepSliderProgressBar.setupStepConfig(minValue, maxValue, step);
        stepSliderProgressBar.setStepValueProgress(progress, false);
        updateSubtitle(stepSliderProgressBar.getCurStepIndexProgress(), stepSliderProgressBar.getCurStepValue());

    }

    public StepSliderWidget(Context context) {
        super(context);
    }


    

    /**
     * A step index of -1 shows the bean's unselected message. Otherwise the value is written with
     * one decimal when the helper judges its text a strict float. If not, it is cast to int, which
     * drops any fraction, and written as a whole number. Either form is followed by a space and
     * the unit.
     */
    private void updateSubtitle(int stepProgress, float progress) {

        if (stepProgress ==  -1) {
            tvSubTitle.setText(stepSliderWidgetBean.getUnselectValueMsg());
        }else {
            boolean stringIsStrictFloat = RMUINumberUtil.stringIsStrictFloat("" + progress);
            if (stringIsStrictFloat){
                tvSubTitle.setText(String.format(Locale.ENGLISH, "%.1f %s", progress, stepSliderWidgetBean.getUnit()));
            } else {
                tvSubTitle.setText(String.format(Locale.ENGLISH, "%d %s", (int)progress, stepSliderWidgetBean.getUnit()));
            }
        }
       
    }

    @Override
    public View inflateView(LayoutInflater inflater) {

        // Attaching the layout to this widget lets initView find the children through this
        // widget's own findViewById.
        return inflater.inflate(R.layout.lumi_rm_widget_step_slider, this, true);

    }

    @Override
    public void initView(View view) {
        tvTitle = findViewById(R.id.tv_main);
        tvSubTitle = findViewById(R.id.tv_sub);

        ivReduce = findViewById(R.id.iv_reduce);
        ivAdd = findViewById(R.id.iv_add);

        stepSliderProgressBar = findViewById(R.id.view_step_slider);

    }

    @Override
    public void onWidgetInit(String bindKey, IRMWidgetChannel irmWidgetChannel, IRMWidgetCreator irmWidgetCreator) {


        stepSliderProgressBar.setOnStepProgressChangedCallback(new StepSliderProgressBar.OnStepProgressChangedCallback() {

            @Override
            public void onStepTouchChanged(int stepIndex, float stepValue) {
                updateSubtitle(stepIndex, stepValue);
            }

            // Only the end of a change reaches the channel: it gets the bind key and a JSON object
            // holding stepIndex and stepValue. In-progress touch changes only refresh the
            // subtitle.
            @Override
            public void onStepEndChanged(int stepIndex, float stepValue) {
                updateSubtitle(stepIndex, stepValue);

                JSONObject paramData = new JSONObject();
                paramData.put("stepIndex", stepIndex);
                paramData.put("stepValue", stepValue);

                irmWidgetChannel.transferClickEvent(getBindKey(),paramData.toJSONString());
            }

        });


        // Each button moves the bar one step index down or up and passes true. It vibrates only
        // when the last bound data exists and enables click vibration.
        ivReduce.setOnClickListener(v -> {
            stepSliderProgressBar.setStepIndexProgress(stepSliderProgressBar.getCurStepIndexProgress() - 1, true);

            if (getLastObjectData() != null && getLastObjectData().isClickVibrationEnable()) {
                RMUIVibratorUtils.vibrator();
            }
        });

        ivAdd.setOnClickListener(v -> {
            stepSliderProgressBar.setStepIndexProgress(stepSliderProgressBar.getCurStepIndexProgress() + 1, true);

            if (getLastObjectData() != null && getLastObjectData().isClickVibrationEnable()) {
                RMUIVibratorUtils.vibrator();
            }
        });
    }



}
