/*
 * Lets the user pick one value for a device data key from a list of modes and save it. getInstance
 * packs did, model, type and the SettingUIElement (as a JSON string) into the arguments, and
 * onCreate reads them back. initView adds a Save button and registers the item binder with mType.
 * initData builds the option rows from uiElement.nextPage.params, then reads the key's current
 * value from the device to preselect the matching row. Tapping a row only changes the local
 * selection. Save sends the selected row's value and goes back once the send succeeds.
 */
package com.evririo.melnovik.device.settingpage.view

import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.lifehelper.LifeHelperListFragment
import com.evririo.melnovik.common.ui.recycleritem.CommonListTitleHintBean
import com.evririo.melnovik.common.ui.recycleritem.CommonModeSelectBean
import com.evririo.melnovik.common.ui.recycleritem.CommonModeSelectBeanItemViewBinder
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import io.reactivex.Single
import schedulers.AppSchedulers
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes
import app.callback.DeviceApiManager

class DeviceModeSettingFragment : LifeHelperListFragment<MvpPresenter<*>>() {
    companion object {
        const val EXTRA_DID: String = "did"
        const val EXTRA_MODEL: String = "model"
        const val EXTRA_TYPE = "type"
        const val EXTRA_UI_ELEMENT = "uiElement"
        const val TYPE_REMOTE_BG = 1
        const val TYPE_LOCAL_BG = 2
        /**
         * The SettingUIElement is stored as a JSON string and parsed back in onCreate, so it must
         * survive a fastjson round trip.
         */
        fun getInstance(did: String, model: String, type: Int, uiElement: SettingUIElement): DeviceModeSettingFragment {
            var fragment = DeviceModeSettingFragment()
            var b = Bundle()
            b.putString(EXTRA_DID, did)
            b.putString(EXTRA_MODEL, model)
            b.putInt(EXTRA_TYPE, type)
            b.putString(EXTRA_UI_ELEMENT, JSON.toJSONString(uiElement))
            fragment.arguments = b
            return fragment
        }
    }

    private var mDid: String? = null
    private var mModel: String? = null
    private var mType: Int = 0
    private var uiElement: SettingUIElement = SettingUIElement()
    /**
     * Last value read from the device for uiElement.dataKey, or "" if the key was absent.
     */
    private var defaultValue = ""
    /**
     * Only the selectable options live here. Their isSelect flags are the selection state that
     * Save reads, and the same beans also sit in mShowItems after the optional hint header.
     */
    private var dataBeanList = arrayListOf<CommonModeSelectBean>()
    override fun initData() {
        initItems()
        loadViewData()
    }

    override fun initView(view: View) {
        super.initView(view)
        // -0x1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
        mSwipeRefreshLayout.setBackgroundColor(-0x1)
        mTitleBar.setTextCenter(getString(R.string.me_set_mode))
        mTitleBar.tvRight.visibility = View.VISIBLE
        mTitleBar.tvRight.setText(R.string.common_save)
        mTitleBar.tvRight.setTextColor(resources.getColor(R.color.color_6F97F1))
        mTitleBar.setOnRightClickListener {
            // setCurrentValue selects every option whose value matches, so if two options share a
            // value, the earlier one in the list is the one saved.
            val beans = dataBeanList.filter { it.isSelect }
            // Nothing selected yet (e.g. the current value has not loaded)
            if (beans.isEmpty()) return@setOnRightClickListener
            changeProps(beans[0])
        }
        // mType is read in onCreate, which runs before the view is created, so the binder gets the
        // passed type or 0.
        mAdapter.register(CommonModeSelectBean::class.java, CommonModeSelectBeanItemViewBinder(onClickListener, mType))
        mSwipeRefreshLayout.setEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to "" for the strings and 0 for the type.
        mDid = arguments?.getString(EXTRA_DID) ?: ""
        mModel = arguments?.getString(EXTRA_MODEL) ?: ""
        mType = arguments?.getInt(EXTRA_TYPE) ?: 0
        var json = arguments?.getString(EXTRA_UI_ELEMENT) ?: ""
        // Without JSON, uiElement keeps its default-constructed value.
        if (json.isNotEmpty()) {
            uiElement = JSON.parseObject(json, SettingUIElement::class.java)
        }
    }

    private fun initItems() {
        mTitleBar.setTextCenter(WidgetTemplateUtils.unwrapExpression(uiElement.title.default))
        // Only the option list is reset here; mShowItems keeps any entries it already holds.
        dataBeanList.clear()

        var title = uiElement.nextPage.params.title ?: ""
        var hintContent = uiElement.nextPage.params.desc ?: ""
        // The hint header is shown only when the title or the description is non-empty.
        if (title.isNotEmpty() || hintContent.isNotEmpty()) {
            var hintBean = CommonListTitleHintBean(title, hintContent)
            mShowItems.add(hintBean)
        }
        uiElement.nextPage.params.valueList?.forEach {
            // Entries that are not JSONObjects are skipped. Missing fields become "", and every
            // option starts unselected.
            if (it is JSONObject) {
                dataBeanList.add(CommonModeSelectBean((it["name"]?.toString() ?: ""), it["desc"]?.toString() ?: "",
                        it["selectedBgImg"]?.toString() ?: "", it["unselectedBgImg"]?.toString() ?: "", false, value = it["value"]?.toString() ?: ""))
            }
        }
        mShowItems.addAll(dataBeanList)
        mAdapter.notifyItemRangeChanged(0, mShowItems.size)
    }


    private fun loadViewData() {
        // Reads only uiElement.dataKey. flatMap runs the selection side effects on the main thread
        // and passes the raw string on unchanged, so the success handler in subscribe has nothing
        // left to do.
        DeviceApiManager.getInstance().queryDataKeys(mDid, arrayListOf(uiElement.dataKey)).observeOn(AppSchedulers.mainThread())
                .flatMap {
                    var obj = JSON.parseObject(it)
                    // If the key is missing, value is null and defaultValue becomes "". An option
                    // whose "value" field was absent also holds "", so it would then be selected.
                    var value = obj[uiElement.dataKey]
                    defaultValue = value?.toString() ?: ""
                    setCurrentValue(defaultValue)
                    Single.just(it)
                }.`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe({}, {
                    // Request and JSON parsing errors both land here and are shown with code -1.
                    showErrorInfo(-1, it.message)
                })
    }

    private fun setCurrentValue(value: String) {
        for (i in 0 until dataBeanList.size) {
            // For option values "0", "1", "2" and value "1", only the second option ends up
            // selected and the others are cleared.
            dataBeanList[i].isSelect = (dataBeanList[i].value == value)
        }
        mAdapter.notifyItemRangeChanged(0, mShowItems.size)
    }

    private fun changeProps(bean: CommonModeSelectBean) {
        var map = hashMapOf<String, String>()
        // Only the selected option's value is sent, under the single key uiElement.dataKey.
        map[uiElement.dataKey] = bean.value
        DeviceApiManager.getInstance().sendDataMapCallback(mDid, map, object : MainThreadCallback<String>() {
            override fun onResponseSuccess(entity: String?) {
                // The response may arrive after the fragment is detached, so the UI is touched
                // only while it is still added and has a context.
                if (isAdded && context != null) {
                    _mActivity.onBackPressed()
                }
            }

            override fun onResponseFail(code: Int, msg: String?) {
                if (isAdded && context != null) {
                    showErrorInfo(code, msg ?: "")
                }
            }
        })
    }

    override fun onItemClickListener(v: View) {
        super.onItemClickListener(v)
        (v.tag as CommonModeSelectBean).value.let { setCurrentValue(it) }
    }

}
