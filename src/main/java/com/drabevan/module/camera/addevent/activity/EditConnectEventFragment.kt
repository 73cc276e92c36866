/*
 * Runs the screen that adds or edits a link between a device event and a color, then saves it
 * through ConnectEventViewModel. The user picks the event and its subject in
 * ConnectSubjectFragment, whose result arrives in onFragmentResult, and picks a color from a
 * bottom-sheet grid filled from the view model's color query. Edit-mode setup and each returned
 * selection both write the same working fields (color, event definition id, subject id and model,
 * link type, params), and the save handler reads them. Add, update and delete results come back
 * through LiveData observers. On success they set a fragment result, post true on the
 * "ConnectEvent" bus channel and pop. Snapshots of the original event id and color let the back
 * handler decide whether to ask before leaving.
 */
package com.drabevan.module.camera.addevent.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.common.service.device.IDeviceIcon
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.manager.load
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.addevent.bean.AddConnectEventEntity
import com.drabevan.module.camera.addevent.bean.ColorEntity
import com.drabevan.module.camera.addevent.bean.ColorState
import com.drabevan.module.camera.addevent.bean.ConnectEventEntity
import com.drabevan.module.camera.addevent.bean.DeleteEventEntity
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.addevent.bean.LinkEvent
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.addevent.bean.UpdateEventEntity
import com.drabevan.module.camera.addevent.viewbinder.PickColorItemViewBinder
import com.drabevan.module.camera.addevent.viewmodel.ConnectEventViewModel
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.evririo.melnovik.ifttt.automationeditpage.TriggerParams
import analytics.EventStatistics
import me.drakeet.multitype.MultiTypeAdapter
import java.util.ArrayList
import java.util.Random

/**
 * Views are bound in initData(Bundle), so nothing may touch the lateinit view fields before that
 * method runs.
 */
class EditConnectEventFragment : BaseFragment() {

    /**
     * Scoped to this fragment; its add, update, delete and color LiveData are observed in
     * observe().
     */
    private val mViewModel by viewModels<ConnectEventViewModel>()
    //传进来的deviceId
    private lateinit var mDeviceId: String

    private lateinit var titleBar: TitleBar
    private lateinit var tvDelete: TextView
    /**
     * Shows the chosen event label, subject name and device icon; updateUI makes it visible only
     * once there is something to show.
     */
    private lateinit var cellEventInfo: CommonCell
    private lateinit var cellPickColor: CommonCell
    private lateinit var cellSelectEvent: CommonCell
    private lateinit var ivPicker: ImageView
    //编辑模式下的前一个页面传进来的实体类
    private var mConnectEntity: ConnectEventEntity? = null
    //颜色列表
    private lateinit var mShowItems: ArrayList<ColorEntity>
    /**
     * Wraps mShowItems itself, so clearing and refilling that list changes what the color grid
     * binds.
     */
    private lateinit var mAdapter: MultiTypeAdapter
    //颜色选择弹窗
    private lateinit var mPickColorDialog: BottomSheetDialog
    //选择事件页面返回的 事件实体类
    private var mEventEntity: EventEntity? = null
    //选择事件页面返回的 实体对象实体类
    private var mSubjectEntity: SubjectEntity? = null
    /**
     * Read from arguments; picks update versus add on save and decides how updateColor treats the
     * loaded color list.
     */
    private var mIsEditMode = false
    //删除或退出时的确认弹窗
    private lateinit var mConfirmDialog: CustomAlertDialog
    /**
     * Sent on save and passed to Color.parseColor whenever non-empty, so it must be a color string
     * that parser accepts.
     */
    private var mSelectedColor: String? = ""
    //当前联动事件类型
    private var mLinkEventType :Int = 0
    /**
     * Replaced as a whole (clear then addAll) whenever a non-null params list arrives;
     * updateConnectEvent sends it, while addConnectEvent reads mEventEntity's params directly.
     */
    private val currentEventParams = mutableListOf<TriggerParams>()
    //编辑模式下的当前页面的EventDefinitionId
    private var mEventDefinitionId: String? = ""
    //编辑模式下的当前页面 实体对象id
    private var mSubjectId: String? = ""
    //是否为安防布防
    private var isSecurityGurad : Boolean = false
    //实体对象的model
    private var mSubjectModel : String? = ""
    //编辑模式原始 EventDefinitionId 如果选择事件页面没有改变，就判断 当前页面的EventDefinitionId 是不是一样的 不一样就弹窗
    private var mOriginalEventDefinitionId : String? = ""
    //编辑模式原始 颜色 如果选择事件页面没有改变，就判断 当前页面的颜色 是不是一样的 不一样就弹窗
    private var mOriginalColor : String? = ""
    /**
     * Both launchers start this fragment for a result under Constants.REQUEST_START_ACTIVITY.
     */
    companion object {

        /**
         * Edit-mode entry; showEditMode asserts non-null on the entity's linkEventType, so this
         * path needs a populated entity.
         */
        @JvmStatic
        fun launch(fragment: BaseSupportFragment, deviceId : String, isEditMode : Boolean, connectEntity: ConnectEventEntity) {
            val args = Bundle()
            val instance = EditConnectEventFragment()
            args.putString(Constants.INTENT_KEY_DEVICE_ID, deviceId)
            args.putBoolean(Constants.INTENT_KEY_IS_EDIT_MODE, isEditMode)
            args.putParcelable(Constants.INTENT_KEY_CONNECT_SUBJECT_EVENT, connectEntity)
            instance.arguments = args
            fragment.startForResult(instance, Constants.REQUEST_START_ACTIVITY)
        }
        /**
         * Add-mode entry; with no mode flag in the arguments, mIsEditMode reads as false.
         */
        @JvmStatic
        fun launch(fragment: BaseSupportFragment, deviceId : String) {
            val args = Bundle()
            val instance = EditConnectEventFragment()
            args.putString(Constants.INTENT_KEY_DEVICE_ID, deviceId)
            instance.arguments = args
            fragment.startForResult(instance, Constants.REQUEST_START_ACTIVITY)
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_activity_add_link_event
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * Order matters: views are bound first, then showEditMode fills them. showEditMode runs before
     * initData() assigns mDeviceId and mShowItems, and it reads those only inside click listeners
     * that fire later.
     */
    override fun initData(savedInstanceState: Bundle?) {
        titleBar = requireView().findViewById(R.id.title_bar)
        tvDelete = requireView().findViewById(R.id.tv_delete)
        cellEventInfo = requireView().findViewById(R.id.cell_event_info)
        cellPickColor = requireView().findViewById(R.id.cell_pick_color)
        cellSelectEvent = requireView().findViewById(R.id.cell_select_event)
        ivPicker = requireView().findViewById(R.id.iv_picked)
        mIsEditMode = arguments?.getBoolean(Constants.INTENT_KEY_IS_EDIT_MODE, false) ?: false
        mConnectEntity = arguments?.getParcelable(Constants.INTENT_KEY_CONNECT_SUBJECT_EVENT)
        if (mIsEditMode) {
            showEditMode()
        } else {
            // In add mode the save button stays disabled and greyed until updateUI enables it
            // after an event is chosen.
            titleBar.tvRight.isEnabled = false
            titleBar.tvRight.setTextColor(resources.getColor(R.color.lm_camera_ac_control_off_status_bar))
        }
        initEvent()
        initData()
        observe()
    }

    private fun initData(){
        // If the argument is absent, toString on the null String? yields the text "null".
        mDeviceId = arguments?.getString(Constants.INTENT_KEY_DEVICE_ID).toString()
        //初始化颜色列表
        mShowItems = ArrayList()
        mAdapter = MultiTypeAdapter(mShowItems)
        // The list arrives on mColorLiveData and is handled by the first observer in observe().
        mViewModel?.queryEventColor(mDeviceId,mIsEditMode)
        // Must run after mAdapter exists, because the dialog registers its binder with that
        // adapter and attaches it.
        initPickColorDialog()
    }

    /**
     * Shared by delete and discard. isDelete picks whether the right button sends a delete request
     * or just pops.
     */
    private fun showConfirmDialog(title: String, rightText: String, isDelete : Boolean) {
        mConfirmDialog = CustomAlertDialog.Builder(requireActivity())
            .addLeftListener(getString(R.string.common_cancel)) {
                mConfirmDialog?.dismiss()
            }.addRightListener(rightText) {
                if (isDelete) {
                    // The request carries a one-element id list plus the device id; its outcome
                    // arrives on mDeleteLiveData.
                    val deleteEventEntity = DeleteEventEntity(arrayListOf(mConnectEntity?.eventId), mDeviceId)
                    mViewModel?.deleteConnectEvent(deleteEventEntity)
                    mConfirmDialog?.dismiss()
                } else {
                    //返回
                    pop()
                    mConfirmDialog?.dismiss()
                }
            }.title(title)
            .build()
        mConfirmDialog.show()
    }

    /**
     * Fills the cells from the passed entity, copies its fields into the working state used on
     * save, and snapshots the originals for the back check.
     */
    private fun showEditMode() {
        //如果是编辑模式下，第一次展示
        updateUI()
        tvDelete.visibility = View.VISIBLE
        titleBar.tvCenter.text = getString(R.string.common_edit)
        titleBar.tvRight.text = getString(R.string.common_save)
        //实例赋值
        val mParams = mConnectEntity?.params
        // With eventName "A" and a first param named "B" the label reads "A:B"; a null or empty
        // list, or an empty first name, gives just "A".
        if(mParams != null && mParams!!.isNotEmpty() && !TextUtils.isEmpty(mParams[0].paramName)){
            cellEventInfo.setTvCellLeft(mConnectEntity?.eventName + ":" + mParams[0].paramName)
        }else{
            cellEventInfo.setTvCellLeft(mConnectEntity?.eventName)
        }
        cellEventInfo.setTvCellLeftBottom(mConnectEntity?.subjectName)
        mSelectedColor = mConnectEntity?.color
        mEventDefinitionId = mConnectEntity?.eventDefinitionId
        mSubjectId = mConnectEntity?.subjectId
        mSubjectModel = mConnectEntity?.subjectModel
        //赋值给当前事件的类型
        mLinkEventType = mConnectEntity?.linkEventType!!
        if(mParams != null){
            currentEventParams.clear()
            currentEventParams.addAll(mParams)
        }
        //赋值给先前的变量
        mOriginalEventDefinitionId = mConnectEntity?.eventDefinitionId
        mOriginalColor = mSelectedColor

        // The icon service is looked up by ARouter path. Any Throwable, including a failed cast,
        // is swallowed and leaves the default icon.
        try {
            val serviceDevice = ARouter.getInstance().build("/device/IDeviceIcon").navigation() as IDeviceIcon
                // For type 5 the model's image resource is loaded directly and isSecurityGurad is
                // set, which also blocks the color picker; other types go through loadDeviceImage
                // with that resource as fallback.
                if(mConnectEntity?.linkEventType ==5){
                    isSecurityGurad = true
                    cellEventInfo?.ivCellLeft?.load(
                        serviceDevice.getDeviceImgResByModel(mSubjectModel?:"")
                    )
                }else{
                    serviceDevice.loadDeviceImage(
                        cellEventInfo.ivCellLeft, mSubjectModel, serviceDevice.getDeviceImgResByModel(mSubjectModel?:"")
                    )
                    isSecurityGurad = false
                }
        } catch (e: Throwable) {
        }

        showSelectedColor()
        //点击删除按钮弹出删除确认的弹窗
        tvDelete.setOnClickListener {
            val title = resources.getString(R.string.device_delete_event_tips)
            showConfirmDialog(
                title,
                getString(R.string.doorlock_delete),
                true
            )

        }
    }

    /**
     * Does nothing for a null or empty color, so the swatch keeps its layout visibility.
     */
    private fun showSelectedColor() {
        if (!mSelectedColor.isNullOrEmpty()) {
            ivPicker.setColorFilter(Color.parseColor(mSelectedColor))
            ivPicker.visibility = View.VISIBLE
        }
    }

    /**
     * Walks mShowItems in order. The first item whose selected field equals
     * ColorState.UN_SELECT.state is marked isSelected and returned. seltedNum counts only the
     * items passed before that one. Example: three items where only the third is unselected
     * returns the third color with seltedNum 2, so no random pick happens. If no item is
     * unselected, seltedNum equals the size and a random index in 0 until size is chosen.
     */
    fun getRandomColor() :String{
         var seltedNum = 0
         var selectedColor = ""
         //优先取未选中的
        for (i in mShowItems.indices) {
            if (mShowItems[i].selected == ColorState.UN_SELECT.state) {
                mShowItems[i].isSelected = true
                selectedColor = mShowItems[i].color
                break
            } else {
                seltedNum++
            }
        }
        //颜色全部被选中，需要随机一个
        if (seltedNum == mShowItems.size) {
            val random = Random().nextInt(seltedNum)
            mShowItems[random].isSelected = true
            selectedColor = mShowItems[random].color
        }
        return selectedColor
    }

    /**
     * In add mode it adopts the first preselected color from the list as both current and
     * original, so leaving without changing it needs no confirmation. In edit mode it marks the
     * list entry equal to the entity's color so the grid shows it chosen.
     */
    private fun updateColor(list: List<ColorEntity>) {
        if (!mIsEditMode) {
            for (i in list.indices) {
                if (list[i].isSelected) {
                    mSelectedColor = list[i].color
                    showSelectedColor()
                    mOriginalColor = mSelectedColor
                    break
                }
            }
        } else {
            for (i in list.indices) {
                if (mSelectedColor == list[i].color) {
                    list[i].isSelected = true
                    break
                }
            }
        }
    }

    /**
     * Reports an update to the caller, then broadcasts true on the "ConnectEvent" channel before
     * popping.
     */
    private fun finishActivity() {

        val data = Bundle()
        data.putBoolean(Constants.INTENT_KEY_EVENT_IS_UPDATE, true)
        setFragmentResult(
            Activity.RESULT_OK,
            data
        )
        LiveEventBus.get("ConnectEvent", Boolean::class.java).post(true)
        //返回
        pop()
    }

    /**
     * Marks only the entries whose color string equals mSelectedColor. The comparison is exact and
     * case-sensitive, so when nothing matches, every entry ends up unselected.
     */
    fun updateSecurityColor(){
        for ( colorEntity in mShowItems) {
            colorEntity.isSelected = colorEntity.color == mSelectedColor
        }
    }

    /**
     * All observers are tied to this fragment's lifecycle.
     */
    fun observe() {
        // updateColor runs on the incoming list before it is copied into mShowItems, so selection
        // flags are set before the grid data changes.
        mViewModel?.mColorLiveData?.observe(this, { list ->
            mShowItems.clear()
            updateColor(list)
            mShowItems.addAll(list)
        })

        // A null or empty string means success. Constants.EVENT_EXISTED gets neither statistics
        // nor a toast; any other string is tracked as the failure reason and shows a toast.
        mViewModel?.mAddLiveData?.observe(this, { result ->
            if (result.isNullOrEmpty()) {
                EventStatistics.trackSaveResult(
                    mDeviceId,
                    mEventEntity?.eventDefinitionId,
                    mSelectedColor,
                    "成功",""
                )
                finishActivity()
            }else if (Constants.EVENT_EXISTED != result) {
                EventStatistics.trackSaveResult(
                    mDeviceId,
                    mEventEntity?.eventDefinitionId,
                    mSelectedColor,
                    "失败",result
                )
                Toast.makeText(requireActivity(), R.string.common_add_fail, Toast.LENGTH_SHORT)
                    .show()
            }
        })

        // Same result handling as add, with a different failure message.
        mViewModel?.mUpdateLiveData?.observe(this, Observer { result ->
            if (result.isNullOrEmpty()) {
                EventStatistics.trackSaveResult(
                    mDeviceId,
                    mEventEntity?.eventDefinitionId,
                    mSelectedColor,
                    "成功", ""
                )
                finishActivity()
            }else if (Constants.EVENT_EXISTED != result) {
                EventStatistics.trackSaveResult(
                    mDeviceId,
                    mEventEntity?.eventDefinitionId,
                    mSelectedColor,
                    "失败", result
                )
                Toast.makeText(
                        requireActivity(),
                        R.string.other_operate_fail,
                        Toast.LENGTH_SHORT
                ).show()
            }
        })

        // A network error ends silently here; other failures show a toast.
        mViewModel?.mDeleteLiveData?.observe(this, Observer { result ->
            when {
                result.isSuccess() -> {
                    finishActivity()
                }
                result.isNetworkError() -> {
                }
                else -> {
                    Toast.makeText(
                            requireActivity(),
                            R.string.other_operate_fail,
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    private fun initEvent() {
        titleBar.setOnLeftClickListener {
            activity?.onBackPressed()
        }
        // Records the click, then saves by update in edit mode or by add otherwise.
        titleBar.setOnRightClickListener {
            EventStatistics.trackSaveClick(
                mDeviceId,
                mEventEntity?.eventDefinitionId,
                mSelectedColor
            )
            if (mIsEditMode) {
                updateConnectEvent()
            } else {
                addConnectEvent()
            }
        }
        //点击选颜色
        cellPickColor.setOnClickListener {
            // For link type 5 the picker never opens. It also stays closed when no colors have
            // loaded or the security flag is set.
            if(mLinkEventType == 5){
                CommonUtils.showInfoByToast(getString(R.string.device_camera_label_security_tips))
                return@setOnClickListener
            }
            EventStatistics.trackColorClick()
            if(mShowItems.isEmpty() || isSecurityGurad){
                CommonUtils.showInfoByToast(getString(R.string.device_camera_label_security_tips))
            }else{
                DialogUtils.INSTANCE.showDialog(mPickColorDialog, this, true, Gravity.END)
                mPickColorDialog.show()
            }
        }
        //点击选事件
        cellSelectEvent.setOnClickListener {
            EventStatistics.trackRelationClick()
            ConnectSubjectFragment.launch(this, mDeviceId)
        }
        cellEventInfo.setOnClickListener{
            EventStatistics.trackRelationClick()
            ConnectSubjectFragment.launch(this, mDeviceId)
        }
    }

    /**
     * Builds the 4-column color grid once. Item animations are zeroed and change animations are
     * turned off, so toggling two cells redraws them at once.
     */
    private fun initPickColorDialog() {
        val mDialogLayout =
            LayoutInflater.from(requireActivity()).inflate(R.layout.lm_camera_dialog_select_color, null)

        mPickColorDialog =
            BottomSheetDialog(requireActivity(), R.style.lm_camera_BottomSheetDialogStyle)
        mPickColorDialog.setContentView(mDialogLayout)
        val mRv : RecyclerView = mDialogLayout.findViewById(R.id.rv_bottom_dalog)
        //设置布局管理器
        mRv.layoutManager = GridLayoutManager(requireActivity(),4)
        //关闭item动画
        val itemAnimator = mRv.itemAnimator
        itemAnimator?.addDuration = 0
        itemAnimator?.changeDuration = 0
        itemAnimator?.moveDuration = 0
        itemAnimator?.removeDuration = 0
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mRv.itemAnimator = itemAnimator

        val colorViewBinder = PickColorItemViewBinder(requireActivity(), object : PickColorItemViewBinder.OnItemClickListener{
            // Moves the selection from oldPostion to position and refreshes only those two rows,
            // then updates the swatch on the main screen.
            override fun onItemClick(colorEntity: ColorEntity, position: Int, oldPostion: Int) {
                mShowItems!![position].isSelected = true
                mShowItems!![oldPostion].isSelected = false
                //刷新颜色选择器
                mAdapter!!.notifyItemChanged(position)
                mAdapter!!.notifyItemChanged(oldPostion)
                mSelectedColor = colorEntity.color
                EventStatistics.trackColorSelect(colorEntity.color)
                //app主界面刷新选中的颜色
                showSelectedColor()
            }
        })
        mAdapter.register(ColorEntity::class.java,colorViewBinder)
        mRv.adapter = mAdapter
        //获取这个BottomSheetDialog对话框的behavior属性
        val dialogBehavior = BottomSheetBehavior.from(mDialogLayout?.parent as View)
        //禁用掉下滑隐藏dialog的效果,只能代码控制 dialog 隐藏。
        dialogBehavior.isHideable = false
        dialogBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            // If the sheet still reaches hidden, it is dismissed and reset to collapsed, so the
            // next show does not open hidden.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                //拖动到隐藏状态时关闭dialog并恢复为折叠状态
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mPickColorDialog.dismiss()
                    dialogBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        })
    }

    /**
     * Called on entering edit mode and after every accepted selection; it reveals the event cell
     * and enables the save button.
     */
    private fun updateUI() {
        cellSelectEvent.setLineBottomVisible(true)
        cellSelectEvent.ivCellRight.visibility = View.GONE
        cellSelectEvent.tvCellRight.visibility = View.INVISIBLE
        cellEventInfo.visibility = View.VISIBLE
        cellEventInfo.ivCellLeft.visibility = View.VISIBLE
        titleBar.tvRight.isEnabled = true
        titleBar.tvRight.setTextColor(resources.getColor(R.color.lm_camera_ac_control_on_status_bar))

    }

    /**
     * Built from the working fields. Only eventId and linkState still come from the original
     * entity.
     */
    private fun updateConnectEvent() {
        val update = UpdateEventEntity(
            mSelectedColor,
            mEventDefinitionId,
            mConnectEntity?.eventId,
            mConnectEntity?.linkState,
            mDeviceId,
            mSubjectId,
            mSubjectModel,
            mLinkEventType,
            currentEventParams,
            "",
            null
        )
        mViewModel?.updateConnectEvent(update)
    }

    /**
     * Reads the returned entities directly; in add mode save is enabled only after one has been
     * returned.
     */
    private fun addConnectEvent() {
        //创建实体类
        val linkEvent  = LinkEvent(mSelectedColor,  mEventEntity?.eventDefinitionId,mEventEntity?.linkEventType,    mSubjectEntity?.subjectId, mSubjectEntity?.subjectModel,mEventEntity?.params,"",null)
        //添加
        val add = AddConnectEventEntity(arrayListOf(linkEvent), mDeviceId)
        mViewModel?.addConnectEvent(add)
    }

    /**
     * Only an OK result for REQUEST_START_ACTIVITY is handled. It replaces the working event,
     * subject and params, then redraws labels, icon and color.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        if (requestCode == Constants.REQUEST_START_ACTIVITY) {
            if(resultCode== Activity.RESULT_OK){
                updateUI()
                mEventEntity = data?.getParcelable(Constants.INTENT_KEY_CONNECT_EVENT_ENTITY)
                // 神策打点数据
                mSubjectEntity = data?.getParcelable(Constants.INTENT_KEY_CONNECT_SUBJECT_ENTITY)

                EventStatistics.trackRelationDevice(mSubjectEntity?.subjectId)
                EventStatistics.trackRelationSelect(mEventEntity?.eventDefinitionId)
                val mParams = mEventEntity?.params
                if(mParams != null && mParams!!.isNotEmpty() && !TextUtils.isEmpty(mParams!![0].paramName)){
                    cellEventInfo.setTvCellLeft(mEventEntity?.eventName + ":" + mParams!![0].paramName)
                }else{
                    cellEventInfo.setTvCellLeft(mEventEntity?.eventName)
                }
                cellEventInfo.setTvCellLeftBottom(mSubjectEntity?.subjectName)
                if(mParams != null){
                    currentEventParams.clear()
                    currentEventParams.addAll(mParams)
                }
                mEventDefinitionId = mEventEntity?.eventDefinitionId
                mSubjectId = mSubjectEntity?.subjectId
                mSubjectModel = mSubjectEntity?.subjectModel
                // Asserts non-null, so the result bundle must carry an event entity.
                mLinkEventType =  mEventEntity!!.linkEventType
                try {
                    val serviceDevice = ARouter.getInstance().build("/device/IDeviceIcon").navigation() as IDeviceIcon
                        if(mLinkEventType ==5){
                            cellEventInfo?.ivCellLeft?.load(
                                serviceDevice.getDeviceImgResByModel(mSubjectModel?:"")
                            )
                        }else{
                            serviceDevice.loadDeviceImage(
                                cellEventInfo.ivCellLeft, mSubjectModel?:"", serviceDevice.getDeviceImgResByModel(mSubjectModel?:"")
                            )
                        }
                } catch (e: Throwable) {
                }

                // Subject type 777 forces "#ff8d00" and blocks the picker. For other subjects an
                // original of "#ff8d00" is swapped for getRandomColor's pick. Current and original
                // then both take that value, so a later back press sees the color as unchanged.
                // Example: original "#ff8d00" with an ordinary subject makes the first unselected
                // grid color both current and original.
                if(mSubjectEntity != null ){
                    if(mSubjectEntity!!.subjectType == 777){
                        mSelectedColor = "#ff8d00"
                        updateSecurityColor()
                        showSelectedColor()
                        isSecurityGurad = true
                    }else{
                        if(mOriginalColor == "#ff8d00"){
                            mOriginalColor =  getRandomColor()
                        }
                        mSelectedColor = mOriginalColor
                        updateSecurityColor()
                        showSelectedColor()
                        isSecurityGurad = false

                    }
                }

                // Runs after the subject rule and overrides it for link type 5 with the uppercase
                // form, without updateSecurityColor, so the grid flags stay as set above.
                if(mLinkEventType ==5){
                    mSelectedColor = "#FF8D00"
                    showSelectedColor()
                    // The as? cast yields null instead of throwing, so let skips the icon load.
                    val serviceDevice = ARouter.getInstance().build("/device/IDeviceIcon").navigation() as? IDeviceIcon
                    serviceDevice?.let {
                        cellEventInfo?.ivCellLeft?.load(
                            it.getDeviceImgResByModel(mSubjectModel?:"")
                        )
                    }
                }
            }

        }
        // Reached for every result, handled or not.
        super.onFragmentResult(requestCode, resultCode, data)
    }


    /**
     * Compares only the event definition id and color with their snapshots; any difference asks
     * before leaving. Always returns true, consuming the back press.
     */
    override fun onBackPressedSupport(): Boolean {
        if(mOriginalEventDefinitionId == mEventDefinitionId && mOriginalColor == mSelectedColor){
            //返回
            pop()
        }else{
            val title = resources.getString(R.string.other_common_modify_quit_tips)
            showConfirmDialog(title, getString(R.string.common_exit),false)
        }
        return true
    }

}
