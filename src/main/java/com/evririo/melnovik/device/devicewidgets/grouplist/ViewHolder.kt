/*
 * Binds one group-status card in a RecyclerView: a title with a settings icon, then a vertical
 * list of device status rows, each optionally followed by rows for its chosen services. bind
 * stores the GroupStatusListBean that the shared clickListener reads at click time to decide
 * whether to navigate, start an offline lookup or show an alert. Status rows carry their
 * DeviceStatusBean as the view tag, and the listener routes on that bean's status string. The
 * offline path chains two Rx queries whose Disposables live in fields and are disposed before each
 * new query, and it updates mOfflineDialog only while that dialog is still showing.
 */
package com.evririo.melnovik.device.devicewidgets.grouplist

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.R
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.application.utils.ImageViewUtils
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.ObjectUtils
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.group.bean.DeviceGroupServiceBean
import com.evririo.melnovik.group.bean.GroupPassDataBean
import com.evririo.melnovik.main.DeviceDiagnosticActivity
import com.evririo.melnovik.main.DeviceDiagnosticDialog
import com.evririo.melnovik.main.DiagnosticDialogBuilder
import com.evririo.melnovik.service.bean.BlockDetailEntity
import com.evririo.melnovik.service.mainpage.bean.BlockDetailWrapEntity
import io.reactivex.disposables.Disposable
import me.yokeyword.fragmentation.ISupportFragment

/**
 * viewModel supplies the current device entity for the settings and edit actions, and navigation
 * only happens when fragment's parent is an ISupportFragment.
 */
class ViewHolder(itemView: View, var viewModel: DeviceViewModel,var fragment: Fragment) : RecyclerView.ViewHolder(itemView) {
    var llContainer: LinearLayout = itemView.findViewById(R.id.ll_container)
    var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    var ivSetting: ImageView = itemView.findViewById(R.id.iv_setting)
    /**
     * Held as a field so the button lambdas, built before create() returns, can dismiss the same
     * dialog instance.
     */
    private var mCustomAlertDialog: CommonAlertDialog? = null
    /**
     * One listener serves the settings icon and every inflated row, so any view whose id is not
     * iv_setting falls into the row branch.
     */
    private val clickListener = View.OnClickListener {
        if (it.id == R.id.iv_setting) {
            dataBean?.let { group ->
                group.titleEle?.let {
                    // The settings click only acts when the title element's nextPageAction is
                    // push_groupdevice_manager and the view model already holds a device entity.
                    if (it.nextPageAction != null && it.nextPageAction.equals("push_groupdevice_manager")) {
                        viewModel.getDeviceEntityLiveData()?.value?.apply {
                            fragment.parentFragment?.let { parentFragment ->
                                (parentFragment as? ISupportFragment)?.let { supportFragment ->
                                    val deviceModel = this@apply
                                    // Only this model navigates; for any other model the settings
                                    // click does nothing.
                                    if (TextUtils.equals(deviceModel.model, "app.group.thermostat_radiator")) {
                                        val passDataBean = GroupPassDataBean()
                                        passDataBean.groupDeviceId = deviceModel.did
                                        // The group device id reaches the routed fragment as a
                                        // fast-json string under the key given to withString.
                                        val configGroupFragment = ARouter.getInstance().build(
                                                "/device/config_group/fragment"
                                        ).withString("DEFAULT_DATA_KEY-PageSkipUtils", JsonUtils.toFastJsonString(passDataBean)).navigation()
                                        // The as cast throws if the route yields null or something
                                        // that is not an ISupportFragment.
                                        supportFragment.supportDelegate.start(configGroupFragment as ISupportFragment)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Only status rows get a tag in createEnumItemView, so clicks on service rows stop
            // here.
            if (it.tag is DeviceStatusBean) {
                dataBean?.let { group ->
                    group.listEle?.let { listEle ->
                        if (listEle.nextPageAction != null && listEle.nextPageAction.equals("groupdevice_status_alert")) {
                            val statusBean = it.tag as DeviceStatusBean
                            // Status 1 starts the offline lookup, status 2 offers a dialog about
                            // the group, and every other status goes to showStatusDialog, which
                            // ignores anything outside 3 to 6.
                            when (statusBean.status) {
                                "1"->{
                                    queryOfflineStatus(statusBean)
                                }
                                "2"-> {
                                    mCustomAlertDialog = CommonAlertDialog.Builder(itemView.context)
                                            .setTitle(itemView.context.getString(R.string.device_move_out_group))
                                            .setLeftButton(itemView.context.getString(R.string.common_cancel)) {
                                                mCustomAlertDialog?.dismiss()
                                            }.setRightButton(itemView.context.getString(R.string.device_go_edit)) {
                                                mCustomAlertDialog?.dismiss()
                                                viewModel.getDeviceEntityLiveData()?.value?.apply {
                                                    fragment.parentFragment?.let { parentFragment ->
                                                        (parentFragment as? ISupportFragment)?.let { supportFragment ->

                                                        }
                                                    }
                                                }
                                            }
                                            .create()
                                    // Prevents a second show if this dialog is already on screen.
                                    if (mCustomAlertDialog?.isShowing != true) {
                                        mCustomAlertDialog?.show()
                                    }
                                }
                                else->{
                                    // 显示弹框
                                    showStatusDialog(itemView, statusBean)
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * The listener is set on each bind, and the title and icon are only updated when titleEle is
     * present.
     */
    fun bind(bean: GroupStatusListBean) {
        this.dataBean = bean
        ivSetting.setOnClickListener(clickListener)
        bean.titleEle?.apply {
            tvTitle.text = this.title
            ImageViewUtils.setIconImage(ivSetting, this.icon?.staticVal)
        }
        // The list element's dataKey selects which widget data feeds the rows.
        bean.getWidgetDataByDataKey(bean.listEle?.dataKey)?.apply {
            // Rows are rebuilt only when both the value list and the value map exist; otherwise
            // llContainer keeps whatever rows it already holds.
            if (ObjectUtils.isNotNull(this.qlinkValueList) && ObjectUtils.isNotNull(this.valueMap)) {
                // The value list is serialised back to JSON and parsed again to get typed
                // DeviceStatusBean objects.
                val statusList = JsonUtils.parseFastJsonArray(this.qlinkValueList.toJSONString(), DeviceStatusBean::class.java)
                val valueMap = this.valueMap
                createEnumItemView(statusList, valueMap, llContainer, clickListener)
            }
        }
    }

    private var dataBean: GroupStatusListBean? = null


    /**
     * 创建枚举布局
     */
    private fun createEnumItemView(list: List<DeviceStatusBean>, valueMap: Map<String, String>, layout: LinearLayout, clickListener: View.OnClickListener) {
        // 先移除所有的view
        layout.removeAllViews()
        //判断总共要显示几个元素
        var itemCount = list.size
        // Each status takes one row plus one per service whose choice is 1, so two statuses where
        // only the first has one chosen service give itemCount 3.
        list.forEach {
            it.services.forEach { service ->
                if (service.choice == 1) {
                    itemCount += 1
                }
            }
        }
        //添加元素
        for (i in 0 until itemCount) {
            // All rows are inflated first so the loop below can fill them by index in the same
            // order.
            val linView = LayoutInflater.from(itemView.context).inflate(R.layout.widget_group_vertical_click_item, layout, false)
            linView.setOnClickListener(clickListener)
            layout.addView(linView)
        }
        var viewPosition = 0
        //布局子View
        list.forEach {
            // viewPosition walks the rows in order: in the example, row 0 is the first status, row
            // 1 its service and row 2 the second status.
            var statusInfoView = layout.getChildAt(viewPosition++)
            statusInfoView.tag = it
            //更新UI
            updateItemView(statusInfoView, it, null, valueMap)
            //遍历serviceList
            it.services.forEach { serviceStatus ->
                if (serviceStatus.choice == 1) {
                    // A service row follows its parent status and gets no tag, so clicking it does
                    // nothing in the listener.
                    statusInfoView = layout.getChildAt(viewPosition++)
                    updateItemView(statusInfoView, it, serviceStatus, valueMap)
                }
            }

            // 判断是否是最后一个元素
            statusInfoView.findViewById<View>(R.id.bottom_line).run {
                // Only the overall last row hides its divider: after the first status viewPosition
                // is 2, not 3, so its line stays visible, while after the second it equals 3 and
                // the line is hidden.
                if (viewPosition == itemCount) {
                    this.visibility = View.GONE
                } else {
                    this.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 更新每个Item的Ui
     */
    private fun updateItemView(statusInfoView: View, bean: DeviceStatusBean, service: DeviceGroupServiceBean?, valueMap: Map<String, String>) {
        val ivIcon = statusInfoView.findViewById<ImageView>(R.id.iv_left_main)
        val tvLeftMainInfo = statusInfoView.findViewById<TextView>(R.id.tv_left_main_info)
        val tvLeftSubInfo = statusInfoView.findViewById<TextView>(R.id.tv_left_sub_info)
        val tvRightStatus = statusInfoView.findViewById<TextView>(R.id.vt_right_status)
        // Status rows with status 1 or 2 are dimmed to 0.3; service rows always stay fully opaque.
        val alpha = if (listOf<String>("1", "2").contains(bean.status) && service == null) {
            0.3f
        } else {
            1.0f
        }
        // Statuses 3 to 6 on a status row use color_F55858 for the right text; service rows and
        // other statuses use color_909090.
        val textColor = if (listOf<String>("3", "4", "5", "6").contains(bean.status) && service == null) {
            itemView.context.resources.getColor(R.color.color_F55858)
        } else {
            itemView.context.resources.getColor(R.color.color_909090)
        }
        statusInfoView.alpha = alpha
        ivIcon.visibility = View.VISIBLE
        tvLeftMainInfo.text = bean.endpointName
        tvLeftSubInfo.visibility = View.VISIBLE
        tvLeftSubInfo.text = bean.endpointPositionName
        // Service rows also show their parent's status text, looked up in valueMap, and a missing
        // key leaves the text null.
        tvRightStatus.text = valueMap[bean.status]
        tvRightStatus.setTextColor(textColor)
        // Service rows replace the main text with the service name, keep the icon's space with
        // INVISIBLE and remove the sub line with GONE.
        if (service != null) {
            tvLeftMainInfo.text = service.name
            ivIcon.visibility = View.INVISIBLE
            tvLeftSubInfo.visibility = View.GONE
        }
    }

    private fun showStatusDialog(view: View, bean: DeviceStatusBean) {
        // A dialog is not shown for a row that is no longer attached to a window.
        if (!view.isAttachedToWindow) {
            return
        }
        var tipText = ""
        when (bean.status) {
            "3" -> {
                // Each template receives the position name and device name, the two tips formats
                // passing the device name twice.
                tipText = String.format(view.context.getString(R.string.device_temperature_too_high_tips_1), bean.positionName, bean.deviceName, bean.deviceName)
            }
            "4" -> {
                //过载（p）
                tipText = String.format(view.context.getString(R.string.device_power_overload_tips_1), bean.positionName, bean.deviceName, bean.deviceName)
            }
            "5" -> {
                //过温(t)
                tipText = String.format(view.context.getString(R.string.device_temperature_too_high_1), bean.positionName, bean.deviceName)
            }
            "6" -> {
                //过载(p)
                tipText = String.format(view.context.getString(R.string.device_power_overload_1), bean.positionName, bean.deviceName)
            }
            else -> {
                //其余忽略

            }
        }
        // Statuses outside 3 to 6 leave tipText empty, so no dialog appears.
        if (tipText.isEmpty()) {
            return
        }
        val customAlertDialog = CommonAlertDialog.Builder(view.context)
                .setTitle(tipText)
                .setOkButton(view.context.getString(R.string.common_got_it)) {

                }.create()

        customAlertDialog.show()


    }

    /**
     * The dialog variable is declared before it is assigned so the OK lambda can refer to it and
     * dismiss it.
     */
    private fun showTipDialogWithString(context: Context, s: String) {
        var customAlertDialog: CommonAlertDialog? = null
        customAlertDialog = CommonAlertDialog.Builder(context)
                .setTitle(s)
                .setOkButton(context.resources.getString(R.string.common_confirm_ok)) {
                    customAlertDialog?.dismiss()
                }
                .create()
        customAlertDialog?.show()
    }

    /**
     * The two Disposables belong to the outer and inner offline queries; queryOfflineStatus
     * disposes both before starting again.
     */
    var queryOfflineStatusDisposable: Disposable? = null
    var queryOfflineAttrDisposable: Disposable? = null
    var mOfflineDialog: DeviceDiagnosticDialog? = null

    /**
     * Closes the offline dialog first, then opens the diagnostic screen for the same device; a
     * null model only closes the dialog.
     */
    private fun showDiagnosticPage(deviceModel: DeviceStatusBean?) {
        dismissOfflineDialog()
        deviceModel?.let {
            val blockDetailEntity = newBlockDetailEntity(it)
            DeviceDiagnosticActivity.startDiagnostic(itemView.context, blockDetailEntity)
        }
    }

    private fun dismissOfflineDialog() {
        if (mOfflineDialog?.isShowing == true) {
            mOfflineDialog?.dismiss()
        }
    }

    /**
     * Only the device id and model are filled, with an empty string standing in for a null model.
     */
    private fun newBlockDetailEntity(deviceModel: DeviceStatusBean): BlockDetailEntity {
        val blockDetailEntity = BlockDetailEntity()
        blockDetailEntity.subjectId = deviceModel.did
        blockDetailEntity.subjectModel = deviceModel.model ?: ""
        return blockDetailEntity
    }

    private fun queryOfflineStatus(deviceModel: DeviceStatusBean) {
        // Disposing earlier subscriptions keeps a late result from an earlier click from updating
        // the dialog shown for this click.
        queryOfflineStatusDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        queryOfflineAttrDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        val deviceAttr = BlockDetailWrapEntity()
        deviceAttr.blockDetailEntity = newBlockDetailEntity(deviceModel)

        // The dialog opens straight away with empty text, and the description is filled in once
        // the queries return.
        showOfflineDialog("", deviceModel)
        // Only the inner query is moved to the io and main schedulers, and each entity from the
        // outer query starts a new inner query that replaces queryOfflineAttrDisposable.
        queryOfflineStatusDisposable = DiagnosticDialogBuilder.queryOfflineStatus(deviceAttr).subscribe secondSubscribe@{ entity ->
            queryOfflineAttrDisposable = DiagnosticDialogBuilder.queryOfflineAttr(entity).compose(SchedulerTransformers.flowableIoMainTransformer()).subscribe thirdSubscribe@{ value ->
                val timeStampValue = JSON.parseObject(value).getString("device_offline_timeStamp")
                // A missing or non-numeric device_offline_timeStamp leaves the dialog text
                // unchanged.
                if (!DateTimeUtils.isDigitsOnly(timeStampValue)) {
                    return@thirdSubscribe
                }
                // The description joins the relative time, position name, device name and the
                // offline string, with spaces between the last three.
                val timeStamp = timeStampValue.toLong()
                val description = StringBuilder()
                description.append(DateTimeUtils.formatRelativeDate(itemView.context, timeStamp))
                        .append(entity.positionName).append(" ")
                        .append(entity.deviceName).append(" ")
                        .append(itemView.context.getString(R.string.curve_offline))
                // A dialog dismissed before the result arrives is not updated or shown again.
                if (mOfflineDialog?.isShowing == true) {
                    mOfflineDialog?.updateDescription(description.toString(), deviceAttr.blockDetailEntity.serviceId)
                }
            }
        }

    }


    /**
     * text must not be null, since the !! below throws on null; the close button dismisses the
     * dialog and the other button opens the diagnostic page.
     */
    fun showOfflineDialog(text: String?, data: DeviceStatusBean) {
        dismissOfflineDialog()
        val deviceAttr1 = BlockDetailWrapEntity()
        deviceAttr1.blockDetailEntity = newBlockDetailEntity(data)
        val context = itemView.context
        // The dialog gets its own BlockDetailWrapEntity built from the same bean, separate from
        // the one used for the query.
        mOfflineDialog = DiagnosticDialogBuilder(context, deviceAttr1, text!!,
                View.OnClickListener { mOfflineDialog!!.dismiss() },
                View.OnClickListener { showDiagnosticPage(data) }).build()
        mOfflineDialog!!.show()
    }

}
