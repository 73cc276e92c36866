/*
 * Drives a step-by-step screen with two modes, chosen by the injected jump source: it either syncs
 * selected faces to a device the user picks, or imports faces into the device given by the route
 * argument. A single adapter is backed by showItems, which is swapped between the face list and
 * the device list as mCurrentStep moves through 1, 2 and 3, and the shared next-step button
 * advances that state. After a sync or import request succeeds, a one-second interval counts the
 * progress bar down and re-queries the device every six ticks, matching the returned items against
 * mSelectFaceList. The outcome replaces this fragment with the status page; network events and
 * back presses reset the state or step back through it.
 */
package com.drabevan.module.position.ui.fragment.face

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.binder.DeviceItemBinder
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.position.model.repository.FaceRepository
import com.drabevan.module.position.ui.binder.SyncFaceItemBinder
import com.drabevan.module.position.viewmodel.FaceViewModel
import com.drabevan.module.position.viewmodel.SyncDeviceViewModel
import com.uber.autodispose.AutoDispose
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/position/SyncDeviceFragment")
class SyncDeviceFragment : BaseFragment() {

    companion object {
        const val FROM_SYNC_DEVICE = 1 //从同步入口进入
        const val FROM_IMPORT_FACE = 2 //从导入入口进入

        const val EXTRA_JUMP_SOURCE = "jump_source"
        const val EXTRA_DEVICE_ID = "device_id"
    }

    private var mAdapter: MultiTypeAdapter? = null

    private var mFaceItemBinder: SyncFaceItemBinder? = null
    /**
     * Holds the current polling interval so that unRegister can stop it before the scope ends, for
     * example on timeout, on a network change or before leaving.
     */
    var disposable: Disposable? = null

    var mHomeId : String?= null

    /**
     * Set only by the network_status observer; while it is true, back presses fall through to the
     * default handling instead of stepping back through the pages.
     */
    private var showNetError = false

    /**
     * These lazy views are looked up once on first access and then cached, so they must not be
     * touched before the view exists; a null view would make the cast throw.
     */
    private val mNextStep by lazy { view?.findViewById<View>(R.id.next_step) as TextView }

    private val mSyncTips by lazy { view?.findViewById<View>(R.id.sync_tip) as TextView }

    private val mCurStepView by lazy { view?.findViewById<View>(R.id.current_step) as ImageView }

    private val mSyncContainer by lazy { view?.findViewById<View>(R.id.sync_container) as LinearLayout }

    private val mSyncWaiting by lazy { view?.findViewById<View>(R.id.sync_waiting) as LinearLayout }

    private val mSyncProgress by lazy { view?.findViewById<View>(R.id.progress_bar) as RoundProgressBar }

    private val mRecyclerView by lazy { view?.findViewById<View>(R.id.recyclerView) as RecyclerView }

    @Autowired(name = EXTRA_DEVICE_ID)
    @JvmField
    var mDid: String? = null

    @Autowired(name = EXTRA_JUMP_SOURCE)
    @JvmField
    var mJumpSource: Int? = FROM_SYNC_DEVICE

    /**
     * In import mode this stays equal to mDid; in sync mode it is overwritten by the device the
     * user taps.
     */
    private var mSelectDeviceId: String? = ""

    /**
     * The full face list; selection lives on each FaceInfo's selectState, so this list, not
     * showItems, is the source for counts and ids.
     */
    private var mFaceLists = ArrayList<FaceInfo>()

    private var mDeviceFaces = ArrayList<FaceDeviceInfo>()

    //当前选中的人脸
    private var mSelectFaceList = arrayListOf<FaceInfo>()

    /**
     * Shared backing list of the adapter; it holds either faces or devices depending on the
     * current page, so it must be cleared before refilling.
     */
    private var showItems = Items()

    /**
     * 1 means face selection; 2 means device selection in sync mode, or import in progress in
     * import mode; 3 means sync in progress.
     */
    private var mCurrentStep = 1

    private val mFaceViewModel by activityViewModels<FaceViewModel>()

    private val mFaceRepository: FaceRepository by lazy { FaceRepository() }

    private val syncDeviceVM by viewModels<SyncDeviceViewModel>()

    override fun getResLayoutId(): Int {
        return R.layout.position_sync_device_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before the title is chosen, so mJumpSource
        // already holds the route value when the title is picked.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setTitle(getString(if (mJumpSource == FROM_IMPORT_FACE) R.string.camera_import_face_title else R.string.camera_sync_device_title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showSuccess()
        init()
        initView()
        initListener()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)

        // Loading waits for the enter animation to finish, so the lists are only filled after the
        // transition.
        loadData()
    }


    override fun onRetry() {
        // A retry does not reload data; it only restores the step-1 face page with the progress
        // bar back at 30.
        resetUI()
    }

    private fun loadData() {
        if (mJumpSource != FROM_IMPORT_FACE) {
            loadSyncData()
        } else {
            loadImportData(mDid ?: "")
        }
    }

    private fun loadImportData(did: String) {

        syncDeviceVM.queryCanBeDeliveredFace(did)

    }

    private fun loadSyncData() {

        // Both queries fill their lists even when empty; `or` evaluates both flags. Faces are
        // appended to showItems right away because step 1 shows faces, while devices are only
        // stored until showDevicePage.
        mFaceViewModel.queryUserFaceList()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                if (it.isSuccess or it.isEmpty) {
                    mFaceLists.clear()
                    mFaceLists.addAll(it.data)
                    showItems.addAll(it.data)
                    mAdapter?.notifyDataSetChanged()
                }
            }, { it.printStackTrace() })
        // Devices are requested only if mHomeIdLiveData has already delivered a home id by the
        // time loading runs.
        if (mHomeId != null) {
            mFaceViewModel.querySupportDevices(mHomeId!!)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(mScopeProvider))
                .subscribe({
                    if (it.isSuccess or it.isEmpty) {
                        mDeviceFaces.clear()
                        mDeviceFaces.addAll(it.data)
                    }
                }, { it.printStackTrace() })
        }
    }

    private fun init() {
        mSelectDeviceId = mDid
    }

    private fun resetUI() {
        isSyncing = false
        mCurrentStep = 1
        // 30 is the countdown start for the polling loops: one tick per second, so about 30
        // seconds before the final check.
        mSyncProgress.setProgress(30)
        mSyncWaiting.visibility = View.GONE
        mSyncContainer.visibility = View.VISIBLE
        showFacePage()
    }

    /**
     * One listener serves both binders, and the clicked item's tag decides the branch; after each
     * click the next-step button is enabled or dimmed.
     */
    private val onItemClickListener = View.OnClickListener {
        var isEnable = false
        when (val obj = it.tag) {
            is FaceInfo -> {
                obj.selectState = !obj.selectState
                mAdapter?.notifyDataSetChanged()
                isEnable = isExistSelectItem()
            }
            is FaceDeviceInfo -> {
                // Devices with state 0 cannot be selected, and the click leaves the button state
                // unchanged.
                if (obj.state == 0) {
                    return@OnClickListener
                }
                mSelectDeviceId = obj.did
                // All devices are cleared before the toggle, so the clicked one always ends up
                // checked: single selection with no way to uncheck by tapping again.
                resetDeviceListState()
                obj.isChecked = !obj.isChecked
                mAdapter?.notifyDataSetChanged()
                isEnable = !TextUtils.isEmpty(mSelectDeviceId)
            }
        }
        updateNextBtnUI(isEnable)
    }

    /**
     * 复位设备列表的选中状态
     */
    private fun resetDeviceListState() {
        for (item in showItems) {
            if (item is FaceDeviceInfo) {
                item.isChecked = false
            }
        }
    }

    private fun updateNextBtnUI(isEnable: Boolean) {
        mNextStep.isEnabled = isEnable
        // A disabled button is dimmed to 30% opacity rather than hidden.
        mNextStep.alpha = if (isEnable) 1f else 0.3f
    }

    private fun isExistSelectItem(): Boolean {
        for (item in mFaceLists) {
            if (item.selectState) {
                return true
            }
        }
        return false
    }

    /**
     * Returns how many faces are selected, for example 2 out of 5; step 1 of sync uses it to block
     * advancing when the count is 0.
     */
    private fun judgeIsSelect(): Int {
        var mCount = 0
        for (item in mFaceLists) {
            if (item.selectState) {
                mCount++
            }
        }
        return mCount
    }

    private fun initView() {
        mAdapter = MultiTypeAdapter(showItems)
        // The face binder receives the import flag, so the same FaceInfo rows can render
        // differently per mode.
        mFaceItemBinder = SyncFaceItemBinder(mJumpSource == FROM_IMPORT_FACE, onItemClickListener)
        mAdapter?.register(FaceDeviceInfo::class.java, DeviceItemBinder(onItemClickListener))
        mAdapter?.register(FaceInfo::class.java, mFaceItemBinder!!)
        mRecyclerView.layoutManager = LinearLayoutManager(_mActivity)
        mRecyclerView.adapter = mAdapter
        if (mJumpSource != FROM_IMPORT_FACE) {
            requireView().findViewById<TextView>(R.id.tvLoadTips).setText(R.string.common_syncing)
        } else {
            mNextStep.setText(R.string.camera_start_import)
            mSyncTips.setText(R.string.camera_import_face_tips)
            mCurStepView.setImageResource(R.mipmap.position_import_step_one)
            requireView().findViewById<TextView>(R.id.tvLoadTips).setText(R.string.device_set_bell_importing)
        }
    }

    private fun initListener() {
        mNextStep.clickWithFilter {
            if (mJumpSource == FROM_IMPORT_FACE) {
                processImportListener()
            } else {
                processSyncListener()
            }
        }
    }

    /**
     * mCurrentStep is moved to 2 before the request, so extra taps during the import are ignored
     * until an error resets it to 1.
     */
    private fun processImportListener() {
        if (mCurrentStep == 1) {
            mCurrentStep = 2
            startImport()
        }
    }

    /**
     * In step 1 the user is moved to the device page once at least one face is chosen. Steps 2 and
     * 3 send the selected ids to the view model; the sync itself only starts from the
     * filterSyncedFace observer in initObserver.
     */
    private fun processSyncListener() {
        when (mCurrentStep) {
            1 -> {
                val count = judgeIsSelect()
                if (count == 0) {
                    Toast.makeText(requireActivity(), "你当前未选取具体的人脸", Toast.LENGTH_SHORT).show()
                    return
                }
                showDevicePage()
            }
            2 -> {
                if (mSelectDeviceId.isNullOrEmpty()) {
                    Toast.makeText(requireActivity(), "您当前未选择具体的设备", Toast.LENGTH_SHORT).show()
                    return
                }
                syncDeviceVM.updateSyncedFace(getFaceIds())
                syncDeviceVM.queryDeviceFaceInfo(mSelectDeviceId)
            }
            3 -> {
                syncDeviceVM.updateSyncedFace(getFaceIds())
                syncDeviceVM.queryDeviceFaceInfo(mSelectDeviceId)
            }
        }
    }

    private fun showSyncedDialog() {
        // Shown when filterSyncedFace delivers no ids; its confirm button only dismisses the
        // dialog.
        SecondaryConfirmationDialog().setUIType(1002)
            .setContentInfo(getString(R.string.camera_face_and_device_synced))
            .setConfirmClickListener(getString(R.string.common_confirm_ok), SyncedDialogConfirmListener())
            .show(childFragmentManager, "synced_face")
    }

    private fun startImport() {
        mCurStepView.setImageResource(R.mipmap.position_import_step_two)
        // With a null mDid only the step image changes and no request is sent.
        mDid?.let { did ->
            mFaceRepository.addDeviceFace(did, getFaceIds().toTypedArray())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .filter {
                    // Loading emissions are skipped, so only final success or error results reach
                    // the subscriber.
                    !it.isLoading
                }
                .`as`(AutoDispose.autoDisposable(mScopeProvider))
                .subscribe({
                    if (it.isSuccess) {
                        // On success the selection view is swapped for the waiting view, and
                        // polling for the import result starts.
                        mSyncContainer.visibility = View.GONE
                        mSyncWaiting.visibility = View.VISIBLE
                        checkImportResult()
                    } else if (it.isError) {
                        mCurrentStep = 1
                    }
                }, { it.printStackTrace() })
        }
    }

    private fun startSyncDevice(faceIds: List<Long>) {
        mSelectFaceList.clear()
        // The selection list is cleared and then refilled through getFaceIds, whose returned ids
        // are discarded; the request uses the ids from filterSyncedFace instead.
        getFaceIds()
        mCurStepView.setImageResource(R.mipmap.position_step_three)
        mFaceViewModel.addDeviceFace(mSelectDeviceId!!, faceIds.toTypedArray())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                if (it.isSuccess) {
                    mSyncWaiting.visibility = View.VISIBLE
                    mSyncContainer.visibility = View.GONE
                    // Step 3 is set only after the request succeeds, which is what lets back
                    // presses and network events treat the screen as syncing.
                    mCurrentStep = 3
                    checkState()
                }
            }, { it.printStackTrace() })
    }


    private fun checkState() {
        // Blocks back presses until the loop ends or fails.
        isSyncing = true
        disposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // The check runs before the decrement, so starting at 30 the device is queried at
                // 30, 24, 18, 12 and 6, once every six seconds.
                if (mSyncProgress.progress % 6 == 0) {
                    checkSyncState()
                }
                Observable.just(it)
            }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                // When the bar reaches 0, the interval is disposed and one last check runs with
                // isJump set, which opens the failure page if the faces still do not match.
                if (mSyncProgress.progress > 0) mSyncProgress.progress -= 1
                if (mSyncProgress.progress <= 0) {
                    isSyncing = false
                    unRegister()
                    checkSyncState(true)
                }

            }, {
                isSyncing = false
                it.printStackTrace()
            })
    }

    /**
     * Same countdown as checkState, but it checks the import through the repository against mDid.
     */
    private fun checkImportResult() {
        isSyncing = true
        disposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                if (mSyncProgress.progress % 6 == 0) {
                    checkImportData(false)
                }
                Observable.just(it)
            }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                if (mSyncProgress.progress > 0) mSyncProgress.progress -= 1
                if (mSyncProgress.progress <= 0) {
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
     * Counts the returned items that are in mSelectFaceList and report isImport(). The status page
     * opens with source 3 and result 0 when the count equals the selection size; for example, 3
     * selected and 3 imported means success. Otherwise it opens with -1 only on the final check.
     * With an empty selection, both counts are 0 and success opens at once.
     */
    private fun checkImportData(isJump: Boolean) {
        mFaceRepository.queryDeviceFaceInfo(mDid!!)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .filter {
                !it.isLoading
            }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                if (it.isSuccess or it.isEmpty) {
                    val mCount = mSelectFaceList.size
                    var count = 0
                    // map is used only to iterate; its result is discarded.
                    it.data.map { faceDeviceInfo ->
                        if (mSelectFaceList.contains(faceDeviceInfo) && faceDeviceInfo.isImport()) {
                            count++
                        }
                    }
                    if (count == mCount) {
                        jumpStatusPage(3, 0)
                    } else {
                        if (isJump) {
                            jumpStatusPage(
                                3,
                                -1
                            )
                        }
                    }
                } else if (it.isError) {
                    isSyncing = false
                }
            }, {
                isSyncing = false
                it.printStackTrace()
            })
    }

    /**
     * Works like checkImportData but uses the sync query for mSelectDeviceId and isSuccess(). A
     * full match opens the status page with the defaults, source 1 and result 0.
     */
    private fun checkSyncState(isJump: Boolean = false) {
        mFaceViewModel.queryFaceListByDid(mSelectDeviceId!!)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .filter {
                !it.isLoading
            }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                if (it.isSuccess or it.isEmpty) {
                    val mCount = mSelectFaceList.size
                    var count = 0
                    it.data?.map { faceDeviceInfo ->
                        if (mSelectFaceList.contains(faceDeviceInfo) && faceDeviceInfo.isSuccess()) {
                            count++
                        }
                    }
                    if (count == mCount) {
                        jumpStatusPage()
                    } else {
                        if (isJump) {
                            jumpStatusPage(statusResult = -1)
                        }
                    }
                } else if (it.isError) {
                    isSyncing = false
                }
            }, {
                isSyncing = false
                it.printStackTrace()
            })
    }

    /**
     * Written from the main-thread subscribers and read in onBackPressedSupport; it is also
     * cleared on any query error so that back is not locked forever.
     */
    @Volatile
    private var isSyncing = false
    /**
     * Order matters. The network error screen takes priority, then an active sync consumes the
     * press. Otherwise step 2 returns to the face page and step 3 to the device page. In import
     * mode step 2 also goes back to the face page.
     */
    override fun onBackPressedSupport(): Boolean {
        if (showNetError) {
            return super.onBackPressedSupport()
        }
        if (isSyncing) {
            return true
        }
        if (mCurrentStep == 2) {
            showFacePage()
            return true
        }
        if (mCurrentStep == 3) {
            showDevicePage()
            return true
        }
        return super.onBackPressedSupport()
    }

    /**
     * @param jumpSource 入口来源
     * @param statusResult 进度状态
     */
    private fun jumpStatusPage(
        jumpSource: Int = 1,
        statusResult: Int = 0
    ) {
        // Stops any polling interval first, so no further ticks fire while this fragment is being
        // replaced.
        unRegister()
        val bundle = ARouter.getInstance().build("/position/FaceStatusFragment")
        bundle.withInt("status_result", statusResult)
        bundle.withInt("jump_source", jumpSource)
        Logs.d("jump status page $statusResult ${toJson(mSelectFaceList)} $mSelectDeviceId")
        // Only non-success results carry the face list and device id; mSelectDeviceId must be
        // non-null here.
        if (statusResult != 0) {
            bundle.withSerializable("face_list", mSelectFaceList)
            bundle.withString("deviceId", mSelectDeviceId!!)
        }

        // startWithPop removes this fragment, so back from the status page does not return here.
        startWithPop(bundle.navigation() as ISupportFragment)
    }

    private fun unRegister() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
            disposable = null
        }
    }

    private class SyncedDialogConfirmListener : SecondaryConfirmationDialog.ConfirmClickListener {
        override fun onConfirmClick(dialog: DialogFragment?, type: Int) {
            dialog?.dismiss()
        }
    }

    /**
     * Returns the faceIds of the selected faces in list order. As a side effect it appends the
     * same FaceInfo objects to mSelectFaceList on every call, so callers that need a fresh
     * selection clear that list first.
     */
    private fun getFaceIds(): List<Long> {
        val list = mutableListOf<Long>()

        for (i in 0 until mFaceLists.size) {
            val faceInfo = mFaceLists[i]

            if (faceInfo.selectState) {
                mSelectFaceList.add(mFaceLists[i])
                list.add(mFaceLists[i].faceId)
            }
        }

        return list
    }

    private fun showFacePage() {
        showSuccess()
        mSyncWaiting.visibility = View.GONE
        // The step-one image depends on the mode, but the button text and tip shown here are the
        // sync texts.
        mCurStepView.setImageResource(if (mJumpSource != FROM_IMPORT_FACE) R.mipmap.position_step_one else R.mipmap.position_import_step_one)
        mCurrentStep = 1
        showItems.clear()
        showItems.addAll(mFaceLists)
        mAdapter?.notifyDataSetChanged()
        mNextStep.setText(getString(R.string.common_next_step))
        mSyncTips.setText(getString(R.string.camera_sync_face_tips))
        updateNextBtnUI(isExistSelectItem())
    }

    private fun showDevicePage() {
        showSuccess()
        mCurStepView.setImageResource(R.mipmap.position_step_two)
        mCurrentStep = 2
        showItems.clear()
        showItems.addAll(mDeviceFaces)
        mAdapter?.notifyDataSetChanged()
        mNextStep.setText(getString(R.string.common_start_import))
        mSyncTips.setText(getString(R.string.camera_me_bell_import_hint2))
        // The button is enabled if a device id is already set, for example one kept from an
        // earlier visit to this page.
        updateNextBtnUI(!TextUtils.isEmpty(mSelectDeviceId))
    }

    override fun isDarkMode(): Boolean = true

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        // This observer is tied to the fragment's own lifecycle, not the view's, so mHomeId keeps
        // updating across view recreation.
        mFaceViewModel.mHomeIdLiveData.observe(this) {
            mHomeId = it
        }
        //网络连接动态注册
        LiveEventBus.get<Boolean>("network_status").observe(viewLifecycleOwner) {
            // Network changes are handled only while waiting for a result: import step 2 or sync
            // step 3. The interval stops and the bar resets to 30; a lost connection shows the
            // error view, and a restored one returns to the face page.
            if ((mJumpSource == FROM_IMPORT_FACE && mCurrentStep == 2) || (mJumpSource == FROM_SYNC_DEVICE && mCurrentStep == 3)) {
                unRegister()
                mSyncProgress.setProgress(30)
                if (it == false) {
                    showNetError()
                } else {
                    resetUI()
                }
                showNetError = it == false
            }
        }

        if (mJumpSource != FROM_IMPORT_FACE) {
            // A null or empty list means every selected face is already on the device, so a dialog
            // is shown instead of starting the sync.
            syncDeviceVM.filterSyncedFace.observe(viewLifecycleOwner) {
                if (it == null || it.isEmpty()) {
                    showSyncedDialog()
                } else {
                    startSyncDevice(it)
                }
            }
        } else {
            //查询可导入到设备的人脸
            syncDeviceVM.canBeDeliveredFace.handleResultWithDialog {
                showItems.clear()
                mFaceLists.clear()
                mFaceLists.addAll(it)
                showItems.addAll(it)
                mAdapter?.notifyDataSetChanged()
            }
        }
    }
}
