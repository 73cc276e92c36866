/*
 * Provides the empty-ringtone-import layout's image, title, text, text frame and two side labels
 * as properties on Activity and androidx Fragment receivers. Each public getter casts its receiver
 * to ViewOwner, then calls findViewByIdCached on it. The call passes the owner again as the first
 * argument, along with an R.id constant and the class to return. Nothing is stored in this file:
 * the getters have no backing field, so each read repeats the call.
 */
@file:JvmName("EmptyImportRingtoneKt")

package kotlinx.android.synthetic.main.empty_import_ringtone

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.empty_image
  get() = findViewByIdCached(this, R.id.empty_image, ImageView::class.java)


private val ViewOwner.empty_text
  get() = findViewByIdCached(this, R.id.empty_text, TextView::class.java)


private val ViewOwner.empty_title
  get() = findViewByIdCached(this, R.id.empty_title, TextView::class.java)


private val ViewOwner.fl_empty_text
  get() = findViewByIdCached(this, R.id.fl_empty_text, FrameLayout::class.java)


private val ViewOwner.tv_empty_ringtone_left
  get() = findViewByIdCached(this, R.id.tv_empty_ringtone_left, TextView::class.java)


private val ViewOwner.tv_empty_ringtone_right
  get() = findViewByIdCached(this, R.id.tv_empty_ringtone_right, TextView::class.java)


/**
 * The receiver must implement ViewOwner; a plain Activity makes the cast throw ClassCastException
 * before findViewByIdCached is reached.
 */
public val Activity.empty_image
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.empty_image, ImageView::class.java) }


public val Activity.empty_text
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.empty_text, TextView::class.java) }


public val Activity.empty_title
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.empty_title, TextView::class.java) }


/**
 * The class argument here is FrameLayout, unlike the TextView getters for the text and labels.
 */
public val Activity.fl_empty_text
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.fl_empty_text, FrameLayout::class.java) }


public val Activity.tv_empty_ringtone_left
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_empty_ringtone_left, TextView::class.java) }


public val Activity.tv_empty_ringtone_right
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_empty_ringtone_right, TextView::class.java) }


/**
 * This uses the same call as the Activity getters, so a Fragment subclass must also implement
 * ViewOwner for the cast to succeed.
 */
public val androidx.fragment.app.Fragment.empty_image
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.empty_image, ImageView::class.java) }


public val androidx.fragment.app.Fragment.empty_text
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.empty_text, TextView::class.java) }


public val androidx.fragment.app.Fragment.empty_title
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.empty_title, TextView::class.java) }


public val androidx.fragment.app.Fragment.fl_empty_text
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.fl_empty_text, FrameLayout::class.java) }


/**
 * Left and right labels have separate ids, and each getter resolves only its own.
 */
public val androidx.fragment.app.Fragment.tv_empty_ringtone_left
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_empty_ringtone_left, TextView::class.java) }


public val androidx.fragment.app.Fragment.tv_empty_ringtone_right
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_empty_ringtone_right, TextView::class.java) }
