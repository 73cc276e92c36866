/*
 * Lists Magic Pair devices found nearby, with a new list filtered by deviceId before it is diffed
 * in and the shown count capped at maxCount. Tapping a row asks for the terms, reads the access
 * configuration for the device's model, then routes to the connect page with the scanned
 * broadcast. Tapping a row's identify area starts a spinner and asks DeviceMagicPairViewModel to
 * identify that device, with isIdentify letting only one identify run at a time. Both actions need
 * the adapter's context to be a FragmentActivity and do nothing otherwise.
 */
package com.drabevan.moudle.access.ui.adapter

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity
import com.drabevan.moudle.access.model.entity.getMpBroadcastEntity
import com.drabevan.moudle.access.needPopupTerm
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.adapter.diffutil.BroadcastDiffCallBack
import com.drabevan.moudle.access.viewmodel.AccessDeviceListViewModel
import com.drabevan.moudle.access.viewmodel.DeviceMagicPairViewModel

/**
 * 附近可配网（Magic Pair）的设备：每项一个扫到的设备。点设备开始给它配网（读配网配置后进入
 * 连接设备页，带上扫到的广播）；点识别让设备闪灯，识别期间列表不更新。
 * deviceId 不为空时只列出广播与该设备匹配的设备。
 */
class AccessMPScannerAdapter(
    private val deviceId: String = "",
    private val onPicked: (AccessDeviceEntity) -> Unit = {}
) : BaseQuickAdapter<AccessDeviceEntity, BaseViewHolder>(R.layout.access_item_device) {

    /**
     * 最多显示的设备数
     */
    var maxCount = Int.MAX_VALUE

    /**
     * 正在识别设备
     */
    var isIdentify = false
        private set

    init {
        setDiffCallback(BroadcastDiffCallBack())
        // Registers the identify area as a child click target, so its taps go to identify rather
        // than to pick.
        addChildClickViewIds(R.id.layout_identify)
        setOnItemClickListener { _, _, position -> pick(getItem(position)) }
        setOnItemChildClickListener { _, _, position -> identify(position) }
    }

    override fun setDiffNewData(list: MutableList<AccessDeviceEntity>?, commitCallback: Runnable?) {
        // A device is dropped only when its broadcast's filterDeviceId returns false; an entity
        // without a broadcast gives null, and null != false is true, so it is kept.
        super.setDiffNewData(list?.filter { it.getMpBroadcastEntity()?.filterDeviceId(deviceId) != false }?.toMutableList(), commitCallback)
    }

    // Caps the rows shown, not the data: with 5 devices and maxCount 2, only 2 rows are bound.
    override fun getDefItemCount(): Int = minOf(data.size, maxCount)

    override fun convert(holder: BaseViewHolder, item: AccessDeviceEntity) {
        holder.setText(R.id.tv_device, item.deviceName)
        val icon = item.deviceIconPath.ifBlank { DeviceJoinService.getDeviceIconUrl(item.model) }
        Glide.with(context).load(icon).into(holder.getView(R.id.iv_device))
        // The identify button shows only when the broadcast reports identify support; no broadcast
        // hides it.
        holder.getView<View>(R.id.layout_identify).visibility =
            if (item.getMpBroadcastEntity()?.supportIdentify() == true) View.VISIBLE else View.GONE
        // Every bind hides the spinner, so a recycled row never keeps one from an earlier
        // identify.
        holder.getView<View>(R.id.iv_loading).visibility = View.GONE
    }

    override fun convert(holder: BaseViewHolder, item: AccessDeviceEntity, payloads: List<Any>) {
        // A partial update rebinds from the last payload when it is a device entity, and from the
        // item otherwise.
        convert(holder, (payloads.lastOrNull() as? AccessDeviceEntity) ?: item)
    }

    private fun pick(item: AccessDeviceEntity) {
        val activity = context as? FragmentActivity ?: return
        val broadcast = item.getMpBroadcastEntity()
        activity.needPopupTerm(pId = item.pid) { entity ->
            activity.viewModels<AccessDeviceListViewModel>().value.queryAccessConfig(entity.model) {
                // The access mode is switched before navigating, so the connect page runs in Magic
                // Pair mode.
                AccessPageRouteManager.switchAccessMode("magic_pair")
                ARouter.getInstance().build("/access/main_activity")
                    .withString("router_fragment_target_path", "/access/MP_connectDevice")
                    .withString("router_pad_container_path", "/app/PadBaseDialogContainer")
                    .withParcelable("key_scan_broadcast", broadcast)
                    .withBoolean("extra_is_canceled", false)
                    .navigation()
            }
        }
        // Called right after asking for the terms, not from inside that callback.
        onPicked(item)
    }

    private fun identify(position: Int) {
        val activity = context as? FragmentActivity ?: return
        // Only a row currently on screen can be identified; an off-screen position is ignored.
        val holder = recyclerViewOrNull?.findViewHolderForAdapterPosition(position) as? BaseViewHolder ?: return
        // A second tap while an identify runs does nothing.
        if (isIdentify) return
        isIdentify = true
        val loading = holder.getView<ImageView>(R.id.iv_loading)
        val rotate = AnimationUtils.loadAnimation(context, R.anim.access_anim_rotate)
        rotate.setAnimationListener(AccessMPScannerConvertListener(loading, holder))
        loading.startAnimation(rotate)
        // Clears the flag and stops the spinner; it serves as the failure callback and, called
        // with 0, as the success callback too.
        val done = { _: Int ->
            isIdentify = false
            rotate.cancel()
        }
        activity.viewModels<DeviceMagicPairViewModel>().value.deviceIdentify(getItem(position), { done(0) }, done)
    }
}
