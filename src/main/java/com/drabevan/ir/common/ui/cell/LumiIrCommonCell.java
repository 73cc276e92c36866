/*
 * A reusable list-row view that reads its styled XML attributes into public fields, inflates a row
 * layout into itself and styles the left text, icons, edit field, right text, seek bar, separator
 * lines and shadows from those fields. Setters change each part afterwards and mostly keep the
 * fields in step with the views. Taps on the right icon, its hot zone and button-styled right text
 * all go to this cell's onClick. That handler toggles switch or checkbox selection and forwards
 * events to the listener interfaces, and seek bar events are forwarded to a SeekBarListener looked
 * up at event time. readAttributes must run before initLayout, because initLayout reads the fields
 * and the context it sets, and every setter assumes the views are already bound.
 */
package com.drabevan.ir.common.ui.cell;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.loading.LumiIrSpinView;

/**
 * Implements OnClickListener itself so the right icon, its hot zone and button-styled right text
 * can share one handler, onClick, which routes by view id.
 */
public class LumiIrCommonCell extends FrameLayout implements View.OnClickListener {

    /**
     * Child views looked up by id once the row layout is inflated. They are public, so callers may
     * style them directly, but the setters below also change their visibility and text, so a later
     * setter call can overwrite direct edits.
     */
    public TextView tvCellLeft;
    public TextView tvLeftDot;
    public TextView tvCellLeftBottom;
    public TextView tvCellRight;
    public TextView tvCellRightAbove;
    public TextView tvCellRightBottom;
    public ImageView ivCellLeft;
    public ImageView ivCellLeftBottom;
    public ImageView ivCellRight;
    public ImageView ivCellRightTextLeft;
    public ImageView ivCellRightAdjacent;
    public EditText etCellLeft;
    public SeekBar seekBar;
    public FrameLayout seekBarContainer;
    public LumiIrSpinView svLoading;
    public LumiIrSpinView svLoadingRight;
    public LinearLayout cellLeftLayout;

    /**
     * Current colour style of the right-hand above and bottom text pair, one of the ABOVE_
     * constants. It is never read from XML, so at construction it is 0 and initLayout takes the
     * grey default branch.
     */
    public int rightAboveType;
    public boolean showLineTop;
    public boolean showLineBottom;
    public boolean showShadowTop;
    public boolean showShadowBottom;
    public boolean showLeftDot;
    /**
     * Callbacks stay null until set. Each dispatch site checks for null first, so an unset
     * listener only means the event is dropped after the cell has updated its own state.
     */
    public CheckboxClickListener checkboxClickListener;
    public SwitchClickListener switchClickListener;
    public TvRightClickListener tvRightListener;
    public SeekBarListener seekBarListener;

    /**
     * Row type codes. The only one tested here is CELL_TYPE_PROGRESS, which setCellType uses to
     * pick the progress layout; the XML default for the type is 1.
     */
    public static final int CELL_TYPE_PROGRESS = 5;
    public static final int CELL_TYPE_DEFAULT = 1;
    public static final int CELL_TYPE_DOUBLE_LINE = 2;
    public static final int CELL_TYPE_EDIT = 3;
    public static final int CELL_TYPE_ICON = 4;

    /**
     * Right icon modes held in ivRightType. The value -1 matches the XML default, so a cell
     * declared without the attribute has no right icon.
     */
    public static final int IV_RIGHT_NONE = -1;
    public static final int IV_RIGHT_CHECKBOX = 1;
    public static final int IV_RIGHT_SWITCH = 2;
    public static final int IV_RIGHT_ARROW = 3;
    public static final int IV_RIGHT_CHECK = 4;
    /**
     * Right text styles held in tvRightType. setTvCellRightType switches on the raw values -1, 3,
     * 2 and 1, which are these constants.
     */
    public static final int TV_RIGHT_NONE = -1;
    public static final int TV_RIGHT_COLORED = 3;
    public static final int TV_RIGHT_BLUE_BUTTON = 2;
    public static final int TV_RIGHT_STROKE_BUTTON = 1;

    /**
     * Right above and bottom colour styles. Any value outside 1 to 4, including this 0, lands in
     * the grey default branch of both colour switches.
     */
    public static final int ABOVE_DEFAULT = 0;
    /**
     * 蓝色文字
     */
    public static final int ABOVE_BLUE = 1;
    /**
     * 红色文字
     */
    public static final int ABOVE_RED = 2;
    /**
     * 蓝色文字+蓝点
     */
    public static final int ABOVE_BLUE_DOT = 3;
    /**
     * 红色文字+红点
     */
    public static final int ABOVE_RED_DOT = 4;

    public int tvRightType;
    public String tvCellLeftText;
    public String tvCellRightText;
    public String etText;
    public String etHint;
    public CharSequence tvCellLeftBottomText;
    public String tvCellRightAboveText;
    public String tvCellRightBottomText;
    /**
     * Selection state of the right switch or checkbox. handleIvRightClick flips it and
     * setIvRightTypeAndSelected replaces it, while setIvCellRight draws with whatever value it
     * currently holds.
     */
    public boolean ivRightSelected;
    /**
     * When true, a switch tap flips ivRightSelected and notifies the listener but leaves the drawn
     * image alone, so the caller redraws it later, for instance through setIvCellRightSelected.
     * hideProgress resets it to false.
     */
    public boolean changeSwitchAfterLoading;
    public int ivRightType;
    /**
     * Context captured in readAttributes and used by both layout inflaters, so readAttributes must
     * run before either init method.
     */
    public Context context;
    /**
     * Left icon resource, where -1 means no icon; -1 is also the XML default.
     */
    public int ivLeftResId;
    public int backgroundColor;
    public int cellType;
    /**
     * Inner row container; background colour and minimum height are applied to it rather than to
     * the outer FrameLayout.
     */
    public View layoutCellItem;
    /**
     * Extra clickable area for the right icon, shown and wired only while the icon is clickable.
     */
    public View rightClickHotZone;

    public LumiIrCommonCell(@NonNull Context context) {
        this(context, null);
    }

    public LumiIrCommonCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LumiIrCommonCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All shorter constructors end here. Attributes are read before inflation because initLayout
     * styles the views from the fields readAttributes fills. The standard layout is built whatever
     * the cellType attribute says; the progress layout is reached only through setCellType.
     */
    public LumiIrCommonCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initLayout();
    }

    /**
     * Sets and shows the left title and always hides the line below it, so call
     * setTvCellLeftBottom afterwards if a subtitle is wanted. A String argument selects this
     * overload rather than the CharSequence one.
     */
    public void setTvCellLeft(String s) {
        tvCellLeftText = s;
        tvCellLeft.setText(s);
        tvCellLeft.setVisibility(VISIBLE);
        tvCellLeftBottom.setVisibility(GONE);
    }

    /**
     * Same as the String overload but for styled text. The field keeps only the plain toString
     * copy, so spans survive only in the view, and a null argument throws NullPointerException at
     * toString.
     */
    public void setTvCellLeft(CharSequence text) {
        tvCellLeftText = text.toString();
        tvCellLeft.setText(text);
        tvCellLeft.setVisibility(VISIBLE);
        tvCellLeftBottom.setVisibility(GONE);
    }

    /**
     * Static accessor that the seek bar callbacks use to read the listener at event time, so a
     * listener set after inflation still receives events.
     */
    public static SeekBarListener getSeekBarListener(LumiIrCommonCell lumiCommonCell) {
        return lumiCommonCell.seekBarListener;
    }

    /**
     * Records the last value given to setIvRightClickable.
     */
    public boolean ivRightClickable = true;

    /**
     * Reacts to a tap on the right icon according to its mode; none, arrow and check change
     * nothing. For switch and checkbox the selection flips before the listener is called, so the
     * listener receives the new state. For example, an unselected checkbox becomes selected, shows
     * the selected image and reports true.
     */
    public final void handleIvRightClick(int type) {
        switch (type) {
            case IV_RIGHT_NONE:
            case IV_RIGHT_ARROW:
            case IV_RIGHT_CHECK:
                return;
            case IV_RIGHT_SWITCH:
                ivRightSelected = !ivRightSelected;
                // With changeSwitchAfterLoading set, only the state flips here, and the image
                // keeps showing the old position until the caller redraws it.
                if (!changeSwitchAfterLoading) {
                    ivCellRight.setImageResource(ivRightSelected ? R.mipmap.lumi_ir_switch_on : R.mipmap.lumi_ir_switch_off);
                }
                if (switchClickListener != null) {
                    switchClickListener.onSwitchClick(this, ivRightSelected);
                }
                break;
            case IV_RIGHT_CHECKBOX:
                ivRightSelected = !ivRightSelected;
                ivCellRight.setImageResource(ivRightSelected ? R.mipmap.lumi_ir_checkbox_selected : R.mipmap.lumi_ir_checkbox_unselected);
                if (checkboxClickListener != null) {
                    checkboxClickListener.onCheckboxClick(this, ivRightSelected);
                }
                break;
        }
    }

    /**
     * Only the two button styles forward taps; plain and coloured text ignore them. The view
     * argument is not used, and the listener receives the cell itself.
     */
    public final void handleTvRightClick(View v, int type) {
        switch (type) {
            case TV_RIGHT_NONE:
            case TV_RIGHT_COLORED:
                return;
            case TV_RIGHT_BLUE_BUTTON:
            case TV_RIGHT_STROKE_BUTTON:
                if (tvRightListener != null)
                    tvRightListener.onTvRightClick(this);
                break;
        }
    }

    /**
     * Copies every styled attribute into fields without touching any view, because none exist yet.
     * Absent string attributes come back null, and the later TextUtils.isEmpty checks treat null
     * like empty text. The TypedArray is recycled once all values are copied, so no reads may
     * follow that call.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LumiIr_CommonCell);
        this.cellType = a.getInteger(R.styleable.LumiIr_CommonCell_lumi_ir_cell_type, 1);
        this.ivRightType = a.getInteger(R.styleable.LumiIr_CommonCell_lumi_ir_iv_right_type, -1);
        this.tvRightType = a.getInteger(R.styleable.LumiIr_CommonCell_lumi_ir_tv_right_type, -1);
        this.backgroundColor = a.getColor(R.styleable.LumiIr_CommonCell_lumi_ir_cell_background, getResources().getColor(R.color.lumi_ir_white));
        this.ivLeftResId = a.getResourceId(R.styleable.LumiIr_CommonCell_lumi_ir_iv_cell_left_res_id, -1);
        this.ivRightSelected = a.getBoolean(R.styleable.LumiIr_CommonCell_lumi_ir_iv_right_selected, false);
        this.showLineTop = a.getBoolean(R.styleable.LumiIr_CommonCell_lumi_ir_show_line_top, false);
        this.showLineBottom = a.getBoolean(R.styleable.LumiIr_CommonCell_lumi_ir_show_line_bottom, false);
        this.showShadowTop = a.getBoolean(R.styleable.LumiIr_CommonCell_lumi_ir_show_shadow_top, false);
        this.showShadowBottom = a.getBoolean(R.styleable.LumiIr_CommonCell_lumi_ir_show_shadow_bottom, false);
        this.tvCellLeftText = a.getString(R.styleable.LumiIr_CommonCell_lumi_ir_text_cell_left);
        this.tvCellLeftBottomText = a.getString(R.styleable.LumiIr_CommonCell_lumi_ir_text_cell_left_bottom);
        this.tvCellRightText = a.getString(R.styleable.LumiIr_CommonCell_lumi_ir_text_cell_right);
        this.etText = a.getString(R.styleable.LumiIr_CommonCell_lumi_ir_text_cell_edit);
        this.etHint = a.getString(R.styleable.LumiIr_CommonCell_lumi_ir_text_cell_edit_hint);
        this.showLeftDot = a.getBoolean(R.styleable.LumiIr_CommonCell_lumi_ir_show_left_dot, false);
        a.recycle();
    }

    /**
     * Builds the slider row. The progress layout is attached as additional children of this view
     * and nothing already present is removed. Only the left text, right text and seek bar fields
     * are rebound to it; every other view field keeps its earlier target.
     */
    public final void initProgressLayout() {
        LayoutInflater.from(context).inflate(R.layout.lumi_ir_layout_common_cell_progress, this);
        tvCellLeft = findViewById(R.id.tv_cell_left);
        tvCellLeftBottom = findViewById(R.id.tv_cell_left_bottom);
        tvCellRight = findViewById(R.id.tv_cell_right);
        seekBar = findViewById(R.id.seek_bar);
        // Unlike initLayout, empty left text hides the title here instead of leaving it in its
        // layout state.
        if (!TextUtils.isEmpty(tvCellLeftText)) {
            tvCellLeft.setText(tvCellLeftText);
            tvCellLeft.setVisibility(VISIBLE);
        } else {
            tvCellLeft.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(tvCellRightText)) {
            tvCellRight.setVisibility(VISIBLE);
            tvCellRight.setText(tvCellRightText);
        } else {
            tvCellRight.setVisibility(GONE);
        }
        // Forwards each progress change with its fromUser flag, and reports the final position
        // together with the cell when a drag ends; the start of a drag is ignored.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (getSeekBarListener(LumiIrCommonCell.this) != null) {
                    getSeekBarListener(LumiIrCommonCell.this).onProgressChanged(fromUser, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (getSeekBarListener(LumiIrCommonCell.this) != null) {
                    getSeekBarListener(LumiIrCommonCell.this).onSeekBarStopTracking(LumiIrCommonCell.this, seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Inflates the standard row, binds every view field, then styles each part from the fields in
     * a fixed order: right icon, right text style, above and bottom colours, then texts, left
     * icon, edit field, dot, lines, shadows and background. Many parts are shown only when their
     * value is present and otherwise keep the visibility set in the layout file.
     */
    public final void initLayout() {
        LayoutInflater.from(context).inflate(R.layout.lumi_ir_layout_common_cell, this);

        layoutCellItem = findViewById(R.id.layout_cell_item);

        ivCellLeft = findViewById(R.id.iv_cell_left);
        ivCellLeftBottom = findViewById(R.id.iv_cell_left_bottom);
        svLoading = findViewById(R.id.sv_loading);
        ivCellRight = findViewById(R.id.iv_cell_right);
        rightClickHotZone = findViewById(R.id.common_right_click_hot_zone);
        ivCellRightTextLeft = findViewById(R.id.iv_cell_right_text_left);
        ivCellRightAdjacent = findViewById(R.id.iv_cell_right_adjacent);
        tvCellLeft = findViewById(R.id.tv_cell_left);
        tvLeftDot = findViewById(R.id.tv_left_dot);
        tvCellLeftBottom = findViewById(R.id.tv_cell_left_bottom);
        tvCellRight = findViewById(R.id.tv_cell_right);
        tvCellRightAbove = findViewById(R.id.tv_cell_right_above);
        tvCellRightBottom = findViewById(R.id.tv_cell_right_bottom);
        svLoadingRight = findViewById(R.id.sv_loading_right);
        etCellLeft = findViewById(R.id.et_cell_left);
        seekBarContainer = findViewById(R.id.fl_seekbar_container);
        seekBar = findViewById(R.id.seek_bar);
        cellLeftLayout = findViewById(R.id.cell_left_layout);

        // 右侧的icon
        switch (ivRightType) {
            // IV_RIGHT_CHECK has no case here, so a check mode given in XML leaves the icon as the
            // layout defines it. Switch and checkbox become clickable, while the arrow does not.
            case IV_RIGHT_NONE:
                ivCellRight.setVisibility(GONE);
                break;
            case IV_RIGHT_CHECKBOX:
                ivCellRight.setImageResource(ivRightSelected ? R.mipmap.lumi_ir_checkbox_selected : R.mipmap.lumi_ir_checkbox_unselected);
                ivCellRight.setPadding(0, 0, 0, 0);
                ivCellRight.setVisibility(VISIBLE);
                setIvRightClickable(true);
                break;
            case IV_RIGHT_SWITCH:
                ivCellRight.setImageResource(ivRightSelected ? R.mipmap.lumi_ir_switch_on : R.mipmap.lumi_ir_switch_off);
                // The switch image gets end padding and the arrow gets start padding, so each sits
                // differently against the right edge.
                ivCellRight.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.pxf5), 0);
                ivCellRight.setVisibility(VISIBLE);
                setIvRightClickable(true);
                break;
            case IV_RIGHT_ARROW:
                ivCellRight.setImageResource(R.mipmap.lumi_ir_cell_arrow_right);
                ivCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px6), 0, 0, 0);
                ivCellRight.setVisibility(VISIBLE);
                setIvRightClickable(false);
                break;
            default:
                break;
        }

        // Text style from tvRightType. The plain style uses a 16sp dimension in pixel units and
        // grey text. The two button styles get padding, smaller text, a rounded background and a
        // click listener. TV_RIGHT_COLORED has no case, so it keeps the layout's style.
        switch (tvRightType) {
            case TV_RIGHT_NONE:
                tvCellRight.setPadding(0, 0, 0, 0);
                tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp16));
                tvCellRight.setTextColor(getResources().getColor(R.color.lumi_ir_color_999999));
                break;
            case TV_RIGHT_BLUE_BUTTON:
                tvCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px13), getResources().getDimensionPixelSize(R.dimen.px8),
                        getResources().getDimensionPixelSize(R.dimen.px13), getResources().getDimensionPixelSize(R.dimen.px8));
                tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp13));
                tvCellRight.setTextColor(getResources().getColor(R.color.lumi_ir_white));
                tvCellRight.setBackgroundResource(R.drawable.lumi_ir_shape_blue_round_rect);
                // 如果tv_cell_right的样式是button需要，设置监听
                tvCellRight.setOnClickListener(this);
                break;
            case TV_RIGHT_STROKE_BUTTON:
                tvCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px12), getResources().getDimensionPixelSize(R.dimen.px3),
                        getResources().getDimensionPixelSize(R.dimen.px12), getResources().getDimensionPixelSize(R.dimen.px3));
                tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp14));
                tvCellRight.setTextColor(getResources().getColor(R.color.lumi_ir_colorPrimary));
                tvCellRight.setBackgroundResource(R.drawable.lumi_ir_shape_stroke_round_rect);
                // 如果tv_cell_right的样式是button需要，设置监听
                tvCellRight.setOnClickListener(this);
                break;
        }
        // Colours the above and bottom pair. The dot variants add a dot drawable to the left of
        // the above text, and the plain variants clear any compound drawable, so switching away
        // from a dot style removes the dot.
        switch (rightAboveType) {
            //样式展示红点+红色字体／蓝点+蓝色字体
            case ABOVE_BLUE:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.lumi_ir_color_58aefc));
                tvCellRightAbove.setCompoundDrawables(null, null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.lumi_ir_color_58aefc));
                break;
            case ABOVE_BLUE_DOT:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.lumi_ir_color_58aefc));
                tvCellRightAbove.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.lumi_ir_shape_blue_dot), null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.lumi_ir_color_58aefc));
                break;
            case ABOVE_RED:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.lumi_ir_color_f75c43));
                tvCellRightAbove.setCompoundDrawables(null, null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.lumi_ir_color_f75c43));
                break;
            case ABOVE_RED_DOT:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.lumi_ir_color_f75c43));
                tvCellRightAbove.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.lumi_ir_shape_red_dot_f97676), null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.lumi_ir_color_f75c43));
                break;
            default:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.lumi_ir_color_999999));
                tvCellRightAbove.setCompoundDrawables(null, null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.lumi_ir_color_999999));
                break;
        }
        // Shows the above and bottom pair when the right text or the bottom text is non-empty,
        // filling both with the stored above and bottom strings.
        if (!TextUtils.isEmpty(tvCellRightText) || !TextUtils.isEmpty(tvCellRightBottomText)){
            tvCellRightAbove.setText(tvCellRightAboveText);
            tvCellRightBottom.setText(tvCellRightBottomText);
            tvCellRightAbove.setVisibility(VISIBLE);
            tvCellRightBottom.setVisibility(VISIBLE);
        }

        // A left icon also raises the row's minimum height to the icon-row dimension. The else
        // branch hides the icon but does not change that minimum height.
        if (ivLeftResId != -1) {
            ivCellLeft.setVisibility(VISIBLE);
            ivCellLeft.setImageResource(ivLeftResId);
            layoutCellItem.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.lumi_ir_cell_height_with_icon));
        } else {
            ivCellLeft.setVisibility(GONE);
        }

        // The left title and subtitle are shown only when non-empty; empty values leave the
        // layout's default visibility in place.
        if (!TextUtils.isEmpty(tvCellLeftText)) {
            tvCellLeft.setText(tvCellLeftText);
            tvCellLeft.setVisibility(VISIBLE);
        }

        if (!TextUtils.isEmpty(tvCellLeftBottomText)) {
            tvCellLeftBottom.setText(tvCellLeftBottomText);
            tvCellLeftBottom.setVisibility(VISIBLE);
        }

        // The edit field appears if either its text or its hint is present.
        if (!TextUtils.isEmpty(etText)) {
            etCellLeft.setVisibility(VISIBLE);
            etCellLeft.setText(etText);
        }

        if (!TextUtils.isEmpty(etHint)) {
            etCellLeft.setVisibility(VISIBLE);
            etCellLeft.setHint(etHint);
        }

        // The right text is visible only when it is non-empty, whatever its style.
        if (!TextUtils.isEmpty(tvCellRightText)) {
            tvCellRight.setVisibility(VISIBLE);
            tvCellRight.setText(tvCellRightText);
        } else {
            tvCellRight.setVisibility(GONE);
        }

        if (showLeftDot) {
            tvLeftDot.setVisibility(VISIBLE);
        } else {
            tvLeftDot.setVisibility(GONE);
        }
        // Separator lines and shadows follow the XML flags. The setters further down change these
        // views without updating the flags.
        findViewById(R.id.view_line_top).setVisibility(showLineTop ? VISIBLE : GONE);
        findViewById(R.id.view_line_bottom).setVisibility(showLineBottom ? VISIBLE : GONE);
        findViewById(R.id.view_shadow_top).setVisibility(showShadowTop ? VISIBLE : GONE);
        findViewById(R.id.view_shadow_bottom).setVisibility(showShadowBottom ? VISIBLE : GONE);

        // The colour goes on the inner item, which matches what the setBackgroundColor override
        // does.
        layoutCellItem.setBackgroundColor(backgroundColor);

        // Same forwarding as in initProgressLayout, attached to the standard layout's seek bar.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (getSeekBarListener(LumiIrCommonCell.this) != null) {
                    getSeekBarListener(LumiIrCommonCell.this).onProgressChanged(fromUser, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (getSeekBarListener(LumiIrCommonCell.this) != null) {
                    getSeekBarListener(LumiIrCommonCell.this).onSeekBarStopTracking(LumiIrCommonCell.this, seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Stores both the mode and the selection, then redraws the right icon. Check mode shows the
     * tick only when selected and hides it otherwise. Switch and checkbox hide the right text so
     * the two do not share the slot. A type with no case only updates the fields.
     */
    public void setIvRightTypeAndSelected(int ivRightType, boolean ivRightSelected) {
        this.ivRightType = ivRightType;
        this.ivRightSelected = ivRightSelected;
        switch (ivRightType) {
            case IV_RIGHT_NONE:
                ivCellRight.setVisibility(GONE);
                break;
            case IV_RIGHT_CHECK:
                if (ivRightSelected) {
                    ivCellRight.setImageResource(R.mipmap.lumi_ir_check);
                    ivCellRight.setPadding(0, 0, 0, 0);
                    ivCellRight.setVisibility(VISIBLE);
                } else {
                    ivCellRight.setVisibility(GONE);
                }
                setIvRightClickable(false);
                break;
            case IV_RIGHT_SWITCH:
                ivCellRight.setImageResource(ivRightSelected ? R.mipmap.lumi_ir_switch_on : R.mipmap.lumi_ir_switch_off);
                ivCellRight.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.pxf5), 0);
                ivCellRight.setVisibility(VISIBLE);
                tvCellRight.setVisibility(GONE);
                setIvRightClickable(true);
                break;
            case IV_RIGHT_ARROW:
                ivCellRight.setImageResource(R.mipmap.lumi_ir_cell_arrow_right);
                ivCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px6), 0, 0, 0);
                ivCellRight.setVisibility(VISIBLE);
                setIvRightClickable(false);
                break;
            case IV_RIGHT_CHECKBOX:
                ivCellRight.setImageResource(ivRightSelected ? R.mipmap.lumi_ir_checkbox_selected : R.mipmap.lumi_ir_checkbox_unselected);
                ivCellRight.setPadding(0, 0, 0, 0);
                ivCellRight.setVisibility(VISIBLE);
                tvCellRight.setVisibility(GONE);
                setIvRightClickable(true);
                break;
        }
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public EditText getEtCell() {
        return etCellLeft;
    }

    /**
     * Returns the edit field's live Editable, so later typing changes what the caller holds.
     */
    public CharSequence getEtContent() {
        return this.etCellLeft.getText();
    }

    public ImageView getIvCellLeft() {
        return ivCellLeft;
    }

    public ImageView getIvCellLeftBottom() {
        return ivCellLeftBottom;
    }

    public ImageView getIvCellRight() {
        return ivCellRight;
    }

    public ImageView getIvCellRightAdj() {
        return ivCellRightAdjacent;
    }

    public boolean getIvCellRightSelected() {
        return ivRightSelected;
    }

    public ImageView getIvCellRightTextLeft() {
        return ivCellRightTextLeft;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public LumiIrSpinView getSvLoading() {
        return svLoading;
    }

    public TextView getTvCellLeft() {
        return tvCellLeft;
    }

    public TextView getTvCellLeftBottom() {
        return tvCellLeftBottom;
    }

    public TextView getTvCellLeftDot() {
        return tvLeftDot;
    }

    public TextView getTvCellRight() {
        return tvCellRight;
    }

    public TextView getTvCellRightAbove() {
        return tvCellRightAbove;
    }

    public TextView getTvCellRightBottom() {
        return tvCellRightBottom;
    }

    public View getViewCellItem() {
        return layoutCellItem;
    }

    public LinearLayout getmCellLeftLayout() {
        return cellLeftLayout;
    }

    /**
     * Applies one of the right text styles by its raw value (-1 plain, 3 coloured, 2 blue button,
     * 1 stroke button) and then sets the text. Button styles hide the right icon and its text-left
     * image. This method attaches no click listener itself; setTvRightClickable(true) does, and
     * tvRightListener is reached only through that listener.
     */
    public void setTvCellRightType(int tvRightType, String text) {
        this.tvRightType = tvRightType;
        switch (tvRightType) {
            case -1:
                tvCellRight.setPadding(0, 0, 0, 0);
                tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp16));
                tvCellRight.setTextColor(getResources().getColor(R.color.lumi_ir_item_content_text_color));
                // Background id 0 removes any button shape left over from an earlier style.
                tvCellRight.setBackgroundResource(0);
                break;
            case 3:
                tvCellRight.setPadding(0, 0, 0, 0);
                tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp16));
                tvCellRight.setTextColor(getResources().getColor(R.color.lumi_ir_colorPrimary));
                tvCellRight.setBackgroundResource(0);
                break;
            case 2:
                tvCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px13), getResources().getDimensionPixelSize(R.dimen.px8),
                        getResources().getDimensionPixelSize(R.dimen.px13), getResources().getDimensionPixelSize(R.dimen.px8));
                tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp13));
                tvCellRight.setTextColor(getResources().getColor(R.color.lumi_ir_white));
                tvCellRight.setBackgroundResource(R.drawable.lumi_ir_shape_blue_round_rect);
                ivCellRight.setVisibility(GONE);
                ivCellRightTextLeft.setVisibility(GONE);
                break;
            case 1:
                tvCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px12), getResources().getDimensionPixelSize(R.dimen.px3),
                        getResources().getDimensionPixelSize(R.dimen.px12), getResources().getDimensionPixelSize(R.dimen.px3));
                tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp14));
                tvCellRight.setTextColor(getResources().getColor(R.color.lumi_ir_colorPrimary));
                tvCellRight.setBackgroundResource(R.drawable.lumi_ir_shape_stroke_round_rect);
                ivCellRight.setVisibility(GONE);
                ivCellRightTextLeft.setVisibility(GONE);
                break;
        }
        // Empty text hides the view and keeps the previously stored text.
        if (!TextUtils.isEmpty(text)) {
            tvCellRightText = text;
            tvCellRight.setVisibility(VISIBLE);
            tvCellRight.setText(text);
        } else {
            tvCellRight.setVisibility(GONE);
        }
    }

    /**
     * Writes the above line and blanks the bottom line, since an empty bottom string is passed.
     */
    public void setTvCellRightAboveType(int rightAboveType, String text) {
        setTvCellRightAboveAndBottom(rightAboveType, text, "");
    }

    /**
     * Always shows both lines, even when one string is empty. It stores the type and both texts so
     * initLayout can reuse them, and recolours both lines with the same ABOVE_ style.
     */
    public void setTvCellRightAboveAndBottom(int rightAboveType, String textAbove, String textBottom) {
        tvCellRightAbove.setVisibility(VISIBLE);
        tvCellRightBottom.setVisibility(VISIBLE);
        tvCellRightAbove.setText(textAbove);
        tvCellRightBottom.setText(textBottom);
        this.rightAboveType = rightAboveType;
        tvCellRightAboveText = textAbove;
        tvCellRightBottomText = textBottom;
        switch (rightAboveType) {
            case ABOVE_BLUE:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.lumi_ir_color_58aefc));
                tvCellRightAbove.setCompoundDrawables(null, null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.lumi_ir_color_58aefc));
                break;
            case ABOVE_BLUE_DOT:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.lumi_ir_color_58aefc));
                tvCellRightAbove.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.lumi_ir_shape_blue_dot), null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.lumi_ir_color_58aefc));
                break;
            case ABOVE_RED:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.lumi_ir_color_f75c43));
                tvCellRightAbove.setCompoundDrawables(null, null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.lumi_ir_color_f75c43));
                break;
            case ABOVE_RED_DOT:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.lumi_ir_color_f75c43));
                tvCellRightAbove.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.lumi_ir_shape_red_dot_f97676), null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.lumi_ir_color_f75c43));
                break;
            default:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.lumi_ir_color_999999));
                tvCellRightAbove.setCompoundDrawables(null, null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.lumi_ir_color_999999));
                break;
        }
    }

    /**
     * Writes the bottom line with the given colour style and blanks the above line.
     */
    public void setTvCellRightBottomType(int rightBottomType, String text) {
        setTvCellRightAboveAndBottom(rightBottomType, "", text);
    }

    /**
     * Returns the row to a fixed idle look: spinner and seek bar hidden, deferred switch drawing
     * turned off and only the bottom line shown. The show flags are neither consulted nor updated,
     * so any XML line or shadow setting is overridden.
     */
    public void hideProgress() {
        svLoading.setVisibility(GONE);
        seekBar.setVisibility(GONE);
        setChangeSwitchAfterLoading(false);
        findViewById(R.id.view_shadow_bottom).setVisibility(GONE);
        findViewById(R.id.view_shadow_top).setVisibility(GONE);
        findViewById(R.id.view_line_bottom).setVisibility(VISIBLE);
        findViewById(R.id.view_line_top).setVisibility(GONE);
    }

    /**
     * Controls svLoading only; svLoadingRight has its own setter, setSvLoadingRightVisible.
     */
    public void setLoadingVisible(boolean loadingVisible) {
        if (loadingVisible) {
            svLoading.setVisibility(VISIBLE);
        } else {
            svLoading.setVisibility(GONE);
        }
    }

    public void setLineBottomVisible(boolean showLineBottom) {
        findViewById(R.id.view_line_bottom).setVisibility(showLineBottom ? VISIBLE : GONE);
    }

    public void setLineTopVisible(boolean showLineTop) {
        findViewById(R.id.view_line_top).setVisibility(showLineTop ? VISIBLE : GONE);
    }

    /**
     * Routes taps by view id. The right icon goes to the icon handler with the current mode, the
     * right text goes to the text handler with the current style, and any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_cell_right) {
            handleIvRightClick(ivRightType);
        } else if (id == R.id.tv_cell_right) {
            handleTvRightClick(v, tvRightType);
        }
    }

    public void setSvLoadingRightVisible(boolean visible) {
        if (visible) {
            svLoadingRight.setVisibility(VISIBLE);
        } else {
            svLoadingRight.setVisibility(GONE);
        }
    }

    /**
     * Showing the bar gives the inner item and the seek bar container a weight of 1 each, so they
     * split the parent's remaining space 1:1. The casts require both views to sit in a
     * LinearLayout; otherwise they throw ClassCastException. Hiding only hides the bar and leaves
     * the weights as they were.
     */
    public void setSeekBarVisible(boolean showSeekBar) {
        if (showSeekBar) {
            //把seekbar容器和cell item的premeters weight设置为1
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutCellItem.getLayoutParams();
            layoutParams.weight = 1;
            layoutCellItem.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParamsContainer = (LinearLayout.LayoutParams) seekBarContainer.getLayoutParams();
            layoutParamsContainer.weight = 1;
            seekBarContainer.setLayoutParams(layoutParamsContainer);
            // New layout params take effect only after a layout pass, hence the invalidate and
            // requestLayout on both views.
            layoutCellItem.invalidate();
            layoutCellItem.requestLayout();
            seekBarContainer.invalidate();
            seekBarContainer.requestLayout();
        }
        seekBar.setVisibility(showSeekBar ? VISIBLE : GONE);
    }

    public void setShadowBottomVisible(boolean showShadowBottom) {
        findViewById(R.id.view_shadow_bottom).setVisibility(showShadowBottom ? VISIBLE : GONE);
    }

    public void setShadowTopVisible(boolean showShadowTop) {
        findViewById(R.id.view_shadow_top).setVisibility(showShadowTop ? VISIBLE : GONE);
    }

    /**
     * Overrides the View method without calling super, so the colour lands on the inner item and
     * the outer FrameLayout's background is untouched. getBackgroundColor returns this stored
     * value.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        layoutCellItem.setBackgroundColor(backgroundColor);
    }

    /**
     * Picks the layout by type: 5 builds the progress row, and any other value runs initLayout
     * again. Each call inflates another copy into this view without removing the earlier children.
     */
    public void setCellType(int cellType) {
        this.cellType = cellType;
        if (cellType == CELL_TYPE_PROGRESS) {
            initProgressLayout();
        } else {
            initLayout();
        }
    }

    public void setChangeSwitchAfterLoading(boolean setChangeSwitchAfterLoading) {
        this.changeSwitchAfterLoading = setChangeSwitchAfterLoading;
    }

    /**
     * Like setIvRightTypeAndSelected but keeps the current selection. Check mode always shows the
     * tick here, and the none mode also hides the adjacent and text-left icons.
     */
    public void setIvCellRight(int ivRightType) {
        this.ivRightType = ivRightType;
        switch (ivRightType) {
            case IV_RIGHT_NONE:
                ivCellRight.setVisibility(GONE);
                ivCellRightAdjacent.setVisibility(GONE);
                ivCellRightTextLeft.setVisibility(GONE);
                break;
            case IV_RIGHT_CHECK:
                ivCellRight.setImageResource(R.mipmap.lumi_ir_check);
                ivCellRight.setPadding(0, 0, 0, 0);
                ivCellRight.setVisibility(VISIBLE);
                setIvRightClickable(false);
                break;
            case IV_RIGHT_SWITCH:
                ivCellRight.setImageResource(ivRightSelected ? R.mipmap.lumi_ir_switch_on : R.mipmap.lumi_ir_switch_off);
                ivCellRight.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.pxf5), 0);
                ivCellRight.setVisibility(VISIBLE);
                tvCellRight.setVisibility(GONE);
                setIvRightClickable(true);
                break;
            case IV_RIGHT_ARROW:
                ivCellRight.setImageResource(R.mipmap.lumi_ir_cell_arrow_right);
                ivCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px6), 0, 0, 0);
                ivCellRight.setVisibility(VISIBLE);
                setIvRightClickable(false);
                break;
            case IV_RIGHT_CHECKBOX:
                ivCellRight.setImageResource(ivRightSelected ? R.mipmap.lumi_ir_checkbox_selected : R.mipmap.lumi_ir_checkbox_unselected);
                ivCellRight.setPadding(0, 0, 0, 0);
                ivCellRight.setVisibility(VISIBLE);
                tvCellRight.setVisibility(GONE);
                setIvRightClickable(true);
                break;
        }
    }

    /**
     * Shows an extra icon next to the right icon. Among these setters, only
     * setIvCellRight(IV_RIGHT_NONE) hides it again.
     */
    public void setIvCellRightAdj(int resId) {
        ivCellRightAdjacent.setVisibility(VISIBLE);
        ivCellRightAdjacent.setImageResource(resId);
    }

    /**
     * Re-runs the current mode with a new selection, which is how a caller redraws a switch after
     * deferring with changeSwitchAfterLoading. In check mode, false hides the tick.
     */
    public void setIvCellRightSelected(boolean selected) {
        setIvRightTypeAndSelected(ivRightType, selected);
    }

    /**
     * Shows an image beside the right text; the button styles set through setTvCellRightType hide
     * it again.
     */
    public void setIvCellRightTextLeftRes(int resId) {
        ivCellRightTextLeft.setVisibility(VISIBLE);
        ivCellRightTextLeft.setImageResource(resId);
    }

    /**
     * -1 hides the lower left icon. Unlike setIvLeftResId, the id is not stored in a field.
     */
    public void setIvLeftBottomResId(int ivLeftBottomResId) {
        if (ivLeftBottomResId != -1) {
            ivCellLeftBottom.setVisibility(VISIBLE);
            ivCellLeftBottom.setImageResource(ivLeftBottomResId);
            layoutCellItem.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.lumi_ir_cell_height_with_icon));
        } else {
            ivCellLeftBottom.setVisibility(GONE);
        }
    }

    /**
     * Stores the left icon id and applies it the same way initLayout does, with -1 hiding the
     * icon.
     */
    public void setIvLeftResId(int ivLeftResId) {
        this.ivLeftResId = ivLeftResId;
        if (this.ivLeftResId != -1) {
            ivCellLeft.setVisibility(VISIBLE);
            ivCellLeft.setImageResource(this.ivLeftResId);
            layoutCellItem.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.lumi_ir_cell_height_with_icon));
        } else {
            ivCellLeft.setVisibility(GONE);
        }
    }

    /**
     * Clickable mode wires both the icon and the hot zone to this cell's onClick and shows the
     * zone. Non-clickable mode removes both listeners and hides the zone.
     */
    public void setIvRightClickable(boolean clickable) {
        this.ivRightClickable = clickable;
        if (clickable) {
            ivCellRight.setOnClickListener(this);
            rightClickHotZone.setVisibility(VISIBLE);
            rightClickHotZone.setOnClickListener(this);
            ivCellRight.setClickable(true);

        } else {
            ivCellRight.setOnClickListener(null);
            rightClickHotZone.setVisibility(GONE);
            rightClickHotZone.setOnClickListener(null);
            ivCellRight.setClickable(false);
        }
    }

    /**
     * Each listener setter replaces any earlier listener. Passing null stops the callbacks,
     * because every dispatch checks for null.
     */
    public void setOnCheckboxClickListener(CheckboxClickListener checkboxClickListener) {
        this.checkboxClickListener = checkboxClickListener;
    }

    public void setOnSeekBarChangeListener(SeekBarListener seekBarListener) {
        this.seekBarListener = seekBarListener;
    }

    public void setOnSwitchClickListener(SwitchClickListener switchClickListener) {
        this.switchClickListener = switchClickListener;
    }

    public void setOnTvRightClickListener(TvRightClickListener tvRightClickListener) {
        this.tvRightListener = tvRightClickListener;
    }

    /**
     * Stores the subtitle but updates the view only when it is non-empty; empty text leaves
     * whatever was shown before.
     */
    public void setTvCellLeftBottom(CharSequence charSequence) {
        tvCellLeftBottomText = charSequence;
        if (!TextUtils.isEmpty(charSequence)) {
            tvCellLeftBottom.setText(tvCellLeftBottomText);
            tvCellLeftBottom.setVisibility(VISIBLE);
        }
    }

    /**
     * Keeps the field and the dot view in step.
     */
    public void setTvCellLeftDot(boolean showLeftDot) {
        this.showLeftDot = showLeftDot;
        tvLeftDot.setVisibility(showLeftDot ? VISIBLE : GONE);
    }

    /**
     * 设置左侧Cell最大宽，传值-1则使用@dimen/px300
     */
    public void setTvCellLeftMaxSize(int maxWidth) {
        // -1 selects the px300 dimension, and any other value is used directly as pixels; for
        // example, 200 caps the title at 200 pixels.
        if (maxWidth == -1) {
            tvCellLeft.setMaxWidth(tvCellLeft.getContext().getResources().getDimensionPixelOffset(R.dimen.px300));
        } else {
            tvCellLeft.setMaxWidth(maxWidth);
        }
    }

    /**
     * Shows the title and the dot together. showLeftDot is not updated, so it can disagree with
     * the dot view afterwards.
     */
    public void setTvCellLeftWithDot(String ptvCellLeftText) {
        tvCellLeftText = ptvCellLeftText;
        tvCellLeft.setText(ptvCellLeftText);
        tvCellLeft.setVisibility(VISIBLE);
        tvLeftDot.setVisibility(VISIBLE);
    }

    /**
     * Shortcut for the plain style with the given text; empty text hides the view.
     */
    public void setTvCellRight(String text) {
        setTvCellRightType(LumiIrCommonCell.TV_RIGHT_NONE, text);
    }

    /**
     * Sets the above line in the grey default style and blanks the bottom line.
     */
    public void setTvCellRightAbove(String text) {
        setTvCellRightAboveType(0, text);
    }

    /**
     * 设置右侧Cell最大宽，传值-1则使用@dimen/px300
     */
    public void setTvCellRightMaxSize(int maxWidth) {
        // Same rule as for the left title: -1 selects the px300 dimension, and any other value is
        // used directly as pixels.
        if (maxWidth == -1) {
            tvCellRight.setMaxWidth(tvCellRight.getContext().getResources().getDimensionPixelOffset(R.dimen.px300));
        } else {
            tvCellRight.setMaxWidth(maxWidth);
        }
    }

    /**
     * Controls taps on the right text separately from its style. handleTvRightClick still ignores
     * a tap unless the style is one of the buttons.
     */
    public void setTvRightClickable(boolean clickable) {
        if (clickable) {

            tvCellRight.setClickable(true);
            tvCellRight.setOnClickListener(this);
        } else {

            tvCellRight.setClickable(false);
            tvCellRight.setOnClickListener(null);
        }
    }

    /**
     * Receives the cell itself as the view, together with the selection after toggling.
     */
    public interface CheckboxClickListener {
        public void onCheckboxClick(View checkbox, boolean selected);
    }

    /**
     * onProgressChanged fires for every change, including programmatic ones, which arrive with
     * fromUser false. onSeekBarStopTracking fires once when a drag ends, with the final progress.
     */
    public interface SeekBarListener {
        public void onSeekBarStopTracking(LumiIrCommonCell lumiCommonCell, int progress);

        public void onProgressChanged(boolean fromUser, int progress);
    }

    /**
     * Receives the cell and the new switch state. When drawing is deferred, the image still shows
     * the old state at this point.
     */
    public interface SwitchClickListener {
        public void onSwitchClick(View switchBtn, boolean selected);
    }

    /**
     * Receives the cell itself, not the text view.
     */
    public interface TvRightClickListener {
        public void onTvRightClick(View tvRight);
    }

}
