/*
 * A RecyclerView row holder that shows a titled five-column grid of profile items for a device
 * widget and turns taps into either applying a value or opening editor and add screens. bind
 * copies the bean's items into the Items list the adapter reads and stores the bean in dataBean.
 * The click listeners built in init read dataBean on every tap, so they only act meaningfully
 * after bind has run. The edit, add and long-press paths first ask RMExtraSharingDeviceHelper
 * whether the device is shared; if it is, they show a tip dialog instead of navigating.
 */
package com.drabevan.sdk.rm.extra.page.control.widgets.configlightprofiles

import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.ir.meldador.learn.p3.ACP3PartnerControlLearnActivity
import com.drabevan.sdk.rm.extra.page.RMExtraSharingDeviceHelper
import com.drabevan.sdk.rm.extra.prefab.light.LightProfilesManagerActivity
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.drabevan.commonui.decoration.CommonGridDecoration
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.utils.AnimUtils
import access.profiles.ui.ProfilesGridAdapter
import me.drakeet.multitype.Items

/**
 * The constructor viewModel is copied into the viewModel property in init. Member functions use
 * that property for the P3 infrared branches, while the other branches take their device from
 * dataBean.deviceViewModel.
 */
class LightProfileViewHolder(itemView: View, viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
    lateinit var viewModel: DeviceViewModel
    lateinit var tvTitle: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var tvEdit: TextView
    /**
     * Holds the last "too many P3 modes" alert so that showing it again can dismiss the previous
     * one first.
     */
    var mP3KeyMaxSizeDialog: CommonAlertDialog? = null
    lateinit var items: Items
    lateinit var adapter: BaseMultiTypeAdapter
    lateinit var editClickListener: View.OnClickListener
    lateinit var itemClickListenerView: View.OnClickListener
    private lateinit var itemLongClickListener: View.OnLongClickListener
    /**
     * Null until the first bind; most reads use safe calls, so with no bean those calls pass nulls
     * or do nothing.
     */
    var dataBean: ProfileGridWidgetBean? = null
    private var mTipDialog: CommonAlertDialog? = null
    lateinit var line: View
    var vibrator: Vibrator? = null
    fun edit(context: Context) {
        // A null bean or action becomes "", which matches no branch, so nothing opens. Each listed
        // action opens the same list editor with the did and model, the edit page's params string,
        // the widget entity and color-temperature bounds that default to 0.
        when (dataBean?.editUiElement?.nextPageAction ?: "") {
            "profiles_edit_curtain_percent" -> LightProfilesManagerActivity.startListEditor(context, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.did, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.model, dataBean?.editUiElement?.nextPage?.paramsStr, dataBean?.deviceWidgetEntity, dataBean?.colorTempMin ?: 0, dataBean?.colorTempMax ?: 0)
            "profiles_edit_brightness" -> LightProfilesManagerActivity.startListEditor(context, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.did, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.model, dataBean?.editUiElement?.nextPage?.paramsStr, dataBean?.deviceWidgetEntity, dataBean?.colorTempMin ?: 0, dataBean?.colorTempMax ?: 0)
            "profiles_edit_dynamic_brightness" -> LightProfilesManagerActivity.startListEditor(context, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.did, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.model, dataBean?.editUiElement?.nextPage?.paramsStr, dataBean?.deviceWidgetEntity, dataBean?.colorTempMin ?: 0, dataBean?.colorTempMax ?: 0)
            "profiles_edit_temp_brightness" -> LightProfilesManagerActivity.startListEditor(context, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.did, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.model, dataBean?.editUiElement?.nextPage?.paramsStr, dataBean?.deviceWidgetEntity, dataBean?.colorTempMin ?: 0, dataBean?.colorTempMax ?: 0)
            "profiles_edit_dynamic_temp_brightness" -> LightProfilesManagerActivity.startListEditor(context, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.did, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.model, dataBean?.editUiElement?.nextPage?.paramsStr, dataBean?.deviceWidgetEntity, dataBean?.colorTempMin ?: 0, dataBean?.colorTempMax ?: 0)
            "profiles_edit_rgb_brightness" -> LightProfilesManagerActivity.startListEditor(context, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.did, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.model, dataBean?.editUiElement?.nextPage?.paramsStr, dataBean?.deviceWidgetEntity, dataBean?.colorTempMin ?: 0, dataBean?.colorTempMax ?: 0)
            "profiles_edit_dynamic_rgb_brightness" -> LightProfilesManagerActivity.startListEditor(context, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.did, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.model, dataBean?.editUiElement?.nextPage?.paramsStr, dataBean?.deviceWidgetEntity, dataBean?.colorTempMin ?: 0, dataBean?.colorTempMax ?: 0)
            "profiles_edit_rgb_temp_brightness" -> LightProfilesManagerActivity.startListEditor(context, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.did, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.model, dataBean?.editUiElement?.nextPage?.paramsStr, dataBean?.deviceWidgetEntity, dataBean?.colorTempMin ?: 0, dataBean?.colorTempMax ?: 0)
            "profiles_edit_dynamic_rgb_temp_brightness" -> LightProfilesManagerActivity.startListEditor(context, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.did, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.model, dataBean?.editUiElement?.nextPage?.paramsStr, dataBean?.deviceWidgetEntity, dataBean?.colorTempMin ?: 0, dataBean?.colorTempMax ?: 0)
            "push_constant_current_edit_static" -> LightProfilesManagerActivity.startListEditor(context, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.did, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.model, dataBean?.editUiElement?.nextPage?.paramsStr, dataBean?.deviceWidgetEntity, dataBean?.colorTempMin ?: 0, dataBean?.colorTempMax ?: 0)
            "push_constant_current_edit_dynamic" -> LightProfilesManagerActivity.startListEditor(context, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.did, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.model, dataBean?.editUiElement?.nextPage?.paramsStr, dataBean?.deviceWidgetEntity, dataBean?.colorTempMin ?: 0, dataBean?.colorTempMax ?: 0)
            "push_rgbw_edit_rgb" -> LightProfilesManagerActivity.startListEditor(context, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.did, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.model, dataBean?.editUiElement?.nextPage?.paramsStr, dataBean?.deviceWidgetEntity, dataBean?.colorTempMin ?: 0, dataBean?.colorTempMax ?: 0)
            "push_rgbw_edit_temp" -> LightProfilesManagerActivity.startListEditor(context, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.did, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.model, dataBean?.editUiElement?.nextPage?.paramsStr, dataBean?.deviceWidgetEntity, dataBean?.colorTempMin ?: 0, dataBean?.colorTempMax ?: 0)
            "push_ac_p3_edit_learn_infrared" -> {
                // Reads the holder's own viewModel, not the bean's; the route opens only when a
                // device entity is present and passes only its did.
                val entity = viewModel.getDeviceEntityLiveData()?.value
                if (entity != null) {
                    ARouter.getInstance().build("/lm_msg_ir/p3/learning/edit")
                            .withString("did", viewModel.getDeviceEntityLiveData()?.value?.did)
                            .navigation()
                }
            }
        }
    }

    /**
     * Same as the four-argument overload, with an empty params string.
     */
    fun nextPage(context: Context, nextPage: String, profilesGridItemBean: ProfilesGridItemBean) {
        nextPage(context, nextPage, "", profilesGridItemBean)
    }

    fun nextPage(context: Context, nextPage: String, params: String, profilesGridItemBean: ProfilesGridItemBean) {
        // An unlisted action does nothing. The listed view and add actions open the widget editor
        // for the tapped item with the given params.
        when (nextPage) {
            "profiles_brightness", "profiles_dynamic_brightness", "profiles_temp_brightness", "profiles_dynamic_temp_brightness", "profiles_rgb_brightness", "profiles_dynamic_rgb_brightness", "profiles_dynamic_rgb_temp_brightness", "profiles_curtain_percent", "profiles_add_curtain_percent", "profiles_add_brightness", "profiles_add_dynamic_brightness", "profiles_add_temp_brightness", "profiles_add_dynamic_temp_brightness", "profiles_add_rgb_brightness", "profiles_add_dynamic_rgb_brightness", "profiles_add_rgb_temp_brightness", "profiles_add_dynamic_rgb_temp_brightness", "profiles_vertical_slider", "push_constant_current_add_static", "push_constant_current_add_dynamic", "push_rgbw_add_rgb", "push_rgbw_add_temp" -> LightProfilesManagerActivity.startWithWidget(context, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.did, dataBean?.deviceViewModel?.getDeviceEntityLiveData()?.value?.model, params, dataBean?.deviceWidgetEntity, profilesGridItemBean, dataBean?.colorTempMin ?: 0, dataBean?.colorTempMax ?: 0)
            "push_ac_p3_add_learn_infrared" -> if (dataBean?.profilesGridItems?.size!! >= dataBean?.maxItems!! + 1) {
                // Requires dataBean, profilesGridItems and maxItems to be non-null, since they are
                // asserted with !!. Example: with maxItems 8, a list of 9 items shows the limit
                // dialog, and a list of 8 goes on to learning.
                showP3MaxSizeDialog(context)
            } else {
                val entity = viewModel.getDeviceEntityLiveData()?.value
                if (entity != null) {
                    // The intent starts from the application context, not the passed context;
                    // Android then needs FLAG_ACTIVITY_NEW_TASK to launch an activity.
                    val intent = Intent(LumiConfigWrapper.getApp(), ACP3PartnerControlLearnActivity::class.java)
                    intent.putExtra("did", entity.did)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    LumiConfigWrapper.getApp().startActivity(intent)
                }
            }
        }
    }

    /**
     * Dismisses any visible copy, then builds a fresh alert whose OK button closes it, so at most
     * one of these stays on screen.
     */
    private fun showP3MaxSizeDialog(context: Context) {
        if (mP3KeyMaxSizeDialog != null && mP3KeyMaxSizeDialog!!.isShowing) {
            mP3KeyMaxSizeDialog!!.dismiss()
        }
        mP3KeyMaxSizeDialog = CommonAlertDialog.Builder(context)
                .setTitle(context.getString(R.string.device_ac_control_p3_mode_too_much))
                .setOkButton(context.getString(R.string.common_confirm_ok)
                ) { view: View? -> mP3KeyMaxSizeDialog?.dismiss() }
                .create()
        mP3KeyMaxSizeDialog?.show()
    }

    /**
     * Same one-at-a-time pattern as the P3 dialog. It builds from the row's view context but reads
     * the OK label from application resources.
     */
    private fun showTipDialog(text: String) {
        if (mTipDialog != null && mTipDialog!!.isShowing) {
            mTipDialog!!.dismiss()
        }
        mTipDialog = CommonAlertDialog.Builder(itemView.context)
                .setTitle(text)
                .setOkButton(LumiConfigWrapper.getApp().resources.getString(R.string.common_confirm_ok)
                ) { view: View? -> mTipDialog!!.dismiss() }
                .create()
        mTipDialog!!.show()
    }

    fun bind(bean: ProfileGridWidgetBean) {
        tvTitle.text = WidgetTemplateUtils.unwrapExpression(bean.listUiElement?.title)
        // Blank or null title text hides the title with GONE, so it takes no space.
        if (tvTitle.text == null || tvTitle.text!!.length == 0) {
            tvTitle.visibility = View.GONE
        }
        tvEdit.setOnClickListener(editClickListener)
        // The list is refilled in place because the adapter was built around this exact Items
        // instance. A new list object would not reach the adapter, and notifyDataSetChanged would
        // redraw old data.
        items.clear()
        items.addAll(bean.profilesGridItems)
        // Edit and the divider appear only with an edit element and at least two items. Example:
        // one item gives edit GONE and the divider INVISIBLE, which keeps its space.
        tvEdit.visibility = if (bean.editUiElement != null && items.size > 1) View.VISIBLE else View.GONE
        line.visibility = if (bean.editUiElement != null && items.size > 1) View.VISIBLE else View.INVISIBLE
        adapter.notifyDataSetChanged()
        // Clears the bean's newData flag once shown. dataBean is replaced last, so the listeners
        // then act on this bean.
        bean.newData = false
        dataBean = bean
    }

    /**
     * Finds the views, creates the shared Items and adapter, builds the three listeners and
     * attaches the grid.
     */
    init {
        this.viewModel = viewModel
        tvTitle = itemView.findViewById(R.id.tv_profile_type_title)
        recyclerView = itemView.findViewById(R.id.list_profiles)
        tvEdit = itemView.findViewById(R.id.btn_edit)
        line = itemView.findViewById(R.id.line)
        items = Items()
        adapter = BaseMultiTypeAdapter(items)
        // Non-shared devices open the editor through edit; shared devices only get the
        // administrator-only tip.
        editClickListener = View.OnClickListener { view: View? ->
            if (!RMExtraSharingDeviceHelper.isSharingDevice(dataBean?.getDeviceInfo()?.did)) {
                edit(view!!.context)
            } else {
                showTipDialog(LumiConfigWrapper.getApp().resources.getString(R.string.other_homesetting_administrator_operation))
            }
        }
        // The tapped view's tag must be a ProfilesGridItemBean, otherwise the cast throws.
        itemClickListenerView = View.OnClickListener { view: View ->
            val profilesGridItemBean = view.tag as ProfilesGridItemBean
            //项目动画效果
            AnimUtils.buttonFeedback(view)
            // An item with a non-blank value is applied to the device through the bean. A null or
            // blank value marks an empty slot, which leads to the add flow.
            if (profilesGridItemBean.value != null && !profilesGridItemBean.value!!.isBlank()) {
                dataBean?.changeValue(this.viewModel, profilesGridItemBean)
                // Any state other than empty, "0" or "1" is reset to "0" and the grid redrawn.
                // Example: "2" becomes "0", while "1" stays.
                if (!TextUtils.isEmpty(profilesGridItemBean.state) && !TextUtils.equals("0", profilesGridItemBean.state) && !TextUtils.equals("1", profilesGridItemBean.state)) {
                    profilesGridItemBean.state = "0"
                    adapter.notifyDataSetChanged()
                }
            } else {
                // The add flow runs only for non-shared devices, and only when the bean has an add
                // page.
                if (!RMExtraSharingDeviceHelper.isSharingDevice(dataBean?.getDeviceInfo()?.did)) {
                    if (dataBean?.addUiElement?.nextPage != null) {
                        // Requires the add page's paramsStr to be non-null, since it is asserted.
                        nextPage(view.context, dataBean!!.addUiElement?.nextPage!!.action, dataBean!!.addUiElement!!.nextPage!!.paramsStr!!, profilesGridItemBean)
                    }
                } else {
                    showTipDialog(LumiConfigWrapper.getApp().resources.getString(R.string.other_homesetting_administrator_operation))
                }
            }
        }
        // Long press opens the bean's itemNextPage for the pressed item. Params come from the list
        // element's next-page paramsStr, else its longPressParams, else "".
        itemLongClickListener = View.OnLongClickListener { view: View ->
            val profilesGridItemBean = view.tag as ProfilesGridItemBean
            if (!RMExtraSharingDeviceHelper.isSharingDevice(dataBean?.getDeviceInfo()?.did)) {
                if (dataBean?.itemNextPage != null) {
                    nextPage(view.context, dataBean?.itemNextPage!!, dataBean?.listUiElement?.nextPage?.paramsStr ?: dataBean?.listUiElement?.longPressParams ?: "", profilesGridItemBean)
                }
            } else {
                showTipDialog(LumiConfigWrapper.getApp().resources.getString(R.string.other_homesetting_administrator_operation))
                // Every path returns true, so a long press is always consumed and no click follows
                // it.
                return@OnLongClickListener true
            }
            true
        }
        // Each ProfilesGridItemBean in items is drawn by ProfilesGridAdapter, which gets both
        // listeners.
        adapter.register(ProfilesGridItemBean::class.java, ProfilesGridAdapter(itemClickListenerView, itemLongClickListener))
        // Grid spacing comes from the px20 dimension, converted to whole pixels, and uses white as
        // the decoration color.
        recyclerView.addItemDecoration(CommonGridDecoration(LumiConfigWrapper.getApp().resources.getDimension(R.dimen.px20).toInt(), 1, LumiConfigWrapper.getApp().resources.getColor(R.color.white), false))
        recyclerView.adapter = adapter
        // Five items per row.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 5)
        // Fetched once per holder from the application context.
        vibrator = LumiConfigWrapper.getApp().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
}
