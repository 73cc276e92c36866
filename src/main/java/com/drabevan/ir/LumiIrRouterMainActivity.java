/*
 * Turns a JSON request into a page launch, so the activity serves as a routing trampoline with no
 * UI of its own. Each start reads the intent's "params" extra and picks a target page by its
 * "pageName" field. It passes the device id, model and position id from the "device" object, plus
 * page-specific values from a nested "params" object, to the IR SDK navigator, ARouter or an
 * activity's static launcher. It then finishes itself. Any exception thrown while parsing or
 * navigating is printed, and the activity still closes.
 */
package com.drabevan.ir;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.ir.meldador.learn.p3.ACP3PartnerControlLearnActivity;
import com.drabevan.ir.meldador.p3.ACAssociateHtDeviceActivity;
import com.drabevan.ir.meldador.p3.ACParamsAdjustActivity;
import com.drabevan.ir.meldador.p3.sleepmode.ACSleepModeP3Activity;

import app.core.IrSdk;

@Route(path = "/lm_msg_ir/main")
public class LumiIrRouterMainActivity extends AppCompatActivity {

    /**
     * These constants are the accepted "pageName" values that dispatchRoute's switch matches.
     */
    public static final String PAGE_IR_ADD = "ir_add";
    public static final String PAGE_IR_CTRL = "ir_ctrl";

    public static final String PAGE_MATCH_CONTROLLER = "match_controller";
    public static final String PAGE_P3_SLEEP_MODE = "p3_sleep_mode";
    public static final String PAGE_P3_LINK_SENSOR = "p3_link_sensor";
    public static final String PAGE_P3_IR_KEY_LEARN = "p3_ir_key_learn";
    public static final String PAGE_P3_PARAMS_ADJUST = "p3_params_adjust";

    @Override
    public void onStart() {
        super.onStart();
        // Routing runs on every start, not only on creation; each path ends in finish(), so a
        // single start normally both routes and closes.
        dispatchRoute();
    }

    public final void dispatchRoute() {
        String params = getIntent().getStringExtra("params");
        try {
            JSONObject jsonObject = JSON.parseObject(params);
            String pageName = jsonObject.getString("pageName");
            // A request with no page name closes right away, before any device fields are read.
            if (TextUtils.isEmpty(pageName)) {
                finish();
                return;
            }
            // The "device" object is read for every page, so a request without it throws here and
            // is caught before anything opens.
            JSONObject device = jsonObject.getJSONObject("device");
            // Only the ir_ctrl, match_controller and p3_params_adjust cases read this nested
            // object; fastjson's getIntValue and getBooleanValue give 0 or false for absent keys.
            JSONObject extraParams = jsonObject.getJSONObject("params");
            String did = device.getString("did");
            String model = device.getString("model");
            String positionId = device.getString("positionId");
            // A page name that matches no case opens nothing and falls through to finish().
            switch (pageName) {
                case PAGE_IR_ADD:
                    IrSdk.getInstance().getNavigator().openCreatePage(this, model, did);
                    break;
                case PAGE_IR_CTRL:
                    int irStatus = extraParams.getIntValue("irStatus");
                    boolean isSharingDevice = extraParams.getBooleanValue("isSharingDevice");
                    IrSdk.getInstance().getNavigator().openControllerPage(this, model, did, null, irStatus, isSharingDevice);
                    break;

                case PAGE_MATCH_CONTROLLER:
                    int categoryId = extraParams.getIntValue("categoryId");
                    int matchType = extraParams.getIntValue("matchType");
                    ARouter.getInstance()
                            .build("/lm_msg_ir/controller/create")
                            .withString("did", did)
                            .withString("model", model)
                            .withInt("KEY_IR_CONTROLLER_CATEGORY_ID", categoryId)
                            .withInt("KEY_P3_WORK_MODE", matchType)
                            .withInt("router_fragment_add_mode", 2)
                            .navigation();
                    break;
                case PAGE_P3_SLEEP_MODE:
                    ACSleepModeP3Activity.launch(this, did);
                    break;
                case PAGE_P3_LINK_SENSOR:
                    ACAssociateHtDeviceActivity.start(this, did, true, positionId, true);
                    break;
                case PAGE_P3_IR_KEY_LEARN:
                    ACP3PartnerControlLearnActivity.launch(this, did);
                    break;
                case PAGE_P3_PARAMS_ADJUST:
                    ACParamsAdjustActivity.start2(this, did, positionId,
                            extraParams.getIntValue("remoteId"),
                            extraParams.getIntValue("acMode"));
                    break;
            }
            // Finishing after the launch keeps this trampoline off the back stack.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }
}
