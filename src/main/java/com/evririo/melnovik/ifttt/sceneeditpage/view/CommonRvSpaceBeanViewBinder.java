/*
 * Binds a separator row in a multitype RecyclerView list, made of a title, a loading spinner, and
 * top and bottom images whose visibility, size, margins and colors all come from an ActionItem.
 * onCreateViewHolder inflates the row, and the ViewHolder caches its views and two pixel heights
 * once. onBindViewHolder passes the item and the binder-wide singleLine flag to ViewHolder.bind,
 * which sets the row's properties again on each bind. Several ActionItem getters serve other
 * purposes here, such as getIconSize for gravity and getTextSize for the text color.
 */
package com.evririo.melnovik.ifttt.sceneeditpage.view;

import app.ifttt.item.ActionItem;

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

import com.drabevan.module.foundation.R;
import com.evririo.melnovik.common.ui.loading.SpinView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 列表分隔项：可显示标题、加载状态以及上下分隔图
 * 比如：head  动作 各区分隔
 */
public class CommonRvSpaceBeanViewBinder extends ItemViewBinder<ActionItem, CommonRvSpaceBeanViewBinder.ViewHolder> {

    /**
     * Shared by every row this binder binds; changing it through setSingleLine only affects rows
     * bound afterwards.
     */
    public boolean singleLine = false;//单行显示

    public CommonRvSpaceBeanViewBinder() {
    }

    public CommonRvSpaceBeanViewBinder(boolean singleLine) {
        this.singleLine = singleLine;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ActionItem item) {
        holder.bind(item, singleLine);

    }

    @NonNull
    @Override
    public CommonRvSpaceBeanViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_common_rv_space_bean, parent, false);
        return new ViewHolder(view);
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivTop;
        public ImageView ivBottom;
        public SpinView loadingView;
        public TextView tvTitle;
        public int minHeight;
        public int emptyHeight;

        public ViewHolder(View view) {
            super(view);
            ivTop = view.findViewById(R.id.iv_top);
            ivBottom = view.findViewById(R.id.iv_bottom);
            tvTitle = view.findViewById(R.id.tv_title);
            loadingView = view.findViewById(R.id.loading_view);
            // Both heights are read once from the px53 and px30 dimensions and truncated to whole
            // pixels by the int cast.
            minHeight = (int) view.getResources().getDimension(R.dimen.px53);
            emptyHeight = (int) view.getResources().getDimension(R.dimen.px30);
        }

        public void bind(ActionItem item, boolean singleLine) {
            // Zero leaves the current background as it is, so 0 cannot be used to clear a color.
            if (item.getIndicatorColor() != 0) {
                itemView.setBackgroundColor(item.getIndicatorColor());
            }
            // A selected item shows the spinner instead of the title; INVISIBLE keeps the title's
            // space, so the row height does not change while loading.
            if (item.isSelected()) {
                loadingView.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.INVISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
            }
            // The cast assumes the title sits inside a FrameLayout. topMargin is reset on every
            // bind because holders are recycled and the WRAP_CONTENT case below may have set it.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvTitle.getLayoutParams();
            params.topMargin = 0;
            if (!TextUtils.isEmpty(item.getText())) {
                tvTitle.setText(item.getText());
                // With a title, a height of 0 means wrap content with the px53 minimum; any other
                // value is used as the exact height in pixels or as a LayoutParams constant.
                if (item.getHeight() == 0) {
                    itemView.setMinimumHeight(minHeight);
                    itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    itemView.getLayoutParams().height = item.getHeight();
                }
                // Only when the height is WRAP_CONTENT (-2): the title's top margin becomes
                // getIndicatorWidth, or px16 when that is 0, and getIndicatorPosition becomes the
                // bottom margin when it is nonzero.
                if (item.getHeight() == ViewGroup.MarginLayoutParams.WRAP_CONTENT) {
                    if (item.getIndicatorWidth() != 0) {
                        params.topMargin = item.getIndicatorWidth();
                    } else {
                        params.topMargin = tvTitle.getContext().getResources().getDimensionPixelOffset(R.dimen.px16);
                    }
                    if (item.getIndicatorPosition() != 0) {
                        params.bottomMargin = item.getIndicatorPosition();
                    }
                }
            } else {
                tvTitle.setText("");
                // Without a title, a height of 0 gives the fixed px30 row instead of wrapping.
                if (item.getHeight() == 0) {
                    itemView.getLayoutParams().height = emptyHeight;
                } else {
                    itemView.getLayoutParams().height = item.getHeight();
                }
            }
            // getIconSize is applied as the title's FrameLayout gravity.
            params.gravity = item.getIconSize();
            tvTitle.setSingleLine(singleLine);
            // getIndicatorHeight is used as a text size in raw pixels and getTextSize as the text
            // color; each is applied only when greater than 0.
            if (item.getIndicatorHeight() > 0) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getIndicatorHeight());
            }
            if (item.getTextSize() > 0) {
                tvTitle.setTextColor(item.getTextSize());
            }
            // The item is kept as the row's tag and can be read back through itemView.getTag().
            itemView.setTag(item);
            // isEnabled controls the top image and isClickable the bottom one; hidden images stay
            // INVISIBLE and keep their space.
            ivTop.setVisibility(item.isEnabled() ? View.VISIBLE : View.INVISIBLE);
            ivBottom.setVisibility(item.isClickable() ? View.VISIBLE : View.INVISIBLE);
            // getMargins sets the top image's margins and getPadding sets the bottom image's, each
            // read as left, top, right, bottom. A null or short array throws, the exception is
            // caught and printed, and the margins from the earlier bind stay in place.
            try {
                FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) ivTop.getLayoutParams();
                topParams.setMargins(item.getMargins()[0], item.getMargins()[1], item.getMargins()[2], item.getMargins()[3]);
                FrameLayout.LayoutParams bottomParams = (FrameLayout.LayoutParams) ivBottom.getLayoutParams();
                bottomParams.setMargins(item.getPadding()[0], item.getPadding()[1], item.getPadding()[2], item.getPadding()[3]);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

}
