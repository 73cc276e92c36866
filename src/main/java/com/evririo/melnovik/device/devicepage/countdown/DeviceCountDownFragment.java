/*
 * Hosts the countdown screen for one device and decides which child screen to show inside its
 * container. Arguments are read first, building a list of property names from a single prop plus a
 * JSON array of attrs. The size of that list selects either a single-property setup screen or a
 * multi-property list. With no properties, the device model picks the screen, mapping known models
 * to a status property. Back presses pop the child back stack before leaving.
 */
package com.evririo.melnovik.device.devicepage.countdown;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.utils.JsonUtils;
import com.evririo.melnovik.device.repository.DeviceModelUtils;
import com.evririo.pad.base.BaseActFragment;

import java.util.ArrayList;

/**
 * Registered under this ARouter path so routing can create it by that path.
 */
@Route(path = "/device/device_count_down/fragment")
public class DeviceCountDownFragment extends BaseActFragment {


    public String deviceId;
    public String model;
    public ArrayList<String> propList = new ArrayList<>();
    public String options;
    public BaseDeviceEntity deviceEntity;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_device_count_down, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initView, because the child screen chosen depends on propList,
        // model and deviceEntity.
        initData();
        initView(view);
    }

    private void initData() {
        // Without arguments, every field keeps its default and propList stays empty.
        if (getArguments() == null) {
            return;
        }
        this.deviceId = getArguments().getString("did");
        this.model = getArguments().getString("model");
        if (this.model == null) {
            // Defaults to an empty string because getStatusProp switches on model, and a switch on
            // a null String throws NullPointerException.
            this.model = "";
        }

        String prop = getArguments().getString("prop");
        if (!TextUtils.isEmpty(prop)) {
            propList.add(prop);
        }
        // attrs are appended after prop without removing repeats, so a prop that is also listed in
        // attrs makes the list size two.
        ArrayList<String> attrs = (ArrayList<String>) JsonUtils.parseFastJsonArray(getArguments().getString("attrs"), String.class);
        if (attrs != null) {
            propList.addAll(attrs);
        }

        this.options = getArguments().getString("options");
        this.deviceEntity = getArguments().getParcelable("device");
    }

    private void initView(View view) {

        // Exactly one property goes straight to the setup screen for it; more than one shows the
        // list, with the options string passed along.
        if (propList.size() == 1) {
            loadRootFragment(R.id.container, DeviceCountDownSetFragment.newInstanceForProp(deviceId
                    , model, propList.get(0)));
        } else if (propList.size() > 1) {
            loadRootFragment(R.id.container, DeviceCountDownListFragment.newInstanceWithProps(this.deviceId, this.model, this.propList, this.options));
        } else {
            //1路 2路 零火
            if (DeviceModelUtils.isNeutral2Switch(model)
                    || DeviceModelUtils.isSwitchN3Model(model)) {
                // Models matched by either DeviceModelUtils check get the list built from the
                // device entity instead of from a property list.
                loadRootFragment(R.id.container, DeviceCountDownListFragment.newInstance(deviceId
                        , model, deviceEntity));
            } else {
                //根据model判断用哪个属性
                loadRootFragment(R.id.container, DeviceCountDownSetFragment.newInstanceForProp(deviceId
                        , model, getStatusProp()));
            }
        }

    }

    /**
     * Maps a known model string to a status property name: the listed plug models to plug_status,
     * two light models to power_status, and the listed switch models to ctrl_ch0_status; any other
     * model returns null.
     */
    public final String getStatusProp() {
        switch (model) {
            case "lumi.plug.sgwacn01":
            case "lumi.plug.macn01":
            case "lumi.plug.maeu01":
            case "lumi.plug.makr01":
            case "lumi.plug.maus01":
            case "lumi.plug.mitw01":
            case "lumi.plug.mmeu01":
            case "lumi.plug.sacn02":
            case "lumi.plug.sacn03":
            case "lumi.plug.v1":
            case "lumi.plug.aq1":
            case "lumi.plug.es1":
            case "lumi.ctrl_86plug.aq1":
            case "lumi.ctrl_86plug.es1":
            case "lumi.ctrl_86plug.v1":
                return "plug_status";

            case "lumi.light.cwacn1":
            case "lumi.light.rgbac1":
                return "power_status";

            case "lumi.switch.l0acn1":
            case "lumi.switch.l1acn1":
            case "lumi.switch.l1akr1":
            case "lumi.switch.n0acn2":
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
                return "ctrl_ch0_status";
            default:
                return null;
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        //如果出现两层，退出内层Fragment
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            getChildFragmentManager().popBackStack();
            return true;
        } else {
            return super.onBackPressedSupport();
        }

    }

}
