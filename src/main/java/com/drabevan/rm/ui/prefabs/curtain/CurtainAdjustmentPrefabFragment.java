/*
 * Builds a title bar, a percentage label and a horizontal bar in code. In onViewCreated it parses
 * the params into did and dataKey, which every request uses. A read fetches the one resource and
 * sets the bar and label. Dragging updates only the label, while lifting the finger both shows and
 * writes the rounded percentage. Both requests deliver on the main thread and are disposed with
 * the fragment's lifecycle.
 */
package com.drabevan.rm.ui.prefabs.curtain;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.repository.RMUIDeviceHttpModel;
import com.drabevan.rm.ui.common.repository.beans.RMUIQueryResNewBean;
import com.drabevan.rm.ui.common.repository.params.RMUIReadAndWriteResNewParam;
import com.drabevan.rm.ui.common.utils.RMUILog;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;
import com.drabevan.rm.ui.common.utils.RMUIToastUtils;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseActivity;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseFragment;
import com.drabevan.rm.ui.widgets.mainvisual.cylinderprogress.view.RMHorizontalCylinderProgressView;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

import java.util.Collections;

import autodispose.AutoDisposeHelper;
import lifecyclescope.LifecycleScopes;
import schedulers.AppSchedulers;

/**
 * 窗帘调节: sets how far a curtain stands open. The params name the device and the resource that
 * holds the position ({"did", "title", "dataKey"}, 0..100); the bar shows the position read from the
 * device and writes the one the finger leaves.
 */
@Route(path = "/lm_msg_rmui/prefab/curtain/adjust/fragment")
public final class CurtainAdjustmentPrefabFragment extends LumiRMPrefabBaseFragment {

    private final RMUIDeviceHttpModel deviceHttpModel = new RMUIDeviceHttpModel();
    private RMHorizontalCylinderProgressView progressView;
    private TextView tvPosition;
    /**
     * Set in onViewCreated; null before then or when the params lack the key.
     */
    private String did;
    private String dataKey;

    public static CurtainAdjustmentPrefabFragment getInstance(String jsonParams) {
        Bundle bundle = new Bundle();
        bundle.putString(LumiRMPrefabBaseActivity.KEY_PREFAB_JSON_PARAMS, jsonParams);
        CurtainAdjustmentPrefabFragment fragment = new CurtainAdjustmentPrefabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        // No layout resource is used; onCreateView builds the views in code.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LumiRMTitleBar titleBar = new LumiRMTitleBar(getContext());
        // The id lets onViewCreated find the bar again to set its title, since only the root view
        // is returned.
        titleBar.setId(R.id.title_bar);
        titleBar.setOnLeftClickListener(this::popOrFinish);
        root.addView(titleBar);
        tvPosition = new TextView(getContext());
        tvPosition.setGravity(Gravity.CENTER);
        root.addView(tvPosition);
        progressView = new RMHorizontalCylinderProgressView(getContext());
        // A 24dp margin on every side and a 64dp height for the bar, both converted to pixels.
        int margin = RMUIPixelUtil.dp2px(24);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, RMUIPixelUtil.dp2px(64));
        params.setMargins(margin, margin, margin, margin);
        root.addView(progressView, params);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        JSONObject params = TextUtils.isEmpty(getJsonParams()) ? new JSONObject() : JSON.parseObject(getJsonParams());
        did = params.getString("did");
        dataKey = params.getString("dataKey");
        ((LumiRMTitleBar) view.findViewById(R.id.title_bar)).setCenterText(params.getString("title"));
        progressView.setOnProgressChangedListener(new RMHorizontalCylinderProgressView.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(float progress) {
                // Progress runs from 0 to 1 and is shown as a rounded percent, so 0.456 displays
                // 46%. Only the label changes while dragging, so no request goes out per move.
                showPosition(Math.round(progress * 100));
            }

            @Override
            public void onProgressTouchUp(float progress) {
                // Written once per gesture, using the same rounded value the label shows; for
                // example, 0.995 becomes 100.
                int position = Math.round(progress * 100);
                showPosition(position);
                writePosition(position);
            }
        });
        // The first read runs after the params are parsed, because it needs did and dataKey.
        readPosition();
    }

    private void showPosition(int position) {
        tvPosition.setText(position + "%");
    }

    private void readPosition() {
        // Without a device or a key there is nothing to query, and the bar keeps its initial
        // state.
        if (TextUtils.isEmpty(did) || TextUtils.isEmpty(dataKey)) {
            return;
        }
        deviceHttpModel.requestQueryResNew(did, Collections.singletonList(new RMUIReadAndWriteResNewParam(dataKey)))
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe(response -> {
                    RMUIQueryResNewBean bean = response.data;
                    // An unsuccessful answer or missing data leaves the bar untouched.
                    if (!response.isSuccess() || bean == null || bean.getData() == null) {
                        return;
                    }
                    for (RMUIQueryResNewBean.Data data : bean.getData()) {
                        // Only entries for this key that carry a value are applied. The value is
                        // read as a whole percentage, so "40" gives progress 0.4 and the label
                        // 40%.
                        if (TextUtils.equals(dataKey, data.getDataKey()) && !TextUtils.isEmpty(data.getValue())) {
                            int position = Integer.parseInt(data.getValue());
                            progressView.setProgress(position / 100f);
                            showPosition(position);
                        }
                    }
                }, t -> RMUILog.e(t.toString()));
    }

    private void writePosition(int position) {
        // The position goes out as its decimal string, for example "75".
        deviceHttpModel.requestWriteResNew(did, Collections.singletonList(
                        new RMUIReadAndWriteResNewParam(dataKey, String.valueOf(position), RMUIReadAndWriteResNewParam.METHOD_VALUE)))
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe(response -> {
                    // On failure the bar is not moved back; only a toast tells the user.
                    if (!response.isSuccess()) {
                        RMUIToastUtils.showToast(getString(R.string.common_network_exception));
                    }
                }, t -> RMUIToastUtils.showToast(getString(R.string.common_network_exception)));
    }
}
