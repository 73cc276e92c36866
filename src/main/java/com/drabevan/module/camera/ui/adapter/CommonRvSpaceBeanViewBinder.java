/*
 * Binds a TitleBarBean to a divider/title row made of a title, a loading spinner and top and
 * bottom images. onCreateViewHolder inflates the row and caches its views and two default heights.
 * ViewHolder.bind then applies colors, title, height, margin, gravity and text size from the bean.
 * The singleLine flag belongs to the binder, so it applies to every row that the binder binds.
 */
package com.drabevan.module.camera.ui.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.commonui.loading.SpinView;
import com.drabevan.module.camera.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 分割栏
 */
public class CommonRvSpaceBeanViewBinder extends ItemViewBinder<TitleBarBean, CommonRvSpaceBeanViewBinder.ViewHolder> {

    /**
     * Shared by all rows of this binder; it is applied to the title on each bind.
     */
    public boolean singleLine = false;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TitleBarBean commonRvSpaceBean) {
        holder.bind(commonRvSpaceBean, singleLine);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.lm_camera_item_common_rv_space_bean, parent, false);
        return new ViewHolder(view);
    }

    public CommonRvSpaceBeanViewBinder() {
    }

    public CommonRvSpaceBeanViewBinder(boolean isSingleLine) {
        this.singleLine = isSingleLine;
    }

    public void setSingleLine(boolean singeLine) {
        this.singleLine = singeLine;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView topImage;
        public ImageView bottomImage;
        public TextView titleView;
        public SpinView loadingView;

        /**
         * Row height used when the bean has a title and its height is 0.
         */
        public int defaultHeight;
        /**
         * Row height used when the bean has no title and its height is 0.
         */
        public int emptyHeight;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            topImage = itemView.findViewById(R.id.iv_top);
            bottomImage = itemView.findViewById(R.id.iv_bottom);
            titleView = itemView.findViewById(R.id.tv_title);
            loadingView = itemView.findViewById(R.id.loading_view);
            // getDimension returns pixels as a float, and the cast truncates any fraction.
            defaultHeight = (int) itemView.getResources().getDimension(R.dimen.px53);
            emptyHeight = (int) itemView.getResources().getDimension(R.dimen.px30);
        }

        public void bind(TitleBarBean bean, boolean singleLine) {
            // A zero color leaves the current background as it is, so only non-zero values are
            // applied.
            if (bean.getBgColor() != 0) {
                itemView.setBackgroundColor(bean.getBgColor());
            }

            if (bean.getTitleColor() != 0) {
                titleView.setTextColor(bean.getTitleColor());
            }

            //显示 loading 动画
            if (bean.isShowLoading()) {
                loadingView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the title's space, so the row does not change
                // size while loading.
                titleView.setVisibility(View.INVISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
            }


            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
            // Reset on every bind so a recycled holder does not keep a margin from an earlier
            // bean.
            layoutParams.topMargin = 0;
            //标题
            if (!TextUtils.isEmpty(bean.getTitle())) {
                titleView.setText(bean.getTitle());
                if (bean.getHeight() != -2) {
                    // Only a height of exactly 0 is replaced by the default. For example, height 0
                    // gives defaultHeight and 120 gives 120.
                    itemView.getLayoutParams().height = bean.getHeight() == 0 ? defaultHeight : bean.getHeight();
                } else {
                    itemView.getLayoutParams().height = bean.getHeight();
                }

                // Only height -2 gives the title a top margin: the bean's titlePaddingTop if it is
                // non-zero, otherwise the px16 dimension.
                if (bean.getHeight() == -2) {
                    if (bean.getTitlePaddingTop() != 0) {
                        layoutParams.topMargin = bean.getTitlePaddingTop();
                    } else {
                        layoutParams.topMargin = titleView.getContext().getResources().getDimensionPixelOffset(R.dimen.px16);
                    }
                }

            } else {
                titleView.setText("");
                // Without a title, 0 becomes emptyHeight, and any other value, -2 included, is
                // used as is.
                itemView.getLayoutParams().height = bean.getHeight() == 0 ? emptyHeight : bean.getHeight();
            }

            //标题位置
            if (bean.isShowCenter()) {
                layoutParams.gravity = Gravity.CENTER;
            } else {
                layoutParams.gravity = Gravity.BOTTOM;
            }

            titleView.setSingleLine(singleLine);
            // Keeps the bean on the row view so code that holds only the view can read it back.
            itemView.setTag(bean);

            topImage.setVisibility(bean.isShowUp() ? View.VISIBLE : View.INVISIBLE);
            bottomImage.setVisibility(bean.isShowBottom() ? View.VISIBLE : View.INVISIBLE);

            if (bean.getTitleSize() > 0) {
                // COMPLEX_UNIT_PX is used because both the bean size and the px13 fallback are
                // already pixel values.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bean.getTitleSize());
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getResources().getDimension(R.dimen.px13));
            }
        }
    }
}
