/*
 * Shows a home's named faces as a four-column grid with one cell per distinct face name, and lets
 * the user add, browse and bulk-delete them. loadData asks FaceManagerViewModel for the face list
 * and the family face limit. The observers registered in initObserver route those replies to
 * updateFaceData and updateLimit. updateFaceInfoList rebuilds hasNameItems, nameMap and showItems
 * and diffs the result into FaceListAdapter. EditModeHelper shares the showItems list with the
 * fragment and drives edit-mode visibility, selection and the delete bar. Adding a face first
 * passes a privacy-agreement check and then a count-against-limit check.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.PrivacyUtils
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.databinding.LmFamilyFaceManagerFragmentBinding
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfoGroup
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity
import com.drabevan.module.facemanager.ui.dialog.ConfirmDialog
import com.drabevan.module.facemanager.ui.fragment.face.edit.EditModeHelper
import com.drabevan.module.facemanager.ui.fragment.face.viewmodel.FaceManagerViewModel
import com.drabevan.module.facemanager.viewmodel.FaceViewModel
import kotlin.jvm.JvmField
import me.yokeyword.fragmentation.ISupportFragment

@SuppressLint("SetTextI18n")
@Route(path = "/lm_face/FaceActivity/fragment/fragment")
class FamilyFaceManagerFragment : BaseFragment() {

    /**
     * These routed fields are filled by ARouter.inject in onCreate, which runs before
     * super.onCreate. loadData throws if mHomeId is still null.
     */
    @Autowired(name = "homeId")
    @JvmField
    var mHomeId: String? = null

    @Autowired(name = "device_id")
    @JvmField
    var mDid: String? = null

    @Autowired(name = "model")
    @JvmField
    var mModel: String? = null

    /**
     * Read once in onViewCreated, then the argument is reset to false so that later injections of
     * the same arguments do not re-enter edit mode.
     */
    @Autowired(name = "edit_mode")
    @JvmField
    var mFirstInEditMode: Boolean = false

    /**
     * The binding is bound to requireView() on first access, so touching it before the view exists
     * throws.
     */
    private val binding: LmFamilyFaceManagerFragmentBinding by lazy(LazyThreadSafetyMode.NONE) {
        LmFamilyFaceManagerFragmentBinding.bind(
            requireView()
        )
    }

    private val mFaceViewModel by activityViewModels<FaceViewModel>()
    private val faceManagerVM by viewModels<FaceManagerViewModel>()

    // 当前展示列表和名称对应的Map
    private var nameMap: MutableMap<String, FaceInfoGroup> = mutableMapOf()
    /**
     * The same list object is handed to EditModeHelper, so updateFaceInfoList clears and refills
     * it in place rather than assigning a new list.
     */
    private var showItems: MutableList<ItemEntity<*>> = mutableListOf()

    /**
     * Holds the raw, ungrouped faces from the last successful response; jumpAddLocalFace counts
     * these on some camera models.
     */
    private var hasNameItems: MutableList<FaceInfo> = mutableListOf()

    private var centerWarningDialog: ConfirmDialog? = null

    /*** 为编辑模式提供的视图逻辑帮助类*/
    private val editModeHelper by lazy(LazyThreadSafetyMode.NONE) {
        // The first callback swaps toolbar and bottom views when edit mode changes. The second
        // mirrors selection state and raises isCheckedChanging so that the cbSelectAll listener
        // ignores this programmatic change instead of calling selectAll again.
        EditModeHelper(mAdapter, showItems, { isEditMode ->
            binding.ivEdit.visibility = if (!isEditMode) View.VISIBLE else View.GONE
            binding.tvEditCancel.visibility = if (isEditMode) View.VISIBLE else View.GONE
            binding.tvAddAndImport.visibility = if (!isEditMode) View.VISIBLE else View.GONE

            binding.layoutDelete.visibility = if (isEditMode) View.VISIBLE else View.GONE
            binding.tvHasNoNameTip.visibility =
                if (!isEditMode && !PrivacyUtils.isG3Camera(mModel)) View.VISIBLE else View.GONE
        }, { isSelectedAll, isEnableDeleteButton ->
            isCheckedChanging = true
            binding.cbSelectAll.isChecked = isSelectedAll
            binding.tvDelete.isEnabled = isEnableDeleteButton
            isCheckedChanging = false
        })
    }

    /*** 为列表提供操作的适配器*/
    private val mAdapter: FaceListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // The adapter and editModeHelper reference each other lazily. This lambda only reaches
        // editModeHelper when an item callback fires, so building either one does not recurse.
        FaceListAdapter { _, _, _ ->
            editModeHelper.updateDeleteLayout()
        }
    }

    /**
     * Sums the faces inside every FaceInfoGroup item and skips other payloads; for example, groups
     * of 2 and 3 faces give 5.
     */
    private fun getItemsSize(list: List<ItemEntity<*>>): Int {
        var size = 0
        list
            .forEach { itemEntity ->
                if (itemEntity.userData is FaceInfoGroup) {
                    size += (itemEntity.userData as FaceInfoGroup).faceInfoList.size
                }
            }
        return size
    }

    /*** 是否点击过条款链接*/
    private var isClickTerms = false

    /*** 是否已经调用过显示条款对话框*/
    private var hasCalledShowTermsDialog = false

    /**
     * When consent is missing, the terms dialog's agree callback calls goAddFace again, which then
     * passes through to jumpAddLocalFace.
     */
    private fun goAddFace() {
        if (!hasAgreePrivacy()) {
            showTermsDialog()
            return
        } else {
            jumpAddLocalFace()
        }
    }

    private fun hasAgreePrivacy(): Boolean {
        // A null model counts as not agreed.
        return mModel?.run { FacePrivacyAgreementDialog.getFacePrivacyAgreeState(this) } ?: false
    }

    private fun initListener() {

        binding.swipeRefreshLayout.setOnRefreshListener { loadData() }

        binding.ivEdit.setOnClickListener {
            editModeHelper.toggleEditMode()
        }

        binding.tvEditCancel.setOnClickListener {
            editModeHelper.cancelEditMode()
        }


        binding.ivList.setOnClickListener {
            start(
                ARouter.getInstance()
                    .build("/lm_face/supportListFaceFragment")
                    .withString("homeId", mHomeId)
                    .withString("device_id", mDid)
                    .navigation() as ISupportFragment
            )
        }

        // Selection works per name group, so deleting a group removes every face filed under that
        // name.
        binding.tvDelete.setOnClickListener {
            val selectItems = mutableListOf<FaceInfo>()
            showItems.forEach { item ->
                if (item.isSelected && item.userData is FaceInfoGroup) {
                    selectItems.addAll((item.userData as FaceInfoGroup).faceInfoList)
                }
            }
            showDeleteDialog(selectItems)
        }

        binding.tvSelectAll.setOnClickListener {
            // Flipping the checkbox fires the cbSelectAll listener, which performs the actual
            // select-all.
            binding.cbSelectAll.isChecked = !binding.cbSelectAll.isChecked
        }

        binding.tvAddAndImport.setOnClickListener {
            goAddFace()
        }

        binding.tvHasNoNameTip.setOnClickListener {
            start(
                UnknownFaceFragment.create(
                    mHomeId, mDid, mModel
                )
            )
        }

        binding.cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
            if (isCheckedChanging) return@setOnCheckedChangeListener
            editModeHelper.selectAll(isChecked)
        }
    }

    /*** 去拍照、导入人脸逻辑*/
    private fun jumpAddLocalFace() {
        // Does nothing until the limit query has produced data.
        val familyFaceLimit = faceManagerVM.familyFaceLimitResult.value?.data ?: return
        val limitNumber = familyFaceLimit.limitNumber
        // On G4, G4 Pro and G400 models the raw face count is used; other models sum the group
        // sizes. With a limit of 10 and 10 faces, 10 >= 10 shows the warning instead of
        // navigating.
        val showItemCount =
            if (!PrivacyUtils.isG4Camera(mModel) && !PrivacyUtils.isG4ProCamera(mModel) && !PrivacyUtils.isG400Camera(mModel)) getItemsSize(
                showItems
            ) else hasNameItems.size
        if (showItemCount >= limitNumber) {
            val tip = getString(R.string.device_control_photo_commented_tip_iOS, familyFaceLimit.limitNumber)
            showCenterWarningDialog(tip, R.drawable.lm_face_alarm_icon)
            return
        }
        startForResult(
            ARouter.getInstance()
                .build("/lm_face/AddFaceFragment")
                .withString("homeId", mHomeId)
                .withString("device_id", mDid)
                .navigation() as ISupportFragment,
            16
        )
    }

    private fun loadData() {
        // Fails fast when the route supplied no homeId; both queries need it.
        val homeId = mHomeId ?: throw IllegalArgumentException("homeId is null")
        faceManagerVM.queryHomeFaceInfo(homeId)
        faceManagerVM.queryFamilyFaceLimit(homeId)
    }

    private fun removeRemoteFace(vararg ls: Long) {
        faceManagerVM.removeFaceFromServer(*ls)
    }

    private fun setupRV() {
        mAdapter.setDiffCallback(object : DiffUtil.ItemCallback<ItemEntity<*>>() {
            // Items match when their group payloads are equal. Contents also compare selection, so
            // toggling a checkbox rebinds that cell.
            override fun areItemsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                return oldItem.userData == newItem.userData
            }

            override fun areContentsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                return oldItem.isSelected == newItem.isSelected && oldItem.userData == newItem.userData
            }
        })
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 4)
        binding.recyclerView.adapter = mAdapter
    }

    /*** 展示删除列表的对话框，确认后删除对应列表的数据*/
    private fun showDeleteDialog(faceInfos: List<FaceInfo>) {

        val dialog = SecondaryConfirmationDialog().setContentInfo(
            getString(R.string.device_control_visitor_delete_tip)
        ).setConfirmClickListener(getString(R.string.doorlock_delete),
            object : OnClickListener {
                override fun onClick(dialog: DialogFragment, string: String?) {
                    binding.recyclerView.closeMenu()
                    dialog.dismissAllowingStateLoss()
                    // Closes any open swipe menu first, then sends every collected faceId in one
                    // removal request.
                    removeRemoteFace(*faceInfos.map { it.faceId }.toLongArray())
                }
            }
        )
        DialogUtils.INSTANCE.compatPadDialog(
            dialog,
            this,
            DialogUtils.CompatDialogBuilder().outsideCancelTouchable(true).gravity(Gravity.BOTTOM)
        )
        dialog.show(childFragmentManager, "import_face")
    }

    private fun showCenterWarningDialog(contentInfo: String, iconTip: Int) {
        // The dialog is built once and reused, so later calls show the text and icon from the
        // first call. Its confirm button enters edit mode so the user can delete faces to make
        // room.
        if (null == centerWarningDialog) {
            centerWarningDialog = ConfirmDialog.newInstance(contentInfo, iconTip)
                .setConfirmClickListener(getApp().getString(R.string.device_control_photo_delete)) {
                    editModeHelper.toggleEditMode()
                    centerWarningDialog?.dismiss()
                }.setCancelClickListener(getApp().getString(R.string.common_cancel)) {
                    centerWarningDialog?.dismiss()
                }
        }
        centerWarningDialog?.show(this.parentFragmentManager, "confirm")
    }

    private fun showEmptyUI(isShowEmpty: Boolean) {
        if (isShowEmpty) {
            // While the list is empty, the toolbar's right-hand action is hidden.
            tvToolbarRight?.visibility = View.GONE
            showEmpty()
            mUiState?.setEmptyText(
                getString(R.string.camera_device_set_facial_null_hint)
            )
        } else {
            showSuccess()
        }
    }

    override fun getResLayoutId(): Int = R.layout.lm_family_face_manager_fragment

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must precede super.onCreate so that the routed fields are set before any
        // base-class setup reads them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        tvToolbarRight?.visibility = View.VISIBLE
        setTitle(getString(R.string.camera_home_face_manage_name))
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Loading starts only after the enter transition has finished.
        loadData()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // On returning to this page, the terms dialog is shown again if it was shown before, the
        // terms link was clicked and consent is still missing.
        if (hasCalledShowTermsDialog) {
            if (isClickTerms && !hasAgreePrivacy()) {
                showTermsDialog()
            }
        }
    }

    private fun showTermsDialog() {
        hasCalledShowTermsDialog = true
        mModel?.let {
            //展示隐私对话框，监听到用户同意这个逻辑后去完善信息
            PrivacyUtils.showFacePrivacyDialog(
                _mActivity,
                it,
                this@FamilyFaceManagerFragment,
                { goAddFace() }
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun initObserver(savedInstanceState: Bundle?) {
        // A face-name update event triggers a reload one second later, posted on the current view
        // if one exists.
        LiveEventBus.get("CameraFaceNameUpdate", LongArray::class.java).observe(this) {
            view?.postDelayed(Runnable { loadData() }, 1000L)
        }

        mFaceViewModel.mFaceChangeLiveData.observe(viewLifecycleOwner) {
            Log.i("LOH", "face changed....{$it}")
            loadData()
        }

        // After a successful server removal, edit mode is left and the list is reloaded.
        faceManagerVM.removeFaceFromServerResult.handleResultWithDialog {
            editModeHelper.cancelEditMode()
            loadData()
        }

        faceManagerVM.homeFaceInfo.observe(viewLifecycleOwner, ::updateFaceData)

        faceManagerVM.familyFaceLimitResult.observe(viewLifecycleOwner, ::updateLimit)

    }

    private fun updateFaceData(response: ApiResponseWithJava<List<FaceInfo>>) {
        binding.swipeRefreshLayout.isRefreshing = false
        // An empty response still passes through, so the grid is cleared and the empty state is
        // shown.
        if (response.isSuccess || response.isEmpty) {
            updateFaceInfoList(response.data)
            showEmptyUI(response.isEmpty)
        }
    }

    private fun updateFaceInfoList(list: List<FaceInfo>) {
        hasNameItems.clear()
        nameMap.clear()
        showItems.clear()
        hasNameItems.addAll(list)
        // Groups faces by faceName in order of first appearance; for example, faces named A, B, A
        // give two cells: A with 2 faces and B with 1.
        hasNameItems.forEach { faceInfo ->
            nameMap[faceInfo.faceName] = (nameMap[faceInfo.faceName] ?: FaceInfoGroup()).apply {
                this.faceInfoList.add(faceInfo)
            }
        }
        nameMap.values.forEach { group -> showItems.add(ItemEntity(group, 0)) }

        // Passes a copy so the adapter's diff works against a list separate from the one the
        // fragment keeps mutating.
        mAdapter.setDiffNewData(showItems.toMutableList())

        binding.llEmpty.visibility = if (showItems.isEmpty()) View.VISIBLE else View.GONE
        // With nothing left to select, edit mode is forced off.
        if (showItems.isEmpty()) {
            binding.flEmpty.visibility = View.GONE
            editModeHelper.cancelEditMode()
        } else {
            binding.flEmpty.visibility = View.VISIBLE
        }
        editModeHelper.updateDeleteLayout()
    }

    private fun updateLimit(response: ApiResponseWithJava<FamilyLimitEntity>) {
        // Failed responses or missing data leave the current labels unchanged.
        val limit = if (response.isSuccess) response.data else null
        if (limit == null) return
        binding.tvHasName.visibility =
            if (limit.currentNumber > 0) View.VISIBLE else View.GONE
        binding.tvHasName.text =
            "${getString(R.string.device_control_photo_commented)}: ${limit.currentNumber}"
        // The top hint appears once the current count reaches the limit; for example, current 10
        // and limit 10 shows it.
        binding.tvLimitTopHint.visibility =
            if (limit.currentNumber < limit.limitNumber) View.GONE else View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUiState?.setLoading(R.layout.lm_face_loading_layout)
        setupRV()
        initListener()
        // The unknown-face entry is hidden on G3 and G100 models.
        binding.tvHasNoNameTip.visibility =
            if (PrivacyUtils.isG3Camera(mModel) || PrivacyUtils.isG100Camera(mModel)) View.GONE else View.VISIBLE
        if (mFirstInEditMode) {
            editModeHelper.toggleEditMode()
            arguments?.putBoolean("edit_mode", false)
        }
    }

    /**
     * Set only while the code itself updates cbSelectAll, so the listener can tell those changes
     * apart from user taps.
     */
    private var isCheckedChanging = false

}
