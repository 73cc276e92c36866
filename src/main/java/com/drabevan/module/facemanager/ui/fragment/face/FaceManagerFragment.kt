/*
 * Shows the faces of a home, or of one camera device when it is opened from that device's
 * settings, as a four-column grid split into a named tab and an unnamed tab, and lets the user
 * add, import, sync, retry and delete faces. The jump source passed to faceShareVM in onCreate
 * decides which repository query loadData runs, which empty layout and buttons are shown, and
 * which delete result is observed. Each load splits the faces into hasNameItems and noNameItems by
 * type. updateAdapter then regroups the current tab into showItems, which the adapter, the
 * select-all box, the delete bar and the limit hint all read. Edit mode, the list type and the
 * cached LimitEntity are fragment state that these steps update together. Deletions, relation
 * queries and supported-device counts come back through the FaceManagerViewModel result callbacks
 * registered in initObserver.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraConfig
import com.drabevan.api.camera.CameraEntity
import com.drabevan.api.camera.ICamera
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.color
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.PrivacyUtils
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.databinding.LmFaceManagerFragmentBinding
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfoGroup
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import com.drabevan.module.facemanager.model.repository.FaceRepository
import com.drabevan.module.facemanager.ui.binder.FaceManagerItemBinder
import com.drabevan.module.facemanager.ui.dialog.ConfirmDialog
import com.drabevan.module.facemanager.ui.dialog.FaceManagerGuideDialog
import com.drabevan.module.facemanager.ui.dialog.RetryDialog
import com.drabevan.module.facemanager.ui.dialog.UploadDialog
import com.drabevan.module.facemanager.ui.fragment.face.FaceManagerFragment.ListType.HasName
import com.drabevan.module.facemanager.ui.fragment.face.FaceManagerFragment.ListType.NoName
import com.drabevan.module.facemanager.ui.fragment.face.viewmodel.FaceManagerViewModel
import com.drabevan.module.position.viewmodel.FaceShareViewModel
import com.drabevan.module.facemanager.viewmodel.FaceViewModel
import com.uber.autodispose.autoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.yokeyword.fragmentation.ISupportFragment

/**
 * The ARouter route path lets other modules build this fragment and pass it the Autowired extras
 * declared below.
 */
@Route(path = "/lm_face/FaceActivity/fragment")
class FaceManagerFragment : BaseFragment() {


    /**
     * Binds to requireView(), so it may only be touched after onViewCreated; the NONE lazy mode
     * relies on all access happening on the main thread.
     */
    private val binding: LmFaceManagerFragmentBinding by lazy(LazyThreadSafetyMode.NONE) {
        LmFaceManagerFragmentBinding.bind(requireView())
    }

    private var mAdapter: FaceListAdapter? = null
    /**
     * Holds the rows of the currently selected tab only, one ItemEntity per FaceInfoGroup.
     * Selection, select-all, deletion, the limit hint and the 20-item check in judgeJump all read
     * this list rather than the adapter.
     */
    private var showItems: MutableList<ItemEntity<*>> = mutableListOf()
    /**
     * Scratch map used by updateAdapter to merge named faces that share a faceName into one group;
     * it is cleared on every rebuild.
     */
    private var nameMap: MutableMap<String, FaceInfoGroup> = mutableMapOf()
    /**
     * Together with isClickTerms, this decides whether onSupportVisible re-shows the privacy
     * dialog when the user returns to this page without having agreed.
     */
    private var hasCalledShowTermsDialog = false
    private var isClickTerms = false
    /**
     * Count of supported devices from the last querySupportDevices result; judgeJump blocks
     * syncing or adding when it is zero.
     */
    private var mDeviceNumber: Int = 0
    /**
     * The action judgeJump performs once the supported-device count arrives. The sync button sets
     * it to ACTION_SYNC_FACE, and goAddFace sets ACTION_ADD_FACE.
     */
    private var curAction: Int = ACTION_SYNC_FACE

    private var currentListType = ListType.HasName
    /**
     * Refilled on every load from the full face list: type 1 goes into hasNameItems, type 0 into
     * noNameItems, and faces of any other type are dropped.
     */
    private var hasNameItems = mutableListOf<FaceInfo>()
    private var noNameItems = mutableListOf<FaceInfo>()
    private var isEditMode: Boolean = false
    /**
     * Set from mFaceViewModel.mHomeIdLiveData. loadDataFromHome throws IllegalArgumentException if
     * it is still null when a home load starts.
     */
    var mHomeId: String? = null

    private val mFaceViewModel: FaceViewModel by activityViewModels()
    private val faceShareVM: FaceShareViewModel by activityViewModels()
    private val mFaceRepository: FaceRepository by lazy { FaceRepository.createFaceRepository() }
    private var warningDialog: SecondaryConfirmationDialog? = null
    internal var mUploadDialog: UploadDialog? = null
    private var centerWarningDialog: ConfirmDialog? = null
    private var termsDialog: FacePrivacyAgreementDialog? = null
    /**
     * Raised while updateDeleteLayout sets the select-all checkbox in code, so the checkbox
     * listener does not treat that change as a user tap and re-select or clear every row.
     */
    private var isCheckedChanging: Boolean = false
    private val faceManagerVM: FaceManagerViewModel by viewModels()
    /**
     * Set by the slide-delete callback. queryFaceRelationDeviceResult reads deleteFace to know
     * which face the returned device relations belong to.
     */
    private var deletePosition: Int = 0
    private var deleteFace: FaceInfo? = null
    /**
     * Face limits for the device, fetched once per loadData until a non-null value is stored.
     * While it is null, jumpAddLocalFace reloads instead of navigating, and no top limit hint is
     * shown.
     */
    private var limitEntity: LimitEntity? = null

    @Autowired(name = EXTRA_DEVICEID)
    @JvmField
    var mDid: String? = null

    @Autowired(name = EXTRA_MODEL)
    @JvmField
    var mModel: String? = null

    @Autowired(name = EXTRA_EDIT_MODE)
    @JvmField
    var mFirstInEditMode = false

    /**
     * The default of 2 equals FROM_USER_CENTER, so a caller that omits the extra is treated as
     * coming from the user centre.
     */
    @Autowired(name = EXTRA_JUMP_SOURCE)
    @JvmField
    var mJumpSource: Int? = 2

    /**
     * Compared with ListType ordinals in initView: 1 opens the NoName tab, and any other value
     * opens HasName.
     */
    @Autowired(name = EXTRA_TAB_INDEX)
    @JvmField
    var mTabIndex: Int = 0


    override fun getResLayoutId(): Int {
        return R.layout.lm_face_manager_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection runs before super.onCreate so that mJumpSource and the other Autowired fields
        // already hold the route extras when they are read below.
        ARouter.getInstance().inject(this)

        super.onCreate(savedInstanceState)

        tvToolbarRight?.visibility = View.VISIBLE

        setTitle(R.string.device_face_management)

        // Stores the jump source in the activity-scoped shared view model. Every later
        // isFromDeviceSetting() check depends on this value, so it must be set before initView and
        // initObserver run.
        faceShareVM.updateFrom(mJumpSource ?: FROM_USER_CENTER)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading layout is set before initView, because initView then sets the empty layout
        // according to the jump source.
        mUiState?.setLoading(R.layout.lm_face_loading_layout)
        initView()
        initListener()

        // A null device id is stored as an empty string.
        faceShareVM.setDid(mDid ?: "")

    }

    /**
     * Data is first loaded only after the enter animation ends, rather than in onViewCreated, so
     * the request does not start while the transition is still running.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        loadData()
    }

    /**
     * Re-shows the privacy terms dialog when returning to this page if it was shown before, the
     * terms were clicked, and the model has still not been agreed.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (hasCalledShowTermsDialog && isClickTerms) {
            if (!hasAgreePrivacy()) {
                showTermsDialog()
            }
        }
    }

    /**
     * Dismisses the terms dialog when the page is hidden so it does not stay over another page.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        if (termsDialog != null && termsDialog!!.isShow) {
            termsDialog?.dismiss()
        }
    }

    override fun isDarkMode(): Boolean = true

    override fun initObserver(savedInstanceState: Bundle?) {

        // A face-name update from the camera module triggers a reload one second later, if the
        // view still exists when the event arrives.
        LiveEventBus.get("CameraFaceNameUpdate", LongArray::class.java)
            .observe(this) {
                view?.postDelayed(Runnable { loadData() }, 1000L)
            }

        mFaceViewModel.mHomeIdLiveData.observe(this) {
            mHomeId = it
        }
        // Used by other pages sharing faceShareVM to request a refresh. The spinner is shown first
        // because loadData itself does not show it.
        faceShareVM.freshFaceData.observeInFragment(this) {
            binding.swipeRefreshLayout.isRefreshing = true
            loadData()
        }
        // Only one removal result is observed, chosen by the jump source at this moment. From
        // device settings, success leaves edit mode, reloads after one second and shows a success
        // toast; from the home, it only reloads.
        if (faceShareVM.isFromDeviceSetting()) {
            faceManagerVM.removeFaceFromDeviceResult.handleResultWithDialog({
                setEditMode(false)
                view?.postDelayed(Runnable { loadData() }, 1000L)
                Toast.makeText(requireActivity(), getApp().getText(R.string.common_request_success), Toast.LENGTH_SHORT).show()
            })
        } else {
            faceManagerVM.removeFaceFromServerResult.handleResultWithDialog({
                loadData()
            })
        }
        // Opens the remove page only when the result is non-empty and a face was marked by
        // onDelete, using only the first element's device list.
        faceManagerVM.queryFaceRelationDeviceResult.handleResultWithDialog({
            deleteFace?.let { faceInfo ->
                if (it.isNotEmpty()) {
                    jumpRemovePage(it.first().deviceFaceInfos, faceInfo)
                }
            }
        })

        // Each supported-device result also runs the pending action, so checkDeviceNumber and
        // judgeJump act as one step split across the async query.
        faceManagerVM.querySupportDevicesResult.handleResultWithDialog({
            mDeviceNumber = it.size
            judgeJump(curAction)
        })
    }

    private fun initView() {

        // Outside edit mode, tapping a group looks at the sync state of its faces. If any face
        // failed to sync, a retry dialog is shown. Otherwise, if any face is waiting for deletion,
        // a dialog offers to delete it again. Otherwise the camera module's face album opens with
        // the ids of every face in the group.
        mAdapter = FaceListAdapter { itemData, _, _ ->
            if (isEditMode) {
                updateDeleteLayout()
            } else {
                // 普通模式
                val faceGroup = itemData.userData
                val waitDeleteFace = mutableListOf<FaceInfo>()
                val retryFaceInfos = mutableListOf<FaceInfo>()
                var faceIds: LongArray = longArrayOf()

                // The map both collects every face id for the album and sorts faces into the retry
                // and pending-delete lists in a single pass. A face waiting for deletion is never
                // also put in the retry list.
                if (faceGroup is FaceInfoGroup) {
                    faceIds = faceGroup.faceInfoList.map {
                        if (it.isWaitingDelete) {
                            waitDeleteFace.add(it)
                        } else if (it.syncFailed()) {
                            retryFaceInfos.add(it)
                        }
                        return@map it.faceId

                    }.toLongArray()
                }

                if (retryFaceInfos.isNotEmpty()) {
                    RetryDialog().apply {
                        confirmClickListener = View.OnClickListener {
                            // One retry request is sent per failed face. Only the first successful
                            // response shows a toast and reloads, so a group with three failed
                            // faces produces one toast rather than three. The dialog is dismissed
                            // at once without waiting for the responses.
                            var hasSuccess = false
                            retryFaceInfos.forEach {
                                mDid?.let { did ->
                                    mFaceRepository.retrySend(did, it.faceId)
                                        .autoDispose(this@FaceManagerFragment.mScopeProvider)
                                        .subscribe {
                                            if (hasSuccess) {
                                                return@subscribe
                                            }
                                            hasSuccess = true
                                            Toast.makeText(this@FaceManagerFragment.requireActivity(), R.string.common_request_success, Toast.LENGTH_SHORT).show()
                                            loadData()
                                        }
                                }

                            }
                            dismiss()
                        }


                        cancelClickListener = View.OnClickListener {
                            dismiss()
                        }
                        DialogUtils.INSTANCE.compatPadDialog(this@apply, this@FaceManagerFragment, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
                        show(this@FaceManagerFragment.childFragmentManager, "retry_sync_dialog")
                    }


                } else if (waitDeleteFace.isNotEmpty()) {
                    // The confirm button sends one device removal for all faces waiting for
                    // deletion in the group, reusing the same removal result handler as the delete
                    // bar.
                    RetryDialog.newInstance(getString(R.string.camera_device_control_delete_fail)).apply {
                        confirmClickListener = View.OnClickListener {
                            removeDeviceFace(*waitDeleteFace.map { it.faceId }.toLongArray())
                            dismiss()
                        }
                        cancelClickListener = View.OnClickListener {
                            dismiss()
                        }
                        DialogUtils.INSTANCE.compatPadDialog(this@apply, this@FaceManagerFragment, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
                        show(this@FaceManagerFragment.childFragmentManager, "retry_delete_dialog")
                    }
                } else {
                    // The camera module is looked up through ARouter as ICamera. If it or the
                    // album fragment is null, the tap does nothing.
                    val cameraEntity = CameraEntity(mDid, mModel, "", false)
                    (ARouter.getInstance().build("/lm_camera/module/camera").navigation() as ICamera?)
                        ?.getFaceAlbumFragment(faceIds, cameraEntity, false)?.let { fragment ->
                            start(fragment)
                        }


                }


            }
        }.apply {
            // Rows count as the same item when their FaceInfoGroup objects are equal. Contents
            // also compare the selection flag, so toggling selection alone is treated as a change.
            setDiffCallback(object : DiffUtil.ItemCallback<ItemEntity<*>>() {
                override fun areItemsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                    return oldItem.userData == newItem.userData
                }

                override fun areContentsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                    return oldItem.isSelected == newItem.isSelected && oldItem.userData == newItem.userData
                }
            })
        }

        val isFromDeviceSetting = faceShareVM.isFromDeviceSetting()
        FaceManagerItemBinder(isFromDeviceSetting, onItemClickListener, onSlideItemClickListener)

        // Four columns of groups; each cell is one FaceInfoGroup, not one face.
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 4)
        binding.recyclerView.adapter = mAdapter

        binding.tvEdit.setOnClickListener {
            setEditMode(!isEditMode)
        }
        // The delete bar only deletes when opened from device settings. It gathers every face of
        // every selected group, so selecting two groups of 3 and 2 faces asks to delete 5 faces.
        binding.tvDelete.setOnClickListener {
            if (faceShareVM.isFromDeviceSetting()) {
                val deleteItems = mutableListOf<FaceInfo>()
                showItems.forEach {
                    val faceInfoGroup = it.userData
                    if (it.isSelected && faceInfoGroup is FaceInfoGroup) {
                        deleteItems.addAll(faceInfoGroup.faceInfoList)
                    }

                }

                showDeleteDialog(true, deleteItems)
            }
        }
        // The text label toggles the checkbox, and the checkbox listener below does the actual
        // selection.
        binding.tvSelectAll.setOnClickListener {
            binding.cbSelectAll.isChecked = !binding.cbSelectAll.isChecked
        }
        // The empty if-branch swallows changes made by updateDeleteLayout. Only real user toggles
        // select or clear all rows, repaint them with the "select" payload, and refresh the delete
        // bar.
        binding.cbSelectAll.setOnCheckedChangeListener { _, isChecked ->

            if (isCheckedChanging) {

            } else {
                if (isChecked) {
                    showItems.forEach {
                        it.isSelected = true
                    }
                    mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
                } else {
                    showItems.forEach {
                        it.isSelected = false
                    }
                    mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
                }

                updateDeleteLayout()
            }
        }

        // From device settings the sync button is hidden and the empty page offers import. From
        // the home the empty page offers sync, and the add/import text is hidden.
        if (isFromDeviceSetting) {
            binding.syncDevice.visibility = View.GONE
            mUiState?.setEmpty(R.layout.lm_face_empty_import_face)
        } else {
            // 其他情况
            mUiState?.setEmpty(R.layout.lm_face_empty_sync_face)
            binding.tvAddAndImport.visibility = View.GONE
        }


        // Tabs cannot be switched in edit mode, so the selection always belongs to the rows
        // currently shown.
        binding.tvHasName.setOnClickListener {
            if (!isEditMode) setCurrentListType(ListType.HasName)
        }
        binding.tvNoName.setOnClickListener {
            if (!isEditMode) setCurrentListType(ListType.NoName)
        }

        // Because currentListType starts as HasName, selecting HasName here does not rebuild the
        // adapter; the list stays empty until the first load.
        setCurrentListType(if (mTabIndex == NoName.ordinal) ListType.NoName else ListType.HasName)
        updateCountTextView()
    }

    /**
     * Counts faces rather than rows by summing the size of each group. For example, groups of 3, 1
     * and 2 faces give 6, while showItems.size is 3.
     */
    private fun getItemsSize(showItems: List<ItemEntity<*>>): Int {

        var total = 0
        showItems.forEach {
            if (it.userData is FaceInfoGroup) {
                val faceInfoGroup = it.userData as FaceInfoGroup
                total += faceInfoGroup.faceInfoList.size
            }
        }
        return total
    }

    /**
     * Derives the select-all state from the rows: it is checked only if every row is selected, and
     * delete is enabled if any row is. With no rows, allSelect stays true, so the box shows
     * checked while delete is disabled.
     */
    private fun updateDeleteLayout() {
        isCheckedChanging = true
        var allSelect = true
        var hasSelect = false
        showItems.forEach {
            if (it.isSelected) {
                hasSelect = true
            } else {
                allSelect = false
            }
        }
        binding.cbSelectAll.isChecked = allSelect
        binding.tvDelete.isEnabled = hasSelect
        isCheckedChanging = false

    }

    private fun hasAgreePrivacy(): Boolean {
        // With no model there is nothing to look up, so the privacy agreement counts as not
        // accepted and adding a face always asks for terms first.
        return if (mModel != null) FacePrivacyAgreementDialog.getFacePrivacyAgreeState(mModel!!) else false
    }


    @SuppressLint("SetTextI18n")
    private fun updateCountTextView() {
        val isFromDeviceSetting = faceShareVM.isFromDeviceSetting()
        // From device settings, only the five listed camera models get the named/unnamed tabs. For
        // any other model both tabs are hidden and their counts are not updated.
        if (isFromDeviceSetting) {

            if (!CameraConfig.isG4Camera(mModel)
                &&
                !CameraConfig.isG5Camera(mModel)
                &&
                !CameraConfig.isG350Camera(mModel)
                &&
                !CameraConfig.isG4ProCamera(mModel)
                &&
                !CameraConfig.isG400Camera(mModel)
            ) {
                binding.tvHasName.visibility = View.GONE
                binding.tvNoName.visibility = View.GONE
                return
            }

        }

        // The tabs are hidden when both lists are empty. The labels always show the full counts of
        // both lists, not the size of the current tab.
        val noData = hasNameItems.isEmpty() && noNameItems.isEmpty()
        if (noData) {
            binding.tvHasName.visibility = View.GONE
            binding.tvNoName.visibility = View.GONE
        } else {
            binding.tvHasName.visibility = View.VISIBLE
            binding.tvNoName.visibility = View.VISIBLE
        }
        binding.tvHasName.text = getString(R.string.device_control_photo_commented) + ": " + hasNameItems.size
        binding.tvNoName.text = getString(R.string.device_control_visitor_no_remarks) + ": " + noNameItems.size
    }

    private fun setCurrentListType(listType: ListType) {
        // Compared before assignment, so the adapter is rebuilt only on an actual tab change,
        // while the tab styling and limit hint are refreshed on every call.
        val isDataSetChanged = currentListType != listType
        currentListType = listType

        // Both tabs are first reset to normal grey, then only the selected tab is made bold and
        // black.
        binding.tvHasName.setTypeface(null, Typeface.NORMAL)
        binding.tvHasName.setTextColor(resources.getColor(R.color.public_color_999999))
        binding.tvNoName.setTypeface(null, Typeface.NORMAL)
        binding.tvNoName.setTextColor(resources.getColor(R.color.public_color_999999))

        when (currentListType) {
            HasName -> {
                binding.tvHasName.setTypeface(null, Typeface.BOLD)
                binding.tvHasName.setTextColor(resources.getColor(android.R.color.black))

            }
            NoName -> {
                binding.tvNoName.setTypeface(null, Typeface.BOLD)
                binding.tvNoName.setTextColor(resources.getColor(android.R.color.black))
            }
        }
        binding.tvAddFaceTips.visibility = if (currentListType == HasName) View.VISIBLE else View.GONE
        updateTopLimitHint()
        if (isDataSetChanged) {
            updateAdapterByListType()
        }
    }

    private fun initListener() {
        binding.addFace.clickWithFilter {
            processTitleRightLogic()
        }
        binding.swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
        binding.syncDevice.clickWithFilter {
            curAction = ACTION_SYNC_FACE
            checkDeviceNumber()
        }

        // Any face change reported through the activity-scoped FaceViewModel reloads the list,
        // observed for the view's lifetime.
        mFaceViewModel.mFaceChangeLiveData.observe(viewLifecycleOwner) {
            Log.i("LOH", "face changed....{$it}")
            loadData()
        }

        // The empty layout is inflated by mUiState, so its buttons only exist here and must be
        // wired in this callback.
        mUiState?.setOnEmptyInflateListener(object : LoadingLayout.OnInflateListener {
            override fun onInflate(view: View?) {


                if (view != null) {
                    val tvAddAndImport = view.findViewById<TextView>(R.id.tv_add_and_import)
                    tvAddAndImport?.clickWithFilter {
                        goAddFace()
                    }

                    val btnRetry = view.findViewById<TextView>(R.id.retry_button)
                    btnRetry?.clickWithFilter {
                        goSyncPage()
                    }

                    // The hasObservers check ensures that repeated inflation adds only one
                    // observer. An empty home face list hides the retry button and turns the
                    // add/import button into the blue primary style.
                    if (faceManagerVM.isHomeFaceEmpty.hasObservers().not()) {
                        faceManagerVM.isHomeFaceEmpty.observe(viewLifecycleOwner) {
                            btnRetry?.visibility = if (it) View.GONE else View.VISIBLE
                            tvAddAndImport?.setBackgroundResource(if (it) R.drawable.lm_face_shape_blue_solid else R.drawable.lm_face_shape_f2f2f2_8)
                            tvAddAndImport?.setTextColor(color(getApp(), if (it) android.R.color.white else R.color.public_color_333333))
                        }
                    }


                }
            }

        })

        binding.ivFaq.clickWithFilter {
            showFaceManagerGuideDialog()
        }

        binding.tvAddAndImport.clickWithFilter {
            goAddFace()
        }
        binding.tvImportFromAccount.clickWithFilter {
            goSyncPage()
        }
    }


    /**
     * Pull-to-refresh reloads with the same source-based query as every other refresh.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        binding.swipeRefreshLayout.isRefreshing = true
        loadData()
    }


    /**
     * The query follows the jump source: device faces when opened from device settings, otherwise
     * the home's faces. The limit is fetched only while none is cached.
     */
    internal fun loadData() {
        if (faceShareVM.isFromDeviceSetting()) {
            loadDataFromSetting()
        } else {
            loadDataFromHome()
        }
        if (limitEntity == null) {
            updateLimit()
        }

    }

    /**
     * Nothing is requested without a device id. A failed response leaves limitEntity null, so the
     * next loadData tries again.
     */
    private fun updateLimit() {
        mDid?.let {
            mFaceRepository.getFaceLimit(it).autoDispose(mScopeProvider)
                .subscribe {
                    if (it.isSuccess) {
                        setLimitEntity(it.data)
                    }
                }
        }
    }

    private fun setLimitEntity(limitEntity: LimitEntity?) {
        this.limitEntity = limitEntity
        updateTopLimitHint()
    }

    private fun updateTopLimitHint() {

        val tvLimitTopHint = binding.tvLimitTopHint
        // The hint is shown only on the unnamed tab, with a known unnamed limit and at least one
        // row. On that tab each row is a single face, so showItems.size is the unnamed face count.
        if (currentListType == ListType.NoName && limitEntity?.noMarkLimitNumber != null && showItems.isNotEmpty()) {
            // Worked example: with a limit of 50 the threshold is 45.0, so 45 or more unnamed
            // faces show the hint and 44 hides it.
            limitEntity?.noMarkLimitNumber?.let {
                // 未备注人脸数达到上限的 90% 时显示提示
                if (it * 0.9 <= showItems.size) {
                    tvLimitTopHint.text = getString(R.string.device_set_face_add_fail_pop_text2)
                    tvLimitTopHint.visibility = View.VISIBLE
                } else {
                    tvLimitTopHint.visibility = View.GONE
                }
            }
        } else {
            tvLimitTopHint.visibility = View.GONE
        }
    }


    private fun loadDataFromHome() {
        // Throws synchronously, before any request is made, if mHomeId has not been set yet.
        // Responses that are neither success nor empty are removed by the filter and never reach
        // the subscriber.
        mFaceRepository.queryUserFaceList(mHomeId ?: throw IllegalArgumentException("homeId is null"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.isSuccess || it.isEmpty }
            .autoDispose(mScopeProvider)
            .subscribe({ response: ApiResponseWithJava<MutableList<FaceInfo>> ->
                binding.swipeRefreshLayout.isRefreshing = false
                // An empty response still passes its data to updateFaceInfoList, so both tabs are
                // cleared, before the empty UI is shown.
                if (response.isSuccess or response.isEmpty) {
                    updateFaceInfoList(response.data)
                    showEmptyUIFromHome(response.isEmpty)
                }
            }, {
                binding.swipeRefreshLayout.isRefreshing = false
                it.printStackTrace()
            })
    }

    private fun loadDataFromSetting() {

        mDid?.let {
            // Does nothing if mDid is null. Otherwise it follows the same flow as the home query,
            // using the device face list and the device empty UI.
            mFaceRepository.queryDeviceFaceInfo(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.isSuccess || it.isEmpty }
                .autoDispose(mScopeProvider)
                .subscribe({
                    binding.swipeRefreshLayout.isRefreshing = false
                    if (it.isSuccess or it.isEmpty) {
                        updateFaceInfoList(it.data)
                        showEmptyUIFromDevice(it.isEmpty)
                    }
                }, {
                    binding.swipeRefreshLayout.isRefreshing = false
                    it.printStackTrace()
                })
        }

    }


    private fun checkDeviceNumber() {
        // Only starts the query; the result arrives in querySupportDevicesResult, which then calls
        // judgeJump with curAction. A null home id is sent as an empty string.
        faceManagerVM.querySupportDevices(mHomeId ?: "")
    }


    private fun updateAdapterByListType() {
        when (currentListType) {
            HasName -> updateAdapter(hasNameItems)
            NoName -> updateAdapter(noNameItems)
        }
    }


    /**
     * Repartitions the full list on every load, then refreshes the tab counts and rebuilds only
     * the current tab.
     */
    private fun updateFaceInfoList(data: List<FaceInfo>) {
        noNameItems.clear()
        hasNameItems.clear()
        data.forEach {
            when (it.type) {
                0 -> {
                    noNameItems.add(it)
                }
                1 -> {
                    hasNameItems.add(it)
                }
            }
        }

        updateCountTextView()
        updateAdapterByListType()

        // The edit-mode extra is consumed once: edit mode starts only if the current tab has
        // faces, and the flag and argument are both cleared so a later reload or recreation does
        // not re-enter it.
        if (mFirstInEditMode) {
            if (currentListType == NoName && noNameItems.isNotEmpty()) {
                setEditMode(true)
            } else if (currentListType == HasName && hasNameItems.isNotEmpty()) {
                setEditMode(true)
            }
            mFirstInEditMode = false

            arguments?.putBoolean(EXTRA_EDIT_MODE, false)
        }

    }

    /**
     * Builds showItems for one tab. Each unnamed face (type 0) becomes its own row, while named
     * faces are merged into one row per faceName. Unnamed rows come first, then named groups in
     * first-seen order, because mutableMapOf keeps insertion order.
     */
    private fun updateAdapter(data: List<FaceInfo>) {

        nameMap.clear()
        showItems.clear()
        data.forEach {
            if (it.type != 0) {
                var group = nameMap[it.faceName]
                if (group == null) {
                    group = FaceInfoGroup()
                    nameMap[it.faceName] = group
                }
                group.faceInfoList.add(it)
            } else {
                // Example: faces A and B named "x" plus one unnamed face U give two rows, [U] then
                // [A, B].
                val faceInfoGroup = FaceInfoGroup()
                faceInfoGroup.faceInfoList.add(it)
                showItems.add(ItemEntity(faceInfoGroup, 0))
            }

        }

        nameMap.values.forEach {
            showItems.add(ItemEntity(it, 0))
        }
        // A copy is passed so the adapter's diff list is not the same object that later clear()
        // calls empty.
        mAdapter?.setDiffNewData(showItems.toMutableList())

        updateDeleteLayout()


        binding.llEmpty.setVisibility(if (showItems.isEmpty()) View.VISIBLE else View.GONE)

        updateTopLimitHint()

        // An empty tab forces edit mode off and hides the edit button, so the delete bar cannot
        // stay open over an empty list.
        if (showItems.isEmpty()) {
            setEditMode(false)
            binding.tvEdit.visibility = View.GONE
        } else {
            binding.tvEdit.visibility = View.VISIBLE
        }

    }


    /**
     * The empty home state hides the toolbar action, the edit button and the sync button and sets
     * the home empty text. A non-empty result shows the add and sync buttons.
     */
    private fun showEmptyUIFromHome(isEmpty: Boolean) {
        if (isEmpty) {
            tvToolbarRight?.visibility = View.GONE
            binding.tvEdit.visibility = View.GONE
            showEmpty()
            binding.syncDevice.visibility = View.GONE
            mUiState?.setEmptyText(getString(R.string.home_empty_face_from_home_setting))
        } else {
            showSuccess()
            binding.addFace.visibility = View.VISIBLE
            binding.syncDevice.visibility = View.VISIBLE

        }
    }

    /**
     * From device settings the add button stays hidden whether the list is empty or not.
     */
    private fun showEmptyUIFromDevice(isEmpty: Boolean) {
        if (isEmpty) {
            tvToolbarRight?.visibility = View.GONE
            binding.addFace.visibility = View.GONE
            showEmpty()
            mUiState?.setEmptyText(getString(R.string.camera_device_set_facial_null_hint))
        } else {
            binding.addFace.visibility = View.GONE
            showSuccess()
        }

    }

    private fun processTitleRightLogic() {
        // Closes any open swipe menu in the list before leaving this page.
        binding.recyclerView.closeMenu()
        if (faceShareVM.isFromDeviceSetting()) {
            goSyncPage()
        } else {
            goAddFace()
        }
    }


    private fun jumpAddLocalFace() {
        // The named-face limit falls back to 0 when no limit is cached, but that case reloads data
        // below instead of being checked.
        val uploadThresholdNumber = limitEntity?.markLimitNumber ?: 0
        // 除 G4、G4 Pro、G400 外的产品按所有人脸分组内的人脸总数计算
        val isAllProByFamilyNumber = !CameraConfig.isG4Camera(mModel)
                &&
                !CameraConfig.isG4ProCamera(mModel)
                &&
                !CameraConfig.isG400Camera(mModel)

        // Example with a limit of 10: on these three models the named list size is compared, so 10
        // named faces block adding. On other models the face total of the current tab's groups is
        // compared, so groups of 6 and 4 faces also reach 10.
        val isOverLimit = if (isAllProByFamilyNumber) getItemsSize(showItems) >= uploadThresholdNumber else hasNameItems.size >= uploadThresholdNumber


        when {

            // Without a cached limit there is no threshold yet, so the data and limit are reloaded
            // and the user must tap again.
            limitEntity == null -> {
                loadData()
            }
            else -> {
                when {
                    isOverLimit -> {
                        val content = getString(R.string.device_control_photo_commented_tip_iOS, uploadThresholdNumber)
                        showCenterWarningDialog(content, R.drawable.lm_face_alarm_icon)
                    }
                    else -> {
                        // Opened for a result with request code 16, carrying the device id.
                        ARouter.getInstance().build("/lm_face/AddFaceFragment").withString(EXTRA_DEVICEID, mDid).navigation()
                            .apply {
                                startForResult(this as ISupportFragment, 16)
                            }


                    }
                }


            }
        }


    }

    private fun goSyncPage() {
        // From a device's settings the home's faces are imported into it; from the home they are synced to a device.
        val jumpSource = if (faceShareVM.isFromDeviceSetting()) SyncDeviceFragment.FROM_IMPORT_FACE else SyncDeviceFragment.FROM_SYNC_DEVICE
        start(ARouter.getInstance().build("/lm_face/SyncDeviceFragment")
            .withInt(SyncDeviceFragment.EXTRA_JUMP_SOURCE, jumpSource)
            .withString(SyncDeviceFragment.EXTRA_DEVICE_ID, mDid)
            .navigation() as ISupportFragment)
    }

    private fun goAddFace() {
        // The device id is sent inside a one-element JSON array string, and only the first element
        // of the returned array is read.
        mFaceViewModel.queryDeviceState("[\"$mDid\"]", LumiConfigWrapper.getArea())
            .autoDispose(mScopeProvider).subscribe {
                if (it.isSuccess) {
                    try {
                        // Parse errors are caught and only printed, so the tap silently does
                        // nothing. Failed responses also do nothing.
                        val anObject = JSON.parseObject(JSON.parseArray(it.data).getString(0))
                        val state = anObject.getString("state")

                        // Only a state of "1" allows adding; any other state shows the error
                        // toast. Privacy agreement is checked before the limit check in
                        // jumpAddLocalFace.
                        if (TextUtils.equals(state, "1")) {
                            if (!hasAgreePrivacy()) {
                                showTermsDialog()
                            } else {
                                curAction = ACTION_ADD_FACE
                                jumpAddLocalFace()
                            }
                        } else {
                            Toast.makeText(requireActivity(), getString(R.string.other_cloud_error_602), Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            }
    }

    /**
     * The flag is set even when mModel is null and no dialog appears. On agreement goAddFace runs
     * again, re-querying the device state and re-checking privacy.
     */
    private fun showTermsDialog() {
        hasCalledShowTermsDialog = true
        mModel?.let {
            PrivacyUtils.showFacePrivacyDialog(_mActivity, it, this, {
                goAddFace()
            })
        }
    }

    /**
     * Agreeing from the guide dialog starts the same add flow as the add button; its second
     * callback does nothing.
     */
    private fun showFaceManagerGuideDialog() {
        val faceGuideDialog = FaceManagerGuideDialog({
            goAddFace()
        }, {
        })
        DialogUtils.INSTANCE.showDialog(faceGuideDialog, this, true, 5)
        faceGuideDialog.show(parentFragmentManager, "face_guide")
    }


    private fun showCenterWarningDialog(msg: String, iconRes: Int) {

        // The dialog is built only once and then reused, so later calls show the message and icon
        // passed on the first call. Confirming switches to the named tab and toggles edit mode so
        // the user can delete faces to free space.
        if (centerWarningDialog == null) {
            centerWarningDialog = ConfirmDialog.newInstance(msg, iconRes)
                .setConfirmClickListener(getApp().getString(R.string.device_control_photo_delete), object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        setCurrentListType(ListType.HasName)
                        setEditMode(!isEditMode)
                        centerWarningDialog?.dismiss()

                    }
                })
                .setCancelClickListener(getApp().getString(R.string.common_cancel), object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        centerWarningDialog?.dismiss()
                    }
                })
        }
        centerWarningDialog?.show(parentFragmentManager, "confirm")
    }


    /**
     * Leaving edit mode clears every row's selection and repaints the rows with the "select"
     * payload before the delete bar and the adapter's select mode are updated.
     */
    private fun setEditMode(editMode: Boolean) {

        isEditMode = editMode
        if (editMode) {
            binding.tvEdit.setText(R.string.common_cancel)
        } else {
            binding.tvEdit.setText(R.string.common_edit)
            showItems.forEach {
                it.isSelected = false
            }
            mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
        }
        updateAddView()
        updateDeleteLayout()
        binding.layoutDelete.visibility = if (isEditMode) View.VISIBLE else View.GONE
        mAdapter?.notifyChangeToSelectMode(isEditMode)


    }

    /**
     * Hides whichever add entry belongs to the current source while in edit mode.
     */
    private fun updateAddView() {
        val isFromDeviceSetting = faceShareVM.isFromDeviceSetting()
        if (isFromDeviceSetting) {
            binding.tvAddAndImport.visibility = if (isEditMode) View.GONE else View.VISIBLE
        } else {
            binding.addFace.visibility = if (isEditMode) View.GONE else View.VISIBLE
        }
    }

    private val onItemClickListener = View.OnClickListener {
        if (CommonUtils.isDoubleClick(this@FaceManagerFragment)) return@OnClickListener
    }

    /**
     * Called when a row's swipe delete is tapped. It records the face for
     * queryFaceRelationDeviceResult and, from device settings, asks to delete the faces of the
     * selected rows.
     */
    private val onSlideItemClickListener = object : FaceManagerItemBinder.OnSlideItemClickListener {
        override fun onDelete(position: Int, faceInfo: FaceInfo) {

            deletePosition = position
            deleteFace = faceInfo
            if (faceShareVM.isFromDeviceSetting()) {
                val deleteItems = mutableListOf<ItemEntity<*>>()
                showItems.forEach {
                    if (it.isSelected) {
                        deleteItems.add(it)
                    }
                }
                showDeleteDialog(true, deleteItems.map { it.userData as FaceInfo })
            }

        }

    }


    /**
     * The confirm button closes any open swipe menu first. dismissAllowingStateLoss lets the
     * dialog close even after state has been saved. Only a local delete sends a removal, with the
     * ids of all given faces in one call.
     */
    private fun showDeleteDialog(isLocal: Boolean, deleteItems: List<FaceInfo>) {
        SecondaryConfirmationDialog().setContentInfo(getString(R.string.device_control_visitor_delete_tip)).setConfirmClickListener(getString(R.string.doorlock_delete),
            object : OnClickListener {
                override fun onClick(dialog: DialogFragment, content: String?) {

                    binding.recyclerView.closeMenu()
                    dialog.dismissAllowingStateLoss()
                    if (isLocal) {
                        val toLongArray = deleteItems.map { it.faceId }.toLongArray()
                        removeDeviceFace(*toLongArray)
                    }

                }

            }).apply {
            DialogUtils.INSTANCE.showDialog(this, this@FaceManagerFragment, true, 5)
            show(this@FaceManagerFragment.childFragmentManager, "import_face")  // 删除确定弹窗
        }
    }

    /**
     * A null device id is sent as an empty string.
     */
    private fun removeDeviceFace(vararg faceIds: Long) {
        faceManagerVM.removeFaceFromDevice(mDid ?: "", *faceIds)
    }

    private fun removeRemoteFace(vararg fromUserIds: Long) {
        faceManagerVM.removeFaceFromServer(*fromUserIds)
    }

    private fun queryFaceRelationDevice(faceInfo: FaceInfo) {
        faceManagerVM.queryFaceRelationDevice(faceInfo.faceId)
    }

    private fun checkImportData(faceId: Long, isTimeout: Boolean) {

        // Requires mDid to be non-null. It looks for the given face in the device list; once it
        // appears there and is marked imported, the list reloads and the upload dialog closes.
        mFaceRepository.queryDeviceFaceInfo(mDid!!).filter { it.isSuccess }
            .autoDispose(mScopeProvider)
            .subscribe({ java ->
                if (!java.isSuccess && !java.isEmpty) {
                    mUploadDialog?.dismiss()
                } else {
                    // The early return skips the timeout toast when the face was found. If it was
                    // not found and isTimeout is false, nothing happens, so a later check can try
                    // again.
                    java.data.forEach {
                        if (it.faceId == faceId && it.isImport()) {
                            loadData()
                            mUploadDialog?.dismiss()
                            return@subscribe
                        }
                    }
                }
                // 超时仍未查询到新导入的人脸,提示导入失败
                if (isTimeout) {
                    Toast.makeText(requireActivity(), getString(R.string.device_set_face_import_fail), Toast.LENGTH_SHORT).show()
                    mUploadDialog?.dismiss()
                }


            }, {
                if (isTimeout) {
                    mUploadDialog?.dismiss()
                }
            })
    }

    private fun jumpSyncPage() {
        binding.recyclerView.closeMenu()
        goSyncPage()
    }

    /**
     * Passes the relation device list as an object extra and the face as a Serializable extra to
     * the remove page.
     */
    private fun jumpRemovePage(faceDeviceInfoList: List<FaceDeviceInfo>, faceInfo: FaceInfo) {
        binding.recyclerView.closeMenu()
        ARouter.getInstance().build("/lm_face/RemoveFaceFragment")
            .withObject("extra_relation_devices", faceDeviceInfoList)
            .withSerializable("face_info", faceInfo).navigation().apply {
                start(this as ISupportFragment)
            }


    }


    /**
     * For a sync, the sync page opens if at least one supported device exists. For an add, the
     * checks run in order: 20 or more rows first, then no supported device, then navigation.
     */
    private fun judgeJump(action: Int) {
        if (action == ACTION_SYNC_FACE) {
            if (mDeviceNumber == 0) {
                val content = getString(R.string.camera_no_device_support)
                showWarningDialog(content)
            } else {
                jumpSyncPage()
            }
        } else {

            // The limit of 20 counts rows of the current tab, not individual faces.
            if (showItems.size >= 20) {
                val content = getString(R.string.camera_family_face_maxvalue)
                showWarningDialog(content)

            } else if (mDeviceNumber <= 0) {
                val content = getString(R.string.camera_no_device_support)
                showWarningDialog(content)
            } else {

                if (faceShareVM.isFromDeviceSetting()) {
                    // From device settings the add page opens for a result with request code 16,
                    // as in jumpAddLocalFace; from the home it opens without a result.
                    ARouter.getInstance().build("/lm_face/AddFaceFragment").navigation().apply {
                        startForResult(this as ISupportFragment, 16)
                    }
                } else {
                    ARouter.getInstance().build("/lm_face/AddFaceFragment").navigation().apply {
                        start(this as ISupportFragment)
                    }

                }
            }
        }
    }

    /**
     * The last shown warning is kept in warningDialog. It is shown on the parent fragment manager
     * with the bottom, pad-aware style.
     */
    private fun showWarningDialog(content: String) {
        SecondaryConfirmationDialog().setContentInfo(content).setUIType(1002)
            .setConfirmClickListener(getApp().getString(R.string.common_confirm_ok), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, text: String?) {
                    dialog.dismiss()
                }
            })
            .apply {
                DialogUtils.INSTANCE.compatPadDialog(this, this@FaceManagerFragment, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
                warningDialog = this
                warningDialog?.show(this@FaceManagerFragment.parentFragmentManager, "second_confirm")
            }
    }

    /**
     * 添加人脸/导入人脸
     * */
    private fun showAddImportFaceDialog() {

        // The dialog only explains the step and closes on confirm; it starts no action.
        SecondaryConfirmationDialog().setContentInfo(getString(R.string.home_pls_home_setting_add_face)).setUIType(1002)
            .setConfirmClickListener(getApp().getString(R.string.common_confirm_ok), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, text: String?) {
                    dialog.dismiss()
                }
            })
            .apply {
                show(this@FaceManagerFragment.parentFragmentManager, "import_face")
            }
    }


    /**
     * Requires mDid to be non-null. Each face in the device list is matched against the
     * still-pending imports. When a match is marked imported it is removed, and the list reloads
     * with the dialog closing once nothing is pending.
     */
    private fun checkImportDataByList(list: List<FaceInfo>, isTimeout: Boolean) {

        mFaceRepository.queryDeviceFaceInfo(mDid!!).filter { it.isSuccess }
            .autoDispose(mScopeProvider)
            .subscribe({ java ->
                // 超时仍有未查询到的新导入人脸时,提示导入失败
                val pendingList = list.toMutableList()

                java.data.forEach {

                    // After a removal, return@forEach leaves the inner loop at once and moves on
                    // to the next device face, so pendingList is not walked again after it has
                    // changed.
                    pendingList.forEachIndexed { index, it1 ->
                        if (it1.faceId == it.faceId) {
                            // 找到了
                            if (it.isImport()) {
                                pendingList.removeAt(index)
                                if (pendingList.isEmpty()) {
                                    loadData()
                                    mUploadDialog?.dismiss()
                                }
                                return@forEach
                            }
                        }
                    }


                }
                // The failure toast only appears on the timeout check. Earlier checks with pending
                // faces leave the dialog open.
                if (pendingList.isNotEmpty() && isTimeout) {
                    Toast.makeText(requireActivity(), getString(R.string.device_set_face_import_fail), Toast.LENGTH_SHORT).show()
                    mUploadDialog?.dismiss()
                }


            }, {
                if (isTimeout) {
                    mUploadDialog?.dismiss()
                }
            })
    }

    /**
     * Builds the upload dialog once and reuses it. When the countdown ends, it runs a single final
     * check with isTimeout true, which either closes the dialog after a successful import or
     * reports a failure.
     */
    private fun showCountDownQueryDialog(list: List<FaceInfo>) {
        if (mUploadDialog == null) {
            mUploadDialog = UploadDialog.newInstance(getString(R.string.camera_importing_pls_waiting))
        }
        DialogUtils.INSTANCE.compatPadDialog(mUploadDialog!!, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        mUploadDialog?.show(childFragmentManager, "check_sync_state_dialog")
        // The countdown is started in a posted runnable, after show() has been requested.
        post {
            mUploadDialog?.startCountdown(COUNT_DOWN_SEC) {
                checkImportDataByList(list, true)
            }
        }
    }

    companion object {

        /**
         * Values of curAction, read by judgeJump.
         */
        const val ACTION_ADD_FACE = 0
        const val ACTION_SYNC_FACE = 1

        const val EXTRA_JUMP_SOURCE = "jump_source"
        const val EXTRA_MODEL = "model"
        const val EXTRA_DEVICEID = "device_id"
        const val EXTRA_EDIT_MODE = "edit_mode"
        const val EXTRA_HOMEID = "homeId"
        const val EXTRA_TAB_INDEX = "tab_index"

        /**
         * Jump-source values stored in faceShareVM; FROM_USER_CENTER is also the fallback used in
         * onCreate.
         */
        const val FROM_DEVICE_SETTING = 1  // 来自设备的设置

        const val FROM_USER_CENTER = 2

        /**
         * Passed to UploadDialog.startCountdown as the countdown length before the final import
         * check.
         */
        const val COUNT_DOWN_SEC = 30L

    }

    /**
     * Ordinals match mTabIndex: 0 is HasName, which holds faces of type 1, and 1 is NoName, which
     * holds faces of type 0.
     */
    enum class ListType {
        HasName,
        NoName
    }


}
