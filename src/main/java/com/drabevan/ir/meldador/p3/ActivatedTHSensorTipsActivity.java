package com.drabevan.ir.meldador.p3;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseActivity;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;

/**
 * Tips page shown once a temperature and humidity sensor is bound to the air conditioner. It takes
 * no extras; the title bar's back button closes it.
 */
public class ActivatedTHSensorTipsActivity extends LumiIrBaseActivity {

    public LumiIrTitleBar titleBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_ir_activity_activated_th_sensor_tips);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnLeftClickListener(this::finish);
    }
}
