/*
 * Shows two actions as either a side-by-side row or a stacked column, and both hold the same two
 * texts. setButtonTexts writes each text into both groups, then after layout measures both texts
 * against the left button's inner width. It shows the row only when both texts fit, and otherwise
 * the column. Clicks from either group go to the same two callbacks of one listener.
 */
package com.drabevan.ir.common.ui.selfadaptionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.drabevan.ir.R;

/**
 * @Description: 自适应一排按钮，当按钮文本宽度在按钮宽度
 */
public class LumiIrSelfAdaptionButtons extends FrameLayout implements View.OnClickListener {

    /**
     * Left and up always get the same text and colour; right and down always get the same text and
     * enabled state.
     */
    public Button btnLeft,
            btnRight,
            btnUp,
            btnDown;

    public LinearLayout groupLtr,
            groupUtd;

    /**
     * Kept so updateGroupVisibility can measure them after layout; they are null until
     * setButtonTexts runs.
     */
    public String leftOrUpText;
    public String rightOrDownText;

    public OnButtonsClickListener onButtonsClickListener;


    public LumiIrSelfAdaptionButtons(Context context) {
        super(context);
        initViews(context);
    }

    public LumiIrSelfAdaptionButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.lumi_ir_layout_self_adaption_buttons, this);

        btnLeft = (Button) findViewById(R.id.btn_left);
        btnRight = (Button) findViewById(R.id.btn_right);
        btnUp = (Button) findViewById(R.id.btn_up);
        btnDown = (Button) findViewById(R.id.btn_down);

        groupLtr = (LinearLayout) findViewById(R.id.ll_group_ltr);
        groupUtd = (LinearLayout) findViewById(R.id.ll_group_utd);

        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnUp.setOnClickListener(this);
        btnDown.setOnClickListener(this);

    }

    /**
     * Call only after setButtonTexts and after layout. Before layout getWidth is 0, so any
     * non-empty text selects the column.
     */
    public final void updateGroupVisibility() {
        float leftTextlWidth = btnLeft.getPaint().measureText(leftOrUpText);
        float rightTextlWidth = btnLeft.getPaint().measureText(rightOrDownText);
        // The left button's paint and inner width are used for both texts. For example, width 300
        // with 20 padding per side leaves 260; texts measuring 200 and 270 exceed that, so the
        // column is shown.
        float btnAccessibleWidth = btnLeft.getWidth() - btnLeft.getPaddingLeft() - btnLeft.getPaddingRight();

        if (leftTextlWidth > btnAccessibleWidth || rightTextlWidth > btnAccessibleWidth) {
            groupLtr.setVisibility(View.GONE);
            groupUtd.setVisibility(View.VISIBLE);
        } else {
            groupLtr.setVisibility(View.VISIBLE);
            groupUtd.setVisibility(View.GONE);
        }
    }

    public void setButtonTexts(String leftOrUpText, String rightOrDownText) {
        this.leftOrUpText = leftOrUpText;
        this.rightOrDownText = rightOrDownText;

        btnLeft.setText(leftOrUpText);
        btnUp.setText(leftOrUpText);

        btnRight.setText(rightOrDownText);
        btnDown.setText(rightOrDownText);
        //上下切换需要在布局测量后更新，才能获取到按钮宽度
        post(() -> {
            updateGroupVisibility();
        });

    }

    /**
     * Routes by view id, so either group's button fires the same callback; nothing happens when no
     * listener is set.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_left || id == R.id.btn_up) {
            if (onButtonsClickListener != null) {
                onButtonsClickListener.onLeftOrUpClick(view);
            }
        } else if (id == R.id.btn_right || id == R.id.btn_down) {
            if (onButtonsClickListener != null) {
                onButtonsClickListener.onRightOrDownClick(view);
            }
        }
    }

    public void setLeftBtnTextColor(int color) {
        btnLeft.setTextColor(color);
        btnUp.setTextColor(color);
    }

    public void setRightOrDownBtnEnable(Boolean enable) {
        // Disabled buttons are dimmed to 30% opacity as well as disabled, in both groups.
        btnRight.setAlpha(enable ? 1f : 0.3f);
        btnDown.setAlpha(enable ? 1f : 0.3f);

        btnRight.setEnabled(enable);
        btnDown.setEnabled(enable);
    }

    public void setOnButtonsClickListener(OnButtonsClickListener onButtonsClickListener) {
        this.onButtonsClickListener = onButtonsClickListener;
    }

    public interface OnButtonsClickListener {
        void onLeftOrUpClick(View view);

        void onRightOrDownClick(View view);
    }

}
