/*
 * Shows text masked with a bullet, except for characters just typed, which stay readable for one
 * second. getTransformation tags the text with a weak ViewRefSpan for its view and returns a
 * MaskedCharSequence. That sequence reads the source live and swaps each character for maskChar
 * unless it lies inside the spanTag range or a counted MaskRefreshHandler span. onTextChanged
 * covers each fresh edit with a new MaskRefreshHandler span, which removes itself after a second
 * and invalidates the view so the next draw masks it. clearTransformSpans drops pending spans
 * early for text recorded when its view lost focus.
 */
package com.drabevan.module.camera.ui;

import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.GetChars;
import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.text.style.UpdateLayout;
import android.view.View;

import java.lang.ref.WeakReference;

public class MaskTransformationMethod implements TransformationMethod, TextWatcher {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static MaskTransformationMethod instance;
    /**
     * Marker span: characters between its start and end are shown unmasked. When it is not
     * attached, getSpanStart and getSpanEnd return -1, so the range is empty.
     */
    public static final Object spanTag = new NoCopySpan.Concrete();
    public static final Object editSpanTag = new NoCopySpan.Concrete();
    public static char maskChar = '\u2022';

    public static char getMaskChar() {
        return maskChar;
    }

    public static MaskTransformationMethod getInstance() {
        if (instance != null) {
            return instance;
        } else {
            instance = new MaskTransformationMethod();
            return instance;
        }
    }

    public MaskTransformationMethod() {
    }

    /**
     * Text of the view that last lost focus, recorded by onFocusChanged so clearTransformSpans can
     * remove its refresh spans; null while the view has focus.
     */
    public Spannable spannable = null;

    /**
     * Zero-width span that holds the view only weakly, so the text does not keep a discarded view
     * alive; as a NoCopySpan it is not copied along with the text.
     */
    public static class ViewRefSpan extends WeakReference<View> implements
            NoCopySpan {
        public ViewRefSpan(View v) {
            super(v);
        }
    }

    /**
     * Keeps the freshly typed characters visible for one second, then redraws the view masked.
     */
    public static class MaskRefreshHandler extends Handler implements
            UpdateLayout, Runnable {
        public Spannable spannable;
        public MaskTransformationMethod transformation;

        /**
         * Posting happens in the constructor, so creating a handler schedules run() one second of
         * uptime later on the calling thread's Looper; the caller must then attach it as a span
         * over the characters to keep readable.
         */
        public MaskRefreshHandler(Spannable spannable, MaskTransformationMethod ptf) {
            this.spannable = spannable;
            this.transformation = ptf;
            long time = SystemClock.uptimeMillis() + 1000;
            postAtTime(this, time);
        }

        /**
         * MaskedCharSequence counts h only while this owning transformation is itself attached as
         * a span on the same text.
         */
        public static MaskTransformationMethod getOwner(MaskRefreshHandler h) {
            return h.transformation;
        }

        @Override
        public void run() {
            // Removing the span first ends the readable window, so the redraw below shows these
            // characters masked.
            spannable.removeSpan(this);
            final Spannable spannable = this.spannable;
            final Object[] content = spannable.getSpans(0, spannable.length(),
                    ViewRefSpan.class);
            // Invalidates only the first view that is still alive; cleared weak references are
            // skipped.
            if (content != null && content.length > 0) {
                for (int i = 0; i < content.length; i++) {
                    ViewRefSpan ref = (ViewRefSpan) content[i];
                    final View view = ref.get();
                    if (view != null) {
                        view.invalidate();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Live view over the source: nothing is copied, so each read reflects the current text and
     * spans, and length always equals the source length so positions match.
     */
    public static class MaskedCharSequence implements CharSequence, GetChars {
        public CharSequence source;

        public MaskedCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public char charAt(int index) {
            if (source instanceof Spanned) {
                final Spanned s = (Spanned) source;
                final int s_start = s.getSpanStart(spanTag);
                final int s_end = s.getSpanEnd(spanTag);
                // Example: with spanTag over 2..4, indexes 2 and 3 return their real characters.
                if ((index >= s_start) && (index < s_end)) {
                    return source.charAt(index);
                } else {
                    // Otherwise a character stays readable if it lies in a refresh span whose
                    // owning transformation is attached to the same text.
                    final MaskRefreshHandler[] rs = s.getSpans(0, s.length(), MaskRefreshHandler.class);
                    for (int i = 0; i < rs.length; i++) {
                        if (s.getSpanStart(MaskRefreshHandler.getOwner(rs[i])) >= 0) {
                            int start = s.getSpanStart(rs[i]);
                            int end = s.getSpanEnd(rs[i]);
                            if (index >= start && index < end) {
                                return source.charAt(index);
                            }
                        }
                    }
                }
            }
            return getMaskChar();
        }

        @Override
        public void getChars(int start, int end, char[] dest, int off) {
            // Copies the real characters first, then overwrites every position that is in neither
            // the spanTag range nor a counted refresh span.
            TextUtils.getChars(source, start, end, dest, off);
            int s_start = -1;
            int s_end = -1;
            int[] starts = null;
            int[] ends = null;
            int count = 0;
            if (source instanceof Spanned) {
                final Spanned s = (Spanned) source;
                s_start = s.getSpanStart(spanTag);
                s_end = s.getSpanEnd(spanTag);
                final MaskRefreshHandler[] rs = s.getSpans(0, s.length(),
                        MaskRefreshHandler.class);
                count = rs.length;
                starts = new int[count];
                ends = new int[count];
                // Entries whose owner is not attached keep start and end 0, an empty range that
                // matches no index.
                for (int i = 0; i < count; i++) {
                    if (s.getSpanStart(MaskRefreshHandler.getOwner(rs[i])) >= 0) {
                        int span_start = s.getSpanStart(rs[i]);
                        int span_end = s.getSpanEnd(rs[i]);
                        starts[i] = span_start;
                        ends[i] = span_end;
                    }
                }
            }
            // Example: source 1234, no spanTag, one counted span over 3..4; getChars(0, 4) fills
            // three mask characters followed by 4.
            for (int i = start; i < end; i++) {
                if (i < s_start || i >= s_end) {
                    boolean found = false;
                    for (int j = 0; j < count; j++) {
                        if (i >= starts[j] && i < ends[j]) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        dest[(i - start) + off] = getMaskChar();
                    }
                }
            }
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Returns a plain String of masked characters, so spans are not carried and later
            // edits to the source are not reflected.
            char[] buffer = new char[end - start];
            getChars(start, end, buffer, 0);
            return new String(buffer);
        }

        @Override
        public String toString() {
            // Yields the masked text, never the source characters outside the readable ranges.
            return this.subSequence(0, length()).toString();
        }
    }

    public static final int maskLength = 8;

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Dropping old view references and pending refresh spans means a retransformed text starts
        // fully masked and refers only to the current view.
        if (source instanceof Spannable) {
            final Spannable s = (Spannable) source;
            final Object[] vs = s.getSpans(0, s.length(), ViewRefSpan.class);
            if ((vs != null) && (vs.length > 0)) {
                for (int i = 0; i < vs.length; i++) {
                    s.removeSpan(vs[i]);
                }
            }
            removeRefreshSpans(s);
            // The zero-width span covers no characters; it only lets onTextChanged and
            // MaskRefreshHandler.run find the view again.
            s.setSpan(new ViewRefSpan(view), 0, 0, Spanned.SPAN_POINT_POINT);
        }
        return new MaskedCharSequence(source);
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText,
                               boolean focused, int direction, Rect previouslyFocusedRect) {
        // Losing focus records the text so clearTransformSpans can act on it later; gaining focus
        // forgets it.
        if (!focused) {
            if (sourceText instanceof Spannable) {
                spannable = (Spannable) sourceText;
            }
        } else {
            spannable = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * Removes every MaskRefreshHandler span; runs already posted are not cancelled and still fire
     * later.
     */
    public static void removeRefreshSpans(Spannable spannable) {
        final MaskRefreshHandler[] rs = spannable.getSpans(0, spannable.length(),
                MaskRefreshHandler.class);
        for (int i = 0; i < rs.length; i++) {
            spannable.removeSpan(rs[i]);
        }
    }

    @Override
    public void onTextChanged(CharSequence input, int start, int before,
                              int count) {
        // Text changed before getTransformation attached a view reference is ignored.
        if (input instanceof Spannable) {
            final Spannable t = (Spannable) input;
            final int max = input.length();
            Object[] viewref = t.getSpans(0, max, ViewRefSpan.class);
            if (viewref != null && viewref.length == 0) {
                return;
            }
            View v = null;
            for (int i = 0; ((v == null) && (i < viewref.length)); i++) {
                ViewRefSpan ref = (ViewRefSpan) viewref[i];
                v = ref.get();
            }
            // If every referenced view has been collected, no span is added.
            if (v == null) {
                return;
            }
            // Only the latest edit stays readable: older refresh spans go before the new one
            // covers start..start+count. Example: typing 7 into an empty box gives start 0, count
            // 1, so index 0 shows 7 for one second.
            removeRefreshSpans(t);
            t.setSpan(new MaskRefreshHandler(t, this), start,
                    start + count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
    }

    /**
     * Has effect only after onFocusChanged recorded text on focus loss.
     */
    public void clearTransformSpans() {
        if (spannable != null) {
            removeRefreshSpans(spannable);
        }
    }
}
