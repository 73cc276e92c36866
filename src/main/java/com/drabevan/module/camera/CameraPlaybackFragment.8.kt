package com.drabevan.module.camera

import android.content.res.Configuration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.drabevan.module.camera.melnovik.album.entity.AlbumDataExistEntity
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.camera.melnovik.album.entity.FaceInfo
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.adapter.entity.ColorLabelEntity
import com.drabevan.module.camera.ui.adapter.entity.FilterEntity
import com.drabevan.module.camera.ui.adapter.entity.TextLabelEntity
import com.drabevan.module.camera.ui.dialog.MultiChoiceDialog
import com.drabevan.module.camera.ui.dialog.MultiFaceCheckDialog
import com.drabevan.module.camera.widget.BaseCameraFragment
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import java.util.Calendar

class CameraPlaybackFragment :BaseCameraFragment(){
    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_compound_playback
    }


    private var isPortraitFullScreen = false

    private var packageTypeChoice : MultiChoiceDialog.Choice? = null
    private var localPackageTypeChoice : MultiChoiceDialog.Choice? = null
    var filterTypeDialog: MultiChoiceDialog? = null
    var faceCarCheckableDialog: MultiFaceCheckDialog? = null

    val todayCalendar = Calendar.getInstance()
    /**
     * This shares the same Calendar instance as todayCalendar, so changing its fields also changes
     * todayCalendar until calendar is given a new instance.
     */
    var calendar = todayCalendar

    val albumTimeList : List<AlbumDataExistEntity> = arrayListOf()
    var tipList : List<GuideTipEntity> = arrayListOf()
    @JvmField
    internal var recordBeanDateWrappers : MutableList<RecordBeanDateWrapper> = arrayListOf()

    var tmpCurrentSelectType: MutableSet<Int> = mutableSetOf()
    var tmpSelectedEventRoomList: MutableSet<String>? = null//选中的房间ID
    var tmpSelectedEventDeviceTypeList: MutableSet<String>? = null//选中设备类型ID
    var tmpSelectedEventColorList: MutableSet<String>? = null//选中颜色ID
    var tmpFaceIdArray: LongArray? = null//本地选中人脸
    var tmpCarIdArray: LongArray? = null//本地选中车辆
    var tmpSelectedPackageTypeList: MutableSet<Int> = mutableSetOf()//套餐相关 选中
    var tmpLocalSelectedPackageTypeList: MutableSet<Int> = mutableSetOf()//套餐相关 本地选中
    @JvmField
    internal var tmpSelectedAiTagIds: MutableSet<String> = mutableSetOf()

    var tmpP2pCurrentSelectType:MutableSet<Int> = mutableSetOf() // p2p类型
    var localTmpP2pCurrentSelectType:MutableSet<Int> = mutableSetOf() // p2p类型

    private fun updateLayoutForOrientation(orientation: Int) {
        val videoLayoutParams = binding.videoLayout.layoutParams as ConstraintLayout.LayoutParams
        val cameraPlaybackTipLayoutParams = binding.cameraPlaybackTipLayout.layoutParams as ConstraintLayout.LayoutParams
        val cameraAlbumLayoutParams = binding.cameraAlbumLayout.layoutParams as ConstraintLayout.LayoutParams
        // -1 equals ConstraintSet.UNSET and 0 equals PARENT_ID. Landscape drops the aspect ratio
        // and pins the video to the parent bottom. The px280 end padding matches the px280 width
        // given to the tip and album layouts.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoLayoutParams.dimensionRatio = null
            binding.videoLayout.setPadding(
                binding.videoLayout.paddingStart,
                binding.videoLayout.paddingTop,
                resources.getDimension(R.dimen.px280).toInt(),
                binding.videoLayout.paddingBottom)
            // The panel open state is published only when switching to landscape.
            cameraRootViewModel.currentPanelOpenStatusLiveData.value = isCurrentPanelIsOpen()
            videoLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID
            // Reassigning the params requests a new layout; mutating the object alone does not.
            binding.videoLayout.layoutParams = videoLayoutParams

            cameraPlaybackTipLayoutParams.topToTop = ConstraintSet.PARENT_ID
            cameraPlaybackTipLayoutParams.startToStart = -1
            cameraPlaybackTipLayoutParams.topToBottom = -1
            cameraPlaybackTipLayoutParams.width = resources.getDimension(R.dimen.px280).toInt()
            binding.cameraPlaybackTipLayout.layoutParams =
                cameraPlaybackTipLayoutParams

            cameraAlbumLayoutParams.startToStart = -1
            cameraAlbumLayoutParams.width = resources.getDimension(R.dimen.px280).toInt()
             binding.cameraAlbumLayout.layoutParams =
                 cameraAlbumLayoutParams

        } else {
            // Without a config entity the video falls back to a 16:9 ratio.
            val ratio = cameraRootViewModel.configEntity?.dimensionRatio ?: "16:9"
            videoLayoutParams.dimensionRatio = ratio
            videoLayoutParams.setMarginEnd( 0)
            videoLayoutParams.bottomToBottom = ConstraintSet.UNSET
            binding.videoLayout.setPadding(
                binding.videoLayout.paddingStart,
                binding.videoLayout.paddingTop,
                0,
                binding.videoLayout.paddingBottom)
            binding.videoLayout.layoutParams = videoLayoutParams

            cameraPlaybackTipLayoutParams.startToStart = 0
            cameraPlaybackTipLayoutParams.topToTop = ConstraintSet.UNSET
            cameraPlaybackTipLayoutParams.topToBottom = R.id.fl_container_top
            // Width 0 means match constraints, so the tip layout spans its start and end anchors
            // in portrait.
            cameraPlaybackTipLayoutParams.width = 0
            binding.cameraPlaybackTipLayout.layoutParams =
                cameraPlaybackTipLayoutParams

            cameraAlbumLayoutParams.startToStart = 0
            cameraAlbumLayoutParams.width = 0
            binding.cameraAlbumLayout.layoutParams =
               cameraAlbumLayoutParams
        }
    }
    internal fun updateTmpSelect(choices: ArrayList<MultiChoiceDialog.Choice>, faceChoices: List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>, carChoices: List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>, packageTypeChoices: List<FaceCheckableAdapter.FaceChoice<Int>>) {


        // Each choice value must be a Set of Int, or the casts throw. Values from several selected
        // choices merge, so {1,2} and {2,3} give {1,2,3}.
        tmpCurrentSelectType = choices.filter { it.isSelected }.flatMap { it.value as Set<*> }.map { it as Int }.toMutableSet()
        // Ids from all selected groups are concatenated without dedup. A face in two selected
        // groups appears twice.
        tmpFaceIdArray = faceChoices.filter { it.isSelected }.flatMap { (it.data as List<FaceInfo>).map { it.faceId } }.toLongArray()
        tmpCarIdArray = carChoices.filter { it.isSelected }.flatMap { (it.data as List<CarInfo>).map { it.carId } }.toLongArray()
        // Selected entries with null data are dropped.
        tmpSelectedPackageTypeList = packageTypeChoices.filter { it.isSelected }.mapNotNull { it.data }.toMutableSet()
        // 9999 标记AI套餐选项
        val aiPackageChoice = choices.find { choice ->
            val value = choice.value
            // Only the first choice whose value set contains 9999 counts here.
            value is Set<*> && value.contains(9999)
        }
        // AI tag ids survive only while that choice exists and is selected. Otherwise they are
        // cleared so stale tags don't outlive their option.
        if (aiPackageChoice == null || !aiPackageChoice.isSelected) {
            tmpSelectedAiTagIds.clear()
        }

    }
    internal fun updateTmpEventSelect(choices: List<FilterEntity<*>>) {
        // These sets are nullable. While one is null, clear and add are no-ops and that category
        // records nothing.
        tmpSelectedEventRoomList?.clear()
        tmpSelectedEventDeviceTypeList?.clear()
        tmpSelectedEventColorList?.clear()
        // Filter ids 1, 2 and 3 are handled; other ids are ignored. Labels of an unexpected type
        // are skipped.
        choices.forEach { item: FilterEntity<*> ->

            when (item.id) {
                // 房间
                1 -> item.labelsList.forEach {
                    if (it is TextLabelEntity) {
                        tmpSelectedEventRoomList?.add(it.id)
                    }
                }

                // 设备类型
                2 -> item.labelsList.forEach {
                    if (it is TextLabelEntity) {
                        tmpSelectedEventDeviceTypeList?.add(it.id)
                    }
                }

                // 颜色
                3 -> item.labelsList.forEach {
                    if (it is ColorLabelEntity) {
                        tmpSelectedEventColorList?.add(it.colorStr)
                    }
                }
            }
        }
    }

    internal fun updateLocalTmpSelect(packageTypeChoices: List<FaceCheckableAdapter.FaceChoice<Int>>) {

        tmpLocalSelectedPackageTypeList = packageTypeChoices.filter { it.isSelected }.mapNotNull { it.data }.toMutableSet()
    }



    private fun updateP2pTmpSelect(choices: ArrayList<MultiChoiceDialog.Choice>) {

        tmpP2pCurrentSelectType = choices.filter { it.isSelected }.flatMap { it.value as Set<*> }.map { it as Int }.toMutableSet()

    }

    internal fun updateLocalP2pTmpSelect(choices: ArrayList<MultiChoiceDialog.Choice>) {

        localTmpP2pCurrentSelectType = choices.filter { it.isSelected }.flatMap { it.value as Set<*> }.map { it as Int }.toMutableSet()

    }

    internal fun updatePackageTypeChoice(packageTypeChoices: List<FaceCheckableAdapter.FaceChoice<Int>>) {

        packageTypeChoice?.navString = when {
            // Empty list or nothing selected shows the associated-event text. Every entry selected
            // shows "choose all", and a partial selection shows "selected".
            packageTypeChoices.isEmpty().not() && packageTypeChoices.any { it.isSelected } -> {
                if (packageTypeChoices.all { it.isSelected }) {
                    getString(R.string.app_camera_shortlist_choose_all)
                } else {
                    getString(R.string.app_camera_playback_filter_selected)
                }
            }

            else -> {
                getString(R.string.app_camera_playback_filter_filter_associated_event)
            }
        }
        // The dialog is refreshed even when packageTypeChoice is null and no label changed.
        filterTypeDialog?.refresh()

    }

    internal fun updateLocalPackageTypeChoice(packageTypeChoices: List<FaceCheckableAdapter.FaceChoice<Int>>) {

        localPackageTypeChoice?.navString = when {
            packageTypeChoices.isEmpty().not() && packageTypeChoices.any { it.isSelected } -> {
                if (packageTypeChoices.all { it.isSelected }) {
                    getString(R.string.app_camera_shortlist_choose_all)
                } else {
                    getString(R.string.app_camera_playback_filter_selected)
                }
            }

            else -> {
                getString(R.string.app_camera_playback_filter_filter_associated_event)
            }
        }
        filterTypeDialog?.refresh()

    }



    internal fun updateTimeWidgetData(dateWrapper: List<RecordBeanDateWrapper>?) {

        // The list is cleared before the null check, so a null argument leaves it empty and
        // disables the filter entry.
        recordBeanDateWrappers.clear()
        if (dateWrapper != null) {
            recordBeanDateWrappers.addAll(dateWrapper)
            //判断是否要显示filter入口，只要存在类型不为0、1、21的记录则显示
            val enable =
                dateWrapper.isNotEmpty() && dateWrapper.any { recordBeanDateWrapper ->
                    recordBeanDateWrapper.recordBeans.any {
                        // Example: records of types 0 and 21 only keep the filter hidden; one
                        // record of type 5 enables it.
                        it.type != 0 &&
                            it.type != 1 &&
                            it.type != 21
                    }
                }
            updateFilterEnable(enable)
        } else {
            updateFilterEnable(false)
        }

    }
    private fun updateSystemUI() {
        // Returns without changes when the fragment is not attached to an activity.
        val activity = activity ?: return
        val orientation = cameraViewModel.uiOrientation(requireContext())

        val decorView = activity.window.decorView
        val insetsController = ViewCompat.getWindowInsetsController(decorView)

        if (insetsController != null) {
            // The status bar is hidden in landscape and in portrait full screen, and shown
            // otherwise. With no insets controller nothing changes.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE || isPortraitFullScreen) {
                insetsController.hide(WindowInsetsCompat.Type.statusBars())
            } else {
                insetsController.show(WindowInsetsCompat.Type.statusBars())
            }
        }
    }



}
