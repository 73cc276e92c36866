/*
 * Shows a full-screen filter dialog whose filter groups live in FilterAdapter, and turns the
 * labels the user ticks into a list of matching event ids. A caller sets the listeners and calls
 * updateDataList with the groups and event conditions. onViewCreated reads the adapter data once
 * to choose between the empty layout and the content layout. After each label toggle or select-all
 * tap, selectedDataList is rebuilt, the select-all caption is refreshed, and updateSubTitle
 * filters the events again, writing selectedEventIdList and the no-match subtitle.
 */
package com.drabevan.module.camera.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraFilterDialogFragmentBinding
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.camera.ui.adapter.FilterAdapter
import com.drabevan.module.camera.ui.adapter.entity.ColorLabelEntity
import com.drabevan.module.camera.ui.adapter.entity.FilterEntity
import com.drabevan.module.camera.ui.adapter.entity.TextLabelEntity
import org.jetbrains.anko.textColor

class FilterDialogFragment : BaseDialogFragment() {

    var onCloseDialogListener: View.OnClickListener? = null
    var onGoToConfigClickListener: View.OnClickListener? = null
    var onConfirmListener: View.OnClickListener? = null
    /**
     * These are the events that updateSubTitle filters. If this stays null, updateSubTitle returns
     * before changing anything.
     */
    private var eventConditionEntityList: List<EventConditionEntity>? = null
    private var filterAdapter: FilterAdapter = FilterAdapter()
    private var subTitle: TextView? = null
    val dataList get() = filterAdapter.data
    /**
     * Builds a fresh FilterEntity for each group, keeping only Text or Color labels that are
     * selected. For example, a group with labels A (selected) and B (unselected) becomes a copy
     * holding only A.
     */
    val selectedDataList
        get() = dataList.map { filterEntity ->
            FilterEntity<Any?>(
                filterEntity.id,
                filterEntity.title,
                filterEntity.labelsList.filter { (it as? TextLabelEntity)?.isSelected == true || (it as? ColorLabelEntity)?.isSelected == true },
                filterEntity.type
            )
        }

    /**
     * Only updateSubTitle writes this. When nothing is selected it keeps its previous value.
     */
    var selectedEventIdList: List<String> = emptyList()
        private set

    /**
     * This is true only when every label in every non-empty group is a Text or Color label marked
     * selected. A label of any other type, or any unselected label, returns false. With no groups
     * at all, the result is true.
     */
    val isSelectAll: Boolean
        get() {
            dataList.forEach {
                if ((it.labelsList?.isEmpty() == true)) return@forEach
                // The inner return@forEach only skips to the next label. The plain return leaves
                // the getter with false at the first label that fails.
                it.labelsList.forEach { label ->
                    if ((label as? TextLabelEntity)?.isSelected == true || (label as? ColorLabelEntity)?.isSelected == true) return@forEach
                    return false
                }
            }
            return true
        }


    /**
     * The layout comes from view binding in onCreateView, not from a resource id.
     */
    override fun getResLayout() = 0

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Set in onCreateView. onDestroy and the update helpers read it, so they must run after the
     * view has been created.
     */
    private lateinit var binding: LmCameraFilterDialogFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LmCameraFilterDialogFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // Reports every close to the listener, unless the configuration link cleared the listener
        // first.
        onCloseDialogListener?.onClick(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            root.setOnClickListener { dismiss() }
            // A click listener on the list panel consumes taps inside it, so they don't reach the
            // root listener, which dismisses the dialog.
            llList.setOnClickListener { }
            btnCancel.setOnClickListener { dismiss() }
            recyclerView.layoutManager = LinearLayoutManager(context)

            subTitle = view.findViewById<TextView>(R.id.sub_title)
            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            context?.let {
                ContextCompat.getDrawable(it, R.drawable.lm_camera_filter_divider)?.let { drawable ->
                    dividerItemDecoration.setDrawable(drawable)
                    recyclerView.addItemDecoration(dividerItemDecoration)
                }
            }
            // Each label toggle recomputes the caption and the event match from the current
            // selection.
            filterAdapter.onLabelSelectChangeListener = { filterEntity, label, selected, position ->
                updateSelectAllState()
                updateSubTitle()
            }
            recyclerView.adapter = filterAdapter
            btnConfirm.setOnClickListener {
                onConfirmListener?.onClick(it)
                dismiss()
            }

            tvConfig.setOnClickListener {
                // Clearing the close listener before dismissing keeps onDestroy from reporting a
                // close when the user leaves for configuration.
                onCloseDialogListener = null
                dismiss()
                onGoToConfigClickListener?.onClick(it)
            }

            tvSelectAll.setOnClickListener {
                // This is a new list holding the same entity objects. The labels are changed in
                // place, then handed back to the adapter to redraw.
                val copyList = dataList.toMutableList()
                // The tap toggles the selection. If everything is already selected it clears all
                // labels, otherwise it selects every Text and Color label.
                if (isSelectAll) {
                    copyList.forEach { filterEntity ->
                        filterEntity.labelsList.forEach { label ->
                            when (label) {
                                is TextLabelEntity -> {
                                    label.isSelected = false
                                }
                                is ColorLabelEntity -> {
                                    label.isSelected = false
                                }
                            }
                        }
                    }
                    filterAdapter.setNewInstance(copyList)
                } else {
                    copyList.forEach { filterEntity ->
                        filterEntity.labelsList.forEach { label ->
                            when (label) {
                                is TextLabelEntity -> {
                                    label.isSelected = true
                                }
                                is ColorLabelEntity -> {
                                    label.isSelected = true
                                }
                            }
                        }
                    }
                    filterAdapter.setNewInstance(copyList)
                }
                updateSelectAllState()
                updateSubTitle()
            }
            updateSelectAllState()
            updateSubTitle()

            // This check runs only once, when the view is created. Data passed later through
            // updateDataList doesn't switch these layouts.
            if (dataList.isNullOrEmpty()) {
                emptyLayout.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
                btnConfirm.visibility = View.GONE
                tvSelectAll.visibility = View.GONE
            } else {
                emptyLayout.visibility = View.GONE
                contentLayout.visibility = View.VISIBLE
                btnConfirm.visibility = View.VISIBLE
                tvSelectAll.visibility = View.VISIBLE
            }


        }

    }

    /**
     * Replaces the adapter data and event conditions but doesn't refresh the caption or the
     * subtitle itself.
     */
    fun updateDataList(dataList: MutableList<FilterEntity<*>>, eventConditionEntities: List<EventConditionEntity>) {
        eventConditionEntityList = eventConditionEntities
        filterAdapter.setNewInstance(dataList)
    }

    private fun updateSelectAllState() {
        // The caption offers deselect-all when the selected copy compares equal to the full
        // adapter data under FilterEntity's equality.
        val selectAll =
            selectedDataList == dataList
        binding!!.tvSelectAll.apply {
            if (selectAll) {
                text = getString(R.string.app_camera_related_events_diselect_all)
            } else {
                text = getString(R.string.app_camera_related_events_select_all)
            }
        }
    }

    private fun updateSubTitle() {
        // Group id 1 gives position ids and group id 2 gives category values, both from
        // TextLabelEntity ids. Group id 3 gives colorStr values from ColorLabelEntity. A missing
        // group yields an empty set.
        val position = selectedDataList.find { it.id == 1 }?.labelsList?.map {
            it as? TextLabelEntity
        }?.mapNotNull { it?.id }?.toHashSet() ?: setOf<String>()
        val cType = selectedDataList.find { it.id == 2 }?.labelsList?.map {
            it as? TextLabelEntity
        }?.mapNotNull { it?.id }?.toHashSet() ?: setOf<String>()
        val color = selectedDataList.find { it.id == 3 }?.labelsList?.map {
            it as? ColorLabelEntity
        }?.mapNotNull { it?.colorStr }?.toHashSet() ?: setOf<String>()


        // With no selection in any group, the previous event list and subtitle stay as they are.
        if (position.isEmpty() && cType.isEmpty() && color.isEmpty()) {
        } else {
            // An empty set places no constraint. For example, with position {"p1"}, no type and
            // color {"c"}, an event is kept only if its positionId is "p1" and its color is "c".
            selectedEventIdList =
                eventConditionEntityList?.filter {
                    (cType.isEmpty() || (it.appDeviceTypeConditionDTOList?.any {
                        cType.contains(it.categoryValue)
                    } == true)) && (position.isEmpty() || position.contains(it.positionId)) && (color.isEmpty() || color.contains(
                        it.color
                    ))

                }?.mapNotNull { it.eventId } ?: return
            // If some event matches, the subtitle view is hidden and the toolbar subtitle is
            // cleared. If none match, both show the no-match message.
            if (!selectedEventIdList.isNullOrEmpty()) {
                subTitle?.visibility = View.GONE
                binding!!.mToolbar?.subtitle = ""
                binding!!.mToolbar?.setSubtitleTextColor(Color.parseColor("#9922242F"))
            } else {
                binding!!.mToolbar?.subtitle =
                    getString(R.string.app_camera_related_events_no_match_event)
                binding!!.mToolbar?.setSubtitleTextColor(Color.parseColor("#FF4036"))
                subTitle?.textColor = Color.parseColor("#FF4036")
                subTitle?.text = getString(R.string.app_camera_related_events_no_match_event)
                subTitle?.visibility = View.VISIBLE
            }
        }
    }

}
