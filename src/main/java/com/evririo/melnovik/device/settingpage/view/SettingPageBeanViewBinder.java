/*
 * Binds each setting-row item to a shared cell layout inside a multi-type recycler list, so one
 * binder draws many row styles chosen by the item's view type. onCreateViewHolder inflates the
 * row, and onBindViewHolder first resets the recycled cell and then applies the per-type
 * right-side widget: a switch, an arrow, an icon, a yes/no text or a seek bar. The listeners
 * passed to the constructors or setters are shared by every bound row. After binding, the bottom
 * divider is hidden on the last row or before a neighbour whose item id is RecyclerView.NO_ID.
 */
package com.evririo.melnovik.device.settingpage.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.external.LumiConfigWrapper;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.ImageViewUtils;
import com.evririo.melnovik.application.utils.ThemeIconUtils;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.device.settingpage.bean.SettingPageBean;
import com.evririo.melnovik.device.utils.DeviceIconHelper;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The listener fields are shared by all rows and read at bind time, so a listener replaced later
 * only reaches rows bound after the change. volumeAnimEnabled decides whether seek-bar progress is
 * animated on bind.
 */
public class SettingPageBeanViewBinder extends ItemViewBinder<SettingPageBean, SettingPageBeanViewBinder.ViewHolder> {

    public View.OnClickListener itemClickListener;
    public View.OnClickListener switchListener;
    public SettingSeekBarListener seekBarChangeListener;

    public CommonCell.SwitchClickListener switchClickListener;
    public CommonCell.TvRightClickListener tvRightClickListener;
    public View.OnLongClickListener longClickListener;
    public boolean volumeAnimEnabled = true;

    /**
     * The constructor overloads differ only in which listeners they store; any listener not passed
     * stays null.
     */
    public SettingPageBeanViewBinder(View.OnClickListener itemClickListener,
                                     View.OnClickListener switchListener) {
        this.itemClickListener = itemClickListener;
        this.switchListener = switchListener;
    }

    public SettingPageBeanViewBinder(View.OnClickListener itemClickListener,
                                     View.OnClickListener switchListener,
                                     SettingSeekBarListener seekBarChangeListener) {
        this.itemClickListener = itemClickListener;
        this.switchListener = switchListener;
        this.seekBarChangeListener = seekBarChangeListener;
    }


    public SettingPageBeanViewBinder(View.OnClickListener itemClickListener,
                                     CommonCell.SwitchClickListener switchClickListener,
                                     SettingSeekBarListener seekBarChangeListener) {
        this.itemClickListener = itemClickListener;
        this.switchClickListener = switchClickListener;
        this.seekBarChangeListener = seekBarChangeListener;
    }

    public SettingPageBeanViewBinder(View.OnClickListener itemClickListener,
                                     CommonCell.SwitchClickListener switchClickListener,
                                     CommonCell.TvRightClickListener tvRightClickListener,
                                     SettingSeekBarListener seekBarChangeListener) {
        this.itemClickListener = itemClickListener;
        this.switchClickListener = switchClickListener;
        this.tvRightClickListener = tvRightClickListener;
        this.seekBarChangeListener = seekBarChangeListener;
    }

    public SettingPageBeanViewBinder(View.OnClickListener itemClickListener, CommonCell.SwitchClickListener
            switchClickListener, CommonCell.TvRightClickListener tvRightClickListener, SettingSeekBarListener
                                             seekBarChangeListener, View.OnLongClickListener longClickListener) {
        this.itemClickListener = itemClickListener;
        this.switchClickListener = switchClickListener;
        this.tvRightClickListener = tvRightClickListener;
        this.seekBarChangeListener = seekBarChangeListener;
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_setting_page_bean, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final SettingPageBean item) {
        // The adapter position is stored as the cell's tag before any type-specific setup, so a
        // shared click listener can find out which row was clicked.
        holder.cell.setTag(holder.getAdapterPosition());
        // Cells are recycled, so the loading state, right-icon clickability and right icon are
        // reset before the per-type branch applies its own settings.
        holder.cell.hideLoading();
        holder.cell.setRightLoadingVisible(false);
        holder.cell.getIvCellRight().setClickable(true);
        holder.cell.setIvCellRight(-1);
        holder.cell.setTvCellLeft(item.getMainInfo());

        holder.cell.setLineBottomVisible(true);
        // The description is only written when it is non-empty; an empty or null description
        // leaves the left-bottom text as it is.
        if (!TextUtils.isEmpty(item.getMainInfoDesc())) {
            holder.cell.setTvCellLeftBottom(item.getMainInfoDesc());
        }
        holder.cell.setTvCellRight(item.getRightString());
        switch (item.getItemViewType()) {
            case 25:
                holder.cell.setIvCellRight(-1);
                holder.cell.updateIvRight(1, item.isSelected());
                holder.cell.setIvRightClickable(false);
                break;
            case 3:
            case 16:
            case 32:
                holder.cell.updateIvRight(2, item.isOn());
                holder.cell.setChangeSwitchAfterLoading(true);
                holder.cell.setOnSwitchClickListener(switchClickListener);
                holder.cell.setLoadingVisible("loading".equals(item.getLoadingState()));
                break;

            case 5:
            case 21:
                // The width cap depends on the locale: px160 for Chinese and px130 otherwise. The
                // branch then falls through, so types 5 and 21 also get the arrow setup below.
                if (DateTimeUtils.isChineseLocale()) {
                    holder.cell.getTvCellRight().setMaxWidth(holder.cell.getContext().getResources()
                            .getDimensionPixelOffset(R.dimen.px160));
                } else {
                    holder.cell.getTvCellRight().setMaxWidth(holder.cell.getContext().getResources()
                            .getDimensionPixelOffset(R.dimen.px130));
                }
                // falls through to the right arrow handling
            case 2:
            case 4:
            case 6:
            case 8:
            case 10:
            case 11:
            case 12:
            case 15:
            case 20:
            case 23:
            case 24:
            case 27:
            case 28:
            case 33:
            case 36:
            case 37:
            case 38:
                // With no right-hand text, -1 is passed to setTvCellLeftMaxSize before the right
                // icon is set to 3.
                if (TextUtils.isEmpty(item.getRightString())) {
                    holder.cell.setTvCellLeftMaxSize(-1);
                }
                holder.cell.setIvCellRight(3);
                break;
            case 14:
                holder.cell.setTvRightType(2, item.getRightString());
                holder.cell.setTvRightClickable(true);
                holder.cell.setOnTvRightClickListener(tvRightClickListener);
                break;

            case 18:
                holder.cell.setIvCellRight(3);
                holder.cell.getIvCellRightAdj().setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getIconName())) {
                    String iconName = ThemeIconUtils.getNorIconName(item.getIconName());
                    DeviceIconHelper.loadIconIntoImageView(holder.cell.getIvCellRightAdj(), iconName, 0, 2);
                }
                holder.cell.setTvCellRight("");
                break;
            case 26:
                holder.cell.setIvCellRight(-1);
                holder.cell.getIvCellRightAdj().setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getIconName())) {
                    String iconName = ThemeIconUtils.getNorIconName(item.getIconName());
                    ImageViewUtils.setIconImage(holder.cell.getIvCellRightAdj(), iconName);
                }
                holder.cell.setTvCellRight("");
                break;
            // The right string is switched on with a Java string switch, so a null value would
            // throw NullPointerException rather than reach the loading default.
            case 19:
                // "0" shows "no", "1" shows "yes", anything else shows the loading indicator
                switch (item.getRightString()) {
                    case "0":
                        holder.cell.setTvCellRight(holder.cell.getContext().getString(R.string.common_no));
                        break;
                    case "1":
                        holder.cell.setTvCellRight(holder.cell.getContext().getString(R.string.common_yes));
                        break;
                    default:
                        holder.cell.setTvCellRight("");
                        holder.cell.setRightLoadingVisible(true);
                        break;
                }
                holder.cell.setTvCellLeftMaxSize(-1);
                holder.cell.setIvCellRight(3);
                break;
            case 31:
                holder.cell.setTvCellRightMaxSize(-1);
                holder.cell.setTvCellRight(item.rightString);
                break;
            case 34:
                holder.cell.setIvCellRight(3);
                holder.cell.setIvRightClickable(false);
                break;
            case 9:
                holder.cell.setIvCellRight(3);
                holder.cell.setTvCellRight("");
                break;
            case 35:
                holder.cell.setIvCellRight(3);
                holder.cell.getIvCellRightAdj().setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getIconName())) {
                    String iconName = ThemeIconUtils.getNorIconName(item.getIconName());
                    DeviceIconHelper.loadIconIntoImageView(holder.cell.getIvCellRightAdj(), iconName, 0, 2);
                }
                holder.cell.setTvCellRight(item.getRightString());
                break;

            // The right text is the raw value plus a percent sign, for example "40" becomes "40%".
            // The same string is parsed to set the seek-bar progress.
            case 13:
            case 17:
                holder.cell.setIvCellRight(-1);
                holder.cell.setTvCellRight(item.getRightString() + LumiConfigWrapper.getApp().
                        getString(R.string.common_unit_percent_sign));
                holder.cell.setSeekBarVisible(true);
                // A non-numeric right string fails in Integer.valueOf; the error is only logged,
                // so the seek bar keeps whatever progress the recycled cell had.
                try {
                    if (volumeAnimEnabled)
                        holder.cell.getSeekBar().setProgress(Integer.valueOf(item.getRightString()), true);
                    else holder.cell.getSeekBar().setProgress(Integer.valueOf(item.getRightString()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Mid-drag progress changes are ignored, so the label and the external listener
                // change only when tracking stops. For example, releasing at 65 shows "65%" and
                // calls onSeekBarValueChanged(position, item, 65).
                holder.cell.setOnSeekBarChangeListener(new CommonCell.SeekBarListener() {
                    @Override
                    public void onSeekProgressChanged(boolean fromUser, int value) {

                    }

                    @Override
                    public void onSeekTrackingStopped(CommonCell view, int value) {
                        holder.cell.setTvCellRight(value + LumiConfigWrapper.getApp().
                                getString(R.string.common_unit_percent_sign));
                        // The position is read again at release time rather than captured at bind,
                        // so it reflects moves that happened while the row was on screen.
                        if (seekBarChangeListener != null) {
                            seekBarChangeListener.onSeekBarValueChanged(holder.getAdapterPosition(), item, value);
                        }
                    }
                });
                break;
            case 30:
                holder.cell.setOnLongClickListener(longClickListener);
                break;
            // Unlisted types get no right icon and show the right-side loading indicator only when
            // the loading state equals "loading".
            default:
                holder.cell.setIvCellRight(-1);
                holder.cell.setRightLoadingVisible("loading".equals(item.getLoadingState()));
                break;
        }
        holder.cell.setOnClickListener(itemClickListener);


        // Rows strictly inside the list check the next item's id and hide the divider when that id
        // is NO_ID. Rows of this binder never give NO_ID, because getItemId returns 1. For
        // example, with five items, position 2 checks position 3.
        if (holder.getAdapterPosition() > 0 && holder.getAdapterPosition() < getAdapter().getItemCount() - 1) {
            int preposition = holder.getAdapterPosition() - 1;
            int nextposition = holder.getAdapterPosition() + 1;
            getAdapter().getItemId(preposition);
            long id_next = getAdapter().getItemId(nextposition);
            if (id_next == RecyclerView.NO_ID) {
                holder.cell.setLineBottomVisible(false);
            }
        } else {
            holder.getAdapterPosition();
            // At the edges, only the last row hides its divider; position 0 keeps it unless it is
            // also the last item.
            if (holder.getAdapterPosition() == getAdapter().getItemCount() - 1) {
                holder.cell.setLineBottomVisible(false);
            }
        }


    }

    /**
     * Every item of this type reports id 1. The divider check relies only on this differing from
     * RecyclerView.NO_ID, not on ids being unique.
     */
    @Override
    public long getItemId(@NonNull SettingPageBean item) {
        return 1;
    }

    public void setSeekBarChangeListener(SettingSeekBarListener seekBarChangeListener) {
        this.seekBarChangeListener = seekBarChangeListener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CommonCell cell;

        /**
         * The cell must exist in the inflated layout under cell_setting_page_item, because every
         * bind step calls it without a null check.
         */
        public ViewHolder(View itemView) {
            super(itemView);


            cell = itemView.findViewById(R.id.cell_setting_page_item);

        }
    }

    /**
     * Called when a seek bar is released, with the row's adapter position at that moment, the
     * bound item and the final progress.
     */
    public interface SettingSeekBarListener {
        void onSeekBarValueChanged(int pos, SettingPageBean settingPageBean, int value);
    }

    /**
     * Only affects seek bars bound after the call; rows already on screen keep the progress they
     * were given.
     */
    public void setVolumeAnimEnabled(boolean volumeAnim) {
        volumeAnimEnabled = volumeAnim;
    }

    public void setOnItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
