// Stand-in for hjq TitleBar (com.hjq.bar, JitPack only): a bar with a back action on the left, a title in the middle and an action on the right.
package com.hjq.bar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    public interface OnTitleBarListener {
        void onLeftClick(TitleBar titleBar);

        void onTitleClick(TitleBar titleBar);

        void onRightClick(TitleBar titleBar);
    }

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mLeftView = newItem(context, Gravity.START | Gravity.CENTER_VERTICAL, padding);
        mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bar_arrows_left_black, 0, 0, 0);
        mTitleView = newItem(context, Gravity.START | Gravity.CENTER_VERTICAL, padding);
        mTitleView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        mRightView = newItem(context, Gravity.END | Gravity.CENTER_VERTICAL, padding);
        if (attrs != null) {
            // Only the title and right-title attributes are read here; the library's TitleBar also
            // takes left text, icons, colours and style from XML, which this stub ignores.
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title, R.attr.rightTitle});
            CharSequence title = a.getText(0);
            mRightView.setText(a.getText(1));
            a.recycle();
            if (title != null) mTitleView.setText(title);
        }
        if (mTitleView.getText().length() == 0) {
            Activity activity = findActivity(context);
            if (activity != null && activity.getTitle() != null) mTitleView.setText(activity.getTitle());
        }
        mLeftView.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The title keeps clear of the left and right items, so none covers another's text or touch.
        measureChild(mLeftView, widthMeasureSpec, heightMeasureSpec);
        measureChild(mRightView, widthMeasureSpec, heightMeasureSpec);
        LayoutParams title = (LayoutParams) mTitleView.getLayoutParams();
        title.leftMargin = mLeftView.getMeasuredWidth();
        title.rightMargin = mRightView.getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private TextView newItem(Context context, int gravity, int padding) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        view.setTextColor(0xFF222222);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRightView() {
        return mRightView;
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) return;
        if (v == mLeftView) {
            mListener.onLeftClick(this);
        } else if (v == mTitleView) {
            mListener.onTitleClick(this);
        } else if (v == mRightView) {
            mListener.onRightClick(this);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
