/*
 * Shows a small centred overlay that switches among a spinning indicator, a round progress bar and
 * a status icon, each optionally with a line of tip text. The constructor forces creation, so
 * onCreate inflates the layout and fills the view fields before any show method runs. Each show
 * method then decides which views are visible, updates text or images, and calls show(). The
 * spinner image, the tip text and the touch-outside setting persist across calls unless a later
 * method overwrites them. Back-key blocking is a separate flag that onKeyDown checks.
 */
package loading;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabevan.module.foundation.R;
import com.evririo.melnovik.common.ui.RoundProgressBar;
import com.evririo.melnovik.common.ui.dialog.FullScreenDialog;
import com.evririo.melnovik.common.ui.loading.SpinView;

public class LoadingDialog extends FullScreenDialog {

    public View rootView;
    public SpinView spinView;
    public RoundProgressBar progressBar;
    public View stateLayout;
    public ImageView stateIcon;
    public TextView tipsText;
    /**
     * When true, onKeyDown swallows the back key; it starts false, so back is handled as the base
     * dialog handles it.
     */
    public boolean blockBackKey = false;
    /**
     * Kept so onCreate can inflate the layout with it.
     */
    public Context context;

    public static LoadingDialog newInstance(Context context) {
        return new LoadingDialog(context);
    }

    public LoadingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // Forces onCreate now so the view fields are bound; without it the first show method would
        // call setVisibility on null fields.
        create();
    }

    /**
     * Expects the root inflated from layout_loading_dialog; an id missing from that layout leaves
     * its field null and any show method touching it would fail.
     */
    public final void bindViews(View view) {
        spinView = view.findViewById(R.id.sv_loading);
        progressBar = view.findViewById(R.id.progress_bar);
        stateLayout = view.findViewById(R.id.layout_load_state);
        stateIcon = view.findViewById(R.id.iv_load_state);
        tipsText = view.findViewById(R.id.tv_load_tips);
    }

    public void setBlockBackKey(boolean block) {
        blockBackKey = block;
    }

    public void showLoading(CharSequence text) {
        // The spinner image is not reset here, so a resource left by showLoadingWithIcon or
        // showLoadingAnimation is still the one shown.
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        stateIcon.setVisibility(View.GONE);

        tipsText.setText(text);
        show();
    }

    public void showLoadingWithIcon(CharSequence text, int anim) {
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        stateIcon.setVisibility(View.GONE);

        // Replaces the spinner's image for this display and later ones; showLoading and
        // showSpinner do not restore it.
        spinView.setImageResource(anim);
        tipsText.setText(text);
        show();
    }

    /**
     * @param frameCount 动画帧数
     */
    public void showLoadingAnimation(CharSequence text, int resId, int frameCount) {
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        stateIcon.setVisibility(View.GONE);

        spinView.setImageResource(resId);
        spinView.setmFrameCount(frameCount);
        tipsText.setText(text);
        show();
    }

    public void showIcon(CharSequence text, int drawable) {
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        stateIcon.setVisibility(View.VISIBLE);

        stateIcon.setImageResource(drawable);

        tipsText.setText(text);
        show();
    }

    public void showSpinner() {
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // Hiding the whole state layout also hides the tip text, so only the spinner appears.
        stateLayout.setVisibility(View.GONE);
        show();
    }

    /**
     * Leaves tipsText as the previous call set it; showFailureWithText replaces it first.
     */
    public void showFailure() {
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        stateIcon.setVisibility(View.VISIBLE);
        stateIcon.setImageResource(R.mipmap.common_loading_fail);
        show();
    }

    public void showFailureWithText(CharSequence text) {
        tipsText.setText(text);
        showFailure();
    }

    public void showSuccess() {
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        stateIcon.setVisibility(View.VISIBLE);
        stateIcon.setImageResource(R.mipmap.common_loading_success);
        show();
    }

    public void showSuccessWithText(CharSequence text) {
        tipsText.setText(text);
        showSuccess();
    }

    public void showUncancelable() {
        // No other show method here turns touch-outside cancelling back on, so once this or
        // showBlockingWithText runs, later shows also ignore outside touches.
        setCanceledOnTouchOutside(false);
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        stateLayout.setVisibility(View.GONE);

        show();
    }

    /**
     * Unlike showUncancelable, this keeps the state layout visible with the icon hidden so the text
     * shows.
     */
    public void showBlockingWithText(String text) {
        setCanceledOnTouchOutside(false);
        spinView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        stateIcon.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        tipsText.setText(text);
        show();
    }

    public void showProgress(CharSequence text, int progress) {
        spinView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        stateLayout.setVisibility(View.VISIBLE);
        stateIcon.setVisibility(View.GONE);

        // The value goes straight to RoundProgressBar with no clamping in this class.
        progressBar.setProgress(progress);
        tipsText.setText(text);
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the window size comes from the WRAP_CONTENT values set below
        // rather than from the layout root's parameters.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With a zero dim amount, the FLAG_DIM_BEHIND added below darkens nothing, so the screen
        // behind stays fully visible.
        lp.dimAmount = 0.0f;
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialogWindow.setBackgroundDrawableResource(R.color.public_transparent);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Runs after setContentView so the fields point at the views that are now inside the
        // window.
        bindViews(rootView);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning false without calling super keeps the dialog from tracking the back press, so
        // its normal back handling, which would cancel it, does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && blockBackKey) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
