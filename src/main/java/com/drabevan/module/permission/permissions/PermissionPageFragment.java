/*
 * Headless fragment that sends the user to the system permission settings page and reports whether
 * the listed permissions are now granted. launchRequest attaches it with the permissions in its
 * arguments. The first onResume opens the page under request code 1025. onActivityResult then
 * hands the fragment to PermissionUtils.scheduleResultCheck as a Runnable, and run compares
 * granted with requested permissions to fire the callback.
 */
package com.drabevan.module.permission.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import permissionlib.PermissionChecker;
import permissionlib.PermissionPageCallback;
import permissionlib.PermissionUtils;

/**
 * 权限界面的 Fragment
 */
public final class PermissionPageFragment extends Fragment implements Runnable {

    /**
     * 权限请求
     */
    public static final String REQUEST_PERMISSIONS_KEY = "request_permissions";

    /**
     * 为 false 时在 onResume 中立即移除
     */
    public boolean dismissOnResume;

    /**
     * 回调对象
     */
    public PermissionPageCallback callback;

    /**
     * 是否请求已经发送
     */
    public boolean requestSent;

    /**
     * 启动权限请求
     */
    public static void launchRequest(Activity activity, ArrayList<String> permissions, PermissionPageCallback callback) {
        PermissionPageFragment ftg = new PermissionPageFragment();
        Bundle argList = new Bundle();
        argList.putStringArrayList(REQUEST_PERMISSIONS_KEY, permissions);
        ftg.setArguments(argList);
        // Retaining the instance keeps requestSent and callback across configuration changes, so a
        // rotation neither reopens the settings page nor drops the callback.
        ftg.setRetainInstance(true);
        // Must be true here, otherwise the first onResume removes the fragment before any request
        // is made.
        ftg.setDismissOnResume(true);
        ftg.setCallback(callback);
        ftg.addToActivity(activity);
    }

    /**
     * 发起申请
     */
    public void addToActivity(Activity activity) {
        // commitAllowingStateLoss lets the transaction go through even after the activity has
        // saved its state, and the tag is this instance's toString.
        activity.getFragmentManager().beginTransaction()
                .add(this, this.toString())
                .commitAllowingStateLoss();
    }

    public void removeFromActivity(Activity activity) {
        activity.getFragmentManager().beginTransaction()
                .remove(this)
                .commitAllowingStateLoss();
    }

    public void setCallback(PermissionPageCallback callback) {
        this.callback = callback;
    }

    public void setDismissOnResume(boolean value) {
        this.dismissOnResume = value;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 权限设置页面的请求码
            case 1025:
                Activity activity = getActivity();
                Bundle args = getArguments();
                if (activity != null && args != null) {
                    ArrayList<String> permissions = args.getStringArrayList(REQUEST_PERMISSIONS_KEY);

                    if (permissions != null && !permissions.isEmpty()) {
                        // Passes this fragment as the Runnable, whose run method delivers the
                        // result.
                        PermissionUtils.scheduleResultCheck(permissions, this);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!dismissOnResume) {
            removeFromActivity(getActivity());
            return;
        } else if (requestSent) {
            return;
        }

        // Set before the null checks, so a failed attempt is not retried on later resumes.
        requestSent = true;
        Bundle args = getArguments();
        Activity activity = getActivity();

        if (args == null || activity == null) {
            return;
        }

        ArrayList<String> permissions = args.getStringArrayList(REQUEST_PERMISSIONS_KEY);
        Intent intent = PermissionUtils.getPermissionPageIntent(getActivity(), permissions);
        startActivityForResult(intent, 1025);
    }

    @Override
    public void run() {
        if (!isAdded()) {
            return;
        }

        Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        // Clearing the field first means the callback fires at most once, even if run is called
        // again.
        PermissionPageCallback callback = this.callback;
        this.callback = null;
        if (callback == null) {
            removeFromActivity(getActivity());
            return;
        }

        List<String> permissions = getArguments().getStringArrayList(REQUEST_PERMISSIONS_KEY);
        List<String> grantedPermissions = PermissionChecker.getGrantedPermissions(activity, permissions);

        // Only a full match counts, so for example 3 requested and 2 granted gives onDenied.
        if (grantedPermissions.size() == permissions.size()) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
