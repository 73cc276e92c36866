/*
 * Shows two actions as either a left/right pair or an up/down pair of buttons from one inflated
 * layout, and keeps each pair in step: left and up share text and colours, as do right and down.
 * Clicks on any of the four buttons reach this view's onClick and go to one OnButtonsClickListener
 * as either the left-or-up or the right-or-down action. Texts are set through
 * setButtonTextsAdaptive, which can post applyGroupVisibility to change which group is shown after
 * the current UI work.
 */
package com.evririo.melnovik.common.ui.selfadaptionbutton;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.evririo.melnovik.R;

/**
 * <p>
 * 自适应按钮组件，可以设置两个按钮的背景/颜色
 * <p>
 */
public class SelfAdaptionButtons extends ConstraintLayout implements View.OnClickListener {

    public Button btnLeft;
    public Button btnRight;
    public Button btnUp;
    public Button btnDown;
    /**
     * groupLtr and groupUtd are the two Group views that applyGroupVisibility shows and hides.
     */
    public Group groupLtr;
    public Group groupUtd;
    /**
     * The last texts passed to setButtonTextsAdaptive, kept so they can be read back.
     */
    public String leftBtnText;
    public String rightBtnText;
    /**
     * Receives both kinds of click; while it is null, clicks are ignored.
     */
    public OnButtonsClickListener onButtonsClickListener;

    public void setOnButtonsClickListener(OnButtonsClickListener onButtonsClickListener) {
        this.onButtonsClickListener = onButtonsClickListener;
    }

    public SelfAdaptionButtons(Context context) {
        super(context);
        initView(context);
    }

    public SelfAdaptionButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflates straight into this layout, so the findViewById calls below search this view's
        // own children; both constructors run this before any setter can be called.
        LayoutInflater.from(context).inflate(R.layout.layout_self_adaption_buttons, this);
        btnLeft = findViewById(R.id.btn_left);
        btnRight = findViewById(R.id.btn_right);
        btnUp = findViewById(R.id.btn_up);
        btnDown = findViewById(R.id.btn_down);
        groupLtr = findViewById(R.id.group_ltr);
        groupUtd = findViewById(R.id.group_utd);
        // All four buttons report to this view's onClick, which tells them apart by id.
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnUp.setOnClickListener(this);
        btnDown.setOnClickListener(this);
    }


    /**
     * Always shows groupLtr and hides groupUtd, whatever the texts are.
     */
    public final void applyGroupVisibility() {
        groupLtr.setVisibility(VISIBLE);
        groupUtd.setVisibility(GONE);
    }

    public void setButtonTexts(String leftBtnText, String rightBtnText) {
        setButtonTextsAdaptive(leftBtnText, rightBtnText, true);
    }


    /**
     * The left text goes to btnLeft and btnUp and the right text to btnRight and btnDown, so
     * whichever pair is visible shows the same labels. With selAdapte true the visibility change
     * is posted to the view's message queue and runs after this call returns, not at once.
     */
    public void setButtonTextsAdaptive(String leftBtnText, String rightBtnText, boolean selAdapte) {
        this.leftBtnText = leftBtnText;
        this.rightBtnText = rightBtnText;
        btnLeft.setText(leftBtnText);
        btnUp.setText(leftBtnText);
        btnRight.setText(rightBtnText);
        btnDown.setText(rightBtnText);
        if (selAdapte) {
            post(() -> applyGroupVisibility());
        }
    }

    public interface OnButtonsClickListener {
        void onLeftOrUpClick(View view);

        void onRightOrDownClick(View view);
    }

    @Override
    public void onClick(View v) {
        // Ids from both orientations share a branch, so a listener gets one callback per side plus
        // the clicked view.
        switch (v.getId()) {
            case R.id.btn_left:
            case R.id.btn_up:
                if (onButtonsClickListener != null) {
                    onButtonsClickListener.onLeftOrUpClick(v);
                }
                break;
            case R.id.btn_right:
            case R.id.btn_down:
                if (onButtonsClickListener != null) {
                    onButtonsClickListener.onRightOrDownClick(v);
                }
                break;
        }
    }

    public void setLeftBtnBgColor(int color) {
        // btnLeft keeps its background drawable and is tinted over its opaque pixels (SRC_ATOP),
        // while btnUp has its background replaced by a flat colour.
        btnLeft.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        btnUp.setBackgroundColor(color);
    }

    public void setLeftBtnTextColor(int color) {
        btnLeft.setTextColor(color);
        btnUp.setTextColor(color);
    }

    public void setRightBtnBgColor(int color) {
        btnRight.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        btnDown.setBackgroundColor(color);
    }

    public void setRightBtnTextColor(int color) {
        btnRight.setTextColor(color);
        btnDown.setTextColor(color);
    }

    /**
     * enable is a boxed Boolean and is unboxed here, so null throws NullPointerException; disabled
     * buttons are drawn at 30% opacity and stop taking clicks.
     */
    public void setRightOrDownBtnEnable(Boolean enable) {
        btnRight.setAlpha(enable ? 1.0f : 0.3f);
        btnDown.setAlpha(enable ? 1.0f : 0.3f);
        btnRight.setEnabled(enable);
        btnDown.setEnabled(enable);
    }
}
