/*
 * Non-cancelable, full-width bottom dialog that spins a waiting icon and can show a countdown in
 * seconds. onViewCreated starts the rotation and hides the countdown text. startCountdown, called
 * after that, reveals the text and ticks once per second on the main thread. The tick subscription
 * is kept in disposable, disposed on dismiss and on destroy, and also bound to mScopeProvider
 * through AutoDispose.
 */
package com.drabevan.module.facemanager.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.facemanager.R
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.lm_face_upload_progress_dialog.*
import autodispose.AutoDisposeHelper
import schedulers.AppSchedulers

class UploadDialog : BaseDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    private lateinit var rotateAnimation: Animation
    private var disposable: Disposable? = null
    /**
     * Null until onViewCreated looks it up; the safe calls skip updates before then.
     */
    private var tvCountdown: TextView? = null

    companion object {
        /**
         * Arguments are set only when content is given, so without it arguments stay null.
         */
        fun newInstance(content: String? = null): UploadDialog {
            val dialog = UploadDialog()
            content?.let {
                val bundle = Bundle()
                bundle.putString("content", content)
                dialog.arguments = bundle
            }
            return dialog
        }
    }
    override fun getResLayout(): Int {
        return R.layout.lm_face_upload_progress_dialog
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getWidth(): Int {
        return -1
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        rotateAnimation.cancel()
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops the ticks as soon as the dialog closes, not only at destroy.
        disposable?.dispose()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.lm_face_upload)
        ivWaiting.startAnimation(rotateAnimation)
        tvCountdown = view.findViewById(R.id.tv_countdown)
        tvCountdown?.visibility = View.INVISIBLE
        arguments?.getString("content")?.let { content ->
            tv_content.text = content
        }
    }
    fun startCountdown(countdownDuration: Long, actionOperate: (time: Long) -> Unit) {
        // Negative durations are ignored; zero still gives one tick showing 0s.
        if (countdownDuration < 0) return
        tvCountdown?.visibility = View.VISIBLE
        // With countdownDuration 3, interval emits 0, 1, 2, 3 (the first at once) and take(4)
        // stops it there, so the map yields 3, 2, 1, 0.
        disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(1 + countdownDuration)
            // Emits the remaining seconds instead of the elapsed ones
            .map { countdownDuration - it }
            // Each tick shows its seconds and runs the caller's check, which binds to the page's lifecycle: main thread.
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(this.mScopeProvider))
            .subscribe(
                {
                    tvCountdown?.text = "${it}s"
                    // The callback gets the remaining seconds, ending with 0 on the last tick.
                    actionOperate(it)
                },
                { it.printStackTrace() }
            )
    }
}
