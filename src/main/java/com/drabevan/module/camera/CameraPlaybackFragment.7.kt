package com.drabevan.module.camera

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.camera.melnovik.album.entity.FaceInfo
import com.drabevan.module.camera.ui.CalendarDialogFragment
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.adapter.entity.ColorLabelEntity
import com.drabevan.module.camera.ui.adapter.entity.FilterEntity
import com.drabevan.module.camera.ui.adapter.entity.TextLabelEntity
import com.drabevan.module.camera.ui.dialog.FilterDialogFragment
import com.drabevan.module.camera.ui.dialog.MultiChoiceDialog
import com.drabevan.module.camera.ui.dialog.MultiFaceCheckDialog
import com.drabevan.module.camera.utils.TimeFormatUtils
import com.drabevan.module.camera.widget.BaseCameraFragment
import java.util.ArrayList
import java.util.Calendar

class CameraPlaybackFragment : BaseCameraFragment() {

    private var calendarDialogFragment: CalendarDialogFragment? = null

    internal var filterDialogFragment: FilterDialogFragment? = null

    private val todayCalendar = Calendar.getInstance()
    private lateinit var calendar: Calendar

    private fun showTypeDialogForP2p() {
        val typeChoiceList = ArrayList<MultiChoiceDialog.Choice>()
        var packageChoiceList = localPackageDetectionAndDisappearChoices
        cameraOldAssociateEventViewModel.tabList.forEach {
            // A tab counts as selected when the current filter includes all of its ids, even if
            // the filter also holds other ids.
            val navSelected = cameraOldAssociateEventViewModel.currentFilterType.containsAll(it.typeIds)
            val choice = MultiChoiceDialog.Choice(
                getTitle(it),
                it.typeIds,
                cameraOldAssociateEventViewModel.currentFilterType == it.typeIds
            )
            when {
                // The tab holding the package event types opens its own selection dialog
                it.typeIds.containsAll(setOf(18, 28)) -> {
                    localPackageTypeChoice = choice
                    choice.navMode = true
                    choice.selected = cameraOldAssociateEventViewModel.currentFilterType.contains(28)
                                || cameraOldAssociateEventViewModel.currentFilterType.contains(18)
                    updateLocalPackageTypeChoice(packageChoiceList)
                }
                else -> {
                    choice.selected = navSelected
                }
            }
            typeChoiceList.add(choice)
        }
        // The pending selection is seeded before the dialog opens and recomputed on confirm, so
        // confirm applies the toggles made in the dialog.
        updateLocalP2pTmpSelect(typeChoiceList)
        filterTypeDialog = MultiChoiceDialog.Builder(activity)
            .setTitle(getString(R.string.app_camera_playbace_select_event))
            .setResetListener(CameraDialogResetListener(typeChoiceList, packageChoiceList, this))
            .setChoices(typeChoiceList)
            .setCancelListener{
                filterTypeDialog?.dismiss()
                updateDialogState()
            }
            .setConfirmListener{
                updateLocalP2pTmpSelect(typeChoiceList)
                changeLocalP2pCurrentType(localTmpP2pCurrentSelectType, tmpLocalSelectedPackageTypeList)
                filterTypeDialog?.dismiss()
                updateDialogState()
            }
            .setSelectedListener { _, choice ->
                when (choice.value as Set<*>) {
                    // Only a choice whose value equals exactly {18, 28} opens the package dialog.
                    setOf(18, 28) -> {
                        packageChoiceList = localPackageDetectionAndDisappearChoices
                        updatePackageTypeChoice(packageChoiceList)
                        // Closing the package dialog returns to the type dialog and refreshes the
                        // package summary and pending selection.
                        showPackageSelectDialog(View.OnClickListener {
                            faceCarCheckableDialog?.dismiss()
                            filterTypeDialog?.show()
                            updateDialogState()

                            updateLocalPackageTypeChoice(packageChoiceList)
                            updateLocalTmpSelect(packageChoiceList)
                            filterTypeDialog?.refresh()
                        } , packageChoiceList)
                    }
                }
            }
            .build()
        filterTypeDialog?.let{
            showDialog(it)
        }
        filterTypeDialog?.setOnShowListener {
            // Deferred so the shared dialog flag is recomputed after the show has taken effect and
            // isShowing reports it.
            post{
                updateDialogState()
            }
        }
        filterTypeDialog?.setOnCancelListener {
            updateDialogState()
        }
        filterTypeDialog?.show()
    }

    private var currentBottomFragment: Fragment? = null
    private lateinit var currentBottomTag: String
    internal fun switchBottomTab(currentTag: String) {
        childFragmentManager.beginTransaction().apply {
            val fragment = showFragment(this, currentTag, R.id.fl_container_bottom)
            // Hide the previous fragment only when it differs from the new one, so re-selecting
            // the current tab never hides what was just shown.
            currentBottomFragment.let{ if (it != null && it != fragment) hide(it) }
            // Committed synchronously so the fields below describe a transaction that has already
            // run; it also does not throw if the state was already saved.
            commitNowAllowingStateLoss()
            currentBottomFragment = fragment
            currentBottomTag = currentTag
        }
    }

    private var currentTopFragment: Fragment? = null
    private lateinit var currentTopTag: String
    private fun switchTopTab(currentTag: String) {
        childFragmentManager.beginTransaction().apply {
            val fragment = showFragment(this, currentTag, R.id.fl_container_top)
            // Same rule as the bottom container: the new fragment is never hidden when it is
            // already current.
            currentTopFragment.let{ if (it != null && it != fragment) hide(it) }
            commitNowAllowingStateLoss()
            currentTopFragment = fragment
            currentTopTag = currentTag
        }
    }

    private fun switchTopTab2() {
        // Data source 0 uses the time line tab; any other value uses tab3.
        val currentTag = if (cameraPlaybackViewModel.dataSource == 0) "tab1_time_line" else "tab3"
        switchTopTab(currentTag)
    }

    private var filterTypeDialog: MultiChoiceDialog? = null
    private var faceCarCheckableDialog: MultiFaceCheckDialog? = null

    private var localPackageTypeChoice: MultiChoiceDialog.Choice? = null
    private var carTypeChoice: MultiChoiceDialog.Choice? = null
    private var faceTypeChoice: MultiChoiceDialog.Choice? = null

    private lateinit var localTmpP2pCurrentSelectType: Set<Int>
    private lateinit var tmpLocalSelectedPackageTypeList: Set<Int>

    private var associateTypeChoice: MultiChoiceDialog.Choice? = null

    internal fun updateFilterEnable(enable: Boolean) {
        binding.run {
            if (enable) {
                btnFilter.isEnabled = true
                btnFilter.alpha = 1f
            } else {
                btnFilter.isEnabled = false
                // Dimmed to 30% so the disabled state is visible.
                btnFilter.alpha = 0.3f
            }
        }
    }

    internal fun updateAssociateTypeChoice(allSelectedList: List<FilterEntity<*>>) {
        // Nothing selected, everything selected, or only some labels selected
        associateTypeChoice?.navString = when {
            // Only TextLabelEntity and ColorLabelEntity labels count. An empty list shows the
            // default title.
            allSelectedList.isEmpty() || allSelectedList.all { entity ->
                entity.labelsList.all { label ->
                    label is TextLabelEntity && !label.isSelected || label is ColorLabelEntity && !label.isSelected
                }
            } -> getString(R.string.app_camera_playback_filter_filter_associated_event)
            allSelectedList.any { entity ->
                !entity.labelsList.all { label ->
                    label is TextLabelEntity && label.isSelected || label is ColorLabelEntity && label.isSelected
                }
            } -> {
                if (allSelectedList.any { entity ->
                        entity.labelsList.any { label ->
                            label is TextLabelEntity && label.isSelected || label is ColorLabelEntity && label.isSelected
                        }
                    }) {
                    getString(R.string.app_camera_playback_filter_selected)
                } else {
                    ""
                }
            }
            else -> getString(R.string.app_camera_shortlist_choose_all)
        }
        filterTypeDialog?.refresh()
    }

    internal fun updateFaceTypeChoice(faceChoiceList: List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>) {
        faceTypeChoice?.navString = when {
            // An empty list also shows the default title. With 2 of 5 selected, the count "2" is
            // shown; all 5 selected shows "choose all".
            faceChoiceList.none { it.isSelected } -> getString(R.string.app_camera_playback_filter_filter_face)
            faceChoiceList.any { !it.isSelected } -> {
                getString(R.string.app_camera_playback_select_event_choose_not_all, faceChoiceList.filter { it.isSelected }.size.toString())
            }
            else -> getString(R.string.app_camera_shortlist_choose_all)
        }
        filterTypeDialog?.refresh()
    }

    internal fun updateCarTypeChoice(carChoiceList: List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>) {
        carTypeChoice?.navString =  when {
            carChoiceList.none { it.isSelected } -> getString(R.string.app_camera_playback_filter_filter_vehicle)
            // Same rules as faces: none selected gives the default title, some gives the selected
            // count, all gives "choose all".
            carChoiceList.any { !it.isSelected } -> {
                getString(R.string.app_camera_playback_select_event_choose_not_all, carChoiceList.filter { it.isSelected }.size.toString())
            }
            else -> getString(R.string.app_camera_shortlist_choose_all)
        }
        filterTypeDialog?.refresh()
    }

    internal fun updateDialogState() {
        // True while any of these dialogs is visible; a dialog that was never created counts as
        // not showing.
        cameraPlaybackViewModel.dialogShow =
            (faceCarCheckableDialog?.isShowing ?: false) ||
            (calendarDialogFragment?.let {
                it.dialog?.isShowing ?: false
            } ?: false) ||
            (filterDialogFragment?.let {
                it.dialog?.isShowing ?: false
            } ?: false) ||
            (filterAIDialogFragment.let {
                it.dialog?.isShowing ?: false
            }) ||
            (filterTypeDialog?.isShowing ?: false)
    }

    internal fun updateCalendar(date: Long) {
        calendar.timeInMillis = date
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so January reads as 0 and becomes 1 here.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Refreshed on every call so "today" follows the clock, for example after midnight has
        // passed.
        todayCalendar.timeInMillis = System.currentTimeMillis()
        val todayYear = todayCalendar.get(Calendar.YEAR)
        val todayMonth = todayCalendar.get(Calendar.MONTH) + 1
        val todayDay = todayCalendar.get(Calendar.DAY_OF_MONTH)
        // Only an exact year, month and day match shows the "today" label; any other date is shown
        // as month and day.
        if (year == todayYear && month == todayMonth && day == todayDay) {
            binding.btnCalendar.text = getString(R.string.common_time_today)
        } else {
            binding.btnCalendar.text = TimeFormatUtils.formatMonthDay(date)
        }
    }

    private fun updateFilesVisibility() {
        // A null LiveData value counts as no SD card download support.
        val fileExist = cameraViewModel.supportSdcardDownloadLiveData.value == true
        val landscape = cameraViewModel.isUiLandscape(context)
        // Shown only in portrait with download support; otherwise removed from layout.
        binding.btnFiles.visibility = if (fileExist && !landscape) View.VISIBLE else View.GONE
    }

    private fun updateIvRedDotVisible() {
        // The dot is never shown while the switch source button is hidden.
        binding.ivRedDot.visibility = if (binding.btnSwitchSource.isVisible && switchSourceRedDotEnable) View.VISIBLE else View.GONE
    }
}
