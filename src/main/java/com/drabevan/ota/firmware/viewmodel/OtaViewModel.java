/*
 * Runs the firmware upgrade flow for one device, the one named by the did in its OtaParams. It
 * loads that device's details and firmware entries from OtaRepository, picks an UpgradeTaskBase
 * strategy from the firmware types it finds, and passes later server replies to that strategy.
 * Each network call has the same shape: a repository stream observed on the Android main thread, a
 * check step that maps NETWORK_ERROR or API_ERROR to state NONE, then an apply step, with thrown
 * errors posted as OtaException on errorLiveData. The check flow goes startChecking, then
 * fetchDeviceInfo after 500 ms on a private worker thread, then fetchFirmwareList,
 * dispatchFirmwareList and strategy.onFirmwareInfo. Delayed tasks and progress polling run on that
 * worker thread, and all subscriptions share one CompositeDisposable that onCleared releases.
 */
package com.drabevan.ota.firmware.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.ota.R;
import com.drabevan.ota.firmware.bean.BaseDeviceEntity;
import com.drabevan.ota.firmware.bean.FirmwareBean;
import com.drabevan.ota.firmware.bean.OtaException;
import com.drabevan.ota.firmware.bean.OtaParams;
import com.drabevan.ota.firmware.bean.OtherFirmwareInfoItem;
import com.drabevan.ota.firmware.bean.UpgradeFirmwareProgress;
import com.drabevan.ota.firmware.repository.OtaRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ota.OtaConstants;

import app.ota.upgrade.ActivatingUpgradeController;
import app.ota.upgrade.AiUpgradeController;
import app.ota.upgrade.StudioUpgradeController;
import app.ota.upgrade.MainUpgradeTask;
import app.ota.upgrade.UpgradeTaskBase;
import app.ota.upgrade.ZigbeeUpgradeTask;

public class OtaViewModel extends ViewModel {
    public static final String TAG = "OtaViewModel";
    public Context appContext;
    /**
     * startPolling sets this flag and stopPolling clears it. It stops a second self-reposting
     * pollTask from being posted, which would double the query rate.
     */
    public boolean polling;
    public OtaRepository repository;
    public OtaParams params;
    /**
     * zigbeeBean also holds entries of the main or unknown firmware type, because
     * dispatchFirmwareList writes it in both branches. None of the three beans is ever cleared, so
     * values from an earlier list survive a later dispatch.
     */
    public FirmwareBean zigbeeBean, aiBean;
    public HandlerThread workThread;
    public Handler workHandler;
    /**
     * Both tasks are created once and then reused, so removeCallbacks is given the same instance
     * that was posted.
     */
    public Runnable refreshTask, pollTask;
    /**
     * Starts as MainUpgradeTask, so callbacks that arrive before any firmware list is dispatched
     * still have a target. dispatchFirmwareList replaces it.
     */
    public UpgradeTaskBase strategy;
    public CompositeDisposable disposables;
    public MutableLiveData<OtaConstants.UpgradeStatus> stateLiveData;
    public MutableLiveData<Integer> progressLiveData;
    public MutableLiveData<OtaException> errorLiveData;
    /**
     * Sent in requestUpgradeInfo as the value under this device's own did. It starts empty and
     * setPendingDids replaces the whole list.
     */
    public List<String> pendingDids;
    /**
     * updateState sets this field and also notifies stateLiveData. setState changes only the
     * field, so observers are not told.
     */
    public OtaConstants.UpgradeStatus state;
    public OtaConstants.UpgradeResult mode;
    public String parentDeviceId, studioVersion, studioUpgradeVersion;
    /**
     * The *UpgradeVersion fields hold the versions offered by the server and the others hold the
     * installed versions. updateState(FINISH) copies the first into the second.
     */
    public String mainVersion, aiVersion, zigbeeUpgradeVersion, aiUpgradeVersion, upgradeTarget;
    public List<OtherFirmwareInfoItem> otherFirmwareInfo;
    public FirmwareBean studioBean;

    public OtaViewModel(OtaParams params) {
        strategy = new MainUpgradeTask(this);
        disposables = new CompositeDisposable();
        stateLiveData = new MutableLiveData<>();
        progressLiveData = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();
        pendingDids = new ArrayList<>();
        mode = OtaConstants.UpgradeResult.NONE;
        mainVersion = "";
        aiVersion = "";
        zigbeeUpgradeVersion = "";
        aiUpgradeVersion = "";
        repository = new OtaRepository();

        // A null argument is replaced here, so later params.getDid() calls have an object to work
        // on.
        this.params = params == null ? new OtaParams() : params;
        // The thread is started before its looper is read, because getLooper waits for a running
        // thread. scheduleRefresh and startPolling post their work onto this handler.
        workThread = new HandlerThread("UpgradeThread");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
    }

    public final void cancelPolling() {
        // Only removes posts that are still pending. A run that is already executing would repost
        // itself afterwards, which is why stopPolling queues this call on the same handler instead
        // of calling it directly.
        workHandler.removeCallbacks(pollTask);
    }


    public void startChecking() {
        // MutableLiveData.setValue must be called on the main thread, so startChecking has to be
        // called from the UI.
        stateLiveData.setValue(OtaConstants.UpgradeStatus.CHECKING);
        scheduleRefresh();
    }

    /**
     * isOnce is passed through to strategy.onUpgradeProgress unchanged. The polling loop always
     * passes false.
     */
    public void queryProgress(boolean isOnce) {
        disposables.add(repository.queryUpgradeProgress(params.getDid())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(this::checkProgressResponse)
                .subscribe(it -> applyProgress(isOnce, it), this::handleProgressError));
    }

    public void checkDevice() {
        requestUpgradeInfo(Collections.singletonList(params.getDid()));
    }

    /**
     * Returns the version of the first entry whose type matches, or "" when the list is null,
     * empty or has no match. For example, entries [zigbee 1.0, ble 2.1] with type "ble" give
     * "2.1".
     */
    public String getOtherVersion(String type) {
        if (otherFirmwareInfo == null || otherFirmwareInfo.isEmpty()) {
            return "";
        }
        for (OtherFirmwareInfoItem info : otherFirmwareInfo) {
            if (TextUtils.equals(info.getType(), type)) {
                return info.getFirmwareVersion();
            }
        }
        return "";
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // The strategy is released before the subscriptions are disposed. Replies still in flight
        // are then dropped and never reach it.
        strategy.onDestroy();
        Log.d(TAG, " ==> onCleared");
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        // Removes a pending poll so the worker thread stops querying progress after the ViewModel
        // is cleared.
        workHandler.removeCallbacks(pollTask);
    }

    public void updateState(OtaConstants.UpgradeStatus state) {
        this.state = state;
        switch (state) {
            case FINISH:
                // On FINISH the offered versions become the current ones before observers are
                // notified. A UI that re-reads getMainVersion on FINISH therefore sees the new
                // value.
                mainVersion = zigbeeUpgradeVersion;
                aiVersion = aiUpgradeVersion;
                break;
        }
        stateLiveData.setValue(state);
    }

    public void setProgress(int progress) {
        progressLiveData.setValue(progress);
    }


    @SuppressLint("AutoDispose")
    public final void scheduleRefresh() {
        if (refreshTask == null) {
            // One instance is reused, so repeated calls queue repeated 500 ms refreshes of that
            // same Runnable rather than replacing the earlier one.
            refreshTask = this::fetchDeviceInfo;
        }
        workHandler.postDelayed(refreshTask, 500);
    }

    // Picks the upgrade strategy and OTA type from the firmware entries of this device
    public final void dispatchFirmwareList(List<FirmwareBean> list) {
        // A null list leaves the strategy unchanged and only moves the state to NONE.
        if (list == null) {
            updateState(OtaConstants.UpgradeStatus.NONE);
            return;
        }

        String partName = "ota_type_main";
        // The strategy and part name are reset on every call, so an empty list or a list with no
        // entry for this did ends with ota_type_main.
        strategy = new MainUpgradeTask(this);

        // Each matching entry overwrites partName and strategy, so the last entry wins inside the
        // loop. For example, [zigbee (not battery), studio] ends the loop as ota_type_studio with
        // StudioUpgradeController.
        for (FirmwareBean bean : list) {
            // Entries for other dids in the same reply are skipped.
            if (!TextUtils.equals(params.getDid(), bean.getDid())) {
                continue;
            }
            if (TextUtils.equals(bean.getFirmwareType(), "ai")) {
                partName = "ota_type_agl";
                aiBean = bean;
                aiVersion = bean.getFirmwareVersion();
                // These lines assume every entry has a non-null upgrade firmware.
                aiUpgradeVersion = bean.getUpgradeFirmware().getFirmwareVersion();
                strategy = new AiUpgradeController(this);
            } else if (TextUtils.equals(bean.getFirmwareType(), "zigbee")) {
                zigbeeBean = bean;
                mainVersion = zigbeeBean.getFirmwareVersion();
                zigbeeUpgradeVersion = zigbeeBean.getUpgradeFirmware().getFirmwareVersion();
                // A battery-powered device uses ActivatingUpgradeController instead of
                // ZigbeeUpgradeTask.
                if (params.isBatteryDevice()) {
                    partName = "ota_type_bat";
                    strategy = new ActivatingUpgradeController(this);
                } else {
                    partName = "ota_type_sub";
                    strategy = new ZigbeeUpgradeTask(this);
                }

            } else if (TextUtils.equals(bean.getFirmwareType(), "studio")) {
                partName = "ota_type_studio";
                studioBean = bean;
                studioVersion = studioBean.getFirmwareVersion();
                studioUpgradeVersion = studioBean.getUpgradeFirmware().getFirmwareVersion();
                strategy = new StudioUpgradeController(this);
            } else {
                // main firmware resets the type and the scan goes on
                partName = "ota_type_main";
                zigbeeBean = bean;
                mainVersion = zigbeeBean.getFirmwareVersion();
                zigbeeUpgradeVersion = zigbeeBean.getUpgradeFirmware().getFirmwareVersion();
                strategy = new MainUpgradeTask(this);
            }
        }
        // The combined checks run after the loop and override it. The studio check comes second,
        // so a list with main, ai and studio entries ends as ota_type_main_studio. Because the
        // beans are never reset, a bean from an earlier call can also trigger these checks.
        if (aiBean != null && zigbeeBean != null) {
            partName = "ota_type_main_agl";
            strategy = new AiUpgradeController(this);
        }
        if (studioBean != null && zigbeeBean != null) {
            partName = "ota_type_main_studio";
            strategy = new StudioUpgradeController(this);
        }
        // The chosen ota_type key is handed to the new strategy. getStrategyVersion later reads
        // from this same strategy object.
        strategy.setDeviceId(partName);
    }

    public void requestUpgradeInfo(List<String> dids) {
        updateState(OtaConstants.UpgradeStatus.REQUESTING);

        // This local map shadows the params field, which is why the did is read through
        // this.params. The request maps this device's did to pendingDids.
        Map<String, List<String>> params = new HashMap<>();
        params.put(this.params.getDid(), pendingDids);
        requestFirmwareInfo(dids, params);
    }

    public final void fetchFirmwareList() {
        // Runs after applyDeviceDetail succeeds. Its result is parsed and dispatched in
        // applyFirmwareList.
        disposables.add(repository.queryFirmwareInfo(params.getDid())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(this::checkDetailResponse)
                .subscribe(this::applyFirmwareList, this::handleDetailError));
    }

    public void requestFirmwareInfo(List<String> dids, Map<String, List<String>> devices) {
        // Calls repository.startUpgrade. The reply goes to strategy.onResultJson, and a thrown
        // error posts code 10000 and returns the state to READY.
        disposables.add(repository.startUpgrade(dids, devices)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(this::checkRequestResponse)
                .subscribe(this::applyRequestResult, this::handleRequestError));
    }

    public void fetchDeviceInfo() {
        // When started from refreshTask, this subscription is made on the worker thread. The reply
        // is still handled on the main thread because of observeOn.
        disposables.add(repository.queryDeviceDetail(params.getDid())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(this::checkDeviceResponse)
                .subscribe(this::applyDeviceDetail, this::handleDeviceError));
    }

    @SuppressLint("AutoDispose")
    public void fetchUpgradeStatus() {
        // On success the reply ends polling and goes to strategy.checkQueue.
        disposables.add(repository.queryUpgradeProcessInfo(params.getDid())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(this::checkStatusResponse)
                .subscribe(this::applyUpgradeStatus, this::handleStatusError));
    }

    public Context getContext() {
        return appContext;
    }

    public void setContext(Context context) {
        this.appContext = context;
    }

    public String getAiVersion() {
        // Falls back to the AGL version passed in OtaParams until a firmware list or a finished
        // upgrade fills aiVersion.
        if (TextUtils.isEmpty(aiVersion)) {
            return this.params.getCurAglVersion();
        }
        return aiVersion;
    }

    public OtaParams getParams() {
        // Also covers setParams(null), which would otherwise leave a null field.
        if (params == null) {
            params = new OtaParams();
        }
        return params;
    }

    public void setParams(OtaParams params) {
        this.params = params;
    }

    public void setAiBean(FirmwareBean aiBean) {
        this.aiBean = aiBean;
    }

    public FirmwareBean getAiBean() {
        return aiBean;
    }

    public void setZigbeeBean(FirmwareBean zigbeeBean) {
        this.zigbeeBean = zigbeeBean;
    }

    public FirmwareBean getZigbeeBean() {
        return zigbeeBean;
    }

    public void setPendingDids(List<String> pendingDids) {
        this.pendingDids = pendingDids;
    }

    public void setState(OtaConstants.UpgradeStatus state) {
        this.state = state;
    }

    public OtaConstants.UpgradeStatus getState() {
        return state;
    }

    public void setMode(OtaConstants.UpgradeResult mode) {
        this.mode = mode;
    }

    public String getMainVersion() {
        return mainVersion;
    }

    public String getStudioUpgradeVersion() {
        return studioUpgradeVersion;
    }

    public String getAiUpgradeVersion() {
        return aiUpgradeVersion;
    }

    public String getZigbeeUpgradeVersion() {
        return zigbeeUpgradeVersion;
    }

    public void setParentDeviceId(String parentDeviceId) {
        this.parentDeviceId = parentDeviceId;
    }

    public String getParentDeviceId2() {
        return parentDeviceId;
    }

    public MutableLiveData<OtaConstants.UpgradeStatus> getStateLiveData() {
        return stateLiveData;
    }

    public void setStateLiveData(MutableLiveData<OtaConstants.UpgradeStatus> stateLiveData) {
        this.stateLiveData = stateLiveData;
    }

    public LiveData<Integer> getProgressLiveData() {
        return progressLiveData;
    }

    public MutableLiveData<OtaException> getErrorLiveData() {
        return errorLiveData;
    }

    public void setErrorLiveData(MutableLiveData<OtaException> errorLiveData) {
        this.errorLiveData = errorLiveData;
    }

    public String getStrategyVersion() {
        // Reads whatever the current strategy reports. Its value depends on which strategy
        // dispatchFirmwareList last chose.
        return strategy.getDeviceId();
    }

    public OtaConstants.UpgradeResult getMode() {
        return mode;
    }

    public String getAiUpdateLog() {
        // Each update-log getter returns "" when its bean is absent, and otherwise reads the
        // bean's upgrade firmware.
        if (aiBean == null) {
            return "";
        }
        return aiBean.getUpgradeFirmware().getUpdateLog();
    }

    public String getZigbeeUpdateLog() {
        if (zigbeeBean == null) {
            return "";
        }
        return zigbeeBean.getUpgradeFirmware().getUpdateLog();
    }

    public String getStudioUpdateLog() {
        if (studioBean == null) {
            return "";
        }
        return studioBean.getUpgradeFirmware().getUpdateLog();
    }

    public void setUpgradeTarget(String target) {
        this.upgradeTarget = target;
    }

    public String getUpgradeTarget() {
        return upgradeTarget;
    }

    public String getStrategyLabel() {
        // Returns "" only if the strategy is null. The constructor and dispatchFirmwareList always
        // assign one.
        if (strategy != null) {
            return strategy.getPartName();
        }
        return "";
    }

    @SuppressLint("AutoDispose")
    public void startPolling(int delay) {
        // Repeated calls do nothing while polling is on, so the delay of a later call is ignored.
        if (polling) {
            return;
        }
        if (pollTask == null) {
            pollTask = new Runnable() {
                @Override
                public void run() {
                    queryProgress(false);
                    // Each run reposts itself for 5000 ms later. startPolling(1000) therefore
                    // queries at about 1 s, 6 s, 11 s and so on until it is cancelled.
                    workHandler.postDelayed(this, 5000);
                }
            };
        }
        workHandler.postDelayed(pollTask, delay);
        polling = true;
    }

    public String buildVersionSummary() {
        // Returns null when there is no other-firmware info, but "" when info exists and none of
        // the listed types matches.
        if (otherFirmwareInfo == null || otherFirmwareInfo.isEmpty()) {
            return null;
        }
        // Lines are added in a fixed order: studio, doorbell, radar, zigbee, thread, ble, ir, ai,
        // mcu. Each line ends with a newline.
        StringBuilder builder = new StringBuilder();
        String temp = getOtherVersion("studio");
        if (!temp.isEmpty()) {
            // The studio label is appended with the version after it, while the doorbell, radar
            // and ai lines use format strings that take the version as an argument.
            builder.append(LumiConfigWrapper.getApp().getString(R.string.common_firmware_version_studio));
            builder.append(temp).append("\n");
        }

        temp = getOtherVersion("doorbell");
        if (!temp.isEmpty()) {
            builder.append(LumiConfigWrapper.getApp().getResources().getString(R.string.app_camera_version_doorbell, temp)).append("\n");
        }

        temp = getOtherVersion("radar");
        if (!temp.isEmpty()) {
            builder.append(LumiConfigWrapper.getApp().getResources().getString(R.string.app_camera_version_radar, temp)).append("\n");
        }

        temp = getOtherVersion("zigbee");
        if (!temp.isEmpty()) {
            // For example, zigbee version 1.2.3 adds "Zigbee " plus the localized firmware-version
            // label, then ": 1.2.3" and a newline.
            builder.append("Zigbee ");
            builder.append(LumiConfigWrapper.getApp().getResources().getString(R.string.device_firmware_version));
            builder.append(": ").append(temp).append("\n");
        }

        temp = getOtherVersion("thread");
        if (!temp.isEmpty()) {
            builder.append("Thread ");
            builder.append(LumiConfigWrapper.getApp().getResources().getString(R.string.device_firmware_version));
            builder.append(": ").append(temp).append("\n");
        }
        temp = getOtherVersion("ble");
        if (!temp.isEmpty()) {
            builder.append("BLE ");
            builder.append(LumiConfigWrapper.getApp().getResources().getString(R.string.device_firmware_version));
            builder.append(": ").append(temp).append("\n");
        }

        temp = getOtherVersion("ir");
        if (!temp.isEmpty()) {
            builder.append("IR ");
            builder.append(LumiConfigWrapper.getApp().getResources().getString(R.string.device_firmware_version));
            builder.append(": ").append(temp).append("\n");
        }

        temp = getOtherVersion("ai");
        if (!temp.isEmpty()) {
            builder.append(LumiConfigWrapper.getApp().getResources().getString(R.string.app_camera_version_algorithm, temp)).append("\n");
        }

        temp = getOtherVersion("mcu");
        if (!temp.isEmpty()) {
            builder.append("MCU ");
            builder.append(LumiConfigWrapper.getApp().getResources().getString(R.string.device_firmware_version));
            builder.append(": ").append(temp).append("\n");
        }

        return builder.toString();
    }

    public String getErrorMessage(Throwable error) {
        return error.getMessage();
    }

    public void stopPolling() {
        if (pollTask != null) {
            // Posting through the handler makes the removal run after any poll that is currently
            // executing and has reposted itself. The flag is cleared at once, so startPolling can
            // be called again right away.
            workHandler.post(() -> cancelPolling());
        }
        polling = false;
    }

    public final void handleApiStatus(ApiResponseWithJava<?> response) {
        // Only the two error statuses are handled here. SUCCESS and any other status pass through
        // untouched to the apply step.
        switch (response.status) {
            case NETWORK_ERROR:
                updateState(OtaConstants.UpgradeStatus.NONE);
                // Code 10001 marks a network-status reply, while 10000 marks an error thrown in
                // the stream.
                errorLiveData.setValue(new OtaException(10001, response.message));
                break;
            case API_ERROR:
                // An API error only moves the state to NONE, and no error is posted.
                updateState(OtaConstants.UpgradeStatus.NONE);
                break;
        }
    }

    /**
     * Every check* method returns the same response, so the apply step still sees its status and
     * decides for itself.
     */
    public final ApiResponseWithJava checkInfoResponse(ApiResponseWithJava json) throws Exception {
        handleApiStatus(json);
        return json;
    }

    public final void applyStrategyData(ApiResponseWithJava json) throws Exception {
        if (json.status == ApiResponseWithJava.Status.SUCCESS) {
            // The response data is cast to String and passed to strategy.onPrepared.
            strategy.onPrepared((String) json.data);
        }
    }

    public final void handleLoadError(Throwable throwable) throws Exception {
        errorLiveData.setValue(new OtaException(10000, getErrorMessage(throwable)));
    }

    public final ApiResponseWithJava checkRequestResponse(ApiResponseWithJava json) throws Exception {
        handleApiStatus(json);
        return json;
    }

    public final void applyRequestResult(ApiResponseWithJava json) throws Exception {
        strategy.onResultJson((String) json.data);
    }

    public final void handleRequestError(Throwable throwable) throws Exception {
        errorLiveData.setValue(new OtaException(10000, getErrorMessage(throwable)));
        // After a failed request the state goes back to READY rather than NONE.
        updateState(OtaConstants.UpgradeStatus.READY);
    }

    public final ApiResponseWithJava checkDeviceResponse(ApiResponseWithJava json) throws Exception {
        handleApiStatus(json);
        return json;
    }

    public final void applyDeviceDetail(ApiResponseWithJava json) throws Exception {
        if (json.status == ApiResponseWithJava.Status.SUCCESS) {
            // On success the data is read as a BaseDeviceEntity. The firmware list is fetched only
            // after these fields are stored.
            parentDeviceId = ((BaseDeviceEntity) json.data).getParentDeviceId();
            mainVersion = ((BaseDeviceEntity) json.data).getFirmwareVersion();
            otherFirmwareInfo = ((BaseDeviceEntity) json.data).getOtherFirmwareInfo();
            fetchFirmwareList();
        }
    }

    public final void handleDeviceError(Throwable throwable) throws Exception {
        // Any thrown error during the device-detail load ends the check with state NONE.
        updateState(OtaConstants.UpgradeStatus.NONE);
    }

    public final ApiResponseWithJava checkDetailResponse(ApiResponseWithJava json) throws Exception {
        handleApiStatus(json);
        return json;
    }

    public final void applyFirmwareList(ApiResponseWithJava json) throws Exception {
        if (json.status == ApiResponseWithJava.Status.SUCCESS) {
            // The list is dispatched first, which may replace the strategy, so the new strategy is
            // the one that receives the beans.
            dispatchFirmwareList(JSON.parseArray((String) json.data, FirmwareBean.class));
            strategy.onFirmwareInfo(zigbeeBean, aiBean, studioBean);
        }
    }

    public final void handleDetailError(Throwable throwable) throws Exception {
        updateState(OtaConstants.UpgradeStatus.NONE);
    }

    public void checkUpgrade() {
        // Sends this device's did to queryUpgradeInfo.
        queryUpgradeInfo(params.getDid());
    }

    @SuppressLint("AutoDispose")
    public void queryUpgradeInfo(String did) {
        // Calls repository.cancelUpgrade with a single did. A successful reply goes to
        // strategy.onPrepared.
        disposables.add(repository.cancelUpgrade(Collections.singletonList(did))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(this::checkInfoResponse)
                .subscribe(this::applyStrategyData, this::handleLoadError));
    }

    public final ApiResponseWithJava checkStatusResponse(ApiResponseWithJava json) throws Exception {
        handleApiStatus(json);
        return json;
    }

    public final void applyUpgradeStatus(ApiResponseWithJava json) throws Exception {
        if (json.status == ApiResponseWithJava.Status.SUCCESS) {
            // Polling stops before the strategy handles the status reply.
            stopPolling();
            strategy.checkQueue(params.getDid(), (String) json.data);
        }
    }

    public final void handleStatusError(Throwable throwable) throws Exception {
        errorLiveData.setValue(new OtaException(10000, getErrorMessage(throwable)));
        updateState(OtaConstants.UpgradeStatus.READY);
    }

    public final ApiResponseWithJava checkProgressResponse(ApiResponseWithJava json) throws Exception {
        handleApiStatus(json);
        return json;
    }

    public final void applyProgress(boolean isOnce, ApiResponseWithJava json) throws Exception {
        if (json.status == ApiResponseWithJava.Status.SUCCESS) {
            // The data is cast to UpgradeFirmwareProgress before it reaches the strategy.
            strategy.onUpgradeProgress((UpgradeFirmwareProgress) json.data, isOnce);
        }
    }

    public final void handleProgressError(Throwable throwable) throws Exception {
        // A failed progress query posts an error but leaves the state unchanged, and polling keeps
        // running.
        errorLiveData.setValue(new OtaException(10000, getErrorMessage(throwable)));
    }

    public static class OtaViewModelFactory implements ViewModelProvider.Factory {
        public OtaParams params;

        public OtaViewModelFactory(OtaParams params) {
            this.params = params;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored, so the cast assumes the caller asked for OtaViewModel.
            return (T) new OtaViewModel(params);
        }
    }
}
