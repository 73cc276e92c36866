/*
 * Binds a LifeHelperItemViewBean to one row view of a multi-type adapter from the
 * BaseRecyclerViewAdapterHelper library. convert looks up each child view by id, then sets
 * visibility, text, colors, images, margins, padding and click listeners from the bean's fields.
 * Data that is not a LifeHelperItemViewBean is left untouched. The one optional
 * mOnRightClickListener is shared by every row, and the bean is stored in the tags of the whole
 * row, the right text and the switch. The bean's viewType decides which right-side widget is
 * shown.
 */
package com.drabevan.moudle.access.base.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.load

/**
 * 生活助手列表Item的视图
 * mOnRightClickListener：右边视图点击事件
 */
class LifeHelperProvider @JvmOverloads constructor(  val mOnRightClickListener: View.OnClickListener? = null) :
    BaseItemProvider<Any>() {


    /**
     * Type key for this provider; 0 is also the default itemType of LifeHelperItemViewBean.
     */
    override val itemViewType: Int = 0
    override val layoutId: Int
        get() {
            return R.layout.access_item_layout_of_life_helper
        }


    /**
     * A reused row view still carries what the previous bean set. Most views therefore get their
     * visibility set in both cases, while the row background, image padding, right text background
     * and listeners are written only when the bean has a value for them.
     */
    override fun convert(helper: BaseViewHolder, data: Any) {

        if (data is LifeHelperItemViewBean) {
            val mCalling = helper.getView<View>(R.id.view_pole)
            // 主显示图片
            val mRightCheckImageV = helper.getView<ImageView>(R.id.iv_left_main)
            // 主显示图片的文字
            val mRightArrowTvTv = helper.getView<TextView>(R.id.tv_left_main_info)
            // 副显示文字
            val mRightCheckTvTv = helper.getView<TextView>(R.id.tv_lef_sub_info)
            // 右边箭头
            val mRightArrowImageV = helper.getView<ImageView>(R.id.iv_right_arrow)

            // 右边第二幅图片
            val mRightTwoImageV = helper.getView<ImageView>(R.id.iv_right_two)
            // 开关
            val mRightSwitchImageV = helper.getView<ImageView>(R.id.switch_view)
            // 右边第一幅
            val mRightTvInfoTv = helper.getView<TextView>(R.id.tv_right_info)
            // 底部下面的
            val mLineBottom = helper.getView<View>(R.id.view_line_bottom)
            val avatar = helper.getView<ImageView>(R.id.iv_avatar_icon)
            val marking = helper.getView<View>(R.id.v_item_marking)

            val itemView = helper.itemView


            val lifeHelperShowBean = data as LifeHelperItemViewBean
            // v_item_marking is shown only when isEnable is false.
            marking.visibility = if (!lifeHelperShowBean.isEnable) View.VISIBLE else View.GONE
            // The whole row's tag holds the bean so handlers on itemView can read it.
            itemView.tag = data
            // 0 means no custom background; item_layout then keeps whatever background it has.
            if (lifeHelperShowBean.mBackgroundResId != 0) {
                val relativeLayout = itemView.findViewById<View>(R.id.item_layout)
                relativeLayout?.setBackgroundResource(lifeHelperShowBean.mBackgroundResId)
            }
            val layoutParams = itemView.layoutParams
            // The cast requires the row to sit in a RecyclerView. The margin array needs at least
            // four entries, read as left, top, right, bottom in pixels; for example, [0, 16, 0, 0]
            // gives only a 16 px top margin.
            val mLayoutParams = layoutParams as RecyclerView.LayoutParams
            val backgroundMargin: IntArray = lifeHelperShowBean.mBackgroundMargin
            mLayoutParams.setMargins(
                backgroundMargin[0],
                backgroundMargin[1],
                backgroundMargin[2],
                backgroundMargin[3]
            )
            val itemPadding: IntArray = lifeHelperShowBean.itemPadding
            // Same four-entry order of left, top, right, bottom; both arrays default to zeros.
            itemView.setPadding(itemPadding[0], itemPadding[1], itemPadding[2], itemPadding[3])

            // 凸起处理
            if (lifeHelperShowBean.mIsShowPole && lifeHelperShowBean.isSelected) {
                // Shown only when mIsShowPole and isSelected are both true. Otherwise the view is
                // INVISIBLE, which keeps its space in the layout.
                mCalling.visibility = View.VISIBLE
            } else {
                mCalling.visibility = View.INVISIBLE
            }

            // 图片 padding
            if (lifeHelperShowBean.leftMainImagePadding != 0) {
                // One value is applied to all four sides; 0 skips the call.
                mRightCheckImageV.setPadding(
                    lifeHelperShowBean.leftMainImagePadding,
                    lifeHelperShowBean.leftMainImagePadding,
                    lifeHelperShowBean.leftMainImagePadding,
                    lifeHelperShowBean.leftMainImagePadding
                )
            }

            // 主要文字和图片信息
            if (lifeHelperShowBean.leftMainImageId != 0) {
                // The resource id wins over the URL: with both set the URL is ignored, and with
                // neither set the image is GONE.
                mRightCheckImageV.visibility = View.VISIBLE
                mRightCheckImageV.setImageResource(lifeHelperShowBean.leftMainImageId)
            } else if (!TextUtils.isEmpty(lifeHelperShowBean.leftMainImageURL)) {
                // Loaded through the module's load extension with R.drawable.access_device_nothing
                // as its second argument.
                mRightCheckImageV.visibility = View.VISIBLE
                (mRightCheckImageV as ImageView).load(
                    lifeHelperShowBean.leftMainImageURL!!,
                    R.drawable.access_device_nothing
                )
            } else {
                mRightCheckImageV.visibility = View.GONE
            }

            // Assigning the layout params back requests a new layout, so the margins set above
            // take effect.
            itemView.layoutParams = layoutParams

            // 主要文字和图片信息
            if (!TextUtils.isEmpty(lifeHelperShowBean.leftMainInfo)) {
                // Integer.MIN_VALUE means unset and falls back to public_color_333333. The value
                // is a color resource id passed to getColor, not an ARGB color.
                val textColor = if (lifeHelperShowBean.leftMainTextColor != Integer.MIN_VALUE)  lifeHelperShowBean.leftMainTextColor else R.color.public_color_333333
                mRightArrowTvTv.setTextColor(itemView.resources.getColor(textColor))
                mRightArrowTvTv.text = lifeHelperShowBean.leftMainInfo
            } else {
                // Only the text is cleared; visibility and color stay as they were.
                mRightArrowTvTv.text = ""
            }
            val marking1 = itemView.findViewById<View>(R.id.v_marking)
            // Taps on v_marking are forwarded to the row's own click listener through callOnClick.
            marking1.setOnClickListener { itemView.callOnClick() }

            // 主要文字和图片信息2
            if (lifeHelperShowBean.leftSubInfo2 == null || lifeHelperShowBean.leftSubInfo2!!.isBlank()) {
                // This writes back into the bean: a null or blank leftSubInfo2 takes leftSubInfo.
                // Once it has copied a non-blank leftSubInfo, later changes to leftSubInfo are not
                // shown while leftSubInfo2 stays non-blank.
                lifeHelperShowBean.leftSubInfo2 = lifeHelperShowBean.leftSubInfo
            }
            // Example: leftSubInfo2 "  " with leftSubInfo "Bedroom" shows "Bedroom", while both
            // null hides the view.
            if (!TextUtils.isEmpty(lifeHelperShowBean.leftSubInfo2)) {
                mRightCheckTvTv.text = lifeHelperShowBean.leftSubInfo2
                mRightCheckTvTv.visibility = View.VISIBLE
            } else {
                mRightCheckTvTv.visibility = View.GONE
            }
            // 信息文字
            if (!TextUtils.isEmpty(lifeHelperShowBean.rightTvString)) {
                mRightTvInfoTv.visibility = View.VISIBLE
                mRightTvInfoTv.text = lifeHelperShowBean.rightTvString
                // Integer.MIN_VALUE again means unset and falls back to public_color_999999. The
                // color is loaded as a ColorStateList, so a selector resource can vary with the
                // view's state.
                val textColor = if (lifeHelperShowBean.mRightTvTextColorId != Integer.MIN_VALUE) lifeHelperShowBean.mRightTvTextColorId
                else R.color.public_color_999999
                val colorStateList = mRightTvInfoTv.context.resources.getColorStateList(textColor)
                        mRightTvInfoTv.setTextColor(colorStateList)
                // -1 keeps the background the layout already has.
                if (lifeHelperShowBean.mRightTvBgDrawableId != -1) {
                    mRightTvInfoTv.setBackgroundResource(lifeHelperShowBean.mRightTvBgDrawableId)
                }
                                // Set only when a listener was given; the tag set next carries the
                                // bean to it.
                                mOnRightClickListener?.let { mRightTvInfoTv.setOnClickListener(it) }
                mRightTvInfoTv.tag = data
            } else {
                mRightTvInfoTv.visibility = View.GONE
            }
            mRightArrowImageV.visibility =
                if (lifeHelperShowBean.showRightArrowImage) View.VISIBLE else View.GONE
            // Only viewType selects the right-side widget; itemType is not read here.
            when (lifeHelperShowBean.viewType) {
                LifeHelperItemViewBean.TYPE_SWITCH -> {
                    // 加上开关的
                    mRightSwitchImageV.visibility = View.VISIBLE
                    mRightTwoImageV.visibility = View.GONE
                    avatar.visibility = View.GONE

                    // The switch image shows on or off from isOpen. A tap goes to the shared
                    // listener, which can get the bean from the tag; the bean's isOpen is not
                    // changed here.
                    mOnRightClickListener?.apply {
                        mRightSwitchImageV.setOnClickListener(this)
                    }
                    mRightSwitchImageV.tag = data
                    mRightSwitchImageV.setImageResource(if (lifeHelperShowBean.isOpen) R.drawable.public_switch_on else R.drawable.public_switch_off)
                }
                LifeHelperItemViewBean.TYPE_CHECK_BOX -> {
                    // 隐藏开关
                    mRightSwitchImageV.visibility = View.GONE
                    avatar.visibility = View.GONE
                    // Unselected rows use INVISIBLE, so the check keeps its space.
                    if (lifeHelperShowBean.isSelected) {
                        mRightTwoImageV.visibility = View.VISIBLE
                        mRightTwoImageV.setImageResource(R.drawable.public_check)
                    } else {
                        mRightTwoImageV.visibility = View.INVISIBLE
                    }
                }
                LifeHelperItemViewBean.TYPE_AVATAR -> {

                    // The default icon is used only when avatarIconUrl is null. For a blank URL
                    // the let block still yields Unit, so the elvis branch does not run and the
                    // avatar keeps its earlier image.
                    lifeHelperShowBean.avatarIconUrl?.let {
                        if (!TextUtils.isEmpty(it.trim().toString())){
                            avatar.load(it.trim().toString())
                        }
                    }?:let {
                        avatar.setImageResource(lifeHelperShowBean.avatarIconDefault)
                    }

                    // 隐藏开关
                    mRightSwitchImageV.visibility = View.GONE
                    avatar.visibility = View.VISIBLE
                    mRightTwoImageV.visibility = View.GONE
                }
                else -> {
                    // This is the branch for TYPE_NORMAL and any unknown viewType. The second
                    // right image comes from rightImageTwoId first, otherwise from a non-blank
                    // rightImageTwoName passed to the load extension, and otherwise it is hidden.
                    avatar.visibility = View.GONE
                    // 隐藏开关
                    mRightSwitchImageV.visibility = View.GONE
                    // 右边第二幅图片
                    if (lifeHelperShowBean.rightImageTwoId != 0) {
                        mRightTwoImageV.visibility = View.VISIBLE
                        mOnRightClickListener?.apply {
                            mRightTwoImageV.setOnClickListener(this)
                        }
                        mRightTwoImageV.setImageResource(lifeHelperShowBean.rightImageTwoId)
                    } else if (lifeHelperShowBean.rightImageTwoName != null && !lifeHelperShowBean.rightImageTwoName!!.isBlank()) {
                        mRightTwoImageV.visibility = View.VISIBLE
                        mOnRightClickListener?.apply {
                            mRightTwoImageV.setOnClickListener(this)
                        }
                        lifeHelperShowBean.rightImageTwoName?.apply {
                            mRightTwoImageV.load(lifeHelperShowBean.rightImageTwoName!!)
                        }


                    } else {
                        mRightTwoImageV.visibility = View.GONE
                    }
                }
            }

            // 是否显示下面的线条
            if (lifeHelperShowBean.isShowBottomLine) {
                mLineBottom.visibility = View.VISIBLE
            } else {
                mLineBottom.visibility = View.GONE
            }
            // These lines run after setOnClickListener, which marks a view clickable, so the two
            // flags decide in the end whether the right text and the second image react to taps.
            mRightTvInfoTv.isClickable = lifeHelperShowBean.isRightTextViewClickable
            mRightTwoImageV.isClickable = lifeHelperShowBean.isRightImageViewClickable
        }
    }


}
