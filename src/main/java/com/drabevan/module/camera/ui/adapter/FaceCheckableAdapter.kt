/*
 * Lists face choices as checkable rows, with an optional select-all header row built from the same
 * layout. Header and rows keep their isSelected flags in step: toggling the header writes every
 * row and rebinds the whole list, and toggling a row recomputes the header from all rows. The
 * header is shown, and mirrors the select-all state, only when headerChoice is non-null. Row
 * clicks are also reported through onItemClickListener.
 */
package com.drabevan.module.camera.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter.FaceChoice

class FaceCheckableAdapter(
    val headerChoice: FaceChoice<*>?,
    faceList: MutableList<FaceChoice<*>>?,
    private val mContext: Context,
    val onItemClickListener: View.OnClickListener?
) :
    BaseProviderMultiAdapter<FaceChoice<*>>(faceList) {
    companion object {
        const val CONTENT_TYPE = 0
        const val GROUP_TITLE_TYPE = 1
    }

    var isSelectedAll = false

    /**
     * Inflated lazily, but init always touches it, so it is built even when no header is added.
     */
    private val headerView by lazy {
        LayoutInflater.from(mContext)
            .inflate(R.layout.lm_camera_face_choice_item, null, false)
    }

    init {
        addItemProvider(ContentItemProvider())

        val llParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        llParams.bottomMargin = mContext.resources.getDimension(R.dimen.px16).toInt()
        headerView.findViewById<View>(R.id.content_layout)
            .setBackground( mContext.getDrawable(R.drawable.lm_camera_face_selectable_item_rounded_corner_bg))
        headerView.layoutParams = llParams

        val checkbox = headerView.findViewById<CheckBox>(R.id.checkbox)

        // The header's flag wins when present; otherwise the box is checked when all rows are
        // selected, which is also true for an empty list.
        val selected = headerChoice?.isSelected ?: data.all { it.isSelected }
        checkbox.isChecked = selected



        // The CheckBox has already toggled itself when this runs, so its new state is copied to
        // the header choice and to every row.
        checkbox.setOnClickListener {
            headerChoice?.isSelected = checkbox.isChecked
            data.forEach {
                it.isSelected = checkbox.isChecked
            }
            notifyDataSetChanged()
        }
        headerView.findViewById<TextView>(R.id.tv_title).text =
            mContext.getString(R.string.app_camera_playbace_select_event_facial_choose_all)

        // A tap elsewhere on the header selects all rows unless all are already selected: with 2
        // of 3 selected, all 3 become selected; with 3 of 3, all are cleared. An empty list just
        // flips the box.
        headerView.setOnClickListener {
            if (data.isEmpty()) {
                checkbox.isChecked = !checkbox.isChecked
            } else {
                val selected = !data.all { it.isSelected }
                checkbox.isChecked = selected
                data.forEach {
                    it.isSelected = selected
                }

            }
            headerChoice?.isSelected = checkbox.isChecked
            notifyDataSetChanged()
        }
        // Without headerChoice the header view is set up but never shown.
        if (headerChoice != null) {
            addHeaderView(headerView)
        }

    }

    /**
     * Runs after each row toggle; the header view is updated directly because it is not a bound
     * row.
     */
    private fun checkAllState() {
        val selected = data.all { it.isSelected }

        headerView.findViewById<CheckBox>(R.id.checkbox).isChecked = selected
        headerChoice?.isSelected = selected
    }

    /**
     * Every row uses CONTENT_TYPE, so only the one provider registered in init is ever used.
     */
    override fun getItemType(data: List<FaceChoice<*>>, position: Int): Int {
        return CONTENT_TYPE
    }

    fun setHeaderViewTitle(text: String) {
        headerView.findViewById<TextView>(R.id.tv_title).text = text
    }


    /**
     * Declared inner so bound rows can reach onItemClickListener and checkAllState of the
     * enclosing adapter.
     */
    inner class ContentItemProvider : BaseItemProvider<FaceChoice<*>>() {
        override val itemViewType: Int
            get() = CONTENT_TYPE

        override val layoutId: Int
            get() = R.layout.lm_camera_face_choice_item

        override fun convert(helper: BaseViewHolder, item: FaceChoice<*>) {
            val position =
                helper.adapterPosition
            val rootView = helper.getView<View>(R.id.content_layout)
            val checkbox = helper.getView<CheckBox>(R.id.checkbox)
            checkbox.isChecked = item.isSelected

            // Listeners are set again on every bind, so a recycled view always acts on the item it
            // currently shows.
            checkbox.setOnClickListener {
                item.isSelected = checkbox.isChecked
                onItemClickListener?.onClick(it)
                checkAllState()
            }
            // A tap on the row does not reach the CheckBox, so the item is flipped here and the
            // box is set by hand to match.
            helper.itemView.setOnClickListener {
                item.isSelected = !item.isSelected
                checkbox.isChecked = item.isSelected
                onItemClickListener?.onClick(it)
                checkAllState()
            }

            val img = helper.getView<ImageView>(R.id.iv_icon)
            // iconUrl is typed Any, so Glide receives whatever model it holds and circle-crops the
            // result; a null icon hides the image view.
            if (item.iconUrl != null) {
                img.visibility = View.VISIBLE
                Glide.with(img).load(item.iconUrl).circleCrop().into(img)
            } else {
                img.visibility = View.GONE
            }
            helper.getView<TextView>(R.id.tv_title).text = item.title

            helper.getView<TextView>(R.id.tv_sub_content).text = item.subTitle
        }

    }

    /**
     * The generic data value is never read by this adapter and only travels with the choice for
     * callers.
     */
    class FaceChoice<T>(
        var title: String,
        var data: T? = null,
        var subTitle: String? = null,
        var iconUrl: Any? = null,
        var isSelected: Boolean = false,
    )
}
