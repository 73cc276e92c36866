/*
 * Shows a camera device's RTSP streaming setting: an on/off switch, the user name, password and
 * address parsed from a stream URL, and a list of stream URLs that can be copied. onCreate reads
 * the device id and hands it to SettingViewModel. queryResValue asks that view model for the
 * enable flag, the URL list and the work mode, and the resKeyValueMapLiveData observer applies
 * each answer to the views. Device property events for this device trigger a new query. A switch
 * click may first show a tip dialog, then writes the opposite enable value, and the switch only
 * changes once the device's new map arrives.
 */
package com.drabevan.module.camera.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseBinderAdapter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraRtspSettingBinding
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.drabevan.module.camera.setting.adapter.TextCopyItemBinder
import com.drabevan.module.camera.setting.adapter.TextCopyItemEntity
import com.drabevan.module.camera.ui.dialog.RtspTipDialog
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import bus.EventDispatcher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@Route(path = "/lm_camera/MELNOVIK_CAMERA_RTSP_SETTING_FRAGMENT")
open class CameraRtspSettingFragment : BaseFragment(), AndroidExtensions {

    /**
     * Both view models are scoped to the fragment returned by CameraUtils2.findRootFragment, so
     * every fragment under that owner shares the same instances and their live data.
     */
    private val settingViewModel: SettingViewModel by viewModels({ CameraUtils2.findRootFragment(this) })
    private val controllerViewModel: ControllerViewModel by viewModels({ CameraUtils2.findRootFragment(this) })
    /**
     * Backs the adapter. setNewInstance receives this same list, so updateAdapter rebuilds it in
     * place and then notifies. Copy clicks index into it by adapter position.
     */
    private val list = mutableListOf<Any>()
    private val resList = mutableListOf<String>()
    private val binding: LmCameraRtspSettingBinding by lazy {
        LmCameraRtspSettingBinding.inflate(layoutInflater)
    }

    private var did: String? = null
    private var model: String? = null
    private var titleStr: String? = null
    private var adapter: BaseBinderAdapter? = null
    private var isRtspEnable: Boolean = false
    /**
     * Entries are only added or overwritten, never removed. An overwritten key keeps its first
     * insertion position, which fixes the order that parseJson and updateAdapter see.
     */
    private var urlMap = LinkedHashMap<String, String>()
    private var urlV2Map = LinkedHashMap<String, String>()
    /**
     * Raw URL-list JSON from the latest map, possibly null. The switch click checks it to decide
     * whether to wait for URLs after enabling.
     */
    private var lastRtspUrlJson: String? = null
    /**
     * True between an enable write that had no URL data yet and the map that ends the loading
     * dialog.
     */
    private var isWaitingRtspUrlAfterEnable: Boolean = false

    /**
     * Persisted flag that defaults to true. showTipDialog clears it, so the first-enable tip is
     * shown at most once per stored preference.
     */
    private var rtspTipDialogEnable: Boolean
        get() = Prefer.getBoolean("camera_rtsp_dialog_show", true, "camera_device_sp")
        set(value) {
            Prefer.putBoolean("camera_rtsp_dialog_show", value, "camera_device_sp")
        }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_rtsp_setting
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        tvToolbarRight?.visibility = View.VISIBLE
        tvToolbarRight?.isEnabled = false
        tvToolbarRight?.alpha = 0.2f
        settingViewModel.singleRefreshLiveEvent.observe(this) {
            queryResValue()
        }
        settingViewModel.resKeyValueMapLiveData.observe(this) {
            // hasWorkMode stays true once the key has appeared. A non-numeric value leaves the
            // previous workMode, initially -1, in place.
            val workMode = it[WORK_MODE_KEY]
            if (workMode != null) {
                hasWorkMode = true
                workMode.toIntOrNull()?.let { mode -> this.workMode = mode }
            }
            binding.tvNote5.visibility = if (hasWorkMode) View.VISIBLE else View.GONE
            updateSwitchAlpha()
            val enable = it[RTSP_ENABLE_KEY]
            // When the map lacks the enable key, the current switch state is kept.
            if (enable != null) {
                setRtspEnable(enable == "1")
            }
            lastRtspUrlJson = it[RTSP_URL_LIST_KEY]
            parseJson(it)
            updateAdapter()
            updateViewState()
            // Ends the wait when the URL JSON has at least one key, or when the device reports
            // RTSP off. For example, a map with rtsp_enable "1" and rtsp_url "{}" keeps the
            // loading dialog up until a later map brings a non-empty object.
            if (isWaitingRtspUrlAfterEnable) {
                if (hasRtspUrlData(lastRtspUrlJson)) {
                    dismissDialog()
                    isWaitingRtspUrlAfterEnable = false
                } else if (!isRtspEnable) {
                    dismissDialog()
                    isWaitingRtspUrlAfterEnable = false
                }
            }
        }
        queryResValue()
    }

    /**
     * Each value is read with getString into urlMap. The last entry in urlMap order feeds
     * parseRtspUrl. Malformed JSON is caught; entries put before the failure remain, and resList
     * is then left unchanged.
     */
    private fun parseJson(map: Map<String, String>) {
        try {
            map[RTSP_URL_LIST_KEY]?.let { urlListJson ->
                val jsonObject = JSONObject(urlListJson)
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = jsonObject.getString(key)
                    urlMap[key] = value
                }
                urlMap.entries.lastOrNull()?.value?.let {
                    parseRtspUrl(it)
                }
                resList.clear()
                resList.addAll(urlMap.keys)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True only for a JSON object with at least one key. Null, blank or unparsable input gives
     * false.
     */
    private fun hasRtspUrlData(rtspUrlJson: String?): Boolean {
        if (rtspUrlJson.isNullOrBlank()) return false
        return try {
            val jsonObject = JSONObject(rtspUrlJson)
            jsonObject.keys().hasNext()
        } catch (e: Exception) {
            false
        }
    }

    private fun parseRtspUrl(rtspUrl: String) {
        // rtsp://[user:password@]host:port[/path]
        val regex = Regex("rtsp://(?:([^:@]+):([^:@]+)@)?([^:/]+):(\\d+)(/[^ ]*)?")
        val matchResult = regex.find(rtspUrl)
        val groups = matchResult?.groupValues ?: emptyList()

        if (groups.size >= 5) {
            userName = groups[1]
            password = groups[2]
            ipAddress = groups[3]
            port = groups[4]
            streamPath = groups[5]
        }
    }

    private var hasWorkMode = false
    /**
     * Set when the work-mode tip is acknowledged and cleared after every switch write, so the tip
     * can appear again before a later enable.
     */
    var hasShowWorkModeTipDialog = false
    /**
     * Only 2 makes the switch usable, as updateSwitchAlpha shows.
     */
    private var workMode = -1

    private var userName: String? = null
    private var password: String? = null
    private var ipAddress: String? = null
    private var port: String? = null
    private var streamPath: String? = null

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun initViewModel() {
        super.initViewModel()
        settingViewModel.writeResLiveEvent.observe(viewLifecycleOwner  ) {
            if (it.isSuccess) {
            } else if (it.isEmpty) {
            } else {
            }
        }
    }

    private fun queryResValue() {
        // The reply arrives through resKeyValueMapLiveData, not as a return value.
        settingViewModel.queryResKeyValue(listOf(RTSP_ENABLE_KEY, RTSP_URL_LIST_KEY,WORK_MODE_KEY))
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // did and the view model's device id are only set when the argument is present.
        arguments?.let {
            it.getString(DID_KEY)?.let { key ->
                did = key
                settingViewModel.initViewModel(key)
            }
            it.getString(MODEL_KEY)?.let { key ->
                model = key
            }
            it.getString(TITLE_KEY)?.let { key ->
                titleStr = key
            }
        }
    }

    private fun removeCredentials(rtspUrl: String): String {
        val atIndex = rtspUrl.indexOf('@')
        return if (atIndex == -1) {
            rtspUrl
        } else {
            val prefix = rtspUrl.substring(0, rtspUrl.indexOf("://") + 3)
            val suffix = rtspUrl.substring(atIndex + 1)
            "$prefix$suffix"
        }
    }

    private fun setRtspEnable(enable: Boolean) {
        isRtspEnable = enable
        updateSwitch()
        // The URL list, notes and divider are visible only while RTSP is on.
        binding.contentGroup.visibility = if (isRtspEnable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.llNote.visibility = if (isRtspEnable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.rtspSwitchDivideLine.visibility = if (isRtspEnable) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun updateSwitchAlpha(){
        // Does nothing until a work_mode value has been seen. After that, any mode other than 2
        // shows the top tip and disables the switch.
        if (hasWorkMode){
            if (workMode == 2){
                binding.tvRtspTopTip.visibility = View.GONE
                binding.ivRtspSwitch.alpha = 1f
                binding.ivRtspSwitch.isEnabled = true
            }else{
                binding.tvRtspTopTip.visibility = View.VISIBLE
                binding.ivRtspSwitch.alpha = 0.4f
                binding.ivRtspSwitch.isEnabled = false
            }
        }
    }

    private fun showTipDialog(){
        val dialog =  RtspTipDialog().setTextContent(getString(R.string.app_camera_pop_rtsp_text)).setCancelClickListener(
            getString(R.string.common_got_it),
            object : OnClickListener {
                override fun onClick(dialog: DialogFragment, vid: String?) {
                    // Replays the switch click. Because rtspTipDialogEnable is already false, the
                    // replay proceeds to the write, unless the work-mode check intercepts it
                    // first.
                    binding.ivRtspSwitch.performClick()
                    dialog.dismissAllowingStateLoss()
                }
            }
        )
        // Cleared before show, so the tip counts as shown even if it is dismissed without pressing
        // the button.
        rtspTipDialogEnable = false
        dialog.show(childFragmentManager, null)
        DialogUtils.INSTANCE.compatPadDialog(dialog, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
    }

    private fun showWorkModeTipDialog(){
        val dialog =  RtspTipDialog().setTextContent(getString(R.string.app_camera_rtsp_pop_tip)).setCancelClickListener(
            getString(R.string.common_got_it),
            object : OnClickListener {
                override fun onClick(dialog: DialogFragment, vid: String?) {
                    // Must be set before the replayed click so that the click passes the work-mode
                    // check instead of reopening this dialog.
                    hasShowWorkModeTipDialog = true
                    if (!isRtspEnable){
                        binding.ivRtspSwitch.performClick()
                    }
                    dialog.dismissAllowingStateLoss()
                }
            }
        )
        dialog.show(childFragmentManager, null)
        DialogUtils.INSTANCE.compatPadDialog(dialog, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the subscription and bus registration made in onViewCreated.
        settingViewModel.unsubscribeDeviceProp(listOf(RTSP_ENABLE_KEY, RTSP_URL_LIST_KEY, WORK_MODE_KEY))
        EventDispatcher.getDefault().unregister(this)
    }

    private val androidExtensionsImpl = AndroidExtensionsImpl()

    final override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onReceiveEvent(event: DevicePropChangeEvent){
        // Only enable and URL-list changes for this device trigger a re-query. work_mode changes
        // are picked up only when another query runs.
        if (event.subjectId == did){
            when(event.attr){
                RTSP_ENABLE_KEY -> {
                    queryResValue()
                }
                RTSP_URL_LIST_KEY -> {
                    queryResValue()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventDispatcher.getDefault().register(this)
        settingViewModel.subscribeDeviceProp(listOf(RTSP_ENABLE_KEY, RTSP_URL_LIST_KEY, WORK_MODE_KEY))

        binding.ivRtspSwitch.setOnClickListener {
            // Checks run in order: the work-mode tip, then the one-time tip, and only then the
            // write. Each tip's button replays this click to continue the flow.
            if (!hasShowWorkModeTipDialog && isRtspEnable.not() && workMode == 2){
                showWorkModeTipDialog()
                return@setOnClickListener
            }
            if (rtspTipDialogEnable && isRtspEnable.not()) {
                showTipDialog()
                return@setOnClickListener
            }
            // The loading dialog is shown only when enabling without any known URLs. It is
            // dismissed by the map observer.
            if (!isRtspEnable && !hasRtspUrlData(lastRtspUrlJson)) {
                showLoadingDialog()
                isWaitingRtspUrlAfterEnable = true
            }
            // Writes the opposite of the current state. isRtspEnable itself changes only when a
            // new map reports it.
            settingViewModel.changeAttrValue(RTSP_ENABLE_KEY, if (isRtspEnable) "0" else "1")
            hasShowWorkModeTipDialog = false
        }

        adapter = BaseBinderAdapter()
        val itemBinder = TextCopyItemBinder()
        itemBinder.onCopyClickListener = object : TextCopyItemBinder.OnCopyClickListener {
            override fun onCopyClick(position: Int) {
                val item = list[position]
                if (item is TextCopyItemEntity){
                    val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Copies the subtitle, which is the URL with credentials already removed by
                    // removeCredentials.
                    clipboard.setPrimaryClip(ClipData.newPlainText("text",item.subTitle))
                    Toast.makeText(context, R.string.common_copy_success, Toast.LENGTH_SHORT).show()
                }
            }
        }
        adapter?.addItemBinder(TextCopyItemEntity::class.java,  itemBinder)
        binding.recyclerViewLink.adapter = adapter
        adapter?.setNewInstance(list)
        binding.recyclerViewLink.layoutManager = LinearLayoutManager(this.context)
        tvToolbarTitle?.text = titleStr
        // Starts hidden and switched off until the first map reports the enable flag.
        setRtspEnable(false)
    }

    private fun updateSwitch(){
        if (isRtspEnable){
            binding.ivRtspSwitch.setImageDrawable(context?.getDrawable(R.drawable.public_switch_on))
        }else{
            binding.ivRtspSwitch.setImageDrawable(context?.getDrawable(R.drawable.public_switch_off))
        }
    }

    private fun updateViewState(){
        val tvUserName = binding.tvRightDescUserName
        // Port and stream path are parsed but not shown. The fields stay null until a URL matches.
        tvUserName?.text = userName
        val tvPassword = binding.tvRightDescPassword
        tvPassword?.text = password
        val tvAddress = binding.tvRightDescAddress
        tvAddress?.text = ipAddress
    }

    private fun updateAdapter(){
        list.clear()
        var index = 1
        // Rows are listed newest-insertion first, numbered from 1. For example, urlMap {main, sub}
        // yields row 1 for sub and row 2 for main.
        for (entry in urlMap.entries.reversed()) {
            list.add(TextCopyItemEntity(title = getString(R.string.camera_rtsp_video_url_channel, index.toString(), entry.key), subTitle = removeCredentials(entry.value)))
            index++
        }
        adapter?.notifyDataSetChanged()
    }

    companion object {

        const val DID_KEY = "did"
        const val MODEL_KEY = "model"
        const val TITLE_KEY = "title"

        const val RTSP_ENABLE_KEY = "rtsp_enable"
        const val RTSP_URL_LIST_KEY = "rtsp_url"
        const val RTSP_URL_V2_LIST_KEY = "rtsp_url_v2"
        private const val WORK_MODE_KEY = "work_mode"

        /**
         * Packs the three values under the keys that onCreate reads back.
         */
        fun newInstance(did: String, model: String, title: String): CameraRtspSettingFragment {
            return CameraRtspSettingFragment().apply {
                arguments = Bundle().apply {
                    putString(DID_KEY, did)
                    putString(MODEL_KEY, model)
                    putString(TITLE_KEY, title)
                }
            }
        }
    }
}
