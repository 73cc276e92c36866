/*
 * Binds a list of RecycleActionItem rows to RecyclerView holders and picks the layout and holder
 * class from each item's type. getItemViewType returns the item's type, onCreateViewHolder maps it
 * to a layout (types 0 to 3 a plain row, 6 a row with a loading indicator, 10 a shadow image), and
 * onBindViewHolder hands the holder to its own bindView, which reads the item from mItems. Row
 * clicks and long clicks go to one OnItemClickListener2. The list is held by reference and can be
 * swapped with setData.
 */
package com.evririo.melnovik.common.ui.simplelist;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.loading.SpinView;

import java.util.ArrayList;

import ui.action.RecycleActionItem;

public class SimpleRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static table from item type to an icon resource: types 1 to 3 share one mipmap and type 0
     * maps to 0.
     */
    public static SparseIntArray typeIconMap = new SparseIntArray();

    static {
        typeIconMap.put(1, R.mipmap.kt_pp_6);
        typeIconMap.put(2, R.mipmap.kt_pp_6);
        typeIconMap.put(3, R.mipmap.kt_pp_6);
        typeIconMap.put(0, 0);
    }

    public final String tag = getClass().getSimpleName();
    /**
     * Starts as an empty list; the two-argument constructor and setData replace it with the
     * caller's list object itself.
     */
    public ArrayList<RecycleActionItem> mItems = new ArrayList<>();
    public OnItemClickListener2 itemClickListener;
    public Context context;
    public LayoutInflater inflater;

    /**
     * Ignores its argument: context and inflater stay null and mItems stays the empty list.
     */
    public SimpleRvAdapter(Context context) {
    }

    public SimpleRvAdapter(Context context, ArrayList<RecycleActionItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mItems = items;
    }

    public void setItemClickListener(OnItemClickListener2 onItemClickEventListener) {
        this.itemClickListener = onItemClickEventListener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder  {
        public ImageView leftIcon;
        public ImageView rightIcon;
        public SpinView loadingView;
        public TextView titleView;
        public TextView subTitleView;
        public TextView contentView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            leftIcon = itemView.findViewById(R.id.iv_cell_left);
            rightIcon = itemView.findViewById(R.id.iv_cell_right);
            loadingView = itemView.findViewById(R.id.sv_cell_loading);
            titleView = itemView.findViewById(R.id.tv_cell_left);
            subTitleView = itemView.findViewById(R.id.tv_cell_left_bottom);
            contentView = itemView.findViewById(R.id.tv_cell_right);
        }

        /**
         * Each optional view is either filled or set GONE, so a recycled holder never shows values
         * left from its previous item. Icons show only for ids above zero and texts only when
         * non-empty.
         */
        public void bindView(RecyclerView.ViewHolder holder, int position) {
            RecycleActionItem actionItem = mItems.get(position);

            if (actionItem.getLeftIconId() > 0) {
                leftIcon.setVisibility(View.VISIBLE);
                leftIcon.setImageResource(actionItem.getLeftIconId());
            } else {
                leftIcon.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(actionItem.getTitle())) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(actionItem.getTitle());
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(actionItem.getSubTitle())) {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(actionItem.getSubTitle());
            } else {
                subTitleView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(actionItem.getContent())) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(actionItem.getContent());
            } else {
                contentView.setVisibility(View.GONE);
            }

            // The right side depends on the type: 3 shows a check icon when checked; 6 shows the
            // check when checked and otherwise the spinner while loading; any other type hides the
            // right icon. Type 3 leaves loadingView as it is.
            switch (actionItem.getType()) {
                case 3:
                    if (actionItem.isChecked()) {
                        rightIcon.setVisibility(View.VISIBLE);
                        rightIcon.setImageResource(R.mipmap.check);
                    } else {
                        rightIcon.setVisibility(View.GONE);
                    }
                    break;
                case 6:
                    if (actionItem.isChecked()) {
                        loadingView.setVisibility(View.GONE);
                        rightIcon.setVisibility(View.VISIBLE);
                        rightIcon.setImageResource(R.mipmap.check);
                    } else {
                        rightIcon.setVisibility(View.GONE);
                        if (actionItem.isLoading()) {
                            loadingView.setVisibility(View.VISIBLE);
                        } else {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    rightIcon.setVisibility(View.GONE);
                    break;
            }

            // The position passed to the listener is the one captured at bind time, and each bind
            // sets new listeners. With no listener set, clicks do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(holder.itemView, position);
                    }
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });

        }

    }

    public class ShadowViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ShadowViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated root itself must be an ImageView; any other root throws
            // ClassCastException here.
            imageView = (ImageView)itemView;
        }

        public void bindView(int positon) {
            RecycleActionItem actionItem = mItems.get(positon);
            // The shadow_up image gets the px16 height and any other image gets px12. Setting the
            // same LayoutParams again afterwards requests a layout, so the new height takes
            // effect.
            if (actionItem.getLeftIconId() == R.mipmap.shadow_up) {
                imageView.getLayoutParams().height = imageView.getResources().getDimensionPixelOffset(R.dimen.px16);
            } else {
                imageView.getLayoutParams().height = imageView.getResources().getDimensionPixelOffset(R.dimen.px12);
            }
            imageView.setImageResource(actionItem.getLeftIconId());
            imageView.setLayoutParams(imageView.getLayoutParams());
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Item types are used directly as view types, so they have to match the cases in
        // onCreateViewHolder.
        return mItems.get(position).getType();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each holder class binds itself; a holder of any other class is left unbound.
        if (holder instanceof  ItemViewHolder) {
            ((ItemViewHolder)holder).bindView(holder, position);
        } else if (holder instanceof  ShadowViewHolder) {
            ((ShadowViewHolder)holder).bindView(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
            case 1:
            case 2:
            case 3:
                return new ItemViewHolder(inflater.inflate(R.layout.layout_simple_rv_item, parent, false));
            case 6:
                return new ItemViewHolder(inflater.inflate(R.layout.layout_loading_rv_item, parent, false));
            case 10:
                return new ShadowViewHolder(inflater.inflate(R.layout.layout_rv_empty_item, parent, false));
        }
        // Reached for any type without a case above.
        return null;
    }

    /**
     * Keeps the given list object and rebinds everything with notifyDataSetChanged, so there are
     * no per-item change animations.
     */
    public void setData(ArrayList<RecycleActionItem> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }



    public interface OnItemClickListener2 {
        /**
         *
         * @param view 当前选中的item
         * @param position 当前选中的item在列表中的位置
         */
        public void onItemClick(View view, int position);

        /**
         * Called from the row's long-click handler with the item position captured at bind time.
         */
        public void onItemLongClick(View view, int position);
    }
}
