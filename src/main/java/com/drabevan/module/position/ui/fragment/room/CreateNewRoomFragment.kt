/*
 * Screen where the user names a new room in a home, picks a background, and saves it. Recommended
 * rooms come from the view model; tapping one copies its name, tag id and background into the view
 * model. Typing a name goes through a reusable edit dialog, and a background can arrive from
 * another page as a fragment result. The view model's LiveData drives the name cell and the save
 * button. Saving asks the view model to add the room; on success the new room is broadcast over
 * LiveEventBus, the page closes, and a room-list refresh event follows.
 */
package com.drabevan.module.position.ui.fragment.room

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.color
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toList
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.request.SetWallpaperBody
import com.drabevan.module.position.model.entity.result.RecommendRoomsEntity
import com.drabevan.module.position.ui.adpater.RecommendRoomsAdapter
import com.drabevan.module.position.utils.setCursorDrawableColor
import com.drabevan.module.position.viewmodel.CreateNewRoomViewModel
import com.evririo.melnovik.service.bean.HomeEntity
import com.evririo.melnovik.service.bean.RoomsEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import me.yokeyword.fragmentation.ISupportActivity
import org.jetbrains.anko.dimen

/**
 *  创建房间
 */
@Route(path = "/position/CreateNewRoomFragment")
class CreateNewRoomFragment : BaseFragment(), OnItemClickListener {
    companion object {
        /**
         * 本地传入数据
         */
        const val EXTRA_ROOMS = "extra_rooms"
        const val EXTRA_HOME_ID = "extra_home_id"
        const val EXTRA_HOME = "extra_home"
    }

    /**
     * Filled by ARouter's injection in onCreate from the argument under EXTRA_HOME; stays null if
     * that argument is absent, which makes save send an empty parent id.
     */
    @Autowired(name = EXTRA_HOME)
    @JvmField
    var home: HomeEntity? = null
    /**
     * Each view lookup is lazy and must first run once the fragment's view exists: with a null
     * view the cast to a non-null type throws.
     */
    private val tvCancel by lazy {
        view?.findViewById<View>(R.id.tv_cancel) as TextView
    }
    private val tvSave by lazy {
        view?.findViewById<View>(R.id.tv_save) as TextView
    }
    private val ccRoomName by lazy {
        view?.findViewById<View>(R.id.cc_room_name) as CommonCell
    }
    private val rvRecommendRooms by lazy {
        view?.findViewById<View>(R.id.rv_recommend_room) as RecyclerView
    }

    /**
     * Holds the name, tag id and background across the page, and also answers whether unsaved data
     * exists for the back check.
     */
    private val createNewRoomVM: CreateNewRoomViewModel by viewModels()

    private val recommendRoomsAdapter by lazy {
        RecommendRoomsAdapter()
    }

    /**
     * Built on first use and reused afterwards, so the text typed earlier stays in it between
     * openings.
     */
    private var addNewRoomDialog: ClearableEditDialog? = null


    override fun getResLayoutId(): Int = R.layout.position_fragment_create_new_room

    override fun isDarkMode(): Boolean = true

    /**
     * Always returns true so the host never handles back itself; with filled data the user must
     * confirm before the page closes.
     */
    override fun onBackPressedSupport(): Boolean {
        if (createNewRoomVM.isDataFilled()) {
            showDataFilledDialog()
        } else {
            popPage()
        }
        return true
    }


    /**
     * Injection runs before super.onCreate so that home is already set when the base class starts
     * initialising.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * The background is cleared first, then recommendations are requested with the home's existing
     * rooms, which may be null when home is missing.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        createNewRoomVM.updateSelectBgUrl("")
        createNewRoomVM.queryRecommendRooms(home?.rooms)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initListener()
        initRecycleView()
    }

    /**
     * A blank name, including whitespace only, disables save through updateSaveEnabled.
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        createNewRoomVM.roomName.observe(viewLifecycleOwner) {
            ccRoomName.setTvCellRight(it)
            updateSaveEnabled(it.isNotBlank())
        }

        // A non-empty list shows the name cell's bottom line and adds top spacing to the list; an
        // empty list only hides the line.
        createNewRoomVM.rooms.handleResultSilence {
            showEmptyRecommendRooms(it.isNotEmpty())
            recommendRoomsAdapter.setList(it)
        }
        // The created room is posted before the page closes, and the refresh event is delayed by
        // 250 ms after popPage.
        createNewRoomVM.addNewRoom.handleResultWithDialog {
            LiveEventBus.get("create_new_room", RoomsEntity::class.java).post(it)
            popPage()
            LiveEventBus.get<Boolean>("/position/_refresh_room_list_data").postDelay(true, 250)
        }
    }

    /**
     * Data is read from the clicked view's tag, not from the adapter by position; any other tag
     * type leaves the form unchanged.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = view.tag
        if (data is RecommendRoomsEntity) {
            createNewRoomVM.updateRoomName(data.roomName)
            createNewRoomVM.updateRoomTagId(data.tagId)
            createNewRoomVM.updateSelectBgUrl(data.background)
        }
    }

    private fun initListener() {
        ccRoomName.clickWithFilter {
            showAddNewRoomDialog()
        }

        tvCancel.clickWithFilter {
            onBackPressedSupport()
        }

        // Each missing value falls back to an empty string, and new rooms are always sent with
        // isDefault false.
        tvSave.clickWithFilter {
            val homeId = home?.homeId ?: ""
            val roomName = createNewRoomVM.roomName.value ?: ""
            val tagId = createNewRoomVM.roomTagId.value ?: ""
            val realBgUrl = createNewRoomVM.selectBgUrl.value ?: ""
            createNewRoomVM.addNewRoom(
                parentPositionId = homeId,
                roomName = roomName,
                isDefault = false,
                background = realBgUrl,
                regionTagId = tagId
            )
        }
    }

    /**
     * Items are laid out in left-aligned rows that wrap; nothing is set up when the fragment has
     * no context.
     */
    private fun initRecycleView() {
        context?.let {
            val layoutManager = FlexboxLayoutManager(it)
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.justifyContent = JustifyContent.FLEX_START
            rvRecommendRooms.layoutManager = layoutManager
            rvRecommendRooms.adapter = recommendRoomsAdapter
            recommendRoomsAdapter.setOnItemClickListener(this)
        }
    }

    /**
     * Only an OK result with request code 1 is handled; any other result leaves the background as
     * it was.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // picked wallpaper list comes back as JSON under "urls"
                1 -> {
                    // Only the first entry's backPicUrl is used; an empty list or missing key
                    // changes nothing, and a parse failure is printed and ignored.
                    kotlin.runCatching {
                        val listJson = data?.getString("urls", "")
                        listJson?.toList(SetWallpaperBody::class.java)?.run {
                            firstOrNull()
                        }?.run {
                            createNewRoomVM.updateSelectBgUrl(backPicUrl)
                        }
                    }.onFailure {
                        it.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * When the host activity implements ISupportActivity, closing goes through its back handling
     * instead of popping this fragment directly.
     */
    private fun popPage() {
        val activity = _mActivity
        if (activity is ISupportActivity) {
            activity.onBackPressedSupport()
        } else {
            pop()
        }
    }

    /**
     * Because the dialog is created once, its content is seeded from the room name only on first
     * opening.
     */
    private fun showAddNewRoomDialog() {
        context?.let {
            if (addNewRoomDialog == null) {
                addNewRoomDialog = ClearableEditDialog.Builder(it)
                    .setTitle(getString(R.string.home_add_room))
                    .setHint(getString(R.string.home_room_add_tip))
                    .setContent(createNewRoomVM.roomName.value)
                    .setLeftText(getString(R.string.common_cancel))
                    .setRightText(getString(R.string.common_confirm_ok))
                    .create()

                addNewRoomDialog?.editText?.apply {
                    setCursorDrawableColor(R.drawable.position_edit_cursor_color)
                }

                // An invalid name keeps the dialog open with a toast; only a valid name dismisses
                // it and updates the view model.
                addNewRoomDialog?.setRightClickListener(object : ClearableEditDialog.RightClickListener {
                    override fun onRightClick(s: String?) {
                        val rightClickName = s?.trim() ?: ""
                        // The name is trimmed before checking, so "  Den " is saved as "Den", and
                        // a name of spaces alone is rejected.
                        if (rightClickName.isBlank() || !FormatUtils.isPosDevServiceFormatValid(rightClickName)) {
                            val msg = getString(R.string.device_dialog_limit_character)
                            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                            return
                        }
                        addNewRoomDialog?.dismiss()
                        // A changed name drops the tag id copied from a recommendation: after
                        // picking "Kitchen", confirming "Kitchen" keeps its tag, but confirming
                        // "Den" clears it.
                        if (createNewRoomVM.roomName.value != rightClickName) {
                            createNewRoomVM.updateRoomTagId("")
                        }
                        createNewRoomVM.updateRoomName(rightClickName)
                    }
                })
            }
            addNewRoomDialog?.show()
        }
    }

    /**
     * Cancel only closes the prompt; confirm closes it and leaves the page, discarding the entered
     * data.
     */
    private fun showDataFilledDialog() {
        CustomAlertDialog.Builder(_mActivity)
            .title(getString(R.string.camera_widget_theme_not_save_tips))
            .addLeftListener(getString(R.string.common_cancel), object : CustomAlertDialog.OnDialogLeftClickListener {
                override fun onDialogLeftClick(leftClickTxt: View?, dialog: Dialog?) {
                    dialog?.dismiss()
                }
            })
            .addRightListener(getString(R.string.common_confirm_ok), object : CustomAlertDialog.OnDialogRightClickListener {
                override fun onDialogRightClick(rightClickTxt: View?, dialog: Dialog?) {
                    dialog?.dismiss()
                    popPage()
                }
            })
            .build()
            .show()
    }

    /**
     * The top margin is only ever set when the flag is true and is not reset when it is false.
     */
    private fun showEmptyRecommendRooms(isShowEmptyRecommend: Boolean) {
        ccRoomName.setLineBottomVisible(isShowEmptyRecommend)
        if (isShowEmptyRecommend) {
            (rvRecommendRooms.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                topMargin = app.dimen(R.dimen.px16)
            }
        }
    }

    /**
     * Enabled state and text colour are switched together so the button's look matches whether it
     * accepts clicks.
     */
    private fun updateSaveEnabled(enabled: Boolean) {
        tvSave.isEnabled = enabled
        tvSave.setTextColor(
            app.color(if (enabled) R.color.public_color_7096e5 else R.color.position_cornflower_blue_alpha_70)
        )
    }
}
