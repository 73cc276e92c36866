/*
 * Keeps each box to one character and moves input focus along the chain of boxes. The watcher
 * added in init trims longer content to the character just typed and moves focus to the next box,
 * or in the last box calls the LastActionListener. It also makes the previous box mask its text at
 * once. DeleteKeyInputConnection turns soft-keyboard deletes into key events so deleting works
 * across boxes, and the caret is kept at the end of the text.
 */
package com.drabevan.module.camera.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Single-character code input box. Boxes are chained through
 * {@link #setPreEditText(TCodeEditText)} and {@link #setNextEditText(TCodeEditText)}:
 * typing moves focus to the next box, deleting an empty box moves focus back.
 */
public class TCodeEditText extends AppCompatEditText {

    public TCodeEditText previousEditText;
    public TCodeEditText nextEditText;
    public LastActionListener lastActionListener;
    public boolean lastActionEnabled = true;
    /**
     * Text the box held after its last change; the last box fires its listener only when new text
     * differs from it.
     */
    public String preFormatStr = null;

    public TCodeEditText(Context context) {
        this(context, null);
        init();
    }

    public TCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            public String beforeText = null;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captures the whole text before the edit for the one-character-added check below.
                beforeText = getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (s.length() > 0) {
                    // keep only the newly typed character
                    if (s.length() > 1) {
                        // Example: old 3, new 37 or 73, removes the first 3 and keeps 7.
                        // Otherwise, such as 1234 pasted into an empty box, only the last
                        // character, 4, is kept.
                        if (!TextUtils.isEmpty(beforeText) && s.toString().contains(beforeText) && beforeText.length() == s.length() - 1) {
                            String str2 = s.toString().replaceFirst(beforeText, "");
                            // setText runs this watcher again with the one-character text, which
                            // moves focus and records preFormatStr; the outer call then finds
                            // preFormatStr equal to text and does not fire the listener a second
                            // time.
                            setText(str2);
                            text = str2;
                        } else {
                            text = s.subSequence(s.length() - 1, s.length()).toString();
                            setText(text);
                        }
                        setSelection(getText().length());
                    }

                    if (nextEditText != null) {
                        nextEditText.requestFocus();
                        // Clears the next box's memory so its next input counts as new.
                        nextEditText.resetPreFormatStr();
                    } else {
                        // Retyping the character the last box already holds does not fire again,
                        // since the trimmed text equals preFormatStr.
                        if (getText().length() > 0 && lastActionListener != null
                                && lastActionEnabled && !TextUtils.equals(preFormatStr, text)) {
                            lastActionListener.lastAction();
                        }
                    }

                    if (previousEditText != null) {
                        // Removes the previous box's refresh spans and redraws it so its character
                        // is masked right away; this acts only on text that box's transformation
                        // recorded when it lost focus.
                        TransformationMethod method = previousEditText.getTransformationMethod();
                        if (method instanceof MaskTransformationMethod) {
                            ((MaskTransformationMethod) method).clearTransformSpans();
                            previousEditText.invalidate();
                        }
                    }
                }
                // After a deletion text is empty, so the next character typed in the last box
                // fires the listener.
                preFormatStr = text;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void linkEditTexts(TCodeEditText mPreEditText, TCodeEditText mNextEditText) {
        setPreEditText(mPreEditText);
        setNextEditText(mNextEditText);
    }

    /**
     * Clears this box and, recursively, each earlier one; later boxes are left as they are. Called
     * on the fourth box it empties all four.
     */
    public void clearAll() {
        setText("");
        if (previousEditText != null) {
            previousEditText.clearAll();
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the keyboard connection as mutable so deletes pass through
        // DeleteKeyInputConnection.
        return new DeleteKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed caret is moved to the end; ranged selections are kept.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    public void resetPreFormatStr() {
        preFormatStr = null;
    }

    public void setLastActionListener(LastActionListener completeListener) {
        this.lastActionListener = completeListener;
    }

    public void setNextEditText(TCodeEditText mNextEditText) {
        this.nextEditText = mNextEditText;
    }

    public void setNotifyLastAction(boolean notify) {
        this.lastActionEnabled = notify;
    }

    public void setPreEditText(TCodeEditText mPreEditText) {
        this.previousEditText = mPreEditText;
    }

    public interface LastActionListener {
        /**
         * Called when the last box of the chain receives input.
         */
        void lastAction();
    }

    public class DeleteKeyInputConnection extends InputConnectionWrapper {

        public DeleteKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character backward delete, as soft keyboards send for backspace, becomes a DEL
            // down and up through sendKeyEvent below; true only if both are handled.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // DEL is handled here in full and always returns true. On key up an empty box focuses
            // and clears the previous box, and a filled box is cleared; a long press clears this
            // box and every earlier one. Example: texts 1, 2, empty with focus on the third,
            // backspace gives 1, empty, empty with focus on the second.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // getText here is the enclosing box's text.
                    String value = getText().toString();
                    if (value.length() <= 0) {
                        if (previousEditText != null) {
                            previousEditText.requestFocus();
                            previousEditText.setText("");
                            return true;
                        }
                    }
                    if (value.length() > 0) {
                        setText("");
                        return true;
                    }
                } else if (event.isLongPress()) {
                    clearAll();
                }
                return true;
            }
            return super.sendKeyEvent(event);
        }
    }
}
