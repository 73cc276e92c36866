/*
 * Shows and edits a camera's SD card storage settings as a single list. It queries three device
 * properties through NasViewModelV2, and handleQueryResult turns the answer into row beans in
 * mItems, which BaseMultiTypeAdapter renders. Pushed DevicePropChangeEvent updates patch those
 * rows in place instead of rebuilding them. User actions (record mode pick, loop video toggle,
 * format) go out through changeProp as property writes. The rows then wait for the device's pushed
 * event to show the new value, and a failed record mode write only clears the toggle's loading
 * state.
 */
package com.drabevan.module.camera.nas.storage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.drabevan.api.camera.CameraConfig
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraActivityStorageBinding
import com.drabevan.module.camera.nas.NasViewModelV2
import com.drabevan.module.camera.nas.binder.BgCornerType
import com.drabevan.module.camera.nas.binder.MemorySpaceBeanV2
import com.drabevan.module.camera.nas.binder.MemorySpaceBinderV2
import com.drabevan.module.camera.nas.binder.NasDeleteBeanV2
import com.drabevan.module.camera.nas.binder.NasDeleteBinderV2
import com.drabevan.module.camera.nas.binder.NasDivider
import com.drabevan.module.camera.nas.binder.NasDividerBinder
import com.drabevan.module.camera.nas.binder.NasServerBean
import com.drabevan.module.camera.nas.binder.NasServerBinder
import com.drabevan.module.camera.nas.binder.NasTitleBean
import com.drabevan.module.camera.nas.binder.NasTitleBinder
import com.drabevan.module.camera.nas.common.Response
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter
import com.evririo.melnovik.common.ui.dialog.BottomSingleCheckDialog
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.launch
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.ThreadMode

/**
 * 本地存储
 */
@Route(path = "/lm_cameracamera_storage/fragment")
class LocalStorageFragment : BaseFragment() {

    /**
     * The three properties queried on start, subscribed in onViewCreated and unsubscribed in
     * onDestroy; ATTR_FORMAT_SD is not among them, yet it is written on confirm and handled in
     * onDataChangeEvent.
     */
    private val attrs = listOf(ATTR_SDCARD_STATUS, ATTR_RECORD_MODE, ATTR_WORK_MODE)

    /**
     * Device id read from the "did" argument; it stays empty until onViewCreated reads it, and
     * every query, subscription and write uses it.
     */
    private var did: String = ""
    /**
     * Used only for the CameraConfig checks that pick the no-card tip and whether the full-time
     * record option is offered.
     */
    private var model: String = ""

    override fun getResLayoutId() = R.layout.lm_camera_activity_storage

    private val viewModel: NasViewModelV2 by viewModels()

    /**
     * The ATTR_ keys match both the attr of query results and the attr of pushed events. Each
     * ITEM_TYPE_ value is stored in a bean's data so the update functions can find their row with
     * firstOrNull. The SD_CARD_ values are compared against the device's sdstatus.
     */
    companion object {
        const val ATTR_SDCARD_STATUS = "sdcard_status"
        const val ATTR_RECORD_MODE = "record_mode"
        const val ATTR_FORMAT_SD = "format_sd"
        const val ATTR_WORK_MODE = "work_mode"

        const val STATE_OFF = 0
        const val STATE_ON = 1

        const val ITEM_TYPE_RECORD_MODE = 1
        const val ITEM_TYPE_RECORD_COVER = 2
        const val ITEM_TYPE_FORMAT_SD = 3
        const val ITEM_TYPE_SD_CARD_STATUS = 4
        const val ITEM_TYPE_SD_CARD_MEMORY_SPACE = 5

        const val SD_CARD_ATTACHED = 0
        const val SD_CARD_UNATTACHED = 1
        const val SD_CARD_FORMATTING = 2
        const val SD_CARD_ERROR = 3
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment does not keep views past
     * their lifetime.
     */
    private var binding: LmCameraActivityStorageBinding? = null

    /**
     * Kept so the picker's listener can dismiss the dialog that delivered the choice.
     */
    private var mRecordChoiceDialog: BottomSingleCheckDialog? = null

    /**
     * The ordered row list read directly by the adapter; handleQueryResult and showNoData rebuild
     * it, the update functions patch it, and every change must be followed by a notify call.
     */
    internal val mItems = Items()

    /**
     * Built lazily on first access from initView or a handler. NasServerBean rows take both a row
     * tap and a tap on their right-side control.
     */
    internal val mAdapter: BaseMultiTypeAdapter by lazy {
        BaseMultiTypeAdapter(mItems).apply {
            register(NasServerBean::class.java, NasServerBinder {
                val tag = it.tag
                // A row tap acts only on the record mode row; taps on the SD status and loop video
                // rows are ignored.
                if (tag is NasServerBean) {
                    when (tag.data) {
                        ITEM_TYPE_RECORD_MODE -> {
                            showRecoderModePicker(tag)
                        }

                        else -> {

                        }
                    }
                }
            }.apply {
                // The right-side toggle on the loop video row sends the inverse of isOpen (isOpen
                // true gives cover 0) together with the current mRecodeMode, so toggling cover
                // leaves the mode unchanged.
                onRightClick = {
                    when (val tag = it.tag) {
                        is NasServerBean -> {
                            val cover = if (!tag.isOpen) 1 else 0
                            val jsonInfo = JsonObject().apply {
                                addProperty("cover", cover.toString())
                                addProperty("mode", mRecodeMode.toString())
                            }
                            changeProp(ATTR_RECORD_MODE, jsonInfo.toString())
                            // isOpen itself is not flipped here; the row shows loading until
                            // updateRecordMode applies the reported cover or a write error for
                            // ATTR_RECORD_MODE clears it.
                            tag.isLoadingState = true
                            mAdapter.notifyItemChanged(mItems.indexOf(tag))
                        }
                    }
                }
            })

            // Formatting is only written after the user confirms in SecondaryConfirmationDialog;
            // cancel just dismisses it.
            register(NasDeleteBeanV2::class.java, NasDeleteBinderV2 {
                (it.tag as? NasDeleteBeanV2)?.let { deleteBea ->
                    val dialog = SecondaryConfirmationDialog()
                    dialog.setUIType(1001)
                    dialog.setGravity(Gravity.CENTER)
                    val context = it.context
                    dialog.setTitle(context.getString(R.string.app_device_hn5guu))
                    dialog.setContentInfo(context.getString(R.string.app_device_4opuxw))
                    dialog.setConfirmBgResource(R.drawable.security_rounded_light_red_12)
                    dialog.setConfirmTextColor(ContextCompat.getColor(context, R.color.color_ff4036))
                    dialog.setConfirmClickListener(context.getString(R.string.common_confirm_ok), object : OnClickListener {
                        override fun onClick(dialog: DialogFragment, content: String?) {
                            dialog.dismiss()
                            // The row is disabled right after the write so it cannot be confirmed
                            // twice. It is enabled again when an ATTR_FORMAT_SD event carries
                            // anything but "1", or when an SD status event reports the card
                            // attached.
                            changeProp(ATTR_FORMAT_SD, "1")
                            deleteBea.isDisable = true
                            mAdapter.notifyItemChanged(mItems.indexOf(deleteBea))
                        }
                    })
                    dialog.setCancelClickListener(context.getString(R.string.common_cancel), object : OnClickListener {
                        override fun onClick(dialog: DialogFragment, content: String?) {
                            dialog.dismiss()
                        }
                    })
                    // ATTR_FORMAT_SD doubles as the fragment tag of the confirmation dialog.
                    dialog.show(childFragmentManager, ATTR_FORMAT_SD)

                }
            })
            register(MemorySpaceBeanV2::class.java, MemorySpaceBinderV2())
            register(NasDivider::class.java, NasDividerBinder())
            register(NasTitleBean::class.java, NasTitleBinder())
        }
    }

    /**
     * Last queried ATTR_WORK_MODE value; "2" lets G4 and G410 models offer full-time recording.
     */
    private var mWorkMode: String? = ""
    /**
     * Last known cover value, sent back with each mode pick so picking a mode keeps the cover
     * setting.
     */
    private var mRecoderCover = 0
    /**
     * Defaults to 2 until a query or event supplies the mode; the cover toggle sends it unchanged.
     */
    internal var mRecodeMode = 2

    private val gson = Gson()

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarEnable(true)
            .navigationBarColor(getNavigationBgColor())
            .navigationBarDarkIcon(isDarkMode())
            .statusBarDarkFont(isDarkMode())
            .statusBarColor(R.color.main_bg_color)
            .init()
    }

    override fun isDarkMode() = true

    /**
     * Results arrive asynchronously through queryPropState and are handled in initObserver.
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewModel.queryProps(did, attrs)
    }

    /**
     * Runs on the main thread because it changes mItems and notifies the adapter. ATTR_WORK_MODE
     * events fall through the when, so mWorkMode changes only through a query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataChangeEvent(event: DevicePropChangeEvent) {
        when (event.attr) {
            ATTR_FORMAT_SD -> {
                val value = event.value
                updateFormatStatus(value)
            }

            ATTR_SDCARD_STATUS -> {
                val value = event.value
               updateSdCardStatus(value)
            }

            ATTR_RECORD_MODE -> {
                updateRecordMode(event.value)
            }
        }
    }

    /**
     * Both collectors run only while the fragment is at least STARTED and restart when it returns
     * to STARTED. A query success rebuilds the list; query errors and loading states are ignored.
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        lifecycleScope.safeLaunch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.queryPropState.collect { response ->
                        when (response) {
                            is Response.Success -> {
                                val data = response.data
                                handleQueryResult(data)
                            }

                            is Response.Error -> {
                            }

                            is Response.Loading -> {
                            }
                            else -> {}
                        }
                    }
                }
                launch {
                    viewModel.writePropState.collect { response ->
                        when (response) {
                            is Response.Success -> {

                            }

                            is Response.Error -> {
                                // The error message is matched against the attribute name, and
                                // only ATTR_RECORD_MODE failures are handled: the loop video row's
                                // spinner is cleared so the switch shows its unchanged state
                                // again.
                                when (response.message) {
                                    ATTR_RECORD_MODE -> {
                                        (mItems.firstOrNull {
                                            it is NasServerBean && it.data == ITEM_TYPE_RECORD_COVER
                                        }
                                                as? NasServerBean)?.let { bean ->
                                            if (bean.isLoadingState) {
                                                bean.isLoadingState = false
                                                mAdapter.notifyItemChanged(
                                                    mItems.indexOf(
                                                        bean
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                            is Response.Loading -> {

                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guarded because the view can be created again while this instance lives, and
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        binding = LmCameraActivityStorageBinding.bind(view)
        // Without arguments, did stays empty and no subscription is made.
        arguments?.let {
            did = it.getString("did", "")
            model = it.getString("model", "")
            viewModel.subscribeProps(did, attrs)
        }
        initView()
    }

    private fun initView() {
        binding?.apply {
            titleBar.run {
                setTextCenter(getString(R.string.app_device_17yugs6))
                setBackgroundColor(ContextCompat.getColor(context, R.color.main_bg_color))
                setmShowShadowLine(false)
            }
            rvItems.layoutManager = LinearLayoutManager(context)
            rvItems.adapter = mAdapter
            container.run {
                setBackgroundColor(ContextCompat.getColor(context, R.color.main_bg_color))
            }
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // Unsubscribes with the same did and attribute list used to subscribe.
        viewModel.unsubscribeProps(did, attrs)
        super.onDestroy()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

     /**
      * && binds tighter than ||, so a G5 model always hides full-time, G4 or G410 hides it unless
      * mWorkMode is "2", and other models always show it. Example: G4 with mWorkMode "1" gives
      * true; G4 with "2" gives false.
      */
     private fun notShowFullTimeRecoder(): Boolean {
        return CameraConfig.isG5Camera(model) || (CameraConfig.isG4Camera(
            model
        ) || CameraConfig.isG410Camera(
            model
        )) && "2" != mWorkMode
    }

    /**
     * Row order: divider, SD status, then for a card that is present a memory row and divider,
     * then the record mode and loop video rows, then the format section.
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun handleQueryResult(list: List<ReadResourceRespondEntity>) {
        if (list.isEmpty()) {
            showNoData()
            return
        }
        // Stays -1 when no status entry is present, so no format row is added at the end.
        var sdCardState = -1
        list.firstOrNull { it.attr == ATTR_SDCARD_STATUS }?.let {
            val sdCardInfo = it.value
            // runCatching is inline, so the returns inside it and in the failure branch leave
            // handleQueryResult itself. A parse failure falls back to showNoData.
            kotlin.runCatching {
                val info = gson.fromJson<StorageInfoBean>(sdCardInfo, StorageInfoBean::class.java)
                // 存储卡状态
                mItems.clear()
                mItems.add(NasDivider(R.dimen.px18))
                sdCardState = info.sdstatus
                // With no card, only the status row and the tip are shown, as one ONLY_ONE card,
                // and the return skips the record and format rows.
                if (info.sdstatus == SD_CARD_UNATTACHED) {
                    val nasServerBean = NasServerBean(
                        getString(R.string.app_camera_setting_local_storage_state),
                        null,
                        -1,
                        BgCornerType.ONLY_ONE,
                        getSdCardStateText(
                            info.sdstatus
                        )
                    )
                    nasServerBean.data = ITEM_TYPE_SD_CARD_STATUS
                    val divide = NasTitleBean(
                        getNoSdCardTip()
                    )
                    mItems.add(nasServerBean)
                    mItems.add(divide)
                    mAdapter.notifyDataSetChanged()
                    return
                } else {
                    // TOP here and BOTTOM on the memory row join the two into one rounded card.
                    val nasServerBean = NasServerBean(
                        getString(R.string.app_camera_setting_local_storage_state),
                        null,
                        -1,
                        BgCornerType.TOP,
                        getSdCardStateText(
                            info.sdstatus
                        )
                    )
                    nasServerBean.data = ITEM_TYPE_SD_CARD_STATUS
                    mItems.add(nasServerBean)
                    // 内存空间
                    val memorySpace = MemorySpaceBeanV2(
                        getString(R.string.app_camera_setting_local_storage_state),
                        info.totalsize,
                        info.freesize,
                        info.othersize,
                        BgCornerType.BOTTOM,
                        3
                    )
                    memorySpace.data = ITEM_TYPE_SD_CARD_MEMORY_SPACE
                    mItems.add(memorySpace)

                    mItems.add(NasDivider())
                }
            }.exceptionOrNull()?.let {
                showNoData()
                return
            }
        }

        // Each ATTR_RECORD_MODE entry adds a mode row and a loop video row. A parse failure is
        // swallowed, and those two rows are then missing.
        list.forEach { info ->
            if (info.attr == ATTR_RECORD_MODE) {
                kotlin.runCatching {
                    val recordInfo = gson.fromJson(info.value, RecordInfoBean::class.java)
                    mRecodeMode = recordInfo.mode
                    mRecoderCover = recordInfo.cover
                    val nasServerBean = NasServerBean(
                        getString(R.string.app_camera_pop_record_mode),
                        null,
                        3,
                        BgCornerType.TOP,
                        getRecordModeText(
                            recordInfo.mode
                        )
                    )
                    nasServerBean.data = ITEM_TYPE_RECORD_MODE
                    // data2 holds the mode as text; the picker uses it to mark the checked option,
                    // and updateRecordMode uses it to skip unchanged updates.
                    nasServerBean.data2 = "" + recordInfo.mode
                    mItems.add(nasServerBean)
                    // The switch starts on only for cover 1; cover 0 or any other value shows it
                    // off.
                    val recordLoopVideo = NasServerBean(
                        getString(R.string.app_camera_setting_local_storage_loop_video),
                        null,
                        2,
                        BgCornerType.BOTTOM,
                        "",
                        getString(R.string.app_camera_setting_local_storage_loop_video_text),
                        recordInfo.cover == 1
                    )
                    recordLoopVideo.data = ITEM_TYPE_RECORD_COVER
                    mItems.add(recordLoopVideo)
                }
            }
        }
        // Read after the rows are built; it only affects which options the picker offers later.
        list.firstOrNull { it.attr == ATTR_WORK_MODE }?.let {
            mWorkMode = it.value
        }

        // Attached, formatting and error states get a format row; unattached and a missing status
        // (-1) do not.
        if (sdCardState == SD_CARD_ATTACHED || sdCardState == SD_CARD_FORMATTING || sdCardState == SD_CARD_ERROR) {
            addFormatSdCardItem(
                sdCardState
            )
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Appends a spaced format row that starts disabled when the card is already formatting.
     */
    private fun addFormatSdCardItem(sdCardState: Int) {
        // 间隔
        mItems.add(NasDivider(R.dimen.px8))
        val formateSdCard = NasDeleteBeanV2(getString(R.string.camera_format))
        formateSdCard.data = ITEM_TYPE_FORMAT_SD
        formateSdCard.isDisable = sdCardState == SD_CARD_FORMATTING
        mItems.add(formateSdCard)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showNoData() {
        mItems.clear()
        mItems.add(NasDivider(R.dimen.px18))
        val nasServerBean = NasServerBean(
            getString(R.string.app_camera_setting_local_storage_state),
             null,
            -1,
            BgCornerType.ONLY_ONE,
            getSdCardStateText(
                SD_CARD_UNATTACHED
            )
        )
        nasServerBean.data = ITEM_TYPE_SD_CARD_STATUS
        mItems.add(nasServerBean)
        mItems.add(NasTitleBean(getNoSdCardTip()))
        mAdapter.notifyDataSetChanged()
    }

    /**
     * G2H models get a different no-card tip from all other models.
     */
    private fun getNoSdCardTip(): String {
        return if (CameraConfig.isG2HCamera(model)) {
            getString(R.string.camera_panel_sdcard_hit)
        } else {
            getString(R.string.app_device_1x74qck)
        }
    }

    /**
     * Maps 0, 1 and 2 to their option labels; any other mode gives empty text.
     */
    private fun getRecordModeText(recordMode: Int): String {
        when (recordMode) {
            0 -> {
                return getString(R.string.app_camera_pop_record_turn_off)
            }

            1 -> {
                return getString(R.string.app_camera_pop_record_mode_full_time)
            }

            2 -> {
                return getString(R.string.app_camera_pop_record_mode_event)
            }
        }
        return ""
    }

    /**
     * Formatting gets "..." appended to its label; an unknown status gives empty text.
     */
    private fun getSdCardStateText(sdCardState: Int): String {
        when (sdCardState) {
            SD_CARD_ATTACHED -> {
                return getString(R.string.app_camera_setting_local_storage)
            }

            SD_CARD_UNATTACHED -> {
                return getString(R.string.app_device_1kyn8ln)
            }

            SD_CARD_FORMATTING -> {
                return getString(R.string.camera_tf_card_state_formating) + "..."
            }

            SD_CARD_ERROR -> {
                return getString(R.string.camera_tf_car_state_error)
            }
        }
        return ""
    }

    /**
     * Every write goes through here. Success is not acted on; the new value is shown only when the
     * device pushes it back as an event.
     */
    private fun  changeProp(attr : String, value : String) {
        viewModel.writeProp(did, attr, value)
    }

    /**
     * Options are listed as full-time (when allowed), event, off, with ids "1", "2", "0", and the
     * one equal to data2 is checked. The picked id is sent as mode with the current cover. The row
     * text waits for the ATTR_RECORD_MODE event.
     */
    private fun showRecoderModePicker(data: NasServerBean) {
        val recorderItems = ArrayList<BottomSingleCheckDialog.SingleChoiceItem>()
        if (!notShowFullTimeRecoder()) {
            recorderItems.add(
                BottomSingleCheckDialog.SingleChoiceItem(
                    getString(R.string.app_camera_pop_record_mode_full_time),
                    "1",
                    "",
                    data.data2 == "1",
                    true
                )
            )
        }
        recorderItems.add(
            BottomSingleCheckDialog.SingleChoiceItem(
                getString(R.string.app_camera_pop_record_mode_event), "2", "",
                data.data2 == "2", true
            )
        )
        recorderItems.add(
            BottomSingleCheckDialog.SingleChoiceItem(
                getString(R.string.app_camera_pop_record_turn_off),
                "0",
                "",
                data.data2 == "0",
                true
            )
        )
        val recordChoiceDialog = BottomSingleCheckDialog.BottomSingleCheckDialogBuilder(activity)
            .setTitle(getString(R.string.app_camera_pop_record_mode))
            .setChoices(recorderItems)
            .setListener { singleChoiceItem ->
                mRecordChoiceDialog?.dismiss()
                val recordMode = singleChoiceItem.id
                val jsonInfo = JsonObject()
                jsonInfo.addProperty("mode", recordMode)
                jsonInfo.addProperty("cover", mRecoderCover)
                changeProp(ATTR_RECORD_MODE, jsonInfo.toString())
            }
            .build()
        // The built dialog goes through DialogUtils.compatPadDialog before it is stored and shown.
        DialogUtils.INSTANCE.compatPadDialog(recordChoiceDialog!!, this, DialogUtils.CompatDialogBuilder())
        mRecordChoiceDialog = recordChoiceDialog
        recordChoiceDialog?.show()
    }

    /**
     * A value of "1" disables the format row and any other value enables it; nothing happens when
     * no format row exists, as with no card.
     */
    private fun updateFormatStatus(value: String) {
        val formatOption = mItems.firstOrNull {
            it is NasDeleteBeanV2 && it.data == ITEM_TYPE_FORMAT_SD
        }
        when (formatOption) {
            is NasDeleteBeanV2 -> {
                formatOption.isDisable = value == "1"
                mAdapter.notifyItemChanged(mItems.indexOf(formatOption))
            }
        }
    }

    /**
     * Stores mode and cover even when their rows are absent, then redraws each row only if it
     * differs and the value is not negative. Example: data2 "2" and reported mode 1 set the
     * full-time label and data2 "1". Parse errors are swallowed.
     */
    private fun updateRecordMode(s : String) {
        kotlin.runCatching {
            val recordInfo = gson.fromJson(s, RecordInfoBean::class.java)
            mRecodeMode = recordInfo.mode
            mRecoderCover = recordInfo.cover
            val recordTypeItem = mItems.firstOrNull {
                it is NasServerBean && it.data == ITEM_TYPE_RECORD_MODE
            }
            if (recordTypeItem is NasServerBean && recordInfo.mode >= 0 && recordTypeItem.data2 != recordInfo.mode.toString()) {
                recordTypeItem.rightText = getRecordModeText(recordInfo.mode)
                recordTypeItem.data2 = "" + recordInfo.mode
                mAdapter.notifyItemChanged(mItems.indexOf(recordTypeItem))
            }
            val recordLoopVideoCover = mItems.firstOrNull {
                it is NasServerBean && it.data == ITEM_TYPE_RECORD_COVER
            }
            // The spinner set by the toggle is cleared here only when the reported cover changes
            // isOpen.
            if (recordLoopVideoCover is NasServerBean && recordInfo.cover >= 0 && recordLoopVideoCover.isOpen != (recordInfo.cover == 1)) {
                recordLoopVideoCover.isOpen = recordInfo.cover == 1
                recordLoopVideoCover.isLoadingState = false
                mAdapter.notifyItemChanged(mItems.indexOf(recordLoopVideoCover))
            }
        }
    }

    /**
     * Rows are patched in place and none are added or removed, so the set of rows stays as the
     * last query built it. A parse error leaves every row untouched.
     */
    private fun updateSdCardStatus(value : String) {
        kotlin.runCatching {
            val info = gson.fromJson(value, StorageInfoBean::class.java)
            val sdCardStatus = mItems.firstOrNull {
                it is NasServerBean && it.data == ITEM_TYPE_SD_CARD_STATUS
            }
            if (sdCardStatus is NasServerBean) {
                sdCardStatus.rightText = getSdCardStateText(info.sdstatus)
                mAdapter.notifyItemChanged(mItems.indexOf(sdCardStatus))
            }

            val sdCardMemorySpace = mItems.firstOrNull {
                it is MemorySpaceBeanV2 && it.data == ITEM_TYPE_SD_CARD_MEMORY_SPACE
            }
            if (sdCardMemorySpace is MemorySpaceBeanV2) {
                sdCardMemorySpace.totalSize = info.totalsize
                sdCardMemorySpace.freeSize = info.freesize
                sdCardMemorySpace.otherSize = info.othersize
                mAdapter.notifyItemChanged(mItems.indexOf(sdCardMemorySpace))
            }

            // A card reported attached re-enables the format row, for example once formatting has
            // finished.
            if (info.sdstatus == SD_CARD_ATTACHED) {
                updateFormatStatus("0")
            }

        }
    }

}
