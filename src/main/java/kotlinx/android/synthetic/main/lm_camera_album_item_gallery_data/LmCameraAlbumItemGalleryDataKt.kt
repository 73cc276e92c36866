/*
 * Gives an Activity or a Fragment typed access to the views of one gallery list item. Each
 * property casts its receiver to ViewOwner, then calls findViewByIdCached with the receiver, an
 * R.id constant and a class literal. Activity and Fragment get properties of the same names, and
 * Kotlin picks the getter by the receiver's static type. Any caching happens inside
 * findViewByIdCached, not in this file.
 */
@file:JvmName("LmCameraAlbumItemGalleryDataKt")

package kotlinx.android.synthetic.main.lm_camera_album_item_gallery_data

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar

/**
 * The "as ViewOwner" cast runs before the lookup. An Activity that does not implement ViewOwner
 * throws ClassCastException on the first read.
 */
public val Activity.checkbox: CheckBox
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

public val Activity.iv_icon: RoundImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, RoundImageView::class.java)

public val Activity.iv_typ_icon: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_typ_icon, ImageView::class.java)

public val Activity.progress_bar: RoundProgressBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

public val Activity.tv_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * This does the same as the Activity version, but passes the Fragment itself to
 * findViewByIdCached.
 */
public val Fragment.checkbox: CheckBox
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

public val Fragment.iv_icon: RoundImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, RoundImageView::class.java)

public val Fragment.iv_typ_icon: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_typ_icon, ImageView::class.java)

public val Fragment.progress_bar: RoundProgressBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

public val Fragment.tv_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * These are private, so only code in this file can see them. They call findViewByIdCached directly
 * because the receiver is already a ViewOwner.
 */
private val ViewOwner.checkbox: CheckBox
  get() = findViewByIdCached(this, R.id.checkbox, CheckBox::class.java)

private val ViewOwner.iv_icon: RoundImageView
  get() = findViewByIdCached(this, R.id.iv_icon, RoundImageView::class.java)

private val ViewOwner.iv_typ_icon: ImageView
  get() = findViewByIdCached(this, R.id.iv_typ_icon, ImageView::class.java)

private val ViewOwner.progress_bar: RoundProgressBar
  get() = findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

private val ViewOwner.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
