/*
 * Plays a looping voice-assistant frame animation in a FrameSurfaceView placed inside a
 * RelativeLayout container, through one shared instance. setContainer must run first, because
 * startAnim returns at once while container is null. Each startAnim call loads the drawable ids
 * for the requested state into resArray. It creates and attaches the view if needed, hands it a
 * copy of the ids, sets whether it repeats, starts it and records the state in previousState. When
 * a run ends, the internal listener reads previousState and starts the next state, so one call can
 * drive the whole WAIT → WAIT_TO_LISTEN → LISTEN → LISTEN_TO_DOING → DOING → DONE → WAIT cycle.
 * releaseFrameAnim detaches the view, and setContainer must then be called again.
 */
package com.drabevan.module.voice.controller

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.voice.R
import com.drabevan.module.voice.view.frame_anim.FrameSurfaceView

/**
 * 动画状态机
 * wait_listen (1 - 62)
 * listen (1 - 64)
 * doing (1 - 64)
 * done (1 - 163)
 * wait (1 - 163)
 *
 */

class FrameAnimController private constructor(){

    /**
     * NONE is the state after setContainer or releaseFrameAnim; obtainAnimFrames loads nothing for
     * it, and an end callback seen in NONE goes to the external listener instead of starting
     * another state.
     */
    enum class AnimState{
        WAIT ,WAIT_TO_LISTEN, LISTEN ,LISTEN_TO_DOING, DOING , DONE , NONE
    }

    /**
     * framesCount and currentFrame hold the last values reported through onAnimationFrame, and
     * stay 0 until the first frame is reported.
     */
    var framesCount : Int = 0
    var currentFrame : Int = 0

    /**
     * Created in startAnim on the first call made while context is set, kept across states, and
     * set back to null by releaseFrameAnim.
     */
    var frameSurfaceView : FrameSurfaceView? = null
    /**
     * Receives the frame, repeat and start callbacks forwarded from the internal listener, and the
     * end callback only when previousState has no successor.
     */
    var frameAnimationListener : FrameSurfaceView.FrameAnimationListener?= null
    var TAG = FrameAnimController::class.java.simpleName
    /**
     * A reused buffer that obtainAnimFrames clears and refills for each state.
     */
    var resArray = ArrayList<Int>()

    var container : RelativeLayout? = null
    var context : Context? = null
    var packageName : String? = null
    /**
     * A square of the px333 dimension on both sides, rebuilt on every setContainer call, so
     * position rules added by earlier startAnim calls are dropped.
     */
    var params : RelativeLayout.LayoutParams? = null

    /**
     * 记录上一个状态
     */
    var previousState : AnimState = AnimState.NONE

    /**
     * The Kotlin object is initialised on first access, and getInstance always returns the same
     * controller.
     */
    object SingleHolder {
        val INSTANCE = FrameAnimController()
    }

    companion object {
        fun getInstance(): FrameAnimController = SingleHolder.INSTANCE
    }

    /**
     * 设置容器等必须条件
     */
    fun setContainer(context: Context, container: RelativeLayout?, frameAnimationListener: FrameSurfaceView.FrameAnimationListener?){
        this.container = container
        this.context = context
        this.packageName = context.packageName
        this.frameAnimationListener = frameAnimationListener
        params = RelativeLayout.LayoutParams(context.resources.getDimensionPixelOffset(R.dimen.px333), context.resources.getDimensionPixelOffset(R.dimen.px333))
        // Setting NONE here means the next animation end reaches the external listener unless
        // another startAnim call has advanced the state first; an existing frameSurfaceView is
        // kept.
        previousState = AnimState.NONE
    }

    /**
     * 生成默认帧数
     */
    private fun obtainAnimFrames(state : AnimState) {
        // Each branch fills resArray with ids for names prefix_1 to prefix_N; for example,
        // WAIT_TO_LISTEN yields 62 ids, wait_listen_1 to wait_listen_62. NONE leaves the
        // previously loaded ids in place.
        when(state){
            //待机
            AnimState.WAIT -> {
                resArray.clear()
                for (i in 1..163){
                    // Resources.getIdentifier returns 0 when no drawable has that name, and the
                    // elvis operator gives -1 only when context or its resources is null.
                    val resId = context?.resources?.getIdentifier(
                        "wait_" + i, "drawable",
                        packageName
                    ) ?:-1
                    resArray.add(resId)
                }
            }
            // 唤醒
            AnimState.LISTEN -> {
                resArray.clear()
                for (i in 1..64){
                    val resId = context?.resources?.getIdentifier(
                        "listen_" + i, "drawable",
                        packageName
                    ) ?:-1
                    resArray.add(resId)
                }
            }
            // 处理中
            AnimState.DOING -> {
                // DOING loads the same 64 listen_ frames as LISTEN.
                resArray.clear()
                for (i in 1..64){
                    val resId = context?.resources?.getIdentifier(
                        "listen_" + i, "drawable",
                        packageName
                    ) ?:-1
                    resArray.add(resId)
                }
            }
            // 待机-唤醒
            AnimState.WAIT_TO_LISTEN -> {
                resArray.clear()
                for (i in 1..62){
                    val resId = context?.resources?.getIdentifier(
                        "wait_listen_" + i, "drawable",
                        packageName
                    ) ?:-1
                    resArray.add(resId)
                }
            }
            // 唤醒-处理中
            AnimState.LISTEN_TO_DOING -> {
                resArray.clear()
                for (i in 1..64){
                    val resId = context?.resources?.getIdentifier(
                        "listen_" + i, "drawable",
                        packageName
                    ) ?:-1
                    resArray.add(resId)
                }
            }
            // 结束
            AnimState.DONE -> {
                resArray.clear()
                for (i in 1..163){
                    val resId = context?.resources?.getIdentifier(
                        "wait_" + i, "drawable",
                        packageName
                    ) ?:-1
                    resArray.add(resId)
                }
            }
            else ->{

            }
        }

    }


    /**
     * 释放帧动画
     */
    fun releaseFrameAnim()
    {
        // After this, container is null, so startAnim does nothing until setContainer runs, and
        // the next start builds a new view.
        previousState = AnimState.NONE
        frameSurfaceView?.visibility = View.VISIBLE
        frameSurfaceView?.setLayerType(View.LAYER_TYPE_HARDWARE,null)
        container?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        frameSurfaceView?.let { container?.removeView(it) }
        container = null
        frameSurfaceView = null

    }

    /**
     * Locks this instance; the lock is reentrant, so a startAnim call nested from onAnimationEnd
     * on the same thread is not blocked.
     */
    @Synchronized
    fun startAnim(animState: AnimState){
        Logs.e(TAG, "执行animState = $animState")
        // 未设置容器时不执行
        if (container == null) return
        // 待机后不直接进入结束状态
        if (animState == AnimState.DONE && previousState == AnimState.WAIT){
            // previousState stays WAIT, so the looping wait animation keeps playing.
            Logs.i(TAG, "anim start with done , return")
            return
        }
        frameSurfaceView?.visibility = View.VISIBLE
        frameSurfaceView?.setDuration(25)
        obtainAnimFrames(animState)
        if (frameSurfaceView == null){
            if (context != null){
                frameSurfaceView = FrameSurfaceView(context!!)
                frameSurfaceView?.visibility = View.VISIBLE
                // Each finished state starts its successor. For example, a LISTEN_TO_DOING run
                // ends, previousState is LISTEN_TO_DOING, and startAnim(DOING) follows, which then
                // repeats.
                frameSurfaceView?.setFrameAnimationListener(object : FrameSurfaceView.FrameAnimationListener {
                    override fun onAnimationEnd() {
                         if (previousState == AnimState.WAIT){
                              startAnim(AnimState.WAIT_TO_LISTEN)
                         }else if (previousState == AnimState.WAIT_TO_LISTEN){
                              startAnim(AnimState.LISTEN)
                         }else if (previousState == AnimState.LISTEN){
                              startAnim(AnimState.LISTEN_TO_DOING)
                          }else if (previousState == AnimState.LISTEN_TO_DOING){
                              startAnim(AnimState.DOING)
                         }else if (previousState == AnimState.DOING){
                              startAnim(AnimState.DONE)
                          }else if (previousState == AnimState.DONE){
                              startAnim(AnimState.WAIT)
                         }else{
                              frameAnimationListener?.onAnimationEnd()
                         }
                    }

                    override fun onAnimationFrame(frame: Int, count: Int) {
                        framesCount = count
                        currentFrame = frame
                        frameAnimationListener?.onAnimationFrame(frame, count)
                    }

                    override fun onAnimationRepeat() {
                        frameAnimationListener?.onAnimationRepeat()
                    }

                    override fun onAnimationStart() {
                        frameAnimationListener?.onAnimationStart()
                    }
                })
            }
        }
        // The view is attached only when it has neither a window nor a parent; any other children
        // of the container are removed first, and the view is pinned to the bottom centre.
        if (frameSurfaceView?.windowToken == null && frameSurfaceView?.parent == null) {
            params?.addRule(RelativeLayout.CENTER_HORIZONTAL)
            params?.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            frameSurfaceView?.setLayoutParams(params)
            container?.removeAllViews()
            container?.addView(frameSurfaceView)
        }
        // A new list is passed, so refilling resArray later does not change the list the view was
        // given.
        frameSurfaceView?.setBitmaps(ArrayList(resArray))
        // WAIT, LISTEN and DOING loop; the transitions and DONE play once, so their end callback
        // moves the chain forward.
        if (animState == AnimState.WAIT || animState == AnimState.LISTEN || animState == AnimState.DOING){
            frameSurfaceView?.setIfRepeat(true)
        }else {
            frameSurfaceView?.setIfRepeat(false)
        }
        frameSurfaceView?.start()
        // Recorded after start so that the end callback knows which state has just finished.
        previousState = animState
    }

}
