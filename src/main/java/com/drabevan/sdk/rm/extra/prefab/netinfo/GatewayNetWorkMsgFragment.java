/*
 * Shows a device's network details as a list of text rows. initData takes the device bean from the
 * fragment arguments and at once renders the cached NetWorkBean for that device id. It then
 * queries the server: a result is saved to the cache and rendered again, and an error re-renders
 * the cache. buildNetworkItems turns one NetWorkBean into rows, choosing the Wi-Fi rows by net
 * type, and showNetworkInfo hands those rows to the list.
 */
package com.drabevan.sdk.rm.extra.prefab.netinfo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.application.utils.ObjectUtils;
import com.evririo.melnovik.application.utils.PageSkipUtils;
import com.evririo.melnovik.common.ui.lifehelper.DefaultSingleLifeHelperListFragment;
import com.evririo.melnovik.common.ui.recycleritem.ListItemFactory;
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.repository.DeviceListRepository;
import com.evririo.melnovik.device.settingpage.view.utils.BaseDeviceBean;
import com.evririo.melnovik.device.settingpage.view.utils.NetWorkBean;
import com.evririo.melnovik.utils.RouterHelper;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

import app.callback.DeviceApiManager;

import io.reactivex.disposables.Disposable;

import observer.ResponseObserver;

@Route(path = "/device/network_msg/fragment")
public class GatewayNetWorkMsgFragment extends DefaultSingleLifeHelperListFragment {

    /**
     * Set in initData; stays null when no bean was passed, and then nothing is loaded.
     */
    public BaseDeviceBean deviceBean;

    public boolean isWifi = true;

    public final void showNetworkInfo(NetWorkBean netWorkBean) {
        showItemsReady(buildNetworkItems(netWorkBean));
    }

    public List<RecycleItemBean> buildNetworkItems(NetWorkBean netWorkBean) {
        // Recomputed on every build: only the exact string "1" turns Wi-Fi off, so a null or any
        // other net type counts as Wi-Fi.
        isWifi = !TextUtils.equals(netWorkBean.getNetType(), "1");
        List<RecycleItemBean> list = new ArrayList<>();
        RecycleItemBean macItem = ListItemFactory.createTextItem(getString(R.string.device_control_mac), netWorkBean.getHwMac(), "4");
        macItem.setShowBottomLine(true);
        list.add(macItem);

        RecycleItemBean networkingItem = ListItemFactory.createTextItem(getString(R.string.device_control_networking), netWorkBean.getNetTypeString(), "4");
        networkingItem.setShowBottomLine(true);
        list.add(networkingItem);

        // Channel, signal and SSID rows appear only for Wi-Fi, while the MAC, networking, IP and
        // BSSID rows appear in every case.
        if (isWifi) {
            RecycleItemBean wifiItem = ListItemFactory.createTextItem(getString(R.string.device_control_wifi), netWorkBean.getWifiChannel(), "4");
            wifiItem.setShowBottomLine(true);
            list.add(wifiItem);

            RecycleItemBean rssiItem = ListItemFactory.createTextItem(getString(R.string.home_device_diagnosis_zigbee_signal), netWorkBean.getRssi(), "2");
            rssiItem.setShowBottomLine(true);
            list.add(rssiItem);

            RecycleItemBean ssidItem = ListItemFactory.createTextItem("SSID", netWorkBean.getSsid(), "1");
            ssidItem.setShowBottomLine(true);
            list.add(ssidItem);
        }

        RecycleItemBean ipItem = ListItemFactory.createTextItem(getString(R.string.camera_title_ip_address), netWorkBean.getLanIp(), "3");
        ipItem.setShowBottomLine(true);
        list.add(ipItem);

        RecycleItemBean bssidItem = ListItemFactory.createTextItem("BSSID", netWorkBean.getBssid(), "3");
        bssidItem.setShowBottomLine(true);
        list.add(bssidItem);

        // Each Zigbee row is added only when the bean carries a non-empty value for it.
        if (!TextUtils.isEmpty(netWorkBean.getZigbeeChannel())) {
            RecycleItemBean zigbeeChannelItem = ListItemFactory.createTextItem(getString(R.string.device_control_zigbee), netWorkBean.getZigbeeChannel(), "5");
            zigbeeChannelItem.setShowBottomLine(true);
            list.add(zigbeeChannelItem);
        }

        if (!TextUtils.isEmpty(netWorkBean.getPanId())) {
            // The PAN ID string is turned into an int and shown as upper-case hex; for example
            // "6699" becomes 0x1A2B.
            RecycleItemBean panIdItem = ListItemFactory.createTextItem(getString(R.string.title_zigbee_pan_id), "0x" + Integer.toHexString(NumberUtils.toInt(netWorkBean.getPanId())).toUpperCase(), "6");
            panIdItem.setShowBottomLine(true);
            list.add(panIdItem);
        }
        return list;
    }

    @Override
    public void configTitleBar(@NonNull TitleBar mTitleBar) {
        super.configTitleBar(mTitleBar);
        mTitleBar.setTextCenter(getString(R.string.device_title_network_info));
    }

    @Override
    public void initData() {
        super.initData();
        deviceBean = PageSkipUtils.getFragmentData(this, BaseDeviceBean.class);
        if (ObjectUtils.isNull(deviceBean)) {
            return;
        }
        String did = deviceBean.getDid();
        NetWorkBean cacheBean = DeviceListRepository.loadNetworkBean(getContext(), did);
        // The cached value is shown before the request, so the screen is filled while the query
        // runs.
        showNetworkInfo(cacheBean);
        DeviceApiManager.getInstance()
                .queryNetWorkInfo(did)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new ResponseObserver<NetWorkBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is also kept in the fragment's disposables set.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(NetWorkBean networkBean) {
                        // The fresh result replaces the cache entry for this device id before it
                        // is shown.
                        DeviceListRepository.saveNetworkBean(getContext(), did, networkBean);
                        showNetworkInfo(networkBean);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // On failure the cache is read again and re-rendered, so the screen keeps
                        // the last saved values.
                        NetWorkBean bean = DeviceListRepository.loadNetworkBean(getContext(), did);
                        showNetworkInfo(bean);
                    }
                });
    }

    @Override
    public boolean onBackPressedSupport() {
        // On tablets the fragment pops itself and consumes the back press; on other devices the
        // base handling applies.
        if (RouterHelper.isTablet()) {
            pop();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }
}
