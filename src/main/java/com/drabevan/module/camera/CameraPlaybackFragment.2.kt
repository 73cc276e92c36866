package com.drabevan.module.camera

import android.util.Base64
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.drabevan.external.utils.SPUtils
import com.drabevan.module.camera.melnovik.album.AlbumFragment
import com.drabevan.module.camera.melnovik.album.AlbumTimelineViewModel
import com.drabevan.module.camera.melnovik.album.AlbumViewModel
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.camera.melnovik.album.entity.FaceInfo
import com.drabevan.module.camera.melnovik.album.playback.CompoundAlbumPlaybackBottomFragment
import com.drabevan.module.camera.melnovik.album.playback.CompoundAlbumPlaybackTimelineTopFragment
import com.drabevan.module.camera.melnovik.album.playback.CompoundP2pPlaybackBottomFragment
import com.drabevan.module.camera.melnovik.album.playback.CompoundP2pPlaybackTopFragment
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.databinding.LmCameraFragmentCompoundPlaybackBinding
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter.FaceChoice
import com.drabevan.module.camera.ui.dialog.FilterAIDialogFragment
import com.drabevan.module.camera.utils.image.EncryptImageUrl
import com.drabevan.module.camera.viewmodel.CameraOldAssociateEventViewModel
import com.drabevan.module.camera.viewmodel.CameraP2pPlaybackViewModel
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel.TimelineStyle
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.widget.BaseCameraFragment
import java.nio.charset.Charset

/**
 * Playback screen that hosts the album and P2P playback tab fragments and builds the filter
 * choices for faces and vehicles.
 */
class CameraPlaybackFragment : BaseCameraFragment() {

    companion object

    internal val cameraRootViewModel: CameraViewModel by lazyActivityViewModels()
    internal val cameraPlaybackViewModel: CameraPlaybackViewModel by lazyActivityViewModels()

    /**
     * Inflated once on first access and reused for the life of this fragment instance.
     */
    internal val binding: LmCameraFragmentCompoundPlaybackBinding by lazy {
        LmCameraFragmentCompoundPlaybackBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this fragment rather than the activity, and built for the device id held by the
     * root view model.
     */
    private val cameraP2pPlaybackViewModel by lazyViewModels {
        CameraP2pPlaybackViewModel(cameraRootViewModel.did)
    }
    private val albumViewModel: AlbumViewModel by lazyActivityViewModels()
    internal val cameraViewModel: CameraViewModel by lazyActivityViewModels()

    private val albumTimelineViewModel: AlbumTimelineViewModel by lazyActivityViewModels()

    private val cameraOldAssociateEventViewModel: CameraOldAssociateEventViewModel by lazyActivityViewModels()

    /**
     * Created once on first use, so repeated filter openings reuse the same dialog instance.
     */
    internal val filterAIDialogFragment: FilterAIDialogFragment by lazy {
        FilterAIDialogFragment(cameraRootViewModel.did)
    }

    /**
     * Applies a new event-type filter to local P2P playback. The caller's eventTypes set is edited
     * in place and then stored as the current filter.
     */
    private fun changeLocalP2pCurrentType(
        eventTypes: MutableSet<Int>,
        selectedPackageIds: Set<Int>? = null,
    ) {
        // The comparison uses the set as passed, before any package substitution below.
        if (eventTypes == cameraOldAssociateEventViewModel.currentFilterType) {
            return
        }
        cameraOldAssociateEventViewModel.eventSelectedPackageTypeList.clear()
        cameraOldAssociateEventViewModel.eventSelectedPackageTypeList.addAll(
            selectedPackageIds ?: setOf(),
        )
        // When packages are selected, types 18 and 28 are replaced by the selected package ids.
        // For example, {18, 5} with packages {40, 41} becomes {5, 40, 41}.
        if (cameraOldAssociateEventViewModel.eventSelectedPackageTypeList
                .isNotEmpty() && (eventTypes.contains(18) || eventTypes.contains(
                28,
            ))
        ) {
            eventTypes.remove(18)
            eventTypes.remove(28)
            eventTypes.addAll(cameraOldAssociateEventViewModel.eventSelectedPackageTypeList)
        }

        // An empty filter means every type from every tab is shown.
        if (eventTypes.isEmpty()) {
            cameraOldAssociateEventViewModel.currentType =
                cameraOldAssociateEventViewModel.tabList.map { it.typeIds }.flatten().toSet()
        } else {
            cameraOldAssociateEventViewModel.currentType = eventTypes
        }

        cameraOldAssociateEventViewModel.currentFilterType = eventTypes
        // Keeps the current play position, so the filtered playback resumes at the same timestamp.
        cameraPlaybackViewModel.pendingP2pSeekingTs = cameraPlaybackViewModel.currentP2pPlayTs
    }

    /**
     * Must run before the layout change so the next layout pass is animated. Bounds changes apply
     * only to the three targeted views. The transform change and the 300 ms decelerate timing
     * apply to the whole set.
     */
    private fun defaultTransition() {
        val transitionSet = TransitionSet().apply {
            val bounds = ChangeBounds()
            val changeTransform = ChangeTransform()
            bounds.addTarget(binding.containerBottom)
            bounds.addTarget(binding.centerControl)
            bounds.addTarget(binding.containerTop)

            addTransition(
                bounds,
            ).addTransition(
                changeTransform,
            ).setInterpolator(
                DecelerateInterpolator(),
            ).setDuration(300L)
        }
        TransitionManager.beginDelayedTransition(
            binding.root,
            transitionSet,
        )
    }

    /**
     * Only event style drives the calendar from the first visible item. Timeline style ignores
     * these timestamps.
     */
    private val firstVisibleEventItemTsObserver = Observer<Long> { ts ->
        if (cameraPlaybackViewModel.style == TimelineStyle.EVENT) {
            updateCalendar(ts)
        }
    }

    private val albumViewModelByTimelineStyle
        get() = when (cameraPlaybackViewModel.style) {
            TimelineStyle.EVENT -> albumTimelineViewModel
            TimelineStyle.TIMELINE -> albumTimelineViewModel
        }

    /**
     * Returns null for an unknown tag.
     */
    private fun createFragment(tag: String): Fragment? {
        return when (tag) {
            "tab1_time_line" -> {
                CompoundAlbumPlaybackTimelineTopFragment()
            }

            "tab1_list" -> {
                CompoundAlbumPlaybackTimelineTopFragment()
            }

            "tab2" -> {
                // Posted so the date is set after the fragment is created. A missing or zero
                // playback timestamp leaves the selected date unchanged.
                post {
                    val ts = cameraRootViewModel.cameraEntity?.playbackTimestamp ?: 0L
                    if (ts > 0) albumTimelineViewModel.setCurrentSelectDateInMs(ts)
                }
                val deviceInfo = cameraRootViewModel.deviceInfo
                val entity = AlbumStartUtils.albumConfigEntity(
                    cameraRootViewModel.model, cameraRootViewModel.did,
                    cameraRootViewModel.isShared, albumViewModel.isLockOrientation, "",
                    false,
                    null,
                    null,
                    deviceInfo?.firmwareVersion,
                ).apply {
                    independent = false
                    albumStyle = 2
                    // Drops the first tab. This throws if the config has no tabs.
                    tabList.removeAt(0)
                    tabList.removeIf { tabListBean ->
                        val configEntity =
                            cameraRootViewModel.configEntity
                        // Tabs with type 22 or 27 are removed only when a config exists and lacks
                        // family protect plan support. With no config they are kept.
                        if (configEntity == null || configEntity.isSupportFamilyProtectPlan) false else {
                            tabListBean.typeIds.contains(22) || tabListBean.typeIds.contains(
                                27
                            )
                        }
                    }
                    // Move the first tab containing type 7 to the front
                    val indexOfFirst =
                        tabList.indexOfFirst { tabListBean -> tabListBean.typeIds.contains(7) }
                    if (indexOfFirst != -1) {
                        val first = tabList.removeAt(indexOfFirst)
                        tabList.add(0, first)
                    }
                }
                CompoundAlbumPlaybackBottomFragment().apply {
                    arguments = AlbumFragment.getLaunchBundle(entity)
                }
            }

            "tab3" -> CompoundP2pPlaybackTopFragment.newInstance(cameraRootViewModel.cameraEntity)

            "tab4" -> CompoundP2pPlaybackBottomFragment()

            else -> null
        }
    }

    /**
     * Per-device value stored under the did-prefixed key in the share_data file, defaulting to 0.
     * A non-Int stored value fails the cast.
     */
    private val dataSourceType: Int
        get() {
            return SPUtils.get(
                context,
                "${cameraRootViewModel.did}camera_playback_data_source_type",
                0,
                "share_data",
            ) as Int
        }

    /**
     * Builds one choice per named face group, plus a trailing stranger choice with a fixed
     * drawable instead of an image url.
     */
    internal fun getFaceChoices(
        it: AlbumViewModel,
        currentFilterType: Set<Int>,
        currentSelectFaceIds: LongArray?,
    ): List<FaceChoice<List<FaceInfo>>> {
        val choices: MutableList<FaceChoice<List<FaceInfo>>> = ArrayList()
        it.hasNameFaceGroupMap.forEach { (t, u) ->
            if (u.isEmpty()) return@forEach
            val faceInfo = u.first()
            val choice =
                faceInfo.faceName?.let { name -> FaceChoice(name, u) }
            if (!currentSelectFaceIds.isNullOrEmpty()) {
                val currentSelectFaceIdsSet =
                    currentSelectFaceIds.toSet()
                val faceIdsSet =
                    u.map { it.faceId }.toSet()

                // Selected only if the current selection covers every face id in the group. With
                // selection {1, 2, 3}, group {1, 2} is selected and group {2, 4} is not.
                if (currentSelectFaceIdsSet.containsAll(faceIdsSet)) {
                    choice?.isSelected = true
                }
            } else {
                choice?.isSelected = false
            }
            val bytesEncryKey =
                faceInfo.encryKey?.toByteArray(Charset.defaultCharset())
            // The stored key is Base64 text, decoded to raw bytes for the encrypted image url.
            val encryBytes = Base64.decode(bytesEncryKey, Base64.NO_WRAP)
            choice?.iconUrl = faceInfo.faceUrl?.let { url ->
                EncryptImageUrl(
                    url,
                    encryBytes,
                )
            }
            if (choice != null) {
                choices.add(choice)
            }
        }
        if (it.noNameFaceGroup.isNotEmpty()) {
            val choice =
                FaceChoice(
                    getString(R.string.app_camera_playbace_select_face_stranger),
                    it.noNameFaceGroup,
                    null,
                    R.drawable.lm_camera_stranger_people_dialog,
                )

            if (!currentSelectFaceIds.isNullOrEmpty()) {
                val currentSelectFaceIdsSet =
                    currentSelectFaceIds.toSet()
                val faceIdsSet =
                    it.noNameFaceGroup.map { it.faceId }.toSet()

                if (currentSelectFaceIdsSet.containsAll(faceIdsSet)) {
                    choice.isSelected = true
                }
            } else {
                choice.isSelected = false
            }
            choices.add(choice)
        }
        return choices
    }

    /**
     * Same rules as getFaceChoices, applied to vehicle groups, with an unknown-vehicle choice
     * last.
     */
    private fun getCarChoices(
        it: AlbumViewModel,
        currentFilterType: Set<Int>,
        currentSelectCarIds: LongArray?,
    ): List<FaceChoice<List<CarInfo>>> {
        val choices: MutableList<FaceChoice<List<CarInfo>>> = ArrayList()
        it.hasNameCarGroupMap.forEach { (t, u) ->
            if (u.isEmpty()) return@forEach
            val carInfo = u.first()
            val choice =
                carInfo.carName?.let { name -> FaceChoice(name, u) }

            if (!currentSelectCarIds.isNullOrEmpty()) {
                val currentSelectCarIdsSet =
                    currentSelectCarIds.toSet()
                val carIdsSet = u.map { it.carId }.toSet()
                // Selected only when every car id in the group is in the current selection.
                if (currentSelectCarIdsSet.containsAll(carIdsSet)) {
                    choice?.isSelected = true
                }
            } else {
                choice?.isSelected = false
            }
            val bytesEncryKey =
                carInfo.encryKey?.toByteArray(Charset.defaultCharset())
            val encryBytes = Base64.decode(bytesEncryKey, Base64.NO_WRAP)

            choice?.iconUrl = carInfo.carUrl?.let { EncryptImageUrl(it, encryBytes) }
            if (choice != null) {
                choices.add(choice)
            }
        }
        if (it.noNameCarGroup.isNotEmpty()) {
            val choice = FaceChoice(
                getString(R.string.app_camera_vehicle_pop_select_unknow),
                it.noNameCarGroup,
                null,
                R.drawable.lm_camera_stranger_car_dialog,
            )

            if (!currentSelectCarIds.isNullOrEmpty()) {
                val currentSelectCarIdsSet =
                    currentSelectCarIds.toSet()
                val carIdsSet =
                    it.noNameCarGroup.map { it.carId }.toSet()

                if (currentSelectCarIdsSet.containsAll(carIdsSet)) {
                    choice.isSelected = true
                }
            } else {
                choice.isSelected = false
            }
            choices.add(choice)
        }
        return choices
    }
}
