/*
 * Shows a settings list of on/off switches for one device and keeps them in step with the device's
 * properties. initData reads the device bean, shows both switch items and then loads their current
 * values, while filter drops any item whose action this device model does not support. The action
 * strings double as property names: loadData queries them, handleLoadedData sets each switch from
 * the reply, and a tap writes the new value back, undoing the toggle if the write fails. The
 * night-light switch uses an inverted mapping where open means "0", while power-off memory treats
 * "1" as open.
 */
package com.evririo.melnovik.device.settingpage.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.JsonUtils;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.application.utils.ObjectUtils;
import com.evririo.melnovik.application.utils.PageSkipUtils;
import com.evririo.melnovik.common.ui.lifehelper.DefaultSingleLifeHelperListFragment;
import com.evririo.melnovik.common.ui.recycleritem.ListItemFactory;
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean;
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.settingpage.view.utils.BaseDeviceBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.callback.DeviceApiManager;
import logging.Logger;

public class SwitchMoreSettingFragmentV2 extends DefaultSingleLifeHelperListFragment {

    public static final String TAG = "==SwitchMoreSettingFragmentV2==";

    /**
     * Each action string is both a list item's action key and the property name read from and
     * written to the device.
     */
    public static final String ACTION_NIGHT_TIP_LIGHT = "device_night_tip_light";
    public static final String ACTION_POWER_OFF = "device_power_off";  //断电记忆

    public BaseDeviceBean device;
    /**
     * Full set of properties that loadData queries, whatever the model; getSupportedActions also
     * returns this list for models that support both switches.
     */
    public List<String> supportedActions = Arrays.asList(ACTION_POWER_OFF, ACTION_NIGHT_TIP_LIGHT);

    @Override
    public void configTitleBar(@NonNull TitleBar titleBar) {
        super.configTitleBar(titleBar);
        titleBar.setTextCenter(getString(R.string.device_page_more));
    }

    @NonNull
    @Override
    public List<RecycleActionBean> filter(@NonNull List<RecycleActionBean> viewItems) {
        List<String> actions = getSupportedActions();
        Iterator<RecycleActionBean> it = viewItems.iterator();
        while (it.hasNext()) {
            if (!actions.contains(it.next().getAction())) {
                it.remove();
            }
        }
        return super.filter(viewItems);
    }

    @Override
    public void initData() {
        super.initData();
        // Without a device bean the page stays empty and no query is sent, since every later step
        // needs the device id or model.
        this.device = PageSkipUtils.getFragmentData(this, BaseDeviceBean.class);
        if (ObjectUtils.isNull(device)) {
            return;
        }
        // Items first appear with their default states (power-off memory closed, night light open)
        // and are corrected when loadData's reply arrives.
        showItemsReady(buildItems());
        loadData();
    }

    public List<RecycleItemBean> buildItems() {
        List<RecycleItemBean> items = new ArrayList<>();
        items.add(ListItemFactory.createSubTitleSwitchItem(getString(R.string.device_power_cut_memory), getString(R.string.device_power_cut_memory_desc), ACTION_POWER_OFF, false));
        items.add(ListItemFactory.createSubTitleSwitchItem(getString(R.string.device_close_light_on_night), getString(R.string.device_open_light_on_night_desc), ACTION_NIGHT_TIP_LIGHT, true));
        return items;
    }

    public final List<String> getSupportedActions() {
        // For example, "lumi.switch.l1acn1" yields only ACTION_POWER_OFF, so only the power-off
        // memory switch stays visible.
        String model = device.getModel();
        switch (model) {
            case "lumi.switch.l1acn1":
            case "lumi.switch.l1akr1":
            case "lumi.switch.l2akr1":
            case "lumi.switch.b1laus01":
            case "lumi.switch.b1naus01":
            case "lumi.switch.b2laus01":
            case "lumi.switch.b2naus01":
                return Arrays.asList(ACTION_POWER_OFF);
            case "lumi.switch.b1lacn01":
            case "lumi.switch.b1lacn02":
            case "lumi.switch.b1nacn01":
            case "lumi.switch.b1nacn02":
            case "lumi.ctrl_neutral1.es1":
            case "lumi.ctrl_neutral2.es1":
            case "lumi.switch.b2lacn01":
            case "lumi.switch.b2lacn02":
            case "lumi.switch.b2nacn01":
            case "lumi.switch.b2nacn02":
            case "lumi.ctrl_ln1.v1":
            case "lumi.ctrl_ln2.v1":
            case "lumi.ctrl_ln1.aq1":
            case "lumi.ctrl_ln1.es1":
            case "lumi.ctrl_ln2.aq1":
            case "lumi.ctrl_ln2.es1":
            case "lumi.ctrl_neutral1.v1":
            case "lumi.ctrl_neutral2.v1":
                return supportedActions;
            default:
                return Collections.emptyList();
        }
    }


    public void loadData() {
        DeviceApiManager.getInstance().queryPropsBatch(device.getDid(), supportedActions, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String data) {
                // The reply can arrive after the fragment has left its activity; in that case the
                // list is left untouched.
                if (isDetached() || getActivity() == null) {
                    return;
                }
                handleLoadedData(data);
            }

            @Override
            public void onResponseFail(int code, String errorMsg) {
                showErrorInfo(code, errorMsg);
            }
        });
    }

    private void handleLoadedData(String data) {
        Logger.log("loadDataloadData", data);
        // The reply is a JSON object keyed by property name, and its values are cast to String
        // below.
        HashMap map = JsonUtils.parseFastJsonObject(data, HashMap.class);
        Set<String> attrs = map.keySet();
        for (String attr : attrs) {
            RecycleItemBean itemBean = findItemBeanByAction(attr);
            // Only items of view type 101 are updated; keys with no matching item, such as a
            // property filtered out for this model, are ignored.
            if (ObjectUtils.isNotNull(itemBean) && itemBean.getViewType() == 101) {
                String value = (String) map.get(attr);
                switch (attr) {
                    case ACTION_NIGHT_TIP_LIGHT:
                        // Inverted mapping: {"device_night_tip_light":"0"} shows the switch as
                        // open, and any other value shows it closed.
                        itemBean.setOpen("0".equals(value));
                        break;
                    case ACTION_POWER_OFF: //断电记忆
                        itemBean.setOpen("1".equals(value));
                        break;
                }
            }
        }
        // One full refresh after every key is applied, rather than one per item.
        notifyDataSetChanged();
    }

    @Override
    public void onItemRightClickListener(@NonNull View view, @NonNull String act, @NonNull RecycleItemBean viewBean) {
        super.onItemRightClickListener(view, act, viewBean);
        // Written values follow the same mappings as handleLoadedData, so an open night-light
        // switch writes "0" and an open power-off switch writes "1".
        switch (act) {
            case ACTION_NIGHT_TIP_LIGHT:
                changeDeviceProp(act, viewBean.isOpen() ? "0" : "1");
                break;
            case ACTION_POWER_OFF:
                changeDeviceProp(act, viewBean.isOpen() ? "1" : "0");
                break;
        }
    }

    private void changeDeviceProp(String property, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(property, value);
        // The map holds only the one property that changed, so other properties are not rewritten.
        DeviceApiManager.getInstance().sendDataMapCallback(device.getDid(), map, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String data) {
            }

            @Override
            public void onResponseFail(int code, String errorMsg) {
                showErrorInfo(code, errorMsg);
                RecycleItemBean itemBean = findItemBeanByAction(property);
                if (ObjectUtils.isNotNull(itemBean)) {
                    // On failure the item's open flag is flipped back and only that item is
                    // redrawn, so the switch returns to where it was before the tap.
                    itemBean.setOpen(!itemBean.isOpen());
                    refreshItem(SwitchMoreSettingFragmentV2.this, itemBean);
                }
            }
        });
    }

    private static void refreshItem(SwitchMoreSettingFragmentV2 fragment, RecycleActionBean actionBean) {
        fragment.notifyDataSetChanged(actionBean);
    }
}
