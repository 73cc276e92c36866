/*
 * Reads the device id, model, work mode and category from its arguments, then fetches the device
 * detail to learn the position id. It then loads the next matching step into its own container.
 * Work mode 0 opens the controller type list, and modes 1 to 3 go straight to brand selection with
 * the category. A loading indicator covers the request. On failure the error is shown and the page
 * closes. Callbacks that arrive after detach are ignored.
 */
package com.drabevan.ir.meldador.match;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;
import com.drabevan.ir.meldador.controllers.bean.LMIRDeviceDetailResult;

import app.meldador.api.MeldaDorApi;
import app.remote.MainThreadCallback;

@Route(path = "/lm_msg_ir/controller/create/fragment")
public class LMIRMatchControllerFragment extends LumiIrBaseFragmentV2 {
    public String deviceId;
    public String model;
    public String positionId;
    public int workMode;
    public int categoryId;

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_common_container_layout;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismissing here keeps the indicator from outliving the page while a request is still
        // pending.
        dismissLoading();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        loadDeviceDetail();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (getArguments() == null){
            popOrFinish();
            return;
        }
        deviceId = getArguments().getString("did");
        model = getArguments().getString("model");
        // When the keys are absent, work mode defaults to 0, which opens the type list, and
        // category defaults to 5.
        workMode = getArguments().getInt("KEY_P3_WORK_MODE", 0);
        categoryId = getArguments().getInt("KEY_IR_CONTROLLER_CATEGORY_ID", 5);
    }

    private void updateUI() {
        // A work mode outside 0 to 3 matches no case, so no child fragment is loaded.
        switch (workMode){
            case 1:
            case 2:
            case 3:
                loadRootFragment(R.id.layout_container,
                        MatchSelectBrandFragment.newInstanceForModelFromAcPartner(deviceId, model, positionId, categoryId, true,workMode));
                break;
            case 0:
                loadRootFragment(R.id.layout_container,
                        LMIRMatchControllerTypeListFragment.newInstance(deviceId, model, positionId));
                break;
        }
    }

    public final void loadDeviceDetail() {
        showLoading();
        MeldaDorApi.getDeviceDetail(deviceId, new MainThreadCallback<LMIRDeviceDetailResult>() {
            @Override
            public void handleSuccess(LMIRDeviceDetailResult result) {
                if (isDetached()) return;
                dismissLoading();
                // positionId must be set before updateUI, because both branches pass it to the
                // next fragment.
                positionId = result.getPositionId();
                updateUI();
            }

            @Override
            public void handleFailure(int code, String message) {
                if (isDetached()) return;
                dismissLoading();
                showErrorInfo(code, message);
                popOrFinish();
            }
        });
    }
}
