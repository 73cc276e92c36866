/*
 * Shows one page of device controls inside a RecyclerView row, as a nested vertical list. The
 * constructor builds that list once and registers a binder for each widget bean class. Every
 * binder gets the view model, and some also get the fragment or one of the two listeners. Each
 * call to bind rebuilds the list from a PageDetailBean in a fixed order: the single control bean,
 * if it is a visible BaseWidgetBean, or else a spacer; then the visible widget beans; then a
 * version footer. The item list is the same instance the adapter reads, so bind changes it in
 * place and then calls notifyDataSetChanged.
 */
package com.drabevan.sdk.rm.extra.page.control.widgets

import android.view.View
import android.widget.SeekBar

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drabevan.external.LumiConfigWrapper
import com.drabevan.sdk.rm.extra.common.views.CommonRvSpaceBeanViewBinder
import com.drabevan.sdk.rm.extra.page.control.widgets.configlightprofiles.LightProfilesWidgetViewBinder
import com.drabevan.sdk.rm.extra.page.control.widgets.configlightprofiles.ProfileGridWidgetBean
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.recycleritem.CenterTextItemBean
import com.evririo.melnovik.common.ui.recycleritem.CenterTextItemBeanBinder
import com.evririo.melnovik.common.ui.simplelist.CommonSpacesItemDecoration
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.configview.widget.BipartiteCurtainBean
import com.evririo.melnovik.device.configview.widget.BipartiteCurtainViewBinder
import com.evririo.melnovik.device.configview.widget.ConfigThreeButtonBean
import com.evririo.melnovik.device.configview.widget.ConfigThreeButtonBeanV1
import com.evririo.melnovik.device.configview.widget.CurtainSlideWaySettingBean
import com.evririo.melnovik.device.configview.widget.CurtainSlideWaySettingViewBinder
import com.evririo.melnovik.device.configview.widget.DoubleSliderSeekBarBean
import com.evririo.melnovik.device.configview.widget.DoubleSliderSeekBarViewBinder
import com.evririo.melnovik.device.configview.widget.FirstTimeConfigTipBean
import com.evririo.melnovik.device.configview.widget.FirstTimeConfigViewBinder
import com.evririo.melnovik.device.configview.widget.MultiButtonViewBinder
import com.evririo.melnovik.device.configview.widget.MultiButtonViewBinderV1
import com.evririo.melnovik.device.configview.widget.MultiSwitchTypeSettingBean
import com.evririo.melnovik.device.configview.widget.MultiSwitchTypeSettingViewBinder
import com.evririo.melnovik.device.configview.widget.PlugPowerBean
import com.evririo.melnovik.device.configview.widget.PlugPowerBeanBinder
import com.evririo.melnovik.device.configview.widget.SignDetectViewBean
import com.evririo.melnovik.device.configview.widget.SignDetectViewBinder
import com.evririo.melnovik.device.devicepage.ControlPageRecyclerView
import com.evririo.melnovik.device.devicepage.countdown.CountDownBean
import com.evririo.melnovik.device.devicepage.infodevice.InfoDeviceBean
import com.evririo.melnovik.device.devicepage.infodevice.InfoDeviceViewBinder
import com.evririo.melnovik.device.devicepage.light.LightControlBean
import com.evririo.melnovik.device.devicepage.light.LightControlViewBinder
import com.evririo.melnovik.device.devicepage.subdevice.DeviceImageBean
import com.evririo.melnovik.device.devicepage.subdevice.DeviceImageBeanViewBinder
import com.evririo.melnovik.device.devicepage.subdevice.GasStateImageBean
import com.evririo.melnovik.device.devicepage.subdevice.GasStateImageBeanViewBinder
import com.evririo.melnovik.device.devicepage.subdevice.MultiStateImageBean
import com.evririo.melnovik.device.devicepage.subdevice.MultiStateImageBeanViewBinder
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.CurtainControlBean
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.CurtainControlBeanViewBinder
import com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice.MultiSwitchActionControlBean
import com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice.MultiSwitchActionControlBeanViewBinder
import com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice.MultiSwitchControlBean
import com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice.MultiSwitchControlBeanViewBinder
import com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice.MultiSwitchNoStateControlBean
import com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice.MultiSwitchNoStateControlBeanViewBinder
import com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice.MultiSwitchVerticalControlBean
import com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice.MultiSwitchVerticalControlBeanViewBinder
import com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice.SingleControlBeanViewBinder
import com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice.SingleControlBean
import com.evririo.melnovik.device.devicepage.subdevice.plug.PlugControlBean
import com.evririo.melnovik.device.devicepage.subdevice.plug.PlugControlBeanViewBinder
import com.evririo.melnovik.device.devicewidgets.CommonWidgetBean
import com.evririo.melnovik.device.devicewidgets.CommonWidgetBeanV1
import com.evririo.melnovik.device.devicewidgets.CommonWidgetBeanV3
import com.evririo.melnovik.device.devicewidgets.CommonWidgetBeanV4
import com.evririo.melnovik.device.devicewidgets.CommonWidgetViewBinder
import com.evririo.melnovik.device.devicewidgets.CommonWidgetViewBinderV1
import com.evririo.melnovik.device.devicewidgets.CommonWidgetViewBinderV3
import com.evririo.melnovik.device.devicewidgets.CommonWidgetViewBinderV4
import com.evririo.melnovik.device.devicewidgets.DialogAnchorBean
import com.evririo.melnovik.device.devicewidgets.DialogAnchorViewHolder
import com.evririo.melnovik.device.devicewidgets.ProgressWidgetBean
import com.evririo.melnovik.device.devicewidgets.ProgressWidgetBeanViewBinder
import com.evririo.melnovik.device.devicewidgets.WidgetInfoBeanViewBinder
import com.evririo.melnovik.device.devicewidgets.WidgetInfoTwoItem
import com.evririo.melnovik.device.devicewidgets.WidgetSwitchBean
import com.evririo.melnovik.device.devicewidgets.WidgetSwitchViewBinder
import com.evririo.melnovik.device.devicewidgets.acworkmodel.ACWorkModelWidgetBean
import com.evririo.melnovik.device.devicewidgets.acworkmodel.ACWorkModelWidgetViewBinder
import com.evririo.melnovik.device.devicewidgets.bgiconlisttext.BgIconCountDownTextControlBean
import com.evririo.melnovik.device.devicewidgets.bgiconlisttext.BgIconCountDownTextControlViewBinder
import com.evririo.melnovik.device.devicewidgets.bgiconlisttext.BgIconListTextControlBean
import com.evririo.melnovik.device.devicewidgets.bgiconlisttext.BgIconListTextControlBeanV2
import com.evririo.melnovik.device.devicewidgets.bgiconlisttext.BgIconListTextControlViewBinder
import com.evririo.melnovik.device.devicewidgets.bgiconlisttext.BgIconListTextControlViewBinderV2
import com.evririo.melnovik.device.devicewidgets.checkmatter.CheckSupportMatterBean
import com.evririo.melnovik.device.devicewidgets.checkmatter.CheckSupportMatterWidgetViewBinder
import com.evririo.melnovik.device.devicewidgets.commoninfo.CommonInfoWidgetBean
import com.evririo.melnovik.device.devicewidgets.commoninfo.CommonInfoWidgetBinder
import com.evririo.melnovik.device.devicewidgets.configenum.ConfigEnumWidgetBean
import com.evririo.melnovik.device.devicewidgets.configenum.ConfigEnumWidgetBeanV2
import com.evririo.melnovik.device.devicewidgets.configenum.ConfigEnumWidgetViewBinder
import com.evririo.melnovik.device.devicewidgets.configenum.ConfigEnumWidgetViewBinderV2
import com.evririo.melnovik.device.devicewidgets.configmultibutton.ConfigMultiButtonBean
import com.evririo.melnovik.device.devicewidgets.configmultibutton.ConfigMultiButtonWidgetViewBinder
import com.evririo.melnovik.device.devicewidgets.configmultienum.ConfigMultiEnumWidgetBean
import com.evririo.melnovik.device.devicewidgets.configmultienum.ConfigMultiEnumWidgetViewBinder
import com.evririo.melnovik.device.devicewidgets.configmultiselect.ConfigMultipleSelectListWidgetBean
import com.evririo.melnovik.device.devicewidgets.configmultiselect.ConfigMultipleSelectListWidgetViewBinder
import com.evririo.melnovik.device.devicewidgets.configmutablelist.ConfigMutableListWidgetBean
import com.evririo.melnovik.device.devicewidgets.configmutablelist.ConfigMutableListWidgetBeanV2
import com.evririo.melnovik.device.devicewidgets.configmutablelist.ConfigMutableListWidgetViewBinder
import com.evririo.melnovik.device.devicewidgets.configmutablelist.ConfigMutableListWidgetViewBinderV2
import com.evririo.melnovik.device.devicewidgets.configremotecontroller.ConfigRemoteControlBean
import com.evririo.melnovik.device.devicewidgets.configremotecontroller.ConfigRemoteControlViewBinder
import com.evririo.melnovik.device.devicewidgets.configslider.ConfigSliderBean
import com.evririo.melnovik.device.devicewidgets.configslider.ConfigSliderWidgetViewBinder
import com.evririo.melnovik.device.devicewidgets.configsliderbutton.ConfigSliderButtonBean
import com.evririo.melnovik.device.devicewidgets.configsliderbutton.ConfigSliderButtonWidgetViewBinder
import com.evririo.melnovik.device.devicewidgets.costenergy.CostEnergyBean
import com.evririo.melnovik.device.devicewidgets.costenergy.WidgetCostEnergyBeanViewBinder
import com.evririo.melnovik.device.devicewidgets.grouplist.GroupStatusListBean
import com.evririo.melnovik.device.devicewidgets.grouplist.GroupStatusListViewBinder
import com.evririo.melnovik.device.devicewidgets.multistatusswitch.MultiStatusSwitchBean
import com.evririo.melnovik.device.devicewidgets.multistatusswitch.MultiStatusSwitchWidgetViewBinder
import com.evririo.melnovik.device.devicewidgets.musicmodel.MusicModelBean
import com.evririo.melnovik.device.devicewidgets.musicmodel.MusicModelWidgetViewBinder
import com.evririo.melnovik.device.devicewidgets.nostatusswitch.NoStatusSwitchBean
import com.evririo.melnovik.device.devicewidgets.nostatusswitch.NoStatusSwitchWidgetViewBinder
import com.evririo.melnovik.device.devicewidgets.nothumsb.NoThumbSBBean
import com.evririo.melnovik.device.devicewidgets.nothumsb.NoThumbSBWidgetViewBinder
import com.evririo.melnovik.device.devicewidgets.offlineinfo.OfflineWidgetBean
import com.evririo.melnovik.device.devicewidgets.offlineinfo.OfflineWidgetViewBinder
import com.evririo.melnovik.device.devicewidgets.scenepanel.ScenePanelWidgetBean
import com.evririo.melnovik.device.devicewidgets.scenepanel.ScenePanelWidgetBinder
import com.evririo.melnovik.device.devicewidgets.scenepanelpsd.CommonConfirmWidgetBean
import com.evririo.melnovik.device.devicewidgets.scenepanelpsd.CommonConfirmWidgetViewBinder
import com.evririo.melnovik.device.devicewidgets.showverticallist.ShowVerticalListWidgetBean
import com.evririo.melnovik.device.devicewidgets.showverticallist.ShowVerticalListWidgetViewBinder
import com.evririo.melnovik.device.devicewidgets.temperature.TemperatureWidgetBean
import com.evririo.melnovik.device.devicewidgets.temperature.TemperatureWidgetViewBinder
import com.evririo.melnovik.device.devicewidgets.topimgbottombut.TopImageBottomButtonBean
import com.evririo.melnovik.device.devicewidgets.topimgbottombut.TopImageBottomButtonBinder
import com.evririo.melnovik.device.devicewidgets.twobtn.TwoBtnWidgetBean
import com.evririo.melnovik.device.devicewidgets.twobtn.TwoBtnWidgetViewBinder
import com.evririo.melnovik.device.devicewidgets.twobtn.TwoButtonFunctionViewBean
import com.evririo.melnovik.device.devicewidgets.twobtn.TwoButtonFunctionViewBinder

import app.titlebar.TitleBarItem
import device.widget.BrightnessSliderAdapter
import device.widget.BrightnessWidget
import device.widget.DynamicBrightnessWidget
import device.widget.DynamicProfileAdapter
import logging.Logger

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The fragment, both listeners and the view model are read when init runs. Assigning new values to
 * these vars later does not reach binders that already received the old values. The one exception
 * is the single control bean's click lambda, which reads onClickListener when a click happens.
 */
class ViewHolder(itemView:View,var fragment: Fragment,var onClickListener: View.OnClickListener?,var onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener?,var viewModel:DeviceViewModel) :RecyclerView.ViewHolder(itemView) {

    /**
     * The inflated row layout must contain a ControlPageRecyclerView with this id, because the
     * lookup runs while the holder is being constructed.
     */
    private val mControlViewPager: ControlPageRecyclerView = itemView.findViewById(R.id.rv_container)

    /**
     * This is the backing list for mAdapter. bind clears and refills it on every call when the
     * device info is ready.
     */
    private val mShowItems: Items
    /**
     * The adapter picks a binder by the runtime class of each item, so every class that bind adds
     * must be registered in init.
     */
    private val mAdapter: MultiTypeAdapter

    /**
     * Holds the bean from the last ready bind, or null when that page had none. The same value is
     * also pushed to the pager.
     */
    var singleControlBean:Any? = null
    /**
     * Set only after a bind has rebuilt the list. A bind that returns early leaves the previous
     * page here.
     */
    var databean:PageDetailBean? = null

    /**
     * Snapshot of the view model's version, taken once when the holder is created. If the LiveData
     * has no value yet, it falls back to an empty string, so the footer then shows only the label
     * and a trailing space.
     */
    var version = viewModel.versionLiveData.value ?: ""


    /**
     * mShowItems must be assigned before the adapter is created, because the adapter wraps that
     * exact list instance. That shared reference is what lets bind change the items without
     * handing over a new list.
     */
    init {
        mShowItems = Items()
        mAdapter = MultiTypeAdapter(mShowItems)
        // This binder gets a lambda instead of the listener itself. The lambda looks up
        // onClickListener on each click, so a null listener silently ignores the click.
        mAdapter.register(SingleControlBean::class.java,SingleControlBeanViewBinder() {
            onClickListener?.onClick(it)
        })
        // This binder receives the listener as it is at construction. A later reassignment of
        // onClickListener does not affect it.
        mAdapter.register(PlugControlBean::class.java,PlugControlBeanViewBinder(onClickListener))
        mAdapter.register(CurtainControlBean::class.java,CurtainControlBeanViewBinder(viewModel))
        mAdapter.register(InfoDeviceBean::class.java,InfoDeviceViewBinder())
        mAdapter.register(LightControlBean::class.java,LightControlViewBinder(viewModel))
        mAdapter.register(CostEnergyBean::class.java, WidgetCostEnergyBeanViewBinder(viewModel))
        mAdapter.register(CommonWidgetBean::class.java,CommonWidgetViewBinder(viewModel))
        mAdapter.register(CommonWidgetBeanV3::class.java,CommonWidgetViewBinderV3(viewModel))
        mAdapter.register(CommonWidgetBeanV4::class.java,CommonWidgetViewBinderV4(viewModel))
        mAdapter.register(PlugPowerBean::class.java,PlugPowerBeanBinder(viewModel))
        mAdapter.register(CommonWidgetBeanV1::class.java,CommonWidgetViewBinderV1(viewModel))
        mAdapter.register(ConfigMutableListWidgetBean::class.java, ConfigMutableListWidgetViewBinder(viewModel))
        mAdapter.register(ConfigMutableListWidgetBeanV2::class.java, ConfigMutableListWidgetViewBinderV2(viewModel))
        mAdapter.register(ConfigMultipleSelectListWidgetBean::class.java, ConfigMultipleSelectListWidgetViewBinder(viewModel))
        mAdapter.register(ConfigEnumWidgetBean::class.java, ConfigEnumWidgetViewBinder(viewModel))
        mAdapter.register(ConfigEnumWidgetBeanV2::class.java, ConfigEnumWidgetViewBinderV2(viewModel))
        mAdapter.register(NoThumbSBBean::class.java, NoThumbSBWidgetViewBinder(viewModel))
        mAdapter.register(ConfigSliderBean::class.java, ConfigSliderWidgetViewBinder(viewModel))
        mAdapter.register(ConfigMultiEnumWidgetBean::class.java, ConfigMultiEnumWidgetViewBinder(viewModel))
        // This is the only binder that gets the seek bar listener, and it keeps the value from
        // construction time.
        mAdapter.register(ProgressWidgetBean::class.java, ProgressWidgetBeanViewBinder(onSeekBarChangeListener))
        mAdapter.register(TemperatureWidgetBean::class.java, TemperatureWidgetViewBinder(viewModel))
        mAdapter.register(ACWorkModelWidgetBean::class.java, ACWorkModelWidgetViewBinder(viewModel))
        mAdapter.register(ShowVerticalListWidgetBean::class.java, ShowVerticalListWidgetViewBinder(viewModel))
        // Only a few binders (this one, the group list binder and the matter-check binder) also
        // receive the fragment.
        mAdapter.register(NoStatusSwitchBean::class.java, NoStatusSwitchWidgetViewBinder(fragment,viewModel))
        mAdapter.register(MusicModelBean::class.java, MusicModelWidgetViewBinder(viewModel))
        mAdapter.register(ConfigSliderButtonBean::class.java, ConfigSliderButtonWidgetViewBinder(viewModel))
        mAdapter.register(ConfigMultiButtonBean::class.java, ConfigMultiButtonWidgetViewBinder(viewModel))
        mAdapter.register(OfflineWidgetBean::class.java, OfflineWidgetViewBinder(viewModel))
        mAdapter.register(GroupStatusListBean::class.java, GroupStatusListViewBinder(fragment, viewModel))
        mAdapter.register(TwoBtnWidgetBean::class.java, TwoBtnWidgetViewBinder(viewModel))
        mAdapter.register(TopImageBottomButtonBean::class.java, TopImageBottomButtonBinder(viewModel))
        mAdapter.register(ProfileGridWidgetBean::class.java, LightProfilesWidgetViewBinder(viewModel))
        mAdapter.register(MultiSwitchControlBean::class.java, MultiSwitchControlBeanViewBinder(viewModel))
        mAdapter.register(MultiSwitchActionControlBean::class.java, MultiSwitchActionControlBeanViewBinder(viewModel))
        mAdapter.register(MultiSwitchNoStateControlBean::class.java, MultiSwitchNoStateControlBeanViewBinder(viewModel))
        mAdapter.register(MultiSwitchVerticalControlBean::class.java, MultiSwitchVerticalControlBeanViewBinder(viewModel))
        mAdapter.register(DeviceImageBean::class.java, DeviceImageBeanViewBinder(viewModel))
        mAdapter.register(WidgetSwitchBean::class.java, WidgetSwitchViewBinder(viewModel))
        mAdapter.register(MultiStatusSwitchBean::class.java, MultiStatusSwitchWidgetViewBinder(viewModel))
        mAdapter.register(WidgetInfoTwoItem::class.java, WidgetInfoBeanViewBinder(viewModel))
        mAdapter.register(BrightnessWidget::class.java, BrightnessSliderAdapter(viewModel))
        mAdapter.register(BgIconListTextControlBean::class.java, BgIconListTextControlViewBinder(viewModel))
        mAdapter.register(BgIconListTextControlBeanV2::class.java, BgIconListTextControlViewBinderV2(viewModel))
        mAdapter.register(MultiStateImageBean::class.java, MultiStateImageBeanViewBinder(viewModel))
        mAdapter.register(BgIconCountDownTextControlBean::class.java, BgIconCountDownTextControlViewBinder(viewModel))
        mAdapter.register(DynamicBrightnessWidget::class.java, DynamicProfileAdapter(viewModel))
        mAdapter.register(CountDownBean::class.java, CountDownBean.CountDownBeanViewBinder(viewModel))
        mAdapter.register(CommonConfirmWidgetBean::class.java, CommonConfirmWidgetViewBinder(viewModel))
        mAdapter.register(ScenePanelWidgetBean::class.java, ScenePanelWidgetBinder(viewModel))
        mAdapter.register(CommonInfoWidgetBean::class.java, CommonInfoWidgetBinder(viewModel))
        mAdapter.register(BipartiteCurtainBean::class.java, BipartiteCurtainViewBinder(viewModel))
        mAdapter.register(DoubleSliderSeekBarBean::class.java, DoubleSliderSeekBarViewBinder(viewModel))
        mAdapter.register(ConfigThreeButtonBean::class.java, MultiButtonViewBinder(viewModel))
        mAdapter.register(ConfigThreeButtonBeanV1::class.java, MultiButtonViewBinderV1(viewModel))
        // TitleBarItem is the spacer that bind inserts when no single control bean is shown.
        // Without this registration that spacer could not be bound.
        mAdapter.register(TitleBarItem::class.java, CommonRvSpaceBeanViewBinder())
        mAdapter.register(FirstTimeConfigTipBean::class.java, FirstTimeConfigViewBinder(viewModel))
        mAdapter.register(ConfigRemoteControlBean::class.java, ConfigRemoteControlViewBinder(viewModel))
        mAdapter.register(GasStateImageBean::class.java, GasStateImageBeanViewBinder(viewModel))
        mAdapter.register(SignDetectViewBean::class.java, SignDetectViewBinder(viewModel))
        mAdapter.register(TwoButtonFunctionViewBean::class.java, TwoButtonFunctionViewBinder(viewModel))
        mAdapter.register(DialogAnchorBean::class.java, DialogAnchorViewHolder(viewModel))
        mAdapter.register(CurtainSlideWaySettingBean::class.java, CurtainSlideWaySettingViewBinder(viewModel))
        mAdapter.register(MultiSwitchTypeSettingBean::class.java, MultiSwitchTypeSettingViewBinder(viewModel))
        // This is the footer binder, and it is the one binder here built with a null argument
        // instead of the view model or a listener.
        mAdapter.register(CenterTextItemBean::class.java, CenterTextItemBeanBinder(null))
        mAdapter.register(CheckSupportMatterBean::class.java, CheckSupportMatterWidgetViewBinder(fragment, viewModel))

        // A vertical, non-reversed layout, so items appear top to bottom in the order bind adds
        // them.
        mControlViewPager.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL,false)
        // Both values are negated pixel sizes. getDimension returns a float and toInt truncates
        // it, so a px6 that resolves to 6.75 gives -6 for the top key.
        mControlViewPager.addItemDecoration(CommonSpacesItemDecoration(
                hashMapOf("top_decoration" to  -LumiConfigWrapper.getApp().resources.getDimension(R.dimen.px6).toInt(),
                        "bottom_decoration" to -LumiConfigWrapper.getApp().resources.getDimension(R.dimen.px2).toInt())))
        // The adapter is attached last, after the layout manager and the decoration are set up.
        mControlViewPager.adapter = mAdapter
    }

    /**
     * Rebuilds the nested list from one page description. Nothing changes until the bean reports
     * that its device info is ready. After that, the whole item list is replaced, not patched.
     */
    fun bind(bean:PageDetailBean) {

        // Returning early keeps the items, singleControlBean and databean from the previous ready
        // bind, and skips the adapter refresh.
        if (!bean.deviceInfoIsReady) {
            return
        }



        // The old item count has to be saved before the list is cleared, because the comparison at
        // the end needs it.
        val size = mShowItems.size

        // The pager gets the bean as well, even when it will not become a list item below.
        singleControlBean = bean.singleControlBean
        mControlViewPager.singleControlBean = singleControlBean
        singleControlBean?.let {
            if (it is CurtainControlBean) {
                // The height comes from the row's last measured height. For example, a row
                // measured at 1800 px with px140 resolving to 140 px gives a height of 1660. If
                // the row has not been measured yet, measuredHeight is 0.
                it.height = (itemView.measuredHeight - itemView.resources.getDimension(R.dimen.px140)).toInt()
            }
            if (it is CurtainSlideWaySettingBean) {
                // Nothing in this class turns nested scrolling back on. Once a page with this bean
                // is bound, the setting stays off for later binds of the same holder.
                mControlViewPager.setNestedScrollingEnabled(false)
                // The whole measured row height goes to this bean, with no dimension subtracted as
                // in the curtain case.
                it.layoutHeight = itemView.measuredHeight
            }
            if (it is MultiSwitchTypeSettingBean) {
                // This follows the same rule as the slide-way bean: nested scrolling is disabled
                // and the full row height is assigned.
                mControlViewPager.setNestedScrollingEnabled(false)
                it.layoutHeight = itemView.measuredHeight
            }
        }

        // The list is cleared only after the sizing steps, so those steps work on the bean object
        // itself, not on a list entry.
        mShowItems.clear()
        singleControlBean?.let {
            // A single bean is shown only if it is a BaseWidgetBean and is not hidden. Any other
            // type is still stored and given to the pager, but it never becomes a list item.
            if (it is BaseWidgetBean && !it.isViewHidden()) {
                mShowItems.add(it)
            }

        }

        // The list can only be empty here when no single bean was added, so the spacer takes its
        // place at the top. It is sized by the px9 dimension offset.
        if (mShowItems.isEmpty()) {
            mShowItems.add(TitleBarItem(false,false,itemView.resources.getDimensionPixelOffset(R.dimen.px9)))
        }

        val widgetBeanList = bean.widgetBeanList

        // Hidden widget beans are dropped, but their order is kept. An empty widget list adds
        // nothing, and the page then holds only the header or spacer plus the footer.
        val newList = widgetBeanList.filter { !it.isViewHidden() }
        mShowItems.addAll(newList)

        //version bottom
        var newbean = CenterTextItemBean(itemView.resources.getColor(R.color.color_CC22242F),LumiConfigWrapper.getApp().getString(R.string.device_plugin_version) + " " + version,LumiConfigWrapper.getApp().resources.getDimension(R.dimen.px12))
        // The flag is set before the bean goes into the list, so the footer's first bind already
        // sees it.
        newbean.ignoreBg = true
        // The footer is always the last item, so every ready page has at least two items: the
        // leading single bean or spacer, and this footer.
        mShowItems.add(newbean)

        // The bean is recorded only after the items have been rebuilt from it.
        databean = bean
        // This runs only when the list already had items and the count has changed. The first
        // bind, with an old count of 0, skips it, and so does any bind that keeps the same count.
        if (size > 0 && size != mShowItems.size) {

            // When both the old and the new count are above 3, nothing extra happens. For example,
            // going from 5 items to 6 skips the removal, while going from 5 items to 3 falls
            // through to removeAllViews.
            if (size > 3 && mShowItems.size > 3) {

            } else {
                Logger.log("PageDetailBean","remove all views")
                // This removes the pager's current child views before the full refresh below, so
                // the refresh does not start from the previous page's views.
                mControlViewPager.removeAllViews()
            }

        }

        // A full refresh runs on every ready bind, even when the items match the previous page,
        // because the shared list has been replaced in place.
        mAdapter.notifyDataSetChanged()
    }

}
