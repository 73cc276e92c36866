/*
 * Shows one countdown row per switch channel of a device and keeps each row's task text current.
 * Rows come either from a channel list passed in with an options code or from the device model,
 * and each row is stored in itemsByProp under its channel property key. Each time the page becomes
 * visible it rebuilds the rows, loads custom block names and starts polling queryExtraList once a
 * minute. Each server result is routed to its row by extraKey. Tapping a row opens
 * DeviceCountDownSetFragment for that row's property, and a TaskExecutedEvent for this device
 * triggers an immediate refresh.
 */
package com.evririo.melnovik.device.devicepage.countdown;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.helper.rxjava.ApiException;
import app.remote.ResultCallback;
import com.evririo.melnovik.common.ui.lifehelper.LifeHelperListFragment;
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean;
import com.evririo.melnovik.device.repository.DeviceModelUtils;
import com.evririo.melnovik.service.bean.BlockDetailEntity;
import com.evririo.melnovik.service.repository.ServiceHelper;

import app.titlebar.TitleBarItem;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.callback.DeviceApiManager;

import events.TaskExecutedEvent;

public class DeviceCountDownListFragment extends LifeHelperListFragment {

    /**
     * Bundle keys shared by the two factory methods and initData; the device entity is stored
     * under the literal key "device" instead.
     */
    private static final String DID = "did";
    private static final String MODEL = "model";
    private static final String PROPS = "props";
    private static final String OPTIONS = "options";
    public String deviceId;
    public String model;
    public ArrayList<String> props;
    public String options;

    /**
     * Property key to row map shared by the item builders, the query string, the result handler
     * and the block-name matcher, so rows must be built before the query and name loading run.
     */
    public Map<String, RecycleItemBean> itemsByProp = new HashMap<>();
    public Disposable intervalDisposable;
    public BaseDeviceEntity deviceEntity;
    /**
     * Starts true so only the first query after each onSupportVisible shows a spinner;
     * onCountDownTasksLoaded turns it off for later ticks.
     */
    public boolean showLoading = true;

    /**
     * Stores no props or options, so initData leaves props null and onSupportVisible builds the
     * rows from the model instead.
     */
    public static DeviceCountDownListFragment newInstance(String did, String model, BaseDeviceEntity deviceEntity) {
        DeviceCountDownListFragment fragment = new DeviceCountDownListFragment();
        Bundle args = new Bundle();
        args.putString(DID, did);
        args.putString(MODEL, model);
        args.putParcelable("device", deviceEntity);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used when the caller already knows the channel property keys; options selects the row titles
     * in buildOptionItems.
     */
    public static DeviceCountDownListFragment newInstanceWithProps(String did, String model, ArrayList<String> props, String options) {
        DeviceCountDownListFragment fragment = new DeviceCountDownListFragment();
        Bundle args = new Bundle();
        args.putString(DID, did);
        args.putString(MODEL, model);
        args.putStringArrayList(PROPS, props);
        args.putString(OPTIONS, options);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // EventBus throws when a subscriber registers twice, so the check lets initData run again
        // without failing.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        if (null != getArguments()) {
            deviceId = getArguments().getString(DID);
            model = getArguments().getString(MODEL);
            props = getArguments().getStringArrayList(PROPS);
            // Missing options default to "2", left and right titles. More than two props forces
            // "3", so three props sent with "1" still get three numbered switch rows.
            options = getArguments().getString(OPTIONS, "2");
            if (props != null && props.size() > 2) {
                options = "3";
            }
            deviceEntity = getArguments().getParcelable("device");
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView(@NotNull View view) {
        super.initView(view);
        // The right title-bar icon is hidden and swipe refresh disabled because updates come from
        // the interval polling and task events, not a manual pull.
        mTitleBar.getIvRight().setVisibility(View.GONE);
        mTitleBar.setTextCenter(getString(R.string.other_title_select_key));
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemClickListener(@NotNull View view) {
        super.onItemClickListener(view);
        // The clicked view's tag must be the row's RecycleItemBean; its CountDownEntity carries
        // the extraKey set in createItem, which the set page edits.
        RecycleItemBean itemBean = (RecycleItemBean) view.getTag();
        CountDownEntity countDownEntity = (CountDownEntity) itemBean.getData();
        if (countDownEntity != null) {
            DeviceCountDownSetFragment fragment = DeviceCountDownSetFragment.newInstanceForProp(deviceId, model, countDownEntity.getExtraKey());
            start(fragment);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Detaches the polling subscription made in queryCountDownTaskInterval; onSupportVisible
        // creates a new one each time the page returns.
        if (intervalDisposable != null) {
            disposables.remove(intervalDisposable);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Rows are rebuilt on every return, so titles and task texts from an earlier visit go back
        // to their defaults before the new query fills them.
        mShowItems.clear();
        mShowItems.add(new TitleBarItem());
        // Two or more passed props use the options-based titles; null or a single prop falls back
        // to the model table.
        if (props != null && props.size() > 1) {
            mShowItems.addAll(buildOptionItems());
        } else {
            mShowItems.addAll(getCountdownItems());
        }
        showLoading = true;
        // Both calls need itemsByProp and mShowItems, which the lines above have just filled.
        loadBlockNames();
        queryCountDownTaskInterval();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskExecutedEvent(TaskExecutedEvent event) {
        CountDownEntity entity = event.getEntity();
        // Runs on the main thread; events for other devices, or arriving while hidden, are ignored
        // because polling resumes on the next visible.
        if (isSupportVisible() && TextUtils.equals(entity.getSubjectId(), deviceId)) {
            queryCountDownTask();
        }
    }

    // Refreshes the countdown tasks once a minute while visible
    @SuppressLint("AutoDispose")
    public final void queryCountDownTaskInterval() {
        // Initial delay 0 runs the first query at once, then every 60000 ms; ticks are moved to
        // the main thread because the result handler updates the adapter.
        intervalDisposable = Observable.interval(0, 60000l, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onIntervalTick);
        disposables.add(intervalDisposable);
    }

    public final void onIntervalTick(Long aLong) throws Exception {
        queryCountDownTask();
    }

    public final void queryCountDownTask() {
        if (showLoading) {
            showLoading();
        }
        // Comma-separated list of the props whose tasks are queried
        String propsStr = "";
        int index = 0;
        // Example: keys ctrl_ch0_status and ctrl_ch1_status give
        // "ctrl_ch0_status,ctrl_ch1_status", with no trailing comma after the last key. HashMap
        // iteration decides the order, and an empty map yields an empty string.
        for (String prop : itemsByProp.keySet()) {
            if (index != itemsByProp.size() - 1) {
                propsStr = propsStr + prop + ",";
            } else {
                propsStr = propsStr + prop;
            }
            index++;
        }
        disposables.add(DeviceApiManager.getInstance().queryExtraList(deviceId, propsStr)
                .subscribe(
                        (result) -> {
                            onCountDownTasksLoaded(result);
                        },
                        (e) -> {
                            onQueryError(e);
                        }
                ));
    }

    public final void onQueryError(Throwable error) throws Exception {
        // Only ApiException shows its code and message; other errors just hide the spinner.
        // showLoading stays true, so the next tick shows the spinner again.
        dismissLoading();
        if (error instanceof ApiException) {
            showErrorInfo(((ApiException) error).getCode(), error.getMessage());
        }
    }

    public final void onCountDownTasksLoaded(JSONArray response) throws Exception {
        // Cleared before the loop so later interval ticks refresh silently.
        showLoading = false;
        dismissLoading();
        for (int i = 0; i < response.size(); i++) {
            JSONObject job = response.getJSONObject(i);
            // Result entries whose extraKey has no row are skipped, as are rows without a
            // CountDownEntity.
            RecycleItemBean recycleItemBean = itemsByProp.get(job.getString("extraKey"));
            if (null != recycleItemBean) {
                CountDownEntity data = (CountDownEntity) recycleItemBean.getData();
                if (data != null) {
                    if (itemsByProp.keySet().contains(job.getString("extraKey"))) {
                        // countdown, remainingTime and state default to 0 when missing, since
                        // getIntValue is used.
                        data.setCountdownTime(job.getIntValue("countdown"));
                        data.setRemainingTime(job.getIntValue("remainingTime"));
                        data.setState(job.getIntValue("state"));
                        data.setExtraKey(job.getString("extraKey"));
                        // The actions object is keyed by the same extraKey; that key's value
                        // becomes the entity's action.
                        data.setActionTo(job.getJSONObject("actions").getString(job.getString("extraKey")));
                        // The task description from the updated entity replaces the "not set"
                        // default built by createItem.
                        recycleItemBean.setRightTvString(data.getTaskDesc());
                    } else {
                        data.setState(0);
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public final void loadBlockNames() {
        ServiceHelper.getInstance().queryShortcutBlocks(deviceId, new ResultCallback<List<BlockDetailEntity>>() {
            @Override
            public void onSuccess(List<BlockDetailEntity> data) {
                // The callback can arrive after the fragment is detached; a null context stops it
                // from touching rows.
                if (getContext() == null || data == null) {
                    return;
                }
                for (BlockDetailEntity nameEntity : data) {
                    // A block whose dataKey matches a row's property renames that row directly;
                    // otherwise its index picks the row by position.
                    if (itemsByProp.containsKey(nameEntity.getDataKey())) {
                        itemsByProp.get(nameEntity.getDataKey()).setLeftMainInfo(nameEntity.getName());
                    } else {
                        // Offset by one for the header item at position 0
                        int i = nameEntity.index + 1;
                        if (i < mShowItems.size()) {
                            Object object = mShowItems.get(i);
                            if (object instanceof RecycleItemBean) {
                                ((RecycleItemBean) object).setLeftMainInfo(nameEntity.getName());
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            // Failures are ignored, so rows keep the default titles from the builders.
            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Row N gets props[N]. Option "1" gives up/down titles, "2" left/right and "3" three numbered
     * switches; any other code returns an empty list.
     */
    public final List<RecycleItemBean> buildOptionItems() {
        List<RecycleItemBean> items = new ArrayList<>();
        // Case "3" reads props.get(2), so it needs at least three props; initData only forces "3"
        // when there are more than two.
        switch (options) {
            case "2":
                RecycleItemBean leftItem = createItem(props.get(0), getString(R.string.device_sensor_86_double_switch_left_title));
                RecycleItemBean rightItem = createItem(props.get(1), getString(R.string.device_right_button));
                items.add(leftItem);
                items.add(rightItem);
                itemsByProp.put(props.get(0), leftItem);
                itemsByProp.put(props.get(1), rightItem);
                break;
            case "1":
                RecycleItemBean upItem = createItem(props.get(0), getString(R.string.device_ctrl_ln_double_up_title));
                RecycleItemBean downItem = createItem(props.get(1), getString(R.string.device_ctrl_ln_double_down_title));
                items.add(upItem);
                items.add(downItem);
                itemsByProp.put(props.get(0), upItem);
                itemsByProp.put(props.get(1), downItem);
                break;
            case "3":
                RecycleItemBean item1 = createItem(props.get(0), getString(R.string.device_ctrl_switch) + "1");
                RecycleItemBean item2 = createItem(props.get(1), getString(R.string.device_ctrl_switch) + "2");
                RecycleItemBean item3 = createItem(props.get(2), getString(R.string.device_ctrl_switch) + "3");
                items.add(item1);
                items.add(item2);
                items.add(item3);
                itemsByProp.put(props.get(0), item1);
                itemsByProp.put(props.get(1), item2);
                itemsByProp.put(props.get(2), item3);
                break;

        }
        return items;
    }

    public final RecycleItemBean createItem(String prop, String title) {
        // The entity starts with just the property key; onCountDownTasksLoaded fills in its time,
        // state and action later.
        CountDownEntity countDownEntity = new CountDownEntity();
        countDownEntity.setExtraKey(prop);
        return new RecycleItemBean.RecycleItemBuilder()
                .leftMainInfo(title)
                .rightTvString(getString(R.string.common_no_set))
                .data(countDownEntity)
                .showRightArrowImage(true)
                .build();
    }

    /**
     * Unlike buildOptionItems, this clears itemsByProp first, so only the model's channels are
     * queried.
     */
    public final List<RecycleItemBean> getCountdownItems() {
        List<RecycleItemBean> items = new ArrayList<>();
        itemsByProp.clear();
        // Models missing from both the switch and the three-channel check get no rows and an empty
        // query string.
        switch (model) {

            case "lumi.switch.l2akr1":
            case "lumi.switch.b2naus01":
            case "lumi.switch.b2laus01":
                RecycleItemBean upItem = createItem("ctrl_ch0_status", getString(R.string.device_ctrl_ln_double_up_title));
                RecycleItemBean downItem = createItem("ctrl_ch1_status", getString(R.string.device_ctrl_ln_double_down_title));
                items.add(upItem);
                items.add(downItem);
                itemsByProp.put("ctrl_ch0_status", upItem);
                itemsByProp.put("ctrl_ch1_status", downItem);
                break;
            case "lumi.switch.l2acn1":
            case "lumi.switch.n2acn1":
            case "lumi.switch.b2lacn01":
            case "lumi.switch.b2nacn01":
            case "lumi.switch.b2lacn02":
            case "lumi.switch.b2nacn02":
            case "lumi.switch.l2acn01":
            case "lumi.relay.c2acn01":
            case "lumi.ctrl_ln2.aq1":
            case "lumi.ctrl_ln2.v1":
            case "lumi.ctrl_ln2.es1":
            case "lumi.ctrl_neutral2.v1":
            case "lumi.ctrl_neutral2.es1":
            case "lumi.ctrl_neutral2.aq1":
            case "lumi.ctrl_dualchn.aq1":
            case "lumi.ctrl_dualchn.es1":
            case "lumi.ctrl_dualchn.v1":
                RecycleItemBean leftItem = createItem("ctrl_ch0_status", getString(R.string.device_sensor_86_double_switch_left_title));
                RecycleItemBean rightItem = createItem("ctrl_ch1_status", getString(R.string.device_right_button));
                items.add(leftItem);
                items.add(rightItem);
                itemsByProp.put("ctrl_ch0_status", leftItem);
                itemsByProp.put("ctrl_ch1_status", rightItem);
                break;
        }
        // Checked after the switch and separately from it; three-channel models add rows for
        // ctrl_ch0_status, ctrl_ch1_status and ctrl_ch2_status.
        if (DeviceModelUtils.isSwitchN3Model(model)) {
            RecycleItemBean item1 = createItem("ctrl_ch0_status", getString(R.string.device_ctrl_switch) + "1");
            RecycleItemBean item2 = createItem("ctrl_ch1_status", getString(R.string.device_ctrl_switch) + "2");
            RecycleItemBean item3 = createItem("ctrl_ch2_status", getString(R.string.device_ctrl_switch) + "3");
            items.add(item1);
            items.add(item2);
            items.add(item3);
            itemsByProp.put("ctrl_ch0_status", item1);
            itemsByProp.put("ctrl_ch1_status", item2);
            itemsByProp.put("ctrl_ch2_status", item3);
        }
        return items;
    }
}
