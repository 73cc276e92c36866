/*
 * Lets the user create or edit one device schedule entry: either a feed plan (start time plus a
 * portion count, planType 0) or a timed plan (start and end time, planType 1). The arguments
 * supply the plan being edited, a comma-separated string of existing plans and the type.
 * onViewCreated copies the edited plan into the new* fields, parses the existing plans and wires
 * the two cells to picker dialogs. Each picker writes back into the new* fields and calls
 * updateCellsAndSaveBtn. Saving rejects a time that clashes with a parsed plan, returns a fresh
 * PlanItemBean with RESULT_OK and pops; backing out with changes asks for confirmation.
 */
package com.evririo.melnovik.device.devicewidgets.plan

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.application.utils.NumberUtils
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.dialog.wheel.picker.SingleWheelPickerDialog
import com.evririo.melnovik.common.ui.dialog.wheel.picker.TimePickerDialog
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import org.jetbrains.anko.textColor

@Route(path = "/device/feed_plan_create_page_fragment")
class FeedPlanCreateFragment : BaseFragment() {

    companion object {
        /**
         * The same key carries the plan in the incoming arguments and the edited plan in the
         * outgoing result bundle.
         */
        const val EXTRA_CUR_PLAN = "extra_cur_plan"
        const val EXTRA_INTERVAL = "extra_interval"
        /**
         * Only the plan is put into the arguments. Unless the caller adds "plan_str" and "type"
         * itself, planStr stays empty and planType stays 0.
         */
        fun getInstance(plan: PlanItemBean): FeedPlanCreateFragment {
            return FeedPlanCreateFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_CUR_PLAN, plan)
                }
            }
        }
    }

    //非编辑情况下为null
    var oriPlan: PlanItemBean? = null
    /**
     * Comma-separated existing plans, read from the "plan_str" argument and used only by
     * parsePlanStr.
     */
    var planStr = ""
    /**
     * -1 marks a value as unset for all five new* fields. Cells then show the not-set text and
     * saving stays disabled.
     */
    var newHour = -1
    var newMin = -1
    var newEndHour = -1
    var newEndMin = -1
    var newPart = -1
    /**
     * 0 selects the feed-plan layout (time plus parts) and 1 the start/end layout; read from the
     * "type" argument.
     */
    var planType = 0
    /**
     * Filled once by parsePlanStr and read only by the duplicate check on save.
     */
    var plans = mutableListOf<PlanItemBean>()

    lateinit var timeCell: CommonCell
    lateinit var partCell: CommonCell
    lateinit var titleBar: TitleBar

    /**
     * Kept so that a repeated back press dismisses the earlier dialog before building a new one.
     */
    var mSaveDialog: CommonAlertDialog? = null

    override fun getResLayoutId(): Int {
        return R.layout.fragment_feed_plan_create
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onBackPressedSupport(): Boolean {
        // True when nothing changed. In edit mode all five values must still equal oriPlan; in
        // create mode nothing may have been picked. Example: editing an 08:30 plan after picking
        // 09:00 gives false, so the confirm dialog appears.
        val needSetResult = if (oriPlan != null) {
            newHour == oriPlan!!.hour && newMin == oriPlan!!.min &&
                    newPart == oriPlan!!.parts && newEndHour == oriPlan!!.endHour &&
                    newEndMin == oriPlan!!.endMin
        } else {
            newHour < 0 && newEndHour < 0 && newPart < 0
        }
        if (needSetResult) {
            // Result code 0 equals Activity.RESULT_CANCELED and is sent with an empty bundle.
            setFragmentResult(0, Bundle())
            return super.onBackPressedSupport()
        } else {
            showSaveDialog()
            // Returning true consumes the back press, so the fragment stays until the user chooses
            // exit in the dialog.
            return true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            oriPlan = getParcelable(EXTRA_CUR_PLAN)
            planStr = getString("plan_str","")
            planType = getInt("type")
        }
        // These are seeded from the edited plan before updateCellsAndSaveBtn runs at the end, so
        // the cells open showing the original values.
        newHour = oriPlan?.hour ?: -1
        newMin = oriPlan?.min ?: -1
        newEndHour = oriPlan?.endHour ?: -1
        newEndMin = oriPlan?.endMin ?: -1
        newPart = oriPlan?.parts ?: -1
        // Must follow the argument reads above, because parsing depends on both planStr and
        // planType.
        parsePlanStr()
        titleBar = view.findViewById(R.id.title_bar)
        timeCell = view.findViewById(R.id.layout_time)
        partCell = view.findViewById(R.id.layout_part)
        timeCell.tvCellLeft.text = if (planType == 1)  "开始时间" else this.getString(R.string.device_control_edit_5)
        partCell.tvCellLeft.text = if (planType == 1)  "结束时间" else this.getString(R.string.device_control_edit_4)

        titleBar.setTextCenter(if (planType == 0) getString(R.string.device_control_plan_4) else "编辑定时")
        titleBar.setTextViewRight(this.getString(R.string.common_save))
        titleBar.setOnRightClickListener {
            for (plan in plans) {
                // For feed plans, a clash is any plan with the same start hour and minute. A plan
                // for which equalTime(oriPlan) is true is not counted.
                if (planType == 0 && !plan.equalTime(oriPlan) && plan.hour == newHour && plan.min == newMin) {
                    Toast.makeText(activity, getString(R.string.device_feed_repeat_time), Toast.LENGTH_SHORT).show()
                    return@setOnRightClickListener
                } else if (!plan.equalTime(oriPlan) && plan.hour == newHour && plan.min == newMin && plan.endHour == newEndHour && plan.endMin == newEndMin) {
                    Toast.makeText(activity, "定时时间重复，请重新设置", Toast.LENGTH_SHORT).show()
                    return@setOnRightClickListener
                }
            }

            // Only the five edited values are set on the returned bean. Its repeat, excuted and
            // plan fields are not filled here.
            setFragmentResult(Activity.RESULT_OK, Bundle().apply {
                putParcelable(
                    EXTRA_CUR_PLAN,
                    PlanItemBean().apply {
                        hour = newHour
                        min = newMin
                        parts = newPart
                        endHour = newEndHour
                        endMin = newEndMin
                    })
            })
            pop()
        }

        timeCell.clickWithFilter {
            // The cell's left label becomes the picker's cancel text, so it follows planType.
            showTimeDialog(it.tvCellLeft.text.toString())
        }

        partCell.clickWithFilter {
            if(planType == 0){
                showPartDialog(it.tvCellLeft.text.toString())
            }
            else {
                // For timed plans, the second cell picks the end time instead of a portion count.
                showTimeDialog(it.tvCellLeft.text.toString(),true)
            }
        }

        // Runs once after setup so both cells and the save button reflect the initial values.
        updateCellsAndSaveBtn()
    }

    // Each plan is a run of two-character fields: 10 characters for feed plans, 12 for start/end plans
    fun parsePlanStr(){
        planStr.split(",").forEach {
            // Entries whose length does not fit planType are skipped. This includes the single
            // empty entry produced by an empty planStr.
            if(it.length == 10 && planType == 0){
                plans.add(PlanItemBean().apply {
                    plan = it
                    // Two-character fields in order. Example: the 10-character entry "0108300200"
                    // splits into "01", "08", "30", "02", "00". The repeat field falls back to 127
                    // and the excuted field to -1.
                    repeat = NumberUtils.parseTwoDigitOrDefault(it.substring(0,2),127)
                    hour = NumberUtils.parseTwoDigit(it.substring(2,4))
                    min = NumberUtils.parseTwoDigit(it.substring(4,6))
                    parts = NumberUtils.parseTwoDigit(it.substring(6,8))
                    excuted = NumberUtils.parseTwoDigitOrDefault(it.substring(8,10),-1)
                })
            }
            else if(it.length == 12 && planType == 1) {
                plans.add(PlanItemBean().apply {
                    plan = it
                    repeat = NumberUtils.parseTwoDigitOrDefault(it.substring(0,2),127)
                    hour = NumberUtils.parseTwoDigit(it.substring(2,4))
                    min = NumberUtils.parseTwoDigit(it.substring(4,6))
                    endHour = NumberUtils.parseTwoDigit(it.substring(6,8))
                    endMin = NumberUtils.parseTwoDigit(it.substring(8,10))
                    excuted = NumberUtils.parseTwoDigitOrDefault(it.substring(10,12),-1)
                })
            }
        }
    }

    fun showPartDialog(title : String){
        val parts = ArrayList<String>()
        // Choices "1" to "10", so position i holds the value i + 1.
        for(i in 1..10){
            parts.add(i.toString())
        }
        ((SingleWheelPickerDialog(context, title,
            getString(R.string.device_control_weight_tip), true, parts)).apply {
            // Converts the value to a position, e.g. 3 parts selects "3" at index 2; an unset part
            // gives -2.
            setCurrentIndex(newPart - 1)
            setContentPickListener { it ->
                newPart = parts.indexOf(it) + 1
                updateCellsAndSaveBtn()
                dismiss3()
            }
            DialogUtils.INSTANCE
                .compatPadDialog(this.dialog, this@FeedPlanCreateFragment,
                    DialogUtils.CompatDialogBuilder()
                        .gravity(Gravity.BOTTOM)
                )
            show()
        })
    }

    fun showTimeDialog( title : String, endType : Boolean = false) {
        TimePickerDialog(context, 1).apply {
            setCancelText(title)
            // An unset start time passes -1 to the picker.
            setFirstIndex(newHour)
            setSecondIndex(newMin)
            setOnTimePickListener { first, second ->
                val curHour = NumberUtils.parseIntOrDefault(first, 0)
                val curMin = NumberUtils.parseIntOrDefault(second, 0)

                if(endType){
                    // Compares in minutes since midnight, and only once a start is set. Example:
                    // end 08:00 (480) against start 08:30 (510) is rejected as earlier.
                    if(newHour > -1 && curHour * 60 + curMin == newHour * 60 + newMin){
                        showToast("开启时间不可等于结束时间")
                        // Returning without dismiss3 leaves the picker open so the user can pick
                        // again.
                        return@setOnTimePickListener
                    }
                    else if(newHour > -1 && curHour * 60 + curMin < newHour * 60 + newMin){
                        showToast("开启时间不可大于结束时间")
                        return@setOnTimePickListener
                    }
                }
                else{
                    // An unset end gives -60 + -1 = -61, which a real pick can never equal.
                    if(planType == 1 && curHour * 60 + curMin == newEndHour * 60 + newEndMin){
                        showToast("开启时间不可等于结束时间")
                        return@setOnTimePickListener
                    }
                    else if(planType == 1 && newEndHour >= 0 && curHour * 60 + curMin > newEndHour * 60 + newEndMin){
                        showToast("开启时间不可大于结束时间")
                        return@setOnTimePickListener
                    }
                }

                // A value is stored only after it passes the checks above.
                if(!endType){
                    newHour = curHour
                    newMin = curMin
                }
                else{
                    newEndHour = curHour
                    newEndMin = curMin
                }

                updateCellsAndSaveBtn()
                dismiss3()
            }
            DialogUtils.INSTANCE
                .compatPadDialog(this.dialog, this@FeedPlanCreateFragment,
                    DialogUtils.CompatDialogBuilder()
                        .gravity(Gravity.BOTTOM)
                )
            show()
        }
    }

    fun updateCellsAndSaveBtn(){
        // Shows zero-padded "HH:MM", e.g. hour 8 and minute 5 become "08:05".
        timeCell.setTvCellRight(if (newHour >= 0) DateTimeUtils.padTwoDigits(newHour) + ":" + DateTimeUtils.padTwoDigits(newMin) else getString(R.string.common_no_set))

        if(planType == 0) {
            val partRight  = if (newPart >= 0) String.format(getString(R.string.device_control_feed_2_1), newPart) else getString(R.string.common_no_set)
            partCell.setTvCellRight(partRight)
        }
        else{
            partCell.setTvCellRight(if (newEndHour >= 0) DateTimeUtils.padTwoDigits(newEndHour) + ":" + DateTimeUtils.padTwoDigits(newEndMin) else getString(R.string.common_no_set))
        }

        // Feed plans need a start time and at least one part. Timed plans need both a start and an
        // end hour; minutes are always set together with their hour.
        val enable = if (planType == 0)
                     (newHour >=0 && newPart > 0)
                     else (newHour >= 0 && newEndHour >= 0)

        titleBar.tvRight.isEnabled = enable
        titleBar.tvRight.textColor = resources.getColor(if(enable) R.color.colorPrimary else R.color.color_909090)
    }

    private fun showSaveDialog(){
        // The condition reduces to: a dialog exists and is currently showing.
        if (mSaveDialog != null && (mSaveDialog == null || mSaveDialog!!.isShowing)) {
            mSaveDialog?.dismiss()
        }
        mSaveDialog = CommonAlertDialog
            .Builder(context)
            .setTitle(getString(R.string.other_common_modify_quit_tips))
            .setLeftButton(getString(R.string.common_cancel)) {
                // Cancel only closes the dialog, so the edits stay in the fragment.
                mSaveDialog?.cancel()
            }
            .setRightButton(getString(R.string.common_exit)) {
                mSaveDialog?.cancel()
                // Exit discards the edits, returns RESULT_CANCELED and pops the fragment.
                setFragmentResult(Activity.RESULT_CANCELED, Bundle())
                pop()
            }
            .create()
        mSaveDialog?.show()
    }
}
