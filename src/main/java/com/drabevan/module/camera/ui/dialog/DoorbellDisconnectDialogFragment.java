/*
 * A centered, content-wrapping dialog fragment built on BaseDialogFragment, with its layout and
 * size supplied by the overridden getters. Its single button either dismisses the dialog or, when
 * a confirm listener was set, passes the dialog to that listener instead.
 */
package com.drabevan.module.camera.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.commonui.dialog.BaseDialogFragment;
import com.drabevan.module.camera.R;

public class DoorbellDisconnectDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public interface OnConfirmListener {
        void onConfirm(DoorbellDisconnectDialogFragment dialog);
    }

    public OnConfirmListener confirmListener;

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getResLayout() {
        return R.layout.lm_camera_dialog_doorbell_disconnect;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }


    @Override
    public void onClick(View v) {
        // Clicks from other views are ignored. When a listener is set, the dialog is not dismissed
        // here; the listener receives the dialog and decides.
        if (v.getId() == R.id.btn_i_know) {
            if (confirmListener == null) {
                dismiss();
            } else {
                confirmListener.onConfirm(this);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments();
        view.findViewById(R.id.btn_i_know).setOnClickListener(this);
    }
}
