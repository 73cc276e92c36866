/*
 * Settings screen with one toggle per switch channel of a device. initData takes did and model
 * from the jump JSON, or from the fragment arguments if that fails. It then maps the model to the
 * property names disable_btn0..n, builds one list row per property after a title-bar row, and
 * queries those properties so each row shows open when its value is "1". Tapping a row's right
 * control sends the opposite value for that row's property and flips the row only after the call
 * succeeds. Row index and property index are coupled: row i+1 belongs to propNames[i] because row
 * 0 is the TitleBarItem. initPropNames must therefore run before initItems, and initItems before
 * loadOpenStates.
 */
package com.evririo.melnovik.device.settingpage.view;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.common.ui.lifehelper.LifeHelperListFragment;
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean;
import com.evririo.melnovik.device.repository.DeviceModelUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.callback.DeviceApiManager;
import schedulers.AppSchedulers;
import app.titlebar.TitleBarItem;

/**
 * 转为无线开关设置
 */
public class ConvertToWirelessFragment extends LifeHelperListFragment {

    public String did;
    public String model;
    public List<String> propNames = new ArrayList<>();

    public static ConvertToWirelessFragment newInstance(String did, String model) {
        ConvertToWirelessFragment fragment = new ConvertToWirelessFragment();
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("model", model);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 点击开关操作
     *
     * @param position 开关项的index
     * @param item     对应item
     */
    public final void toggleSwitch(int position, RecycleItemBean item) {
        //点击的项目在集合中的位置减一就是对应属性的index
        HashMap<String, String> hashMap = new HashMap<>();
        // Row position minus one gives the property index; for example, the row at position 2 maps
        // to propNames[1] = "disable_btn1". A row shown open sends "0", and a closed one sends
        // "1".
        hashMap.put(propNames.get(position - 1), item.isOpen() ? "0" : "1");

        DeviceApiManager.getInstance().sendDataMapCallback(did, hashMap, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String data) {
                // The response can arrive after the fragment is detached; UI work is skipped then
                // to avoid touching a dead view.
                if (!isAdded() || getContext() == null)
                    return;
                // Local state changes only after the device confirms, so a failed request leaves
                // the row as it was.
                item.setOpen(!item.isOpen());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseFail(int resultCode, String responseMsg) {
                if (!isAdded() || getContext() == null)
                    return;
                // 更新UI
                showErrorInfo(resultCode, responseMsg);
            }
        });
    }

    /**
     * 根据不同model设置对应的属性
     */
    public final void initPropNames() {
        // propNames is appended to, not cleared, so this must run only once per instance or
        // entries would repeat.
        switch (model) {
            case "lumi.switch.l1acn1":
            case "lumi.switch.l1akr1":
            case "lumi.switch.n1acn1":
            case "lumi.switch.b1lacn01":
            case "lumi.switch.b1lacn02":
            case "lumi.switch.b1laus01":
            case "lumi.switch.b1nacn01":
            case "lumi.switch.b1nacn02":
            case "lumi.switch.b1naus01":
            case "lumi.ctrl_neutral1.aq1":
            case "lumi.ctrl_neutral1.es1":
            case "lumi.ctrl_ln1.v1":
            case "lumi.ctrl_ln1.aq1":
            case "lumi.ctrl_ln1.es1":
            case "lumi.ctrl_neutral1.v1":
                //此属性一个单开代表所有的开关,两个或者多个开关指代某个通道的开关标志,开或者关是用1和0来表示,1表示开
                propNames.add("disable_btn0");
                break;
            case "lumi.switch.l2acn1":
            case "lumi.switch.l2akr1":
            case "lumi.switch.n2acn1":
            case "lumi.switch.l2acn01":
            case "lumi.ctrl_dualchn.aq1":
            case "lumi.ctrl_dualchn.es1":
            case "lumi.ctrl_neutral2.aq1":
            case "lumi.ctrl_neutral2.es1":
            case "lumi.switch.b2lacn01":
            case "lumi.switch.b2lacn02":
            case "lumi.switch.b2laus01":
            case "lumi.switch.b2nacn01":
            case "lumi.switch.b2nacn02":
            case "lumi.switch.b2naus01":
            case "lumi.ctrl_ln2.v1":
            case "lumi.ctrl_ln2.aq1":
            case "lumi.ctrl_ln2.es1":
            case "lumi.ctrl_neutral2.v1":
            case "lumi.ctrl_dualchn.v1":
            case "lumi.relay.c2acn01":
                //两个单开
                propNames.add("disable_btn0");
                propNames.add("disable_btn1");
                break;
            default:
                break;
        }
        // Three-channel models get three properties. Models matched by neither branch get none,
        // and the page then shows only the title row.
        if (DeviceModelUtils.isSwitchN3Model(model)) {
            propNames.add("disable_btn0");
            propNames.add("disable_btn1");
            propNames.add("disable_btn2");
        }
    }

    @Override
    public void initData() {
        // Jump arguments take precedence. If parsing fails, both fields are reassigned from the
        // fragment arguments, which also overwrites any partial values parseJumpArgs set.
        if (!parseJumpArgs()) {
            //从参数中取值
            did = getArguments().getString("did");
            model = getArguments().getString("model");
        }
        initPropNames();
        initItems();
        loadOpenStates();
    }

    public final void initItems() {
        //初始化页面item
        mShowItems.clear();
        mShowItems.add(new TitleBarItem());
        //两个的情况要特殊处理
        int openItemNum = propNames.size();
        // Labels depend on the property count: 1 gives a single generic row, 2 gives left and
        // right rows, and 3 or more gives numbered rows.
        if (openItemNum == 1) {
            //一路开关 开关设置
            mShowItems.add(new RecycleItemBean.RecycleItemBuilder()
                    .leftMainInfo(getString(R.string.device_setting_turn_switch))
                    .leftSubInfo(getString(R.string.device_setting_turn_switch_tips))
                    .viewType(101).build());
        } else if (openItemNum == 2) {
            //增加左键设置
            mShowItems.add(new RecycleItemBean.RecycleItemBuilder()
                    .leftMainInfo(getString(R.string.device_sensor_86_double_switch_left_title) + getString(R.string.device_setting_turn_switch))
                    .leftSubInfo(getString(R.string.device_setting_turn_switch_tips))
                    .viewType(101).build());
            //增加右键设置
            mShowItems.add(new RecycleItemBean.RecycleItemBuilder()
                    .leftMainInfo(getString(R.string.device_right_button) + getString(R.string.device_setting_turn_switch))
                    .leftSubInfo(getString(R.string.device_setting_turn_switch_tips))
                    .viewType(101).build());
        } else if (openItemNum > 2) {
            //超过2路开关时,循环插入item
            for (int k = 0; k < openItemNum; k++) {
                // With three properties this produces rows labeled with the switch text followed
                // by 1, 2 and 3, in propNames order.
                mShowItems.add(new RecycleItemBean.RecycleItemBuilder()
                        .leftMainInfo(getString(R.string.device_ctrl_switch) + " " + (k + 1) + " " + getString(R.string.device_setting_turn_switch))
                        .leftSubInfo(getString(R.string.device_setting_turn_switch_tips))
                        .viewType(101).build());
            }
        }
        // Refreshes the list so the rows appear before the query for their states completes.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView(@NotNull View view) {
        super.initView(view);
        mTitleBar.setTextCenter(getString(R.string.device_setting_turn_switch));
        mTitleBar.getIvRight().setVisibility(View.GONE);
        //不能下拉刷新
        mSwipeRefreshLayout.setEnabled(false);
    }

    /**
     * 获取所有开关状态以设置item的开关是否打开
     */
    public final void loadOpenStates() {
        // Results are delivered on the main thread so applyOpenStates can update the adapter
        // directly. The subscription is kept in disposables with the fragment's other
        // subscriptions.
        disposables.add(DeviceApiManager.getInstance().queryPropsOfDid(did, propNames)
                .observeOn(AppSchedulers.mainThread())
                .subscribe(response -> {
                    applyOpenStates(response);
                }, throwable -> {
                    handleLoadError(throwable);
                }));
    }

    public final void applyOpenStates(String stringResponse) throws Exception {
        JSONObject response = JSON.parseObject(stringResponse);
        // A response that parses to null leaves every row in its initial state.
        if (response == null) {
            return;
        }
        for (int i = 0; i < propNames.size(); i++) {
            // The offset by one skips the title row. A property missing from the response yields
            // null, so "1".equals(null) marks that row closed.
            RecycleItemBean itemBean = (RecycleItemBean) mShowItems.get(i + 1);
            itemBean.setOpen("1".equals(response.getString(propNames.get(i))));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 尝试从跳转参数中解析did和model
     *
     * @return did和model都解析成功时true
     */
    public final boolean parseJumpArgs() {
        // jumpPageObjStr comes from the parent list fragment and holds the device as JSON.
        if (jumpPageObjStr != null) {
            //跳转JSON转换成bean
            BaseDeviceEntity baseDeviceEntity = JSON.parseObject(jumpPageObjStr, BaseDeviceEntity.class);
            if (baseDeviceEntity != null) {
                did = baseDeviceEntity.getDid();
                model = baseDeviceEntity.getModel();
                // Returns true only when both values are present; otherwise initData falls back to
                // the arguments.
                return did != null && model != null;
            }
        }
        return false;
    }

    @Override
    public void onItemRightClickListener(@NotNull View view) {
        super.onItemRightClickListener(view);
        //切换开关状态 调用接口
        RecycleItemBean technologyItemBean = (RecycleItemBean) view.getTag();
        // indexOf finds the tapped bean's row position, which toggleSwitch turns into a property
        // index.
        int position = mShowItems.indexOf(technologyItemBean);
        toggleSwitch(position, technologyItemBean);
    }

    public final void handleLoadError(Throwable throwable) throws Exception {
        // Only ApiException2 carries a code and message to show; any other failure when loading
        // states is ignored and the rows keep their defaults.
        if (throwable instanceof ApiException2) {
            showErrorInfo(((ApiException2) throwable).getCode(), throwable.getMessage());
        }

    }
}
