/*
 * Implements one box of a chained code-entry field in which each box keeps a single character.
 * Boxes are linked through setAdjacentEditTexts or the separate setters. Typing a character moves
 * focus to the next box, and the last box calls lastActionListener once it holds text, if
 * notifyLastAction is set. Deletion goes through DelKeyInputConnection, which clears the current
 * box or steps back to the previous one, and a long press clears this box and every box before it.
 */
package com.evririo.melnovik.common.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class TCodeEditText extends AppCompatEditText {
    public TCodeEditText preEditText;
    public TCodeEditText nextEditText;
    public OnLastActionListener lastActionListener;
    public boolean notifyLastAction = true;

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
        this.addTextChangedListener(new TextWatcher() {
            /**
             * 记录初始的text
             */
            public String str = null;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot of the text before the edit, used to work out which character was newly
                // typed.
                str = getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // More than one character means a character was added to an existing one, so
                    // only one is kept; setText re-enters this watcher with the trimmed text.
                    if(s.length() > 1){
                        // If the new text is the old text plus one character, removing the old
                        // text leaves the new character wherever it was typed: old "3" and new
                        // "73" give "7". Otherwise, as with a paste, the last character is kept.
                        if (!TextUtils.isEmpty(str) && s.toString().contains(str) && str.length() == (s.length() - 1)) {
                            setText(s.toString().replaceFirst(str, ""));
                        } else {
                            setText(s.subSequence(s.length() - 1, s.length()));
                        }
                        setSelection(getText().length());
                    }

                    // Focus advances on every non-empty change; only the last box, which has no
                    // next box, reports completion.
                    if (nextEditText != null) {
                        nextEditText.requestFocus();
                    } else {
                        int length = getText().length();
                        if (length > 0) {
                            if (lastActionListener != null && notifyLastAction) {
                                lastActionListener.lastAction();
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 设置上一个和下一个的引用
     */
    public void setAdjacentEditTexts(TCodeEditText preEditText, TCodeEditText nextEditText) {
        this.preEditText = preEditText;
        this.nextEditText = nextEditText;
    }

    /**
     * Clears backward through preEditText recursively, so calling it on the last box empties the
     * whole chain.
     */
    public void clearAll() {
        setText("");
        if (preEditText != null) {
            preEditText.clearAll();
        }
    }

    /**
     * 输入连接
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the keyboard connection so backspace reaches the handling below whether the
        // keyboard sends key events or text deletions.
        return new DelKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    @Override
    public void onDetachedFromWindow() {
        preEditText = null;
        nextEditText = null;
        super.onDetachedFromWindow();
    }

    public class DelKeyInputConnection extends InputConnectionWrapper {

        public DelKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {

            // A one-character backspace sent as a text deletion becomes a DEL press and release,
            // so sendKeyEvent handles both paths the same way.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {

            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                // On release, an empty box moves focus to the previous box and clears it; a box
                // with text clears only itself and keeps focus.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    String text = TCodeEditText.this.getText().toString();
                    if (text.length() <= 0) {
                        if (null != preEditText) {
                            preEditText.requestFocus();
                            preEditText.setText("");
                            return true;
                        }
                    }
                    if (text.length() > 0) {
                        setText("");
                        return true;
                    }
                } else if (event.isLongPress()) {
                    clearAll();
                }
                // Every DEL event is consumed here, so the default deletion never runs.
                return true;
            }
            return super.sendKeyEvent(event);
        }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed caret is always moved to the end, so a tap can't place it before the
        // character.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    public interface OnLastActionListener {
        void lastAction();
    }

    public void setLastActionListener(OnLastActionListener lastActionListener) {
        this.lastActionListener = lastActionListener;
    }

    public void setPreEditText(TCodeEditText preEditText) {
        this.preEditText = preEditText;
    }

    public void setNextEditText(TCodeEditText nextEditText) {
        this.nextEditText = nextEditText;
    }

    public void setNotifyLastAction(boolean notifyLastAction) {
        this.notifyLastAction = notifyLastAction;
    }
}
