/*
 * Binds ChooseDeviceBean items to CommonCell rows in a multitype RecyclerView list, each showing a
 * fixed icon, the device name and a checkbox state. The click listener given at construction is
 * set on each row's root view. Each holder also calls it with the row view when the checkbox is
 * clicked, so both paths reach one handler. That handler can read the bound bean from the row's
 * tag. Cell shadows are turned on from the row's position and from whether neighbouring items
 * report id -1.
 */
package device.choose;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.cell.CommonCell;

import me.drakeet.multitype.ItemViewBinder;

public class ChooseDeviceAdapter extends ItemViewBinder<ChooseDeviceBean, ChooseDeviceAdapter.DeviceViewHolder> {

    public View.OnClickListener itemClickListener;

    public ChooseDeviceAdapter(View.OnClickListener onClickListener) {
        this.itemClickListener = onClickListener;
    }

    /**
     * note: 返回作为 item 唯一标识的 id 值，该值与 {@link RecyclerView.Adapter#getItemId(int)} 语义一致
     * 作用是用来判断不同的 item
     *
     * @param item bind view 时绑定的数据对象
     */
    @Override
    public long getItemId(@NonNull ChooseDeviceBean item) {
        // Every device item handled here reports id 1, so a -1 seen by the neighbour checks in
        // onBindViewHolder never comes from a row bound by this binder.
        return 1;

    }

    @Override
    public void onBindViewHolder(@NonNull ChooseDeviceAdapter.DeviceViewHolder holder, @NonNull ChooseDeviceBean modeBean) {
        holder.bind(modeBean);
        holder.cellView.hideLoading();
        // Neighbours with an id of -1 are not device cells, so the cell edge next to them gets a shadow
        if (holder.getAdapterPosition() > 0 && holder.getAdapterPosition() < getAdapter().getItemCount() - 1) {
            int topIndex = holder.getAdapterPosition() - 1;
            int bottomIndex = holder.getAdapterPosition() + 1;
            if (getAdapter().getItemId(topIndex) == -1) {
                holder.cellView.setShadowTopVisible(true);
            }
            if (getAdapter().getItemId(bottomIndex) == -1) {
                holder.cellView.setShadowBottomVisible(true);
                holder.cellView.setLineBottomVisible(false);
            }
        } else {
            // Reached for the first and last rows, and for a one-row list, which is both. For
            // example, with 3 items, position 2 gets a bottom shadow and no bottom line, and
            // position 0 gets a top shadow. A position of -1 matches neither test, so nothing
            // changes.
            if (holder.getAdapterPosition() == getAdapter().getItemCount() - 1) {
                holder.cellView.setShadowBottomVisible(true);
                holder.cellView.setLineBottomVisible(false);
            }
            if (holder.getAdapterPosition() == 0) {
                holder.cellView.setShadowTopVisible(true);
            }
        }
    }

    @NonNull
    @Override
    public ChooseDeviceAdapter.DeviceViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.common_single_cell_item_layout, viewGroup, false);
        // The root click and the checkbox callback below both go to this same listener.
        root.setOnClickListener(itemClickListener);
        return new DeviceViewHolder(root, itemClickListener);
    }


    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        /**
         * Passes itemView rather than the checkbox, so the listener gets the same view as on a row
         * click and can read the bean from its tag.
         */
        public CommonCell.CheckboxClickListener checkboxClickListener = new CommonCell.CheckboxClickListener() {
            @Override
            public void onCheckboxClick(View v, boolean checked) {
                if (clickListener != null) {
                    clickListener.onClick(itemView);
                }
            }
        };
        public CommonCell cellView;
        public View.OnClickListener clickListener;

        public DeviceViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            // The cast requires the inflated layout's root to be a CommonCell; any other root
            // throws ClassCastException here.
            this.cellView = (CommonCell) itemView;
            this.clickListener = clickListener;
        }

        public void bind(ChooseDeviceBean data) {
            // The tag lets the shared click listener find which bean this row shows.
            itemView.setTag(data);
            Glide.with(itemView)
                    .load(R.mipmap.device_nothing)
                    .into(cellView.getIvCellLeft());
            cellView.setTvCellLeft(data.getDevice().getDeviceName());
            cellView.updateIvRight(1,data.isChecked());
            cellView.setOnCheckboxClickListener(checkboxClickListener);

        }


    }
}
