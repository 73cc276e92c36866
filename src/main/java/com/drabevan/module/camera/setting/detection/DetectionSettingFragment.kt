/*
 * Hosts the camera detection settings page, with one list of detection-event switches and a second
 * list that combines the recording and push switches. The device id, model and guide flag come
 * from the arguments and are handed to an activity-scoped DetectionSettingViewModel. The ViewModel
 * then emits the list layout and a map of switch states, which both adapters render. In guide
 * mode, toggles only update the ViewModel's guide settings and the bottom buttons lead to
 * GuideFinishFragment. Otherwise, each toggle is written through the ViewModel right away and
 * reverted on screen if the write fails.
 */
package com.drabevan.module.camera.setting.detection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.log.AppLog
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraFragmentDetectionSettingBinding
import com.drabevan.module.camera.widget.guide.BaseXFragment
import com.drabevan.module.camera.widget.guide.GuideFinishFragment

/**
 * 检测设置主页面Fragment
 * 显示检测事件开关和录制&推送设置开关列表
 */
@Route(path = "/lm_camera/DETECTION_SETTING_FRAGMENT")
class DetectionSettingFragment : BaseXFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "DetectionSettingFragment"
        private const val ARG_IS_GUIDE_MODE = "is_guide_mode"

        /**
         * Builds the fragment from plain id and model strings, and always turns guide mode off.
         */
        @JvmStatic
        fun newInstance(did: String?, model: String?): DetectionSettingFragment {
            return DetectionSettingFragment().apply {
                arguments = Bundle().apply {
                    putString("did", did)
                    putString("model", model)
                    putBoolean(ARG_IS_GUIDE_MODE, false)
                }
            }
        }

        /**
         * Builds the fragment from a whole CameraEntity stored under "config", with guide mode set
         * by the caller.
         */
        @JvmStatic
        fun newInstance(cameraEntity: CameraEntity?, isGuideMode: Boolean = false): DetectionSettingFragment {
            return DetectionSettingFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("config", cameraEntity)
                    putBoolean(ARG_IS_GUIDE_MODE, isGuideMode)
                }
            }
        }
    }

    // ViewBinding
    private var _binding: LmCameraFragmentDetectionSettingBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so it must only be read while the
     * view exists.
     */
    private val binding get() = _binding!!

    // 设备参数
    @Autowired
    @JvmField
    var did: String? = null

    @Autowired
    @JvmField
    var model: String? = null

    // 引导模式标识
    private var isGuideMode: Boolean = false

    // ViewModel（与Activity共享）
    private val viewModel: DetectionSettingViewModel by activityViewModels()

    // Adapters
    private lateinit var detectionEventsAdapter: DetectionSettingAdapter
    private lateinit var recordPushAdapter: DetectionSettingAdapter

    // Lifecycle Methods
    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_detection_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the routed did and model fields are already
        // filled when the base class's onCreate runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LmCameraFragmentDetectionSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // parseArguments has to run first, because initViews and loadSettingConfig both read
        // isGuideMode and the ViewModel needs init() before it loads anything.
        parseArguments()
        initViews()
        setupAdapters()
        loadSettingConfig()
        loadSettingState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    // View Creation Methods
    private fun initViews() {
        binding.ivBack.setOnClickListener(this)

        // 初始化底部按钮
        binding.btnLater.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)

        // 根据模式设置底部按钮显示状态
        if (isGuideMode) {
            binding.btnLater.visibility = View.VISIBLE
            binding.btnNext.visibility = View.VISIBLE
        } else {
            binding.btnLater.visibility = View.GONE
            binding.btnNext.visibility = View.GONE
        }
    }

    /**
     * Both adapters share the same toggle callback, so a switch in either list goes through
     * onSettingItemChanged.
     */
    private fun setupAdapters() {
        // 设置检测事件列表
        detectionEventsAdapter = DetectionSettingAdapter { id, attrKey, isChecked ->
            onSettingItemChanged(id, attrKey, isChecked)
        }
        binding.rvDetectionEvents.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = detectionEventsAdapter
        }

        // 设置录制&推送列表
        recordPushAdapter = DetectionSettingAdapter { id, attrKey, isChecked ->
            onSettingItemChanged(id, attrKey, isChecked)
        }
        binding.rvRecordPush.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recordPushAdapter
        }
    }

    // Data Loading Methods
    private fun loadSettingConfig() {
        // 如果是引导模式，初始化默认选中状态
        if (isGuideMode) {
            // The default guide state is set up before the observers attach, so the first state
            // emission already reflects it.
            viewModel.initGuideDefaultState()
        }

        // 观察setting config - 加载列表数据
        viewModel.settingDataLiveData.observe(viewLifecycleOwner) { data ->
            // 更新两个列表数据
            detectionEventsAdapter.submitList(data.detectionEvents)
            // Both recording and push options appear in the lower list, so for example 2 recording
            // options plus 3 push options give 5 rows.
            val recordPushList = data.recordingOptions + data.pushOptions
            recordPushAdapter.submitList(recordPushList)

            // 引导模式：根据配置数据初始化选中状态
            if (isGuideMode) {
                viewModel.initDetectionEventStates(data, true)
            }

            AppLog.d(DetectionSettingFragment::class.java, "GROUP_CAMERA","loadSettingConfig: detectionEvents=${data.detectionEvents.size}, recordPush=${recordPushList.size}")
        }

        // 观察状态数据 - 更新开关状态
        viewModel.settingStateMapLiveData.observe(viewLifecycleOwner) { stateMap ->
            detectionEventsAdapter.updateAllChecked(stateMap)
            recordPushAdapter.updateAllChecked(stateMap)
        }

        // This is called after the observers are registered, so no emission is missed.
        viewModel.loadSettingConfig()
    }

    private fun loadSettingState() {
        // 配置数据到达后再加载状态
        viewModel.settingDataLiveData.observe(viewLifecycleOwner) {
            viewModel.loadSettingState()
        }
    }

    // Event Handling Methods
    override fun onClick(v: View?) {
        when (v?.id) {
            // In this fragment, back behaves the same as the system back press.
            R.id.ivBack -> pop()

            // 底部按钮点击处理
            R.id.btnLater -> onGuideComplete(saveSettings = true)

            R.id.btnNext -> onGuideComplete(saveSettings = false)

            else -> {}
        }
    }

    override fun onBackPressedSupport(): Boolean {
        pop()
        // Returning true tells the caller that the back press was handled here.
        return true
    }

    private fun onSettingItemChanged(id: String, attrKey: String, isChecked: Boolean) {
        AppLog.d(DetectionSettingFragment::class.java, "GROUP_CAMERA","onSettingItemChanged: id=$id, attrKey=$attrKey, isChecked=$isChecked")

        // Guide mode only records the choice in the ViewModel, while normal mode writes it to the
        // device right away.
        if (isGuideMode) {
            // 引导模式：更新引导设置
            viewModel.updateGuideSettings(id, attrKey, isChecked)
        } else {
            // 普通模式：写入设置
            viewModel.writeSetting(attrKey, isChecked) { success ->
                if (!success) {
                    // 写入失败时，恢复Switch状态
                    val currentStates = viewModel.settingStateMapLiveData.value?.toMutableMap() ?: mutableMapOf()
                    // A failed write puts the opposite value back in a copy of the current map.
                    // The copy goes to both adapters because the key may belong to either list,
                    // and the ViewModel's LiveData is left unchanged.
                    currentStates[attrKey] = !isChecked
                    detectionEventsAdapter.updateAllChecked(currentStates)
                    recordPushAdapter.updateAllChecked(currentStates)
                }
            }
        }
    }

    /**
     * Both bottom buttons lead here, and each opens GuideFinishFragment with cameraEntity.
     */
    private fun onGuideComplete(saveSettings: Boolean = false) {
        // 引导流程完成，进入GuideFinishFragment
        start(GuideFinishFragment.newInstance(cameraEntity))
    }

    // Utility Methods
    private fun parseArguments() {
        arguments?.let { args ->
            // 优先从CameraEntity获取did和model，其次从字符串参数获取
            val cameraEntity: CameraEntity? = cameraEntity
            // Values from cameraEntity win, and the string arguments only fill in a did or model
            // that is still null or empty. For example, an entity with did "a1" and no model keeps
            // "a1" and takes the model from args.
            cameraEntity?.let { entity ->
                did = entity.did
                model = entity.model
            }

            // 如果没有从CameraEntity获取到，则从字符串参数获取
            if (did.isNullOrEmpty()) {
                did = args.getString("did")
            }
            if (model.isNullOrEmpty()) {
                model = args.getString("model")
            }

            // 获取引导模式标识
            isGuideMode = args.getBoolean(ARG_IS_GUIDE_MODE, false)
        }

        // 将参数传递给ViewModel
        viewModel.init(did ?: "", model ?: "")
        // A missing did or model reaches the ViewModel as an empty string, never as null.
        AppLog.d(DetectionSettingFragment::class.java,"GROUP_CAMERA","parseArguments: did=$did, model=$model, isGuideMode=$isGuideMode")
    }
}
