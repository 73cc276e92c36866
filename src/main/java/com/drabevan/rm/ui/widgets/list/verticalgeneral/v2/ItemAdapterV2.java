/*
 * Flattens groups of items into one RecyclerView list, where each group adds a header row followed
 * by its child rows, and binds two row layouts chosen by view type. Child rows show optional start
 * and end icons loaded from URLs, up to three text lines, and optional left and right action
 * labels whose colors come from strings in the data. Each flattened entry keeps its group index
 * and child index in the source data. Row taps and action-label taps are passed to one listener
 * with the flattened position and that entry.
 */
package com.drabevan.rm.ui.widgets.list.verticalgeneral.v2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.click.OnSlideItemClickListener;
import com.drabevan.rm.ui.common.utils.RMUIImageLoader;

import java.util.ArrayList;
import java.util.List;

class ItemAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Flattened rows in display order, one ViewItem for each header and each child.
     */
    private final List<ViewItem> items = new ArrayList<>();
    private OnSlideItemClickListener<ViewItem> onItemClickListener;

    public ItemAdapterV2() {
    }

    /**
     * For example, group A with children [a0, a1] and group B with none become [header A, a0, a1,
     * header B]. Here a1 has groupArrIndex 0 and childArrIndex 1, and header B has groupArrIndex
     * 1. A group without children still gets its header row.
     */
    public void setItems(List<VerticalGeneralListWidgetBeanV2.Group> source) {
        items.clear();
        if (source != null && !source.isEmpty()) {
            for (int i = 0; i < source.size(); i++) {
                VerticalGeneralListWidgetBeanV2.Group group = source.get(i);
                // The header is a synthetic Item with only its title set, so headers and children
                // can share the ViewItem type.
                VerticalGeneralListWidgetBeanV2.Item groupItem = new VerticalGeneralListWidgetBeanV2.Item();
                groupItem.setTitle(group.getHeaderTitle());
                ViewItem viewItem = new ViewItem(VerticalGeneralListWidgetBeanV2.VIEW_TYPE_HEADER, groupItem);
                // Header entries leave childArrIndex at 0, so only viewType tells a header apart
                // from its group's first child.
                viewItem.groupArrIndex = i;
                items.add(viewItem);
                List<VerticalGeneralListWidgetBeanV2.Item> childItems = group.getChildItems();
                if (childItems != null && !childItems.isEmpty()) {
                    for (int j = 0; j < childItems.size(); j++) {
                        VerticalGeneralListWidgetBeanV2.Item item = childItems.get(j);
                        ViewItem childViewItem = new ViewItem(VerticalGeneralListWidgetBeanV2.VIEW_TYPE_ITEM, item);
                        childViewItem.groupArrIndex = i;
                        childViewItem.childArrIndex = j;
                        items.add(childViewItem);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns VIEW_TYPE_HEADER or VIEW_TYPE_ITEM, which onCreateViewHolder uses to pick the
        // layout.
        return items.get(position).viewType;
    }

    public void setOnItemClickListener(OnSlideItemClickListener<ViewItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        ViewItem viewItem = items.get(position);
        // Any holder that is not a HeaderViewHolder is cast to ItemViewHolder, since
        // onCreateViewHolder creates only these two kinds.
        if (!(baseHolder instanceof HeaderViewHolder)) {
            ItemViewHolder holder = (ItemViewHolder) baseHolder;
            // Both icons are loaded before their visibility is set; an empty URL then hides its
            // view.
            RMUIImageLoader.loadUrl(holder.itemView.getContext(), viewItem.item.getStartIcon(), holder.ivStartIcon);
            RMUIImageLoader.loadUrl(holder.itemView.getContext(), viewItem.item.getEndIcon(), holder.ivEndIcon);
            holder.tvTitle.setText(viewItem.item.getTitle());
            holder.tvSubTitle.setText(viewItem.item.getSubTitle());
            holder.tvDesc.setText(viewItem.item.getDesc());
            holder.tvTitle.setVisibility(TextUtils.isEmpty(viewItem.item.getTitle()) ? View.GONE : View.VISIBLE);
            holder.tvSubTitle.setVisibility(TextUtils.isEmpty(viewItem.item.getSubTitle()) ? View.GONE : View.VISIBLE);
            holder.tvDesc.setVisibility(TextUtils.isEmpty(viewItem.item.getDesc()) ? View.GONE : View.VISIBLE);
            holder.ivStartIcon.setVisibility(TextUtils.isEmpty(viewItem.item.getStartIcon()) ? View.GONE : View.VISIBLE);
            holder.ivEndIcon.setVisibility(TextUtils.isEmpty(viewItem.item.getEndIcon()) ? View.GONE : View.VISIBLE);

            VerticalGeneralListWidgetBeanV2.SlideActionParams actions = viewItem.item.getSlideActionParams();
            if (actions != null && actions.getLeftAction() != null) {
                holder.tvLeftAction.setVisibility(View.VISIBLE);
                // White background and black text are the fallbacks if parsing throws. If the
                // background parses but the text color does not, the parsed background is kept and
                // the text stays black.
                int bgColor = Color.WHITE;
                int textColor = Color.BLACK;
                try {
                    bgColor = Color.parseColor(actions.getLeftAction().getBgColor());
                    textColor = Color.parseColor(actions.getLeftAction().getTextColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.tvLeftAction.setBackgroundColor(bgColor);
                holder.tvLeftAction.setTextColor(textColor);
                holder.tvLeftAction.setText(actions.getLeftAction().getTitle());
            } else {
                // Rows are recycled, so the label must be hidden explicitly here, or it would keep
                // showing a previous row's action.
                holder.tvLeftAction.setVisibility(View.GONE);
            }
            if (actions != null && actions.getRightAction() != null) {
                holder.tvRightAction.setVisibility(View.VISIBLE);
                int bgColor = Color.WHITE;
                int textColor = Color.BLACK;
                try {
                    bgColor = Color.parseColor(actions.getRightAction().getBgColor());
                    textColor = Color.parseColor(actions.getRightAction().getTextColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.tvRightAction.setBackgroundColor(bgColor);
                holder.tvRightAction.setTextColor(textColor);
                holder.tvRightAction.setText(actions.getRightAction().getTitle());
            } else {
                holder.tvRightAction.setVisibility(View.GONE);
            }

            // Action taps report "leftAction" or "rightAction" with the flattened position; the
            // entry's groupArrIndex and childArrIndex locate the source item.
            holder.tvLeftAction.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onSlideMenuClick(position, "leftAction", viewItem);
                }
            });
            holder.tvRightAction.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onSlideMenuClick(position, "rightAction", viewItem);
                }
            });
        } else {
            HeaderViewHolder holder = (HeaderViewHolder) baseHolder;
            holder.tvHeader.setText(viewItem.item.getTitle());
            holder.tvHeader.setVisibility(TextUtils.isEmpty(viewItem.item.getTitle()) ? View.GONE : View.VISIBLE);
        }

        // This handler is set for both headers and children, so header taps also reach
        // onItemClick. It expects the listener to be set.
        baseHolder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(position, viewItem);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_HEADER inflates the child-row layout.
        if (viewType != VerticalGeneralListWidgetBeanV2.VIEW_TYPE_HEADER) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lumi_rm_widget_vertical_general_list_v2_item, parent, false));
        } else {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lumi_rm_widget_vertical_general_list_v2_item_header, parent, false));
        }
    }

    /**
     * One flattened row: its view type, the item to bind, and where that item sits in the source
     * groups.
     */
    public static class ViewItem {
        int viewType;
        /**
         * Index of the source group in the group list.
         */
        int groupArrIndex;
        /**
         * Index in the group's childItems; it has meaning only for VIEW_TYPE_ITEM entries.
         */
        int childArrIndex;
        VerticalGeneralListWidgetBeanV2.Item item;

        public ViewItem(int viewType, VerticalGeneralListWidgetBeanV2.Item item) {
            this.viewType = viewType;
            this.item = item;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView tvHeader;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tv_header);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView ivStartIcon;
        ImageView ivEndIcon;
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvDesc;
        TextView tvLeftAction;
        TextView tvRightAction;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivStartIcon = itemView.findViewById(R.id.iv_start_icon);
            ivEndIcon = itemView.findViewById(R.id.iv_end_icon);
            tvTitle = itemView.findViewById(R.id.tv_main);
            tvSubTitle = itemView.findViewById(R.id.tv_sub);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvLeftAction = itemView.findViewById(R.id.tv_left_action);
            tvRightAction = itemView.findViewById(R.id.tv_right_action);
        }
    }
}
