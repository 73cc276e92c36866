/*
 * Lets the user pick a 2.4 GHz Wi-Fi network by name and returns the choice as a fragment result.
 * When the view is created, it sets up the title bar and list, gets the WifiManager (turning Wi-Fi
 * on if it is off), starts a scan and registers a receiver for scan-result broadcasts.
 * onDestroyView unregisters that receiver. Each broadcast reads the current scan results, filters
 * them down to SSID strings and replaces the adapter's list. Tapping a row returns that SSID under
 * "ssid" with code -1, while the back arrow returns code 0 with no data; both then pop the
 * fragment.
 */
package com.drabevan.rm.ui.prefabs.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseFragment;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class SearchWifiFragment extends LumiRMPrefabBaseFragment {
    /**
     * Created with the fragment, so the receiver and initView share one adapter for the fragment's
     * whole life.
     */
    private final WifiItemAdapter adapter = new WifiItemAdapter(this);

    private WifiManager wifiManager;

    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                    // Relies on wifiManager from initWifi; the receiver is only registered after
                    // initWifi has run in onViewCreated.
                    List<ScanResult> results = wifiManager.getScanResults();
                    adapter.addWifiList(filterWifi(results));
                    break;
            }
        }
    };

    // Keeps unique, non-empty SSIDs of 2.4 GHz networks only
    private List<String> filterWifi(List<ScanResult> list){
        List<String> ret = new ArrayList<>();
        for(ScanResult result: list){
            // For example, a 2412 MHz result named "Home" is kept unless "Home" is already in ret,
            // so a network seen through several access points is listed once; a 5180 MHz result is
            // dropped whatever its name.
            if(!is5GChannel(result.frequency) && !ret.contains(result.SSID) &&
                    !TextUtils.isEmpty(result.SSID)) {
                ret.add(result.SSID);
            }
        }
        return ret;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_rm_prefab_fragment_search_wifi;
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    private void initView(View view) {
        LumiRMTitleBar titleBar = view.findViewById(R.id.title_bar);
        // Back arrow reports code 0 with a null bundle before popping, so the caller can tell a
        // cancel from a pick.
        titleBar.setOnLeftClickListener(() -> {
            setFragmentResult(0, null);
            pop();
        });

        RecyclerView rvItems = view.findViewById(R.id.rv_items);
        rvItems.setLayoutManager(new LinearLayoutManager(getContext()));
        rvItems.setAdapter(adapter);
    }

    private void initWifi() {
        if(getContext() != null) {
            // Uses the application context for the system service; if the fragment has no context,
            // wifiManager is left null.
            wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        if(wifiManager != null && !wifiManager.isWifiEnabled()){
            // Asks for Wi-Fi to be switched on before onViewCreated starts the scan.
            wifiManager.setWifiEnabled(true);
        }
    }

    private IntentFilter makeIntentFilter(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        return intentFilter;
    }

    private void searchWifiList(){
        // Only requests a scan; the results come later through SCAN_RESULTS_AVAILABLE_ACTION to
        // wifiReceiver.
        wifiManager.startScan();
    }

    public boolean is5GChannel(int frequency) {
        // Anything outside 2400–2500 MHz counts as not 2.4 GHz: 2437 gives false, 5745 gives true,
        // and the bounds 2400 and 2500 give false.
        return frequency < 2400 || frequency > 2500;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            // Undoes the registration made in onViewCreated on the same activity.
            getActivity().unregisterReceiver(wifiReceiver);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initWifi();
        // By this point the views and adapter exist and wifiManager is set; the receiver is
        // registered right after.
        searchWifiList();
        if (getActivity() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 a runtime receiver can be marked not exported; it still gets
                // system broadcasts such as scan results, but not broadcasts from other apps.
                getActivity().registerReceiver(wifiReceiver, makeIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(wifiReceiver, makeIntentFilter());
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvWifiName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvWifiName = itemView.findViewById(R.id.tv_wifi_name);
        }
    }

    public static class WifiItemAdapter extends RecyclerView.Adapter<ViewHolder> {
        private final List<String> wifiInfoList = new ArrayList<>();
        /**
         * Weak, so the adapter does not keep the fragment reachable; a click does nothing once the
         * reference is cleared.
         */
        private WeakReference<SearchWifiFragment> fragmentWeakReference;

        public WifiItemAdapter(SearchWifiFragment fragment) {
            fragmentWeakReference = new WeakReference<>(fragment);
        }

        /**
         * Replaces rather than appends: each broadcast clears the list, copies in the new SSIDs
         * and redraws every row. A null list leaves the current rows untouched.
         */
        private synchronized void addWifiList(List<String> wifiList) {
            if (wifiList != null) {
                wifiInfoList.clear();
                wifiInfoList.addAll(wifiList);
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lumi_rm_item_wifi, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String wifiInfo = wifiInfoList.get(position);
            holder.tvWifiName.setText(wifiInfo);
            // The listener captures this row's SSID, so a recycled holder gets a new listener for
            // its new row on each bind.
            holder.itemView.setOnClickListener(v -> {
                if (fragmentWeakReference.get() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ssid", wifiInfo);
                    fragmentWeakReference.get().setFragmentResult(-1,bundle);
                    fragmentWeakReference.get().pop();
                }
            });
        }

        @Override
        public int getItemCount() {
            return wifiInfoList.size();
        }
    }
}
