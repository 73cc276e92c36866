/*
 * Shows the devices that can replace the current one, lets the user pick one and submits the
 * replacement. When the view is created, the JSON arguments supply the old device id, model and
 * name, the views are wired up, and the replaceable list is fetched. The result picks one of three
 * pages: the list, the empty text, or an error page with retry. Selecting an item enables the
 * title bar's right action, which sends the replace request and, when the server answers, pushes
 * ReplaceDeviceProgressPrefabFragment with success or failure. Both requests deliver on the main
 * thread, are disposed with the fragment's lifecycle and share one loading dialog.
 */
package com.drabevan.rm.ui.prefabs.devicereplace;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.click.OnItemClickListener;
import com.drabevan.rm.ui.common.utils.RMUIToastUtils;
import com.drabevan.rm.ui.common.views.CustomAlertDialog;
import com.drabevan.rm.ui.common.views.RMLoadingDialog;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseFragment;
import com.drabevan.rm.ui.prefabs.devicereplace.adapter.DeviceReplaceAdapter;
import com.drabevan.rm.ui.prefabs.devicereplace.bean.ReplaceDeviceEntity;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

import schedulers.AppSchedulers;

import io.reactivex.functions.Consumer;

import java.util.List;

import autodispose.AutoDisposeHelper;

import lifecyclescope.LifecycleScopes;

@Route(path = "/lm_msg_rmui/prefab/deviceReplace/main/fragment")
public class DeviceReplacePrefabFragment extends LumiRMPrefabBaseFragment
    implements View.OnClickListener, OnItemClickListener<ReplaceDeviceEntity> {

    /**
     * Main-thread handler whose queue is cleared in onDetach.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final RMUIDeviceReplaceHttpModel deviceReplaceHttpModel = new RMUIDeviceReplaceHttpModel();

    private String model;
    private String did;
    private View mRootLayout;
    private LumiRMTitleBar mTitleBar;
    private String deviceName;
    private LinearLayout llErrorPage;
    private RMLoadingDialog mLoadingTextDialog;
    private TextView tvDeviceListTitle, tvEmpty, tvErrorDesc;
    private Button btnRetry;
    private RecyclerView rvDeviceReplace;

    private DeviceReplaceAdapter adapter;

    /**
     * The entity chosen in the list; it stays null until onItemClick, and the right title action
     * refuses to submit while it is null.
     */
    private ReplaceDeviceEntity curEntity;

    public static DeviceReplacePrefabFragment getInstance(String jsonParams) {
        DeviceReplacePrefabFragment fragment = new DeviceReplacePrefabFragment();
        Bundle bundle = new Bundle();
        // Arguments keep the parameter string across fragment recreation.
        bundle.putString("prefab_json_params", jsonParams);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.lumi_rm_prefab_fragment_device_replace;
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    private void getNewDeviceList(String did) {
        // Shown before the request; every branch of both callbacks dismisses it.
        showLoading();
        deviceReplaceHttpModel.requestQueryDeviceReplaceableList(did)
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleScopes.from(this)))
                .subscribe(new Consumer<ApiResponseWithJava<String>>() {
                    @Override
                    public void accept(ApiResponseWithJava<String> t) throws Exception {
                        dismissLoading();
                        // isSuccess and isError are checked separately, so a response that is
                        // neither only dismisses the dialog.
                        if (t.isSuccess()) {
                            // The model passes the raw body through, so data is a JSON array
                            // string that parseArray maps element by element onto
                            // ReplaceDeviceEntity.
                            List<ReplaceDeviceEntity> deviceEntities = JSON.parseArray(t.data, ReplaceDeviceEntity.class);
                            updateUI(deviceEntities);
                        }else if (t.isError()) {
                            // The server's message fills the error page, whose retry button calls
                            // this method again.
                            tvErrorDesc.setText(t.message);
                            showPage(-1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        dismissLoading();
                        // Transport failures only show a toast and leave the current page as it
                        // is.
                        RMUIToastUtils.showToast(getString(R.string.common_network_exception));
                    }
                });
    }

    private void initData() {
        String jsonParams = getJsonParams();
        // A missing or malformed field is only logged, leaving did, model or deviceName null; the
        // list request then runs with a null did.
        try {
            JSONObject object = JSON.parseObject(jsonParams);
            JSONObject deviceObject = object.getJSONObject("device");
            did = deviceObject.getString("did");
            model = deviceObject.getString("model");
            deviceName = object.getString("deviceName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(View view) {

        mRootLayout = view.findViewById(R.id.root_layout);
        mRootLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        mTitleBar = view.findViewById(R.id.title_bar);
        mTitleBar.setCenterText(getString(R.string.device_replace));
        mTitleBar.setOnLeftClickListener(this::popOrFinish);
        mTitleBar.setOnRightClickListener(()-> {
            // Submits only after an item has been picked; the right layout also stays disabled
            // until onItemClick enables it.
            if (curEntity != null) {
                showLoadingTextDialog();
                replace(did, curEntity.getDid());
            } else {
                RMUIToastUtils.showToast(getString(R.string.device_no_select_replace_device));
            }
        });
        // Starts greyed out and disabled until a device is selected.
        mTitleBar.getTvRight().setTextColor(getResources().getColor(R.color.lumi_rm_enable_text_color));
        mTitleBar.getLayRight().setEnabled(false);

        tvDeviceListTitle = (TextView) view.findViewById(R.id.tv_device_list_title);
        tvDeviceListTitle.setOnClickListener(this);

        rvDeviceReplace = (RecyclerView) view.findViewById(R.id.device_list);

        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);

        llErrorPage = (LinearLayout) view.findViewById(R.id.layout_error_page);
        tvErrorDesc = (TextView) view.findViewById(R.id.tv_error_desc);

        btnRetry = view.findViewById(R.id.btn_retry);
        btnRetry.setText(R.string.common_try_again);
        btnRetry.setOnClickListener(this);

        adapter = new DeviceReplaceAdapter();
        // The fragment is the item listener, so taps arrive in onItemClick.
        adapter.setItemClickListener(this);
        rvDeviceReplace.setAdapter(adapter);
    }

    private void replace(String oldDid, String newDid) {
        // Uses the same lifecycle binding as the list request, so no callback runs after the
        // fragment's scope ends.
        deviceReplaceHttpModel.requestReplaceDevice(oldDid, newDid)
                .observeOn(AppSchedulers.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleScopes.from(this)))
                .subscribe(new Consumer<ApiResponseWithJava<String>>() {
                    @Override
                    public void accept(ApiResponseWithJava<String> t) throws Exception {
                        dismissLoadingTextDialog();
                        if (t.isSuccess()) {
                            // start pushes the result fragment on top; model and deviceName come
                            // from initData.
                            start(ReplaceDeviceProgressPrefabFragment.showSuccess(deviceName, model));
                        }else if (t.isError()) {
                            // The failure screen also receives the server's error code and
                            // message.
                            start(ReplaceDeviceProgressPrefabFragment.showFail(deviceName, t.errorCode, t.message, model));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        dismissLoadingTextDialog();
                        RMUIToastUtils.showToast(getString(R.string.common_network_exception));
                    }
                });
    }

    private void showHelp() {
        new CustomAlertDialog.Builder(getContext())
                .title(getString(R.string.device_replace))
                .contentGravity(Gravity.CENTER)
                .content(getString(R.string.device_replace_support_tips))
                .dialogOk(getString(R.string.common_got_it))
                .build().show();
    }

    private void showLoadingTextDialog() {
        // Created lazily and shared with showLoading, so one dialog instance covers both requests.
        if (mLoadingTextDialog == null) {
            mLoadingTextDialog = new RMLoadingDialog(getContext());
        }

        mLoadingTextDialog.showCustomLoading(getString(R.string.device_replacing_hint_short),
                R.drawable.lumi_rm_loading_a, 10);
    }

    private void updateUI(List<ReplaceDeviceEntity> entities) {
        // The success callback has already dismissed it; the isShowing check in dismissLoading
        // turns this second call into a no-op.
        dismissLoading();
        // A null or empty list shows the empty page instead of the list.
        if (entities != null && entities.size() > 0) {
            adapter.setData(entities);
            showPage(1);
        } else {
            showPage(0);
        }
    }

    @Override
    public void onDetach() {
        // A null token removes every pending callback and message, so nothing posted to this
        // handler runs after detach.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initData();
        initView(view);
        getNewDeviceList(did);
    }

    @Override
    public void onItemClick(int pos, ReplaceDeviceEntity entity) {
        // Only the latest tap is kept; the right action then becomes tappable and takes the
        // primary color.
        this.curEntity = entity;
        if (mTitleBar != null) {
            mTitleBar.getTvRight().setTextColor(getResources().getColor(R.color.lumi_rm_color_primary));
            mTitleBar.getLayRight().setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_device_list_title) {
            showHelp();
        } else if (v.getId() == R.id.btn_retry) {
            getNewDeviceList(did);
        }
    }

    public void showLoading() {
        // Skips once the fragment is detached, since the dialog is built from the fragment's
        // context.
        if (isDetached()) {
            return;
        }
        if (mLoadingTextDialog == null) {
            mLoadingTextDialog = new RMLoadingDialog(getContext());
        }

        mLoadingTextDialog.showLoading();
    }

    /**
     * 隐藏loading框
     */
    public void dismissLoading() {
        // Checks existence, visibility and attachment, so any callback can call it.
        if (mLoadingTextDialog != null
                && mLoadingTextDialog.isShowing()
                && !isDetached()) {
            mLoadingTextDialog.dismiss();
        }
    }

    public void dismissLoadingTextDialog() {
        // Only replace's callbacks call this, and they run after showLoadingTextDialog has created
        // the dialog.
        mLoadingTextDialog.dismiss();
    }

    /**
     * 显示要操作的页面
     */
    public void showPage(int state) {
        // -1 shows the error page, 0 the empty text and 1 the list; any other value changes
        // nothing.
        switch (state) {
            case -1:
                rvDeviceReplace.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.GONE);
                llErrorPage.setVisibility(View.VISIBLE);
                break;
            case 0:
                rvDeviceReplace.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                llErrorPage.setVisibility(View.GONE);
                break;
            case 1:
                rvDeviceReplace.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                llErrorPage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
