/*
 * List fragment over LifeHelperAdapter whose rows come from the mutable mShowItems list returned
 * by getData. getAdapter builds the adapter and installs it on the RecyclerView. It also routes
 * item clicks to the abstract itemClickListener, skipping spacer beans and double clicks.
 * showEmpty treats an empty result as empty only on the first page.
 */
package com.drabevan.external.base.ui.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.base.ui.adapter.LifeHelperAdapter
import com.drabevan.external.base.viewmodel.BaseLifeHelperViewModel
import com.drabevan.moudle.access.base.adapter.CommonRvSpaceBean
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import com.drabevan.external.utils.CommonUtils

abstract class BaseLifeHelperListFragment : LifeHelperListFragment() {

    override val isDarkMode: Boolean
        get() = true
    val mShowItems = mutableListOf<Any>()

    override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> {
        mAdapter = LifeHelperAdapter()
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as RecycleActionBean
            // Spacer rows and rapid repeat clicks are ignored; clicks on any other item reach the
            // subclass.
            if ((bean !is CommonRvSpaceBean) && !CommonUtils.isDoubleClick(this)) {
                itemClickListener(adapter, bean, position)
            }
        }

        mRecyclerView.adapter = mAdapter

        return mAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shown items are dropped when the fragment is destroyed.
        mShowItems.clear()
    }

    override fun getData(): List<Any> {
        return mShowItems
    }

    override fun showEmpty() {
        when (val viewModel  = getViewModel()){
            is BaseLifeHelperViewModel -> {
                // startIndex 0 means the first page came back empty, so the empty view appears;
                // with a later index such as 20, the rows already shown stay and success is
                // reported instead.
                if (viewModel.startIndex == 0) {
                    super.showEmpty()
                } else {
                    showSuccess()
                }
            }
            else -> {
                super.showEmpty()
            }
        }
    }

    abstract fun itemClickListener(adapter : BaseQuickAdapter<*, *>, bean: RecycleActionBean, position: Int)
}
