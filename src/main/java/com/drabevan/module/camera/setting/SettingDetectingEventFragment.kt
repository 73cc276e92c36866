/*
 * Shows the detection options for one device and lets the user turn them on or off, using the
 * activity-scoped SettingViewModel for every read and write. onViewCreated reads did, model and a
 * type code ("1", "2" or "3") from the arguments, subscribes to attrList while the view exists,
 * loads the option list and reads whether the paid service is open. Each toggle is written as a
 * key with the value "1" or "0". Results come back through LiveData (humanSenceEvent,
 * mobileSenceEvent, localEventAllCloseLiveEvent, serviceOpenEvent), and their observers set switch
 * states, the binder's flags and which views are visible. The type code chooses the write keys,
 * the title and the notice text.
 */
package com.drabevan.module.camera.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.log.AppLog
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.PrivacyUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.CloudAlgorithmVideoTypeEntity
import com.drabevan.module.camera.config.LiveEventData
import com.drabevan.module.camera.databinding.LmCameraFragmentSettingDetectingEventBinding
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.drabevan.module.camera.setting.detection.DetectionSettingItemBinder
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.camera.utils.PreferUtils
import com.drabevan.module.camera.widget.guide.BaseXFragment
import com.drabevan.module.camera.widget.guide.GuideFinishFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import me.yokeyword.fragmentation.ISupportFragment
import org.greenrobot.eventbus.ThreadMode

/**
 * Several places refresh the whole list with notifyDataSetChanged, which is what this lint
 * suppression covers.
 */
@SuppressLint("NotifyDataSetChanged")
class SettingDetectingEventFragment : BaseXFragment(), View.OnClickListener {

    /**
     * Set in onCreateView. Other code reaches it through safe calls, so UI updates that run before
     * inflation are skipped.
     */
    var binding: LmCameraFragmentSettingDetectingEventBinding? = null

    /**
     * Holds the last list returned for attrType. notifyListData copies it into showItems.
     */
    var data: List<CloudAlgorithmVideoTypeEntity>? = null
    var currentEntity: CloudAlgorithmVideoTypeEntity? = null
    /**
     * Set by initAdapter. The observers of serviceOpenEvent and localEventAllCloseLiveEvent write
     * the isServiceOpen and isAllClose flags here, then refresh the adapter.
     */
    var mbinder: DetectionSettingItemBinder? = null
    private var mAdapter: MultiTypeAdapter? = null

    /**
     * Backing list owned by mAdapter. It is changed in place, so the adapter never needs to be
     * rebuilt.
     */
    private var showItems = Items()

    /**
     * Subscribed in onViewCreated and unsubscribed in onDestroyView. It holds every key returned
     * by getHumanSenceKey and getMobileSenceKey, plus the two keys handled in dealChangeEvent.
     */
    val attrList: ArrayList<String> = arrayListOf(
        "14.75.85",
        "14.78.85",
        "4.94.85",
        "14.159.85",
        "4.193.85",

        "14.70.85",
        "4.50.85",
        "4.51.85",

        "14.77.85",
        "4.56.85",
        "4.57.85"
    )

    /**
     * did and model stay empty until arguments supply them, and getServiceOpenStatusKotlin does
     * nothing while either is empty. attrType keeps "1" when there is no "type" argument, but a
     * null "type" value makes it "", which reaches the else branch everywhere.
     */
    var did = ""
    var model = ""
    var attrType = "1"

    /**
     * Shared with every other fragment of the same activity that uses SettingViewModel.
     */
    private val settingViewModel: SettingViewModel by activityViewModels()

    /**
     * Starts as false, so the view is laid out as "service closed" until the first read finishes.
     */
    val serviceOpenEvent = MutableLiveData<Boolean>(false)


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
    }

    /**
     * Suspends the caller for about one second by blocking an IO-dispatcher thread, which leaves
     * the main thread free. It is used as a delay before state is read again after the pay flow.
     */
    suspend fun sleep() {
        withContext(Dispatchers.IO) {
            Thread.sleep(1000)
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_setting_detecting_event
    }

    /**
     * Reads the service state from the view model's cached deviceDatakeyDataMap rather than
     * sending a new query. It runs in lifecycleScope, so the coroutine is cancelled with the
     * fragment. isPay adds the one-second delay first.
     */
    fun getServiceOpenStatusKotlin(isPay: Boolean = false) {
        lifecycleScope
            .launch {
                // Returning here leaves serviceOpenEvent unchanged, so it stays false on the first
                // run.
                if (did.isEmpty() || model.isEmpty()) {
                    return@launch
                }
                if (isPay) {
                    sleep()
                }
                // The settings' query keeps the service's state under "pay_service_type_0" ("1" open).
                serviceOpenEvent.value = "1" == settingViewModel.deviceDatakeyDataMap["pay_service_type_0"]?.value
                // Must come after the assignment, because showNoticeImage reads
                // serviceOpenEvent.value.
                showNoticeImage()
            }.invokeOnCompletion {
                // CancellationException is itself an Exception, so it has to be checked first, or
                // cancellations would be logged as failures.
                if (it is CancellationException) {
                    AppLog.i(
                        SettingDetectingEventFragment::class.java,
                        "GROUP_CAMERA",
                        "getServiceOpenStatusKotlin: 协程被取消 "
                    )
                } else if (it is Exception) {
                    AppLog.i(
                        SettingDetectingEventFragment::class.java,
                        "GROUP_CAMERA",
                        "getServiceOpenStatusKotlin: 协程因异常而结束 $it"
                    )
                } else {
                    AppLog.i(
                        SettingDetectingEventFragment::class.java,
                        "GROUP_CAMERA",
                        "getServiceOpenStatusKotlin: 协程正常结束"
                    )
                }
            }
    }

    /**
     * Replaces the list for attrType. With isPay it then waits one second and reads the service
     * state, which adds no further delay because it is called without isPay.
     */
    fun loadData(isPay: Boolean = false) {
        lifecycleScope
            .launch {
                data = settingViewModel.getIntelligentRecognitionList(attrType)
                notifyListData(data)
                if (isPay) {
                    sleep()
                    getServiceOpenStatusKotlin()
                }
            }
    }

    private fun notifyListData(list: List<CloudAlgorithmVideoTypeEntity>?) {
        // A null list leaves the current rows as they are, while an empty list clears them.
        list ?: return
        showItems.clear()
        showItems.addAll(list)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Writes a single key as "1" or "0". The callback gets true on success or on an empty result
     * and false on error. Any other state, such as loading, calls nothing.
     */
    fun writeKevValue(dataKey: String, checked: Boolean, callback: (Boolean) -> Unit = {}) {
        lifecycleScope
            .launch {
                val tempValue = if (checked) "1" else "0"
                val tempMapUp = hashMapOf<String, String>()
                tempMapUp[dataKey] = tempValue
                settingViewModel.writeSettingAttrValue(tempMapUp) {
                    when {
                        it.isSuccess || it.isEmpty() -> {
                            callback.invoke(true)
                        }
                        it.isError -> {
                            AppLog.i(
                                SettingDetectingEventFragment::class.java,
                                "GROUP_CAMERA",
                                "writeDeviceResource, it=${it.message}"
                            )
                            callback.invoke(false)
                        }
                        else -> {
                            // Loading comes first; the result follows.
                        }
                    }
                }
            }.invokeOnCompletion {
                if (it is CancellationException) {
                    AppLog.i(
                        SettingDetectingEventFragment::class.java,
                        "GROUP_CAMERA",
                        "writeKevValue: 协程被取消 "
                    )
                } else if (it is Exception) {
                    AppLog.i(
                        SettingDetectingEventFragment::class.java,
                        "GROUP_CAMERA",
                        "writeKevValue: 协程因异常而结束 $it"
                    )
                } else {
                    AppLog.i(
                        SettingDetectingEventFragment::class.java,
                        "GROUP_CAMERA",
                        "writeKevValue: 协程正常结束"
                    )
                }
            }
    }

    /**
     * By the time a switch's click listener runs, the switch has already toggled, so isChecked
     * holds the new state. For example, if the user turns the switch on and the write fails, the
     * callback gets false and the switch is set back to off.
     */
    fun initLocalView() {
        binding?.switchHumanSence?.let { vSwitch ->
            vSwitch.setOnClickListener {
                val dataKey = getHumanSenceKey()
                // The key is empty when attrType is not "1", "2" or "3". In that case the switch
                // changes on screen and nothing is written.
                if (dataKey.isNotEmpty()) {
                    writeKevValue(dataKey, vSwitch.isChecked) { isSuccess ->
                        if (isSuccess) {
                            // Setting this LiveData triggers the observer registered below, which
                            // also recomputes the all-closed flag.
                            settingViewModel.humanSenceEvent.value = vSwitch.isChecked
                        } else {
                            vSwitch.isChecked = !vSwitch.isChecked
                        }
                    }
                }
            }
        }
        // The unlock banner opens the storage pay page.
        binding?.clUnLockAI?.setOnClickListener { JumpToPageUtil.jumpToStoragePayPage() }
        binding?.switchMobileSence?.let { vSwitch ->
            vSwitch.setOnClickListener {
                val dataKey = getMobileSenceKey()
                if (dataKey.isNotEmpty()) {
                    writeKevValue(dataKey, vSwitch.isChecked) { isSuccess ->
                        if (isSuccess) {
                            settingViewModel.mobileSenceEvent.value = vSwitch.isChecked
                        } else {
                            vSwitch.isChecked = !vSwitch.isChecked
                        }
                    }
                }
            }
        }

        // Mirrors the value into its switch and sets localEventAllClose to true only when both
        // switches are off. For example, false plus the mobile switch off gives true. If binding
        // is null, the comparison gives false. The flag is posted only when it changes, so its
        // observer does not refresh the list without need.
        settingViewModel.humanSenceEvent.observe(this.viewLifecycleOwner) { isCheck ->
            binding?.switchHumanSence?.isChecked = isCheck
            val localEventAllClose = !isCheck && binding?.switchMobileSence?.isChecked == false
            if (settingViewModel.localEventAllCloseLiveEvent.value != localEventAllClose) {
                settingViewModel.localEventAllCloseLiveEvent.value = localEventAllClose
            }
        }


        settingViewModel.mobileSenceEvent.observe(this.viewLifecycleOwner) { isCheck ->
            binding?.switchMobileSence?.isChecked = isCheck
            val localEventAllClose = !isCheck && binding?.switchHumanSence?.isChecked == false
            if (settingViewModel.localEventAllCloseLiveEvent.value != localEventAllClose) {
                settingViewModel.localEventAllCloseLiveEvent.value = localEventAllClose
            }

        }

        // When the service is open, the list and AI heading show and the unlock banner hides. When
        // it is closed, types "2" and "3" hide all three views. Other types show the banner and
        // leave the list's visibility as it is.
        serviceOpenEvent.observe(this.viewLifecycleOwner) { isOpen ->
            mbinder?.let {
                it.isServiceOpen = isOpen
                mAdapter?.notifyDataSetChanged()
            }

            if (isOpen) {
                binding?.recyclerView?.visibility = View.VISIBLE
                binding?.clUnLockAI?.visibility = View.GONE
                binding?.tvAiIdentify?.visibility = View.VISIBLE
            } else {
                if (attrType.equals("2", true) || attrType.equals("3", true)) {
                    binding?.recyclerView?.visibility = View.GONE
                    binding?.tvAiIdentify?.visibility = View.GONE
                    binding?.clUnLockAI?.visibility = View.GONE
                } else {
                    binding?.clUnLockAI?.visibility = View.VISIBLE
                }
            }
        }

        binding?.let { bind ->
            getNoticeText().let txt@{ text ->
                if(text.isNotEmpty()) {
                    bind.tvLocaIdentifyNotice.visibility = View.VISIBLE
                    bind.tvLocaIdentifyNotice.text = text
                    bind.tvAiIdentifyNotice.visibility = View.GONE
                    bind.tvIdentifyingAuxiliaryReferences.visibility = View.GONE

                }else {
                    bind.tvLocaIdentifyNotice.visibility = View.GONE
                    bind.tvAiIdentifyNotice.visibility = View.VISIBLE
                    bind.tvIdentifyingAuxiliaryReferences.visibility = View.VISIBLE
                }

                showNoticeImage()
            }
        }
    }

    /**
     * Maps the type code to the key that the first local switch writes. For "1" it returns
     * "14.77.85"; an unknown code returns "", and the click handler then skips the write.
     */
    fun getHumanSenceKey() = when {
            attrType.equals("1", true) -> {
                "14.77.85"
            }

            attrType.equals("2", true) -> {
                "4.56.85"
            }

            attrType.equals("3", true) -> {
                "4.57.85"
            }

            else -> {
                ""
            }
        }

    /**
     * The same mapping for the second local switch. For "2" it returns "4.50.85".
     */
    fun getMobileSenceKey() = when {
            attrType.equals("1", true) -> {
                "14.70.85"
            }

            attrType.equals("2", true) -> {
                "4.50.85"
            }

            attrType.equals("3", true) -> {
                "4.51.85"
            }

            else -> {
                ""
            }
        }

    /**
     * Returns true only when it has taken over the write, which makes the caller skip
     * dealClickEvent. Turning "14.75.85" on returns whatever showFacePrivacyDialog returns: its
     * first callback writes the value and its second only refreshes the list. Turning it off falls
     * through to false.
     */
    fun dealChangeEvent(vswitch:Switch, click:Boolean, bean:CloudAlgorithmVideoTypeEntity):Boolean{
        when(bean.attr){
            "14.75.85"->{
                if(click){
                return PrivacyUtils.showFacePrivacyDialog(_mActivity,model,this,
                    {
                        dealClickEvent(vswitch,click,bean)
                    },
                    {
                        mAdapter?.notifyDataSetChanged()
                    }
                )
                }

            }
            "4.94.85"->{
                // The guide opens only when the switch is turned on and the per-did guide flag is
                // set.
                if(click&& PreferUtils.getPackageGuideEnable(did)){
                    if(PreferUtils.getPackageGuideEnable(did)){
                        val extra = ARouter.getInstance()
                            .build("/lm_camera/PackageGuideFragment")
                            .withString("did", did)
                            .withString("model", model)
                            .withString("KEY_EXTRA_TYPE", "VALUE_TYPE_DETECTION_SETTING")
                            .navigation()
                        val parent = parentFragment
                        // The guide starts only when the parent is a BaseFragment and the route
                        // resolves to an ISupportFragment. The flag below is cleared either way.
                        if (parent is BaseFragment && extra is ISupportFragment) {
                            parent.start(extra)
                        }
                        PreferUtils.setPackageGuideEnable(did,false)
                    }
                }
                // Returns false, so the caller still writes the value for this key.
                return false

            }

        }
        return false
    }

    /**
     * Writes bean.attr as "1" or "0" and only logs the outcome. It changes neither the switch nor
     * the bean.
     */
    fun dealClickEvent(
        @SuppressLint("UseSwitchCompatOrMaterialCode") vswitch: Switch,
        click: Boolean,
        bean: CloudAlgorithmVideoTypeEntity
    ) {
        val map = HashMap<String, String>()
        val value = if (click) "1" else "0"
        AppLog.i(SettingViewModel::class.java,
            "GROUP_CAMERA", "writeSettingAttrValue() value=${value}   attr=${bean.attr}")
        map[bean.attr] = value
        settingViewModel.writeSettingAttrValue(
            map
        ) { data ->
            when {
                data.isSuccess || data.isEmpty() -> {
                    AppLog.i(
                        SettingViewModel::class.java,
                        "GROUP_CAMERA",
                        "writeSettingAttrValue() isSuccess"
                    )
                }

                data.isError -> {
                    AppLog.i(
                        SettingViewModel::class.java,
                        "GROUP_CAMERA",
                        "writeSettingAttrValue() isError=${data.data}  ${data.message}"
                    )

                }

                else -> {
                    AppLog.i(
                        SettingViewModel::class.java,
                        "GROUP_CAMERA",
                        "writeSettingAttrValue() other"
                    )
                }
            }
        }
    }
    /**
     * Each switch change in a row goes first through dealChangeEvent, then through dealClickEvent
     * unless the first returned true. mAdapter is null before this runs, so earlier list refreshes
     * are skipped.
     */
    fun initAdapter() {
        mAdapter = MultiTypeAdapter(showItems)

        val binder = DetectionSettingItemBinder(object :
            DetectionSettingItemBinder.OnItemSwitchClickListener {
            override fun onChange(
                vswitch: Switch,
                click: Boolean,
                bean: CloudAlgorithmVideoTypeEntity
            ) {
                if(dealChangeEvent(vswitch,click,bean)){
                    return
                }
                dealClickEvent(vswitch,click,bean)

            }
        })
        mbinder = binder

        mAdapter?.register(CloudAlgorithmVideoTypeEntity::class.java, binder)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(_mActivity)

        binding?.recyclerView?.adapter = mAdapter

    }

    /**
     * Gives text only for types "2" and "3". For every other type it returns an empty string,
     * which makes initLocalView show the AI notices instead.
     */
    fun getNoticeText():String {
       return if (attrType.equals("2", true)) {
            resources.getString(R.string.wFocFqryNZ849)
        } else if (attrType.equals("3", true)) {
            resources.getString(R.string.camera_tip_mobile_sence_push)
        } else {
            ""
        }
    }

    /**
     * Before popping, posts a refresh-detection event on the common LiveEventBus key so listeners
     * can reload. Returning true consumes the back press.
     */
    override fun onBackPressedSupport(): Boolean {
        val data = LiveEventData(
            "CAMERA_COMMOM_EVENT_REFRESH_DETECTION_DATA",
            ""
        )
        LiveEventBus.get("CAMERA_COMMOM_EVENT_KEY", LiveEventData::class.java).post(data)
        pop()
        return true
    }

    /**
     * Both buttons open GuideFinishFragment with the inherited cameraEntity. They differ only in
     * the value of GuideManager.sendDetectLater, which the "next" button sets to false and the
     * "jump" button sets to true.
     */
    override fun onClick(v: View?) {
        v ?: return
        if (v.id == R.id.btnNext) {
            GuideManager.sendDetectLater = false
            start(GuideFinishFragment.newInstance(cameraEntity))
        } else if (v.id == R.id.btnJump) {
            GuideManager.sendDetectLater = true
            start(GuideFinishFragment.newInstance(cameraEntity))
        }
    }


    /**
     * Shows the limit image only when the service is open and the type is "1", choosing the
     * Chinese or English drawable. When the service is closed, it also hides the close-all notice
     * that the localEventAllClose observer may have shown.
     */
    fun showNoticeImage(){
            if (serviceOpenEvent.value == true) {
                if (attrType.equals("1", true)) {
                    binding?.ivAiLimit?.visibility = View.VISIBLE
                    if (GuideManager.isLanguageCN()) {
                        binding?.ivAiLimit?.setImageResource(R.drawable.lm_camera_limit_free_cn)
                    } else {
                        binding?.ivAiLimit?.setImageResource(R.drawable.lm_camera_limit_free_en)
                    }
                } else {
                    binding?.ivAiLimit?.visibility = View.GONE
                }
            } else {
                binding?.ivAiLimit?.visibility = View.GONE
                binding?.tvCloseAllNotice?.visibility = View.GONE
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = LmCameraFragmentSettingDetectingEventBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Undoes the register and subscribe calls made in onViewCreated, so a recreated view can
     * register again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        settingViewModel.unsubscribeDevicePropAttr(attrList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBus.getDefault().register(this)
        settingViewModel.subscribeDevicePropAttr(attrList)

        initLocalView()


        // When restoring from saved state, the arguments are not read, so did, model and attrType
        // keep the values the fields already hold.
        if (savedInstanceState == null) {
            arguments?.let { extr ->
                extr.apply {
                    if (containsKey("did")) {
                        did = this.getString("did") ?: ""
                    }
                    if (containsKey("model")) {
                        model = this.getString("model") ?: ""
                    }
                    if (containsKey("type")) {
                        attrType = this.getString("type") ?: ""
                    }
                    // A missing map entry becomes the string "null", which does not equal "1", so
                    // that switch starts off.
                    if (containsKey("KEY_EXTRA_MAP")) {
                        (this.getSerializable("KEY_EXTRA_MAP") as HashMap<String, String>).let { map ->
                            val humanSenceValue = map["KEY_HUMAN_SENCE"]
                            val mobileSenceValue = map["KEY_MOBILE_SENCE"]
                            settingViewModel.humanSenceEvent.value = "1".equals(humanSenceValue.toString(), true)
                            settingViewModel.mobileSenceEvent.value = "1".equals(mobileSenceValue.toString(), true)
                        }
                    }
                    // Runs only on first creation and only when arguments exist.
                    settingViewModel.initViewModel(did)
                }
            }
        }


        // An unknown type code gives an empty title.
        val title = when (attrType) {
            "1" -> resources.getString(R.string.sxssWCzUpU433)
            "2" -> resources.getString(R.string.zRSsp3mrtR437)
            "3" -> resources.getString(R.string.aw3GzhNoeF443)
            else -> ""
        }

        binding?.titleBar?.setTextCenter(title)

        // Runs again now that attrType has been read, so the notice text matches the type.
        initLocalView()
        initAdapter()
        loadData()

        // Bound to the fragment's lifecycle rather than the view's. Leaving the web settings reads
        // the service state again.
        LiveEventBus.get("CAMERA_COMMOM_EVENT_KEY", LiveEventData::class.java)
            .observe(this) {
                it ?: return@observe
                if ("CAMERA_COMMOM_EVENT_WEBSETTING_EXIT".equals(it.key, true)) {
                    AppLog.i(
                        SettingDetectingEventFragment::class.java,
                        "GROUP_CAMERA",
                        "CAMERA_COMMOM_EVENT_WEBSETTING_EXIT"
                    )
                    getServiceOpenStatusKotlin()
                }
            }




        // Ignores null and waits for mbinder. Type "3" forces isAllClose to false and hides the
        // notice. Other types pass the flag to the binder and show the notice only when both
        // switches are off.
        settingViewModel.localEventAllCloseLiveEvent.observe(this.viewLifecycleOwner) {
            if (it != null) {
                mbinder ?: return@observe
                if ("3".equals(attrType, true)) {
                    mbinder?.isAllClose = false
                    binding?.tvCloseAllNotice?.visibility = View.GONE
                } else {
                    mbinder?.isAllClose = it
                    if (it) {
                        binding?.tvCloseAllNotice?.visibility = View.VISIBLE
                    } else {
                        binding?.tvCloseAllNotice?.visibility = View.GONE
                    }
                }
                mAdapter?.notifyDataSetChanged()
            }
        }

        // Does nothing when did or model is empty, for example when the fragment was built with
        // the single-argument factory.
        getServiceOpenStatusKotlin()


    }


    companion object {

        /**
         * Puts only "config" in the bundle. onViewCreated reads no did, model or type from it, so
         * attrType stays "1" and did stays empty.
         */
        fun newInstance(config: CameraEntity?): SettingDetectingEventFragment {
            val fragment = SettingDetectingEventFragment()
            val bundle = Bundle()
            bundle.putParcelable("config", config)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * A null did or model is stored as null, and onViewCreated turns it into "".
         */
        fun newInstance(
            did: String?,
            model: String?,
            attrtype: String,
            dataMap: HashMap<String, String>
        ): SettingDetectingEventFragment {
            val fragment = SettingDetectingEventFragment()
            val bundle = Bundle()
            bundle.putString("did", did)
            bundle.putString("model", model)
            bundle.putString("type", attrtype)
            bundle.putSerializable("KEY_EXTRA_MAP", dataMap)
            fragment.arguments = bundle
            return fragment
        }

    }


}
