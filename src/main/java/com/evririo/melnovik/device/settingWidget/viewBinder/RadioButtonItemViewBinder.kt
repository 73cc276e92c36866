/*
 * Binds RecycleItemBean entries into a single-choice settings row. onCreateViewHolder inflates the
 * row and attaches the optional shared click listener, and onBindViewHolder hands each bean to
 * ViewHolder.bind. bind sets the visibility, text, colors and height of every child view from the
 * bean. The selected flag drives the pole marker, the main text color and the check image. The
 * style fields are set through the setters on the binder and are read by every holder at bind
 * time, so they should be set before rows are bound, because rows already on screen keep their old
 * styling until they are rebound.
 */
package com.evririo.melnovik.device.settingWidget.viewBinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean

import me.drakeet.multitype.ItemViewBinder

class RadioButtonItemViewBinder(private val mOnItemClickListener: View.OnClickListener?) : ItemViewBinder<RecycleItemBean, RadioButtonItemViewBinder.ViewHolder>() {
    internal var options: RequestOptions = (RequestOptions().centerCrop().priority(Priority.HIGH).clone() as RequestOptions).diskCacheStrategy(DiskCacheStrategy.NONE) as RequestOptions

    /**
     * 选中时是否显示 mPole
     */
    private var mIsShowPole = false

    /**
     * 右边按钮背景
     */
    private var mRightTvBgDrawableId: Int

    /**
     * 右边按钮字体颜色
     */
    private var mRightTvTextColorId: Int

    /**
     * 选中时主文本颜色
     */
    private var mMainInfoTextColorId: Int

    /**
     * -1 and Int.MIN_VALUE act as "not set" markers that bind compares against. When a marker is
     * unset, bind falls back to color_333333 or color_999999, or leaves the layout's own
     * background.
     */
    init {
        mRightTvBgDrawableId = -1
        mRightTvTextColorId = Int.MIN_VALUE
        mMainInfoTextColorId = Int.MIN_VALUE
    }

    override fun onBindViewHolder(holder: ViewHolder, lifeHelperItemViewBean: RecycleItemBean) {
        holder.bind(holder, lifeHelperItemViewBean)
    }

    override  fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_layout_of_life_helper, parent, false)
        // With a null listener this binder attaches no click handling to the row.
        if (mOnItemClickListener != null) {
            view.setOnClickListener(mOnItemClickListener)
        }
        return ViewHolder(view)
    }

    fun isShowPole(mIsShowPole: Boolean) {
        this.mIsShowPole = mIsShowPole
    }

    fun setMaininfoTextColorId(mMainInfoTextColorId: Int) {
        this.mMainInfoTextColorId = mMainInfoTextColorId
    }

    fun setRightTvBgDrawableId(mRightTvBgDrawableId: Int) {
        this.mRightTvBgDrawableId = mRightTvBgDrawableId
    }

    fun setRightTvTextColorId(mRightTvTextColorId: Int) {
        this.mRightTvTextColorId = mRightTvTextColorId
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        var mPole: View? = itemView.findViewById<View>(R.id.view_pole)

        @JvmField
        var mIvLeftMainImageView: ImageView? = itemView.findViewById<ImageView>(R.id.iv_left_main)

        @JvmField
        var mTvLeftMainInfo: TextView? = itemView.findViewById<TextView>(R.id.tv_left_main_info)

        @JvmField
        var mTvLeftSubInfo: TextView? = itemView.findViewById<TextView>(R.id.tv_lef_sub_info)

        @JvmField
        var mIvRightArrow: ImageView? = itemView.findViewById<ImageView>(R.id.iv_right_arrow)

        @JvmField
        var mIvRightTwo: ImageView? = itemView.findViewById<ImageView>(R.id.iv_right_two)

        @JvmField
        var mSwitchView: ImageView? = itemView.findViewById<ImageView>(R.id.switch_view)

        @JvmField
        var mTvRightInfo: TextView? = itemView.findViewById<TextView>(R.id.tv_right_info)

        @JvmField
        var mLineBottom: View? = itemView.findViewById<View>(R.id.view_line_bottom)

        @JvmField
        var mIvAvatarIcon: ImageView? = itemView.findViewById<ImageView>(R.id.iv_avatar_icon)

        /**
         * bind data to the view
         */
        fun bind(holder: ViewHolder, bean: RecycleItemBean) {
            // The row's tag holds the bean, so the shared click listener can read the item from
            // the clicked view.
            this.itemView.tag = bean

            // The pole shows only when isShowPole was enabled and the bean is selected. INVISIBLE
            // keeps its space, so the row content does not shift between states.
            if (mIsShowPole && bean.isSelected) {
                mPole!!.visibility = View.VISIBLE
            } else {
                mPole!!.visibility = View.INVISIBLE
            }
            // Either an image resource id or a non-empty URL gives the taller
            // cell_height_with_icon. Every branch sets the height so that a recycled row does not
            // keep the previous item's height.
            if (bean.leftMainImageId != 0) {
                itemView.layoutParams.height = itemView.resources.getDimensionPixelSize(R.dimen.cell_height_with_icon)
                mIvLeftMainImageView!!.visibility = View.VISIBLE
            } else {
                if (!TextUtils.isEmpty(bean.leftMainImageURL)) {
                    itemView.layoutParams.height = itemView.resources.getDimensionPixelSize(R.dimen.cell_height_with_icon)
                    mIvLeftMainImageView!!.visibility = View.VISIBLE
                } else {
                    mIvLeftMainImageView!!.visibility = View.GONE
                    itemView.layoutParams.height = itemView.resources.getDimensionPixelSize(R.dimen.cell_height)
                }
            }

            if (!TextUtils.isEmpty(bean.leftMainInfo)) {
                // A selected row uses the custom color only if one was set. For example, with the
                // default Int.MIN_VALUE it falls back to color_333333, the same color as an
                // unselected row.
                val mLeftMainColor = if (bean.isSelected) {
                    if (mMainInfoTextColorId != Int.MIN_VALUE) {
                        mMainInfoTextColorId
                    } else {
                        R.color.color_333333
                    }
                } else {
                    R.color.color_333333
                }
                // getColor takes a color resource id, so setMaininfoTextColorId must receive a
                // resource id, not an ARGB value.
                mTvLeftMainInfo!!.setTextColor(itemView.resources.getColor(mLeftMainColor))
                mTvLeftMainInfo!!.text = bean.leftMainInfo
            }
            if (!TextUtils.isEmpty(bean.leftSubInfo)) {
                mTvLeftSubInfo!!.text = bean.leftSubInfo
                mTvLeftSubInfo!!.visibility = View.VISIBLE
            } else {
                mTvLeftSubInfo!!.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(bean.rightTvString)) {
                mTvRightInfo!!.visibility = View.VISIBLE
                mTvRightInfo!!.text = bean.rightTvString
                // The right text color is loaded as a ColorStateList, so the id may name either a
                // plain color or a state-list color resource.
                val mRightTextColor = if (mRightTvTextColorId != Int.MIN_VALUE) {
                    mRightTvTextColorId
                } else {
                    R.color.color_999999
                }
                val tvRightTextColor = mTvRightInfo!!.context.resources.getColorStateList(mRightTextColor)
                mTvRightInfo!!.setTextColor(tvRightTextColor)

                // The background is applied only when a drawable id was supplied; otherwise the
                // layout's background stays.
                if (mRightTvBgDrawableId != -1) {
                    mTvRightInfo!!.setBackgroundResource(mRightTvBgDrawableId)
                }
                mTvRightInfo!!.tag = bean
            } else {
                mTvRightInfo!!.visibility = View.GONE
            }

            mIvRightArrow!!.visibility = if (bean.isShowRightArrowImage) View.VISIBLE else View.GONE
            // The switch and avatar views belong to the shared layout and are always hidden in
            // this row type.
            mSwitchView!!.visibility = View.GONE
            mIvAvatarIcon!!.visibility = View.GONE

            // The check image marks the selected row, which fits a radio-style list where one bean
            // carries isSelected.
            if (bean.isSelected) {
                mIvRightTwo!!.visibility = View.VISIBLE
                mIvRightTwo!!.setImageResource(R.mipmap.check)
            } else {
                mIvRightTwo!!.visibility = View.GONE
            }

            if (bean.isShowBottomLine) {
                mLineBottom!!.visibility = View.VISIBLE
                if (holder.adapterPosition > 0 && holder.adapterPosition < adapter.itemCount - 1) {
                    adapter.getItemViewType(holder.adapterPosition + 1)
                } else if (holder.adapterPosition == adapter.itemCount - 1) {
                    mLineBottom!!.visibility = View.GONE
                }
            } else {
                mLineBottom!!.visibility = View.GONE
            }
            // Clickability comes from the bean on every bind, so a recycled view takes the new
            // item's settings.
            mTvRightInfo!!.isClickable = bean.isRightTextViewClickable
            mIvRightTwo!!.isClickable = bean.isRightImageViewClickable
        }
    }
}
