package com.drabevan.module.camera

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.camera.ui.CalendarDialogFragment
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.dialog.MultiChoiceDialog
import com.drabevan.module.camera.ui.dialog.MultiFaceCheckDialog
import com.drabevan.module.camera.ui.dialog.TimelineTipDialog
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.widget.BaseCameraFragment
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import java.util.Calendar

class CameraPlaybackFragment : BaseCameraFragment() {
    private var timelineTipDialog: TimelineTipDialog? = null
    private var dialogFragment: CalendarDialogFragment? = null
    private var faceCarCheckableDialog: MultiFaceCheckDialog? = null
    private var filterTypeDialog: MultiChoiceDialog? = null
    private lateinit var toolTipBg: SimpleTooltip
    private var currentTooltip: SimpleTooltip? = null

    private var currentStep = 0
    private var tipList: List<GuideTipEntity> = emptyList() // 教学页



    @SuppressLint("SetTextI18n")
    private fun showGuideTip() {
        // The recursion through the steps ends here once currentStep passes the last index. An
        // empty list lands here on the first call.
        if (currentStep >= tipList.size) {
            toolTipBg.N()
            return
        }
        val tip = tipList[currentStep]
        val tool = SimpleTooltip.Builder(activity)
            .G(tip.anchor)
            .b0(tip.gravity)
            .e0(resources.getDimension(R.dimen.px12))
            .L(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white,
                    context?.theme
                )
            )
            .Q(resources.getDimension(R.dimen.px16))
            .P(resources.getDimension(R.dimen.px10))
            .Z(false)
            .Y(false)
            .i0(true)
            .T(R.layout.lm_camera_guide_popup)
            .S()

        (tool.O(R.id.title) as TextView).text = getString(tip.title)
        (tool.O(R.id.description) as TextView).text = getString(tip.desc)

        (tool.O(R.id.tv_page_info) as TextView).text =
            "${currentStep + 1}/${tipList.size}"


        (tool.O(R.id.next_step) as TextView).also {
            // Only the last step shows the "done" label. The page counter is 1-based, so step 0 of
            // 3 reads "1/3".
            if (currentStep == tipList.size - 1) {
                it.text = getString(R.string.common_done)
            } else {
                it.text = getString(R.string.common_next_step)
            }
        }.setOnClickListener {
            if (tool.Q()) {
                tool.N()
            }
            // After the last step, currentStep equals the list size and the next call takes the
            // exit branch.
            currentStep ++
            showGuideTip()
        }
        if (!toolTipBg.Q()) {
            toolTipBg.R()
        }
        currentTooltip = tool
        tool.R()
    }


    private fun showGuideTipFirstPage() {
        val dialog = TimelineTipDialog()
        dialog.setBtnClickListener(object : OnClickListener {
            override fun onClick(dialog: DialogFragment, action: String?) {
                dialog.dismiss()
                showGuideTip()
                // The guide flag is turned off only from this button, after the first tooltip step
                // has been started.
                setTimelineGuideEnable(false)
            }

        })
        DialogUtils.INSTANCE.compatPadDialog(
            dialog,
            CameraUtils2.findRootFragment(this@CameraPlaybackFragment),
            DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
        )
        dialog.show(childFragmentManager, "")
        timelineTipDialog = dialog
    }

    private fun showP2pCalendarDialog(
        videoTime: Long,
        recordsDays: List<RecordBeanDateWrapper>,
    ) {
        val dialog = CalendarDialogFragment().also { dialogFragment = it }
        dialog.setOnDateSelectedListener(object : CalendarDialogFragment.OnDateSelectedListener {
            override fun onDateSelected(
                widget: MaterialCalendarView,
                date: CalendarDay,
                selected: Boolean
            ) {
                val cal = Calendar.getInstance()
                // Without clear() the instance keeps the current hour, and the seek time would
                // fall partway through the chosen day.
                cal.clear()
                // CalendarDay months count from 1 and Calendar months from 0, so a month of 3
                // becomes Calendar.MARCH (2). Together with clear() above, this gives local
                // midnight at the start of the chosen day.
                cal.set(date.year, date.month - 1, date.day)
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                cameraPlaybackViewModel.setPendingP2pSeekingTs(cal.timeInMillis)
            }

            override fun onDialogDateLive() {
            }
        })

        val recordsDate = ArrayList<Long>()
        for (record in recordsDays) {
            // Records of type 2 are left out, so their days get no mark on the calendar.
            if (record.type == 2) {
                continue
            }
            // Converts seconds to milliseconds, so 1000 seconds becomes 1,000,000 ms, the unit the
            // calendar dialog receives along with videoTime.
            val timeMillis = record.startDateSecond * 1000
            recordsDate.add(timeMillis)
        }
        showDialog(dialog)
        dialog.show(childFragmentManager, recordsDate, videoTime)
    }

    private fun showPackageSelectDialog(
        listener: View.OnClickListener,
        choices: List<FaceCheckableAdapter.FaceChoice<Int>>,
    ) {
        val listDialog: MultiFaceCheckDialog? =
            MultiFaceCheckDialog.Builder(activity)
                .setTitle(getString(R.string.app_camera_playback_filter_filter_associated_event))
                .setChoices(choices)
                .setCancelListener {
                    faceCarCheckableDialog?.dismiss()
                    filterTypeDialog?.show()
                    updateDialogState()
                }
                .setConfirmListener(listener)
                .setEmptyText(getString(R.string.camera_device_control_no_data_toast))
                .create()
        faceCarCheckableDialog = listDialog

        listDialog?.setOnShowListener {
            post {
                updateDialogState()
            }
        }

        listDialog?.setOnCancelListener {
            filterTypeDialog?.show()
            updateDialogState()
        }
        listDialog?.let { showDialog(it) }
        listDialog?.show()
        // The filter dialog is hidden, not dismissed, so that both the cancel button and a cancel
        // gesture can show it again.
        filterTypeDialog?.hide()
    }

}
