/*
 * Binds a RecycleItemBean onto one reusable list row for the multitype ItemViewBinder adapter.
 * onCreateViewHolder inflates the chosen layout once per row view and attaches the row click
 * listener and minimum height. onBindViewHolder hands each item to ItemViewHolder.bind, which runs
 * in a fixed order: reset texts, then opacity, state icon, left image and row height, texts,
 * right-side widgets, the view-type widget, and bottom lines. The binder's listeners and flags are
 * shared by every holder it creates, and the row and most clickable children get the bean as their
 * tag so a shared listener can tell which item fired.
 */
package com.evririo.melnovik.common.ui.recycleritem;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.ImageViewUtils;
import com.evririo.melnovik.common.ui.loading.SpinView;
import com.evririo.melnovik.device.utils.DeviceIconHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One binder instance serves all rows of this item type, so changing a public field or setter
 * affects every row bound afterwards.
 */
public class LifeHelperItemBinder extends ItemViewBinder<RecycleItemBean, LifeHelperItemBinder.ItemViewHolder> {
    /**
     * 布局
     */
    public int layoutId = R.layout.item_layout_of_life_helper;
    /**
     * 是否显示灰条
     */
    public boolean showPole;
    /**
     * 条目点击事件
     */
    public View.OnClickListener itemClickListener;
    /**
     * Center-crop, high priority and no disk cache; only the view-type 103 branch applies these
     * options, for avatar URLs starting with "http".
     */
    public com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().centerCrop().priority(com.bumptech.glide.Priority.HIGH).clone().diskCacheStrategy(DiskCacheStrategy.NONE);
    /**
     * 右边按钮
     */
    public View.OnClickListener rightClickListener;

    /**
     * 状态的点击事件
     */
    public View.OnClickListener stateIvClickListener;
    /**
     * -1 means unset; any other value overrides the per-item right-text background and centers
     * that text for every row.
     */
    public int rightTvBgDrawableId = -1;
    /**
     * Read only in onCreateViewHolder, so a change reaches only row views created later; 0 or less
     * keeps the layout's own minimum.
     */
    public int minHeight = 0;

    /**
     * Uses the given layout with no row click listener.
     */
    public LifeHelperItemBinder(int layoutId) {
        this(layoutId, null);
    }

    /**
     * Uses the default layout with the given row click listener.
     */
    public LifeHelperItemBinder(View.OnClickListener itemClickListener) {
        this(R.layout.item_layout_of_life_helper, itemClickListener);
    }

    public LifeHelperItemBinder(int layoutId, View.OnClickListener itemClickListener) {
        this.layoutId = layoutId;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // lets the XML layout params be resolved.
        View root = inflater.inflate(layoutId, parent, false);
        // Set once per created view; bind later sets the row's clickable flag from the bean, which
        // wins because it runs after this call.
        if (itemClickListener != null) {
            root.setOnClickListener(itemClickListener);
        }
        if (minHeight > 0) {
            root.setMinimumHeight(minHeight);
        }
        return new ItemViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull RecycleItemBean lifeHelperItemViewBean) {
        // The holder passes itself in so bind can read its adapter position for the bottom-line
        // rule.
        holder.bind(holder, lifeHelperItemViewBean);
    }


    /**
     * Inner, non-static class so bind can read the binder's listeners, showPole,
     * rightTvBgDrawableId and getAdapter() at bind time.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout rootLayout;
        public View poleView;
        public ImageView leftMainImage, stateImage, rightTwoImage, avatarIcon;
        public ImageView rightArrow;
        public TextView leftMainInfo, leftSubInfo, rightInfo;
        public SpinView loadingSpin;
        public TextView rightAction;
        public ImageView rightActionImage;
        public View bottomLine, bottomDivider;
        /**
         * Per-holder Glide options for the left image; bind adds the bean's error drawable to them
         * when it supplies one, and they are reused on later binds.
         */
        public com.bumptech.glide.request.RequestOptions alternate = new com.bumptech.glide.request.RequestOptions();
        /**
         * Flipped on every bind that takes the sub-info height path; it belongs to the holder, not
         * to the item.
         */
        public boolean toggleMinHeight = false;

        public View loadingOn;
        public View loadingOff;
        public ImageView switchView;
        public TextView leftMainInfoMark;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.cl_root_layout);
            poleView = itemView.findViewById(R.id.view_pole);
            leftMainImage = itemView.findViewById(R.id.iv_left_main);
            leftMainInfo = itemView.findViewById(R.id.tv_left_main_info);
            leftSubInfo = itemView.findViewById(R.id.tv_lef_sub_info);
            rightArrow = itemView.findViewById(R.id.iv_right_arrow);
            rightTwoImage = itemView.findViewById(R.id.iv_right_two);
            switchView = itemView.findViewById(R.id.switch_view);
            stateImage = itemView.findViewById(R.id.iv_state);
            rightInfo = itemView.findViewById(R.id.tv_right_info);
            rightAction = itemView.findViewById(R.id.tv_right_action);
            rightActionImage = itemView.findViewById(R.id.iv_right_action);
            bottomLine = itemView.findViewById(R.id.view_line_bottom);
            bottomDivider = itemView.findViewById(R.id.view_divider_bottom);
            avatarIcon = itemView.findViewById(R.id.iv_avatar_icon);
            loadingSpin = itemView.findViewById(R.id.spinView);
            loadingOn = itemView.findViewById(R.id.iv_loading_on);
            loadingOff = itemView.findViewById(R.id.iv_loading_off);
            loadingSpin.setmCusotomFrameTime(1);
            loadingSpin.setmFrameCount(100);
            // Looked up like the others, but bind null-checks only this view, so a custom layoutId
            // must contain all the other ids.
            leftMainInfoMark = itemView.findViewById(R.id.tv_left_main_info_mark);

        }

        /**
         * Rows are recycled, so each visible or clickable state set here must be set in both
         * branches or it carries over from the previous item.
         */
        public void bind(ItemViewHolder holder, RecycleItemBean lifeHelperItemViewBean) {
            // Runs after the creation-time setOnClickListener, which makes a view clickable, so
            // the bean's flag decides.
            itemView.setClickable(lifeHelperItemViewBean.isMainViewClickable());
            itemView.setTag(lifeHelperItemViewBean);
            // Texts are cleared first because later branches set them only when the bean's value
            // is non-empty.
            leftMainInfo.setText("");
            rightInfo.setText("");
            leftSubInfo.setText("");
            rightInfo.setVisibility(View.VISIBLE);
            if (leftMainInfoMark != null) {
                leftMainInfoMark.setVisibility(View.GONE);
            }
            //是否可用. 不可用透明度0.7. 可用1
            if (lifeHelperItemViewBean.isDisable()) {
                // Skips the loop when the root already has the target value. Example: a disabled
                // bean sets root and each direct child to 0.7; since view alpha multiplies down
                // the tree, a child renders at 0.7 × 0.7 = 0.49.
                if (rootLayout.getAlpha() != 0.7f) {
                    rootLayout.setAlpha(0.7f);
                    for (int i = 0; i < rootLayout.getChildCount(); i++) {
                        rootLayout.getChildAt(i).setAlpha(0.7f);
                    }
                }
            } else {
                if (rootLayout.getAlpha() != 1.0f) {
                    rootLayout.setAlpha(1.0f);
                    for (int i = 0; i < rootLayout.getChildCount(); i++) {
                        rootLayout.getChildAt(i).setAlpha(1.0f);
                    }
                }
            }
            // 是否正在配置
            if (lifeHelperItemViewBean.isConfiging()) {
                // While configuring, an animated GIF is shown and its click goes to
                // rightClickListener, not stateIvClickListener.
                stateImage.setVisibility(View.VISIBLE);
                Glide.with(stateImage).asGif().load(R.drawable.pic_setting).into(stateImage);
                stateImage.setOnClickListener(rightClickListener);
                stateImage.setTag(lifeHelperItemViewBean);
            } else {
                stateImage.setVisibility(View.GONE);
                stateImage.setOnClickListener(null);
                // A positive resource id shows a static state icon that reports to
                // stateIvClickListener; otherwise the icon stays hidden with no listener.
                if (lifeHelperItemViewBean.getStateDrawableId() > 0) {
                    stateImage.setVisibility(View.VISIBLE);
                    stateImage.setOnClickListener(stateIvClickListener);
                    Glide.with(stateImage).load(lifeHelperItemViewBean.getStateDrawableId()).into(stateImage);
                    stateImage.setTag(lifeHelperItemViewBean);
                } else {
                    stateImage.setVisibility(View.GONE);
                }
            }

            //是否要显示灰条
            if (showPole && lifeHelperItemViewBean.isSelected()) {
                poleView.setVisibility(View.VISIBLE);
            } else {
                poleView.setVisibility(View.INVISIBLE);
            }
            // A zero error id leaves the options as they were on the previous bind of this holder.
            if (lifeHelperItemViewBean.getLeftMainErrorImageId() != 0) {
                alternate = alternate.error(lifeHelperItemViewBean.getLeftMainErrorImageId());
            }
            // A resource id takes precedence over a URL; either gives the icon-row height, and
            // only the resource-id path applies the bean's image alpha.
            if (lifeHelperItemViewBean.getLeftMainImageId() != 0) {
                applyItemHeight(itemView, itemView.getResources().getDimensionPixelSize(R.dimen.cell_height_with_icon),
                        itemView.getResources().getDimensionPixelSize(R.dimen.cell_height_with_icon), lifeHelperItemViewBean.isShowBottomDivider());
                leftMainImage.setAlpha(lifeHelperItemViewBean.getLeftMainImageAlpha());
                leftMainImage.setVisibility(View.VISIBLE);
                Glide.with(itemView).load(lifeHelperItemViewBean.getLeftMainImageId()).apply(alternate).into(leftMainImage);
            } else if (!TextUtils.isEmpty(lifeHelperItemViewBean.getLeftMainImageURL())) {
                applyItemHeight(itemView, itemView.getResources().getDimensionPixelSize(R.dimen.cell_height_with_icon),
                        itemView.getResources().getDimensionPixelSize(R.dimen.cell_height_with_icon), lifeHelperItemViewBean.isShowBottomDivider());
                leftMainImage.setVisibility(View.VISIBLE);
                Glide.with(itemView).load(lifeHelperItemViewBean.getLeftMainImageURL()).apply(alternate).into(leftMainImage);
            } else {
                leftMainImage.setVisibility(View.GONE);
                // Without an image, a row with no sub-text gets a fixed cell_height; a row with
                // sub-text wraps its content instead.
                if (TextUtils.isEmpty(lifeHelperItemViewBean.getLeftSubInfo())) {
                    applyItemHeight(itemView, itemView.getResources().getDimensionPixelSize(R.dimen.cell_height),
                            itemView.getResources().getDimensionPixelSize(R.dimen.cell_height), lifeHelperItemViewBean.isShowBottomDivider());
                } else {
                    // 每次绑定交替使用两种最小高度
                    toggleMinHeight = !toggleMinHeight;
                    // Height wraps the two text lines, and the minimum alternates per bind: the
                    // first bind of a holder sets toggle true and uses cell_height, the next uses
                    // cell_height_with_icon, so one item can get either depending on the holder's
                    // history.
                    applyItemHeight(itemView, ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            toggleMinHeight ? itemView.getResources().getDimensionPixelSize(R.dimen.cell_height) :
                                    itemView.getResources().getDimensionPixelSize(R.dimen.cell_height_with_icon), lifeHelperItemViewBean.isShowBottomDivider());
                }
            }
            // When the main text is empty, only the earlier reset applies; color and tag drawable
            // keep their values from the previous item.
            if (!TextUtils.isEmpty(lifeHelperItemViewBean.getLeftMainInfo())) {
                // A color id of 0 falls back to color_333333.
                leftMainInfo.setTextColor(itemView.getResources().getColor(lifeHelperItemViewBean.getLeftMainTextColorId() == 0 ? R.color.color_333333 : lifeHelperItemViewBean.getLeftMainTextColorId()));
                leftMainInfo.setText(lifeHelperItemViewBean.getLeftMainInfo());
                if (lifeHelperItemViewBean.getLeftMainRightTagImageId() > 0) {
                    Drawable drawable = itemView.getResources()
                            .getDrawable(lifeHelperItemViewBean.getLeftMainRightTagImageId());
                    // setCompoundDrawables uses these bounds as given, so the tag is drawn at
                    // 60×60 pixels with 10 pixels of padding regardless of screen density.
                    drawable.setBounds(0, 0, 60, 60);
                    leftMainInfo.setCompoundDrawablePadding(10);
                    leftMainInfo.setCompoundDrawables(null, null, drawable, null);
                } else {
                    leftMainInfo.setCompoundDrawables(null, null, null, null);
                }
            }

            // The mark was hidden at the start of bind, so it appears only for a non-empty mark
            // text, with the bean's background resource.
            if (leftMainInfoMark != null && !TextUtils.isEmpty(lifeHelperItemViewBean.getLeftMainInfoMark())) {
                leftMainInfoMark.setVisibility(View.VISIBLE);
                leftMainInfoMark.setText(lifeHelperItemViewBean.getLeftMainInfoMark());
                leftMainInfoMark.setBackground(ResourcesCompat.getDrawable(itemView.getResources(),lifeHelperItemViewBean.getLeftMainInfoMarkBgId(),null));
            }
            if (!TextUtils.isEmpty(lifeHelperItemViewBean.getLeftSubInfo())) {
                leftSubInfo.setText(lifeHelperItemViewBean.getLeftSubInfo());
                leftSubInfo.setVisibility(View.VISIBLE);
            } else {
                leftSubInfo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(lifeHelperItemViewBean.getRightTvString())) {
                // -1 means no per-item limit: width falls back to the px140 dimension and lines to
                // 4; both paths ellipsize at the end.
                if (lifeHelperItemViewBean.getRightTvMaxWidth() != -1) {
                    rightInfo.setMaxWidth(lifeHelperItemViewBean.getRightTvMaxWidth());
                } else {
                    rightInfo.setMaxWidth((int) itemView.getResources().getDimension(R.dimen.px140));
                }
                if (lifeHelperItemViewBean.getRightTvMaxLine() != -1) {
                    rightInfo.setEllipsize(TextUtils.TruncateAt.END);
                    rightInfo.setMaxLines(lifeHelperItemViewBean.getRightTvMaxLine());
                } else {
                    rightInfo.setEllipsize(TextUtils.TruncateAt.END);
                    rightInfo.setMaxLines(4);
                }
                rightInfo.setVisibility(View.VISIBLE);
                rightInfo.setText(lifeHelperItemViewBean.getRightTvString());
                // A color state list is used so the enabled flag set below can change the text
                // color if the resource defines states; 0 falls back to color_777777.
                int id = lifeHelperItemViewBean.getRightTvTextColorId() == 0 ? R.color.color_777777 : lifeHelperItemViewBean.getRightTvTextColorId();
                ColorStateList colorStateList = rightInfo.getContext().getResources().getColorStateList(id);
                rightInfo.setTextColor(colorStateList);
                // Priority: binder-wide background first, then the bean's background, which also
                // makes the text wrap its width; with neither, background and padding are cleared.
                if (rightTvBgDrawableId != -1) {
                    rightInfo.setGravity(Gravity.CENTER);
                    rightInfo.setBackgroundResource(rightTvBgDrawableId);
                } else {
                    if (lifeHelperItemViewBean.getRightTvBgDrawableId() != 0) {
                        rightInfo.getLayoutParams().width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        rightInfo.setBackgroundResource(lifeHelperItemViewBean.getRightTvBgDrawableId());
                    } else {
                        rightInfo.setBackgroundResource(0);
                        rightInfo.setPadding(0, 0, 0, 0);
                    }
                }
                rightInfo.setOnClickListener(rightClickListener);
                rightInfo.setTag(lifeHelperItemViewBean);
                // Set after setOnClickListener so a disabled right text still carries the bean
                // tag.
                rightInfo.setEnabled(lifeHelperItemViewBean.isRightEnable());
            } else {
                rightInfo.setVisibility(View.GONE);
            }
            // Unlike the other text checks this calls isEmpty() directly, so the bean must return
            // a non-null string here.
            if (!lifeHelperItemViewBean.getRightActionText().isEmpty()) {
                rightAction.setVisibility(View.VISIBLE);
                rightAction.setText(lifeHelperItemViewBean.getRightActionText());
                rightAction.setOnClickListener(rightClickListener);
                rightAction.setTag(lifeHelperItemViewBean);
            } else {
                rightAction.setVisibility(View.GONE);
            }
            // -1 means no action image; any other value is passed to setImageResource.
            if (lifeHelperItemViewBean.getRightActionImage() != -1) {
                rightActionImage.setVisibility(View.VISIBLE);
                rightActionImage.setImageResource(lifeHelperItemViewBean.getRightActionImage());
                rightActionImage.setOnClickListener(rightClickListener);
                rightActionImage.setTag(lifeHelperItemViewBean);
            } else {
                rightActionImage.setVisibility(View.GONE);
            }
            // 是否显示右边箭头
            rightArrow.setVisibility(lifeHelperItemViewBean.isShowRightArrowImage() ? View.VISIBLE : View.GONE);
            // 是否显示加载
            loadingSpin.setVisibility(lifeHelperItemViewBean.isLoadingState() ? View.VISIBLE : View.GONE);
            // rightInfo's visibility here is the one set by the right-text branch above; view type
            // 101 hides rightInfo and this spinner only later.
            if (loadingSpin.getVisibility() == View.VISIBLE) {
                if (rightInfo.getVisibility() == View.VISIBLE) {
                    if (loadingSpin.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) loadingSpin.getLayoutParams();
                        // Constraining both horizontal edges to rightInfo centers the spinner over
                        // the right text.
                        layoutParams.leftToLeft = rightInfo.getId();
                        layoutParams.rightToRight = rightInfo.getId();
                        loadingSpin.setLayoutParams(layoutParams);
                    }
                    loadingSpin.setImageResource(R.mipmap.iv_spinner);
                } else {
                    loadingSpin.setImageResource(R.drawable.full_screen_loading);
                }
            }
            // The on/off loading overlays are only driven by view type 101, so every other type
            // hides them.
            if (lifeHelperItemViewBean.getViewType() != 101) {
                loadingOn.setVisibility(View.GONE);
                loadingOff.setVisibility(View.GONE);
            }
            // 特殊图片处理
            switch (lifeHelperItemViewBean.getViewType()) {
                // Type 102: a selected row shows a right image unless the spinner is visible; the
                // image comes from the name, else the id, else the default check mark.
                case 102:
                    switchView.setVisibility(View.GONE);
                    avatarIcon.setVisibility(View.GONE);
                    if (lifeHelperItemViewBean.isSelected()) {
                        if (loadingSpin.getVisibility() == View.VISIBLE) {
                            rightTwoImage.setVisibility(View.GONE);
                        } else {
                            rightTwoImage.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(lifeHelperItemViewBean.getRightImageTwoName())) {
                            ImageViewUtils.setIconImage(rightTwoImage, lifeHelperItemViewBean.getRightImageTwoName());
                        } else if (lifeHelperItemViewBean.getRightImageTwoId() != 0) {
                            rightTwoImage.setImageResource(lifeHelperItemViewBean.getRightImageTwoId());
                        } else {
                            rightTwoImage.setImageResource(R.mipmap.check);
                        }
                    } else {
                        rightTwoImage.setVisibility(View.GONE);
                    }
                    break;
                case 103:
                    switchView.setVisibility(View.GONE);
                    // Type 103: an avatar URL starting with "http" is loaded by Glide with
                    // requestOptions and a fade; anything else, including empty, goes to
                    // DeviceIconHelper with the default icon.
                    if (!TextUtils.isEmpty(lifeHelperItemViewBean.getAvatarIconUrl()) && lifeHelperItemViewBean.getAvatarIconUrl().startsWith("http")) {
                        Glide.with(itemView)
                                .load(!TextUtils.isEmpty(lifeHelperItemViewBean.getAvatarIconUrl()) ? lifeHelperItemViewBean.getAvatarIconUrl() : lifeHelperItemViewBean.getAvatarIconDefault())
                                .apply(requestOptions)
                                .transition(new GenericTransitionOptions<Drawable>().transition(R.anim.show_fade))
                                .into(avatarIcon);
                    } else {
                        DeviceIconHelper.loadIconIntoImageView(avatarIcon, lifeHelperItemViewBean.getAvatarIconUrl(), lifeHelperItemViewBean.getAvatarIconDefault(), 2);
                    }
                    avatarIcon.setVisibility(View.VISIBLE);
                    rightTwoImage.setVisibility(View.GONE);
                    break;
                // Type 104: the right image always shows, as the bean's selected or unselected
                // image, with the checkbox mipmaps when the bean's id is 0.
                case 104:
                    switchView.setVisibility(View.GONE);
                    avatarIcon.setVisibility(View.GONE);
                    rightTwoImage.setVisibility(View.VISIBLE);
                    if (lifeHelperItemViewBean.isSelected()) {
                        rightTwoImage.setImageResource(lifeHelperItemViewBean.getSelectImgId() == 0 ? R.mipmap.checkbox_selected : lifeHelperItemViewBean.getSelectImgId());
                    } else {
                        rightTwoImage.setImageResource(lifeHelperItemViewBean.getUnselectImgId() == 0 ? R.mipmap.checkbox_unselected : lifeHelperItemViewBean.getUnselectImgId());
                    }
                    break;
                // Type 101: a switch replaces the right text and the generic spinner, both hidden
                // here after the earlier branches set them.
                case 101:
                    switchView.setVisibility(View.VISIBLE);
                    rightTwoImage.setVisibility(View.GONE);
                    avatarIcon.setVisibility(View.GONE);
                    rightInfo.setVisibility(View.GONE);
                    // A new lambda is set on each bind and checks the bean's disable flag at click
                    // time, so disabled rows ignore switch taps.
                    switchView.setOnClickListener(v -> {
                        if (!lifeHelperItemViewBean.isDisable()) {
                            rightClickListener.onClick(v);
                        }
                    });
                    switchView.setTag(lifeHelperItemViewBean);
                    // Exactly two images are needed: index 0 when open, index 1 when closed; any
                    // other length leaves the previous image.
                    if (lifeHelperItemViewBean.getSwitchImages().length == 2) {
                        switchView.setImageResource(lifeHelperItemViewBean.isOpen() ? lifeHelperItemViewBean.getSwitchImages()[0] : lifeHelperItemViewBean.getSwitchImages()[1]);
                        if (!lifeHelperItemViewBean.isRightEnable()) {
                            switchView.setColorFilter(Color.parseColor("#80ffffff"));
                        }
                    }
                    // While loading, only the overlay matching the current open state is shown;
                    // otherwise both are hidden.
                    if (lifeHelperItemViewBean.isLoadingState()) {
                        if (lifeHelperItemViewBean.isOpen()) {
                            loadingOn.setVisibility(View.VISIBLE);
                            loadingOff.setVisibility(View.GONE);
                        } else {
                            loadingOn.setVisibility(View.GONE);
                            loadingOff.setVisibility(View.VISIBLE);
                        }
                    } else {
                        loadingOn.setVisibility(View.GONE);
                        loadingOff.setVisibility(View.GONE);
                    }
                    loadingSpin.setVisibility(View.GONE);
                    break;
                // Other view types: the right image comes from a name first, then a resource id,
                // and both send clicks to rightClickListener.
                default:
                    avatarIcon.setVisibility(View.GONE);
                    switchView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(lifeHelperItemViewBean.getRightImageTwoName())) {
                        rightTwoImage.setVisibility(View.VISIBLE);
                        rightTwoImage.setOnClickListener(rightClickListener);
                        ImageViewUtils.setIconImage(rightTwoImage, lifeHelperItemViewBean.getRightImageTwoName());
                    } else if (lifeHelperItemViewBean.getRightImageTwoId() != 0) {
                        // A positive bounds value sets the image's layout width and height to that
                        // same pixel value.
                        if (lifeHelperItemViewBean.getRightIconBounds() > 0) {
                            ViewGroup.LayoutParams params = rightTwoImage.getLayoutParams();
                            params.height = lifeHelperItemViewBean.getRightIconBounds();
                            params.width = lifeHelperItemViewBean.getRightIconBounds();
                        }
                        rightTwoImage.setVisibility(View.VISIBLE);
                        rightTwoImage.setOnClickListener(rightClickListener);
                        Glide.with(itemView).load(lifeHelperItemViewBean.getRightImageTwoId()).into(rightTwoImage);
                    } else {
                        rightTwoImage.setVisibility(View.GONE);
                    }
                    break;
            }
            // 底部的线
            if (lifeHelperItemViewBean.isShowBottomLineAlways()) {
                bottomLine.setVisibility(View.VISIBLE);
            } else if (lifeHelperItemViewBean.isShowBottomLine()) {
                bottomLine.setVisibility(View.VISIBLE);
                if (holder.getAdapterPosition() > 0 && holder.getAdapterPosition() < getAdapter().getItemCount() - 1) {
                    int nextPosition = holder.getAdapterPosition() + 1;
                    getAdapter().getItemViewType(nextPosition);
                } else if (holder.getAdapterPosition() == getAdapter().getItemCount() - 1) {
                    bottomLine.setVisibility(View.GONE);
                }
            } else {
                bottomLine.setVisibility(View.GONE);
            }
            // This matches the extra px15 that applyItemHeight added when the divider is shown.
            if (lifeHelperItemViewBean.isShowBottomDivider()) {
                bottomDivider.setVisibility(View.VISIBLE);
            } else {
                bottomDivider.setVisibility(View.GONE);
            }
            // Done last because the setOnClickListener calls above make these views clickable; the
            // bean's flags override that.
            rightInfo.setClickable(lifeHelperItemViewBean.isRightTextViewClickable());
            rightTwoImage.setClickable(lifeHelperItemViewBean.isRightImageViewClickable());
        }

        /**
         * When the divider shows, both values grow by px15; for example, cell_height becomes
         * cell_height + px15 for height and minimum. WRAP_CONTENT is a negative constant, so
         * callers that pass it skip the addition only when no divider is shown.
         */
        public final void applyItemHeight(View itemView, int itemHeight, int minheight, boolean isShowBottomDivider) {
            if (isShowBottomDivider) {
                itemHeight = itemHeight + itemView.getResources().getDimensionPixelOffset(R.dimen.px15);
                minheight = minheight + itemView.getResources().getDimensionPixelOffset(R.dimen.px15);
            }
            itemView.getLayoutParams().height = itemHeight;
            itemView.setMinimumHeight(minheight);
        }

    }

    /**
     * Takes effect for rows bound after the call; the pole also needs the item to be selected.
     */
    public void isShowPole(boolean showPole) {
        this.showPole = showPole;
    }

    /**
     * Affects only row views inflated after the call.
     */
    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    /**
     * Shared by the configuring state icon, right text, right action text and image, the type-101
     * switch and the default-type right image; each reads the item from the view's tag.
     */
    public void setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    /**
     * Used only for the static state icon, not the configuring GIF.
     */
    public void setStateIvClickListener(View.OnClickListener stateIvClickListener) {
        this.stateIvClickListener = stateIvClickListener;
    }

    /**
     * Passing -1 restores the per-item background rule.
     */
    public void setRightTvBgDrawableId(int rightTvBgDrawableId) {
        this.rightTvBgDrawableId = rightTvBgDrawableId;
    }
}
