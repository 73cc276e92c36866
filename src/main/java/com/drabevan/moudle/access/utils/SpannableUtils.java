/*
 * Builds styled text piece by piece: each text segment collects pending style settings through
 * chained setters, and append, build or applyTo flushes that segment into one
 * SpannableStringBuilder, with spans covering just that segment's characters. A flush runs
 * applyPending, which appends the current text and calls applySpans on its range. applySpans
 * clears every setting it uses, so a style does not carry over into the next segment. A typical
 * chain is create(text), setters, append(next), more setters, then build() or applyTo(view).
 * buildRange and buildFrom end the chain differently, styling only part of the current text.
 */
package com.drabevan.moudle.access.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds only the static entry point; all state lives in the nested builder.
 */
public class SpannableUtils {
    public SpannableUtils() {
    }

    /**
     * Starts a builder whose first segment is text; the null tag only selects the two-argument
     * constructor, which ignores it.
     */
    public static SpannableBuilder create(@NonNull CharSequence text) {
        return new SpannableBuilder(text, (BuilderTag)null);
    }

    /**
     * Holds one chain's state: the current text, the pending settings that will style it, and the
     * output accumulated in spanned.
     */
    public static class SpannableBuilder {
        /**
         * The segment not yet flushed into spanned; append replaces it once the previous segment
         * has been written.
         */
        public CharSequence text;
        // Sentinel value meaning "no color set"
        public int noColor = 301989888;
        /**
         * Output shared by every flush; build and applyTo return this same object.
         */
        public SpannableStringBuilder spanned;
        /**
         * Flags passed to setSpan for most spans of the next flush; reset to 33 after each flush,
         * so a custom value lasts for one segment.
         */
        public int spanFlags;
        /**
         * Foreground, background and quote colors hold noColor while unset, so a color equal to
         * noColor can never be applied.
         */
        @ColorInt
        public int foregroundColor;
        @ColorInt
        public int backgroundColor;
        /**
         * Bullet and indent values are read only when hasBullet or hasIndent is set, so zero is a
         * valid gap or margin.
         */
        public int bulletGap;
        public int bulletColor;
        public int indentFirst;
        public int indentRest;
        @ColorInt
        public int quoteColor;
        /**
         * -1 marks relativeSize and scaleX as unset, so passing exactly -1 to their setters
         * produces no span.
         */
        public float relativeSize;
        public float scaleX;
        public ClickableSpan clickSpan;
        public String url;
        public Bitmap bitmap;
        public Drawable drawable;
        public Uri uri;
        @DrawableRes
        public int resourceId;
        /**
         * Shared by the bitmap, uri and resource images and not cleared after a flush.
         */
        public Context context;
        public float blurRadius;
        public BlurMaskFilter.Blur blurStyle;
        public boolean strikethrough;
        public boolean underline;
        public boolean superscript;
        public boolean subscript;
        public boolean bold;
        public boolean italic;
        public boolean boldItalic;
        public String fontFamily;
        public Layout.Alignment alignment;
        /**
         * Presence flags for settings whose values have no spare sentinel; applySpans clears each
         * flag when it applies the span.
         */
        public boolean hasIndent;
        public boolean hasBullet;
        public boolean hasBitmap;
        public boolean hasDrawable;
        public boolean hasUri;
        public boolean hasResource;
        public boolean hasBlur;

        public SpannableBuilder(CharSequence text, BuilderTag tag) {
            this(text);
        }

        /**
         * Starts with no styles pending and an empty output; nothing is appended until the first
         * flush.
         */
        public SpannableBuilder(@NonNull CharSequence text) {
            this.text = text;
            this.spanFlags = 33;
            this.foregroundColor = this.noColor;
            this.backgroundColor = this.noColor;
            this.quoteColor = this.noColor;
            this.relativeSize = -1.0F;
            this.scaleX = -1.0F;
            this.spanned = new SpannableStringBuilder();
        }

        /**
         * Affects the current segment only, and not its quote or bullet span, which are always set
         * with flags 0.
         */
        public SpannableBuilder spanFlags(int flags) {
            this.spanFlags = flags;
            return this;
        }

        public SpannableBuilder foregroundColor(@ColorInt int color) {
            this.foregroundColor = color;
            return this;
        }

        public SpannableBuilder backgroundColor(@ColorInt int color) {
            this.backgroundColor = color;
            return this;
        }

        /**
         * Margins in pixels for the first line and for the later lines of each paragraph in the
         * segment.
         */
        public SpannableBuilder indent(int firstLine, int restLines) {
            this.indentFirst = firstLine;
            this.indentRest = restLines;
            this.hasIndent = true;
            return this;
        }

        public SpannableBuilder bullet(int gapWidth, int color) {
            this.bulletGap = gapWidth;
            this.bulletColor = color;
            this.hasBullet = true;
            return this;
        }

        public SpannableBuilder quoteColor(@ColorInt int color) {
            this.quoteColor = color;
            return this;
        }

        /**
         * Text size multiplier; for example, 1.5 draws the segment at one and a half times the
         * view's text size.
         */
        public SpannableBuilder relativeSize(float proportion) {
            this.relativeSize = proportion;
            return this;
        }

        public SpannableBuilder scaleX(float proportion) {
            this.scaleX = proportion;
            return this;
        }

        public SpannableBuilder strikethrough() {
            this.strikethrough = true;
            return this;
        }

        public SpannableBuilder underline() {
            this.underline = true;
            return this;
        }

        public SpannableBuilder superscript() {
            this.superscript = true;
            return this;
        }

        public SpannableBuilder subscript() {
            this.subscript = true;
            return this;
        }

        /**
         * bold, italic and boldItalic each add their own StyleSpan, so calling bold and italic
         * together attaches two spans.
         */
        public SpannableBuilder bold() {
            this.bold = true;
            return this;
        }

        public SpannableBuilder italic() {
            this.italic = true;
            return this;
        }

        public SpannableBuilder boldItalic() {
            this.boldItalic = true;
            return this;
        }

        /**
         * Null leaves the segment in the view's font, because applySpans skips a null family; the
         * same holds for a null alignment.
         */
        public SpannableBuilder fontFamily(@Nullable String family) {
            this.fontFamily = family;
            return this;
        }

        public SpannableBuilder alignment(@Nullable Layout.Alignment alignment) {
            this.alignment = alignment;
            return this;
        }

        public SpannableBuilder url(@NonNull String url) {
            this.url = url;
            return this;
        }

        /**
         * The given object itself is attached, so passing the same instance for two segments moves
         * it to the later range, because setSpan re-ranges a span that is already present.
         */
        public SpannableBuilder clickable(@NonNull ClickableSpan span) {
            this.clickSpan = span;
            return this;
        }

        /**
         * One flush applies at most one image, in the order bitmap, drawable, uri, resource; an
         * image of lower rank set alongside stays pending and lands on the next segment.
         */
        public SpannableBuilder bitmap(@NonNull Bitmap bitmap, @NonNull Context context) {
            this.bitmap = bitmap;
            this.context = context;
            this.hasBitmap = true;
            return this;
        }

        /**
         * Stores the context, though the drawable branch of applySpans builds its ImageSpan
         * without it.
         */
        public SpannableBuilder drawable(@NonNull Drawable drawable, @NonNull Context context) {
            this.drawable = drawable;
            this.context = context;
            this.hasDrawable = true;
            return this;
        }

        public SpannableBuilder imageUri(@NonNull Uri uri, @NonNull Context context) {
            this.uri = uri;
            this.context = context;
            this.hasUri = true;
            return this;
        }

        public SpannableBuilder image(@DrawableRes int resourceId, @NonNull Context context) {
            this.resourceId = resourceId;
            this.context = context;
            this.hasResource = true;
            return this;
        }

        /**
         * The BlurMaskFilter is created at flush time, not here.
         */
        public SpannableBuilder blur(float radius, BlurMaskFilter.Blur style) {
            this.blurRadius = radius;
            this.blurStyle = style;
            this.hasBlur = true;
            return this;
        }

        /**
         * Flushes the current segment with its pending styles, then makes newText the next
         * segment, so later setters style newText. For example,
         * create("a").bold().append("b").build() yields "ab" with only "a" in bold.
         */
        public SpannableBuilder append(@NonNull CharSequence newText) {
            this.applyPending();
            this.text = newText;
            return this;
        }

        /**
         * start is read before appending, so the range start to end covers exactly the text just
         * added; with "ab" already built and text "cd", spans go on 2 to 4.
         */
        public final void applyPending() {
            int start = this.spanned.length();
            this.spanned.append(this.text);
            int end = this.spanned.length();
            this.applySpans(start, end);
        }

        /**
         * Each branch applies its span and resets its setting, so one call consumes all pending
         * styles except images of lower rank.
         */
        public final void applySpans(int start, int end) {
            if (this.foregroundColor != this.noColor) {
                this.spanned.setSpan(new ForegroundColorSpan(this.foregroundColor), start, end, this.spanFlags);
                this.foregroundColor = this.noColor;
            }

            if (this.backgroundColor != this.noColor) {
                this.spanned.setSpan(new BackgroundColorSpan(this.backgroundColor), start, end, this.spanFlags);
                this.backgroundColor = this.noColor;
            }

            if (this.hasIndent) {
                this.spanned.setSpan(new LeadingMarginSpan.Standard(this.indentFirst, this.indentRest), start, end, this.spanFlags);
                this.hasIndent = false;
            }

            if (this.quoteColor != this.noColor) {
                // Quote and bullet spans are paragraph styles and are set with flags 0 instead of
                // spanFlags.
                this.spanned.setSpan(new QuoteSpan(this.quoteColor), start, end, 0);
                this.quoteColor = this.noColor;
            }

            if (this.hasBullet) {
                this.spanned.setSpan(new BulletSpan(this.bulletGap, this.bulletColor), start, end, 0);
                this.hasBullet = false;
            }

            if (this.relativeSize != -1.0F) {
                this.spanned.setSpan(new RelativeSizeSpan(this.relativeSize), start, end, this.spanFlags);
                this.relativeSize = -1.0F;
            }

            if (this.scaleX != -1.0F) {
                this.spanned.setSpan(new ScaleXSpan(this.scaleX), start, end, this.spanFlags);
                this.scaleX = -1.0F;
            }

            if (this.strikethrough) {
                this.spanned.setSpan(new StrikethroughSpan(), start, end, this.spanFlags);
                this.strikethrough = false;
            }

            if (this.underline) {
                this.spanned.setSpan(new UnderlineSpan(), start, end, this.spanFlags);
                this.underline = false;
            }

            if (this.superscript) {
                this.spanned.setSpan(new SuperscriptSpan(), start, end, this.spanFlags);
                this.superscript = false;
            }

            if (this.subscript) {
                this.spanned.setSpan(new SubscriptSpan(), start, end, this.spanFlags);
                this.subscript = false;
            }

            if (this.bold) {
                this.spanned.setSpan(new StyleSpan(1), start, end, this.spanFlags);
                this.bold = false;
            }

            if (this.italic) {
                this.spanned.setSpan(new StyleSpan(2), start, end, this.spanFlags);
                this.italic = false;
            }

            if (this.boldItalic) {
                this.spanned.setSpan(new StyleSpan(3), start, end, this.spanFlags);
                this.boldItalic = false;
            }

            if (this.fontFamily != null) {
                this.spanned.setSpan(new TypefaceSpan(this.fontFamily), start, end, this.spanFlags);
                this.fontFamily = null;
            }

            if (this.alignment != null) {
                this.spanned.setSpan(new AlignmentSpan.Standard(this.alignment), start, end, this.spanFlags);
                this.alignment = null;
            }

            if (this.hasBitmap || this.hasDrawable || this.hasUri || this.hasResource) {
                if (this.hasBitmap) {
                    this.spanned.setSpan(new ImageSpan(this.context, this.bitmap), start, end, this.spanFlags);
                    this.bitmap = null;
                    this.hasBitmap = false;
                } else if (this.hasDrawable) {
                    this.spanned.setSpan(new ImageSpan(this.drawable), start, end, this.spanFlags);
                    this.drawable = null;
                    this.hasDrawable = false;
                } else if (this.hasUri) {
                    this.spanned.setSpan(new ImageSpan(this.context, this.uri), start, end, this.spanFlags);
                    this.uri = null;
                    this.hasUri = false;
                } else {
                    // Unlike the other images, the resource image covers only the segment's last
                    // character; for "ab" at 0 to 2, only "b" is drawn as the image.
                    this.spanned.setSpan(new ImageSpan(this.context, this.resourceId), end - 1, end, this.spanFlags);
                    this.resourceId = 0;
                    this.hasResource = false;
                }
            }

            if (this.clickSpan != null) {
                this.spanned.setSpan(this.clickSpan, start, end, this.spanFlags);
                this.clickSpan = null;
            }

            if (this.url != null) {
                this.spanned.setSpan(new URLSpan(this.url), start, end, this.spanFlags);
                this.url = null;
            }

            if (this.hasBlur) {
                this.spanned.setSpan(new MaskFilterSpan(new BlurMaskFilter(this.blurRadius, this.blurStyle)), start, end, this.spanFlags);
                this.hasBlur = false;
            }

            this.spanFlags = 33;
        }

        /**
         * Appends the current text without flushing, then styles only start to end. The bounds are
         * checked against the current text's length but used as indexes into spanned, so they
         * match the text's own positions only when nothing was appended before it. If the range
         * fails the check, the text is added unstyled and the pending settings stay in place. For
         * example, create("hello").bold().buildRange(1, 3) bolds "el".
         */
        public SpannableStringBuilder buildRange(int start, int end) {
            this.spanned.append(this.text);
            if (start >= 0 && start < end && end <= this.text.length()) {
                this.applySpans(start, end);
            }

            return this.spanned;
        }

        /**
         * Styles from start to the end of the current text; on "hello", buildFrom(2) covers "llo".
         */
        public SpannableStringBuilder buildFrom(int start) {
            return this.buildRange(start, this.text.length());
        }

        /**
         * Flushes and returns the shared output; text is not cleared, so a second call appends the
         * current text again.
         */
        public SpannableStringBuilder build() {
            this.applyPending();
            return this.spanned;
        }

        /**
         * The flush happens before the null check, so a null view still has the segment appended
         * to spanned.
         */
        public void applyTo(TextView textView) {
            this.applyPending();
            if (textView != null) {
                textView.setText(this.spanned);
            }

        }
    }
}
