/*
 * Shows a non-cancelable dialog with a go-ahead button and a close icon, so back presses and
 * outside taps do not close it. The go-ahead action is the caller's listener, while the close icon
 * dismisses the dialog. The one-argument constructor leaves the listener null, so the button then
 * gets no click handler.
 */
package com.evririo.melnovik.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evririo.melnovik.R;

public class SupportDialog extends Dialog {

    public TextView goAheadView;

    public View.OnClickListener goBtnClick;

    public ImageView closeIcon;

    public SupportDialog(@NonNull Context context, View.OnClickListener onClickListener) {
        super(context, R.style.PickerDialog);
        // The listener must be stored before initView, which attaches it to the button.
        this.goBtnClick = onClickListener;
        initView(context);
    }

    public SupportDialog(@NonNull Context context) {
        super(context, R.style.PickerDialog);
        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_support_mi_app_dialog, null);
        goAheadView = view.findViewById(R.id.tv_go_ahead);
        closeIcon = view.findViewById(R.id.iv_close);
        goAheadView.setOnClickListener(goBtnClick);
        closeIcon.setOnClickListener(this::onCloseClick);
        setContentView(view);
        setCancelable(false);
    }

    public final void onCloseClick(View v) {
        dismiss();
    }
}
