/*
 * Shows a list of choices parsed from a JSON array passed in the arguments, and writes the tapped
 * choice's value to one device property through the activity's DeviceViewModel. getInstance stores
 * title, device id, property key, current value and the JSON list in the arguments, and initView
 * reads them back before it builds the rows. createItems marks the row whose value equals the
 * current value, and its index seeds both position fields. A tap records the row's index and
 * value, changeMode sends them through changeProp, and only a successful write runs refreshList,
 * which moves the check mark from the previous row to the new one.
 */
package com.evririo.melnovik.device.settingpage.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evririo.melnovik.R
import app.remote.ResultCallback
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.lifehelper.BaseSingleLifeHelperListFragment
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.simplelist.CommonItemDecoration
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo
import org.jetbrains.anko.setBackgroundColorResource

class YsRingtoneChooseFragment(
) : BaseSingleLifeHelperListFragment() {

    private val descDataKey = "14.8.85"
    private val volumeDataKey = "1.10.85"

    private val statusDataKey = "4.69.85"
    private lateinit var tvDesc: TextView

    companion object {
        /**
         * The bundle keys must match the ones initView reads; did and valueList may be null and
         * are stored as given.
         */
        fun getInstance(title: String, did: String?,dataKey: String, curValue: String,
                        valueList: String?): YsRingtoneChooseFragment {
            val musicChooseFragment = YsRingtoneChooseFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("did", did)
            bundle.putString("dataKey", dataKey)
            bundle.putString("curValue", curValue)
            bundle.putString("valueList", valueList)
            musicChooseFragment.arguments = bundle
            return musicChooseFragment
        }
    }

    private var mDid = ""
    private var modeDataKey = ""
    private var currentMode = ""
    private var currentModeDesc = ""
    private var preMode: String? = null
    private var defaultMode: String? = null


    private var currentModePosition = 0 // 当前选中的条目

    /**
     * The view model is scoped to the host activity's store, so fragments of the same activity
     * share one instance; it is created on the first getDeviceViewModel call.
     */
    private val deviceViewModelLazy = createViewModelLazy(DeviceViewModel::class, {
        requireActivity().viewModelStore
    }, factoryProducer = {
        requireActivity().defaultViewModelProviderFactory
    })

    fun getDeviceViewModel(): DeviceViewModel {
        return deviceViewModelLazy.value
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_common_recycle_view_with_desc
    }

    override fun configTitleBar(titleBar: TitleBar) {

    }

    override fun openRefresh(): Boolean {
        return false
    }

    private var mVoiceList = mutableListOf<RingtoneInfo>()

    override fun initView(view: View) {
        super.initView(view)
        mRootView?.setBackgroundColorResource(R.color.public_color_e8e8e8)
        tvDesc = view.findViewById(R.id.tv_desc)
        tvDesc.visibility = View.GONE
        var valueList: String? = null
        arguments?.let {
            this.mDid = it.getString("did") ?:""
            this.modeDataKey = it.getString("dataKey") ?:""
            // A missing curValue becomes an empty string; createItems compares every row's value
            // against it to choose the preselected row.
            this.preMode = it.getString("curValue")?:""
            valueList = it.getString("valueList")
            mTitleBar.setTextCenter(it.getString("title")?:"")
        }

        mTitleBar.setOnLeftClickListener { popCheck() }
        mRecycleView.addItemDecoration(CommonItemDecoration(context))
        // createItems must run after the arguments are read, because it matches rows against
        // preMode.
        createItems(valueList)
        updateUI(valueList)
    }

    private fun updateUI(valueList: String?) {
    }

    var isPopped = false
    /**
     * The flag lets the title bar's back click pop the fragment only once, even if it is tapped
     * repeatedly.
     */
    private fun popCheck() {
        if (!isPopped) {
            pop()
            isPopped = true
        }
    }

    override fun createHeaderSpaceBean(): Nothing? {
        return null
    }

    override fun createFooterSpaceBean(): Nothing? {
        return null
    }

    override fun initData() {
        super.initData()
    }



    override fun onItemClickListener(v: View, action: String, viewBean: RecycleActionBean) {
        // Only the index and values are stored here; the visible selection changes later, in
        // refreshList, after the device accepts the write.
        currentModePosition = mShowItems.indexOf(viewBean)
        currentMode = viewBean.data.toString()
        currentModeDesc = viewBean.data2.toString()
        changeMode()
    }

    override fun onItemRightClickListener(v: View, action: String, viewBean: RecycleActionBean) {
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    private fun changeMode() {
        changeProp(modeDataKey,currentMode,currentModeDesc,false)
    }
    // 下发设备属性，成功后刷新选中状态
    private fun changeProp(key:String, value:String?, desc:String, revert:Boolean){
        val map = HashMap<String, String?>()
        // The request map holds only the one property being changed. If the write fails,
        // refreshList is not called, so the previous row stays checked.
        map[key] = value
        showLoading()
        getDeviceViewModel().setDevicePropsWithCallback(
            mDid, map,
            object : ResultCallback<String?> {
                override fun onSuccess(result: String?) {
                    dismissLoading()
                    refreshList()
                }

                override fun onFailed(code: Int, msg: String?) {
                    showErrorInfo(code, msg)
                    dismissLoading()
                }
            })
    }
    private fun refreshList() {
        // preModePosition stays -1 when no row matched the starting value, so nothing is
        // unchecked. For example, with rows a, b, c and a starting value of b, the previous index
        // is 1; tapping c and succeeding unchecks row 1, checks row 2 and stores 2.
        if (preModePosition >= 0) {
            (mShowItems[preModePosition] as? RecycleItemBean)?.isSelected = false
        }
        (mShowItems[currentModePosition] as? RecycleItemBean)?.isSelected = true
        preModePosition = currentModePosition
        mAdapter.notifyDataSetChanged()
    }
    private var preModePosition = -1

    private fun createItems(jsonString: String?) {
        // If parsing returns null, the block is skipped and the existing rows are kept.
        JSON.parseArray(jsonString)?.let {
            mShowItems.clear()
            for (index in 0 until it.size) {
                val itemData: JSONObject = it.getJSONObject(index)
                // The unwrapped name is shown after normalizing, and it is also kept raw in data2,
                // which a tap copies into currentModeDesc.
                val name = WidgetTemplateUtils.unwrapExpression(itemData.getString("name"))
                val item = RecycleItemBean()
                item.viewType = 104
                item.leftMainInfo = WidgetTemplateUtils.normalizeExpression(name)
                item.data =itemData.getString("value")
                item.data2 = name
                // Selection uses string equality. If several rows share the starting value, all of
                // them are checked, but the two position fields keep the last matching index.
                item.isSelected = item.data == preMode

                if (item.isSelected) {
                    currentModePosition = index
                    preModePosition = index
                }else{
                    item.leftSubInfo = ""
                }
                mShowItems.add(item)

                if (index == 0) {
                    // The cast needs the first row to have a string value.
                    defaultMode = item.data as String
                }
            }
        }
        // The adapter is notified even when parsing produced no rows.
        mAdapter.notifyDataSetChanged()
    }
    //---设置提示成功
    private fun setSuccess() {
        // Refreshes the checked row and then leaves the screen through the same one-time pop guard
        // as the back button.
        refreshList()
        if (disposables.isDisposed){
            disposables.dispose()
        }
        popCheck()
    }
    //关闭播放
    private fun sendstopPlayCmd(){
        val map = HashMap<String, String>()
        // Writes "0" to the status property for this device; the callback reports only failures
        // and does nothing on success.
        map[statusDataKey]= "0".toString()//停止播放音乐
        showLoading()
        getDeviceViewModel().setDevicePropsWithCallback(
            mDid, map,
            object : ResultCallback<String?> {
                override fun onSuccess(result: String?) {
                }

                override fun onFailed(code: Int, msg: String?) {
                    showErrorInfo(code, msg)
                }
            })
    }

}
