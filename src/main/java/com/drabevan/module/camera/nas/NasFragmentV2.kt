/*
 * Shows and edits the NAS storage settings of one camera device, identified by the did argument,
 * as rows in a RecyclerView backed by showItems. Attribute values arrive in three ways: the view
 * model's LiveData, its flows, and EventBus DevicePropChangeEvent. Each value goes to a small
 * updater that patches one row and notifies the adapter. When the device reports no bound NAS
 * server, the fragment instead runs server discovery and polls the server list with retries. The
 * user then picks a server and enters credentials, and after a delay the verification result is
 * queried. Every user choice is written back as a device attribute through changeProp rather than
 * applied to the rows directly.
 */
package com.drabevan.module.camera.nas

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraFragmentNasSaveBinding
import com.drabevan.module.camera.nas.binder.BgCornerType
import com.drabevan.module.camera.nas.binder.NasDeleteBeanV2
import com.drabevan.module.camera.nas.binder.NasDeleteBinderV2
import com.drabevan.module.camera.nas.binder.NasDescBeanV2
import com.drabevan.module.camera.nas.binder.NasDescBinderV2
import com.drabevan.module.camera.nas.binder.NasDivider
import com.drabevan.module.camera.nas.binder.NasDividerBinder
import com.drabevan.module.camera.nas.binder.NasServerBean
import com.drabevan.module.camera.nas.binder.NasServerBinder
import com.drabevan.module.camera.nas.binder.NasServerEmptyBeanV2
import com.drabevan.module.camera.nas.binder.NasServerEmptyBinderV2
import com.drabevan.module.camera.nas.binder.NasTitleBean
import com.drabevan.module.camera.nas.binder.NasTitleBinder
import com.drabevan.module.camera.nas.common.Response
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter
import com.evririo.melnovik.common.ui.dialog.BottomSingleCheckDialog
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.evririo.melnovik.web.commonpage.SettingWebActivity
import com.drabevan.module.alink.toJsonStr
import app.camera.dialog.VerifyInfoDialog
import app.picker2.SinglePicker
import cloud.ellazo.UrlBuilder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Registers this fragment with ARouter under this path so it can be opened by route.
 */
@Route(path = "/lm_cameranas/fragmentV2")
class NasFragmentV2 : BaseFragment() , SwipeRefreshLayout.OnRefreshListener, AndroidExtensions {
    companion object{
        /**
         * Values of the video transfer switch attribute; updateNasSaveSwitch treats only "1" as
         * on, so any other value, null included, shows the switch off.
         */
        const val STATUS_OFF = "0"
        const val STATUS_ON = "1"

        // nas 工作状态:  "0", "正常"
        const val NAS_STATUS_NORMAL = "0"
        // nas 工作状态:  "1", "传输中"
        const val NAS_STATUS_TRANSFORMING = "1"
        // nas 工作状态: "2", "传送暂停"
        const val NAS_STATUS_PAUSE_TRANSFORM = "2"
        // nas 工作状态: "3", "删除视频中"
        const val NAS_STATUS_DELETING_VIDEO = "3"
        // nas 工作状态: "4", "异常"
        const val NAS_STATUS_ERROR = "4"
        // nas 工作状态: "5", "用户通过"
        const val NAS_STATUS_VERTIFY_PASS = "5"
        // nas 工作状态: "6", "用户失效"
        const val NAS_STATUS_VERTIFY_FAIL = "6"

        // 传输间隔：24小时
        const val ONE_DAY = "86400"
        // 传输间隔：1小时
        const val ONE_HOUR = "3600"
        // 实时传输
        const val REAL_TIME = "60"

        // 存储时长
        // 一个月
        const val ONE_MONTH = "2592000"
        // 三个月
        const val THREE_MONTH = "7776000"
        // 六个月
        const val SIX_MONTH = "15552000"
        // 12个月
        const val TWELVE_MONTH = "31104000"
        // 一周
        const val ONE_WEEK = "604800"

        // 更新时间
        const val ATTR_MODIFY_TIME = "last_write_time"
        // 保存视频按钮 显示状态
        const val ATTR_NAS_SAVE_VEDIO_SWITCH = "nas_video_transfer"
        // nasra工作状态
        const val ATTR_NAS_STATUS = "nas_status"
        // nas传输间隔
        const val ATTR_NAS_TRANSFORM_INTERVAL = "nas_transmission_interval"
        // nas存储时长
        const val ATTR_NAS_SAVE_DURATION = "nas_storage_duration"
        // 获取连接的nas服务器
        const val ATTR_GET_NAS_SERVERS = "nas_server_list"
        //选择需要连接的NAS服务器
        const val ATTR_SET_NAS_SERVER = "nas_server_set"
        //nas用户验证结果
        const val ATTR_VERIFY_USERINFO = "nas_verification_result"
        //获取设置nas路径
        const val ATTR_GET_NAS_FOLDERS = "shared_folder_list"
        //文件夹选择
        const val ATTR_SET_NAS_FOLDER = "shared_folder_set"
        /**
         * Work mode values are "0" and "1". "0" keeps the card-transfer layout with its interval
         * row. "1" is direct upload: it drops the interval row and turns the storage duration row
         * into a fixed rolling-storage row. If this attribute is present at all in a read result,
         * the selectable work mode row is enabled.
         */
        const val ATTR_NAS_WORK_MODE = "nas_work_mode"
        //NAS删除历史视频
        const val ATTR_NAS_DELETE_HISTORY = "nas_video_delete"
        //NAS删除服务器
        const val ATTR_NAS_DELETE_SERVER = "nas_server_delete"
        //需要监听的属性
        val ATTRS = listOf(
            ATTR_NAS_DELETE_SERVER, ATTR_SET_NAS_SERVER, ATTR_MODIFY_TIME,
            ATTR_NAS_SAVE_VEDIO_SWITCH, ATTR_NAS_STATUS, ATTR_NAS_SAVE_DURATION,
            ATTR_NAS_TRANSFORM_INTERVAL, ATTR_SET_NAS_FOLDER ,ATTR_NAS_WORK_MODE
        )
        //adapter 定义显示itemtype
        const val TYPE_NAS_DESC = 1
        /**
         * Together with TYPE_NAS_DESC, these tags go into each row bean's data field. Click
         * dispatch and the update helpers find rows by tag with firstOrNull, so only the first row
         * carrying a tag is ever updated. The switch and interval tags are also passed as
         * rightViewType in updateUI.
         */
        const val TYPE_NAS_VIDEO_SWITCH = 2
        const val TYPE_NAS_TRANSFORM_INTEARVAL = 3
        const val TYPE_NAS_SAVE_DURATION = 4
        const val TYPE_NAS_MODIFY_PATH = 5
        const val TYPE_NAS_DELETE_HISTORY = 6
        const val TYPE_NAS_REMOVE_ACCESSTORY = 7
        const val TYPE_NAS_SELECT_SERVER = 8
        const val TYPE_NAS_WORK_MODE = 9
        /**
         * Request code passed with startForResult when the path row opens folder selection.
         */
        const val REQ_SET_NAS_FOLDER = 273
        //重试次数
        const val POLL_COUNT = 5
        //查询验证结果前的延时(秒)
        const val DELAY_DURATION = 5L
    }
    /**
     * The view cache lookup required by AndroidExtensions is forwarded to this instance in
     * findViewByIdCached.
     */
    private val androidExtensionsImpl = AndroidExtensionsImpl()
    /**
     * Set from the tapped server row in the credential dialog's confirm handler, just before the
     * set-server attribute is written. This is separate from currentNasServerName, which changes
     * only when a set-server value is read or reported.
     */
    internal var tempNasServerName =  ""//缓存选择的nas服务器名字
    /**
     * Filled from the "host" field of the set-server attribute's JSON value; passed to folder
     * selection when the path row is tapped.
     */
    private var currentNasServerName = ""//保存当前连接的nas服务名字
    /**
     * Inserted into the delete-history confirmation title; set from the shared-folder attribute
     * value.
     */
    private var currentNasFolderName = ""//保存当前选择的文件夹名字
    /**
     * Raw seconds string of the storage duration, kept so updateSaveDuration can rebuild the row
     * label after a work mode change.
     */
    private var saveDuration : String? = null
    /**
     * Device id from the arguments. Every read, write and subscription is keyed by it, and it
     * stays empty until initData runs.
     */
    internal var did                 = ""
    private var model               = ""
    /**
     * Previous status, compared in updateNasStatus so the delete success or failure toast only
     * appears on a transition out of the deleting state.
     */
    private var lastNasStatus = ""
    /**
     * True once the delete-server attribute reads "1". It chooses between the settings layout and
     * the discovery layout in updateUI, and between re-reading and rediscovery in onRefresh.
     */
    internal var hasNasServer = false
    /**
     * Becomes true when the work mode attribute appears in a read result or a change event;
     * updateUI then adds a selectable work mode row instead of the fixed card-transfer row.
     */
    private var supportWorkMode = false
    /**
     * Kept so a dialog still showing is dismissed before a new one is built for another tapped
     * server.
     */
    internal var verifyDialog: VerifyInfoDialog? = null
    /**
     * Last reported interval value, kept so notifyAdapterData can label the interval row when it
     * re-inserts it after a switch back to mode "0".
     */
    private var mUploadInterval : String? = null
    /**
     * Built on first access over showItems, so rows are changed by mutating showItems and then
     * notifying this adapter. Each bean class is mapped to its binder, and the server binder's
     * click callback dispatches on the row's data tag.
     */
    private val mAdapter:BaseMultiTypeAdapter by lazy{
        BaseMultiTypeAdapter(showItems).apply {
            register(NasDescBeanV2::class.java, NasDescBinderV2())
            register(NasServerBean::class.java, NasServerBinder { view ->
                val tag = view.tag
                // Rows carry their bean as the view tag; a click on a view tagged with anything
                // else does nothing.
                if (tag is NasServerBean){

                    when(tag.data){
                        TYPE_NAS_WORK_MODE -> {
                            // Preselects the current mode. With no mode yet the string is "null",
                            // which matches neither choice, so nothing is checked.
                            showWorkModePicker("$workMode")
                        }
                        TYPE_NAS_TRANSFORM_INTEARVAL -> {
                            // A new picker is built for each tap and kept in the field. The row's
                            // current label is looked up in transformIntervalList to preselect it;
                            // this matches because both come from the same format strings. For
                            // example, ONE_HOUR yields the hours string with "1", which is entry
                            // 1.
                            transformIntervalPickerDialog = initTransformIntervalPickerDialog().also { picker ->
                                picker?.run {
                                    DialogUtils.INSTANCE.compatPadDialog(dialog, this@NasFragmentV2, DialogUtils.CompatDialogBuilder())
                                    setCurrentItem(transformIntervalList.indexOf(((view.tag as NasServerBean)).rightText))
                                    show()
                                }
                            }
                        }
                        TYPE_NAS_SAVE_DURATION -> {
                            // In direct upload mode this row shows rolling storage and has no
                            // picker, so taps are ignored.
                            if (workMode == "1") return@NasServerBinder
                            nasSaveDurationPickerDialog = initSaveDurationPickerDialog().also { picker ->
                                picker?.run {
                                    DialogUtils.INSTANCE.compatPadDialog(dialog, this@NasFragmentV2, DialogUtils.CompatDialogBuilder())
                                    // Preselects by label in the same way: a stored ONE_MONTH
                                    // shows the 30-day label, entry 1 of saveDurationList.
                                    setCurrentItem(saveDurationList.indexOf(((view.tag as NasServerBean)).rightText))
                                    show()
                                }
                            }
                        }
                        TYPE_NAS_MODIFY_PATH -> {
                            // Opens folder selection for the server currently reported as
                            // connected.
                            startForResult(SelectNasFragmentV2.newInstance(did,currentNasServerName,"modify_nas_folder"),REQ_SET_NAS_FOLDER)
                        }
                        TYPE_NAS_DELETE_HISTORY -> {
                            showDeleteDialog(TYPE_NAS_DELETE_HISTORY)
                        }
                        TYPE_NAS_SELECT_SERVER ->{
                            // Closes any credential dialog still showing before the reference is
                            // replaced, so at most one is open.
                            verifyDialog?.let {
                                if (it.isShowing) {
                                    it.dismiss()
                                }
                            }
                            //显示验证用户信息dialog
                            verifyDialog = VerifyInfoDialog.Builder(context)
                                .setTitle(getString(R.string.device_nas_title_popup))
                                .setDescription(getString(R.string.device_nas_hint_popup))
                                .setLeftText(getString(R.string.common_cancel))
                                .setRightText(getString(R.string.common_confirm_ok))
                                .create()?.also { dialog ->
                                    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                }
                            // On confirm, the tapped row's title becomes the host. Host, user and
                            // password are sent as one JSON string in the set-server attribute,
                            // and a loading dialog is shown; handleWritePropResult later continues
                            // with the verification query.
                            verifyDialog?.setOnRightClickListener{ user, password ->
                                val obj = JsonObject()
                                tempNasServerName = (tag as NasServerBean).title
                                obj.addProperty("host",tempNasServerName)
                                obj.addProperty("user",user)
                                obj.addProperty("password",password)
                                changeProp(ATTR_SET_NAS_SERVER,obj.toJsonStr())
                                showLoadingDialog()
                            }
                            verifyDialog?.show()
                        }
                    }
                }
            }.also { binder->
                binder.onRightClick = { view ->
                    // The binder tags the cell with its row, so the casts below hold. The switch's
                    // checked state is written as "1" or "0".
                    val value = if ((view as CommonCell).ivCellRightSelected) "1" else "0"
                    if ((view.tag as NasServerBean).data == TYPE_NAS_VIDEO_SWITCH) {
                        // Writes the new switch state, marks the row as loading, then re-reads all
                        // listened attributes. updateNasSaveSwitch clears the loading flag when a
                        // switch value comes back.
                        changeProp(ATTR_NAS_SAVE_VEDIO_SWITCH, value)
                        (view.tag as NasServerBean).isLoadingState = true
                        // Launched in the view lifecycle scope, so it is cancelled together with
                        // the view.
                        viewLifecycleOwner.lifecycleScope.safeLaunch {
                            queryProps(ATTRS)
                        }
                    }
                }
            })
            // Remove-storage button; it only asks for confirmation, and the delete-server write
            // happens in showDeleteDialog.
            register(NasDeleteBeanV2::class.java,NasDeleteBinderV2 {
                showDeleteDialog(TYPE_NAS_REMOVE_ACCESSTORY)
            })
            register(NasServerEmptyBeanV2::class.java,NasServerEmptyBinderV2())
            register(NasTitleBean::class.java,NasTitleBinder())
            register(NasDivider::class.java,NasDividerBinder())
        }
    }
    /**
     * Minute-precision format for the last write time, created on first use with the default
     * locale and time zone.
     */
    private val dateFormatWithoutSecond by lazy {
        SimpleDateFormat("yyyy/MM/dd HH:mm")
    }
    //nas状态显示的描述
    private fun getNasDesc(status:String? = "0"):String{
       // Maps a status code to its label. Pause shares the idle label with normal; "" and unlisted
       // codes such as 5 and 6 give an empty string.
       return when(status){
            "" -> ""
            NAS_STATUS_NORMAL -> getString(R.string.device_nas_state_free)
           NAS_STATUS_PAUSE_TRANSFORM -> getString(R.string.device_nas_state_free)
           NAS_STATUS_ERROR -> getString(R.string.device_nas_state_error)
            NAS_STATUS_TRANSFORMING -> getString(R.string.device_nas_state_transmitting)
            NAS_STATUS_DELETING_VIDEO -> getString(R.string.device_nas_state_delete)
            //分别是 正常，传输中，传输暂停，已删除，异常
            else -> ""
        }
    }

    //展示nas图标状态
    private fun getNasDrawableResId(status:String? = "0") = when(status){
        // Only the error status gets the abnormal icon; every other value, null included, gets the
        // normal one.
        NAS_STATUS_ERROR -> R.drawable.icon_nas_abnormal
        else -> R.drawable.icon_nas_normal
    }

    //根据状态来显示存储存储时长
    private fun getNasSaveDuration(value: String?): String {
        // Converts stored seconds to a day label. 2592000 / 86400 = 30, so ONE_MONTH shows 30
        // days, and TWELVE_MONTH is 31104000 / 86400 = 360 days. Values outside the five constants
        // give "".
        return when (value) {
            ONE_WEEK -> getString(R.string.device_nas_set_time_interval_day_1, "7")
            ONE_MONTH -> getString(R.string.device_nas_set_time_interval_day_1, "30")
            THREE_MONTH -> getString(R.string.device_nas_set_time_interval_day_1, "90")
            SIX_MONTH -> getString(R.string.device_nas_set_time_interval_day_1, "180")
            TWELVE_MONTH -> getString(R.string.device_nas_set_time_interval_day_1, "360")
            else -> ""
        }
    }
    //NAS 数据传输间隔
    private fun getNasTransformInterval(value:String?) = when(value) {
        // Only the three interval constants have labels. REAL_TIME ("60") shows the live-mode
        // string; any other value gives an empty label.
        ONE_HOUR -> getString(R.string.device_nas_set_time_interval_hours_1, "1")
        ONE_DAY -> getString(R.string.device_nas_set_time_interval_day_1, "1")
        REAL_TIME -> getString(R.string.camera_live_mode)
        //分别是 实时，1小时，1天
        else -> ""
    }

    /**
     * Labels the two work modes; any other value, null included, leaves the row's right text
     * empty.
     */
    private fun getNasWorkMode(value: String?) = when (value) {
        "0" -> getString(R.string.camera_nas_storage_type_SD_transfer)
        "1" -> getString(R.string.camera_nas_storage_type_direct_upload)
        else -> ""
    }

    //保持nas状态视图更新
    private fun updateNasStatus(nasStatus:String){

        // The cast requires the description row to be present; updateUI, handleNasServers and
        // showEmptyServersPage each add it first.
        val itemDescBean = showItems.firstOrNull { it is NasDescBeanV2 && it.data == TYPE_NAS_DESC }
                as NasDescBeanV2
        // The error flag is set for every status before the branches, so leaving the error state
        // clears it.
        itemDescBean.isNasError = nasStatus == NAS_STATUS_ERROR
        when(nasStatus){
            NAS_STATUS_ERROR -> {
                //删除失败
                if (lastNasStatus == NAS_STATUS_DELETING_VIDEO){
                    showToast(getString(R.string.device_nas_set_delete_fail))
                }
                itemDescBean.deviceIconResId = getNasDrawableResId(nasStatus)
                itemDescBean.stateDesc = getNasDesc(nasStatus)
            }
            NAS_STATUS_NORMAL ->{
                //删除成功
                if (lastNasStatus == NAS_STATUS_DELETING_VIDEO){
                    showToast(getString(R.string.device_nas_set_delete_success))
                }
                itemDescBean.deviceIconResId = getNasDrawableResId(nasStatus)
                itemDescBean.stateDesc = getNasDesc(nasStatus)
            }
            NAS_STATUS_PAUSE_TRANSFORM ->{
                //传输暂停
                showToast(getString(R.string.device_nas_toast4))
                itemDescBean.deviceIconResId = getNasDrawableResId(nasStatus)
                itemDescBean.stateDesc = getNasDesc(nasStatus)
            }
            else ->{
                itemDescBean.deviceIconResId = getNasDrawableResId(nasStatus)
                itemDescBean.stateDesc = getNasDesc(nasStatus)
            }
        }
        // Every status except error re-enables the setting rows. This call also refreshes the
        // whole list, which covers the description row changes made above.
        updateItemClickable(nasStatus != NAS_STATUS_ERROR)
        // Stored last so the transition checks above compare against the previous status.
        lastNasStatus = nasStatus
    }
    //异常状态下不可点击
    private fun updateItemClickable(clickable: Boolean) {
        // Only NasServerBean rows are toggled; the description, divider and remove rows keep their
        // state.
        showItems.forEach { item ->
            if (item is NasServerBean) {
                item.isDisable = !clickable
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    //更新nas数据传输间隔视图
    private fun updateNasTransformInterval(value: String?) {

        // Stored even when the row is absent, so a later return to mode "0" shows the right label.
        mUploadInterval = value;
        val nasServerBeanTransfromInterval = showItems.firstOrNull {
            it is NasServerBean && it.data == TYPE_NAS_TRANSFORM_INTEARVAL
        }

        // In direct upload mode the row has been removed, so the value is only kept.
        if (nasServerBeanTransfromInterval != null) {
            (nasServerBeanTransfromInterval as NasServerBean).rightText = getNasTransformInterval(value)
            mAdapter.notifyItemChanged(showItems.indexOf(nasServerBeanTransfromInterval))
            return
        }
    }


    //更新nas  存储时长视图
    private fun updateSaveDuration() {
        val nasServerBeanSaveDuration  = showItems.firstOrNull {
            it is NasServerBean && it.data == TYPE_NAS_SAVE_DURATION
        }
        (nasServerBeanSaveDuration as? NasServerBean)?.apply {
            if (workMode == "1") {
                title = getString(R.string.camera_nas_rolling_storage)
                this.rightViewType = -1
                leftSubText = getString(R.string.camera_nas_rolling_storage_tips)
                rightText = ""
            } else {
                title = getString(R.string.device_nas_set_storage_length)
                rightText = getNasSaveDuration(saveDuration)
                this.rightViewType = 3
                leftSubText = ""
            }
        }
        mAdapter.notifyItemChanged(showItems.indexOf(nasServerBeanSaveDuration))
    }
    /**
     * Keeps the interval row in step with workMode without rebuilding the list. Mode "0" inserts
     * it when missing, mode "1" removes it, and any other value leaves the rows alone before the
     * full refresh.
     */
    private fun notifyAdapterData() {
        // 卡存转发模式下补上传输间隔项，直接上传模式下移除传输间隔项
        val transforInterval = showItems.firstOrNull { it is NasServerBean && it.data == TYPE_NAS_TRANSFORM_INTEARVAL }
        if (workMode == "0") {
            //默认
            if (transforInterval == null) {
              // The row is inserted only when the work mode row exists, so with supportWorkMode
              // false nothing is added here.
              var  nasServerBeanWorkMode  =  showItems.firstOrNull { it is NasServerBean && it.data == TYPE_NAS_WORK_MODE }
              if (nasServerBeanWorkMode != null) {
                nasServerBeanWorkMode = nasServerBeanWorkMode as NasServerBean
                val index =  showItems.indexOf(nasServerBeanWorkMode)
                var pref = NasServerBean(
                    getString(R.string.device_nas_set_time_interval),
                    rightViewType =  TYPE_NAS_TRANSFORM_INTEARVAL,
                    bgCornerType = BgCornerType.MIDDLE,
                    rightText = getNasTransformInterval(mUploadInterval),
                ).apply {
                    data = TYPE_NAS_TRANSFORM_INTEARVAL
                }
                // Placing it at index + 1 restores the updateUI order: switch, work mode,
                // interval, storage duration.
                showItems.add(index + 1,pref)
              }
            }
        } else if(workMode == "1"){
            //直接上传
            if (transforInterval != null) {
                showItems.remove(transforInterval)
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Latest work mode reported by the device, null until one arrives. updateUI treats null like
     * "0" and includes the interval row.
     */
    private var workMode: String? = null
    private fun updateWorkMode() {
        val workModeItem = showItems.firstOrNull { it is NasServerBean && it.data == TYPE_NAS_WORK_MODE }
        // Only the bean changes here. Both callers of setWorkMode run notifyAdapterData next, and
        // that call refreshes the whole list.
        if (workModeItem is NasServerBean) {
            workModeItem.rightText = getNasWorkMode(workMode)
        }

    }

    private fun updateModifyTime(l:Long){
        // The attribute holds epoch milliseconds as text, and Date takes milliseconds, so the
        // value is used unscaled.
        val item = showItems.firstOrNull { it is NasDescBeanV2 && it.data == TYPE_NAS_DESC } as NasDescBeanV2
        item.modifyTime = dateFormatWithoutSecond.format(Date(l)).toString()
        mAdapter.notifyItemChanged(showItems.indexOf(item))
    }
    //nas传输视频开关状态更新
    private fun updateNasSaveSwitch(value:String?){

        val item = showItems.firstOrNull { it is NasServerBean && it.data == TYPE_NAS_VIDEO_SWITCH } as NasServerBean
        // TextUtils.equals accepts null, so a missing value shows the switch off.
        item.isOpen = TextUtils.equals(STATUS_ON, value)
        item.isLoadingState = false
        mAdapter.notifyItemChanged(showItems.indexOf(item))
    }

    /**
     * Scoped to this fragment by viewModels; every read, write and subscription goes through it
     * with did.
     */
    internal val nasViewModel by viewModels<NasViewModelV2>()
    /**
     * Backing list shared with mAdapter; each helper mutates it in place and then notifies the
     * adapter.
     */
    internal val showItems = Items()
    /**
     * Set in onViewCreated and cleared in onDestroyView, so callers use safe calls and skip view
     * work when there is no view.
     */
    internal var binding : LmCameraFragmentNasSaveBinding? = null
    //数据传输间隔选择器
    private var transformIntervalPickerDialog: SinglePicker<String>? = null
    private var nasSaveDurationPickerDialog: SinglePicker<String>? = null
    /**
     * Counts consecutive empty server-list results across both empty cases in handleNasServers. It
     * is reset to 0 on success or when retries run out.
     */
    internal var requestPollCount = 0
    var bottomSingleCheckWithEnableItemDialog: BottomSingleCheckDialog? = null

    private  fun showWorkModePicker(workMode:String?) {

        // Closes an earlier sheet first so two never stack.
        bottomSingleCheckWithEnableItemDialog?.dismiss()
        val items: MutableList<BottomSingleCheckDialog.SingleChoiceItem> = ArrayList()
        // Each choice carries its attribute value, "0" or "1", as its id, and is checked when that
        // value equals the current mode.
        items.add(
        BottomSingleCheckDialog.SingleChoiceItem(
                getString(R.string.camera_nas_storage_type_SD_transfer),
                 "0",
                  getString(R.string.camera_nas_storage_type_SD_transfer_tips),
                    "0" == workMode,
                    true,
                    null
                ))
        items.add(BottomSingleCheckDialog.SingleChoiceItem(
                getString(R.string.camera_nas_storage_type_direct_upload),
                "1",
                getString(R.string.camera_nas_storage_type_direct_upload_tips),
                "1" == workMode,
                true,
                null
        ))
        // The listener closes the sheet and writes the chosen id to the work mode attribute. It
        // touches no rows; they change when a work mode value arrives through onDataChangeEvent or
        // handleQueryResult.
        val modeDialog =
            BottomSingleCheckDialog
                .BottomSingleCheckDialogBuilder(activity)
                .setTitle(getString(R.string.other_work_mode))
                .setSubTitle(WidgetTemplateUtils.unwrapExpression(""))
                .setChoices(items)
                .setListener { item ->
                    bottomSingleCheckWithEnableItemDialog?.dismiss()
                    item.id?.let {
                        changeProp(ATTR_NAS_WORK_MODE, it)
                    }
                }
                .build()
        DialogUtils.INSTANCE.compatPadDialog(modeDialog, this@NasFragmentV2, DialogUtils.CompatDialogBuilder())
        bottomSingleCheckWithEnableItemDialog = modeDialog
        modeDialog.show()
    }

    //存储时长
    private fun initSaveDurationPickerDialog(): SinglePicker<String> {
        val savePicker =  SinglePicker<String>(context, saveDurationList)
        savePicker.setTitle(getString(R.string.device_nas_set_storage_length))
        // Picker index maps to constants in list order: 0 → ONE_WEEK, 1 → ONE_MONTH, 2 →
        // THREE_MONTH, 3 → SIX_MONTH. Anything else maps to TWELVE_MONTH.
        savePicker.setOnIndexPickListener { index ->
            changeProp(ATTR_NAS_SAVE_DURATION,
                when (index) {
                    0 -> ONE_WEEK
                    1 -> ONE_MONTH
                    2 -> THREE_MONTH
                    3 -> SIX_MONTH
                    else -> TWELVE_MONTH
                }
            )
            // The picker closes right after the write; the row label changes only when a new
            // duration value is set through setSaveDuration.
            savePicker.dismiss4()
        }
        return savePicker
    }

    /**
     * Labels are in picker order and match both the index mapping in initSaveDurationPickerDialog
     * and the output of getNasSaveDuration, so a row label can be found in this list.
     */
    private val saveDurationList by lazy {
        listOf(getApp().getString(R.string.device_nas_set_time_interval_day_1, "7"),
            getApp().getString(R.string.device_nas_set_time_interval_day_1, "30"),
            getApp().getString(R.string.device_nas_set_time_interval_day_1, "90"),
            getApp().getString(R.string.device_nas_set_time_interval_day_1, "180"),
            getApp().getString(R.string.device_nas_set_time_interval_day_1, "360"))
    }

    override fun getResLayoutId()  = R.layout.lm_camera_fragment_nas_save

    /**
     * did is read first because every call below needs it. hasNasServer is still false here, so
     * updateUI builds the unbound layout with its description row until a delete-server value says
     * otherwise.
     */
    override fun initData(savedInstanceState: Bundle?) {
        arguments?.also { bd ->
            did = bd.getString("did","")
            model = bd.getString("model","")
            //初始化获取nas设备是否有绑定nas服务
            nasViewModel.queryNasDeleteServer(did, listOf(ATTR_NAS_DELETE_SERVER))
            updateUI()
            nasViewModel.subscribeProps(did, ATTRS)
        }
    }

    /**
     * On a bound device, pull-to-refresh re-reads every listened attribute; on an unbound one it
     * restarts server discovery. The spinner is stopped in the query and server-list handlers.
     */
    override fun onRefresh() {
        if(hasNasServer) {
            queryProps(ATTRS)
        }else{
            startQueryNasServers()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound for each created view and cleared in onDestroyView.
        binding = LmCameraFragmentNasSaveBinding.bind(view)
        initView()
    }
    
    private fun initView(){
        binding?.run {
            container.run {
                setBackgroundColor(ContextCompat.getColor(context,R.color.main_bg_color))
            }
            titleBar.run {
                setImageViewRight(R.drawable.icon_nas_warn)
                setImageViewRightVisible(true)
                setmShowShadowLine(false)
                setTextCenter(getString(R.string.device_nas))
                // The right icon opens the NAS help page.
                setOnRightClickListener {
                    SettingWebActivity.openAiotPageWithoutContext(UrlBuilder.PageType.NAS_HELP_PAGE);
                }
                setBackgroundColor(ContextCompat.getColor(context,R.color.main_bg_color))
            }
            rvItems.adapter = mAdapter
            rvItems.layoutManager = LinearLayoutManager(rvItems.context)
            //下拉刷新
            swipeRefreshView.setOnRefreshListener(this@NasFragmentV2)
        }
    }
    internal fun queryProps(list:List<String>){
        nasViewModel.queryPropsByLiveData(did, list)
    }

    //删除历史视频和移除NAS存储
    private fun showDeleteDialog(type:Int){
        // All three texts are chosen by the same type. Any other type gives empty texts, and its
        // confirm writes nothing.
        val title = when(type){
            TYPE_NAS_DELETE_HISTORY -> getString(R.string.device_nas_set_delete_text_1, currentNasFolderName)
            TYPE_NAS_REMOVE_ACCESSTORY -> getString(R.string.device_nas_set_remove_text)
            else -> ""
        }
        val contentInfo = when(type){
            TYPE_NAS_DELETE_HISTORY -> getString(R.string.app_device_of7rwl)
            TYPE_NAS_REMOVE_ACCESSTORY -> getString(R.string.device_nas_set_remove_hint)
            else -> ""
        }
        val confirmText = when(type){
            TYPE_NAS_DELETE_HISTORY -> getString(R.string.doorlock_delete)
            TYPE_NAS_REMOVE_ACCESSTORY -> getString(R.string.home_setting_remove)
            else -> ""
        }
        SecondaryConfirmationDialog()
            .setUIType(1000)
            .setGravity(Gravity.CENTER)
            .setContentGravity(Gravity.CENTER)
            .setTitle(title)
            .setContentInfo(contentInfo)
            .setConfirmClickListener(confirmText) { dialog, _ ->
                dialog.dismiss()
                // Both confirmations write "1" to their attribute; nothing in the list is changed
                // here.
                when(type){
                    TYPE_NAS_DELETE_HISTORY ->{
                        changeProp(ATTR_NAS_DELETE_HISTORY,"1")
                    }
                    TYPE_NAS_REMOVE_ACCESSTORY ->{
                        changeProp(ATTR_NAS_DELETE_SERVER,"1")
                    }
                }
            }.also {
                DialogUtils.INSTANCE.compatPadDialog(it, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.CENTER))
            }.show(childFragmentManager, "NAS")
    }
    /**
     * Every settings change goes through this single write of one attribute value for did; the
     * rows are not changed locally.
     */
    internal fun changeProp(attr:String,value:String){
        nasViewModel.writeProp(did, attr, value)
    }
    //nas数据传输间隔选择器
    private fun initTransformIntervalPickerDialog(): SinglePicker<String> {
        val transformPicker = SinglePicker<String>(context, transformIntervalList)
        //设置对话框的标题文字
        transformPicker.setTitle(getString(R.string.device_nas_set_time_interval))
        // Index 0 → REAL_TIME ("60"), 1 → ONE_HOUR ("3600"), anything else → ONE_DAY ("86400", 24
        // × 3600), in the order of transformIntervalList.
        transformPicker.setOnIndexPickListener { index ->
            var attr = ATTR_NAS_TRANSFORM_INTERVAL
            var value = when(index){
                0 -> REAL_TIME //实时
                1 -> ONE_HOUR //1小时
                else -> ONE_DAY //1天
            }
            changeProp(attr,value)
            transformPicker.dismiss4()
        }
        return transformPicker
    }
    //nas数据传输间隔
    private val transformIntervalList by lazy {
        listOf(getApp().getString(R.string.camera_live_mode),getApp().getString(R.string.device_nas_set_time_interval_hours_1 , "1"),getApp().getString(R.string.device_nas_set_time_interval_day_1, "1"))
    }
    /**
     * Starts discovery by writing a fixed value to the server-list attribute. A successful write
     * reported on getWritePropNasFlow leads to loadNasServersData.
     */
    internal fun startQueryNasServers(){
        val value = mapOf("nas_server_list" to "[\"123\",\"456\",\"789\"]")
        nasViewModel.writeNasServerProp(did, value)
    }
    override fun initObserver(savedInstanceState: Bundle?) {
        NasFragmentV2InitObserver(this).observe(lifecycleScope)

        // On the LiveData path, success and error both close the loading dialog and stop the
        // refresh spinner. Only success handles the list; errors are logged.
        nasViewModel.queryPropLiveData.observe(this) {
            when (it) {
                is Response.Success -> {
                    dismissDialog()
                    binding?.swipeRefreshView?.isRefreshing = false
                    handleQueryResult(it.data as List<ReadResourceRespondEntity>)
                }
                is Response.Error -> {
                    dismissDialog()
                    binding?.swipeRefreshView?.isRefreshing = false
                    Logs.e(it.message)
                }
                else -> {}
            }
        }

        // repeatOnLifecycle starts these three collectors each time the fragment reaches STARTED
        // and cancels them when it drops below, so no result is handled while stopped.
        lifecycleScope.safeLaunch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                nasViewModel.getQueryPropFlow().filterIsInstance<Response.Success<*>>().onEach {
                    handleQueryResult(it.data as List<ReadResourceRespondEntity>)
                }.launchIn(this)
                // 跟进nas流程状态，状态发生变化，则获取NAS属性集
                nasViewModel.getPropNasFlow().filterIsInstance<Response.Success<DevicePropChangeEvent>>().onEach {
                    // Of the reported attributes, only the set-server one leads to further work,
                    // in handleWritePropResult.
                    handleWritePropResult(it.data.getAttr())
                }.launchIn(this)
                nasViewModel.getWritePropNasFlow().filterIsInstance<Response.Success<*>>().onEach {
                    // Any successful write reported here, the discovery write included, triggers a
                    // read of the server list.
                    loadNasServersData()
                }.launchIn(this)
            }
        }
    }

    /**
     * Runs runnable once after the delay and returns its Job; for example, 5 seconds becomes 5000
     * ms. flowOn moves only the delay onto IO, so runnable runs in lifecycleScope on the main
     * thread and is cancelled if the lifecycle ends first. catch comes after onEach, so an
     * exception from runnable is printed rather than rethrown.
     */
    private fun delayOperate(duration:Long,timeUnit: TimeUnit,runnable: () -> Unit):Job{
        val tempTimeUnit = timeUnit.toMillis(duration)
        return flow {
            delay(tempTimeUnit)
            emit(Unit)
        }
            .flowOn(Dispatchers.IO)
            .onEach {
                runnable()
            }
            .catch { it.printStackTrace() }
            .launchIn(lifecycleScope)
    }
    /**
     * Makes initImmersionBar use dark navigation icons and a dark status bar font.
     */
    override fun isDarkMode(): Boolean {
        return true
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus rejects registering the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 接收设备属性变化事件
     * @param event 属性变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataChangeEvent(event: DevicePropChangeEvent) {
        // Events without an attribute name are ignored; the rest are routed by name to the same
        // updaters handleQueryResult uses.
        val attr = event.getAttr() ?: return
        val value = event.getValue()
        when (attr) {
            ATTR_NAS_SAVE_DURATION -> setSaveDuration(value)
            ATTR_NAS_TRANSFORM_INTERVAL -> updateNasTransformInterval(value)
            ATTR_SET_NAS_SERVER -> {
                try {
                    // Only the "host" field of the JSON value is kept; on a parse error the trace
                    // is printed and the previous name stays.
                    currentNasServerName = JSON.parseObject(value).getString("host")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            ATTR_MODIFY_TIME -> {
                // The value is epoch milliseconds as text.
                updateModifyTime(value!!.toLong())
            }
            ATTR_SET_NAS_FOLDER -> {
                currentNasFolderName = value ?: ""
            }
            ATTR_NAS_SAVE_VEDIO_SWITCH -> updateNasSaveSwitch(value)
            ATTR_NAS_WORK_MODE -> {
                // The first work mode event rebuilds the list with the selectable work mode row.
                // If a server is bound it then re-reads all attributes, because updateUI creates
                // rows without values. Later events only update the mode and the rows.
                if (!supportWorkMode) {
                    supportWorkMode = true
                    updateUI()
                    if (hasNasServer) {
                        queryProps(ATTRS)
                    }
                }
                // setWorkMode relabels the rows, then notifyAdapterData inserts or removes the
                // interval row and refreshes the list.
                setWorkMode(value)
                notifyAdapterData()
            }
            ATTR_NAS_STATUS -> updateNasStatus(value!!)
            ATTR_NAS_DELETE_SERVER ->{
                // "1" means a server is bound; any other value, null included, switches to
                // discovery.
                hasNasServer = TextUtils.equals(value,"1")
                updateUI()
                if (hasNasServer) {
                    queryProps(ATTRS)
                } else {
                    startQueryNasServers()
                }
            }
        }
    }

    private fun setSaveDuration(value: String?) {
        // Stored first because updateSaveDuration reads the field, not an argument.
        saveDuration = value
        updateSaveDuration()
    }

    private fun setWorkMode(value: String?) {
        // Set before the updates because both of them read the field.
        workMode = value
        updateWorkMode()
        updateSaveDuration()
    }

    override fun onDestroy() {
        // Unregisters before super and unsubscribes the same ATTRS that initData subscribed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        nasViewModel.unsubscribeProps(did, ATTRS)
        super.onDestroy()
    }

    override fun initImmersionBar()  {
        ImmersionBar.with(this)
            .navigationBarEnable(true)
            .navigationBarColor(getNavigationBgColor())
            .navigationBarDarkIcon(isDarkMode())
            .statusBarDarkFont(isDarkMode())
            .statusBarColor(R.color.main_bg_color)
            .init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so later callbacks see no binding and skip view access.
        binding = null
    }
    
    override fun <T : View> findViewByIdCached(owner: com.cytavel.kace.ViewOwner, id: Int, viewClass: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }

    internal fun updateUI() {
        // Rebuilds every row from the flags and drops earlier row state; right-side values are not
        // filled here but by the update helpers. The bound order is: description, video switch
        // (TOP), work mode or fixed row, interval unless mode is "1", duration (BOTTOM), divider,
        // path (TOP), delete history (BOTTOM), spacer, remove button.
        showItems.clear()
        if (hasNasServer){
            showItems.add(NasDescBeanV2(getNasDrawableResId() ,getNasDesc(),"" ,true).also { it.data = TYPE_NAS_DESC })
            showItems.add(NasServerBean(getString(R.string.device_nas_set_storage_switch), rightViewType = TYPE_NAS_VIDEO_SWITCH, bgCornerType = BgCornerType.TOP).also { it.data = TYPE_NAS_VIDEO_SWITCH })
            if (supportWorkMode) {
                val workMode = NasServerBean(
                    getString(R.string.other_work_mode),
                    rightViewType = 3,
                    bgCornerType = BgCornerType.MIDDLE).also { it.data = TYPE_NAS_WORK_MODE }
                showItems.add(workMode)
            } else {
                // No data tag is set on this fixed card-transfer row.
                showItems.add(NasServerBean(getString(R.string.app_device_1naujsp), rightViewType = -1, leftSubText =  getString(R.string.camera_nas_storage_type_SD_transfer_tips)))
            }
            // null counts as not "1", so the interval row is included before any mode arrives.
            if (workMode != "1") {
                val transferInterval = NasServerBean(
                    getString(R.string.device_nas_set_time_interval),
                    rightViewType = TYPE_NAS_TRANSFORM_INTEARVAL,
                    bgCornerType = BgCornerType.MIDDLE).also { it.data = TYPE_NAS_TRANSFORM_INTEARVAL }
                showItems.add(transferInterval)
            }
            showItems.add(NasServerBean(getString(R.string.device_nas_set_storage_length), rightViewType = 3, bgCornerType = BgCornerType.BOTTOM).also { it.data = TYPE_NAS_SAVE_DURATION })
            showItems.add(NasDivider())
            showItems.add(NasServerBean(getString(R.string.device_nas_set_path), rightViewType = 3, bgCornerType = BgCornerType.TOP).also { it.data = TYPE_NAS_MODIFY_PATH })
            showItems.add(NasServerBean(getString(R.string.device_nas_set_delete), rightViewType = 3, bgCornerType = BgCornerType.BOTTOM).also { it.data = TYPE_NAS_DELETE_HISTORY })
            showItems.add(NasDivider(R.dimen.px8))
            showItems.add(NasDeleteBeanV2(getApp().resources.getString(R.string.device_nas_set_remove)).also { it.data = TYPE_NAS_REMOVE_ACCESSTORY })
        }else{
            // Unbound layout: the description row with the unbind icon, then the empty-server
            // placeholder.
            showItems.add(NasDescBeanV2(R.drawable.icon_nas_unbind).also { it.data = TYPE_NAS_DESC })
            showItems.add(NasServerEmptyBeanV2(true))
        }

        mAdapter.notifyDataSetChanged()
    }

    internal fun handleQueryResult(resList: List<ReadResourceRespondEntity>) {
        // An empty read shows the empty-server page and skips all updates.
        if (resList.isEmpty()) {
            showEmptyServersPage()
            return
        }
        // Presence decides support, not the value, so a read lacking the attribute turns the work
        // mode row off at the next updateUI.
        val supportWorkMode = resList.find {
            it.getAttr() ==  ATTR_NAS_WORK_MODE
        } != null
        this.supportWorkMode = supportWorkMode
        //是否绑定Nas服务
        val bind = resList.find { it.getAttr()  ==  ATTR_NAS_DELETE_SERVER }
        // The layout is rebuilt before the per-attribute updates below, so the rows they look up
        // exist. If the batch has no delete-server entry, the current layout and hasNasServer stay
        // as they are.
        bind?.apply {
            hasNasServer = value == "1"
            updateUI()
            if (!hasNasServer) {
                startQueryNasServers()
                return
            }
        }

        mNasResources.clear()
        mNasResources.addAll(resList)
        resList.forEach {
            when (it.getAttr()) {
                ATTR_NAS_STATUS ->{
                    updateNasStatus(it.value ?: "")
                }
                ATTR_NAS_TRANSFORM_INTERVAL -> updateNasTransformInterval(it.value)
                ATTR_MODIFY_TIME -> {
                    it.value?.apply {
                        try {
                            updateModifyTime(toLong())
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
                ATTR_NAS_SAVE_DURATION -> setSaveDuration(it.value)
                ATTR_NAS_WORK_MODE -> {
                    // Same pair of calls as the work mode branch of onDataChangeEvent.
                    setWorkMode(it.value)
                    notifyAdapterData()
                } // 存储模式
                ATTR_NAS_SAVE_VEDIO_SWITCH -> updateNasSaveSwitch(it.value)
                // A null value becomes the text "null" through toString.
                ATTR_SET_NAS_FOLDER -> currentNasFolderName = it.value.toString()
                ATTR_SET_NAS_SERVER -> {
                    try {
                        // Uses org.json here while onDataChangeEvent uses fastjson; both read only
                        // "host".
                        currentNasServerName = JSONObject(it.value.toString()).getString("host")
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    internal fun handleWritePropResult(attr: String?) {
        // Only a set-server write starts verification: a loading dialog, then after DELAY_DURATION
        // (5 s) a read of the verification-result attribute. Other attributes are ignored.
        when (attr) {
            ATTR_SET_NAS_SERVER -> {
                showLoadingDialog()
                delayOperate(DELAY_DURATION,TimeUnit.SECONDS){
                    nasViewModel.queryVerifyInfo(did,listOf(ATTR_VERIFY_USERINFO))
                }
            }
        }
    }
    private val mNasResources: MutableList<ReadResourceRespondEntity> by lazy { mutableListOf() }
    /**
     * 初始化nas server list
     */
    internal fun handleNasServers(data: List<ReadResourceRespondEntity>) {
        Log.d("NasFragment", "loadNasServersData()  dataStr="+data)

        // Only the first entry is read; its value is a JSON array of server names. Empty input
        // retries after 1 second while requestPollCount < POLL_COUNT. Counts 0 to 4 schedule
        // retries, so six empty results in a row end on the empty page with the counter back at 0.
        if (data.isEmpty()){
            if (requestPollCount < POLL_COUNT){
                Log.d("NasFragment", "loadNasServersData() dataArray empty, schedule retry. requestPollCount=" + requestPollCount)
                delayOperate(
                    1,
                    TimeUnit.SECONDS
                ) {
                    Log.d("NasFragment", "loadNasServersData() retry trigger (empty dataArray)")
                    loadNasServersData()
                }
                requestPollCount++
            }else{
                Log.w("NasFragment", "loadNasServersData() dataArray empty after polls, showEmptyServersPage")
                showEmptyServersPage()
                requestPollCount = 0
            }
            return
        }

        val dataBean = data[0]

        showItems.clear()
        // Discovery layout: the unbind description row and a list title, followed by one row per
        // server.
        showItems.add(NasDescBeanV2(R.drawable.icon_nas_unbind).also { it.data = TYPE_NAS_DESC })
        showItems.add(NasTitleBean(getString(R.string.device_nas_list)))
        try {
            val dataArray : List<String> = Gson().fromJson(dataBean.value,object:TypeToken<List<String>>(){}.type)
            if(dataArray.isNotEmpty()) {
                dismissDialog()
                binding?.swipeRefreshView?.isRefreshing = false
                val count = dataArray.size
                val isOnlyOne = count == 1
                // Corner types group the rows: a single server is ONLY_ONE, and three servers give
                // TOP, MIDDLE, BOTTOM. Each row carries TYPE_NAS_SELECT_SERVER, so a tap opens the
                // credential dialog.
                dataArray.mapIndexed { index, item ->
                    val cornerType = when {
                        isOnlyOne -> BgCornerType.ONLY_ONE
                        index == 0 -> BgCornerType.TOP
                        index == count - 1 -> BgCornerType.BOTTOM
                        else -> BgCornerType.MIDDLE
                    }
                    showItems.add(NasServerBean(
                        title =  item,
                        rightViewType = 3,
                        bgCornerType = cornerType,
                        drawableLeft = R.drawable.icon_nas_server
                    ).also { it.data = TYPE_NAS_SELECT_SERVER })
                }

                // Reset so a later discovery gets the full retry count.
                requestPollCount = 0

                mAdapter.notifyDataSetChanged()
            }else{
                // Same retry rule as the empty-input case above, sharing the same counter.
                if (requestPollCount < POLL_COUNT){
                    delayOperate(1,TimeUnit.SECONDS){
                        loadNasServersData()
                    }
                    requestPollCount++
                }else{
                    showEmptyServersPage()
                    requestPollCount = 0
                }
            }
        }catch (t:Throwable)
        {
            t.printStackTrace()
        }
    }

    /**
     * load nas server info
     */
    internal fun loadNasServersData(){
        // Reads only the server-list attribute; the result is parsed by handleNasServers.
        nasViewModel.queryNasServers(did, listOf(ATTR_GET_NAS_SERVERS))
    }

    /**
     * 当获取不到nas列表的时候展示的
     */
    internal fun showEmptyServersPage(){
        // Ends any loading and refreshing, then replaces the list with the description row and an
        // empty-server placeholder carrying the no-servers text.
        dismissDialog()
        binding?.swipeRefreshView?.isRefreshing = false
        showItems.clear()
        showItems.add(NasDescBeanV2(R.drawable.icon_nas_unbind).also { it.data = TYPE_NAS_DESC })
        showItems.add(NasServerEmptyBeanV2(false,getString(R.string.device_nas_list_null)))
        mAdapter.notifyDataSetChanged()
    }
}
