// Stand-in for com.donkingliang:LabelsView (JitPack only): a wrapping row of selectable text labels.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {

    public enum SelectType { NONE, SINGLE, MULTI }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    public interface OnSelectChangeIntercept {
        boolean onIntercept(TextView label, Object data, boolean oldSelect, boolean newSelect, int position);
    }

    private final List<Object> mData = new ArrayList<>();
    private SelectType mSelectType = SelectType.MULTI;
    private OnLabelSelectChangeListener mSelectChangeListener;
    private OnSelectChangeIntercept mSelectChangeIntercept;
    private int mLineMargin;
    private int mWordMargin;
    private int mLabelBgResId;
    private ColorStateList mTextColor;
    private int mPadLeft, mPadTop, mPadRight, mPadBottom;
    private int mLabelWidth = LayoutParams.WRAP_CONTENT;
    private int mLabelHeight = LayoutParams.WRAP_CONTENT;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attribute set goes only to the superclass, so label settings written in XML are
        // ignored here and only the built-in padding and margins below apply; the library's
        // LabelsView reads its own styleable attributes in this constructor.
        super(context, attrs, defStyleAttr);
        mPadLeft = mPadRight = dp(10);
        mPadTop = mPadBottom = dp(5);
        mLineMargin = mWordMargin = dp(5);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, new LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        mData.clear();
        removeAllViews();
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                addLabel(labels.get(i), i, provider);
            }
        }
    }

    /** Same as {@link #setLabels(List, LabelTextProvider)}; the app's Kotlin adapters call it under this name. */
    public <T> void bindLabels(List<T> labels, LabelTextProvider<T> provider) {
        setLabels(labels, provider);
    }

    private <T> void addLabel(T data, int position, LabelTextProvider<T> provider) {
        final TextView label = new TextView(getContext());
        label.setPadding(mPadLeft, mPadTop, mPadRight, mPadBottom);
        if (mTextColor != null) {
            label.setTextColor(mTextColor);
        }
        if (mLabelBgResId != 0) {
            label.setBackgroundResource(mLabelBgResId);
        }
        label.setLayoutParams(new LayoutParams(mLabelWidth, mLabelHeight));
        label.setTag(position);
        mData.add(data);
        addView(label);
        label.setText(provider != null ? provider.getLabelText(label, position, data) : String.valueOf(data));
        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectType == SelectType.NONE) {
                    return;
                }
                if (label.isSelected()) {
                    changeSelect(label, false);
                } else {
                    if (mSelectType == SelectType.SINGLE) {
                        clearAllSelect();
                    }
                    changeSelect(label, true);
                }
            }
        });
    }

    private void changeSelect(TextView label, boolean select) {
        int position = (Integer) label.getTag();
        Object data = mData.get(position);
        if (label.isSelected() == select) {
            return;
        }
        if (mSelectChangeIntercept != null
                && mSelectChangeIntercept.onIntercept(label, data, label.isSelected(), select, position)) {
            return;
        }
        label.setSelected(select);
        if (mSelectChangeListener != null) {
            mSelectChangeListener.onLabelSelectChange(label, data, select, position);
        }
    }

    public void setSelects(List<Integer> positions) {
        if (positions == null) {
            return;
        }
        int[] array = new int[positions.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = positions.get(i);
        }
        setSelects(array);
    }

    public void setSelects(int... positions) {
        if (mSelectType == SelectType.NONE) {
            return;
        }
        if (mSelectType == SelectType.SINGLE) {
            clearAllSelect();
        }
        for (int position : positions) {
            if (position >= 0 && position < getChildCount()) {
                changeSelect((TextView) getChildAt(position), true);
                if (mSelectType == SelectType.SINGLE) {
                    break;
                }
            }
        }
    }

    public void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            changeSelect((TextView) getChildAt(i), false);
        }
    }

    public void setSelectType(SelectType selectType) {
        mSelectType = selectType;
        clearAllSelect();
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        mSelectChangeListener = listener;
    }

    public void setOnSelectChangeIntercept(OnSelectChangeIntercept intercept) {
        mSelectChangeIntercept = intercept;
    }

    public void setLineMargin(int margin) {
        mLineMargin = margin;
        requestLayout();
    }

    public void setWordMargin(int margin) {
        mWordMargin = margin;
        requestLayout();
    }

    public void setLabelBackgroundResource(int resId) {
        mLabelBgResId = resId;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(resId);
        }
    }

    public void setLabelTextColor(ColorStateList color) {
        mTextColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    public void setLabelTextPadding(int left, int top, int right, int bottom) {
        mPadLeft = left;
        mPadTop = top;
        mPadRight = right;
        mPadBottom = bottom;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPadding(left, top, right, bottom);
        }
    }

    public void setLabelWidth(int width) {
        mLabelWidth = width;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getLayoutParams().width = width;
        }
        requestLayout();
    }

    public void setLabelHeight(int height) {
        mLabelHeight = height;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getLayoutParams().height = height;
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, maxLineWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (lineWidth > 0 && !unbounded && lineWidth + mWordMargin + w > maxWidth) {
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                height += lineHeight + mLineMargin;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mWordMargin : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        maxLineWidth = Math.max(maxLineWidth, lineWidth);
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(maxLineWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mLineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + mWordMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
