/*
 * Turns the dimmer panel's per-channel commands into device property writes and reads, keeping the
 * DimmerDevice copy in step and reporting results to the view. setPower and setLevel send a
 * key-value map with sendDataMapCallback; on success they update the device field, then call
 * onPowerChanged or onLevelChanged. refreshLevel queries one level key and parses the reply into
 * the device. initData adds a fetch of channel names from the shortcut-block service to the base
 * class's own loading.
 */
package com.evririo.melnovik.device.devicepage.subdevice.dimmer;

import android.os.Bundle;
import android.text.TextUtils;

import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.device.devicepage.subdevice.BaseSubDevicePresenter;
import com.evririo.melnovik.service.bean.BlockDetailEntity;
import com.evririo.melnovik.service.repository.ServiceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.callback.DeviceApiManager;

public class DimmerPresenter extends BaseSubDevicePresenter<DimmerContract.View2, DimmerDevice> implements DimmerContract.Presenter {

    /**
     * Reused buffers: each command clears and refills one of them, and onDestroy clears both.
     */
    public HashMap<String, String> pendingProps2 = new HashMap<>();
    public List<String> pendingPropNames = new ArrayList<>();


    @Override
    public void setPower(int channel, boolean open) {
        pendingProps2.clear();
        String powerKey;
        // Any channel other than 0 or 1, including out-of-range values, maps to the channel 2 key.
        if (channel == 0) {
            powerKey = DimmerDevice.PROP_CHANNEL_0_STATUS_VALUE;
        } else if (channel == 1) {
            powerKey = DimmerDevice.PROP_CHANNEL_1_STATUS_VALUE;
        } else {
            powerKey = DimmerDevice.PROP_CHANNEL_2_STATUS_VALUE;
        }
        pendingProps2.put(powerKey, open ? "1" : "0");
        // On success the cached status becomes 1 or 0 before the view is notified, so isPowerOn
        // already returns the new state when onPowerChanged runs. Nothing is updated if the view
        // reference is gone.
        DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), pendingProps2, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                if (viewRef.get() != null) {
                    if (channel == 0) {
                        device.setPowerStatus0(open ? 1 : 0);
                    } else if (channel == 1) {
                        device.setPowerStatus1(open ? 1 : 0);
                    } else if (channel == 2) {
                        device.setPowerStatus2(open ? 1 : 0);
                    }
                    viewRef.get().onPowerChanged(channel, open);
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                if (viewRef.get() != null) {
                    viewRef.get().showErrorInfo(code, msg);
                }
            }
        });
    }

    @Override
    public DimmerDevice createDevice() {
        return new DimmerDevice();
    }

    /**
     * Sizes the name array to the number of returned blocks and places each name at its block's
     * index. Indexes outside 0 to size-1 are dropped, and unfilled slots stay null. For example,
     * two blocks with indexes 0 and 2 give [name0, null], and the index-2 name is lost. On failure
     * the labels keep no names.
     */
    public final void fetchChannelNames() {
        ServiceHelper.getInstance().queryShortcutBlocks(device.getDid(), new MainThreadCallback<List<BlockDetailEntity>>() {
            @Override
            public void onResponseSuccess(List<BlockDetailEntity> blockDetailEntities) {
                if (isViewAvailable()) {
                    int channelCount = blockDetailEntities.size();
                    String[] names = new String[channelCount];
                    for (BlockDetailEntity entity : blockDetailEntities) {
                        int index = entity.index;
                        if (index >= 0 && index < channelCount) {
                            names[index] = entity.getName();
                        }

                    }
                    getView().setChannelNames(Arrays.asList(names));
                }

            }

            @Override
            public void onResponseFail(int code, String msg) {

            }
        });
    }

    @Override
    public int getLevel(int channel) {
        if (channel == 0) {
            return device.getBrightLevel0();
        } else if (channel == 1) {
            return device.getBrightLevel1();
        } else {
            return device.getBrightLevel2();
        }
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        fetchChannelNames();
    }

    @Override
    public boolean isPowerOn(int channel) {
        if (channel == 0) {
            return device.getPowerStatus0() == 1;
        } else if (channel == 1) {
            return device.getPowerStatus1() == 1;
        } else {
            return device.getPowerStatus2() == 1;
        }
    }

    @Override
    public void refreshLevel(int channel) {
        String propName;
        if (channel == 0) {
            propName = DimmerDevice.PROP_CHANNEL_0_BRIGHT_LEVEL;
        } else if (channel == 1) {
            propName = DimmerDevice.PROP_CHANNEL_1_BRIGHT_LEVEL;
        } else {
            propName = DimmerDevice.PROP_CHANNEL_2_BRIGHT_LEVEL;
        }
        pendingPropNames.clear();
        pendingPropNames.add(propName);
        DeviceApiManager.getInstance().queryPropsBatch(device.getDid(), pendingPropNames, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if (viewRef.get() != null) {
                    viewRef.get().hideStateLoading();
                }
                device.updatePropFromJSONStr(s);
                if (isViewAvailable()) {
                    viewRef.get().onLevelChanged(channel, getLevel(channel));
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        if (pendingProps2 != null) {
            pendingProps2.clear();
        }
        if (pendingPropNames != null) {
            pendingPropNames.clear();
        }
        super.onDestroy();
    }


    @Override
    public void setLevel(int channel, int level) {
        String powerKey, levelKey;
        if (channel == 0) {
            levelKey = DimmerDevice.PROP_CHANNEL_0_BRIGHT_LEVEL;
            powerKey = DimmerDevice.PROP_CHANNEL_0_STATUS_VALUE;
        } else if (channel == 1) {
            levelKey = DimmerDevice.PROP_CHANNEL_1_BRIGHT_LEVEL;
            powerKey = DimmerDevice.PROP_CHANNEL_1_STATUS_VALUE;
        } else {
            levelKey = DimmerDevice.PROP_CHANNEL_2_BRIGHT_LEVEL;
            powerKey = DimmerDevice.PROP_CHANNEL_2_STATUS_VALUE;
        }
        pendingProps2.clear();
        pendingProps2.put(levelKey, "" + level);
        // 以下是为了滑动时自动打开电源
        pendingProps2.put(powerKey, "1");
        DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), pendingProps2, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                if (viewRef.get() != null) {
                    if (channel == 0) {
                        device.setBrightLevel0(level);
                    } else if (channel == 1) {
                        device.setBrightLevel1(level);
                    } else if (channel == 2) {
                        device.setBrightLevel2(level);
                    }
                    viewRef.get().onLevelChanged(channel, level);
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                if (viewRef.get() != null) {
                    viewRef.get().showErrorInfo(code, msg);
                }
            }
        });
    }
}
