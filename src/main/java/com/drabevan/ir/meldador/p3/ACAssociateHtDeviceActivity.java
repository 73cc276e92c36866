/*
 * Lets the user choose which temperature and humidity sensor, among the devices whose parent is
 * the device in did, is tied to that device through its th_sensor_did property. Each onResume runs
 * refresh, which reads th_sensor_did only while thSensorDid is empty and then loads the devices at
 * positionId. updateDeviceList filters those into items, the list the adapter shows, and
 * updateSelection marks the row whose did equals thSensorDid. Tapping a row opens
 * ActivatedTHSensorTipsActivity and writes the chosen did back, updating thSensorDid on success.
 * Most network results reach the UI by posting onto handler, which runs on the main looper.
 */
package com.drabevan.ir.meldador.p3;

import app.remote.DeviceResourceApi;
import app.remote.ResultCallback;
import app.util2.PageSkipUtils;
import com.evririo.melnovik.application.utils.DebounceUtils;
import dialog3.CustomAlertDialog2;
import layout.ViewParams;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseActivity;
import com.drabevan.ir.common.ui.adapter.binder.CommonRvSpaceBeanViewBinder;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.meldador.p3.entity.SimpleDeviceEntity;
import com.drabevan.ir.meldador.p3.entity.SimpleInfoBean;
import com.drabevan.ir.meldador.p3.entity.SimpleInfoItemViewBinder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ACAssociateHtDeviceActivity extends LumiIrBaseActivity {

    /**
     * Request code used by startForResult, so a caller's onActivityResult can tell this page's
     * result apart from others.
     */
    public static final int REQUEST_CODE = 18814;
    public LumiIrTitleBar titleBar;
    public RecyclerView recyclerView;
    public FrameLayout noHtDeviceLayout;
    public ImageView matchView;
    public MultiTypeAdapter adapter = new MultiTypeAdapter();
    public Items items = new Items();
    public String did;
    public String positionId;
    public String thSensorDid;
    /**
     * Kept in step with the sensor rows added to items; its size decides whether the empty-state
     * layout is shown.
     */
    public List<SimpleDeviceEntity> deviceEntities = new ArrayList<>();
    public boolean online;
    public boolean acP3;
    public boolean viewInitialized = false;
    public boolean refreshing = false;
    /**
     * Handler bound to the main looper; network callbacks post their list and error work here.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Row tap handler; it casts the tapped view's tag, so that tag must be the row's
     * SimpleInfoBean.
     */
    public View.OnClickListener itemClickListener = view -> {
        if (DebounceUtils.isDuplicateClick(ACAssociateHtDeviceActivity.this)) return;
        SimpleInfoBean simpleInfoBean = (SimpleInfoBean) view.getTag();
        // While nothing is associated yet, a row with no data, such as the not-associated row, is
        // ignored because there is nothing to change.
        if (TextUtils.isEmpty(thSensorDid) && (simpleInfoBean.getData() == null || TextUtils.isEmpty(simpleInfoBean.getData().toString()))) {
            return;
        }
        // The tips page starts before the write, so returning from it triggers onResume, which
        // reloads the list and redraws the selection.
        Intent intent = new Intent(ACAssociateHtDeviceActivity.this, ActivatedTHSensorTipsActivity.class);
        startActivity(intent);
        // The not-associated row carries no data, so tapping it while a sensor is associated
        // writes an empty string as the sensor did.
        final String toDid = (simpleInfoBean.getData() == null) ? null : simpleInfoBean.getData().toString();
        bindThSensor(ACAssociateHtDeviceActivity.this, TextUtils.isEmpty(toDid) ? "" : toDid, did);
    };

    /**
     * These static accessors let callbacks and other classes reach this instance's handler,
     * thSensorDid and list loading; setThSensorDid returns the value it stored.
     */
    public static Handler getHandler(ACAssociateHtDeviceActivity activity) {
        return activity.handler;
    }

    public static String setThSensorDid(ACAssociateHtDeviceActivity activity, String sensorDid) {
        activity.thSensorDid = sensorDid;
        return sensorDid;
    }

    /**
     * Called from the th_sensor_did query callback once thSensorDid has been read.
     */
    public static void loadDevicesAfterQuery(ACAssociateHtDeviceActivity activity) {
        activity.loadDeviceList();
    }

    public static void applyDeviceList(ACAssociateHtDeviceActivity activity, List<SimpleDeviceEntity> list) {
        activity.updateDeviceList(list);
    }

    /**
     * The extra keys written here must match those read in onCreate, including the mixed-case
     * isOnLine.
     */
    public static void start(Context context, String did, boolean isOnline, String positionId, boolean acP3) {
        Intent intent = new Intent(context, ACAssociateHtDeviceActivity.class);
        intent.putExtra("did", did);
        intent.putExtra("isOnLine", isOnline);
        intent.putExtra("positionId", positionId);
        intent.putExtra("isAcP3", acP3);
        PageSkipUtils.startIntent(context, intent);
    }

    /**
     * Same extras as start, but launched for a result under REQUEST_CODE, which is why it needs an
     * Activity rather than any Context.
     */
    public static void startForResult(Activity context, String did, boolean isOnline, String positionId, boolean acP3) {
        Intent intent = new Intent(context, ACAssociateHtDeviceActivity.class);
        intent.putExtra("did", did);
        intent.putExtra("isOnLine", isOnline);
        intent.putExtra("positionId", positionId);
        intent.putExtra("isAcP3", acP3);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Binds the views and wires the adapter: SimpleInfoBean rows get the item click listener and
     * ViewParams entries use CommonRvSpaceBeanViewBinder. items is handed to the adapter itself,
     * so later edits to items only need a notify call.
     */
    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.getIvRight().setVisibility(View.GONE);
        viewInitialized = true;
        recyclerView = findViewById(R.id.setting_list);
        noHtDeviceLayout = findViewById(R.id.no_ht_device);
        matchView = findViewById(R.id.iv_match_view);
        titleBar.setOnLeftClickListener(new LumiIrTitleBar.LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        titleBar.setOnRightClickListener(this::onRightClick);
        adapter.register(SimpleInfoBean.class, new SimpleInfoItemViewBinder(itemClickListener));
        adapter.register(ViewParams.class, new CommonRvSpaceBeanViewBinder());
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_ir_activity_ac_associate_ht_page);
        did = getIntent().getStringExtra("did");
        // A missing isOnLine extra counts as online, and a missing isAcP3 extra as false.
        online = getIntent().getBooleanExtra("isOnLine", true);
        positionId = getIntent().getStringExtra("positionId");
        acP3 = getIntent().getBooleanExtra("isAcP3", false);
        // initView runs after setContentView because findViewById needs the inflated layout.
        initView();
    }

    @Override
    public void onDestroy() {
        // items is the adapter's backing list, so clearing it also empties what the adapter holds.
        if (items != null) {
            items.clear();
        }
        if (deviceEntities != null) {
            deviceEntities.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up a sensor chosen through a row tap once the tips page
        // is closed.
        refresh();
    }

    private void refresh() {
        queryThSensorDid();
    }

    public final void showError(int errorCode, String msg) {
        showErrorInfo(errorCode, msg);
    }

    /**
     * Rebuilds items from scratch: a leading spacer, then one row per entity whose model contains
     * lumi.sensor_ht or lumi.weather and whose parent device id equals did, with the entity's did
     * as row data and its name as text.
     */
    private void updateDeviceList(List<SimpleDeviceEntity> newList) {
        deviceEntities.clear();
        items.clear();
        items.add(new ViewParams(false, false));
        if (newList != null && newList.size() > 0) {
            Iterator<SimpleDeviceEntity> devices = newList.listIterator();
            while (devices.hasNext()) {
                SimpleDeviceEntity newEntity = devices.next();
                if ((newEntity.getModel().contains("lumi.sensor_ht") || newEntity.getModel().contains("lumi.weather")) && TextUtils.equals(did, newEntity.getParentDeviceId())) {
                    SimpleInfoBean simpleInfoBean = new SimpleInfoBean.Builder().data(newEntity.getDid()).leftMainInfo(newEntity.getDeviceName()).build();
                    items.add(simpleInfoBean);
                    deviceEntities.add(newEntity);
                }
            }
        }
        // With no association yet, a not-associated row and a second spacer are pushed to the
        // front; for sensors A and B, items goes from [spacer, A, B] to [spacer, not-associated,
        // spacer, A, B].
        if (deviceEntities.size() > 0) {
            if (TextUtils.isEmpty(thSensorDid)) {
                SimpleInfoBean simpleInfoBean = new SimpleInfoBean.Builder().leftMainInfo(getString(R.string.device_ac_not_associate)).isSelected(true).build();
                items.add(0, simpleInfoBean);
                items.add(0, new ViewParams(false, false));
            }
            titleBar.getIvRight().setVisibility(View.GONE);
            noHtDeviceLayout.setVisibility(View.GONE);
        } else {
            titleBar.getIvRight().setVisibility(View.GONE);
            noHtDeviceLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        // Runs after the rebuild so the freshly built rows take their selected flag from
        // thSensorDid.
        updateSelection();
    }

    /**
     * Right title icon handler: it does nothing without a did and shows the offline dialog only
     * when the page was opened for an offline device.
     */
    public final void onRightClick() {
        if (TextUtils.isEmpty(did)) {
            return;
        }
        if (!online) {
            showOfflineDialog(this);
        }
    }

    /**
     * A row is selected exactly when its data, as a string, equals thSensorDid; rows with null
     * data are set unselected.
     */
    public final void updateSelection() {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof SimpleInfoBean) {
                SimpleInfoBean simpleInfoBean = (SimpleInfoBean) item;
                if (simpleInfoBean.getData() != null && TextUtils.equals(thSensorDid, simpleInfoBean.getData().toString())) {
                    simpleInfoBean.setSelected(true);
                } else {
                    simpleInfoBean.setSelected(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Writes th_sensor_did on the device acDid; on success thSensorDid takes the new value and the
     * list shows it after its next load. Both callbacks skip their work once the activity is
     * destroyed.
     */
    public final void bindThSensor(ACAssociateHtDeviceActivity activity, String sensorDid, String acDid) {
        new WeakReference<>(activity);
        HashMap<String, String> propMap = new HashMap<>();
        propMap.put("th_sensor_did", sensorDid);
        DeviceResourceApi.writeSubjectProperties(acDid, propMap, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!isDestroyed()) {
                    thSensorDid = sensorDid;
                }
            }

            @Override
            public void onFailed(int i, String s) {
                if (!isDestroyed()) {
                    postError(i, s);
                }
            }
        });
    }

    /**
     * Informational dialog with the offline title and message and a single got-it button.
     */
    public void showOfflineDialog(Context context) {
        Resources res = context.getResources();
        new CustomAlertDialog2.Builder(context)
                .setTitle(res.getString(R.string.other_cloud_error_602))
                .setContent(res.getString(R.string.device_hint_device_offline))
                .setOkText(res.getString(R.string.common_got_it))
                .create()
                .show();
    }

    /**
     * Posting to the main-looper handler makes showError run on the main thread whichever thread
     * the callback used.
     */
    public void postError(int i, String str) {
        handler.post(() -> showError(i, str));
    }

    /**
     * The property is queried only while thSensorDid is empty; once it is known, later refreshes
     * go straight to loadDeviceList.
     */
    public final void queryThSensorDid() {
        if (TextUtils.isEmpty(thSensorDid)) {
            List<String> props = new ArrayList<>();
            props.add("th_sensor_did");
            DeviceResourceApi.querySubjectProperties(did, props, new ResultCallback<String>() {
                @Override
                public void onSuccess(final String result) {
                    if (isDestroyed()) return;
                    // Parsing and the following list load run on the main thread through handler.
                    handler.post(() -> handleThSensorResponse(result));
                }

                @Override
                public void onFailed(int i, String s) {
                    if (isDestroyed()) return;
                    postError(i, s);
                }

                private void handleThSensorResponse(final String result) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    // A null parse result stops here, leaving both thSensorDid and the list as
                    // they were; a reply without th_sensor_did sets thSensorDid to null, so the
                    // next refresh queries again.
                    if (jsonObject != null) {
                        thSensorDid = jsonObject.getString("th_sensor_did");
                        loadDevicesAfterQuery(ACAssociateHtDeviceActivity.this);
                    }
                }
            });
        } else {
            this.loadDeviceList();
        }
    }

    /**
     * An empty reply leaves the current list untouched, and nothing is done on failure.
     */
    public final void loadDeviceList() {
        DeviceResourceApi.queryPositionDevices(positionId, 0, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String r) {
                if (!isDestroyed()) {
                    if (TextUtils.isEmpty(r)) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing inside the posted runnable keeps updateDeviceList and its
                            // adapter changes on the main thread.
                            List<SimpleDeviceEntity> newList = JSON.parseArray(r, SimpleDeviceEntity.class);
                            updateDeviceList(newList);
                        }
                    });
                }
            }

            @Override
            public void onFailed(int i, String s) {
            }
        });
    }
}
