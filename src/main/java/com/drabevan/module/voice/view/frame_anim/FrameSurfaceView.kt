/*
 * Plays a frame animation from a list of drawable resource ids, drawing one decoded frame onto the
 * whole view each time the BaseFrameSurface base calls onFrameDraw. setBitmaps stores the ids and
 * measures the first one to build the source rect, and start() moves the index to 0. Each later
 * draw clears the canvas, draws the frame at bitmapIndex, then advances it. At the end the index
 * either wraps to 0 when repeating or goes back to the invalid value, so later draws only clear.
 * The stop flag makes onFrameDraw return at once.
 */
package com.drabevan.module.voice.view.frame_anim

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet

import com.drabevan.module.voice.utils.bitmap.RecycleBitmapUtils

class FrameSurfaceView : BaseFrameSurface {

    /**
     * Drawable resource ids in play order; empty until setBitmaps gets a non-empty list.
     */
    private var bitmaps: List<Int> = ArrayList()

    // 内部索引默认为int最大值，调用start()方法后会变成0
    private var bitmapIndex = INVALID_BITMAP_INDEX

    // 原始图片宽
    private var defaultWidth = 0
    /**
     * A defaultWidth of 0 tells setBitmaps the frame size has not been measured yet.
     */
    private var defaultHeight = 0

    private val paint = Paint()
    /**
     * One Options object shared by every frame decode in drawOneFrame.
     */
    private val options = BitmapFactory.Options()

    private var frameAnimationListener: FrameAnimationListener? = null

    private val dstRect = Rect() // 指定绘制目标区域(整个SurfaceView)
    /**
     * Stays null until setBitmaps measures a frame; with a null src, drawBitmap draws the whole
     * bitmap.
     */
    private var srcRect: Rect? = null  // 绘制源区域

    private var isStop = false
    private var ifPlaying = false
    private var ifRepeat = false

    private var frameBitmap: Bitmap? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * 清除上一次绘制
     */
    private fun clearCanvas(canvas: Canvas?) {
        // CLEAR wipes every pixel to transparent so the previous frame does not show through.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) // 切换模式为清屏模式时
        canvas?.drawPaint(paint)
        // SRC makes the next bitmap replace the destination pixels instead of blending with them.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    }

    /**
     * 画一帧
     */
    private fun drawOneFrame(canvas: Canvas?) {
        // Reports the index before it is incremented, so listeners see 0 to size-1.
        frameAnimationListener?.onAnimationFrame(bitmapIndex, bitmaps.size)

        // Callers check isFinish first, so the index is below size here; if decoding yields null
        // the frame is skipped but the index still advances.
        val bitmap = RecycleBitmapUtils.getInstance().decodeSampledBitmapFromResource(resources, bitmaps[bitmapIndex], options)

        bitmap?.let {
            canvas?.drawBitmap(it, srcRect, dstRect, paint)
        }

        bitmapIndex++
    }

    /**
     * 获取原始图片宽
     */
    private fun getBitmapDimension(resourceId: Int) {
        // A local Options keeps inJustDecodeBounds off the shared options used for real decodes.
        val options = BitmapFactory.Options()
        // 设置为真,框架图中不会加载Bitmap进内存
        options.inJustDecodeBounds = true
        options.inMutable = true
        BitmapFactory.decodeResource(resources, resourceId, options)
        defaultWidth = options.outWidth
        defaultHeight = options.outHeight
        // 绘制源区域，所有的背景图片大小保持一致，所以只设置一次
        srcRect = Rect(0, 0, defaultWidth, defaultHeight)
    }

    /**
     * 把不透明图片转变成透明图片
     * @param transparency 透明参数
     */
    private fun getTransparentBitmap(sourceImg: Bitmap, transparency: Int): Bitmap {
        // 获得图像的宽高及长度
        val imgLength = sourceImg.width * sourceImg.height
        // 获得图像的像素值
        val buf = IntArray(imgLength)
        sourceImg.getPixels(buf, 0, sourceImg.width, 0, 0, sourceImg.width, sourceImg.height)
        //设置透明度，将RGB最高位（24~31）进行设置，0:透明；255:不透明
        val alpha = transparency * 255 / 100
        for (i in 0 until imgLength) {
            buf[i] = buf[i] and 0x00ffffff or (alpha shl 24)
        }
        return Bitmap.createBitmap(buf, sourceImg.width, sourceImg.height, Bitmap.Config.ARGB_8888)
    }

    /**
     * 是否播放完成
     */
    private fun isFinish(): Boolean {
        // Also true before start, because the invalid index is Int.MAX_VALUE.
        return bitmapIndex >= bitmaps.size
    }

    /**
     * 是否开启
     */
    private fun isStart(): Boolean {
        return bitmapIndex != INVALID_BITMAP_INDEX
    }

    /**
     * 动画结束，重置播放状态
     */
    private fun onFrameAnimationEnd() {
        reset()
    }

    /**
     * 回收上一个Bitmap
     */
    private fun recycleOneFrame() {
        frameBitmap?.let {
            it.recycle()
            frameBitmap = null
        }
    }

    /**
     * 重置播放索引和重复标记
     */
    private fun reset() {
        bitmapIndex = INVALID_BITMAP_INDEX
        ifRepeat = false
    }

    fun getIfPlaying(): Boolean {
        return ifPlaying
    }

    fun isStop(): Boolean {
        return isStop
    }

    override fun onFrameDraw(canvas: Canvas?) {
        // While stopped, the canvas is not even cleared and ifPlaying keeps its last value.
        if (isStop) return

        ifPlaying = true
        clearCanvas(canvas)

        // 还没有开始
        if (!isStart()) return

        // 播放完成，并且没有设置重复
        if (isFinish() && !ifRepeat) {
            ifPlaying = false
            onFrameAnimationEnd()
            frameAnimationListener?.onAnimationEnd()
        }

        // 未播放完成，直接绘制下一帧
        if (!isFinish()) {
            drawOneFrame(canvas)
        } else if (ifRepeat) {
            // 播放完成，并且设置重复
            bitmapIndex = 0 // 重头开始
            drawOneFrame(canvas)
            frameAnimationListener?.onAnimationRepeat()
        }
    }

    override fun onFrameDrawFinish() {
        // 回收上一张bitmap
        recycleOneFrame()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Frames are scaled to fill the whole view; before the first layout this rect is empty.
        dstRect.set(0, 0, width, height)
    }

    fun setBitmaps(bitmaps: List<Int>?) {
        // A null or empty list is ignored, and the previous list stays in use.
        if (bitmaps.isNullOrEmpty()) return
        this.bitmaps = bitmaps

        // Only the first list set is measured, so later lists are drawn with that same source
        // rect.
        if (defaultWidth == 0) {
            getBitmapDimension(bitmaps[0])
        }
    }

    fun setDuration(duration: Long) {
        // 每帧间隔
        setFrameDuration(duration)
    }

    fun setFrameAnimationListener(frameAnimationListener: FrameAnimationListener?) {
        this.frameAnimationListener = frameAnimationListener
    }

    fun setIfRepeat(ifRepeat: Boolean) {
        this.ifRepeat = ifRepeat
    }

    fun setStop(stop: Boolean) {
        isStop = stop
    }

    fun setStopAnim(stopAnim: Boolean) {
        this.isStop = stopAnim
    }

    /**
     * Calling this again during play restarts from frame 0; it does not clear the stop flag.
     */
    fun start() {
        bitmapIndex = 0
        frameAnimationListener?.onAnimationStart()
    }

    interface FrameAnimationListener {
        fun onAnimationStart()
        fun onAnimationFrame(curFrame: Int, totalFrames: Int)
        fun onAnimationEnd()
        fun onAnimationRepeat()
    }

    companion object {
        // 无效索引，表示动画未开始
        const val INVALID_BITMAP_INDEX = Int.MAX_VALUE
    }
}
