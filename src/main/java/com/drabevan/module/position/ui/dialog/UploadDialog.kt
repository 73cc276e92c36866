/*
 * Full-width bottom dialog fragment shown while an upload is in progress. It spins a waiting icon,
 * shows optional text and can run a countdown that ticks once per second. onViewCreated starts the
 * animation and hides the countdown label, and startCountdown later reveals the label and drives
 * both it and a caller callback from an RxJava interval. The subscription is bound to
 * mScopeProvider through AutoDispose and is also kept in disposable, which is released on dismiss
 * and on destroy.
 */
package com.drabevan.module.position.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import schedulers.AppSchedulers

import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.position.R

import io.reactivex.disposables.Disposable

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import autodispose.AutoDisposeHelper

/**
 * 上传等待弹窗
 */
class UploadDialog : BaseDialogFragment() {

    private lateinit var rotateAnimation: Animation
    private var disposable: Disposable? = null
    private var tvCountdown: TextView? = null

    companion object {
        /**
         * Arguments are set only when content is given; without it, arguments stays null and the
         * layout's own text is kept.
         */
        fun newInstance(content: String? = null): UploadDialog {
            val dialog = UploadDialog()
            content?.let {
                dialog.arguments = Bundle().apply { putString("content", it) }
            }
            return dialog
        }
    }

    override fun getResLayout(): Int {
        return R.layout.position_upload_progress_dialog
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun isCancelable(): Boolean {
        return false
    }


    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.position_face_upload)
        view.findViewById<ImageView>(R.id.ivWaiting).startAnimation(rotateAnimation)

        // Kept as a field so that startCountdown can update the label later; it stays hidden until
        // a countdown starts.
        tvCountdown = view.findViewById(R.id.tv_countdown)
        tvCountdown?.visibility = View.INVISIBLE

        arguments?.getString("content")?.let {
            view.findViewById<TextView>(R.id.tv_content).text = it
        }
    }

    /**
     * 开始倒计时，每秒回调剩余秒数
     */
    fun startCountdown(
        countdownSec: Long,
        actionOperate: (remainingSeconds: Long) -> Unit
    ) {
        // A negative count is ignored and the label stays hidden.
        if (countdownSec < 0) return
        tvCountdown?.visibility = View.VISIBLE
        // interval emits 0, 1, 2, … starting immediately, and take(countdownSec + 1) with
        // countdownSec - it turns that into a count down to 0. For 3, the label reads 3s, 2s, 1s,
        // 0s over three seconds and the stream then completes; for 0, it shows 0s once. observeOn
        // moves each update to the main thread so the TextView can be touched, and the empty error
        // handler drops any error.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(countdownSec + 1)
            .map { (countdownSec - it) }
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(mScopeProvider))
            .subscribe({
                // If the view was never created, tvCountdown is null and only the callback runs.
                tvCountdown?.text = "${it}s"
                actionOperate(it)
            }, { })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        rotateAnimation.cancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Disposing here stops the callbacks as soon as the dialog closes, without waiting for
        // destroy.
        disposable?.dispose()
    }
}
