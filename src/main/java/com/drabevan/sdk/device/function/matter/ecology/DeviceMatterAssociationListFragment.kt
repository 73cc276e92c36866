/*
 * Shows which Matter fabrics a device is paired with, lets the user remove one or all of them, and
 * keeps the list current. The did from the arguments decides the mode: a did starting with "matt"
 * reads and watches "1.173.33059.1" as a positional JSON array, and any other did uses
 * "13.201.700" as a JSON object holding a "list". Lists come from an explicit query (in initData,
 * in onSupportVisible and on retry) or from DeviceFunctionPropChangeEvent through EventBus. Both
 * routes end in the same parse-and-render methods, which fill MatterBrandListAdapter and switch
 * between the list, empty and error views. Removals pass through a confirmation dialog and a
 * loading dialog, and sub-device removals also start a 20-second timer that later results cancel.
 * The Rx queries and writes run on the io scheduler, are observed on the main thread and are bound
 * by AutoDispose to the fragment's lifecycle.
 */
package com.drabevan.sdk.device.function.matter.ecology

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.matter.request.model.MatterViewModel
import com.drabevan.sdk.device.function.R
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseFragment
import com.drabevan.sdk.device.function.common.event.DeviceFunctionPropChangeEvent
import com.drabevan.sdk.device.function.common.widgets.OnItemClickListener
import com.drabevan.sdk.device.function.common.widgets.dialogs.BottomTextContentDialog
import com.drabevan.sdk.device.function.common.widgets.views.DeviceFunctionErrorStateView
import com.drabevan.sdk.reactnative.api.LumiReactNativeBridgeServiceApi
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.lm_device_function_matter_fragment_association_list.*
import me.yokeyword.fragmentation.ISupportActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceMatterAssociationListFragment : DeviceFunctionBaseFragment(), OnItemRemoveListener {

    /**
     * Holds the pending 20-second timer from timeoutInOperation, so that a write result, a
     * sub-device prop change or jumpToMain can cancel it before it fires.
     */
    private var dismissDisposal: Disposable? = null
    // Matter sub-device: its did starts with "matt"
    private var isMatterSubDevice = false
    /**
     * Set only on the sub-device removal path and never cleared. melnovikMatterRemoved reads its
     * vendor_id and fabric, so while it is null that method does nothing.
     */
    private var removeBrandInfo: MatterBrandInfo? = null
    /**
     * Event name that melnovikMatterRemoved sends to React Native.
     */
    private val RN_EVENT_NAME = "matterFabricRemoveEvent"
    /**
     * Built with this fragment as its OnItemRemoveListener, so a row's remove action can call back
     * into onBrandItemRemoved.
     */
    private var adapter = MatterBrandListAdapter(this)
    /**
     * Scoped to the hosting activity, so other fragments in that activity share this instance and
     * its matterWriteResultLiveData. writeAttrForMatter results come back through initObserver.
     */
    private val matterViewModel: MatterViewModel by lazy { ViewModelProvider(_mActivity).get(MatterViewModel::class.java) }
    /**
     * Also activity-scoped. It supplies the Rx queries, the prop writes, the attribute
     * subscription and the device removal used here.
     */
    private val deviceMatterViewModel: DeviceMatterPairViewModel by lazy {
        ViewModelProvider(_mActivity).get(
            DeviceMatterPairViewModel::class.java
        )
    }
    private var TAG = "AssociationList"

    companion object {
        /**
         * Compared against a brand's vendor_id to choose whole-device removal and the React Native
         * notification.
         */
        val MELNOVIK_VENDOR_ID = 0x115F
        val AOK = 0x149A
        /**
         * Vendor ids mapped to the display names used by getVendorName. Several ids share one
         * name.
         */
        val BRAND_MAIN_LIST = hashMapOf(
            0x1349 to "Apple Home",
            0x1384 to "Apple Keychain",
            0x6006 to "Google Home",
            0x1217 to "Amazon Lab126",
            0x137B to "Amazon Basics",
            0x1381 to "Amazon Prime Video",
            0x110A to "SmartThings",
            MELNOVIK_VENDOR_ID to "Melnovik Home",
            0xFFF1 to "TestVendor",
            0xFFF2 to "TestVendor",
            0xFFF3 to "TestVendor",
            0xFFF4 to "TestVendor",
            0x102E to "LG Electronics",
            AOK to "AOK",
        )

        /**
         * Stores the did under the "did" key, which initData reads back, so the two keys must
         * match.
         */
        fun getInstance(did: String): DeviceMatterAssociationListFragment {
            val args = Bundle().apply {
                putString("did", did)
            }
            return DeviceMatterAssociationListFragment().apply {
                arguments = args
            }
        }

        /**
         * Unknown ids fall back to lower-case hex with no prefix. For example, MELNOVIK_VENDOR_ID
         * gives its listed name, while 0xABCD gives "abcd".
         */
        fun getVendorName(vendorId: Int): String {
            return BRAND_MAIN_LIST[vendorId] ?: String.format("%x", vendorId)
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_device_function_matter_fragment_association_list
    }

    override fun getTitleBar(): View? {
        return title_bar
    }

    /**
     * Events arrive for any device, so subjectId is matched against did first. A "13.201.700"
     * value is rendered in either mode. "1.173.33059.1" is handled only for a sub-device, which
     * first cancels the timer because showSubMatterAssociationBrandList closes the loading dialog
     * itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun handlePropChange(propChangeEvent: DeviceFunctionPropChangeEvent) {
        if (TextUtils.equals(propChangeEvent.subjectId, did)) {
            if (TextUtils.equals(propChangeEvent.attr, "13.201.700")) {
                propChangeEvent.value?.let { showMatterAssociationBrandList(it) }
            } else if (propChangeEvent.attr == "1.173.33059.1" && isMatterSubDevice) {
                dismissDisposal?.dispose()
                propChangeEvent.value?.let { showSubMatterAssociationBrandList(it) }
            }
        }
    }

    /**
     * did must be read before isMatterSubDevice is derived and before the query and the
     * subscription run, since both pick their property from these two fields. A missing argument
     * leaves did empty, and the regular query then does nothing.
     */
    override fun initData(it: Bundle?) {
        super.initData(it)
        did = arguments?.getString("did") ?: ""
        isMatterSubDevice = did.startsWith("matt")
        requestAssociationListInfo()
        subscribeMatterAttrChanged()
    }

    override fun initObserver(it: Bundle?) {
        super.initObserver(it)
        // This reports the outcome of writeAttrForMatter. Success only leaves the screen when the
        // removed brand was Melnovik. For other brands, the refreshed list arrives via the prop
        // change event.
        matterViewModel.matterWriteResultLiveData.observe(this) { result ->
            dismissDisposal?.dispose()
            // The loading dialog is closed for both outcomes. A failure replaces the list with the
            // error view, whose retry action queries again.
            dismissDialog()
            if (result) {
                melnovikMatterRemoved()
            } else {
                showErrorView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv_items.layoutManager = LinearLayoutManager(activity)
        rv_items.adapter = adapter
        tv_remove_all_brand.setOnClickListener {
            removeAllMatterAssociationBrand()
        }
        // Back is handed to the parent fragment when nested, otherwise to the activity. This
        // assumes the parent is a BaseFragment or the activity an ISupportActivity.
        title_bar.leftView.setOnClickListener {
            if (parentFragment != null) {
                (parentFragment as BaseFragment).onBackPressedSupport()
            } else {
                (activity as ISupportActivity).onBackPressedSupport()
            }
        }
        title_bar.rightView.setOnClickListener {
            // Opens the pairing-code screen for the same did. When this fragment becomes visible
            // again, onSupportVisible re-queries the list.
            start(DeviceMatterShowPairingCodeFragment.getInstance(did))
        }
        // Retry queries again and puts the error view into its loading state until a list, empty
        // or error result replaces it.
        error_state.addStateActionOnClickListener(object : OnItemClickListener {
            override fun onItemClick(itemView: View, data: Any?) {
                requestAssociationListInfo()
                error_state.showLoading()
            }
        })
        subscribeMatterAttrChanged()
    }

    /**
     * The payload uses "0" for the fabric and "1" for the vendor id, the same keys as the
     * "1.173.35004.0" write. If the route does not resolve to LumiReactNativeBridgeServiceApi, no
     * event is sent, but the screen still closes.
     */
    internal fun melnovikMatterRemoved() {
        // Removal of the Melnovik fabric is reported to React Native
        if (removeBrandInfo?.vendor_id == MELNOVIK_VENDOR_ID) {
            (ARouter.getInstance().build("/lm_rn/service/bridge").navigation() as? LumiReactNativeBridgeServiceApi)
                ?.sendEventToReactNative(
                    RN_EVENT_NAME,
                    hashMapOf(
                        "0" to (removeBrandInfo?.fabric ?: ""),
                        "1" to (removeBrandInfo?.vendor_id ?: 0)
                    )
                )
            finishActivityOrParentFragment()
        }
    }

    /**
     * Counterpart of showEmptyView and showErrorView. It hides the state view along with its
     * loading indicator and shows the list.
     */
    private fun hideEmptyOrErrorView() {
        error_state.visibility = View.GONE
        error_state.dismissLoading()
        rv_items.visibility = View.VISIBLE
    }

    private fun jumpToMain() {
        dismissDisposal?.dispose()
        dismissDialog()
        // Cancels the timer and closes the dialog, then starts the first main activity class by
        // name on a cleared task. If starting it throws, the second class name is tried with the
        // same flags.
        try {
            Intent().apply {
                val clazzName = "com.evririo.melnovik.main.MainActivity"
                setClassName(requireContext(), clazzName)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }.also {
                requireContext().startActivity(it)
            }
        } catch (e: Throwable) {
            Intent().apply {
                val clazzName: String = "com.evririo.pad.main.PadMainActivity"
                setClassName(requireContext(), clazzName)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }.also {
                requireContext().startActivity(it)
            }
        }
    }

    private fun removeAllMatterAssociationBrand() {
        // After confirmation, writes "1" to "4.201.85". The success callback is empty, so the
        // loading dialog stays up until something else closes it, such as
        // showMatterAssociationBrandList when an updated "13.201.700" value arrives. On error,
        // only the dialog is closed.
        showRemoveBrandDialog(getString(R.string.device_bind_remove_tip)) {
            it.dismiss()
            showLoadingDialog()
            //移除全部品牌关联
            deviceMatterViewModel.changeProp(
                did,
                "4.201.85",
                "1"
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            ).subscribe({
            }, {
                it.printStackTrace()
                dismissDialog()
            })
        }
    }

    /**
     * Fetches the current list once; live updates come separately through handlePropChange. The
     * sub-device branch receives a JSON array string and scans it for the matching resourceId,
     * while the regular branch receives typed items.
     */
    internal fun requestAssociationListInfo() {
        if (isMatterSubDevice) {
            deviceMatterViewModel.queryMatterProp(
                did, listOf("1.173.33059.1")
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            ).subscribe({
                if (it.isSuccess()) {
                    var value = ""
                    var propList = JSON.parseArray(it.data)
                    for (prop in propList) {
                        val propJson = prop as JSONObject
                        if (propJson.getString("resourceId") == "1.173.33059.1") {
                            value = propJson.getString("value")
                            showSubMatterAssociationBrandList(value)
                            break
                        }
                    }
                    dismissDialog()
                }
            }, {
                it.printStackTrace()
                dismissDialog()
            })
        } else {
            // An empty did skips the query, and the view stays as it was.
            if (!TextUtils.isEmpty(did)) {
                deviceMatterViewModel.queryProp(
                    did, listOf("13.201.700")
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).`as`(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            this,
                            Lifecycle.Event.ON_DESTROY
                        )
                    )
                ).subscribe({
                    if (it.isSuccess()) {
                        // The first item with resourceId "13.201.700" is rendered. When none is
                        // present, the empty view is shown instead, and the dialog is closed in
                        // both cases.
                        it.data.firstOrNull {
                            it.resourceId == "13.201.700"
                        }?.let {
                            showMatterAssociationBrandList(it.value)
                        } ?: showEmptyView()
                        dismissDialog()
                    }
                }, {
                    it.printStackTrace()
                    dismissDialog()
                    // A thrown error, unlike an unsuccessful result, switches to the error view,
                    // whose retry button calls this method again.
                    showErrorView()
                })
            }
        }
    }

    /**
     * EMPTY and ERROR differ only in the state passed to error_state. Both hide the list and stop
     * the loading indicator.
     */
    private fun showEmptyView() {
        error_state.setState(DeviceFunctionErrorStateView.Companion.DefaultState.EMPTY)
        error_state.visibility = View.VISIBLE
        error_state.dismissLoading()
        rv_items.visibility = View.GONE
    }

    private fun showErrorView() {
        error_state.setState(DeviceFunctionErrorStateView.Companion.DefaultState.ERROR)
        error_state.visibility = View.VISIBLE
        error_state.dismissLoading()
        rv_items.visibility = View.GONE
    }

    /**
     * Expects a JSON object whose "list" array holds vendor_id, manufacturer, fabric and node_id
     * for each entry. The loading dialog is closed before parsing.
     */
    private fun showMatterAssociationBrandList(value: String) {
        dismissDialog()
        val jsonObject = com.alibaba.fastjson.JSON.parseObject(value)
        val itemsJSONArray = jsonObject.getJSONArray("list")
        val brandList = mutableListOf<MatterBrandInfo>()
        for (index in 0 until itemsJSONArray.size) {
            val itemJSONObject = itemsJSONArray.getJSONObject(index)
            val vendorId = itemJSONObject.getIntValue("vendor_id")
            val manufacturer = itemJSONObject.getString("manufacturer")
            val fabric = itemJSONObject.getString("fabric")
            val nodeId = itemJSONObject.getString("node_id")
            brandList.add(MatterBrandInfo(vendorId, manufacturer, fabric, nodeId))
        }
        // Two or more entries show the remove-all button, and one entry hides it. Zero entries
        // switch to the empty view, yet the adapter still receives the empty list.
        tv_remove_all_brand.visibility =
            if (brandList.size > 1) View.VISIBLE else View.GONE
        if (brandList.isEmpty()) {
            showEmptyView()
        } else {
            hideEmptyOrErrorView()
        }
        adapter.updateBrandList(brandList)
    }

    /**
     * The confirm button passes the dialog to onClickListener, which must dismiss it itself, while
     * cancel dismisses it directly. The dialog goes through DialogUtils.compatPadDialog with
     * bottom gravity and is then shown under the "Matter-Remove-Dialog" tag in the child fragment
     * manager.
     */
    private fun showRemoveBrandDialog(content: String, onClickListener: (BottomTextContentDialog) -> Unit) {
        val bottomTextContentDialog = BottomTextContentDialog.Builder().setContent(content)
                .setCancelBtn(getString(R.string.common_cancel), object : OnItemClickListener {
                    override fun onItemClick(view: View, data: Any?) {
                        (data as? BottomTextContentDialog)?.dismiss()
                    }
                }).setContentBold(true).setContentGravity(Gravity.CENTER).setConfirmBtn(
                        getString(R.string.home_setting_remove),
                        object : OnItemClickListener {
                            override fun onItemClick(view: View, data: Any?) {
                                (data as? BottomTextContentDialog)?.let(onClickListener)
                            }
                        }).setContentTextSize(resources.getDimension(R.dimen.px18)).setContentTextColor("#000000")
                .setConfirmBtnTextColor("#FF5147").setConfirmBtnBgColor("#FFECE8")
                .build()
        val compatBuilder = DialogUtils.CompatDialogBuilder()
            .gravity(Gravity.BOTTOM)
        DialogUtils.INSTANCE.compatPadDialog(bottomTextContentDialog, this, compatBuilder)
        bottomTextContentDialog.show(childFragmentManager, "Matter-Remove-Dialog")
    }

    /**
     * The remove-all button stays hidden whatever the entry count, so a sub-device only offers
     * removal row by row.
     */
    private fun showSubMatterAssociationBrandList(value: String) {
        dismissDialog()
        tv_remove_all_brand.visibility = View.GONE
        // The sub-device value is a JSON array keyed by position: "0" vendor id, "1" fabric, "2"
        // manufacturer, "3" node id. For example, [{"0":4447,"1":"A1","2":"Melnovik","3":"5"}] gives
        // vendor 0x115F, so the Melnovik rules apply.
        val jsonArray = com.alibaba.fastjson.JSON.parseArray(value)
        val brandList = mutableListOf<MatterBrandInfo>()
        for (index in 0 until jsonArray.size) {
            val itemJSONObject = jsonArray.getJSONObject(index)
            val vendorId = itemJSONObject.getIntValue("0")
            val manufacturer = itemJSONObject.getString("2")
            val fabric = itemJSONObject.getString("1")
            val nodeId = itemJSONObject.getString("3")
            brandList.add(MatterBrandInfo(vendorId, manufacturer, fabric, nodeId))
        }
        // Unlike the regular list, an empty array leaves the screen through popOrFinish instead of
        // showing the empty view.
        if (brandList.size < 1) {
            popOrFinish()
        } else {
            adapter.updateBrandList(brandList)
        }
    }

    /**
     * Subscribes to the same property that requestAssociationListInfo reads, chosen by
     * isMatterSubDevice. The result is ignored here; the values themselves are handled in
     * handlePropChange.
     */
    private fun subscribeMatterAttrChanged() {
        deviceMatterViewModel.subscribeAttrs(
            did,
            if (isMatterSubDevice) arrayListOf("1.173.33059.1") else arrayListOf("13.201.700")
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).`as`(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    this,
                    Lifecycle.Event.ON_DESTROY
                )
            )
        ).subscribe(object : SingleObserver<String> {
            override fun onSuccess(t: String) {
                //Do Nothing
            }

            override fun onError(e: Throwable) {
                //Do Nothing
            }

            override fun onSubscribe(d: Disposable) {
                //Do Nothing
            }
        })
    }

    /**
     * Closes the loading dialog after 20 seconds if nothing has cancelled the timer first. With no
     * end event given, AutoDispose disposes it at the lifecycle event that matches the state at
     * subscription, and any exception from dismissDialog is ignored.
     */
    private fun timeoutInOperation() {
        dismissDisposal = Observable.timer(20, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this
                    )
                )
            )
            .subscribe(Consumer {
                try {
                    dismissDialog()
                } catch (e: Throwable) {
                }
            })
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * Opts into EventBus delivery, which handlePropChange depends on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Re-queries each time the fragment becomes visible, for example after returning from the
     * pairing-code screen.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        requestAssociationListInfo()
    }

    /**
     * Has three removal routes. A sub-device brand with MELNOVIK_VENDOR_ID removes the whole
     * device, any other sub-device brand goes through writeAttrForMatter with its result arriving
     * in initObserver, and a regular device writes the serialized MatterBrandInfo to "13.300.85".
     * For example, vendor 0x1234 on a "matt" did shows the prompt with "1234" and takes the
     * writeAttrForMatter route.
     */
    override fun onBrandItemRemoved(brandInfo: MatterBrandInfo) {
        showRemoveBrandDialog(
            String.format(
                getString(R.string.device_remove_matter),
                getVendorName(brandInfo.vendor_id)
            )
        ) {
            it.dismiss()
            showLoadingDialog()
            if (isMatterSubDevice) {
                // This must be set before either call starts, because melnovikMatterRemoved reads it
                // from the async callbacks.
                removeBrandInfo = brandInfo
                if (brandInfo.vendor_id == MELNOVIK_VENDOR_ID) {
                    // For an Melnovik sub-device, the whole device is removed instead of a single
                    // fabric.
                    deviceMatterViewModel.removeMatterDevice(did)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).`as`(
                            AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(
                                    this,
                                    Lifecycle.Event.ON_DESTROY
                                )
                            )
                        ).subscribe({
                            // On success the dialog is closed, and since vendor_id matches,
                            // melnovikMatterRemoved sends the React Native event and closes the
                            // screen.
                            dismissDialog()
                            melnovikMatterRemoved()
                        }, {
                            it.printStackTrace()
                        })
                } else {
                    // The value is a JSON string keyed "0" for the fabric and "1" for the vendor
                    // id. For example, fabric "A1" with vendor 0x110A gives "0":"A1" and "1":4362.
                    matterViewModel.writeAttrForMatter(did, hashMapOf("1.173.35004.0" to JSONObject().apply {
                        put("0", brandInfo.fabric)
                        put("1", brandInfo.vendor_id)
                    }.toString()), 2)
                }

                // The 20-second timer runs for both sub-device branches. On the Melnovik path, a
                // failure is only logged, so the timer is what closes the loading dialog.
                timeoutInOperation()
            } else {
                deviceMatterViewModel.changeProp(
                    did,
                    "13.300.85",
                    com.alibaba.fastjson.JSON.toJSONString(brandInfo)
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).`as`(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            this,
                            Lifecycle.Event.ON_DESTROY
                        )
                    )
                ).subscribe({
                    // Either outcome only closes the dialog. The refreshed list is left to the
                    // prop change event or the next query.
                    dismissDialog()
                }, {
                    it.printStackTrace()
                    dismissDialog()
                })
            }
        }
    }
}
