/*
 * Binds CellActionItem rows into a RecyclerView list through the multitype ItemViewBinder
 * contract. onCreateViewHolder inflates the row and attaches the shared item click listener, and
 * onBindViewHolder hands each item to the holder's bind. The adapter's public listeners and style
 * fields are shared by every row and read at bind or click time, so setters should run before rows
 * are bound. bind sets each item as the tag of the clickable views, so the shared listeners can
 * get the row's data from the view they receive.
 */
package com.drabevan.module.camera.base.ui.simplelist;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevan.commonui.cell.CellActionItem;
import com.drabevan.module.camera.R;

import me.drakeet.multitype.ItemViewBinder;

public class LifeHelperSlideListAdapter extends ItemViewBinder<CellActionItem, LifeHelperSlideListAdapter.LifeHelperViewHolder> {

    public View.OnClickListener onItemClickListener;
    public View.OnClickListener rightClickListener;
    public LifeHelperListWithSlideMenuFragment.OnSlideItemClickListener slideItemClickListener;

    /**
     * These are sentinels meaning no override: -1 leaves the right text background as laid out,
     * and Integer.MIN_VALUE makes bind fall back to the default color resources.
     */
    public int rightTvBgDrawableId = -1;
    public int rightTvTextColorId = Integer.MIN_VALUE;
    public int maininfoTextColorId = Integer.MIN_VALUE;
    /**
     * When false, every row's pole view is made INVISIBLE, which keeps its space. When true, only
     * rows whose item isVisible() show it.
     */
    public boolean showPole = false;

    public LifeHelperSlideListAdapter(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void isShowPole(boolean isShow) {
        this.showPole = isShow;
    }

    @Override
    public void onBindViewHolder(@NonNull LifeHelperViewHolder holder, @NonNull CellActionItem lifeHelperItemViewBean) {
        holder.bind(holder, lifeHelperItemViewBean);
    }

    @NonNull
    @Override
    public LifeHelperViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.lm_camera_item_life_helper_with_slide_view, parent, false);
        // The listener is attached once per inflated row, so a listener assigned later to
        // onItemClickListener only reaches rows created after that. The clicked item is available
        // from the view's tag set in bind.
        if (onItemClickListener != null) {
            view.setOnClickListener(onItemClickListener);
        }
        return new LifeHelperViewHolder(view);
    }

    public void setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void setSlideItemClickListener(LifeHelperListWithSlideMenuFragment.OnSlideItemClickListener slideItemClickListener) {
        this.slideItemClickListener = slideItemClickListener;
    }

    public void setMaininfoTextColorId(int maininfoTextColorId){
        this.maininfoTextColorId = maininfoTextColorId;
    }

    public void setRightTvBgDrawableId(int drawableId) {
        rightTvBgDrawableId = drawableId;
    }

    public void setRightTvTextColorId(int rightTvTextColorId) {
        this.rightTvTextColorId = rightTvTextColorId;
    }

    /**
     * The holder is non-static, so bind and the menu listeners read the adapter's listeners and
     * style fields directly. The view lookups below run after super(itemView) has stored the row
     * view.
     */
    public class LifeHelperViewHolder extends RecyclerView.ViewHolder {


        public View poleView = itemView.findViewById(R.id.view_pole);
        public ImageView leftMainImage = itemView.findViewById(R.id.iv_left_main);
        public TextView leftMainInfo = itemView.findViewById(R.id.tv_left_main_info);
        public TextView leftSubInfo = itemView.findViewById(R.id.tv_lef_sub_info);
        public ImageView rightArrow = itemView.findViewById(R.id.iv_right_arrow);
        public ImageView rightTwoImage = itemView.findViewById(R.id.iv_right_two);
        public ImageView switchView = itemView.findViewById(R.id.switch_view);
        public TextView rightInfo = itemView.findViewById(R.id.tv_right_info);
        public View bottomLine = itemView.findViewById(R.id.view_line_bottom);

        public View slideMenuLayout = itemView.findViewById(R.id.layout_for_slide_menu);
        public View deleteSlideItem = itemView.findViewById(R.id.delete_slide_item);
        public View renameSlideItem = itemView.findViewById(R.id.rename_slide_item);

        /**
         * slideItemClickListener is looked up at click time, so a listener set after binding is
         * still used. The delete view's tag carries the clicked item.
         */
        public View.OnClickListener deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideItemClickListener != null) {
                    slideItemClickListener.onMenuClick(v);
                }
            }
        };

        public View.OnClickListener renameClickListener = view -> handleMenuClick(view);

        public LifeHelperViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Rows are recycled, so most steps below set visibility in both directions rather than
         * relying on the inflated state.
         */
        public void bind(LifeHelperViewHolder holder, CellActionItem lifeHelperItemViewBean) {
            itemView.setTag(lifeHelperItemViewBean);
            if (lifeHelperItemViewBean.isExpanded()) {
                slideMenuLayout.setVisibility(View.VISIBLE);
            } else {
                slideMenuLayout.setVisibility(View.GONE);
            }
            // The delete view is wired only when a slide listener is set, while the rename view is
            // wired whenever it exists in the layout. Both forward to the same onMenuClick.
            if (slideItemClickListener != null){
                deleteSlideItem.setOnClickListener(deleteClickListener);
                deleteSlideItem.setTag(lifeHelperItemViewBean);
            }
            if (renameSlideItem != null){
                renameSlideItem.setOnClickListener(renameClickListener);
                renameSlideItem.setTag(lifeHelperItemViewBean);
            }

            if (showPole && lifeHelperItemViewBean.isVisible()) {
                poleView.setVisibility(View.VISIBLE);
            } else {
                poleView.setVisibility(View.INVISIBLE);
            }

            // The left image source is picked in order: a non-zero getIndex() value is loaded by
            // Glide first, otherwise a non-empty getHint() string. Either way the row takes the
            // taller with-icon height. With neither, the image is hidden and the plain cell height
            // is used, and setting height on every bind stops a recycled row from keeping another
            // item's height.
            if (lifeHelperItemViewBean.getIndex() != 0) {
                itemView.getLayoutParams().height = itemView.getResources().getDimensionPixelSize(R.dimen.lm_camera_cell_height_with_icon);
                leftMainImage.setVisibility(View.VISIBLE);
                Glide.with(itemView)
                        .load(lifeHelperItemViewBean.getIndex())
                        .into(leftMainImage);
            } else if (!TextUtils.isEmpty(lifeHelperItemViewBean.getHint())) {
                itemView.getLayoutParams().height = itemView.getResources().getDimensionPixelSize(R.dimen.lm_camera_cell_height_with_icon);
                leftMainImage.setVisibility(View.VISIBLE);
                Glide.with(itemView)
                        .load(lifeHelperItemViewBean.getHint())
                        .into(leftMainImage);
            } else {
                leftMainImage.setVisibility(View.GONE);
                itemView.getLayoutParams().height = itemView.getResources().getDimensionPixelSize(R.dimen.lm_camera_cell_height);
            }
            if (!TextUtils.isEmpty(lifeHelperItemViewBean.getTitle())) {
                // The title uses the default dark color unless the item isVisible() and a main
                // text color override was set. For example, while maininfoTextColorId is still
                // Integer.MIN_VALUE the default is used.
                int colorId = R.color.lm_camera_color_333333;

                if (lifeHelperItemViewBean.isVisible() && maininfoTextColorId != Integer.MIN_VALUE){
                    colorId = maininfoTextColorId;
                }

                leftMainInfo.setTextColor(itemView.getResources().getColor(colorId));
                leftMainInfo.setText(lifeHelperItemViewBean.getTitle());
            }
            //名称描述
            if (!TextUtils.isEmpty(lifeHelperItemViewBean.getSubtitle())) {
                leftSubInfo.setText(lifeHelperItemViewBean.getSubtitle());
                leftSubInfo.setVisibility(View.VISIBLE);
            } else {
                leftSubInfo.setVisibility(View.GONE);
            }

            // A non-empty getTag() string shows the right text with the override color or the
            // default grey, plus the optional background. The item becomes its tag for
            // rightClickListener.
            if (!TextUtils.isEmpty(lifeHelperItemViewBean.getTag())) {
                rightInfo.setVisibility(View.VISIBLE);
                rightInfo.setText(lifeHelperItemViewBean.getTag());
                int summaryTextColorId = rightTvTextColorId != Integer.MIN_VALUE ? rightTvTextColorId : R.color.lm_camera_color_999999;
                ColorStateList color = rightInfo.getContext().getResources().getColorStateList(summaryTextColorId);
                rightInfo.setTextColor(color);
                if (rightTvBgDrawableId != -1){
                    rightInfo.setBackgroundResource(rightTvBgDrawableId);
                }
                rightInfo.setOnClickListener(rightClickListener);
                rightInfo.setTag(lifeHelperItemViewBean);
            } else {
                rightInfo.setVisibility(View.GONE);
            }

            rightArrow.setVisibility(lifeHelperItemViewBean.isEnabled() ? View.VISIBLE : View.GONE);

            // getType() picks the right-side widget. Type 101 sets the switch image from
            // isChecked() and hides the second image, and type 102 shows the second image only
            // when isVisible(). Any other type hides the switch and loads a non-zero getHeight()
            // value into the second image through Glide.
            switch (lifeHelperItemViewBean.getType()) {
                default:
                    switchView.setVisibility(View.GONE);
                    if (lifeHelperItemViewBean.getHeight() != 0) {
                        rightTwoImage.setVisibility(View.VISIBLE);
                        rightTwoImage.setOnClickListener(rightClickListener);

                        Glide.with(itemView)
                                .load(lifeHelperItemViewBean.getHeight())
                                .into(rightTwoImage);
                    } else {
                        rightTwoImage.setVisibility(View.GONE);
                    }
                    break;
                case 101:
                    rightTwoImage.setVisibility(View.GONE);

                    switchView.setOnClickListener(rightClickListener);
                    switchView.setTag(lifeHelperItemViewBean);
                    switchView.setImageResource(lifeHelperItemViewBean.isChecked() ? R.drawable.lm_camera_switch_on : R.drawable.lm_camera_switch_off);
                    break;
                case 102:
                    if (lifeHelperItemViewBean.isVisible()){
                        rightTwoImage.setVisibility(View.VISIBLE);
                    }else {
                        rightTwoImage.setVisibility(View.GONE);
                    }
                    break;
            }

            //下一项类型为 -1 或为最后一项时隐藏底部分割线
            bottomLine.setVisibility(View.VISIBLE);
            // Starting from visible, the divider is hidden for a middle row whose next item has
            // view type -1, and for the last row. For example, with 5 items, position 4 hides it,
            // position 2 hides it only if position 3 is type -1, and position 0 keeps it. A holder
            // without an adapter position (-1) matches neither branch.
            if (holder.getAdapterPosition() > 0 && holder.getAdapterPosition() < LifeHelperSlideListAdapter.this.getAdapter().getItemCount() - 1) {
                if ((LifeHelperSlideListAdapter.this.getAdapter().getItemViewType(holder.getAdapterPosition() + 1) == -1)) {
                    bottomLine.setVisibility(View.GONE);
                }
            } else if (holder.getAdapterPosition() == LifeHelperSlideListAdapter.this.getAdapter().getItemCount() - 1) {
                bottomLine.setVisibility(View.GONE);
            }

            // These flags are applied after the click listeners are attached, because
            // setOnClickListener makes a view clickable and would otherwise override them.
            rightInfo.setClickable(lifeHelperItemViewBean.isSelectable());
            rightTwoImage.setClickable(lifeHelperItemViewBean.isEditable());
        }

        /**
         * Used by renameClickListener; it forwards the same way deleteClickListener does.
         */
        public final void handleMenuClick(View view) {
            if (slideItemClickListener != null) {
                slideItemClickListener.onMenuClick(view);
            }
        }
    }
}
