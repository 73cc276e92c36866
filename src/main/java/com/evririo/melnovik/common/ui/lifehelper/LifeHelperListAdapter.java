/*
 * Binds each RecycleItemBean to a row inflated from a layout with a slide-out menu, and sets the
 * visibility, text, colours and images of the row's children from the bean's fields.
 * onCreateViewHolder attaches the item click listener once per row. bind then stores the bean as
 * the tag of the row, the delete button, the right text and the switch, so the shared listeners
 * can tell which item was tapped. rightClickListener, slideItemClickListener and showPole are read
 * at bind time, so a change to them reaches only rows bound after it. The bottom divider of each
 * row depends on its position and on the view type of the next item in the enclosing adapter.
 */
package com.evririo.melnovik.common.ui.lifehelper;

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
import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a RecycleItemBean to a row with an optional left image, main and sub text, a
 * right-hand text, switch or image, and a slide-out delete menu. The listeners are fields and are
 * used as they stand when a row is created or bound.
 */
public class LifeHelperListAdapter
            extends ItemViewBinder<RecycleItemBean, LifeHelperListAdapter.LifeHelperViewHolder> {

    /**
     * Shared by the right text, the switch of view type 101 and the right image of the default
     * type.
     */
    public View.OnClickListener rightClickListener;
    /**
     * Set only by the constructor and read only in onCreateViewHolder, so it is attached when a
     * row is created and is never re-attached on bind.
     */
    public View.OnClickListener itemClickListener;
    /**
     * Reached through each holder's menuClickListener when a delete button is tapped.
     */
    public LifeHelperListFragment2.OnSlideItemClickListener slideItemClickListener;
    /**
     * The highlight pole shows only while this is true and the bound item is selected.
     */
    public boolean showPole;

    /**
     * Takes effect for rows bound after this call, because bind reads the field each time.
     */
    public void setRightClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
    }

    public LifeHelperListAdapter(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull LifeHelperViewHolder holder, @NonNull RecycleItemBean item) {
        // The holder is passed to its own bind so that bind can read its adapter position for the
        // divider rule.
        holder.bind(holder, item);
    }

    @NonNull
    @Override
    public LifeHelperViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View root = inflater.inflate(R.layout.item_life_helper_with_slide_view, parent, false);
        // With a null listener the row gets no click listener here.
        if (itemClickListener != null) {
            root.setOnClickListener(itemClickListener);
        }
        return new LifeHelperViewHolder(root);
    }

    public class LifeHelperViewHolder extends RecyclerView.ViewHolder {

        public View poleView;
        public View mainView;
        public ImageView leftMainImage;
        public TextView leftMainInfo;
        public TextView leftSubInfo;
        public TextView rightInfo;
        public ImageView rightImageTwo;
        public ImageView rightSwitch;
        public ImageView rightArrow;
        public View bottomLine;
        //slidemenu
        public View slideMenu;
        public View deleteButton;
        /**
         * Reads the adapter's field at click time, so a listener set later is used and a null one
         * is ignored.
         */
        public View.OnClickListener menuClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideItemClickListener != null)
                    slideItemClickListener.onMenuClick(v);
            }
        };

        /**
         * Each child is looked up once per row, so bind only reuses the references.
         */
        public LifeHelperViewHolder(View itemView) {
            super(itemView);
            poleView = itemView.findViewById(R.id.view_pole);
            mainView = itemView.findViewById(R.id.layout_main_view);
            leftMainImage = (ImageView) itemView.findViewById(R.id.iv_left_main);
            leftMainInfo = (TextView) itemView.findViewById(R.id.tv_left_main_info);
            leftSubInfo = (TextView) itemView.findViewById(R.id.tv_lef_sub_info);
            rightArrow = (ImageView) itemView.findViewById(R.id.iv_right_arrow);
            rightImageTwo = (ImageView) itemView.findViewById(R.id.iv_right_two);
            rightSwitch = (ImageView) itemView.findViewById(R.id.switch_view);
            rightInfo = (TextView) itemView.findViewById(R.id.tv_right_info);
            bottomLine = itemView.findViewById(R.id.view_line_bottom);
            slideMenu = itemView.findViewById(R.id.layout_for_slide_menu);
            deleteButton = itemView.findViewById(R.id.delete_slide_item);
        }

        public void bind(LifeHelperViewHolder holder, RecycleItemBean item) {
            // The row's clickability comes from the item, and the tag lets the shared item
            // listener recover the bean from the clicked view.
            itemView.setClickable(item.isMainViewClickable());
            itemView.setTag(item);
            // 设置左滑菜单
            if (item.isShowSlideMenu()) {
                slideMenu.setVisibility(View.VISIBLE);
            } else {
                slideMenu.setVisibility(View.GONE);
            }
            // The delete listener is attached only when a slide listener exists, but the tag is
            // set on every bind so a recycled button points to the current bean.
            if (slideItemClickListener != null)
                deleteButton.setOnClickListener(menuClickListener);
            deleteButton.setTag(item);
            // 设置高亮
            if (showPole && item.isSelected()) {
                poleView.setVisibility(View.VISIBLE);
            } else {
                poleView.setVisibility(View.INVISIBLE);
            }
            // main
            if (item.getLeftMainImageId() != 0) {  //MainImage
                // A non-zero resource id wins over a URL, and either one gives the taller icon
                // height. With neither, the image is hidden and the plain cell height is used. The
                // height is written on every bind because recycled rows keep their earlier layout
                // params.
                itemView.getLayoutParams().height = itemView.getResources().getDimensionPixelSize(R.dimen.cell_height_with_icon);
                leftMainImage.setVisibility(View.VISIBLE);
                Glide.with(itemView)
                            .load(item.getLeftMainImageId())
                            .into(leftMainImage);
            } else if (!TextUtils.isEmpty(item.getLeftMainImageURL())) {
                itemView.getLayoutParams().height = itemView.getResources().getDimensionPixelSize(R.dimen.cell_height_with_icon);
                leftMainImage.setVisibility(View.VISIBLE);
                Glide.with(itemView)
                            .load(item.getLeftMainImageURL())
                            .into(leftMainImage);
            } else {
                leftMainImage.setVisibility(View.GONE);
                itemView.getLayoutParams().height = itemView.getResources().getDimensionPixelSize(R.dimen.cell_height);
            }

            // Text is written only when non-empty, and the colour set here is replaced by the next
            // step in every case.
            if (!TextUtils.isEmpty(item.getLeftMainInfo())) {  //MainInfo
                leftMainInfo.setTextColor(itemView.getResources().getColor(R.color.color_333333));
                leftMainInfo.setText(item.getLeftMainInfo());
            }
            // Integer.MAX_VALUE means no custom colour and falls back to color_333333. Any other
            // value is used as a colour int, not as a resource id.
            if (item.getLeftMainInfoColor() != Integer.MAX_VALUE) {
                leftMainInfo.setTextColor(item.getLeftMainInfoColor());
            } else
                leftMainInfo.setTextColor(itemView.getResources().getColor(R.color.color_333333));

            // The sub line collapses with GONE when it is empty, so the main text takes the space.
            if (!TextUtils.isEmpty(item.getLeftSubInfo())) { //SubInfo
                leftSubInfo.setText(item.getLeftSubInfo());
                leftSubInfo.setVisibility(View.VISIBLE);
            } else {
                leftSubInfo.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getRightTvString())) {  //RightTextView
                rightInfo.setVisibility(View.VISIBLE);
                rightInfo.setText(item.getRightTvString());
                // A resource id above 0 is used, otherwise color_999999. It is loaded as a
                // ColorStateList so state-dependent colours apply. A background id of -1 leaves
                // the current background in place.
                int colorId = item.getRightTvTextColorId() > 0 ? item.getRightTvTextColorId() : R.color.color_999999;
                ColorStateList stateList = rightInfo.getContext().getResources().getColorStateList(colorId);
                rightInfo.setTextColor(stateList);
                if (item.getRightTvBgDrawableId() != -1) {
                    rightInfo.setBackgroundResource(item.getRightTvBgDrawableId());
                }
                // The bean is put in the tag so the shared rightClickListener can tell which
                // item's text was tapped.
                rightInfo.setOnClickListener(rightClickListener);
                rightInfo.setTag(item);
            } else {
                rightInfo.setVisibility(View.GONE);
            }

            rightArrow.setVisibility(item.isShowRightArrowImage() ? View.VISIBLE : View.GONE);

            // View type 101 shows a switch, 102 shows a check mark when selected, and any other
            // type shows an optional right image.
            switch (item.getViewType()) {
                case 101:
                    rightSwitch.setVisibility(item.isShowRightSwitch() ? View.VISIBLE : View.GONE);
                    rightImageTwo.setVisibility(View.GONE);
                    rightSwitch.setOnClickListener(rightClickListener);
                    rightSwitch.setTag(item);
                    // The switch is drawn as an on or off image from isOpen. The tap goes to
                    // rightClickListener, which finds the bean through the tag.
                    rightSwitch.setImageResource(item.isOpen() ? R.mipmap.switch_on : R.mipmap.switch_off);
                    break;
                case 102:
                    if (item.isSelected()) {
                        rightImageTwo.setVisibility(View.VISIBLE);
                        rightImageTwo.setImageResource(R.mipmap.check);
                    } else {
                        rightImageTwo.setVisibility(View.GONE);
                    }
                    break;
                default:
                    rightSwitch.setVisibility(View.GONE);
                    // A zero image id hides the right image.
                    if (item.getRightImageTwoId() != 0) {
                        rightImageTwo.setVisibility(View.VISIBLE);
                        rightImageTwo.setOnClickListener(rightClickListener);
                        Glide.with(itemView)
                                    .load(item.getRightImageTwoId())
                                    .into(rightImageTwo);
                    } else {
                        rightImageTwo.setVisibility(View.GONE);
                    }
            }


            // The divider starts visible and is hidden on the last row and above any row whose
            // view type is -1. For example, with 5 items, positions 1 to 3 check the type at
            // position + 1, position 4 hides the divider, and position 0 keeps it without looking
            // ahead.
            bottomLine.setVisibility(View.VISIBLE);
            if (holder.getAdapterPosition() > 0 && holder.getAdapterPosition() < getAdapter().getItemCount() - 1) {
                int position = holder.getAdapterPosition()+1;
                // the next item is a header
                if (getAdapter().getItemViewType(position) == -1)
                    bottomLine.setVisibility(View.GONE);
            } else if (holder.getAdapterPosition() == getAdapter().getItemCount() - 1)
                bottomLine.setVisibility(View.GONE);
            // These run after the listeners are set because setOnClickListener makes a view
            // clickable, so the item flags must come last to take effect.
            rightInfo.setClickable(item.isRightTextViewClickable());
            rightImageTwo.setClickable(item.isRightImageViewClickable());
        }
    }

    // show the pole on selected items
    public void isShowPole(boolean showPole) {
        // Read on each bind, so it affects only rows bound after the call.
        this.showPole = showPole;
    }


    /**
     * Rows already bound keep whatever delete listener they were given, but menuClickListener
     * reads this field at click time.
     */
    public void setSlideItemClickListener(LifeHelperListFragment2.OnSlideItemClickListener listener) {
        this.slideItemClickListener = listener;
    }


}
