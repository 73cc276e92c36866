/*
 * Creates or edits one link between this camera and a trigger event, with a marker color and an
 * optional PTZ position, and saves it through ConnectEventViewModel. Callers open it with one of
 * the two launch overloads; initData binds views, reads the arguments, wires the clicks, requests
 * the color list and starts the LiveData observers. A picked trigger arrives through
 * onFragmentResult or an EventBus IftttItemState, and both paths fill mEventEntity and
 * mSubjectEntity and then run updateAction. Save sends an add or an update depending on edit mode,
 * and each success ends in finishActivity.
 */
package com.drabevan.module.camera.addevent.activity

import analytics.EventStatistics
import app.ifttt.item.IftttItemState
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.common.service.device.IDeviceIcon
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.manager.load
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.addevent.bean.AddConnectEventEntity
import com.drabevan.module.camera.addevent.bean.ColorEntity
import com.drabevan.module.camera.addevent.bean.ColorState
import com.drabevan.module.camera.addevent.bean.ConnectEventEntity
import com.drabevan.module.camera.addevent.bean.DeleteEventEntity
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.addevent.bean.LinkEvent
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.addevent.bean.UpdateEventEntity
import com.drabevan.module.camera.addevent.viewbinder.PickColorItemViewBinder
import com.drabevan.module.camera.addevent.viewmodel.ConnectEventViewModel
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.setting.PreviewCameraFragmentV2
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.evririo.melnovik.ifttt.automationeditpage.TriggerParams
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import me.drakeet.multitype.MultiTypeAdapter
import java.util.ArrayList
import java.util.Random
import org.greenrobot.eventbus.ThreadMode

class EditConnectEventFragmentV2 : BaseFragment() {

    companion object {

        /**
         * Opens the page in edit mode for an existing link. The ConnectEventEntity travels as a
         * parcelable argument and is read back in initData, and the result returns to the caller
         * under Constants.REQUEST_START_ACTIVITY.
         */
        @JvmStatic
        fun launch(fragment: BaseSupportFragment, deviceId: String, model: String, isEditMode: Boolean, connectEntity: ConnectEventEntity) {
            EditConnectEventFragmentV2().apply {
                arguments = bundleOf(
                    Constants.INTENT_KEY_DEVICE_ID to deviceId,
                    Constants.INTENT_KEY_DEVICE_MODEL to model,
                    Constants.INTENT_KEY_IS_EDIT_MODE to isEditMode,
                    Constants.INTENT_KEY_CONNECT_SUBJECT_EVENT to connectEntity,
                )
            }.also { fragment.startForResult(it, Constants.REQUEST_START_ACTIVITY) }
        }

        /**
         * Opens the page for a new link. With no edit flag the argument reads false, and with no
         * ConnectEventEntity the shared position is seeded with an empty string.
         */
        @JvmStatic
        fun launch(fragment: BaseSupportFragment, deviceId: String, model: String) {
            EditConnectEventFragmentV2().apply {
                arguments = bundleOf(
                    Constants.INTENT_KEY_DEVICE_ID to deviceId,
                    Constants.INTENT_KEY_DEVICE_MODEL to model,
                )
            }.also { fragment.startForResult(it, Constants.REQUEST_START_ACTIVITY) }
        }

    }

    private lateinit var mDeviceId: String
    private lateinit var mModel: String
    /**
     * Color string passed to Color.parseColor in showSelectedColor and sent on save; empty or null
     * means no color has been chosen and leaves the preview untouched.
     */
    private var mSelectedColor: String? = ""
    /**
     * Last value seen from singleCurrentPointerLiveEvent; onBackPressedSupport compares it with
     * mOriginalPst to spot an unsaved position change.
     */
    private var mSelectedPst: String? = ""

    private var mIsEditMode = false

    /**
     * Event picked in this session; it stays null until onFragmentResult or onTriggerChangeEvent
     * sets it, so an add sent before any pick carries null event fields.
     */
    private var mEventEntity: EventEntity? = null
    /**
     * Existing link from the edit overload of launch, null in add mode; its eventId and linkState
     * are what update and delete target.
     */
    private var mConnectEntity: ConnectEventEntity? = null
    private var mSubjectEntity: SubjectEntity? = null
    /**
     * Params of the current event, replaced whenever the existing or picked event has a non-null
     * params list, and sent with updates.
     */
    private val currentEventParams = arrayListOf<TriggerParams>()
    private var mEventDefinitionId: String? = ""
    private var mSubjectId: String? = ""
    private var mSubjectModel: String? = ""
    /**
     * Link type of the current event. The value 5 blocks the color dialog and forces a fixed color
     * in updateAction.
     */
    private var mLinkEventType: Int = 0
    /**
     * Starting event, color and position, compared on back press. In add mode the color is filled
     * from the preselected item in updateColor, and updateAction may replace it.
     */
    private var mOriginalEventDefinitionId: String? = ""
    private var mOriginalColor: String? = ""
    private var mOriginalPst: String? = ""
    /**
     * While true, tapping the color cell shows the tip toast instead of the dialog; set for link
     * type 5 in showEditMode and for subject type 777 in updateAction.
     */
    private var isSecurityGurad: Boolean = false

    private lateinit var mAdapter: MultiTypeAdapter
    /**
     * Backing list shared by mAdapter and the color grid; each mColorLiveData emission clears and
     * refills it, and selection changes mutate its items in place.
     */
    private lateinit var mShowItems: ArrayList<ColorEntity>
    private lateinit var mPickColorDialog: BottomSheetDialog

    private val mViewModel by viewModels<ConnectEventViewModel>()

    /**
     * Owned by the root fragment returned from CameraUtils2.getRootFragment, so its position value
     * is shared with any other fragment that asks for ControllerViewModel from that same owner.
     */
    private val controllerViewModel by viewModels<ControllerViewModel>(
        ownerProducer = {
            CameraUtils2.getRootFragment(this)
        }
    )

    override fun isDarkMode() = true

    private lateinit var titleBar: TitleBar
    private lateinit var tvDelete: TextView
    private lateinit var cellEventInfo: CommonCell
    private lateinit var cellPickColor: CommonCell
    private lateinit var cellSelectEvent: CommonCell
    private lateinit var cellSetPst: CommonCell
    private lateinit var ivPicker: ImageView

    private lateinit var mConfirmDialog: CustomAlertDialog

    /**
     * Sent as view_type_key when the automation editor is opened.
     */
    private val VIEW_TYPE_HOME_ALERT = 102

    override fun getResLayoutId(): Int = R.layout.lm_camera_activity_add_link_event_v2

    /**
     * Views are bound before the edit-mode check because showEditMode writes into them and reads
     * mConnectEntity. The existing link's position, or an empty string in add mode, seeds
     * singleCurrentPointerLiveEvent so the position cell and save requests start from it. In add
     * mode Save stays disabled and dimmed until updateUI enables it after an event is picked.
     */
    override fun initData(savedInstanceState: Bundle?) {
        titleBar = requireView().findViewById(R.id.title_bar)
        tvDelete = requireView().findViewById(R.id.tv_delete)
        cellEventInfo = requireView().findViewById(R.id.cell_event_info)
        cellPickColor = requireView().findViewById(R.id.cell_pick_color)
        cellSelectEvent = requireView().findViewById(R.id.cell_select_event)
        cellSetPst = requireView().findViewById(R.id.cell_set_pst)
        ivPicker = requireView().findViewById(R.id.iv_picked)

        mIsEditMode = arguments?.getBoolean(Constants.INTENT_KEY_IS_EDIT_MODE, false) ?: false
        mConnectEntity = arguments?.getParcelable(Constants.INTENT_KEY_CONNECT_SUBJECT_EVENT)

        controllerViewModel.singleCurrentPointerLiveEvent.value = mConnectEntity?.position ?: ""

        if (mIsEditMode) {
            showEditMode()
        } else {
            titleBar.getTvRight().isEnabled = false
            titleBar.getTvRight().setTextColor(resources.getColor(R.color.lm_camera_ac_control_off_status_bar))
        }
        initEvent()
        initData()
        // Runs last because the color observer writes into mShowItems, which the no-argument
        // initData creates.
        observe()
    }

    /**
     * A missing device id or model argument becomes the text "null", since toString on a null
     * String? returns that.
     */
    private fun initData() {
        mDeviceId = arguments?.getString(Constants.INTENT_KEY_DEVICE_ID).toString()
        mModel = arguments?.getString(Constants.INTENT_KEY_DEVICE_MODEL).toString()
        mShowItems = arrayListOf()
        // The adapter must exist before initPickColorDialog, which registers the color binder on
        // it.
        mAdapter = MultiTypeAdapter(mShowItems)
        // The edit flag goes with the query; updateColor later treats the returned list
        // differently in each mode.
        mViewModel?.queryEventColor(mDeviceId, mIsEditMode)
        initPickColorDialog()
        val entity = CameraPageConfigEntity(mDeviceId, mModel)
        // The position cell appears only when CameraPageConfigEntity reports PTZ support.
        cellSetPst.visibility = if (entity.isSupportPTZ) View.VISIBLE else View.GONE
    }

    /**
     * Wires the title bar and cells. Save tracks the click, then sends an update in edit mode or
     * an add otherwise; the outcome comes back through the observers in observe. The select cell
     * and the event info cell open the same automation editor.
     */
    private fun initEvent() {
        titleBar.setOnLeftClickListener {
            activity?.onBackPressed()
        }
        titleBar.setOnRightClickListener {
            EventStatistics.trackSaveClick(mDeviceId, mEventEntity?.eventDefinitionId, mSelectedColor)
            if (mIsEditMode) {
                updateConnectEvent()
            } else {
                addConnectEvent()
            }
        }
        cellPickColor.setOnClickListener {
            // Link type 5 blocks color picking before anything else is checked.
            if (mLinkEventType == 5) {
                CommonUtils.showInfoByToast(getString(R.string.device_camera_label_security_tips))
                return@setOnClickListener
            }
            EventStatistics.trackColorClick()
            // The dialog opens only once colors have loaded and isSecurityGurad is false;
            // otherwise the same tip toast shows.
            if (mShowItems.isNotEmpty() && !isSecurityGurad) {
                DialogUtils.INSTANCE.showDialog(mPickColorDialog, this, true, Gravity.END)
                mPickColorDialog.show()
            } else {
                CommonUtils.showInfoByToast(getString(R.string.device_camera_label_security_tips))
            }
        }
        cellSelectEvent.setOnClickListener {
            EventStatistics.trackRelationClick()
            jumpToTriggerListFragment()
        }
        cellEventInfo.setOnClickListener {
            EventStatistics.trackRelationClick()
            jumpToTriggerListFragment()
        }
        cellSetPst.setOnClickListener {
            // Opens the camera preview with a CameraEntity whose id is set to "preview", plus two
            // resource strings.
            PreviewCameraFragmentV2.launch(
                this, CameraEntity(mDeviceId, mModel, "").apply {
                    this.id = "preview"
                },
                getString(R.string.app_camera_setting_record_position),
                getString(R.string.app_camera_record_position_operate_tips)
            )
        }
    }

    /**
     * Builds the bottom-sheet color picker once, as a four-column grid over mAdapter, so changes
     * to mShowItems appear in it. All item animation durations are zeroed and change animations
     * are turned off, so a selection toggle redraws at once.
     */
    private fun initPickColorDialog() {
        val dialogRootView = LayoutInflater.from(requireActivity()).inflate(R.layout.lm_camera_dialog_select_color, null)
        mPickColorDialog = BottomSheetDialog(requireActivity(), R.style.lm_camera_BottomSheetDialogStyle)
        mPickColorDialog.setContentView(dialogRootView)
        val recyclerView: RecyclerView = dialogRootView.findViewById(R.id.rv_bottom_dalog)
        recyclerView.layoutManager = GridLayoutManager(requireActivity(), 4)
        val itemAnimator = recyclerView.itemAnimator
        itemAnimator?.addDuration = 0
        itemAnimator?.changeDuration = 0
        itemAnimator?.removeDuration = 0
        itemAnimator?.moveDuration = 0
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.itemAnimator = itemAnimator
        mAdapter.register(
            ColorEntity::class.java,
            PickColorItemViewBinder(requireActivity(), object : PickColorItemViewBinder.OnItemClickListener {
                // Position j becomes selected and position i deselected, and only those two rows
                // are redrawn. The color is then stored and previewed; whether it differs from the
                // original is checked only on back press.
                override fun onItemClick(colorEntity: ColorEntity, j: Int, i: Int) {
                    mShowItems[j].isSelected = true
                    mShowItems[i].isSelected = false
                    mAdapter.notifyItemChanged(j)
                    mAdapter.notifyItemChanged(i)
                    mSelectedColor = colorEntity.color
                    EventStatistics.trackColorSelect(colorEntity.color)
                    showSelectedColor()
                }
            })
        )
        recyclerView.adapter = mAdapter
        // After setContentView the content view's parent is the sheet container that carries the
        // BottomSheetBehavior, so this lookup must follow setContentView.
        val parentView = dialogRootView.parent as View

        val dialogBehavior = BottomSheetBehavior.from(parentView)
        dialogBehavior.isHideable = false
        dialogBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            // If the sheet ever reaches STATE_HIDDEN, the dialog is dismissed and the behavior
            // reset to collapsed, so the next show starts visible.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mPickColorDialog.dismiss()
                    dialogBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        })
    }

    /**
     * Opens the automation editor through ARouter, hides part of its UI through isNeedHide, passes
     * this device as the only entry in didList and uses no transition animation.
     */
    private fun jumpToTriggerListFragment() {
        ARouter
            .getInstance()
            .build("/lm_automation/AutomationEditActivity")
            .with(
                Bundle().apply {
                    putBoolean("isNeedHide", true)
                    putInt("view_type_key", VIEW_TYPE_HOME_ALERT)
                    putStringArrayList("didList", arrayListOf(mDeviceId))
                }
            )
            .withTransition(0, 0)
            .navigation()
    }

    /**
     * Each observer uses the fragment itself as its lifecycle owner, which is what the lint
     * suppression covers, so observers stay active until the fragment is destroyed rather than its
     * view.
     */
    @SuppressLint("FragmentLiveDataObserve")
    fun observe() {
        controllerViewModel.singleCurrentPointerLiveEvent.observe(this) { it ->
            mSelectedPst = it
            // A non-empty position shows the set label; an empty or null one shows the not-set
            // label.
            if (!it.isNullOrEmpty()) {
                cellSetPst.setTvCellRight(getString(R.string.lumi_camera_acn006_camera_control_set_up))
            } else {
                cellSetPst.setTvCellRight(getString(R.string.lumi_camera_acn006_camera_control_not_set))
            }
        }
        mViewModel?.mColorLiveData?.observe(this) {
            mShowItems.clear()
            // updateColor runs on the incoming list before it is copied into mShowItems, so the
            // selection flags it sets are carried over.
            updateColor(it)
            mShowItems.addAll(it)
        }
        mViewModel?.mAddLiveData?.observe(this) {
            // An empty or null value means the add succeeded. Any other value is an error text:
            // Constants.EVENT_EXISTED gets neither toast nor tracking, and every other failure is
            // tracked and toasted.
            if (it.isNullOrEmpty()) {
                EventStatistics.trackSaveResult(mDeviceId, mEventEntity?.eventDefinitionId, mSelectedColor, "成功", "")
                finishActivity()
            } else {

                if (Constants.EVENT_EXISTED != it) {
                    EventStatistics.trackSaveResult(mDeviceId, mEventEntity?.eventDefinitionId, mSelectedColor, "失败", it)
                    Toast.makeText(requireActivity(), R.string.common_add_fail, Toast.LENGTH_SHORT).show()
                }
            }
        }

        mViewModel?.mDeleteLiveData?.observe(this) {
            // A network error shows no toast here.
            if (it.isSuccess) {
                finishActivity()
            } else if (!it.isNetworkError) {
                Toast.makeText(requireActivity(), R.string.other_operate_fail, Toast.LENGTH_SHORT).show()
            }
        }
        mViewModel?.mUpdateLiveData?.observe(this) {
            // Same rules as the add result, with a different failure toast.
            if (it.isNullOrEmpty()) {
                EventStatistics.trackSaveResult(mDeviceId, mEventEntity?.eventDefinitionId, mSelectedColor, "成功", "")
                finishActivity()
            } else {
                if (Constants.EVENT_EXISTED != it) {
                    EventStatistics.trackSaveResult(mDeviceId, mEventEntity?.eventDefinitionId, mSelectedColor, "失败", it)
                    Toast.makeText(requireActivity(), R.string.other_operate_fail, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Builds one LinkEvent from the picked event and subject plus the current color and position,
     * wrapped with the device id. Fields are null where nothing has been picked.
     */
    private fun addConnectEvent() {
        val linkEvent = LinkEvent(
            color = mSelectedColor,
            eventDefinitionId = mEventEntity?.eventDefinitionId,
            linkEventType = mEventEntity?.linkEventType,
            subjectId = mSubjectEntity?.subjectId,
            subjectModel = mSubjectEntity?.subjectModel,
            params = mEventEntity?.params,
            position = controllerViewModel.singleCurrentPointerLiveEvent.value,
            eventName = mEventEntity?.eventName,
        )
        val addConnectSubjectEvent = AddConnectEventEntity(arrayListOf(linkEvent), mDeviceId)
        mViewModel?.addConnectEvent(addConnectSubjectEvent)
    }

    /**
     * Shared success exit: it returns RESULT_OK with the update flag to the launcher, posts true
     * on the ConnectEvent LiveEventBus channel, then pops.
     */
    private fun finishActivity() {
        val bundle = bundleOf(Constants.INTENT_KEY_EVENT_IS_UPDATE to true)
        setFragmentResult(Activity.RESULT_OK, bundle)
        LiveEventBus.get("ConnectEvent", Boolean::class.java).post(true)
        pop()
    }

    /**
     * One builder serves both delete and discard. With isDelete, the right button requests
     * deletion of mConnectEntity's eventId, and the page closes later from mDeleteLiveData on
     * success. Otherwise it pops at once without saving.
     */
    private fun showConfirmDialog(title: String, rightButton: String, isDelete: Boolean) {
        mConfirmDialog = CustomAlertDialog.Builder(requireActivity())
            .addLeftListener(getString(R.string.common_cancel)) {
                mConfirmDialog.dismiss()
            }
            .addRightListener(rightButton) {
                if (isDelete) {
                    val list = arrayListOf(mConnectEntity?.eventId)
                    val deleteEntity = DeleteEventEntity(list, mDeviceId)
                    mViewModel?.deleteConnectEvent(deleteEntity)
                    mConfirmDialog.dismiss()
                } else {
                    pop()
                    mConfirmDialog.dismiss()
                }
            }
            .title(title)
            .build()
        mConfirmDialog.show()
    }

    @SuppressLint("SetTextI18n")
    private fun showEditMode() {
        updateUI()
        tvDelete.visibility = View.VISIBLE
        titleBar.getTvCenter().text = getString(R.string.common_edit)
        titleBar.getTvRight().text = getString(R.string.common_save)
        if (mConnectEntity?.params.isNullOrEmpty() || mConnectEntity?.params?.get(0)?.paramName.isNullOrEmpty()) {
            cellEventInfo.setTvCellLeft(mConnectEntity?.eventName)
        } else {
            cellEventInfo.setTvCellLeft(mConnectEntity?.eventName + ":" + mConnectEntity?.params?.get(0)?.paramName)
        }
        cellEventInfo.setTvCellLeftBottom(mConnectEntity?.subjectName)
        mSelectedColor = mConnectEntity?.color
        mEventDefinitionId = mConnectEntity?.eventDefinitionId
        mSubjectId = mConnectEntity?.subjectId
        mSubjectModel = mConnectEntity?.subjectModel
        // Requires a non-null linkEventType on the existing link; the !! throws otherwise.
        mLinkEventType = mConnectEntity?.linkEventType!!
        mConnectEntity?.params?.let {
            currentEventParams.clear()
            currentEventParams.addAll(it)
        }
        mOriginalEventDefinitionId = mConnectEntity?.eventDefinitionId
        mOriginalColor = mSelectedColor
        mOriginalPst = mConnectEntity?.position ?: ""

        // runCatching leaves the icon unset, instead of crashing, when the ARouter lookup, the
        // cast or an image call fails.
        runCatching {
            val deviceIconService = ARouter.getInstance().build("/device/IDeviceIcon").navigation() as IDeviceIcon
            // Link type 5 shows the static model image and sets isSecurityGurad. Other types load
            // the device image with the model image as the error fallback.
            if (mConnectEntity?.linkEventType == 5) {
                isSecurityGurad = true
                cellEventInfo.getIvCellLeft().load(deviceIconService.getDeviceImgResByModel(mSubjectModel ?: ""))
            } else {
                val cellLeftIv = cellEventInfo.getIvCellLeft()
                deviceIconService.loadDeviceImage(
                    imageView = cellLeftIv,
                    model = mSubjectModel,
                    errorIconRes = deviceIconService.getDeviceImgResByModel(mSubjectModel ?: "")
                )
                isSecurityGurad = false
            }
        }

        showSelectedColor()
        tvDelete.setOnClickListener {
            showConfirmDialog(resources.getString(R.string.device_delete_event_tips), getString(R.string.doorlock_delete), true)
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse. An empty or
     * null color leaves the icon as it was, including any earlier tint and visibility.
     */
    private fun showSelectedColor() {
        if (!mSelectedColor.isNullOrEmpty()) {
            ivPicker.setColorFilter(Color.parseColor(mSelectedColor))
            ivPicker.visibility = View.VISIBLE
        }
    }

    /**
     * Applies a newly picked event and subject: it enables Save, refreshes the label and icon, and
     * copies ids and params into the fields updateConnectEvent sends. The color rules then run in
     * order, and the later one wins. Subject type 777 forces a fixed color. Any other subject
     * restores mOriginalColor, swapping it first when it equals that fixed string. Link type 5
     * finally overrides with its own fixed color.
     */
    private fun updateAction() {
        updateUI()
        EventStatistics.trackRelationDevice(mSubjectEntity?.subjectId)
        EventStatistics.trackRelationSelect(mEventEntity?.eventDefinitionId)
        if (mEventEntity?.params.isNullOrEmpty() || mEventEntity?.params?.get(0)?.paramName.isNullOrEmpty()) {
            cellEventInfo.setTvCellLeft(mEventEntity?.eventName)
        } else {
            cellEventInfo.setTvCellLeft(mEventEntity?.eventName + ":" + mEventEntity?.params?.get(0)?.paramName)
        }
        cellEventInfo.setTvCellLeftBottom(mSubjectEntity?.subjectName)
        mEventEntity?.params?.let {
            currentEventParams.clear()
            currentEventParams.addAll(it)
        }
        mEventDefinitionId = mEventEntity?.eventDefinitionId
        mSubjectId = mSubjectEntity?.subjectId
        mSubjectModel = mSubjectEntity?.subjectModel
        // Requires linkEventType on the picked event; a null throws here.
        mLinkEventType = mEventEntity?.linkEventType!!

        runCatching {
            val deviceIconService = ARouter.getInstance().build("/device/IDeviceIcon").navigation() as IDeviceIcon
            if (mLinkEventType == 5) {
                cellEventInfo.getIvCellLeft().load(deviceIconService.getDeviceImgResByModel(mSubjectModel ?: ""))
            } else {
                val cellLeftIv = cellEventInfo.getIvCellLeft()
                deviceIconService.loadDeviceImage(
                    imageView = cellLeftIv,
                    model = mSubjectModel ?: "",
                    errorIconRes = deviceIconService.getDeviceImgResByModel(mSubjectModel ?: "")
                )
            }
        }

        // With no subject picked this block is skipped and the color stays as before.
        mSubjectEntity?.let {
            if (it.subjectType == 777) {
                mSelectedColor = "#ff8d00"
                updateSecurityColor()
                showSelectedColor()
                isSecurityGurad = true
            } else {
                // getRandomColor also flags its chosen item selected, and updateSecurityColor
                // below recomputes every flag anyway. Replacing mOriginalColor also changes what
                // onBackPressedSupport counts as unchanged.
                if (mOriginalColor == "#ff8d00") {
                    mOriginalColor = getRandomColor()
                }
                mSelectedColor = mOriginalColor
                updateSecurityColor()
                showSelectedColor()
                isSecurityGurad = false
            }
        }

        // Runs after the subject rules, so for link type 5 this color wins. Unlike the subject
        // branch, it leaves the flags in mShowItems as they are. The icon is reloaded with a safe
        // cast, so a missing service is skipped here instead of caught.
        if (mLinkEventType == 5) {
            mSelectedColor = "#FF8D00"
            showSelectedColor()
            val deviceIconService = ARouter.getInstance().build("/device/IDeviceIcon").navigation() as? IDeviceIcon
            deviceIconService?.let { service ->
                cellEventInfo.getIvCellLeft().load(service.getDeviceImgResByModel(mSubjectModel ?: ""))
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateColor(list: List<ColorEntity>) {
        if (!mIsEditMode) {
            for (i in list.indices) {
                if (list[i].isSelected) {
                    mSelectedColor = list[i].color
                    showSelectedColor()
                    mOriginalColor = mSelectedColor
                    break
                }
            }
        } else {
            for (i in list.indices) {
                if (mSelectedColor == list[i].color) {
                    list[i].isSelected = true
                    break
                }
            }
        }
    }

    /**
     * Sends the full current state, not just the changes. The ids come from the last writer of the
     * shared fields, which is showEditMode at start and updateAction after a pick. eventId and
     * linkState always come from mConnectEntity, so the update targets the link that was opened,
     * and the name prefers the picked event.
     */
    private fun updateConnectEvent() {
        val updateEntity = UpdateEventEntity(
            color = mSelectedColor,
            eventDefinitionId = mEventDefinitionId,
            eventId = mConnectEntity?.eventId,
            linkState = mConnectEntity?.linkState,
            did = mDeviceId,
            subjectId = mSubjectId,
            subjectModel = mSubjectModel,
            linkEventType = mLinkEventType,
            params = currentEventParams,
            position = controllerViewModel.singleCurrentPointerLiveEvent.value,
            eventName = if (mEventEntity !=
                null
            ) {
                mEventEntity?.eventName
            } else {
                mConnectEntity?.eventName
            }
        )
        mViewModel?.updateConnectEvent(updateEntity)
    }

    /**
     * Switches the select cell from its empty state to the filled event state and enables Save in
     * the active color; both showEditMode and updateAction call it.
     */
    private fun updateUI() {
        cellSelectEvent.setLineBottomVisible(true)
        cellSelectEvent.getIvCellRight().visibility = View.GONE
        cellSelectEvent.getTvCellRight().visibility = View.INVISIBLE
        cellEventInfo.visibility = View.VISIBLE
        cellEventInfo.getIvCellLeft().visibility = View.VISIBLE
        titleBar.getTvRight().isEnabled = true
        titleBar.getTvRight().setTextColor(resources.getColor(R.color.lm_camera_ac_control_on_status_bar))
    }

    // 选中第一个未被选中的颜色，全部已选中时随机选一个
    fun getRandomColor(): String {
        // colorTimes counts items whose state is not UN_SELECT before the first free one, and it
        // reaches the list size only when no item is free. For example, with 8 items all taken it
        // becomes 8 and a random index from 0 to 7 is picked. On an empty list both values are 0,
        // and nextInt(0) throws IllegalArgumentException.
        var colorTimes = 0
        var selectColor = ""
        for (i in mShowItems.indices) {
            if (mShowItems[i].selected != ColorState.UN_SELECT.state) {
                colorTimes += 1
            } else {
                mShowItems[i].isSelected = true
                selectColor = mShowItems[i].color
                break
            }
        }
        if (colorTimes == mShowItems.size) {
            val randomPosition = Random().nextInt(colorTimes)
            mShowItems[randomPosition].isSelected = true
            selectColor = mShowItems[randomPosition].color
        }
        return selectColor
    }

    /**
     * Returns true on both paths, so the host never handles back itself. In add mode both the
     * original and the current position start as empty strings, so they match until a position is
     * set.
     */
    override fun onBackPressedSupport(): Boolean {
        if (mOriginalEventDefinitionId != mEventDefinitionId || mOriginalColor != mSelectedColor || mOriginalPst != mSelectedPst) {
            showConfirmDialog(resources.getString(R.string.other_common_modify_quit_tips), getString(R.string.common_exit), false)
            return true
        } else {
            pop()
            return true
        }
    }

    /**
     * Pairs with the unregister in onDestroy, so onTriggerChangeEvent stays subscribed for the
     * fragment's whole lifetime, even while its view is gone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        // Either entity may be absent and read as null; updateAction then still requires
        // mEventEntity with a non-null linkEventType.
        if (requestCode == Constants.REQUEST_START_ACTIVITY && resultCode == Activity.RESULT_OK) {
            mEventEntity = data?.getParcelable<EventEntity>(Constants.INTENT_KEY_CONNECT_EVENT_ENTITY)
            mSubjectEntity = data?.getParcelable<SubjectEntity>(Constants.INTENT_KEY_CONNECT_SUBJECT_ENTITY)
            updateAction()
        }
        super.onFragmentResult(requestCode, resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTriggerChangeEvent(event: IftttItemState) {
        val entityParams = event.triggerEntity

        mEventEntity = EventEntity().apply {
            eventDefinitionId = entityParams.triggerDefinitionId
            eventName = event.title
            linkEventType = entityParams.eventType
            selectedState = 0
            params = entityParams.params
        }
        mSubjectEntity = SubjectEntity().apply {
            subjectId = entityParams.subjectId
            subjectName = entityParams.subjectName
            subjectModel = entityParams.subjectModel
            subjectType = entityParams.subjectType
        }
        updateAction()
    }

    /**
     * Flags exactly the items whose color equals mSelectedColor and clears all the others, so with
     * no match nothing is selected. The adapter is not notified here.
     */
    fun updateSecurityColor() {
        for (item in mShowItems) {
            item.isSelected = item.color == mSelectedColor
        }
    }
}
