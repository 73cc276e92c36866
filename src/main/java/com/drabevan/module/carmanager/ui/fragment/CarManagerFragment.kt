/*
 * Shows a camera device's cars as a three-column grid, split into a named tab and an unnamed tab,
 * with an edit mode for selecting and deleting cars. onCreate injects the routing arguments,
 * onViewCreated wires the views, and several triggers call loadData: the end of the enter
 * animation, pull-to-refresh, event-bus messages and view-model signals. loadData asks
 * CarManagerViewModel for the cars and, until one arrives, the limit entity. Loaded cars return
 * through carInfoListRespondLiveData to updateCarInfoList, which splits them by type.
 * updateAdapter then groups them into the ItemEntity rows in showItems, whose selection flags
 * drive the select-all box and delete button.
 */
package com.drabevan.module.carmanager.ui.fragment

import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.camera.CameraConfig
import com.drabevan.api.camera.CameraEntity
import com.drabevan.api.camera.ICamera
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.color
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.PrivacyUtils
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.carmanager.bean.CarInfoGroup
import com.drabevan.module.carmanager.viewmodel.CarManagerViewModel
import com.drabevan.module.carmanager.viewmodel.CarShareViewModel
import com.drabevan.module.carmanager.viewmodel.CarViewModel
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import com.drabevan.module.facemanager.ui.dialog.ConfirmDialog
import com.drabevan.module.facemanager.ui.dialog.RetryDialog
import com.drabevan.module.facemanager.ui.dialog.UploadDialog
import kotlin.jvm.JvmField
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/lm_car/CarActivity/fragment")
class CarManagerFragment : BaseFragment(), AndroidExtensions {

    /**
     * 是否处于编辑模式
     */
    private var isEditMode = false

    /**
     * 记录是否调用过弹出隐私弹窗方法
     */
    private var hasCalledShowTermsDialog = false

    /**
     * Read only in onSupportVisible. The privacy dialog is reopened there only when this flag and
     * hasCalledShowTermsDialog are both true.
     */
    private var isClickTerms = false

    /**
     * Created once in initView. The item callback, the select-all listener and updateAdapter all
     * reach the adapter through this field. updateAdapter uses a safe call, so a rebuild before
     * initView updates no grid.
     */
    private var mAdapter: CarListAdapter? = null
    /**
     * Written from mHomeIdLiveData in initObserver.
     */
    var mHomeId: String? = null
    /**
     * True until the first car list arrives. updateCarInfoList then picks the starting tab once
     * and clears this flag, so later reloads keep the tab the user chose.
     */
    var mAutoSwitch = true

    /**
     * Consumed once in updateCarInfoList. It is cleared both here and in the arguments Bundle, so
     * a fragment re-created from the same arguments does not open in edit mode again.
     */
    @Autowired(name = EXTRA_EDIT_MODE)
    @JvmField
    var mFirstInEditMode = false

    /**
     * Device id. loadDataFromSetting, updateLimit and jumpReferencePage skip their device-specific
     * work when it is null. setDid and removeCarFromDevice receive an empty string instead.
     */
    @Autowired(name = EXTRA_DEVICEID)
    @JvmField
    var mDid: String? = null

    /**
     * Model string. It selects the stored privacy state and decides whether the count tabs are
     * shown. A null model counts as "not agreed" in hasAgreePrivacy.
     */
    @Autowired(name = EXTRA_MODEL)
    @JvmField
    var mModel: String? = null

    @Autowired(name = EXTRA_TAB_INDEX)
    @JvmField
    var mTabIndex = 0

    /**
     * Forwarded to carShareVM.updateFrom in onCreate. A null injected value falls back to
     * FROM_USER_CENTER there as well.
     */
    @JvmField
    @Autowired(name = EXTRA_JUMP_SOURCE)
    var mJumpSource: Int? = FROM_USER_CENTER//未传入时默认从用户中心进入

    /**
     * All three view models are scoped to this fragment through the viewModels delegate, so they
     * live as long as this fragment instance does.
     */
    private val mCarViewModel by viewModels<CarViewModel>()
    private val carShareVM by viewModels<CarShareViewModel>()
    private val carManagerVM by viewModels<CarManagerViewModel>()

    private var deletePosition = 0
    private var deleteCar: CarInfo? = null

    private var warningDialog: SecondaryConfirmationDialog? = null
    private var centerWarningDialog: ConfirmDialog? = null
    private var mUploadDialog: UploadDialog? = null
    /**
     * Set to true while updateDeleteLayout writes cbSelectAll.isChecked. During that write the
     * checkbox listener returns at once, instead of selecting or clearing every row in response to
     * a programmatic change.
     */
    private var isCheckedChanging = false
    /**
     * Count of supported devices, taken from querySupportDevicesResult. judgeJump refuses to
     * continue when this is zero.
     */
    private var mDeviceNumber = 0//支持添加汽车的设备数量
    /**
     * The action that judgeJump runs when querySupportDevicesResult arrives. goAddCar switches it
     * to ACTION_ADD_FACE.
     */
    private var curAction = ACTION_SYNC_FACE
    /**
     * Rows of the active tab, each wrapping one CarInfoGroup and carrying its own selection flag.
     * updateAdapter rebuilds this list in place. Selection loops and notify ranges use its size.
     */
    private var showItems: MutableList<ItemEntity<*>> = mutableListOf()
    /**
     * Scratch map from car name to group, cleared and refilled by each updateAdapter call.
     */
    private var nameMap: MutableMap<String, CarInfoGroup> = mutableMapOf()
    private var currentListType: ListType = ListType.HasName
    /**
     * Cars of type 1 (hasNameItems) and type 0 (noNameItems) from the last load, refilled by
     * updateCarInfoList. The limit check and the tab counts read these lists directly.
     */
    private var hasNameItems: MutableList<CarInfo> = mutableListOf()
    private var noNameItems: MutableList<CarInfo> = mutableListOf()

    /**
     * Each lazy lookup casts view?.findViewById to a non-null type. Touching one before the
     * fragment has a view throws, because null cannot be cast to TextView. Once resolved, the view
     * is cached for this fragment instance.
     */
    private val mEditCar: TextView by lazy { view?.findViewById<View>(R.id.tv_edit) as TextView }
    private val mIvFaq: ImageView by lazy { view?.findViewById<View>(R.id.iv_faq) as ImageView }
    private val mTvTips: TextView by lazy { view?.findViewById<View>(R.id.tv_tips) as TextView }

    private val mRefreshLayout: SwipeRefreshLayout by lazy { view?.findViewById<View>(R.id.swipe_refresh_layout) as SwipeRefreshLayout }
    private val mRecyclerView: SlideRecyclerView by lazy { view?.findViewById<View>(R.id.recyclerView) as SlideRecyclerView }
    private val tvAddAndImport: TextView by lazy { view?.findViewById<View>(R.id.tv_add_and_import) as TextView }
    private val tvImportFromAccount: TextView by lazy { view?.findViewById<View>(R.id.tv_import_from_account) as TextView }

    private val cbSelectAll: CheckBox by lazy { view?.findViewById<View>(R.id.cb_select_all) as CheckBox }
    private val tvDelete: TextView by lazy { view?.findViewById<View>(R.id.tv_delete) as TextView }
    private val llDelete: View by lazy { view?.findViewById<View>(R.id.layout_delete) as View }
    private val tvHasName: TextView by lazy { view?.findViewById<View>(R.id.tv_has_name) as TextView }
    private val tvNoName: TextView by lazy { view?.findViewById<View>(R.id.tv_no_name) as TextView }
    private var limitEntity: LimitEntity? = null


    /**
     * Counts cars rather than rows. For example, two group rows holding 3 cars and 1 car give 4.
     * Rows whose data is not a CarInfoGroup add nothing.
     */
    private fun getItemsSize(list: List<ItemEntity<*>>): Int {
        var size = 0
        list.forEach {
            if (it.getUserData() is CarInfoGroup) {
                size += (it.getUserData() as CarInfoGroup).getCarInfoList().size
            }
        }
        return size
    }

    /**
     * Entry point for every add button, for processTitleRightLogic and for the privacy callback.
     * Without agreement for this model it opens the privacy dialog. Otherwise it marks the action
     * as adding and checks the limit.
     */
    internal fun goAddCar() {
        if (!hasAgreePrivacy()) {
            showTermsDialog()
        } else {
            curAction = ACTION_ADD_FACE
            jumpAddLocalCar()
        }
    }

    private fun goSyncPage() {
    }

    /**
     * Reads the stored agreement for this model. With no model it reports false, so goAddCar takes
     * the privacy branch.
     */
    private fun hasAgreePrivacy(): Boolean {
        return if (mModel != null) {
            CarPrivacyAgreementDialog.getCarPrivacyAgreeState(mModel!!)
        } else {
            false
        }
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        // Adapter callback. In edit mode a tap only re-syncs the delete bar from the rows'
        // selection flags. Outside edit mode the tapped group is inspected to decide between a
        // retry-delete dialog and the car album.
        mAdapter = CarListAdapter { clickView, itemEntity, uType, onRemoved ->
            if (isEditMode) {
                updateDeleteLayout()
            } else {
                val dataObj = itemEntity.getUserData()
                //删除失败的车辆需要重新删除
                var waitingDeleteList = mutableListOf<CarInfo>()
                var noNameCars = mutableListOf<CarInfo>()
                var carIds: LongArray = longArrayOf()
                if (dataObj is CarInfoGroup) {
                    val firstCarInfo = dataObj.carInfoList.firstOrNull()
                    carIds = dataObj.carInfoList.map { carInfo ->
                        if (carInfo.isWaitingDelete()) {
                            waitingDeleteList.add(carInfo)
                        } else if (carInfo.syncFailed()) {
                            noNameCars.add(carInfo)
                        }
                        carInfo.getCarId()
                    }.toLongArray()
                }

                // If any car in the group is still awaiting deletion, the album is not opened. The
                // retry dialog re-sends removal for just those cars; for example, a group with ids
                // 3, 5 and 8 where only 5 is pending retries only [5].
                if (waitingDeleteList.isNotEmpty()) {
                    val retryDeleteCarDialog = RetryDialog.newInstance(getString(R.string.camera_device_control_delete_fail))
                    retryDeleteCarDialog.confirmClickListener = View.OnClickListener {
                        val data = waitingDeleteList.map { it.carId }.toLongArray()
                        removeDeviceCar(*data)
                        retryDeleteCarDialog.dismiss()
                    }
                    retryDeleteCarDialog.cancelClickListener = View.OnClickListener {
                        retryDeleteCarDialog.dismiss()
                    }
                    // Applies bottom gravity through compatPadDialog before the dialog is shown,
                    // so the layout setting is in place when the dialog appears.
                    DialogUtils.INSTANCE.compatPadDialog(
                        retryDeleteCarDialog, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
                    )
                    retryDeleteCarDialog.show(childFragmentManager, "retry_delete_dialog")
                } else {
                    // The camera module is looked up by router path and may be absent, in which
                    // case nothing opens. The album receives all ids of the group; a named group
                    // holding cars 7 and 9 opens with [7, 9].
                    val cameraEntity = CameraEntity(mDid, mModel, "", false)
                    val cameraProvider = ARouter.getInstance()
                        .build("/lm_camera/module/camera").navigation() as ICamera?
                    if (cameraProvider != null) {
                        val fragment = cameraProvider.getCarAlbumFragment(carIds, cameraEntity, false)
                        fragment?.let {
                            start(it)
                        }
                    }
                }
            }
        }
        // Rows count as the same item when they wrap equal groups. Contents are compared on the
        // whole ItemEntity, so a change in its equality, such as selection, can trigger a rebind.
        mAdapter!!.setDiffCallback(object : DiffUtil.ItemCallback<ItemEntity<*>>() {
            override fun areItemsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                return oldItem.getUserData() == newItem.getUserData()
            }

            override fun areContentsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                return oldItem == newItem
            }
        })
        val isFromDeviceSetting = carShareVM.isFromDeviceSetting()

        // Three columns per row.
        mRecyclerView.layoutManager = GridLayoutManager(activity, 3)
        mRecyclerView.adapter = mAdapter

        mEditCar.setOnClickListener {
            setEditMode(!isEditMode)
        }
        // Deletion runs only in device-setting mode. Every car of every selected row is collected,
        // so selecting one named row deletes all cars that share that name.
        tvDelete.setOnClickListener {
            if (carShareVM.isFromDeviceSetting()) {
                val selectedList = mutableListOf<CarInfo>()
                showItems.forEach {
                    if (it.isSelected() && it.getUserData() is CarInfoGroup) {
                        selectedList.addAll((it.getUserData() as CarInfoGroup).getCarInfoList())
                    }
                }
                showDeleteDialog(true, selectedList)
            }
        }
        // The label only flips the checkbox; the checkbox listener below does the selecting.
        findViewByIdCached(
            this as AndroidExtensionsBase, R.id.tv_select_all, TextView::class.java
        )!!.setOnClickListener {
            cbSelectAll.isChecked = !cbSelectAll.isChecked
        }
        // Applies the checked state to every row, then notifies with the "select" payload so the
        // adapter can rebind selection alone. updateDeleteLayout then re-syncs the delete button.
        cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
            if (isCheckedChanging) {
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                showItems.forEach {
                    it.setSelected(true)
                }
                mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
            } else {
                showItems.forEach {
                    it.setSelected(false)
                }
                mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
            }
            updateDeleteLayout()
        }

        // The empty-state layout depends on the entry path. initListener later hooks its buttons
        // when the layout is inflated.
        if (isFromDeviceSetting) {
            mUiState?.setEmpty(R.layout.lm_face_empty_import_face)
        } else {
            mUiState?.setEmpty(R.layout.lm_face_empty_sync_face)
        }

        // Tab switches are ignored in edit mode, so the current selection always refers to the
        // rows on screen.
        tvHasName.setOnClickListener {
            if (!isEditMode) {
                setCurrentListType(ListType.HasName)
            }
        }
        tvNoName.setOnClickListener {
            if (!isEditMode) {
                setCurrentListType(ListType.NoName)
            }
        }
        // currentListType already starts as HasName, so this call only styles the tabs and shows
        // the tips. It does not rebuild the adapter.
        setCurrentListType(ListType.HasName)

        updateCountTextView()
        // Adding and editing stay disabled until data arrives. updateCarInfoList and updateAdapter
        // enable them again.
        tvAddAndImport.setEnabled(false)
        mEditCar.setEnabled(false)
        mEditCar.setAlpha(0.4f)
    }

    /**
     * For the sync action, at least one supported device is required. For adding, the checks run
     * in order: 20 or more rows blocks first, then zero devices, and only then is the group page
     * opened. So 20 rows shows the maximum warning even when devices exist.
     */
    private fun judgeJump(action: Int) {
        if (action == ACTION_SYNC_FACE) {
            if (mDeviceNumber == 0) {
                //支持的设备数为0
                val text = getString(R.string.camera_no_device_support)
                showWarningDialog(text)
                return
            }
            jumpSyncPage()
        } else {
            if (showItems.size >= 20) {
                val text = getString(R.string.camera_family_face_maxvalue)
                showWarningDialog(text)
                return
            }
            if (mDeviceNumber <= 0) {
                val text = getString(R.string.camera_no_device_support)
                showWarningDialog(text)
                return
            }

            if (carShareVM.isFromDeviceSetting()) {
                val fragment =
                    ARouter.getInstance().build("/lm_car/GreatCarGroupFragment").navigation() as ISupportFragment
                start(fragment)
            } else {
                val fragment =
                    ARouter.getInstance().build("/lm_car/GreatCarGroupFragment").navigation() as ISupportFragment
                start(fragment)
            }
        }
    }

    /**
     * Without a limit entity this only triggers loadData, which also requests the limit, and
     * returns; the user has to tap again. A null markLimitNumber counts as 0, so every count
     * blocks. The check counts named cars, not rows: with a limit of 10, ten named cars show the
     * dialog.
     */
    private fun jumpAddLocalCar() {
        if (limitEntity == null) {
            loadData()
            return
        }
        val limitNumber = limitEntity?.markLimitNumber ?: 0
        if (hasNameItems.size >= limitNumber) {
            val text = getString(
                R.string.app_camera_vehicle_pop_limit_prompt_text, limitNumber.toString()
            )
            showCenterWarningDialog(text, R.drawable.lm_face_alarm_icon)
        } else {
            // The group page receives the device id, the model and FROM_DEVICE_SETTING as its jump
            // source.
            val fragment =
                ARouter.getInstance().build("/lm_car/GreatCarGroupFragment").withString(
                    EXTRA_DEVICEID, mDid
                ).withString(EXTRA_MODEL, mModel).withInt(EXTRA_JUMP_SOURCE, FROM_DEVICE_SETTING).navigation() as ISupportFragment
            start(fragment)
        }
    }

    /**
     * Turns the tip off for this device before hiding it. Because the flag is stored, the tip
     * stays hidden on later visits too.
     */
    private fun jumpReferencePage() {
        mDid?.let {
            setReferenceDiagramTipEnable(it, false)
        }
        mTvTips.isVisible = false
        val fragment =
            ARouter.getInstance().build("/lm_camera/CarManagerGuideFragment")
                .withString("did", mDid)
                .withString("model", mModel)
                .navigation() as ISupportFragment?
        fragment?.let {
            start(it)
        }
    }

    private fun jumpSyncPage() {
        mRecyclerView.closeMenu()
        goSyncPage()
    }

    /**
     * The key is the prefix followed by the device id, so each device keeps its own flag. The flag
     * reads true until it is first written.
     */
    fun getReferenceDiagramTipEnable(did: String): Boolean {
        return SPUtils.get(SHAREPRE_CAR_REFERENCE_TIP_ENABLE + did, true, SHARE_DATA_FILENAME) as Boolean
    }

    fun setReferenceDiagramTipEnable(did: String, enable: Boolean) {
        SPUtils.put(SHAREPRE_CAR_REFERENCE_TIP_ENABLE + did, enable, SHARE_DATA_FILENAME)
    }

    /**
     * Starts the spinner and reloads. carInfoListRespondLiveData stops the spinner whatever the
     * result.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        mRefreshLayout.setRefreshing(true)
        loadData()
    }

    /**
     * Picks the loader by entry path. The limit is requested alongside each load until a limit
     * entity has been received.
     */
    internal fun loadData() {
        if (carShareVM.isFromDeviceSetting()) {
            loadDataFromSetting()
        } else {
            loadDataFromHome()
        }
        if (limitEntity == null) {
            updateLimit()
        }
    }

    /**
     * Must run after initView, because the lazy views and mUiState are used here.
     */
    private fun initListener() {
        mRefreshLayout.setOnRefreshListener(onRefreshListener)
        mCarViewModel.mCarChangeLiveData.observe(viewLifecycleOwner) {
            Log.i("LOH", "face changed....{${it}}")
            loadData()
        }

        // Hooks the buttons inside the inflated empty layout. The isHomeCarEmpty observer is added
        // only when none exists yet, so repeated inflations do not stack observers. When the value
        // is true, the retry button hides and the add button turns blue with white text.
        mUiState?.setOnEmptyInflateListener(object : LoadingLayout.OnInflateListener {
            override fun onInflate(view: View?) {
                view?.run {
                    val tempTvAddAndImport = findViewById<TextView>(R.id.tv_add_and_import)
                    tempTvAddAndImport?.clickWithFilter {
                        goAddCar()
                    }
                    val tempTvImportFromAccount: TextView? = findViewById(R.id.retry_button)
                    tempTvImportFromAccount?.clickWithFilter {
                        goSyncPage()
                    }

                    if (!carManagerVM.isHomeCarEmpty.hasObservers()) {
                        carManagerVM.isHomeCarEmpty.observe(viewLifecycleOwner) {
                            tempTvImportFromAccount?.isVisible = !it
                            tempTvAddAndImport.setBackgroundResource(if (it) R.drawable.lm_face_shape_blue_solid else R.drawable.lm_face_shape_f2f2f2_8)
                            tempTvAddAndImport.setTextColor(
                                app.color(
                                    if (it) android.R.color.white
                                    else R.color.public_color_333333
                                )
                            )
                        }
                    }
                }
            }
        })
        mTvTips.setOnClickListener {
            jumpReferencePage()
        }
        mIvFaq.clickWithFilter {
            jumpReferencePage()
        }
        tvAddAndImport.clickWithFilter {
            goAddCar()
        }
        tvImportFromAccount.clickWithFilter {
            goSyncPage()
        }
    }

    /**
     * Requests this device's cars only when a device id was passed in.
     */
    private fun loadDataFromSetting() {
        mDid?.let {
            carManagerVM.loadDataFromSetting(it)
        }
    }

    private fun loadDataFromHome() {
    }

    /**
     * A null device id is sent as an empty string. The outcome arrives through
     * removeCarFromDeviceResult.
     */
    private fun removeDeviceCar(vararg carIds: Long) {
        carManagerVM.removeCarFromDevice(mDid ?: "", *carIds)
    }

    private fun removeRemoteCar(vararg carIds: Long) {
        carManagerVM.removeCarFromServer(*carIds)
    }

    /**
     * Closes any open swipe menu before choosing the action by entry path.
     */
    internal fun processTitleRightLogic() {
        mRecyclerView.closeMenu()
        if (carShareVM.isFromDeviceSetting()) {
            goSyncPage()
        } else {
            goAddCar()
        }
    }

    private fun updateLimit() {
        mDid?.let {
            carManagerVM.updateLimit(it)
        }
    }

    private fun queryCarRelationDevice(car: CarInfo) {
        carManagerVM.queryCarRelationDevice(car.getCarId())
    }

    /**
     * On confirm, the dialog closes any open swipe menu and dismisses allowing state loss. It
     * removes the cars only when isLocal is true. Leaving edit mode happens later, in the removal
     * result handler.
     */
    private fun showDeleteDialog(
        isLocal: Boolean, carInfos: List<CarInfo>
    ) {
        var tips: String
        tips = getString(R.string.app_camera_pop_vehicle_delete_image_comfirm)
        val dialog = SecondaryConfirmationDialog()
            .setContentInfo(tips).setConfirmClickListener(
                getString(R.string.doorlock_delete),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, tag: String?) {
                        mRecyclerView.closeMenu()
                        dialog.dismissAllowingStateLoss()
                        if (isLocal) {
                            removeDeviceCar(*carInfos.map { it.carId }.toLongArray())
                        }
                    }
                })
        DialogUtils.INSTANCE.showDialog(dialog, this, true, 5)
        dialog.show(childFragmentManager, "import_face")
    }

    /**
     * When the list is empty, hides the toolbar's right button and shows the empty state with the
     * home-setting text. Otherwise it shows the content.
     */
    private fun showEmptyUIFromHome(isEmpty: Boolean) {
        if (isEmpty) {
            tvToolbarRight?.setVisibility(View.GONE)
            showEmpty()
            mUiState?.setEmptyText(getString(R.string.home_empty_face_from_home_setting))
        } else {
            showSuccess()
        }
    }

    /**
     * Same as showEmptyUIFromHome, but with the device-setting empty text.
     */
    private fun showEmptyUIFromDevice(isEmpty: Boolean) {
        if (isEmpty) {
            tvToolbarRight?.setVisibility(View.GONE)
            showEmpty()
            mUiState?.setEmptyText(getString(R.string.camera_device_set_facial_null_hint))
        } else {
            showSuccess()
        }
    }

    /**
     * Resets both tabs to normal grey, then bolds the active one in black. The add tips show only
     * on the named tab. The adapter is rebuilt only when the type actually changes, so callers
     * with fresh data call updateAdapterByListType themselves, as updateCarInfoList does.
     */
    private fun setCurrentListType(listType: ListType) {
        val typeChanged = currentListType != listType
        currentListType = listType
        tvHasName.setTypeface(null, Typeface.NORMAL)
        tvHasName.setTextColor(resources.getColor(R.color.public_color_999999))
        tvNoName.setTypeface(null, Typeface.NORMAL)
        tvNoName.setTextColor(resources.getColor(R.color.public_color_999999))
        when (currentListType) {
            ListType.HasName -> {
                tvHasName.setTypeface(null, Typeface.BOLD)
                tvHasName.setTextColor(resources.getColor(android.R.color.black))
            }

            ListType.NoName -> {
                tvNoName.setTypeface(null, Typeface.BOLD)
                tvNoName.setTextColor(resources.getColor(android.R.color.black))
            }

            else -> {}
        }
        val tvAddFaceTips =
            findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_add_face_tips, TextView::class.java)!!
        tvAddFaceTips.visibility =
            if (currentListType == ListType.HasName) View.VISIBLE else View.GONE
        updateTopLimitHint()
        if (typeChanged) {
            updateAdapterByListType()
        }
    }

    /**
     * Count tabs appear only for the four model checks listed here. Both tabs hide while both
     * lists are empty. Otherwise each tab shows "label: count", for example a count of 3 named
     * cars.
     */
    @SuppressLint("SetTextI18n")
    private fun updateCountTextView() {
        if (isG4Camera(mModel) || CameraConfig.isG5Camera(
                mModel
            ) || isG100Camera(mModel) || CameraConfig.isG350Camera(
                mModel
            )
        ) {
            val hidden = hasNameItems.size == 0 && noNameItems.size == 0
            tvHasName.isVisible = !hidden
            tvNoName.isVisible = !hidden
            tvHasName.text =
                getString(R.string.device_control_photo_commented) + ": ${hasNameItems.size}"
            tvNoName.text =
                getString(R.string.device_control_visitor_no_remarks) + ": ${noNameItems.size}"
        } else {
            tvHasName.isGone = true
            tvNoName.isGone = true
        }
    }


    /**
     * A new dialog replaces the field on each call and is shown on the parent's fragment manager.
     */
    private fun showWarningDialog(msg: String?) {
        warningDialog = SecondaryConfirmationDialog().setContentInfo(msg ?: "").setUIType(
            1002
        ).setConfirmClickListener(
            app.getString(R.string.common_confirm_ok),
            object : OnClickListener {
                override fun onClick(dialog: DialogFragment, tag: String?) {
                    dialog.dismiss()
                }
            }
        )
        DialogUtils.INSTANCE.compatPadDialog(
            warningDialog!!, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
        )
        warningDialog?.show(parentFragmentManager, "second_confirm")
    }

    /**
     * Records that the dialog was requested, so onSupportVisible can reopen it. After the user
     * agrees, the reference page is opened first and goAddCar is then called; by that point
     * goAddCar passes the privacy check when the agreement has been stored.
     */
    private fun showTermsDialog() {
        hasCalledShowTermsDialog = true
        mModel?.let {
            PrivacyUtils.showCarPrivacyDialog(
                _mActivity,
                it,
                this@CarManagerFragment
            ) {
                jumpReferencePage()
                goAddCar()
            }
        }
    }

    /**
     * Event-bus and view-model observers use this fragment as owner. The limit and list observers
     * use viewLifecycleOwner. After a name update the reload is delayed by 1000 ms and runs only
     * if a view exists.
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        //车辆名称更新后刷新列表
        LiveEventBus.get("CameraCarNameUpdate", LongArray::class.java).observe(this) {
            view?.postDelayed(Runnable { loadData() }, 1000)
        }
        // Only a true message refreshes; false is ignored.
        LiveEventBus.get("RefreshCar", Boolean::class.java).observe(this) {
            if (it) {
                mRefreshLayout.setRefreshing(true)
                loadData()
            }
        }
        mCarViewModel.mHomeIdLiveData.observe(this) {
            mHomeId = it
        }

        carShareVM.getFreshCarData().observeInFragment(this) {
            mRefreshLayout.setRefreshing(true)
            loadData()
        }
        // The removal result is observed only in device-setting mode. On success, edit mode is
        // left, which also clears every selection, and a toast is shown.
        if (carShareVM.isFromDeviceSetting()) {
            carManagerVM.removeCarFromDeviceResult.handleResultWithDialog(success = {
                setEditMode(false)
                Toast.makeText(
                    requireActivity(), app.getText(R.string.common_request_success), Toast.LENGTH_SHORT
                ).show()
            })
        }
        carManagerVM.queryCarRelationDeviceResult.handleResultWithDialog(success = { response ->
            if (deleteCar != null) {
                response.isEmpty()
            }
        })
        // Stores the device count and then runs whichever action curAction holds.
        carManagerVM.querySupportDevicesResult.handleResultWithDialog(success = {
            mDeviceNumber = it.size
            judgeJump(curAction)
        })
        carManagerVM.limitEntityLiveData.observe(viewLifecycleOwner) {
            setLimitEntity(it)
        }
        // The spinner stops on every response. The lists are replaced only for success or empty
        // responses, so other responses keep the previous grid.
        carManagerVM.carInfoListRespondLiveData.observe(viewLifecycleOwner) {
            mRefreshLayout.setRefreshing(false)
            if (it.isSuccess || it.isEmpty) {
                updateCarInfoList(it.data)
                showEmptyUIFromHome(it.isEmpty)
            }
        }
    }

    /**
     * Stores the limit and recomputes the 90% hint for the current tab.
     */
    private fun setLimitEntity(limitEntity: LimitEntity?) {
        this.limitEntity = limitEntity
        updateTopLimitHint()
    }

    /**
     * The loading layout is set before initView, and initView runs before initListener, which
     * depends on the views wired there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUiState?.setLoading(R.layout.lm_face_loading_layout)
        initView()
        initListener()
        carShareVM.setDid(mDid ?: "")
    }


    override fun getResLayoutId(): Int {
        return R.layout.lm_face_car_manager_fragment
    }


    override fun isDarkMode() = true
    /**
     * The first load waits for the enter animation to finish.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        loadData()
    }

    /**
     * Injection runs before super.onCreate, so the arguments are in the fields before anything
     * below, including updateFrom, reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 自动注入
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        tvToolbarRight?.visibility = View.VISIBLE
        toolbar?.setTitle(getString(R.string.app_camera_vehicle_managment))

        carShareVM.updateFrom(mJumpSource ?: FROM_USER_CENTER)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    //是否是G3摄像头
    fun isG3Camera(model: String?): Boolean {
        if (TextUtils.isEmpty(model)) return false
        return LHCameraGwagl01 == model || LHCameraGwpgl1 == model
    }

    fun isG4Camera(model: String?): Boolean {
        if (TextUtils.isEmpty(model)) return false
        return LHCameraG4 == model || LHCameraG4_FOREIGN == model
    }

    //是否是G100摄像头
    fun isG100Camera(model: String?): Boolean {
        // There is no empty check here, but a null model is not equal to either constant, so it
        // also gives false.
        return LHCameraG100 == model || LHCameraG100_FOREIGN == model
    }


    /**
     * Each time the fragment becomes visible again, the privacy dialog is reopened if it was
     * requested earlier and isClickTerms is set and agreement is still missing.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (hasCalledShowTermsDialog && isClickTerms) {
            if (!hasAgreePrivacy()) {
                showTermsDialog()
            }
        }
    }

    /**
     * Which list the grid shows: named cars (type 1) or unnamed cars (type 0).
     */
    enum class ListType {
        HasName, NoName
    }

    /**
     * 车辆列表按有名/无名分组
     */
    private fun updateCarInfoList(list: List<CarInfo>) {
        noNameItems.clear()
        hasNameItems.clear()
        list.forEach {
            when (it.getType()) {
                0 -> {
                    noNameItems.add(it)
                }

                1 -> {
                    //有名车辆分组
                    hasNameItems.add(it)
                }
            }
        }
        updateCountTextView()
        updateAdapterByListType()

        // Opens on the unnamed tab only when there are no named cars and at least one unnamed car;
        // every other case opens on the named tab.
        if (mAutoSwitch) {
            //先看有没有有名车辆，没有才看无名车辆
            setCurrentListType(if (hasNameItems.isEmpty() && noNameItems.isNotEmpty()) ListType.NoName else ListType.HasName)
            mAutoSwitch = false
        }
        // Edit mode is entered only if the chosen tab has cars. The flag is cleared either way.
        if (mFirstInEditMode) {//首次进入时默认进入编辑模式，只处理一次
            if (currentListType == ListType.NoName && noNameItems.isNotEmpty()) {
                setEditMode(true)
            } else if (currentListType == ListType.HasName && hasNameItems.isNotEmpty()) {
                setEditMode(true)
            }
            // 处理完后，清除编辑标志字段
            mFirstInEditMode = false
            arguments?.putBoolean(EXTRA_EDIT_MODE, false)
        }

        // The add button is enabled only when unnamed cars exist.
        tvAddAndImport.setEnabled(noNameItems.isNotEmpty())
    }

    /**
     * Shown only on the unnamed tab, with a known noMarkLimitNumber and at least one row, once the
     * rows reach 90% of that limit. With a limit of 50, 45 rows show the hint and 44 do not.
     */
    private fun updateTopLimitHint() {
        if (currentListType == ListType.NoName && limitEntity?.noMarkLimitNumber != null && showItems.size > 0 && limitEntity!!.noMarkLimitNumber!! * 0.9 <= showItems.size) {
            findViewByIdCached(
                this as AndroidExtensionsBase, R.id.tv_limit_top_hint, TextView::class.java
            )!!.text = getString(R.string.device_set_face_add_fail_pop_text2)
            findViewByIdCached(
                this as AndroidExtensionsBase, R.id.tv_limit_top_hint, TextView::class.java
            )!!.visibility = View.VISIBLE
        } else {
            findViewByIdCached(
                this as AndroidExtensionsBase, R.id.tv_limit_top_hint, TextView::class.java
            )!!.visibility = View.GONE
        }
    }

    private fun updateAdapterByListType() {
        when (currentListType) {
            ListType.HasName -> {
                updateAdapter(hasNameItems)
            }

            ListType.NoName -> {
                updateAdapter(noNameItems)
            }

            else -> {}
        }
    }

    /**
     * Each type 0 car becomes its own single-car row. Other cars are grouped by name, and those
     * groups are appended after the single-car rows in first-seen order, since mutableMapOf keeps
     * insertion order. Named cars A, B, A give two rows: A holding 2 cars and B holding 1.
     */
    private fun updateAdapter(data: List<CarInfo>) {
        nameMap.clear()
        showItems.clear()
        data.forEach {
            if (it.getType() == 0) {
                val carInfoGroup = CarInfoGroup()
                carInfoGroup.getCarInfoList().add(it)
                showItems.add(ItemEntity(carInfoGroup, 0))
            } else {
                var newCarInfoGroup = nameMap[it.getCarName()]
                if (newCarInfoGroup == null) {
                    newCarInfoGroup = CarInfoGroup()
                    nameMap[it.getCarName()] = newCarInfoGroup
                }
                newCarInfoGroup.getCarInfoList().add(it)
            }
        }
        nameMap.forEach {
            showItems.add(ItemEntity(it.value, 0))
        }
        // The adapter is handed a copy, so the next clear of showItems does not empty the list the
        // adapter diffs against.
        mAdapter?.setDiffNewData(showItems.toMutableList())
        updateDeleteLayout()
        val llEmpty =
            findViewByIdCached(this as AndroidExtensionsBase, R.id.ll_empty, LinearLayout::class.java)!!
        llEmpty.isVisible = showItems.isEmpty()
        updateTopLimitHint()
        // With no rows, editing is disabled, dimmed to 0.4 alpha, and edit mode is forced off.
        if (showItems.isEmpty()) {
            mEditCar.setEnabled(false)
            mEditCar.setAlpha(0.4f)
            setEditMode(false)
        } else {
            mEditCar.setEnabled(true)
            mEditCar.setAlpha(1f)
        }
    }

    /**
     * Hides the add button in edit mode, but only in device-setting mode.
     */
    private fun updateAddView() {
        if (carShareVM.isFromDeviceSetting()) {
            tvAddAndImport.isVisible = !isEditMode
        }
    }


    /**
     * Entering edit mode shows "cancel" text with no icon. Leaving it restores the edit icon,
     * clears every row's selection and notifies the adapter. In both cases the add button, delete
     * bar and adapter select mode follow the new state.
     */
    private fun setEditMode(editMode: Boolean) {
        isEditMode = editMode
        if (isEditMode) {
            mIvFaq.isVisible = false
            mEditCar.setText(com.drabevan.module.facemanager.R.string.common_cancel)
            mEditCar.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
        } else {
            mIvFaq.isVisible = true
            mEditCar.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(com.drabevan.module.facemanager.R.drawable.lm_face_car_edit_icon),
                null,
                null,
                null
            )
            mEditCar.setText("")
            showItems.forEach {
                it.setSelected(false)
            }
            mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
        }
        updateAddView()
        updateDeleteLayout()
        llDelete.isVisible = isEditMode
        mAdapter?.notifyChangeToSelectMode(isEditMode)
    }


    /**
     * 更新底部删除布局选中状态
     */
    private fun updateDeleteLayout() {
        var showDeleteLayout = false
        var selectAll = true
        isCheckedChanging = true
        showItems.forEach {
            if (it.isSelected()) {
                showDeleteLayout = true
            } else {
                selectAll = false
            }
        }
        cbSelectAll.isChecked = selectAll
        tvDelete.isEnabled = showDeleteLayout
        isCheckedChanging = false
    }


    /**
     * 显示二次确认的对话框
     */
    private fun showCenterWarningDialog(content: String?, img: Int) {
        // The dialog is built only once, so later calls reuse the first content and icon. Confirm
        // switches to the named tab and toggles edit mode; cancel only dismisses.
        if (centerWarningDialog == null) {
            centerWarningDialog = ConfirmDialog.newInstance(
                content, img
            ).setConfirmClickListener(
                app.getString(R.string.device_control_photo_delete)
            ) {
                setCurrentListType(ListType.HasName)
                setEditMode(!isEditMode)
                centerWarningDialog?.dismiss()
            }.setCancelClickListener(
                app.getString(R.string.common_cancel)
            ) {
                centerWarningDialog?.dismiss()
            }
        }
        centerWarningDialog?.show(parentFragmentManager, "confirm")
    }

    private val onItemClickListener = View.OnClickListener { clickView ->
        if (CommonUtils.isDoubleClick(this))
            return@OnClickListener
    }


    /**
     * Preference file and key prefix for the per-device tip flag, model strings compared by exact
     * equality, argument keys, jump-source values and action codes used by curAction.
     */
    companion object {
        private const val SHARE_DATA_FILENAME = "share_data"
        private const val SHAREPRE_CAR_REFERENCE_TIP_ENABLE = "reference_diagram_tip_enable_"

        val LHCameraGwagl01 = "lumi.camera.gwpagl01"
        val LHCameraGwpgl1 = "lumi.camera.gwpgl1"

        val LHCameraG4 = "lumi.camera.acn005"
        val LHCameraG4_FOREIGN = "lumi.camera.agl002"
        val LHCameraG100 = "lumi.camera.acn016"
        val LHCameraG100_FOREIGN = "lumi.camera.agl005"

        const val EXTRA_DEVICEID = "device_id"
        const val EXTRA_MODEL = "model"
        const val EXTRA_TAB_INDEX = "tab_index"
        const val EXTRA_EDIT_MODE = "edit_mode"
        const val EXTRA_JUMP_SOURCE = "jump_source"
        const val EXTRA_HOMEID = "homeId"

        /**
         * Values for the jump-source argument. FROM_USER_CENTER is also the default whenever the
         * source is missing.
         */
        const val FROM_DEVICE_SETTING = 1
        const val FROM_USER_CENTER = 2
        const val COUNT_DOWN_SEC = 30L

        const val ACTION_ADD_FACE = 0
        const val ACTION_SYNC_FACE = 1

    }

    /**
     * Lookups that take an AndroidExtensionsBase owner are handed to the implementation object
     * declared below.
     */
    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }

    /**
     * Property initializers run while the fragment is constructed, so this object exists before
     * any view callback uses findViewByIdCached.
     */
    private val androidExtensionsImpl =
        AndroidExtensionsImpl()
}
