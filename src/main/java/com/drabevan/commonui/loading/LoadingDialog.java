/*
 * Shows a small centered dialog with a transparent background that switches between a spinning
 * indicator, a progress bar and a success or failure icon, each with optional tip text. The
 * constructor calls create(), which runs onCreate to inflate the layout and bind the four views,
 * so every show method can use them at once. Each show method sets which views are visible and
 * then calls show(). The success and failure variants also schedule dismissal two seconds later
 * through dismissAfter. Dismissal, whether immediate or delayed, is skipped while the owning
 * Activity is finishing or destroyed.
 */
package com.drabevan.commonui.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabevan.commonui.R;
import com.evririo.melnovik.common.ui.RoundProgressBar;

public class LoadingDialog extends Dialog {
    /**
     * Delay in milliseconds that showSuccess and showFailure pass to dismissAfter for their
     * automatic dismissal.
     */
    public final int dismissDelayMillis = 2000;
    /**
     * Kept so onCreate can inflate with it, and so dismiss and dismissAfter can check whether it
     * is an Activity that is closing.
     */
    public Context context;

    /**
     * Root of the inflated layout, and also the view that dismissAfter posts its delayed dismissal
     * on, so it must exist before any delayed dismiss is scheduled.
     */
    public View contentView;

    public SpinView spinView;
    public RoundProgressBar progressBar;
    public ImageView stateIcon;
    public TextView tipsText;

    public LoadingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // Forces onCreate to run now so the views are bound before any show method is called;
        // without this call the view fields would still be null on first use.
        create();
    }

    public static LoadingDialog newInstance(Context context){
        return new LoadingDialog(context);
    }

    /**
     * Looks up the four indicator views by id; onCreate calls it after setContentView.
     */
    public final void bindViews(View rootView){
        spinView = rootView.findViewById(R.id.sv_loading);
        progressBar = rootView.findViewById(R.id.progress_bar);
        stateIcon = rootView.findViewById(R.id.iv_load_state);
        tipsText = rootView.findViewById(R.id.tv_load_tips);
    }

    public void showLoading(CharSequence tips){
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        stateIcon.setVisibility(View.GONE);
        tipsText.setText(tips);
        tipsText.setVisibility(View.VISIBLE);
        show();
    }

    /**
     * Same as showLoading but swaps the spinner's drawable first; later calls keep that image,
     * since no method here restores it.
     */
    public void showLoadingWithIcon(CharSequence tips, int iconResId){
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        stateIcon.setVisibility(View.GONE);
        spinView.setImageResource(iconResId);
        tipsText.setText(tips);
        tipsText.setVisibility(View.VISIBLE);
        show();
    }

    @Override
    public void dismiss() {
        // Skips dismissal when the owning Activity is finishing or destroyed, because its window
        // may already be gone; a non-Activity context always dismisses.
        if(context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())){
            return;
        }
        super.dismiss();
    }

    /**
     * Also changes the spinner's frame count, which sets the angle per step; the delay between
     * steps that was computed earlier stays unchanged.
     */
    public void showLoadingWithIconAndFrames(CharSequence tips, int iconResId, int frameCount){
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        stateIcon.setVisibility(View.GONE);
        spinView.setImageResource(iconResId);
        spinView.setmFrameCount(frameCount);
        tipsText.setText(tips);
        tipsText.setVisibility(View.VISIBLE);
        show();
    }

    public void showSpinnerOnly(){
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);
        stateIcon.setVisibility(View.GONE);
        show();
    }

    /**
     * Leaves the tip text as the previous call set it; showFailureWithTips sets the text before
     * delegating here.
     */
    public void showFailure(){
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        stateIcon.setVisibility(View.VISIBLE);
        stateIcon.setImageResource(R.drawable.public_loading_fail);
        // show() must come first, because dismissAfter does nothing unless the dialog is already
        // showing.
        show();
        dismissAfter(dismissDelayMillis);
    }

    public void showFailureWithTips(CharSequence tips){
        tipsText.setText(tips);
        tipsText.setVisibility(View.VISIBLE);
        showFailure();
    }

    public void showSuccess(){
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        stateIcon.setVisibility(View.VISIBLE);
        stateIcon.setImageResource(R.drawable.public_loading_success);
        show();
        dismissAfter(dismissDelayMillis);
    }

    public void showSuccessWithTips(CharSequence tips){
        tipsText.setText(tips);
        tipsText.setVisibility(View.VISIBLE);
        showSuccess();
    }

    /**
     * Turns off cancelling before showing; it stays off for later calls on this dialog, since
     * nothing here turns it back on.
     */
    public void showUncancelable(){
        setCancelable(false);
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);
        stateIcon.setVisibility(View.GONE);
        show();
    }

    public void showProgress(CharSequence tips, int progress){
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        stateIcon.setVisibility(View.GONE);
        progressBar.setProgress(progress);
        tipsText.setText(tips);
        tipsText.setVisibility(View.VISIBLE);
        show();
    }

    /**
     * Posts dismiss() on the content view after delay ms, and returns early when the Activity is
     * closing or the dialog is not showing. Each call posts another callback, and dismiss()
     * repeats the Activity check when it runs.
     */
    public final void dismissAfter(int delay){
        if(context instanceof Activity && (((Activity) context).isFinishing() || ((Activity)context).isDestroyed())){
            return;
        }
        if(!isShowing()){
            return;
        }
        contentView.postDelayed(this::dismiss,delay);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(context).inflate(R.layout.public_layout_loading_dialog,null);
        // Must come before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A zero dim amount means the FLAG_DIM_BEHIND added below leaves the background visually
        // undimmed.
        lp.dimAmount = 0.0f;
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // A transparent window background means only the layout's own drawing shows at its wrapped
        // size.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        bindViews(contentView);
    }
}
