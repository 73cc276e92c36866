/*
 * Shown when infrared matching fails. It offers a back action, a custom controller, and optionally
 * a support page. The device id, model, position id and brand name come from the arguments built
 * by newInstance. Back closes the hosting activity or parent fragment. The custom button opens the
 * template chooser with the same device, model and position. The support button is hidden unless
 * the config's channel flag is set. Pressing it builds a page URL and hands it, together with the
 * device info, to the SDK callback router as a JSON action.
 */
package com.drabevan.ir.meldador.match;

import app.util.UrlUtils;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseActivityV2;
import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.meldador.match.custom.LMIRCustomControllerMatchSelectTemplateFragment;

import com.evririo.melnovik.application.utils.AppVersionUtils;

import app.core.IrSdk;

public class MatchIrFailFragment extends LumiIrBaseFragmentV2 {
    public static final String TAG = MatchIrFailFragment.class.getSimpleName();

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_ir_match_fail;
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    public LumiIrTitleBar titleBar;
    public TextView failTitleView;
    public EditText attentionView;
    public Button customControllerButton;
    public Button customerServiceButton;

    public String deviceId;
    public String model;
    public String positionId;
    public String name;
    public String brandName;

    public static MatchIrFailFragment newInstance(String deviceId, String model, String positionId, String name, String brandName) {
        Bundle args = new Bundle();
        args.putString("did", deviceId);
        args.putString("model", model);
        args.putString("positionId",positionId);
        args.putString("name",name);
        args.putString("brandName",brandName);

        MatchIrFailFragment fragment = new MatchIrFailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar = view.findViewById(R.id.title_bar);
        failTitleView = view.findViewById(R.id.tv_fail_title);
        attentionView = view.findViewById(R.id.tv_attention_detail);
        customControllerButton = view.findViewById(R.id.btn_custom_controller);
        customerServiceButton = view.findViewById(R.id.btn_customer_service);

        if (getArguments() != null) {
            deviceId = getArguments().getString("did");
            model = getArguments().getString("model");
            positionId = getArguments().getString("positionId");
            name = getArguments().getString("name");
            brandName = getArguments().getString("brandName");

        }

        titleBar.setOnLeftClickListener(() -> finishHost());
        customControllerButton.setOnClickListener(this::openCustomController);
        customerServiceButton.setOnClickListener(this::onCustomerServiceClick);
        failTitleView.setText(R.string.device_ac_match_fail);
        attentionView.setText(R.string.device_custom_match_fail_tips);

        IrSdk.getInstance().getConfig().getValue("IR_KEY_CHANNEL");
        // When this config flag is false, the support button is hidden and openTicketPage cannot
        // be reached from this screen.
        boolean channelEnable = IrSdk.getInstance().getConfig().isMelnovikChannel();
        if(! channelEnable) {
            customerServiceButton.setVisibility(View.GONE);
        }
    }

    /**
     * Tried in order: a host activity of the base type is finished, else a parent base fragment is
     * popped or finished, else the error is logged and this fragment pops itself.
     */
    private void finishHost() {
        if(getActivity() instanceof LumiIrBaseActivityV2) {
            getActivity().finish();
        } else if (getParentFragment() instanceof LumiIrBaseFragmentV2) {
            ((LumiIrBaseFragmentV2) getParentFragment()).popOrFinish();
        } else {
            Log.e(TAG,"finishParentActivity: cant find parent.");
            pop();
        }
    }

    private void openCustomController(View view) {
        start(LMIRCustomControllerMatchSelectTemplateFragment.newInstance(deviceId, model, positionId));
    }

    public final void onCustomerServiceClick(View view) {
        openTicketPage();
    }

    public final void openTicketPage() {
        String url,title;
        // The flag defaults to true when the config lacks the key, so the first URL form is used
        // by default.
        if (IrSdk.getInstance().getConfig().getBoolean("IR_KEY_IS_CHINA_SERVER",true)){
            // In this branch the URL comes from UrlUtils using the fail title, the brand label and
            // the brand name, and the page title is the company name string.
            url = UrlUtils.buildSupportChatUrl(getString(R.string.device_ir_match_fail_title),getString(R.string.device_ir_brand),brandName);
             title = getString(R.string.common_lumi_company_name);
        }else {
            // Otherwise the query string is built by hand on the H5 base URL: the app version,
            // then homeId set to the position id, then platForm as "Android_" plus the OS release,
            // then the fail subject and the fail message. The page title is left empty.
            url = IrSdk.getInstance().getConfig().getH5BaseUrl() + "/ticket";
            url += "?version=" + AppVersionUtils.getVersionName();
            url += "&homeId=" + positionId;
            url += "&platForm=" + "Android_" + Build.VERSION.RELEASE;
            url += "&subject="+ getString(R.string.device_ir_match_fail_title);
            // The brand name is formatted into the localized fail message to give the description.
            url += "&desc="+ String.format(getString(R.string.device_ir_match_fail),brandName);
            title = "";
        }
        // The payload has the form {"device":{"did","model","position"},"url","title"} and is sent
        // as JSON text.
        JSONObject deviceObj = new JSONObject();
        deviceObj.put("did", deviceId);
        deviceObj.put("model", model);
        deviceObj.put("position", positionId);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("device", deviceObj);
        jsonObject.put("url", url);
        jsonObject.put("title", title);

        // The action name and payload are dispatched with the current activity as context.
        IrSdk.getInstance().getCallbackRouter().dispatch(getActivity(),"ACTION_MELNOVIK_OPEN_H5",jsonObject.toJSONString());
    }
}
