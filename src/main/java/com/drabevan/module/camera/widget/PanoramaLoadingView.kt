package com.drabevan.module.camera.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.drabevan.module.camera.R

class PanoramaLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // State enum
    enum class LoadingState {
        IDLE,      // Initial state: light background + icon + text
        LOADING,    // Loading state: gradient animation
    }

    // Current state
    var currentState: LoadingState = LoadingState.IDLE
        private set

    // Paint objects
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Panorama icon
    private var panoramaIcon: Drawable? = null

    // Gradient animation
    private var gradientAnimator: ValueAnimator? = null
    /**
     * This value only sets where the gradient sits before the first animator update. After that,
     * startGradientAnimation moves it to -gradientRectWidth.
     */
    private var gradientOffset = -100f
    private var gradientRectWidth = 0f
    private val gradientColors = intArrayOf(
        Color.parseColor("#E8EFFF"),  // Start: E8EFFF
        Color.parseColor("#B7DBB7")   // End: B7DBB7
    )
    private val gradientPositions = floatArrayOf(0f, 1f)

    // Dimension parameters
    private var centerX = 0f
    private var centerY = 0f
    private var iconSize = 0f
    private var textSize = 0f
    /**
     * Icon and text positions are computed only in onSizeChanged, so a new value moves them only
     * at the next size change, and that change resets this field to h / 5.
     */
    var iconTextSpacing = 8f  // Will be set to view height / 5 after onSizeChanged
        set(value) {
            field = value
            invalidate()
        }
    private var iconY = 0f
    private var textY = 0f

    // Color parameters
    private val backgroundColor = Color.parseColor("#E8EFFF")  // Background: E8EFFF
    private val iconColor = Color.parseColor("#9E9E9E")       // Icon color: 9E9E9E
    private val textColor = Color.parseColor("#9E9E9E")       // Text color: 9E9E9E

    private val TAG = "PanoramaLoadingView"
    init {
        initPaints()
        initIcon()
    }

    private fun initPaints() {
        backgroundPaint.apply {
            color = backgroundColor
            style = Paint.Style.FILL
        }

        iconPaint.apply {
            color = iconColor
            style = Paint.Style.STROKE
            strokeWidth = 4f
        }

        textPaint.apply {
            color = textColor
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
        }

        gradientPaint.apply {
            style = Paint.Style.FILL
        }
    }

    private fun initIcon() {
        try {
            // If this fails, panoramaIcon stays null and drawPanoramaIcon falls back to the
            // stroked shape drawn with iconPaint.
            panoramaIcon = ContextCompat.getDrawable(context, R.drawable.lm_camera_panorama_icon)
        } catch (e: Exception) {
            // Icon loading failed, use default graphics
            Log.e(TAG, "Failed to load panorama icon: ${e.message}")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // currentState is left unchanged, so after reattaching, a view in LOADING shows only the
        // background until setState(LOADING) is called again.
        stopGradientAnimation()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        
        centerX = w / 2f
        centerY = h / 2f
        
        // Calculate dimensions (relative to view size)
        iconSize = minOf(w, h) * 0.25f
        // Both icon and text sizes scale with the smaller side, so they stay inside narrow or
        // short views.
        textSize = minOf(w, h) * 0.1f
        
        // Gradient rectangle width is 1/8 of view width
        gradientRectWidth = w / 8f
        
        // Set icon-text spacing to view height / 5
        iconTextSpacing = h / 5f
        
        // Calculate center offset for entire content area
        textPaint.textSize = textSize
        // Worked example for w = 400, h = 200. The smaller side is 200, so iconSize = 50, textSize
        // = 20 and spacing = 40. That gives contentHeight = 110 and contentStartY = 100 - 55 = 45,
        // so iconY = 70 and textY = 145.
        val contentHeight = iconSize + iconTextSpacing + textSize
        val contentStartY = centerY - contentHeight / 2f
        
        // Calculate position
        iconY = contentStartY + iconSize / 2f
        textY = contentStartY + iconSize + iconTextSpacing + textSize / 2f
        
        // Update icon bounds
        panoramaIcon?.let { icon ->
            val intrinsicWidth = icon.intrinsicWidth
            val intrinsicHeight = icon.intrinsicHeight
            // Either way the drawable is scaled into an iconSize square centred on (centerX,
            // iconY), whatever its intrinsic aspect ratio.
            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                val halfSize = iconSize / 2f
                // Ensure icon is centered on the determined center point
                icon.setBounds(
                    (centerX - halfSize).toInt(),
                    (iconY - halfSize).toInt(),
                    (centerX + halfSize).toInt(),
                    (iconY + halfSize).toInt()
                )
            } else {
                // If icon size cannot be determined, use default bounds
                icon.setBounds(
                    (centerX - iconSize / 2f).toInt(),
                    (iconY - iconSize / 2f).toInt(),
                    (centerX + iconSize / 2f).toInt(),
                    (iconY + iconSize / 2f).toInt()
                )
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (currentState) {
            LoadingState.IDLE -> drawIdleState(canvas)
            LoadingState.LOADING -> drawLoadingState(canvas)
        }
    }

    private fun drawIdleState(canvas: Canvas) {
        // Draw background
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
        
        // Draw icon
        drawPanoramaIcon(canvas)
        
        // Draw text
        val text = context.resources.getString(R.string.nKeaKotnP3009)
        // textY is used as the text baseline, so the glyphs sit above the midpoint of the text
        // slot computed in onSizeChanged.
        canvas.drawText(text, centerX, textY, textPaint)
    }

    private fun drawLoadingState(canvas: Canvas) {
        // Draw background
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
        
        // If rectangle is completely outside view, don't draw gradient
        val rectLeft = gradientOffset
        val rectRight = gradientOffset + gradientRectWidth
        // A rectangle fully outside the view would draw nothing, so the shader is not built at
        // all.
        if (rectRight <= 0 || rectLeft >= width) {
            return
        }
        
        // Create gradient shader for current frame
        val shader = LinearGradient(
            gradientOffset, 0f,  // Start point
            gradientOffset + gradientRectWidth, 0f,  // End point
            gradientColors,
            gradientPositions,
            Shader.TileMode.CLAMP
        )
        gradientPaint.shader = shader
        
        // Draw gradient rectangle - horizontal left to right movement
        canvas.drawRect(
            gradientOffset, 
            0f,  // Top fixed at 0
            gradientOffset + gradientRectWidth,
            height.toFloat(),  // Bottom fills entire height
            gradientPaint
        )
    }

    private fun drawPanoramaIcon(canvas: Canvas) {
        panoramaIcon?.let { icon ->
            // If there is an icon, draw the icon
            icon.draw(canvas)
        } ?: run {
            // If no icon, draw default panorama icon
            drawDefaultPanoramaIcon(canvas, centerX, iconY)
        }
    }

    private fun drawDefaultPanoramaIcon(canvas: Canvas, cx: Float, cy: Float) {
        // Draw a simple panorama icon (sun + mountains)
        val size = iconSize / 2
        
        // Draw sun
        canvas.drawCircle(cx, cy, size, iconPaint)
        
        // Draw mountains
        val mountainPath = Path()
        val mountainWidth = size * 0.8f
        val mountainHeight = size * 0.6f
        
        // Mountain outline
        mountainPath.moveTo(cx - mountainWidth, cy + size * 0.3f)
        // The peaks are at ±0.3 of mountainWidth and rise by mountainHeight above cy, with a dip
        // at 0.7 of that height in the middle. The base is 0.3 × size below cy.
        mountainPath.lineTo(cx - mountainWidth * 0.3f, cy - mountainHeight)
        mountainPath.lineTo(cx, cy - mountainHeight * 0.7f)
        mountainPath.lineTo(cx + mountainWidth * 0.3f, cy - mountainHeight)
        mountainPath.lineTo(cx + mountainWidth, cy + size * 0.3f)
        mountainPath.close()
        
        canvas.drawPath(mountainPath, iconPaint)
        
        // Draw sun rays
        canvas.drawCircle(cx, cy - mountainWidth, size * 0.2f, iconPaint)
    }

    // Start gradient animation with 3 second duration
    private fun startGradientAnimation() {
        // Ensure any existing animation is stopped first
        stopGradientAnimation()
        
        // Ensure view is initialized
        if (width <= 0 || height <= 0) {
            // currentState is already LOADING when this returns, so before layout the view draws
            // only the plain background until setState is called again.
            Log.w(TAG, "View not initialized yet, cannot start animation")
            return
        }
        
        // Movement range: from completely outside left to completely outside right
        val startX = -gradientRectWidth
        val endX = width.toFloat()
        
        // The sweep runs from fully off the left edge to fully off the right. For example, with
        // width 800 and gradientRectWidth 100, it goes from -100 to 800 in 3000 ms, about 0.3 px
        // per ms, and each repeat restarts at the left.
        gradientAnimator = ValueAnimator.ofFloat(startX, endX).apply {
            duration = 3000 // 3 seconds
            interpolator = LinearInterpolator()  // Linear animation
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                gradientOffset = it.animatedValue as Float
                invalidate()
            }
        }.also {
            it.start()
            Log.d(TAG, "Started gradient animation: startValue=$startX, endValue=$endX, width=$width")
        }
    }

    private fun stopGradientAnimation() {
        gradientAnimator?.apply {
            // Listeners are removed after cancel so that no late update can overwrite the reset
            // offset below or call invalidate.
            cancel()
            removeAllUpdateListeners()
        }
        gradientAnimator = null
        // Reset gradient offset to initial position (completely outside left)
        gradientOffset = -100f
        Log.d(TAG, "Stopped gradient animation, reset gradientOffset to $gradientOffset")
    }


    // State transition methods
    fun setState(state: LoadingState) {
        // currentState is set before the animation starts or stops, so it reflects the request
        // even when startGradientAnimation returns early.
        Log.d(TAG, "Setting state to: $state, current state: $currentState")
        currentState = state
        when (state) {
            LoadingState.IDLE -> {
                Log.d(TAG, "Switching to IDLE state")
                stopGradientAnimation()
            }
            LoadingState.LOADING -> {
                Log.d(TAG, "Switching to LOADING state")
                startGradientAnimation()
            }
        }
        // Ensure invalidate executes on UI thread
        post { invalidate() }
    }

    fun setIdleState() {
        setState(LoadingState.IDLE)
    }

    fun setLoadingState() {
        setState(LoadingState.LOADING)
    }

    fun isLoading(): Boolean = currentState == LoadingState.LOADING

    fun isIdle(): Boolean = currentState == LoadingState.IDLE

    fun setIconTextSpacingDp(dp: Float) {
        iconTextSpacing = dp * context.resources.displayMetrics.density
        invalidate()
    }

    // Test method: Manually trigger animation for testing
    fun testAnimation() {
        Log.d(TAG, "Testing animation - current state: $currentState, width: ${width}, height: ${height}")
        if (width > 0 && height > 0) {
            setState(LoadingState.LOADING)
            // Force refresh
            post { invalidate() }
            Log.d(TAG, "Animation test completed")
        } else {
            Log.w(TAG, "View not properly initialized for animation test")
        }
    }

}
