/*
 * A configurable settings-style row. It is a FrameLayout that inflates a row layout into itself
 * and fills in its parts from XML attributes and later setter calls: left texts and icons, right
 * text, right icon (checkbox, switch, arrow and others), status texts, loading spinners and a seek
 * bar. The constructor reads the attributes into the public fields first and only then inflates
 * and applies them, so the child-view references exist before any setter runs. Clicks on the right
 * icon and the right text go through the shared onClick. onClick toggles the checkbox or switch
 * state kept in ivRightSelected and reports it to the listener the caller registered. Many setters
 * store the new value in its field and update the matching child view at once.
 */
package com.evririo.melnovik.common.ui.cell;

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

import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.loading.SpinView;

/**
 * 自定义View
 */
public class CommonCell extends FrameLayout implements View.OnClickListener {

    /**
     * Cell types. setCellType switches to the seek-bar layout only for CELL_TYPE_PROGRESS; every
     * other value re-runs the standard row setup.
     */
    public static final int CELL_TYPE_CHECKBOX = 1;
    public static final int CELL_TYPE_SWITCH = 2;
    public static final int CELL_TYPE_ARROW = 3;
    public static final int CELL_TYPE_CHECK = 4;
    public static final int CELL_TYPE_PROGRESS = 5;
    /**
     * Right-icon modes, read from the iv_right_type attribute or passed to setIvCellRight and
     * updateIvRight. IV_TYPE_NONE (-1) is the attribute default and hides the icon.
     */
    public static final int IV_TYPE_NONE = -1;
    public static final int IV_TYPE_CHECKBOX = 1;
    public static final int IV_TYPE_SWITCH = 2;
    public static final int IV_TYPE_ARROW = 3;
    public static final int IV_TYPE_CHECK = 4;
    public static final int IV_TYPE_ADD = 5;
    public static final int IV_TYPE_DRAG = 6;
    /**
     * Right-text styles. TV_TYPE_NONE is the attribute default. STROKE and BLUE draw the text as
     * an outlined or filled rounded button, and they are the only styles whose clicks reach
     * tvRightClickListener.
     */
    public static final int TV_TYPE_NONE = -1;
    public static final int TV_TYPE_STROKE = 1;
    public static final int TV_TYPE_BLUE = 2;
    public static final int TV_TYPE_PLAIN = 3;
    /**
     * Colour schemes for the right upper and lower status texts. GREY (0) is the field's initial
     * value and also the fallback for unknown values. The two DOT variants add a coloured dot
     * drawable to the left of the upper text.
     */
    public static final int LOG_TYPE_GREY = 0;
    public static final int LOG_TYPE_BLUE = 1;
    public static final int LOG_TYPE_RED = 2;
    public static final int LOG_TYPE_BLUE_DOT = 3;
    public static final int LOG_TYPE_RED_DOT = 4;

    /**
     * Set in readAttributes before initViews runs. Both layout methods inflate through it, so it
     * must be non-null before either one is called.
     */
    public Context context;

    /**
     * Attribute flags that initViews turns into the visibility of the top and bottom divider
     * lines. The setLineTopVisible and setLineBottomVisible methods change the views but not these
     * fields.
     */
    public boolean showLineTop;
    public boolean showLineBottom;

    /**
     * Same rule as the line flags, for the shadow views and their setShadow methods.
     */
    public boolean showShadowTop;
    public boolean showShadowBottom;

    /**
     * Drawable id for the left icon. -1 (the attribute default from getResourceId) means no icon;
     * a real id also raises the row's minimum height to cell_height_with_icon.
     */
    public int ivLeftResId;
    /**
     * Current right-icon mode as an IV_TYPE value. onClick hands it to handleRightIconClick to
     * decide whether a click toggles anything.
     */
    public int ivRightType;
    /**
     * Checked state of the checkbox or switch. Each click in those modes flips it, and
     * updateIvRight overwrites it.
     */
    public boolean ivRightSelected;
    public int tvRightType;
    /**
     * initViews applies backgroundColor first; backgroundResId, when not -1, then replaces it on
     * the row view.
     */
    public int backgroundColor;
    public int backgroundResId;

    public boolean showLeftDot;

    /**
     * getString yields null for absent attributes, and the visibility checks use
     * TextUtils.isEmpty, which treats null and "" alike. textCellRightAbove and
     * textCellRightBottom are not read from attributes; setTvRightAboveAndBottom fills them.
     */
    public String textCellLeft;
    public CharSequence textCellLeftBottom;
    public String textCellRightAbove;
    public String textCellRightBottom;
    public String textCellRight;
    public String textCellEdit;
    public String textCellEditHint;

    /**
     * Child-view references filled by findViewById in initViews. initProgressLayout reassigns
     * tvCellLeft, tvCellLeftBottom, tvCellRight and seekBar from its own layout.
     */
    public ImageView ivCellLeft;
    public ImageView ivCellLeftBottom;
    public ImageView ivCellLeftLeft;
    public ImageView ivLeftTag;
    public ImageView ivCellRight;
    public ImageView ivCellRightTextLeft;
    public ImageView ivCellRightAdjacent;
    public TextView tvCellLeft;
    public TextView tvLeftDot;
    public TextView tvCellLeftBottom;
    public TextView tvCellLeftTopTag;
    public TextView tvCellRight;
    public TextView tvCellRightAbove;
    public TextView tvCellRightBottom;
    public EditText etCellLeft;
    public LinearLayout cellLeftLayout;
    public View viewCellItem;
    /**
     * Extra click area beside the right icon. It is visible and wired to onClick only while
     * setIvRightClickable(true) is in effect.
     */
    public View commonRightClickHotZone;

    public SeekBar seekBar;
    public FrameLayout flSeekbarContainer;

    /**
     * Caller callbacks, each optional. Every call site checks for null first, so an unset listener
     * just drops that event.
     */
    public SeekBarListener seekBarListener;
    public SwitchClickListener switchClickListener;
    public CheckboxClickListener checkboxClickListener;
    public TvRightClickListener tvRightClickListener;

    /**
     * svLoading is the left spinner, hidden by hideLoading and toggled by setLoadingVisible.
     * svLoadingRight is toggled only by setRightLoadingVisible. ivLoadingOn and ivLoadingOff show
     * a switch request's outcome through setLoadingState.
     */
    public SpinView svLoading;
    public SpinView svLoadingRight;
    public View ivLoadingOn;
    public View ivLoadingOff;

    /**
     * When set, clicking the switch does not toggle its image.
     */
    public boolean changeSwitchAfterLoading;
    /**
     * Read from the show_cell_loading attribute. When true, the switch icon gets right padding of
     * R.dimen.pxf5 the next time initViews, setIvCellRight or updateIvRight draws it.
     */
    public boolean changeSwitchAfterLoading2;
    /**
     * Right status-text colour scheme as a LOG_TYPE value. It is not read from attributes, so it
     * is still 0 (grey) when the constructor runs initViews; setTvRightAboveAndBottom changes it.
     */
    public int tvRightLogType;
    /**
     * Read from the cell_type attribute with default 1. The constructor does not act on it; only
     * setCellType chooses a layout by type.
     */
    public int cellType;
    /**
     * Mirrors the last argument passed to setIvRightClickable.
     */
    public boolean ivRightClickable = true;
    /**
     * Checkbox state drawn in ivCellLeftLeft for IV_TYPE_DRAG; updateIvRight copies
     * ivRightSelected into it.
     */
    public boolean ivRightDragSelected = false;

    /**
     * onSeekProgressChanged fires on every progress change, with fromUser false when code set the
     * progress. onSeekTrackingStopped fires when the user releases the bar and carries the final
     * progress.
     */
    public interface SeekBarListener {
        void onSeekProgressChanged(boolean fromUser, int progress);

        void onSeekTrackingStopped(CommonCell commonCell, int progress);
    }

    /**
     * Receives the cell itself and the switch state after the toggle, e.g. true when an off switch
     * was tapped.
     */
    public interface SwitchClickListener {
        void onSwitchClick(View v, boolean isOpen);
    }

    /**
     * Receives the cell itself and the checkbox state after the toggle.
     */
    public interface CheckboxClickListener {
        void onCheckboxClick(View v, boolean isChecked);
    }

    /**
     * Receives the cell itself, not the TextView, and fires only for STROKE or BLUE right text.
     */
    public interface TvRightClickListener {
        void onTvRightClick(View v);
    }

    public CommonCell(@NonNull Context context) {
        this(context, null);
    }

    public CommonCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Attributes are read before inflating because initViews uses context and every field they
     * fill. Swapping the two calls would inflate through a null context.
     */
    public CommonCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initViews();
    }


    /**
     * Inflates the seek-bar row layout into this view, rebinds the left text, lower left text,
     * right text and seek bar from it, and hides an empty left or right text. In the shown code it
     * is reached only through setCellType(CELL_TYPE_PROGRESS).
     */
    public final void initProgressLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_common_cell_progress, this);

        tvCellLeft = findViewById(R.id.tv_cell_left);
        tvCellLeftBottom = findViewById(R.id.tv_cell_left_bottom);
        tvCellRight = findViewById(R.id.tv_cell_right);

        seekBar = findViewById(R.id.seek_bar);

        if (!TextUtils.isEmpty(textCellLeft)) {
            tvCellLeft.setText(textCellLeft);
            tvCellLeft.setVisibility(View.VISIBLE);
        } else {
            tvCellLeft.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(textCellRight)) {
            tvCellRight.setVisibility(View.VISIBLE);
            tvCellRight.setText(textCellRight);
        } else {
            tvCellRight.setVisibility(View.GONE);
        }

        // Forwards SeekBar events to seekBarListener as it is at event time, so a listener
        // registered after this call still receives them. Touch start is not forwarded.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBarListener != null) {
                    seekBarListener.onSeekProgressChanged(fromUser, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBarListener != null) {
                    seekBarListener.onSeekTrackingStopped(CommonCell.this, seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Inflates the standard row layout into this view, looks up every child, then applies the
     * stored fields in turn: right icon mode, right text style, status colours, texts, dot, lines,
     * shadows and background. Runs from the constructor and from setCellType for any type but
     * CELL_TYPE_PROGRESS.
     */
    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_common_cell, this);
        viewCellItem = findViewById(R.id.layout_cell_item);
        ivCellLeft = findViewById(R.id.iv_cell_left);
        ivCellLeftBottom = findViewById(R.id.iv_cell_left_bottom);
        ivCellLeftLeft = findViewById(R.id.iv_cell_left_left);
        ivLeftTag = findViewById(R.id.iv_left_tag);
        svLoading = findViewById(R.id.sv_loading);
        ivCellRight = findViewById(R.id.iv_cell_right);
        commonRightClickHotZone = findViewById(R.id.common_right_click_hot_zone);
        ivCellRightTextLeft = findViewById(R.id.iv_cell_right_text_left);
        ivCellRightAdjacent = findViewById(R.id.iv_cell_right_adjacent);
        tvCellLeft = findViewById(R.id.tv_cell_left);
        tvLeftDot = findViewById(R.id.tv_left_dot);
        tvCellLeftBottom = findViewById(R.id.tv_cell_left_bottom);
        tvCellLeftTopTag = findViewById(R.id.tv_cell_left_top_tag);
        tvCellRight = findViewById(R.id.tv_cell_right);
        tvCellRightAbove = findViewById(R.id.tv_cell_right_above);
        tvCellRightBottom = findViewById(R.id.tv_cell_right_bottom);
        svLoadingRight = findViewById(R.id.sv_loading_right);
        etCellLeft = findViewById(R.id.et_cell_left);
        flSeekbarContainer = findViewById(R.id.fl_seekbar_container);
        seekBar = findViewById(R.id.seek_bar);
        cellLeftLayout = findViewById(R.id.cell_left_layout);
        ivLoadingOn = findViewById(R.id.iv_loading_on);
        ivLoadingOff = findViewById(R.id.iv_loading_off);

        // Checkbox and switch icons become clickable so onClick can toggle them; arrow, add and
        // drag icons are made non-clickable. The switch branch leaves the loading result markers
        // as they are; the other branches hide them.
        switch (ivRightType) {
            case IV_TYPE_CHECKBOX:
                ivCellRight.setImageResource(ivRightSelected ? R.mipmap.checkbox_selected : R.mipmap.checkbox_unselected);
                ivCellRight.setPadding(0, 0, 0, 0);
                ivCellRight.setVisibility(View.VISIBLE);
                ivLoadingOn.setVisibility(GONE);
                ivLoadingOff.setVisibility(GONE);
                setIvRightClickable(true);
                break;
            case IV_TYPE_ARROW:
                ivCellRight.setImageResource(R.mipmap.cell_arrow_right);
                ivCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px6), 0, 0, 0);
                ivCellRight.setVisibility(View.VISIBLE);
                ivLoadingOn.setVisibility(GONE);
                ivLoadingOff.setVisibility(GONE);
                setIvRightClickable(false);
                break;
            case IV_TYPE_SWITCH:
                ivCellRight.setImageResource(ivRightSelected ? R.mipmap.switch_on : R.mipmap.switch_off);
                // Extra right padding only when the show_cell_loading attribute set
                // changeSwitchAfterLoading2.
                if (changeSwitchAfterLoading2) {
                    ivCellRight.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.pxf5), 0);
                } else {
                    ivCellRight.setPadding(0, 0, 0, 0);
                }
                ivCellRight.setVisibility(View.VISIBLE);
                setIvRightClickable(true);
                break;
            case IV_TYPE_ADD:
                ivCellRight.setImageResource(R.mipmap.cell_add);
                ivCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px6), 0, 0, 0);
                ivCellRight.setVisibility(View.VISIBLE);
                ivLoadingOn.setVisibility(GONE);
                ivLoadingOff.setVisibility(GONE);
                setIvRightClickable(false);
                break;
            case IV_TYPE_NONE:
                ivCellRight.setVisibility(View.GONE);
                ivLoadingOn.setVisibility(GONE);
                ivLoadingOff.setVisibility(GONE);
                break;
            // Drag mode also shows a checkbox at the far left, drawn from ivRightDragSelected
            // rather than ivRightSelected.
            case IV_TYPE_DRAG:
                ivCellRight.setImageResource(R.mipmap.cell_icon_drag);
                ivCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px6), 0, 0, 0);
                ivCellRight.setVisibility(View.VISIBLE);
                ivCellLeftLeft.setImageResource(ivRightDragSelected ? R.mipmap.checkbox_selected : R.mipmap.checkbox_unselected);
                ivCellLeftLeft.setVisibility(View.VISIBLE);
                ivLoadingOn.setVisibility(GONE);
                ivLoadingOff.setVisibility(GONE);
                setIvRightClickable(false);
                break;
            default:
        }

        // Only STROKE and BLUE attach the click listener to tvCellRight, matching
        // handleTvRightClick, which ignores every other style.
        switch (tvRightType) {
            case TV_TYPE_NONE:
                tvCellRight.setPadding(0, 0, 0, 0);
                // getDimensionPixelSize already converts the sp dimension to pixels, so
                // COMPLEX_UNIT_PX keeps the size from being scaled a second time.
                tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp16));
                tvCellRight.setTextColor(getResources().getColor(R.color.color_999999));
                break;
            case TV_TYPE_STROKE:
            case TV_TYPE_BLUE:
                if (tvRightType == TV_TYPE_STROKE) {
                    tvCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px12), getResources().getDimensionPixelSize(R.dimen.px3), getResources().getDimensionPixelSize(R.dimen.px12), getResources().getDimensionPixelSize(R.dimen.px3));
                    tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp14));
                    tvCellRight.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvCellRight.setBackgroundResource(R.drawable.shape_stroke_round_rect);
                } else {
                    tvCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px13), getResources().getDimensionPixelSize(R.dimen.px8), getResources().getDimensionPixelSize(R.dimen.px13), getResources().getDimensionPixelSize(R.dimen.px8));
                    tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp13));
                    tvCellRight.setTextColor(getResources().getColor(R.color.white));
                    tvCellRight.setBackgroundResource(R.drawable.shape_blue_round_rect);
                }
                tvCellRight.setOnClickListener(this);
                break;
            default:
        }

        // During construction tvRightLogType is still 0, so the grey branch runs. Another scheme
        // appears here only when setCellType re-runs initViews after a log type was set.
        switch (tvRightLogType) {
            case LOG_TYPE_BLUE:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.color_58aefc));
                // Clears any dot drawable left by a DOT scheme.
                tvCellRightAbove.setCompoundDrawables(null, null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.color_58aefc));
                break;
            case LOG_TYPE_RED:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.color_f75c43));
                tvCellRightAbove.setCompoundDrawables(null, null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.color_f75c43));
                break;
            case LOG_TYPE_BLUE_DOT:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.color_58aefc));
                // The intrinsic-bounds variant sizes the dot from the drawable itself; plain
                // setCompoundDrawables would need its bounds set beforehand.
                tvCellRightAbove.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.shape_blue_dot),
                        null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.color_58aefc));
                break;
            case LOG_TYPE_RED_DOT:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.color_f75c43));
                tvCellRightAbove.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.shape_red_dot_f97676),
                        null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.color_f75c43));
                break;
            case LOG_TYPE_GREY:
            default:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.color_999999));
                tvCellRightAbove.setCompoundDrawables(null, null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.color_999999));
                break;
        }

        // The two status texts are made visible when either the right text or the lower status
        // text is non-empty; otherwise they keep the layout's own visibility.
        if (!TextUtils.isEmpty(textCellRight) || !TextUtils.isEmpty(textCellRightBottom)) {
            tvCellRightAbove.setText(textCellRightAbove);
            tvCellRightBottom.setText(textCellRightBottom);
            tvCellRightAbove.setVisibility(View.VISIBLE);
            tvCellRightBottom.setVisibility(View.VISIBLE);
        }

        // -1 means the attribute was absent. An icon also raises the minimum height, so an icon
        // row is taller than a text-only row.
        if (ivLeftResId != -1) {
            ivCellLeft.setVisibility(View.VISIBLE);
            ivCellLeft.setImageResource(ivLeftResId);
            viewCellItem.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.cell_height_with_icon));
        } else {
            ivCellLeft.setVisibility(View.GONE);
        }


        // Empty left texts are not hidden here; those views keep whatever visibility the layout
        // gives them.
        if (!TextUtils.isEmpty(textCellLeft)) {
            tvCellLeft.setText(textCellLeft);
            tvCellLeft.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(textCellLeftBottom)) {
            tvCellLeftBottom.setText(textCellLeftBottom);
            tvCellLeftBottom.setVisibility(View.VISIBLE);
        }
        // Either a preset text or a hint on its own is enough to show the edit field.
        if (!TextUtils.isEmpty(textCellEdit)) {
            etCellLeft.setVisibility(View.VISIBLE);
            etCellLeft.setText(textCellEdit);
        }
        if (!TextUtils.isEmpty(textCellEditHint)) {
            etCellLeft.setVisibility(View.VISIBLE);
            etCellLeft.setHint(textCellEditHint);
        }

        if (!TextUtils.isEmpty(textCellRight)) {
            tvCellRight.setVisibility(View.VISIBLE);
            tvCellRight.setText(textCellRight);
        } else {
            tvCellRight.setVisibility(View.GONE);
        }

        if (showLeftDot) {
            tvLeftDot.setVisibility(View.VISIBLE);
        } else {
            tvLeftDot.setVisibility(View.GONE);
        }

        findViewById(R.id.view_line_top).setVisibility(showLineTop ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_line_bottom).setVisibility(showLineBottom ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_shadow_top).setVisibility(showShadowTop ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_shadow_bottom).setVisibility(showShadowBottom ? View.VISIBLE : View.GONE);
        // The colour goes on the inner row view, not on this FrameLayout. A resource background,
        // when set, replaces it.
        viewCellItem.setBackgroundColor(backgroundColor);
        if (backgroundResId != -1) {
            viewCellItem.setBackgroundResource(backgroundResId);
        }

        // Same forwarding as in initProgressLayout, attached to the seek bar of the standard
        // layout.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBarListener != null) {
                    seekBarListener.onSeekProgressChanged(fromUser, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBarListener != null) {
                    seekBarListener.onSeekTrackingStopped(CommonCell.this, seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Stores context and copies each styleable attribute into its field. Absent attributes fall
     * back to defaults: -1 ids, IV_TYPE_NONE and TV_TYPE_NONE, a white background, false flags and
     * null texts. recycle releases the TypedArray, so every read must come before it.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LmRmExtraCommonCell);

        cellType = typedArray.getInteger(R.styleable.LmRmExtraCommonCell_lm_rm_extra_cell_type, 1);
        ivRightType = typedArray.getInteger(R.styleable.LmRmExtraCommonCell_lm_rm_extra_iv_right_type, IV_TYPE_NONE);
        tvRightType = typedArray.getInteger(R.styleable.LmRmExtraCommonCell_lm_rm_extra_tv_right_type, TV_TYPE_NONE);
        backgroundColor = typedArray.getColor(R.styleable.LmRmExtraCommonCell_lm_rm_extra_cell_background, getResources().getColor(R.color.white));
        backgroundResId = typedArray.getResourceId(R.styleable.LmRmExtraCommonCell_lm_rm_extra_cell_background_res_id, -1);
        ivLeftResId = typedArray.getResourceId(R.styleable.LmRmExtraCommonCell_lm_rm_extra_iv_cell_left_res_id, -1);
        ivRightSelected = typedArray.getBoolean(R.styleable.LmRmExtraCommonCell_lm_rm_extra_iv_right_selected, false);
        showLineTop = typedArray.getBoolean(R.styleable.LmRmExtraCommonCell_lm_rm_extra_show_line_top, false);
        showLineBottom = typedArray.getBoolean(R.styleable.LmRmExtraCommonCell_lm_rm_extra_show_line_bottom, false);
        showShadowTop = typedArray.getBoolean(R.styleable.LmRmExtraCommonCell_lm_rm_extra_show_shadow_top, false);
        showShadowBottom = typedArray.getBoolean(R.styleable.LmRmExtraCommonCell_lm_rm_extra_show_shadow_bottom, false);
        textCellLeft = typedArray.getString(R.styleable.LmRmExtraCommonCell_lm_rm_extra_text_cell_left);
        textCellLeftBottom = typedArray.getString(R.styleable.LmRmExtraCommonCell_lm_rm_extra_text_cell_left_bottom);
        textCellRight = typedArray.getString(R.styleable.LmRmExtraCommonCell_lm_rm_extra_text_cell_right);
        textCellEdit = typedArray.getString(R.styleable.LmRmExtraCommonCell_lm_rm_extra_text_cell_edit);
        textCellEditHint = typedArray.getString(R.styleable.LmRmExtraCommonCell_lm_rm_extra_text_cell_edit_hint);
        showLeftDot = typedArray.getBoolean(R.styleable.LmRmExtraCommonCell_lm_rm_extra_show_left_dot, false);
        // The show_cell_loading attribute feeds changeSwitchAfterLoading2, not
        // changeSwitchAfterLoading.
        changeSwitchAfterLoading2 = typedArray.getBoolean(R.styleable.LmRmExtraCommonCell_lm_rm_extra_show_cell_loading, false);
        typedArray.recycle();
    }

    /**
     * Acts only in checkbox and switch modes; other modes ignore the click. The state flips before
     * the listener is called, so an unchecked checkbox clicked once reports true.
     */
    public final void handleRightIconClick(int ivRightType) {
        switch (ivRightType) {
            case IV_TYPE_CHECKBOX:
                ivRightSelected = !ivRightSelected;
                ivCellRight.setImageResource(ivRightSelected ? R.mipmap.checkbox_selected : R.mipmap.checkbox_unselected);
                if (checkboxClickListener != null) {
                    checkboxClickListener.onCheckboxClick(CommonCell.this, ivRightSelected);
                }
                break;
            case IV_TYPE_SWITCH:
                ivRightSelected = !ivRightSelected;
                // With changeSwitchAfterLoading set, ivRightSelected already holds the new state
                // while the image still shows the old one. The image changes only when a later
                // call such as setIvCellRightSelected or updateIvRight redraws it, for example
                // once the caller's request has finished.
                if (!changeSwitchAfterLoading) {
                    ivCellRight.setImageResource(ivRightSelected ? R.mipmap.switch_on : R.mipmap.switch_off);
                }
                if (switchClickListener != null) {
                    switchClickListener.onSwitchClick(CommonCell.this, ivRightSelected);
                }
                break;
            default:
        }

    }

    /**
     * Passes the cell itself, not the clicked view, to the listener, and only while the right text
     * uses the STROKE or BLUE style.
     */
    public final void handleTvRightClick(View view, int tvRightType) {
        switch (tvRightType) {
            case TV_TYPE_BLUE:
            case TV_TYPE_STROKE:
                if (tvRightClickListener != null) {
                    tvRightClickListener.onTvRightClick(CommonCell.this);
                }
                break;
            default:
        }
    }

    /**
     * Hides the left spinner, the seek bar and all four line and shadow views, and turns off
     * deferred switch drawing so the next switch click redraws at once. The showLine and
     * showShadow fields keep their values.
     */
    public void hideLoading() {
        svLoading.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        setChangeSwitchAfterLoading(false);
        findViewById(R.id.view_shadow_bottom).setVisibility(View.GONE);
        findViewById(R.id.view_shadow_top).setVisibility(View.GONE);
        findViewById(R.id.view_line_bottom).setVisibility(View.GONE);
        findViewById(R.id.view_line_top).setVisibility(View.GONE);
    }

    /**
     * Toggles only the left spinner; the right one has its own setter.
     */
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            svLoading.setVisibility(View.VISIBLE);
        } else {
            svLoading.setVisibility(View.GONE);
        }
    }

    public void setLineBottomVisible(boolean visible) {
        findViewById(R.id.view_line_bottom).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLineTopVisible(boolean visible) {
        findViewById(R.id.view_line_top).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Dispatches by view id. The right icon goes to handleRightIconClick with the current mode,
     * and the right text goes to handleTvRightClick with the current style.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cell_right:
                handleRightIconClick(ivRightType);
                break;
            case R.id.tv_cell_right:
                handleTvRightClick(v, tvRightType);
                break;
        }
    }

    public void setRightLoadingVisible(boolean visible) {
        if (visible) {
            svLoadingRight.setVisibility(View.VISIBLE);
        } else {
            svLoadingRight.setVisibility(View.GONE);// 取消加载
        }
    }

    /**
     * Showing the bar gives both the row and the seek-bar container layout weight 1 so they share
     * the parent's space; requestLayout makes the new weights take effect. The casts assume both
     * views sit in a LinearLayout and throw ClassCastException otherwise. Hiding leaves the
     * weights unchanged and only hides the seek bar.
     */
    public void setSeekBarVisible(boolean visible) {
        if (visible) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewCellItem.getLayoutParams();
            layoutParams.weight = 1.0f;
            viewCellItem.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams) flSeekbarContainer.getLayoutParams();
            layoutParams.weight = 1.0f;
            flSeekbarContainer.setLayoutParams(layoutParams);

            viewCellItem.invalidate();
            viewCellItem.requestLayout();

            flSeekbarContainer.invalidate();
            flSeekbarContainer.requestLayout();
        }

        seekBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShadowBottomVisible(boolean visible) {
        findViewById(R.id.view_shadow_bottom).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShadowTopVisible(boolean visible) {
        findViewById(R.id.view_shadow_top).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Overrides View.setBackgroundColor so the colour lands on the inner row view and is kept for
     * getBackgroundColor.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        viewCellItem.setBackgroundColor(backgroundColor);
    }

    /**
     * -1 is stored but leaves the current background as it is.
     */
    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
        if (backgroundResId != -1) {
            viewCellItem.setBackgroundResource(backgroundResId);
        }
    }

    /**
     * CELL_TYPE_PROGRESS inflates the seek-bar layout into this view through initProgressLayout;
     * any other value re-runs initViews with the current field values.
     */
    public void setCellType(int cellType) {
        this.cellType = cellType;
        if (cellType == CELL_TYPE_PROGRESS) {
            initProgressLayout();
        } else {
            initViews();
        }
    }

    /**
     * Turns deferred switch drawing on or off; handleRightIconClick reads it on each switch click.
     */
    public void setChangeSwitchAfterLoading(boolean changeSwitchAfterLoading) {
        this.changeSwitchAfterLoading = changeSwitchAfterLoading;
    }

    /**
     * Also clears changeSwitchAfterLoading. The new padding appears only the next time the switch
     * icon is drawn.
     */
    public void setChangeSwitchAfterLoading2(boolean changeSwitchAfterLoading2) {
        this.changeSwitchAfterLoading2 = changeSwitchAfterLoading2;
        this.changeSwitchAfterLoading = false;
    }

    /**
     * Follows the initViews switch with these differences: checkbox and switch also hide the right
     * text, IV_TYPE_CHECK shows a non-clickable check mark, and NONE also hides the adjacent icon
     * and the icon left of the right text. ivRightSelected is kept.
     */
    public void setIvCellRight(int ivRightType) {
        this.ivRightType = ivRightType;
        switch (ivRightType) {
            case IV_TYPE_CHECKBOX:
                ivCellRight.setImageResource(ivRightSelected ? R.mipmap.checkbox_selected : R.mipmap.checkbox_unselected);
                ivCellRight.setPadding(0, 0, 0, 0);
                ivCellRight.setVisibility(View.VISIBLE);
                tvCellRight.setVisibility(View.GONE);
                setIvRightClickable(true);
                break;
            case IV_TYPE_ARROW:// 箭头
                ivCellRight.setImageResource(R.mipmap.cell_arrow_right);
                ivCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px6), 0, 0, 0);
                ivCellRight.setVisibility(View.VISIBLE);
                setIvRightClickable(false);
                break;
            case IV_TYPE_CHECK:
                ivCellRight.setImageResource(R.mipmap.check);
                ivCellRight.setPadding(0, 0, 0, 0);
                ivCellRight.setVisibility(View.VISIBLE);
                setIvRightClickable(false);
                break;
            case IV_TYPE_SWITCH:
                ivCellRight.setImageResource(ivRightSelected ? R.mipmap.switch_on : R.mipmap.switch_off);
                if (changeSwitchAfterLoading2) {
                    ivCellRight.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.pxf5), 0);
                } else {
                    ivCellRight.setPadding(0, 0, 0, 0);
                }
                ivCellRight.setVisibility(View.VISIBLE);
                tvCellRight.setVisibility(View.GONE);
                setIvRightClickable(true);
                break;
            case IV_TYPE_ADD:
                ivCellRight.setImageResource(R.mipmap.cell_add);
                ivCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px6), 0, 0, 0);
                ivCellRight.setVisibility(View.VISIBLE);
                setIvRightClickable(false);
                break;
            case IV_TYPE_NONE:
                ivCellRight.setVisibility(View.GONE);
                ivCellRightAdjacent.setVisibility(GONE);
                ivCellRightTextLeft.setVisibility(GONE);
                break;
            default:
        }
    }

    /**
     * -1 hides the adjacent icon; any other value is used as a drawable id. The id is not stored.
     */
    public void setIvCellRightAdj(int id) {
        if (id == -1) {
            ivCellRightAdjacent.setVisibility(View.GONE);
        } else {
            ivCellRightAdjacent.setVisibility(View.VISIBLE);
            ivCellRightAdjacent.setImageResource(id);
        }
    }

    /**
     * Keeps the current mode and redraws it with the new state through updateIvRight. No listener
     * is called.
     */
    public void setIvCellRightSelected(boolean selected) {
        updateIvRight(ivRightType, selected);
    }

    /**
     * Always makes the icon visible; there is no -1 case here.
     */
    public void setIvCellRightTextLeftRes(int id) {
        ivCellRightTextLeft.setVisibility(VISIBLE);
        ivCellRightTextLeft.setImageResource(id);
    }

    /**
     * Same -1 and minimum-height rules as setIvLeftResId, but the id is not kept in a field.
     */
    public void setIvLeftBottomResId(int ivLeftBottomResId) {
        if (ivLeftBottomResId != -1) {
            ivCellLeftBottom.setVisibility(View.VISIBLE);
            ivCellLeftBottom.setImageResource(ivLeftBottomResId);
            viewCellItem.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.cell_height_with_icon));
        } else {
            ivCellLeftBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the id so that a later initViews from setCellType redraws the same icon.
     */
    public void setIvLeftResId(int ivLeftResId) {
        this.ivLeftResId = ivLeftResId;
        if (ivLeftResId != -1) {
            ivCellLeft.setVisibility(View.VISIBLE);
            ivCellLeft.setImageResource(ivLeftResId);
            viewCellItem.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.cell_height_with_icon));
        } else {
            ivCellLeft.setVisibility(View.GONE);
        }
    }

    /**
     * -1 hides the tag icon; any other value is a drawable id.
     */
    public void setIvLeftTagResId(int ivLeftResId) {
        if (ivLeftResId != -1) {
            ivLeftTag.setVisibility(View.VISIBLE);
            ivLeftTag.setImageResource(ivLeftResId);
        } else {
            ivLeftTag.setVisibility(View.GONE);
        }
    }

    /**
     * Clickable also shows the hot zone and routes both views to onClick. Non-clickable detaches
     * both listeners, so taps on the icon do nothing.
     */
    public void setIvRightClickable(boolean clickable) {
        ivRightClickable = clickable;
        if (clickable) {
            ivCellRight.setOnClickListener(this);
            commonRightClickHotZone.setVisibility(View.VISIBLE);
            commonRightClickHotZone.setOnClickListener(this);
            ivCellRight.setClickable(true);
        } else {
            ivCellRight.setOnClickListener(null);
            commonRightClickHotZone.setVisibility(View.GONE);
            commonRightClickHotZone.setOnClickListener(null);
            ivCellRight.setClickable(false);
        }
    }

    /**
     * Each of these setters replaces the earlier listener; passing null turns that callback off.
     */
    public void setOnCheckboxClickListener(CheckboxClickListener onCheckboxClickListener) {
        checkboxClickListener = onCheckboxClickListener;
    }

    public void setOnSeekBarChangeListener(SeekBarListener onSeekBarChangeListener) {
        seekBarListener = onSeekBarChangeListener;
    }

    public void setOnSwitchClickListener(SwitchClickListener onSwitchClickListener) {
        switchClickListener = onSwitchClickListener;
    }

    public void setOnTvRightClickListener(TvRightClickListener onTvRightClickListener) {
        tvRightClickListener = onTvRightClickListener;
    }

    /**
     * Setting the main left text hides the lower left text. Call setTvCellLeftBottom afterwards to
     * show both.
     */
    public void setTvCellLeft(String textCellLeft) {
        this.textCellLeft = textCellLeft;
        tvCellLeft.setText(textCellLeft);
        tvCellLeft.setVisibility(View.VISIBLE);
        tvCellLeftBottom.setVisibility(View.GONE);
    }

    /**
     * Calls toString on the argument, so null throws NullPointerException. The view still gets the
     * original CharSequence, spans included.
     */
    public void setTvCellLeft(CharSequence textCellLeft) {
        this.textCellLeft = textCellLeft.toString();
        tvCellLeft.setText(textCellLeft);
        tvCellLeft.setVisibility(View.VISIBLE);
        tvCellLeftBottom.setVisibility(View.GONE);
    }

    /**
     * Empty or null text is stored but leaves the view unchanged, so the previous text stays
     * visible.
     */
    public void setTvCellLeftBottom(CharSequence textCellLeftBottom) {
        this.textCellLeftBottom = textCellLeftBottom;
        if (!TextUtils.isEmpty(textCellLeftBottom)) {
            tvCellLeftBottom.setText(this.textCellLeftBottom);
            tvCellLeftBottom.setVisibility(View.VISIBLE);
        }
    }

    public void setTvCellLeftDot(boolean showLeftDot) {
        this.showLeftDot = showLeftDot;
        tvLeftDot.setVisibility(showLeftDot ? View.VISIBLE : View.GONE);
    }

    /**
     * -1 resets the limit to R.dimen.px300; any other value is a width in pixels.
     */
    public void setTvCellLeftMaxSize(int width) {
        if (width == -1) {
            tvCellLeft.setMaxWidth(tvCellLeft.getContext().getResources().getDimensionPixelOffset(R.dimen.px300));
        } else {
            tvCellLeft.setMaxWidth(width);
        }
    }

    /**
     * Also shows the dot, but unlike setTvCellLeft it leaves the lower left text alone.
     */
    public void setTvCellLeftWithDot(String str) {
        this.textCellLeft = str;
        tvCellLeft.setText(this.textCellLeft);
        tvCellLeft.setVisibility(View.VISIBLE);
        tvLeftDot.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the right text to TV_TYPE_NONE styling, so a STROKE or BLUE button becomes plain
     * text.
     */
    public void setTvCellRight(String textCellRight) {
        setTvRightType(TV_TYPE_NONE, textCellRight);
    }

    /**
     * Grey upper status with an empty lower status line; both views become visible.
     */
    public void setTvCellRightAbove(String content) {
        setTvRightAboveWithLog(LOG_TYPE_GREY, content);
    }

    /**
     * Same -1 rule as setTvCellLeftMaxSize, for the right text.
     */
    public void setTvCellRightMaxSize(int width) {
        if (width == -1) {
            tvCellRight.setMaxWidth(tvCellRight.getContext().getResources().getDimensionPixelOffset(R.dimen.px300));
        } else {
            tvCellRight.setMaxWidth(width);
        }
    }

    /**
     * setTvRightType restyles but attaches no listener, so this wires clicks after a runtime style
     * change. Clicks still reach tvRightClickListener only in STROKE or BLUE style.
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
     * Restyles by type, then shows non-empty content. Empty or null content hides the view and
     * leaves textCellRight unchanged. Here NONE uses item_content_text_color rather than the grey
     * of initViews, STROKE and BLUE hide the right icon, and PLAIN gives primary-colour text with
     * no background.
     */
    public void setTvRightType(int type, String rightContent) {
        tvRightType = type;
        switch (tvRightType) {
            case TV_TYPE_NONE:
                tvCellRight.setPadding(0, 0, 0, 0);
                tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp16));
                tvCellRight.setTextColor(getResources().getColor(R.color.item_content_text_color));
                // Resource id 0 removes a background drawable that a button style may have set.
                tvCellRight.setBackgroundResource(0);
                break;
            case TV_TYPE_STROKE:
            case TV_TYPE_BLUE:
                if (tvRightType == TV_TYPE_STROKE) {
                    tvCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px12), getResources().getDimensionPixelSize(R.dimen.px3), getResources().getDimensionPixelSize(R.dimen.px12), getResources().getDimensionPixelSize(R.dimen.px3));
                    tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp14));
                    tvCellRight.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvCellRight.setBackgroundResource(R.drawable.shape_stroke_round_rect);
                } else {
                    tvCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px13), getResources().getDimensionPixelSize(R.dimen.px8), getResources().getDimensionPixelSize(R.dimen.px13), getResources().getDimensionPixelSize(R.dimen.px8));
                    tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp13));
                    tvCellRight.setTextColor(getResources().getColor(R.color.white));
                    tvCellRight.setBackgroundResource(R.drawable.shape_blue_round_rect);
                }
                ivCellRight.setVisibility(GONE);
                ivCellRightTextLeft.setVisibility(GONE);
                break;
            case TV_TYPE_PLAIN:
                tvCellRight.setPadding(0, 0, 0, 0);
                tvCellRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp16));
                tvCellRight.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvCellRight.setBackgroundResource(0);
                break;
            default:
        }

        if (!TextUtils.isEmpty(rightContent)) {
            this.textCellRight = rightContent;
            tvCellRight.setVisibility(View.VISIBLE);
            tvCellRight.setText(rightContent);
        } else {
            tvCellRight.setVisibility(View.GONE);
        }
    }

    /**
     * Both status views become visible even when one text is empty. The values go into the fields
     * initViews reads, then the colours follow the same log-type mapping used there.
     */
    public void setTvRightAboveAndBottom(int logType, String above, String bottom) {
        tvCellRightAbove.setVisibility(VISIBLE);
        tvCellRightBottom.setVisibility(VISIBLE);
        tvCellRightAbove.setText(above);
        tvCellRightBottom.setText(bottom);
        this.tvRightLogType = logType;
        this.textCellRightAbove = above;
        this.textCellRightBottom = bottom;
        switch (tvRightLogType) {
            case LOG_TYPE_BLUE:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.color_58aefc));
                tvCellRightAbove.setCompoundDrawables(null, null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.color_58aefc));
                break;
            case LOG_TYPE_RED:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.color_f75c43));
                tvCellRightAbove.setCompoundDrawables(null, null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.color_f75c43));
                break;
            case LOG_TYPE_BLUE_DOT:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.color_58aefc));
                tvCellRightAbove.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.shape_blue_dot),
                        null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.color_58aefc));
                break;
            case LOG_TYPE_RED_DOT:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.color_f75c43));
                tvCellRightAbove.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.shape_red_dot_f97676),
                        null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.color_f75c43));
                break;
            case LOG_TYPE_GREY:
            default:
                tvCellRightAbove.setTextColor(getResources().getColor(R.color.color_999999));
                tvCellRightAbove.setCompoundDrawables(null, null, null, null);
                tvCellRightBottom.setTextColor(getResources().getColor(R.color.color_999999));
                break;
        }
    }

    /**
     * Shows the upper line with the given scheme and blanks the lower line.
     */
    public void setTvRightAboveWithLog(int logType, String content) {
        setTvRightAboveAndBottom(logType, content, "");
    }

    /**
     * Shows the lower line with the given scheme and blanks the upper line.
     */
    public void setTvRightBottomWithLog(int logType, String content) {
        setTvRightAboveAndBottom(logType, "", content);
    }

    /**
     * Stores mode and state, then draws them without calling any listener, so it suits showing a
     * result obtained elsewhere. CHECK shows the mark only when selected, e.g. (IV_TYPE_CHECK,
     * false) hides it. DRAG copies the state into ivRightDragSelected. Unknown values are stored
     * but draw nothing.
     */
    public void updateIvRight(int ivRightType, boolean ivRightSelected) {
        this.ivRightType = ivRightType;
        this.ivRightSelected = ivRightSelected;
        switch (ivRightType) {
            case IV_TYPE_CHECKBOX:
                ivCellRight.setImageResource(ivRightSelected ? R.mipmap.checkbox_selected : R.mipmap.checkbox_unselected);
                ivCellRight.setPadding(0, 0, 0, 0);
                ivCellRight.setVisibility(View.VISIBLE);
                tvCellRight.setVisibility(View.GONE);
                setIvRightClickable(true);
                break;
            case IV_TYPE_ARROW:// 箭头
                ivCellRight.setImageResource(R.mipmap.cell_arrow_right);
                ivCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px6), 0, 0, 0);
                ivCellRight.setVisibility(View.VISIBLE);
                setIvRightClickable(false);
                break;
            case IV_TYPE_CHECK:
                if (ivRightSelected) {
                    ivCellRight.setImageResource(R.mipmap.check);
                    ivCellRight.setPadding(0, 0, 0, 0);
                    ivCellRight.setVisibility(View.VISIBLE);
                } else {
                    ivCellRight.setVisibility(View.GONE);
                }
                setIvRightClickable(false);
                break;
            case IV_TYPE_SWITCH:
                ivCellRight.setImageResource(ivRightSelected ? R.mipmap.switch_on : R.mipmap.switch_off);
                if (changeSwitchAfterLoading2) {
                    ivCellRight.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.pxf5), 0);
                } else {
                    ivCellRight.setPadding(0, 0, 0, 0);
                }
                ivCellRight.setVisibility(View.VISIBLE);
                tvCellRight.setVisibility(View.GONE);
                setIvRightClickable(true);
                break;
            case IV_TYPE_DRAG:// 拖动多选
                this.ivRightDragSelected = ivRightSelected;
                ivCellRight.setImageResource(R.mipmap.cell_icon_drag);
                ivCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px6), 0, 0, 0);
                ivCellRight.setVisibility(View.VISIBLE);
                ivCellLeftLeft.setImageResource(ivRightDragSelected ? R.mipmap.checkbox_selected : R.mipmap.checkbox_unselected);
                ivCellLeftLeft.setVisibility(View.VISIBLE);
                setIvRightClickable(false);
                break;
            case IV_TYPE_NONE:
                ivCellRight.setVisibility(View.GONE);
                break;
            default:
        }
    }

    /**
     * With isSwitch true, success shows the on marker and failure shows the off marker. With
     * isSwitch false, both markers are hidden.
     */
    public void setLoadingState(boolean isSuccess, boolean isSwitch) {
        if (isSwitch) {//success on   failed off
            ivLoadingOn.setVisibility(isSuccess ? VISIBLE : GONE);
            ivLoadingOff.setVisibility(isSuccess ? GONE : VISIBLE);
        } else {
            ivLoadingOn.setVisibility(GONE);
            ivLoadingOff.setVisibility(GONE);
        }
    }

    /**
     * Returns the stored colour, which reflects only setBackgroundColor and the attribute, not a
     * later resource background.
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public EditText getEtCell() {
        return etCellLeft;
    }

    /**
     * Returns the EditText's live Editable, so later edits show through the same object.
     */
    public CharSequence getEtContent() {
        return etCellLeft.getText();
    }

    public ImageView getIvCellLeft() {
        return ivCellLeft;
    }

    public ImageView getIvCellLeftBottom() {
        return ivCellLeftBottom;
    }

    public ImageView getIvCellLeftLeft() {
        return ivCellLeftLeft;
    }

    public ImageView getIvCellLeftTag() {
        return ivLeftTag;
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
        return  seekBar;
    }

    public SpinView getSvLoading() {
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

    public TextView getTvCellLeftTopTag() {
        return tvCellLeftTopTag;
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
        return viewCellItem;
    }

    public LinearLayout getmCellLeftLayout() {
        return cellLeftLayout;
    }



}
