/*
 * Shows and edits the settings of one room: its name, wallpaper, device count, room type and
 * region labels, and deletion. ARouter injects the home and room entities in onCreate. After the
 * enter animation, the name and wallpaper thumbnail are filled from the room. Each time the screen
 * becomes visible it reloads the device count and labels. Observers set up in initObserver write
 * view-model results back into the cells. Wallpaper changes come back through onFragmentResult,
 * and both wallpaper changes and deletions post a delayed refresh event for the room list.
 */
package com.drabevan.module.position.ui.fragment.room

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.manager.loadCorner
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.request.SetWallpaperBody
import com.drabevan.module.position.utils.setCursorDrawableColor
import com.drabevan.module.position.viewmodel.HomeSettingViewModel
import com.drabevan.module.position.viewmodel.LabelsViewModel
import com.drabevan.module.position.viewmodel.PositionViewModel
import com.drabevan.module.position.viewmodel.RoomSettingViewModel
import com.evririo.melnovik.service.bean.HomeEntity
import com.evririo.melnovik.service.bean.RoomsEntity
import me.yokeyword.fragmentation.ISupportFragment
import org.jetbrains.anko.dimen

/**
 * ARouter builds this fragment by this path. The two Autowired fields below are filled only by the
 * inject call in onCreate.
 */
@Route(path = "/position/RoomSettingFragment")
class RoomSettingFragment : BaseFragment() {
    companion object {
        const val EXTRA_HOME_INFO = "extra_home_info"
        const val EXTRA_ROOM_INFO = "extra_room_info"
    }
    /**
     * Deletion needs this. When it is null, the delete dialog returns without doing anything.
     */
    @Autowired(name = EXTRA_HOME_INFO)
    @JvmField
    var homeInfo: HomeEntity? = null

    /**
     * Almost every handler goes through roomInfo?.let, so a null room turns those clicks into
     * no-ops and leaves the cells unfilled.
     */
    @Autowired(name = EXTRA_ROOM_INFO)
    @JvmField
    var roomInfo: RoomsEntity? = null


    /**
     * These lazy lookups resolve on first access. They must not be touched before the view exists,
     * because a null view makes the non-null cast throw.
     */
    private val mNameCell by lazy { view?.findViewById<View>(R.id.cc_home_name) as CommonCell }
    private val mDeviceManageCell by lazy { view?.findViewById<View>(R.id.cc_device_manage) as CommonCell }
    private val ccWallpaper by lazy { view?.findViewById<View>(R.id.cc_home_wallpaper) as CommonCell }
    private val ccRegion by lazy { view?.findViewById<View>(R.id.cc_region) as CommonCell }
    private val ccRoomType by lazy { view?.findViewById<View>(R.id.cc_room_type) as CommonCell }
    private val tvDel by lazy { view?.findViewById<View>(R.id.tv_delete) as TextView }
    private val positionViewModel by viewModels<PositionViewModel>()
    private val homeSettingViewModel by viewModels<HomeSettingViewModel>()
    private val roomSettingViewModel by viewModels<RoomSettingViewModel>()
    /**
     * Scoped to the activity rather than this fragment, so its label LiveData outlives this
     * fragment's view.
     */
    private val labelsVM by activityViewModels<LabelsViewModel>()
    /**
     * Kept across clicks so one dialog instance is created and then reused.
     */
    private var changeNameDialog: ClearableEditDialog? = null
    override fun getResLayoutId(): Int {
        return R.layout.position_room_setting_fragment
    }


    override fun initObserver(savedInstanceState: Bundle?) {
        // On success the screen closes. On error code 710 it also closes and, after 100 ms, asks
        // the room list to refresh; any other error only goes to the base handler.
        handleResultWithDialog(roomSettingViewModel.deleteRoom, {
            pop()
        }, { errorCode, msg ->
            if (errorCode == 710) {
                pop()
                LiveEventBus.get<Boolean>("/position/_refresh_room_list_data")
                        .postDelay(true, 100)
            }
        })
        // The success value is the new name, written straight into the name cell.
        handleResultWithDialog(positionViewModel.updatePosition, {
            //更新了名字
            mNameCell.setTvCellRight(it)
        })

        // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed.
        labelsVM.mergeRoomLabels.observe(viewLifecycleOwner, Observer {
            ccRoomType.setTvCellRight(it)
        })

        labelsVM.mergeRegionLabels.observe(viewLifecycleOwner, Observer {
            ccRegion.setTvCellRight(it)

        })
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before anything else in this fragment reads homeInfo or roomInfo.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setTitle(R.string.home_scene_home_management_fios)

        hideTitleShadow()
    }

    /**
     * Cells are filled only after the enter animation ends, not in onViewCreated.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        initData()
    }



    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Request code 1 matches the startForResult call in the wallpaper click handler.
        if (resultCode == ISupportFragment.RESULT_OK && requestCode == 1) {
            try {
                data?.apply {
                    // "urls" holds a JSON list of SetWallpaperBody. Only the first element updates
                    // the thumbnail, so an empty list leaves it unchanged; a parse failure is
                    // caught and printed.
                    getString("urls", "")?.let {
                        it.toList(SetWallpaperBody::class.java).firstOrNull()?.apply {
                            this@RoomSettingFragment.updateWallpaperThumb(this.backPicUrl)
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Posted even when parsing failed, so the room list refreshes after any OK result.
            LiveEventBus.get<Boolean>("/position/_refresh_room_list_data")
                    .postDelay(true, 100)
        }

    }

    /**
     * Only a navigation result that is an ISupportFragment is started. Any other type is logged,
     * and a null result does nothing.
     */
    private fun goLabels(pTagId: String, roomId: String) {
        (ARouter.getInstance().build("/position/LabelsFragment")
                .withString("pTagId", pTagId)
                .withString("roomId", roomId)
                .navigation()?.apply {
                    when (this) {
                        is ISupportFragment -> {
                            start(this)
                        }
                        else -> {
                            Logs.e("/position/LabelsFragment is not ISupportFragment")
                        }
                    }
                })

    }

    /**
     * Holds the last background URL shown, so the wallpaper screen opens with the current value.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    private var savedBgUrl: String = ""
    /**
     * Stores the URL first, so a later wallpaper click passes the same value on. The thumbnail is
     * forced to thumb_size in both dimensions and stretched with FIT_XY.
     */
    private fun updateWallpaperThumb(savedBgUrl: String = "") {
        this.savedBgUrl = savedBgUrl
        val corner = 5
        val rightImg = ccWallpaper.ivCellRightAdj
        rightImg.visibility = View.VISIBLE
        val layoutParams = rightImg.layoutParams
        layoutParams?.width = requireActivity().dimen(R.dimen.thumb_size)
        layoutParams?.height = requireActivity().dimen(R.dimen.thumb_size)
        rightImg.layoutParams = layoutParams
        rightImg.scaleType = ImageView.ScaleType.FIT_XY
        // An empty URL falls back to the bundled default background drawable.
        if (savedBgUrl.isNullOrEmpty()) {
            rightImg.loadCorner(R.drawable.position_homepage_bg1, corner)
        } else {
            rightImg.loadCorner(savedBgUrl, corner)
        }
    }

    private fun initData() {
        roomInfo?.let {
            //update home info
            updateHomeName(it.roomName)

            //update wallpaper
            updateWallpaperThumb(it.background)

        }
    }

    private fun initListener() {

        //修改名字
        mNameCell.clickWithFilter {
            // Read from the cell, not from roomInfo, so a rename made earlier on this screen is
            // the starting text.
            val currentName = mNameCell.tvCellRight.text.toString().trim()
            roomInfo?.let {
                showChangeNameDialog(currentName, it.roomId)
            }
        }

        //设备管理
        mDeviceManageCell.clickWithFilter {
            // Opens the device list with launch_mode 2, filtered by this room's id as position_id.
            roomInfo?.let {
                //go 设备管理
                ARouter.getInstance().build("/device/DeviceListActivity")
                        .withInt("launch_mode", 2)
                        .withString("position_id", it.roomId)
                        .navigation()
            }
        }

        //壁纸
        ccWallpaper.clickWithFilter {
            (ARouter.getInstance().build("/position/WallpaperSettingFragment")
                    .withParcelable("home_entity", HomeEntity().apply {
                        // The wallpaper screen takes a HomeEntity, so the room id is carried in
                        // its homeId field.
                        this.background = savedBgUrl
                        this.homeId = roomInfo?.roomId ?: ""
                    })
                    .navigation() as ISupportFragment).apply {
                        startForResult(this, 1)
                    }
        }


        //删除
        tvDel.clickWithFilter {
            this.showDeleteDialog(roomInfo, homeInfo)
        }

        //房间类型
        ccRoomType.clickWithFilter {
            roomInfo?.apply {
                // The first argument picks which label set LabelsFragment shows: "101.1" here and
                // "101.2" for region. With no room, only an error is logged.
                goLabels("101.1", this.roomId)
            } ?: Logs.e("go room type error,roomId is null")
        }

        //区域
        ccRegion.clickWithFilter {
            roomInfo?.apply {
                goLabels("101.2", this.roomId)
            } ?: Logs.e("go region error,roomId is null")
        }
    }

    /**
     * Runs on every return to this screen, for example from the label, device or wallpaper
     * screens, so the count and labels reflect changes made there.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        roomInfo?.let {
            homeSettingViewModel.loadDeviceCount(it.roomId).observe(viewLifecycleOwner, Observer {
                mDeviceManageCell.setTvCellRight(it)
            })
            labelsVM.queryRoomLabel(it.roomId)
            labelsVM.queryRegionLabel(it.roomId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colour 0 makes the toolbar background fully transparent.
        toolbar?.apply {
            setBackgroundColor(0)
        }
        // Listeners are attached once per created view.
        initListener()
    }

    /**
     * The caller passes the room id as homeId.
     */
    private fun showChangeNameDialog(currentName: String, homeId: String) {
        context?.let {
            // Built with the current name on first use; later calls only reset the edit text.
            if (changeNameDialog == null) {
                changeNameDialog = ClearableEditDialog.Builder(it)
                        .setTitle(getString(R.string.common_change_name))
                        .setContent(currentName)
                        .setLeftText(getString(R.string.common_cancel))
                        .setRightText(getString(R.string.common_confirm_ok))
                        .create()
            } else {
                changeNameDialog?.editText?.setText(currentName)
            }
            changeNameDialog?.editText?.setCursorDrawableColor(R.drawable.position_edit_cursor_color)
            // Replaced on each show so the click acts on the homeId of this call.
            changeNameDialog?.setRightClickListener(object : ClearableEditDialog.RightClickListener {
                override fun onRightClick(text: String?) {
                    val trim = text?.trim() ?: ""
                    // An empty or badly formatted name shows a toast and leaves the dialog open
                    // for correction.
                    if (TextUtils.isEmpty(trim) || !FormatUtils.isPosDevServiceFormatValid(trim)) {
                        Toast.makeText(requireActivity(), getString(R.string.device_dialog_limit_character), Toast.LENGTH_SHORT).show()
                        return
                    } else {
                        changeNameDialog?.dismiss()
                    }

                    // A name equal to the one shown sends no update request.
                    if (TextUtils.equals(mNameCell.tvCellRight.text, trim)) {
                        return
                    }
                    //update position info
                    positionViewModel.updatePositionInfo(homeId, trim)
                }
            })
            changeNameDialog?.show()
        }

    }


    /**
     * A missing room or home returns silently, but a blank id on either throws
     * IllegalStateException through error().
     */
    private fun showDeleteDialog(room: RoomsEntity?, home: HomeEntity?) {
        if (null == room) {
            return
        }
        if (room.roomId.isBlank()) {
            error("room id is empty")
        }
        if (null == home) {
            return
        }

        if (home.homeId.isBlank()) {
            error("room parent id is empty")
        }
        //不能删除默认房间
        if (room.isDefault) {
            Toast.makeText(
                    requireActivity(),
                    getString(R.string.home_position_delete_default_room_hint),
                    Toast.LENGTH_SHORT
            ).show()
            return
        }
        //只有创建了房间才可以删除
        if (home.rooms.size <= 1) {
            Toast.makeText(
                    requireActivity(),
                    getString(R.string.delete_last_home_hint),
                    Toast.LENGTH_SHORT
            ).show()
            return
        }
        context?.let {
            CustomAlertDialog.Builder(it)
                    .title(getString(R.string.other_is_confirm_delete_room))
                    .addLeftListener(
                            getString(R.string.common_cancel),
                            object : CustomAlertDialog.OnDialogLeftClickListener {
                                override fun onDialogLeftClick(view: View?, dialog: Dialog?) {
                                    dialog?.dismiss()
                                }
                            }
                    )
                    .addRightListener(
                            getString(R.string.home_setting_remove),
                            object : CustomAlertDialog.OnDialogRightClickListener {
                                override fun onDialogRightClick(view: View?, dialog: Dialog?) {
                                    // The result of this call reaches the deleteRoom observer set
                                    // up in initObserver, which closes the screen.
                                    roomSettingViewModel.deleteRoom(
                                            room.roomId,
                                            home.homeId,
                                            home.roomCount
                                    )
                                    dialog?.dismiss()
                                }
                            }
                    )
                    .build()
                    .show()
        }
    }

    /**
     * Only updates the displayed cell; saving a rename goes through positionViewModel.
     */
    private fun updateHomeName(name: String) {
        mNameCell.setTvCellRight(name)
    }


}
