/*
 * Shows the gateways that the current gateway can replace and lets the user pick one of them. On
 * view creation it loads the current device's detail through the view model. It loads the list of
 * old gateways only when the first returned record reports state 1; otherwise an error panel takes
 * the list's place. Tapping a row selects exactly one entry and enables the next button, which
 * passes ids, names and models of both gateways to a confirm fragment. A replacement request's
 * JSON reply code decides between a result fragment and an error dialog. Each subscription is
 * bound to this fragment's ON_DESTROY through AutoDispose.
 */
package com.drabevan.sdk.device.function.replace.gateway

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.sdk.device.function.R
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseFragment
import com.drabevan.sdk.device.function.common.beans.DeviceFunctionDeviceDetailBean
import com.drabevan.sdk.device.function.common.widgets.DeviceFunctionRecyclerViewItemDecoration
import com.drabevan.sdk.device.function.common.widgets.OnItemClickListener
import com.drabevan.sdk.device.function.common.widgets.dialogs.BottomTextContentDialog
import com.drabevan.sdk.device.function.common.widgets.dialogs.CenterTextContentDialog
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.lm_device_function_replace_gateway_fragment_select.*
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes

class GatewayReplaceSelectFragment : DeviceFunctionBaseFragment(), OnItemClickListener {

    private val gatewayReplaceViewModel by viewModels<GatewayReplaceViewModel>()
    /**
     * The adapter is built with this fragment, which implements OnItemClickListener, so row taps
     * come back to onItemClick below.
     */
    private val gatewayReplaceListAdapter = GatewayReplaceListAdapter(this)
    /**
     * Set to true on a row tap and never reset in this class.
     */
    private var isSelectedOldGateway = false //判断是否已经选择了旧网关
    /**
     * Holds the first record from the online-state query. It stays null if that query fails or
     * returns nothing, so readers fall back to null or an empty string.
     */
    private var nowGatewayDetailBean: DeviceFunctionDeviceDetailBean? = null
    private val nowGateway: DeviceFunctionDeviceDetailBean?
        get() = nowGatewayDetailBean

    override fun getResLayoutId(): Int {
        return R.layout.lm_device_function_replace_gateway_fragment_select
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun getTitleBar(): View? {
        return title_bar
    }

    /**
     * Clears every row before marking the tapped one, so at most one bean is selected and
     * getSelectedOldGateway can take the first match. If data is not a DeviceDetailSelectBean, no
     * row ends up selected but the next button is still enabled.
     */
    override fun onItemClick(view: View, data: Any?) {
        gatewayReplaceListAdapter.devices.forEach {
            it.isSelected = false
        }
        if (data is DeviceDetailSelectBean) {
            data.isSelected = true
        }
        isSelectedOldGateway = true
        switchTitleBarRightTextEnable(true)
        // A full refresh is used because both the previously selected row and the new one change.
        gatewayReplaceListAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views, adapter and click handlers are set up before the query starts, so its
        // callbacks find them ready.
        initView()
        //首先判断当前网关是否就绪，就绪才查询可替换网关数据，否则显示网关已离线界面
        queryDeviceOnlineState()
    }

    private fun initView() {
        title_bar
            .leftView.setOnClickListener {
                popOrFinish()
            }
        tv_next
            .setOnClickListener {

                // did and model describe the current gateway and come from the base fragment. The
                // old-gateway values come from the selected row and are null if no row is
                // selected.
                val fragment = GatewayReplaceConfirmFragment()
                val args = Bundle()
                args.putString("did", did)
                args.putString("model", model)
                args.putString("newGatewayModel", nowGateway?.model)
                args.putString("newGatewayName", nowGateway?.deviceName)
                args.putString("newGatewayDid", nowGateway?.did)
                args.putString("oldGatewayModel", getSelectedOldGateway()?.deviceDetail?.model)
                args.putString("oldGatewayName", getSelectedOldGateway()?.deviceDetail?.deviceName)
                args.putString("oldGatewayDid", getSelectedOldGateway()?.deviceDetail?.did)
                fragment.arguments = args
                start(fragment)

            }
        lay_tips
            .setOnClickListener {

                pop()

            }
        // The next button starts disabled at half alpha until a row is tapped.
        switchTitleBarRightTextEnable(false)
        rv_devices.adapter = gatewayReplaceListAdapter
        rv_devices.layoutManager = LinearLayoutManager(requireActivity())
        rv_devices.addItemDecoration(
            DeviceFunctionRecyclerViewItemDecoration()
        )
    }

    private fun dismissErrorView() {
        lay_error.visibility = View.GONE
    }

    private fun onHandleOldGatewayListResult(oldGatewayList: List<DeviceFunctionDeviceDetailBean>) {
        // Each detail is wrapped in an unselected bean, so a reply with two gateways gives two
        // rows that both start unselected.
        val listSelect = ArrayList<DeviceDetailSelectBean>(oldGatewayList.size)
        oldGatewayList.forEach {
            listSelect.add(DeviceDetailSelectBean(it, false))
        }
        // An empty input shows the empty panel instead of an empty list.
        if (listSelect.isEmpty()) {
            showErrorViewWhenEmpty()
            return
        }
        // Showing the list undoes the visibility changes made by either error panel.
        dismissErrorView()
        gatewayReplaceListAdapter.addData(listSelect)
        rv_devices.visibility = View.VISIBLE
        lay_list.visibility = View.VISIBLE
        tv_next.visibility = View.VISIBLE
    }

    private fun getSelectedOldGateway(): DeviceDetailSelectBean? {
        // Returns null until a row has been tapped.
        return gatewayReplaceListAdapter.devices.firstOrNull { it.isSelected }
    }

    //查询当前网关是否在线
    private fun queryDeviceOnlineState() {
        // The subscription is disposed when this fragment reaches ON_DESTROY, so no callback runs
        // after that.
        gatewayReplaceViewModel.queryDeviceDetail(did).`as`(
            AutoDisposeHelper.autoDisposable(
                LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)
            )
        ).subscribe(
            Consumer<ApiResponseWithJava<List<DeviceFunctionDeviceDetailBean>>> {
                if (it.isSuccess && it.data.isNotEmpty()) {
                    //1:已连接
                    nowGatewayDetailBean = it.data[0]
                    if (it.data[0].state == 1) {
                        queryReplaceOldGatewayList()
                    } else {
                        showErrorViewWhenOffline()
                    }
                } else {
                    // A failed reply that is not flagged as an error leaves the screen unchanged.
                    if (it.isError) {
                        showErrorViewWhenEmpty()
                    }
                }
            }, Consumer<Throwable> {
                // A thrown error shows the empty panel, not the offline panel.
                it.printStackTrace()
                showErrorViewWhenEmpty()
            }
        )
    }

    private fun queryReplaceOldGatewayList() {
        gatewayReplaceViewModel.queryReplaceOldGatewayList(did).`as`(
            AutoDisposeHelper.autoDisposable(
                LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)
            )
        ).subscribe(
            Consumer<ApiResponseWithJava<List<DeviceFunctionDeviceDetailBean>>> {
                if (it.isSuccess) {
                    // Null data and empty data both lead to the empty panel.
                    if (it.data != null && it.data.isNotEmpty()) {
                        onHandleOldGatewayListResult(it.data)
                    } else {
                        showErrorViewWhenEmpty()
                    }
                } else {
                    if (it.isError) {
                        showErrorViewWhenEmpty()
                    }
                }
            },
            Consumer<Throwable> {
                it.printStackTrace()
                showErrorViewWhenEmpty()
            }
        )
    }

    private fun replaceOldGateway() {
        // Builds the guide dialog, using an empty string for any model or name of a gateway that
        // is missing.
        GatewayReplaceGuideDialog.Builder()
            .setNewGateway(nowGateway?.model ?: "", nowGateway?.deviceName ?: "")
            .setOldGateway(
                getSelectedOldGateway()?.deviceDetail?.model ?: "",
                getSelectedOldGateway()?.deviceDetail?.deviceName ?: ""
            )
            .setOnCancelClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View, data: Any?) {
                    (data as GatewayReplaceGuideDialog?)?.dismiss()
                }
            })
            .setOnConfirmClickListener(object : OnItemClickListener {
                // Confirm first dismisses the dialog and then sends the replacement request;
                // cancel only dismisses it.
                override fun onItemClick(view: View, data: Any?) {
                    (data as GatewayReplaceGuideDialog?)?.dismiss()
                    requestReplaceOldGateway()
                }
            })
            .build().show(childFragmentManager, "Confirm-Replace-Dialog")
    }

    //请求替换网关
    private fun requestReplaceOldGateway() {
        // With no row selected, nothing is sent and no feedback is shown.
        val oldGateway = getSelectedOldGateway()
        if (oldGateway != null) {

            gatewayReplaceViewModel.replaceOldGateway(did, oldGateway.deviceDetail.did).`as`(
                AutoDisposeHelper.autoDisposable(
                    LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)
                )
            ).subscribe(
                Consumer<String> {
                    // The reply is a raw JSON string. code is read as an untyped value and
                    // compared by equality with Int literals, so it matches only a parsed integer
                    // equal to 666 or 0.
                    val response = JSON.parseObject(it)
                    val code = response.get("code")
                    response.get("result")
                    // On 666, the result fragment gets a new bundle built from both gateways and
                    // no state key.
                    if (code == 666) {
                        //开启替换过程
                        start(GatewayReplaceResultFragment().apply {
                            arguments = Bundle().apply {
                                putString("did", this@GatewayReplaceSelectFragment.did)
                                putString("model", this@GatewayReplaceSelectFragment.model)
                                putString("oldGatewayDid", oldGateway.deviceDetail.did)
                                putString("oldGatewayName", oldGateway.deviceDetail.deviceName)
                                putString("newGatewayName", nowGatewayDetailBean?.deviceName)
                            }
                        })
                    } else if (code == 0) {
                        //沿用当前参数，并以 state 3 打开结果页
                        start(GatewayReplaceResultFragment().apply {
                            arguments = this@GatewayReplaceSelectFragment.arguments
                            arguments?.putInt("state", 3)
                        })
                    } else {
                        showReplaceGatewayErrorDialog()
                    }
                },
                Consumer<Throwable> {
                    it.printStackTrace()
                    showReplaceGatewayErrorDialog()
                }
            )
        }
    }

    private fun switchTitleBarRightTextEnable(enable: Boolean) {
        tv_next.isEnabled = enable
        // Half alpha gives the disabled look. Both the enabled flag and the alpha change together.
        tv_next.alpha = if (enable) 1f else 0.5f
    }

    //无可替换的旧网关
    private fun showErrorViewWhenEmpty() {
        // The empty and offline panels differ only in icon and text. Both hide the list, its
        // container and the next button.
        iv_error.setImageResource(R.drawable.lm_device_function_ic_common_empty)
        tv_error.text = resources.getText(R.string.device_control_gateway_select_not_option)
        lay_error.visibility = View.VISIBLE
        rv_devices.visibility = View.GONE
        lay_list.visibility = View.GONE
        tv_next.visibility = View.GONE
    }

    //当前网关已离线
    private fun showErrorViewWhenOffline() {
        iv_error.setImageResource(R.drawable.lm_device_function_ic_common_error)
        tv_error.text = resources.getText(R.string.device_control_gateway_offline)
        lay_error.visibility = View.VISIBLE
        rv_devices.visibility = View.GONE
        lay_list.visibility = View.GONE
        tv_next.visibility = View.GONE
    }

    private fun showExplainGatewayReplaceDialog() {
        // The explanation dialog is built from the activity and shown without a fragment manager.
        // Its button dismisses it through a safe cast.
        CenterTextContentDialog.Builder(requireActivity()).setContent(getString(R.string.device_control_gateway_select_tip))
            .setConfirmBtn(resources.getString(R.string.doorlock_got_it), object : OnItemClickListener {
                override fun onItemClick(view: View, data: Any?) {
                    (data as? CenterTextContentDialog)?.dismiss()
                }
            }).build().show()
    }

    private fun showReplaceGatewayErrorDialog() {
        // The error dialog is shown through the child fragment manager under a fixed tag, and its
        // button only dismisses it.
        BottomTextContentDialog.Builder()
            .setTitle(getString(R.string.device_control_unable_replace)).setContent(getString(R.string.device_control_unable_replace_tip))
            .setContentTextSize(resources.getDimension(R.dimen.px14)).setConfirmBtn(resources.getString(R.string.doorlock_got_it), object : OnItemClickListener {
                override fun onItemClick(view: View, data: Any?) {
                    (data as? BottomTextContentDialog)?.dismiss()
                }
            })
            .build().show(childFragmentManager, "Error-Replace-Dialog")
    }


}
