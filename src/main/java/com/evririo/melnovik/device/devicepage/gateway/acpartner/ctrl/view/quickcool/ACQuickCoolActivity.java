/*
 * Shows a one-choice list of quick cool / quick heat modes for one device, keeps the choice in a
 * DeviceConfig and writes it back to the device. loadConfig reads the quick_cool_cfg property,
 * parses it into quickCoolConfig, stores the loaded mode in originalMode and rebuilds the rows
 * through refreshItems and buildItems. Row taps reach onItemClick through the binder's click
 * listener and change only the in-memory config. onSaveClick serializes the config and sends it,
 * and onBackPressed asks before leaving while the mode differs from originalMode. onCreate fills
 * the screen with a fragment routed at /device/ac_quick_cool/fragment, passing along the "did" and
 * "data" extras.
 */
package com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view.quickcool;

import app.cytebex.DeviceConfig;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.sdk.rm.extra.common.views.CommonRvSpaceBeanViewBinder;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseActivity;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view.viewbinder.ACSettingSelectBinder;

import app.titlebar.TitleBarItem;

import eventbus.EventHub;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.yokeyword.fragmentation.ISupportFragment;

import app.callback.DeviceApiManager;

@Route(path = "/device/ac_quick_cool")
public class ACQuickCoolActivity extends BaseActivity {

    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public ACSettingSelectBinder selectBinder;
    public String deviceDid;

    /**
     * Null until loadConfig has parsed the stored property; onSaveClick and onBackPressed check
     * for null, while buildItems and saveConfig expect it to be set.
     */
    public DeviceConfig quickCoolConfig;
    // 4 is the value of the "off" entry
    public int originalMode = 4;
    public Items items = new Items();
    /**
     * Index into items of the row to show checked, or -1 while no row has matched yet.
     */
    public int selectedIndex = -1;

    public CommonAlertDialog dialog;

    /**
     * Property name used both as the queried resource in loadConfig and as the map key written in
     * saveConfig.
     */
    public static final String KEY_QUICK_COOL_CFG = "quick_cool_cfg";

    /**
     * Routes to this screen's path with the device id as the "did" extra, which onCreate passes on
     * to the hosted fragment.
     */
    public static void launch(Context context, String did) {
        ARouter.getInstance()
                .build("/device/ac_quick_cool")
                .withString("did", did)
                .withInt("router_fragment_add_mode", 2)
                .navigation();
    }


    /**
     * Rebuilds the rows between two spacer items: quick cool (value 0), quick heat (1), a row with
     * value 3 that appears only when the config has a non-empty HT did, and the off row (4).
     */
    private void buildItems() {
        items.clear();
        items.add(new TitleBarItem(false, false));
        items.add(ACSettingSelectBinder.SettingItem.createSelectWithSubtitle(getString(R.string.device_acpartner_control_quick_cool),
                getString(R.string.device_ac_quick_cool_hint), 0));
        items.add(ACSettingSelectBinder.SettingItem.createSelectWithSubtitle(getString(R.string.device_ac_quick_heat),
                getString(R.string.device_ac_quick_heat_hint), 1));
        if (!TextUtils.isEmpty(quickCoolConfig.getHtDid())) {
            items.add(ACSettingSelectBinder.SettingItem.createSelectWithSubtitle(getString(R.string.device_ac_quick_ht),
                    getString(R.string.device_ac_quick_ht_hint), 3));
        }

        items.add(ACSettingSelectBinder.SettingItem.createSelectWithSubtitle(getString(R.string.device_ac_quick_close),
                getString(R.string.device_ac_quick_close_hint), 4));

        // The off row is last at this point because the trailing spacer is not yet added. With the
        // HT row the list is [spacer, cool, heat, HT, off], so the index is 4; without it the
        // index is 3.
        if (!quickCoolConfig.isEnabled()) {
            selectedIndex = items.size() - 1;
        } else {
            // Picks the row whose value equals the config mode; no row has value 2, so mode 2
            // leaves selectedIndex at its earlier value.
            for (Object o : items) {
                if (o instanceof ACSettingSelectBinder.SettingItem) {
                    if (((ACSettingSelectBinder.SettingItem) o).getValue() == quickCoolConfig.getMode()) {
                        selectedIndex = items.indexOf(o);
                    }
                }
            }
        }
        // The binder keeps this index only if it points at a select-type row or lies outside the
        // adapter's items, so it is passed before the closing spacer is appended.
        selectBinder.setCheckedPosition(selectedIndex);
        items.add(new TitleBarItem(false, false));
        adapter.notifyDataSetChanged();
    }

    /**
     * Wires the title bar and a MultiTypeAdapter that shares the items list, so buildItems only
     * has to refill that list and notify the adapter.
     */
    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTextCenter(getString(R.string.device_quick_cool_quicl_heat));
        titleBar.setOnRightClickListener(rightClickListener);
        titleBar.setOnLeftClickListener(this::onLeftClick);
        recyclerView = findViewById(R.id.setting_list);
        adapter = new MultiTypeAdapter(items);
        adapter.register(TitleBarItem.class, new CommonRvSpaceBeanViewBinder());
        // No switch listener is given because every row built here is a select row (type 4).
        selectBinder = new ACSettingSelectBinder(itemClickListener, null);
        adapter.register(ACSettingSelectBinder.SettingItem.class, selectBinder);
        recyclerView.setAdapter(adapter);
    }

    public final void onLeftClick() {
        onBackPressed();
    }

    public View.OnClickListener itemClickListener = this::onItemClick;
    public TitleBar.RightClickListener rightClickListener = this::onSaveClick;

    /**
     * The tapped view carries its SettingItem as a tag, set in the binder's onBindViewHolder. Only
     * quickCoolConfig changes here; nothing reaches the device until saveConfig.
     */
    public final void onItemClick(View view) {
        ACSettingSelectBinder.SettingItem item = (ACSettingSelectBinder.SettingItem) view.getTag();
        // 4 turns quick cool off, the other values select a mode
        switch (item.getValue()) {
            case 0:
            case 1:
            case 2:
            case 3:
                quickCoolConfig.setMode(item.getValue());
                break;
            case 4:
                quickCoolConfig.setEnabled(false);
                break;
        }
    }

    /**
     * The config exists only after a successful load, so a save before that does nothing.
     */
    public final void onSaveClick() {
        if (quickCoolConfig == null) {
            return;
        }
        saveConfig();
    }

    @Override
    public void onBackPressed() {
        // Example: the config loaded with mode 0 and the user tapped quick heat (1), so 1 != 0 and
        // the discard dialog opens. With no config loaded, back behaves normally.
        if (quickCoolConfig != null
                && originalMode != quickCoolConfig.getMode()) {
            dialog = new CommonAlertDialog.Builder(this)
                    .setTitle(getString(R.string.other_give_up_hint))
                    .setLeftChoiceListener(getString(R.string.common_cancel), (view, dlg) -> onCancelClick(view, dlg))
                    .setRightChoiceListener(getString(R.string.common_confirm_ok), (view, dlg) -> onConfirmExit(view, dlg))
                    .create();
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Closes the dialog and stays on the screen with the edits kept.
     */
    public final void onCancelClick(View v, Dialog dlg) {
        dialog.dismiss();
    }

    /**
     * Dismisses before finishing so the dialog window is gone when the activity is destroyed.
     */
    public final void onConfirmExit(View v, Dialog dlg) {
        dialog.dismiss();
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // greenChannel makes ARouter skip its interceptors for this fragment lookup; the result is
        // cast to ISupportFragment so the Fragmentation library can mount it in the container.
        ISupportFragment mainFragment = (ISupportFragment) ARouter.getInstance()
                .build("/device/ac_quick_cool/fragment")
                .withString("did", getIntent().getStringExtra("did"))
                .withString("data", getIntent().getStringExtra("data"))
                .greenChannel()
                .navigation();
        loadRootFragment(R.id.container, mainFragment);

    }

    @Override
    public void onDestroy() {
        // Empties the shared row list before the base class tears down the activity.
        if (items != null) {
            items.clear();
        }
        super.onDestroy();
    }

    /**
     * Static entry point so the static loadConfig callback can rebuild an instance's rows.
     */
    public static void refreshItems(ACQuickCoolActivity activity) {
        activity.buildItems();
    }

    /**
     * Shows loading, sends a one-entry map {quick_cool_cfg: serialized config} to the device, then
     * reports the outcome.
     */
    public final void saveConfig() {
        showLoading();
        // The callbacks reach the activity through this weak reference and stop early once it has
        // been collected.
        WeakReference<ACQuickCoolActivity> activityRef = new WeakReference<>(this);
        HashMap<String, String> props = new HashMap<>();
        props.put(KEY_QUICK_COOL_CFG, quickCoolConfig.serialize());
        DeviceApiManager.getInstance().sendDataMapCallback(deviceDid,
                props, new MainThreadCallback<String>() {
                    @Override
                    public void onResponseSuccess(String o) {
                        if (activityRef.get() == null) {
                            return;
                        }
                        activityRef.get().dismissLoading();
                        Toast.makeText(activityRef.get().getApplicationContext(),
                                activityRef.get().getString(R.string.common_save_success),
                                Toast.LENGTH_SHORT).show();
                        // Publishes the saved config on EventHub for other listeners, then closes
                        // the screen.
                        EventHub.getInstance().post(quickCoolConfig);
                        finish();
                    }

                    @Override
                    public void onResponseFail(int code, String errorMessage) {
                        if (activityRef.get() == null) {
                            return;
                        }
                        activityRef.get().dismissLoading();
                        Toast.makeText(activityRef.get(), errorMessage, Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * Requests the single quick_cool_cfg property for the given device and fills the activity with
     * the result.
     */
    public static void loadConfig(ACQuickCoolActivity activity, String did) {
        WeakReference<ACQuickCoolActivity> activityRef = new WeakReference<>(activity);
        List<String> resources = new ArrayList<>();
        resources.add(KEY_QUICK_COOL_CFG);
        DeviceApiManager.getInstance().queryPropsBatch(did, resources, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String result) {
                if (activityRef.get() == null) {
                    return;
                }
                activityRef.get().titleBar.dismissState();
                // The result is parsed as a JSON object whose quick_cool_cfg field holds the
                // config string handed to DeviceConfig.
                JSONObject propsData = JSON.parseObject(result);
                activityRef.get().quickCoolConfig = new DeviceConfig(propsData.getString(KEY_QUICK_COOL_CFG));
                // The baseline is set before the rows are built, so a freshly loaded screen counts
                // as unchanged on back press.
                activityRef.get().originalMode = activityRef.get().quickCoolConfig.getMode();
                refreshItems(activityRef.get());
            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                if (activityRef.get() == null) {
                    return;
                }
                // The title bar shows a failure state with no retry, together with the error
                // message.
                activityRef.get().titleBar.showFailNoRetry();
                Toast.makeText(activityRef.get(), errorMessage, Toast.LENGTH_SHORT).show();
            }

        });
    }

}
