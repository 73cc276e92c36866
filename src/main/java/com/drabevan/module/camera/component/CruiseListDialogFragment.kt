/*
 * Shows the cruise tasks in a list dialog and wires its add, edit, close and stop buttons to
 * cruise actions. The camera and mode view models are scoped to the camera root fragment, so the
 * dialog shares their cruise list and cruise mode. The buttons are configured through the parent's
 * builder setters before the parent's onViewCreated runs. After that, an observer keeps the stop
 * button's enabled state in step with the current cruise mode. Pull-to-refresh hands the
 * SwipeRefreshLayout to the caller's callback, and updateRefreshing lets the caller stop the
 * spinner.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytavel.kace.AndroidExtensionsBase
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.CommonUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.cruise.view.CruiseDispatchFragment
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.ModeViewModel

class CruiseListDialogFragment(
    adapter: BaseQuickAdapter<CruiseEntity, BaseViewHolder>?,
    val refreshCallback: (swipeRefreshLayout: SwipeRefreshLayout) -> Unit,
) :
    ListDialog<CruiseEntity>(adapter) {

    /**
     * No-argument form used when the system recreates the fragment: there is no adapter and the
     * refresh callback does nothing.
     */
    constructor() : this(
        null,
        {}
    )

    private val cameraViewModel: CameraViewModel by viewModels(ownerProducer = {
        CameraUtils2.getRootFragment(
            this
        )
    })
    private val modeViewModel: ModeViewModel by viewModels(ownerProducer = {
        CameraUtils2.getRootFragment(
            this
        )
    })

    private var cruiseMode = false
    /**
     * A restored instance has lost its constructor adapter and callback, so it closes itself
     * straight away instead of showing an empty list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }


    /**
     * The !! throws if the layout has no R.id.refresh view; the callback decides when to clear the
     * spinner.
     */
    override fun onRefresh() {
        refreshCallback.invoke(
            findViewByIdCached(this as AndroidExtensionsBase, R.id.refresh, SwipeRefreshLayout::class.java)!!
        )
    }

    /**
     * Skips the write while an earlier mode change is still loading, so repeated taps do not send
     * duplicate requests; for example, processMode("ptz_cruise_enable", false) writes "0".
     */
    private fun processMode(mode: String, enable: Boolean) {
        if ((modeViewModel.changeModeRespondLiveData.value)?.isLoading == true) {
            return
        }
        modeViewModel.writeNewMode(mode, if (enable) "1" else "0")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.setAddClickListener(object : OnClickListener {
            override fun onClick(dialog: DialogFragment) {
                // The add action runs inside the lambda passed to isNeedBlockTheOperation, not
                // directly.
                cameraViewModel.isNeedBlockTheOperation(activity) {
                    val cruiseList = modeViewModel.currentCruiseListLiveData.value
                    // With six or more cruise points already present, a toast is shown and the
                    // dialog stays open; a null list skips the limit.
                    if (cruiseList != null && cruiseList.size >= 6) {//巡航点数量限制
                        CommonUtils.showInfoByToast(getString(R.string.camera_cruse_item_count_limit))
                        return@isNeedBlockTheOperation
                    }
                    dialog.dismiss()
                    if (this@CruiseListDialogFragment.activity != null) {
                        val rootFragment =
                            CameraUtils2.getRootFragment(this@CruiseListDialogFragment)
                        // The add screen opens only when the root fragment is a BaseFragment;
                        // otherwise the dialog just closes.
                        if (rootFragment is BaseFragment) {
                            CruiseDispatchFragment.launchForAddingCruise(
                                rootFragment,
                                modeViewModel.did,
                                modeViewModel.model
                            )
                        }
                    }
                }
            }
        })
            .setCloseClickListener(object : OnClickListener {
                override fun onClick(dialog: DialogFragment) {
                    dialog.dismiss()
                }
            })
            .setEditClickListener(object : OnClickListener {
                override fun onClick(dialog: DialogFragment) {
                    cameraViewModel.isNeedBlockTheOperation(activity) {
                        dialog.dismiss()
                        val rootFragment = CameraUtils2.getRootFragment(this@CruiseListDialogFragment)
                        if (rootFragment is BaseFragment) {
                            CruiseDispatchFragment.launchForCruiseList(
                                rootFragment,
                                modeViewModel.did,
                                modeViewModel.model,
                            )
                        }
                    }
                    // This runs after isNeedBlockTheOperation returns, so the dialog closes even
                    // when the edit action does not run.
                    dialog.dismissAllowingStateLoss()
                }
            })
            .setShowBottomButton(true)
            .setBottomButtonText(getString(R.string.camera_device_camera_cruise_stop))
            .setBottomButtonEnable(cruiseMode)
            .setBottomButtonListener(object : OnClickListener {
                override fun onClick(dialog: DialogFragment) {
                    processMode("ptz_cruise_enable", false)
                }
            })
            .setTitle(getString(R.string.camera_select_cruise_task))
            .setShowAlbumTips(cameraViewModel.configEntity?.isLGCamera == true)
            .setAlbumTipsClickListener(object : OnClickListener {
                override fun onClick(dialog: DialogFragment) {
                }
            })
            .enableRefresh(true)
            .setDialogSubTitle(getString(R.string.camera_cruise_time_limit_hint))

        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed; each
        // emission refreshes both the cached flag and the button.
        modeViewModel.currentCruiseMode.observe(viewLifecycleOwner, { it ->
            this.cruiseMode = it
            setBottomButtonEnable(it)
        })

    }


    /**
     * Called from outside to start or stop the refresh spinner; it throws if the refresh view is
     * absent.
     */
    fun updateRefreshing(refreshing: Boolean) {
        findViewByIdCached(this as AndroidExtensionsBase, R.id.refresh, SwipeRefreshLayout::class.java)!!
            .isRefreshing = refreshing
    }
}
