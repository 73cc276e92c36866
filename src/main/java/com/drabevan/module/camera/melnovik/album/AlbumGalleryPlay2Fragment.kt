/*
 * Shows a pageable list of recorded camera videos, one AlbumPlayerContainerFragment per page
 * inside a ViewPager2, and lets the user page through them, mute playback and switch to landscape.
 * Launch arguments decide the start: a JSON "data" argument loads a list or time window through
 * AlbumVideoViewModel, while a parcelled "galleryData" is first enriched by
 * AlbumViewModel.refreshToken and then shown alone. Every list emitted by cameraListLiveData is
 * diffed into the adapter, and either reaching an edge page or a pull on the refresh layout asks
 * the view model for more items. The selected page receives a UserInputConflictHandler that can
 * switch off pager swiping and pull-to-refresh while that page handles a gesture. Both view models
 * are scoped to the owner returned by CameraUtils2.getRootFragment, so mute state and list state
 * are shared with other fragments that use the same owner.
 */
package com.drabevan.module.camera.melnovik.album

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.camera.CameraConfig
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RootCheckable
import com.drabevan.module.camera.album.CurPageReqParams
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.IntelligentVideoEntity
import com.drabevan.module.camera.databinding.LmCameraFragmentAlbumGalleryPlay2Binding
import com.drabevan.module.camera.utils.CameraUtils
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.PrefUtils
import com.drabevan.module.router.LumiRouterManager

@Route(path = "/lm_camera/CAMERA_MELNOVIK_ALBUM_VIDEO_LOG_FRAGMENT")
class AlbumGalleryPlay2Fragment :
    BaseFragment(),
    RootCheckable,
    AndroidExtensions by AndroidExtensionsImpl() {

    override fun getResLayoutId(): Int = R.layout.lm_camera_fragment_album_gallery_play2

    override fun getNavigationBgColor(): Int = R.color.public_color_000000

    override fun getStatusViewBgColor(): Int = R.color.public_color_000000

    override fun isDarkMode(): Boolean = false

    /**
     * requireView() throws before the view exists, so this binding can only be read from
     * onViewCreated onward.
     */
    private val viewBinding: LmCameraFragmentAlbumGalleryPlay2Binding by lazy {
        LmCameraFragmentAlbumGalleryPlay2Binding.bind(requireView())
    }

    /**
     * Using the owner from CameraUtils2.getRootFragment as the ViewModelStoreOwner makes every
     * fragment that passes the same owner receive the same AlbumVideoViewModel instance.
     */
    private val albumVideoViewModel: AlbumVideoViewModel by viewModels(ownerProducer = {
        CameraUtils2.getRootFragment(this)
    })

    private val albumViewModel: AlbumViewModel by viewModels(ownerProducer = {
        CameraUtils2.getRootFragment(this)
    })

    /**
     * Thread-unsafe lazy mode is used; the helper is only touched from lifecycle, observer and
     * back-press callbacks on the main thread.
     */
    private val guideHelper by lazy(LazyThreadSafetyMode.NONE) {
        AlbumGalleryPlay2FirstGuideHelper(requireActivity())
    }

    /**
     * Item of the selected page, set in onPageSelected; while it is still null, the list observer
     * may move the pager to the launch item.
     */
    private var currentData: GalleryData? = null
    /**
     * Created in initViewPager and replaced in onConfigurationChanged; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: AlbumGalleryPlay2Adapter
    /**
     * Page that currently holds the conflict handler; its handler is detached before another page
     * gets one.
     */
    private var currentActiveFragment: AlbumPlayerContainerFragment? = null

    /**
     * 从参数中解析出的启动来源
     */
    private val launchSource: LaunchSource? by lazy {
        // A "data" string takes priority over "galleryData"; any exception from parsing or
        // unparcelling yields null, and initViewModel answers null by pressing back.
        kotlin.runCatching {
            arguments?.getString("data")?.let { data ->
                return@lazy LaunchSource.Intelligent(data.toBean())
            }
            arguments?.getParcelable<GalleryData>("galleryData")?.let { data ->
                return@lazy LaunchSource.Single(data)
            }
            null
        }.getOrNull()
    }

    /**
     * 是否以横屏方式显示
     */
    private val isLandscape: Boolean by lazy {
        // Evaluated once on first use: the flag must be set in the arguments and the device model
        // must not be a portrait camera. onConfigurationChanged later works from the real
        // orientation instead.
        arguments?.getBoolean("ShowLandscape") == true && !CameraConfig.isPortraitCamera(albumViewModel.model)
    }

    /**
     * A new handler is built for each selected page. Interaction start disables both
     * pull-to-refresh and pager swiping, and only an end reported with hasConflict = true enables
     * them again.
     */
    private fun createViewPagerUserInputConflictHandler(): UserInputConflictHandler {
        return object : UserInputConflictHandler {
            override fun onInteractionStart() {
                viewBinding.refreshLayout.setEnableRefresh(false)
                viewBinding.viewPager.isUserInputEnabled = false
            }

            override fun onInteractionEnd(hasConflict: Boolean) {
                if (hasConflict) {
                    viewBinding.refreshLayout.setEnableRefresh(true)
                    viewBinding.viewPager.isUserInputEnabled = true
                }
            }
        }
    }

    /**
     * Returns null when the adapter is missing, the position is out of range, or the page fragment
     * has not been created yet.
     */
    private fun getCurrentFragment(position: Int): AlbumPlayerContainerFragment? {
        return runCatching {
            (viewBinding.viewPager.adapter as? AlbumGalleryPlay2Adapter)
                ?.getFragmentAtPosition(position)
        }.getOrNull()
    }

    /**
     * The old page loses its handler first, so only one page fragment ever holds one.
     */
    private fun handlePageSelection(position: Int) {
        currentActiveFragment?.setUserInputConflictHandler(null)
        val newFragment = getCurrentFragment(position)
        currentActiveFragment = newFragment
        // When the lookup finds no fragment yet (the pager has not created that page), the run
        // block retries once after a post, by which time the page is usually laid out.
        newFragment?.setUserInputConflictHandler(createViewPagerUserInputConflictHandler())
            ?: run {
                viewBinding.viewPager.post {
                    val fallbackFragment = getCurrentFragment(position)
                    currentActiveFragment = fallbackFragment
                    fallbackFragment?.setUserInputConflictHandler(createViewPagerUserInputConflictHandler())
                }
            }
    }

    private fun initMuteButton(viewBinding: LmCameraFragmentAlbumGalleryPlay2Binding) {
        //是否静音
        val muteState = PrefUtils.getBoolean(requireContext(), "mute_key")
        // A value already in the shared view model wins over the stored preference; the preference
        // only seeds an empty LiveData.
        if (albumViewModel.muteLiveData.value == null) {
            albumViewModel.muteLiveData.value = muteState
        }
        updateMuteIcon(viewBinding, albumViewModel.muteLiveData.value ?: false)
        viewBinding.ivMute.clickWithFilter {
            // A null value counts as unmuted, so the first tap mutes; the new state goes to the
            // view model, to preferences and to the icon at once.
            val newMuteState = albumViewModel.muteLiveData.value != true
            albumViewModel.muteLiveData.value = newMuteState
            PrefUtils.putBoolean(context, "mute_key", newMuteState)
            updateMuteIcon(viewBinding, newMuteState)
        }
        // Keeps the icon in sync when another fragment that shares the view model changes the mute
        // state.
        albumViewModel.muteLiveData.observe(viewLifecycleOwner) { isMute ->
            updateMuteIcon(viewBinding, isMute == true)
        }
    }

    private fun initViewPager(viewBinding: LmCameraFragmentAlbumGalleryPlay2Binding) {
        // Keeps two pages created on each side of the current one, so a fragment for a nearby page
        // can already be in the adapter cache.
        viewBinding.viewPager.offscreenPageLimit = 2
        val showLandscape = isLandscape
        adapter = AlbumGalleryPlay2Adapter(
            this@AlbumGalleryPlay2Fragment,
            showLandscape = showLandscape
        )
        viewBinding.viewPager.adapter = adapter
        viewBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentData = adapter.itemList[position]

                handlePageSelection(position)
                // With 10 items, selecting index 8 calls lowerLoadMore and index 0 calls
                // upperLoadMore. With 2 items, index 0 equals size - 2, so only lowerLoadMore runs
                // because of the else-if.
                val size = viewBinding.viewPager.adapter?.itemCount ?: return
                if (position == size - 2) {
                    albumVideoViewModel.lowerLoadMore()
                }
                else if (position == 0) {
                    albumVideoViewModel.upperLoadMore()
                }
            }
        })

        // The first page is selected before any page fragment exists, so the handler is attached
        // after the pager's first layout pass.
        viewBinding.viewPager.post {
            handlePageSelection(viewBinding.viewPager.currentItem)
        }
    }

    /**
     * Mutates target in place: awsSpec and the list fields are overwritten only when other has
     * values, while the name fields are filled only where target is blank.
     */
    private fun mergeGalleryData(target: GalleryData, other: GalleryData) {
        if (other.awsSpec != null) target.awsSpec = other.awsSpec
        if (!other.typeListInfo.isNullOrEmpty()) target.typeListInfo = other.typeListInfo
        if (!other.idList.isNullOrEmpty()) target.idList = other.idList
        if (!other.videoAITags.isNullOrEmpty()) target.videoAITags = other.videoAITags
        if (!other.videoAITagIds.isNullOrEmpty()) target.videoAITagIds = other.videoAITagIds
        if (!other.eventInfoList.isNullOrEmpty()) target.eventInfoList = other.eventInfoList
        if (!other.alertInfoLogList.isNullOrEmpty()) target.alertInfoLogList = other.alertInfoLogList
        if (target.deviceName.isNullOrEmpty()) target.deviceName = other.deviceName
        if (target.roomName.isNullOrEmpty()) target.roomName = other.roomName
        if (target.videoEventName.isNullOrEmpty()) target.videoEventName = other.videoEventName
        if (target.triggerDefinitionName.isNullOrEmpty()) target.triggerDefinitionName = other.triggerDefinitionName
    }

    override fun initViewModel() {
        super.initViewModel()

        // Runs for each emitted list: it ends whichever refresh or load-more animation is active,
        // diffs the new list into the adapter and, before the first page selection, jumps to the
        // launch item.
        handleResult(albumVideoViewModel.cameraListLiveData) { data ->
            val refreshLayout = viewBinding.refreshLayout
            if (refreshLayout.state.isHeader && !refreshLayout.state.isFinishing) {
                refreshLayout.finishRefresh()
            }
            if (refreshLayout.state.isFooter && !refreshLayout.state.isFinishing) {
                refreshLayout.finishLoadMore()
            }

            adapter.updateList(data.cameraFileList)

            if (currentData == null) {
                val launchData = launchSource
                when (launchData) {
                    is LaunchSource.Intelligent -> {
                        // Matches on videoName; when no item matches, startIndex is -1 and the
                        // pager stays on its current item.
                        val startIndex = data.cameraFileList.indexOfFirst { item ->
                            item.videoName == launchData.entity.others?.videoName
                        }
                        if (startIndex != -1) {
                            viewBinding.viewPager.setCurrentItem(startIndex, false)
                        }
                    }

                    is LaunchSource.Single -> {
                        // Single item, the current position is kept
                    }

                    null -> {
                    }
                }
            }

            // Show the guide only after the data is successfully loaded
            guideHelper.showIfFirstLaunch()
        }

        when (val launchData = launchSource) {
            is LaunchSource.Intelligent -> {
                val entity = launchData.entity
                // Without request parameters from the entity, a fresh CurPageReqParams is built
                // with the current home id.
                val curPageReqParams = entity.curPageReqParams ?: CurPageReqParams(homeId = LumiConfigWrapper.getHomePositionId())
                val triggerTime = entity.others?.triggerTime ?: -1L
                // Example: a triggerTime of 10,000,000,000 gives startTime 2,137,600,000 and
                // endTime 10,000,000,001, so the trigger time itself is inside the window.
                if (triggerTime > 0) {
                    // 91 days before the trigger time
                    curPageReqParams.startTime = triggerTime - 7862400000L
                    curPageReqParams.endTime = triggerTime + 1
                    curPageReqParams.reversed = 1
                }
                // Missing device id or model become empty strings before they reach both view
                // models.
                val did = entity.others?.deviceId ?: ""
                val model = entity.others?.deviceModel ?: ""
                albumVideoViewModel.did = did
                albumViewModel.init(did, model)
                albumViewModel.updateFaceInfoMapByFaceList(entity.faceInfoList ?: emptyList())
                albumViewModel.updateCarInfoMapByFaceList(entity.carInfoList ?: emptyList())
                albumVideoViewModel.params = curPageReqParams
                // A list already carried by the entity is shown directly without a request; only
                // an empty list makes the view model fetch one with the computed parameters.
                if (entity.cameraFileList.isEmpty()) {
                    albumVideoViewModel.getVideoList(curPageReqParams)
                } else {
                    albumVideoViewModel.setVideoList(entity.cameraFileList)
                    showSuccess()
                }
            }

            is LaunchSource.Single -> {
                val singleData = launchData.galleryData
                val did = singleData.deviceId ?: ""
                val model = singleData.deviceModel ?: ""
                albumVideoViewModel.did = did
                albumViewModel.init(did, model)
                val startTime = singleData.triggerTime
                // Nothing is loaded when triggerTime is not positive.
                if (startTime > 0) {
                    albumViewModel.refreshToken(startTime).subscribe {
                        // Only a success or empty result that still holds at least one file is
                        // used; its first file is merged into singleData, which is then shown
                        // alone with refresh and load-more switched off so paging cannot grow the
                        // list.
                        if (it.isSuccess() || it.isEmpty()) {
                            if (it.data.fileList.isNotEmpty()) {
                                val data = it.data.fileList[0]
                                mergeGalleryData(singleData, data)
                                albumVideoViewModel.setVideoList(listOf(singleData))
                                viewBinding.refreshLayout.setEnableRefresh(false)
                                viewBinding.refreshLayout.setEnableLoadMore(false)
                                showSuccess()
                            }
                        }
                    }
                }
            }

            null -> {
                // No usable launch argument was parsed, so the page leaves at once.
                _mActivity.onBackPressed()
            }
        }
    }

    /**
     * Pulling down loads items before the current ones and pulling up loads items after them, the
     * same calls made when an edge page is selected; the list observer ends both animations.
     */
    private fun refresh(viewBinding: LmCameraFragmentAlbumGalleryPlay2Binding) {
        viewBinding.refreshLayout.setOnRefreshListener { refreshLayout ->
            albumVideoViewModel.upperLoadMore()
        }

        viewBinding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            albumVideoViewModel.lowerLoadMore()
        }
    }

    /**
     * 跳转全屏页
     */
    fun jumpLandscapePage() {
        // On tablets a separate landscape activity hosts this same fragment route with
        // ShowLandscape set, and only the "data" argument is forwarded to it.
        if (LumiRouterManager.instance.isTablet()) {
            ARouter.getInstance().build("/lm_camera/CAMERA_MELNOVIK_CAMERA_LANDSCAPE_ACTIVITY")
                .withString("router_fragment_target_path", "/lm_camera/CAMERA_MELNOVIK_ALBUM_VIDEO_LOG_FRAGMENT")
                .withBoolean("ShowLandscape", true)
                .withString("router_pad_container_path", "/lm_camera/CAMERA_MELNOVIK_CAMERA_LANDSCAPE_ACTIVITY")
                .withString("data", arguments?.getString("data"))
                .navigation()

        } else {
            // On phones the activity orientation is forced to landscape; the layout then changes
            // through the orientation change handled in onConfigurationChanged.
            _mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    private fun updateMuteIcon(viewBinding: LmCameraFragmentAlbumGalleryPlay2Binding, isMute: Boolean) {
        viewBinding.ivMute.setImageResource(
            if (isMute) R.drawable.lm_camera_playback_top_mute else R.drawable.lm_camera_playback_top_unmute
        )
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViewPager must run before any list arrives, because the list observer writes to the
        // adapter that it creates.
        viewBinding.apply {
            ivBack.clickWithFilter { _mActivity.onBackPressed() }
            refresh(viewBinding)
            initViewPager(viewBinding)
            initMuteButton(viewBinding)
            viewBinding.ivMute.visibility =
                if (isLandscape) View.GONE else View.VISIBLE

            if (isLandscape) {
                CameraUtils.enterFullScreen(activity)
            } else {
                CameraUtils.exitFullScreen(activity)
            }

        }
    }

    /**
     * Every item's triggerTime serves as its stable id, cache key and diff identity, so
     * triggerTime values must be unique within one list.
     */
    class AlbumGalleryPlay2Adapter(
        fragment: Fragment,
        itemList: List<GalleryData> = arrayListOf(),
        private val showLandscape: Boolean = false,
    ) : FragmentStateAdapter(fragment) {

        var itemList: List<GalleryData> = itemList

        /**
         * Filled in createFragment and pruned in updateList, letting the host look up a page's
         * fragment by position.
         */
        private val fragmentCache = mutableMapOf<Long, AlbumPlayerContainerFragment>()

        fun updateList(newList: List<GalleryData>) {
            // The diff is computed against the old list before it is replaced, and cache entries
            // whose triggerTime is absent from the new list are dropped before the updates are
            // dispatched.
            val diffResult = DiffUtil.calculateDiff(MyDiffCallback(itemList, newList))
            val validKeys = newList.map { it.triggerTime }.toSet()
            fragmentCache.keys.filter { it !in validKeys }.forEach { fragmentCache.remove(it) }
            itemList = newList.toMutableList()
            diffResult.dispatchUpdatesTo(this)
        }

        override fun getItemId(position: Int): Long = itemList[position].triggerTime

        /**
         * Because getItemId is overridden, FragmentStateAdapter calls this to decide which saved
         * fragments still belong to an item.
         */
        override fun containsItem(itemId: Long): Boolean {
            return itemList.any { it.triggerTime == itemId }
        }

        override fun getItemCount(): Int {
            return itemList.size
        }

        /**
         * Each page gets its item and the landscape flag through its arguments, so changing the
         * flag needs a new adapter.
         */
        override fun createFragment(position: Int): Fragment {
            val item = itemList[position]
            val fragment = AlbumPlayerContainerFragment()
            Bundle().apply {
                putParcelable("data", item)
                putBoolean("ShowLandscape", showLandscape)
                fragment.setArguments(this)
            }
            fragmentCache[item.triggerTime] = fragment
            return fragment
        }

        /**
         * Returns null for an out-of-range position or for a page whose fragment has not been
         * created yet.
         */
        fun getFragmentAtPosition(position: Int): AlbumPlayerContainerFragment? {
            if (position < 0 || position >= itemList.size) return null
            val triggerTime = itemList[position].triggerTime
            return fragmentCache[triggerTime]
        }

        fun clearFragmentCache() {
            fragmentCache.clear()
        }

        class MyDiffCallback(
            private val oldList: List<GalleryData>,
            private val newList: List<GalleryData>,
        ) : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return oldList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // 通过唯一标识来比较是否为同一个项目，这里使用triggerTime字段作为标识
                return oldList[oldItemPosition].triggerTime == newList[newItemPosition].triggerTime
            }

            /**
             * The tag check only goes one way: old tags [a, b] with new tags [a] count as
             * unchanged, but old [a] with new [a, b] count as changed.
             */
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // 判断两个项目的内容是否相同
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                return oldItem.videoEventName == newItem.videoEventName
                        && oldItem.videoName == newItem.videoName
                        && oldItem.roomName == newItem.roomName
                        && oldItem.deviceName == newItem.deviceName
                        && oldItem.videoAIDesc == newItem.videoAIDesc
                        && oldItem.videoAITags.containsAll(newItem.videoAITags)
            }

            /**
             * The whole new item is returned as the payload for every changed item.
             */
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                // 当项目内容不相同时，返回负载以指示发生了更改
                return newList[newItemPosition]
            }
        }
    }

    /**
     * 根据这个启动相关逻辑
     * */
    sealed class LaunchSource {
        /**
         * Built from the JSON "data" argument and holds a list request or an already loaded list.
         */
        data class Intelligent(val entity: IntelligentVideoEntity) : LaunchSource()
        /**
         * Built from the parcelled "galleryData" argument, a single entry that is shown alone.
         */
        data class Single(val galleryData: GalleryData) : LaunchSource()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This local value comes from the new configuration and shadows the lazy property, which
        // is fixed at first use.
        val isLandscape =
            newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            CameraUtils.enterFullScreen(activity)
        } else {
            CameraUtils.exitFullScreen(activity)
        }
        viewBinding.ivMute.visibility = if (isLandscape) View.GONE else View.VISIBLE
        val curIndex = viewBinding.viewPager.currentItem
        // A new adapter over the same list is needed because ShowLandscape is baked into each
        // page's arguments; the index is restored without animation.
        adapter = AlbumGalleryPlay2Adapter(
            fragment = this,
            itemList = adapter.itemList,
            showLandscape = isLandscape
        )
        viewBinding.viewPager.adapter = adapter
        viewBinding.viewPager.setCurrentItem(curIndex, false)
    }

    override fun onDestroyView() {
        // Detaches the handler and empties the cache while the view binding is still usable,
        // before the base class tears down the view.
        currentActiveFragment?.setUserInputConflictHandler(null)
        currentActiveFragment = null
        (viewBinding.viewPager.adapter as? AlbumGalleryPlay2Adapter)?.clearFragmentCache()
        super.onDestroyView()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
    }

    override fun onBackPressedSupport(): Boolean {
        // The return value of tryHide decides whether the back press is treated as handled here.
        return guideHelper.tryHide()
    }

}
