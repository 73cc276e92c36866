/*
 * Lets the user mark cells of a detection grid drawn over a camera snapshot and saves the marked
 * cells to the cloud. initView sizes the grid by camera model and loads the starting cells from
 * the "regions" argument, which may be a bare JSON array or an object holding "detect_region". The
 * current cells are turned into a compact array string, both to compare with the starting string
 * and to build the saved value. Saving writes {"detect_region": [...]} to the resource named by
 * dataKey or "detection". Leaving with changes, by title bar or back key, asks before exiting.
 */
package com.evririo.melnovik.device.devicepage.subdevice.camera;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.drabevan.api.camera.CameraConfig;
import com.drabevan.device.setting.R;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.camera.config.LiveEventData;
import com.drabevan.module.camera.utils.BitmapHolder;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.devicepage.subdevice.camera.widget.SenceAreaView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import cloud.ellazo.CloudRequests;

@Route(path = "/module_setting/sence_area_setting/fragment")
public class SenceAreaSettingFragment extends BaseFragment implements TitleBar.LeftClickListener, TitleBar.RightClickListener {
    private String did;
    private String model;
    private TitleBar titleBar;
    private SenceAreaView areaView;
    /**
     * Raw regions argument; unsaved changes are found by comparing it as text with
     * getCurrentRegion.
     */
    private String originRegions;
    /**
     * Resource id to write to on save; when empty, "detection" is used.
     */
    private String dataKey;

    public static SenceAreaSettingFragment newInstance(String did, String model, String regions) {
        SenceAreaSettingFragment fragment = new SenceAreaSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        bundle.putString("model", model);
        bundle.putString("regions", regions);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newInstance but also stores dataKey, which picks the resource written on save.
     */
    public static SenceAreaSettingFragment newInstanceWithDataKey(String did, String model, String dataKey,String regions) {
        SenceAreaSettingFragment fragment = new SenceAreaSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        bundle.putString("model", model);
        bundle.putString("regions", regions);
        bundle.putString("dataKey", dataKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        titleBar.setTextViewRight(getString(R.string.common_save));
        titleBar.setOnRightClickListener(this);
        titleBar.setOnLeftClickListener(this);

        areaView = view.findViewById(R.id.sence_area_view);
        // Uses the held camera snapshot when present, else a bundled sample photo.
        Bitmap bitmap = BitmapHolder.getInstance().getBitmap();
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.detection_photo);
        }
        areaView.setmBgBitmap(bitmap);
        // G400 cameras get 4 rows by 6 columns, other models 6 rows by 4 columns; both give 24
        // cells.
        boolean g400Camera = CameraConfig.Companion.isG400Camera(model);
        int row = g400Camera ? 4 : 6;
        int col = g400Camera ? 6 : 4;
        areaView.setGridSize(row, col);

        if (getArguments() == null) {
            return;
        }
        originRegions = getArguments().getString("regions");
        Logs.e("originRegions = " + originRegions);
        JSONArray array = null;
        // First reads the argument as a bare array such as [1,0,1]; if that throws, reads the
        // "detect_region" array from an object, and if that also fails the grid keeps its default
        // state.
        try {
            array = JSON.parseArray(originRegions);
        } catch (Exception e) {
            try {
                JSONObject obj = JSON.parseObject(originRegions);
                array = obj.getJSONArray("detect_region");
            } catch (Exception ex) {
                Logs.a(ex.getMessage());
            }
        }

        if (array != null && !array.isEmpty()) {
            // The mask keeps the array's order and length, one entry per cell as stored.
            int[] mask = new int[array.size()];
            for (int i = 0; i < array.size(); ++i) {
                mask[i] = array.getInteger(i);
            }
            areaView.setAreaStatus(mask);
        }
    }

    /**
     * With entries in propMap, value is replaced by a JSON object of them; onRightClick passes
     * null as value and one entry, so that object is what gets written. Responses arriving after
     * the fragment is removed are dropped.
     */
    private void sendSetting(String resId, Object value, Map<String, Object> propMap) {
        Object finalValue = value;
        if (propMap != null && propMap.size() > 0) {
            JSONObject jsonObject = new JSONObject();
            for (String key : propMap.keySet()) {
                jsonObject.put(key, propMap.get(key));
            }
            finalValue = jsonObject;
        }
        CloudRequests.writeResourceValue(did, resId, finalValue, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                if (!isAdded() || getContext() == null) {
                    return;
                }
                if (mNotifyCallback != null) {
                    mNotifyCallback.onNotify(0, null);
                } else {
                    pop();
                }
            }

            @Override
            public void onResponseFail(int code, String message) {
                if (!isAdded() || getContext() == null) {
                    return;
                } else {
                    showLoadingFail(getResources().getText(R.string.common_network_exception));
                }
            }
        });
    }

    private void onExitConfirmed(View view, Dialog dialog) {
        dialog.dismiss();
        getSupportDelegate().pop();
    }

    /**
     * The comparison is textual, so a starting string in object form, with spaces, or absent never
     * equals the current one and counts as changed even without edits.
     */
    private boolean checkRegionIsChanged() {
        String current = getCurrentRegion();
        return !TextUtils.equals(current, originRegions);
    }

    /**
     * Arrays.toString gives "[1, 0, 1]" and removing spaces gives "[1,0,1]", which onRightClick
     * parses back as a JSON array.
     */
    private String getCurrentRegion() {
        int[] status = areaView.getAreaStatus();
        String current = Arrays.toString(status);
        return current.replace(" ", "");
    }

    @Override
    public void onLeftClick() {
        if (checkRegionIsChanged()) {
            CommonAlertDialog dialog = new CommonAlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.other_common_modify_quit_tips))
                    .setContentGravity(Gravity.CENTER)
                    .setLeftAndRightText(getString(R.string.common_cancel), getString(R.string.common_exit))
                    .create();
            // Cancel only closes the dialog; Exit goes through onExitConfirmed, which closes it
            // and pops.
            dialog.setLeftListener((v, dismiss) -> dismiss.dismiss());
            dialog.setRightListener(this::onExitConfirmed);
            dialog.show();
        } else {
            pop();
        }
    }

    @Override
    public void onRightClick() {
        String currentRegion = getCurrentRegion();
        Map<String,Object> map = new HashMap<>();
        // Builds the single entry of the written object from the compact array string, so the
        // saved value is {"detect_region": [1,0,1]} for the example above.
        map.put("detect_region", JSON.parseArray(currentRegion));
        if(TextUtils.isEmpty(dataKey)){
            sendSetting("detection",null,map);
        }else sendSetting(dataKey,null,map);

        // Posted right after the write starts, without waiting for its result.
        LiveEventData data=new LiveEventData("CAMERA_COMMOM_EVENT_REFRESH_DETECTION_DATA","");
        LiveEventBus
                .get("CAMERA_COMMOM_EVENT_KEY", LiveEventData.class)
                .post(data);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            did = getArguments().getString("did");
            model = getArguments().getString("model");
            dataKey= getArguments().getString("dataKey");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sence_area_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns true to consume the back press while the exit dialog is shown; otherwise the
        // default back handling runs.
        if (checkRegionIsChanged()) {
            CommonAlertDialog dialog = new CommonAlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.other_common_modify_quit_tips))
                   .setContentGravity(Gravity.CENTER)
                    .setLeftAndRightText(getString(R.string.common_cancel), getString(R.string.common_exit))
                    .create();
            dialog.setLeftListener((v, dismiss) -> dismiss.dismiss());
            dialog.setRightListener(this::onExitConfirmed);
            dialog.show();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }
}
