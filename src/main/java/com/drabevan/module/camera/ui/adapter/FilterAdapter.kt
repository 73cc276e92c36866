/*
 * Binds each filter group as a title plus a multi-select LabelsView. Type 0 groups are drawn as
 * padded text chips and every other type as fixed-size colour swatches. Taps write the entity's
 * isSelected flag, then go to onLabelSelectChangeListener, and each bind restores chip selection
 * from those flags. Swatch backgrounds are cloned from a template loaded in
 * onAttachedToRecyclerView, so the adapter must be attached before any colour group is bound.
 */
package com.drabevan.module.camera.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.donkingliang.labels.LabelsView
import com.drabevan.module.camera.ui.adapter.entity.ColorLabelEntity
import com.drabevan.module.camera.ui.adapter.entity.FilterEntity
import com.drabevan.module.camera.ui.adapter.entity.TextLabelEntity

class FilterAdapter :
    BaseQuickAdapter<FilterEntity<*>, BaseViewHolder>(R.layout.lm_camera_filter_item) {
    /**
     * Receives the owning group, the tapped label's entity, its new state and its index within the
     * group, after the entity flag is updated.
     */
    var onLabelSelectChangeListener: ((filter: FilterEntity<*>, label: Any, isSelect: Boolean, position: Int) -> Unit)? =
        null

    override fun convert(
        holder: BaseViewHolder,
        item: FilterEntity<*>,
        payloads: List<Any>
    ) {
        // Payload updates redo the full bind.
        convert(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: FilterEntity<*>) {
        holder.getView<TextView>(R.id.title).text = item.title
        val labelsView = holder.getView<LabelsView>(R.id.labels_view)
        labelsView.setSelectType(LabelsView.SelectType.MULTI)
        // Detached first so that a recycled holder's previous listener, which captured an earlier
        // item, is not left attached while this item's labels are rebound.
        labelsView.setOnLabelSelectChangeListener(null)
        if (item.type == 0) {
            val paddingPx = context.resources.getDimensionPixelSize(R.dimen.px5)
            val marginPx = context.resources.getDimensionPixelSize(R.dimen.px12)
            labelsView.setLineMargin(marginPx)
            labelsView.setWordMargin(marginPx)
            labelsView.setLabelBackgroundResource(R.drawable.lm_camera_filter_text_label_bg)
            labelsView.setLabelTextColor(
                ContextCompat.getColorStateList(
                    context,
                    R.color.lm_camera_filter_text_label_text_color
                ) as ColorStateList
            )
            labelsView.setLabelTextPadding(
                marginPx, paddingPx, marginPx, paddingPx
            )

            // The lambda's return value becomes the chip text, and entities other than
            // TextLabelEntity get an empty label.
            labelsView.bindLabels<Any>(item.labelsList) { label, _, data ->
                label.maxLines = 1
                label.ellipsize = TextUtils.TruncateAt.MIDDLE
                if (data is TextLabelEntity) {
                    data.label
                } else ""
            }

            labelsView.setOnLabelSelectChangeListener { label, data, isSelect, position ->
                if (data is TextLabelEntity) {
                    data.isSelected = isSelect
                }
                // data!! throws if the view reports a selection with no attached data.
                onLabelSelectChangeListener?.invoke(item, data!!, isSelect, position)
            }
        } else {
            // Zero padding and clearing old labels reset a holder that may have shown a text
            // group, so each swatch is exactly colorSize square.
            labelsView.setLabelTextPadding(0, 0, 0, 0)
            labelsView.setLabels(null)
            val colorSize = context.resources.getDimensionPixelSize(R.dimen.px30)
            val marginPx = context.resources.getDimensionPixelSize(R.dimen.px16)
            labelsView.setLabelWidth(colorSize)
            labelsView.setLabelHeight(colorSize)
            labelsView.setLineMargin(marginPx)
            // Swatches are spaced horizontally by one swatch width and vertically by the px16
            // margin.
            labelsView.setWordMargin(colorSize)
            labelsView.bindLabels<Any>(item.labelsList) { label, _, data ->
                if (data is ColorLabelEntity) {
                    // Each swatch gets its own drawable built from the template's constant state.
                    // If that state is null or not a StateListDrawable, the label keeps its
                    // default background. Color.parseColor throws IllegalArgumentException for an
                    // unparseable colorStr.
                    val drawable = drawable.constantState?.newDrawable()
                    if (drawable != null && drawable is StateListDrawable) {
                        modifyStateListDrawableColor(drawable, Color.parseColor(data.colorStr))
                        label.setBackgroundDrawable(drawable)
                    }
                }
                ""
            }

            labelsView.setOnLabelSelectChangeListener { label, data, isSelect, position ->
                if (data is ColorLabelEntity) {
                    data.isSelected = isSelect
                }
                onLabelSelectChangeListener?.invoke(item, data!!, isSelect, position)
            }
        }
        // Restores selection so a recycled row shows this item's state. Other entity types are
        // never preselected; for example, flags [false, true, true] give setSelects([1, 2]).
        val selectIndices = mutableListOf<Int>()
        item.labelsList.forEachIndexed { index, filterLabel ->
            if (filterLabel is ColorLabelEntity) {
                if (filterLabel.isSelected) {
                    selectIndices.add(index)
                }
            } else if (filterLabel is TextLabelEntity) {
                if (filterLabel.isSelected) {
                    selectIndices.add(index)
                }
            }
        }

        labelsView.setSelects(selectIndices)
    }

    /**
     * Swatch template assigned in onAttachedToRecyclerView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var drawable: StateListDrawable

    // Tints every state's GradientDrawable, or the first GradientDrawable layer of a LayerDrawable state.
    private fun modifyStateListDrawableColor(stateListDrawable: StateListDrawable, color: Int) {
        stateListDrawable.constantState.let {
            // Assumes the constant state is a DrawableContainerState, and children!! throws when
            // it has no child array.
            val children = (it as DrawableContainer.DrawableContainerState).children
            // Null entries fall through both branches and are skipped, and a LayerDrawable with no
            // GradientDrawable layer is left untouched.
            children!!.forEach { drawable ->
                if (drawable is LayerDrawable) {
                    (0..drawable.numberOfLayers - 1)
                        .firstOrNull { position -> drawable.getDrawable(position) is GradientDrawable }
                        ?.let { position ->
                            drawable.getDrawable(position)
                        }
                } else {
                    drawable
                }?.let { drawable ->
                    if (drawable is GradientDrawable) {
                        drawable.setColor(color)
                    }
                }
            }
        }
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.drawable =
            (ContextCompat.getDrawable(context, R.drawable.lm_camera_filter_color_label_bg) as StateListDrawable)
    }
}
