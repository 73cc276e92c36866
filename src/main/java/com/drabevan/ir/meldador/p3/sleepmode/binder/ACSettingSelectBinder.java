/*
 * Binds SelectItem rows of a multitype RecyclerView list into LumiIrCommonCell views, with the
 * right side of each cell chosen by the item's type code. The codes are 2 for a text row with a
 * right hint, -1 for a right text with the right icon set to -1, 3 for a switch and 4 for a
 * single-choice row. Clicks go through onItemClick, which updates currentPosition and, for type 4
 * rows, selectedPosition, then rebinds the whole list so the check mark follows the choice.
 * setSelectedPosition lets callers preset the choice, but only onto type 4 items. Each click is
 * finally passed to the constructor's click listener, and switch taps go to the switch listener.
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
public class  ACSettingSelectBinder extends ItemViewBinder<ACSettingSelectBinder.SelectItem, ACSettingSelectBinder.SleepModeSelectHolder> {

    public static final int VIEW_TYPE_110 = 110;
    public static final int VIEW_TYPE_111 = 111;
    public static final int VIEW_TYPE_112 = 112;

    public static final int VIEW_TYPE_121 = 121;


    public static final int NO_POSITION = -1;

    /**
     * Adapter position of the last row of any type clicked while enabled is true; it is
     * NO_POSITION before the first such click.
     */
    public int currentPosition = NO_POSITION;

    /**
     * Adapter position of the chosen type 4 row, or NO_POSITION; only this row shows the check
     * icon when rows are bound.
     */
    public int selectedPosition = NO_POSITION;
    /**
     * When false, a click neither moves the positions nor rebinds the list, but it still reaches
     * clickListener.
     */
    public boolean enabled = true;
    public View.OnClickListener clickListener;
    public LumiIrCommonCell.SwitchClickListener switchListener;

    public ACSettingSelectBinder(View.OnClickListener clickListener,LumiIrCommonCell.SwitchClickListener switchListener) {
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
    public void onBindViewHolder(@NonNull ACSettingSelectBinder.SleepModeSelectHolder holder, @NonNull ACSettingSelectBinder.SelectItem item) {
        // The bottom divider shows only if a next row exists and has the same view type. For
        // example, in a four-row list the row at 3 never shows it, and the row at 1 shows it only
        // when row 2 shares its view type.
        boolean hasBottom = (holder.getAdapterPosition()) < (getAdapter().getItemCount() - 1) && getAdapter().getItemViewType(holder.getAdapterPosition()) == getAdapter().getItemViewType((holder.getAdapterPosition() + 1));
        holder.cell.setLineBottomVisible(hasBottom);
        holder.cell.setTvCellLeft(item.getTitle());
        // An empty or null subtitle clears the lower left text and hides it with GONE; a non-empty
        // subtitle is only set as text.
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
                // Switch rows show the item's checked flag in switch form, and their switch taps
                // go to switchListener instead of onItemClick.
                holder.cell.setIvRightTypeAndSelected(2,SelectItem.isChecked(item));
                holder.cell.setOnSwitchClickListener(switchListener);
                break;
            case 4: {
                // The check icon is drawn only on the row at selectedPosition, and every other
                // type 4 row gets setIvCellRight(-1); the rebind in onItemClick is what moves the
                // mark on screen.
                if (getPosition(holder) == selectedPosition) {
                    holder.cell.getIvCellRight().setVisibility(View.VISIBLE);
                    holder.cell.getIvCellRight().setImageResource(R.mipmap.lumi_ir_check);
                } else {
                    holder.cell.setIvCellRight(-1);
                }
                break;
            }
        }
        // The item is kept as the cell tag, so a listener given the cell view can recover the
        // row's item.
        holder.cell.setTag(item);
        // A view holds one click listener, so rebinding a recycled cell replaces the previous
        // lambda with one for the current item.
        holder.cell.setOnClickListener(view-> onItemClick(holder, item, view));

    }

    /**
     * With enabled true, this records the clicked position and, for a type 4 row, also makes it
     * the selection. Clicking a type 4 row at 2 sets both fields to 2 and then rebinds every row,
     * so the old row loses its check and row 2 gains it. clickListener is called in every case and
     * must be non-null.
     */
    public final void onItemClick(SleepModeSelectHolder holder, SelectItem item, View view) {
        if (enabled) {
            currentPosition = getPosition(holder);
            if (item.getType() == 4) {
                selectedPosition = currentPosition;
            }
            // Rebinding every row is needed because the previously checked row also has to be
            // redrawn, not only the clicked one.
            this.getAdapter().notifyDataSetChanged();
        }

        clickListener.onClick(view);
    }

    @NonNull
    @Override
    public ACSettingSelectBinder.SleepModeSelectHolder onCreateViewHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Each row inflates the shared common cell layout with attach false, so that RecyclerView
        // adds the view itself.
        View root = inflater.inflate(R.layout.lumi_ir_list_common_cell_item, parent, false);
        return new ACSettingSelectBinder.SleepModeSelectHolder(root);
    }

    public class SleepModeSelectHolder extends RecyclerView.ViewHolder {

        public LumiIrCommonCell cell;

        /**
         * Finds the common cell and pads the parent of its lower left text by the px7 dimension
         * above and below; that parent has to be a ViewGroup for the cast to succeed.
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
     * With no adapter, or a position not below the item count, the value is stored as given.
     * Inside the list, NO_POSITION is accepted, an index whose item is a type 4 SelectItem is
     * accepted, and anything else is ignored. For example, in a five-item list, 2 pointing at a
     * switch row leaves the selection unchanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (this.getAdapter() != null && this.getAdapter().getItems().size() > selectedPosition) {
            if (selectedPosition == NO_POSITION) {
                this.selectedPosition = selectedPosition;
            } else if (this.getAdapter().getItems().get(selectedPosition) instanceof ACSettingSelectBinder.SelectItem && ACSettingSelectBinder.SelectItem.getType((ACSettingSelectBinder.SelectItem) this.getAdapter().getItems().get(selectedPosition)) == 4) {
                this.selectedPosition = selectedPosition;
            }
        } else {
            this.selectedPosition = selectedPosition;
        }
    }

    /**
     * Turns position tracking and rebinding in onItemClick on or off; the forwarding to
     * clickListener is not affected.
     */
    public void setSelectable(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * Row model. type selects the right-side form in onBindViewHolder, and tag stays -1 unless a
     * tagged factory sets it; the static getters return the same fields as the instance ones.
     */
    public static class SelectItem {
        public int tag = -1;
        public String title;
        public int type;
        public String subtitle;
        public String description;
        public boolean checked;

        public SelectItem(String title,  String subtitle, String description,int type,boolean checked) {
            this.title = title;
            this.type = type;

            this.subtitle = subtitle;

            this.description = description;
            this.checked = checked;
        }


        public static int getType(final ACSettingSelectBinder.SelectItem item) {
            return item.type;
        }

        public static String getTitle(final ACSettingSelectBinder.SelectItem item) {
            return item.title;
        }
        public static String getSubtitle(final ACSettingSelectBinder.SelectItem item) {
            return item.subtitle;
        }
        public static String getDescription(final ACSettingSelectBinder.SelectItem item) {
            return item.description;
        }
        public static boolean isChecked(final ACSettingSelectBinder.SelectItem item) {
            return item.checked;
        }



        /**
         * Type 2 text row with no subtitle and tag -1; rightHint becomes the right-side
         * description.
         */
        public static ACSettingSelectBinder.SelectItem createText(String leftTitle, String rightHint) {
            return new ACSettingSelectBinder.SelectItem(leftTitle,null,rightHint,2,false);

        }

        public static ACSettingSelectBinder.SelectItem createTagged(String leftTitle, String rightHint, int tag) {
            ACSettingSelectBinder.SelectItem item = new ACSettingSelectBinder.SelectItem(leftTitle,null,rightHint,2,false);
            item.tag = tag;
            return item;
        }

        /**
         * Type 2 text row that also shows a subtitle under the title, with rightHint on the right.
         */
        public static ACSettingSelectBinder.SelectItem createDescribed(String leftTitle, String leftSubTitle,String rightHint, int tag) {
            ACSettingSelectBinder.SelectItem item = new ACSettingSelectBinder.SelectItem(leftTitle,leftSubTitle,rightHint,2,false);
            item.tag = tag;
            return item;
        }

        /**
         * Type 4 single-choice row; only rows of this type can hold selectedPosition.
         */
        public static ACSettingSelectBinder.SelectItem createSelectable(String leftTitle, int tag) {

            ACSettingSelectBinder.SelectItem item = new ACSettingSelectBinder.SelectItem(leftTitle,null,null,4,false);
            item.tag = tag;
            return item;

        }

        public static ACSettingSelectBinder.SelectItem createSelectableWithSubtitle(String leftTitle, String leftSubtitle, int tag) {
            ACSettingSelectBinder.SelectItem item = new ACSettingSelectBinder.SelectItem(leftTitle,leftSubtitle,null,4,false);
            item.tag = tag;
            return item;
        }

        /**
         * The leftSubTitle argument is stored as the description, not the subtitle, so the type -1
         * case shows it as the right text.
         */
        public static ACSettingSelectBinder.SelectItem createUnset(String leftTitle, String leftSubTitle, int tag) {
            ACSettingSelectBinder.SelectItem item = new ACSettingSelectBinder.SelectItem(leftTitle,null,leftSubTitle,-1,false);
            item.tag = tag;
            return item;

        }

        /**
         * Type 3 switch row with tag -1, whose initial state comes from checked.
         */
        public static ACSettingSelectBinder.SelectItem createSwitch(String leftTitle, String leftSubTitle, boolean checked) {
            return new ACSettingSelectBinder.SelectItem(leftTitle,leftSubTitle,null,3,checked);
        }



        public String getSubtitle() {
            return subtitle;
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
