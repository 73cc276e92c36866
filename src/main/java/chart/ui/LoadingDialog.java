/*
 * Shows a small, centered, title-less panel in one of several states: plain spinner, spinner with
 * tip, determinate progress, success or failure. It does this by toggling which bound child views
 * are visible and then calling show(). The constructor calls create(), which runs onCreate at once
 * to inflate the layout, set up the window and bind the views, so any show method may be used
 * right after construction. Each show method sets the visibility of the spinner, progress bar and
 * state row. The tip text, any image or frame count given to the spinner, and a disabled
 * cancel-on-touch-outside all carry over into later calls.
 */
package chart.ui;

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

import camera.calendar.CalendarDialog;

import com.drabevan.module.chart.R;
import com.drabevan.module.chart.widget.loading.ChartRoundProgressBar;
import com.drabevan.module.chart.widget.loading.ChartSpinView;

public class LoadingDialog extends CalendarDialog {

    /**
     * Kept from the constructor only to inflate the layout in onCreate.
     */
    public Context context;
    public View contentView;
    public ChartSpinView spinView;
    public ChartRoundProgressBar progressBar;
    public View loadStateLayout;
    public ImageView loadStateIcon;
    public TextView tipsText;

    /**
     * create() drives onCreate here, so every view field is bound before the constructor returns;
     * the show methods would hit null fields without it.
     */
    public LoadingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        create();
    }
    public static LoadingDialog newInstance(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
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
     * The icon goes onto the spinner itself, not onto loadStateIcon, and it stays there for later
     * spinner states.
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
        // Passes the frame count to the spinner alongside the icon, so both must describe the same
        // resource.
        spinView.setmFrameCount(iconCount);
        tipsText.setText(tipText);
        show();
    }

    /**
     * Hides the whole state row, so no tip text shows even if an earlier call set one.
     */
    public void showSpinner() {
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadStateLayout.setVisibility(View.GONE);
        show();
    }

    /**
     * Does not touch tipsText, so whatever text an earlier call left is shown with the failure
     * icon.
     */
    public void showFailed() {
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loadStateLayout.setVisibility(View.VISIBLE);
        loadStateIcon.setVisibility(View.VISIBLE);
        loadStateIcon.setImageResource(R.drawable.chart_common_loading_fail);
        show();
    }

    /**
     * The text is set first because showFailed() leaves tipsText alone.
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
        loadStateIcon.setImageResource(R.drawable.chart_common_loading_success);
        show();
    }

    public void showSuccessWithTip(CharSequence tipText) {
        tipsText.setText(tipText);
        showSuccess();
    }

    /**
     * Outside-touch cancelling stays off for every later show; nothing in this class turns it back
     * on.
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
     * Swaps the spinner for the progress bar. The value is passed straight to the bar, so its
     * accepted range is the bar's own.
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
        // Inflated with no parent, because setContentView below attaches it to the dialog window.
        contentView = LayoutInflater.from(context).inflate(R.layout.chart_layout_loading_dialog, null);
        // Window features must be requested before setContentView, hence this position.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // FLAG_DIM_BEHIND is added below, but with a dim amount of 0 the content behind the dialog
        // is not darkened.
        lp.dimAmount = 0.0f;
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Runs after setContentView so the lookups search the inflated layout that is now
        // attached.
        bindViews(contentView);
    }
}
