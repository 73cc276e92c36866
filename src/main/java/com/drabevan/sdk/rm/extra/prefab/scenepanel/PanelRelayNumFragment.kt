/*
 * Lets the user choose which relays of a panel are selected. It shows one checkable row per relay
 * and keeps the choice in modelType as a bitmask, where bit i stands for row i. onCreate reads the
 * stored mask and the relay count from pageEntity, and initData builds the rows through updateUI.
 * Each row click toggles that row and recomputes the mask, and the title bar save button writes
 * the mask under dataKey through saveData. After a successful submit the page shows a toast,
 * refreshes the panel view and closes.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel

import android.os.Bundle
import android.view.View
import cloud.ellazo.CloudApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.simplelist.CommonItemDecoration
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.settingpage.view.BaseFormSettingFragment
import me.yokeyword.fragmentation.ISupportActivity
import app.titlebar.TitleBarItem

@Route(path = "/device/panel_relay_num/fragment")
class PanelRelayNumFragment: BaseFormSettingFragment() {
    // 继电器数量
    var maxRelayNum : Int = 0

    // 默认选中的继电器
    var modelType : Int = 0
    /**
     * Key under which saveRelayNum stores the mask.
     */
    var dataKey = ""
    val relayList = arrayListOf<RecycleItemBean>()

    companion object {
        const val BUNDLE_RELAY_NUM = "relayNum"
        const val BUNDLE_MODEL_TYPE = "modelType"
        const val BUNDLE_DATAKEY = "dataKey"
        const val BUNDLE_TITLE = "title"
        const val BUNDLE_DID = "did"

        fun instance(bundle : Bundle) : PanelRelayNumFragment {
            val fragment = PanelRelayNumFragment()
            fragment.arguments = bundle
            return fragment
        }

        // Null strings are stored as empty strings, so readers of this bundle always find a String
        // under the three text keys.
        fun generateBundle(did: String?, title : String?, nDataKey : String?, relayNum : Int, modelType : Int ) : Bundle {
            val bundle = Bundle().apply {
                putString(BUNDLE_DID, did ?: "")
                putString(BUNDLE_TITLE, title ?: "")
                putString(BUNDLE_DATAKEY, nDataKey ?: "")
                putInt(BUNDLE_RELAY_NUM, relayNum)
                putInt(BUNDLE_MODEL_TYPE, modelType)
            }
            return bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageEntity?.apply {
            // A missing or non-numeric value gives mask 0 (nothing selected), and a missing relay
            // count defaults to 3.
            this@PanelRelayNumFragment.modelType = this.valueList[this.mUIElement?.nextPage?.params?.getnDataKey()]?.value?.toIntOrNull() ?: 0
            this@PanelRelayNumFragment.maxRelayNum = this.valueList[this.mUIElement?.dataKey]?.value?.toIntOrNull() ?: 3
            this@PanelRelayNumFragment.dataKey = this.mUIElement.nextPage.params.getnDataKey()
        }
    }

    override fun onItemClickListener(
        v: View,
        action: String,
        viewBean: RecycleActionBean
    ) {
        (viewBean as? RecycleItemBean)?.apply {
            this.setSelected(!this.isSelected())
        }
        // The mask is rebuilt from all selected rows rather than flipping one bit, so it always
        // matches what is shown.
        var newModelType = 0
        mShowItems.forEachIndexed { index, recycleActionBean ->
            if (recycleActionBean is RecycleItemBean && recycleActionBean.isSelected)
                newModelType = BitUtils.setBit(newModelType.toByte(), index, 1).toInt()
        }
        modelType = newModelType

        // The row is redrawn only when it is still in mShowItems.
        if (mShowItems.indexOf(viewBean) != -1) {
            mAdapter.notifyItemChanged(mShowItems.indexOf(viewBean))
        }

        // Marks the form as edited.
        isChanged = true
    }

    override fun onItemRightClickListener(
        v: View,
        action: String,
        viewBean: RecycleActionBean
    ) {
        // do nothing
    }

    override fun createHeaderSpaceBean(): TitleBarItem?
        = null

    override fun createFooterSpaceBean(): TitleBarItem?
            = TitleBarItem(maxRelayNum != 0, false)

    override fun initData() {
        super.initData()
        mTitleBar.showLoading()

        // The loading state set above is cleared only by updateUI, so with a count of 0 the title
        // bar stays in loading.
        if (maxRelayNum != 0) {
            updateUI()
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        mRecycleView.setBackgroundColor(resources.getColor(R.color.white))
        mRecycleView.addItemDecoration(CommonItemDecoration(context, true))
    }

    override fun configTitleBar(titleBar: TitleBar) {
        titleBar.setTextCenter(pageEntity?.title)
        titleBar.setOnRightClickListener {
            // The save button is the only path to saveRelayNum.
            saveRelayNum()
        }
        titleBar.setTextViewRight(getString(R.string.common_save))
    }

    override fun openRefresh(): Boolean = false

    override fun submitSuccess(retStr: String) {
        super.submitSuccess(retStr)
        showToast(getString(R.string.camera_set_success))
        // The panel view of this device is refreshed, and the page then closes through the
        // fragmentation back stack when the activity supports it, or the plain activity back press
        // otherwise.
        CloudApi.refreshViewPanel(mDid, "shortcut")
        if (activity is ISupportActivity) {
            (activity as ISupportActivity).onBackPressedSupport()
        } else {
            activity?.onBackPressed()
        }
    }

    private fun saveRelayNum() {
        var newModelType : Byte = 0
        var newParams = mutableMapOf<String, String>()
        mShowItems.forEachIndexed { index, recycleActionBean ->
            if (recycleActionBean is RecycleItemBean && recycleActionBean.isSelected)
                newModelType =
                    BitUtils.setBit(newModelType, index, 1)
        }
        modelType = newModelType.toInt()
        // The mask is sent as a decimal string: rows 1 and 2 selected give "3".
        newParams[dataKey] = newModelType.toString()
        saveData(mDid, newParams)
    }

    private fun updateUI() {
        mTitleBar.showSuccess()
        relayList.clear()
        for (i in 0 until maxRelayNum) {
            val bean = RecycleItemBean().apply {
                this.setViewType(104)
                // Labels are numbered from 1, while bit positions start at 0.
                this.setLeftMainInfo(getString(R.string.device_route_value_1, (i + 1).toString()))
                this.setSelected(BitUtils.isBitSet(modelType.toByte(), i))
                this.setItemIndex(i)
            }
            relayList.add(bean)
        }
        // Rebuilding the mask from the rows drops bits beyond maxRelayNum: with modelType 13
        // (binary 1101) and 3 relays, rows 0 and 2 are selected and modelType becomes 5.
        var newModelType = 0
        relayList.forEachIndexed { index, recycleActionBean ->
            if (recycleActionBean.isSelected) {
                newModelType += 1.shl(index)
            }
        }
        this.modelType = newModelType
        showItemsReady(relayList)
        mAdapter.notifyDataSetChanged()
    }
}
