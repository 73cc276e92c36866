/*
 * Second step of the camera setup guide, which gathers the user's choices as "1"/"0" strings in
 * the shared GuideManager maps. When the view is created it seeds default push, record, face and
 * tamper flags, wires the two switches, and, if a camera entity is present, starts the shared view
 * model and builds the detection option list. Option descriptors come from a per-model strategy
 * plus a point count. Toggle state reaches secondeMap both from adapter taps and from view model
 * LiveData. Next and Skip then route on to the finish or mouth install screen.
 */
package com.drabevan.module.camera.widget.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.log.AppLog
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.module.camera.R
import com.drabevan.module.camera.R.id as ViewIds
import com.drabevan.module.camera.databinding.LmCameraFragmentGuideSetting2Binding
import com.drabevan.module.camera.setting.fence.MouthInstallSuggestionFragment
import com.drabevan.module.camera.special_baby.SpecialBabyPointManager
import com.drabevan.module.camera.utils.CameraUtils2
import kotlinx.coroutines.launch

@Route(path = "/lm_camera/CAMERA_MELNOVIK_CAMERA_GUIDE_SETTING2")
class GuideSetting2Fragment : BaseXFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and stays null before that, so every use goes through safe calls except
     * the root returned there.
     */
    var binding: LmCameraFragmentGuideSetting2Binding? = null

    // The view model is shared through the root fragment
    private val modeViewModel: GuideViewMode by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })
    /**
     * Stays empty until the loading coroutine finishes, so a toggle callback arriving earlier
     * finds no descriptor and writes nothing.
     */
    private var currentDescriptors: List<OptionDescriptor> = emptyList()

    /**
     * Only initialized when cameraEntity is non-null.
     */
    private lateinit var detectingOptionAdapter: DetectingOptionAdapter

    companion object {
        /**
         * CameraEntity parcelable
         */
        @JvmStatic
        fun newInstance(config: CameraEntity?): GuideSetting2Fragment {
            val fragment = GuideSetting2Fragment()
            val bundle = Bundle()
            bundle.putParcelable("config", config)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_guide_setting2
    }

    /**
     * Consumes back presses by popping this fragment instead of passing them on.
     */
    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            ViewIds.ivBack -> {
                pop()
            }
            ViewIds.btnNext -> {
                // Next clears sendDetectLater and Skip sets it; both go to the finish screen
                // unless the mouth flag diverts Next.
                GuideManager.sendDetectLater = false

                // Only the exact value "1" opens the install suggestion; a missing key or any
                // other value goes straight to the finish screen.
                if (GuideManager.secondeMap["mouth"] == "1") {
                    val entity = cameraEntity
                    val title = this@GuideSetting2Fragment.getString(R.string.lumi_camera_acn007_device_sleep_position_setting)
                    MouthInstallSuggestionFragment.launch(this@GuideSetting2Fragment, entity, title, true)
                } else {
                    start(GuideFinishFragment.newInstance(cameraEntity))
                }
            }
            ViewIds.btnJump -> {
                GuideManager.sendDetectLater = true
                start(GuideFinishFragment.newInstance(cameraEntity))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LmCameraFragmentGuideSetting2Binding.inflate(inflater, container, false)
        binding?.btnJump?.setOnClickListener(this)
        binding?.btnNext?.setOnClickListener(this)
        binding?.ivBack?.setOnClickListener(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These defaults are rewritten every time the view is created, overwriting earlier
        // choices; the switch listeners below replace the push and record values once toggled.
        GuideManager.mainMap["KEY_PUSH"] = "1"
        GuideManager.mainMap["KEY_RECORD"] = "1"
        GuideManager.secondeMap["KEY_FACE"] = "0" // 人脸
        GuideManager.secondeMap["KEY_DAMAGE_ALARM"] = "0" // 撬拆报警

        binding?.switchCloudVideo?.setOnCheckedChangeListener { _, isChecked ->
            GuideManager.mainMap["KEY_RECORD"] = boolToServerFlag(isChecked)
            AppLog.d(GuideSetting2Fragment::class.java, "GROUP_CAMERA", "switch change = $isChecked")
        }
        binding?.switchPush?.setOnCheckedChangeListener { _, isChecked ->
            GuideManager.mainMap["KEY_PUSH"] = boolToServerFlag(isChecked)
            AppLog.d(GuideSetting2Fragment::class.java, "GROUP_CAMERA", "switch change = $isChecked")
        }

        // With no camera entity the view model is not initialized and the list is never set up.
        cameraEntity?.let { entity ->
            modeViewModel.initViewModel(entity.did, entity.model, entity.deviceName)
            modeViewModel.queryGuideStatus()
            setupDetectingRecyclerView()
        }
    }

    private fun setupDetectingRecyclerView() {
        detectingOptionAdapter = DetectingOptionAdapter { id, isChecked ->
            val toggle = currentDescriptors.firstOrNull {
                it is OptionDescriptor.Toggle && it.id == id
            } as? OptionDescriptor.Toggle
            if (toggle != null) {
                GuideManager.secondeMap[toggle.guideKey] = boolToServerFlag(isChecked)
            }
        }
        binding?.cldetectingEvents?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = detectingOptionAdapter
        }

        // Tied to the view lifecycle, so the load is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val pointCount = SpecialBabyPointManager.getOrFetch(modeViewModel.did)
            val strategy = DetectingOptionStrategy.forModel(modeViewModel.model)
            // The strategy is picked by model and also receives the fetched point count.
            currentDescriptors = strategy.build(modeViewModel, pointCount)

            detectingOptionAdapter.submitList(
                currentDescriptors.map { descriptor ->
                    when (descriptor) {
                        is OptionDescriptor.Forced -> {
                            DetectingOptionItem.Forced(descriptor.id, descriptor.titleResId)
                        }
                        is OptionDescriptor.Toggle -> {
                            // Initial check state comes from the view model's current LiveData
                            // value; null counts as unchecked.
                            DetectingOptionItem.Toggle(
                                id = descriptor.id,
                                titleResId = descriptor.titleResId,
                                isChecked = descriptor.liveDataProvider.invoke(modeViewModel).value == true
                            )
                        }
                    }
                }
            )

            // Observers are attached after the list is submitted, so updateChecked finds rows that
            // already exist.
            bindOptionLiveData(currentDescriptors)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindOptionLiveData(descriptors: List<OptionDescriptor>) {
        descriptors.forEach { descriptor ->
            if (descriptor is OptionDescriptor.Toggle) {
                // LiveData hands an already-set value to a newly active observer, so secondeMap
                // picks up the current state straight away, and later emissions keep both the row
                // and the map in sync.
                val liveData = descriptor.liveDataProvider.invoke(modeViewModel) as MutableLiveData<Boolean?>
                liveData.observe(viewLifecycleOwner) { isChecked ->
                    detectingOptionAdapter.updateChecked(descriptor.id, isChecked!!)
                    GuideManager.secondeMap[descriptor.guideKey] = boolToServerFlag(isChecked)
                }
            }
        }
    }

    /**
     * Maps a boolean onto the string flag stored in the guide maps, for example a checked switch
     * becomes "1".
     */
    private fun boolToServerFlag(value: Boolean): String {
        return if (value) "1" else "0"
    }

}
