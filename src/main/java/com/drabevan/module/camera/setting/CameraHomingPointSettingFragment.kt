/*
 * Lets the user view and edit a camera's PTZ home point: default mode, or a custom mode with a
 * chosen point, saved back to the device as JSON. onCreate reads did, model and title from the
 * arguments, and initData queries the HOME_POINT_KEY property. Each query result is parsed twice,
 * into a baseline copy and a working copy. Row clicks and pointer events change only the working
 * copy and then call updateViewState, which redraws the rows and the save button. Saving writes
 * the working copy, and device property change events from EventBus trigger a new query.
 */
package com.drabevan.module.camera.setting

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.camera.CameraEntity
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.camera.R
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.drabevan.module.camera.model.entity.HomingPointerEntity
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@Route(path = "/lm_camera/MELNOVIK_CAMERA_HOME_POINT_SETTING_FRAGMENT")
class CameraHomingPointSettingFragment : BaseFragment(), AndroidExtensions {

    /**
     * Baseline value as last read from the device; back navigation compares the working copy
     * against it to decide whether to warn about unsaved edits.
     */
    private var pointerEntityFromNetwork: HomingPointerEntity? = null
    private var homingPointerEntity: HomingPointerEntity? = null
    private var did: String? = null
    private var model: String? = null
    private var titleStr: String? = null
    /**
     * Set to true when a point arrives from controllerViewModel and reset to false on every fresh
     * read; nothing shown here reads it.
     */
    private var changePointer = false
    /**
     * Both ViewModels are scoped to the owner from CameraUtils2.findRootFragment, so every fragment
     * that resolves the same owner shares these instances.
     */
    private val settingViewModel by viewModels<SettingViewModel>(ownerProducer = { CameraUtils2.findRootFragment(this) })
    private val controllerViewModel by viewModels<ControllerViewModel>(ownerProducer = { CameraUtils2.findRootFragment(this) })
    private val androidExtensionsImpl = AndroidExtensionsImpl()

    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_homing_pointer_setting
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // The save button is shown but disabled and dimmed until updateViewState finds a savable
        // state.
        tvToolbarRight?.visibility = View.VISIBLE
        tvToolbarRight?.isEnabled = false;
        tvToolbarRight?.alpha = 0.2f;
        settingViewModel.singleRefreshLiveEvent.observe(this) {
            queryResValue()
        }
        // A map without HOME_POINT_KEY is ignored, so edits already made to the working copy
        // survive an unrelated refresh.
        settingViewModel.resKeyValueMapLiveData.observe(this) {
            val value = it[HOME_POINT_KEY] as String?
            if (value != null) {
                pointerEntityFromNetwork = value.toBean(HomingPointerEntity::class.java)
                homingPointerEntity = value.toBean(HomingPointerEntity::class.java)
                changePointer = false
                // The redraw runs only if the parse produced a non-null baseline.
                pointerEntityFromNetwork?.let { _ ->
                    updateViewState()
                }
            }
        }
        queryResValue()

    }

    override fun initViewModel() {
        super.initViewModel()
        // Initialises the shared controller only if no other fragment has done it yet, and only
        // when both did and model came from the arguments.
        if (controllerViewModel.did.isEmpty()) {
            did?.let { did ->
                model?.let { model ->
                    controllerViewModel.initViewModel(did, model)
                }
            }
        }

        settingViewModel.writeResLiveEvent.observe(viewLifecycleOwner) {
            if (it.isSuccess() || it.isEmpty()) {
                homingPointerEntity = pointerEntityFromNetwork
                activity?.onBackPressed()
            }
        }

        // The payload is a JSON string with x and y; org.json optInt returns 0 for a missing key,
        // so an absent coordinate becomes 0 rather than 999.
        controllerViewModel.singleCurrentPointerLiveEvent.observe(viewLifecycleOwner) {
            val x = JSONObject(it).optInt("x")
            val y = JSONObject(it).optInt("y")
            changePointer = true
            homingPointerEntity?.x = x
            homingPointerEntity?.y = y
            updateViewState()
        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onBackPressedSupport(): Boolean {
        if (pointerEntityFromNetwork != homingPointerEntity) {
            context?.let {
                CustomAlertDialog.Builder(it).title(getString(R.string.other_common_modify_quit_tips))
                    .contentGravity(Gravity.CENTER)
                    .addLeftListener(
                        getString(R.string.common_cancel),
                        object : CustomAlertDialog.OnDialogLeftClickListener {
                            override fun onDialogLeftClick(view: View?, dialog: Dialog?) {
                                dialog?.dismiss()
                            }
                        }
                    )
                    .addRightListener(
                        getString(R.string.common_exit),
                        object : CustomAlertDialog.OnDialogRightClickListener {
                            override fun onDialogRightClick(view: View?, dialog: Dialog?) {
                                dialog?.dismiss()
                                homingPointerEntity = pointerEntityFromNetwork
                                activity?.onBackPressed()
                            }
                        }
                    ).build().show()
            }
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The device id also initialises settingViewModel here, before initData issues its first
        // query.
        arguments?.let {
            it.getString(DID_KEY)?.let { did ->
                this.did = did
                settingViewModel.initViewModel(did)
            }
            it.getString(MODEL_KEY)?.let { model ->
                this.model = model
            }
            it.getString(TITLE_KEY)?.let { title ->
                this.titleStr = title
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the subscription and EventBus registration made in onViewCreated, so the two
        // methods must stay paired.
        settingViewModel.unsubscribeDeviceProp(listOf(HOME_POINT_KEY))
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(devicePropChangeEvent: DevicePropChangeEvent) {
        // Re-queries only for changes to this device's home point property; events for other
        // devices or attributes are ignored.
        if (devicePropChangeEvent.did == did && devicePropChangeEvent.attr == HOME_POINT_KEY) {
            queryResValue()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        settingViewModel.subscribeDeviceProp(listOf(HOME_POINT_KEY))

        // The !! calls require these rows to exist in lm_camera_homing_pointer_setting; a missing
        // id crashes the fragment.
        findViewByIdCached(this, R.id.constraintLayout_default, ConstraintLayout::class.java)!!
            .setOnClickListener {
                homingPointerEntity?.mode = 0
                updateViewState()
            }

        findViewByIdCached(this, R.id.constraintLayout_custom, ConstraintLayout::class.java)!!
            .setOnClickListener {
                homingPointerEntity?.mode = 1
                updateViewState()
            }

        findViewByIdCached(this, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java)!!
            .setOnClickListener {
                // Builds a CameraEntity with id "preview" for the current device and opens
                // PreviewCameraFragment, titled with the home point string, so the user can set
                // the point.
                val entity = CameraEntity(did, model, "")
                entity.id = "preview"
                PreviewCameraFragment.launch(this, entity, getString(R.string.lumi_camera_acn006_camera_control_ptz_home_point_set))
            }

        tvToolbarRight?.setOnClickListener {
            homingPointerEntity?.let {
                settingViewModel.changeAttrValue(HOME_POINT_KEY, it.toJson())
            }
        }

        tvToolbarTitle?.text = titleStr
    }

    private fun queryResValue() {
        settingViewModel.queryResKeyValue(listOf(HOME_POINT_KEY))
    }

    /**
     * Shows a check mark on the row matching the mode. Any mode other than 0 or 1 hides both marks
     * and the set-pointer row. In mode 1, the set-pointer row reads "not set" if either coordinate
     * is 999.
     */
    private fun updateViewState() {
        homingPointerEntity?.let {
            when (it.mode) {
                0 -> {
                    findViewByIdCached(this, R.id.iv_right_default, ImageView::class.java)!!.visibility =
                        View.VISIBLE
                    findViewByIdCached(this, R.id.iv_right_custom, ImageView::class.java)!!.visibility =
                        View.INVISIBLE
                    findViewByIdCached(this, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java)!!.visibility =
                        View.INVISIBLE
                }

                1 -> {
                    findViewByIdCached(this, R.id.iv_right_default, ImageView::class.java)!!.visibility =
                        View.INVISIBLE
                    findViewByIdCached(this, R.id.iv_right_custom, ImageView::class.java)!!.visibility =
                        View.VISIBLE
                    findViewByIdCached(this, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java)!!.visibility =
                        View.VISIBLE
                    // 999 marks an unset coordinate
                    when (it.x) {
                        999 -> {
                            findViewByIdCached(this, R.id.tv_right_desc_set_pointer, TextView::class.java)!!.text =
                                getString(R.string.lumi_camera_acn006_camera_control_not_set)

                        }

                        else -> {
                            if (it.y == 999) {
                                findViewByIdCached(this, R.id.tv_right_desc_set_pointer, TextView::class.java)!!.text =
                                    getString(R.string.lumi_camera_acn006_camera_control_not_set)
                            } else {
                                findViewByIdCached(this, R.id.tv_right_desc_set_pointer, TextView::class.java)!!.text =
                                    getString(R.string.lumi_camera_acn006_camera_control_set_up)
                            }
                        }
                    }
                }

                else -> {
                    findViewByIdCached(this, R.id.iv_right_default, ImageView::class.java)!!.visibility =
                        View.INVISIBLE
                    findViewByIdCached(this, R.id.iv_right_custom, ImageView::class.java)!!.visibility =
                        View.INVISIBLE
                    findViewByIdCached(this, R.id.constraintLayout_set_pointer, ConstraintLayout::class.java)!!.visibility =
                        View.INVISIBLE
                }
            }
        }

        // Since && binds tighter than ||, saving is allowed in mode 0, or whenever the entity
        // exists and neither coordinate is 999. For example, mode 1 with x=120 and y=999 disables
        // save, mode 1 with x=120 and y=40 enables it, and a null entity disables it.
        if (homingPointerEntity?.mode == 0 || homingPointerEntity != null && homingPointerEntity?.x != 999 && homingPointerEntity?.y != 999) {
            tvToolbarRight?.isEnabled = true;
            tvToolbarRight?.alpha = 1f;
        } else {
            tvToolbarRight?.isEnabled = false;
            tvToolbarRight?.alpha = 0.2f;
        }
    }

    companion object {
        const val DID_KEY = "did"
        const val HOME_POINT_KEY = "PTZ_home_point"
        const val MODEL_KEY = "model"
        const val TITLE_KEY = "title"

        /**
         * Packs the three values under the keys that onCreate reads back.
         */
        fun newInstance(did: String, model: String, title: String) =
            CameraHomingPointSettingFragment().apply {
                arguments = Bundle().apply {
                    putString(DID_KEY, did)
                    putString(MODEL_KEY, model)
                    putString(TITLE_KEY, title)
                }
            }
    }
}
