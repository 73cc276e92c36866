/*
 * Shows a page that lists connection modes, read from the page data's connectType array, as
 * selectable rows, and routes to the page chosen for the selected mode. Row clicks move a single
 * selection mark, tracked in currentPosition, and enable the next button. The next button looks up
 * the selected row's action in JSON carried by the following page id and jumps to the page it
 * names.
 */
package com.drabevan.moudle.access.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabevan.external.utils.json.toBean
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.base.adapter.LifeHelperItemViewBean
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.utils.clickWithFilter
import org.jetbrains.anko.dimen

/**
 *@filename:  AccessChooseModeFragment
 *@describe:  选择接入模式
 */
@Route(path = "/access/choseConnectTypePage")
class AccessChooseModeFragment : BaseListFragment() {


    /**
     * When the page data has no descTitle, this falls back to the device name in the route
     * manager's base data, then to an empty string.
     */
    private val title by lazy { pageData?.getString("descTitle") ?: AccessPageRouteManager.baseData?.deviceName ?: ""  }
    private val tipMain by lazy { pageData?.getString("descTip") ?: "" }
    //接入类型
    private val connectModeType by lazy {
        pageData?.getJSONArray("connectType")

    }
    /**
     * Index of the selected row in mShowItems; -1 means no row is selected yet.
     */
    private var currentPosition = -1
    /**
     * Also the id passed to getNextPageId when the next button is pressed.
     */
    override var pageId = "/access/choseConnectTypePage"

    override fun getResLayoutId(): Int {
        return R.layout.access_fragment_choose_mode
    }

    override fun itemClickListener(adapter: BaseQuickAdapter<*, *>, item: RecycleActionBean, currentPosition: Int) {
        super.itemClickListener(adapter, item, currentPosition)
        // Any row click makes the next button enabled and fully opaque.
        view?.findViewById<Button>(R.id.btn_next)?.isEnabled = true
        view?.findViewById<Button>(R.id.btn_next)?.alpha = 1f
        (mShowItems.getOrNull(this.currentPosition) as? LifeHelperItemViewBean)?.isSelected = false
        (item as? LifeHelperItemViewBean)?.isSelected = true
        adapter.notifyDataSetChanged()
        // Saved only after the old index was used above, so the next click clears this row.
        this.currentPosition = currentPosition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_title)?.text = title
        requireView().findViewById<TextView>(R.id.tv_sub_title)?.text = tipMain
        requireView().findViewById<ImageView>(R.id.iv_nav)?.let {
            it.clickWithFilter {
                onBackPressedSupport()
            }
        }
        requireView().findViewById<Button>(R.id.btn_next)?.text = getString(R.string.common_next_step)
        requireView().findViewById<Button>(R.id.btn_next)?.let {
            it.clickWithFilter {
                val list = mShowItems.map { it as LifeHelperItemViewBean }
                //下一步操作
                val key = list.firstOrNull { it.isSelected }?.action
                val nextPageId = AccessPageRouteManager.getNextPageId(pageId)
                // The next page id, minus its /access/ prefix, is parsed as a JSON object keyed by
                // the rows' typeId values, and the selected action picks the page name from it.
                val nextPageJson = nextPageId?.replace("/access/", "")?.toBean(JSONObject::class.java)
                jumpByPageId("/access/${nextPageJson?.getString(key)}")
            }
        }
        // Each connectType entry becomes one row: typeId is stored as action, which the next
        // button later uses as the lookup key, while title and desc fill the two text lines.
        connectModeType?.forEach {
            it as JSONObject
            val journalInfoBean = LifeHelperItemViewBean()
            journalInfoBean.action = it.getString("typeId")
            journalInfoBean.leftMainInfo = it.getString("title")
            journalInfoBean.leftSubInfo = it.getString("desc")
            journalInfoBean.viewType = 102
            journalInfoBean.mBackgroundResId = R.drawable.access_ys_shape_white_round_rect
            journalInfoBean.mBackgroundMargin = intArrayOf(requireActivity().dimen(R.dimen.px16), requireActivity().dimen(R.dimen.px6), requireActivity().dimen(R.dimen.px16), requireActivity().dimen(R.dimen.px6))
            mShowItems.add(journalInfoBean)
        }
        // Rows are handed to the adapter only after all of them are added.
        mAdapter.setList(mShowItems)
    }
}
