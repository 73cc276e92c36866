/*
 * Shows the devices linked to one face and lets the user delete that face. ARouter fills the face
 * and its device list in onCreate, onViewCreated sets up the adapter and the click listener, and
 * the list is filled only after the enter animation ends. Tapping remove sends the face id to the
 * repository on an IO thread. A successful response tells the activity-scoped view model and swaps
 * this screen for the status page.
 */
package com.drabevan.module.position.ui.fragment.face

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
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.binder.RemoveFaceBinder
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.position.model.repository.FaceRepository
import com.drabevan.module.position.viewmodel.FaceViewModel
import io.reactivex.schedulers.Schedulers
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.FlowableSubscribeProxy
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/position/RemoveFaceFragment")
class RemoveFaceFragment : BaseFragment() {

    companion object {
        const val EXTRA_FACE_INFO = "face_info"
        const val EXTRA_RELATION_DEVICES = "extra_relation_devices"
    }

    override fun getResLayoutId(): Int = R.layout.position_remove_face_fragment

    private var mAdapter: MultiTypeAdapter? = null
    private var mFaceItemBinder: RemoveFaceBinder? = null
    /**
     * The adapter holds this same list instance, and loadData changes it in place; putting a new
     * Items here would leave the adapter showing the old list.
     */
    private var showItems = Items()
    /**
     * The lazy view lookups need the fragment's view, so reading them before onViewCreated casts
     * null to TextView and throws.
     */
    private val mRemoveFaceTips : TextView by lazy {
        view?.findViewById<View>(R.id.remove_user_tips) as TextView
    }

    @JvmField
    @Autowired(name = EXTRA_FACE_INFO)
    var mFaceInfo : FaceInfo ?= null

    private val mRemoveFace : TextView by lazy {
        view?.findViewById<View>(R.id.remove_face) as TextView
    }

    private val mRecyclerView : RecyclerView by lazy {
        view?.findViewById<View>(R.id.recyclerView) as RecyclerView
    }

    private val mFaceRepository: FaceRepository by lazy {
        FaceRepository()
    }
    private val mFaceViewModel: FaceViewModel by activityViewModels()

    @JvmField
    @Autowired(name = EXTRA_RELATION_DEVICES)
    var relationDevices : MutableList<FaceDeviceInfo> ?= mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the @Autowired fields are set before any setup
        // reads them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        this.setTitle(R.string.camera_remove_face_title)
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
        mRemoveFace.clickWithFilter {
            removeFace()
        }
    }

    private fun initView() {
        mAdapter = MultiTypeAdapter(showItems)
        mFaceItemBinder = RemoveFaceBinder()
        // Registering for FaceDeviceInfo lets the device entries that loadData adds be drawn by
        // this binder.
        mAdapter?.register(FaceDeviceInfo::class.java, mFaceItemBinder!!)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.adapter = mAdapter

        // mFaceInfo?.faceName passes null into the format string when no face info was injected.
        mRemoveFaceTips.text = getString(R.string.camera_remove_face_name_tips, mFaceInfo?.faceName)
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        loadData()
    }

    /**
     * The faceId extra uses !!, so this needs mFaceInfo to be set. startWithPop also takes this
     * fragment off the stack, so back does not return here.
     */
    private fun jumpStatusPage(result:Int = 0) {
        showSuccess("")
        val statusFragment = ARouter.getInstance()
            .build("/position/FaceStatusFragment")
            .withInt("status_result", result)
            .withLong("faceId", mFaceInfo?.faceId!!)
            .withInt("jump_source", 2)
            .navigation() as ISupportFragment
        startWithPop(statusFragment)
    }

    private fun loadData() {
        showItems.clear()
        // A null device list leaves the list empty after the clear.
        relationDevices?.let { showItems.addAll(it) }
        mAdapter?.notifyDataSetChanged()
    }

    private fun removeFace() {
        // A single face id is wrapped in an array. AutoDispose ties the subscription to
        // mScopeProvider, so it is disposed with that scope, and the cast types the proxy for the
        // response.
        mFaceRepository.removeUserFace(
            mutableListOf(
                mFaceInfo!!.faceId
            ).toTypedArray()
        ).subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider)).let { it as FlowableSubscribeProxy<ApiResponseWithJava<String>> }.subscribe({ result ->
                if (result.isSuccess){
                    // Posting 0 notifies observers that share this activity's FaceViewModel that
                    // the faces changed. A response that is not a success does nothing and the
                    // user stays here.
                    mFaceViewModel.mFaceChangeLiveData.postValue(0)
                    jumpStatusPage()
                }
            }, {
                // On error there is no navigation; only the stack trace is printed.
                showSuccess("")
                it.printStackTrace()
            })
    }
}
