/*
 * Builds a title bar from an inflated layout with a centre title, left and right click areas
 * holding an optional image and text, and an optional bottom divider line. Every constructor runs
 * initView, which pads the top by the status bar height, reads the LumiRMTitleBar XML attributes
 * when given, and wires the two click areas to the listener fields. onDraw draws the divider with
 * linePaint, whose colour and width initView sets, and showBottomLine decides whether it appears.
 * Getters expose the inner views so callers can restyle them, and setStyle tints the title and
 * both icons at once.
 */
package com.drabevan.rm.ui.widgets.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;

/**
 * 标题栏Widget：中间标题，可能有左边ICON图标和右边文字内容
 */
public final class LumiRMTitleBar extends FrameLayout {

    /**
     * Default divider colour, set on the paint at creation and used again when the colour
     * attribute is absent.
     */
    private static final int DEFAULT_SHOW_BOTTOM_LINE_COLOR = Color.parseColor("#80dde1e3");
    private static final int DEFAULT_SHOW_BOTTOM_LINE_SIZE = RMUIPixelUtil.dp2px(0.5f);//默认0.5dp

    private ImageView ivLeft, ivRight;
    private LinearLayout layLeft, layRight;
    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;
    private boolean showBottomLine;
    private Paint linePaint;
    private TextView tvCenter, tvLeft, tvRight;

    public LumiRMTitleBar(Context context) {
        super(context);
        initView(context, null);
    }

    public LumiRMTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LumiRMTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public LumiRMTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public LinearLayout getLayLeft() {
        return layLeft;
    }

    public LinearLayout getLayRight() {
        return layRight;
    }

    /**
     * Reads the colour only from a plain ColorDrawable background; with no background or any other
     * drawable type it reports white.
     */
    public int getTitleBarBackgroundColor() {
        if (getBackground() instanceof ColorDrawable) {
            return ((ColorDrawable) getBackground()).getColor();
        }

        return Color.WHITE;
    }

    public TextView getTvCenter() {
        return tvCenter;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }

    private void initView(Context context, AttributeSet attrs) {
        // With attachToRoot true the layout's views become children of this FrameLayout and
        // inflate returns this view, so the lookups below search those new children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.lumi_rm_widget_title_bar, this, true);

        //预留状态栏高度
        setPadding(0, RMUIPixelUtil.getStatusBarHeight(getContext()), 0, 0);

        // The paint gets the default colour and width here, so linePaint holds usable values even
        // when no attributes are read.
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);//设置画笔非填充类型
        linePaint.setStrokeWidth(DEFAULT_SHOW_BOTTOM_LINE_SIZE);
        linePaint.setColor(DEFAULT_SHOW_BOTTOM_LINE_COLOR);

        layLeft = rootView.findViewById(R.id.lay_left);
        layRight = rootView.findViewById(R.id.lay_right);
        tvCenter = rootView.findViewById(R.id.tv_center);
        tvLeft = rootView.findViewById(R.id.tv_left_text);
        tvRight = rootView.findViewById(R.id.tv_right_text);
        ivRight = rootView.findViewById(R.id.iv_right_img);
        ivLeft = rootView.findViewById(R.id.iv_left_img);

        // Attributes are read only for XML inflation; the one-argument constructor passes null and
        // keeps the layout's own text, images and visibility.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LumiRMTitleBar);

            String title = typedArray.getString(R.styleable.LumiRMTitleBar_center_text);
            int titleColor = typedArray.getColor(R.styleable.LumiRMTitleBar_center_text_color, Color.BLACK);
            // The 16sp default is converted to pixels first, and the result is applied below with
            // COMPLEX_UNIT_PX so it is not scaled a second time.
            float titleSize = typedArray.getDimensionPixelSize(R.styleable.LumiRMTitleBar_center_text_size, RMUIPixelUtil.sp2px(16));
            int gravity = typedArray.getInt(R.styleable.LumiRMTitleBar_center_text_gravity, Gravity.START | Gravity.CENTER_VERTICAL);
            // The title is made visible here only when non-empty; an empty title keeps the
            // visibility the layout gave it, while text, colour, gravity and size are still
            // applied.
            if (!TextUtils.isEmpty(title)) {
                tvCenter.setVisibility(VISIBLE);
            }
            tvCenter.setText(title);
            tvCenter.setTextColor(titleColor);
            tvCenter.setGravity(gravity);
            tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

            // Each image view is shown and filled only when its drawable attribute is set.
            Drawable drawableLeft = typedArray.getDrawable(R.styleable.LumiRMTitleBar_left_img_src);
            if (null != drawableLeft) {
                ivLeft.setVisibility(VISIBLE);
                ivLeft.setImageDrawable(drawableLeft);
            }

            Drawable drawableRight = typedArray.getDrawable(R.styleable.LumiRMTitleBar_right_img_src);
            if (null != drawableRight) {
                ivRight.setVisibility(VISIBLE);
                ivRight.setImageDrawable(drawableRight);
            }

            String rightText = typedArray.getString(R.styleable.LumiRMTitleBar_right_text);
            int rightTextColor = typedArray.getColor(R.styleable.LumiRMTitleBar_right_text_color, Color.BLACK);
            float rightTextSize = typedArray.getDimensionPixelSize(R.styleable.LumiRMTitleBar_right_text_size, RMUIPixelUtil.sp2px(16));
            int rightGravity = typedArray.getInt(R.styleable.LumiRMTitleBar_right_text_gravity, Gravity.START | Gravity.CENTER_VERTICAL);
            // Same rule as the title: the right text becomes visible only when non-empty.
            if (!TextUtils.isEmpty(rightText)) {
                tvRight.setVisibility(VISIBLE);
            }
            tvRight.setText(rightText);
            tvRight.setTextColor(rightTextColor);
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
            tvRight.setGravity(rightGravity);

            //添加对底部分割线的支持
            showBottomLine = typedArray.getBoolean(R.styleable.LumiRMTitleBar_show_bottom_line, false);
            int lineColor = typedArray.getColor(R.styleable.LumiRMTitleBar_show_bottom_line_color, DEFAULT_SHOW_BOTTOM_LINE_COLOR);
            float lineSize = typedArray.getDimensionPixelSize(R.styleable.LumiRMTitleBar_show_bottom_line_size, DEFAULT_SHOW_BOTTOM_LINE_SIZE);
            linePaint.setColor(lineColor);
            linePaint.setStrokeWidth(lineSize);
            // A ViewGroup with no background skips onDraw, so a transparent background lets the
            // divider be drawn without changing how the bar looks; an existing background is kept.
            if (showBottomLine && getBackground() == null) {
                setBackgroundColor(Color.TRANSPARENT);
            }

            // Recycled only after every read above, since the TypedArray must not be used
            // afterwards.
            typedArray.recycle();
        }

        // Taps on the left area go to the listener when one is set; with none set the tap does
        // nothing.
        layLeft.setOnClickListener(v -> {
            if (null != onLeftClickListener) {
                onLeftClickListener.onClick();
            }
        });

        // The right listener fires only when at least one direct child of layRight is both enabled
        // and visible; for example, disabling or hiding every child makes taps on the area do
        // nothing even with a listener set.
        layRight.setOnClickListener(v -> {
            boolean canEnalbled = false;
            for (int i = 0; i < layRight.getChildCount(); i++) {
                View view = layRight.getChildAt(i);
                if (view.isEnabled() && view.getVisibility() == VISIBLE) {
                    canEnalbled = true;
                    break;
                }
            }

            if (null != onRightClickListener && canEnalbled) {
                onRightClickListener.onClick();
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBottomLine) {
            // The line is raised by one stroke width from the bottom edge; a stroke is centred on
            // its path, so a 2px line at height minus 2 covers from 3px to 1px above the bottom,
            // fully inside the measured bounds.
            canvas.drawLine(0, getMeasuredHeight() - linePaint.getStrokeWidth(),
                    getMeasuredWidth(), getMeasuredHeight() - linePaint.getStrokeWidth(),
                    linePaint);//从左向右画线
        }
    }

    /**
     * Only the text changes; visibility is left as it is.
     */
    public void setCenterText(String title) {
        tvCenter.setText(title);
    }

    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    /**
     * invalidate requests a redraw so the change shows without waiting for another layout pass.
     */
    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
        invalidate();
    }

    /**
     * 设置整体外观风格
     *
     * @param style Light：白色亮 Dark：黑色暗
     */
    public void setStyle(String style) {
        // A null or empty style leaves colours unchanged, and so does any string other than
        // "Light" or "Dark".
        if (TextUtils.isEmpty(style)) {
            return;
        }

        // Only the title and the two icons are tinted; the left and right texts keep their
        // colours.
        if (TextUtils.equals(style, "Light")) {//Light：白色亮
            getTvCenter().setTextColor(Color.WHITE);
            getIvLeft().setColorFilter(Color.WHITE);
            getIvRight().setColorFilter(Color.WHITE);
        } else if (TextUtils.equals(style, "Dark")) {//Dark：黑色暗
            getTvCenter().setTextColor(Color.BLACK);
            getIvLeft().setColorFilter(Color.BLACK);
            getIvRight().setColorFilter(Color.BLACK);
        }
    }

    /**
     * Callbacks take no arguments; each listener sits in one field and is replaced by the next
     * setter call.
     */
    public interface OnLeftClickListener {
        void onClick();
    }

    public interface OnRightClickListener {
        void onClick();
    }

}
