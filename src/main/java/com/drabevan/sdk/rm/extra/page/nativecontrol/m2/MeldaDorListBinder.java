/*
 * Binds BaseDeviceEntity items into list rows showing a cell with a model icon and device name,
 * plus rename and delete buttons. onCreateViewHolder gives every row root the one shared item
 * click listener, and bind stores the entity as the root's tag so that listener can tell rows
 * apart. Rename and delete clicks go to the SlideItemClickListener given to the constructor, with
 * the row's entity.
 */
package com.drabevan.sdk.rm.extra.page.nativecontrol.m2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.device.utils.DeviceIconHelper;

import me.drakeet.multitype.ItemViewBinder;

public class MeldaDorListBinder extends ItemViewBinder<BaseDeviceEntity, MeldaDorListBinder.ViewHolder> {


    public SlideItemClickListener slideItemClickListener;
    public View.OnClickListener onItemClickListener;

    public MeldaDorListBinder(View.OnClickListener onItemClickListener, SlideItemClickListener slideItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.slideItemClickListener = slideItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BaseDeviceEntity baseDeviceEntity) {
        boolean showBottomLine = true;
        // Example with types A, A, B: row 0 shows the line (next is A), row 1 hides it (next is
        // B), row 2 hides it as the last row.
        if (holder.getAdapterPosition() < getAdapter().getItemCount() - 1) {
            showBottomLine = getAdapter().getItemViewType(holder.getAdapterPosition())
                    == getAdapter().getItemViewType(holder.getAdapterPosition() + 1);
        } else {
            showBottomLine = false;
        }
        holder.bind(baseDeviceEntity, showBottomLine, slideItemClickListener);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.ir_deivce_list_item_layout, parent, false);
        // One listener serves all rows; it finds the row's entity through the tag set in bind.
        view.setOnClickListener(onItemClickListener);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public CommonCell cellView;
        public ImageView iconView;
        public TextView renameView;
        public TextView deleteView;

        public ViewHolder(View itemView) {
            super(itemView);
            cellView = itemView.findViewById(R.id.cell_setting_page_item);
            // Makes the left icon visible before caching it, since every row shows a device icon.
            cellView.getIvCellLeft().setVisibility(View.VISIBLE);
            iconView = cellView.getIvCellLeft();
            renameView = itemView.findViewById(R.id.rename_slide_item);
            deleteView = itemView.findViewById(R.id.delete_slide_item);
        }

        public void bind(BaseDeviceEntity baseDeviceEntity, boolean showBottomLine,
                         SlideItemClickListener sl) {
            // Reset on every bind so a recycled row reports its current entity, not a previous
            // one.
            itemView.setTag(baseDeviceEntity);
            // The default icon resource also comes from the model, as a fallback for the loaded
            // icon.
            DeviceIconHelper.loadIconDefault(iconView,
                    baseDeviceEntity.getModel(),
                    DeviceIconHelper.getModelIconResId(baseDeviceEntity.getModel()));
            cellView.setTvCellLeft(baseDeviceEntity.getDeviceName());
            cellView.setLineBottomVisible(showBottomLine);
            // Listeners are replaced on each bind so the lambdas capture the entity now shown.
            renameView.setOnClickListener(v -> {
                onRenameClicked(sl, baseDeviceEntity, v);
            });
            deleteView.setOnClickListener(v -> {
                onDeleteClicked(sl, baseDeviceEntity, v);
            });
        }


        /**
         * The listener must be non-null when a button is clicked; the View argument goes unused.
         */
        public static void onRenameClicked(SlideItemClickListener swipeQuickOperation,
                                           BaseDeviceEntity baseDeviceEntity, View v) {
            swipeQuickOperation.onRename(baseDeviceEntity);
        }


        public static void onDeleteClicked(SlideItemClickListener slideItemClickListener,
                                           BaseDeviceEntity baseDeviceEntity, View v) {
            slideItemClickListener.onDelete(baseDeviceEntity);
        }

    }


    /**
     * Receives rename and delete requests for the entity in the row whose button was clicked.
     */
    public interface SlideItemClickListener {
        void onRename(BaseDeviceEntity baseDeviceEntity);

        void onDelete(BaseDeviceEntity baseDeviceEntity);
    }

}
