/*
 * Collects display settings for one KBubbleSeekBar through chainable setters that each return this
 * same object; show() then hands the whole object to that seek bar's applyConfig. Size and padding
 * setters convert dp or sp to pixels with DensityUtils when called, so their getters return
 * pixels. The enable* methods only switch a flag on. Several setters write more than one field, so
 * the order of calls decides which value wins.
 */
package app.bubble;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import com.drabevan.external.utils.DensityUtils;
import com.drabevan.sdk.rm.extra.prefab.light.view.bubblesb.KBubbleSeekBar;

public class BubbleSeekBarConfig {
    /**
     * 当前SeekBar
     */
    public KBubbleSeekBar seekBar;

    public long delay;
    public long duration;
    public int position;
    public boolean showTextAlways;
    /**
     * The color of bubble.
     */
    public int bubbleColor;
    /**
     * Written by setThumbTextColor and setColor and read by getThumbTextColor. It is separate from
     * thumbTextColorBase, which setTextColor writes and getTextColor returns.
     */
    public int thumbTextColor;
    /**
     * The three text sizes hold pixels when written through their setters, which take sp.
     */
    public int textSize;
    public int secondTextSize;
    public int thumbTextSize;
    public int thumbTextColorBase;
    /**
     * Whether the seekBar is reverse.
     */
    public boolean reverse;
    /**
     * The top padding of SeekBar.
     */
    public int paddingTop;
    /**
     * The bottom padding of SeekBar.
     */
    public int paddingBottom;
    /**
     * The left padding of SeekBar.
     */
    public int paddingLeft;
    /**
     * The color of sections.
     */
    public int sectionColor;
    /**
     * The minimum value of SeekBar.
     */
    public float minValue;
    /**
     * The maximum value of SeekBar.
     */
    public float maxValue;
    /**
     * The progress of SeekBar.
     */
    public float progress;
    public int interval;
    public boolean showAnimation;
    public boolean showSectionText;
    public boolean showSectionMark;
    /**
     * Whether the bubble is showing.
     */
    public boolean showBubble;
    /**
     * Whether the simple section is on.
     */
    public boolean showSections;
    /**
     * Whether the secondTrack is on.
     */
    public boolean showSecondary;
    /**
     * Whether the mark of SeekBar is on.
     */
    public boolean showMark;
    /**
     * The number of simple sections.
     */
    public int sectionCount;
    /**
     * The color of the SeekBar background bar.
     */
    public int trackColor;
    /**
     * The color of the progress bar.
     */
    public int progressColor;
    /**
     * The color of the thumb.
     */
    public int thumbColor;
    /**
     * The size of the thumb.
     */
    public int thumbSize;
    public boolean autoAdjust;
    public boolean rtl;
    public boolean showThumbText;
    /**
     * Every other field keeps its Java default (0, 0f or false) until a setter or enable* call
     * changes it.
     */
    public BubbleSeekBarConfig(KBubbleSeekBar bubbleSeekBar) {
        this.seekBar = bubbleSeekBar;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getThumbTextColor() {
        return thumbTextColor;
    }

    public int getSecondTextSize() {
        return secondTextSize;
    }

    public int getBubbleColor() {
        return bubbleColor;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    /**
     * No enable* method can clear its flag; to turn one off again, write the public field.
     */
    public BubbleSeekBarConfig enableShowAnimation() {
        this.showAnimation = true;
        return this;
    }

    public boolean isShowBubble() {
        return showBubble;
    }

    public boolean isShowMark() {
        return showMark;
    }

    public boolean isAutoAdjust() {
        return autoAdjust;
    }

    public boolean isShowAnimation() {
        return showAnimation;
    }

    public boolean isRtl() {
        return rtl;
    }

    public boolean isShowSectionMark() {
        return showSectionMark;
    }

    public boolean isShowSections() {
        return showSections;
    }

    public boolean isShowSectionText() {
        return showSectionText;
    }

    public boolean isShowSecondary() {
        return showSecondary;
    }

    public boolean isShowTextAlways() {
        return showTextAlways;
    }

    public boolean isShowThumbText() {
        return showThumbText;
    }

    public boolean isReverse() {
        return reverse;
    }
    /**
     * 设置滑动块的最大值
     */
    public BubbleSeekBarConfig setMaxValue(float maxValue) {
        // Unlike setMinValue, this leaves progress alone, so nothing here keeps progress inside
        // the range.
        this.maxValue = maxValue;
        return this;
    }
    /**
     * 设置滑动块的最小值
     */
    public BubbleSeekBarConfig setMinValue(float minValue) {
        this.minValue = minValue;
        // Because progress is reset to the new minimum, setProgress must be called after
        // setMinValue, or an earlier progress is lost.
        this.progress = minValue;
        return this;
    }
    /**
     * 设置当前滑动值
     */
    public BubbleSeekBarConfig setProgress(float progress) {
        this.progress = progress;
        return this;
    }

    public BubbleSeekBarConfig setRtl(boolean rtl) {
        this.rtl = rtl;
        return this;
    }

    /**
     * Overwrites track, progress and both text colours, but not thumbColor or bubbleColor. Call it
     * before setProgressColor, setThumbTextColor or setTextColor when those should differ, since a
     * later setColor replaces them.
     */
    public BubbleSeekBarConfig setColor(@ColorInt int color) {
        this.trackColor = color;
        this.progressColor = color;
        this.thumbTextColor = color;
        this.thumbTextColorBase = color;
        return this;
    }

    public BubbleSeekBarConfig setThumbSize(int dp) {
        // Converted to pixels at call time; the padding setters do the same with their dp
        // argument.
        this.thumbSize = DensityUtils.dpToPx(dp);
        return this;
    }

    public BubbleSeekBarConfig setSectionCount(@IntRange(from = 1) int sectionCount) {
        this.sectionCount = sectionCount;
        return this;
    }

    public BubbleSeekBarConfig setThumbColor(@ColorInt int thumbColor) {
        this.thumbColor = thumbColor;
        return this;
    }
    /**
     * Should the bubble be showing.
     */
    public BubbleSeekBarConfig enableShowBubble() {
        this.showBubble = true;
        return this;
    }

    public BubbleSeekBarConfig setInterval(@IntRange(from = 1) int interval) {
        this.interval = interval;
        return this;
    }

    public BubbleSeekBarConfig setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public BubbleSeekBarConfig setPosition(int position) {
        this.position = position;
        return this;
    }

    public BubbleSeekBarConfig setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public BubbleSeekBarConfig setThumbTextSize(int sp) {
        // sp converted to pixels at call time, like setTextSize and setSecondTextSize.
        this.thumbTextSize = DensityUtils.spToPx(sp);
        return this;
    }

    public BubbleSeekBarConfig enableShowMark() {
        this.showMark = true;
        return this;
    }

    public BubbleSeekBarConfig enableShowSectionMark() {
        this.showSectionMark = true;
        return this;
    }


    public BubbleSeekBarConfig setTextColor(@ColorInt int thumbTextColor) {
        // Writes only thumbTextColorBase; thumbTextColor is left unchanged.
        this.thumbTextColorBase = thumbTextColor;
        return this;
    }

    public BubbleSeekBarConfig enableShowSections() {
        this.showSections = true;
        return this;
    }

    public BubbleSeekBarConfig setSectionColor(@ColorInt int sectionColor) {
        this.sectionColor = sectionColor;
        return this;
    }

    public BubbleSeekBarConfig enableShowSectionText() {
        this.showSectionText = true;
        return this;
    }

    public BubbleSeekBarConfig setTextSize(int sp) {
        this.textSize = DensityUtils.spToPx(sp);
        return this;
    }

    public BubbleSeekBarConfig enableShowSecondary() {
        this.showSecondary = true;
        return this;
    }

    public void show() {
        // A null seek bar passed to the constructor makes this call throw NullPointerException.
        this.seekBar.applyConfig(this);
    }

    public BubbleSeekBarConfig enableShowTextAlways() {
        this.showTextAlways = true;
        return this;
    }

    public BubbleSeekBarConfig enableAutoAdjust() {
        this.autoAdjust = true;
        return this;
    }

    public BubbleSeekBarConfig enableShowThumbText() {
        this.showThumbText = true;
        return this;
    }

    public long getDelay() {
        return delay;
    }

    public BubbleSeekBarConfig setProgressColor(@ColorInt int progressColor) {
        this.progressColor = progressColor;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public BubbleSeekBarConfig setPaddingTop(int dp) {
        this.paddingTop = DensityUtils.dpToPx(dp);
        return this;
    }

    public int getTextColor() {
        // Returns thumbTextColorBase, not thumbTextColor, which is what getThumbTextColor returns.
        return thumbTextColorBase;
    }

    public BubbleSeekBarConfig setPaddingBottom(int dp) {
        this.paddingBottom = DensityUtils.dpToPx(dp);
        return this;
    }

    public int getSectionColor() {
        return sectionColor;
    }

    public BubbleSeekBarConfig setThumbTextColor(@ColorInt int thumbTextColor) {
        this.thumbTextColor = thumbTextColor;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    public BubbleSeekBarConfig setSecondTextSize(int sp) {
        this.secondTextSize = DensityUtils.spToPx(sp);
        return this;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public BubbleSeekBarConfig enableReverse() {
        this.reverse = true;
        return this;
    }

    public float getMinValue() {
        return minValue;
    }

    public BubbleSeekBarConfig setBubbleColor(@ColorInt int bubbleColor) {
        this.bubbleColor = bubbleColor;
        // Also sets thumbColor, so a setThumbColor meant to differ must come after this call.
        this.thumbColor = bubbleColor;
        return this;
    }

    public BubbleSeekBarConfig setPaddingLeft(int dp) {
        this.paddingLeft = DensityUtils.dpToPx(dp);
        return this;
    }

    public float getProgress() {
        return progress;
    }

    public int getTrackColor() {
        return trackColor;
    }

    public int getThumbSize() {
        return thumbSize;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public int getThumbColor() {
        return thumbColor;
    }

    public int getInterval() {
        return interval;
    }

    public int getPosition() {
        return position;
    }

    public int getThumbTextSize() {
        return thumbTextSize;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public int getPaddingTop() {
        return paddingTop;
    }
}
