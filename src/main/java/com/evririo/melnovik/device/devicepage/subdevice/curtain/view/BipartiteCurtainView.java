/*
 * Renders a curtain as one or two images whose widths shrink as a 0 to 100 progress grows, with
 * curtainType choosing the left image, the right image or both. Progress arrives three ways: set
 * at once with setTargetAndProgress, mirrored to CurtainSeekBar instances, or animated by an
 * ObjectAnimator on the "progress" property, and each path ends in updateViewWidths. That method
 * needs availableWidth, which onMeasure fills in, so widths set before the first measure are based
 * on a width of 0. The static helpers apply the same per-type rules to a pair of seek bars without
 * needing an instance.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.drabevan.external.LumiConfigWrapper;
import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.seekbar.CurtainSeekBar;

public class BipartiteCurtainView extends FrameLayout {

    /**
     * Milliseconds; used here only as the initial value of animationDuration.
     */
    public static final long DEFAULT_DURATION = 8000;
    /**
     * 右侧槽轮模式
     */
    public static final int TYPE_RIGHT = 1;
    /**
     * 左侧槽轮模式
     */
    public static final int TYPE_LEFT = 2;
    /**
     * 双槽轮模式
     */
    public static final int TYPE_DOUBLE = 3;
    /**
     * Set in onMeasure to the measured width minus leftMargin on each side, and stays 0 until the
     * first measure pass.
     */
    public float availableWidth = 0;
    public float measuredHeight = 0;
    public ImageView leftImage;
    public ImageView rightImage;
    /**
     * Starts as TYPE_DOUBLE; setCurtainType changes it but does not resize the images by itself.
     */
    public int curtainType = 3;

    /**
     * Both progress fields run from 0 to 100, where 0 gives the widest image and 100 the
     * narrowest, per the formulas in updateViewWidths.
     */
    public float mainProgress = 0f; // 右侧槽轮、双槽轮的进度
    public float secondaryProgress = 0f; // 左侧槽轮的进度
    public ObjectAnimator progressAnimator;
    public long animationDuration = DEFAULT_DURATION;
    /**
     * targetProgress is the end value that startProgressAnimation reads; finalTargetProgress is
     * only stored and returned.
     */
    public int targetProgress = 0;
    public int finalTargetProgress = 0;
    /**
     * Read once from the left image's layout params and reused as the margin on both sides in
     * onMeasure.
     */
    public int leftMargin = 0;
    public int minWidth = 0;

    public BipartiteCurtainView(Context context) {
        this(context, null);
    }

    public BipartiteCurtainView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BipartiteCurtainView(Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this view and caches both images; the left image must sit in a
     * RelativeLayout, because its params are cast to RelativeLayout.LayoutParams to read the
     * margin.
     */
    public final void initView(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_bipartite_curtain_view, this);
        leftImage = mView.findViewById(R.id.iv_curtain_left);
        rightImage = mView.findViewById(R.id.iv_curtain_right);

        // 获取布局参数中的左边距
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftImage.getLayoutParams();
        leftMargin = layoutParams.leftMargin;
        // 设置槽轮最小宽度
        minWidth = context.getResources().getDimensionPixelOffset(R.dimen.px20);
    }

    public int getCurtainType() {
        return curtainType;
    }

    /**
     * 获取当前滑动进度
     */
    public float getProgress() {
        // TYPE_LEFT reads secondaryProgress; any other value, including an unknown type, reads
        // mainProgress.
        if (curtainType == TYPE_LEFT) {
            return secondaryProgress;
        } else {
            // TYPE_RIGHT 和 TYPE_DOUBLE 都使用 mainProgress
            return mainProgress;
        }
    }

    /**
     * 设置当前滑动进度（属性动画 "progress" 的目标）
     */
    private void setProgress(float progress) {
        // 根据类型更新对应的进度值
        switch (curtainType) {
            // This is also the setter the "progress" animator drives on each frame, so every
            // animated value goes through here and then resizes the images.
            case TYPE_RIGHT:
                mainProgress = progress;
                break;
            case TYPE_LEFT:
                secondaryProgress = progress;
                break;
            case TYPE_DOUBLE:
                mainProgress = progress; // 双槽轮时使用主进度
                break;
            // An unknown type changes no field and skips the resize.
            default:
                return;
        }
        updateViewWidths();
    }

    // 获取进度值
    public int getFinalTargetProgress() {
        return finalTargetProgress;
    }

    public void setFinalTargetProgress(int finalTargetProgress) {
        this.finalTargetProgress = finalTargetProgress;
    }

    public int getmTargetProgress() {
        return targetProgress;
    }

    public void setmTargetProgress(int mTargetProgress) {
        this.targetProgress = mTargetProgress;
    }

    /**
     * 动态设置槽轮类型
     */
    public void setCurtainType(@IntRange(from = TYPE_RIGHT, to = TYPE_DOUBLE) int mCurtainType) {
        // Only stores the type and swaps drawables; widths and visibility catch up on the next
        // updateViewWidths call, from a progress change or a measure.
        this.curtainType = mCurtainType;

        // 根据新的槽轮类型更新左右槽轮的图片
        switch (mCurtainType) {
            case TYPE_LEFT: // 左侧槽轮模式
                Glide.with(leftImage).load(R.drawable.curtain_single).into(leftImage);
                break;
            case TYPE_RIGHT: // 右侧槽轮模式
                Glide.with(rightImage).load(R.drawable.curtain_single).into(rightImage);
                break;
            case TYPE_DOUBLE: // 双槽轮模式
                Glide.with(leftImage).load(R.drawable.curtain_double_left).into(leftImage);
                Glide.with(rightImage).load(R.drawable.curtain_double_right).into(rightImage);
                break;
            default:
                // 不支持的槽轮类型，不做处理
                break;
        }
    }

    /**
     * 配置SeekBar的可见性和显示逻辑
     * 根据槽轮类型直接配置左右SeekBar
     */
    public void configureSeekBarsForType(CurtainSeekBar leftSeekBar, CurtainSeekBar rightSeekBar) {
        configureSeekBars(curtainType, leftSeekBar, rightSeekBar);
    }

    /**
     * 按指定类型配置两个SeekBar
     */
    public static void configureSeekBars(int type, CurtainSeekBar leftSeekBar, CurtainSeekBar rightSeekBar) {
        // Both bars are dereferenced, so neither may be null; any unknown type is configured like
        // TYPE_DOUBLE, with the left bar reversed and the right bar not.
        switch (type) {
            case TYPE_LEFT:
                leftSeekBar.setVisibility(View.VISIBLE);
                rightSeekBar.setVisibility(View.GONE);
                leftSeekBar.adjustPadding(true, true);
                break;
            case TYPE_RIGHT:
                rightSeekBar.setVisibility(View.VISIBLE);
                leftSeekBar.setVisibility(View.GONE);
                rightSeekBar.setReverse(false);
                rightSeekBar.adjustPadding(true, false);
                break;
            case TYPE_DOUBLE:
            default:
                leftSeekBar.setVisibility(View.VISIBLE);
                rightSeekBar.setVisibility(View.VISIBLE);
                rightSeekBar.setReverse(false);
                leftSeekBar.setReverse(true);
                leftSeekBar.adjustPadding(false, true);
                rightSeekBar.adjustPadding(false, false);
                break;
        }
    }

    /**
     * 根据槽轮类型读取对应SeekBar的进度，返回值始终为0
     */
    public static int readSeekBarProgress(int type, CurtainSeekBar leftSeekBar, CurtainSeekBar rightSeekBar) {
        switch (type) {
            case TYPE_LEFT:
                if (leftSeekBar != null) {
                    leftSeekBar.getProgress();
                }
                break;
            case TYPE_RIGHT:
                if (rightSeekBar != null) {
                    rightSeekBar.getProgress();
                }
                break;
            case TYPE_DOUBLE:
            default:
                // 双槽轮模式：读取左右两个SeekBar
                if (leftSeekBar != null) {
                    leftSeekBar.getProgress();
                }
                if (rightSeekBar != null) {
                    rightSeekBar.getProgress();
                }
                break;
        }
        return 0;
    }

    /**
     * 根据槽轮类型设置对应的SeekBar进度
     * 使用传入的左右SeekBar实例
     *
     * @param progress       要设置的进度值
     * @param leftSeekBar    左侧SeekBar实例
     * @param rightSeekBar   右侧SeekBar实例
     */
    public void updateProgressForSeekBars(int progress, CurtainSeekBar leftSeekBar, CurtainSeekBar rightSeekBar) {
        // 更新自身进度
        setProgress(progress);

        // 根据槽轮类型更新SeekBar
        applySeekBarProgress(curtainType, progress, leftSeekBar, rightSeekBar);
    }

    /**
     * Null bars are skipped; an unknown type updates both bars, while setProgress ignores such a
     * type, so in that case the bars move and this view does not.
     */
    public static void applySeekBarProgress(int type, int progress, CurtainSeekBar leftSeekBar, CurtainSeekBar rightSeekBar) {
        switch (type) {
            case TYPE_LEFT:
                // 左侧槽轮模式：只更新左侧SeekBar
                if (leftSeekBar != null) {
                    leftSeekBar.setProgress(progress);
                }
                break;
            case TYPE_RIGHT:
                // 右侧槽轮模式：只更新右侧SeekBar
                if (rightSeekBar != null) {
                    rightSeekBar.setProgress(progress);
                }
                break;
            case TYPE_DOUBLE:
            default:
                // 双槽轮模式：更新左右两个SeekBar
                if (leftSeekBar != null) {
                    leftSeekBar.setProgress(progress);
                }
                if (rightSeekBar != null) {
                    rightSeekBar.setProgress(progress);
                }
                break;
        }
    }

    /**
     * 根据槽轮类型更新相应的SeekBar进度
     * 使用传入的SeekBar实例
     *
     * @param progress  要设置的进度值
     * @param seekBar   目标SeekBar实例
     */
    public void updateProgressForSeekBar(int progress, CurtainSeekBar seekBar) {
        // 更新自身进度
        setProgress(progress);

        // 更新对应的SeekBar
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }

    /**
     * 直接设置目标进度，立即跳转到目标位置
     *
     * @param targetProgress 目标进度值
     */
    public void setTargetAndProgress(int targetProgress) {
        // 根据槽轮类型直接设置进度值
        switch (curtainType) {
            case TYPE_RIGHT:
                this.targetProgress = targetProgress;
                this.mainProgress = targetProgress;
                break;
            case TYPE_LEFT:
                this.targetProgress = targetProgress;
                this.secondaryProgress = targetProgress;
                break;
            // Unlike setProgress, double mode writes secondaryProgress as well, so a later switch
            // to TYPE_LEFT starts from the same value.
            case TYPE_DOUBLE:
                this.targetProgress = targetProgress;
                this.mainProgress = targetProgress;
                this.secondaryProgress = targetProgress;
                break;
            // For an unknown type even targetProgress is left unchanged and no resize happens.
            default:
                return;
        }

        // 直接跳转到目标进度，不使用动画
        updateViewWidths();
    }

    /**
     * 立即动画到指定进度（0动画）
     *
     * @param targetProgress 目标进度值
     */
    public void animateToProgressInstant(int targetProgress) {
        // With a zero duration the animator reaches the target on its first frame.
        animateToProgress(targetProgress, 0L);
    }

    /**
     * 动画到指定进度
     *
     * @param targetProgress 目标进度值
     * @param mDuration      动画持续时间
     */
    public void animateToProgress(int targetProgress, long mDuration) {
        // targetProgress must be stored first, because startProgressAnimation reads it as the end
        // value.
        this.targetProgress = targetProgress;
        startProgressAnimation(mDuration);
    }

    /**
     * 取消当前动画
     */
    public void cancelAnimation() {
        // Cancelling leaves the progress fields where the last frame put them, so the next
        // animation starts from there.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }

    /**
     * 开始进度动画
     */
    public final void startProgressAnimation(long duration) {
        // 如果有正在运行的动画，先取消它
        if (progressAnimator != null && progressAnimator.isRunning()) {
            // Cancelling first stops two animators from writing the progress fields at once; the
            // new one starts from wherever the old one stopped.
            progressAnimator.cancel();
        }

        // 根据槽轮类型确定起始进度值
        float startProgress;
        switch (curtainType) {
            case TYPE_LEFT:
                startProgress = secondaryProgress;
                break;
            case TYPE_RIGHT:
            case TYPE_DOUBLE:
            default:
                // Unknown types start from mainProgress, but setProgress then ignores every frame.
                startProgress = mainProgress;
                break;
        }

        // 创建属性动画
        progressAnimator = ObjectAnimator.ofFloat(this, "progress", startProgress, (float) targetProgress);
        progressAnimator.setDuration(duration);

        progressAnimator.start();
    }

    public final void updateViewWidths() {
        // Both images are made visible first so that switching away from a single mode restores
        // the hidden one; the single-image cases then hide the image they do not use.
        leftImage.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.VISIBLE);
        // Double mode splits the available width between the two images.
        float targetWidth = curtainType == TYPE_DOUBLE ? availableWidth / 2 : availableWidth;

        // 根据槽轮类型更新对应的图片宽度
        switch (curtainType) {
            case TYPE_RIGHT:
                // 右侧槽轮模式：只更新右侧图片
                ViewGroup.LayoutParams rightParams = rightImage.getLayoutParams();
                // Example: with availableWidth 400 and minWidth 20 this is
                // (400-40)*(100-p)/100+40, so p=0 gives 400, p=50 gives 220 and p=100 gives 40;
                // the width never drops below twice minWidth.
                rightParams.width = (int) ((targetWidth - 2 * minWidth) * (100 - mainProgress) / 100 + 2 * minWidth);
                rightImage.requestLayout();
                leftImage.setVisibility(GONE);
                break;
            case TYPE_LEFT:
                // 左侧槽轮模式：只更新左侧图片
                ViewGroup.LayoutParams leftParams = leftImage.getLayoutParams();
                leftParams.width = (int) ((targetWidth - 2 * minWidth) * (100 - secondaryProgress) / 100 + 2 * minWidth);
                leftImage.requestLayout();
                rightImage.setVisibility(GONE);
                break;
            case TYPE_DOUBLE:
                // 双槽轮模式：更新左右两侧图片
                float px1 = LumiConfigWrapper.getApp().getResources().getDimension(R.dimen.px1);
                ViewGroup.LayoutParams leftParamsDouble = leftImage.getLayoutParams();
                // Example: with availableWidth 400 and minWidth 20, targetWidth is 200 and the
                // width is (200-20)*(100-p)/100+20, so p=50 gives 110 plus px1; the floor here is
                // one minWidth, not two.
                leftParamsDouble.width = (int) ((targetWidth - minWidth) * (100 - mainProgress) / 100 + minWidth) + (int) px1;
                ViewGroup.LayoutParams rightParamsDouble = rightImage.getLayoutParams();
                // The right width is derived from the left width, which already includes px1, so
                // in this mode the right image is px1 wider than the left.
                rightParamsDouble.width = leftImage.getLayoutParams().width + (int) px1;
                leftImage.requestLayout();
                rightImage.requestLayout();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Computed after super.onMeasure so the measured size is available, and each measure pass
        // refreshes the widths from the current progress.
        availableWidth = getMeasuredWidth() - 2 * leftMargin;
        measuredHeight = getMeasuredHeight();
        updateViewWidths();
    }
}
