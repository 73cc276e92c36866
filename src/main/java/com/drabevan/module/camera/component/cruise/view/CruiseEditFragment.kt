/*
 * Edits one camera cruise, an ordered list of preset positions that each have a dwell time, and
 * saves or deletes it through ModeViewModel. initData picks the cruise by the "id" argument and
 * copies it into editingCruiseItem, and loadData flattens it into mShowItems: a name row, a count
 * header, one CruiseNodeWrap per position, an add row and, for an existing cruise, a delete row.
 * Click, drag, swipe and dialog handlers change editingCruiseItem and mShowItems together and
 * refresh the adapter. Each edit sets hasEdit and recolours the save button, and the back handler
 * compares editingCruiseItem with cruiseItem to warn about unsaved changes.
 */
package com.drabevan.module.camera.component.cruise.view

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.dialog.EditConfirmationDialog
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragmentRvWithRefresh
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.moudle.access.base.adapter.LifeHelperItemViewBean
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import com.drabevan.module.camera.base.ui.CameraPositionChooseDialog
import com.drabevan.module.camera.component.adapter.StickyHeadersCruiseAdapter
import com.drabevan.module.camera.component.adapter.SwipeMenuDraggableModule
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.camera.model.entity.CruiseNode
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.ui.adapter.StickyHeadersLinearLayoutManager
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.drabevan.module.camera.viewmodel.ModeViewModel
import schedulers.AppSchedulers
import io.reactivex.Flowable
import org.jetbrains.anko.textColor
import app.picker3.SinglePicker
import com.uber.autodispose.AutoDispose

class CruiseEditFragment : BaseFragmentRvWithRefresh() {

    /**
     * Set by every edit handler, never cleared here; adjustSaveBtnUI uses it as one of the
     * conditions for the active save colour.
     */
    private var hasEdit: Boolean = false

    /**
     * Both view models are scoped to the fragment returned by CameraUtils2.getRootFragment, so
     * they are shared with other fragments that use the same owner rather than created per screen.
     */
    private val modeViewModel by viewModels<ModeViewModel>({ CameraUtils2.getRootFragment(this) })
    private val controllerViewModel by viewModels<ControllerViewModel>({ CameraUtils2.getRootFragment(this) })
    /**it's the target object*/
    var cruiseItem = CruiseEntity()
    /**it's the editing object*/
    var editingCruiseItem = CruiseEntity()
    /**
     * The "add position" row; loadData rebuilds it on each call and sets its bottom line depending
     * on whether a delete row follows.
     */
    var editBean: CenterMenuItemBean? = null

    /**
     * Action strings stored on row beans; the item click listener dispatches on them.
     */
    val ADD_POSITION_MENU_ACTION_ID = "add_position"
    val DELETE_CRUISE_MENU_ACTION_ID = "delete_cruise"
    val CRUISE_NAME_ACTION_ID = "cruise_name_action"
    val CRUISE_CHANGE_ITEM_POSITION = "cruise_change_position"

    val CRUISE_CHANGE_ITEM_TIME = "cruise_change_item_time"

    val CRUISE_EXPAND_DETAIL = "cruise_expand_detail_action"

    /**
     * Header row above the position rows; its title is rewritten in place whenever the position
     * count changes and then redrawn with notifyItemChanged.
     */
    val positionCountHintBean = TitleBean()
    /**
     * Rows shown by the adapter; the click handlers index this list with adapter positions, so its
     * order must match what the adapter displays.
     */
    private val mShowItems: MutableList<Any> = mutableListOf()
    /**
     * Shared by the multi-select add dialog and the single-select replace dialog; each show call
     * overwrites it.
     */
    var positionChooseDialog: CameraPositionChooseDialog? = null

    /**
     * Built lazily so that the providers, drag setup and click listeners are attached once, on
     * first use by getAdapter or loadData.
     */
    private val cruiseEditAdapter: StickyHeadersCruiseAdapter by lazy {
        val tempAdapter = object : StickyHeadersCruiseAdapter() {}
        tempAdapter.apply {
            //init the util - draggable
            draggableModule.isDragEnabled = true
            draggableModule.isSwipeEnabled = true
            (draggableModule as SwipeMenuDraggableModule).addSupportDragType(111)
            (draggableModule as SwipeMenuDraggableModule).addSupportSwipeType(111)
            draggableModule.setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(holder: RecyclerView.ViewHolder?, pos: Int) {
                    // Fades the dragged row from white to light grey over 300 ms; onItemDragEnd
                    // runs the reverse fade.
                    val animator = ValueAnimator
                        .ofArgb(Color.WHITE, Color.rgb(245, 245, 245))
                    animator.addUpdateListener {
                        holder?.itemView?.setBackgroundColor(it.animatedValue as Int)
                    }
                    animator.duration = 300L
                    animator.start()
                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder?,
                    from: Int,
                    target: RecyclerView.ViewHolder?,
                    to: Int
                ) {
                }

                override fun onItemDragEnd(holder: RecyclerView.ViewHolder?, pos: Int) {
                    holder as BaseViewHolder
                    val animator = ValueAnimator.ofArgb(Color.rgb(245, 245, 245),Color.WHITE)
                    animator.addUpdateListener {
                        holder.itemView.setBackgroundColor(it.animatedValue as Int)
                    }
                    animator.duration = 300L
                    animator.start()
                    // A drop only reorders rows in the list, so the position order in
                    // editingCruiseItem is rebuilt from the new row order afterwards.
                    updatePositionListSort()
                }
            })
            addItemProvider(CruisePositionEditTitleProvider())
            addItemProvider(CruisePositionEditItemProvider())
            addItemProvider(CenterMenuItemBeanProvider())
            //add the child click ids
            addChildClickViewIds(
                com.drabevan.module.camera.R.id.position_detail_group,
                com.drabevan.module.camera.R.id.time_detail_group,
                com.drabevan.module.camera.R.id.delete_slide_item,
            )
            // Row clicks are dispatched by the action string of RecycleActionBean rows; positions
            // outside mShowItems and other row types are ignored.
            setOnItemClickListener { adapter, view, position ->
                if (position >= 0 && position < mShowItems.size) {
                    val data = mShowItems[position]
                    if (data is RecycleActionBean) {
                        val changeable = data
                        when (changeable.action) {
                            ADD_POSITION_MENU_ACTION_ID -> {
                                showMultiPositionDialog()
                            }
                            DELETE_CRUISE_MENU_ACTION_ID -> {
                                showDeleteConfirmDialog()
                            }
                            CRUISE_NAME_ACTION_ID -> {
                                showRenameDialog()
                            }
                            CRUISE_EXPAND_DETAIL -> {
                                // Toggles the expanded detail of a position row and redraws only
                                // that row.
                                if (mShowItems[position] is CruiseNodeWrap) {
                                    var data = mShowItems[position] as CruiseNodeWrap
                                    data.isExpand = !data.isExpand
                                }
                                adapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
            // Child views of position rows: the position group opens the single-select preset
            // dialog, the time group opens the duration picker and the swipe delete button removes
            // the position.
            setOnItemChildClickListener { adapter, view, position ->
                Logs.d("biubiubiubiu---- >>> click child --->> ", view.id, ":"+R.id.delete_slide_item+":"+view, mShowItems[position])
                if (view.id == com.drabevan.module.camera.R.id.position_detail_group) {
                    if (mShowItems[position] is CruiseNodeWrap) {
                        val data = mShowItems[position] as CruiseNodeWrap
                        showPositionChooseDialog(data)
                    }
                } else if (view.id == com.drabevan.module.camera.R.id.time_detail_group) {
                    if (mShowItems[position] is CruiseNodeWrap) {
                        val data = mShowItems[position] as CruiseNodeWrap
                        showTimeChangeDialog(data)
                    }
                } else if (view.id == com.drabevan.module.camera.R.id.delete_slide_item) {
                    if (mShowItems[position] is CruiseNodeWrap) {
                        val data = mShowItems[position] as CruiseNodeWrap
                        // Removes the node from the model first, then fixes the header text; for
                        // example, with 3 positions the title becomes the count variant with 2,
                        // and with 1 position it falls back to the plain title.
                        editingCruiseItem.positionList.remove(data.data)
                        if (editingCruiseItem.positionList.size == 0) {
                            positionCountHintBean.title = getString(R.string.camera_position_sequence)
                        } else {
                            positionCountHintBean.title = getString(R.string.camera_position_sequence_by_count,editingCruiseItem.positionList.size)
                        }
                        val oldIndex = mShowItems.indexOf(data)
                        if (oldIndex >= 0) {
                            // The header sits above all position rows, so its index is unaffected
                            // by removing a position row.
                            adapter.notifyItemChanged(mShowItems.indexOf(positionCountHintBean))
                            adapter.notifyItemRemoved(oldIndex)
                            mShowItems.remove(data)
                        }
                        // Deleting counts as an edit even if it drops the list below two
                        // positions; the save button colour then turns grey again.
                        hasEdit = true
                        adjustSaveBtnUI(true)
                    }
                }
            }

        }
    }
    val positionData = mutableListOf<Any>()

    companion object {
        fun newInstance(id: Int) = CruiseEditFragment().apply {
            arguments = Bundle().also { b -> b.putInt("id", id) }
        }
        fun newInstanceForCreate() = CruiseEditFragment()
    }

    @SuppressLint("ResourceAsColor")
    override fun initData(savedInstanceState: Bundle?) {
        editingCruiseItem.did = modeViewModel.did
        arguments?.let {
            val id = it.getInt("id", -1)
            if (id >= 0) {
                val item = modeViewModel.currentCruiseListLiveData.value?.find {
                    it.id == id
                }
                item?.apply {
                    cruiseItem = this
                    editingCruiseItem.deepCopy(this)
                }
            }
        }

        tvToolbarRight?.text = resources.getString(R.string.common_save)
        tvToolbarRight?.setOnClickListener(saveCruiseListener)
        // An id of 0 or less means a new cruise: no argument was given, or no cruise with that id
        // was found.
        if (editingCruiseItem.id <= 0) {
            tvToolbarTitle?.text = resources.getString(R.string.device_acpartner_control_add)
            adjustSaveBtnUI(true)
        } else {
            tvToolbarTitle?.text = (editingCruiseItem.name)
            adjustSaveBtnUI(true)
        }
        loadData()
    }

    /**
     * Visibility follows show, while the colour signals whether saving is allowed: active only
     * with a non-empty name, at least 2 positions and hasEdit; for example, a named cruise with 1
     * position stays grey.
     */
    private fun adjustSaveBtnUI(show: Boolean) {
        if (show) {
            tvToolbarRight?.visibility = View.VISIBLE
        } else {
            tvToolbarRight?.visibility = View.GONE
        }
        if (!editingCruiseItem.name.isNullOrEmpty()
            && editingCruiseItem.positionList.size >= 2
            && hasEdit) {
            tvToolbarRight?.textColor = resources.getColor(R.color.public_color_7096e5)
        } else {
            tvToolbarRight?.textColor = resources.getColor(R.color.lm_camera_gray_aaaaaa)
        }
    }

    /**
     * Rows are appended in a fixed order; for an existing cruise with 3 positions this gives 7
     * rows: name at 0, header at 1, positions at 2 to 4, add at 5 and delete at 6.
     */
    private fun loadData() {
        // The preset query only ends the refresh state here; the choose dialogs later read presets
        // from currentPresetPositionListLiveData.
        controllerViewModel.queryPresetPosition()
            .observeOn(AppSchedulers.ui())
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<List<PresetPositionEntity>>>(mScopeProvider))
            .subscribe( { response ->
                if (response.isSuccess()) {
                    updateRefreshingState(false)
                } else if (!response.isLoading()) {
                    CameraUtils2.showToast(response.message)
                    updateRefreshingState(false)
                }
            }, {
                updateRefreshingState(false)
            })
        showSuccess()
        // add the cruise name
        var cruiseName = editingCruiseItem.name
        // An empty name shows the input prompt text in the row instead of a blank value.
        if (cruiseName.isNullOrEmpty()) {
            cruiseName = resources.getString(R.string.other_please_input_name)
        }
        var nameBean = LifeHelperItemViewBean.Builder()
            .leftMainInfo(getString(R.string.camera_cruise_task_name))
            .rightTvString(cruiseName)
            .showRightArrowImage(true)
            .build()
        nameBean.action = CRUISE_NAME_ACTION_ID
        mShowItems.add(nameBean)

        // add cruise item
        if (editingCruiseItem.positionList.isEmpty()) {
            positionCountHintBean.title = getString(R.string.camera_position_sequence)
        } else {
            positionCountHintBean.title = getString(R.string.camera_position_sequence_by_count,editingCruiseItem.positionList.size)
        }

        mShowItems.add(positionCountHintBean)
        if (editingCruiseItem.positionList.isNotEmpty()) {

            editingCruiseItem.positionList.forEach {
                var data = CruiseNodeWrap(it)
                data.action = CRUISE_EXPAND_DETAIL
                mShowItems.add(data)
            }
        }

        //add the add position item
        editBean = CenterMenuItemBean(getString(R.string.camera_device_camera_btn_addposition), resources.getColor(R.color.public_color_7096e5))
        editBean!!.action = ADD_POSITION_MENU_ACTION_ID
        // Only the last row draws the bottom line, so the add row gets it for a new cruise and the
        // delete row gets it otherwise.
        if (editingCruiseItem.id <= 0) {
            editBean!!.showBottomLine = true
        } else {
            editBean!!.showBottomLine = false
        }
        mShowItems.add(editBean!!)

        // Only a cruise that already has an id can be deleted, so a new one gets no delete row.
        if (editingCruiseItem.id > 0) {
            var deleteBean = CenterMenuItemBean(getString(R.string.doorlock_delete), resources.getColor(R.color.public_color_F55858),0,true)
            deleteBean.action = DELETE_CRUISE_MENU_ACTION_ID
            deleteBean.showBottomLine = true
            mShowItems.add(deleteBean)
        }

        cruiseEditAdapter.setNewInstance(mShowItems)

    }

    /**
     * Saving requires a name, with a toast otherwise, and at least 2 positions, returning silently
     * otherwise; these match the conditions in adjustSaveBtnUI.
     */
    private val saveCruiseListener = View.OnClickListener {
        if (editingCruiseItem.name.isNullOrEmpty()) {
            CameraUtils2.showToast(getString(R.string.other_please_input_name))
            return@OnClickListener
        }
        if (editingCruiseItem.positionList.size < 2) {
            return@OnClickListener
        }
        val loadingDialog = this.initLoadingDialog()
        modeViewModel.createOrUpdateCruise(editingCruiseItem)
            .flatMap {
                // After a successful create (id 0 or less) the cruise list is queried again, and
                // that query's response, not the create response, reaches the subscriber; updates
                // pass their own response through unchanged.
                if (it.isSuccess && editingCruiseItem.id <= 0) {
                    modeViewModel.queryCruiseList().toFlowable()
                } else {
                    Flowable.just(it)
                }
            }
            .doOnSubscribe { loadingDialog?.showLoading(getString(R.string.common_saving)) }
            .observeOn(AppSchedulers.ui())
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<*>>(mScopeProvider))
            .subscribe( { response ->
                if (!response.isLoading) {
                    // The loading dialog stays up while the stream still reports a loading state
                    // and is closed on the first non-loading response.
                    loadingDialog?.dismiss()
                }
                if (response.isSuccess()) {
                    // Making both fields refer to the same object lets onBackPressedSupport see no
                    // difference, so the back press closes the screen without the unsaved-changes
                    // dialog.
                    editingCruiseItem = cruiseItem
                    getActivity()?.onBackPressed()
                }
            }, {
                loadingDialog?.dismiss()
                it.printStackTrace()
                // ApiException carries a server message in errMsg; other errors show their plain
                // message.
                if (it is ApiException) {
                    CameraUtils2.showToast(it.errMsg)
                } else {
                    CameraUtils2.showToast(it.message)
                }
            })

    }

    /**
     * Asks for confirmation, then deletes the cruise by id; the confirmation dialog is dismissed
     * on every emission.
     */
    private fun showDeleteConfirmDialog() {
        val dialog = SecondaryConfirmationDialog()
        dialog.setContentInfo(getString(R.string.device_delete_event_tips))
            .setConfirmClickListener("", object : OnClickListener {
                override fun onClick(dialog: DialogFragment, s: String?) {
                    modeViewModel.deleteCruiseList(editingCruiseItem.id)
                        .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(mScopeProvider))
                        .subscribe ( { response ->
                            dialog.dismiss()
                            if (response.isSuccess()) {
                                // Set before going back so that onBackPressedSupport does not
                                // intercept the exit with the save prompt.
                                forceExit = true
                                getActivity()?.onBackPressed()
                            } else if (!response.isLoading) {
                                CameraUtils2.showToast(response.message)
                            }
                        }, {
                            if (it is ApiException) {
                                CameraUtils2.showToast(it.errMsg)
                            } else {
                                CameraUtils2.showToast(it.message)
                            }
                        })
                }
            }).run {
                DialogUtils.INSTANCE.compatPadDialog(this,this@CruiseEditFragment,DialogUtils.CompatDialogBuilder()
                    .gravity(Gravity.BOTTOM))
                show(childFragmentManager, "showDeleteConfirmDialog")
            }
    }

    /**
     * When true, onBackPressedSupport lets back through regardless of unsaved edits; set by a
     * successful delete and by the exit button of the save prompt.
     */
    var forceExit = false

    var timeChooseDialog : SinglePicker<String>? = null
    var timeChooseDataList = mutableListOf<String>()
    /**
     * Picker index 0 means 5 seconds, so the duration is index + TIME_OFFSET and the list holds 56
     * entries, from "5" to "60".
     */
    val TIME_OFFSET = 5
    init {
        // selectable durations from TIME_OFFSET up to 60 seconds
        for (i in TIME_OFFSET until 61) {
            timeChooseDataList.add(i.toString())
        }
    }

    /**
     * Rebuilds every row from editingCruiseItem; clearing first avoids adding the rows twice,
     * since loadData only appends.
     */
    override fun onRefresh() {
        mShowItems.clear()
        loadData()
    }

    override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> = cruiseEditAdapter

    /**
     * A sticky-header layout manager, to go with StickyHeadersCruiseAdapter.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager = StickyHeadersLinearLayoutManager<Any>(_mActivity)

    override fun getViewModel(): BaseRefreshViewModel? = null

    /**
     * Returning true consumes the back press and shows the save prompt; this happens only when
     * positions exist, the edited cruise differs from the original and no forced exit is pending.
     */
    override fun onBackPressedSupport(): Boolean {
        if (editingCruiseItem.positionList.isNotEmpty()
            && editingCruiseItem != cruiseItem
            && !forceExit) {
            showSaveDialog()
            return true
        }
        return false
    }

    override fun isDarkMode() = true

    /**
     * Cancel only closes the prompt; exit sets forceExit and triggers back again so that
     * onBackPressedSupport lets it through this time.
     */
    private fun showSaveDialog() {
        val dialog = SecondaryConfirmationDialog()
        dialog.setContentInfo(getString(R.string.camera_quit_save_tips))
            .setUIType(1001)
            .setCancelClickListener(getString(R.string.common_cancel), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, s: String?) {
                    dialog.dismiss()
                }
            })
            .setConfirmClickListener(getString(R.string.common_exit), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, s: String?) {
                    forceExit = true
                    dialog.dismiss()
                    _mActivity.onBackPressed()
                }
            }).run {
                DialogUtils.INSTANCE.compatPadDialog(this,this@CruiseEditFragment,DialogUtils.CompatDialogBuilder()
                    .gravity(Gravity.BOTTOM))
                show(childFragmentManager,"saveEditChangeDialog")
            }

    }

    /**
     * Rebuilds positionList from the current order of position rows; for example, rows A, B, C
     * dragged to B, A, C give positionList [B, A, C].
     */
    private fun updatePositionListSort() {
        editingCruiseItem.positionList.clear()
        mShowItems.forEach {
            if (it is CruiseNodeWrap) {
                editingCruiseItem.positionList.add(it.data as CruiseNode)
            }
        }
        hasEdit = true
        adjustSaveBtnUI(true)
    }

    /**
     * Toggles the soft keyboard through InputMethodManager.
     */
    private fun showInputMethod(){
        val systemService = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
        (systemService as InputMethodManager).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Adds positions with a multi-select dialog listing every preset from
     * currentPresetPositionListLiveData, each wrapped and unselected.
     */
    fun showMultiPositionDialog() {
        positionData.clear()
        controllerViewModel.currentPresetPositionListLiveData?.value?.forEach {
            var data = PresetPositionEntityWrap()
            data.isMultiType = true
            data.data = it
            positionData.add(data)
        }
        positionChooseDialog = CameraPositionChooseDialog().setTitle(getString(R.string.home_position_choose_position))
            .setData(positionData)
            .setUIType(1)
            .setProvider(CameraPositionChooseDialogProvider())
            .addItemClickListener { adapter, view, position ->
                if (position >= 0 && position < positionData.size) {
                    var item = positionData[position] as PresetPositionEntityWrap
                    if (!item.isSeleced) {
                        // Starts at 1 to count the preset being selected now; with 7 saved
                        // positions and 2 already selected, 1 + 2 + 7 = 10 is allowed, while a
                        // third selection would give 11 and is refused.
                        var positionCount : Int = 1
                        positionData.forEach {
                            if (it is PresetPositionEntityWrap && it.isSeleced) {
                                positionCount += 1
                            }
                        }
                        if ((positionCount + editingCruiseItem.positionList.size) > 10) {
                            CameraUtils2.showToast(getString(R.string.camera_cruise_list_count_limit_hint_tips))
                            return@addItemClickListener
                        }
                    }
                    // Deselecting skips the limit check, so a selected item can always be cleared.
                    item.isSeleced = !item.isSeleced
                    positionChooseDialog?.updateItemUI(item)
                    // check if need update the cofirm btn
                    var anySelectd = positionData.any {
                        it is PresetPositionEntityWrap && it.isSeleced
                    }
                    // The confirm button is enabled only while at least one preset is selected.
                    positionChooseDialog?.updateConfirmBtnEnable(anySelectd)
                }

            }
        positionChooseDialog?.onConfirmClickListener = View.OnClickListener setOnConfirmClickListener@{
            // The dialog is dismissed before the limit check, so a refused confirm closes it
            // without adding anything.
            positionChooseDialog?.dismiss()
            var datas = mutableListOf<CruiseNodeWrap>()
            positionData.forEach {
                if (it is PresetPositionEntityWrap && it.isSeleced) {
                    val entity = it.data as PresetPositionEntity
                    datas.add(CruiseNodeWrap(CruiseNode(10,entity.id,entity.imgUrl,entity.name,entity.position,entity.secretKey)).apply {
                        action = CRUISE_EXPAND_DETAIL
                    })
                }
            }
            val selectedSize = datas.size
            var oldSize = 0
            // New rows go after the last existing position row, or at index 2, right after the
            // name row and header, when there are none; for example, positions at rows 2 to 4 give
            // an insert index of 5.
            var insetIndex = 2
            for (i in 0 until mShowItems.size) {
                if (mShowItems[i] is CruiseNodeWrap) {
                    oldSize++
                    insetIndex = i + 1
                }
            }
            val totalSize = selectedSize + oldSize
            // Repeats the limit of 10 against the position rows actually shown, in case they
            // changed since the selections were made.
            if (totalSize > 10) {
                CameraUtils2.showToast(getString(R.string.camera_cruise_list_count_limit_hint_tips))
                return@setOnConfirmClickListener
            }
            datas.forEach {
                editingCruiseItem.positionList.add(it.data as CruiseNode)
            }
            if (totalSize == 0) {
                positionCountHintBean.title = getString(R.string.camera_position_sequence)
            } else {
                positionCountHintBean.title = getString(R.string.camera_position_sequence_by_count,editingCruiseItem.positionList.size)
            }

            mShowItems.addAll(insetIndex,datas)
            // The whole list is redrawn because several rows were inserted and the header text
            // changed.
            cruiseEditAdapter.notifyDataSetChanged()
            hasEdit = true
            adjustSaveBtnUI(true)
        }
        DialogUtils.INSTANCE.compatPadDialog(positionChooseDialog!!,this@CruiseEditFragment,DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        positionChooseDialog?.show(childFragmentManager,"positionDialog")

    }

    /**
     * Replaces one position with a preset chosen in a single-select dialog; the preset whose id
     * equals the current node's id starts selected.
     */
    @SuppressLint("ResourceAsColor")
    fun showPositionChooseDialog(nodeWrap: CruiseNodeWrap) {
        positionData.clear()
        controllerViewModel?.currentPresetPositionListLiveData?.value?.forEach {
            positionData.add(PresetPositionEntityWrap().apply {
                isMultiType = false
                isSeleced = if (nodeWrap.node != null) it.id == nodeWrap.node!!.id else false
                this.data = it
            })
        }
        positionChooseDialog = CameraPositionChooseDialog().setTitle(getString(R.string.home_position_choose_position))
            .setData(positionData)
            .setUIType(2)
            .setProvider(CameraPositionChooseDialogProvider())
            .addItemClickListener { adapter, view, position ->
                positionData.forEach {
                    if (it is PresetPositionEntityWrap) {
                        it.isSeleced = false
                    }
                }
                if (position >= 0 && position < positionData.size) {
                    var item = positionData[position] as PresetPositionEntityWrap
                    item.isSeleced = !item.isSeleced
                }
                tvToolbarRight?.text = resources.getString(R.string.common_save)
                // Marked as edited even if the tapped preset equals the current one.
                hasEdit = true
                adjustSaveBtnUI(true)
                positionChooseDialog?.dismiss()
                var selectedItem = positionData.firstOrNull {
                    it is PresetPositionEntityWrap && it.isSeleced
                }
                if (selectedItem != null) {
                    val entity = (selectedItem as PresetPositionEntityWrap).data as PresetPositionEntity
                    val node = nodeWrap.node
                    // Copies the preset's fields into the existing node in place, so positionList
                    // already holds the change and only the row needs redrawing.
                    if (node != null) {
                        node.name = entity.name
                        node.position = entity.position
                        node.id = entity.id
                        node.imgUrl = entity.imgUrl
                        node.secretKey  = entity.secretKey
                        node.type = entity.type
                    }
                    val index = mShowItems.indexOf(nodeWrap)
                    if (index >= 0) {
                        cruiseEditAdapter.notifyItemChanged(index)
                    }
                    positionChooseDialog?.dismiss()
                }

            }
        DialogUtils.INSTANCE.compatPadDialog(positionChooseDialog!!,this@CruiseEditFragment,DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        positionChooseDialog?.show(childFragmentManager,"showPositionChooseDialog")

    }

    /**
     * Opens a picker of durations from 5 to 60 seconds; a picked index is turned into seconds by
     * adding TIME_OFFSET and written to the node's duration.
     */
    fun showTimeChangeDialog(node : CruiseNodeWrap) {
        timeChooseDialog = SinglePicker(this.activity,getString(com.drabevan.module.camera.R.string.device_dynamic_choose_time),true,timeChooseDataList).apply {
            this.setOnIndexPickListener { index ->
                val time = index + TIME_OFFSET
                hasEdit = true
                adjustSaveBtnUI(true)
                timeChooseDialog?.dismiss()
                (node.data as CruiseNode).duration = time
                cruiseEditAdapter.notifyItemChanged(mShowItems.indexOf(node))
            }
            this.setLabel(resources.getString(R.string.common_time_sec))
            node.node?.let {
                // Turns the current duration into a picker index; for example, 30 s gives index
                // 25, and a duration under 5 s gives a negative index that starts the picker at 0.
                val index = it.duration - TIME_OFFSET
                if (index < 0) {
                    setCurrentItem(0)
                } else if (index > 60) {
                    setCurrentItem(60)
                } else {
                    setCurrentItem(index)
                }
            }

            show()
        }
        // Applied to the picker's dialog after show() has already been called on the picker.
        DialogUtils.INSTANCE.compatPadDialog(timeChooseDialog!!.dialog,this@CruiseEditFragment,DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))

    }

    /**
     * Edits the cruise name; a rejected input shows a toast and returns before dismiss, so the
     * dialog stays open for correction.
     */
    private fun showRenameDialog() {
        getString(R.string.other_please_input_name)
        if (!editingCruiseItem.name.isNullOrEmpty()) {
            editingCruiseItem.name
        }
        var renameDialog = EditConfirmationDialog()
            .setContentInfo(getString(R.string.camera_cruise_task_name))
            .setEditContent(editingCruiseItem.name?:"")
            .setConfirmClickListener(getString(R.string.common_confirm_ok), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, s: String?) {
                    if (TextUtils.isEmpty(s)) {
                        CameraUtils2.showToast(getString(R.string.other_name_can_not_null))
                        return
                    }
                    // Checked in this order: empty, the format check of
                    // FormatUtils.isPosDevServiceFormatValid, then a maximum length of 40
                    // characters.
                    if (!FormatUtils.isPosDevServiceFormatValid(s)) {
                        CameraUtils2.showToast(getString(R.string.device_dialog_limit_character))
                        return
                    }
                    if (s?.length?:0 > 40) {
                        CameraUtils2.showToast(getString(R.string.camera_name_too_long))
                        return
                    }
                    dialog.dismiss()
                    editingCruiseItem.name = (s?:"")
                    if (editingCruiseItem.id >= 0 && !s.isNullOrEmpty()) {
                        tvToolbarTitle?.text = s
                    }
                    hasEdit = true
                    adjustSaveBtnUI(true)
                    // Finds the name row by its action string and updates its right text, falling
                    // back to the input prompt if the name is empty.
                    for(i in 0 until mShowItems.size) {
                        if (mShowItems[i] is LifeHelperItemViewBean) {
                            if ((mShowItems[i] as LifeHelperItemViewBean).action == CRUISE_NAME_ACTION_ID) {
                                var newName = editingCruiseItem.name
                                if (newName.isNullOrEmpty()) {
                                    newName = resources.getString(R.string.other_please_input_name)
                                }
                                (mShowItems[i] as LifeHelperItemViewBean).rightTvString = newName
                                cruiseEditAdapter.notifyItemChanged(i)
                                break;
                            }
                        }
                    }
                }
            })
        DialogUtils.INSTANCE.compatPadDialog(renameDialog,this,DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM).outsideCancelTouchable(true))
        renameDialog.show(childFragmentManager,"renameDialog")

    }

    /**
     * Pull-to-refresh is turned off for this screen; onRefresh still rebuilds the rows when
     * called.
     */
    override fun isEnableRefresh(): Boolean {
        return false
    }

    /**
     * Hands mShowItems to the adapter again once the enter animation ends; loadData has already
     * set it during initData.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        cruiseEditAdapter.setNewInstance(mShowItems)
    }
}
