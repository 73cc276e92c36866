/*
 * Binds ViewParams items of a multitype RecyclerView list to a spacer row that shows either a
 * title or a spinner, with optional top and bottom images. onCreateViewHolder inflates the row,
 * and the ViewHolder looks up its views and two fallback heights once. onBindViewHolder passes
 * each item, together with the binder-wide singleLine flag, to ViewHolder.bind, which sizes the
 * row, places the title and sets the image margins from the item's values.
 */
package com.drabevan.ir.common.ui.adapter.binder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.ir.R;
import com.drabevan.ir.common.ui.loading.LumiIrSpinView;

import me.drakeet.multitype.ItemViewBinder;

import layout.ViewParams;

public class CommonRvSpaceBeanViewBinder extends ItemViewBinder<ViewParams, CommonRvSpaceBeanViewBinder.ViewHolder> {
    /**
     * Shared by every row this binder binds; changing it affects rows bound afterwards, not rows
     * already on screen.
     */
    public boolean singleLine = false;
    public CommonRvSpaceBeanViewBinder(){}
    public CommonRvSpaceBeanViewBinder(boolean singleLine){
        this.singleLine = singleLine;
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull ViewParams bean) {
        viewHolder.bind(bean, singleLine);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.lumi_ir_item_common_rv_space_bean, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ImageView topImage;
        public ImageView bottomImage;
        public LumiIrSpinView loadingView;
        /**
         * Row heights in pixels, read once from the px53 and px30 dimensions and used when the
         * item's getWidth() is 0; the int casts drop any fractional pixel.
         */
        public int defaultHeight = 0;
        public int emptyHeight = 0;

        public ViewHolder(View itemView) {
            super(itemView);
            topImage = itemView.findViewById(R.id.iv_top);
            bottomImage = itemView.findViewById(R.id.iv_bottom);
            titleView = itemView.findViewById(R.id.tv_title);
            loadingView = itemView.findViewById(R.id.loading_view);
            defaultHeight = (int) itemView.getResources().getDimension(R.dimen.px53);
            emptyHeight = (int) itemView.getResources().getDimension(R.dimen.px30);

        }

        public void bind(ViewParams bean, boolean singleLine) {
            // A zero value leaves the background untouched, so a recycled holder keeps whatever
            // colour an earlier item set.
            if (bean.getOffsetX() != 0) itemView.setBackgroundColor(bean.getOffsetX());

            if (bean.isEnabled()) {
                loadingView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the title taking part in layout, so a
                // wrap-content row keeps its height while the spinner shows.
                titleView.setVisibility(View.INVISIBLE);
            }else {
                loadingView.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
            }

            FrameLayout.LayoutParams titleParam = (FrameLayout.LayoutParams) titleView.getLayoutParams();
            // Reset first so a recycled holder does not keep the top margin of an earlier
            // WRAP_CONTENT item; the bottom margin is not reset here.
            titleParam.topMargin = 0;
            if (!TextUtils.isEmpty(bean.getText())) {
                titleView.setText(bean.getText());
                // getWidth() supplies the row height: 0 picks defaultHeight, and any other value,
                // including WRAP_CONTENT (-2), is used as is.
                itemView.getLayoutParams().height = bean.getWidth() == 0 ? defaultHeight : bean.getWidth();

                // Only wrap-content rows take title margins from the item: getHeight() becomes the
                // top margin (or the px16 offset when it is 0), and getIconSize() becomes the
                // bottom margin when non-zero.
                if (bean.getWidth() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    if (bean.getHeight() != 0) {
                        titleParam.topMargin = bean.getHeight();
                    } else {
                        titleParam.topMargin = titleView.getContext().getResources().getDimensionPixelOffset(R.dimen.px16);
                    }
                    if (bean.getIconSize() != 0) {
                        titleParam.bottomMargin = bean.getIconSize();
                    }
                }
            } else {
                titleView.setText("");
                itemView.getLayoutParams().height = bean.getWidth() == 0 ? emptyHeight : bean.getWidth();
            }

            titleParam.gravity = bean.getGravity();
            titleView.setSingleLine(singleLine);
            // Applied in raw pixels and only when positive; otherwise the size from the layout or
            // an earlier bind remains.
            if (bean.getTextSize() > 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bean.getTextSize());
            }
            if (bean.getOffsetY() > 0) {
                titleView.setTextColor(bean.getOffsetY());
            }

            itemView.setTag(bean);
            topImage.setVisibility(bean.isFocusable() ? View.VISIBLE : View.INVISIBLE);
            bottomImage.setVisibility(bean.isVisible() ? View.VISIBLE : View.INVISIBLE);
            // getMargins() and getPaddings() must each hold at least four values (left, top,
            // right, bottom). A null or shorter array throws here, and the exception is only
            // logged, so the remaining margins keep their old values.
            try {
                FrameLayout.LayoutParams topParam = (FrameLayout.LayoutParams) topImage.getLayoutParams();
                topParam.setMargins(bean.getMargins()[0], bean.getMargins()[1], bean.getMargins()[2], bean.getMargins()[3]);

                FrameLayout.LayoutParams bottomParam = (FrameLayout.LayoutParams) bottomImage.getLayoutParams();
                bottomParam.setMargins(bean.getPaddings()[0], bean.getPaddings()[1], bean.getPaddings()[2], bean.getPaddings()[3]);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
