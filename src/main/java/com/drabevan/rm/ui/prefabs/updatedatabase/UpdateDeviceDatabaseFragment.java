/*
 * Shows a device's position, three read-only info rows and three brand rows, and writes the chosen
 * brand values back to the device to start a database update. onViewCreated binds the views first,
 * then initData parses the "prefab_json_params" argument into bean, fills the static titles and
 * descriptions, and queries live values that updateUIByResponse puts on screen and into
 * updateItemValueList. Tapping a brand row opens SelectBrandFragment for a result, and
 * onFragmentResult stores the picked value at the same index. The update button shows a loading
 * dialog and queries Wi-Fi status; updateWifiStatus then either sends the write batch or asks the
 * user to connect Wi-Fi.
 */
package com.drabevan.rm.ui.prefabs.updatedatabase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.drabevan.commonui.dialog.BaseDialogFragment;
import com.drabevan.commonui.dialog.OnClickListener;
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.repository.RMUIDeviceHttpModel;
import com.drabevan.rm.ui.common.repository.beans.RMUIQueryResNewBean;
import com.drabevan.rm.ui.common.repository.params.RMUIReadAndWriteResNewParam;
import com.drabevan.rm.ui.common.utils.RMUILog;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseFragment;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

import schedulers.AppSchedulers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import autodispose.AutoDisposeHelper;

import lifecyclescope.LifecycleScopes;

@Route(path = "/lm_msg_rmui/prefab/vrf/updateDatabase/fragment")
public final class UpdateDeviceDatabaseFragment extends LumiRMPrefabBaseFragment {

    private TextView tvPositionName; //  位置信息
    private final TextView[] tvShowItemTitleList =
            new TextView[3]; //  非功能项的标题列表
    private final TextView[] tvShowItemDescList =
            new TextView[3]; //  非功能项的详情列表
    private final TextView[] tvUpdateItemTitleList =
            new TextView[3]; //  功能项的标题列表
    private final TextView[] tvUpdateItemDescList =
            new TextView[3]; //  功能项的详情列表

    /**
     * Raw value per update item, by the same index as the item list, filled by the query response
     * or by a brand pick; requestUpdateDeviceDatabase sends these entries as they stand, so an
     * index nobody filled stays null.
     */
    private final String[] updateItemValueList =
            new String[3]; //  功能项的值列表
    /**
     * Null when there are no arguments or the JSON parses to null; every method checks it before
     * use.
     */
    private UpdateDatabaseVersionBean bean;

    /**
     * Changed only when a Wi-Fi status response contains the configured key, so otherwise it keeps
     * its last value, starting at false.
     */
    private boolean deviceWifiIsConnected = false;


    private final RMUIDeviceHttpModel deviceHttpModel = new RMUIDeviceHttpModel();

    /**
     * Needs initView to have run first, because it writes into the TextView arrays that initView
     * fills.
     */
    private void initData() {
        if (getArguments() == null) {
            return;
        }
        bean = JSON.parseObject(getArguments().getString("prefab_json_params"),
                UpdateDatabaseVersionBean.class);

        if (bean != null && bean.getParams().getShowInfoItems() != null) {
            //  处理非功能项
            for (int index = 0; index < bean.getParams().getShowInfoItems().size(); index++) {
                // Only the first three items have views; with four show items, index 3 is skipped.
                if (index < tvShowItemTitleList.length) {
                    tvShowItemTitleList[index].setText(bean.getParams().getShowInfoItems().get(index).title);
                }
                if (index < tvShowItemDescList.length) {
                    tvShowItemDescList[index].setText(bean.getParams().getShowInfoItems().get(index).desc);
                }
            }
        }
        if (bean != null && bean.getParams().getUpdateItems() != null) {
            //  处理功能项
            for (int index = 0; index < bean.getParams().getUpdateItems().size(); index++) {
                if (index < tvUpdateItemTitleList.length) {
                    tvUpdateItemTitleList[index].setText(bean.getParams().getUpdateItems().get(index).title);
                }
                if (index < tvUpdateItemDescList.length) {
                    tvUpdateItemDescList[index].setText(bean.getParams().getUpdateItems().get(index).desc);
                }
            }
        }


        // Runs after the static texts are set, so values from the device overwrite the configured
        // descriptions.
        requestInfoByBean();
    }

    /**
     * Array index i matches item i of the JSON lists, so the layout order fixes which configured
     * item lands in which row.
     */
    private void initView(View currentView) {
        LumiRMTitleBar titleBar = currentView.findViewById(R.id.title_bar);
        titleBar.setOnLeftClickListener(this::popOrFinish);

        tvPositionName = currentView.findViewById(R.id.tv_position_name);

        //  初始化非功能项
        tvShowItemTitleList[0] = currentView.findViewById(R.id.tv_version_name);
        tvShowItemTitleList[1] = currentView.findViewById(R.id.tv_mac_name);
        tvShowItemTitleList[2] = currentView.findViewById(R.id.tv_producer_name);
        tvShowItemDescList[0] = currentView.findViewById(R.id.tv_version_value);
        tvShowItemDescList[1] = currentView.findViewById(R.id.tv_mac_value);
        tvShowItemDescList[2] = currentView.findViewById(R.id.tv_producer_value);

        //  初始化功能项
        tvUpdateItemTitleList[0] = currentView.findViewById(R.id.tv_air_brand_title);
        tvUpdateItemTitleList[1] = currentView.findViewById(R.id.tv_refresh_brand_title);
        tvUpdateItemTitleList[2] = currentView.findViewById(R.id.tv_floor_brand_title);
        tvUpdateItemDescList[0] = currentView.findViewById(R.id.tv_air_brand);
        tvUpdateItemDescList[1] = currentView.findViewById(R.id.tv_refresh_brand);
        tvUpdateItemDescList[2] = currentView.findViewById(R.id.tv_floor_brand);

        // The row index is both the list index and the request code, which onFragmentResult uses
        // to find the row again.
        currentView.findViewById(R.id.lay_air)
                .setOnClickListener(v -> startSelectBrandPage(0));

        currentView.findViewById(R.id.lay_refresh)
                .setOnClickListener(v -> startSelectBrandPage(1));

        currentView.findViewById(R.id.lay_floor)
                .setOnClickListener(v -> startSelectBrandPage(2));

        currentView.findViewById(R.id.tv_update).setOnClickListener(v -> updateDatabaseVersion());
    }

    /**
     * The selected item's brandList is passed as a JSON string under KEY_BRAND_DATA; if the config
     * has fewer update items than the index, the tap does nothing.
     */
    private void startSelectBrandPage(int index) {
        if (bean != null && bean.getParams().getUpdateItems() != null) {
            if (index < bean.getParams().getUpdateItems().size()) {
                JSON brandDataByIndex = bean.getParams().getUpdateItems().get(index).brandList;
                SelectBrandFragment fragment = new SelectBrandFragment();
                Bundle bundle = new Bundle();
                bundle.putString("KEY_BRAND_DATA", brandDataByIndex.toJSONString());
                fragment.setArguments(bundle);
                startForResult(fragment, index);
            }

        }
    }


    /**
     * Hands the configured wifiParams object to the Wi-Fi selection page under the same argument
     * key this page reads.
     */
    private void jump2WifiConnectPage() {
        ARouter.getInstance()
                .build("/lm_msg_rmui/prefab/vrf/select_wifi")
                .withString("prefab_json_params", bean.getParams().getWifiParams().toJSONString())
                .navigation();
    }

    /**
     * Builds one batch query from position info, show items and update items, keeping only entries
     * that have both a dataKey and a processMethod. No request is sent if the batch is empty or
     * the bean has no device. A failed call is only logged, and a response that is not a success
     * leaves the screen unchanged.
     */
    private void requestInfoByBean() {
        List<RMUIReadAndWriteResNewParam> queryParamsList = new ArrayList<>();
        if (bean != null && bean.getParams().getPositionInfo() != null
                && !TextUtils.isEmpty(bean.getParams().getPositionInfo().dataKey)
                && !TextUtils.isEmpty(bean.getParams().getPositionInfo().processMethod)) {
            queryParamsList.add(new RMUIReadAndWriteResNewParam(
                    bean.getParams().getPositionInfo().dataKey,
                    bean.getParams().getPositionInfo().processMethod));
        }
        //  处理非功能项
        if (bean != null && bean.getParams().getShowInfoItems() != null) {
            for (UpdateDatabaseVersionBean.Item item : bean.getParams().getShowInfoItems()) {
                if (!TextUtils.isEmpty(item.dataKey)
                        && !TextUtils.isEmpty(item.processMethod)) {
                    queryParamsList.add(new RMUIReadAndWriteResNewParam(item.dataKey, item.processMethod));
                }
            }
        }
        //  处理功能项
        if (bean != null && bean.getParams().getUpdateItems() != null) {
            for (UpdateDatabaseVersionBean.Item item : bean.getParams().getUpdateItems()) {
                if (!TextUtils.isEmpty(item.dataKey)
                        && !TextUtils.isEmpty(item.processMethod)) {
                    queryParamsList.add(new RMUIReadAndWriteResNewParam(item.dataKey, item.processMethod));
                }
            }
        }
        if (!queryParamsList.isEmpty() && bean != null && bean.getDevice() != null) {
            deviceHttpModel.requestQueryResNew(bean.getDevice().getDid(), queryParamsList)
                    .observeOn(AppSchedulers.mainThread())
                    .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                    .subscribe(
                            response -> {
                                if (response.isSuccess()) {
                                    // Assumes the payload of a successful query is an
                                    // RMUIQueryResNewBean; updateUIByResponse matches its entries
                                    // by dataKey, not by order.
                                    updateUIByResponse((RMUIQueryResNewBean) response.data);
                                }
                            },
                            t -> RMUILog.e(t.toString())
                    );
        }
    }


    /**
     * 请求查询wifi状态，
     * 1为连接，    0为未连接
     */
    private void requestQueryWifiStatus() {
        // Queries only the configured Wi-Fi status key, always with "presentValueMethod"; the
        // result goes to updateWifiStatus.
        List<RMUIReadAndWriteResNewParam> queryParamsList = new ArrayList<>();
        if (bean != null && bean.getParams().getWifiStatusDataKey() != null) {
            queryParamsList.add(new RMUIReadAndWriteResNewParam(bean.getParams().getWifiStatusDataKey(), "presentValueMethod"));
        }
        if (!queryParamsList.isEmpty() && bean != null && bean.getDevice() != null) {
            deviceHttpModel.requestQueryResNew(bean.getDevice().getDid(), queryParamsList)
                    .observeOn(AppSchedulers.mainThread())
                    .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                    .subscribe(
                            new Consumer<ApiResponseWithJava>() {
                                @Override
                                public void accept(ApiResponseWithJava response) {
                                    if (response.isSuccess()) {
                                        updateWifiStatus((RMUIQueryResNewBean) response.data);
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable t) {
                                    RMUILog.e(t.toString());
                                }
                            }
                    );
        }
    }

    /**
     * Closes the loading dialog opened by updateDatabaseVersion, then picks the next step from
     * deviceWifiIsConnected.
     */
    private void updateWifiStatus(RMUIQueryResNewBean response) {
        if (response != null && response.getData() != null && bean != null) {
            //  处理 wifi 状态
            for (RMUIQueryResNewBean.Data data : response.getData()) {
                if (TextUtils.equals(data.getDataKey(), bean.getParams().getWifiStatusDataKey())) {
                    // Only the string "1" counts as connected; any other value, including null,
                    // sets it to false.
                    deviceWifiIsConnected = TextUtils.equals(data.getValue(), "1");
                }
            }
        }
        dismissDialog();
        if (deviceWifiIsConnected){
            requestUpdateDeviceDatabase();
        }else {
            showNeedDeviceConnectWifiDialog();
        }
    }

    /**
     * 更新数据库
     */
    private void requestUpdateDeviceDatabase() {
        // Sends one write per update item (at most three), pairing its dataKey and processMethod
        // with the value stored at the same index, then appends the update button's own key and
        // value last. For example, two items holding "3" and "5" plus the button give three writes
        // in that order. On success the wait dialog appears.
        List<RMUIReadAndWriteResNewParam> writeParamsList = new ArrayList<>();
        //  封装需要更新的功能项
        if (bean != null && bean.getParams() != null && bean.getParams().getUpdateItems() != null) {
            for (int index = 0; index < bean.getParams().getUpdateItems().size(); index++) {
                UpdateDatabaseVersionBean.Item item = bean.getParams().getUpdateItems().get(index);
                if (index < updateItemValueList.length) {
                    writeParamsList.add(new RMUIReadAndWriteResNewParam(item.dataKey, updateItemValueList[index], item.processMethod));
                }
            }
        }
        //  封装需要更新的功能按钮
        if (bean != null && bean.getParams() != null && bean.getParams().getUpdateBtnInfo() != null) {
            writeParamsList.add(new RMUIReadAndWriteResNewParam(bean.getParams().getUpdateBtnInfo().dataKey, bean.getParams().getUpdateBtnInfo().value, bean.getParams().getUpdateBtnInfo().processMethod));
        }
        if (!writeParamsList.isEmpty() && bean != null && bean.getDevice() != null) {
            deviceHttpModel.requestWriteResNew(bean.getDevice().getDid(), writeParamsList)
                    .observeOn(AppSchedulers.mainThread())
                    .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                    .subscribe(response -> {
                                if (response.isSuccess()) {
                                    showWaitDeviceUpdateDialog();
                                }
                            },
                            t -> RMUILog.e(t.toString())
                    );
        }
    }

    /**
     * For each returned entry it checks the position key, every show item and every update item,
     * so one key shared by several rows updates all of them.
     */
    private void updateUIByResponse(RMUIQueryResNewBean response) {
        if (response == null || response.getData() == null || bean == null) {
            return;
        }
        for (RMUIQueryResNewBean.Data data : response.getData()) {
            //  处理位置信息
            if (bean.getParams().getPositionInfo() != null && TextUtils.equals(data.getDataKey(), bean.getParams().getPositionInfo().dataKey)) {
                tvPositionName.setText(data.getValue());
            }
            //  处理非功能项
            if (bean.getParams().getShowInfoItems() != null) {
                for (int index = 0; index < bean.getParams().getShowInfoItems().size(); index++) {
                    UpdateDatabaseVersionBean.Item item = bean.getParams().getShowInfoItems().get(index);
                    if (index < tvShowItemDescList.length && TextUtils.equals(data.getDataKey(), item.dataKey)) {
                        tvShowItemDescList[index].setText(data.getValue());
                    }
                }
            }
            //  处理功能项
            if (bean.getParams().getUpdateItems() != null) {
                for (int index = 0; index < bean.getParams().getUpdateItems().size(); index++) {
                    UpdateDatabaseVersionBean.Item item = bean.getParams().getUpdateItems().get(index);
                    if (index < tvShowItemDescList.length && TextUtils.equals(data.getDataKey(), item.dataKey)) {
                        // The row shows the brand name for the raw value, while the raw value
                        // itself is kept for the later write.
                        tvUpdateItemDescList[index].setText(getBrandByValue(item,data.getValue()));
                        updateItemValueList[index] = data.getValue();
                    }
                }
            }
        }

    }


    /**
     * Looks up in reverse: brandList maps brand name to integer code. For {"A":3} and value "3"
     * the loop returns "A"; with no matching code, or no list, it returns "".
     */
    private String getBrandByValue(UpdateDatabaseVersionBean.Item item, String value) {
        if (item == null || item.brandList == null){
            return "";
        }
        Set<String> keys = item.brandList.keySet();
        for (String key : keys) {
            int vValue = item.brandList.getIntValue(key);
            // The code is compared as its decimal string, so a value of "03" does not match code
            // 3.
            if (TextUtils.equals(vValue+"",value)){
                return key;
            }
        }
        return "";
    }

    /**
     * The loading dialog opened here is closed in updateWifiStatus once the status reply arrives.
     */
    private void updateDatabaseVersion() {
        showLoadingDialog();
        requestQueryWifiStatus();

    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_rm_prefab_fragment_update_device_database;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first, since initData fills the views it binds.
        initView(view);
        initData();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK; the request code is bounds-checked before it is
        // used as an array index.
        if (resultCode == -1 && data != null) {
            String brandName = data.getString("KEY_BRAND_NAME");
            int brandValue = data.getInt("KEY_BRAND_VALUE");
            if (requestCode >= 0 && requestCode < tvUpdateItemDescList.length) {
                tvUpdateItemDescList[requestCode].setText(brandName);
                // Stored as a decimal string, e.g. 5 becomes "5", the same form the query values
                // take.
                updateItemValueList[requestCode] = brandValue + "";
            }

        }
    }


    /**
     * The confirm button leads to the Wi-Fi page, and cancel only closes the dialog; the dialog is
     * shown only while an activity is attached.
     */
    private void showNeedDeviceConnectWifiDialog(){
        BaseDialogFragment dialogFragment = new SecondaryConfirmationDialog()
                .setGravity(Gravity.CENTER)
                .setCanceledOnTouchOutside(false)
                .setContentInfo("更新需Wi-Fi处于连接状态")
                .setUIType(1001)
                .setCancelClickListener(getString(R.string.common_cancel), new OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogFragment dialog, @Nullable String msg) {
                        dialog.dismiss();
                    }
                })
                .setConfirmClickListener(getString(R.string.device_connect), new OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogFragment dialog, @Nullable String msg) {
                        dialog.dismiss();
                        jump2WifiConnectPage();
                    }
                });

        if (getActivity() != null) {
            dialogFragment.show(getActivity().getSupportFragmentManager(), "connectWifiDialog");
        }
    }

    /**
     * Confirm also leaves this page through popOrFinish, while cancel only dismisses the dialog
     * and stays here.
     */
    private void showWaitDeviceUpdateDialog(){
        BaseDialogFragment dialogFragment = new SecondaryConfirmationDialog()
                .setGravity(Gravity.CENTER)
                .setCanceledOnTouchOutside(false)
                .setTitle("数据库更新中...")
                .setContentInfo("大概需要5分钟，后续可进入页面查看是否为最新版本，若不是可再次升级")
                .setUIType(1001)
                .setCancelClickListener("取消", new OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogFragment dialog, @Nullable String msg) {
                        dialog.dismiss();
                    }
                })
                .setConfirmClickListener(getString(R.string.common_got_it), new OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogFragment dialog, @Nullable String msg) {
                        dialog.dismiss();
                        popOrFinish();
                    }
                });

        if (getActivity() != null) {
            dialogFragment.show(getActivity().getSupportFragmentManager(), "tipDialog");
        }
    }
}
