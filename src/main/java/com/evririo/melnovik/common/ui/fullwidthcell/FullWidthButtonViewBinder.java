/*
 * Binds ListItem entries to a full-width button row in a MultiType list. A single click listener,
 * given at construction, is attached to every row's root view when the row is created. On each
 * bind, the row's adapter position is stored as that view's tag, so the shared listener can read
 * the tag to tell rows apart. Binding also copies the item's title and text colour, and shows or
 * hides the top line, bottom line and top shadow from the item's flags.
 */
package com.evririo.melnovik.common.ui.fullwidthcell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evririo.melnovik.R;

import app.ui.listitem.ListItem;

import me.drakeet.multitype.ItemViewBinder;

public class FullWidthButtonViewBinder extends ItemViewBinder<ListItem, FullWidthButtonViewBinder.ButtonViewHolder> {
    public View.OnClickListener itemClickListener;

    public FullWidthButtonViewBinder(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull FullWidthButtonViewBinder.ButtonViewHolder holder, @NonNull ListItem item) {
        holder.bind(holder, item);
    }

    @NonNull
    @Override
    public FullWidthButtonViewBinder.ButtonViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.layout_full_width_button, viewGroup, false);
        // Set once per created view rather than per bind, since the same listener serves every
        // row.
        view.setOnClickListener(itemClickListener);
        return new ButtonViewHolder(view);
    }

    public class ButtonViewHolder extends RecyclerView.ViewHolder {

        public TextView buttonText;
        public View topLine;
        public View bottomLine;
        public View topShadow;

        public ButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            buttonText = itemView.findViewById(R.id.button);
            topLine = itemView.findViewById(R.id.line_top);
            bottomLine = itemView.findViewById(R.id.view_line_bottom);
            topShadow = itemView.findViewById(R.id.view_shadow_top);
        }

        public void bind(FullWidthButtonViewBinder.ButtonViewHolder holder, ListItem bean) {
            // The position is taken at bind time. getAdapterPosition returns
            // RecyclerView.NO_POSITION (-1) if the holder is not tied to adapter data at that
            // moment.
            itemView.setTag(holder.getAdapterPosition());
            buttonText.setTextColor(bean.getTextColor());
            buttonText.setText(bean.getTitle());
            topLine.setVisibility(bean.getShowTopLine() ? View.VISIBLE : View.GONE);
            bottomLine.setVisibility(bean.getShowBottomLine() ? View.VISIBLE : View.GONE);
            // The top shadow follows getShowTopPadding.
            topShadow.setVisibility(bean.getShowTopPadding() ? View.VISIBLE : View.GONE);
        }
    }
}
