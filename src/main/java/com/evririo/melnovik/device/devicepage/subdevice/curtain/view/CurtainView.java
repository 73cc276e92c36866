/*
 * Draws a horizontal curtain as a row of fixed-width note images separated by delta images, whose
 * widths grow from zero up to noteSpacing as progress falls from 100 to 0. The constructor reads
 * the attributes, which builds the children and lays them out once. Opening, closing and
 * setDirProgress put a target in dirProgress and start a repeating animator. Each frame calls
 * setCurProgress, which ignores its argument, moves curProgress one curtainSpeed step toward the
 * target, cancels the animator once the target is reached and repositions the notes. With gravity
 * 1 the children are built in mirrored order and packed to the right.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evririo.melnovik.R;

import java.util.ArrayList;
import java.util.List;

import geometry.Size2;

/**
 * 窗帘的视图
 */
public class CurtainView extends LinearLayout {

    public static final float MAX_PROGRESS = 100F;
    public static final int DEFAULT_NOTE_WIDTH = 15;

    public Context context;
    public float curtainWidth;
    public float curtainHeight;
    public int noteCount;
    public int noteWidth;
    public float noteSpacing;

    public List<Size2> notes;
    public int gravity = 0; //0:左边开，1:右边开
    public float curtainSpeed = 1F;
    public boolean openDirection = false;//false:关闭，true：打开
    public ValueAnimator progressAnimator;
    public int noteSrcRes;
    public int deltaSrcRes;
    /**
     * curProgress 100 puts every delta at width 0, and 0 spreads every delta to the full
     * noteSpacing.
     */
    public float curProgress = 100F;
    public float dirProgress = 100F;
    public CurtainView(Context context) {
        this(context, null);
    }

    public CurtainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurtainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        // readAttributes also builds and lays out the children, so notes and noteSpacing exist
        // before the animator is created.
        readAttributes(attrs);
        initAnimator();
    }

    private void setOpenDirection(boolean openDirection) {
        this.openDirection = openDirection;
    }

    public void closeCurtain() {
        this.dirProgress = 0;
        setOpenDirection(false);
        startAnimation();
    }

    public final void initAnimator() {
        // With a single value and infinite repeat the animator only serves as a frame clock: it
        // runs until cancelled, and setCurProgress moves in curtainSpeed steps instead of
        // following the animated value.
        progressAnimator = ObjectAnimator.ofFloat(this, "curProgress", 0);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.setDuration(2000);
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LmRmExtracustom_curtain_view_style);
        curtainWidth = ta.getDimensionPixelSize(R.styleable.LmRmExtracustom_curtain_view_style_lm_rm_extra_curtain_width, 500);
        curtainHeight = ta.getDimensionPixelSize(R.styleable.LmRmExtracustom_curtain_view_style_lm_rm_extra_curtain_height, 200);
        gravity = ta.getInteger(R.styleable.LmRmExtracustom_curtain_view_style_lm_rm_extra_curtain_gravity, 0);
        noteCount = ta.getInt(R.styleable.LmRmExtracustom_curtain_view_style_lm_rm_extra_note_count, 9);
        noteWidth = ta.getDimensionPixelSize(R.styleable.LmRmExtracustom_curtain_view_style_lm_rm_extra_curtain_note_width, DEFAULT_NOTE_WIDTH);
        noteSrcRes = ta.getResourceId(R.styleable.LmRmExtracustom_curtain_view_style_lm_rm_extra_curtain_note_src, -1);
        deltaSrcRes = ta.getResourceId(R.styleable.LmRmExtracustom_curtain_view_style_lm_rm_extra_curtain_delta_src, -1);
        // Both the note image and the delta image are required.
        if (noteSrcRes == -1 || deltaSrcRes == -1) {
            throw new IllegalArgumentException("Curtain's attrs noteSrc can not be null");
        }
        ta.recycle();
        buildNotes();
    }

    public final void buildNotes() {
        // Spacing is the part of curtainWidth left after the notes, split over noteCount-1 gaps;
        // with the defaults 500, 15 and 9 it is (500-135)/8 = 45.625, and it is finite only when
        // noteCount is above 1.
        noteSpacing = (curtainWidth - (noteWidth * noteCount)) / (noteCount - 1);
        if (gravity == 1) {
            setGravity(Gravity.RIGHT);
        }
        notes = new ArrayList<>();
        for (int i = 0; i < noteCount; i++) {
            Size2 size = new Size2();
            size.setWidth(noteWidth);
            notes.add(size);
            ImageView imageView = new ImageView(context);
            // With gravity 1 each note is inserted at index 0, so the row runs from the last note
            // to the first.
            if (gravity == 1) {
                addView(setupNoteImage(imageView, noteWidth, noteSrcRes), 0);
            } else {
                addView(setupNoteImage(imageView, noteWidth, noteSrcRes));
            }
        }
        // Delta i goes between notes i-1 and i, giving N0 D1 N1 D2 and so on for gravity 0, and
        // the mirror ending N1 D1 N0 for gravity 1; updateNotePositions relies on this order to
        // find delta i at 2*(i-1)+1 or 2*(noteCount-1-i)+1.
        for (int i = 1; i < noteCount; i++) {
            ImageView imageView = new ImageView(context);
            if (gravity == 1) {
                addView(setupNoteImage(imageView, 0, deltaSrcRes), noteCount - i);
            } else {
                addView(setupNoteImage(imageView, 0, deltaSrcRes), (i - 1) * 2 + 1);
            }
        }
        updateNotePositions();
    }

    public boolean isOpenDirection() {
        return openDirection;
    }

    /**
     * Overshoot counts as reached: opening stops at or above dirProgress, closing at or below it.
     */
    public final boolean isAtDirProgress() {
        if (openDirection) {
            return curProgress >= dirProgress;
        } else {
            return curProgress <= dirProgress;
        }
    }

    public void openCurtain() {
        this.dirProgress = 100;
        setOpenDirection(true);
        startAnimation();
    }
    public float getCurProgress() {
        return curProgress;
    }
    public float getCurtainSpeed() {
        return curtainSpeed;
    }

    public final void updateNotePositions() {
        // allDelta is the share of the total gap length noteSpacing*(noteCount-1) that is closed
        // at this progress; each Size2 height serves as a running position, and a delta's width is
        // the difference between neighbouring positions minus noteWidth.
        float allDelta = noteSpacing * (noteCount - 1) * (MAX_PROGRESS - curProgress) / MAX_PROGRESS;
        for (int i = 0; i < noteCount; i++) {
            float margin = i * noteSpacing;
            Size2 size = notes.get(i);
            float delta = margin - allDelta;
            // Example with spacing 45.625, nine notes and progress 50: allDelta is 182.5, so notes
            // 1 to 4 keep full spacing, note 5 sits right after note 4, and later notes stack at
            // noteWidth steps, which leaves deltas 5 to 8 at width 0.
            if (margin > allDelta) {
                if (delta > noteSpacing) {
                    size.setHeight(notes.get(i - 1).getHeight() + noteWidth);
                } else {
                    size.setHeight(noteWidth / 2 + noteWidth * i + allDelta);
                }
            } else {
                size.setHeight(noteWidth / 2 + noteWidth * i + margin);
            }

            if (i > 0 && i < noteCount) {
                ImageView iv;
                if (gravity == 1) {
                    iv = (ImageView) getChildAt(2 * (noteCount - 1 - i) + 1);
                } else {
                    iv = (ImageView) getChildAt(2 * (i - 1) + 1);
                }
                // The float gap is truncated to an int width; note 0 has no delta before it.
                setupNoteImage(iv, (int) (size.getHeight() - notes.get(i - 1).getHeight() - noteWidth), deltaSrcRes);
            }
        }
    }


    public final void startAnimation() {
        if (!progressAnimator.isRunning()) {
            progressAnimator.start();
        }
    }

    /**
     * Each call replaces the layout params, so the height always follows curtainHeight and only
     * the width changes.
     */
    public final ImageView setupNoteImage(ImageView imageView, int width, int resId) {
        imageView.setImageResource(resId);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams lp = new LayoutParams(width, (int) curtainHeight);
        imageView.setLayoutParams(lp);
        return imageView;
    }

    public void stopAnimation() {
        // Moving the target to the current value means a later startAnimation stops after its
        // first step.
        dirProgress = curProgress;
        progressAnimator.cancel();
    }

    public void setCurProgress(float curProgress) {
        if (openDirection) {
            // The animated value is ignored; each frame moves one curtainSpeed step in the current
            // direction, then clamps to 0..100.
            this.curProgress += curtainSpeed;
        } else {
            this.curProgress -= curtainSpeed;
        }
        if (this.curProgress < 0) {
            this.curProgress = 0;
        } else if (this.curProgress > MAX_PROGRESS) {
            this.curProgress = 100;
        }
        // Stops on the first step that meets or passes dirProgress, so the curtain can end up to
        // one step beyond it.
        if (isAtDirProgress()) {
            progressAnimator.cancel();
        }
        updateNotePositions();
    }
    public void setCurtainSpeed(int curtainSpeed) {
        this.curtainSpeed = curtainSpeed;
    }

    public void setDirProgress(float dirProgress) {
        this.dirProgress = dirProgress;
        // Equal values count as opening. Example: at 80, a target of 30 closes and a target of 90
        // opens.
        if (curProgress > dirProgress) {
            setOpenDirection(false);
        } else {
            setOpenDirection(true);
        }
        startAnimation();
    }
    public void setDirProgressNoAnim(float dirProgress) {
        this.dirProgress = dirProgress;
        // Setting both values together makes isAtDirProgress true, so any running animator is
        // cancelled at once and the notes are redrawn in place.
        this.curProgress = dirProgress;
        if (isAtDirProgress()) {
            progressAnimator.cancel();
        }
        updateNotePositions();
    }

    public void setRunTime(int runTime) {
        // Spreads the full gap length over runTime: with spacing 45.625 and nine notes, runTime 10
        // gives 365/10/50 = 0.73 progress per frame; runTime 0 gives an infinite step, which the
        // clamp in setCurProgress turns into a jump to 0 or 100.
        curtainSpeed = (noteSpacing * (noteCount - 1)) / runTime /50;
    }
}
