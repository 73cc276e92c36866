/*
 * Lets the user pick a wallpaper for a home, either once for the whole home or, with tabs shown,
 * separately for each room. A horizontal snapping pager shows each room's background above a
 * horizontal strip of wallpapers. An optional tab indicator follows the pager. View model results
 * drive the screen: the room query builds the tabs and the pager pages, and the wallpaper list
 * fills the strip and marks the current background. Observers are registered in onViewCreated and
 * the queries start after the enter animation ends. Save either sends a set-wallpaper request or
 * returns the selection to the caller at once.
 */
package com.drabevan.module.position.ui.fragment.wallpaper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.color
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.request.SetWallpaperBody
import com.drabevan.module.position.ui.adpater.RoomWallPaperAdapter
import com.drabevan.module.position.ui.adpater.WallpaperAdapter
import com.drabevan.module.position.viewmodel.PositionViewModel
import com.drabevan.module.position.viewmodel.WallpaperSettingViewModel
import com.evririo.melnovik.service.bean.HomeEntity
import com.evririo.melnovik.service.bean.RoomsEntity
import kotlin.jvm.JvmField
import me.yokeyword.fragmentation.ISupportActivity
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.jetbrains.anko.textColor

/**
 * 大模块下的某个子页面
 */
@Route(path = "/position/WallpaperSettingFragment")
class WallpaperSettingFragment : BaseFragment() ,RecyclerViewPageChangeListenerHelper.OnPageChangeListener{

    /**
     * Injected by ARouter in onCreate. When null, the background and homeId fall back to empty
     * strings.
     */
    @Autowired(name = EXTRA_HOME_ENTITY)
    @JvmField
    var mHomeEntity: HomeEntity? = null

    /**
     * When true, rooms are queried and the tab indicator is shown. When false, a single page is
     * built from the home's background.
     */
    @Autowired(name = EXTRA_IS_SHOW_TAB)
    @JvmField
    var isShowTab = false

    /**
     * Index of the pager page that is currently snapped. It is read by notifyRoomBg and used to
     * keep the tabs in sync.
     */
    var curIndex =0
    /**
     * Created only in tab mode. While it is null, onScrollStateChanged skips the tab update.
     */
    var mFragmentContainerHelper: FragmentContainerHelper? = null

    companion object {
        const val EXTRA_HOME_ENTITY = "home_entity"
        const val EXTRA_ORIGIN_URL = "origin_url"
        const val EXTRA_POSITION_ID = "position_id"
        const val EXTRA_IS_SHOW_TAB = "is_show_tab"

    }

    /**
     * The cast throws if the view is null, so these lazy lookups must first run after the view
     * exists.
     */
    private val bgRecyclerView: RecyclerView by lazy {
        view?.findViewById<RecyclerView>(R.id.rv_items) as RecyclerView
    }
    private val roomTab: MagicIndicator by lazy {
        view?.findViewById<MagicIndicator>(R.id.room_tabs) as MagicIndicator
    }
    val roomViewPager: RecyclerView by lazy {
        view?.findViewById<RecyclerView>(R.id.rv_room_bg) as RecyclerView
    }

    /**
     * Both are filled from selectedWallpaperIndex. mSelectedBgUrl is what gets returned when the
     * home has no id.
     */
    private var mSelectedIndex = -1
    private var mSelectedBgUrl = ""
    /**
     * Shared by initPager and onScrollStateChanged so both agree on which page is snapped.
     */
    private val pagerSnapHelper: PagerSnapHelper = PagerSnapHelper()


    val wallpaperSettingViewModel: WallpaperSettingViewModel by viewModels()
    private val positionViewModel: PositionViewModel by viewModels()

    private fun queryWallpaper() {
        wallpaperSettingViewModel.queryWallpaperList()
    }

    private val wallpaperAdapter: WallpaperAdapter by lazy {
        WallpaperAdapter(
            WallpaperItemListener(this)
        )
    }


    private val roomWallpaperAdapter by lazy { RoomWallPaperAdapter() }

    private fun initRecycleView() {
        bgRecyclerView.layoutManager = LinearLayoutManager(_mActivity).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        bgRecyclerView.adapter = wallpaperAdapter
    }

    /**
     * The snap helper makes each swipe settle on one page. The scroll listener turns those settles
     * into onPageSelected calls.
     */
    private fun initPager(){
        pagerSnapHelper.attachToRecyclerView(roomViewPager)
        roomViewPager.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        roomViewPager.adapter  = roomWallpaperAdapter
        roomViewPager.addOnScrollListener(RecyclerViewPageChangeListenerHelper(pagerSnapHelper,this))
    }

    /**
     * Last index pushed to the tab helper. Starting at -1 means the first settled scroll always
     * syncs the tabs.
     */
    private var oldIndex  = -1
    private fun initObserver() {
        // The room result builds the tabs, attaches the rooms to the home, and rebuilds the pager
        // pages from it.
        handleResultSilence(positionViewModel.queryHomeRoomsBasic,{
            initTab(it)
            mHomeEntity?.let {  home ->
                home.rooms = it
                wallpaperSettingViewModel.wrapPageData(home)
            }

        })

        wallpaperSettingViewModel._pageData.observe(viewLifecycleOwner){
            roomWallpaperAdapter.setList(it)
        }
        // The dialog-backed save stores the background returned on success, then closes the screen
        // with it.
        handleResultWithDialog(wallpaperSettingViewModel.setWallpaper, {
            mHomeEntity?.background = it
            returnBgByBundle(it)
        })
        // Empty and non-empty lists both go to setList; an empty result gives the strip a fresh
        // empty list.
        handleResultSilence(wallpaperSettingViewModel.wallpaperList, { listResult ->
            if(listResult.isEmpty()){
                wallpaperAdapter.setList(arrayListOf())
            }else{
                wallpaperAdapter.setList(listResult)
            }
            mHomeEntity?.let { home ->
                if (TextUtils.isEmpty(home.background)) {
                    home.background = listResult.firstOrNull()?.picUrl.orEmpty()
                    notifyRoomBg(curIndex,home.background)
                }
                //这里将背景在壁纸列表里置为选中
                wallpaperSettingViewModel.getSelectedIndex(home.background)
            }
        })
        // The value is a (url, index) pair. The strip marks that index, scrolls to it and redraws
        // in full.
        wallpaperSettingViewModel.selectedWallpaperIndex.observe(viewLifecycleOwner) {
            mSelectedBgUrl = it.first
            mSelectedIndex = it.second
            wallpaperSettingViewModel.resetSelectedStatus(it.second)
            bgRecyclerView.smoothScrollToPosition(it.second)
            wallpaperAdapter.notifyDataSetChanged()
        }
    }


    /**
     * 初始化标题栏右侧按钮
     */
    private fun initTitleRight() {
        val rightTitle = tvToolbarRight
        rightTitle?.textColor = color(app, R.color.public_color_7096e5)
        rightTitle?.clickWithFilter {
            // A home without an id skips the server request and hands the selected URL straight
            // back.
            if (TextUtils.isEmpty(mHomeEntity?.homeId)) {
                returnBgByBundle(mSelectedBgUrl)
            } else {
                wallpaperSettingViewModel.setWallpapers()
            }
        }

    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * runCatching guards against an index with no page yet, for example before page data arrives.
     * A failure is only printed.
     */
    fun notifyRoomBg(i : Int, newUrl: String){
        runCatching {
            val setWallpaperBody : SetWallpaperBody = roomWallpaperAdapter.data[i]
            setWallpaperBody
        }.onSuccess { setWallpaperBody ->
            setWallpaperBody.backPicUrl = newUrl
            roomWallpaperAdapter.notifyItemChanged(i)
        }.onFailure { e ->
            e.printStackTrace()
        }
    }

    /**
     * With an ISupportActivity host, the intent carries a close flag and, if present, the pages as
     * JSON; the url argument is not used on this path. Otherwise only the url goes back in a
     * bundle and the fragment pops itself.
     */
    private fun returnBgByBundle(url: String) {
        if (_mActivity is ISupportActivity) {
            val intent = Intent()
            intent.putExtra("close_home_edit_window", true)
            val pageData = wallpaperSettingViewModel._pageData.value
            if (!pageData.isNullOrEmpty()) {
                intent.putExtra("urls", pageData.toJson())
            }
            // The extras are non-null here because the close flag was just put into the intent.
            intent.extras?.let {
                setFragmentResult(Activity.RESULT_OK, it)
            }
            _mActivity.setResult(Activity.RESULT_OK, intent)
            (_mActivity as ISupportActivity).onBackPressedSupport()
        } else {
            val bundle = Bundle()
            bundle.putString("url", url)
            setFragmentResult(Activity.RESULT_OK, bundle)
            pop()
        }
    }

    private fun initTab(tabData: List<RoomsEntity>?) {
        // A null or empty room list leaves the indicator without a navigator.
        if (tabData.isNullOrEmpty()) return
        val commonNavigator = CommonNavigator(_mActivity)
        commonNavigator.adapter = WallpaperTabAdapter(tabData, this)
        roomTab.navigator = commonNavigator
    }

    override fun getResLayoutId(): Int {
        return R.layout.position_wallpaper_setting_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super so the autowired fields are set before the base class setup
        // runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setTitle(R.string.other_wallpaper_setting_title)
        setRightTitle(getString(R.string.common_save))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPager()
        initTitleRight()
        initRecycleView()
        //初始化只执行一次
        if (savedInstanceState == null) {
            initObserver()
        }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Both queries wait until the enter animation has ended.
        queryWallpaper()
        initPageData()
    }

    private fun initPageData() {
        if (isShowTab) {
            // Tab mode needs a home. Without one, nothing is queried and the tabs stay as laid
            // out.
            if (mHomeEntity == null) return else {
                // The pager pages for tab mode are built later, when this room result arrives in
                // initObserver.
                positionViewModel.queryHomeRoomsBasic(0, 100, mHomeEntity!!.homeId)
                roomTab.visibility = View.VISIBLE
                mFragmentContainerHelper = FragmentContainerHelper(roomTab).apply {
                    setDuration(0)
                }
            }
        } else {
            roomTab.visibility = View.GONE
            wallpaperSettingViewModel
                .wrapPageData(mHomeEntity?.background.orEmpty(),mHomeEntity?.homeId.orEmpty())

        }
    }
    /**当前选中的page*/
    override fun onPageSelected(currentPosition: Int) {
        curIndex  = currentPosition
       // The size check skips pages that are not loaded yet. For example, with 3 pages, position 2
       // passes because 3 > 2, and that page's URL is highlighted in the strip.
       if(roomWallpaperAdapter.data.size > currentPosition){
           wallpaperSettingViewModel.getSelectedIndex(roomWallpaperAdapter.data[currentPosition].backPicUrl)
       }
    }

    override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {

    }

    override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
        val lm = recyclerView?.layoutManager
        // If there is no snap view, curIndex keeps its value. If there is a snap view but no
        // layout manager, it becomes 0.
        pagerSnapHelper.findSnapView(lm)?.let {
            curIndex = lm?.getPosition(it)?:0
        }
        // Scroll state changes several times per swipe, so the tabs are told only when the index
        // really changes. For example, a swipe from page 0 to page 1 sends 1 once.
        if(oldIndex != curIndex){
            oldIndex = curIndex
            mFragmentContainerHelper?.handlePageSelected(curIndex,false)
        }
    }
}
