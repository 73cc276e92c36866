/*
 * Lets the user pick one curtain option from a JSON list passed in the arguments, then writes that
 * choice to the device. onViewCreated reads the arguments, adds one row per list entry and marks
 * the current value. Tapping a row only changes curDirect and repaints the marks. Save sends the
 * choice through viewModel.changeProp, but the page closes only when handlePropChangeEvent sees
 * the device report that same value for dataKey. A failed request shows a toast and keeps the page
 * open. popOrFinish closes either the hosting activity or just this fragment.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.evririo.melnovik.device.utils.DeviceIconHelper
import schedulers.AppSchedulers
import org.greenrobot.eventbus.EventBus
import model.SceneEvent
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes

@Route(path = "/device/curtain_style_setting/fragment")
class CurtainDirectSettingFragmentV2 :BaseCurtainFragment(){

    lateinit var titleBar:     TitleBar
    lateinit var tvTips:       TextView
    lateinit var llContainer:  LinearLayout

    /**
     * Property name sent with changeProp and matched against incoming property change events.
     */
    private var dataKey:               String = ""
    /**
     * Value the device had when the page opened; Save skips the request while the selection still
     * equals it.
     */
    private var oriDirect:             String = ""
    /**
     * Current selection; it starts as oriDirect and changes on each row tap.
     */
    private var curDirect:             String = ""

    private var valueList:             JSONArray? = null
    private var params:                JSONObject? = null

    companion object {
        /**
         * Stores the same argument keys that onViewCreated reads; a null title or params is read
         * back later as an empty string.
         */
        fun getInstance(did:String,dataKey:String,curValue:String,
                        title:String?,valueList:String,params:String?): CurtainDirectSettingFragmentV2 {
            val fragment = CurtainDirectSettingFragmentV2()
            val bundle = Bundle()
            bundle.putString("did",did)
            bundle.putString("dataKey",dataKey)
            bundle.putString("curValue",curValue)
            bundle.putString("title",title)
            bundle.putString("valueList",valueList)
            bundle.putString("params",params)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun getResLayoutId(): Int {
        return R.layout.fragment_direct_setting_v2
    }

    /**
     * Shows loading before the request. On success it posts SceneEvent(102) and leaves loading on
     * screen, because the matching property event is what dismisses it and closes the page.
     */
    private fun commitSetting(){
        showLoading()
        viewModel
            .changeProp(mDid, dataKey, curDirect)
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
            .subscribe({
                EventBus.getDefault().post(SceneEvent(102))
            }, {
                showToast(it.message)
                dismissLoading()
            })
    }

    private fun popOrFinish(){
        val activity = activity
        // When this fragment is the root of CurtainDirectSettingActivity, a back press closes the
        // whole activity; otherwise only this fragment is popped.
        if(activity is CurtainDirectSettingActivity) {
            activity.onBackPressedSupport()
        }else{
            pop()
        }
    }


    /**
     * Inflates one row for valueList[index] and reads the entry's value, name and icon fields,
     * turning each missing field into an empty string. It returns without adding a row if the
     * view, context or entry is absent. Only the left icon is set here; updateViews drives the
     * right check mark.
     */
    private fun addItem(index:Int){
        val viewGroup = this.view ?: return
        val child = viewGroup.context?.let {
            (it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.layout_direct_setting_item, null, false)
        }?: return

        val ivLeft = child.findViewById<ImageView>(R.id.iv_left)
        val tvCenter = child.findViewById<TextView>(R.id.tv_center)
        val ivRight = child.findViewById<ImageView>(R.id.iv_right)

        val item = valueList?.get(index) as JSONObject? ?: return
        val value = item.getString("value") ?: ""
        val name = item.getString("name") ?: ""
        val iconUrl = item.getString("icon") ?: ""

        ivLeft.visibility = View.VISIBLE
        tvCenter.text = WidgetTemplateUtils.unwrapExpression(name)
        DeviceIconHelper.loadIconOrGif(ivLeft,iconUrl,null)

        child.tag = value  //存放设备指定的value
        child.setOnClickListener {
            curDirect = value
            updateViews()
        }

        llContainer.addView(child)
    }
    /**
     * Compares each row's tag with curDirect. Example: with rows tagged "0" and "1" and curDirect
     * "1", the second row gets the highlight colour and a visible check mark, while the first
     * turns grey and its mark is hidden.
     */
    private fun updateViews(){
        val count = llContainer.childCount
        for(index in 0 until  count){
            val child = llContainer.getChildAt(index)
            val tvCenter = child.findViewById<TextView>(R.id.tv_center)
            val ivRight = child.findViewById<ImageView>(R.id.iv_right)
            if(child.tag == curDirect){
                tvCenter.setTextColor(resources.getColor(R.color.color_7096E5))
                ivRight.visibility = View.VISIBLE
            }else{
                tvCenter.setTextColor(resources.getColor(R.color.color_333333))
                ivRight.visibility = View.GONE
            }
        }
    }


    override fun handlePropChangeEvent(event: DevicePropChangeEvent) {
        super.handlePropChangeEvent(event)
        // Leave the page once the device reports the newly selected value
        if(TextUtils.equals(event.attr,dataKey)
            && event.value == curDirect){
            // isPopped stops repeated matching events from leaving the page more than once.
            if(!isPopped){
                dismissLoading()
                popOrFinish()
                isPopped = true
            }
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleBar    = view.findViewById(R.id.title_bar)
        tvTips      = view.findViewById(R.id.tv_tips)
        llContainer = view.findViewById(R.id.ll_container)


        titleBar.setTextViewRight(getString(R.string.common_save))
        titleBar.setOnRightClickListener {
            // Example: the page opens with "0". Tapping "1" and then Save sends a request, while
            // tapping "0" again and then Save just leaves without one.
            if(curDirect.isNotEmpty() && curDirect != oriDirect){
                commitSetting()
            }else{
                popOrFinish()
            }
        }

        arguments?.let {
            dataKey   = it.getString("dataKey") ?: ""
            oriDirect = it.getString("curValue") ?: ""

            titleBar.setTextCenter(it.getString("title") ?: "")

            // Rows are added in list order before curDirect is set, so the updateViews call at the
            // end can mark the matching row.
            valueList = JSON.parseArray(it.getString("valueList") ?: "")
            valueList?.forEachIndexed { index, _ -> addItem(index) }

            params = JSON.parseObject(it.getString("params") ?: "")
            // The desc field of params, if present, becomes the tip text; the tip is hidden when
            // it is empty after normalizing.
            val tips = WidgetTemplateUtils
                .normalizeExpression(params?.get("desc")?.toString() ?: "")
            if(tips.isEmpty()){
                tvTips.visibility = View.GONE
            }else{
                tvTips.visibility = View.VISIBLE
                tvTips.text = tips
            }
        }

        // Resets the selection to the device's value each time the view is created, then paints
        // the marks.
        curDirect = oriDirect
        updateViews()
    }

}
