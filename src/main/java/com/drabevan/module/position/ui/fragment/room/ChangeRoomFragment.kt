/*
 * Lets the user pick a room, optionally moves a device into it, and hands the chosen room back
 * through an event bus. Router-injected arguments drive the flow. The current position id loads
 * rooms through ChangeRoomViewModel, and the wrapped list fills the adapter. A picked or newly
 * created room either returns at once, or first goes through changeDevicePosition, whose success
 * returns the room held in currentRoom. Injection in onCreate runs before the lazy adapter first
 * reads mCurPosition.
 */
package com.drabevan.module.position.ui.fragment.room

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.decoration.DefaultItemDecoration
import com.drabevan.commonui.decoration.DividerItemDecoration
import com.drabevan.external.base.ui.fragment.BaseFragmentRvWithRefresh
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.ui.adpater.ChangeRoomAdapter
import com.drabevan.module.position.viewmodel.ChangeRoomViewModel
import com.drabevan.module.position.viewmodel.CreateNewRoomViewModel
import com.evririo.melnovik.service.bean.HomeEntity
import com.evririo.melnovik.service.bean.RoomsEntity
import kotlin.jvm.JvmField
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/position/ChangeRoomFragment")
class ChangeRoomFragment : BaseFragmentRvWithRefresh() {
    /**
     * When null or empty, a picked room is returned directly and no device move is requested.
     */
    @Autowired(name = EXTRA_DID)
    @JvmField
    var mDid: String? = ""

    @Autowired(name = EXTRA_CUR_POS)
    @JvmField
    var mCurPosition: String? = ""

    /**
     * Passed unchanged to insertHome, which decides on the extra home entry; null is forwarded as
     * is.
     */
    @Autowired(name = EXTRA_WITH_HOME)
    @JvmField
    var mWithHome: Boolean? = false

    companion object {
        const val EXTRA_DID = "did"
        const val EXTRA_CUR_POS = "curPos"
        const val EXTRA_WITH_HOME = "withHome"
        const val EXTRA_DEVICE_NAME = "deviceName"
    }

    private val changeRoomVM: ChangeRoomViewModel by viewModels()
    private val createNewRoomVM: CreateNewRoomViewModel by viewModels()

    /**
     * The first lambda is the adapter's add-room action, with the same target as the add row.
     * mCurPosition is read once, at first access, so router injection must have happened by then;
     * null becomes "".
     */
    private val changeRoomAdapter: ChangeRoomAdapter by lazy {
        ChangeRoomAdapter({
            goCreateNewRoom(changeRoomVM.homeId, changeRoomVM.homeRooms.value ?: mutableListOf())
        }, mCurPosition ?: "")
    }

    /**
     * Looked up on first use, so it must not be touched before the fragment's view exists.
     */
    private val llAdd: LinearLayout by lazy {
        view?.findViewById<View>(R.id.ll_add) as LinearLayout
    }

    override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> {
        return changeRoomAdapter
    }

    /**
     * Packs the home id and the current room list into a HomeEntity for the create screen. The
     * navigation result is started as a fragment only when it is non-null.
     */
    private fun goCreateNewRoom(homeId: String, rooms: List<RoomsEntity>) {
        ARouter.getInstance().build("/position/CreateNewRoomFragment")
            .withParcelable("extra_home", HomeEntity().apply {
                this.homeId = homeId
                this.rooms = rooms
            })
            .navigation()
            ?.apply {
                start(this as ISupportFragment)
            }

    }

    private fun initListener() {
        llAdd.clickWithFilter {
            goCreateNewRoom(changeRoomVM.homeId, changeRoomVM.homeRooms.value ?: mutableListOf())
        }
        // A room of the home is picked: the device moves there first when one is given.
        changeRoomAdapter.setOnItemClickListener { _, _, position ->
            val room = (changeRoomAdapter.data[position] as? PositionViewBean<*>)?.data as? RoomsEntity
            // The safe casts skip rows that do not wrap a RoomsEntity, and rooms without an id are
            // ignored.
            if (room != null && !room.roomId.isNullOrEmpty()) {
                // Stored before any request, so the changeDevicePosition observer knows which room
                // to return.
                currentRoom = room
                if (TextUtils.isEmpty(mDid)) returnResult(room) else changeRoomVM.changeDevicePosition(mDid ?: "", room.roomId)
            }
        }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // A null position skips loading silently and a blank one only logs, yet recommended rooms
        // are queried in every case.
        mCurPosition?.apply {
            if (this.isBlank()) Logs.e("position id is empty") else
                changeRoomVM.loadRooms(this)
        }
        changeRoomVM.queryRecommendRooms()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUiState?.setLoading(R.layout.position_loading_layout)
        initListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection before super.onCreate fills the argument fields before any later lifecycle
        // code reads them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setTitle(R.string.home_position_assign_position)

    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * Last picked or created room. If it is null when the device move succeeds, nothing is
     * returned and the screen stays open.
     */
    private var currentRoom: RoomsEntity? = null
    override fun initObserver(savedInstanceState: Bundle?) {
        // Final results and non-empty loading emissions both pass through insertHome before
        // replacing the adapter list. The loading path also shows content early, so partial data
        // is visible while the request continues.
        handleResult(changeRoomVM.afterWrapRooms, {
            changeRoomVM.insertHome(mWithHome, it.toMutableList()) {
                changeRoomAdapter.setList(it.toMutableList())
            }
        }, loading = {
            if (!it.isNullOrEmpty()) {
                changeRoomVM.insertHome(mWithHome, it.toMutableList()) {
                    changeRoomAdapter.setList(it.toMutableList())
                }
                showSuccess()
            }
            Logs.d("loading ${it?.size}")
        })

        // A newly created room follows the same branch as an item click: return it directly, or
        // move the device first.
        handleResultWithDialog(createNewRoomVM.addNewRoom, {
            currentRoom = it
            if(TextUtils.isEmpty(mDid)){
                returnResult(it)
            }else {
                changeRoomVM.changeDevicePosition(mDid ?: "", it.roomId)
            }
        })

        handleResultWithDialog(changeRoomVM.changeDevicePosition, {
            currentRoom?.apply {
                returnResult(this)
            }
        })

    }

    /**
     * Listeners subscribed to "select_room" with RoomsEntity receive the room, then the back press
     * closes this screen.
     */
    private fun returnResult(roomsEntity: RoomsEntity) {
        LiveEventBus
            .get("select_room", RoomsEntity::class.java)
            .post(roomsEntity )
        _mActivity.onBackPressed()
    }

    /**
     * Reloading is delegated entirely to the view model.
     */
    override fun onRetry() {
        changeRoomVM.retry()
    }

    override fun getViewModel(): BaseRefreshViewModel? {
        return changeRoomVM
    }

    override fun getResLayoutId(): Int {
        return R.layout.position_change_room_fragment
    }

    override fun getDefaultDividerItemDecoration(): DividerItemDecoration? {
        return DefaultItemDecoration(_mActivity, 15f)
    }

    override fun isEnableRefresh(): Boolean {
        return true
    }

    /**
     * The add row is shown on the empty state as well, so a first room can still be created.
     */
    override fun showEmpty() {
        super.showEmpty()
        llAdd.visibility = View.VISIBLE
    }

    override fun showNetError(errorMsg: String?) {
        // Keep the already loaded rooms visible instead of the error page
        if (changeRoomAdapter.itemCount > 0) {
            showSuccess()
        } else {
            super.showNetError(errorMsg)
        }
    }

    override fun showSuccess(message: String?) {
        super.showSuccess(message)
        // The add row becomes visible whenever content is shown, including the error fallback
        // above.
        llAdd.visibility = View.VISIBLE
    }
}
