/*
 * Drives a zoom control for camera screens: a compact zoom display, a zoom wheel that appears on
 * demand, a guide bar, a zoom tip label and an area-selection switch. Zoom values reach these
 * views from the display, from the wheel, from the shared `zoomSeekMode` LiveData and from
 * `setZoomValue`, and each path mirrors the value into the other views. The abstract
 * `updateDeviceZoomValue` and `zoomChange` hooks carry values to the device. `initId` must run
 * first to bind the views, and `mCameraViewModel` must be assigned before `initZoomView`. Delayed
 * runnables hide the wheel, the value text and the tip; `onDestroyView` cancels them.
 */
package com.drabevan.module.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.camera.log.AppLog
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.component.CameraG5ModeFragment
import com.drabevan.module.camera.popup.FocusLengthGuidePopupWindow
import com.drabevan.module.camera.ui.custom.ZoomDisplayView
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.PrefUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.ModeViewModel
import com.drabevan.module.camera.widget.BaseCameraFragment
import com.drabevan.module.camera.widget.zoom.ZoomWheelView
import com.drabevan.module.player.utils.G350ZoomUtils
import org.jetbrains.anko.horizontalMargin
import java.util.Locale
import kotlin.math.abs

/**
 * Subclasses supply the device-side behaviour through the two abstract methods and call `initId`,
 * `initZoomView` and `changeLayout` to set the views up.
 */
abstract class BaseZoomCameraFragment : BaseCameraFragment() {
    /**
     * Scoped to the root fragment from `CameraUtils2.getRootFragment`, so every fragment under
     * that root shares the same `zoomSeekMode` and `selectAreaSwitch` LiveData.
     */
    val modeViewModel: ModeViewModel by viewModels(ownerProducer = {
        CameraUtils2.getRootFragment(this)
    })
    /**
     * Last zoom factor accepted by the `zoomSeekMode` observer or by a `reportZoomLevel` callback;
     * the observer compares incoming values against it.
     */
    private var mScaleValue = 1.0f
    /**
     * While true, user or programmatic changes to the area switch are not posted to
     * `modeViewModel`, so the switch state can be set without echoing it back.
     */
    var onlyChangeSelectAreaSwitchState = false

    lateinit var mCameraViewModel: CameraViewModel
    var zoomValueTextView: TextView? = null
    var llZoom: ConstraintLayout? = null
    var guideBar: ImageView? = null
    var zoomDisplay: ZoomDisplayView? = null
    var selectAreaSwitch: CheckBox? = null
    var rootLayout: ConstraintLayout? = null
    var zoomWheelView: ZoomWheelView? = null
    /**
     * Replaced on every show and every wheel touch; the old instance is removed from `guideBar`
     * first, so at most one hide is pending.
     */
    private var zoomHideRunnable: Runnable? = null //控制zoom条的回收时间
    private var hideZoomValueRunnable: Runnable? = null
    /**
     * `Handler()` binds to the looper of the thread that constructs the fragment; it only
     * schedules the hiding of `zoomValueTextView`.
     */
    private var zoomValueHandler = Handler()
    private var isLandscape = false
    private var tvZoomTip: TextView? = null
    /**
     * One shared instance, posted by `setZoomVisible` and removed from `tvZoomTip` again before
     * each new call and in `onDestroyView`.
     */
    private var delayHideRunnable: Runnable? = Runnable {
        tvZoomTip?.visibility = View.GONE
    }


    /**
     * Clones the current constraints of `rootLayout`, rewrites those of `llZoom`, the zoom value
     * text and the area switch, then applies them in one step. It does nothing until `initId` has
     * found both `llZoom` and `rootLayout`. The flag it stores later decides whether
     * `showZoomSeek` may show the guide bar and how `showZoomWheelView` sizes the wheel.
     */
    fun changeLayout(isLandscape: Boolean) {
        if (llZoom == null || rootLayout == null) {
            return
        }
        this.isLandscape = isLandscape
        val set = ConstraintSet()
        set.clone(rootLayout)
        // In landscape the zoom strip is pinned to the bottom edge of `layout_video_out`, so it
        // sits over the video instead of below it.
        if (isLandscape) {
            set.clear(R.id.llZoom, ConstraintSet.TOP)
            set.clear(R.id.llZoom, ConstraintSet.START)
            set.clear(R.id.llZoom, ConstraintSet.END)
            set.connect(
                R.id.llZoom,
                ConstraintSet.BOTTOM,
                R.id.layout_video_out,
                ConstraintSet.BOTTOM
            )
            set.connect(R.id.llZoom, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            set.connect(R.id.llZoom, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)


            zoomValueTextView?.let {
                set.clear(it.id, ConstraintSet.TOP)
                set.clear(it.id, ConstraintSet.BOTTOM)
                set.clear(it.id, ConstraintSet.START)
                set.clear(it.id, ConstraintSet.END)
                set.connect(it.id, ConstraintSet.BOTTOM, R.id.llZoom, ConstraintSet.TOP)
                set.connect(it.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(it.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // The value text floats above the strip in both orientations; only its bottom
                // margin differs (px20 here, px25 in portrait).
                set.setMargin(it.id, ConstraintSet.BOTTOM, resources.getDimension(R.dimen.px20).toInt())
            }

            // The switch moves under the landscape function list and loses its end margin and
            // bottom anchor.
            set.clear(R.id.select_area_switch, ConstraintSet.BOTTOM)
            set.connect(R.id.select_area_switch, ConstraintSet.START, R.id.landscape_lly_function_list, ConstraintSet.START)
            set.connect(R.id.select_area_switch, ConstraintSet.END, R.id.landscape_lly_function_list, ConstraintSet.END)
            set.connect(R.id.select_area_switch, ConstraintSet.TOP, R.id.landscape_lly_function_list, ConstraintSet.BOTTOM)
            set.setMargin(R.id.select_area_switch, ConstraintSet.END, 0)

            // A transparent strip keeps the video visible beneath it.
            llZoom?.setBackgroundColor(Color.TRANSPARENT)
            selectAreaSwitch?.setButtonDrawable(R.drawable.lm_camera_select_area_selector_land)
            zoomDisplay?.setLandscapeMode(true)
            // Any open wheel or guide bar is closed, because both were laid out for the previous
            // orientation.
            hideZoomSeek()
            hideZoomWheelView()
        } else {
            // In portrait the strip hangs below the video, and the switch is right-aligned with
            // its bottom edge level with the strip's bottom edge.
            set.clear(R.id.llZoom, ConstraintSet.BOTTOM)
            set.clear(R.id.llZoom, ConstraintSet.START)
            set.clear(R.id.llZoom, ConstraintSet.END)
            set.connect(R.id.llZoom, ConstraintSet.TOP, R.id.layout_video_out, ConstraintSet.BOTTOM)
            set.connect(R.id.llZoom, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            set.connect(R.id.llZoom, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

            zoomValueTextView?.let {
                set.clear(it.id, ConstraintSet.TOP)
                set.clear(it.id, ConstraintSet.BOTTOM)
                set.clear(it.id, ConstraintSet.START)
                set.clear(it.id, ConstraintSet.END)
                set.connect(it.id, ConstraintSet.BOTTOM, R.id.llZoom, ConstraintSet.TOP)
                set.connect(it.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(it.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                set.setMargin(it.id, ConstraintSet.BOTTOM, resources.getDimension(R.dimen.px25).toInt())
            }

            set.clear(R.id.select_area_switch, ConstraintSet.START)
            set.clear(R.id.select_area_switch, ConstraintSet.TOP)
            set.connect(R.id.select_area_switch, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            set.connect(R.id.select_area_switch, ConstraintSet.BOTTOM, R.id.llZoom, ConstraintSet.BOTTOM)

            set.setMargin(
                R.id.select_area_switch,
                ConstraintSet.END,
                resources.getDimension(R.dimen.px20).toInt()
            )
            set.setMargin(
                R.id.select_area_switch,
                ConstraintSet.BOTTOM,
                resources.getDimension(R.dimen.px8).toInt()
            )
            llZoom?.setBackgroundColor(Color.BLACK)

            selectAreaSwitch?.setButtonDrawable(R.drawable.lm_camera_select_area_selector)
            zoomDisplay?.setLandscapeMode(false)
        }
        // Nothing on screen changes until this call; the earlier `clear`/`connect` calls only edit
        // the copy.
        set.applyTo(rootLayout)
    }

    /**
     * Each lookup yields null when the id is missing from `view`; every later use of these fields
     * is null-safe, so missing views are skipped silently.
     */
    fun initId(view: View) {
        zoomValueTextView = view.findViewById(R.id.zoomValueTextView)
        llZoom = view.findViewById(R.id.llZoom)
        guideBar = view.findViewById(R.id.guide_bar)
        zoomDisplay = view.findViewById(R.id.zoomDisplay)
        selectAreaSwitch = view.findViewById(R.id.select_area_switch)
        rootLayout = view.findViewById(R.id.fixed_layout)
        zoomWheelView = view.findViewById(R.id.zoom_wheel)
        tvZoomTip = view.findViewById(R.id.tv_zoom)
    }

    /**
     * Clamps the value with `G350ZoomUtils.checkDeviceZoomBounds`, then pushes the clamped value
     * to the wheel, the display and the tip label. The regex drops a trailing ".0": 2.0 formats as
     * "2.0X" and becomes "2X", while 2.5 stays "2.5X". It neither reports the level nor calls
     * `updateDeviceZoomValue`.
     */
    fun setZoomValue(zoomValue: Float) {
        val checkDeviceZoomBounds = G350ZoomUtils.checkDeviceZoomBounds(zoomValue)
        Logs.d("zoomValue=${checkDeviceZoomBounds} sourceScaleValue=${zoomValue}")
        zoomWheelView?.moveToZoomLevel(checkDeviceZoomBounds)
        zoomDisplay?.setZoomValue(checkDeviceZoomBounds)
        tvZoomTip?.text = String.format(Locale.getDefault(), "%.1fX", checkDeviceZoomBounds)
            .replace("\\.0X+$".toRegex(), "X")
    }

    // 更新设备的缩放值
    abstract fun updateDeviceZoomValue(zoomValue: Float)

    // 具体的缩放逻辑
    abstract fun zoomChange(zoomValue: Float)

    /**
     * Only G350 configurations get the zoom listeners and observers; the area-switch listener at
     * the end is attached for every configuration. `mCameraViewModel` is lateinit, so it must be
     * set before this runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initZoomView() {
        if (mCameraViewModel.configEntity?.isG350() == true) {
            llZoom?.visibility = View.VISIBLE
            selectAreaSwitch?.visibility = View.VISIBLE
            hideZoomSeek()
            // A change on the display is mirrored to the wheel, then reported and sent to the
            // device.
            zoomDisplay?.setOnZoomChangeListener(object : ZoomDisplayView.OnZoomChangeListener {
                override fun onZoomChanged(zoomValue: Float) {
                    AppLog.i(
                        CameraG5ModeFragment::class.java,
                        "GROUP_CAMERA",
                        "onZoomChanged zoomValue=${zoomValue}"
                    )
                    zoomWheelView?.moveToZoomLevel(zoomValue)
                    reportZoomLevel(zoomValue)
                    updateDeviceZoomValue(zoomValue)
                }
            })
            // The reverse path: a change on the wheel is mirrored to the display, then reported
            // and sent to the device.
            zoomWheelView?.onZoomChangeListener = (object : ZoomWheelView.OnZoomChangeListener {
                override fun onZoomChanged(zoomValue: Float) {
                    zoomDisplay?.setZoomValue(zoomValue)
                    reportZoomLevel(zoomValue)
                    updateDeviceZoomValue(zoomValue)
                }
            })
            zoomWheelView?.dismissListener = {
                hideZoomViews()
            }
            // Either a long press or a drag on the compact display opens the wheel.
            zoomDisplay?.isLongClickable = true
            zoomDisplay?.setOnLongClickListener {
                AppLog.i(
                    CameraG5ModeFragment::class.java,
                    "GROUP_CAMERA",
                    "zoomDisplay long click triggered"
                )
                showZoomViews()
                true
            }
            zoomDisplay?.onMoveLister = {
                AppLog.i(
                    CameraG5ModeFragment::class.java,
                    "GROUP_CAMERA",
                    "zoomDisplay move triggered"
                )
                showZoomViews()
            }
            // Returning false leaves the event to the wheel's own handling; the listener only
            // restarts the 3-second auto-hide.
            zoomWheelView?.setOnTouchListener { v, event ->
                handleTouchEvent(event)
                false
            }
            // Values arrive as strings. A number that differs from `mScaleValue` by more than 0.09
            // triggers `zoomChange`. For example, with `mScaleValue` at 1.0 an incoming 1.05
            // differs by 0.05, so `zoomChange` is skipped, but the display, the device and
            // `mScaleValue` are still updated. A non-numeric value resets the views and the device
            // to 1x, and `mScaleValue` keeps its old value.
            modeViewModel.zoomSeekMode.observe(viewLifecycleOwner) {
                val floatValue = it.toFloatOrNull()
                if (floatValue != null) {
                    Log.d("CameraPanoramaDialog", "zoomSeekMode.observe() mScaleValue=${mScaleValue}  floatValue=${floatValue}")
                    if (abs(mScaleValue - floatValue) > 0.09f) {
                        zoomChange(floatValue)
                    }
                    // The wheel is moved only while it is hidden, so it does not jump under the
                    // user's finger.
                    if (zoomWheelView?.visibility != View.VISIBLE) {
                        zoomWheelView?.moveToZoomLevel(floatValue)
                    }
                    zoomDisplay?.setZoomValue(floatValue)
                    updateDeviceZoomValue(floatValue)
                    mScaleValue = floatValue
                    activityViewModel.mScaleValue.value = mScaleValue
                } else {
                    zoomDisplay?.setZoomValue(1f)
                    zoomWheelView?.moveToZoomLevel(1f)
                    updateDeviceZoomValue(1f)
                }
            }
            // The zoom display accepts input only while the stream state is 2; a null state leaves
            // it as it is.
            activityViewModel.streamStateLiveData.observe(viewLifecycleOwner) { state ->
                state?.let {
                    if (it == 2) {
                        zoomDisplay?.isEnable = true
                    } else {
                        zoomDisplay?.isEnable = false
                    }
                }
            }
        }
        // Checked changes are posted rather than set, so observers receive them on the main
        // thread.
        selectAreaSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!onlyChangeSelectAreaSwitchState) {
                modeViewModel.selectAreaSwitch.postValue(isChecked)
            }
        }
    }

    /**
     * Each call cancels the previous hide and schedules a new one 2000 ms later, so repeated calls
     * keep the text on screen until 2 s after the last call.
     */
    private fun showZoomValue(zoomValue: String) {
        if (zoomValueTextView == null) {
            rootLayout?.let {
                val linearLayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                linearLayoutParams.apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topMargin = 100
                }
                it.addView(zoomValueTextView, linearLayoutParams)
            }
        }
        zoomValueTextView?.text = zoomValue
        zoomValueTextView?.visibility = View.VISIBLE
        hideZoomValueRunnable?.let {
            zoomValueHandler.removeCallbacks(it)
        }
        hideZoomValueRunnable = Runnable {
            zoomValueTextView?.visibility = View.GONE
        }
        zoomValueHandler.postDelayed(hideZoomValueRunnable!!, 2000)
    }

    /**
     * Acts only when the wheel exists and is hidden; it swaps the compact display for the guide
     * bar and the wheel, then closes them again after 3000 ms unless touches reschedule the hide.
     */
    private fun showZoomViews() {
        if (zoomWheelView != null && zoomWheelView?.visibility != View.VISIBLE) {
            showZoomSeek()
            showZoomWheelView()
            zoomHideRunnable?.let {
                guideBar?.removeCallbacks(it)
            }
            zoomHideRunnable = Runnable {
                hideZoomSeek()
                hideZoomWheelView()
            }
            // The runnable is posted on `guideBar`'s queue, which is why every cancellation calls
            // `removeCallbacks` on `guideBar`.
            guideBar?.postDelayed(zoomHideRunnable, 3000)
        }
    }

    /**
     * Returns true only if the wheel was visible and has now been hidden, and its pending
     * auto-hide cancelled; otherwise it returns false and changes nothing.
     */
    fun hideZoomViews(): Boolean {
        if (zoomWheelView?.visibility == View.VISIBLE) {
            zoomHideRunnable?.let {
                guideBar?.removeCallbacks(it)
            }
            hideZoomSeek()
            hideZoomWheelView()
            return true
        }
        return false
    }

    /**
     * The guide bar and the compact display are shown alternately: hiding the seek state always
     * brings the display back.
     */
    private fun hideZoomSeek() {
        guideBar?.visibility = View.GONE
        zoomDisplay?.visibility = View.VISIBLE
    }

    private fun showZoomSeek() {
        // The guide bar is never shown in landscape.
        if (!isLandscape) {
            guideBar?.visibility = View.VISIBLE
        }
        zoomDisplay?.visibility = View.GONE
    }

    private fun hideZoomWheelView() {
        zoomWheelView?.visibility = View.GONE
    }

    /**
     * In landscape the wheel is given a margin of a quarter of the screen width on each side, so a
     * 1920 px wide screen leaves a 960 px square (1:1 ratio) placed at 40% of the height. In
     * portrait the margins are px18 and the bias is 0.62. The view is made visible even when its
     * layout params are not `ConstraintLayout.LayoutParams`.
     */
    private fun showZoomWheelView() {
        if (zoomWheelView != null) {
            if (isLandscape) {
                val width: Int = AppUtils.getScreenWidth(app)
                val layoutParams = zoomWheelView?.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    (layoutParams as ConstraintLayout.LayoutParams).horizontalMargin = width / 4
                    (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "1:1"
                    (layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.4f
                    zoomWheelView?.layoutParams = layoutParams
                }
            } else {
                val layoutParams = zoomWheelView?.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    val centerWidth = resources.getDimensionPixelSize(R.dimen.px18)
                    (layoutParams as ConstraintLayout.LayoutParams).horizontalMargin = centerWidth
                    (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "1:1"
                    (layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.62f
                    zoomWheelView?.layoutParams = layoutParams
                }
            }
        }
        zoomWheelView?.visibility = View.VISIBLE
    }

    /**
     * Only DOWN and MOVE restart the timer, so the wheel closes 3 s after the last press or drag,
     * not after the finger lifts.
     */
    private fun handleTouchEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                zoomHideRunnable?.let {
                    guideBar?.removeCallbacks(it)
                }
                zoomHideRunnable = Runnable {
                    hideZoomSeek()
                    hideZoomWheelView()
                }
                guideBar?.postDelayed(zoomHideRunnable, 3000)
            }
        }
    }

    /**
     * `mScaleValue` and the activity-wide copy change only when `mCameraViewModel` invokes the
     * callback, not when the report is sent.
     */
    private fun reportZoomLevel(scaleValue: Float) {
        mCameraViewModel.reportZoomLevel(scaleValue) {
            mScaleValue = scaleValue
            activityViewModel.mScaleValue.value = scaleValue
        }
    }

    /**
     * Runs for G350 only and at most once per stored preference flag; the flag is written before
     * the guide shows, so a guide interrupted partway does not return. Step one is anchored to the
     * compact display; the lambda passed to its `showAsDropDown` opens step two anchored to the
     * area switch, and step two's lambda removes the dimming overlay added to `rootLayout`.
     */
    private fun showSelectFocusLengthGuide(context: Context) {
        if (mCameraViewModel.configEntity?.isG350() == true && !PrefUtils.getBoolean(context, "KEY_FIRST_OPEN_SELECT_FOCUS_LENGTH")) {
            PrefUtils.putBoolean(context, "KEY_FIRST_OPEN_SELECT_FOCUS_LENGTH", true)
            val popupWindowGuide =
                    FocusLengthGuidePopupWindow(context, R.layout.lm_camera_guide_focus_length,
                    { view, pop ->
                        (view.findViewById<TextView>(R.id.step)).text = getString(R.string.lm_camera_select_guide_step, 1)
                        (view.findViewById<TextView>(R.id.next)).text = getString(R.string.common_next_step)
                        view.findViewById<View>(R.id.container).clickWithFilter {
                            pop.dismiss()
                        }
                    })
            // 引导时的半透明遮罩
            val view = View(context)
            // The id `guide_focus` is assigned to the overlay view.
            view.id = R.id.guide_focus
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.lm_camera_color_7F000000))
            rootLayout?.addView(view)
            popupWindowGuide.showAsDropDown(zoomDisplay, {
                val popupWindow2 = FocusLengthGuidePopupWindow(
                    context,
                    R.layout.lm_camera_guide_focus_length
                ) { view2, pop ->
                    (view2.findViewById<TextView>(R.id.step)).text =
                        getString(R.string.lm_camera_select_guide_step, 2)
                    (view2.findViewById<TextView>(R.id.next)).text =
                        getString(R.string.common_done)
                    view2.findViewById<View>(R.id.container).clickWithFilter {
                        pop.dismiss()
                    }
                }
                selectAreaSwitch?.let {
                    popupWindow2.showAsDropDown(it) {
                        rootLayout?.removeView(view)
                    }
                }
            })
        }
    }

    /**
     * Pending hides are removed from their views and handler, so no runnable touches these views
     * after the view hierarchy is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        zoomHideRunnable?.let { guideBar?.removeCallbacks(it) }
        zoomHideRunnable = null
        hideZoomValueRunnable?.let { zoomValueHandler.removeCallbacks(it) }
        hideZoomValueRunnable = null
        delayHideRunnable?.let {
            tvZoomTip?.removeCallbacks(it)
        }
        delayHideRunnable = null
    }

    /**
     * Attempted on every visibility change; the preference flag in `showSelectFocusLengthGuide`
     * keeps the guide to one showing.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        context?.let {
            showSelectFocusLengthGuide(it)
        }
    }

    // 控制缩放倍数提示的显示，隐藏时延迟 1 秒
    fun setZoomVisible(visible: Int) {
        // Any hide that is still pending is cancelled first, so a VISIBLE call within 1 s of a
        // GONE call keeps the tip on screen.
        tvZoomTip?.removeCallbacks(delayHideRunnable)
        if (visible == View.GONE) {
            tvZoomTip?.postDelayed(delayHideRunnable, 1000)
        } else {
            tvZoomTip?.visibility = visible
        }
    }

}
