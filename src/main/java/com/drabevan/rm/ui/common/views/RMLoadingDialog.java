/*
 * A modal loading dialog with three display modes: a spinner, a round progress bar, and a success
 * or failure icon, each optionally with tip text. The constructor calls create(), which runs
 * onCreate right away. onCreate inflates the layout, styles the window and binds the views, so any
 * show method can be called straight after construction. Each show method sets the visibility of
 * the spinner, progress bar, state layout and icon, fills in the text, then calls the inherited
 * show(), which applies the navigation-bar handling.
 */
package com.drabevan.rm.ui.common.views;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabevan.rm.ui.R;

/**
 * Loading弹窗，模态弹窗
 */
public class RMLoadingDialog extends RMNavigationCtrlDialog {

    private View mView;
    private Context mContext;
    private RMSpinView mSvLoading;
    private RMRoundProgressBar mProgressBar;
    /**
     * Shown whenever tip text or a status icon is displayed, and hidden for a bare spinner.
     */
    private View mLayoutLoadState;
    private ImageView mIvLoadState;
    /**
     * 提示文本
     */
    private TextView mTvLoadTips;

    public static RMLoadingDialog create(Context context) {
        return new RMLoadingDialog(context);
    }

    public RMLoadingDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // create() forces onCreate to run now. Without it, the view fields would stay null until
        // the first show, and the show methods dereference them before calling show().
        create();
    }

    private void initView(View view) {
        mSvLoading = view.findViewById(R.id.sv_loading);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mLayoutLoadState = view.findViewById(R.id.layout_load_state);
        mIvLoadState = view.findViewById(R.id.iv_load_state);
        mTvLoadTips = view.findViewById(R.id.tv_load_tips);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = LayoutInflater.from(mContext).inflate(R.layout.lumi_rm_layout_loading_dialog, null);
        // Must come before setContentView, because Android rejects window feature requests after
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(mView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // A dim amount of zero leaves the content behind undarkened while the dialog stays modal.
        layoutParams.dimAmount = 0.0f;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //没这个属性，dimAmount就不管用
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        initView(mView);
    }

    /**
     * 加载动画
     *
     */
    public void showLoading() {
        // Leaves the cancel-on-touch-outside setting as it is. After a non-cancelable call on the
        // same instance, outside touches still won't dismiss it here.
        mSvLoading.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mLayoutLoadState.setVisibility(View.GONE);
        show();
    }


    /**
     * 不可取消的加载动画
     *
     */
    public void showNonCancelableLoading() {
        // Only outside touches are disabled. Back-key cancelling is not changed by this call.
        setCanceledOnTouchOutside(false);
        mSvLoading.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mLayoutLoadState.setVisibility(View.GONE);
        show();
    }

    /**
     * 不可取消的加载动画
     *
     */
    public void showNonCancelableLoading(String loadTips) {
        setCanceledOnTouchOutside(false);
        mSvLoading.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        // The icon is hidden but the state layout is shown, so the tip text appears under the
        // spinner.
        mIvLoadState.setVisibility(View.GONE);
        mLayoutLoadState.setVisibility(View.VISIBLE);
        mTvLoadTips.setText(loadTips);
        show();
    }

    /**
     * 加载提示代进度
     *
     */
    public void showProgressLoading(CharSequence message, int progress) {
        mSvLoading.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mLayoutLoadState.setVisibility(View.VISIBLE);
        mIvLoadState.setVisibility(View.GONE);
        // The value is passed to RMRoundProgressBar unchanged.
        mProgressBar.setProgress(progress);
        mTvLoadTips.setText(message);
        show();
    }

    /**
     * 加载自定义提示文案
     *
     */
    public void showCustomLoading(CharSequence message) {
        mSvLoading.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mLayoutLoadState.setVisibility(View.VISIBLE);
        mIvLoadState.setVisibility(View.GONE);
        mTvLoadTips.setText(message);
        show();
    }

    /**
     * 加载自定义提示文案，自定义圆形Loading条样式
     *
     */
    public void showCustomLoading(CharSequence message, int resId) {
        mSvLoading.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mLayoutLoadState.setVisibility(View.VISIBLE);
        mIvLoadState.setVisibility(View.GONE);
        mSvLoading.setImageResource(resId);
        mTvLoadTips.setText(message);
        show();
    }

    /**
     * 加载自定义提示文案，自定义圆形Loading条样式，自定义帧数
     *
     */
    public void showCustomLoading(CharSequence message, int resId, int frameCount) {
        mSvLoading.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mLayoutLoadState.setVisibility(View.VISIBLE);
        mIvLoadState.setVisibility(View.GONE);
        mSvLoading.setImageResource(resId);
        // Frame count for the spinner's frame animation, applied after its new image resource.
        mSvLoading.setmFrameCount(frameCount);
        mTvLoadTips.setText(message);
        show();
    }

    /**
     * 加载失败提示
     *
     */
    public void showLoadingFail() {
        // Leaves the tip text as it was, so this form shows whatever message the previous call
        // set.
        mSvLoading.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mLayoutLoadState.setVisibility(View.VISIBLE);
        mIvLoadState.setVisibility(View.VISIBLE);
        mIvLoadState.setImageResource(R.drawable.lumi_rm_common_loading_fail);
        show();
    }

    /**
     * 加载失败提示 带消息
     *
     */
    public void showLoadingFail(CharSequence message) {
        // The text is set before delegating, so the icon and the message appear in the same show.
        mTvLoadTips.setText(message);
        showLoadingFail();
    }

    /**
     * 加载成功提示
     *
     */
    public void showLoadingSuccess() {
        mSvLoading.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mLayoutLoadState.setVisibility(View.VISIBLE);
        mIvLoadState.setVisibility(View.VISIBLE);
        mIvLoadState.setImageResource(R.drawable.lumi_rm_common_loading_success);
        show();
    }

    /**
     * 加载成功提示 带消息
     *
     */
    public void showLoadingSuccess(CharSequence message) {
        mTvLoadTips.setText(message);
        showLoadingSuccess();
    }
}
