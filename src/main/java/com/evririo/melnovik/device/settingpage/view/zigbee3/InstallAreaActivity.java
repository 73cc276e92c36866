/*
 * Lets the user pick an install area from three cells, auto, indoor and outdoor, on the
 * activity_install_area layout. start passes the device id under "did" and launches through
 * PageSkipUtils. All three cells share one click handler that switches on the clicked view's id.
 */
package com.evririo.melnovik.device.settingpage.view.zigbee3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseActivity;
import com.evririo.melnovik.application.utils.PageSkipUtils;
import com.evririo.melnovik.common.ui.cell.CommonCell;

public class InstallAreaActivity extends BaseActivity {

    public CommonCell autoCell;
    public CommonCell indoorCell;
    public CommonCell outdoorCell;


    /**
     * Delegates the launch to PageSkipUtils with an explicit intent to this activity.
     */
    public static final void start(Context context,String did) {
        Intent intent = new Intent(context,InstallAreaActivity.class);
        intent.putExtra("did",did);
        PageSkipUtils.startIntent(context,intent);

    }

    private void initView() {
        autoCell = findViewById(R.id.common_cell_auto);
        indoorCell = findViewById(R.id.common_cell_indoor);
        outdoorCell = findViewById(R.id.common_cell_outdoor);
        // Called after setContentView so the three cells can be found.
        bindClickListeners(autoCell,indoorCell,outdoorCell);
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_cell_auto:
                break;
            case R.id.common_cell_indoor:
                break;
            case R.id.common_cell_outdoor:
                break;
        }
    }

    /**
     * Attaches the same onClick reference to each cell passed in; a null cell would throw here.
     */
    public final void bindClickListeners(CommonCell... cells) {
        for (CommonCell cell:cells) {
            cell.setOnClickListener(this::onClick);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_area);
        // Must follow setContentView, since initView looks up views in that layout.
        initView();
    }
}
