/*
 * Shows a snapping strip of tabs backed by mTabItems and rendered through a MultiTypeAdapter. Its
 * RvTabBean binder gets the shared click listener and a row layout taken from the
 * lm_rm_extra_tabLayoutId attribute. Selection lives in each RvTabBean's selected flag. A click or
 * selectTab clears the old flag, sets the new one, refreshes both rows and scrolls to the new tab.
 * Only clicks notify the registered OnTabSelectListeners.
 */
package com.evririo.melnovik.common.ui.tabrecycleview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import com.evririo.melnovik.device.views.RvTabBean
import com.evririo.melnovik.device.views.RvTabBeanViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class TabRecycleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    RecyclerView(context, attrs, defStyleAttr) {

    var mTabItems = Items()

    var tabListenerList: ArrayList<OnTabSelectListener>

    /**
     * Reads the clicked bean from view.tag. Clicking the tab that is already selected does
     * nothing, so listeners fire only on a real change.
     */
    private val mOnTabClickListener = OnClickListener { view ->
        val selectedTabBean = mTabItems.firstOrNull { it is RvTabBean && it.selected } as RvTabBean?
        if (selectedTabBean === view.tag) {
            // 和选中的tab相同
            return@OnClickListener
        }
        layoutManager?.let {
            val index = it.getPosition(view)
            // getPosition returns -1 (NO_POSITION) when the view has no adapter position. Any
            // index outside mTabItems skips the whole update.
            if (index >= 0 && index < mTabItems.size) {
                selectedTabBean?.selected = false
                (view.tag as RvTabBean?)?.selected = true

                adapter?.notifyItemChanged(index)
                // The previous tab's row is refreshed only if that bean is still in the list, so a
                // stale selection never leads to notifyItemChanged(-1).
                if (selectedTabBean != null && mTabItems.indexOf(selectedTabBean) >= 0) {
                    adapter?.notifyItemChanged(mTabItems.indexOf(selectedTabBean))
                }

                smoothScrollToPosition(index)

                tabListenerList.forEach {
                    it.onTabSelected(index)
                }
            }
        }
    }

    init {
        val rvTabBeanViewBinder = RvTabBeanViewBinder(mOnTabClickListener)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LmRmExtraTabRecycleView)
        rvTabBeanViewBinder.setTabStyle(
            typedArray.getResourceId(
                R.styleable.LmRmExtraTabRecycleView_lm_rm_extra_tabLayoutId,
                R.layout.item_rv_tab_bean
            )
        )
        typedArray.recycle()

        adapter = MultiTypeAdapter(mTabItems).apply {
            register(RvTabBean::class.java, rvTabBeanViewBinder)
        }
        // Makes scrolling settle with one tab snapped into place after a fling or smooth scroll.
        PagerSnapHelper().attachToRecyclerView(this)

        tabListenerList = arrayListOf()
    }

    fun addOnTabClickListener(tabClickListener: OnTabSelectListener) {
        tabListenerList.add(tabClickListener)
    }

    /**
     * Silently ignores any adapter other than a MultiTypeAdapter, so the RvTabBean registration
     * made in init can't be swapped for an unrelated adapter type.
     */
    override fun setAdapter(adapter: Adapter<*>?) {
        if (adapter !is MultiTypeAdapter) {
            return
        }
        super.setAdapter(adapter)
    }

    /**
     * Mutates the existing list instead of reassigning mTabItems, because the adapter holds that
     * same Items instance.
     */
    fun addTabs(tabs: List<RvTabBean>) {
        mTabItems.clear()
        mTabItems.addAll(tabs)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Selects a tab from code. Out-of-range positions are ignored. The first selected bean found
     * is cleared, or the call returns if it is already targetPos. Listeners are not notified. For
     * example, with tab 1 selected, selectTab(3) refreshes rows 1 and 3.
     */
    fun selectTab(targetPos: Int) {
        if (targetPos < 0 || targetPos >= mTabItems.size) {
            return
        }
        for (i in 0 until mTabItems.size) {
            val item = mTabItems[i]
            if (item is RvTabBean && item.selected) {
                if (targetPos == i) {
                    return
                } else {
                    item.selected = false
                    adapter?.notifyItemChanged(i)
                    break
                }
            }
        }

        (mTabItems[targetPos] as RvTabBean).selected = true
        adapter?.notifyItemChanged(targetPos)
        smoothScrollToPosition(targetPos)
    }
}
