/*
 * A base fragment shows a list in a RecyclerView and passes clicks on RecycleActionBean items to a
 * subclass hook. onViewCreated marks the page as loaded, creates the adapter, attaches it to the
 * listView, binds mShowItems and registers the fragment as the item click listener. onItemClick
 * then checks each clicked item's type before calling itemClickListener.
 */
package com.drabevan.moudle.access.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.base.adapter.LifeHelperAdapter
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import kotlin.properties.Delegates

abstract class BaseListFragment: AccessBaseFragment(),OnItemClickListener {

    /**
     * The adapter has no value until onViewCreated runs, so reading it earlier makes
     * Delegates.notNull throw IllegalStateException.
     */
    var mAdapter: LifeHelperAdapter by Delegates.notNull()

    /**
     * Subclasses put their rows here; it is bound to the adapter in onViewCreated.
     */
    val mShowItems: MutableList<Any> = mutableListOf()

    override fun getResLayoutId() = R.layout.access_list_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showSuccess()
        mAdapter = LifeHelperAdapter()
        val listView = requireView().findViewById<RecyclerView>(R.id.listView)
        listView?.adapter = mAdapter
        mAdapter.setList(mShowItems)
        mAdapter.setOnItemClickListener(this)
    }

    // Called when a clicked item is a RecycleActionBean; subclasses override to handle it.
    open fun itemClickListener(adapter: BaseQuickAdapter<*, *>, item: RecycleActionBean, position: Int){

    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        // Clicks on items of any other type do nothing.
        if (item is RecycleActionBean){
            itemClickListener(adapter, item, position)
        }
    }
}
