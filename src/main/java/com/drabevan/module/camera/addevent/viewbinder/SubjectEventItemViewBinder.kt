/*
 * Renders either subject rows or event rows in a CommonCell, depending on the isSubject flag fixed
 * at construction. An instance must only receive items of the matching class, or the cast fails.
 * Subject rows get a left icon, a right icon, and a one-time color flash when isMatchedDevice is
 * set. Event rows get gray text for the SELECT state and a fixed height, and they show a toast
 * instead of calling back when the state is 1. Both click listeners are lateinit and must be set
 * before rows are clicked. Each row shows its bottom line only when the next row has the same view
 * type.
 */
package com.drabevan.module.camera.addevent.viewbinder

import android.animation.AnimatorSet
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.drabevan.common.service.device.IDeviceIcon
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.addevent.bean.SelectedState
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.evririo.melnovik.common.ui.animator.ColorAnimator
import me.drakeet.multitype.ItemViewBinder

class SubjectEventItemViewBinder(
    private val context: Context,
    private val isSubject: Boolean
) : ItemViewBinder<Any, SubjectEventItemViewBinder.ItemViewHolder>() {
    /**
     * 事件Item点击响应回调
     */
    private lateinit var mOnEventItemClickListener: OnEventItemClickListener

    /**
     * Subject Item点击响应回调
     */
    private lateinit var mOnSbjItemClickListener: OnSubjectItemClickListener

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        any: Any
    ) {
        if (isSubject) {
            // Unchecked cast: any item that is not a SubjectEntity throws ClassCastException here.
            val subjectEntity: SubjectEntity = any as SubjectEntity
            //设置类型Item数据
            holder.commonCell.setTvCellLeft(subjectEntity.subjectName)
            holder.commonCell.ivCellLeft.visibility = View.VISIBLE
            if (subjectEntity.subjectType == 666) { // 666类型使用固定的安防图标
                Glide.with(context)
                    .load(R.drawable.lm_camera_event_security_guard)
                    .into(holder.commonCell.ivCellLeft)
            } else {
                // The catch swallows any Throwable, including a failed cast when navigation()
                // yields no IDeviceIcon, so binding continues without loading an icon.
                try {
                    val iDeviceIcon = ARouter.getInstance().build(
                        "/device/IDeviceIcon"
                    )
                        .navigation() as IDeviceIcon
                    // The icon type passed to the loader is derived from subjectType by the same
                    // service.
                    iDeviceIcon
                        .loadDeviceIcon(
                            holder.commonCell.ivCellLeft, subjectEntity.iconUrl,
                            subjectEntity.iconId,
                            iDeviceIcon.getIconTypeBySubjectType(subjectEntity.subjectType)
                        )
                } catch (e: Throwable) {
                    // 图标加载失败时忽略
                }
            }
            holder.commonCell.ivCellRight.visibility = View.VISIBLE
            holder.commonCell.setIvCellRight(3)
            holder.itemView.setOnClickListener {
                // The position is read when the click happens, so it reflects moves made after
                // binding.
                mOnSbjItemClickListener.onItemClick(subjectEntity, holder.adapterPosition)
            }
            if (subjectEntity.isMatchedDevice) {
                // The flag is cleared before animating so later rebinds of this entity do not
                // replay the flash.
                subjectEntity.isMatchedDevice = false
                val commonCellColorAnimator = ColorAnimator.createColorAnimatorFromTo(
                    ColorAnimator.ViewBackgroundWrapper(holder.commonCell), "BackgroundColor",
                    ContextCompat.getColor(context, R.color.lm_camera_white),
                    ContextCompat.getColor(context, R.color.lm_camera_colorPrimary)
                )
                commonCellColorAnimator.duration = 1000
                // repeatCount 1 plays the animation twice, so at 1000 ms per run the flash lasts
                // about 2000 ms.
                commonCellColorAnimator.repeatCount = 1
                val textColorAnimator = ColorAnimator.createTextColorAnimator(
                    holder.commonCell.tvCellLeft,
                    ContextCompat.getColor(context, R.color.lm_camera_black),
                    ContextCompat.getColor(context, R.color.lm_camera_white)
                )
                textColorAnimator.duration = 1000
                textColorAnimator.repeatCount = 1

                val imageColorAnimator = ColorAnimator.createColorFilterAnimator(
                    holder.commonCell.ivCellRight,
                    ContextCompat.getColor(context, R.color.lm_camera_transparent),
                    ContextCompat.getColor(context, R.color.lm_camera_white)
                )
                imageColorAnimator.duration = 1000
                imageColorAnimator.repeatCount = 1
                val animatorSet = AnimatorSet()
                // All three animators have the same timing and start together, so the background,
                // the left text and the right icon tint change in step.
                animatorSet.playTogether(
                    commonCellColorAnimator,
                    textColorAnimator,
                    imageColorAnimator
                )
                animatorSet.start()
            }
        } else {
            // Unchecked cast: any item that is not an EventEntity throws ClassCastException here.
            val eventEntity: EventEntity = any as EventEntity
            //设置事件Item数据
            holder.commonCell.setTvCellLeft(eventEntity.eventName)
            if (eventEntity.selectedState == SelectedState.SELECT.state) {
                holder.commonCell.tvCellLeft
                    .setTextColor(
                        context.resources
                            .getColor(R.color.lm_camera_color_999999)
                    )
            }
            // Caps the left text at the px293 dimension so long event names do not crowd the row.
            holder.commonCell.setTvCellLeftMaxSize(
                context.resources
                    .getDimensionPixelOffset(R.dimen.px293)
            )
            val layoutParams = holder.commonCell.layoutParams
            // This cast requires the cell's layout params to be ConstraintLayout.LayoutParams,
            // which depends on the cell's parent in the item layout. Reassigning them applies the
            // px60 height.
            val constraintLayout = layoutParams as
                    ConstraintLayout.LayoutParams
            constraintLayout.height = context.resources
                .getDimensionPixelOffset(R.dimen.px60)
            holder.commonCell.layoutParams = constraintLayout
            holder.itemView.setOnClickListener {
                // Every selectedState other than 1 reaches the listener, with the position read at
                // click time.
                when (eventEntity.selectedState) {
                    1 -> { //已存在的事件只做提示
                        Toast.makeText(context, R.string.device_camera_event_exist, Toast.LENGTH_SHORT)
                            .show()
                    }

                    else -> {
                        mOnEventItemClickListener.onItemClick(
                            eventEntity, holder.adapterPosition
                        )
                    }
                }
            }
        }
        // Example: with rows [subject, subject, event], row 0 shows the line, row 1 hides it
        // because the next type differs, and row 2 hides it because it is last.
        val isShowLineBottom = (holder.adapterPosition < adapter.itemCount - 1
                && adapter.getItemViewType(holder.adapterPosition) ==
                adapter.getItemViewType(holder.adapterPosition + 1))
        holder.commonCell.setLineBottomVisible(isShowLineBottom)


    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val root = inflater.inflate(R.layout.lm_camera_item_subject_event, parent, false)
        return ItemViewHolder(root)
    }

    /**
     * 设置事件Item点击响应回调
     * @param onEventItemClickListener EventItem点击响应回调
     */
    fun setEventItemClickListener(onEventItemClickListener: OnEventItemClickListener) {
        // Must be called before any event row is clicked; an unset lateinit listener throws
        // UninitializedPropertyAccessException on click.
        this.mOnEventItemClickListener = onEventItemClickListener
    }

    /**
     * 设置Subject Item点击响应回调
     * @param onSubjectItemClickListener SubjectItem点击响应回调
     */
    fun setSbjItemClickListener(onSubjectItemClickListener: OnSubjectItemClickListener) {
        // Must be set before any subject row is clicked, or the click throws
        // UninitializedPropertyAccessException.
        this.mOnSbjItemClickListener = onSubjectItemClickListener
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val commonCell: CommonCell = itemView.findViewById(R.id.cell_item)

    }

    interface OnSubjectItemClickListener {
        fun onItemClick(subjectEntity: SubjectEntity, position: Int)
    }

    interface OnEventItemClickListener {
        fun onItemClick(subjectEntity: EventEntity, position: Int)
    }
}
