/*
 * Runs a draw loop on a HandlerThread that lives from surfaceCreated to surfaceDestroyed. Each
 * pass locks the canvas, lets the subclass draw, posts the canvas, calls the finish hook, and then
 * reposts itself after the frame duration.
 */
package com.drabevan.module.voice.view.frame_anim

import android.content.Context
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * A transparent surface that draws one frame every frame duration on a thread of its own while
 * the surface exists: [onFrameDraw] paints the locked canvas, [onFrameDrawFinish] follows once the
 * frame is posted.
 */
abstract class BaseFrameSurface : SurfaceView, SurfaceHolder.Callback {

    /**
     * Milliseconds between passes, so 25 gives about 40 frames per second. The value is read on
     * every pass, so a change applies from the next delay.
     */
    private var frameDuration = 25L
    private var drawThread: HandlerThread? = null
    private var drawHandler: Handler? = null

    private val drawFrame = object : Runnable {
        override fun run() {
            val canvas = holder.lockCanvas()
            try {
                onFrameDraw(canvas)
            } finally {
                // lockCanvas can return null. That null still reaches onFrameDraw, but only a real
                // canvas is posted.
                canvas?.let { holder.unlockCanvasAndPost(it) }
            }
            onFrameDrawFinish()
            drawHandler?.postDelayed(this, frameDuration)
        }
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    private fun init() {
        holder.addCallback(this)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        // The translucent format and top Z-order let frames draw over the window with a
        // see-through background.
        setZOrderOnTop(true)
    }

    fun setFrameDuration(duration: Long) {
        frameDuration = duration
    }

    protected abstract fun onFrameDraw(canvas: Canvas?)

    protected abstract fun onFrameDrawFinish()

    override fun surfaceCreated(holder: SurfaceHolder) {
        drawThread = HandlerThread("frame-surface").apply { start() }
        drawHandler = Handler(drawThread!!.looper).apply { post(drawFrame) }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        drawHandler?.removeCallbacks(drawFrame)
        drawThread?.quitSafely()
        drawThread = null
        drawHandler = null
    }
}
