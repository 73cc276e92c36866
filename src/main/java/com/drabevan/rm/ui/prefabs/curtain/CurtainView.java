/*
 * Draws a horizontal curtain as a row of fixed-width slat images separated by gap images, with gap
 * widths recalculated from a progress value between 0 and 100. The constructor reads the
 * attributes, sizes the row and builds the children once. refreshCurtainView then turns
 * curProgress into slat positions and resizes the gap views. An ObjectAnimator repeatedly calls
 * setCurProgress, which steps curProgress toward dirProgress by mCurtainSpeed and cancels the
 * animator once the target is reached. open, close and setDirProgress only set the target and
 * direction and start the animator, while setDirProgressNoAnim jumps straight to the target.
 */
package com.drabevan.rm.ui.prefabs.curtain;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabevan.rm.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CurtainView extends LinearLayout {
    /**
     * Upper end of the progress range: at this value every gap has zero width and the slats sit
     * packed together, while at 0 every gap has its full mDelta width.
     */
    public static final float MAX_PROGRESS = 100f;

    /**
     * Fallback slat width in pixels, because getDimensionPixelSize returns its default unchanged
     * when the attribute is absent.
     */
    private static final int ITEM_WIDTH_DEFAULT = 15;

    private float mCurtainWidth, mCurtainHeight;
    /**
     * Full width of one gap when the curtain is spread out, derived in initCurtainData.
     */
    private float mDelta;
    private int mCurtainGravity = 0; // 默认在左边，1：右边
    private int mNoteCount, mNoteWidth;
    private int mNoteSrc, mDeltaSrc;

    /**
     * Progress units added or removed on each animator frame, not per unit of time.
     */
    private float mCurtainSpeed = 1f;

    private boolean isOpen = false;

    /**
     * Both start at MAX_PROGRESS, so the first refresh shows all slats packed with zero-width
     * gaps.
     */
    private float curProgress = MAX_PROGRESS;
    private float dirProgress = MAX_PROGRESS;

    private Context mContext;
    private List<Note> mCurtainNotes;

    private ValueAnimator animator;

    public CurtainView(Context context) {
        this(context, null);
    }

    public CurtainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurtainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        setOrientation(HORIZONTAL);

        // initAttrs also builds the children and runs the first refresh, so it must finish before
        // any progress call.
        initAttrs(attrs);
        initAnimator();
    }

    private void initAnimator() {
        // The property name resolves to setCurProgress and getCurProgress by reflection, so
        // renaming either breaks the animation. setCurProgress ignores the end value 0, and the
        // start value comes from the getter.
        animator = ObjectAnimator.ofFloat(this, "curProgress", new float[]{0f});
        // Repeats until setCurProgress or stop cancels it. The duration and repeat count only keep
        // frames coming; the motion speed comes from mCurtainSpeed.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(2000);
    }

    private void initAttrs(AttributeSet set) {
        TypedArray typedArray = mContext.obtainStyledAttributes(set, R.styleable.RMCustomCurtainView);
        // 窗帘的宽带
        mCurtainWidth = typedArray.getDimensionPixelSize(R.styleable.RMCustomCurtainView_lumi_rm_curtain_width, 500);

        // 窗帘的高度
        mCurtainHeight = typedArray.getDimensionPixelSize(R.styleable.RMCustomCurtainView_lumi_rm_curtain_height, 200);

        // 窗帘的参考木条（0 或者 1）
        mCurtainGravity = typedArray.getInteger(R.styleable.RMCustomCurtainView_lumi_rm_curtain_gravity, 0);

        // 几个窗帘的木条
        mNoteCount = typedArray.getInt(R.styleable.RMCustomCurtainView_lumi_rm_curtain_note_count, 9);

        // 窗帘木条的宽度
        mNoteWidth = typedArray.getDimensionPixelSize(R.styleable.RMCustomCurtainView_lumi_rm_curtain_note_width, ITEM_WIDTH_DEFAULT);

        // 窗帘木条的图
        mNoteSrc = typedArray.getResourceId(R.styleable.RMCustomCurtainView_lumi_rm_curtain_note_src, -1);
        mDeltaSrc = typedArray.getResourceId(R.styleable.RMCustomCurtainView_lumi_rm_curtain_delta_src, -1);
        // Both the slat and the gap drawable are required; if either is missing (default -1),
        // inflation fails with IllegalArgumentException.
        if (mNoteSrc == -1 || mDeltaSrc == -1) {
            throw new IllegalArgumentException("Curtain's attrs noteSrc can not be null");
        }

        // Recycled before initCurtainData because every value it needs has already been copied
        // into fields.
        typedArray.recycle();

        initCurtainData();
    }

    private void initCurtainData() {
        // 窗帘木条之间的间隔
        float allNoteWidth = (mCurtainWidth -
                (mNoteWidth * mNoteCount));
        // With the defaults of 500 px width and 9 slats of 15 px, this gives (500 - 135) / 8 =
        // 45.625 px per gap.
        mDelta = allNoteWidth / (mNoteCount - 1);

        // Right gravity packs the children against the right edge, which mirrors the curtain.
        if (mCurtainGravity == 1) {
            setGravity(Gravity.RIGHT);
        }

        mCurtainNotes = new ArrayList<>();
        for (int i = 0; i < mNoteCount; i++) {
            Note note_5dp = new Note();
            note_5dp.setWidth(mNoteWidth);
            mCurtainNotes.add(note_5dp);

            ImageView imageView = new ImageView(mContext);
            // Right gravity inserts every slat at index 0 and left gravity appends it. Since all
            // slats are identical, both give a row of mNoteCount slats.
            if (mCurtainGravity == 1) {
                addView(setCurtainView(imageView, mNoteWidth, mNoteSrc), 0);
            } else {
                addView(setCurtainView(imageView, mNoteWidth, mNoteSrc));
            }
        }

        // Gaps start at width 0 and are inserted so the row alternates slat and gap. For 3 slats
        // with right gravity, indices 2 and then 1 give slat, gap, slat, gap, slat; with left
        // gravity, indices 1 and 3 give the same row. Gap k therefore sits at child 1 + 2k.
        for (int i = 1; i < mNoteCount; i++) {
            ImageView imageView = new ImageView(mContext);
            if (mCurtainGravity == 1) {
                addView(setCurtainView(imageView, 0, mDeltaSrc), mNoteCount - i);
            } else {
                addView(setCurtainView(imageView, 0, mDeltaSrc), 1 + (i - 1) * 2);
            }
        }

        refreshCurtainView();
    }

    /**
     * return true 如果已经达到设置的位置
     */
    private boolean isPassDirProgress() {
        if (isOpen) {
            return curProgress >= dirProgress;
        } else {
            return curProgress <= dirProgress;
        }
    }

    /**
     * 刷新窗帘的位置
     */
    private void refreshCurtainView() {
        // Total gap space times the fraction still closed. With 365 px of gap space and
        // curProgress 60: 365 * 40 / 100 = 146.
        float offset = (mDelta * (mNoteCount - 1)) * (MAX_PROGRESS - curProgress) / MAX_PROGRESS;
        for (int i = 0; i < mNoteCount; i++) {
            // Position of slat i counted in gap space alone when fully spread; slats whose childX
            // is at or below offset take their full spread position.
            float childX = (i * mDelta);

            Note curtainNote = mCurtainNotes.get(i);

            if (childX > offset) { // 超过滑动距离
                float lastDis = childX - offset;
                // Only the first slat past offset moves partway, and the slats after it stack.
                // Continuing the example (mDelta 45.625, 15 px slats): slat 4 has childX 182.5 and
                // lastDis 36.5, so x = 146 + 60 + 7 = 213. Slat 5 has lastDis 82.125 > mDelta, so
                // it sits at 213 + 15.
                if (lastDis > mDelta) {
                    curtainNote.setX(mCurtainNotes.get(i - 1).getX() + mNoteWidth); // 固定在前一个木条的位置旁边
                } else {
                    curtainNote.setX(offset + (mNoteWidth * i) + mNoteWidth / 2); // 继续移动
                }
            } else {
                // Full spread position: slat 3 gets 136.875 + 45 + 7 = 188.875, where 7 is half
                // the slat width under integer division.
                curtainNote.setX(childX + (mNoteWidth * i) + mNoteWidth / 2);
            }

            if (i > 0 && i < mNoteCount) {
                int deltaIndex = 0;
                // Right gravity reverses the gap order, so the gap between slats i-1 and i is
                // counted from the far end; with 9 slats, i = 1 maps to gap 7.
                if (mCurtainGravity == 1) {
                    deltaIndex = mNoteCount - i;
                    deltaIndex -= 1;
                } else {
                    deltaIndex = i - 1;
                }
                // Distance between neighbouring slats minus one slat width, truncated to int: 213
                // - 188.875 - 15 gives 9 px, and stacked slats give 0.
                int curtainDelta = (int) (curtainNote.getX() - mCurtainNotes.get(i - 1).getX() - mNoteWidth);
                // Replaces the gap view's layout params on each refresh, which triggers a new
                // layout of the row.
                setCurtainView((ImageView) getChildAt(1 + deltaIndex * 2), curtainDelta, mDeltaSrc);
            }
        }
    }

    private void run() {
        // Starts only when idle; a call during a run just changes the target and direction, and
        // the next frame picks them up.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    /**
     * 设置窗帘的图
     * @param imageView 操作的ImageView
     * @param width 宽带
     * @param src ImageView来源
     */
    private ImageView setCurtainView(ImageView imageView, int width, int src) {
        imageView.setImageResource(src);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // New gap views are created with width 0; the height is the curtain height truncated to
        // int.
        imageView.setLayoutParams(new LayoutParams(width, (int) mCurtainHeight));
        return imageView;
    }

    private void setOpenDirection(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * 关闭窗帘
     */
    public void close() {
        // Closing targets 0, where every gap has its full width.
        dirProgress = 0f;
        setOpenDirection(false);

        run();
    }

    /**
     * 获取当前的进度
     * @return 进度0-100
     */
    public float getCurProgress() {
        return curProgress;
    }

    public float getCurtainSpeed() {
        return mCurtainSpeed;
    }

    /**
     * 获取当前的开关状态
     */
    public boolean isOpenDirection() {
        return isOpen;
    }

    /**
     * 打开窗帘
     */
    public void open() {
        // Opening targets MAX_PROGRESS, where every gap is zero.
        dirProgress = MAX_PROGRESS;

        setOpenDirection(true);

        run();
    }

    /**
     * 通过属性动画来修改窗帘的位置
     * @param progress 动画传入的值，未使用
     */
    public void setCurProgress(float progress) {
        // Each frame moves one fixed step regardless of elapsed time, so a higher frame rate moves
        // the curtain faster.
        if (isOpen) {
            this.curProgress += mCurtainSpeed;
        } else {
            this.curProgress -= mCurtainSpeed;
        }
        // Clamped to 0 through 100 so that offset stays between zero and the total gap space.
        if (this.curProgress < 0) {
            this.curProgress = 0;
        } else if (this.curProgress > 100) {
            this.curProgress = MAX_PROGRESS;
        }

        // The last step can pass dirProgress by less than mCurtainSpeed and that value is kept:
        // going from 50.5 toward 50 with speed 1 stops at 49.5.
        if (isPassDirProgress()) {
            animator.cancel();
        }
        refreshCurtainView();
    }

    public void setCurtainSpeed(int time) {
        // Sets the per-frame step directly, whereas setRunTime derives it from the gap space.
        this.mCurtainSpeed = time;
    }

    /**
     * 设置窗帘的目标位置并执行动画
     * @param dir 0-100
     */
    public void setDirProgress(float dir) {
        this.dirProgress = dir;

        // A target equal to the current value counts as opening; the first frame then steps past
        // it and cancels the animator.
        if (curProgress > dir) {
            setOpenDirection(false);
        } else {
            setOpenDirection(true);
        }

        run();
    }

    /**
     * 设置窗帘当前的位置
     * @param dir 0-100
     */
    public void setDirProgressNoAnim(float dir) {
        this.dirProgress = dir;
        // Because both values are now equal, isPassDirProgress is true in either direction, so any
        // running animation is cancelled here.
        this.curProgress = dir;

        if (isPassDirProgress()) {
            animator.cancel();
        }
        refreshCurtainView();
    }

    public void setRunTime(int time) {
        // With 365 px of gap space and time 1000: 365 / 1000 / 50 = 0.0073 progress units per
        // frame.
        float tmp = mDelta * (mNoteCount - 1);
        float allTime = tmp / time ;
        this.mCurtainSpeed = allTime / 50f;
    }

    public void stop() {
        // Aligning the target with the current position makes isPassDirProgress report the target
        // as reached.
        this.dirProgress = this.curProgress;
        animator.cancel();
    }

    /**
     * Holds the computed x position of one slat; refreshCurtainView reads the previous slat's x to
     * place stacked slats and to size gaps.
     */
    public static class Note {
        private int width;
        private float x;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }
    }
}
