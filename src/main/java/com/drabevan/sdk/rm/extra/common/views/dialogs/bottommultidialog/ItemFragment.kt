/*
 * Shows one page of a multi-level selection list and lets the user pick items up to a quota.
 * Tapping an item that has children adds a new page for those children on top of this one and
 * passes down the quota that is left. Tapping a leaf toggles it, unless selecting it would go over
 * the quota. Selection is stored on the Item objects themselves, which the pages share, so counts
 * and row texts stay in step across pages.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.bottommultidialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.recycleview.MaxHeightRecycleView
import com.evririo.melnovik.R

internal class ItemFragment(
    val items: List<Item>,
    val maxSelectCount: Int = -1,
    val onSelectChange: (() -> Unit)? = null,
    val maxSelectListener: (() -> Unit)? = null
) : Fragment(), AndroidExtensions by AndroidExtensionsImpl() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.layout_bottom_multi_select_fragment_dialog_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val adapter = ItemListAdapter(items)
        // The order of the branches matters: a parent item always opens its child page, and the
        // quota check can only block selecting a new leaf, never deselecting one.
        adapter.onClickItemListener = { item, position ->
            if (!item.childItems.isNullOrEmpty()) {
                jumpNextSelectPage(item.childItems)
            } else if (!item.isSelected && curSelectedCount + 1 > maxSelectCount) {
                maxSelectListener?.invoke()
            } else {
                item.isSelected = !item.isSelected
                onSelectChange?.invoke()
                adapter.notifyItemChanged(position)
            }
        }

        findViewByIdCached(this as AndroidExtensionsBase, R.id.rv_list, MaxHeightRecycleView::class.java)!!.adapter = adapter
        findViewByIdCached(this as AndroidExtensionsBase, R.id.rv_list, MaxHeightRecycleView::class.java)!!.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Uses add rather than replace, so this page stays beneath the child, and the back stack entry
     * lets Back pop the child. Example: a quota of 5 with 2 selected here gives the child a quota
     * of 3.
     */
    private fun jumpNextSelectPage(childItems: List<Item>?) {
        childItems?.let {
            parentFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.fragment_right_enter, R.anim.fragment_right_exit, R.anim.fragment_right_enter, R.anim.fragment_right_exit)
                    .add(
                        R.id.lay_container,
                        ItemFragment(it,
                            maxSelectCount - curSelectedCount,
                            onSelectChange,
                            maxSelectListener)
                    )
                    .addToBackStack("javaClass")
                    .commitAllowingStateLoss()
        }
    }

    // Counts selected items; items with children count their selected children instead.
    private val curSelectedCount
        get() = items.sumOf {
            if (!it.childItems.isNullOrEmpty()) {
                it.childItems?.count { childItem -> childItem.isSelected } ?: 0
            } else {
                if (it.isSelected) 1 else 0
            }
        }

    /**
     * Redraws every row, for when selection changed on another page; the !! throws if this is
     * called before the view exists.
     */
    fun notifyDataSetChanged() {
        val adapter = findViewByIdCached(this as AndroidExtensionsBase, R.id.rv_list, MaxHeightRecycleView::class.java)!!.adapter
        adapter?.notifyDataSetChanged()
    }
}
