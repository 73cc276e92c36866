/*
 * Lists the gateways that the current sub-device can join through and sends the user onward once
 * one is chosen. After the enter animation, loadData fills supportGatewayInfos. Its observer
 * rebuilds the rows, stores the gateway ids in AccessPageRouteManager and, on the first result
 * only, auto-selects the single gateway or the one named by key_device_id. A row tap first runs
 * the sub-device limit check and defers to the base click handling only on success, while tapping
 * a row's right-hand label asks the view model to identify that gateway.
 */
package com.drabevan.moudle.access.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.base.adapter.LifeHelperItemViewBean
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import com.drabevan.moudle.access.model.entity.SupportGatewayInfo
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.utils.StatisticsUtils
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.viewmodel.ZigBeeAccessViewModel
import me.yokeyword.fragmentation.ISupportFragment
import org.jetbrains.anko.dimen

@Route(path = "/access/chooseGatewayPage")
class AccessChooseGatewayFragment : BaseListFragment() {

    /**
     * Lazy, so pageData and resources are read only once the fragment is in use; the default Wi-Fi
     * gateway title is used when pageData lacks descTitle.
     */
    private val title by lazy {
        pageData?.getString("descTitle") ?: getString(R.string.device_title_gateway_wifi_select)
    }

    /**
     * Read once at construction; an empty string reaches loadData and the limit check when
     * baseData or its model is null.
     */
    private val subDeviceModel = AccessPageRouteManager.baseData?.model ?: ""
    override var pageId: String = "/access/chooseGatewayPage"
    override fun getResLayoutId(): Int {
        return R.layout.access_fragment_choose_gateway
    }

    private val viewModel: ZigBeeAccessViewModel by viewModels()
    /**
     * Limits the auto-selection in the gateway observer to the first delivered result, so later
     * reloads never re-click a row.
     */
    private var firstOpen = true
    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        // Identify only reports its outcome: success shows the loading-success state, failure
        // toasts the message.
        viewModel.identifyLiveData.handleResultWithDialog({
             showLoadingSuccess()
        }, {_,it->
            showToast(it)
        })
        viewModel.supportGatewayInfos.handleResult({ result ->
            val it = result.orEmpty()
            popChild()
            // Keeps only the ids, in list order, with null ids stored as empty strings.
            AccessPageRouteManager.supportGatewayList = it.map { it.did.orEmpty() }.toMutableList()
            val list = it.map {
                LifeHelperItemViewBean()
                    .apply {
                        isRightTextViewClickable = true
                        leftMainImageURL =
                            DeviceJoinService.getDeviceIconUrlByModelAndXcode(it.model, it.xcode)

                        leftMainInfo = it.deviceName
                        // Offline gateways get gray text but remain tappable; itemClickListener
                        // then answers with the offline toast.
                        leftMainTextColor =
                            if (it.isOnline()) R.color.public_color_333333 else R.color.public_color_999999

                        // The empty string leaves no identify label on gateways that do not
                        // support recognition.
                        rightTvString =
                            if (it.supportRecognize()) {
                                getString(R.string.device_identify)
                            } else ""
                        showRightArrowImage = true
                        isShowBottomLine = true
                        mRightTvTextColorId = R.color.access_colorPrimary
                        mRightTvBgDrawableId = R.drawable.access_bg_add_sub_device
                        mBackgroundResId = R.drawable.access_ys_shape_white_round_rect
                        mBackgroundMargin = intArrayOf(
                            requireActivity().dimen(R.dimen.px16),
                            requireActivity().dimen(R.dimen.px6),
                            requireActivity().dimen(R.dimen.px16),
                            requireActivity().dimen(R.dimen.px6)
                        )
                        // data holds the SupportGatewayInfo that the click handlers cast back;
                        // action holds the did.
                        this.data = it
                        this.action = it.did.orEmpty()
                    }

            }

            mAdapter.setList(list)

            if (firstOpen) {
                // One gateway is picked as if row 0 were tapped. Otherwise, with three gateways
                // and key_device_id matching the second, index 1 is clicked; with no match, index
                // is -1 and nothing is selected.
                if (it.size == 1) {
                    mAdapter.getOnItemClickListener()?.onItemClick(
                        mAdapter, mAdapter.recyclerView, 0
                    )
                } else {
                    // Preselect the gateway whose id was passed in the arguments
                    val index = it.indexOfFirst {
                        it.did == arguments?.getString("key_device_id")
                    }
                    if (index >= 0) {
                        mAdapter.getOnItemClickListener()?.onItemClick(
                            mAdapter, mAdapter.recyclerView, index
                        )
                    }

                }
            }
            // Cleared after the first result, whether or not a row was auto-clicked.
            firstOpen = false
        })

    }

    override fun itemClickListener(adapter: BaseQuickAdapter<*, *>, item: RecycleActionBean, i: Int) {
        StatisticsUtils.trackAccessClickEvent()
        val entity = (item.data as SupportGatewayInfo)
        // Checked before online state, so an outdated offline gateway shows the upgrade hint, not
        // the offline one.
        if (entity.lowVersion) {
            showToast(getString(R.string.device_firmware_hub_need_upgrade))
            return
        }
        if (entity.isOnline()) {

            AccessPageRouteManager.gatewayId = entity.did.orEmpty()
            // The bind timeout is copied only when baseData exists.
            AccessPageRouteManager.baseData?.accessTimeout = entity.bindTimeout
            // Only an explicit true routes to the magic-pair page; a missing or false flag takes
            // the regular next page.
            if (arguments?.getBoolean("key_supported_magicpair") == true) {
                jumpByPageId("/access/MP_accessDevice")
            } else {
                jumpNextPage()
            }
        } else {
            showToast(getString(R.string.access_gateway_offline_hint))
        }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        viewModel.loadData(DeviceJoinService.positionId, subDeviceModel)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val action = adapter.getItem(position) as RecycleActionBean
        val gatewayInfo = action.data as SupportGatewayInfo
        // Only a non-error result from the limit check lets the base click handling run, so an
        // error shows a toast and the gateway is not selected.
        viewModel.subDeviceCountLimit(subDeviceModel, gatewayInfo.did.orEmpty()) {
            if (it.isError)  showToast(it.message)
            else {
                super.onItemClick(adapter, view, position)
            }
        }
    }

    override fun onNewBundle(args: Bundle) {
        // Reads the fragment's existing arguments, not args. When they carry a non-blank device
        // id, a tap on the back button is simulated instead of the base handling.
        val deviceId = arguments?.getString("key_device_id")
        if (deviceId?.isNotBlank() == true){
            view?.findViewById<ImageView>(R.id.iv_nav)?.callOnClick()
        }else{
            super.onNewBundle(args)
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_title)?.text = title
        requireView().findViewById<ImageView>(R.id.iv_nav)?.clickWithFilter{
            onBackPressedSupport()
        }
        mAdapter.addChildClickViewIds(R.id.tv_right_info)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_right_info) {
                // The id comes from the view's tag; if that tag is not a LifeHelperItemViewBean,
                // identifyGateway receives an empty string.
                val action = ((view.tag as? LifeHelperItemViewBean))?.action.orEmpty()

                viewModel.identifyGateway(action)
            }
        }
    }

    override fun showEmpty() {
        // In ble_zigbee mode, an empty list skips gateway choice with a fixed 60 timeout; other
        // modes host the add-gateway page in fragment_container.
        if(AccessPageRouteManager.accessMode == "ble_zigbee"){
            AccessPageRouteManager.baseData?.accessTimeout = 60
            jumpNextPage()
        }else{
            loadRootFragment(
                R.id.fragment_container,
                ARouter.getInstance().build("/access/addGatewayPage")
                    .navigation() as ISupportFragment
            )
        }

    }

    companion object {
        const val KEY_SUPPORTED_GATEWAY = "key_supported_gateway"
    }

}
