/*
 * Shows a full-screen DialogFragment with a loading layout that is dismissed by tapping either its
 * cancel text or its background. onCreate applies the full-screen style, and onCreateDialog
 * anchors the window to the bottom with match-parent size and an animation. onCreateView inflates
 * the layout and wires both click handlers through initViews. newBuilder is a separate factory
 * that returns a LoadingDialog, not this fragment.
 */
package com.evririo.melnovik.common.ui.loading;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evririo.melnovik.R;

import loading.LoadingDialog;

public class LoadingTextDialog extends DialogFragment {

    public Context context;
    public FrameLayout rootLayout;
    public TextView cancelView;
    public View rootView;



    /**
     * Returns a new LoadingDialog for the given context, not an instance of this class.
     */
    public static LoadingDialog newBuilder(Context context) {
        return new LoadingDialog(context);
    }


    /**
     * Needs an inflated layout that contains root_view and tv_cancel, because both are cast and
     * used without null checks.
     */
    public final void initViews(View rootView) {
        rootLayout = (FrameLayout) rootView.findViewById(R.id.root_view);
        cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(v -> {
            onCancelClick(v);
        });
        rootLayout.setOnClickListener(v -> {
            onRootClick(v);
        });
    }

    public final void onCancelClick(View v) {
        dismiss();
    }

    public final void onRootClick(View v) {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same style resource is passed as both the style and the theme argument.
        setStyle(R.style.FullDialogStyle, R.style.FullDialogStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams params = w.getAttributes();
        // Match-parent width and height make the window cover the screen, and bottom gravity sets
        // where the window animation enters from.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        w.setAttributes(params);
        w.setWindowAnimations(R.style.anim_dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_loading_text_dialog,container,false);
        // The inflated view is kept in rootView before the click handlers are attached.
        initViews(rootView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
