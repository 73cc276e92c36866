/*
 * Loads and lists the sub-devices of the device whose id arrives as the "did" fragment argument.
 * initData reads that id and then queries DeviceApiManager. A successful result, with null treated
 * as empty, is posted to the list view before the rows are built, and a failure is passed to
 * showNetError. Each row loads an icon for the device's model with Glide and shows the device
 * name. Tapping a row asks the router service to open that device's page by model and did.
 */
package com.drabevan.sdk.rm.extra.prefab.subdevicelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.sdk.device.router.service.ILMDeviceRouter
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import app.remote.ResultCallback
import app.callback.DeviceApiManager
import kotlinx.android.synthetic.main.lm_rm_extra_prefab_fragment_sub_device_list.*
import kotlinx.android.synthetic.main.lm_rm_extra_prefab_fragment_sub_device_list_item.view.*

class RMExtraSubDeviceListPrefabFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    // Stays null when the argument is absent, and is then passed unchanged to the query.
    private var did: String? = null

    override fun getResLayoutId(): Int = R.layout.lm_rm_extra_prefab_fragment_sub_device_list

    override fun isDarkMode(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Must be assigned before getSubDeviceList runs, because the query reads this field.
        did = arguments?.getString("did")
        getSubDeviceList()
    }

    private fun getSubDeviceList() {
        DeviceApiManager.getInstance().queryGatewaySubDevices(did, object : ResultCallback<List<BaseDeviceEntity>> {
            override fun onSuccess(t: List<BaseDeviceEntity>?) {
                // post runs the update on the UI thread, so the views are touched there, not in
                // the callback.
                rv_sub_device_list.post {
                    showSubDeviceList(t ?: emptyList())
                }
            }

            override fun onFailed(code: Int, message: String?) {
                showNetError(message)
            }
        })
    }

    private fun showSubDeviceList(d: List<BaseDeviceEntity>) {
        // An empty list hides the RecyclerView and shows only the empty label.
        if (d.isNotEmpty()) {
            rv_sub_device_list.visibility = View.VISIBLE
            tv_empty.visibility = View.GONE
            // Each successful load installs a new adapter over the fresh list.
            val adapter = SubDeviceListAdapter(d)
            rv_sub_device_list.adapter = adapter
            rv_sub_device_list.layoutManager = LinearLayoutManager(activity)
        } else {
            rv_sub_device_list.visibility = View.GONE
            tv_empty.visibility = View.VISIBLE
        }
    }

    class SubDeviceListAdapter(val deviceList: List<BaseDeviceEntity>) : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.lm_rm_extra_prefab_fragment_sub_device_list_item, parent, false))

        override fun getItemCount(): Int = deviceList.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            Glide.with(holder.ivIcon)
                    .load(getDeviceIcon(deviceList[position].model))
                    .into(holder.ivIcon)
            holder.tvTitle.text = deviceList[position].deviceName
            holder.itemView.setOnClickListener {
                // The safe call makes the tap do nothing when no router service is returned.
                ARouter.getInstance().navigation(ILMDeviceRouter::class.java)?.startDevicePage(deviceList[position].model, deviceList[position].did)
            }
        }

        // Icon URL is derived from the device model
        private fun getDeviceIcon(model: String): String {
            return "${LumiConfigWrapper.getBaseImageUrl()}/device/${model}/device_icon.png"
        }
    }

    // Caches the icon and title views from the item layout, so binding does not look them up
    // again.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIcon: ImageView = view.iv_icon
        val tvTitle: TextView = view.tv_title
    }
}
