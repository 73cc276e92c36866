/*
 * Chart page state lives here in two forms. Plain fields are filled by initViewModel or by their
 * setters and read back through getters. LiveData fields carry the values the page observes as
 * they change. The getters return the same public LiveData instances, so observing a field or its
 * getter is the same thing. Subclasses supply only getLogEndTime.
 */
package com.drabevan.module.chart.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.drabevan.arms.base.viewmodel.AutoDisposeViewModel;

import java.util.List;

/**
 * What every chart page's view model holds: the device and its data keys, the page's abilities
 * (pad, React Native host, rotation, settings), the time unit (0 day, 1 week, 2 month, 3 year) and
 * the state of the floating menu (its buttons, full y-axis scale, detail, chart style). It is the
 * scope (autoDisposable) of the requests it starts.
 */
public abstract class BaseChartViewModel extends AutoDisposeViewModel {
    private String title;
    private String did;
    private String model;
    private String defaultDimension;
    private String serviceType;
    private String onlineResourceId;
    private String offlineResourceId;
    private String privateProtocol;
    /**
     * initViewModel does not touch these four flags, so each stays false until its own setter is
     * called.
     */
    private boolean padModel;
    private boolean rnModel;
    private boolean supportRotate;
    private boolean supportSetting;

    /**
     * Starting at 0 means the page shows the day unit before anything else sets a value.
     */
    public final MutableLiveData<Integer> currentChartTimeUnitLiveData = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> switchFullYAxis = new MutableLiveData<>(false);
    /**
     * This one has no initial value, so getValue returns null until the list is first set.
     */
    public final MutableLiveData<List<String>> showFloatButtonLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showDetail = new MutableLiveData<>(false);
    public final MutableLiveData<String> chartStyleLiveData = new MutableLiveData<>("style_1");

    /** The end of the range shown, from which the device history page opens. */
    public abstract long getLogEndTime();

    /**
     * Each call overwrites all eight string fields, null arguments included. offlineId is stored
     * as offlineResourceId and protocol as privateProtocol.
     */
    public void initViewModel(String title, String defaultDimension, String did, String model, String serviceType,
                              String onlineResourceId, String offlineId, String protocol) {
        this.title = title;
        this.defaultDimension = defaultDimension;
        this.did = did;
        this.model = model;
        this.serviceType = serviceType;
        this.onlineResourceId = onlineResourceId;
        this.offlineResourceId = offlineId;
        this.privateProtocol = protocol;
    }

    public int getCurrentChartTimeUnit() {
        // LiveData can still hold null if someone sets it to null through the public field.
        Integer unit = currentChartTimeUnitLiveData.getValue();
        // A null value reads as 0, so callers always get a usable unit. For example, after
        // setValue(null) this returns 0 (day).
        return unit == null ? 0 : unit;
    }

    public void setCurrentChartTimeUnit(int unit) {
        // setValue dispatches to active observers synchronously and must run on the main thread.
        currentChartTimeUnitLiveData.setValue(unit);
    }

    public MutableLiveData<Integer> getCurrentChartTimeUnitLiveData() {
        return currentChartTimeUnitLiveData;
    }

    public MutableLiveData<Boolean> getSwitchFullYAxis() {
        return switchFullYAxis;
    }

    public MutableLiveData<List<String>> getShowFloatButtonLiveData() {
        return showFloatButtonLiveData;
    }

    public MutableLiveData<Boolean> getShowDetail() {
        return showDetail;
    }

    public MutableLiveData<String> getChartStyleLiveData() {
        return chartStyleLiveData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDefaultDimension() {
        return defaultDimension;
    }

    public void setDefaultDimension(String defaultDimension) {
        this.defaultDimension = defaultDimension;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getOnlineResourceId() {
        return onlineResourceId;
    }

    public void setOnlineResourceId(String onlineResourceId) {
        this.onlineResourceId = onlineResourceId;
    }

    public String getOfflineResourceId() {
        return offlineResourceId;
    }

    public void setOfflineResourceId(String offlineResourceId) {
        this.offlineResourceId = offlineResourceId;
    }

    public String getPrivateProtocol() {
        return privateProtocol;
    }

    public void setPrivateProtocol(String privateProtocol) {
        this.privateProtocol = privateProtocol;
    }

    public boolean isPadModel() {
        return padModel;
    }

    public void setPadModel(boolean padModel) {
        this.padModel = padModel;
    }

    public boolean isRnModel() {
        return rnModel;
    }

    public void setRnModel(boolean rnModel) {
        this.rnModel = rnModel;
    }

    public boolean isSupportRotate() {
        return supportRotate;
    }

    public void setSupportRotate(boolean supportRotate) {
        this.supportRotate = supportRotate;
    }

    public boolean isSupportSetting() {
        return supportSetting;
    }

    public void setSupportSetting(boolean supportSetting) {
        this.supportSetting = supportSetting;
    }
}
