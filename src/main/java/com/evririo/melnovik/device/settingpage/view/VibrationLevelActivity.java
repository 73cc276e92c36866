/*
 * Lets the user pick a high, medium or low vibration sensitivity and writes the choice to the
 * device. A launcher passes the device id, model and current level as extras, onCreate turns that
 * level into the preselected row, and a tap converts the row position to a level value and sends
 * it. On success it opens the sensor configuration guide with the property name and the value
 * sent, then finishes; on failure it stays open and shows the error.
 */
package com.evririo.melnovik.device.settingpage.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.common.ui.simplelist.BaseSimpleListActivity;
import com.evririo.melnovik.common.ui.simplelist.SimpleRvAdapter;
import com.evririo.melnovik.device.settingpage.view.zigbee3.ConfigureSensorGuideActivity;

import java.util.ArrayList;
import java.util.HashMap;

import ui.action.RecycleActionItem;

import app.callback.DeviceApiManager;

public class VibrationLevelActivity extends BaseSimpleListActivity {

    public int preLevel = -1;
    public String deviceId;
    public String deviceModel;
    public static final int REQUEST_CODE = 0x4C96;

    public static void launchForResult(Activity activity, String did, String model, int level) {
        Intent i = new Intent(activity, VibrationLevelActivity.class);
        i.putExtra("preLevel", level);
        i.putExtra("did", did);
        i.putExtra("model", model);
        activity.startActivityForResult(i, REQUEST_CODE);
    }

    /**
     * Starting from the fragment sends the result to that fragment's onActivityResult instead of
     * the host activity's.
     */
    public static void launchFromFragment(Fragment fragment, String did, String model, int level) {
        Intent i = new Intent(fragment.getActivity(), VibrationLevelActivity.class);
        i.putExtra("preLevel", level);
        i.putExtra("did", did);
        i.putExtra("model", model);
        fragment.startActivityForResult(i, REQUEST_CODE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getStringExtra("did");
        deviceModel = getIntent().getStringExtra("model");
        preLevel = getIntent().getIntExtra("preLevel", -1);

        // op is the index of the preselected row: 1 to 10 gives 2 (High), any other value below
        // 21, including the default -1 and 11 to 20, gives 1 (Medium), and 21 or more gives 0
        // (Low).
        int op;
        if (preLevel > 0 && preLevel < 11) {
            op = 2;
        } else if ((preLevel >= 11 && preLevel < 21) || preLevel < 21) {
            op = 1;
        } else {
            op = 0;
        }
        ArrayList<RecycleActionItem> list = new ArrayList<>();
        // Row order High, Medium, Low matches positions 0, 1 and 2 in saveVibrationLevel.
        list.add(createLevelItem(getString(R.string.common_high), op == 2));
        list.add(createLevelItem(getString(R.string.common_medium), op == 1));
        list.add(createLevelItem(getString(R.string.common_low), op == 0));
        setItems(list);
        setContentView(R.layout.activity_vibration_level);
        adapter.setItemClickListener(new SimpleRvAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                saveVibrationLevel(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    public final RecycleActionItem createLevelItem(String desc, boolean checked) {
        RecycleActionItem item = new RecycleActionItem(3, desc);
        item.setChecked(checked);
        return item;
    }

    public final void saveVibrationLevel(int pos) {
        HashMap<String, String> prop = new HashMap<>();
        // Position 0, and any position outside 1 and 2, sends 1; position 1 sends 11 and position
        // 2 sends 21, so a tap on Low writes "21".
        int level = 1;
        switch (pos) {
            case 1:
                level = 11;
                break;
            case 2:
                level = 21;
                break;

        }
        prop.put("vibration_level", "" + level);
        showLoading();
        // A copy is needed because level is reassigned above, and the anonymous callback can only
        // capture effectively final locals.
        final int finalLevel = level;
        DeviceApiManager.getInstance().sendDataMapCallback(deviceId, prop, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String data) {
                // The request can finish after the activity is destroyed, and in that case the
                // dialog and the navigation are skipped.
                if (!isDestroyed()) {
                    dismissLoading();
                    ConfigureSensorGuideActivity.startActivity(VibrationLevelActivity.this, deviceId, deviceModel,
                            "vibration_level", "" + finalLevel, getString(R.string.device_vibration_sensity_adjust));
                    finish();
                }
            }

            @Override
            public void onResponseFail(int code, String errorMsg) {
                if (!isDestroyed()) {
                    dismissLoading();
                    showErrorInfo(code, errorMsg);
                }
            }
        });

    }

}
