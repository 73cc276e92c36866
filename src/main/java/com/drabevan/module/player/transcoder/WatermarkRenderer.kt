/*
 * Runs an EGL context on its own HandlerThread, bound to the encoder's input surface, with two
 * shader programs: one samples the decoder's external OES texture, the other an ordinary 2D
 * texture holding the watermark. initialize must succeed before videoSurface is given to the
 * decoder. drawFrame has to run on the GL thread, because the context is current only there.
 * awaitFrame lets another thread block on frameLock until each frame has been swapped out. All GL
 * state belongs to that thread, so release posts tearDown to it instead of freeing anything on the
 * caller's thread.
 */
package com.drabevan.module.player.transcoder

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLUtils
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.Surface
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Draws each decoded frame, with the watermark over it, into the encoder's input surface.
 * The decoder writes into [surfaceTexture] ([videoSurface] is its surface); every new frame calls
 * the frame callback on the renderer's own GL thread, which calls [drawFrame] there.
 */
class WatermarkRenderer {

    companion object {
        private const val TAG = "WatermarkRenderer"
        /**
         * The EGL attribute that asks for a config whose surfaces a video encoder can consume;
         * EGL14 has no named constant for it.
         */
        private const val EGL_RECORDABLE_ANDROID = 0x3142

        /**
         * Positions pass through unchanged, so the quad fills whatever viewport is set; only the
         * texture coordinates go through uTexMatrix.
         */
        private const val VERTEX_SHADER = """
            uniform mat4 uTexMatrix;
            attribute vec4 aPosition;
            attribute vec4 aTexCoord;
            varying vec2 vTexCoord;
            void main() {
                gl_Position = aPosition;
                vTexCoord = (uTexMatrix * aTexCoord).xy;
            }
        """
        /**
         * SurfaceTexture frames can only be sampled through samplerExternalOES with this
         * extension. Multiplying all four channels by uAlpha fades colour and alpha together,
         * which suits the premultiplied blend used for the watermark.
         */
        private const val VIDEO_FRAGMENT_SHADER = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 vTexCoord;
            uniform samplerExternalOES sTexture;
            uniform float uAlpha;
            void main() {
                gl_FragColor = texture2D(sTexture, vTexCoord) * uAlpha;
            }
        """
        /**
         * Same as the video shader but with a plain sampler2D, which reads the uploaded watermark
         * bitmap.
         */
        private const val IMAGE_FRAGMENT_SHADER = """
            precision mediump float;
            varying vec2 vTexCoord;
            uniform sampler2D sTexture;
            uniform float uAlpha;
            void main() {
                gl_FragColor = texture2D(sTexture, vTexCoord) * uAlpha;
            }
        """

        /** A quad over the whole viewport: x, y, then s, t. */
        private val QUAD = floatArrayOf(
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f
        )

        /** A bitmap's first row is its top: its texture is read upside down. */
        private val FLIP_Y = floatArrayOf(
            1f, 0f, 0f, 0f,
            0f, -1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 1f, 0f, 1f
        )
    }

    /**
     * Created in setUp on the GL thread; null until initialize succeeds and null again after
     * release.
     */
    var surfaceTexture: SurfaceTexture? = null
        private set
    /**
     * Wraps surfaceTexture; the decoder renders into it, and tearDown releases it before the
     * texture it wraps.
     */
    var videoSurface: Surface? = null
        private set

    /**
     * Set in initialize and cleared first in release; a null handler makes any later release
     * return at once.
     */
    private var thread: HandlerThread? = null
    private var handler: Handler? = null

    /**
     * These start as the NO_ values so tearDown can tell which objects exist when setUp stops
     * partway.
     */
    private var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
    private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE

    /**
     * Output size in pixels, used for the SurfaceTexture buffer size, the full-frame viewport and
     * the watermark clamp.
     */
    private var width = 0
    private var height = 0
    private var videoProgram = 0
    private var imageProgram = 0
    /**
     * Texture names, where 0 means not created; watermarkTexture is made on the first drawn frame
     * that has a watermark.
     */
    private var videoTexture = 0
    private var watermarkTexture = 0
    /**
     * Refilled from the SurfaceTexture on every frame; it carries that frame's texture transform.
     */
    private val texMatrix = FloatArray(16)
    /**
     * Assigned in setUp, so calling drawQuad before a successful initialize throws.
     */
    private lateinit var quad: FloatBuffer

    private var watermark: Bitmap? = null
    /**
     * The defaults place the watermark in the bottom-right corner: fraction 1 of the free room on
     * each axis.
     */
    private var watermarkX = 1f
    private var watermarkY = 1f
    private var watermarkAlpha = 1f

    /**
     * Called from the SurfaceTexture listener; cleared in release so frames arriving during
     * teardown reach nobody.
     */
    private var onFrameAvailable: ((SurfaceTexture) -> Unit)? = null

    private val frameLock = Object()
    @Volatile
    private var frameCount = 0L
    /**
     * The frame count already consumed by awaitFrame; it is touched only under frameLock.
     */
    private var framesAwaited = 0L

    /**
     * Starts the GL thread and binds its EGL context to [outputSurface] ([width] x [height]).
     * Returns null when EGL or the shaders can't be set up.
     */
    fun initialize(width: Int, height: Int, outputSurface: Surface): WatermarkRenderer? {
        this.width = width
        this.height = height
        // A dedicated looper thread, because an EGL context is current on one thread only; the
        // SurfaceTexture listener is delivered through glHandler to that same thread.
        val glThread = HandlerThread("WatermarkRenderer").also { it.start() }
        thread = glThread
        val glHandler = Handler(glThread.looper)
        handler = glHandler
        // ok is written on the GL thread and read here after await; the latch's countDown/await
        // pairing makes that write visible.
        var ok = false
        val done = CountDownLatch(1)
        glHandler.post {
            ok = try {
                setUp(outputSurface, glHandler)
            } catch (e: Exception) {
                Log.e(TAG, "GL setup failed", e)
                false
            }
            done.countDown()
        }
        // Waits at most 5 s. On a timeout or a failure, release posts tearDown to the same
        // handler, so it runs only after setUp has finished, then frees whatever setUp managed to
        // create.
        if (!done.await(5, TimeUnit.SECONDS) || !ok) {
            release()
            return null
        }
        return this
    }

    private fun setUp(outputSurface: Surface, glHandler: Handler): Boolean {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) return false
        val version = IntArray(2)
        // The major and minor versions land in version[0] and version[1]; nothing reads them
        // afterwards.
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) return false
        // Asks for 8-bit red, green and blue, GLES 2 rendering and an encoder-recordable surface;
        // no alpha size is requested.
        val attribs = intArrayOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL_RECORDABLE_ANDROID, 1,
            EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        // Takes at most one matching config; a count[0] of 0 means none matched.
        if (!EGL14.eglChooseConfig(eglDisplay, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) return false
        val config = configs[0] ?: return false
        eglContext = EGL14.eglCreateContext(
            eglDisplay, config, EGL14.EGL_NO_CONTEXT,
            intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
        )
        if (eglContext == EGL14.EGL_NO_CONTEXT) return false
        // A window surface on the encoder's input Surface; each eglSwapBuffers queues one frame
        // there.
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, config, outputSurface, intArrayOf(EGL14.EGL_NONE), 0)
        if (eglSurface == EGL14.EGL_NO_SURFACE) return false
        // From here on, GL calls against this context work only on this thread.
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) return false

        // If either program fails, the false return leaves the EGL objects made so far for
        // tearDown to destroy.
        videoProgram = buildProgram(VERTEX_SHADER, VIDEO_FRAGMENT_SHADER)
        imageProgram = buildProgram(VERTEX_SHADER, IMAGE_FRAGMENT_SHADER)
        if (videoProgram == 0 || imageProgram == 0) return false
        // Four bytes per float, so the 16 floats need 64 bytes; a direct buffer in native byte
        // order is what glVertexAttribPointer reads.
        quad = ByteBuffer.allocateDirect(QUAD.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD)

        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        videoTexture = textures[0]
        // SurfaceTexture can write only to an external OES texture. Linear filtering and edge
        // clamping apply when the frame is scaled.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, videoTexture)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)

        // The texture name must exist and the context be current at this point, because the
        // SurfaceTexture attaches to that texture in this context.
        val texture = SurfaceTexture(videoTexture)
        // Sets the size of the buffers the decoder gets when it renders into the Surface.
        texture.setDefaultBufferSize(width, height)
        // The listener is posted through glHandler, so frame callbacks run on the GL thread where
        // updateTexImage works. The lambda reads onFrameAvailable on every frame, so a callback
        // set later still takes effect.
        texture.setOnFrameAvailableListener({ onFrameAvailable?.invoke(it) }, glHandler)
        surfaceTexture = texture
        videoSurface = Surface(texture)
        return true
    }

    private fun buildProgram(vertex: String, fragment: String): Int {
        val vs = compileShader(GLES20.GL_VERTEX_SHADER, vertex)
        val fs = compileShader(GLES20.GL_FRAGMENT_SHADER, fragment)
        // Returns 0 if either shader failed to compile.
        if (vs == 0 || fs == 0) return 0
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vs)
        GLES20.glAttachShader(program, fs)
        GLES20.glLinkProgram(program)
        val status = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
        // A link status of 0 means the link failed; the log is read before the program is deleted.
        if (status[0] == 0) {
            Log.e(TAG, "link: " + GLES20.glGetProgramInfoLog(program))
            GLES20.glDeleteProgram(program)
            return 0
        }
        return program
    }

    /**
     * Returns the shader name, or 0 after logging the compiler's message and deleting the shader.
     */
    private fun compileShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] == 0) {
            Log.e(TAG, "shader: " + GLES20.glGetShaderInfoLog(shader))
            GLES20.glDeleteShader(shader)
            return 0
        }
        return shader
    }

    /** The watermark drawn over every frame, placed and faded as [TranscodeConfig] says. */
    fun setWatermark(bitmap: Bitmap, x: Float, y: Float, alpha: Float) {
        watermark = bitmap
        // Clamped to 0..1 so the watermark stays inside the frame; for example, x = 1.5 becomes 1,
        // the right edge.
        watermarkX = x.coerceIn(0f, 1f)
        watermarkY = y.coerceIn(0f, 1f)
        watermarkAlpha = alpha.coerceIn(0f, 1f)
    }

    /** Called on the GL thread with the texture each time the decoder has written a frame. */
    fun setOnFrameAvailableCallback(callback: (SurfaceTexture) -> Unit) {
        onFrameAvailable = callback
    }

    fun getFrameCount(): Long = frameCount

    /**
     * Draws the latest frame of [surfaceTexture] and the watermark, stamps it [presentationTimeNs]
     * and hands it to the encoder. Runs on the GL thread (the frame callback).
     */
    fun drawFrame(surfaceTexture: SurfaceTexture, presentationTimeNs: Long) {
        // Latches the newest decoded buffer into videoTexture; this only works on the thread whose
        // context owns that texture.
        surfaceTexture.updateTexImage()
        // Read after updateTexImage, because the matrix belongs to the frame just latched.
        surfaceTexture.getTransformMatrix(texMatrix)

        // The viewport is reset to the full frame every time, because the watermark pass below
        // narrows it.
        GLES20.glViewport(0, 0, width, height)
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // Blending is off so the video frame fully replaces the clear colour.
        GLES20.glDisable(GLES20.GL_BLEND)
        // With alpha 1, uAlpha leaves every channel as it is, so the frame is drawn unchanged.
        drawQuad(videoProgram, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, videoTexture, texMatrix, 1f)

        watermark?.let { bitmap ->
            if (watermarkTexture == 0) {
                watermarkTexture = uploadBitmap(bitmap)
            }
            // A watermark larger than the frame is limited to the frame size on that axis. The
            // quad fills a w x h viewport, so the bitmap is scaled, not cropped.
            val w = minOf(bitmap.width, width)
            val h = minOf(bitmap.height, height)
            // Example: a 1280x720 frame with a 200x80 watermark at x = 1 and y = 1 gives left =
            // 1080 and top = 640, the bottom-right corner; x = 0.5 would give left = 540.
            val left = ((width - w) * watermarkX).toInt()
            val top = ((height - h) * watermarkY).toInt()
            // The viewport's origin is the bottom left; bitmaps are premultiplied.
            GLES20.glViewport(left, height - top - h, w, h)
            GLES20.glEnable(GLES20.GL_BLEND)
            // ONE, ONE_MINUS_SRC_ALPHA is the "over" operator for premultiplied colour. Because
            // the shader scales alpha too, watermarkAlpha 0.5 halves the watermark and lets the
            // frame show through by 1 - 0.5 * a.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
            // FLIP_Y takes the place of the texture transform and maps t to 1 - t, so the bottom
            // of the quad samples the bitmap's last row.
            drawQuad(imageProgram, GLES20.GL_TEXTURE_2D, watermarkTexture, FLIP_Y, watermarkAlpha)
            GLES20.glDisable(GLES20.GL_BLEND)
        }

        // Gives the frame its timestamp in nanoseconds, which sets where it sits in the encoded
        // clip.
        EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, presentationTimeNs)
        EGL14.eglSwapBuffers(eglDisplay, eglSurface)
        // Counted only after the swap, so a waiter in awaitFrame wakes once the frame has been
        // handed to the encoder.
        synchronized(frameLock) {
            frameCount++
            frameLock.notifyAll()
        }
    }

    /**
     * Waits (at most [timeoutMs]) until the frame the decoder just released has been drawn, so the
     * next one doesn't replace it in the texture first. False when none came in time.
     */
    fun awaitFrame(timeoutMs: Long = 500L): Boolean {
        // An absolute deadline, so early wakeups and repeated waits cannot stretch the total wait
        // past timeoutMs.
        val deadline = System.currentTimeMillis() + timeoutMs
        synchronized(frameLock) {
            // Loops because wait can return before a new frame exists. For example, with
            // framesAwaited = 4 and frameCount = 4 it waits; after one draw, frameCount is 5 and
            // the loop ends.
            while (frameCount <= framesAwaited) {
                val left = deadline - System.currentTimeMillis()
                if (left <= 0) return false
                frameLock.wait(left)
            }
            // Consumes every frame drawn so far, not just one: if two were drawn since the last
            // call, framesAwaited jumps by two and the next call waits for a fresh frame.
            framesAwaited = frameCount
            return true
        }
    }

    /**
     * Shared by both passes: binds the texture to unit 0, points both attributes into the
     * interleaved quad and draws a 4-vertex triangle strip over the current viewport.
     */
    private fun drawQuad(program: Int, target: Int, texture: Int, matrix: FloatArray, alpha: Float) {
        GLES20.glUseProgram(program)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(target, texture)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val texCoord = GLES20.glGetAttribLocation(program, "aTexCoord")
        // The stride is 16 bytes, or 4 floats per vertex; starting at position 0 reads x, y, and
        // starting at position 2 reads s, t from the same buffer.
        quad.position(0)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(position)
        quad.position(2)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad)
        GLES20.glEnableVertexAttribArray(texCoord)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, matrix, 0)
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uAlpha"), alpha)
        // Points the sampler at unit 0, matching glActiveTexture above.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(texCoord)
    }

    private fun uploadBitmap(bitmap: Bitmap): Int {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        // Uploads level 0, taking the format from the bitmap itself.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        return textures[0]
    }

    /** Frees the GL objects, the decoder's surface and the EGL context on the GL thread, then ends it. */
    fun release() {
        // The fields are cleared before posting, so a second call, or one made from initialize's
        // failure path after an earlier release, finds null and returns.
        val glHandler = handler
        val glThread = thread
        handler = null
        thread = null
        // Cleared at once so frames arriving while teardown waits in the queue don't reach the
        // callback.
        onFrameAvailable = null
        if (glHandler == null || glThread == null) return
        val done = CountDownLatch(1)
        // tearDown must run on the GL thread, where the context is current; the finally block
        // frees the waiting caller even if tearDown throws.
        glHandler.post {
            try {
                tearDown()
            } finally {
                done.countDown()
            }
        }
        // Waits at most 2 s. quitSafely still delivers messages already due, including tearDown,
        // before the looper stops.
        done.await(2, TimeUnit.SECONDS)
        glThread.quitSafely()
    }

    private fun tearDown() {
        // The listener is removed first so no frame callback arrives while the objects are being
        // freed.
        surfaceTexture?.setOnFrameAvailableListener(null)
        // The Surface is released before the SurfaceTexture it wraps.
        videoSurface?.release()
        videoSurface = null
        surfaceTexture?.release()
        surfaceTexture = null
        // Only when setUp got a display. GL deletes need the context still current, so they come
        // before eglMakeCurrent detaches it.
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            // Zero names are filtered out; for example, if no watermark was ever drawn, only
            // videoTexture is deleted.
            val textures = intArrayOf(videoTexture, watermarkTexture).filter { it != 0 }.toIntArray()
            if (textures.isNotEmpty()) GLES20.glDeleteTextures(textures.size, textures, 0)
            if (videoProgram != 0) GLES20.glDeleteProgram(videoProgram)
            if (imageProgram != 0) GLES20.glDeleteProgram(imageProgram)
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            if (eglSurface != EGL14.EGL_NO_SURFACE) EGL14.eglDestroySurface(eglDisplay, eglSurface)
            if (eglContext != EGL14.EGL_NO_CONTEXT) EGL14.eglDestroyContext(eglDisplay, eglContext)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(eglDisplay)
        }
        // Reset to the starting values so no field keeps pointing at a destroyed object.
        eglDisplay = EGL14.EGL_NO_DISPLAY
        eglContext = EGL14.EGL_NO_CONTEXT
        eglSurface = EGL14.EGL_NO_SURFACE
        videoTexture = 0
        watermarkTexture = 0
        videoProgram = 0
        imageProgram = 0
    }
}
