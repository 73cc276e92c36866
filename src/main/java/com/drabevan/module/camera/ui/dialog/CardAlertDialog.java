/*
 * Shows a centered alert card with one message and one OK button that the back key and outside
 * touches cannot close. The nested Builder gathers the message and button text, turning resource
 * ids into strings through its own context, and create() wraps it in a dialog that keeps a
 * reference to it. onCreate copies the builder's strings into the inflated layout, so setters must
 * run before the dialog is first shown. onStart restyles the window each time the dialog starts.
 */
package com.drabevan.module.camera.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.drabevan.module.camera.R;

public class CardAlertDialog extends AlertDialog {

    public Builder builder;

    public CardAlertDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    /**
     * Any click ends here; the view argument is ignored and the dialog is dismissed.
     */
    public final void onOkClick(View view) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.lm_camera_card_alert_dialog_layout);
        ((TextView) findViewById(R.id.tv_content)).setText(builder.message);
        TextView tvOk = findViewById(R.id.tv_dialog_ok);
        tvOk.setText(builder.okText);
        tvOk.setOnClickListener(v -> onOkClick(v));
        // With cancel disabled, the back key and outside touches do nothing, so OK is the only way
        // to close it.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setBackgroundDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.lm_camera_pwd_card_bg, null));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The dimension is read as a float in pixels and truncated to an int width.
        lp.width = (int) getContext().getResources().getDimension(R.dimen.px222);
        window.setAttributes(lp);
    }

    public static class Builder {

        public Context context;
        public String message;
        public String okText;

        public Builder(Context context) {
            this.context = context;
        }

        public CardAlertDialog create() {
            return new CardAlertDialog(this);
        }

        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setOkText(int okText) {
            this.okText = context.getString(okText);
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }
    }
}
