/*
 * Lets the user view and set the air conditioner's quick-cool time for one device. onCreate takes
 * the device id from the JSON params, then initView binds the views and starts two HTTP queries.
 * One reads the current time in minutes; the other reads a temperature range, and its lowest value
 * is shown in two labels. Tapping the time row opens a picker of minutes 1 to 59, and the pick is
 * written back to the device; the label and currentTime change only when that write succeeds.
 * Responses are handled on the main thread and disposed with the activity's lifecycle.
 */
package com.drabevan.rm.ui.prefabs.p3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import schedulers.AppSchedulers;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.repository.RMUIDeviceHttpModel;
import com.drabevan.rm.ui.common.repository.beans.RMUIQueryResNewBean;
import com.drabevan.rm.ui.common.repository.params.RMUIReadAndWriteResNewParam;
import com.drabevan.rm.ui.common.utils.RMUIToastUtils;
import com.drabevan.rm.ui.common.views.SinglePickerDialog;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;
import com.drabevan.rm.ui.prefabs.p3.bean.ACIntervalParamsEntity;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import autodispose.AutoDisposeHelper;

import lifecyclescope.LifecycleScopes;

@Route(path = "/lm_msg_rmui/prefab/p3/quickCool")
public class ACQuickCoolActivity2 extends LumiRMPrefabBaseActivity {

    /**
     * 空调快速制冷
     */
    private static final String PROP_AC_QUICK_COOL_TIME = "14.17.85";
    /**
     * 空调制冷温度范围
     */
    private static final String PROP_AC_CTRL_RANGE = "14.26.85";

    private final String TAG = getClass().getSimpleName();
    /**
     * Built anew each time the picker opens.
     */
    private SinglePickerDialog<Integer> mMinuteDialog;
    /**
     * Lowest temperature from the range query; it stays 0 until that query succeeds.
     */
    private int minTemp = 0;

    private TextView tvLowTemp;
    private LumiRMTitleBar titleBar;
    private View layoutQuickCoolContainer;
    private TextView tvQuickCoolTime, tvLowTempLeft, tvLowTempRight;
    /**
     * Last known time in minutes, starting at 1. It also gives the picker's starting row as
     * currentTime - 1, so 1 minute is row 0.
     */
    private int currentTime = 1;
    private final RMUIDeviceHttpModel deviceHttpModel = new RMUIDeviceHttpModel();
    private ArrayList minuteList = new ArrayList();
    /**
     * Device id used by every request; onCreate sets it before any query runs.
     */
    private String mDid;

    /**
     * Fills the list on first use only, with 1 through 59 (the loop stops before 60), and later
     * calls reuse the same 59 entries.
     */
    private List<Integer> initMinuteList() {
        if (minuteList.size() == 0) {
            for (int i = 1; i < 60; ++i) {
                minuteList.add(i);
            }
        }
        return minuteList;
    }

    /**
     * Starts this screen from the given context, with the device id in the intent extras under
     * did.
     */
    public static void launch(Context from, String did) {
        Intent intent = new Intent(from, ACQuickCoolActivity2.class);
        intent.putExtra("did", did);
        from.startActivity(intent);
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnLeftClickListener(new LumiRMTitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        tvLowTemp = findViewById(R.id.tv_low_temp_right_down);
        tvLowTemp.setText(getString(R.string.device_ac_quick_cool_time));

        layoutQuickCoolContainer = findViewById(R.id.rl_quick_cool_container);
        tvQuickCoolTime = findViewById(R.id.tv_quick_cool_time);
        tvLowTempLeft = findViewById(R.id.tv_low_temp_left);
        tvLowTempRight = findViewById(R.id.tv_low_temp_right);

        // Both queries start here and update separate views, so the order in which they finish
        // does not matter.
        queryQuickCoolTime();
        queryPropCtrRange();
        layoutQuickCoolContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickerDialog();
            }
        });
    }

    private void queryPropCtrRange() {
        List<RMUIReadAndWriteResNewParam> params = new ArrayList<>();
        // The query sends one param that pairs the resource id with the string presentValueMethod.
        // The response may hold several entries, so only the entry whose key matches is used.
        RMUIReadAndWriteResNewParam param = new RMUIReadAndWriteResNewParam(PROP_AC_CTRL_RANGE, "presentValueMethod");
        params.add(param);
        deviceHttpModel.requestQueryResNew(mDid, params)
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(ACQuickCoolActivity2.this)))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        RMUIQueryResNewBean queryResNewBean = response.data;
                        if (queryResNewBean != null && queryResNewBean.getData() != null) {
                            for (RMUIQueryResNewBean.Data data : queryResNewBean.getData()) {
                                if (TextUtils.equals(data.getDataKey(), PROP_AC_CTRL_RANGE)) {
                                    String value = data.getValue();
                                    // The value is itself JSON; only the first model is read, and
                                    // its temps list supplies the lowest temperature.
                                    ACIntervalParamsEntity.ModelsBean modelsBean =
                                            (ACIntervalParamsEntity.ModelsBean) JSON.parseObject(value, ACIntervalParamsEntity.class)
                                            .getModels()
                                            .get(0);
                                    minTemp = Collections.min(modelsBean.getTemps());
                                    // For temps [18, 16, 30] the minimum is 16, so both labels
                                    // read "16 ℃". A minimum of 0 or below shows the literal "16
                                    // ℃" instead.
                                    tvLowTempLeft.setText(minTemp > 0 ? String.format("%s ℃", minTemp + "") : "16 ℃");
                                    tvLowTempRight.setText(minTemp > 0 ? String.format("%s ℃", minTemp + "") : "16 ℃");
                                }
                            }
                        }

                    }
                }, e -> {
                    // Any request error shows a network toast, and the labels keep their layout
                    // text.
                    RMUIToastUtils.showToast(getString(R.string.common_network_exception));
                });
    }

    private void queryQuickCoolTime() {
        List<RMUIReadAndWriteResNewParam> params = new ArrayList<>();
        RMUIReadAndWriteResNewParam param = new RMUIReadAndWriteResNewParam(PROP_AC_QUICK_COOL_TIME, "presentValueMethod");
        params.add(param);
        deviceHttpModel.requestQueryResNew(mDid, params)
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(ACQuickCoolActivity2.this)))
                .subscribe(new Consumer<ApiResponseWithJava<RMUIQueryResNewBean>>() {
                    @Override
                    public void accept(ApiResponseWithJava<RMUIQueryResNewBean> response) throws Exception {
                        if (response.isSuccess()) {
                            RMUIQueryResNewBean queryResNewBean = response.data;
                            if (queryResNewBean != null && queryResNewBean.getData() != null) {
                                for (RMUIQueryResNewBean.Data data : queryResNewBean.getData()) {
                                    if (TextUtils.equals(data.getDataKey(), PROP_AC_QUICK_COOL_TIME)) {
                                        try {
                                            // A value of -3 becomes 1 and 5 stays 5. A non-numeric
                                            // value throws, is printed, and leaves currentTime and
                                            // the label unchanged.
                                            int value = Integer.parseInt(data.getValue());
                                            currentTime = value < 0 ? 1 : value;
                                            tvQuickCoolTime.setText(getString(R.string.other_time_hint_minute, currentTime));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                        }
                    }
                }, e -> {
                    RMUIToastUtils.showToast(getString(R.string.common_network_exception));
                });
    }

    private void setQuickCool(final int time) {
        List<RMUIReadAndWriteResNewParam> params = new ArrayList<>();
        // The minutes are sent as a decimal string, so 5 becomes "5".
        RMUIReadAndWriteResNewParam param = new RMUIReadAndWriteResNewParam(PROP_AC_QUICK_COOL_TIME, "" + time);
        params.add(param);
        deviceHttpModel.requestWriteResNew(mDid, params)
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(ACQuickCoolActivity2.this)))
                .subscribe(new Consumer<ApiResponseWithJava<String>>() {
                               @Override
                               public void accept(ApiResponseWithJava<String> response) throws Exception {
                                   // Only a successful write moves currentTime and the label, so a
                                   // rejected write leaves the screen showing the last known
                                   // value.
                                   if (response.isSuccess()) {
                                       currentTime = time;
                                       tvQuickCoolTime.setText(getString(R.string.other_time_hint_minute, time));
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            // A failed write changes no state and shows no message.
                            @Override
                            public void accept(Throwable e) throws Exception {

                            }
                        });
    }

    private void showPickerDialog() {
        // Each tap builds a new dialog, and every dialog uses the same lazily built minute list.
        mMinuteDialog = new SinglePickerDialog<>(this, getString(R.string.device_ac_quick_cool_time), initMinuteList());
        mMinuteDialog.setLabel(getString(R.string.common_time_minutes));
        mMinuteDialog.setCurrentItem(currentTime - 1);
        // The listener's value goes straight to setQuickCool as the minutes to write. The dialog
        // closes without waiting for the write result.
        mMinuteDialog.setOnContentPickListener(index -> {
            setQuickCool(index);
            mMinuteDialog.dismiss();
        });
        mMinuteDialog.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_rm_prefab_activity_acquick_cool2);
        // The device id is read from the device object's did field, and with empty params mDid
        // stays null. It must be set before initView, because initView starts the queries.
        String jsonString = getJsonParams();
        if (!TextUtils.isEmpty(jsonString)) {
            JSONObject json = JSON.parseObject(jsonString);
            JSONObject device = json.getJSONObject("device");
            mDid = device.getString("did");
        }
        initView();
    }
}
