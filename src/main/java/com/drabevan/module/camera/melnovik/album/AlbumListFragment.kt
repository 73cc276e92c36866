/*
 * Shows one album's items in a two-column grid with pull-to-refresh and load-more, using an
 * AlbumViewModel scoped to the fragment that CameraUtils2.getRootFragment returns. The type set
 * read from the "type" argument picks which per-type list state is observed for list data, load
 * status, load-more status and delete progress. onCreate must set currentType before onViewCreated
 * attaches those observers and first touches the lazy adapter. Select mode comes from the shared
 * view model and turns refresh and load-more off while it is active. EventBus gallery refresh
 * events with a matching did refresh the types they carry.
 */
package com.drabevan.module.camera.melnovik.album

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.camera.CameraConfig
import com.drabevan.commonui.loading.LoadingDialog
import com.drabevan.external.base.ui.fragment.BaseFragmentRvWithRefresh
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.databinding.LmCameraAlbumListFragmentBinding
import com.drabevan.module.camera.event.GalleryRefreshEvent
import com.drabevan.module.camera.ui.adapter.StickyHeadersGridLayoutManager
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.JumpToPageUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlbumListFragment : BaseFragmentRvWithRefresh(), AndroidExtensions {
    val DID: String = "did"
    var did: String? = null
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Scoped to the root fragment rather than to this page, so every page under that root shares
     * one view model and its per-type list states.
     */
    internal val albumViewModel by viewModels<AlbumViewModel>(ownerProducer = {
        CameraUtils2.getRootFragment(this)
    })
    private var selectMode: Boolean = false
    /**
     * Holds setOf(0) until onCreate reads the arguments, and it is compared by set equality
     * against refresh and reselect events.
     */
    private var currentType: Set<Int> = setOf(0)
    private val binding: LmCameraAlbumListFragmentBinding by lazy {
        LmCameraAlbumListFragmentBinding.bind(requireView())
    }
    /**
     * Lazy, so it reads currentType on first use, which is in initObserver after onCreate has set
     * it; the first argument is whether type 4 is in the set.
     */
    private val videoAdapter: AlbumListAdapter by lazy {
        AlbumListAdapter(
            currentType.contains(4),
            albumViewModel.model,
            AlbumListSelectListener(this@AlbumListFragment)
        )
    }
    private var needAutoRefresh = false

    /**
     * Only the did is put into the arguments here, so with no "type" entry onCreate falls back to
     * setOf(0).
     */
    companion object {
        @JvmStatic
        fun newInstance(did: String): AlbumListFragment {
            val fragment = AlbumListFragment()
            val bundle = Bundle()
            bundle.putString(fragment.DID, did)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each terminal status is passed to the load-more module and clears mIsLoadingMore, so a later
     * scroll can start another load; any other status is ignored.
     */
    private fun initLoadMoreObserver() {
        if (isEnableLoadMore() && mViewModel is AlbumViewModel) {
            (mViewModel as AlbumViewModel).getAlbumListState(currentType).loadMoreStateLiveData
                .observe(viewLifecycleOwner) { loadMoreStatus ->
                    when (loadMoreStatus) {
                        LoadMoreStatus.Complete -> {
                            mLoadMoreModule?.loadMoreComplete()
                            mIsLoadingMore = false

                        }
                        LoadMoreStatus.End -> {
                            mLoadMoreModule?.loadMoreEnd()
                            mIsLoadingMore = false
                        }
                        LoadMoreStatus.Fail -> {
                            mLoadMoreModule?.loadMoreFail()
                            mIsLoadingMore = false
                        }
                        else -> {

                        }
                    }
                }
        }
    }

    private fun initObserver() {
        albumViewModel.cloudStorageServiceStatusLiveData.observe(viewLifecycleOwner) { response ->
            updateEmptyState(response.isClosed)
        }
        // The event carries a whole type set, so only a page whose set is exactly equal refreshes.
        albumViewModel.doRefreshLiveEvent.observe(viewLifecycleOwner) { albumType ->
            if (currentType == albumType) {
                performRefresh()
            }
        }
        // Checks run in order, so a loading response never reaches the error or empty branches,
        // and any state not matched is shown as success.
        albumViewModel.getAlbumListState(currentType).loadAlbumListRespondLiveData
            .observe(viewLifecycleOwner) { response ->
                when {
                    response.isLoading() -> {
                        showLoading()
                    }
                    response.isNetworkError() -> {
                        showNetError(response.message)
                    }
                    response.isEmpty() -> {
                        showEmpty()
                    }
                    response.isApiError() -> {
                        showNetError(response.message)
                    }
                    response.isSuccess() -> {
                        showSuccess()
                    }
                    else -> {
                        showSuccess()
                    }
                }
            }
        //删除
        albumViewModel.getAlbumListState(currentType).deleteVideoRespondLiveData
            .observe(viewLifecycleOwner) { response ->
                if (response != null) {
                    // The dialog appears only while the page is visible, but any non-loading
                    // result, success or failure, ends select mode and dismisses it.
                    if (response.isLoading()) {
                        if (isSupportVisible()) {
                            loadingDialog.showLoading(getString(R.string.camera_delete_video_tips))
                        }
                    } else {
                        albumViewModel.updateSelectMode(false)
                        loadingDialog.dismiss()
                    }
                }
            }

        // Gives the adapter an empty list before observing, so the first setDiffNewData has a list
        // to compare against.
        videoAdapter.setNewInstance(mutableListOf())
        albumViewModel.getAlbumListState(currentType).albumListLiveData
            .observe(viewLifecycleOwner) { albumItems ->
                if (albumItems.isEmpty()) {
                    videoAdapter.setNewInstance(mutableListOf())
                    mRecyclerView.scrollToPosition(0)
                } else {
                    videoAdapter.setDiffNewData(albumItems.toMutableList())
                }
            }
        albumViewModel.reselectedTabLiveEvent.observe(viewLifecycleOwner) {
            if (it == currentType) {
                mRecyclerView.scrollToPosition(0)
            }
        }
        albumViewModel.getInSelectModeLiveData().observe(viewLifecycleOwner) {
            setSelectMode(it)
        }
    }

    private fun performRefresh() {
        onRefresh()
    }

    /**
     * Acts only on a real change, so the same value delivered again does not clear the selection
     * or rebind rows.
     */
    private fun setSelectMode(inSelectMode: Boolean) {
        val oldMode = selectMode
        selectMode = inSelectMode
        if (oldMode != selectMode) {
            updateSelectModeView()
        }
    }

    /**
     * The pay button is toggled only for the G100 model; other models keep the visibility the
     * layout gives it.
     */
    private fun updateEmptyState(serviceClosed: Boolean) {
        if (CameraConfig.isG100(albumViewModel.model)) {
            binding.tvBtn.visibility = if (serviceClosed) View.VISIBLE else View.GONE
        }
    }

    /**
     * Entering select mode locks refresh and load-more; leaving clears isSelected on every item,
     * restores both from isEnableRefresh and isEnableLoadMore, and rebinds all rows with the
     * "select" payload.
     */
    private fun updateSelectModeView() {
        if (selectMode) {
            updateRefreshEnable(false)
            updateLoadMoreEnable(false)
        } else {
            videoAdapter.data.forEach {
                (it as ItemEntity<*>).isSelected = false
            }
            updateRefreshEnable(isEnableRefresh())
            updateLoadMoreEnable(isEnableLoadMore())
            videoAdapter.notifyItemRangeChanged(0, videoAdapter.itemCount, "select")
        }
        videoAdapter.notifyChangeToSelectMode(selectMode)
    }

    override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> {
        return videoAdapter
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // Two spans per row, and a sticky header takes both: a header at position 0 fills its row,
        // then items 1 and 2 sit side by side.
        return StickyHeadersGridLayoutManager<AlbumListAdapter>(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (videoAdapter.isStickyHeader(position)) {
                        2
                    } else {
                        1
                    }
                }
            }
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_album_list_fragment
    }

    override fun getViewModel(): BaseRefreshViewModel {
        return albumViewModel
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun isEnableLoadMore(): Boolean {
        return true
    }

    override fun isEnableRefresh(): Boolean {
        // Refresh is off only when the view model's current type set is exactly setOf(999).
        return albumViewModel.currentTypeLiveData.value != setOf(999)
    }

    /**
     * A hidden page reports load-more as complete without asking the view model, so the module
     * does not stay in its loading state.
     */
    override fun loadMore() {
        if (isSupportVisible()) {
            super.loadMore()
            albumViewModel.loadMore(activity, currentType, true)
        } else {
            mLoadMoreModule?.loadMoreComplete()
            mIsLoadingMore = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog.newInstance(context)
        did = albumViewModel.did
        // The "type" int array becomes a set, for example [1, 2] gives {1, 2}; if it is missing,
        // setOf(0) is used.
        currentType = arguments?.getIntArray("type")?.toSet() ?: setOf(0)
        setTitle("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registration happens in onViewCreated and is undone here, so events only arrive while
        // the view exists; the isRegistered check avoids unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDispatchEvent(event: GalleryRefreshEvent) {
        if (did == event.did) {
            albumViewModel.refresh(activity, event.types)
        }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
    }

    override fun onRefresh() {
        super.onRefresh()
        albumViewModel.refresh(activity, currentType)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        val state = albumViewModel.getAlbumListState(currentType)
        // The pending-refresh flag is cleared before refreshing, so it fires once per request; the
        // refresh is posted to the refresh layout's queue rather than run inside this callback.
        if (state.needRefresh) {
            state.needRefresh = false
            mSwipeRefreshLayout.post {
                performRefresh()
            }
        }
        changeMode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mRecyclerView.setPadding(
            resources.getDimensionPixelOffset(R.dimen.px12), 0,
            resources.getDimensionPixelOffset(R.dimen.px12), 0
        )
        // Load-more starts when the list is 15 items from its end.
        mLoadMoreModule?.preLoadNumber = 15
        initObserver()
        initLoadMoreObserver()
        needAutoRefresh = true
        // Observers do not deliver before the view lifecycle starts, so the diff callback is in
        // place before the first setDiffNewData.
        videoAdapter.setDiffCallback(AlbumListDiffCallback())
        binding.tvBtn.setOnClickListener {
            JumpToPageUtil.jumpToStoragePayPage()
        }
        binding.rvItems.itemAnimator = DefaultItemAnimator()
    }

    override fun showApiError(msg: String?) {
        super.showApiError(msg)
    }

    override fun showEmpty() {
        super.showEmpty()
        // Shows the page's own empty layout in addition to the base class's empty state;
        // showSuccess hides it again.
        binding.publicEmptyLayout.visibility = View.VISIBLE
    }

    override fun showLoading(msg: String?) {
        super.showLoading(msg)
    }

    override fun showNetError(msg: String?) {
        super.showNetError(msg)
    }

    override fun showSuccess(msg: String?) {
        super.showSuccess(msg)
        binding.publicEmptyLayout.visibility = View.GONE
    }

    private val androidExtensionsImpl = AndroidExtensionsImpl()

    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? =
        androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
}
