/*
 * Builds a full-screen text view as the whole UI, then starts the resource step once that view
 * exists. When the SDK config override asks for local resources, it goes straight to the page.
 * Otherwise a new downloader fetches the package and its callbacks post back through the text
 * view. On finish, this fragment is replaced by the page fragment built from the same device info,
 * page name and extra params. On interruption, the network text and error code go into the view,
 * and tapping the view reruns the step.
 */
package com.drabevan.rm.ui.container.page;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drabevan.rm.api.LumiRMSDK;
import com.drabevan.rm.ui.R;

import app.device.core.DownloadListenerAdapter;
import app.device.core.ResourceDownloader;
import app.device.core.ResourceManager;
import lumi.rmsdk.ConfigStore;

/**
 * The RM page's first step: brings the device's resource package up to date (unless the app reads
 * packages from its assets), then gives its place to the page itself. A failure shows the
 * network text; a tap on it tries again.
 */
@Route(path = "/lm_msg_rmui/page/main/fragment")
public final class LumiRMUpdateResPageFragment extends LumiRMBasePageFragment {

    /**
     * Serves both as the state display and as the retry button; it is created in onCreateView, so
     * updateResource must not run before that.
     */
    private TextView tvState;
    /**
     * The current download, null until the first non-local run; it is kept so a retry or the
     * view's teardown can release it.
     */
    private ResourceDownloader downloader;

    /**
     * Flattens the device info into separate "did", "model" and "isSharingDevice" arguments beside
     * the page name and extra params, so all of it is stored as plain bundle values that survive
     * fragment recreation.
     */
    public static LumiRMUpdateResPageFragment getInstance(LumiRMPageDeviceInfo deviceInfo, String pageName,
                                                          String extraParams) {
        Bundle bundle = new Bundle();
        bundle.putString("did", deviceInfo.getDeviceId());
        bundle.putString("model", deviceInfo.getDeviceModel());
        bundle.putBoolean("isSharingDevice", deviceInfo.isSharingDevice());
        bundle.putString("pageName", pageName);
        bundle.putString("extraParams", extraParams);
        LumiRMUpdateResPageFragment fragment = new LumiRMUpdateResPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        // No layout resource is used; the view comes from onCreateView below.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tvState = new TextView(getContext());
        tvState.setGravity(Gravity.CENTER);
        tvState.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A tap reruns the whole step, so after an interruption the error text acts as the retry
        // control; a tap during a running download restarts it too.
        tvState.setOnClickListener(v -> updateResource());
        return tvState;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first attempt waits until the view exists, because updateResource writes to tvState.
        updateResource();
    }

    private void updateResource() {
        // Clears an earlier error so the view is blank while a retry runs.
        tvState.setText("");
        // Only a value that parses as true (ignoring case) skips the download; a missing override
        // falls back to "false".
        if (Boolean.parseBoolean(LumiRMSDK.getInstance().getConfig().getOverrideOrDefault(ConfigStore.KEY_LOCAL_RES, "false"))) {
            showPage();
            return;
        }
        // Releases the earlier downloader before the field is overwritten and its reference is
        // lost.
        if (downloader != null) {
            downloader.release();
        }
        // The package is kept by model and looked up by device id.
        downloader = new ResourceManager(getDeviceInfo().getDeviceModel(), getDeviceInfo().getDeviceId());
        downloader.startDownload(new DownloadListenerAdapter() {
            @Override
            public void onFinish(boolean unzipCacheExists) {
                // Posting through the view runs showPage on the main thread, whichever thread
                // reports the finish; the unzip flag is not consulted.
                tvState.post(() -> showPage());
            }

            @Override
            public void onInterrupt(int code, String message) {
                tvState.post(() -> {
                    // The fragment may have left its activity before the posted message runs, and
                    // getString needs it attached.
                    if (isAdded()) {
                        // For example, code -1 shows the network text followed by "(-1)".
                        tvState.setText(getString(R.string.common_network_exception) + "(" + code + ")");
                    }
                });
            }
        });
    }

    private void showPage() {
        if (isAdded()) {
            // startWithPop replaces this fragment with the page, so going back from the page skips
            // this loading step.
            startWithPop(LumiRMPageFragment.getInstance(getDeviceInfo(), getPageName(), getPageExtraParams()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the download together with the view it reports into.
        if (downloader != null) {
            downloader.release();
        }
    }
}
