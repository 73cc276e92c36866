/*
 * Hosts one of two child fragments for album playback, a list and a timeline, and switches between
 * them by a timeline style. On view creation a coroutine shows a loading dialog, reads an
 * AlbumConfigEntity from the arguments, initialises the timeline view model and its tabs, and then
 * resolves the style from preferences or from the camera model. An observer on the playback view
 * model's style LiveData swaps the visible child and saves each style per device id. The album,
 * timeline and playback view models come from the owner returned by CameraUtils.getRootFragment,
 * while the event-detail view model belongs to this fragment and its state drives a coordinator
 * that shows or dismisses event details. Two confirmation dialogs route deletions to the album
 * view model.
 */
package com.drabevan.module.camera.melnovik.album.playback

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.CalendarDialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.FormatUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.AlbumTimelineViewModel
import com.drabevan.module.camera.melnovik.album.AlbumViewModel
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.melnovik.album.mutliple_tag.MultipleTagEventDetailCoordinator
import com.drabevan.module.camera.melnovik.album.mutliple_tag.MultipleTagEventDetailViewModel
import com.drabevan.module.camera.config.AlbumConfigEntity
import com.drabevan.module.camera.utils.CameraUtils
import com.drabevan.module.camera.utils.PrefUtils
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel
import com.drabevan.module.facemanager.ui.fragment.face.FaceListAdapter
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Calendar

class CompoundAlbumPlaybackBottomFragment : BaseFragment(),
    AndroidExtensions by AndroidExtensionsImpl() {
    private var currentShowFragment: Fragment? = null
    private val TAG = "javaClass"
    /**
     * Scoped to the owner from CameraUtils.getRootFragment rather than to this fragment, so the
     * instance can outlive this fragment's view and be read by other fragments under that owner.
     */
    private val albumViewModel by viewModels<AlbumViewModel>(ownerProducer = { CameraUtils.getRootFragment(this) })
    val albumTimelineViewModel by viewModels<AlbumTimelineViewModel>(ownerProducer = { CameraUtils.getRootFragment(this) })
    private val cameraPlaybackViewModel by viewModels<CameraPlaybackViewModel>(ownerProducer = { CameraUtils.getRootFragment(this) })

    val eventDetailViewModel by viewModels<MultipleTagEventDetailViewModel>()
    /**
     * Created on the first show or dismiss. NONE mode works because access only comes from the
     * state collection in lifecycleScope, which runs on the main thread.
     */
    private val multipleTagEventDetailCoordinator by lazy(LazyThreadSafetyMode.NONE) {
        MultipleTagEventDetailCoordinator(
            this, eventDetailViewModel, albumTimelineViewModel
        )
    }

    private lateinit var dialogFragment: CalendarDialogFragment
    private var faceListAdapter: FaceListAdapter? = null
    var mDeleteDialog: SecondaryConfirmationDialog? = null
    var mTipsAnimator: ObjectAnimator? = null
    var mTipsAnimDisposable: Disposable? = null
    var endValue = 0f
    /**
     * Midnight of the current day in the default time zone, computed in onViewCreated.
     */
    private var todayInMs: Long = 0
    private var recordBeanresult: ArrayList<RecordBeanDateWrapper> = ArrayList()

    // 增加标记，是否只展示一个tab
    private val onlyOneTab = true
    private var showItems = mutableListOf<ItemEntity<*>>()

    /**
     * The factory is only used when the child manager has no fragment under the tag, so a fragment
     * restored by the manager is reused instead of this instance.
     */
    private val listFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AlbumPlaybackListFragmentV2() }
    private val timelineFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AlbumPlaybackTimelineFragment() }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_album_playback_bottom_fragment
    }

    override fun getNavigationBgColor(): Int {
        return android.R.color.black
    }

    private val albumListLiveDataObserver = Observer<List<ItemEntity<*>>> {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun removeObservers() {

    }

    /**
     * The result is inverted: it returns true when the content is rejected, after showing a toast.
     * The checks run in order: empty or null, then the format check, then length. For example, a
     * 41-character string that passes the format check gets the camera_name_too_long toast and
     * returns true.
     */
    private fun checkContent(content: String?): Boolean {
        if (TextUtils.isEmpty(content)) {
            CameraUtils.showToast(getString(R.string.other_name_can_not_null))
            return true
        } else if (!FormatUtils.isPosDevServiceFormatValid(content)) {
            CameraUtils.showToast(getString( R.string.device_dialog_limit_character))
            return true
        } else if (content != null && content.length > 40) {
            CameraUtils.showToast(getString(R.string.camera_name_too_long))
            return true
        } else {
            return false
        }
    }

    override fun onBackPressedSupport(): Boolean {
        return super.onBackPressedSupport()
    }

    /**
     * The guards make repeated calls harmless: a disposed subscription or an idle animator is left
     * alone.
     */
    private fun disposeTipsAnim() {
        if (mTipsAnimDisposable != null && !mTipsAnimDisposable!!.isDisposed) {
            mTipsAnimDisposable!!.dispose()
        }

        if (mTipsAnimator != null && mTipsAnimator!!.isRunning) {
            mTipsAnimator!!.cancel()
        }
    }

    /**
     * Collection is tied to the view lifecycle, so it stops when the view is destroyed. Null
     * states are skipped.
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        eventDetailViewModel.state.filterNotNull().onEach {
            handleEventDetailState(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * A state carrying a seekItem is ignored entirely, neither shown nor dismissed. A show state
     * with null or empty typeListInfo also does nothing, leaving any open detail as it is.
     */
    private fun handleEventDetailState(it: MultipleTagEventDetailViewModel.DetailState) {
        if (it.seekItem != null) {
            return
        }
        if (it.isShow) {
            val events = it.events
            if (events != null && events.typeListInfo.isNotEmpty()) {
                multipleTagEventDetailCoordinator.show(events)
            }
        } else {
            multipleTagEventDetailCoordinator.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // invokeOnCompletion dismisses the loading dialog on every outcome: normal end, the early
        // return when no config argument exists, or cancellation with the view. On the early
        // return no style is resolved and no child fragment is shown.
        viewLifecycleOwner.lifecycleScope.launch {
            showLoadingDialog()
            val config = arguments?.getParcelable<AlbumConfigEntity>("config") ?: return@launch
            albumTimelineViewModel.init(config)
            albumTimelineViewModel.prepareTabList()
            // Union of every tab's type ids with duplicates removed; tabs with ids {1,2} and {2,3}
            // give {1,2,3}.
            val typeSet = albumTimelineViewModel.tabList
                .flatMap { it.typeIds }
                .toSet()
            albumTimelineViewModel.updateCurrentType(activity, typeSet)
            //相册列表
            initListStyle(config)
        }.invokeOnCompletion {
            dismissDialog()
        }
        albumTimelineViewModel.multiChoiceMode = true
        albumTimelineViewModel.isGroupType = false

        // The payload is cast without a check, so the event is expected to carry a List<FaceInfo>.
        LiveEventBus.get("SyncFaceInfo", List::class.java).observe(viewLifecycleOwner) {
            albumTimelineViewModel.updateFaceInfoMapByFaceList((it as List<FaceInfo>))
        }

        LiveEventBus.get("CameraFaceNameUpdate", LongArray::class.java)
            .observe(viewLifecycleOwner) { shouldObserver ->
                shouldObserver.forEach {
                    if (albumViewModel.faceIdArray != null && albumViewModel.faceIdArray!!.contains(
                            it
                        )
                    ) {
                        return@forEach
                    }
                }
            }
        // Clears the time fields to get the start of today in milliseconds.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        todayInMs = calendar.timeInMillis
    }

    /**
     * Resolution order: the stored name for this device id, then a default by model. With no
     * stored style or no context, the name is empty and getByName is expected to give null. For
     * example, model "lumi.camera.acn005" with nothing stored falls back to EVENT, and any other
     * model falls back to TIMELINE. The timeline child is shown first whatever the style; the
     * observer below swaps to the list only if the LiveData delivers EVENT.
     */
    private fun initListStyle(config: AlbumConfigEntity) {
        val did = config.did
        val styleName = getTimelineStyleForDid(did)
        val isSeekingSupported = config.model in listOf("lumi.camera.acn005", "lumi.camera.agl002")
        var style = CameraPlaybackViewModel.TimelineStyle.getByName(styleName)
        if (style == null) {
            style = if (isSeekingSupported) {
                CameraPlaybackViewModel.TimelineStyle.EVENT
            } else {
                CameraPlaybackViewModel.TimelineStyle.TIMELINE
            }
        }
        showAlbumPlaybackTimelineFragment()
        cameraPlaybackViewModel.style = style

        // This runs after a suspension, so the view may already be gone; viewLifecycleOwner throws
        // when no view exists.
        if (isViewValid) {
            cameraPlaybackViewModel.styleLiveData.observe(viewLifecycleOwner) {
                if (it == CameraPlaybackViewModel.TimelineStyle.EVENT) {
                    showAlbumPlaybackListFragment()
                } else if (it == CameraPlaybackViewModel.TimelineStyle.TIMELINE) {
                    showAlbumPlaybackTimelineFragment()
                }
                // Every emission, including any initial delivery, is saved under the key built
                // from the timeline view model's did.
                saveTimelineStyleForDid(albumTimelineViewModel.did, it!!)
            }
        }
    }

    private fun saveTimelineStyleForDid(did: String, style: CameraPlaybackViewModel.TimelineStyle) {
        context?.let { PrefUtils.putString(it, getTimelineStyleKey(did), style.name) }
    }

    private fun getTimelineStyleForDid(did: String): String =
        context?.let { PrefUtils.getString(it, getTimelineStyleKey(did)) } ?: ""

    /**
     * The prefix is joined to the id with no separator: did "abc" gives "timeline_styleabc".
     */
    private fun getTimelineStyleKey(did: String): String =
        KEY_TIMELINE_STYLE + did


    /**
     * The current type array only reaches a newly created list fragment; one already in the
     * manager keeps the arguments it was created with.
     */
    private fun showAlbumPlaybackListFragment() {
        switchFragment(TAG_LIST, albumViewModel.currentType.toIntArray()) {
            listFragment
        }
    }

    private fun showAlbumPlaybackTimelineFragment() {
        switchFragment(TAG_TIMELINE, albumTimelineViewModel.currentType.toIntArray()) {
            timelineFragment
        }
    }

    /**
     * The fragment is looked up by tag, and only created, with the type array in its arguments,
     * when missing. If it is already the current one the method returns early, leaving the begun
     * transaction uncommitted. Otherwise it is added to fl_container if not yet added, then shown.
     * commitAllowingStateLoss lets the switch go through after state is saved, at the cost of the
     * transaction being lost if the state is restored.
     */
    private fun switchFragment(tag: String, type: IntArray, create: () -> BaseFragment) {
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        var show = fm.findFragmentByTag(tag)
        if (show == null) {
            show = create.invoke()
            show.arguments = Bundle().apply {
                putIntArray(KEY_ARGUMENTS_TYPE, type)
            }
        }
        if (currentShowFragment == show) return
        currentShowFragment = show
        val hide = fm.findFragmentByTag(if (tag == TAG_LIST) TAG_TIMELINE else TAG_LIST)
        if (!show.isAdded) {
            ft.add(R.id.fl_container, show, tag)
        }
        ft.show(show)
        if (hide is AlbumPlaybackListFragmentV2) {
            ft.hide(hide)
        }
        ft.commitAllowingStateLoss()
    }


    /**
     * 显示全部删除dialog
     */
    private fun showAllFilesDeleteDialog() {
        // Dismisses any earlier dialog first so only one delete dialog is held in mDeleteDialog.
        mDeleteDialog?.dismiss()
        // The extra hint appears only when the current type set is exactly {999}; otherwise the
        // content is empty.
        mDeleteDialog = SecondaryConfirmationDialog()
            .setTitle(getString(R.string.camera_confirm_to_delete_all_files))
            .setContentInfo(if (albumViewModel.currentType == setOf(999)) getString(R.string.camera_album_delete_pop_hint) else "")
            .setCancelClickListener(
                getString(R.string.common_cancel),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, data: String?) {
                        dialog.dismiss()
                    }
                }
            )
            .setConfirmClickListener(getString(R.string.doorlock_delete), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, data: String?) {
                    // Deletes every album of the current type, passing this fragment to the view
                    // model, then closes the dialog.
                    albumViewModel.deleteAllAlbums(this@CompoundAlbumPlaybackBottomFragment,
                        albumViewModel.currentType)
                    dialog.dismiss()
                }
            })
        mDeleteDialog?.show(childFragmentManager, null)
    }

    private fun showSelectedFilesDeleteDialog() {
        mDeleteDialog?.dismiss()
        // Built like the delete-all dialog, but the confirm button deletes only the selected
        // videos of the current type.
        mDeleteDialog = SecondaryConfirmationDialog()
            .setTitle(getString(R.string.camera_confirm_to_delete_selected_files))
            .setContentInfo(if (albumViewModel.currentType == setOf(999)) getString(R.string.camera_album_delete_pop_hint) else "")
            .setCancelClickListener(
                getString(R.string.common_cancel),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, data: String?) {
                        dialog.dismiss()
                    }
                }
            )
            .setConfirmClickListener(getString(R.string.doorlock_delete), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, data: String?) {
                    albumViewModel.deleteSelectedVideos(this@CompoundAlbumPlaybackBottomFragment,
                        albumViewModel.currentType, false)
                    dialog.dismiss()
                }
            })
        mDeleteDialog?.show(childFragmentManager, null)
    }

    /**
     * runCatching turns any exception from these checks into false.
     */
    private val isViewValid: Boolean
        get() = runCatching {
            isAdded && view != null && !isDetached
        }.getOrDefault(false)


    companion object {
        // Key under which switchFragment stores the type array in a new child's arguments.
        const val KEY_ARGUMENTS_TYPE = "type"
        // Each tag also finds the other child during a switch: TAG_LIST maps to TAG_TIMELINE and
        // any other tag to TAG_LIST.
        private const val TAG_LIST = "AlbumPlaybackListFragment"
        private const val TAG_TIMELINE = "AlbumPlaybackTimelineFragment"

        // Prefix of the preference key that stores the timeline style name for each device id.
        private const val KEY_TIMELINE_STYLE = "timeline_style"

    }

}
