/*
 * Binds plain strings to rows for a MultiType adapter and keeps track of one selected position. A
 * click stores the row's adapter position, refreshes the previous and the new selected rows, and
 * passes the position to ItemClickListener. Binding draws a divider under every row but the last,
 * and gives the selected row a white background while the other rows use the configured
 * backgroundColor. The view holders read the text gravity and background colour from the binder
 * when they are created.
 */
package com.evririo.melnovik.common.ui.dialog;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.R;

import me.drakeet.multitype.ItemViewBinder;

public class CenterListBinder extends ItemViewBinder<String, CenterListBinder.ListHolder> {

    /**
     * Adapter position of the selected row; -1 means none has been selected yet.
     */
    public int selectedPosition = -1;

    public int gravity;
    public ItemClickListener listener;

    public int backgroundColor;

    public CenterListBinder(ItemClickListener clickListener, int gravity, int backgroundColor) {
        this.listener = clickListener;
        this.gravity = gravity;
        this.backgroundColor = backgroundColor;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int clickPos) {
        selectedPosition = clickPos;
    }

    @NonNull
    @Override
    public ListHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.center_list_item_layout, parent, false);
        return new ListHolder(view);
    }

    public final void onItemClick(ListHolder holder, View view) {
        int lastPos = selectedPosition;
        // getPosition returns the holder's position in the adapter, which becomes the new
        // selection before any refresh.
        selectedPosition = getPosition(holder);


        // The previous row is refreshed only when its index is below the current item count, which
        // skips an index left past the end after the list shrank.
        if (lastPos < getAdapter().getItemCount()) {
            getAdapter().notifyItemChanged(lastPos);
        }
        getAdapter().notifyItemChanged(selectedPosition);

        // The listener is called unconditionally, so the binder must be built with a non-null one.
        listener.onClick(selectedPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull ListHolder holder, @NonNull String item) {
        holder.titleView.setText(item);
        int pos = getPosition(holder);

        // With three items, positions 0 and 1 show the bottom line and position 2 hides it.
        if ((getAdapter().getItemCount() - 1) > pos) {//表示不是尾部，显示底部分割线
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }

        // The selected row is always white; the other rows use backgroundColor, or white when it
        // is 0.
        if (pos == selectedPosition) {
            holder.titleView.setTextColor(
                    holder.titleView.getContext().getResources().getColor(R.color.color_333333));
            holder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            holder.titleView.setTextColor(
                    holder.titleView.getContext().getResources().getColor(R.color.color_333333));
            holder.itemView.setBackgroundColor(backgroundColor != 0 ? backgroundColor : Color.WHITE);
        }
        holder.itemView.setTag(item);
        // The click handler is reset on each bind so that it refers to the holder now showing this
        // item.
        holder.itemView.setOnClickListener(view -> onItemClick(holder, view));

    }


    /**
     * An inner, non-static class, so it reads the binder's gravity and backgroundColor at
     * creation; changing them later only affects holders created afterwards, apart from what
     * onBindViewHolder resets.
     */
    public class ListHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public View bottomLine;

        public ListHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_content);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            titleView.setGravity(gravity);
            if (backgroundColor != 0) {
                itemView.setBackgroundColor(backgroundColor);
            }
        }
    }

    public interface ItemClickListener {
        public void onClick(int position);
    }
}
