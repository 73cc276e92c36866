/*
 * Shows the camera album as one ViewPager2 page per entry of the shared AlbumViewModel's tabList,
 * and keeps a TabLayout in step with it through TabLayoutMediator. Observers on the view model's
 * select-mode, select-enable, jump-to-type and cloud-length LiveData drive the toolbar buttons,
 * the delete bar and the title, so most UI state follows the view model. When not selecting, the
 * title acts as a date picker: it opens a calendar dialog, and the picked day is written back to
 * currentSelectDateInMs. A tips overlay fades in and out through an ObjectAnimator on the
 * tipsDialogAlpha property, and a SharedPreferences flag makes it show once on its own. Delete
 * dialogs confirm first and then pass deletion for the selected tab's typeIds to the view model.
 */
package com.drabevan.module.camera.melnovik.album

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.drabevan.commonui.dialog.CalendarDialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.SPUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.TabEntity
import com.drabevan.module.camera.base.ui.BaseBackStackFragment
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.TimeFormatUtils
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import kotlinx.android.synthetic.main.lm_camera_album_viewpager_fragment.*
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ViewPagerWithTabFragment : BaseBackStackFragment() {
    /**
     * The owner is the fragment returned by CameraUtils2.getRootFragment, so every fragment using
     * that same owner gets this same AlbumViewModel instance and its LiveData.
     */
    private val albumViewModel by viewModels<AlbumViewModel>(ownerProducer = { CameraUtils2.getRootFragment(this) })

    /**
     * Copy of selectModeEnableLiveData; updateEditBtnVisibility reads it to choose which toolbar
     * buttons are shown.
     */
    private var selectModeEnable = false

    private var isFreeUser: Boolean = false

    private var onlyOneTab: Boolean = false

    /**
     * Local midnight of today in ms, set at the end of onViewCreated. The calendar day list and
     * the "today" comparison in showCalendarDialog both count from it.
     */
    private var todayInMs = 0L

    private lateinit var dialogFragment: CalendarDialogFragment

    /**
     * Reused on each title click: cleared and refilled with one entry per storage day before the
     * calendar opens.
     */
    private var recordBeanResult: java.util.ArrayList<RecordBeanDateWrapper> = arrayListOf()

    /**
     * Copy of the select-mode LiveData, so updateTitle and updateEditBtnVisibility can branch on
     * it without reading the LiveData.
     */
    private var inSelectMode = false

    override fun getResLayoutId(): Int = R.layout.lm_camera_album_viewpager_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager must get its adapter before renderTabLayer runs, because
        // TabLayoutMediator.attach needs an adapter already set on the ViewPager2.
        renderViewPager()
        renderTabLayer()

        /**
         * 字段：onlyOneTab
         * 作用：是否只有一个tab
         * */
        onlyOneTab = albumViewModel.tabList.size == 1
        if (onlyOneTab) {
            tablayout.isVisible = false
        }

        updateTitle()

        need_pay_widget.init(albumViewModel.did)
        need_pay_widget.updateTextContent(getString(R.string.app_camera_setting_album_no_sevice_tips))
        need_pay_widget.checkNeedPayForService()
        // The tab strip is the TabLayout's first child. Each tab view in it is made unclickable
        // while selecting, so the tab cannot change in the middle of a selection. updateTitle runs
        // after inSelectMode is updated because it branches on it.
        albumViewModel.getInSelectModeLiveData().observe(viewLifecycleOwner) {
            inSelectMode = it
            val tabStrip: ViewGroup = tablayout.getChildAt(0) as LinearLayout
            for (i in 0 until tabStrip.childCount) {
                tabStrip.getChildAt(i).isClickable = !inSelectMode
            }
            updateTitle()
            if (it) {
                tv_tool_bar_right.isVisible = true
                delete_layout.isVisible = true
                iv_tool_bar_second_right.isVisible = false
                public_nav.isVisible = false
            } else {
                public_nav.isVisible = true
                tv_tool_bar_right.isVisible = false
                delete_layout.isVisible = false
            }
            updateEditBtnVisibility()
        }

        albumViewModel.selectModeEnableLiveData.observe(viewLifecycleOwner) {
            selectModeEnable = it
            updateEditBtnVisibility()
        }
        // post defers selection until the view has laid out, and tablayout?. skips the work if the
        // view is already gone. The match uses set equality on typeIds, and -1 means no tab holds
        // exactly that set. Selecting a tab fires onTabSelected, which exits select mode and
        // updates the current type.
        albumViewModel.jumpToType.observe(viewLifecycleOwner, Observer { types ->
            post {
                tablayout?.let {
                    val index = albumViewModel.tabList.indexOfFirst {
                        it.typeIds == types
                    }
                    if (index == -1) {
                        return@post
                    }
                    tablayout.getTabAt(index)?.select()

                }
            }
        })

        albumViewModel.cloudStorageServiceStatusLiveData.observe(viewLifecycleOwner) {

        }

        // The result must be non-null, because it is unwrapped with !! before getStorageTip builds
        // the text. LinkMovementMethod lets spans in that text react to taps, and the transparent
        // highlight hides the pressed colour.
        albumViewModel.cloudLengthResultLiveData.observe(viewLifecycleOwner) {
            tv_storage_duration_reminder?.highlightColor = Color.TRANSPARENT
            tv_storage_duration_reminder?.movementMethod = LinkMovementMethod.getInstance()
            tv_storage_duration_reminder?.text = albumViewModel.getStorageTip(it!!)
        }

        // Entering select mode hides the tips overlay first, so it does not cover the selection
        // UI.
        iv_tool_bar_right.setOnClickListener {
            hideTipsDialog()
            albumViewModel.updateSelectMode(true)
        }
        tv_tool_bar_right.setOnClickListener {
            albumViewModel.updateSelectMode(false)
        }

        iv_tool_bar_second_right.setOnClickListener {
            changeTipsDialog()
        }

        // Each touch event on the overlay toggles it through changeTipsDialog. Because the overlay
        // is visible when it is touched, this starts a fade-out.
        fl_tips_dialog.setOnTouchListener { v: View, _: MotionEvent->
            changeTipsDialog()
            v.performClick()
        }

        // The overlay shows on its own only for type set {2} while the stored flag is still true.
        // The flag is then written false, so this happens once.
        if (shouldShowTipsDialog()) {
            showTipsDialog()
            setTipsDialogStrategy(false)
        }

        delete_all.setOnClickListener {
            showAllFilesDeleteDialog()
        }

        // The selected tab position indexes tabList, so the check runs against the typeIds of the
        // page on screen.
        delete_selection.setOnClickListener {
            if (albumViewModel.isSelectedVideos(
                    albumViewModel.tabList[tablayout.selectedTabPosition].typeIds
                )
            ) {
                showSelectedFilesDeleteDialog()
            } else {
                showToast(getString(R.string.camera_confirm_to_delete_select_null_hit))
            }
        }

        // Clears every field below the day, e.g. 15:42:07.123 today becomes 00:00:00.000 of the
        // same local day.
        todayInMs = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // The result arrives later through cloudLengthResultLiveData, which the observer above
        // renders.
        albumViewModel.queryCloudStorageRollingLengthStatus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with request code 4147 and RESULT_OK counts as a finished delete and
        // refreshes through onDeleteSuccess.
        if (requestCode == 4147 && resultCode == Activity.RESULT_OK) {
            albumViewModel.onDeleteSuccess()
        }
    }


    private fun renderTabLayer() {
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A null tab is ignored. Otherwise the event gets the tab's typeIds and then setOf(-1)
            // straight after, so active observers see the tab's set, and the stored value
            // afterwards is setOf(-1).
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }
                albumViewModel.reselectedTabLiveEvent.value =
                    albumViewModel.tabList[tab.position].typeIds
                albumViewModel.reselectedTabLiveEvent.value = setOf(-1)
            }

            // Select mode is cleared before the null check, so any tab change ends a selection,
            // even one with no tab.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                /**
                 * selectMode下如果进行tab切换，清除掉所有已选的内容
                 */
                albumViewModel.updateSelectMode(false)
                if (tab == null) return
                albumViewModel.updateCurrentType(
                    this@ViewPagerWithTabFragment.activity,
                    albumViewModel.tabList[tab.position].typeIds
                )

                // Only the selected tab gets this bold TextView, and onTabUnselected removes it
                // again. applyDimension with COMPLEX_UNIT_PX returns 21 unchanged, so the text is
                // 21sp.
                tab.customView = TextView(activity).apply {
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX,
                            21f,
                            resources.displayMetrics
                        )
                    )
                    setTextColor(getResources().getColor(R.color.lm_camera_black))
                    setIncludeFontPadding(false)
                    text = tab.text
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }
        })

        // For each position, the tab title comes from getTitle on the matching tabList entry, and
        // each tab view gets a white background.
        TabLayoutMediator(
            tablayout, viewpager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = albumViewModel.tabList[position].run {
                    getTitle(this)
                }
                tab.view.setBackgroundResource(R.color.lm_camera_white)
            }).attach()
    }

    private fun renderViewPager() {
        // Swiping is off, so pages change only when a tab is selected.
        viewpager.isUserInputEnabled = false

        viewpager.offscreenPageLimit

        // Owned by this fragment, so the pages live in its child fragment manager. Each page is an
        // AlbumListFragment whose "type" argument is the tab's typeIds as an int array in the
        // set's iteration order, e.g. {1001, 1002} gives [1001, 1002]. The item count follows
        // tabList.size.
        viewpager.adapter = object : FragmentStateAdapter(this@ViewPagerWithTabFragment) {
            override fun createFragment(position: Int): Fragment {
                val fragment = AlbumListFragment()
                fragment.arguments = Bundle().apply {
                    putIntArray(
                        "type",
                        albumViewModel.tabList[position].typeIds.toIntArray()
                    )
                }
                return fragment
            }

            override fun getItemCount(): Int {
                return albumViewModel.tabList.size
            }
        }
        (viewpager.adapter as FragmentStateAdapter).notifyItemRangeChanged(
            0,
            (viewpager.adapter as FragmentStateAdapter).itemCount
        )
    }

    override fun onBackPressedSupport(): Boolean {
        // The select-mode LiveData must already hold a value, because it is unwrapped with !!.
        // While selecting, back only turns select mode off (true becomes false) and consumes the
        // event.
        if (albumViewModel.getInSelectModeLiveData().value!!) {
            albumViewModel.updateSelectMode(!albumViewModel.getInSelectModeLiveData().value!!)
            return true
        }
        return super.onBackPressedSupport()
    }

    private fun getCurrentType() {
        tablayout.selectedTabPosition
    }

    /**
     * Three cases. In select mode the title is a fixed label with no arrow and no click. For type
     * {999} it is the tab title, also with no picker. Otherwise it shows a date or a date label, a
     * dropdown arrow, and a click that opens the calendar.
     */
    private fun updateTitle() {
        if (inSelectMode) {
            tv_date_picker?.setText(R.string.camera_select_file)
            tv_date_picker?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tv_date_picker?.setOnClickListener(null)
        } else {

            // Looks up the tabList entry whose typeIds equals the current type and shows its
            // title; the loop stops at the first match.
            if (albumViewModel.currentType == setOf(999)) {
                for (entity in albumViewModel.tabList) {
                    if (entity.typeIds == albumViewModel.currentType) {
                        tv_date_picker?.text = getTitle(entity)
                        break
                    }
                }
                tv_date_picker?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tv_date_picker?.setOnClickListener(null)
                return
            }


            // -1 means no day was picked, so a generic date label is shown instead of a formatted
            // day.
            if (albumViewModel.currentSelectDateInMs == -1L) {
                tv_date_picker.setText(R.string.doorlock_date)
            } else {
                tv_date_picker.setText(TimeFormatUtils.formatYearMonthDay(albumViewModel.currentSelectDateInMs))
            }

            tv_date_picker?.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.drawable.lm_camera_nav_down_black, 0
            )
            // Builds albumGetStorageDay() entries, newest first, each set to a day's midnight in
            // seconds. With 3 days and midnight T ms it gives T/1000, (T−86400000)/1000 and
            // (T−172800000)/1000. A count below 1 leaves the list empty.
            tv_date_picker?.setOnClickListener {

                recordBeanResult.clear()
                var dateTimeLong = todayInMs
                for (index in 1..AlbumStartUtils.albumGetStorageDay()) {
                    val rc = RecordBeanDateWrapper().apply {
                        startDateSecond = dateTimeLong / 1000
                    }
                    recordBeanResult.add(rc)
                    dateTimeLong -= TimeUnit.DAYS.toMillis(1)
                }

                showCalendarDialog(albumViewModel.currentSelectDateInMs, recordBeanResult)
            }
        }
    }

    /**
     * A titleResId of -1 means the tab keeps its literal titleStr instead of a string resource.
     */
    private fun getTitle(entity: TabEntity): String =
        if (entity.titleResId == -1) entity.titleStr else getString(entity.titleResId)

    override fun onSupportVisible() {
        super.onSupportVisible()
        albumViewModel.albumConfigEntity?.let {
            if (notShowTypeSet.intersect(it.tabList.first().typeIds).isEmpty()) {

            }
        }
    }

    /**
     * Holds the last delete dialog, so a new one can dismiss any previous dialog before it is
     * shown.
     */
    var mDeleteDialog: SecondaryConfirmationDialog? = null
    var mTipsAnimator: ObjectAnimator? = null
    var mTipsAnimDisposable: Disposable? = null
    /**
     * Target alpha of the current or last overlay animation, 0 for hidden and 1 for shown. The
     * show and hide methods read it to skip restarting a fade that is already heading the same
     * way.
     */
    var endValue = 0f
    /**
     * Returns early while a fade-out is running. Otherwise any running animation is stopped, and a
     * new one fades from the current alpha to 0 over 700 ms. So reversing in mid-fade starts from
     * a partial value, e.g. 0.4 down to 0.
     */
    private fun hideTipsDialog() {
        if (mTipsAnimator != null && mTipsAnimator!!.isRunning && endValue == 0f) {
            return
        }
        endValue = 0f
        disposeTipsAnim()
        // The property name links this animator to the getTipsDialogAlpha/setTipsDialogAlpha pair
        // by name. Renaming either one breaks the link, which is why both carry @Keep.
        mTipsAnimator = ObjectAnimator.ofFloat(
            this, "tipsDialogAlpha", fl_tips_dialog.alpha, endValue
        )
        mTipsAnimator?.apply {
            duration = 700
            start()
        }
    }

    /**
     * Stops the Rx subscription and any running animator before a new fade starts, so an earlier
     * animation does not keep writing alpha.
     */
    private fun disposeTipsAnim() {
        mTipsAnimDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        mTipsAnimator?.apply {
            if (isRunning) {
                cancel()
            }
        }
    }

    /**
     * Mirror of hideTipsDialog: it returns early while a fade-in is running, and otherwise fades
     * from the current alpha to 1 over 700 ms.
     */
    private fun showTipsDialog() {
        if (mTipsAnimator != null && mTipsAnimator!!.isRunning && endValue == 1f) {
            return
        }
        endValue = 1f
        disposeTipsAnim()
        mTipsAnimator = ObjectAnimator.ofFloat(
            this, "tipsDialogAlpha", fl_tips_dialog.alpha, endValue
        )
        mTipsAnimator?.apply {
            duration = 700
            start()
        }
    }


    @Keep
    private fun getTipsDialogAlpha(): Float {
        return fl_tips_dialog.alpha
    }

    /**
     * An alpha at or below 0 makes the overlay INVISIBLE, which keeps its layout space but stops
     * it from getting touches. Any positive alpha makes it visible again before the alpha is
     * applied.
     */
    @Keep
    private fun setTipsDialogAlpha(alpha: Float) {
        if (alpha <= 0.0f) {
            fl_tips_dialog.isInvisible = true
        } else if (!fl_tips_dialog.isVisible) {
            fl_tips_dialog.isVisible = true
        }
        fl_tips_dialog.alpha = alpha
    }

    /**
     * Branches on visibility rather than alpha. During a fade-out the view stays visible until
     * alpha reaches 0, so a tap then calls hideTipsDialog again, which returns early.
     */
    private fun changeTipsDialog() {
        if (!fl_tips_dialog.isVisible) {
            showTipsDialog()
        } else {
            hideTipsDialog()
        }
    }

    /**
     * Only type set {2} reads the flag, kept under "new_devices" in the "share_data" preferences
     * with a default of true. Every other type returns false.
     */
    private fun shouldShowTipsDialog(): Boolean {
        if (albumViewModel.currentTypeLiveData.value == setOf(2)) {
            return SPUtils.get(context, "new_devices", true, "share_data") as Boolean
        }
        return false
    }

    /**
     * Writes the flag only when the current type is {2}; for other types this call does nothing.
     */
    private fun setTipsDialogStrategy(shouldShow: Boolean) {
        if (albumViewModel.currentTypeLiveData.value == setOf(2)) {
            SPUtils.put(context, "new_devices", shouldShow, "share_data")
        }

    }

    /**
     * The branches decide toolbar and reminder visibility from selectModeEnable, inSelectMode and
     * the current type. A last check then hides the edit button on shared devices unless the type
     * is {999}.
     */
    private fun updateEditBtnVisibility() {
        // 只有支持编辑的tab才展示编辑按钮
        if (!selectModeEnable) {
            iv_tool_bar_right.isVisible = false
            if (albumViewModel.currentTypeLiveData.value == setOf(2)) {
                iv_tool_bar_second_right.isVisible = true
            } else {
                iv_tool_bar_second_right.isVisible = false
            }
            tv_storage_duration_reminder.isInvisible = true

        } else {
            if (inSelectMode) {
                iv_tool_bar_right.isVisible = false
                iv_tool_bar_second_right.isVisible = false
                tv_storage_duration_reminder.isInvisible = true

            } else {
                val currentType = albumViewModel.currentTypeLiveData.value
                // For {999} or {1003} the reminder is made GONE rather than INVISIBLE, so it gives
                // up its layout space.
                if (currentType == setOf(999) || currentType == setOf(1003)) {
                    iv_tool_bar_right.isVisible = true
                    tv_storage_duration_reminder.isVisible = false
                } else if (currentType == setOf(2)) {
                    iv_tool_bar_second_right.isVisible = true
                    iv_tool_bar_right.isVisible = true
                    tv_storage_duration_reminder.isVisible = true
                } else {
                    iv_tool_bar_right.isVisible = true
                    tv_storage_duration_reminder.isVisible = true
                }
            }
        }
        if (albumViewModel.isShared && albumViewModel.currentTypeLiveData.value != setOf(999)) {
            iv_tool_bar_right.isVisible = false
        }
    }

    /**
     * Shows a bottom-aligned confirm dialog for the selected tab. The extra hint text appears only
     * when that tab's typeIds equal {999}. Confirm passes the tab's typeIds to deleteAllAlbums and
     * then dismisses.
     */
    private fun showAllFilesDeleteDialog() {
        mDeleteDialog?.apply {
            dismiss()
        }
        val dialog = SecondaryConfirmationDialog()
            .setTitle(getString(R.string.camera_confirm_to_delete_all_files))
            .setContentInfo(if (albumViewModel.tabList[tablayout.selectedTabPosition].typeIds == setOf(999)) getString(R.string.camera_album_delete_pop_hint) else "")
            .setCancelClickListener(
                getString(R.string.common_cancel),
                AllFilesCancelClickListener()
            )
            .setConfirmClickListener(getString(R.string.doorlock_delete),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, content: String?) {
                        val types = albumViewModel.tabList[tablayout.selectedTabPosition].typeIds
                        albumViewModel.deleteAllAlbums(
                            this@ViewPagerWithTabFragment,
                            albumViewModel.tabList[tablayout.selectedTabPosition].typeIds
                        )
                        dialog.dismiss()
                    }
                })
        mDeleteDialog = dialog
        mDeleteDialog?.let {
            // The dialog goes through DialogUtils.compatPadDialog with bottom gravity before it is
            // shown on the child fragment manager.
            DialogUtils.INSTANCE.compatPadDialog(
                it,
                this,
                DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
            )
        }
        mDeleteDialog?.show(childFragmentManager, null)
    }

    /**
     * A new dialog is built on each call. Picking a day clears a Calendar and sets it to that
     * day's local midnight. Today stores -1; any other day stores its last millisecond, midnight M
     * plus 86400000 minus 1, i.e. M+86399999. The title is then refreshed.
     */
    private fun showCalendarDialog(dateInMs: Long, list: List<RecordBeanDateWrapper>) {
        dialogFragment = CalendarDialogFragment()
        dialogFragment.onDateSelectedListener = object :
            CalendarDialogFragment.OnDateSelectedListener {
            override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
                val selectedTime2 = Calendar.getInstance()
                selectedTime2.clear()
                // One is subtracted from date.month because java.util.Calendar counts months from
                // 0.
                selectedTime2.set(date.year, date.month - 1, date.day)
                val zeroSecond = selectedTime2.timeInMillis / 1000
                if (todayInMs == selectedTime2.timeInMillis) {
                    albumViewModel.currentSelectDateInMs = -1
                } else {
                    albumViewModel.currentSelectDateInMs =
                        selectedTime2.timeInMillis + TimeUnit.DAYS.toMillis(1) - 1
                }
                updateTitle()
            }

            override fun onDialogDateLive() {}
        }
        // Each entry's start second becomes a marked day in ms; entries with type 2 are left
        // unmarked. The dialog opens on today when no day is picked (-1), and on the stored day
        // otherwise.
        val markDate = java.util.ArrayList<Long>()
        for (recordBeanDateWrapper in list) {
            if (recordBeanDateWrapper.type == 2) {
                continue
            }
            markDate.add(recordBeanDateWrapper.startDateSecond * 1000)
        }

        dialogFragment.show(
            childFragmentManager,
            markDate,
            if (dateInMs == -1L) todayInMs else dateInMs
        )

    }

    private val notShowTypeSet = setOf(999, 1003, 1002, 1001, 2, 3)
    val KEY_SHOULD_SHOW_TIPS_DIALOG = "key_should_show_tips_dialog"

    /**
     * Same flow as showAllFilesDeleteDialog, but confirm calls deleteSelectedVideos with false as
     * the last argument.
     */
    private fun showSelectedFilesDeleteDialog() {
        mDeleteDialog?.apply {
            dismiss()
        }
        val dialog = SecondaryConfirmationDialog()
            .setTitle(getString(R.string.camera_confirm_to_delete_selected_files))
            .setContentInfo(if (albumViewModel.tabList[tablayout.selectedTabPosition].typeIds == setOf(999)) getString(R.string.camera_album_delete_pop_hint) else "")
            .setCancelClickListener(
                getString(R.string.common_cancel),
                SelectedFilesCancelClickListener()
            )
            .setConfirmClickListener(getString(R.string.doorlock_delete),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, content: String?) {
                        val types = albumViewModel.tabList[tablayout.selectedTabPosition].typeIds
                        albumViewModel.deleteSelectedVideos(
                            this@ViewPagerWithTabFragment,
                            albumViewModel.tabList[tablayout.selectedTabPosition].typeIds,
                            false
                        )
                        dialog.dismiss()
                    }
                })
        mDeleteDialog = dialog
        mDeleteDialog?.let {
            DialogUtils.INSTANCE.compatPadDialog(
                it,
                this,
                DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
            )
        }
        mDeleteDialog?.show(childFragmentManager, null)

    }

    /**
     * Cancel only closes the dialog; no album state changes.
     */
    private class AllFilesCancelClickListener : OnClickListener {
        override fun onClick(dialog: DialogFragment, content: String?) {
            dialog.dismiss()
        }
    }

    private class SelectedFilesCancelClickListener : OnClickListener {
        override fun onClick(dialog: DialogFragment, content: String?) {
            dialog.dismiss()
        }
    }

    private class StorageUpgradeClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {

        }
    }

    /**
     * Applies only to free users whose model supports paid storage. The tip starts as a single
     * space, so start is 1 and end is 1 plus the length of the upgrade string. The clickable span
     * covers exactly that range, and the reminder view gets link handling with a transparent
     * highlight.
     */
    private fun updateTvStorage() {
        val supportPayStorage =
            CameraPageConfigEntity.isSupportPayStorage(albumViewModel.model)
        val freeDays = CameraPageConfigEntity.freeDays(albumViewModel.model)
        if (isFreeUser && supportPayStorage) {
            var tip = "" + " "
            val start = tip.length
            tip += getString(R.string.camera_upgrade_cloud_storage)
            val end = tip.length
            val spannedTip: Spannable = SpannableStringBuilder(tip)
            spannedTip.setSpan(
                StorageUpgradeClickableSpan(),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tv_storage_duration_reminder?.highlightColor = Color.TRANSPARENT
            tv_storage_duration_reminder?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

}
