package com.drabevan.module.camera

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.addevent.activity.ConnectEventRecordFragment
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.melnovik.album.AlbumViewModel
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.camera.melnovik.album.entity.FaceInfo
import com.drabevan.module.camera.melnovik.album.playback.PackageType
import com.drabevan.module.camera.model.entity.VideoSubTag
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.adapter.FilterChoice
import com.drabevan.module.camera.ui.dialog.FilterDialogFragment
import com.drabevan.module.camera.ui.dialog.MultiChoiceDialog
import com.drabevan.module.camera.ui.dialog.MultiFaceCheckDialog
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.widget.BaseCameraFragment
import com.drabevan.module.router.LumiRouterManager
import kotlinx.coroutines.launch

class CameraPlaybackFragment : BaseCameraFragment() {
    companion object {
    }
    private var filterDialogFragment: FilterDialogFragment? = null
    private var filterTypeDialog: MultiChoiceDialog? = null
    private var faceCarCheckableDialog: MultiFaceCheckDialog? = null
    private var tmpSelectedAiTagIds : Set<String> = emptySet()

    /**
     * Returns the existing child fragment by tag and shows it, or creates and adds one. Returns
     * null when createFragment gives nothing for the tag. The caller still has to commit the
     * transaction.
     */
    private fun showFragment(transaction: FragmentTransaction, tag: String, id: Int): Fragment? {
        var fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = createFragment(tag)?.run {
                transaction.add(id, this, tag)
                this
            }
        } else {
            transaction.show(fragment)
        }
        return fragment
    }

    private fun onAlbumCalendarDaySelected(model: AlbumViewModel, view: MaterialCalendarView, calendarDay : CalendarDay) {
        // Hand the picked day to the album a moment later
        view.postDelayed({ model.selectCalendarDay(calendarDay) }, 250L)
    }

    private fun showCarSelectDialog(listener: View.OnClickListener?, data : List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>) {
        faceCarCheckableDialog = MultiFaceCheckDialog.Builder(activity)
            .setTitle(getString(R.string.app_camera_vehicle_pop_select_title))
            .setChoices(data).cancelListener {
                faceCarCheckableDialog?.dismiss()
                filterTypeDialog?.show()
                updateDialogState()
            }
            .setConfirmListener(listener)
            .setEmptyText(getString(R.string.app_camera_vehicle_managment_no_data)).create()
        faceCarCheckableDialog?.apply {
            setHeaderTitle(getString(R.string.app_camera_playbace_select_event_vehicle_all))
            setOnShowListener {
                // Deferred until after the show callback has returned.
                post {
                    updateDialogState()
                }
            }
            setOnCancelListener {
                filterTypeDialog?.show()
                updateDialogState()
            }
        }
        faceCarCheckableDialog?.let { showDialog(it) }
        faceCarCheckableDialog?.show()
        // Uses hide rather than dismiss, so the type dialog can be shown again with its state when
        // this dialog is cancelled.
        filterTypeDialog?.hide()
    }

    internal fun showFaceSelectDialog(listener: View.OnClickListener?, data : List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>) {
        // Each call builds a new dialog and replaces the stored reference. Both cancel paths bring
        // the type dialog back and refresh the dialog state.
        faceCarCheckableDialog = MultiFaceCheckDialog.Builder(activity)
            .setTitle(getString(R.string.app_camera_playbace_select_face_title))
            .setChoices(data)
            .cancelListener {
                faceCarCheckableDialog?.dismiss()
                filterTypeDialog?.show()
                updateDialogState()
            }
            .setConfirmListener(listener)
            .setEmptyText(getString(R.string.device_control_face_nothing)).create()
        faceCarCheckableDialog?.setOnShowListener {
            post {
                updateDialogState()
            }
        }
        faceCarCheckableDialog?.setOnCancelListener{
            filterTypeDialog?.show()
            updateDialogState()
        }
        faceCarCheckableDialog?.let { showDialog(it) }
        faceCarCheckableDialog?.show()
        filterTypeDialog?.hide()
    }


    internal fun showAssociateEventFilterDialogFragment(
        model: AlbumViewModel, listener: View.OnClickListener) {
        // Created only once and then reused. The close and go-to-config listeners are bound only
        // on that first creation, while the confirm listener is replaced on every call.
        if (filterDialogFragment == null) {
            filterDialogFragment = FilterDialogFragment()
            filterDialogFragment?.setOnCloseDialogListener {
                filterTypeDialog?.show()
                updateDialogState()
            }
            filterDialogFragment?.setOnGoToConfigClickListener {
                val bundle = Bundle()
                bundle.putString(Constants.INTENT_KEY_DEVICE_ID, getCameraViewModel().did)
                // A tablet in landscape opens the record screen through the router's pad dialog
                // container. Every other case pushes the record fragment onto the root fragment.
                if (getCameraViewModel().isLandscape && LumiRouterManager.getInstance().isTablet) {
                    ARouter.getInstance().build("/app/PadBaseDialogContainer")
                        .with(bundle)
                        .withString("router_fragment_target_path", "/lm_camera/CAMERA_MELNOVIK_CONNECT_EVENT_RECORD_FRAGMENT")
                        .navigation()
                } else {
                    // On a phone in landscape with orientation not locked, a back press is issued
                    // before the record fragment is pushed.
                    if (!LumiRouterManager.getInstance().isTablet &&!getAlbumViewModel().isLockOrientation && getCameraViewModel().isLandscape){
                        activity?.onBackPressed()
                    }
                    val connectEventRecordFragment = ConnectEventRecordFragment()
                    connectEventRecordFragment.arguments = bundle
                    val rootFragment: Fragment = CameraUtils2.getRootFragment(this)
                    // If the root fragment is not a BaseFragment, nothing is opened.
                    if (rootFragment is BaseFragment) {
                        rootFragment.startForResult(connectEventRecordFragment, Constants.REQUEST_START_ACTIVITY);
                    }
                }
               updateDialogState()
            }
        }
        filterDialogFragment?.setOnConfirmListener(listener)
        // The list is updated only when event condition data is present; otherwise the previous
        // list stays.
        model.eventConditionResponseWithJava?.data?.run {
            filterDialogFragment?.updateDataList(getFilterEntityList(this), this)
        }
        filterDialogFragment?.let { showDialog(it) }
        filterDialogFragment?.show(this.childFragmentManager, "FilterDialogFragment")
        filterTypeDialog?.hide()

    }

    private fun showAdvancedEventFilterDialog(model: AlbumViewModel,function: ((List<FilterChoice>, Int) -> Unit) = { _, _ -> }) {
        lifecycleScope.launch {
            // The loading dialog stays up across the suspending queries below.
            showLoadingDialog()
            val cloudAllList = mutableListOf<FilterChoice>()
            val listOriginAi : List<VideoSubTag> =  model.getAiModelTypes()
            val isCloudTag = model.queryVasHomeOpenStatus()
            val vasStatus = PackageType.from(isCloudTag, getAlbumViewModel().cloudStorageServiceStatus)
            // Cloud choices are added only for the Normal package. Plus instead marks the AI
            // choices.
            if (vasStatus is PackageType.Normal){
               model.getCloudAlgorithmVideoType().run {
                   this.forEach {
                       cloudAllList.add(FilterChoice.CloudChoice(it.name))
                   }
            }}
            dismissDialog()
            showDialog(getFilterAIDialogFragment())
            getFilterAIDialogFragment().showNow(childFragmentManager,"filter_ai_dialog")
            // The second argument is the number of AI model types, not the total. For example, 3
            // AI types and 2 cloud types give 3.
            getFilterAIDialogFragment().onConfirm { choices -> function(choices, listOriginAi.size) }
            val isAiTag = vasStatus is PackageType.Plus
            listOriginAi.forEach {
                // An AI choice starts checked when its tagId is in tmpSelectedAiTagIds.
                cloudAllList.add(FilterChoice.AiChoice(it, tmpSelectedAiTagIds.contains(it.tagId),isAiTag))
            }
            // Cloud choices come first in the list, then the AI choices.
            getFilterAIDialogFragment().setupList(cloudAllList)
            getFilterTypeDialog()?.hide()
            updateDialogState()
            }
    }

}
