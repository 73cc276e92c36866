/*
 * Runs a multi-step screen that sends face records to a device, in one of two modes set by the
 * injected jump source. Sync mode lets the user pick faces, then a device, then wait. Import mode
 * lists the faces that can be delivered to the given device and imports the picked ones. One
 * RecyclerView swaps the shared showItems list between faces and devices, and mCurrentStep decides
 * what the next button and the back key do. After a successful add request, a one-second RxJava
 * timer counts the progress bar down and polls the device every sixth unit, opening the status
 * page on full success or when the count hits zero.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.binder.DeviceItemBinder
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.repository.FaceRepository
import com.drabevan.module.facemanager.ui.binder.SyncFaceItemBinder
import com.drabevan.module.facemanager.viewmodel.FaceViewModel
import com.drabevan.module.facemanager.viewmodel.SyncDeviceViewModel
import schedulers.IoScheduler
import io.reactivex.disposables.Disposable
import schedulers.AppSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import me.yokeyword.fragmentation.ISupportFragment
import autodispose.AutoDisposeHelper

@Route(path = "/lm_face/SyncDeviceFragment")
class SyncDeviceFragment: BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Most checks test != FROM_IMPORT_FACE, so any other jump source, including null, takes the
     * sync branches; only the network-status check needs exactly FROM_SYNC_DEVICE.
     */
    companion object{
        const val EXTRA_JUMP_SOURCE = "jump_source"
        const val EXTRA_DEVICE_ID = "device_id"
        const val FROM_SYNC_DEVICE = 1
        const val FROM_IMPORT_FACE = 2
    }

    /**
     * Filled from the activity-scoped FaceViewModel; loadSyncData uses whatever value has arrived
     * by the end of the enter animation, and skips the device list while it is null.
     */
    var mHomeId: String? = null
    /**
     * Keeps FROM_SYNC_DEVICE unless the caller passes another value.
     */
    @Autowired(name = EXTRA_JUMP_SOURCE)
    @JvmField
    var mJumpSource: Int? = FROM_SYNC_DEVICE

    /**
     * Target device in import mode; in sync mode init copies it into mSelectDeviceId as a
     * preselected device.
     */
    @Autowired(name = EXTRA_DEVICE_ID)
    @JvmField
    var mDid: String? = null

    /**
     * Set true only while the network error page is shown; back handling then goes straight to the
     * default.
     */
    private var showNetError = false
    /**
     * Each lazy lookup runs once on first access and is cached; a null view makes the cast throw,
     * so first use must come after the view exists.
     */
    private val mNextStep: TextView by lazy {
       view?.findViewById<View>(R.id.next_step) as TextView
    }
    private val mSyncTips: TextView by lazy {
        view?.findViewById<View>(R.id.sync_tip) as TextView
    }
    private val mCurStepView:ImageView by lazy {
        view?.findViewById<View>(R.id.current_step) as ImageView
    }
    private val mSyncContainer: LinearLayout by lazy {
        view?.findViewById<View>(R.id.sync_container) as LinearLayout
    }
    private val mSyncWaiting: LinearLayout by lazy {
        view?.findViewById<View>(R.id.sync_waiting) as LinearLayout
    }
    private val mSyncProgress: RoundProgressBar by lazy {
        view?.findViewById<View>(R.id.progress_bar) as RoundProgressBar
    }
    private val mRecyclerView: RecyclerView by lazy {
        view?.findViewById<View>(R.id.recyclerView) as RecyclerView
    }
    /**
     * An empty or null value keeps the next button disabled on the device page and blocks step 2.
     */
    private var mSelectDeviceId:String? = ""
    /**
     * Selection is stored in each FaceInfo's selectState, so choices survive switching pages.
     */
    private var mFaceLists = ArrayList<FaceInfo>()
    /**
     * Held here after loading and only shown when showDevicePage copies it into showItems.
     */
    private var mDeviceFaces = ArrayList<FaceDeviceInfo>()
    /**
     * Filled as a side effect of getFaceIds; the result checks compare matched entries against its
     * size.
     */
    private var mSelectFaceList = ArrayList<FaceInfo>()
    private var mAdapter: MultiTypeAdapter? = null
    /**
     * Backing list of the single adapter; page switches clear and refill it instead of building a
     * new adapter.
     */
    private var showItems = Items()
    private var mFaceItemBinder: SyncFaceItemBinder? = null
    private var mCurrentStep = 1 //1 表示同步添加的人脸。2表示向哪个设备添加，3 表示等待状态
    private val mFaceViewModel: FaceViewModel by activityViewModels()
    private val mFaceRepository:FaceRepository by lazy{
        FaceRepository()
    }
    /**
     * The running countdown timer, if any; unRegister disposes it.
     */
    var disposable: Disposable? = null

    /**
     * True from the start of a countdown until it ends, fails or the UI resets; while true the
     * back key is swallowed.
     */
    @Volatile
    private var isSyncing = false

    /**
     * Scoped to this fragment, unlike the activity-scoped mFaceViewModel.
     */
    private val syncDeviceVM: SyncDeviceViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the title is chosen, so mJumpSource already holds the caller's
        // value here.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        val title = if(mJumpSource != FROM_IMPORT_FACE) getString(R.string.camera_sync_device_title) else getString(R.string.camera_import_face_title)
        this.setTitle(title)
    }

    override fun getResLayoutId(): Int {
       return R.layout.lm_face_sync_device_fragment
    }

    override fun isDarkMode(): Boolean {
       return true
    }

    /**
     * Retry starts over on the face page; face selections are kept.
     */
    override fun onRetry() {
       resetUI()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content is shown at once; data only loads after the enter animation ends.
        showSuccess()
        init()
        initView()
        initListener()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
       super.onEnterAnimationEnd(savedInstanceState)
       loadData()
    }

    override fun initObserver(savedInstanceState: Bundle?) {
       super.initObserver(savedInstanceState)
       mFaceViewModel.mHomeIdLiveData.observe(this, Observer {
          mHomeId = it
       })
        // Acts only during a wait (import mode on step 2 or sync mode on step 3). It stops the
        // countdown and rewinds the bar to 30; false shows the error page and sets showNetError,
        // any other value resets to the face page.
        LiveEventBus.get<Boolean>("network_status").observe(viewLifecycleOwner,
            Observer {
                if(mJumpSource != FROM_IMPORT_FACE || mCurrentStep != 2){
                    if(mJumpSource != FROM_SYNC_DEVICE || mCurrentStep != 3){
                        return@Observer
                    }
                }
                unRegister()
                mSyncProgress.progress = 30
                showNetError = if(it == false){
                    showNetError()
                    true
                }
                else{
                    resetUI()
                    false
                }
            })

        // In sync mode the view model answers the step-2 request with face ids: a non-empty list
        // starts the sync, while an empty or null one is reported as already synced. In import
        // mode deliverable faces replace both lists.
        if (mJumpSource != FROM_IMPORT_FACE) {
            syncDeviceVM.filterSyncedFace.observe(viewLifecycleOwner, Observer {
                if (!it.isNullOrEmpty()) {
                    startSyncDevice(it)
                } else {
                    showSyncedDialog()
                }
            })
        } else {
            syncDeviceVM.canBeDeliveredFace.handleResultWithDialog({ list: List<FaceInfo> ->
                showItems.clear()
                mFaceLists.clear()
                mFaceLists.addAll(list)
                showItems.addAll(list)
                mAdapter?.notifyDataSetChanged()
            })
        }
    }

    private fun showSyncedDialog() {
        // The confirm button only closes the dialog; the fragment stays on its current step.
        SecondaryConfirmationDialog().setUIType(1002)
            .setContentInfo(getString(R.string.camera_face_and_device_synced))
            .setConfirmClickListener(
                getString(R.string.common_confirm_ok),
                { _, _ -> }
            ).show(childFragmentManager, "synced_face")
    }

    private fun init() {
        // A device passed in by the caller counts as already chosen.
        mSelectDeviceId = mDid
    }

    private fun unRegister() {
        // Repeated calls do nothing once the reference is null or already disposed.
        if (disposable != null) {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
                disposable = null
            }
        }
    }

    private fun resetUI() {
        // Back to step 1 with the bar at 30 and the waiting view hidden; face selections in
        // mFaceLists are kept.
        isSyncing = false
        mCurrentStep = 1
        mSyncProgress.progress = 30
        mSyncWaiting.visibility = View.GONE
        mSyncContainer.visibility = View.VISIBLE
        showFacePage()
    }

    /**
     * Returns the ids of selected faces in list order and appends those faces to mSelectFaceList
     * without clearing it. E.g. faces A (selected), B, C (selected) give [A.faceId, C.faceId] and
     * add A and C.
     */
    private fun getFaceIds(): List<Long> {
        val list = ArrayList<Long>()
        for (i in 0 until mFaceLists.size) {
            if (mFaceLists[i].selectState) {
                mSelectFaceList.add(mFaceLists[i])
                list.add(mFaceLists[i].faceId)
            }
        }
        return list
    }

    private fun initListener() {
        // The same button drives both modes, dispatched on the jump source.
        mNextStep.clickWithFilter {
            if(mJumpSource != FROM_IMPORT_FACE){
                processSyncListener()
            }
            else{
                processImportListener()
            }
        }
    }

    /**
     * Step 1 moves to the device page once any face is picked. Steps 2 and 3 store the picked ids
     * in the view model and query the device; the answer comes back through filterSyncedFace in
     * initObserver.
     */
    private fun processSyncListener() {
        when (mCurrentStep) {
            1 -> {
                val select = judgeIsSelect()
                if (select == 0) {
                    val toast = Toast.makeText(requireActivity(), "你当前未选取具体的人脸", Toast.LENGTH_SHORT)
                    toast.show()
                    return
                } else {
                    showDevicePage()
                }
            }

            2 -> {
                if (mSelectDeviceId.isNullOrEmpty()) {
                    val toast = Toast.makeText(requireActivity(), "您当前未选择具体的设备", Toast.LENGTH_SHORT)
                    toast.show()
                    return
                }
                else {
                    syncDeviceVM.updateSyncedFace(getFaceIds().toMutableList())
                    syncDeviceVM.queryDeviceFaceInfo(mSelectDeviceId)
                }
            }
            3 -> {
                syncDeviceVM.updateSyncedFace(getFaceIds().toMutableList())
                syncDeviceVM.queryDeviceFaceInfo(mSelectDeviceId)
            }
        }
    }

    /**
     * Only step 1 reacts; moving to step 2 before the request makes later clicks do nothing and
     * lets the network observer treat the import as waiting.
     */
    private fun processImportListener(){
        when(mCurrentStep){
            1->{
                mCurrentStep = 2
                startImport()
            }
        }
    }

    private fun loadData() {
        if (mJumpSource != FROM_IMPORT_FACE) {
            loadSyncData()
        } else {
            // A missing device id is sent as an empty string.
            loadImportData(mDid?: "")
        }
    }

    private fun loadImportData(dId: String) {
        syncDeviceVM.queryCanBeDeliveredFace(dId)
    }

    private fun loadSyncData() {
        // Success and empty results both replace mFaceLists, while showItems is appended to rather
        // than cleared; errors are ignored.
        mFaceViewModel.queryUserFaceList(mHomeId).observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(mScopeProvider))
            .subscribe({
                if (it.isSuccess or it.isEmpty) {
                    mFaceLists.clear()
                    mFaceLists.addAll(it.data)
                    showItems.addAll(it.data)
                    mAdapter?.notifyDataSetChanged()
                }
            }, {
            })
        // Devices load only with a known home id.
        mHomeId?.let {
            mFaceViewModel.querySupportDevices(it).observeOn(AppSchedulers.mainThread())
                .`as`(AutoDisposeHelper.autoDisposable(mScopeProvider))
                .subscribe({ result ->
                    if (result.isSuccess or result.isEmpty) {
                        mDeviceFaces.clear()
                        mDeviceFaces.addAll(result.data)
                    }
                }, {
                })
        }
    }

    /**
     * Order matters: the error page always allows leaving, a running countdown swallows back,
     * steps 2 and 3 go back one page, and step 1 uses the default handling.
     */
    override fun onBackPressedSupport(): Boolean {
        if(showNetError){
            return super.onBackPressedSupport()
        }
        if(isSyncing){
            return true
        }
        if(mCurrentStep == 2){
            showFacePage()
            return true
        }
        else if(mCurrentStep == 3){
            showDevicePage()
            return true
        }
        return super.onBackPressedSupport()
    }


    private fun initView() {
        mAdapter = MultiTypeAdapter(showItems)
        // Both binders share one click listener, which tells faces and devices apart by the view's
        // tag.
        mFaceItemBinder = SyncFaceItemBinder(mJumpSource == FROM_IMPORT_FACE,onItemClickListener)
        mAdapter?.let {
            it.register(FaceDeviceInfo::class.java,DeviceItemBinder(onItemClickListener))
            it.register(FaceInfo::class.java,mFaceItemBinder!!)
        }
        mRecyclerView.layoutManager = LinearLayoutManager(_mActivity)
        mRecyclerView.adapter = mAdapter
        // The loading caption depends on the mode: syncing text for sync, importing text for
        // import.
        if (mJumpSource != FROM_IMPORT_FACE) {
            findViewByIdCached(this as AndroidExtensionsBase, R.id.tvLoadTips, TextView::class.java)!!
                .setText(R.string.common_syncing)
        } else {
            // 从导入人脸过来
            mNextStep.setText(R.string.camera_start_import)
            mSyncTips.setText(R.string.camera_import_face_tips)
            mCurStepView.setImageResource(R.mipmap.lm_face_import_step_one)
            findViewByIdCached(this as AndroidExtensionsBase, R.id.tvLoadTips, TextView::class.java)!!
                .setText(R.string.device_set_bell_importing)
        }
    }

    /**
     * A face tap toggles it and enables next if any face stays selected. A device with state 0 is
     * ignored and leaves the button unchanged. Any other device becomes the only choice: all
     * checks are cleared first, so the toggle always leaves it checked. An untagged view disables
     * the button.
     */
    private val onItemClickListener: View.OnClickListener = View.OnClickListener {
        var selectState = false
        it.tag?.let {
            if (it is FaceInfo) {
                it.selectState = !it.selectState
                mAdapter?.notifyDataSetChanged()
                selectState = isExistSelectItem()
            } else if (it is FaceDeviceInfo) {
                if(it.state == 0){
                    return@OnClickListener
                }
                mSelectDeviceId = it.did
                resetDeviceListState()
                it.isChecked = !it.isChecked
                mAdapter?.notifyDataSetChanged()
                selectState = !TextUtils.isEmpty(mSelectDeviceId)
            }
        }
        updateNextBtnUI(selectState)
    }

    /**
     * Only device entries in showItems are touched; faces keep their selection.
     */
    private fun resetDeviceListState() {
        showItems.forEach{ o ->
            o?.let{
                if(it is FaceDeviceInfo){
                    it.isChecked = false
                }
            }
        }
    }

    private fun updateNextBtnUI(selectState: Boolean) {
        mNextStep.isEnabled = selectState
        // A disabled button is dimmed to 30% opacity.
        mNextStep.alpha = if(selectState) 1f else 0.3f
    }

    private fun isExistSelectItem(): Boolean{
        mFaceLists.forEach {
            if(it.selectState){
                return true
            }
        }
        return false
    }

    /**
     * Callers only compare the count with zero.
     */
    private fun judgeIsSelect(): Int {
        var selectNum = 0
        for (i in 0 until mFaceLists.size) {
            if (mFaceLists[i].selectState) {
                selectNum++
            }
        }
        return selectNum
    }

    // 人脸同步到设备
    private fun startSyncDevice(list: List<Long>) {
        // Rebuilds mSelectFaceList from the current selection so this run's check counts against
        // it alone; the ids sent are the ones emitted by the view model.
        mSelectFaceList.clear()
        getFaceIds()
        mCurStepView.setImageResource(R.mipmap.lm_face_step_three)
        // The !! throws if no device is set. Only a success moves to the waiting view and step 3;
        // failures and errors leave the device page up.
        mFaceViewModel.addDeviceFace(mSelectDeviceId!!, list.toTypedArray()).observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(mScopeProvider))
            .subscribe({
                if (it.isSuccess) {
                    mSyncWaiting.visibility = View.VISIBLE
                    mSyncContainer.visibility = View.GONE
                    mCurrentStep = 3 // 3 表示等待状态
                    checkState()
                }
            }, {
            })
    }

    private fun checkImportResult() {
        // One unit per second on the main thread. The multiple-of-6 test in flatMap runs before
        // the decrement, so a bar starting at 30 polls at 30, 24, 18, 12 and 6; at 0 the timer is
        // disposed and a last check runs with isJump true.
        isSyncing = true
        disposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(IoScheduler.io()).observeOn(AppSchedulers.mainThread())
            .flatMap { time ->
                if (mSyncProgress.progress % 6 == 0) {
                    //每6秒检查一次
                    checkImportData(false)
                }
                Observable.just(time)
            }
            .`as`(AutoDisposeHelper.autoDisposable(mScopeProvider))
            .subscribe({
                if(mSyncProgress.progress > 0){
                    mSyncProgress.progress -= 1
                }
                if (mSyncProgress.progress <= 0) {
                    // 检测同步结果
                    isSyncing = false
                    unRegister()
                    checkImportData(true)
                }
            }, {
                isSyncing = false
                it.printStackTrace()
            })
    }


    /**
     * Same countdown as checkImportResult, but polling the selected device through checkSyncState.
     */
    private fun checkState(){
        isSyncing = true
        disposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(IoScheduler.io()).observeOn(AppSchedulers.mainThread())
            .flatMap { time ->
                if (mSyncProgress.progress % 6 == 0) {
                    //每6秒检查一次
                    checkSyncState()
                }
                Observable.just(time)
            }
            .`as`(AutoDisposeHelper.autoDisposable(mScopeProvider))
            .subscribe({
                if(mSyncProgress.progress > 0){
                    mSyncProgress.progress -= 1
                }
                if (mSyncProgress.progress <= 0) {
                    // 检测同步结果
                    isSyncing = false
                    unRegister()
                    checkSyncState(true)
                }
            }, {
                isSyncing = false
                it.printStackTrace()
            })
    }

    private fun checkImportData(isJump: Boolean){
        // The filter drops results that are neither success nor empty, so only those two reach the
        // counting below.
        mFaceRepository.queryDeviceFaceInfo(mDid!!).subscribeOn(IoScheduler.io()).observeOn(AppSchedulers.mainThread()).filter {
            it.isSuccess or it.isEmpty
        }.`as`(AutoDisposeHelper.autoDisposable(mScopeProvider)).subscribe({
            if (it.isSuccess or it.isEmpty) {
                // Counts returned entries that are in mSelectFaceList and flagged isImport. A full
                // match opens the status page with 0; otherwise only the final check opens it with
                // -1. E.g. 3 selected and 2 imported: mid-run polls do nothing, the last reports
                // -1.
                var num = 0
                val faceSize = mSelectFaceList.size
                if (it.data.isNotEmpty()) {
                    it.data.forEach { device ->
                        if (mSelectFaceList.contains(device) && device.isImport) {
                            num++
                        }
                    }
                }
                if (num == faceSize) {
                    //取得同步的人脸之后，跳转到结果页面
                    jumpStatusPage(3, 0)
                } else if (isJump) {
                    jumpStatusPage(3, -1)
                }
            } else if (it.isError) {
                isSyncing = false
            }
        }, { err ->
            isSyncing = false
            err.printStackTrace()
        })
    }

    private fun checkSyncState(isJump: Boolean = false){
        // Like checkImportData, but matches entries flagged isSuccess on the selected device and
        // sends FROM_SYNC_DEVICE as jump source.
        mFaceViewModel.queryFaceListByDid(mSelectDeviceId!!).subscribeOn(IoScheduler.io()).observeOn(AppSchedulers.mainThread()).filter {
            it.isSuccess or it.isEmpty
        }.`as`(AutoDisposeHelper.autoDisposable(mScopeProvider)).subscribe({
            if (it.isSuccess or it.isEmpty) {
                var num = 0
                val faceSize = mSelectFaceList.size
                // With null data the count stays 0, which matches only when no face was selected.
                it.data?.forEach { device ->
                    if (mSelectFaceList.contains(device) && device.isSuccess) {
                        num++
                    }
                }
                if (num == faceSize) {
                    //取得同步的人脸之后，跳转到结果页面
                    jumpStatusPage(FROM_SYNC_DEVICE, 0)
                } else if (isJump) {
                    jumpStatusPage(FROM_SYNC_DEVICE, -1)
                }
            } else if (it.isError) {
                isSyncing = false
            }
        }, { err ->
            isSyncing = false
            err.printStackTrace()
        })
    }


    private fun showFacePage() {
        // Refills the list from mFaceLists; the next button is enabled only if some face is still
        // selected.
        showSuccess()
        mSyncWaiting.visibility = View.GONE
        mCurStepView.setImageResource(if(mJumpSource != FROM_IMPORT_FACE) R.mipmap.lm_face_step_one else R.mipmap.lm_face_import_step_one)
        mCurrentStep = 1
        showItems.clear()
        showItems.addAll(mFaceLists)
        mAdapter?.notifyDataSetChanged()
        mNextStep.setText(getString(R.string.common_next_step))
        mSyncTips.setText(getString(R.string.camera_sync_face_tips))
        var isExistSelect = isExistSelectItem()
        updateNextBtnUI(isExistSelect)
    }

    private fun showDevicePage() {
        // Keeps the earlier device choice, so coming back from step 3, or a device passed in,
        // enables next at once.
        showSuccess()
        mCurStepView.setImageResource(R.mipmap.lm_face_step_two)
        mCurrentStep = 2
        showItems.clear()
        showItems.addAll(mDeviceFaces)
        mAdapter?.notifyDataSetChanged()
        mNextStep.setText(getString(R.string.common_start_import))
        mSyncTips.setText(getString(R.string.camera_me_bell_import_hint2))
        val isExistSelect = (!TextUtils.isEmpty(mSelectDeviceId))
        updateNextBtnUI(isExistSelect)
    }

    private fun startImport() {
        // Runs only with a device id. getFaceIds both supplies the ids and fills mSelectFaceList
        // for checkImportData.
        mCurStepView.setImageResource(R.mipmap.lm_face_import_step_two)
        mDid?.let { did ->
            mFaceRepository.addDeviceFace(did, getFaceIds().toTypedArray())
                .subscribeOn(IoScheduler.io()).observeOn(AppSchedulers.mainThread())
                .filter { it.isSuccess or it.isError }
                .`as`(AutoDisposeHelper.autoDisposable(mScopeProvider))
                .subscribe({
                    if (it.isSuccess) {
                        // 将人脸同步到设备上
                        mSyncContainer.visibility = View.GONE
                        mSyncWaiting.visibility = View.VISIBLE
                        checkImportResult()
                    } else if (it.isError) {
                        // Going back to step 1 lets the next button start the import again.
                        mCurrentStep = 1
                    }
                }, {
                })
        }
    }

    private fun jumpStatusPage(jumpSource:Int = FROM_SYNC_DEVICE,statusResult: Int = 0) {
        // Stops the timer first so no more polls fire. startWithPop then replaces this fragment
        // with the status page.
        unRegister()
        ARouter.getInstance().build("/lm_face/FaceStatusFragment")
            .withInt("status_result", statusResult).withInt("jump_source", jumpSource)
            .also {
                Logs.d("jump status page $statusResult ${toJson(mSelectFaceList)} $mSelectDeviceId")
                // Any nonzero result also carries the selected faces and the device id; the !!
                // throws if no device id is set.
                if(statusResult != 0){
                    it.withSerializable("face_list",mSelectFaceList).withString("deviceId",mSelectDeviceId!!)
                }
            }.navigation().also {
                startWithPop(it as ISupportFragment)
            }
    }


}
