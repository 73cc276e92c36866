/*
 * Shows a CameraPasswordLayout in a dialog that fills the screen, with the status bar made
 * transparent. The title, info texts and password listener are kept in fields and pushed to the
 * layout in two ways: each setter applies its value at once if the layout exists, and initView
 * applies the stored values when the view is created. This lets callers configure the dialog
 * before or after showing it. On resume, focus moves to the last input after a 200 ms delay, and
 * on dismiss the keyboard is hidden before the caller's dismiss listener runs.
 */
package com.drabevan.module.camera.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.commonui.dialog.BaseDialogFragment;
import com.drabevan.module.camera.R;

/**
 * 全屏显示的密码输入对话框
 */
public class CameraPasswordFullScreenDialogFragment extends BaseDialogFragment {

    public static final String TAG = "CameraPasswordFullScreenDialogFragment";
    public DialogInterface.OnDismissListener dismissListener;
    public CameraPasswordLayout.LastActionListener passwordListener;
    public CameraPasswordLayout passwordLayout;
    public String wrongInfo;
    public String normalInfo;
    public String title;

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getResLayout() {
        return R.layout.lm_camera_pwd_fullscreen_layout;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The full-screen window styling is applied right after the base class creates the dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        applyFullScreenWindow(dialog);
        return dialog;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(View view) {
        passwordLayout = view.findViewById(R.id.password_layout);
        // The listener is set even when null, whereas the texts below are applied only when
        // non-null, so the layout keeps its own defaults otherwise.
        passwordLayout.setListener(passwordListener);
        // Dismissing here runs onDismiss, which hides the keyboard and notifies dismissListener.
        passwordLayout.setOnBackClickListener(v -> {
            dismiss();
        });
        if (normalInfo != null) passwordLayout.setNormalInfo(normalInfo);
        if (wrongInfo != null) passwordLayout.setWrongInfo(wrongInfo);
        if (title != null) {
            passwordLayout.setTitle(title);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The null check covers a dismiss that happens before the view was created.
        if (passwordLayout != null) {
            passwordLayout.hideKeyboard();
        }
        super.onDismiss(dialog);
        // The caller's listener runs only after the base dismissal has completed.
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (passwordLayout != null) {
            // Focus is requested 200 ms after resume. focusInput then checks attachment, because
            // the view may have been detached by the time the posted task runs.
            passwordLayout.postDelayed(() -> {
                focusInput();
            }, 200);
        }
    }

    public void clearPassword() {
        if (passwordLayout != null) {
            passwordLayout.clearCodes();
        }
    }

    public final void applyFullScreenWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            // Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
            // setStatusBarColor take effect, and the layout flags let the content extend under the
            // status bar.
            window.setBackgroundDrawable(null);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
        }
    }

    public final void focusInput() {
        if (passwordLayout.isAttachedToWindow()) {
            passwordLayout.focusLastInput();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView runs before super.onViewCreated, so the layout is bound and configured first.
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setPasswordListener(CameraPasswordLayout.LastActionListener listener) {
        // The value is stored for initView and also pushed to the layout if it already exists; the
        // three text setters below follow the same pattern.
        this.passwordListener = listener;
        if (passwordLayout != null) {
            passwordLayout.setListener(listener);
        }
    }

    public void setNormalInfo(String normalInfo) {
        this.normalInfo = normalInfo;
        if (passwordLayout != null) {
            passwordLayout.setNormalInfo(normalInfo);
        }
    }

    public void setWrongInfo(String wrongInfo) {
        this.wrongInfo = wrongInfo;
        if (passwordLayout != null) {
            passwordLayout.setWrongInfo(wrongInfo);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (passwordLayout != null) {
            passwordLayout.setTitle(title);
        }
    }
}
