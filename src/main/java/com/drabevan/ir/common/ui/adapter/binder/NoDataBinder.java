/*
 * Renders a RecyclerView item that shows one of several empty-state panels, chosen by the integer
 * type of an ErrorPageState, and reports button taps through a PositionListener.
 * onCreateViewHolder inflates a page that holds all the panels, and NoDataHolder looks up each
 * panel and its child views. onBindViewHolder then toggles panel visibility, fills in text, images
 * and button labels, and wires the button clicks. Each click handler passes the item's type, not
 * the adapter position, to the listener; the retry handler also swaps the retry button for a
 * spinner.
 */
package com.drabevan.ir.common.ui.adapter.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.adapter.BaseMultiTypeAdapter;
import com.drabevan.ir.common.ui.loading.LumiIrSpinView;

import me.drakeet.multitype.ItemViewBinder;

import app.ui.state.ErrorPageState;

public class NoDataBinder extends ItemViewBinder<ErrorPageState, NoDataBinder.NoDataHolder> {

    /**
     * Set through setItemClickListener before items are bound. While it is null, every item,
     * whatever its type, takes the plain branch with no button.
     */
    public BaseMultiTypeAdapter.PositionListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull NoDataHolder holder, @NonNull ErrorPageState item) {
        // Types 1 and 9 show the retry panel, 4 the device panel, 8 and 12 two result panels, 13 a
        // text-only empty panel, and any other type the empty panel with image and button. Each
        // branch sets only some panels, so a panel it leaves alone keeps the visibility set by the
        // previous item bound to this recycled holder.
        if (item.getType() != 5 && itemClickListener != null) {
            if (item.getType() != 1 && item.getType() != 9) {
                if (item.getType() == 4) {
                    holder.noNetLoadingView.setVisibility(View.INVISIBLE);
                    holder.noResultLayout.setVisibility(View.GONE);
                    holder.emptyDataLayout.setVisibility(View.INVISIBLE);
                    holder.selfDesignLayout.setVisibility(View.GONE);
                    holder.noDeviceLayout.setVisibility(View.VISIBLE);
                    // The lambda captures this item, so after a holder is recycled its button
                    // reports the newly bound item's type once the next bind replaces the
                    // listener.
                    holder.noDeviceButton.setOnClickListener(v->onNoDeviceClick(item, v));
                }
                else if (item.getType() == 8) {
                    holder.noNetLayout.setVisibility(View.GONE);
                    holder.noResultLayout.setVisibility(View.GONE);
                    holder.noDeviceLayout.setVisibility(View.GONE);
                    holder.emptyDataLayout.setVisibility(View.GONE);
                    holder.noResultPageLayout.setVisibility(View.VISIBLE);
                    holder.selfDesignLayout.setVisibility(View.GONE);
                }
                else if (item.getType() == 12) {
                    holder.selfDesignLayout.setVisibility(View.GONE);
                    holder.noNetLayout.setVisibility(View.GONE);
                    holder.noDeviceLayout.setVisibility(View.GONE);
                    holder.emptyDataLayout.setVisibility(View.GONE);
                    holder.noResultLayout.setVisibility(View.VISIBLE);
                    holder.noResultPageLayout.setVisibility(View.GONE);
                }
                else if (item.getType() == 13) {
                    holder.noNetLayout.setVisibility(View.INVISIBLE);
                    holder.emptyDataLayout.setVisibility(View.VISIBLE);
                    holder.selfDesignLayout.setVisibility(View.GONE);
                    holder.noResultLayout.setVisibility(View.GONE);

                    // Type 13 shows only the title text: the image and button are hidden and the
                    // panel gets a fixed background colour.
                    holder.emptyDataImage.setVisibility(View.GONE);
                    holder.emptyDataButton.setVisibility(View.GONE);
                    holder.emptyDataText.setText(item.getTitle());
                    holder.emptyDataLayout.setBackgroundColor(holder.itemView.getResources().getColor(R.color.lumi_ir_color_f5f5f7));
                }
                else {
                    // A code of -1 means no image, and the ImageView keeps the drawable from the
                    // layout or an earlier bind; any other code is used directly as a drawable
                    // resource id.
                    if(item.getCode()!=-1)
                        holder.emptyDataImage.setImageResource(item.getCode());
                    holder.noNetLayout.setVisibility(View.INVISIBLE);
                    holder.emptyDataLayout.setVisibility(View.VISIBLE);
                    holder.selfDesignLayout.setVisibility(View.GONE);
                    holder.noResultLayout.setVisibility(View.GONE);

                    holder.emptyDataButton.setVisibility(View.VISIBLE);
                    holder.emptyDataButton.setText(item.getButtonText());
                    holder.emptyDataButton.setOnClickListener(v->onEmptyDataClick(item, v));
                    holder.emptyDataText.setText(item.getTitle());
                }
            }
            else {
                holder.noNetLoadingView.setVisibility(View.INVISIBLE);
                holder.noDeviceLayout.setVisibility(View.INVISIBLE);
                holder.noResultLayout.setVisibility(View.GONE);
                holder.selfDesignLayout.setVisibility(View.GONE);
                // Rebinding undoes what onNoNetRetry did: the spinner is hidden above and the
                // retry button is shown again here.
                holder.noNetButton.setVisibility(View.VISIBLE);
                holder.emptyDataLayout.setVisibility(View.INVISIBLE);
                holder.noNetLayout.setVisibility(View.VISIBLE);

                holder.noNetButton.setText(item.getButtonText());
                holder.noNetButton.setOnClickListener(v->onNoNetRetry(item, holder,v));
                holder.noNetText.setText(item.getTitle());
            }
        }
        else {
            // Type 5, or no listener to handle clicks: plain empty page without a button
            holder.noNetLayout.setVisibility(View.INVISIBLE);
            holder.noDeviceLayout.setVisibility(View.GONE);
            holder.emptyDataLayout.setVisibility(View.VISIBLE);
            holder.emptyDataButton.setVisibility(View.INVISIBLE);
            holder.selfDesignLayout.setVisibility(View.GONE);
            holder.emptyDataText.setText(item.getTitle());
            holder.noResultLayout.setVisibility(View.GONE);
            // Same -1 rule as in the default branch above.
            if(item.getCode()!=-1)
                holder.emptyDataImage.setImageResource(item.getCode());
        }

    }

    /**
     * Notifies the listener first, then hides the retry button and shows the spinner, so the
     * button cannot be tapped again until the item is bound again.
     */
    public final void onNoNetRetry(ErrorPageState item, NoDataHolder holder, View v) {
        if (itemClickListener != null) {
            itemClickListener.onPositionChanged(item.getType());
        }
        holder.noNetLoadingView.setVisibility(View.VISIBLE);
        holder.noNetButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Forwards the item's type to the listener when one is set and leaves the views unchanged.
     */
    public final void onNoDeviceClick(ErrorPageState item, View v) {
        if (itemClickListener != null) {
            itemClickListener.onPositionChanged(item.getType());
        }
    }

    /**
     * Same forwarding as onNoDeviceClick, used by the empty-data button.
     */
    public final void onEmptyDataClick(ErrorPageState item, View v) {
        if (itemClickListener != null) {
            itemClickListener.onPositionChanged(item.getType());
        }
    }

    @NonNull
    @Override
    public NoDataHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflated with attachToRoot false so that RecyclerView can attach the item itself.
        final View view = layoutInflater.inflate(R.layout.lumi_ir_list_on_data_page, viewGroup, false);

        return new NoDataHolder(view);
    }

    public void setItemClickListener(BaseMultiTypeAdapter.PositionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Non-static inner class, so each holder holds a reference to its NoDataBinder. Panels are
     * looked up from itemView and child views from inside each panel, because several panels reuse
     * the same ids, such as tv_tips and btn_click.
     */
    public class NoDataHolder extends RecyclerView.ViewHolder {

        public View emptyDataLayout;
        public ImageView emptyDataImage;
        public TextView emptyDataText;
        public Button emptyDataButton;

        public View noNetLayout;
        public TextView noNetText;
        public Button noNetButton;
        public LumiIrSpinView noNetLoadingView;

        public View noDeviceLayout;

        public View noResultLayout;
        public View noResultPageLayout;

        public ImageView noDeviceImage;
        public TextView noDeviceText;
        public Button noDeviceButton;

        public View selfDesignLayout;
        public ImageView coverImage;
        public TextView tipsText,linksText;
        public Button clickButton;

        public NoDataHolder(View itemView) {
            super(itemView);
            selfDesignLayout = itemView.findViewById(R.id.layout_empty_data_self_design);
            noResultLayout= itemView.findViewById(R.id.layout_empty_search_no_result);

            coverImage = selfDesignLayout.findViewById(R.id.video_view_cover);
            tipsText = selfDesignLayout.findViewById(R.id.tv_tips);
            linksText = selfDesignLayout.findViewById(R.id.tv_links);
            clickButton = selfDesignLayout.findViewById(R.id.btn_click);

            emptyDataLayout = itemView.findViewById(R.id.layout_empty_data);
            emptyDataImage = emptyDataLayout.findViewById(R.id.iv_empty_data);
            emptyDataText = emptyDataLayout.findViewById(R.id.tv_tips);
            emptyDataButton = emptyDataLayout.findViewById(R.id.btn_click);

            noNetLayout = itemView.findViewById(R.id.layout_no_net);
            noNetText = noNetLayout.findViewById(R.id.tv_tips);
            noNetButton = noNetLayout.findViewById(R.id.btn_click);
            noNetLoadingView = noNetLayout.findViewById(R.id.loading);


            noDeviceLayout = itemView.findViewById(R.id.layout_no_device);
            noDeviceImage = noDeviceLayout.findViewById(R.id.iv_no_device);
            noDeviceText = noDeviceLayout.findViewById(R.id.tv_no_device_h5);
            noDeviceButton = noDeviceLayout.findViewById(R.id.btn_no_device);

            // Only the type 8 and 12 branches change this panel's visibility.
            noResultPageLayout = itemView.findViewById(R.id.layout_no_result);
        }

    }
}
