/*
 * Inflates a list-row layout into this FrameLayout and drives its parts: a left icon and text, an
 * optional edit field, right text in several styles, a right icon acting as checkbox, switch,
 * arrow or check mark, loading spinners, divider and shadow lines, and a seek bar. Construction
 * first reads XML attributes into the public fields through initAttributes. initLayout then
 * inflates the views and pushes those fields through the same setters callers use later. Once this
 * cell is registered as click listener on the right icon or right text, onClick turns taps into
 * calls on the listener interfaces, while seek bar events go to seekBarListener. setCellType
 * re-inflates either the standard or the progress layout.
 */
package com.drabevan.commonui.cell;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevan.commonui.R;
import com.drabevan.commonui.loading.SpinView;

public class CommonCell extends FrameLayout implements View.OnClickListener {
    /**
     * Cell types are compared only in setCellType, where CELL_TYPE_PROGRESS selects the progress
     * layout and any other value the standard one; CELL_TYPE_DEFAULT and CELL_TYPE_ICON share the
     * value 1.
     */
    public static final int CELL_TYPE_DEFAULT = 1;
    public static final int CELL_TYPE_ICON = 1;
    public static final int CELL_TYPE_PROGRESS = 5;
    public static final int CELL_TYPE_SWITCH = 2;

    /**
     * Right icon kinds read by setIvRightType and handleRightIconClick; ICON_RIGHT_CHECK and
     * ICON_RIGHT_CHECK_PLAIN are both 4 and take the same branch, and -1 hides the icon.
     */
    public static final int ICON_RIGHT_ARROW = 3;
    public static final int ICON_RIGHT_CHECK = 4;
    public static final int ICON_RIGHT_CHECKBOX = 1;
    public static final int ICON_RIGHT_CHECK_PLAIN = 4;
    public static final int ICON_RIGHT_NONE = -1;
    public static final int ICON_RIGHT_SWITCH = 2;

    /**
     * Right text kinds for setTvRightType; -1 gives the default unboxed styling, and the value 1,
     * which has no constant here, gives its own padding, size and background and is also treated
     * as tappable by handleRightTextClick.
     */
    public static final int TEXT_RIGHT_BUTTON = 2;
    public static final int TEXT_RIGHT_NONE = -1;
    public static final int TEXT_RIGHT_PLAIN = 3;

    /**
     * Styles for the above and below right labels in setRightTextStyle; TEXT_STYLE_BLUE_DOT and
     * TEXT_STYLE_DOT_BLUE are both 3, and any value without its own branch, TEXT_STYLE_DEFAULT
     * included, falls to the default colors.
     */
    public static final int TEXT_STYLE_BLUE = 1;
    public static final int TEXT_STYLE_BLUE_DOT = 3;
    public static final int TEXT_STYLE_DEFAULT = 0;
    public static final int TEXT_STYLE_DOT_BLUE = 3;
    public static final int TEXT_STYLE_DOT_RED = 4;
    public static final int TEXT_STYLE_RED = 2;

    public Context context;

    public int ivLeftResId;
    public int ivRightType;
    public String leftText;
    public CharSequence leftBottomText;
    /**
     * Values below 1 are turned into Integer.MAX_VALUE by initLayout, so 0 from XML means no line
     * limit.
     */
    public int leftMaxLines = 1;
    public int rightMaxLines = 1;
    public String rightText;
    public int tvRightType;

    public String rightAboveText;
    public String rightBottomText;
    public int tvRightAboveStyle;

    public CellSeekBarListener seekBarListener;

    public int backgroundColor;
    /**
     * When true, a switch tap flips ivRightSelected and notifies the listener but leaves the drawn
     * switch unchanged, so the caller must redraw it, for example through setIvCellRightSelected,
     * when its work ends; resetLoadingState clears it.
     */
    public boolean changeSwitchAfterLoading;
    public String editHint;
    public String editText;
    public int cellType;
    public boolean ivRightClickable = true;
    /**
     * Checked state of the right checkbox or switch; set by setIvRightType and flipped on each
     * stateful tap by handleRightIconClick.
     */
    public boolean ivRightSelected;
    public boolean showLeftDot;
    public boolean showLineBottom;
    public boolean showLineTop;
    public boolean showShadowBottom;
    public boolean showShadowTop;
    /**
     * View references filled by findViewById in initLayout, and four of them again in
     * initProgressLayout; they are used without null checks, so the inflated layout must contain
     * every id looked up.
     */
    public View viewCellItem;
    public View layoutCellRightText;
    public View layoutCellLeftText;
    public View rightClickHotZone;
    public View layoutLeftText;
    public FrameLayout flSeekbarContainer;
    public EditText etCell;
    public ImageView ivCellLeft;
    public ImageView ivCellRight;
    public ImageView ivCellRightTextLeft;
    public ImageView ivCellRightAdj;
    public ImageView ivCellLeftTextEnd;
    public ImageView ivCellLeftBottom;
    public SeekBar seekBar;
    public SpinView svLoading;
    public SpinView svLoadingRight;
    public TextView tvCellLeft;
    public TextView tvCellLeftBottom;
    public TextView tvCellLeftBottomEnd;
    public TextView tvCellLeftEnd;
    public TextView tvCellLeftDot;
    public LinearLayout cellLeftLayout;
    public TextView tvCellRight;
    public TextView tvCellRightAbove;
    public TextView tvCellRightBottom;
    /**
     * Each stays null until its setter is called; every call site checks for null first, so an
     * unset listener just drops the event.
     */
    public OnCheckboxClickListener onCheckboxClickListener;
    public OnSwitchClickListener onSwitchClickListener;
    public OnTvRightClickListener onTvRightClickListener;

    /**
     * Receives seek bar events from whichever layout is inflated: onProgressChanged2 on every
     * progress change, with fromUser separating touches from programmatic changes, and
     * onStopTracking with the final progress when a drag ends.
     */
    public interface CellSeekBarListener {
        void onProgressChanged2(boolean fromUser, int progress);

        void onStopTracking(CommonCell commonCell, int progress);
    }

    public interface OnCheckboxClickListener {
        void onCheckboxClick(View v, boolean change);
    }

    public interface OnSwitchClickListener {
        void onSwitchClick(View v, boolean change);
    }

    public interface OnTvRightClickListener {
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

    public CommonCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
        initLayout();
    }

    public int getBackgroundColor() { return backgroundColor; }
    public EditText getEtCell() { return etCell; }
    /**
     * Returns the EditText's live Editable, so it reflects edits made after the call.
     */
    public CharSequence getEtContent() { return etCell.getText(); }
    public ImageView getIvCellLeft() { return ivCellLeft; }
    public ImageView getIvCellLeftBottom() { return ivCellLeftBottom; }
    public ImageView getIvCellLeftTextEnd() { return ivCellLeftTextEnd; }
    public ImageView getIvCellRight() { return ivCellRight; }
    public ImageView getIvCellRightAdj() { return ivCellRightAdj; }
    public boolean getIvCellRightSelected() { return ivRightSelected; }
    public ImageView getIvCellRightTextLeft() { return ivCellRightTextLeft; }
    public SeekBar getSeekBar() { return seekBar; }
    public SpinView getSvLoading() { return svLoading; }
    public TextView getTvCellLeft() { return tvCellLeft; }
    public TextView getTvCellLeftBottom() { return tvCellLeftBottom; }
    public TextView getTvCellLeftBottomEnd() { return tvCellLeftBottomEnd; }
    public TextView getTvCellLeftDot() { return tvCellLeftDot; }
    public TextView getTvCellLeftEnd() { return tvCellLeftEnd; }
    public TextView getTvCellRight() { return tvCellRight; }
    public TextView getTvCellRightAbove() { return tvCellRightAbove; }
    public TextView getTvCellRightBottom() { return tvCellRightBottom; }
    public View getViewCellItem() { return viewCellItem; }
    public LinearLayout getmCellLeftLayout() { return cellLeftLayout; }

    // Shrinks the right text container's minimum width down to the measured text width.
    public final void adjustRightTextWidth() {
        // Only ever lowers the minimum, and only when the container has ConstraintLayout params.
        // Example: a minimum of 200 px and text 120 px wide gives min(200, 120) = 120, which is
        // written back; text 250 px wide gives 200, equal to the old value, so nothing changes.
        // Nothing here raises the minimum again for a later, longer text.
        int realWidth = tvCellRight.getWidth();
        if (layoutCellRightText.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layoutCellRightText.getLayoutParams();
            int originalMinWidth = layoutParams.matchConstraintMinWidth;
            int minWidth = Math.min(originalMinWidth, realWidth);
            if (minWidth < originalMinWidth) {
                layoutParams.matchConstraintMinWidth = minWidth;
                layoutCellRightText.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Static accessor the seek bar callbacks use to read the listener at event time, so a listener
     * set after inflation through setOnSeekBarChangeListener is still reached.
     */
    public static CellSeekBarListener getSeekBarListener(CommonCell commonCell) { return commonCell.seekBarListener; }

    /**
     * Acts only for the two stateful kinds. CHECKBOX flips ivRightSelected, redraws at once and
     * calls onCheckboxClickListener; SWITCH flips the state, redraws unless
     * changeSwitchAfterLoading is set, and calls onSwitchClickListener; every other type returns
     * with no change. Listeners get the new state and this cell as the view, so tapping a switch
     * that was off reports true.
     */
    public final void handleRightIconClick(int iconRightType) {
        if (iconRightType != ICON_RIGHT_CHECKBOX) {
            if (iconRightType == ICON_RIGHT_SWITCH) {
                ivRightSelected = !ivRightSelected;
                if (!changeSwitchAfterLoading) ivCellRight.setImageResource(ivRightSelected ? R.drawable.public_switch_on : R.drawable.public_switch_off);
                if (onSwitchClickListener != null) onSwitchClickListener.onSwitchClick(this, ivRightSelected);
                return;
            }
            return;
        }
        ivRightSelected = !ivRightSelected;
        ivCellRight.setImageResource(ivRightSelected ? R.mipmap.public_checkbox_selected : R.mipmap.public_checkbox_unselected);
        if (onCheckboxClickListener != null) onCheckboxClickListener.onCheckboxClick(this, ivRightSelected);
    }

    /**
     * Forwards only for right text types 1 and TEXT_RIGHT_BUTTON, so plain or -1 text stays inert
     * even when clickable; the listener receives this cell, not the tapped text view passed in.
     */
    public final void handleRightTextClick(View tvCellRight, int tvRightType) {
        if (tvRightType != 1 && tvRightType != TEXT_RIGHT_BUTTON) return;
        if (onTvRightClickListener != null) onTvRightClickListener.onTvRightClick(this);
    }

    /**
     * Defaults stand for an absent attribute: -1 for the icon and text types and for the left
     * image, white background, false flags, null strings, and one line on each side. Must run
     * before initLayout, which applies these values; the TypedArray is recycled once read.
     * cellType is stored here, but the constructor inflates the standard layout whatever its
     * value.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.publicCommonCell);
        this.cellType = a.getInteger(R.styleable.publicCommonCell_public_cell_type, CELL_TYPE_DEFAULT);
        this.ivRightType = a.getInteger(R.styleable.publicCommonCell_public_iv_right_type, ICON_RIGHT_NONE);
        this.tvRightType = a.getInteger(R.styleable.publicCommonCell_public_tv_right_type, TEXT_RIGHT_NONE);
        this.backgroundColor = a.getColor(R.styleable.publicCommonCell_public_cell_background, getResources().getColor(android.R.color.white));
        this.ivLeftResId = a.getResourceId(R.styleable.publicCommonCell_public_iv_cell_left_res_id, -1);
        this.ivRightSelected = a.getBoolean(R.styleable.publicCommonCell_public_iv_right_selected, false);
        this.showLineTop = a.getBoolean(R.styleable.publicCommonCell_public_show_line_top, false);
        this.showLineBottom = a.getBoolean(R.styleable.publicCommonCell_public_show_line_bottom, false);
        this.showShadowTop = a.getBoolean(R.styleable.publicCommonCell_public_show_shadow_top, false);
        this.showShadowBottom = a.getBoolean(R.styleable.publicCommonCell_public_show_shadow_bottom, false);
        this.leftText = a.getString(R.styleable.publicCommonCell_public_text_cell_left);
        this.leftBottomText = a.getString(R.styleable.publicCommonCell_public_text_cell_left_bottom);
        this.rightText = a.getString(R.styleable.publicCommonCell_public_text_cell_right);
        this.editText = a.getString(R.styleable.publicCommonCell_public_text_cell_edit);
        this.editHint = a.getString(R.styleable.publicCommonCell_public_text_cell_edit_hint);
        this.showLeftDot = a.getBoolean(R.styleable.publicCommonCell_public_show_left_dot, false);
        this.leftMaxLines = a.getInt(R.styleable.publicCommonCell_public_text_cell_left_max_lines, 1);
        this.rightMaxLines = a.getInt(R.styleable.publicCommonCell_public_text_cell_right_max_lines, 1);
        a.recycle();
    }

    /**
     * Inflates the standard layout into this view, caches the children, then applies the stored
     * fields through the setters. Order matters: setTvRightType runs before setIvRightType because
     * button-style right text hides the right icon, and a checkbox, switch or arrow type then
     * shows it again; setTvCellLeft runs before the edit-field block, which hides the left text
     * again when an edit text or hint is present.
     */
    public final void initLayout() {
        LayoutInflater.from(context).inflate(R.layout.public_layout_common_cell, this);
        this.viewCellItem = findViewById(R.id.layout_cell_item);
        this.ivCellLeft = findViewById(R.id.iv_cell_left);
        this.ivCellLeftTextEnd = findViewById(R.id.iv_cell_left_text_end);
        this.ivCellLeftBottom = findViewById(R.id.iv_cell_left_bottom);
        this.svLoading = findViewById(R.id.sv_loading);
        this.ivCellRight = findViewById(R.id.iv_cell_right);
        this.rightClickHotZone = findViewById(R.id.common_right_click_hot_zone);
        this.ivCellRightTextLeft = findViewById(R.id.iv_cell_right_text_left);
        this.ivCellRightAdj = findViewById(R.id.iv_cell_right_adjacent);
        this.layoutCellLeftText = findViewById(R.id.layout_cell_left_text);
        this.tvCellLeft = findViewById(R.id.tv_cell_left);
        this.tvCellLeftEnd = findViewById(R.id.tv_cell_left_end);
        this.tvCellLeftDot = findViewById(R.id.tv_left_dot);
        this.tvCellLeftBottom = findViewById(R.id.tv_cell_left_bottom);
        this.tvCellLeftBottomEnd = findViewById(R.id.tv_cell_left_bottom_end);
        this.layoutCellRightText = findViewById(R.id.layout_cell_right_text);
        this.tvCellRight = findViewById(R.id.tv_cell_right);
        this.tvCellRightAbove = findViewById(R.id.tv_cell_right_above);
        this.tvCellRightBottom = findViewById(R.id.tv_cell_right_bottom);
        this.svLoadingRight = findViewById(R.id.sv_loading_right);
        this.etCell = findViewById(R.id.et_cell_left);
        this.flSeekbarContainer = findViewById(R.id.fl_seekbar_container);
        this.seekBar = findViewById(R.id.seek_bar);
        this.cellLeftLayout = findViewById(R.id.cell_left_layout);
        this.layoutLeftText = findViewById(R.id.layout_left_text);
        // At construction tvRightAboveStyle is 0 and both texts are null, so the default branch
        // runs and both right labels are made visible with no text.
        setRightTextStyle(this.tvRightAboveStyle, this.rightAboveText, this.rightBottomText);
        // Example: public_text_cell_left_max_lines set to 0 becomes Integer.MAX_VALUE, so the left
        // text wraps without limit; the default 1 keeps a single line.
        if (this.leftMaxLines < 1) this.leftMaxLines = Integer.MAX_VALUE;
        if (this.rightMaxLines < 1) this.rightMaxLines = Integer.MAX_VALUE;
        this.tvCellLeft.setMaxLines(this.leftMaxLines);
        this.tvCellRight.setMaxLines(this.rightMaxLines);
        setIvLeftResId(this.ivLeftResId);
        setTvCellLeftBottom(this.leftBottomText);
        setTvRightType(this.tvRightType, this.rightText);
        setIvRightType(this.ivRightType, this.ivRightSelected);
        setTvCellLeft(this.leftText);
        // An edit text or hint turns the left side into an input: the field is shown with both
        // values, the static left text block is hidden, and the outer left container stays
        // visible.
        if (!TextUtils.isEmpty(this.editText) || !TextUtils.isEmpty(this.editHint)) {
            this.etCell.setVisibility(View.VISIBLE);
            this.etCell.setText(this.editText);
            this.etCell.setHint(this.editHint);
            this.layoutLeftText.setVisibility(View.GONE);
            this.layoutCellLeftText.setVisibility(View.VISIBLE);
        }
        if (this.showLeftDot) this.tvCellLeftDot.setVisibility(View.VISIBLE);
        else this.tvCellLeftDot.setVisibility(View.GONE);
        findViewById(R.id.view_line_top).setVisibility(this.showLineTop ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_line_bottom).setVisibility(this.showLineBottom ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_shadow_top).setVisibility(this.showShadowTop ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_shadow_bottom).setVisibility(this.showShadowBottom ? View.VISIBLE : View.GONE);
        this.viewCellItem.setBackgroundColor(this.backgroundColor);
        // Same forwarding as in initProgressLayout; onStartTrackingTouch does nothing.
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (getSeekBarListener(CommonCell.this) != null) {
                    getSeekBarListener(CommonCell.this).onProgressChanged2(fromUser, progress);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (getSeekBarListener(CommonCell.this) != null) {
                    getSeekBarListener(CommonCell.this).onStopTracking(CommonCell.this, seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Inflates the progress layout into this view and looks up only the left, left bottom and
     * right text views and the seek bar again; every other view field keeps its earlier reference,
     * including layoutCellRightText, which the right text branch shows. Empty left or right text
     * hides that text view, and the seek bar gets the same forwarding listener as in initLayout.
     */
    public final void initProgressLayout() {
        LayoutInflater.from(context).inflate(R.layout.public_layout_common_cell_progress, this);
        this.tvCellLeft = findViewById(R.id.tv_cell_left);
        this.tvCellLeftBottom = findViewById(R.id.tv_cell_left_bottom);
        this.tvCellRight= findViewById(R.id.tv_cell_right);
        this.seekBar = findViewById(R.id.seek_bar);
        if (!TextUtils.isEmpty(this.leftText)) {
            this.tvCellLeft.setText(this.leftText);
            this.tvCellLeft.setVisibility(View.VISIBLE);
        } else {
            this.tvCellLeft.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.rightText)) {
            this.tvCellRight.setVisibility(View.VISIBLE);
            this.tvCellRight.setText(this.rightText);
            this.layoutCellRightText.setVisibility(View.VISIBLE);
        } else {
            this.tvCellRight.setVisibility(View.GONE);
        }
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (getSeekBarListener(CommonCell.this) != null) {
                    getSeekBarListener(CommonCell.this).onProgressChanged2(fromUser, progress);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (getSeekBarListener(CommonCell.this) != null) {
                    getSeekBarListener(CommonCell.this).onStopTracking(CommonCell.this, seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Returns the cell to a resting look: hides the left spinner and the seek bar, clears
     * changeSwitchAfterLoading so switch taps redraw at once again, and leaves only the bottom
     * divider visible. svLoadingRight is not touched.
     */
    public void resetLoadingState() {
        svLoading.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        setChangeSwitchAfterLoading(false);
        findViewById(R.id.view_shadow_bottom).setVisibility(View.GONE);
        findViewById(R.id.view_shadow_top).setVisibility(View.GONE);
        findViewById(R.id.view_line_bottom).setVisibility(View.VISIBLE);
        findViewById(R.id.view_line_top).setVisibility(View.GONE);
    }

    public void setLoadingVisible(boolean visible) {
        if (visible) svLoading.setVisibility(View.VISIBLE);
        else svLoading.setVisibility(View.GONE);
    }

    /**
     * Dispatches by view id; the right icon and right text only reach here after
     * setIvRightClickable(true) or setTvRightClickable(true) registered this cell as their
     * listener, and other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_cell_right) {
            handleRightIconClick(ivRightType);
        } else if (id == R.id.tv_cell_right) {
            handleRightTextClick(v, tvRightType);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { super.onMeasure(widthMeasureSpec, heightMeasureSpec); }

    public void setLineBottomVisible(boolean visible) { findViewById(R.id.view_line_bottom).setVisibility(visible ? View.VISIBLE : View.GONE); }
    public void setLineTopVisible(boolean visible) { findViewById(R.id.view_line_top).setVisibility(visible ? View.VISIBLE : View.GONE); }

    /**
     * -1 keeps the background already in place.
     */
    public void setBackgroundResId(int backgroundResId) {
        // Any other id replaces the drawable on viewCellItem, not on this FrameLayout.
        if (backgroundResId != -1) viewCellItem.setBackgroundResource(backgroundResId);
    }

    /**
     * The right spinner stands in for a switch while its change is on the way; the switch shows
     * again once loading ends.
     */
    public void showSwitchLoading(boolean loading, boolean isSwitch) {
        // INVISIBLE rather than GONE keeps the switch's space so the row does not shift; with
        // isSwitch false only the spinner changes.
        setRightLoadingVisible(loading);
        if (isSwitch) ivCellRight.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    public void setRightLoadingVisible(boolean visible) {
        if (visible) svLoadingRight.setVisibility(View.VISIBLE);
        else svLoadingRight.setVisibility(View.GONE);
    }

    /**
     * Showing sets layout weight 1 on both viewCellItem and flSeekbarContainer; both must have
     * LinearLayout params or the casts throw ClassCastException. Hiding only changes visibility
     * and leaves the weights as they are.
     */
    public void setSeekBarVisible(boolean visible) {
        if (visible) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.viewCellItem.getLayoutParams();
            layoutParams.weight = 1.0f;
            this.viewCellItem.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.flSeekbarContainer.getLayoutParams();
            layoutParams2.weight = 1.0f;
            this.flSeekbarContainer.setLayoutParams(layoutParams2);
            viewCellItem.invalidate();
            viewCellItem.requestLayout();
            flSeekbarContainer.invalidate();
            flSeekbarContainer.requestLayout();
        }
        this.seekBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Paints viewCellItem rather than this FrameLayout and keeps the value for getBackgroundColor;
     * initLayout uses the same field for the first color.
     */
    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        this.viewCellItem.setBackgroundColor(color);
    }

    /**
     * CELL_TYPE_PROGRESS selects initProgressLayout and any other value initLayout, which
     * reapplies all stored fields. Inflating into this view adds the new children next to the
     * existing ones rather than replacing them.
     */
    public void setCellType(int type) {
        this.cellType = type;
        if (type == CELL_TYPE_PROGRESS) initProgressLayout();
        else initLayout();
    }

    public void setChangeSwitchAfterLoading(boolean change) { this.changeSwitchAfterLoading = change; }

    /**
     * setIvCellRight keeps the current checked state and setIvCellRightSelected keeps the current
     * type; both redraw through setIvRightType.
     */
    public void setIvCellRight(int iconRightType) { setIvRightType(iconRightType, this.ivRightSelected); }
    public void setIvCellRightAdj(int res) {
        this.ivCellRightAdj.setVisibility(View.VISIBLE);
        this.ivCellRightAdj.setImageResource(res);
    }
    public void setIvCellRightSelected(boolean selected) { setIvRightType(this.ivRightType, selected); }
    /**
     * Also shows layoutCellRightText, which setTvRightType hides when the right text is empty.
     */
    public void setIvCellRightTextLeftRes(int res) {
        this.ivCellRightTextLeft.setVisibility(View.VISIBLE);
        this.ivCellRightTextLeft.setImageResource(res);
        this.layoutCellRightText.setVisibility(View.VISIBLE);
    }

    /**
     * Same -1 rule and minimum height as setIvLeftResId, but the id is not kept in a field.
     */
    public void setIvLeftBottomResId(int resId) {
        if (resId != -1) {
            this.ivCellLeftBottom.setVisibility(View.VISIBLE);
            this.ivCellLeftBottom.setImageResource(resId);
            this.viewCellItem.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.public_cell_height_with_icon));
            return;
        }
        this.ivCellLeftBottom.setVisibility(View.GONE);
    }

    /**
     * Stores the id first so initLayout can reapply it; -1 hides the left icon, and any other id
     * shows it and raises viewCellItem's minimum height to public_cell_height_with_icon. Hiding
     * the icon later does not lower that minimum again.
     */
    public void setIvLeftResId(int ivLeftResId) {
        this.ivLeftResId = ivLeftResId;
        if (ivLeftResId != -1) {
            this.ivCellLeft.setVisibility(View.VISIBLE);
            this.ivCellLeft.setImageResource(this.ivLeftResId);
            this.viewCellItem.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.public_cell_height_with_icon));
            return;
        }
        this.ivCellLeft.setVisibility(View.GONE);
    }

    /**
     * Registers or removes this cell as ivCellRight's click listener, so taps reach onClick only
     * while clickable is true.
     */
    public void setIvRightClickable(boolean clickable) {
        this.ivRightClickable = clickable;
        if (clickable) {
            this.ivCellRight.setOnClickListener(this);
            this.ivCellRight.setClickable(true);
            return;
        }
        this.ivCellRight.setOnClickListener(null);
        this.ivCellRight.setClickable(false);
    }

    /**
     * Records type and state, then draws. CHECKBOX and SWITCH choose a drawable by checked, clear
     * padding and enable taps; ARROW shows an arrow and disables taps; CHECK shows a check mark
     * only when checked, hides the icon otherwise, and disables taps; -1 hides the icon. Any other
     * value only updates the fields. Example: (ICON_RIGHT_CHECK, false) leaves the icon GONE and
     * not clickable.
     */
    public void setIvRightType(int iconRightType, boolean checked) {
        this.ivRightType = iconRightType;
        this.ivRightSelected = checked;
        if (iconRightType != -1) {
            if (iconRightType == ICON_RIGHT_CHECKBOX) {
                this.ivCellRight.setImageResource(checked ? R.mipmap.public_checkbox_selected : R.mipmap.public_checkbox_unselected);
                this.ivCellRight.setPadding(0, 0, 0, 0);
                this.ivCellRight.setVisibility(View.VISIBLE);
                setIvRightClickable(true);
            } else if (iconRightType == ICON_RIGHT_SWITCH) {
                this.ivCellRight.setImageResource(checked ? R.drawable.public_switch_on : R.drawable.public_switch_off);
                this.ivCellRight.setPadding(0, 0, 0, 0);
                this.ivCellRight.setVisibility(View.VISIBLE);
                setIvRightClickable(true);
            } else if (iconRightType == ICON_RIGHT_ARROW) {
                this.ivCellRight.setImageResource(R.drawable.public_cell_arrow_right);
                this.ivCellRight.setVisibility(View.VISIBLE);
                setIvRightClickable(false);
            } else if (iconRightType == ICON_RIGHT_CHECK) {
                if (checked) {
                    this.ivCellRight.setImageResource(R.drawable.public_check);
                    this.ivCellRight.setPadding(0, 0, 0, 0);
                    this.ivCellRight.setVisibility(View.VISIBLE);
                } else {
                    this.ivCellRight.setVisibility(View.GONE);
                }
                setIvRightClickable(false);
            }
        } else {
            this.ivCellRight.setVisibility(View.GONE);
        }
    }

    public void setOnCheckboxClickListener(OnCheckboxClickListener listener) { this.onCheckboxClickListener = listener; }
    public void setOnSeekBarChangeListener(CellSeekBarListener listener) { this.seekBarListener = listener; }
    public void setOnSwitchClickListener(OnSwitchClickListener listener) { this.onSwitchClickListener = listener; }
    public void setOnTvRightClickListener(OnTvRightClickListener listener) { this.onTvRightClickListener = listener; }

    /**
     * Always makes both right labels visible and stores all three arguments so initLayout can
     * reapply them. i picks the colors and the above label's leading drawable: 1 and 2 color both
     * labels alike with no drawable, 3 and 4 add a dot drawable to the above label, and any other
     * value uses the default color. Passing null drawables clears a dot left by an earlier call.
     */
    public void setRightTextStyle(int i, String str, String str2) {
        this.tvCellRightAbove.setVisibility(View.VISIBLE);
        this.tvCellRightBottom.setVisibility(View.VISIBLE);
        this.tvCellRightAbove.setText(str);
        this.tvCellRightBottom.setText(str2);
        this.tvRightAboveStyle = i;
        this.rightAboveText = str;
        this.rightBottomText = str2;
        if (i == TEXT_STYLE_BLUE) {
            this.tvCellRightAbove.setTextColor(getResources().getColor(R.color.public_color_58aefc));
            this.tvCellRightAbove.setCompoundDrawables(null, null, null, null);
            this.tvCellRightBottom.setTextColor(getResources().getColor(R.color.public_color_58aefc));
        } else if (i == TEXT_STYLE_RED) {
            this.tvCellRightAbove.setTextColor(getResources().getColor(R.color.public_color_f75c43));
            this.tvCellRightAbove.setCompoundDrawables(null, null, null, null);
            this.tvCellRightBottom.setTextColor(getResources().getColor(R.color.public_color_f75c43));
        } else if (i == TEXT_STYLE_BLUE_DOT) {
            this.tvCellRightAbove.setTextColor(getResources().getColor(R.color.public_color_58aefc));
            // setCompoundDrawablesWithIntrinsicBounds sizes the dot from its own intrinsic size;
            // plain setCompoundDrawables would need bounds set on the drawable first.
            this.tvCellRightAbove.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.public_shape_blue_dot), null, null, null);
            this.tvCellRightBottom.setTextColor(getResources().getColor(R.color.public_color_58aefc));
        } else if (i == TEXT_STYLE_DOT_RED) {
            this.tvCellRightAbove.setTextColor(getResources().getColor(R.color.public_color_f75c43));
            this.tvCellRightAbove.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.public_shape_red_dot_f97676), null, null, null);
            this.tvCellRightBottom.setTextColor(getResources().getColor(R.color.public_color_f75c43));
        } else {
            this.tvCellRightAbove.setTextColor(getResources().getColor(R.color.public_color_999999));
            this.tvCellRightAbove.setCompoundDrawables(null, null, null, null);
            this.tvCellRightBottom.setTextColor(getResources().getColor(R.color.public_color_999999));
        }
    }

    public void setShadowBottomVisible(boolean visible) { findViewById(R.id.view_shadow_bottom).setVisibility(visible ? View.VISIBLE : View.GONE); }
    public void setShadowTopVisible(boolean visible) { findViewById(R.id.view_shadow_top).setVisibility(visible ? View.VISIBLE : View.GONE); }
    /**
     * The cast selects the CharSequence overload instead of calling this method again.
     */
    public void setTvCellLeft(String leftIds) { setTvCellLeft((CharSequence) leftIds); }

    /**
     * Null is stored and shown as empty text. The method always reveals the left text, its inner
     * block and the outer container, which also undoes the hiding done by the edit-field block in
     * initLayout.
     */
    public void setTvCellLeft(CharSequence leftText) {
        if (leftText == null) this.leftText = "";
        else this.leftText = leftText.toString();
        this.layoutCellLeftText.setVisibility(View.VISIBLE);
        this.tvCellLeft.setText(this.leftText);
        this.tvCellLeft.setVisibility(View.VISIBLE);
        this.layoutLeftText.setVisibility(View.VISIBLE);
    }

    /**
     * Empty or null text only updates the field; the view keeps its old text and visibility, so
     * this never hides the bottom text.
     */
    public void setTvCellLeftBottom(CharSequence leftBottomText) {
        this.leftBottomText = leftBottomText;
        if (!TextUtils.isEmpty(leftBottomText)) {
            this.tvCellLeftBottom.setText(this.leftBottomText);
            this.tvCellLeftBottom.setVisibility(View.VISIBLE);
        }
    }
    public void setTvCellLeftDot(boolean show) {
        this.showLeftDot = show;
        this.tvCellLeftDot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Kept as a no-op; the size argument is ignored.
     */
    @Deprecated
    public void setTvCellLeftMaxSize(int maxSize) {}

    /**
     * Unlike setTvCellLeft, this stores the string as given, null included, and does not touch the
     * left text containers.
     */
    public void setTvCellLeftWithDot(String str) {
        this.leftText = str;
        this.tvCellLeft.setText(str);
        this.tvCellLeft.setVisibility(View.VISIBLE);
        this.tvCellLeftDot.setVisibility(View.VISIBLE);
    }

    /**
     * Passing -1 also resets the right text to the default padding, size and color, with no
     * background.
     */
    public void setTvCellRight(String str) { setTvRightType(-1, str); }
    /**
     * Each of these clears the other right label: setting the above text passes "" as the bottom,
     * and setTvCellRightBottom passes "" as the above; setTvCellRightAbove uses style 0, the
     * default branch.
     */
    public void setTvCellRightAbove(String str) { setTvCellRightAbove2(0, str); }
    public void setTvCellRightAbove2(int i, String str) { setRightTextStyle(i, str, ""); }

    public void setTvCellRightBottom(int i, String str) { setRightTextStyle(i, "", str); }
    /**
     * Kept as a no-op; the size argument is ignored.
     */
    @Deprecated
    public void setTvCellRightMaxSize(int maxSize) { }
    /**
     * Registers or removes this cell as tvCellRight's click listener; right text taps reach
     * onClick only after this is called with true.
     */
    public void setTvRightClickable(boolean clickable) {
        if (clickable) {
            this.tvCellRight.setClickable(true);
            this.tvCellRight.setOnClickListener(this);
            return;
        }
        this.tvCellRight.setClickable(false);
        this.tvCellRight.setOnClickListener(null);
    }

    /**
     * Stores the type, styles tvCellRight, then sets its text. Types 1 and TEXT_RIGHT_BUTTON give
     * padded text with a background and hide ivCellRight and ivCellRightTextLeft; TEXT_RIGHT_PLAIN
     * and -1 clear padding and background and differ only in color; other values keep the previous
     * styling. Empty text hides both the text and its container and leaves rightText unchanged.
     */
    public void setTvRightType(int tvRightType2, String str) {
        this.tvRightType = tvRightType2;
        if (tvRightType2 != -1) {
            if (tvRightType2 == TEXT_RIGHT_BUTTON) {
                this.tvCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px13), getResources().getDimensionPixelSize(R.dimen.px8), getResources().getDimensionPixelSize(R.dimen.px13), getResources().getDimensionPixelSize(R.dimen.px8));
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size from
                // getDimensionPixelSize is applied without being scaled again.
                this.tvCellRight.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.sp13));
                this.tvCellRight.setTextColor(getResources().getColor(android.R.color.white));
                this.tvCellRight.setBackgroundResource(R.drawable.public_shape_blue_round_rect);
                this.ivCellRight.setVisibility(View.GONE);
                this.ivCellRightTextLeft.setVisibility(View.GONE);
            } else if (tvRightType2 == 1) {
                this.tvCellRight.setPadding(getResources().getDimensionPixelSize(R.dimen.px12), getResources().getDimensionPixelSize(R.dimen.px3), getResources().getDimensionPixelSize(R.dimen.px12), getResources().getDimensionPixelSize(R.dimen.px3));
                this.tvCellRight.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.sp14));
                this.tvCellRight.setTextColor(getResources().getColor(R.color.public_colorPrimary));
                this.tvCellRight.setBackgroundResource(R.drawable.public_shape_stroke_round_rect);
                this.ivCellRight.setVisibility(View.GONE);
                this.ivCellRightTextLeft.setVisibility(View.GONE);
            } else if (tvRightType2 == TEXT_RIGHT_PLAIN) {
                this.tvCellRight.setPadding(0, 0, 0, 0);
                this.tvCellRight.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.px14));
                this.tvCellRight.setTextColor(getResources().getColor(R.color.public_colorPrimary));
                this.tvCellRight.setBackgroundResource(0);
            }
        } else {
            this.tvCellRight.setPadding(0, 0, 0, 0);
            this.tvCellRight.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.px14));
            this.tvCellRight.setTextColor(getResources().getColor(R.color.public_color_777777));
            this.tvCellRight.setBackgroundResource(0);
        }
        if (!TextUtils.isEmpty(str)) {
            this.rightText = str;
            this.tvCellRight.setVisibility(View.VISIBLE);
            this.tvCellRight.setText(str);
            this.layoutCellRightText.setVisibility(View.VISIBLE);
            // Posted so the width is read later rather than inside this call, once the new text
            // has had a layout pass; see adjustRightTextWidth for how that width is used.
            this.tvCellRight.post(() -> adjustRightTextWidth());
            return;
        }
        this.layoutCellRightText.setVisibility(View.GONE);
        this.tvCellRight.setVisibility(View.GONE);
    }
}
