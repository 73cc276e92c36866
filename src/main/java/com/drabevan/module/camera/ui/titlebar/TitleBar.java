/*
 * A custom title bar view that inflates a fixed layout, configures it from XML attributes, and
 * then exposes setters for its left, right, second-right and center slots. A status strip under
 * the bar shows loading, success or failure with default texts. The strip is moved by animating
 * its RelativeLayout topMargin, and its clipping depends on the parent. Clicks on every slot go
 * through one onClick, which first checks for a duplicate page and then dispatches to whichever
 * listener is set. readAttributes must run before initView, because initView reads every field
 * that readAttributes fills.
 */
package com.drabevan.module.camera.ui.titlebar;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.drabevan.commonui.loading.SpinView;
import app.util.NotchUtils2;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.utils.CameraUtils2;

/**
 * 公共标题栏控件，leftIconResId、rightIconResId、secondRightIconResId 为图片资源，
 * 右侧图标不传（默认值-1）时不显示
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    /**
     * Used as the lm_camera_type value to select the center layout; any value other than TYPE_TAB
     * behaves as this one in initView and setType.
     */
    public static final int TYPE_TEXT_CENTER = 1;

    public static final int TYPE_TAB = 2;

    /**
     * State codes stored in stateType and branched on by applyState; STATE_NONE and any unknown
     * code only clear the status text.
     */
    public static final int STATE_NONE = 0x0;
    public static final int STATE_LOADING = 0x10;
    public static final int STATE_SUCCESS = 0x20;
    public static final int STATE_FAIL = 0x30;

    public FrameLayout panelLayout;
    public View contentLayout;
    public ImageView ivLeft;
    public ImageView ivRight;
    public ImageView ivSecondRight;
    public SpinView svRightLoading;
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
    public ImageView ivState;
    public ImageView ivLoading;
    public TextView tvDeviceOfflineDecs;

    /**
     * Listeners are called from onClick. A null left listener falls back to going back, and a null
     * listener in the other slots makes a click do nothing.
     */
    public OnLeftClickListener leftClickListener;
    public OnRightClickListener rightClickListener;
    public OnSecondRightClickListener secondRightClickListener;
    public OnRightClickWithLoadingListener rightClickWithLoadingListener;
    public OnTabClickListener tabClickListener;
    public OnVisibilityChangeListener visibilityChangeListener;
    public OnCenterTextClickListener centerTextClickListener;

    public int type;

    public int leftIconResId;
    public int centerDrawableRightRes;
    public int centerDrawablePadding;
    public int rightIconResId;
    public int secondRightIconResId;

    public String textLeft;
    public String textRight;
    public String textCenter;
    public String tabTextLeft;
    public String tabTextRight;

    public int textLeftColor;
    public int textRightColor;
    public int textCenterColor;

    public float textLeftSize;
    public float textRightSize;
    public float textCenterSize;

    public boolean showShadowLine;
    /**
     * When true, stopLoading waits for the spinner to finish a whole turn through stopTurnCallback
     * instead of hiding it at once.
     */
    public boolean stopAfterWholeTurn = false;

    /**
     * 状态栏是否悬浮显示（父布局不裁剪子控件），默认 false
     */
    public boolean layoutStateSuspend = false;

    /**
     * 标题栏中间tv的最大宽度，-1表示不限制
     */
    public int centerMaxWidth = 0;

    /**
     * 标题栏两边的最小宽度
     */
    public int minSideWidth = (int) getContext().getResources().getDimension(R.dimen.px40);

    /**
     * 背景图
     */
    public Drawable backgroundDrawable;

    /**
     * 标题栏 内容部分的高度,除去了statusBar，如果有的话
     */
    public int contentHeight;

    /**
     * Written by applyState and the hide methods, and returned by getStateType.
     */
    public volatile int stateType = STATE_NONE;

    /**
     * At most one show and one hide animator are kept, so cancelAnimations can stop either before
     * a new one starts.
     */
    public ValueAnimator showAnimator = null;

    public ValueAnimator hideAnimator;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor delegates here. Field initializers such as minSideWidth and
     * stopTurnCallback run after super, so getContext is already usable; then attributes are read
     * before the views are configured.
     */
    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initView(context);
    }

    /**
     * Sums contentHeight, the panel's top padding (notch height when the status bar area is
     * included) and the shadow line's last measured height. onMeasure uses the sum as the
     * suspended bar's height.
     */
    private int getDefaultHeight() {
        int height;
        height = contentHeight + panelLayout.getPaddingTop() + getShadowLine().getMeasuredHeight();;
        return height;
    }

    /**
     * 显示正在加载
     *
     * @param text       文本内容
     */
    public void showLoading(CharSequence text) {
        // An empty text falls back to the default loading string in applyState.
        applyState(STATE_LOADING, text);
    }

    /**
     * 显示正在加载并滑入
     *
     * @param text 文本内容
     */
    public void showLoadingWithSlide(CharSequence text) {
        // applyState makes the strip visible first, then the slide moves it from above into place.
        showLoading(text);
        slideIn();
    }

    /**
     * 显示加载成功，隐藏
     */
    public synchronized void showSuccess() {
        // Success with the default text, then the strip slides up and ends GONE.
        setStateType(STATE_SUCCESS);
        hideWithAnimation();
    }

    /**
     * 显示加载成功，隐藏
     */
    public void showSuccessWithText(CharSequence text) {
        applyState(STATE_SUCCESS, text);
        hideWithAnimation();
    }

    /**
     * 显示加载成功，且留在屏幕
     */
    public void showSuccessStatic() {
        // Unlike the other success methods, the strip stays visible, and topMargin is set so it
        // sits under the shadow line (zero when the line is hidden).
        setStateType(STATE_SUCCESS);
        int shadowLineHeight = showShadowLine ? getResources().getDimensionPixelOffset(R.dimen.title_bar_shadow_height) : 0;
        RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) layoutState.getLayoutParams());
        lp.topMargin = -shadowLineHeight;
        layoutState.setLayoutParams(lp);
    }

    /**
     * 显示加载失败和重试
     *
     * @param text          文本内容
     * @param retryListener 重试回调
     */
    public void showErrorWithRetry(CharSequence text, OnRetryListener retryListener) {
        // The slide-in runs after applyState so the strip's text and colours are already set when
        // it appears.
        applyState(STATE_FAIL, text);
        slideIn();
        // The separate retry label is shown only with the default failure text, that is, when the
        // caller passed empty text.
        tvRetry.setVisibility(TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
        // Each call replaces the strip's click listener, so only the most recent retry callback
        // runs; a null listener makes clicks do nothing.
        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped when CameraUtils2 reports a duplicate page for this view.
                if (CameraUtils2.isDuplicatePage(TitleBar.this)) {
                    return;
                }
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    /**
     * 同showErrorWithRetry，但在文本后追加带下划线的重试文字
     *
     * @param fatherOfUnderlined 文本内容
     * @param underlinedStr      带下划线的文字
     * @param retryListener      重试回调
     */
    public void showErrorWithUnderlinedRetry(String fatherOfUnderlined, String underlinedStr, OnRetryListener
            retryListener) {
        applyState(STATE_FAIL, fatherOfUnderlined);
        slideIn();
        // Both strings must be non-null because their lengths are read.
        SpannableString spannableString = new SpannableString(fatherOfUnderlined + underlinedStr);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The span covers only the appended part. For example, "Load failed " (12 chars) plus
        // "Retry" (5) underlines indices 12 to 17.
        spannableString.setSpan(underlineSpan, fatherOfUnderlined.length(), underlinedStr.length() + fatherOfUnderlined
                .length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvState.setText(spannableString);
        tvRetry.setVisibility(View.GONE);
        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CameraUtils2.isDuplicatePage(TitleBar.this)) {
                    return;
                }
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    /**
     * 显示加载失败于固定状态，点击都可重试
     *
     * @param text          文本内容
     * @param retryListener 重试回调
     */
    public void showErrorWithRetryHint(CharSequence text, OnRetryListener retryListener) {
        // Same as showErrorWithRetry but without the slide-in, so the strip appears in place.
        applyState(STATE_FAIL, text);
        tvRetry.setVisibility(TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CameraUtils2.isDuplicatePage(TitleBar.this)) {
                    return;
                }
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    /**
     * 显示加载失败，隐藏
     */
    public void showFailure() {
        // The retry label is hidden before the strip slides away, because a failure shown this way
        // offers no retry.
        setStateType(STATE_FAIL);
        tvRetry.setVisibility(View.GONE);
        hideWithAnimation();
    }

    /**
     * 显示加载失败于固定状态，点击都可重试
     *
     * @param retryListener 重试回调
     */
    public void showRetryState(OnRetryListener retryListener) {
        // Shows the default failure text with the retry label always visible, and makes the whole
        // strip a retry target.
        setStateType(STATE_FAIL);
        tvRetry.setVisibility(View.VISIBLE);
        layoutState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CameraUtils2.isDuplicatePage(TitleBar.this)) {
                    return;
                }
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    /**
     * 显示正在加载状态
     */
    public void showLoadingState() {
        setStateType(STATE_LOADING);
    }

    /**
     * -1 means no limit and is mapped to Integer.MAX_VALUE. It also re-enables the automatic
     * center width computed in onMeasure, which runs only while centerMaxWidth is -1.
     */
    public void setTvCellCenterMaxSize(int maxWidth) {
        if (maxWidth == -1) {
            this.centerMaxWidth = -1;
            tvCenter.setMaxWidth(Integer.MAX_VALUE);
        } else {
            this.centerMaxWidth = maxWidth;
            tvCenter.setMaxWidth(this.centerMaxWidth);
        }
    }

    /**
     * 设置标题栏中间tv的最大宽度为默认值
     */
    public void setCenterMaxWidthDefault() {
        // Any value other than -1 stops onMeasure from recomputing the center width.
        this.centerMaxWidth = tvCenter.getContext().getResources().getDimensionPixelOffset(R.dimen.px177);
        tvCenter.setMaxWidth(centerMaxWidth);
    }

    /**
     * 播放状态栏滑入动画
     */
    public synchronized void slideIn() {
        // The offset is px30 above the resting position -shadowLineHeight. The strip ends with its
        // top tucked under the shadow line, or at 0 without a shadow.
        float shadowLineHeight = showShadowLine
                ? getResources().getDimension(R.dimen.title_bar_shadow_height) : 0f;
        float slideOffset = getResources().getDimension(R.dimen.px30);
        // Cancelling first stops a running hide from still writing topMargin while the show runs.
        cancelAnimations();
        // Each frame writes the animated value into the strip's RelativeLayout topMargin, so the
        // strip's parent must be a RelativeLayout.
        showAnimator = ValueAnimator.ofFloat(-shadowLineHeight - slideOffset, -shadowLineHeight);
        showAnimator.setDuration(650);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) layoutState.getLayoutParams());
                lp.topMargin = (int) animatedValue;
                layoutState.setLayoutParams(lp);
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

    public final void cancelAnimations() {
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }

    }

    /**
     * 播放消失动画（回到屏幕上方）
     */
    public final synchronized void hideWithAnimation() {
        float shadowLineHeight = showShadowLine
                ? getResources().getDimension(R.dimen.title_bar_shadow_height) : 0f;
        float slideOffset = getResources().getDimension(R.dimen.px30);
        cancelAnimations();
        // The reverse of slideIn: it moves from the resting margin to px30 further up over 650 ms.
        hideAnimator = ValueAnimator.ofFloat(-shadowLineHeight, -shadowLineHeight - slideOffset);
        hideAnimator.setDuration(650);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) layoutState.getLayoutParams());
                lp.topMargin = (int) animatedValue;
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
                // The strip becomes GONE only when the animation ends, so it stays visible while
                // moving.
                layoutState.setVisibility(View.GONE);
            }
        });
        hideAnimator.start();
    }

    /**
     * 如果加载结果展示可见，则以动画隐藏
     */
    public void hideStateIfVisible() {
        // stateType is reset even when the strip is already hidden; the text is left as it was.
        this.stateType = STATE_NONE;
        if (layoutState.getVisibility() == View.VISIBLE) {
            hideWithAnimation();
        }
    }

    /**
     * Hides the strip without animation; animators that are running are not cancelled here.
     */
    public void hideStateImmediately() {
        this.stateType = STATE_NONE;
        if (layoutState.getVisibility() == View.VISIBLE) {
            layoutState.setVisibility(View.GONE);
        }
    }

    public void showOfflineDecs(CharSequence text) {
        tvDeviceOfflineDecs.setVisibility(View.VISIBLE);
        tvDeviceOfflineDecs.setText(text);
    }

    public void hideOfflineDecs() {
        tvDeviceOfflineDecs.setVisibility(View.GONE);
    }

    public boolean isOfflineShowing() {
        return tvDeviceOfflineDecs.getVisibility() == View.VISIBLE;
    }

    /**
     * The right text reappears only if textRight holds text, which only the attributes set. The
     * icon reappears only if rightIconResId is not -1, which the attributes or setImageViewRight
     * set.
     */
    public void stopLoading() {
        if (!stopAfterWholeTurn) {
            svRightLoading.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(textRight)) {
                tvRight.setVisibility(View.VISIBLE);
            }
            if (rightIconResId != -1) {
                ivRight.setVisibility(View.VISIBLE);
            }
        } else {
            // The spinner calls stopTurnCallback when its current turn completes, and that
            // callback leads to onLoadingTurnEnd.
            svRightLoading.setStopAfterWholeTurnCallback(stopTurnCallback);
            svRightLoading.setStopAfterWholeTurn(true);
        }
    }

    /**
     * Created once per instance, so the same reference is passed to and cleared from
     * svRightLoading.
     */
    public SpinView.OnFinishListener stopTurnCallback = () -> onLoadingTurnEnd();

    /**
     * Restores the right slot as stopLoading does, but only while the bar is attached and visible.
     */
    public final void onLoadingTurnEnd() {
        // A detached or hidden bar does not restore the right slot; instead the callback is
        // cleared from the spinner.
        if (isAttachedToWindow() && getVisibility() == View.VISIBLE) {
            svRightLoading.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(textRight)) {
                tvRight.setVisibility(View.VISIBLE);
            }
            if (rightIconResId != -1) {
                ivRight.setVisibility(View.VISIBLE);
            }
        } else {
            svRightLoading.setStopAfterWholeTurnCallback(null);
        }
    }

    public ImageView getImageViewSecondRight() {
        return this.ivSecondRight;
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

    public View getLayoutTabCenter() {
        return layoutTabCenter;
    }

    public View getShadowLine() {
        return shadowLine;
    }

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
        return textCenter;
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

    /**
     * Each attribute falls back to a resource default when it is absent. The icon ids use -1 to
     * mean "not set", which initView and stopLoading check for.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.lm_camera_TitleBar);

        type = typedArray.getInteger(R.styleable.lm_camera_TitleBar_lm_camera_type, TYPE_TEXT_CENTER);

        backgroundDrawable = typedArray.getDrawable(R.styleable.lm_camera_TitleBar_lm_camera_title_bar_background);
        if (backgroundDrawable == null) {
            backgroundDrawable = new ColorDrawable(Color.WHITE);
        }

        // The left slot defaults to the back icon, so it shows an icon unless left text is given.
        leftIconResId = typedArray.getResourceId(R.styleable.lm_camera_TitleBar_lm_camera_iv_left_res_id, R.drawable.public_nav_back);
        // -1 leaves the right and second-right icons unconfigured.
        rightIconResId = typedArray.getResourceId(R.styleable.lm_camera_TitleBar_lm_camera_iv_right_res_id, -1);
        secondRightIconResId = typedArray.getResourceId(R.styleable.lm_camera_TitleBar_lm_camera_iv_second_right_res_id, -1);

        textLeft = typedArray.getString(R.styleable.lm_camera_TitleBar_lm_camera_text_left);
        textLeftColor = typedArray.getColor(R.styleable.lm_camera_TitleBar_lm_camera_text_left_color, getResources().getColor(R.color.lm_camera_colorPrimary));
        textLeftSize = typedArray.getDimension(R.styleable.lm_camera_TitleBar_lm_camera_text_left_size, getResources().getDimension(R.dimen.sp15));

        textRight = typedArray.getString(R.styleable.lm_camera_TitleBar_lm_camera_text_right);
        textRightColor = typedArray.getColor(R.styleable.lm_camera_TitleBar_lm_camera_text_right_color, getResources().getColor(R.color.lm_camera_colorPrimary));
        textRightSize = typedArray.getDimension(R.styleable.lm_camera_TitleBar_lm_camera_text_right_size, getResources().getDimension(R.dimen.sp15));

        textCenter = typedArray.getString(R.styleable.lm_camera_TitleBar_lm_camera_text_center);
        textCenterColor = typedArray.getColor(R.styleable.lm_camera_TitleBar_lm_camera_text_center_color, getResources().getColor(R.color.lm_camera_black_030303));
        textCenterSize = typedArray.getDimension(R.styleable.lm_camera_TitleBar_lm_camera_text_center_size, getResources().getDimension(R.dimen.sp17));

        tabTextLeft = typedArray.getString(R.styleable.lm_camera_TitleBar_lm_camera_tab_text_left);
        tabTextRight = typedArray.getString(R.styleable.lm_camera_TitleBar_lm_camera_tab_text_right);

        showShadowLine = typedArray.getBoolean(R.styleable.lm_camera_TitleBar_lm_camera_show_shadow_line, true);
        centerDrawableRightRes = typedArray.getResourceId(R.styleable.lm_camera_TitleBar_lm_camera_text_center_drawable_right, -1);
        centerDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.lm_camera_TitleBar_lm_camera_text_center_drawable_padding, 0);

        layoutStateSuspend = typedArray.getBoolean(R.styleable.lm_camera_TitleBar_lm_camera_layout_state_suspension, false);

        // This is the content height without the notch padding; it defaults to the
        // title_bar_height dimension.
        contentHeight = typedArray.getDimensionPixelSize(R.styleable.lm_camera_TitleBar_lm_camera_title_bar_content_height, context.getResources().getDimensionPixelOffset(R.dimen.title_bar_height));

        typedArray.recycle();
    }

    public final void initView(Context context) {
        // The layout is inflated into this FrameLayout, and every findViewById below depends on
        // the ids in that layout.
        LayoutInflater.from(context).inflate(R.layout.lm_camera_layout_common_title_bar, this);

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
        tvDeviceOfflineDecs = findViewById(R.id.tv_device_offline_decs);

        // In tab mode the center text, colour, size and drawable are not applied, so a later
        // switch with setType shows tvCenter without them.
        if (type == TYPE_TAB) {
            layoutTabCenter.setVisibility(VISIBLE);
            tvCenter.setVisibility(GONE);
        } else {
            layoutTabCenter.setVisibility(GONE);
            tvCenter.setVisibility(VISIBLE);
            tvCenter.setText(textCenter);
            tvCenter.setTextColor(textCenterColor);
            tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, textCenterSize);
            if (centerDrawableRightRes != -1) {
                tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(centerDrawableRightRes), null);
                tvCenter.setCompoundDrawablePadding(centerDrawablePadding);
            }
        }

        //适配刘海异形屏等
        panelLayout.setPadding(0, NotchUtils2.getNotchHeight(getContext()), 0, 0);

        panelLayout.setBackground(backgroundDrawable);

        // The height is written into the existing params object; this happens before the first
        // layout pass.
        ViewGroup.LayoutParams contentLp = contentLayout.getLayoutParams();
        contentLp.height = contentHeight;

        // Icons are applied first and text second, so a configured text always wins over an icon
        // in the same slot.
        if (leftIconResId != -1) {
            ivLeft.setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.GONE);
            ivLeft.setImageResource(leftIconResId);
        }

        if (rightIconResId != -1) {
            ivRight.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
            ivRight.setImageResource(rightIconResId);
        }

        // The second-right icon is shown only when the right icon is visible at this point, before
        // any right text hides it. Showing it caps the center width at the default; otherwise the
        // center width is computed in onMeasure.
        if (secondRightIconResId != -1 && ivRight.getVisibility() == View.VISIBLE) {
            ivSecondRight.setVisibility(View.VISIBLE);
            ivSecondRight.setImageResource(secondRightIconResId);
            setCenterMaxWidthDefault();
        } else {
            setTvCellCenterMaxSize(-1);
        }


        // An empty or null attribute text leaves the icon as set above.
        if (!TextUtils.isEmpty(textLeft)) {
            ivLeft.setVisibility(View.GONE);
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(textLeft);
            tvLeft.setTextColor(textLeftColor);
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, textLeftSize);
        }

        if (!TextUtils.isEmpty(textRight)) {
            ivRight.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(textRight);
            tvRight.setTextColor(textRightColor);
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, textRightSize);
        }


        tabTvLeft.setText(tabTextLeft);
        tabTvRight.setText(tabTextRight);

        // With the shadow line, a negative top margin pulls the strip up over it; without it, the
        // strip starts at 0.
        RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) layoutState.getLayoutParams());
        if (showShadowLine) {
            lp.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen
                    .title_bar_shadow_height_negative);
            shadowLine.setVisibility(VISIBLE);
        } else {
            lp.topMargin = 0;
            shadowLine.setVisibility(GONE);
        }

        // Every clickable slot shares this view's onClick, which tells them apart by view id.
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
     * Only the view is updated; textLeft keeps its attribute value.
     */
    public void setTextViewLeft(String textLeft) {
        ivLeft.setVisibility(View.GONE);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(textLeft);
    }

    public void setTextViewLeftWithColor(String textLeft, int color) {
        ivLeft.setVisibility(View.GONE);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(textLeft);
        tvLeft.setTextColor(color);
    }

    /**
     * textRight is not updated, so stopLoading restores tvRight only when the attributes gave
     * right text.
     */
    public void setTextViewRight(String textRight) {
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(textRight);
    }

    public void setTextViewRightWithColor(String textRight, int color) {
        ivRight.setVisibility(GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(textRight);
        tvRight.setTextColor(color);
    }

    public void setTabTextViewLeft(String tabTextLeft) {
        tabTvLeft.setVisibility(View.VISIBLE);
        tabTvLeft.setText(tabTextLeft);
    }

    public void setTabTextViewRight(String tabTextRight) {
        tabTvRight.setVisibility(View.VISIBLE);
        tabTvRight.setText(tabTextRight);
    }

    public void setTextViewSecondRight(String textSecondRight) {
        ivSecondRight.setVisibility(GONE);
        tvSecondRight.setVisibility(View.VISIBLE);
        tvSecondRight.setText(textSecondRight);
    }

    /**
     * Keeps the center width in step with the second-right icon: default cap when visible,
     * automatic measurement when not.
     */
    public void setIvSecondRightVisibility(int visibility) {
        ivSecondRight.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            setCenterMaxWidthDefault();
        } else {
            setTvCellCenterMaxSize(-1);
        }
    }

    public void setImageViewRightVisible(boolean visible) {
        ivRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setImageViewLeft(int leftIconResId) {
        ivLeft.setVisibility(View.VISIBLE);
        tvLeft.setVisibility(View.GONE);
        ivLeft.setImageResource(leftIconResId);
    }

    /**
     * Storing the id lets stopLoading and onLoadingTurnEnd bring the icon back after loading.
     */
    public void setImageViewRight(int rightIconResId) {
        this.rightIconResId = rightIconResId;
        ivRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        ivRight.setImageResource(rightIconResId);
    }

    /**
     * Unlike setIvSecondRightVisibility, this leaves centerMaxWidth unchanged.
     */
    public void setImageViewSecondRight(int secondRightIconResId) {
        ivSecondRight.setVisibility(View.VISIBLE);
        ivSecondRight.setImageResource(secondRightIconResId);
    }

    public void setOnLeftClickListener(OnLeftClickListener l) {
        this.leftClickListener = l;
    }

    public void setOnRightClickListener(OnRightClickListener l) {
        this.rightClickListener = l;
    }

    public void setRightLoadingStopAfterWholeTurn(boolean stopAfterWholeTurn) {
        this.stopAfterWholeTurn = stopAfterWholeTurn;
    }

    public void setOnRightClickWithLoadingListener(OnRightClickWithLoadingListener l) {
        this.rightClickWithLoadingListener = l;
    }

    public void setOnSecondRightClickListener(OnSecondRightClickListener l) {
        this.secondRightClickListener = l;
    }

    public void setOnTabClickListener(OnTabClickListener l) {
        this.tabClickListener = l;
    }

    public void setOnVisisbilityChangeListener(OnVisibilityChangeListener l) {
        this.visibilityChangeListener = l;
    }

    public void setOnCenterTextClickListener(OnCenterTextClickListener l) {
        this.centerTextClickListener = l;
    }

    public void setTextCenter(String textCenter) {
        this.textCenter = textCenter;
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText(textCenter);
    }

    public void setTextCenterBottom(CharSequence textCenterBottom) {
        if (TextUtils.isEmpty(textCenterBottom)) {
            tvCenterBottom.setVisibility(View.GONE);
        } else {
            tvCenterBottom.setVisibility(View.VISIBLE);
        }
        tvCenterBottom.setText(textCenterBottom);
    }

    public void setTextCenterColor(int color) {
        textCenterColor = color;
        tvCenter.setTextColor(color);
    }


    /**
     * The passed drawable is used only when a right drawable was configured through attributes;
     * the stored id is not updated.
     */
    public void setTextCenterDrawableRight(int drawableRes) {
        if (centerDrawableRightRes != -1) {
            tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(drawableRes), null);
            tvCenter.setCompoundDrawablePadding(centerDrawablePadding);
        } else {
            tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(centerDrawableRightRes), null);
            tvCenter.setCompoundDrawablePadding(centerDrawablePadding);
        }
    }

    /**
     * Overrides View's method without calling super. Only the content area is recoloured, and the
     * stored drawable is read again only by initView.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundDrawable = new ColorDrawable(color);
        contentLayout.setBackgroundColor(color);
    }

    public void setBarPanelBackgrounfColor(int color) {
        panelLayout.setBackgroundColor(color);
    }

    public void setBarPanelBackgroundResource(int drawableRes){
        panelLayout.setBackgroundResource(drawableRes);
    }

    /**
     * Only visibility changes here; tab texts and center styling are left as they were.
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
     * Changes only the line's visibility. The strip's topMargin is recomputed from this flag by
     * later state or animation calls, not here.
     */
    public void setmShowShadowLine(boolean mShowShadowLine) {
        showShadowLine = mShowShadowLine;
        if (showShadowLine) {
            shadowLine.setVisibility(VISIBLE);
        } else {
            shadowLine.setVisibility(GONE);
        }
    }

    /**
     * Passing empty text makes applyState use the default text for the state.
     */
    public final void setStateType(int stateType) {
        applyState(stateType, "");
    }

    /**
     * The strip is made visible and stateType is stored before branching. Each known state sets
     * its icon and background colour, and replaces empty text with a default string.
     */
    public final void applyState(int stateType, CharSequence text) {
        layoutState.setVisibility(View.VISIBLE);
        this.stateType = stateType;

        // The failure branch leaves tvRetry untouched, so each caller decides whether the retry
        // label is shown.
        if (stateType == STATE_FAIL) {
            if (TextUtils.isEmpty(text)) {
                text = getContext().getString(R.string.other_state_fail);
            }
            ivLoading.setVisibility(View.GONE);
            ivState.setVisibility(View.VISIBLE);
            ivState.setImageResource(R.drawable.lm_camera_ic_state_fail);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.lm_camera_color_f97676));
        } else if (stateType == STATE_SUCCESS) {
            if (TextUtils.isEmpty(text)) {
                text = getContext().getString(R.string.other_state_success);
            }
            ivLoading.setVisibility(View.GONE);
            ivState.setVisibility(View.VISIBLE);
            ivState.setImageResource(R.drawable.lm_camera_ic_state_success);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.lm_camera_color_5fa7fe));
            tvRetry.setVisibility(View.GONE);
        } else if (stateType == STATE_LOADING) {
            if (TextUtils.isEmpty(text)) {
                text = getContext().getString(R.string.other_state_loading);
            }
            ivLoading.setVisibility(View.VISIBLE);
            ivState.setVisibility(View.GONE);
            layoutState.setBackgroundColor(getContext().getResources().getColor(R.color.lm_camera_color_80000000));
            tvRetry.setVisibility(View.GONE);

            int shadowLineHeight = showShadowLine
                    ? getResources().getDimensionPixelOffset(R.dimen.title_bar_shadow_height) : 0;
            RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) layoutState.getLayoutParams());
            lp.topMargin = -shadowLineHeight;
            layoutState.setLayoutParams(lp);
        } else {
            // STATE_NONE or an unknown code clears the text, but the strip remains visible.
            text = "";
        }

        tvState.setText(text);
    }

    /**
     * All slots share this handler. The duplicate-page check comes before any listener or default
     * action.
     */
    @Override
    public void onClick(View v) {
        if (CameraUtils2.isDuplicatePage(TitleBar.this)) {
            return;
        }
        // Without a listener, the left slot calls onBackPressed, but only when the context is an
        // AppCompatActivity.
        if (v.getId() == R.id.iv_title_bar_left || v.getId() == R.id.tv_title_bar_left) {
            if (leftClickListener != null) {
                leftClickListener.onLeftClick();
            } else {
                //默认点击左边图标是返回的
                if (getContext() != null && getContext() instanceof AppCompatActivity) {
                    ((AppCompatActivity) getContext()).onBackPressed();
                }
            }
        } else if (v.getId() == R.id.iv_title_bar_right || v.getId() == R.id.tv_title_bar_right) {
            // rightClickListener takes priority, and rightClickWithLoadingListener is used only
            // when it is null. Both ignore clicks while the spinner is showing, which blocks
            // repeated taps.
            if (rightClickListener != null) {
                if (svRightLoading.getVisibility() == VISIBLE) {
                    return;
                }
                rightClickListener.onRightClick();
            } else if (rightClickWithLoadingListener != null) {
                if (svRightLoading.getVisibility() == VISIBLE) {
                    return;
                }
                // The clicked view is hidden and the spinner shown before the callback;
                // stopLoading or onLoadingTurnEnd reverses this.
                svRightLoading.setVisibility(VISIBLE);
                v.setVisibility(View.GONE);
                rightClickWithLoadingListener.onRightClickWithLoading(v);
            }
        } else if (v.getId() == R.id.iv_title_bar_second_right) {
            if (secondRightClickListener != null) {
                secondRightClickListener.onSecondRightClick();
            }
        } else if (v.getId() == R.id.tv_title_bar_center) {
            if (centerTextClickListener != null) {
                centerTextClickListener.onCenterTextClick(v);
            }
        } else if (v.getId() == R.id.tab_left) {
            layoutTabCenter.setBackground(getResources().getDrawable(R.drawable.lm_camera_shape_tab_blue_left));
            tabTvLeft.setTextColor(getResources().getColor(R.color.lm_camera_white));
            tabTvRight.setTextColor(getResources().getColor(R.color.lm_camera_colorPrimary));
            if (tabClickListener != null) {
                tabClickListener.onLeftTabSelected();
            }
        } else if (v.getId() == R.id.tab_right) {
            layoutTabCenter.setBackground(getResources().getDrawable(R.drawable.lm_camera_shape_tab_blue_right));
            tabTvLeft.setTextColor(getResources().getColor(R.color.lm_camera_colorPrimary));
            tabTvRight.setTextColor(getResources().getColor(R.color.lm_camera_white));
            if (tabClickListener != null) {
                tabClickListener.onRightTabSelected();
            }
        }
    }

    /**
     * When the strip is suspended, the parent stops clipping children and padding so the strip can
     * draw outside the bar's bounds.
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

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * Two layouts: a suspended bar gets a fixed height from getDefaultHeight; otherwise the center
     * text is capped so it fits between the wider side and its mirror.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before the first measure there is no width to base the center cap on, so only the
        // default measurement runs.
        if (getMeasuredWidth() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (layoutStateSuspend) {
            int desiredWidth;
            int desiredHeight;
            desiredHeight = getDefaultHeight();
            desiredWidth = MeasureSpec.getMode(widthMeasureSpec) +
                    MeasureSpec.getSize(widthMeasureSpec);

            super.onMeasure(desiredWidth, desiredHeight);

            setMeasuredDimension(desiredWidth, desiredHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Runs only while centerMaxWidth is -1. Setting the cap below stores a value other
            // than -1, so the computation happens once until the width is reset to -1.
            if (centerMaxWidth == -1) {
                int leftWidth = Math.max(ivLeft.getMeasuredWidth(), tvLeft.getMeasuredWidth());
                // Each side is at least minSideWidth, the px40 dimension.
                leftWidth = leftWidth < minSideWidth ? minSideWidth : leftWidth;

                int rightWidth = Math.max(tvRight.getMeasuredWidth(), ivRight.getMeasuredWidth());
                rightWidth = Math.max(rightWidth, svRightLoading.getMeasuredWidth());
                rightWidth = rightWidth < minSideWidth ? minSideWidth : rightWidth;

                int rightSecondWidth = Math.max(ivSecondRight.getMeasuredWidth(),
                        tvSecondRight.getMeasuredWidth());

                // The second-right slot is added to the right side only, after the right side has
                // been raised to minSideWidth.
                rightWidth += rightSecondWidth;

                // This local shadows the field and holds the wider side's width.
                int centerMaxWidth = Math.max(leftWidth, rightWidth);

                // Mirrors the wider side on both edges so the title stays centred. Example: width
                // 1080, left 120, right 100+90=190 gives 1080-2*190=700. A result of exactly -1
                // would mean no limit.
                int centerWidth = this.getMeasuredWidth() - 2 * centerMaxWidth;
                // With no limit the current max is Integer.MAX_VALUE, so the first computed width
                // always differs. tvCenter is then re-measured with the new cap.
                if (centerWidth != tvCenter.getMaxWidth()) {
                    setTvCellCenterMaxSize(centerWidth);
                    measureChild(tvCenter, widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }

    /**
     * Only changes to this view itself reach the listener; changes passed down from an ancestor
     * are filtered out.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibilityChangeListener != null) {
            if (changedView == TitleBar.this) {
                visibilityChangeListener.onVisibilityChanged2(visibility);
            }
        }
    }

    /**
     * Hides both right views, whichever one was showing; stopLoading brings back only those its
     * fields allow.
     */
    public void showRightLoading() {
        svRightLoading.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
    }

    /**
     * Changing the top padding also changes the suspended height computed by getDefaultHeight.
     */
    public void setIfContainsStatusBarArea(boolean contains) {
        if (contains) {
            panelLayout.setPadding(0, NotchUtils2.getNotchHeight(getContext()), 0, 0);
        } else {
            panelLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Takes effect only when the view has a ViewGroup parent; otherwise the flag is left unchanged
     * and can be set again after attaching.
     */
    public void setIsLayoutStateSuspend(boolean isLayoutStateSuspend) {
        if (getParent() != null && getParent() instanceof ViewGroup) {
            // The parent's clipping is updated only when the flag changes, to match what
            // onAttachedToWindow would apply.
            if (layoutStateSuspend != isLayoutStateSuspend) {
                layoutStateSuspend = isLayoutStateSuspend;
                ViewGroup parent = (ViewGroup) getParent();
                parent.setClipChildren(!isLayoutStateSuspend);
                parent.setClipToPadding(!isLayoutStateSuspend);
                invalidate();
            }
        }
    }

    public TextView getmTvRetry() {
        return tvRetry;
    }

    public View getmLayoutState() {
        return layoutState;
    }

    public TextView getmTvCenterBottom() {
        return tvCenterBottom;
    }

    public SpinView getmSvRightLoading() {
        return svRightLoading;
    }

    /**
     * Callback interfaces for the slots; each is held in one field and called only from onClick or
     * the retry listeners.
     */
    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    /**
     * Receives the clicked right view, which onClick has already hidden behind the spinner.
     */
    public interface OnRightClickWithLoadingListener {
        void onRightClickWithLoading(View v);
    }

    public interface OnSecondRightClickListener {
        void onSecondRightClick();
    }

    /**
     * Called with the new visibility of the bar itself.
     */
    public interface OnVisibilityChangeListener {

        void onVisibilityChanged2(int visibility);
    }

    public interface OnTabClickListener {
        void onLeftTabSelected();

        void onRightTabSelected();
    }

    public interface OnCenterTextClickListener {
        void onCenterTextClick(View v);
    }

    /**
     * Called when the failure strip is clicked, after the duplicate-page check.
     */
    public interface OnRetryListener {
        void onRetry();
    }

}
