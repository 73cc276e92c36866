/*
 * Shows a titled list of strings and lets the user pick one row (single mode) or several rows
 * (multi mode), then hands the chosen positions back to the fragment that opened it. getInstance
 * puts the title, items, preselected indexes and mode into the arguments, and onCreate reads them
 * back before initData builds one selectable row per item. Clicks update each row's isSelected and
 * preChooseIndex, and preChooseIndex decides whether the confirm button is enabled. Confirm
 * returns RESULT_OK with an "indexes" list, back returns RESULT_CANCELED with an empty bundle, and
 * both then pop the fragment.
 */
package com.evririo.melnovik.common.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.common.ui.lifehelper.LifeHelperListFragment
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import org.jetbrains.anko.textColor

class CommonItemChooseFragment : LifeHelperListFragment<MvpPresenter<*>>() {

    var items: ArrayList<String>? = null
    var selectedIndexes: ArrayList<Int>? = null
    var pageTitle: String = ""
    var chooseMode: Int = CHOOSE_MODE_SINGLE
    /**
     * Position of the most recently clicked or preselected row, or -1 when there is none; the
     * confirm button is enabled only while it is 0 or more.
     */
    var preChooseIndex = -1

    override fun initData() {
        super.initData()
        mShowItems.clear()
        val items = this.items
        items?.forEach {
            RecycleItemBean.RecycleItemBuilder().leftMainInfo(it).viewType(104)
                .selectImgId(R.mipmap.check).unselectImgId(R.drawable.shape_transparent_8)
                .isSelected(selectedIndexes!!.contains(items.indexOf(it))).build().apply {
                    // With several preselected rows the last one wins, so selectedIndexes [1, 3]
                    // leaves preChooseIndex at 3.
                    if (this.isSelected) preChooseIndex = items.indexOf(it)
                    mShowItems.add(this)
                }
        }
        // Rows are rebuilt in item order, so row position equals item index, which setChooseResult
        // relies on.
        mAdapter.notifyDataSetChanged()
        updateRightBtnState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            pageTitle = getString("title") ?: ""
            items = getStringArrayList("items")
            // Falls back to an empty list so the non-null assertion in initData holds when no
            // selection is passed.
            selectedIndexes = getIntegerArrayList("selectedIndexes") ?: arrayListOf()
            // A missing key reads as 0, which is CHOOSE_MODE_SINGLE.
            chooseMode = getInt("chooseMode")
        }
    }

    companion object {
        const val CHOOSE_MODE_SINGLE = 0
        const val CHOOSE_MODE_MULTI = 1
        fun getInstance(title: String, items: ArrayList<String>, selectedIndexes: ArrayList<Int>, chooseMode: Int): CommonItemChooseFragment {
            return CommonItemChooseFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putStringArrayList("items", items)
                    putIntegerArrayList("selectedIndexes", selectedIndexes)
                    putInt("chooseMode", chooseMode)
                }
            }
        }
    }

    override fun onItemClickListener(v: View) {
        super.onItemClickListener(v)
        (v.tag as? RecycleItemBean)?.apply {
            when (chooseMode) {
                CHOOSE_MODE_SINGLE -> {
                    // 默认单选 先将之前选中的设为非选状态
                    if (preChooseIndex >= 0) {
                        (mShowItems[preChooseIndex] as RecycleItemBean).isSelected = false
                    }

                    this.isSelected = true
                }
                CHOOSE_MODE_MULTI -> {
                    this.isSelected = !this.isSelected
                }
            }
            // Kept so the next single-mode click can clear this row, and so the confirm button
            // turns on.
            preChooseIndex = mShowItems.indexOf(this)

            mAdapter.notifyDataSetChanged()

        }

        updateRightBtnState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTitleBar.setTextCenter(pageTitle)
        mTitleBar.setTextViewRight(resources.getString(R.string.common_confirm_ok))
        mTitleBar.setOnRightClickListener {
            setChooseResult(Activity.RESULT_OK)
        }

        mTitleBar.setOnLeftClickListener {
            setChooseResult(Activity.RESULT_CANCELED)
        }
    }

    fun setChooseResult(resultCode: Int) {
        val bundle = Bundle()
        if (resultCode == Activity.RESULT_OK) {
            val selectedIndexes = arrayListOf<Int>()
            // Collects row positions, which match the caller's item indexes; RESULT_CANCELED skips
            // this and sends no "indexes" key.
            mShowItems.forEach {
                if ((it as RecycleItemBean).isSelected) {
                    selectedIndexes.add(mShowItems.indexOf(it))
                }
            }

            bundle.putIntegerArrayList("indexes", selectedIndexes)
        }

        setFragmentResult(resultCode, bundle)

        pop()
    }

    fun updateRightBtnState() {
        // Grey and disabled until some row has been chosen.
        mTitleBar.tvRight.textColor = resources.getColor(if (preChooseIndex >= 0) R.color.indigo_300 else R.color.color_999999)
        mTitleBar.tvRight.isEnabled = preChooseIndex >= 0
    }
}
