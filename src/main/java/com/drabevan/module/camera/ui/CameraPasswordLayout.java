/*
 * A full-screen PIN entry view. It inflates a title bar, a title, a tip line and up to six
 * single-character code cells, shows the first codeCount of them, and links each shown cell to its
 * neighbours through setPreEditText and setNextEditText. The shown cells are kept in order in
 * codeEditList, and every read of the code, focus move and clearing goes through that list.
 * Touching the code area or making the view visible focuses the cell after the last filled one and
 * asks for the soft keyboard, while hiding the view clears that focus and hides the keyboard. When
 * the last shown cell reports its action, the joined cell texts go to the LastActionListener, and
 * the caller switches the tip line between the normal and wrong messages.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevan.module.camera.R;
import com.drabevan.module.camera.ui.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CameraPasswordLayout extends FrameLayout {
    /**
     * Holds the cell last passed to focusEditText; hideKeyboard takes its window token from it and
     * does nothing while it is null.
     */
    public EditText focusedEditText;
    public boolean codeVisible;
    public boolean titleVisible = true;
    /**
     * Number of cells shown; the constructor sets it to 4 and clamps it to 0..6 before initViews
     * reads it.
     */
    public int codeCount = 4;
    /**
     * Drawable resource for each cell's background; the default 0 leaves the layout's own
     * background, since setEditItem applies it only when positive.
     */
    public int editBackgroundRes;
    public LastActionListener lastActionListener;
    /**
     * wrongInfo and wrongColor are the pair restoreWrongInfo reapplies; setTipsWithColor
     * overwrites both.
     */
    public String wrongInfo;
    public int wrongColor;
    public String normalInfo;
    public String titleText;
    public int normalColor;
    /**
     * Shown cells in left-to-right order, filled once by initViews; the entry at the last index is
     * the cell that fires lastActionCallback.
     */
    public List<TCodeEditText> codeEditList = new ArrayList<>();
    public FrameLayout authCodeLayout;
    public TextView titleView;
    public TextView tipsView;
    public OnClickListener backClickListener;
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
    public TCodeEditText editFive;
    public FrameLayout layoutFive;
    public TCodeEditText editSix;
    public FrameLayout layoutSix;

    /**
     * Attached only to the last shown cell, so only that cell triggers notifyLastAction.
     */
    public TCodeEditText.LastActionListener lastActionCallback = () -> notifyLastAction();

    public interface LastActionListener {
        /**
         * Receives the code as getPassword builds it, with empty cells contributing nothing.
         */
        void onLastAction(String code);
    }

    public CameraPasswordLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public CameraPasswordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPasswordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root attaches the layout as a child, so the lookups in initViews
        // search this view's own subtree.
        View content = LayoutInflater.from(context).inflate(R.layout.lm_camera_password_layout, this);
        wrongColor = getContext().getResources().getColor(R.color.lm_camera_color_f34545);
        normalColor = getContext().getResources().getColor(R.color.lm_camera_black);
        codeCount = 4;
        textColor = context.getResources().getColor(R.color.lm_camera_black);
        codeSize = context.getResources().getDimensionPixelOffset(R.dimen.px42);
        codeMargin = context.getResources().getDimensionPixelOffset(R.dimen.px36);
        tipsBottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.tcode_center_space_default);
        titleBottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.px50);
        pwdSize = context.getResources().getDimensionPixelSize(R.dimen.px56);

        // Clamp to the six cells the layout provides; with the value 4 set above, neither branch
        // runs.
        if (codeCount > 6) {
            codeCount = 6;
        } else if (codeCount < 0) {
            codeCount = 0;
        }
        // initViews runs here, before any caller can set titleText, normalInfo, titleVisible or
        // editBackgroundRes, so it sees their defaults: null, null, true and 0.
        initViews(content);
    }

    private void setEditItem(TCodeEditText codeEditText) {
        // The transformation changes only what is drawn; getText still returns the typed
        // characters, which getPassword reads.
        codeEditText.setTransformationMethod(new MaskTransformationMethod());
        codeEditText.setTextColor(textColor);
        // Resource ids are positive, so 0 serves as "no custom background".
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

        // Typing restarts at the first cell; the keyboard is not requested here.
        codeEditList.get(0).requestFocus();
    }

    public void focusLastInput() {
        // 聚焦到最后一个已输入格子的下一个格子，全部为空时聚焦第一个
        for (int i = codeEditList.size() - 1; i >= 0; i--) {
            TCodeEditText tCodeEditText = codeEditList.get(i);
            CharSequence text = tCodeEditText.getText();
            // Example with four cells: "1","","3","" stops at i=2 and focuses index 3, so an
            // earlier gap is skipped; "1","2","3","4" stops at i=3, already the last cell, so that
            // cell gets focus.
            if (text != null && text.length() > 0) {
                if (i < codeEditList.size() - 1) {
                    // Advancing i also makes focusEditText below target the next cell rather than
                    // the filled one.
                    i++;
                    codeEditList.get(i).requestFocus(FOCUS_RIGHT);
                } else {
                    codeEditList.get(i).requestFocus(FOCUS_RIGHT);
                }
                focusEditText(codeEditList.get(i));
                return;
            }
        }
        // Reached when every cell is empty, or when the list is empty, in which case nothing is
        // focused.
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
            // Cells are read in list order, so "1","","3","4" yields "134"; the length shows
            // whether every cell was filled.
            stringBuilder.append(tCodeEditText.getText());
        }
        return stringBuilder.toString();
    }

    public void hideKeyboard() {
        if (getContext() != null && focusedEditText != null) {
            // Focus is cleared first, and the window token is then taken from the same cell.
            focusedEditText.clearFocus();

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves on screen a keyboard that was opened with SHOW_FORCED.
            imm.hideSoftInputFromWindow(focusedEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initViews(View content) {
        TitleBar title_bar = content.findViewById(R.id.title_bar);
        title_bar.setIfContainsStatusBarArea(false);
        // The title bar's left button is passed on as the view argument to backClickListener
        // through onBackClicked.
        title_bar.setOnLeftClickListener(() -> onBackClicked(title_bar));

        titleView = content.findViewById(R.id.tv_set_pwd);
        if (titleText != null) {
            titleView.setText(titleText);
        }

        tipsView = content.findViewById(R.id.tv_set_pwd_tips);
        if (normalInfo != null) {
            tipsView.setText(normalInfo);
        }
        // The margin is written into the existing LayoutParams only when they are ConstraintLayout
        // params; otherwise the layout's margin stays.
        if (tipsView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tipsView.getLayoutParams();
            lp.bottomMargin = tipsBottomMargin;
        }

        editOne = content.findViewById(R.id.et_code_one);
        layoutOne = content.findViewById(R.id.code_one_layout);
        editTwo = content.findViewById(R.id.et_code_two);
        layoutTwo = content.findViewById(R.id.code_two_layout);
        editThree = content.findViewById(R.id.et_code_three);
        layoutThree = content.findViewById(R.id.code_three_layout);
        editFour = content.findViewById(R.id.et_code_four);
        layoutFour = content.findViewById(R.id.code_four_layout);
        editFive = content.findViewById(R.id.et_code_fifth);
        layoutFive = content.findViewById(R.id.code_fifth_layout);
        editSix = content.findViewById(R.id.et_code_six);
        layoutSix = content.findViewById(R.id.code_six_layout);
        authCodeLayout = content.findViewById(R.id.auth_code_layout);

        // Styling uses textColor and editBackgroundRes as they stand at this point in
        // construction.
        setEditItem(editOne);
        setEditItem(editTwo);
        setEditItem(editThree);
        setEditItem(editFour);
        setEditItem(editFive);

        // titleVisible is read only here, so changing it after construction does not change the
        // views.
        if (!titleVisible) {
            titleView.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
        }

        // With codeCount 4, the loop adds cells one to four, makes their containers visible and
        // links one-two, two-three and three-four in both directions; cells past codeCount stay
        // out of the list and keep their layout visibility.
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
                case 4:
                    codeEditList.add(editFive);
                    layoutFive.setVisibility(View.VISIBLE);
                    editFour.setNextEditText(editFive);
                    editFive.setPreEditText(editFour);
                    break;
                case 5:
                    codeEditList.add(editSix);
                    layoutSix.setVisibility(View.VISIBLE);
                    editFive.setNextEditText(editSix);
                    editSix.setPreEditText(editFive);
                    break;
                default:
                    break;
            }
        }

        // The container takes clicks but never focus itself; FOCUS_BEFORE_DESCENDANTS offers focus
        // to it first, and since it declines, focus goes on to a cell.
        authCodeLayout.setClickable(true);
        authCodeLayout.setFocusable(false);
        authCodeLayout.setFocusableInTouchMode(false);
        authCodeLayout.setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        // Touches that reach the container rather than a cell are routed to onCodeAreaTouch.
        authCodeLayout.setOnTouchListener((v, event) -> onCodeAreaTouch(v, event));
        // Only the last shown cell gets the callback; with codeCount 4 that is editFour.
        codeEditList.get(codeEditList.size() - 1).setLastActionListener(lastActionCallback);
    }

    public final void onBackClicked(TitleBar title_layout) {
        if (backClickListener != null) {
            backClickListener.onClick(title_layout);
        }
    }

    public final boolean onCodeAreaTouch(View v, MotionEvent event) {
        // Each event of a touch that reaches the container, not only the press, re-runs
        // focusLastInput; returning true claims the whole gesture.
        focusLastInput();
        return true;
    }

    public final void notifyLastAction() {
        // The code is read at the moment of the callback, however many cells hold text.
        String code = getPassword();
        if (lastActionListener != null) {
            lastActionListener.onLastAction(code);
        }
    }

    public void restoreNormalInfo() {
        // Does nothing until normalInfo has been set, leaving the tip line as it is.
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
        // Stores the pair as the wrong message, so a later restoreWrongInfo or setWrongInfo uses
        // this color.
        this.wrongInfo = info;
        this.wrongColor = color;
        tipsView.setText(info);
        tipsView.setTextColor(color);
    }

    public final void focusEditText(TCodeEditText editText) {
        // Recorded so hideKeyboard can find this cell later.
        focusedEditText = editText;
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it; the input method acts on this
        // only for a focused view, which is why the callers in this class request focus first.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setListener(LastActionListener mListener) {
        lastActionListener = mListener;
    }

    public void setNormalInfo(String info) {
        // Stored as well as shown, so restoreNormalInfo can bring it back after a wrong message.
        normalInfo = info;
        tipsView.setText(info);
        tipsView.setTextColor(normalColor);
    }

    public void setOnBackClickListener(OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    public void setTitle(String title) {
        titleText = title;
        titleView.setText(title);
    }

    @Override
    public void setVisibility(int visibility) {
        // Focus and keyboard are adjusted before the visibility flag changes.
        if (visibility == View.VISIBLE) {
            focusLastInput();
        } else {
            hideKeyboard();
        }
        super.setVisibility(visibility);
    }

    public void setWrongInfo(String info) {
        wrongInfo = info;
        // Uses the current wrongColor, which an earlier setTipsWithColor may have replaced.
        tipsView.setText(info);
        tipsView.setTextColor(wrongColor);
    }
}
