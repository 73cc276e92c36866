package com.drabevan.rm.ui.container.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drabevan.rm.ui.common.lifecyler.RMActivityManager;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the RM activities: shows the layout initView gives (0 for none), then runs initData; it
 * is counted by RMActivityManager while it is alive.
 */
public abstract class LumiRMBaseActivityV2 extends SupportActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RMActivityManager.getInstance().addActivity(this);
        int layoutId = initView(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initData(savedInstanceState);
    }

    /**
     * The layout to show, or 0 when the activity sets its own.
     */
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RMActivityManager.getInstance().removeActivity(this);
    }
}
