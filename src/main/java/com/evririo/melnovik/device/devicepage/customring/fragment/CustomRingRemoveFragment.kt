/*
 * Screen for removing one custom ringtone: it lists the devices linked to the ringtone and, when
 * the remove button is pressed, asks the repository to delete it by file id. Arguments are
 * injected in onCreate, the list and tip text are set up in onViewCreated, and the list is filled
 * only after the enter animation ends. On a successful response it notifies the activity-scoped
 * view model, deletes the cached file and replaces itself with the status page. Errors only call
 * showSuccess("") and print the stack trace.
 */
package com.evririo.melnovik.device.devicepage.customring.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneDeviceInfo
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo
import com.evririo.melnovik.device.devicepage.customring.binder.RemoveRingtoneBinder
import com.evririo.melnovik.device.devicepage.customring.model.RingtoneRepository
import com.evririo.melnovik.device.devicepage.customring.viewmodel.RingtoneViewModel

import schedulers.IoScheduler

import java.io.File

import schedulers.AppSchedulers

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import me.yokeyword.fragmentation.ISupportFragment

import autodispose.AutoDisposeHelper

@Route(path = "/ringtone/CustomRingRemoveFragment")
class CustomRingRemoveFragment : BaseFragment() {

    /**
     * Removal and the status page both read fileId with !!, so this must be set before the button
     * is used.
     */
    @Autowired(name = EXTRA_RING_INFO)
    @JvmField
    var ringtoneInfo: RingtoneInfo? = null

    /**
     * Keeps this empty default when no SerializationService is registered, so loadData then shows
     * no devices.
     */
    @Autowired(name = EXTRA_RELATION_DEVICES)
    @JvmField
    var relationDevices: MutableList<RingtoneDeviceInfo>? = mutableListOf()

    private var showItems = Items()
    private var mAdapter: MultiTypeAdapter? = null
    private var mRingtoneItemBinder: RemoveRingtoneBinder? = null

    /**
     * Each lookup casts the findViewById result, so first use before onViewCreated, or after the
     * view is gone, throws on null.
     */
    private val mRemoveRingtoneTips by lazy {
        view?.findViewById<View>(R.id.remove_user_tips) as TextView
    }
    private val mRemoveRingtone by lazy {
        view?.findViewById<View>(R.id.remove_ringtone) as TextView
    }

    private val mRecyclerView by lazy {
        view?.findViewById<View>(R.id.recyclerView) as RecyclerView
    }

    private val mRingtoneRepository by lazy { RingtoneRepository() }
    private val mRingtoneViewModel:RingtoneViewModel by activityViewModels()

    override fun getResLayoutId(): Int {
        return R.layout.ringtone_remove_ringtone_fragment
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onCreate(bundle: Bundle?) {
        // Injection comes first so the argument fields are set before initView reads ringtoneInfo.
        ARouter.getInstance().inject(this)
        super.onCreate(bundle)
        setTitle(R.string.device_bell_delete_title)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initView()
        initListener()
    }

    override fun onEnterAnimationEnd(bundle: Bundle?) {
        super.onEnterAnimationEnd(bundle)
        loadData()
    }

    private fun initListener() {
        mRemoveRingtone.clickWithFilter {
            removeRingtone()
        }
    }

    private fun initView() {
        mAdapter = MultiTypeAdapter(showItems)
        mRingtoneItemBinder = RemoveRingtoneBinder()

        mAdapter?.register(RingtoneDeviceInfo::class.java, mRingtoneItemBinder!!)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = mAdapter
        mRemoveRingtoneTips.text = getString(R.string.other_delete_hint_1, ringtoneInfo?.fileName)

    }

    /**
     * startWithPop removes this screen from the stack, so going back skips the removal page.
     */
    private fun jumpStatusPage(resultStatus: Int = 0) {
       showSuccess("")
        val fragment = ARouter.getInstance()
            .build("/ringtone/CustomRingStatusFragment")
            .withInt("status_result", resultStatus)
            .withString("ringtoneId", ringtoneInfo?.fileId!!)
            .withInt("jump_source", 2)
            .navigation()
        startWithPop(fragment as ISupportFragment)
    }

    /**
     * Clearing first keeps repeated calls from duplicating rows; a null relationDevices leaves the
     * list empty.
     */
    private fun loadData() {
        showItems.clear()
        relationDevices?.let {
            showItems.addAll(it)
        }
        mAdapter?.notifyDataSetChanged()
    }

    private fun removeRingtone() {

        // Sends a one-element id array. The request runs on the io scheduler, the result is
        // handled on the main thread, and AutoDispose ends the subscription with mScopeProvider.
        val observable = mRingtoneRepository.removeUserRingtone(
            arrayOf(ringtoneInfo!!.fileId)
        )
            .subscribeOn(IoScheduler.io())
            .observeOn(AppSchedulers.mainThread())

        observable
            .`as`(AutoDisposeHelper.autoDisposable(mScopeProvider))
            .subscribe({
                // A response that is not a success gets no navigation and no message.
                if (it.isSuccess) {
                    // Posting 0 tells observers of the shared activity-scoped model that the
                    // ringtone set changed.
                    mRingtoneViewModel.mRingtoneChangeLiveData.postValue(0)
                    val file =
                        File(applicationContext.cacheDir, ringtoneInfo!!.fileName)
                    file.delete()
                    //删除铃声成功的页面
                    jumpStatusPage()
                }

            }, {
                showSuccess("")
                it.printStackTrace()
            })


    }

    companion object {
        const val EXTRA_RELATION_DEVICES = "extra_relation_devices"
        const val EXTRA_RING_INFO = "ring_info"
    }

}
