package com.drabevan.module.carmanager.viewmodel;

import com.drabevan.external.base.viewmodel.BaseViewModel;
import com.drabevan.external.core.livedata.ProtectedUnPeekLiveData;
import com.drabevan.external.core.livedata.UnPeekLiveData;

/**
 * Shared by the car pages of one activity: where the pages were opened from, the device they
 * manage, and the signal that the car list must be loaded again.
 */
public class CarShareViewModel extends BaseViewModel {
    /** Opened from a device's settings; any other value means the user centre. */
    public static final int FROM_DEVICE_SETTING = 1;

    private int from = FROM_DEVICE_SETTING;
    private String did = "";
    private final UnPeekLiveData<Boolean> freshCarData = new UnPeekLiveData<>();

    public void updateFrom(int from) {
        this.from = from;
    }

    public boolean isFromDeviceSetting() {
        return from == FROM_DEVICE_SETTING;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDid() {
        return did;
    }

    public ProtectedUnPeekLiveData<Boolean> getFreshCarData() {
        return freshCarData;
    }
}
