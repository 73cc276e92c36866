/*
 * A custom title bar that inflates its layout, reads styled attributes into public fields, and
 * then sets up its parts: left, right and second-right cells, a center area that shows either a
 * title or two tabs, a shadow line, a status strip, and an offline notice. The constructor has to
 * run readStyleAttributes before initViews, because initViews builds every child view from those
 * fields. Status messages all pass through applyStateWithText, which records stateType and styles
 * the strip. slideInState and hideStateLayoutAnimated animate the strip's top margin, and each
 * cancels the other first. Clicks arrive at onClick, and onMeasure either fixes the height or caps
 * the center title width.
 */
package com.drabevan.ir.common.ui.titlebar;

import app.util.NotchUtils2;
import com.evririo.melnovik.application.utils.DebounceUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.loading.LumiIrSpinView;

/**
 * 标题栏、状态栏封装控件
 */

public class LumiIrTitleBar extends FrameLayout implements View.OnClickListener {

    /**
     * These values are stored in stateType by applyStateWithText. Any value that is not one of the
     * four non-NONE states clears the strip text but still leaves the strip visible.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 16;
    public static final int STATE_SUCCESS = 32;
    public static final int STATE_FAIL = 48;
    public static final int STATE_TIP = 64;
    /**
     * 中间区域的type
     */
    public static final int TYPE_NORMAL = 1;
    /**
     * setType and initViews show the tab layout only for TYPE_TAB. Every other value hides the
     * tabs and shows tvCenter.
     */
    public static final int TYPE_TAB = 2;

    /**
     * Read from the attribute, with TYPE_NORMAL as the default. setType keeps it in step with the
     * center views.
     */
    public int type;

    /**
     * Falls back to white when the attribute is absent. initViews applies it to panelLayout, while
     * setBackgroundColor replaces it and paints contentLayout instead.
     */
    public Drawable barBackground;
    /**
     * Defaults to the return icon. initViews shows it only when it is not -1.
     */
    public int ivLeftResId;
    /**
     * -1 means no right icon. resetRightLoading and stopRightLoading check this value to decide
     * whether ivRight comes back after the spinner is hidden, and setImageViewRight updates it.
     */
    public int ivRightResId;
    /**
     * -1 means none. initViews shows this icon only if the right icon is also visible.
     */
    public int ivSecondRightResId;
    public String textLeft;
    public int textLeftColor;
    public float textLeftSize;
    /**
     * Only a non-empty value brings tvRight back when right loading ends. In this class it is set
     * only from the styled attribute.
     */
    public String textRight;
    public int textRightColor;
    public float textRightSize;
    public String textCenter;
    public int textCenterColor;
    public float textCenterSize;
    public String tabTextLeft;
    public String tabTextRight;
    public boolean showShadowLine;
    /**
     * -1 means no drawable was given. setTextCenterDrawableRight falls back to it when called with
     * -1.
     */
    public int textCenterDrawableResId;
    public int textCenterDrawablePadding;
    /**
     * When true, the parent's clipping is turned off and onMeasure pins the bar's height, so the
     * status strip can draw outside the bar. Once attached, change it only through
     * setIsLayoutStateSuspend.
     */
    public boolean layoutStateSuspend = false;

    /**
     * Its top padding is the notch height, or zero after setIfContainsStatusBarArea(false). That
     * padding feeds into getDefaultHeight.
     */
    public FrameLayout panelLayout;

    public View contentLayout;
    public ImageView ivLeft;
    public ImageView ivRight;
    public ImageView ivSecondRight;
    public LumiIrSpinView svRightLoading;
    public TextView tvLeft;
    public TextView tvRight;
    public TextView tvSecondRight;
    public TextView tvCenter;
    public TextView tvCenterBottom;
    public View layoutTabCenter;
    public TextView tabTvLeft;
    public TextView tabTvRight;
    public View shadowLine;
    public View layoutState;
    public TextView tvState;
    public TextView tvRetry;
    public TextView tvDeviceOffline;
    public ImageView ivState;
    public ImageView ivLoading;
    /**
     * Pixel height given to contentLayout in initViews; it comes from the attribute or the default
     * title bar height dimension.
     */
    public int contentHeight;

    /**
     * -1 lets onMeasure compute a cap for the center title, and a positive value is a fixed cap.
     * initViews always replaces the initial 0 with one of these two.
     */
    public int centerMaxWidth = 0;
    /**
     * Lower bound for the left and right cell widths in onMeasure's center width calculation. It
     * is not applied to the second-right cell.
     */
    public int minCellWidth = (int) getContext().getResources().getDimension(R.dimen.px14);

    /**
     * Written by applyStateWithText and by both dismiss methods. getStateType reports it.
     */
    public volatile int stateType = STATE_NONE;

    public LeftClickListener leftClickListener;
    public RightClickListener rightClickListener;
    public RightClickWithLoadingListener rightClickWithLoadingListener;
    public SecondRightClickListener secondRightClickListener;
    public CenterTextClickListener centerTextClickListener;
    public TabClickListener tabClickListener;
    public VisibilityChangeListener visibilityChangeListener;

    /**
     * At most one of the two animators runs at a time, because cancelAnimations is called before
     * either is started.
     */
    public ValueAnimator showAnimator = null;
    public ValueAnimator hideAnimator;

    //使加载时旋转的动画在转完整圈之后停止
    public boolean rightLoadingStopAfterWholeTurn = false;
    /**
     * stopRightLoading hands this to the spin view when rightLoadingStopAfterWholeTurn is set, so
     * that resetRightLoading runs once the whole turn is done.
     */
    public LumiIrSpinView.OnFinishListener stopCallback = () -> resetRightLoading();


    public LumiIrTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public LumiIrTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LumiIrTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LumiIrTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Must run before initViews, because initViews reads type, the texts, the resource ids,
        // showShadowLine and contentHeight from these fields.
        readStyleAttributes(context, attrs);
        initViews(context);
    }

    /**
     * Static accessor used inside the animator listeners to reach the strip from the anonymous
     * classes.
     */
    public static View getLayoutState(LumiIrTitleBar bar) {
        return bar.layoutState;
    }

    public View getLayoutTabCenter() {
        return layoutTabCenter;
    }

    public TextView getTabTvLeft() {
        return tabTvLeft;
    }

    public TextView getTabTvRight() {
        return tabTvRight;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public TextView getTvSecondRight() {
        return tvSecondRight;
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public ImageView getIvSecondRight() {
        return ivSecondRight;
    }

    /**
     * Returns the same view as getIvSecondRight.
     */
    public ImageView getImageViewSecondRight() {
        return ivSecondRight;
    }

    public TextView getTvCenter() {
        return tvCenter;
    }

    public TextView getmTvCenterBottom() {
        return tvCenterBottom;
    }

    public TextView getmTvRetry() {
        return tvRetry;
    }

    public String getTextCenter() {
        return textCenter;
    }

    public View getShadowLine() {
        return shadowLine;
    }

    public View getmLayoutState() {
        return layoutState;
    }

    public int getStateType() {
        return stateType;
    }

    /**
     * Sums the content height, the panel's top padding and the shadow line's last measured height.
     * For example, 132 + 60 + 1 gives 193 px. onMeasure uses it only when layoutStateSuspend is
     * true.
     */
    private int getDefaultHeight() {
        return contentHeight + panelLayout.getPaddingTop() + getShadowLine().getMeasuredHeight();
    }

    /**
     * 获取自定义加载动画
     *
     * @return LumiIrSpinView
     */
    public LumiIrSpinView getmSvRightLoading() {
        return svRightLoading;
    }

    /**
     * 是否右侧加载动画在转完整圈之后停止
     *
     * @param rightLoadingStopAfterWholeTurn
     */
    public void setRightLoadingStopAfterWholeTurn(boolean rightLoadingStopAfterWholeTurn) {
        this.rightLoadingStopAfterWholeTurn = rightLoadingStopAfterWholeTurn;
    }

    /**
     * 重置标题条右侧加载动画
     */
    public final void resetRightLoading() {

        // Restores the right cell only while the bar is attached and visible. Otherwise it only
        // clears the spin view's whole-turn callback, so nothing else is changed on a detached or
        // hidden bar.
        if (isAttachedToWindow() && getVisibility() == VISIBLE) {
            svRightLoading.setVisibility(GONE);

            // If both a right text and a right icon id are set, both views are made visible again.
            if (!TextUtils.isEmpty(textRight)) {
                tvRight.setVisibility(VISIBLE);
            }

            if (ivRightResId != -1) {
                ivRight.setVisibility(VISIBLE);
            }
        } else {
            svRightLoading.setStopAfterWholeTurnCallback(null);
        }
    }

    /**
     * 显示加载动画
     */
    public void showLoading() {
        // Shows the strip with the default loading text and no slide animation. The loading branch
        // places the strip at its resting offset directly.
        applyState(STATE_LOADING);
    }

    public void showLoadingWithAnimation(CharSequence msg) {
        // The text and style are applied first, so the strip already has its content when the
        // slide starts from above.
        showLoadingWithText(msg);
        slideInState();
    }

    /**
     * 显示加载动画和提示文本
     *
     * @param msg 提示文本
     */
    public void showLoadingWithText(CharSequence msg) {
        applyStateWithText(STATE_LOADING, msg);
    }

    /**
     * 显示成功状态
     */
    synchronized public void showSuccess() {
        // Success runs the hide animation straight away, so the strip slides up and goes GONE
        // after 650 ms.
        applyState(STATE_SUCCESS);
        hideStateLayoutAnimated();
    }

    /**
     * 显示成功状态和提示文本
     *
     * @param msg 提示文本
     */
    public void showSuccessWithText(CharSequence msg) {
        applyStateWithText(STATE_SUCCESS, msg);
        hideStateLayoutAnimated();
    }

    /**
     * 显示失败状态
     */
    public void showFailState() {

        // The fail branch of applyStateWithText does not touch tvRetry, so it is hidden here
        // explicitly before the strip slides away.
        applyState(STATE_FAIL);
        tvRetry.setVisibility(GONE);
        hideStateLayoutAnimated();
    }

    /**
     * 显示失败状态
     */
    public void showFailWithRetry(final RetryListener listener) {

        // Unlike showFailState, the strip stays up. The whole strip becomes the retry target, and
        // this listener replaces any earlier one. No method here removes it when later states are
        // shown.
        applyState(STATE_FAIL);
        tvRetry.setVisibility(VISIBLE);

        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same debounce key as onClick, so a tap on the strip and a tap on a bar
                // button close together count as duplicates.
                if (DebounceUtils.isDuplicateClick(LumiIrTitleBar.this)) {
                    return;
                }

                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }

    /**
     * The retry label appears only when msg is empty, that is, when the default fail text is
     * shown. A custom message stands in for it. The strip slides in.
     */
    public void showFailWithTextAndRetry(final CharSequence msg, final RetryListener listener) {

        applyStateWithText(STATE_FAIL, msg);
        slideInState();

        if (TextUtils.isEmpty(msg)) {
            tvRetry.setVisibility(View.VISIBLE);
        } else {
            tvRetry.setVisibility(View.GONE);
        }
        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DebounceUtils.isDuplicateClick(LumiIrTitleBar.this)) {
                    return;
                }

                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }

    /**
     * Same as showFailWithTextAndRetry, but the strip is not animated. It simply becomes visible
     * at its current margin.
     */
    public void showFailWithTextRetryVisibility(final CharSequence msg, final RetryListener listener) {

        applyStateWithText(STATE_FAIL, msg);

        if (TextUtils.isEmpty(msg)) {
            tvRetry.setVisibility(View.VISIBLE);
        } else {
            tvRetry.setVisibility(View.GONE);
        }
        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DebounceUtils.isDuplicateClick(LumiIrTitleBar.this)) {
                    return;
                }

                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }

    /**
     * Neither string may be null, because their lengths are read. applyStateWithText runs first to
     * set the fail icon and colour, and then the combined text replaces its plain text. For
     * "Failed. " (8 chars) plus "Retry" (5 chars), the underline covers characters 8 to 13, which
     * is the whole second part.
     */
    public void showFailWithUnderlinedTextAndRetry(final String str1, final String str2, final RetryListener listener) {

        applyStateWithText(STATE_FAIL, str1);
        slideInState();
        SpannableString ss = new SpannableString(str1 + str2);
        ss.setSpan(new UnderlineSpan(), str1.length(), str1.length()+str2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvState.setText(ss);
        tvRetry.setVisibility(View.GONE);
        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DebounceUtils.isDuplicateClick(LumiIrTitleBar.this)) {
                    return;
                }

                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }

    /**
     * 显示成功状态，并将状态布局和titlebar对齐
     */
    public void alignStateLayout() {
        // Unlike showSuccess, the strip is not hidden afterwards. Its top margin is set to the
        // same resting offset the loading state and the slide animation use.
        applyState(STATE_SUCCESS);
        int px_5 = showShadowLine ? getResources().getDimensionPixelOffset(R.dimen.px_5) : 0;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
        params.topMargin = -px_5;
        layoutState.setLayoutParams(params);
    }

    /**
     * Moves the strip's top margin from px30 above its resting offset down to the resting offset,
     * which is -px_5 with the shadow line and 0 without. If px_5 were 1 px and px30 30 px, the
     * margin would run from -31 to -1 over 650 ms.
     */
    synchronized public void slideInState() {
        float v = showShadowLine ? getResources().getDimension(R.dimen.px_5) : 0;
        float end = -v;
        float begin = end - getResources().getDimension(R.dimen.px30);
        // Cancelling a running hide animation also fires its end listener, which sets the strip
        // GONE. The start listener below makes it visible again.
        cancelAnimations();
        showAnimator = ValueAnimator.ofFloat(begin, end);
        showAnimator.setDuration(650);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
                // The cast truncates toward zero, so the margin moves in whole pixels.
                layoutParams.topMargin = (int) value;
                getLayoutState(LumiIrTitleBar.this).setLayoutParams(layoutParams);
            }
        });
        showAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationEnd(animation);
                getLayoutState(LumiIrTitleBar.this).setVisibility(VISIBLE);
            }
        });
        showAnimator.start();
    }

    public final void cancelAnimations() {
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
    }

    /**
     * A visible second-right icon gets the fixed px177 cap. Any other visibility returns to -1, so
     * onMeasure computes the cap again.
     */
    public void setIvSecondRightVisibility(int visibility) {
        ivSecondRight.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            applyCenterWidthLimit();
        } else {
            setTvCellCenterMaxSize(-1);
        }
    }

    /**
     * 隐藏离线告知
     */
    public void hideOfflineTip() {
        // The offline notice is separate from stateType and the status strip.
        tvDeviceOffline.setVisibility(GONE);
    }

    /**
     * 显示离线告知
     */
    public void showOfflineTip(CharSequence msg) {
        tvDeviceOffline.setVisibility(VISIBLE);
        tvDeviceOffline.setText(msg);
    }

    public boolean isOfflineTipVisible() {
        return tvDeviceOffline.getVisibility() == View.VISIBLE;
    }

    /**
     * Runs the same offsets as slideInState in reverse, from the resting offset up to px30 above
     * it, and sets the strip GONE when it ends. The end listener also fires when the animation is
     * cancelled.
     */
    public final synchronized void hideStateLayoutAnimated() {
        float v = showShadowLine ? getResources().getDimension(R.dimen.px_5) : 0;
        float end = -v;
        float begin = end - getResources().getDimension(R.dimen.px30);
        cancelAnimations();
        hideAnimator = ValueAnimator.ofFloat(end, begin);
        hideAnimator.setDuration(650);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
                layoutParams.topMargin = (int) value;
                getLayoutState(LumiIrTitleBar.this).setLayoutParams(layoutParams);
            }
        });
        hideAnimator.setRepeatMode(ValueAnimator.RESTART);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Also runs after cancel(), so calling slideInState while a hide animation is
                // running briefly sets the strip GONE until the show animation's start listener
                // runs.
                getLayoutState(LumiIrTitleBar.this).setVisibility(GONE);
            }
        });
        hideAnimator.start();
    }

    public void dismissStateAnimated() {
        // stateType is reset at once, even though the strip takes 650 ms to leave. The animation
        // runs only if the strip is currently visible.
        stateType = STATE_NONE;
        if (layoutState.getVisibility() == VISIBLE) {
            hideStateLayoutAnimated();
        }
    }

    public void dismissState() {
        // Hides the strip immediately with no animation. Any running animator is left as it is.
        stateType = STATE_NONE;
        if (layoutState.getVisibility() == VISIBLE) {
            layoutState.setVisibility(GONE);
        }
    }

    public void showTip(CharSequence msg) {
        // Tip text gets no default, so an empty msg shows an empty strip.
        applyStateWithText(STATE_TIP, msg);
    }

    /**
     * 右边区域loading
     */
    public void showRightLoading() {
        // Hides both right views whatever they held. stopRightLoading or resetRightLoading decides
        // which of them return.
        svRightLoading.setVisibility(VISIBLE);

        tvRight.setVisibility(GONE);
        ivRight.setVisibility(GONE);
    }

    /**
     * Without the whole-turn flag the right cell is restored immediately. With it, the spin view
     * is asked to finish its turn, and stopCallback then runs resetRightLoading.
     */
    public void stopRightLoading() {
        if (!rightLoadingStopAfterWholeTurn) {
            svRightLoading.setVisibility(GONE);

            if (!TextUtils.isEmpty(textRight)) {
                tvRight.setVisibility(VISIBLE);
            }

            if (ivRightResId != -1) {
                ivRight.setVisibility(VISIBLE);
            }
        } else {
            svRightLoading.setStopAfterWholeTurnCallback(stopCallback);
            svRightLoading.setStopAfterWholeTurn(true);
        }
    }

    /**
     * Passes an empty message, so the loading, success and fail states show their default strings
     * and a tip shows no text.
     */
    public final void applyState(int stateType) {
        applyStateWithText(stateType, "");
    }

    /**
     * Sets the strip VISIBLE and records stateType before any branch runs, so even an unknown
     * state leaves a visible strip with empty text.
     */
    public final void applyStateWithText(int stateType, CharSequence msg) {
        int defaultPx0 = 0;
        layoutState.setVisibility(VISIBLE);
        this.stateType = stateType;
        // Only the loading branch resets the top margin, because loading is shown without the
        // slide animation and must sit at its resting offset.
        if (stateType == STATE_LOADING) {
            if (TextUtils.isEmpty(msg)) {
                msg = getContext().getResources().getString(R.string.other_state_loading);
            }
            ivLoading.setVisibility(VISIBLE);
            ivState.setVisibility(GONE);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.lumi_ir_color_80000000));
            tvRetry.setVisibility(GONE);
            int px_5 = showShadowLine ? getResources().getDimensionPixelOffset(R.dimen.px_5) : defaultPx0;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
            params.topMargin = -px_5;
            layoutState.setLayoutParams(params);

        } else if (stateType == STATE_SUCCESS) {
            if (TextUtils.isEmpty(msg)) {
                msg = getContext().getString(R.string.other_state_success);
            }
            ivLoading.setVisibility(GONE);
            ivState.setVisibility(VISIBLE);
            ivState.setImageResource(R.mipmap.lumi_ir_ic_state_success);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.lumi_ir_colorPrimary));
            tvRetry.setVisibility(GONE);

        } else if (stateType == STATE_FAIL) {
            if (TextUtils.isEmpty(msg)) {
                msg = getContext().getString(R.string.other_state_fail);
            }
            ivLoading.setVisibility(GONE);
            ivState.setVisibility(VISIBLE);
            ivState.setImageResource(R.mipmap.lumi_ir_ic_state_fail);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.lumi_ir_color_f97676));

        } else if (stateType == STATE_TIP) {
            ivLoading.setVisibility(GONE);
            ivState.setVisibility(GONE);
            layoutState.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            layoutState.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.px6),
                    0, getContext().getResources().getDimensionPixelSize(R.dimen.px6));
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.lumi_ir_color_b35ea5fc));
            tvState.setGravity(Gravity.CENTER);
            ((LinearLayout.LayoutParams) tvState.getLayoutParams()).leftMargin = 0;

        } else {
            msg = "";
        }

        tvState.setText(msg);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Does not call the superclass, so the FrameLayout's own background is never changed. The
        // colour goes to contentLayout, and barBackground is replaced but not reapplied to
        // panelLayout.
        barBackground = new ColorDrawable(color);
        contentLayout.setBackgroundColor(color);
    }

    /**
     * 设置标题栏panel布局颜色
     *
     * @param color
     */
    public void setBarPanelBackgrounfColor(int color) {
        panelLayout.setBackgroundColor(color);
    }

    /**
     * 设置标题栏panel布局背景
     *
     * @param resId
     */
    public void setBarPanelBackgroundResource(int resId) {
        panelLayout.setBackgroundResource(resId);
    }

    /**
     * Swaps the left cell to an icon. ivLeftResId is not updated.
     */
    public void setImageViewLeft(int res) {
        ivLeft.setVisibility(VISIBLE);
        tvLeft.setVisibility(GONE);
        ivLeft.setImageResource(res);
    }

    public void setImageViewRight(int res) {
        // Recording the id lets resetRightLoading and stopRightLoading bring this icon back after
        // right loading.
        ivRightResId = res;
        ivRight.setVisibility(VISIBLE);
        tvRight.setVisibility(GONE);
        ivRight.setImageResource(res);
    }

    public void setImageViewRightVisible(boolean show) {
        ivRight.setVisibility(show?View.VISIBLE:View.GONE);
    }

    /**
     * Unlike setIvSecondRightVisibility, this leaves the center width cap unchanged.
     */
    public void setImageViewSecondRight(int res) {
        ivSecondRight.setVisibility(VISIBLE);
        ivSecondRight.setImageResource(res);
    }

    /**
     * Switches the panel's top padding between the notch height and zero, which also changes
     * getDefaultHeight.
     */
    public void setIfContainsStatusBarArea(boolean contains) {
        if (contains) {
            panelLayout.setPadding(0, NotchUtils2.getNotchHeight(getContext()), 0, 0);
        } else {
            panelLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Takes effect only while the bar has a ViewGroup parent and the value actually changes.
     * Before attachment the field is not updated at all, so onAttachedToWindow keeps the attribute
     * value.
     */
    public void setIsLayoutStateSuspend(boolean suspend) {
        if (getParent() != null && getParent() instanceof ViewGroup && layoutStateSuspend != suspend) {
            layoutStateSuspend = suspend;
            ViewGroup parent = ((ViewGroup) getParent());
            parent.setClipChildren(!suspend);
            parent.setClipToPadding(!suspend);
            invalidate();
        }
    }

    /**
     * Also changes the strip's resting offset, which slideInState, hideStateLayoutAnimated,
     * alignStateLayout and the loading state read from showShadowLine.
     */
    public void setmShowShadowLine(boolean showShadowLine) {
        this.showShadowLine = showShadowLine;
        if (showShadowLine) {
            shadowLine.setVisibility(View.VISIBLE);
        } else {
            shadowLine.setVisibility(View.GONE);
        }
    }

    public void setOnCenterTextClickListener(CenterTextClickListener centerTextClickListener) {
        this.centerTextClickListener = centerTextClickListener;
    }

    public void setOnLeftClickListener(LeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    /**
     * If both right listeners are set, onClick calls only this one and never starts the spinner.
     */
    public void setOnRightClickListener(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    /**
     * Used only when no RightClickListener is set. onClick then shows the spinner and hides the
     * tapped view before calling it.
     */
    public void setOnRightClickWithLoadingListener(RightClickWithLoadingListener rightClickWithLoadingListener) {
        this.rightClickWithLoadingListener = rightClickWithLoadingListener;
    }

    public void setOnSecondRightClickListener(SecondRightClickListener secondRightClickListener) {
        this.secondRightClickListener = secondRightClickListener;
    }

    public void setOnTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public void setOnVisisbilityChangeListener(VisibilityChangeListener visibilityChangeListener) {
        this.visibilityChangeListener = visibilityChangeListener;
    }

    public void setTabTextViewLeft(String msg) {
        tabTvLeft.setVisibility(VISIBLE);
        tabTvLeft.setText(msg);
    }

    public void setTabTextViewRight(String msg) {
        tabTvRight.setVisibility(VISIBLE);
        tabTvRight.setText(msg);
    }

    /**
     * Also updates textCenter, so getTextCenter matches. tvCenter is made visible even in tab
     * mode.
     */
    public void setTextCenter(String center) {
        textCenter = center;
        tvCenter.setVisibility(VISIBLE);
        tvCenter.setText(center);
    }

    public void setTextCenterColor(int res) {
        textCenterColor = res;
        tvCenter.setTextColor(res);
    }

    /**
     * A null or empty message hides the bottom line, and the text is still assigned either way.
     */
    public void setTextCenterBottom(CharSequence msg) {
        if (TextUtils.isEmpty(msg)) {
            tvCenterBottom.setVisibility(GONE);
        } else {
            tvCenterBottom.setVisibility(VISIBLE);
        }

        tvCenterBottom.setText(msg);
    }

    /**
     * With res == -1 the styled drawable is used, so the attribute must have supplied one.
     * Otherwise getDrawable is called with -1.
     */
    public void setTextCenterDrawableRight(int res) {
        if (res != -1) {
            tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(res), null);
            tvCenter.setCompoundDrawablePadding(textCenterDrawablePadding);
        } else {
            tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(textCenterDrawableResId), null);
            tvCenter.setCompoundDrawablePadding(textCenterDrawablePadding);
        }
    }

    public void setTextLeftWithColor(String msg, int color) {
        ivLeft.setVisibility(GONE);
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setText(msg);
        tvLeft.setTextColor(color);
    }

    public void setTextRightWithColor(String msg, int color) {
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(msg);
        tvRight.setTextColor(color);
    }

    /**
     * 设置左侧文本内容
     *
     * @param msg
     */
    public void setTextViewLeft(String msg) {
        ivLeft.setVisibility(GONE);
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setText(msg);
    }

    /**
     * 设置右侧文本内容
     *
     * @param msg
     */
    public void setTextViewRight(String msg) {
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(msg);
    }

    public void setTextViewSecondRight(String msg) {
        ivSecondRight.setVisibility(GONE);
        tvSecondRight.setVisibility(VISIBLE);
        tvSecondRight.setText(msg);
    }

    /**
     * Only switches which center view is visible. Tab texts and the title text stay as they were.
     */
    public void setType(int type) {
        this.type = type;

        if (type == TYPE_TAB) {
            layoutTabCenter.setVisibility(VISIBLE);
            tvCenter.setVisibility(GONE);
        } else {
            layoutTabCenter.setVisibility(GONE);
            tvCenter.setVisibility(VISIBLE);
        }
    }

    /**
     * Every value has a default except the text and tab strings, which stay null when absent. The
     * TypedArray is recycled once all reads are done.
     */
    public final void readStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.lumi_ir_TitleBar);

        type = a.getInteger(R.styleable.lumi_ir_TitleBar_lumi_ir_type, TYPE_NORMAL);

        barBackground = a.getDrawable(R.styleable.lumi_ir_TitleBar_lumi_ir_title_bar_background);
        if (barBackground == null) {
            barBackground = new ColorDrawable(Color.WHITE);
        }
        ivLeftResId = a.getResourceId(R.styleable.lumi_ir_TitleBar_lumi_ir_iv_left_res_id, R.mipmap.lumi_ir_nav_return);
        ivRightResId = a.getResourceId(R.styleable.lumi_ir_TitleBar_lumi_ir_iv_right_res_id, -1);
        ivSecondRightResId = a.getResourceId(R.styleable.lumi_ir_TitleBar_lumi_ir_iv_second_right_res_id, -1);

        textLeft = a.getString(R.styleable.lumi_ir_TitleBar_lumi_ir_text_left);
        textLeftColor = a.getColor(R.styleable.lumi_ir_TitleBar_lumi_ir_text_left_color, getResources().getColor(R.color.lumi_ir_colorPrimary));
        textLeftSize = a.getDimension(R.styleable.lumi_ir_TitleBar_lumi_ir_text_left_size, getResources().getDimension(R.dimen.sp15));

        textRight = a.getString(R.styleable.lumi_ir_TitleBar_lumi_ir_text_right);
        textRightColor = a.getColor(R.styleable.lumi_ir_TitleBar_lumi_ir_text_right_color, getResources().getColor(R.color.lumi_ir_colorPrimary));
        textRightSize = a.getDimension(R.styleable.lumi_ir_TitleBar_lumi_ir_text_right_size, getResources().getDimension(R.dimen.sp15));

        textCenter = a.getString(R.styleable.lumi_ir_TitleBar_lumi_ir_text_center);
        textCenterColor = a.getColor(R.styleable.lumi_ir_TitleBar_lumi_ir_text_center_color, getResources().getColor(R.color.lumi_ir_black_030303));
        textCenterSize = a.getDimension(R.styleable.lumi_ir_TitleBar_lumi_ir_text_center_size, getResources().getDimension(R.dimen.sp17));

        tabTextLeft = a.getString(R.styleable.lumi_ir_TitleBar_lumi_ir_tab_text_left);
        tabTextRight = a.getString(R.styleable.lumi_ir_TitleBar_lumi_ir_tab_text_right);

        showShadowLine = a.getBoolean(R.styleable.lumi_ir_TitleBar_lumi_ir_show_shadow_line, true);
        textCenterDrawableResId = a.getResourceId(R.styleable.lumi_ir_TitleBar_lumi_ir_text_center_drawable_right, -1);
        textCenterDrawablePadding = a.getDimensionPixelSize(R.styleable.lumi_ir_TitleBar_lumi_ir_text_center_drawable_padding, 0);

        layoutStateSuspend = a.getBoolean(R.styleable.lumi_ir_TitleBar_lumi_ir_layout_state_suspension, false);

        contentHeight = a.getDimensionPixelSize(R.styleable.lumi_ir_TitleBar_lumi_ir_title_bar_content_height,
                context.getResources().getDimensionPixelOffset(R.dimen.lumi_ir_title_bar_height));

        a.recycle();
    }

    /**
     * -1 removes the cap by using Integer.MAX_VALUE and lets onMeasure compute it again. Any other
     * value becomes a fixed cap.
     */
    public void setTvCellCenterMaxSize(int maxWidth) {
        if (maxWidth == -1) {
            centerMaxWidth = -1;
            tvCenter.setMaxWidth(Integer.MAX_VALUE);
        } else {
            centerMaxWidth = maxWidth;
            tvCenter.setMaxWidth(maxWidth);
        }
    }

    /**
     * Because centerMaxWidth is no longer -1 afterwards, onMeasure stops computing the cap until
     * setTvCellCenterMaxSize(-1) is called.
     */
    public void applyCenterWidthLimit() {
        int maxWidth;
        maxWidth = tvCenter.getContext().getResources().getDimensionPixelOffset(R.dimen.px177);
        centerMaxWidth = maxWidth;
        tvCenter.setMaxWidth(maxWidth);
    }

    /**
     * Inflates the layout with this view as its parent, then applies the styled fields. Cells are
     * set up icon first and text second, so a left or right text attribute overrides the matching
     * icon.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.lumi_ir_layout_common_title_bar, this);

        panelLayout = findViewById(R.id.fl_title_bar_panel_layout);

        contentLayout = findViewById(R.id.layout_title_bar_content);
        ivLeft = findViewById(R.id.iv_title_bar_left);
        ivRight = findViewById(R.id.iv_title_bar_right);
        ivSecondRight = findViewById(R.id.iv_title_bar_second_right);
        svRightLoading = findViewById(R.id.sv_title_bar_right_loading);
        tvLeft = findViewById(R.id.tv_title_bar_left);
        tvRight = findViewById(R.id.tv_title_bar_right);
        tvSecondRight = findViewById(R.id.tv_title_bar_second_right);
        tvCenter = findViewById(R.id.tv_title_bar_center);
        tvCenterBottom = findViewById(R.id.tv_title_bar_center_bottom);
        layoutTabCenter = findViewById(R.id.layout_title_bar_center_tab);
        tabTvLeft = findViewById(R.id.tab_left);
        tabTvRight = findViewById(R.id.tab_right);
        shadowLine = findViewById(R.id.view_shadow_line);
        layoutState = findViewById(R.id.layout_title_bar_state);
        tvState = findViewById(R.id.tv_title_bar_state);
        tvRetry = findViewById(R.id.tv_title_bar_retry);
        ivState = findViewById(R.id.iv_title_bar_state);
        ivLoading = findViewById(R.id.sv_loading);
        tvDeviceOffline = findViewById(R.id.tv_device_offline_decs);

        if (type == TYPE_TAB) {
            layoutTabCenter.setVisibility(VISIBLE);
            tvCenter.setVisibility(GONE);
        } else {
            layoutTabCenter.setVisibility(GONE);
            tvCenter.setVisibility(VISIBLE);

            tvCenter.setText(textCenter);
            tvCenter.setTextColor(textCenterColor);
            tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, textCenterSize);
            if (textCenterDrawableResId != -1) {
                tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(textCenterDrawableResId), null);
                tvCenter.setCompoundDrawablePadding(textCenterDrawablePadding);
            }

        }

        // By default the panel always reserves the notch height. setIfContainsStatusBarArea can
        // remove it later.
        panelLayout.setPadding(0, NotchUtils2.getNotchHeight(getContext()), 0, 0);
        panelLayout.setBackground(barBackground);
        contentLayout.getLayoutParams().height = contentHeight;

        if (ivLeftResId != -1) {
            ivLeft.setVisibility(VISIBLE);
            tvLeft.setVisibility(GONE);
            ivLeft.setImageResource(ivLeftResId);
        }

        if (ivRightResId != -1) {
            ivRight.setVisibility(VISIBLE);
            tvRight.setVisibility(GONE);
            ivRight.setImageResource(ivRightResId);
        }

        // The second-right icon is shown only next to a visible right icon. When it is shown, the
        // center title gets the fixed cap; otherwise the cap is left for onMeasure to compute.
        if (ivSecondRightResId != -1 && ivRight.getVisibility() == VISIBLE) {
            ivSecondRight.setVisibility(VISIBLE);
            ivSecondRight.setImageResource(ivSecondRightResId);
            applyCenterWidthLimit();
        } else {
            setTvCellCenterMaxSize(-1);
        }


        if (!TextUtils.isEmpty(textLeft)) {
            ivLeft.setVisibility(GONE);
            tvLeft.setVisibility(VISIBLE);
            tvLeft.setText(textLeft);
            tvLeft.setTextColor(textLeftColor);
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, textLeftSize);
        }

        // This runs after the icon setup, so a right text hides a right icon that was set above,
        // and that icon also keeps the second-right icon visible.
        if (!TextUtils.isEmpty(textRight)) {
            ivRight.setVisibility(GONE);
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(textRight);
            tvRight.setTextColor(textRightColor);
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, textRightSize);
        }

        tabTvLeft.setText(tabTextLeft);
        tabTvRight.setText(tabTextRight);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();

        // At construction the strip's margin is +px_5 with the shadow line. Later states use -px_5
        // or 0.
        if (showShadowLine) {
            params.topMargin = getResources().getDimensionPixelOffset(R.dimen.px_5);
            shadowLine.setVisibility(VISIBLE);
        } else {
            params.topMargin = 0;
            shadowLine.setVisibility(GONE);
        }

        // tvSecondRight and the strip get no listener here. The strip gets one only from the fail
        // methods.
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        ivSecondRight.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvCenter.setOnClickListener(this);
        tabTvLeft.setOnClickListener(this);
        tabTvRight.setOnClickListener(this);
    }

    /**
     * Applies the attribute's suspend setting to the parent's clipping as soon as a ViewGroup
     * parent exists.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ViewGroup parent = ((ViewGroup) getParent());
            parent.setClipChildren(!layoutStateSuspend);
            parent.setClipToPadding(!layoutStateSuspend);
            parent.invalidate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The first pass, while the measured width is still 0, is a plain measure, so the cell widths
     * read below come from an earlier pass.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getMeasuredWidth() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // When suspended, the height is pinned to getDefaultHeight. That value is passed directly
        // as the height spec and used as the measured height.
        if (layoutStateSuspend) {
            int defaultHeight = getDefaultHeight();
            int width = MeasureSpec.getSize(widthMeasureSpec) + MeasureSpec.getMode(widthMeasureSpec);
            super.onMeasure(width, defaultHeight);
            setMeasuredDimension(width, defaultHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            //适配中间区域不够用，自动截断
            if (centerMaxWidth == -1) {
                int realLeftCellWidth = Math.max(ivLeft.getMeasuredWidth(), tvLeft.getMeasuredWidth());
                int realRightCellWidth = Math.max(Math.max(tvRight.getMeasuredWidth(), ivRight.getMeasuredWidth()), svRightLoading.getMeasuredWidth());
                int realSecondRightCellWidth = Math.max(ivSecondRight.getMeasuredWidth(), tvSecondRight.getMeasuredWidth());
                realLeftCellWidth = realLeftCellWidth < minCellWidth ?
                        minCellWidth : realLeftCellWidth;
                realRightCellWidth = realRightCellWidth < minCellWidth ?
                        minCellWidth : realRightCellWidth;
                int _centerCellWidth = getMeasuredWidth() - Math.max(realLeftCellWidth, realRightCellWidth + realSecondRightCellWidth) * 2;
                // Setting the cap also stores it in centerMaxWidth, so later passes skip this
                // block until the value is reset to -1. Only tvCenter is measured again.
                if (_centerCellWidth > 0 && _centerCellWidth != tvCenter.getMaxWidth()) {
                    setTvCellCenterMaxSize(_centerCellWidth);
                    measureChild(tvCenter, widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only changes to this view's own visibility are reported, not changes passed down from an
        // ancestor.
        if (visibilityChangeListener != null && changedView == this) {
            visibilityChangeListener.onVisibilityChange(visibility);
        }
    }

    /**
     * All bar buttons and the retry handlers check DebounceUtils.isDuplicateClick with this bar as the
     * key, so they share one duplicate-click check.
     */
    @Override
    public void onClick(View v) {

        if (DebounceUtils.isDuplicateClick(this)) {
            return;
        }

        int id = v.getId();

        // Left icon and left text share one listener.
        if (id == R.id.iv_title_bar_left || id == R.id.tv_title_bar_left) {
            if (leftClickListener != null) {
                leftClickListener.onLeftClick();
            }
        } else if (id == R.id.iv_title_bar_right || id == R.id.tv_title_bar_right) {
            if (rightClickListener != null) {

                // Taps are ignored while the spinner is showing, so the action cannot run twice
                // during loading.
                if (svRightLoading.getVisibility() == View.VISIBLE) {
                    return;
                }
                rightClickListener.onRightClick();
            } else if (rightClickWithLoadingListener != null) {
                if (svRightLoading.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Only the tapped view is hidden. The spinner stays until stopRightLoading or
                // resetRightLoading hides it.
                svRightLoading.setVisibility(VISIBLE);
                v.setVisibility(GONE);
                rightClickWithLoadingListener.onRightClickWithLoading(v);
            }
        } else if (id == R.id.iv_title_bar_second_right) {
            if (secondRightClickListener != null) {
                secondRightClickListener.onSecondRightClick();
            }
        } else if (id == R.id.tv_title_bar_center) {
            if (centerTextClickListener != null) {
                centerTextClickListener.onCenterTextClick(v);
            }
        } else if (id == R.id.tab_left) {
            // The tab styling is switched before the callback runs. The selected tab is not
            // tracked, so tapping the same tab again calls its callback again.
            layoutTabCenter.setBackground(getResources().getDrawable(R.drawable.lumi_ir_shape_tab_blue_left));
            tabTvLeft.setTextColor(getResources().getColor(R.color.lumi_ir_white));
            tabTvRight.setTextColor(getResources().getColor(R.color.lumi_ir_colorPrimary));

            if (tabClickListener != null) {
                tabClickListener.onTabLeftClick();
            }
        } else if (id == R.id.tab_right) {
            layoutTabCenter.setBackground(getResources().getDrawable(R.drawable.lumi_ir_shape_tab_blue_right));
            tabTvLeft.setTextColor(getResources().getColor(R.color.lumi_ir_colorPrimary));
            tabTvRight.setTextColor(getResources().getColor(R.color.lumi_ir_white));

            if (tabClickListener != null) {
                tabClickListener.onTabRightClick();
            }
        }
    }

    public interface CenterTextClickListener {
        void onCenterTextClick(View v);
    }

    public interface LeftClickListener {
        void onLeftClick();
    }

    /**
     * Called from the strip's click handler set by the fail methods, after the debounce check.
     */
    public interface RetryListener {
        void onRetry();
    }

    public interface RightClickListener {
        void onRightClick();
    }

    /**
     * Receives the right view that was tapped, which is already GONE by then.
     */
    public interface RightClickWithLoadingListener {
        void onRightClickWithLoading(View v);
    }

    public interface SecondRightClickListener {
        void onSecondRightClick();
    }

    public interface TabClickListener {
        void onTabLeftClick();

        void onTabRightClick();
    }

    /**
     * Receives the new visibility value as passed to onVisibilityChanged.
     */
    public interface VisibilityChangeListener {
        void onVisibilityChange(int visibility);
    }

}
