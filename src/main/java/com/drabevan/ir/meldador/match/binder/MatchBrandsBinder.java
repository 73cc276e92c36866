/*
 * Binds BrandsItem entries to simple text rows in a multitype RecyclerView list and tracks a
 * single selected brand. The name from getRealName gets its first case-insensitive keyword match
 * colored with the primary color. The right icon is shown only for the selected item and removed
 * from layout for the rest, and the bottom divider is visible only when the next row shares this
 * row's view type. Clicking a row stores the row's tagged item as selectedItem, refreshes the
 * entire adapter and then calls the constructor's listener with the row view; this runs only if
 * the debounce check on the binder lets the click through.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.ir.R;
import com.drabevan.ir.meldador.bean.BrandsItem;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.ItemViewBinder;

public class MatchBrandsBinder extends ItemViewBinder<BrandsItem, MatchBrandsBinder.BrandHolder> {
    public View.OnClickListener clickListener;
    /**
     * Matched with ==, so a reloaded list holding new BrandsItem objects shows no selection until
     * the next click.
     */
    public BrandsItem selectedItem;

    /**
     * Set through setKeyword and used when rows are next bound; null or empty leaves names
     * uncolored.
     */
    public String keyword;

    public MatchBrandsBinder(View.OnClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    public BrandsItem getSelectedItem() {
        return selectedItem;
    }

    @NonNull
    @Override
    public BrandHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View root = layoutInflater.inflate(R.layout.lumi_ir_simple_recycler_view_item_layout, parent, false);
        BrandHolder holder = new BrandHolder(root);
        return holder;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onBindViewHolder(
            @NonNull BrandHolder holder, @NonNull BrandsItem item) {
        SpannableString spannableString = new SpannableString(item.getRealName());
        if (!TextUtils.isEmpty(keyword)) {
            String keywordLowerCase = keyword.toLowerCase();
            // Example: realName "Sony Bravia" and keyword "BRAV", lower-cased to "brav", is found
            // at 5, so characters 5 to 9 are colored.
            int startIndex = item.getRealName().toLowerCase().indexOf(keywordLowerCase);
            if (startIndex != -1) {
                ForegroundColorSpan colorSpan
                        = new ForegroundColorSpan(
                        holder.itemView.getContext(
                        ).getResources().getColor(R.color.lumi_ir_colorPrimary));
                spannableString.setSpan(colorSpan, startIndex, startIndex + keyword.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE) ;
            }
        }

        holder.mainInfo.setText(spannableString);

        if (selectedItem == item) {
            holder.rightIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the icon from layout for unselected rows, unlike the INVISIBLE divider
            // below, which keeps its space.
            holder.rightIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DebounceUtils.isDuplicateClick(MatchBrandsBinder.this)){
                    return;
                }
                // Reads the item from the tag rather than the bound parameter; the tag is
                // refreshed on every bind, so a recycled row reports its current brand.
                BrandsItem info = (BrandsItem) v.getTag();
                selectedItem = info;
                // The whole list is redrawn because only the new selection is known, not the old
                // row's position.
                MatchBrandsBinder.this.adapterOf().notifyDataSetChanged();
                MatchBrandsBinder.this.getClickListener().onClick(holder.itemView);
            }
        });
        holder.itemView.setTag(item);
        boolean isSameType = false;
        // Compares the view types of this and the next position; the final row fails the bound
        // check and hides its divider.
        if (holder.getAdapterPosition() < getAdapter().getItemCount() - 1) {
            isSameType = getAdapter().getItemViewType(holder.getAdapterPosition())
                    == getAdapter().getItemViewType(holder.getAdapterPosition() + 1);
        }
        holder.bottomLine.setVisibility(isSameType ? View.VISIBLE : View.INVISIBLE);
    }

    private View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public long getItemId(@NonNull BrandsItem item) {
        return 1;
    }

    private MultiTypeAdapter adapterOf() {
        return getAdapter();
    }

    public class BrandHolder extends RecyclerView.ViewHolder {
        public TextView mainInfo;
        public View bottomLine;
        public ImageView rightIcon;

        public BrandHolder(@NonNull View itemView) {
            super(itemView);
            rightIcon = itemView.findViewById(R.id.iv_right);
            mainInfo = itemView.findViewById(R.id.tv_main_info);
            bottomLine = itemView.findViewById(R.id.view_line_bottom);
        }
    }

}
