/*
 * Edits a device's quick cool setting as a single-choice list: quick cool (0), quick heat (1),
 * water heater (3, only when the config has an htDid) and off (4). The config is built first from
 * the "data" argument when present, then reloaded from the device through loadConfig, which
 * queries quick_cool_cfg; savedMode records the mode as loaded. Item clicks change quickCoolConfig
 * only in memory. The title bar's right button serializes it back under the same key, then posts
 * it on EventBus and pops back on success. Back asks for confirmation when the mode differs from
 * savedMode.
 */
package com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view.quickcool;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.sdk.rm.extra.common.views.CommonRvSpaceBeanViewBinder;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view.viewbinder.ACSettingSelectBinder;
import com.evririo.pad.base.BaseActFragment;

import app.cytebex.DeviceConfig;
import app.titlebar.TitleBarItem;

import app.callback.DeviceApiManager;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import me.yokeyword.fragmentation.ISupportActivity;

@Route(path = "/device/ac_quick_cool/fragment")
public class ACQuickCoolActFragment extends BaseActFragment {

    /**
     * The same property key is used to read the config in loadConfig and to write it in
     * saveConfig.
     */
    public static final String QUICK_COOL_CFG_KEY = "quick_cool_cfg";

    public TitleBar titleBar;
    public RecyclerView settingList;
    public MultiTypeAdapter adapter;
    public Items items = new Items();
    public DeviceConfig quickCoolConfig;
    public CommonAlertDialog dialog;

    public View.OnClickListener itemClickListener = this::onSettingItemClick;
    public ACSettingSelectBinder settingBinder;
    /**
     * This stays -1 until updateUI finds a matching item, and it keeps its old value when none
     * matches.
     */
    public int selectedIndex = -1;
    public String did;
    /**
     * The default 4 is replaced by the loaded config's mode; onBackPressedSupport compares against
     * it to detect unsaved changes.
     */
    public int savedMode = 4;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_ac_setting_page, container, false);
    }

    @Override
    public void onDestroy() {
        if (items != null) {
            items.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the "data" key is absent, getString returns null and the local config is skipped;
        // otherwise the list is drawn right away from it.
        String configData = "";
        if (getArguments() != null) {
            did = getArguments().getString("did");
            configData = getArguments().getString("data");
        }
        initView(view);
        if (configData != null) {
            quickCoolConfig = new DeviceConfig(configData);
            savedMode = quickCoolConfig.getMode();
            updateUI();
        }
        // The query always runs, and its result replaces both quickCoolConfig and savedMode.
        loadConfig(this, did);
    }

    /**
     * Saving is ignored until some config has been loaded.
     */
    public TitleBar.RightClickListener rightClickListener = () -> {
        if (quickCoolConfig == null)
            return;
        saveConfig();
    };

    private void saveConfig() {
        showLoading();
        // Callbacks reach the fragment through this reference and skip all UI work once it has
        // been collected.
        WeakReference<ACQuickCoolActFragment> weakRef = new WeakReference<>(this);
        HashMap<String, String> propertyMap = new HashMap<>();
        propertyMap.put(QUICK_COOL_CFG_KEY, quickCoolConfig.serialize());
        DeviceApiManager.getInstance().sendDataMapCallback(did, propertyMap, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String data) {
                if (weakRef.get() != null) {
                    weakRef.get().dismissLoading();
                    Toast.makeText(getAppContext(weakRef.get()), weakRef.get().getString(R.string.common_save_success), Toast.LENGTH_SHORT).show();
                    // Subscribers receive the same DeviceConfig instance that was just serialized
                    // and sent.
                    EventBus.getDefault().post(quickCoolConfig);
                    popBack();
                }
            }

            @Override
            public void onResponseFail(int code, String errorMsg) {
                if (weakRef.get() != null) {
                    weakRef.get().dismissLoading();
                    Toast.makeText(weakRef.get().getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Static helpers let callbacks work on the fragment they obtained from a weak reference.
     */
    public static Context getAppContext(ACQuickCoolActFragment fragment) {
        return fragment.getApplicationContext();
    }

    public static void refreshUi(ACQuickCoolActFragment fragment) {
        fragment.updateUI();
    }

    /**
     * Static, so the callback holds the fragment only through weakRef. The response is parsed as a
     * JSON object, and the string under quick_cool_cfg builds a fresh DeviceConfig, which discards
     * any unsaved selections.
     */
    public static void loadConfig(ACQuickCoolActFragment fragment, String did) {
        WeakReference<ACQuickCoolActFragment> weakRef = new WeakReference<>(fragment);
        List<String> keys = new ArrayList<>();
        keys.add(QUICK_COOL_CFG_KEY);
        DeviceApiManager.getInstance().queryPropsBatch(did, keys, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String data) {
                if (weakRef.get() != null) {
                    // Clears whatever loading state the title bar is showing before the list is
                    // redrawn.
                    weakRef.get().titleBar.dismissState();
                    JSONObject jsonObject = JSON.parseObject(data);
                    weakRef.get().quickCoolConfig = new DeviceConfig(jsonObject.getString(QUICK_COOL_CFG_KEY));
                    weakRef.get().savedMode = weakRef.get().quickCoolConfig.getMode();
                    refreshUi(weakRef.get());
                }
            }

            @Override
            public void onResponseFail(int code, String errorMsg) {
                if (weakRef.get() != null) {
                    // On failure the title bar shows a failed state without retry, and the config
                    // from arguments, if any, stays in use.
                    weakRef.get().titleBar.showFailNoRetry();
                    Toast.makeText(LumiConfigWrapper.getApp(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The view's tag carries the bound SettingItem. Values 0 to 3 replace the mode, while off (4)
     * only disables the feature and keeps the mode. Picking only off therefore leaves savedMode
     * equal to the mode, and back does not prompt.
     */
    private void onSettingItemClick(View view) {
        ACSettingSelectBinder.SettingItem item = (ACSettingSelectBinder.SettingItem) view.getTag();
        switch (item.getValue()) {
            case 0:
            case 1:
            case 2:
            case 3:
                quickCoolConfig.setMode(item.getValue());
                break;
            case 4:
                // 关闭条目只关闭功能，不改动模式
                quickCoolConfig.setEnabled(false);
                break;
        }
    }

    /**
     * Registering the right-click listener here is what makes the title bar trigger saveConfig.
     */
    private void initView(View parent) {
        titleBar = parent.findViewById(R.id.title_bar);
        titleBar.setTextCenter(getString(R.string.device_quick_cool_quicl_heat));
        titleBar.setOnRightClickListener(rightClickListener);

        settingList = parent.findViewById(R.id.setting_list);
        adapter = new MultiTypeAdapter(items);
        adapter.register(TitleBarItem.class, new CommonRvSpaceBeanViewBinder());
        // 单一选择类的viewBinder
        settingBinder = new ACSettingSelectBinder(itemClickListener, null);
        adapter.register(ACSettingSelectBinder.SettingItem.class, settingBinder);
        settingList.setAdapter(adapter);
    }

    /**
     * Rebuilds the list as spacer, options, spacer; quickCoolConfig must be non-null. Example:
     * with no htDid and the feature disabled, the items are spacer, cool, heat, off, so
     * selectedIndex is 3. If it is enabled with mode 1, the heat item gives index 2. Mode 3
     * without an htDid matches nothing and keeps the previous index.
     */
    private void updateUI() {
        items.clear();
        items.add(new TitleBarItem(false, false));
        items.add(ACSettingSelectBinder.SettingItem.createSelectWithSubtitle(
                getString(R.string.device_acpartner_control_quick_cool), getString(R.string.device_ac_quick_cool_hint), 0));
        items.add(ACSettingSelectBinder.SettingItem.createSelectWithSubtitle(
                getString(R.string.device_ac_quick_heat), getString(R.string.device_ac_quick_heat_hint), 1));

        if (!TextUtils.isEmpty(quickCoolConfig.getHtDid())) {
            // 热水器 did 不为空时，才显示 热水器 条目
            items.add(ACSettingSelectBinder.SettingItem.createSelectWithSubtitle(
                    getString(R.string.device_ac_quick_ht), getString(R.string.device_ac_quick_ht_hint), 3));
        }

        items.add(ACSettingSelectBinder.SettingItem.createSelectWithSubtitle(
                getString(R.string.device_ac_quick_close), getString(R.string.device_ac_quick_close_hint), 4));
        if (!quickCoolConfig.isEnabled()) {
            // The off item is the last one added at this point, because the trailing spacer is
            // appended only after the index is chosen.
            selectedIndex = items.size() - 1;
        } else {
            for (Object item : items) {
                if (item instanceof ACSettingSelectBinder.SettingItem) {
                    if (((ACSettingSelectBinder.SettingItem) item).getValue() == quickCoolConfig.getMode())
                        selectedIndex = items.indexOf(item);
                }
            }
        }
        settingBinder.setCheckedPosition(selectedIndex);
        items.add(new TitleBarItem(false, false));
        adapter.notifyDataSetChanged();
    }

    /**
     * Fragmentation's back handling is used when the activity supports it, so the fragment stack
     * pops; otherwise the activity is closed.
     */
    public void popBack() {
        // 返回上一级
        if (getActivity() instanceof ISupportActivity) {
            ((ISupportActivity) getActivity()).onBackPressedSupport();
        } else {
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    /**
     * The dialog listeners take (View, Dialog) to fit the builder's callbacks, and they dismiss
     * through the field rather than the argument.
     */
    private void onExitConfirmed(View view, Dialog dialog) {
        this.dialog.dismiss();
        popBack();
    }

    public final void onExitCancelled(View view, Dialog dialog) {
        this.dialog.dismiss();
    }

    @Override
    public boolean onBackPressedSupport() {
        // There is no prompt before any config exists or while the mode equals savedMode;
        // otherwise the confirmation dialog shows and true consumes the back press.
        if (quickCoolConfig == null || savedMode == quickCoolConfig.getMode()) {
            return super.onBackPressedSupport();
        }
        dialog = new CommonAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.other_give_up_hint))
                .setLeftChoiceListener(getString(R.string.common_cancel), this::onExitCancelled)
                .setRightChoiceListener(getString(R.string.common_confirm_ok), this::onExitConfirmed)
                .create();
        dialog.show();
        return true;
    }
}
