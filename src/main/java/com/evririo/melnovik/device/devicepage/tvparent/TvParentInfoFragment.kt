/*
 * Shows the parent device that this device is bound to, and lets the user bind, replace or remove
 * it. The arguments carry this device's id, the parent's id and model, a bind state, and a JSON
 * array of property keys; the third key is the one that unbinding writes "0" to. When the state is
 * "1", two independent requests, one for network info and one for device detail, each rebuild the
 * list when they finish, whether they succeed or fail. Otherwise an empty page offers binding
 * through BindTvParentFragment, whose result comes back through onFragmentResult and switches the
 * page.
 */
package com.evririo.melnovik.device.devicepage.tvparent

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.DeviceApiManager
import autodispose.AutoDisposeHelper
import com.alibaba.fastjson.JSON
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.sdk.rm.extra.common.views.CommonRvSpaceBeanViewBinder
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import app.remote.ResultCallback
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter
import com.evririo.melnovik.common.ui.dialog.BottomCommonConfirmDialog
import com.evririo.melnovik.common.ui.recycleritem.LifeHelperItemBinder
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.settingWidget.bean.SettingItem
import com.evririo.melnovik.device.settingWidget.viewBinder.FunctionExplainItemViewBinder
import com.evririo.melnovik.device.settingpage.view.utils.NetWorkBean
import io.reactivex.Single
import lifecyclescope.LifecycleScopes
import me.drakeet.multitype.Items
import observer.ResponseObserver
import schedulers.AppSchedulers
import app.titlebar.TitleBarItem

class TvParentInfoFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {
    lateinit var recyclerView: RecyclerView
    lateinit var titleBar: TitleBar
    var did: String? = null
    var parentDid: String? = null
    /**
     * This key and the next two are filled in onCreate only when attrs parses to exactly three
     * elements; otherwise they stay null.
     */
    var parentDidDataKey: String? = null
    var parentModel: String? = null
    var parentModelDataKey: String? = null
    /**
     * This is the property that unbindHub sets to "0" on this device.
     */
    var bindResultDatakey: String? = null
    /**
     * isBind treats only the string "1" as bound; a null value or any other value shows the empty
     * page.
     */
    var bindState: String? = null
    var parentDevice: BaseDeviceEntity? = null
    /**
     * The list is shared with the adapter and changed in place, so every rebuild must end with
     * notifyDataSetChanged.
     */
    var items: Items = Items()
    var adapter: BaseMultiTypeAdapter = BaseMultiTypeAdapter(items)
    var confirmDialog: BottomCommonConfirmDialog? = null
    var netWorkBean: NetWorkBean? = null
    lateinit var btnChangeHub: TextView

    /**
     * Rebuilds the whole list from whatever has arrived so far, so rows whose source request has
     * not finished or has failed show null values. It is called after each of the two requests, so
     * the second call shows both results.
     */
    private fun createItems() {
        items.clear()
        items.add(SettingItem().apply {
            this.title = parentModel
            this.subtitle = ""
            this.selected = true
        })

        items.add(TitleBarItem.TitleBarBuilder().let {
            // The px9 dimension is read as a float and truncated to whole pixels for the spacer
            // height.
            it.setHeight(getApp().resources.getDimension(com.evririo.melnovik.R.dimen.px9).toInt())
            it.setBgColor(resources.getColor(R.color.color_f8f8f8))
            it.build()
        })

        items.add(RecycleItemBean().apply {
            this.setLeftMainInfo(getString(R.string.doorlock_gateway_name))
            this.setRightTvString(parentDevice?.getDeviceName())
            this.setShowBottomLine(true)
        })

        items.add(RecycleItemBean().apply {
            this.setLeftMainInfo(getString(R.string.doorlock_gateway_location))
            this.setRightTvString(parentDevice?.positionName)
            this.setShowBottomLine(true)
        })
        items.add(RecycleItemBean().apply {
            this.setLeftMainInfo("MAC")
            this.setRightTvString(netWorkBean?.hwMac)
            this.setShowBottomLine(true)
        })
        items.add(RecycleItemBean().apply {
            this.setLeftMainInfo(getString(R.string.camera_title_ip_address))
            this.setRightTvString(netWorkBean?.lanIp)
            this.setShowBottomLine(true)
        })
        items.add(RecycleItemBean().apply {
            this.setLeftMainInfo(getString(R.string.device_firmware_version))
            this.setRightTvString(parentDevice?.firmwareVersion)
            this.setShowBottomLine(true)
        })
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * This is 4096, the request code that onFragmentResult uses to pick out results from the
         * bind page.
         */
        const val REQ_CODE_BIND = 1 shl 12
        @JvmStatic
        fun newInstance(bundle: Bundle?): TvParentInfoFragment {
            val fragment = TvParentInfoFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_tv_parent_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            did = getString("did")
            parentDid = getString("parentDid")
            parentModel = getString("parentModel")
            bindState = getString("bindState")

            val attrs = arguments?.getString("attrs")
            // The array is expected in the order parent id key, parent model key, bind result key.
            val parseArray = JSON.parseArray(attrs)

            if (parseArray != null && parseArray.size == 3) {
                parentDidDataKey = parseArray[0].toString()
                parentModelDataKey = parseArray[1].toString()
                bindResultDatakey = parseArray[2].toString()
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // The result replaces bindState, parentDid and parentModel; with null data all three
        // become null, so isBind is false and the empty page is shown.
        if (requestCode == REQ_CODE_BIND) {
            bindState = data?.getString("bindState")
            parentDid = data?.getString("parentDid")
            parentModel = data?.getString("parentModel")
            if (isBind()) {
                showParentInfo()
            } else {
                showEmptyInfo()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar = view.findViewById(R.id.title_bar)
        recyclerView = view.findViewById(R.id.list)
        btnChangeHub = view.findViewById(R.id.tv_change_gateway)

        titleBar.setTextCenter(getString(R.string.device_gateway_belong_to))
        // Replacing opens the bind page with plain start, so unlike the empty-page button no
        // result returns to this fragment.
        btnChangeHub.clickWithFilter {
            showSureNoticeDialog(
                getString(R.string.device_control_replace_3), getString(R.string.doorlock_replace)
            ) {
                replaceGateway()
            }
        }
        // The right title text is made visible only in showParentInfo, so removal is reachable
        // only while bound.
        titleBar.setOnRightClickListener {
            showSureNoticeDialog(
                getString(R.string.device_control_unbound_4), getString(R.string.doorlock_remove)
            ) {
                unbindHub()
            }
        }


        recyclerView.layoutManager = LinearLayoutManager(this.context)
        // The item types are registered before the adapter is attached, so the first layout can
        // bind every row.
        adapter.register(RecycleItemBean::class.java, LifeHelperItemBinder(null))
        adapter.register(TitleBarItem::class.java, CommonRvSpaceBeanViewBinder())
        adapter.register(SettingItem::class.java, FunctionExplainItemViewBinder())
        recyclerView.adapter = adapter

        if (isBind()) {
            showParentInfo()
        } else {
            showEmptyInfo()
        }

    }

    private fun isBind(): Boolean {
        // The literal goes first so a null bindState compares false instead of throwing.
        return "1" == bindState
    }

    private fun queryDeviceInfo() {
        // Wraps the callback API in a Single; results are moved to the main thread and the
        // subscription is disposed with this fragment's lifecycle.
        Single.create<BaseDeviceEntity> { ob ->
            DeviceApiManager.getInstance().fetchDeviceDetail(parentDid,
                object : ResultCallback<BaseDeviceEntity> {
                    override fun onSuccess(device: BaseDeviceEntity) {
                        ob.onSuccess(device)
                    }

                    override fun onFailed(code: Int, msg: String?) {
                        ob.onError(ApiException(code, msg))
                    }
                })
        }.observeOn(AppSchedulers.mainThread()).`as`(
            AutoDisposeHelper.autoDisposable<BaseDeviceEntity>(LifecycleScopes.from(this)))
            .subscribe({
                parentDevice = it
                createItems()
            }, {
                // The error path still rebuilds the list, so the network rows appear even when the
                // device detail fails.
                createItems()
            })
    }

    private fun queryNetworkInfo() {
        DeviceApiManager.getInstance().queryNetWorkInfo(parentDid).compose(
            SchedulerTransformers.flowableIoMainTransformer())
            .observeOn(AppSchedulers.mainThread())
            .`as`(
                AutoDisposeHelper.autoDisposable<NetWorkBean>(LifecycleScopes.from(this)))
            .subscribe(object : ResponseObserver<NetWorkBean>() {
                override fun onSuccess(response: NetWorkBean) {
                    netWorkBean = response
                    createItems()
                }

                override fun onError(error: Int, errorMsg: String) {
                    createItems()
                }
            })
    }

    internal fun replaceGateway() {
        // Falls back to an empty Bundle when the fragment was created without arguments.
        val argument = arguments ?: Bundle()
        start(BindTvParentFragment.newInstance(argument))
    }

    private fun showEmptyInfo() {
        items.clear()
        // The empty page is drawn by the adapter, and its button opens the bind page for a result
        // under REQ_CODE_BIND.
        adapter.showCodeNoticeWithAction(getString(R.string.doorlock_gateway_unbind),
            R.drawable.device_blankpage,
            getString(R.string.doorlock_gateway_bind)) {
            startForResult(BindTvParentFragment.newInstance(arguments), REQ_CODE_BIND)
        }
        adapter.notifyDataSetChanged()
        // The remove and replace controls are hidden because there is no parent device to act on.
        titleBar.tvRight.visibility = View.GONE

        btnChangeHub.visibility = View.GONE

    }

    private fun showParentInfo() {
        titleBar.tvRight.visibility = View.VISIBLE
        titleBar.setmShowShadowLine(true)
        titleBar.setTextViewRightWithColor(resources.getString(R.string.doorlock_gateway_remove),
            resources.getColor(R.color.red_FF4C4C))

        btnChangeHub.visibility = View.VISIBLE

        // The two requests run at the same time and finish in either order; each one triggers its
        // own rebuild.
        queryNetworkInfo()
        queryDeviceInfo()
    }

    private fun showSureNoticeDialog(content: String, action: String, onclick: () -> Unit) {
        // This throws if the fragment is no longer attached to a context.
        val dialog = BottomCommonConfirmDialog(context!!, "", content)
        dialog.btnText(getString(R.string.common_cancel), action)
        dialog.setConfirmClickListener(object : BottomCommonConfirmDialog.OnConfirmClickListener {
            override fun onClick() {
                // The dialog is closed before the action runs, so an action that opens another
                // page does not leave the dialog on screen.
                dialog.dismiss()
                onclick.invoke()
            }
        })
        // Only the most recently shown dialog is kept in this field.
        confirmDialog = dialog
        dialog.show()
    }


    internal fun unbindHub() {
        // Sets the bind-result property of this device to "0"; if the key was never parsed it is
        // sent as null.
        DeviceApiManager.getInstance()
            .sendSingleProp(did, bindResultDatakey, "0")
            .observeOn(AppSchedulers.mainThread())
            .`as`(
                AutoDisposeHelper.autoDisposable<String>(LifecycleScopes.from(this)))
            .subscribe({
                // The cached parent data is cleared, so a later rebind has to fetch it again.
                parentDid = null
                parentModel = null
                parentDevice = null
                netWorkBean = null
                showEmptyInfo()
            }, {
                // On failure the page and the cached state stay unchanged and only the error
                // message is shown.
                showToast(it.message)
            })
    }

    /**
     * This page always reports dark mode, whatever the system setting is.
     */
    override fun isDarkMode(): Boolean {
        return true
    }

}
