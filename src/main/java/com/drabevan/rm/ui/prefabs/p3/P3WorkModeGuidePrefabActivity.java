/*
 * Shows a guide screen for the work mode given in the JSON params, then routes to the IR
 * controller-matching page with a match type chosen from that mode and the user's answer about the
 * plug. initData fills deviceInfo, positionId, targetWorkMode and categoryId, and both button
 * handlers read them. initView must run first because initData writes into the views it looks up.
 * Both handlers build the same JSON payload and pass it to startRouter, which closes this screen
 * once the target page arrives. An OK result with REQ_CODE closes and relaunches the device's
 * remote page, then finishes.
 */
package com.drabevan.rm.ui.prefabs.p3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.api.LumiRMUIManager;
import com.drabevan.rm.ui.common.lifecyler.RMActivityManager;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;
import com.drabevan.rm.ui.common.utils.RMUILog;
import com.drabevan.rm.ui.common.views.CustomAlertDialog;
import com.drabevan.rm.ui.container.page.LumiRMPageDeviceInfo;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

/**
 * P3工作模式指引页
 * 暖风机和空调的引导
 */
@Route(path = "/lm_msg_rmui/prefab/p3/workGuide")
public class P3WorkModeGuidePrefabActivity extends LumiRMPrefabBaseActivity {

    /**
     * Log tag used when a route is lost and when a matching result comes back.
     */
    private static final String TAG = "P3WorkModeGuidePrefabAc";

    /**
     * Only a workMode equal to this string takes the AC path; any other non-empty value takes the
     * heater path, for example match type 0x03 and category 12.
     */
    private static final String   WORK_MODE_AC           = "mode_ac";
    private static final String   WORK_MODE_WATER_HEATER = "mode_water_heater";
    /**
     * onActivityResult acts only on an OK result that carries this request code.
     */
    public static final int REQ_CODE                = 101;
    private              LumiRMTitleBar titleBar;
    private              ImageView      ivModeGuideImg;
    private              TextView       tvModeGuideText;
    private              TextView       btnInsert;
    private              TextView       btnNotInsert;


    /**
     * Set only after workMode is found non-empty, so it stays null when initData bails out; both
     * handlers and onActivityResult check for null.
     */
    private LumiRMPageDeviceInfo deviceInfo;
    private int categoryId;
    private String positionId;
    private String targetWorkMode;


    /**
     * Sent as matchType to the matching page. Both AC values come from the two buttons in AC mode,
     * and IR heater comes from the insert button in any other mode.
     */
    public static final int DEVICE_MODE_AC_INSERT = 0x01;
    public static final int DEVICE_MODE_AC_UN_INSERT = 0x02;
    public static final int DEVICE_MODE_IR_HEATER = 0x03;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // initData fills them.
        setContentView(R.layout.lumi_rm_prefab_activity_p3_work_mode_guide);
        initView();
        initData();
    }

    private void initData() {
        String params = getJsonParams();
        // Null or empty params skip everything below and close the screen in the else branch.
        if(!TextUtils.isEmpty(params)){
            JSONObject jsonObject = JSON.parseObject(params);
            // Expects a device object holding model, did and isSharingDevice; getBooleanValue
            // yields false when isSharingDevice is absent.
            JSONObject deviceObject = jsonObject.getJSONObject("device");
            String deviceModel = deviceObject.getString("model");
            String deviceId = deviceObject.getString("did");
            boolean isSharingDevice = deviceObject.getBooleanValue("isSharingDevice");

            String title = jsonObject.getString("title");
            String txt = jsonObject.getString("tips");
            String imgUrl = jsonObject.getString("tipImg");
            positionId = jsonObject.getString("positionId");
            targetWorkMode = jsonObject.getString("workMode");


            // Without a work mode no match type can be chosen, so the screen closes here and
            // deviceInfo stays null; return stops the rest of setup from running.
            if(TextUtils.isEmpty(targetWorkMode)){
                RMUILog.e("P3 mode work guide params is empty!");

                finish();
                return;
            }

            deviceInfo = new LumiRMPageDeviceInfo(deviceModel, deviceId, isSharingDevice);
            // 匹配的遥控品类：空调模式为 5，其他为 12
            categoryId = isAcMode(targetWorkMode) ? 5 : 12;

            titleBar.setCenterText(title);
            tvModeGuideText.setText(txt);
            RMUIImageLoader.loadUrl(this, imgUrl, ivModeGuideImg);
            // The not-inserted choice is offered only in AC mode, and plugIsNotInserted re-checks
            // the mode itself.
            if(isAcMode(targetWorkMode)){
                btnNotInsert.setVisibility(View.VISIBLE);
            }else{
                btnNotInsert.setVisibility(View.GONE);
            }
        }else {
            RMUILog.e("P3 mode work guide params is empty!");

            finish();
        }
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        ivModeGuideImg = findViewById(R.id.iv_p3_mode_img);
        tvModeGuideText = findViewById(R.id.tv_p3_mode_txt);
        btnInsert = findViewById(R.id.btn_p3_insert);
        btnNotInsert = findViewById(R.id.btn_p3_not_insert);
        // The title bar's back action just closes the guide without routing anywhere.
        titleBar.setOnLeftClickListener(this::finish);
        btnInsert.setOnClickListener((view) -> plugIsInserted());
        btnNotInsert.setOnClickListener(view -> plugIsNotInserted());
    }

    private boolean isAcMode(String workMode){
        return TextUtils.equals(workMode, WORK_MODE_AC);
    }



    private void plugIsInserted(){
        // Ignores clicks when initData exited early and left these fields unset.
        if(deviceInfo == null || TextUtils.isEmpty(targetWorkMode) ){
            return;
        }

        // A workMode of mode_ac gives 0x01; any other value gives 0x03.
        int match_type = isAcMode(targetWorkMode) ? DEVICE_MODE_AC_INSERT : DEVICE_MODE_IR_HEATER;

        // Payload shape is {pageName: match_controller, device: {did, model, positionId}, params:
        // {matchType, categoryId}}, sent as one string extra named params.
        JSONObject dataObject = new JSONObject();

        dataObject.put("pageName","match_controller");
        JSONObject deviceObjectJson = new JSONObject();
        deviceObjectJson.put("did",deviceInfo.getDeviceId());
        deviceObjectJson.put("model",deviceInfo.getDeviceModel());
        deviceObjectJson.put("positionId",positionId);

        JSONObject paramsObjectJson = new JSONObject();
        paramsObjectJson.put("matchType",match_type);
        paramsObjectJson.put("categoryId",categoryId);

        dataObject.put("device",deviceObjectJson);
        dataObject.put("params",paramsObjectJson);

        startRouter("/lm_msg_ir/main", dataObject.toJSONString());
    }

    private void plugIsNotInserted(){
        // Ignores the click outside AC mode or when setup failed.
        if(!isAcMode(targetWorkMode) || deviceInfo == null){
            return;
        }
        int match_type_uninsert = DEVICE_MODE_AC_UN_INSERT;

        // The payload is built and routed only from the OK listener, so the route starts only
        // after the user confirms the prompt.
        CustomAlertDialog  dialog =   new CustomAlertDialog.Builder(this)
                .title(getString(R.string.device_ac_plug_not_insert_tips))
                .addOkListener(getString(R.string.common_confirm_ok), view -> {

                    JSONObject dataObject = new JSONObject();

                    dataObject.put("pageName","match_controller");
                    JSONObject deviceObjectJson = new JSONObject();
                    deviceObjectJson.put("did",deviceInfo.getDeviceId());
                    deviceObjectJson.put("model",deviceInfo.getDeviceModel());
                    deviceObjectJson.put("positionId",positionId);

                    JSONObject paramsObjectJson = new JSONObject();
                    paramsObjectJson.put("categoryId",categoryId);
                    paramsObjectJson.put("matchType",match_type_uninsert);
                    dataObject.put("device",deviceObjectJson);
                    dataObject.put("params",paramsObjectJson);

                    startRouter("/lm_msg_ir/main", dataObject.toJSONString());
                })
                .build();

        // Recolours the confirm text after build because the builder sets only its label.
        dialog.getTvDialogOk().setTextColor(getResources().getColor(R.color.lumi_rm_blue));
        dialog.show();
    }

    private void startRouter(String routerPath, String params){
        // Navigates with this activity as context. onArrival finishes the guide so it is not left
        // behind the matching page; onLost only logs and leaves this screen open.
        ARouter.getInstance().build(routerPath).withString("params", params).navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }

            @Override
            public void onLost(Postcard postcard) {
                RMUILog.e(TAG, "onLost: No Find ARouter Page Path - " + routerPath);
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or another request code, is ignored and the screen stays open.
        if (resultCode == Activity.RESULT_OK) {//如果遥控那边配对成功返回
            if (requestCode == REQ_CODE) {
                Log.i(TAG, "遥控页面匹配成功返回");
                if (deviceInfo == null) {
                    Log.e(TAG, "参数异常销毁");
                } else {

                    // Closes the remote page already open for this device, if one is tracked,
                    // before the launch below opens it again.
                    Activity activity = RMActivityManager.getInstance().getRMPageActivity(deviceInfo.getDeviceId());
                    if(activity != null){
                        activity.finish();
                    }

                    LumiRMUIManager.getInstance().getRouter().launchRMPage(this, deviceInfo.getDeviceModel(), deviceInfo.getDeviceId(), deviceInfo.isSharingDevice());
                }

                // Finishes on every OK result with REQ_CODE, even when deviceInfo is null and
                // nothing was relaunched.
                finish();
            }
        }

    }

}
