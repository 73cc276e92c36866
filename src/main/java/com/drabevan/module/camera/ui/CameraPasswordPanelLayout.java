/*
 * A floating PIN panel with a close button. It inflates a title, a tip line and four
 * single-character code cells, shows the first codeCount of them, and chains each shown cell to
 * its neighbours. The shown cells live in order in codeEditList, which drives reading the code,
 * clearing and moving focus. Touching the code area focuses the cell after the last filled one and
 * requests the soft keyboard; when the last shown cell reports its action, the joined code goes to
 * the LastActionListener. Visibility changes neither move focus nor hide the keyboard, so that is
 * left to focusLastInput and hideKeyboard.
 */
package com.drabevan.module.camera.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevan.module.camera.R;

import java.util.ArrayList;
import java.util.List;

public class CameraPasswordPanelLayout extends FrameLayout {
    /**
     * Set by focusEditText; hideKeyboard takes its window token from it and does nothing while it
     * is null.
     */
    public EditText focusedEditText;
    public boolean keyboardVisible;
    public boolean titleVisible = true;
    /**
     * The constructor sets this to 4 and clamps it to 0..5 before initViews builds the cell list
     * from it.
     */
    public int codeCount = 4;
    /**
     * The default 0 keeps the layout's cell background; setEditItem applies it only when positive.
     */
    public int editBackgroundRes;
    public LastActionListener lastActionListener;
    public String wrongInfo;
    public int wrongColor;
    public String normalInfo;
    public String titleText;
    public int normalColor;
    /**
     * Shown cells in left-to-right order; the final entry is the cell that fires
     * lastActionCallback.
     */
    public List<TCodeEditText> codeEditList = new ArrayList<>();
    public FrameLayout authCodeLayout;
    public TextView titleView;
    public TextView tipsView;
    public int textColor;
    public int codeSize;
    public int codeMargin;
    public int tipsBottomMargin;
    public int titleBottomMargin;
    public int pwdSize;
    public FrameLayout layoutOne;
    public TCodeEditText editOne;
    public TCodeEditText editTwo;
    public FrameLayout layoutTwo;
    public TCodeEditText editThree;
    public FrameLayout layoutThree;
    public TCodeEditText editFour;
    public FrameLayout layoutFour;
    /**
     * Looked up in initViews; its click handling is set only through setCloseClickListener.
     */
    public ImageView closeButton;

    /**
     * Given only to the last shown cell, so that cell alone triggers notifyLastAction.
     */
    public TCodeEditText.LastActionListener lastActionCallback = () -> notifyLastAction();

    public interface LastActionListener {
        void onLastAction(String code);
    }

    public CameraPasswordPanelLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public CameraPasswordPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPasswordPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root makes the panel layout a child of this view.
        View content = LayoutInflater.from(context).inflate(R.layout.lm_camera_float_pwd_layout, this);
        wrongColor = getContext().getResources().getColor(R.color.lm_camera_color_f34545);
        normalColor = getContext().getResources().getColor(R.color.lm_camera_black);
        codeCount = 4;
        // Cell text is drawn in white here.
        textColor = context.getResources().getColor(R.color.lm_camera_white);

        codeSize = context.getResources().getDimensionPixelOffset(R.dimen.px42);
        codeMargin = context.getResources().getDimensionPixelOffset(R.dimen.px36);
        tipsBottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.tcode_center_space_default);
        titleBottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.px50);
        pwdSize = context.getResources().getDimensionPixelSize(R.dimen.px56);

        // With the value 4 set above, neither clamp branch runs.
        if (codeCount > 5) {
            codeCount = 5;
        } else if (codeCount < 0) {
            codeCount = 0;
        }
        // Runs before any caller can set titleText, normalInfo, titleVisible or editBackgroundRes,
        // so initViews sees their defaults.
        initViews(content);
    }

    private void setEditItem(TCodeEditText codeEditText) {
        // Only the displayed text is transformed; getText keeps the typed characters for
        // getPassword.
        codeEditText.setTransformationMethod(new MaskTransformationMethod());
        codeEditText.setTextColor(textColor);
        if (editBackgroundRes > 0) {
            codeEditText.setBackground(getResources().getDrawable(editBackgroundRes));
        }
    }

    public void clearCodes() {
        if (codeEditList.size() <= 0) {
            return;
        }
        for (TCodeEditText tCodeEditText : codeEditList) {
            tCodeEditText.setText("");
        }

        // Input restarts at the first cell; no keyboard request is made here.
        codeEditList.get(0).requestFocus();
    }

    public void focusLastInput() {
        // 聚焦到最后一个已输入格子的下一个格子，全部为空时聚焦第一个
        for (int i = codeEditList.size() - 1; i >= 0; i--) {
            TCodeEditText tCodeEditText = codeEditList.get(i);
            CharSequence text = tCodeEditText.getText();
            // Example: "","2","","" stops at i=1 and focuses index 2; when all four cells are
            // filled, the last cell keeps focus.
            if (text != null && text.length() > 0) {
                if (i < codeEditList.size() - 1) {
                    // Advancing i makes focusEditText below target the following cell as well.
                    i++;
                    codeEditList.get(i).requestFocus(FOCUS_RIGHT);
                } else {
                    codeEditList.get(i).requestFocus(FOCUS_RIGHT);
                }
                focusEditText(codeEditList.get(i));
                return;
            }
        }
        // Reached only when no cell has text; an empty list focuses nothing.
        if (codeEditList.size() > 0) {
            codeEditList.get(0).requestFocus();
            focusEditText(codeEditList.get(0));
        }
    }

    public String getPassword() {
        if (codeEditList == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (TCodeEditText tCodeEditText : codeEditList) {
            // Empty cells add nothing, so "1","2","","" gives "12".
            stringBuilder.append(tCodeEditText.getText());
        }
        return stringBuilder.toString();
    }

    public void hideKeyboard() {
        if (getContext() != null && focusedEditText != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Unlike clearing, this leaves focus on the cell and only hides the keyboard;
            // HIDE_NOT_ALWAYS keeps one opened with SHOW_FORCED.
            imm.hideSoftInputFromWindow(focusedEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initViews(View content) {
        titleView = content.findViewById(R.id.tv_set_pwd);
        if (titleText != null) {
            titleView.setText(titleText);
        }

        tipsView = content.findViewById(R.id.tv_set_pwd_tips);
        if (normalInfo != null) {
            tipsView.setText(normalInfo);
        }
        // The margin changes only when the tip line sits in a ConstraintLayout.
        if (tipsView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tipsView.getLayoutParams();
            lp.bottomMargin = tipsBottomMargin;
        }

        // Found during construction, so setCloseClickListener can be called any time after it.
        closeButton = content.findViewById(R.id.close_btn);

        editOne = content.findViewById(R.id.et_code_one);
        layoutOne = content.findViewById(R.id.code_one_layout);
        editTwo = content.findViewById(R.id.et_code_two);
        layoutTwo = content.findViewById(R.id.code_two_layout);
        editThree = content.findViewById(R.id.et_code_three);
        layoutThree = content.findViewById(R.id.code_three_layout);
        editFour = content.findViewById(R.id.et_code_four);
        layoutFour = content.findViewById(R.id.code_four_layout);
        authCodeLayout = content.findViewById(R.id.auth_code_layout);

        setEditItem(editOne);
        setEditItem(editTwo);
        setEditItem(editThree);
        setEditItem(editFour);

        // titleVisible is applied only here, once, during construction.
        if (!titleVisible) {
            titleView.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
        }

        // With codeCount 3, cells one to three are added and shown, linked one-two and two-three;
        // cell four stays out of the list, and editThree gets the last-action callback.
        for (int i = 0; i < codeCount; i++) {
            switch (i) {
                case 0:
                    codeEditList.add(editOne);
                    layoutOne.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    codeEditList.add(editTwo);
                    layoutTwo.setVisibility(View.VISIBLE);
                    editOne.setNextEditText(editTwo);
                    editTwo.setPreEditText(editOne);
                    break;
                case 2:
                    codeEditList.add(editThree);
                    layoutThree.setVisibility(View.VISIBLE);
                    editTwo.setNextEditText(editThree);
                    editThree.setPreEditText(editTwo);
                    break;
                case 3:
                    codeEditList.add(editFour);
                    layoutFour.setVisibility(View.VISIBLE);
                    editThree.setNextEditText(editFour);
                    editFour.setPreEditText(editThree);
                    break;
                default:
                    break;
            }
        }

        // The container takes clicks but never focus, so focus passes to a cell.
        authCodeLayout.setClickable(true);
        authCodeLayout.setFocusable(false);
        authCodeLayout.setFocusableInTouchMode(false);
        authCodeLayout.setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        authCodeLayout.setOnTouchListener((v, event) -> onCodeAreaTouch(v, event));
        // Only the last shown cell reports the last action; with codeCount 4 that is editFour.
        codeEditList.get(codeEditList.size() - 1).setLastActionListener(lastActionCallback);
    }

    public final boolean onCodeAreaTouch(View v, MotionEvent event) {
        // Each event of a touch reaching the container re-runs focusLastInput; returning true
        // keeps the whole gesture here.
        focusLastInput();
        return true;
    }

    public final void notifyLastAction() {
        // The code is read as it stands when the last cell fires, full or not.
        String code = getPassword();
        if (lastActionListener != null) {
            lastActionListener.onLastAction(code);
        }
    }

    public void restoreNormalInfo() {
        // A no-op until normalInfo has been set.
        if (normalInfo != null) {
            tipsView.setText(normalInfo);
            tipsView.setTextColor(normalColor);
        }
    }

    public void restoreWrongInfo() {
        if (wrongInfo != null) {
            tipsView.setText(wrongInfo);
            tipsView.setTextColor(wrongColor);
        }
    }

    public void setTipsWithColor(String info, int color) {
        // Overwrites the stored wrong pair, so later restoreWrongInfo and setWrongInfo calls reuse
        // this color.
        this.wrongInfo = info;
        this.wrongColor = color;
        tipsView.setText(info);
        tipsView.setTextColor(color);
    }

    public final void focusEditText(TCodeEditText editText) {
        // Remembered so hideKeyboard can reach this cell's window token.
        focusedEditText = editText;
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT requests the keyboard without forcing it; the callers in this class give
        // the cell focus first.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setCloseClickListener(OnClickListener clickListener) {
        // Replaces any click listener set on the close button before.
        closeButton.setOnClickListener(clickListener);
    }

    public void setListener(LastActionListener mListener) {
        lastActionListener = mListener;
    }

    public void setNormalInfo(String info) {
        // Kept so restoreNormalInfo can reapply it after a wrong message.
        normalInfo = info;
        tipsView.setText(info);
        tipsView.setTextColor(normalColor);
    }

    public void setTitle(String title) {
        titleText = title;
        titleView.setText(title);
    }

    @Override
    public void setVisibility(int visibility) {
        // Passes straight through; showing or hiding the panel does not move focus or touch the
        // keyboard.
        super.setVisibility(visibility);
    }

    public void setWrongInfo(String info) {
        // Shown in wrongColor, which setTipsWithColor may have changed.
        wrongInfo = info;
        tipsView.setText(info);
        tipsView.setTextColor(wrongColor);
    }
}
