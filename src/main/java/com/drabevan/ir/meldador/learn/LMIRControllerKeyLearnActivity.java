package com.drabevan.ir.meldador.learn;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseActivityV2;

/**
 * Routed host of the key learning page: its intent extras ("did", the rename and add-key switches)
 * become LMIRControllerKeyLearnFragment's arguments.
 */
@Route(path = "/lm_msg_ir/irKey/learn")
public class LMIRControllerKeyLearnActivity extends LumiIrBaseActivityV2 {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_ir_common_container_layout);

        LMIRControllerKeyLearnFragment fragment = new LMIRControllerKeyLearnFragment();
        fragment.setArguments(getIntent().getExtras());
        loadRootFragment(R.id.layout_container, fragment);
    }
}
