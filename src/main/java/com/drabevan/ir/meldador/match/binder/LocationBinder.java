/*
 * Binds LocationInfo items to common-cell rows in a multitype RecyclerView list and tracks one
 * selected item. Each bind colors the first case-insensitive occurrence of keyword in the name and
 * passes the selected row a different right-icon value than the others. It also shows the bottom
 * divider only when the next row has the same view type. A click stores the tapped item as
 * selectedItem, rebinds the whole list so the old and new selection both redraw, then passes the
 * row view to the listener given to the constructor. setKeyword alone does not redraw; rows pick
 * the keyword up on their next bind.
 */
package com.drabevan.ir.meldador.match.binder;

import com.evririo.melnovik.application.utils.DebounceUtils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.cell.LumiIrCommonCell;
import com.drabevan.ir.meldador.bean.LocationInfo;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

public class LocationBinder extends ItemViewBinder<LocationInfo, LocationBinder.BrandHolder> {
    public View.OnClickListener clickListener;
    /**
     * Compared by reference in onBindViewHolder, so after the list is rebuilt with new
     * LocationInfo objects no row matches until the user clicks again.
     */
    public LocationInfo selectedItem;

    /**
     * Null or empty disables highlighting.
     */
    public String keyword;

    public LocationBinder(View.OnClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    public LocationInfo getSelectedItem() {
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
            @NonNull BrandHolder holder, @NonNull LocationInfo item) {
        SpannableString spannableString = new SpannableString(item.getName());
        if (!TextUtils.isEmpty(keyword)) {
            String keywordLowerCase = keyword.toLowerCase();
            // Both sides are lower-cased so the match ignores case; for name "Main Hall" and
            // keyword "hall", startIndex is 5 and the span covers 5 to 9.
            int startIndex = item.getName().toLowerCase().indexOf(keywordLowerCase);
            if (startIndex != -1) {
                ForegroundColorSpan colorSpan
                        = new ForegroundColorSpan(
                        holder.cell.getContext().getResources().getColor(R.color.lumi_ir_colorPrimary));
                spannableString.setSpan(colorSpan, startIndex, startIndex + keyword.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE) ;
            }
        }
        holder.cell.setTvCellLeft(spannableString);

        // Reference equality: only the exact instance saved by a click counts as selected;
        // INVISIBLE and -1 are handed to the cell, which decides what each one shows.
        if (selectedItem == item) {
            holder.cell.setIvCellRight(View.INVISIBLE);
        } else {
            holder.cell.setIvCellRight(-1);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The binder itself, not the row view, is passed to the debounce check; a repeated
                // click returns before touching the selection or the listener.
                if (DebounceUtils.isDuplicateClick(LocationBinder.this)){
                    return;
                }
                // The item comes from the tag set further down in this method, which is in place
                // before any click can arrive and is reset on every bind, so a recycled row
                // reports its current item.
                LocationInfo info = (LocationInfo) v.getTag();
                selectedItem = info;
                // A full refresh is used because the previously selected row's position is not
                // tracked.
                LocationBinder.this.adapterOf().notifyDataSetChanged();
                LocationBinder.this.getClickListener().onClick(holder.itemView);
            }
        });
        holder.itemView.setTag(item);
        boolean isSameType = false;
        // The last row has no next row, so its divider stays hidden; with 5 items, position 4
        // fails 4 < 4.
        if (holder.getAdapterPosition() < getAdapter().getItemCount() - 1) {
            isSameType = getAdapter().getItemViewType(holder.getAdapterPosition())
                    == getAdapter().getItemViewType(holder.getAdapterPosition() + 1);
        }
        holder.cell.setLineBottomVisible(isSameType);
    }

    private View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public long getItemId(@NonNull LocationInfo item) {
        return 1;
    }

    private MultiTypeAdapter adapterOf() {
        return getAdapter();
    }

    public class BrandHolder extends RecyclerView.ViewHolder {
        public LumiIrCommonCell cell;
        public View bottomLine;

        public BrandHolder(@NonNull View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.common_cell);
            cell.setIvCellRight(-1);
            bottomLine = itemView.findViewById(R.id.view_line_bottom);
        }
    }

}
