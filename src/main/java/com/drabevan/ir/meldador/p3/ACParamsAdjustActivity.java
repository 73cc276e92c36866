/*
 * Hosts one ACParamsAdjustFragment: start2 packs did, positionId, remoteId and acMode into the
 * intent, and onCreate inflates the container layout and loads the fragment built from those
 * extras as the root.
 */
package com.drabevan.ir.meldador.p3;

import app.util2.PageSkipUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseActivityV2;

/**
 * 空调参数调优
 **/
public class ACParamsAdjustActivity extends LumiIrBaseActivityV2 {

    public String did, positionId;

    public FrameLayout container;
    public FragmentManager fragmentManager;

    private void initData() {
        did = getIntent().getStringExtra("did");
        positionId = getIntent().getStringExtra("positionId");
        // Missing remoteId or acMode extras default to 0, and the fragment's fourth argument is
        // always 0L here.
        long remoteId = getIntent().getLongExtra("remoteId", 0L);
        int acMode = getIntent().getIntExtra("acMode", 0);
        ACParamsAdjustFragment fragment = ACParamsAdjustFragment.newInstance(did, positionId, remoteId, 0L, acMode);
        loadRootFragment(R.id.layout_container,fragment);
    }

    private void initView() {
        container = findViewById(R.id.layout_container);
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * The extra keys here must match those read in initData.
     */
    public static void start2(Context context, String did, String positionId, long remoteId, int acMode) {
        Intent intent = new Intent(context, ACParamsAdjustActivity.class);
        intent.putExtra("did", did);
        intent.putExtra("positionId", positionId);
        intent.putExtra("remoteId", remoteId);
        intent.putExtra("acMode", acMode);
        PageSkipUtils.startIntent(context, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_ir_common_container_layout);
        // The layout is set before initView and initData because loading the root fragment needs
        // layout_container in place.
        initView();
        initData();
    }
}
