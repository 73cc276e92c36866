/*
 * Edits one device attribute, PTZ_hibernate_point, which is exchanged as JSON and holds a mode
 * switch plus an x/y position. onCreate reads the arguments and initializes the shared view
 * models. initData then queries the attribute and parses each result into two copies: one kept as
 * loaded and one that the switch and pointer events change. updateViewState redraws the switch,
 * the pointer row and the save button from the editable copy. Saving writes that copy as JSON.
 * Back navigation compares the two copies to decide whether to ask before leaving.
 */
package com.drabevan.module.camera.setting

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.camera.CameraEntity
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.camera.R
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.drabevan.module.camera.model.entity.VideoOffPointerEntity
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@Route(
    path = "/lm_camera/MELNOVIK_CAMERA_VIDEO_OFF_POINT_SETTING_FRAGMENT"
)
/**
 * The AndroidExtensions delegate supplies findViewByIdCached, which every view lookup here uses.
 */
class CameraVideoOffPointSettingFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    private var did : String? = null
    private var model : String? = null
    /**
     * This is the copy as last loaded. It is reassigned on every query result and is the reference
     * for the unsaved-changes check.
     */
    private var pointerEntityFromNetwork : VideoOffPointerEntity? = null
    /**
     * This is the editable copy. It is parsed separately from the same JSON so that edits do not
     * alter pointerEntityFromNetwork.
     */
    private var videoOffPointerEntity : VideoOffPointerEntity? = null
    private var titleStr : String? = null

    private var changePointer = false

    /**
     * Both view models are scoped to the fragment returned by CameraUtils2.findRootFragment, so
     * every fragment that uses the same owner shares one instance.
     */
    private val settingViewModel: SettingViewModel by viewModels({ CameraUtils2.findRootFragment(this) })

    private val controllerViewModel: ControllerViewModel by viewModels({ CameraUtils2.findRootFragment(this) })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // This subscription is paired with unsubscribeDeviceProp in onDestroyView.
        settingViewModel.subscribeDeviceProp(listOf(VIDEO_OFF_POINT_KEY))
        val ivSwitch = findViewByIdCached(this, R.id.iv_right_custom, ImageView::class.java)!!
        ivSwitch.setOnClickListener {
            // Mode 0 becomes 1, and any other mode (for example 1 or 2) becomes 0. Nothing changes
            // while the entity is still null.
            if (videoOffPointerEntity?.mode == 0) {
                videoOffPointerEntity?.mode = 1
            } else {
                videoOffPointerEntity?.mode = 0
            }
            updateViewState()
        }
        val pointerLayout = findViewByIdCached(this, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java)!!
        pointerLayout.setOnClickListener {
            val cameraEntity =
                CameraEntity(did, model, "")
            // The camera entity is built from the did and model taken from the arguments, with its
            // id set to "preview" before it is passed to PreviewCameraFragment.
            cameraEntity.id = "preview"
            PreviewCameraFragment.launch(
                this,
                cameraEntity,
                getString(R.string.lumi_camera_acn007_device_sleep_position_setting)
            )
        }
        // Saving sends the editable copy as JSON. It does nothing before any data has loaded. The
        // write result is handled by the writeResLiveEvent observer in initViewModel.
        tvToolbarRight?.setOnClickListener {
            videoOffPointerEntity?.let {
                val valueStr = Gson().toJson(it)
                settingViewModel.changeAttrValue(VIDEO_OFF_POINT_KEY, valueStr)
            }
        }
        tvToolbarTitle?.text = titleStr
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        tvToolbarRight?.visibility = View.VISIBLE
        // Saving stays disabled until updateViewState has checked loaded data.
        tvToolbarRight?.isEnabled = false
        tvToolbarRight?.alpha = 0.2f
        // 收到刷新事件时重新查询属性值
        settingViewModel.singleRefreshLiveEvent.observe(this) {
            queryResValue()
        }
        // 获取资源值
        settingViewModel.resKeyValueMapLiveData.observe(this) {
            // A result that lacks this key is ignored, which keeps the current copies.
            if (it[VIDEO_OFF_POINT_KEY] != null) {
                val value = it[VIDEO_OFF_POINT_KEY] as String
                pointerEntityFromNetwork = value.toBean(VideoOffPointerEntity::class.java)
                videoOffPointerEntity = value.toBean(VideoOffPointerEntity::class.java)
                // A fresh load replaces both copies, so any unsaved edits are dropped.
                changePointer = false
                // If parsing returns null, the view is left unchanged.
                if (pointerEntityFromNetwork != null) {
                    updateViewState()
                }
            }
        }
        queryResValue()
    }

    override fun initViewModel() {
        super.initViewModel()
        // The shared controller is initialized only once, by whichever fragment reaches this point
        // first with both ids available.
        if (controllerViewModel.did.isEmpty() && did != null && model != null) {
            controllerViewModel.initViewModel(did!!, model!!)
        }
        settingViewModel.writeResLiveEvent.observe(viewLifecycleOwner) {
            // On success, or on an empty result, the editable copy is reset to the loaded copy.
            // The two then compare equal, so the back call below skips the exit dialog.
            if (it.isSuccess() || it.isEmpty()) {
                videoOffPointerEntity = pointerEntityFromNetwork
                activity?.onBackPressed()
            }
        }
        controllerViewModel.singleCurrentPointerLiveEvent.observe(viewLifecycleOwner) {
            // The coordinates come from a JSON payload, and optInt yields 0 when "x" or "y" is
            // missing.
            val pointerX = JSONObject(it).optInt("x")
            val pointerY = JSONObject(it).optInt("y")
            changePointer = true
            videoOffPointerEntity?.x = pointerX
            videoOffPointerEntity?.y = pointerY
            updateViewState()
        }
    }

    override
    fun getResLayoutId() = R.layout.lm_camera_video_off_pointer_setting

    override
    fun isDarkMode() = true

    override
    fun onBackPressedSupport(): Boolean {
        // When the copies differ, an exit dialog is shown. Returning true consumes this back
        // press.
        if (pointerEntityFromNetwork != videoOffPointerEntity) {
            context?.let {
                CustomAlertDialog.Builder(it)
                    .title(getString(R.string.other_common_modify_quit_tips))
                    .contentGravity(Gravity.CENTER)
                    .addLeftListener(getString(R.string.common_cancel), object : CustomAlertDialog.OnDialogLeftClickListener {
                        override fun onDialogLeftClick(view: View?, dialog: Dialog?) {
                            dialog?.dismiss()
                        }
                    })
                    .addRightListener(getString(R.string.common_exit), object : CustomAlertDialog.OnDialogRightClickListener {
                        override fun onDialogRightClick(view: View?, dialog: Dialog?) {
                            dialog?.dismiss()
                            // The editable copy is pointed at the loaded copy, so the nested back
                            // press finds no difference and passes on to super.
                            videoOffPointerEntity = pointerEntityFromNetwork
                            activity?.onBackPressed()
                        }
                    })
                    .build()
                    .show()
            }
            return true
        } else {
            return super.onBackPressedSupport()
        }
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is initialized here, before onViewCreated subscribes through it.
        arguments?.let {
            it.getString(DID_KEY)?.let { value ->
                did = value
                settingViewModel.initViewModel(value)
            }
            it.getString(MODEL_KEY)?.let { value ->
                model = value
            }
            it.getString(TITLE_KEY)?.let { value ->
                titleStr = value
            }
        }
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
        settingViewModel.unsubscribeDeviceProp(listOf(VIDEO_OFF_POINT_KEY))
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        // Only changes to this device's own attribute trigger a reload. Events for other devices
        // or other attributes are ignored.
        if (event.did == did) {
            if (event.attr == VIDEO_OFF_POINT_KEY) {
                queryResValue()
            }
        }
    }

    private fun queryResValue() {
        settingViewModel.queryResKeyValue(listOf(VIDEO_OFF_POINT_KEY))
    }

    private fun updateViewState() {
        if (videoOffPointerEntity != null) {
            // Mode 0 shows the off switch and hides the pointer row. Mode 1 shows the on switch
            // and the row. Any other mode hides the row and leaves the switch image unchanged.
            if (videoOffPointerEntity?.mode == 0) {
                findViewByIdCached(this, R.id.iv_right_custom, ImageView::class.java)!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.lm_camera_switch_off, null))
                findViewByIdCached(this, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java)!!.visibility = View.GONE
            } else if (videoOffPointerEntity?.mode == 1) {
                findViewByIdCached(this, R.id.iv_right_custom, ImageView::class.java)!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.lm_camera_switch_on, null))
                findViewByIdCached(this, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java)!!.visibility = View.VISIBLE
                // When either coordinate equals 999, the row shows the not_set text. For example,
                // x=10 with y=999 still counts as not set.
                if (videoOffPointerEntity?.x == 999 || videoOffPointerEntity?.y == 999) {
                    findViewByIdCached(this, R.id.tv_right_desc_set_pointer, TextView::class.java)!!.text = getString(R.string.lumi_camera_acn006_camera_control_not_set)
                } else {
                    findViewByIdCached(this, R.id.tv_right_desc_set_pointer, TextView::class.java)!!.text = getString(R.string.lumi_camera_acn006_camera_control_set_up)
                }
            } else {
                findViewByIdCached(this, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java)!!.visibility = View.GONE
            }
        }
        // 开关关闭时可直接保存；开启时需已设置有效位置
        if (videoOffPointerEntity?.mode != 0 && (videoOffPointerEntity == null || videoOffPointerEntity?.x == 999 || videoOffPointerEntity?.y == 999)) {
            tvToolbarRight?.isEnabled = false
            tvToolbarRight?.alpha = 0.2f
        } else {
            tvToolbarRight?.isEnabled = true
            tvToolbarRight?.alpha = 1f
        }
    }

    companion object {
        const val DID_KEY = "did"
        const val MODEL_KEY = "model"
        const val TITLE_KEY = "title"
        const val VIDEO_OFF_POINT_KEY = "PTZ_hibernate_point"

        /**
         * The arguments set here are read back in onCreate under the same keys.
         */
        fun newInstance(did: String, model: String, title: String) : CameraVideoOffPointSettingFragment {
            val fragment = CameraVideoOffPointSettingFragment()
            val bundle = Bundle()
            bundle.putString(DID_KEY, did)
            bundle.putString(MODEL_KEY, model)
            bundle.putString(TITLE_KEY, title)
            fragment.arguments = bundle
            return fragment
        }
    }
}
