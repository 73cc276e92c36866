/*
 * Shows a device's cars as tiles in a three-column grid, lets the user tick tiles and saves the
 * ticked cars under one group name. Loading runs from loadData through the view model into
 * carInfoListRespondLiveData. updateCarInfoList then splits cars by type, and updateAdapter builds
 * the tile list showItems, where each ItemEntity's isSelected holds the selection. The device
 * limit arrives once through limitEntityLiveData and caps how many cars can be ticked. Saving goes
 * processSave, then doSave, then carNameUpdateRespondLiveData, and a successful update pops the
 * screen.
 */
package com.drabevan.module.carmanager.ui.fragment

import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraConfig
import com.drabevan.api.camera.CameraEntity
import com.drabevan.api.camera.ICamera
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.carmanager.bean.CarDeviceInfo
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.carmanager.bean.CarInfoGroup
import com.drabevan.module.carmanager.bean.CarRelationDevice
import com.drabevan.module.carmanager.viewmodel.CarManagerViewModel
import com.drabevan.module.carmanager.viewmodel.CarShareViewModel
import com.drabevan.module.carmanager.viewmodel.CarViewModel
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import com.drabevan.module.facemanager.ui.dialog.ConfirmDialog
import com.drabevan.module.facemanager.ui.dialog.RetryDialog
import com.drabevan.module.facemanager.ui.dialog.UploadDialog
import me.yokeyword.fragmentation.ISupportFragment

/**
 * Arguments arrive through ARouter injection in onCreate. judgeJump navigates to this same path to
 * open a fresh instance.
 */
@Route(path ="/lm_car/GreatCarGroupFragment")
class CreateCarGroupFragment : BaseFragment() {

    /**
     * Starts as HasName so that initView's switch to NoName counts as a type change and builds the
     * adapter once.
     */
    private var currentListType: ListType = ListType.HasName

    /**
     * Filled from mHomeIdLiveData and passed to querySupportDevices, with an empty string when
     * still null.
     */
    var mHomeId: String? =null
    private var mUploadDialog: UploadDialog? = null
    /**
     * Stays null until the limit result arrives. loadData requests it only while it is null, and
     * getAvailableMarkSize yields 0 until then.
     */
    private var limitEntity: LimitEntity? =null
    private var mAdapter: CarListAdapter? = null
    /**
     * Only setEditMode writes this. updateAdapter turns it on whenever there is at least one tile,
     * and the item click handler branches on it.
     */
    private var isEditMode = false
    private var hasCalledShowTermsDialog = false
    /**
     * Number of supported devices from the last querySupportDevices result. judgeJump treats 0 as
     * having no device.
     */
    private var mDeviceNumber = 0

    /**
     * Cars whose type is 1. Cars of any type other than 0 or 1 go into neither list.
     */
    private var hasNameItems: MutableList<CarInfo> = mutableListOf()
    private var noNameItems: MutableList<CarInfo> = mutableListOf()
    /**
     * One entry per grid tile, each wrapping a CarInfoGroup. The list is cleared and rebuilt on
     * every updateAdapter call, so selections do not survive a reload.
     */
    private var showItems: MutableList<ItemEntity<*>> = mutableListOf()
    /**
     * Groups named cars by carName while updateAdapter runs. It is cleared at the start of each
     * run, and a mutableMapOf map keeps insertion order, so groups appear in first-seen order.
     */
    private var nameMap: MutableMap<String, CarInfoGroup> = mutableMapOf()

    private var isClickTerms = false

    private var deleteFace: CarInfo? = null
    private var deletePosition = 0

    private var warningDialog: SecondaryConfirmationDialog? = null

    @Autowired(name = EXTRA_DEVICEID)
    @JvmField
    var mDid:String?=null

    @Autowired(name = EXTRA_EDIT_MODE)
    @JvmField
    var mFirstInEditMode:Boolean = false

    @Autowired(name = EXTRA_GROUP_NAME)
    @JvmField
    var mGroupName:String?=null

    @Autowired(name = EXTRA_MODEL)
    @JvmField
    var mModel:String?=null

    @Autowired(name = EXTRA_TAB_INDEX)
    @JvmField
    var mTabIndex:Int = 0


    private var centerWarningDialog: ConfirmDialog? = null



    private val mCarViewModel: CarViewModel by activityViewModels()
    private val carShareVM: CarShareViewModel by activityViewModels()
    /**
     * This and the other lazy view lookups must first be read while the fragment's view exists, or
     * the cast fails. The value found on first read is kept from then on.
     */
    private val mTvTips: TextView by lazy { view?.findViewById<TextView>(R.id.tv_tips) as TextView }
    private val mSave: TextView by lazy { view?.findViewById<TextView>(R.id.tv_save) as TextView }
    private val mEtName: ClearableEditText by lazy { view?.findViewById<ClearableEditText>(R.id.et_name) as ClearableEditText }
    private val mTvInputTitle: TextView by lazy { view?.findViewById<TextView>(R.id.tv_input_title) as TextView }
    private val mllEmpty: View by lazy { view?.findViewById<View>(R.id.ll_empty) as View }
    private val mRefreshLayout: SwipeRefreshLayout by lazy { view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout) as SwipeRefreshLayout }

    /**
     *从哪进入管理车辆列表，1为设备设置进入，2为用户中心进入
     */
    @Autowired(name = "jump_source")
    @JvmField
    var mJumpSource: Int? = FROM_USER_CENTER


    /**
     * Exact string match against the two G100 constants, so a null or unknown model gives false.
     */
    fun isG100Camera(model: String?) = model == LHCameraG100 || model == LHCameraG100_FOREIGN

    private val mRecyclerView: SlideRecyclerView by lazy { view?.findViewById<SlideRecyclerView>(R.id.recyclerView) as SlideRecyclerView }

    override fun getResLayoutId() = R.layout.lm_face_create_car_group_fragment
    private val carManagerVM:CarManagerViewModel by viewModels()

    /**
     * Pull-to-refresh. The spinner is turned off again by the carInfoListRespondLiveData observer.
     */
    private val onRefreshListener =
        SwipeRefreshLayout.OnRefreshListener {
            mRefreshLayout?.setRefreshing(true)
            loadData()
        }

    private val  onItemClickListener  = View.OnClickListener {
        if (CommonUtils.isDoubleClick(this)) {
            return@OnClickListener
        }
    }

    /**
     * The action judgeJump runs once the supported-device count arrives.
     */
    private var curAction = ACTION_SYNC_FACE

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first because the code below reads mJumpSource.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        tvToolbarRight?.visibility = View.VISIBLE
        toolbar?.title = getString(R.string.app_camera_vehicle_managment)
        // The entry source goes to the shared view model, with FROM_USER_CENTER when null.
        // loadData and getSelectedList branch on carShareVM.isFromDeviceSetting().
        carShareVM.updateFrom(mJumpSource ?: FROM_USER_CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading layout stays up until showEmptyUIFromHome either sets the empty text or
        // calls showSuccess.
        mUiState?.setLoading(R.layout.lm_face_loading_layout)
        initView()
        initListener()
        // A null device id is passed on as an empty string.
        carShareVM.setDid(mDid?:"")
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        // A name-update event triggers a reload one second later. The post goes through view?, so
        // nothing runs if the view is gone.
        LiveEventBus.get("CameraFaceNameUpdate", LongArray::class.java).observe(this) {
            view?.postDelayed(Runnable { loadData() }, 1000L)
        }
        mCarViewModel.mHomeIdLiveData.observe(this) { homeId ->
            mHomeId = homeId
        }
        // Lets other screens sharing the activity-scoped view model force a refresh here.
        carShareVM.freshCarData.observeInFragment(this) {
            mRefreshLayout.setRefreshing(true)
            loadData()
        }
        carManagerVM.queryCarRelationDeviceResult.handleResultWithDialog { response: List<CarRelationDevice> ->
            if (deleteFace != null) {
                response.isEmpty()
            }
        }
        // Records how many devices support the feature, then decides where to go for the pending
        // curAction.
        carManagerVM.querySupportDevicesResult.handleResultWithDialog { devices: List<CarDeviceInfo> ->
            mDeviceNumber = devices.size
            judgeJump(curAction)
        }
        carManagerVM.limitEntityLiveData.observe(viewLifecycleOwner) { entity ->
            setLimitEntity(entity)
        }
        // Success and empty responses both rebuild the lists, and the empty case also shows the
        // empty UI. Any other response only stops the refresh spinner.
        carManagerVM.carInfoListRespondLiveData.observe(viewLifecycleOwner) { response ->
            mRefreshLayout.setRefreshing(false)
            if (response.isSuccess() || response.isEmpty()) {
                updateCarInfoList(response.data)
                showEmptyUIFromHome(response.isEmpty())
            }
        }
        // A successful rename closes this screen. A failure leaves the user here to retry.
        carManagerVM.carNameUpdateRespondLiveData.observe(viewLifecycleOwner) { response ->
            if (response.isSuccess()) {
                activity?.onBackPressed()
            }
        }
    }

    private fun initListener() {

        mRefreshLayout.setOnRefreshListener(onRefreshListener)

        // Any change pushed through mCarChangeLiveData reloads the list. It is bound to
        // viewLifecycleOwner, so it stops with the view.
        mCarViewModel.mCarChangeLiveData.observe(viewLifecycleOwner) { changeType ->
            Log.i("LOH","face changed....{$changeType}")
            loadData()
        }
    }

    /**
     * Set true only while updateSaveLayout runs and reset at its end.
     */
    private var isCheckedChanging = false

    private fun initView() {
        mAdapter =
            CarListAdapter(
                { view, item, position, inEditMode ->
                    if (isEditMode) {
                        // Checkbox path. The limit is compared against individual cars, not tiles,
                        // because getSelectedList flattens each selected group. Example: a limit
                        // of 10 with 7 in use gives maxSize 3. Ticking tiles holding 4 cars makes
                        // 4 > 3, so the clicked item is unticked and a toast shown.
                        if (view is CheckBox) {
                            // 点击了勾选框，对集合进行了勾选才比较允许勾选的最大值
                            // 设备剩余可添加数量
                            val maxSize = getAvailableMarkSize()

                            if (getSelectedList().size > maxSize) {
                                item.isSelected = false
                                // The "select" payload rebinds every tile for selection state
                                // only, not a full rebind.
                                mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
                                Toast.makeText(context, getString(R.string.app_camera_vehicle_add_pic_limit),
                                    Toast.LENGTH_SHORT).show()
                            }
                            updateTopLimitHint()
                            updateSaveLayout()
                        } else {
                            // 点击了条目，切换勾选
                            item.isSelected = !item.isSelected
                            mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
                            val data = item.userData as CarInfoGroup
                            data.carInfoList.firstOrNull()?.let{ carInfo->
                                jumpToCheckCarFragment(carInfo)
                            }

                        }
                    } else {

                        // Outside edit mode a tile tap inspects every car in the group before
                        // choosing what to open.
                        val data = item.userData

                        val failureLs = mutableListOf<CarInfo>()
                        val waitingLs = mutableListOf<CarInfo>()
                        var allFace = longArrayOf()

                        if (data is CarInfoGroup) {
                            val idList = mutableListOf<Long>()
                            data.carInfoList.firstOrNull()

                            // A car waiting for deletion goes only to waitingLs, even if its sync
                            // also failed. Every car's id is collected for the album.
                            data.carInfoList.forEach { carInfo ->
                                if (carInfo.isWaitingDelete) {
                                    waitingLs.add(carInfo)
                                } else if (carInfo.syncFailed()) {
                                    failureLs.add(carInfo)
                                }
                                idList.add(carInfo.carId)
                            }
                            allFace =  idList.toLongArray()
                        }



                        /**
                         * 存在待删除的车辆时，弹框提示删除失败并可重试
                         */
                            if (failureLs.isEmpty()) {

                                if(!waitingLs.isEmpty()){
                                    val retryDialog =
                                        RetryDialog.newInstance(getString(R.string.camera_device_control_delete_fail))
                                    retryDialog.confirmClickListener = View.OnClickListener {
                                        val ls = waitingLs.map { it.carId }
                                        // Retry asks the device to delete only the cars still
                                        // waiting, using mDid or an empty string.
                                        removeDeviceFace(*ls.toLongArray())
                                        retryDialog.dismiss()
                                    }
                                    retryDialog.cancelClickListener = View.OnClickListener { retryDialog.dismiss() }
                                    DialogUtils.INSTANCE.compatPadDialog(retryDialog,
                                        this,
                                        DialogUtils.CompatDialogBuilder()
                                            .gravity(Gravity.BOTTOM))
                                    retryDialog.show(childFragmentManager, "retry_delete_dialog")
                                }else{
                                    // Fetches the album screen from the camera module via ARouter,
                                    // passing every car id in the tile. If navigation yields null,
                                    // nothing is started.
                                    val cameraEntity =  CameraEntity(mDid,mModel,"",false)
                                    val carAlbumFragment = (ARouter.getInstance().build("/lm_camera/module/camera").navigation() as ICamera?)?.getCarAlbumFragment(allFace,cameraEntity,false)
                                    carAlbumFragment?.let {
                                        start(it)
                                    }
                                }
                            }
                    }
                })

        // Tiles count as the same item when their groups are equal. Contents also compare
        // isSelected, so a selection change alone triggers a rebind.
        mAdapter?.setDiffCallback(object : DiffUtil.ItemCallback<ItemEntity<*>>() {
            override fun areItemsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                return oldItem.userData == newItem.userData
            }

            override fun areContentsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                return oldItem.isSelected == newItem.isSelected && oldItem.userData == newItem.userData
            }
        })
        carShareVM.isFromDeviceSetting()

        mRecyclerView.layoutManager = GridLayoutManager(activity, 3)
        mRecyclerView.adapter = mAdapter



        // With nothing ticked the button does nothing. The list passed on contains cars, not
        // tiles.
        mSave.setOnClickListener {
            val selectedList = getSelectedList()
            if ( selectedList.isEmpty())  {
                return@setOnClickListener
            }
            processSave(selectedList)
        }
        // When a group name was passed in, the name field is hidden but still pre-filled with it.
        // This keeps the non-empty-name check in updateSaveLayout satisfied.
        val isExists = (mGroupName != null && mGroupName!!.isNotEmpty())
        mTvInputTitle.visibility = if (isExists) View.GONE else View.VISIBLE
        mEtName.visibility = if (isExists) View.GONE else View.VISIBLE

        mEtName.hint = getString(R.string.other_please_input_name)

        mEtName.setText(mGroupName)
        // Each edit re-evaluates whether Save is enabled.
        mEtName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSaveLayout()
            }

        } )

        // At this point noNameItems is still empty. The rebuild shows the empty view, hides Save
        // and keeps edit mode off until data arrives.
        setCurrentListType(ListType.NoName)
        mTvTips.text =""
        updateCountTextView()
    }


    /**
     * The first load waits for the enter transition to finish.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        loadData()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    /**
     * Flattens every selected tile into its cars. Outside the device-setting entry it always
     * returns an empty list, which also disables the limit check and the save action.
     */
    private fun getSelectedList(): List<CarInfo> {
        val result = mutableListOf<CarInfo>()
        if (carShareVM.isFromDeviceSetting()) {
            showItems.forEach { entity ->
                val data = entity.userData
                if (entity.isSelected && data is CarInfoGroup) {
                    result.addAll(data.carInfoList)
                }
            }
        }
        return result
    }

    /**
     * Sums the cars across tiles. Tiles whose data is not a CarInfoGroup add nothing.
     */
    private fun getItemsSize(items: List<ItemEntity<*>>) =
        items.fold(0) { acc, item ->
            val data = item.userData
            if (data is CarInfoGroup) acc + data.carInfoList.size else acc
        }

    /**
     * 获取设备剩余可添加数量
     */
    private fun getAvailableMarkSize(): Int {
        // Remaining capacity is markLimitNumber minus markCurrentNumber, with a missing current
        // count read as 0. Example: limit 20 and current 15 give 5. The result is 0 when the
        // entity or limit is missing, and it can go negative when the current count exceeds the
        // limit.
        var availableMarkSize = 0
        limitEntity?.let {
            it.markLimitNumber?.let { limit ->
                availableMarkSize = limit - (it.markCurrentNumber ?: 0)
            }
        }
        return availableMarkSize
    }

    private fun setLimitEntity(limitEntity: LimitEntity?) {
        this.limitEntity = limitEntity
        updateTopLimitHint()
    }

    /**
     * Without a model this reports false.
     */
    private fun hasAgreePrivacy() = mModel?.let{
        CarPrivacyAgreementDialog.getCarPrivacyAgreeState(it)
    }?:false

    private fun checkDeviceNumber() {
        // The answer arrives through querySupportDevicesResult, which then calls judgeJump.
        carManagerVM.querySupportDevices(mHomeId ?: "")
    }


    private fun doSave(){

        // Sends the device id, the current text of the name field and the ids of all selected
        // cars. Nothing is sent when mDid is null.
        val ls = getSelectedList().map { it.carId }.toLongArray()
        mDid?.let { deviceId ->
            carManagerVM.updateCarName(deviceId,
                mEtName.text.toString(),
                ls)
        }
    }

    private fun jumpSyncPage() {
        // Only closes an open slide menu on the list.
        mRecyclerView?.closeMenu()
    }

    /**
     * Leaving edit mode clears every tile's selection before the adapter is told about the mode
     * change.
     */
    private fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode

        if (!isEditMode) {
            showItems.forEach { it.isSelected = false }
            mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
        }

        updateAddView()
        updateSaveLayout()
        mAdapter?.notifyChangeToSelectMode(isEditMode)
    }

    private fun setCurrentListType(newListType: ListType) {
        // The change is measured before assignment. Only a real change rebuilds the adapter, while
        // the hint is refreshed every time.
        val isTypeChange = currentListType != newListType
        currentListType = newListType
        when (currentListType) {
            ListType.HasName -> {

            }
            ListType.NoName -> {

            }
        }
        updateTopLimitHint()
        if (isTypeChange) {
            updateAdapterByListType()
        }
    }

    /**
     * Save is enabled only when at least one tile is selected and the name field is not empty.
     * return@forEach only skips to the next item, but the result is the same.
     */
    private fun updateSaveLayout() {
        isCheckedChanging = true

        var isChecked = false
        showItems.forEach {
            if (it.isSelected) {
                isChecked = true
                return@forEach
            }
        }

        mSave.isEnabled =  isChecked &&  mEtName.text.toString().isNotEmpty()

        isCheckedChanging = false
    }

    /**
     * The hint is shown only once the limit is known, filled with the selected car count and the
     * remaining capacity.
     */
    private fun updateTopLimitHint() {
        limitEntity?.let{
            mTvTips.text = getString(R.string.app_camera_vehicle_add_number_prompt, getSelectedList().size.toString(), getAvailableMarkSize().toString())
        }
    }

    private fun updateAddView() {
        if (carShareVM.isFromDeviceSetting()) {

        } else {

        }
    }

    private fun updateAdapterByListType() {
        when (currentListType) {
            ListType.HasName -> updateAdapter(hasNameItems)
            ListType.NoName -> updateAdapter(noNameItems)
        }
    }

    /**
     * Unnamed cars (type 0) each get their own tile first. All other cars are merged by carName
     * into one tile per name, added afterwards. Example: A(type 1, "x"), C(type 0), B(type 1, "x")
     * give the tiles [C] and then ["x": A, B].
     */
    private fun updateAdapter(items: List<CarInfo>) {
        nameMap.clear()
        showItems.clear()
        items.forEach {
            if (it.type != 0) {
                var carInfoGroup = nameMap[it.carName]
                if (carInfoGroup == null) {
                    carInfoGroup = CarInfoGroup()
                    nameMap[it.carName] = carInfoGroup
                }
                carInfoGroup.carInfoList.add(it)
            } else {
                val carInfoGroup = CarInfoGroup()
                carInfoGroup.carInfoList.add(it)
                showItems.add(ItemEntity( carInfoGroup, 0))
            }
        }

        nameMap.values.forEach {
            showItems.add(ItemEntity( it, 0))
        }

        mAdapter?.let{
            // A copy is handed over so that later clears of showItems do not change the list the
            // adapter is diffing.
            it.setDiffNewData(showItems.toMutableList())
        }


        // 更新完了之后更新应该展示保存按钮
        updateSaveLayout()

        mllEmpty.visibility = if (showItems.isEmpty()) View.VISIBLE else View.GONE

        // 数据更新完成以后更新已选限制张数
        updateTopLimitHint()
        // With no tiles, Save is hidden and edit mode turned off. Otherwise edit mode is switched
        // on, so tile taps select rather than open the album.
        if (showItems.isEmpty()) {
            mSave.visibility = View.GONE
            setEditMode(false)
        } else {
            mSave.visibility = View.VISIBLE
            setEditMode(true)
        }
    }

    private fun loadDataFromHome() {

    }

    /**
     * Deletes the given cars on the server side through the view model.
     */
    private fun removeRemoteFace(vararg faceId: Long) {
        carManagerVM.removeCarFromServer(*faceId)
    }

    private fun removeDeviceFace(vararg faceId: Long) {
        // A null device id is sent as an empty string.
        carManagerVM.removeCarFromDevice(mDid?:"", *faceId)
    }

    /**
     * Data is requested here, but arrives asynchronously through carInfoListRespondLiveData. The
     * limit is fetched only while it is still unknown.
     */
    fun loadData() {
        if (carShareVM.isFromDeviceSetting()) {
            loadDataFromSetting()
        } else {
            loadDataFromHome()
        }

        if (limitEntity==null){
            updateLimit()
        }

    }

    /**
     * 更新有名字和没名字的数据源
     */
    private fun updateCarInfoList(items: List<CarInfo>) {
        // Both lists are rebuilt from scratch. Type 0 cars go to noNameItems, type 1 cars to
        // hasNameItems, and other types are dropped.
        noNameItems.clear()
        hasNameItems.clear()
        items.forEach {
            when (it.type) {
                0 -> noNameItems.add(it)
                1 -> hasNameItems.add(it)
            }
        }
        updateCountTextView()
        updateAdapterByListType()
    }

    private fun loadDataFromSetting() {
        // Without a device id no request is made, so the list observer never fires.
        mDid?.let{ deviceId->
            carManagerVM.loadDataFromSetting(deviceId)
        }
    }

    private fun updateLimit() {
        mDid?.let{ deviceId->
            carManagerVM.updateLimit(deviceId)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountTextView() {
        // Model checks use exact string matches, so an unlisted model skips this block.
        if (isG4Camera(mModel) || CameraConfig.isG5Camera(mModel) || isG100Camera(mModel) || CameraConfig.isG350Camera(mModel)) {
            if (hasNameItems.size == 0) {
                noNameItems.size
            }
        }
    }

    private fun processSave(deletedItems: List<CarInfo>) {
        // The size counts cars, not tiles.
        if (deletedItems.isEmpty()) {
            return
        }
        // Exactly one car asks for confirmation first, and doSave runs only on confirm. Two or
        // more cars save straight away.
        if (deletedItems.size == 1) {

            val deleteDialog =
                SecondaryConfirmationDialog()
                    .setUIType(1001)
                    .setGravity(Gravity.CENTER)
                    .setContentInfo(
                        getString(R.string.app_camera_vehicle_pop_add_fewer_prompt),
                    )
                    .setCancelClickListener(getString(R.string.common_cancel),
                        object :OnClickListener{
                            override fun onClick(dialog: DialogFragment, currentText: String?) {
                                dialog.dismissAllowingStateLoss()
                            }

                        })
                    .setConfirmClickListener(getString(R.string.common_confirm_ok),
                        object :OnClickListener{
                            override fun onClick(dialog: DialogFragment, currentText: String?) {
                                dialog.dismissAllowingStateLoss()
                                doSave()
                            }

                        }
                    )
            DialogUtils.INSTANCE.compatPadDialog(deleteDialog,
                this,
                DialogUtils.CompatDialogBuilder().gravity(Gravity.CENTER))

            // Shown in the child fragment manager, so it is tied to this fragment.
            deleteDialog.show(this.childFragmentManager, "create_car_group")
        } else {
            doSave()
        }
    }

    /**
     * The car's URL and encryKey are forwarded as the "imageUrl" and "decryptString" arguments.
     */
    private fun jumpToCheckCarFragment(carInfo: CarInfo) {
        (ARouter.getInstance().build("/lm_car/CheckCarFragment")
            .withString("imageUrl",carInfo.carUrl)
            .withString("decryptString",carInfo.encryKey)
            .navigation() as ISupportFragment?)?.let { e ->
            start(e)
        }
    }

    /**
     * 是否是小g3
     */
    fun isG3Camera(model: String?): Boolean {
        // Null or empty models return false before the constant comparison.
        if (TextUtils.isEmpty(model)) {
            return false
        }
        return (model == LHCameraGwagl01 || model == LHCameraGwpgl1)
    }

    /**
     * 是否是小g4
     */
    fun isG4Camera(model: String?): Boolean {
        // Null or empty models return false. Otherwise the model must equal one of the two G4
        // constants.
        if (TextUtils.isEmpty(model)) {
            return false
        }
        return model == LHCameraG4 || model == LHCameraG4_FOREIGN
    }

    /**
     * For ACTION_SYNC_FACE, zero devices shows a warning, and otherwise only the slide menu is
     * closed. For any other action, 20 or more tiles or no device shows a warning first. Otherwise
     * a new instance of this screen is opened, by the same route in both branches.
     */
    private fun judgeJump(action: Int) {

        if (action == ACTION_SYNC_FACE) {
            if (mDeviceNumber == 0) {
                showWarningDialog(getString(R.string.camera_no_device_support))
            } else {
                jumpSyncPage()
            }
        } else {
            if (showItems.size >= 20) {
                showWarningDialog(getString(R.string.camera_family_face_maxvalue))
            } else {
                if (mDeviceNumber <= 0) {
                    showWarningDialog(getString(R.string.camera_no_device_support))
                } else {
                    if (carShareVM.isFromDeviceSetting()) {
                        start(ARouter.getInstance().build("/lm_car/GreatCarGroupFragment").navigation() as ISupportFragment)
                    } else {
                        start(ARouter.getInstance().build("/lm_car/GreatCarGroupFragment").navigation() as ISupportFragment)
                    }
                }
            }
        }
    }

    private fun showWarningDialog(contentToast: String) {
        // Each call replaces the stored dialog with a new one, shown in the parent fragment
        // manager.
        warningDialog =
            SecondaryConfirmationDialog().setContentInfo(contentToast)
                .setUIType(1002)
                .setConfirmClickListener(app.getString(R.string.common_confirm_ok),
                    object : OnClickListener {
                        override fun onClick(dialog: DialogFragment, currentText: String?) {
                            dialog.dismissAllowingStateLoss()
                        }

                    })
        DialogUtils.INSTANCE.compatPadDialog(warningDialog!!,
            this,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        warningDialog?.show(parentFragmentManager, "second_confirm")
    }

    private fun showAddImportFaceDialog() {
        val secondaryConfirmationDialog =
            SecondaryConfirmationDialog().setContentInfo(getString(R.string.home_pls_home_setting_add_face))
                .setUIType(1002)
                .setConfirmClickListener(app.getString(R.string.common_confirm_ok),
                    object : OnClickListener {
                        override fun onClick(dialog: DialogFragment, currentText: String?) {
                            dialog.dismiss()

                        }

                    }
                )
         // Shown in the parent fragment manager, and the confirm button only dismisses it.
         secondaryConfirmationDialog?.show(parentFragmentManager, "import_face")


    }

    /**
     * 是否已开启
     */
    override fun isDarkMode(): Boolean {
        // Always true, whatever the system theme.
        return true
    }


    private fun showCenterWarningDialog(contentToast: String, warnType: Int) {
        // Built only once, so later calls reuse the first call's text and warnType. Confirm
        // switches to the named list and toggles edit mode.
        if (centerWarningDialog == null) {
            centerWarningDialog =
                ConfirmDialog.newInstance(contentToast,
                    warnType)
                    .setConfirmClickListener(app.getString(R.string.device_control_photo_delete),
                        object : View.OnClickListener{
                            override fun onClick(view: View?) {
                                setCurrentListType(ListType.HasName)
                                setEditMode(!isEditMode)
                                centerWarningDialog?.dismiss()
                            }

                        })
                    .setCancelClickListener(app.getString(R.string.common_cancel)) {
                        centerWarningDialog?.dismiss()
                    }
        }

        centerWarningDialog?.show(parentFragmentManager, "confirm")
    }

    private fun showEmptyUIFromHome(isEmpty: Boolean) {
        // Empty hides the toolbar's right button and shows the home-setting empty text. Otherwise
        // the success state replaces the loading layout.
        if (isEmpty) {
            tvToolbarRight?.visibility = View.GONE
            mUiState?.setEmptyText(getString(R.string.home_empty_face_from_home_setting))
        } else {
            showSuccess()
        }
    }

    private fun showEmptyUIFromDevice(isEmpty: Boolean) {
        // Same as showEmptyUIFromHome, except that no empty text is set.
        if (isEmpty) {
            tvToolbarRight?.visibility = View.GONE
        } else {
            showSuccess()
        }
    }

    /**
     * Chooses which source list updateAdapterByListType shows: hasNameItems or noNameItems.
     */
    enum class ListType {
        HasName, NoName
    }


    companion object {

        const val COUNT_DOWN_SEC = 30L //计时器计时总长度
        const val EXTRA_GROUP_NAME = "group_name"
        const val EXTRA_DEVICEID = "device_id"
        const val EXTRA_HOMEID = "homeId"
        const val EXTRA_EDIT_MODE = "edit_mode"
        const val EXTRA_TAB_INDEX = "tab_index"
        const val  EXTRA_MODEL = "model"
        const val  EXTRA_JUMP_SOURCE = "jump_source"
        /**
         * Values for curAction as read by judgeJump.
         */
        const val ACTION_ADD_FACE = 0
        const val ACTION_SYNC_FACE = 1
        /**
         * Values of mJumpSource. FROM_USER_CENTER is also the fallback when none is passed.
         */
        const val FROM_DEVICE_SETTING = 1
        const val FROM_USER_CENTER = 2

        /**
         * Model identifiers compared by exact string equality in the isG*Camera checks.
         */
        val LHCameraGwpgl1 = "lumi.camera.gwpgl1" //小G3
        val LHCameraGwagl01 = "lumi.camera.gwpagl01" //小G3

        val LHCameraG4 = "lumi.camera.acn005" //小G4
        val LHCameraG4_FOREIGN = "lumi.camera.agl002" //小G4

        val LHCameraG100 = "lumi.camera.acn016" //小G100
        val LHCameraG100_FOREIGN = "lumi.camera.agl005" //小G100

    }
}
