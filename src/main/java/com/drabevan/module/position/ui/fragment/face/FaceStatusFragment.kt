/*
 * Shows the outcome of pushing a set of faces to one device (sync, import or removal), lists the
 * faces that succeeded and failed, and lets the user resend the failed ones. ARouter fills the
 * arguments in onCreate, onViewCreated builds the list and header, and once the enter animation
 * ends a failed result triggers a query of the device's faces. showErrorView splits that answer
 * and fills showItems and mFailList. A retry sends mFailList to the device, then checkState polls
 * the device until the retried faces report success or the time limit passes.
 */
package com.drabevan.module.position.ui.fragment.face

import android.os.Bundle
import android.util.SparseLongArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.commonui.dialog.WaitingDialogFragment
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.binder.FaceItemBinder
import com.drabevan.module.position.binder.RemoveFaceBinder
import com.drabevan.module.position.binder.StatusItemBinder
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.position.viewmodel.FaceShareViewModel
import com.drabevan.module.position.viewmodel.FaceViewModel
import com.uber.autodispose.AutoDispose
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

@Route(path = "/position/FaceStatusFragment")
class FaceStatusFragment : BaseFragment() {

    /**
     * Read with !! by every device query and by retrySync, so the route must supply it.
     */
    @Autowired(name = EXTRA_DEVICEID)
    @JvmField
    var mDeviceId: String? = null

    @Autowired(name = EXTRA_FACEID)
    @JvmField
    var mFaceId: Long? = null

    /**
     * Created anew by each retry; dismissed on error code 7101 or once a poll finds all retried
     * faces succeeded.
     */
    private var retryDialog: WaitingDialogFragment? = null

    /**
     * These lazy lookups cast the result of view?.findViewById, so they must first be touched
     * after onViewCreated; earlier the cast of null throws.
     */
    private val mCancel: TextView by lazy { view?.findViewById<View>(R.id.back) as TextView }
    private val mConfirm: TextView by lazy { view?.findViewById<View>(R.id.confirm) as TextView }
    private val mImportImage: ImageView by lazy { view?.findViewById<View>(R.id.import_image) as ImageView }
    private val mImportDesc: TextView by lazy { view?.findViewById<View>(R.id.import_desc) as TextView }
    private val mStatusButton: TextView by lazy { view?.findViewById<View>(R.id.status_button) as TextView }
    private val mRecyclerView: RecyclerView by lazy { view?.findViewById<View>(R.id.recyclerView) as RecyclerView }
    private val mStatusSucContainer: RelativeLayout by lazy { view?.findViewById<View>(R.id.status_success) as RelativeLayout }
    private val mStatusFailContainer: LinearLayout by lazy { view?.findViewById<View>(R.id.status_fail_container) as LinearLayout }

    private var mAdapter: MultiTypeAdapter? = null
    private var mFaceItemBinder: FaceItemBinder? = null
    /**
     * Mixed list: String entries become section headers through StatusItemBinder, and FaceInfo
     * entries become face rows.
     */
    private var showItems = Items()
    /**
     * Faces found failed by the latest query; retrySync resends exactly these, and polling
     * compares success counts against this list's size.
     */
    private val mFailList = arrayListOf<FaceInfo>()
    private val mFaceViewModel: FaceViewModel by viewModels()
    private val faceShareVM: FaceShareViewModel by activityViewModels()

    /**
     * Picks the texts and whether a failed result is queried; initView reads it with !!, so a null
     * value from the route would throw.
     */
    @JvmField
    @Autowired(name = EXTRA_JUMP_SOURCE)
    var mJumpSource: Int? = FROM_SYNC_DEVICE

    @JvmField
    @Autowired(name = EXTRA_RESULT)
    var mStatusResult: Int? = STATUS_SUCCESS

    /**
     * Faces that took part in the operation; query results are limited to these, and any of them
     * missing from the answer count as failed.
     */
    @JvmField
    @Autowired(name = EXTRA_FACELIST)
    var mFaceList: ArrayList<FaceInfo>? = arrayListOf()

    private var mFaceIdList: ArrayList<Long> = arrayListOf()

    /**
     * Polling subscription started by checkState; kept so unRegister can stop it early.
     */
    var disposable: Disposable? = null


    /**
     * interval emits 0, 1, 2 … one second apart, the first after one second; ticks divisible by 6
     * run a silent query whose result may end polling through showErrorView.
     */
    private fun checkState() {
        disposable = Observable.interval(1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                if (it % 6 == 0L) {
                    Logs.d("load sync device $it")
                    loadSyncDevice(false)
                }
                Observable.just(it)
            }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                // MAX_TIME / 1000 is 30, so at tick 30 polling stops and a final query with
                // isShowResult true always redraws the list. Tick 30 also passes the flatMap
                // check, so a silent query runs just before it.
                if (it >= MAX_TIME / 1000) {
                    unRegister()
                    loadSyncDevice(true)
                }
            }, { it.printStackTrace() })
    }

    private fun init() {
        mFaceList?.forEach {
            mFaceIdList.add(it.faceId)
        }
    }

    /**
     * Both leave buttons tell the shared ViewModel to reload face data before popping, so the
     * previous screen shows the new state.
     */
    private fun initListener() {
        mConfirm.clickWithFilter {
            retrySync()
        }
        mCancel.clickWithFilter {
            faceShareVM.notifyRefreshFaceData()
            pop()
        }
        mStatusButton.clickWithFilter {
            faceShareVM.notifyRefreshFaceData()
            pop()
        }
    }

    private fun initLoading() {
        // The 30000 ms countdown equals MAX_TIME; the dialog can't be cancelled, so it closes only
        // by dismiss calls or its own countdown.
        retryDialog = WaitingDialogFragment.Builder()
            .content(getString(if (mJumpSource == FROM_SYNC_DEVICE) R.string.camera_syncing_pls_waiting else R.string.camera_importing_pls_waiting))
            .countDown(30000L)
            .cancelable(false)
            .width(R.dimen.px145)
            .build()
        retryDialog?.show(childFragmentManager, "loading")
    }

    private fun initView() {
        // Binders are chosen by item class: FaceInfo rows, String headers and FaceDeviceInfo rows
        // each get their own binder.
        mAdapter = MultiTypeAdapter(showItems).apply {
            mFaceItemBinder = FaceItemBinder(null, null).apply {
                setDisplayModel(2)
            }
            mFaceItemBinder?.setFromSource(mJumpSource!!)
            register(FaceInfo::class.java, mFaceItemBinder!!)
            register(String::class.java, StatusItemBinder())
            register(FaceDeviceInfo::class.java, RemoveFaceBinder().apply {
                setDisplayModel(2)
                setFromSource(mJumpSource!!)
            })
        }
        mRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(_mActivity)
        mRecyclerView.adapter = mAdapter
        // Sets the header from the result passed in by the route, before any data is loaded.
        updateSyncResultView()
    }

    /**
     * Only a failed result loads data; the removal source leaves the list empty, while sync and
     * import query with isShowResult true.
     */
    private fun loadData() {
        if (mStatusResult == STATUS_FAIL) {
            when (mJumpSource) {
                FROM_SYNC_DEVICE -> {
                    loadSyncDevice(true)
                }
                FROM_REMOVE_FACE -> {

                }
                FROM_IMPORT_FACE -> {
                    loadSyncDevice(true)
                }
            }
        }
    }

    /**
     * Loading emissions are dropped; only successful or empty answers reach showErrorView, other
     * answers change nothing.
     */
    private fun loadSyncDevice(isShowResult: Boolean) {
        mFaceViewModel.queryFaceListByDid(mDeviceId!!).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !it.isLoading }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                if (it.isSuccess().or(it.isEmpty())) {
                    showErrorView(it, isShowResult)
                }
            }, { it.printStackTrace() })
    }


    /**
     * Collects the ids of the current failures; with none left there is nothing to resend, so the
     * screen closes.
     */
    private fun retrySync() {
        val faceIds = arrayListOf<Long>()
        mFailList.forEach {
            faceIds.add(it.faceId)
        }
        if (faceIds.size == 0) {
            pop()
            return
        }
        initLoading()
        mFaceViewModel.addDeviceFace(mDeviceId!!, faceIds.toTypedArray())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !it.isLoading }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                // Error code 7101 only closes the dialog and starts no polling; the list stays as
                // it was.
                if (it.errorCode == 7101) {
                    retryDialog?.dismissAllowingStateLoss()
                    return@subscribe
                }
                if (it.isSuccess()) {
                    checkState()
                }
            }, { it.printStackTrace() })
    }

    /**
     * Splits the answer into successes and failures, keeping only faces in mFaceList (by FaceInfo
     * equality). Example: mFaceList holds faces 1, 2, 3, the answer has 1 succeeded and 2 failed;
     * indexs gets 2 entries, difSize is 3 − 2 = 1, face 3 is not among indexs' values, so failures
     * become 2 and 3.
     */
    private fun showErrorView(response: ApiResponseWithJava<List<FaceInfo>>, isFirst: Boolean) {
        val succList = arrayListOf<FaceInfo>()
        val errCameraList = arrayListOf<FaceInfo>()
        val indexs = SparseLongArray()
        val faceList = response.data
        // An empty or null answer counts every face of the operation as failed.
        if (faceList.isNullOrEmpty()) {
            mFaceList?.let {
                errCameraList.addAll(it)
            }
        } else {
            faceList.forEachIndexed { index, faceInfo ->
                if (mFaceList == null || mFaceList!!.contains(faceInfo)) {
                    if (faceInfo.isSuccess()) {
                        succList.add(faceInfo)
                    } else {
                        errCameraList.add(faceInfo)
                    }
                    // Keys are positions in the answer, values face ids; only the values are
                    // searched below.
                    indexs.put(index, faceInfo.faceId)
                }
            }
            val difSize = (mFaceList?.size ?: 0) - indexs.size()
            if (difSize > 0) {
                mFaceList?.forEach {
                    if (indexs.indexOfValue(it.faceId) < 0) {
                        errCameraList.add(it)
                    }
                }
            }
        }
        // On a poll, if the success count equals the size of the previous failure list (not yet
        // replaced here), the view switches to success and polling ends. Example: 2 faces retried,
        // the poll reports 2 successes, so this returns.
        if (!isFirst && succList.size == mFailList.size) {
            mStatusResult = STATUS_SUCCESS
            updateSyncResultView()
            retryDialog?.dismissAllowingStateLoss()
            unRegister()
            return
        }
        // Otherwise the failure layout is shown and the list is rebuilt: a header and the
        // successes, then a header and the failures.
        mStatusFailContainer.visibility = View.VISIBLE
        mStatusSucContainer.visibility = View.GONE
        showItems.clear()
        // mFailList is replaced, so the next retry resends only the faces still failing.
        mFailList.clear()
        mFailList.addAll(errCameraList)
        if (succList.isNotEmpty()) {
            if (mJumpSource != FROM_SYNC_DEVICE) {
                showItems.add(getString(R.string.device_set_bell_import_success))
            } else {
                showItems.add(getString(R.string.common_success_import))
            }
            showItems.addAll(succList)
        }
        if (mFailList.isNotEmpty()) {
            if (mJumpSource != FROM_SYNC_DEVICE) {
                showItems.add(getString(R.string.device_set_bell_import_fail))
            } else {
                showItems.add(getString(R.string.common_fail_import))
            }
            showItems.addAll(mFailList)
        }
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Clears the field only when it disposes; an already disposed subscription is left in place.
     */
    private fun unRegister() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                disposable = null
            }
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.position_face_status_activity
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onBackPressedSupport(): Boolean {
        faceShareVM.notifyRefreshFaceData()
        return super.onBackPressedSupport()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the route fields are set before the base class
        // and views use them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initView()
        initListener()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Loading waits for the enter animation to end.
        loadData()
    }

    /**
     * Sets title, description and confirm text from source and result; an unknown source sets no
     * text, and removal leaves the confirm text unchanged.
     */
    private fun updateSyncResultView() {
        if (mJumpSource != FROM_SYNC_DEVICE) {
            if (mJumpSource != FROM_REMOVE_FACE) {
                if (mJumpSource != FROM_IMPORT_FACE) {
                } else {
                    if (mStatusResult != STATUS_SUCCESS) {
                        setTitle(getString(R.string.home_position_import_result))
                        mImportDesc.text = getString(R.string.device_set_bell_import_fail)
                        mConfirm.text = getString(R.string.common_try_again)
                    } else {
                        setTitle(R.string.device_set_bell_import_success)
                        mImportDesc.text = getString(R.string.device_set_bell_import_success)
                        mConfirm.text = getString(R.string.common_confirm_ok)
                    }
                }
            } else {
                setTitle(R.string.home_setting_success_remove)
                mImportDesc.text = getString(R.string.home_setting_success_remove)
            }
        } else {
            if (mStatusResult != STATUS_SUCCESS) {
                setTitle(R.string.common_syncresult)
                mImportDesc.text = getString(R.string.common_fail_import)
                mConfirm.text = getString(R.string.common_try_again)
            } else {
                setTitle(R.string.common_success_import)
                mImportDesc.text = getString(R.string.common_success_import)
                mConfirm.text = getString(R.string.common_confirm_ok)
            }
        }

        // Only the success case switches containers here; the failure container is made visible by
        // showErrorView.
        if (mStatusResult == STATUS_SUCCESS) {
            mStatusFailContainer.visibility = View.GONE
            mStatusSucContainer.visibility = View.VISIBLE
        }
    }

    /**
     * The EXTRA_ keys name the route arguments; FROM_ values are mJumpSource, STATUS_ values are
     * mStatusResult, and MAX_TIME is the polling limit in milliseconds.
     */
    companion object {
        const val EXTRA_DEVICEID = "deviceId"
        const val EXTRA_FACEID = "faceId"
        const val EXTRA_JUMP_SOURCE = "jump_source"
        const val EXTRA_RESULT = "status_result"
        const val EXTRA_FACELIST = "face_list"
        const val FROM_SYNC_DEVICE = 1
        const val FROM_REMOVE_FACE = 2
        const val FROM_IMPORT_FACE = 3
        const val STATUS_SUCCESS = 0
        const val STATUS_FAIL = -1
        const val MAX_TIME = 30000L

    }
}
