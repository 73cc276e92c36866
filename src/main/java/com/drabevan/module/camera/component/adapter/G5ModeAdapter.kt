/*
 * Renders the camera mode panel as a list of three row kinds keyed by view type: 0 is a mode
 * button, 1 is a pan-tilt control with two side buttons and a round direction pad, and 2 is a
 * labelled seek bar. Each binder checks that the item is the matching entity class before it
 * touches any views. It wires the entity's own click, touch and progress callbacks, so the
 * entities carry both state and behaviour. Both convert overloads go through the payload version,
 * and whatever payloads arrive, each binder resets every view of its row.
 */
package com.drabevan.module.camera.component.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dlong.rep.dlroundmenuview.DLRoundMenuView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.adapter.entity.CameraCtrlEntity
import com.drabevan.module.camera.component.adapter.entity.CameraModeEntity
import com.drabevan.module.camera.component.adapter.entity.CameraSeekEntity
import com.drabevan.module.camera.ui.LmCameraCustomSeekBar

open class G5ModeAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    init {
        // These numbers must equal each entity's itemType and the branches of the when in convert.
        addItemType(0, R.layout.lm_camera_mode_item_layout)
        addItemType(1, R.layout.lm_camera_g3_ptz_item)
        addItemType(2, R.layout.lm_camera_mode_seek_item)
    }

    /**
     * Dispatch goes by holder.itemViewType, not by item class; a type outside 0 to 2 binds
     * nothing.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity, payloads: List<Any>) {
        when (holder.itemViewType) {
            0 -> updateBtn(item, holder, payloads)
            1 -> updateControlMode(item, holder, payloads)
            2 -> updateSeekMode(item, holder, payloads)
        }
    }

    /**
     * Forwards with an empty payload list so that full binds and partial binds share one code
     * path.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        convert(holder, item, emptyList())
    }

    private fun updateBtn(entity: MultiItemEntity, holder: BaseViewHolder, list: List<Any>) {
        if (entity is CameraModeEntity) {
            holder.getView<Button>(R.id.btn_mode)
                .apply {
                    // Only the top drawable is set; the zeros clear the other three sides.
                    setCompoundDrawablesWithIntrinsicBounds(0, entity.drawableId, 0, 0)
                    text = this@G5ModeAdapter.context.getString(entity.title)
                    setOnClickListener { entity.startJump(it) }
                    // Returning false marks the long press as not consumed, so other long-press
                    // handling may still follow the entity's.
                    setOnLongClickListener { entity.longClick(it);false }
                    isEnabled = entity.isEnable
                    isSelected = entity.isSelected
                }
            holder.getView<ImageView>(R.id.iv_label)
                .apply {
                    // A label id of 0 means no label. INVISIBLE rather than GONE keeps the label's
                    // space in the layout.
                    if (entity.drawableLabelId != 0) {
                        setImageResource(entity.drawableLabelId)
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.INVISIBLE
                    }
                }
        }
    }

    private fun updateControlMode(entity: MultiItemEntity, holder: BaseViewHolder, list: List<Any>) {
        if (entity is CameraCtrlEntity) {
            val btnLeft = holder.getView<Button>(R.id.btn_left)
            val btnRight = holder.getView<Button>(R.id.btn_right)
            val viewDisableLayer = holder.getView<View>(R.id.view_dlrmv_disable_layer)
            val dlRmv = holder.getView<DLRoundMenuView>(R.id.dl_rmv)//PTZ按钮

            // Each tap reads the entity's listener at that moment, so a null listener makes the
            // tap do nothing.
            btnLeft.setOnClickListener {
                entity.onLeftBtnClickListener?.onClick(it)
            }
            btnRight.setOnClickListener {
                entity.onRightBtnClickListener?.onClick(it)
            }

            // When the row is disabled, only the two side buttons are turned off; the pad itself
            // stays enabled and the layer view is made visible instead.
            with(entity) {
                //disable状态
                if (isEnable) {
                    btnLeft.isEnabled = true
                    btnRight.isEnabled = true
                    viewDisableLayer.visibility = View.GONE
                } else {
                    btnLeft.isEnabled = false
                    btnRight.isEnabled = false
                    viewDisableLayer.visibility = View.VISIBLE
                }

                // ResourcesCompat.getDrawable throws for an id that is not a drawable, so
                // drawableIdLeft and drawableIdRight need real resources; 0 does not mean none
                // here as it does in the mode button.
                btnLeft.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(context.resources, drawableIdLeft, null), null, null)
                btnLeft.setText(leftTitle)

                btnRight.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(context.resources, drawableIdRight, null), null, null)
                btnRight.setText(rightTitle)

                //是否展示隐藏
                if (isShow) {
                    // Hidden rows get GONE plus 0 by 0 layout params, and shown rows get fresh
                    // MATCH_PARENT by WRAP_CONTENT params, so a holder reused for the other state
                    // is reset both ways.
                    holder.itemView.visibility = View.VISIBLE
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                } else {
                    holder.itemView.visibility = View.GONE
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                }
                // The pad's click, long-click and touch listeners are taken straight from the
                // entity and passed as they are.
                with(dlRmv) {
                    setOnMenuClickListener(onMenuClickListener)
                    setOnMenuLongClickListener(onMenuLongClickListener)
                    setOnMenuTouchListener(onMenuTouchListener)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSeekMode(entity: MultiItemEntity, holder: BaseViewHolder, list: List<Any>) {
        if (entity is CameraSeekEntity) {
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            val tvSeekValue = holder.getView<TextView>(R.id.tv_progress)
            val seekBar = holder.getView<LmCameraCustomSeekBar>(R.id.seek_bar)
            seekBar.apply {
                // The bounds are applied before setProgressAndAnim, so the new progress is set
                // against this entity's range and not a recycled row's.
                minProgress = entity.minProgress
                maxProgress = entity.maxProgress
                // The value label is written only by the listener below, and nothing here sets it
                // at bind time. For example, progress 35 with a unit string of "%" shows "35%".
                setProgressAndAnim(entity.progress)
                // shows the current value next to the bar while it is dragged; the value the
                // finger is lifted at goes to the entity
                progressChangedListener = { progress, isUp, fromUser ->
                    tvSeekValue.text = "$progress${this@G5ModeAdapter.context.getString(entity.unit)}"
                    if (isUp) entity.onProgressChanged(progress, fromUser)
                }
                // A disabled bar stays visible but is dimmed to 0.4 alpha along with both labels;
                // the enabled branch restores full opacity for reused holders.
                if (entity.isEnable) {
                    isEnabled = true
                    alpha = 1f
                    tvTitle.alpha = 1f
                    tvSeekValue.alpha = 1f
                } else {
                    isEnabled = false
                    alpha = 0.4f
                    tvTitle.alpha = 0.4f
                    tvSeekValue.alpha = 0.4f
                }
                // Uses the same zero-size hiding as the control row, so a hidden seek row takes no
                // space.
                if (entity.isShow) {
                    holder.itemView.visibility = View.VISIBLE
                    holder.itemView.layoutParams =
                        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                } else {
                    holder.itemView.visibility = View.GONE
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                }
            }
            // title is a string resource id and is resolved through the adapter's context.
            entity.run {
                tvTitle.text = this@G5ModeAdapter.context.getString(title)
            }
        }
    }
}
