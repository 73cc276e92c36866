/*
 * Binds SleepModeItem rows of a multitype RecyclerView list, each shown in one LumiIrCommonCell
 * whose right side is chosen by the item's type code. The static factories on SleepModeItem fix
 * that code: 2 for a text row with a right hint, -1 for a right text with the right icon set to
 * -1, 3 for a switch row and 4 for a single-choice row. The binder holds selectedPosition and
 * currentPosition as shared state. Clicks update them in onItemClick, callers can preset the
 * choice through setSelectedPosition, and onBindViewHolder reads selectedPosition to put the check
 * mark on one type 4 row. Every click is then passed on to the click listener given to the
 * constructor.
 */
package com.drabevan.ir.meldador.p3.sleepmode.binder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.cell.LumiIrCommonCell;

import me.drakeet.multitype.ItemViewBinder;

/*
Class:一个带选择的简单的列表
*/
public class ACP3SettingSleepBinder extends ItemViewBinder<ACP3SettingSleepBinder.SleepModeItem, ACP3SettingSleepBinder.SleepModeSelectHolder> {

    public static final int VIEW_TYPE_110 = 110;
    public static final int VIEW_TYPE_111 = 111;
    public static final int VIEW_TYPE_112 = 112;

    public static final int VIEW_TYPE_121 = 121;


    public static final int NO_POSITION = -1;

    /**
     * Adapter position of the last row of any type clicked while enabled is true; it stays
     * NO_POSITION until such a click.
     */
    public int currentPosition = NO_POSITION;

    /**
     * Adapter position of the chosen type 4 row, or NO_POSITION; when rows are bound, only the row
     * at this position shows the check icon.
     */
    public int selectedPosition = NO_POSITION;
    /**
     * When false, clicks still reach clickListener, but neither position is changed.
     */
    public boolean enabled = true;

    public static final int MODE_OFF = 0;
    public static final int MODE_ON = 1;
    public static final int MODE_AUTO = 2;

    public View.OnClickListener clickListener;
    public LumiIrCommonCell.SwitchClickListener switchListener;

    public ACP3SettingSleepBinder(View.OnClickListener clickListener,LumiIrCommonCell.SwitchClickListener switchListener) {
        this.clickListener = clickListener;
        this.switchListener = switchListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull SleepModeSelectHolder holder, @NonNull SleepModeItem item) {

        /*
        根据type布局展示
         */
        boolean hasBottom = (holder.getAdapterPosition()) < (getAdapter().getItemCount() - 1) && getAdapter().getItemViewType(holder.getAdapterPosition()) == getAdapter().getItemViewType((holder.getAdapterPosition() + 1));
        // The bottom divider shows only when a next row exists and the adapter reports the same
        // view type for it. For example, in a five-row list the row at position 4 never gets one,
        // and the row at 2 gets one only if row 3 has the same view type.
        holder.cell.setLineBottomVisible(hasBottom);

        holder.cell.setTvCellLeft(item.getTitle());
        // An empty or null subtitle clears the lower left text and hides it with GONE; a non-empty
        // subtitle is only set as text here.
        if (!TextUtils.isEmpty(item.getSubtitle())) {
            holder.cell.setTvCellLeftBottom(item.getSubtitle());
        }else{
            holder.cell.setTvCellLeftBottom("");
            holder.cell.getTvCellLeftBottom().setVisibility(View.GONE);
        }

        // Type codes other than -1, 2, 3 and 4 leave the right side as the cell already had it.
        switch (item.getType()) {
            case -1: {
                holder.cell.setIvCellRight(-1);
                holder.cell.setTvCellRight(item.getDescription());

                break;
            }
            case 2:
                holder.cell.setIvCellRight(3);
                holder.cell.setTvCellRight(item.getDescription());
                break;
            case 3:
                // Switch rows draw the right side in switch form with the item's checked flag, and
                // they send switch taps to switchListener, not to clickListener.
                holder.cell.setIvRightTypeAndSelected(2, SleepModeItem.isChecked(item));
                holder.cell.setTag(item.getExtraValue());
                holder.cell.setOnSwitchClickListener(switchListener);
                break;
            case 4: {
                // Only the row whose adapter position equals selectedPosition shows the check
                // icon, and every other type 4 row gets setIvCellRight(-1). A row therefore gains
                // or loses the mark only when it is bound again.
                if (getPosition(holder) == selectedPosition) {
                    holder.cell.getIvCellRight().setVisibility(View.VISIBLE);
                    holder.cell.getIvCellRight().setImageResource(R.mipmap.lumi_ir_check);
                } else {
                    holder.cell.setIvCellRight(-1);
                }
                break;
            }
        }
        // The cell tag holds the item itself, so a listener that receives the cell view can read
        // the clicked item back from its tag.
        holder.cell.setTag(item);

        // A view keeps one click listener, so rebinding a recycled cell replaces the old lambda
        // and the click reports the item that the cell now shows.
        holder.cell.setOnClickListener(view -> onItemClick(holder, item, view));

    }

    /**
     * Records the click, then always calls clickListener, which must be non-null. With enabled
     * true, currentPosition takes the holder's position, and a type 4 row also becomes
     * selectedPosition. For example, a click on a type 4 row at 3 sets both to 3, while a click on
     * a type 2 row at 1 sets only currentPosition. No rebind is requested here.
     */
    public final void onItemClick(SleepModeSelectHolder holder, SleepModeItem item, View view) {
        if (enabled) {
            currentPosition = getPosition(holder);
            if (item.getType() == 4) {
                selectedPosition = currentPosition;
            }
        }

        clickListener.onClick(view);
    }

    @NonNull
    @Override
    public SleepModeSelectHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Each row inflates the shared common cell layout with attach false, so that RecyclerView
        // adds the view itself.
        View root = inflater.inflate(R.layout.lumi_ir_list_common_cell_item, parent, false);
        return new SleepModeSelectHolder(root);
    }

    public class SleepModeSelectHolder extends RecyclerView.ViewHolder {

        public LumiIrCommonCell cell;

        /**
         * Looks up the common cell once per holder. It pads the parent of the lower left text by
         * the px7 dimension above and below, and that parent must be a ViewGroup for the cast to
         * succeed.
         */
        public SleepModeSelectHolder(View itemView) {
            super(itemView);
            cell = (LumiIrCommonCell) itemView.findViewById(R.id.common_cell);

            ViewGroup tvBottomContainer = (ViewGroup) cell.getTvCellLeftBottom().getParent();
            int padding = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.px7);
            tvBottomContainer.setPadding(0, padding, 0, padding);


        }
    }

    /**
     * Stores the position as given when there is no adapter or when the position is not below the
     * item count. For a position inside the list it accepts NO_POSITION, or an index whose item is
     * a type 4 SleepModeItem, and it ignores any other index. For example, with three items, 1
     * pointing at a createText row is ignored, while 5 is stored.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (this.getAdapter() != null && this.getAdapter().getItems().size() > selectedPosition) {
            if (selectedPosition == NO_POSITION) {
                this.selectedPosition = selectedPosition;
            } else if (this.getAdapter().getItems().get(selectedPosition) instanceof SleepModeItem && SleepModeItem.getType((SleepModeItem) this.getAdapter().getItems().get(selectedPosition)) == 4) {
                this.selectedPosition = selectedPosition;
            }
        } else {
            this.selectedPosition = selectedPosition;
        }
    }

    /**
     * Turns the position tracking in onItemClick on or off; binding and listener calls are
     * unaffected.
     */
    public void setSelectable(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * Row model. type selects the right-side form in onBindViewHolder, tag stays -1 unless a
     * tagged factory sets it, and extraValue stays 0 unless set. The static getters return the
     * same fields as the instance getters.
     */
    public static class SleepModeItem {
        public int tag = -1;
        public int order = -1;
        public String title;
        public int type;


        public String subtitle;
        public String description;
        public int extraValue;
        public boolean checked;

        public SleepModeItem(String title, String subtitle, String description, int type, boolean checked) {
            this.title = title;
            this.type = type;

            this.subtitle = subtitle;

            this.description = description;
            this.checked = checked;
        }


        public static int getType(final SleepModeItem item) {
            return item.type;
        }

        public static String getTitle(final SleepModeItem item) {
            return item.title;
        }

        public static String getSubtitle(final SleepModeItem item) {
            return item.subtitle;
        }

        public static String getDescription(final SleepModeItem item) {
            return item.description;
        }

        public static boolean isChecked(final SleepModeItem item) {
            return item.checked;
        }

        public static int getExtraValue(final SleepModeItem item) {
            return item.extraValue;
        }


        /**
         * Type 2 text row with no subtitle and tag -1; rightHint becomes the description that is
         * shown on the right.
         */
        public static SleepModeItem createText(String leftTitle, String rightHint) {
            return new SleepModeItem(leftTitle, null, rightHint, 2, false);

        }

        public static SleepModeItem createTagged(String leftTitle, String rightHint, int tag) {
            SleepModeItem item = new SleepModeItem(leftTitle, null, rightHint, 2, false);
            item.tag = tag;
            return item;
        }


        /**
         * Type 4 single-choice row with no description; only rows of this type can become
         * selectedPosition.
         */
        public static SleepModeItem createSelectable(String leftTitle, int tag) {

            SleepModeItem item = new SleepModeItem(leftTitle, null, null, 4, false);
            item.tag = tag;
            return item;

        }

        public static SleepModeItem createSelectableWithSubtitle(String leftTitle, String leftSubtitle, int tag) {
            SleepModeItem item = new SleepModeItem(leftTitle, leftSubtitle, null, 4, false);
            item.tag = tag;
            return item;
        }

        /**
         * Type -1 row: rightHint is shown as the right text, with the right icon set to -1.
         */
        public static SleepModeItem createUnset(String leftTitle, String rightHint, int tag) {
            SleepModeItem item = new SleepModeItem(leftTitle, null, rightHint, -1, false);
            item.tag = tag;
            return item;

        }

        public static SleepModeItem createSwitch(String leftTitle, String leftSubTitle, boolean checked) {

            return new SleepModeItem(leftTitle, leftSubTitle, null, 3, checked);


        }

        /**
         * Switch row like createSwitch, which also stores extraValue.
         */
        public static SleepModeItem createSwitchWithExtra(String leftTitle, String leftSubTitle, boolean checked, int extraValue) {
            SleepModeItem item = new SleepModeItem(leftTitle, leftSubTitle, null, 3, checked);
            item.setExtraValue(extraValue);
            return item;
        }


        public String getSubtitle() {
            return subtitle;
        }

        public int getExtraValue() {
            return extraValue;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }


        public int getType() {
            return type;
        }

        public int getTag() {
            return tag;
        }


        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setExtraValue(int extraValue) {
            this.extraValue = extraValue;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
