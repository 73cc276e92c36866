/*
 * Lets the user pick one of three alarm-sensitivity levels for a smoke or natural-gas sensor and
 * confirms that the device has applied it. On start it asks the device for a fresh reading,
 * queries density_level and checks the matching cell. A click checks the chosen cell, writes that
 * level's raw value under write_info and starts a one-second main-thread ticker. The ticker
 * resends the write with a read request and re-queries density_level until the reported level
 * matches the checked cell, an error is reported, or the tick limit passes; after the limit, one
 * last check reports failure if the level still differs. Network callbacks reach the activity
 * through weak references, and the calls share selectedCell, the static lastWrittenValue and
 * pollDisposable.
 */
package com.evririo.melnovik.device.settingpage.view.gassmoke;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseActivity;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.event.DevicePropChangeEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Flowable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import app.callback.DeviceApiManager;

public class SensitySettingActivity extends BaseActivity {

    public String deviceId;
    public String deviceModel;
    public TitleBar titleBar;
    public CommonCell cellLevel1;
    public CommonCell cellLevel2;
    public CommonCell cellLevel3;
    /**
     * Starts true and only checkDeviceOnline sets it false, and only when the device is found and
     * reports offline, so an unknown device id still allows clicks.
     */
    public boolean deviceOnline = true;

    public static final String WRITE_INFO_KEY = "write_info";
    public static final String WANT_READ_KEY = "want_read";
    public static final String READ_INFO_KEY = "read_info";
    public static final String DENSITY_LEVEL_KEY = "density_level";
    /**
     * Static, so it is shared by every instance; it is set only after the device accepted a write,
     * and each poll resends it.
     */
    public static long lastWrittenValue = 0;
    // Raw values written to the device for each sensitivity level
    public static final long LEVEL_1_VALUE = 67174400;
    public static final long LEVEL_2_VALUE = 67239936;
    public static final long LEVEL_3_VALUE = 67305472;
    /**
     * Tick limits for the poll ticker: gas models stop at count 14 (about 15 s after start), smoke
     * models at count 49 (about 50 s).
     */
    public static final int COUNT_LIMIT_GAS = 13;
    public static final int COUNT_LIMIT_SMOKE = 48;
    /**
     * Handle for the running poll ticker; cancelPolling disposes it so only one ticker runs at a
     * time.
     */
    public Disposable pollDisposable;
    /**
     * The cell currently showing the check mark; verification compares the device's reported level
     * against this.
     */
    public CommonCell selectedCell;

    public View.OnClickListener cellClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Offline devices get an error toast and neither the selection nor the device changes.
            if(!deviceOnline) {
                Toast.makeText(SensitySettingActivity.this, SensitySettingActivity.this.getString(R.string.other_cloud_error_602), Toast.LENGTH_SHORT).show();
                return;
            }

            int id =  view.getId();
            if (id == R.id.cell_senesity_1) {
                // The check mark moves before the write is sent, so the later verification tests
                // the device against the user's new choice rather than the old one.
                SensitySettingActivity.selectCell(SensitySettingActivity.this, cellLevel1);
                SensitySettingActivity.writeLevel(SensitySettingActivity.this, deviceId, LEVEL_1_VALUE);
            } else if (id == R.id.cell_senesity_2) {
                SensitySettingActivity.selectCell(SensitySettingActivity.this, cellLevel2);
                SensitySettingActivity.writeLevel(SensitySettingActivity.this, deviceId, LEVEL_2_VALUE);
            } else if (id == R.id.cell_senesity_3) {
                SensitySettingActivity.selectCell(SensitySettingActivity.this, cellLevel3);
                SensitySettingActivity.writeLevel(SensitySettingActivity.this, deviceId, LEVEL_3_VALUE);
            }

        }
    };

    // Number of ticks between two re-reads while polling
    public int pollInterval = 4;


    /**
     * Content must be set and initView run before initData, because initData writes labels into
     * the cells that initView looks up.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        setContentView(R.layout.fragment_sensity_setting);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // Drops the write_info subscription opened in initData before the EventBus registration is
        // released.
        unsubscribeWriteInfo(deviceId);
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))  {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }



    /**
     * Reads the "did" and "model" extras set by the launching screen; any model containing neither
     * sensor string keeps the layout's default cell labels.
     */
    private void initData() {
        deviceId = getIntent().getStringExtra("did");
        deviceModel = getIntent().getStringExtra("model");


        if (deviceModel != null) {
            if (deviceModel.contains("lumi.sensor_smoke")) {
                cellLevel1.setTvCellLeft(getString(R.string.device_alarm_opportunity_no_smoke));
                cellLevel1.setTvCellLeftBottom(getString(R.string.device_alarm_opportunity_no_smoke_desc));
                cellLevel2.setTvCellLeft(getString(R.string.device_alarm_opportunity_less_smoke));
                cellLevel2.setTvCellLeftBottom(getString(R.string.device_alarm_opportunity_less_smoke_desc));
                cellLevel3.setTvCellLeft(getString(R.string.device_alarm_opportunity_middle_smoke));
                cellLevel3.setTvCellLeftBottom(getString(R.string.device_alarm_opportunity_middle_smoke_desc));
            } else if (deviceModel.contains("lumi.sensor_natgas")) {
                cellLevel1.setTvCellLeft(getString(R.string.device_alarm_opportunity_rare_gas));
                cellLevel1.setTvCellLeftBottom(getString(R.string.device_alarm_opportunity_rare_gas_desc));
                cellLevel2.setTvCellLeft(getString(R.string.device_alarm_opportunity_less_gas));
                cellLevel2.setTvCellLeftBottom(getString(R.string.device_alarm_opportunity_less_gas_desc));
                cellLevel3.setTvCellLeft(getString(R.string.device_alarm_opportunity_some_gas));
                cellLevel3.setTvCellLeftBottom(getString(R.string.device_alarm_opportunity_some_gas_desc));
            }
        }
        // Loading state stays in the title bar until fetchDensityLevel's query succeeds or fails.
        titleBar.showLoading();
        checkDeviceOnline(deviceId);
        fetchDensityLevel(this, deviceId);
        subscribeWriteInfo(this, deviceId);
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        cellLevel1 = (CommonCell) findViewById(R.id.cell_senesity_1);
        cellLevel2 = (CommonCell) findViewById(R.id.cell_senesity_2);
        cellLevel3 = (CommonCell) findViewById(R.id.cell_senesity_3);

        cellLevel1.setOnClickListener(cellClickListener);
        cellLevel2.setOnClickListener(cellClickListener);
        cellLevel3.setOnClickListener(cellClickListener);

    }

    /**
     * Shared error exit: stops the ticker first so no later tick can start another check, then
     * shows the error and clears loading.
     */
    public final void handleError(int error, String message) {
        cancelPolling();
        showErrorInfo(error, message);
        dismissLoading();
    }

    /**
     * Shared success exit, reached once a read-back matches the checked cell; stops the ticker and
     * clears both loading and title-bar state.
     */
    public final void onWriteSuccess() {
        cancelPolling();
        dismissLoading();
        titleBar.dismissState();
    }

    public static void onDensityRead(SensitySettingActivity sensitySettingActivity, String sValue) {
        showDensityLevel(sensitySettingActivity, sValue);
    }

    public static void selectCell(SensitySettingActivity sensityActivity, CommonCell commonCell) {
        sensityActivity.setSelectedCell(commonCell);
    }

    /**
     * Two-step read: first sends want_read=1 to the device, and only when that succeeds queries
     * density_level; failure at either step shows the title bar's no-retry failure state.
     */
    public static void fetchDensityLevel(final SensitySettingActivity sensitySettingActivity, final String deviceId) {
        final WeakReference<SensitySettingActivity> activityRef = new WeakReference<SensitySettingActivity>(sensitySettingActivity);
        HashMap<String, String> data = new HashMap<String, String>();
        data.put(WANT_READ_KEY, "1");
        DeviceApiManager.getInstance().sendDataMapCallback(deviceId, data, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                if (activityRef.get() == null || activityRef.get().isFinishing()) {
                    return;
                }
                List<String> data = new ArrayList<>();
                data.add(DENSITY_LEVEL_KEY);
                DeviceApiManager.getInstance().queryPropsBatch(deviceId, data, new MainThreadCallback<String>() {
                    @Override
                    public void onResponseSuccess(String s) {
                        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                            activityRef.get().titleBar.dismissState();
                        }

                        // This inner callback does not itself return early on a finished activity;
                        // showDensityLevel performs the null and finishing check for the cell
                        // update.
                        JSONObject jsonObject = JSON.parseObject(s);
                        Set<String> keys = jsonObject.keySet();
                        Iterator<String> iterator = keys.iterator();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            // Only density_level is handled; the first non-empty value selects a
                            // cell and returns, otherwise the null fallback below checks cell 2.
                            switch (key) {
                                case DENSITY_LEVEL_KEY:
                                    final String sValue = jsonObject.getString(key);
                                    if (DateTimeUtils.isNotEmpty(sValue)) {
                                        onDensityRead(activityRef.get(), sValue);
                                        return;
                                    }
                            }
                        }

                        onDensityRead(activityRef.get(), null);
                    }

                    @Override
                    public void onResponseFail(int errorCode, String errorMsg) {
                        if (activityRef.get() == null || activityRef.get().isFinishing()) {
                            return;
                        }

                        activityRef.get().titleBar.showFailNoRetry();
                    }
                });
            }

            @Override
            public void onResponseFail(int errorCode, String errorMsg) {
                if (activityRef.get() == null || activityRef.get().isFinishing()) {
                    return;
                }

                activityRef.get().titleBar.showFailNoRetry();
            }
        });
    }

    public static void subscribeWriteInfo(final SensitySettingActivity sensityActivity, String deviceId) {
        WeakReference<SensitySettingActivity> activityRef = new WeakReference<SensitySettingActivity>(sensityActivity);
        List<String> data = new ArrayList<String>();
        data.add(WRITE_INFO_KEY);
        // Subscribes to write_info changes for this device; both callback outcomes are ignored.
        DeviceApiManager.getInstance().subscribeDeviceProps(deviceId, data, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
            }

            @Override
            public void onResponseFail(int errorCode, String errorMsg) {
            }
        });
    }

    public static void unsubscribeWriteInfo(String deviceId) {
        List<String> data = new ArrayList<String>();
        data.add(WRITE_INFO_KEY);
        DeviceApiManager.getInstance().unsubscribeDeviceProps(deviceId, data, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
            }

            @Override
            public void onResponseFail(int errorCode, String errorMsg) {
            }
        });
    }

    public static void onRequestError(SensitySettingActivity sensitySettingActivity, int errorCode, String errorMsg) {
        sensitySettingActivity.handleError(errorCode, errorMsg);
    }

    /**
     * Sends the raw level as a decimal string, for example LEVEL_2_VALUE becomes write_info
     * "67239936"; success starts polling, failure goes to handleError with the device's code and
     * message.
     */
    public static void writeDensityLevel(final SensitySettingActivity sensityActivity, String deviceId, long cellLevel) {
        sensityActivity.showLoading();
        final long cellLevelCpy = cellLevel;
        WeakReference<SensitySettingActivity> activityRef = new WeakReference<SensitySettingActivity>(sensityActivity);
        HashMap<String, String> data = new HashMap<String, String>();
        data.put(WRITE_INFO_KEY, "" + cellLevelCpy);
        DeviceApiManager.getInstance().sendDataMapCallback(deviceId, data, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                if (activityRef.get() == null || activityRef.get().isFinishing()) {
                    return;
                }

                // Recorded only once the device accepted the send, so every poll resends a value
                // the device already took.
                lastWrittenValue = cellLevelCpy;
                activityRef.get().startPolling();
            }

            @Override
            public void onResponseFail(int errorCode, String errorMsg) {
                if (activityRef.get() == null || activityRef.get().isFinishing()) {
                    return;
                }
                SensitySettingActivity.onRequestError(activityRef.get(), errorCode, errorMsg);
            }
        });
    }

    public static void writeLevel(SensitySettingActivity sensitySettingActivity, String did, long cellLevel) {
        writeDensityLevel(sensitySettingActivity, did, cellLevel);
    }

    public static void verifyLevel(SensitySettingActivity sensitySettingActivity, String did, boolean notifyError) {
        verifyDensityLevel(sensitySettingActivity, did, notifyError);
    }

    /**
     * Cancelling first means repeated clicks replace the ticker instead of stacking several.
     */
    public void startPolling() {
        cancelPolling();
        int limit = COUNT_LIMIT_GAS;
        // Smoke models re-read every 6 ticks up to 48 ticks; other models keep the field's
        // interval with the 13-tick limit.
        if (deviceModel.contains("lumi.sensor_smoke")) {
            pollInterval = 6;
            limit = COUNT_LIMIT_SMOKE;
        }
        final int countLimit = limit;

        // Each tick runs pollTick on the main thread and passes its Boolean to onPollDone; the
        // handle is also added to the inherited disposables collection.
        pollDisposable = Flowable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(count -> pollTick(countLimit, count))
                .subscribe(stop -> onPollDone(stop), throwable -> onPollError(throwable));
        disposables.add(pollDisposable);
    }

    /**
     * Resends lastWrittenValue together with want_read=1 and, once the device accepts, checks
     * density_level; with notifyError false a failed or non-matching round stays silent so polling
     * can try again.
     */
    public static void pollDensityLevel(final SensitySettingActivity act, final String deviceId, final boolean notifyError) {
        WeakReference<SensitySettingActivity> activityRef = new WeakReference<SensitySettingActivity>(act);
        HashMap<String, String> data = new HashMap<String, String>();
        data.put(WRITE_INFO_KEY, "" + lastWrittenValue);
        data.put(WANT_READ_KEY, "1");
        DeviceApiManager.getInstance().sendDataMapCallback(deviceId, data, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                if (activityRef.get() == null || activityRef.get().isFinishing()) {
                    return;
                }
                SensitySettingActivity.verifyLevel(activityRef.get(), deviceId, notifyError);
            }

            @Override
            public void onResponseFail(int errorCode, String errorMsg) {
                if (notifyError && activityRef.get() != null && !activityRef.get().isFinishing()) {
                    SensitySettingActivity.onRequestError(activityRef.get(), -1, activityRef.get().getString(R.string.other_cloud_error_100));
                }
            }
        });
    }

    /**
     * Parses density_level as a long and compares it with the checked cell; a match ends polling
     * through onWriteSuccess, while a mismatch or an absent value reports the generic error only
     * when notifyError is true.
     */
    public static void verifyDensityLevel(final SensitySettingActivity sensityActivity, String deviceId, final boolean notifyError) {
        WeakReference<SensitySettingActivity> activityRef = new WeakReference<SensitySettingActivity>(sensityActivity);
        List<String> data = new ArrayList<String>();
        data.add(DENSITY_LEVEL_KEY);
        DeviceApiManager.getInstance().queryPropsBatch(deviceId, data, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                Set<String> keys = jsonObject.keySet();
                Iterator<String> iterator = keys.iterator();
                while(iterator.hasNext()) {
                    String key = iterator.next();
                    switch (key) {
                        case DENSITY_LEVEL_KEY:
                            final String sValue = jsonObject.getString(key);
                            if (DateTimeUtils.isNotEmpty(sValue)) {
                                // Read-back values are level numbers 1 to 3, unlike the raw values
                                // written, which is why matchesCellLevel compares against 1, 2 and
                                // 3.
                                long cellLevel = Long.parseLong(sValue);
                                if (isSelectedLevel(activityRef.get(), cellLevel)) {
                                    onLevelSet(activityRef.get());
                                } else if (notifyError) {
                                    onRequestError(activityRef.get(), -1, activityRef.get().getString(R.string.other_cloud_error_100));
                                }

                                return;
                            }
                    }
                }

                if (notifyError) {
                    SensitySettingActivity.onRequestError(activityRef.get(), -1, activityRef.get().getString(R.string.other_cloud_error_100));
                }
            }

            @Override
            public void onResponseFail(int errorCode, String errorMsg) {
                if (!notifyError || activityRef.get() == null || activityRef.get().isFinishing()) {
                    return;
                }

                SensitySettingActivity.onRequestError(activityRef.get(), -1, activityRef.get().getString(R.string.other_cloud_error_100));
            }
        });
    }

    /**
     * Reads the cached device entry once at startup; the online flag is not refreshed later.
     */
    public final void checkDeviceOnline(String deviceId) {
        BaseDeviceEntity baseDeviceEntity = DeviceApiManager.getInstance().findDeviceById(deviceId);
        if (baseDeviceEntity != null && !baseDeviceEntity.isOnline()) {
            deviceOnline = false;
        }
    }

    /**
     * Example: with cellLevel3 checked, a reported level of 3 returns true, while 2 returns false.
     */
    public final boolean matchesCellLevel(long cellLevel) {
        return (cellLevel == 1 && selectedCell == cellLevel1)
                || (cellLevel == 2 && selectedCell == cellLevel2)
                || (cellLevel == 3 && selectedCell == cellLevel3);
    }

    /**
     * Clears the previous cell's right icon with -1 before checking the new one; clicking the
     * already-checked cell clears and re-checks it, so it ends checked.
     */
    public final void setSelectedCell(CommonCell cell) {
        if (selectedCell != null) {
            selectedCell.setIvCellRight(-1);
        }

        cell.setIvCellRight(1);
        cell.getIvCellRight().setImageResource(R.mipmap.check);
        selectedCell = cell;
    }

    /**
     * Safe to call when no ticker was ever started or it was already disposed.
     */
    private void cancelPolling() {
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
    }

    // Returns true once the tick count passes the limit; re-reads the level every pollInterval ticks
    public final Boolean pollTick(int countLimit, Long count) throws Exception {
        // Trace for gas with interval 4: counts 0, 4, 8 and 12 trigger silent re-reads, counts up
        // to 13 return false, and count 14 returns true.
        if (count > countLimit) {
            return true;
        } else {
            // Count 0 also matches, so the first re-read happens on the first tick, about one
            // second after the write.
            if (count % pollInterval == 0) {
                SensitySettingActivity.pollDensityLevel(this, deviceId, false);
            }
        }

        return false;
    }

    /**
     * After the limit, one last round runs with notifyError true, so a level that still differs
     * now reaches handleError.
     */
    public final void onPollDone(Boolean stop) throws Exception {
        if (stop) {
            cancelPolling();
            SensitySettingActivity.pollDensityLevel(this, deviceId, true);
        }
    }

    /**
     * A ticker error only shows the message; it does not cancel polling or clear loading.
     */
    public final void onPollError(Throwable throwable) throws Exception {
        showErrorInfo(-1, throwable.getMessage());
    }

    public static void onLevelSet(SensitySettingActivity sensitySettingActivity) {
        sensitySettingActivity.onWriteSuccess();
    }

    public static boolean isSelectedLevel(SensitySettingActivity sensitySettingActivity, long cellLevel) {
        return sensitySettingActivity.matchesCellLevel(cellLevel);
    }

    /**
     * Maps the read value to a cell: "1" checks cell 1, "3" checks cell 3, and null or any other
     * value checks cell 2.
     */
    public static void showDensityLevel(SensitySettingActivity sensitySettingActivity, String sValue) {
        if (sensitySettingActivity != null && !sensitySettingActivity.isFinishing()) {
            if (sValue == null) {
                sensitySettingActivity.setSelectedCell(sensitySettingActivity.cellLevel2);
            } else {
                if (sValue.equals("1")) {
                    sensitySettingActivity.setSelectedCell(sensitySettingActivity.cellLevel1);
                } else if (sValue.equals("3")) {
                    sensitySettingActivity.setSelectedCell(sensitySettingActivity.cellLevel3);
                } else {
                    sensitySettingActivity.setSelectedCell(sensitySettingActivity.cellLevel2);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dispatchEvent(DevicePropChangeEvent event) {
        if (event.getSubjectId().equals(deviceId)) {
            event.getAttr().equals(WRITE_INFO_KEY);
        }
    }


}
