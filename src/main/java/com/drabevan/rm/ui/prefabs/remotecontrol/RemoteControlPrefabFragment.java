/*
 * Screen that starts pairing for a remote control. The launching arguments carry a JSON string,
 * which is parsed into RemoteControlBean. Tapping the start button writes that bean's key and
 * value to the bean's device through RMUIDeviceHttpModel. Success shows a toast and failure is
 * only logged. The request is tied to the fragment's lifecycle, so it is disposed along with it.
 */
package com.drabevan.rm.ui.prefabs.remotecontrol;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.repository.RMUIDeviceHttpModel;
import com.drabevan.rm.ui.common.repository.params.RMUIReadAndWriteResNewParam;
import com.drabevan.rm.ui.common.utils.RMUILog;
import com.drabevan.rm.ui.common.utils.RMUIToastUtils;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseFragment;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

import schedulers.AppSchedulers;

import java.util.ArrayList;
import java.util.List;

import autodispose.AutoDisposeHelper;

import lifecyclescope.LifecycleScopes;

@Route(path = "/lm_msg_rmui/prefab/other/remote_control_add/fragment")
public class RemoteControlPrefabFragment extends LumiRMPrefabBaseFragment {

    private final RMUIDeviceHttpModel deviceHttpModel = new RMUIDeviceHttpModel();

    /**
     * Set by initData from the "prefab_json_params" argument; stays null when there are no
     * arguments.
     */
    private RemoteControlBean remoteControlBean;

    private void initData() {
        if (getArguments() != null) {
            String data = getArguments().getString("prefab_json_params");
            remoteControlBean = JSON.parseObject(data, RemoteControlBean.class);
        }
    }

    private void initView(View rootView) {
        LumiRMTitleBar title = rootView.findViewById(R.id.title_bar);
        title.setOnLeftClickListener(this::popOrFinish);
        rootView.findViewById(R.id.tv_start_pairing).setOnClickListener((v) -> requestStartPairing());
    }

    private void requestStartPairing() {
        List<RMUIReadAndWriteResNewParam> data = new ArrayList<>();
        // Sends a single entry made of the pairing data key, its value and the fixed method name
        // presentValueMethod.
        data.add(new RMUIReadAndWriteResNewParam(remoteControlBean.getParams().getStartPairingDataKey(), remoteControlBean.getParams().getValue(), "presentValueMethod"));
        // The result is delivered on AppSchedulers.scheduler() and auto-disposed with the
        // fragment's lifecycle scope, so callbacks stop once that scope ends.
        deviceHttpModel.requestWriteResNew(remoteControlBean.getDeviceId(), data).observeOn(AppSchedulers.scheduler()).as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe((ApiResponseWithJava response) -> RMUIToastUtils.showToast(getString(R.string.other_set_account_successful_operation)),
                        (Throwable throwable) -> RMUILog.e(throwable.toString()));
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_rm_prefab_fragment_remote_control;
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Click handlers are wired before the arguments are parsed; the bean is only read when the
        // button is tapped.
        initView(view);
        initData();
    }
}
