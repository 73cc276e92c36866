/*
 * Drives a compact loading panel for the OTA flow. It switches among spinner, progress, success
 * and failure views and then shows the dialog. Construction calls create(), so onCreate inflates
 * the layout, sizes the window to its content in the center and binds every child view before any
 * show method can run. All show methods share the same bound fields. showSpinnerNotCancelable and
 * showTipText switch off outside-touch cancelling, and that setting remains until
 * setLoadingCancelable changes it. Tip text and any spinner image or frame count also persist
 * between calls unless a later call overwrites them.
 */
package ota.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabevan.ota.R;
import com.drabevan.ota.firmware.commonwidgets.ui.loading.LumiOTASpinView;
import com.drabevan.ota.firmware.commonwidgets.ui.progressbar.LumiOTARoundProgressBar;

import dialog2.ImmersiveDialog;

public class OtaLoadingDialog extends ImmersiveDialog {
    /**
     * Used only in onCreate to build the layout inflater.
     */
    public Context context;
    public View contentView;
    public LumiOTASpinView spinView;
    public LumiOTARoundProgressBar progressBar;
    public View loadStateLayout;
    public ImageView loadStateIcon;
    public TextView tipsText;

    /**
     * Calling create() here makes onCreate run now, so the view fields are set when the
     * constructor returns.
     */
    public OtaLoadingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        create();
    }
    public static OtaLoadingDialog newInstance(Context context) {
        OtaLoadingDialog dialog = new OtaLoadingDialog(context);
        return dialog;
    }

    public final void bindViews(View layoutView) {
        spinView = layoutView.findViewById(R.id.sv_loading);
        progressBar = layoutView.findViewById(R.id.progress_bar);
        loadStateLayout = layoutView.findViewById(R.id.layout_load_state);
        loadStateIcon = layoutView.findViewById(R.id.iv_load_state);
        tipsText = layoutView.findViewById(R.id.tv_load_tips);
    }

    public void showLoading(CharSequence tipText) {
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadStateLayout.setVisibility(View.VISIBLE);
        loadStateIcon.setVisibility(View.GONE);
        tipsText.setText(tipText);
        show();
    }

    /**
     * Replaces the spinner's image for this and all later spinner states; loadStateIcon stays
     * hidden.
     */
    public void showLoadingWithIcon(CharSequence tipText, int iconResId) {
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadStateLayout.setVisibility(View.VISIBLE);
        loadStateIcon.setVisibility(View.GONE);
        spinView.setImageResource(iconResId);
        tipsText.setText(tipText);
        show();
    }

    public void showAnimatedLoading(CharSequence tipText, int iconResId, int iconCount) {
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadStateLayout.setVisibility(View.VISIBLE);
        loadStateIcon.setVisibility(View.GONE);
        spinView.setImageResource(iconResId);
        // The frame count is applied together with the new image, so both should refer to the same
        // resource.
        spinView.setmFrameCount(iconCount);
        tipsText.setText(tipText);
        show();
    }

    /**
     * With the state row gone, neither tip text nor a state icon is visible.
     */
    public void showSpinner() {
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadStateLayout.setVisibility(View.GONE);
        show();
    }

    /**
     * Leaves tipsText as it was, so a tip from an earlier state can appear next to the failure
     * icon.
     */
    public void showFailed() {
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loadStateLayout.setVisibility(View.VISIBLE);
        loadStateIcon.setVisibility(View.VISIBLE);
        loadStateIcon.setImageResource(R.mipmap.lumi_ota_common_loading_fail);
        show();
    }

    /**
     * Sets the text before delegating because showFailed() does not write it.
     */
    public void showFailedWithTip(CharSequence tipText) {
        tipsText.setText(tipText);
        showFailed();
    }

    public void showSuccess() {
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loadStateLayout.setVisibility(View.VISIBLE);
        loadStateIcon.setVisibility(View.VISIBLE);
        loadStateIcon.setImageResource(R.mipmap.lumi_ota_common_loading_success);
        show();
    }

    public void showSuccessWithTip(CharSequence tipText) {
        tipsText.setText(tipText);
        showSuccess();
    }

    /**
     * Whether back and a touch outside close the dialog.
     */
    public void setLoadingCancelable(boolean cancelable) {
        // This is the only method here that can switch outside-touch cancelling back on after
        // showSpinnerNotCancelable or showTipText has turned it off.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Turns outside-touch cancelling off for this and all later shows until
     * setLoadingCancelable(true) is called.
     */
    public void showSpinnerNotCancelable() {
        setCanceledOnTouchOutside(false);
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadStateLayout.setVisibility(View.GONE);
        show();
    }

    public void showTipText(String toast) {
        setCanceledOnTouchOutside(false);
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadStateIcon.setVisibility(View.GONE);
        loadStateLayout.setVisibility(View.VISIBLE);
        tipsText.setText(toast);
        show();
    }

    /**
     * Hides the spinner and shows the progress bar. The progress value is forwarded unchanged, so
     * its range is whatever the bar accepts.
     */
    public void showProgress(CharSequence tipText, int progress) {

        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        loadStateLayout.setVisibility(View.VISIBLE);
        loadStateIcon.setVisibility(View.GONE);

        progressBar.setProgress(progress);
        tipsText.setText(tipText);

        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No parent is given, because setContentView below attaches the view to the dialog window.
        contentView = LayoutInflater.from(context).inflate(R.layout.lumi_ota_layout_loading_dialog, null);
        // A window feature must be requested before setContentView, which is why this call sits
        // between inflation and setting the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Zero dim combined with FLAG_DIM_BEHIND below leaves the content behind the dialog
        // undarkened.
        lp.dimAmount = 0.0f;
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.color.lumi_ota_transparent);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Binding happens last, once the inflated layout is the dialog's content.
        bindViews(contentView);
    }
}
