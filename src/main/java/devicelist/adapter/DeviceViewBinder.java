/*
 * Binds device rows in a multitype list to a CommonCell showing name and model icon, and tracks
 * one selected row. selectedPosition is shared by all holders. A click moves the marker by
 * refreshing the old and new rows, then calls the stored listener. A divider is drawn only between
 * neighbouring rows of the same view type.
 */
package devicelist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.device.utils.DeviceIconHelper;

import me.drakeet.multitype.ItemViewBinder;

public class DeviceViewBinder extends ItemViewBinder<BaseDeviceEntity, DeviceViewBinder.DeviceViewHolder> {

    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }


    public DeviceViewBinder(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public long getItemId(@NonNull BaseDeviceEntity item) {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, @NonNull BaseDeviceEntity device) {
        // The selected row gets right-icon value 4 and every other row gets -1.
        if (getPosition(holder) == selectedPosition) {
            holder.cell.setIvCellRight(4);
        } else {
            holder.cell.setIvCellRight(-1);
        }

        holder.cell.setTvCellLeft(device.getDeviceName());
        DeviceIconHelper.loadModelIcon(holder.cell.getIvCellLeft(), device.getModel(), device.getXcode());

        // Example: the last device before a row of another type, or the final row, gets no bottom
        // line.
        boolean hasBottomLine = holder.getAdapterPosition() < getAdapter().getItemCount() - 1
                && getAdapter().getItemViewType(holder.getAdapterPosition())
                == getAdapter().getItemViewType(holder.getAdapterPosition() + 1);

        holder.cell.setLineBottomVisible(hasBottomLine);

        holder.itemView.setTag(device);
        // Keeps the previous index before overwriting it so both rows rebind. The bounds check
        // skips -1 and stale indexes past a list that has shrunk.
        holder.cell.setOnClickListener(v -> {
            int lSelectedPosition = selectedPosition;
            selectedPosition = getPosition(holder);
            if (lSelectedPosition >= 0 && lSelectedPosition < getAdapter().getItemCount()) {
                getAdapter().notifyItemChanged(lSelectedPosition);
            }
            getAdapter().notifyItemChanged(selectedPosition);
            clickListener.onClick(v);
        });
    }

    /**
     * Called after the selection refresh. Because the cell is the item view itself, the listener
     * set here at bind replaces the one attached in onCreateViewHolder.
     */
    public View.OnClickListener clickListener;

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.common_single_cell_item_layout, viewGroup, false);
        view.setOnClickListener(clickListener);
        return new DeviceViewHolder(view);
    }

    /**
     * Does not notify the adapter; the caller must refresh the affected rows.
     */
    public void setSelectedPosition(int clickPos) {
        this.selectedPosition = clickPos;
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public CommonCell cell;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated layout root must be a CommonCell, or this cast throws. The left icon is
            // then made visible and sized to the px29 dimension in both directions.
            cell = (CommonCell) itemView;
            cell.getIvCellLeft().getLayoutParams().width = cell.getContext().getResources().getDimensionPixelSize(R.dimen
                    .px29);
            cell.getIvCellLeft().getLayoutParams().height = cell.getContext().getResources().getDimensionPixelSize(R.dimen
                    .px29);
            cell.getIvCellLeft().setVisibility(View.VISIBLE);
        }
    }
}
