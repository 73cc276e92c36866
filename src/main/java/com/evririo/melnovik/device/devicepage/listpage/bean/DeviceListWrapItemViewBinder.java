/*
 * Binds DeviceListWrapItem rows into a RecyclerView through the multitype library.
 * onCreateViewHolder inflates a card holding a CommonCell plus slide-out rename and delete
 * buttons. onBindViewHolder first lets the ViewHolder fill text, icons, colours and listeners from
 * the item, then sets the bottom divider, swipe offset, a one-off highlight animation and corner
 * radii. Binder-wide settings (selection mode, room line, new UI, first-item styling and maximum
 * text width) are plain fields read at create or bind time. Changing one therefore affects only
 * rows created or bound afterwards.
 */
package com.evririo.melnovik.device.devicepage.listpage.bean;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.sdk.rm.extra.common.views.CustomCardView;
import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.animator.ColorAnimator;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.device.utils.DeviceIconHelper;

import me.drakeet.multitype.ItemViewBinder;

public class DeviceListWrapItemViewBinder extends ItemViewBinder<DeviceListWrapItem
        , DeviceListWrapItemViewBinder.ViewHolder> {
    /**
     * When true, each bound row shows a right-hand checkbox reflecting the item's selected flag in
     * place of the cell's normal right icon.
     */
    public boolean isSelecting;
    /**
     * Set as the click listener on every row root. Each root's tag holds its item, so the listener
     * can tell which row was clicked.
     */
    public View.OnClickListener itemClickListener;
    public boolean showRoom = false;
    /**
     * When true, corners are rounded by the item's layoutPosition; when false, every row is square
     * unless first-item styling applies.
     */
    public boolean useNewUI = false;
    public OnSlideItemClickListener2 onSlideItemClickListener;

    /**
     * When true, only adapter position 0 gets rounded top corners and every other row is squared.
     * This runs last in the bind, so it overrides the radii chosen from useNewUI.
     */
    public boolean needChangeViewForFirstItem;
    /**
     * Maximum left-text width in pixels. Only values above 0 are applied, and only to holders
     * created after it is set.
     */
    public int contentMaxWidth;

    /**
     * showRoom stays false with this constructor, so rows hide the room line.
     */
    public DeviceListWrapItemViewBinder(View.OnClickListener itemClickListener,
                                        OnSlideItemClickListener2 onSlideItemClickListener) {
        this.itemClickListener = itemClickListener;
        this.onSlideItemClickListener = onSlideItemClickListener;
        isSelecting = false;
    }

    public DeviceListWrapItemViewBinder(View.OnClickListener itemClickListener,
                                        OnSlideItemClickListener2 onSlideItemClickListener, boolean showRoom) {
        this.itemClickListener = itemClickListener;
        this.onSlideItemClickListener = onSlideItemClickListener;
        isSelecting = false;
        this.showRoom = showRoom;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.device_single_cell_item_layout,
                parent, false);
        CommonCell cell = view.findViewById(R.id.cell_setting_page_item);
        // bindData sets this same listener again on every bind.
        view.setOnClickListener(itemClickListener);
        cell.setChangeSwitchAfterLoading(true);
        // A width of 0 or less keeps the px240 limit that the ViewHolder constructor sets.
        if (contentMaxWidth > 0) {
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.setContentMaxWidth(contentMaxWidth);
            return viewHolder;
        } else {
            return new ViewHolder(view);
        }
    }

    /**
     * Returns this so the call can be chained with the other builder-style setters.
     */
    public DeviceListWrapItemViewBinder setContentMaxWidth(int contentMaxWidth) {
        this.contentMaxWidth = contentMaxWidth;
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull DeviceListWrapItem deviceListWrapItem) {
        // Item data is bound first. The layout steps below then overwrite divider, scroll and
        // corner state that a recycled row may still carry.
        viewHolder.bindData(deviceListWrapItem, onSlideItemClickListener);

        boolean isShowBottomLine = false;

        // A divider is drawn only when a next row exists and has the same view type, so the last
        // row of a type group and the final row get none. Example: with 5 items and this row at
        // position 4, the test 4 < 4 fails and the line stays hidden.
        if (viewHolder.getAdapterPosition() < getAdapter().getItemCount() - 1) {
            if (getAdapter().getItemViewType(viewHolder.getAdapterPosition())
                    == getAdapter().getItemViewType(viewHolder.getAdapterPosition() + 1)) {
                isShowBottomLine = true;
            }
        }
        viewHolder.cell.setLineBottomVisible(isShowBottomLine);

        // Recycled views keep their scroll offset, so unswiped rows are reset to 0 and swiped rows
        // are placed at the px156 offset that shows the slide buttons.
        if (!deviceListWrapItem.isSwiped()) {
            if (viewHolder.itemView.getScrollX() != 0) {
                viewHolder.itemView.setScrollX(0);
            }
        } else {
            viewHolder.itemView.setScrollX(LumiConfigWrapper.getApp().getResources().getDimensionPixelOffset(R.dimen.px156));
        }

        // The flag is cleared before animating, so a later rebind of this item does not replay the
        // pulse.
        if (deviceListWrapItem.isMatchedDevice()) {
            deviceListWrapItem.setMatchedDevice(false);

            // Background, left text and right icon pulse together. Each animator lasts 1000 ms
            // with setRepeatCount(1), so each plays twice, 2000 ms in all.
            ObjectAnimator bgColorAnimator = ColorAnimator.createBackgroundPulseAnimator(viewHolder.cell,
                    ContextCompat.getColor(viewHolder.cell.getContext(), R.color.white),
                    ContextCompat.getColor(viewHolder.cell.getContext(), R.color.color_primary));
            bgColorAnimator.setDuration(1000);
            bgColorAnimator.setRepeatCount(1);

            ObjectAnimator textColorAnimator = ColorAnimator.createTextColorAnimator(viewHolder.cell.getTvCellLeft(),
                    ContextCompat.getColor(viewHolder.cell.getContext(), R.color.black),
                    ContextCompat.getColor(viewHolder.cell.getContext(), R.color.white));
            textColorAnimator.setDuration(1000);
            textColorAnimator.setRepeatCount(1);

            ObjectAnimator imageViewColorAnimator = ColorAnimator.createColorFilterAnimator(viewHolder.cell.getIvCellRight(),
                    ContextCompat.getColor(viewHolder.cell.getContext(), R.color.transparent),
                    ContextCompat.getColor(viewHolder.cell.getContext(), R.color.white));
            imageViewColorAnimator.setDuration(1000);
            imageViewColorAnimator.setRepeatCount(1);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(bgColorAnimator, textColorAnimator, imageViewColorAnimator);
            animatorSet.start();
        }

        if (useNewUI) {
            // FIRST passes the radius in the first two setRadius slots and LAST in the last two.
            // SINGLE rounds every corner, and MIDDLE or any other value squares them.
            float radius = viewHolder.itemView.getResources().getDimension(R.dimen.px16);
            if (deviceListWrapItem.layoutPosition == DeviceListWrapItem.LayoutPosition.FIRST) {
                viewHolder.cardView.setRadius(radius, radius, 0, 0);
            } else if (deviceListWrapItem.layoutPosition == DeviceListWrapItem.LayoutPosition.MIDDLE) {
                viewHolder.cardView.setRadius(0);
            } else if (deviceListWrapItem.layoutPosition == DeviceListWrapItem.LayoutPosition.LAST) {
                viewHolder.cardView.setRadius(0, 0, radius, radius);
            } else if (deviceListWrapItem.layoutPosition == DeviceListWrapItem.LayoutPosition.SINGLE) {
                viewHolder.cardView.setRadius(radius);
            } else {
                viewHolder.cardView.setRadius(0);
            }
        } else {
            viewHolder.cardView.setRadius(0);
        }
        // For position 0 this replaces the radii set above with a px12 radius in the first two
        // slots; every other row is squared whatever its layoutPosition.
        if (needChangeViewForFirstItem) {
            float radius = viewHolder.itemView.getResources().getDimension(R.dimen.px12);
            if (viewHolder.getAdapterPosition() == 0) {
                viewHolder.cardView.setRadius(radius, radius, 0, 0);
            } else {
                viewHolder.cardView.setRadius(0);
            }
        }
    }

    /**
     * An inner, non-static class, so bindData can read the binder's itemClickListener, isSelecting
     * and showRoom as they stand at bind time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public CommonCell cell;
        public TextView renameSlideItem, deleteSlideItem;
        public CustomCardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            cardView = itemView.findViewById(R.id.container);
            cell = itemView.findViewById(R.id.cell_setting_page_item);
            // The left icon is fixed to a px31 square and made visible once per holder; binds
            // never change its size.
            cell.getIvCellLeft().getLayoutParams().width =
                    cell.getContext().getResources().getDimensionPixelSize(R.dimen.px31);
            cell.getIvCellLeft().getLayoutParams().height =
                    cell.getContext().getResources().getDimensionPixelSize(R.dimen.px31);
            cell.getIvCellLeft().setVisibility(View.VISIBLE);
            renameSlideItem = itemView.findViewById(R.id.rename_slide_item);
            deleteSlideItem = itemView.findViewById(R.id.delete_slide_item);

            // Sets a default left-text width limit of px240, which setContentMaxWidth replaces
            // when the binder has a positive width.
            cell.setTvCellLeftMaxSize(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.px240));
        }

        /**
         * Each condition below sets its element in both branches, so no visibility, colour, alpha
         * or icon left from a recycled row survives a bind.
         */
        public void bindData(DeviceListWrapItem deviceListWrapItem, OnSlideItemClickListener2 onSlideItemClickListener) {
            Resources resources = itemView.getResources();
            cell.getIvCellRight().setClickable(false);
            // The item is stored as the tag so itemClickListener can recover it from the clicked
            // view. rootView is itemView, so the later itemView.setTag writes the same tag.
            rootView.setTag(deviceListWrapItem);
            rootView.setOnClickListener(itemClickListener);
            if (isSelecting) {
                cell.getIvCellRight().setVisibility(View.VISIBLE);
                cell.getIvCellRight().setImageResource(deviceListWrapItem.isSelected()
                        ? R.drawable.ic_checkbox_new_selected
                        : R.drawable.ic_checkbox_new_unselected);
            } else {
                // Outside selection mode the right icon goes back to the cell's setIvCellRight
                // handling instead of a checkbox.
                cell.setIvCellRight(3);
            }

            // Shows the low-battery badge only for low-power items and passes -1 otherwise.
            cell.setIvLeftBottomResId(deviceListWrapItem.isLowPower() ? R.mipmap.ic_battery_low : -1);
            cell.setTvCellLeft(deviceListWrapItem.getMainInfo());
            cell.getTvCellLeftDot().setVisibility(deviceListWrapItem.isNewDevices() ? View.VISIBLE : View.GONE);

            if (showRoom) {
                cell.getTvCellLeftBottom().setVisibility(View.VISIBLE);
                // Room text uses the 999999 colour resource for offline devices and the 333333 one
                // for online devices.
                cell.getTvCellLeftBottom().setText(deviceListWrapItem.getBaseDeviceEntity().getPositionName());
                if (!deviceListWrapItem.getBaseDeviceEntity().isOnline()) {
                    cell.getTvCellLeftBottom().setTextColor(resources.getColor(R.color.color_999999));
                } else {
                    cell.getTvCellLeftBottom().setTextColor(resources.getColor(R.color.color_333333));
                }
            } else {
                cell.getTvCellLeftBottom().setVisibility(View.GONE);
            }

            // The icon comes from the entity's model and code, not from the item's leftImageName
            // or leftImageId.
            DeviceIconHelper.loadModelIcon(cell.getIvCellLeft(),
                    deviceListWrapItem.getBaseDeviceEntity().getModel(),
                    deviceListWrapItem.getBaseDeviceEntity().getXcode());

            float alphaValue;

            // Offline rows get 999999-coloured text and 0.6 alpha on the icon, title and room
            // line; online rows get 333333 text and full alpha. Both branches clear the right text
            // with type -1.
            if (!deviceListWrapItem.getBaseDeviceEntity().isOnline()) {
                cell.setTvRightType(-1, "");
                cell.getTvCellRight().setTextColor(resources.getColor(R.color.color_999999));
                cell.getTvCellLeft().setTextColor(resources.getColor(R.color.color_999999));
                alphaValue = 0.6f;
            } else {
                cell.setTvRightType(-1, "");
                cell.getTvCellRight().setTextColor(resources.getColor(R.color.color_333333));
                cell.getTvCellLeft().setTextColor(resources.getColor(R.color.color_333333));
                alphaValue = 1f;
            }

            cell.getIvCellLeft().setAlpha(alphaValue);
            cell.getTvCellLeft().setAlpha(alphaValue);
            cell.getTvCellLeftBottom().setAlpha(alphaValue);

            itemView.setTag(deviceListWrapItem);

            // The slide buttons call the binder's slide listener with this row's item, so each tap
            // reaches the row's current item after rebinding.
            renameSlideItem.setOnClickListener(view -> onSlideItemClickListener.onRename(deviceListWrapItem));
            deleteSlideItem.setOnClickListener(view -> onSlideItemClickListener.onDelete(deviceListWrapItem));
        }

        /**
         * Replaces the px240 limit from the constructor, for this holder only.
         */
        public void setContentMaxWidth(int contentMaxWidth) {
            cell.setTvCellLeftMaxSize(contentMaxWidth);

        }
    }

    /**
     * Affects rows bound afterwards; rows already on screen change only when the adapter rebinds
     * them.
     */
    public void setSelecting(boolean selecting) {
        isSelecting = selecting;
    }

    public DeviceListWrapItemViewBinder setNeedChangeViewForFirstItem(boolean needChangeViewForFirstItem) {
        this.needChangeViewForFirstItem = needChangeViewForFirstItem;
        return this;
    }

    public DeviceListWrapItemViewBinder setUseNewUI(boolean useNewUI) {
        this.useNewUI = useNewUI;
        return this;
    }

    /**
     * Receives rename and delete taps from a row's slide buttons, together with that row's item.
     */
    public interface OnSlideItemClickListener2 {
        void onRename(DeviceListWrapItem item);

        void onDelete(DeviceListWrapItem item);
    }
}
