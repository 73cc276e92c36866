/*
 * Binds TaggedValue entries into common-cell rows whose look depends on the item's code. Code 0
 * rows show a location icon on the left and never become selected. Code 1 rows hide the left icon
 * and give the selected item a different right-icon value. A click goes through onItemClicked: any
 * code other than 0 clears check flags on ACBrandItem entries in the adapter's list, records the
 * item as selectedItem and refreshes the adapter, and every click, code 0 included, then reaches
 * the constructor's listener. The holder resizes the cell, its text and its left icon from
 * dimension resources once, when it is created.
 */
package com.drabevan.ir.meldador.match.binder;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.cell.LumiIrCommonCell;
import com.drabevan.ir.meldador.bean.ACBrandItem;
import com.drabevan.ir.meldador.bean.TaggedValue;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class SetTopBoxOperatorBinder extends ItemViewBinder<TaggedValue, SetTopBoxOperatorBinder.BrandHolder> {
    public View.OnClickListener clickListener;
    public TaggedValue selectedItem;

    public String keyword;

    public SetTopBoxOperatorBinder(View.OnClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    public TaggedValue getSelectedItem() {
        return selectedItem;
    }

    @NonNull
    @Override
    public BrandHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View root = layoutInflater.inflate(R.layout.lumi_ir_list_common_cell_item, parent, false);
        BrandHolder holder = new BrandHolder(root);
        return holder;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onBindViewHolder(
            @NonNull BrandHolder holder, @NonNull TaggedValue item) {
        holder.cell.setTvCellLeft(item.getLabel());
        // Codes other than 0 and 1 match no case, so the left icon visibility and right-icon value
        // from a previous bind of a recycled holder stay as they were.
        switch (item.getCode()) {
            case 0:
                holder.cell.setIvCellRight(3);
                holder.cell.getIvCellLeft().setVisibility(View.VISIBLE);
                holder.cell.setIvLeftResId(R.drawable.lumi_ir_stb_ic_location);
                break;
            case 1:
                holder.cell.getIvCellLeft().setVisibility(View.GONE);
                // Reference comparison against the instance stored by setSelectedItem.
                if (selectedItem == item) {
                    holder.cell.setIvCellRight(View.INVISIBLE);
                } else {
                    holder.cell.setIvCellRight(-1);
                }
                break;
        }
        // Unlike the other binders, clicks here pass no debounce check.
        holder.itemView.setOnClickListener(view -> {
            onItemClicked(holder, view);
        });
        holder.itemView.setTag(item);
        boolean isSameType = false;
        if (holder.getAdapterPosition() < getAdapter().getItemCount() - 1) {
            isSameType = getAdapter().getItemViewType(holder.getAdapterPosition())
                    == getAdapter().getItemViewType(holder.getAdapterPosition() + 1);
        }
        holder.cell.setLineBottomVisible(isSameType);
    }

    public final void onItemClicked(BrandHolder holder, View v) {
        TaggedValue info = (TaggedValue) v.getTag();
        // Code 0 rows leave the selection and other rows untouched, but the listener below is
        // still called.
        if (info.getCode() != 0) {
            // Resets check flags on ACBrandItem entries sharing this adapter before the new
            // selection is stored; entries of other types are skipped.
            clearCheckedItems();
            setSelectedItem(info);
            getAdapter().notifyDataSetChanged();
        }
        clickListener.onClick(holder.itemView);
    }

    @Override
    public long getItemId(@NonNull TaggedValue item) {
        return 1;
    }

    public class BrandHolder extends RecyclerView.ViewHolder {
        public LumiIrCommonCell cell;
        public View bottomLine;

        public BrandHolder(@NonNull View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.common_cell);
            Resources resources = cell.getContext().getResources();
            cell.setIvCellRight(-1);
            // Sizes come from dimension resources in pixels; the text size uses COMPLEX_UNIT_PX so
            // the value from getDimensionPixelSize is not scaled a second time.
            cell.getLayoutParams().height = resources.getDimensionPixelOffset(R.dimen.px60);
            cell.getTvCellLeft().setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.px16));
            cell.getIvCellLeft().getLayoutParams().height = resources.getDimensionPixelOffset(R.dimen.px26);
            cell.getIvCellLeft().getLayoutParams().width = resources.getDimensionPixelOffset(R.dimen.px20);
            // The right margin is set only when the icon's layout params are FrameLayout params;
            // any other kind keeps its own margin.
            if (cell.getIvCellLeft().getLayoutParams() instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams)cell.getIvCellLeft().getLayoutParams()).rightMargin
                        = resources.getDimensionPixelOffset(R.dimen.px4);
            }
            bottomLine = itemView.findViewById(R.id.view_line_bottom);
        }
    }

    public final void setSelectedItem(TaggedValue selectedItem) {
        this.selectedItem = selectedItem;
    }

    public final void clearCheckedItems() {
        List<?> items = getAdapter().getItems();
        // A null item list from the adapter is skipped.
        if (items != null) {
            for (Object o : items) {
                if (o instanceof ACBrandItem) {
                    ACBrandItem item = ((ACBrandItem) o);
                    if (item.isCheck()) {
                        item.setCheck(false);
                    }
                }
            }
        }
    }

}
