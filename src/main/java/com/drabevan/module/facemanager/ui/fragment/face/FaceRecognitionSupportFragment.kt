/*
 * Shows the devices in a home that support face recognition, grouped by position name, and opens a
 * device's camera page when a row is tapped. On view creation the fragment builds the adapter and
 * starts a coroutine that asks the activity-shared FaceViewModel for supported devices.
 * notifyAdapter then flattens the reply into a header row plus top, middle and bottom rows per
 * position. loadData runs separately after the enter animation and on face-change events, asking
 * the fragment-scoped FaceManagerViewModel for the home's face info and face limit. A
 * privacy-agreement dialog keyed by mModel guards the add-face path.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraEntity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.PrivacyUtils
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.databinding.LmFaceFragmentFaceRecognitionSupportBinding
import com.drabevan.module.facemanager.model.bean.DeviceSupportListBean
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfoGroup
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity
import com.drabevan.module.facemanager.ui.binder.SupportDeviceListBinder
import com.drabevan.module.facemanager.ui.fragment.face.viewmodel.FaceManagerViewModel
import com.drabevan.module.facemanager.viewmodel.FaceViewModel
import kotlinx.coroutines.launch
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import me.yokeyword.fragmentation.ISupportFragment

/**
 * 人脸识别 的 支持列表
 */
@Route(path = "/lm_face/supportListFaceFragment")
@SuppressLint("SetTextI18n")
class FaceRecognitionSupportFragment : BaseFragment() {
    /**
     * Built from requireView(), so it is only usable from onViewCreated onward; NONE skips locking
     * because the view is only touched on the main thread.
     */
    private val binding: LmFaceFragmentFaceRecognitionSupportBinding by lazy(LazyThreadSafetyMode.NONE) {
        LmFaceFragmentFaceRecognitionSupportBinding.bind(requireView())
    }

    /**
     * These three fields are filled from the route's extras by ARouter.inject in onCreate and stay
     * null when the caller omits them.
     */
    @Autowired(name = "model")
    @JvmField
    var mModel: String? = null

    @Autowired(name = "homeId")
    @JvmField
    var mHomeId: String? = null

    @Autowired(name = "device_id")
    @JvmField
    var mDid: String? = null

    /**
     * This model is scoped to the host activity and shared with its other fragments, while
     * faceManagerVM lives only as long as this fragment.
     */
    private val mFaceViewModel: FaceViewModel by activityViewModels()

    private val faceManagerVM: FaceManagerViewModel by viewModels()

    private var mAdapter: MultiTypeAdapter? = null
    var  mbinder: SupportDeviceListBinder? = null

    private var nameMap: Map<String, FaceInfoGroup> = mutableMapOf()

    /**
     * The adapter keeps this exact list instance, so notifyAdapter must change it in place rather
     * than reassign it.
     */
    private var showItems = Items()
    private var hasNameItems: List<FaceInfo> = mutableListOf()


    override fun getResLayoutId(): Int = R.layout.lm_face_fragment_face_recognition_support

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the routed fields are set before any base-class
        // setup.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        tvToolbarRight?.apply {
            visibility = View.VISIBLE
        }
        setTitle(R.string.camera_home_face_manage_support_device)
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUiState?.setLoading(R.layout.lm_face_loading_layout)
        initAdapter()
        querySupportDevicesKotlin()
    }

    fun initAdapter() {
        mAdapter = MultiTypeAdapter(showItems)
        mbinder = SupportDeviceListBinder(object : SupportDeviceListBinder.OnItemClickListener<DeviceSupportListBean> {
            override fun onItemClick(view: Boolean, bean: DeviceSupportListBean) {
                // The tapped row's did, model and name become the camera config; start runs only
                // if navigation returns a non-null ISupportFragment.
                val config = CameraEntity(bean.did, bean.model, bean.deviceName, false)
                (ARouter.getInstance().build("/lm_camera/MELNOVIK_CAMERA_FRAGMENT")
                    .withParcelable("config", config)
                    .withBoolean("isShared", false)
                    .navigation() as ISupportFragment?)?.let {
                        start(it)
                    }
            }

        })
        // The `!!` cannot fail because mbinder was assigned just above.
        mAdapter?.register(DeviceSupportListBean::class.java, mbinder!!)
        binding.apply {
            livingRoomRecycler.layoutManager = LinearLayoutManager(_mActivity)
            livingRoomRecycler.adapter = mAdapter
        }
    }

    private fun goAddFace() {
        // When the agreement is missing, the dialog's click callback re-enters goAddFace, so
        // agreement is checked again before jumpAddLocalFace.
        val hasAgree = hasAgreePrivacy()
        if (!hasAgree) {
            showTermsDialog()
        } else {
            jumpAddLocalFace()
        }
    }

    private fun jumpAddLocalFace() {
    }

    /**
     * 是否自动执行 人脸隐私协议对话框的显示
     */
    private var hasCalledShowTermsDialog = false

    private var isClickTerms = false

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (hasCalledShowTermsDialog) {
            // The dialog reappears on return only if it was shown before, isClickTerms is set, and
            // the agreement is still missing.
            if (isClickTerms && !hasAgreePrivacy()) {
                showTermsDialog()
            }
        }
    }

    private fun showTermsDialog() {
        // This is set even when mModel is null and no dialog appears.
        hasCalledShowTermsDialog = true
        mModel?.let {
            PrivacyUtils.showFacePrivacyDialog(_mActivity, it, this, clickEvent = {
                goAddFace()
            })
        }
    }

    /**
     * 是否 已经同意了了 人脸隐私协议
     */
    private fun hasAgreePrivacy(): Boolean {
        // A null model counts as not agreed.
        return mModel?.let { FacePrivacyAgreementDialog.getFacePrivacyAgreeState(it) } ?: false
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyAdapter(faceDeviceInfoList: List<FaceDeviceInfo>?) {
        // A null or empty reply returns before clear(), so the previous rows stay on screen.
        if (faceDeviceInfoList.isNullOrEmpty()) return
        showItems.clear()
        val itemMap = mutableMapOf<String, ArrayList<FaceDeviceInfo>>()
        faceDeviceInfoList.forEach { item ->
            val positionName = item.positionName
            // mutableMapOf keeps insertion order, so positions appear in first-seen order; for
            // items at A, B, A the rows are A header, A top, A bottom, B header, B top.
            val existingList = itemMap.getOrPut(positionName) { ArrayList() }
            existingList.add(item)
        }
        val data = mutableListOf<DeviceSupportListBean>()
        for (entry in itemMap) {
            val bean = DeviceSupportListBean(DeviceSupportListBean.TYPE_HEAD, DeviceSupportListBean.TYPE_VIEW_DEFAULT)
            bean.positionName =  entry.key
            data.add(bean)
            val list = entry.value
            // Every list holds at least one item, because a key is only created when an item is
            // added to it.
            if (list.isNullOrEmpty()) continue
            val size = list.size
            for (index in 0 until size) {
                val item = list[index]
                // Index 0 wins, so a one-item group gets only a TOP row; two items give TOP and
                // BOTTOM, and three give TOP, MIDDLE and BOTTOM.
                if (index == 0) {
                    val topDeviceInfo =   DeviceSupportListBean(item, DeviceSupportListBean.TYPE_VIEW_TOP)
                    data.add(topDeviceInfo)
                } else if (index == list.size - 1) {
                    val bottomDeviceInfo =   DeviceSupportListBean(item, DeviceSupportListBean.TYPE_VIEW_BOTTOM)
                    data.add(bottomDeviceInfo)
                } else {
                    val middleDeviceInfo =   DeviceSupportListBean(item, DeviceSupportListBean.TYPE_VIEW_MIDDLE)
                    data.add(middleDeviceInfo)
                }
            }
        }

        showItems.addAll(data)
        mAdapter?.notifyDataSetChanged()
    }

    fun querySupportDevicesKotlin() {
        lifecycleScope.launch {
            // show loading UI
            showLoadingDialog()
            // toString() turns a null mHomeId into the text "null". Both success and empty replies
            // are passed to notifyAdapter.
            val response = mFaceViewModel.querySupportDevicesKotlin(mHomeId.toString())
            if (response.isSuccess() || response.isEmpty()) {
                notifyAdapter(response.data)
            }
        }.invokeOnCompletion {
            // This completion handler also runs on failure or cancellation, so the loading dialog
            // is dismissed on every outcome.
            dismissDialog() // hide loading UI
        }

    }

    override fun initObserver(savedInstanceState: Bundle?) {
        // A name update reloads after 1000 ms; `view?.` skips the reload when the view is gone.
        LiveEventBus.get("CameraFaceNameUpdate", LongArray::class.java).observe(this) {
            view?.postDelayed({
                loadData()
            }, 1000)
        }

        mFaceViewModel.mFaceChangeLiveData.observe(viewLifecycleOwner) {
            Log.i("LOH", "face changed....{$it}")
            loadData()
        }

        // A successful removal of a face from the server triggers a reload.
        handleResultWithDialog(
            faceManagerVM.removeFaceFromServerResult, success = {
                loadData()
            }
        )

        faceManagerVM.familyFaceLimitResult.observe(viewLifecycleOwner, ::updateLimit)
    }

    internal fun loadData() {
        // Fails fast when the route supplied no homeId.
        val homeId = mHomeId ?: throw IllegalArgumentException("homeId is null")
        faceManagerVM.queryHomeFaceInfo(homeId)
        faceManagerVM.queryFamilyFaceLimit(homeId)
    }

    internal fun updateLimit(res: ApiResponseWithJava<FamilyLimitEntity>) {
        // Failed limit replies are ignored.
        if (!res.isSuccess()) return
        val data = res.data
    }
}
