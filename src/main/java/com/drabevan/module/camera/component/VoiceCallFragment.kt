/*
 * Shows a call panel with a status tip, a hang-up button and four option buttons, and passes the
 * chosen option's index to the player taken from the shared CameraViewModel. LiveData from the
 * player set the tip text. LiveData from the view model track orientation and switch the root
 * background between a portrait full-screen style and a rounded style. In portrait, the top
 * margins of two buttons are sized from the root layout's height; this runs at once when the root
 * is measured, or later from one posted runnable, and again whenever the root's height changes.
 * The landscape flag gates all of this spacing work.
 */
package com.drabevan.module.camera.component

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeImageView
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.player.CameraPlayer3
import org.jetbrains.anko.textColorResource

/**
 * Every view lookup goes through findViewByIdCached from the delegated AndroidExtensionsImpl, with
 * this cast to AndroidExtensionsBase. Clicks on all five buttons are routed to the single onClick
 * below.
 */
class VoiceCallFragment : BaseFragment(), CameraComponentMarker, View.OnClickListener, AndroidExtensions by AndroidExtensionsImpl() {
    private val TAG = VoiceCallFragment::class.java.simpleName
    /**
     * The owner is the root fragment returned by CameraUtils2, not this fragment, so this view
     * model instance is shared with any other fragment that resolves to the same owner.
     */
    private val cameraViewModel by viewModels<CameraViewModel>(ownerProducer = { CameraUtils2.getRootFragment(this) })
    /**
     * Stays null when the view model has no player; every player call below is null-safe, so
     * clicks then only change the highlighted button.
     */
    private var mediaCodecPlayer: CameraPlayer3? = null
    private var voiceState = 3  // 当前对讲状态
    private var isVoiceCalling = false // 对讲是否开始
    private val mediumTypeface: Typeface by lazy {
        Typeface.create(Typeface.DEFAULT, 500, false)
    }
    /**
     * Captured from tv_voice_origin in onViewCreated before the first updateVoiceButton call, so
     * unselected labels get back the layout's own typeface instead of Typeface.DEFAULT.
     */
    private var defaultTypeface: Typeface? = null
    /** 当前是否竖屏全屏 */
    private var isPortraitFullScreen = false
    /**
     * Written only by setLandscape. Spacing work, the pending runnable and the full-screen flag
     * all check it.
     */
    private var landscape = false
    private var rootLayoutChangeListener: View.OnLayoutChangeListener? = null
    /**
     * Holds at most one deferred spacing pass. It is cleared by the runnable itself, by
     * setLandscape(true) and by each new applyPortraitDynamicSpacingIfNeeded call.
     */
    private var pendingPortraitSpacingRunnable: Runnable? = null
    override fun getResLayoutId() = R.layout.lm_camera_component_voice_call

    private fun setLandscape(isLandscape: Boolean) {
        landscape = isLandscape
        if (isLandscape) {
            // Entering landscape cancels a deferred portrait pass, so it cannot change margins
            // after the rotation.
            pendingPortraitSpacingRunnable?.let {
                findViewByIdCached(this as AndroidExtensionsBase, R.id.cl_root_layout, ShapeConstraintLayout::class.java)?.removeCallbacks(it)
            }
            pendingPortraitSpacingRunnable = null
        } else {
            applyPortraitDynamicSpacingIfNeeded()
        }
    }

    private fun setPortraitFullScreen(isFullScreen: Boolean) {
        // Skips repeated values so the background is not rebuilt. Because the field starts false,
        // the first false event leaves the layout's own background in place.
        if (isFullScreen == isPortraitFullScreen) return
        isPortraitFullScreen = isFullScreen
        updatePortraitFullScreenState()
    }

    private fun updatePortraitFullScreenState() {
        val clRoot = findViewByIdCached(this as AndroidExtensionsBase, R.id.cl_root_layout, ShapeConstraintLayout::class.java)
        // Returns without change if the root view or its shape builder is missing.
        val shape = clRoot?.shapeDrawableBuilder ?: return
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.px24).toFloat()


        // Full screen gives square top corners; otherwise both top corners get the px24 radius.
        // The color values are used as they stand.
        if (isPortraitFullScreen) {
            shape.setSolidColor(-0x1000000)
            shape.setTopLeftRadius(0f)
            shape.setTopRightRadius(0f)
        } else {
            shape.setSolidColor(-0xe3e3e2)
            shape.setTopLeftRadius(cornerRadius)
            shape.setTopRightRadius(cornerRadius)
        }
        // The setters above only change the builder; the new color and radii take effect once
        // intoBackground applies them to the view.
        shape.intoBackground()
    }

    /**
     * 竖屏时根据 cl_root_layout 的高度调整 iv_voice_origin 与 iv_voice_hangup 的上边距。
     * 剩余高度 = 根布局高度 − 提示语、按钮及其边距的总高度；剩余高度大于 0 时边距取其 1/4，否则取 px14。
     */
    private fun computeAndApplyPortraitDynamicSpacing(rootLayoutHeight: Int) {
        if (landscape) return
        val maxMarginPx = resources.getDimensionPixelSize(R.dimen.px14)

        // A view that is missing, or has no margin params, adds 0 to the total. The two margins
        // set below are not part of usedHeight, so repeated calls with the same view heights give
        // the same result.
        val tipsTopMargin = (findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_voice_call_tips, TextView::class.java)?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val tipsHeight = findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_voice_call_tips, TextView::class.java)?.height ?: 0
        val tipsChangeNameHeight = findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_voice_change_tips, TextView::class.java)?.height ?: 0
        val buttonSizeHeight = findViewByIdCached(this as AndroidExtensionsBase, R.id.iv_voice_origin, ImageView::class.java)?.height ?: 0
        val originGapToCountTop = (findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_voice_origin, TextView::class.java)?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val countHeight = findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_voice_origin, TextView::class.java)?.height ?: 0
        val centerLogicHeight = findViewByIdCached(this as AndroidExtensionsBase, R.id.iv_voice_hangup, ShapeImageView::class.java)?.height ?: 0

        val usedHeight = tipsTopMargin + tipsHeight + tipsChangeNameHeight + buttonSizeHeight + originGapToCountTop + countHeight + centerLogicHeight
        val surplusHeight = rootLayoutHeight - usedHeight
        // Worked example: a root of 800 px with 600 px used leaves 200, so each margin is 50. With
        // 850 px used the surplus is −50, so the px14 size is used. Integer division means a
        // surplus of 1 to 3 gives 0.
        val cap = if (surplusHeight > 0) {
            surplusHeight / 4
        } else {
            maxMarginPx
        }

        val ivVoiceOriginLp = findViewByIdCached(this as AndroidExtensionsBase, R.id.iv_voice_origin, ImageView::class.java)?.layoutParams as? ViewGroup.MarginLayoutParams
        val ivVoiceHangupLp = findViewByIdCached(this as AndroidExtensionsBase, R.id.iv_voice_hangup, ShapeImageView::class.java)?.layoutParams as? ViewGroup.MarginLayoutParams
        // If either button lacks margin params, neither margin is changed.
        if (ivVoiceOriginLp == null || ivVoiceHangupLp == null) return
        val iv = maxOf(0, cap)
        ivVoiceOriginLp.topMargin = iv
        ivVoiceHangupLp.topMargin = iv
        // Layout params are set again so the margin change triggers a new layout.
        findViewByIdCached(this as AndroidExtensionsBase, R.id.iv_voice_origin, ImageView::class.java)?.layoutParams = ivVoiceOriginLp
        findViewByIdCached(this as AndroidExtensionsBase, R.id.iv_voice_hangup, ShapeImageView::class.java)?.layoutParams = ivVoiceHangupLp
    }

    private fun applyPortraitDynamicSpacingIfNeeded() {
        if (landscape) return
        pendingPortraitSpacingRunnable?.let {
            findViewByIdCached(this as AndroidExtensionsBase, R.id.cl_root_layout, ShapeConstraintLayout::class.java)?.removeCallbacks(it)
        }
        pendingPortraitSpacingRunnable = null
        // A height of 0 means the root has not been measured yet.
        val h = findViewByIdCached(this as AndroidExtensionsBase, R.id.cl_root_layout, ShapeConstraintLayout::class.java)?.height ?: 0
        if (h > 0) {
            computeAndApplyPortraitDynamicSpacing(h)
        } else {
            // 布局尚未测量完成时，等待下一帧再计算
            pendingPortraitSpacingRunnable = Runnable {
                // Landscape and height are checked again when the runnable runs. If the height is
                // still 0, the pass is dropped and not posted again; the layout-change listener
                // covers a later measurement.
                if (!landscape) {
                    val h2 = findViewByIdCached(this as AndroidExtensionsBase, R.id.cl_root_layout, ShapeConstraintLayout::class.java)?.height ?: 0
                    if (h2 > 0) computeAndApplyPortraitDynamicSpacing(h2)
                }
                pendingPortraitSpacingRunnable = null
            }
            // The runnable is posted to the same root view that the cancel calls above remove it
            // from.
            findViewByIdCached(this as AndroidExtensionsBase, R.id.cl_root_layout, ShapeConstraintLayout::class.java)?.post(pendingPortraitSpacingRunnable!!)
        }
    }

    override fun immersionBarEnabled() = false



    /**
     * Each option button selects its own index and passes that same index to the player's
     * setVolume. Hang-up resets the highlight to index 0 but does not call setVolume.
     */
    override fun onClick(v: View?) {
        Log.i(TAG, "onClick(), view: $v")
        when (v?.id) {
            R.id.iv_voice_hangup -> {
                updateVoiceButton(0)
                processVoiceCall()
            }
            R.id.iv_voice_origin -> {
                updateVoiceButton(0)
                mediaCodecPlayer?.controller?.setVolume(0)
            }
            R.id.iv_voice_uncle -> {
                updateVoiceButton(1)
                mediaCodecPlayer?.controller?.setVolume(1)
            }
            R.id.iv_voice_robot -> {
                updateVoiceButton(2)
                mediaCodecPlayer?.controller?.setVolume(2)
            }
            R.id.iv_voice_clown -> {
                updateVoiceButton(3)
                mediaCodecPlayer?.controller?.setVolume(3)
            }
        }
    }

    override fun onDestroyView() {
        // The listener is removed before super.onDestroyView so it is not left attached to the old
        // root view.
        rootLayoutChangeListener?.let {
            findViewByIdCached(this as AndroidExtensionsBase, R.id.cl_root_layout, ShapeConstraintLayout::class.java)?.removeOnLayoutChangeListener(it)
        }
        rootLayoutChangeListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! lookups crash at once if the layout lacks any of these views.
        findViewByIdCached(this as AndroidExtensionsBase, R.id.iv_voice_hangup, ShapeImageView::class.java)!!.setOnClickListener(this)
        findViewByIdCached(this as AndroidExtensionsBase, R.id.iv_voice_origin, ImageView::class.java)!!.setOnClickListener(this)
        findViewByIdCached(this as AndroidExtensionsBase, R.id.iv_voice_uncle, ImageView::class.java)!!.setOnClickListener(this)
        findViewByIdCached(this as AndroidExtensionsBase, R.id.iv_voice_robot, ImageView::class.java)!!.setOnClickListener(this)
        findViewByIdCached(this as AndroidExtensionsBase, R.id.iv_voice_clown, ImageView::class.java)!!.setOnClickListener(this)
        // Must come before updateVoiceButton(0) below, otherwise the unselected labels would fall
        // back to Typeface.DEFAULT.
        defaultTypeface = findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_voice_origin, TextView::class.java)!!.typeface
        updateVoiceButton(0)
        mediaCodecPlayer = cameraViewModel.mediaCodecPlayer
        // The player's talk flag marks a call as active; its talk state code is the call state.
        mediaCodecPlayer?.stateHolder?.voiceCallingLiveData?.observe(viewLifecycleOwner, this::setVoiceCalling)
        mediaCodecPlayer?.stateHolder?.playStateLiveData?.observe(viewLifecycleOwner, this::setVoiceCallState)

        // The emitted value is ignored; orientation is read from the current configuration each
        // time.
        cameraViewModel.isLandscapeLiveData.observe(viewLifecycleOwner) {
            setLandscape(resources.configuration.orientation == ORIENTATION_LANDSCAPE)
        }
        cameraViewModel.fullScreenLiveEvent.observe(viewLifecycleOwner, Observer<Boolean> {
            // In landscape this always passes false, so the portrait full-screen style is dropped.
            // The result depends on landscape already holding the current orientation when the
            // event arrives.
            setPortraitFullScreen(it && !landscape)
        })

        rootLayoutChangeListener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (bottom - top != oldBottom - oldTop && !landscape) {
                applyPortraitDynamicSpacingIfNeeded()
            }
        }
        findViewByIdCached(this as AndroidExtensionsBase, R.id.cl_root_layout, ShapeConstraintLayout::class.java)?.addOnLayoutChangeListener(rootLayoutChangeListener)
    }


    /**
     * Stores the flag only. The tip text changes with the next state from setVoiceCallState, not
     * here.
     */
    fun setVoiceCalling(isVoiceCalling: Boolean) {
        this.isVoiceCalling = isVoiceCalling
    }

    /**
     * The state is always stored, but the tip changes only while a call is active: state 1 picks
     * the connecting string and any other value picks the call string. A state that arrives before
     * the calling flag is true is not shown until the next state update.
     */
    fun setVoiceCallState(voiceState: Int) {
        this.voiceState = voiceState
        if (isVoiceCalling) {
            findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_voice_call_tips, TextView::class.java)!!.apply {
                if (voiceState == 1) {
                    setText(R.string.camera_device_control_connecting)
                } else {
                    setText(R.string.camera_device_control_call)
                }
            }
        }
    }

    private fun processVoiceCall() {
        // Without an active call, hang-up changes only the highlight.
        if (isVoiceCalling) {
            mediaCodecPlayer?.controller?.stopVoiceCall()
        }
    }

    /**
     * Exactly one image/label pair is selected for an index from 0 to 3. The selected label gets
     * the blue color and the weight-500 typeface; the others get the other color and the saved
     * default typeface. Any index outside 0 to 3 leaves every pair unselected.
     */
    private fun updateVoiceButton(index: Int) {
        findViewByIdCached(this as AndroidExtensionsBase, R.id.iv_voice_origin, ImageView::class.java)!!.apply {
            isSelected = index == 0
        }
        findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_voice_origin, TextView::class.java)!!.apply {
            textColorResource = if (index == 0) R.color.lm_camera_blue_526AFF else R.color.lm_camera_color_66ffffff
            typeface = if (index == 0) mediumTypeface else (defaultTypeface ?: Typeface.DEFAULT)
        }
        findViewByIdCached(this as AndroidExtensionsBase, R.id.iv_voice_uncle, ImageView::class.java)!!.apply {
            isSelected = index == 1
        }
        findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_voice_uncle, TextView::class.java)!!.apply {
            textColorResource = if (index == 1) R.color.lm_camera_blue_526AFF else R.color.lm_camera_color_66ffffff
            typeface = if (index == 1) mediumTypeface else (defaultTypeface ?: Typeface.DEFAULT)
        }
        findViewByIdCached(this as AndroidExtensionsBase, R.id.iv_voice_robot, ImageView::class.java)!!.apply {
            isSelected = index == 2
        }
        findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_voice_robot, TextView::class.java)!!.apply {
            textColorResource = if (index == 2) R.color.lm_camera_blue_526AFF else R.color.lm_camera_color_66ffffff
            typeface = if (index == 2) mediumTypeface else (defaultTypeface ?: Typeface.DEFAULT)
        }
        findViewByIdCached(this as AndroidExtensionsBase, R.id.iv_voice_clown, ImageView::class.java)!!.apply {
            isSelected = index == 3
        }
        findViewByIdCached(this as AndroidExtensionsBase, R.id.tv_voice_clown, TextView::class.java)!!.apply {
            textColorResource = if (index == 3) R.color.lm_camera_blue_526AFF else R.color.lm_camera_color_66ffffff
            typeface = if (index == 3) mediumTypeface else (defaultTypeface ?: Typeface.DEFAULT)
        }
    }
}
