package com.drabevan.module.camera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.camera.melnovik.album.entity.TabEntity
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.adapter.entity.ColorLabelEntity
import com.drabevan.module.camera.ui.adapter.entity.FilterEntity
import com.drabevan.module.camera.ui.adapter.entity.TextLabelEntity
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.widget.BaseCameraFragment
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip

class CameraPlaybackFragment : BaseCameraFragment() {


    private var tmpSelectedPackageTypeList: MutableSet<Int> = mutableSetOf()
    /**
     * Null means nothing is selected in that filter group.
     */
    private var tmpSelectedEventRoomList: Set<String>? = null
    private var tmpSelectedEventDeviceTypeList: Set<String>? = null
    private var tmpSelectedEventColorList: Set<String>? = null
    private var tmpLocalSelectedPackageTypeList: MutableSet<Int> = mutableSetOf()

    var recordBeanDateWrappers: List<RecordBeanDateWrapper> = mutableListOf()

    private var currentTooltip: SimpleTooltip? = null

    private lateinit var toolTipBg: SimpleTooltip

    private var tipList: List<GuideTipEntity> = mutableListOf()
    private var currentStep = 0

    /**
     * The guide defaults to enabled until it is turned off.
     */
    private fun getTimelineGuideEnable(): Boolean {
        return Prefer.getBoolean("camera_cloud_timeline_device_guide", true, "camera_device_sp")
    }

    private fun setTimelineGuideEnable(value: Boolean) {
        Prefer.putBoolean("camera_cloud_timeline_device_guide", value, "camera_device_sp")
    }

    /**
     * The red dot defaults to shown until it is turned off.
     */
    private fun getSwitchSourceRedDotEnable(): Boolean {
        return Prefer.getBoolean("camera_switch_source_red_dot", true, "camera_device_sp")
    }

    private fun setSwitchSourceRedDotEnable(isEnable: Boolean) {
        Prefer.putBoolean("camera_switch_source_red_dot", isEnable, "camera_device_sp")

    }

    /**
     * Every assignment, even of the same value, lays out again and refreshes the system UI.
     */
    private var isPortraitFullScreen: Boolean = false
        set(value) {
            field = value
            handlePortraitFullScreenState()
            updateSystemUI()
        }

    private var isAnimating: Boolean = false

    /**
     * The key is prefixed with the device id, so each device keeps its own source type.
     */
    fun setDataSourceType(type: Int) {
        SPUtils.put(
            context,
            cameraRootViewModel.did + "camera_playback_data_source_type",
            type,
            "share_data"
        )
    }

    private fun getTitle(entity: TabEntity): String {
        // A titleResId of -1 means there is no resource and the plain string is used.
        val title: String = if (entity.titleResId == -1) {
            entity.titleStr
        } else {
            getString(entity.titleResId)
        }
        return title

    }


    /**
     * Empty input gives an empty list. Any other input always gives three groups in the order room
     * (1), device type (2), color (3), even when a group has no labels.
     */
    private fun getFilterEntityList(data: List<EventConditionEntity>): List<FilterEntity<*>> {
        if (data.isEmpty()) {
            return mutableListOf()
        }
        // 筛选出包含文本和颜色标签的事件的集合
        val eventRoomSet = mutableSetOf<TextLabelEntity>()
        val eventDeviceTypeSet = mutableSetOf<TextLabelEntity>()
        val eventColorSet = mutableSetOf<ColorLabelEntity>()
        // A room or device type needs both its id and its name, or it is skipped. The sets merge
        // repeats only as far as the label's equality allows.
        data.forEach { entity ->
            entity.positionId?.let { positionId ->
                entity.positionName?.let { positionName ->
                    eventRoomSet.add(
                        TextLabelEntity(id = positionId, text = positionName)
                    )
                }
            }

            entity.appDeviceTypeConditionDTOList?.forEach { deviceTypeEntity ->
                deviceTypeEntity.categoryValue?.let { categoryValue ->
                    deviceTypeEntity.categoryName?.let { categoryName ->
                        eventDeviceTypeSet.add(
                            TextLabelEntity(
                                id = categoryValue, text = categoryName
                            )
                        )
                    }

                }
            }

            entity.color?.let { color ->
                eventColorSet.add(
                    ColorLabelEntity(colorStr = color)
                )
            }
        }


        // 回显选中状态
        eventRoomSet.forEach { labelEntity ->
            labelEntity.isSelected = tmpSelectedEventRoomList?.contains(labelEntity.id) == true
        }
        eventDeviceTypeSet.forEach { labelEntity ->
            labelEntity.isSelected =
                tmpSelectedEventDeviceTypeList?.contains(labelEntity.id) == true
        }
        // Colors are matched back by color string, rooms and device types by id. A null selection
        // set leaves every label unselected.
        eventColorSet.forEach { labelEntity ->
            labelEntity.isSelected =
                tmpSelectedEventColorList?.contains(labelEntity.colorStr) == true
        }

        return mutableListOf(
            FilterEntity(
                type = 1,
                name = getString(R.string.home_position_filter_room),
                labelList = eventRoomSet.toList()
            ),

            FilterEntity(
                type = 2,
                name = getString(R.string.app_camera_related_events_type_device),
                labelList = eventDeviceTypeSet.toList()
            ),

            FilterEntity(
                type = 3,
                name = getString(R.string.app_camera_related_events_color),
                labelList = eventColorSet.toList(),
                spanCount = 1,
            )
        )
    }

    // 包裹移除（28）与包裹检测（18）两种事件选项，按本地已选类型回显选中状态
    private fun getLocalPackageDetectionAndDisappearChoices(): List<FaceCheckableAdapter.FaceChoice<Int>> {
        // This matches the method below except that it reads the local selection set, so keep the
        // two in step. Removed is always listed before detected.
        val choices = mutableListOf<FaceCheckableAdapter.FaceChoice<Int>>()
        val removedChoice = FaceCheckableAdapter.FaceChoice(
            getString(R.string.app_camera_filter_package_removed), 28
        )
        removedChoice.isSelected = tmpLocalSelectedPackageTypeList.contains(28)
        val detectedChoice = FaceCheckableAdapter.FaceChoice(
            getString(R.string.app_camera_filter_package_detected), 18
        )
        detectedChoice.isSelected = tmpLocalSelectedPackageTypeList.contains(18)
        choices.add(removedChoice)
        choices.add(detectedChoice)
        return choices
    }

    // 包裹移除（28）与包裹检测（18）两种事件选项，按已选类型回显选中状态
    private fun getPackageDetectionAndDisappearChoices(): List<FaceCheckableAdapter.FaceChoice<Int>> {
        val choices = mutableListOf<FaceCheckableAdapter.FaceChoice<Int>>()
        val removedChoice = FaceCheckableAdapter.FaceChoice(
            getString(R.string.app_camera_filter_package_removed), 28
        )
        removedChoice.isSelected = tmpSelectedPackageTypeList.contains(28)
        val detectedChoice = FaceCheckableAdapter.FaceChoice(
            getString(R.string.app_camera_filter_package_detected), 18
        )
        detectedChoice.isSelected = tmpSelectedPackageTypeList.contains(18)
        choices.add(removedChoice)
        choices.add(detectedChoice)
        return choices
    }

    private fun handlePortraitFullScreenState() {
        // Only portrait devices change their constraints; a missing config counts as not portrait.
        if (cameraViewModel.configEntity?.isPortraitDevice != true) return
        val constraintLayout = binding.root
        // Posting waits for layout so the container height is known. If the height is still 0, the
        // whole pass is skipped.
        constraintLayout.post {
            val containerHeight = constraintLayout.height
            if (containerHeight == 0) return@post
            defaultTransition()

            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)

            // 从 ViewModel 获取当前状态
            val fullScreenState: CameraViewModel.PortraitFullScreenState? =
                cameraRootViewModel.portraitFullScreenStateLiveData.value
            // 获取配置实体，如果 dimensionRatio 为 null，则默认为 "3:4"
            val dimensionRatio: String = cameraViewModel.configEntity?.dimensionRatio ?: "3:4"


            // Any state other than PortraitClear, including null, takes the split layout.
            if (fullScreenState is CameraViewModel.PortraitFullScreenState.PortraitClear) {
                // 纯净模式：播放器占满父布局，中间控件和底部面板移到父布局底部之下且高度为 0
                val playerContainerId = R.id.fl_container_top
                val bottomPanelId = R.id.fl_container_bottom
                val centerControlId = R.id.center_control

                constraintSet.connect(centerControlId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.constrainHeight(centerControlId, 0)
                constraintSet.connect(
                    bottomPanelId,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                constraintSet.constrainHeight(bottomPanelId, 0)

                // 播放器容器：四边与父布局对齐
                constraintSet.constrainHeight(playerContainerId, 0)

                // The ratio is cleared so the player fills all four edges instead of keeping its
                // aspect.
                constraintSet.setDimensionRatio(playerContainerId, null)
                constraintSet.connect(
                    playerContainerId,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    playerContainerId,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                constraintSet.connect(
                    playerContainerId,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    playerContainerId,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )

            } else {
                val playerContainerId = R.id.fl_container_top
                val bottomPanelId = R.id.fl_container_bottom
                val centerControlId = R.id.center_control

                // 中间的控件容器
                constraintSet.constrainHeight(
                    centerControlId,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                // 竖屏全屏时底部区域使用的固定高度
                val bottomPanelHeight =
                    resources.getDimensionPixelSize(R.dimen.px240)
                // Before the first layout the panel has no height yet, so it is measured against
                // the container bounds with AT_MOST.
                val bottomPanelHeightRealHeight =
                    if (binding.bottomPanel.height == 0) {
                        val specW = View.MeasureSpec.makeMeasureSpec(constraintLayout.width, View.MeasureSpec.AT_MOST)
                        val specH = View.MeasureSpec.makeMeasureSpec(constraintLayout.height, View.MeasureSpec.AT_MOST)
                        binding.bottomPanel.measure(specW, specH)
                        binding.bottomPanel.measuredHeight
                    } else {
                        binding.bottomPanel.height
                    }

                // The panel takes 55% of the container when not in full screen, for example 2000 *
                // 0.55 = 1100.
                val oldBottomPanelHeight = (containerHeight * 0.55f).toInt()
                // This is the target panel height minus the panel's real height. Example: not full
                // screen, container 2000 and real panel 300 give 1100 - 300 = 800. In full screen
                // the target is px240 instead, so the result can be small or negative.
                val tmpBottomPanelHeight =
                    (if (!isPortraitFullScreen) oldBottomPanelHeight else bottomPanelHeight) - bottomPanelHeightRealHeight
                // Parses "X:Y". A missing or non-numeric part falls back to the matching part of
                // 3:4.
                val parts = dimensionRatio.split(":")
                val ratioX = parts.getOrNull(0)?.toFloatOrNull() ?: 3f
                val ratioY = parts.getOrNull(1)?.toFloatOrNull() ?: 4f
                // 播放器按比例显示后剩余的高度
                val playerContainerHeight =
                    containerHeight - bottomPanelHeightRealHeight - (constraintLayout.width * ratioY / ratioX).toInt()
                // 竖屏全屏且剩余高度足够时，播放器按 dimensionRatio 显示
                val is16x9 = isPortraitFullScreen && playerContainerHeight >= tmpBottomPanelHeight

                when (is16x9) {
                    true -> {
                        // 播放器按比例显示，中间控件紧随其下，底部面板填满剩余空间
                        constraintSet.constrainHeight(playerContainerId, 0)
                        constraintSet.setDimensionRatio(playerContainerId, dimensionRatio)
                        // The bottom links are cleared so the ratio alone sizes the player. The
                        // center control then hangs under it instead of stretching it.
                        constraintSet.clear(playerContainerId, ConstraintSet.BOTTOM)
                        constraintSet.clear(centerControlId, ConstraintSet.BOTTOM)
                        constraintSet.connect(centerControlId, ConstraintSet.TOP, playerContainerId, ConstraintSet.BOTTOM)
                        constraintSet.constrainHeight(bottomPanelId, 0)
                        constraintSet.connect(
                            bottomPanelId,
                            ConstraintSet.TOP,
                            centerControlId,
                            ConstraintSet.BOTTOM
                        )
                        constraintSet.connect(
                            bottomPanelId,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM
                        )
                    }
                    // 底部面板使用计算出的固定高度，播放器填满上方剩余空间
                    false -> {
                        constraintSet.constrainHeight(playerContainerId, 0)
                        constraintSet.setDimensionRatio(playerContainerId, null)
                        constraintSet.connect(
                            playerContainerId,
                            ConstraintSet.BOTTOM,
                            centerControlId,
                            ConstraintSet.TOP
                        )
                        constraintSet.connect(
                            centerControlId,
                            ConstraintSet.TOP,
                            playerContainerId,
                            ConstraintSet.BOTTOM
                        )
                        constraintSet.connect(
                            centerControlId,
                            ConstraintSet.BOTTOM,
                            bottomPanelId,
                            ConstraintSet.TOP
                        )
                        // A result of exactly 0 is read as MATCH_CONSTRAINT rather than as zero
                        // height.
                        constraintSet.constrainHeight(bottomPanelId, tmpBottomPanelHeight)
                        constraintSet.connect(
                            bottomPanelId,
                            ConstraintSet.TOP,
                            centerControlId,
                            ConstraintSet.BOTTOM
                        )
                        constraintSet.connect(
                            bottomPanelId,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM
                        )
                    }
                }
            }
            // 应用变更到父容器
            constraintSet.applyTo(constraintLayout)
        }
    }


    private fun isCurrentPanelIsOpen(): Boolean {
        // The panel counts as open whenever its end padding is non-zero; zero end padding means
        // closed, which matches the open flag set when the animation ends.
        val isOpen = binding.panel.paddingEnd == 0
        return !isOpen
    }


    /**
     * 打开关闭面板动画
     * @param startValue Int 起始值
     * @param endValue Int 结束值
     */
    private fun openClosePanelAnimation(startValue: Int, endValue: Int) {
        // 非动画状态下才允许打开动画
        if (!isAnimating) {
            // Calls made while an animation runs are dropped, not queued, so the panel ends at the
            // first target.
            val animator = ValueAnimator.ofInt(startValue, endValue)

            animator.duration = 300

            // Only end padding is animated; the other three paddings are kept as they are.
            animator.addUpdateListener {
                val animatedValue = it.animatedValue as Int
                binding.panel.setPaddingRelative(
                    binding.panel.paddingStart,
                    binding.panel.paddingTop,
                    animatedValue,
                    binding.panel.paddingBottom
                )
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                /**
                 * Notifies the end of the animation. This callback is not invoked
                 * for animations with repeat count set to INFINITE.
                 *
                 * @param animation The animation which reached its end.
                 */
                override fun onAnimationEnd(animation: Animator) {
                    // 同步更新面板开关状态
                    cameraRootViewModel.currentPanelOpenStatusLiveData.value = endValue != 0
                    // The flag is cleared only here, so a new animation can start only after this
                    // one ends.
                    isAnimating = false
                }
            })
            animator.start()
            isAnimating = true
        }
    }

}
