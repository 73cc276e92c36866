/*
 * Shows the result of a device replacement as either a success or a failure page. Callers build
 * the fragment through showSuccess or showFail, which put the result type, device name, model and,
 * for failure, the error code and message into the arguments bundle. onViewCreated reads those
 * arguments back, binds the views, and then fills in the page that matches the type. On both pages
 * the right title-bar button reads OK, but it does different things: on success it finishes every
 * activity held by RMActivityManager, and on failure it returns to LumiRMPageActivity.
 */
package com.drabevan.rm.ui.prefabs.devicereplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.lifecyler.RMActivityManager;
import com.drabevan.rm.ui.container.page.LumiRMPageActivity;
import com.drabevan.rm.ui.prefabs.base.LumiRMPrefabBaseFragment;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;

public class ReplaceDeviceProgressPrefabFragment extends LumiRMPrefabBaseFragment {
    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAIL = 1;

    private int type;

    private String deviceName = "";

    private LumiRMTitleBar mTitleBar;
    private ImageView mIvSuccess;
    private ImageView mIvFail;
    private TextView mTvResult;
    private TextView mTvHint;
    private TextView mTvClick;


    @Override
    public int getResLayoutId() {
        return R.layout.lumi_rm_activity_replace_device_progress;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is dereferenced without a null check, so the fragment must be created
        // through showSuccess or showFail. If "type" is absent it falls back to the failure page.
        type = getArguments().getInt("type", TYPE_FAIL);
        deviceName = getArguments().getString("deviceName", "");
        // initView must run before initResult, because the show*Page methods use the view fields
        // that initView assigns.
        initView(view);
        initResult();
    }



    private void initResult() {
        // A type other than 0 or 1 matches no case, so neither icon is made visible and the result
        // text stays as the layout sets it.
        switch (type) {
            case TYPE_SUCCESS:
                showSuccessPage();
                break;
            case TYPE_FAIL:
                // These defaults are what showFailPage receives when there is no bundle.
                int code = 0;
                String message = "";
                Bundle bundle = getArguments();
                if (bundle != null) {
                    code = getArguments().getInt("code", 0);
                    message = getArguments().getString("errorMessage", "");
                }
                showFailPage(code, message);
                break;
        }
    }

    private void initView(View view) {
        mTitleBar = view.findViewById(R.id.title_bar);
        mIvSuccess = view.findViewById(R.id.iv_succ_icon);
        mIvFail = view.findViewById(R.id.iv_fail_icon);
        mTvResult = view.findViewById(R.id.tv_replace_result);
        mTvHint = view.findViewById(R.id.tv_replace_hint);
        mTvClick = view.findViewById(R.id.tv_click);

        mTitleBar.setCenterText(getString(R.string.device_offline_replace, deviceName));
        // The back button in the title bar pops this fragment or finishes its host through the
        // base class.
        mTitleBar.setOnLeftClickListener(this::popOrFinish);
    }

    public static ReplaceDeviceProgressPrefabFragment showFail(String deviceName, int code, String errorMessage, String model) {
        ReplaceDeviceProgressPrefabFragment fragment = new ReplaceDeviceProgressPrefabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_FAIL);
        bundle.putString("deviceName", deviceName);
        bundle.putInt("code", code);
        bundle.putString("errorMessage", errorMessage);
        bundle.putString("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showFailPage(int code, String message) {
        mTvHint.setVisibility(View.VISIBLE);
        mIvFail.setVisibility(View.VISIBLE);
        mTitleBar.getTvRight().setText(getString(R.string.common_confirm_ok));
        mTitleBar.setOnRightClickListener(() -> {
            Intent intent = new Intent(getContext(), LumiRMPageActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing LumiRMPageActivity in the task has the
            // activities above it finished and receives this intent, instead of a new instance
            // being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
        mTvResult.setText(R.string.device_replace_device_fail);
        // For example, message "timeout" and code 500 display as "timeout" with "[500]" on the
        // next line.
        mTvHint.setText(message + "\n[" + code + "]");
    }

    public static ReplaceDeviceProgressPrefabFragment showSuccess(String deviceName, String model) {
        ReplaceDeviceProgressPrefabFragment fragment = new ReplaceDeviceProgressPrefabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", TYPE_SUCCESS);
        bundle.putString("deviceName", deviceName);
        bundle.putString("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showSuccessPage() {
        // INVISIBLE keeps the hint's layout space, so the icon and result text stay where they sit
        // on the failure page.
        mTvHint.setVisibility(View.INVISIBLE);
        mTitleBar.getTvRight().setText(getString(R.string.common_confirm_ok));
        mTitleBar.setOnRightClickListener(() -> {
            // Closes every activity the manager tracks, not only this page's host.
            RMActivityManager.getInstance().finishAllActivity();
        });
        mIvSuccess.setVisibility(View.VISIBLE);
        mTvResult.setText(R.string.device_replace_device_success_hint);
    }
}
