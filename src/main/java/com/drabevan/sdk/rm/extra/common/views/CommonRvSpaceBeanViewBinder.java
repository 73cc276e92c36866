/*
 * Binds TitleBarItem rows to a layout holding a title, a loading spinner and top and bottom
 * divider images. The binder inflates item_common_rv_space_bean into a ViewHolder, then passes
 * each item together with its own singleLine flag to ViewHolder.bind. That method applies the
 * background, loading state, height, title margins and gravity, text styling, and divider
 * visibility and margins. A change to singleLine reaches only rows bound after the change.
 */
package com.drabevan.sdk.rm.extra.common.views;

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

import app.titlebar.TitleBarItem;

import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.loading.SpinView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * {@link TitleBarItem}
 * 的ViewBinder
 */
public class CommonRvSpaceBeanViewBinder extends ItemViewBinder<TitleBarItem, CommonRvSpaceBeanViewBinder.ViewHolder> {
    /**
     * Read on every bind, so one value applies to all rows of this binder.
     */
    public boolean singleLine;

    public CommonRvSpaceBeanViewBinder() {
        this.singleLine = false;
    }

    public CommonRvSpaceBeanViewBinder(boolean singleLine) {
        this.singleLine = singleLine;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TitleBarItem commonRvSpaceBean) {
        holder.bind(commonRvSpaceBean, singleLine);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_common_rv_space_bean, parent, false);
        return new ViewHolder(view);
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView topImage;
        public ImageView bottomImage;
        public TextView title;
        public SpinView loadingView;
        public int minimumHeight;
        public int defaultHeight;

        public ViewHolder(View itemView) {
            super(itemView);
            topImage = itemView.findViewById(R.id.iv_top);
            bottomImage = itemView.findViewById(R.id.iv_bottom);
            title = itemView.findViewById(R.id.tv_title);
            loadingView = itemView.findViewById(R.id.loading_view);
            // Dimensions are converted to pixels and truncated to int. minimumHeight is used for
            // titled rows with height 0, and defaultHeight for untitled rows with height 0.
            minimumHeight = (int) itemView.getResources().getDimension(R.dimen.px53);
            defaultHeight = (int) itemView.getResources().getDimension(R.dimen.px30);
        }

        public void bind(final TitleBarItem commonRvSpaceBean, boolean singleLine) {

            // A bgColor of 0 means no change, so the view keeps whatever background it already
            // has.
            if (commonRvSpaceBean.getBgColor() != 0) {
                itemView.setBackgroundColor(commonRvSpaceBean.getBgColor());
            }

            // While loading, the title goes INVISIBLE rather than GONE, so it still takes up
            // layout space.
            if (commonRvSpaceBean.isShowLoading()) {
                loadingView.setVisibility(View.VISIBLE);
                title.setVisibility(View.INVISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) title.getLayoutParams();
            // Resets topMargin on every bind so a margin from an earlier item on this recycled
            // view does not carry over; only the WRAP_CONTENT branch below sets it again.
            params.topMargin = 0;
            if (!TextUtils.isEmpty(commonRvSpaceBean.getTitle())) {
                title.setText(commonRvSpaceBean.getTitle());
                // A height of 0 means at least minimumHeight (px53) and wrap content. Any other
                // value, WRAP_CONTENT (-2) included, is written directly as the layout height.
                if (commonRvSpaceBean.getHeight() == 0) {
                    itemView.setMinimumHeight(minimumHeight);
                    itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    itemView.getLayoutParams().height = commonRvSpaceBean.getHeight();
                }
                // Only rows with height WRAP_CONTENT get title margins: titleMarginTop if it is
                // nonzero, otherwise px16, and titleMarginBottom only when it is nonzero.
                if (commonRvSpaceBean.getHeight() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    if (commonRvSpaceBean.getTitleMarginTop() != 0) {
                        params.topMargin = commonRvSpaceBean.getTitleMarginTop();
                    } else {
                        params.topMargin = title.getContext().getResources().getDimensionPixelOffset(R.dimen.px16);
                    }
                    if (commonRvSpaceBean.getTitleMarginBottom() != 0) {
                        params.bottomMargin = commonRvSpaceBean.getTitleMarginBottom();
                    }
                }
            } else {
                title.setText("");
                // Without a title, height 0 becomes defaultHeight (px30); for example, height 120
                // stays at 120 px.
                itemView.getLayoutParams().height = commonRvSpaceBean.getHeight() == 0 ? defaultHeight : commonRvSpaceBean.getHeight();
            }
            params.gravity = commonRvSpaceBean.getTitleViewGravity();
            title.setSingleLine(singleLine);
            // The size is taken as raw pixels; a size of 0 or less keeps the current text size.
            if (commonRvSpaceBean.getTitleTextSize() > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, commonRvSpaceBean.getTitleTextSize());
            }

            if (commonRvSpaceBean.getTitleColor() > 0) {
                title.setTextColor(commonRvSpaceBean.getTitleColor());
            }

            // Stores the bound item as the view's tag, so code that holds only the view can get it
            // back with getTag.
            itemView.setTag(commonRvSpaceBean);

            // INVISIBLE keeps the divider's space even when it is hidden.
            topImage.setVisibility(commonRvSpaceBean.isShowUp() ? View.VISIBLE : View.INVISIBLE);

            bottomImage.setVisibility(commonRvSpaceBean.isShowBottom() ? View.VISIBLE : View.INVISIBLE);

            // Each margins array is read at indexes 0 to 3 as left, top, right and bottom. A short
            // or null array throws and is caught here, which also skips every margin update after
            // that point.
            try {
                FrameLayout.LayoutParams topImageLayout = (FrameLayout.LayoutParams) topImage.getLayoutParams();
                topImageLayout.setMargins(commonRvSpaceBean.getTopDividerMargins()[0],
                        commonRvSpaceBean.getTopDividerMargins()[1],
                        commonRvSpaceBean.getTopDividerMargins()[2],
                        commonRvSpaceBean.getTopDividerMargins()[3]);

                FrameLayout.LayoutParams bottomImageLayout = (FrameLayout.LayoutParams) bottomImage.getLayoutParams();
                bottomImageLayout.setMargins(commonRvSpaceBean.getBottomDividerMargins()[0],
                        commonRvSpaceBean.getBottomDividerMargins()[1],
                        commonRvSpaceBean.getBottomDividerMargins()[2],
                        commonRvSpaceBean.getBottomDividerMargins()[3]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
