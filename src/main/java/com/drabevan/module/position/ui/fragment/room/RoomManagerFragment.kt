/*
 * Lists the rooms of one home, passed in through the router, and lets the user reorder them by
 * dragging. Once the enter animation ends, the rooms are requested from RoomManagerViewModel, and
 * the observers in initObserver fill the adapter. The sort icon switches drag mode on through
 * updateDraggableUI, which swaps the toolbar controls, enables dragging and disables
 * pull-to-refresh. At each drag end, the list goes back to the view model, and its isModified
 * value is mirrored into isModifySort. Done then saves the new order and Cancel restores the
 * original one.
 */
package com.drabevan.module.position.ui.fragment.room

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.decoration.DefaultItemDecoration
import com.drabevan.commonui.decoration.DividerItemDecoration
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.commonui.recycleview.addSpace
import com.drabevan.external.base.ui.fragment.BaseFragmentRvWithRefresh
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.model.manager.PositionManager
import com.drabevan.module.position.ui.LoadMoreWithoutEnd
import com.drabevan.module.position.ui.adpater.RoomListAdapter
import com.drabevan.module.position.viewmodel.CreateNewRoomViewModel
import com.drabevan.module.position.viewmodel.RoomManagerViewModel
import com.evririo.melnovik.service.bean.HomeEntity
import com.evririo.melnovik.service.bean.RoomsEntity
import listener.UserManager
import me.yokeyword.fragmentation.ISupportFragment
import org.jetbrains.anko.dimen

@Route(path = "/position/RoomManagerFragment")
class RoomManagerFragment : BaseFragmentRvWithRefresh() {

    companion object {
        const val EXTRA_HOME = "extra_home"
    }

    @JvmField
    @Autowired(name = EXTRA_HOME)
    var home: HomeEntity? = null

    /**
     * These views resolve lazily on first use, so they must not be touched before the view exists;
     * a null view makes the cast throw.
     */
    private val ivSort by lazy {
        view?.findViewById<View>(R.id.iv_sort) as ImageView
    }
    private val ivAdd by lazy {
        view?.findViewById<View>(R.id.iv_add) as ImageView
    }
    private val tvCancel by lazy {
        view?.findViewById<View>(R.id.tv_cancel) as TextView
    }
    private val group by lazy {
        view?.findViewById<View>(R.id.group) as Group
    }

    /**
     * The lambda given to the adapter opens the unsaved-order dialog.
     */
    private val roomAdapter by lazy { RoomListAdapter { showCloseSortTipDialog() } }
    private val roomManagerViewModel by viewModels<RoomManagerViewModel>()
    private val createNewRoomVM by viewModels<CreateNewRoomViewModel>()

    /**
     * Read by isEnableRefresh and used as the no-change guard in updateDraggableUI.
     */
    internal var isDraggable = false
    private var addNewRoomDialog: ClearableEditDialog? = null
    override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> = roomAdapter
    /**
     * Mirrors roomManagerViewModel.isModified and decides whether Done saves and whether Cancel
     * restores originalData.
     */
    private var isModifySort = false


    /**
     * Passes the home on under the same EXTRA_HOME key and starts the resulting fragment in this
     * fragment stack. Without a home it only logs.
     */
    private fun goCreateNewRoom(home: HomeEntity?) {
        home?.let {
            ARouter.getInstance().build("/position/CreateNewRoomFragment")
                .withParcelable(EXTRA_HOME, it).navigation()?.let { fragment ->
                    start(fragment as ISupportFragment)
                }
        } ?: Logs.e("home entity is null")
    }

    /**
     * Registered on the adapter's draggable module in onViewCreated.
     */
    private val onDragListener = object : UserManager() {

        // Holds -1 until the first drag starts.
        var dragStartIndex = -1

        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder?,
            from: Int,
            target: RecyclerView.ViewHolder?,
            to: Int
        ) {
        }

        override fun onItemDragStart(holder: RecyclerView.ViewHolder?, pos: Int) {
            dragStartIndex = pos
        }

        override fun onItemDragEnd(holder: RecyclerView.ViewHolder?, pos: Int) {
            // Redraw the whole list when the first or last position took part in the move
            if (dragStartIndex == 0 || dragStartIndex == roomAdapter.itemCount - 1 ||
                pos == 0 || pos == roomAdapter.itemCount - 1
            ) {
                roomAdapter.notifyDataSetChanged()
            }
            // Every drag end hands the adapter's current order to the view model, whose isModified
            // result feeds isModifySort.
            roomManagerViewModel.isRoomSortModified(roomAdapter.data)
        }
    }

    private fun initListener() {
        mRecyclerView.addSpace(
            requireActivity().dimen(R.dimen.px16),
            requireActivity().dimen(R.dimen.px16)
        )
        // The first click finds no tag and enters drag mode. updateDraggableUI then stores false,
        // so the next click leaves drag mode and stores true again. Pull-to-refresh is turned off
        // while dragging.
        ivSort.clickWithFilter {
            // The tag holds the drag state the next click switches to
            val mDraggable = if (it.tag == null) {
                it.tag = true
                true
            } else {
                it.tag as Boolean
            }
            updateDraggableUI(mDraggable)
            updateRefreshEnable(!mDraggable)
            updateRefreshingState(!mDraggable)
        }

        ivAdd.clickWithFilter {
            goCreateNewRoom(home)
        }

        // The saved list is restored only when the order really changed; drag mode is left in
        // either case.
        tvCancel.clickWithFilter {
            if (isModifySort)
                roomAdapter.setList(roomManagerViewModel.originalData)
            updateDraggableUI(false)
        }

        // With a changed order, Done sends it with the homeId, and drag mode is left only when the
        // save result arrives. With no change, Done just leaves drag mode. Nothing happens while
        // home is null.
        tvToolbarRight.let {
            it?.clickWithFilter {
                home?.run {
                    if (isModifySort) {
                        roomManagerViewModel.sortRooms(roomAdapter.data, homeId)
                    } else
                        updateDraggableUI(false)
                }
             }
        }
        // The empty-state button also leads to room creation.
        mUiState?.findViewById<View>(R.id.btn_click)?.let {
            it.clickWithFilter {
                goCreateNewRoom(home)
            }
        }
    }

    /**
     * Cancel only closes the dialog. Confirm drops drag mode and leaves the screen: it finishes
     * the activity when no fragment lies below, else pops.
     */
    private fun showCloseSortTipDialog() {
        context?.let {
            CustomAlertDialog.Builder(it).title(getString(R.string.other_widget_theme_not_save_tips))
                .addLeftListener(
                    getString(R.string.common_cancel),
                    object : CustomAlertDialog.OnDialogLeftClickListener {
                        override fun onDialogLeftClick(view: View?, dialog: Dialog?) {
                            dialog?.dismiss()
                        }
                    })
                .addRightListener(
                    getString(R.string.common_confirm_ok),
                    object : CustomAlertDialog.OnDialogRightClickListener {
                        override fun onDialogRightClick(view: View?, dialog: Dialog?) {
                            dialog?.dismiss()
                            updateDraggableUI(false)
                            if (preFragment == null) {
                                _mActivity.finish()
                            } else {
                                pop()
                            }
                        }
                    })
                .build().show()
        }
    }

    private fun updateDraggableUI(draggable: Boolean) {
        // Returning early skips the view swaps, the tag write and the full rebind when the state
        // is unchanged.
        if (isDraggable == draggable) return
        isDraggable = draggable
        if (isDraggable) {
            tvToolbarRight?.visibility = View.VISIBLE
            // view!! throws if this runs after the view is destroyed.
            view!!.findViewById<FrameLayout>(R.id.public_toolbar_back).visibility =
                View.GONE
            ivSort.visibility = View.GONE
            ivAdd.visibility = View.GONE
            group.visibility = View.GONE
            tvCancel.visibility = View.VISIBLE
        } else {
            tvToolbarRight?.visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.public_toolbar_back).visibility =
                View.VISIBLE
            ivSort.visibility = View.VISIBLE
            ivAdd.visibility = View.VISIBLE
            group.visibility = View.VISIBLE
            tvCancel.visibility = View.GONE
        }
        // Stores the state the next sort click switches to.
        ivSort.tag = !draggable
        roomAdapter.mIsSwaping = draggable
        // Both plain drag and long-press drag follow the mode, and the full rebind lets rows
        // redraw with the new mIsSwaping flag.
        roomAdapter.draggableModule.isDragEnabled = draggable
        roomAdapter.draggableModule.isDragOnLongPressEnabled = draggable
        roomAdapter.notifyDataSetChanged()
    }

    override fun getDefaultDividerItemDecoration(): DividerItemDecoration? {
        return DefaultItemDecoration(_mActivity, 15f)
    }

    override fun getResLayoutId(): Int {
        return R.layout.position_room_manager_fragment
    }

    override fun getViewModel(): BaseRefreshViewModel? {
        return roomManagerViewModel
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        // A successfully created room triggers a reload of the list.
        handleResultWithDialog(createNewRoomVM.addNewRoom, {
            onRefresh()
        })

        // A fresh list becomes the new baseline: the rooms are stored on home, and isModified
        // resets to false. Example: if the first room's background is empty, it takes the home's
        // background.
        handleResult(roomManagerViewModel.homeRoomsForUI, {
            home?.rooms = roomManagerViewModel.homeRooms.value as List<RoomsEntity>?
            it.firstOrNull()?.let { i ->
                if (TextUtils.isEmpty(i.data.background)) {
                    i.data.background = home?.background
                }
            }
            roomAdapter.setList(it)
            roomManagerViewModel.isModified.value = false
        }, loading = {
            it?.let { list ->
                if (list.isNotEmpty()) {
                    roomAdapter.setList(list)
                    showSuccess()
                }
            }
        })

        // Drag mode ends only after the new order is saved successfully.
        handleResultWithDialog(roomManagerViewModel.sortRooms, {
            updateDraggableUI(false)
        })


        roomManagerViewModel.isModified.observe(viewLifecycleOwner,
            Observer {
                isModifySort = it
            })

        // Any event on this key reloads the rooms. It is observed with the fragment's lifecycle,
        // not the view's.
        LiveEventBus.get<Any>("/position/_refresh_room_list_data")
            .observe(this) {
                onRefresh()
            }
    }

    override fun isDarkMode(): Boolean = true

    /**
     * Pull-to-refresh stays off during drag mode.
     */
    override fun isEnableRefresh(): Boolean {
        return !isDraggable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that home is filled before base setup.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setTitle(R.string.home_scene_home_management)
        setRightTitle(getString(R.string.common_done))
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Loading waits for the enter animation to finish, and the home is also recorded as the
        // temporary selection in PositionManager.
        home?.let {
            roomManagerViewModel.getHomeRooms(it.homeId, false)
            PositionManager.getInstance().setTempSelectedHome(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUiState?.setLoading(R.layout.position_loading_layout)
        roomAdapter.draggableModule.setOnItemDragListener(onDragListener)
        initListener()
        // Swaps in LoadMoreWithoutEnd as the load-more footer.
        mLoadMoreModule?.loadMoreView = LoadMoreWithoutEnd()
    }

    override fun showEmpty() {
        super.showEmpty()
        // The add button stays visible in the empty state, just as in the success state below.
        ivAdd.visibility = View.VISIBLE
    }

    override fun showNetError(msg: String?) {
        // An error shows the error screen only when no rooms are on display. Otherwise the current
        // list stays in place.
        if (roomAdapter.itemCount <= 0) {
            super.showNetError(msg)
        } else {
            showSuccess()
        }
    }

    override fun showSuccess(msg: String?) {
        super.showSuccess(msg)
        ivAdd.visibility = View.VISIBLE
    }
}
