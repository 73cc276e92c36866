/*
 * Binds RecycleItemBean rows into a settings list that marks the selected entry with a check image
 * and, optionally, with a side pole and a highlighted title color. onCreateViewHolder inflates the
 * row and attaches the shared click listener, and onBindViewHolder hands each bean to
 * ViewHolder.bind. bind reads the bean's flags to set visibility, row height, texts and colors.
 * The inner ViewHolder reads the binder's own fields, so the pole flag and the color or background
 * ids set through the setters apply to every row and take effect on the next bind.
 */
package com.evririo.melnovik.device.settingWidget.viewBinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Priority
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.bumptech.glide.load.engine.DiskCacheStrategy
import me.drakeet.multitype.ItemViewBinder

class CheckBoxItemSettingBinder(private val mOnItemClickListener: View.OnClickListener?)
    : ItemViewBinder<RecycleItemBean, CheckBoxItemSettingBinder.ViewHolder>() {


    internal var options: RequestOptions = RequestOptions().centerCrop()
        .priority(Priority.HIGH).clone().diskCacheStrategy(DiskCacheStrategy.NONE)
    private var mIsShowPole: Boolean = false
    /**
     * -1 means no background has been chosen, so bind leaves the right text's background
     * untouched.
     */
    private var mRightTvBgDrawableId = -1
    /**
     * Integer.MIN_VALUE marks an unset color id; bind then falls back to color_999999 for the
     * right text and color_333333 for the main text.
     */
    private var mRightTvTextColorId = Integer.MIN_VALUE
    private var mMainInfoTextColorId = Integer.MIN_VALUE

    override fun onBindViewHolder(holder: ViewHolder, lifeHelperItemViewBean: RecycleItemBean) {
        // The holder passes itself as the argument so bind can read its adapter position when
        // deciding the bottom line.
        holder.bind(holder, lifeHelperItemViewBean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_layout_of_life_helper, parent, false)
        // The listener is set once per created view rather than on each bind, and it can read the
        // bound bean from the view tag that bind sets.
        mOnItemClickListener?.also { view.setOnClickListener(it) }
        return ViewHolder(view)
    }

    /**
     * This only affects rows that are also selected; unselected rows always keep the pole
     * invisible.
     */
    fun isShowPole(isShowPole: Boolean) {
        mIsShowPole = isShowPole
    }

    fun setMaininfoTextColorId(colorId: Int) {
        mMainInfoTextColorId = colorId
    }

    fun setRightTvBgDrawableId(rightTvBgDrawableId: Int) {
        this.mRightTvBgDrawableId = rightTvBgDrawableId
    }

    fun setRightTvTextColorId(rightTvTextColorId: Int) {
        this.mRightTvTextColorId = rightTvTextColorId
    }

    inner class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        @JvmField
        var mPole: View? = itemView.findViewById(R.id.view_pole)
        @JvmField
        var mIvLeftMainImageView: ImageView? = itemView.findViewById(R.id.iv_left_main)
        @JvmField
        var mTvLeftMainInfo: TextView? = itemView.findViewById(R.id.tv_left_main_info)
        @JvmField
        var mTvLeftSubInfo: TextView? = itemView.findViewById(R.id.tv_lef_sub_info)
        @JvmField
        var mIvRightArrow: ImageView? = itemView.findViewById(R.id.iv_right_arrow)
        @JvmField
        var mIvRightTwo: ImageView? = itemView.findViewById(R.id.iv_right_two)
        @JvmField
        var mSwitchView: ImageView? = itemView.findViewById(R.id.switch_view)
        @JvmField
        var mTvRightInfo: TextView? = itemView.findViewById(R.id.tv_right_info)
        @JvmField
        var mLineBottom: View? = itemView.findViewById(R.id.view_line_bottom)
        @JvmField
        var mIvAvatarIcon: ImageView? = itemView.findViewById(R.id.iv_avatar_icon)

        fun bind(holder: ViewHolder, recycleItemBean: RecycleItemBean) {
            itemView.tag = recycleItemBean
            // INVISIBLE rather than GONE keeps the pole's space, so the row layout does not shift
            // between selected and unselected rows.
            if (mIsShowPole && recycleItemBean.isSelected) {
                mPole!!.visibility = View.VISIBLE
            } else {
                mPole!!.visibility = View.INVISIBLE
            }
            // A nonzero image id or a non-empty image URL both switch to the taller
            // cell_height_with_icon height; with neither, the image view is removed and the row
            // uses cell_height.
            if (recycleItemBean.leftMainImageId != 0) {
                itemView.layoutParams.height = itemView.resources.getDimensionPixelSize(R.dimen.cell_height_with_icon)
                mIvLeftMainImageView!!.visibility = View.VISIBLE
            } else if (!TextUtils.isEmpty(recycleItemBean.leftMainImageURL)) {
                itemView.layoutParams.height = itemView.resources.getDimensionPixelSize(R.dimen.cell_height_with_icon)
                mIvLeftMainImageView!!.visibility = View.VISIBLE
            } else {
                mIvLeftMainImageView!!.visibility = View.GONE
                itemView.layoutParams.height = itemView.resources.getDimensionPixelSize(R.dimen.cell_height)
            }

            if (!TextUtils.isEmpty(recycleItemBean.leftMainInfo)) {
                // For example, a selected row after setMaininfoTextColorId(c) gets color c, while
                // an unselected row, or any row while the id is still Integer.MIN_VALUE, gets
                // color_333333.
                val resid: Int = if (recycleItemBean.isSelected && mMainInfoTextColorId != Integer.MIN_VALUE) {
                    mMainInfoTextColorId
                } else {
                    R.color.color_333333
                }
                mTvLeftMainInfo!!.setTextColor(itemView.resources.getColor(resid))
                mTvLeftMainInfo!!.text = recycleItemBean.leftMainInfo
            }
            // An empty sub text hides the view with GONE so the main text takes its space.
            if (!TextUtils.isEmpty(recycleItemBean.leftSubInfo)) {
                mTvLeftSubInfo!!.text = recycleItemBean.leftSubInfo
                mTvLeftSubInfo!!.visibility = View.VISIBLE
            } else {
                mTvLeftSubInfo!!.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(recycleItemBean.rightTvString)) {
                mTvRightInfo!!.visibility = View.VISIBLE
                mTvRightInfo!!.text = recycleItemBean.rightTvString
                val resid = if (mRightTvTextColorId != Integer.MIN_VALUE) {
                    mRightTvTextColorId
                } else {
                    R.color.color_999999
                }

                // The color is loaded as a color state list, so the id may name either a plain
                // color or a state selector.
                mTvRightInfo!!.setTextColor(mTvRightInfo!!.context.resources.getColorStateList(resid))
                if (mRightTvBgDrawableId != -1) mTvRightInfo!!.setBackgroundResource(mRightTvBgDrawableId)
                // Tagging the bean on the right text lets a handler on that view find the row's
                // data.
                mTvRightInfo!!.tag = recycleItemBean
            } else {
                mTvRightInfo!!.visibility = View.GONE
            }

            mIvRightArrow!!.visibility = if (recycleItemBean.isShowRightArrowImage) View.VISIBLE else View.GONE
            // This binder never shows the switch or the avatar, so both are hidden on every bind.
            mSwitchView!!.visibility = View.GONE
            mIvAvatarIcon!!.visibility = View.GONE
            // The check image in the second right slot is the selection mark; unselected rows
            // remove it.
            if (recycleItemBean.isSelected) {
                mIvRightTwo!!.visibility = View.VISIBLE
                mIvRightTwo!!.setImageResource(R.mipmap.check)
            } else {
                mIvRightTwo!!.visibility = View.GONE
            }
            if (recycleItemBean.isShowBottomLine) {
                mLineBottom!!.visibility = View.VISIBLE
                if (holder.adapterPosition > 0 && holder.adapterPosition < adapter.itemCount - 1) {
                    adapter.getItemViewType(holder.adapterPosition + 1)
                } else if (holder.adapterPosition == adapter.itemCount - 1) {
                    mLineBottom!!.visibility = View.GONE
                }
            } else {
                mLineBottom!!.visibility = View.GONE
            }
            // Clickability is set on each bind because recycled views keep the previous row's
            // clickability.
            mTvRightInfo!!.isClickable = recycleItemBean.isRightTextViewClickable
            mIvRightTwo!!.isClickable = recycleItemBean.isRightImageViewClickable
        }
    }
}
