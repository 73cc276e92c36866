/*
 * Hosts ACP3PartnerLearningEditFragment in a common container layout and is reachable through the
 * router path on the class. initView supplies the layout id; initData then creates the fragment,
 * passes it this activity's intent extras as its arguments and loads it into R.id.container.
 */
package com.drabevan.ir.meldador.learn.p3;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseActivityV2;

@Route(path = "/lm_msg_ir/p3/learning/edit")
public class ACP3PartnerLearningEditActivity extends LumiIrBaseActivityV2 {
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.lumi_ir_activity_common;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ACP3PartnerLearningEditFragment fragment = new ACP3PartnerLearningEditFragment();
        fragment.setArguments(getIntent().getExtras());
        loadRootFragment(R.id.container, fragment);
    }
}
