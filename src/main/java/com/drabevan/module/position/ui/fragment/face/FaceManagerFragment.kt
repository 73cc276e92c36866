/*
 * Shows a four-column grid of faces, taken either from the home's face list or from one device's
 * face list, depending on the jump source stored in FaceShareViewModel. Each load runs a
 * FaceRepository query and feeds updateFaceInfoList, which splits faces by type into a named and
 * an unnamed list; updateAdapter then groups the current tab's faces into FaceInfoGroup items for
 * FaceListAdapter. Edit mode, select-all and the delete bar all read the isSelected flags in
 * showItems, and updateDeleteLayout derives the checkbox and delete button state from them. Adding
 * a face passes a device-state check, a privacy-agreement check and a limit check before the add
 * page opens. Removal and device queries run in FaceManagerViewModel, and their results return
 * through the observers registered in initObserver.
 */
package com.drabevan.module.position.ui.fragment.face

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.drabevan.api.camera.CameraEntity
import com.drabevan.api.camera.ICamera
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.color
import com.drabevan.common.service.region.IRegion
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfoGroup
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import com.drabevan.module.position.model.manager.PositionManager
import com.drabevan.module.position.model.repository.FaceRepository
import com.drabevan.module.position.ui.binder.FaceManagerItemBinder
import com.drabevan.module.position.ui.dialog.ConfirmDialog
import com.drabevan.module.position.ui.dialog.FaceManagerGuideDialog
import com.drabevan.module.position.ui.dialog.RetryDialog
import com.drabevan.module.position.ui.dialog.UploadDialog
import com.drabevan.module.position.ui.fragment.face.viewmodel.FaceManagerViewModel
import com.drabevan.module.position.viewmodel.FaceShareViewModel
import com.drabevan.module.position.viewmodel.FaceViewModel
import me.yokeyword.fragmentation.ISupportFragment
import com.uber.autodispose.AutoDispose

@Route(path = "/position/FaceActivity/fragment")
class FaceManagerFragment : BaseFragment() {
    /**
     * Jump source, default from user center.
     */
    @Autowired(name = EXTRA_JUMP_SOURCE)
    @JvmField
    var mJumpSource: Int? = FROM_USER_CENTER
    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity;
     * faceManagerVM below is scoped to this fragment alone.
     */
    private val mFaceViewModel: FaceViewModel by activityViewModels()
    private val faceShareVM: FaceShareViewModel by activityViewModels()
    private val faceManagerVM: FaceManagerViewModel by viewModels()

    /**
     * Filled by mHomeIdLiveData in initObserver; checkDeviceNumber sends an empty string while it
     * is still null.
     */
    var mHomeId: String? = null

    // Whether to enter edit mode once the list is loaded for the first time
    @Autowired(name = EXTRA_EDIT_MODE)
    @JvmField
    var mFirstInEditMode: Boolean = false

    /**
     * Target device; when null, loadDataFromSetting and updateLimit do nothing and
     * removeDeviceFace sends an empty id, while the import checks dereference it with !!.
     */
    @Autowired(name = EXTRA_DEVICEID)
    @JvmField
    var mDid: String? = null

    // Determine which list to display initially
    @Autowired(name = EXTRA_TAB_INDEX)
    @JvmField
    var mTabIndex: Int = 0

    // Pass in the model
    @Autowired(name = EXTRA_MODEL)
    @JvmField
    var mModel: String? = null
    /**
     * Number of supporting devices from querySupportDevicesResult; judgeJump reads it only after
     * that result arrives.
     */
    private var mDeviceNumber = 0

    /**
     * Selects the branch in judgeJump: the sync button sets 1 and goAddFace sets 0; the values
     * match ACTION_SYNC_FACE and ACTION_ADD_FACE.
     */
    private var curAction = 1; //0 is add, 1 is Sync
    override fun getResLayoutId(): Int = R.layout.position_face_manager_fragment

    override fun isDarkMode(): Boolean = true

    /**
     * Built on the first showCenterWarningDialog call and reused afterwards, so later calls show
     * the same instance.
     */
    private var centerWarningDialog: ConfirmDialog? = null

    /**
     * Set by showTermsDialog; onSupportVisible re-shows the terms only when this and isClickTerms
     * are both true and the agreement is still missing.
     */
    private var hasCalledShowTermsDialog = false
    /**
     * Each of these lookups resolves against the fragment view on first access and then keeps that
     * view, so it must not be touched before onCreateView has returned a view, or the cast fails.
     */
    private val mAddFace: ImageView by lazy { view?.findViewById<View>(R.id.add_face) as ImageView }
    private val mEditFace: TextView by lazy { view?.findViewById<View>(R.id.tv_edit) as TextView }
    private val mSyncDevice: ImageView by lazy { view?.findViewById<View>(R.id.sync_device) as ImageView }
    private val mIvFaq: ImageView by lazy { view?.findViewById<View>(R.id.iv_faq) as ImageView }
    private val mRefreshLayout: SwipeRefreshLayout by lazy { view?.findViewById<View>(R.id.swipe_refresh_layout) as SwipeRefreshLayout }
    private val mRecyclerView: SlideRecyclerView by lazy { view?.findViewById<View>(R.id.recyclerView) as SlideRecyclerView }
    private val tvAddAndImport: TextView by lazy { view?.findViewById<View>(R.id.tv_add_and_import) as TextView }
    private val tvImportFromAccount: TextView by lazy { view?.findViewById<View>(R.id.tv_import_from_account) as TextView }
    private val cbSelectAll: CheckBox by lazy { view?.findViewById<View>(R.id.cb_select_all) as CheckBox }
    private val tvDelete: TextView by lazy { view?.findViewById<View>(R.id.tv_delete) as TextView }
    private val llDelete: View by lazy { view?.findViewById<View>(R.id.layout_delete) as View }
    private val tvHasName: TextView by lazy { view?.findViewById<View>(R.id.tv_has_name) as TextView }
    private val tvNoName: TextView by lazy { view?.findViewById<View>(R.id.tv_no_name) as TextView }

    /**
     * One repository per fragment, shared by the list queries, the retry calls, the import checks
     * and the limit fetch.
     */
    private val mFaceRepository: FaceRepository by lazy { FaceRepository() }
    private val regionService: IRegion by lazy { ARouter.getInstance().navigation(IRegion::class.java) }

    private var isClickTerms = false
    private var warningDialog: SecondaryConfirmationDialog? = null
    /**
     * Raised by updateDeleteLayout while it sets the checkbox from code, so the checkbox listener
     * does not push that value back onto every item.
     */
    private var isCheckedChanging = false

    /**
     * HasName tab holds faces of type 1 and NoName holds faces of type 0, as sorted in
     * updateFaceInfoList.
     */
    enum class ListType {
        HasName,
        NoName
    }

    /**
     * Tab currently shown; only setCurrentListType changes it, and updateAdapterByListType reads
     * it to pick the list.
     */
    private var currentListType: ListType = ListType.HasName

    /**
     * While true, item taps only refresh the delete bar instead of opening the album, tab switches
     * are ignored and the add button is hidden.
     */
    private var isEditMode = false
    internal var mUploadDialog: UploadDialog? = null

    /**
     * List items
     */
    private var showItems: MutableList<ItemEntity<*>> = ArrayList<ItemEntity<*>>()

    /**
     * Face limits for the device; loadData keeps requesting it until a successful response stores
     * it, and jumpAddLocalFace refuses to proceed while it is null.
     */
    private var limitEntity: LimitEntity? = null
    /**
     * LinkedHashMap keeps names in first-seen order, so named groups appear in the same order as
     * their first face in the data.
     */
    private var nameMap: MutableMap<String, FaceInfoGroup> = LinkedHashMap()

    private var termsDialog: FacePrivacyAgreementDialog? = null

    /**
     * Both lists are cleared and refilled on every load; the count labels and the adapter read
     * them.
     */
    private var hasNameItems = mutableListOf<FaceInfo>()
    private var noNameItems = mutableListOf<FaceInfo>()

    /**
     * Current delete the face position
     */
    private var deletePosition = 0
    /**
     * Face picked through the slide menu; the queryFaceRelationDeviceResult observer ignores
     * results while this is null.
     */
    private var deleteFace: FaceInfo? = null

    private var mAdapter: FaceListAdapter? = null

    /**
     * Registers the event-bus and view-model observers; the removal observer is chosen here once,
     * from the jump source known at this point.
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        // A face-name update event triggers a reload one second later; if the view is already gone
        // nothing is posted.
        LiveEventBus
            .get("CameraFaceNameUpdate", LongArray::class.java)
            .observe(this) {
                this.view?.postDelayed({
                    loadData()
                }, 1000)
            }
        mFaceViewModel.mHomeIdLiveData.observe(this) {
            mHomeId = it
        }
        // Shows the refresh spinner before loading so the UI matches a pull-to-refresh.
        faceShareVM.freshFaceData.observeInFragment(this) {
            mRefreshLayout.isRefreshing = true
            loadData()
        }
        // From device setting, a successful removal leaves edit mode, reloads after one second and
        // shows a success toast; otherwise only a reload follows server removal.
        if (faceShareVM.isFromDeviceSetting()) {
            handleResultWithDialog(faceManagerVM.removeFaceFromDeviceResult, {
                setEditMode(false)
                view?.postDelayed({
                    loadData()
                }, 1000)
                Toast.makeText(requireActivity(), getApp().getText(R.string.common_request_success), Toast.LENGTH_SHORT).show()
            })
        } else {
            handleResultWithDialog(faceManagerVM.removeFaceFromServerResult, {
                loadData()
            })
        }

        // Only the first result entry is used, and its device list is passed to the remove page
        // with the face chosen on the slide menu; an empty result does nothing.
        handleResultWithDialog(faceManagerVM.queryFaceRelationDeviceResult, {
            val deleteFace = deleteFace ?: return@handleResultWithDialog
            if (it.isNotEmpty()) {
                jumpRemovePage(it.first().deviceFaceInfos, deleteFace)
            }
        })
        // Stores the device count and immediately runs judgeJump with whatever curAction holds
        // when the result arrives.
        handleResultWithDialog(faceManagerVM.querySupportDevicesResult, {
            mDeviceNumber = it.size
            judgeJump(curAction)
        })
    }

    /**
     * Brings the terms dialog back when the page becomes visible again, but only if it was shown
     * before and the user has still not agreed.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (hasCalledShowTermsDialog && isClickTerms && !hasAgreePrivacy()) {
            showTermsDialog()
        }
    }

    /**
     * Dismisses an open terms dialog when the page is hidden; onSupportVisible may show it again.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        if (termsDialog?.isShow == true) {
            termsDialog?.dismiss()
        }
    }

    /**
     * The loading layout is set before initView so that initView can install its empty layouts on
     * the same state holder; the device id is forwarded as an empty string when absent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUiState?.setLoading(R.layout.position_loading_layout)
        initView()
        initListener()
        faceShareVM.setDid(mDid ?: "")
    }

    /**
     * Injection runs first, so mJumpSource, mDid and the other extras are filled before updateFrom
     * reads the jump source below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        tvToolbarRight?.visibility = View.VISIBLE
        setTitle(R.string.device_face_management)
        faceShareVM.updateFrom(mJumpSource ?: FROM_USER_CENTER)
    }

    /**
     * The first load starts after the enter animation ends, not in onViewCreated.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        loadData()
    }

    private fun initView() {
        // Outside edit mode, a tap collects every face id of the group and sorts its faces: if any
        // face failed to sync, a retry dialog is shown; otherwise, if any face is waiting for
        // deletion, a delete-retry dialog is shown; only when neither applies does the album open.
        // Example: a group of three faces with one sync failure yields three ids and one retry
        // entry.
        mAdapter = FaceListAdapter({ entity, _, _ ->
            if (isEditMode) {
                updateDeleteLayout()
            } else {
                val extraInfoGroup = entity.userData as? FaceInfoGroup
                val retryInfos = mutableListOf<FaceInfo>()
                val removeInfos = mutableListOf<FaceInfo>()
                // Ids of all faces are collected, including the failed and pending ones; a tap on
                // an item without a FaceInfoGroup gives an empty array.
                val faces = extraInfoGroup?.faceInfoList?.mapNotNull {
                    if (it.isWaitingDelete()) {
                        removeInfos.add(it)
                    } else if (it.syncFailed()) {
                        retryInfos.add(it)
                    }
                    it.faceId
                }?.toLongArray() ?: longArrayOf()

                if (retryInfos.isNotEmpty()) {
                    val dialog = RetryDialog()
                    dialog.confirmClickListener = View.OnClickListener {
                        // refresh the list once, when the first retry answers
                        var hasRefreshed = false
                        // One retrySend is issued per failed face, none when mDid is null, and the
                        // dialog closes right away without waiting for the answers.
                        for (fi in retryInfos) {
                            mDid?.let {
                                val encryptId = fi.faceId
                                mFaceRepository.retrySend(it, encryptId).`as`(
                                    AutoDispose.autoDisposable(mScopeProvider)
                                ).subscribe({
                                    // hasRefreshed is shared by every subscription created in this
                                    // loop, so only the first successful answer triggers loadData.
                                    if (!hasRefreshed) {
                                        hasRefreshed = true
                                        loadData()
                                    }
                                })
                            }
                        }
                        dialog.dismiss()
                    }
                    dialog.cancelClickListener = View.OnClickListener {
                        dialog.dismiss()
                    }
                    // Configures the dialog for bottom placement before it is shown in the child
                    // fragment manager.
                    DialogUtils.INSTANCE.compatPadDialog(
                        dialog, this@FaceManagerFragment,
                        DialogUtils.CompatDialogBuilder().gravity(
                            Gravity.BOTTOM
                        )
                    )
                    dialog.show(childFragmentManager, "retry_sync_dialog")

                } else if (removeInfos.isNotEmpty()) {
                    // Confirming resends the device removal for every face of the group that is
                    // waiting for deletion, in a single call.
                    val dialog = RetryDialog.newInstance(getString(R.string.camera_device_control_delete_fail))
                    dialog.confirmClickListener = View.OnClickListener {
                        removeDeviceFace(*removeInfos.map { info -> info.faceId }.toLongArray())
                        dialog.dismiss()
                    }
                    dialog.cancelClickListener = View.OnClickListener {
                        dialog.dismiss()
                    }
                    DialogUtils.INSTANCE.compatPadDialog(
                        dialog, this@FaceManagerFragment,
                        DialogUtils.CompatDialogBuilder().gravity(
                            Gravity.BOTTOM
                        )
                    )
                    dialog.show(childFragmentManager, "retry_delete_dialog")

                } else {
                    // The last argument is true when the current user is not the owner of the
                    // current home.
                    val deviceEntity = CameraEntity(
                        mDid, mModel, "",
                        !PositionManager.getInstance().isCurrentHomeOwner()
                    )
                    (ARouter.getInstance().build("/camera/module/camera")
                        .navigation() as ICamera?)?.let {
                            // Opens the album for all face ids of the tapped group; if the camera
                            // service or the returned fragment is null, nothing happens.
                            val fragment = it.getFaceAlbumFragment(
                                faces,
                                deviceEntity
                            )
                            if (fragment != null) {
                                start(fragment)
                            }
                        }
                }
            }
        })
        // Items count as the same when they hold equal userData (the group); contents are compared
        // by whole-entity equality.
        mAdapter!!.setDiffCallback(object : DiffUtil.ItemCallback<ItemEntity<*>>() {
            override fun areItemsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean =
                oldItem.userData == newItem.userData

            override fun areContentsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean =
                oldItem == newItem
        })

        val fromDeviceSetting = faceShareVM.isFromDeviceSetting()

        // config the recyclerView
        FaceManagerItemBinder(fromDeviceSetting, onItemClickListener, onSlideItemClickListener)
        // Four faces per row.
        mRecyclerView.layoutManager = GridLayoutManager(activity, 4)
        mRecyclerView.adapter = mAdapter

        mEditFace.setOnClickListener {
            setEditMode(!isEditMode)
        }
        // Acts only when opened from device setting; it gathers every face of every selected
        // group. Example: two selected groups with two and three faces send five ids.
        tvDelete.setOnClickListener {
            if (faceShareVM.isFromDeviceSetting())
                showDeleteDialog(
                    true, mutableListOf<FaceInfo>().apply {
                        for (e in showItems)
                            if (e.isSelected && e.userData is FaceInfoGroup)
                                addAll((e.userData as FaceInfoGroup).faceInfoList)
                    }
                )
        }
        // Tapping the label toggles the checkbox, which fires the listener below.
        view!!.findViewById<TextView>(R.id.tv_select_all).setOnClickListener {
            cbSelectAll.isChecked = !cbSelectAll.isChecked
        }
        // Applies the checkbox state to every item and rebinds them with the "select" payload;
        // skipped while updateDeleteLayout is syncing the box.
        cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
            if (isCheckedChanging) return@setOnCheckedChangeListener
            for (e in showItems)
                e.isSelected = isChecked
            mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
            updateDeleteLayout()
        }
        // From device setting, the sync button is hidden and the import empty layout is used; from
        // home, the sync empty layout is used and the add-and-import text is hidden.
        if (fromDeviceSetting) {
            mSyncDevice.visibility = View.GONE
            mUiState?.setEmpty(R.layout.position_empty_import_face)
        } else {
            mUiState?.setEmpty(R.layout.position_empty_sync_face)
            tvAddAndImport.visibility = View.GONE
        }

        // Tab switching is blocked in edit mode so the selection stays within one list.
        tvHasName.setOnClickListener {
            if (isEditMode) return@setOnClickListener
            setCurrentListType(ListType.HasName)
        }
        tvNoName.setOnClickListener {
            if (isEditMode) return@setOnClickListener
            setCurrentListType(ListType.NoName)
        }
        // Tab index 1 opens the unnamed tab and any other value opens the named one; since HasName
        // is already current, that case does not rebuild the adapter here.
        setCurrentListType(if (mTabIndex == 1) ListType.NoName else ListType.HasName)
        updateCountTextView()
    }

    private fun initListener() {
        // Opens the sync page from device setting or the add flow from home, via
        // processTitleRightLogic.
        mAddFace.clickWithFilter {
            processTitleRightLogic()
        }
        mRefreshLayout.setOnRefreshListener(onRefreshListener)
        // Sets the action before querying, because judgeJump runs later from the device-count
        // observer and reads curAction then.
        mSyncDevice.clickWithFilter {
            curAction = 1
            checkDeviceNumber()
        }
        // Tied to the view lifecycle, so the observer goes away with the view.
        mFaceViewModel.mFaceChangeLiveData.observe(viewLifecycleOwner) {
            Log.i("LOH", "face changed....{$it}")
            loadData()
        }

        // Empty layouts are inflated lazily, so their buttons are wired on each inflation; the
        // isHomeFaceEmpty observer is attached only if none exists yet, so it keeps updating the
        // views from the first inflation.
        mUiState?.setOnEmptyInflateListener(object : LoadingLayout.OnInflateListener {
            override fun onInflate(v: View?) {
                v ?: return
                val tempTvAddAndImport = v.findViewById<TextView>(R.id.tv_add_and_import)
                tempTvAddAndImport?.apply {
                    clickWithFilter {
                        goAddFace()
                    }
                }
                val tempTvImportFromAccount = v.findViewById<TextView>(R.id.retry_button)
                tempTvImportFromAccount?.apply {
                    clickWithFilter {
                        goSyncPage()
                    }
                }
                // Example: isEmpty true hides the import button and gives the add button a blue
                // background with white text; false shows import and uses the light background
                // with dark text.
                if (!faceManagerVM.isHomeFaceEmpty.hasObservers()) {
                    faceManagerVM.isHomeFaceEmpty.observe(viewLifecycleOwner) { isEmpty ->
                        tempTvImportFromAccount?.visibility = if (!isEmpty) View.VISIBLE else View.GONE
                        tempTvAddAndImport.setBackgroundResource(
                            if (isEmpty) R.drawable.position_shape_blue_solid
                            else R.drawable.position_shape_f2f2f2_8
                        )
                        tempTvAddAndImport.setTextColor(
                            getApp()
                                .color(if (isEmpty) android.R.color.white else R.color.public_color_333333)
                        )
                    }
                }
            }

        })
        // The FAQ icon opens the guide dialog, whose main action leads to goAddFace.
        mIvFaq.clickWithFilter {
            showFaceManagerGuideDialog()
        }

        tvAddAndImport.clickWithFilter {
            goAddFace()
        }
        tvImportFromAccount.clickWithFilter {
            goSyncPage()
        }
    }

    /**
     * Keeps the spinner on until the load's success or error handler clears it.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        mRefreshLayout.isRefreshing = true
        loadData()
    }


    /**
     * Stores the slide-menu face and its position, then, only from device setting, asks to delete
     * the currently selected items.
     */
    private val onSlideItemClickListener = object : FaceManagerItemBinder.OnSlideItemClickListener {
        override fun onDelete(position: Int, faceInfo: FaceInfo) {
            deletePosition = position
            deleteFace = faceInfo

            if (faceShareVM.isFromDeviceSetting())
                showDeleteDialog(true, showItems.filter { it.isSelected }
                    .map { it.userData as FaceInfo })
        }
    }


    /**
     * Passes the fragment to the double-click check on every item click.
     */
    private val onItemClickListener = View.OnClickListener {
        // avoid multiple clicks
        CommonUtils.isDoubleClick(this)
    }

    /**
     * Picks the data source from the jump source; the limit fetch is repeated on each load until a
     * successful response sets limitEntity.
     */
    internal fun loadData() {
        if (faceShareVM.isFromDeviceSetting()) {
            loadDataFromSetting()
        } else {
            loadDataFromHome()
        }
        if (limitEntity == null)
            updateLimit()
    }


    /**
     * Leaving edit mode clears every selection before the delete bar and the adapter's select mode
     * are updated; the add button is hidden while editing.
     */
    private fun setEditMode(editMode: Boolean) {
        isEditMode = editMode
        if (isEditMode) {
            mEditFace.setText(R.string.common_cancel)
        } else {
            mEditFace.setText(R.string.common_edit)
            for (e in showItems)
                e.isSelected = false
            mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
        }
        updateAddView()
        updateDeleteLayout()
        llDelete.visibility = if (isEditMode) View.VISIBLE else View.GONE
        mAdapter?.notifyChangeToSelectMode(isEditMode)
    }

    /**
     * Derives the select-all box and the delete button from the items. Example: three items with
     * two selected leave the box unchecked and delete enabled; an empty list leaves the box
     * checked and delete disabled.
     */
    private fun updateDeleteLayout() {
        var isAllSelected = true
        var hasSelected = false
        isCheckedChanging = true
        for (e in showItems) {
            if (e.isSelected)
                hasSelected = true
            else
                isAllSelected = false
        }
        cbSelectAll.isChecked = isAllSelected
        tvDelete.isEnabled = hasSelected
        isCheckedChanging = false
    }

    /**
     * Shown only on the unnamed tab, with a known limit and at least one item, once the count
     * reaches 90% of the limit. Example: with a limit of 50, 45 items show the hint and 44 do not.
     */
    private fun updateTopLimitHint() {
        if (currentListType == ListType.NoName && limitEntity != null) {
            if (limitEntity?.noMarkLimitNumber != null && showItems.size > 0) {
                val num = limitEntity!!.noMarkLimitNumber
                num!!.let {
                    if (num * 0.9 <= showItems.size) {
                        view!!.findViewById<TextView>(R.id.tv_limit_top_hint)
                            .apply {
                                text = getString(R.string.device_set_face_add_fail_pop_text2)
                                visibility = View.VISIBLE
                            }
                        return
                    }
                }
            }
        }
        // Every other case hides the hint.
        view!!.findViewById<TextView>(R.id.tv_limit_top_hint).visibility = View.GONE
    }

    /**
     * Queries on the IO scheduler and handles results on the main thread; loading emissions are
     * filtered out, and an error only stops the spinner, so the old list stays.
     */
    private fun loadDataFromHome() {
        val observable = mFaceRepository.queryUserFaceList()
        observable.subscribeOn(
            io.reactivex.schedulers.Schedulers.io()
        ).observeOn(
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        ).filter {
            !it.isLoading
        }.`as`(AutoDispose.autoDisposable(mScopeProvider)).subscribe({ response ->
            mRefreshLayout.isRefreshing = false
            // Both success and empty responses rebuild the list, and the empty flag then decides
            // whether the home empty state is shown.
            if (response.isSuccess or response.isEmpty) {
                updateFaceInfoList(response.data as List<FaceInfo>)
                showEmptyUIFromHome(response.isEmpty)
            }
        }, { e ->
            mRefreshLayout.isRefreshing = false
            e.printStackTrace()
        })
    }

    /**
     * Same flow as the home load, but for one device, and it does nothing at all when mDid is
     * null.
     */
    private fun loadDataFromSetting() {
        mDid?.let { deviceId ->
            val observable = mFaceRepository.queryDeviceFaceInfo(deviceId)
            observable.subscribeOn(
                io.reactivex.schedulers.Schedulers.io()
            ).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
            ).filter {
                !it.isLoading
            }.`as`(AutoDispose.autoDisposable(mScopeProvider)).subscribe({ response ->
                mRefreshLayout.isRefreshing = false
                if (response.isSuccess or response.isEmpty) {
                    updateFaceInfoList(response.data as List<FaceInfo>)
                    showEmptyUIFromDevice(response.isEmpty)
                }
            }, { e ->
                mRefreshLayout.isRefreshing = false
                e.printStackTrace()
            })
        }
    }

    /**
     * Faces of type 0 go to the unnamed list and type 1 to the named list; any other type is
     * dropped.
     */
    private fun updateFaceInfoList(data: List<FaceInfo>) {
        noNameItems.clear()
        hasNameItems.clear()
        for (e in data) {
            when (e.type) {
                0 -> noNameItems.add(e)
                1 -> hasNameItems.add(e)
            }
        }
        updateCountTextView()
        updateAdapterByListType()
        // Honoured once: edit mode opens only if the current tab has faces, and the argument is
        // reset so a later injection from the same arguments reads false.
        if (mFirstInEditMode) {
            // It only updated the first time
            if (currentListType == ListType.NoName && noNameItems.isNotEmpty()) {
                setEditMode(true)
            } else if (currentListType == ListType.HasName && hasNameItems.isNotEmpty()) {
                setEditMode(true)
            }
            mFirstInEditMode = false
            arguments?.putBoolean(EXTRA_EDIT_MODE, false)
        }
    }


    /**
     * Rebuilds the adapter from the list that matches the current tab.
     */
    private fun updateAdapterByListType() {
        when (currentListType) {
            ListType.HasName -> {
                updateAdapter(hasNameItems)
            }
            ListType.NoName -> {
                updateAdapter(noNameItems)
            }
        }
    }

    /**
     * Counts are shown only for G4 models and only when at least one list has faces, as "label:
     * count", for example "label: 3".
     */
    @SuppressLint("SetTextI18n")
    private fun updateCountTextView() {

        val isG4 = isG4Camera(mModel)
        if (isG4) {
            val isEmpty = hasNameItems.size == 0 && noNameItems.size == 0
            tvHasName.visibility = if (isEmpty) View.GONE else View.VISIBLE
            tvNoName.visibility = if (isEmpty) View.GONE else View.VISIBLE

            tvHasName.text = "${getString(R.string.device_control_photo_commented)}: ${hasNameItems.size}"
            tvNoName.text =
                "${getString(R.string.device_control_visitor_no_remarks)}: ${noNameItems.size}"
        } else {
            tvHasName.visibility = View.GONE
            tvNoName.visibility = View.GONE
        }
    }

    /**
     * Example: faces a(type 0), b(type 1, name X), c(type 1, name X), d(type 0) give items [a],
     * [d], [b, c], because the named groups are appended after all single faces.
     */
    private fun updateAdapter(data: List<FaceInfo>) {
        // faces with a type other than 0 are grouped by name, every other face gets a group of its own
        nameMap.clear()
        showItems.clear()
        for (e in data) {
            if (e.type != 0) {
                if (nameMap[e.faceName] == null)
                    nameMap[e.faceName] = FaceInfoGroup()
                nameMap[e.faceName]?.faceInfoList?.add(e)
            } else {
                val group = FaceInfoGroup()
                group.faceInfoList.add(e)
                showItems.add(ItemEntity(group, 0))
            }
        }
        for (group in nameMap.values) {
            showItems.add(ItemEntity(group, 0))
        }

        // A copy is handed to the adapter because showItems is cleared and refilled on the next
        // update.
        mAdapter?.setDiffNewData(ArrayList(showItems))

        updateDeleteLayout()
        // An empty list shows the inline empty view, hides the edit button and forces edit mode
        // off.
        view!!.findViewById<LinearLayout>(R.id.ll_empty).visibility =
            if (showItems.isEmpty()) View.VISIBLE else View.GONE
        updateTopLimitHint()
        if (showItems.isEmpty()) {
            mEditFace.visibility = View.GONE
            setEditMode(false)
        } else {
            mEditFace.visibility = View.VISIBLE
        }
    }

    /**
     * On an empty home list, the toolbar action, add and sync buttons are hidden and the empty
     * state shows the home hint; otherwise add and sync are shown again.
     */
    private fun showEmptyUIFromHome(isEmpty: Boolean) {
        if (isEmpty)  {
            tvToolbarRight?.visibility = View.GONE
            mAddFace.visibility = View.GONE
            showEmpty()
            mSyncDevice.visibility = View.GONE
            mUiState?.setEmptyText(getString(R.string.home_empty_face_from_home_setting))
        } else {
            showSuccess()
            mAddFace.visibility = View.VISIBLE
            mSyncDevice.visibility = View.VISIBLE
        }
    }

    /**
     * The add icon stays hidden in both cases on the device path; only the empty state and its
     * text change.
     */
    private fun showEmptyUIFromDevice(isEmpty: Boolean) {
        if (isEmpty)  {
            tvToolbarRight?.visibility = View.GONE
            mAddFace.visibility = View.GONE
            showEmpty()
            mUiState?.setEmptyText(getString(R.string.camera_device_set_facial_null_hint))
        } else {
            mAddFace.visibility = View.GONE
            showSuccess()
        }
    }

    /**
     * Closes any open slide menu first so no row stays swiped.
     */
    private fun processTitleRightLogic() {
        mRecyclerView.closeMenu()
        if (faceShareVM.isFromDeviceSetting())
            goSyncPage()
        else
            goAddFace()
    }


    /**
     * delete Synchronous remote server data
     */
    private fun removeRemoteFace(vararg faceId: Long) {
        faceManagerVM.removeFaceFromServer(*faceId)
    }

    /**
     * Sends an empty device id when mDid is null.
     */
    private fun removeDeviceFace(vararg faceId: Long) {
        val deviceId = mDid ?: ""
        faceManagerVM.removeFaceFromDevice(deviceId, *faceId)
    }

    private fun queryFaceRelationDevice(faceInfo: FaceInfo) {
        faceManagerVM.queryFaceRelationDevice(faceInfo.faceId)
    }

    /**
     * Total faces across all groups. Example: groups of 1, 1 and 3 faces give 5, while
     * showItems.size is 3.
     */
    private fun getItemsSize(data: List<ItemEntity<*>>): Int {
        var ret = 0
        for (e in data) {
            val d = e.userData
            if (d is FaceInfoGroup) {
                ret += d.faceInfoList.size
            }
        }
        return ret
    }

    /**
     * Checks once whether one face has been imported on the device: a failed response closes the
     * upload dialog; a match reloads and closes it; with no match, a timeout shows the failure
     * toast and closes it, otherwise it keeps waiting for the next check.
     */
    private fun checkImportData(faceId: Long, isTimeout: Boolean) {
        mFaceRepository.queryDeviceFaceInfo(mDid!!).filter {
            !it.isLoading
        }.`as`(AutoDispose.autoDisposable(mScopeProvider)).subscribe({ response ->
            if (!response.isSuccess && !response.isEmpty) {
                mUploadDialog?.dismiss()
            } else {
                for (info in response.data) {
                    if (info.faceId == faceId && info.isImport) {
                        loadData()
                        mUploadDialog?.dismiss()
                        return@subscribe
                    }
                }
            }
            if (isTimeout) {
                Toast.makeText(requireActivity(), getString(R.string.device_set_face_import_fail), Toast.LENGTH_SHORT).show()
                mUploadDialog?.dismiss()
            }
        }, { e ->
            e.printStackTrace()
            if (isTimeout) mUploadDialog?.dismiss()
        })
    }

    /**
     * All given faces must be imported before the list reloads. Example: three faces with two
     * imported keep the dialog waiting until a check with isTimeout set, which toasts and closes;
     * an empty list counts as done at once.
     */
    private fun checkImportDataByList(faceInfoList: List<FaceInfo>, isTimeout: Boolean) {
        mFaceRepository.queryDeviceFaceInfo(mDid!!).filter {
            !it.isLoading
        }.`as`(AutoDispose.autoDisposable(mScopeProvider)).subscribe({ response ->
            if (!response.isSuccess && !response.isEmpty) {
                mUploadDialog?.dismiss()
            } else {
                val importedIds = response.data.filter { it.isImport }.map { it.faceId }
                if (faceInfoList.all { importedIds.contains(it.faceId) }) {
                    loadData()
                    mUploadDialog?.dismiss()
                    return@subscribe
                }
            }
            if (isTimeout) {
                Toast.makeText(requireActivity(), getString(R.string.device_set_face_import_fail), Toast.LENGTH_SHORT).show()
                mUploadDialog?.dismiss()
            }
        }, { e ->
            e.printStackTrace()
            if (isTimeout) mUploadDialog?.dismiss()
        })
    }

    /**
     * The device count arrives through querySupportDevicesResult, which then calls judgeJump.
     */
    private fun checkDeviceNumber() {
        faceManagerVM.querySupportDevices(mHomeId ?: "")
    }

    /**
     * Action 1 opens sync, or warns when no device supports it. Any other action first caps
     * showItems at 20 items (groups, not faces), then requires a supporting device, and then opens
     * the add page, with request code 16 only from device setting.
     */
    private fun judgeJump(action: Int) {
        if (action == 1) {
            if (mDeviceNumber == 0) {

                val noDeviceTip = getString(R.string.camera_no_device_support)
                showWarningDialog(noDeviceTip)
            } else {
                jumpSyncPage()
            }
        } else {
            if (showItems.size >= 20) {
                val overMsg = getString(R.string.camera_family_face_maxvalue)
                showWarningDialog(overMsg)
            } else {
                if (mDeviceNumber <= 0) {

                    val noDeviceTip = getString(R.string.camera_no_device_support)
                    showWarningDialog(noDeviceTip)
                } else {
                    if (faceShareVM.isFromDeviceSetting()) {
                        val addLocalFragment =
                            ARouter.getInstance().build("/position/AddFaceFragment")
                                .navigation() as ISupportFragment
                        startForResult(addLocalFragment, 16)
                    } else {
                        val addLocalFragment =
                            ARouter.getInstance().build("/position/AddFaceFragment")
                                .navigation() as ISupportFragment
                        start(addLocalFragment)
                    }
                }
            }
        }
    }

    /**
     * When the limit is still unknown it only reloads, which also fetches the limit, and the user
     * has to try again. G4 models count named faces, others count every face across groups.
     * Example: a limit of 10 with 10 faces shows the warning; a null markLimitNumber becomes 0 and
     * always blocks.
     */
    private fun jumpAddLocalFace() {
        val limit = limitEntity
        if (limit == null) {
            loadData()
            return
        }
        val limitNumber: Int = limit.markLimitNumber ?: 0
        val isEnableAdd =
            if (isG4Camera(mModel)) hasNameItems.size < limitNumber else getItemsSize(showItems) < limitNumber

        if (!isEnableAdd) {
            val overMsg = getString(R.string.device_control_photo_commented_tip_iOS, limitNumber)
            showCenterWarningDialog(overMsg, R.drawable.position_alarm_icon)
            return
        }


        val addLocalFragment = ARouter.getInstance().build("/position/AddFaceFragment")
            .withString(EXTRA_DEVICEID, mDid).navigation() as ISupportFragment
        startForResult(addLocalFragment, 16)
    }


    /**
     * Closes the slide menu before opening the sync page.
     */
    private fun jumpSyncPage() {
        mRecyclerView.closeMenu()
        goSyncPage()
    }

    /**
     * Passes the related devices and the face to the remove page, which is started without a
     * result request.
     */
    private fun jumpRemovePage(deviceInfos: List<FaceDeviceInfo>, faceInfo: FaceInfo) {
        mRecyclerView.closeMenu()

        val removeFaceFragment = ARouter.getInstance().build("/position/RemoveFaceFragment")
            .withObject("extra_relation_devices", deviceInfos)
            .withSerializable("face_info", faceInfo)
            .navigation() as ISupportFragment

        start(removeFaceFragment)
    }

    /**
     * Delete face
     */
    private fun showDeleteDialog(
        isLocal: Boolean,
        faceInfos: List<FaceInfo>
    ) {
        // Confirming closes the slide menu, dismisses allowing state loss, and removes every given
        // face from the device in one call when isLocal is true.
        val dialog = SecondaryConfirmationDialog()
            .setContentInfo(getString(R.string.device_control_visitor_delete_tip))
            .setConfirmClickListener(getString(R.string.doorlock_delete), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, text: String?) {
                    mRecyclerView.closeMenu()
                    dialog.dismissAllowingStateLoss()
                    if (isLocal) {
                        val faceIds = faceInfos.map { info -> info.faceId }.toLongArray()
                        removeDeviceFace(*faceIds)
                    }
                }
            })
        // Applies the shared dialog setup before showing it in the child fragment manager.
        DialogUtils.INSTANCE.showDialog(dialog, this, true, 5)
        dialog.show(childFragmentManager, "import_face")
    }


    /**
     * Does nothing without a device id; a failed response leaves limitEntity null, so the next
     * loadData asks again.
     */
    private fun updateLimit() {
        val deviceId = mDid
        deviceId?.let {
            val limitLiveData = mFaceRepository.getFaceLimit(
                deviceId
            )
            limitLiveData.`as`(AutoDispose.autoDisposable(mScopeProvider)).subscribe({ response ->
                if (response.isSuccess)
                    setLimitEntity(response.data)
            })
        }
    }

    /**
     * Resets both tab labels to normal grey, then bolds the active one in black; the add tips show
     * only on the named tab, and the adapter is rebuilt only when the tab actually changed.
     */
    private fun setCurrentListType(listType: ListType) {
        val changed = currentListType != listType
        currentListType = listType
        tvHasName.setTypeface(null, Typeface.NORMAL)

        tvHasName.setTextColor(resources.getColor(R.color.public_color_999999))
        tvNoName.setTypeface(null, Typeface.NORMAL)
        tvNoName.setTextColor(resources.getColor(R.color.public_color_999999))

        when(currentListType) {
            ListType.HasName -> {
                tvHasName.setTypeface(null, Typeface.BOLD)
                tvHasName.setTextColor(resources.getColor(R.color.black))
            }
            ListType.NoName -> {
                tvNoName.setTypeface(null, Typeface.BOLD)
                tvNoName.setTextColor(resources.getColor(R.color.black))
            }
        }
        view!!.findViewById<TextView>(R.id.tv_add_face_tips).visibility =
            if (currentListType == ListType.HasName) View.VISIBLE else View.GONE
        updateTopLimitHint()
        if (changed)
            updateAdapterByListType()
    }

    /**
     * Re-evaluates the limit hint as soon as the limit arrives.
     */
    private fun setLimitEntity(entity: LimitEntity?) {
        limitEntity = entity
        updateTopLimitHint()
    }

    /**
     * From device setting the add-and-import text is toggled; from home the add icon is toggled;
     * both are hidden while editing.
     */
    private fun updateAddView() {
        val fromSetting = faceShareVM.isFromDeviceSetting()
        if (fromSetting)
            tvAddAndImport.visibility = if (!isEditMode) View.VISIBLE else View.GONE
        else
            mAddFace.visibility = if (!isEditMode) View.VISIBLE else View.GONE
    }

    /**
     * Informational dialog whose single button only closes it, shown in the parent fragment
     * manager.
     */
    private fun showAddImportFaceDialog() {
        val dialog = SecondaryConfirmationDialog().setContentInfo(getString(R.string.home_pls_home_setting_add_face))
            .setUIType(1002)
            .setConfirmClickListener(getApp().getString(R.string.common_confirm_ok), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, text: String?) {
                    dialog.dismiss()
                }
            })
        dialog?.show(parentFragmentManager, "import_face")
    }

    /**
     * The first callback starts the add flow; the second does nothing.
     */
    private fun showFaceManagerGuideDialog() {
        FaceManagerGuideDialog({
            goAddFace()
        }, {
        }).also {
            DialogUtils.INSTANCE.showDialog(it, this, true, 5)
        }
            .show(parentFragmentManager, "face_guide")
    }

    /**
     * One upload dialog is created and reused; the countdown starts in a posted runnable so it
     * begins after the show call, and each callback checks the import state of the whole list,
     * passing whether the countdown timed out.
     */
    internal fun showCountDownQueryDialog(faceInfoList: List<FaceInfo>) {
        if (mUploadDialog == null) {
            mUploadDialog = UploadDialog.newInstance(getString(R.string.camera_importing_pls_waiting))
        }
        DialogUtils.INSTANCE.compatPadDialog(mUploadDialog!!, this, DialogUtils.CompatDialogBuilder().gravity(
            Gravity.BOTTOM
        ))
        mUploadDialog?.show(childFragmentManager, "check_sync_state_dialog")
        post {
            mUploadDialog?.startCountdown(COUNT_DOWN_SEC) { isTimeout ->
                checkImportDataByList(faceInfoList, isTimeout)
            }
        }
    }

    /**
     * A new warning dialog is built on every call, placed at the bottom, and its only button
     * closes it.
     */
    private fun showWarningDialog(dialogMsg: String) {
        warningDialog = SecondaryConfirmationDialog()
            .setContentInfo(dialogMsg)
            .setUIType(1002)
            .setConfirmClickListener("${getApp().getString(R.string.common_confirm_ok)}", object : OnClickListener {
                override fun onClick(dialog: DialogFragment, text: String?) {
                    dialog.dismiss()
                }
            })
        DialogUtils.INSTANCE.compatPadDialog(
            warningDialog!!, this, DialogUtils
                .CompatDialogBuilder()
                .gravity(Gravity.BOTTOM)
        )
        warningDialog?.show(parentFragmentManager, "second_confirm")
    }

    /**
     * Shows the agreement only for a known model that has not agreed yet; the help page address is
     * chosen by model family and is empty for other models, and G4 models get their own texts.
     */
    private fun showTermsDialog() {
        hasCalledShowTermsDialog = true
        val model = mModel
        if (model != null) {
            val isFacePrivacyAgree =
                FacePrivacyAgreementDialog.getFacePrivacyAgreeState(model)
            if (!isFacePrivacyAgree) {
                val webUrl: String = when {
                    isG3Camera(model) -> {
                        "https://cdn.vendor.example/cdn/app/mainland/h5/index.html#/help/g3"
                    }
                    isG4Camera(model) -> {
                        "https://cdn.vendor.example/cdn/app/mainland/h5/index.html#/help/g4"
                    }
                    else -> {
                        ""
                    }
                }
                val defaultStr = if (isG4Camera(model)){
                    getString(R.string.camera_control_face_empower_tip)
                } else {
                    getString(R.string.camera_face_privacy_content)
                }
                val waitStr = if (isG4Camera(model)){
                    getString(R.string.camera_control_face_empower_read_content)
                } else{
                    getString(R.string.camera_agree_face_privacy_polocy)
                }
                val dialog = FacePrivacyAgreementDialog.newInstance(
                    _mActivity,
                    webUrl,
                    defaultStr,
                    waitStr,
                    false,this
                )
                // Agreement is stored per model, and then the add flow restarts.
                dialog.setConfirmClickListener {
                    val m = mModel
                    if (m != null) {
                        FacePrivacyAgreementDialog.setFacePrivacyAgreeState(
                            m,
                            true
                        )
                        goAddFace()
                    }
                }
                dialog.show()
            }
        }
    }

    /**
     * The device id is wrapped as a one-element JSON array string. The response data is parsed as
     * an array whose first element is an object; state "1" continues to the privacy check and then
     * the add page, any other state shows an error toast, and parse errors are only printed.
     */
    private fun goAddFace() {
        val deviceId = "[\"${mDid}\"]"
        val country = regionService.getCurCountryCode()

        mFaceViewModel.queryDeviceState(deviceId, country?: "").`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({ response ->
                if (response.isSuccess) {
                    try {
                        val stateArray = JSON.parseArray(response.data)
                        val jsonstr = stateArray.getString(0)
                        val jsonRes = JSON.parseObject(jsonstr)
                        if(TextUtils.equals(jsonRes.getString("state"),"1")){
                            if (!hasAgreePrivacy()){
                                showTermsDialog()
                            }else{
                                curAction = 0
                                jumpAddLocalFace()
                            }
                        }else{
                            Toast.makeText(requireActivity(), getString(R.string.other_cloud_error_602), Toast.LENGTH_SHORT).show()
                        }

                    }catch (e :Exception){
                        e.printStackTrace()
                    }

                }

        })
    }

    /**
     * Agreement is stored per model, so a missing model always counts as not agreed.
     */
    private fun hasAgreePrivacy(): Boolean {
        val model = mModel
        if (model != null) {
            return FacePrivacyAgreementDialog.getFacePrivacyAgreeState(model)
        }
        return false
    }

    private fun goSyncPage() {

    }

    /**
     * Confirming switches to the named tab and toggles edit mode so the user can delete faces;
     * cancel only closes.
     */
    private fun showCenterWarningDialog(tips: String, imgResource: Int) {
        if (centerWarningDialog == null)
            centerWarningDialog =
                ConfirmDialog.newInstance(tips, imgResource)
                    .setConfirmClickListener(
                        getApp().getString(R.string.device_control_photo_delete),
                        View.OnClickListener {
                            setCurrentListType(ListType.HasName)
                            setEditMode(!isEditMode)
                            centerWarningDialog?.dismiss()
                        }
                    ).setCancelClickListener(
                        getApp().getString(R.string.common_cancel),
                        View.OnClickListener {
                            centerWarningDialog?.dismiss()
                        }
                    )
        centerWarningDialog?.show(parentFragmentManager, "confirm")
    }

    /**
     * Matches exactly the two G3 model constants below; a null or empty model is false.
     */
    fun isG3Camera(model: String?): Boolean {
        if (TextUtils.isEmpty(model))
            return false
        return model == LHCameraGwagl01 || model == LHCameraGwpgl1
    }

    /**
     * Matches exactly the two G4 model constants below; a null or empty model is false.
     */
    fun isG4Camera(model: String?): Boolean{
        if (TextUtils.isEmpty(model))
            return false
        return model == LHCameraG4 || model == LHCameraG4_FOREIGN
    }

    companion object {
        const val ACTION_ADD_FACE = 0
        const val ACTION_SYNC_FACE = 1
        const val COUNT_DOWN_SEC = 30L
        const val EXTRA_DEVICEID = "device_id"
        const val EXTRA_EDIT_MODE = "edit_mode"
        const val EXTRA_HOMEID = "homeId"
        const val EXTRA_JUMP_SOURCE = "jump_source"
        const val EXTRA_MODEL = "model"
        const val EXTRA_TAB_INDEX = "tab_index"
        const val FROM_DEVICE_SETTING = 1
        const val FROM_USER_CENTER = 2

        /**
         * Model identifiers that isG3Camera and isG4Camera compare against with exact string
         * equality.
         */
        val LHCameraGwagl01 = "lumi.camera.gwpagl01"
        val LHCameraGwpgl1 = "lumi.camera.gwpgl1"
        val LHCameraG4 = "lumi.camera.acn005"
        val LHCameraG4_FOREIGN = "lumi.camera.agl002"
    }
}
