/*
 * Shows text with each character replaced by a mask character, except the characters typed most
 * recently, which stay readable for about one second. getTransformation tags the text with a weak
 * reference to its view and returns a MaskedCharSequence that reads the live source on every
 * access. onTextChanged marks newly typed characters with an InvalidateSpan, which
 * MaskedCharSequence leaves unmasked; after a delay that span removes itself and redraws the view.
 * On focus loss the text is recorded, so clearMask can drop pending spans early.
 */
package com.drabevan.arn.widget.dialog;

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

/**
 * 屏蔽输入在密码输入框里的字符，新输入的字符短暂显示后被屏蔽.
 * 通过
 * {@link android.widget.EditText#setTransformationMethod(TransformationMethod method)}使用.
 */
public class MaskTransformation implements TransformationMethod, TextWatcher
{

    public static final int SPAN_FLAGS = 8;
    public static MaskTransformation sInstance; // 单例实例
    /**
     * When this object is attached to the text as a span, characters in its range are never
     * masked; when it is absent, getSpanStart returns -1, giving a range that matches no index.
     */
    public static final Object sMaskSpanSentinel = new NoCopySpan.Concrete(); // 其范围内的字符不被屏蔽
    public static final Object sUnmaskSpanSentinel = new NoCopySpan.Concrete();
    /**
     * Read through getMaskChar on every masked read, so changing it affects later reads of every
     * MaskedCharSequence.
     */
    public static char maskChar = 8226; // 默认屏蔽用的字符
    /**
     * Holds the text of the view that last lost focus, for clearMask, and is reset to null when
     * focus returns.
     */
    public Spannable focusedText = null;

    public static char getMaskChar()
    {
        return maskChar;
    }

    /**
     * 获取单例
     */
    public static MaskTransformation getInstance()
    {
        // Created on the first call and reused afterwards; the constructor is public, so other
        // instances can also exist.
        if ( sInstance != null )
        {
            return sInstance;
        }
        sInstance = new MaskTransformation();
        return sInstance;
    }


    public MaskTransformation()
    {
    }


    public CharSequence getTransformation( CharSequence source, View view)
    {
        if ( source instanceof Spannable )
        {
            Spannable text = ( Spannable ) source;

            /**
             * 移除已有的span，SPAN_EXCLUSIVE_EXCLUSIVE spans 无法通过再次添加同标识移除.
             */
            ViewRefSpan[] refSpans = text.getSpans(0, text.length(), ViewRefSpan.class);
            // Leaves at most one view reference on the text: the one for the current view.
            for ( int i = 0; i < refSpans.length; i++ )
            {
                text.removeSpan(refSpans[i]);
            }

            // Pending reveal spans are dropped too, so the text starts out fully masked.
            removeMaskSpans(text);

            ViewRefSpan span = new ViewRefSpan(view);
            // A zero-width point span at 0 stays attached through edits and lets onTextChanged
            // find the view from the text alone.
            text.setSpan(span, 0, 0, Spannable.SPAN_POINT_POINT);
        }

        // The wrapper keeps the source itself, so later edits and span changes show through on
        // each read.
        return new MaskedCharSequence(source);
    }

    public static void removeMaskSpans( Spannable span)
    {
        InvalidateSpan[] spans = span.getSpans(0, span.length(), InvalidateSpan.class);
        for ( int i = 0; i < spans.length; i++ )
        {
            Object obj = spans[ i ];
            span.removeSpan(obj);
        }
    }

    public void onFocusChanged( View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect)
    {
        if ( !focused )
        {
            if ( sourceText instanceof Spannable )
            {
                focusedText = ( Spannable ) sourceText;
            }
        }
        else
        {
            focusedText = null;
        }
    }

    public void beforeTextChanged( CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged( CharSequence s, int start, int before, int count)
    {
        // Typing one character at index 3 gives start 3 and count 1, so the new span covers [3,4)
        // and reveals only that character, replacing any earlier reveal span; a deletion has count
        // 0 and gives an empty span that reveals nothing.
        if ( s instanceof Spannable )
        {
            Spannable text = ( Spannable ) s;
            ViewRefSpan[] refSpans = text.getSpans(0, s.length(), ViewRefSpan.class);
            if ( refSpans.length == 0 )
            {
                return;
            }

            View view = null;
            // The loop body is empty: the update step fetches each reference in turn and stops at
            // the first live view, so with two spans whose first view was collected, view ends up
            // as the second one.
            for ( int i = 0; view == null && i < refSpans.length; view = refSpans[ i ].get(), i++ )
            {
                ;
            }

            // Without a live view there is nothing to redraw later, so no reveal span is added.
            if ( view == null )
            {
                return;
            }

            /**
             * 移除已有的span，SPAN_EXCLUSIVE_EXCLUSIVE spans 无法通过再次添加同标识移除.
             */
            removeMaskSpans(text);

            /**
             * 在新输入的字符上添加一个延时重绘的 span
             */
            InvalidateSpan span = new InvalidateSpan(text, this);
            // 标记刚输入的字符区域，使其暂时显示明文
            text.setSpan(span, start, start + count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void afterTextChanged( Editable text)
    {
    }

    public void clearMask()
    {
        if ( focusedText != null )
        {
            // After this, the unfocused text draws fully masked; the handlers still fire later,
            // but their run only invalidates the view.
            removeMaskSpans(focusedText);
        }
    }

    /**
     * Holds the view weakly so the span stored in the text does not keep the view alive; as a
     * NoCopySpan it is not carried over when the text is copied.
     */
    public static class ViewRefSpan extends WeakReference<View> implements NoCopySpan
    {
        public ViewRefSpan( View v)
        {
            super(v);
        }
    }

    /**
     * Acts as both the reveal span and its own timer; it uses the no-argument Handler constructor,
     * so it must be created on a thread that has a Looper.
     */
    public static class InvalidateSpan extends Handler implements UpdateLayout, Runnable
    {
        public Spannable text;
        public MaskTransformation transformation;

        public InvalidateSpan( Spannable t, MaskTransformation trans)
        {
            text = t;
            transformation = trans;
            // 1秒后移除该span并重绘，字符恢复为屏蔽显示
            postAtTime(this, SystemClock.uptimeMillis() + 1000L);
        }

        public void run()
        {
            // Removing the span first lets the revealed characters be masked again; invalidating
            // the first live view, then returning, triggers the redraw.
            text.removeSpan(this);

            ViewRefSpan[] refSpans = text.getSpans(0, text.length(), ViewRefSpan.class);
            for ( int i = 0; i < refSpans.length; i++ )
            {
                View v = refSpans[ i ].get();

                if ( v != null )
                {
                    v.invalidate();
                    return;
                }
            }
        }

        /**
         * Lets readers check whether the transformation that created a span is itself attached to
         * the text.
         */
        public static MaskTransformation getOwner( InvalidateSpan obj)
        {
            return obj.transformation;
        }
    }

    public static class MaskedCharSequence implements CharSequence, GetChars
    {
        public CharSequence source;

        public MaskedCharSequence( CharSequence source)
        {
            this.source = source;
        }

        public char charAt( int index)
        {
            if ( source instanceof Spanned )
            {
                Spanned sp = ( Spanned ) source;

                /**
                 * 如果当前字符是显示字符，显示
                 */
                int st = sp.getSpanStart(sMaskSpanSentinel);
                int en = sp.getSpanEnd(sMaskSpanSentinel);

                if ( index >= st && index < en )
                {
                    return source.charAt(index);
                }

                InvalidateSpan[] spans = sp.getSpans(0, sp.length(), InvalidateSpan.class);
                for ( int j = 0; j < spans.length; j++ )
                {
                    // Only spans whose creating transformation is attached as a span on this text
                    // count; otherwise getSpanStart returns -1.
                    if ( sp.getSpanStart(InvalidateSpan.getOwner(spans[ j ])) >= 0 )
                    {
                        st = sp.getSpanStart(spans[ j ]);
                        en = sp.getSpanEnd(spans[ j ]);
                        if ( index >= st && index < en )
                        {
                            return source.charAt(index);
                        }
                    }
                }
            }

            /**
             * 返回屏蔽字符
             */
            return MaskTransformation.getMaskChar();
        }

        public int length()
        {
            return source.length();
        }

        public CharSequence subSequence( int start, int end)
        {
            // Builds a new String through getChars, so the result carries the masking but no
            // spans.
            char[] buf = new char[end - start];

            getChars(start, end, buf, 0);
            return new String(buf);
        }

        @Override
        public String toString()
        {
            return subSequence(0, length()).toString();
        }

        public void getChars( int start, int end, char[] dest, int destoff)
        {
            // Copies the raw characters first; the loop below then overwrites each position that
            // is not revealed.
            TextUtils.getChars(source, start, end, dest, destoff);

            int st = -1;
            int en = -1;
            int[] starts = null;
            int[] ends = null;
            int count = 0;

            if ( source instanceof Spanned )
            {
                Spanned sp = ( Spanned ) source;

                st = sp.getSpanStart(sMaskSpanSentinel);
                en = sp.getSpanEnd(sMaskSpanSentinel);

                InvalidateSpan[] spans = sp.getSpans(0, sp.length(), InvalidateSpan.class);

                count = spans.length;
                starts = new int[ count ];
                ends = new int[ count ];

                for ( int i = 0; i < count; i++ )
                {
                    // Spans that fail the owner check keep starts and ends at 0, an empty range
                    // [0,0) that matches no index.
                    if ( sp.getSpanStart(InvalidateSpan.getOwner(spans[ i ])) >= 0 )
                    {
                        starts[ i ] = sp.getSpanStart(spans[ i ]);
                        ends[ i ] = sp.getSpanEnd(spans[ i ]);
                    }
                }
            }

            // Example: for source abcd with one reveal span [3,4) and no sentinel (st and en both
            // -1), getChars(0,4) yields three mask characters and then d; a source that is not
            // Spanned has count 0 and is fully masked.
            for ( int i = start; i < end; i++ )
            {
                if ( !( i >= st && i < en ) )
                {
                    boolean shouldNotMask = false;
                    for ( int j = 0; j < count; j++ )
                    {
                        if ( i >= starts[ j ] && i < ends[ j ] )
                        {
                            shouldNotMask = true;
                            break;
                        }
                    }
                    if ( !shouldNotMask )
                    {
                        dest[ i - start + destoff ] = MaskTransformation.getMaskChar();

                    }
                }

            }
        }

    }
}
