/*
 * Shows one paged, sticky-header list of camera clips, driven by the AlbumViewModel that is shared
 * through the root fragment. The set of type codes in currentType picks which per-type list state
 * the fragment observes. When the view model's current type changes, observers are detached from
 * the old state and attached to the new one. Refresh and load-more requests go to the view model,
 * and its LiveData results fill the adapter, record header positions, and switch between the
 * empty, error and list panes and the load-more footer. Select mode, also held in the view model,
 * turns off refresh and load-more while it is active and clears item selection when it ends.
 */
package com.drabevan.module.camera.melnovik.album

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraConfig
import com.drabevan.commonui.loading.LoadingDialog
import com.drabevan.external.base.ui.NoTipsLoadMoreView
import com.drabevan.external.base.ui.fragment.BaseFragmentRvWithRefresh
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.MelnovikTitleItemEntity
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.event.GalleryRefreshEvent
import com.drabevan.module.camera.ui.adapter.StickyHeadersLinearLayoutManager
import com.drabevan.module.camera.utils.CameraUtils2
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import kotlinx.android.synthetic.main.lm_camera_album_list_fragment2.*
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textResource

/**
 * playMode matters only in showEmpty, where 1 makes the empty-data image visible; newInstance
 * leaves it at 0.
 */
class AlbumVisitorRecordListFragment(val playMode: Int = 0) : BaseFragmentRvWithRefresh(),
    AndroidExtensions by AndroidExtensionsImpl() {


    companion object {
        @JvmStatic
        fun newInstance(did: String): AlbumVisitorRecordListFragment {
            // An instance is built first because the argument key is read from its DID property;
            // onCreate takes did from albumViewModel.did, not from this bundle.
            val fragment = AlbumVisitorRecordListFragment()
            val bundle = Bundle()
            bundle.putString(fragment.DID, did)
            fragment.arguments = bundle
            return fragment
        }


    }


    /**
     * Footer view inflated in onViewCreated and added to the adapter only once a non-empty list
     * arrives, and only if no footer is attached yet.
     */
    private var llLayout: ViewGroup? = null

    /**
     * Text view inside the footer; its text comes from albumViewModel.getTvStorage each time
     * cloudLengthResultLiveData emits.
     */
    private var tvStorage: TextView? = null

    private val TAG = AlbumVisitorRecordListFragment::class.java.simpleName
    val DID = "did"
    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // scrollToCurrentDate casts the layout manager to LinearLayoutManager, so any replacement
        // must still pass that cast.
        return StickyHeadersLinearLayoutManager<AlbumVisitorRecordListAdapter>(this.context)
    }

    override fun getNavigationBgColor() = android.R.color.black


    var did: String? = null
    /**
     * Starts as {0}, is replaced in onCreate by the "type" int-array argument, and later by
     * currentTypeLiveData; events are matched against it by set equality, so {0, 1} equals {1, 0}.
     */
    private var currentType = setOf(0)

    /**
     * Stays -1 until currentSelectDateInMsLiveData emits; it is the reference date for
     * scrollToCurrentDate.
     */
    private var currentSelectDateInMs = -1L

    //用于获取 header item 在 list 中的位置
    private val headerItemPositionList = ArrayList<Int>()

    /**
     * Created in onCreate; the delete observer that uses it is attached only from onViewCreated,
     * which runs after onCreate.
     */
    private lateinit var loadingDialog: LoadingDialog

    /**
     * The owner is the root fragment, so every fragment under the same root shares this instance,
     * its LiveData and its firstRefresh flag.
     */
    val albumViewModel: AlbumViewModel by viewModels(ownerProducer = { CameraUtils2.findRootFragment(this) })

    var onScrollListener: RecyclerView.OnScrollListener? = null


    /**
     * Created on first use; on each item tap the click callback first scrolls to the header
     * nearest the selected date, even in select mode.
     */
    private val videoAdapter: AlbumVisitorRecordListAdapter by lazy {
        AlbumVisitorRecordListAdapter(
            albumViewModel,
            { item, _, selectable ->
                scrollToCurrentDate()
                // Outside select mode a tapped clip becomes the current play item, and the page
                // holding the list (AlbumFragment, VisitorRecordFragment) opens it on the player.
                if (!selectable && item.type != 1) {
                    // Header rows (type 1) are never sent to the player.
                    albumViewModel.currentPlayItemLiveData.value = item
                    // Setting true and then false makes a one-shot pulse: active observers see
                    // true once, and an observer that attaches later receives false, so the jump
                    // does not happen again.
                    albumViewModel.jumpToDetailFragmentLiveEvent.value = true
                    albumViewModel.jumpToDetailFragmentLiveEvent.value = false
                }
            }
        )
    }

    override fun getViewModel(): BaseRefreshViewModel? {
        return albumViewModel
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_album_list_fragment2
    }

    override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> {
        return videoAdapter
    }

    override fun isEnableLoadMore(): Boolean {
        return true
    }

    /**
     * Refresh is off only when the current type set is exactly {999}; updateSelectModeView uses
     * this to restore the setting after select mode ends.
     */
    override fun isEnableRefresh() =
        albumViewModel.currentTypeLiveData.value != setOf(999)

    override fun loadMore() {
        Log.i(TAG, "loadMore()")
        super.loadMore()
        albumViewModel.loadMore(activity, currentType, true)
    }

    /**
     * Set from cloudStorageServiceStatusLiveData (isClosed) and read only by updateTvStorage.
     */
    private var isFreeUser = true

    /**
     * Passes the view model's load-more status to the load-more module. Complete, Fail and End
     * each clear mIsLoadingMore so that another load can start; any other status is ignored.
     */
    private val loadMoreStatusLiveDataObserver = Observer<LoadMoreStatus> {
        when (it) {
            LoadMoreStatus.Complete -> {
                mLoadMoreModule?.loadMoreComplete()
                mIsLoadingMore = false
            }
            LoadMoreStatus.Fail -> {
                mLoadMoreModule?.loadMoreFail()
                mIsLoadingMore = false
            }
            LoadMoreStatus.End -> {
                mLoadMoreModule?.loadMoreEnd()
                mIsLoadingMore = false
            }
            else -> {
            }
        }
    }

    /**
     * Refresh events for other type sets are ignored, so only the list whose types match reloads.
     */
    private val doRefreshLiveEventObserver = Observer<Set<Int>> {
        if (currentType == it) {
            performRefresh()
        }
    }

    /**
     * The checks run in order, so a loading response never reaches the later branches. An API
     * error shows the same pane as a network error, and any unmatched state falls through to
     * showSuccess.
     */
    private val loadAlbumListRespondLiveDataObserver = Observer<ApiResponseWithJava<*>> {
        when {
            it.isLoading() -> showLoading()
            it.isNetworkError() -> showNetError(it.message)
            it.isEmpty() -> showEmpty()
            it.isApiError() -> showNetError(it.message)
            it.isSuccess() -> showSuccess()
            else -> showSuccess()
        }
    }

    /**
     * A null or non-loading value ends the delete: select mode is left and the dialog is
     * dismissed. The dialog is shown only while this fragment is visible.
     */
    private val deleteVideoRespondLiveDataObserver = Observer<ApiResponseWithJava<*>?> {
        if (it != null && it.isLoading()) {
            if (isSupportVisible()) {
                loadingDialog.showLoading(getString(R.string.camera_delete_video_tips))
            }
        } else {
            albumViewModel.updateSelectMode(false)
            loadingDialog.dismiss()
        }
    }

    /**
     * An empty list resets the adapter and scrolls to the top. A non-empty list is diffed against
     * the current data as a copy. Header positions are rebuilt on every emission, for example
     * types [1, 0, 0, 1, 0] give [0, 3].
     */
    private val albumListLiveDataObserver = Observer<List<ItemEntity<*>>> {
        if (it.isEmpty()) {
            videoAdapter.setNewInstance(ArrayList())
            mRecyclerView.scrollToPosition(0)
        } else {
            videoAdapter.setDiffNewData(ArrayList(it))
            if (!videoAdapter.hasFooterLayout()) {
                llLayout?.let { footer -> videoAdapter.addFooterView(footer) }
            }
        }
        headerItemPositionList.clear()
        for (i in it.indices) {
            if (it[i].type == 1) {
                headerItemPositionList.add(i)
            }
        }
    }

    /**
     * Tapping the tab again for this type set returns the list to the top.
     */
    private val reselectedTabLiveEventObserver = Observer<Set<Int>> {
        if (it == currentType) {
            mRecyclerView.scrollToPosition(0)
        }
    }

    private val inSelectModeLiveDataObserver = Observer<Boolean> {
        setSelectMode(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.loadingDialog = LoadingDialog.newInstance(context)
        did = albumViewModel.did
        // newInstance never puts a "type" array, so fragments built through it keep {0} here until
        // currentTypeLiveData emits.
        currentType = arguments?.getIntArray("type")?.toSet() ?: setOf(0)
        setTitle("")
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the registration in onViewCreated; the isRegistered checks on both sides keep
        // the fragment from registering twice or unregistering when it is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onRefresh() {
        Log.i(TAG, "onRefresh()")
        super.onRefresh()
        // When the type set contains 20, the car limit is queried as well, before the list
        // refresh.
        if (currentType.contains(20)) {
            albumViewModel.queryCarLimit(null)
        }
        albumViewModel.refresh(activity, currentType)
    }


    override fun onSupportVisible() {
        super.onSupportVisible()
        changeMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDispatchEvent(event: GalleryRefreshEvent) {
        // Refreshes the types carried by the event, which may differ from this fragment's
        // currentType.
        albumViewModel.refresh(activity, event.types)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initLoadMoreObserver()
        mRecyclerView.setPadding(
            resources.getDimensionPixelOffset(R.dimen.px12), 0,
            resources.getDimensionPixelOffset(R.dimen.px12), 0
        )
        // Load-more is triggered once the list scrolls within 5 items of its end.
        mLoadMoreModule?.preLoadNumber = 5
        initObserver()
        // The flag lives in the shared view model, so only the first view created for it refreshes
        // automatically. The refresh is posted so that it runs after the swipe layout is attached.
        if (albumViewModel.firstRefresh) {
            mSwipeRefreshLayout.post {
                performRefresh()
            }
            albumViewModel.firstRefresh = false
        }
        // Inflated against the RecyclerView for its layout params but not attached; the adapter
        // adds it later as a footer.
        llLayout = LayoutInflater.from(this.context)?.inflate(
            R.layout.lm_camera_storage_duration_reminder,
            mRecyclerView,
            false
        ) as ViewGroup?
        tvStorage =
            llLayout?.findViewById(R.id.tv_storage_duration_reminder)


        // 加载更多的视图
        videoAdapter.loadMoreModule.loadMoreView = NoTipsLoadMoreView()
        // Both checks use equals, so an item whose contents change counts as a removal plus an
        // insertion, not an in-place update.
        videoAdapter.setDiffCallback(object : DiffUtil.ItemCallback<ItemEntity<*>>() {
            override fun areItemsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                return oldItem == newItem
            }
        })
        rv_items.itemAnimator = DefaultItemAnimator()
        //currentType liveData
        albumViewModel.currentTypeLiveData.observe(this.viewLifecycleOwner) { currentType ->
            this.removeObservers()
            this.currentType = currentType!!
            this.initLoadMoreObserver()
            this.initObserver()
        }

        albumViewModel.currentSelectDateInMsLiveData.observe(this.viewLifecycleOwner) { currentSelectDateInMs ->
            this.currentSelectDateInMs = currentSelectDateInMs!!
        }

        albumViewModel.cloudStorageServiceStatusLiveData.observe(this.viewLifecycleOwner) {
            isFreeUser = it.isClosed

        }

        // LinkMovementMethod makes clickable spans in the text respond to taps, and the
        // transparent highlight hides the tap highlight.
        albumViewModel.cloudLengthResultLiveData.observe(this.viewLifecycleOwner) {
            tvStorage?.setHighlightColor(Color.TRANSPARENT)
            tvStorage?.movementMethod = LinkMovementMethod.getInstance();
            tvStorage?.text = albumViewModel.getTvStorage(it!!)
        }

        albumViewModel.queryCloudStorageRollingLengthStatus()
        // Only models that support the family protect plan query service status, and that status
        // is what sets isFreeUser.
        if (CameraPageConfigEntity.isSupportFamilyProtectPlan(albumViewModel.model)) {
            albumViewModel.queryCloudStorageServiceStatus(albumViewModel.did)
        }
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.lm_camera_black)
        mSwipeRefreshLayout.setColorSchemeResources(R.color.lm_camera_white)
    }

    private fun initLoadMoreObserver() {
        val viewModel = mViewModel
        // mViewModel comes from the base class; the type check keeps load-more status tied to the
        // AlbumViewModel list state for currentType.
        if (isEnableLoadMore() && viewModel is AlbumViewModel) {
            viewModel.getAlbumListState(currentType).loadMoreStateLiveData.observe(
                this.viewLifecycleOwner,
                loadMoreStatusLiveDataObserver
            )
        }
    }

    private fun initObserver() {
        // Clears rows from the previous type; the re-observed albumListLiveData then delivers its
        // latest value, if it has one.
        videoAdapter.setNewInstance(ArrayList())
        albumViewModel.doRefreshLiveEvent.observe(this.viewLifecycleOwner, doRefreshLiveEventObserver)
        albumViewModel.getAlbumListState(currentType).loadAlbumListRespondLiveData.observe(this.viewLifecycleOwner, loadAlbumListRespondLiveDataObserver)
        albumViewModel.getAlbumListState(currentType).deleteVideoRespondLiveData.observe(this.viewLifecycleOwner, deleteVideoRespondLiveDataObserver)
        albumViewModel.getAlbumListState(currentType).albumListLiveData.observe(this.viewLifecycleOwner, albumListLiveDataObserver)
        albumViewModel.reselectedTabLiveEvent.observe(this.viewLifecycleOwner, reselectedTabLiveEventObserver)
        albumViewModel.getInSelectModeLiveData().observe(this.viewLifecycleOwner, inSelectModeLiveDataObserver)

        LiveEventBus.get("SyncFaceInfo", List::class.java).observe(this.viewLifecycleOwner) {
            // The cast to List<FaceInfo> is unchecked, because the bus key carries a raw List.
            albumViewModel.updateFaceInfoMapByFaceList(it as List<FaceInfo>)
        }
        LiveEventBus.get("RefreshCar", Boolean::class.java).observe(this.viewLifecycleOwner) {
            performRefresh()
        }
        LiveEventBus.get("CameraFaceNameUpdate", LongArray::class.java).observe(this.viewLifecycleOwner) {

            // Redraws every row so that updated face names show; the LongArray payload is not
            // read.
            videoAdapter.notifyItemRangeChanged(0, videoAdapter.data.size)
        }
    }

    private fun performRefresh() {
        onRefresh()
    }

    /**
     * Must mirror initObserver and use the same currentType, or observers stay on the old list
     * state.
     */
    private fun removeObservers() {
        albumViewModel.doRefreshLiveEvent.removeObserver(doRefreshLiveEventObserver)
        albumViewModel.getAlbumListState(currentType).loadAlbumListRespondLiveData.removeObserver(loadAlbumListRespondLiveDataObserver)
        albumViewModel.getAlbumListState(currentType).deleteVideoRespondLiveData.removeObserver(deleteVideoRespondLiveDataObserver)
        albumViewModel.getAlbumListState(currentType).albumListLiveData.removeObserver(albumListLiveDataObserver)
        albumViewModel.reselectedTabLiveEvent.removeObserver(reselectedTabLiveEventObserver)
        albumViewModel.getInSelectModeLiveData().removeObserver(inSelectModeLiveDataObserver)
        albumViewModel.getAlbumListState(currentType).loadMoreStateLiveData.removeObserver(loadMoreStatusLiveDataObserver)
    }

    /**
     * Finds the header whose date is closest to the selected date and puts it at the top of the
     * list. The smallest interval starts at the selected value itself, so at -1 nothing qualifies
     * and position 0 is used. Example: selected date 1000, headers at 0 (400) and 5 (900) give
     * intervals 600 and 100, so position 5 is chosen. An exact match stops the search, and a null
     * header date counts as 0.
     */
    private fun scrollToCurrentDate() {
        val currentSelectDateInMs = this.currentSelectDateInMs
        var minIntervalInMs = currentSelectDateInMs
        var scrollToPositionWhenDateSelected = 0
        for (headerItemPosition in headerItemPositionList) {
            val itemEntity = videoAdapter.getItem(headerItemPosition)
            if (itemEntity is MelnovikTitleItemEntity) {
                val intervalInMs = abs(currentSelectDateInMs - (itemEntity.userData ?: 0L))
                if (intervalInMs == 0L) {
                    scrollToPositionWhenDateSelected = headerItemPosition
                    break
                }
                if (intervalInMs < minIntervalInMs) {
                    minIntervalInMs = intervalInMs
                    scrollToPositionWhenDateSelected = headerItemPosition
                }
            }
        }
        (mRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            scrollToPositionWhenDateSelected,
            0
        )
    }

    private var selectMode: Boolean = false

    /**
     * The view is updated only when the mode actually changes, so repeated emissions of the same
     * value do nothing.
     */
    private fun setSelectMode(selectMode: Boolean) {
        val preSelectMode = this.selectMode
        this.selectMode = selectMode
        if (preSelectMode != selectMode) {
            this.updateSelectModeView()
        }
    }

    private fun updateSelectModeView() {
        // Pull-to-refresh and paging would replace rows while a selection is in progress, so both
        // are off during select mode.
        if (this.selectMode) {
            this.updateRefreshEnable(false)
            this.updateLoadMoreEnable(false)
        } else {
            // Leaving select mode clears isSelected on every row before the adapter redraws.
            videoAdapter.data.forEach {
                it.isSelected = false
            }
            this.updateRefreshEnable(this.isEnableRefresh())
            this.updateLoadMoreEnable(this.isEnableLoadMore())
        }
        videoAdapter.notifyChangeToSelectMode(this.selectMode)
    }

    private fun updateTvStorage() {
        val isSupportPayStorage = CameraPageConfigEntity.isSupportPayStorage(albumViewModel.model)
        val freeDays = CameraPageConfigEntity.freeDays(albumViewModel.model)
        // Runs only for free users on models that support paid storage. The clickable span starts
        // after the prefix and ends at the end of the text, so it covers exactly the upgrade
        // string.
        if (isFreeUser && isSupportPayStorage) {
            val prefixText = "" + " "
            val freeDayLightSpanStart = prefixText.length
            val realText = prefixText + getString(R.string.camera_upgrade_cloud_storage)
            val freeDayLightSpanEnd = realText.length
            val freeDayLightSpannable = SpannableStringBuilder(realText)
            freeDayLightSpannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                    }
                },
                freeDayLightSpanStart,
                freeDayLightSpanEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvStorage?.setHighlightColor(Color.TRANSPARENT)
            tvStorage?.movementMethod = LinkMovementMethod.getInstance();

        }
    }

    override fun showApiError(message: String?) {
        super.showApiError(message)
    }

    override fun showEmpty() {
        super.showEmpty()
        nsh_list_layout.visibility = View.GONE
        public_tips_layout.visibility = View.VISIBLE
        // The empty message depends on the camera model; the empty image appears only in playMode
        // 1.
        if (CameraConfig.isG4Camera(albumViewModel.model)) {
            tv_tips.textResource = R.string.device_control_visitor_nothing
        } else {
            tv_tips.textResource = R.string.device_control_detected_nothing
        }
        if (playMode == 1) {
            iv_empty_data.visibility = View.VISIBLE
        }
    }

    override fun showLoading(message: String?) {
        super.showLoading(message)
    }

    override fun showNetError(message: String?) {
        super.showNetError(message)
        // Refresh is turned back on so the user can pull again after a failure.
        updateRefreshEnable(true)
        mIsManualRefreshing = true
        // The error pane replaces the list only when the list state holds no items, so rows that
        // are already loaded stay visible when a refresh fails.
        if (albumViewModel.getAlbumListState(currentType).albumList.size <= 0) {
            nsh_list_layout.visibility = View.GONE
            public_tips_layout.visibility = View.VISIBLE
            iv_empty_data.visibility = View.GONE
            tv_tips.setText(R.string.camera_refres_data_tip)
        }
    }

    override fun showSuccess(message: String?) {
        super.showSuccess(message)
        // Undoes the pane switch made by showEmpty and showNetError.
        nsh_list_layout.visibility = View.VISIBLE
        public_tips_layout.visibility = View.GONE
    }
}
