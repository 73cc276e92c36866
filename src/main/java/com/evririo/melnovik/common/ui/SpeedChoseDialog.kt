/*
 * A bottom-aligned dialog lets the user pick a speed on a seek bar, showing a level name and hint
 * that depend on which range the value falls in. newInstance fills plain fields before the dialog
 * is shown. onViewCreated binds the views, wires the buttons and seek bar, then refreshes the
 * texts once. Every progress change, from a drag or from the reset label, updates currentProgress
 * and calls updateDesc. The right button hands currentProgress to the listener, and the left
 * button dismisses the dialog.
 */
package com.evririo.melnovik.common.ui

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.isTablet
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.seekbar.CurtainSeekBar

class SpeedChoseDialog : DialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    private var tvTitle: TextView? = null
    private var tvSubTitle: TextView? = null
    private var tvLeftDesc: TextView? = null
    private var tvRightDesc: TextView? = null
    private var seekbar: CurtainSeekBar? = null
    private var btnLeft: TextView? = null
    private var btnRight: TextView? = null

    private var selectListener: OnSpeedSelectListener? = null

    private var title = ""
    private var subTitle = ""
    private var defaultProgress = 50
    private var currentProgress = 50
    /**
     * Each entry is the upper bound of one level, in ascending order. The two description arrays
     * are read with the same index, so they need at least as many entries as this one.
     */
    private var speedLeveArray = arrayOf(34, 67, 100)//速度等级范围
    /**
     * The blank middle entry leaves the subtitle empty for the middle level.
     */
    private var speedSubDescArray = arrayOf(
        LumiConfigWrapper.getApp().getString(R.string.device_speed_area_low_tip),
        "", LumiConfigWrapper.getApp().getString(R.string.device_speed_area_high_tip)
    )//速度等级范围描述(标题下)
    private var speedLeftDescArray = arrayOf(
        LumiConfigWrapper.getApp().getString(R.string.device_speed_area_low),
        LumiConfigWrapper.getApp().getString(R.string.device_speed_area_medium),
        LumiConfigWrapper.getApp().getString(R.string.device_speed_area_high)
    )//速度等级范围描述(进度条左侧描述)


    interface OnSpeedSelectListener {
        fun onSpeedSelect(progress: Int)
    }

    companion object {
        /**
         * Values are stored straight into fields, not into the fragment's arguments bundle.
         */
        fun newInstance(
            content: String = "",
            currentProgress: Int = 50,
            defaultProgress: Int = 50,
            speedLeveArray: Array<Int>,
            speedSubDescArray: Array<String>,
            speedLeftDescArray: Array<String>,
            listener: OnSpeedSelectListener? = null
        ): SpeedChoseDialog {
            return SpeedChoseDialog().apply {
                this.title = content
                this.currentProgress = currentProgress
                this.defaultProgress = defaultProgress
                this.selectListener = listener
                this.speedLeveArray = speedLeveArray
                this.speedSubDescArray = speedSubDescArray
                this.speedLeftDescArray = speedLeftDescArray
            }
        }
    }

    /**
     * @return 速度等级索引
     */
    private fun getSpeedLevelIndex(): Int {
        // Returns the first level whose bound is at least currentProgress, or the last level when
        // the value is above every bound. With bounds 34, 67 and 100, a progress of 34 gives 0, 50
        // gives 1, and 120 gives 2. An empty array gives 0.
        val length = speedLeveArray.size
        for (i in 0 until length) {
            if (currentProgress <= speedLeveArray[i]) return i
            if (i == speedLeveArray.size - 1) return i
        }
        return 0
    }

    /**
     * 初始化进度条
     */
    private fun initSeekBar() {

        // fromUser is ignored, so programmatic and dragged changes both update currentProgress and
        // the texts.
        seekbar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                currentProgress = progress
                updateDesc()
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
            }
        })

        // This is set after the listener is attached, so an initial change goes through the same
        // update path.
        seekbar?.progress = currentProgress
    }

    /**
     * 更新速度描述文本
     */
    private fun updateDesc() {
        tvTitle?.text = title
        // getSpeedLevelIndex is evaluated separately for each array, but both calls see the same
        // currentProgress.
        tvSubTitle?.text = speedSubDescArray[getSpeedLevelIndex()]
        tvLeftDesc?.text = speedLeftDescArray[getSpeedLevelIndex()]

        // The reset label shows at full opacity only when the value differs from the default. It
        // is dimmed while the value matches the default, and in that state its click handler does
        // nothing.
        if (currentProgress != defaultProgress)
            tvRightDesc?.alpha = 1f
        else
            tvRightDesc?.alpha = 0.4f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonDialog)
        if (!isTablet())
            // On non-tablets this forces the host activity, not just the dialog, to portrait.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        isCancelable = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window is asserted non-null because the layout below depends on it. The dialog spans
        // the full width and sits at the bottom of the screen.
        val window = dialog.window!!
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
        window.attributes = attributes
        window.navigationBarColor = Color.WHITE
        attributes.windowAnimations = R.style.BottomDialogAnimation
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_speed_chose, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle = view.findViewById(R.id.tv_title)
        tvSubTitle = view.findViewById(R.id.tv_sub_title)
        tvLeftDesc = view.findViewById(R.id.tv_left_desc)
        tvRightDesc = view.findViewById(R.id.tv_right_desc)
        seekbar = view.findViewById(R.id.seekbar_cell_layout)
        btnLeft = view.findViewById(R.id.btn_left)
        btnRight = view.findViewById(R.id.btn_right)

        tvRightDesc?.setOnClickListener {
            // The seek bar is moved first. currentProgress and the texts are then set directly, so
            // the result does not depend on the seek bar firing its listener.
            if (currentProgress != defaultProgress) {
                seekbar?.setProgress(defaultProgress)
                currentProgress = defaultProgress
                updateDesc()
            }
        }

        btnLeft?.setOnClickListener {
            dismiss()
        }

        btnRight?.setOnClickListener {
            selectListener?.onSpeedSelect(currentProgress)
        }
        // The seek bar must be set up after the views are found above, and updateDesc runs last so
        // the texts match the starting value.
        initSeekBar()
        updateDesc()
    }
}
