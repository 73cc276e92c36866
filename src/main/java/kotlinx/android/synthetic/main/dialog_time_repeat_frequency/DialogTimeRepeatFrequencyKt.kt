/*
 * Gives Activity and Fragment typed access to the dialog_time_repeat_frequency views: a title text
 * and three image/text pairs for monthly, weekly and yearly. The public getters cast the receiver
 * to ViewOwner and call findViewByIdCached with that receiver, the view id and the view class.
 * Private ViewOwner getters repeat the same lookups without a cast. Nothing is stored here, so
 * each property read is a fresh call.
 */
@file:JvmName("DialogTimeRepeatFrequencyKt")

package kotlinx.android.synthetic.main.dialog_time_repeat_frequency

import android.app.Activity
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * The image views are typed as AppCompatImageView, not ImageView, because the class argument
 * passed to findViewByIdCached is AppCompatImageView. The matching tv_ properties hold the text
 * for the same three options.
 */
private val ViewOwner.iv_monthly: AppCompatImageView
  get() = findViewByIdCached(this, R.id.iv_monthly, AppCompatImageView::class.java)

private val ViewOwner.iv_weekly: AppCompatImageView
  get() = findViewByIdCached(this, R.id.iv_weekly, AppCompatImageView::class.java)

private val ViewOwner.iv_yearly: AppCompatImageView
  get() = findViewByIdCached(this, R.id.iv_yearly, AppCompatImageView::class.java)

private val ViewOwner.tv_monthly: TextView
  get() = findViewByIdCached(this, R.id.tv_monthly, android.widget.TextView::class.java)

private val ViewOwner.tv_repeat_title: TextView
  get() = findViewByIdCached(this, R.id.tv_repeat_title, android.widget.TextView::class.java)

private val ViewOwner.tv_weekly: TextView
  get() = findViewByIdCached(this, R.id.tv_weekly, android.widget.TextView::class.java)

private val ViewOwner.tv_yearly: TextView
  get() = findViewByIdCached(this, R.id.tv_yearly, android.widget.TextView::class.java)

/**
 * Reading any Activity property needs an Activity that implements ViewOwner; otherwise the cast
 * fails with ClassCastException. The Activity is both the cast target and the owner argument.
 */
public val Activity.iv_monthly: AppCompatImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_monthly, AppCompatImageView::class.java)

public val Activity.iv_weekly: AppCompatImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_weekly, AppCompatImageView::class.java)

public val Activity.iv_yearly: AppCompatImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_yearly, AppCompatImageView::class.java)

public val Activity.tv_monthly: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_monthly, android.widget.TextView::class.java)

public val Activity.tv_repeat_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_repeat_title, android.widget.TextView::class.java)

public val Activity.tv_weekly: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_weekly, android.widget.TextView::class.java)

public val Activity.tv_yearly: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_yearly, android.widget.TextView::class.java)

/**
 * The Fragment versions share names and ids with the Activity ones. Kotlin chooses between them by
 * the static receiver type at the call site, and the same ViewOwner cast requirement applies.
 */
public val Fragment.iv_monthly: AppCompatImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_monthly, AppCompatImageView::class.java)

public val Fragment.iv_weekly: AppCompatImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_weekly, AppCompatImageView::class.java)

public val Fragment.iv_yearly: AppCompatImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_yearly, AppCompatImageView::class.java)

public val Fragment.tv_monthly: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_monthly, android.widget.TextView::class.java)

public val Fragment.tv_repeat_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_repeat_title, android.widget.TextView::class.java)

public val Fragment.tv_weekly: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_weekly, android.widget.TextView::class.java)

public val Fragment.tv_yearly: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_yearly, android.widget.TextView::class.java)
