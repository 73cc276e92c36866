/*
 * Shows a row of up to five single-character code fields with a title and a tips line, all
 * inflated from one layout. The constructor reads the field count, colors, dimensions and texts
 * from XML attributes, or fixed defaults when there are none, and clamps the count to 0–5.
 * initViews then styles all five fields but shows and chains only the first count of them, in
 * editTexts, through setNextEditText and setPreEditText. Touching the container or making the view
 * visible focuses the field after the last filled one and shows the soft keyboard. The last
 * field's action callback reports the joined code through OnLastActionListener, and the tips line
 * switches between normal and wrong text with their colors.
 */
package com.drabevan.module.camera.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevan.module.camera.R;

import java.util.ArrayList;
import java.util.List;

public class TCodeEditLayout extends FrameLayout {

    public FrameLayout codeOneLayout;
    public FrameLayout codeTwoLayout;
    public FrameLayout codeThreeLayout;
    public FrameLayout codeFourLayout;
    public FrameLayout codeFiveLayout;
    public FrameLayout authCodeLayout;
    public TCodeEditText codeOne;
    public TCodeEditText codeTwo;
    public TCodeEditText codeThree;
    public TCodeEditText codeFour;
    public TCodeEditText codeFive;
    public TextView tipsView;
    public TextView titleView;
    /**
     * Stays null until setWrongInfo or showWrongInfoWithColor stores it; until then showWrongInfo
     * does nothing.
     */
    public String wrongInfo;
    public String normalInfo;
    public String title;
    /**
     * When false, initViews hides both the title and the tips line.
     */
    public boolean showTips = true;
    public boolean underLineVisible ;
    /**
     * The number of visible fields, clamped to 0..5 in the constructor; only that many are added
     * to editTexts.
     */
    public int count;
    public int textColor;
    public int centerSpace;
    public int hintTextColor;
    public int underLineLength;
    public int textSize;
    public int editItemWidth;
    public int editItemHeight;
    /**
     * A drawable resource id; setEditItem applies it only when it is greater than 0. Without attrs
     * it stays 0, so the fields keep the background from the layout.
     */
    public int editItemBackground;
    /**
     * Loaded from a color resource in the constructor and replaced by showWrongInfoWithColor;
     * setWrongInfo and showWrongInfo reuse whatever it holds at the time.
     */
    public int wrongColor;

    /**
     * The last field for which focusEditText asked to show the keyboard; hideKeyboard uses its
     * window token and does nothing while it is null.
     */
    public EditText focusedEditText;

    /**
     * The visible fields in left-to-right order; getCode, clearInput and focusNextEmptyItem work
     * only on these.
     */
    public List<TCodeEditText> editTexts = new ArrayList<>();

    public OnLastActionListener listener;

    public View underlineOne;
    public View underlineTwo;
    public View underlineThree;
    public View underlineFour;
    public View underlineFive;

    /**
     * Attached in initViews only to the last visible field, so finishing input there triggers
     * notifyLastAction.
     */
    public TCodeEditText.LastActionListener lastActionCallback = () -> notifyLastAction();

    public TCodeEditLayout(Context context) {
        this(context, null);
    }

    public TCodeEditLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout with this view as parent before reading attributes. The two default
     * paths differ: the text color is black when attrs exist and the attribute is missing, but
     * white when attrs is null. initViews runs last because it reads every configured field.
     */
    public TCodeEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.lm_camera_view_tcode_eidt_layout, this);
        wrongColor = getContext().getResources().getColor(R.color.lm_camera_color_f34545);
        if (attrs != null) {
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.lm_camera_TCodeEditLayout);
            count = mTypedArray.getInt(R.styleable.lm_camera_TCodeEditLayout_lm_camera_size, 4);
            textColor = mTypedArray.getColor(R.styleable.lm_camera_TCodeEditLayout_lm_camera_tCodeTextColor, context.getResources().getColor(R.color.lm_camera_black));
            hintTextColor = mTypedArray.getColor(R.styleable.lm_camera_TCodeEditLayout_lm_camera_tCodeHintTextColor, getContext().getResources().getColor(R.color.lm_camera_white));
            underLineLength = mTypedArray.getDimensionPixelOffset(R.styleable.lm_camera_TCodeEditLayout_lm_camera_underLineLength, context.getResources().getDimensionPixelOffset(R.dimen.px42));
            textSize = mTypedArray.getDimensionPixelOffset(R.styleable.lm_camera_TCodeEditLayout_lm_camera_tCodeTextSize, context.getResources().getDimensionPixelOffset(R.dimen.px36));
            showTips = mTypedArray.getBoolean(R.styleable.lm_camera_TCodeEditLayout_lm_camera_isShowTips, true);
            title = mTypedArray.getString(R.styleable.lm_camera_TCodeEditLayout_lm_camera_tipsTitle);
            normalInfo = mTypedArray.getString(R.styleable.lm_camera_TCodeEditLayout_lm_camera_tipsSubTitle);
            centerSpace = mTypedArray.getDimensionPixelOffset(R.styleable.lm_camera_TCodeEditLayout_lm_camera_centerSpace, context.getResources().getDimensionPixelOffset(R.dimen.tcode_center_space_default));
            underLineVisible = mTypedArray.getBoolean(R.styleable.lm_camera_TCodeEditLayout_lm_camera_underLineVisible,false);
            editItemWidth = mTypedArray.getDimensionPixelSize(R.styleable.lm_camera_TCodeEditLayout_lm_camera_editItemWidth,context.getResources().getDimensionPixelOffset(R.dimen.px50));
            editItemHeight = mTypedArray.getDimensionPixelSize(R.styleable.lm_camera_TCodeEditLayout_lm_camera_editItemHeight,context.getResources().getDimensionPixelSize(R.dimen.px56));
            editItemBackground = mTypedArray.getResourceId(R.styleable.lm_camera_TCodeEditLayout_lm_camera_editItemBackground,R.drawable.lm_camera_psw_edt_bg);
            mTypedArray.recycle();
        } else {
            hintTextColor = getContext().getResources().getColor(R.color.lm_camera_white);
            count = 4;
            textColor = context.getResources().getColor(R.color.lm_camera_white);
            underLineLength = context.getResources().getDimensionPixelOffset(R.dimen.px42);
            textSize = context.getResources().getDimensionPixelOffset(R.dimen.px36);
            centerSpace = context.getResources().getDimensionPixelOffset(R.dimen.tcode_center_space_default);
        }
        // Clamps the configured size to the five fields the layout provides, so 7 gives five
        // fields and -1 gives zero.
        if (count > 5) {
            count = 5;
        } else if (count < 0) {
            count = 0;
        }
        initViews(rootView);
    }

    /**
     * Writes the item size straight into the field's existing layout params and masks input
     * through MaskTransformationMethod.
     */
    private void setEditItem(TCodeEditText editText){
        editText.getLayoutParams().width = editItemWidth;
        editText.getLayoutParams().height = editItemHeight;
        editText.setTransformationMethod(new MaskTransformationMethod());
        editText.setTextColor(textColor);
        if(editItemBackground > 0){
            editText.setBackground(getResources().getDrawable(editItemBackground));
        }
    }

    /**
     * Empties every visible field and refocuses the first one without showing the keyboard; it
     * does nothing when no field is visible.
     */
    public void clearInput() {
        if (editTexts.size() <= 0) {
            return;
        }
        for (TCodeEditText editText : editTexts) {
            editText.setText("");
        }
        editTexts.get(0).requestFocus();
    }

    /**
     * Scans from the right for the last non-empty field and focuses the one after it, or that
     * field itself if it is the last. With four fields holding "1", "", "3", "", it focuses index
     * 3, so an earlier gap is skipped. The in-loop i++ is harmless because the method returns
     * right after.
     */
    public void focusNextEmptyItem() {
        for (int i = editTexts.size() - 1; i >= 0; i--) {
            CharSequence text = editTexts.get(i).getText();
            if (text == null || text.length() <= 0) {
                continue;
            }
            if (i < editTexts.size() - 1) {
                i++;
                editTexts.get(i).requestFocus(View.FOCUS_RIGHT);
            } else {
                editTexts.get(i).requestFocus(View.FOCUS_RIGHT);
            }
            focusEditText(editTexts.get(i));
            return;
        }
        //如果所有EditText都是空的，将焦点放在第一个EditText中
        if (editTexts.size() > 0) {
            editTexts.get(0).requestFocus();
            focusEditText(editTexts.get(0));
        }
    }

    /**
     * Joins the visible fields' text in order; empty fields add nothing, so the result can be
     * shorter than count.
     */
    public String getCode() {
        if (editTexts == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (TCodeEditText editText : editTexts) {
            builder.append(editText.getText());
        }
        return builder.toString();
    }

    public void hideKeyboard(){
        if(getContext() != null && focusedEditText != null){
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusedEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Needs title, normalInfo, centerSpace, underline and item settings to be read first. Every
     * field and underline is styled, but only the first count wrappers are set to VISIBLE. Each
     * case i links field i-1 to field i, so the chain ends at the last visible field.
     */
    public final void initViews(View rootView) {
        titleView = rootView.findViewById(R.id.tv_set_pwd);
        if (title != null) titleView.setText(title);
        tipsView = rootView.findViewById(R.id.tv_set_pwd_tips);
        if (normalInfo != null) tipsView.setText(normalInfo);
        if(tipsView.getLayoutParams() instanceof ConstraintLayout.LayoutParams){
            ((ConstraintLayout.LayoutParams)tipsView.getLayoutParams()).bottomMargin = centerSpace;
        }

        codeOne = rootView.findViewById(R.id.et_code_one);
        codeOneLayout = rootView.findViewById(R.id.code_one_layout);
        codeTwo = rootView.findViewById(R.id.et_code_two);
        codeTwoLayout = rootView.findViewById(R.id.code_two_layout);
        codeThree = rootView.findViewById(R.id.et_code_three);
        codeThreeLayout = rootView.findViewById(R.id.code_three_layout);
        codeFour = rootView.findViewById(R.id.et_code_four);
        codeFourLayout = rootView.findViewById(R.id.code_four_layout);
        codeFive = rootView.findViewById(R.id.et_code_fifth);
        codeFiveLayout = rootView.findViewById(R.id.code_fifth_layout);
        authCodeLayout = rootView.findViewById(R.id.auth_code_layout);

        underlineOne = rootView.findViewById(R.id.underline_one);
        underlineOne.getLayoutParams().width = underLineLength;
        underlineOne.setVisibility(underLineVisible?VISIBLE:GONE);
        underlineTwo = rootView.findViewById(R.id.underline_two);
        underlineTwo.getLayoutParams().width = underLineLength;
        underlineTwo.setVisibility(underLineVisible?VISIBLE:GONE);
        underlineThree = rootView.findViewById(R.id.underline_three);
        underlineThree.getLayoutParams().width = underLineLength;
        underlineThree.setVisibility(underLineVisible?VISIBLE:GONE);
        underlineFour = rootView.findViewById(R.id.underline_four);
        underlineFour.getLayoutParams().width = underLineLength;
        underlineFour.setVisibility(underLineVisible?VISIBLE:GONE);
        underlineFive = rootView.findViewById(R.id.underline_five);
        underlineFive.getLayoutParams().width = underLineLength;
        underlineFive.setVisibility(underLineVisible?VISIBLE:GONE);

        setEditItem(codeOne);
        setEditItem(codeTwo);
        setEditItem(codeThree);
        setEditItem(codeFour);
        setEditItem(codeFive);

        if (!showTips) {
            titleView.setVisibility(GONE);
            tipsView.setVisibility(GONE);
        }

        for (int i = 0; i < count; i++) {
            switch (i) {
                case 0:
                    editTexts.add(codeOne);
                    codeOneLayout.setVisibility(VISIBLE);
                    break;
                case 1:
                    editTexts.add(codeTwo);
                    codeTwoLayout.setVisibility(VISIBLE);
                    codeOne.setNextEditText(codeTwo);
                    codeTwo.setPreEditText(codeOne);
                    break;
                case 2:
                    editTexts.add(codeThree);
                    codeThreeLayout.setVisibility(VISIBLE);
                    codeTwo.setNextEditText(codeThree);
                    codeThree.setPreEditText(codeTwo);
                    break;
                case 3:
                    editTexts.add(codeFour);
                    codeFourLayout.setVisibility(VISIBLE);
                    codeThree.setNextEditText(codeFour);
                    codeFour.setPreEditText(codeThree);
                    break;
                case 4:
                    editTexts.add(codeFive);
                    codeFiveLayout.setVisibility(VISIBLE);
                    codeFour.setNextEditText(codeFive);
                    codeFive.setPreEditText(codeFour);
                    break;
            }
        }

        // The container takes clicks but not focus, so touches reach onContainerTouch while focus
        // still goes to the child fields.
        authCodeLayout.setClickable(true);
        authCodeLayout.setFocusable(false);
        authCodeLayout.setFocusableInTouchMode(false);
        authCodeLayout.setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        authCodeLayout.setOnTouchListener((view, event) -> onContainerTouch(view, event));

        // The last entry of editTexts gets the completion callback.
        editTexts.get(editTexts.size() - 1).setLastActionListener(lastActionCallback);
    }

    /**
     * Returns true, so the container consumes every touch it receives after moving focus.
     */
    public final boolean onContainerTouch(View view, MotionEvent event) {
        focusNextEmptyItem();
        return true;
    }

    /**
     * The code is read before the listener is checked; it may be incomplete if earlier fields are
     * empty.
     */
    public final void notifyLastAction() {
        String code = getCode();
        if (listener != null) {
            listener.onLastAction(code);
        }
    }

    /**
     * Restores the normal tips text in the hint color, but only when a normal text exists.
     */
    public void showNormalInfo() {
        if (normalInfo != null) {
            tipsView.setText(normalInfo);
            tipsView.setTextColor(hintTextColor);
        }
    }

    public void showWrongInfo() {
        if (wrongInfo != null) {
            tipsView.setText(wrongInfo);
            tipsView.setTextColor(wrongColor);
        }
    }

    /**
     * Records the field and asks the input method to show the keyboard; it does not request focus
     * itself, so callers do that first.
     */
    public final void focusEditText(TCodeEditText editText) {
        focusedEditText = editText;
        final InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);
    }

    public void setListener(OnLastActionListener mListener) {
        this.listener = mListener;
    }

    /**
     * Unlike showNormalInfo, this applies the text even when it is null.
     */
    public void setNormalInfo(String normalInfo) {
        this.normalInfo = normalInfo;
        tipsView.setText(normalInfo);
        tipsView.setTextColor(hintTextColor);
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    /**
     * Focus and keyboard handling run before the parent changes visibility; any value other than
     * VISIBLE hides the keyboard.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            focusNextEmptyItem();
        } else {
            hideKeyboard();
        }
        super.setVisibility(visibility);
    }

    /**
     * Stores both the message and the color, so later setWrongInfo and showWrongInfo calls reuse
     * this color.
     */
    public void showWrongInfoWithColor(String info, int color) {
        wrongInfo = info;
        wrongColor = color;
        tipsView.setText(info);
        tipsView.setTextColor(wrongColor);
    }


    public void setWrongInfo(String wrongInfo) {
        this.wrongInfo = wrongInfo;
        tipsView.setText(wrongInfo);
        tipsView.setTextColor(wrongColor);
    }

    /**
     * Receives the joined code when the last visible field fires its action.
     */
    public interface OnLastActionListener {
        void onLastAction(String code);
    }
}
