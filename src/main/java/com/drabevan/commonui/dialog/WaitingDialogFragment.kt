/*
 * Shows a waiting dialog configured entirely through a Builder passed to the constructor. It can
 * also show a per-second countdown. init copies the builder values. onViewCreated hides the
 * content text when it is empty and, if a positive countdown was set, starts a CountDownTimer
 * whose ticks rewrite that text as the content followed by the remaining seconds and "s".
 * onDestroy cancels the timer.
 */
package com.drabevan.commonui.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.drabevan.commonui.R

class WaitingDialogFragment(private val builder: Builder) : BaseDialogFragment() {

  private var mCountDown: Long = -1;
  private var mContent: String = ""
  private var mWidthResId: Int = R.dimen.px130
  private var mCancelable: Boolean = true
  private var countDownTimer: CountDownTimer? = null

  private fun initTimer(function: (Long) -> Unit) {

    // A countdown of zero or less, including the default -1, starts no timer.
    if (mCountDown <= 0) return

    // The duration is read in milliseconds from builder.countDown, the same value copied into
    // mCountDown. Ticks are 1000 ms apart, and integer division truncates, so 3999 ms left shows
    // 3.
    countDownTimer = object : CountDownTimer(builder.countDown, 1000) {
      // Finishing neither dismisses the dialog nor changes the text, so the last tick's value
      // stays shown.
      override fun onFinish() {
      }

      override fun onTick(millisUntilFinished: Long) {
        function((millisUntilFinished / 1000).toLong())
      }
    }
    countDownTimer?.start()
  }


  init {
    mContent = builder.content
    mCountDown = builder.countDown
    mWidthResId = builder.widthResId
    mCancelable = builder.cancelable
  }

  override fun getResLayout(): Int {
    return R.layout.public_dialog_waiting
  }

  override fun getWidth(): Int {
    return resources.getDimension(mWidthResId).toInt()
  }

  override fun isCanceledOnTouchOutside(): Boolean {
    return mCancelable
  }

  override fun onDestroy() {
    super.onDestroy()

    // This stops ticks from reaching a destroyed view.
    countDownTimer?.cancel()
    countDownTimer = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<TextView>(R.id.tvContent).visibility =
      if (TextUtils.isEmpty(builder.content)) View.GONE else View.VISIBLE
    initTimer {
      val tvContent = requireView().findViewById<TextView>(R.id.tvContent)
      tvContent.text = mContent + it + "s"
    }
  }

  class Builder {
    var content: String = ""
    /**
     * Given in milliseconds; values of zero or less mean no countdown.
     */
    var countDown: Long = -1;
    var widthResId: Int = R.dimen.px130
    var cancelable: Boolean = true

    fun content(content: String): Builder {
      this.content = content
      return this
    }

    fun cancelable(cancelable: Boolean): Builder {
      this.cancelable = cancelable
      return this
    }

    fun countDown(countDown: Long): Builder {
      this.countDown = countDown
      return this
    }

    fun width(widthResId: Int): Builder {
      this.widthResId = widthResId
      return this
    }

    fun build(): WaitingDialogFragment {
      return WaitingDialogFragment(this)
    }

  }
}
