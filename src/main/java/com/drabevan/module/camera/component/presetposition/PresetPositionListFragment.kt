/*
 * Shows a camera's preset positions as a list whose rows can be dragged to reorder and swiped open
 * for rename and delete actions. The arguments set up a ControllerViewModel scoped to the root
 * fragment. loadData asks that ViewModel to refresh, and each emission of
 * currentPresetPositionListLiveData builds the adapter on first use, filters the entries and
 * switches the empty state. The sort button flags every entity for dragging, and the save button
 * clears the flag and hands the adapter's current order back to the ViewModel. The swipe buttons
 * open bottom dialogs whose confirm actions call deletePresetPosition or editPresetPosition.
 */
package com.drabevan.module.camera.component.presetposition

import android.graphics.Canvas
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.commonui.dialog.EditConfirmationDialog
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import com.drabevan.module.camera.base.ui.BaseBackStackFragment
import com.drabevan.module.camera.component.adapter.SwipeMenuDraggableModule
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.ControllerViewModel

import kotlin.jvm.JvmStatic

/**
 * 预制位列表页
 */
class PresetPositionListFragment : BaseBackStackFragment(), SwipeRefreshLayout.OnRefreshListener {

    companion object {

        @JvmStatic
        fun newInstance(argument: Bundle?) = PresetPositionListFragment().apply {
            arguments = argument
        }
    }

    /**
     * The owner given to viewModels is whatever getRootFragment returns, so this instance is
     * shared with any other fragment that asks for it from the same owner.
     */
    private val controllerViewModel: ControllerViewModel by viewModels({
        CameraUtils2.getRootFragment(this)
    })

    /**
     * Stays null until the first list emission arrives. Code that calls adapter?. before then does
     * nothing, while the casts of draggableModule in the dialog helpers require the adapter to
     * exist.
     */
    private var adapter: BaseQuickAdapter<PresetPositionEntity, BaseViewHolder>? = null

    private var renameDialog: ClearableEditDialog?=null
    private var mDeleteDialog: CustomAlertDialog? = null
    override fun getResLayoutId() = R.layout.lm_camera_fragment_preset_position_list

    override fun isDarkMode() = true

    /**
     * This flag is copied onto every entity whenever the list is rebuilt, so rows keep the current
     * sort mode across data refreshes.
     */
    private var dragEnable = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViewModel runs only when arguments are present, and it runs before loadData issues
        // its first request at the end of this method.
        arguments?.run {
            controllerViewModel.initViewModel(
                getString("did", ""),
                getString("model", "")
            )
        }
        setTitle(R.string.camera_common_location)
        // LiveData delivers to viewLifecycleOwner only once that owner is started, so this block
        // runs after the rest of onViewCreated, including the layoutManager setup.
        controllerViewModel.currentPresetPositionListLiveData
            .observe(viewLifecycleOwner) { list ->
                if (adapter == null) {
                    // 初始化 adapter
                    adapter = PresetPositionListAdapter(mutableListOf()).apply {

                        // 启用拖拽
                        draggableModule.isDragEnabled = true

                        // 不启用长按拖拽，只通过拖拽点拖拽
                        draggableModule.isDragOnLongPressEnabled = false

                        // Swiping is turned on here so that a row can open its side menu, which
                        // holds the delete and rename buttons.
                        draggableModule.isSwipeEnabled = true

                        // 设置拖拽view
                        draggableModule.toggleViewId = R.id.dragView

                        // 指定可用的拖拽类型
                        (draggableModule as SwipeMenuDraggableModule)
                            .addSupportDragType(0)

                        // 指定可用的swipe类型
                        (draggableModule as SwipeMenuDraggableModule)
                            .addSupportSwipeType(0)


                        // 设置滑动监听
                        draggableModule.setOnItemSwipeListener(object : OnItemSwipeListener {
                            override fun onItemSwipeStart(
                                holder: RecyclerView.ViewHolder?,
                                pos: Int
                            ) {
                                // When a swipe starts on a row whose tag under
                                // ll_slide_item_layout is not true, any open swipe menu is closed
                                // first, so at most one menu shows at a time.
                                holder?.itemView?.let { itemView ->
                                    if (itemView.getTag(R.id.ll_slide_item_layout) != true) {
                                        (adapter?.draggableModule as SwipeMenuDraggableModule).closeSwipeMenu()
                                    }
                                }
                            }

                            override fun clearView(holder: RecyclerView.ViewHolder?, pos: Int) {
                            }

                            override fun onItemSwiped(holder: RecyclerView.ViewHolder?, pos: Int) {
                            }

                            override fun onItemSwipeMoving(
                                canvas: Canvas?,
                                holder: RecyclerView.ViewHolder?,
                                rawX: Float,
                                moveX: Float,
                                leftSwipe: Boolean
                            ) {
                            }
                        })

                        // 设置拖拽监听
                        draggableModule.setOnItemDragListener(object : OnItemDragListener {
                            override fun onItemDragStart(holder: RecyclerView.ViewHolder?, pos: Int) {
                                // Fades the dragged row from white to rgb(245, 245, 245) over 300
                                // ms to highlight it. onItemDragEnd plays the same fade in
                                // reverse.
                                val anim = ValueAnimator.ofArgb(Color.WHITE, Color.rgb(245, 245, 245))
                                anim.addUpdateListener { valueAnimator ->
                                    holder?.itemView?.setBackgroundColor(
                                        valueAnimator.animatedValue as Int)
                                }
                                anim.duration = 300
                                anim.start()
                            }

                            override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
                            }

                            override fun onItemDragEnd(holder: RecyclerView.ViewHolder?, pos: Int) {
                                Logs.d("Cruise_edit_page", "drag end")
                                // The drag module hands back the holder it was given, which the
                                // adapter creates as a BaseViewHolder.
                                val baseViewHolder= holder as BaseViewHolder
                                val anim = ValueAnimator.ofArgb(Color.rgb(245, 245, 245), Color.WHITE)
                                anim.addUpdateListener { valueAnimator ->
                                    baseViewHolder.itemView.setBackgroundColor(
                                        valueAnimator.animatedValue as Int)
                                }
                                anim.duration = 300
                                anim.start()
                            }

                        })

                    }
                    // The decoration and listeners below are added only in this first-emission
                    // branch, so later emissions do not stack extra dividers.
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
                    // 添加列表分割线
                    val dividerItemDecoration = DividerItemDecoration(
                        activity,
                        DividerItemDecoration.VERTICAL
                    )
                    dividerItemDecoration.setDrawable(
                        resources.getDrawable(
                            R.drawable.lm_camera_position_list_divider))
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
                        dividerItemDecoration)

                    requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object :
                        RecyclerView.OnScrollListener() {
                    })

                    // Tapping a row does nothing except close any open swipe menu.
                    adapter?.setOnItemClickListener { adapter, _, _ ->
                        // 关闭侧滑菜单
                        (adapter.draggableModule as SwipeMenuDraggableModule).closeSwipeMenu()
                    }
                    // Only these registered ids trigger the child click listener below.
                    adapter?.addChildClickViewIds(
                        R.id.delete_slide_item,
                        R.id.rename_slide_item
                    )
                    // The position indexes adapter.data, which is the filtered list rather than
                    // the ViewModel's full list.
                    adapter?.setOnItemChildClickListener { adapter, view, position ->
                        if (view.id == R.id.delete_slide_item) {
                            val entity =
                                adapter.data[position] as PresetPositionEntity
                            showDeleteDialog(entity)
                        } else if (view.id == R.id.rename_slide_item) {
                            val entity =
                                (adapter.data as MutableList<PresetPositionEntity>)[position]
                            showRenameDialog(entity)
                        }
                    }

                }
                // Drops entries whose type is 0 or 99 before display. For example, emitted types
                // [0, 1, 99, 2] leave only the entries with types 1 and 2.
                adapter?.run {
                    val newList =  mutableListOf<PresetPositionEntity>()
                    list.forEach { entity ->
                        if (entity.type != 0
                            && entity.type != 99
                        ) {
                            newList.add(entity)
                        }
                    }
                    // apply returns the same objects, so the ViewModel's entities get the current
                    // dragEnable value written onto them directly.
                    setNewInstance(newList.map { it.apply {
                        dragEnable = this@PresetPositionListFragment.dragEnable
                    } }.toMutableList())
                }
                // With nothing left after filtering, the toolbar's right button group is hidden
                // and the empty view is shown in its place.
                adapter?.data?.run {
                    if (isEmpty()) {
                        requireView().findViewById<FrameLayout>(R.id.ll_toolbar_right).visibility = View.GONE
                        requireView().findViewById<Group>(R.id.empty_view).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<FrameLayout>(R.id.ll_toolbar_right).visibility = View.VISIBLE
                        requireView().findViewById<Group>(R.id.empty_view).visibility = View.GONE

                    }
                }
            }

        // Sort mode swaps the sort icon for the save button and flags every row as draggable.
        requireView().findViewById<ImageView>(R.id.tv_sort).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_save).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.tv_sort).visibility = View.GONE
            setDragEnable(true)
        }

        requireView().findViewById<TextView>(R.id.tv_save).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.tv_sort).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_save).visibility = View.GONE
            setDragEnable(false)
            // The adapter's data is in its dragged order at this point, and that order is what
            // gets sent for the sort update.
            adapter?.let {
                controllerViewModel.updatePresetPositionSort(it.data)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).run { setColorSchemeResources(R.color.public_color_6092FA) }
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener(this)
        loadData()
    }

    private fun loadData() {
        controllerViewModel.updatePresetPositionList {
            // The spinner is stopped when the callback passes true and kept running when it passes
            // false.
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = !it
        }
    }

    /**
     * Pull to refresh reuses the initial load, and the list changes again only through the
     * LiveData observer.
     */
    override fun onRefresh() {
        loadData()
    }

    /**
     * Rebuilding the list with setNewInstance makes every row rebind with the new flag.
     */
    private fun setDragEnable(dragEnable: Boolean) {
        this.dragEnable = dragEnable
        adapter?.run {
            setNewInstance(data.map { it.apply {
                this.dragEnable = this@PresetPositionListFragment.dragEnable
            } }.toMutableList())
        }
    }

    private fun showDeleteDialog(positionEntity: PresetPositionEntity) {
        (adapter?.draggableModule as SwipeMenuDraggableModule).closeSwipeMenu()
        // The list is not changed here. It updates only when the ViewModel emits a new list after
        // deletePresetPosition.
        val confirmDialog = SecondaryConfirmationDialog()
            .setContentInfo(getString(R.string.device_delete_event_tips))
            .setConfirmClickListener(listener = object: OnClickListener {
                override fun onClick(dialog: DialogFragment, value: String?) {
                    controllerViewModel.deletePresetPosition(positionEntity)
                    dialog.dismiss()
                }
            })
        // Shows the dialog anchored at the bottom, with compatPadDialog applied before show.
        DialogUtils.INSTANCE.compatPadDialog(confirmDialog, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        confirmDialog.show(childFragmentManager, "deleteDialog")
    }

    private fun showRenameDialog(positionEntity: PresetPositionEntity) {
        (adapter?.draggableModule as SwipeMenuDraggableModule).closeSwipeMenu()
        // The edit box starts with the current name, and 40 is passed as the content length.
        val editDialog = EditConfirmationDialog()
            .setContentInfo(resources.getString(R.string.common_change_name))
            .setEditContent(positionEntity.name)
            .setContentLength(40)
            .setConfirmClickListener(getString(R.string.common_confirm_ok), object: OnClickListener {
                override fun onClick(dialog: DialogFragment, value: String?) {
                    // An empty name after trimming, or one that fails isPosDevServiceFormatValid,
                    // shows a toast and returns before dismiss, so the dialog stays open for
                    // correction.
                    val name = value?.trim()
                    if (TextUtils.isEmpty(name)) {
                        CameraUtils2.showToast(getString(R.string.other_name_can_not_null))
                        return
                    } else if (!FormatUtils.isPosDevServiceFormatValid(name)) {
                        CameraUtils2.showToast(getString(R.string.device_dialog_limit_character))
                        return
                    }
                    dialog.dismiss()
                    if (TextUtils.isEmpty(name)) {
                        return
                    }
                    // The position is matched by id, so a later reorder of the list does not
                    // affect which entry gets renamed.
                    controllerViewModel.editPresetPosition(positionEntity.id, name ?: "")
                }
            })
        DialogUtils.INSTANCE.compatPadDialog(editDialog, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        editDialog.show(childFragmentManager, "renameDialog")
    }
}
