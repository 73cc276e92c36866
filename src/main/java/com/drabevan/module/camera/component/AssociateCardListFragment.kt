/*
 * Shows the cards that can be linked to one camera, identified by the `did` argument, and lets the
 * user link or unlink each card with a switch. The view model is shared through the root fragment;
 * loading starts only once the position service reports a non-empty home id, which triggers
 * `initViewModel` and then `queryDeviceCardData`. That method registers all observers before the
 * first `queryAllDeviceCard` call. After any successful link change, the list is queried again so
 * the switches show the stored state.
 */
package com.drabevan.module.camera.component

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.position.ISupportPosition
import com.drabevan.commonui.loading.LoadingDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.AssociateCardItemEntity
import com.drabevan.module.camera.component.adapter.AssociateCardListAdapter
import com.drabevan.module.camera.model.entity.Subject
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.DeviceCardViewModel
import kotlinx.android.synthetic.main.lm_camera_associate_card_list.*
import kotlinx.coroutines.launch

class AssociateCardListFragment : BaseFragment(), AndroidExtensions {

    private val TAG = AssociateCardListFragment::class.java.simpleName

    private lateinit var loadingDialog: LoadingDialog
    private lateinit var associateCardListAdapter: AssociateCardListAdapter
    private var guideDialog: AssociateOpenRemoteUnlockGuideDialog? = null

    /**
     * The owner lambda runs lazily on first access and stores the root fragment as a side effect.
     * Any other fragment that asks the same owner for this view model class gets the same
     * instance; `!!` throws if no root fragment is found.
     */
    private val deviceCardViewModel: DeviceCardViewModel by viewModels({
        rootFragment = CameraUtils2.getRootFragment(this)
        rootFragment!!
    })

    private var rootFragment: Fragment? = null

    /**
     * Stays empty when the fragment is created without arguments or without the "Did" key.
     */
    private var did: String = ""

    companion object {
        fun newInstance(did: String): AssociateCardListFragment {
            val fragment = AssociateCardListFragment()
            val bundle = Bundle()
            // This key must match the one read back in `onCreate`.
            bundle.putString("Did", did)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_associate_card_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            did = it.getString("Did") ?: did
        }
        // Created here so it already exists when the change-state observer shows or dismisses it.
        loadingDialog = LoadingDialog.newInstance(context)

    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler_view.layoutManager =
            LinearLayoutManager(context)
        associateCardListAdapter = AssociateCardListAdapter(null)
        // Only the first subject of a card is used; a card with no subjects ignores the switch.
        associateCardListAdapter.cardItemProvider.onSwitchClickListener = { data, _ ->
            if (data is AssociateCardItemEntity) {
                data.userData?.subjects?.firstOrNull()?.let { subject: Subject ->
                    if (subject.isRelated == 1) {//已关联
                        deviceCardViewModel.setDeviceCardRelate(did, subject.deviceId, subject.endpointId, false)
                    } else {//未关联
                        //是否需要弹出开门引导弹窗
                        deviceCardViewModel.enableRelateWithCheck(did, subject)
                    }
                }
            }
        }
        recycler_view.adapter =
            associateCardListAdapter
        tvToolbarTitle?.text = getString(R.string.camera_link_device)
        // The cast yields null if navigation returns null, and then no home id is observed and the
        // list is never loaded.
        ARouter.getInstance().build("/position/PositionSupportService").navigation()
            .let { it as ISupportPosition? }
            ?.let { iSupportPosition ->
                iSupportPosition.currentHomeId.observe(viewLifecycleOwner, { homeId ->
                    if (homeId != null && homeId != "") {
                        // Null or empty home ids are skipped, so the view model is initialised
                        // only with a real home.
                        deviceCardViewModel.initViewModel(homeId)
                        queryDeviceCardData()
                    }
                })
            }
    }

    var isNewFirmwareVersion: Boolean = false

    private fun queryDeviceCardData() {

        deviceCardViewModel.newFirmwareVersionData.observe(viewLifecycleOwner) {
            // A null emission counts as false.
            isNewFirmwareVersion = when (it) {
                true -> true
                else -> false
            }
        }

        deviceCardViewModel.deviceCardLiveData.observe(
            viewLifecycleOwner
        ) { response ->
            if (response.isSuccess) {
                // Each response item becomes one list entry, and `setNewInstance` replaces the
                // whole list. For example, zero items shows `ll_empty`, and three items hides it.
                // A failed response leaves the current list and empty view as they were.
                val dataList = response.data.map {
                    AssociateCardItemEntity(it)
                }
                associateCardListAdapter.setNewInstance(dataList.toMutableList())
                ll_empty.visibility =
                    if (dataList.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        deviceCardViewModel.needShowGuideDialog.observe(
            viewLifecycleOwner
        ) {
            // Closes any guide already open so that only one is shown at a time. The state-loss
            // variant avoids an exception if this runs after the state is saved.
            guideDialog?.dismissAllowingStateLoss()
            guideDialog =
                AssociateOpenRemoteUnlockGuideDialog().setCancelClickListener(object : AssociateOpenRemoteUnlockGuideDialog.OnClickListener {
                    override fun onClick(dialog: DialogFragment) {
                        guideDialog?.dismiss()
                    }
                })
                    .setConfirmClickListener(object : AssociateOpenRemoteUnlockGuideDialog.OnClickListener {
                        override fun onClick(dialog: DialogFragment) {
                        guideDialog?.dismiss()
                        // `it` is the value emitted by needShowGuideDialog, not the dialog.
                        deviceCardViewModel.setDeviceCardRelate(did, it.deviceId, it.endpointId, true)
                        }
                    })
            guideDialog?.show(childFragmentManager, null)
        }
        // Any result that is not loading, whether success or failure, closes the loading dialog.
        // Only a success reloads the cards.
        deviceCardViewModel.changeStateLiveData.observe(viewLifecycleOwner) {
            when {
                it.isLoading -> {
                    loadingDialog.show()
                }
                else -> {
                    if (it.isSuccess)
                        deviceCardViewModel.queryAllDeviceCard(did)
                    loadingDialog.dismiss()
                }
            }
        }
        deviceCardViewModel.showAssociateSuccessToast.observe(viewLifecycleOwner) {
            if (it) {
                Toast.makeText(context, getString(R.string.camera_link_success), Toast.LENGTH_SHORT)
                    .show()
            }
        }
        // Runs after every observer is attached, so the first response is handled.
        deviceCardViewModel.queryAllDeviceCard(did)
    }


    // The page's views are looked up through its layout's generated accessors, which cast the
    // fragment to their view owner.
    private val androidExtensionsImpl = AndroidExtensionsImpl()

    /**
     * Delegates to the shared helper, which caches lookups per owner and id.
     */
    override fun <T : View> findViewByIdCached(owner: com.cytavel.kace.ViewOwner, id: Int, viewClass: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }
}
