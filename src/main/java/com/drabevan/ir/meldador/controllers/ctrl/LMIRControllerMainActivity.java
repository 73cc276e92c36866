/*
 * Hosts the controller screen: on creation it sets the container layout and loads a main fragment
 * that receives this activity's intent extras as arguments and decides which remote to show.
 */
package com.drabevan.ir.meldador.controllers.ctrl;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseActivityV2;

@Route(path = "/lm_msg_ir/controller/ctrl")
public final class LMIRControllerMainActivity extends LumiIrBaseActivityV2 {

    public static final String TAG = "LMIRControllerMainActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_ir_activity_controller_ctrl);
        loadMainFragment();
    }

    public final void loadMainFragment() {
        final LMIRControllerMainFragment mainFragment = new LMIRControllerMainFragment();
        // getExtras returns null when the intent carries no extras; the fragment then closes the
        // screen through its null-arguments check.
        mainFragment.setArguments(getIntent().getExtras());
        loadRootFragment(R.id.lay_container, mainFragment);
    }
}
