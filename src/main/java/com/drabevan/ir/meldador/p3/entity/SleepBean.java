/*
 * SleepBean holds the size, two background colors, a value and its label strings for one drawn
 * item, plus rectangles holding the measured text bounds of those labels, and it can be passed
 * through an Android Parcel. Fields start non-null (zeros, empty strings, empty rectangles), but
 * restoring from a Parcel can bring back nulls for the boxed numbers and strings. The two measure
 * methods store a label and fill its rectangle from a Paint. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order.
 */
package com.drabevan.ir.meldador.p3.entity;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SleepBean implements Parcelable {
    /**
     * Boxed types rather than primitives, so a null can be stored here and survive a Parcel round
     * trip through the presence byte.
     */
    private Float width = 0f;
    private Float height = 0f;
    private Integer bgColor = 0;
    private Integer bgColor2 = 0;
    private Integer value = 0;
    private String valueContent = "";
    private String borderContent = "";
    private Float contentWidth = 0f;
    private Float contentHeight = 0f;
    /**
     * Output buffer for the caller's own layout; only setPositionBounds replaces it.
     */
    private RectF positionBounds = new RectF();
    /**
     * The measure methods write into whichever Rect instance is held here at the time, so a Rect
     * passed to a setter is the one that gets overwritten.
     */
    private Rect valueContentRect = new Rect();
    private Rect leftContentRect = new Rect();
    private Rect rightContentRect = new Rect();
    private String leftBoundsContent = "";
    private String rightBoundsContent = "";

    public SleepBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field on
     * one side only shifts every later read. Example: a null width was written as byte 0 with no
     * float, so this reads 0, sets null and moves straight on to height's presence byte.
     */
    public SleepBean(Parcel in) {
        // Each nullable number is preceded by a presence byte
        if (in.readByte() == 0) {
            width = null;
        } else {
            width = in.readFloat();
        }
        if (in.readByte() == 0) {
            height = null;
        } else {
            height = in.readFloat();
        }
        if (in.readByte() == 0) {
            bgColor = null;
        } else {
            bgColor = in.readInt();
        }
        if (in.readByte() == 0) {
            bgColor2 = null;
        } else {
            bgColor2 = in.readInt();
        }
        if (in.readByte() == 0) {
            value = null;
        } else {
            value = in.readInt();
        }
        // Strings have no presence byte because Parcel.readString itself restores a null that
        // writeString wrote.
        valueContent = in.readString();
        borderContent = in.readString();
        if (in.readByte() == 0) {
            contentWidth = null;
        } else {
            contentWidth = in.readFloat();
        }
        if (in.readByte() == 0) {
            contentHeight = null;
        } else {
            contentHeight = in.readFloat();
        }
        // The four rectangles are framework Parcelables, so the framework class loader is enough
        // to recreate them.
        positionBounds = in.readParcelable(RectF.class.getClassLoader());
        valueContentRect = in.readParcelable(Rect.class.getClassLoader());
        leftContentRect = in.readParcelable(Rect.class.getClassLoader());
        rightContentRect = in.readParcelable(Rect.class.getClassLoader());
        leftBoundsContent = in.readString();
        rightBoundsContent = in.readString();
    }

    /**
     * Required by the Parcelable contract; Android calls createFromParcel to rebuild a SleepBean
     * from an Intent extra or Bundle.
     */
    public static final Creator<SleepBean> CREATOR = new Creator<SleepBean>() {
        @Override
        public SleepBean createFromParcel(Parcel in) {
            return new SleepBean(in);
        }

        @Override
        public SleepBean[] newArray(int size) {
            return new SleepBean[size];
        }
    };

    public Integer getBgColor() {
        return bgColor;
    }

    public Integer getBgColor2() {
        return bgColor2;
    }

    public String getBorderContent() {
        return borderContent;
    }

    public Float getContentHeight() {
        return contentHeight;
    }

    public Float getContentWidth() {
        return contentWidth;
    }

    public Float getHeight() {
        return height;
    }

    public String getLeftBoundsContent() {
        return leftBoundsContent;
    }

    public Rect getLeftContentRect() {
        return leftContentRect;
    }

    public RectF getPositionBounds() {
        return positionBounds;
    }

    public String getRightBoundsContent() {
        return rightBoundsContent;
    }

    public Rect getRightContentRect() {
        return rightContentRect;
    }

    public Integer getValue() {
        return value;
    }

    public String getValueContent() {
        return valueContent;
    }

    public Rect getValueContentRect() {
        return valueContentRect;
    }

    public Float getWidth() {
        return width;
    }

    /**
     * Both labels must be non-empty, or the method returns without touching any field, so earlier
     * labels and bounds stay in place. Otherwise each label is stored and Paint.getTextBounds
     * fills the matching Rect with the smallest box around the text, measured from the baseline
     * origin, so top is usually negative and the text height is height(), not bottom.
     */
    public void measureBoundContentWidthAndHeight(String leftContent, String rightContent, Paint paint) {
        if (TextUtils.isEmpty(leftContent) || TextUtils.isEmpty(rightContent)) {
            return;
        }
        this.leftBoundsContent = leftContent;
        this.rightBoundsContent = rightContent;
        paint.getTextBounds(leftContent, 0, leftContent.length(), leftContentRect);
        paint.getTextBounds(rightContent, 0, rightContent.length(), rightContentRect);
    }

    /**
     * Same rule for the value label: an empty or null content is ignored. Measuring the full
     * length of valueContent is the same as measuring content, because valueContent was just set
     * to it.
     */
    public void measureValueContentWithAndHeight(String content, Paint paint) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        this.valueContent = content;
        paint.getTextBounds(content, 0, valueContent.length(), valueContentRect);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boxed number is written as a presence byte, 1 followed by the value or 0 with
        // nothing after it, which the Parcel constructor mirrors.
        if (width == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(width);
        }
        if (height == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(height);
        }
        if (bgColor == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(bgColor);
        }
        if (bgColor2 == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(bgColor2);
        }
        if (value == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(value);
        }
        dest.writeString(valueContent);
        dest.writeString(borderContent);
        if (contentWidth == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(contentWidth);
        }
        if (contentHeight == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(contentHeight);
        }
        // writeParcelable records each rectangle's class along with its data, which is what lets
        // readParcelable on the reading side recreate it.
        dest.writeParcelable(positionBounds, flags);
        dest.writeParcelable(valueContentRect, flags);
        dest.writeParcelable(leftContentRect, flags);
        dest.writeParcelable(rightContentRect, flags);
        dest.writeString(leftBoundsContent);
        dest.writeString(rightBoundsContent);
    }

    public void setBgColor(Integer bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgColor2(Integer bgColor2) {
        this.bgColor2 = bgColor2;
    }

    public void setBorderContent(String borderContent) {
        this.borderContent = borderContent;
    }

    public void setContentHeight(Float contentHeight) {
        this.contentHeight = contentHeight;
    }

    public void setContentWidth(Float contentWidth) {
        this.contentWidth = contentWidth;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public void setLeftBoundsContent(String leftBoundsContent) {
        this.leftBoundsContent = leftBoundsContent;
    }

    public void setLeftContentRect(Rect leftContentRect) {
        this.leftContentRect = leftContentRect;
    }

    public void setPositionBounds(RectF positionBounds) {
        this.positionBounds = positionBounds;
    }

    public void setRightBoundsContent(String rightBoundsContent) {
        this.rightBoundsContent = rightBoundsContent;
    }

    public void setRightContentRect(Rect rightContentRect) {
        this.rightContentRect = rightContentRect;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public void setValueContent(String valueContent) {
        this.valueContent = valueContent;
    }

    public void setValueContentRect(Rect valueContentRect) {
        this.valueContentRect = valueContentRect;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "SleepBean{" +
                "width=" + width +
                ", height=" + height +
                ", bgColor=" + bgColor +
                ", bgColor2=" + bgColor2 +
                ", value=" + value +
                ", valueContent='" + valueContent + '\'' +
                ", borderContent='" + borderContent + '\'' +
                ", contentWidth=" + contentWidth +
                ", contentHeight=" + contentHeight +
                ", positionBounds=" + positionBounds +
                ", valueContentRect=" + valueContentRect +
                ", leftContentRect=" + leftContentRect +
                ", rightContentRect=" + rightContentRect +
                ", leftBoundsContent='" + leftBoundsContent + '\'' +
                ", rightBoundsContent='" + rightBoundsContent + '\'' +
                '}';
    }

}
