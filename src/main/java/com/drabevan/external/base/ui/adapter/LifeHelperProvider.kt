/*
 * Binds one list row from a LifeHelperItemViewBean: it sets the row height, the left icon, the
 * main and sub texts, the right text and arrow, and one right-hand widget picked by the bean's
 * viewType, which is a switch, a check mark, an avatar or a plain image. Settings on the provider,
 * such as the pole flag, the right-text colour and background, and the click listener, apply to
 * every row it binds. Each clickable view gets the bean as its tag, so one shared listener can
 * tell which row was tapped.
 */
package com.drabevan.external.base.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.R
import com.drabevan.external.manager.ImageManager
import com.drabevan.moudle.access.base.adapter.LifeHelperItemViewBean

class LifeHelperProvider(mOnRightClickListener: View.OnClickListener? = null) :
    BaseItemProvider<Any>() {
    /**
     * This one listener may be attached to the right text, the switch and the right image, and it
     * tells them apart only through the views themselves and their tags.
     */
    val mOnRightClickListener: View.OnClickListener? = mOnRightClickListener
    /**
     * The pole marker shows only when this flag is on and the bound item is selected.
     */
    var mIsShowPole = false
    override val layoutId: Int = R.layout.public_item_layout_of_life_helper
    /**
     * The adapter sends items of view type 0 to this provider.
     */
    override val itemViewType: Int = 0

    /**
     * Integer.MIN_VALUE means unset, so convert falls back to the 999999 colour resource.
     */
    var mRightTvTextColorId = Integer.MIN_VALUE
    /**
     * -1 means no override, so the right text keeps the background from its layout.
     */
    var mRightTvBgDrawableId = -1

    /**
     * Data that is not a LifeHelperItemViewBean is ignored and the recycled views keep whatever
     * they showed before.
     */
    override fun convert(helper: BaseViewHolder, data: Any) {
        if (data is LifeHelperItemViewBean) {
            val poleView = helper.getView<View>(R.id.view_pole)
            val leftIconIv = helper.getView<ImageView>(R.id.iv_left_main)
            val leftMainInfoTv = helper.getView<TextView>(R.id.tv_left_main_info)
            val leftSubInfoTv = helper.getView<TextView>(R.id.tv_lef_sub_info)
            val rightArrowIv = helper.getView<ImageView>(R.id.iv_right_arrow)
            val rightImageTwoIv = helper.getView<ImageView>(R.id.iv_right_two)
            val rightSwitchIv = helper.getView<ImageView>(R.id.switch_view)
            val rightTv = helper.getView<TextView>(R.id.tv_right_info)
            val lineView = helper.getView<View>(R.id.view_line_bottom)
            val avatarIconIv = helper.getView<ImageView>(R.id.iv_avatar_icon)

            // The whole row carries its bean as its tag, so click handling on the row can read the
            // data back.
            helper.itemView.tag = data

            val layoutParams = helper.itemView.layoutParams as? RecyclerView.LayoutParams

            if (mIsShowPole && data.isSelected) {
                poleView.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the pole's space, so the row content does not
                // shift when selection changes.
                poleView.visibility = View.INVISIBLE
            }


            // A zero padding leaves the icon's existing padding untouched rather than resetting it
            // to 0.
            if (data.leftMainImagePadding != 0) {
                leftIconIv.setPadding(
                    data.leftMainImagePadding,
                    data.leftMainImagePadding,
                    data.leftMainImagePadding,
                    data.leftMainImagePadding
                )
            }

            // 有左侧图标时使用带图标的行高
            val targetHeight: Int
            // The resource id takes precedence over the URL. With a nonzero id and a URL both set,
            // only the id is loaded and the URL is never read.
            if (data.leftMainImageId != 0) {
                leftIconIv.visibility = View.VISIBLE
                ImageManager.getInstance().load(data.leftMainImageId, leftIconIv)
                targetHeight = helper.itemView.resources.getDimensionPixelSize(R.dimen.public_cell_height_with_icon)
            } else {
                if (TextUtils.isEmpty(data.leftMainImageURL)) {
                    leftIconIv.visibility = View.GONE
                    targetHeight = helper.itemView.resources.getDimensionPixelSize(R.dimen.public_cell_height)
                } else {
                    leftIconIv.visibility = View.VISIBLE
                    data.leftMainImageURL?.let {
                        ImageManager.getInstance().load(
                            it,
                            leftIconIv, 0, data.leftMainDefaultImageId
                        )
                    }
                    targetHeight = helper.itemView.resources.getDimensionPixelSize(R.dimen.public_cell_height_with_icon)
                }
            }

            // Layout params are reassigned only when the height really changes, because assigning
            // them requests a new layout on every bind.
            if (layoutParams != null && layoutParams.height != targetHeight) {
                layoutParams.height = targetHeight
                helper.itemView.layoutParams = layoutParams
            }

            // 主文本颜色也设置
            if (!TextUtils.isEmpty(data.leftMainInfo)) {
                // leftMainTextColor holds a colour resource id that is resolved with getColor,
                // with Integer.MIN_VALUE again meaning use the default colour.
                val mainTextColor = if (data.leftMainTextColor != Integer.MIN_VALUE)
                    data.leftMainTextColor
                else R.color.public_color_333333
                
                leftMainInfoTv.setTextColor(helper.itemView.resources.getColor(mainTextColor))
                leftMainInfoTv.text = data.leftMainInfo
            } else {
                // The text is cleared rather than hidden, so the main text view keeps its place in
                // the row.
                leftMainInfoTv.text = ""
            }

            if (!TextUtils.isEmpty(data.leftSubInfo)) {
                leftSubInfoTv.text = data.leftSubInfo
                leftSubInfoTv.visibility = View.VISIBLE
            } else {
                leftSubInfoTv.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(data.rightTvString)) {
                rightTv.visibility = View.VISIBLE
                rightTv.text = data.rightTvString
                val resId: Int =
                    if (mRightTvTextColorId == Integer.MIN_VALUE) R.color.public_color_999999
                    else mRightTvTextColorId

                // The colour is loaded as a ColorStateList, so the resource may be a state
                // selector as well as a plain colour.
                rightTv.setTextColor(rightTv.context.resources.getColorStateList(resId))
                if (mRightTvBgDrawableId != -1) {
                    rightTv.setBackgroundResource(mRightTvBgDrawableId)
                }
                mOnRightClickListener?.let {
                    rightTv.setOnClickListener(it)
                }
                // This tag, like the one on the switch, gives the shared listener the row's bean.
                rightTv.tag = data
            } else {
                rightTv.visibility = View.GONE
            }

            if (data.showRightArrowImage) {
                rightArrowIv.visibility = View.VISIBLE
            } else {
                rightArrowIv.visibility = View.GONE
            }


            // 101: 开关, 102: 选中标记, 103: 头像
            when (data.viewType) {
                101 -> {
                    rightSwitchIv.visibility = View.VISIBLE
                    rightImageTwoIv.visibility = View.GONE
                    avatarIconIv.visibility = View.GONE
                    mOnRightClickListener?.let {
                        rightSwitchIv.setOnClickListener(it)
                    }
                    rightSwitchIv.tag = data
                    // The image shows the bean's stored isOpen state, so a toggle is only
                    // reflected after the bean changes and the row is bound again.
                    rightSwitchIv.setImageResource(
                        if (data.isOpen) R.drawable.public_switch_on
                        else R.drawable.public_switch_off
                    )
                }
                102 -> {
                    rightSwitchIv.visibility = View.GONE
                    avatarIconIv.visibility = View.GONE
                    if (data.isSelected) {
                        rightImageTwoIv.visibility = View.VISIBLE
                        rightImageTwoIv.setImageResource(R.drawable.public_check)
                    } else {
                        rightImageTwoIv.visibility = View.GONE
                    }
                }
                103 -> {
                    val urlFinal = data.avatarIconUrl
                    // A null URL loads avatarIconDefault instead. A URL of only spaces trims to
                    // empty, so nothing is loaded, yet the avatar view is still made visible.
                    if (urlFinal != null) {
                        if (!TextUtils.isEmpty(urlFinal.trim())) {
                            ImageManager.getInstance()
                                .load(urlFinal.trim(), avatarIconIv)
                        }
                    } else {
                        ImageManager.getInstance()
                            .load(data.avatarIconDefault, avatarIconIv)
                    }
                    avatarIconIv.visibility = View.VISIBLE
                    rightImageTwoIv.visibility = View.GONE
                }
                else -> {
                    avatarIconIv.visibility = View.GONE
                    rightSwitchIv.visibility = View.GONE
                    // A nonzero rightImageTwoId wins over rightImageTwoName. The name is used only
                    // when it is not blank, and otherwise the image is hidden.
                    if (data.rightImageTwoId != 0) {
                        rightImageTwoIv.visibility = View.VISIBLE
                        mOnRightClickListener?.let {
                            rightImageTwoIv.setOnClickListener(it)
                        }
                        ImageManager.getInstance().load(data.rightImageTwoId, rightImageTwoIv)
                    } else {
                        if (!data.rightImageTwoName.isNullOrBlank()) {
                            rightImageTwoIv.visibility = View.VISIBLE
                            mOnRightClickListener?.let {
                                rightImageTwoIv.setOnClickListener(it)
                            }
                            ImageManager.getInstance()
                                .load(data.rightImageTwoName!!, rightImageTwoIv)
                        } else {
                            rightImageTwoIv.visibility = View.GONE
                        }
                    }
                }
            }

            if (data.isShowBottomLine) {
                lineView.visibility = View.VISIBLE
            } else {
                lineView.visibility = View.GONE
            }



            // These flags are set last because setOnClickListener makes a view clickable, so they
            // override the clickability that the listener calls above turned on.
            rightTv?.isClickable = data.isRightTextViewClickable
            rightImageTwoIv?.isClickable = data.isRightImageViewClickable

        }
    }
}
