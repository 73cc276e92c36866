/*
 * Shows a device's unnamed faces in a four-column grid, lets the user select and delete them, and
 * warns when their count nears a limit. Loading starts after the enter animation and again on
 * pull-to-refresh, on a name-update event (after a one-second delay), on a face change in the
 * activity-shared view model, and on each removal result. Every load starts both the device face
 * query and the limit query. Face results are kept to type 0 and wrapped one per group into
 * showItems. That list is diffed into the adapter, then the empty state and count bar are
 * refreshed. EditModeHelper shares the adapter and showItems. Deletion gathers the faces of
 * selected items, confirms in a bottom dialog, and passes their ids to FaceManagerViewModel.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.databinding.LmNoNameFaceFragmentBinding
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfoGroup
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import com.drabevan.module.facemanager.model.repository.FaceRepository
import com.drabevan.module.facemanager.ui.fragment.face.edit.EditModeHelper
import com.drabevan.module.facemanager.ui.fragment.face.viewmodel.FaceManagerViewModel
import com.drabevan.module.facemanager.viewmodel.FaceViewModel
import com.uber.autodispose.autoDispose

class UnknownFaceFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {


    /**
     * Bound from requireView() on first use, so it must not be touched before the view exists.
     * NONE mode assumes access only from the main thread.
     */
    private val binding: LmNoNameFaceFragmentBinding by lazy(LazyThreadSafetyMode.NONE) {
        LmNoNameFaceFragmentBinding.bind(requireView())
    }

    private val mFaceViewModel: FaceViewModel by activityViewModels()
    private val faceManagerVM by viewModels<FaceManagerViewModel>()
    private val mFaceRepository by lazy { FaceRepository() }

    /**
     * One ItemEntity per unknown face, each wrapping a FaceInfoGroup that holds that single face.
     * EditModeHelper holds this same list, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private val showItems = mutableListOf<ItemEntity<*>>()

    /**
     * Faces from the last accepted load, used here only for the count text in the top bar.
     */
    private val unknownFaces = mutableListOf<FaceInfo>()

    /**
     * Filled by ARouter.inject from the "device_id" argument; when it is null, both queries return
     * without doing anything.
     */
    @JvmField
    @Autowired(name = "device_id")
    var mDid: String? = null

    @JvmField
    @Autowired(name = "model")
    var mModel: String? = null

    //家庭id
    @JvmField
    @Autowired(name = "homeId")
    var mHomeId: String? = null

    companion object {
        fun create(homeId: String?, did: String?, model: String?): UnknownFaceFragment {
            val fragment = UnknownFaceFragment()
            if (homeId == null) throw IllegalArgumentException("homeId is null")
            if (did == null) throw IllegalArgumentException("did is null")
            if (model == null) throw IllegalArgumentException("model is null")
            val bundle = Bundle()
            bundle.putString("device_id", did)
            bundle.putString("model", model)
            bundle.putString("homeId", homeId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getResLayoutId(): Int = R.layout.lm_no_name_face_fragment

    override fun isDarkMode(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before anything else in onCreate, so the @Autowired fields hold the bundle values
        // from the start.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.camera_home_face_manage_unknow_face2))
        tvToolbarRight?.visibility = View.VISIBLE
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        mUiState?.setLoading(R.layout.lm_face_loading_layout)
        setupRV()
        initListener()
        updateTopBar()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The first load waits until the enter animation has finished.
        loadData()
    }

    override fun initObserver(bundle: Bundle?) {
        LiveEventBus.get("CameraFaceNameUpdate", LongArray::class.java)
            .observe(viewLifecycleOwner) {
                // The reload runs one second after the event; view?. skips it if the view is
                // already gone.
                view?.postDelayed({
                    loadData()
                }, 1000)
            }
        mFaceViewModel.mFaceChangeLiveData.observe(viewLifecycleOwner) {
            loadData()
        }
        // Once removal reports back, edit mode is left and the list reloaded, so deleted faces
        // drop out of the grid.
        handleResultWithDialog(faceManagerVM.removeFaceFromDeviceResult, { _: String ->
            editModeHelper.cancelEditMode()
            loadData()
        })
    }

    private fun initListener() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadData()
        }
        binding.ivEdit.setOnClickListener {
            editModeHelper.toggleEditMode()
        }
        binding.tvEditCancel.setOnClickListener {
            editModeHelper.cancelEditMode()
        }
        binding.tvDelete.setOnClickListener {
            // Flattens the faces of every selected group. With one face per group, a selection of
            // 3 items gives 3 FaceInfo.
            val ls = mutableListOf<FaceInfo>()
            showItems.forEach {
                val userData = it.userData
                if (it.isSelected && userData is FaceInfoGroup) {
                    ls.addAll(userData.faceInfoList)
                }
            }
            showDeleteConfirmDialog(ls)
        }
        binding.tvSelectAll.setOnClickListener {
            // Tapping the label flips the checkbox, which fires the listener below.
            binding.cbSelectAll.isChecked = !binding.cbSelectAll.isChecked
        }
        binding.cbSelectAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isCheckedChanging)
                editModeHelper.selectAll(isChecked)
        }
    }

    private fun loadData() {
        // The spinner is cleared only in the face query callbacks, not by the limit query.
        binding.swipeRefreshLayout.isRefreshing = true
        loadUnknownFacesFromDevice()
        updateLimit()
    }

    private fun loadUnknownFacesFromDevice() {
        val did = mDid ?: return
        mFaceRepository.queryDeviceFaceInfo(did)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .filter {
                // A result that unknownFaceFilter rejects is dropped before the subscriber.
                unknownFaceFilter(it)
            }
            .autoDispose(mScopeProvider)
            .subscribe({
                binding.swipeRefreshLayout.isRefreshing = false
                // An empty result is accepted like a success, so an empty list still reaches
                // updateUnknownFaceList and shows the empty state.
                if (it.isSuccess || it.isEmpty()) {
                    val list = it.data.filter { it.type == 0 }
                    updateUnknownFaceList(list)
                }
            }, {
                binding.swipeRefreshLayout.isRefreshing = false
                it.printStackTrace()
            })
    }

    private fun removeDeviceFace(vararg ls: Long) {
        // Spreads the ids into one view-model call; its result is handled in initObserver.
        faceManagerVM.removeFaceFromDevice(mDid ?: "", *ls)
    }

    private var limitEntity: LimitEntity? = null

    private fun setLimitEntity(limitEntity: LimitEntity?) {
        this.limitEntity = limitEntity
        updateTopLimitHint()
    }

    /**
     * The first callback switches between the edit button and the cancel and delete controls. The
     * second syncs select-all and enables delete only when some item is selected.
     */
    internal val editModeHelper by lazy(LazyThreadSafetyMode.NONE) {
        EditModeHelper(
            mAdapter, showItems,
            { isEditMode ->
                binding.ivEdit.visibility = if (isEditMode) View.GONE else View.VISIBLE
                binding.tvEditCancel.visibility = if (isEditMode) View.VISIBLE else View.GONE
                binding.layoutDelete.visibility = if (isEditMode) View.VISIBLE else View.GONE
            },
            { isSelectedAll, isAnyItemSelected ->
                isCheckedChanging = true
                binding.cbSelectAll.isChecked = isSelectedAll
                binding.tvDelete.isEnabled = isAnyItemSelected
                isCheckedChanging = false
            })
    }

    private var isCheckedChanging: Boolean = false

    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FaceListAdapter(FaceListAdapterCallback(this))
    }

    private fun setupRV() {
        binding.apply {
            mAdapter.setDiffCallback(FaceDiffCallback())
            recyclerView.layoutManager = GridLayoutManager(activity, 4)
            recyclerView.adapter = mAdapter
        }
    }

    /* 显示删除无名人脸提示弹窗 */
    private fun showDeleteConfirmDialog(faceInfos: List<FaceInfo>) {
        val confirmDialog = SecondaryConfirmationDialog()
            .setContentInfo(
                getString(R.string.device_control_visitor_delete_tip)
            )
            .setConfirmClickListener(
                getString(R.string.doorlock_delete),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, type: String?) {
                        // Closes any open item menu before the dialog goes away and removal
                        // starts.
                        binding.recyclerView.closeMenu()
                        dialog.dismissAllowingStateLoss()
                        // Only faceId is sent, one entry per collected face.
                        val ls = faceInfos.map { it.faceId }.toLongArray()
                        removeDeviceFace(*ls)
                    }
                })
        // Makes the dialog bottom-aligned and cancellable by an outside touch before it is shown.
        DialogUtils.INSTANCE.compatPadDialog(
            confirmDialog, this,
            DialogUtils.CompatDialogBuilder().outsideCancelTouchable(true).gravity(Gravity.BOTTOM)
        )
        confirmDialog.show(getChildFragmentManager(), "import_face")
    }


    private fun updateEmptyState(emptyState: Boolean) {
        binding.llEmpty.visibility = if (emptyState) View.VISIBLE else View.GONE
        binding.ivEdit.visibility = if (emptyState) View.GONE else View.VISIBLE
        if (emptyState) {
            // An empty list forces edit mode off, since nothing remains to select.
            editModeHelper.cancelEditMode()
            showEmpty()
        } else {
            showSuccess()
        }
    }

    /* 更新顶部未命名人脸数量文本 */
    private fun updateTopBar() {
        binding.tvNoName.visibility = if (unknownFaces.isNotEmpty()) View.VISIBLE else View.GONE
        // The count text is set even while hidden, e.g. the label followed by ": 0".
        binding.tvNoName.text = getString(R.string.device_control_visitor_no_remarks) + ": " + unknownFaces.size
    }

    /* 无名人脸数量接近上限时显示顶部提示 */
    private fun updateTopLimitHint() {
        binding.tvLimitTopHint.also { textView ->
            val gatewayModel = limitEntity
            val threshold = gatewayModel?.noMarkLimitNumber
            // Hidden until a limit has loaded with a noMarkLimitNumber and there is at least one
            // item.
            if (gatewayModel == null || threshold == null || showItems.isEmpty()) {
                textView.visibility = View.GONE
            } else {
                // Shown once items reach 90% of the limit: with a limit of 50, 45 or more items
                // show the hint. It is recomputed only when a limit arrives, using showItems at
                // that moment.
                if (threshold * 0.9 <= showItems.size) {
                    textView.text = getString(R.string.device_set_face_add_fail_pop_text2)
                    textView.visibility = View.VISIBLE
                } else {
                    textView.visibility = View.GONE
                }
            }

        }
    }

    /* 更新无名人脸列表 */
    private fun updateUnknownFaceList(list: List<FaceInfo>) {
        unknownFaces.clear()
        unknownFaces.addAll(list)
        showItems.clear()
        // Each face becomes its own group with item type 0, so selection works per face.
        list.forEachIndexed { indexInList, item ->
            val faceInfoGroup = FaceInfoGroup().apply {
                faceInfoList.add(item)
            }
            showItems.add(ItemEntity(faceInfoGroup, 0))
        }
        // Passes a copy, so later in-place edits of showItems do not change the list the adapter
        // diffs against.
        mAdapter.setDiffNewData(ArrayList(showItems))
        updateEmptyState(showItems.isEmpty())
        updateTopBar()
    }

    private fun updateLimit() {
        val did = mDid ?: return
        mFaceRepository.getFaceLimit(did).autoDispose(mScopeProvider).subscribe {
            // A failed limit query leaves the previous limitEntity and hint unchanged.
            if (it.isSuccess)
                setLimitEntity(it.data)
        }
    }

}
