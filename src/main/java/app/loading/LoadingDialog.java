/*
 * Shows one centred, title-less dialog whose content switches between a spinner, a round progress
 * bar and a success or failure icon, with a tips line. The constructor runs create(), which calls
 * onCreate to inflate the layout and fill the public view fields through bindViews. Each show
 * method sets the visibility of the spinner, progress bar, state layout and icon, may update the
 * text, and then calls show(). On a dialog that is already showing, show() keeps it on screen, so
 * one instance can move between states in place.
 */
package app.loading;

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

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.loading.LumiIrSpinView;
import com.drabevan.ir.common.ui.progressbar.LumiIrRoundProgressBar;

import dialog3.ImmersiveDialog;

public class LoadingDialog extends ImmersiveDialog {

    public View contentView;
    public Context context;
    public LumiIrSpinView spinView;
    public LumiIrRoundProgressBar progressBar;
    public TextView tipsText;
    public ImageView loadStateIcon;
    public View loadStateLayout;

    public static LoadingDialog newInstance(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        return dialog;
    }

    public LoadingDialog(@NonNull Context context) {
        super(context);

        this.context = context;
        // create() dispatches onCreate at once, so the view fields are bound before any show
        // method touches them; without it they would stay null until the first show().
        this.create();
    }

    public final void bindViews(View view) {
        spinView = view.findViewById(R.id.sv_loading);
        progressBar = view.findViewById(R.id.progress_bar);
        loadStateLayout = view.findViewById(R.id.layout_load_state);
        loadStateIcon = view.findViewById(R.id.iv_load_state);
        tipsText = view.findViewById(R.id.tv_load_tips);
    }

    public void showLoading(CharSequence charSequence) {

        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadStateLayout.setVisibility(View.VISIBLE);
        // The icon is hidden because an icon left over from an earlier success or failure call
        // would otherwise stay visible beside the spinner.
        loadStateIcon.setVisibility(View.GONE);
        tipsText.setText(charSequence);
        this.show();
    }

    public void showLoadingWithIcon(CharSequence charSequence, int resId) {



        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadStateLayout.setVisibility(View.VISIBLE);
        loadStateIcon.setVisibility(View.GONE);
        // The replacement image stays on the spin view for later calls on this instance, since
        // nothing in this class sets the default image back.
        spinView.setImageResource(resId);
        tipsText.setText(charSequence);
        this.show();
    }

    public void showLoadingWithFrames(CharSequence charSequence, int resId, int frameCount) {



        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadStateLayout.setVisibility(View.VISIBLE);
        loadStateIcon.setVisibility(View.GONE);
        spinView.setImageResource(resId);
        spinView.setmFrameCount(frameCount);
        tipsText.setText(charSequence);
        this.show();
    }


    public void showSpinner() {

        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadStateLayout.setVisibility(View.GONE);
        this.show();
    }

    /**
     * The failure icon replaces the spinner, but the tips text is not changed, so the message from
     * the previous call stays; showLoadFailedWithTips sets it first.
     */
    public void showLoadFailed() {

        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loadStateLayout.setVisibility(View.VISIBLE);
        loadStateIcon.setVisibility(View.VISIBLE);
        loadStateIcon.setImageResource(R.mipmap.lumi_ir_common_loading_fail);
        this.show();
    }

    public void showLoadFailedWithTips(CharSequence tips) {
        tipsText.setText(tips);
        showLoadFailed();
    }

    public void showLoadSuccess() {

        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loadStateLayout.setVisibility(View.VISIBLE);
        loadStateIcon.setVisibility(View.VISIBLE);
        loadStateIcon.setImageResource(R.mipmap.lumi_ir_common_loading_success);
        this.show();
    }

    public void showLoadSuccessWithTips(CharSequence tips) {
        tipsText.setText(tips);
        showLoadSuccess();
    }

    public  void showSpinnerNonCancelable() {
        // Outside-touch cancelling is never turned back on in this class, so every later state on
        // the same instance also ignores outside taps; the back key is unaffected because
        // setCancelable is not called.
        this.setCanceledOnTouchOutside(false);
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadStateLayout.setVisibility(View.GONE);
        this.show();
    }

    public void showLoadingWithText(String text) {
        this.setCanceledOnTouchOutside(false);
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadStateIcon.setVisibility(View.GONE);
        loadStateLayout.setVisibility(View.VISIBLE);
        tipsText.setText(text);
        this.show();
    }

    public void showProgress(CharSequence msg, int progress) {

        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        loadStateLayout.setVisibility(View.VISIBLE);
        loadStateIcon.setVisibility(View.GONE);
        progressBar.setProgress(progress);
        tipsText.setText(msg);
        this.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(context).inflate(R.layout.lumi_ir_layout_loading_dialog, null);

        // Must run before setContentView, because Android throws if a window feature is requested
        // after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏Dialog的标题
        this.setContentView(contentView);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A zero dim amount combined with FLAG_DIM_BEHIND below keeps the dim flag set while
        // leaving the screen behind visibly unchanged.
        lp.dimAmount = 0.0F;
        lp.gravity = Gravity.CENTER;
        // Wrap-content size with centre gravity shrinks the window to the layout, and the
        // transparent background below removes the default dialog frame.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.color.lumi_ir_transparent);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        bindViews(contentView);
    }
}
