/*
 * Draws a configurable app title bar: left back/close controls, right text, icon, second icon and
 * a spinner, a center title or a two-tab switcher, an optional shadow line, and a colored state
 * banner (loading, success, fail, tip) that slides in and out beneath the bar. The constructor
 * reads XML attributes into fields, then inflates the layout and applies them. Later setters
 * change the views directly and update the same fields. onMeasure and onLayout use those fields to
 * cap and center the title between the side controls. Clicks are debounced and routed to listener
 * fields, with back navigation as the fallback for the left controls.
 */
package com.evririo.melnovik.common.ui.titlebar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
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

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drabevan.module.foundation.R;
import com.evririo.melnovik.application.utils.DebounceUtils;
import com.evririo.melnovik.common.ui.loading.SpinView;
import com.evririo.melnovik.common.ui.utils.HtmlUtils;
import com.evririo.melnovik.common.ui.utils.NotchUtils2;
import com.evririo.melnovik.common.ui.utils.TextViewUtil;

/**
 * 标题栏
 */

public class TitleBar extends FrameLayout implements View.OnClickListener {

    /**
     * Values of the XML "type" attribute; TYPE_TAB shows the two-tab center in place of the title
     * text, and any other value falls back to the title.
     */
    public static final int TYPE_DEFAULT = 0x01;
    public static final int TYPE_TAB = 0x02;

    /**
     * Values stored in stateType by applyState; STATE_NONE (0) is what dismissState and hideState
     * reset to, and any value outside the four named ones clears the banner text.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 16;
    public static final int STATE_SUCCESS = 32;
    public static final int STATE_FAIL = 48;
    public static final int STATE_TIP = 64;

    public View layoutTitleBarContent;
    public ImageView ivLeft, ivLeftClose, ivRight, ivSecondRight;
    public SpinView rightLoadingView;
    public TextView tvLeft, tvRight, tvSecondRight, tvCenter, tvCenterBottom;
    public View layoutTabCenter;
    public FrameLayout panelLayout;
    public TextView tabTvLeft, tabTvRight;
    public View tabLeftIndicator, tabRightIndicator;
    public View shadowLine;
    public View layoutState;
    public ImageView ivLoading;
    public ImageView ivState;
    public TextView tvState;
    public TextView tvRetry;
    public TextView tvDeviceOffline;
    public View layoutTitleLeft;
    public View layoutTitleRight;
    public View layoutTitleCenter;
    public int type;
    public Drawable barBackground;
    public int leftIconResId;
    public int rightIconResId;
    public int secondRightIconResId;
    public int leftTextColor;
    public float leftTextSize;
    public int rightTextColor;
    public float rightTextSize;
    public int centerTextColor;
    public float centerTextSize;
    public boolean showShadowLine;
    public int centerDrawableRightResId;
    public int centerDrawablePadding;
    public String leftText;
    public CharSequence rightText;
    public String centerText;
    public boolean showLeftIconAndText;
    public String tabTextLeft, tabTextRight;
    public ValueAnimator repeatAnimator;
    /**
     * When true, resetRightLoading lets the spinner finish its current turn before swapping back
     * to the right text or icon.
     */
    public boolean rightLoadingStopAfterWholeTurn = false;
    /**
     * When true, the parent is told not to clip, so the state banner can draw below the bar's
     * bounds, and onMeasure pins the bar's height.
     */
    public boolean layoutStateSuspend = false;
    public int contentHeight;
    public boolean matchParent = true;
    /**
     * Current cap on the title width; -1 means uncapped and is set by setTvCellCenterMaxSize(-1).
     */
    public int centerMaxWidth = 0;
    /**
     * Field initializers run after the FrameLayout constructor, so getContext() is already valid
     * here; this is the smallest width each side is given in onMeasure.
     */
    public int minSideWidthValue = (int) getContext().getResources().getDimension(R.dimen.px14);
    /**
     * Starts at -1 so the first onLayout always applies the margins, because any computed margin
     * is at least px10.
     */
    public int lastCenterMargin = -1;
    public volatile int stateType = 0;
    public ValueAnimator showAnimator = null;
    public boolean centerTextShift;
    /**
     * Passed to the spinner in whole-turn mode; it runs once the spinner stops and restores the
     * right controls through updateRightLoading.
     */
    public SpinView.OnFinishListener stopCallback = () -> {
        updateRightLoading();
    };
    public TabClickListener tabClickListener;
    public LeftClickListener leftClickListener;
    public LeftCloseClickListener leftCloseClickListener;
    public RightClickListener rightClickListener;
    public RightClickWithLoadingListener rightClickWithLoadingListener;
    public SecondRightClickListener secondRightClickListener;
    public CenterTextClickListener centerTextClickListener;
    public VisibilityChangeListener visibilityChangeListener;

    /**
     * Each shorter constructor delegates down to the four-argument one, so all paths read
     * attributes and build the views the same way.
     */
    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // readAttributes must come first: initView reads every field it fills, such as type, icon
        // ids and texts.
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initView(context);
    }

    /**
     * Full bar height: the content height, plus the top inset padding on the panel, plus the
     * shadow line; the line adds nothing until it has been measured.
     */
    private int getDefaultHeight() {
        return contentHeight + panelLayout.getPaddingTop() + getShadowLine().getMeasuredHeight();
    }

    /**
     * A marquee scrolls only when the view is single-line and selected; a repeat limit of -1 makes
     * it scroll forever.
     */
    private void setMarqueeText(TextView tvCenter) {
        tvCenter.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvCenter.setSingleLine(true);
        tvCenter.setSelected(true);
        tvCenter.setMarqueeRepeatLimit(-1);
    }

    /**
     * Shows the fail banner with its slide-in, then replaces the plain text that applyState set
     * with one whose last redLinkSubString.length() characters are underlined. For example, a
     * 20-character message with a 5-character link underlines characters 15 to 20. The link must
     * not be longer than the message, or the span start is negative and setSpan throws. The retry
     * label is hidden because the whole banner is the click target.
     */
    public void showFailWithLink(String failString, String redLinkSubString, RetryListener listener) {
        applyState(STATE_FAIL, failString);
        animateStateShow();
        SpannableString spannableString = new SpannableString(failString);
        spannableString.setSpan(new UnderlineSpan(), failString.length() - redLinkSubString.length(), failString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvState.setText(spannableString);
        tvRetry.setVisibility(View.GONE);
        layoutState.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Repeated taps are filtered per title bar through DebounceUtils, so one burst of
                // taps triggers only a single retry.
                if (DebounceUtils.isDuplicateClick(TitleBar.this)) return;
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }

    /**
     * Shows the fail banner with no slide animation. The separate retry label appears only when
     * err is empty, because the default fail text is shown then. Any message passed in hides the
     * label, and the banner itself stays clickable.
     */
    public void showFailWithRetry(CharSequence err, RetryListener listener) {
        applyState(STATE_FAIL, err);
        tvRetry.setVisibility(TextUtils.isEmpty(err) ? View.VISIBLE : View.GONE);
        layoutState.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (DebounceUtils.isDuplicateClick(TitleBar.this)) return;
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }

    /**
     * Loading banner with the default loading text, which applyState fills in for an empty tip.
     */
    public void showLoading() {
        setState(STATE_LOADING);
    }

    public void showLoadingWithText(CharSequence tip) {
        applyState(STATE_LOADING, tip);
    }

    /**
     * Sets the success look and immediately starts the slide-up, so the banner is only seen while
     * it animates away over 650 ms.
     */
    public synchronized void showSuccess() {
        setState(STATE_SUCCESS);
        animateStateHide();
    }

    public void showSuccessWithText(CharSequence tip) {
        applyState(STATE_SUCCESS, tip);
        animateStateHide();
    }

    /**
     * Unlike showSuccess, leaves the banner in place with no hide animation; the negative top
     * margin of one line size pulls it up over the shadow line when that line is shown.
     */
    public void showSuccessAtTop() {
        setState(STATE_SUCCESS);
        int topOffset = showShadowLine ? getResources().getDimensionPixelOffset(R.dimen.line_size) : 0;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
        layoutParams.topMargin = -topOffset;
        layoutState.setLayoutParams(layoutParams);
    }

    /**
     * Slides the banner down by px30 over 650 ms, ending at minus one line size when the shadow
     * line is shown, and 0 when it is not. Running animators are cancelled first. Cancelling a
     * running hide delivers its end callback, which sets the banner GONE, and this happens before
     * the new animator starts and makes it visible on start.
     */
    public synchronized void animateStateShow() {
        float topOffset = showShadowLine ? getResources().getDimension(R.dimen.line_size) : 0;
        float offset = getResources().getDimension(R.dimen.px30);
        cancelAnimators();
        showAnimator = ValueAnimator.ofFloat(-topOffset - offset, -topOffset);
        showAnimator.setDuration(650);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
                layoutParams.topMargin = (int) value;
                layoutState.setLayoutParams(layoutParams);
            }
        });
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationEnd(animation);
                layoutState.setVisibility(VISIBLE);
            }
        });
        showAnimator.start();

    }


    /**
     * Only the back and close icons get the theme tint; any other icon has its color filter
     * cleared so that a tint from an earlier back icon does not stick to the new image.
     */
    public final void tintIcon(ImageView iv, int resId) {
        if (resId == R.mipmap.nav_return || resId == R.drawable.nav_return || resId == R.drawable.nav_close) {
            iv.setColorFilter(ContextCompat.getColor(getContext(), R.color.title_bar_icon_tint));
        } else {
            iv.clearColorFilter();
        }
    }

    /**
     * Both animators write the banner's top margin, so both are stopped before either is
     * restarted.
     */
    public final void cancelAnimators() {
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (repeatAnimator != null && repeatAnimator.isRunning()) {
            repeatAnimator.cancel();
        }
    }

    public void hideDeviceOffline() {
        tvDeviceOffline.setVisibility(View.GONE);
    }

    /**
     * Without whole-turn mode, the spinner is hidden at once and the right text and icon come
     * back, but only those that are configured: a non-empty rightText and a rightIconResId other
     * than -1. In whole-turn mode, the spinner is asked to stop after its current turn and to call
     * stopCallback, which does the same restore.
     */
    public void resetRightLoading() {
        if (!rightLoadingStopAfterWholeTurn) {
            rightLoadingView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(rightText)) {
                tvRight.setVisibility(View.VISIBLE);
            }
            if (rightIconResId != -1) {
                ivRight.setVisibility(View.VISIBLE);
            }
        } else {
            rightLoadingView.setStopAfterWholeTurnCallback(stopCallback);
            rightLoadingView.setStopAfterWholeTurn(true);
        }
    }

    /**
     * Resets the state to STATE_NONE and slides the banner out if it is showing; hideState does
     * the same without animation.
     */
    public void dismissState() {
        stateType = 0;
        if (layoutState.getVisibility() == VISIBLE) {
            animateStateHide();
        }
    }

    public TextView getCenterTextView() {
        return tvCenter;
    }

    public ImageView getImageViewSecondRight() {
        return ivSecondRight;
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvLeftClose() {
        return ivLeftClose;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public ImageView getIvSecondRight() {
        return ivSecondRight;
    }

    public View getLayoutTabCenter() {
        return layoutTabCenter;
    }

    public View getLayoutTitleBarContent() {
        return layoutTitleBarContent;
    }

    public View getShadowLine() {
        return shadowLine;
    }

    /**
     * Last value passed to applyState, or 0 after dismissState or hideState.
     */
    public int getStateType() {
        return stateType;
    }

    public TextView getTabTvLeft() {
        return tabTvLeft;
    }

    public TextView getTabTvRight() {
        return tabTvRight;
    }

    public String getTextCenter() {
        return centerText;
    }

    public TextView getTvCenter() {
        return tvCenter;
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

    public int getType() {
        return type;
    }

    public View getmLayoutState() {
        return layoutState;
    }

    public SpinView getmSvRightLoading() {
        return rightLoadingView;
    }

    public TextView getmTvCenterBottom() {
        return tvCenterBottom;
    }

    public TextView getmTvRetry() {
        return tvRetry;
    }

    public void hideState() {
        stateType = 0;
        if (layoutState.getVisibility() == VISIBLE) {
            layoutState.setVisibility(GONE);
        }
    }

    /**
     * Resource-id attributes use -1 to mean "none". The left icon defaults to the return arrow, so
     * a bar has a back icon unless that attribute says otherwise. Text sizes are kept in pixels
     * and applied with COMPLEX_UNIT_PX. The shadow line is on by default. The TypedArray is
     * recycled once every value is copied into a field.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        type = typedArray.getInteger(R.styleable.TitleBar_type, TYPE_DEFAULT);
        barBackground = typedArray.getDrawable(R.styleable.TitleBar_title_bar_background);
        if (barBackground == null) {
            barBackground = new ColorDrawable(ContextCompat.getColor(context, R.color.title_bar_background_default));
        }
        leftIconResId = typedArray.getResourceId(R.styleable.TitleBar_iv_left_res_id, R.mipmap.nav_return);
        showLeftIconAndText = typedArray.getBoolean(R.styleable.TitleBar_show_left_iv_and_text, false);
        rightIconResId = typedArray.getResourceId(R.styleable.TitleBar_iv_right_res_id, -1);
        secondRightIconResId = typedArray.getResourceId(R.styleable.TitleBar_iv_second_right_res_id, -1);
        leftText = typedArray.getString(R.styleable.TitleBar_text_left);
        leftTextColor = typedArray.getColor(R.styleable.TitleBar_text_left_color, ContextCompat.getColor(context, R.color.title_bar_action_text));
        leftTextSize = typedArray.getDimension(R.styleable.TitleBar_text_left_size, getResources().getDimension(R.dimen.sp15));
        rightText = typedArray.getString(R.styleable.TitleBar_text_right);
        rightTextColor = typedArray.getColor(R.styleable.TitleBar_text_right_color, ContextCompat.getColor(context, R.color.title_bar_action_text));
        rightTextSize = typedArray.getDimension(R.styleable.TitleBar_text_right_size, getResources().getDimension(R.dimen.sp15));
        centerText = typedArray.getString(R.styleable.TitleBar_text_center);
        centerTextColor = typedArray.getColor(R.styleable.TitleBar_text_center_color, ContextCompat.getColor(context, R.color.title_bar_primary_text));
        centerTextSize = typedArray.getDimension(R.styleable.TitleBar_text_center_size, getResources().getDimension(R.dimen.sp17));
        tabTextLeft = typedArray.getString(R.styleable.TitleBar_tab_text_left);
        tabTextRight = typedArray.getString(R.styleable.TitleBar_tab_text_right);
        showShadowLine = typedArray.getBoolean(R.styleable.TitleBar_show_shadow_line, true);
        centerDrawableRightResId = typedArray.getResourceId(R.styleable.TitleBar_text_center_drawable_right, -1);
        centerDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.TitleBar_text_center_drawable_padding, 0);
        layoutStateSuspend = typedArray.getBoolean(R.styleable.TitleBar_layout_state_suspension, false);
        contentHeight = typedArray.getDimensionPixelSize(R.styleable.TitleBar_title_bar_content_height, context.getResources().getDimensionPixelOffset(R.dimen.title_bar_height));
        typedArray.recycle();
    }

    /**
     * Inflates the shared layout into this FrameLayout, looks up every child, then applies the
     * attribute fields in a fixed order. Icons are applied before texts, so a non-empty text hides
     * the matching icon unless showLeftIconAndText is set. The second-right icon is judged while
     * the right icon is still visible, before right text can hide it. Click handling is wired
     * last.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_common_title_bar, this);
        panelLayout = findViewById(R.id.fl_title_bar_panel_layout);
        layoutTitleBarContent = findViewById(R.id.layout_title_bar_content);
        ivLeft = findViewById(R.id.iv_title_bar_left);
        ivLeftClose = findViewById(R.id.iv_title_bar_left_close);
        ivRight = findViewById(R.id.iv_title_bar_right);
        ivSecondRight = findViewById(R.id.iv_title_bar_second_right);
        rightLoadingView = findViewById(R.id.sv_title_bar_right_loading);
        tvLeft = findViewById(R.id.tv_title_bar_left);
        tvRight = findViewById(R.id.tv_title_bar_right);
        tvSecondRight = findViewById(R.id.tv_title_bar_second_right);
        tvCenter = findViewById(R.id.tv_title_bar_center);
        tvCenterBottom = findViewById(R.id.tv_title_bar_center_bottom);
        layoutTabCenter = findViewById(R.id.layout_title_bar_center_tab);
        tabTvLeft = findViewById(R.id.tab_left);
        tabLeftIndicator = findViewById(R.id.tab_left_indicator);
        tabTvRight = findViewById(R.id.tab_right);
        tabRightIndicator = findViewById(R.id.tab_right_indicator);
        shadowLine = findViewById(R.id.view_shadow_line);
        layoutState = findViewById(R.id.layout_title_bar_state);
        tvState = findViewById(R.id.tv_title_bar_state);
        tvRetry = findViewById(R.id.tv_title_bar_retry);
        // The retry label takes its text as HTML from a string resource, so it can carry link
        // styling.
        HtmlUtils.setHtmlText(R.string.common_please_retry__link, tvRetry);
        ivState = findViewById(R.id.iv_title_bar_state);
        ivLoading = findViewById(R.id.sv_loading);
        tvDeviceOffline = findViewById(R.id.tv_device_offline_decs);
        layoutTitleLeft = findViewById(R.id.layout_title_left);
        layoutTitleRight = findViewById(R.id.layout_title_right);
        layoutTitleCenter = findViewById(R.id.layout_title_center);

        /* 自动处理close图标颜色 */
        tintIcon(ivLeftClose, R.drawable.nav_close);

        // Only the default branch applies the title text, color, size and right drawable; TYPE_TAB
        // just swaps which center view is visible.
        switch (type) {
            case TYPE_TAB:
                layoutTabCenter.setVisibility(View.VISIBLE);
                tvCenter.setVisibility(View.GONE);
                break;
            default:
                layoutTabCenter.setVisibility(View.GONE);
                tvCenter.setVisibility(View.VISIBLE);
                tvCenter.setText(centerText);
                tvCenter.setTextColor(centerTextColor);
                tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
                if (centerDrawableRightResId != -1) {
                    tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(centerDrawableRightResId), null);
                    tvCenter.setCompoundDrawablePadding(centerDrawablePadding);
                }
                break;
        }
        // The top inset from NotchUtils2 becomes panel padding, so the background fills the status
        // bar area while the content stays below it.
        panelLayout.setPadding(0, NotchUtils2.getTopInset(getContext()), 0, 0);
        panelLayout.setBackground(barBackground);
        layoutTitleBarContent.getLayoutParams().height = contentHeight;

        if (leftIconResId != -1) {
            ivLeft.setVisibility(VISIBLE);
            if (!showLeftIconAndText) {
                tvLeft.setVisibility(View.GONE);
            }
            ivLeft.setImageResource(leftIconResId);
            tintIcon(ivLeft, leftIconResId);
        }
        if (rightIconResId != -1) {
            ivRight.setVisibility(VISIBLE);
            tvRight.setVisibility(View.GONE);
            ivRight.setImageResource(rightIconResId);
        }

        // The second-right icon appears only beside a right icon, and then the title is capped at
        // px177 to leave room. In every other case the cap is removed.
        if (secondRightIconResId != -1) {
            if (ivRight.getVisibility() == VISIBLE) {
                ivSecondRight.setVisibility(VISIBLE);
                ivSecondRight.setImageResource(secondRightIconResId);
                limitCenterTextWidth();
            } else {  //由于右边没有icon, 移除限制 (setIvSecondRightVisibility(VISIBLE))里面做了同样操作
                setTvCellCenterMaxSize(-1);
            }
        } else {  //由于右边没有icon, 移除限制
            setTvCellCenterMaxSize(-1);
        }


        if (!TextUtils.isEmpty(leftText)) {
            if (!showLeftIconAndText) {
                ivLeft.setVisibility(View.GONE);
            }
            tvLeft.setVisibility(VISIBLE);
            tvLeft.setText(leftText);
            tvLeft.setTextColor(leftTextColor);
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        }
        // The right text hides the right icon under the same showLeftIconAndText flag that
        // controls the left side.
        if (!TextUtils.isEmpty(rightText)) {
            if (!showLeftIconAndText) {
                ivRight.setVisibility(View.GONE);
            }
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(rightText);
            tvRight.setTextColor(rightTextColor);
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }


        tabTvLeft.setText(tabTextLeft);
        tabTvRight.setText(tabTextRight);

        // The banner starts one line size below the top when the shadow line is shown, and at 0
        // when it is not.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
        if (showShadowLine) {
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.line_size);
            shadowLine.setVisibility(View.VISIBLE);
        } else {
            layoutParams.topMargin = 0;
            shadowLine.setVisibility(View.GONE);
        }


        ivLeft.setOnClickListener(this);
        ivLeftClose.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        ivSecondRight.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvCenter.setOnClickListener(this);
        tabTvLeft.setOnClickListener(this);
        tabTvRight.setOnClickListener(this);
    }

    public boolean isDeviceOfflineShown() {
        return tvDeviceOffline.getVisibility() == View.VISIBLE;
    }

    /**
     * Called by the spinner after a whole turn. The right controls are restored only while this
     * bar is attached and visible. Otherwise the stop callback is cleared and the spinner is left
     * as it is.
     */
    public final void updateRightLoading() {
        boolean shouldStopLoading;
        if (!isAttachedToWindow()) {
            shouldStopLoading = false;
        } else if (getVisibility() != VISIBLE) {
            shouldStopLoading = false;
        } else {
            shouldStopLoading = true;
        }

        if (shouldStopLoading) {
            rightLoadingView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(rightText)) {
                tvRight.setVisibility(View.VISIBLE);
            }
            if (rightIconResId != -1) {
                ivRight.setVisibility(View.VISIBLE);
            }
        } else {
            rightLoadingView.setStopAfterWholeTurnCallback(null);
        }
    }

    /**
     * Switches the right side to a text of at most maxLines lines that ends in an ellipsis.
     * rightText is stored so the loading restore can bring it back. shift sets centerTextShift,
     * which lets onMeasure widen the title and move it left when it does not fit.
     */
    public void setRightTitleWithLines(String rightTitle, int maxWith, int maxLines, boolean shift) {
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setMaxWidth(maxWith);
        tvRight.setMaxLines(maxLines);
        tvRight.setEllipsize(TextUtils.TruncateAt.END);
        tvRight.setText(rightTitle);
        TextViewUtil.INSTANCE.enableResizeByDiffLine(tvRight, false);
        rightText = rightTitle;
        centerTextShift = shift;
    }

    /**
     * Shows left text in the given color, hiding the left icon unless showLeftIconAndText is set.
     */
    public void setTextViewLeftWithColor(String text, int rightTextColorIn) {
        if (!showLeftIconAndText) {
            ivLeft.setVisibility(View.GONE);
        }
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setText(text);
        tvLeft.setTextColor(rightTextColorIn);
    }


    /**
     * Replaces the right icon with colored text; storing rightText makes the loading restore show
     * this text again.
     */
    public void setTextViewRightWithColor(String text, int rightTextColorIn) {
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(text);
        tvRight.setTextColor(rightTextColorIn);
        this.rightText = text;
    }


    /**
     * Turning off the parent's child and padding clipping while layoutStateSuspend is set lets the
     * banner draw past the bar's bottom edge over the content below.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.setClipChildren(!layoutStateSuspend);
            parent.setClipToPadding(!layoutStateSuspend);
            parent.invalidate();
        }
    }

    /**
     * Right clicks go to rightClickListener when it is set. Otherwise they go to
     * rightClickWithLoadingListener, which first shows the spinner and hides the tapped view. Both
     * paths ignore taps while the spinner is visible. Left and close taps fall back to
     * onBackPressed only when the context is an Activity itself. A wrapped context does nothing.
     */
    @Override
    public void onClick(View view) {
        if (DebounceUtils.isDuplicateClick(this)) return;
        int viewId = view.getId();
        if (viewId == R.id.iv_title_bar_left_close) {
            if (leftCloseClickListener != null) {
                leftCloseClickListener.onLeftCloseClick();
            } else {
                //默认实现
                if (getContext() != null && getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        } else if (viewId == R.id.iv_title_bar_left || viewId == R.id.tv_title_bar_left) {
            if (leftClickListener != null) {
                leftClickListener.onLeftClick();
            } else {
                //默认实现
                if (getContext() != null && getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        } else if (viewId == R.id.iv_title_bar_right || viewId == R.id.tv_title_bar_right) {
            if (rightClickListener != null) {
                if (rightLoadingView.getVisibility() == VISIBLE) {
                    return;
                }
                rightClickListener.onRightClick();
            } else if (rightClickWithLoadingListener != null) {
                if (rightLoadingView.getVisibility() == VISIBLE) {
                    return;
                }
                rightLoadingView.setVisibility(VISIBLE);
                view.setVisibility(GONE);
                rightClickWithLoadingListener.onRightClickWithLoading(view);
            }
        } else if (viewId == R.id.iv_title_bar_second_right) {
            if (secondRightClickListener != null) {
                secondRightClickListener.onSecondRightClick();
            }
        } else if (viewId == R.id.tv_title_bar_center) {
            if (centerTextClickListener != null) {
                centerTextClickListener.onCenterTextClick(view);
            }
        } else if (viewId == R.id.tab_left) {
            // The selected tab gets the indicator, the selected color and the px17 size, the other
            // gets px15. The listener is called after the visuals have switched.
            tabLeftIndicator.setVisibility(View.VISIBLE);
            tabRightIndicator.setVisibility(View.GONE);
            tabTvLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.title_bar_tab_text_selected));
            tabTvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.title_bar_tab_text_unselected));
            tabTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px17));
            tabTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px15));
            if (tabClickListener != null) {
                tabClickListener.onTabLeftClick();
            }
        } else if (viewId == R.id.tab_right) {
            tabLeftIndicator.setVisibility(View.GONE);
            tabRightIndicator.setVisibility(View.VISIBLE);
            tabTvLeft.setTextColor(ContextCompat.getColor(getContext(), R.color.title_bar_tab_text_unselected));
            tabTvRight.setTextColor(ContextCompat.getColor(getContext(), R.color.title_bar_tab_text_selected));
            tabTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px15));
            tabTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px17));
            if (tabClickListener != null) {
                tabClickListener.onTabRightClick();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int centerMargin = Math.max(layoutTitleLeft.getMeasuredWidth(), layoutTitleRight.getMeasuredWidth())
                + getResources().getDimensionPixelOffset(R.dimen.px10);
        if (lastCenterMargin == centerMargin) {
            return;
        }
        lastCenterMargin = centerMargin;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layoutTitleCenter.getLayoutParams();
        layoutParams.leftMargin = lastCenterMargin;
        layoutParams.rightMargin = lastCenterMargin;
        layoutTitleCenter.setLayoutParams(layoutParams);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // On the first pass there is no earlier width to work from, so a plain measure runs once.
        if (getMeasuredWidth() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // In suspended mode the height given is getDefaultHeight(), so the banner hanging below
        // the bar does not enlarge it. The width spec is rebuilt by adding its mode bits back onto
        // its size.
        if (layoutStateSuspend) {
            int width = getDefaultHeight();
            int result = MeasureSpec.getSize(widthMeasureSpec);
            int specMode = MeasureSpec.getMode(widthMeasureSpec);
            result += specMode;
            super.onMeasure(result, width);
            setMeasuredDimension(result, width);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Caps the title at the full width minus twice the wider side. For example, width
            // 1080, left 120, right 150 and second-right 100 give 1080 - 2*250 = 580. If the title
            // is wider and centerTextShift is set, it gains (1080-120-150-580)*2/3 = 153 pixels
            // and moves 153 to the left. A plain measure of the title follows only when the cap
            // changes.
            if (matchParent) {
                int ivLeftWidth = Math.max(ivLeft.getMeasuredWidth(), tvLeft.getMeasuredWidth());
                ivLeftWidth = Math.max(ivLeftWidth, minSideWidthValue);
                int tvRightWidth = Math.max(tvRight.getMeasuredWidth(), ivRight.getMeasuredWidth());
                tvRightWidth = Math.max(tvRightWidth, rightLoadingView.getMeasuredWidth());
                tvRightWidth = Math.max(tvRightWidth, minSideWidthValue);
                int tvSecondRightWidth = Math.max(ivSecondRight.getMeasuredWidth(), tvSecondRight.getMeasuredWidth());
                int widthTotal = getMeasuredWidth();
                int maxSideWidth = Math.max(ivLeftWidth, tvSecondRightWidth + tvRightWidth);
                widthTotal = widthTotal - maxSideWidth * 2;
                if (widthTotal > 0 && widthTotal != tvCenter.getMaxWidth()) {
                    if (tvCenter.getMeasuredWidth() <= widthTotal) {
                        setTvCellCenterMaxSize(widthTotal);
                    } else if (centerTextShift) {
                        int shiftWidth = (getMeasuredWidth() - ivLeftWidth - tvRightWidth - widthTotal) * 2 / 3;
                        setTvCellCenterMaxSize(widthTotal + shiftWidth);
                        tvCenter.setTranslationX(-shiftWidth);
                    } else {
                        setTvCellCenterMaxSize(widthTotal);
                    }
                    measureChild(tvCenter, widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }


    /**
     * Reports only changes to this view's own visibility, not changes passed down from ancestors.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibilityChangeListener != null && changedView == this) {
            visibilityChangeListener.onVisibilityChanged(visibility);
        }
    }

    /**
     * Fixed px177 cap on the title, used while the second-right icon takes space on the right.
     */
    public void limitCenterTextWidth() {
        centerMaxWidth =
                tvCenter.getContext().getResources().getDimensionPixelOffset(R.dimen.px177);
        tvCenter.setMaxWidth(centerMaxWidth);
    }

    /**
     * Slides the banner up by px30 over 650 ms from its resting offset, then sets it GONE in the
     * end callback. Cancelling the animator also reaches that callback, so an interrupted hide
     * still leaves the banner GONE.
     */
    public final synchronized void animateStateHide() {
        float topOffset = showShadowLine ? getResources().getDimension(R.dimen.line_size) : 0;
        float offset = getResources().getDimension(R.dimen.px30);
        cancelAnimators();
        repeatAnimator = ValueAnimator.ofFloat(-topOffset, -topOffset - offset);
        repeatAnimator.setDuration(650);
        repeatAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
                layoutParams.topMargin = (int) value;
                layoutState.setLayoutParams(layoutParams);
            }
        });
        repeatAnimator.setRepeatMode(ValueAnimator.RESTART);
        repeatAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                layoutState.setVisibility(GONE);
            }
        });
        repeatAnimator.start();
    }


    /**
     * Sets the loading look first, then slides the banner in.
     */
    public void showLoadingAnimated(CharSequence tip) {
        showLoadingWithText(tip);
        animateStateShow();
    }

    public void showDeviceOffline(CharSequence decs) {
        tvDeviceOffline.setVisibility(View.VISIBLE);
        tvDeviceOffline.setText(decs);
    }

    /**
     * Colors the content layout rather than this FrameLayout, and keeps the color in barBackground
     * as a ColorDrawable.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        barBackground = new ColorDrawable(color);
        layoutTitleBarContent.setBackgroundColor(color);
    }


    /**
     * The panel includes the status bar padding, so this background also fills the inset area.
     */
    public void setBarPanelBackgroundResource(int bgId) {
        panelLayout.setBackgroundResource(bgId);
    }

    public void setBarPanelBackgrounfColor(int bgColor) {
        panelLayout.setBackgroundColor(bgColor);
    }

    /**
     * Adds or removes the top inset padding that initView applied, so the bar can sit under the
     * status bar or below it.
     */
    public void setIfContainsStatusBarArea(boolean isTrue) {
        if (isTrue) {
            panelLayout.setPadding(0, NotchUtils2.getTopInset(getContext())
                    , 0, 0);
        } else {
            panelLayout.setPadding(0, 0,
                    0, 0);

        }
    }

    /**
     * Shows a left icon and applies the back-icon tint rule; leftIconResId is not updated.
     */
    public void setImageViewLeft(int resId) {
        ivLeft.setVisibility(VISIBLE);
        if (!showLeftIconAndText) {
            tvLeft.setVisibility(View.GONE);
        }
        ivLeft.setImageResource(resId);
        tintIcon(ivLeft, resId);
    }


    /**
     * Stores the id so that ending the right loading shows this icon again.
     */
    public void setImageViewRight(int resId) {
        this.rightIconResId = resId;
        ivRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        ivRight.setImageResource(resId);
    }

    public void setImageViewRightVisible(boolean isVisible) {
        ivRight.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setImageViewSecondRight(int resId) {
        ivSecondRight.setVisibility(VISIBLE);
        ivSecondRight.setImageResource(resId);
    }


    /**
     * Does nothing until the bar has a ViewGroup parent, and then the flag is not stored either;
     * once attached, it updates the parent's clipping the same way onAttachedToWindow does.
     */
    public void setIsLayoutStateSuspend(boolean isSuspend) {
        if (getParent() == null || !(getParent() instanceof ViewGroup)
                || layoutStateSuspend == isSuspend) return;
        layoutStateSuspend = isSuspend;
        ViewGroup parent = (ViewGroup) getParent();
        parent.setClipChildren(!isSuspend);
        parent.setClipToPadding(!isSuspend);
        this.invalidate();
    }

    /**
     * Showing the second-right icon caps the title at px177, and any other visibility removes the
     * cap.
     */
    public void setIvSecondRightVisibility(int visibility) {
        ivSecondRight.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            limitCenterTextWidth();
        } else {
            setTvCellCenterMaxSize(-1);
        }
    }

    /**
     * When false, onMeasure skips the side-based cap on the title.
     */
    public void setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
    }

    public void setOnCenterTextClickListener(CenterTextClickListener listener) {
        centerTextClickListener = listener;
    }


    public void setOnLeftClickListener(LeftClickListener listener) {
        leftClickListener = listener;
    }

    public void setOnLeftCloseClickListener(LeftCloseClickListener listener) {
        leftCloseClickListener = listener;
    }

    public void setOnRightClickListener(RightClickListener listener) {
        this.rightClickListener = listener;
    }

    public void setOnRightClickWithLoadingListener(RightClickWithLoadingListener listener) {
        this.rightClickWithLoadingListener = listener;
    }

    public void setOnSecondRightClickListener(SecondRightClickListener listener) {
        this.secondRightClickListener = listener;
    }

    public void setOnTabClickListener(TabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setOnVisisbilityChangeListener(VisibilityChangeListener listener) {
        this.visibilityChangeListener = listener;
    }

    public void setRightLoadingStopAfterWholeTurn(boolean isStopAfterWholeEnd) {
        this.rightLoadingStopAfterWholeTurn = isStopAfterWholeEnd;
    }


    /**
     * Updates only the text and the stored value; it does not change which right view is visible.
     */
    public void setRightTitleText(CharSequence text) {
        this.rightText = text;
        tvRight.setText(text);
    }

    public void setTabTextViewLeft(String left) {
        tabTvLeft.setVisibility(VISIBLE);
        tabTvLeft.setText(left);
    }


    public void setTabTextViewRight(String right) {
        tabTvRight.setVisibility(VISIBLE);
        tabTvRight.setText(right);
    }

    public void setTextCenter(String center) {
        centerText = center;
        tvCenter.setVisibility(VISIBLE);
        tvCenter.setText(center);
    }

    /**
     * Empty or null text hides the subtitle line, and any other text shows it.
     */
    public void setTextCenterBottom(CharSequence tvCenterBottomValue) {
        if (TextUtils.isEmpty(tvCenterBottomValue)) {
            tvCenterBottom.setVisibility(View.GONE);
        } else {
            tvCenterBottom.setVisibility(View.VISIBLE);
        }
        tvCenterBottom.setText(tvCenterBottomValue);
    }

    public void setTextCenterColor(@ColorInt int textCenterColor) {
        centerTextColor = textCenterColor;
        tvCenter.setTextColor(textCenterColor);
    }

    /**
     * Passing -1 falls back to the drawable from the XML attribute; padding always comes from the
     * attribute value.
     */
    public void setTextCenterDrawableRight(int drawableRightResId) {
        if (drawableRightResId != -1) {
            tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(drawableRightResId), null);
            tvCenter.setCompoundDrawablePadding(centerDrawablePadding);
        } else {
            tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(centerDrawableRightResId), null);
            tvCenter.setCompoundDrawablePadding(centerDrawablePadding);
        }
    }

    /**
     * Left text replaces the icon unless showLeftIconAndText keeps both.
     */
    public void setTextViewLeft(String left) {
        if (!showLeftIconAndText) {
            ivLeft.setVisibility(View.GONE);
        }
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setText(left);
    }


    public void setTextViewRight(String right) {
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(right);
        this.rightText = right;
    }

    public void setTextViewRightColor(@ColorInt int rightTextColorIn) {
        tvRight.setTextColor(rightTextColorIn);
    }

    /**
     * The second-right text replaces its icon; this path does not change the title cap.
     */
    public void setTextViewSecondRight(String right) {
        ivSecondRight.setVisibility(View.GONE);
        tvSecondRight.setVisibility(View.VISIBLE);
        tvSecondRight.setText(right);
    }

    /**
     * -1 lifts the cap by using Integer.MAX_VALUE, and any other size becomes the cap. The marquee
     * setup is reapplied each time so a capped title scrolls instead of cutting off.
     */
    public void setTvCellCenterMaxSize(int size) {
        if (size == -1) {
            centerMaxWidth = -1;
            tvCenter.setMaxWidth(Integer.MAX_VALUE);
        } else {
            centerMaxWidth = size;
            tvCenter.setMaxWidth(centerMaxWidth);
        }
        setMarqueeText(tvCenter);
    }

    /**
     * Swaps only which center view is visible; unlike initView, it does not reapply the title's
     * text, color or size.
     */
    public void setType(int type) {
        this.type = type;
        switch (type) {
            case TYPE_TAB:
                layoutTabCenter.setVisibility(View.VISIBLE);
                tvCenter.setVisibility(View.GONE);
                break;
            default:
                layoutTabCenter.setVisibility(View.GONE);
                tvCenter.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Toggles the line only. The field also changes where later show and hide animations start and
     * end.
     */
    public void setmShowShadowLine(boolean showShadowLine) {
        this.showShadowLine = showShadowLine;
        if (this.showShadowLine) {
            shadowLine.setVisibility(View.VISIBLE);
        } else {
            shadowLine.setVisibility(View.GONE);
        }
    }

    /**
     * The spinner takes the place of both right views; resetRightLoading or updateRightLoading
     * brings them back.
     */
    public void showRightLoading() {
        rightLoadingView.setVisibility(VISIBLE);
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
    }

    public final void setState(int stateType) {
        applyState(stateType, "");
    }

    /**
     * Makes the banner visible, records the state, and styles it for that state. An empty tip
     * falls back to the state's default string. The fail branch leaves the retry label alone, so
     * callers set it after this call. Loading pulls the banner up by one line size so it covers
     * the shadow line.
     */
    public final void applyState(int stateType, CharSequence tip) {
        layoutState.setVisibility(View.VISIBLE);
        this.stateType = stateType;
        if (stateType == STATE_LOADING) {
            if (TextUtils.isEmpty(tip)) {
                tip = getContext().getString(R.string.other_state_loading);
            }
            ivLoading.setVisibility(View.VISIBLE);
            ivState.setVisibility(View.GONE);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.public_black50));
            tvRetry.setVisibility(View.GONE);
            int topMargin = showShadowLine ? getResources().getDimensionPixelOffset(R.dimen.line_size) : 0;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutState.getLayoutParams();
            layoutParams.topMargin = -topMargin;
            layoutState.setLayoutParams(layoutParams);

        } else if (stateType == STATE_SUCCESS) {
            if (TextUtils.isEmpty(tip)) {
                tip = getContext().getString(R.string.other_state_success);
            }
            ivLoading.setVisibility(View.GONE);
            ivState.setVisibility(View.VISIBLE);
            ivState.setImageResource(R.mipmap.ic_state_success);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.color_primary));
            tvRetry.setVisibility(View.GONE);
        } else if (stateType == STATE_FAIL) {
            if (TextUtils.isEmpty(tip)) {
                tip = getContext().getString(R.string.other_state_fail);
            }
            ivLoading.setVisibility(View.GONE);
            ivState.setVisibility(View.VISIBLE);
            ivState.setImageResource(R.mipmap.ic_state_fail);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.color_f97676));
        } else if (stateType == STATE_TIP) {
            // show tip
            ivLoading.setVisibility(View.GONE);
            ivState.setVisibility(View.GONE);
            // The tip banner wraps its text with px6 padding above and below, and centers the text
            // with no left margin.
            layoutState.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutState.setPadding(0, (int) getContext().getResources().getDimensionPixelSize(R.dimen.px6), 0, (int) getContext().getResources().getDimensionPixelSize(R.dimen.px6));
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.color_b35ea5fc));

            tvState.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams stateLayoutParams = (LinearLayout.LayoutParams) tvState.getLayoutParams();
            stateLayoutParams.leftMargin = 0;

        } else {
            // Unknown states, including STATE_NONE, leave the banner visible with empty text.
            tip = "";
        }
        tvState.setText(tip);
    }


    /**
     * Tip banner shown in place with no slide animation.
     */
    public void showTip(CharSequence tip) {
        applyState(STATE_TIP, tip);
    }

    /**
     * Fail banner with default text and no retry label, sliding away at once.
     */
    public void showFailNoRetry() {
        setState(STATE_FAIL);
        tvRetry.setVisibility(View.GONE);
        animateStateHide();
    }

    /**
     * Fail banner with default text and the retry label always shown; tapping anywhere on the
     * banner retries, after debouncing.
     */
    public void showRetry(RetryListener listener) {
        setState(STATE_FAIL);
        tvRetry.setVisibility(View.VISIBLE);
        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DebounceUtils.isDuplicateClick(TitleBar.this)) return;
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }

    /**
     * Same as showFailWithRetry, but with the slide-in; the retry label shows only when err is
     * empty.
     */
    public void showFailWithRetryAnimated(CharSequence err, RetryListener listener) {
        applyState(STATE_FAIL, err);
        animateStateShow();
        tvRetry.setVisibility(TextUtils.isEmpty(err) ? View.VISIBLE : View.GONE);
        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DebounceUtils.isDuplicateClick(TitleBar.this)) return;
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }


    public interface LeftClickListener {
        void onLeftClick();
    }

    public interface LeftCloseClickListener {
        void onLeftCloseClick();
    }

    public interface RightClickListener {
        void onRightClick();
    }

    /**
     * Receives the view that was tapped and then hidden, after the spinner is shown; calling
     * resetRightLoading later brings the right controls back.
     */
    public interface RightClickWithLoadingListener {
        void onRightClickWithLoading(View view);
    }

    public interface SecondRightClickListener {
        void onSecondRightClick();
    }

    /**
     * Called after the tapped tab's indicator, color and size have already been switched.
     */
    public interface TabClickListener {
        void onTabLeftClick();

        void onTabRightClick();
    }

    public interface CenterTextClickListener {
        void onCenterTextClick(View view);
    }

    /**
     * Called from a tap on the fail banner once the debounce check passes; a null listener makes
     * the tap do nothing.
     */
    public interface RetryListener {
        void onRetry();
    }

    public interface VisibilityChangeListener {
        void onVisibilityChanged(int visibility);
    }
}
