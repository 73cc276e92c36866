/*
 * Provides a reusable title bar view that inflates a fixed layout, configures its left slot, its
 * center (a text or two tabs) and its right slots from XML attributes, and offers setters to
 * change them at runtime. The constructor reads the attributes into fields first, and initViews
 * then applies those fields, so initViews depends on readAttributes having run. A state strip
 * (layoutState) shows loading, success, fail or tip messages. setStateWithText picks its icon,
 * colours and text, while showStateAnimated and animateStateHide slide it by animating its top
 * margin through two shared ValueAnimators. Taps on the slot views registered in initViews go
 * through onClick, which routes them to the listener interfaces or, for the left slot, to the
 * activity's back handling, and onMeasure caps the center text width unless a fixed cap was set.
 */
package com.drabevan.ota.firmware.commonwidgets.ui.titlebar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.drabevan.ota.R;
import com.drabevan.ota.firmware.commonwidgets.ui.loading.LumiOTASpinView;

import com.evririo.melnovik.application.utils.DebounceUtils;
import app.util.NotchUtils2;

/**
 *
 * <ul>
 * <li> 1、主要有左(返回)、中、右三个部分组成。</li>
 * <li> 2、最左侧是返回区，可以设置为图片显示也可以设置为文字显示。</li>
 * <li> 3、右侧也一样，两种方式都是有的。</li>
 * <li> 4、中间可以设置成tab分栏显示，也可以文件显示。二者只能选其一，因为可通过TYPE设置。</li>
 * <li> 默认情况下为普通title（中间为文字显示），当TYPE = tab的时候，中间为layout，用以装载tab控件。</li>
 * </ul>
 *
 */

public class LumiOTATitleBar extends FrameLayout implements View.OnClickListener {

    /**
     * Outer panel that gets the background and a top padding equal to the notch height; that
     * padding also counts toward getDefaultHeight.
     */
    public FrameLayout panelLayout;

    /**
     * Holds the bar's slots; initViews sets its height to contentHeight, and the overridden
     * setBackgroundColor colours it.
     */
    public View contentLayout;
    public TextView tvLeft;
    public ImageView ivLeft;

    public TextView tvRight;
    public ImageView ivRight;
    public ImageView ivSecondRight;
    /**
     * Spinner that replaces the right text or image while a right-slot action is pending; while it
     * is visible, onClick ignores right taps.
     */
    public LumiOTASpinView svRightLoading;
    public TextView tvSecondRight;
    public TextView tvCenter;
    public TextView tvCenterBottom;
    public View layoutTabCenter;
    public TextView tabTvLeft;
    public TextView tabTvRight;

    public View shadowLine;
    /**
     * Strip for loading, success, fail and tip messages; setStateWithText and the two animators
     * drive its visibility and top margin.
     */
    public View layoutState;
    public TextView tvState;
    public TextView tvRetry;
    public ImageView ivState;
    public TextView tvDeviceOffline;

    public ImageView ivLoading;

    /**
     * When true, resetRightLoading does not hide the spinner at once: it lets the spinner finish
     * its current turn and restores the right slot through spinStopCallback.
     */
    public boolean rightLoadingStopAfterWholeTurn = false;

    /**
     * When true, the parent stops clipping children and onMeasure fixes the height at
     * getDefaultHeight, so anything drawn past that height still shows outside the bar.
     */
    public boolean layoutStateSuspend = false;
    /**
     * -1 means no fixed cap, and onMeasure then computes one from the side slots; any other value
     * set through setTvCellCenterMaxSize or limitCenterTextWidth is a cap that onMeasure leaves
     * alone.
     */
    public int tvCenterMaxWidth = 0;
    /**
     * Lower bound for each side slot's width in the onMeasure computation; this initializer runs
     * after the super constructor, so getContext() is already available here.
     */
    public int minCellWidth = (int) getContext().getResources().getDimension(R.dimen.px14);

    public TextView getTvCenter() {
        return tvCenter;
    }

    /**
     * Shared by every show and hide call; each call cancels both before starting its own, so at
     * most one slide runs at a time.
     */
    public ValueAnimator showAnimator = null;
    public ValueAnimator hideAnimator;

    /**
     * Called by the spinner when it stops after a whole turn; only the deferred branch of
     * resetRightLoading installs it as the spinner's callback.
     */
    public LumiOTASpinView.FinishListener spinStopCallback = () -> resetRightLoadingIfVisible();

    /**
     * Restores the right slot after the spinner stops. If the bar is detached or not VISIBLE, it
     * only clears the spinner callback and leaves the slot as it is. The text comes back only if
     * textRight, which is filled only from attributes, is non-empty, and the image only if
     * rightResId, which comes from attributes or setImageViewRight, is not -1.
     */
    public final void resetRightLoadingIfVisible() {
        if (!isAttachedToWindow()||getVisibility() != VISIBLE)
        {
            // title bar 已经不可见了，不要重置右面loading
            svRightLoading.setStopAfterWholeTurnCallback(null);
            return;
        }

        svRightLoading.setVisibility(GONE);
        if (!TextUtils.isEmpty(textRight))
        {
            tvRight.setVisibility(VISIBLE);
        }
        if (rightResId != -1)
        {
            ivRight.setVisibility(VISIBLE);
        }
    }

    public void setRightLoadingStopAfterWholeTurn(boolean stopAfterWholeTurn) {
        rightLoadingStopAfterWholeTurn = stopAfterWholeTurn;
    }

    public boolean isDeviceOfflineShown() {
        return tvDeviceOffline.getVisibility() == VISIBLE;
    }

    /**
     * Cancels whichever of the two slides is running; cancelling also fires that animator's end
     * listener, so a cancelled hide still sets the strip GONE.
     */
    public final void cancelAnimators() {
        if (showAnimator != null && showAnimator.isRunning()) showAnimator.cancel();
        if (hideAnimator != null && hideAnimator.isRunning()) hideAnimator.cancel();
    }

    public int contentHeight;

    /**
     * Height used while layoutStateSuspend is on: content height plus the panel's top (notch)
     * padding plus the shadow line's measured height, for example 132 + 80 + 2 = 214 px.
     */
    private int getDefaultHeight() {
        return contentHeight + panelLayout.getPaddingTop() + getShadowLine().getMeasuredHeight();
    }

    public interface RightClickListener {
        void onRightClick();
    }

    public RightClickListener rightClickListener;

    public void setOnRightClickListener(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public interface RightLoadingClickListener {
        void onRightLoadingClick(View view);
    }

    public RightLoadingClickListener rightLoadingClickListener;

    public void setOnRightClickWithLoadingListener(RightLoadingClickListener listener) {
        this.rightLoadingClickListener = listener;
    }

    public interface LeftClickListener {
        void onLeftClick();
    }

    public LeftClickListener leftClickListener;

    public TextView getTvLeft() {
        return tvLeft;
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public TextView getTvSecondRight() {
        return tvSecondRight;
    }

    public ImageView getIvSecondRight() {
        return ivSecondRight;
    }

    public ImageView getImageViewSecondRight(){
        return ivSecondRight;
    }

    public LumiOTASpinView getmSvRightLoading() {
        return svRightLoading;
    }

    /**
     * Ends the right-slot loading started by showRightLoading or by a right tap with a
     * RightLoadingClickListener. Without whole-turn mode the spinner hides at once, and the text
     * or image returns by the same rule as in resetRightLoadingIfVisible. With whole-turn mode the
     * spinner is told to stop after its current turn, and spinStopCallback does the restoring
     * later.
     */
    public void resetRightLoading() {
        if (!rightLoadingStopAfterWholeTurn) {
            svRightLoading.setVisibility(GONE);
            if (!TextUtils.isEmpty(textRight)) {
                tvRight.setVisibility(VISIBLE);
            }
            if (rightResId != -1) {
                ivRight.setVisibility(VISIBLE);
            }
        } else {
            svRightLoading.setStopAfterWholeTurnCallback(spinStopCallback);
            svRightLoading.setStopAfterWholeTurn(true);
        }
    }

    /**
     * -1 removes the cap (Integer.MAX_VALUE) and re-arms the automatic cap in onMeasure; any other
     * value becomes a fixed cap.
     */
    public void setTvCellCenterMaxSize(int maxSize) {
        if (maxSize == -1) {
            tvCenterMaxWidth = -1;
            tvCenter.setMaxWidth(Integer.MAX_VALUE);
        } else {
            tvCenterMaxWidth = maxSize;
            tvCenter.setMaxWidth(maxSize);
        }
    }

    public void setOnLeftClickListener(LeftClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setOnSecondRightClickListener(SecondRightClickListener secondRightClickListener) {
        this.secondRightClickListener = secondRightClickListener;
    }

    public interface SecondRightClickListener {
        void onSecondRightClick();
    }

    public SecondRightClickListener secondRightClickListener;

    /**
     * Shows the loading strip at once, with no slide and no automatic hide; the caller must end it
     * with hideState, hideStateAnimated or another state.
     */
    public void showLoadingState() {
        setState(STATE_LOADING);
    }

    public void showLoadingText(CharSequence text) {
        setStateWithText(STATE_LOADING, text);
    }

    /**
     * Sets the content first, so the strip already shows the loading text when the slide-in
     * starts.
     */
    public void showLoadingAnimated(CharSequence text) {
        showLoadingText(text);
        showStateAnimated();
    }

    /**
     * Applies only when the bar already has a ViewGroup parent and the value changes. Otherwise
     * the call is ignored and the field keeps its old value, so call it after the bar is attached
     * or rely on the attribute, which onAttachedToWindow applies.
     */
    public void setIsLayoutStateSuspend(boolean layoutStateSuspend) {
        if (getParent() != null && getParent() instanceof ViewGroup) {
            if (this.layoutStateSuspend != layoutStateSuspend) {
                this.layoutStateSuspend = layoutStateSuspend;
                ViewGroup parent = (ViewGroup) getParent();
                parent.setClipChildren(!layoutStateSuspend);
                parent.setClipToPadding(!layoutStateSuspend);
                invalidate();
            }
        }
    }

    /**
     * Shows the success strip and starts sliding it out right away; the hide animator sets it GONE
     * when it ends.
     */
    public synchronized void showSuccessState() {
        setState(STATE_SUCCESS);
        animateStateHide();
    }

    public void showSuccessText(CharSequence text) {
        setStateWithText(STATE_SUCCESS, text);
        animateStateHide();
    }

    /**
     * Shows the success strip with no slide and no auto-hide. Its top margin is pulled up by the
     * shadow-line offset (0 when the line is off), which is the same position the loading state
     * uses.
     */
    public void showSuccessOffset() {
        setState(STATE_SUCCESS);
        int offsetTop = showShadowLine ? getResources().getDimensionPixelOffset(R.dimen.px_5) : 0;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
        lp.topMargin = -offsetTop;
        layoutState.setLayoutParams(lp);
    }

    /**
     * The fail branch of setStateWithText leaves tvRetry as the previous call set it, so it is
     * hidden here before the strip slides out.
     */
    public void showFailState() {
        setState(STATE_FAIL);
        tvRetry.setVisibility(GONE);
        animateStateHide();
    }

    public void showTipState(CharSequence text) {
        setStateWithText(STATE_TIP, text);
    }

    /**
     * The offline label is separate from the state strip and stateType; isDeviceOfflineShown reads
     * its visibility back.
     */
    public void showDeviceOffline(CharSequence text) {
        tvDeviceOffline.setVisibility(VISIBLE);
        tvDeviceOffline.setText(text);
    }

    public void hideDeviceOffline() {
        tvDeviceOffline.setVisibility(GONE);
    }

    /**
     * Swaps the right text and image for the spinner and leaves the listeners as they are;
     * resetRightLoading reverses it.
     */
    public void showRightLoading() {
        svRightLoading.setVisibility(VISIBLE);
        tvRight.setVisibility(GONE);
        ivRight.setVisibility(GONE);
    }

    /**
     * Slides the strip in over 650 ms by animating its top margin from above its resting place
     * down to the resting margin; for example, with a shadow-line padding of 2 px and an offset of
     * 30 px, the margin runs from -32 to -2. Cancelling a running hide first fires that hide's end
     * listener, which sets the strip GONE, and this animator's start listener then makes it
     * VISIBLE again.
     */
    public synchronized void showStateAnimated() {
        float panelPadding = showShadowLine ? getResources().getDimension(R.dimen.px_5) : 0;
        float animatorOffsetY = getResources().getDimension(R.dimen.px30);

        cancelAnimators();
        showAnimator = ValueAnimator.ofFloat(-panelPadding - animatorOffsetY, -panelPadding);
        showAnimator.setDuration(650);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
                lp.topMargin = (int) value;
                layoutState.setLayoutParams(lp);
            }
        });
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationEnd(animation);
                layoutState.setVisibility(View.VISIBLE);
            }
        });
        showAnimator.start();
    }

    /**
     * Slides the strip up by the same distance it came in, from the resting margin to the offset
     * position, over 650 ms. The end listener sets it GONE, and cancelling this animator also
     * triggers that listener, so the strip ends up hidden either way.
     */
    public final synchronized void animateStateHide() {
        float panelPadding = showShadowLine ? getResources().getDimension(R.dimen.px_5) : 0;
        float animatorOffsetY = getResources().getDimension(R.dimen.px30);

        cancelAnimators();
        hideAnimator = ValueAnimator.ofFloat(-panelPadding, -panelPadding - animatorOffsetY);
        hideAnimator.setDuration(650);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
                lp.topMargin = (int) value;
                layoutState.setLayoutParams(lp);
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
                layoutState.setVisibility(View.GONE);
            }
        });
        hideAnimator.start();
    }

    /**
     * Clears stateType at once, although the strip stays on screen until the slide ends; nothing
     * is animated if the strip is not VISIBLE.
     */
    public void hideStateAnimated() {
        stateType = 0;
        if (layoutState.getVisibility() == View.VISIBLE) {
            animateStateHide();
        }
    }

    /**
     * Same as hideStateAnimated, but the strip disappears immediately instead of sliding.
     */
    public void hideState() {
        stateType = 0;
        if (layoutState.getVisibility() == View.VISIBLE) {
            layoutState.setVisibility(View.GONE);
        }
    }

    /**
     * An empty message makes setStateWithText fall back to the default text for loading, success
     * or fail; tip has no default, so its text stays empty.
     */
    public final void setState(int state) {
        setStateWithText(state, "");
    }

    /**
     * Fail state with the retry label shown and the whole strip clickable; unlike showFailState,
     * it does not slide the strip out, so the strip stays until it is hidden or replaced. No
     * method removes the strip's click listener, so it stays attached through later state changes.
     */
    public void showFailWithRetry(final RetryListener retryListener) {
        setState(STATE_FAIL);
        tvRetry.setVisibility(VISIBLE);
        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DebounceUtils.isDuplicateClick(LumiOTATitleBar.this))
                    return;

                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    /**
     * The retry label shows only when no custom text is given, that is, when the default fail
     * message is used.
     */
    public void showFailAnimated(CharSequence text, final RetryListener retryListener) {
        setStateWithText(STATE_FAIL, text);

        showStateAnimated();

        tvRetry.setVisibility(TextUtils.isEmpty(text) ? VISIBLE : GONE);
        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DebounceUtils.isDuplicateClick(LumiOTATitleBar.this))
                    return;

                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    /**
     * Underlines only the second part; for example, text "Update failed " (14 chars) and text2
     * "Retry" (5 chars) give a span from 14 to 19. The combined string replaces whatever
     * setStateWithText put in tvState, so the default fail message never shows here.
     */
    public void showFailWithUnderlinedLink(String text, String text2, final RetryListener retryListener) {
        setStateWithText(STATE_FAIL, text);
        showStateAnimated();

        String span1 = text + text2;

        SpannableString spanString = new SpannableString(span1);
        UnderlineSpan span = new UnderlineSpan();
        spanString.setSpan(span, text.length(), text2.length() + text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvState.setText(spanString);
        tvRetry.setVisibility(GONE);

        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DebounceUtils.isDuplicateClick(LumiOTATitleBar.this))
                    return;

                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    /**
     * Same as showFailAnimated without the slide-in: the strip appears at once and stays.
     */
    public void showFailRetryVisible(CharSequence text, final RetryListener retryListener) {
        setStateWithText(STATE_FAIL, text);
        tvRetry.setVisibility(TextUtils.isEmpty(text) ? VISIBLE : GONE);
        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DebounceUtils.isDuplicateClick(LumiOTATitleBar.this))
                    return;

                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    /**
     * Also stores the text for getTextCenter, and makes the center text visible even in tab mode,
     * where initViews and setType hide it.
     */
    public void setTextCenter(String textCenter) {
        this.textCenter = textCenter;
        tvCenter.setVisibility(VISIBLE);
        tvCenter.setText(textCenter);
    }

    /**
     * The text keeps the view's current colour and size; setTextViewLeftWithColor also sets the
     * colour.
     */
    public void setTextViewLeft(String textLeft) {
        ivLeft.setVisibility(GONE);
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setText(textLeft);
    }

    public void setTextViewLeftWithColor(String textLeft,int color){
        ivLeft.setVisibility(GONE);
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setText(textLeft);
        tvLeft.setTextColor(color);
    }

    /**
     * Stores the id so that resetRightLoading and resetRightLoadingIfVisible can bring the image
     * back after loading; any right text is hidden.
     */
    public void setImageViewRight(int rightResId){
        this.rightResId = rightResId;
        ivRight.setVisibility(VISIBLE);
        tvRight.setVisibility(GONE);
        ivRight.setImageResource(rightResId);
    }

    public void setImageViewLeft(int leftResId){
        ivLeft.setVisibility(VISIBLE);
        tvLeft.setVisibility(GONE);
        ivLeft.setImageResource(leftResId);
    }

    /**
     * Unlike setIvSecondRightVisibility, this leaves the center width cap as it is.
     */
    public void setImageViewSecondRight(int rightResId){
        ivSecondRight.setVisibility(VISIBLE);
        ivSecondRight.setImageResource(rightResId);
    }

    public void setImageViewRightVisible(boolean visible){
        ivRight.setVisibility(visible?VISIBLE:GONE);
    }

    public void setTextViewRight(String textRight) {
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(textRight);
    }

    public void setTextViewRightWithColor(String textRight,int color) {
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(textRight);
        tvRight.setTextColor(color);
    }

    public void setTextViewSecondRight(String textRight) {
        ivSecondRight.setVisibility(GONE);
        tvSecondRight.setVisibility(VISIBLE);
        tvSecondRight.setText(textRight);
    }

    /**
     * A visible second item gets the fixed px177 center cap; any other visibility returns to the
     * automatic cap computed in onMeasure.
     */
    public void setIvSecondRightVisibility(int visibility) {
        ivSecondRight.setVisibility(visibility);
        //如果第二个right位置被占用，center限制宽度
        if (visibility == VISIBLE) {
            limitCenterTextWidth();
        } else {
            setTvCellCenterMaxSize(-1);
        }
    }

    /**
     * Sets a fixed cap, which also stops onMeasure from recomputing it until
     * setTvCellCenterMaxSize(-1) is called.
     */
    public void limitCenterTextWidth() {
        tvCenterMaxWidth = tvCenter.getContext().getResources().getDimensionPixelOffset(R.dimen.px177);
        tvCenter.setMaxWidth(tvCenterMaxWidth);
    }

    /**
     * Only makes the tab visible; the tab container itself is shown only in TYPE_TAB.
     */
    public void setTabTextViewLeft(String tabTextLeft) {
        tabTvLeft.setVisibility(VISIBLE);
        tabTvLeft.setText(tabTextLeft);
    }

    public void setTabTextViewRight(String tabTextRight) {
        tabTvRight.setVisibility(VISIBLE);
        tabTvRight.setText(tabTextRight);
    }

    /**
     * Only TYPE_TAB selects the tab container, and any other value shows the center text. The
     * text's content, colour and size are not re-applied here.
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
     * Also changes the offset that later state calls and slides use, but leaves the strip's
     * current margin as initViews set it.
     */
    public void setmShowShadowLine(boolean mShowShadowLine) {
        this.showShadowLine = mShowShadowLine;
        if (mShowShadowLine) {
            shadowLine.setVisibility(VISIBLE);
        } else {
            shadowLine.setVisibility(GONE);
        }
    }

    public void setTextCenterColor(int color) {
        textCenterColor = color;
        tvCenter.setTextColor(color);
    }

    /**
     * -1 falls back to the drawable from the attribute; the padding always comes from the
     * attribute.
     */
    public void setTextCenterDrawableRight(int resId) {
        if (resId != -1) {
            tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(resId), null);
            tvCenter.setCompoundDrawablePadding(centerDrawablePadding);
        } else {
            tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(centerDrawableRightResId), null);
            tvCenter.setCompoundDrawablePadding(centerDrawablePadding);
        }
    }

    public int getStateType() {
        return stateType;
    }

    public interface CenterTextClickListener {
        void onCenterTextClick(View view);
    }

    public CenterTextClickListener centerTextClickListener;

    public void setOnCenterTextClickListener(CenterTextClickListener centerTextClickListener) {
        this.centerTextClickListener = centerTextClickListener;
    }

    /**
     * Empty or null text hides the line; the text is set either way.
     */
    public void setTextCenterBottom(CharSequence centerBottomText) {
        if (TextUtils.isEmpty(centerBottomText)) {
            tvCenterBottom.setVisibility(GONE);
        } else {
            tvCenterBottom.setVisibility(VISIBLE);
        }
        tvCenterBottom.setText(centerBottomText);
    }

    public interface TabClickListener {
        void onTabRightClick();

        void onTabLeftClick();
    }

    public TabClickListener tabClickListener;

    public void setOnTabClickListener(TabClickListener listener) {
        this.tabClickListener = listener;
    }

    public String getTextCenter() {
        return textCenter;
    }

    /**
     * Colours only the content area and keeps a ColorDrawable in background; super is not called,
     * so the FrameLayout's own background is unchanged.
     */
    @Override
    public void setBackgroundColor(int color) {
        background = new ColorDrawable(color);
        contentLayout.setBackgroundColor(color);
    }

    public void setBarPanelBackgrounfColor(int color) {
        panelLayout.setBackgroundColor(color);
    }

    public void setBarPanelBackgroundResource(int resid) {
        panelLayout.setBackgroundResource(resid);
    }

    /**
     * Adds or removes a top padding equal to the notch height; initViews always starts with it
     * added, and it also enters getDefaultHeight.
     */
    public void setIfContainsStatusBarArea(boolean containsStatusBarArea) {
        if (containsStatusBarArea) {
            panelLayout.setPadding(0, NotchUtils2.getNotchHeight(getContext()), 0, 0);
        } else {
            panelLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Values of the titlebar_type attribute, with readAttributes defaulting to TYPE_NORMAL;
     * TYPE_NONE (0) is also the stateType value meaning no state.
     */
    public static final int TYPE_NORMAL = 1;   // 普通标题栏
    public static final int TYPE_NONE = 0;
    public static final int TYPE_TAB = 2;      // 带有tab的标题栏

    /**
     * Values kept in stateType; hideState and hideStateAnimated reset it to 0.
     */
    public static final int STATE_LOADING = 16;//加载 ,转圈
    public static final int STATE_SUCCESS = 32;//成功
    public static final int STATE_FAIL = 48;//失败
    public static final int STATE_TIP = 64; //提示

    public int type; // 类型定义

    public Drawable background;
    /**
     * -1 marks a slot with no image, and initViews and the reset methods test for it; leftResId
     * defaults to the return icon instead.
     */
    public int leftResId;
    public int rightResId;
    public int secondRightResId;
    public String textLeft;
    public int textLeftColor;
    public float textLeftSize;
    public String textRight;
    public int textRightColor;
    public float textRightSize;
    public String textCenter;
    public int textCenterColor;
    public float textCenterSize;
    /**
     * -1 means no center drawable.
     */
    public int centerDrawableRightResId;
    public int centerDrawablePadding;
    public String tabTextLeft;
    public String tabTextRight;
    /**
     * Decides both whether the shadow line shows and the offset by which the loading,
     * success-offset and slide code moves the state strip up.
     */
    public boolean showShadowLine;

    public LumiOTATitleBar(@NonNull Context context) {
        this(context, null);
    }

    public LumiOTATitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LumiOTATitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Field initializers, including minCellWidth, run after super and before these two calls;
     * readAttributes must come first because initViews reads every field it fills.
     */
    public LumiOTATitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initViews(context);
    }

    /**
     * Fills the configuration fields from the lumi_ota_TitleBar attributes, using -1 as "not set"
     * for the optional drawables; the TypedArray is recycled at the end, so no attribute can be
     * read after that.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.lumi_ota_TitleBar);
        type = typedArray.getInteger(R.styleable.lumi_ota_TitleBar_lumi_ota_titlebar_type, TYPE_NORMAL);
        background = typedArray.getDrawable(R.styleable.lumi_ota_TitleBar_lumi_ota_titlebar_background);
        // A missing background attribute falls back to a solid ColorDrawable, so initViews always
        // has a background to apply.
        if (background == null) {
            background = new ColorDrawable(0xFFFFFFFF);
        }
        leftResId = typedArray.getResourceId(R.styleable.lumi_ota_TitleBar_lumi_ota_iv_left_res_id, R.mipmap.lumi_ota_nav_return);
        rightResId = typedArray.getResourceId(R.styleable.lumi_ota_TitleBar_lumi_ota_iv_right_res_id, -1);
        secondRightResId = typedArray.getResourceId(R.styleable.lumi_ota_TitleBar_lumi_ota_iv_second_right_res_id, -1);
        textLeft = typedArray.getString(R.styleable.lumi_ota_TitleBar_lumi_ota_text_left);
        textLeftColor = typedArray.getColor(R.styleable.lumi_ota_TitleBar_lumi_ota_text_left_color,
                getResources().getColor(R.color.lumi_ota_colorPrimary));
        textLeftSize = typedArray.getDimension(R.styleable.lumi_ota_TitleBar_lumi_ota_text_left_size,
                getResources().getDimension(R.dimen.sp15));
        textRight = typedArray.getString(R.styleable.lumi_ota_TitleBar_lumi_ota_text_right);
        textRightColor = typedArray.getColor(R.styleable.lumi_ota_TitleBar_lumi_ota_text_right_color,
                getResources().getColor(R.color.lumi_ota_colorPrimary));
        textRightSize = typedArray.getDimension(R.styleable.lumi_ota_TitleBar_lumi_ota_text_right_size,
                getResources().getDimension(R.dimen.sp15));
        textCenter = typedArray.getString(R.styleable.lumi_ota_TitleBar_lumi_ota_text_center);
        textCenterColor = typedArray.getColor(R.styleable.lumi_ota_TitleBar_lumi_ota_text_center_color,
                getResources().getColor(R.color.lumi_ota_black_030303));
        textCenterSize = typedArray.getDimension(R.styleable.lumi_ota_TitleBar_lumi_ota_text_center_size,
                getResources().getDimension(R.dimen.sp17));
        tabTextLeft = typedArray.getString(R.styleable.lumi_ota_TitleBar_lumi_ota_tab_text_left);
        tabTextRight = typedArray.getString(R.styleable.lumi_ota_TitleBar_lumi_ota_tab_text_right);
        showShadowLine = typedArray.getBoolean(R.styleable.lumi_ota_TitleBar_lumi_ota_show_shadow_line, true);
        centerDrawableRightResId = typedArray.getResourceId(R.styleable.lumi_ota_TitleBar_lumi_ota_text_center_drawable_right, -1);
        centerDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.lumi_ota_TitleBar_lumi_ota_text_center_drawable_padding, 0);
        layoutStateSuspend = typedArray.getBoolean(R.styleable.lumi_ota_TitleBar_lumi_ota_layout_state_suspension, false);
        contentHeight = typedArray.getDimensionPixelSize(R.styleable.lumi_ota_TitleBar_lumi_ota_title_bar_content_height, context.getResources().getDimensionPixelOffset(R.dimen.lumi_ota_title_bar_height));
        typedArray.recycle();
    }

    /**
     * Inflates the layout into this view, looks up each child and applies the attribute fields.
     * Later blocks override earlier ones: a non-empty left or right text replaces the image set
     * just before it.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.lumi_ota_layout_common_title_bar, this);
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

        // In tab mode the center text, colour, size and drawable are never applied, so a later
        // switch through setType shows the text view without them.
        if (type == TYPE_TAB) {
            layoutTabCenter.setVisibility(VISIBLE);
            tvCenter.setVisibility(GONE);
        } else {
            layoutTabCenter.setVisibility(GONE);
            tvCenter.setVisibility(VISIBLE);
            tvCenter.setText(textCenter);
            tvCenter.setTextColor(textCenterColor);
            tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, textCenterSize);

            if (centerDrawableRightResId != -1) {
                tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(centerDrawableRightResId), null);
                tvCenter.setCompoundDrawablePadding(centerDrawablePadding);
            }
        }

        panelLayout.setPadding(0, NotchUtils2.getNotchHeight(getContext()), 0, 0);

        panelLayout.setBackground(background);
        // Edits the params object in place before the first layout, so no setLayoutParams call is
        // needed.
        contentLayout.getLayoutParams().height = contentHeight;

        if (leftResId != -1) {
            ivLeft.setVisibility(VISIBLE);
            tvLeft.setVisibility(GONE);
            ivLeft.setImageResource(leftResId);
        }

        if (rightResId != -1) {
            ivRight.setVisibility(VISIBLE);
            tvRight.setVisibility(GONE);
            ivRight.setImageResource(rightResId);
        }

        // The second image shows only if the right image is visible at this point, which is before
        // the right-text check below. When it shows, the center gets the fixed cap; otherwise it
        // gets the automatic one.
        if (secondRightResId != -1 && ivRight.getVisibility() == VISIBLE) {
            ivSecondRight.setVisibility(VISIBLE);
            ivSecondRight.setImageResource(secondRightResId);
            limitCenterTextWidth();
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

        if (!TextUtils.isEmpty(textRight)) {
            ivRight.setVisibility(GONE);
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(textRight);
            tvRight.setTextColor(textRightColor);
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, textRightSize);
        }

        // Tab texts are set in both modes, so a later switch to TYPE_TAB shows them.
        tabTvLeft.setText(tabTextLeft);
        tabTvRight.setText(tabTextRight);

        // Resting margin of the state strip; here the offset is added as a positive margin, while
        // loading and the slides use it negated.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
        if (showShadowLine) {
            lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.px_5);
            shadowLine.setVisibility(VISIBLE);
        } else {
            lp.topMargin = 0;
            shadowLine.setVisibility(GONE);
        }

        // tvSecondRight and layoutState are not registered here; the fail-with-retry methods give
        // the strip its own listener.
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
     * Last state shown (a STATE_ constant), or 0 after a hide; setStateWithText and the hide
     * methods write it, and getStateType reads it.
     */
    public volatile int stateType = TYPE_NONE;

    /**
     * 显示状态条（加载、成功、失败、提示）及其文字
     */
    public final void setStateWithText(int state, CharSequence msg) {
        // Shows the strip and records the state before the branches; a value matching no STATE_
        // constant still shows the strip and sets stateType, but with empty text.
        layoutState.setVisibility(VISIBLE);
        this.stateType = state;
        if (state == STATE_LOADING) {
            if (TextUtils.isEmpty(msg)) msg = getContext().getResources().getString(R.string.other_state_loading);

            // Loading uses ivLoading instead of ivState and pulls the strip up by the shadow-line
            // offset; for example, with the line shown and a 2 px offset, topMargin becomes -2.
            ivLoading.setVisibility(VISIBLE);
            ivState.setVisibility(GONE);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.lumi_ota_color_80000000));
            tvRetry.setVisibility(GONE);

            int offsetTop = showShadowLine ? getResources().getDimensionPixelOffset(R.dimen.px_5) : 0;

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
            lp.topMargin = -offsetTop;

            layoutState.setLayoutParams(lp);
        } else if (state == STATE_SUCCESS) {
            if (TextUtils.isEmpty(msg)) msg = getContext().getString(R.string.other_state_success);

            ivLoading.setVisibility(GONE);
            ivState.setVisibility(VISIBLE);
            ivState.setImageResource(R.mipmap.lumi_ota_ic_state_success);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.lumi_ota_colorPrimary));
            tvRetry.setVisibility(GONE);
        } else if (state == STATE_FAIL) {
            if (TextUtils.isEmpty(msg)) msg = getContext().getString(R.string.other_state_fail);

            ivLoading.setVisibility(GONE);
            ivState.setVisibility(VISIBLE);
            ivState.setImageResource(R.mipmap.lumi_ota_ic_state_fail);

            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.lumi_ota_color_f97676));

        } else if (state == STATE_TIP) {
            // Tip changes the height, padding and gravity and the text's left margin. No other
            // branch sets these back, so after a tip they stay in effect for later states.
            ivLoading.setVisibility(GONE);
            ivState.setVisibility(GONE);
            layoutState.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            layoutState.setPadding(0,
                    getContext().getResources().getDimensionPixelSize(R.dimen.px6), 0,
                    getContext().getResources().getDimensionPixelSize(R.dimen.px6));

            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.lumi_ota_color_b35ea5fc));
            tvState.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams tvLp = (LinearLayout.LayoutParams) tvState.getLayoutParams();
            tvLp.leftMargin = 0;
        } else {
            msg = "";
        }

        tvState.setText(msg);
    }

    @Override
    public void onAttachedToWindow() {
        // Applies the suspend flag to the parent's clipping on each attach, since
        // setIsLayoutStateSuspend only takes effect when a parent exists.
        super.onAttachedToWindow();
        if (getParent() != null) {
            if (getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                parent.setClipChildren(!layoutStateSuspend);
                parent.setClipToPadding(!layoutStateSuspend);
                parent.invalidate();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The first pass, while the measured width is still 0, uses the normal measure, so the
     * automatic center cap starts from the second pass.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 尚未测量过时使用默认测量
        if (getMeasuredWidth() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // In suspend mode the height is fixed at getDefaultHeight regardless of the parent's spec,
        // and the automatic center cap below is skipped.
        if (layoutStateSuspend) {
            int height = getDefaultHeight();
            int size = MeasureSpec.getSize(widthMeasureSpec);
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            int allSize = size + mode;
            super.onMeasure(allSize, height);
            setMeasuredDimension(allSize, height);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Automatic cap: each side slot counts at least minCellWidth, the right side adds the
        // second-right width, and the center gets what remains after reserving the larger side
        // twice, which keeps it centred. For example, width 1080 with left 100, right 120 and
        // second right 90 gives max(100, 210) = 210 and a cap of 1080 - 420 = 660.
        if (tvCenterMaxWidth == -1) {
            int cellSize;
            int leftCellSize = Math.max(ivLeft.getMeasuredWidth(), tvLeft.getMeasuredWidth());
            if (leftCellSize < minCellWidth) leftCellSize = minCellWidth;
            int rightCellSize = Math.max(Math.max(tvRight.getMeasuredWidth(), ivRight.getMeasuredWidth()), svRightLoading.getMeasuredWidth());
            if (rightCellSize < minCellWidth) rightCellSize = minCellWidth;
            int secondRightCellSize = Math.max(ivSecondRight.getMeasuredWidth(), tvSecondRight.getMeasuredWidth());

            // 中间最大宽度为总宽度减去左右两侧中较大者的两倍
            cellSize = Math.max(leftCellSize, rightCellSize + secondRightCellSize);

            int maxCenterWidth = getMeasuredWidth() - cellSize * 2;
            int maxWidth = tvCenter.getMaxWidth();
            // Once a new cap is set, tvCenterMaxWidth is no longer -1, so later passes skip this
            // block until something resets it to -1; the center is re-measured so the cap applies
            // in this pass.
            if (maxCenterWidth != maxWidth) {
                setTvCellCenterMaxSize(maxCenterWidth);
                measureChild(tvCenter, widthMeasureSpec, heightMeasureSpec);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Taps are dropped whenever DebounceUtils.isDuplicateClick reports this bar. That covers every
        // clickable part of the bar.
        if (DebounceUtils.isDuplicateClick(this)) return;

        int id = v.getId();
        // With no listener, the left slot falls back to the activity's back handling.
        // AppCompatActivity is itself a FragmentActivity, so the second check catches the rest,
        // and a context that is neither, such as a wrapper, makes the tap do nothing.
        if (id == R.id.iv_title_bar_left || id == R.id.tv_title_bar_left) {
            if (leftClickListener != null) {
                leftClickListener.onLeftClick();
            } else {
                if (getContext() != null && getContext() instanceof AppCompatActivity) {
                    ((AppCompatActivity) getContext()).onBackPressed();
                } else if (getContext() != null && getContext() instanceof FragmentActivity) {
                    ((FragmentActivity) getContext()).onBackPressed();
                }
            }
        } else if (id == R.id.iv_title_bar_right || id == R.id.tv_title_bar_right) {
            // A RightClickListener takes priority over a RightLoadingClickListener; in both cases
            // a visible spinner swallows the tap.
            if (rightClickListener != null) {
                if (svRightLoading.getVisibility() == View.VISIBLE) return;
                rightClickListener.onRightClick();
            } else if (rightLoadingClickListener != null) {
                if (svRightLoading.getVisibility() == View.VISIBLE) return;
                // Hides the tapped view, whether text or image, and shows the spinner before
                // calling the listener; restoring the slot is left to resetRightLoading.
                svRightLoading.setVisibility(VISIBLE);
                v.setVisibility(GONE);
                rightLoadingClickListener.onRightLoadingClick(v);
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
            // The selected tab is shown only by swapping the container background and the two text
            // colours. No selected index is stored, and tapping the selected tab again still calls
            // the listener.
            layoutTabCenter.setBackground(getResources().getDrawable(R.drawable.lumi_ota_shape_tab_blue_left));
            tabTvLeft.setTextColor(getResources().getColor(R.color.lumi_ota_white));
            tabTvRight.setTextColor(getResources().getColor(R.color.lumi_ota_colorPrimary));
            if (tabClickListener != null) {
                tabClickListener.onTabLeftClick();
            }
        } else if (id == R.id.tab_right) {
            layoutTabCenter.setBackground(getResources().getDrawable(R.drawable.lumi_ota_shape_tab_blue_right));
            tabTvLeft.setTextColor(getResources().getColor(R.color.lumi_ota_colorPrimary));
            tabTvRight.setTextColor(getResources().getColor(R.color.lumi_ota_white));
            if (tabClickListener != null) {
                tabClickListener.onTabRightClick();
            }
        }
    }

    public VisibilityChangeListener visibilityListener;

    public void setOnVisisbilityChangeListener(VisibilityChangeListener listener) {
        visibilityListener = listener;
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Fires only for changes to the bar itself, not when an ancestor's visibility changes.
        if (visibilityListener != null && changedView == this) {
            visibilityListener.onVisibilityChange(visibility);
        }
    }

    public interface RetryListener {
        void onRetry();
    }

    public interface VisibilityChangeListener {
        void onVisibilityChange(int visibility);
    }

    public View getShadowLine() {
        return shadowLine;
    }

    public View getmLayoutState() {
        return layoutState;
    }

    public TextView getmTvRetry() {
        return tvRetry;
    }

    public TextView getmTvCenterBottom() {
        return tvCenterBottom;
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


}
