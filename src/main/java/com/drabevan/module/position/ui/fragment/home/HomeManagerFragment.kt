/*
 * Shows the user's homes in a refreshable list and lets them add a home, open a home's settings,
 * or reorder homes by dragging. Load results reach the adapter through PositionViewModel's live
 * data. The sort button switches into drag mode, which hides back, sort and add, shows confirm and
 * cancel, and blocks item clicks and pull-to-refresh. Each finished drag sends the current order
 * to the view model, and its isModified answer decides whether confirm saves the order or only
 * leaves drag mode. A successful save also leaves drag mode.
 */
package com.drabevan.module.position.ui.fragment.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.decoration.DefaultItemDecoration
import com.drabevan.commonui.decoration.DividerItemDecoration
import com.drabevan.commonui.recycleview.addSpace
import com.drabevan.external.base.ui.fragment.BaseFragmentRvWithRefresh
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.databinding.PositionListFragmentBinding
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.ui.LoadMoreWithoutEnd
import com.drabevan.module.position.ui.adpater.PositionListAdapter
import com.drabevan.module.position.viewmodel.PositionViewModel
import com.evririo.melnovik.service.bean.HomeEntity
import me.yokeyword.fragmentation.ISupportFragment
import org.jetbrains.anko.dimen

@Route(path = "/position/HomeManagerFragment")
class HomeManagerFragment : BaseFragmentRvWithRefresh() {

    /**
     * Looked up lazily from the fragment's view, so first use must come after the view exists; if
     * the view is null, the cast throws.
     */
    private val ivAddNewHome by lazy { view?.findViewById<View>(R.id.iv_add_home) as ImageView }

    private val positionViewModel by viewModels<PositionViewModel>()

    private val positionAdapter by lazy { PositionListAdapter() }
    /**
     * Binds the already inflated view through requireView, so it must not be touched before
     * onViewCreated; initSort is its first user.
     */
    private val viewBinding by lazy { PositionListFragmentBinding.bind(requireView()) }
    /**
     * Mirrors the view model's isModified flag and picks what confirm and cancel do.
     */
    private var isModifySort = false
    /**
     * True while reordering; item clicks and isEnableRefresh both read it.
     */
    private var isDragMode: Boolean = false

    override fun getAdapter(): BaseQuickAdapter<PositionViewBean<HomeEntity>, BaseViewHolder> {
        return positionAdapter
    }

    override fun getResLayoutId(): Int = R.layout.position_list_fragment


    override fun getViewModel(): BaseRefreshViewModel? {
        return positionViewModel
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        positionViewModel.mPositionLiveData.handleResult({
            positionAdapter.setList(it)
        }) {
            // An empty or null result leaves the adapter and the page state as they are, and only
            // a non-empty list replaces the items and shows the content.
            if (!it.isNullOrEmpty()) {
                positionAdapter.setList(it)
                showSuccess()
            }
        }
        positionViewModel.isModified.observe(viewLifecycleOwner, {
            isModifySort = it
        })
        // Other screens can post to this key to force a reload; it is observed with the fragment
        // itself as lifecycle owner.
        LiveEventBus.get<Any>("/position/_refresh_home_list_data").observe(this) {
            onRefresh()
        }
        // Once the new order is saved, the list leaves drag mode.
        positionViewModel.sortHomes.handleResultWithDialog({
            updateDraggableUI(false)
        })
    }

    override fun isDarkMode(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.home_position_manage_title)
    }

    override fun getDefaultDividerItemDecoration(): DividerItemDecoration? {
        return DefaultItemDecoration(_mActivity, 15f)
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // A first entry starts a fresh load with startLoadPositionInfo(false); a fragment restored
        // from saved state reloads through onRefresh instead.
        if (savedInstanceState == null) {
            positionViewModel.startLoadPositionInfo(false)
        } else {
            onRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUiState?.setLoading(R.layout.position_loading_layout)
        initListener()
        mLoadMoreModule?.loadMoreView = LoadMoreWithoutEnd()
        initSort()
    }

    private fun initListener() {
        ivAddNewHome.clickWithFilter {
            start(
                ARouter.getInstance()
                    .build("/position/AddNewHomeFragment")
                    .navigation() as ISupportFragment
            )
        }
        positionAdapter.setOnItemClickListener { _, view, position ->
            //如果处于排序模式 则不能做点击跳转操作
            if (isDragMode) return@setOnItemClickListener
            // The clicked item view's tag carries the HomeEntity, and a click on a view whose tag
            // is anything else does nothing.
            val tag = view.tag
            if (tag is HomeEntity) {
                start(
                    ARouter.getInstance()
                        .build("/position/HomeSettingFragment")
                        .withParcelable("extra_home", tag)
                        .navigation() as ISupportFragment
                )
            }
        }
    }


    private fun initSort() {
        viewBinding.run {

            ivSort.clickWithFilter {
                updateDraggableUI(true)
            }

            tvConfirm.clickWithFilter {
                // With no change in order there is nothing to send, so confirm just leaves drag
                // mode.
                if (isModifySort) {
                    sortHomes()
                } else {
                    updateDraggableUI(false)
                }
            }

            tvCancel.clickWithFilter {
                // Restores the order kept in originalData only when a drag changed it, then leaves
                // drag mode either way.
                if (isModifySort) {
                    positionAdapter.setList(positionViewModel.originalData)
                }
                updateDraggableUI(false)
            }

            mRecyclerView.addSpace(
                requireActivity().dimen(R.dimen.px16),
                requireActivity().dimen(R.dimen.px16)
            )

            positionAdapter.draggableModule.setOnItemDragListener(onDragListener)
        }
    }

    private fun sortHomes() {
        positionViewModel.sortHomes(positionAdapter.data)
    }

    private val onDragListener =
        object : OnItemDragListener {
            // Stays -1 until a drag begins and then holds the start position.
            var dragStartIndex = -1
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                dragStartIndex = pos
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {

            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                // A drag that starts or ends at the first or last position redraws the whole list.
                // For example, with 5 items, moving 0 to 2 or 1 to 4 redraws it, while 1 to 3 does
                // not.
                if (dragStartIndex == 0
                    || dragStartIndex == positionAdapter.itemCount - 1
                    || pos == 0
                    || pos == positionAdapter.itemCount - 1
                ) {
                    positionAdapter.notifyDataSetChanged()
                }
                // Runs after every drag, and the view model's answer comes back through
                // isModified.
                positionViewModel.isRoomSortModified(positionAdapter.data)
            }

        }


    /**
     * The only place that switches drag mode on or off; it updates the field, the toolbar
     * controls, the adapter flag and refresh together.
     */
    private fun updateDraggableUI(isDragMode: Boolean) {
        this.isDragMode = isDragMode
        viewBinding.run {
            ivSort.isVisible = !isDragMode
            toolbarBack.isVisible = !isDragMode
            ivAddHome.isVisible = !isDragMode
            tvCancel.isVisible = isDragMode
            tvConfirm.isVisible = isDragMode
        }
        positionAdapter.mIsSwaping = isDragMode
        // Keeps pull-to-refresh matching isEnableRefresh, so a refresh cannot swap the list during
        // a drag.
        updateRefreshEnable(!isDragMode)
    }

    override fun isEnableRefresh(): Boolean {
        return !isDragMode
    }

    override fun showNetError(msg: String?) {
        // When items are already shown, a network error keeps them visible, and only an empty list
        // falls back to the error page.
        if (positionAdapter.itemCount > 0) {
            showSuccess()
        } else {
            super.showNetError(msg)
        }
    }
}
