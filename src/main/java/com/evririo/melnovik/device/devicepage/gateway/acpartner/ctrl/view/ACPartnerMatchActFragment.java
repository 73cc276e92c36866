/*
 * Shows a guide for pairing an IR controller with either an air conditioner or a water heater,
 * chosen by the "initType" argument, for a device passed as a JSON string under "params".
 * onViewCreated reads both arguments before initView, because initView switches on initType to set
 * the title, image, tips and categoryId. The finish button, or the OK button of the cannot-insert
 * dialog, routes to the IR controller creation page with the device's did and model, categoryId
 * and workMode. The fragment listens on EventBus from onCreate to onDestroy, and an ACMatchEvent
 * ends the flow.
 */
package com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.drabevan.external.LumiConfigWrapper;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.devicepage.DeviceMainActivity;
import com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.ACPartnerDevice;
import com.evririo.pad.base.BaseActFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import model.SceneEvent;

import org.greenrobot.eventbus.ThreadMode;

import event.ACMatchEvent;

@Route(path = "/device/ac_partner_match/fragment")
public class ACPartnerMatchActFragment extends BaseActFragment implements View.OnClickListener {
    /**
     * These values match the activity's constants; initView and onClick compare initType against
     * them.
     */
    public static final int TYPE_WATER_HEATER = 1;
    public static final int TYPE_AC = 0;
    public TitleBar titleBar;
    public ImageView guideImage;
    public TextView tipsText;
    public TextView cannotInsertButton;
    public TextView finishInsertButton;
    public CommonAlertDialog tipDialog;
    /**
     * This is -1 when the argument is missing; initView then leaves the views and categoryId
     * untouched, so categoryId stays 0.
     */
    public int initType;
    public ACPartnerDevice device;




    /**
     * This fragment is the OK listener, so the click comes back to onClick, where the tv_dialog_ok
     * branch routes to controller creation with the workMode already set.
     */
    private void showTipDialog(String content) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
        tipDialog = builder
                .setTitle(content)
                .setOkButton(getString(R.string.common_confirm_ok), this)
                .create();
        tipDialog.getOkButton().setTextColor(getResources().getColor(R.color.color_primary));
        tipDialog.show();
    }


    /**
     * initView sets this to 12 for the water heater or 5 for the AC, and it is sent as
     * KEY_IR_CONTROLLER_CATEGORY_ID.
     */
    public int categoryId;
    /**
     * onClick sets this to 1 when an AC finishes inserting, 2 when an AC cannot insert, and 3 when
     * any other type finishes; cannot-insert on a non-AC type leaves the previous value.
     */
    public int workMode;

    private void initView(View parent) {
        titleBar = parent.findViewById(R.id.title_bar);

        guideImage = parent.findViewById(R.id.iv_ac_matcher_guild_view);
        tipsText = parent.findViewById(R.id.tv_ac_partner_tips);
        cannotInsertButton = parent.findViewById(R.id.btn_can_not_insert);
        finishInsertButton = parent.findViewById(R.id.btn_finish_insert);
        finishInsertButton.setOnClickListener(this);
        cannotInsertButton.setOnClickListener(this);

        // -1 is the default from onViewCreated when no initType argument was given.
        if (initType != -1) {
            switch (initType) {
                case TYPE_WATER_HEATER:
                    titleBar.setTextCenter(getString(R.string.device_ac_mach_water_heater));
                    guideImage.setImageResource(R.mipmap.heater_match_pic);
                    tipsText.setText(getString(R.string.device_ac_plug_water_heater_tips));
                    categoryId = 12;
                    break;
                case TYPE_AC:
                    titleBar.setTextCenter(getString(R.string.device_ac_control_to_match));
                    guideImage.setImageResource(R.mipmap.ac_match_pic);
                    // Only the AC case makes the cannot-insert button visible.
                    cannotInsertButton.setVisibility(View.VISIBLE);
                    tipsText.setText(getString(R.string.device_ac_plug_ac_tips));
                    categoryId = 5;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps a second onCreate from registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealFinishMatch(ACMatchEvent event) {
        // This post comes before the null checks, so it is sent even when the activity or device
        // is already gone.
        EventBus.getDefault().post(new SceneEvent(102));
        if (getActivity() == null || device == null) return;
        // Melnovik Home returns to the device page and clears the activities above it; other channels
        // just close this screen.
        if (LumiConfigWrapper.isMelnovikHomeChannel()) {
            BaseDeviceEntity deviceModel = new BaseDeviceEntity();
            deviceModel.setModel(device.getModel());
            deviceModel.setDid(device.getDid());
            // CLEAR_TOP brings back an existing device page for this did and model and drops the
            // screens above it.
            DeviceMainActivity.launch(getActivity(), deviceModel, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The registration check mirrors onCreate, so unregister is only called when registration
        // really happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_ac_partner_matcher_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be read before initView, since initView uses initType.
        if (getArguments() != null) {
            String params = getArguments().getString("params");
            initType = getArguments().getInt("initType", -1);
            if (!TextUtils.isEmpty(params)) {
                // When params is empty, device stays null.
                device = JSON.parseObject(params, ACPartnerDevice.class);
            }
        }
        initView(view);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, because the two buttons and the dialog's OK button all share
        // this listener.
        int i = v.getId();
        if (i == R.id.btn_can_not_insert) {
            if (initType == TYPE_AC) {
                workMode = 2;
            }
            showTipDialog(getString(R.string.device_ac_plug_not_insert_tips));
        } else if (i == R.id.btn_finish_insert) {
            if (initType == TYPE_AC) {
                workMode = 1;
            } else {
                workMode = 3;
            }
            // Add mode 2 is the same value the activity's launch passes for its own route.
            ARouter.getInstance().build("/lm_msg_ir/controller/create").withString("did", device.getDid()).
                    withString("model", device.getModel()).withInt("KEY_IR_CONTROLLER_CATEGORY_ID", categoryId).
                    withInt("KEY_P3_WORK_MODE", workMode).withInt("router_fragment_add_mode", 2).navigation();
        } else if (i == R.id.tv_dialog_ok) {
            ARouter.getInstance().build("/lm_msg_ir/controller/create").withString("did", device.getDid()).
                    withString("model", device.getModel()).withInt("KEY_IR_CONTROLLER_CATEGORY_ID", categoryId).
                    withInt("KEY_P3_WORK_MODE", workMode).withInt("router_fragment_add_mode", 2).navigation();
        }
    }
}
