/*
 * Shows a dialog for entering a short code into a row of masked single-character boxes. onCreate
 * loads the layout and resource values, then initViews binds the views, gives each box its own
 * MaskTransformationMethod, and chains the boxes as previous and next. It also hooks the last box
 * to notifyCodeComplete, which joins the box texts for the CodeCompleteListener. The tips line
 * shows either tipsText in tipsColor or errorText in errorColor. Touching the code area or
 * attaching the window sends focus to the next box to fill and shows the keyboard.
 */
package com.drabevan.module.camera.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.drabevan.module.camera.R;

import java.util.ArrayList;
import java.util.List;

import support.KeyboardHelper;

public class PwdCodeDialog extends AlertDialog {

    public TextView titleView;
    public TextView tipsView;
    public Button closeButton;
    public TCodeEditText codeOne;
    public FrameLayout codeOneLayout;
    public TCodeEditText codeTwo;
    public FrameLayout codeTwoLayout;
    public TCodeEditText codeThree;
    public FrameLayout codeThreeLayout;
    public TCodeEditText codeFour;
    public FrameLayout codeFourLayout;
    public EditText hiddenEditText;
    public FrameLayout authCodeLayout;

    /**
     * Number of boxes initViews activates, one per index 0 to 3 in its switch; onCreate sets it to
     * 4 before initViews runs.
     */
    public int codeCount = 4;
    public int codeTextColor;
    public int codeWidth;
    public int codeHeight;
    public int tipsBottomMargin;
    public int codeSize;
    public Typeface typeface;
    public int codeBackgroundRes; //code 输入框的背景资源
    public int keyboardGap;
    public boolean titleVisible = true;
    public boolean extraOption;
    public String titleText;
    public String tipsText;
    public String errorText;
    public int errorColor;
    public int tipsColor;

    /**
     * Active boxes in left-to-right order, filled by initViews; getCode, clearCodes and
     * moveFocusForward walk this list.
     */
    public List<TCodeEditText> codeEditTexts = new ArrayList<>(codeCount);

    /**
     * Registered on the last box only, so the listener hears from that box's input alone.
     */
    public TCodeEditText.LastActionListener codeCompleteListener = () -> notifyCodeComplete();

    public View.OnClickListener closeClickListener;
    public CodeCompleteListener listener;

    public PwdCodeDialog(@NonNull Context context) {
        super(context);
    }

    public PwdCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public PwdCodeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void clearCodes() {
        // Before initViews the list is empty and nothing happens.
        if (codeEditTexts.size() <= 0) return;
        for (TCodeEditText codeEditText : codeEditTexts) {
            codeEditText.setText("");
        }
        codeEditTexts.get(0).requestFocus();
    }

    public void moveFocusForward() {
        // Scans from the right for the last non-empty box and focuses the box after it, or that
        // box itself when it is the last. Example: texts 1, 2, empty, empty stop at i = 1, so the
        // third box gets focus; all four filled focuses the fourth.
        for (int i = codeEditTexts.size() - 1; i >= 0; --i) {
            CharSequence value = codeEditTexts.get(i).getText();
            if (value != null && value.length() > 0) {
                if (i < codeEditTexts.size() - 1) {
                    i++;
                    codeEditTexts.get(i).requestFocus(View.FOCUS_RIGHT);
                } else {
                    codeEditTexts.get(i).requestFocus(View.FOCUS_RIGHT);
                }
                showKeyboard(codeEditTexts.get(i));
                return;
            }
        }
        // Every box is empty, so input starts at the first.
        if (codeEditTexts.size() > 0) {
            codeEditTexts.get(0).requestFocus();
            showKeyboard(codeEditTexts.get(0));
        }
    }

    @Override
    public void dismiss() {
        // hideKeyboard reads the focused view from the dialog window, so it runs while the dialog
        // is still showing.
        hideKeyboard();
        super.dismiss();
    }

    public String getCode() {
        if (codeEditTexts == null) {
            return null;
        }
        StringBuilder code = new StringBuilder();
        // Empty boxes add nothing, so the result can be shorter than codeCount.
        for (TCodeEditText codeEditText : codeEditTexts) {
            code.append(codeEditText.getText());
        }
        return code.toString();
    }

    public void hideKeyboard() {
        View focusView = getCurrentFocus();
        // Returns when no view has focus; otherwise passes that view to KeyboardHelper and then
        // clears its focus.
        if (getContext() == null || focusView == null) {
            return;
        }
        KeyboardHelper.hideSoftInput(focusView);
        focusView.clearFocus();
    }

    /**
     * 初始化
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        // Must run after setContentView, since every view is looked up in the dialog's content.
        titleView = (TextView) findViewById(R.id.tv_set_pwd);
        if (titleText != null) {
            titleView.setText(titleText);
        }
        tipsView = (TextView) findViewById(R.id.tv_set_pwd_tips);
        if (tipsText != null) {
            tipsView.setText(tipsText);
        }
        // The margin is written into the existing layout params before the first layout pass, and
        // only when the tips view sits in a ConstraintLayout.
        if (tipsView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tipsView.getLayoutParams();
            params.bottomMargin = tipsBottomMargin;
        }
        closeButton = (Button) findViewById(R.id.close_btn);
        codeOne = (TCodeEditText) findViewById(R.id.et_code_one);
        codeOneLayout = (FrameLayout) findViewById(R.id.code_one_layout);
        codeTwo = (TCodeEditText) findViewById(R.id.et_code_two);
        codeTwoLayout = (FrameLayout) findViewById(R.id.code_two_layout);
        codeThree = (TCodeEditText) findViewById(R.id.et_code_three);
        codeThreeLayout = (FrameLayout) findViewById(R.id.code_three_layout);
        codeFour = (TCodeEditText) findViewById(R.id.et_code_four);
        codeFourLayout = (FrameLayout) findViewById(R.id.code_four_layout);
        authCodeLayout = (FrameLayout) findViewById(R.id.auth_code_layout);
        closeButton.setOnClickListener(closeClickListener);
        styleCodeEditText(codeOne);
        styleCodeEditText(codeTwo);
        styleCodeEditText(codeThree);
        styleCodeEditText(codeFour);
        if (!titleVisible) {
            titleView.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
        }
        // Each index adds one box, makes its container visible and links it with the box before it
        // in both directions; indexes past 3 match no case.
        for (int i = 0; i < codeCount; i++) {
            switch (i) {
                case 0:
                    codeEditTexts.add(codeOne);
                    codeOneLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    codeEditTexts.add(codeTwo);
                    codeTwoLayout.setVisibility(View.VISIBLE);
                    codeOne.setNextEditText(codeTwo);
                    codeTwo.setPreEditText(codeOne);
                    break;
                case 2:
                    codeEditTexts.add(codeThree);
                    codeThreeLayout.setVisibility(View.VISIBLE);
                    codeTwo.setNextEditText(codeThree);
                    codeThree.setPreEditText(codeTwo);
                    break;
                case 3:
                    codeEditTexts.add(codeFour);
                    codeFourLayout.setVisibility(View.VISIBLE);
                    codeThree.setNextEditText(codeFour);
                    codeFour.setPreEditText(codeThree);
                    break;
            }
        }
        // FOCUS_BEFORE_DESCENDANTS lets the layout take focus ahead of its boxes; its touch
        // handler then picks the box itself.
        authCodeLayout.setClickable(true);
        authCodeLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        authCodeLayout.setOnTouchListener(this::onAuthLayoutTouch);

        // Needs at least one box: with an empty list get(-1) throws IndexOutOfBoundsException.
        codeEditTexts.get(codeEditTexts.size() - 1).setLastActionListener(codeCompleteListener);
    }

    /**
     * Returns true so the touch is consumed once focus has been moved.
     */
    public final boolean onAuthLayoutTouch(View v, MotionEvent event) {
        moveFocusForward();
        return true;
    }

    /**
     * Does nothing without a listener.
     */
    public final void notifyCodeComplete() {
        String code = getCode();
        if (listener != null) {
            listener.onLastAction(code);
        }
    }

    /**
     * Works before or after initViews: the listener is stored for initViews and also applied at
     * once if the button is already bound.
     */
    public void setCloseClickListener(View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
        if (closeButton != null) {
            closeButton.setOnClickListener(closeClickListener);
        }
    }

    /**
     * Applies the mask transformation, text color and optional background to a code box.
     *
     * @param codeEditText code box to style
     */
    public final void styleCodeEditText(TCodeEditText codeEditText) {
        // A separate object per box, since MaskTransformationMethod keeps per-view state in its
        // spannable field.
        codeEditText.setTransformationMethod(new MaskTransformationMethod());
        codeEditText.setTextColor(codeTextColor);
        // Zero, the default, keeps the layout's own background.
        if (codeBackgroundRes > 0) {
            codeEditText.setBackground(getContext().getResources().getDrawable(codeBackgroundRes));
        }
    }

    public void setCodeCompleteListener(CodeCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Call only after initViews, since tipsView is used without a null check; a null tipsText
     * leaves the line unchanged.
     */
    public void resetTips() {
        if (tipsText != null) {
            tipsView.setText(tipsText);
            tipsView.setTextColor(tipsColor);
        }
    }

    /**
     * Stored for initViews and shown at once if the tips view already exists.
     */
    public void setTipsText(String tipsText) {
        this.tipsText = tipsText;
        if (this.tipsView != null) {
            this.tipsView.setText(tipsText);
            this.tipsView.setTextColor(tipsColor);
        }
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs 100 ms later on the layout's message queue; authCodeLayout is bound by onCreate,
        // which runs before the window is attached.
        authCodeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                moveFocusForward();
            }
        }, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Values read here replace any set on the fields earlier, so a color passed to
        // setErrorTextAndColor before the dialog is created is overwritten by
        // lm_camera_color_F34242.
        setContentView(R.layout.lm_camera_card_pwd_layout);
        errorColor = getContext().getResources().getColor(R.color.lm_camera_color_F34242);
        tipsColor = getContext().getResources().getColor(R.color.lm_camera_color_0C061C);
        codeCount = 4;
        codeTextColor = getContext().getResources().getColor(R.color.lm_camera_color_0C061C);
        codeWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.px42);
        codeHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.px36);
        tipsBottomMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.tcode_center_space_default);
        keyboardGap = getContext().getResources().getDimensionPixelOffset(R.dimen.px50);
        codeSize = getContext().getResources().getDimensionPixelSize(R.dimen.px56);
        // Keeps codeCount between 0 and 5; the 4 assigned above passes through unchanged.
        if (codeCount > 5) {
            codeCount = 5;
        } else if (codeCount < 0) {
            codeCount = 0;
        }
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // Reapplied on every start: card background, centered gravity and a fixed width from
        // px247.
        window.setBackgroundDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.lm_camera_pwd_card_bg, null));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = (int) getContext().getResources().getDimension(R.dimen.px247);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Shows the stored errorText in errorColor again, for example after resetTips; needs tipsView
     * bound.
     */
    public void resetErrorText() {
        if (errorText != null) {
            tipsView.setText(errorText);
            tipsView.setTextColor(errorColor);
        }
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
        if (this.tipsView != null) {
            this.tipsView.setText(errorText);
            this.tipsView.setTextColor(errorColor);
        }
    }

    /**
     * Stores both values so resetErrorText can show them again later.
     */
    public void setErrorTextAndColor(String text, int color) {
        this.errorText = text;
        this.errorColor = color;
        if (tipsView != null) {
            tipsView.setText(errorText);
            tipsView.setTextColor(color);
        }
    }

    /**
     * Shows the soft keyboard for the currently focused view.
     *
     * @param editText code box that should have focus
     */
    public final void showKeyboard(TCodeEditText editText) {
        // Uses the current focus rather than editText, so it depends on the requestFocus made just
        // before; with no focused view this throws NullPointerException.
        View focusView = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Receives the joined code from notifyCodeComplete.
     */
    public interface CodeCompleteListener {
        void onLastAction(String code);
    }
}
