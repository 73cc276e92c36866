/*
 * Shows the failed-match page for an AC device. onViewCreated reads the arguments, makes the title
 * bar's left icon pop this fragment or finish, and sets the tips text. onClick, for the upload
 * button, builds a support chat URL from two title strings and the brand name and dispatches it
 * through the SDK's callback router with the ACTION_MELNOVIK_OPEN_H5 action.
 */
package com.drabevan.ir.meldador.p3;

import com.evririo.melnovik.application.utils.DebounceUtils;
import app.util.UrlUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;

import app.core.IrSdk;

public class ACPartnerMatchFailedFragment extends LumiIrBaseFragmentV2 implements View.OnClickListener {

    public LumiIrTitleBar titleBar;
    public EditText attentionDetail;

    public long brandId;
    public String did, name, brandName;
    public int acMode;

    /**
     * putLong unboxes brandId, so it must not be null; the keys here must match those read in
     * onViewCreated.
     */
    public static ACPartnerMatchFailedFragment newInstance(String did, Long brandId, int acMode, String contentName, String brandName) {
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        bundle.putLong("brandId", brandId);
        bundle.putInt("acMode", acMode);
        bundle.putString("name", contentName);
        bundle.putString("brandName", brandName);
        ACPartnerMatchFailedFragment fragment = new ACPartnerMatchFailedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_ac_match_fail;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar = view.findViewById(R.id.title_bar);
        attentionDetail = view.findViewById(R.id.tv_attention_detail);
        // Without arguments the fields keep their defaults: zero for brandId and acMode, null for
        // the strings.
        if (getArguments() != null) {
            did = getArguments().getString("did");
            brandId = getArguments().getLong("brandId");
            acMode = getArguments().getInt("acMode");
            name = getArguments().getString("name");
            brandName = getArguments().getString("brandName");
        }
        titleBar.getIvLeft().setOnClickListener(view1 -> onBackClick(view1));
        attentionDetail.setText(R.string.device_ir_device_ir_match_fail_tips);
    }

    private void onBackClick(View view) {
        popOrFinish();
    }

    @Override
    public void onClick(View v) {
        //多次点击校验
        if (DebounceUtils.isDuplicateClick(this)) return;
        // Only the upload button acts; any other view id does nothing.
        int vId = v.getId();
        if (vId == R.id.btn_upload_remote_control) {
            String url = UrlUtils.buildSupportChatUrl(getString(R.string.device_ir_match_fail_title),
                    getString(R.string.device_ir_brand), brandName);
            // The URL is sent as a JSON string under url, with the host activity passed to the
            // router.
            JSONObject extra = new JSONObject();
            extra.put("url", url);
            IrSdk.getInstance().getCallbackRouter().dispatch(getActivity(), "ACTION_MELNOVIK_OPEN_H5", extra.toJSONString());
        }
    }
}
