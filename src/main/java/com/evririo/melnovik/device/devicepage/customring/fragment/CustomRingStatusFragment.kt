/*
 * Shows the outcome of syncing ringtones to a device, importing them, or removing them, with a
 * retry path for failed syncs and imports. ARouter injects the arguments in onCreate, and
 * onViewCreated builds the adapter and sets the title and texts from the injected status. When the
 * enter animation ends and the status is STATUS_FAIL, loadSyncDevice fetches the device's ringtone
 * list. showErrorView then splits that list into imported and failed groups, stores the failed
 * ones in mFailList and redraws the list. The confirm button calls retrySync, which resends the
 * ringtones and, on success, replaces this page with the sync page.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.commonui.dialog.WaitingDialogFragment
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneDeviceInfo
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo
import com.evririo.melnovik.device.devicepage.customring.binder.RemoveRingtoneBinder
import com.evririo.melnovik.device.devicepage.customring.binder.RingtoneItemBinder
import com.evririo.melnovik.device.devicepage.customring.binder.StatusItemBinder
import com.evririo.melnovik.device.devicepage.customring.viewmodel.RingtoneShareViewModel
import com.evririo.melnovik.device.devicepage.customring.viewmodel.RingtoneViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import com.uber.autodispose.AutoDispose
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import me.yokeyword.fragmentation.ISupportFragment

/**
 * 铃声同步、删除、导入的结果页
 */

@Route(path = "/ringtone/CustomRingStatusFragment")
class CustomRingStatusFragment : BaseFragment() {

    /**
     * Argument keys for ARouter injection, the two status values, and the jump source codes that
     * choose the branch taken in loadData, initView, showErrorView and updateSyncResultView.
     */
    companion object {
        const val EXTRA_JUMP_SOURCE = "jump_source"
        const val EXTRA_DEVICEID = "deviceId"
        const val EXTRA_RINGTONEID = "ringtoneId"
        const val EXTRA_RINGTONELIST = "ringtone_list"
        const val STATUS_FAIL: Int = -1
        const val STATUS_SUCCESS: Int = 0
        const val EXTRA_RESULT = "status_result"
        const val FROM_SYNC_DEVICE = 1; // 下载到设备
        const val FROM_REMOVE_RINGTONE = 2; // 清除
        const val FROM_IMPORT_RINGTONE = 3; //导入铃声

        const val MAX_TIME = 30 * 1000L
    }

    /**
     * Each lazy view lookup runs once, on first access, and keeps that result; the cast throws if
     * `view` is still null, so these must first be read from onViewCreated or later.
     */
    private val mCancel by lazy {
        view?.findViewById<TextView>(R.id.back) as TextView
    }

    private val mConfirm by lazy {
        view?.findViewById<TextView>(R.id.confirm) as TextView
    }

    private val mImportImage by lazy {
        view?.findViewById<ImageView>(R.id.import_image) as ImageView
    }

    private val mImportDesc by lazy {
        view?.findViewById<TextView>(R.id.import_desc) as TextView
    }

    private val mStatusButton by lazy {
        view?.findViewById<TextView>(R.id.status_button) as TextView
    }

    private val mRecyclerView by lazy {
        view?.findViewById<RecyclerView>(R.id.recyclerView) as RecyclerView
    }

    private val mStatusSucContainer by lazy {
        view?.findViewById<RelativeLayout>(R.id.status_success) as RelativeLayout
    }

    private val mStatusFailContainer by lazy {
        view?.findViewById<LinearLayout>(R.id.status_fail_container) as LinearLayout
    }

    /**
     * showItems backs the adapter directly; showErrorView clears and refills it in place and then
     * calls notifyDataSetChanged.
     */
    private var mAdapter: MultiTypeAdapter? = null
    private var showItems: Items = Items()

    //如果用户重试,需要记录下错误的同步列表
    private val mFailList: ArrayList<RingtoneInfo> = arrayListOf()
    /**
     * Only unRegister reads this in the code here; it disposes the value and sets it to null.
     */
    var disposable: Disposable? = null


    /**
     * Expected to be one of the FROM_* codes; initView dereferences it with !!, so injection must
     * not leave it null.
     */
    @Autowired(name = EXTRA_JUMP_SOURCE)
    @JvmField
    var mJumpSource: Int? = 1

    /**
     * Defaults to STATUS_SUCCESS; only STATUS_FAIL makes loadData query the device.
     */
    @Autowired(name = EXTRA_RESULT)
    @JvmField
    var mStatusResult: Int? = 0


    /**
     * Holds the ringtones the previous step worked on; showErrorView filters the device list
     * against it, and retrySync sends its file ids.
     */
    @Autowired(name = EXTRA_RINGTONELIST)
    @JvmField
    var mRingtoneList: ArrayList<RingtoneInfo>? = arrayListOf()


    @Autowired(name = EXTRA_DEVICEID)
    @JvmField
    var mDeviceId: String? = null

    @Autowired(name = EXTRA_RINGTONEID)
    @JvmField
    var ringtoneId: String? = null
    private var mRingtoneItemBinder: RingtoneItemBinder? = null
    private var retryDialog: WaitingDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the argument fields are filled before
        // onViewCreated and initView read mJumpSource.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The device query waits until the enter transition has finished.
        loadData()
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_ringtone_status
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initListener, since both touch the lazy views that need the
        // inflated view.
        initView()
        initListener()
    }

    override fun isDarkMode() = true


    private fun initListener() {
        mConfirm.clickWithFilter {
            retrySync()
        }
        mCancel.clickWithFilter {
            pop()
        }

        mStatusButton.clickWithFilter {
            pop()
        }
    }


    private fun initView() {
        mAdapter = MultiTypeAdapter(showItems)
        // String items are the group headings that showErrorView adds; RingtoneInfo and
        // RingtoneDeviceInfo items each get their own binder.
        mRingtoneItemBinder = RingtoneItemBinder(null, null)
        mRingtoneItemBinder!!.setDisplayModel(2)
        mAdapter?.register(RingtoneInfo::class.java, mRingtoneItemBinder!!)
        mAdapter?.register(String::class.java, StatusItemBinder())
        val binder = RemoveRingtoneBinder()
        binder.setDisplayModel(2)
        binder.setFromSource(mJumpSource!!)
        mAdapter?.register(RingtoneDeviceInfo::class.java, binder)
        mRecyclerView.layoutManager = LinearLayoutManager(_mActivity)
        mRecyclerView.adapter = mAdapter
        // Titles and texts are set from the injected status before any network result arrives.
        updateSyncResultView()
    }

    private val ringtoneViewModel: RingtoneViewModel by activityViewModels()
    private fun loadData() {
        // Success results need no data; the page stays as updateSyncResultView set it.
        if (mStatusResult != STATUS_FAIL)
            return
        when (mJumpSource) {
            FROM_SYNC_DEVICE -> loadSyncDevice(true)
            FROM_REMOVE_RINGTONE -> {
                //删除后有可能需要更新列表,此处逻辑不做
            }
            FROM_IMPORT_RINGTONE -> loadSyncDevice(true)
        }

    }


    private val ringtoneShareVM: RingtoneShareViewModel by activityViewModels()
    private fun loadSyncDevice(isShowResult: Boolean) {

        // Runs the query on the io scheduler and delivers on the main thread, drops loading
        // emissions, and is bound to mScopeProvider through AutoDispose. Errors are only printed.
        // mDeviceId must be non-null here.
        ringtoneViewModel.queryRingtoneListByDid(mDeviceId!!).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { !it.isLoading() }
                .`as`(AutoDispose.autoDisposable(mScopeProvider))
                .subscribe({ response ->
                    // 请求成功或结果为空时刷新结果列表
                    if (response.isSuccess || response.isEmpty) {
                        // Any other non-loading response leaves the list unchanged.
                        showErrorView(response, isShowResult)
                    }
                }, {
                    it.printStackTrace()
                })
    }

    /**
     * 重新把铃声同步到设备
     */
    private fun retrySync() {
        // With no recorded failures there is nothing to retry, so the page simply closes.
        if (mFailList.size == 0) {
            pop()
            return
        }
        // The ids come from the whole mRingtoneList, not just mFailList.
        val list = arrayListOf<String>();
        mRingtoneList?.forEach { list.add(it.fileId) };
        showLoadingDialog()
        mDeviceId?.let {
            ringtoneViewModel.syncDeviceRingtone(it, list.toTypedArray()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter { !it.isLoading() }
                    .`as`(AutoDispose.autoDisposable(mScopeProvider))
                    .subscribe({ response ->
                        dismissDialog()
                        // Responses that are not successful dismiss the dialog and leave the page
                        // as it is.
                        if (response.isSuccess) {
                            // A sync source is forwarded as FROM_SYNC_DEVICE; import and remove
                            // are both forwarded as FROM_REMOVE_RINGTONE. The ringtone list is
                            // passed along so the next page syncs it at once.
                            startWithPop(ARouter.getInstance().build("/ringtone/CustomRingSyncDeviceFragment")
                                    .withInt("jump_source", if (mJumpSource == FROM_SYNC_DEVICE) FROM_SYNC_DEVICE else FROM_REMOVE_RINGTONE)
                                    .withString("device_id", mDeviceId
                                            ?: "")
                                    .withBoolean("sync_immediately", true)
                                    .withSerializable("sync_immediately_ringtoneIds", mRingtoneList)
                                    .navigation() as ISupportFragment)
                        }
                    })
        }
    }

    /**
     * 按导入成功和失败分组展示铃声
     */
    private fun showErrorView(response: ApiResponseWithJava<List<RingtoneInfo>>, isShowResult: Boolean) {
        // Example: mRingtoneList is [A, B, C], and the device returns A (imported), B (not
        // imported) and D. This gives importList [A], failList [B] and fileIds [A, B]; D is
        // skipped. Because 2 < 3, C is added to failList, which becomes [B, C].
        val importList: ArrayList<RingtoneInfo> = arrayListOf()
        val failList: ArrayList<RingtoneInfo> = arrayListOf()
        val fileIds = mutableListOf<String>()
        if (!response.data.isNullOrEmpty()) {
            response.data.forEach {
                // Membership uses RingtoneInfo equality; when mRingtoneList is null, every
                // returned ringtone is classified.
                if (mRingtoneList == null || mRingtoneList!!.contains(it)) {
                    if (it.isImport())
                        importList.add(it)
                    else
                        failList.add(it)
                    fileIds.add(it.fileId)
                }
            }
            //当判断数量小于,铃声列表的时候需要补全
            if (fileIds.size < (mRingtoneList?.size ?: 0)) {
                mRingtoneList?.forEach {
                    if (!fileIds.contains(it.fileId)) {
                        failList.add(it)
                    }
                }
            }
        } else {
            // With null or empty data, every requested ringtone is treated as failed.
            if (mRingtoneList != null) {
                failList.addAll(mRingtoneList!!)
            }
        }
        // Only reached when isShowResult is false. If every previously failed ringtone now shows
        // as imported, the page switches to the success state and stops early.
        if (!isShowResult && importList.size == mFailList.size) {
            // 之前失败的铃声都已导入,按成功处理
            mStatusResult = STATUS_SUCCESS
            updateSyncResultView()
            retryDialog?.dismissAllowingStateLoss()
            unRegister()
            return
        }
        // The list is shown inside the failure container, even when importList holds every item
        // and failList is empty.
        mStatusFailContainer.visibility = View.VISIBLE
        mStatusSucContainer.visibility = View.GONE
        showItems.clear()
        mFailList.clear()
        mFailList.addAll(failList)
        if (importList.isNotEmpty()) {
            // The heading text depends on whether the source was a device sync or an import.
            if (mJumpSource == FROM_SYNC_DEVICE) showItems.add(getString(R.string.common_success_import)) else showItems.add(getString(R.string.device_set_bell_import_success))
            showItems.addAll(importList)
        }
        if (mFailList.isNotEmpty()) {
            if (mJumpSource == FROM_SYNC_DEVICE) showItems.add(getString(R.string.common_fail_import)) else showItems.add(getString(R.string.device_set_bell_import_fail))
            showItems.addAll(mFailList)
        }
        mAdapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // Asks the shared activity ViewModel to refresh ringtone data, so other screens reflect
        // changes made here.
        ringtoneShareVM.notifyRefreshRingtoneData()
        super.onDestroyView()
    }

    private fun unRegister() {
        // Disposes only once and clears the field, so repeated calls do nothing.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
            disposable = null
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Returning true consumes the back press after popping this fragment.
        pop()
        return true
    }

    @SuppressLint("SetTextI18n")
    private fun updateSyncResultView() {
        // Sync and import each choose a failure or success title, description and confirm label
        // based on mStatusResult.
        when (mJumpSource) {
            FROM_SYNC_DEVICE -> {
                if (mStatusResult != STATUS_SUCCESS) {
                    setTitle(R.string.common_syncresult)
                    mImportDesc.text = "${getString(R.string.common_fail_import)}"
                    mConfirm.text = "${getString(R.string.common_try_again)}"
                } else {
                    setTitle(R.string.common_success_import)
                    mImportDesc.text = "${getString(R.string.common_success_import)}"
                    mConfirm.text = "${getString(R.string.common_confirm_ok)}"
                }


            }
            FROM_IMPORT_RINGTONE -> {
                if (mStatusResult != STATUS_SUCCESS) {
                    setTitle(R.string.home_position_import_result)
                    mImportDesc.text = "${getString(R.string.common_fail_import)}"
                    mConfirm.text = "${getString(R.string.common_try_again)}"
                } else {
                    setTitle(R.string.device_set_bell_import_success)
                    mImportDesc.text = "${getString(R.string.device_set_bell_import_success)}"
                    mConfirm.text = "${getString(R.string.common_confirm_ok)}"
                }

            }
            // Remove always shows the deletion-success text, whatever the status, and leaves the
            // confirm label unchanged.
            FROM_REMOVE_RINGTONE -> {
                setTitle(R.string.other_delete_success)
                mImportDesc.text = getString(R.string.other_delete_success)
            }
        }
        // Only success toggles the containers here; the failure container is made visible by
        // showErrorView.
        if (mStatusResult == STATUS_SUCCESS) {
            mStatusFailContainer.visibility = View.GONE
            mStatusSucContainer.visibility = View.VISIBLE
        }
    }

}
