/*
 * Shows the devices linked to one face and deletes that face when the remove button is tapped.
 * ARouter supplies the face and its device list as extras, and the fragment injects them before
 * any view work. The view and adapter are set up in onViewCreated, but the list is filled only
 * after the enter animation ends. On a successful delete it notifies the activity-scoped
 * FaceViewModel, then replaces itself with the status page.
 */
package com.drabevan.module.facemanager.ui.fragment.face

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
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.binder.RemoveFaceBinder
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.repository.FaceRepository
import com.drabevan.module.facemanager.viewmodel.FaceViewModel
import com.uber.autodispose.AutoDispose
import background.BackgroundSchedulers
import schedulers.AppSchedulers
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import me.yokeyword.fragmentation.ISupportFragment

/**
 * ARouter builds this fragment from this path and fills the Autowired fields from extras keyed by
 * the companion constants.
 */
@Route(path = "/lm_face/RemoveFaceFragment")
class RemoveFaceFragment : BaseFragment() {

    companion object {
        const val EXTRA_RELATION_DEVICES = "extra_relation_devices"
        const val EXTRA_FACE_INFO = "face_info"
    }

    private var mAdapter: MultiTypeAdapter? = null
    private var mFaceItemBinder: RemoveFaceBinder? = null
    /**
     * The adapter keeps this same Items instance, so loadData refills it in place and only needs
     * notifyDataSetChanged.
     */
    private var showItems = Items()

    // Views are looked up lazily from the fragment's root view
    private val mRemoveFaceTips by lazy { view?.findViewById<View>(R.id.remove_user_tips) as TextView }
    private val mRemoveFace by lazy { view?.findViewById<View>(R.id.remove_face) as TextView }
    /**
     * The first access must come after onViewCreated; before that, view is null, the cast throws,
     * and nothing is cached.
     */
    private val mRecyclerView by lazy { view?.findViewById<View>(R.id.recyclerView) as RecyclerView }

    private val mFaceRepository by lazy { FaceRepository() }
    /**
     * The ViewModel is scoped to the host activity, so other fragments there observe the same
     * mFaceChangeLiveData.
     */
    private val mFaceViewModel by activityViewModels<FaceViewModel>()

    @JvmField
    @Autowired(name = EXTRA_FACE_INFO)
    var mFaceInfo: FaceInfo? = null

    @JvmField
    @Autowired(name = EXTRA_RELATION_DEVICES)
    var relationDevices: List<FaceDeviceInfo>? = mutableListOf()


    override fun getResLayoutId(): Int {
        return R.layout.lm_face_remove_face_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so mFaceInfo and relationDevices are set before initView reads the
        // face name.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setTitle(R.string.camera_remove_face_title)
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // mAdapter is null-checked inside loadData, so a call that lands before initView only
        // clears and refills showItems.
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    private fun initListener() {
        mRemoveFace.clickWithFilter { removeFace() }
    }

    private fun initView() {
        mAdapter = MultiTypeAdapter(showItems)
        mFaceItemBinder = RemoveFaceBinder()
        mAdapter?.register(FaceDeviceInfo::class.java, mFaceItemBinder!!)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = mAdapter
        mRemoveFaceTips.text =
            mFaceInfo?.faceName.let { this.getString(R.string.camera_remove_face_name_tips, it) }
    }

    /**
     * startWithPop removes this fragment from the stack, so Back from the status page does not
     * return here.
     */
    private fun jumpStatusPage(faceStatus: Int = 0) {
        showSuccess("")
        (ARouter.getInstance()
            .build("/lm_face/FaceStatusFragment")
            .withInt("status_result", faceStatus)
            .withLong("faceId", mFaceInfo?.faceId!!)
            .withInt("jump_source", 2)
            .navigation() as ISupportFragment).let { startWithPop(it) }
    }

    private fun loadData() {
        showItems.clear()
        // A null relationDevices leaves the list empty.
        relationDevices?.let { showItems.addAll(it) }
        mAdapter?.notifyDataSetChanged()
    }

    private fun removeFace() {
        // removeUserFace takes an array of ids, so the single face id is wrapped; faceId 42
        // becomes [42].
        val indices = mutableListOf<Long>()
        indices.add(mFaceInfo!!.faceId)
        val indexs = indices.toTypedArray()

        // The request runs on a worker thread and the result arrives on the main thread.
        // AutoDispose ends the subscription with mScopeProvider's scope.
        mFaceRepository.removeUserFace(indexs)
            .subscribeOn(BackgroundSchedulers.worker())
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider)).subscribe({
                // If isSuccess is false, nothing is posted and the page stays open.
                if (it.isSuccess) {
                    mFaceViewModel.mFaceChangeLiveData.postValue(0)
                    jumpStatusPage()
                }
            }, { throwable ->
                showSuccess("")
                throwable.printStackTrace()
            })

    }
}
