/*
 * Renders SettingItem rows for a MultiTypeAdapter in a shared cell layout. Each row's type picks
 * its right-hand side: type 2 and -1 show right text, type 3 a switch, and type 4 a check mark.
 * The binder holds two positions that apply across all rows it binds: selectedPosition is the last
 * tapped row, and checkedPosition is the select row showing the check. A tap updates these,
 * redraws the whole adapter and then passes the click to the host listener, which reads the row
 * back from the view's tag. Hosts can preset the check through setCheckedPosition.
 */
package com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.cell.CommonCell;

import me.drakeet.multitype.ItemViewBinder;

public class ACSettingSelectBinder extends ItemViewBinder<ACSettingSelectBinder.SettingItem
        , ACSettingSelectBinder.SleepModeSelectHolder> {

    /**
     * Receives every cell click after onCellClick has updated its positions.
     */
    public View.OnClickListener onItemClickListener;
    public CommonCell.SwitchClickListener switchClickListener;
    public static final int VIEW_TYPE_110 = 110;
    public static final int VIEW_TYPE_111 = 111;
    public static final int VIEW_TYPE_112 = 112;
    public static final int VIEW_TYPE_121 = 121;
    /**
     * Marks that no row is tapped or checked.
     */
    public static final int NO_POSITION = -1;

    /**
     * Adapter position of the last tapped row of any type.
     */
    public int selectedPosition = NO_POSITION;
    /**
     * Adapter position whose select row shows the check mark; onBindViewHolder compares each bound
     * position with it.
     */
    public int checkedPosition = NO_POSITION;

    /**
     * When false, taps still reach onItemClickListener but no position changes and the list is not
     * redrawn.
     */
    public boolean selectable = true;

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Data for one row, read by onBindViewHolder through the static accessors and by host click
     * handlers through getValue.
     */
    public static class SettingItem {

        public String title;
        // 子标题
        public String subTitle;
        // 类型： 作为类型区分：-1 代表无区别 2是文本 3 是开关 4是选择
        public int type;
        public boolean on;
        public String textRight;

        /**
         * Caller-defined identifier; factories that take no value, such as createText and
         * createSwitch, leave it at -1.
         */
        public int value = -1;

        public SettingItem(String title, String subTitle, String textRight, int type, boolean on) {
            this.title = title;
            this.type = type;
            this.subTitle = subTitle;
            this.textRight = textRight;
            this.on = on;
        }

        public static int typeOf(SettingItem settingItem) {
            return settingItem.type;
        }

        public static String titleOf(SettingItem settingItem) {
            return settingItem.title;
        }

        public static String subTitleOf(SettingItem settingItem) {
            return settingItem.subTitle;
        }

        public static String textRightOf(SettingItem settingItem) {
            return settingItem.textRight;
        }

        public static boolean isOnOf(SettingItem settingItem) {
            return settingItem.on;
        }

        public static SettingItem createText(String title, String textRight) {
            return new SettingItem(title, null, textRight, 2, false);
        }

        public static SettingItem createTextWithValue(String title, String textRight, int value
        ) {
            SettingItem settingItem = new SettingItem(title, null, textRight, 2, false);
            settingItem.value = value;
            return settingItem;
        }

        public static SettingItem createDetailText(String title, String subTitle, String textRight, int value) {
            SettingItem settingItem = new SettingItem(title, subTitle, textRight, 2, false);
            settingItem.value = value;
            return settingItem;
        }

        public static SettingItem createSelect(String title, int value) {
            SettingItem settingItem = new SettingItem(title, null, null, 4, false);
            settingItem.value = value;
            return settingItem;
        }

        public static SettingItem createSelectWithSubtitle(String title, String subTitle, int value) {
            SettingItem settingItem = new SettingItem(title, subTitle, null, 4, false);
            settingItem.value = value;
            return settingItem;
        }

        public static SettingItem createNone(String title, String textRight, int value) {
            SettingItem settingItem = new SettingItem(title,
                    null,
                    textRight,
                    -1,
                    false);
            settingItem.value = value;
            return settingItem;
        }

        public static SettingItem createSwitch(String title, String subTitle, boolean on) {
            return new SettingItem(title,
                    subTitle,
                    null,
                    3,
                    on);
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTextRight() {
            return textRight;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTextRight(String textRight) {
            this.textRight = textRight;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getValue() {
            return value;
        }
    }


    public ACSettingSelectBinder(View.OnClickListener onItemClickListener
            , CommonCell.SwitchClickListener onSwitchClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.switchClickListener = onSwitchClickListener;

    }

    /**
     * Moves selectedPosition to the tapped row, and the check mark only when the row is a select
     * row. It then redraws every bound row so the previous check is cleared.
     */
    public final void onCellClick(SleepModeSelectHolder holder, SettingItem settingItem, View view) {
        if (selectable) {
            selectedPosition = getPosition(holder);
            if (SettingItem.typeOf(settingItem) == 4) {
                checkedPosition = selectedPosition;
            }
            getAdapter().notifyDataSetChanged();
        }

        // Called even when selectable is false, so the host always learns of the tap.
        onItemClickListener.onClick(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SleepModeSelectHolder holder, @NonNull SettingItem settingItem) {
        // A bottom divider is drawn when the row is not last and the next row has the same view
        // type. In the quick cool list [spacer, cool, heat, off, spacer], cool at 1 gets a line,
        // but off at 3 does not because a spacer follows.
        boolean isDrawLine = (holder.getAdapterPosition() < getAdapter().getItemCount() - 1)
                && getAdapter().getItemViewType(holder.getAdapterPosition()) == getAdapter().getItemViewType(holder.getAdapterPosition() + 1);
        holder.cell.setLineBottomVisible(isDrawLine);
        holder.cell.setTvCellLeft(SettingItem.titleOf(settingItem));
        // An empty or null subtitle is blanked and its view hidden.
        if (!TextUtils.isEmpty(SettingItem.subTitleOf(settingItem))) {
            holder.cell.setTvCellLeftBottom(SettingItem.subTitleOf(settingItem));
        } else {
            holder.cell.setTvCellLeftBottom("");
            holder.cell.getTvCellLeftBottom().setVisibility(View.GONE);
        }
        switch (SettingItem.typeOf(settingItem)) {
            case 2:
                holder.cell.setIvCellRight(3);
                holder.cell.setTvCellRight(SettingItem.textRightOf(settingItem));
                break;
            case -1:
                holder.cell.setIvCellRight(-1);
                holder.cell.setTvCellRight(SettingItem.textRightOf(settingItem));
                break;

            case 3:
                holder.cell.updateIvRight(2, SettingItem.isOnOf(settingItem));
                holder.cell.setOnSwitchClickListener(switchClickListener);
                break;
            // Select rows show the check image only at checkedPosition; every other select row has
            // its right icon set with -1.
            case 4:
                if (getPosition(holder) == checkedPosition) {
                    holder.cell.getIvCellRight().setVisibility(View.VISIBLE);
                    holder.cell.getIvCellRight().setImageResource(R.mipmap.check);
                } else {
                    holder.cell.setIvCellRight(-1);
                }
                break;
        }
        // The tag lets a host listener recover the bound item from the clicked view; the click
        // lambda is rebuilt on each bind so it refers to the current holder and item.
        holder.cell.setTag(settingItem);
        holder.cell.setOnClickListener(view -> onCellClick(holder, settingItem, view));
    }

    @androidx.annotation.NonNull
    @Override
    public SleepModeSelectHolder onCreateViewHolder(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.list_common_cell_item, parent, false);
        return new SleepModeSelectHolder(view);
    }

    public class SleepModeSelectHolder extends RecyclerView.ViewHolder {

        public CommonCell cell;

        public SleepModeSelectHolder(View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.common_cell);
            // Adds vertical padding of R.dimen.px7 to the container of the bottom text, leaving
            // horizontal padding at zero.
            View v = (ViewGroup) cell.getTvCellLeftBottom().getParent();
            int padding = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.px7);
            v.setPadding(0, padding, 0, padding);

        }
    }

    /**
     * Stores the position unchecked when there is no adapter yet or the index is at or past the
     * item count. Otherwise it accepts NO_POSITION, or an index whose item is a type-4
     * SettingItem, and ignores anything else, keeping the previous value. Example: 4 in [spacer,
     * cool, heat, HT, off] is below size 5 and points at the off row, so it is accepted.
     */
    public void setCheckedPosition(int checkedPosition) {
        if (getAdapter() == null || getAdapter().getItems().size() <= checkedPosition) {
            this.checkedPosition = checkedPosition;
        } else {
            if (checkedPosition == NO_POSITION) {
                this.checkedPosition = checkedPosition;
                return;
            }
            // Spacers and non-select rows fail these checks, so the check can never land on them
            // through this setter.
            if (getAdapter().getItems().get(checkedPosition) instanceof SettingItem) {
                if (SettingItem.typeOf((SettingItem)getAdapter().getItems().get(checkedPosition)) == 4) {
                    this.checkedPosition = checkedPosition;
                }
            }
        }
    }

    /**
     * Switches whether taps move the selection.
     */
    public void setSelectable(boolean clickViewChange) {
        this.selectable = clickViewChange;
    }
}
