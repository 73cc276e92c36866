/*
 * Holds the state the curtain widget reads on each refresh: a direction code, an animation mode, a
 * skip flag, and the end progress and angle. Progress and angle are stored as strings, which the
 * widget converts to floats. Fields start at Java default values, so a new bean has animMode equal
 * to ANIM_MODE_PLAY, curtainDirectType 0 and null strings.
 */
package com.drabevan.rm.ui.widgets.anims.curtainangle2;

import com.drabevan.rm.widget.RMWidgetBean;

public class CurtainAngleAnimWidgetBean2 extends RMWidgetBean {

    private int maxAngle;
    private int minAngle;
    private boolean angleIsReverse;
    private String startProgress;
    private String endProgress;
    private String startAngle;
    private String endAngle;
    private int curtainDirectType; //窗帘样式
    /**
     * Only matters when animMode is not ANIM_MODE_STOP; then true makes the widget set the end
     * position without animating.
     */
    private boolean skipAnim;

    /**
     * These are package-private, so only code in this package, such as the widget's refreshUI, can
     * compare animMode against them.
     */
    static final int ANIM_MODE_PLAY = 0;
    static final int ANIM_MODE_STOP = 1;
    private int animMode;

    public int getMaxAngle() {
        return maxAngle;
    }

    public void setMaxAngle(int maxAngle) {
        this.maxAngle = maxAngle;
    }

    public int getMinAngle() {
        return minAngle;
    }

    public void setMinAngle(int minAngle) {
        this.minAngle = minAngle;
    }

    public boolean isAngleIsReverse() {
        return angleIsReverse;
    }

    public void setAngleIsReverse(boolean angleIsReverse) {
        this.angleIsReverse = angleIsReverse;
    }

    public String getStartProgress() {
        return startProgress;
    }

    public void setStartProgress(String startProgress) {
        this.startProgress = startProgress;
    }

    public String getEndProgress() {
        return endProgress;
    }

    public void setEndProgress(String endProgress) {
        this.endProgress = endProgress;
    }

    public String getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(String startAngle) {
        this.startAngle = startAngle;
    }

    public String getEndAngle() {
        return endAngle;
    }

    public void setEndAngle(String endAngle) {
        this.endAngle = endAngle;
    }

    public int getCurtainDirectType() {
        return curtainDirectType;
    }

    public void setCurtainDirectType(int curtainDirectType) {
        this.curtainDirectType = curtainDirectType;
    }

    public boolean isSkipAnim() {
        return skipAnim;
    }

    public void setSkipAnim(boolean skipAnim) {
        this.skipAnim = skipAnim;
    }

    public int getAnimMode() {
        return animMode;
    }

    public void setAnimMode(int animMode) {
        this.animMode = animMode;
    }
}
