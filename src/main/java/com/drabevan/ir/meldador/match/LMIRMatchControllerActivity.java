/*
 * Shows a container layout and loads LMIRMatchControllerFragment into it, passing the intent's
 * extras on unchanged as the fragment's arguments.
 */
package com.drabevan.ir.meldador.match;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseActivityV2;

@Route(path = "/lm_msg_ir/controller/create")
public class LMIRMatchControllerActivity extends LumiIrBaseActivityV2 {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_ir_common_container_layout);

        LMIRMatchControllerFragment fragment = new LMIRMatchControllerFragment();
        // When the intent has no extras this is null, and the fragment's initData then closes the
        // page through popOrFinish.
        Bundle bundle = getIntent().getExtras();
        fragment.setArguments(bundle);
        loadRootFragment(R.id.layout_container, fragment);
    }
}
