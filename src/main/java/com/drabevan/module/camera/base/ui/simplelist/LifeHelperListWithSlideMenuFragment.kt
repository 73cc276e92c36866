/*
 * Base fragment for a titled list that has swipe-to-refresh and slide-out row menus. initView
 * binds the views and builds a multi-type adapter over one shared Items list. It routes title-bar
 * clicks, row clicks, rename/delete menu clicks, refresh and reaching the bottom into open hooks,
 * which do nothing here and are meant to be overridden. mShowItems is both the adapter's backing
 * list and the list findItemByAction scans, so subclasses fill it and notify mAdapter. The
 * lateinit fields are set only in initView, so it must run before any hook or lookup.
 */
package com.drabevan.module.camera.base.ui.simplelist

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drabevan.commonui.cell.CellActionItem
import com.drabevan.commonui.cell.RecycleActionBean
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.adapter.BaseMultiTypeAdapter
import com.drabevan.module.camera.ui.adapter.CommonRvSpaceBeanViewBinder
import com.drabevan.module.camera.ui.adapter.TitleBarBean
import com.drabevan.module.camera.ui.titlebar.TitleBar
import me.drakeet.multitype.Items

open class LifeHelperListWithSlideMenuFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    lateinit var mRootView: View

    lateinit var mTitleBar: TitleBar

    lateinit var mRecycleView: SlideRecyclerView

    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    /**
     * ARGS_TITLE is the key of the String argument that initView shows as the centered title;
     * without arguments the title is left unchanged.
     */
    companion object{
        @JvmStatic
        val ARGS_TITLE = "title_args"
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_layout_life_helper_with_slide_view
    }

    private val onTitleBarRightBtnClickListener = TitleBar.OnRightClickListener{
        onTitleBarRightBtnClick()
    }

    /**
     * This listener is handed to the row adapter when initView runs, so reassigning it afterwards
     * does not affect rows already wired.
     */
    var onClickListener = View.OnClickListener {
        onItemClickListener(it)
    }

    lateinit var mShowItems: Items

    lateinit var mAdapter:BaseMultiTypeAdapter

    open fun initView(view: View) {
        mRootView = view.findViewById(R.id.fragment_root_layout)
        mTitleBar = view.findViewById(R.id.title_bar)
        mTitleBar.setOnRightClickListener(onTitleBarRightBtnClickListener)

        mRecycleView = view.findViewById(R.id.rv_items)
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        mSwipeRefreshLayout.setOnRefreshListener(this)

        val lifeHelperAdapter = LifeHelperSlideListAdapter(onClickListener)
        // Menu clicks are dispatched by view id; any id other than rename or delete is ignored.
        lifeHelperAdapter.setSlideItemClickListener(object : OnSlideItemClickListener{
            override fun onMenuClick(view: View) {
                if(view.id == R.id.rename_slide_item){
                    onSlideRenameItemClick(view)
                }else if(view.id == R.id.delete_slide_item){
                    onSlideDeleteClick(view)
                }
            }
        })

        // Each initView call creates a new list, and the adapter built next wraps this same
        // instance.
        mShowItems = Items()

        mAdapter = BaseMultiTypeAdapter(mShowItems)
        // CellActionItem rows use the slide-menu binder and TitleBarBean rows use
        // CommonRvSpaceBeanViewBinder; any other item type added to mShowItems has no binder
        // registered here.
        mAdapter.register(CellActionItem::class.java, lifeHelperAdapter)

        mAdapter.register(TitleBarBean::class.java, CommonRvSpaceBeanViewBinder())

        mRecycleView.layoutManager = LinearLayoutManager(activity)
        mRecycleView.adapter = mAdapter
        mRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The hook fires once each time scrolling settles with no more content below,
                // including on short lists, so overrides that load more must guard against
                // repeated calls.
                if (newState == RecyclerView.SCROLL_STATE_IDLE//是静止的状态
                    && !recyclerView.canScrollVertically(1)) { // 1：向下滚动 -1：向上滚动
                    scroll2TheBottom()
                }
            }
        })
        mRecycleView.setSlideEnable(true)

        val argument = this.arguments
        if(argument != null){
            mTitleBar.setTextCenter(argument.getString(ARGS_TITLE))
        }
    }

    open fun initData(){

    }

    open fun onTitleBarRightBtnClick(){

    }

    /**
     * Registered in initView; SwipeRefreshLayout keeps its spinner until isRefreshing is set to
     * false, so overrides end the refresh themselves.
     */
    override fun onRefresh() {

    }

    open fun scroll2TheBottom(){

    }

    open fun onItemClickListener(v: View){

    }

    open fun onItemRightClickListener(v: View){

    }

    open fun onSlideRenameItemClick(view: View){

    }

    open fun onSlideDeleteClick(view: View){

    }

    /**
     * Scans in list order and returns the first RecycleActionBean whose checkAction accepts the
     * action; other item types are skipped, and an empty list or no match gives null.
     */
    fun findItemByAction(action: String): RecycleActionBean? {
        for (item in mShowItems) {
            if (item is RecycleActionBean && item.checkAction(action)) {
                return item
            }
        }
        return null
    }


    override fun onDetach() {
        // The list is emptied before the fragment leaves its host, and the adapter shares this
        // same instance.
        mShowItems.clear()
        super.onDetach()
    }

    /**
     * Implemented inside initView to receive clicks on the slide-menu buttons from
     * LifeHelperSlideListAdapter.
     */
    interface OnSlideItemClickListener{
        fun onMenuClick(view: View)
    }
}
