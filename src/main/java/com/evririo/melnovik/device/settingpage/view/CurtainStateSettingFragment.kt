/*
 * Lets the user pick a curtain position with a seekbar, animates a curtain view to match, and
 * hands the chosen position back to whoever opened it. The hasRange and position arguments from
 * getInstance seed the state in onViewCreated. Seekbar callbacks then drive the animation and the
 * percentage subtitle, and a finished slide stores the new position. The title bar back button and
 * the system back path both end in setPositionResult, which puts position in a result bundle with
 * code -1 and pops this fragment.
 */
package com.evririo.melnovik.device.settingpage.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.seekbar.BitpartiteCurtainSeekbarView
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.BipartiteCurtainView

/**
 * 窗帘状态页
 */
class CurtainStateSettingFragment : BaseFragment() {

    /**
     * 窗帘动画view
     */
    lateinit var curtainView: BipartiteCurtainView

    /**
     * 分割线
     */
    lateinit var devider: View

    /**
     * 进度条view
     */
    lateinit var progressView: BitpartiteCurtainSeekbarView

    /**
     * Read from the hasRange argument. When it is false, the no-range tip is made visible.
     */
    var hasRange = false

    /**
     * 设备当前开关状态
     */
    var position = 0

    lateinit var titleBar: TitleBar

    /**
     * 标题
     */
    lateinit var title: TextView

    /**
     * 副标题，显示百分比
     */
    lateinit var subTitle: TextView

    /**
     * 无范围时显示的提示
     */
    lateinit var tvTip: TextView

    companion object {


        /**
         * Stores each value in the arguments bundle under its own name. onViewCreated reads
         * hasRange and position back with the same keys.
         */
        fun getInstance(did: String?, position: Int, hasRange: Boolean): CurtainStateSettingFragment {
            val curtainStateSettingFragment = CurtainStateSettingFragment()
            val bundle = Bundle()
            bundle.putString("did", did)
            bundle.putBoolean("hasRange", hasRange)
            bundle.putInt("position", position)
            curtainStateSettingFragment.arguments = bundle
            return curtainStateSettingFragment
        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_curtain_state_setting
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, hasRange stays false and position stays 0, so the tip is shown and
        // the curtain starts at 0.
        if (arguments != null) {
            hasRange = requireArguments().getBoolean("hasRange")
            position = requireArguments().getInt("position")
        }
        titleBar = view.findViewById(R.id.title_bar)
        titleBar.setTextCenter(getString(R.string.device_control_ambient_light_curtain_state))
        // The left title button returns the result instead of only popping, so both ways back
        // report the current position.
        titleBar.setOnLeftClickListener {
            setPositionResult()
        }
        title = view.findViewById(R.id.title)
        subTitle = view.findViewById(R.id.sub_title)
        curtainView = view.findViewById(R.id.curtain_view)
        devider = view.findViewById(R.id.divider)
        progressView = view.findViewById(R.id.seekbar_cell_layout)
        tvTip = view.findViewById(R.id.tv_no_range_tip)

        title.text = getString(R.string.device_control_curtains)
        subTitle.visibility = View.VISIBLE
        curtainView.setCurtainType(1)
        progressView.setShake(true)
        progressView.setType(1)

        progressView.setOnProgressChangeListener(object : BitpartiteCurtainSeekbarView.OnProgressChangeListener {
            override fun onAnimStart() {

            }

            override fun onAnimEnd() {

            }

            override fun onSlideStart() {

            }

            // The subtitle shows the live percentage only while isTracking is true. position is
            // not changed here, so it keeps its old value until onSlideEnd.
            override fun onSlide(progress: Int, fromTouch: Boolean, fromSetProgress: Boolean) {
                updateProgress(progressView.isTracking, progress)
            }

            // Only a finished slide commits the value. The refresh then reads progress from the
            // view rather than from the argument.
            override fun onSlideEnd(progress: Int) {
                position = progress
                updateProgress(progressView.isTracking, progressView.getProgress())

            }
        })

        tvTip.text = getString(R.string.device_control_ambient_light_opening_closing_tip)
        tvTip.visibility = if (hasRange) View.GONE else View.VISIBLE
        // Seeds the seekbar and the curtain from the stored position. Passing false means the
        // subtitle starts empty and the divider transparent.
        progressView.setProgress(position)
        updateProgress(false, position)
    }


    /**
     * Returning true marks the back press as handled, so no default pop runs on top of the pop
     * done in setPositionResult.
     */
    override fun onBackPressedSupport(): Boolean {
        setPositionResult()
        return true
    }

    fun setPositionResult() {
        val bundle = Bundle()
        bundle.putInt("position", position)
        // The caller receives -1 as the result code together with the position bundle. The result
        // is set before pop so that it is attached as this fragment leaves.
        setFragmentResult(-1, bundle)
        pop()

    }

    /**
     * 更新窗帘动画；unsafe 为 true 时显示百分比和分割线，否则清空
     * @param progress
     */
    fun updateProgress(unsafe: Boolean, progress: Int) {
        // An animation over 2000 is requested on every call, including each onSlide update during
        // a drag.
        curtainView.animateToProgress(progress, 2000)
        if (unsafe) {
            // Example: progress 40 gives the text 40 followed by the app's percent sign string,
            // which the gray divider sits beneath.
            subTitle.text = "${progress}${LumiConfigWrapper.getApp().getString(R.string.common_unit_percent_sign)}"
            devider.setBackgroundColor(LumiConfigWrapper.getApp().resources.getColor(R.color.gray_D8D8D8))
        } else {
            subTitle.text = ""
            devider.setBackgroundColor(LumiConfigWrapper.getApp().resources.getColor(R.color.transparent))
        }
    }
}
