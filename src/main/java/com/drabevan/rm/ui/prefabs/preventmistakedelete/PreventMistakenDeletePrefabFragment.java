/*
 * Lays out a title, a tips line and three lists built in code: the hub on top, sub-devices that
 * support the switch below, and unsupported ones after a heading that hides when it has nothing
 * under it. Two request chains start together. One reads the hub's setting into state; the other
 * fetches the hub's details and then its children. Each answer rebuilds all three lists through
 * updateUI from the shared fields state, hub and subDevices, so whichever finishes last leaves the
 * full picture. Tapping the hub row writes the opposite value and, on success, updates state and
 * every supporting row.
 */
package com.drabevan.rm.ui.prefabs.preventmistakedelete;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.repository.RMUICommonHttpModel;
import com.drabevan.rm.ui.common.repository.RMUIDeviceHttpModel;
import com.drabevan.rm.ui.common.repository.beans.RMUIDeviceDetailBean;
import com.drabevan.rm.ui.common.repository.beans.RMUIQueryResNewBean;
import com.drabevan.rm.ui.common.repository.params.RMUIReadAndWriteResNewParam;
import com.drabevan.rm.ui.common.utils.RMUIImageAdapter;
import com.drabevan.rm.ui.common.utils.RMUILog;
import com.drabevan.rm.ui.common.utils.RMUIToastUtils;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseFragment;
import com.drabevan.rm.ui.prefabs.preventmistakedelete.adapter.MainDeviceSupportAdapter;
import com.drabevan.rm.ui.prefabs.preventmistakedelete.adapter.SubDeviceNoSupportAdapter;
import com.drabevan.rm.ui.prefabs.preventmistakedelete.adapter.SubDeviceSupportAdapter;
import com.drabevan.rm.ui.prefabs.preventmistakedelete.bean.DeviceItemBean;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import autodispose.AutoDisposeHelper;
import lifecyclescope.LifecycleScopes;
import schedulers.AppSchedulers;

/**
 * 防误删: a hub's switch against deleting its sub-devices by mistake (its resource
 * "gateway_deletion_setting", "1" on). The params name the hub ({"did"}); under the hub's row, the
 * sub-devices that honour the switch show its state and those that don't are listed apart.
 */
@Route(path = "/lm_msg_rmui/prefab/mistakenDelete/main/fragment")
public final class PreventMistakenDeletePrefabFragment extends LumiRMPrefabBaseFragment {

    public static final String KEY_DELETION_SETTING = "gateway_deletion_setting";

    private final RMUIDeviceHttpModel deviceHttpModel = new RMUIDeviceHttpModel();
    private final RMUICommonHttpModel commonHttpModel = new RMUICommonHttpModel();
    private final MainDeviceSupportAdapter mainAdapter = new MainDeviceSupportAdapter();
    private final SubDeviceSupportAdapter supportAdapter = new SubDeviceSupportAdapter();
    private final SubDeviceNoSupportAdapter noSupportAdapter = new SubDeviceNoSupportAdapter();
    private TextView tvNoSupport;
    private String did;
    /**
     * Starts as "0", so rows built before the read answers show the switch off. After a read it
     * holds the raw value, which may be null if the entry carries none.
     */
    private String state = "0";
    /**
     * Null until the detail request answers with a non-empty result; while it is null, the top
     * list stays empty.
     */
    private RMUIDeviceDetailBean hub;
    /**
     * Replaced wholesale on each children answer, never merged.
     */
    private final List<RMUIDeviceDetailBean> subDevices = new ArrayList<>();

    public static PreventMistakenDeletePrefabFragment getInstance(String jsonParams) {
        Bundle bundle = new Bundle();
        bundle.putString(LumiRMPrefabBaseActivity.KEY_PREFAB_JSON_PARAMS, jsonParams);
        PreventMistakenDeletePrefabFragment fragment = new PreventMistakenDeletePrefabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LumiRMTitleBar titleBar = new LumiRMTitleBar(getContext());
        titleBar.setCenterText(getString(R.string.device_setting_prevent_delete));
        titleBar.setOnLeftClickListener(this::popOrFinish);
        root.addView(titleBar);
        TextView tvTips = new TextView(getContext());
        tvTips.setText(R.string.device_prevent_delete_tips);
        root.addView(tvTips);
        // Each section gets its own RecyclerView, and the order of addView is the order on screen.
        root.addView(list(mainAdapter));
        root.addView(list(supportAdapter));
        tvNoSupport = new TextView(getContext());
        tvNoSupport.setText(R.string.device_prevent_detete_not_support);
        root.addView(tvNoSupport);
        root.addView(list(noSupportAdapter));
        return root;
    }

    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        JSONObject params = TextUtils.isEmpty(getJsonParams()) ? new JSONObject() : JSON.parseObject(getJsonParams());
        did = params.getString("did");
        // Only the hub row toggles; position and item are ignored, and the current state alone
        // decides what gets written.
        mainAdapter.setItemClickListener((position, item) -> toggle());
        // The two queries run at the same time and either may finish first; updateUI builds from
        // whatever has arrived so far.
        queryState();
        queryDevices();
    }

    private void queryState() {
        deviceHttpModel.requestQueryResNew(did, Collections.singletonList(new RMUIReadAndWriteResNewParam(KEY_DELETION_SETTING)))
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe(response -> {
                    RMUIQueryResNewBean bean = response.data;
                    // A failed read keeps the previous state but still refreshes the lists.
                    if (response.isSuccess() && bean != null && bean.getData() != null) {
                        for (RMUIQueryResNewBean.Data data : bean.getData()) {
                            if (KEY_DELETION_SETTING.equals(data.getDataKey())) {
                                // If the key appears more than once, the last matching entry wins.
                                state = data.getValue();
                            }
                        }
                    }
                    updateUI();
                }, t -> RMUILog.e(t.toString()));
    }

    /**
     * The hub's detail, then its sub-devices, each answer's "result" read as device details.
     */
    private void queryDevices() {
        JSONObject detailParams = new JSONObject();
        // The dids value is a JSON array written as text by hand: a did of abc gives ["abc"].
        detailParams.put("dids", "[\"" + did + "\"]");
        JSONObject childParams = new JSONObject();
        childParams.put("did", did);
        commonHttpModel.requestGet("/app/v1.0/lumi/app/dev/query/detail", detailParams)
                .flatMap(detail -> {
                    // A missing result means no hub, and only the first entry is used.
                    List<RMUIDeviceDetailBean> hubs = detail.getJSONArray("result") == null ? null
                            : detail.getJSONArray("result").toJavaList(RMUIDeviceDetailBean.class);
                    hub = hubs == null || hubs.isEmpty() ? null : hubs.get(0);
                    // The children request starts only after the detail answer arrives; a failed
                    // detail call ends the chain in the error handler, and no children are
                    // fetched.
                    return commonHttpModel.requestGet("/app/v1.0/lumi/dev/children/query", childParams);
                })
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe(children -> {
                    // Cleared first so a repeat answer replaces the list; a missing result leaves
                    // it empty.
                    subDevices.clear();
                    if (children.getJSONArray("result") != null) {
                        subDevices.addAll(children.getJSONArray("result").toJavaList(RMUIDeviceDetailBean.class));
                    }
                    updateUI();
                }, t -> RMUIToastUtils.showToast(getString(R.string.common_network_exception)));
    }

    private void toggle() {
        // Anything other than "1", null included, counts as off and writes "1"; "1" writes "0".
        String target = "1".equals(state) ? "0" : "1";
        deviceHttpModel.requestWriteResNew(did, Collections.singletonList(
                        new RMUIReadAndWriteResNewParam(KEY_DELETION_SETTING, target, RMUIReadAndWriteResNewParam.METHOD_VALUE)))
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // Local state changes only after the device confirms the write, so the
                        // rows show only a value that was actually set.
                        state = target;
                        updateUI();
                    } else {
                        RMUIToastUtils.showToast(getString(R.string.common_network_exception));
                    }
                }, t -> RMUIToastUtils.showToast(getString(R.string.common_network_exception)));
    }

    private void updateUI() {
        // Skips the rebuild when the fragment has no view, since tvNoSupport belongs to that view.
        if (getView() == null) {
            return;
        }
        List<DeviceItemBean> main = new ArrayList<>();
        if (hub != null) {
            main.add(item(hub, state));
        }
        mainAdapter.setData(main);
        List<DeviceItemBean> supported = new ArrayList<>();
        List<RMUIDeviceDetailBean> notSupported = new ArrayList<>();
        for (RMUIDeviceDetailBean device : subDevices) {
            // Only a flag of exactly 1 counts as support; any other value puts the device in the
            // unsupported list.
            if (device.getIsPreventMistakenDelete() == 1) {
                // Supporting sub-devices show the hub's own state, because the setting is read
                // from the hub alone.
                supported.add(item(device, state));
            } else {
                notSupported.add(device);
            }
        }
        supportAdapter.setData(supported);
        noSupportAdapter.setData(notSupported);
        // The heading hides together with its empty list, so an empty section leaves no caption.
        tvNoSupport.setVisibility(notSupported.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps a device to a row: its name, an icon chosen from the model and xcode, its online state,
     * and the given deletion state.
     */
    private static DeviceItemBean item(RMUIDeviceDetailBean device, String state) {
        DeviceItemBean item = new DeviceItemBean();
        item.setDeviceName(device.getDeviceName());
        item.setDeviceIcon(RMUIImageAdapter.getDeviceIconByModelAndXcode(device.getModel(), device.getXcode()));
        item.setOfflineState(device.getState());
        item.setPreventDeleteState(state);
        return item;
    }
}
