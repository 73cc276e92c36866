/*
 * Shows the current type's album entries as a vertical list and drives playback selection from
 * taps and scrolling. The raw list comes from AlbumTimelineViewModel's per-type state.
 * buildDisplayList regroups it off the main thread, then the result is diffed into
 * AlbumPlaybackListAdapter, with runs of videoType 21 entries merged into
 * MelnovikTimelapseItemEntity rows. Taps go through playVideoItem, which writes the current item,
 * play flag and seek timestamp into shared view models. Their observers then scroll the list and
 * toggle the floating current-item label. Per-type observers must be removed before currentType
 * changes, because currentState is recomputed from currentType on every read.
 */
package com.drabevan.module.camera.melnovik.album.playback

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.loading.LoadingDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.clicks
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.melnovik.album.AlbumTimelineViewModel
import com.drabevan.module.camera.melnovik.album.AlbumViewModel
import com.drabevan.module.camera.melnovik.album.entity.MelnovikRemoteItemEntity
import com.drabevan.module.camera.melnovik.album.entity.MelnovikTimelapseItemEntity
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.melnovik.album.mutliple_tag.MultipleTagEventDetailViewModel
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.databinding.LmCameraAlbumPlaybackListFragment2Binding
import com.drabevan.module.camera.model.entity.CloudLengthResultEntity
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.DebugConfig
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel
import com.drabevan.module.camera.viewmodel.CameraViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.scwang.smartrefresh.layout.api.RefreshLayout
import refresh.listener.OnRefreshLoadMoreListener
import kotlin.LazyThreadSafetyMode

/**
 * 内嵌视频回放列表
 */
class AlbumPlaybackListFragmentV2 : BaseFragment(),
    OnRefreshLoadMoreListener, UserListOperationStrategy by DefaultUserListOperationStrategy() {
    companion object {
        private const val DID = "did"

        /**
         * Stores the device id in the arguments bundle under DID; did reads it back lazily and
         * falls back to an empty string when there are no arguments.
         */
        @JvmStatic
        fun newInstance(did: String): AlbumPlaybackListFragmentV2 {
            return AlbumPlaybackListFragmentV2().apply {
                arguments = bundleOf(DID to did)
            }
        }

        /**
         * Read once when the companion is initialised, so logI output cannot be switched on or off
         * while the class stays loaded.
         */
        private val DEBUG = DebugConfig.isTimelineDebug()
        private val TAG = AlbumPlaybackListFragmentV2::class.java.simpleName
    }

    private val did by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(DID) ?: ""
    }

    /**
     * These view models are scoped to the fragment returned by CameraUtils2.getRootFragment, so
     * they are shared with other fragments under that root; eventDetailViewModel below is scoped
     * to the direct parent instead.
     */
    private val albumViewModel by viewModels<AlbumTimelineViewModel>(
        ownerProducer = { CameraUtils2.getRootFragment(this) }
    )

    private val cameraPlaybackViewModel by viewModels<CameraPlaybackViewModel>(
        ownerProducer = { CameraUtils2.getRootFragment(this) }
    )

    private val cameraViewModel by viewModels<CameraViewModel>(
        ownerProducer = { CameraUtils2.getRootFragment(this) }
    )

    private val eventDetailViewModel by viewModels<MultipleTagEventDetailViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Uses the dimension ratio from cameraViewModel.configEntity, or "16:9" when there is none.
     * The lambdas read currentIsPlaying and currentPlayData on each call, so the adapter sees live
     * values rather than a snapshot. Landscape is taken from the configuration at creation and
     * later kept in step by onConfigurationChanged.
     */
    private val videoAdapter: AlbumPlaybackListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AlbumPlaybackListAdapter(
            albumViewModel,
            false,
            cameraViewModel.configEntity?.dimensionRatio ?: "16:9",
            onItemClick = ::adapterItemOnClick,
            getCurrentIsPlaying = { currentIsPlaying },
            getCurrentPlayData = { currentPlayData },
            onOpenInfoClick = ::onOpenInfoClick
        ).apply {
            val orientation = resources.configuration.orientation
            val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
            this.isLandscape = isLandscape
        }
    }

    /**
     * Minimum gap between scroll-driven timestamp and label updates in onScrolled.
     */
    private val SCROLL_THROTTLE_MS =200L

    /**
     * Time of the last throttled update; reset to 0 outside the event style so the next
     * event-style scroll updates at once.
     */
    private var lastUpdateTimeMillis = 0L

    // 自动播放第一条
    private var pendingPlayFirst: Boolean = false

    /**
     * Handle of the latest updateAdapterData run; it is cancelled before each new run so an older
     * list can never overwrite a newer one.
     */
    private var updateJob: Job? = null

    /**
     * Type set whose AlbumListState this fragment shows; starts as {21} and is replaced from
     * currentTypeLiveData.
     */
    private var currentType: Set<Int> = setOf(21)

    /**
     * Set from cloudStorageServiceStatusLiveData; combined with the device model it picks the
     * empty-state text and what the button does.
     */
    private var isFreeUser = false

    private val loadingDialog by lazy(LazyThreadSafetyMode.NONE) {
        LoadingDialog(requireContext())
    }

    /**
     * Inflated once per fragment instance; initView returns its root, so every view access goes
     * through this single binding.
     */
    private val binding:LmCameraAlbumPlaybackListFragment2Binding by lazy {
        LmCameraAlbumPlaybackListFragment2Binding.inflate(layoutInflater)
    }

    /**
     * Only finished states stop the footer spinner. Load more then stays enabled only for
     * Complete, so after End or Fail the gesture is off until a later Complete.
     */
    private val loadMoreStatusLiveDataObserver by lazy(LazyThreadSafetyMode.NONE) {
        Observer<LoadMoreStatus> { status ->
            when (status) {
                LoadMoreStatus.Complete, LoadMoreStatus.Fail, LoadMoreStatus.End -> {
                    binding.swipeRefreshLayout.finishLoadMore()
                    updateLoadMoreEnable()
                }

                else -> {

                }
            }
        }
    }

    /**
     * Refresh is allowed only while the upper state is neither Loading nor Fail, as computed by
     * isEnableRefresh.
     */
    private val upperLoadMoreStatusLiveDataObserver by lazy(LazyThreadSafetyMode.NONE) {
        Observer<LoadMoreStatus> {
            // 这个状态用于控制能否刷新，而非能否加载更多
            updateRefreshEnable(isEnableRefresh())
        }
    }

    /**
     * The event carries a type set, and only a set equal to currentType triggers a full reload, so
     * refresh requests for other types are ignored.
     */
    private val doRefreshLiveEventObserver by lazy(LazyThreadSafetyMode.NONE) {
        Observer<Set<Int>> { typeSet ->
            if (currentType == typeSet) {
                performRefresh()
            }
        }
    }

    private val albumListLiveDataObserver by lazy(LazyThreadSafetyMode.NONE) {
        Observer<List<ItemEntity<*>>> {
            // Autoplay of the first row is armed only when the list arrives during a refresh, with
            // no selected date (currentSelectDateInMs of -1), in the event style;
            // updateAdapterData clears the flag after the diff is applied.
            pendingPlayFirst = {
                val isRefreshing = albumViewModel.isRefreshingLiveData.value == true
                val isFromEnd = albumViewModel.currentSelectDateInMs == -1L
                val isEventStyle = cameraPlaybackViewModel.style == CameraPlaybackViewModel.TimelineStyle.EVENT
                isRefreshing && isFromEnd && isEventStyle
            }.invoke()
            updateAdapterData()
        }
    }

    private val loadAlbumListRespondLiveDataObserver by lazy(LazyThreadSafetyMode.NONE) {
        // An empty response shows the empty page only when both the lower and upper load states
        // are End; otherwise only the tips and button are refreshed. The pull-to-refresh header is
        // finished for every non-loading response.
        Observer<ApiResponseWithJava<*>> { respond ->
            if (respond.isLoading()) {
                showLoading()
            } else if (respond.isNetworkError()) {
                showNetError(respond.message)
            } else if (respond.isEmpty()) {
                // 空
                if (loadMoreStatus == LoadMoreStatus.End &&
                    upperLoadMoreStatus == LoadMoreStatus.End
                ) {
                    showEmpty()
                }
                updateEmptyView()
            } else if (respond.isApiError()) {
                showNetError(respond.message)
            } else if (respond.isSuccess()) {
                showSuccess()
            } else {
                showSuccess()
            }

            if (!respond.isLoading()) {
                binding.swipeRefreshLayout.finishRefresh()
            }
        }
    }

    private val deleteVideoRespondLiveDataObserver by lazy(LazyThreadSafetyMode.NONE) {
        // A loading response shows the delete dialog only while the fragment is visible; any other
        // value, including null, leaves select mode and dismisses the dialog.
        Observer<ApiResponseWithJava<*>?> { t ->
            if (t != null && t.isLoading) {
                if (isSupportVisible) {
                    loadingDialog.showLoading(getString(R.string.camera_delete_video_tips))
                }
            } else {
                albumViewModel.updateSelectMode(false)
                loadingDialog.dismiss()
            }
        }
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        // Entering the event style resets the user-operated state held by the delegated strategy
        // and then tries to scroll to the current item.
        cameraPlaybackViewModel.styleLiveData.observe(viewLifecycleOwner) { style ->
            when (style) {
                CameraPlaybackViewModel.TimelineStyle.EVENT -> {
                    resetOperated()
                    tryConsumeScrollEvent()
                }

                else -> return@observe
            }
        }

        // Observers are detached while currentType still points at the old state, because
        // currentState is derived from currentType; after the switch, load-state and list
        // observers are attached to the new state.
        albumViewModel.currentTypeLiveData.observe(viewLifecycleOwner) { typeSet ->
            removeObservers()
            currentType = typeSet
            initLoadMoreObserver()
            initObserver()
        }

        albumViewModel.isRefreshingLiveData.observe(viewLifecycleOwner) {
            if (!it) {
                binding.swipeRefreshLayout.finishRefresh()
            }
        }

        // A new cloud length changes the empty-state text; once the lower end is reached the
        // display list is rebuilt as well.
        albumViewModel.cloudLengthResultLiveData.observe(viewLifecycleOwner) {
            updateEmptyView()
            if (loadMoreStatus == LoadMoreStatus.End) {
                updateAdapterData()
            }
        }

        // Each change of the playing item scrolls to it when allowed, updates the jump label and
        // redraws play state in the rows.
        albumViewModel.currentPlayItemLiveData.observe(viewLifecycleOwner) { item ->
            tryConsumeScrollEvent()
            checkCurrentPlayItemVisibility()
            videoAdapter.notifyPlayStateChanged()
        }
        cameraPlaybackViewModel.isPlaybackPlayingLiveData.observe(viewLifecycleOwner) {
            videoAdapter.notifyPlayStateChanged()
        }

        cameraPlaybackViewModel.isStartPlayLiveData.observe(viewLifecycleOwner) {
            videoAdapter.notifyPlayStateChanged()
        }

        // Requests the cloud storage status each time this method runs; the answer arrives through
        // cloudStorageServiceStatusLiveData below.
        albumViewModel.queryCloudStorageRollingLengthStatus()

        albumViewModel.cloudStorageServiceStatusLiveData.observe(viewLifecycleOwner) {
            isFreeUser = it.isClosed()
            updateEmptyView()
        }
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout = binding.root

    private fun initObserver() {
        // Clearing the adapter first keeps rows of the previous type off screen until the new list
        // arrives; this method runs from onViewCreated and on each type change, paired with
        // removeObservers.
        videoAdapter.setNewInstance(mutableListOf())
        albumViewModel.doRefreshLiveEvent.observe(viewLifecycleOwner, doRefreshLiveEventObserver)
        currentState.loadAlbumListRespondLiveData.observe(
            viewLifecycleOwner,
            loadAlbumListRespondLiveDataObserver
        )

        currentState.deleteVideoRespondLiveData.observe(
            viewLifecycleOwner, deleteVideoRespondLiveDataObserver
        )

        currentState.albumListLiveData.observe(viewLifecycleOwner, albumListLiveDataObserver)

        // The bus delivers a raw List, which is cast to FaceInfo items before being handed to the
        // view model's face map.
        LiveEventBus.get("SyncFaceInfo", List::class.java)
            .observe(viewLifecycleOwner) {
                @Suppress("UNCHECKED_CAST")
                albumViewModel.updateFaceInfoMapByFaceList(it as List<FaceInfo>)
            }
    }

    /**
     * 以非延时视频为分隔，将其间的延时视频聚合为一条
     */
    internal fun buildDisplayList(source: List<ItemEntity<*>>): MutableList<ItemEntity<*>> {
        // With no non-21 GalleryData entries the whole list becomes at most one grouped row;
        // otherwise those entries act as separators that split the list into runs.
        val allVideoIndexes = findAllVideoIndexes(source)
        return if (allVideoIndexes.isEmpty()) {
            buildOnlyImageList(source)
        } else {
            buildMixedList(source, allVideoIndexes)
        }
    }

    private fun findAllVideoIndexes(list: List<ItemEntity<*>>): List<Int> {
        // Returns positions of entries whose userData is GalleryData with a videoType other than
        // 21; entries with other userData are neither separators nor grouped.
        return list.withIndex()
            .filter {
                val userData = it.value.userData
                userData is GalleryData && userData.videoType != 21
            }
            .map { it.index }
    }

    private fun buildMixedList(
        source: List<ItemEntity<*>>,
        indexes: List<Int>
    ): MutableList<ItemEntity<*>> {
        // Example: for thirty videoType 21 entries, then v, then five videoType 21 entries, then
        // w, the result is [group of 30, v, w]. A run before a separator is grouped only when it
        // has at least 30 entries, and shorter runs are left out. Non-GalleryData entries between
        // separators are dropped too.
        val result = mutableListOf<ItemEntity<*>>()
        var start = 0
        //每个非延时视频之前的延时视频
        for (end in indexes) {
            val subList = source.subList(start, end)
            val targetImageList = subList.filter {
                it.userData is GalleryData && (it.userData as GalleryData).videoType == 21
            }
            if (targetImageList.size >= 30) {
                result += createTimelapseItem(targetImageList.toGalleryDataList())
            }
            result += source[end]
            start = end + 1
        }
        //尾部的延时视频
        val subList = source.subList(start, source.size)
        val targetImageList = subList.filter {
            it.userData is GalleryData && (it.userData as GalleryData).videoType == 21
        }
        if (targetImageList.size >= 30) {
            result += createTimelapseItem(targetImageList.toGalleryDataList())
        }
        return result
    }

    private fun buildOnlyImageList(source: List<ItemEntity<*>>): MutableList<ItemEntity<*>> {
        // No 30-entry minimum applies here: any non-empty set of GalleryData entries becomes one
        // grouped row, so 3 entries give a single row.
        val imageList = source.toGalleryDataList()
        val result = mutableListOf<ItemEntity<*>>()
        if (imageList.isNotEmpty()) {
            result.add(createTimelapseItem(imageList))
        }
        return result
    }

    private fun createTimelapseItem(images: List<GalleryData>): MelnovikTimelapseItemEntity {
        val result = MelnovikTimelapseItemEntity(images)
        return result
    }

    private val currentPlayData: ItemEntity<*>?
        get() {
            val item = albumViewModel.currentPlayItemLiveData.value
            val target = item?.userData as? GalleryData
            return if (target != null && target.videoType == 21) {
                videoAdapter.data.find {
                    val list = (it as? MelnovikTimelapseItemEntity)?.userData
                    list != null && list.contains(target) && list.first() != target
                } ?: item
            } else {
                item
            }

        }

    private val currentState: AlbumViewModel.AlbumListState
        get() = albumViewModel.getAlbumListState(currentType)

    private fun adapterItemOnClick(entity: ItemEntity<*>, source: Int, isUserOperate: Boolean) {
        // Taps are ignored while the fragment is not visible; otherwise the user-operated flag is
        // set through the delegated strategy before playing.
        if (!isSupportVisible) return
        onUserOperate()
        playVideoItem(entity)
    }

    private fun updateAdapterData() {
        updateJob?.cancel()
        updateJob = viewLifecycleOwner.lifecycleScope.launch {
            val list = albumViewModel.getAlbumListState(currentType).albumListLiveData.value
            // The source is copied before regrouping on Dispatchers.Default, so the background
            // work does not walk the LiveData list itself.
            val sourceList = list?.toMutableList() ?: mutableListOf()
            val resultList = withContext(Dispatchers.Default) {
                buildDisplayList(sourceList)
            }

            // 数据更新后，取消则不执行后续的更新UI的操作
            if (!isActive) return@launch
            // The shared empty flag is written only while this fragment is visible.
            if (isSupportVisible) {
                cameraPlaybackViewModel.isEmpty = resultList.isEmpty()
            }
            // An empty result skips diffing and resets the scroll position to the top.
            if (resultList.isEmpty()) {
                binding.rvItems.scrollToPosition(0)
                videoAdapter.setNewInstance(resultList)
            } else {
                // The callback runs once the diff is applied, so scrolling and autoplay see the
                // new rows; pendingPlayFirst is cleared before playing so autoplay fires only once
                // per armed refresh.
                videoAdapter.setDiffNewData(resultList) {
                    tryConsumeScrollEvent()

                    if (pendingPlayFirst) {
                        pendingPlayFirst = false
                        val data = videoAdapter.data
                        if (data.isEmpty()) return@setDiffNewData
                        playVideoItem(data.first(), isFirstPlay = true)
                    }
                }
            }

            updateFirstVisibleItemTimestamp()
        }
    }

    /**
     * Builds a new LinearLayoutManager on every read, so it is read only once, in setupRV.
     */
    private val layoutManager: RecyclerView.LayoutManager
        get() = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )

    /**
     * Both getters read the current type's state on each access and are null until a value has
     * been posted.
     */
    private val loadMoreStatus
        get() = albumViewModel.getAlbumListState(currentType).loadMoreStateLiveData.value

    private val upperLoadMoreStatus
        get() = albumViewModel.getAlbumListState(currentType).upperLoadMoreStateLiveData.value

    private val currentIsPlaying
        get() = cameraPlaybackViewModel.isStartPlay

    private fun initLoadMoreObserver() {
        currentState.loadMoreStateLiveData.observe(
            viewLifecycleOwner,
            loadMoreStatusLiveDataObserver
        )

        currentState.upperLoadMoreStateLiveData.observe(
            viewLifecycleOwner, upperLoadMoreStatusLiveDataObserver
        )
    }

    private fun loadMoreOnStatus() {
        logI("loadMoreOnStatus ${loadMoreStatus?.name}")
        // Lower load more starts only from Complete or Fail; setting Loading first makes repeated
        // gestures during the request do nothing.
        if (loadMoreStatus == LoadMoreStatus.Complete || loadMoreStatus == LoadMoreStatus.Fail) {
            currentState.loadMoreStateLiveData.value = LoadMoreStatus.Loading
            albumViewModel.loadMore(activity, currentType, true)
        }
    }

    private fun logI(msg: String) {
        if (DEBUG) {
            Log.i(TAG, msg)
        }
    }

    private fun onOpenInfoClick(entity: ItemEntity<*>) {
        // Switches playback to the entity unless it is already current, then posts a Show intent
        // only when its userData is GalleryData.
        val isCurrentPlaying = albumViewModel.currentPlayItemLiveData.value == entity
        if (!isCurrentPlaying) {
            playVideoItem(entity)
        }
        val data =entity.userData as? GalleryData ?: return
        eventDetailViewModel.postIntent(MultipleTagEventDetailViewModel.DetailIntent.Show(data))
    }

    private fun performRefresh() {
        // The loading view also turns pull-to-refresh off until a later response re-enables it.
        showLoading()
        refresh()
    }

    private fun playVideoItem(entity1: ItemEntity<*>, isFirstPlay: Boolean = false) {
        var result: ItemEntity<*> = entity1
        val isStartPlay = cameraPlaybackViewModel.isStartPlay
        val currentItem = albumViewModel.currentPlayItemLiveData.value
        var isSelectSameOneAgain = currentItem == result
        var isCurrentFirstOfTimelapse = false
        // For a grouped row, the tap counts as the same item when the group contains the current
        // item's data, and playback moves to a MelnovikRemoteItemEntity built from the group's
        // last image.
        if (!isSelectSameOneAgain && result is MelnovikTimelapseItemEntity) {
            val images = result.userData
            isSelectSameOneAgain = images != null && images.contains(currentItem?.userData)
            isCurrentFirstOfTimelapse = images?.first() == currentItem?.userData
            // 延时视频聚合项从最后一条开始播放
            result = MelnovikRemoteItemEntity(images?.last())
        }
        // Example: tapping the group that is playing toggles play and pause; if playback has
        // reached the group's first image, the tap instead restarts from the last image and starts
        // playing. isFirstPlay always takes the switching path.
        if (isSelectSameOneAgain && !isCurrentFirstOfTimelapse && !isFirstPlay) {
            cameraPlaybackViewModel.isStartPlay = !isStartPlay
        } else {
            albumViewModel.currentPlayItemLiveData.value = result
            cameraPlaybackViewModel.isStartPlay = false
            // The detail event is set to true and straight back to false, so its value ends as
            // false after every switch.
            albumViewModel.jumpToDetailFragmentLiveEvent.value = true
            albumViewModel.jumpToDetailFragmentLiveEvent.value = false
            // The seek target is the item's trigger time; it is left unchanged when the item
            // carries no GalleryData.
            val triggerTime = (result.userData as? GalleryData)?.triggerTime
            if (triggerTime!= null) {
                cameraPlaybackViewModel.pendingSeekingTs = triggerTime
            }
            // After the switch, playback resumes only if it was already playing, the group
            // restarts from its first image, or this is the autoplay.
            if (isStartPlay || isCurrentFirstOfTimelapse || isFirstPlay) {
                cameraPlaybackViewModel.isStartPlay = true
            }
        }
        logI("playVideoItem video = $result")
    }

    private fun refresh() {
        // A full reload: firstRefresh is set and the selected date cleared to -1 before the view
        // model refreshes the current type.
        albumViewModel.firstRefresh = true
        albumViewModel.currentSelectDateInMs = -1
        albumViewModel.refresh(activity, currentType)
    }

    private fun removeObservers() {
        // Must run before currentType changes, since each line resolves currentState from it.
        albumViewModel.doRefreshLiveEvent.removeObserver(doRefreshLiveEventObserver)
        currentState.loadAlbumListRespondLiveData.removeObserver(loadAlbumListRespondLiveDataObserver)
        currentState.deleteVideoRespondLiveData.removeObserver(deleteVideoRespondLiveDataObserver)
        currentState.albumListLiveData.removeObserver(albumListLiveDataObserver)
        currentState.loadMoreStateLiveData.removeObserver(loadMoreStatusLiveDataObserver)
        currentState.upperLoadMoreStateLiveData.removeObserver(upperLoadMoreStatusLiveDataObserver)
    }

    private fun scrollCurrentItem(): Boolean {
        // Returns true whenever there is a current item, even if scrollToItem finds no row for it.
        val item = currentPlayData ?: return false
        scrollToItem(item)
        return true
    }

    private fun scrollToItem(item: ItemEntity<*>): Boolean {
        // Puts the row at the top edge of the list; returns false when the item is not in the
        // adapter.
        val index = videoAdapter.data.indexOf(item)
        if (index != -1) {
            val layoutManager = binding.rvItems.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(index, 0)
        }
        return index != -1
    }

    private fun setupRV() {
        // Item animations are off. The diff treats rows with equal userData as the same row, so an
        // entity rebuilt with the same data keeps its position and is rebound only when the
        // entities differ.
        binding.rvItems.setItemAnimator(null)
        binding.swipeRefreshLayout.setOnRefreshLoadMoreListener(this)
        binding.rvItems.setPadding(
            resources.getDimensionPixelOffset(R.dimen.px12),
            0,
            resources.getDimensionPixelOffset(R.dimen.px12),
            0
        )
        videoAdapter.setDiffCallback(object : DiffUtil.ItemCallback<ItemEntity<*>>() {
            override fun areItemsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                return oldItem.userData == newItem.userData
            }

            override fun areContentsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                return oldItem == newItem
            }
        })
        binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Dragging marks the list as user-operated; settling updates the shared
                    // timestamp and the jump label.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        onUserOperate()
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        updateFirstVisibleItemTimestamp()
                        checkCurrentPlayItemVisibility()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // While visible in the event style, updates during scrolling are throttled. With
                // the last update at 1000 ms, a scroll at 1150 ms is skipped and one at 1201 ms
                // runs.
                if (isSupportVisible && cameraPlaybackViewModel.styleLiveData.value ==
                    CameraPlaybackViewModel.TimelineStyle.EVENT) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastUpdateTimeMillis > SCROLL_THROTTLE_MS) {
                        updateFirstVisibleItemTimestamp()
                        checkCurrentPlayItemVisibility()
                        lastUpdateTimeMillis = System.currentTimeMillis()
                    }
                } else {
                    lastUpdateTimeMillis =0
                }
            }
        })

        binding.rvItems.layoutManager = layoutManager
        binding.rvItems.adapter = videoAdapter
    }

    private fun List<ItemEntity<*>>.toGalleryDataList(): List<GalleryData> {
        // Entries whose userData is not GalleryData are dropped.
        return this.mapNotNull { it.userData as? GalleryData }
    }

    private fun tryConsumeScrollEvent() {
        // If nothing is current, the fallback picks an entry by the playback timestamp and plays
        // it. The recursive call then normally finds that entry current and only scrolls.
        if (!canAutoScroll()) return
        val isSuc = scrollCurrentItem()
        if (isSuc) return

        // Falls back to the raw per-type list, not the grouped display list.
        val itemEntities = albumViewModel.getAlbumListState(currentType).albumListLiveData.value ?: emptyList()
        val currentPlayTs = cameraPlaybackViewModel.currentPlayTs
        val firstAfterItem = findFirstAfterTs(itemEntities, currentPlayTs)
        val entity = firstAfterItem ?: findFirstBeforeTs(itemEntities, currentPlayTs)
        if (entity == null) return

        playVideoItem(entity)

        tryConsumeScrollEvent()
    }

    private fun findFirstAfterTs(itemList: List<ItemEntity<*>>, ts: Long): ItemEntity<*>? {
        // Scans from the end and returns the first entry whose trigger time is at or after ts, and
        // an entry without GalleryData ends the search with null. Example: with ts 500 and
        // triggers [900, 600, 300], it reads 300 and then 600, returning the 600 entry.
        for (item in itemList.reversed()) {
            val data = item.userData as? GalleryData ?: return null
            if (data.triggerTime < ts) continue
            return item
        }
        return null
    }

    private fun findFirstBeforeTs(itemList: List<ItemEntity<*>>, ts: Long): ItemEntity<*>? {
        // Scans from the start for the first entry strictly before ts; with the same triggers and
        // ts 500 it skips 900 and 600 and returns the 300 entry.
        for (item in itemList) {
            val data = item.userData as? GalleryData ?: return null
            if (data.triggerTime >= ts) continue
            return item
        }
        return null
    }

    private fun updateFirstVisibleItemTimestamp() {
        val layoutManager =
            binding.rvItems.layoutManager as? LinearLayoutManager ?: return
        val index = layoutManager.findFirstVisibleItemPosition()
        // Guards against a stale layout position after the adapter data shrank.
        if (index == -1 || videoAdapter.data.isEmpty() || index >= videoAdapter.data.size) return
        val item = videoAdapter.data[index]
        // For a grouped row the last image's trigger time is used, the same image playVideoItem
        // starts from.
        val ts = if (item is MelnovikTimelapseItemEntity) {
            item.userData?.lastOrNull()?.triggerTime
        }else {
            (item.userData as? GalleryData)?.triggerTime
        }
        ts?.let { cameraPlaybackViewModel.firstVisibleEventItemTs = it }
    }

    private fun updateEmptyView() {
        // Reflects only the last load response; the button is shown only for an empty response
        // when the chosen config allows one.
        val isEmpty = currentState.loadAlbumListRespondLiveData.value?.isEmpty() == true
        val currentDeviceType = getDeviceType(albumViewModel.model)
        // True for a free user on a device not under the old storage strategy; the button's click
        // handler uses the same test.
        val isF1 = isFreeUser && !CameraPageConfigEntity.isOldStorageStrategyDevice(albumViewModel.model)
        val emptyStateConfig = EmptyStateGuideManager.getEmptyStateConfig(currentDeviceType,isF1,requireContext())

        val tvTips = binding.tvTips

        // Link style needs LinkMovementMethod for its spans to respond to taps, and a transparent
        // highlight avoids a colored block on touch; the text is built from the last cloud length
        // or a default entity.
        if (emptyStateConfig.isLinkStyle()) {
            tvTips.highlightColor = Color.TRANSPARENT
            tvTips.movementMethod = LinkMovementMethod.getInstance()
            tvTips.text = albumViewModel.getTvStorage(
                albumViewModel.cloudLengthResultLiveData.value ?: CloudLengthResultEntity(),
                emptyStateConfig.tipsText+ "\n"
            )
        } else {
            tvTips.text = emptyStateConfig.tipsText
        }
        val tvBtn = binding.tvBtn
        tvBtn.updateBtnStyleByFree(isF1)
        tvBtn.text = emptyStateConfig.buttonText
        var showBtn = isEmpty && emptyStateConfig.showButton
        tvBtn.isVisible = showBtn
    }

    private fun updateLoadMoreEnable() {
        binding.swipeRefreshLayout.setEnableLoadMore(isEnableLoadMore())
    }

    private fun updateRefreshEnable(enable: Boolean) {
        binding.swipeRefreshLayout.setEnableRefresh(enable)
    }

    private fun upperLoadMore() {
        logI("upperLoadMore()")
        // Upper loads pass false to loadMore and lower loads pass true; callers set the matching
        // state to Loading first.
        albumViewModel.loadMore(activity, currentType, false)
    }

    private fun upperLoadMoreOnStatus() {
        logI("upperLoadMoreStatus ${upperLoadMoreStatus?.name}")
        if (upperLoadMoreStatus == LoadMoreStatus.Complete || upperLoadMoreStatus == LoadMoreStatus.Fail) {
            currentState.upperLoadMoreStateLiveData.value = LoadMoreStatus.Loading
            upperLoadMore()
        }
    }

    private fun checkCurrentPlayItemVisibility() {
        val item = currentPlayData
        if (item == null) {
            updateCurrentPlayItemVisible(false)
            return
        }
        val layoutManager =
            binding.rvItems.layoutManager as? LinearLayoutManager
        if (layoutManager == null) {
            updateCurrentPlayItemVisible(false)
            return
        }
        val indexOfPlayItem = videoAdapter.data.indexOf(item)
        if (indexOfPlayItem == -1) {
            // 未找到对应数据
            updateCurrentPlayItemVisible(false)
            return
        }

        // Example: with rows 10 to 15 visible and an offset of 3, the label appears for a current
        // row at 6 or 19 and stays hidden from 7 to 18. It is hidden too when there is no current
        // item or it has no row.
        val offset = 3
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val isVisible = (indexOfPlayItem < firstVisible - offset) ||
                (indexOfPlayItem > lastVisible + offset)
        updateCurrentPlayItemVisible(isVisible)
    }

    private fun updateCurrentPlayItemVisible(isVisible: Boolean) {
        val targetView = binding.tvCurrentPlayItem
        val isCurrentVisible = targetView.visibility == View.VISIBLE
        // Animates only on a real change, so repeated calls while scrolling do not restart the
        // fade and slide.
        if (isVisible != isCurrentVisible) {
            val transition = TransitionSet()
                .addTarget(targetView)
                .addTransition(Fade())
                .addTransition(Slide())

            TransitionManager.beginDelayedTransition(binding.flContent, transition)
            targetView.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun getNavigationBgColor(): Int = android.R.color.black

    override fun getResLayoutId(): Int = 0

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        // Keeps the adapter's landscape flag in line with rotation, since it was otherwise set
        // only when the adapter was created.
        videoAdapter.isLandscape = isLandscape
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadMoreOnStatus()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-down does not reload the whole list; it loads in the upper direction with
        // upperEndTime set to the current time.
        currentState.apply {
            upperLoadMoreStateLiveData.value = LoadMoreStatus.Loading
            upperEndTime = System.currentTimeMillis()
        }
        upperLoadMore()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        changeMode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load-state and per-type observers are bound for the initial type before the list is set
        // up.
        initLoadMoreObserver()
        initObserver()
        setupRV()
        binding.tvCurrentPlayItem.clicks { scrollCurrentItem() }
        // For a free user on a device not under the old storage strategy this calls
        // JumpToPageUtil.jumpToStoragePayPage; otherwise it reloads the list.
        binding.tvBtn.setOnClickListener {
            if (isFreeUser && !CameraPageConfigEntity.isOldStorageStrategyDevice(albumViewModel.model)) {
                JumpToPageUtil.jumpToStoragePayPage()
            } else {
                performRefresh()
            }
        }
    }

    /**
     * False until a Complete lower state has been posted.
     */
    fun isEnableLoadMore(): Boolean = loadMoreStatus == LoadMoreStatus.Complete

    fun isEnableRefresh(): Boolean {
        return upperLoadMoreStatus != LoadMoreStatus.Loading &&
                upperLoadMoreStatus != LoadMoreStatus.Fail
    }

    override fun showEmpty() {
        super.showEmpty()
        // Empty, loading and error views all turn pull-to-refresh off; only showSuccess turns it
        // back on, subject to the upper state.
        binding.rvItems.visibility = View.GONE
        binding.publicTipsLayout.visibility = View.VISIBLE
        binding.loadingProgress.visibility = View.GONE
        updateRefreshEnable(false)
    }

    override fun showLoading(text: String?) {
        super.showLoading(text)
        updateRefreshEnable(false)
    }

    override fun showNetError(text: String?) {
        super.showNetError(text)
        // Existing rows stay visible on error; the retry tip and button replace the list only when
        // the current state's list is empty.
        if (currentState.albumList.isEmpty()) {
            binding.rvItems.visibility = View.GONE
            binding.publicTipsLayout.visibility = View.VISIBLE
            binding.tvTips.setText(R.string.other_load_fail_retry)
            binding.tvBtn.visibility = View.VISIBLE
        }
        binding.loadingProgress.visibility = View.GONE
        updateRefreshEnable(false)
    }

    override fun showSuccess(text: String?) {
        super.showSuccess(text)
        binding.rvItems.visibility = View.VISIBLE
        binding.publicTipsLayout.visibility = View.GONE
        binding.loadingProgress.visibility = View.GONE
        updateRefreshEnable(isEnableRefresh())
    }
}
