/*
 * Lets the user turn a device's Wi-Fi feature on or off, send it a network name and password, and
 * see whether the device got connected. Prefab JSON arguments supply the four device property keys
 * and the screen texts. onStart reads those properties, and updateWifiInfo copies each returned
 * value into its WifiItemInfo, then refreshes the switch, the form and the success panel.
 * Connecting writes the name and password as length-prefixed hex plus enable "1". A Handler task
 * then re-queries every two seconds until the status reads "1" or thirty attempts pass. Names can
 * also come from a cached list in shared preferences or from SearchWifiFragment, which returns
 * through onFragmentResult.
 */
package com.drabevan.rm.ui.prefabs.wifi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.core.PermissionsExKt;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.repository.RMUIDeviceHttpModel;
import com.drabevan.rm.ui.common.repository.beans.RMUIQueryResNewBean;
import com.drabevan.rm.ui.common.repository.params.RMUIReadAndWriteResNewParam;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;
import com.drabevan.rm.ui.common.utils.RMUILog;
import com.drabevan.rm.ui.common.utils.RMUIToastUtils;
import com.drabevan.rm.ui.common.views.RMImageView;
import com.drabevan.rm.ui.common.views.RMLoadingDialog;
import com.drabevan.rm.ui.common.views.dialog.RMBottomListPickerDialog;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseFragment;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.uber.autodispose.AutoDispose;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

@Route(path = "/lm_msg_rmui/prefab/vrf/select_wifi/fragment")
public class SelectWifiPrefabFragment extends LumiRMPrefabBaseFragment implements View.OnClickListener {
    private static final String TAG = "SelectWifiPrefabFragment";

    // 查询wifi状态的间隔
    private static final long TIME_INTERVAL_QUERY_WIFI_STATUS = 2000;
    // 查询wifi状态的最大次数
    private static final int COUNT_QUERY_WIFI_STATUS = 30;

    /**
     * Identifies the SearchWifiFragment result when it comes back through onFragmentResult.
     */
    private static final int REQUEST_CODE_SEARCH_WIFI_LIST = 0x7D0;

    /**
     * Sends the property reads and writes, always for the device id taken from the prefab
     * arguments.
     */
    private final RMUIDeviceHttpModel deviceHttpModel = new RMUIDeviceHttpModel();
    /**
     * Schedules queryDeviceWifiStatusTask; delayed posts run on the looper of the thread that
     * built the fragment.
     */
    private final Handler handler = new Handler();

    // 选择wifi的实体类
    private SelectWifiBean mRMSelectWifiBean;

    private LumiRMTitleBar titleBar;

    // 连接前
    private LinearLayout layConnect;
    // 连接成功后
    private FrameLayout layConnectSuccess;
    private TextView tvSuccessWifiName;

    private RMImageView ivWifiSwitch; // 开关
    private ImageView ivTipImg; // 提示图片
    private TextView tvTip1; // 提示语1
    private TextView tvSwitchName; // 开关名称
    private TextView tvTip2; // 提示语2

    private EditText etWifiName;
    private EditText etWifiPw;
    private TextView btnConnect;
    private TextView tvTip3; // 提示语3

    private ImageView ivPwEye; // 密码显示
    /**
     * Reset to zero before each connect attempt and compared against COUNT_QUERY_WIFI_STATUS by
     * the polling task.
     */
    private int queryWifiStatusCount = 0; // 查询wifi状态次数

    /**
     * Pairs one device property key from the prefab params with the last raw value the device
     * returned for it. Values stay as strings: "1" means on or connected, and names are held in
     * hex form.
     */
    public static final class WifiItemInfo {
        String dataKey;
        String value;

        private WifiItemInfo() {
        }
    }

    // 属性key集合
    private WifiItemInfo wifiStatusInfo, wifiEnableInfo, wifiNameInfo, wifiPwInfo;

    private boolean isShowWifiPw = false; // 是否显示wifi密码
    /**
     * Built lazily on first use and reused by both the close and connect requests.
     */
    private RMLoadingDialog loadingTextDialog;

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_rm_prefab_fragment_select_wifi;
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    /**
     * initView must run before initData, because initData writes the configured texts into the
     * views that initView finds.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    /**
     * Runs after onViewCreated, so the data keys are already filled in. It also re-reads the
     * device state each time the fragment returns to the foreground.
     */
    @Override
    public void onStart() {
        super.onStart();
        requestWifiInfoByDataKey();
    }

    /**
     * Every WifiItemInfo is created even without arguments, so later code can read its fields.
     * Without a bundle or params, the keys stay null and the texts keep the layout defaults.
     */
    private void initData() {
        wifiStatusInfo = new WifiItemInfo();
        wifiEnableInfo = new WifiItemInfo();
        wifiNameInfo = new WifiItemInfo();
        wifiPwInfo = new WifiItemInfo();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String json = bundle.getString("prefab_json_params");
            mRMSelectWifiBean = JSON.parseObject(json, SelectWifiBean.class);

            if (mRMSelectWifiBean != null && mRMSelectWifiBean.getParams() != null) {
                wifiStatusInfo.dataKey = mRMSelectWifiBean.getParams().getWifiStatus();
                wifiEnableInfo.dataKey = mRMSelectWifiBean.getParams().getWifiEnable();
                wifiNameInfo.dataKey = mRMSelectWifiBean.getParams().getWifiAccount();
                wifiPwInfo.dataKey = mRMSelectWifiBean.getParams().getWifiPassword();

                titleBar.setCenterText(mRMSelectWifiBean.getParams().getTitle());
                tvSwitchName.setText(mRMSelectWifiBean.getParams().getSwitchTitle());
                tvTip1.setText(mRMSelectWifiBean.getParams().getTipText());
                tvTip2.setText(mRMSelectWifiBean.getParams().getTipText2());
                btnConnect.setText(mRMSelectWifiBean.getParams().getBtnText());
                tvTip3.setText(mRMSelectWifiBean.getParams().getConnectSuccessText());
                RMUIImageLoader.loadUrl(getContext(), mRMSelectWifiBean.getParams().getTipImg(), ivTipImg);
            }
        }
    }

    private void initView(View rootView) {
        titleBar = rootView.findViewById(R.id.title_bar);
        titleBar.setOnLeftClickListener(this::popOrFinish);

        layConnect = rootView.findViewById(R.id.lay_wifi_connect);
        layConnectSuccess = rootView.findViewById(R.id.lay_wifi_connect_success);
        tvSuccessWifiName = rootView.findViewById(R.id.tv_success_wifi_name);

        ivWifiSwitch = rootView.findViewById(R.id.iv_switch);
        ivTipImg = rootView.findViewById(R.id.iv_tip);
        tvTip1 = rootView.findViewById(R.id.tv_tip1);
        tvSwitchName = rootView.findViewById(R.id.tv_switch_name);
        tvTip2 = rootView.findViewById(R.id.tv_tip2);

        etWifiName = rootView.findViewById(R.id.et_wifi_name);
        etWifiPw = rootView.findViewById(R.id.et_wifi_pw);
        btnConnect = rootView.findViewById(R.id.btn_connect);
        tvTip3 = rootView.findViewById(R.id.tv_tip3);

        ivPwEye = rootView.findViewById(R.id.iv_pw_eye);
        rootView.findViewById(R.id.lay_pw_eye).setOnClickListener(this);
        rootView.findViewById(R.id.lay_show_local_wifi_list).setOnClickListener(this);

        btnConnect.setOnClickListener(this);
        ivWifiSwitch.setOnClickListener(this);

        // 默认不可点击
        updateConnectBtnStyle();
        // Both watchers re-check the button on every edit, so it is enabled only while both fields
        // hold text.
        etWifiName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConnectBtnStyle();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etWifiPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConnectBtnStyle();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns an empty id when the arguments carried no device.
     */
    private String getDeviceId() {
        if (mRMSelectWifiBean != null && mRMSelectWifiBean.getDevice() != null) {
            return mRMSelectWifiBean.getDevice().getDid();
        }

        return "";
    }

    // 更新连接按钮样式
    private void updateConnectBtnStyle() {
        String name = etWifiName.getText().toString();
        String pw = etWifiPw.getText().toString();
        // The button needs a non-empty name and password. The background tint switches between
        // blue and grey to match the enabled state.
        boolean isAble = !TextUtils.isEmpty(name) && !TextUtils.isEmpty(pw);
        Drawable drawable = btnConnect.getBackground();
        if (drawable != null) {
            drawable.setColorFilter(Color.parseColor(isAble ? "#7096E5" : "#E5E5E5"), PorterDuff.Mode.SRC_ATOP);
        }
        btnConnect.setEnabled(isAble);
    }

    // 展示本地wifi
    private void showLocalWifiListDialog() {
        // An empty or unreadable cache skips the picker and goes straight to the search page.
        JSONArray jsonArray = getLocalWifiListBySharePrefs();

        if (jsonArray == null || jsonArray.size() == 0) {
            jumpSearchWifiListPage();
            return;
        }

        List<RMBottomListPickerDialog.Item> items = new ArrayList<>();
        // The first row carries no extraData, which is how the click handler tells it apart from
        // cached networks.
        RMBottomListPickerDialog.Item change = new RMBottomListPickerDialog.Item("更换其他Wi-Fi");
        change.textColor = "#7096E5";
        items.add(change);

        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Log.e(TAG, "showLocalWifiListDialog: ssid = " + jsonObject.getString("ssid"));
            RMBottomListPickerDialog.Item item = new RMBottomListPickerDialog.Item(jsonObject.getString("ssid"));
            item.extraData = jsonObject;
            items.add(item);
        }

        RMBottomListPickerDialog dialog = null;
        if (getContext() != null) {
            dialog = new RMBottomListPickerDialog(getContext());
        }
        if (dialog != null) {
            dialog.setItems(items);
            dialog.setOnItemClickListener((pos, item, dlg) -> {
                // A cached row fills the name and its stored "pwd" value; the first row opens the
                // search page instead.
                if (item.extraData == null) {
                    jumpSearchWifiListPage();
                } else {
                    JSONObject json = (JSONObject) item.extraData;
                    etWifiName.setText(json.getString("ssid"));
                    etWifiPw.setText(json.getString("pwd"));
                }
                dlg.dismiss();
            });
            dialog.show();
        }
    }

    /**
     * Reads a Base64-encoded JSON array from the "extra_wifi_list" entry, whose items are read by
     * their "ssid" and "pwd" fields. A missing entry, bad Base64 or bad JSON all give null.
     */
    private JSONArray getLocalWifiListBySharePrefs() {
        if (getContext() != null) {
            SharedPreferences sp = getContext().getSharedPreferences("device_cache_file", Context.MODE_PRIVATE);
            String base64String = sp.getString("extra_wifi_list", null);
            Log.e(TAG, "getLocalWifiListBySharePrefs: hasBase64String = " + !TextUtils.isEmpty(base64String));
            if (!TextUtils.isEmpty(base64String)) {
                try {
                    return JSON.parseArray(new String(Base64.decode(base64String, Base64.DEFAULT)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    // 获取设备wifi状态
    private boolean isDeviceWifiConnected() {
        // Compares against the value from the most recent query response, not a fresh read from
        // the device.
        return TextUtils.equals("1", wifiStatusInfo.value);
    }

    // 连接成功的wifiName
    private void updateSuccessWifiName() {
        if (!TextUtils.isEmpty(wifiNameInfo.value)) {
            tvSuccessWifiName.setText(hexString2String(wifiNameInfo.value));
        }
    }

    // 设备是否启用wifi功能
    private boolean isWifiEnable() {
        return TextUtils.equals("1", wifiEnableInfo.value);
    }

    // 开关切换
    private void toggleWifiEnableSwitch() {
        // Turning the switch on writes nothing to the device; enable "1" is only written when the
        // user presses connect. Turning it off writes "0" at once.
        ivWifiSwitch.setSelected(!ivWifiSwitch.isSelected());
        if (!ivWifiSwitch.isSelected()) {
            requestCloseDeviceWifi();
        }

        // Passing true keeps the success panel hidden, so a freshly enabled switch shows the
        // connect form even if the cached status still reads connected.
        updateWifiStatusByBean(true);
    }

    // 切换wifiPw显示隐藏字段
    private void toggleWifiPwVisibility() {
        isShowWifiPw = !isShowWifiPw;
        etWifiPw.setTransformationMethod(isShowWifiPw ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        ivPwEye.setImageResource(isShowWifiPw ? R.drawable.lumi_rm_eye : R.drawable.lumi_rm_eyes_close);
        // 设置光标在末尾
        etWifiPw.setSelection(etWifiPw.getText().length());
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A picked network fills the name and clears the password, since any earlier password
        // belonged to another network.
        if (requestCode == REQUEST_CODE_SEARCH_WIFI_LIST) {
            if (resultCode == Activity.RESULT_OK) {
                String wifiName = data.getString("ssid");
                etWifiName.setText(wifiName);
                etWifiPw.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_switch) {
            toggleWifiEnableSwitch();
        } else if (v.getId() == R.id.btn_connect) {
            requestDeviceConnectWifi();
        } else if (v.getId() == R.id.lay_show_local_wifi_list) {
            showLocalWifiListDialog();
        } else if (v.getId() == R.id.lay_pw_eye) {
            toggleWifiPwVisibility();
        }
    }

    // 跳转搜索wifi列表
    private void jumpSearchWifiListPage() {
        // Android requires location permission before Wi-Fi scan results are visible. If
        // permission is denied, nothing happens.
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        PermissionsExKt.requestPermission(getActivity(), permissions,
                permissionRequest -> {
                    startForResult(new SearchWifiFragment(), REQUEST_CODE_SEARCH_WIFI_LIST);
                    return null;
                },
                permissionRequest -> {
                    return null;
                });

    }

    // 根据dataKey来查询设备的属性
    private void requestWifiInfoByDataKey() {
        // dataKey 集合
        List<RMUIReadAndWriteResNewParam> list = new ArrayList<>();
        // All four keys go in one request, and updateWifiInfo matches the response back by key, so
        // the order here does not matter. Failures are only logged, which leaves the screen as it
        // was.
        list.add(new RMUIReadAndWriteResNewParam(wifiStatusInfo.dataKey));
        list.add(new RMUIReadAndWriteResNewParam(wifiEnableInfo.dataKey));
        list.add(new RMUIReadAndWriteResNewParam(wifiNameInfo.dataKey));
        list.add(new RMUIReadAndWriteResNewParam(wifiPwInfo.dataKey));

        deviceHttpModel.requestQueryResNew(getDeviceId(), list)
                .subscribeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        updateWifiInfo(response.data);
                    }
                }, (Consumer<Throwable>) e -> RMUILog.e(e.toString()));
    }

    // 延迟查询wifi状态
    private final Runnable queryDeviceWifiStatusTask = new Runnable() {
        // Each run decides from the previous response, then starts another query and schedules
        // itself again. With 2000 ms between runs and a limit of 30, the user waits about a minute
        // before the failure toast appears.
        @Override
        public void run() {
            // Stops a leftover delayed post from querying or touching dialogs once the fragment is
            // being removed or detached.
            if (isRemoving() || isDetached()) return;
            if (isDeviceWifiConnected()) {
                dismissLoadingTextDialog();
            } else {
                requestWifiInfoByDataKey();
                queryWifiStatusCount++;

                if (queryWifiStatusCount >= COUNT_QUERY_WIFI_STATUS) {
                    dismissLoadingTextDialog();
                    RMUIToastUtils.showToast(getString(R.string.doorlock_wifi_connection_failed));
                } else {
                    handler.postDelayed(queryDeviceWifiStatusTask, TIME_INTERVAL_QUERY_WIFI_STATUS);
                }
            }
        }
    };

    private void showLoadingTextDialog() {
        // A dialog is only created while the fragment is attached, since it needs a context;
        // otherwise the show is skipped.
        if (loadingTextDialog == null && isAdded()) {
            loadingTextDialog = new RMLoadingDialog(getContext());
        }
        if (loadingTextDialog != null) {
            loadingTextDialog.showCustomLoading("", R.drawable.lumi_rm_loading_a, 10);
        }
    }

    private void dismissLoadingTextDialog() {
        // Does nothing when the dialog was never built or is already closed.
        if (loadingTextDialog != null && loadingTextDialog.isShowing()) {
            loadingTextDialog.dismiss();
        }
    }

    // 请求关闭设备wifi
    private void requestCloseDeviceWifi() {
        showLoadingTextDialog();
        // 写入属性
        List<RMUIReadAndWriteResNewParam> list = new ArrayList<>();
        // Only the enable property is written. The success handler hides the loading dialog, while
        // a failure is only logged.
        list.add(new RMUIReadAndWriteResNewParam(wifiEnableInfo.dataKey, "0", "presentValueMethod"));
        deviceHttpModel.requestWriteResNew(getDeviceId(), list)
                .subscribeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    dismissLoadingTextDialog();
                    RMUILog.d("已关闭设备WIFI开关");
                }, (Consumer<Throwable>) e -> RMUILog.e(e.toString()));
    }

    // 设备连接wifi
    private void requestDeviceConnectWifi() {
        showLoadingTextDialog();

        String name = etWifiName.getText().toString();
        String pw = etWifiPw.getText().toString();

        // 写入属性
        List<RMUIReadAndWriteResNewParam> list = new ArrayList<>();
        // The name and password travel as length-prefixed hex, matching what hexString2String
        // expects on reading; for example "ab" becomes "026162".
        list.add(new RMUIReadAndWriteResNewParam(wifiNameInfo.dataKey, string2hexString(name), "presentValueMethod"));
        list.add(new RMUIReadAndWriteResNewParam(wifiPwInfo.dataKey, string2hexString(pw), "presentValueMethod"));
        list.add(new RMUIReadAndWriteResNewParam(wifiEnableInfo.dataKey, "1", "presentValueMethod"));
        deviceHttpModel.requestWriteResNew(getDeviceId(), list)
                .subscribeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(response -> {
                    // The counter restarts for this attempt. One query runs at once, and the
                    // polling task follows two seconds later.
                    queryWifiStatusCount = 0;
                    requestWifiInfoByDataKey();
                    handler.postDelayed(queryDeviceWifiStatusTask, TIME_INTERVAL_QUERY_WIFI_STATUS);
                }, (Consumer<Throwable>) e -> RMUILog.e(e.toString()));
    }

    // 更新Wifi信息
    private void updateWifiInfo(RMUIQueryResNewBean bean) {
        // Each entry is checked against all four keys. An enable change also refreshes the panels,
        // because which panel shows depends on the switch.
        if (bean == null || bean.getData() == null) {
            return;
        }
        for (RMUIQueryResNewBean.Data data : bean.getData()) {
            if (TextUtils.equals(data.getDataKey(), wifiEnableInfo.dataKey)) { // Wifi开关更新
                wifiEnableInfo.value = data.getValue();
                updateWifiEnableByBean();
                updateWifiStatusByBean(false);
            }
            if (TextUtils.equals(data.getDataKey(), wifiStatusInfo.dataKey)) { // WIFI状态更新
                wifiStatusInfo.value = data.getValue();
                updateWifiStatusByBean(false);
            }
            if (TextUtils.equals(data.getDataKey(), wifiNameInfo.dataKey)) { // WIFI名更新
                wifiNameInfo.value = data.getValue();
                updateWifiNameByBean();
            }
            if (TextUtils.equals(data.getDataKey(), wifiPwInfo.dataKey)) { // WIFI密码更新
                wifiPwInfo.value = data.getValue();
                updateWifiPwByBean();
            }
        }
    }

    private void updateWifiEnableByBean() {
        ivWifiSwitch.setState(RMImageView.State.NORMAL);
        ivWifiSwitch.setSelected(isWifiEnable());
    }

    private void updateWifiNameByBean() {
        if (!TextUtils.isEmpty(wifiNameInfo.value)) {
            etWifiName.setText(hexString2String(wifiNameInfo.value));
        }
    }

    private void updateWifiPwByBean() {
        if (!TextUtils.isEmpty(wifiPwInfo.value)) {
            etWifiPw.setText(hexString2String(wifiPwInfo.value));
        }
    }

    // WIFI状态更新
    private void updateWifiStatusByBean(boolean isClickSwitch) {
        // With the switch off, both panels are hidden. With it on, the success panel shows only
        // when the status is "1" and the call did not come from a switch click; otherwise the form
        // shows.
        if (ivWifiSwitch.isSelected()) {
            if (!isClickSwitch && isDeviceWifiConnected()) {
                updateSuccessWifiName();

                layConnectSuccess.setVisibility(View.VISIBLE);
                layConnect.setVisibility(View.GONE);
            } else {
                layConnectSuccess.setVisibility(View.GONE);
                layConnect.setVisibility(View.VISIBLE);
            }
        } else {
            layConnectSuccess.setVisibility(View.GONE);
            layConnect.setVisibility(View.GONE);
        }
    }

    // 字节字符串转成字符串
    private String hexString2String(String src) {
        try {
            // Drops the first two characters, which string2hexString writes as the byte count,
            // then decodes digit pairs as UTF-8. For example "026162" becomes "6162" and then
            // "ab". An odd trailing digit is ignored.
            String realStr = src.toUpperCase(Locale.ROOT).substring(2);
            int l = realStr.length() / 2;
            byte[] ret = new byte[l];
            char[] tmp = realStr.toCharArray();
            for (int i = 0; i < l; i++) {
                ret[i] = (byte) ((charToByte(tmp[2 * i]) << 4) | charToByte(tmp[2 * i + 1]));
            }
            return new String(ret, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Input that cannot be decoded, such as null or fewer than two characters, comes back
        // unchanged.
        return src;
    }

    // 字符串转字节字符串
    private String string2hexString(String src) {
        // Null or empty input is returned as is, with no length prefix.
        if (TextUtils.isEmpty(src)) {
            return src;
        }
        byte[] bytes = src.getBytes(StandardCharsets.UTF_8);
        // The byte count comes first in hex; for example, 2 bytes give "02".
        StringBuilder ret = new StringBuilder(String.format("%02x", bytes.length));
        for (byte item : bytes) {
            // A negative byte gives eight digits, such as "ffffffe4"; keeping the last two leaves
            // "e4".
            String ascLine = Integer.toHexString(item);
            if (ascLine.length() > 2) {
                ascLine = ascLine.substring(ascLine.length() - 2);
            }
            ret.append(ascLine);
        }
        return ret.toString();
    }

    private byte charToByte(char c) {
        // Maps an upper-case hex digit to 0 through 15, which is why callers upper-case the input
        // first.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
}
