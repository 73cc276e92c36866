/*
 * Binds the dg_fragment_device_web layout, a LinearLayout root holding one WebView, into an object
 * that exposes both views. inflate creates the layout and hands it to bind, which throws if the
 * WebView is absent.
 */
package com.drabevan.module.devicegroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.module.devicegroup.R;

public final class DgFragmentDeviceWebBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final WebView webView;

    public DgFragmentDeviceWebBinding(@NonNull LinearLayout root, @NonNull WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DgFragmentDeviceWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DgFragmentDeviceWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root here. The root is added to parent
        // below, and only when attachToParent is true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.dg_fragment_device_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DgFragmentDeviceWebBinding bind(@NonNull View rootView) {
        int id = R.id.web_view;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            // With only one required view, a plain check is enough. The message carries the
            // web_view resource name in package:id/entry form, and the cast below assumes the root
            // is a LinearLayout.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new DgFragmentDeviceWebBinding((LinearLayout) rootView, webView);
    }
}
