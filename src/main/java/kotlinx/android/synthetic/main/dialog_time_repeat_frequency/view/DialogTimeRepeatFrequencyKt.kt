/*
 * Exposes the repeat-frequency dialog's three icons and four labels as properties on any View.
 * Each getter passes the receiver, an R.id constant and the expected widget class to
 * ViewFinder.find. The getters have no backing field, so every read repeats the call on the
 * receiver.
 */
@file:JvmName("DialogTimeRepeatFrequencyKt")

package kotlinx.android.synthetic.main.dialog_time_repeat_frequency.view

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.iv_monthly
  get() = ViewFinder.find(this, R.id.iv_monthly, AppCompatImageView::class.java)


public val View.iv_weekly
  get() = ViewFinder.find(this, R.id.iv_weekly, AppCompatImageView::class.java)


public val View.iv_yearly
  get() = ViewFinder.find(this, R.id.iv_yearly, AppCompatImageView::class.java)


public val View.tv_monthly
  get() = ViewFinder.find(this, R.id.tv_monthly, TextView::class.java)


public val View.tv_repeat_title
  get() = ViewFinder.find(this, R.id.tv_repeat_title, TextView::class.java)


public val View.tv_weekly
  get() = ViewFinder.find(this, R.id.tv_weekly, TextView::class.java)


public val View.tv_yearly
  get() = ViewFinder.find(this, R.id.tv_yearly, TextView::class.java)
