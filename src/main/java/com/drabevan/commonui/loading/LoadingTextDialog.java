/*
 * Full-screen dialog fragment that inflates a text loading layout and closes when its cancel label
 * or any part of its root is tapped. onCreate sets the style before the dialog exists.
 * onCreateDialog then sizes the window to fill the screen, with bottom gravity and its own window
 * animations. onCreateView inflates the layout and wires the taps.
 */
package com.drabevan.commonui.loading;

import android.app.Dialog;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drabevan.commonui.R;

public class LoadingTextDialog extends DialogFragment {
    public FrameLayout rootView;
    public TextView cancelView;
    public View contentView;
    /**
     * Factory that builds a LoadingDialog for the given context; it does not create an instance of
     * this fragment.
     */
    public static LoadingDialog create(Context context){
        return new LoadingDialog(context);
    }
    /**
     * Both listeners call the fragment's dismiss(), so a tap on the cancel label or anywhere on
     * the root closes it.
     */
    private void initView(View view){
        rootView = view.findViewById(R.id.root_view);

        cancelView = view.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(v->dismiss());

        rootView.setOnClickListener(v->dismiss());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because the style must be in place before onCreateDialog builds the dialog.
        setStyle(R.style.publicFullDialogStyle,R.style.publicFullDialogStyle);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        dialogWindow.setWindowAnimations(R.style.publicDialogStyle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.public_layout_loading_text_dialog, container, false);
        initView(contentView);
        return contentView;
    }
}
