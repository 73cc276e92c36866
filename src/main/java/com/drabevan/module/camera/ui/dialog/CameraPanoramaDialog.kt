/*
 * Shows a device panorama inside a dialog and drives its creation and browsing. If a saved
 * panorama file exists for the current device, it is shown in a horizontal scroller with a
 * progress slider, and the two are kept in step both ways. Otherwise a loading view is shown, and
 * the bottom button starts creation through the activity-scoped PanoramaViewModel. LiveData events
 * from that view model update the button's progress text, report the result and deliver the
 * finished image. A tap on an available panorama is turned into a "ptz_position" write to the
 * device.
 */
package com.drabevan.module.camera.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.PadDialogFragment
import com.drabevan.module.camera.setting.spanorama.CameraPosition
import com.drabevan.module.camera.setting.spanorama.PanoramaManager
import com.drabevan.module.camera.setting.spanorama.PanoramaViewModel
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.ModeViewModel
import com.drabevan.module.camera.widget.PanoramaLoadingView
import com.drabevan.module.camera.widget.PanoramaProgressSlider
import java.io.File
import kotlin.math.sqrt

class CameraPanoramaDialog : PadDialogFragment() {
    override fun getResLayout(): Int {
        return R.layout.lm_camera_panorama_dialog
    }

    /**
     * Coordinates of the last ACTION_DOWN; ACTION_UP uses these, not the release point, as the tap
     * location.
     */
    private var touchStartX = 0f
    private var touchStartY = 0f
    /**
     * Set once a gesture travels farther than MOVE_THRESHOLD from its start, so that gesture is
     * treated as a scroll rather than a tap.
     */
    private var hasMoved = false
    private val MOVE_THRESHOLD = 10f // 移动阈值，超过这个值就认为是移动操作
    var imageView: ImageView? = null // 保存ImageView的引用
    private var positionIcon: ImageView? = null // 位置指示图标
    private var btnBottom: Button? = null // 底部按钮
    private var panoramaLoadingView: PanoramaLoadingView? = null // 全景加载视图
    private var panoramaProgressSlider: PanoramaProgressSlider? = null // 全景进度滑动条
    private var backPressedCallback: OnBackPressedCallback? = null // 返回键拦截回调
    private var isUpdatingFromSlider = false // 是否正在从滑动条更新进度
    /**
     * Last scrollX handled by the scroll listener; repeated callbacks at the same offset are
     * ignored.
     */
    private var lastScrollX = 0 // 上次的滚动位置
    /**
     * The pending debounce task; it is replaced on every scroll change, so only the last one runs.
     */
    private var scrollStableRunnable: Runnable? = null // 滚动稳定检测Runnable
    private var confirmListener: OnClickListener? = null
    /**
     * File name joined to the per-device directory from PanoramaManager to form the panorama's
     * full path.
     */
    val SAVE_NAME = "panorama_finish.jpg"
    private val dialogHelper by lazy {
        DialogHelper()
    }

    /**
     * Activity-scoped, so its status and flags outlive this dialog; onDestroyView resets them for
     * the next opening.
     */
    private val panoramaViewModel: PanoramaViewModel by activityViewModels()

    /**
     * Scoped to whichever fragment CameraUtils2.findRootFragment returns, so it is shared with
     * that fragment's other children.
     */
    @Suppress("PrivatePropertyName")
    internal val modeViewModel : ModeViewModel by viewModels({CameraUtils2.findRootFragment(this)})
    /**
     * True while creation is running and false once it ends; any non-null value also cancels the
     * pending timeout.
     */
    val panoramaCreatingLiveEvent = MutableLiveData<Boolean>()

    private val scrollUpdateRunnable = Runnable {
        updateSliderFromScroll()
    }

    var mExitDialog: CustomAlertDialog? = null
    var mRecreateDialog: CustomAlertDialog? = null

    /**
     * A finished panorama needs confirmation before it is rebuilt. Otherwise creation starts at
     * once, and timeOutRunnable is scheduled 3 * 60 * 1000 = 180000 ms later on the same view that
     * the creating observer removes it from.
     */
    fun clickCreatePanorama(view: View) {

        if (panoramaViewModel.panoramaStatus == PanoramaViewModel.PanoramaStatus.FINISH) {
            showRecreateDialog(context)
        } else {
            startCreatePanorama()
            view.postDelayed(timeOutRunnable, 3 * 60 * 1000)
        }
    }

    /**
     * Requires the file to exist and be non-empty, so a zero-length file left by an interrupted
     * save does not count as a panorama.
     */
    private fun isPanoramaAvailable(): Boolean {
        val pathDir = PanoramaManager.getSavePanoramaPath(panoramaViewModel.mDid.toString(), app)
        val savePath = pathDir + File.separator + SAVE_NAME

        val busyFile = File(savePath)

        return busyFile.exists() && busyFile.length() > 0
    }

    private fun hidePositionIcon() {
        positionIcon?.visibility = View.GONE
    }

    /**
     * 隐藏进度滑动条（未生成全景图时使用）
     */
    private fun hideProgressSlider() {
        panoramaProgressSlider?.visibility = View.INVISIBLE
    }

    /**
     * 显示进度滑动条（生成全景图后使用）
     */
    private fun showProgressSlider() {
        panoramaProgressSlider?.visibility = View.VISIBLE
    }

    /**
     * 设置全景图居中显示
     */
    private fun setPanoramaToCenter() {
        // Returns early when the fragment has no view, for example after onDestroyView.
        val scrollView = view?.findViewById<HorizontalScrollView>(R.id.scrollView) ?: return
        
        // 延迟执行以确保布局完成
        scrollView.post {
            // Run inside post so that widths are measured. Example: image 3000 px wide in a 1000
            // px scroller gives maxScrollX 2000 and a scroll to 1000. An image no wider than the
            // scroller stays at its current offset.
            val childWidth = scrollView.getChildAt(0)?.width ?: 0
            val scrollViewWidth = scrollView.width
            val maxScrollX = childWidth - scrollViewWidth
            
            if (maxScrollX > 0) {
                val centerX = maxScrollX / 2
                scrollView.scrollTo(centerX, 0)
            }
        }
    }

    /**
     * 设置进度滑动条监听器
     */
    private fun setupProgressSlider() {
        // Slider drags scroll the image; the scroll listener below feeds the other direction.
        panoramaProgressSlider?.setOnProgressChangeListener(object : PanoramaProgressSlider.OnProgressChangeListener {
            override fun onProgressChanged(slider: PanoramaProgressSlider, progress: Float) {
                updateImageViewScrollPosition(progress)
            }
        })
        
        // 监听scrollView的滚动来同步滑动条进度
        val scrollView = view?.findViewById<HorizontalScrollView>(R.id.scrollView)
        // Debounce: each real change cancels the previous task and reposts a new one, so the
        // slider updates only after 100 ms with no further scroll change.
        scrollView?.viewTreeObserver?.addOnScrollChangedListener {
            if (scrollView != null) {
                val currentScrollX = scrollView.scrollX
                
                // 只有当滚动位置真正改变时才处理
                if (currentScrollX != lastScrollX) {
                    lastScrollX = currentScrollX
                    
                    // 取消之前的Runnable
                    scrollStableRunnable?.let { scrollView.removeCallbacks(it) }
                    
                    // 创建新的Runnable，延迟执行以检测滚动是否已停止
                    scrollStableRunnable = Runnable {
                        updateSliderFromScroll()
                    }
                    
                    // 延迟100ms检测滚动是否稳定
                    scrollView.postDelayed(scrollStableRunnable!!, 100)
                }
            }
        }
    }

    /**
     * 显示退回对话框
     */
    private fun showExitDialog(context: Context?) {

        if (context == null) return

        // The dialog is built once and reused on later calls.
        if (mExitDialog == null) {
            mExitDialog =
                CustomAlertDialog.Builder(context).title(getString(R.string.npOWKBZNrb090))
                    .content(getString(R.string.lbsfdp5JzU093))
                    .titleGravity(Gravity.CENTER).addLeftListener(
                        getString(R.string.common_cancel)
                    ) {
                        mExitDialog?.dismiss()

                    }.addRightListener(
                        getString(R.string.common_exit)
                    ) {
                        panoramaViewModel.panoramaStatus == PanoramaViewModel.PanoramaStatus.IDLE

                        mExitDialog?.dismiss()
                        // Both the confirmation dialog and this panorama dialog are dismissed.
                        dismiss()
                    }.build()
        }

        mExitDialog?.show()
    }

    /**
     * 显示位置指示图标
     * @param imageX 触摸点在ImageView中的X坐标
     * @param imageY 触摸点在ImageView中的Y坐标
     */
    private fun showPositionIcon(imageX: Float, imageY: Float) {
        positionIcon?.let { icon ->
            // 使用 post 确保在 layout 后设置位置
            icon.post {
                // Assumes the icon sits in a FrameLayout; the cast throws if its parent uses a
                // different LayoutParams type.
                val layoutParams = icon.layoutParams as FrameLayout.LayoutParams

                // 计算图标的正确位置（图标中心对准点击位置）
                val iconX = imageX - icon.width / 2
                val iconY = imageY - icon.height / 2

                // 设置图标位置
                layoutParams.leftMargin = iconX.toInt()
                layoutParams.topMargin = iconY.toInt()

                // 确保图标不超出ImageView的边界
                val maxX = (imageView?.width ?: 0) - icon.width
                val maxY = (imageView?.height ?: 0) - icon.height

                layoutParams.leftMargin = layoutParams.leftMargin.coerceIn(0, maxX)
                layoutParams.topMargin = layoutParams.topMargin.coerceIn(0, maxY)

                icon.layoutParams = layoutParams
                icon.visibility = View.VISIBLE

                // 添加一个简单的动画效果
                icon.alpha = 0f
                icon.animate().alpha(1f).setDuration(200).start()

                Log.d(TAG, "Position icon shown at: ($imageX, $imageY), icon size: ${icon.width}x${icon.height}")
            }
        }
    }

    /**
     * 显示重新创建全景图提示
     */
    private fun showRecreateDialog(context: Context?) {

        if (context == null) return

        // Built once and reused. Confirming starts creation directly through startCreatePanorama.
        if (mRecreateDialog == null) {
            mRecreateDialog = CustomAlertDialog.Builder(context)
                .title(getString(R.string.cqcxRJYeB5013))
                .content(getString(R.string.x9S89NSPNV016))
                .titleGravity(Gravity.CENTER)
                .addLeftListener(
                    getString(R.string.common_cancel)
                ) {

                    mRecreateDialog?.dismiss()
                }
                .addRightListener(
                    getString(R.string.common_confirm_ok)
                ) {
                    mRecreateDialog?.dismiss()
                    startCreatePanorama()
                }
                .build()
        }
        mRecreateDialog?.show()
    }

    /**
     * 根据滑动条进度更新ImageView的滚动位置
     */
    private fun updateImageViewScrollPosition(progress: Float) {
        val scrollView = view?.findViewById<HorizontalScrollView>(R.id.scrollView) ?: return
        
        // Example: child 3000, scroller 1000 and progress 0.25 give maxScrollX 2000 and scrollX
        // 500. With no child the offset is 0.
        val maxScrollX = scrollView.getChildAt(0)?.let { it.width - scrollView.width } ?: 0
        val scrollX = (maxScrollX * progress).toInt()
        
        // 设置标志，避免在程序滚动时触发滑动条更新
        isUpdatingFromSlider = true
        
        scrollView.smoothScrollTo(scrollX, 0)
        
        // 延迟重置标志
        scrollView.postDelayed({
            isUpdatingFromSlider = false
        }, 300)
    }

    /**
     * 根据ImageView的滚动位置更新滑动条进度
     */
    private fun updateSliderFromScroll() {
        if (isUpdatingFromSlider) return // 如果正在从滑动条更新，跳过
        
        val scrollView = view?.findViewById<HorizontalScrollView>(R.id.scrollView) ?: return

        val childWidth = scrollView.getChildAt(0)?.width ?: 0
        val scrollViewWidth = scrollView.width
        val maxScrollX = childWidth - scrollViewWidth

        // Skipped when the image fits the scroller, which avoids dividing by zero or a negative
        // width. Example: scrollX 500 of maxScrollX 2000 gives progress 0.25.
        if (maxScrollX > 0) {
            val currentScrollX = scrollView.scrollX
            val progress = currentScrollX.toFloat() / maxScrollX
            
            // 静默更新滑动条，避免触发监听器
            panoramaProgressSlider?.setProgressSilently(progress)
        }
    }
    /**
     * A dim amount of 0 leaves the screen behind the dialog undimmed.
     */
    override fun getDimAmount(): Float {
        return 0F
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    val TAG = "CameraPanoramaDialog"

    /**
     * 移动到指定位置
     */
    fun move2TargetPosition(x: Float, y: Float) {

        // Maps normalized coordinates to device units with inverted sign; toInt truncates toward
        // zero. Example: x=0.5 gives -(92.5→92) = -92, and y=0.2 gives -(4.02→4) = -4. The result
        // is sent as JSON under "ptz_position"; the callback only logs on success.
        var newX =  0 - (x * MAX_WIDTH).toInt()
        var newY =  0 - (y * MAX_HEIGHT).toInt()

        var params = hashMapOf<String, String>()
        params["ptz_position"] = Gson().toJson(CameraPosition(newX, newY))

        panoramaViewModel.writeKeyValue(params) {
            if (it) {
                Log.d(TAG, "设定到指定位置成功  newX=${newX}  newY=${newY}")
            }
        }
    }

    val MAX_WIDTH = 185F
    val MAX_HEIGHT = 20.1F

    /**
     * Chooses between the saved-image layout and the create layout. Unlike isPanoramaAvailable, it
     * only checks that the file exists, so a zero-length file still takes the image branch.
     */
    fun notifyPanoramaUI() {
        //判断全景是否已经生成,如果已经生成则显示全景图片，否则显示全景布局
        val savePanoramaPath = PanoramaManager.getSavePanoramaPath(panoramaViewModel.mDid.toString(), app)
        Log.d(TAG, "panoramaViewModel.mDid=${panoramaViewModel.mDid}    savePath=${savePanoramaPath}")

        val savePath = savePanoramaPath + File.separator + SAVE_NAME

        Log.d(TAG, "panoramaViewModel.mDid=${panoramaViewModel.mDid}  path=${savePath}")

        val panoramaPath = savePath
        val file = File(panoramaPath)

        if (file.exists()) {
            btnBottom?.text = resources.getString(R.string.nQbvbWBfl0685) // 更新按钮文本
            // 设置加载视图为待机状态
            panoramaLoadingView?.setIdleState()
            panoramaLoadingView?.visibility = View.GONE
            // 加载图片
            val bitmap = BitmapFactory.decodeFile(panoramaPath)
            imageView?.setImageBitmap(bitmap)
            imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView?.adjustViewBounds = true
            
            // 隐藏位置指示图标（生成全景图后不需要）
            hidePositionIcon()
            
            // 显示进度滑动条
            showProgressSlider()
            
            // 设置全景图居中显示
            setPanoramaToCenter()
        } else {
            btnBottom?.text = resources.getString(R.string.qt05OP8y8d689) // 更新按钮文本
            // 设置加载视图为待机状态
            panoramaLoadingView?.setIdleState()
            panoramaLoadingView?.visibility = View.VISIBLE
            
            // 隐藏进度滑动条
            hideProgressSlider()
        }
    }


    /**
     * Resets the shared view model so that a later opening starts from IDLE with panorama
     * disabled, and releases its resources.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        panoramaViewModel.panoramaEnable = false
        panoramaViewModel.panoramaStatus = PanoramaViewModel.PanoramaStatus.IDLE
        panoramaViewModel.relese()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so neither back nor outside touches dismiss the dialog; exit
        // goes through ivBack.
        dialog?.setCancelable(false)
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility", "ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks panorama mode active in the shared view model until onDestroyView clears it.
        panoramaViewModel.panoramaEnable = true

        imageView = view.findViewById<ImageView>(R.id.imageView) // 初始化ImageView
        positionIcon = view.findViewById<ImageView>(R.id.positionIcon) // 初始化位置图标
        btnBottom = view.findViewById<Button>(R.id.btn_bottom) // 初始化底部按钮
        panoramaLoadingView = view.findViewById<PanoramaLoadingView>(R.id.panoramaLoadingView) // 初始化全景加载视图
        panoramaProgressSlider = view.findViewById<PanoramaProgressSlider>(R.id.panoramaProgressSlider) // 初始化进度滑动条

        Log.d(
            TAG,
            "Position icon found: ${positionIcon != null}"
        ) // 调试日志
        imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView?.adjustViewBounds = true
        imageView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 处理点击事件
                Log.i(
                    TAG,
                    "ImageView clicked via OnClickListener"
                )
            }
        })
        // Splits taps from drags. Example: moving (6, 8) from the start gives distance 10, which
        // is not greater than 10, so the release still counts as a tap. The listener returns false
        // so the scroller still receives the events.
        imageView?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartX = event.x
                    touchStartY = event.y
                    hasMoved = false
                    Log.d(
                        TAG,
                        "Touch started at: (${touchStartX}, ${touchStartY})"
                    )
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveDistance = sqrt(
                        (event.x - touchStartX) * (event.x - touchStartX) +
                        (event.y - touchStartY) * (event.y - touchStartY)
                    )
                    if (moveDistance > MOVE_THRESHOLD) {
                        hasMoved = true
                        Log.d(
                            TAG,
                            "Touch moved, distance: $moveDistance"
                        )
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // 检测是否为真正的点击（起始位置和结束位置几乎没有移动）
                    if (!hasMoved) {
                        // 检查是否有可用的全景图
                        if (!isPanoramaAvailable()) {
                            Log.d(
                                TAG,
                                "No panorama available for positioning"
                            )
                        } else {
                            Log.i(
                                TAG,
                                "Click detected at: (${touchStartX}, ${touchStartY})"
                            )

                            // 获取ImageView的尺寸
                            val imageWidth: Float = imageView?.width?.toFloat() ?: 0f
                            val imageHeight: Float = imageView?.height?.toFloat() ?: 0f
                            Log.d(
                                TAG,
                                "ImageView dimensions: width=$imageWidth, height=$imageHeight"
                            )

                            // 计算相对于中心点的标准化坐标
                            // X轴：-1.0 (最左) 到 +1.0 (最右)，0为中心
                            // Y轴：-1.0 (最上) 到 +1.0 (最下)，0为中心
                            val imageCenterX = imageWidth / 2f
                            val imageCenterY = imageHeight / 2f

                            // Normalizes around the view centre. Example: width 1000 and tap x=750
                            // give (750-500)/500 = 0.5, and x=0 gives -1. A zero-size view yields
                            // 0.
                            val imageX = if (imageWidth > 0) (touchStartX - imageCenterX) / imageCenterX else 0.0f
                            val imageY = if (imageHeight > 0) (touchStartY - imageCenterY) / imageCenterY else 0.0f

                            // 记录点击位置（现在是以中心为原点的标准化坐标）
                            Log.i(
                                TAG,
                                "ImageView clicked at normalized position (center origin): ($imageX, $imageY)"
                            )
                            
                            // 显示位置指示图标
                            showPositionIcon(touchStartX, touchStartY)
                            // The icon uses raw pixel coordinates, while the device move uses the
                            // normalized values.
                            move2TargetPosition(imageX, imageY)
                        }
                    } else {
                        Log.d(
                            TAG,
                            "Touch ended after movement - no coordinate print"
                        ) // 调试日志
                    }
                }
                // Clears the drag flag when the system takes over the gesture, for example the
                // scroller intercepting it.
                MotionEvent.ACTION_CANCEL -> {
                    hasMoved = false
                }
            }
            // 返回false让事件继续传递，这样滑动功能仍然正常工作
            false
        }
        
        imageView?.isClickable = true // 确保ImageView可以接收点击事件
        imageView?.isFocusable = true
        Log.d(TAG, "ImageView clickable: ${imageView?.isClickable}") // 调试日志
        Log.d(TAG, "ImageView focusable: ${imageView?.isFocusable}") // 调试日志
        
        // Only logs. Returning false leaves touch handling to the children.
        view.setOnTouchListener { v, event ->
            Log.d(TAG, "Parent view touch event: ${event.action}") // 调试日志
            false // 不消费事件，让ImageView正常处理滑动
        }

        // 初始化进度滑动条监听器
        setupProgressSlider()

        // The text updates only while the button is disabled, that is while creation runs.
        // Example: progress 42 is formatted into the label as "42%".
        panoramaViewModel.panoramaProgressLiveEvent.observe(viewLifecycleOwner) { progress ->
            // 处理进度变化
            if (progress != null) {
                btnBottom?.let { btn ->
                    if (!btn.isEnabled) {
                        btn.text = btn.resources.getString(R.string.yPE782ei4F772, "${progress}%") // 更新按钮文本
                    }
                }
            }
        }
        // True disables the button and greys it; false re-enables it and makes it blue. Either
        // value first cancels the timeout posted in clickCreatePanorama.
        panoramaCreatingLiveEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                btnBottom?.removeCallbacks(timeOutRunnable)
                if (it) {
                    btnBottom?.let { btn ->
                        btn.isEnabled = false
                        btn.text = resources.getString(R.string.qt05OP8y8d689)
                        btn.setTextColor(resources.getColor(R.color.lm_camera_text_hint_40))
                        btn.setBackgroundResource(R.drawable.lm_camera_shape_gray_outline)

                    }
                } else {

                    btnBottom?.let { btn ->
                        btn.isEnabled = true
                        btn.text = resources.getString(R.string.nQbvbWBfl0685)
                        btn.setTextColor(resources.getColor(R.color.lm_camera_blue_4660ff))
                        btn.setBackgroundResource(R.drawable.lm_camera_shape_blue_outline)
                    }

                }
            }
        }
        // During STITCHER the user must confirm leaving; otherwise the host's confirm listener
        // decides what happens, and it may be null.
        val onClickAction: (View) -> Unit = {

            if (panoramaViewModel.panoramaStatus == PanoramaViewModel.PanoramaStatus.STITCHER) {

                showExitDialog(context)
            } else {
                panoramaViewModel.panoramaStatus == PanoramaViewModel.PanoramaStatus.IDLE
                confirmListener?.onClick(this@CameraPanoramaDialog)
            }

        }
        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener(onClickAction)
        // When the mode view model reports the "ptz_cruise_enable" attribute open, a notice dialog
        // must be confirmed before creation proceeds.
        btnBottom?.setOnClickListener { btnView ->
            if (modeViewModel.getAttrOpen("ptz_cruise_enable")) {
                dialogHelper.showNoticeDialog(
                    R.string.kq5BcLCZtf352,
                    R.string.xJdlhphc0t354,
                    R.string.common_cancel,
                    R.string.camera_device_camera_cruise_stop,
                    context
                ) {
                    clickCreatePanorama(btnView)
                }
            } else {
                clickCreatePanorama(btnView)
            }
        }

        isCanceledOnTouchOutside()
        // Failure, including the false that timeOutRunnable posts, shows a toast. Both outcomes
        // then re-render from the file on disk and end the creating state.
        panoramaViewModel.panoramaResultLiveEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it == false) {
                    val content = R.string.wDFPxDnqer845
                    Toast.makeText(requireActivity(), content, Toast.LENGTH_SHORT).apply {
                        show()
                    }
                    notifyPanoramaUI()

                    panoramaCreatingLiveEvent.value = false
                } else {
                    notifyPanoramaUI()
                    panoramaCreatingLiveEvent.value = false
                }
            }
        }
        // Receives the finished image path; an empty or null path is ignored. It ends the creating
        // state and switches to the browse layout.
        panoramaViewModel.photoCreateFinishLiveEvent.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                val bitmap = BitmapFactory.decodeFile(it)
                imageView?.setImageBitmap(bitmap)
                imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView?.adjustViewBounds = true
                Log.d(
                    TAG,
                    "Image set to ImageView"
                ) // 调试日志

                // 隐藏加载视图
                panoramaLoadingView?.visibility = View.GONE
                panoramaLoadingView?.setState(PanoramaLoadingView.LoadingState.IDLE)
                panoramaCreatingLiveEvent.value = false
                
                // 隐藏位置指示图标（生成全景图后不需要）
                hidePositionIcon()
                
                // 显示进度滑动条
                showProgressSlider()
                
                // 设置全景图居中显示
                setPanoramaToCenter()
            }
        }
        // Initial render, done after every observer and listener above is in place.
        notifyPanoramaUI()

    }

    /**
     * Returns this, so it can be chained on the dialog before showing it.
     */
    fun setConfirmClickListener(onClickListener: OnClickListener): CameraPanoramaDialog {
        this.confirmListener = onClickListener
        return this
    }
    fun startCreatePanorama() {

        // 隐藏位置指示图标
        hidePositionIcon()
        
        // 隐藏进度滑动条（重新生成时）
        hideProgressSlider()

        // LiveData delivers this synchronously to the active observer, which removes any earlier
        // timeout before clickCreatePanorama posts a new one.
        panoramaCreatingLiveEvent.value = true
        panoramaLoadingView?.apply {
            visibility = View.VISIBLE
            // Posted so that setLoadingState runs after the view becomes visible and is laid out.
            post {
                panoramaLoadingView?.setLoadingState()
            }
        }
        panoramaViewModel.startTurn()
    }
    /**
     * postValue delivers false to the result observer on the main thread, so a run with no result
     * ends as a failure.
     */
    val timeOutRunnable: java.lang.Runnable = java.lang.Runnable {
        panoramaViewModel.panoramaResultLiveEvent.postValue(false)
    }
    /**
     * Lets the host decide what happens when the user leaves the dialog outside the stitching
     * phase; it receives this dialog.
     */
    interface OnClickListener {

        fun onClick(dialog: DialogFragment)
    }

}
