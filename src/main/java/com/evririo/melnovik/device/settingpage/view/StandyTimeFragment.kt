/*
 * Builds a single-choice list of standby-time options from a JSON page entity, marks the option
 * that matches the device's current value, and turns the last row into a custom-time entry.
 * Tapping a preset row writes its stored value through DeviceViewModel. Tapping the custom row
 * opens a minute/second wheel dialog, and the total it picks in seconds is written the same way. A
 * successful write closes the dialog and pops the fragment. initView must run before any click,
 * because it sets dataKey, mDid and deviceViewModel.
 */
package com.evririo.melnovik.device.settingpage.view

import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.utils.DialogUtils
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.dialog.wheel.picker.BaseDialogPicker
import com.evririo.melnovik.common.ui.dialog.wheel.picker.DoublePickerDialog
import com.evririo.melnovik.common.ui.lifehelper.BaseSingleLifeHelperListFragment
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.settingWidget.SettingPageViewModel
import com.evririo.melnovik.device.settingpage.view.bean.SingleChooseEntity
import app.titlebar.TitleBarItem
import schedulers.AppSchedulers
import logging.Logger

@Route(path = "/device/standy_time/fragment")
class StandyTimeFragment : BaseSingleLifeHelperListFragment() {

    private var pageEntity: SingleChooseEntity? = null


    /**
     * Scoped to rootFragment's view model store, so fragments under the same root share this
     * instance; initView passes it to pageEntity.update.
     */
    val mSettingPageViewModel: SettingPageViewModel by createViewModelLazy(SettingPageViewModel::class,
            { rootFragment.viewModelStore })

    private var deviceViewModel: DeviceViewModel? = null


    /**
     * Stays empty when the entity has no data key. The same key is used both to look up the
     * current value and to write the new one.
     */
    private var dataKey: String = ""
    private var mDid = ""

    override fun createFooterSpaceBean(): TitleBarItem? {
        return null
    }


    override fun createHeaderSpaceBean(): TitleBarItem? {
        return null
    }

    /**
     * Holds the most recently shown dialog, so the write-success callback and the zero-time branch
     * can close it.
     */
    var  doublePickerDialog:BaseDialogPicker? =null
    override fun onItemClickListener(v: View, action: String, viewBean: RecycleActionBean) {
        if (viewBean is RecycleItemBean) {
            if (viewBean.action == "custom") {
                // A selected custom row holds the current value in seconds and opens the dialog at
                // that time; otherwise the dialog starts at 5. For example, data "125" opens at 2
                // minutes 5 seconds.
                val c =  if( viewBean.isSelected) {
                     viewBean.data.toString().toIntOrNull() ?: 5
                } else {
                     5
                }
                showTimeDialog(c)
            } else {
                // Preset rows write their own value string unchanged.
                changeProp(dataKey, viewBean.data.toString())
            }
        }
    }


    override fun onItemRightClickListener(v: View, action: String, viewBean: RecycleActionBean) {

    }

    override fun configTitleBar(titleBar: TitleBar) {
        val titleStr = pageEntity?.mUIElement?.title?.getDefault()
        titleBar.setTextCenter(WidgetTemplateUtils.transformSafeStr(titleStr))
    }

    override fun openRefresh(): Boolean {
        return false
    }

    override fun initView(view: View) {
        super.initView(view)
        // With no jump string, pageEntity stays null and the list ends up holding only the
        // title-bar item.
        pageEntity  = jumpPageObjStr?.let { JSON.parseObject(it, SingleChooseEntity::class.java) }
        pageEntity?.update(mSettingPageViewModel)
        dataKey = pageEntity?.mUIElement?.dataKey ?: ""
        mDid = pageEntity?.did ?: ""
        mTitleBar.setTextCenter(pageEntity?.title ?: "")
        if (deviceViewModel == null) {
            deviceViewModel = ViewModelProviders.of(activity!!).get(DeviceViewModel::class.java)
        }
        // The first list entry is a TitleBarItem. If there are no options, lastOrNull returns it,
        // the RecycleItemBean cast fails and bean is null.
        mShowItems.add(TitleBarItem(true, true))
        run {
            pageEntity?.mUIElement?.valueList?.forEach { it ->
                if (it is JSONObject) {
                    val name = WidgetTemplateUtils.transformSafeStr(it.getString("name"))
                    val item = RecycleItemBean()
                    item.viewType = 102
                    item.leftMainInfo = WidgetTemplateUtils.toBeExpStr(name)
                    // An option without its own value takes the device's current value, so the
                    // check below marks that row as selected.
                    item.data = if ( it.getString("value").isNullOrEmpty()) {
                        pageEntity?.valueList?.get(dataKey)?.value?.toString()
                    } else  {
                        it.getString("value")
                    }
                    // A row counts as selected on a numeric match of the two string forms through
                    // NumberUtils, or on plain equality with the raw current value.
                    item.isSelected = (NumberUtils.isSameNumber(item.data?.toString() ?: "", (pageEntity?.valueList?.get(dataKey)?.value?.toString()?:"")  ) ||  item.data == pageEntity?.valueList?.get(dataKey)?.value )
                    item.isShowBottomLine = true
                    mShowItems.add(item)
                }
            }
        }
        // The last item is the custom-time entry
        val bean = mShowItems.lastOrNull() as? RecycleItemBean
        bean?.isShowBottomLine = false
        // Looks for selected rows other than the last one. If a preset matches, the custom row
        // gets the generic label and is unselected; otherwise it shows its own value as a time.
        val selects = mShowItems.filterIndexed { index, recycleActionBean ->  index != mShowItems.size -1 &&  recycleActionBean is RecycleItemBean  && recycleActionBean?.isSelected ?:false  }
        bean?.action = "custom"
        if (selects.isNotEmpty()) {
            bean?.leftSubInfo = getString(R.string.device_custom_time)
            bean?.isSelected = false
        } else {
            // Seconds are formatted as minutes and seconds. 120 gives "2" plus the minute label,
            // 125 gives 2 minutes 5 seconds, and 45 gives 45 seconds. A non-numeric value becomes
            // 0, which takes the first branch and shows 0 minutes.
            val v = "${bean?.data}".toIntOrNull() ?: 0
            var vv = ""
            if ( v % 60 ==0) {
                vv = "${v / 60}${getString(R.string.common_time_min)}"
            } else if (v > 60) {
                vv ="${v/60}${getString(R.string.common_time_min)}${v%60}${getString(R.string.common_time_sec)}"
            } else if (v %60 > 0) {
                vv ="${v%60}${getString(R.string.common_time_sec)}"
            } else {
                vv ="${v%60}${getString(R.string.common_time_sec)}"
            }

            bean?.leftSubInfo = vv
        }
        Logger.debug("bean?.leftSubInfo", bean?.leftSubInfo)
        // The whole list was rebuilt in place, so the adapter needs a full refresh.
        mAdapter.notifyDataSetChanged()
    }


    private fun changeProp(key: String, value: String) {
        // If deviceViewModel is null, nothing is written and nothing is subscribed. Results are
        // observed on the main thread, errors go to the common handler, and the subscription is
        // added to disposables.
        deviceViewModel?.setDeviceAttrWithLocal(mDid, key, value, false)
               ?.observeOn( AppSchedulers.mainThread() )
                ?.subscribe(
                        {
                            doublePickerDialog?.dismiss3()
                            pop()
                        }, { e -> handleCommonRxHttpError(e) }
                )
                ?.also { disposables.add(it) }
    }
    private fun showTimeDialog(pos:Int) {
                // Minute wheel runs from 0 to 59. Second wheel runs from 0 to 55 in steps of 5,
                // which gives 12 entries.
                val minuList = ArrayList<Int>()
                val secondsList = ArrayList<Int>()
                for (i in 0 until 60) {
                    minuList.add(i)
                }
                for (i in 0 .. 55 step 5) {
                    secondsList.add(i)
                }
                val doubleWheelPickerDialog = DoublePickerDialog(context, getString(R.string.other_hint_choose_time), minuList, secondsList)
                doubleWheelPickerDialog.setLabels(getString(R.string.common_time_min),getString(R.string.common_time_sec))
                // Start positions come from pos in seconds. For 125 that is minute index 2 and
                // second index 1. Seconds that are not a multiple of 5 round down to the slot
                // below.
                doubleWheelPickerDialog.setFirstIndex( pos / 60 )
                doubleWheelPickerDialog.setSecondIndex( (pos % 60) / 5)
                doubleWheelPickerDialog.setContentPickListener { firstPick, twoPick ->
                    val j = firstPick * 60 + twoPick
                    // A total of zero is rejected with a toast and the dialog is closed without
                    // writing anything.
                    if (j == 0) {
                        showToast(getString(R.string.other_time_cant_be_zero))
                        doublePickerDialog?.dismiss3()
                        return@setContentPickListener
                    }
                    changeProp(dataKey, j.toString())
                }

                DialogUtils.INSTANCE.showDialog(doubleWheelPickerDialog.dialog, this, true, 5)
        // Stored so changeProp's success callback can dismiss this dialog.
        doublePickerDialog = doubleWheelPickerDialog
        doubleWheelPickerDialog.show()
    }

}
