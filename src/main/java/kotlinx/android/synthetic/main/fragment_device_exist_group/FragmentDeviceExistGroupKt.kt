/*
 * Turns each view id of one layout into a typed extension property on Activity and Fragment, so
 * callers can write rv_groups instead of looking the view up by hand. Each public getter casts its
 * receiver to ViewOwner and passes the owner, the R.id constant and the expected class to
 * findViewByIdCached. The private ViewOwner getters make the same call without the cast. Extension
 * properties have no backing field, so every read runs the lookup call again, and because the
 * getters are inline that call is copied into each caller.
 */
package kotlinx.android.synthetic.main.fragment_device_exist_group

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * The cast with as throws ClassCastException when the Activity does not implement ViewOwner, so
 * these getters work only on ViewOwner activities. The owner is passed both as the receiver and as
 * the first argument.
 */
public val Activity.public_toolbar: Toolbar
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.public_toolbar, Toolbar::class.java)
  }

public val Activity.rv_groups: RecyclerView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.rv_groups, RecyclerView::class.java)
  }

public val Activity.tv_text: AppCompatTextView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.tv_text, AppCompatTextView::class.java)
  }

public val Activity.tv_title_center: AppCompatTextView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.tv_title_center, AppCompatTextView::class.java)
  }

public val Activity.view_add: AppCompatImageView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.view_add, AppCompatImageView::class.java)
  }

public val Activity.view_back: AppCompatImageView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.view_back, AppCompatImageView::class.java)
  }

/**
 * The Fragment getters repeat the Activity ones id for id. A Fragment that is not a ViewOwner
 * fails at the cast before any lookup happens.
 */
public val Fragment.public_toolbar: Toolbar
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.public_toolbar, Toolbar::class.java)
  }

public val Fragment.rv_groups: RecyclerView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.rv_groups, RecyclerView::class.java)
  }

public val Fragment.tv_text: AppCompatTextView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.tv_text, AppCompatTextView::class.java)
  }

public val Fragment.tv_title_center: AppCompatTextView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.tv_title_center, AppCompatTextView::class.java)
  }

public val Fragment.view_add: AppCompatImageView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.view_add, AppCompatImageView::class.java)
  }

public val Fragment.view_back: AppCompatImageView
inline get() {
  	val owner = this as ViewOwner
  	return owner.findViewByIdCached(owner, R.id.view_back, AppCompatImageView::class.java)
  }

/**
 * These are private to this file and take a ViewOwner directly, so no cast can fail. They share
 * names with the public getters, and Kotlin picks between them by receiver type.
 */
private val ViewOwner.public_toolbar: Toolbar
inline get() {
  	return findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)
  }

private val ViewOwner.rv_groups: RecyclerView
inline get() {
  	return findViewByIdCached(this, R.id.rv_groups, RecyclerView::class.java)
  }

private val ViewOwner.tv_text: AppCompatTextView
inline get() {
  	return findViewByIdCached(this, R.id.tv_text, AppCompatTextView::class.java)
  }

private val ViewOwner.tv_title_center: AppCompatTextView
inline get() {
  	return findViewByIdCached(this, R.id.tv_title_center, AppCompatTextView::class.java)
  }

private val ViewOwner.view_add: AppCompatImageView
inline get() {
  	return findViewByIdCached(this, R.id.view_add, AppCompatImageView::class.java)
  }

private val ViewOwner.view_back: AppCompatImageView
inline get() {
  	return findViewByIdCached(this, R.id.view_back, AppCompatImageView::class.java)
  }
