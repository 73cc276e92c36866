/*
 * Lists the set-top-box TV operators for the user's region and sends the chosen row on to the next
 * matching step. The region comes from one of three sources: a region passed to selectLocation,
 * the address cached statically on LocationUpdateService, or a fresh address that arrives through
 * onLocationResult after binding that service. A region with an id is queried by city id, and a
 * device address is queried by city name. Either reply is turned into a flat row list by
 * buildItems and shown by refreshOperatorList. The locationInfo field records which path built the
 * current list, and the operator-row click reads it to choose between the two MatchStepFragment
 * factories.
 */
package com.drabevan.ir.meldador.match.settopbox;

import app.util.LocationUtils;
import app.util.PermissionUtils2;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Address;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.remote.IrRemoteApi;
import app.remote.MainThreadCallback;

import com.alibaba.fastjson.JSON;
import com.drabevan.arms.utils.AppUtils;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseFragmentV2;
import com.drabevan.ir.common.ui.adapter.binder.CommonRvSpaceBeanViewBinder;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.meldador.bean.LocationInfo;
import com.drabevan.ir.meldador.bean.OperatorInfo;
import com.drabevan.ir.meldador.bean.TaggedValue;
import com.drabevan.ir.meldador.match.MatchSelectBrandFragment;
import com.drabevan.ir.meldador.match.MatchStepFragment;
import com.drabevan.ir.meldador.match.binder.SetTopBoxOperatorBinder;
import com.drabevan.ir.meldador.service.LocationUpdateService;

import dialog3.CustomAlertDialog2;

import layout.ViewParams;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Gets device addresses through LocationUpdateService.LocationCallback, but only after
 * bindLocationService has connected and registered this fragment as the callback.
 */
public class SetTopBoxOperatorFragment extends LumiIrBaseFragmentV2 implements LocationUpdateService.LocationCallback {

    /**
     * Label of the fixed row that buildItems always appends after the operators; clicking it skips
     * operator choice.
     */
    public static final String IPTV_TYPE = "IPTV";

    public SwipeRefreshLayout refreshLayout;
    public LumiIrTitleBar titleBar;
    public RecyclerView recyclerView;
    public RelativeLayout noGpsLayout;


    /**
     * deviceId, deviceName, positionId and categoryId are read from the arguments by initData and
     * passed unchanged to every fragment started from a row click.
     */
    public String deviceId;
    public String deviceName;
    public String positionId;
    public int categoryId;

    /**
     * Backing list shared with the adapter; buildItems clears and refills this same instance, so
     * the adapter never needs a new list.
     */
    public Items items = new Items();
    public MultiTypeAdapter adapter;

    public SetTopBoxOperatorBinder operatorBinder;
    public final String logTag = getClass().getSimpleName();

    /**
     * Set in onServiceConnected and used by unbindLocationService to unregister the callback
     * before unbinding.
     */
    public LocationUpdateService.LocationBinder2 locationService;
    /**
     * Non-null only when the list came from an id-based region query; fetchOperatorsByCity sets it
     * back to null.
     */
    public LocationInfo locationInfo;
    public boolean serviceBound;
    public Intent serviceIntent;
    public CustomAlertDialog2 permissionDialog;
    /**
     * Set by selectLocation and consumed once in onViewCreated, so a region picked before the view
     * exists is not replaced by an automatic location lookup.
     */
    public boolean locationPicked;
    /**
     * Last address passed to handleAddress; its locality is the city name used when an operator
     * row is clicked without locationInfo.
     */
    public Address address;

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_ir_fragment_set_top_box_operator;
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    /**
     * The bundle keys here must match the ones initData reads back.
     */
    public static SetTopBoxOperatorFragment newInstance(String deviceId, String deviceName, String positionId, int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("did", deviceId);
        bundle.putString("name", deviceName);
        bundle.putString("positionId", positionId);
        bundle.putInt("categoryId", categoryId);
        SetTopBoxOperatorFragment fragment = new SetTopBoxOperatorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initData() {
        if (getArguments() != null) {
            deviceId = getArguments().getString("did");
            deviceName = getArguments().getString("name");
            positionId = getArguments().getString("positionId");
            categoryId = getArguments().getInt("categoryId");
        }
    }

    private void initView() {
        // With no cached address and no picked region there is nothing to reuse, so a pull starts
        // the full permission and GPS check; otherwise loadData(false) reloads from the existing
        // region or cached address.
        refreshLayout.setOnRefreshListener(() -> {
            if (LocationUpdateService.lastAddress == null && locationInfo == null){
                requestLocation();
            }else {
                loadData(false);
            }

        });

        titleBar.setOnLeftClickListener(this::popOrFinish);
        titleBar.setOnRightClickListener(this::onLocateClick);

        adapter = new MultiTypeAdapter(items);
        operatorBinder = new SetTopBoxOperatorBinder(view -> {
            // The code stored on each row's TaggedValue is set by buildItems and picks the
            // destination fragment.
            TaggedValue taggedValue = (TaggedValue) view.getTag();
            // 0: location row, 1: operator row, 2: IPTV row
            switch (taggedValue.getCode()) {
                case 0:
                    start(SelectLocationFragment.newInstance("0", "", null));
                    break;
                case 1:
                    OperatorInfo operatorInfo = (OperatorInfo) taggedValue.getPayload();
                    try {
                        // A non-numeric operator id throws here; the outer catch only prints it,
                        // so the click then opens nothing.
                        int spId = Integer.parseInt(operatorInfo.getId());
                        // A non-null locationInfo means the rows came from fetchOperatorsByRegion,
                        // so its numeric id is sent; otherwise the rows came from an address, and
                        // the locality of that address is sent as the city name.
                        if (this.locationInfo != null) {
                            try {
                                int cityId = Integer.parseInt(this.locationInfo.getId());
                                start(MatchStepFragment.newInstanceForCity(deviceId, deviceName, positionId, categoryId, spId, cityId, spId));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            String cityName = address.getLocality();
                            start(MatchStepFragment.newInstanceForCityName(deviceId, deviceName, positionId, categoryId, spId, cityName, spId));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // The IPTV row goes straight to brand selection and passes no operator.
                    start(MatchSelectBrandFragment.newInstanceForDevice(deviceId, deviceName, positionId, categoryId, 2));
                    break;
            }
        });

        // Operator, location and IPTV rows are all TaggedValue and share one binder; ViewParams
        // items are only spacing rows.
        adapter.register(TaggedValue.class, operatorBinder);
        adapter.register(ViewParams.class, new CommonRvSpaceBeanViewBinder());

        recyclerView.setAdapter(adapter);
    }

    /**
     * Sources are tried in order: picked region, then cached service address, then a new service
     * binding. forceRefresh skips the first two, so requestLocation, which passes true, always
     * binds the service even when a cached address exists.
     */
    private void loadData(boolean forceRefresh) {
        if (!isAdded() || getActivity() == null) return;
        if (this.locationInfo != null && !forceRefresh) {
            fetchOperatorsByRegion(locationInfo.getName(), locationInfo.getId());
        } else if (LocationUpdateService.lastAddress != null && !forceRefresh) {
            this.handleAddress(LocationUpdateService.lastAddress);
        } else {
            bindLocationService();
        }
    }

    /**
     * The list at once shows only the new location row and the IPTV row, and it is filled in when
     * the id-based query returns.
     */
    public void selectLocation(String name, String id) {
        if (isDetached()) return;
        locationPicked = true;
        this.locationInfo = new LocationInfo(name, id);

        buildItems(new ArrayList<>(), this.locationInfo);
        refreshOperatorList();

        fetchOperatorsByRegion(name, id);
    }

    public final void requestLocation() {

        // Continues when permission is granted and location is enabled, or when the service
        // already holds an address. In that case it shows a placeholder "select area" row with a
        // null id and forces a new fix.
        if ((PermissionUtils2.hasPermissions(getActivity(), PermissionUtils2.LOCATION_PERMISSIONS) && LocationUtils.isLocationEnabled(getActivity())) || LocationUpdateService.lastAddress != null) {
            refreshLayout.setRefreshing(false);
            buildItems(new ArrayList<>(), new LocationInfo(getString(R.string.device_plz_select_area), null));
            adapter.notifyDataSetChanged();
            loadData(true);
        } else {
            showToast(getResources().getString(R.string.other_wifi_open_gps_first));
            showNoLocation();
        }
    }

    public final void onLocateClick() {
        // requestLocation runs here only when the permission helper returns true.
        if (PermissionUtils2.requestLocationPermissionFragment(this)) requestLocation();

    }

    public final void onPermissionCancelClick(View view, Dialog dialog) {
        permissionDialog.dismiss();
    }

    public final void onOpenSettingsClick(View view) {
        PermissionUtils2.openPermissionSettings(getActivity());
        permissionDialog.dismiss();
    }

    /**
     * Queries operators by city id. Only a successful, non-null parse replaces locationInfo and
     * the rows, so a failure keeps the previous list and only shows the error.
     */
    public final void fetchOperatorsByRegion(String name, String id) {
        IrRemoteApi.querySpByCity(id, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int code, String msg) {
                // The reply can arrive after the fragment is detached; this guard stops view and
                // resource access in that case.
                if (!isAdded() || getActivity() == null) return;
                refreshLayout.setRefreshing(false);
                dismissLoading();
                showErrorInfo(code, msg);
            }

            @Override
            public void handleSuccess(String data) {
                if (!isAdded() || getActivity() == null) return;
                refreshLayout.setRefreshing(false);
                List<OperatorInfo> operators = JSON.parseArray(data, OperatorInfo.class);
                if (operators != null) {
                    locationInfo = new LocationInfo(name, id);
                    buildItems(operators, locationInfo);
                    refreshOperatorList();
                }
            }
        });
    }

    /**
     * Queries operators by city name, with fullName used only as the label of the location row.
     */
    public final void fetchOperatorsByCity(String fullName, String cityName) {
        IrRemoteApi.querySpByCityName(cityName, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int code, String msg) {
                if (!isAdded() || getActivity() == null) return;
                dismissLoading();
                refreshLayout.setRefreshing(false);
                showErrorInfo(code, msg);
            }

            @Override
            public void handleSuccess(String data) {
                if (!isAdded() || getActivity() == null) return;
                refreshLayout.setRefreshing(false);
                try {
                    List<OperatorInfo> operators = JSON.parseArray(data, OperatorInfo.class);
                    // Clearing locationInfo makes later operator clicks use the stored address
                    // instead of a city id.
                    locationInfo = null;
                    // fullName is given as both name and id, so the location row of an
                    // address-based list carries no numeric id.
                    buildItems(operators, new LocationInfo(fullName, fullName));
                    refreshOperatorList();
                } catch (Exception e) {
                    // A parse or list-building exception is only printed, so the adapter is not
                    // notified for this reply.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Leaves the user with the location row, to pick a region by hand, plus the IPTV row, and
     * shows the no-GPS panel above them.
     */
    public final void showNoLocation() {
        refreshLayout.setRefreshing(false);
        buildItems(new ArrayList<>(), new LocationInfo(getString(R.string.device_plz_select_area), null));
        adapter.notifyDataSetChanged();
        noGpsLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once here so that every later start, stop and bind call uses the same intent.
        serviceIntent = new Intent(this.getActivity(), LocationUpdateService.class);
    }

    @Override
    public void onDestroyView() {
        // Clears the rows and unbinds so that the service stops calling back into a view that no
        // longer exists.
        if (items != null) {
            items.clear();
        }
        unbindLocationService();
        super.onDestroyView();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 103 is handled. A grant closes any open dialog and retries the lookup;
        // a denial shows the settings dialog and the manual-selection state.
        if (requestCode == 103) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i(logTag, "onRequestPermissionsResult granted");

                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }

                requestLocation();
            } else {
                Log.i(logTag, "onRequestPermissionsResult denied");
                showPermissionDialog();
                showNoLocation();
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        popOrFinish();
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        titleBar = (LumiIrTitleBar) view.findViewById(R.id.title_bar);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        noGpsLayout = (RelativeLayout) view.findViewById(R.id.rl_no_gps);
        initView();
        // initView only installs listeners that read these fields later, so it can run before
        // initData fills them.
        initData();
        // A location picked before the view was created is already being loaded
        if (!locationPicked) {
            requestLocation();
        } else {
            locationPicked = false;
        }
    }

    public final void showPermissionDialog() {
        if (!isAdded()) return;
        // The dialog is built once and reused, and show is skipped while it is already visible so
        // it is never stacked.
        if (permissionDialog == null) {
            permissionDialog = new CustomAlertDialog2.Builder(getActivity())
                    .setTitle(getString(R.string.device_plz_open_permission_dialog_hint))
                    .setLeftListenerButton(getString(R.string.common_cancel), this::onPermissionCancelClick)
                    .setRightButton(getString(R.string.common_go_enable), this::onOpenSettingsClick)
                    .create();
        }

        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    public final void bindLocationService() {

        // Unbinding first stops the previous callback and binding, so repeated pulls do not
        // register this fragment twice.
        unbindLocationService();
        // The service is started and bound only while the activity is alive and the app is in the
        // foreground; otherwise no address will arrive from this call.
        if (getActivity() != null && !getActivity().isFinishing() && AppUtils.isAppForeground(getApplicationContext())) {
            getActivity().startService(serviceIntent);
            try {
                getActivity().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void unbindLocationService() {
        try {
            // The callback is removed before stopping so that no result reaches this fragment
            // afterwards. unbindService is called only while serviceBound is true.
            LocationUpdateService.LocationBinder2 service = this.locationService;
            if (service != null) {
                service.unregisterCallback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getActivity() != null) {
            getActivity().stopService(serviceIntent);
            if (serviceBound) {
                getActivity().unbindService(serviceConnection);
            }
        }
    }

    /**
     * Row order: top spacer, location row (code 0), then, if any operators, a spacer and one
     * code-1 row each, then the IPTV row (code 2) and a bottom spacer. For example, two operators
     * give seven items and none gives four. The adapter is not notified here; callers do that.
     */
    public final void buildItems(List<OperatorInfo> operators, LocationInfo locationInfo) {
        dismissLoading();
        items.clear();
        items.add(new ViewParams(false, true));
        items.add(new TaggedValue(0, locationInfo.getName(), locationInfo));

        if (operators.size() > 0) {
            items.add(new ViewParams(true, true));
            for (OperatorInfo operatorInfo : operators) {
                items.add(new TaggedValue(1, operatorInfo.getName(), operatorInfo));
            }
        }

        items.add(new TaggedValue(2, IPTV_TYPE, null));
        items.add(new ViewParams(true, false));
    }

    public final void refreshOperatorList() {
        // Any successful list hides the no-GPS panel that showNoLocation may have shown.
        noGpsLayout.setVisibility(View.GONE);
        dismissLoading();
        adapter.notifyDataSetChanged();
    }

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Registering the callback here means addresses flow only after the asynchronous
            // connection completes, not when bindService returns.
            locationService = (LocationUpdateService.LocationBinder2) service;
            locationService.setCallback(SetTopBoxOperatorFragment.this);
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is reset, so a later unbind skips unbindService, while the stored
            // binder stays in place for unregisterCallback.
            serviceBound = false;
        }
    };

    @Override
    public void onLocationResult(Address address) {
        if (address != null) {
            handleAddress(address);
        } else {
            showToast(getString(R.string.other_location_not_support_gps));
        }
    }

    /**
     * The label joins admin area, locality and, if present, sub-locality with no separators, while
     * the query uses the locality alone. For example, admin "A", locality "B" and sub-locality "C"
     * give the label "ABC" and the query "B".
     */
    public final void handleAddress(Address result) {
        this.address = result;
        String cityName = result.getLocality();
        StringBuilder sb = new StringBuilder();
        sb.append(result.getAdminArea());
        sb.append(cityName);
        if (!TextUtils.isEmpty(result.getSubLocality())) {
            sb.append(result.getSubLocality());
        }
        fetchOperatorsByCity(sb.toString(), cityName);
    }
}
