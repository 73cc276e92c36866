/*
 * Shows the outcome of syncing, importing or removing faces on a device and lets the user retry
 * the faces that failed. Route arguments are injected into the Autowired fields. onViewCreated
 * builds a multi-type list and sets the title and status text from the source and result. After
 * the enter animation, a failed result triggers a query of the device's face list, which
 * showErrorView splits into success and failure groups and shows. Retrying sends the failed ids to
 * the device, then polls until all of them succeed or MAX_TIME runs out; mFailList is the state
 * that the list view and the retry share.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import android.os.Bundle
import android.util.SparseLongArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.WaitingDialogFragment
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.binder.FaceItemBinder
import com.drabevan.module.facemanager.binder.RemoveFaceBinder
import com.drabevan.module.facemanager.binder.StatusItemBinder
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.position.viewmodel.FaceShareViewModel
import com.drabevan.module.facemanager.viewmodel.FaceViewModel
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmField
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

@Route(path = "/lm_face/FaceStatusFragment")
class FaceStatusFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Each view lookup is lazy and cached after its first read, so the first read must happen once
     * the fragment's view exists; otherwise the cast of a null view throws.
     */
    private val mCancel by lazy {
        view?.findViewById<View>(R.id.back) as TextView
    }
    private val mConfirm by lazy {
        view?.findViewById<View>(R.id.confirm) as TextView
    }
    private val mImportImage by lazy {
        view?.findViewById<View>(R.id.import_image) as ImageView
    }
    private val mImportDesc by lazy {
        view?.findViewById<View>(R.id.import_desc) as TextView
    }
    private val mStatusButton by lazy {
        view?.findViewById<View>(R.id.status_button) as TextView
    }
    private val mRecyclerView by lazy {
        view?.findViewById<View>(R.id.recyclerView) as RecyclerView
    }
    private val mStatusSucContainer by lazy {
        view?.findViewById<View>(R.id.status_success) as RelativeLayout
    }
    private val mStatusFailContainer by lazy {
        view?.findViewById<View>(R.id.status_fail_container) as LinearLayout
    }
    /**
     * Holds the polling subscription from checkState so that unRegister can stop it early.
     */
    var disposable: Disposable? = null
    private var mAdapter: MultiTypeAdapter? = null
    private var mFaceItemBinder: FaceItemBinder? = null
    private var showItems: Items = Items()
    /**
     * Faces currently shown as failed; retrySync sends their ids, and showErrorView compares new
     * success counts against its size.
     */
    private val mFailList = ArrayList<FaceInfo>()
    private val mFaceViewModel by viewModels<FaceViewModel>()
    private var retryDialog: WaitingDialogFragment? = null
    private val faceShareVM by activityViewModels<FaceShareViewModel>()
    private var mFaceIdList = ArrayList<Long>()

    /**
     * Filled by ARouter from the route extras in onCreate; the initialisers only apply when an
     * extra is absent.
     */
    @Autowired(name = EXTRA_JUMP_SOURCE)
    @JvmField
    var mJumpSource: Int? = FROM_SYNC_DEVICE
    @Autowired(name = EXTRA_DEVICEID)
    @JvmField
    var mDeviceId: String? = null
    @Autowired(name = EXTRA_FACEID)
    @JvmField
    var mFaceId: Long? = null
    @Autowired(name = EXTRA_RESULT)
    @JvmField
    var mStatusResult: Int? = STATUS_SUCCESS
    @Autowired(name = EXTRA_FACELIST)
    @JvmField
    var mFaceList: ArrayList<FaceInfo>? = ArrayList()


    companion object {
        const val FROM_SYNC_DEVICE: Int = 1
        const val FROM_REMOVE_FACE: Int = 2
        const val FROM_IMPORT_FACE: Int = 3
        const val EXTRA_JUMP_SOURCE: String = "jump_source"
        const val EXTRA_RESULT: String = "status_result"
        const val EXTRA_DEVICEID: String = "deviceId"
        const val EXTRA_FACEID: String = "faceId"
        const val EXTRA_FACELIST: String = "face_list"
        const val STATUS_SUCCESS: Int = 0
        const val STATUS_FAIL: Int = -1
        // Milliseconds; used both as the waiting dialog's countdown and, divided by 1000, as the
        // number of one-second poll ticks (30) before polling stops.
        const val MAX_TIME: Long = 30000L
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_face_status_activity
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the Autowired fields are set before
        // onViewCreated and initView read them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    private fun loadData() {
        // Only a failed result needs the device queried; removal has nothing to reload, and a
        // success keeps the view set up by updateSyncResultView.
        if (mStatusResult == STATUS_FAIL) {
            when (mJumpSource) {
                FROM_SYNC_DEVICE -> loadSyncDevice(true)
                FROM_REMOVE_FACE -> {
                }
                FROM_IMPORT_FACE -> loadSyncDevice(true)
            }
        }
    }

    private fun checkState() {
        // Poll every second; reload the device list every 6 ticks and give up after MAX_TIME
        disposable = Flowable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // Ticks start at 0, so the device list is re-queried at ticks 0, 6, 12, 18, 24 and
                // 30 without showing a final result.
                if (it % 6 == 0L) {
                    Logs.d("load sync device ${it}")
                    loadSyncDevice(false)
                }
                Flowable.just(it)
            }
            .`as`(
                AutoDispose.autoDisposable(
                    mScopeProvider
                )
            ).subscribe({
                // At tick 30 (30000 / 1000) polling stops and one last query runs with
                // isShowResult true, which forces the failure list to be shown.
                if (MAX_TIME / 1000 <= it) {
                    unRegister()
                    loadSyncDevice(true)
                }
            }, {
            })
    }

    private fun init() {
        mFaceList?.let {
            for (face in it) {
                mFaceIdList.add(face.faceId)
            }
        }
    }


    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Loading waits for the enter animation to end rather than starting in onViewCreated.
        loadData()
    }

    override fun onBackPressedSupport(): Boolean {
        // Tells the activity-scoped view model to refresh face data before leaving, as the two
        // close buttons also do.
        faceShareVM.notifyRefreshFaceData()
        return super.onBackPressedSupport()
    }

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initView()
        initListener()
    }

    private fun initLoading() {
        // The dialog counts down the same MAX_TIME as the poll and cannot be cancelled by the
        // user, so only a result or the error code path in retrySync dismisses it.
        retryDialog = WaitingDialogFragment.Builder()
            .content(
                getString(
                    if (mJumpSource == FROM_SYNC_DEVICE)
                        R.string.camera_syncing_pls_waiting
                    else R.string.camera_importing_pls_waiting
                )
            )
            .countDown(MAX_TIME)
            .cancelable(false)
            .width(R.dimen.px145)
            .build()
        retryDialog?.show(childFragmentManager, "loading")
    }

    private fun initView() {
        mAdapter = MultiTypeAdapter(showItems)
        // The registered binders map item types to rows: FaceInfo and FaceDeviceInfo become face
        // rows, and String entries become section headers such as "import success".
        mFaceItemBinder = FaceItemBinder(null, null).apply {
            setDisplayModel(2)
            // mJumpSource must be non-null here; a route extra that sets it to null would throw.
            setFromSource(mJumpSource!!)
        }
        mAdapter?.register(FaceInfo::class.java, mFaceItemBinder!!)
        mAdapter?.register(String::class.java, StatusItemBinder())
        val remove = RemoveFaceBinder().apply {
            setDisplayModel(2)
            setFromSource(mJumpSource!!)
        }
        mAdapter?.register(FaceDeviceInfo::class.java, remove)
        mRecyclerView.layoutManager = LinearLayoutManager(_mActivity)
        mRecyclerView.adapter = mAdapter
        // Sets the initial title and containers from the injected result before any network data
        // arrives.
        updateSyncResultView()
    }

    private fun loadSyncDevice(isShowResult: Boolean) {
        // Needs mDeviceId set by the route. Errors are swallowed. isShowResult is passed through
        // to decide whether a full success may switch to the success view.
        mFaceViewModel.queryFaceListByDid(mDeviceId!!)
            .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).filter {
                it != null
            }.`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                // Uses a non-short-circuit or, so either a success or an empty response is shown;
                // an empty response puts every passed face into the failure group.
                if (it.isSuccess() or it.isEmpty()) {
                    showErrorView(it, isShowResult)
                }
            }, {
            })
    }

    private fun showErrorView(response: ApiResponseWithJava<out List<FaceInfo>>, isShowResult: Boolean) {
        val successList = ArrayList<FaceInfo>()
        val failList = ArrayList<FaceInfo>()
        val sparseLongArray = SparseLongArray()
        val data = response.data
        if (!data.isNullOrEmpty()) {
            data.forEachIndexed { index, faceInfo ->
                if (mFaceList?.contains(faceInfo) != false) {
                    if (faceInfo.isSuccess()) successList.add(faceInfo) else failList.add(faceInfo)
                    // The key is the position in the response and the value is the faceId, so the
                    // array size counts the matched faces.
                    sparseLongArray.put(index, faceInfo.faceId)
                }
            }
            val size = sparseLongArray.size()
            // Partial results: for example, with 3 faces passed and only 2 returned, size 2 < 3,
            // so the passed face whose id is not found among the values is added to the failures.
            if (size < (mFaceList?.size ?: 0)) {
                //部分结果完成操作
                mFaceList?.forEach {
                    if (sparseLongArray.indexOfValue(it.faceId) < 0) {
                        failList.add(it)
                    }
                }
            }
        } else {
            mFaceList?.let { failList.addAll(it) }
        }
        // While polling (isShowResult false), the run counts as complete when the number of
        // successes equals the size of the previous failure list; the view then flips to success,
        // the dialog closes and polling stops.
        if (!isShowResult and (successList.size == mFailList.size)) {
            mStatusResult = STATUS_SUCCESS
            updateSyncResultView()
            retryDialog?.dismissAllowingStateLoss()
            unRegister()
        } else {
            // Any other case rebuilds the list and replaces mFailList with this query's failures,
            // so the next poll and the next retry both use the new set.
            mStatusFailContainer.visibility = View.VISIBLE
            mStatusSucContainer.visibility = View.GONE
            showItems.clear()
            mFailList.clear()
            mFailList.addAll(failList)
            // Each group is a header string followed by its faces, and the header text depends on
            // whether the screen came from a device sync.
            if (successList.isNotEmpty()) {
                if (mJumpSource != FROM_SYNC_DEVICE) {
                    showItems.add(getString(R.string.device_set_bell_import_success))
                } else {
                    showItems.add(getString(R.string.common_success_import))
                }
                showItems.addAll(successList)
            }
            if (mFailList.isNotEmpty()) {
                if (mJumpSource != FROM_SYNC_DEVICE) {
                    showItems.add(getString(R.string.device_set_bell_import_fail))
                } else {
                    showItems.add(getString(R.string.common_fail_import))
                }
                showItems.addAll(mFailList)
            }
            // The whole list is redrawn because showItems was cleared and refilled in place; the
            // adapter holds this same Items instance.
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun retrySync() {
        val idList = ArrayList<Long>()
        mFailList.forEach {
            idList.add(it.faceId)
        }
        // With no failures left, retry simply closes the screen.
        if (idList.size == 0) {
            pop()
        } else {
            initLoading()
            mFaceViewModel.addDeviceFace(mDeviceId!!, idList.toTypedArray())
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    it != null
                }.`as`(
                    AutoDispose.autoDisposable(mScopeProvider))
                .subscribe({
                    // Error code 7101 only closes the waiting dialog, and no polling starts. A
                    // success starts checkState to watch the device until the faces report
                    // success.
                    if (it.errorCode == 7101) {
                        retryDialog?.dismissAllowingStateLoss()
                    } else if (it.isSuccess()) {
                        checkState()
                    }
                }, {
                })
        }
    }

    private fun unRegister() {
        // Clearing the field after disposing lets a later checkState store a new subscription; a
        // subscription that is already disposed is left in the field.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                disposable = null
            }
        }
    }

    private fun updateSyncResultView() {
        // The title, description and confirm text follow the source and result; removal always
        // shows its success text and keeps the layout's confirm label.
        when(mJumpSource) {
            FROM_SYNC_DEVICE -> {
                if (mStatusResult == STATUS_SUCCESS) {
                    setTitle(R.string.common_success_import)
                    mImportDesc.text = getString(R.string.common_success_import)
                    mConfirm.text = getString(R.string.common_confirm_ok)
                } else {
                    setTitle(R.string.common_syncresult)
                    mImportDesc.text = getString(R.string.common_fail_import)
                    mConfirm.text = getString(R.string.common_try_again)
                }
            }
            FROM_REMOVE_FACE -> {
                setTitle(R.string.home_setting_success_remove)
                mImportDesc.text = getString(R.string.home_setting_success_remove)
            }
            FROM_IMPORT_FACE -> {
                if (mStatusResult == STATUS_SUCCESS) {
                    setTitle(R.string.device_set_bell_import_success)
                    mImportDesc.text = getString(R.string.device_set_bell_import_success)
                    mConfirm.text = getString(R.string.common_confirm_ok)
                } else {
                    setTitle(getString(R.string.home_position_import_result))
                    mImportDesc.text = getString(R.string.device_set_bell_import_fail)
                    mConfirm.text = getString(R.string.common_try_again)
                }
            }
        }

        // Only success toggles the containers here; the failure container is made visible by
        // showErrorView once data arrives.
        if (mStatusResult == STATUS_SUCCESS) {
            mStatusFailContainer.visibility = View.GONE
            mStatusSucContainer.visibility = View.VISIBLE
        }
    }


}
