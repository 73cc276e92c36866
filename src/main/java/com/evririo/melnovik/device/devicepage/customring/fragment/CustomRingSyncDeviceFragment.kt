/*
 * Runs a step-by-step flow that puts chosen custom ringtones onto a device. Sync mode has three
 * steps: pick ringtones, pick a device, wait. Import mode has two steps: pick ringtones for the
 * device the page was opened with, then wait. One adapter backed by showItems switches between the
 * ringtone list and the device list as mCurrentStep moves on, and the next button picks its
 * handler by mode and step. Once the sync request succeeds, a one-second interval polls the
 * device's ringtone list on every tenth tick until each chosen ringtone reports imported or
 * failed, then swaps this page for the status page.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneDeviceInfo
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo
import com.evririo.melnovik.device.devicepage.customring.binder.DeviceItemBinder
import com.evririo.melnovik.device.devicepage.customring.binder.SyncRingtoneItemBinder
import com.evririo.melnovik.device.devicepage.customring.model.RingtoneRepository
import com.evririo.melnovik.device.devicepage.customring.view.StepLayoutView
import com.evririo.melnovik.device.devicepage.customring.viewmodel.RingtoneShareViewModel
import com.evririo.melnovik.device.devicepage.customring.viewmodel.RingtoneViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Flowable
import com.uber.autodispose.AutoDispose
import me.drakeet.multitype.MultiTypeAdapter
import me.drakeet.multitype.Items
import me.yokeyword.fragmentation.ISupportFragment
import java.util.concurrent.TimeUnit

/**
 * Arguments are injected by ARouter in onCreate, under the same keys as the EXTRA_ constants in
 * the companion object.
 */
@Route(path = "/ringtone/CustomRingSyncDeviceFragment")
class CustomRingSyncDeviceFragment : BaseFragment(), AndroidExtensions {

    /**
     * True while the network-error state is showing. It hands back presses to the default handling
     * and makes onRetry show only a toast instead of restarting polling.
     */
    private var showNetError = false

    /**
     * Holds the polling and result-check subscriptions so unRegister can clear them when the page
     * navigates, the network changes or the view is destroyed.
     */
    var compositeDisposable: CompositeDisposable? = null
    private var mAdapter: MultiTypeAdapter? = null
    /**
     * Built in initView with the import-mode flag and then registered on the adapter for
     * RingtoneInfo rows.
     */
    private var mRingtoneItemBinder: SyncRingtoneItemBinder? = null

    @Autowired(name = "device_id")
    @JvmField
    var mDid: String? = null

    @Autowired(name = "homeId")
    @JvmField
    var mHomeId: String? = null

    /**
     * 直接同步，快速导入下对接，执行到第三步
     */
    @Autowired(name = "sync_immediately")
    @JvmField
    var syncImmediately: Boolean = false

    /**
     * Each lazy view lookup runs once, on first access, and casts the result, so it must first be
     * touched after onViewCreated, when view is non-null.
     */
    private val mNextStep: TextView by lazy {
        view?.findViewById<View>(R.id.next_step) as TextView
    }

    private val mSyncTips: TextView by lazy {
        view?.findViewById<View>(R.id.sync_tip) as TextView
    }
    private val mCurStepView: StepLayoutView by lazy {
        view?.findViewById<View>(R.id.current_step) as StepLayoutView
    }
    private val mSyncContainer: LinearLayout by lazy {
        view?.findViewById<View>(R.id.sync_container) as LinearLayout
    }
    private val mSyncWaiting: LinearLayout by lazy {
        view?.findViewById<View>(R.id.sync_waiting) as LinearLayout
    }
    private val mRecyclerView: RecyclerView by lazy {
        view?.findViewById<View>(R.id.recyclerView) as RecyclerView
    }

    /**
     * Set to mDid by init, so in sync mode the opening device counts as chosen until another one
     * is tapped. Sync requests and sync-mode polling target this id.
     */
    private var mSelectDeviceId: String? = ""
    /**
     * Every ringtone loaded for step one. Selection lives on each RingtoneInfo.selectState, so it
     * survives switching to the device list and back.
     */
    private var mRingtoneLists: ArrayList<RingtoneInfo> = ArrayList<RingtoneInfo>()
    /**
     * Devices from querySupportDevices, cached so showDevicePage can show them without a new
     * request. It stays empty when mHomeId is null.
     */
    private var mDeviceRingtones: ArrayList<RingtoneDeviceInfo> = ArrayList<RingtoneDeviceInfo>()
    /**
     * Snapshot of the ringtones being synced, rebuilt by getRingtoneIds or filled from
     * syncImmediatelyRingtones. Polling compares device results against it, and the status page
     * receives it on failure.
     */
    private var mSelectRingtoneList: ArrayList<RingtoneInfo> = ArrayList<RingtoneInfo>()
    /**
     * Backing list of the adapter; its contents are replaced as a whole when the page switches
     * between ringtones and devices.
     */
    private var showItems: Items = Items()
    /**
     * Step 1 is choosing ringtones in both modes. Step 2 is choosing a device in sync mode but
     * waiting in import mode. Step 3 is waiting in sync mode.
     */
    private var mCurrentStep = 1

    /**
     * Both view models are scoped to the activity, so other fragments of the same activity share
     * their instances.
     */
    private val mRingtoneViewModel by activityViewModels<RingtoneViewModel>()
    private val ringtoneShareVM by activityViewModels<RingtoneShareViewModel>()
    private val mRingtoneRepository by lazy {
        RingtoneRepository()
    }

    /*从哪进入同步页面：同步设备或导入铃声*/
    @Autowired(name = "jump_source")
    @JvmField
    var mJumpSource: Int? = FROM_SYNC_DEVICE


    /**
     * Ringtones to treat as chosen when syncImmediately is set; onEnterAnimationEnd copies them
     * into mSelectRingtoneList instead of asking the user.
     */
    @Autowired(name = "sync_immediately_ringtoneIds")
    @JvmField
    var syncImmediatelyRingtones: ArrayList<RingtoneInfo> = arrayListOf()

    /**
     * b ends up as whether the next button is enabled. Tapping a ringtone flips its selection and
     * enables the button if any ringtone is selected. Tapping a device first unchecks every
     * device, then flips the tapped one, so it always ends checked, even if it was checked before.
     */
    private val onItemClickListener = View.OnClickListener {
        var b = false
        val tag = it.tag
        if (tag is RingtoneInfo) {
            tag.selectState = !tag.selectState
            mAdapter?.notifyDataSetChanged()
            b = isExistSelectItem()
        } else if (tag is RingtoneDeviceInfo) {
            // A device with state 0 ignores the tap, and returning here also skips
            // updateNextBtnUI, so the button keeps its current state.
            if (tag.state == 0) return@OnClickListener
            mSelectDeviceId = tag.did
            resetDeviceListState()
            tag.isChecked = !tag.isChecked
            mAdapter?.notifyDataSetChanged()
            // mSelectDeviceId was just set to the tapped did, so this is false only when that did
            // is empty.
            b = !TextUtils.isEmpty(mSelectDeviceId)
        }
        updateNextBtnUI(b)
    }

    /**
     * 查询当前是否有同步中的铃声
     */
    private fun checkDeviceSyncingRingtone() {
        // Checks whether the chosen device already has a ringtone syncing; an empty id is sent
        // when no device is set.
        val bus = mRingtoneViewModel.querySyncingRingtoneInDevice(mSelectDeviceId ?: "")
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<List<RingtoneInfo>>>(mScopeProvider))
        bus.subscribe {
            when {
                it.isLoading() -> {
                    showLoadingDialog()
                }
                // A non-empty result means a ringtone is already syncing on the device, so only a
                // warning is shown and no new sync starts.
                it.isSuccess() -> {
                    dismissDialog()
                    showWarningDialog(getString(R.string.device_bell_import_pop_text))
                }
                // Nothing is syncing: the loading dialog stays up until startSyncDevice dismisses
                // it, and getRingtoneIds rebuilds mSelectRingtoneList on the way.
                it.isEmpty() -> {
                    startSyncDevice(getRingtoneIds())
                }
                else -> {
                    dismissDialog()
                    //请求出错，toast提示错误信息
                    Toast.makeText(requireActivity(), it.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun checkImportData() {
        // Import-mode result check; it reads the ringtone list of mDid, so mDid must be non-null
        // here.
        val bus = mRingtoneRepository.queryDeviceRingtoneInfo(mDid!!)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .filter { !it.isLoading() }
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<List<RingtoneInfo>>>(mScopeProvider))
        val disposable = bus.subscribe({
            // Counts device entries that are in mSelectRingtoneList (matched by RingtoneInfo
            // equality) and are imported or failed. With 3 chosen and 2 imported plus 1 failed,
            // 2+1 == 3, so the status page opens with -1. With one still pending, 2 != 3 and
            // polling goes on. With an empty selection, 0 == 0 opens the page with 0 on the first
            // check.
            if (it.isSuccess() || it.isEmpty()) {
                var importCount = 0
                var errorCount = 0
                val size = mSelectRingtoneList.size
                it.data.forEach { item ->
                    if (mSelectRingtoneList.contains(item)) {
                        if (item.isImport()) importCount++
                        if (item.syncFailed()) errorCount++
                    }
                }
                if (importCount + errorCount == size) {
                    // Import mode reports with jump source 3; status 0 means every chosen ringtone
                    // succeeded, -1 means at least one failed.
                    if (errorCount == 0) jumpStatusPage(
                        3,
                        0
                    ) else jumpStatusPage(
                        3,
                        -1
                    )
                }

            } else if (it.isError()) isSyncing = false
        }, {
            isSyncing = false
            it.printStackTrace()
        })
        disposable?.run {
            compositeDisposable?.add(this)
        }
    }

    /**
     * Set true when a polling loop starts and false when a result request reports an error or a
     * stream fails.
     */
    @Volatile
    private var isSyncing = false
    /**
     * Tick counter shared by both polling loops. A request fires whenever it is a multiple of 10:
     * on the first tick (about 1 s), then about 11 s, 21 s and so on. Only the network-status
     * observer resets it.
     */
    private var syncingSecond = 0

    /**
     * 开启轮询，获取同步结果
     */
    private fun checkImportResult() {
        isSyncing = true
        // Ticks once per second after subscribing. flatMap only fires the side request and passes
        // the tick through, and onNext increments the counter after that check.
        val bus = Flowable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .flatMap {
                if (syncingSecond % 10 == 0) {
                    checkImportData()
                }
                Flowable.just(it)
            }
            .`as`(AutoDispose.autoDisposable<Long>(mScopeProvider))
        val disposable = bus.subscribe({ syncingSecond++ }, {
            isSyncing = false
            it.printStackTrace()
        })
        disposable?.run {
            compositeDisposable?.add(this)
        }
    }

    private fun checkSyncDeviceData() {
        // Sync-mode result check against mSelectDeviceId, which must be non-null once polling
        // runs.
        val bus = mRingtoneViewModel.queryRingtoneListByDid(mSelectDeviceId!!)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .filter { !it.isLoading() }
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<List<RingtoneInfo>>>(mScopeProvider))
        val disposable = bus.subscribe({
            if (it.isSuccess() || it.isEmpty()) {
                var importCount = 0
                var errorCount = 0
                val size = mSelectRingtoneList.size
                // Unlike checkImportData, a null data list here counts as no matches.
                it.data?.forEach { item ->
                    if (mSelectRingtoneList.contains(item)) {
                        if (item.isImport()) importCount++
                        if (item.syncFailed()) errorCount++
                    }
                }
                // Same counting as checkImportData; sync mode reports with jump source 1.
                if (importCount + errorCount == size) {
                    if (errorCount == 0) jumpStatusPage(
                        1,
                        0
                    ) else jumpStatusPage(
                        1,
                        -1
                    )
                }

            } else if (it.isError()) isSyncing = false
        }, {
            isSyncing = false
            it.printStackTrace()
        })
        disposable?.run {
            compositeDisposable?.add(this)
        }
    }

    private fun checkSyncDeviceResult() {
        isSyncing = true
        // Same loop as checkImportResult, but each tenth tick calls checkSyncDeviceData for the
        // chosen device.
        val bus = Flowable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .flatMap {
                if (syncingSecond % 10 == 0) {
                    checkSyncDeviceData()
                }
                Flowable.just(it)
            }
            .`as`(AutoDispose.autoDisposable<Long>(mScopeProvider))
        val disposable = bus.subscribe({ syncingSecond++ }, {
            isSyncing = false
            it.printStackTrace()
        })
        disposable?.run {
            compositeDisposable?.add(this)
        }
    }

    private fun getRingtoneIds(): List<String> {
        // Rebuilds mSelectRingtoneList as a side effect, so it must run before polling or results
        // would be compared against an old selection. With selectState true on items 0 and 2, it
        // returns those two fileIds in list order.
        mSelectRingtoneList.clear()
        val ringtoneIds = ArrayList<String>()
        for (i in mRingtoneLists.indices) {
            if (mRingtoneLists[i].selectState) {
                mSelectRingtoneList.add(mRingtoneLists[i])
                ringtoneIds.add(mRingtoneLists[i].fileId)
            }
        }
        return ringtoneIds
    }

    private fun init() {
        // Preselects the device the page was opened for.
        mSelectDeviceId = mDid
    }

    private fun initListener() {
        mNextStep.clickWithFilter {
            // The mode decides which step handler runs; any value other than FROM_IMPORT_RINGTONE
            // goes to the sync handler.
            if (mJumpSource != FROM_IMPORT_RINGTONE)
                processSyncListener() else processImportListener()
        }
    }

    private fun initView() {
        // Three steps in sync mode, two in import mode; onBackPressedSupport uses totalStep > 2 to
        // tell the modes apart.
        mCurStepView.buildSteps(if (mJumpSource == FROM_IMPORT_RINGTONE) 2 else 3)
        mAdapter = MultiTypeAdapter(showItems)
        // The ringtone binder receives the import-mode flag and shares the click listener with the
        // device binder.
        mRingtoneItemBinder = SyncRingtoneItemBinder(
            mJumpSource == FROM_IMPORT_RINGTONE,
            onItemClickListener
        )
        mAdapter?.register(RingtoneDeviceInfo::class.java, DeviceItemBinder(onItemClickListener))
        mAdapter?.register(RingtoneInfo::class.java, mRingtoneItemBinder!!)
        mRecyclerView.layoutManager = LinearLayoutManager(_mActivity)
        mRecyclerView.adapter = mAdapter
        // The waiting label differs by mode, and import mode also swaps the hint above the list.
        if (mJumpSource != FROM_IMPORT_RINGTONE)
            findViewByIdCached(this, R.id.tvLoadTips, TextView::class.java)?.setText(R.string.common_syncing)
        else {
            mSyncTips.setText(R.string.device_set_bell_import_hint)
            findViewByIdCached(this, R.id.tvLoadTips, TextView::class.java)?.setText(R.string.device_set_bell_importing)
        }
    }

    private fun isExistSelectItem(): Boolean {
        // Enables the next button whenever at least one loaded ringtone is selected.
        return mRingtoneLists.any { it.selectState }
    }

    private fun judgeIsSelect(): Int {
        // processSyncListener uses a count of 0 to block leaving step one.
        return mRingtoneLists.count { it.selectState }
    }

    private fun jumpStatusPage(jumpSource: Int = 1, statusResult: Int = 0) {
        // Clears collected subscriptions first so a later polling tick cannot trigger a second
        // navigation.
        unRegister()
        val build =
            ARouter.getInstance().build("/ringtone/CustomRingStatusFragment")
        // deviceId starts as mDid. On failure it is overwritten by mSelectDeviceId and the chosen
        // ringtones are attached, so the status page gets the list only when statusResult is
        // non-zero.
        build.withInt("status_result", statusResult)
        build.withInt("jump_source", jumpSource)
        build.withString("deviceId", mDid)
        Logs.d("jump status page $statusResult ${mSelectRingtoneList.toJson()} $mSelectDeviceId")
        if (statusResult != 0) {
            build.withSerializable("ringtone_list", mSelectRingtoneList)
            build.withString("deviceId", mSelectDeviceId!!)
        }
        val navigation = build.navigation()
        // The route must resolve to an ISupportFragment; startWithPop replaces this page instead
        // of stacking on it.
        startWithPop(navigation as ISupportFragment)
    }

    private fun loadData() {
        mCurStepView.setCurrentStep(1)
        // Import mode loads ringtones deliverable to mDid; sync mode loads the user's ringtones
        // plus the home's devices.
        if (mJumpSource != FROM_IMPORT_RINGTONE) loadSyncData() else loadImportData(mDid ?: "")
    }

    private fun loadImportData(did: String) {
        val bus = mRingtoneViewModel.queryCanBeDeliveredRingtone(did)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<List<RingtoneInfo>>>(mScopeProvider))
        bus.subscribe {
            // On any other result only the loading state is cleared, and the list keeps its
            // earlier contents.
            if (it.isSuccess() or it.isEmpty()) {
                showSuccess()
                showItems.clear()
                mRingtoneLists.clear()
                mRingtoneLists.addAll(it.data)
                showItems.addAll(it.data)
                mAdapter?.notifyDataSetChanged()
            } else {
                showSuccess()
            }
        }
    }

    private fun loadSyncData() {
        val bus = mRingtoneViewModel.queryUserRingtoneList()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<List<RingtoneInfo>>>(mScopeProvider))
        bus.subscribe {
            if (it.isSuccess() or it.isEmpty()) {
                showSuccess()
                mRingtoneLists.clear()
                mRingtoneLists.addAll(it.data)
                showItems.clear()
                showItems.addAll(it.data)
                mAdapter?.notifyDataSetChanged()
            } else {
                showSuccess()
            }
        }
        // Without a home id the device list is never requested, so the sync-mode device step would
        // show no devices.
        val first = mHomeId ?: return
        val synFailed = mRingtoneViewModel.querySupportDevices(first)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<List<RingtoneDeviceInfo>>>(mScopeProvider))
        // Errors are ignored; the cached device list is replaced only on success or empty.
        synFailed.subscribe({
            if (it.isSuccess() or it.isEmpty()) {
                mDeviceRingtones.clear()
                mDeviceRingtones.addAll(it.data)
            }
        }, {

        })
    }

    private fun processImportListener() {
        // Only step one acts in import mode, so clicks while waiting do nothing.
        if (mCurrentStep == 1)
            startImport(getRingtoneIds())
    }

    private fun processSyncListener() {
        // Step one needs at least one ringtone and step two needs a device. No branch handles step
        // three, so clicks while waiting are ignored.
        when (mCurrentStep) {
            1 -> {
                if (judgeIsSelect() == 0) {
                    Toast.makeText(requireActivity(), "你当前未选取具体的铃声", Toast.LENGTH_SHORT).show()
                    return
                }
                showDevicePage()
            }
            2 -> {
                if (mSelectDeviceId.isNullOrEmpty()) {
                    Toast.makeText(requireActivity(), "您当前未选择具体的设备", Toast.LENGTH_SHORT).show()
                    return
                }
                // The sync is not sent yet; the device is first checked for a ringtone that is
                // already syncing.
                checkDeviceSyncingRingtone()
            }
        }
    }

    private fun resetDeviceListState() {
        // Only device entries currently in showItems are unchecked; ringtone entries are skipped.
        showItems.forEach {
            if (it is RingtoneDeviceInfo) it.isChecked = false
        }
    }


    private fun retryImportRingtone() {
        // Shows the waiting view and restarts polling at the current mode's waiting step. Network
        // recovery, onRetry and immediate sync all use it. It does not reset syncingSecond itself.
        showSuccess()
        mSyncWaiting.visibility = View.VISIBLE
        mSyncContainer.visibility = View.GONE
        if (mJumpSource != FROM_IMPORT_RINGTONE) {
            mCurrentStep = 3
            mCurStepView.setCurrentStep(mCurrentStep)
            checkSyncDeviceResult()
        } else {
            mCurrentStep = 2
            mCurStepView.setCurrentStep(mCurrentStep)
            checkImportResult()
        }
    }

    private fun showDevicePage() {
        // Moves sync mode to step two. The adapter shows the cached devices, the button gets the
        // start-import label, and it is enabled when a device is set, including the preselected
        // mDid.
        showSuccess()
        mCurStepView.setCurrentStep(2)
        mCurrentStep = 2
        showItems.clear()
        showItems.addAll(mDeviceRingtones)
        mAdapter?.notifyDataSetChanged()
        mNextStep.text = getString(R.string.common_start_import)
        mSyncTips.text = getString(R.string.device_face_chosedevice_import)
        updateNextBtnUI(!TextUtils.isEmpty(mSelectDeviceId))
    }

    private fun showRingtonePage() {
        // Goes back to step one from the device list. Earlier selections reappear because they
        // live on the RingtoneInfo objects.
        showSuccess()
        mSyncWaiting.visibility = View.GONE
        mCurStepView.setCurrentStep(1)
        mCurrentStep = 1
        showItems.clear()
        showItems.addAll(mRingtoneLists)
        mAdapter?.notifyDataSetChanged()
        mNextStep.text = getString(R.string.common_next_step)
        mSyncTips.text = getString(R.string.device_set_bell_import_hint)
        updateNextBtnUI(isExistSelectItem())
    }

    private fun showWarningDialog(msg: String) {
        // The confirm button gets an empty handler, so pressing it runs nothing in this fragment.
        val secondaryConfirmDialog = SecondaryConfirmationDialog()
            .setUIType(1002)
            .setContentInfo(msg)
            .setConfirmClickListener(
                getString(R.string.common_got_it), { _, _ -> }
            )
        DialogUtils.INSTANCE.showDialog(
            secondaryConfirmDialog,
            this,
            true,
            5
        )
        secondaryConfirmDialog.show(childFragmentManager, "synced_face")
    }

    private fun startImport(ringtoneIds: List<String>) {
        // Import mode sends the chosen ids to mDid. On success it moves to the waiting step and
        // starts polling; otherwise it resets to step one.
        showLoadingDialog()
        val did = mDid ?: return
        mRingtoneViewModel.syncDeviceRingtone(did, ringtoneIds.toTypedArray())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .filter { !it.isLoading() }
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(mScopeProvider))
            .subscribe {
                if (it.isSuccess()) {
                    dismissDialog()
                    mCurrentStep = 2
                    mCurStepView.setCurrentStep(2)
                    mSyncContainer.visibility = View.GONE
                    mSyncWaiting.visibility = View.VISIBLE
                    checkImportResult()
                } else {
                    mCurrentStep = 1
                    dismissDialog()
                }
            }
    }

    private fun startSyncDevice(ringtoneIds: List<String>) {
        // Sync mode sends the ids to mSelectDeviceId. The loading dialog from
        // checkDeviceSyncingRingtone is dismissed on any non-loading result, and on failure the
        // page stays on step two.
        mRingtoneViewModel.syncDeviceRingtone(mSelectDeviceId!!, ringtoneIds.toTypedArray())
            .filter { !it.isLoading() }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(mScopeProvider))
            .subscribe {
                dismissDialog()
                if (it.isSuccess()) {
                    mSyncWaiting.visibility = View.VISIBLE
                    mSyncContainer.visibility = View.GONE
                    mCurrentStep = 3
                    mCurStepView.setCurrentStep(mCurrentStep)
                    checkSyncDeviceResult()
                }
            }
    }

    private fun unRegister() {
        // clear disposes the collected subscriptions but leaves the container usable for later
        // additions.
        compositeDisposable?.clear()
    }

    private fun updateNextBtnUI(isEnable: Boolean) {
        mNextStep.isEnabled = isEnable
        // A disabled button is drawn at 30% opacity.
        mNextStep.alpha = if (isEnable) 1.0f else 0.3f
    }

    override fun getResLayoutId(): Int {
        return R.layout.ringtone_sync_device_fragment
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        // Observed with viewLifecycleOwner so the callback stops with the view.
        LiveEventBus.get<Boolean>("network_status").observe(viewLifecycleOwner) {
            // Acts only while the waiting step is showing: import mode at step 2 or sync mode at
            // step 3. A null or other jump source never passes this check.
            if (!(mJumpSource == FROM_IMPORT_RINGTONE && mCurrentStep == 2 || mJumpSource == FROM_SYNC_DEVICE && mCurrentStep == 3)) return@observe
            // Every change stops polling and resets the tick counter, so a restored connection
            // starts with a request on the first tick.
            unRegister()
            syncingSecond = 0
            if (it == false) {
                showNetError = true
                showNetError()
            } else {
                retryImportRingtone()
                showNetError = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before the title is picked, since mJumpSource
        // must already hold the routed value.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        val resId =
            if (mJumpSource != FROM_IMPORT_RINGTONE) R.string.camera_sync_device_title else R.string.device_set_bell_import_title
        setTitle(getString(resId))
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the loading state is shown here; data loads after the enter animation ends.
        mUiState?.setLoading(R.layout.common_loading_layout)
        mUiState?.showLoading()
        init()
        initView()
        initListener()
    }


    /***
     * @return false 表示没有处理, 系统会调用默认的处理方法
     * true 表示已经处理完, 系统不再调用默认的处理方法
     */
    override fun onBackPressedSupport(): Boolean {
        // While the network error shows, the default back handling applies.
        if (showNetError) return super.onBackPressedSupport()
        // Only sync mode has more than two steps. On its device step, back returns to choosing
        // ringtones instead of leaving.
        if (mCurStepView.totalStep > 2 && mCurrentStep == 2) {
            showRingtonePage()
            return true
        }
        // Otherwise the shared view model is asked to refresh ringtone data before the page is
        // popped.
        ringtoneShareVM.notifyRefreshRingtoneData()
        pop()
        return true
    }

    override fun onDestroyView() {
        // Collected subscriptions are cleared before the view is torn down.
        unRegister()
        super.onDestroyView()
    }

    override fun onRetry() {
        // While offline, retry only shows a toast; otherwise polling restarts at the waiting step.
        if (showNetError) {
            val msg = getString(R.string.common_network_exception)
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
        } else {
            retryImportRingtone()
        }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Immediate sync skips selection: the passed ringtones become the selection and polling
        // starts at once, with no sync request sent from this page. In sync mode it polls the
        // preselected mDid.
        if (syncImmediately) {
            mSelectRingtoneList.clear()
            mSelectRingtoneList.addAll(syncImmediatelyRingtones)
            retryImportRingtone()
        } else {
            loadData()
        }
    }

    private val androidExtensionsImpl = AndroidExtensionsImpl()
    override fun <T : View> findViewByIdCached(
        owner: com.cytavel.kace.ViewOwner,
        id: Int,
        viewClass: Class<T>
    ): T? {
        // Cached view lookups go through this helper instance.
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }

    companion object {
        const val EXTRA_DEVICE_ID = "device_id"
        const val EXTRA_HOMEID = "homeId"
        const val EXTRA_JUMP_SOURCE = "jump_source"
        const val EXTRA_SYNC_IMMEDIATELY = "sync_immediately"
        const val EXTRA_SYNC_IMMEDIATELY_RINGTONEIDS = "sync_immediately_ringtoneIds"
        /**
         * Values of mJumpSource. Checks written with != treat any value other than
         * FROM_IMPORT_RINGTONE as sync mode, but the network observer compares each value exactly.
         */
        const val FROM_SYNC_DEVICE = 0x01
        const val FROM_IMPORT_RINGTONE = 0x02
    }
}
