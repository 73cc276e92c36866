/*
 * Shows a dark-mode camera list that the user can reorder by dragging and swipe open for a row
 * menu, then saves the new order. In onViewCreated, the fragment binds its views and starts
 * observing an activity-scoped view model. Each camera list emission is copied and passed to
 * updateAdapter, which builds the adapter once and then only replaces its data. Confirm sends the
 * adapter's current order to updateCameraSort, and the page closes only when the sort response
 * reports success.
 */
package com.drabevan.module.camera

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.component.adapter.SwipeMenuDraggableModule
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import com.drabevan.module.camera.viewmodel.CameraListViewModel
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.listener.OnItemSwipeListener

class CameraListEditFragment :
    BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Because the view model is scoped to the activity, this fragment shares the camera list and
     * the sort result with other fragments of the same activity.
     */
    private val cameraListViewModel by activityViewModels<CameraListViewModel>()

    override fun getResLayoutId() = R.layout.lm_camera_list_edit_fragment
    override fun isDarkMode(): Boolean = true

    /**
     * Stays null until the first list emission, and updateAdapter uses that null check so the
     * one-time setup runs only once.
     */
    private var adapter: BaseQuickAdapter<CameraListRespondEntityItem, BaseViewHolder>? = null
    private lateinit var recyclerView: RecyclerView

    private lateinit var ivEmpty: ImageView
    private lateinit var tvEmptyHit: TextView
    private lateinit var emptyView: Group
    private lateinit var btnCancel: Button
    private lateinit var btnConfirm: Button
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments
// content view
        recyclerView = view.findViewById(R.id.recycler_view)
        ivEmpty = view.findViewById(R.id.iv_empty)
        tvEmptyHit = view.findViewById(R.id.tv_empty_hit)
        emptyView = view.findViewById(R.id.empty_view)
        btnCancel = view.findViewById(R.id.btn_cancel)
        btnConfirm = view.findViewById(R.id.btn_confirm)
        btnCancel.setOnClickListener {
            pop()
        }
        // Sends the list in its current on-screen order. If no list has arrived yet, the adapter
        // is null and the tap does nothing.
        btnConfirm.setOnClickListener {
            adapter?.data?.let {
                cameraListViewModel.updateCameraSort(it)
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(this.context)
        // Each emission is copied into a new ArrayList, so reordering the adapter's list leaves
        // the list held by the LiveData untouched.
        cameraListViewModel.cameraListLiveData.observe(viewLifecycleOwner) {
            val list = ArrayList<CameraListRespondEntityItem>()
            list.addAll(it as Collection<CameraListRespondEntityItem>)
            updateAdapter(list)
        }
        // Only a successful sort update closes the page. On failure the page stays open with the
        // user's order intact.
        cameraListViewModel.updateSortRespondLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                pop()
            }
        }
    }

    /**
     * The first call creates and configures the adapter, attaches it and adds the scroll listener.
     * Every call, including the first, replaces the data and updates the empty view.
     */
    private fun updateAdapter(list: MutableList<CameraListRespondEntityItem>) {
        if (adapter == null) {
            adapter = CameraListEditAdapter(ArrayList<CameraListRespondEntityItem>()).apply {
                // Dragging starts only from the view with id dragView, because long-press dragging
                // is off. Swiping is also enabled and reveals the row menu.
                draggableModule.isDragEnabled = true
                draggableModule.isDragOnLongPressEnabled = false
                draggableModule.isSwipeEnabled = true
                draggableModule.toggleViewId = R.id.dragView
                (draggableModule as SwipeMenuDraggableModule).addSupportDragType(0)
                (draggableModule as SwipeMenuDraggableModule).addSupportSwipeType(0)
                // When a swipe starts on a row, any open swipe menu is closed unless that row's
                // view is tagged true under ll_slide_item_layout. This keeps a single menu open at
                // a time.
                draggableModule.setOnItemSwipeListener(object : OnItemSwipeListener {
                    override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                        viewHolder?.itemView?.let {
                            if (it.getTag(R.id.ll_slide_item_layout) != true) {
                                (adapter?.draggableModule as SwipeMenuDraggableModule).closeSwipeMenu();
                            }
                        }
                    }

                    override fun clearView(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    }

                    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                    }

                    override fun onItemSwipeMoving(
                        canvas: Canvas?,
                        viewHolder: RecyclerView.ViewHolder?,
                        dX: Float,
                        dY: Float,
                        b: Boolean
                    ) {
                    }

                })
                // The drag callbacks only animate the row background. Any reordering is left to
                // the draggable module.
                draggableModule.setOnItemDragListener(object : OnItemDragListener {
                    override fun onItemDragMoving(
                        viewHolder: RecyclerView.ViewHolder?,
                        pos: Int,
                        target: RecyclerView.ViewHolder?,
                        pos2: Int
                    ) {
                    }

                    override fun onItemDragStart(holder: RecyclerView.ViewHolder?, pos: Int) {
                        // Fades the dragged row from white to light grey (245, 245, 245) over 300
                        // ms to highlight it.
                        val valueAnimator = ValueAnimator.ofArgb(Color.WHITE, Color.rgb(245, 245, 245))
                        valueAnimator.addUpdateListener {
                            holder?.itemView?.setBackgroundColor(it.animatedValue as Int)
                        }
                        valueAnimator.duration = 300
                        valueAnimator.start()
                    }

                    override fun onItemDragEnd(holder: RecyclerView.ViewHolder?, pos: Int) {
                        Logs.d("Cruise_edit_page", "drag end")
                        val baseViewHolder = holder as BaseViewHolder
                        // Reverses the start animation, fading from light grey back to white over
                        // 300 ms.
                        val valueAnimator = ValueAnimator.ofArgb(Color.rgb(245, 245, 245), Color.WHITE)
                        valueAnimator.addUpdateListener {
                            baseViewHolder.itemView.setBackgroundColor(it.animatedValue as Int)
                        }
                        valueAnimator.duration = 300
                        valueAnimator.start()
                    }
                })
                // The adapter and this scroll listener are attached inside the creation block, so
                // later list updates do not add duplicate listeners.
                this@CameraListEditFragment.recyclerView.adapter = this
                this@CameraListEditFragment.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                    }

                    // Any change in scroll state, such as a drag starting or a fling settling,
                    // closes an open swipe menu.
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        (adapter?.draggableModule as SwipeMenuDraggableModule).closeSwipeMenu();
                    }
                })
            }
            // Tapping a row closes any open swipe menu instead of opening anything.
            adapter?.setOnItemClickListener { quickAdapter, _, _ ->
                (quickAdapter.draggableModule as SwipeMenuDraggableModule).closeSwipeMenu();
            }
            // Registers the delete and rename buttons in the slide menu as child click views.
            adapter?.addChildClickViewIds(R.id.delete_slide_item, R.id.rename_slide_item)
        }

        // Replaces the adapter's data with the fresh copy, which discards any order that was not
        // confirmed.
        adapter?.setNewInstance(list)
        // Shows the empty view when the list has no cameras and hides it otherwise.
        adapter?.data?.let {
            if (it.isEmpty()) {
                emptyView.visibility = View.VISIBLE
            } else {
                emptyView.visibility = View.GONE
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?) = CameraListEditFragment().apply {
            arguments = bundle
        }
    }
}
